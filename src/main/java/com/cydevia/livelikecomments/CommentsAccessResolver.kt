package com.cydevia.livelikecomments

/**
 * Source of login state and user age for comment access checks.
 * Production code uses [UserManager] directly.
 */
interface CommentsAccessResolver {
    fun isUserLoggedIn(): Boolean
    /**
     * Null means the age is unknown. The shown access rules treat null as allowed.
     */
    fun calculateAgeFromBirthDate(): Int?
}
