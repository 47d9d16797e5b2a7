package com.jalrivo.hisnarabic;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/**
 * Queries of the DataTable: the records, their favourite flag and the searches.
 */
public class clssDbQueryData {
    private clssDbCreateDataBase dbHelper;

    public clssDbQueryData(Context context) {
        dbHelper = new clssDbCreateDataBase(context);
    }

    public void deleteAll() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.delete(clssDbColsData.TABLE, null, null);
        db.close();
    }

    public int getDataCount() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        int intCount = (int) DatabaseUtils.queryNumEntries(db, clssDbColsData.TABLE);
        db.close();
        return intCount;
    }

    ///<summary>All the records, by DataID
    ///</summary>
    public ArrayList<clssDbColsData> getDataList() {
        return funGetList(null, null);
    }

    ///<summary>The favourite records, by DataID
    ///</summary>
    public ArrayList<clssDbColsData> getDataListFav2() {
        return funGetList(clssDbColsData.KEY_IsFav + "=?", new String[]{String.valueOf(true)});
    }

    public boolean IsFavIdExist(int intId) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        long intCount = DatabaseUtils.queryNumEntries(db, clssDbColsData.TABLE,
                clssDbColsData.KEY_ID + "=? AND " + clssDbColsData.KEY_IsFav + "=?",
                new String[]{String.valueOf(intId), String.valueOf(true)});
        db.close();
        return intCount > 0;
    }

    public void update(int intId, boolean isFav) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(clssDbColsData.KEY_IsFav, String.valueOf(isFav));
        db.update(clssDbColsData.TABLE, values, clssDbColsData.KEY_ID + "=?", new String[]{String.valueOf(intId)});
        db.close();
    }

    ///<summary>The index: records whose title holds the word, all of them for an empty word.
    /// Smart search looks in HeadDataSmart with the word folded the same way.
    ///</summary>
    public ArrayList<clssDbColsData> getDataSearch(String strWord, boolean isSmart) {
        if (strWord.length() == 0) {
            return getDataList();
        }
        if (isSmart) {
            return funGetList(clssDbColsData.KEY_HeadDataSmart + " LIKE ?", new String[]{"%" + clssFixed.funSearchChange(strWord) + "%"});
        }
        return funGetList(clssDbColsData.KEY_HeadData + " LIKE ?", new String[]{"%" + strWord + "%"});
    }

    ///<summary>The search screen. intType follows clssFixed.ArraySearchType: 0 titles or texts,
    /// 1 titles, 2 texts. isMatch asks for the word standing whole, between spaces or at an end.
    /// isOption is taken as its caller gives it; nothing here uses it.
    ///</summary>
    public ArrayList<clssDbColsData> getDataListSearchMainSmart2(int intType, String strWord, boolean isMatch, boolean isSmart, boolean isOption) {
        String strHead = isSmart ? clssDbColsData.KEY_HeadDataSmart : clssDbColsData.KEY_HeadData;
        String strText = isSmart ? clssDbColsData.KEY_TextDataSmart : clssDbColsData.KEY_TextData;
        String strWordLoc = isSmart ? clssFixed.funSearchChange(strWord) : strWord;
        String strArg = isMatch ? "% " + strWordLoc + " %" : "%" + strWordLoc + "%";

        if (intType == 1) {
            return funGetList(funWhereWord(strHead, isMatch), new String[]{strArg});
        } else if (intType == 2) {
            return funGetList(funWhereWord(strText, isMatch), new String[]{strArg});
        }
        return funGetList(funWhereWord(strHead, isMatch) + " OR " + funWhereWord(strText, isMatch), new String[]{strArg, strArg});
    }

    private String funWhereWord(String strColumn, boolean isMatch) {
        // Spaces around the column let a whole word at either end match "% word %".
        if (isMatch) {
            return "(' ' || " + strColumn + " || ' ') LIKE ?";
        }
        return strColumn + " LIKE ?";
    }

    private ArrayList<clssDbColsData> funGetList(String strWhere, String[] aryArgs) {
        ArrayList<clssDbColsData> dataList = new ArrayList<clssDbColsData>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query(clssDbColsData.TABLE, null, strWhere, aryArgs, null, null, clssDbColsData.KEY_ID);
        while (cursor.moveToNext()) {
            clssDbColsData objData = new clssDbColsData();
            objData.DataID = cursor.getInt(cursor.getColumnIndex(clssDbColsData.KEY_ID));
            objData.HeadData1 = cursor.getString(cursor.getColumnIndex(clssDbColsData.KEY_HeadData));
            objData.HeadDataTashkeel = cursor.getString(cursor.getColumnIndex(clssDbColsData.KEY_HeadDataTashkeel));
            objData.HeadDataSmart = cursor.getString(cursor.getColumnIndex(clssDbColsData.KEY_HeadDataSmart));
            objData.TextData = cursor.getString(cursor.getColumnIndex(clssDbColsData.KEY_TextData));
            objData.TextDataTashkeel = cursor.getString(cursor.getColumnIndex(clssDbColsData.KEY_TextDataTashkeel));
            objData.TextDataSmart = cursor.getString(cursor.getColumnIndex(clssDbColsData.KEY_TextDataSmart));
            objData.IsFav = cursor.getString(cursor.getColumnIndex(clssDbColsData.KEY_IsFav));
            dataList.add(objData);
        }
        cursor.close();
        db.close();
        return dataList;
    }
}
