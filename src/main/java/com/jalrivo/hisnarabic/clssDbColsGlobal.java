package com.jalrivo.hisnarabic;

//##################################################################################################
class clssDbColsGlobal {

	// Table name
	public final static String TABLE = "Global";

	// Column names
	public final static String KEY_GlobalName = "GlobalName";
	/**
	 * Every setting's value is kept here as text, whatever its type.
	 */
	public final static String KEY_GlobalValue = "GlobalValue";
	

	// Property to hold table row details
	public String GlobalName;
	public String GlobalValue;
	

}
