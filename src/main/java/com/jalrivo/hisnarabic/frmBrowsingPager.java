/*
 * Shows the rows of a list one per page in a ViewPager that runs right to left, with head text,
 * body text, clickable note markers and a note list, plus favourite, copy, share, jump-to-page and
 * in-page word search. The static fields bring in the starting row, the list kind and the search
 * word, and positionPub is the list index that every method reads. The adapter only inflates and
 * caches each page's views; funCrateControlPage picks up the current page's views and funBrowse
 * fills them with text, so a page change runs funSetPosition, funCrateControlPage and funBrowse in
 * that order. When a search word is set, funSearchTaskeelData1 highlights the hits and records
 * their offsets, and funJump scrolls to them.
 */
package com.jalrivo.hisnarabic;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.ShareActionProvider;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Html;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrivo.hisnarabic.content.ContentItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class frmBrowsingPager extends AppCompatActivity {

    /**
     * Index of the shown row in listLocal, shared by all methods. For the Index kind it arrives
     * one higher and onCreate takes one off.
     */
    public static Integer positionPub;

    /**
     * List kind. Index loads rows from the database, any other kind reuses clssFixed.listSearch,
     * Search shows the passed word's hits, and Fav drops rows when they are unfavourited. It is
     * only read here.
     */
    public static clssFixed.KindIndexList frmType;
    /**
     * Word to highlight when frmType is Search. With isSmartPass it is first converted by
     * clssFixed.funSearchChange and matched against the smart columns.
     */
    public static String strWordPass;
    public static boolean isSmartPass;

    ViewPager vp ;
    SamplePagerAdapter PagerAdapterLoc ;
    /**
     * Always true here, so the pager position is the mirror of positionPub: with 10 rows
     * (intMaxList 9), row 2 is pager page 7.
     */
    boolean isViewPagerRTL = true;

    /**
     * Rows being browsed. The adapter's getCount reads this field, so replacing it in clickFav
     * changes the page count.
     */
    ArrayList<clssDbColsData> listLocal;

    /**
     * Stays null until onCreateOptionsMenu runs; funFavImage checks it before it touches menuFav.
     */
    private Menu menuLoc;
    MenuItem menuFav;

    private ShareActionProvider mShareActionProvider;

    ScrollView ScrollDataPage;
    TextView txtHeadPage;
    TextView lblTextDataPage;
    TextView lblNotePage;

    TextView textToolBar;

    Button btnArabicKeyboard;

    LinearLayout LayoutSearch;

    LinearLayout LayoutSearchEditText;
    EditText textSearch;
    Button btnUp;
    Button btnDown;
    TextView textHeadSearch;
    TextView textCount;
    CheckBox chkSmart;

    public enum enumSearchControl{
        Head,
        Data,
    }

    /**
     * Inclusive bounds of positionPub, 0 to size-1, used for wrap-around in next and previous.
     */
    Integer intMaxList;
    Integer intMinList;

    Boolean isSearchVisibal=false;
    /**
     * Inclusive bounds of intPositionSearchJump, set each time the body text is searched.
     */
    Integer intMaxSearch;
    Integer intMinSearch;
    /**
     * Index of the current hit in aryIndexSearch and aryConTypeSearch. The head search resets it
     * to 0.
     */
    Integer intPositionSearchJump=0;

    /**
     * Start offsets of the note markers in the shown body text, and beside them in
     * aryRefSearchSize the number of characters each marker covers.
     */
    ArrayList<Integer> aryRefSearch;
    ArrayList<Integer> aryRefSearchSize;

    /**
     * Parallel lists, one entry per hit: the label it is in (head or body) and its start offset
     * there. Head hits come first, then body hits.
     */
    ArrayList<enumSearchControl> aryConTypeSearch;
    ArrayList<Integer> aryIndexSearch;

    /**
     * Shared query object used by the note spans when they are clicked.
     */
    clssDbQueryReference QryNoteG = new clssDbQueryReference(this) ;

    /**
     * Set once the body text has been searched, so the next layout pass runs funJump again on the
     * newly laid-out text.
     */
    boolean startJump=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_browsing_pager);

        aryRefSearch = new ArrayList<Integer>();
        aryRefSearchSize = new ArrayList<Integer>();

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        textToolBar = (TextView) findViewById(R.id.textToolBar);
        clssFixed.setFonts(frmBrowsingPager.this, new View[]{textToolBar});

        // Only the Index kind reloads rows from the database and stores them in
        // clssFixed.listBroswe.
        if(frmType==clssFixed.KindIndexList.Index){
            positionPub--;

            clssDbQueryData QryData = new clssDbQueryData(this);
            clssFixed.listBroswe = QryData.getDataList();

            listLocal= clssFixed.listBroswe;
        }else{
            // Every other kind, Fav included, browses the list already in clssFixed.listSearch.
            listLocal=clssFixed.listSearch;
        }

        vp = (ViewPager) findViewById(R.id.viewpager);
        vp.setOnPageChangeListener(mOnPageChangeListener);
        PagerAdapterLoc= new frmBrowsingPager.SamplePagerAdapter();
        vp.setAdapter(PagerAdapterLoc);

        //Search Controls
        btnArabicKeyboard = (Button) findViewById(R.id.btnArabicKeyboard);
        btnArabicKeyboard.setOnClickListener(onClickLis);

        LayoutSearch = (LinearLayout) findViewById(R.id.LayoutSearch);
        LayoutSearch.setVisibility(View.GONE);
        isSearchVisibal=false;

        LayoutSearchEditText = (LinearLayout) findViewById(R.id.LayoutSearchEditText);

        textHeadSearch = (TextView) findViewById(R.id.textHeadSearch);
        textSearch = (EditText) findViewById(R.id.textSearch);

        btnUp = (Button) findViewById(R.id.btnUp) ;
        btnDown = (Button) findViewById(R.id.btnDown) ;
        textCount = (TextView) findViewById(R.id.textCount) ;

        chkSmart = (CheckBox) findViewById(R.id.chkSmart) ;

        btnUp.setOnClickListener(onClickLis);
        btnDown.setOnClickListener(onClickLis);

        // An empty list gives -1 here.
        intMaxList=listLocal.size()-1;
        intMinList=0;

        clssFixed.setFonts(frmBrowsingPager.this, new View[]{textHeadSearch,textSearch,chkSmart,textCount});

        // In Search kind the bar shows only the counter and the up and down buttons, because the
        // word comes from strWordPass, not from the edit box.
        if(frmType==clssFixed.KindIndexList.Search) {
            LayoutSearch.setVisibility(View.VISIBLE);
            LayoutSearchEditText.setVisibility(View.GONE);
        }

        // At this point the adapter may not have made any page yet; funBrowse then only tries to
        // pick up the views, and onCreateOptionsMenu runs the same three calls again.
        funSetPosition();
        funCrateControlPage();
        funBrowse();

        // Toggling smart matching or editing the word re-renders the page, which redoes the
        // highlights and the hit list.
        chkSmart.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                funBrowse();
            }
        });

        textSearch.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            public void afterTextChanged(Editable s) {
                funBrowse();
            }
        } );

    }

    /**
     * Turns positionPub into a pager position. Setting the current item may fire onPageSelected,
     * which renders the page again.
     */
    void funSetPosition(){
        if (isViewPagerRTL) {
            Integer intPagerPosition = intMaxList - positionPub;
            vp.setCurrentItem(intPagerPosition);
        } else {
            vp.setCurrentItem(positionPub);
        }
    }

    private final ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {

            // Maps the swiped pager position back to a list index, e.g. 10 rows and page 7 give
            // row 2.
            if (isViewPagerRTL) {
                positionPub = intMaxList - position;
            } else {
                positionPub = position;
            }

            funCrateControlPage();
            funBrowse();
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

    };

    View.OnClickListener onClickLis = new View.OnClickListener() {
        public void onClick(View v) {
            Button con = (Button) v;

            if (con == btnArabicKeyboard) {
                funKeyBoard();
            }else if (con == btnUp) {
                funSearchLeft();
            }else if (con == btnDown) {
                funSearchRight();
            }
        }
    };

    /**
     * Takes the views cached for the current pager position. Any of them is null if that page has
     * not been made yet.
     */
    private void funCrateControlPage() {

        Integer positionPubLoc=vp.getCurrentItem();

        ScrollDataPage= PagerAdapterLoc.getScroll(positionPubLoc);
        txtHeadPage= PagerAdapterLoc.getHead(positionPubLoc);
        lblTextDataPage= PagerAdapterLoc.getData(positionPubLoc);
        lblNotePage= PagerAdapterLoc.getNote(positionPubLoc);

        // Each lookup takes the one listener off before adding it, so repeated lookups do not pile
        // up listeners on the same views.
        if (txtHeadPage!=null){
            ViewTreeObserver vtoHead = txtHeadPage.getViewTreeObserver();
            vtoHead.removeGlobalOnLayoutListener(onJumpLayout);
            vtoHead.addOnGlobalLayoutListener(onJumpLayout);
        }

        if (lblTextDataPage!=null){
            ViewTreeObserver vtoData = lblTextDataPage.getViewTreeObserver();
            vtoData.removeGlobalOnLayoutListener(onJumpLayout);
            vtoData.addOnGlobalLayoutListener(onJumpLayout);
        }
    }

    /**
     * funJump needs the text view's Layout, which is missing or old until the new text is laid
     * out. This listener runs the jump once after the next layout and then clears the flag.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener onJumpLayout = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (startJump) {
                funJump();
                startJump = false;
            }
        }
    };

    /**
     * Fills the note label below the text with each note of the current row, numbered from 1 with
     * no separator, e.g. notes "a" and "b" give "1a\n2b\n". With notes switched off the label is
     * cleared.
     */
    private void funBootomReference(){
        if (clssDbQueryGlobal.globShowRefrence.getValue() ){
            int intSerNo=listLocal.get(positionPub).DataID;

            clssDbQueryReference QryNote = new clssDbQueryReference(this) ;
            ArrayList<clssDbColsReference> noteList = QryNote.getNoteList(intSerNo);

            String strNote = "";
            for (int i=0; i < noteList.size(); i++) {
                clssDbColsReference objLoc=noteList.get(i);
                strNote+=String.valueOf(i +1) +objLoc.NoteData+"\n";
            }

            lblNotePage.setText(strNote);
        }else{
            lblNotePage.setText("");
        }
    }

    /**
     * With notes on, marker offsets are found in the plain text behind the HTML, and spans are
     * laid on the text returned by clssFixed.NoteNumbering. With notes off the offsets are
     * cleared, so funPutReference adds no spans, and each % becomes a space.
     */
    private void funStartReference(String strData){

        if (clssDbQueryGlobal.globShowRefrence.getValue() ) {
            funGetReferenceIndex(Html.fromHtml(strData).toString());
            funPutReference(clssFixed.NoteNumbering(strData));
        }else{
            aryRefSearch = new ArrayList<Integer>();
            aryRefSearchSize = new ArrayList<Integer>();

            funPutReference(strData.replace("%", " "));
        }

    }

    /**
     * Each % in the plain text marks one note, numbered from 1. A span covers as many characters
     * as the note number has digits: 1 for 1 to 9, 2 for 10 to 99.
     */
    private void funGetReferenceIndex(String strData){
        aryRefSearch = new ArrayList<Integer>();
        aryRefSearchSize = new ArrayList<Integer>();

        String strWord="%";
        int index = strData.indexOf(strWord);

        int intNoteSerial=1;
        int intTarkome=1;//shift for the extra digit of two-digit note numbers
        while (index >= 0) {

            String strNumSize=String.valueOf(intNoteSerial);
            int intSize=strNumSize.length();
            aryRefSearchSize.add( intSize);

            // Note n above 10 is moved right by n-10, the number of two-digit notes before it. For
            // example, a % at offset 50 that is note 12 gives 52.
            if (intNoteSerial>10){
                aryRefSearch.add(index +intTarkome);
                intTarkome++;
            }else {
                aryRefSearch.add(index);
            }

            // Looks from one past the last hit so each % is counted once.
            index = strData.indexOf(strWord, index + 1);
            intNoteSerial++;
        }

    }

    /**
     * Lays one clickable span per recorded marker over the text rendered from the HTML, numbered
     * in the same order as the notes. Without markers the HTML is set as plain rendered text.
     */
    private void funPutReference(String strData){
        if (aryRefSearch!=null && aryRefSearch.size()>0) {
            SpannableString ss = new SpannableString(Html.fromHtml(strData));

            int intNoteSerial=1;
            for (int i=0; i < aryRefSearch.size(); i++) {
                int index=aryRefSearch.get(i);

                // End is exclusive, so a two-digit note at 52 covers 52 and 53.
                int intEnd=index +  aryRefSearchSize.get(i);

                ss.setSpan(funReferenceCreat(intNoteSerial),index,intEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                intNoteSerial++;
            }

            lblTextDataPage.setMovementMethod(LinkMovementMethod.getInstance());
            lblTextDataPage.setHighlightColor(Color.GREEN);
            lblTextDataPage.setLinkTextColor(Color.BLUE);
            lblTextDataPage.setLinksClickable(true);

            lblTextDataPage.setText(ss, TextView.BufferType.SPANNABLE);
        }else{
            lblTextDataPage.setText(Html.fromHtml(strData));
        }
    }

    /**
     * Each span keeps its own note number. A click looks up that note for the row shown at click
     * time and shows it in a message.
     */
    private ClickableSpan funReferenceCreat(final int intNoteSerial) {
        ClickableSpan clickableSpan = new ClickableSpan() {
            private int intNoteSerialLoc=intNoteSerial;
            @Override
            public void onClick(View textView) {
                int intSerNo=listLocal.get(positionPub).DataID;
                String noteList = QryNoteG.getOneNote(intSerNo,intNoteSerialLoc);

                clssFixed.funMsgShowNew(frmBrowsingPager.this,noteList);
            }

        };
        return clickableSpan;
    }

    /**
     * Renders the row at positionPub into the current page. If the page's views are not known yet,
     * it only looks them up and draws nothing, so callers run funCrateControlPage before it.
     */
    private void funBrowse() {

        if(ScrollDataPage== null)
            funCrateControlPage();
        else {

            clssDbColsData dataRow=listLocal.get(positionPub);

            String strHeadGGlb=dataRow.HeadData1;
            strHeadGGlb=strHeadGGlb.trim();

            String strHeadTashkeelGlb=dataRow.HeadDataTashkeel;
            strHeadTashkeelGlb=strHeadTashkeelGlb.trim();

            String strHeadGlbSmart=dataRow.HeadDataSmart;
            strHeadGlbSmart=strHeadGlbSmart.trim();

            String strDataGGlb=dataRow.TextData;
            strDataGGlb=strDataGGlb.trim();

            String strDataTashkeelGlb=dataRow.TextDataTashkeel;
            strDataTashkeelGlb=strDataTashkeelGlb.trim();

            String strDataGlbSmart=dataRow.TextDataSmart;
            strDataGlbSmart=strDataGlbSmart.trim();

            // The copy and share text is head, a new line, then the body, with or without
            // diacritics to match the display setting.
            strClipboard="";
            if (clssDbQueryGlobal.globTashkel.getValue() ){
                strClipboard+=strHeadTashkeelGlb+"\n";
                strClipboard+=strDataTashkeelGlb;
            }else{
                strClipboard+=strHeadGGlb+"\n";
                strClipboard+=strDataGGlb;
            }

            // Note markers are turned into spaces so they do not show up in the copied text.
            strClipboard=strClipboard.replace("%", " ");

            if (frmType==clssFixed.KindIndexList.Search){

                // Smart matching searches the smart columns with the converted word. Plain
                // matching searches the plain columns, and the hits are mapped onto whichever text
                // is shown.
                if (isSmartPass){
                    String strWordSmart=clssFixed.funSearchChange(strWordPass);

                    if (clssDbQueryGlobal.globTashkel.getValue()) {
                        strHeadTashkeelGlb=funSearchTaskeelData1(true, strHeadTashkeelGlb, strHeadGlbSmart, strWordSmart);
                        strDataTashkeelGlb=funSearchTaskeelData1(false, strDataTashkeelGlb, strDataGlbSmart, strWordSmart);
                    }else{
                        strHeadGGlb=funSearchTaskeelData1(true, strHeadGGlb, strHeadGlbSmart, strWordSmart);
                        strDataGGlb=funSearchTaskeelData1(false, strDataGGlb, strDataGlbSmart,strWordSmart);
                    }
                }else{
                    if (clssDbQueryGlobal.globTashkel.getValue()) {
                        // The head must be searched before the body. The head call resets the hit
                        // lists, and the body call appends to them, sets the bounds and starts the
                        // jump.
                        strHeadTashkeelGlb=funSearchTaskeelData1(true, strHeadTashkeelGlb, strHeadGGlb, strWordPass);
                        strDataTashkeelGlb=funSearchTaskeelData1(false, strDataTashkeelGlb, strDataGGlb, strWordPass);
                    }else {
                        strHeadGGlb=funSearchTaskeelData1(true, strHeadGGlb, strHeadGGlb, strWordPass);
                        strDataGGlb=funSearchTaskeelData1(false, strDataGGlb,strDataGGlb, strWordPass);
                    }
                }

            }else {
                // In-page search applies only while the search bar is open and only to a word that
                // is not blank.
                if (isSearchVisibal) {
                    String strSearchWord=textSearch.getText().toString();

                    if (strSearchWord.trim().length() > 0 ) {

                        boolean isTash=clssDbQueryGlobal.globTashkel.getValue();
                        boolean isSmartSearch=chkSmart.isChecked();
                        if (isTash){
                            if(isSmartSearch) {
                                String strWordSmart = clssFixed.funSearchChange(strSearchWord);
                                strHeadTashkeelGlb=funSearchTaskeelData1(true, strHeadTashkeelGlb, strHeadGlbSmart, strWordSmart);
                                strDataTashkeelGlb=funSearchTaskeelData1(false, strDataTashkeelGlb, strDataGlbSmart, strWordSmart);
                                funSearchBtnEnabled();
                            }else{
                                strHeadTashkeelGlb=funSearchTaskeelData1(true, strHeadTashkeelGlb, strHeadGGlb, strSearchWord);
                                strDataTashkeelGlb=funSearchTaskeelData1(false, strDataTashkeelGlb, strDataGGlb, strSearchWord);
                                funSearchBtnEnabled();
                            }
                        }else{
                            if(isSmartSearch) {
                                String strWordSmart = clssFixed.funSearchChange(strSearchWord);
                                strHeadGGlb=funSearchTaskeelData1(true, strHeadGGlb, strHeadGlbSmart, strWordSmart);
                                strDataGGlb=funSearchTaskeelData1(false, strDataGGlb, strDataGlbSmart, strWordSmart);
                                funSearchBtnEnabled();
                            }else {
                                strHeadGGlb=funSearchTaskeelData1(true, strHeadGGlb, strHeadGGlb, strSearchWord);
                                strDataGGlb=funSearchTaskeelData1(false, strDataGGlb,strDataGGlb, strSearchWord);
                                funSearchBtnEnabled();
                            }
                        }

                    }else{
                        // A blank word leaves the hit lists unchanged but disables the buttons and
                        // shows the zero-results text.
                        funSearchBtnDisabled();
                    }
                }

            }

            // The text is rendered as HTML, so new lines become <br>. This is done after the
            // highlighting so the hit offsets are taken on the text before this change.
            strHeadGGlb= strHeadGGlb.replace("\n", "<br>");
            strHeadTashkeelGlb= strHeadTashkeelGlb.replace("\n", "<br>");
            strHeadGlbSmart= strHeadGlbSmart.replace("\n", "<br>");

            strDataGGlb= strDataGGlb.replace("\n", "<br>");
            strDataTashkeelGlb= strDataTashkeelGlb.replace("\n", "<br>");
            strDataGlbSmart= strDataGlbSmart.replace("\n", "<br>");

            if (clssDbQueryGlobal.globTashkel.getValue()) {
                funStartReference(strDataTashkeelGlb);
                txtHeadPage.setText(Html.fromHtml(strHeadTashkeelGlb));
            }
            else {
                funStartReference(strDataGGlb);
                txtHeadPage.setText(Html.fromHtml(strHeadGGlb));
            }

            funBootomReference();

            // Counter is 1-based, e.g. row index 2 of 10 rows shows "3/10".
            String strPage=String.valueOf(positionPub+1) + "/" + String.valueOf(intMaxList + 1);

            textToolBar.setText(strPage);

            funFavImage(Boolean.parseBoolean(dataRow.IsFav));

            // Each new page starts at the top. A pending search jump then scrolls to the hit when
            // the layout listener fires.
            ScrollDataPage.scrollTo(0, 0);

            // Keeps the share menu in step with strClipboard, which was just rebuilt for this row.
            setShareIntent();

        }

    }

    /**
     * Highlights strWord in strDataTashkeelLoc (the shown text) and returns the marked-up text,
     * while searching strDataSmartLoc (the text the word is matched against). Each hit is mapped
     * into shown-text offsets through clssFixed's index helpers and recorded for funJump.
     */
    private String funSearchTaskeelData1(boolean isHead,String strDataTashkeelLoc ,String strDataSmartLoc , String strWord) {

        if (isHead){
            intPositionSearchJump =0;
            aryConTypeSearch = new ArrayList<>();
            aryIndexSearch = new ArrayList<Integer>();
        }

        ArrayList<Integer> AryIndxTaskeel = new ArrayList<>();
        // Fills AryIndxTaskeel from the shown text. funNewIndexTaskeelStar then uses it to turn
        // offsets in the searched text into offsets in the shown text.
        clssFixed.funGetTaskeel(AryIndxTaskeel, strDataTashkeelLoc);

        ArrayList<String> AryWord = new ArrayList<String>();

        int indexData = strDataSmartLoc.indexOf(strWord);

        // Substrings are cut from this copy because strDataTashkeelLoc gains font tags as the loop
        // runs, which would shift its offsets.
        String strSentnceLoop=strDataTashkeelLoc;
        while (indexData >= 0) {

            Integer intStart= clssFixed.funNewIndexTaskeelStar(AryIndxTaskeel, indexData);
            Integer intEnd= clssFixed.funNewIndexTaskeelStar(AryIndxTaskeel,strWord.length()+indexData);

            String strNew=strSentnceLoop.substring(intStart,intEnd);
            // replace already wraps every copy of the matched text, so each distinct match is
            // wrapped only once. Wrapping it again would nest the tags.
            if (!AryWord.contains(strNew)){
                AryWord.add(strNew);

                strDataTashkeelLoc=strDataTashkeelLoc.replace(strNew,"<font color='#EE0000'>"+strNew+"</font>");
            }

            if (isHead)
                aryConTypeSearch.add(enumSearchControl.Head);
            else
                aryConTypeSearch.add(enumSearchControl.Data);

            aryIndexSearch.add(intStart);

            // Searching on from one past the hit also finds overlapping hits.
            indexData = strDataSmartLoc.indexOf(strWord, indexData + 1);
        }

        // Only the body call finishes the hit list, so the bounds cover head and body hits
        // together. For example, 1 head hit and 2 body hits give bounds 0 to 2.
        if (!isHead) {
            intMaxSearch =aryIndexSearch.size()-1;
            intMinSearch =0;

            funJump();
            // The jump just made used the old layout. The flag repeats it after the new text is
            // laid out.
            startJump=true;
        }

        return strDataTashkeelLoc;
    }

    /**
     * Text of the current row for copy and share, rebuilt by funBrowse.
     */
    String strClipboard="";

    /**
     * Order matters: move the pager, pick up that page's views, then fill them.
     */
    private void funChangePage(){
        funSetPosition();
        funCrateControlPage();
        funBrowse();
    }

    /**
     * Wraps from the first row to the last, e.g. 0 goes to 9 with 10 rows.
     */
    private void funMovePrevious() {
        if (positionPub.equals(intMinList) ) {
            positionPub =intMaxList;
        }else {
            positionPub--;
        }

        funChangePage();
    }

    /**
     * Wraps from the last row to the first.
     */
    private void funMoveNext() {
        if (positionPub.equals(intMaxList) ) {
            positionPub =intMinList;
        }else {
            positionPub++;
        }

        funChangePage();
    }

    private void funStartMove(){

        // Dialog limited to the row index range. The chosen value is used as the new list index.
        clssDialogMovePage dialogMovePage = new clssDialogMovePage(this,intMaxList,intMinList,
                new clssDialogMovePage.SimpleFileDialogListener() {

                    @Override
                    public void onChosenPage(Integer intMove) {
                        positionPub=intMove;

                        funChangePage();
                    }
                });

        dialogMovePage.showDialog();
    }

    private void clickCopy() {
        final int sdk = android.os.Build.VERSION.SDK_INT;
        // Before Honeycomb only the old text clipboard exists. Later versions use ClipData
        // labelled with the row index.
        if (sdk < android.os.Build.VERSION_CODES.HONEYCOMB) {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(strClipboard);
        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            android.content.ClipData clip = android.content.ClipData.newPlainText(String.valueOf(positionPub), strClipboard);
            clipboard.setPrimaryClip(clip);
        }

        Toast.makeText(this, getResources().getString(R.string.LCopyDone), Toast.LENGTH_SHORT).show();
    }

    private void clickFav() {

        // The favourite flag is toggled both in the database and in the in-memory row, so the icon
        // stays right when the user comes back to this row.
        int intIdLoc=listLocal.get(positionPub).DataID;
        clssDbQueryData QryData = new clssDbQueryData(this) ;
        boolean isFavExit=QryData.IsFavIdExist(intIdLoc);
        if (isFavExit) {
            QryData.update(intIdLoc,false);
            funFavImage(false);
            listLocal.get(positionPub).IsFav=String.valueOf(false);
        } else {
            QryData.update(intIdLoc,true);
            funFavImage(true);
            listLocal.get(positionPub).IsFav=String.valueOf(true);
        }

        // In Fav kind the list is reloaded so an unfavourited row goes away. If it was the only
        // row the screen closes.
        if (frmType==clssFixed.KindIndexList.Fav) {

            if (intMaxList.equals(0) ) {
                finish();
            } else {
                // Otherwise positionPub stays, so the next row moves into the same index. If the
                // last row was shown, the view wraps to the first, which keeps the index inside
                // the shorter list.
                if (positionPub.equals(intMaxList) ) {
                    positionPub=0;
                }

                listLocal = QryData.getDataListFav2();
                intMaxList=listLocal.size()-1;
                intMinList=0;

                // getItemPosition returns POSITION_NONE, so every page is rebuilt for the new
                // list.
                PagerAdapterLoc.notifyDataSetChanged();

                funChangePage();
            }

        }


    }

    /**
     * Before the menu exists nothing is changed. onCreateOptionsMenu sets the icon itself.
     */
    private void funFavImage(boolean isFavEnable){
        if (menuLoc!=null) {
            if (isFavEnable){
                menuFav.setIcon(getResources().getDrawable(R.drawable.ic_favorite_selected));
            }else{
                menuFav.setIcon(getResources().getDrawable(R.drawable.ic_favorite_deselected));
            }
        }

    }

    /**
     * Shows or hides the search bar, then re-renders so highlights are added or removed.
     */
    private void funOpenSearch() {

        if (isSearchVisibal) {
            LayoutSearch.setVisibility(View.GONE);
            isSearchVisibal=false;
        }
        else {
            LayoutSearch.setVisibility(View.VISIBLE);
            isSearchVisibal=true;
        }

        funBrowse();
    }

    /**
     * Letters picked in the on-screen keyboard dialog are inserted into the search box through
     * clssFixed.funInsertLetter.
     */
    private void funKeyBoard() {

        clssDialogKeyBoardNew dialogKeyBoard = new clssDialogKeyBoardNew(this,
            new clssDialogKeyBoardNew.KeyDownListener() {

                @Override
                public void onKeyPressed(String strLetter, clssDialogKeyBoardNew.KindKeyBoard enumKind) {
                    clssFixed.funInsertLetter(textSearch, strLetter, enumKind);
                }

            }
        );
        dialogKeyBoard.showDialog();

    }

    /**
     * Goes to the previous hit, wrapping from the first hit to the last.
     */
    private void funSearchLeft() {

        if (intPositionSearchJump.equals(intMinSearch) ) {
            intPositionSearchJump =intMaxSearch;
        }else {
            intPositionSearchJump--;
        }

        funJump();

    }

    /**
     * Goes to the next hit, wrapping from the last hit back to the first.
     */
    private void funSearchRight() {

        if (intPositionSearchJump.equals(intMaxSearch) ) {
            intPositionSearchJump =intMinSearch;
        }else {
            intPositionSearchJump++;
        }

        funJump();

    }

    /**
     * Scrolls the page to the line that holds the current hit and shows a 1-based hit counter.
     * With no hits it shows the zero-results text.
     */
    private void funJump(){

        if(aryIndexSearch!=null && aryIndexSearch.size()>0) {

            // This is the hit's offset in the text that is shown. It picks the line to scroll to in
            // the head or the data label.
            int offset=aryIndexSearch.get(intPositionSearchJump);
            enumSearchControl enumCon=aryConTypeSearch.get(intPositionSearchJump);

            Layout layoutLoc;
            if (enumCon.equals(enumSearchControl.Head)){
                layoutLoc=txtHeadPage.getLayout();
            }else if (enumCon.equals(enumSearchControl.Data)){
                layoutLoc=lblTextDataPage.getLayout();
            }else{
                layoutLoc=lblTextDataPage.getLayout();
            }

            // Before the label is laid out its Layout is null, so nothing scrolls and the counter
            // is not updated. The layout listener tries again later.
            if (layoutLoc != null) {
                int line = layoutLoc.getLineForOffset(offset);
                int y = layoutLoc.getLineTop(line);

                ScrollDataPage.scrollTo(0, y);

                String strCurrentNo=String.valueOf(intPositionSearchJump +1);
                String strPage=getResources().getString(R.string.LResultCount) +  strCurrentNo+ "/" + String.valueOf(intMaxSearch + 1);
                textCount.setText(strPage);
            }

        } else{
            String strPage=getResources().getString(R.string.LZeroSearchResult);
            textCount.setText(strPage);
        }
    }

    /**
     * The up and down buttons are enabled only when the last search found at least one hit.
     */
    private void funSearchBtnEnabled(){
        if(aryIndexSearch!=null && aryIndexSearch.size()>0) {
            btnUp.setEnabled(true);
            btnDown.setEnabled(true);
        }else{
            funSearchBtnDisabled();
        }

    }

    private void funSearchBtnDisabled(){
        btnUp.setEnabled(false);
        btnDown.setEnabled(false);

        String strPage=getResources().getString(R.string.LZeroSearchResult);
        textCount.setText(strPage);
    }



    /**
     * The menu comes after onCreate, so the page views may exist by now. The three render calls
     * are repeated so the first row gets drawn and the favourite icon and share intent can be set.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_browsing, menu);
        menuLoc =menu;

        menuFav= menuLoc.findItem(R.id.menuFav);

        // In Search kind the search bar is already open for the passed word, so the toggle item is
        // hidden.
        if (frmType==clssFixed.KindIndexList.Search) {
            MenuItem menuSearch = menuLoc.findItem(R.id.menuSearch);
            menuSearch.setVisible(false);
        }

        funSetPosition();
        funCrateControlPage();
        funBrowse();

        // Locate MenuItem with ShareActionProvider
        MenuItem item = menu.findItem(R.id.menu_share);

        // Fetch and store ShareActionProvider
        mShareActionProvider = (ShareActionProvider) MenuItemCompat.getActionProvider(item);

        setShareIntent();

        funFavImage(Boolean.parseBoolean(listLocal.get(positionPub).IsFav));
        clssFixed.funMenuFont(menu);

        return true;
    }

    // Call to update the share intent
    private void setShareIntent() {
        // A no-op until the menu has created the provider. funBrowse calls it again on each
        // render.
        if (mShareActionProvider != null) {
            ContentItem item = new ContentItem(2,strClipboard);
            Intent shareIntent = item.getShareIntent(this);

            mShareActionProvider.setShareIntent(shareIntent);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection

        boolean retItem;

        int id = item.getItemId();
        if (id == R.id.menuNext) {
            funMoveNext();
            retItem=true;
        }else if (id == R.id.menuPrevious) {
            funMovePrevious();
            retItem=true;
        } else if (id == R.id.menuFav) {
            clickFav();
            retItem=true;
        } else if (id == R.id.menuCopy) {
            clickCopy();
            retItem=true;
        } else if (id == R.id.menuSearch) {
            funOpenSearch();
            retItem=true;
        } else if (id == R.id.menuMove) {
            funStartMove();
            retItem=true;
        } else {
            retItem=super.onOptionsItemSelected(item);
        }

        return retItem;
    }

    /**
     * Inflates one page layout per pager position and caches its views by that position. It only
     * styles the views; funBrowse fills the text for the current page alone.
     */
    class SamplePagerAdapter extends PagerAdapter  {

        LayoutInflater mInflater;
        /**
         * Keyed by pager position, not list index. destroyItem removes the entries, so the getters
         * return null for pages the pager has let go of.
         */
        private Map<Integer, ScrollView> mHashScroll = new HashMap<Integer, ScrollView>();
        private Map<Integer, TextView> mHashHead = new HashMap<Integer, TextView>();
        private Map<Integer, TextView> mHashData = new HashMap<Integer, TextView>();
        private Map<Integer, TextView> mHashNote = new HashMap<Integer, TextView>();

        /**
         * Reads the activity's list at call time, so the count follows list replacement in
         * clickFav.
         */
        @Override
        public int getCount() {
            return listLocal.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (mHashScroll.containsKey(position)) {
                mHashScroll.remove(position);
            }
            if (mHashHead.containsKey(position)) {
                mHashHead.remove(position);
            }
            if (mHashData.containsKey(position)) {
                mHashData.remove(position);
            }
            if (mHashNote.containsKey(position)) {
                mHashNote.remove(position);
            }

            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {

            // Causes adapter to recreate all pages when
            // notifyDataSetChanged is called

            return POSITION_NONE;

        }

        public ScrollView getScroll(int position)
        {
            return mHashScroll.containsKey(position) ? mHashScroll.get(position) : null;
        }

        public TextView getHead(int position)
        {
            return mHashHead.containsKey(position) ? mHashHead.get(position) : null;
        }

        public TextView getData(int position)
        {
            return mHashData.containsKey(position) ? mHashData.get(position) : null;
        }

        public TextView getNote(int position)
        {
            return mHashNote.containsKey(position) ? mHashNote.get(position) : null;
        }

        /**
         * The inflater is made on first use and kept for later pages.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            if (mInflater == null) {
                mInflater = LayoutInflater.from(frmBrowsingPager.this);
            }
            View view = mInflater.inflate(R.layout.pager_browsing, container, false);

            funControlPager(view, position);

            container.addView(view);
            return view;
        }

        /**
         * Applies the configured font and size to the page's labels and stores the views for the
         * getters.
         */
        void funControlPager(View view,int position) {

            int intFontReview=clssDbQueryGlobal.globFontBrowsingSize.getValue();

            ScrollView ScrollData = (ScrollView) view.findViewById(R.id.ScrollData);

            TextView txtHead = (TextView) view.findViewById(R.id.lblHead);
            txtHead.setTypeface(clssFixed.fontSetting);
            txtHead.setTextSize(intFontReview);

            TextView lblTextData = (TextView) view.findViewById(R.id.lblTextData);
            lblTextData.setTypeface(clssFixed.fontSetting);
            lblTextData.setTextSize(intFontReview);

            TextView lblNote = (TextView) view.findViewById(R.id.lblNote);
            lblNote.setTypeface(clssFixed.fontSetting);
            // Notes use two thirds of the main size, e.g. 18 gives 12.0 and 20 gives about 13.3.
            float font=(float) (intFontReview/1.5);
            lblNote.setTextSize(font);

            mHashScroll.put(position, ScrollData);
            mHashHead.put(position, txtHead);
            mHashData.put(position, lblTextData);
            mHashNote.put(position, lblNote);

        }

    }

}
