/*
 * Holds the app's shared static state and helper routines used across screens. It keeps the fonts,
 * the cached lists, the local banner rotation and the test flag. Its helpers apply font1 to views,
 * menu titles and showcase tours, fill and select the search-type spinner, and edit a search box
 * from an on-screen keyboard. They also normalize Arabic letter variants for search, map positions
 * past diacritic marks and number note markers. All state is static, so font1, isTestMode and
 * aryLocalAds must be set before the helpers that read them run. funGetTaskeel builds the sorted
 * index list that funNewIndexTaskeelStar reads.
 */
package com.jalrivo.hisnarabic;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.support.v4.util.Pair;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrivo.hisnarabic.toolApp.CustomTypefaceSpan;
import com.jalrivo.libraryshowcase.MaterialShowcaseSequence;
import com.jalrivo.libraryshowcase.MaterialShowcaseView;
import com.jalrivo.libraryshowcase.ShowcaseConfig;

import java.util.ArrayList;
import java.util.Collections;

public class clssFixed {


    public static String GlobFileName = "xmlData.xml";
    public static String dbName ="HisnAr90.db";
    /**
     * Three kinds of index list; the values carry no data of their own.
     */
    public enum KindIndexList {Index,Fav,Search}

    public static Typeface fontSetting;
    /**
     * Read by setFonts, setFonts1, applyFontToMenuItem, presentShowcaseSequence and the spinner
     * adapter, so it must be assigned before any of those run.
     */
    public static Typeface font1 ;

    public static Integer intMax =1;
    /**
     * When true, setFonts and setFonts1 show a toast for any view they cannot give a font.
     */
    public static Boolean isTestMode = false ;

    /**
     * Shared result lists; they stay null until some screen assigns them.
     */
    public static ArrayList<clssDbColsData> listBroswe ;
    public static ArrayList<clssDbColsData> listSearch ;

    public static  Boolean isLargXlarg = false ;

    /**
     * Each pair holds a drawable resource id (shown as the banner image) and a string stored as
     * the banner's tag; funLocalAds needs this list to be non-empty.
     */
    public static ArrayList<Pair<Integer,String>> aryLocalAds = new ArrayList<Pair<Integer,String>>();

    public static void funLocalAds(Context context ,ImageView bannerLocal){

        // The stored index is advanced by one and wrapped, so each call shows the next banner. For
        // example, with three entries and a stored 2, the index becomes 3, equals the size, resets
        // to 0, and 0 is saved back. The wrap only checks equality, so the stored value must
        // already lie in 0..size-1; with an empty list the index becomes 1 and the get call
        // throws.
        int intCurrentLocalAd =  clssDbQueryGlobal.globLocalAdsCurrent.getValue();
        intCurrentLocalAd+=1;
        if(intCurrentLocalAd == aryLocalAds.size()){
            intCurrentLocalAd = 0;
        }
        clssDbQueryGlobal.globLocalAdsCurrent.setValue(intCurrentLocalAd);

        Pair<Integer,String> pair =   aryLocalAds.get(intCurrentLocalAd);
        bannerLocal.setImageDrawable(context.getResources().getDrawable(pair.first));
        // The tag carries the pair's string so a click handler can read it from the view.
        bannerLocal.setTag(pair.second);

    }

    public static void funLaunchMarketPlus(Context context, String appPackageName) {
        Uri uri;
        Intent goToMarket ;
        try {
            // The market: scheme opens an installed store app directly; if no activity can handle
            // it, startActivity throws ActivityNotFoundException and the catch opens the https
            // store page instead.
            uri = Uri.parse("market://details?id=" + appPackageName);
            goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(goToMarket);
        } catch (ActivityNotFoundException anfe) {


            uri = Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName);
            goToMarket = new Intent(Intent.ACTION_VIEW,uri);
            context.startActivity(goToMarket);
        }
    }

    public static final String strDefaultFont = "fonts/tradbdo.ttf";

    public static final int intMaxFontSize = 50 ;

    public static final int intToShowRate = 3 ;

    public static void setFonts(Context context, View[] aryView){

        // Button, CheckBox, EditText and RadioButton are all TextView subclasses, so any text view
        // gets font1 from the first two branches; only views without text, such as a plain layout
        // or ImageView, reach the toast branch.
        for (View anAryView : aryView) {
            if (anAryView instanceof Button) {
                Button lbl = (Button) anAryView;
                lbl.setTypeface(font1);
            } else if (anAryView instanceof TextView) {
                TextView lbl1 = (TextView) anAryView;
                lbl1.setTypeface(font1);
            } else if (anAryView instanceof CheckBox) {
                CheckBox lbl2 = (CheckBox) anAryView;
                lbl2.setTypeface(font1);
            } else if (anAryView instanceof EditText) {
                EditText lbl3 = (EditText) anAryView;
                lbl3.setTypeface(font1);
            } else if (anAryView instanceof RadioButton) {
                RadioButton lbl4 = (RadioButton) anAryView;
                lbl4.setTypeface(font1);
            }else {
                if(isTestMode){
                    Toast.makeText(context, "missing Fonts", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    public static void setFonts1(Context context, View[] aryView){

        // Same per-view rule as setFonts, written with an index loop.
        for (int i = 0; i < aryView.length; i++) {
            if (aryView[i] instanceof Button) {
                Button lbl = (Button) aryView[i];
                lbl.setTypeface(font1);
            } else if (aryView[i] instanceof TextView) {
                TextView lbl1 = (TextView) aryView[i];
                lbl1.setTypeface(font1);
            } else if (aryView[i] instanceof CheckBox) {
                CheckBox lbl2 = (CheckBox) aryView[i];
                lbl2.setTypeface(font1);
            } else if (aryView[i] instanceof EditText) {
                EditText lbl3 = (EditText) aryView[i];
                lbl3.setTypeface(font1);
            } else if (aryView[i] instanceof RadioButton) {
                RadioButton lbl4 = (RadioButton) aryView[i];
                lbl4.setTypeface(font1);
            } else {
                if(isTestMode){
                    Toast.makeText(context, "missing Fonts", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    public static ArrayList<clssSpinnerItems> ArraySearchType(Context context){

        // The values "0", "1" and "2" are the strings clssSetSpinnerSelected compares against to
        // pick the matching entry.
        ArrayList<clssSpinnerItems> obj = new ArrayList<clssSpinnerItems>();
        obj.add(new clssSpinnerItems((context.getResources().getString(R.string.LSearchAll)),"0"));
        obj.add(new clssSpinnerItems((context.getResources().getString(R.string.LSearchTitles)),"1"));
        obj.add(new clssSpinnerItems((context.getResources().getString(R.string.LSearchContents)),"2"));
        return obj;
    }

    public static void clssExit(Context context){
        // Sends the user to the home launcher without finishing any activity;
        // FLAG_ACTIVITY_NEW_TASK lets the call work from a context that is not an activity.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A null active network means no connection at all, so it returns false; a network that is
        // still connecting counts as available.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    public static void clssSetSpinnerSelected(String selectedValue,Spinner spinLoc){
        // Every item is cast to clssSpinnerItems, so the spinner's adapter must hold that type. If
        // several items share the value, the last match wins. If none match, -1 is passed to
        // setSelection unchanged.
        int index = -1 ;
        for (int i = 0; i < spinLoc.getCount(); i++) {
            clssSpinnerItems objLoc = (clssSpinnerItems) spinLoc.getItemAtPosition(i);
            if (objLoc.getValue().equals(selectedValue)) {
                index =   i ;
            }
        }
        spinLoc.setSelection(index);
    }


    public static void funMsgShowNew(Context context,clssDialogMessage.enumMsgType enmType,String message){
        // The overload with a message type opens a clssDialogMessage; the one without opens a
        // clssDialogRefernce.
        clssDialogMessage messageShow = new clssDialogMessage( context,message, enmType);
        messageShow.startShow();
    }

    public static void funMsgShowNew(Context context,String message){
        clssDialogRefernce messageShow = new clssDialogRefernce( context,message);
        messageShow.startShow();
    }

    public static void funMenuFont(Menu m) {
        for (int i = 0; i < m.size(); i++) {
            MenuItem mi = m.getItem(i);
            //for applying a font to subMenu ...
            SubMenu subMenu = mi.getSubMenu();
            // Sub-menu items are styled before their parent item, and each item is styled whether
            // or not it has a sub-menu.
            if (subMenu != null && subMenu.size() > 0) {
                for (int j = 0; j < subMenu.size(); j++) {
                    MenuItem subMenuItem = subMenu.getItem(j);
                    applyFontToMenuItem(subMenuItem);
                }
            }
            applyFontToMenuItem(mi);
        }
    }

    public static void applyFontToMenuItem(MenuItem mi) {
        // The span covers the whole title with font1; INCLUSIVE_INCLUSIVE extends it over text
        // inserted at either end.
        SpannableString mNewTitle = new SpannableString(mi.getTitle());
        CustomTypefaceSpan fontSpan = new CustomTypefaceSpan("", font1);
        mNewTitle.setSpan(fontSpan, 0, mNewTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mi.setTitle(mNewTitle);
    }

    @SuppressWarnings("deprecation")
    public static void SetBackGroundBtn(Button btn,Drawable drImge){
        int sdk = Build.VERSION.SDK_INT;
        // setBackground exists only from API 16 (JELLY_BEAN), so older devices use the deprecated
        // setBackgroundDrawable; the other overloads repeat this for other view types.
        if(sdk < Build.VERSION_CODES.JELLY_BEAN) {
            btn.setBackgroundDrawable(drImge);
        } else {
            btn.setBackground(drImge);
        }
    }

    @SuppressWarnings("deprecation")
    public static void SetBackGroundBtn(LinearLayout btn, Drawable drImge){
        int sdk = Build.VERSION.SDK_INT;
        if(sdk < Build.VERSION_CODES.JELLY_BEAN) {
            btn.setBackgroundDrawable(drImge);
        } else {
            btn.setBackground(drImge);
        }
    }

    @SuppressWarnings("deprecation")
    public static void SetBackGroundBtn(CheckBox btn, Drawable drImge){
        int sdk = Build.VERSION.SDK_INT;
        if(sdk < Build.VERSION_CODES.JELLY_BEAN) {
            btn.setBackgroundDrawable(drImge);
        } else {
            btn.setBackground(drImge);
        }
    }

    @SuppressWarnings("deprecation")
    public static void SetBackGroundBtn(ImageButton btn, Drawable drImge){
        int sdk = Build.VERSION.SDK_INT;
        if(sdk < Build.VERSION_CODES.JELLY_BEAN) {
            btn.setBackgroundDrawable(drImge);
        } else {
            btn.setBackground(drImge);
        }
    }



    public static void funInsertLetter(EditText textSearch,String strLetter,clssDialogKeyBoardNew.KindKeyBoard enumKind){


        // Kept so the catch block can restore the text if any substring or selection call fails.
        String strPrimryText = textSearch.getText().toString();

        try {


            if (enumKind == clssDialogKeyBoardNew.KindKeyBoard.Letter) {
                // getSelectionStart returns -1 when the field has no selection; substring then
                // throws, and the catch puts back the original text.
                int intStart = textSearch.getSelectionStart();
                int intEnd = textSearch.getSelectionEnd();

                String strEdit = textSearch.getText().toString();
                String str1 = strEdit.substring(0, intStart);
                String str2 = strEdit.substring(intEnd, strEdit.length());

                // The selection is replaced by the letter. For example, "abcd" with selection 1..3
                // and letter "x" becomes "axd".
                String str3 = str1 + strLetter + str2;
                textSearch.setText(str3);

                // The caret is moved one place past the start, which lands after the inserted text
                // only when strLetter is a single character.
                textSearch.setSelection(intStart + 1);

            } else if (enumKind == clssDialogKeyBoardNew.KindKeyBoard.BackSpace) {
                int intStart = textSearch.getSelectionStart();
                int intEnd = textSearch.getSelectionEnd();
                // A non-empty selection is deleted as a block and the caret stays at its start.
                // For example, "abcd" with 1..3 becomes "ad" with the caret at 1.
                if (intStart != intEnd) {
                    String strEdit = textSearch.getText().toString();
                    String str1 = strEdit.substring(0, intStart);
                    String str2 = strEdit.substring(intEnd, strEdit.length());
                    String str3 = str1 + str2;
                    textSearch.setText(str3);
                    textSearch.setSelection(intStart);
                } else if (intStart > 0) {
                    String strEdit = textSearch.getText().toString();
                    String str1 = strEdit.substring(0, intStart - 1);
                    String str2 = strEdit.substring(intEnd, strEdit.length());
                    String str3 = str1 + str2;
                    textSearch.setText(str3);
                    textSearch.setSelection(intStart - 1);
                }
            }

        }
        catch (Exception ex){
            ex.printStackTrace();
            textSearch.setText(strPrimryText);
        }



    }

    public static String funSearchChange(String strWordPass){
        String strWord = strWordPass;

        // Each letter variant is replaced by one base letter, so text and queries passed through
        // this same mapping compare equal regardless of those variants.
        strWord = strWord.replace("أ","ا");
        strWord = strWord.replace("إ","ا");
        strWord = strWord.replace("آ","ا");
        strWord = strWord.replace("ة","ه");
        strWord = strWord.replace("ؤ","و");
        strWord = strWord.replace("ئ","ي");
        strWord = strWord.replace("ى","ي");
        return strWord ;
    }

    /**
     * Returns true only when parseInt succeeds. Null, empty, non-numeric and out-of-int-range
     * strings all throw NumberFormatException and give false; "+5" and "-5" give true.
     */
    static boolean tryParseInteger(String value) {
        boolean result = false ;
        try {
            //noinspection ResultOfMethodCallIgnored
            Integer.parseInt(value);
            result =  true ;
        } catch (NumberFormatException e) {
            result =  false ;
        }
        return result;
    }

    static ArrayList<Integer> funGetTaskeel(ArrayList<Integer> AryIndxTaskeel,String strDataLoc){

        // Each call appends to the same list the caller passed in, so that list is both changed in
        // place and returned. Any entries it already held are kept, and calling this twice on one
        // list duplicates every index.
        AryIndxTaskeel = funLoopTaskeel(AryIndxTaskeel,strDataLoc,"ْ");
        AryIndxTaskeel = funLoopTaskeel(AryIndxTaskeel,strDataLoc,"َ");
        AryIndxTaskeel = funLoopTaskeel(AryIndxTaskeel,strDataLoc,"ِ");
        AryIndxTaskeel = funLoopTaskeel(AryIndxTaskeel,strDataLoc,"ّ");
        AryIndxTaskeel = funLoopTaskeel(AryIndxTaskeel,strDataLoc,"ُ");
        AryIndxTaskeel = funLoopTaskeel(AryIndxTaskeel,strDataLoc,"ً");
        AryIndxTaskeel = funLoopTaskeel(AryIndxTaskeel,strDataLoc,"ٍ");
        AryIndxTaskeel = funLoopTaskeel(AryIndxTaskeel,strDataLoc,"ٌ");

        // Sorting puts the indices from the eight separate scans in ascending order, which
        // funNewIndexTaskeelStar depends on.
        Collections.sort(AryIndxTaskeel);

        return AryIndxTaskeel ;
    }

    static ArrayList<Integer> funLoopTaskeel(ArrayList<Integer> AryIndxTaskeel,String strDataLoc,String strSearchWordLoc){
        int indexData = strDataLoc.indexOf(strSearchWordLoc);

        while (indexData >= 0) {
            AryIndxTaskeel.add(indexData);
            // Searching again from one past the last hit records each occurrence once and ends
            // when indexOf returns -1.
            indexData = strDataLoc.indexOf(strSearchWordLoc, indexData + 1);
        }

        return AryIndxTaskeel ;
    }

    static Integer funNewIndexTaskeelStar(ArrayList<Integer> AryIndxTaskeel,Integer intStart){



        // Shifts a position forward once for each listed index at or before it. Because the list
        // is ascending, one shift can carry the position past a later mark. For example, marks at
        // [1,3] and a start of 2: 2>=1 gives 3, then 3>=3 gives 4, so it returns 4.
        for (int i = 0; i < AryIndxTaskeel.size(); i++) {
            Integer intTashkellIndex = AryIndxTaskeel.get(i);
            if(intStart>=intTashkellIndex){
                intStart = intStart+1 ;
            }
        }
        return intStart ;
    }

    static String NoteNumbering (String str) {
        int NoteNo = 1;
        // Each pass replaces only the first "%" with the next number, so "a%b%" becomes "a1b2".
        // The loop ends because the digits put in never contain "%".
        while (str.contains("%")){
            String strNo = funGetNo(NoteNo);
            str = ReplaceFirst(str, "%", strNo);
            NoteNo++;
        }
        return str;
    }

    static String ReplaceFirst(String text, String search, String replace) {
        // A literal match, unlike String.replaceFirst, which treats its pattern as a regular
        // expression; the text comes back unchanged when search is absent.
        int pos = text.indexOf(search);
        if (pos < 0) {
            return text;
        }
        return text.substring(0, pos) + replace
                + text.substring(search.length() + pos);
    }

    static String funGetNo(Integer NoteNo) {
        String strNo = "";
        String strHandel = NoteNo.toString();
        // Converts one digit at a time through PowerChange. For example, 12 gives "1" and then
        // "2", so "12".
        while (strHandel.length() > 0) {
            String oneDigit = strHandel.substring(0, 1);
            strNo = strNo + PowerChange(oneDigit);
            strHandel = strHandel.substring(1, strHandel.length());
        }
        return strNo;
    }

    /**
     * Returns the digit unchanged, so note numbers come out as plain decimal digits.
     */
    static String PowerChange(String s) {
        return s;
    }
    static String PowerChange2(String s) {
        // Maps a single digit to its subscript form; any other string is returned unchanged.
        switch (s) {
            case "0":
                s = "₀";
                break;
            case "1":
                s = "₁";
                break;
            case "2":
                s = "₂";
                break;
            case "3":
                s = "₃";
                break;
            case "4":
                s = "₄";
                break;
            case "5":
                s = "₅";
                break;
            case "6":
                s = "₆";
                break;
            case "7":
                s = "₇";
                break;
            case "8":
                s = "₈";
                break;
            case "9":
                s = "₉";
                break;
        }
        return s;
    }
    static String PowerChange3(String s) {
        // Maps a single digit to its superscript form; any other string is returned unchanged.
        switch (s) {
            case "0":
                s = "⁰";
                break;
            case "1":
                s = "¹";
                break;
            case "2":
                s = "²";
                break;
            case "3":
                s = "³";
                break;
            case "4":
                s = "⁴";
                break;
            case "5":
                s = "⁵";
                break;
            case "6":
                s = "⁶";
                break;
            case "7":
                s = "⁷";
                break;
            case "8":
                s = "⁸";
                break;
            case "9":
                s = "⁹";
                break;
        }
        return s;
    }

    /**
     * Builds one rectangular showcase step per pair, in list order. Each step targets the pair's
     * view, shows its text, uses font1 and the color resources, and has a fixed dismiss label. The
     * whole sequence then starts under SHOWCASE_ID.
     */
    static void presentShowcaseSequence(final Activity context, String SHOWCASE_ID,ArrayList<Pair<View,String>> aryCon) {

        ShowcaseConfig config = new ShowcaseConfig();
        config.setDelay(500); // half second between each showcase view

        MaterialShowcaseSequence sequence = new MaterialShowcaseSequence(context,SHOWCASE_ID);

        sequence.setConfig(config);

        String strDismiss = "التالي";

        for (int i = 0; i < aryCon.size() ; i++) {

            Pair<View, String> pair = aryCon.get(i);

            sequence.addSequenceItem(
                    new MaterialShowcaseView.Builder(context)
                            .setTarget(pair.first)
                            .setDismissText(strDismiss)
                            .setContentText(pair.second)
                            .setContentTypeface(font1)
                            .setDismissTypeface(font1)
                            .withRectangleShape()
                            .setMaskColour(context.getResources().getColor(R.color.clrShowCaseMask))
                            .setContentTextColor(context.getResources().getColor(R.color.clrShowCaseTextContent))
                            .setDismissTextColor(context.getResources().getColor(R.color.clrShowCaseTextDismiss))
                            .setDismissBackGroundColor(context.getResources().getColor(R.color.clrShowCaseBackGroundDismiss))
                            .build()
            );
        }

        sequence.start();
    }
}
