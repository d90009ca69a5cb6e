/*
 * Binds the shared share action to a Showfiles row. The context and paths come from the adapter,
 * and the row's path is resolved when clicked.
 */
package app.callbacks;

import android.view.View;

import bravatra.westbengallandrecord.Showfiles;

/**
 * Share on a Showfiles row: sends the row's PDF through a chooser.
 */
public class ShowfilesShareClickListener extends RecordFileClickListener {
    public ShowfilesShareClickListener(Showfiles.FileAdapter adapter, Showfiles.FileAdapter.FileViewHolder holder) {
        super(adapter.context, adapter.paths, holder);
    }

    @Override
    public void onClick(View v) {
        share();
    }
}
