/*
 * Reports that the server is not responding for a plot search task. It passes the message to the
 * activity's showServerErrorDialog without any code. run() does not switch threads, so the caller
 * decides which thread it runs on.
 */
package app.land;

import bravatra.westbengallandrecord.appservice.Daag_Khatiyan_Activity;

public class ServerErrorDialogRunnable implements Runnable{
    public final Daag_Khatiyan_Activity.PlotSearchTask task;

    public ServerErrorDialogRunnable(Daag_Khatiyan_Activity.PlotSearchTask task) {
        this.task = task;
    }
    @Override
    public void run() {
        task.activity.showServerErrorDialog("Server is not responding\n \u09b8\u09be\u09b0\u09cd\u09ad\u09be\u09b0 \u09a5\u09c7\u0995\u09c7 \u09b8\u09be\u09dc\u09be \u09aa\u09be\u0993\u09df\u09be \u09af\u09be\u099a\u09cd\u099b\u09c7 \u09a8\u09be\u0964 (try again later.)");
    }
}
