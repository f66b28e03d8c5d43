package actions

import android.app.Dialog
import app.dialog.ActionDialog

/**
 * The cancel button of a confirm dialog: it only closes the dialog.
 */
class CancelButtonAction : ActionDialog.ActionListener {
    /**
     * Only dismisses the dialog; no state is changed or saved.
     */
    override fun onAction(dialog: Dialog) {
        dialog.dismiss()
    }
}
