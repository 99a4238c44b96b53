package com.zalravio.android.avia.player.resource;

import com.zalravio.android.avia.player.player.core.AbstractAviaPlayer;

/**
 * Picks a resource provider from the configuration passed in. Callers must handle null when
 * nothing matches.
 */
public interface AviaResourceProviderFactory {
    /**
     * Implementations of this will return an AviaResourceProvider based on the AviaBaseResourceConfiguration object passed
     * in.
     */
    AviaResourceProvider createResourceProvider(AbstractAviaPlayer player, AviaBaseResourceConfiguration resConfig);
}
