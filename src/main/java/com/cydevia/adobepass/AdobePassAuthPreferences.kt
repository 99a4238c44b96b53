/*
 * Keeps Adobe Pass sign-in state in simple persisted preferences: a signed-in flag, the chosen
 * provider's id and display name, and a flag that forces interactive authentication. When nothing
 * is stored, reads return signed out, no provider id, an empty name and no interactive
 * requirement. clearLocalAuthState resets the flag and provider fields, empties AdobeProfileStore
 * and sets the interactive flag. Only clearRequireInteractiveAuthentication turns that flag off
 * again.
 */
package com.cydevia.adobepass

import com.cydevia.adobepass.cache.AdobeProfileStore
import com.cydevia.data.persistence.alerts.repository.AlertsManager
import com.cydevia.utils.Preferences

object AdobePassAuthPreferences {

    private const val PREF_REQUIRE_INTERACTIVE_AUTH = "ADOBE_PASS_V2_REQUIRE_INTERACTIVE_AUTH"
    private const val PREF_ADOBE_PASS_SIGNED_IN = "adobePassSignedIn"
    private const val PREF_TV_ADOBE_PROVIDER_ID = "adobe-provider-mvpdid"
    private const val PREF_TV_ADOBE_PROVIDER_NAME = "adobe-provider-name"

    fun isSignedIn(): Boolean {
        return Preferences.getSimplePref(PREF_ADOBE_PASS_SIGNED_IN, false)
    }

    fun getCachedMvpdId(): String? {
        // The cast types the null default as String?, so an absent key yields null rather than an
        // empty string.
        return Preferences.getSimplePref(PREF_TV_ADOBE_PROVIDER_ID, null as? String)
    }

    fun getCachedProviderName(): String {
        return Preferences.getSimplePref(PREF_TV_ADOBE_PROVIDER_NAME, "")
    }

    fun setSignedIn(signedIn: Boolean) {
        Preferences.setSimplePref(PREF_ADOBE_PASS_SIGNED_IN, signedIn)
        // Only a sign-in is reported to AlertsManager; passing false updates just the stored flag.
        if (signedIn) {
            AlertsManager.setTvProviderSignInStatus(true)
        }
    }

    fun setSelectedProvider(mvpdId: String?, displayName: String?) {
        Preferences.setSimplePref(PREF_TV_ADOBE_PROVIDER_ID, mvpdId)
        Preferences.setSimplePref(PREF_TV_ADOBE_PROVIDER_NAME, displayName)
    }

    fun clearLocalAuthState() {
        Preferences.setSimplePref(PREF_ADOBE_PASS_SIGNED_IN, false)
        Preferences.setSimplePref(PREF_TV_ADOBE_PROVIDER_NAME, null as String?)
        Preferences.setSimplePref(PREF_TV_ADOBE_PROVIDER_ID, null as String?)
        AdobeProfileStore.clear()
        // After local state is wiped, the next authentication is marked as needing user
        // interaction.
        setRequireInteractiveAuthentication(true)
    }

    fun requiresInteractiveAuthentication(): Boolean {
        return Preferences.getSimplePref(PREF_REQUIRE_INTERACTIVE_AUTH, false)
    }

    fun clearRequireInteractiveAuthentication() {
        Preferences.setSimplePref(PREF_REQUIRE_INTERACTIVE_AUTH, false)
    }

    fun markInteractiveAuthenticationRequired() {
        setRequireInteractiveAuthentication(true)
    }

    private fun setRequireInteractiveAuthentication(required: Boolean) {
        Preferences.setSimplePref(PREF_REQUIRE_INTERACTIVE_AUTH, required)
    }
}
