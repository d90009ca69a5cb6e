/*
 * Receives the result of an interstitial ad load for the activity. A loaded ad is stored in the
 * activity's interstitialAd field and given an AdDismissCallback, and a failure clears that field.
 */
package app.land;

import bravatra.westbengallandrecord.appservice.Daag_Khatiyan_Activity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class AdLoadCallback extends InterstitialAdLoadCallback {

    public final Daag_Khatiyan_Activity activity;

    public AdLoadCallback(Daag_Khatiyan_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        this.activity.interstitialAd = null;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        activity.interstitialAd = ad;
        // Registering the callback at load time means the reference is cleared whether the ad is
        // later dismissed or fails to show.
        ad.setFullScreenContentCallback(new AdDismissCallback(this));
    }
}
