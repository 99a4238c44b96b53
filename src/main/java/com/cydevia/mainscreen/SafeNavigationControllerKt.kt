@file:JvmName("SafeNavigationControllerKt")

package com.cydevia.mainscreen

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavOptions

/**
 * Does a navigation with navOptions only if the current screen is at a certain destination
 */
fun NavController.safeNavigate(
        resId: Int,
        onlyFromDestInation: Int,
        args: Bundle? = null,
        navOptions: NavOptions? = null
) {

    // With no current destination, or a different one, the call is dropped silently. A repeated
    // tap after the first navigation has already left is therefore ignored.
    this.currentDestination?.let { currentDestination ->

        if (currentDestination.id == onlyFromDestInation) {
            navigate(resId, args, navOptions)
        }
    }
}
