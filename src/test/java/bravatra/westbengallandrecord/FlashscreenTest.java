/*
 * Checks Flashscreen's launch. It hides the action bar and sets the static home and refresh URLs
 * in AdsSetup at once. After a delay of at most 500 ms it starts MainActivity and finishes itself.
 */
package bravatra.westbengallandrecord;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.callbacks.AdsSetup;

@RunWith(RobolectricTestRunner.class)
public class FlashscreenTest {
    @Test
    public void launchHidesActionBarSetsUrlsThenOpensHome() {
        Flashscreen activity = Robolectric.buildActivity(Flashscreen.class).setup().get();
        assertFalse(activity.getSupportActionBar().isShowing());
        assertEquals("https://bravatra.gov.in/BravaTra/Home.action", AdsSetup.homeUrl);
        assertEquals(activity.getString(R.string.call_jstm), AdsSetup.refreshUrl);
        // Right after setup nothing has started, so the splash is visible until the delay runs
        // out.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Advancing 500 ms of virtual time runs the posted start of the home screen.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
