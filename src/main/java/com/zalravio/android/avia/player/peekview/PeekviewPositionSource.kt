package com.zalravio.android.avia.player.peekview

/**
 * Exposes a playback position and a duration, both Long milliseconds.
 */
interface PeekviewPositionSource {
    fun currentPositionMs(): Long
    fun durationMs(): Long
}
