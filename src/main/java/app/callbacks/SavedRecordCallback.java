/*
 * Binds ScreenAdLoadCallback to Saved_Record. store writes its interstitialAd field, and the
 * inherited goOn finishes the screen once the ad is dismissed.
 */
package app.callbacks;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import bravatra.westbengallandrecord.Saved_Record;

/**
 * Stores the loaded interstitial of Saved_Record. Back hands off to it, so the screen closes when it
 * closes. A load failure leaves the field null.
 */
public class SavedRecordCallback extends ScreenAdLoadCallback {
    public final Saved_Record activity;

    public SavedRecordCallback(Saved_Record activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void store(InterstitialAd ad) {
        activity.interstitialAd = ad;
    }
}
