/*
 * Contract for reading ad settings. The two preroll counters may be null, while every other value
 * must resolve to a non-null result.
 */
package com.cydevia.common.appconfig.builders.ads

interface IAdConfigDelegate {
    fun getVideoPlaylistPreRollCounter(): Int?

    fun getVideoPlaylistAlertsPreRollCounter(): Int?

    fun getDisplayAdRefreshRate(): Int
    fun getDisplayAdSiteIdPrefix() : String
    fun getDisplayAdsEnabled() : Boolean
    fun getNimbusEnabled() : Boolean
    fun isAdaptiveAdsEnabled(): Boolean
    fun isLorvemexEnabled(): Boolean
}
