/*
 * Receives a WebView script result and, together with the plot number given at construction,
 * writes Main2Activity.plotNumber, which PrintPathCallback appends to the file name.
 */
package app.callbacks;

import android.webkit.ValueCallback;

import bravatra.westbengallandrecord.Main2Activity;

/**
 * Gets the bata plot number and keeps the plot number for the file name: "plot" or
 * "plot_bata" when the page has a bata number.
 */
public class RecordKeyCallback implements ValueCallback<String> {
    public final Main2Activity activity;
    public final String plotNo;

    public RecordKeyCallback(Main2Activity activity, String plotNo) {
        this.activity = activity;
        this.plotNo = plotNo;
    }

    @Override
    public void onReceiveValue(String value) {
        String bata = value.replaceAll("\"", "");
        // Quotes are stripped from both values. For example, plot 120 with bata 3 gives 120_3, and
        // an empty bata gives just 120.
        activity.plotNumber = plotNo.replaceAll("\"", "") + (bata.isEmpty() ? "" : "_" + bata);
    }
}
