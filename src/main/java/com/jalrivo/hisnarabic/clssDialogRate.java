/*
 * Builds and shows, entirely in code, a rate prompt that the user can't cancel: a scroll view
 * holding a white vertical layout with a title, a divider, a message panel and three full-width
 * buttons. The constructor turns two margin dimensions into pixels once, and each fun* helper
 * appends one view to the layout passed in, so the order of calls in showDialog is the order on
 * screen. The first and third buttons set clssDbQueryGlobal.globRateShow to false before they
 * dismiss; the first also opens this app's store listing through launchMarket. The middle button
 * only dismisses and leaves the flag as it was.
 */
package com.jalrivo.hisnarabic;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class clssDialogRate {
    /**
     * Used for every view, resource lookup and the store intent, so it has to be a context that
     * can show a dialog and start an activity.
     */
    private Context m_context;
    /**
     * Stays null until showDialog runs; the click listeners read it when a button is pressed, not
     * when they are created.
     */
    AlertDialog alertDialog;
    /**
     * The starting value of 1 is always replaced in the constructor by a pixel size from
     * resources.
     */
    private Integer intMargin_5 = 1;
    private Integer intMargin_10 = 1;
    public clssDialogRate(Context context){
        this.m_context  = context;

        // getDimensionPixelSize rounds the dimension to whole pixels, so every margin below works
        // in device pixels.
        intMargin_5     =   this.m_context.getResources().getDimensionPixelSize(R.dimen.bottom_margin_Five);
        intMargin_10    =   this.m_context.getResources().getDimensionPixelSize(R.dimen.bottom_margin_small);
    }
    /**
     * Each call builds a new view tree and dialog and overwrites alertDialog. The button listeners
     * dismiss whichever dialog was stored last.
     */
    public void showDialog(){

        // Initialize a new instance of Alert Dialog Builder class
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(m_context);
        ScrollView scroll       =       new ScrollView(m_context);
        LinearLayout.LayoutParams params1   =       new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // A height of 0 with weight 1 asks a LinearLayout parent to give the scroll view the
        // leftover height; the margins put intMargin_5 on the left and right only.
        params1.height                      =       0;
        params1.weight                      =       Float.parseFloat("1");
        params1.setMargins(intMargin_5,0,intMargin_5,0);
        scroll.setLayoutParams(params1);

        LinearLayout titleLayout1   = new LinearLayout(m_context);
        titleLayout1.setOrientation(LinearLayout.VERTICAL);
        // The white background sits behind the title, the divider and the buttons, while the
        // message panel draws its own background over it.
        titleLayout1.setBackgroundColor(m_context.getResources().getColor(android.R.color.white));
        //Label Title
        funLblTitle(titleLayout1);
        //View Line
        funLine(titleLayout1);
        //Label Message
        funLblMsge(titleLayout1);

        //Button Now
        funBtn1(titleLayout1);
        //Button Later
        funBtn2(titleLayout1);
        //Button NO
        funBtn3(titleLayout1);

        scroll.addView(titleLayout1);
        // Set custom dialog layout
        dialogBuilder.setView(scroll);
        //Cancle dialog
        dialogBuilder.setCancelable(false);
        // Create an alert dialog
        alertDialog = dialogBuilder.create();
        // Now display the custom alert dialog on screen
        alertDialog.show();
    }
    /**
     * Adds the black title label, whose text comes from R.string.LRate2, with small side margins
     * and larger top and bottom margins.
     */
    private void funLblTitle(LinearLayout titleLayout1){
        TextView m_titleView1  = new TextView(m_context);
        LinearLayout.LayoutParams params1   = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        params1.setMargins(intMargin_5,intMargin_10,intMargin_5,intMargin_10);

        m_titleView1.setLayoutParams(params1);
        m_titleView1.setTextColor(m_context.getResources().getColor(android.R.color.black));
        m_titleView1.setText(m_context.getResources().getString(R.string.LRate2));
        // COMPLEX_UNIT_PX is used because getDimension already returns pixels; the one-argument
        // setTextSize would read the value as sp and scale it a second time.
        m_titleView1.setTextSize(TypedValue.COMPLEX_UNIT_PX, m_context.getResources().getDimension(R.dimen.btn_text_size_small));
        m_titleView1.setTypeface(clssFixed.font1);

        titleLayout1.addView(m_titleView1);

    }
    private void funLine(LinearLayout titleLayout1){
        View viewLine               =   new View(m_context);
        LinearLayout.LayoutParams params2   =   new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,5);
        params2.setMargins(0,0,0,intMargin_5);
        viewLine.setLayoutParams(params2);
        viewLine.setBackgroundColor(m_context.getResources().getColor(android.R.color.black));

        titleLayout1.addView(viewLine);
    }
    private void funLblMsge(LinearLayout titleLayout1){

        TextView m_messageView  = new TextView(m_context);
        LinearLayout.LayoutParams params3   = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        params3.setMargins(intMargin_5,intMargin_10,intMargin_5,intMargin_10);

        m_messageView.setLayoutParams(params3);
        // The vertical padding is 7.5 times the small margin, cut down to an int: for intMargin_5
        // = 5 px, 37.5 becomes 37 px above and below the text.
        int intMarginT          =   (int)(intMargin_5*7.5);
        m_messageView.setPadding(intMargin_5,intMarginT,intMargin_5,intMarginT);
        m_messageView.setBackgroundColor(m_context.getResources().getColor(R.color.clrMessageBackground));
        m_messageView.setTextColor(m_context.getResources().getColor(android.R.color.white));
        m_messageView.setGravity(Gravity.CENTER_VERTICAL);
        m_messageView.setText(m_context.getResources().getString(R.string.LRate1));
        m_messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, m_context.getResources().getDimension(R.dimen.btn_text_size_small));
        m_messageView.setTypeface(clssFixed.font1);

        titleLayout1.addView(m_messageView);

    }
    private void funBtn1(LinearLayout titleLayout1){
        Button rateButton = new Button(m_context);
        LinearLayout.LayoutParams params3   = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        params3.setMargins(intMargin_10,0,intMargin_10,intMargin_5);

        // Buttons get the fixed btn_height only on large screens; on other screens their height
        // wraps the text.
        if (clssFixed.isLargXlarg)
            params3.height  =             this.m_context.getResources().getDimensionPixelSize(R.dimen.btn_height);

        rateButton.setLayoutParams(params3);
        clssFixed.SetBackGroundBtn(rateButton,m_context.getResources().getDrawable(R.drawable.selector_btn_background_glass));
        rateButton.setTextColor(m_context.getResources().getColor(android.R.color.black));
        rateButton.setText(m_context.getResources().getString(R.string.LRateNow));
        rateButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, m_context.getResources().getDimension(R.dimen.btn_text_size_small));
        rateButton.setTypeface(clssFixed.font1);
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is cleared before the store opens, so it stays false even if
                // launchMarket throws and the dismiss call below is skipped.
                clssDbQueryGlobal.globRateShow.setValue(false);
                launchMarket();
                alertDialog.dismiss();
            }
        });

        titleLayout1.addView(rateButton);
    }
    /**
     * Tries the market: scheme first and, when no activity handles it, falls back to the https
     * store page; the fallback startActivity isn't inside the try, so an ActivityNotFoundException
     * there goes up to the click listener.
     */
    private void launchMarket() {
        String appPackageName = m_context.getPackageName();

        try {

            Uri uri         =   Uri.parse("market://details?id=" + appPackageName);
            Intent goToMarket    =   new Intent(Intent.ACTION_VIEW, uri);
            m_context.startActivity(goToMarket);

        } catch (ActivityNotFoundException e) {

            Uri uri         =   Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName);
            Intent goToMarket    =   new Intent(Intent.ACTION_VIEW, uri);
            m_context.startActivity(goToMarket);
        }

    }
    /**
     * Adds the "later" button, which only dismisses and, unlike the other two buttons, leaves
     * globRateShow unchanged.
     */
    private void funBtn2(LinearLayout titleLayout1){
        Button remindButton = new Button(m_context);
        LinearLayout.LayoutParams params3   = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        params3.setMargins(intMargin_10,0,intMargin_10,0);

        if (clssFixed.isLargXlarg)
            params3.height =             this.m_context.getResources().getDimensionPixelSize(R.dimen.btn_height);

        remindButton.setLayoutParams(params3);
        clssFixed.SetBackGroundBtn(remindButton,
                m_context.getResources().getDrawable(R.drawable.selector_btn_background_glass));

        remindButton.setTextColor(m_context.getResources().getColor(android.R.color.black));
        remindButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, m_context.getResources().getDimension(R.dimen.btn_text_size_small));
        remindButton.setTypeface(clssFixed.font1);

        remindButton.setText(m_context.getResources().getString(R.string.LRateLater));
        // The button is added before its listener is set; this order has no effect, because a
        // click can only happen after the dialog is shown.
        titleLayout1.addView(remindButton);
        remindButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

    }
    private void funBtn3(LinearLayout titleLayout1){
        Button noButton = new Button(m_context);
        LinearLayout.LayoutParams params3   = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // The top and bottom margins are 3.5 times the small margin, cut down to an int: 5 px
        // gives 17.5, so 17 px, which spaces this button apart from the two above it.
        int intMarginT          =   (int)(intMargin_5*3.5);
        params3.setMargins(intMargin_10,intMarginT,intMargin_10,intMarginT);

        if (clssFixed.isLargXlarg)
            params3.height  =             this.m_context.getResources().getDimensionPixelSize(R.dimen.btn_height);

        noButton.setLayoutParams(params3);
        clssFixed.SetBackGroundBtn(noButton,
                m_context.getResources().getDrawable(R.drawable.selector_btn_background_glass));

        noButton.setTextColor(m_context.getResources().getColor(android.R.color.black));
        noButton.setText(m_context.getResources().getString(R.string.LRateReject));
        noButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, m_context.getResources().getDimension(R.dimen.btn_text_size_small));
        noButton.setTypeface(clssFixed.font1);
        noButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clears the flag just as the rate button does, but doesn't open the store.
                clssDbQueryGlobal.globRateShow.setValue(false);
                alertDialog.dismiss();
            }
        });
        titleLayout1.addView(noButton);

    }
}
