/*
 * Close callback for InterstitialAdManager2's interstitial; it ignores the close event.
 */
package saver.tik.tok.video.downloader.activity

import app.ads.AdClosedListener

class AdMobAdCloseListener : AdClosedListener {
    override fun onAdClosed() {}
}
