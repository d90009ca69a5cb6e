/*
 * Checks Main3Activity's calendar of twelve page images. On open it shows the page whose start
 * date is the latest one not after today. The arrows step through indexes 0 to 11 without
 * wrapping, and a tap beside the page toggles the arrows. The expected start page is computed here
 * from STARTS.
 */
package bravatra.westbengallandrecord;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class Main3ActivityTest {
    /** First day (month * 100 + day) of each page a1…a12; a date shows the page that began last. */
    static final int[] STARTS = {415, 516, 616, 718, 818, 918, 1019, 1119, 1217, 115, 214, 316};

    /**
     * Reads back which drawable resource the image was created from, since the ImageView keeps no
     * index.
     */
    int shownPage(Main3Activity activity) {
        return shadowOf(activity.calendarImage.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void opensTodaysPageStepsWithinTheTwelveAndTapTogglesArrows() {
        Calendar now = Calendar.getInstance();
        Main3Activity activity = Robolectric.buildActivity(Main3Activity.class).setup().get();
        int today = (now.get(Calendar.MONTH) + 1) * 100 + now.get(Calendar.DATE), expected = 8, best = 0;
        // Worked example: 20 February gives 220; the starts not above it are 115 and 214, the
        // larger is 214, so index 10 is expected.
        for (int i = 0; i < 12; i++) if (STARTS[i] <= today && STARTS[i] > best) { best = STARTS[i]; expected = i; }
        assertEquals(expected, activity.imageIndex);
        assertEquals(activity.monthImages[expected], shownPage(activity));

        // At most 11 steps are needed to reach 0 from any page; 13 clicks show that the index
        // stops at 0.
        for (int i = 0; i < 13; i++) activity.leftArrow.performClick();
        assertEquals(0, activity.imageIndex);
        assertEquals(R.drawable.a1, shownPage(activity));
        activity.rightArrow.performClick();
        assertEquals(R.drawable.a2, shownPage(activity));
        // From index 1 only 10 steps are needed, so the extra clicks show that the index stops at
        // 11.
        for (int i = 0; i < 12; i++) activity.rightArrow.performClick();
        assertEquals(11, activity.imageIndex);
        assertEquals(R.drawable.a12, shownPage(activity));

        MotionEvent tap = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0); // beside the page
        activity.calendarLayout.dispatchTouchEvent(tap);
        assertEquals(View.GONE, activity.leftArrow.getVisibility());
        assertEquals(View.GONE, activity.rightArrow.getVisibility());
        // On the last page only the left arrow returns on the second tap.
        activity.calendarLayout.dispatchTouchEvent(tap);
        assertEquals(View.VISIBLE, activity.leftArrow.getVisibility());
        assertEquals(View.GONE, activity.rightArrow.getVisibility());
    }
}
