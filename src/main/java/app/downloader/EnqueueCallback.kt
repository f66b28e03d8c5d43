package app.downloader

import app.download.listeners.DownloadListAdapter
import com.tonyodev.fetch2.Request
import com.tonyodev.fetch2core.Func

/**
 * Called on the main thread once a request is queued (its row already exists, from onAdded): the
 * row gets the url it shows as thumbnail and the download type (1 shows the video icon).
 */
class EnqueueCallback(
    private val downloader: MediaDownloader,
    private val url: String,
    private val downloadType: Int
) : Func<Request> {

    override fun call(result: Request) {
        // Nothing happens when the current client is null or is not a DownloadListAdapter.
        val adapter = downloader.downloadClient as? DownloadListAdapter ?: return
        val index = adapter.downloads.indexOfFirst { it.id == result.id }
        // -1 means the row is no longer in the list, so there is nothing to update.
        if (index == -1) return
        adapter.downloads[index].url = url
        adapter.downloads[index].downloadType = downloadType
        adapter.notifyItemChanged(index)
    }
}
