/*
 * Fetches a status record for this app's package from a remote endpoint and then, on the main
 * thread, may show one of two upgrade prompts. load() posts a JSON body holding the package name
 * through OkHttp wrapped by Firebase Performance, and copies the version code, message and new
 * package id into a StatusInfo. AdsTypeDialog.show() reads that record and picks a dialog. Network
 * and parse errors are swallowed, so the dialog step still runs with whatever fields were set.
 * With no context or no network, info stays null and show() does nothing.
 */
package app.download

import android.content.Context
import android.content.DialogInterface
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.downloader.StatusInfo
import app.util.AppHelper
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import saver.tik.tok.video.downloader.App
import saver.tik.tok.video.downloader.R
import saver.tik.tok.video.downloader.activity.ActivityMain

/**
 * The activity hosts any dialog; the nullable context supplies the package name, and when it is
 * null the request is skipped entirely.
 */
class AdsTypeLoader(
    private val activity: ActivityMain,
    private val context: Context?
) {
    /**
     * The blocking request runs on whatever dispatcher the caller uses; only the dialog step
     * switches to Dispatchers.Main.
     */
    suspend fun load() {
        // Stays null unless the request block is entered, which tells show() to do nothing.
        var info: StatusInfo? = null
        if (context != null && App.isNetworkAvailable()) {
            val packageName = context.packageName
            val decodeUrl = AppHelper.decodeBase64("aHR0cDovL2Fkcy5saWZvcnRlLmNvbS9hcGkvYXBwL3YxL0FwcEdldEFkc1R5cGVCeVBvc2l0aW9u")

            // Created before the try, so info is still set when the request throws; it then keeps
            // whatever values StatusInfo starts with.
            val obj = StatusInfo()
            try {
                var inputJsonObject: JSONObject?
                var body: ResponseBody? = null
                val client = App.okHttpClient
                val jsonParam = JSONObject()
                jsonParam.put("PackageID", packageName)
                val jsonObjectRequest =
                    (jsonParam.toString()).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                val builder: Request.Builder = Request.Builder()
                builder.addHeader("Content-Type", "application/json")
                val key = AppHelper.decodeBase64("VXNlci1BZ2VudA==")
                // The !! throws if sanitizeAscii returns null; the outer catch absorbs that and
                // obj stays unfilled.
                builder.header(
                    key,
                    AppHelper.sanitizeAscii(System.getProperty("http.agent"))!!
                )
                builder.url(decodeUrl)
                builder.post(jsonObjectRequest)
                val call = client.newCall(builder.build())
                // execute blocks until the response arrives, with timing recorded around OkHttp's
                // own execute.
                val response: Response = FirebasePerfOkHttpClient.execute(call)
                body = response.body
                // Non-success or bodiless responses skip parsing but still reach close().
                if (response.isSuccessful && body != null) {
                    try {
                        // Keys are read in order, so a missing one throws at that point and keeps
                        // only earlier assignments. For example, without WelcomeMsg, versionCode
                        // is set but message and newPackageId are not. Active, Banner, Popup and
                        // Native must be present ints, but their values are not kept.
                        inputJsonObject = JSONObject(body.string())
                        inputJsonObject.getInt("Active")
                        obj.versionCode = inputJsonObject.getInt("CurrentCodeVersion")
                        obj.message = inputJsonObject.getString("WelcomeMsg")
                        obj.newPackageId = inputJsonObject.getString("NewPackageID")
                        inputJsonObject.getInt("Banner")
                        inputJsonObject.getInt("Popup")
                        inputJsonObject.getInt("Native")
                    } catch (ignored: JSONException) {
                    }
                }
                response.close()
            } catch (e: Exception) {
            }
            // Assigned even after a failure, so show() gets a partly filled or unfilled record.
            info = obj
        }
        // Dialogs need the main thread, so the switch happens whether or not the request
        // succeeded.
        withContext(Dispatchers.Main) {
            AdsTypeDialog(
                info,
                activity
            ).show()
        }
    }

    /**
     * newPackageId picks the dialog. When it is empty or the literal text "null", an update prompt
     * may appear. Any other value gives a prompt naming another package.
     */
    class AdsTypeDialog(
        private val info: StatusInfo?,
        private val activity: ActivityMain
    ) {
        /**
         * Marked suspend only so load's withContext block can call it; it never suspends itself.
         */
        suspend fun show() {
            if (info != null) {
                val message = info.message
                val newPackageId = info.newPackageId

                // The "null" text check covers a JSON null, which getString returns as that text.
                if (info.newPackageId == "" || info.newPackageId == "null") {
                    // Only server version codes above 3 show the update prompt: 4 shows it, 3
                    // shows nothing.
                    if (info.versionCode > 3) {
                        // Skips the dialog when the activity is finishing or destroyed, since no
                        // window can be attached then.
                        if (!activity.isFinishing && !activity.isDestroyed) {
                            val builder = AlertDialog.Builder(activity)
                            builder.setMessage(R.string.new_version_update_message)
                            // The negative button uses the shared LateClickListener instance; the
                            // positive button gets an OpenStoreClickListener bound to this
                            // activity.
                            builder.setNegativeButton(
                                R.string.late,
                                LateClickListener.INSTANCE
                            )
                            builder.setPositiveButton(
                                R.string.open_store,
                                OpenStoreClickListener(activity)
                            )
                            val alertDialog = builder.create()
                            alertDialog.show()
                            // Styling follows show() because the dialog builds its button views
                            // when it is shown.
                            val button = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                            button.setTextColor(
                                ContextCompat.getColor(
                                    activity.applicationContext,
                                    R.color.white
                                )
                            )
                            //bg
                            button.setBackground(
                                ContextCompat.getDrawable(
                                    activity.applicationContext,
                                    R.drawable.btn_function_selector
                                )
                            )

                            // The cast throws ClassCastException if the button's layout params are
                            // not LinearLayout ones.
                            val layoutParams = button.layoutParams as LinearLayout.LayoutParams
                            layoutParams.setMargins(0, 0, 0, 3)
                            button.layoutParams = layoutParams
                            // Padding is in raw pixels, not dp, so 20 means 20 px at every
                            // density.
                            button.setPadding(
                                20,
                                0,
                                20,
                                0
                            )
                        }
                    }
                } else {
                    // This prompt shows only when the remote config value mv_2_new is exactly 1;
                    // any other value, including 0 for an unset key, shows nothing.
                    val obj = FirebaseRemoteConfig.getInstance()
                    if (obj.getLong("mv_2_new") == 1L) {
                        if (!activity.isFinishing && !activity.isDestroyed) {
                            val builder: AlertDialog.Builder = AlertDialog.Builder(activity)
                            // Unlike the update prompt, this one shows the server's message with
                            // fixed English button labels.
                            builder.setMessage(message)
                            builder.setNegativeButton(
                                "FINISH",
                                FinishClickListener(activity)
                            )
                            // UpgradeClickListener receives the new package id;
                            // FinishClickListener receives only the activity.
                            builder.setPositiveButton(
                                "UPGRADE APP",
                                UpgradeClickListener(activity, newPackageId)
                            )

                            val alertDialog = builder.create()
                            alertDialog.show()
                            // Styled the same way as the update prompt's positive button.
                            val button = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                            button.setTextColor(
                                ContextCompat.getColor(
                                    activity.applicationContext,
                                    R.color.white
                                )
                            )
                            //bg
                            button.setBackground(
                                ContextCompat.getDrawable(
                                    activity.applicationContext,
                                    R.drawable.btn_function_selector
                                )
                            )

                            val layoutParams = button.layoutParams as LinearLayout.LayoutParams
                            layoutParams.setMargins(0, 0, 0, 3)
                            button.layoutParams = layoutParams
                            button.setPadding(
                                20,
                                0,
                                20,
                                0
                            )
                        }
                    }
                }
            }
        }
    }
}
