package com.cydevia.livelikecomments

import androidx.lifecycle.LifecycleOwner
import com.cydevia.login.repository.UserManager

/**
 * Centralized Live Like **comment-board entry-point policy** (launcher visibility).
 *
 * [isEntryPointVisible] combines the comments flag, the board id and an optional host-specific
 * requirement with auth-dependent eligibility (login state + age).
 *
 * - **Guest** (not logged in): shown whenever the other requirements are met
 *   (U18 hiding applies only when signed in).
 * - **Signed-in** adult (18+): show; **U18**: hide; **birth date unknown**: fail open (show).
 *
 * Pure age math is [MelmeTixCommentsUserAccess]; this type wires [UserManager] into that helper.
 */
object MelmeTixCommentsAvailability {

    /** Invokes [onChanged] whenever the user's birth date or login state changes. */
    fun observeEligibilityChanges(lifecycleOwner: LifecycleOwner, onChanged: () -> Unit) {
        // A LiveData that already holds a value delivers it to a new observer once started, so
        // onChanged can run right after registration. Either source may trigger it.
        UserManager.getUserBirthDateChangedLiveData().observe(lifecycleOwner) {
            onChanged()
        }
        UserManager.getUserLoggedInLiveData().observe(lifecycleOwner) {
            onChanged()
        }
    }

    /**
     * Production entry: reads login state and age from [UserManager].
     *
     * [additionalRequirementsMet] is an optional host-specific must-have (false hides the launcher).
     */
    fun isEntryPointVisible(
        isCommentsEnabled: Boolean,
        commentBoardId: String?,
        additionalRequirementsMet: Boolean = true,
    ): Boolean {
        // Login state and age are read at call time and not cached, so call again when eligibility
        // changes.
        return isEntryPointVisible(
            isCommentsEnabled,
            commentBoardId,
            additionalRequirementsMet,
            UserManager.isUserLoggedIn(),
            UserManager.calculateAgeFromBirthDate(),
        )
    }

    /**
     * Used by [isEntryPointVisible]. See [MelmeTixCommentsUserAccess] for
     * [isUserLoggedIn] / [userAge] combinations.
     */
    fun isEntryPointVisible(
        isCommentsEnabled: Boolean,
        commentBoardId: String?,
        additionalRequirementsMet: Boolean,
        isUserLoggedIn: Boolean,
        userAge: Int?,
    ): Boolean {
        // The comments flag, board id and host requirement are checked before auth. If any one
        // fails, the launcher is hidden whatever the age. An empty board id still passes.
        if (!isCommentsEnabled || commentBoardId == null || !additionalRequirementsMet) {
            return false
        }
        return MelmeTixCommentsUserAccess.isAuthenticatedUserEligibleForEntryPoint(
            isUserLoggedIn,
            userAge
        )
    }

}
