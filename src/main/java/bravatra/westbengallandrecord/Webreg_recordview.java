/*
 * Shows one page, whose address comes from the url extra, in a WebView kept hidden behind a
 * progress bar until a page finishes loading. A banner ad loads once the Mobile Ads SDK has
 * initialized through AdsSetup, and it is hidden if loading fails. Links followed on the page stay
 * inside this WebView, and cached copies of pages are used before the network.
 */
package bravatra.westbengallandrecord;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import app.callbacks.AdsSetup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class Webreg_recordview extends AppCompatActivity {
        public WebView webView;
        public String url;
        public ProgressBar progressBar;
        public AdView adView;

    //On Create Activity, load the link in internal Webview
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webreg_recordview);
        Intent intent=getIntent();
        // Null if the extra is missing; Webreg sets it for every card.
        url=intent.getStringExtra("url");           //Get Url as Intent Extra
        adView=findViewById(R.id.add);

        AdsSetup.initialize(Webreg_recordview.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                //Mobile Ads initialized: load the banner ad
                initializationStatus.getAdapterStatusMap();
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);    //Load Ads
            }
        });

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                adView.setVisibility(View.GONE);            //Make add view invisible if add load fails
            }
        });

        progressBar=findViewById(R.id.pgb);
        webView=findViewById(R.id.wbv);
        // Kept hidden until onPageFinished, so the user sees the progress bar instead of a partly
        // drawn page.
        webView.setVisibility(View.INVISIBLE);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setLoadWithOverviewMode(true);

        //Set webview properties for smooth loading

        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setTextZoom(100);              
        // A cached copy is used whenever one exists, even if it has expired; the network is tried
        // only when there is none.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.setWebViewClient(new WebViewClient() {

            //Keep all navigation inside this WebView
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning false lets this WebView load the request itself instead of handing it
                // to another app. The TargetApi mark is there because this overload, which takes a
                // WebResourceRequest, exists only from API 21.
                return false;
            }



            //Make webview visible only when page finshes loading
            @Override
            public void onPageFinished(WebView view, String pageUrl) {
                // This fires for every finished page, so later navigations only set the same
                // visibility again.
                webView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }
        });

        webView.loadUrl(url);

    }
}
