/*
 * Robolectric tests of rules kept by AppHelper helpers, by App startup and by the link check on
 * the main screen. Most tests call one helper with crafted inputs and compare the exact output.
 * initValueParsing feeds App.onCreate arbitrary XML through defaultsFrom. defaultsFrom builds a
 * proxy XmlResourceParser over a plain pull parser, swaps it in through a Resources subclass, and
 * reads back the defaults Firebase Remote Config kept. linkCheckFallsBackToVideoApi drives
 * ActivityMain and checks the requests Standin recorded along with the result shown.
 */
package saver.tik.tok.video.downloader

import android.content.ClipData
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.net.Uri
import android.os.Environment
import android.util.Xml
import android.view.View
import android.webkit.MimeTypeMap
import app.storage.StorageDirs
import app.util.AppHelper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.xmlpull.v1.XmlPullParser
import saver.tik.tok.video.downloader.activity.ActivityMain
import standin.Standin
import java.io.File
import java.io.StringReader
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Proxy

@RunWith(StandinRunner::class)
class RulesTest {

    /**
     * Makes the folder under external storage so that tests can create files directly in it.
     */
    private fun folder(dir: String) = File(Environment.getExternalStorageDirectory(), dir).apply { mkdirs() }

    /** uniqueFileName: the joined path, then -1, -2 ... while a file of that name exists. */
    @Test
    fun uniqueFileNameCountsUpOnClashes() {
        val dir = folder(StorageDirs.videosDir).path
        // With no clash, the result is just the joined path.
        assertEquals("$dir/clip.mp4", AppHelper.uniqueFileName(dir, "clip", "mp4", 0))
        File(dir, "clip.mp4").createNewFile()
        // clip.jpg shares the base name but not the extension, so it does not count as a clash;
        // only clip.mp4 pushes the result to clip-1.
        File(dir, "clip.jpg").createNewFile()
        assertEquals("$dir/clip-1.mp4", AppHelper.uniqueFileName(dir, "clip", "mp4", 0))
        File(dir, "clip-1.mp4").createNewFile()
        // The count keeps going past each taken name: with clip.mp4 and clip-1.mp4 both present,
        // the result is clip-2.mp4.
        assertEquals("$dir/clip-2.mp4", AppHelper.uniqueFileName(dir, "clip", "mp4", 0))
    }

    /** getFileExtension: from the last dot with the dot; none without a dot (repost picks video or image by it). */
    @Test
    fun getFileExtensionTakesLastDot() {
        assertEquals(".mp4", AppHelper.getFileExtension("/sdcard/Download/TTDownloader/Videos/video_1.mp4"))
        // photo.v2.jpg has two dots; the extension starts only at the last one, giving .jpg rather
        // than .v2.jpg.
        assertEquals(".jpg", AppHelper.getFileExtension("/sdcard/photo.v2.jpg"))
        assertEquals("", AppHelper.getFileExtension("noextension"))
    }

    /** sanitizeAscii: control and non-ASCII code points become '?', a surrogate pair one '?'; plain ASCII is untouched. */
    @Test
    fun sanitizeAsciiReplacesNonPrintable() {
        val agent = "Dalvik/2.1.0 (Linux; U; Android 15; Pixel Build/AP3A)"
        // assertSame rather than assertEquals: a string with nothing to replace comes back as the
        // very same instance.
        assertSame(agent, AppHelper.sanitizeAscii(agent))
        // NUL, tab and DEL each become one '?' and the letters stay in place, so six characters in
        // give six out.
        assertEquals("?ab?c?", AppHelper.sanitizeAscii("\u0000ab\tc\u007f"))
        assertEquals("caf? ?", AppHelper.sanitizeAscii("caf\u00e9 \u4e2d"))
        // The two chars form one surrogate pair, so a single '?' replaces both.
        assertEquals("x?y", AppHelper.sanitizeAscii("x\uD83D\uDE00y"))
    }

    /** readClipItem: text, a content Uri's text stream, else the Uri string, an intent as intent: URI, else "". */
    @Test
    fun readClipItemCoercesEachKind() {
        val context = RuntimeEnvironment.getApplication()
        // Mapping txt to text/plain lets the FileProvider Uri for link.txt report a text type,
        // which is what makes readClipItem read its stream.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("txt", "text/plain")
        assertEquals("https://a.example/1", AppHelper.readClipItem(context, ClipData.Item("https://a.example/1")).toString())
        val dir = folder(StorageDirs.imagesDir)
        val text = File(dir, "link.txt").apply { writeText("https://b.example/22") }
        assertEquals("https://b.example/22", AppHelper.readClipItem(context, ClipData.Item(AppHelper.getFileUri(context, text.path))).toString())
        val image = AppHelper.getFileUri(context, File(dir, "p.jpg").apply { writeBytes(byteArrayOf(1, 2)) }.path)
        // A .jpg Uri has no text type, so readClipItem returns the Uri string itself rather than
        // the file's bytes.
        assertEquals(image.toString(), AppHelper.readClipItem(context, ClipData.Item(image)).toString())
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://c.example/333"))
        val asText = AppHelper.readClipItem(context, ClipData.Item(intent)).toString()
        // The intent: URI is parsed back and compared with filterEquals, so the action and data
        // must survive the round trip.
        assertTrue(asText, asText.startsWith("intent:") && Intent.parseUri(asText, Intent.URI_INTENT_SCHEME).filterEquals(intent))
        // An item with null text, no Uri and no intent coerces to an empty string, not null.
        assertEquals("", AppHelper.readClipItem(context, ClipData.Item(null as CharSequence?)).toString())
    }

    /** Runs App.onCreate with res/xml/init_value read as the given XML; returns the remote-config defaults it set. */
    private fun defaultsFrom(xml: String): JSONObject {
        val pull = Xml.newPullParser().apply { setInput(StringReader(xml)) }
        // XmlResourceParser extends XmlPullParser, so each call is forwarded by name and parameter
        // types to the same method on pull. close is answered with null because XmlPullParser has
        // no such method.
        val parser = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(XmlResourceParser::class.java)) { _, m, a ->
            try {
                if (m.name == "close") null else XmlPullParser::class.java.getMethod(m.name, *m.parameterTypes).invoke(pull, *(a ?: arrayOf()))
            } catch (e: InvocationTargetException) {
                // Unwrapping the reflection wrapper lets App.onCreate see the parser's own
                // exception, such as the one the malformed XML below raises.
                throw e.targetException
            }
        } as XmlResourceParser
        val real = RuntimeEnvironment.getApplication()
        val res = object : Resources(real.assets, real.resources.displayMetrics, real.resources.configuration) {
            // Only init_value is redirected; every other XML resource still comes from the real
            // resources.
            override fun getXml(id: Int): XmlResourceParser = if (id == R.xml.init_value) parser else super.getXml(id)
        }
        val app = App()
        // attachBaseContext is protected, so it is called by reflection to give the new App a base
        // context without the framework creating it.
        ContextWrapper::class.java.getDeclaredMethod("attachBaseContext", Context::class.java).apply { isAccessible = true }
            .invoke(app, object : ContextWrapper(real) {
                // The override sits on getApplicationContext, the route through which App.onCreate
                // reaches the resources here.
                override fun getApplicationContext(): Context = object : ContextWrapper(real) {
                    override fun getResources() = res
                }
            })
        app.onCreate()
        // These are the defaults Remote Config holds after onCreate, as a JSONObject mapping each
        // key to a string value.
        return FirebaseRemoteConfig.getInstance().defaultConfigsCache.get().configs
    }

    /** App.onCreate's init_value parsing: every key the app reads has its default; an entry counts only with key and value; a malformed entry keeps the earlier ones. */
    @Test
    fun initValueParsing() {
        // Before any test override, these defaults are the ones App set from the shipped
        // init_value at startup.
        val shipped = FirebaseRemoteConfig.getInstance().defaultConfigsCache.get().configs
        ("ad_sdk keyAdConsentB ads_after_check ads_after_main_check adnative_interval number_hours n_done_show_open_ads " +
            "p_interval p_t_af_click p_t_share_interval mv_2_new show_df_rt_msg native_apmob_temp native_aplv_temp btn_ad_bg")
            .split(" ").forEach { assertTrue(it, shipped.has(it)) }
        // Entry by entry: a=1 is kept. The b entry without a value and the keyless 9 are dropped.
        // c, spread over lines with whitespace, is kept as 3. The d entry closes on a mismatched
        // tag, so parsing fails there and neither d nor e is added, while a and c stay.
        val fed = defaultsFrom("<defaultsMap>\n <entry><key>a</key><value>1</value></entry>\n <entry><key>b</key></entry>\n" +
            " <entry><value>9</value></entry>\n <entry>\n  <key>c</key>\n  <value>3</value>\n </entry>\n" +
            " <entry><key>d</key><value>4</value></oops>\n <entry><key>e</key><value>5</value></entry>\n</defaultsMap>")
        assertEquals("""{"a":"1","c":"3"}""", fed.toString())
    }

    /** Link check fallback: a failed or keyless first answer goes to VideoApi, whose result is shown (flag false, priority 3 when it fails too). */
    @Test
    fun linkCheckFallsBackToVideoApi() {
        // Clearing the recorded requests lets the contains checks below see only this test's
        // calls.
        Standin.clearRequests()
        val main = Robolectric.buildActivity(ActivityMain::class.java).setup().get()
        // commit writes the k_s_ck and k_s_xsrf_ck values synchronously, so the check started by
        // the click already sees them.
        main.getSharedPreferences(main.packageName, 0).edit().putString("k_s_ck", "standin_session=stale")
            .putString("k_s_xsrf_ck", "stale").commit()
        val link = "https://www.example.com/@someone/video/7301234567890"
        main.mEtInputUrl.setText(link)
        main.mTvCheckUrl.performClick()
        // The progress overlay returning to GONE marks the end of the whole check, fallback
        // included.
        waitFor { main.mRlDonwloadProgress.visibility == View.GONE }
        assertTrue(Standin.requests().contains("link-check-fallback POST $link"))
        assertEquals(View.VISIBLE, main.mClResult.visibility)
        assertEquals(View.VISIBLE, main.mTvSaveVideo.visibility)
        val r = main.parseState
        assertTrue(r.found)
        // Each URL is checked only for its https scheme and a suffix built from the id in the
        // link, 7301234567890.
        assertTrue(r.videoUrl, r.videoUrl.startsWith("https://") && r.videoUrl.endsWith("/7301234567890/video.mp4"))
        assertTrue(r.musicUrl, r.musicUrl.startsWith("https://") && r.musicUrl.endsWith("/7301234567890/music.mp3"))
        assertTrue(r.photoUrl, r.photoUrl.startsWith("https://") && r.photoUrl.endsWith("/7301234567890/thumb.jpg"))

        val client = App.okHttpClient
        // The app's client is wrapped so that any 419 status reaches the app as 200; the original
        // client is put back once the check ends.
        App.okHttpClient = client.newBuilder().addInterceptor { chain ->
            chain.proceed(chain.request()).let { if (it.code == 419) it.newBuilder().code(200).build() else it }
        }.build()
        // This link has no video id, so the fallback is tried and fails as well, leaving found
        // false and priority 3.
        main.mEtInputUrl.setText("https://www.example.com/about")
        main.mTvCheckUrl.performClick()
        waitFor { main.mRlDonwloadProgress.visibility == View.GONE }
        App.okHttpClient = client
        assertTrue(Standin.requests().contains("link-check-fallback POST https://www.example.com/about"))
        assertFalse(main.parseState.found)
        assertEquals(3, main.parseState.priority)
        assertEquals(View.GONE, main.mClResult.visibility)
        // With nothing found, the result panel hides and the error text is the error_check_link
        // string.
        assertEquals(main.getString(R.string.error_check_link), main.mTvResultError.text.toString())
    }
}
