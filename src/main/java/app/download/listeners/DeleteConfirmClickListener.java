/*
 * Runs when the user confirms a delete. It cancels the download in the store, drops the entry from
 * the adapter's list, tells the RecyclerView which row went, then tells the adapter's listener.
 */
package app.download.listeners;

import android.content.DialogInterface;

import app.downloader.MediaDownloader;

public final class DeleteConfirmClickListener implements DialogInterface.OnClickListener {
    public final DownloadListAdapter adapter;
    public final MediaDownloader.DownloadEntry downloadData;
    public final int position;

    public DeleteConfirmClickListener(DownloadListAdapter downloadAdapter, MediaDownloader.DownloadEntry downloadEntry, int i) {
        this.adapter = downloadAdapter;
        this.downloadData = downloadEntry;
        this.position = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        DownloadListAdapter downloadAdapter = this.adapter;
        MediaDownloader.DownloadEntry downloadEntry = this.downloadData;
        // The index is read before removal because notifyItemRemoved needs the old position; it is
        // looked up by entry rather than taken from the position field, so it reflects the list as
        // it is now.
        int i2 = downloadAdapter.getDownloads().indexOf(downloadEntry);
        // The store is asked to cancel by the download's id before the entry leaves the list.
        downloadAdapter.getDownloadStore().cancelById(downloadEntry.download.getId());
        downloadAdapter.getDownloads().remove(downloadEntry);
        downloadAdapter.notifyItemRemoved(i2);
        downloadAdapter.getListener().onItemRemoved();
    }
}
