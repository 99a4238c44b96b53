/*
 * Signs the user out of Adobe Pass: signOut starts a remote MVPD logout when an MVPD id is cached,
 * clears local auth state and cookies on both paths, then maps the response to a LogoutResult.
 */
package com.cydevia.adobepass.logout

import com.cydevia.adobepass.AdobePassRepository
import com.cydevia.adobepass.model.AdobePassLogoutResponse
import com.cydevia.common.utils.CookieUtils
import com.cydevia.data.video.EventsRepo
import com.cydevia.debug.Diagnostics

object AdobePassLogoutManager {
    private val tag = "AdobePassLogoutManager"

    sealed class LogoutResult {
        data object Complete : LogoutResult()
        data class NeedsWebView(
            val url: String,
            val title: String?
        ) : LogoutResult()
    }

    suspend fun signOut(): LogoutResult {
        val mvpdId = AdobePassRepository.getCachedMvpdId()
        val providerName = AdobePassRepository.getCachedProviderName()
        // With no cached MVPD id, no remote logout is made, and the null response makes the result
        // Complete.
        if (mvpdId.isNullOrBlank()) {
            signOutLocally()
            return buildLogoutResult(null, providerName)
        }

        val result = AdobePassRepository.initiateLogout(mvpdId)
        // A failed logout call becomes null here, so local state is still cleared and the result
        // falls back to Complete.
        val response = result.getOrNull()
        signOutLocally()
        return buildLogoutResult(response, providerName)
    }

    fun signOutLocally() {
        AdobePassRepository.clearLocalAuthState()
        clearCookiesForLogout()
    }

    private fun clearCookiesForLogout() {
        // Privacy and location cookies are rebuilt in the callback given to clearAllCookies, the
        // location one from the current DMA value.
        CookieUtils.clearAllCookies {
            CookieUtils.updatePrivacyCookie()
            val dma = EventsRepo.userDmaLiveData.value
            CookieUtils.setLocationCookie(CookieUtils.buildLocationCookie(dma))
        }
    }

    internal fun buildLogoutResult(response: AdobePassLogoutResponse?, providerName: String): LogoutResult {
        // NeedsWebView requires both the flag and a non-blank URL, and a blank provider name gives
        // a null title.
        if (response?.requiresWebViewLogout() == true) {
            val logoutUrl = response.buildLogoutUrl()
            if (!logoutUrl.isNullOrBlank()) {
                Diagnostics.i(tag) { "MVPD logout requires WebView for $providerName" }
                return LogoutResult.NeedsWebView(url = logoutUrl, title = providerName.takeIf { it.isNotBlank() })
            }
            Diagnostics.w(tag, "Logout response missing url")
        }
        return LogoutResult.Complete
    }
}
