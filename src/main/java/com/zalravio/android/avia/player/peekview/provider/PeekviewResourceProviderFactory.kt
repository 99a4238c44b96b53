package com.zalravio.android.avia.player.peekview.provider

import com.zalravio.android.avia.player.resource.AviaBaseResourceConfiguration

/**
 * Contract for factories that return [AviaPeekviewResourceProvider] instances for a given
 * [AviaBaseResourceConfiguration].
 */
interface PeekviewResourceProviderFactory {

    /**
     * Produces a provider capable of handling the supplied configuration, or null if none is.
     */
    fun create(rco: AviaBaseResourceConfiguration): AviaPeekviewResourceProvider?
}
