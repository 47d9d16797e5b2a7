/*
 * Builds an Arabic letter keyboard in an AlertDialog entirely in code, with no layout file.
 * showDialog fills a vertical layout with rows of buttons, one row per intKeysRow letters of
 * aryLetters and then one row for space and Backspace, and wraps it in a ScrollView. Each button's
 * click handler captures the text it sends and its kind, and passes both to the listener given to
 * the constructor; closing the dialog is left to the user cancelling it.
 */
package com.jalrivo.hisnarabic;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * An Arabic keyboard: a key for each letter, the variants that clssFixed.funSearchChange folds
 * included, a space and a Backspace. Each key tells the listener; the dialog stays open while one
 * types.
 */
public class clssDialogKeyBoardNew {
    private Context m_context;
    /**
     * Assigned only by showDialog, so it stays null until the dialog has been shown once.
     */
    AlertDialog alertDialog;
    /**
     * The 1 is only a placeholder; the constructor replaces it with the pixel size of
     * bottom_margin_Five, which every key then uses on all four sides.
     */
    private Integer intMargin_5 = 1;

    /**
     * Letter keys and the space key send their text as Letter, while Backspace sends an empty
     * string, so a listener has to act on the kind rather than on the text.
     */
    public enum KindKeyBoard {Letter, BackSpace}

    public interface KeyDownListener
    {
        public void onKeyPressed(String strLetter, KindKeyBoard enumKind);
    }
    private KeyDownListener m_KeyDownListener = null;

    private static final String[] aryLetters = {
            "ا", "أ", "إ", "آ", "ء", "ب",
            "ت", "ة", "ث", "ج", "ح", "خ",
            "د", "ذ", "ر", "ز", "س", "ش",
            "ص", "ض", "ط", "ظ", "ع", "غ",
            "ف", "ق", "ك", "ل", "م", "ن",
            "ه", "و", "ؤ", "ي", "ى", "ئ"};
    /**
     * With 36 letters and 6 keys per row the grid is six full rows; a count that did not divide
     * evenly would leave a shorter last row whose keys, sharing the row by equal weights, come out
     * wider.
     */
    private static final int intKeysRow = 6;

    public clssDialogKeyBoardNew(Context context, KeyDownListener keyDownListenerLoc){
        this.m_context  = context;
        this.m_KeyDownListener = keyDownListenerLoc;
        intMargin_5     = this.m_context.getResources().getDimensionPixelSize(R.dimen.bottom_margin_Five);
    }

    public void showDialog(){
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(m_context);

        LinearLayout mainLayout1    = new LinearLayout(m_context);
        mainLayout1.setOrientation(LinearLayout.VERTICAL);
        mainLayout1.setBackgroundColor(m_context.getResources().getColor(android.R.color.white));
        // Under RTL the first key of each row sits at the right.
        if (Build.VERSION.SDK_INT >= 17)
            mainLayout1.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

        LinearLayout rowLayout = null;
        for (int i = 0; i < aryLetters.length; i++) {
            // A new row starts at i = 0, 6, 12, 18, 24 and 30, so rowLayout is never null when the
            // first key is added.
            if (i % intKeysRow == 0) {
                rowLayout = funRow(mainLayout1);
            }
            funKey(rowLayout, aryLetters[i], aryLetters[i], KindKeyBoard.Letter, 1);
        }
        rowLayout = funRow(mainLayout1);
        // Weights 4 and 2 add up to 6, the same total as a full letter row, so the space key is as
        // wide as four letters and Backspace as wide as two.
        funKey(rowLayout, m_context.getResources().getString(R.string.LSpace), " ", KindKeyBoard.Letter, 4);
        funKey(rowLayout, m_context.getResources().getString(R.string.LBackSpace), "", KindKeyBoard.BackSpace, 2);

        // The keys scroll where the screen is too short for all the rows.
        ScrollView scroll = new ScrollView(m_context);
        scroll.addView(mainLayout1);
        dialogBuilder.setView(scroll);
        dialogBuilder.setCancelable(true);
        // Kept in the field so the dialog object can be reached after it is shown.
        alertDialog = dialogBuilder.create();
        alertDialog.show();
    }
    private LinearLayout funRow(LinearLayout mainLayout1){
        LinearLayout rowLayout = new LinearLayout(m_context);
        rowLayout.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        rowLayout.setOrientation(LinearLayout.HORIZONTAL);
        mainLayout1.addView(rowLayout);
        return rowLayout;
    }
    ///<summary>Adds a key that shows strCaption and sends strLetter as enumKind
    ///</summary>
    private void funKey(LinearLayout rowLayout, String strCaption, final String strLetter, final KindKeyBoard enumKind, float fltWeight){
        Button keyButton = new Button(m_context);
        // A width of 0 with a weight lets the row share its full width among its keys in
        // proportion to their weights, instead of sizing each key by its caption.
        LinearLayout.LayoutParams params3   = new LinearLayout.LayoutParams(
                0,ViewGroup.LayoutParams.WRAP_CONTENT, fltWeight);
        params3.setMargins(intMargin_5,intMargin_5,intMargin_5,intMargin_5);

        keyButton.setLayoutParams(params3);
        clssFixed.SetBackGroundBtn(keyButton,m_context.getResources().getDrawable(R.drawable.selector_btn_background_glass));
        keyButton.setTextColor(m_context.getResources().getColor(R.color.clrBtnText));
        keyButton.setText(strCaption);
        keyButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, m_context.getResources().getDimension(R.dimen.btn_text_size_mediem));
        keyButton.setTypeface(clssFixed.font1);
        keyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // strLetter and enumKind are final locals captured by this handler, so each key
                // keeps its own values for as long as the dialog exists.
                m_KeyDownListener.onKeyPressed(strLetter, enumKind);
            }
        });

        rowLayout.addView(keyButton);
    }
}
