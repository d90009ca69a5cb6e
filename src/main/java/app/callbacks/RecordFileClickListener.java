/*
 * Base class for the row buttons. Subclasses pass a context, the adapter's path array and the row
 * holder, and call file, uri, share or view from onClick. The path is looked up when the button is
 * clicked, not when the row is bound.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;

/**
 * What a row of Saved_Record or Showfiles does with the file it shows now. Other apps get the PDF
 * as a content URI of the app's FileProvider.
 */
public abstract class RecordFileClickListener implements View.OnClickListener {
    public final Context context;
    public final String[] paths;
    public final RecyclerView.ViewHolder holder;

    public RecordFileClickListener(Context context, String[] paths, RecyclerView.ViewHolder holder) {
        this.context = context;
        this.paths = paths;
        this.holder = holder;
    }

    public File file() {
        // The position is read on every click, so a recycled holder maps to the path of the row it
        // shows now.
        return new File(paths[holder.getAdapterPosition()]);
    }

    public Uri uri() {
        // The authority must match a FileProvider declared for the app, or getUriForFile throws
        // IllegalArgumentException.
        return FileProvider.getUriForFile(context, "bravatra.westbengallandrecord.provider", file());
    }

    public void share() {
        // The read grant lets the receiving app open the content URI without any storage
        // permission of its own.
        Intent intent = new Intent(Intent.ACTION_SEND).setType("application/pdf")
                .putExtra(Intent.EXTRA_STREAM, uri()).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The chooser lets the user pick a target each time, even if a default app for PDFs is
        // set.
        context.startActivity(Intent.createChooser(intent, "Share Record"));
    }

    public void view() {
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri(), "application/pdf")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
