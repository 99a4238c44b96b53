/*
 * Keeps MelmeTix sign-in data in one PersistenceHelper store: an anonymous SDK access token, a
 * profile access token, an avatar color hex and an onboarding flag, each with its own save, read
 * and remove calls. Reads pass null as the default, so a missing key yields null. The profile
 * token and avatar color getters also turn an empty stored string into null, while the onboarding
 * flag falls back to true when absent.
 */
package com.cydevia.livelikecomments.data

import com.cydevia.data.persistence.common.PersistenceHelper

class MelmeTixDataSource {
    private val sharePreferences: PersistenceHelper =
        PersistenceHelper(LIVE_LIKE_STORAGE)

    fun saveSdkAnonymousAccessToken(accessToken: String) {
        sharePreferences.writeString(SDK_ANONYMOUS_ACCESS_TOKEN_KEY, accessToken)
    }

    /**
     * The contains check comes first, and unlike the profile token an empty stored value is
     * returned as is rather than as null.
     */
    fun getSdkAnonymousAccessToken(): String? =
        if (sharePreferences.contains(SDK_ANONYMOUS_ACCESS_TOKEN_KEY)) {
            sharePreferences.readString(SDK_ANONYMOUS_ACCESS_TOKEN_KEY, null)
        } else {
            null
        }

    fun clearSdkAnonymousAccessToken() {
        sharePreferences.removeKey(SDK_ANONYMOUS_ACCESS_TOKEN_KEY)
    }

    fun saveMelmeTixAccessToken(accessToken: String) {
        sharePreferences.writeString(LIVE_LIKE_ACCESS_TOKEN_KEY, accessToken)
    }

    /**
     * An empty stored string counts as no token, so hasMelmeTixAccessToken() is false for it.
     */
    fun getMelmeTixAccessToken(): String? =
        sharePreferences.readString(LIVE_LIKE_ACCESS_TOKEN_KEY, null)
            ?.takeIf { it.isNotEmpty() }

    /**
     * True only for a stored, non-empty profile token, so removing the key or saving an empty
     * string both make it false.
     */
    fun hasMelmeTixAccessToken(): Boolean = getMelmeTixAccessToken() != null

    fun clearMelmeTixAccessToken() {
        sharePreferences.removeKey(LIVE_LIKE_ACCESS_TOKEN_KEY)
    }

    fun saveAvatarColor(hex: String) {
        sharePreferences.writeString(AVATAR_COLOR_KEY, hex)
    }

    fun getAvatarColor(): String? =
        sharePreferences.readString(AVATAR_COLOR_KEY, null)
            ?.takeIf { it.isNotEmpty() }

    fun clearAvatarColor() {
        sharePreferences.removeKey(AVATAR_COLOR_KEY)
    }

    /**
     * Whether the user has completed the read-only onboarding.
     * Defaults to true.
     */
    fun isOnboardingComplete(): Boolean =
        sharePreferences.readBoolean(ONBOARDING_COMPLETE_KEY, true)

    fun setOnboardingComplete(isComplete: Boolean) {
        sharePreferences.writeBoolean(ONBOARDING_COMPLETE_KEY, isComplete)
    }

    /**
     * Clears the onboarding-complete flag. Called on sign-out.
     */
    fun clearOnboardingComplete() {
        // Once the key is removed, isOnboardingComplete reads its default again and returns true.
        sharePreferences.removeKey(ONBOARDING_COMPLETE_KEY)
    }
}

private const val LIVE_LIKE_STORAGE = "melmetix_storage_name"
private const val SDK_ANONYMOUS_ACCESS_TOKEN_KEY = "pref_live_like_access_token"
private const val LIVE_LIKE_ACCESS_TOKEN_KEY = "pref_live_like_profile_access_token"
private const val AVATAR_COLOR_KEY = "pref_live_like_avatar_color"
private const val ONBOARDING_COMPLETE_KEY = "pref_live_like_onboarding_complete"
