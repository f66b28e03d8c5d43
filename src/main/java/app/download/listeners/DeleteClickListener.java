package app.download.listeners;

import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.view.View;

import app.downloader.MediaDownloader;

import saver.tik.tok.video.downloader.R;

public final class DeleteClickListener implements View.OnClickListener {
    public final DownloadAdapter.ViewHolder holder;
    public final MediaDownloader.DownloadEntry downloadData;
    public final Context context;
    public final DownloadAdapter adapter;
    public final int position;

    public DeleteClickListener(DownloadAdapter.ViewHolder viewHolder, MediaDownloader.DownloadEntry downloadEntry, Context context, DownloadAdapter downloadAdapter, int i) {
        this.holder = viewHolder;
        this.downloadData = downloadEntry;
        this.context = context;
        this.adapter = downloadAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        DownloadAdapter.ViewHolder viewHolder = this.holder;
        MediaDownloader.DownloadEntry downloadEntry = this.downloadData;
        Context context = this.context;
        DownloadAdapter downloadAdapter = this.adapter;
        int i = this.position;
        viewHolder.deleteButton.setEnabled(false);
        Uri file = downloadEntry.download.P0();
        new AlertDialog.Builder(context).setMessage(context.getString(R.string.delete_title, new Object[]{file.getLastPathSegment()})).setPositiveButton(R.string.yes, new DeleteConfirmClickListener(downloadAdapter, downloadEntry, i)).setNegativeButton(R.string.no, null).show();
    }
}
