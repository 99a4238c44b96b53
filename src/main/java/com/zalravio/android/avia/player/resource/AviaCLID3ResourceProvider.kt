/*
 * Declares a resource provider that is also given a player and a CLID3 resource configuration
 * through setCLID3.
 */
package com.zalravio.android.avia.player.resource

import com.zalravio.android.avia.player.player.core.AbstractAviaPlayer
import com.zalravio.android.avia.player.resource.clid3.CLID3ResourceConfiguration

interface AviaCLID3ResourceProvider : AviaResourceProvider {
    fun setCLID3(player: AbstractAviaPlayer, clid3: CLID3ResourceConfiguration)
}
