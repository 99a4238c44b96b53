/*
 * Gson parses this session reply, whose action name tells the caller which step comes next; helper
 * properties compare it ignoring case.
 */
package com.cydevia.adobepass.model

data class AdobeAuthSessionResponse(
    val actionName: String?, // "authorize" | "authenticate" | "resume"
    val actionType: String?,
    val reasonType: String?,
    val url: String?,
    val code: String?,
    val sessionId: String?,
    val mvpd: String?,
    val serviceProvider: String?,
    val notBefore: String?,
    val notAfter: String?,
    val missingParameters: List<String>?
) {
    /** notAfter as a number; null when absent or not numeric. */
    fun sessionExpiresAtMs(): Long? = notAfter?.toLongOrNull()
    /**
     * A null actionName gives false, and "AUTHENTICATE" gives true, since case is ignored.
     */
    val isAuthenticateAction: Boolean get() = actionName.equals(ACTION_AUTHENTICATE, ignoreCase = true)
    val isAuthorizeAction: Boolean get() = actionName.equals(ACTION_AUTHORIZE, ignoreCase = true)

    companion object {
        const val ACTION_AUTHENTICATE = "authenticate"
        const val ACTION_AUTHORIZE = "authorize"
        // No helper property checks for this value, so callers compare actionName against it
        // directly.
        const val ACTION_RESUME = "resume"
    }
}
