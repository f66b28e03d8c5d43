/*
 * Deletes one downloaded file once the user confirms in an action dialog, then refreshes the
 * RecentRCAdapterList it was built with. If File.delete succeeds, it shows a toast and reloads
 * every entry on an IO coroutine before handing the list to the adapter. On versions before Q it
 * also notifies the media scanner, and it clears Glide's disk cache. If direct deletion fails on R
 * or later, it builds a system delete request based on the entry's kind and launches it through
 * the host activity. The dialog is dismissed afterwards on each path.
 */
package app.download.listeners

import android.app.Dialog
import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.view.Gravity
import android.widget.Toast
import androidx.activity.result.IntentSenderRequest
import app.storage.StorageDirs
import app.dialog.ActionDialog
import app.downloader.FileEntry
import app.toast.SafeToast
import app.util.AppHelper
import com.bumptech.glide.Glide
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import saver.tik.tok.video.downloader.R
import saver.tik.tok.video.downloader.activity.ActivityHistory
import java.io.File

/**
 * mediaItem is the file to remove; adapter supplies the Context and receives the reloaded list.
 */
class DeleteFileListListener(private val mediaItem: FileEntry, private val adapter: RecentRCAdapterList) : ActionDialog.ActionListener {
    override fun onAction(dialog: Dialog) {
        try {
            val context = adapter.context
            val filepath = mediaItem.path

            val f = File(filepath)
            // delete() returns false instead of throwing when the file cannot be removed, which
            // sends control to the system-request branch.
            if (f.delete()) {
                val string = context.getString(R.string.success_delete)
                val sdkInt = Build.VERSION.SDK_INT

                // API 25 alone goes through SafeToast; every other level uses a plain Toast.
                if (sdkInt == Build.VERSION_CODES.N_MR1) {
                    val toast = SafeToast.makeText(context, string)
                    toast.setGravity(Gravity.CENTER, 0, 0)
                    toast.show()
                } else {
                    val toast = Toast.makeText(context, string, Toast.LENGTH_SHORT)
                    // From R on, setGravity has no effect on text toasts, so centring is requested
                    // only below R.
                    if (sdkInt < Build.VERSION_CODES.R) toast.setGravity(Gravity.CENTER, 0, 0)
                    toast.show()
                }
                // The reloaded list is passed to the adapter on the main thread.
                CoroutineScope(Dispatchers.IO).launch {
                    // Rebuilds the whole list instead of dropping just mediaItem, so the rows
                    // follow what listFileEntries now returns.
                    val mediaList = AppHelper.listFileEntries()

                    withContext(Dispatchers.Main) { adapter.setMediaList(mediaList) }
                }

                // Media broadcasts are sent only before Q; from Q on nothing is broadcast here.
                if (sdkInt < Build.VERSION_CODES.Q) {
                    if (StorageDirs.enabled) {
                        // With StorageDirs.enabled, only the deleted file's own path is rescanned.
                        val uri = Uri.fromFile(f)
                        context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
                    } else {
                        // Otherwise a mounted event covering the entire external storage root is
                        // broadcast.
                        val uri = Uri.parse("file://" + Environment.getExternalStorageDirectory().path)
                        context.sendBroadcast(Intent(Intent.ACTION_MEDIA_MOUNTED, uri))
                    }
                }
                try {
                    CoroutineScope(Dispatchers.IO).launch {
                        // Glide's clearDiskCache must not run on the main thread, which is why it
                        // runs on the IO dispatcher.
                        Glide.get(context).clearDiskCache()

                    }
                } catch (e: Exception) {
                    e.toString()
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // Kind 1 maps to a video request, 2 to an image request and any other value to
                    // an audio request.
                    val intentSender: IntentSender? = when (mediaItem.kind) {
                        1 -> {//video
                            AppHelper.createVideoDeleteRequest(context, f)
                        }

                        2 -> { //image
                            AppHelper.createImageDeleteRequest(context, f)
                        }

                        else -> {
                            AppHelper.createAudioDeleteRequest(context, f)

                        }
                    }
                    // With a null sender nothing is launched, and the action ends with the dismiss
                    // below.
                    if (intentSender != null) {
                        val activity = AppHelper.findActivity(context)
                        // A finishing activity is skipped; the cast below expects an
                        // ActivityHistory host, and a ClassCastException would land in the outer
                        // catch.
                        if (activity != null && !activity.isFinishing) {
                            // The user's answer to the system prompt goes to the activity's
                            // intentSenderLauncher, not back to this listener.
                            val intentSenderRequest = IntentSenderRequest.Builder(intentSender).build()
                            (activity as ActivityHistory).intentSenderLauncher.launch(intentSenderRequest)
                        }
                    }
                }
            }
        }catch (e: Exception){
            e.message
            // Dismiss can run twice when an exception is caught.
            dialog.dismiss()
        }
        // Reached after success, after failure and after a caught exception.
        dialog.dismiss()
    }
}
