package app.callbacks;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import bravatra.westbengallandrecord.Main3Activity;

/**
 * Stores the loaded interstitial of Main3Activity. Back hands off to it, so the screen closes when it
 * closes. A load failure leaves the field null.
 */
public class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final Main3Activity activity;

    public InterstitialLoadCallback(Main3Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        activity.interstitialAd = ad;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                activity.interstitialAd = null;
                activity.finish();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                activity.interstitialAd = null;
            }
        });
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        activity.interstitialAd = null;
    }
}
