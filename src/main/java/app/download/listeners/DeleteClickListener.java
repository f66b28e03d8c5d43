/*
 * Asks the user to confirm removing one entry from the download list, showing the entry's file
 * name in the prompt. A yes answer goes to DeleteConfirmClickListener with the same adapter, entry
 * and position. The row's cancel button stays disabled while the dialog is open.
 */
package app.download.listeners;

import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.view.View;

import app.downloader.MediaDownloader;

import saver.tik.tok.video.downloader.R;

public final class DeleteClickListener implements View.OnClickListener {
    public final DownloadListAdapter.DownloadViewHolder holder;
    public final MediaDownloader.DownloadEntry downloadData;
    public final Context context;
    public final DownloadListAdapter adapter;
    /**
     * Row index captured when this listener was built; it is only passed on, and the confirm
     * listener looks the entry's index up again.
     */
    public final int position;

    public DeleteClickListener(DownloadListAdapter.DownloadViewHolder viewHolder, MediaDownloader.DownloadEntry downloadEntry, Context context, DownloadListAdapter downloadAdapter, int i) {
        this.holder = viewHolder;
        this.downloadData = downloadEntry;
        this.context = context;
        this.adapter = downloadAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        DownloadListAdapter.DownloadViewHolder viewHolder = this.holder;
        MediaDownloader.DownloadEntry downloadEntry = this.downloadData;
        Context context = this.context;
        DownloadListAdapter downloadAdapter = this.adapter;
        int i = this.position;
        // Disabled before the dialog appears, and turned back on only by the dismiss listener
        // below, which runs whether the user taps yes, taps no or backs out.
        viewHolder.getCancelButton().setEnabled(false);
        Uri file = downloadEntry.download.getFileUri();
        // The last path segment of the file URI, the part after the final slash, fills the
        // placeholder in the delete_title string.
        new AlertDialog.Builder(context).setMessage(context.getString(R.string.delete_title, new Object[]{file.getLastPathSegment()})).setPositiveButton(R.string.yes, new DeleteConfirmClickListener(downloadAdapter, downloadEntry, i)).setNegativeButton(R.string.no, null).setOnDismissListener(dialog -> viewHolder.getCancelButton().setEnabled(true)).show();
    }
}
