package saver.tik.tok.video.downloader.activity

import app.ads.AdClosedListener

/**
 * Ignores the interstitial close on the AdMob path; nothing waits for it.
 */
class AdCloseListenerTwo : AdClosedListener {
    override fun onAdClosed() {}
}
