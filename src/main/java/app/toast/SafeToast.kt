package app.toast

import android.content.Context
import android.os.Handler
import android.os.Message
import android.view.WindowManager
import android.widget.Toast

/**
 * A toast for API 25, where the system may remove the toast's window token before it shows and the
 * platform toast then crashes with BadTokenException: the show is caught and dropped instead.
 */
object SafeToast {

    @JvmStatic
    fun makeText(context: Context, text: CharSequence): Toast {
        val toast = Toast.makeText(context, text, Toast.LENGTH_SHORT)
        try {
            // mTN and mHandler are private platform fields; if either is missing, the toast is
            // returned unwrapped.
            val tnField = Toast::class.java.getDeclaredField("mTN")
            tnField.isAccessible = true
            val tn = tnField.get(toast)
            val handlerField = tn.javaClass.getDeclaredField("mHandler")
            handlerField.isAccessible = true
            val handler = handlerField.get(tn) as Handler
            // The replacement runs on the same looper and passes every message to the old handler.
            handlerField.set(tn, object : Handler(handler.looper) {
                override fun handleMessage(msg: Message) {
                    try {
                        // Only BadTokenException is swallowed; any other error still reaches the
                        // looper.
                        handler.handleMessage(msg)
                    } catch (e: WindowManager.BadTokenException) {
                    }
                }
            })
        } catch (e: Exception) {
        }
        return toast
    }
}
