/*
 * CountDownTimer on Main2Activity that ignores ticks. When it expires, it reads the saved
 * credentials from prefs, fills the portal's login fields by script, then reveals the WebView and
 * the login container and hides the progress bar.
 */
package app.callbacks;

import android.os.CountDownTimer;
import android.view.View;

import bravatra.westbengallandrecord.Main2Activity;

/**
 * Counts down once while the portal opens its login form, then fills in the saved user name and
 * password (if any) and shows the page with the app's login buttons.
 */
public class LoginModalTimer extends CountDownTimer {
    public final Main2Activity activity;

    public LoginModalTimer(Main2Activity activity, long millis, long countdown) {
        super(millis, countdown);
        this.activity = activity;
    }

    @Override
    public void onTick(long l) { }

    @Override
    public void onFinish() {
        String name = activity.prefs.getString("user_name", "");
        String password = activity.prefs.getString("user_pw", "");
        // An empty saved name skips filling, so a first visit leaves both fields as the portal set
        // them.
        if (!name.isEmpty()) {
            activity.webView.loadUrl("javascript:document.getElementById('username').value='" + name
                    + "';document.getElementById('password').value='" + password + "';void(0);");
        }
        // Revealing only in onFinish keeps the page hidden for the whole countdown.
        activity.webView.setVisibility(View.VISIBLE);
        activity.loginContainer.setVisibility(View.VISIBLE);
        activity.progressBar.setVisibility(View.GONE);
    }
}
