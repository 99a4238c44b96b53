/*
 * Probes the default display once to build an immutable snapshot of its HDR formats, UHD
 * resolution and refresh rate. Only when the display reports Dolby Vision does it scan decoders
 * for the Dolby Vision profiles they list. createDisplayCapabilities picks the display through the
 * service suited to the API level, then reads its mode and HDR types. It calls
 * getSupportedDolbyVisionProfiles, which maps each codec profile constant through
 * getDolbyVisionProfileName. Any exception is logged, and the values read before it are kept while
 * the rest stay at their defaults.
 */
package com.zalravio.android.avia.player.dao.capabilities

import android.content.Context
import android.hardware.display.DisplayManager
import android.media.MediaCodecInfo
import android.os.Build
import android.view.Display
import android.view.WindowManager
import com.zalravio.android.avia.common.VideoResolution
import com.zalravio.android.avia.common.logging.AviaLog
import com.zalravio.android.avia.player.player.util.AviaUtil

/**
 * Every field defaults to false, zero or null, so a default instance means nothing was detected;
 * dolbyVisionProfiles is a comma-separated list such as "8.1,8.4".
 */
data class AviaDisplayCapabilities(
    val dolbyVision: Boolean = false,
    val hdr10: Boolean = false,
    val hdr10Plus: Boolean = false,
    val hlg: Boolean = false,
    val uhd: Boolean = false,
    val refreshRate: Float = 0f,
    val dolbyVisionProfiles: String? = null,
) {
    companion object {
        /**
         * A null codecInfos makes the profile scan fall back to the codecs from
         * AviaUtil.getMediaCodecs(), and the set is only consulted when Dolby Vision is reported.
         */
        fun createDisplayCapabilities(
            context: Context,
            codecInfos: Set<MediaCodecInfo>?,
        ): AviaDisplayCapabilities {
            var uhd = false
            var dolbyVision = false
            var hdr10 = false
            var hdr10Plus = false
            var hlg = false
            var refreshRate = 0f
            var dolbyVisionProfiles: String? = null
            try {
                // Below API 30 the deprecated WindowManager.defaultDisplay is used; from 30 on,
                // DisplayManager is asked for the default display, falling back to the first
                // listed display if that lookup returns null.
                val display = if (Build.VERSION.SDK_INT < 30) {
                    @Suppress("DEPRECATION")
                    (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
                } else {
                    val dm = context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
                    dm.getDisplay(Display.DEFAULT_DISPLAY) ?: dm.displays[0]
                }
                val mode = display.mode
                display.mode?.let {
                    // Both physical dimensions must reach VideoResolution.UHD, so a mode that is
                    // wide enough but too short stays non-UHD, and a null mode leaves uhd false.
                    uhd = it.physicalWidth >= VideoResolution.UHD.width && it.physicalHeight >= VideoResolution.UHD.height
                }
                // Before API 34 the HDR types come from the display's HdrCapabilities; from 34
                // they come from the current mode, so a null mode there sets no HDR flags.
                val hdrTypes = if (Build.VERSION.SDK_INT < 34) {
                    @Suppress("DEPRECATION")
                    display.hdrCapabilities?.supportedHdrTypes
                } else {
                    mode?.supportedHdrTypes
                }
                // Unrecognized HDR type values fall through the when with no effect, and a
                // repeated value just sets the same flag again.
                hdrTypes?.forEach { hdrType ->
                    when (hdrType) {
                        Display.HdrCapabilities.HDR_TYPE_DOLBY_VISION -> dolbyVision = true
                        Display.HdrCapabilities.HDR_TYPE_HDR10 -> hdr10 = true
                        Display.HdrCapabilities.HDR_TYPE_HDR10_PLUS -> hdr10Plus = true
                        Display.HdrCapabilities.HDR_TYPE_HLG -> hlg = true
                    }
                }
                refreshRate = display.refreshRate
                if (dolbyVision) {
                    // Profiles are scanned only for Dolby Vision displays, so otherwise the field
                    // stays null, which differs from the empty string returned when no decoder
                    // lists a known profile.
                    dolbyVisionProfiles = getSupportedDolbyVisionProfiles(codecInfos)
                }
            } catch (e: Exception) {
                AviaLog.Loggers.w("Failed to get display capabilities: ${e.message}", e)
            }
            return AviaDisplayCapabilities(dolbyVision, hdr10, hdr10Plus, hlg, uhd, refreshRate, dolbyVisionProfiles)
        }

        /**
         * Only decoders that list the video/dolby-vision type are scanned. Each known profile name
         * is collected once in first-seen order and joined with commas. For example, profiles 128,
         * 256, 128 give "8.1,8.4", and with no match the result is empty.
         */
        fun getSupportedDolbyVisionProfiles(codecInfos: Set<MediaCodecInfo>?): String {
            val profiles = mutableListOf<String>()
            var profileString = ""
            (codecInfos ?: AviaUtil.getMediaCodecs().toSet()).forEach { codec ->
                if (!codec.isEncoder) {
                    codec.supportedTypes.forEach { type ->
                        if ("video/dolby-vision" == type) {
                            try {
                                // If getCapabilitiesForType throws IllegalArgumentException, that
                                // codec is logged and skipped while the scan continues with the
                                // rest.
                                codec.getCapabilitiesForType(type)?.profileLevels?.forEach { profileLevel ->
                                    // -1 marks an unknown profile
                                    if (profileLevel.profile != -1) {
                                        val dvProfile = getDolbyVisionProfileName(profileLevel.profile)
                                        // Checking the list keeps a profile reported by several
                                        // codecs, or twice by one codec, from being appended
                                        // again.
                                        if (dvProfile != null && dvProfile !in profiles) {
                                            profiles.add(dvProfile)
                                            if (profileString.isEmpty()) {
                                                profileString += dvProfile
                                            } else {
                                                profileString += ",$dvProfile"
                                            }
                                        }
                                    }
                                }
                            } catch (e: IllegalArgumentException) {
                                AviaLog.Loggers.w("Codec ${codec.name} does not support $type: ${e.message}")
                            }
                        }
                    }
                }
            }
            return profileString
        }

        /**
         * Values other than the six listed map to null, and the caller drops them.
         */
        @Suppress("MagicNumber")
        private fun getDolbyVisionProfileName(profile: Int): String? {
            return when (profile) {
                512 -> "7"
                2 -> "5"
                1 -> "4"
                128 -> "8.1"
                256 -> "8.4"
                32 -> "8.6"
                else -> null
            }
        }
    }
}
