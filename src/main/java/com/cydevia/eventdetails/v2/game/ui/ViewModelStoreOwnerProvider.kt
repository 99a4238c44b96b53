/*
 * Forwards every call to the wrapped owner producer and caches nothing itself.
 */
package com.cydevia.eventdetails.v2.game.ui

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner{
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
