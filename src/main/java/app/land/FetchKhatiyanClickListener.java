/*
 * Starts a khatiyan lookup from two number fields. It hides the keyboard and stores the trimmed
 * texts in the activity's firstNumber and secondNumber. If the first is present, it shows a
 * progress dialog that does not cancel on an outside touch, then calls
 * activity.fetchKhatiyanDetails(), which reads those activity fields. The flow matches the plot
 * search listener except for the final call.
 */
package app.land;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import bravatra.westbengallandrecord.appservice.Daag_Khatiyan_Activity;

import java.util.Objects;

public class FetchKhatiyanClickListener implements View.OnClickListener {

    public final Daag_Khatiyan_Activity activity;
    public final EditText firstInput;
    public final EditText secondInput;

    public FetchKhatiyanClickListener(Daag_Khatiyan_Activity activity, EditText firstInput,
                               EditText secondInput) {
        this.activity = activity;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
    }

    @Override
    public void onClick(View v) {
        //Hiding keyboard
        try {
            // The keyboard is hidden on a best-effort basis; a missing service or focused view
            // throws, and the catch swallows it so the lookup still proceeds.
            InputMethodManager imm =
                    (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            Objects.requireNonNull(imm).hideSoftInputFromWindow(Objects.requireNonNull(
                    activity.getCurrentFocus()).getWindowToken(), 0);
        } catch (Exception ignored) {
        }
        activity.firstNumber = firstInput.getText().toString().trim();
        activity.secondNumber = secondInput.getText().toString().trim();
        // An empty first field only puts an error on that input; no dialog appears and nothing is
        // fetched.
        if (activity.firstNumber.isEmpty())
            firstInput.setError("Please Enter value");
        else {
            // call progress dialogue
            activity.progressDialog = new ProgressDialog(activity);
            activity.progressDialog.setMessage("Loading Data from Server....");
            activity.progressDialog.setCanceledOnTouchOutside(false);
            activity.progressDialog.show();
            activity.progressDialog.setCanceledOnTouchOutside(false);
            // Whitespace-only or empty second input is sent as "0". For example, "45" and "  "
            // become firstNumber "45" and secondNumber "0".
            if (activity.secondNumber.equalsIgnoreCase(""))
                activity.secondNumber = "0";
            activity.fetchKhatiyanDetails();
        }
    }
}
