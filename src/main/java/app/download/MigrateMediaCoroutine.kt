/*
 * Queries MediaStore for images and videos lying directly in two legacy folders on external
 * storage. It hands each list of content URIs to AppHelper.setRelativePath with the matching
 * StorageDirs folder. The image and video passes differ only in their tables and folders. The
 * k_c_mg1 flag is written even when both folders are missing or empty, while the history refresh
 * needs at least one non-empty list.
 */
package app.download

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.edit
import app.storage.StorageDirs
import app.util.AppHelper
import saver.tik.tok.video.downloader.activity.ActivityHistory
import java.io.File

/**
 * Moves images and videos from the old "TTDownloader" folders into the managed directories,
 * then records that the migration ran and refreshes the history if anything was moved.
 */
class MigrateMediaCoroutine(private val activityHistory: ActivityHistory) {

    /**
     * The content resolver queries and the relocation run synchronously on the calling thread.
     */
    fun migrate() {
        val context = activityHistory.applicationContext
        val target = Environment.getExternalStorageDirectory().path +
                File.separator + "TTDownloader/Images"

        // Only files directly inside the folder, not in its subfolders
        val imageUris = ArrayList<Uri>()
        val imageDir = File(target)
        if (imageDir.exists()) {
            val colId = "_id"
            val projection = arrayOf(colId)
            val selection = MediaStore.Images.ImageColumns.DATA + " LIKE ? AND " +
                    MediaStore.Images.ImageColumns.DATA + " NOT LIKE ? "
            // The first pattern matches paths containing the folder, and the second drops deeper
            // ones: ".../Images/a.jpg" is kept, while ".../Images/sub/a.jpg" has a further '/' and
            // is excluded.
            val selectionArgs = arrayOf("%${imageDir.path}%", "%${imageDir.path}/%/%")
            val sortOrder = MediaStore.Images.ImageColumns.DATE_MODIFIED + " DESC"

            context.contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection,
                selection,
                selectionArgs,
                sortOrder
            )?.use { cursor ->
                while (cursor.moveToNext()) {
                    // The column is always present because it is the only one in the projection.
                    val id = cursor.getLong(cursor.getColumnIndex(colId))
                    val contentUri = ContentUris.withAppendedId(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id
                    )
                    imageUris.add(contentUri)
                }
                cursor.close()
            }
        }
        // Set by either pass, so a single moved image or video is enough to refresh the history.
        var migrated = false
        if (imageUris.isNotEmpty()) {
            AppHelper.setRelativePath(context, imageUris, StorageDirs.imagesDir)
            migrated = true
        }

        val videoTarget = Environment.getExternalStorageDirectory().path +
                File.separator + "TTDownloader/Videos"

        val videoUris = ArrayList<Uri>()
        val videoDir = File(videoTarget)
        if (videoDir.exists()) {
            val colId = "_id"
            val projection = arrayOf(colId)
            val selection = MediaStore.Video.VideoColumns.DATA + " LIKE ? AND " +
                    MediaStore.Video.VideoColumns.DATA + " NOT LIKE ? "
            // Same direct-children filter as the image pass, applied to the videos folder.
            val selectionArgs = arrayOf("%${videoDir.path}%", "%${videoDir.path}/%/%")
            val sortOrder = MediaStore.Video.VideoColumns.DATE_MODIFIED + " DESC"

            context.contentResolver.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projection,
                selection,
                selectionArgs,
                sortOrder
            )?.use { cursor ->
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(cursor.getColumnIndex(colId))
                    val contentUri = ContentUris.withAppendedId(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id
                    )
                    videoUris.add(contentUri)
                }
                cursor.close()
            }
        }
        if (videoUris.isNotEmpty()) {
            AppHelper.setRelativePath(context, videoUris, StorageDirs.videosDir)
            migrated = true
        }

        val contextPref = activityHistory.applicationContext
        val prefs = contextPref.getSharedPreferences(contextPref.packageName, Context.MODE_PRIVATE)
        prefs.edit {
            // Written regardless of the outcome, marking the migration as done.
            putBoolean("k_c_mg1", true)
        }

        if (migrated) {
            // The history list is reloaded only when files were handed over for moving.
            activityHistory.updateDataChanged()
        }
    }

}
