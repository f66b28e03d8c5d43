package app.client

import com.tonyodev.fetch2.Download

/**
 * Receives MediaDownloader's download events (DownloadListAdapter implements it), on the main
 * thread.
 */
interface DownloadClient {

    /** A download was added, queued again or resumed. */
    fun addOrUpdate(download: Download)

    /**
     * Any other change of the download. The second argument is the time left in milliseconds
     * (from a progress report), or -1 when there is none.
     */
    fun onDownloadUpdated(download: Download, etaInMilliSeconds: Long)
}
