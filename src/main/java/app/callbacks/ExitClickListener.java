/*
 * Dialog button listener that holds the home activity. Any click finishes that activity, whichever
 * button index it was attached to.
 */
package app.callbacks;

import android.content.DialogInterface;

import bravatra.westbengallandrecord.MainActivity;

/**
 * Yes in the Exit dialog: closes the home screen.
 */
public class ExitClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public ExitClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
