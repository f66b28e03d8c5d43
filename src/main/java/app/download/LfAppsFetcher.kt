/*
 * Downloads a list from a remote endpoint at most once per 30 minutes and stores the raw response
 * text in an app-private file. A timestamp in shared preferences gates the call. A non-empty value
 * stored under k_s_ck is sent as a header. The file ads_apps.lf is then overwritten with the body,
 * an empty string or a failure marker.
 */
package app.download

import android.content.Context
import android.text.TextUtils
import app.util.AppHelper
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import okhttp3.Request
import okhttp3.Response
import saver.tik.tok.video.downloader.App
import java.io.File
import java.io.FileWriter
import java.io.IOException

class LfAppsFetcher(private val context: Context) {

	suspend fun fetch() {
		val now = System.currentTimeMillis()
		val shp = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
		val lastTime = shp.getLong("k_g_m_t", 0L)
		val k = 30 * 60 * 1000L //30 min
		// For example, a last run at 0 and now at 1,000,000 ms is under 1,800,000, so it returns.
		// The timestamp is saved before the request, so a failed request also blocks retries for
		// 30 minutes.
		if (now - lastTime < k) {
			return
		}
		val e = shp.edit()
		e.putLong("k_g_m_t", now)
		e.apply()
		val url = AppHelper.decodeBase64("aHR0cHM6Ly9hcGkubGlmb3J0ZS5jb20vYXBpL2Fkcy92MS9HZXRBcHBzUmVsYXRpdmVOZXc=") +
		          "?ap=" + context.packageName
		val key: String? = context.getSharedPreferences(
			context.packageName, Context.MODE_PRIVATE
		).getString("k_s_ck", "")
		var r = ""
		try {
			val client = App.okHttpClient
			val builder = Request.Builder()
			val userAgent = AppHelper.sanitizeAscii(System.getProperty("http.agent"))
			if (userAgent != null) {
				builder.header(AppHelper.decodeBase64("VXNlci1BZ2VudA=="), userAgent)
			}
			val trimmedKey = key?.trim()
			// Empty or whitespace-only stored values add no header.
			if (!TextUtils.isEmpty(trimmedKey)) {
				builder.addHeader(AppHelper.decodeBase64("Q29va2ll"), trimmedKey!!)
			}
			builder.url(url)
			val call = client.newCall(builder.build())
			val response: Response = FirebasePerfOkHttpClient.execute(call)
			val body = response.body
			// A non-success reply writes an empty file, while an exception writes _CONNECT_FAIL_,
			// so readers can tell the two apart.
			r = if (response.isSuccessful && body != null) {
				body.string()
			} else {
				""
			}
			response.close()
		} catch (e: Exception) {
			r = "_CONNECT_FAIL_"
		}
		try {
			val p = "${context.filesDir.path}/ads_apps.lf"
			try {
				val file = File(p)
				if (!file.exists()) {
					file.createNewFile()
				}
				// append is false, so each run replaces the previous contents.
				val fw = FileWriter(p, false)
				fw.write(r)
				fw.close()
			} catch (e: IOException) {
				e.printStackTrace()
			}
		} catch (e: Exception) {
		}
	}
}
