package com.cydevia.adobepass.model

import com.cydevia.adobepass.AdobePassConfig

/**
 * Logout instructions.
 *
 * When actionType is "interactive" and a url is present, a WebView should open
 * the provided URL.
 *
 * When actionName is "partner_logout", a partner logout is required.
 */
data class AdobePassLogoutResponse(
    val actionName: String?,
    val actionType: String?,
    val reasonType: String?,
    val url: String?,
    val mvpd: String?,
    val serviceProvider: String?
) {
    companion object {
        const val ACTION_TYPE_INTERACTIVE = "interactive"
        const val ACTION_PARTNER_LOGOUT = "partner_logout"
    }

    /**
     * Needs both an interactive actionType, matched ignoring case, and a non-blank url.
     */
    fun requiresWebViewLogout(): Boolean =
        actionType.equals(ACTION_TYPE_INTERACTIVE, ignoreCase = true) && !url.isNullOrBlank()

    /**
     * A null actionName compares unequal, so it never requires partner logout.
     */
    fun requiresPartnerLogout(): Boolean =
        actionName.equals(ACTION_PARTNER_LOGOUT, ignoreCase = true)

    /**
     * Null only when url is null; a blank url is still passed on.
     */
    fun buildLogoutUrl(): String? {
        return url?.let { AdobePassConfig.buildApiUrl(it) }
    }
}
