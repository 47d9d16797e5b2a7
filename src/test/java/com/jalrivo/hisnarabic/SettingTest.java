/*
 * Robolectric tests of the settings screen, frmSetting: font, text size, diacritics and
 * references. Each setting is checked in the live preview, in the clssDbQueryGlobal value that
 * stores it, and in the index and reader screens opened afterwards. open() sets the static main,
 * and indexHead() and browse() click buttons on it, so open() must run first in each test. Changes
 * go through the widgets (selection, click, seek bar listener) so that the screen's own handlers
 * store them.
 */
package com.jalrivo.hisnarabic;

import static com.jalrivo.hisnarabic.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    private static MainActivity main;

    private static frmSetting open() {
        main = launchMain();
        return clickAndStart(main, main.findViewById(R.id.btnSetting), frmSetting.class).get();
    }

    private static String sample(frmSetting setting) {
        return setting.textBlockSampleReview.getText().toString();
    }

    private static TextView indexHead() {
        frmIndex index = clickAndStart(main, main.findViewById(R.id.btnIndex), frmIndex.class).get();
        ListAdapter adapter = index.listRptStories.getAdapter();
        return (TextView) adapter.getView(0, null, index.listRptStories).findViewById(R.id.textHead);
    }

    private static frmBrowsingPager browse() {
        return clickAndStart(main, main.findViewById(R.id.btnBrowse), frmBrowsingPager.class).get();
    }

    @Test
    public void theScreenOpensWithTheStoredChoices() {
        frmSetting setting = open();
        // Spinner items carry the font path as their value, and the stored default is
        // clssFixed.strDefaultFont.
        assertEquals(clssFixed.strDefaultFont, ((clssSpinnerItems) setting.comFont.getSelectedItem()).getValue());
        assertEquals(clssDbQueryGlobal.globFontBrowsingSize.getValue().intValue(), setting.seekBarFontSize.getProgress());
        assertTrue(setting.checkBoxTashkel.isChecked());
        assertTrue(setting.checkBoxRefrence.isChecked());
        // The preview is the diacritics sample plus " 1"; the " 1" drops when references are off.
        assertEquals(string(R.string.LFontSampleTashkeel) + " 1", sample(setting));
    }

    @Test
    public void aChosenFontChangesThePreviewAndIsKept() {
        frmSetting setting = open();
        Typeface before = setting.textBlockSampleReview.getTypeface();
        // Position 4 is the Aljazeera font, and selecting it stores its asset path at once.
        setting.comFont.setSelection(4);
        idle();
        assertEquals("fonts/Aljazeera.ttf", clssDbQueryGlobal.globFontType.getValue());
        assertNotSame(before, setting.textBlockSampleReview.getTypeface());
        // The preview takes the Typeface held in clssFixed.fontSetting.
        assertSame(clssFixed.fontSetting, setting.textBlockSampleReview.getTypeface());

        frmSetting again = clickAndStart(main, main.findViewById(R.id.btnSetting), frmSetting.class).get();
        // Settings opened again show the stored choice at position 4.
        assertEquals(4, again.comFont.getSelectedItemPosition());
    }

    @Test
    public void withoutDiacriticsThePreviewIndexAndReaderShowPlainText() {
        frmSetting setting = open();
        // Unticking diacritics stores false and switches the preview to the plain sample.
        setting.checkBoxTashkel.performClick();
        assertFalse(clssDbQueryGlobal.globTashkel.getValue());
        assertEquals(string(R.string.LFontSample) + " 1", sample(setting));

        clssDbColsData first = clssFixed.listBroswe.get(0);
        // HeadData1 is the title without diacritics, shown in both the index and the reader.
        assertEquals(first.HeadData1, indexHead().getText().toString());
        frmBrowsingPager pager = browse();
        assertEquals(first.HeadData1, pager.txtHeadPage.getText().toString());
        // Only the first ten characters of the record text are compared with the start of the
        // reader text.
        assertTrue(pager.lblTextDataPage.getText().toString().startsWith(first.TextData.substring(0, 10)));
    }

    @Test
    public void withoutReferencesThePreviewAndReaderDropThem() {
        frmSetting setting = open();
        setting.checkBoxRefrence.performClick();
        assertFalse(clssDbQueryGlobal.globShowRefrence.getValue());
        assertEquals(string(R.string.LFontSampleTashkeel), sample(setting));
        // With references off, the reader's note area is empty.
        assertEquals("", browse().lblNotePage.getText().toString());
    }

    @Test
    public void aNewSizeAfterTheDragIsUsedEverywhere() {
        frmSetting setting = open();
        float scale = setting.getResources().getDisplayMetrics().scaledDensity;
        // Setting the progress alone leaves the preview at 24 sp. Only onStopTrackingTouch applies
        // the new size.
        setting.seekBarFontSize.setProgress(31);
        assertEquals(24 * scale, setting.textBlockSampleReview.getTextSize(), 0.01f);
        shadowOf(setting.seekBarFontSize).getOnSeekBarChangeListener().onStopTrackingTouch(setting.seekBarFontSize);
        // Text size in pixels is sp times scaledDensity: 31 sp at a density of 2 gives 62 px.
        float px = 31 * scale;
        assertEquals(px, setting.textBlockSampleReview.getTextSize(), 0.01f);
        assertEquals(31, clssDbQueryGlobal.globFontBrowsingSize.getValue().intValue());
        // The index and the reader, opened after the drag, use the same size.
        assertEquals(px, indexHead().getTextSize(), 0.01f);
        assertEquals(px, browse().txtHeadPage.getTextSize(), 0.01f);
    }
}
