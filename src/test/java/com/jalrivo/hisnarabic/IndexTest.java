/*
 * Robolectric tests for the index list screen, frmIndex, opened from the main menu. They cover its
 * rows, the search panel that filters titles, the in-app Arabic keyboard, favourite marking, and
 * the reader reached by tapping a row. The helpers open the screen through a main-menu button and
 * read a row by asking the list's adapter for a view at a position, so no scrolling is needed. The
 * same frmIndex class shows only favourites when opened from btnFav. The favourite tests rely on
 * this: a mark stored in one step must show up in a list opened in a later step, so the step order
 * matters.
 */
package com.jalrivo.hisnarabic;

import static com.jalrivo.hisnarabic.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class IndexTest {

    /**
     * Passing R.id.btnIndex or R.id.btnFav decides whether the same activity lists every record or
     * only favourites.
     */
    private static ActivityController<frmIndex> open(int button) {
        MainActivity main = launchMain();
        return clickAndStart(main, main.findViewById(button), frmIndex.class);
    }

    /**
     * A null convertView makes the adapter inflate a new row, so each call gives an unrecycled
     * view bound to that position's data.
     */
    private static View row(frmIndex index, int position) {
        ListAdapter adapter = index.listRptStories.getAdapter();
        return adapter.getView(position, null, index.listRptStories);
    }

    /**
     * The position is zero-based, so position 2 is the third title.
     */
    private static String head(frmIndex index, int position) {
        return ((TextView) row(index, position).findViewById(R.id.textHead)).getText().toString();
    }

    @Test
    public void indexListsEveryTitleWithItsNumber() {
        frmIndex index = open(R.id.btnIndex).get();
        assertEquals(string(R.string.LIndex), ((TextView) index.findViewById(R.id.textToolBar)).getText().toString());
        // The list has one row per record, so the adapter count equals clssFixed.intMax.
        assertEquals(clssFixed.intMax.intValue(), index.listRptStories.getAdapter().getCount());
        View third = row(index, 2);
        // textSerNo shows the one-based number: position 2 gives "3".
        assertEquals("3", ((TextView) third.findViewById(R.id.textSerNo)).getText().toString());
        assertEquals(clssFixed.listBroswe.get(2).HeadDataTashkeel, head(index, 2));
    }

    @Test
    @Config(qualifiers = "h300dp")
    public void aTapOpensTheReaderThereAndBackKeepsThePlace() {
        ActivityController<frmIndex> controller = open(R.id.btnIndex);
        frmIndex index = controller.get();
        View third = row(index, 2);
        frmBrowsingPager pager = clickAndStart(index, third.findViewById(R.id.linControls), frmBrowsingPager.class).get();
        // The reader's toolbar shows "page/total" with a one-based page, so the third row gives
        // "3/" followed by intMax.
        assertEquals("3/" + clssFixed.intMax, pager.textToolBar.getText().toString());

        // The list is reset to row 0 while the activity is stopped. After the restart, the list
        // being back at row 2 shows that the activity restores the place itself and does not just
        // keep its scroll.
        controller.pause().stop();
        index.listRptStories.setSelection(0);
        controller.restart().resume();
        idle();
        assertEquals(2, index.listRptStories.getFirstVisiblePosition());
    }

    @Test
    public void theSearchPanelFiltersTitlesPlainAndSmart() {
        frmIndex index = open(R.id.btnIndex).get();
        // The search menu item toggles the panel: this call shows it, and the second call below
        // hides it.
        index.onOptionsItemSelected(new RoboMenuItem(R.id.menuSearch));
        assertEquals(View.VISIBLE, index.LayoutSearch.getVisibility());

        index.textSearch.setText("المسجد");
        // Filtering follows each text change, with no button press.
        assertEquals(2, index.listRptStories.getAdapter().getCount());

        // "اذكار" is spelled with plain alef; the title has hamza on it.
        index.textSearch.setText("اذكار");
        // Plain matching compares letters as typed, so the hamza spelling in the title does not
        // match.
        assertEquals(0, index.listRptStories.getAdapter().getCount());
        // Ticking smart matching filters the same text again at once and now finds the title.
        index.chkSmart.performClick();
        assertEquals(1, index.listRptStories.getAdapter().getCount());
        // The shown head carries diacritics, so it goes through plain() before the prefix check.
        assertTrue(plain(head(index, 0)).startsWith("أذكار"));

        index.onOptionsItemSelected(new RoboMenuItem(R.id.menuSearch));
        // Hiding the panel drops the filter, and all intMax rows return.
        assertEquals(clssFixed.intMax.intValue(), index.listRptStories.getAdapter().getCount());
    }

    @Test
    public void theArabicKeyboardTypesAndDeletesAtTheCaret() {
        frmIndex index = open(R.id.btnIndex).get();
        index.onOptionsItemSelected(new RoboMenuItem(R.id.menuSearch));
        index.btnArabicKeyboard.performClick();
        idle();
        android.app.AlertDialog keyboard = latestDialog();
        clickDialogText(keyboard, "ب");
        clickDialogText(keyboard, "س");
        assertEquals("بس", index.textSearch.getText().toString());
        // With the caret at 1, the next key is inserted between the two letters: "ب" + "ة" + "س".
        index.textSearch.setSelection(1);
        clickDialogText(keyboard, "ة");
        assertEquals("بةس", index.textSearch.getText().toString());
        // Backspace removes the character before the caret, which is the "ة" just typed.
        clickDialogText(keyboard, string(R.string.LBackSpace));
        assertEquals("بس", index.textSearch.getText().toString());
        // The keyboard dialog stays open after each key so typing can go on.
        assertTrue(keyboard.isShowing());
    }

    @Test
    public void theStarMarksAFavouriteAndUnmarkingInFavouritesDropsTheRow() {
        frmIndex index = open(R.id.btnIndex).get();
        View first = row(index, 0);
        // In an index row, the btnIndex view is the star; clicking the first row marks record id
        // 1.
        first.findViewById(R.id.btnIndex).performClick();
        assertTrue(new clssDbQueryData(index).IsFavIdExist(1));
        // Scrolled away and back, the recycled row is bound again and keeps the star.
        index.listRptStories.getAdapter().getView(0, first, index.listRptStories);
        assertEquals(R.drawable.ic_favorite_selected, shadowOf(first.findViewById(R.id.btnIndex).getBackground()).getCreatedFromResId());

        frmIndex fav = open(R.id.btnFav).get();
        assertEquals(string(R.string.LFav), ((TextView) fav.findViewById(R.id.textToolBar)).getText().toString());
        // The favourites list reads the mark just stored, so it holds one row.
        assertEquals(1, fav.listRptStories.getAdapter().getCount());
        row(fav, 0).findViewById(R.id.btnIndex).performClick();
        // Unmarking from the favourites list removes the row at once.
        assertEquals(0, fav.listRptStories.getAdapter().getCount());
        assertFalse(new clssDbQueryData(fav).IsFavIdExist(1));
    }

    @Test
    public void theReaderFromFavouritesPagesOverThemAndUnmarkingDropsThem() {
        // Launching main first fills the database before favourites are written directly.
        launchMain();
        clssDbQueryData data = new clssDbQueryData(org.robolectric.RuntimeEnvironment.getApplication());
        data.update(2, true);
        data.update(5, true);
        frmIndex fav = open(R.id.btnFav).get();
        frmBrowsingPager pager = clickAndStart(fav, row(fav, 0).findViewById(R.id.linControls), frmBrowsingPager.class).get();
        // The reader opened from favourites pages over those two records only, so it shows "1/2".
        assertEquals("1/2", pager.textToolBar.getText().toString());
        pager.onOptionsItemSelected(new RoboMenuItem(R.id.menuNext));
        assertEquals("2/2", pager.textToolBar.getText().toString());
        // Id 5 sits at index 4 of getDataList.
        assertEquals(data.getDataList().get(4).HeadDataTashkeel, pager.txtHeadPage.getText().toString());

        // Unmarking the shown page (id 5) drops it, and the reader moves to the one left: id 2, at
        // index 1.
        pager.onOptionsItemSelected(new RoboMenuItem(R.id.menuFav));
        idle();
        assertFalse(data.IsFavIdExist(5));
        assertEquals("1/1", pager.textToolBar.getText().toString());
        assertEquals(data.getDataList().get(1).HeadDataTashkeel, pager.txtHeadPage.getText().toString());

        pager.onOptionsItemSelected(new RoboMenuItem(R.id.menuFav));
        // Unmarking the last favourite leaves nothing to show, so the reader finishes and the
        // favourites list is empty.
        assertTrue(pager.isFinishing());
        assertEquals(0, data.getDataListFav2().size());
    }
}
