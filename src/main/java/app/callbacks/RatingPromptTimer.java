package app.callbacks;

import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import bravatra.westbengallandrecord.MainActivity;
import bravatra.westbengallandrecord.R;

/**
 * Counts down once and, on finish, offers the rating popup. Ticks do nothing, so the tick interval
 * has no visible effect.
 */
public class RatingPromptTimer extends CountDownTimer {
    public final MainActivity activity;
    @Override
    public void onTick(long l) { }
    public RatingPromptTimer(MainActivity activity, long millis, long countdown) {
        super(millis, countdown);
        this.activity = activity;
    }
    @Override
    public void onFinish() {
        // A myChoice of 1 suppresses the popup entirely; any other value shows it.
        if (activity.myChoice != 1) {
            final View popupView = LayoutInflater.from(activity).inflate(R.layout.ratingpopup, null);
            AlertDialog assetpopup = new AlertDialog.Builder(activity).create();
            // put the popup view into the dialog
            assetpopup.setView(popupView);

            //Popup Button 1 ---> Rate
            View ratingbutton = popupView.findViewById(R.id.rate5);
            ratingbutton.setOnClickListener(new RateClickListener(activity, assetpopup));

            //Popup Button 2 ---> Later
            View neverbutton = popupView.findViewById(R.id.later);
            neverbutton.setOnClickListener(new LaterClickListener(activity, assetpopup));
            // The timer can finish after the activity has begun closing, so the popup is shown
            // only while the activity is not finishing.
            if (!activity.isFinishing())
                assetpopup.show();
        }
    }
}
