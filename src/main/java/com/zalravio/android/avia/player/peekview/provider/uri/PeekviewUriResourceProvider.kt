package com.zalravio.android.avia.player.peekview.provider.uri

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.Player
import com.zalravio.android.avia.player.dao.error.AviaError
import com.zalravio.android.avia.player.peekview.CommandSink
import com.zalravio.android.avia.player.peekview.PeekviewPositionSource
import com.zalravio.android.avia.player.peekview.PeekviewProviderState
import com.zalravio.android.avia.player.peekview.ProviderCommand
import com.zalravio.android.avia.player.peekview.command.PlayerCommand
import com.zalravio.android.avia.player.peekview.provider.AviaPeekviewResourceProvider
import com.zalravio.android.avia.player.player.core.AbstractEventPoster
import com.zalravio.android.avia.player.resource.AviaBaseResourceConfiguration
import com.zalravio.android.avia.player.resource.uri.UriResourceConfiguration

/**
 * Handles plain URI playback.
 *
 * This provider does **not** hold any reference to a player. Instead, it posts [PlayerCommand]s
 * to the coordinator via [playerCommandSink].
 *
 * Work-handler thread: main ([Looper.getMainLooper]).
 */
class PeekviewUriResourceProvider : AviaPeekviewResourceProvider,
    PeekviewProviderState {

    // --- AviaPeekviewResourceProvider ---

    override val name: String = "URI"

    /**
     * The provider exposes itself as its own state, so readers see live values.
     */
    override val state: PeekviewProviderState
        get() = this

    override var resourceConfiguration: UriResourceConfiguration? = null
        private set

    // --- Private state ---

    /** Main-thread queue on which incoming provider commands are dispatched. */
    private val workHandler = Handler(Looper.getMainLooper())

    /** Sink used to push [PlayerCommand]s to the coordinator loop. */
    private var playerCommandSink: CommandSink<PlayerCommand>? = null

    /** Event sink used to post provider-origin events to the coordinator. */
    private var eventPoster: AbstractEventPoster? = null

    /** Read-only playhead source. */
    private var positionSource: PeekviewPositionSource? = null

    /**
     * Before bind or after unbind, both report 0.
     */
    override val contentPosition: Long get() = positionSource?.currentPositionMs() ?: 0L
    override val contentDuration: Long get() = positionSource?.durationMs() ?: 0L

    override val isInAd: Boolean = false
    override val isInAdPod: Boolean = false

    // --- AviaPeekviewResourceProvider lifecycle ---

    override fun bind(
        playerCommandSink: CommandSink<PlayerCommand>,
        eventPoster: AbstractEventPoster,
        positionSource: PeekviewPositionSource,
        _context: Context
    ) {
        this.playerCommandSink = playerCommandSink
        this.eventPoster = eventPoster
        this.positionSource = positionSource
    }

    /**
     * Receives a [ProviderCommand] from the coordinator and dispatches it to the matching handler on
     * [workHandler].
     */
    override fun submit(command: ProviderCommand) {
        // Posting to the main looper makes handling asynchronous and keeps commands in submission
        // order; tasks still queued when unbind runs are cancelled.
        workHandler.post { dispatchCommand(command) }
    }

    /** Maps a [ProviderCommand] to the matching internal handler. Runs on [workHandler]. */
    private fun dispatchCommand(command: ProviderCommand) {
        when (command) {
            is ProviderCommand.Prepare -> handlePrepare(command.resourceConfiguration)
            is ProviderCommand.Play -> handlePlay(command.sendEvent)
            is ProviderCommand.Pause -> handlePause(command.sendEvent)
            is ProviderCommand.Seek -> handleSeek(command.positionMs, command.sendEvent)
            ProviderCommand.Stop -> handleStop()
            ProviderCommand.Progress -> eventPoster?.postProgress()
        }
    }

    /** Validates the configuration and, if valid, forwards a [PlayerCommand.MediaItemReady] to the coordinator. */
    private fun handlePrepare(rco: AviaBaseResourceConfiguration) {
        // On a failed cast the previous configuration stays in place and no init or start events
        // are posted.
        val arc: UriResourceConfiguration? = rco as? UriResourceConfiguration

        if (arc == null) {
            val error = AviaError.InvalidResourceConfigurationError(
                description = "PeekviewUriResourceProvider requires UriResourceConfiguration"
            )
            forwardCommand(PlayerCommand.SendError(error, true))
            return
        }

        // Stored before the URI check, so an empty URI still replaces the configuration and posts
        // init and start events before the error.
        resourceConfiguration = arc

        // Notify the eventPoster that the resource is starting
        eventPoster?.postInit(arc)
        eventPoster?.postResourceProviderStart()
        // Any value above -1, including 0, posts a resume event.
        if (arc.startPosition > -1) {
            eventPoster?.postResume(arc.startPosition)
        }

        val uri = arc.uri
        if (uri.isNullOrEmpty()) {
            val error = AviaError.InvalidResourceConfigurationError(
                description = "Playback Uri is Required"
            )
            forwardCommand(PlayerCommand.SendError(error, true))
            return
        }

        val mediaItem: MediaItem = buildMediaItem(arc, uri)
        val repeatMode = if (arc.isRepeat) {
            Player.REPEAT_MODE_ALL
        } else {
            Player.REPEAT_MODE_OFF
        }

        forwardCommand(
            command = PlayerCommand.MediaItemReady(
                mediaItem = mediaItem,
                startPositionMs = arc.startPosition,
                autoPlay = arc.isAutoPlay,
                repeatMode = repeatMode
            )
        )
        // Posted once MediaItemReady is submitted, not once playback actually starts.
        eventPoster?.postContentStart()
    }

    /** Builds a [MediaItem] from a [UriResourceConfiguration], inferring the MIME type from the URI. */
    private fun buildMediaItem(rco: UriResourceConfiguration, uri: String): MediaItem {
        val title: String? = rco.title
        // A null title falls back to the URI; an empty title is kept as the id.
        val mediaId = title ?: uri

        val builder = MediaItem.Builder().setUri(uri).setMediaId(mediaId)

        // Plain substring match, checked in order: a URI containing both extensions gets MPD, and
        // matches can come from query strings. Otherwise the MIME type stays unset.
        when {
            uri.contains(".mpd") -> {
                builder.setMimeType(MimeTypes.APPLICATION_MPD)
            }

            uri.contains(".m3u8") -> {
                builder.setMimeType(MimeTypes.APPLICATION_M3U8)
            }
        }

        return builder.build()
    }

    /** Forwards [PlayerCommand.Play], optionally posting a play event first. */
    private fun handlePlay(sendEvent: Boolean) {
        val command = PlayerCommand.Play
        if (sendEvent) {
            forwardCommand(command) { eventPoster?.postPlay() }
        } else {
            forwardCommand(command)
        }
    }

    /** Forwards [PlayerCommand.Pause], optionally posting a pause event first. */
    private fun handlePause(sendEvent: Boolean) {
        val command = PlayerCommand.Pause
        if (sendEvent) {
            forwardCommand(command) { eventPoster?.postPause() }
        } else {
            forwardCommand(command)
        }
    }

    /** Forwards a [PlayerCommand.Seek] and optionally posts a seek-start event. */
    private fun handleSeek(position: Long, sendEvent: Boolean) {
        // Negative positions are dropped silently, with no command and no event.
        if (position > -1) {
            val command = PlayerCommand.Seek(position)
            if (sendEvent) {
                forwardCommand(command) { eventPoster?.postSeekStart(position) }
            } else {
                forwardCommand(command)
            }
        }
    }

    /** Signals content end to the eventPoster and forwards a [PlayerCommand.Stop] to the coordinator. */
    private fun handleStop() {
        // All end events are posted before Stop is forwarded.
        eventPoster?.postContentEnd()
        eventPoster?.postResourceProviderEnd()
        eventPoster?.postDone()
        forwardCommand(PlayerCommand.Stop)
    }

    private fun forwardCommand(
        command: PlayerCommand,
        beforeSubmit: () -> Unit = {}
    ) {
        // The hook runs first so its event precedes the command; with no sink bound, the command
        // is dropped without error.
        beforeSubmit()
        playerCommandSink?.submit(command)
    }

    override fun unbind() {
        // Cancel any pending work-handler tasks
        workHandler.removeCallbacksAndMessages(null)
        // After this, handlers already running post nothing, because every sink call is null-safe.
        playerCommandSink = null
        eventPoster = null
        positionSource = null
    }

}
