/*
 * Shows the about screen. It installs the toolbar with its built-in title hidden and applies font1
 * to the custom toolbar text and six about texts. The first text gets the app name and the sixth
 * gets a label with a hard-coded version suffix. clssFixed.font1 must be assigned before this
 * activity is created.
 */
package com.jalrivo.hisnarabic;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

public class frmAbout extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_about);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The built-in title is hidden so only the custom textToolBar view shows a title.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        TextView textToolBar = (TextView) findViewById(R.id.textToolBar);
        clssFixed.setFonts(this,new View[] {textToolBar});

        funControlFont();
    }

    /**
     * Fills the first and sixth texts in code; the other four keep their layout text and only get
     * the font.
     */
    private void funControlFont(){
        TextView TextAbout1 = (TextView) findViewById(R.id.TextAbout1);
        TextView TextAbout2 = (TextView) findViewById(R.id.TextAbout2);
        TextView TextAbout3 = (TextView) findViewById(R.id.TextAbout3);
        TextView TextAbout4 = (TextView) findViewById(R.id.TextAbout4);
        TextView TextAbout5 = (TextView) findViewById(R.id.TextAbout5);
        TextView TextAbout6 = (TextView) findViewById(R.id.TextAbout6);

        TextAbout1.setText(this.getResources().getString(R.string.app_name));
        String versionName = getResources().getString(R.string.LAbout7)+" 1.4";
        TextAbout6.setText(versionName);

        clssFixed.setFonts(this,new View[] {TextAbout1,TextAbout2,TextAbout3,TextAbout4,TextAbout5,TextAbout6});
    }
}
