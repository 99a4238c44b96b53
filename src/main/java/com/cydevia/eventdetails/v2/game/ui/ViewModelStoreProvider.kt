/*
 * Returns the view model store of the lazily resolved owner; the first call forces that owner to
 * be created.
 */
package com.cydevia.eventdetails.v2.game.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore{
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
