package com.jalrivo.hisnarabic;

import android.content.Context;

/**
 * Copies the notes of the XML asset clssFixed.GlobFileName into the Note table.
 */
public class clssDbGetXmlReference {

    public void funLoad(Context context) throws Exception {
        clssDbGetXmlData.funLoadTable(context, clssDbColsReference.TABLE);
    }
}
