/*
 * Shows a confirm dialog for deleting a recent file from a RecentRCAdapter row. Title and message
 * follow the file's kind. Delete hands the entry and adapter to DeleteFileListener, and Cancel
 * uses CancelButtonAction. If the adapter's context is null, the click does nothing.
 */
package app.download.listeners;

import android.view.View;

import actions.CancelButtonAction;

import app.dialog.CancelDialog;

import saver.tik.tok.video.downloader.R;

import app.downloader.FileEntry;

public final class MoreOptionsClickListener implements View.OnClickListener {
    public final RecentRCAdapter adapter;
    public final FileEntry media;

    public MoreOptionsClickListener(RecentRCAdapter recentRCAdapter, FileEntry fileEntry) {
        this.adapter = recentRCAdapter;
        this.media = fileEntry;
    }

    @Override
    public final void onClick(View view) {
        RecentRCAdapter recentRCAdapter = this.adapter;
        FileEntry fileEntry = this.media;
        // No dialog can be built or string read without a context, so a null context ends the
        // click here.
        if (recentRCAdapter.context != null) {
            String string;
            CancelDialog confirmDialog = new CancelDialog(recentRCAdapter.context);
            String string2;
            // 1 maps to the video strings and 2 to the image strings; any other kind, for example
            // 0 or 3, shows the music title and message.
            switch (fileEntry.getKind()) {
                case 1:
                    string2 = recentRCAdapter.context.getString(R.string.video_delete_message);
                    string = recentRCAdapter.context.getString(R.string.video_delete_title);
                    break;
                case 2:
                    string2 = recentRCAdapter.context.getString(R.string.image_delete_message);
                    string = recentRCAdapter.context.getString(R.string.image_delete_title);
                    break;
                default:
                    string2 = recentRCAdapter.context.getString(R.string.music_delete_message);
                    string = recentRCAdapter.context.getString(R.string.music_delete_title);
                    break;
            }
            confirmDialog.setTitle(string);
            confirmDialog.setMessage(string2);
            // The button captions are hard-coded English, unlike the title and message.
            confirmDialog.setCancelAction("Cancel", new CancelButtonAction());
            // The removal itself happens in DeleteFileListener, which gets the same entry and
            // adapter.
            confirmDialog.setOkAction("Delete", new DeleteFileListener(fileEntry, recentRCAdapter));
            confirmDialog.show();
        }
    }
}
