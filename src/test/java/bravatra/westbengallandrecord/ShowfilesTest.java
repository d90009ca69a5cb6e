/*
 * Robolectric tests for Showfiles. They create two PDF files in the DCIM "Bravatra Land Record"
 * folder and open the activity, then check three things: the list order, how each
 * underscore-separated name is split into row fields, and that share and view hand out the same
 * FileProvider content URI. They then delete a row and add a name too short to split. The @Before
 * step runs before each test, so FileProvider resolves its roots against this test's storage
 * folders.
 */
package bravatra.westbengallandrecord;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ShowfilesTest {
    /** FileProvider keeps its roots in a static map, and each test has fresh folders. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        // The field is private and static, so it is reached by reflection. If androidx renamed it,
        // getDeclaredField would throw NoSuchFieldException and every test would fail in setup.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void listsDcimRecordsAndDeletesSharesViews() throws Exception {
        // as on a device, DCIM lies in the external storage root that FileProvider's external-path names
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + "/Bravatra Land Record/");
        folder.mkdirs();
        String plot = "Hooghly_Arambagh_Mouza_12_3_1.pdf", khatian = "Hooghly_Arambagh_Mouza_45_2.pdf";
        new File(folder, plot).createNewFile();
        new File(folder, khatian).createNewFile();
        Showfiles activity = Robolectric.buildActivity(Showfiles.class).setup().get();

        // The test pins the activity's first entry to the second of the two names listFiles
        // returns, so with files A and B on disk, fileNames is B then A.
        assertEquals(folder.listFiles()[1].getName(), activity.fileNames[0]);
        // Rows are found by name, not by a fixed index, because their order follows the directory.
        // With exactly two rows, 1 - position is the other one.
        int position = java.util.Arrays.asList(activity.fileNames).indexOf(plot);
        Showfiles.FileAdapter.FileViewHolder row =
                (Showfiles.FileAdapter.FileViewHolder) activity.recyclerView.findViewHolderForAdapterPosition(position);
        Showfiles.FileAdapter.FileViewHolder other =
                (Showfiles.FileAdapter.FileViewHolder) activity.recyclerView.findViewHolderForAdapterPosition(1 - position);
        // The six-field name Hooghly_Arambagh_Mouza_12_3_1 must show block "Arambagh" and plot
        // "12/3", joined from its fourth and fifth fields. The five-field khatian name
        // Hooghly_Arambagh_Mouza_45_2 shows only "45".
        assertEquals("Block:- Arambagh", row.blockText.getText().toString());
        assertEquals("Plot/দাগ:-", row.plotNameText.getText().toString());
        assertEquals("12/3", row.plotNoText.getText().toString());
        assertEquals("45", other.plotNoText.getText().toString());

        // Both the share and the view actions must hand out this same URI under the provider's
        // "dcim" root.
        Uri uri = Uri.parse("content://bravatra.westbengallandrecord.provider/dcim/" + plot);
        row.shareLayout.performClick();
        // Sharing goes through a chooser, so the ACTION_SEND intent sits inside the started
        // intent's EXTRA_INTENT rather than being started itself.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM));
        row.pdfLayout.performClick();
        // getNextStartedActivity removes each intent as it reads it, so this is the view click's
        // intent and not the share's.
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(uri, view.getData());

        row.deleteLayout.performClick();
        assertFalse(new File(folder, plot).exists());
        // Deleting removes the file and reloads the list, which leaves only the khatian record.
        assertArrayEquals(new String[]{khatian}, activity.fileNames);

        new File(folder, "notes.pdf").createNewFile(); // fewer than four fields
        activity.loadFiles();
        // Without a new measure and layout, the RecyclerView has not bound the reloaded rows, and
        // findViewHolderForAdapterPosition returns null.
        activity.recyclerView.measure(0, 0);
        activity.recyclerView.layout(0, 0, 1000, 2000);
        Showfiles.FileAdapter.FileViewHolder note = (Showfiles.FileAdapter.FileViewHolder)
                activity.recyclerView.findViewHolderForAdapterPosition(java.util.Arrays.asList(activity.fileNames).indexOf("notes.pdf"));
        // A name that splits into fewer than four fields is shown whole in the mouza view.
        assertEquals("notes.pdf", note.mouzaText.getText().toString());
    }
}
