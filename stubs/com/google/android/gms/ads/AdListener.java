/* Stand-in for the Google Mobile Ads SDK's banner listener (no package registry serves the SDK). */
package com.google.android.gms.ads;

/**
 * Only the failure callback exists here, whereas the SDK's AdListener also has onAdLoaded,
 * onAdOpened and onAdClosed.
 */
public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
