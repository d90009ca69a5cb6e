/*
 * Counts down and, once the time runs out, shows a rating dialog with Rate and Later buttons
 * unless the activity's myChoice is 1. Ticks do nothing, so only onFinish acts. Both button
 * listeners get the activity and the dialog, so they can act on the choice and close the popup.
 */
package app.callbacks;

import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import bravatra.westbengallandrecord.MainActivity;
import bravatra.westbengallandrecord.R;

public class RatingPromptTimer extends CountDownTimer {
    public final MainActivity activity;
    @Override
    public void onTick(long l) { }
    /**
     * millis is the total delay before onFinish runs; countdown is the tick interval, which has no
     * effect here because onTick is empty.
     */
    public RatingPromptTimer(MainActivity activity, long millis, long countdown) {
        super(millis, countdown);
        this.activity = activity;
    }
    @Override
    public void onFinish() {
        // A myChoice of 1 suppresses the prompt entirely; any other value lets it show.
        if (activity.myChoice != 1) {
            final View popupView = LayoutInflater.from(activity).inflate(R.layout.ratingpopup, null);
            AlertDialog popup = new AlertDialog.Builder(activity).create();
            // put the popup view into the dialog
            popup.setView(popupView);

            //Popup Button 1 ---> Rate
            View rateButton = popupView.findViewById(R.id.rate5);
            rateButton.setOnClickListener(new RateClickListener(activity, popup));

            //Popup Button 2 ---> Later
            View laterButton = popupView.findViewById(R.id.later);
            laterButton.setOnClickListener(new LaterClickListener(activity, popup));
            // The timer can finish after the activity has begun closing, and showing a dialog on a
            // window that is going away fails, so the dialog is skipped then.
            if (!activity.isFinishing())
                popup.show();
        }
    }
}
