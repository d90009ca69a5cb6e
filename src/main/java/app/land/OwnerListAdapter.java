/*
 * Lists LandRecord rows in dagerinfo_container layouts and lets a row with remarks open a tenant
 * popup. The adapter keeps the context and the tenant list so that each row's
 * TenantListClickListener can build its dialog from them. Every row's button shows the same
 * tenants list, whichever row was tapped.
 */
package app.land;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import bravatra.westbengallandrecord.R;

import java.util.ArrayList;

public class OwnerListAdapter extends RecyclerView.Adapter<OwnerListAdapter.OwnerViewHolder> {

    public Context context;
    public LayoutInflater inflater;
    public ArrayList<LandRecord> items;
    /**
     * One list shared by all rows; each click hands it to a new TenantListAdapter.
     */
    public ArrayList<Tenant> tenants;

    public OwnerListAdapter(Context context, ArrayList<LandRecord> items, ArrayList<Tenant> tenants) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.tenants = tenants;
    }

    @NonNull
    @Override
    public OwnerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.dagerinfo_container, parent, false);
        return new OwnerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OwnerViewHolder holder, int position) {
        holder.ownerType.setText(items.get(position).ownerType);
        holder.totalArea.setText(items.get(position).ownerName);
        holder.plotNo.setText(items.get(position).khatiyanShare);
        holder.shareArea.setText(items.get(position).shareArea);

        // hasRemarks must be non-null or binding throws. Only the exact string "1" makes the
        // button visible; a recycled row without remarks hides it again.
        if (items.get(position).hasRemarks.equals("1"))
            holder.remarksButton.setVisibility(View.VISIBLE);
        else
            holder.remarksButton.setVisibility(View.GONE);
        // A new listener is created on every bind. It holds only the adapter, not the position, so
        // it always shows the full tenants list.
        holder.remarksButton.setOnClickListener(new TenantListClickListener(this));
    }

    @Override
    public int getItemCount() {
        // The row count follows items only; the size of the tenants list does not affect it.
        return items.size();
    }

    /**
     * Finds the row's views once, at creation, so binding does not search the layout again.
     */
    public class OwnerViewHolder extends RecyclerView.ViewHolder {

        public TextView ownerType;
        public TextView totalArea;
        public TextView shareArea;
        public TextView plotNo;
        /**
         * The remarks button, whose visibility is set on each bind according to that row's record.
         */
        public Button remarksButton;


        public OwnerViewHolder(View itemView) {
            super(itemView);
            // get the reference of item view's
            ownerType = itemView.findViewById(R.id.owner_type);
            totalArea = itemView.findViewById(R.id.total_area);
            plotNo = itemView.findViewById(R.id.plot_no);
            shareArea = itemView.findViewById(R.id.khatiyan_share_area);
            TextView shareAre = itemView.findViewById(R.id.khatiyan_share);
            remarksButton = itemView.findViewById(R.id.remarks);
        }

    }
}
