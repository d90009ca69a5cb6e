/*
 * Tests the district, block and mouza spinners that dist_block_mouza_choice fills from
 * bhumi_data.db. A chosen mouza enables submit, and submit starts Daag_Khatiyan_Activity with the
 * joined code and the mouza name. Further tests cover a failed first database copy, which must be
 * retried, and a choice that must survive a new start. After each selection the main looper is
 * idled so that dependent spinners can refill.
 */
package bravatra.westbengallandrecord.appservice;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.AssetManager;
import android.widget.Spinner;

import app.land.AppSingleton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** District, block and mouza spinners from bhumi_data.db, then the mouza's search. */
@RunWith(RobolectricTestRunner.class)
public class DistBlockMouzaChoiceTest {

    @Before
    public void freshSingleton() {
        AppSingleton.instance = null; // would keep an earlier test's context
    }

    static dist_block_mouza_choice start() {
        dist_block_mouza_choice a = Robolectric.buildActivity(dist_block_mouza_choice.class).setup().get();
        // Lets the work posted and delayed during setup run before the spinners are read.
        ShadowLooper.idleMainLooper(100, MILLISECONDS);
        return a;
    }

    static void select(Spinner spinner, int position) {
        spinner.setSelection(position, false); // the one-argument form is shadowed
        // Selection callbacks are delivered through the main looper, so idling lets the dependent
        // spinner refill.
        ShadowLooper.idleMainLooper(100, MILLISECONDS);
    }

    static Intent submit(dist_block_mouza_choice a) {
        a.submitButton.performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void choiceOpensTheMouzaSearch() {
        dist_block_mouza_choice a = start();
        // Three entries: the placeholder at 0, then [13] at 1 and [17] at 2.
        assertEquals(3, a.districtSpinner.getCount());
        // Submit stays disabled until a real mouza is chosen.
        assertFalse(a.submitButton.isEnabled());
        select(a.districtSpinner, 1);
        assertEquals("[13]হুগলি", a.districtSpinner.getSelectedItem());
        assertEquals("[002]পোলবা-দাদপুর", a.blockSpinner.getItemAtPosition(2));
        select(a.blockSpinner, 2);
        assertEquals(3, a.mouzaSpinner.getCount());
        assertEquals("[022]দাদপুর", a.mouzaSpinner.getItemAtPosition(2));
        select(a.mouzaSpinner, 2);
        assertTrue(a.submitButton.isEnabled());
        select(a.mouzaSpinner, 0); // the placeholder
        assertFalse(a.submitButton.isEnabled());
        select(a.mouzaSpinner, 2);

        Intent next = submit(a);
        assertEquals(Daag_Khatiyan_Activity.class.getName(), next.getComponent().getClassName());
        // The code joins the bracketed codes of the three choices: 13 + 002 + 022.
        assertEquals("13002022", next.getStringExtra("IntentCode"));
        assertEquals("[022]দাদপুর", next.getStringExtra("MouzaName"));
    }

    /** Its first copy of the bundled database fails, as on a full storage. */
    public static class FailedCopy extends dist_block_mouza_choice {
        @Override
        public AssetManager getAssets() {
            throw new IllegalStateException("No space left on device");
        }
    }

    @Test
    public void failedCopyIsMadeAgainOnNextStart() {
        FailedCopy failed = Robolectric.buildActivity(FailedCopy.class).setup().get();
        // The failed copy must leave no database file behind, and setup must survive the
        // exception.
        assertFalse(failed.getDatabasePath("bhumi_data.db").exists());
        // The next normal start copies the database again and lists the two districts plus the
        // placeholder.
        assertEquals(3, start().districtSpinner.getCount());
    }

    @Test
    public void choiceIsThereOnNextStart() {
        dist_block_mouza_choice a = start();
        select(a.districtSpinner, 2);
        select(a.blockSpinner, 1);
        select(a.mouzaSpinner, 2);
        a.finish();

        // A new activity instance must restore all three choices and enable submit, so the choice
        // outlives the instance.
        a = start();
        assertEquals("[17]নদিয়া", a.districtSpinner.getSelectedItem());
        assertEquals("[001]কৃষ্ণনগর-১", a.blockSpinner.getSelectedItem());
        assertEquals("[032]পোড়াগাছা", a.mouzaSpinner.getSelectedItem());
        assertTrue(a.submitButton.isEnabled());
        // 17 + 001 + 032, from the restored choices.
        assertEquals("17001032", submit(a).getStringExtra("IntentCode"));
    }
}
