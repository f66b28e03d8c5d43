/*
 * Lists the app's downloaded media in one RecyclerView that switches between a two-column grid and
 * a single-column list, keeping the chosen mode in shared preferences. onCreate binds the views
 * and reads the premium flag and ad type. Depending on those and on whether the screen follows a
 * successful download, it schedules a rating prompt, a toast or an ad dialog. It then builds both
 * adapters and layout managers, applies the saved mode, loads the file list on a background
 * coroutine and, on Android 11 and up, may ask for write access to media left in an old folder.
 * onResume fills the ad container unless the user is premium.
 */
package saver.tik.tok.video.downloader.activity

import adapter.GalleryListener
import app.download.listeners.RecentRCAdapter
import app.download.listeners.RecentRCAdapterList
import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.activity.result.IntentSenderRequest
import androidx.core.view.inputmethod.a_2
import java.io.File
import android.media.MediaScannerConnection
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.bumptech.glide.util.ViewPreloadSizeProvider
import app.dialog.RatingDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.downloader.FileEntry
import saver.tik.tok.video.downloader.R
import app.util.AppHelper
import app.util.FontCache
import com.bumptech.glide.Glide

class ActivityHistory : AppCompatActivity(), GalleryListener {

    @BindView(R.id.tv_title)
    lateinit var mTvTitle: TextView

    @BindView(R.id.iv_switch)
    lateinit var mIvSwitch: ImageView

    @BindView(R.id.rv_gallery)
    lateinit var mRvGallery: RecyclerView

    /**
     * Starts as grid, but onCreate replaces it with the saved "gallery_grid_pref" value before the
     * first layout is applied; each toggle flips it and updateLayoutManager stores it.
     */
    private var isGridMode: Boolean = true

    /**
     * Cleared as soon as a rating prompt is scheduled, so shouldShowRating returns false for the
     * rest of this activity's life and the prompt is not offered twice.
     */
    private var isRatingAllowed = true

    private lateinit var gridLayoutManager: GridLayoutManager
    /**
     * A GridLayoutManager with a single span, so list mode is one column; both managers are kept
     * and swapped rather than rebuilt on each switch.
     */
    private lateinit var listLayoutManager: GridLayoutManager

    private var isPremium: Boolean = false
    /**
     * Overwritten in onCreate from AppHelper.getAdSdkValue(); onResume treats 2 as native ad and
     * any other value as banner.
     */
    private var adType: Long = 2
    private lateinit var galleryGridAdapter: RecentRCAdapter
    private lateinit var galleryListAdapter: RecentRCAdapterList
    val intentSenderLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { }
    /**
     * Registered as a property initializer so the launcher exists before the activity is started,
     * as the Activity Result API requires; it passes the outcome of the write request from
     * requestMigration to a_2.
     */
    private val intentLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { a_2(this).onActivityResult(it) }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_history)

        ButterKnife.bind(this)

        FontCache.applyTypeface(mTvTitle, "Outfit-SemiBold.ttf")

        val preloadSizeProvider = ViewPreloadSizeProvider<FileEntry>()

        val requestManager =
            Glide.with(this)
        val requestBuilder = requestManager.asDrawable()
        val imageSize = resources.getDimensionPixelSize(R.dimen.item_img_size)

        adType = AppHelper.getAdSdkValue()
        isPremium =
            applicationContext.getSharedPreferences(applicationContext.packageName, MODE_PRIVATE).getBoolean(
                "sku_premium",
                false
            )

        // Only the value 1 counts as arriving after a successful download; a missing extra or a
        // null intent gives 0.
        val afterDownload = intent?.getIntExtra("SUCCESS", 0) ?: 0

        // Non-premium users get either the rating prompt or a toast and an ad dialog, and only
        // after a download; premium users see a success toast after a download and may get the
        // rating prompt even without one.
        if (!isPremium) {
            if (afterDownload == 1) {
                if (shouldShowRating(applicationContext)) {
                    isRatingAllowed = false
                    // Posting defers the dialog until onCreate has returned; the check drops it if
                    // the activity was closed in between.
                    Handler(Looper.getMainLooper()).post {
                        if (isFinishing || isDestroyed) {
                            return@post
                        }
                        RatingDialog(this).showPrompt()
                    }
                } else {
                    AppHelper.showToast(applicationContext, getString(R.string.on_downloading_ad_appear))
                    Handler(Looper.getMainLooper()).post { AppHelper.showAdDialog(this) }
                }
            }
        } else {
            if (afterDownload == 1) {
                AppHelper.showToast(applicationContext, getString(R.string.success_download))
            }
            if (shouldShowRating(applicationContext)) {
                isRatingAllowed = false
                showRatingDialog()
            }
        }

        getRecyclerView().setHasFixedSize(true)
        // Two columns, minus the spacing around the items
        galleryGridAdapter =
            RecentRCAdapter(this, requestBuilder, preloadSizeProvider, (resources.displayMetrics.widthPixels - 30) / 2)
        gridLayoutManager = GridLayoutManager(this, 2, RecyclerView.VERTICAL, false)

        galleryListAdapter =
            RecentRCAdapterList(this, requestBuilder, preloadSizeProvider, imageSize)
        listLayoutManager = GridLayoutManager(this, 1, RecyclerView.VERTICAL, false)

        isGridMode = getSharedPreferences(packageName, Context.MODE_PRIVATE)
            .getBoolean("gallery_grid_pref", true)
        // Applies the restored mode; this also starts a data load and writes the same preference
        // value back.
        updateLayoutManager()
        updateDataChanged()
        requestMigration()
    }

    /**
     * From Android 11, media left in the old TTDownloader folders can only be moved with the user's
     * consent: asks once for write access to it; a_2 runs the migration when it is granted.
     */
    private fun requestMigration() {
        val oldDir = File(Environment.getExternalStorageDirectory(), "TTDownloader")
        // Returns below Android 11, where createWriteRequest is unavailable, when the old folder
        // does not exist, or when the "k_c_mg1" flag is already set.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R || !oldDir.exists() ||
            getSharedPreferences(packageName, Context.MODE_PRIVATE).getBoolean("k_c_mg1", false)
        ) {
            return
        }
        val uris = ArrayList<Uri>()
        for (collection in arrayOf(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)) {
            // Matches rows whose file path is "<old folder path>/%"; the slash keeps a sibling
            // folder whose name merely starts the same from matching. Only _id is read and turned
            // into a content URI of the same collection.
            contentResolver.query(collection, arrayOf("_id"), MediaStore.MediaColumns.DATA + " LIKE ?", arrayOf("${oldDir.path}/%"), null)
                ?.use { cursor ->
                    while (cursor.moveToNext()) {
                        uris.add(ContentUris.withAppendedId(collection, cursor.getLong(0)))
                    }
                }
        }
        // When no matching media is found, no request is shown.
        if (uris.isNotEmpty()) {
            val request = MediaStore.createWriteRequest(contentResolver, uris)
            intentLauncher.launch(IntentSenderRequest.Builder(request.intentSender).build())
        }
    }

    override fun onResume() {
        super.onResume()
        // For premium users, any views left in the container are removed; ad exceptions are
        // swallowed so they cannot break resuming.
        val frmAdContainer: FrameLayout = findViewById(R.id.fl_custom_ads)
        if (!isPremium) {
            if (adType == 2L) {
                try {
                    AppHelper.showNativeAd(applicationContext, frmAdContainer)
                } catch (e: Exception) {
                    // Ignore
                }
            } else {
                try {
                    AppHelper.showBannerAd(applicationContext, frmAdContainer)
                } catch (e: Exception) {
                    // Ignore
                }
            }
        } else {
            frmAdContainer.removeAllViews()
        }
    }

    override fun onItemRemoved() {}

    override fun updateDataChanged() {
        // Listing and scanning run on the IO dispatcher; the adapter update hops back to Main
        // because views may only be touched there.
        CoroutineScope(Dispatchers.IO).launch {
            val list = AppHelper.listFileEntries()
            val context: Context = this@ActivityHistory
            // A failure while reading the flag counts as not yet rescanned, so the scan runs.
            val rescanned = try {
                context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
                    .getBoolean("Image_Rescan", false)
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
            // The saved files are handed to the media scanner only once
            if (!rescanned) {
                val paths = list.map { it.path }.toTypedArray()
                try {
                    MediaScannerConnection.scanFile(this@ActivityHistory, paths, null, null)
                } catch (e: Exception) {
                    e.message
                }
                // The flag is set even when scanFile threw, so a failed scan is not retried.
                val editPref = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).edit()
                editPref.putBoolean("Image_Rescan", true)
                editPref.apply()
            }
            CoroutineScope(Dispatchers.Main).launch {
                // Only the adapter of the current mode gets the list; the other one is filled when
                // a mode switch calls updateDataChanged again.
                if (isGridMode) {
                    galleryGridAdapter.setMediaList(list)
                } else {
                    galleryListAdapter.setMediaList(list)
                }
            }
        }
    }

    private fun shouldShowRating(context: Context): Boolean {
        try {
            val count = context.getSharedPreferences(applicationContext.packageName, Context.MODE_PRIVATE).getInt("rating_pref", 0)
            // && binds tighter than ||, so this rejects when prompts are blocked or when the count
            // is neither 0 nor 2: a count of 0 or 2 gives true, a count of 1 gives false. A
            // preference read failure also gives false.
            if (!isRatingAllowed || count != 0 && count != 2) {
                return false
            }
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    private fun showRatingDialog() {
        // Guards against showing a dialog on an activity that is closing or already destroyed.
        if (isFinishing || isDestroyed) {
            return
        }
        RatingDialog(this).showPrompt()
    }

    fun onUIAction(view: View) {
        when (view.id) {
            R.id.iv_back -> finish()
            R.id.iv_switch -> {
                // Flipping the flag alone changes nothing; updateLayoutManager swaps the manager
                // and adapter, reloads the data and stores the mode.
                isGridMode = !isGridMode
                updateLayoutManager()
            }
        }
    }

    private fun updateLayoutManager() {
        if (isGridMode) {
            getRecyclerView().layoutManager = gridLayoutManager
            getRecyclerView().adapter = galleryGridAdapter
            // The icon shows the mode the next tap switches to: the list icon while in grid mode.
            mIvSwitch.setImageDrawable(ContextCompat.getDrawable(applicationContext, R.drawable.ic_list))
        } else {
            getRecyclerView().layoutManager = listLayoutManager
            getRecyclerView().adapter = galleryListAdapter
            mIvSwitch.setImageDrawable(ContextCompat.getDrawable(applicationContext, R.drawable.ic_grid))
        }
        updateDataChanged()
        val editPref = getSharedPreferences(packageName, Context.MODE_PRIVATE).edit()
        editPref.putBoolean("gallery_grid_pref", isGridMode)
        editPref.apply()
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Returns the bound view, so it is valid only after ButterKnife.bind in onCreate.
     */
    private fun getRecyclerView() = mRvGallery
}
