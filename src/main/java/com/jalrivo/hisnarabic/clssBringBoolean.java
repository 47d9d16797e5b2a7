/*
 * Holds one boolean setting, stored as text in the Global table under a given name, read once at
 * construction and then cached. getValue returns the cached value without touching the database.
 * setValue writes to the database before updating the cache. Each helper opens and closes its own
 * database connection.
 */
package com.jalrivo.hisnarabic;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class clssBringBoolean {
	 private clssDbCreateDataBase dbHelper;
	 private String keyWord="";
	 private Boolean varValue;
	 private Boolean varDefault;
		
	    /**
	     * Constructor
	     * 
	     * @param context
	     */
	    public clssBringBoolean(Context context,String name,Boolean valueDefaultLoc) {
	        dbHelper = new clssDbCreateDataBase(context);
	        keyWord=name;
	        varDefault=valueDefaultLoc;
	        varValue=valueDefaultLoc;
	        
	        // A missing row leaves the default in place; stored text is parsed with
	        // Boolean.valueOf, so only "true" in any letter case reads as true.
	        varValue=getSelectedPublic(keyWord,varDefault);
	    }
	    
	    public void funSaveCurrentValue()
	    {		    	
	    	setSelectedPublic(keyWord, varValue);
	    }
	    public Boolean getValue()
	    {
	    	return varValue;
	    }
	    /**
	     * valueLoc must not be null, since it is written as text with toString. The cache changes
	     * only after the write returns.
	     */
	    public void setValue(Boolean valueLoc)
	    {
	    	setSelectedPublic(keyWord,valueLoc);
	    	varValue=valueLoc;
	    }
	    
	    /**
	     * GlobalName is the Global table's primary key, so at most one row matches and the loop
	     * reads it once.
	     */
	    private Boolean getSelectedPublic(String KeyName,Boolean defaultValue){
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			String selectQuery = "SELECT  GlobalName,GlobalValue FROM " + clssDbColsGlobal.TABLE + " WHERE " + clssDbColsGlobal.KEY_GlobalName +"=?";
			Boolean globValue =defaultValue;
			Cursor cursor = db.rawQuery(selectQuery, new String[] {KeyName} );
			if (cursor.moveToFirst()) {
					do {
						globValue = Boolean.valueOf(cursor.getString(cursor.getColumnIndex(clssDbColsGlobal.KEY_GlobalValue)));
					} while (cursor.moveToNext());
			}
			cursor.close();
			db.close();
			return globValue;
		}
	    
		/**
		 * Works as an upsert: counting the rows with this name decides between updating the
		 * existing row and inserting a new one.
		 */
		private void setSelectedPublic(String KeyName,Boolean newValue){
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
		
		private void insertOneData(String strName,Boolean strValue)
		{
			SQLiteDatabase db = dbHelper.getWritableDatabase();

			ContentValues values = new ContentValues();
			values.put(clssDbColsGlobal.KEY_GlobalName, strName);
			values.put(clssDbColsGlobal.KEY_GlobalValue, strValue.toString());
			

			// Inserting Row
			db.insert(clssDbColsGlobal.TABLE, null, values);
			db.close(); // Closing database connection
		}
		private void updateOneData(String strName,Boolean strValue)
		{

			SQLiteDatabase db = dbHelper.getWritableDatabase();

			ContentValues values = new ContentValues();
			values.put(clssDbColsGlobal.KEY_GlobalValue, strValue.toString());
			

			// updating row
			db.update(clssDbColsGlobal.TABLE, values, clssDbColsGlobal.KEY_GlobalName + "= ?", new String[] { strName });
			db.close(); // Closing database connection
		}
		
}
