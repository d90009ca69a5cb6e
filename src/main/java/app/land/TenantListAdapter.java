/*
 * Displays Tenant objects in a RecyclerView, one tenat_container row per list entry. Each holder
 * finds its three text views by id once. Binding copies the tenant's name, tenantNid and address
 * at that position into those views. The list is the one passed in, which is shared with
 * OwnerListAdapter when TenantListClickListener builds this adapter.
 */
package app.land;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import bravatra.westbengallandrecord.R;

import java.util.ArrayList;

public class TenantListAdapter extends RecyclerView.Adapter<TenantListAdapter.TenantViewHolder> {

    public LayoutInflater inflater;
    public ArrayList<Tenant> tenants;


    public TenantListAdapter(Context context, ArrayList<Tenant> tenants) {
        inflater = LayoutInflater.from(context);
        this.tenants = tenants;
    }

    @NonNull
    @Override
    public TenantViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so that the RecyclerView, not the inflater, adds the row while the
        // row still gets layout params from the parent.
        View view = inflater.inflate(R.layout.tenat_container, parent, false);
        return new TenantViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TenantViewHolder holder, int position) {
        holder.tenantName.setText(tenants.get(position).tenantName);
        holder.tenantNid.setText(tenants.get(position).tenantNid);
        holder.tenantAddress.setText(tenants.get(position).tenantAddress);
    }

    @Override
    public int getItemCount() {
        // An empty tenant list gives a popup with no rows, not an error.
        return tenants.size();
    }

    public class TenantViewHolder extends RecyclerView.ViewHolder {

        public TextView tenantName;
        public TextView tenantNid;
        public TextView tenantAddress;

        public TenantViewHolder(View itemView) {
            super(itemView);
            // get the reference of item view's
            tenantName = itemView.findViewById(R.id.tg);
            tenantNid = itemView.findViewById(R.id.tn);
            tenantAddress = itemView.findViewById(R.id.ta);

        }

    }
}
