/*
 * Hands out the ViewModelStore of the lazily resolved back-stack entry, so ViewModels stored there
 * belong to that graph entry.
 */
package com.cydevia.leaguesections.scores

import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavBackStackEntry

internal class NavGraphViewModelStoreProvider(
    private val backStackEntryDelegate: Lazy<NavBackStackEntry>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = backStackEntryDelegate.value.viewModelStore
}
