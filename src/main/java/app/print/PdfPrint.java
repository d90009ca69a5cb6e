/*
 * Value holder for the PrintAttributes a record is laid out with; the field is set once in the
 * constructor.
 */
package app.print;

import android.print.PrintAttributes;

/**
 * The page setup (size, resolution, margins) a record's PDF is laid out with.
 */
public class PdfPrint {
    public final PrintAttributes printAttributes;

    public PdfPrint(PrintAttributes printAttributes) {
        this.printAttributes = printAttributes;
    }
}
