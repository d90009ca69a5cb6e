/*
 * Builds an HTML page from a record script and a file name passed in the intent, shows it in a
 * WebView, and writes it out as a PDF once the page finishes loading. onCreate cleans the escaped
 * script text, puts a header table built from the first three underscore-separated parts of the
 * file name in front of it, and loads the result. onPageFinished then drives the WebView's print
 * adapter through PdfLayoutCallback, which receives the PdfPrint, the files directory, the PDF
 * name and a PrintRecordHolder that wraps this activity.
 */
package bravatra.westbengallandrecord;

import android.os.Build;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import app.callbacks.PrintRecordHolder;
import app.print.PdfLayoutCallback;
import app.print.PdfPrint;

import java.io.File;

public class PrintRecord extends AppCompatActivity {
    public WebView webView;
   public String script,htmlContent,fileName;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print);
fileName = getIntent().getStringExtra("file_name");
        script = getIntent().getStringExtra("file_script");
        // The name needs at least three parts: D_B_M_12_1 yields D, B and M for the header, while
        // a name with fewer parts makes the header lookup throw.
        String [] dataParts = fileName.split("_");
        webView = findViewById(R.id.wbv);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);

       script=script.replaceAll("\\\\","").replaceAll("u003C","<").replaceAll("\"","'")
               .replaceFirst("'","").replaceFirst("n","");
       // A tab escape leaves a t between tags once its backslash is stripped: <tr>\t<td> has
       // become <tr>t<td> and is restored here to <tr><td>.
       script=script.replaceAll(">t<","><");

        htmlContent="<html><head><style> html{border: solid; padding:2px}</style></head>"+"<body width='100%' border='2px'" +" color='black'><center>" +
                "<img src='file:///android_asset/header_pic.jpg' height='120px' width='100%'>"
                +"<hr style='height:2px;border-width:0;color:gray;background-color:black'>"
                +"<table border='2px' width='90%'>" +
                "<tr><td><center>\u099c\u09c7\u09b2\u09be\u0983 <b>"+dataParts[0]+"</b>"+ "<br>\u09ac\u09cd\u09b2\u0995\u0983 <b>" +dataParts[1]+"</b>"+"<br>\u09ae\u09cc\u099c\u09be\u0983 <b>"
                +dataParts[2]+"</b>" + "</center></td></tr></table><br>";

        script = htmlContent+script;

        webView.loadDataWithBaseURL(null,script,"text/html","UTF-8",null);

        // once the record is rendered, lay it out as an A4 PDF in the files directory
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {

                String jobName = getString(R.string.app_name) + " Document";
                PrintAttributes.Builder builder = new PrintAttributes.Builder();
                // A4 at 600 by 600 dpi with no margins; PdfPrint keeps these attributes, and
                // onLayout reads them back through pdfPrint.printAttributes.
                PrintAttributes attributes = builder.setMediaSize(PrintAttributes.MediaSize.ISO_A4).
                        setResolution(new
                                PrintAttributes.Resolution("pdf", "pdf", 600, 600))
                        .setMinMargins(PrintAttributes.Margins.NO_MARGINS).build();
                File filesDir = getFilesDir();
                PdfPrint pdfPrint = new PdfPrint(attributes);
                // Below API 21 no adapter is created and no PDF is written. Each onPageFinished
                // call starts a new layout pass, with null old attributes, cancellation signal and
                // extras.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    PrintDocumentAdapter printAdapter = webView.createPrintDocumentAdapter(jobName);
                    String pdfName = fileName + ".pdf";
                    PrintRecordHolder printCallback = new PrintRecordHolder(PrintRecord.this);
                    printAdapter.onLayout(null, pdfPrint.printAttributes, null,
                            new PdfLayoutCallback(pdfPrint, printAdapter, filesDir, pdfName, printCallback), null);
                }

            }
        });

}
}
