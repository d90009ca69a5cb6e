/*
 * Second stage of writing a record's PDF. After layout, it opens the target file, asks the same
 * adapter to write every page into it, and on completion closes the descriptor and calls
 * PrintRecordHolder.onPdfSaved. All inputs are fixed at construction.
 */
package app.print;

import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import app.callbacks.PrintRecordHolder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Once the adapter has laid out the document, has it write all pages into dir/name, then calls
 * the holder.
 */
public class PdfLayoutCallback extends PrintDocumentAdapter.LayoutResultCallback {
    public final PdfPrint pdfPrint;
    public final PrintDocumentAdapter printAdapter;
    public final File dir;
    public final String name;
    public final PrintRecordHolder holder;

    public PdfLayoutCallback(PdfPrint pdfPrint, PrintDocumentAdapter printAdapter, File dir, String name,
                             PrintRecordHolder holder) {
        this.pdfPrint = pdfPrint;
        this.printAdapter = printAdapter;
        this.dir = dir;
        this.name = name;
        this.holder = holder;
    }

    @Override
    public void onLayoutFinished(PrintDocumentInfo info, boolean changed) {
        final ParcelFileDescriptor output;
        try {
            // MODE_CREATE with MODE_TRUNCATE makes a new file or empties an existing one of the
            // same name, so saving the same record again replaces the old PDF rather than
            // appending to it.
            output = ParcelFileDescriptor.open(new File(dir, name), ParcelFileDescriptor.MODE_CREATE
                    | ParcelFileDescriptor.MODE_TRUNCATE | ParcelFileDescriptor.MODE_READ_WRITE);
        } catch (FileNotFoundException e) {
            // If the file cannot be opened, nothing is written and the holder is not called, so
            // PrintRecord stays open.
            return;
        }
        // The CancellationSignal is never cancelled, so the write runs to the end; only
        // onWriteFinished is handled.
        printAdapter.onWrite(new PageRange[]{PageRange.ALL_PAGES}, output, new CancellationSignal(),
                new PrintDocumentAdapter.WriteResultCallback() {
                    @Override
                    public void onWriteFinished(PageRange[] pages) {
                        try {
                            // The descriptor is closed before onPdfSaved, so the file is released
                            // before PrintRecord finishes.
                            output.close();
                        } catch (IOException e) {
                            // the pages are written already
                        }
                        holder.onPdfSaved();
                    }
                });
    }
}
