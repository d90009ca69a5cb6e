/*
 * Receives page HTML and reuses PrintPathCallback.print with khatianNumber plus _2, so plot and
 * khatian records of the same mouza get distinct names.
 */
package app.callbacks;

import android.webkit.ValueCallback;

import bravatra.westbengallandrecord.Main2Activity;

/**
 * Gets the HTML of a shown khatian record and starts PrintRecord with it, named
 * district_block_mouza_khatian1[_khatian2]_2.
 */
public class ScriptPrintCallback implements ValueCallback<String> {
    public final Main2Activity activity;

    public ScriptPrintCallback(Main2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveValue(String value) {
        // khatianNumber comes from PrintFileNameCallback and must be set before this runs.
        PrintPathCallback.print(activity, value, activity.khatianNumber + "_2");
    }
}
