package app.download.listeners;

import android.view.View;

import com.tonyodev.fetch2.Download;

import java.util.List;

import app.downloader.MediaDownloader;
import fetch.CancelDownloadsTask;
import fetch.CancelResult;
import fetch.FetchClient;

public final class CancelDownloadClickListener implements View.OnClickListener {
    public final DownloadAdapter.ViewHolder holder;
    public final DownloadAdapter adapter;
    public final MediaDownloader.DownloadEntry downloadData;

    public CancelDownloadClickListener(DownloadAdapter.ViewHolder viewHolder, DownloadAdapter downloadAdapter, MediaDownloader.DownloadEntry downloadEntry) {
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
        MediaDownloader mediaDownloader = downloadAdapter.downloader;
        Download download = downloadEntry.download;
        int id = download.getId();
        FetchClient fetchClient = mediaDownloader.fetchClient;
        List list = com.android.billingclient.api.p_2.h(id);
        CancelResult result = new CancelResult<>();
        // queue the request on the client's handler while holding its lock
        synchronized (fetchClient.lock) {
            fetchClient.handlerWrapper.post(new CancelDownloadsTask(fetchClient, list, result));
        }
    }
}
