package com.jalrivo.hisnarabic.content;

import android.content.Context;
import android.content.Intent;

/**
 * A piece of text to share, with the number of its kind.
 */
public class ContentItem {
    public final int contentType;
    public final String contentText;

    public ContentItem(int type, String text) {
        contentType = type;
        contentText = text;
    }

    ///<summary>A plain-text send intent that carries the text
    ///</summary>
    public Intent getShareIntent(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, contentText);
        return intent;
    }
}
