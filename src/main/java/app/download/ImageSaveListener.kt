/*
 * Glide listener that copies a downloaded image from Glide's cache into the app's image folder
 * under a unique .jpg name, then asks the media scanner to index the copy. The name is read from
 * nameProvider.element only when the resource is ready, so the caller may set it after creating
 * the listener.
 */
package app.download

import android.app.Activity
import android.media.MediaScannerConnection
import app.storage.StorageDirs
import app.util.AppHelper
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import kotlin.jvm.internal.Ref
import okio.BufferedSink
import okio.buffer
import okio.sink
import okio.source
import saver.tik.tok.video.downloader.activity.ActivityMain
import java.io.File

class ImageSaveListener(
    val nameProvider: Ref.ObjectRef<String>,
    val activityMain: ActivityMain
) : RequestListener<File> {

    /**
     * Returning true tells Glide the file was handled and the target is not notified; false lets
     * Glide pass the resource on as usual.
     */
    override fun onResourceReady(resource: File, model: Any, target: Target<File>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        val bmFile = resource

        val mediaDir = AppHelper.getExternalPath() + File.separator +
            StorageDirs.imagesDir
        val imagePath = AppHelper.uniqueFileName(
            mediaDir, nameProvider.element, "jpg", 0
        )
        val cacheImage = bmFile.path
        // Copy the downloaded file from Glide's cache into the image folder; a failed copy is
        // neither scanned nor reported as handled.
        try {
            val sourceFile = File(cacheImage)
            val sink: BufferedSink = File(imagePath).sink().buffer()
            sink.use { out -> sourceFile.source().use { out.writeAll(it) } }
        } catch (e: Exception) {
            e.message
            return false
        }

        val newActivity: Activity = activityMain
        // The scan request is posted to the UI thread of the activity.
        newActivity.runOnUiThread {
            MediaScannerConnection.scanFile(newActivity, arrayOf(imagePath), null, null)
        }

        return true
    }

    /**
     * Returning false leaves failure handling to Glide and the target.
     */
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<File>, isFirstResource: Boolean): Boolean {
        return false
    }

}
