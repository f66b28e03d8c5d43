/*
 * Rating prompt built around a plain Dialog instead of subclassing one: the constructor inflates
 * and styles the layout, showPrompt counts calls in shared preferences and shows the dialog, and
 * dismiss closes it. Star changes and the OK click are handed to listener objects that receive
 * this instance.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Window
import android.widget.RatingBar
import android.widget.TextView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.util.FontCache
import saver.tik.tok.video.downloader.R

class RatingDialog(var context: Context) {
    var dialog: Dialog? = null
    /** The stars chosen so far; OkClickListener reads them. */
    var rating = 0f

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.dialog_rating, null)
        dialog = Dialog(context)
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.setContentView(view)
        // The dialog can be closed only through its buttons, not by the back key or by touches
        // outside it.
        dialog!!.setCanceledOnTouchOutside(false)
        dialog!!.setCancelable(false)
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val cancelView = view.findViewById<TextView>(R.id.tv_cancel)
        cancelView.setOnClickListener { dismiss() }

        val okView = view.findViewById<TextView>(R.id.tv_ok)

        okView.setOnClickListener(OkClickListener(this))

        val ratingBar = view.findViewById<RatingBar>(R.id.rating_bar)
        ratingBar.onRatingBarChangeListener = RatingChangeListener(this)

        val titleView = view.findViewById<TextView>(R.id.tv_title)
        val messageView = view.findViewById<TextView>(R.id.tv_message)
        val versionView = view.findViewById<TextView>(R.id.tv_version)

        // A missing package only logs the stack trace, leaving the version text as the layout sets
        // it.
        try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            versionView.setText("version " + packageInfo.versionName)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        FontCache.applyTypeface(titleView, "Outfit-Bold.ttf")
        FontCache.applyTypeface(messageView, "Outfit-Regular.ttf")
        FontCache.applyTypeface(versionView, "Outfit-Regular.ttf")
        FontCache.applyTypeface(cancelView, "Outfit-Bold.ttf")
        FontCache.applyTypeface(okView, "Outfit-Bold.ttf")

        // A remote config value of exactly 1 replaces the layout's message with a fixed text; any
        // other value keeps it.
        if (FirebaseRemoteConfig.getInstance().getLong("show_df_rt_msg") == 1L) {
            messageView.text = "Please rate this app, let us do better!\nThank you very much!"
        }
    }

    fun dismiss() {
        if (dialog != null) dialog!!.dismiss()
    }

    fun showPrompt() {
        val prefs = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)

        val editor = prefs.edit()

        // Worked case: on the first call no count is stored, so 1 is read, 2 is saved and the
        // dialog is shown; the next call reads 2.
        val count = prefs.getInt("count", 1)

        editor.putInt("count", count + 1)
        editor.apply()

        if (count >= 1) {
            // Posting to the main looper runs show on the UI thread 100 ms later.
            Handler(Looper.getMainLooper()).postDelayed({ dialog!!.show() }, 100)
        }
    }

}
