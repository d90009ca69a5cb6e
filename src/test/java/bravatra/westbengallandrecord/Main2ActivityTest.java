/*
 * Drives Main2Activity's portal screen by replacing its WebView with Page, which records every
 * loadUrl and holds each evaluateJavascript callback until the test answers it. start seeds the
 * v_choice preferences and the AdsSetup URLs, builds the activity, keeps the real WebViewClient
 * and then swaps in the Page. The tests call the client's onPageFinished themselves to simulate
 * page loads. Each answer has to come after the activity has sent the script being answered.
 */
package bravatra.westbengallandrecord;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.callbacks.AdsSetup;

@RunWith(RobolectricTestRunner.class)
public class Main2ActivityTest {
    /** The portal page, played by the test: keeps every script and URL the app sends it. */
    static class Page extends WebView {
        /**
         * urls keeps loadUrl calls in order, while scripts and callbacks are parallel lists whose
         * entries at the same index belong together.
         */
        final List<String> scripts = new ArrayList<>(), urls = new ArrayList<>();
        final List<ValueCallback<String>> callbacks = new ArrayList<>();
        Page(Context c) { super(c); }
        /**
         * Does not call super, so no script runs and the callback waits until answer supplies a
         * value.
         */
        @Override public void evaluateJavascript(String s, ValueCallback<String> cb) { scripts.add(s); callbacks.add(cb); }
        /**
         * Still calls super so the shadow records the last loaded URL, which the refresh check
         * reads.
         */
        @Override public void loadUrl(String url) { urls.add(url); super.loadUrl(url); }
        /**
         * Takes the first pending copy of the script and removes both entries at that index, which
         * keeps the lists aligned. If the script was never sent, indexOf gives -1 and remove
         * throws, failing the test. Values are passed quoted, like the JSON results of
         * evaluateJavascript, e.g. "\"ram\"".
         */
        void answer(String script, String value) {
            int i = scripts.indexOf(script);
            scripts.remove(i);
            callbacks.remove(i).onReceiveValue(value);
        }
    }

    Main2Activity a;
    Page page;
    WebViewClient client;

    /**
     * storeKey is the saved district value, with "-1" used for none. user is the saved login name,
     * with "" for none. The saved password is always "pw0".
     */
    void start(String storeKey, String user) {
        AdsSetup.homeUrl = "https://bravatra.gov.in/BravaTra/Home.action";
        AdsSetup.refreshUrl = RuntimeEnvironment.getApplication().getString(R.string.call_jstm);
        SharedPreferences.Editor e = RuntimeEnvironment.getApplication().getSharedPreferences("v_choice", 0).edit();
        e.putString("store_key", storeKey).putString("user_name", user).putString("user_pw", "pw0").commit();
        a = Robolectric.buildActivity(Main2Activity.class).setup().get();
        // Confirms the real WebView first loaded the home URL before it is replaced.
        assertEquals(AdsSetup.homeUrl, shadowOf(a.webView).getLastLoadedUrl());
        client = shadowOf(a.webView).getWebViewClient();
        // Only calls made after this swap reach the Page; the client is kept because
        // onPageFinished is driven by hand.
        page = new Page(a);
        a.webView = page;
    }

    @Test
    public void loginSavesCredentialsShowsFabAndRecordPage() {
        start("7", "");
        // First simulated page load. After 300 ms the login form shows, the progress bar hides,
        // and the only URL sent is the knowYourPropertyPage script.
        client.onPageFinished(page, AdsSetup.homeUrl);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, a.loginContainer.getVisibility());
        assertEquals(View.GONE, a.progressBar.getVisibility());
        assertEquals(List.of("javascript:knowYourPropertyPage();"), page.urls);

        // The login click queries the username and password fields; the quoted answers end up
        // stored unquoted in prefs.
        a.loginButton.performClick();
        page.answer("document.getElementById('username').value;", "\"ram\"");
        page.answer("document.getElementById('password').value;", "\"secret\"");
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        // A page load after login saves the credentials, hides the form, shows the fab and loads
        // the l12 script.
        client.onPageFinished(page, AdsSetup.homeUrl);
        assertEquals("ram", a.prefs.getString("user_name", null));
        assertEquals("secret", a.prefs.getString("user_pw", null));
        assertEquals(View.GONE, a.loginContainer.getVisibility());
        assertEquals(View.VISIBLE, a.fab.getVisibility());
        assertTrue(page.urls.contains(a.getString(R.string.l12)));
        // Answering the district query with "1" while store_key is "7" makes the last URL a script
        // that sets the value to '7'.
        page.answer("document.getElementById('lstDistrictCode1').value;", "\"1\"");
        assertTrue(page.urls.get(page.urls.size() - 1).contains(".value='7'"));

        // Signup and forgot both open Signup_page, with sig 1 and sig 2 respectively.
        a.signupButton.performClick();
        assertEquals(1, shadowOf(a).getNextStartedActivity().getIntExtra("sig", 0));
        a.forgotButton.performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(Signup_page.class.getName(), i.getComponent().getClassName());
        assertEquals(2, i.getIntExtra("sig", 0));
        a.shareImage.performClick();
        assertEquals(Saved_Record.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.refreshImage.performClick();
        // Cast so shadowOf resolves to the WebView shadow.
        assertEquals(AdsSetup.refreshUrl, shadowOf((WebView) page).getLastLoadedUrl());
    }

    @Test
    public void savedLoginIsFilledInAndNoSavedDistrictLeavesPage() {
        // With a saved login of "ram"/"pw0", the first page load fills both into the form through
        // the second URL sent.
        start("-1", "ram");
        client.onPageFinished(page, AdsSetup.homeUrl);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertTrue(page.urls.get(1).contains("value='ram'") && page.urls.get(1).contains("value='pw0'"));
        client.onPageFinished(page, AdsSetup.homeUrl);
        page.answer("document.getElementById('lstDistrictCode1').value;", "\"1\"");
        // With store_key "-1", no district script follows the query, so l12 stays the last URL.
        assertEquals(a.getString(R.string.l12), page.urls.get(page.urls.size() - 1));
    }

    /**
     * Presses the fab and answers every query in turn. The three q12 scripts (split on '_') get
     * district, block and mouza. Then come the plot, khatian, district-code and bata fields, the
     * khdetails display style, and finally the innerHTML of the shown section. Returns the
     * file_name passed to PrintRecord.
     */
    String save(String display, String plot, String bata, String kh1, String kh2) {
        String[] q = a.getString(R.string.q12).split("_");
        a.fab.performClick();
        page.answer(q[0], "\"Bankura\"");
        page.answer(q[1], "\"Block: Chhatna\"");
        page.answer(q[2], "\"Jhantipahari\"");
        page.answer("document.getElementById('txtPlotNo').value;", plot);
        page.answer("document.getElementById('txtKhatian1').value;", kh1);
        page.answer("document.getElementById('lstDistrictCode1').value;", "\"2\"");
        page.answer("document.getElementById('txtBataPlotNo').value;", bata);
        page.answer("document.getElementById('txtKhatian2').value;", kh2);
        page.answer("document.getElementById('khdetails').style.display", display);
        // A display of "none" means khdetails is hidden, so the plot details section is the one
        // read.
        String shown = display.contains("none") ? "plotdetails" : "khdetails";
        page.answer("document.getElementById('" + shown + "').innerHTML", "\"\\u003Ctable>\"");
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(PrintRecord.class.getName(), i.getComponent().getClassName());
        // The innerHTML result is handed on still quoted and escaped, exactly as answered.
        assertEquals("\"\\u003Ctable>\"", i.getStringExtra("file_script"));
        return i.getStringExtra("file_name");
    }

    @Test
    public void fabOnShownPlotStartsPrintRecord() {
        start("-1", "");
        // Traced: "Block: Chhatna" loses its colon, plot 12 and bata 3 follow, and the name ends
        // in 1 for a plot record.
        assertEquals("Bankura_Block Chhatna_Jhantipahari_12_3_1", save("\"none\"", "\"12\"", "\"3\"", "\"\"", "\"\""));
        // The district code answered during the save ("2") is stored as the new store_key.
        assertEquals("2", a.prefs.getString("store_key", null));
    }

    @Test
    public void khatianShownNamesKhatianNumbersAndStartsAfresh() {
        start("-1", "");
        save("\"none\"", "\"12\"", "\"\"", "\"\"", "\"\"");
        // After a plot save, a khatian save names only khatian 40 and ends in 2, so plot 12 from
        // the previous save does not carry over; the empty second khatian adds no part.
        assertEquals("Bankura_Block Chhatna_Jhantipahari_40_2", save("\"block\"", "\"\"", "\"\"", "\"40\"", "\"\""));
    }
}
