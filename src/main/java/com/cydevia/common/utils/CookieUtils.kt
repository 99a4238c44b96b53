package com.cydevia.common.utils

import android.webkit.CookieManager

import com.cydevia.common.privacy.PrivacyManager
import com.cydevia.data.Configuration
import com.cydevia.data.video.model.UserDMA
import com.cydevia.debug.Diagnostics
import com.cydevia.sportcaster.SportCaster

class CookieUtils {

    companion object {
        /**
         * The leading dot makes the cookie apply to subdomains as well.
         */
        private const val DOMAIN = ".webportal.example"
        private const val LOCATION_COOKIE_NAME = "fly_geo"
        private const val PRIVACY_COOKIE_NAME = "app_usprivacy"

        /**
         * Updates the privacy cookie
         */
        fun updatePrivacyCookie() {
            // Without a system WebView, CookieManager is never touched and the call is a no-op.
            if (Configuration.getDeviceSystemWebViewVersion(SportCaster.getInstance()) == null) {
                return
            }
            try {
                // If setting the new value throws after the empty-value write, the cookie stays
                // cleared.
                val privacyString = PrivacyManager.usp
                val cookieString = "$PRIVACY_COOKIE_NAME=$privacyString; Path=/;"
                val cookieManager = CookieManager.getInstance()
                // Delete existing cookie
                cookieManager.setCookie(DOMAIN, "$PRIVACY_COOKIE_NAME=;")
                // Set new cookie
                cookieManager.setCookie(DOMAIN, cookieString)
            } catch (e: Exception) {
                // Failures are logged and never rethrown to the caller.
                Diagnostics.e(CookieUtils::class.java.name, "Error updating privacy cookie: ${e.message}")
            }
        }

        /**
         * Clears all cookies from the WebView's CookieManager
         *
         * @param onCookiesCleared Optional callback invoked when all cookies are cleared
         */
        fun clearAllCookies(onCookiesCleared: (() -> Unit)? = null) {
            if (Configuration.getDeviceSystemWebViewVersion(SportCaster.getInstance()) == null) {
                return
            }
            try {
                // The callback runs only after removal completes. It never runs on an early return
                // or a caught exception.
                val cookieManager = CookieManager.getInstance()

                // Use removeAllCookies with callback to know when it's done
                cookieManager.removeAllCookies { onCookiesCleared?.invoke() }
            } catch (e: Exception) {
                Diagnostics.e(CookieUtils::class.java.name, "Error clearing all cookies: ${e.message}")
            }
        }

        /**
         * Sets the location/geo cookie
         *
         * @param locationCookie The formatted location cookie string
         */
        fun setLocationCookie(locationCookie: String) {
            if (Configuration.getDeviceSystemWebViewVersion(SportCaster.getInstance()) == null) {
                return
            }
            try {
                // Cookie name is "fly_geo"
                val cookieString = "$LOCATION_COOKIE_NAME=$locationCookie; Path=/;"
                // Unlike the privacy cookie, no empty-value write precedes this set.
                val cookieManager = CookieManager.getInstance()

                // Set new cookie
                cookieManager.setCookie(DOMAIN, cookieString)
            } catch (e: Exception) {
                Diagnostics.e(CookieUtils::class.java.name, "Error setting location cookie: ${e.message}")
            }
        }

        /**
         * Builds the location cookie JSON string from UserDMA object
         *
         * Example: {"countryCode":"567","region":"KY","dma":"577"}
         */
        fun buildLocationCookie(userDMA: UserDMA?): String {
            // Missing userDMA or missing fields become empty strings, e.g.
            // {"countryCode":"","region":"","dma":""}.
            return "{\"countryCode\":\"${userDMA?.countryCode ?: ""}\",\"region\":\"${userDMA?.regionCode ?: ""}\",\"dma\":\"${userDMA?.dmaId ?: ""}\"}"
        }
    }
}
