package app.download.listeners;

import android.view.View;

import app.downloader.MediaDownloader;

public final class ResumeClickListener implements View.OnClickListener {
    public final DownloadAdapter.ViewHolder holder;
    public final DownloadAdapter adapter;
    public final MediaDownloader.DownloadEntry downloadData;

    public ResumeClickListener(DownloadAdapter.ViewHolder viewHolder, DownloadAdapter downloadAdapter, MediaDownloader.DownloadEntry downloadEntry) {
        this.holder = viewHolder;
        this.adapter = downloadAdapter;
        this.downloadData = downloadEntry;
    }

    @Override
    public final void onClick(View view) {
        DownloadAdapter.ViewHolder viewHolder = this.holder;
        DownloadAdapter downloadAdapter = this.adapter;
        MediaDownloader.DownloadEntry downloadEntry = this.downloadData;
        viewHolder.actionButton.setEnabled(false);
        downloadAdapter.downloader.pause(downloadEntry.download.getId());
    }
}
