/*
 * Callback for a WebView script that reads the district dropdown. It compares the result with
 * Main2Activity.storeKey and, when they differ, sets the dropdown by script and fires change so
 * the page reacts.
 */
package app.callbacks;

import android.webkit.ValueCallback;

import bravatra.westbengallandrecord.Main2Activity;

/**
 * Gets the district code selected on the record page and, when one was saved before (store_key
 * not "-1") and differs, selects the saved one on the page.
 */
public class DistrictCodeSetter implements ValueCallback<String> {
    public final Main2Activity activity;

    public DistrictCodeSetter(Main2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveValue(String value) {
        // evaluateJavascript returns strings JSON-quoted, so the quotes are stripped before
        // comparing; for example "\"5\"" becomes 5.
        if (!activity.storeKey.equals("-1") && !activity.storeKey.equals(value.replaceAll("\"", ""))) {
            // Setting value by script alone does not run the page's change handlers, so change is
            // dispatched explicitly.
            activity.webView.loadUrl("javascript:var s=document.getElementById('lstDistrictCode1');s.value='"
                    + activity.storeKey + "';s.dispatchEvent(new Event('change'));void(0);");
        }
    }
}
