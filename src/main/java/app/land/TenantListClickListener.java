/*
 * Opens a modal dialog listing the owning adapter's tenants. It inflates tenant_popup, fills its
 * RecyclerView with a new TenantListAdapter over adapter.tenants, and shows it with an OK button.
 * A fresh dialog and adapter are built on every click, so the popup shows the tenant list as it is
 * at that moment.
 */
package app.land;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bravatra.westbengallandrecord.R;

public class TenantListClickListener implements View.OnClickListener {

    public final OwnerListAdapter adapter;

    public TenantListClickListener(OwnerListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        RecyclerView recyclerView;
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
        final View popupView = LayoutInflater.from(adapter.context).inflate(R.layout.tenant_popup, null);
        builder.setView(popupView);
        recyclerView = popupView.findViewById(R.id.recyclerview1);
        TenantListAdapter tenantListAdapter = new TenantListAdapter(adapter.context, adapter.tenants);
        recyclerView.setAdapter(tenantListAdapter);
        // A RecyclerView lays out no rows without a layout manager; setting it after the adapter
        // is fine because both are in place before the dialog is shown.
        recyclerView.setLayoutManager(new LinearLayoutManager(adapter.context,
                RecyclerView.VERTICAL, false));
        // The empty OK handler still closes the dialog, because AlertDialog buttons dismiss it
        // after their listener runs. With outside touches disabled, OK or Back are the ways out.
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // Nothing
            }
        });
        final AlertDialog alert = builder.create();
        alert.setCanceledOnTouchOutside(false);
        alert.show();
    }
}
