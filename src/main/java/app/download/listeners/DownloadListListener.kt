package app.download.listeners

/**
 * Callbacks from DownloadListAdapter after rows change.
 */
interface DownloadListListener {

    /**
     * Fired only after a finished download is removed.
     */
    fun onDownloadCompleted()
    /**
     * Fired on every removal path and for the QUEUED and ADDED statuses.
     */
    fun onItemRemoved()
}
