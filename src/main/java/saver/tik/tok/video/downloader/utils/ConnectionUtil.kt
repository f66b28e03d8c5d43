package saver.tik.tok.video.downloader.utils

import android.content.Context
import android.net.ConnectivityManager

/**
 * Holds the connectivity service and the last result of App.isNetworkAvailable().
 */
class ConnectionUtil(context: Context) {
    var connected = false
    /**
     * The nullable cast keeps a missing connectivity service as null instead of throwing.
     */
    var mConnectivityMgr: ConnectivityManager? =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
}
