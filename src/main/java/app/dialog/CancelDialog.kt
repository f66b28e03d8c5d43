/*
 * Confirmation dialog with a title, a message and two text buttons; setCancelAction and
 * setOkAction bind each button to a listener through ActionDialog's click routing.
 */
package app.dialog

import android.content.Context
import android.widget.TextView
import app.util.FontCache
import saver.tik.tok.video.downloader.R

class CancelDialog(context: Context) : ActionDialog(context) {

    var titleView: TextView? = null
    var messageView: TextView? = null
    var cancelView: TextView? = null
    var okView: TextView? = null

    init {
        // Goes through FullWidthDialog.setContentView, so the window is stretched to full width
        // before the views are looked up.
        setContentView(R.layout.dialog_cancel)

        titleView = findViewById(R.id.tv_title)
        messageView = findViewById(R.id.tv_message)
        cancelView = findViewById(R.id.tv_cancel)
        okView = findViewById(R.id.tv_ok)

        // The !! calls throw if the layout lacks any of these ids.
        FontCache.applyTypeface(titleView!!, "Outfit-Bold.ttf")
        FontCache.applyTypeface(messageView!!, "Outfit-Light.ttf")
        FontCache.applyTypeface(cancelView!!, "Outfit-Bold.ttf")
        FontCache.applyTypeface(okView!!, "Outfit-Bold.ttf")

    }

    override fun setTitle(titleId: Int) {
        setTitle(context.resources.getString(titleId))
    }

    override fun setTitle(title: CharSequence?) {
        titleView!!.text = title
    }

    fun setMessage(message: String?) {
        messageView!!.text = message
    }

    fun setCancelAction(cancelText: String?, listener: ActionListener?) {

        cancelView!!.text = cancelText
        // Marking this view as cancelButton lets ActionDialog.onClick recognise it; calling again
        // replaces the text and the listener.
        cancelButton = cancelView
        cancelListener = listener

        cancelView!!.setOnClickListener(this)
    }

    fun setOkAction(okText: String?, listener: ActionListener?) {

        okView!!.text = okText
        okButton = okView
        okListener = listener

        okView!!.setOnClickListener(this)
    }


}
