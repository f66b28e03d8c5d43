package app.downloader

/**
 * Mutable status record, zero code and empty text by default.
 */
class StatusInfo {
    var code = 0
    var message = ""
    var detail = ""
}
