/*
 * Close callback for InterstitialAdManager's interstitial; it ignores the close event.
 */
package saver.tik.tok.video.downloader.activity

import app.ads.AdClosedListener

class MaxAdCloseListener : AdClosedListener {
    override fun onAdClosed() {}
}
