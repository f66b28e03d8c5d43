/*
 * onCreate binds the views, picks the ad setup from the saved premium flag and the ad SDK value,
 * prepares the storage folders (after the permission below API 29), creates the BillingManager and
 * starts background loaders. The check button validates the link and runs CheckUrlCoroutine off
 * the main thread; showResult draws a checked VideoInfo. Each save button opens showSaveDialog,
 * whose OK calls save: photos go through Glide and ImageSaveListener, video and music through
 * MediaDownloader into the download list. The premium flag, kept under sku_premium, gates ads in
 * onCreate, showResult and updatePremiumState; billing purchases go to IapValidator off the main
 * thread.
 */
package saver.tik.tok.video.downloader.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ads.InterstitialAdManager
import app.ads.InterstitialAdManager2
import app.ads.NativeAdManager2
import app.billing.BillingManager
import app.dialog.ActionDialog
import app.dialog.SaveDialog
import app.download.AdsTypeLoader
import app.download.CheckUrlCoroutine
import app.download.IapValidator
import app.download.ImageSaveListener
import app.download.LfAppsFetcher
import app.download.listeners.DownloadListAdapter
import app.download.listeners.DownloadListListener
import app.downloader.MediaDownloader
import app.downloader.VideoInfo
import app.storage.StorageDirs
import app.util.AppHelper
import app.util.FontCache
import butterknife.ButterKnife
import com.android.billingclient.api.Purchase
import com.applovin.exoplayer2.b.MiscTaskRunnable
import com.bumptech.glide.Glide
import com.makeramen.roundedimageview.RoundedImageView
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import saver.tik.tok.video.downloader.App
import saver.tik.tok.video.downloader.R
import saver.tik.tok.video.downloader.util.CustomLinearLayoutManager

/**
 * Main screen: paste a link, check it, then save its video, music or photo; running downloads
 * are listed below. Also starts the update check, the more-apps list and the purchase check.
 */
class ActivityMain : AppCompatActivity(), DownloadListListener, BillingManager.BillingUpdatesListener {

    /**
     * These views must be assigned by the time applyTypeface runs in onCreate; reading one earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var mTvTitle: TextView
    lateinit var mIvDownload: ImageView
    lateinit var mIvPremium: ImageView
    lateinit var mEtInputUrl: EditText
    lateinit var mTvPasteUrl: TextView
    lateinit var mTvCheckUrl: TextView
    lateinit var mClResult: ConstraintLayout
    lateinit var mIvThumbnail: RoundedImageView
    lateinit var mIvKind: ImageView
    lateinit var mTvRepost: TextView
    lateinit var mTvSavePhoto: TextView
    lateinit var mTvSaveVideo: TextView
    lateinit var mTvGuideTitle: TextView
    lateinit var mTvNumber1: TextView
    lateinit var mTvGuide1: TextView
    lateinit var mTvGuideSub1: TextView
    lateinit var mTvNumber2: TextView
    lateinit var mTvGuide2: TextView
    lateinit var mTvGuideSub2: TextView
    lateinit var mRlDownloadList: RelativeLayout
    lateinit var mRvDownload: RecyclerView
    lateinit var mImgClear: ImageView
    lateinit var mRlDonwloadProgress: RelativeLayout
    lateinit var mTvLoading: TextView
    lateinit var mPgrLoading: ProgressBar
    lateinit var mTvResultError: TextView

    /** Result of the last check, written by CheckUrlCoroutine off the main thread. */
    @Volatile
    var parseState: VideoInfo = VideoInfo()

    /**
     * Created in onCreate with this activity as its listener, so the billing callbacks below
     * receive its events.
     */
    private var billingManager: BillingManager? = null
    /**
     * Mirrors the sku_premium preference: read in onCreate, changed only by updatePremiumState,
     * and checked by showResult before it shows ads.
     */
    private var isPremium = false
    /**
     * Set in onCreate; onItemRemoved reads its item count to decide whether the list stays
     * visible.
     */
    private lateinit var downloadAdapter: DownloadListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        ButterKnife.bind(this)
        applyTypeface()

        // The flag is read before the ad setup, because a premium user gets no ad loading at all.
        isPremium = getSharedPreferences(packageName, Context.MODE_PRIVATE).getBoolean("sku_premium", false)
        if (isPremium) {
            mIvPremium.visibility = View.GONE
        } else if (AppHelper.getAdSdkValue() == 2L) {
            InterstitialAdManager.getInstance().loadAd(this)
            NativeAdManager2.getInstance().loadNativeAd(applicationContext)
        } else {
            InterstitialAdManager2.instance.configure(applicationContext)
        }

        mRvDownload.layoutManager = CustomLinearLayoutManager(this)
        // The activity is passed twice, as context and as the DownloadListListener that gets
        // onDownloadCompleted and onItemRemoved.
        downloadAdapter = DownloadListAdapter(this, this)
        mRvDownload.adapter = downloadAdapter

        // Below API 29 the download folders need the storage permission first.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(
                this, Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Request code 1; the answer arrives in onRequestPermissionsResult, which creates the
            // folders only if access was granted.
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1)
        } else {
            // From API 29 on, or when the permission is already held, the folders are created at
            // once.
            AppHelper.createStorageDirs()
        }

        billingManager = BillingManager(applicationContext, this)
        val context = applicationContext
        // The two loaders run one after the other on the IO dispatcher: AdsTypeLoader finishes
        // before LfAppsFetcher starts.
        CoroutineScope(Dispatchers.IO).launch {
            AdsTypeLoader(this@ActivityMain, context).load()
            LfAppsFetcher(context).fetch()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A cancelled request delivers an empty result array, so the size is checked before the
        // first entry; only one permission is asked, so the first result is the only one.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            AppHelper.createStorageDirs()
        }
    }

    /**
     * Each view gets an Outfit weight through FontCache, which loads the font by its asset file
     * name.
     */
    private fun applyTypeface() {
        FontCache.applyTypeface(mTvTitle, "Outfit-SemiBold.ttf")
        FontCache.applyTypeface(mEtInputUrl, "Outfit-Regular.ttf")
        FontCache.applyTypeface(mTvPasteUrl, "Outfit-SemiBold.ttf")
        FontCache.applyTypeface(mTvCheckUrl, "Outfit-SemiBold.ttf")
        FontCache.applyTypeface(mTvSaveVideo, "Outfit-SemiBold.ttf")
        FontCache.applyTypeface(mTvRepost, "Outfit-SemiBold.ttf")
        FontCache.applyTypeface(mTvSavePhoto, "Outfit-SemiBold.ttf")
        FontCache.applyTypeface(mTvResultError, "Outfit-Regular.ttf")
        FontCache.applyTypeface(mTvLoading, "Outfit-Regular.ttf")
        FontCache.applyTypeface(mTvGuideTitle, "Outfit-Bold.ttf")
        FontCache.applyTypeface(mTvNumber1, "Outfit-Bold.ttf")
        FontCache.applyTypeface(mTvGuide1, "Outfit-SemiBold.ttf")
        FontCache.applyTypeface(mTvGuideSub1, "Outfit-Light.ttf")
        FontCache.applyTypeface(mTvNumber2, "Outfit-Bold.ttf")
        FontCache.applyTypeface(mTvGuide2, "Outfit-SemiBold.ttf")
        FontCache.applyTypeface(mTvGuideSub2, "Outfit-Light.ttf")
    }

    /**
     * Dispatches by view id. The save buttons pass kind 1 for video, 3 for music and 2 for photo,
     * the same codes FileEntry uses, with the matching url from the last check.
     */
    fun onUIAction(view: View) {
        when (view.id) {
            R.id.tv_paste_url -> {
                val text = AppHelper.getClipboardText(this)
                // A null or empty clipboard leaves the field as it was.
                if (!text.isNullOrEmpty()) {
                    mEtInputUrl.setText(text)
                }
            }
            R.id.img_clear -> mEtInputUrl.setText("")
            R.id.tv_check_url -> checkUrl()
            R.id.tv_save_video -> showSaveDialog(1, parseState.videoUrl)
            R.id.tv_save_music -> showSaveDialog(3, parseState.musicUrl)
            R.id.tv_save_photo -> showSaveDialog(2, parseState.photoUrl)
            R.id.iv_download -> startActivity(Intent(this, ActivityHistory::class.java))
            R.id.iv_premium -> startActivity(Intent(this, ActivitySetting::class.java))
        }
    }

    /** An empty field or no network shows its message; otherwise the link is checked off the main thread. */
    private fun checkUrl() {
        // The text is trimmed, so a link of only spaces counts as empty: "   " becomes "" and
        // shows error_empty_link.
        val url = mEtInputUrl.text.toString().trim()
        // The old result card is hidden first, so a rejected link never leaves the previous result
        // on screen.
        mClResult.visibility = View.GONE
        if (url.isEmpty()) {
            showError(getString(R.string.error_empty_link))
            return
        }
        if (!App.isNetworkAvailable()) {
            showError(getString(R.string.error_no_network))
            return
        }
        mTvResultError.visibility = View.GONE
        // The spinner stays until showResult hides it.
        mRlDonwloadProgress.visibility = View.VISIBLE
        CoroutineScope(Dispatchers.IO).launch {
            CheckUrlCoroutine(this@ActivityMain, url).check()
        }
    }

    private fun showError(message: String) {
        mTvResultError.text = message
        mTvResultError.visibility = View.VISIBLE
    }

    /** Shows the checked link: its thumbnail and a save button for each kind it holds, or the error text. */
    fun showResult(result: VideoInfo) {
        mRlDonwloadProgress.visibility = View.GONE
        // With found false, the card stays hidden and error_check_link is shown in its place.
        if (!result.found) {
            mClResult.visibility = View.GONE
            showError(getString(R.string.error_check_link))
            return
        }
        mTvResultError.visibility = View.GONE
        mClResult.visibility = View.VISIBLE
        // The thumbnail always comes from photoUrl, even when the link holds a video or music.
        Glide.with(this).load(result.photoUrl).into(mIvThumbnail)
        // The icon follows the first non-empty url in the order video, music, photo: with no video
        // url but a music url, ic_music is shown.
        mIvKind.setImageResource(
            if (result.videoUrl != "") R.drawable.ic_video else if (result.musicUrl != "") R.drawable.ic_music else R.drawable.ic_photo
        )
        // Each save button appears only when its url is non-empty, so a video link with a cover
        // shows both the video and the photo buttons.
        mTvSaveVideo.visibility = if (result.videoUrl != "") View.VISIBLE else View.GONE
        mTvRepost.visibility = if (result.musicUrl != "") View.VISIBLE else View.GONE
        mTvSavePhoto.visibility = if (result.photoUrl != "") View.VISIBLE else View.GONE

        if (!isPremium) {
            val adsContainer: FrameLayout = findViewById(R.id.fl_custom_ads)
            // Same choice as in onCreate: value 2 shows a native ad, any other value a banner,
            // both in fl_custom_ads.
            if (AppHelper.getAdSdkValue() == 2L) {
                AppHelper.showNativeAd(this, adsContainer)
            } else {
                AppHelper.showBannerAd(this, adsContainer)
            }
        }
    }

    /** Asks for the file name, then saves the video (1), photo (2) or music (3) from the url. */
    private fun showSaveDialog(kind: Int, url: String) {
        val dialog = SaveDialog(this)
        dialog.setTitle(
            when (kind) {
                1 -> R.string.save_video
                2 -> R.string.save_photo
                else -> R.string.save_music
            }
        )
        // The field shows the target folder for the kind and is disabled, so only the file name
        // can be edited.
        dialog.folderField!!.setText(
            when (kind) {
                1 -> StorageDirs.videosDir
                2 -> StorageDirs.imagesDir
                else -> StorageDirs.audiosDir
            }
        )
        dialog.folderField!!.isEnabled = false
        // The prefix comes from the kind (1 video, 2 photo, 3 music) and the suffix is the time in
        // whole seconds: kind 2 at 1234567 ms gives "photo_1234". A kind outside 1 to 3 would
        // throw ArrayIndexOutOfBoundsException; onUIAction passes only these three.
        val defaultName = arrayOf("video", "photo", "music")[kind - 1] + "_" + System.currentTimeMillis() / 1000
        dialog.filenameField!!.setText(defaultName)
        // The dialog itself receives the clicks of both views, so okButton and cancelButton tell
        // it which listener belongs to which view.
        dialog.okButton = dialog.downloadView
        dialog.okListener = object : ActionDialog.ActionListener {
            override fun onAction(dialog: android.app.Dialog) {
                val saveDialog = dialog as SaveDialog
                var fileName = saveDialog.filenameField!!.text.toString().trim()
                // A blank name falls back to the default built when the dialog opened, not to a
                // new timestamp.
                if (fileName.isEmpty()) {
                    fileName = defaultName
                }
                // The dialog is dismissed before the save starts, so a slow save cannot leave it
                // open.
                saveDialog.dismiss()
                save(kind, url, fileName)
            }
        }
        dialog.cancelButton = dialog.cancelView
        dialog.cancelListener = object : ActionDialog.ActionListener {
            override fun onAction(dialog: android.app.Dialog) {
                dialog.dismiss()
            }
        }
        dialog.downloadView!!.setOnClickListener(dialog)
        dialog.cancelView!!.setOnClickListener(dialog)
        dialog.show()
    }

    private fun save(kind: Int, url: String, fileName: String) {
        // Photos skip MediaDownloader: Glide downloads the file into its cache and
        // ImageSaveListener gets the result, with the name passed in a Ref.ObjectRef holder. The
        // early return keeps the download list hidden for photos.
        if (kind == 2) {
            val name = Ref.ObjectRef<String>()
            name.element = fileName
            Glide.with(this).downloadOnly().load(url).listener(ImageSaveListener(name, this)).submit()
            return
        }
        mRlDownloadList.visibility = View.VISIBLE
        // parseState is read now, not when the dialog opened, so a check made meanwhile changes
        // the thumbnail url sent with the download.
        MediaDownloader.getInstance(this).enqueue(url, parseState.photoUrl, fileName, AppHelper.mapUrl(url), kind)
    }

    /** A download finished: the newest saved file is scanned, then History opens. */
    override fun onDownloadCompleted() {
        // An empty file list stops here; otherwise the first entry's path goes to MiscTaskRunnable
        // type 8, run at once on the calling thread.
        val saved = AppHelper.listFileEntries().firstOrNull() ?: return
        MiscTaskRunnable(this, saved.path, 8).run()
    }

    override fun onItemRemoved() {
        // The list area is hidden only when the last row is gone.
        if (downloadAdapter.itemCount == 0) {
            mRlDownloadList.visibility = View.GONE
        }
    }

    /** Clears the last result after a save, ready for the next link. */
    fun clearResult() {
        // The field is emptied too, so the next paste or check starts fresh.
        mRlDonwloadProgress.visibility = View.GONE
        mClResult.visibility = View.GONE
        mTvResultError.visibility = View.GONE
        mEtInputUrl.setText("")
    }

    /** Keeps the premium flag; a premium user gets no ads and no premium icon. */
    fun updatePremiumState(enabled: Boolean) {
        isPremium = enabled
        // Stored under the same key that onCreate reads, so the next launch starts in the same
        // state.
        getSharedPreferences(packageName, Context.MODE_PRIVATE).edit().putBoolean("sku_premium", enabled).apply()
        if (enabled) {
            mIvPremium.visibility = View.GONE
            // Ads already placed in the container are removed at once; turning premium off only
            // shows the icon again and loads no ads.
            findViewById<FrameLayout>(R.id.fl_custom_ads).removeAllViews()
        } else {
            mIvPremium.visibility = View.VISIBLE
        }
    }

    override fun onPurchasesUpdated(purchases: List<Purchase>) {
        val context = applicationContext
        CoroutineScope(Dispatchers.IO).launch {
            // The purchases are copied to an array and validated on the IO dispatcher, off the
            // main thread.
            IapValidator(this@ActivityMain, context, purchases.toTypedArray()).validate()
        }
    }

    /**
     * Billing becoming ready, losing its service or reporting a pending purchase changes nothing
     * on this screen.
     */
    override fun onBillingReady() {
    }

    override fun onBillingServiceDisconnected() {
    }

    override fun onPurchasesPending() {
    }
}
