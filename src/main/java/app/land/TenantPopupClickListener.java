/*
 * Opens a tenant popup for Daag_Khatiyan_Activity, listing activity.tenantList through a
 * TenantRecordAdapter in the tenant_popup layout, with an OK button. It logs the list size first
 * and builds a new dialog and adapter on each click. Unlike TenantListClickListener, it takes its
 * data from the activity rather than from an adapter.
 */
package app.land;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bravatra.westbengallandrecord.R;
import bravatra.westbengallandrecord.appservice.Daag_Khatiyan_Activity;

public class TenantPopupClickListener implements View.OnClickListener {

    public final Daag_Khatiyan_Activity activity;

    public TenantPopupClickListener(Daag_Khatiyan_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RecyclerView recyclerView;
        // Logs, under the tag "length", how many entries are about to be shown. A null tenantList
        // would throw here before any dialog is built.
        Log.d("length", String.valueOf(activity.tenantList.size()));
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        final View popupView = activity.getLayoutInflater().inflate(R.layout.tenant_popup, null);
        builder.setView(popupView);
        recyclerView = popupView.findViewById(R.id.recyclerview1);
        TenantRecordAdapter tenantAdapter = new TenantRecordAdapter(activity, activity.tenantList);
        recyclerView.setAdapter(tenantAdapter);
        // The layout manager gets the application context, while the adapter and dialog use the
        // activity.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity.getApplicationContext(),
                RecyclerView.VERTICAL, false));
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // Nothing
            }
        });
        // Outside touches do not cancel the dialog, so it closes through OK, which dismisses it
        // after the empty handler runs, or through Back.
        final AlertDialog alert = builder.create();
        alert.setCanceledOnTouchOutside(false);
        alert.show();
    }
}
