package app.downloader

/**
 * Plain mutable holder; every field starts null.
 */
class StringBundle {
    var title: String? = null
    var url: String? = null
    var thumbnail: String? = null
    var path: String? = null
}
