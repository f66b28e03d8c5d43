package app.downloader

/**
 * The result of a link check; strings default to empty and priority to 1.
 */
class VideoInfo {
    var found = false
    var title = ""
    /**
     * Callers treat an empty url as that kind being absent.
     */
    var photoUrl = ""
    var videoUrl = ""
    var musicUrl = ""
    var priority = 1
}
