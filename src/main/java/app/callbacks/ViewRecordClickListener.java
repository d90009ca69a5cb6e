/*
 * Binds the shared view action to a Saved_Record row. The context and path array come from the
 * adapter, and the path is read at click time.
 */
package app.callbacks;

import android.view.View;

import bravatra.westbengallandrecord.Saved_Record;

/**
 * View on a Saved_Record row: opens the row's PDF in a viewer app.
 */
public class ViewRecordClickListener extends RecordFileClickListener {
    public ViewRecordClickListener(Saved_Record.RecordAdapter adapter, Saved_Record.RecordAdapter.RecordViewHolder holder) {
        super(adapter.recContext, adapter.dataFilePaths, holder);
    }

    @Override
    public void onClick(View v) {
        view();
    }
}
