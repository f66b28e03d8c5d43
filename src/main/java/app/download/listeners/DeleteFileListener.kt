/*
 * Deletes one downloaded file when the user confirms an action dialog and then refreshes the
 * RecentRCAdapter it was created for. A successful File.delete leads to a toast, a full reload of
 * entries off the main thread into the adapter, a media-scanner broadcast on versions before Q,
 * and a Glide disk-cache clear. A failed delete on R or later falls back to a system delete
 * request chosen by the entry's kind, launched through the host activity's intentSenderLauncher.
 * Every path closes the dialog at the end.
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
 * Same flow as the list variant, but bound to RecentRCAdapter; the adapter's context is used for
 * toasts, broadcasts and Glide.
 */
class DeleteFileListener(private val mediaItem: FileEntry, private val adapter: RecentRCAdapter) : ActionDialog.ActionListener {
    override fun onAction(dialog: Dialog) {
        try {
            val context = adapter.context
            val filepath = mediaItem.path

            val file = File(filepath)
            // A false result, e.g. a missing file or one the app cannot write, skips all success
            // steps and goes to the fallback branch.
            if (file.delete()) {
                val successMsg = context.getString(R.string.success_delete)
                val sdkInt = Build.VERSION.SDK_INT

                // Only API 25 uses SafeToast; all other levels show a standard Toast.
                if (sdkInt == Build.VERSION_CODES.N_MR1) {
                    val toast = SafeToast.makeText(context, successMsg)
                    toast.setGravity(Gravity.CENTER, 0, 0)
                    toast.show()
                } else {
                    val toast = Toast.makeText(context, successMsg, Toast.LENGTH_SHORT)
                    // Text toasts ignore gravity from R onward, so the centre gravity is set only
                    // on older levels.
                    if (sdkInt < Build.VERSION_CODES.R) toast.setGravity(Gravity.CENTER, 0, 0)
                    toast.show()
                }
                // Reloads entries off the main thread, then hands them to the adapter on the main
                // thread, where the diff is dispatched.
                CoroutineScope(Dispatchers.IO).launch {
                    // The adapter diffs this full list against the rows it currently holds.
                    val mediaList = AppHelper.listFileEntries()

                    withContext(Dispatchers.Main) { adapter.setMediaList(mediaList) }
                }

                // On Q and later the file is neither scanned nor announced by broadcast here.
                if (sdkInt < Build.VERSION_CODES.Q) {
                    if (StorageDirs.enabled) {
                        // When StorageDirs.enabled is set, the scan targets the single deleted
                        // file.
                        val uri = Uri.fromFile(file)
                        context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
                    } else {
                        // Without it, the external storage root is announced as mounted instead of
                        // scanning one file.
                        val path = Environment.getExternalStorageDirectory().path
                        val uri = Uri.parse("file://$path")
                        context.sendBroadcast(Intent(Intent.ACTION_MEDIA_MOUNTED, uri))
                    }
                }
                try {
                    CoroutineScope(Dispatchers.IO).launch {
                        // clearDiskCache has to run on a background thread, so it is launched on
                        // Dispatchers.IO.
                        Glide.get(context).clearDiskCache()

                    }
                } catch (e: Exception) {
                    e.toString()
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // Kind 1 asks for a video delete request, 2 for an image one, and every other
                    // kind for an audio one.
                    val intentSender: IntentSender? = when (mediaItem.kind) {
                        1 -> {//video
                            AppHelper.createVideoDeleteRequest(context, file)
                        }

                        2 -> { //image
                            AppHelper.createImageDeleteRequest(context, file)
                        }

                        else -> {
                            AppHelper.createAudioDeleteRequest(context, file)

                        }
                    }
                    // No sender means no prompt; the dialog is still dismissed below.
                    if (intentSender != null) {
                        val activity = AppHelper.findActivity(context)
                        // The prompt is not launched on a finishing activity; the cast assumes an
                        // ActivityHistory host, and any other type throws into the outer catch.
                        if (activity != null && !activity.isFinishing) {
                            // The request is wrapped for the activity-result API; its result is
                            // handled by the activity's launcher.
                            val intentSenderRequest = IntentSenderRequest.Builder(intentSender).build()
                            (activity as ActivityHistory).intentSenderLauncher.launch(intentSenderRequest)
                        }
                    }
                }
            }
        }catch (e: Exception){
            e.message
            // The exception path also falls through to the final dismiss, so dismiss can run
            // twice.
            dialog.dismiss()
        }
        // Runs on every path, including after the catch block.
        dialog.dismiss()
    }
}
