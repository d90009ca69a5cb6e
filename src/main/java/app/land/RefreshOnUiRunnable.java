/*
 * Can be run on any thread; it posts the task activity's showErrorDialog() call to the UI thread,
 * where dialogs must be shown.
 */
package app.land;

import bravatra.westbengallandrecord.appservice.Daag_ifo;

public class RefreshOnUiRunnable implements Runnable{
    public final Daag_ifo.KhatianFetchTask task;
    public RefreshOnUiRunnable(Daag_ifo.KhatianFetchTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                task.activity.showErrorDialog();
            }
        });
    }
}
