/*
 * Gathers Adobe Pass settings: the requestor id from app resources, the software statement from
 * app config, the redirect scheme and domain, and an API base URL that a debug staging switch
 * selects. Two redirect checks detect when a login has come back to the app, one for an Intent and
 * one for a URL string. onDebugEnvironmentChanged drops the token, service and configuration
 * caches, because they were built for the previously selected environment.
 */
package com.cydevia.adobepass

import android.content.Intent
import android.net.Uri
import com.cydevia.adobepass.api.AdobePassApiProvider
import com.cydevia.adobepass.auth.AdobeTokenManager
import com.cydevia.adobepass.configuration.AdobePassConfigurationManager
import com.cydevia.api.Api
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Locale

object AdobePassConfig {

    private const val DOMAIN_NAME = "cydevia.com"
    const val ADOBEPASS_REDIRECT_URL_SCHEME = "adobepass"

    const val GRANT_TYPE_CLIENT_CREDENTIALS = "client_credentials"

    /**
     * These are getters, so Api.host is read on every access rather than captured once.
     */
    val PROD_API_BASE_URL get() = "${Api.host}/"
    val STAGING_API_BASE_URL get() = "${Api.host}/"

    private const val SESSION_REDIRECT_URL = "adobepass://cydevia.com"

    /**
     * Read on each call, so a change to the debug setting takes effect on the next URL or
     * storage-key lookup.
     */
    fun useStagingEnvironment(): Boolean = DebugSettingsRepository.useAdobeStage()

    fun getApiBaseUrl(): String = if (useStagingEnvironment()) {
        STAGING_API_BASE_URL
    } else {
        PROD_API_BASE_URL
    }

    /** Suffix for storage keys that distinguishes the staging environment from production. */
    internal fun getEnvironmentStorageSuffix(): String = if (useStagingEnvironment()) {
        "_STAGING"
    } else {
        "_PRODUCTION"
    }

    fun onDebugEnvironmentChanged() {
        AdobeTokenManager.clearInMemoryCache()
        AdobePassApiProvider.clearServices()
        AdobePassConfigurationManager.clearCache()
    }

    fun getRequestorId(): String = SportCaster.getInstance().getString(R.string.adobe_pass_requestor_id)

    fun getSoftwareStatement(): String? = AppConfigManager.adobeSoftwareStatement

    fun getDcrRedirectUri(): String = SESSION_REDIRECT_URL

    fun getDomainName(): String = DOMAIN_NAME

    fun getSessionRedirectUrl(): String = SESSION_REDIRECT_URL

    fun isAdobeLoginCompleteIntent(intent: Intent?): Boolean {
        val data = intent?.data ?: return false
        return data.scheme.equals(ADOBEPASS_REDIRECT_URL_SCHEME, ignoreCase = true) &&
            data.host.equals(DOMAIN_NAME, ignoreCase = true)
    }

    fun isAdobeLoginCompleteUrl(url: String?): Boolean {
        if (url.isNullOrBlank()) return false

        if (url.startsWith("$ADOBEPASS_REDIRECT_URL_SCHEME://", ignoreCase = true)) {
            return true
        }

        return runCatching {
            val uri = Uri.parse(url)
            if (!uri.scheme.equals("https", ignoreCase = true)) return false

            val host = uri.host?.lowercase(Locale.ROOT) ?: return false
            host == DOMAIN_NAME || host == "www.$DOMAIN_NAME"
        }.getOrDefault(false)
    }

    fun buildApiUrl(relativeOrAbsolutePath: String): String {
        if (relativeOrAbsolutePath.startsWith("http://") || relativeOrAbsolutePath.startsWith("https://")) {
            return relativeOrAbsolutePath
        }

        val base = getApiBaseUrl().trimEnd('/')
        val path = if (relativeOrAbsolutePath.startsWith("/")) relativeOrAbsolutePath else "/$relativeOrAbsolutePath"
        return "$base$path"
    }

    /**
     * Uses form encoding, so a space becomes "+", not "%20".
     */
    @Throws(UnsupportedEncodingException::class)
    fun urlEncode(value: String): String = URLEncoder.encode(value, Charsets.UTF_8.name())
}
