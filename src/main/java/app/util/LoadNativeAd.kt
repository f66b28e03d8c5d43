package app.util

import android.content.Context
import android.widget.FrameLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Shows the more-apps card in the container, reading the saved list off the main thread. */
fun loadNativeAd(context: Context, container: FrameLayout) {
    // Each call starts its own IO scope; load switches to Main for the view work.
    CoroutineScope(Dispatchers.IO).launch { MoreAppsLoader(context, container).load() }
}
