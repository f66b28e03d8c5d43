package app.downloader

import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.FetchListener

/**
 * MediaDownloader's listener on its download manager: hands every event, on the main thread, to
 * the downloader's current downloadClient (the download list). Added, queued and resumed downloads
 * go to addOrUpdate; progress goes to onDownloadUpdated with the time left in milliseconds; every
 * other change goes to onDownloadUpdated with -1.
 */
class DownloadClientForwarder(private val downloader: MediaDownloader) : FetchListener {

    override fun onAdded(download: Download) {
        // With no downloadClient (no list shown), the event is dropped; nothing is kept for a
        // later client.
        downloader.downloadClient?.addOrUpdate(download)
    }

    override fun onQueued(download: Download, waitingOnNetwork: Boolean) {
        downloader.downloadClient?.addOrUpdate(download)
    }

    override fun onResumed(download: Download) {
        downloader.downloadClient?.addOrUpdate(download)
    }

    /**
     * The download speed is dropped; the client gets only the time left.
     */
    override fun onProgress(download: Download, etaInMilliSeconds: Long, downloadedBytesPerSecond: Long) {
        downloader.downloadClient?.onDownloadUpdated(download, etaInMilliSeconds)
    }

    override fun onStarted(download: Download) = updated(download)

    override fun onPaused(download: Download) = updated(download)

    override fun onCompleted(download: Download) = updated(download)

    override fun onCancelled(download: Download) = updated(download)

    override fun onRemoved(download: Download) = updated(download)

    override fun onError(download: Download, throwable: Throwable) = updated(download)

    private fun updated(download: Download) {
        // -1 tells the client that no time-left estimate comes with this event.
        downloader.downloadClient?.onDownloadUpdated(download, -1L)
    }
}
