package support

import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import saver.tik.tok.video.downloader.App
import saver.tik.tok.video.downloader.ads.AppOpenManager

/**
 * Google Mobile Ads start callback: for a user without sku_premium it sets up the app-open ad.
 */
class AdInitListener(private val isPremium: Boolean, private val app: App) : OnInitializationCompleteListener {
    override fun onInitializationComplete(status: InitializationStatus) {
        // Constructing the manager is the whole step, and it adds one process lifecycle observer.
        // A premium user gets no app-open manager.
        if (!isPremium) AppOpenManager(app)
    }
}
