/*
 * Completion hook handed to PdfLayoutCallback. After the PDF write finishes, it shows a long toast
 * with PrintRecord.fileName plus .pdf and then finishes that activity.
 */
package app.callbacks;

import android.widget.Toast;

import bravatra.westbengallandrecord.PrintRecord;

/**
 * Called back once the record's PDF is written: tells the user and closes PrintRecord.
 */
public class PrintRecordHolder {
    public final PrintRecord activity;

    public PrintRecordHolder(PrintRecord activity) {
        this.activity = activity;
    }

    public void onPdfSaved() {
        Toast.makeText(activity, "Record saved: " + activity.fileName + ".pdf", Toast.LENGTH_LONG).show();
        activity.finish();
    }
}
