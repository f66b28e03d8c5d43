/*
 * Posts a video page URL to a remote web API as a multipart form and turns the JSON reply into a
 * VideoInfo holding video, music and photo URLs; it also checks device connectivity. Form fields,
 * header names, the endpoint and response keys come from strings decoded at call time through
 * StringDecoder.instance and AppHelper helpers. Several are split by comma and read by index, so
 * their order is part of the contract. The singleton service holds no state, and each call builds
 * its own request on the shared App.okHttpClient.
 */
package app.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import app.downloader.VideoInfo
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject
import saver.tik.tok.video.downloader.App

object VideoApi {

    val service = Service()

    class Service {
        // Blocks on a network call, so it must not run on the main thread. It never throws,
        // because every exception is caught and reported through the found and priority fields.
        fun fetchVideoInfo(url: String): VideoInfo {
            val result = VideoInfo()
            val decoder = StringDecoder.instance

            // Form field names and values, comma separated
            val firstConverter = decoder.decodeUtf8("dXJsLGNvdW50LDEyLGN1cnNvciwwLHdlYiwxLGhkLDE=")
                .split(",")

            try {
                val client: OkHttpClient = App.okHttpClient
                // Index 0 names the field that carries the url. Indices 1 to 8 form four name and
                // value pairs, so the decoded list needs at least nine entries, or the index
                // throws into the catch.
                val body = MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart(firstConverter[0], url)
                    .addFormDataPart(firstConverter[1], firstConverter[2])
                    .addFormDataPart(firstConverter[3], firstConverter[4])
                    .addFormDataPart(firstConverter[5], firstConverter[6])
                    .addFormDataPart(firstConverter[7], firstConverter[8])
                    .build()
                val builder = Request.Builder()

                // The first header takes its value from the system http.agent property, passed
                // through AppHelper.sanitizeAscii.
                builder.addHeader(AppHelper.decodeAfterPrefix("A11VXNlci1BZ2VudA=="),
                    AppHelper.sanitizeAscii(System.getProperty("http.agent")))
                    .addHeader("content-type", "multipart/form-data")
                    .addHeader(AppHelper.decodeBase64("b3JpZ2lu"), decoder.decodeUtf8("aHR0cHM6Ly93d3cudGlrd20uY29t"))
                    .addHeader(AppHelper.decodeAfterPrefix("Z1bcmVmZXJlcg=="), decoder.decodeUtf8("aHR0cHM6Ly93d3cudGlrd20uY29tLw=="))
                    .url(AppHelper.decodeAfterPrefix("v1aaHR0cHM6Ly93d3cudGlrd20uY29tL2FwaS8="))
                    .post(body)

                // Runs synchronously through the Firebase performance wrapper. The response is
                // closed right after the body is read, so only the string is used below.
                val okResponse: Response = FirebasePerfOkHttpClient.execute(client.newCall(builder.build()))

                val jsonResult: String
                // A failed or bodiless response becomes "", and JSONObject("") then throws, which
                // ends in the catch with found false and priority 3.
                jsonResult = if (okResponse.isSuccessful && okResponse.body != null) {
                    okResponse.body!!.string()
                } else ""

                okResponse.close()

                val baseUrl = decoder.decodeUtf8("aHR0cHM6Ly93d3cudGlrd20uY29t")

                // Response keys, comma separated
                val converter = AppHelper.decodeAfterPrefix("b2QY29kZSxkYXRhLG1zZyxkYXRhLHN1Y2Nlc3MsaWQsdGl0bGUsY292ZXIsd21wbGF5LGhkcGxheSxtdXNpYw==")
                    .split(",")

                val root = JSONObject(jsonResult)

                // Presence is checked for keys 0 and 1, but keys 2 and 3 are read. If either is
                // absent, getString or getJSONObject throws into the catch.
                if (root.has(converter.get(0)) && root.has(converter.get(1))) {

                    val code = root.getString(converter.get(2))

                    val data: JSONObject = root.getJSONObject(converter.get(3))

                    // When the code does not match, or a data key is missing, found and
                    // priority stay at their defaults, unlike the else branch, which sets them
                    // explicitly.
                    if (code == converter.get(4)) {
                        if (data != null &&
                            data.has(converter[5]) &&
                            data.has(converter[6]) &&
                            data.has(converter[7]) &&
                            data.has(converter[8]) &&
                            data.has(converter[9]) &&
                            data.has(converter[10])) {
                            result.found = true
                            // The video, music and photo values in the response are paths, so each
                            // is appended to baseUrl to form a full URL.
                            val videoUrl = baseUrl + data.getString(converter.get(9))
                            var referer = data.getString(converter.get(6))
                            if (referer.contains("#")) {
                                referer = referer.substring(0, referer.indexOf("#"))
                                referer.trim()
                            }
                            val musicUrl = baseUrl + data.getString(converter.get(10))
                            referer = baseUrl + data.getString(converter.get(7))

                            result.photoUrl = referer
                            result.musicUrl = musicUrl
                            result.videoUrl = videoUrl
                        }
                    }
                } else {
                    result.found = false
                    result.priority = 3
                }
            } catch (e: Exception) {
                e.message
                result.found = false
                result.priority = 3
            }

            return result
        }

        // On Android Q and later, returns true only when the active network reports a cellular,
        // Wi-Fi or Ethernet transport; any other transport, or no active network, gives false. It
        // checks the transport type only, not whether the network has validated internet access.
        fun isNetworkAvailable(context: Context?): Boolean {
            if (context == null) return false
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val activeNetwork: Network? = connectivityManager.activeNetwork
                val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
                if (capabilities != null) {
                    if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                        return true
                    } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        return true
                    } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                        return true
                    }
                }
            } else {
                // Before Q, uses the deprecated NetworkInfo connected state; any exception from
                // the system service is swallowed and the method returns false.
                try {
                    @Suppress("DEPRECATION")
                    val activeNetwork = connectivityManager.activeNetworkInfo
                    if (activeNetwork != null && activeNetwork.isConnected) {
                        return true
                    }
                } catch (e: Exception) {
                    e.message
                }
            }
            return false
        }
    }
}
