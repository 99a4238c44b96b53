/*
 * Builds the flat key-value map of tracking parameters for one playback, combining device and app
 * details, flags from the play config and values supplied by the caller. Only a
 * PlayVideoConfigWrapper is supported; any other config, or null, gives an empty map.
 */
package com.cydevia.common.video

import android.os.Build

import com.cydevia.common.video.model.PlayVideoConfigWrapper
import com.cydevia.data.Configuration
import com.cydevia.debug.Diagnostics
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.Preferences
import com.cydevia.uvpvideowrapper.IPlayVideoConfig
import com.cydevia.uvpvideowrapper.Logger
import com.cysario.sclib.R

import java.util.concurrent.TimeUnit

object TrackingUtils {
    fun loadTrackers(
        playVideoConfig: IPlayVideoConfig?,
        contextParamsForTracking: Map<String, String?>
    ): Map<String, String?> {
        val playVideoConfigWrapper = playVideoConfig as? PlayVideoConfigWrapper ?: return emptyMap()
        val trackingParams = hashMapOf<String, String?>()

        // These populate the payload
        trackingParams["dev"] = "false"
        trackingParams["osVersion"] = Build.VERSION.RELEASE
        // True only for a live stream that is not HQ.
        trackingParams["isDTVR"] =
            if (playVideoConfigWrapper.isLive && !playVideoConfigWrapper.isHq) "true" else "false"

        // appId is the localized app name followed by two fixed literal suffixes.
        var appName = SportCaster.getInstance().getString(R.string.app_name)
        appName += " 10.80"
        appName += " (100002485)"

        trackingParams["appId"] = appName
        trackingParams["appName"] = playVideoConfigWrapper.appName
        trackingParams["userAgent"] = Configuration.getUserAgent()
        // Muted and autoplay both follow the silent-autoplay flag.
        trackingParams["mediaMuted"] = if (playVideoConfigWrapper.isSilentAutoPlay) "true" else "false"
        trackingParams["mediaAutoPlay"] = if (playVideoConfigWrapper.isSilentAutoPlay) "true" else "false"
        trackingParams["mediaPartnerId"] = if (Configuration.isTabletDevice()) "cydevia_android_tablet" else "cydevia_android_phone"
        trackingParams["MID"] = Preferences.getAdobeMarketingCloudId()
        trackingParams["brandPlatformId"] = "cydevia_app_android"
        trackingParams["c4"] = playVideoConfigWrapper.c4Value
        trackingParams["c6"] = playVideoConfigWrapper.c6Value

        // Keeps only letters and digits, so the title "Game 1: Recap" becomes "Game1Recap"; a null
        // title gives null.
        val nielsenAssetId =
            playVideoConfigWrapper.title?.trim()?.filter { it.isLetterOrDigit() }
        trackingParams["nielsenAssetId"] = nielsenAssetId

        // Set from whether daiParams is present.
        trackingParams["isDai"] = if (playVideoConfigWrapper.daiParams == null) "false" else "true"

        // Duration is in milliseconds; live streams report a fixed 24 hours.
        val duration: Long = (if (playVideoConfigWrapper.isLive) {
            // 24 hours is 86,400,000 ms, reported as duration "86400".
            TimeUnit.HOURS.toMillis(24)
        } else {
            playVideoConfigWrapper.duration
        })

        // toSeconds truncates, so 90,500 ms becomes "90".
        trackingParams["duration"] = (TimeUnit.MILLISECONDS.toSeconds(duration)).toString() // duration in seconds
        trackingParams["durationMs"] = duration.toString() // duration in milliseconds

        trackingParams["videoId"] = playVideoConfigWrapper.mpxRefId
        trackingParams["channel"] = playVideoConfigWrapper.channelName
        trackingParams["seriesTitle"] = "*null"
        trackingParams["isEpisode"] = "false"
        trackingParams["videoOrientation"] = "landscape"

        // Context values are written last, so they override any built-in key with the same name,
        // even with null.
        for (contextKey in contextParamsForTracking.keys) {
            trackingParams[contextKey] = contextParamsForTracking[contextKey]
        }

        // Logs a sorted copy only when both diagnostics and the player logger are enabled; the
        // returned map stays unsorted.
        if (Diagnostics.getInstance().isEnabled() && Logger.enabled) {
            Diagnostics.v(TrackingUtils::class.java.simpleName,
                "tracking params:\n ${trackingParams.toSortedMap()}" )
        }

        return trackingParams
    }
}
