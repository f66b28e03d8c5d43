package app.util

import android.content.Context
import android.util.Base64
import app.downloader.NamedFlag
import com.android.billingclient.api.Purchase
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONObject
import saver.tik.tok.video.downloader.App

object PurchaseChecker {

    fun checkPurchases(context: Context, packageName: String, vararg purchases: Purchase): List<NamedFlag> {
        var res = ""
        try {
            val data = Base64.decode("aHR0cHM6Ly9hcGkubGlmb3J0ZS5jb20vYXBpL2FwcC92MS9MRkNoZWNrSUFQ", 0)
            res = String(data, Charsets.UTF_8)
        } catch (e: Exception) {
        }
        val result = mutableListOf<NamedFlag>()
        val current = System.currentTimeMillis()
        val mills = context.getSharedPreferences(context.packageName, 0)
            .getLong("k_c_i_t", 0)
        val lastIDStr =
            context.getSharedPreferences(context.packageName, 0).getString("l_i_p", "")

        // A previous check younger than three hours is reused
        if (current - mills < 3 * 60 * 60 * 1000 && lastIDStr != "") {
            val temp = ",$lastIDStr"
            for (purchase in purchases) {
                val last = purchase.skus[0]
                if (temp.contains(",$last")) result.add(NamedFlag(last, true))
                else result.add(NamedFlag(last, false))
            }
        } else {
            try {
                val idCollection = StringBuilder()

                run {
                    val editor =
                        context.getSharedPreferences(context.packageName, 0).edit()
                    editor.putLong("k_c_i_t", current).putString("l_i_p", "").apply()
                }

                val array = JSONArray()
                for (purchase in purchases) {
                    val obj = JSONObject()
                    obj.put("pName", packageName)
                    obj.put("pID", purchase.skus[0])
                    obj.put("pToken", purchase.purchaseToken)
                    array.put(obj)
                }

                val MEDIA_TYPE_JSON: MediaType? = "application/json; charset=utf-8".toMediaTypeOrNull()
                val requestBody: RequestBody = array.toString().toRequestBody(MEDIA_TYPE_JSON)

                val request: Request = Request.Builder()
                    .addHeader("Content-Type", "application/json")
                    .addHeader("Accept", "application/json")
                    .header(
                        "User-Agent",
                        AppHelper.sanitizeAscii(System.getProperty("http.agent"))
                    )
                    .addHeader(
                        "pid",
                        context.packageName
                    )
                    .addHeader(
                        "lfcode",
                        buildLfCode(packageName)
                    )
                    .url(res)
                    .post(requestBody)
                    .build()


                val okResponse: Response =
                    FirebasePerfOkHttpClient.execute(App.okHttpClient.newCall(request))

                val body: ResponseBody? = okResponse.body

                if (okResponse.isSuccessful && body != null) {
                    val jsonResult = body.string()

                    val root = JSONObject(jsonResult)

                    if (root.has("Success") &&
                        root.getBoolean("Success")
                    ) {
                        if (root.has("PList")) {
                            val plist: JSONArray = root.getJSONArray("PList")
                            val length = plist.length()
                            for (i in 0 until length) {
                                val iteration: JSONObject = plist.getJSONObject(i)

                                val id = iteration.getString("pID")
                                val flag = iteration.getBoolean("valid")

                                result.add(NamedFlag(id, flag))
                                if (iteration.getBoolean("valid")) {
                                    idCollection.append(",").append(iteration.getString("pID"))
                                }
                            }
                            if (idCollection.isNotEmpty()) {
                                val realIDList = idCollection.toString()
                                val editor =
                                    context.getSharedPreferences(context.packageName, 0).edit()
                                editor.putString(
                                    "l_i_p",
                                    StringBuilder(realIDList.substring(1)).toString()
                                ).apply()
                            }
                        }
                    }
                }

                okResponse.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return result
    }

    fun buildLfCode(packageName: String): String {
        val formatter: DateFormat = SimpleDateFormat("ddMMyyyy", Locale.US)
        formatter.timeZone = TimeZone.getTimeZone("GMT")
        val date = formatter.format(Date())
        return AppHelper.md5("$packageName$$${AppHelper.decodeAfterPrefix("t1ATEYjMTE5OSRLU0hMRg==")}$$$date")
    }
}
