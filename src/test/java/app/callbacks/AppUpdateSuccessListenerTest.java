/*
 * Checks that AppUpdateSuccessListener, attached to the update-info task of the activity's update
 * manager, starts a flexible in-app update only when one is offered. It also checks that the
 * activity's install-state listener then shows a restart snackbar whose action completes the
 * install. Each test puts a FakeAppUpdateManager into the activity's appUpdateManager field after
 * setup. The fake must be in place before the listener is attached, and the main looper must be
 * idled before the task callbacks have run.
 */
package app.callbacks;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import bravatra.westbengallandrecord.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class AppUpdateSuccessListenerTest {
    @Test
    public void offeredUpdateRunsFlexibleFlowThenRestartSnackbarCompletesIt() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // no store service here: hand in the library's own fake, as onStart wires the real one
        FakeAppUpdateManager fake = new FakeAppUpdateManager(activity);
        activity.appUpdateManager = fake;
        // Registering the activity's own installStateListener is what carries downloadCompletes
        // through to the snackbar code; without it no snackbar would appear.
        fake.registerListener(activity.installStateListener);
        // Offers an update with available version code 2, so the fetched update info reports an
        // update as available.
        fake.setUpdateAvailable(2);
        fake.getAppUpdateInfo().addOnSuccessListener(new AppUpdateSuccessListener(activity));
        // The task's success listener is delivered on the main looper, so it must be drained
        // before the dialog is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fake.isConfirmationDialogVisible());
        // getTypeForUpdateInProgress returns a boxed Integer, hence the Integer.valueOf for
        // equals.
        assertEquals(Integer.valueOf(AppUpdateType.FLEXIBLE), fake.getTypeForUpdateInProgress());

        fake.userAcceptsUpdate();
        fake.downloadStarts();
        fake.downloadCompletes(); // install status 11
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("An update has just been downloaded.", text.getText().toString());
        TextView restart = activity.findViewById(com.google.android.material.R.id.snackbar_action);
        assertEquals("RESTART", restart.getText().toString());
        // The restart action is expected to complete the update, which the fake reports as its
        // install splash screen.
        restart.performClick();
        assertTrue(fake.isInstallSplashScreenVisible());
    }

    @Test
    public void noUpdateStartsNoFlow() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FakeAppUpdateManager fake = new FakeAppUpdateManager(activity);
        activity.appUpdateManager = fake;
        fake.setUpdateNotAvailable();
        fake.getAppUpdateInfo().addOnSuccessListener(new AppUpdateSuccessListener(activity));
        shadowOf(Looper.getMainLooper()).idle();
        // No confirmation dialog means no update flow was started for this info.
        assertFalse(fake.isConfirmationDialogVisible());
    }
}
