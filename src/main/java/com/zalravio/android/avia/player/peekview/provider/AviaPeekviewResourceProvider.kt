package com.zalravio.android.avia.player.peekview.provider

import android.content.Context
import com.zalravio.android.avia.player.peekview.CommandSink
import com.zalravio.android.avia.player.peekview.PeekviewPositionSource
import com.zalravio.android.avia.player.peekview.PeekviewProviderState
import com.zalravio.android.avia.player.peekview.ProviderCommand
import com.zalravio.android.avia.player.peekview.command.PlayerCommand
import com.zalravio.android.avia.player.player.core.AbstractEventPoster
import com.zalravio.android.avia.player.resource.AviaBaseResourceConfiguration

/**
 * Abstraction for resource-specific playback logic.
 *
 * Providers do NOT hold a player reference — all player interaction is done by posting
 * [com.zalravio.android.avia.player.peekview.command.PlayerCommand] values to [bind]'s [CommandSink].
 * Playback events are posted through `eventPoster`; read-only state ([state]) reflects what the
 * provider currently knows.
 *
 * `PeekviewUriResourceProvider` is the current concrete implementation (URI content).
 */
interface AviaPeekviewResourceProvider {

    /** Display name of the provider. */
    val name: String

    /** Exposes provider-specific state observed by the coordinator. */
    val state: PeekviewProviderState

    /** Configuration currently attached to the active resource. */
    val resourceConfiguration: AviaBaseResourceConfiguration?

    /**
     * Called when the provider is attached to the coordinator.
     *
     * @param playerCommandSink Sink used to push player commands (`MediaItemReady`, `Play`, `Pause`,
     *   `Seek`, `Stop`, `SendError`).
     * @param eventPoster Sink for provider-origin playback events.
     * @param positionSource Read-only playhead source (provider state's `contentPosition`/`contentDuration`
     *   delegate to this).
     * @param context Android context.
     */
    fun bind(
        playerCommandSink: CommandSink<PlayerCommand>,
        eventPoster: AbstractEventPoster,
        positionSource: PeekviewPositionSource,
        context: Context
    )

    /**
     * Accepts a high-level command from the coordinator.
     *
     * Implementations typically translate this into `PlayerCommand` calls on the work queue.
     */
    fun submit(command: ProviderCommand)

    /**
     * Called when the provider is detached; release listeners and clear dependencies.
     */
    fun unbind()
}
