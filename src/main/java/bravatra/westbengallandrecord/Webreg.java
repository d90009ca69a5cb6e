/*
 * Shows six cards, each of which opens Webreg_recordview with one fixed page address passed as the
 * url extra. Once the Mobile Ads SDK has initialized through AdsSetup, the activity loads a banner
 * and requests an interstitial. The interstitial's load result goes to WebregCallback, which
 * receives this activity. The banner hides itself if it fails to load. Pressing back shows the
 * interstitial when one is held, and otherwise finishes the activity.
 */
package bravatra.westbengallandrecord;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.cardview.widget.CardView;

import androidx.appcompat.app.AppCompatActivity;

import app.callbacks.WebregCallback;
import app.callbacks.AdsSetup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public class Webreg extends AppCompatActivity {
    public CardView flatMarketValueCard, landMarketValueCard, stampFeeCard, regByNameCard, regByTranscCard, deedStatusCard;
    /**
     * Each address is passed unchanged to Webreg_recordview by one card; the two index search
     * addresses carry a SearchingFrom query parameter.
     */
    public String landRecordUrl="https://wbregistration.gov.in/mobile/m_mv_land.aspx", flatRecordUrl="https://wbregistration.gov.in/mobile/m_mv_aprt.aspx", deedStatusUrl="https://wbregistration.gov.in/mobile/m_status_of_deed.aspx", indexByNameUrl="https://wbregistration.gov.in/mobile/m_index_search_by_name.aspx?SearchingFrom=WS", indexByPropertyUrl="https://wbregistration.gov.in/mobile/m_index_search_by_property.aspx?SearchingFrom=WS", stampFeeUrl="https://wbregistration.gov.in/mobile/m_sd_fee_calculator.aspx";
    /**
     * Not assigned anywhere in this class; while it is null, onBackPressed simply finishes.
     */
    public InterstitialAd interstitialAd;
    public AdView adView;

    @Override
    public void onBackPressed() {
        // When an ad is held, back only shows it and does not call finish here, so leaving the
        // screen depends on what happens after the ad.
        if(interstitialAd!=null)
         interstitialAd.show(Webreg.this);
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

        // Both ads are requested only from this callback, after initialization completes, and not
        // directly in onCreate.
        AdsSetup.initialize(Webreg.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                //Mobile Ads initialized: load banner and interstitial ads
                initializationStatus.getAdapterStatusMap();
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);    //Load Ads
                // The ad unit id comes from string resources; the load is asynchronous and its
                // outcome is handled by WebregCallback.
                String interstitialAdId=getString(R.string.intertial);
                AdRequest interstitialRequest = new AdRequest.Builder().build();
                InterstitialAd.load(Webreg.this, interstitialAdId, interstitialRequest, new WebregCallback(Webreg.this));

            }
        });

        // Only load failure is handled; a banner that loads stays visible.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                adView.setVisibility(View.GONE);            //Make add view invisible if add load fails
            }
        });

        //On click operations of all card views

        landMarketValueCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every card follows this pattern and differs only in the url extra, which
                // Webreg_recordview reads under the key url.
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
                // Although named for transactions, this card opens the search-by-property index
                // page.
                Intent intent=new Intent(Webreg.this, Webreg_recordview.class);
                intent.putExtra("url", indexByPropertyUrl);
                startActivity(intent);
            }
        });

    }
}
