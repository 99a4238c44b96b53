/*
 * Holds mutable ad settings layered on top of the URI configuration: a template, a timeout, flags
 * and two lookup tables. Both tables start empty until setDefaults fills one of them. The default
 * ad-parameter values reuse a key of the default ID3 table, so callers wanting both defaults call
 * setDefaults once for each DefaultType.
 */
package com.zalravio.android.avia.player.resource.clid3

import com.zalravio.android.avia.player.resource.uri.UriResourceConfiguration

/**
 * Implementation of the CLID3 ad configurations in Google DAI
 */
class CLID3ResourceConfiguration : UriResourceConfiguration() {
    /**
     * Selects which of the two maps setDefaults rebuilds.
     */
    enum class DefaultType { AdParameters, ID3Mappings }

    var timedEventOwner: String? = null
    var adTemplate: String? = null
    var adTimeout: Int = DEFAULT_AD_TIMEOUT
    var isAllowAdUriModifications: Boolean = true
    var adParameters: Map<String, String> = hashMapOf()
    var id3Mappings: Map<String, Map<String, String>> = hashMapOf()
    var hideCaptionsDuringSqueezebacks: Boolean = false

    /**
     * Default: false
     */
    var observable: Boolean = false

    /**
     * Assigns a fresh read-only map to the chosen property, so any earlier entries in it are
     * discarded rather than merged; the other map is left untouched.
     */
    fun setDefaults(type: DefaultType) {
        when (type) {
            DefaultType.AdParameters ->             // Provide defaults for ad parameters
                adParameters = mapOf(
                    "[DUR]" to "dur",
                    "[RANDOM]" to "ts",
                    "[AIID]" to "aid",
                    "[ABID]" to "bid",
                    "[CAID]" to "caid",
                    "[SLAU]" to "slau",
                )

            // The outer key "slau" matches the value paired with "[SLAU]" in the default ad
            // parameters.
            DefaultType.ID3Mappings ->             // Provide defaults for ID3 mappings
                id3Mappings = mapOf(
                    // DB is Double box
                    "slau" to mapOf(
                        "SL" to "hyldalbar",
                        "DB" to "hyldadoublebox"
                    )
                )
        }
    }

    override fun toString(): String {
        return "CLID3ResourceConfiguration(" +
                "parent=" + super.toString() +
                ", timedEventOwner=" + timedEventOwner +
                ", adTemplate=" + adTemplate +
                ", adTimeout=" + adTimeout +
                ", isAllowAdUriModifications=" + isAllowAdUriModifications +
                ", adParameterMap=" + adParameters +
                ", mappings=" + id3Mappings +
                ", hideCaptionsDuringSqueezebacks=" + hideCaptionsDuringSqueezebacks +
                ")"
    }


    companion object {
        const val DEFAULT_AD_TIMEOUT = 30000
    }
}
