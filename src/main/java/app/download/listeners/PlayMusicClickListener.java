/*
 * Opens ActivityPlay on a recent file chosen in a RecentRCAdapterList row. The file's path goes in
 * as "filePath" and the string "1" as "parent_activity". The start is skipped when the adapter has
 * no context.
 */
package app.download.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.downloader.FileEntry;

import com.safedk.android.utils.Logger;

import saver.tik.tok.video.downloader.activity.ActivityPlay;

public final class PlayMusicClickListener implements View.OnClickListener {
    public final RecentRCAdapterList adapter;
    public final FileEntry media;

    public PlayMusicClickListener(RecentRCAdapterList recentRCAdapterList, FileEntry fileEntry) {
        this.adapter = recentRCAdapterList;
        this.media = fileEntry;
    }

    @Override
    public final void onClick(View view) {
        RecentRCAdapterList recentRCAdapterList = this.adapter;
        FileEntry fileEntry = this.media;
        // The intent is built even when the context is null; only starting it is skipped in that
        // case.
        Intent intent = new Intent(recentRCAdapterList.context, ActivityPlay.class);
        intent.putExtra("filePath", fileEntry.getPath());
        // The value is the string "1", not an int, so the receiving activity has to read it as a
        // string extra.
        intent.putExtra("parent_activity", "1");
        Context context = recentRCAdapterList.context;
        if (context != null) {
            startActivitySafely(context, intent);
        }
    }

    /**
     * Writes a fixed debug line through the SafeDK Logger, then starts the activity unless the
     * intent is null. The context must be non-null, which onClick checks before calling.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
