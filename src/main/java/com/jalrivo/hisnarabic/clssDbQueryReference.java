package com.jalrivo.hisnarabic;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/**
 * Queries of the Note table. The constructor calls nothing on the context, so a screen may create one
 * in a field initializer, before the screen has a base context.
 */
public class clssDbQueryReference {
    private clssDbCreateDataBase dbHelper;

    public clssDbQueryReference(Context context) {
        dbHelper = new clssDbCreateDataBase(context);
    }

    public void deleteAll() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.delete(clssDbColsReference.TABLE, null, null);
        db.close();
    }

    public int getReferenceCount() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        int intCount = (int) DatabaseUtils.queryNumEntries(db, clssDbColsReference.TABLE);
        db.close();
        return intCount;
    }

    ///<summary>The notes of one record, by NoteNo
    ///</summary>
    public ArrayList<clssDbColsReference> getNoteList(int SerNo) {
        ArrayList<clssDbColsReference> noteList = new ArrayList<clssDbColsReference>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query(clssDbColsReference.TABLE, null, clssDbColsReference.KEY_SerNo + "=?",
                new String[]{String.valueOf(SerNo)}, null, null, clssDbColsReference.KEY_NoteNo);
        while (cursor.moveToNext()) {
            clssDbColsReference objNote = new clssDbColsReference();
            objNote.OredrNo = cursor.getInt(cursor.getColumnIndex(clssDbColsReference.KEY_OredrNo));
            objNote.SerNo = cursor.getInt(cursor.getColumnIndex(clssDbColsReference.KEY_SerNo));
            objNote.NoteNo = cursor.getInt(cursor.getColumnIndex(clssDbColsReference.KEY_NoteNo));
            objNote.NoteData = cursor.getString(cursor.getColumnIndex(clssDbColsReference.KEY_NoteData));
            noteList.add(objNote);
        }
        cursor.close();
        db.close();
        return noteList;
    }

    ///<summary>The text of note NoteNo of record SerNo, or "" when there is none
    ///</summary>
    public String getOneNote(int SerNo, int NoteNo) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String strNote = DatabaseUtils.stringForQuery(db, "SELECT ifnull(max(" + clssDbColsReference.KEY_NoteData + "),'') FROM "
                + clssDbColsReference.TABLE + " WHERE " + clssDbColsReference.KEY_SerNo + "=? AND " + clssDbColsReference.KEY_NoteNo + "=?",
                new String[]{String.valueOf(SerNo), String.valueOf(NoteNo)});
        db.close();
        return strNote;
    }
}
