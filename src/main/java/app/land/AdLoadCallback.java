package app.land;

import bravatra.westbengallandrecord.appservice.Daag_Khatiyan_Activity;

/**
 * Stores a loaded ad on the activity and attaches AdDismissCallback to it. A load failure leaves
 * the field null.
 */
public class AdLoadCallback extends d.b.b.a.a.x.b_2 {

    public final Daag_Khatiyan_Activity activity;

    public AdLoadCallback(Daag_Khatiyan_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void a(d.b.b.a.a.k loadAdError) {
        this.activity.interstitialAd = null;
    }

    @Override
    public void b(Object loadedAd) {
        d.b.b.a.a.x.a_2 ad = (d.b.b.a.a.x.a_2) loadedAd;
        activity.interstitialAd = ad;
        ad.b(new AdDismissCallback(this));
    }
}
