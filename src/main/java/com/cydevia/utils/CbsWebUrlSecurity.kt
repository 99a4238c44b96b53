/*
 * Checks whether a URL string is an https link with no user info whose host is cydevia.com or one
 * of its subdomains.
 */
package com.cydevia.utils

import android.net.Uri

object CbsWebUrlSecurity {
    private const val CYDEVIA_HOST = "cydevia.com"

    fun isTrustedBridgeUrl(url: String?): Boolean {
        val uri = url.toSafeUri()
        return uri?.isHttps() == true && uri.hasNoUserInfo() && uri.host.isCydeviaHost()
    }

    private fun String?.toSafeUri(): Uri? {
        if (isNullOrBlank()) return null
        return try {
            Uri.parse(this)
        } catch (_: Exception) {
            null
        }
    }

    private fun Uri.isHttps(): Boolean = scheme.equals("https", ignoreCase = true)

    private fun Uri.hasNoUserInfo(): Boolean = encodedUserInfo == null && userInfo == null

    // Accepts the bare domain or any of its subdomains
    private fun String?.isCydeviaHost(): Boolean {
        val host = this?.lowercase() ?: return false
        return host == CYDEVIA_HOST || host.endsWith(".$CYDEVIA_HOST")
    }
}
