package com.jalrivo.hisnarabic;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;

/**
 * Copies the records of the XML asset clssFixed.GlobFileName into the DataTable.
 */
public class clssDbGetXmlData {

    public void funLoad(Context context) throws Exception {
        funLoadTable(context, clssDbColsData.TABLE);
    }

    ///<summary>Inserts one row into strTable for each element of the asset named strTable; the
    /// element's children are the row's columns, each named as its column.
    ///</summary>
    static void funLoadTable(Context context, String strTable) throws Exception {
        InputStream stream = context.getAssets().open(clssFixed.GlobFileName);
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(stream, "UTF-8");

        SQLiteDatabase db = new clssDbCreateDataBase(context).getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues values = null;
            int intEvent = parser.getEventType();
            while (intEvent != XmlPullParser.END_DOCUMENT) {
                if (intEvent == XmlPullParser.START_TAG) {
                    if (parser.getName().equals(strTable)) {
                        values = new ContentValues();
                    } else if (values != null) {
                        values.put(parser.getName(), parser.nextText());
                    }
                } else if (intEvent == XmlPullParser.END_TAG && parser.getName().equals(strTable)) {
                    db.insert(strTable, null, values);
                    values = null;
                }
                intEvent = parser.next();
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            db.close();
            stream.close();
        }
    }
}
