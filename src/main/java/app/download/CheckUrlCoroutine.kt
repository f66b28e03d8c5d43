/*
 * Resolves a pasted link into a VideoInfo and hands it to the main activity for display. check()
 * first makes sure a session cookie and an XSRF token exist. It reads them from shared
 * preferences, or fetches them with fetchSessionCookie and fetchXsrfToken, which write back to the
 * same preferences. It then posts the link as JSON and parses the reply into thumbnail, video and
 * audio URLs, falling back to VideoApi.service.fetchVideoInfo when the reply lacks the expected
 * keys or any step throws. The blocking network calls run before the switch to Dispatchers.Main,
 * so check() belongs on a background dispatcher.
 */
package app.download

import android.content.Context
import android.util.Base64
import androidx.core.content.edit
import app.downloader.VideoInfo
import app.util.AppHelper
import app.util.StringDecoder
import app.util.VideoApi
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject
import saver.tik.tok.video.downloader.App
import saver.tik.tok.video.downloader.activity.ActivityMain
import java.nio.charset.Charset
import java.util.Locale

/**
 * Holds the activity that receives the result and the single link this instance resolves.
 */
class CheckUrlCoroutine(
    private val activityMain: ActivityMain,
    private val url: String
) {

    suspend fun check() {
        var videoInfo: VideoInfo
        val context = activityMain.applicationContext
        // Without an application context no request is made and the result is priority 1 with
        // found false, unlike the priority 3 of a lookup that found nothing.
        if (context != null) {
            var res = ""
            val location = AppHelper.decodeAfterPrefix("Z1caHR0cHM6Ly9zc3N0aWsubGl2ZQ==")
            val prefs = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
            // A missing or empty cookie triggers a fetch, and because an empty result is never
            // stored, the fetch repeats on each check until one succeeds.
            var cookie = prefs.getString("k_s_ck", "")
            if (cookie == null || cookie == "") {
                // fetchSessionCookie also stores the XSRF token when the site sets one, so the
                // read below may find it without a second request.
                cookie = fetchSessionCookie(context, location)
            }

            val locationXsrfToken = AppHelper.decodeAfterPrefix("Z1caHR0cHM6Ly9zc3N0aWsubGl2ZQ==")
            val prefsXsrfToken = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
            var xsrfToken = prefsXsrfToken.getString("k_s_xsrf_ck", "")
            if (xsrfToken == null || xsrfToken == "") {
                // fetchXsrfToken returns an empty string on any failure, and check() continues
                // with it.
                xsrfToken = fetchXsrfToken(context, locationXsrfToken)
            }

            // Priority 3 with found false is the default result. found becomes true only once
            // the response lists at least one entry.
            videoInfo = VideoInfo()
            videoInfo.found = false
            videoInfo.priority = 3
            try {
                val httpClient = App.okHttpClient
                val jsonRequest = JSONObject()
                try {
                    // If this put fails the error is only printed and the body is sent without the
                    // link.
                    jsonRequest.put("url", this.url)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                val mediaType = AppHelper.decodeAfterPrefix("a13YXBwbGljYXRpb24vanNvbjsgY2hhcnNldD11dGYtOA==")
                    .toMediaTypeOrNull()
                val body = jsonRequest.toString().toRequestBody(mediaType)

                val requestBuilder = Request.Builder()
                requestBuilder.addHeader(
                    AppHelper.decodeAfterPrefix("A11VXNlci1BZ2VudA=="),
                    AppHelper.sanitizeAscii(System.getProperty("http.agent"))
                )
                requestBuilder.addHeader(AppHelper.decodeAfterPrefix("axxQ29udGVudC1UeXBl"), AppHelper.decodeAfterPrefix("1BBYXBwbGljYXRpb24vanNvbg=="))
                requestBuilder.addHeader(AppHelper.decodeBase64("b3JpZ2lu"), AppHelper.decodeAfterPrefix("Z1caHR0cHM6Ly9zc3N0aWsubGl2ZQ=="))
                requestBuilder.addHeader(AppHelper.decodeAfterPrefix("Z1bcmVmZXJlcg=="), StringDecoder.instance.decodeUtf8("aHR0cHM6Ly9zc3N0aWsubGl2ZS8="))
                requestBuilder.url(AppHelper.decodeAfterPrefix("X3caHR0cHM6Ly9zc3N0aWsubGl2ZS9hcGkvY29udmVydA=="))

                // Session headers are only sent when a cookie is available
                if (cookie != "") {
                    requestBuilder.addHeader(StringDecoder.instance.decodeUtf8("eC14c3JmLXRva2Vu"), xsrfToken!!)
                    requestBuilder.addHeader(StringDecoder.instance.decodeUtf8("Y29va2ll"), cookie!!)
                }
                requestBuilder.addHeader(AppHelper.decodeAfterPrefix("Y1seC1yZXF1ZXN0ZWQtd2l0aA=="), StringDecoder.instance.decodeUtf8("WE1MSHR0cFJlcXVlc3Q="))
                requestBuilder.post(body)
                // The call blocks until the reply arrives; the body is read fully before the
                // response is closed.
                val response = FirebasePerfOkHttpClient.execute(httpClient.newCall(requestBuilder.build()))
                // A failed status or missing body leaves res empty, so JSONObject("") below throws
                // and the catch switches to the fallback service.
                if (response.isSuccessful && response.body != null) {
                    res = response.body!!.string()
                }
                response.close()

                // The key names come from one encoded string split on ';', and the code below
                // indexes parts 0 to 6, so it must yield at least seven parts.
                val ef = AppHelper.decodeAfterPrefix("V5adXJsO21ldGE7dGh1bWI7dGl0bGU7bmFtZTtleHQ7dHlwZQ==")
                    .split(";")

                val jsonNode = JSONObject(res)
                // All three top-level keys must be present; otherwise the result comes from the
                // fallback service instead.
                if (jsonNode.has(ef[0]) && jsonNode.has(ef[1]) && jsonNode.has(ef[2])) {
                    val title = jsonNode.getJSONObject(ef[1]).getString(ef[3])
                    val label: String
                    if (title.contains("#")) {
                        val res2 = title.substring(0, title.indexOf("#"))
                        label = res2.trim().toString()
                    }
                    val thumbnail = jsonNode.getString(ef[2])
                    val data = jsonNode.getJSONArray(ef[0])
                    // An empty list keeps found false with priority 3 and does not consult the
                    // fallback.
                    if (data.length() > 0) {
                        videoInfo.found = true
                        videoInfo.photoUrl = thumbnail
                        (0 until data.length())
                            .forEach { it ->
                                val n = data.getJSONObject(it)
                                // An entry is used only if it has all four keys. Among those
                                // entries, the last one of each type wins: "mp4" sets videoUrl and
                                // "mp3" sets musicUrl.
                                if (n.has(ef[0]) && n.has(ef[4]) && n.has(ef[5]) && n.has(ef[6])) {
                                    val url2 = n.getString(ef[0])
                                    val type = n.getString(ef[5])
                                    // Lowercasing lets "MP4" or "Mp3" match as well.
                                    if (type.lowercase(Locale.getDefault()) == "mp4") {
                                        videoInfo.videoUrl = url2
                                    }
                                    if (type.lowercase(Locale.getDefault()) == "mp3") {
                                        videoInfo.musicUrl = url2
                                    }
                                }
                            }
                    }
                } else {
                    videoInfo = VideoApi.service.fetchVideoInfo(url)
                }
            } catch (e: Exception) {
                e.message
                // Any exception, such as a failed request, an empty body or a key holding the
                // wrong JSON type, discards the partial result in favour of the fallback service's
                // answer.
                videoInfo = VideoApi.service.fetchVideoInfo(url)
            }
        }
        else {
            videoInfo = VideoInfo()
            videoInfo.priority = 1
            videoInfo.found = false
        }
        // UpdateUiCoroutine reads the result from parseState, so it must be set before update()
        // runs.
        activityMain.parseState = videoInfo
        withContext(Dispatchers.Main) {
            UpdateUiCoroutine(activityMain).update()
        }
    }

    /** Loads the site once and stores its cookies; also stores the XSRF token when present. */
    private fun fetchSessionCookie(context: Context, location: String): String {
        var res = ""
        try {
            val httpClient = App.okHttpClient
            val requestBuilder = Request.Builder()
            val agent = AppHelper.sanitizeAscii(System.getProperty("http.agent"))

            if (agent != null) {
                requestBuilder.header(
                    String(
                        Base64.decode(
                            "VXNlci1BZ2VudA==",
                            Base64.DEFAULT
                        ), Charset.forName("UTF-8")
                    ), agent
                )
            }
            requestBuilder.url(location)
            val response = FirebasePerfOkHttpClient.execute(httpClient.newCall(requestBuilder.build()))
            // A failed status returns an empty string without touching preferences.
            if (!response.isSuccessful) {
                return ""
            }
            res = ""
            // For headers "a=1; Path=/" and "b=2; HttpOnly" the loop builds ";a=1;b=2", and
            // dropping the leading ';' below gives "a=1;b=2".
            for (header in response.headers.values("set-cookie")) {
                // The token runs from the header's first '=' to the next ';', so "XSRF-TOKEN=abc;
                // Path=/" yields "abc". A header with no ';' after it makes substring throw, and
                // the catch returns "".
                if (header.contains("XSRF-TOKEN=")) {
                    val substring = header.substring(header.indexOf("=") + 1)
                    val str4 = substring.substring(0, substring.indexOf(";"))
                    if (str4 != "") {
                        val preferences = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
                        preferences.edit {
                            putString("k_s_xsrf_ck", str4)
                        }
                    }
                }
                // Only headers holding both '=' and ';' contribute, so a bare "a=1" is left out.
                if (header.contains("=") && header.contains(";")) {
                    res += ";" + header.substring(0, header.indexOf(";"))
                }
            }
            // Nothing is stored when no cookie was collected.
            if (res.length > 1) {
                res = res.substring(1)
                val preferences2 = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
                preferences2.edit {
                    putString("k_s_ck", res)
                }
            }
        } catch (e: Exception) {
            // Any failure returns an empty string, so check() sends the request without session
            // headers.
            e.message
            res = ""
        }
        return res
    }

    /** Loads the site once and stores the first XSRF token found in its cookies. */
    private fun fetchXsrfToken(context: Context, location: String): String {
        var res = ""
        try {
            val httpClient = App.okHttpClient
            val requestBuilder = Request.Builder()
            val agent = AppHelper.sanitizeAscii(System.getProperty("http.agent"))

            if (agent != null) {
                requestBuilder.header(
                    String(
                        Base64.decode(
                            "VXNlci1BZ2VudA==",
                            Base64.DEFAULT
                        ), Charset.forName("UTF-8")
                    ), agent
                )
            }
            requestBuilder.url(location)
            val response = FirebasePerfOkHttpClient.execute(httpClient.newCall(requestBuilder.build()))
            if (response.isSuccessful) {
                // Only the first header carrying the token is used; the loop stops there even if
                // its value is empty.
                for (header in response.headers.values("set-cookie")) {
                    if (header.contains("XSRF-TOKEN=")) {
                        val substring = header.substring(header.indexOf("=") + 1)
                        res = substring.substring(0, substring.indexOf(";"))
                        // An empty token is returned but not stored, so the next check fetches
                        // again.
                        if (res != "") {
                            val preferences = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
                            preferences.edit {
                                putString("k_s_xsrf_ck", res)
                            }
                        }
                        break
                    }
                }
            }
        } catch (e: Exception) {
            // Failures yield an empty token rather than an exception.
            e.message
            res = ""
        }
        return res
    }

}
