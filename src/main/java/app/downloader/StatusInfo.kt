package app.downloader

/**
 * Mutable status record, zero versionCode and empty text by default.
 */
class StatusInfo {
    var versionCode = 0
    var message = ""
    var newPackageId = ""
}
