/*
 * Supplies the factory used to create the fragment's view models, taken from an owner that is
 * resolved lazily.
 */
package com.cydevia.leaguesections.scores

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies the owner's default [ViewModelProvider.Factory], falling back to
 * [Fragment.getDefaultViewModelProviderFactory].
 */
class LeagueScoresViewModelFactoryProvider(
        private val thisViewModels: Fragment,
        private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // The lazy owner is only resolved when the factory is first requested. An owner without a
        // default factory falls back to the fragment's own factory.
        val owner = ownerDelegate.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: thisViewModels.defaultViewModelProviderFactory
    }
}
