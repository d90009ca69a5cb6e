/*
 * Checks the rating popup that MainActivity shows about a second after launch. Its rate button
 * opens the store page and records choice 1 in the v_choice preferences, so later launches skip
 * the popup. Its later button just closes the popup and leaves the choice at 0. ShadowDialog is
 * reset between launches so that getLatestDialog reports only the new launch.
 */
package app.callbacks;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import bravatra.westbengallandrecord.MainActivity;
import bravatra.westbengallandrecord.R;

@RunWith(RobolectricTestRunner.class)
public class RatingPromptTimerTest {
    MainActivity activity;

    /**
     * Rebuilds the activity and advances the main looper by 1000 ms of virtual time so the delayed
     * popup is posted; returns null when no dialog was shown.
     */
    Dialog launchAndWait() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Reads "mychoice", which defaults to 0 when it was never written; the later-button test
     * relies on that default.
     */
    int myChoice() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("v_choice", 0).getInt("mychoice", 0);
    }

    @Test
    public void rateOpensStoreAndNeverAsksAgain() {
        Dialog popup = launchAndWait();
        assertTrue(popup.isShowing());
        popup.findViewById(R.id.rate5).performClick();
        assertFalse(popup.isShowing());
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=bravatra.westbengallandrecord", store.getDataString());
        assertEquals(1, myChoice());

        // Preferences persist within a test, so the second launch sees choice 1 and shows nothing.
        ShadowDialog.reset();
        assertNull(launchAndWait());
    }

    @Test
    public void laterJustClosesAndAsksAgainNextLaunch() {
        Dialog popup = launchAndWait();
        popup.findViewById(R.id.later).performClick();
        assertFalse(popup.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Choice 0 is what lets the next launch show the popup again.
        assertEquals(0, myChoice());

        ShadowDialog.reset();
        assertTrue(launchAndWait().isShowing());
    }
}
