/*
 * Robolectric tests of the full-text search screen, frmSearch, and the query method behind it.
 * search() sets the scope spinner, types the word, presses the button, waits, and returns the
 * adapter count, so each call replaces the earlier results. By the counts for "المسجد" (3 = 2 +
 * 1), scope 0 searches titles and texts, 1 titles only and 2 texts only. A hit opens the reader in
 * search mode with the found word coloured.
 */
package com.jalrivo.hisnarabic;

import static com.jalrivo.hisnarabic.AppTestSupport.*;
import static org.junit.Assert.*;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private static frmSearch open() {
        MainActivity main = launchMain();
        return clickAndStart(main, main.findViewById(R.id.btnSearch), frmSearch.class).get();
    }

    private static int search(frmSearch screen, int scope, String word) {
        screen.comType.setSelection(scope);
        screen.textSearch.setText(word);
        screen.btnSearch.performClick();
        idle();
        return screen.listRptStories.getAdapter().getCount();
    }

    @Test
    public void theScopeChoosesTitlesTextsOrBoth() {
        frmSearch screen = open();
        // "المسجد" stands in two titles and in the text of a third record.
        assertEquals(3, search(screen, 0, "المسجد"));
        // lblResult shows the LResultCount label followed directly by the count.
        assertEquals(string(R.string.LResultCount) + "3", screen.lblResult.getText().toString());
        assertEquals(2, search(screen, 1, "المسجد"));
        assertEquals(1, search(screen, 2, "المسجد"));
        assertEquals(string(R.string.LResultCount) + "1", screen.lblResult.getText().toString());
    }

    @Test
    public void smartSearchFindsAWordTypedWithAnotherLetterVariant() {
        frmSearch screen = open();
        // Without smart matching, this spelling finds nothing; with it ticked, the same word finds
        // one record.
        assertEquals(0, search(screen, 0, "اسالك"));
        screen.chkSmart.performClick();
        assertEquals(1, search(screen, 0, "اسالك"));
    }

    @Test
    public void matchAsksForTheWordStandingWhole() {
        launchMain();
        clssDbQueryData data = new clssDbQueryData(org.robolectric.RuntimeEnvironment.getApplication());
        // "سجد" stands only inside "المسجد": found as a part, never as a whole word.
        assertEquals(0, data.getDataListSearchMainSmart2(2, "سجد", true, false, true).size());
        // The first flag after the word asks for whole words: "سجد" with it off matches inside
        // "المسجد" in all three records, and the whole title word "المسجد" with it on finds the
        // two titles.
        assertEquals(3, data.getDataListSearchMainSmart2(0, "سجد", false, false, true).size());
        assertEquals(2, data.getDataListSearchMainSmart2(1, "المسجد", true, false, true).size());
    }

    @Test
    public void aBlankWordShowsTheErrorAndKeepsTheResults() {
        frmSearch screen = open();
        search(screen, 0, "المسجد");
        String before = screen.lblResult.getText().toString();
        // A word of spaces counts as empty, so the search is refused and the adapter keeps the
        // three earlier hits.
        assertEquals(3, search(screen, 0, "   "));
        // The error dialog carries both the LSearchEmpty text and the LError text, and the result
        // label is left as it was.
        dialogText(latestDialog(), string(R.string.LSearchEmpty));
        dialogText(latestDialog(), string(R.string.LError));
        assertEquals(before, screen.lblResult.getText().toString());
    }

    @Test
    public void aHitOpensTheReaderInSearchModeOnIt() {
        frmSearch screen = open();
        search(screen, 2, "المسجد");
        View first = screen.listRptStories.getAdapter().getView(0, null, screen.listRptStories);
        // Search result rows hide the star button.
        assertEquals(View.GONE, first.findViewById(R.id.btnIndex).getVisibility());
        frmBrowsingPager pager = clickAndStart(screen, first.findViewById(R.id.linControls), frmBrowsingPager.class).get();

        // The reader opened from a hit pages over the hits only: one hit gives "1/1" and "1/1" in
        // the count.
        assertEquals("1/1", pager.textToolBar.getText().toString());
        assertEquals(View.VISIBLE, pager.LayoutSearch.getVisibility());
        // The search bar is shown but its input is hidden, since the word comes from the search
        // screen.
        assertEquals(View.GONE, pager.LayoutSearchEditText.getVisibility());
        assertEquals(string(R.string.LResultCount) + "1/1", pager.textCount.getText().toString());
        Spanned text = (Spanned) pager.lblTextDataPage.getText();
        ForegroundColorSpan[] hits = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        // The text has exactly one coloured span, and its span text without diacritics is the
        // searched word.
        assertEquals(1, hits.length);
        assertEquals("المسجد", plain(text.subSequence(text.getSpanStart(hits[0]), text.getSpanEnd(hits[0])).toString()));
    }
}
