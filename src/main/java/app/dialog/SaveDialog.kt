/*
 * Full-width dialog for picking a download folder and a file name, styling its labels, buttons and
 * fields on creation.
 */
package app.dialog

import android.content.Context
import android.widget.EditText
import android.widget.TextView
import app.util.FontCache
import saver.tik.tok.video.downloader.R

class SaveDialog(context: Context) : ActionDialog(context) {

    var titleView: TextView? = null
    var cancelView: TextView? = null
    /**
     * No view is assigned to okButton or cancelButton here, so clicks reach ActionDialog's routing
     * only if a caller wires them.
     */
    var downloadView: TextView? = null
    var folderLabelView: TextView? = null
    var filenameLabelView: TextView? = null
    var folderField: EditText? = null
    var filenameField: EditText? = null

    init {
        // The layout is set first so that the lookups below find its views; any missing id makes
        // the !! calls throw.
        setContentView(R.layout.dialog_save)

        titleView = findViewById(R.id.tv_title)
        downloadView = findViewById(R.id.tv_download)
        cancelView = findViewById(R.id.tv_cancel)
        folderLabelView = findViewById(R.id.tv_folder_label)
        filenameLabelView = findViewById(R.id.tv_filename_label)
        folderField = findViewById(R.id.et_folder)
        filenameField = findViewById(R.id.et_filname)


        FontCache.applyTypeface(titleView!!, "Outfit-Bold.ttf")
        FontCache.applyTypeface(downloadView!!, "Outfit-Bold.ttf")
        FontCache.applyTypeface(cancelView!!, "Outfit-Bold.ttf")
        FontCache.applyTypeface(folderLabelView!!, "Outfit-SemiBold.ttf")
        FontCache.applyTypeface(folderField!!, "Outfit-Light.ttf")
        FontCache.applyTypeface(filenameLabelView!!, "Outfit-SemiBold.ttf")
        FontCache.applyTypeface(filenameField!!, "Outfit-Light.ttf")
    }

    /**
     * Resolves the string resource and delegates to the CharSequence overload, which writes into
     * titleView rather than the window title.
     */
    override fun setTitle(titleId: Int) {
        setTitle(context.resources.getString(titleId))
    }

    override fun setTitle(title: CharSequence?) {
        titleView!!.text = title
    }


}
