package com.zalravio.android.avia.player.player.extension

import android.view.View
import com.zalravio.android.avia.common.event.EventListener
import com.zalravio.android.avia.common.logging.AviaLog.Loggers
import com.zalravio.android.avia.player.event.AdOverlayCollapseEvent
import com.zalravio.android.avia.player.event.AdOverlayExpandEvent
import com.zalravio.android.avia.player.event.AviaEvent
import com.zalravio.android.avia.player.event.DoneEvent
import com.zalravio.android.avia.player.event.ErrorCriticalEvent
import com.zalravio.android.avia.player.player.core.AbstractAviaPlayer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Collapses the video view to 0x0 while an ad overlay is expanded and restores its saved size
 * afterwards.
 */
internal class PlayerLayoutManager(private val player: AbstractAviaPlayer) :
    EventListener<AviaEvent<*>> {
    private var isPlayerLayoutHidden = AtomicBoolean(false)
    private var playerLayoutWidth: Int = 0
    private var playerLayoutHeight: Int = 0

    override fun onEvent(event: AviaEvent<*>) {
        Loggers.d("Player Layout Manager received event: $event")
        when {
            event is AdOverlayExpandEvent -> {
                // Skipping when already hidden keeps a second hide from saving 0x0 as the size to
                // restore. The flag is read when the task runs, after any hide already queued.
                player._getHandler(true).post {
                    if(!isPlayerLayoutHidden.get()) {
                        // Set the layout to 0x0
                        hidePlayerLayout()
                    }
                }
            }

            // Done and critical-error events also restore the view, so it never stays collapsed
            // after playback ends.
            event is AdOverlayCollapseEvent || event is DoneEvent || event is ErrorCriticalEvent -> {
                // Read when the task runs, so a hide queued just before is restored too.
                player._getHandler(true).post {
                    if (isPlayerLayoutHidden.get()) {
                        showPlayerLayout()
                    }
                }
            }
        }
    }

    override fun topics(): List<String> = listOf(
        "AdOverlayExpandEvent",
        "AdOverlayCollapseEvent",
        "ErrorCriticalEvent",
        "DoneEvent"
    )

    fun hidePlayerLayout() {
        // if this is an AndroidView, hide the view
        val videoView = player.videoView

        if (videoView !is View) {
            Loggers.w("videoView is null (or not a View) when trying to hide player layout.")
            return
        }
        Loggers.d("Hiding player layout")

        // Saved before zeroing; these are the only values showPlayerLayout restores.
        playerLayoutWidth = videoView.layoutParams.width
        playerLayoutHeight = videoView.layoutParams.height
        videoView.layoutParams.apply {
            this.width = 0
            this.height = 0
        }

        // Reassigning the same params makes the view request a new layout, so the changed size
        // takes effect.
        videoView.layoutParams = videoView.layoutParams

        isPlayerLayoutHidden.set(true)
    }

    fun showPlayerLayout() {
        // if this is an AndroidView, show the view
        val videoView = player.videoView

        if (videoView !is View) {
            Loggers.d("Player view is null when trying to show player.")
            return
        }
        Loggers.d("Showing Player Layout")

        videoView.layoutParams.apply {
            this.width = playerLayoutWidth
            this.height = playerLayoutHeight
        }
        // Reassigned so the restored size is laid out again.
        videoView.layoutParams = videoView.layoutParams
        isPlayerLayoutHidden.set(false)
    }
}
