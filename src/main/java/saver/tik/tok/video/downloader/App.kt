/*
 * Sets up process-wide services when the application starts. onCreate initializes Firebase, loads
 * remote-config defaults from an XML resource and starts a fetch. When the fetch completes, a
 * config flag chooses which ad SDK to initialize. It then builds the shared OkHttpClient, creates
 * the ConnectionUtil read by isNetworkAvailable, and turns crash-report collection on. Both
 * companion fields are set only in onCreate, so code that reads them must run after the
 * Application is created.
 */
package saver.tik.tok.video.downloader

import android.app.Application
import android.content.Context
import android.net.NetworkCapabilities
import android.os.Build
import android.provider.Settings
import android.support.multidex.MultiDex
import com.google.firebase.concurrent.FirebaseExecutors
import com.google.firebase.FirebaseApp
import support.AppLovinInitListener
import com.applovin.sdk.AppLovinPrivacySettings
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkSettings
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.safedk.android.internal.DexBridge
import com.safedk.android.utils.Logger
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.util.AppHelper
import okhttp3.Cache
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.TlsVersion
import okhttp3.brotli.BrotliInterceptor
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import remoteconfig.FetchConfigTask
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import saver.tik.tok.video.downloader.utils.ConnectionUtil
import support.AdInitListener

import tasks.SuccessCallback
import java.io.File
import java.io.IOException
import java.security.KeyStore
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

public class App : Application() {

    companion object {
        var connectionUtil: ConnectionUtil? = null
        lateinit var okHttpClient: OkHttpClient

        /**
         * Caches the answer in connectionUtil.connected and returns it, and throws
         * NullPointerException if called before onCreate assigns connectionUtil. Below API 28 it
         * only checks that an active network exists. From API 28 it returns true if any network
         * offers Wi-Fi, cellular or Ethernet transport.
         */
        fun isNetworkAvailable(): Boolean {
                val util = connectionUtil!!
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    util.connected = util.mConnectivityMgr?.activeNetworkInfo != null
                } else {
                    // Starts false so the loop can only raise it, and with no qualifying network
                    // the result stays false.
                    util.connected = false
                    val allNetworks = util.mConnectivityMgr!!.allNetworks
                    for (network in allNetworks) {
                        val networkCapabilities = util.mConnectivityMgr!!.getNetworkCapabilities(network)
                        if (networkCapabilities != null && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                                    || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                                    || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
                        ) {
                            util.connected = true
                        }
                    }
                }
                return util.connected
            }
    }

    protected override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        // Installed when the base context is attached, which happens before onCreate runs.
        MultiDex.install(this)
    }

    public override fun onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lsaver/tik/tok/video/downloader/App;->onCreate()V")
        DexBridge.appClassOnCreateBefore(this)

        super.onCreate()
        // Firebase must be initialized before the remote config and Crashlytics instances below
        // are requested.
        FirebaseApp.initializeApp(this)

        var adConsent = 1L

        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val settingsBuilder = FirebaseRemoteConfigSettings.Builder()
        // Minimum gap between fetches is 1 × 60 × 60 = 3600 seconds, one hour.
        settingsBuilder.setMinimumFetchIntervalInSeconds(1L * 60 * 60)
        val configSettings = FirebaseRemoteConfigSettings(settingsBuilder)
        // Runs FetchConfigTask on the remote config executor, and its result is not awaited here.
        Tasks.call(remoteConfig.executor, FetchConfigTask(remoteConfig, configSettings, 0))

        // Default values come from res/xml/init_value as <entry><key/><value/></entry> pairs
        val defaults = HashMap<String, String>()
        // XML or IO errors are swallowed, keeping whatever entries were stored before the failure.
        try {
            val resources = remoteConfig.context.resources
            if (resources != null) {
                val xml = resources.getXml(R.xml.init_value)
                var eventType = xml.eventType
                var tagName: String? = null
                var key: String? = null
                var value: String? = null
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.START_TAG) {
                        tagName = xml.name
                    } else if (eventType == XmlPullParser.END_TAG) {
                        // Closing entry resets key and value, so a half-filled entry cannot mix
                        // with the next one. For example, an entry with key a and value b stores
                        // a→b, while an entry with only a key is dropped.
                        if (xml.name == "entry") {
                            if (key != null && value != null) {
                                defaults[key] = value
                            }
                            key = null
                            value = null
                        }
                        // Clearing tagName on every closing tag keeps whitespace text between tags
                        // from being read as a key or value.
                        tagName = null
                    } else if (eventType == XmlPullParser.TEXT && tagName != null) {
                        when (tagName) {
                            "key" -> key = xml.text
                            "value" -> value = xml.text
                        }
                    }
                    eventType = xml.next()
                }
                xml.close()
            }
        } catch (ignored: XmlPullParserException) {
        } catch (ignored: IOException) {
        }

        var container: ConfigContainer? = null
        try {
            // If this throws JSONException, container stays null and the defaults cache below is
            // left untouched.
            container = ConfigContainer(JSONObject(defaults), ConfigContainer.DEFAULTS_FETCH_TIME, JSONArray(), JSONObject())
        } catch (ignored: JSONException) {
            Tasks.forResult(null)
        }
        if (container != null) {
            // Stores the defaults in the cache, and the follow-up SuccessCallback runs on the
            // completing thread through the direct executor.
            remoteConfig.defaultConfigsCache.put(container).onSuccessTask(FirebaseExecutors.directExecutor(), SuccessCallback.INSTANCE)
        }

        val task = remoteConfig.fetchAndActivate()

        // The ad SDK is chosen once the config task completes, when keyAdConsentB can be read.
        task.addOnCompleteListener {
            // true maps to 2 and selects the AppLovin path, and false maps to 1 and selects Google
            // Mobile Ads.
            adConsent = if (FirebaseRemoteConfig.getInstance().getBoolean("keyAdConsentB")) 2L else 1L

            val context = applicationContext
            val prefs = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
            // Premium flag from the package-named preferences, defaulting to false, and passed to
            // whichever init listener is used.
            val isPremium = prefs.getBoolean("sku_premium", false)

            if (adConsent == 2L) {
                // Privacy flags are set before the SDK instance is obtained and initialized.
                AppLovinPrivacySettings.setHasUserConsent(true, this)
                AppLovinPrivacySettings.setIsAgeRestrictedUser(false, this)
                AppLovinPrivacySettings.setDoNotSell(true, this)

                val settings = AppLovinSdkSettings(this)
                settings.setInitializationAdUnitIds(
                    arrayListOf("AD_UNIT_ID_1", "AD_UNIT_ID_2", "AD_UNIT_ID_3", "AD_UNIT_ID_4", "AD_UNIT_ID_5")
                )
                val appLovinSdk = AppLovinSdk.getInstance(settings, this)
                // The mediation provider is set before initializeSdk is called.
                appLovinSdk.mediationProvider = "max"
                appLovinSdk.initializeSdk(AppLovinInitListener(isPremium, this))
            } else {
                MobileAds.initialize(this, AdInitListener(isPremium, this))
                MobileAds.setAppVolume(0.5f)
            }
        }

        // Shared HTTP client with Brotli decoding, redirects including HTTP to HTTPS, and retry on
        // connection failure. It has a 20-second limit for each of connect, read and write. Its
        // disk cache lives in okhttp_cache and holds 10 × 1024 × 1024 = 10,485,760 bytes.
        okHttpClient = OkHttpClient.Builder()
            .addInterceptor(BrotliInterceptor)
            .followRedirects(true)
            .followSslRedirects(true)
            .retryOnConnectionFailure(true)
            .cache(Cache(File(getApplicationContext().cacheDir, "okhttp_cache"), (10 * 1024 * 1024).toLong()))
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .apply {
                // Below API 22 TLS 1.2 is enabled explicitly
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
                    try {
                        val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                        // A null KeyStore makes the factory use the platform's default trusted
                        // certificates.
                        trustManagerFactory.init(null as KeyStore?)
                        val trustManagers: Array<TrustManager> = trustManagerFactory.trustManagers

                        val sslContext = SSLContext.getInstance("TLSv1.2")
                        sslContext.init(null, trustManagers, java.security.SecureRandom())
                        val socketFactory = sslContext.socketFactory
                        // OkHttp needs the X509 trust manager alongside the socket factory, and
                        // the first one from the factory is cast to that type.
                        val trustManager = trustManagers[0] as X509TrustManager

                        sslSocketFactory(socketFactory, trustManager)

                        // Allows TLS 1.2 with modern ciphers, a compatible TLS spec, and cleartext
                        // HTTP. Any exception in this block leaves the builder's default factory
                        // and specs in place.
                        val specs: List<ConnectionSpec> = listOf(
                            ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                                .tlsVersions(TlsVersion.TLS_1_2)
                                .build(),
                            ConnectionSpec.COMPATIBLE_TLS,
                            ConnectionSpec.CLEARTEXT
                        )

                        connectionSpecs(specs)
                    } catch (ignored: Exception) {
                    }
                }
            }
            .build()

        // Passes the device's ANDROID_ID through AppHelper.md5 and uppercases the result in the
        // default locale.
        AppHelper.md5(
            Settings.Secure.getString(
                contentResolver,
                Settings.Secure.ANDROID_ID
            )
        ).uppercase(Locale.getDefault())

        connectionUtil = ConnectionUtil(getApplicationContext())

        // Turn crash report collection on and persist the flag
        val enabled: Boolean? = true
        // Under the arbiter's lock, a non-null value overrides the manifest: setInManifest is
        // cleared, collectionEnabled takes the value, and true is written to preferences. A null
        // value would instead read the manifest flag and remove the stored preference.
        val arbiter = FirebaseCrashlytics.getInstance().core.collectionArbiter
        synchronized(arbiter) {
            if (enabled != null) {
                arbiter.setInManifest = false
            }
            arbiter.collectionEnabled = if (enabled != null) {
                enabled
            } else {
                val app = arbiter.app
                app.checkNotDeleted()
                arbiter.readManifestFlag(app.context)
            }
            val editor = arbiter.prefs.edit()
            if (enabled != null) {
                editor.putBoolean("firebase_crashlytics_collection_enabled", true)
            } else {
                editor.remove("firebase_crashlytics_collection_enabled")
            }
            editor.apply()
            // Keeps enabledTask in step with the setting. When collection is enabled, an
            // unresolved task is completed once so waiters proceed. When it is disabled, a
            // resolved task is replaced with a fresh one so later waiters block again.
            synchronized(arbiter.taskLock) {
                if (arbiter.isCollectionEnabled()) {
                    if (!arbiter.taskResolved) {
                        arbiter.enabledTask.trySetResult(null)
                        arbiter.taskResolved = true
                    }
                } else if (arbiter.taskResolved) {
                    arbiter.enabledTask = TaskCompletionSource()
                    arbiter.taskResolved = false
                }
            }
        }
    }
}
