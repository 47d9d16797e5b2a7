/*
 * Robolectric tests of the main menu activity: the first-launch load of the bundled XML asset into
 * the database, the reload when the stored version code differs, the menu buttons, the rate prompt
 * shown on a launch count, and the about screen. Expected record counts come from the asset itself
 * through countInAsset, so the tests follow the content rather than fixed numbers. Several tests
 * call launchMain repeatedly. The launch counter and version code kept in clssDbQueryGlobal carry
 * over between those launches, and the rate and version tests depend on that.
 */
package com.jalrivo.hisnarabic;

import static com.jalrivo.hisnarabic.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Counts a literal tag by splitting on it. A limit of -1 keeps trailing empty pieces, so n
     * occurrences give n+1 pieces: "<a>x<a>" splits into "", "x", "", and 3 - 1 = 2.
     */
    private static int countInAsset(String tag) throws Exception {
        InputStream stream = RuntimeEnvironment.getApplication().getAssets().open(clssFixed.GlobFileName);
        // The "\\A" delimiter matches only at the start of input, so next() returns the whole
        // asset as one token.
        String xml = new Scanner(stream, "UTF-8").useDelimiter("\\A").next();
        stream.close();
        return xml.split(tag, -1).length - 1;
    }

    @Test
    public void firstLaunchFillsTheDatabaseAndShowsTheMenu() throws Exception {
        MainActivity main = launchMain();
        Context app = RuntimeEnvironment.getApplication();

        // The database holds one data row per <DataTable> element and one reference per <Note>
        // element.
        assertEquals(countInAsset("<DataTable>"), new clssDbQueryData(app).getDataCount());
        assertEquals(countInAsset("<Note>"), new clssDbQueryReference(app).getReferenceCount());
        assertEquals(countInAsset("<DataTable>"), clssFixed.intMax.intValue());

        int[] ids = {R.id.btnBrowse, R.id.btnIndex, R.id.btnFav, R.id.btnSearch, R.id.btnSetting, R.id.btnAbout};
        int[] labels = {R.string.LBrowse, R.string.LIndex, R.string.LFav, R.string.LSearch, R.string.LSetting, R.string.LAbout};
        for (int i = 0; i < ids.length; i++) {
            Button button = main.findViewById(ids[i]);
            assertEquals(string(labels[i]), button.getText().toString());
            // assertSame checks that every button uses the very Typeface object held in
            // clssFixed.font1.
            assertSame(clssFixed.font1, button.getTypeface());
        }
        assertNotNull(clssFixed.font1);
    }

    @Test
    public void aNewVersionCodeReloadsTheContentAndTheSameOneKeepsIt() throws Exception {
        launchMain();
        Context app = RuntimeEnvironment.getApplication();
        // A favourite mark serves as a marker: it survives a launch that keeps the rows and
        // vanishes when they are reloaded.
        new clssDbQueryData(app).update(1, true);

        launchMain();
        assertTrue("same version: rows kept", new clssDbQueryData(app).IsFavIdExist(1));

        // A stored version code other than the expected one forces a reload on the next launch,
        // after which the stored code is 4.
        clssDbQueryGlobal.globVersionCode.setValue(3);
        launchMain();
        assertFalse("other version: rows reloaded", new clssDbQueryData(app).IsFavIdExist(1));
        assertEquals(countInAsset("<DataTable>"), new clssDbQueryData(app).getDataCount());
        assertEquals(4, clssDbQueryGlobal.globVersionCode.getValue().intValue());
    }

    /** Launches MainActivity n times and returns the rate prompt of the last launch, if any. */
    private static AlertDialog launchTimes(int n) {
        // dialog is set only when latestDialog changes during a launch, so a prompt from an
        // earlier launch is not reported again.
        AlertDialog dialog = null;
        for (int i = 0; i < n; i++) {
            AlertDialog before = latestDialog();
            launchMain();
            dialog = latestDialog() != before ? latestDialog() : null;
        }
        return dialog;
    }

    @Test
    public void rateNowOnTheFourthLaunchOpensTheStoreAndStopsThePrompt() {
        // The first three launches show no prompt, and the fourth shows it.
        assertNull(launchTimes(3));
        AlertDialog prompt = launchTimes(1);
        assertNotNull(prompt);
        assertTrue(prompt.isShowing());

        clickDialogText(prompt, string(R.string.LRateNow));
        // Rate now starts a VIEW intent on the market URI of the app's package and closes the
        // prompt.
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.jalrivo.hisnarabic", store.getDataString());
        assertFalse(prompt.isShowing());
        // After rating, eight more launches bring no prompt.
        assertNull(launchTimes(8));
    }

    @Test
    public void laterClosesThePromptAndItComesBackRejectStopsIt() {
        AlertDialog prompt = launchTimes(4);
        clickDialogText(prompt, string(R.string.LRateLater));
        assertFalse(prompt.isShowing());
        // Later only closes the prompt and starts no activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // After Later, the count runs again: three quiet launches, then the prompt on the fourth.
        assertNull(launchTimes(3));
        prompt = launchTimes(1);
        assertNotNull(prompt);
        clickDialogText(prompt, string(R.string.LRateReject));
        assertFalse(prompt.isShowing());
        assertNull(launchTimes(8));
    }

    @Test
    public void withoutANetworkThePromptWaitsAndTheCountGoesOn() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline.
        shadowOf(manager).setActiveNetworkInfo(null);
        // The prompt stays away for five launches, yet the counter still reaches 5.
        assertNull(launchTimes(5));
        assertEquals(5, clssDbQueryGlobal.globRateCount.getValue().intValue());
    }

    @Test
    public void aboutShowsTheNameAndTheVersion() {
        MainActivity main = launchMain();
        frmAbout about = clickAndStart(main, main.findViewById(R.id.btnAbout), frmAbout.class).get();

        assertEquals(string(R.string.app_name), ((TextView) about.findViewById(R.id.TextAbout1)).getText().toString());
        // The version line is the LAbout7 label, a space, and "1.4".
        assertEquals(string(R.string.LAbout7) + " 1.4", ((TextView) about.findViewById(R.id.TextAbout6)).getText().toString());
        assertEquals(string(R.string.LAbout2), ((TextView) about.findViewById(R.id.TextAbout2)).getText().toString());
    }
}
