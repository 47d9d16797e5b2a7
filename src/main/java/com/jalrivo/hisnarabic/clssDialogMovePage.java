/*
 * Builds a page-jump dialog in code: a title that shows the valid range, a number field and an OK
 * button, stacked in one vertical layout. showDialog has to run before any click, because it
 * creates both the field that funMove reads and the dialog that funMove dismisses. intMin and
 * intMax are zero-based list indexes that the user sees and types one higher. A valid entry
 * reaches the listener as an index and closes the dialog; any other entry opens an error message
 * on top of it and leaves it open for another try.
 */
package com.jalrivo.hisnarabic;

import android.app.AlertDialog;
import android.content.Context;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Asks a page number as the toolbar counts pages, intMin + 1 to intMax + 1, and hands the list
 * index of a valid one to the listener. Anything else shows an error and the dialog stays.
 */
public class clssDialogMovePage {
    private Context m_context;
    AlertDialog alertDialog;
    EditText textPage;
    private Integer intMargin_10 = 1;
    /**
     * Inclusive bounds, zero-based: for ten pages the caller passes 9 here and 0 for intMin.
     */
    private Integer intMax;
    private Integer intMin;

    public interface SimpleFileDialogListener
    {
        /**
         * Receives the zero-based index, already range-checked, not the number the user typed.
         */
        public void onChosenPage(Integer intMove);
    }
    private SimpleFileDialogListener m_SimpleFileDialogListener = null;

    public clssDialogMovePage(Context context, Integer intMaxLoc, Integer intMinLoc, SimpleFileDialogListener simpleFileDialogListenerLoc){
        this.m_context  = context;
        this.intMax     = intMaxLoc;
        this.intMin     = intMinLoc;
        this.m_SimpleFileDialogListener = simpleFileDialogListenerLoc;
        // Replaces the placeholder 1 with the pixel size of bottom_margin_small, which serves as
        // the margin of the title, the field and the button.
        intMargin_10    = this.m_context.getResources().getDimensionPixelSize(R.dimen.bottom_margin_small);
    }

    public void showDialog(){
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(m_context);

        LinearLayout titleLayout1   = new LinearLayout(m_context);
        titleLayout1.setOrientation(LinearLayout.VERTICAL);
        titleLayout1.setBackgroundColor(m_context.getResources().getColor(android.R.color.white));
        //Label Title
        funLblTitle(titleLayout1);
        //Page number
        funTextPage(titleLayout1);
        //Button Move
        funBtn1(titleLayout1);

        dialogBuilder.setView(titleLayout1);
        dialogBuilder.setCancelable(true);
        alertDialog = dialogBuilder.create();
        alertDialog.show();
    }
    private void funLblTitle(LinearLayout titleLayout1){
        TextView m_titleView1  = new TextView(m_context);
        LinearLayout.LayoutParams params1   = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        params1.setMargins(intMargin_10,intMargin_10,intMargin_10,intMargin_10);

        m_titleView1.setLayoutParams(params1);
        m_titleView1.setTextColor(m_context.getResources().getColor(android.R.color.black));
        // Each bound is shifted by one for display: with intMin 0 and intMax 9 the title ends in "
        // (1 - 10)".
        m_titleView1.setText(m_context.getResources().getString(R.string.LMovePage) + " (" + (intMin + 1) + " - " + (intMax + 1) + ")");
        m_titleView1.setTextSize(TypedValue.COMPLEX_UNIT_PX, m_context.getResources().getDimension(R.dimen.btn_text_size_small));
        m_titleView1.setTypeface(clssFixed.font1);

        titleLayout1.addView(m_titleView1);
    }
    private void funTextPage(LinearLayout titleLayout1){
        textPage = new EditText(m_context);
        LinearLayout.LayoutParams params2   = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        params2.setMargins(intMargin_10,0,intMargin_10,intMargin_10);

        textPage.setLayoutParams(params2);
        // A number input type only selects the digit keyboard; whatever text ends up in the field
        // is still checked in funMove.
        textPage.setInputType(InputType.TYPE_CLASS_NUMBER);
        textPage.setGravity(Gravity.CENTER);
        textPage.setTextColor(m_context.getResources().getColor(android.R.color.black));

        titleLayout1.addView(textPage);
    }
    private void funBtn1(LinearLayout titleLayout1){
        Button moveButton = new Button(m_context);
        LinearLayout.LayoutParams params3   = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        params3.setMargins(intMargin_10,0,intMargin_10,intMargin_10);

        moveButton.setLayoutParams(params3);
        clssFixed.SetBackGroundBtn(moveButton,m_context.getResources().getDrawable(R.drawable.selector_btn_background_glass));
        moveButton.setTextColor(m_context.getResources().getColor(R.color.clrBtnText));
        moveButton.setText(m_context.getResources().getString(R.string.LOk));
        moveButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, m_context.getResources().getDimension(R.dimen.btn_text_size_small));
        moveButton.setTypeface(clssFixed.font1);
        moveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                funMove();
            }
        });

        titleLayout1.addView(moveButton);
    }
    ///<summary>Moves to a whole page number in range, else shows an error and stays open
    ///</summary>
    private void funMove(){
        String strPage = textPage.getText().toString();
        // parseInt runs only on text that clssFixed.tryParseInteger accepts; all other text goes
        // straight to the error message.
        if (clssFixed.tryParseInteger(strPage)) {
            // The toolbar counts from 1, the list from 0.
            Integer intMove = Integer.parseInt(strPage) - 1;
            // Both bounds are inclusive. With a range of 0 to 9, typing "3" gives 2 and passes,
            // while "0" gives -1 and "11" gives 10, and both of those fail.
            if (intMove >= intMin && intMove <= intMax) {
                m_SimpleFileDialogListener.onChosenPage(intMove);
                // Dismissed only after the listener has returned, so the listener runs while the
                // dialog is still on screen.
                alertDialog.dismiss();
                return;
            }
        }
        // The move dialog is deliberately left open here, so the error appears over it and the
        // user can correct the number.
        clssFixed.funMsgShowNew(m_context, clssDialogMessage.enumMsgType.Error,
                m_context.getResources().getString(R.string.LMoveError));
    }
}
