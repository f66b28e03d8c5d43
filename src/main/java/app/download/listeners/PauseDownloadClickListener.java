/*
 * Pauses one download from its row in the download list. The row's action button is disabled, then
 * the adapter's MediaDownloader is asked to pause the entry's download by id.
 */
package app.download.listeners;

import android.view.View;

import com.tonyodev.fetch2.Download;

import java.util.List;

import app.downloader.MediaDownloader;

public final class PauseDownloadClickListener implements View.OnClickListener {
    public final DownloadListAdapter.DownloadViewHolder holder;
    public final DownloadListAdapter adapter;
    public final MediaDownloader.DownloadEntry downloadData;

    public PauseDownloadClickListener(DownloadListAdapter.DownloadViewHolder viewHolder, DownloadListAdapter downloadAdapter, MediaDownloader.DownloadEntry downloadEntry) {
        this.holder = viewHolder;
        this.adapter = downloadAdapter;
        this.downloadData = downloadEntry;
    }

    @Override
    public final void onClick(View view) {
        DownloadListAdapter.DownloadViewHolder viewHolder = this.holder;
        DownloadListAdapter downloadAdapter = this.adapter;
        MediaDownloader.DownloadEntry downloadEntry = this.downloadData;
        // Disabled at once so that repeated taps send no further pause requests; this listener
        // never turns it back on.
        viewHolder.actionButton.setEnabled(false);
        MediaDownloader mediaDownloader = downloadAdapter.getDownloadStore();
        Download download = downloadEntry.download;
        // The id from the download is the key these listeners give the store for pause, resume,
        // retry and cancel.
        int id = download.getId();
        mediaDownloader.pause(id);
    }
}
