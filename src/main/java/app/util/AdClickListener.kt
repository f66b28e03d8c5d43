package app.util

import android.view.View
import app.downloader.StringBundle

/**
 * A tap on the more-apps card or its install button: opens the store page of that app (its
 * package is kept in the bundle's path).
 */
class AdClickListener(private val app: StringBundle) : View.OnClickListener {
    override fun onClick(view: View) {
        val packageName = app.path ?: return
        AppHelper.openStore(view.context, packageName)
    }
}
