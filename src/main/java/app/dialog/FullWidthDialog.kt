/*
 * Dialog in the CommonDialog style whose window spans the full screen width once content is set.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import saver.tik.tok.video.downloader.R

open class FullWidthDialog(context: Context) : Dialog(context, R.style.CommonDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    final override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        // Width is applied after super.setContentView, and reassigning attributes pushes the
        // change to the window.
        window!!.attributes = window!!.attributes.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

}
