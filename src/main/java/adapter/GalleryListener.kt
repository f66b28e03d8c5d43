package adapter

/** Told when the saved-files gallery changes: a file was removed, or the list must be reloaded. */
interface GalleryListener {
    fun onItemRemoved()

    fun updateDataChanged()
}
