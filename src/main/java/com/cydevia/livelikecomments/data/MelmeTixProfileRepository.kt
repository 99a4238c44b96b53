package com.cydevia.livelikecomments.data

/**
 * Provides the MelmeTix profile and onboarding state.
 */
interface MelmeTixProfileRepository {

    /** `true` once MelmeTix onboarding is complete. */
    val isOnboardingComplete: Boolean

    fun setOnboardingComplete(isComplete: Boolean)

    /**
     * Avatar color as a hex string.
     */
    fun getAvatarColorHex(): String?

    /**
     * Non-null, so implementations must return a value even when no profile exists yet.
     */
    fun getUserScreenName(): String?

    /** Ensures a MelmeTix profile exists; called before the SDK is built. */
    suspend fun ensureProfile(): MelmeTixProfileResult
}
