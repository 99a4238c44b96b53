package com.cydevia.adobepass.model

/**
 * Adobe access token together with the time at which it expires.
 */
data class StoredAdobeAccessToken(
    val accessToken: String,
    val expiresAtMs: Long
) {
    /**
     * Blank fails; expiring within bufferMs of nowMs, even exactly, is invalid.
     */
    fun isValid(nowMs: Long, bufferMs: Long): Boolean =
        accessToken.isNotBlank() && nowMs + bufferMs < expiresAtMs
}
