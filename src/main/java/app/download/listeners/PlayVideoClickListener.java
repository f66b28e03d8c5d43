/*
 * Starts ActivityPlay for a recent file picked in a RecentRCAdapter row. It passes the file path
 * under "filePath" and the string "1" under "parent_activity". Nothing starts if the adapter's
 * context is null.
 */
package app.download.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.downloader.FileEntry;

import com.safedk.android.utils.Logger;

import saver.tik.tok.video.downloader.activity.ActivityPlay;

public final class PlayVideoClickListener implements View.OnClickListener {
    public final RecentRCAdapter adapter;
    public final FileEntry media;

    public PlayVideoClickListener(RecentRCAdapter recentRCAdapter, FileEntry fileEntry) {
        this.adapter = recentRCAdapter;
        this.media = fileEntry;
    }

    @Override
    public final void onClick(View view) {
        RecentRCAdapter recentRCAdapter = this.adapter;
        FileEntry fileEntry = this.media;
        // Built before the context check, so a null context still creates the intent but never
        // starts it.
        Intent intent = new Intent(recentRCAdapter.context, ActivityPlay.class);
        intent.putExtra("filePath", fileEntry.getPath());
        // Sent as the string "1", so the receiver must read a string extra rather than an int.
        intent.putExtra("parent_activity", "1");
        Context context = recentRCAdapter.context;
        if (context != null) {
            startActivitySafely(context, intent);
        }
    }

    /**
     * Logs a fixed debug message with the SafeDK Logger, returns early on a null intent, and
     * otherwise starts the activity. The caller must pass a non-null context.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
