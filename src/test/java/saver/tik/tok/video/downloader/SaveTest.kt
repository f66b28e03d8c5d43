/*
 * Robolectric tests of saving from ActivityMain: video, music and photo saves, and the download
 * list's pause, resume, retry, remove and progress display. Each test starts from a fresh main
 * screen made in start. It runs a link check with check, then opens a SaveDialog through save and
 * confirms a file name. held wraps a block in Standin.holdMedia and releaseMedia, and rows are
 * checked inside it while they are still Downloading, Paused or Waiting. Once they are released,
 * awaitHistory waits for the History screen, and files are compared byte for byte with a fresh
 * fetch of the same URL through App.okHttpClient.
 */
package saver.tik.tok.video.downloader

import android.app.AlertDialog
import android.os.Environment
import android.view.View
import app.dialog.SaveDialog
import app.download.ImageSaveListener
import app.download.listeners.DownloadListAdapter
import app.storage.StorageDirs
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.request.RequestFutureTarget
import com.tonyodev.fetch2.Status
import com.tonyodev.fetch2.database.DownloadInfo
import java.io.File
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.brotli.BrotliInterceptor
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaScannerConnection
import kotlin.jvm.internal.Ref
import saver.tik.tok.video.downloader.activity.ActivityHistory
import saver.tik.tok.video.downloader.activity.ActivityMain
import standin.Standin

@RunWith(StandinRunner::class)
class SaveTest {
    private lateinit var main: ActivityMain
    /**
     * The getter reads the adapter anew on each use, so it is always whatever the RecyclerView
     * currently holds.
     */
    private val adapter get() = main.mRvDownload.adapter as DownloadListAdapter

    @Before
    fun start() {
        // The public Downloads folder is created on external storage before the activity starts.
        File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS).mkdirs()
        main = Robolectric.buildActivity(ActivityMain::class.java).setup().get()
    }

    /**
     * checkedPerformClick fails if the view is not shown and enabled, and assertTrue requires that
     * a listener handled the click, so a dead or hidden button fails the test instead of doing
     * nothing.
     */
    private fun click(view: View) = assertTrue(shadowOf(view).checkedPerformClick())

    private fun check() {
        main.mEtInputUrl.setText("https://video.example/@a/video/730145")
        click(main.mTvCheckUrl)
        // Once the result panel is visible, parseState holds the URLs that the save buttons use.
        waitFor { main.mClResult.visibility == View.VISIBLE }
    }

    private fun save(button: Int, name: String) {
        click(main.findViewById(button))
        val dialog = ShadowDialog.getLatestDialog() as SaveDialog
        dialog.filenameField!!.setText(name)
        click(dialog.downloadView!!)
    }

    private fun row(i: Int = 0): DownloadListAdapter.DownloadViewHolder? {
        val rv = main.mRvDownload
        // The list is measured and laid out at 1080x1920 before asking for a holder, because a
        // RecyclerView that has not been laid out binds no rows.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        // Returns null when no row is bound at that position, for example once the list has
        // emptied.
        return rv.findViewHolderForAdapterPosition(i) as DownloadListAdapter.DownloadViewHolder?
    }

    private fun status(i: Int = 0) = row(i)?.statusView?.text?.toString()

    private fun confirm(yes: Boolean) =
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(if (yes) AlertDialog.BUTTON_POSITIVE else AlertDialog.BUTTON_NEGATIVE))

    private fun <T> held(block: () -> T): T {
        // Release happens in finally, so an assertion failing inside the block still leaves
        // Standin released for the code that follows.
        Standin.holdMedia()
        try {
            return block()
        } finally {
            Standin.releaseMedia()
        }
    }

    private fun file(dir: String, name: String) = File(Environment.getExternalStorageDirectory(), "$dir/$name")

    private fun served(url: String) = App.okHttpClient.newCall(Request.Builder().url(url).build()).execute().use { it.body!!.bytes() }

    private fun awaitHistory() {
        // Peeking first means waiting does not use up the intent. It is then taken and must target
        // ActivityHistory with SUCCESS 1, where a missing extra reads as 0.
        waitFor { shadowOf(main).peekNextStartedActivity() != null }
        val next = shadowOf(main).nextStartedActivity
        assertEquals(ActivityHistory::class.java.name, next.component!!.className)
        assertEquals(1, next.getIntExtra("SUCCESS", 0))
    }

    /** Save video and save music: the list shows the running row, the file lands in its folder with the served bytes, History opens with SUCCESS=1. */
    @Test
    fun saveVideoAndMusic() {
        // The same flow runs for both kinds, with the button, folder and extension changing
        // together.
        for ((button, dir, ext) in listOf(Triple(R.id.tv_save_video, StorageDirs.videosDir, "mp4"), Triple(R.id.tv_save_music, StorageDirs.audiosDir, "mp3"))) {
            check()
            val url = if (ext == "mp4") main.parseState.videoUrl else main.parseState.musicUrl
            held {
                save(button, "clip")
                waitFor { status() == "Downloading" }
                assertEquals(View.VISIBLE, main.mRlDownloadList.visibility)
                assertEquals("clip.$ext", row()!!.titleView.text.toString())
                // Inside held, the row is expected at 0% with Pause offered.
                assertEquals("0%", row()!!.progressText.text.toString())
                assertEquals("Pause", row()!!.actionButton.text.toString())
            }
            awaitHistory()
            assertArrayEquals(served(url), file(dir, "clip.$ext").readBytes())
            // A finished download leaves the list, and the emptied list hides.
            assertEquals(0, adapter.itemCount)
            assertEquals(View.GONE, main.mRlDownloadList.visibility)
        }
    }

    /** Save photo: the save dialog's OK has Glide fetch the thumbnail, on the app's OkHttp client, into the Images folder; with the folder gone the copy fails and nothing is scanned. */
    @Test
    fun savePhoto() {
        check()
        save(R.id.tv_save_photo, "pic")
        val saved = file(StorageDirs.imagesDir, "pic.jpg")
        waitFor { saved.length() > 0 }
        assertArrayEquals(served(main.parseState.photoUrl), saved.readBytes())
        // The first model loader for GlideUrl has its private client read by reflection.
        // BrotliInterceptor among its interceptors marks it as the app's OkHttp client.
        val loader = Glide.get(main).registry.getModelLoaders(GlideUrl(main.parseState.photoUrl)).first()
        val client = loader.javaClass.getDeclaredField("client").apply { isAccessible = true }.get(loader) as OkHttpClient
        assertTrue(BrotliInterceptor in client.interceptors)
        // Removing the Images folder makes the next copy into it fail.
        saved.parentFile!!.deleteRecursively()
        // The file name goes in a Ref.ObjectRef, the holder that ImageSaveListener's constructor
        // takes; lost is the name that must not be scanned.
        val name = Ref.ObjectRef<String>().apply { element = "lost" }
        // onResourceReady is called directly with a cached file. The copy into the missing folder
        // fails, and the listener is expected to return false.
        assertFalse(ImageSaveListener(name, main).onResourceReady(File(main.cacheDir, "c").apply { writeText("c") }, "", RequestFutureTarget(1, 1), DataSource.REMOTE, true))
        // Idling the main looper lets any scan it might have posted run before the test checks
        // that none was made for lost.jpg.
        shadowOf(main.mainLooper).idle()
        assertFalse(ShadowMediaScannerConnection.getSavedPaths().any { it.endsWith("lost.jpg") })
    }

    /** Download list, pause and resume: a paused download shows Paused and Resume; resuming finishes the file. */
    @Test
    fun pauseThenResumeFinishes() {
        check()
        held {
            save(R.id.tv_save_video, "clip")
            waitFor { status() == "Downloading" }
            // While the download is running, the action button pauses it.
            click(row()!!.actionButton)
            waitFor { status() == "Paused" }
            assertEquals("Resume", row()!!.actionButton.text.toString())
        }
        // Outside held, the same button now resumes, and the download runs to completion.
        click(row()!!.actionButton)
        awaitHistory()
        assertArrayEquals(served(main.parseState.videoUrl), file(StorageDirs.videosDir, "clip.mp4").readBytes())
    }

    /** Download list, retry: a download the server fails shows Error and Retry; retrying once it serves finishes the file. */
    @Test
    fun failedDownloadRetries() {
        // The id from check's link stays in FAILING_MEDIA for the first attempt and is cleared
        // before Retry is pressed.
        Standin.FAILING_MEDIA.add("730145")
        check()
        save(R.id.tv_save_video, "clip")
        waitFor { status() == "Error" }
        assertEquals("Retry", row()!!.actionButton.text.toString())
        Standin.FAILING_MEDIA.clear()
        click(row()!!.actionButton)
        awaitHistory()
        assertArrayEquals(served(main.parseState.videoUrl), file(StorageDirs.videosDir, "clip.mp4").readBytes())
    }

    /** Download list, remove: X asks first (No keeps the row, X still works), Yes drops that row wherever it now stands, the emptied list hides. */
    @Test
    fun removeAsksThenDropsRows() {
        check()
        held {
            for (name in listOf("one", "two", "three")) save(R.id.tv_save_video, name)
            // The third row reaching Waiting shows that all three rows exist.
            waitFor { status(2) == "Waiting" }
            // Answering No keeps the row, and the same X opens the dialog again.
            click(row(0)!!.cancelButton)
            confirm(false)
            click(row(0)!!.cancelButton)
            confirm(true)
            // Each removal shifts the rows up, so row 0 is always the next download; after two Yes
            // answers only three.mp4 remains.
            click(row(0)!!.cancelButton)
            confirm(true)
            waitFor { adapter.itemCount == 1 }
            assertEquals("three.mp4", row(0)!!.titleView.text.toString())
            click(row(0)!!.cancelButton)
            confirm(true)
            // Both the adapter count and the laid-out list must be empty.
            waitFor { adapter.itemCount == 0 && row(0) == null }
            assertEquals(View.GONE, main.mRlDownloadList.visibility)
        }
    }

    /** MediaDownloader's names: a second save under a name still downloading gets "-1"; each kind has its own folder and extension. */
    @Test
    fun sameNameSavesKeepApart() {
        check()
        held {
            save(R.id.tv_save_video, "clip")
            // A second save of clip while the first is still downloading finds the name taken and
            // becomes clip-1.mp4. The music save keeps clip, since its folder and extension
            // differ.
            save(R.id.tv_save_video, "clip")
            save(R.id.tv_save_music, "clip")
            waitFor { status(2) != null }
            assertEquals(listOf("clip.mp4", "clip-1.mp4", "clip.mp3"), (0..2).map { row(it)!!.titleView.text.toString() })
        }
        // Leaving held lets all three downloads finish and leave the list.
        waitFor { adapter.itemCount == 0 }
        val video = served(main.parseState.videoUrl)
        assertArrayEquals(video, file(StorageDirs.videosDir, "clip.mp4").readBytes())
        // Both video files hold the same served bytes, each under its own name.
        assertArrayEquals(video, file(StorageDirs.videosDir, "clip-1.mp4").readBytes())
        assertArrayEquals(served(main.parseState.musicUrl), file(StorageDirs.audiosDir, "clip.mp3").readBytes())
    }

    /** Row progress: percent (unknown total as 0%) and the time left as h/m/s from the reported milliseconds, none without a report. */
    @Test
    fun rowShowsProgressAndTimeLeft() {
        // A hand-built DownloadInfo is fed straight to the adapter, with no real download behind
        // it.
        val info = DownloadInfo().apply { id = 5; file = "/x/clip.mp4"; status = Status.DOWNLOADING }
        main.mRlDownloadList.visibility = View.VISIBLE
        adapter.addOrUpdate(info)
        // With an unknown total of 0, the row shows 0% and an empty time-left text before any
        // report.
        assertEquals("0%" to "", row()!!.progressText.text.toString() to row()!!.remainingText.text.toString())
        val shown = listOf(3_725_000L, 125_000L, 5_000L, 999L).map {
            // 30 of 120 is 25%, so only the time-left text changes from one report to the next.
            info.downloaded = 30; info.total = 120
            adapter.onDownloadUpdated(info, it)
            row()!!.progressText.text.toString() + " " + row()!!.remainingText.text
        }
        // 3,725,000 ms is 3725 s, which is 1h 2m 5s. 125,000 ms is 2m 5s, and 5,000 ms is 5s. 999
        // ms rounds down to 0s, and leading zero units are left out.
        assertEquals(listOf("25% 1h 2m 5s left", "25% 2m 5s left", "25% 5s left", "25% 0s left"), shown)
    }
}
