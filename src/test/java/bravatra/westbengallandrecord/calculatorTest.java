/*
 * Tests the area unit converter: pick the from and to units on the spinners, type a value, tap
 * convert and read the result. Empty or non-numeric input sets an error on the field and leaves
 * the last result in place.
 */
package bravatra.westbengallandrecord;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class calculatorTest {
    /**
     * JUnit makes a new test object for each test method, so each test gets a fresh activity.
     */
    calculator activity = Robolectric.buildActivity(calculator.class).setup().get();

    String convert(String value, int from, int to) {
        activity.fromSpinner.setSelection(from);
        activity.toSpinner.setSelection(to);
        // Idling lets the spinner selection callbacks run before the conversion reads them.
        shadowOf(Looper.getMainLooper()).idle();
        activity.valueField.setText(value);
        activity.convertButton.performClick();
        return activity.resultView.getText().toString();
    }

    @Test
    public void convertsTheChosenUnitPairOnTap() {
        // 2 bigha giving 40 katha means 20 katha per bigha. 14400 sq. ft. comes out as 0.999936
        // bigha, with no rounding of the digits.
        assertEquals("40", convert("2", 2, 1));   // Bigha -> Katha
        assertEquals("100", convert("1", 4, 3));  // Acre -> Decimal
        assertEquals("0.999936", convert("14400", 0, 2));  // Sq. Ft. -> Bigha
    }

    @Test
    public void emptyInputFlagsTheFieldAndKeepsTheResult() {
        convert("2", 2, 1);
        // Both "" and "." are rejected, so the result view keeps the earlier "40".
        assertEquals("40", convert("", 4, 3));
        assertEquals("40", convert(".", 0, 2));
        assertEquals("Please Enter Value", activity.valueField.getError().toString());
    }
}
