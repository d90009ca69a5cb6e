/*
 * Tests Daag_ifo, which opens from the khatian search's "plots" button. openPlotsOfKhatian types a
 * khatian number and clicks that button. It checks that the started intent carries the mouza code
 * as "idn" and builds Daag_ifo from it. The tests cover the plot rows and their remarks button and
 * popup, an empty answer, and the connection-error dialog with its retry. They use the shared
 * helpers from Daag_Khatiyan_ActivityTest.
 */
package bravatra.westbengallandrecord.appservice;

import static bravatra.westbengallandrecord.appservice.Daag_Khatiyan_ActivityTest.await;
import static bravatra.westbengallandrecord.appservice.Daag_Khatiyan_ActivityTest.pointAt;
import static bravatra.westbengallandrecord.appservice.Daag_Khatiyan_ActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.land.OwnerListAdapter;

import bravatra.westbengallandrecord.R;

import landservice.LandService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** "Plots of khatian" opens Daag_ifo, which lists the khatian's plots from the service. */
@RunWith(RobolectricTestRunner.class)
public class Daag_ifoTest {

    /**
     * This is an instance field, unlike the other test's static one. pointAt writes the shared
     * preferences either way, so only this service answers.
     */
    LandService service;

    @Before
    public void startService() throws Exception {
        service = new LandService(0, "stubs/landservice/land_data.json");
        pointAt(service.port() + "/");
    }

    @After
    public void stopService() {
        service.stop();
    }

    static Daag_ifo openPlotsOfKhatian(String number) {
        Daag_Khatiyan_Activity search = Daag_Khatiyan_ActivityTest.start();
        ((EditText) search.findViewById(R.id.khatian_no1)).setText(number);
        search.findViewById(R.id.khatian_plots).performClick();
        Intent next = shadowOf(search).getNextStartedActivity();
        // idn carries the same code that the search activity received as IntentCode.
        assertEquals("13001011", next.getStringExtra("idn"));
        return Robolectric.buildActivity(Daag_ifo.class, next).setup().get();
    }

    static int rows(Daag_ifo a) {
        return a.recyclerView.getAdapter() == null ? -1 : a.recyclerView.getAdapter().getItemCount();
    }

    @Test
    public void plotsOfKhatianWithRemarksPopup() throws Exception {
        Daag_ifo a = openPlotsOfKhatian("12");
        await(() -> rows(a) == 2);
        // The row layout's owner_type and total_area views show the plot number and land class
        // here.
        assertEquals("101", text(a.recyclerView, 0, R.id.owner_type));
        assertEquals("শালি", text(a.recyclerView, 0, R.id.total_area));
        View remarks = a.recyclerView.getChildAt(0).findViewById(R.id.remarks);
        // Plot 101 has a possessor, so its remarks button shows. The second plot has none, so its
        // button is hidden.
        assertEquals(View.VISIBLE, remarks.getVisibility());
        assertEquals(View.GONE, a.recyclerView.getChildAt(1).findViewById(R.id.remarks).getVisibility());

        assertFalse(a.progressDialog.isShowing());
        OwnerListAdapter adapter = (OwnerListAdapter) a.recyclerView.getAdapter();
        // One holder is bound to row 0 and then to row 1. The button must go back to GONE, which
        // catches a bind that only ever sets it visible.
        OwnerListAdapter.OwnerViewHolder recycled = adapter.onCreateViewHolder(a.recyclerView, 0);
        adapter.onBindViewHolder(recycled, 0);
        adapter.onBindViewHolder(recycled, 1);
        assertEquals(View.GONE, recycled.remarksButton.getVisibility());

        remarks.performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        RecyclerView possessors = popup.findViewById(R.id.recyclerview1);
        assertEquals("গোপাল মণ্ডল", text(possessors, 0, R.id.tn));
    }

    @Test
    public void possessorsOfEveryPlotReachThePopup() throws Exception {
        Daag_ifo a = openPlotsOfKhatian("30");
        await(() -> rows(a) == 2);
        assertEquals("104", text(a.recyclerView, 0, R.id.owner_type));
        a.recyclerView.getChildAt(0).findViewById(R.id.remarks).performClick();
        RecyclerView possessors = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerview1);
        // Both possessors of the first plot of khatian 30 must reach the popup.
        assertEquals(2, possessors.getAdapter().getItemCount());
    }

    @Test
    public void emptyAnswerClosesTheLoadingDialog() throws Exception {
        Daag_ifo a = openPlotsOfKhatian("99");
        // An empty answer must still set an adapter, with 0 rows rather than -1, and close the
        // loading dialog.
        await(() -> rows(a) == 0);
        assertFalse(a.progressDialog.isShowing());
    }

    static long errors() {
        // ShadowDialog keeps every dialog shown, so counting AlertDialogs reveals a new error even
        // when its text is the same as before.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog).count();
    }

    /** Waits for a new error dialog (after the given count) saying "Connection Error". */
    static AlertDialog awaitError(long before) throws Exception {
        await(() -> errors() > before);
        AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Connection Error", ((TextView) error.findViewById(android.R.id.message)).getText().toString());
        return error;
    }

    @Test
    public void noServiceOrBadAnswerShowsConnectionErrorAndRetryAsksAgain() throws Exception {
        service.stop();
        Daag_ifo a = openPlotsOfKhatian("27");
        // With the service stopped, the first request gives the error. The loading dialog must
        // then close too.
        AlertDialog error = awaitError(0);
        await(() -> !a.progressDialog.isShowing());

        service = new LandService(0, "stubs/landservice/land_data.json");
        // A reachable service with a bad path must show the same error as no service at all.
        pointAt(service.port() + "/wrong"); // a 404 answer
        // The count is taken before the click, so the awaited dialog is the new one.
        long shown = errors();
        error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AlertDialog again = awaitError(shown);

        pointAt(service.port() + "/");
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> rows(a) == 1);
        // Khatian 27 has a single plot, 102/1.
        assertEquals("102/1", text(a.recyclerView, 0, R.id.owner_type));
    }
}
