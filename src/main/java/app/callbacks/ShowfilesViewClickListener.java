/*
 * Binds the shared view action to a Showfiles row. The context and paths come from the adapter,
 * and the path is resolved at click time.
 */
package app.callbacks;

import android.view.View;

import bravatra.westbengallandrecord.Showfiles;

/**
 * View on a Showfiles row: opens the row's PDF in a viewer app.
 */
public class ShowfilesViewClickListener extends RecordFileClickListener {
    public ShowfilesViewClickListener(Showfiles.FileAdapter adapter, Showfiles.FileAdapter.FileViewHolder holder) {
        super(adapter.context, adapter.paths, holder);
    }

    @Override
    public void onClick(View v) {
        view();
    }
}
