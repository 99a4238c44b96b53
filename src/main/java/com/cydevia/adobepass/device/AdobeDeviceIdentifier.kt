/*
 * Turns the stored installation ID into a header value: getHeaderValue reads it through
 * getStableDeviceId and returns it Base64-encoded after the fingerprint prefix.
 */
package com.cydevia.adobepass.device

import android.util.Base64

import com.cydevia.utils.Preferences

object AdobeDeviceIdentifier {
    private const val HEADER_TYPE = "fingerprint"

    fun getStableDeviceId(): String =
        Preferences.getSimplePref("INSTALLATION_ID", "").orEmpty()

    fun getHeaderValue(): String {
        val stableDeviceId = getStableDeviceId()
        // A missing preference comes back as an empty string, so this throws
        // IllegalArgumentException.
        require(stableDeviceId.isNotBlank()) {
            "Installation ID must be set before Adobe Pass API calls"
        }
        val encodedId = Base64.encodeToString(stableDeviceId.toByteArray(), Base64.NO_WRAP)
        return "$HEADER_TYPE $encodedId"
    }
}
