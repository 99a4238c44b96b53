package com.zalravio.android.avia.player.resource.dai

import com.zalravio.android.avia.common.logging.AviaLog
import com.zalravio.android.avia.player.resource.AviaGoogleBaseResourceConfiguration
import com.zalravio.android.avia.player.resource.clid3.CLID3ResourceConfiguration

/**
 * Implementation of the DAI configurations in DAI Ad Support
 */
class DAIResourceConfiguration : AviaGoogleBaseResourceConfiguration() {
    enum class RequestAssetType {
        HLS,
        DASH
    }

    // Request asset type that will be used to load the stream.
    var requestAssetType: RequestAssetType? = null

    var daiId: String? = null
    var streamActivityMonitorId: String? = null
    var daiApiKey: String? = null
    var daiCmsId: String? = null
    var authToken: String? = null

    // Whether pod serving is used.
    var isPodServing: Boolean = false

    /**
     * Default: {@link HashMap}
     * Map of ad parameters
     */
    var adParameters: Map<String, String> = hashMapOf()

    /**
     * Default: -1
     * Values below 500 are replaced by 500.
     */
    var adSnapForwardDuration: Long = -1
        set(value) {
            // The initializer does not run this setter, so -1 stays only while the property is
            // never assigned. After any assignment the value is at least 500. For example, 200
            // becomes 500 and logs a warning, while 800 is kept.
            field = if (value < 500L) {
                AviaLog.Loggers.w("Invalid ad snap forward duration: $value")

                // Default to minimum accepted value.
                500L
            } else {
                value
            }
        }

    /**
     * Default: -1
     * Values below 500 are replaced by 500.
     */
    var adSnapBackDuration: Long = -1
        set(value) {
            // Same clamp as adSnapForwardDuration. For example, 0 or -1 becomes 500 and logs a
            // warning, while 1500 is kept.
            field = if (value < 500L) {
                AviaLog.Loggers.w("Invalid ad snap back duration: $value")

                // Default to minimum accepted value.
                500L
            } else {
                value
            }
        }

    // DAI Specific Configuration
    var isEnableNonce: Boolean = false
    var networkCode: String? = null

    /**
     * Format string which is used when loading the assetURL
     */
    var assetUrlStringFormat: String? = null

    /**
     * Default: false
     * If retry should happen based on an error status.
     */
    var retryOnStreamError: Boolean = false

    var isGoogleAdCounter: Boolean = false

    // fsMulti registration settings
    var fsMultiRegistrationURLString: String? = null
    var fsMultiEventId: String? = null
    var fsMultiDeviceIp: String? = null

    // Used with CLID
    // See {@link CLID3ResourceConfiguration}
    var clid3: CLID3ResourceConfiguration? = null

    override fun toString(): String {
        // clid3 is reduced to a presence flag here rather than printing its full configuration.
        // Its own toString covers the details.
        return "DAIResourceConfiguration(" +
                "parent=" + super.toString() +
                ", daiId=" + daiId +
                ", daiApiKey=" + daiApiKey +
                ", daiCmsId=" + daiCmsId +
                ", adParameters=" + adParameters +
                ", adContainer=" + adContainer +
                ", isEnableNonce=" + isEnableNonce +
                ", requestAssetType=" + requestAssetType +
                ", streamActivityMonitorId=" + streamActivityMonitorId +
                ", authToken=" + authToken +
                ", adControl=" + adControl +
                ", featureFlags=" + featureFlags +
                ", adSnapBackDuration=" + adSnapBackDuration +
                ", adSnapForwardDuration=" + adSnapForwardDuration +
                ", usePodServing=" + isPodServing +
                ", networkCode=" + networkCode +
                ", assetUrlStringFormat=" + assetUrlStringFormat +
                ", retryOnStreamError=" + retryOnStreamError +
                ", localizationLanguage=" + localizationLanguage +
                ", isCLID3=" + (clid3 != null) +
                ", fsMultiRegistrationURLString=" + fsMultiRegistrationURLString +
                ", fsMultiEventId=" + fsMultiEventId +
                ", fsMultiDeviceIp=" + fsMultiDeviceIp +
                ")"
    }
}
