/*
 * Opens the portal home page in a WebView and, once the first page has loaded, runs one scripted
 * action chosen by the sig extra. Type 1, the default, clicks the sign-up element. Type 2 calls a
 * page function, then polls every 600 ms until another element exists and clicks it.
 * autoActionDone lets the action run only once, although onPageFinished fires again for later
 * pages. Images are neither fetched nor shown, which keeps page loads light.
 */
package bravatra.westbengallandrecord;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

public class Signup_page extends AppCompatActivity {
    public WebView webView;
    public ProgressBar progressBar;
    /**
     * signupType selects the scripted action; autoActionDone goes from 0 to 1 after the first
     * finished page, so later loads only hide the progress bar.
     */
    public int signupType=0, autoActionDone=0;

    //OnCreate Activity
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup_page);
        Intent intent=getIntent();
        signupType=intent.getIntExtra("sig",1);          //Signup type no. incoming
        webView=findViewById(R.id.webv);
        progressBar=findViewById(R.id.pb);


        //Adjust WebView settings

        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setLoadWithOverviewMode(true);

        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        // Together with setBlockNetworkImage below, this stops page images from being fetched or
        // displayed.
        webView.getSettings().setLoadsImagesAutomatically(false);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setTextZoom(100);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setBlockNetworkImage(true);
        webView.getSettings().setEnableSmoothTransition(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);


        //Set custom WebViewClient to run the requested page action after loading

        webView.setWebViewClient(new WebViewClient(){
            //Once the portal has loaded, open the requested page only the first time
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
                // The flag is set after either branch, so a type other than 1 or 2 also uses up
                // the single chance, and no action runs.
                if(autoActionDone==0){
                    if(signupType==1)
                        webView.loadUrl("javascript:document.getElementById('signUp').click();");
                    else if(signupType==2) {
                        webView.loadUrl("javascript:knowYourPropertyPage();");
                        // Each 600 ms tick looks for the element clicked next on the page opened by
                        // knowYourPropertyPage(), and ticks again until the page shows it. The id
                        // must match the page exactly.
                        new CountDownTimer(600, 600) {
                            @Override
                            public void onTick(long millisUntilFinished) {

                            }

                            @Override
                            public void onFinish() {
                                // The timer keeps a reference to itself so the callback, which
                                // runs later, can restart the same timer.
                                final CountDownTimer timer = this;
                                webView.evaluateJavascript("(function(){var e=document.getElementById('forgetPasssword');"
                                        + "if(e)e.click();return e!=null;})()", new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String clicked) {
                                        // The script's boolean arrives as the text true or false,
                                        // so any other result restarts the 600 ms wait; a
                                        // destroyed activity ends the loop.
                                        if (!"true".equals(clicked) && !isDestroyed())
                                            timer.start();
                                    }
                                });
                            }
                        }.start();
                    }
                    autoActionDone=1;
                }
            }
        });

        // The scripted action depends on this load, since it runs from onPageFinished.
        webView.loadUrl("https://bravatra.gov.in/BravaTra/Home.action");    //Load the portal home page


    }
}
