/*
 * Shows one downloaded file full screen, either a video through an ExoPlayer instance or a JPEG
 * through Glide, and lets the user share it or send it to one target app. onCreate reads the path
 * from the launching intent, picks the media type from the extension and, for non-premium users,
 * starts an interstitial and a banner through one of two ad stacks chosen by remote config. Once
 * the video size or bitmap size is known, the free screen height under the media is measured and
 * loadAd picks an ad format that fits it. showMedia creates the player and releasePlayer tears it
 * down, and the playback position is carried between them in fields.
 */
package saver.tik.tok.video.downloader.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import butterknife.BindView
import butterknife.ButterKnife

import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdkUtils
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.gms.ads.AdView

import java.io.File

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import ui.ads.NativeAdInflater
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.video.VideoSize
import app.ads.BannerAdManager
import app.ads.InterstitialAdManager2
import app.ads.BannerAd
import app.ads.InterstitialAdManager
import app.ads.BannerAdLoader
import app.ads.BannerAdListener
import app.ads.NativeAdManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.util.AppHelper
import app.util.FontCache
import com.bumptech.glide.Glide
import app.util.loadNativeAd
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer

import saver.tik.tok.video.downloader.R

/**
 * Handles its own clicks for back, repost and share; these listeners are set only in onCreate, and
 * only when a file path arrives.
 */
class ActivityPlay : Activity(), View.OnClickListener {

    @BindView(R.id.tv_title)
    lateinit var mTvTitle: TextView
    @BindView(R.id.iv_back)
    lateinit var mImageBack: ImageView
    @BindView(R.id.video_view)
    lateinit var mVideoView: PlayerView
    @BindView(R.id.image_view)
    lateinit var mImageView: ImageView
    @BindView(R.id.flAds)
    lateinit var mFlAds: FrameLayout
    @BindView(R.id.iv_repost)
    lateinit var mIvRepost: ImageView
    @BindView(R.id.iv_share)
    lateinit var mIvShare: ImageView

    /**
     * Created only for non-premium video playback; showMedia adds it to each new player and
     * releasePlayer removes it before release.
     */
    private var playerListener: Player.Listener? = null
    /**
     * Absolute path of the shown file, read from the "filePath" extra and kept across recreation
     * under "videopath".
     */
    private var videoPath: String? = null
    /**
     * Null whenever no player is live; showMedia and onResume take null as the signal to build a
     * new one.
     */
    private var player: SimpleExoPlayer? = null
    /**
     * Playback state saved by releasePlayer and applied when showMedia builds the next player, so
     * playback resumes where it stopped.
     */
    private var currentPosition: Long = 0
    private var currentWindowIndex = 0
    private var playWhenReady = true
    /**
     * 1 means video and 2 means image; only a path ending in exactly ".jpg" gives 2, so "clip.JPG"
     * or "pic.png" are treated as video.
     */
    private var mediaType = 1
    private var maxAdView: MaxAdView? = null
    private var bannerAd: AdView? = null
    /**
     * Set from the remote config key "ad_sdk" in onCreate; 2 picks the
     * BannerAd/InterstitialAdManager path there, and any other value picks the
     * BannerAdManager/InterstitialAdManager2 path.
     */
    private var adSdk = 2L
    /**
     * Read from the "sku_premium" flag in the shared preferences named after the package; when
     * true, no ad is loaded or shown.
     */
    private var isPremium = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        setContentView(R.layout.activity_play)
        ButterKnife.bind(this)
        FontCache.applyTypeface(mTvTitle, "Outfit-SemiBold.ttf")
        adSdk = FirebaseRemoteConfig.getInstance().getLong("ad_sdk")
        // Without extras the screen returns here, so no click listener and no ad is set up.
        val bundle = intent.extras ?: return
        videoPath = bundle.getString("filePath")
        videoPath?.let {
            // The extension keeps its dot and starts at the last dot, e.g. "/x/clip.mp4" gives
            // ".mp4"; a path with no dot gives "".
            val ext = if (it.contains(".")) it.substring(it.lastIndexOf(".")) else ""
            mediaType = 1
            if (ext == ".jpg") {
                mediaType = 2
            }
            mIvRepost.setOnClickListener(this)
            mIvShare.setOnClickListener(this)
            mImageBack.setOnClickListener(this)

            val preferences = applicationContext.getSharedPreferences(applicationContext.packageName, MODE_PRIVATE)
            isPremium = preferences.getBoolean("sku_premium", false)
            if (!isPremium) {
                // Starts the interstitial at once and prepares a banner view for later placement
                // by loadAd.
                if (adSdk == 2L) {
                    BannerAd.getInstance().createAdView(applicationContext)
                    InterstitialAdManager.getInstance().show(MaxAdCloseListener(), this, true)
                } else {
                    BannerAdManager.instance.loadBanner(this)
                    InterstitialAdManager2.instance.show(AdMobAdCloseListener(), this, true)
                }


                mFlAds.visibility = View.VISIBLE
                if (mediaType == 1) {
                    // For video, the ad is sized only once the player reports the video's
                    // dimensions; showMedia attaches this listener when it builds a player.
                    playerListener = object : Player.Listener {
                        override fun onVideoSizeChanged(videoSize: VideoSize) {
                            val scale = mFlAds.context.resources.displayMetrics.density
                            val deviceHeight = (resources.displayMetrics.heightPixels / scale).toInt()
                            val deviceWidth = (resources.displayMetrics.widthPixels / scale).toInt()
                            // On a 411 x 891 dp screen, a 1080 x 1920 video scales to 1920 / 1080
                            // * 411 = 730 dp tall, leaving 891 - 730 - 110 = 51 dp, which loadAd
                            // turns into a banner.
                            val heightImage = ((videoSize.height.toFloat() / videoSize.width.toFloat()) * deviceWidth.toFloat()).toInt()
                            val heightAdMob = (deviceHeight - heightImage) - 110
                            loadAd(heightAdMob)
                        }
                    }
                }
            } else {
                mFlAds.visibility = View.GONE
            }
        }
    }

    override fun onBackPressed() {
        releasePlayer()
        finish()
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("videopath", videoPath)
        outState.putLong("cur_pos", currentPosition)
        super.onSaveInstanceState(outState)
    }

    /**
     * The restored path and position are used by showMedia the next time it runs.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        videoPath = savedInstanceState.getString("videopath")
        currentPosition = savedInstanceState.getLong("cur_pos")
    }

    /**
     * Above API M the media is shown in onStart and released in onStop, so it stays live while the
     * screen is visible but not focused.
     */
    public override fun onStart() {
        super.onStart()
        if (Util.SDK_INT > Build.VERSION_CODES.M && !TextUtils.isEmpty(videoPath)) {
            showMedia(videoPath!!)
        }
    }

    public override fun onResume() {
        super.onResume()
        bannerAd?.resume()
        // On M and below, the player lives from onResume to onPause, since those versions have no
        // multi-window mode.
        if (Util.SDK_INT <= Build.VERSION_CODES.M) {
            if (!TextUtils.isEmpty(videoPath)) showMedia(videoPath!!)
        } else {
            // A player released while the screen was only paused (share opens a floating
            // chooser) is built again.
            if (mediaType == 1 && player == null && !TextUtils.isEmpty(videoPath)) showMedia(videoPath!!)
        }
    }

    public override fun onPause() {
        bannerAd?.pause()
        super.onPause()
        if (Util.SDK_INT <= Build.VERSION_CODES.M) {
            releasePlayer()
        }
    }

    public override fun onStop() {
        super.onStop()
        if (Util.SDK_INT > Build.VERSION_CODES.M) {
            releasePlayer()
        }
    }

    /**
     * Only the ad views are destroyed here; the player is released in onPause or onStop, depending
     * on the API level.
     */
    override fun onDestroy() {
        maxAdView?.destroy()
        bannerAd?.destroy()
        super.onDestroy()
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.iv_repost -> {
                if (!TextUtils.isEmpty(videoPath)) {
                    // The video player is released before leaving, and onResume rebuilds it on
                    // return because player is then null.
                    if (mediaType == 1) {
                        releasePlayer()
                    }
                    val path = videoPath!!
                    // A launch intent exists only when the target package is installed.
                    if (packageManager.getLaunchIntentForPackage("com.instagram.android") != null) {
                        val intent = Intent()
                        intent.action = Intent.ACTION_SEND
                        intent.setPackage("com.instagram.android")
                        val extension = AppHelper.getFileExtension(path)
                        try {
                            intent.putExtra(Intent.EXTRA_STREAM, AppHelper.getFileUri(this, path))
                            // Only a ".mp4" extension, as AppHelper.getFileExtension returns it,
                            // is sent as video; every other file is sent as image/jpeg.
                            intent.type = if (extension != ".mp4") "image/jpeg" else "video/*"
                            // Lets the receiving app read the content URI without holding storage
                            // permission itself.
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            startActivity(intent)
                        } catch (e: Exception) {
                            e.message
                        }
                    } else {
                        // Instagram is not installed: open its store page
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.data = Uri.parse("market://details?id=com.instagram.android")
                        startActivity(intent)
                    }
                }
            }
            R.id.iv_share -> {
                val intent = Intent(Intent.ACTION_SEND)
                if (mediaType == 2) {
                    intent.type = "image/*"
                    val pathFile = videoPath!!
                    val photoURI: Uri
                    photoURI = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        FileProvider.getUriForFile(
                            this@ActivityPlay,
                            applicationContext.packageName + ".provider",
                            File(pathFile)
                        )
                    } else {
                        Uri.fromFile(File(pathFile))
                    }
                    intent.putExtra(Intent.EXTRA_STREAM, photoURI)
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    startActivity(Intent.createChooser(intent, "Share image using ..."))
                } else {
                    // The player is released before the chooser opens, and its position stays in
                    // currentPosition for the rebuild.
                    releasePlayer()
                    intent.type = "video/*"
                    val pathFile = videoPath!!
                    val videoUri: Uri
                    videoUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        FileProvider.getUriForFile(
                            this@ActivityPlay,
                            applicationContext.packageName + ".provider",
                            File(pathFile)
                        )
                    } else {
                        Uri.fromFile(File(pathFile))
                    }
                    intent.putExtra(Intent.EXTRA_STREAM, videoUri)
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    startActivity(Intent.createChooser(intent, "Share video using ..."))
                }
            }
            R.id.iv_back -> {
                // Saves the playback position and frees the player before the screen closes.
                releasePlayer()
                releasePlayer()
                finish()
            }
        }
    }

    /**
     * Called from onStart or onResume. For video it reuses a live player and only swaps its
     * source; for an image it decodes the file and sizes the ad from the bitmap.
     */
    private fun showMedia(pathVideo: String) {
        if (mediaType == 1) {
            mImageView.visibility = View.GONE
            mVideoView.visibility = View.VISIBLE
            // A new player starts from the saved window, position and play flag.
            if (player == null) {
                player = SimpleExoPlayer.Builder(this@ActivityPlay).build()
                mVideoView.player = player
                player!!.setPlayWhenReady(playWhenReady)
                player!!.seekTo(currentWindowIndex, currentPosition)
                if (playerListener != null) {
                    player!!.addListener(playerListener!!)
                }
            }
            // The path is wrapped as a file URI; DefaultDataSourceFactory reads file URIs from
            // local storage, and the HTTP factory with its user agent serves only network URIs.
            val uri = Uri.fromFile(File(pathVideo))
            val userAgent = Util.getUserAgent(this, "Video downloader")
            val mediaSource = ProgressiveMediaSource.Factory(
                DefaultDataSourceFactory(this, DefaultHttpDataSource.Factory().setUserAgent(userAgent))
            ).createMediaSource(MediaItem.fromUri(uri))
            player!!.setMediaSource(mediaSource)
            player!!.prepare()
            // Seeking again after prepare also puts a reused player back at the saved position.
            player!!.seekTo(currentPosition)
        } else {
            mImageView.visibility = View.VISIBLE
            mVideoView.visibility = View.GONE
            val requests = Glide.with(this)
            // Loads the file as a Bitmap so that its width and height can size the ad.
            val request = requests.asBitmap().load(videoPath).centerCrop()

            request.into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // Same free-height sum as the video listener, with the bitmap's pixel size as
                    // the aspect ratio; e.g. a 1000 x 1000 image on a 400 x 800 dp screen leaves
                    // 800 - 400 - 110 = 290 dp, which gets a large native ad.
                    if (!isPremium) {
                        val scale = mFlAds.context.resources.displayMetrics.density
                        val deviceHeight = (resources.displayMetrics.heightPixels / scale).toInt()
                        val deviceWidth = (resources.displayMetrics.widthPixels / scale).toInt()
                        val heightImage = (resource.height.toFloat() / resource.width.toFloat() * deviceWidth.toFloat()).toInt()
                        val heightAdMob = (deviceHeight - heightImage) - 110
                        loadAd(heightAdMob)
                    }
                    mImageView.setImageBitmap(resource)
                    mImageView.buildDrawingCache()
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
        }
    }

    // Chooses the ad format from the free height (in dp) left under the media
    private fun loadAd(freeHeightDp: Int) {
        // There are three bands: at least 106 dp gets a native or MREC ad, 50 to 105 dp gets a
        // banner, and below 50 dp the container is emptied and hidden; e.g. 51 dp gives a banner
        // and 150 dp a small native ad.
        if (freeHeightDp >= 106) {
            // adSdk 1 uses the shared NativeAdManager, which starts a new load only when it holds
            // no valid ad.
            if (adSdk == 1L) {
                val nativeAdManager = NativeAdManager.getInstance()
                if (nativeAdManager.getValidNativeAd() == null) {
                    nativeAdManager.loadAd(applicationContext)
                }
                // More than 200 dp takes the full unified layout; otherwise the small one is used.
                val nativeAd =
                    if (freeHeightDp > 200) NativeAdInflater(
                        mFlAds,
                        R.layout.ads_unified
                    ) else NativeAdInflater(
                        mFlAds, R.layout.ads_unified_small
                    )
                // Runs when the native ad is dismissed. With "ads_after_check" set to 1 a banner
                // is swapped in. With 2, a native ad is reloaded only once "adnative_interval" has
                // passed since lastLoadTime, counting now in seconds, and a banner is shown before
                // that. Any other value leaves the container as it is.
                nativeAdManager.listener = object : NativeAdManager.AdDismissListener {
                    override fun onAdDismissed() {
                        val fallbackType = FirebaseRemoteConfig.getInstance().getLong("ads_after_check")
                        if (fallbackType == 1L) {
                            showAdView()
                        }
                        if (fallbackType == 2L) {
                            val lastLoadTime = nativeAdManager.lastLoadTime
                            val currentTime = System.currentTimeMillis() / 1000
                            val reloadInterval = FirebaseRemoteConfig.getInstance().getLong("adnative_interval")
                            if (currentTime - lastLoadTime >= reloadInterval) {
                                loadNativeAd(applicationContext, mFlAds)
                            } else {
                                showAdView()
                            }
                        }
                    }
                }
                nativeAdManager.showAd(applicationContext, nativeAd)
            } else {
                // Any adSdk other than 1 uses AppHelper's native ad above 200 dp, and otherwise an
                // MREC built to fill exactly the free height at the bottom of the container.
                if (freeHeightDp > 200) {
                    AppHelper.showNativeAd(applicationContext, mFlAds)
                } else {
                    val mrecManager = BannerAdLoader.instance
                    mrecManager.mAdView = MaxAdView("YOUR_MAX_MREC_AD_UNIT_ID", MaxAdFormat.MREC, applicationContext)
                    // Converts dp to pixels so that the MREC's height matches the measured gap.
                    val heightPx = AppLovinSdkUtils.dpToPx(applicationContext, freeHeightDp)
                    val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx)
                    params.setMargins(0, 6, 0, 0)
                    params.gravity = Gravity.BOTTOM
                    mrecManager.mAdView.layoutParams = params
                    mrecManager.mAdView.setBackgroundColor(
                        ContextCompat.getColor(applicationContext, R.color.color_text_gray)
                    )
                    mrecManager.mAdView.setListener(BannerAdListener(mrecManager))
                    mrecManager.loadAd()
                    mrecManager.loadAd()
                    // Kept so that onDestroy can destroy this view.
                    maxAdView = mrecManager.mAdView
                    mFlAds.removeAllViews()
                    mFlAds.addView(BannerAdLoader.instance.mAdView)
                    mFlAds.visibility = View.VISIBLE
                }
            }
        } else if (freeHeightDp >= 50) {
            // adSdk 2 reuses the BannerAd view created in onCreate; other values fall back to
            // showAdView.
            if (adSdk == 2L) {
                maxAdView = BannerAd.getInstance().getAdView(applicationContext)
                BannerAd.getInstance().addToContainer(mFlAds)
                mFlAds.visibility = View.VISIBLE
            } else {
                showAdView()
            }
        } else {
            mFlAds.removeAllViews()
            mFlAds.visibility = View.GONE
        }
    }

    /**
     * Loads the shared banner on first use, or requests a fresh ad on the existing view, then
     * moves that view into mFlAds. The view is first detached from any previous parent, because
     * addView throws for a child that already has one. It is kept in bannerAd so that the
     * lifecycle methods pause, resume and destroy it.
     */
    private fun showAdView() {
        val bannerManager = BannerAdManager.instance
        if (bannerManager.adView == null) {
            bannerManager.loadBanner(applicationContext)
        } else {
            bannerManager.requestAd()
        }
        bannerAd = bannerManager.adView
        bannerAd?.apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply { gravity = Gravity.BOTTOM }
            if ((parent != null)) (parent as ViewGroup).removeView(bannerAd)
        }
        mFlAds.removeAllViews()
        mFlAds.addView(bannerAd)
        mFlAds.visibility = View.VISIBLE
    }

    /**
     * Does nothing when no player exists. Otherwise it saves the position, window and play flag
     * for showMedia, detaches the listener and releases the player; setting player to null is what
     * makes showMedia and onResume build a new one.
     */
    private fun releasePlayer() {
        if (player != null) {
            currentPosition = player!!.currentPosition
            currentWindowIndex = player!!.currentWindowIndex
            playWhenReady = player!!.playWhenReady
            if (playerListener != null) {
                player!!.removeListener(playerListener!!)
            }
            player!!.release()
            player = null
        }
    }

}
