/*
 * Edits the display preferences held in clssDbQueryGlobal: font file, font size, tashkeel and
 * reference display. In onCreate the controls are filled from the stored values before their
 * listeners are attached. Each later change writes its global value at once and calls
 * funSetSample. funSetSample rebuilds the preview text, size and typeface from the current
 * controls and publishes the typeface to clssFixed.fontSetting.
 */
package com.jalrivo.hisnarabic;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class frmSetting extends AppCompatActivity {

    Spinner comFont;
    SeekBar seekBarFontSize;
    TextView textBlockSampleReview;
    CheckBox checkBoxTashkel,checkBoxRefrence;

    /**
     * Each spinner item carries a font asset path as its value. The chosen path is stored, then
     * the preview is redrawn with it.
     */
    AdapterView.OnItemSelectedListener onItemSelectedListenerFont = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            clssSpinnerItems obj=(clssSpinnerItems) parent.getItemAtPosition(position);
            clssDbQueryGlobal.globFontType.setValue( obj.getValue());
            funSetSample();
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    /**
     * One listener serves both checkboxes, telling them apart by identity; other CheckBoxes are
     * ignored.
     */
    CompoundButton.OnCheckedChangeListener onOnCheckedChange= new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            try {
                CheckBox con = (CheckBox) buttonView;
                if (con == checkBoxTashkel) {
                    clssDbQueryGlobal.globTashkel.setValue(isChecked);
                    funSetSample();
                }else if (con == checkBoxRefrence) {
                    clssDbQueryGlobal.globShowRefrence.setValue(isChecked);
                    funSetSample();
                }
            }catch (Exception exError) {
                // A failure, such as an unreadable font asset in funSetSample, is shown as a
                // toast.
                Toast.makeText(getBaseContext(), exError.getMessage(), Toast.LENGTH_SHORT).show();
                exError.printStackTrace();
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_setting);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        final TextView textToolBar = (TextView)findViewById(R.id.textToolBar);
        clssFixed.setFonts(this,new View[]{textToolBar});

        textBlockSampleReview = (TextView)findViewById(R.id.textBlockSampleReview);
        comFont= (Spinner) findViewById(R.id.comFont);

        checkBoxTashkel=(CheckBox)findViewById(R.id.checkBoxTashkel);
        checkBoxRefrence=(CheckBox)findViewById(R.id.checkBoxRefrence);
        seekBarFontSize=(SeekBar) findViewById(R.id.seekBarFontSize);
        // Progress is used directly as the text size in funSetSample, so this constant is also the
        // largest preview size; progress 0 gives size 0.
        seekBarFontSize.setMax(clssFixed.intMaxFontSize);

        funComboFont();

        // The stored font is selected before the listener is attached on the next line.
        clssFixed.clssSetSpinnerSelected(
                clssDbQueryGlobal.globFontType.getValue(), comFont);
        comFont.setOnItemSelectedListener(onItemSelectedListenerFont);

        // A stored size above the SeekBar maximum is clamped by the SeekBar itself.
        seekBarFontSize.setProgress(clssDbQueryGlobal.globFontBrowsingSize.getValue().intValue());
        // Each checkbox is set before its listener is attached, so restoring the stored value
        // neither writes it back nor redraws the preview.
        checkBoxTashkel.setChecked(clssDbQueryGlobal.globTashkel.getValue());
        checkBoxTashkel.setOnCheckedChangeListener(onOnCheckedChange);
        checkBoxRefrence.setChecked(clssDbQueryGlobal.globShowRefrence.getValue());
        checkBoxRefrence.setOnCheckedChangeListener(onOnCheckedChange);

        seekBarFontSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The size is saved and the preview redrawn only when the user releases the thumb;
                // progress while dragging is ignored.
                clssDbQueryGlobal.globFontBrowsingSize.setValue( seekBar.getProgress());
                funSetSample();
            }
        });
        // Must run after the checkboxes and SeekBar are initialised, because funSetSample reads
        // all three.
        funSetSample();

        TextView textHeadFontType = (TextView) findViewById(R.id.textHeadFontType);
        TextView textHeadFont = (TextView) findViewById(R.id.textHeadFont);
        TextView textHeadTashkeel =  (TextView) findViewById(R.id.textHeadTashkeel);
        TextView textHeadRefrence = (TextView) findViewById(R.id.textHeadRefrence) ;
        clssFixed.setFonts(this,new View[]{textHeadFontType,textHeadFont
                ,textHeadTashkeel,textHeadRefrence});
    }

    ///<summary>Retrive Arabic Font data list
    ///</summary>
    private void funComboFont(){
        // Items are shown as the localized name followed by 1 to 11, and each one's value is an
        // asset path under fonts/.
        ArrayList<clssSpinnerItems> obj = new ArrayList<clssSpinnerItems>();
        String strfontName = getResources().getString(R.string.LFontName);
        obj.add(new clssSpinnerItems(strfontName+" 1","fonts/tradbdo.ttf"));
        obj.add(new clssSpinnerItems(strfontName+" 2","fonts/arabtype.ttf"));
        obj.add(new clssSpinnerItems(strfontName+" 3","fonts/GE_SS_Two_Medium.ttf"));
        obj.add(new clssSpinnerItems(strfontName+" 4","fonts/Ah-moharram-bold.ttf"));
        obj.add(new clssSpinnerItems(strfontName+" 5","fonts/Aljazeera.ttf"));
        obj.add(new clssSpinnerItems(strfontName+" 6","fonts/HacenSaudiArabia.ttf"));
        obj.add(new clssSpinnerItems(strfontName+" 7","fonts/NotoKufiArabic-Bold.ttf"));
        obj.add(new clssSpinnerItems(strfontName+" 8","fonts/NotoKufiArabic-Regular.ttf"));
        obj.add(new clssSpinnerItems(strfontName+" 9","fonts/NotoNaskhArabic-Bold.ttf"));
        obj.add(new clssSpinnerItems(strfontName+" 10","fonts/NotoNaskhArabic-Regular.ttf"));
        obj.add(new clssSpinnerItems(strfontName+" 11","fonts/NotoKufiArabic-Regular.ttf"));

        clssSpinnerAdapterArray adapter= new clssSpinnerAdapterArray(this
                ,android.R.layout.simple_spinner_item
                ,obj,true);
        comFont.setAdapter(adapter);
    }
    ///<summary>Display with arabic font setting and show sample for arabic font type
    ///</summary>
    private void funSetSample(){
        String strPath= clssDbQueryGlobal.globFontType.getValue() ;
        // Typeface.createFromAsset throws when the stored path is not a readable font asset; this
        // call in onCreate is not caught.
        Typeface fontLoc = Typeface.createFromAsset(getAssets(), strPath);
        String strSample = "";
        if(checkBoxTashkel.isChecked()){
            strSample = getResources().getString(R.string.LFontSampleTashkeel);
        }else {
            strSample = getResources().getString(R.string.LFontSample);
        }
        if(checkBoxRefrence.isChecked()){
            // When reference display is on, " 1" is appended to the preview text.
            strSample += " 1";
        }
        textBlockSampleReview.setText(strSample);
        textBlockSampleReview.setTextSize(seekBarFontSize.getProgress());
        textBlockSampleReview.setTypeface(fontLoc);
        // Publishes the loaded typeface through the shared static field.
        clssFixed.fontSetting=fontLoc;
    }

}
