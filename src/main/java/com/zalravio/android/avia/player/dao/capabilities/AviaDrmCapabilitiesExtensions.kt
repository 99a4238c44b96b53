/*
 * Queries the platform Widevine DRM once to snapshot its HDCP and security levels, and offers a
 * guarded check for whether a crypto scheme UUID is supported. Both helpers extend
 * AviaDrmCapabilities.Companion and turn any exception into a logged warning with default results.
 */
package com.zalravio.android.avia.player.dao.capabilities

import androidx.media3.exoplayer.drm.FrameworkMediaDrm
import com.zalravio.android.avia.common.logging.AviaLog
import com.zalravio.android.avia.player.common.C
import java.util.UUID

/**
 * If creating the Widevine instance throws, every field stays null or false.
 */
fun AviaDrmCapabilities.Companion.createDrmCapabilities(): AviaDrmCapabilities {
    var hdcpLevel: String? = null
    var securityLevel: String? = null
    var cbcsSupport = false
    var cencSupport = false

    try {
        val mediaDrm = FrameworkMediaDrm.newInstance(C.WIDEVINE_UUID)
        try {
            hdcpLevel = mediaDrm.getPropertyString("hdcpLevel")
            securityLevel = mediaDrm.getPropertyString("securityLevel")
            cencSupport = true
        } finally {
            // The finally releases the DRM instance even when a property read throws, before the
            // outer catch logs the error.
            mediaDrm.release()
        }
        cbcsSupport = true
    } catch (e: Exception) {
        AviaLog.Loggers.w("Failed to get DRM capabilities: ${e.message}", e)
    }

    return AviaDrmCapabilities(
        hdcpLevel = hdcpLevel,
        widevineSecurityLevel = securityLevel,
        supportsCbcs = cbcsSupport,
        supportsCenc = cencSupport,
    )
}

/**
 * Returns false instead of propagating an exception when the framework check fails.
 */
fun AviaDrmCapabilities.Companion.isCryptoSchemeSupported(uuid: UUID): Boolean {
    return try {
        FrameworkMediaDrm.isCryptoSchemeSupported(uuid)
    } catch (e: Exception) {
        AviaLog.Loggers.w("Failed to check DRM support: ${e.message}", e)
        false
    }
}
