/*
 * onClick builds an ACTION_SEND intent whose MIME type and chooser title follow the entry's kind,
 * attaches the file's content URI from AppHelper.getFileUri, and opens a chooser.
 */
package app.download.actions

import android.content.Context
import android.content.Intent
import android.view.View
import app.downloader.FileEntry
import app.util.AppHelper

/**
 * Share button of a history row (both history adapters): sends the saved file to the app the user
 * picks.
 */
class ShareClickListener(private val context: Context, private val entry: FileEntry, val from: Int = 0) : View.OnClickListener {

    override fun onClick(view: View?) {
        val intent = Intent(Intent.ACTION_SEND)
        // Kind 1 is video and 2 is photo; 3 and any other value are shared as audio.
        val title = when (entry.kind) {
            1 -> {
                intent.type = "video/*"
                "Share video using ..."
            }

            2 -> {
                intent.type = "image/*"
                "Share image using ..."
            }

            else -> {
                intent.type = "audio/*"
                "Share music using ..."
            }
        }
        intent.putExtra(Intent.EXTRA_STREAM, AppHelper.getFileUri(context, entry.path))
        // Without this read grant the chosen app could not open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(Intent.createChooser(intent, title))
    }
}
