/*
 * Shows LandRecord entries in the tenat_container row layout that is also used for tenants,
 * mapping three record fields onto its three text views. Each holder looks up the views tg, tn and
 * ta once. Binding writes the record's shareArea, ownerType and khatiyanShare at that position
 * into them, in that order.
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

public class TenantRecordAdapter extends RecyclerView.Adapter<TenantRecordAdapter.TenantRecordViewHolder> {

    public LayoutInflater inflater;
    public ArrayList<LandRecord> records;

    public class TenantRecordViewHolder extends RecyclerView.ViewHolder {

        public TextView tenantName;
        public TextView tenantNid;
        public TextView tenantAddress;

        public TenantRecordViewHolder(View itemView) {
            super(itemView);
            // get the reference of item view's
            tenantName = itemView.findViewById(R.id.tg);
            tenantNid = itemView.findViewById(R.id.tn);
            tenantAddress = itemView.findViewById(R.id.ta);
        }

    }

    /**
     * Keeps the passed list by reference; TenantPopupClickListener passes activity.tenantList
     * here.
     */
    public TenantRecordAdapter(Context context, ArrayList<LandRecord> records) {
        inflater = LayoutInflater.from(context);
        this.records = records;
    }

    @NonNull
    @Override
    public TenantRecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.tenat_container, parent, false);
        return new TenantRecordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TenantRecordViewHolder holder, int position) {
        holder.tenantName.setText(records.get(position).shareArea);
        holder.tenantNid.setText(records.get(position).ownerType);
        // A null field shows as empty text, since TextView.setText treats null as empty.
        holder.tenantAddress.setText(records.get(position).khatiyanShare);
    }

    @Override
    public int getItemCount() {
        // The row count is the size of the record list, so an empty list shows an empty popup.
        return records.size();
    }
}
