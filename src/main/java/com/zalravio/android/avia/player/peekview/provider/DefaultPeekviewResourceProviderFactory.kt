/*
 * Picks a peekview provider from the runtime type of a resource configuration: URI configurations
 * get a new URI provider, and every other configuration gets null.
 */
package com.zalravio.android.avia.player.peekview.provider

import com.zalravio.android.avia.player.peekview.provider.uri.PeekviewUriResourceProvider
import com.zalravio.android.avia.player.resource.AviaBaseResourceConfiguration
import com.zalravio.android.avia.player.resource.uri.UriResourceConfiguration

/**
 * Default implementation of [PeekviewResourceProviderFactory].
 *
 * Routes URI content to "PeekviewUriResourceProvider"; any other configuration yields null.
 */
class DefaultPeekviewResourceProviderFactory : PeekviewResourceProviderFactory {

    override fun create(rco: AviaBaseResourceConfiguration): AviaPeekviewResourceProvider? {
        // Subclasses of UriResourceConfiguration also match, because the branch tests with is.
        return when (rco) {
            is UriResourceConfiguration -> {
                // Each call builds a fresh, unbound provider, so no two calls share one instance.
                PeekviewUriResourceProvider()
            }

            else -> null
        }
    }
}
