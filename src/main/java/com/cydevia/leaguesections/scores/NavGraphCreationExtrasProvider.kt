/*
 * Picks CreationExtras for a navigation-graph-scoped ViewModel: a supplied producer wins,
 * otherwise the back-stack entry's defaults are used, and that entry is resolved only then.
 */
package com.cydevia.leaguesections.scores

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavBackStackEntry

internal class NavGraphCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val backStackEntryDelegate: Lazy<NavBackStackEntry>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: backStackEntryDelegate.value.defaultViewModelCreationExtras
    }
}
