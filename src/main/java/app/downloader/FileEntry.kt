package app.downloader

/**
 * One saved file of the history list. kind: 1 video, 2 photo, 3 music.
 */
data class FileEntry(val lastModified: Long, val name: String, val path: String, val kind: Int)
