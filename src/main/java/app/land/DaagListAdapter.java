/*
 * Shows a list of LandRecord entries in a RecyclerView, one daag_container row each. Each view
 * holder looks up its five text views once when it is created. Binding then copies five string
 * fields of the record at that position into those views. The list is kept by reference, so
 * changes to it appear only after the caller notifies the adapter.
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

public class DaagListAdapter extends RecyclerView.Adapter<DaagListAdapter.DaagViewHolder> {

    public LayoutInflater inflater;
    public ArrayList<LandRecord> records;

    public DaagListAdapter(Context context, ArrayList<LandRecord> records) {
        inflater = LayoutInflater.from(context);
        this.records = records;
    }

    @NonNull
    @Override
    public DaagViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row take its layout params from the
        // RecyclerView, while the RecyclerView itself does the attaching.
        View view = inflater.inflate(R.layout.daag_container, parent, false);
        return new DaagViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DaagViewHolder holder, int position) {
        // A null record field shows as empty text, because TextView.setText treats null as an
        // empty string.
        holder.guardianName.setText(records.get(position).guardianName);
        holder.ownerName.setText(records.get(position).ownerName);
        holder.shareArea.setText(records.get(position).shareArea);
        holder.khatiyanNo.setText(records.get(position).ownerType);
        holder.khatiyanShare.setText(records.get(position).khatiyanShare);
    }

    @Override
    public int getItemCount() {
        // The row count is the size of the backing list, so an empty list shows no rows.
        return records.size();
    }

    /**
     * This is an inner, non-static class, so each holder keeps a reference to its adapter.
     */
    public class DaagViewHolder extends RecyclerView.ViewHolder {

        public TextView guardianName;
        public TextView ownerName;
        public TextView khatiyanNo;
        public TextView khatiyanShare;
        public TextView shareArea;

        public DaagViewHolder(View itemView) {
            super(itemView);
            // get the reference of item view's
            guardianName = itemView.findViewById(R.id.gurdian_name);
            ownerName = itemView.findViewById(R.id.owner_name);
            shareArea = itemView.findViewById(R.id.khatiyan_share_area);
            khatiyanNo = itemView.findViewById(R.id.khatiyan_no);
            khatiyanShare = itemView.findViewById(R.id.khatiyan_share);

        }

    }
}
