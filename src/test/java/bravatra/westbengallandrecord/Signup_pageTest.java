/*
 * Tests that Signup_page opens the portal home page, then acts on the "sig" extra. Sig 1 clicks
 * the sign-up element through a javascript: URL. Sig 2 opens the property page and then polls for
 * the forgot-password element with evaluateJavascript. open() fires onPageFinished by hand because
 * Robolectric's WebView loads nothing, then checks that the progress bar is gone.
 */
package bravatra.westbengallandrecord;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class Signup_pageTest {
    Signup_page open(int sig) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), Signup_page.class).putExtra("sig", sig);
        Signup_page s = Robolectric.buildActivity(Signup_page.class, i).setup().get();
        assertEquals("https://bravatra.gov.in/BravaTra/Home.action", shadowOf(s.webView).getLastLoadedUrl());
        shadowOf(s.webView).getWebViewClient().onPageFinished(s.webView, "");
        assertEquals(View.GONE, s.progressBar.getVisibility());
        return s;
    }

    @Test
    public void signUpOrForgotIsClickedOnce() {
        Signup_page s = open(1);
        // With sig 1 the click is a loaded javascript: URL, so it shows up as the last loaded URL.
        assertEquals("javascript:document.getElementById('signUp').click();", shadowOf(s.webView).getLastLoadedUrl());
        WebView w = open(2).webView;
        assertEquals("javascript:knowYourPropertyPage();", shadowOf(w).getLastLoadedUrl());
        // After 600 ms of main-looper time, the first lookup of 'forgetPasssword' must have been
        // evaluated.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertTrue(shadowOf(w).getLastEvaluatedJavascript().contains("getElementById('forgetPasssword')"));
        ValueCallback<String> first = shadowOf(w).getLastEvaluatedJavascriptCallback();
        first.onReceiveValue("false"); // a slow page: not there yet, so it looks again
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        ValueCallback<String> clicked = shadowOf(w).getLastEvaluatedJavascriptCallback();
        // A different callback object proves that a second evaluation was issued after the "false"
        // answer.
        assertNotSame(first, clicked);
        clicked.onReceiveValue("true");
        // Once the click has been reported as "true", a later page load and finish must start no
        // new search.
        w.loadUrl("about:blank");
        shadowOf(w).getWebViewClient().onPageFinished(w, "");
        ShadowLooper.idleMainLooper(1200, TimeUnit.MILLISECONDS);
        assertEquals("about:blank", shadowOf(w).getLastLoadedUrl());
        // The same callback instance is still the last one, so no evaluation ran during the extra
        // 1200 ms.
        assertSame(clicked, shadowOf(w).getLastEvaluatedJavascriptCallback());
    }
}
