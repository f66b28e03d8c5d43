package app.download

import android.app.Activity
import android.content.DialogInterface
import app.util.AppHelper

/**
 * "Open store" on the update dialog: opens this app's store page to install the newer version.
 */
class OpenStoreClickListener(private val activity: Activity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // Uses this app's own package name, unlike the moved-app dialog's upgrade button.
        AppHelper.openStore(activity, activity.packageName)
    }
}
