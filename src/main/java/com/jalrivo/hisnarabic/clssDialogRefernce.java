/*
 * Shows a dialog that the user can cancel, displaying a message passed in by the caller under a
 * title taken from R.string.LRefrence. startShow builds a scroll view around a vertical layout set
 * right-to-left on API 17 and above: a header row, a divider, a message row, a second divider, and
 * a button row with a spacer and an OK button. The constructor stores the context, the small
 * margin in pixels and both strings, and the fun* helpers each append one view to the row they are
 * given. The message takes its typeface from clssFixed.fontSetting and its size from
 * clssDbQueryGlobal.globFontBrowsingSize, while the title and the button use font1 with a pixel
 * dimension.
 */
package com.jalrivo.hisnarabic;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class clssDialogRefernce {
    private Context m_context;
    /**
     * Set by startShow and read by the OK listener; calling startShow again replaces it, so a
     * button from an earlier dialog would dismiss the newer one.
     */
    AlertDialog alertDialog;
    private Integer intMargin_10 = 1;
    /**
     * The caller's text, shown exactly as passed, with no change of format.
     */
    String strMessageLoc;
    String strTitleLoc;
    public clssDialogRefernce(Context context,String strMsg){
        this.m_context      =       context;
        this.intMargin_10   =       this.m_context.getResources().getDimensionPixelSize(R.dimen.bottom_margin_small);
        this.strMessageLoc  =       strMsg;
        // The title string is resolved once at construction, so it doesn't follow a later change
        // of locale while this object lives.
        this.strTitleLoc    =       this.m_context.getResources().getString(R.string.LRefrence);
    }
    public void startShow(){
        // Initialize a new instance of Alert Dialog Builder class
        AlertDialog.Builder dialogBuilder   = new AlertDialog.Builder(m_context);
        ScrollView scroll                   =   new ScrollView(m_context);
        LinearLayout.LayoutParams paramsS   =   new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // A height of 0 with weight 1 asks a LinearLayout parent to give the scroll view the
        // leftover height; unlike the rate dialog, no side margins are set.
        paramsS.height  =   0;
        paramsS.weight  =   Float.parseFloat("1");
        scroll.setLayoutParams(paramsS);

        LinearLayout mainLayout1    =   new LinearLayout(m_context);
        LinearLayout.LayoutParams params0  =   new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mainLayout1.setLayoutParams(params0);
        mainLayout1.setOrientation(LinearLayout.VERTICAL);
        // setLayoutDirection exists only from API 17, hence the version check; below that the
        // layout keeps the default direction, and child rows inherit RTL, so the views added first
        // appear on the right.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            mainLayout1.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        LinearLayout titLayout1                     =   new LinearLayout(m_context);
        LinearLayout.LayoutParams params1   =   new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        titLayout1.setLayoutParams(params1);
        titLayout1.setOrientation(LinearLayout.HORIZONTAL);
        // The header row's background is the selector_dialog_head drawable, set through the same
        // helper that styles buttons, and the white title text is drawn over it.
        clssFixed.SetBackGroundBtn(titLayout1, m_context.getResources().getDrawable(R.drawable.selector_dialog_head));
        mainLayout1.addView(titLayout1);

        //Title
        funLblTitle(titLayout1);
        //View Line
        funLine(mainLayout1);

        // This row only wraps its content, so the message's weight is the sole weight in it.
        LinearLayout msgLayout    =   new LinearLayout(m_context);
        LinearLayout.LayoutParams params11  =   new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        msgLayout.setLayoutParams(params11);
        msgLayout.setOrientation(LinearLayout.HORIZONTAL);
        mainLayout1.addView(msgLayout);

        funLblMsge(msgLayout);
        funLine(mainLayout1);

        LinearLayout btnLayout                  =   new LinearLayout(m_context);
        LinearLayout.LayoutParams params12      =   new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        btnLayout.setLayoutParams(params12);
        btnLayout.setOrientation(LinearLayout.HORIZONTAL);
        mainLayout1.addView(btnLayout);

        // The spacer and the OK button split the row by weights of 0.75 and 0.45 out of 1.2: about
        // 62.5% for the spacer and 37.5% for the button, with the spacer added first so that under
        // RTL it sits on the right.
        funView(btnLayout);
        funBtn1(btnLayout);

        scroll.addView(mainLayout1);
        // Set custom dialog layout
        dialogBuilder.setView(scroll);
        //Cancle dialog
        dialogBuilder.setCancelable(true);
        // Create an alert dialog
        alertDialog = dialogBuilder.create();
        // Now display the custom alert dialog on screen
        alertDialog.show();
    }

    private void funLblTitle(LinearLayout titleLayout1){
        TextView m_titleView1  = new TextView(m_context);
        LinearLayout.LayoutParams params1   = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The same small margin goes on all four sides of the title, which keeps it off the edges
        // of the header background.
        params1.setMargins(intMargin_10,intMargin_10,intMargin_10,intMargin_10);

        m_titleView1.setLayoutParams(params1);
        m_titleView1.setTextColor(m_context.getResources().getColor(android.R.color.white));
        m_titleView1.setText(strTitleLoc);
        m_titleView1.setTextSize(TypedValue.COMPLEX_UNIT_PX, m_context.getResources().getDimension(R.dimen.btn_text_size_small));
        m_titleView1.setTypeface(clssFixed.font1);

        titleLayout1.addView(m_titleView1);

    }
    private void funLine(LinearLayout titleLayout1){
        View viewLine                       =   new View(m_context);
        LinearLayout.LayoutParams params2   =   new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,5);
        // The divider is 5 raw pixels thick, with one small margin below it only.
        params2.setMargins(0,0,0,intMargin_10);
        viewLine.setLayoutParams(params2);
        viewLine.setBackgroundColor(m_context.getResources().getColor(android.R.color.black));

        titleLayout1.addView(viewLine);
    }
    private void funLblMsge(LinearLayout titleLayout1){

        TextView m_messageView    =   new TextView(m_context);
        LinearLayout.LayoutParams params3   =   new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // The vertical margins are three times the small margin: for 10 px that is 30 px above and
        // below the message.
        params3.setMargins(intMargin_10,intMargin_10*3,intMargin_10,intMargin_10*3);
        params3.width   =   0;
        params3.weight  =   Float.parseFloat("0.7");
        params3.gravity =   Gravity.CENTER_VERTICAL;

        m_messageView.setLayoutParams(params3);
        m_messageView.setTextColor(m_context.getResources().getColor(android.R.color.black));
        m_messageView.setText(strMessageLoc);
        m_messageView.setTypeface(clssFixed.fontSetting);
        // The one-argument setTextSize reads the value as sp, unlike the title and the button,
        // which pass pixels; the stored font size is cut down to an int first.
        m_messageView.setTextSize(clssDbQueryGlobal.globFontBrowsingSize.getValue().intValue());
        titleLayout1.addView(m_messageView);

    }
    /**
     * Adds an invisible view whose only job is to take up its weighted share of the button row.
     */
    private void funView(LinearLayout titleLayout1){
        View spaceView                      =   new View(m_context);
        LinearLayout.LayoutParams params3   =   new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        params3.setMargins(0,intMargin_10,0,intMargin_10);
        params3.width   =   0;
        params3.weight  =   Float.parseFloat("0.75");
        spaceView.setLayoutParams(params3);
        titleLayout1.addView(spaceView);
    }
    private void funBtn1(LinearLayout titleLayout1){
        Button okButton                   = new Button(m_context);
        LinearLayout.LayoutParams params3   = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        params3.setMargins(intMargin_10,intMargin_10,intMargin_10,intMargin_10);
        params3.width   =   0;
        params3.weight  =   Float.parseFloat("0.45");
        if (clssFixed.isLargXlarg) {}
        // The OK button gets the btn_small height on every screen size, not just large ones.
        params3.height  =             this.m_context.getResources().getDimensionPixelSize(R.dimen.btn_small);

        okButton.setLayoutParams(params3);
        clssFixed.SetBackGroundBtn(okButton,
                m_context.getResources().getDrawable(R.drawable.selector_btn_background_glass));

        okButton.setTextColor(m_context.getResources().getColor(R.color.clrBtnText));
        okButton.setText(m_context.getResources().getString(R.string.LOk));
        okButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, m_context.getResources().getDimension(R.dimen.btn_text_size_small));
        okButton.setTypeface(clssFixed.font1);
        // The OK button only dismisses the dialog; it changes no stored setting, just like
        // cancelling with back or a touch outside.
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        titleLayout1.addView(okButton);
    }
}
