package com.zalravio.android.avia.player.dao.capabilities

/**
 * Represents the capabilities of the DRM system on the device.
 *
 * This data class encapsulates information about the device's DRM security level,
 * HDCP support, and supported encryption schemes for Widevine DRM.
 *
 * @property hdcpLevel The HDCP level reported by the device.
 * @property widevineSecurityLevel The Widevine security level reported by the device.
 * @property supportsCbcs Indicates whether the device supports the CBCS encryption scheme.
 * @property supportsCenc Indicates whether the device supports the CENC encryption scheme.
 */
data class AviaDrmCapabilities(
    val hdcpLevel: String?,
    val widevineSecurityLevel: String?,
    val supportsCbcs: Boolean,
    val supportsCenc: Boolean,
) {
    /**
     * This empty companion lets the extension functions be called as
     * AviaDrmCapabilities.createDrmCapabilities() and
     * AviaDrmCapabilities.isCryptoSchemeSupported(uuid).
     */
    companion object
}
