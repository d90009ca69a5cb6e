/*
 * Tests MainActivity's home screen after setup with the main looper drained. Each card opens its
 * screen, a failed banner is hidden, and a loaded interstitial is shown before the plot screen
 * opens. Back opens an exit dialog with No, rate and exit buttons, and the options menu items open
 * the store, the privacy screen or a share chooser. The helpers click a view or a menu item and
 * return the next started intent; each call takes one intent off Robolectric's queue.
 */
package bravatra.westbengallandrecord;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

import app.callbacks.InterstitialLoadListener;
import bravatra.westbengallandrecord.appservice.dist_block_mouza_choice;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    static final String STORE = "http://play.google.com/store/apps/details?id=bravatra.westbengallandrecord";
    MainActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the work posted during creation, such as the banner outcome, before any test
        // inspects the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns null if the click started nothing.
     */
    Intent click(int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void cardsOpenTheirScreens() {
        assertEquals(Main2Activity.class.getName(), click(R.id.plot_btn).getComponent().getClassName());
        assertEquals(dist_block_mouza_choice.class.getName(), click(R.id.quick_search).getComponent().getClassName());
        Intent saved = click(R.id.saved_record);
        assertEquals(Saved_Record.class.getName(), saved.getComponent().getClassName());
        // The saved-records card passes sig 2 to Saved_Record.
        assertEquals(2, saved.getIntExtra("sig", 0));
        assertEquals(Main3Activity.class.getName(), click(R.id.calender).getComponent().getClassName());
        assertEquals(calculator.class.getName(), click(R.id.converter).getComponent().getClassName());
        assertEquals(Webreg.class.getName(), click(R.id.e_reg).getComponent().getClassName());
    }

    @Test
    public void failedBannerIsGoneAndPlotCardShowsLoadedInterstitialFirst() {
        assertEquals(View.GONE, activity.bannerAd.getVisibility());
        assertNull(activity.interstitialAd);

        // Feeding a loaded ad through InterstitialLoadListener fills activity.interstitialAd
        // without any network load.
        new InterstitialLoadListener(activity).onAdLoaded(new InterstitialAd());
        assertNotNull(activity.interstitialAd);
        // the stand-in's show() ends with the ad closed, which goes on to Main2Activity
        assertEquals(Main2Activity.class.getName(), click(R.id.plot_btn).getComponent().getClassName());
        // The field is cleared once the ad has closed and the plot screen has been started.
        assertNull(activity.interstitialAd);
    }

    /**
     * Presses back, clicks the given button of the newest dialog and drains the looper so the
     * click work has run. Returns the dialog so its button texts can still be read.
     */
    AlertDialog pressOnExitDialog(int which) {
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        return dialog;
    }

    @Test
    public void backShowsExitDialog() {
        AlertDialog dialog = pressOnExitDialog(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("No", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // No only closes the dialog and leaves the activity open.
        assertFalse(activity.isFinishing());

        pressOnExitDialog(DialogInterface.BUTTON_NEUTRAL);
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(STORE, rate.getDataString());
        // Rating from the exit dialog also writes mychoice 1, the same choice the rating popup
        // writes to stop asking.
        assertEquals(1, activity.getSharedPreferences("v_choice", 0).getInt("mychoice", 0));

        pressOnExitDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    /**
     * A fresh RoboMenu is filled through onCreateOptionsMenu on each call so the item ids resolve;
     * onOptionsItemSelected must return true for each handled item.
     */
    Intent menu(int id) {
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        assertTrue(activity.onOptionsItemSelected(menu.findItem(id)));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void optionsMenuItems() {
        // Update and Rate both open the same store page.
        assertEquals(STORE, menu(R.id.update).getDataString());
        assertEquals(STORE, menu(R.id.Rate).getDataString());
        assertEquals(Policy.class.getName(), menu(R.id.privacy).getComponent().getClassName());
        Intent chooser = menu(R.id.Share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Send App", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser wraps a plain-text send intent whose text is the store link.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertEquals(STORE, share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
