/*
 * Shows active downloads in a RecyclerView list and keeps the list in step with download events.
 * The adapter hands itself to the MediaDownloader store as its DownloadClient. addOrUpdate inserts
 * or replaces entries by download id, and onDownloadUpdated changes or removes an existing row
 * according to its Fetch2 status. onBindViewHolder turns each entry into a title, status label,
 * progress, remaining time and a status-dependent action button, passing the entry to the
 * click-listener classes. The downloads list is the shared state, and changes to it are paired
 * with the matching notify call for the same index.
 */
package app.download.listeners

import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.client.DownloadClient
import app.downloader.MediaDownloader
import app.storage.StorageDirs
import com.bumptech.glide.Glide
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Status
import java.io.File
import saver.tik.tok.video.downloader.R

class DownloadListAdapter(
    val context: Context,
    val listener: DownloadListListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), DownloadClient {

    /**
     * Rows in display order, where the list position is the adapter position. Entries are matched
     * to downloads by id with indexOfFirst, so only the first entry with a given id is ever found.
     */
    var downloads: ArrayList<MediaDownloader.DownloadEntry> = ArrayList()
    val downloadStore = MediaDownloader.getInstance(context)

    /**
     * Runs after the two property initializers above, so downloadStore already exists when the
     * adapter is assigned as its downloadClient.
     */
    init {
        downloadStore.downloadClient = this
    }

    override fun addOrUpdate(download: Download) {

        val foundIndex =
            downloads.indexOfFirst { it.id == download.id }

        // A new id is appended at the end, so the inserted position is the last index after the
        // add. A known id has its download replaced in place, and only that row is rebound.
        if (foundIndex == -1) {

            downloads.add(
                MediaDownloader.DownloadEntry().apply {

                    this.id = download.id
                    this.download = download
                }
            )

            notifyItemInserted(downloads.size - 1)

        } else {

            downloads[foundIndex].apply {

                this.download = download
                this.id = download.id
            }

            notifyItemChanged(foundIndex)
        }
    }

    override fun onDownloadUpdated(download: Download, etaInMilliSeconds: Long) {

        val index =
            downloads.indexOfFirst { it.id == download.id }

        // Updates for ids not in the list are dropped here; unlike addOrUpdate, this method never
        // inserts rows.
        if (index == -1) return

        val entry = downloads[index]

        // Fills in a missing download so the !! below cannot fail. An existing download is kept
        // here and is replaced only in the else branch.
        if (entry.download == null) {
            entry.download = download
        }

        // Fetch2 statuses, labelled as in the status text of onBindViewHolder
        when (download.status) {

            Status.COMPLETED -> {

                // Reads the entry's stored download, which may be an earlier snapshot than the one
                // passed in.
                val uri =
                    entry.download!!.fileUri

                // A failed scan is swallowed, so the row is still removed and the listener is
                // still notified.
                try {

                    when {

                        // Before Android 10, a broadcast asks the media scanner to index the file:
                        // the single file uri when StorageDirs.enabled is true, otherwise a mount
                        // broadcast for the whole external storage root. From Android 10 on, the
                        // file's path is scanned directly, and only when the uri is not null.
                        Build.VERSION.SDK_INT < Build.VERSION_CODES.Q -> {

                            if (StorageDirs.enabled) {

                                context.sendBroadcast(
                                    Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).apply {

                                        data = uri
                                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                    }
                                )

                            } else {

                                val storage = Environment
                                    .getExternalStorageDirectory().path

                                context.sendBroadcast(
                                    Intent(
                                        Intent.ACTION_MEDIA_MOUNTED,
                                        Uri.parse("file://$storage")
                                    )
                                )
                            }
                        }

                        uri != null -> {

                            val path = uri.path

                            MediaScannerConnection.scanFile(
                                context,
                                arrayOf(File(path).absolutePath),
                                null,
                                null
                            )

                            uri.path
                        }
                    }

                } catch (exc: Exception) {

                    exc.message
                }

                // The list is changed before notifyItemRemoved, as RecyclerView expects. The index
                // found above is still valid because nothing was removed in between.
                downloads.removeAt(index)

                downloadStore.cancelById(download.id)

                notifyItemRemoved(index)

                listener.onItemRemoved()
                listener.onDownloadCompleted()
            }

            // Removed without onDownloadCompleted, unlike the Done branch.
            Status.DELETED -> {

                downloads.removeAt(index)

                downloadStore.cancelById(download.id)

                notifyItemRemoved(index)

                listener.onItemRemoved()
            }

            Status.QUEUED, Status.ADDED -> listener.onItemRemoved()

            // A REMOVED status leaves the row in the list unchanged and makes no listener call.
            Status.REMOVED -> return

            else -> {

                // The second argument is stored as etaInMilliSeconds, which onBindViewHolder formats as
                // milliseconds; -1 hides the text.
                entry.download = download
                entry.etaInMilliSeconds = etaInMilliSeconds

                notifyItemChanged(index)
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {

        // The cast holds because onCreateViewHolder only ever creates DownloadViewHolder.
        val viewHolder = holder as DownloadViewHolder

        // Holders are recycled, so the previous row's click handler and enabled state are cleared
        // first. Statuses that set no handler below leave the button enabled but doing nothing,
        // with whatever text it already had.
        viewHolder.actionButton.setOnClickListener(null)
        viewHolder.actionButton.isEnabled = true

        val entry = downloads[position]
        // Entries without a download stop here, after the button reset but before any text is set.
        val download = entry.download ?: return

        val url = entry.url
        val status = download.status
        val ctx = viewHolder.itemView.context

        if (!TextUtils.isEmpty(url)) {

            Glide.with(ctx)
                .load(url)
                .into(viewHolder.thumbnail)
        }

        viewHolder.titleView.text =
            download.fileUri.lastPathSegment

        // CANCELLED and DELETED have no label and show as Unknown.
        viewHolder.statusView.text = when (status) {

            Status.NONE -> "Not Queued"
            Status.QUEUED -> "Waiting"
            Status.DOWNLOADING -> "Downloading"
            Status.PAUSED -> "Paused"
            Status.COMPLETED -> "Done"
            Status.FAILED -> "Error"
            Status.REMOVED -> "Removed"
            else -> "Unknown"
        }

        if (entry.downloadType == 1) {

            viewHolder.kindIcon.visibility = View.VISIBLE

        } else {

            viewHolder.kindIcon.visibility = View.GONE
        }

        var progress =
            download.getProgress()

        // A progress of -1 is shown as 0, so neither the bar nor the percentage text gets that
        // value.
        if (progress == -1) {

            progress = 0
        }

        viewHolder.progressBar.progress = progress

        viewHolder.progressText.text =
            ctx.getString(R.string.percent_progress, progress)

        // Any negative eta gives empty text: -1 is caught here, and other negatives in the inner
        // else.
        if (entry.etaInMilliSeconds == -1L) {

            viewHolder.remainingText.text = ""

        } else {

            viewHolder.remainingText.text =

                if (entry.etaInMilliSeconds >= 0L) {

                    // Splits whole seconds into hours, minutes and seconds, dropping leftover
                    // milliseconds. For example, 3,725,000 ms gives sec 3725, hrs 1, rem 125, mins
                    // 2 and sec1 5, so the hours format is used; 59,999 ms gives 59 seconds and
                    // the seconds format.
                    val sec =
                        (entry.etaInMilliSeconds / 1000).toInt()

                    val hrs =
                        (sec / 3600).toLong()

                    val rem =
                        sec - (3600 * hrs).toInt()

                    val mins =
                        (rem / 60).toLong()

                    val sec1 =
                        rem - (60 * mins).toInt()

                    when {

                        hrs > 0L -> ctx.getString(
                            R.string.download_eta_hrs,
                            hrs, mins, sec1
                        )

                        mins > 0L -> ctx.getString(
                            R.string.download_eta_min,
                            mins, sec1
                        )

                        else -> ctx.getString(
                            R.string.download_eta_sec,
                            sec1
                        )
                    }

                } else ""
        }

        when (status) {

            Status.QUEUED, Status.DOWNLOADING -> {

                viewHolder.actionButton.setText(R.string.pause)

                viewHolder.actionButton.setOnClickListener(
                    PauseDownloadClickListener(
                        viewHolder,
                        this,
                        entry
                    )
                )
            }

            Status.PAUSED -> {

                viewHolder.actionButton.setText(R.string.resume)

                viewHolder.actionButton.setOnClickListener(
                    ResumePausedClickListener(
                        viewHolder,
                        this,
                        entry
                    )
                )
            }

            Status.FAILED -> {

                viewHolder.actionButton.setText(R.string.retry)

                viewHolder.actionButton.setOnClickListener(
                    RetryDownloadClickListener(
                        viewHolder,
                        this,
                        entry
                    )
                )
            }

            // A completed row is cancelled in the store. The full refresh is posted to the
            // button's message queue because RecyclerView does not allow notify calls while it is
            // binding.
            Status.COMPLETED -> {

                downloadStore.cancelById(download.id)

                viewHolder.actionButton.post { notifyDataSetChanged() }
            }

            Status.ADDED -> {

                viewHolder.actionButton.setText(R.string.download)

                viewHolder.actionButton.setOnClickListener(
                    ResumeClickListener(
                        viewHolder,
                        this,
                        entry
                    )
                )
            }

            else -> {}
        }

        // The delete listener receives the position as it was at this bind.
        viewHolder.cancelButton.setOnClickListener(
            DeleteClickListener(
                viewHolder,
                entry,
                ctx,
                this,
                position
            )
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        // attachToRoot is false because RecyclerView adds the item view itself; the parent is
        // still passed so the layout params come from it.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_download, parent, false)

        return DownloadViewHolder(view)
    }

    override fun getItemCount(): Int {
        return downloads.size
    }

    /**
     * Looks up each child view once, at creation, so each bind only sets values.
     */
    class DownloadViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var thumbnail: ImageView =
            view.findViewById(R.id.imgv_thumbnail)

        var kindIcon: ImageView =
            view.findViewById(R.id.iv_kind)

        val titleView: TextView =
            view.findViewById(R.id.titleTextView)

        val statusView: TextView =
            view.findViewById(R.id.status_TextView)

        val progressBar: ProgressBar =
            view.findViewById(R.id.progressBar)

        @JvmField val actionButton: Button =
            view.findViewById(R.id.actionButton)

        val cancelButton: ImageView =
            view.findViewById(R.id.btn_cancel)

        val progressText: TextView =
            view.findViewById(R.id.progress_TextView)

        val remainingText: TextView =
            view.findViewById(R.id.remaining_TextView)
    }
}
