/*
 * Binds the shared row-file listener to a Saved_Record row, taking the context and path array from
 * the adapter. The file is resolved from the holder's position at click time.
 */
package app.callbacks;

import android.view.View;

import bravatra.westbengallandrecord.Saved_Record;

/**
 * Delete on a Saved_Record row: removes the row's file, then lists the files directory again.
 */
public class DeleteRecordClickListener extends RecordFileClickListener {
    public DeleteRecordClickListener(Saved_Record.RecordAdapter adapter, Saved_Record.RecordAdapter.RecordViewHolder holder) {
        super(adapter.recContext, adapter.dataFilePaths, holder);
    }

    @Override
    public void onClick(View v) {
        // The list must be reloaded afterwards, because the paths array still holds the deleted
        // entry.
        file().delete();
        ((Saved_Record) context).loadRecordFiles();
    }
}
