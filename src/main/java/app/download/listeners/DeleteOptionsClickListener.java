package app.download.listeners;

import android.view.View;

import dialog.ConfirmDialog;

import handlers.CancelButtonHandler;

import saver.tik.tok.video.downloader.R;

import app.downloader.FileEntry;

public final class DeleteOptionsClickListener implements View.OnClickListener {
    public final RecentRCAdapterList adapter;
    public final FileEntry media;

    public DeleteOptionsClickListener(RecentRCAdapterList recentRCAdapterList, FileEntry fileEntry) {
        this.adapter = recentRCAdapterList;
        this.media = fileEntry;
    }

    @Override
    public final void onClick(View view) {
        RecentRCAdapterList recentRCAdapterList = this.adapter;
        FileEntry fileEntry = this.media;
        if (recentRCAdapterList.context != null) {
            String string;
            ConfirmDialog confirmDialog = new ConfirmDialog(recentRCAdapterList.context);
            String string2;
            switch (fileEntry.mediaType) {
                case 1:
                    string2 = recentRCAdapterList.context.getString(R.string.video_delete_message);
                    string = recentRCAdapterList.context.getString(R.string.video_delete_title);
                    break;
                case 2:
                    string2 = recentRCAdapterList.context.getString(R.string.image_delete_message);
                    string = recentRCAdapterList.context.getString(R.string.image_delete_title);
                    break;
                default:
                    string2 = recentRCAdapterList.context.getString(R.string.music_delete_message);
                    string = recentRCAdapterList.context.getString(R.string.music_delete_title);
                    break;
            }
            confirmDialog.setTitle(string);
            confirmDialog.setMessageText(string2);
            confirmDialog.setNegativeAction("Cancel", new CancelButtonHandler());
            confirmDialog.setPositiveAction("Delete", new DeleteFileListListener(fileEntry, recentRCAdapterList));
            confirmDialog.show();
        }
    }
}
