/*
 * Tests Daag_Khatiyan_Activity against a LandService that serves stubs/landservice/land_data.json.
 * Before each test the service's base URL is written to the "v_choice" preferences under
 * service_url, where the activity is expected to find it. The service is stopped after each test.
 * The static helpers start, await, pointAt and text are shared with Daag_ifoTest. Searches run off
 * the main thread, so each wait sleeps briefly and then idles the main looper until a condition
 * holds.
 */
package bravatra.westbengallandrecord.appservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import bravatra.westbengallandrecord.R;

import java.util.function.BooleanSupplier;

import landservice.LandService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Plot and khatian searches on the land-record service stand-in. */
@RunWith(RobolectricTestRunner.class)
public class Daag_Khatiyan_ActivityTest {

    /**
     * Static and reassigned by the retry test, so stopService always stops whichever service is
     * current.
     */
    static LandService service;

    @Before
    public void startService() throws Exception {
        // Because it is created with 0, the port is read back through port() rather than fixed in
        // the test.
        service = new LandService(0, "stubs/landservice/land_data.json");
        pointAt(service.port() + "/");
    }

    @After
    public void stopService() {
        service.stop();
    }

    static void pointAt(Object portAndPath) {
        RuntimeEnvironment.getApplication().getSharedPreferences("v_choice", 0).edit()
                .putString("service_url", "http://127.0.0.1:" + portAndPath).commit();
    }

    /** Lets the AsyncTasks run on their threads and their results reach the main looper. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 100 rounds of 30 ms, about three seconds. After that the assertion fails the test.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(30);
            // Idling delivers results that the background threads posted to the main looper.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static String text(RecyclerView list, int row, int id) {
        // The measure and layout bind the rows so getChildAt finds them. A child index equals the
        // adapter position only while every row fits in the 2000 px and nothing has scrolled.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    static Daag_Khatiyan_Activity start() {
        // IntentCode joins the district, block and mouza codes, here 13, 001 and 011, as
        // dist_block_mouza_choice builds them.
        Intent intent = new Intent().putExtra("IntentCode", "13001011").putExtra("MouzaName", "[011]বাঁশবেড়িয়া");
        Daag_Khatiyan_Activity a = Robolectric.buildActivity(Daag_Khatiyan_Activity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    static void search(Daag_Khatiyan_Activity a, int input, String number, int button) {
        ((EditText) a.findViewById(input)).setText(number);
        a.findViewById(button).performClick();
    }

    static int rows(Daag_Khatiyan_Activity a) {
        // -1 for "no adapter yet" keeps it apart from an empty result, so waiting for a row count
        // cannot pass before an answer arrives.
        return a.recyclerView.getAdapter() == null ? -1 : a.recyclerView.getAdapter().getItemCount();
    }

    @Test
    public void plotNumberListsOwnersAndPossessors() throws Exception {
        Daag_Khatiyan_Activity a = start();
        assertEquals("[011]বাঁশবেড়িয়া", ((TextView) a.findViewById(R.id.mouza_name)).getText().toString());
        search(a, R.id.plot_no1, "101", R.id.search_plot);
        // The possessors button becoming visible is the signal that the plot search has finished.
        await(() -> a.possessorsButton.getVisibility() == View.VISIBLE);
        assertEquals(2, rows(a));
        assertEquals("রামপ্রসাদ ঘোষ", text(a.recyclerView, 0, R.id.owner_name));
        // Share areas are shown with four decimals.
        assertEquals("0.2100", text(a.recyclerView, 1, R.id.khatiyan_share_area));

        a.possessorsButton.performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        // The possessors list is in a dialog, so it is looked up in the latest dialog and not in
        // the activity.
        RecyclerView possessors = popup.findViewById(R.id.recyclerview1);
        assertEquals(1, possessors.getAdapter().getItemCount());
        assertEquals("গোপাল মণ্ডল", text(possessors, 0, R.id.tn));
    }

    @Test
    public void khatianNumberListsOwners() throws Exception {
        Daag_Khatiyan_Activity a = start();
        search(a, R.id.khatian_no1, "27", R.id.search_khatian);
        await(() -> rows(a) == 1);
        assertEquals("আনোয়ারা বিবি", text(a.recyclerView, 0, R.id.owner_name));
        assertEquals("27", text(a.recyclerView, 0, R.id.khatiyan_no));
        assertEquals("0.0500", text(a.recyclerView, 0, R.id.khatiyan_share_area));
    }

    @Test
    public void emptyNumberSetsTheFieldError() {
        Daag_Khatiyan_Activity a = start();
        // A single space counts as empty input.
        search(a, R.id.plot_no1, " ", R.id.search_plot);
        assertEquals("Please Enter value", ((EditText) a.findViewById(R.id.plot_no1)).getError().toString());
        // No progress dialog was created, so no request was sent.
        assertNull(a.progressDialog);
    }

    @Test
    public void serviceDownShowsRetryAndRetryAsksAgain() throws Exception {
        // Stopping the service before the search makes the first request fail.
        service.stop();
        Daag_Khatiyan_Activity a = start();
        search(a, R.id.khatian_no1, "12", R.id.search_khatian);
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog retry = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Retry", retry.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

        // The new service may have a different port, so the preference is updated before Retry.
        // The test therefore expects each request to read the URL again.
        service = new LandService(0, "stubs/landservice/land_data.json");
        pointAt(service.port() + "/");
        retry.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> rows(a) == 2);
    }

    @Test
    public void backShowsLoadedInterstitialElseCloses() {
        Daag_Khatiyan_Activity a = start();
        // With no interstitial loaded, back simply finishes.
        a.onBackPressed();
        assertTrue(a.isFinishing());

        Daag_Khatiyan_Activity b = start();
        // onAdLoaded stores the ad on the activity. Back must then use it, clear it, and still
        // finish.
        new app.land.AdLoadCallback(b).onAdLoaded(new com.google.android.gms.ads.interstitial.InterstitialAd());
        assertNotNull(b.interstitialAd);
        b.onBackPressed();
        assertNull(b.interstitialAd);
        assertTrue(b.isFinishing());
    }
}
