/*
 * Runs two chained script evaluations on Main2Activity's WebView. The outer result gives the user
 * name, then a second evaluation fetches the password.
 */
package app.callbacks;

import android.webkit.ValueCallback;

import bravatra.westbengallandrecord.Main2Activity;

/**
 * Gets the portal's user name field when the login button is pressed, then reads the password
 * field; with both kept, loginState 1 has the next finished page save them.
 */
public class UserNameCallback implements ValueCallback<String> {
    public final Main2Activity activity;

    public UserNameCallback(Main2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveValue(String value) {
        // JSON quoting is stripped, so the stored name is the field's plain text.
        activity.userName = value.replaceAll("\"", "");
        // The password read is nested, so it starts only after the name has arrived. loginState is
        // set only once both values are stored.
        activity.webView.evaluateJavascript("document.getElementById('password').value;", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                activity.userPassword = value.replaceAll("\"", "");
                activity.loginState = 1;
            }
        });
    }
}
