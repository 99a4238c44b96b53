/*
 * Stores a client id and secret pair through PersistenceHelper under keys suffixed with the
 * current environment, so each environment keeps its own pair. The suffix is read on every access,
 * so switching environment hides earlier values without deleting them.
 */
package com.cydevia.adobepass.auth

import com.cydevia.adobepass.AdobePassConfig
import com.cydevia.data.persistence.common.PersistenceHelper

object AdobeCredentialsStore {
    private val persistenceHelper = PersistenceHelper("adobe_pass_v2_credentials")

    private const val PREF_CLIENT_ID = "ADOBE_PASS_V2_CLIENT_ID"
    private const val PREF_CLIENT_SECRET = "ADOBE_PASS_V2_CLIENT_SECRET"

    // Storage keys carry the current environment's suffix
    private val clientIdKey: String
        get() = "$PREF_CLIENT_ID${AdobePassConfig.getEnvironmentStorageSuffix()}"

    private val clientSecretKey: String
        get() = "$PREF_CLIENT_SECRET${AdobePassConfig.getEnvironmentStorageSuffix()}"

    val clientId: String?
        get() = persistenceHelper.readString(clientIdKey, null)

    val clientSecret: String?
        get() = persistenceHelper.readString(clientSecretKey, null)

    /**
     * True only when both values are non-null and non-blank; a saved empty secret counts as
     * missing.
     */
    fun hasCredentials(): Boolean {
        val id = clientId
        return !id.isNullOrBlank() && !clientSecret.isNullOrBlank()
    }

    fun saveCredentials(clientId: String, clientSecret: String) {
        persistenceHelper.writeString(clientIdKey, clientId)
        persistenceHelper.writeString(clientSecretKey, clientSecret)
    }

    /**
     * Removes only the current environment's keys; pairs saved under other suffixes stay.
     */
    fun clearCredentials() {
        persistenceHelper.removeKey(clientIdKey)
        persistenceHelper.removeKey(clientSecretKey)
    }
}
