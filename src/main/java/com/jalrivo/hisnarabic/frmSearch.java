/*
 * Runs a search screen: the user types a word, picks a search type from a spinner and may tick
 * smart matching, then presses the search button. funSearchData rejects a blank word with an error
 * dialog. Otherwise it queries clssDbQueryData and shows the results in a list with a count, and
 * also stores them in the shared clssFixed.listSearch. The Arabic keyboard dialog inserts letters
 * into the same text field.
 */
package com.jalrivo.hisnarabic;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class frmSearch extends AppCompatActivity {

    /**
     * Its selected position is sent to the query as the search type, so the order of
     * clssFixed.ArraySearchType sets what each position means.
     */
    Spinner comType;
    Button btnSearch,btnArabicKeyboard;
    CheckBox chkMatch,chkSmart;
    TextView lblResult,textHeadSearch;
    EditText textSearch;
    ListView listRptStories;

    View.OnClickListener onClickLis = new View.OnClickListener() {

        public void onClick(View v) {
            // The cast assumes the listener is attached only to the two Buttons set up in
            // onCreate.
            Button con = (Button) v;
            try {
                if (con == btnSearch) {
                    funSearchData();
                } else if (con == btnArabicKeyboard) {
                    funKeyBoard();
                }
            }catch (Exception exError) {
                Toast.makeText(getBaseContext(), exError.getMessage(), Toast.LENGTH_SHORT).show();
                exError.printStackTrace();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_search);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        TextView textToolBar = (TextView)findViewById(R.id.textToolBar);
        clssFixed.setFonts(this, new View[]{textToolBar});

        chkMatch =(CheckBox)findViewById(R.id.chkMatch);
        chkSmart =(CheckBox)findViewById(R.id.chkSmart);
        listRptStories = (ListView)findViewById(R.id.listRptStories);
        // Hidden, but its checked state is still read and passed to the query in funSearchData.
        chkMatch.setVisibility(View.GONE);
        comType = (Spinner) findViewById(R.id.comType);
        // Must run after comType is assigned on the line above.
        funSearchType();

        btnSearch = (Button) findViewById(R.id.btnSearch);
        btnSearch.setOnClickListener(onClickLis);
        btnArabicKeyboard= (Button)findViewById(R.id.btnArabicKeyboard);
        btnArabicKeyboard.setOnClickListener(onClickLis);
        textSearch = (EditText)findViewById(R.id.textSearch);
        lblResult = (TextView)findViewById(R.id.lblResult);
        textHeadSearch = (TextView)findViewById(R.id.textHeadSearch);
        clssFixed.setFonts(this, new View[]{textHeadSearch,btnSearch,lblResult
                ,textSearch,chkMatch ,chkSmart});


    }

    ///<summary>Fill the search type list
    ///</summary>
    private void funSearchType(){
        clssSpinnerAdapterArray adapter= new clssSpinnerAdapterArray(this
                ,android.R.layout.simple_spinner_item
                , clssFixed.ArraySearchType(this),true);
        comType.setAdapter(adapter);
    }
    ///<summary>Open Arabic KeyBoard
    ///</summary>
    private void funKeyBoard(){

        clssDialogKeyBoardNew dialogKeyBoard = new clssDialogKeyBoardNew(
                frmSearch.this, new clssDialogKeyBoardNew.KeyDownListener() {
            @Override
            public void onKeyPressed(String strLetter, clssDialogKeyBoardNew.KindKeyBoard enumKind) {
                clssFixed.funInsertLetter(textSearch,strLetter,enumKind);
            }
        });
        dialogKeyBoard.showDialog();

    }
    ///<summary>Sarch Data and Retrive Listing
    ///</summary>
    private void funSearchData(){

        try {
            String strSearchWord = textSearch.getText().toString();

            // The check uses the trimmed text, so "   " counts as empty, but the untrimmed word is
            // what is sent to the query.
            if (strSearchWord.trim().length() == 0){

                clssFixed.funMsgShowNew(this, clssDialogMessage.enumMsgType.Error,  getResources().getString(R.string.LSearchEmpty));


            } else {
                clssDbQueryData QryData = new clssDbQueryData(this);
                boolean isSmart= chkSmart.isChecked();
                ArrayList<clssDbColsData> postingListGrid = QryData.getDataListSearchMainSmart2(
                 comType.getSelectedItemPosition(),strSearchWord,chkMatch.isChecked(),isSmart,true);

                // Stores the results in shared static state and replaces any earlier list.
                clssFixed.listSearch=postingListGrid;
                // Built with the Search kind, the search word and the smart flag, not with a
                // position listener as in the index screen.
                clssAdapterIndex adapterSum = new clssAdapterIndex(this,
                        R.layout.list_items_index, postingListGrid,
                        clssFixed.KindIndexList.Search,strSearchWord,isSmart);
                listRptStories.setAdapter(adapterSum);

                // The result count is appended straight to the localized label; for 12 results the
                // text is that label followed by 12.
                String strResult = getResources().getString(R.string.LResultCount)+postingListGrid.size();

                lblResult.setText(strResult);
            }
        } catch (Exception e) {
            // Any failure during the query or binding is shown as a short toast, and the previous
            // list and count stay on screen.
            Toast.makeText(this, e.getMessage(),
                    Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

    }
}
