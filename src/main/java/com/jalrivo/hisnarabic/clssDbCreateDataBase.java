/*
 * Opens the app's SQLite database, named by clssFixed.dbName, and on first creation builds the
 * Note, DataTable and Global tables from the names in the column classes. Each settings class
 * creates its own instance of this helper.
 */
package com.jalrivo.hisnarabic;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

//##################################################################################################
class clssDbCreateDataBase extends SQLiteOpenHelper {
	/**
	 * Raising this number makes onUpgrade run on existing installs, which drops all three tables,
	 * including stored settings and favourite flags, and recreates them empty.
	 */
	private static final int DATABASE_VERSION = 1;
	// Database Name
	private static final String DATABASE_NAME = clssFixed.dbName;

	public clssDbCreateDataBase(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String CREATE_TABLE_NOTE  = "CREATE TABLE " + clssDbColsReference.TABLE +  "(" 
				 + clssDbColsReference.KEY_OredrNo + " INTEGER PRIMARY KEY " +" ," + clssDbColsReference.KEY_SerNo + " INTEGER" +", " + clssDbColsReference.KEY_NoteNo + " INTEGER" +", " + clssDbColsReference.KEY_NoteData + " TEXT" + " " + ")" ;

		db.execSQL(CREATE_TABLE_NOTE);
		
		
		String CREATE_TABLE_DATA  = "CREATE TABLE " + clssDbColsData.TABLE +  "(" 
				 + clssDbColsData.KEY_ID + " INTEGER PRIMARY KEY " +" ," + clssDbColsData.KEY_HeadData + " TEXT" +", " + clssDbColsData.KEY_HeadDataTashkeel + " TEXT" + ", " + clssDbColsData.KEY_HeadDataSmart + " TEXT" + ", " + clssDbColsData.KEY_TextData + " TEXT"+", " + clssDbColsData.KEY_TextDataTashkeel + " TEXT"+", " + clssDbColsData.KEY_TextDataSmart + " TEXT"+", " + clssDbColsData.KEY_IsFav + " TEXT"  + " " + ")" ;

		db.execSQL(CREATE_TABLE_DATA);
		
		// GlobalName is the primary key, so each setting name appears at most once, which the
		// settings classes rely on when they read a single row.
		String CREATE_TABLE_GLOBAL  = "CREATE TABLE " + clssDbColsGlobal.TABLE +  "(" 
				 + clssDbColsGlobal.KEY_GlobalName + " TEXT PRIMARY KEY" +" ," + clssDbColsGlobal.KEY_GlobalValue + " TEXT" +" " + ")" ;

		db.execSQL(CREATE_TABLE_GLOBAL);
		
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		// Drop older table if existed
		db.execSQL("DROP TABLE IF EXISTS " + clssDbColsReference.TABLE);
		db.execSQL("DROP TABLE IF EXISTS " + clssDbColsData.TABLE);
		db.execSQL("DROP TABLE IF EXISTS " + clssDbColsGlobal.TABLE);

		// Create tables again
		onCreate(db);

	}

}
