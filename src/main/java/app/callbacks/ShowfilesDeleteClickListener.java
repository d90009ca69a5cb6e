/*
 * Same delete flow as for Saved_Record, bound to the Showfiles adapter. loadFiles must run
 * afterwards because paths still holds the removed entry.
 */
package app.callbacks;

import android.view.View;

import bravatra.westbengallandrecord.Showfiles;

/**
 * Delete on a Showfiles row: removes the row's file, then lists the DCIM folder again.
 */
public class ShowfilesDeleteClickListener extends RecordFileClickListener {
    public ShowfilesDeleteClickListener(Showfiles.FileAdapter adapter, Showfiles.FileAdapter.FileViewHolder holder) {
        super(adapter.context, adapter.paths, holder);
    }

    @Override
    public void onClick(View v) {
        file().delete();
        ((Showfiles) context).loadFiles();
    }
}
