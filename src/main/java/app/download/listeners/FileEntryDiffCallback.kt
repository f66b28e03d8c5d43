package app.download.listeners

import androidx.recyclerview.widget.DiffUtil
import app.downloader.FileEntry

/**
 * The diff between the history adapters' old and new lists: one file is one item (same path), and
 * it is unchanged while all its fields are equal.
 */
class FileEntryDiffCallback(private val oldList: List<FileEntry>, private val newList: List<FileEntry>) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    /**
     * A file at the same path with a new name, date or kind counts as changed, not removed and
     * inserted.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition].path == newList[newItemPosition].path

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] == newList[newItemPosition]
}
