/*
 * Checks that Policy loads its privacy-policy page into a WebView. Back goes back one page while
 * the WebView has history, and finishes the activity once it has none.
 */
package bravatra.westbengallandrecord;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class PolicyTest {
    @Test
    public void showsPolicyAndBackStepsThroughHistoryThenCloses() {
        Policy activity = Robolectric.buildActivity(Policy.class).setup().get();
        ShadowWebView web = shadowOf(activity.webView);
        assertEquals("https://policy-blog.example/2020/08/privacy-policy-for-bravatra.html", web.getLastLoadedUrl());

        // Robolectric's WebView loads nothing: record the policy page and a followed link by hand
        web.pushEntryToHistory(web.getLastLoadedUrl());
        // Two history entries leave exactly one step back.
        web.pushEntryToHistory("https://policy-blog.example/other.html");
        activity.onBackPressed();
        // The first back press moves back in the WebView instead of closing the screen.
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(activity.isFinishing());

        // With no earlier entry left, the second press finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
