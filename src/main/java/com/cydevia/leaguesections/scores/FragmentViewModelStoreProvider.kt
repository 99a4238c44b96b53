/*
 * Returns the ViewModelStore of the lazily resolved owner, so the owner is looked up once, on
 * first invocation.
 */
package com.cydevia.leaguesections.scores

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class FragmentViewModelStoreProvider(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
