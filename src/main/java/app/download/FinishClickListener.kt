package app.download

import android.app.Activity
import android.content.DialogInterface

/**
 * "Finish" on the moved-app dialog: closes the screen.
 */
class FinishClickListener(private val activity: Activity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // Finishes the whole activity, not just the dialog.
        activity.finish()
    }
}
