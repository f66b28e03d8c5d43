/*
 * Robolectric tests of ActivityPlay on a 256x640dp mdpi screen. Each test writes a file under
 * external storage with save and launches the activity on it through controller, whose intent
 * carries filePath and parent_activity. It then clicks views and reads the started intents with
 * shadowOf. Pictures are real JPEG bytes from jpg so that they decode to a drawable, and image
 * waits for that drawable before returning. Video files hold arbitrary bytes, because only
 * visibility and the attached player are checked.
 */
package saver.tik.tok.video.downloader

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.view.View
import app.ads.NativeAdManager2
import app.storage.StorageDirs
import com.applovin.mediation.nativeAds.MaxNativeAdView
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import saver.tik.tok.video.downloader.activity.ActivityPlay
import java.io.ByteArrayOutputStream
import java.io.File

@RunWith(StandinRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w256dp-h640dp-mdpi")
class PlayerTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun save(dir: String, name: String, bytes: ByteArray) =
        File(Environment.getExternalStorageDirectory(), "$dir/$name").apply { parentFile!!.mkdirs(); writeBytes(bytes) }

    private fun jpg(w: Int, h: Int) = ByteArrayOutputStream().also {
        // The bitmap pixels are left blank, since the tests rely only on the decoded size.
        Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
    }.toByteArray()

    private fun controller(f: File) = Robolectric.buildActivity(ActivityPlay::class.java,
        Intent(app, ActivityPlay::class.java).putExtra("filePath", f.path).putExtra("parent_activity", "1")).setup()

    private fun play(f: File): ActivityPlay = controller(f).get()

    /**
     * The picture is 256 px wide, the full 256dp screen width at mdpi, so its shown height is h.
     * Naming the file by h gives each call its own file.
     */
    private fun image(h: Int) = play(save(StorageDirs.imagesDir, "$h.jpg", jpg(256, h))).also { p -> waitFor { p.mImageView.drawable != null } }

    /**
     * The shared Uri must use the app's own FileProvider authority, the package name plus
     * .provider; it is returned so the caller can read through it.
     */
    private fun stream(i: Intent) = i.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.also { assertEquals("${app.packageName}.provider", it.authority) }

    /** Player job: a video goes to the PlayerView, a .jpg shows as the picture. */
    @Test
    fun showsVideoOrImage() {
        val v = play(save(StorageDirs.videosDir, "a.mp4", ByteArray(64)))
        assertEquals(View.VISIBLE, v.mVideoView.visibility)
        assertEquals(View.GONE, v.mImageView.visibility)
        assertNotNull(v.mVideoView.player)
        val i = image(300)
        assertEquals(View.VISIBLE, i.mImageView.visibility)
        assertEquals(View.GONE, i.mVideoView.visibility)
    }

    /** Player job: share offers the file's FileProvider Uri in a chooser, and the video has a player again once the floating chooser closes; back finishes. */
    @Test
    fun sharesAndGoesBack() {
        val f = save(StorageDirs.videosDir, "a.mp4", "clip".toByteArray())
        val c = controller(f)
        val p = c.get()
        // The player is kept so the test can show that a new one is made after the chooser closes,
        // rather than the old one being left attached.
        val before = p.mVideoView.player
        p.mIvShare.performClick()
        val chooser = shadowOf(p).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val uri = stream(chooser.getParcelableExtra(Intent.EXTRA_INTENT)!!)
        // Reading through the content resolver proves the Uri serves the same bytes as the file on
        // disk.
        assertArrayEquals(f.readBytes(), app.contentResolver.openInputStream(uri)!!.readBytes())
        // The pause then resume stands for the floating chooser opening and closing; the player is
        // expected to be rebuilt across it.
        c.pause().resume()
        assertNotNull(p.mVideoView.player)
        assertNotSame(before, p.mVideoView.player)
        p.mImageBack.performClick()
        assertTrue(p.isFinishing)
    }

    /** Player job: repost opens Instagram's store page without the app, and sends the file to the app when installed. */
    @Test
    fun repostsToInstagram() {
        val p = play(save(StorageDirs.videosDir, "a.mp4", ByteArray(64)))
        p.mIvRepost.performClick()
        // When the target package is not installed, repost opens a market: details URI for it.
        assertEquals("market://details?id=com.instagram.android", shadowOf(p).nextStartedActivity.dataString)
        val ig = ComponentName("com.instagram.android", "com.instagram.Main")
        // Registering a launcher activity for the package is what makes it count as installed for
        // the second click.
        shadowOf(app.packageManager).addActivityIfNotPresent(ig)
        shadowOf(app.packageManager).addIntentFilterForActivity(ig, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        p.mIvRepost.performClick()
        val send = shadowOf(p).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("com.instagram.android", send.`package`)
        assertEquals("video/*", send.type)
        stream(send)
    }

    /** ActivityPlay's ad by free height (640dp - 110 - picture): <50 none, 50..105 banner, 106..200 MREC of that height, >200 native. */
    @Test
    fun adFitsFreeHeight() {
        // The native ad is loaded first so that the case with more than 200 free has one ready to
        // show.
        NativeAdManager2.getInstance().loadNativeAd(app)
        // 640 - 110 - 481 = 49, which is below 50, so no ad view is added and the frame hides.
        val none = image(481)
        assertEquals(View.GONE, none.mFlAds.visibility)
        assertEquals(0, none.mFlAds.childCount)
        // Free height is 640 - 110 - h. 480 leaves 50 and 425 leaves 105, both a 50 banner. 424
        // leaves 106 and 330 leaves 200, each an MREC as tall as the room.
        for ((h, size) in listOf(480 to 50, 425 to 50, 424 to 106, 330 to 200)) {
            val p = image(h)
            assertEquals(View.VISIBLE, p.mFlAds.visibility)
            assertEquals("picture $h", size, p.mFlAds.getChildAt(0).layoutParams.height)
        }
        // 329 leaves 201, one past the MREC range, so a native ad view is used.
        assertTrue(image(329).mFlAds.getChildAt(0) is MaxNativeAdView)
    }
}
