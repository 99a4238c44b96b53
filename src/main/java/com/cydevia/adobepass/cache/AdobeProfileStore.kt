/*
 * Stores one cached profile as a JSON string under a single key in a named persistence area, using
 * the shared Gson instance in both directions. save overwrites any earlier value, get parses it
 * back, and clear removes the key. saveFromApiProfile flattens an API profile into the cached
 * shape before saving.
 */
package com.cydevia.adobepass.cache

import com.cydevia.adobepass.model.AdobePassProfile
import com.cydevia.adobepass.model.CachedAdobeProfile
import com.cydevia.data.persistence.common.PersistenceHelper
import com.cydevia.debug.Diagnostics
import com.cydevia.gson.GsonProvider
import com.google.gson.JsonSyntaxException

/**
 * Persists the cached Adobe Pass profile (MVPD id, display name, logo and attributes).
 */
object AdobeProfileStore {

    private val TAG = "AdobeProfileStore"
    private const val PREF_CACHED_PROFILE = "ADOBE_PASS_V2_CACHED_PROFILE"

    private val persistenceHelper = PersistenceHelper("adobe_pass_v2_profile")

    fun save(profile: CachedAdobeProfile) {
        val json = GsonProvider.getGson().toJson(profile)
        persistenceHelper.writeString(PREF_CACHED_PROFILE, json)
    }

    fun get(): CachedAdobeProfile? {
        val json = persistenceHelper.readString(PREF_CACHED_PROFILE, null) ?: return null
        return try {
            GsonProvider.getGson().fromJson(json, CachedAdobeProfile::class.java)
        } catch (e: JsonSyntaxException) {
            Diagnostics.w(TAG, e)
            null
        }
    }

    fun clear() {
        persistenceHelper.removeKey(PREF_CACHED_PROFILE)
    }

    fun saveFromApiProfile(
        mvpdId: String,
        profile: AdobePassProfile,
        displayName: String? = null,
        logoUrl: String? = null,
    ) {
        // Attributes whose inner value is null are dropped, and a null attribute map becomes
        // empty. For example, {a: "x", b: null} is saved as {a: "x"}.
        val attributes = profile.attributes?.mapNotNull { (key, value) ->
            val strVal = value.value
            if (strVal != null) key to strVal else null
        }?.toMap() ?: emptyMap()
        save(
            CachedAdobeProfile(
                mvpdId = mvpdId,
                displayName = displayName,
                logoUrl = logoUrl,
                attributes = attributes,
            ),
        )
    }
}
