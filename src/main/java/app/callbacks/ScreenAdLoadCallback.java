/*
 * Base class for the per-screen interstitial load callbacks; subclasses supply store and may
 * replace goOn. onAdLoaded stores the ad and attaches a full-screen callback. Dismissal clears the
 * field and then runs goOn, while a failed show or a failed load only clears it.
 */
package app.callbacks;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * What the screens' interstitial load callbacks share: a loaded ad is stored on the screen and a
 * failed one clears it. The screen hands off to a stored ad, so when the ad closes the screen goes
 * on; by default it closes, as back handed off to the ad.
 */
public abstract class ScreenAdLoadCallback extends InterstitialAdLoadCallback {
    public final Activity screen;

    public ScreenAdLoadCallback(Activity screen) {
        this.screen = screen;
    }

    /**
     * Sets the screen's interstitialAd field.
     */
    public abstract void store(InterstitialAd ad);

    /**
     * The default next step after a dismissed ad. Screens where the ad comes before navigation
     * rather than before Back override it.
     */
    public void goOn() {
        screen.finish();
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        store(ad);
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // The field is cleared before goOn because an interstitial object shows only once,
                // and a stale reference must not be handed off again.
                store(null);
                goOn();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // The screen is not closed here, so the next hand-off finds null and the screen
                // takes its own path.
                store(null);
            }
        });
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        store(null);
    }
}
