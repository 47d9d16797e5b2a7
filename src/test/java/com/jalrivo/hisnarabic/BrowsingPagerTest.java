/*
 * Tests the browsing screen through the real app: each test launches MainActivity, clicks its
 * browse button and drives frmBrowsingPager through its menu handlers, its dialogs and its public
 * views. Expected values are read back from the same database the screen uses, through
 * clssDbQueryData and clssDbQueryReference, so the tests follow the bundled data rather than
 * hard-coding its texts. The tests cover paging with wrap-around, swiping, jumping to a page,
 * reference links and notes, copy and share, the favourite flag, and in-page search with
 * highlighting and scrolling.
 */
package com.jalrivo.hisnarabic;

import static com.jalrivo.hisnarabic.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.MenuItemCompat;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class BrowsingPagerTest {

    /**
     * Goes through MainActivity's browse button, so the pager starts from exactly the intent the
     * app itself builds.
     */
    private static frmBrowsingPager openBrowse() {
        MainActivity main = launchMain();
        return clickAndStart(main, main.findViewById(R.id.btnBrowse), frmBrowsingPager.class).get();
    }

    /**
     * Calls the pager's handler directly with a fake item, then runs the main looper so that any
     * posted work has finished before the caller asserts.
     */
    private static void menu(frmBrowsingPager pager, int id) {
        pager.onOptionsItemSelected(new RoboMenuItem(id));
        idle();
    }

    private static String toolbar(frmBrowsingPager pager) {
        return pager.textToolBar.getText().toString();
    }

    /**
     * getDataList sorts by DataID, so this indexing assumes DataIDs run 1, 2, 3 and so on without
     * gaps.
     */
    private static clssDbColsData record(int dataId) {
        return new clssDbQueryData(RuntimeEnvironment.getApplication()).getDataList().get(dataId - 1);
    }

    @Test
    public void browseOpensTheFirstRecordAndPagesWrapAtBothEnds() {
        frmBrowsingPager pager = openBrowse();
        int n = clssFixed.intMax;
        assertEquals("1/" + n, toolbar(pager));
        assertEquals(record(1).HeadDataTashkeel, pager.txtHeadPage.getText().toString());

        menu(pager, R.id.menuNext);
        assertEquals("2/" + n, toolbar(pager));
        assertEquals(record(2).HeadDataTashkeel, pager.txtHeadPage.getText().toString());

        // From page 2, the first Previous goes to 1 and the second wraps round to the last page,
        // n.
        menu(pager, R.id.menuPrevious);
        menu(pager, R.id.menuPrevious);
        assertEquals(n + "/" + n, toolbar(pager));
        assertEquals(record(n).HeadDataTashkeel, pager.txtHeadPage.getText().toString());

        menu(pager, R.id.menuNext);
        assertEquals("1/" + n, toolbar(pager));
    }

    @Test
    public void aSwipeMovesOneRecordRightToLeft() {
        frmBrowsingPager pager = openBrowse();
        // The first record is the last pager item; the next record lies to its left.
        pager.vp.setCurrentItem(pager.vp.getCurrentItem() - 1, false);
        // Without running the looper, the toolbar would not yet show the page change caused by the
        // swipe.
        idle();
        assertEquals("2/" + clssFixed.intMax, toolbar(pager));
        assertEquals(record(2).HeadDataTashkeel, pager.txtHeadPage.getText().toString());
    }

    /**
     * Fills every EditText in the move dialog and presses OK, then returns the move dialog itself
     * so the caller can check whether it closed.
     */
    private static AlertDialog moveTo(frmBrowsingPager pager, String page) {
        menu(pager, R.id.menuMove);
        AlertDialog dialog = latestDialog();
        for (android.view.View view : dialogViews(dialog)) {
            if (view instanceof EditText) {
                ((EditText) view).setText(page);
            }
        }
        clickDialogText(dialog, string(R.string.LOk));
        return dialog;
    }

    @Test
    public void moveGoesToAPageAndRefusesWhatIsNotAPageInRange() {
        frmBrowsingPager pager = openBrowse();
        int n = clssFixed.intMax;
        AlertDialog dialog = moveTo(pager, "3");
        assertFalse(dialog.isShowing());
        assertEquals("3/" + n, toolbar(pager));
        assertEquals(record(3).HeadDataTashkeel, pager.txtHeadPage.getText().toString());

        // "x" is not a number, "0" becomes index -1, and n + 1 is one past the last page; each of
        // them must be refused.
        for (String wrong : new String[]{"x", "0", String.valueOf(n + 1)}) {
            dialog = moveTo(pager, wrong);
            AlertDialog error = latestDialog();
            // The error has to be a new dialog stacked on top, while the move dialog stays open
            // and the toolbar keeps showing page 3.
            assertNotSame(wrong, dialog, error);
            assertTrue(wrong, dialog.isShowing());
            dialogText(error, string(R.string.LError));
            dialogText(error, string(R.string.LMoveError));
            assertEquals("3/" + n, toolbar(pager));
            dialog.dismiss();
        }
    }

    @Test
    public void referencesAreNumberedLinksWithTheirNotesUnderTheText() {
        frmBrowsingPager pager = openBrowse();
        moveTo(pager, "3");
        Spanned text = (Spanned) pager.lblTextDataPage.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // Record 3 holds two % markers, and each one is turned into a link that shows its note's
        // number.
        assertEquals(2, links.length);
        assertEquals("1", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        assertEquals("2", text.subSequence(text.getSpanStart(links[1]), text.getSpanEnd(links[1])).toString());
        // The shown text is the marked text with its first % replaced by 1 and its second by 2.
        assertEquals(record(3).TextDataTashkeel.replaceFirst("%", "1").replaceFirst("%", "2"), text.toString());

        // Clicking the second link must open a dialog, titled LRefrence, that shows the text of
        // the second note.
        links[1].onClick(pager.lblTextDataPage);
        idle();
        ArrayList<clssDbColsReference> notes = new clssDbQueryReference(pager).getNoteList(3);
        dialogText(latestDialog(), notes.get(1).NoteData);
        dialogText(latestDialog(), string(R.string.LRefrence));
        // Each note is listed under the text as its number, then its text, then a newline.
        assertEquals("1" + notes.get(0).NoteData + "\n2" + notes.get(1).NoteData + "\n", pager.lblNotePage.getText().toString());
    }

    @Test
    public void withReferencesOffThereAreNoLinksNorNotes() {
        // The setting is changed before the pager opens, so that the pager builds its first page
        // with references already off.
        launchMain();
        clssDbQueryGlobal.globShowRefrence.setValue(false);
        frmBrowsingPager pager = openBrowse();
        moveTo(pager, "3");
        Spanned text = (Spanned) pager.lblTextDataPage.getText();
        assertEquals(0, text.getSpans(0, text.length(), ClickableSpan.class).length);
        // Html.fromHtml folds the marker's space into its neighbour.
        assertEquals(record(3).TextDataTashkeel.replace("%", " ").replaceAll(" +", " ").trim(), text.toString().trim());
        assertEquals("", pager.lblNotePage.getText().toString());
    }

    @Test
    public void copyAndShareCarryTitleAndText() throws Exception {
        frmBrowsingPager pager = openBrowse();
        // Copy and share both send the title, a newline, and then the text with each marker turned
        // into a space.
        String expected = record(1).HeadDataTashkeel + "\n" + record(1).TextDataTashkeel.replace("%", " ");

        menu(pager, R.id.menuCopy);
        ClipboardManager clipboard = (ClipboardManager) pager.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(expected, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(string(R.string.LCopyDone), ShadowToast.getTextOfLatestToast());

        // The share provider hands its intent to the chooser model named by its history file.
        assertNotNull(MenuItemCompat.getActionProvider(((android.support.v7.widget.Toolbar) pager.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_share)));
        // The model's get and getIntent are reached by reflection, and setAccessible lets the test
        // call them whatever their access.
        Class<?> model = Class.forName("android.support.v7.widget.ActivityChooserModel");
        Method get = model.getDeclaredMethod("get", Context.class, String.class);
        get.setAccessible(true);
        Method getIntent = model.getDeclaredMethod("getIntent");
        getIntent.setAccessible(true);
        Intent share = (Intent) getIntent.invoke(get.invoke(null, pager, "share_history.xml"));
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(expected, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void favTogglesTheIconAndTheStoredFlag() {
        frmBrowsingPager pager = openBrowse();
        clssDbQueryData data = new clssDbQueryData(pager);
        // Record 1 starts out unflagged, so the first press sets the stored flag and the second
        // press clears it again.
        menu(pager, R.id.menuFav);
        assertTrue(data.IsFavIdExist(1));
        assertEquals(R.drawable.ic_favorite_selected, shadowOf(pager.menuFav.getIcon()).getCreatedFromResId());
        menu(pager, R.id.menuFav);
        assertFalse(data.IsFavIdExist(1));
        assertEquals(R.drawable.ic_favorite_deselected, shadowOf(pager.menuFav.getIcon()).getCreatedFromResId());
    }

    /**
     * Joins the diacritic-free text of each highlight span, with a | after each one, so a single
     * hit reads "word|".
     */
    private static String highlighted(TextView view) {
        Spanned text = (Spanned) view.getText();
        StringBuilder hits = new StringBuilder();
        for (ForegroundColorSpan span : text.getSpans(0, text.length(), ForegroundColorSpan.class)) {
            hits.append(plain(text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString())).append('|');
        }
        return hits.toString();
    }

    /**
     * The short screen and the font size of 50 make page 8 taller than the view, so there is room
     * to scroll to the hit.
     */
    @Test
    @Config(qualifiers = "h300dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void searchInThePageHighlightsAndStepsThroughTheHits() {
        launchMain();
        clssDbQueryGlobal.globFontBrowsingSize.setValue(50);
        frmBrowsingPager pager = openBrowse();
        moveTo(pager, "4");
        menu(pager, R.id.menuSearch);
        pager.textSearch.setText("إلى");
        idle();
        assertEquals("إلى|", highlighted(pager.txtHeadPage));
        assertEquals("إلى|", highlighted(pager.lblTextDataPage));
        String count = string(R.string.LResultCount);
        // The word appears once in the title and once in the text, which gives two hits in all,
        // and the counter starts at the first.
        assertEquals(count + "1/2", pager.textCount.getText().toString());
        pager.btnDown.performClick();
        assertEquals(count + "2/2", pager.textCount.getText().toString());
        // Down from the last hit wraps round to the first, and Up from the first wraps round to
        // the last.
        pager.btnDown.performClick();
        assertEquals(count + "1/2", pager.textCount.getText().toString());
        pager.btnUp.performClick();
        assertEquals(count + "2/2", pager.textCount.getText().toString());

        // With smart search on, a different spelling of the word, typed with a different alef,
        // must still highlight the same hit.
        pager.chkSmart.performClick();
        pager.textSearch.setText("الى");
        idle();
        assertEquals("إلى|", highlighted(pager.lblTextDataPage));

        // With no hit at all, the counter shows the zero-results text and the Down button is
        // disabled.
        pager.textSearch.setText("زززز");
        idle();
        assertEquals(string(R.string.LZeroSearchResult), pager.textCount.getText().toString());
        assertFalse(pager.btnDown.isEnabled());

        // The page scrolls to the hit's line in the text shown, whose marks put it further on.
        moveTo(pager, "8");
        pager.textSearch.setText("مجيد");
        idle();
        // The index is looked up in the text as displayed, with its marks, because the layout's
        // offsets refer to that text and not to the plain one.
        String shown = pager.lblTextDataPage.getText().toString();
        Layout layout = pager.lblTextDataPage.getLayout();
        assertEquals(layout.getLineTop(layout.getLineForOffset(shown.indexOf("مَجِيدٌ"))), pager.ScrollDataPage.getScrollY());
    }
}
