/*
 * Lists downloaded files with the item_gallery_h row layout, one FileEntry per row showing a Glide
 * thumbnail, the name, a kind icon, and share and delete buttons. The private row list changes
 * only through setMediaList, which DeleteFileListListener calls on the main thread after reloading
 * entries; DiffUtil derives the row notifications from the old and new lists. Each bind wires new
 * listeners for that entry: PlayMusicClickListener for the row and thumbnail, ShareClickListener,
 * and DeleteOptionsClickListener. Created holders pass their thumbnail to the
 * ViewPreloadSizeProvider for Glide preloading.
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
import app.downloader.FileEntry
import app.util.FontCache
import app.download.actions.ShareClickListener
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.util.ViewPreloadSizeProvider
import saver.tik.tok.video.downloader.R
import java.io.File

/**
 * thumbnailSize feeds Glide's override, so each thumbnail is decoded as a square of that many
 * pixels per side.
 */
class RecentRCAdapterList (@JvmField val context: Context, private val requestBuilder: RequestBuilder<Drawable>, private val preloader: ViewPreloadSizeProvider<FileEntry>, private val thumbnailSize: Int) : RecyclerView.Adapter<RecentRCAdapterList.ViewHolder>() {

    /**
     * The rows this adapter shows; only setMediaList replaces them.
     */
    private val mediaList = ArrayList<FileEntry>()
    
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val entry = mediaList[position]
        val thumbnailImageView = holder.ivThumbnail
        val fileNameTextView = holder.tvFileName

        // Loads the thumbnail from a file URI built from entry.path, reusing the shared
        // requestBuilder.
        requestBuilder.load(Uri.fromFile(File(entry.path))).override(thumbnailSize).into(thumbnailImageView)
        fileNameTextView.text = entry.name
        val kind = entry.kind
        // Kind 1 shows the video icon and 2 hides the icon; every other value shows the music
        // icon, matching the delete listener's else branch.
        when (kind) {
            1 -> {  //Video
                holder.ivKind.visibility = View.VISIBLE //video play icons
                holder.ivKind.setImageResource(R.drawable.ic_video)
                thumbnailImageView.contentDescription = "TiqTok videos, mp3 downloaded - TTDownloader"
            }

            2 -> {  //Photo
                holder.ivKind.visibility = View.GONE
                thumbnailImageView.contentDescription = "TiqTok photo, mp3 downloaded - TTDownloader"
            }

            else -> {
                holder.ivKind.visibility = View.VISIBLE
                thumbnailImageView.contentDescription = "TiqTok audio, mp3 downloaded - TTDownloader"
                holder.ivKind.setImageResource(R.drawable.ic_music)

            }
        }

        val shareImageView = holder.ivShare
        val deleteImageView = holder.ivDelete

        // Row and thumbnail share one listener, so both taps start the same entry.
        val playClickListener = PlayMusicClickListener(this, entry)

        holder.itemView.setOnClickListener(playClickListener)
        thumbnailImageView.setOnClickListener(playClickListener)
        // The listeners capture entry, so share and delete act on the file bound to this row.
        shareImageView.setOnClickListener(ShareClickListener(context, entry))
        deleteImageView.setOnClickListener(DeleteOptionsClickListener(this, entry))
    }

    fun setMediaList(newMediaList: List<FileEntry>) {
        // Diffs the current rows against newMediaList. For example, old [a, b] and new [b] yield
        // one removal at position 0 if the callback matches b.
        val diffResult = DiffUtil.calculateDiff(FileEntryDiffCallback(mediaList, newMediaList))
        diffResult.dispatchUpdatesTo(this)
        // The new elements are copied in, so the caller's list object itself is not kept.
        mediaList.clear()
        mediaList.addAll(newMediaList)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflates item_gallery_h, a different row layout from the other recent adapter.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_gallery_h, parent, false)
        val viewHolder = ViewHolder(view)
        val thumbnailImageView = viewHolder.ivThumbnail
        // Only the first holder becomes the preloader's target. After that, the preloader has a
        // size or a target, and later holders skip this.
        preloader.setView(thumbnailImageView)
        return viewHolder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        // Either way a full rebind follows, since the base payload method calls the two-argument
        // onBindViewHolder.
        if (payloads.isEmpty()){
            super.onBindViewHolder(holder, position, payloads)
        }else{
            onBindViewHolder(holder, position)
        }
    }

    override fun getItemCount(): Int {
        return mediaList.size
    }
    /**
     * Child views are resolved once per holder.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivThumbnail: ImageView = itemView.findViewById(R.id.iv_thumbnail)
        val ivKind: ImageView = itemView.findViewById(R.id.iv_kind)
        val tvFileName: TextView = itemView.findViewById(R.id.tv_file_name)
        val ivDelete: ImageView = itemView.findViewById(R.id.iv_delete)
        val ivShare: ImageView = itemView.findViewById(R.id.iv_share)

        /**
         * The font is set once per holder at creation, not per bind.
         */
        init {
            FontCache.applyTypeface(tvFileName, "Outfit-Bold.ttf")
        }
    }
}
