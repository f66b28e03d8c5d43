package app.download.listeners;

import android.content.DialogInterface;

import app.downloader.MediaDownloader;

public final class DeleteConfirmClickListener implements DialogInterface.OnClickListener {
    public final DownloadAdapter adapter;
    public final MediaDownloader.DownloadEntry downloadData;
    public final int position;

    public DeleteConfirmClickListener(DownloadAdapter downloadAdapter, MediaDownloader.DownloadEntry downloadEntry, int i) {
        this.adapter = downloadAdapter;
        this.downloadData = downloadEntry;
        this.position = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        DownloadAdapter downloadAdapter = this.adapter;
        MediaDownloader.DownloadEntry downloadEntry = this.downloadData;
        int i2 = this.position;
        downloadAdapter.downloader.cancelById(downloadEntry.download.getId());
        downloadAdapter.downloadList.remove(downloadEntry);
        downloadAdapter.notifyItemRemoved(i2);
    }
}
