/*
 * Base dialog that sends clicks on okButton or cancelButton to the matching listener, passing this
 * dialog.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View

open class ActionDialog(context: Context) : FullWidthDialog(context), View.OnClickListener {

    var okButton: View? = null
    var okListener: ActionListener? = null
    var cancelButton: View? = null
    var cancelListener: ActionListener? = null

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    final override fun onClick(v: View) {
        // A view set as both buttons fires only okListener; other views or null listeners do
        // nothing.
        when (v) {
            okButton -> okListener?.onAction(this)
            cancelButton -> cancelListener?.onAction(this)
        }
    }

    interface ActionListener {
        fun onAction(dialog: Dialog)
    }

}
