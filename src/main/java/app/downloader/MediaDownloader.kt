package app.downloader

import android.content.Context
import app.client.DownloadClient
import app.storage.StorageDirsHolder
import app.utils.FileUtils
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Request
import java.io.File
import okhttp3.OkHttpClient
import saver.tik.tok.video.downloader.App

/**
 * Use getInstance from the companion so one downloader and one manager exist per process.
 */
class MediaDownloader(context: Context) {
    var downloadClient: DownloadClient? = null
    private val manager: u6.c_2
    private val tag = -1246295935

    class DownloadEntry {
        var url: String? = null
        var id = 0
        var download: Download? = null
        var status = 1
        var timestamp = -1L

        /**
         * Identity is the id alone, matching hashCode, so entries with the same id collapse in
         * sets and maps.
         */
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
     * downloadType 1, 2 and 3 choose the video, thumbnail and music folders with mp4, jpg and mp3;
     * fileName must be non-null for these or the !! throws.
     */
    fun enqueue(sUrl: String, sThumbnail: String, fileName: String?, referer: String?, downloadType: Int) {
        val filePath: String = when (downloadType) {
            1 -> {
                FileUtils.uniqueFileName(
                    FileUtils.getExternalPath() + File.separator + StorageDirsHolder.videoFolder,
                    fileName!!,
                    "mp4",
                    0
                )
            }

            2 -> {
                FileUtils.uniqueFileName(
                    FileUtils.getExternalPath() + File.separator + StorageDirsHolder.thumbFolder,
                    fileName!!,
                    "jpg",
                    0
                )
            }

            3 -> {
                FileUtils.uniqueFileName(
                    FileUtils.getExternalPath() + File.separator + StorageDirsHolder.musicFolder,
                    fileName!!,
                    "mp3",
                    0
                )
            }

            else -> ""
        }
        val request = Request(sUrl, filePath)
        // Every request carries the same tag so this downloader's downloads share one group value.
        request.d = tag
        request.f = 1
        request.i = 1
        // The referer header is set even when referer is null.
        request.e["Referer"] = referer
        val callback = EnqueueCallback(this, sUrl, downloadType)
        val requests = listOf(request)
        // Wraps the callback so the result is delivered through the manager.
        val callbackWrapper = u6.h_2<Any?>(manager, callback)
        // Post the enqueue work to the fetch handler
        synchronized(manager.a) {
            manager.f.b(u6.k_2(manager, requests, callbackWrapper))
        }
    }

    fun removeById(id: Int) {
        val ids = listOf(id)
        val callback = u6.w_2<Any?>()
        // Removal is queued on the same handler under the same lock as enqueue, so it runs after
        // earlier queued work.
        synchronized(manager.a) {
            manager.f.b(u6.z_2(manager, ids, callback))
        }
    }

    fun cancelById(id: Int) {
        manager.b(id)
    }

    companion object : SingletonHolder<MediaDownloader, Context>(::MediaDownloader)

    /**
     * The application context is used so the singleton does not hold an Activity.
     */
    init {
        val applicationContext = context.applicationContext
        val logger = y6.b_2.c
        val fileDownloaderType = y6.b_2.b
        val tempDir = z6.c_2.l(applicationContext)
        val storageResolver = z6.a_2(applicationContext, tempDir)
        val prioritySort = q6.l_2.ASC
        val client: OkHttpClient = App.httpClient()
        val httpDownloader = b7.a_2(client)
        /**
         * Logging is turned off either way; only the logger of the checked type also has its tag
         * renamed.
         */
        if (logger is z6.d_2) {
            logger.a = false
            if (logger.b == "fetch2") {
                logger.b = "InstaDownload"
            }
        } else {
            logger.a = false
        }
        val configuration = q6.d_2(
            applicationContext, "InstaDownload", 1, 2000L, httpDownloader, 2, logger, true, true,
            fileDownloaderType, true, storageResolver, prioritySort, 300000L, true, -1, true
        )
        // Reuse the modules registered for this namespace, or build and register new ones
        val modules = synchronized(u6.f0_2.a) {
            val holders = u6.f0_2.b
            val holder = holders["InstaDownload"]
            val built: u6.f0_2.b_2
            if (holder != null) {
                built = u6.f0_2.b_2(
                    configuration, holder.a, holder.b, holder.c, holder.d, holder.e, holder.f, holder.g
                )
            } else {
                val handlerWrapper = z6.j_2("InstaDownload", null)
                val liveSettings = u6.i0_2("InstaDownload")
                val migrations = arrayOf<s6.a_2>(
                    s6.d_2(), s6.g_2(), s6.f_2(), s6.c_2(), s6.b_2(), s6.e_2()
                )
                val databaseTempDir = z6.c_2.l(applicationContext)
                val databaseStorageResolver = z6.a_2(applicationContext, databaseTempDir)
                val databaseManager = r6.e_2(
                    applicationContext, "InstaDownload", logger, migrations, liveSettings, true,
                    databaseStorageResolver
                )
                val databaseWrapper = r6.f_2(databaseManager)
                val downloadProvider = d3.a0_2(databaseWrapper)
                val groupInfoProvider = t6.b_2("InstaDownload")
                val managerCoordinator = x6.a_2("InstaDownload", downloadProvider)
                val uiHandler = u6.f0_2.c
                val listenerCoordinator = u6.h0_2("InstaDownload", managerCoordinator, downloadProvider, uiHandler)
                built = u6.f0_2.b_2(
                    configuration, handlerWrapper, databaseWrapper, downloadProvider, managerCoordinator,
                    uiHandler, groupInfoProvider, listenerCoordinator
                )
                // Cached holder lets a later build for this namespace take the branch above.
                holders["InstaDownload"] = u6.f0_2.a_2(
                    handlerWrapper, databaseWrapper, downloadProvider, managerCoordinator, uiHandler,
                    groupInfoProvider, listenerCoordinator, built.c
                )
            }
            val handlerWrapper = built.f
            synchronized(handlerWrapper.a) {
                // Counts this user of the handler unless it is already closed.
                if (!handlerWrapper.b) {
                    handlerWrapper.c++
                }
            }
            built
        }
        val moduleConfiguration = modules.e
        /**
         * The manager is built from the reused or newly registered modules, so all instances in
         * the namespace share state.
         */
        manager = u6.c_2(
            moduleConfiguration.b, moduleConfiguration, modules.f, modules.h, modules.d,
            moduleConfiguration.h, modules.i, modules.g
        )
    }
}
