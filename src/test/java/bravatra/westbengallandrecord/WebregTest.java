/*
 * Checks that each of Webreg's six cards starts Webreg_recordview with its own URL. The web view
 * stays hidden behind a progress bar until the page finishes.
 */
package bravatra.westbengallandrecord;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebregTest {
    @Test
    public void eachCardOpensItsPageInTheWebView() {
        Webreg webreg = Robolectric.buildActivity(Webreg.class).setup().get();
        // cards and urls are paired by index: card i must open urls[i], so both arrays must keep
        // the same order.
        View[] cards = {webreg.landMarketValueCard, webreg.flatMarketValueCard, webreg.stampFeeCard,
                webreg.deedStatusCard, webreg.regByNameCard, webreg.regByTranscCard};
        String[] urls = {webreg.landRecordUrl, webreg.flatRecordUrl, webreg.stampFeeUrl,
                webreg.deedStatusUrl, webreg.indexByNameUrl, webreg.indexByPropertyUrl};
        Webreg_recordview page = null;
        for (int i = 0; i < cards.length; i++) {
            cards[i].performClick();
            Intent intent = shadowOf(webreg).getNextStartedActivity();
            assertEquals(Webreg_recordview.class.getName(), intent.getComponent().getClassName());
            // Each intent is built into a new Webreg_recordview. Only the last one, for the
            // property index, is kept for the visibility checks.
            page = Robolectric.buildActivity(Webreg_recordview.class, intent).setup().get();
            assertEquals(urls[i], shadowOf(page.webView).getLastLoadedUrl());
        }
        assertEquals(View.INVISIBLE, page.webView.getVisibility());
        // Robolectric loads no pages, so onPageFinished is called by hand to end the loading
        // state.
        shadowOf(page.webView).getWebViewClient().onPageFinished(page.webView, urls[5]);
        assertEquals(View.VISIBLE, page.webView.getVisibility());
        assertEquals(View.GONE, page.progressBar.getVisibility());
    }
}
