/*
 * Names the DataTable and its columns for building SQL, and its instance fields hold one row. The
 * HeadData column maps to the HeadData1 field, and IsFav is kept as text that the index list
 * parses with Boolean.parseBoolean.
 */
package com.jalrivo.hisnarabic;

//##################################################################################################
class clssDbColsData {

	// Table name
	public final static String TABLE = "DataTable";

	// Column names
	public final static String KEY_ID = "DataID";
	public final static String KEY_HeadData = "HeadData";
	public final static String KEY_HeadDataTashkeel = "HeadDataTashkeel";
	public final static String KEY_HeadDataSmart = "HeadDataSmart";
	public final static String KEY_TextData = "TextData";
	public final static String KEY_TextDataTashkeel = "TextDataTashkeel";
	public final static String KEY_TextDataSmart = "TextDataSmart";
	public final static String KEY_IsFav = "IsFav";
	
	
	// Property to hold table row details
	public int DataID;
	public String HeadData1;
	public String HeadDataTashkeel;
	public String HeadDataSmart;
	public String TextData;
	public String TextDataTashkeel;
	public String TextDataSmart;
	public String IsFav;

}
