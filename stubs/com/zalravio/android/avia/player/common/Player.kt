package com.zalravio.android.avia.player.common

/**
 * Stands in for the com.zalravio video SDK's player helpers: names of media3 playback states.
 */
object Player {
    fun getStateString(state: Int): String = when (state) {
        androidx.media3.common.Player.STATE_IDLE -> "IDLE"
        androidx.media3.common.Player.STATE_BUFFERING -> "BUFFERING"
        androidx.media3.common.Player.STATE_READY -> "READY"
        androidx.media3.common.Player.STATE_ENDED -> "ENDED"
        else -> "UNKNOWN($state)"
    }
}
