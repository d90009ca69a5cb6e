/*
 * Ties ScreenAdLoadCallback to MainActivity. The ad is stored in MainActivity's interstitialAd
 * field, and goOn is overridden so a dismissed ad leads to Main2Activity instead of finishing the
 * home screen.
 */
package app.callbacks;

import android.content.Intent;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import bravatra.westbengallandrecord.Main2Activity;
import bravatra.westbengallandrecord.MainActivity;

/**
 * Stores the home screen's loaded interstitial. The plot card hands off to it, so when it closes
 * Main2Activity opens. A load failure leaves the field null.
 */
public class InterstitialLoadListener extends ScreenAdLoadCallback {
    public final MainActivity activity;

    public InterstitialLoadListener(MainActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void store(InterstitialAd ad) {
        activity.interstitialAd = ad;
    }

    @Override
    public void goOn() {
        // Replaces the inherited finish, so MainActivity stays on the back stack below
        // Main2Activity.
        activity.startActivity(new Intent(activity.getApplicationContext(), Main2Activity.class));
    }
}
