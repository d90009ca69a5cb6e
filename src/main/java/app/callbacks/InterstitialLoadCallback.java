/*
 * Ties the shared interstitial handling of ScreenAdLoadCallback to Main3Activity. store writes its
 * interstitialAd field, and the inherited goOn finishes the screen once the ad is dismissed.
 */
package app.callbacks;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import bravatra.westbengallandrecord.Main3Activity;

/**
 * Stores the loaded interstitial of Main3Activity. Back hands off to it, so the screen closes when it
 * closes. A load failure leaves the field null.
 */
public class InterstitialLoadCallback extends ScreenAdLoadCallback {
    public final Main3Activity activity;

    public InterstitialLoadCallback(Main3Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void store(InterstitialAd ad) {
        // Also called with null after dismissal, a failed show or a failed load, which clears the
        // field.
        activity.interstitialAd = ad;
    }
}
