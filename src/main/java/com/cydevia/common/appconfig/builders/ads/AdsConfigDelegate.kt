/*
 * Resolves ad settings from the adconfig section of an optional AppConfig. When a value is absent,
 * it falls back to bundled app resources. Each config value is copied into a nullable field once,
 * at construction, so a changed AppConfig needs a new delegate. The resource fallbacks are read on
 * every getter call through the SportCaster instance, which must exist by then. The two video
 * preroll counters have no fallback and return null when unset. With no AppConfig at all, every
 * getter except the counters returns its resource default.
 */
package com.cydevia.common.appconfig.builders.ads

import com.cydevia.common.appconfig.server.model.AppConfig
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class AdsConfigDelegate(appConfig: AppConfig? = null) : IAdConfigDelegate {
    private val adsEnabledConfig: Boolean? = appConfig?.configurations?.adconfig?.run { adsEnabled }
    private val refreshRateConfig: Int? = appConfig?.configurations?.adconfig?.run { refreshRate }
    private val nimbusEnabledConfig: Boolean? =
        appConfig?.configurations?.adconfig?.run { nimbusEnabled }
    private val siteIdConfig: String? = appConfig?.configurations?.adconfig?.run { siteId }

    /**
     * Both counters need adconfig and its nested videoAd object to be present; a missing videoAd
     * leaves them null.
     */
    private val videoPlaylistPrerollCounterConfig: Int? = appConfig?.configurations?.adconfig?.run {videoAd?.run { playlistPrerollCounter }}
    private val videoPlaylistAlertsPrerollCounterConfig: Int? = appConfig?.configurations?.adconfig?.run {videoAd?.run { alertPrerollCounter }}
    private val adaptiveAdsEnabledConfig: Boolean? = appConfig?.configurations?.adconfig?.run { adaptiveBannerEnabled }
    private val lorvemexEnabledConfig: Boolean? = appConfig?.configurations?.adconfig?.run { lorvemexEnabled }

    override fun getDisplayAdRefreshRate() =
        refreshRateConfig ?: SportCaster.getInstance().resources.getInteger(R.integer.default_ad_refresh_rate)

    override fun getDisplayAdSiteIdPrefix() : String =
        siteIdConfig ?: SportCaster.getInstance().resources.getString(R.string.default_ad_site_id_prefix)

    override fun getDisplayAdsEnabled() : Boolean =
        adsEnabledConfig ?: SportCaster.getInstance().resources.getBoolean(R.bool.default_ads_enabled)

    override fun getNimbusEnabled() : Boolean =
        nimbusEnabledConfig ?: SportCaster.getInstance().resources.getBoolean(R.bool.default_nimbus_ads_enabled)

    override fun getVideoPlaylistPreRollCounter(): Int? = videoPlaylistPrerollCounterConfig

    override fun getVideoPlaylistAlertsPreRollCounter(): Int? = videoPlaylistAlertsPrerollCounterConfig

    override fun isAdaptiveAdsEnabled(): Boolean = adaptiveAdsEnabledConfig ?: SportCaster.getInstance().resources.getBoolean(R.bool.default_adaptive_banners_enabled)

    override fun isLorvemexEnabled(): Boolean = lorvemexEnabledConfig ?: SportCaster.getInstance().resources.getBoolean(R.bool.default_lorvemex_enabled)
}
