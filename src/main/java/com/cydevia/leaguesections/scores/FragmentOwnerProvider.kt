/*
 * Wraps an owner-producing lambda as a function object; each invocation calls the producer again,
 * and nothing is cached here.
 */
package com.cydevia.leaguesections.scores

import androidx.lifecycle.ViewModelStoreOwner

internal class FragmentOwnerProvider(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
