/*
 * Receives page HTML from a WebView script and builds the PrintRecord intent. The static print is
 * shared with ScriptPrintCallback, which differs only in the number suffix.
 */
package app.callbacks;

import android.content.Intent;
import android.webkit.ValueCallback;

import bravatra.westbengallandrecord.Main2Activity;
import bravatra.westbengallandrecord.PrintRecord;

/**
 * Gets the HTML of a shown plot record and starts PrintRecord with it, named
 * district_block_mouza_plot[_bata]_1 from what fillPlotDetails gathered.
 */
public class PrintPathCallback implements ValueCallback<String> {
    public final Main2Activity activity;

    public PrintPathCallback(Main2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveValue(String value) {
        // plotNumber must already have been written by RecordKeyCallback before this runs; the _1
        // suffix marks a plot record.
        print(activity, value, activity.plotNumber + "_1");
    }

    /** Starts PrintRecord with the record's HTML; the gathered names are used up. */
    public static void print(Main2Activity activity, String script, String numberAndType) {
        Intent i = new Intent(activity, PrintRecord.class);
        i.putExtra("file_script", script);
        // Quotes are dropped and ::: separators become underscores. For example, plotDetails
        // A:::B:::C::: with 12_1 gives A_B_C_12_1.
        i.putExtra("file_name", activity.plotDetails.replaceAll("\"", "").replaceAll(":::", "_") + numberAndType);
        activity.plotDetails = "";
        activity.startActivity(i);
    }
}
