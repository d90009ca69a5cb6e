/*
 * Stand-in for the Google Mobile Ads SDK's interstitial (no package registry serves the SDK). A load
 * never fills: it reports "no fill" on the main looper. Only a test's own call hands an ad in; showing
 * it ends at once, as if the user closed it.
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class InterstitialAd {
    private FullScreenContentCallback fullScreenContentCallback;

    public static void load(Context context, String adUnitId, AdRequest adRequest,
                            final InterstitialAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loadCallback.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill."));
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback fullScreenContentCallback) {
        this.fullScreenContentCallback = fullScreenContentCallback;
    }

    public void show(Activity activity) {
        if (fullScreenContentCallback != null) {
            // Dismissal fires synchronously inside show(), with no onAdShowedFullScreenContent
            // call first, whereas the SDK displays the ad and reports showing before dismissal.
            fullScreenContentCallback.onAdDismissedFullScreenContent();
        }
    }
}
