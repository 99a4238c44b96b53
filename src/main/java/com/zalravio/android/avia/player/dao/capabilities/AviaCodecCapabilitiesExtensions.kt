/*
 * Derives the capability flags from the given decoders and from the output encodings reported by
 * Media3's AudioCapabilities. Video and AAC flags need a matching MIME type on any codec; the
 * Dolby flags also accept output encoding support.
 */
package com.zalravio.android.avia.player.dao.capabilities

import android.content.Context
import android.media.AudioFormat
import android.media.MediaCodecInfo
import androidx.media3.exoplayer.audio.AudioCapabilities

fun AviaCodecCapabilities.Companion.createCodecCapabilities(
    context: Context,
    availableCodecs: Set<MediaCodecInfo>,
): AviaCodecCapabilities {
    val audioCapabilities: AudioCapabilities = AudioCapabilities.getCapabilities(context)
    // Several MPEG-4 style MIME types count as AVC here, so a codec listing only video/mp4v-es
    // still sets avc.
    val avc = availableCodecs.any {
        it.supportedTypes.contains("video/avc") || it.supportedTypes.contains("video/mp4")
            || it.supportedTypes.contains("video/mp42") || it.supportedTypes.contains("video/mp43")
            || it.supportedTypes.contains("video/mp4v-es")
    }
    val hevc = availableCodecs.any { it.supportedTypes.contains("video/hevc") }
    val vp8 = availableCodecs.any { it.supportedTypes.contains("video/x-vnd.on2.vp8") }
    val vp9 = availableCodecs.any { it.supportedTypes.contains("video/x-vnd.on2.vp9") }
    val aac = availableCodecs.any { it.supportedTypes.contains("audio/mp4a-latm") }
    // The encoding check ignores the codec, so for any non-empty set output AC3 support alone sets
    // this; an empty set always gives false.
    val dolbyDigital = availableCodecs.any {
        it.supportedTypes.contains("audio/ac3") || audioCapabilities.supportsEncoding(AudioFormat.ENCODING_AC3)
    }
    val dolbyDigitalPlus = availableCodecs.any {
        it.supportedTypes.contains("audio/eac3") || audioCapabilities.supportsEncoding(AudioFormat.ENCODING_E_AC3)
    }
    // Atmos: a JOC decoder, raw passthrough with Dolby support, JOC output encoding, or Amazon's platform setting
    val dolbyAtmos = availableCodecs.any { it.supportedTypes.contains("audio/eac3-joc") }
            || (availableCodecs.any { it.supportedTypes.contains("audio/raw") } && (dolbyDigital || dolbyDigitalPlus))
            || audioCapabilities.supportsEncoding(AudioFormat.ENCODING_E_AC3_JOC)
            || AviaCodecCapabilities.checkAmazonAtmos(context)


    return AviaCodecCapabilities(
        avc = avc,
        hevc = hevc,
        vp8 = vp8,
        vp9 = vp9,
        aac = aac,
        dolbyDigital = dolbyDigital,
        dolbyDigitalPlus = dolbyDigitalPlus,
        dolbyAtmos = dolbyAtmos,
    )
}
