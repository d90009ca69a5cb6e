/*
 * Receives a WebView script result and, together with the first khatian number given at
 * construction, writes Main2Activity.khatianNumber. ScriptPrintCallback later appends that value
 * to the PDF file name.
 */
package app.callbacks;

import android.webkit.ValueCallback;

import bravatra.westbengallandrecord.Main2Activity;

/**
 * Gets the second khatian number and keeps the khatian number for the file name: "khatian1" or
 * "khatian1_khatian2" when the page has a second one.
 */
public class PrintFileNameCallback implements ValueCallback<String> {
    public final Main2Activity activity;
    public final String khatian1;

    public PrintFileNameCallback(Main2Activity activity, String khatian1) {
        this.activity = activity;
        this.khatian1 = khatian1;
    }

    @Override
    public void onReceiveValue(String value) {
        String khatian2 = value.replaceAll("\"", "");
        // Example: khatian1 "\"45\"" with value "\"\"" gives 45, and with value "\"7\"" gives
        // 45_7.
        activity.khatianNumber = khatian1.replaceAll("\"", "") + (khatian2.isEmpty() ? "" : "_" + khatian2);
    }
}
