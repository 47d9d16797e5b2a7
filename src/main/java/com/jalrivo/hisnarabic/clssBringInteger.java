/*
 * Holds one integer setting, kept as text in the Global table under a given name, loaded once at
 * construction and cached afterwards. Reads come from the cache, and setValue saves the value
 * before caching it. Each database helper opens and closes its own connection.
 */
package com.jalrivo.hisnarabic;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class clssBringInteger {
	private clssDbCreateDataBase dbHelper;
	private String keyWord="";
	private Integer varValue;
	private Integer varDefault;
	
    /**
     * Constructor
     * 
     * @param context
     */
    public clssBringInteger(Context context,String name,Integer valueDefaultLoc) {
        dbHelper = new clssDbCreateDataBase(context);
        keyWord=name;
        varDefault=valueDefaultLoc;
        varValue=valueDefaultLoc;
        
        // When no row exists the default is kept, so the constructor's default is reported until
        // setValue first saves a value.
        varValue=getSelectedPublic(keyWord,varDefault);
    }
    
    public void funSaveCurrentValue()
    {		    	
    	setSelectedPublic(keyWord, varValue);
    }
    public Integer getValue()
    {
    	return varValue;
    }
    /**
     * valueLoc must not be null, because it is stored with toString; the cache changes only after
     * the write returns.
     */
    public void setValue(Integer valueLoc)
    {
    	setSelectedPublic(keyWord,valueLoc);
    	varValue=valueLoc;
    }
    
    /**
     * The value column is TEXT and Cursor.getInt lets SQLite convert it, so a stored "4" reads
     * back as 4.
     */
    private Integer getSelectedPublic(String KeyName,Integer defaultValue){
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		String selectQuery = "SELECT  GlobalName,GlobalValue FROM " + clssDbColsGlobal.TABLE + " WHERE " + clssDbColsGlobal.KEY_GlobalName +"=?";
		Integer globValue =defaultValue;
		Cursor cursor = db.rawQuery(selectQuery, new String[] {KeyName} );
		if (cursor.moveToFirst()) {
				do {
					globValue = cursor.getInt(cursor.getColumnIndex(clssDbColsGlobal.KEY_GlobalValue));
				} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return globValue;
	}
    
	/**
	 * Checks whether a row with this name exists, then updates it or inserts one, so each name is
	 * stored at most once.
	 */
	private void setSelectedPublic(String KeyName,Integer newValue){
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		String selectQuery = "SELECT count(*)  FROM " + clssDbColsGlobal.TABLE + " WHERE " + clssDbColsGlobal.KEY_GlobalName +"=?";
		boolean isExist = false;
		Cursor cursor = db.rawQuery(selectQuery, new String[] {KeyName} );
		if (cursor != null) {
		    cursor.moveToFirst();
		    if (cursor.getInt(0) >  0) {
		        isExist = true;
		    }
		    cursor.close();
		}
		db.close();
		if((isExist)) {
			updateOneData(KeyName,newValue);
		}
		else {
			insertOneData(KeyName, newValue);
		}
	}
	
	private void insertOneData(String strName,Integer strValue)
	{
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(clssDbColsGlobal.KEY_GlobalName, strName);
		values.put(clssDbColsGlobal.KEY_GlobalValue, strValue.toString());
		

		// Inserting Row
		db.insert(clssDbColsGlobal.TABLE, null, values);
		db.close(); // Closing database connection
	}
	private void updateOneData(String strName,Integer strValue)
	{

		SQLiteDatabase db = dbHelper.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(clssDbColsGlobal.KEY_GlobalValue, strValue.toString());
		

		// updating row
		db.update(clssDbColsGlobal.TABLE, values, clssDbColsGlobal.KEY_GlobalName + "= ?", new String[] { strName });
		db.close(); // Closing database connection
	}
	
}
