package bravatra.westbengallandrecord;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.cardview.widget.CardView;

import b.b.c.h;

import app.callbacks.WebregCallback;
import app.callbacks.AdsSetup;

import com.google.android.gms.ads.AdView;

import d.b.b.a.a.e_2;
import d.b.b.a.a.k;
import d.b.b.a.a.v.c_2;

/**
 * Menu of registration-site services. Each card opens Webreg_recordview with its own page address.
 */
public class Webreg extends h {
    public CardView flatMarketValueCard, landMarketValueCard, stampFeeCard, regByNameCard, regByTranscCard, deedStatusCard;
    /**
     * Both index searches carry SearchingFrom=WS in the query string.
     */
    public String landRecordUrl="https://wbregistration.gov.in/mobile/m_mv_land.aspx", flatRecordUrl="https://wbregistration.gov.in/mobile/m_mv_aprt.aspx", deedStatusUrl="https://wbregistration.gov.in/mobile/m_status_of_deed.aspx", indexByNameUrl="https://wbregistration.gov.in/mobile/m_index_search_by_name.aspx?SearchingFrom=WS", indexByPropertyUrl="https://wbregistration.gov.in/mobile/m_index_search_by_property.aspx?SearchingFrom=WS", stampFeeUrl="https://wbregistration.gov.in/mobile/m_sd_fee_calculator.aspx";
    public d.b.b.a.a.x.a_2 interstitialAd;
    public AdView adView;

    @Override
    public void onBackPressed() {
        // Once interstitialAd is set, back is handed to it instead of closing. Until then, back
        // just finishes.
        if(interstitialAd!=null)
         interstitialAd.d(Webreg.this);
        else
            finish();
    }

    //On Create activity
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webreg);
        flatMarketValueCard=findViewById(R.id.flat_mrkt_value);
        landMarketValueCard=findViewById(R.id.land_mrkt_value);
        stampFeeCard=findViewById(R.id.stamp_fee);
        regByNameCard=findViewById(R.id.reg_by_name);
        regByTranscCard=findViewById(R.id.reg_by_transc);
        deedStatusCard=findViewById(R.id.deed_status);
        adView=findViewById(R.id.add);

        // Both ad requests are made only inside this callback, after initialization has completed.
        AdsSetup.b(Webreg.this, new c_2() {
            @Override
            public void a(d.b.b.a.a.v.b_2 initializationStatus) {
                //Mobile Ads initialized: load banner and interstitial ads
                initializationStatus.a();
                e_2.a_2 builder = new e_2.a_2();
                e_2 adRequest = new e_2(builder);
                adView.a(adRequest);    //Load Ads
                String interstialAdId=getString(R.string.intertial);
                e_2.a_2 builder2 = new e_2.a_2();
                // The result goes to WebregCallback. interstitialAd stays null until assigned, so
                // back closes the screen directly.
                d.b.b.a.a.x.a_2.a(Webreg.this, interstialAdId, new e_2(builder2), new WebregCallback(Webreg.this));

            }
        });

        // GONE rather than INVISIBLE frees the banner's layout space when loading fails.
        adView.setAdListener(new d.b.b.a.a.c_2() {
            @Override
            public void c(k adError) {
                adView.setVisibility(View.GONE);            //Make add view invisible if add load fails
            }
        });

        //On click operations of all card views

        landMarketValueCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The key "url" must match the one Webreg_recordview reads.
                Intent intent=new Intent(Webreg.this, Webreg_recordview.class);
                intent.putExtra("url", landRecordUrl);
                startActivity(intent);
            }
        });

        flatMarketValueCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Webreg.this, Webreg_recordview.class);
                intent.putExtra("url", flatRecordUrl);          //Pass Url as Intent Extra : Each Url for each page 
                startActivity(intent);
            }
        });

        stampFeeCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Webreg.this, Webreg_recordview.class);
                intent.putExtra("url", stampFeeUrl);
                startActivity(intent);
            }
        });

        deedStatusCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Webreg.this, Webreg_recordview.class);
                intent.putExtra("url", deedStatusUrl);
                startActivity(intent);
            }
        });

        regByNameCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Webreg.this, Webreg_recordview.class);
                intent.putExtra("url", indexByNameUrl);
                startActivity(intent);
            }
        });

        regByTranscCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Webreg.this, Webreg_recordview.class);
                intent.putExtra("url", indexByPropertyUrl);
                startActivity(intent);
            }
        });

    }
}
