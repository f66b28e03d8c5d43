/*
 * Shows one randomly chosen promoted app inside a given FrameLayout. The app list is read from a
 * JSON file in the app's private files directory and parsed on the caller's dispatcher. Only the
 * view work is switched to the main thread. A parse or file failure hides the layout. An empty or
 * absent list leaves the layout untouched. A successful pick logs an analytics event, fills an
 * inflated item view and replaces the layout's children with it.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ads.NativeAdManager
import app.downloader.MoreApp
import com.bumptech.glide.Glide
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.File
import java.util.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import saver.tik.tok.video.downloader.R

class MoreAppsLoader(private val context: Context, private val layout: FrameLayout?) {

    /**
     * A non-JSON file, a non-object array element or a non-string field throws into the catch.
     * This sets the list to null, and the main-thread block then clears and hides the layout.
     */
    suspend fun load() {
        var moreApps: MutableList<MoreApp>? = null
        try {

            val moreAppsFile =
                context.filesDir.path + "/ads_apps.lf"
            // Starts as an empty list, so a missing file yields zero apps rather than null, and
            // the layout is then neither filled nor hidden.
            moreApps = ArrayList()
            val ma = File(moreAppsFile)
            if (ma.exists()) {
                val moreAppsT = AppHelper.readFileText(moreAppsFile)
                val jsonArray = JSONArray(moreAppsT)
                val length = jsonArray.length()
                for (i in 0 until length) {
                    val app: JSONObject = jsonArray.get(i) as JSONObject
                    val moreApp = MoreApp()
                    if (app.has("Icon")) moreApp.iconUrl = app
                        .get("Icon") as String
                    if (app.has("Name")) moreApp.name = app
                        .get("Name") as String
                    if (app.has("Description")) moreApp.description = app
                        .get("Description") as String
                    if (app.has("Package")) moreApp.packageName = app
                        .get("Package") as String
                    // Entries whose package equals this fixed name are never offered.
                    if (moreApp.packageName != "tube.video.download.to.you") {
                        moreApps.add(moreApp)
                    }
                }
            }
        } catch (e: Exception) {
            e.localizedMessage
            moreApps = null
        }

        // Switches to the main thread because inflating views, changing the layout and starting
        // Glide must happen there.
        withContext(Dispatchers.Main)
        {

            if (moreApps != null) {
                // nextInt(size) returns 0 to size - 1, so with three apps the index is 0, 1 or 2,
                // each equally likely.
                val app = if (moreApps.size > 0) moreApps[Random().nextInt(moreApps.size)]
                else null

                if (app != null) {

                    val bundle = Bundle()
                    bundle.putString("package_name", app.packageName)
                    val firebaseAnalytics: FirebaseAnalytics =
                        FirebaseAnalytics.getInstance(context)
                    firebaseAnalytics.logEvent("Show_More_App", bundle)

                    val view =
                        LayoutInflater.from(context)
                            .inflate(R.layout.item_more_app, layout, false)

                    val name: TextView = view.findViewById(R.id.tv_name)
                    val desc: TextView = view.findViewById(R.id.tv_description)
                    val icon: ImageView = view.findViewById(R.id.imgv_icon)
                    val btnInstall: Button = view.findViewById(R.id.btn_install)

                    name.text = app.name
                    desc.text = app.description

                    // Remote config value 0 to 3 picks one of four button backgrounds; any other
                    // value keeps the background from the item layout.
                    val buttonBackground = FirebaseRemoteConfig.getInstance().getLong("btn_ad_bg")
                    if (buttonBackground == 0L) btnInstall.setBackgroundResource(R.drawable.btn_function_selector)
                    else if (buttonBackground == 1L) btnInstall.setBackgroundResource(R.drawable.btn_ads_selector)
                    else if (buttonBackground == 2L) btnInstall.setBackgroundResource(R.drawable.bg_ad_btn_install)
                    else if (buttonBackground == 3L) btnInstall.setBackgroundResource(R.drawable.bg_ad_btn_install_red)

                    // Glide refuses a finishing or destroyed Activity, so in that case nothing is
                    // shown and the layout keeps its previous state.
                    var isValidContext = true
                    if (context is Activity
                        && (context.isFinishing
                                || context.isDestroyed)
                    ) isValidContext = false
                    if (isValidContext) {
                        Glide.with(context).load(app.iconUrl).centerCrop().into(icon)

                        val listener = AdClickListener(app)
                        view.setOnClickListener(listener)
                        btnInstall.setOnClickListener(listener)

                        // MATCH_PARENT and WRAP_CONTENT are the same constants in every
                        // LayoutParams class, so taking them from LinearLayout gives the same
                        // values for these FrameLayout params.
                        val params: FrameLayout.LayoutParams = FrameLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                        params.gravity = Gravity.CENTER_VERTICAL
                        view.layoutParams = params
                        if (view.parent != null) (view.parent as ViewGroup).removeView(view)

                        // Clearing first keeps the layout at exactly one promoted item, even when
                        // load is called again.
                        layout?.removeAllViews()
                        layout?.addView(view)

                        // Stores the display time in whole seconds, not milliseconds, on the
                        // shared NativeAdManager instance.
                        NativeAdManager.getInstance().lastLoadTime = System.currentTimeMillis() / 1000
                        layout?.visibility = (View.VISIBLE)
                    }
                }
            } else {
                layout?.removeAllViews()
                layout?.visibility = (View.GONE)
            }
        }
    }
}
