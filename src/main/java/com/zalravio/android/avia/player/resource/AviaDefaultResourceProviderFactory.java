/*
 * Chooses a resource provider from the runtime type of the resource configuration. It checks
 * CLID3, URI, IMA and DAI configurations in that order, then falls back to a provider carried on
 * the configuration itself, and returns null when none applies.
 */
package com.zalravio.android.avia.player.resource;

import com.zalravio.android.avia.player.player.core.AbstractAviaPlayer;
import com.zalravio.android.avia.player.resource.clid3.AviaCLID3ResourceProvider;
import com.zalravio.android.avia.player.resource.clid3.CLID3ResourceConfiguration;
import com.zalravio.android.avia.player.resource.dai.AviaDAIResourceProvider;
import com.zalravio.android.avia.player.resource.dai.DAIResourceConfiguration;
import com.zalravio.android.avia.player.resource.ima.AviaIMAResourceProvider;
import com.zalravio.android.avia.player.resource.ima.IMAResourceConfiguration;
import com.zalravio.android.avia.player.resource.uri.AviaUriResourceProvider;
import com.zalravio.android.avia.player.resource.uri.UriResourceConfiguration;

public class AviaDefaultResourceProviderFactory implements AviaResourceProviderFactory {

    @SuppressWarnings("unused")
	public AviaDefaultResourceProviderFactory() {
    }

    @Override
    public AviaResourceProvider createResourceProvider(AbstractAviaPlayer player, AviaBaseResourceConfiguration resConfig) {
        // The first matching instanceof wins, so a configuration class that extends more than one
        // of these types gets the earlier provider. resConfig must be non-null: a null value fails
        // every check and throws NullPointerException at the getCustomResourceProvider call.
        if (resConfig instanceof CLID3ResourceConfiguration) {
            return new AviaCLID3ResourceProvider();
        } else if (resConfig instanceof UriResourceConfiguration) {
            return new AviaUriResourceProvider();
        } else if (resConfig instanceof IMAResourceConfiguration) {
            return new AviaIMAResourceProvider();
        } else if (resConfig instanceof DAIResourceConfiguration) {
            DAIResourceConfiguration dai = (DAIResourceConfiguration) resConfig;
            AviaResourceProvider res = new AviaDAIResourceProvider();
            // The DAI provider receives the player and the embedded CLID3 setting only when the
            // configuration carries one; otherwise it is returned without it.
            if (dai.getClid3() != null) {
                ((AviaDAIResourceProvider) res).setCLID3(player, dai.getClid3());
            }
            return res;
        } else if (resConfig.getCustomResourceProvider() != null) {
            return resConfig.getCustomResourceProvider();
        }

        return null;
    }
}
