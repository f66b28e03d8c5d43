package app.downloader

/**
 * Mutable option set; strings default to empty and priority to 1.
 */
class RequestOptions {
    var flag = false
    var title = ""
    var url = ""
    var path = ""
    var referer = ""
    var priority = 1
}
