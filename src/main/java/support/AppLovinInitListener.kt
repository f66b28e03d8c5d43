package support

import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import saver.tik.tok.video.downloader.App
import saver.tik.tok.video.downloader.ads.AppLovin_AdAppOpenManager

/**
 * AppLovin SDK start callback: for a user without sku_premium it sets up the MAX app-open ad.
 */
class AppLovinInitListener(private val isPremium: Boolean, private val app: App) : AppLovinSdk.SdkInitializationListener {
    override fun onSdkInitialized(config: AppLovinSdkConfiguration) {
        // This follows the AdMob rule: construction alone registers the MAX manager, and premium
        // skips it.
        if (!isPremium) AppLovin_AdAppOpenManager(app)
    }
}
