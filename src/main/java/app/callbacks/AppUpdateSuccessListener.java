/*
 * Handles the result of an update-info query. It starts a flexible in-app update through the
 * activity's shared appUpdateManager only when both checks pass, and otherwise does nothing.
 */
package app.callbacks;

import android.content.IntentSender;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

import bravatra.westbengallandrecord.MainActivity;

/**
 * Gets the update info that MainActivity.onStart asks for. When an update is available and a
 * flexible one is allowed, it starts the flexible update flow with request code 17326, which
 * MainActivity.onActivityResult checks.
 */
public class AppUpdateSuccessListener implements OnSuccessListener<AppUpdateInfo> {
    public final MainActivity activity;

    public AppUpdateSuccessListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AppUpdateInfo appUpdateInfo) {
        // Both conditions must hold. An update that is available but allowed only as an immediate
        // update is not started here.
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
            try {
                activity.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, activity, 17326);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }
}
