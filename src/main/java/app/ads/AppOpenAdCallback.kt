/*
 * Reacts to full-screen events of an app-open ad held by AppOpenManager. A shown ad sets the
 * shared isShowingFullScreen flag. A dismissal clears the held ad and that flag, then asks the
 * manager to load the next ad.
 */
package app.ads

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import saver.tik.tok.video.downloader.ads.AppOpenManager

class AppOpenAdCallback(private val appOpenManager: AppOpenManager) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        appOpenManager.appOpenAd = null
        AppOpenManager.isShowingFullScreen = false
        appOpenManager.loadAd()
    }

    /**
     * Leaves isShowingFullScreen unchanged.
     */
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
    }

    override fun onAdShowedFullScreenContent() {
        AppOpenManager.isShowingFullScreen = true
    }
}
