/*
 * Checks Saved_Record's list of saved PDFs in the app's files dir. Each file name is split into
 * district, block, mouza and number parts for its row, and the trailing 1 or 2 picks the plot or
 * khatian label. Each row's buttons either share or view the file through a content URI from the
 * app's FileProvider, or delete it and shrink the list. The files are created before the activity
 * is built, since the list is read during setup.
 */
package bravatra.westbengallandrecord;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.core.content.FileProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class Saved_RecordTest {
    /**
     * PLOT ends in 12_3_1, plot 12 with bata 3, shown as "12/3". KHATIAN ends in 45_2, khatian 45.
     */
    static final String PLOT = "Hooghly_Arambagh_Mouza_12_3_1.pdf", KHATIAN = "Hooghly_Arambagh_Mouza_45_2.pdf";

    /** FileProvider keeps its roots in a static map, and each test has fresh folders. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        // Reads the private static sCache field by reflection; clearing it before each test makes
        // FileProvider rebuild its roots for this test's files dir.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    Saved_Record start(String... names) throws Exception {
        // Empty files are enough, since only the names are read.
        for (String name : names) new File(RuntimeEnvironment.getApplication().getFilesDir(), name).createNewFile();
        Saved_Record activity = Robolectric.buildActivity(Saved_Record.class).setup().get();
        // Lets posted list work finish so the rows are laid out before they are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Finds a row by the position of the name in fileNames; the result is null if no row at that
     * position is laid out.
     */
    Saved_Record.RecordAdapter.RecordViewHolder row(Saved_Record activity, String name) {
        int position = java.util.Arrays.asList(activity.fileNames).indexOf(name);
        return (Saved_Record.RecordAdapter.RecordViewHolder) activity.recyclerView.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void listsParsedRecordsAndDeletesSharesViews() throws Exception {
        Saved_Record activity = start(PLOT, KHATIAN);
        File[] listing = activity.getFilesDir().listFiles();
        // fileNames holds the directory listing in reverse order, so the last file listed comes
        // first.
        assertEquals(listing[1].getName(), activity.fileNames[0]);
        assertEquals(listing[0].getName(), activity.fileNames[1]);

        Saved_Record.RecordAdapter.RecordViewHolder plot = row(activity, PLOT), khatian = row(activity, KHATIAN);
        assertEquals("Dist:- Hooghly", plot.dist.getText().toString());
        assertEquals("মৌজা:- Mouza", plot.mouza.getText().toString());
        assertEquals("Plot/দাগ:-", plot.label.getText().toString());
        assertEquals("12/3", plot.number.getText().toString());
        assertEquals("Khatiyan/\u0996\u09a4\u09bf\u09df\u09be\u09a8:-", khatian.label.getText().toString());
        assertEquals("45", khatian.number.getText().toString());

        // Share and view are both expected to use this content URI, built from the provider
        // authority, the "records" path and the file name.
        Uri uri = Uri.parse("content://bravatra.westbengallandrecord.provider/records/" + PLOT);
        plot.shareElement.performClick();
        // Sharing starts a chooser that wraps an ACTION_SEND of the PDF stream.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/pdf", send.getType());
        assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM));
        plot.pdfviewElement.performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(uri, view.getData());

        // Delete removes the file from disk and from fileNames, and the adapter count drops to
        // one.
        plot.deleteElement.performClick();
        assertFalse(new File(activity.getFilesDir(), PLOT).exists());
        assertArrayEquals(new String[]{KHATIAN}, activity.fileNames);
        assertEquals(1, activity.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void unparseableNameShowsWholeInMouzaLine() throws Exception {
        Saved_Record activity = start("notes.pdf");
        // A name that does not split into the expected parts is shown whole in the mouza line.
        assertEquals("notes.pdf", row(activity, "notes.pdf").mouza.getText().toString());
    }
}
