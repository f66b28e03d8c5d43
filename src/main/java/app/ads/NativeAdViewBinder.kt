/*
 * Fills a Google Mobile Ads NativeAdView layout from a loaded NativeAd. The constructor finds the
 * asset views by id and registers them on adView once. bindAd then copies each asset from the ad
 * and hides views whose asset is missing. It also picks the call-to-action background from remote
 * config and finally passes the ad to setNativeAd. The binder keeps only adView, so the same
 * layout can be bound again with another ad.
 */
package app.ads

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import saver.tik.tok.video.downloader.R

class NativeAdViewBinder(val adView: NativeAdView) : ViewTag() {

    init {
        // The attribution view is raised so it draws above its siblings. The !! makes a layout
        // without ad_attribution fail as soon as the binder is built.
        adView.findViewById<View>(R.id.ad_attribution)!!.bringToFront()
        adView.mediaView = adView.findViewById<MediaView>(R.id.ad_media)
        adView.headlineView = adView.findViewById<View>(R.id.ad_headline)
        adView.bodyView = adView.findViewById<View>(R.id.ad_body)
        adView.callToActionView = adView.findViewById<View>(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById<View>(R.id.ad_app_icon)
        adView.priceView = adView.findViewById<View>(R.id.ad_price)
        adView.starRatingView = adView.findViewById<View>(R.id.ad_stars)
    }


    fun bindAd(ad: NativeAd) {
        // A null headline leaves the earlier text in place rather than clearing it.
        if (ad.headline != null) {
            (adView.headlineView as TextView).text = ad.headline
        }


        // INVISIBLE keeps the body's space in the layout, unlike the GONE used for the star
        // rating.
        if (ad.body == null) {
            val bodyView = adView.bodyView
            if (bodyView != null) {
                bodyView.visibility = View.INVISIBLE
            }
        } else if (adView.bodyView != null) {
            adView.bodyView!!.visibility = View.VISIBLE
            (adView.bodyView as TextView).text = ad.body
        }
        // Remote config selects the call-to-action button background
        val buttonBackground = FirebaseRemoteConfig.getInstance().getLong("btn_ad_bg")
        (adView.callToActionView as Button).text = ad.callToAction
        // A missing key reads as 0 and so gives the purple background. Values 1, 2 and 3 pick the
        // three other drawables.
        if (buttonBackground == 0L) {
            (adView.callToActionView as Button).setBackgroundResource(R.drawable.bkg_btn_purple)
        } else {
            val bgIntId = (
                    if (buttonBackground == 1L) {
                        R.drawable.btn_ads_selector
                    } else if (buttonBackground == 2L) {
                        R.drawable.bg_ad_btn_install
                    } else if (buttonBackground == 3L) {
                        R.drawable.bg_ad_btn_install_red
                    } else {
                        0
                    })
            // Any other value maps to 0, and then the button keeps whatever background it already
            // had.
            if (bgIntId != 0) {
                (adView.callToActionView as Button).setBackgroundResource(bgIntId)
            }
        }


        // A missing icon hides the view but keeps its space. A present icon sets the drawable and
        // shows it again.
        if (ad.icon == null) {
            adView.iconView?.visibility = View.INVISIBLE
        } else {
            (adView.iconView as ImageView).setImageDrawable(ad.icon!!.drawable)
            adView.iconView?.visibility = View.VISIBLE
        }

        // The price and rating views may be absent from the layout. findViewById then returned
        // null, and this block is skipped.
        adView.priceView?.let {
            if (ad.price == null) {
                it.visibility = View.INVISIBLE
            } else {
                it.visibility = View.VISIBLE
                (it as TextView).text = ad.price
            }
        }

        adView.starRatingView?.let {
            if (ad.starRating == null) {
                it.visibility = View.GONE
            } else {
                // A rating of exactly 0 is hidden just like a missing one. A rating of 4.5 is set
                // as 4.5f and shown.
                if (ad.starRating?.toFloat() == 0f) {
                    it.visibility = View.GONE
                } else {
                    (it as RatingBar).rating = ad.starRating!!.toFloat()
                    it.visibility = View.VISIBLE
                }
            }
        }

        // Media is shown only when the ad has media content and the layout has a media view.
        // Otherwise the media view keeps its previous visibility.
        if (ad.mediaContent != null && adView.mediaView != null) {
            adView.mediaView?.visibility = View.VISIBLE
            adView.mediaView?.mediaContent = ad.mediaContent
            ad.mediaContent!!.videoController.videoLifecycleCallbacks = object : VideoController.VideoLifecycleCallbacks() {
                override fun onVideoEnd() {
                    super.onVideoEnd()
                }
            }
        }
        // setNativeAd comes last, after every asset view has been registered and filled.
        adView.setNativeAd(ad)
    }
}
