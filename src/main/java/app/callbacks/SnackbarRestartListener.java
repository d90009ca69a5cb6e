/*
 * Click listener for the snackbar action. It calls completeUpdate on MainActivity's shared
 * appUpdateManager, which applies a flexible update that has finished downloading.
 */
package app.callbacks;

import android.view.View;

import bravatra.westbengallandrecord.MainActivity;

/**
 * RESTART on the "update downloaded" snackbar: completes the update, which installs it and
 * restarts the app.
 */
public class SnackbarRestartListener implements View.OnClickListener {
    public final MainActivity activity;

    public SnackbarRestartListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.appUpdateManager.completeUpdate();
    }
}
