package app.util

import android.view.View
import app.downloader.MoreApp

/**
 * A tap on the more-apps card or its install button: opens the store page of that app.
 */
class AdClickListener(private val app: MoreApp) : View.OnClickListener {
    override fun onClick(view: View) {
        // Without a package name there is no store page, so the tap is ignored.
        val packageName = app.packageName ?: return
        AppHelper.openStore(view.context, packageName)
    }
}
