package com.cydevia.livelikecomments

/**
 * Pure rules for **comment-board** entry access: guest vs authenticated and U18 blocking.
 * No [UserManager]; see [MelmeTixCommentsAvailability] for that wiring.
 *
 * - **Age eligibility (U18)**: when signed in and age is known, `age < 18` → not eligible (hidden).
 * - **Guest** (not logged in): not U18-filtered; launcher may show.
 * - **Unknown age** (signed-in, `age == null`): fail **open** — show the launcher.
 */
object MelmeTixCommentsUserAccess {

    /**
     * Whether the **signed-in** user may see the comments launcher on comment surfaces (U18 is hidden).
     */
    fun isAuthenticatedUserEligibleForEntryPoint(isLoggedIn: Boolean, age: Int?): Boolean {
        // Guests skip the age check entirely.
        if (!isLoggedIn) {
            return true
        }
        // Exactly 18 is allowed and null fails open. Age 17 gives false; 18 or null gives true.
        return !(age != null && age < 18)
    }

    /**
     * Authenticated comment path rules. [ALLOWED] is the same “can the app attempt
     * launch / join for a signed-in app user” decision as [isAuthenticatedUserEligibleForEntryPoint]
     * when the user is logged in.
     */
    fun evaluateAuthenticatedAccess(age: Int?): AuthenticatedAccess = when {
        // Same under-18 threshold as isAuthenticatedUserEligibleForEntryPoint, so keep the two in
        // step.
        age != null && age < 18 -> AuthenticatedAccess.BLOCKED_U18
        else -> AuthenticatedAccess.ALLOWED
    }

    /** Authenticated-path classification. */
    enum class AuthenticatedAccess {
        /** Adult or unknown age: allowed to enter the comments path. */
        ALLOWED,

        /** Under 18: entering the comments is blocked. */
        BLOCKED_U18,
    }
}
