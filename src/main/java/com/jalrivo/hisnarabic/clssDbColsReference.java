/*
 * Names the Note table and its columns and holds one row's values; OredrNo is the primary key when
 * clssDbCreateDataBase creates the table.
 */
package com.jalrivo.hisnarabic;

//##################################################################################################
class clssDbColsReference {

	// Table name
	public final static String TABLE = "Note";

	// Column names
	public final static String KEY_OredrNo = "OredrNo";
	public final static String KEY_SerNo = "SerNo";
	public final static String KEY_NoteNo = "NoteNo";
	public final static String KEY_NoteData = "NoteData";

	// Property to hold table row details
	public int OredrNo;
	public int SerNo;
	public int NoteNo;
	public String NoteData;
	

}
