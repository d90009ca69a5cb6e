/* Stand-in for the Google Mobile Ads SDK's full-screen ad callback (no package registry serves the SDK). */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    /**
     * Only two callbacks exist here, whereas the SDK also has onAdShowedFullScreenContent.
     */
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
