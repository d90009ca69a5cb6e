package app.land;

/**
 * Both callbacks drop the activity's ad reference; a() also finishes the activity.
 */
public class AdDismissCallback extends d.b.b.a.a.j {

    public final AdLoadCallback owner;

    public AdDismissCallback(AdLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
        owner.activity.interstitialAd = null;
        owner.activity.finish();
    }

    @Override
    public void b(d.b.b.a.a.a_2 ad) {
        owner.activity.interstitialAd = null;
    }
}
