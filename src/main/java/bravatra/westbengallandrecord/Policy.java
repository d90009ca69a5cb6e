/*
 * Shows a fixed privacy policy page in a WebView with JavaScript enabled, keeps link navigation
 * inside that WebView, and uses its page history for back presses before closing the screen.
 */
package bravatra.westbengallandrecord;

import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

public class Policy extends AppCompatActivity {
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.policy);
        webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().getJavaScriptCanOpenWindowsAutomatically();

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // let the WebView load every link itself
                return false;
            }
        });

        webView.loadUrl("https://policy-blog.example/2020/08/privacy-policy-for-bravatra.html");


    }

    @Override
    public void onBackPressed(){
        // Back first steps through pages opened inside the WebView; only when no history is left
        // does the activity finish.
        if (webView.canGoBack()){

            webView.goBack();

        }
        else
        {
            finish();
        }
    }
}
