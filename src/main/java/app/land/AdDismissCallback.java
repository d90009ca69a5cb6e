/*
 * Clears the interstitial reference held by the activity that loaded the ad once the ad closes or
 * fails to show, so the spent ad is not shown again through that field.
 */
package app.land;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Both callbacks drop the activity's ad reference; onAdDismissedFullScreenContent() also
 * finishes the activity.
 */
public class AdDismissCallback extends FullScreenContentCallback {

    /**
     * The callback reaches the activity through owner.activity, because it is built from the load
     * callback rather than from the activity.
     */
    public final AdLoadCallback owner;

    public AdDismissCallback(AdLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        owner.activity.interstitialAd = null;
        owner.activity.finish();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError ad) {
        owner.activity.interstitialAd = null;
    }
}
