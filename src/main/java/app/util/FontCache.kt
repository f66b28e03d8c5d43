/*
 * Loads each asset typeface at most once per path and reuses the cached Typeface for later text
 * views, so repeated calls with the same path skip the asset read.
 */
package app.util

import android.graphics.Typeface
import android.widget.TextView
import java.util.HashMap

class FontCache {
    companion object {
        val typefaceCache = HashMap<String, Typeface>()

        fun applyTypeface(view: TextView, path: String) {
            if (typefaceCache[path] == null)
                typefaceCache[path] =
                    Typeface.createFromAsset(view.context.assets, path)
            view.typeface = typefaceCache[path]
        }
    }
}
