/*
 * Receives the result of a WebView script evaluation and shows it as a long toast on
 * Main2Activity.
 */
package app.callbacks;

import android.webkit.ValueCallback;
import android.widget.Toast;

import bravatra.westbengallandrecord.Main2Activity;

/**
 * Gets the captcha text the page holds and shows it, since the WebView loads no images.
 */
public class DrawTextCallback implements ValueCallback<String> {
    public final Main2Activity activity;

    public DrawTextCallback(Main2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveValue(String value) {
        // The result arrives JSON-quoted, so every double quote is removed before it is shown.
        Toast.makeText(activity, value.replaceAll("\"", ""), Toast.LENGTH_LONG).show();
    }
}
