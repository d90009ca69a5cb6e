/*
 * Opens the Daag_ifo screen for the two typed numbers, passing the activity's intentCode and the
 * trimmed inputs as extras "idn", "fn" and "sn". Unlike the fetch listeners, it neither checks the
 * first input nor hides the keyboard, so an empty first number is sent as an empty string.
 */
package app.land;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import bravatra.westbengallandrecord.appservice.Daag_Khatiyan_Activity;
import bravatra.westbengallandrecord.appservice.Daag_ifo;

public class OpenDetailsClickListener implements View.OnClickListener {

    public final Daag_Khatiyan_Activity activity;
    public final EditText firstInput;
    public final EditText secondInput;

    public OpenDetailsClickListener(Daag_Khatiyan_Activity activity, EditText firstInput,
                             EditText secondInput) {
        this.activity = activity;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
    }

    @Override
    public void onClick(View v) {
        activity.firstNumber = firstInput.getText().toString().trim();
        activity.secondNumber = secondInput.getText().toString().trim();
        // An empty second input is sent as "0" here as well, so "" goes out as sn "0".
        if (activity.secondNumber.equalsIgnoreCase(""))
            activity.secondNumber = "0";
        Intent intent = new Intent(activity, Daag_ifo.class);
        intent.putExtra("idn", activity.intentCode);
        intent.putExtra("fn", activity.firstNumber);
        intent.putExtra("sn", activity.secondNumber);
        activity.startActivity(intent);
    }
}
