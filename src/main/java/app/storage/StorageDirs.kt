/*
 * Holds download folder paths and a list of media file extensions.
 */
package app.storage

import android.os.Environment
import java.io.File

object StorageDirs {

    class StorageDirsHolder

    val defaults = StorageDirsHolder()

    var supportedExtensions: List<String> = listOf("mp4", "avi", "flv", "3gp", "mp3", "m4a", "jpg", "png", "gif")

    val enabled = true


    /**
     * Paths are relative to the public Downloads directory name, not absolute; Images, Videos and
     * Audios sit inside TTDownloader.
     */
    val ttDownloaderDir = Environment.DIRECTORY_DOWNLOADS + File.separator + "TTDownloader"
    val imagesDir = Environment.DIRECTORY_DOWNLOADS + File.separator + "TTDownloader" + File.separator + "Images"
    val videosDir = Environment.DIRECTORY_DOWNLOADS + File.separator + "TTDownloader" + File.separator + "Videos"
    val audiosDir = Environment.DIRECTORY_DOWNLOADS + File.separator + "TTDownloader" + File.separator + "Audios"
}
