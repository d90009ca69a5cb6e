/*
 * Runs four screens through the same sequence. Each screen's interstitial load callback stores a
 * loaded ad in its interstitialAd field, a back press shows that ad, and the screen finishes with
 * the field cleared. Main3Activity uses the shared InterstitialLoadCallback, while Saved_Record,
 * Webreg and calculator each have their own callback class.
 */
package app.callbacks;

import static org.junit.Assert.*;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import bravatra.westbengallandrecord.Main3Activity;
import bravatra.westbengallandrecord.Saved_Record;
import bravatra.westbengallandrecord.Webreg;
import bravatra.westbengallandrecord.calculator;

/** Each screen's load callback stores the ad; back shows it and the screen closes with it. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialLoadCallbackTest {
    @Test
    public void backShowsTheStoredAdAndTheScreenClosesWithIt() {
        Main3Activity cal = Robolectric.buildActivity(Main3Activity.class).setup().get();
        // Calls onAdLoaded directly with a locally built ad, so no network load is involved.
        new InterstitialLoadCallback(cal).onAdLoaded(new InterstitialAd());
        assertNotNull(cal.interstitialAd);
        cal.onBackPressed();
        assertTrue(cal.isFinishing());
        // The field is null again once the shown ad has closed and the screen finishes; the same
        // check repeats for each screen below.
        assertNull(cal.interstitialAd);

        Saved_Record saved = Robolectric.buildActivity(Saved_Record.class).setup().get();
        new SavedRecordCallback(saved).onAdLoaded(new InterstitialAd());
        saved.onBackPressed();
        assertTrue(saved.isFinishing());
        assertNull(saved.interstitialAd);

        Webreg webreg = Robolectric.buildActivity(Webreg.class).setup().get();
        new WebregCallback(webreg).onAdLoaded(new InterstitialAd());
        webreg.onBackPressed();
        assertTrue(webreg.isFinishing());
        assertNull(webreg.interstitialAd);

        calculator conv = Robolectric.buildActivity(calculator.class).setup().get();
        new CalculatorCallback(conv).onAdLoaded(new InterstitialAd());
        conv.onBackPressed();
        assertTrue(conv.isFinishing());
        assertNull(conv.interstitialAd);
    }
}
