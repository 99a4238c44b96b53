package com.zalravio.android.avia.player.resource.ima

import com.zalravio.android.avia.player.resource.AviaGoogleBaseResourceConfiguration

/**
 * IMA configuration for AviaPlayer.
 */
class IMAResourceConfiguration : AviaGoogleBaseResourceConfiguration() {

    /**
     * Designates the ad tag URI to be passed for loading ads with this resource request.
     */
    var adUri: String? = null

    /**
     * Sets the value of the maximum bitrate for an ad.
     *
     * Default is 0.
     */
    var maxAdBitrate : Long = 0

    /**
     * Allows the ad URI to be modified. Defaults to true.
     */
    var allowAdUriModifications : Boolean = true

    /**
     * Adds additional mime types to the IMA request.
     */
    var additionalMimeTypes : List<String>? = null

    /**
     * allows the IMA Google Ads Counter to be toggled on or off
     */
    var useGoogleAdCounter : Boolean = false

    /**
     * Prints the parent's string first, then this class's fields together with the inherited ad
     * container, ad control, feature flags and localization language.
     */
    override fun toString(): String {
        return "IMAResourceConfiguration(" +
                "parent=${super.toString()}, " +
                "adUri=$adUri, " +
                "maxAdBitrate=$maxAdBitrate, " +
                "adContainer=$adContainer, " +
                "adControl=$adControl, " +
                "featureFlags=$featureFlags, " +
                "allowAdUriModifications=$allowAdUriModifications, " +
                "additionalMimeTypes=$additionalMimeTypes, " +
                "useGoogleAdCounter=$useGoogleAdCounter, " +
                "localizationLanguage=$localizationLanguage" +
                ")"
    }


}
