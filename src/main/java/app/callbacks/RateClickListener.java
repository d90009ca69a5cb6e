/*
 * One listener type serves both a dialog button and a view button. Both paths call rate, which
 * opens the store page for the running package and writes mychoice through the activity's shared
 * prefsEditor.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import bravatra.westbengallandrecord.MainActivity;

/**
 * "Rate 5*" in the Exit dialog and the rate button of the rating popup: opens this app's store
 * listing and saves mychoice=1 so the popup is never offered again. The popup is closed too.
 */
public class RateClickListener implements DialogInterface.OnClickListener, View.OnClickListener {
    public final MainActivity activity;
    /**
     * Not final, and left null by the one-argument constructor; that suits the dialog path, which
     * never touches it.
     */
    public AlertDialog popup;

    public RateClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public RateClickListener(MainActivity activity, AlertDialog popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        rate();
    }

    @Override
    public void onClick(View v) {
        rate();
        // Only the view path dismisses popup, so a listener set on a view must be built with the
        // two-argument constructor.
        popup.dismiss();
    }

    public void rate() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName()));
        activity.startActivity(intent);
        activity.prefsEditor.putInt("mychoice", 1);
        // apply updates the in-memory preferences at once and writes to disk in the background.
        activity.prefsEditor.apply();
    }
}
