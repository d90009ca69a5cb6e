/*
 * Checks PrintRecord, which reads the file_name and file_script extras. It builds HTML with the
 * underscore-separated name parts in bold as a header, followed by the unescaped record, and loads
 * it into its WebView. Once the page finishes, it prints the page through the WebView's print
 * adapter to an A4 PDF named after file_name in the files dir, then shows a toast with that name
 * and finishes.
 */
package bravatra.westbengallandrecord;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PrintRecordTest {
    @Test
    public void recordGetsHeaderAndIsWrittenAsPdf() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PrintRecord.class)
                .putExtra("file_name", "Bankura_Chhatna_Jhantipahari_12_1")
                .putExtra("file_script", "\"\\n\\u003Ctable>\\t\\u003Ctr>\"");
        PrintRecord p = Robolectric.buildActivity(PrintRecord.class, i).setup().get();
        String html = shadowOf(p.webView).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("<b>Bankura</b>") && html.contains("<b>Chhatna</b>") && html.contains("<b>Jhantipahari</b>"));
        // Shows that the escapes become "<", that the newline and tab are gone, and that
        // "</table><br>" comes right before the record's table.
        assertTrue(html.contains("</table><br><table><tr>"));

        // Robolectric's WebView has no print adapter: the page gives one of the test's own
        final PrintDocumentAdapter adapter = new PrintDocumentAdapter() {
            @Override
            public void onLayout(PrintAttributes o, PrintAttributes n, CancellationSignal c, LayoutResultCallback cb, Bundle b) {
                // The layout must be asked for with ISO A4 media.
                assertEquals(PrintAttributes.MediaSize.ISO_A4, n.getMediaSize());
                // true reports a changed layout, after which the print pipeline goes on to
                // onWrite.
                cb.onLayoutFinished(new PrintDocumentInfo.Builder("x").build(), true);
            }
            @Override
            public void onWrite(PageRange[] pages, ParcelFileDescriptor out, CancellationSignal c, WriteResultCallback cb) {
                try (FileOutputStream s = new FileOutputStream(out.getFileDescriptor())) {
                    // Four bytes, which is the file length checked after the print.
                    s.write("%PDF".getBytes());
                } catch (IOException e) {
                    throw new AssertionError(e);
                }
                // Reporting the written pages completes the job, after which the activity shows
                // its toast and finishes.
                cb.onWriteFinished(pages);
            }
        };
        // The client is captured before the view is replaced, because the replacement has none and
        // the page-finished call is made by hand.
        WebViewClient client = shadowOf(p.webView).getWebViewClient();
        p.webView = new WebView(p) {
            @Override
            public PrintDocumentAdapter createPrintDocumentAdapter(String jobName) { return adapter; }
        };
        // Starts the print step; the adapter comes from the overriding WebView, so the output goes
        // through the test's onWrite.
        client.onPageFinished(p.webView, null);
        // Length 4 matches the "%PDF" bytes, so the file has the expected name in the files dir.
        assertEquals(4, new File(p.getFilesDir(), "Bankura_Chhatna_Jhantipahari_12_1.pdf").length());
        assertTrue(p.isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Bankura_Chhatna_Jhantipahari_12_1.pdf"));
    }
}
