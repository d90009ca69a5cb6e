/*
 * Binds ScreenAdLoadCallback to Webreg. store writes its interstitialAd field, and the inherited
 * goOn finishes the screen once the ad is dismissed.
 */
package app.callbacks;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import bravatra.westbengallandrecord.Webreg;

/**
 * Stores the loaded interstitial of Webreg. Back hands off to it, so the screen closes when it
 * closes. A load failure leaves the field null.
 */
public class WebregCallback extends ScreenAdLoadCallback {
    public final Webreg activity;

    public WebregCallback(Webreg activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void store(InterstitialAd ad) {
        activity.interstitialAd = ad;
    }
}
