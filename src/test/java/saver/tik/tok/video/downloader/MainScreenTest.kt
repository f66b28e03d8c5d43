/*
 * Robolectric tests for the start of the app and its main screen. They cover the hand-over from
 * the splash, pasting and clearing a link, checking a link with its result card and its errors,
 * the update dialog, and the more-apps card. Network answers come from Standin. Standin also
 * records the requests it receives, which lets tests assert which services were asked.
 */
package saver.tik.tok.video.downloader

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.util.MoreAppsLoader
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import saver.tik.tok.video.downloader.activity.ActivityMain
import saver.tik.tok.video.downloader.activity.ActivitySplash
import standin.Standin
import java.io.File
import java.time.Duration

@RunWith(StandinRunner::class)
class MainScreenTest {

    /**
     * Builds a fresh resumed main screen, whose start-up work (update check, more-apps fetch)
     * begins at once.
     */
    private fun main(): ActivityMain = Robolectric.buildActivity(ActivityMain::class.java).setup().get()

    private fun check(main: ActivityMain, link: String) {
        main.mEtInputUrl.setText(link)
        // Puts the text in the field and clicks the check button, as a user would.
        main.findViewById<View>(R.id.tv_check_url).performClick()
    }

    /** App start: App reads its remote-config defaults and the splash hands over to the main screen. */
    @Test
    fun startHandsOverToMainScreen() {
        // The ad_sdk default is read as 2 before any screen is built.
        assertEquals(2L, FirebaseRemoteConfig.getInstance().getLong("ad_sdk"))
        val splash = Robolectric.buildActivity(ActivitySplash::class.java).setup().get()
        // Runs a second of main-looper time so the splash's delayed hand-over fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(ActivityMain::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    /** Paste: the clipboard's link goes into the field; the clear icon empties it. */
    @Test
    fun pastePutsClipboardLinkInField() {
        val main = main()
        val clipboard = main.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("link", "https://video.example/@a/video/7001001"))
        main.findViewById<View>(R.id.tv_paste_url).performClick()
        assertEquals("https://video.example/@a/video/7001001", main.mEtInputUrl.text.toString())
        main.findViewById<View>(R.id.img_clear).performClick()
        assertEquals("", main.mEtInputUrl.text.toString())
    }

    /** Check a link: the service's answer fills the result card with a save button for each kind. */
    @Test
    fun checkShowsResultCard() {
        val main = main()
        check(main, "https://video.example/@a/video/7002001")
        // Right after the click, before any answer arrives, the progress view is visible.
        assertEquals(View.VISIBLE, main.mRlDonwloadProgress.visibility)
        waitFor { main.mClResult.visibility == View.VISIBLE }
        assertEquals(View.GONE, main.mRlDonwloadProgress.visibility)
        assertEquals(View.VISIBLE, main.mTvSaveVideo.visibility)
        assertEquals(View.VISIBLE, main.mTvRepost.visibility)
        assertEquals(View.VISIBLE, main.mTvSavePhoto.visibility)
        // The parsed URLs are kept in parseState, from which the save buttons take their
        // downloads.
        assertTrue(main.parseState.videoUrl.endsWith("video.mp4"))
        assertTrue(main.parseState.musicUrl.endsWith("music.mp3"))
    }

    /** Check errors: an empty field asks nothing; a link neither service can read shows the error text. */
    @Test
    fun checkErrorsShowMessage() {
        val main = main()
        // Clears the log so the checks below see only this test's requests.
        Standin.clearRequests()
        // Spaces count as an empty link: the error shows and no request is sent.
        check(main, "  ")
        assertEquals(main.getString(R.string.error_empty_link), main.mTvResultError.text.toString())
        assertTrue(Standin.requests().none { it.startsWith("link-check") })

        check(main, "https://video.example/about")
        waitFor { main.mTvResultError.text.toString() == main.getString(R.string.error_check_link) }
        assertEquals(View.VISIBLE, main.mTvResultError.visibility)
        assertEquals(View.GONE, main.mClResult.visibility)
        // Both the check service and its fallback must have been asked before the error text
        // shows.
        assertTrue(Standin.requests().any { it.startsWith("link-check POST") })
        assertTrue(Standin.requests().any { it.startsWith("link-check-fallback POST") })
    }

    /** Update check: a newer version on the server shows the update dialog, whose button opens the store. */
    @Test
    fun newerVersionShowsUpdateDialog() {
        val record = Standin.version(RuntimeEnvironment.getApplication().packageName)
        val before = record.code
        // Sets the served version code to 4, which this test expects the app to treat as newer.
        record.code = 4
        try {
            val main = main()
            waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            assertEquals(main.getString(R.string.new_version_update_message),
                dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val store = shadowOf(main).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, store.action)
            assertTrue(store.dataString!!.endsWith("id=" + main.packageName))
        } finally {
            // Restores the code so other tests see the usual version.
            record.code = before
        }
    }

    /** More-apps card: the list fetched at start is shown as a card whose install button opens that app's store page. */
    @Test
    fun moreAppsCardShowsFetchedApp() {
        val main = main()
        val list = File(main.filesDir, "ads_apps.lf")
        // Waits until the start-up fetch has written a non-empty apps list to this file, because
        // the loader reads from it.
        waitFor { list.length() > 0 }
        val container = FrameLayout(main)
        // Runs the loader on an IO coroutine; it adds its card to the container later, which the
        // next line waits for.
        CoroutineScope(Dispatchers.IO).launch { MoreAppsLoader(main, container).load() }
        waitFor { container.childCount > 0 }
        // The card must show the first entry of Standin's list, and its install button must open
        // that package's store page.
        val app = Standin.MORE_APPS[0]
        assertEquals(app.name, container.findViewById<TextView>(R.id.tv_name).text.toString())
        container.findViewById<View>(R.id.btn_install).performClick()
        assertTrue(shadowOf(main).nextStartedActivity.dataString!!.endsWith("id=" + app.packageName))
    }
}
