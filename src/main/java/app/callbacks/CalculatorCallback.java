/*
 * Binds the shared interstitial load-and-dismiss handling of ScreenAdLoadCallback to the
 * calculator screen. store writes that screen's interstitialAd field, and the inherited goOn
 * finishes the screen after the ad is dismissed.
 */
package app.callbacks;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import bravatra.westbengallandrecord.calculator;

/**
 * Stores the loaded interstitial of calculator. Back hands off to it, so the screen closes when it
 * closes. A load failure leaves the field null.
 */
public class CalculatorCallback extends ScreenAdLoadCallback {
    public final calculator activity;

    public CalculatorCallback(calculator activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void store(InterstitialAd ad) {
        activity.interstitialAd = ad;
    }
}
