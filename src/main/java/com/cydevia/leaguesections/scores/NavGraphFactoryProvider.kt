/*
 * Supplies the default ViewModel factory of the lazily resolved navigation back-stack entry, so
 * graph-scoped ViewModels are built by that entry's factory.
 */
package com.cydevia.leaguesections.scores

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry

internal class NavGraphFactoryProvider(
    private val backStackEntryDelegate: Lazy<NavBackStackEntry>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = backStackEntryDelegate.value.defaultViewModelProviderFactory
}
