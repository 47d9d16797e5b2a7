/*
 * Holds one text setting in the Global table under a given name. The constructor loads the stored
 * value or keeps the default, getValue returns the cached copy, and setValue saves to the database
 * before updating the cache. Each database helper opens and closes its own connection.
 */
package com.jalrivo.hisnarabic;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class clssBringString {
		 private clssDbCreateDataBase dbHelper;
		 private String keyWord="";
		 private String varValue;
		 private String varDefault;
			
		    /**
		     * Constructor
		     * 
		     * @param context
		     */
		    public clssBringString(Context context,String name,String valueDefaultLoc) {
		        dbHelper = new clssDbCreateDataBase(context);
		        keyWord=name;
		        varDefault=valueDefaultLoc;
		        varValue=valueDefaultLoc;
		        
		        // An existing row replaces the default even when its value is SQL NULL, and in
		        // that case getValue returns null.
		        varValue=getSelectedPublic(keyWord,varDefault);
		    }
		    
		    public void funSaveCurrentValue()
		    {		    	
		    	setSelectedPublic(keyWord, varValue);
		    }
		    public String getValue()
		    {
		    	return varValue;
		    }
		    /**
		     * No toString is applied here, so null is accepted and ContentValues stores it as SQL
		     * NULL.
		     */
		    public void setValue(String valueLoc)
		    {
		    	setSelectedPublic(keyWord,valueLoc);
		    	varValue=valueLoc;
		    }
		    
		    private String getSelectedPublic(String KeyName,String defaultValue){
				SQLiteDatabase db = dbHelper.getReadableDatabase();
				String selectQuery = "SELECT  GlobalName,GlobalValue FROM " + clssDbColsGlobal.TABLE + " WHERE " + clssDbColsGlobal.KEY_GlobalName +"=?";
				String globValue =defaultValue;
				Cursor cursor = db.rawQuery(selectQuery, new String[] {KeyName} );
				if (cursor.moveToFirst()) {
						do {
							globValue = cursor.getString(cursor.getColumnIndex(clssDbColsGlobal.KEY_GlobalValue));
						} while (cursor.moveToNext());
				}
				cursor.close();
				db.close();
				return globValue;
			}
		    
			/**
			 * Counts the rows with this name, then updates the existing row or inserts a new one,
			 * so a second insert for the same primary-key name is never attempted.
			 */
			private void setSelectedPublic(String KeyName,String newValue){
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
			
			/**
			 * Writes both the name and the value, while the update path below changes only
			 * GlobalValue.
			 */
			private void insertOneData(String strName,String strValue)
			{
				SQLiteDatabase db = dbHelper.getWritableDatabase();

				ContentValues values = new ContentValues();
				values.put(clssDbColsGlobal.KEY_GlobalName, strName);
				values.put(clssDbColsGlobal.KEY_GlobalValue, strValue);
				

				// Inserting Row
				db.insert(clssDbColsGlobal.TABLE, null, values);
				db.close(); // Closing database connection
			}
			private void updateOneData(String strName,String strValue)
			{

				SQLiteDatabase db = dbHelper.getWritableDatabase();

				ContentValues values = new ContentValues();
				values.put(clssDbColsGlobal.KEY_GlobalValue, strValue);
				

				// updating row
				db.update(clssDbColsGlobal.TABLE, values, clssDbColsGlobal.KEY_GlobalName + "= ?", new String[] { strName });
				db.close(); // Closing database connection
			}
			
}
