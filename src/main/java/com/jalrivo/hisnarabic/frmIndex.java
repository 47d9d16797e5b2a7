/*
 * Shows a list of entries from clssDbQueryData, either the full index or the favourites, depending
 * on the static frmType that must be set before the activity starts. Every reload goes through
 * funLoad, which runs a fresh query and attaches a new clssAdapterIndex. An optional search panel,
 * opened from the menu, filters the index as the user types or toggles chkSmart. The adapter
 * reports the chosen row through choosePosition, and onStart uses that position to reload the list
 * and scroll back to the same row.
 */
package com.jalrivo.hisnarabic;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrivo.hisnarabic.clssFixed.KindIndexList;

import java.util.ArrayList;

public class frmIndex extends AppCompatActivity {
    /**
     * Static, so it is shared by every instance and read in onCreate, onStart, funLoad and the
     * menu. If it is null, no branch matches: the toolbar keeps its layout text and funLoad binds
     * an empty list.
     */
    public static KindIndexList frmType;
    ListView listRptStories;
    LinearLayout LayoutSearch;
    Button btnArabicKeyboard;
    EditText textSearch;
    TextView textHeadSearch;
    CheckBox chkSmart;

    /**
     * Mirrors whether LayoutSearch is shown; onStart checks it to decide whether to reload with
     * the typed text or with an empty word.
     */
    Boolean isSearchVisibal = false;

    /**
     * -1 means no row has been chosen yet, so onStart in Index mode skips the reload and scroll
     * until the adapter reports a position.
     */
    int intPostionBefore = -1;
    /**
     * Passed into every adapter funLoad builds, so the last chosen row survives list rebuilds.
     */
    clssAdapterIndex.ChooseIndexListener choosePosition = new clssAdapterIndex.ChooseIndexListener(){
        @Override
        public void onChosenIndex(Integer intPostion) {
            intPostionBefore = intPostion;
        }
    };

    View.OnClickListener onClickLis = new View.OnClickListener() {

        public void onClick(View v) {
            // The cast assumes this listener is attached only to Buttons; here that is only
            // btnArabicKeyboard.
            Button con = (Button) v;
            try {
                if(con == btnArabicKeyboard){
                    funKeyBoard();
                }
            }catch (Exception exError) {
                // A failure while opening the keyboard dialog is shown as a short toast instead of
                // ending the activity.
                Toast.makeText(getBaseContext(), exError.getMessage(), Toast.LENGTH_SHORT).show();
                exError.printStackTrace();
            }
        }
    };

    /**
     * Called when the Android device configuration changes, for example when
     * the user switches the layout orientation from portrait to landscape.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_index, menu);
        // Favourites mode hides search because funLoad ignores the search word when loading
        // favourites.
        if(frmType == KindIndexList.Fav){
            if(menu != null) {
                menu.findItem(R.id.menuSearch).setVisible(false);
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean blReturn = false;
        // Handle item selection
        if(item.getItemId() == R.id.menuSearch){
            funOpenSearch();
            blReturn = true;
        }else{
            // Items other than search, such as the toolbar's up arrow, are handled by the base
            // class.
            blReturn = super.onOptionsItemSelected(item);

        }

        return blReturn;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_index);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        final TextView textToolBar = (TextView)findViewById(R.id.textToolBar);
        clssFixed.setFonts(this,new View[]{textToolBar});

        listRptStories = (ListView)findViewById(R.id.listRptStories);
        LayoutSearch = (LinearLayout)findViewById(R.id.LayoutSearch);
        // The panel starts hidden, and the flag on the next line is kept in step with it.
        LayoutSearch.setVisibility(View.GONE);
        isSearchVisibal = false;
        btnArabicKeyboard= (Button)findViewById(R.id.btnArabicKeyboard);
        btnArabicKeyboard.setOnClickListener(onClickLis);
        textSearch = (EditText)findViewById(R.id.textSearch);
        textHeadSearch = (TextView)findViewById(R.id.textHeadSearch);
         chkSmart = (CheckBox)findViewById(R.id.chkSmart);

        if(frmType== KindIndexList.Index) {
            textToolBar.setText(getResources().getString(R.string.LIndex));
        }else if(frmType== KindIndexList.Fav){
            textToolBar.setText(getResources().getString(R.string.LFav));
        }
        // The first load uses an empty word; in Index mode it is passed unchanged to
        // getDataSearch.
        funLoad("");
        // Each edit reruns the query and replaces the adapter, so letters typed or inserted from
        // the keyboard dialog filter at once.
        textSearch.addTextChangedListener(new TextWatcher() {


            public void afterTextChanged(Editable s) {
                funLoad(s.toString());
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }
        });
        // Toggling the smart option reloads with the current text so the list matches the new
        // mode.
        chkSmart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                funLoad(textSearch.getText().toString());
            }
        });
        clssFixed.setFonts(this,new View[]{textHeadSearch ,textSearch,chkSmart });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart also runs right after onCreate, but intPostionBefore is still -1 then, so Index
        // mode does not load twice. Favourites are reloaded every time the activity becomes
        // visible.
        if(frmType== KindIndexList.Index) {
            if (intPostionBefore > -1) {
                if (isSearchVisibal) {
                    funLoad(textSearch.getText().toString());
                } else {
                    funLoad("");
                }
                // setSelection comes after funLoad has set the new adapter. For example, after row
                // 5 was chosen, returning reloads the list and puts row 5 at the top.
                listRptStories.setSelection(intPostionBefore);
            }
        }else if(frmType== KindIndexList.Fav){
            funLoad("");
        }
    }

    ///<summary>Load Index List
    ///</summary>
    private void funLoad(String strWord){
        // Starts empty so that a frmType matching neither branch still gives a valid, empty
        // adapter.
        ArrayList<clssDbColsData> postingListGrid =new ArrayList<clssDbColsData>();
        clssDbQueryData QryData = new clssDbQueryData(this);
        if(frmType== KindIndexList.Index) {
            postingListGrid = QryData.getDataSearch(strWord, chkSmart.isChecked());
        }else if(frmType== KindIndexList.Fav){
            postingListGrid = QryData.getDataListFav2();
            // Only favourites mode publishes its list to the shared clssFixed.listSearch.
            clssFixed.listSearch=postingListGrid;
        }
        clssAdapterIndex adapterIndx = new clssAdapterIndex(this,
                R.layout.list_items_index, postingListGrid,frmType,choosePosition);
        listRptStories.setAdapter(adapterIndx);

    }
    ///<summary>Open Search panel
    ///</summary>
    private void funOpenSearch(){
        // Hiding the panel reloads unfiltered but keeps the typed text, so reopening it restores
        // the same filter.
        if(isSearchVisibal){
            LayoutSearch.setVisibility(View.GONE);
            isSearchVisibal = false;
            funLoad("");
        }else{
            LayoutSearch.setVisibility(View.VISIBLE);
            isSearchVisibal = true;
            funLoad(textSearch.getText().toString());
        }
    }
    ///<summary>Open Arabic KeyBoard
    ///</summary>
    private void funKeyBoard(){

        clssDialogKeyBoardNew dialogKeyBoard = new clssDialogKeyBoardNew(
                frmIndex.this, new clssDialogKeyBoardNew.KeyDownListener() {
            @Override
            public void onKeyPressed(String strLetter, clssDialogKeyBoardNew.KindKeyBoard enumKind) {
                // Each letter from the dialog is passed to clssFixed.funInsertLetter with its
                // keyboard kind to edit textSearch.
                clssFixed.funInsertLetter(textSearch,strLetter,enumKind);
            }
        });
        dialogKeyBoard.showDialog();

    }
    /**
     * Called when the Activity comes to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Called when the Activity leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * Called when the Activity is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
