/*
 * Robolectric tests for the History screen and the features around it. They check the list of
 * saved files, opening, sharing and deleting a row, the row icons after views are reused, the
 * rating prompt after a download, the media-store delete request, and moving an old folder. Files
 * are written straight into the external storage folders with chosen modification times, so the
 * expected order is known. Media is registered as the MediaStore provider where a test needs one,
 * and it records what the app sends to it.
 */
package saver.tik.tok.video.downloader

import android.app.Activity
import android.app.Dialog
import android.app.PendingIntent
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import app.ads.InterstitialAdManager
import app.dialog.CancelDialog
import app.storage.StorageDirs
import app.util.AppHelper
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import saver.tik.tok.video.downloader.activity.ActivityHistory
import saver.tik.tok.video.downloader.activity.ActivityPlay
import java.io.File
import java.time.Duration

@RunWith(StandinRunner::class)
@Config(qualifiers = "w360dp-h900dp")
class HistoryTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each read fetches the preferences again after a test has changed them.
     */
    private val prefs get() = app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE)

    /**
     * The file's content is its own name, and its modification time is set, so tests control the
     * order of the History list.
     */
    private fun save(dir: String, name: String, time: Long) =
        File(Environment.getExternalStorageDirectory(), "$dir/$name").apply { parentFile!!.mkdirs(); writeText(name); setLastModified(time) }

    /**
     * SUCCESS 1 tells History that a download has just finished, which the rating and toast paths
     * depend on; the default 0 means no download.
     */
    private fun history(success: Int = 0): ActivityHistory = Robolectric.buildActivity(ActivityHistory::class.java,
        Intent(app, ActivityHistory::class.java).putExtra("SUCCESS", success)).setup().get()

    /**
     * Moves the main looper on 50 ms per poll until the adapter holds n items and the first row is
     * bound. Positions with no laid-out view are dropped, so the list can be shorter than n.
     */
    private fun rows(a: ActivityHistory, n: Int): List<View> {
        val rv = a.mRvGallery
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); rv.adapter!!.itemCount == n && (n == 0 || rv.findViewHolderForAdapterPosition(0) != null) }
        return (0 until n).mapNotNull { rv.findViewHolderForAdapterPosition(it)?.itemView }
    }

    private fun name(row: View) = row.findViewById<TextView>(R.id.tv_file_name).text.toString()

    /**
     * Gives a delayed dialog 200 ms to appear, and returns it only if it is showing and holds a
     * rating bar.
     */
    private fun rating(): Dialog? {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        return ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<View>(R.id.rating_bar) != null }
    }

    private fun rate(d: Dialog, stars: Float) {
        d.findViewById<RatingBar>(R.id.rating_bar).rating = stars
        d.findViewById<View>(R.id.tv_ok).performClick()
    }

    /** History job: saved files newest first; the grid/list choice is kept for the next History. */
    @Test
    fun listsNewestFirstAndKeepsLayout() {
        // Files in three folders, with times 1e12, 2e12 and 3e12 ms, must merge into one list
        // sorted newest first.
        save(StorageDirs.videosDir, "old.mp4", 1_000_000_000_000)
        save(StorageDirs.audiosDir, "mid.mp3", 2_000_000_000_000)
        save(StorageDirs.imagesDir, "new.jpg", 3_000_000_000_000)
        val a = history()
        assertEquals(listOf("new.jpg", "mid.mp3", "old.mp4"), rows(a, 3).map(::name))
        a.mIvSwitch.performClick()
        val b = history()
        // A new History reads the saved choice: after one switch, the span count is 1.
        assertEquals(1, (b.mRvGallery.layoutManager as GridLayoutManager).spanCount)
        assertEquals(listOf("new.jpg", "mid.mp3", "old.mp4"), rows(b, 3).map(::name))
    }

    /** History job: a row opens the player with its path; its share icon sends the file's FileProvider Uri. */
    @Test
    fun opensAndSharesRow() {
        val f = save(StorageDirs.videosDir, "a.mp4", 1_000_000_000_000)
        val a = history()
        rows(a, 1)[0].performClick()
        val open = shadowOf(a).nextStartedActivity
        assertEquals(ActivityPlay::class.java.name, open.component!!.className)
        assertEquals(f.path, open.getStringExtra("filePath"))
        rows(a, 1)[0].findViewById<View>(R.id.iv_share).performClick()
        // Share starts a chooser, so the file Uri is taken from the chooser's wrapped intent.
        val uri = shadowOf(a).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("${app.packageName}.provider", uri.authority)
        // Reading the Uri back through the content resolver proves the provider serves this very
        // file.
        assertArrayEquals(f.readBytes(), app.contentResolver.openInputStream(uri)!!.readBytes())
    }

    /** History job: delete asks first; Cancel keeps the file, OK removes it and its row (grid and list). */
    @Test
    fun deletesWithConfirmation() {
        val photo = save(StorageDirs.imagesDir, "p.jpg", 2_000_000_000_000)
        // The photo is newer, so it is row 0, and its dialog uses the image title.
        val video = save(StorageDirs.videosDir, "v.mp4", 1_000_000_000_000)
        val a = history()
        rows(a, 2)[0].findViewById<View>(R.id.iv_delete).performClick()
        var d = ShadowDialog.getLatestDialog() as CancelDialog
        assertEquals(app.getString(R.string.image_delete_title), d.titleView!!.text)
        d.cancelView!!.performClick()
        assertFalse(d.isShowing)
        assertTrue(photo.exists())
        rows(a, 2)[0].findViewById<View>(R.id.iv_delete).performClick()
        (ShadowDialog.getLatestDialog() as CancelDialog).okView!!.performClick()
        assertFalse(photo.exists())
        assertEquals(listOf("v.mp4"), rows(a, 1).map(::name))
        // The second delete runs in the other layout, so both adapters remove rows.
        a.mIvSwitch.performClick()
        rows(a, 1)[0].findViewById<View>(R.id.iv_delete).performClick()
        d = ShadowDialog.getLatestDialog() as CancelDialog
        d.okView!!.performClick()
        assertFalse(video.exists() || d.isShowing)
        // Waits until the adapter is empty.
        rows(a, 0)
    }

    /** History rows: a video row shows the video icon, also in a row view that last showed music (grid and list). */
    @Test
    fun videoRowKeepsVideoIcon() {
        // The eight mp3 files are newer, so the music rows come first and the video rows below
        // reuse their views.
        for (i in 0 until 8) save(StorageDirs.audiosDir, "m$i.mp3", 2_000_000_000_000 + i)
        for (i in 0 until 8) save(StorageDirs.videosDir, "v$i.mp4", 1_000_000_000_000 + i)
        // Compares constant states, because each getDrawable call may return a new Drawable
        // object.
        val video = app.getDrawable(R.drawable.ic_video)!!.constantState
        val a = history()
        repeat(2) {
            rows(a, 16)
            // Scrolls down so that views which last showed music now bind video rows.
            a.mRvGallery.scrollBy(0, 5000)
            val shown = (0 until a.mRvGallery.childCount).map { a.mRvGallery.getChildAt(it) }.filter { name(it).endsWith(".mp4") }
            assertTrue(shown.isNotEmpty())
            shown.forEach { assertSame(video, it.findViewById<ImageView>(R.id.iv_kind).drawable.constantState) }
            a.mIvSwitch.performClick()
        }
    }

    /** Rating job: a free user with rating_pref 0 is asked after a download; four stars and OK record 1 and open the store page. */
    @Test
    fun asksForRatingAfterDownload() {
        val a = history(success = 1)
        val d = rating()!!
        rate(d, 4f)
        assertFalse(d.isShowing)
        assertEquals(1, prefs.getInt("rating_pref", 0))
        assertEquals("market://details?id=${app.packageName}", shadowOf(a).nextStartedActivity.dataString)
    }

    /** RatingDialog OK: no star does nothing; three stars record 2 without the store page, and the next download asks again. */
    @Test
    fun ratingOkRules() {
        val a = history(success = 1)
        val d = rating()!!
        // OK with zero stars leaves the dialog open and writes no rating_pref.
        d.findViewById<View>(R.id.tv_ok).performClick()
        assertTrue(d.isShowing)
        assertFalse(prefs.contains("rating_pref"))
        rate(d, 3f)
        assertFalse(d.isShowing)
        assertEquals(2, prefs.getInt("rating_pref", 0))
        assertNull(shadowOf(a).nextStartedActivity)
        // A stored 2, unlike 1, still lets the next download ask again.
        history(success = 1)
        assertNotNull(rating())
    }

    /** shouldShowRating: none without a download, nor with rating_pref 1 (toast and interstitial instead); premium users are asked, with no ad. */
    @Test
    fun ratingRule() {
        history()
        assertNull(rating())
        prefs.edit().putInt("rating_pref", 1).commit()
        // Clears the callback, so a non-null value afterwards shows that this History took the
        // interstitial path.
        InterstitialAdManager.getInstance().callback = null
        history(success = 1)
        assertNull(rating())
        assertEquals(app.getString(R.string.on_downloading_ad_appear), ShadowToast.getTextOfLatestToast())
        assertNotNull(InterstitialAdManager.getInstance().callback)
        // A premium user with rating_pref 0 gets the prompt and the plain success toast, with no
        // ad callback.
        prefs.edit().putInt("rating_pref", 0).putBoolean("sku_premium", true).commit()
        InterstitialAdManager.getInstance().callback = null
        history(success = 1)
        assertNotNull(rating())
        assertEquals(app.getString(R.string.success_download), ShadowToast.getTextOfLatestToast())
        assertNull(InterstitialAdManager.getInstance().callback)
    }

    /** Delete when the file can't be removed directly: a file with no media row gets a row naming it, and only that row is updated. */
    @Test
    fun deleteRequestNamesTheFile() {
        val f = save(StorageDirs.videosDir, "v.mp4", 1_000_000_000_000)
        // Media answers the MediaStore authority. Its query finds no video row, so the app has to
        // insert one for this file.
        Robolectric.setupContentProvider(Media::class.java, MediaStore.AUTHORITY)
        assertNotNull(AppHelper.createVideoDeleteRequest(app, f))
        assertEquals(f.absolutePath, Media.inserted!!.getAsString(MediaStore.MediaColumns.DATA))
        // The update must target the Uri that the insert returned, not some other row.
        assertEquals(Media.insertedUri, Media.updated)
    }

    /** Migration job: an old TTDownloader folder asks for write access; refused: toast; granted: moved off the main thread, k_c_mg1 set. */
    @Test
    fun migratesOldFolder() {
        // The presence of this old folder is what starts the migration request.
        File(Environment.getExternalStorageDirectory(), "TTDownloader/Images").mkdirs()
        Robolectric.setupContentProvider(Media::class.java, MediaStore.AUTHORITY)
        var a = history()
        // Answers History's intent-sender request as refused, which must end in the explaining
        // toast.
        shadowOf(a).callOnActivityResult(shadowOf(a).lastIntentSenderRequest.requestCode, Activity.RESULT_CANCELED, null)
        assertEquals("We need your permission to make the conversions suitable for Android 11!", ShadowToast.getTextOfLatestToast())
        a = history()
        shadowOf(a).callOnActivityResult(shadowOf(a).lastIntentSenderRequest.requestCode, Activity.RESULT_OK, null)
        // The move runs in the background, so this waits for its completion flag.
        waitFor { prefs.getBoolean("k_c_mg1", false) }
        assertEquals(StorageDirs.imagesDir + "/", Media.moved!!.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        // The provider's update ran on a thread other than the main one.
        assertNotSame(Looper.getMainLooper().thread, Media.thread)
        // With k_c_mg1 set, a later History makes no request.
        assertNull(shadowOf(history()).lastIntentSenderRequest)
    }

    /**
     * A MediaStore provider for tests that keeps what it receives in companion fields, so a test
     * can read the values after the app's calls.
     */
    class Media : ContentProvider() {
        companion object {
            var moved: ContentValues? = null
            var thread: Thread? = null
            var inserted: ContentValues? = null
            var insertedUri: Uri? = null
            var updated: Uri? = null
        }

        override fun onCreate() = true
        /**
         * Returns id 7 only for the external images Uri and an empty cursor for any other Uri.
         */
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
            MatrixCursor(arrayOf("_id")).apply { if (uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI) addRow(arrayOf(7L)) }
        /**
         * Answers every call with a PendingIntent under "result"; History launches it as its
         * intent-sender request.
         */
        override fun call(method: String, arg: String?, extras: Bundle?) =
            Bundle().apply { putParcelable("result", PendingIntent.getActivity(context, 0, Intent(), PendingIntent.FLAG_IMMUTABLE)) }
        /**
         * Records the values, the calling thread and the Uri, and reports one row changed.
         */
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 1.also { moved = v; thread = Thread.currentThread(); updated = uri }
        override fun getType(uri: Uri): String? = null
        /**
         * Copies the values and returns the table Uri with 9 appended, so the test can match it
         * against the later update.
         */
        override fun insert(uri: Uri, v: ContentValues?): Uri? = Uri.withAppendedPath(uri, "9").also { inserted = ContentValues(v); insertedUri = it }
        /**
         * Reports that no row was deleted.
         */
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    }
}
