/*
 * Resolves the navigation back-stack entry for the given graph id through the fragment's
 * NavController on every invocation; that graph must be on the back stack when it is called.
 */
package com.cydevia.leaguesections.scores

import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController

internal class NavGraphBackStackEntryProvider(
    private val fragment: Fragment,
    private val navGraphId: Int
) : () -> NavBackStackEntry {
    override fun invoke(): NavBackStackEntry = fragment.findNavController().getBackStackEntry(navGraphId)
}
