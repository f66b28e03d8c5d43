/*
 * Shows a confirm dialog for deleting a recent file from a RecentRCAdapterList row. Title and
 * message are picked by the file's kind. Delete passes the entry and adapter to
 * DeleteFileListListener, and Cancel uses CancelButtonAction. If the adapter has no context,
 * nothing is shown.
 */
package app.download.listeners;

import android.view.View;

import app.dialog.CancelDialog;

import actions.CancelButtonAction;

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
        // Without a context the adapter can neither build a dialog nor read string resources, so
        // the click is ignored.
        if (recentRCAdapterList.context != null) {
            String string;
            CancelDialog confirmDialog = new CancelDialog(recentRCAdapterList.context);
            String string2;
            // Kind 1 selects the video strings and kind 2 the image strings. Every other value
            // falls back to the music strings, so kind 3, or any value not listed, shows
            // music_delete_title.
            switch (fileEntry.getKind()) {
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
            confirmDialog.setMessage(string2);
            // Button labels are fixed English text, while title and message come from string
            // resources.
            confirmDialog.setCancelAction("Cancel", new CancelButtonAction());
            // The deletion is done by DeleteFileListListener, built with the same entry and
            // adapter as this listener.
            confirmDialog.setOkAction("Delete", new DeleteFileListListener(fileEntry, recentRCAdapterList));
            confirmDialog.show();
        }
    }
}
