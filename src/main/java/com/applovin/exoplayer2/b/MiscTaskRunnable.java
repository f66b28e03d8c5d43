package com.applovin.exoplayer2.b;

import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.Surface;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.perf.util.Timer;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import app.storage.StorageDirs;

import java.io.File;
import java.text.DateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import s4.i_2$a;

import saver.tik.tok.video.downloader.R;
import saver.tik.tok.video.downloader.activity.ActivityHistory;
import saver.tik.tok.video.downloader.activity.ActivityMain;

import v0.l0_2;
import v0.p0_2;
import v0.x0_2;

/**
 * Type 0 to 7 selects a branch, and each branch casts first and second to its own types. Any other
 * type value runs the ActivityMain branch.
 */
public final class MiscTaskRunnable implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;
    public MiscTaskRunnable(Object first, Object second, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                AudioRendererEventListener.EventDispatcher.dispatchEnabled((AudioRendererEventListener.EventDispatcher) this.first, (com.applovin.exoplayer2.c.e_2) this.second);
                return;
            case 1: {
                v0.v_2 player = (v0.v_2) this.first;
                v0.z_2.d_2 update = (v0.z_2.d_2) this.second;
                // -9223372036854775807L is Long.MIN_VALUE + 1. It reaches n0 unchanged when no
                // discontinuity position is computed.
                long positionMs = -9223372036854775807L;
                boolean discontinuity = true;

                // Updates are batched. Only when player.w reaches exactly 0 after subtracting
                // update.c is the playback info applied.
                player.w -= update.c;
                // A flag set by any update in the batch stays latched in x and y until y is
                // cleared below.
                if (update.d) {
                    player.x = update.e;
                    player.y = true;
                }
                if (update.f) {
                    player.z = update.g;
                }
                if (player.w == 0) {
                    x0_2 timeline = update.b.a;
                    // If the timeline goes from non-empty to empty, E resets to -1 and F resets to
                    // 0.
                    if (!player.D.a.q() && timeline.q()) {
                        player.E = -1;
                        player.F = 0;
                    }
                    if (!timeline.q()) {
                        List list = Arrays.asList(((p0_2) timeline).i);
                        // The loop pairs entries by index, so the timeline's list and player.l
                        // must have the same length.
                        j2.a_2.d(list.size() == player.l.size());
                        for (int index = 0; index < list.size(); index++) {
                            ((v0.v_2.a_2) player.l.get(index)).b = (x0_2) list.get(index);
                        }
                    }
                    if (player.y) {
                        // There is no discontinuity when both b and position d match the current
                        // D.
                        if (update.b.b.equals(player.D.b) && update.b.d == player.D.s) {
                            discontinuity = false;
                        }
                        if (discontinuity) {
                            // For an empty timeline, or when b.a() is true, d is used as is.
                            // Otherwise i0 derives the position from the timeline.
                            if (timeline.q() || update.b.b.a()) {
                                positionMs = update.b.d;
                            } else {
                                l0_2 playbackInfo = update.b;

                                positionMs = player.i0(timeline, playbackInfo.b, playbackInfo.d);
                            }
                        }
                    } else {
                        discontinuity = false;
                    }
                    // y is cleared before n0 so that the next batch starts without a stale flag.
                    player.y = false;
                    player.n0(update.b, 1, player.z, false, discontinuity, player.x, positionMs, -1);
                }
                return;
            }
            case 2: {
                k2.q_2.a_2 dispatcher = (k2.q_2.a_2) this.first;
                String name = (String) this.second;
                k2.q_2 listener = dispatcher.b;
                int unused = j2.e0_2.a;
                listener.l(name);
                return;
            }
            case 3: {
                l2.j_2 surfaceOwner = (l2.j_2) this.first;
                SurfaceTexture newTexture = (SurfaceTexture) this.second;
                SurfaceTexture oldTexture = surfaceOwner.i;
                Surface oldSurface = surfaceOwner.j;
                // Listeners switch to the new surface before the old texture and surface are
                // released.
                Surface surface = new Surface(newTexture);
                surfaceOwner.i = newTexture;
                surfaceOwner.j = surface;
                for (l2.j_2.b_2 surfaceListener : surfaceOwner.c) {
                    surfaceListener.j(surface);
                }
                if (oldTexture != null) {
                    oldTexture.release();
                }
                if (oldSurface != null) {
                    oldSurface.release();
                }
                return;
            }
            case 4: {
                com.google.android.material.datepicker.d_2 formatWatcher = (com.google.android.material.datepicker.d_2) this.first;
                String pattern = (String) this.second;
                TextInputLayout textInputLayout = formatWatcher.c;
                DateFormat dateFormat = formatWatcher.d;
                Context context = textInputLayout.getContext();
                String string = context.getString(R.string.mtrl_picker_invalid_format);
                // Spaces become char 160, a non-breaking space, so the pattern shown in the error
                // does not wrap.
                String format = String.format(context.getString(R.string.mtrl_picker_invalid_format_use), pattern.replace(' ', (char) 160));
                String example = context.getString(R.string.mtrl_picker_invalid_format_example);
                Object[] exampleArgs = new Object[1];
                long timeInMillis = com.google.android.material.datepicker.g0_2.h().getTimeInMillis();
                exampleArgs[0] = formatWatcher.c(dateFormat.format(new Date(timeInMillis)));
                // The error has three lines: the invalid-format message, the expected pattern, and
                // an example date formatted with the same DateFormat.
                textInputLayout.setError(androidx.core.database.a_2.d(string, "\n", format, "\n", String.format(example, exampleArgs)));
                formatWatcher.a();
                return;
            }
            case 5: {
                Runnable runnable = (Runnable) this.first;
                s4.i_2.b_2 callback = (s4.i_2.b_2) this.second;
                // Exceptions go to the callback instead of escaping to the executing thread.
                // Errors are not caught.
                try {
                    runnable.run();
                } catch (Exception e) {
                    ((i_2$a) callback).a(e);
                }
                return;
            }
            case 6: {
                z5.w_2 prefsHolder = (z5.w_2) this.first;
                Context context = (Context) this.second;
                // Preferences are loaded at most once. With a null context, a stays null, so a
                // later call can still load them.
                if (prefsHolder.a == null && context != null) {
                    prefsHolder.a = context.getSharedPreferences("FirebasePerfSharedPrefs", 0);
                    return;
                }
                return;
            }
            case 7: {
                g6.e_2 collector = (g6.e_2) this.first;
                Timer timer = (Timer) this.second;
                b6.a_2 logger = g6.e_2.f;
                j6.b_2 reading = collector.b(timer);
                // A null reading is dropped and not added.
                if (reading != null) {
                    collector.b.add(reading);
                    return;
                }
                return;
            }
            default: {
                ActivityMain activityMain = (ActivityMain) this.first;
                String destinationFile = (String) this.second;
                try {
                    // Below API 29 the scan is requested by broadcast. From API 29 on,
                    // MediaScannerConnection is used.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        Uri uri;
                        if (StorageDirs.INSTANCE.getEnabled()) {
                            uri = Uri.fromFile(new File(destinationFile));
                            Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            scanIntent.setData(uri);
                            scanIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            activityMain.sendBroadcast(scanIntent);
                        } else {
                            String path = Environment.getExternalStorageDirectory().getPath();
                            // Otherwise a MEDIA_MOUNTED broadcast is sent for the whole external
                            // storage root.
                            uri = Uri.parse("file://" + path);
                            activityMain.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, uri));
                        }
                    } else {
                        File file = new File(destinationFile);
                        MediaScannerConnection.scanFile(activityMain, new String[]{file.getAbsolutePath()}, null, null);
                        file.getAbsolutePath();
                    }
                } catch (Exception ex) {
                    ex.getMessage();
                }
                activityMain.clearResult();
                Intent historyIntent = new Intent(activityMain, ActivityHistory.class);
                historyIntent.putExtra("SUCCESS", 1);
                safedk_Context_startActivity(activityMain, historyIntent);
                return;
            }
        }
    }

    /**
     * A null intent is ignored instead of being passed on. Otherwise the intent goes through
     * detectAdClick before the activity starts.
     */
    public static void safedk_Context_startActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }

        BrandSafetyUtils.detectAdClick(intent,"com.applovin");
        context.startActivity(intent);
    }

}
