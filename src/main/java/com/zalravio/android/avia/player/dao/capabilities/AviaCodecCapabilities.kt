/*
 * Holds one support flag per video and audio codec, and its companion reads a device-wide setting
 * to tell whether Dolby Atmos is enabled on Amazon devices.
 */
package com.zalravio.android.avia.player.dao.capabilities

import android.content.Context
import android.provider.Settings
import com.zalravio.android.avia.common.logging.AviaLog
import com.zalravio.android.avia.player.player.util.AviaUtil
import org.json.JSONObject

data class AviaCodecCapabilities(
    val avc: Boolean,
    val hevc: Boolean,
    val vp8: Boolean,
    val vp9: Boolean,
    val aac: Boolean,
    val dolbyDigital: Boolean,
    val dolbyDigitalPlus: Boolean,
    val dolbyAtmos: Boolean,
) {

    companion object {

        fun checkAmazonAtmos(context: Context): Boolean {
            // Non-Amazon devices skip the settings lookup and report no Atmos.
            if (!AviaUtil.isAmazon()) return false
            return try {
                val devicePlatformCapsValue = Settings.Global.getString(
                    context.contentResolver,
                    "audio_platform_capabilities"
                )
                // Expects a JSON setting shaped like audiocaps.atmos.enabled; a missing key or
                // malformed text throws and falls to the catch, returning false.
                val json = JSONObject(devicePlatformCapsValue)
                val jsonAudioCaps = json.getJSONObject("audiocaps")
                val jsonAtmos = jsonAudioCaps.getJSONObject("atmos")
                jsonAtmos.getBoolean("enabled")
            } catch (e: Exception) {
                AviaLog.Loggers.w("Failed to check Amazon Atmos: ${e.message}", e)
                false
            }
        }

    }
}
