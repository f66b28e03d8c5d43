/*
 * One more-apps entry; AdClickListener opens the store page for packageName when it is set.
 */
package app.downloader

class MoreApp {
    var iconUrl: String? = null
    var name: String? = null
    var description: String? = null
    var packageName: String? = null
}
