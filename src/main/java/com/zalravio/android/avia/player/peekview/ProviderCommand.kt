/*
 * Closed set of provider commands: Prepare carries a resource configuration and Seek a millisecond
 * position, while Play, Pause and Seek each carry a sendEvent flag; being sealed, a when over them
 * can be exhaustive.
 */
package com.zalravio.android.avia.player.peekview

import com.zalravio.android.avia.player.resource.AviaBaseResourceConfiguration

sealed interface ProviderCommand {
    data class Prepare(val resourceConfiguration: AviaBaseResourceConfiguration): ProviderCommand
    data object Progress: ProviderCommand
    data class Play(val sendEvent: Boolean): ProviderCommand
    data class Pause(val sendEvent: Boolean): ProviderCommand
    data object Stop: ProviderCommand
    data class Seek(val positionMs: Long, val sendEvent: Boolean): ProviderCommand
}
