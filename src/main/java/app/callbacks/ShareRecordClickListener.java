/*
 * Binds the shared share action to a Saved_Record row. The context and path array come from the
 * adapter, and the path is read at click time.
 */
package app.callbacks;

import android.view.View;

import bravatra.westbengallandrecord.Saved_Record;

/**
 * Share on a Saved_Record row: sends the row's PDF through a chooser.
 */
public class ShareRecordClickListener extends RecordFileClickListener {
    public ShareRecordClickListener(Saved_Record.RecordAdapter adapter, Saved_Record.RecordAdapter.RecordViewHolder holder) {
        super(adapter.recContext, adapter.dataFilePaths, holder);
    }

    @Override
    public void onClick(View v) {
        share();
    }
}
