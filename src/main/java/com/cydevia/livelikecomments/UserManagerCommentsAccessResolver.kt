package com.cydevia.livelikecomments

import com.cydevia.login.repository.UserManager

/**
 * Production implementation of [CommentsAccessResolver] that reads user state from [UserManager].
 */
class UserManagerCommentsAccessResolver : CommentsAccessResolver {
    /**
     * Both answers come straight from UserManager. The age may be null.
     */
    override fun isUserLoggedIn(): Boolean = UserManager.isUserLoggedIn()

    override fun calculateAgeFromBirthDate(): Int? = UserManager.calculateAgeFromBirthDate()
}
