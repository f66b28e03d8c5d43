/*
 * Shows downloaded files in a RecyclerView, one row per FileEntry with a Glide thumbnail, the file
 * name, a kind icon, and share and more-options buttons. The rows live in a private list that
 * changes only through setMediaList, which the delete listener calls on the main thread after a
 * reload; DiffUtil turns the old-to-new change into row notifications. Each bind attaches fresh
 * click listeners tied to that row's entry. New holders offer their thumbnail view to the
 * ViewPreloadSizeProvider so Glide can preload at that size.
 */
package app.download.listeners

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.download.actions.ShareClickListener
import app.downloader.FileEntry
import app.util.FontCache
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.util.ViewPreloadSizeProvider
import saver.tik.tok.video.downloader.R
import java.io.File

/**
 * requestBuilder is reused for every thumbnail; thumbnailSize is passed to override, giving a
 * square decode of thumbnailSize by thumbnailSize pixels.
 */
class RecentRCAdapter(@JvmField val context: Context, private val requestBuilder: RequestBuilder<Drawable>, private val preloader: ViewPreloadSizeProvider<FileEntry>, private val thumbnailSize: Int) : RecyclerView.Adapter<RecentRCAdapter.ViewHolder>() {
    /**
     * The adapter's own copy of the rows; binding and getItemCount read only this list.
     */
    private val mediaList = ArrayList<FileEntry>()


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val entry = mediaList[position]
        val thumbnailImageView = holder.ivThumbnail
        val fileNameTextView = holder.tvFileName

        // The file URI comes from entry.path, and the square override keeps every thumbnail at the
        // same decode size.
        requestBuilder.load(Uri.fromFile(File(entry.path))).override(thumbnailSize).into(thumbnailImageView)
        fileNameTextView.text = entry.name
        val kind = entry.kind
        // Kinds 1 and 3 show ivKind with a video or music image, and 2 hides it; other values
        // change neither ivKind nor the description.
        when (kind) {
            1 -> {  //Video
                holder.ivKind.visibility = View.VISIBLE //video play icons
                holder.ivKind.setImageResource(R.drawable.ic_video)
                thumbnailImageView.contentDescription = "TiqTok videos, photos downloaded - TTDownloader"
            }

            2 -> {  //Photo
                holder.ivKind.visibility = View.GONE
                thumbnailImageView.contentDescription = "TiqTok photos, images downloaded - TTDownloader"
            }

            3 -> {  //Music
                holder.ivKind.visibility = View.VISIBLE
                thumbnailImageView.contentDescription = "TiqTok auddios, musics downloaded - TTDownloader"
                holder.ivKind.setImageResource(R.drawable.ic_music)
            }
        }

        val shareImageView = holder.ivShare
        val deleteImageView = holder.ivDelete

        // One listener serves both the row and the thumbnail, so tapping either opens the same
        // entry.
        val playVideoClickListener = PlayVideoClickListener(this, entry)

        holder.itemView.setOnClickListener(playVideoClickListener)
        thumbnailImageView.setOnClickListener(playVideoClickListener)
        // Share and options listeners capture this entry, so they act on the row bound here.
        shareImageView.setOnClickListener(ShareClickListener(context, entry, 1))
        deleteImageView.setOnClickListener(MoreOptionsClickListener(this, entry))
    }

    fun setMediaList(newMediaList: List<FileEntry>) {
        // Compares the current rows with newMediaList. For example, old [a, b, c] and new [a, c]
        // give one removal at position 1 if the callback matches a and c.
        val diffResult = DiffUtil.calculateDiff(FileEntryDiffCallback(mediaList, newMediaList))
        diffResult.dispatchUpdatesTo(this)
        // The elements are copied into the adapter's list, so later changes to the caller's list
        // object are not seen here.
        mediaList.clear()
        mediaList.addAll(newMediaList)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_gallery, parent, false)
        val viewHolder = ViewHolder(view)
        val thumbnailImageView = viewHolder.ivThumbnail
        // Each new thumbnail view is handed to the preloader, which reads its preload size from a
        // view.
        preloader.setView(thumbnailImageView)
        return viewHolder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        // Both branches end in a full bind, because the base three-argument method delegates to
        // the two-argument one.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            onBindViewHolder(holder, position)
        }
    }

    override fun getItemCount(): Int {
        return mediaList.size
    }

    /**
     * Child views are looked up once per holder, not on each bind.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivThumbnail: ImageView = itemView.findViewById(R.id.iv_thumbnail)
        val ivKind: ImageView = itemView.findViewById(R.id.iv_kind)
        val tvFileName: TextView = itemView.findViewById(R.id.tv_file_name)
        val ivDelete: ImageView = itemView.findViewById(R.id.iv_delete)
        val ivShare: ImageView = itemView.findViewById(R.id.iv_share)

        /**
         * The typeface is applied once when the holder is created, so rebinding does not reload
         * the font.
         */
        init {
            FontCache.applyTypeface(tvFileName, "Outfit-Bold.ttf")
        }
    }
}
