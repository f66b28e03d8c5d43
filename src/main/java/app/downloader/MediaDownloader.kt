/*
 * Queues media downloads through a FetchClient and passes pause, resume, retry and remove calls
 * through by download id. One shared instance comes from the companion holder. The init block
 * builds the client with the app's OkHttpClient and registers a listener built around this
 * instance. enqueue picks a folder and extension from downloadType, then hands an EnqueueCallback
 * the source URL and type.
 */
package app.downloader

import android.content.Context
import app.client.DownloadClient
import app.storage.StorageDirs
import app.util.AppHelper
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Request
import fetch.FetchClient
import java.io.File
import okhttp3.OkHttpClient
import saver.tik.tok.video.downloader.App

class MediaDownloader(context: Context) {
    var downloadClient: DownloadClient? = null
    private val manager: FetchClient
    private val groupId = -1246295935

    /**
     * Tracks one download for callers; two entries are equal when their ids match, so url, type
     * and eta play no part in set or map lookups.
     */
    class DownloadEntry {
        var url: String? = null
        var id = 0
        @JvmField var download: Download? = null
        var downloadType = 1
        var etaInMilliSeconds = -1L

        override fun equals(any: Any?): Boolean {
            return any === this || (any is DownloadEntry && any.id == id)
        }

        override fun toString(): String {
            return if (download == null) {
                ""
            } else download.toString()
        }

        override fun hashCode(): Int {
            return id
        }
    }

    /**
     * Types 1, 2 and 3 pick the videos, images or audios folder under the external path with mp4,
     * jpg or mp3. For these types, fileName must be non-null or the !! throws
     * NullPointerException. referer is sent as the Referer header.
     */
    fun enqueue(sUrl: String, sThumbnail: String, fileName: String?, referer: String?, downloadType: Int) {
        val filePath: String = when (downloadType) {
            1 -> {
                AppHelper.uniqueFileName(
                    AppHelper.getExternalPath() + File.separator + StorageDirs.videosDir,
                    fileName!!,
                    "mp4",
                    0
                )
            }

            2 -> {
                AppHelper.uniqueFileName(
                    AppHelper.getExternalPath() + File.separator + StorageDirs.imagesDir,
                    fileName!!,
                    "jpg",
                    0
                )
            }

            3 -> {
                AppHelper.uniqueFileName(
                    AppHelper.getExternalPath() + File.separator + StorageDirs.audiosDir,
                    fileName!!,
                    "mp3",
                    0
                )
            }

            else -> ""
        }
        val request = Request(sUrl, filePath)
        // Every request carries the same groupId so this downloader's downloads share one group value.
        request.groupId = groupId
        request.priority = 1
        request.i = 1
        request.headers["Referer"] = referer
        // The callback gets this downloader plus the source URL and type.
        val callback = EnqueueCallback(this, sUrl, downloadType)
        manager.enqueue(request, callback)
    }

    fun removeById(id: Int) {
        manager.remove(id)
    }

    /**
     * Makes the same remove call as removeById.
     */
    fun cancelById(id: Int) {
        manager.remove(id)
    }

    fun pause(id: Int) {
        manager.pause(id)
    }

    fun resume(id: Int) {
        manager.resume(id)
    }

    fun retry(id: Int) {
        manager.retry(id)
    }

    /**
     * getInstance(context) builds the single MediaDownloader on the first call; later calls return
     * that instance and ignore their context.
     */
    companion object : SingletonHolder<MediaDownloader, Context>(::MediaDownloader)

    init {
        /**
         * Holding the application context keeps the long-lived singleton from retaining an
         * Activity.
         */
        val applicationContext = context.applicationContext
        val client: OkHttpClient = App.okHttpClient
        // One download at a time, progress every 2 s; the listener feeds downloadClient.
        manager = FetchClient(applicationContext, "InstaDownload", 1, 2000L, client)
        manager.addListener(DownloadClientForwarder(this))
    }
}
