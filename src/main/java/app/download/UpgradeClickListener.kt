package app.download

import android.app.Activity
import android.content.DialogInterface
import app.util.AppHelper

/**
 * "Upgrade app" on the moved-app dialog: opens the store page of the app's new package.
 */
class UpgradeClickListener(private val activity: Activity, private val packageName: String) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // Opens the package given at construction, not this app's own package.
        AppHelper.openStore(activity, packageName)
    }
}
