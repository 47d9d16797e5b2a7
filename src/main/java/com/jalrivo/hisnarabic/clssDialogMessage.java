package com.jalrivo.hisnarabic;

import android.content.Context;

/**
 * The reference dialog's frame with a title for the message's type: the caller's text and one OK
 * button.
 */
public class clssDialogMessage extends clssDialogRefernce {

    public enum enumMsgType {Error}

    public clssDialogMessage(Context context, String strMsg, enumMsgType enmType) {
        super(context, strMsg);
        // Error is the only type, and its title is LError.
        this.strTitleLoc = context.getResources().getString(R.string.LError);
    }
}
