/*
 * Closed set of player commands, so a when over them can be exhaustive; Seek carries a millisecond
 * position.
 */
package com.zalravio.android.avia.player.peekview.command

import androidx.media3.common.MediaItem
import androidx.media3.common.Player

import com.zalravio.android.avia.player.dao.error.AviaError

sealed interface PlayerCommand {
    data class Seek(val positionMs: Long) : PlayerCommand
    data object Play : PlayerCommand
    data object Pause : PlayerCommand
    data object Stop : PlayerCommand
    /**
     * Pairs an AviaError with a flag marking it critical.
     */
    data class SendError(val error: AviaError, val critical: Boolean) : PlayerCommand
    /**
     * With the defaults, the item autoplays from no explicit start with repeat off; repeatMode
     * takes a Media3 Player REPEAT_MODE constant.
     */
    data class MediaItemReady(
        val mediaItem: MediaItem,
        // -1 means no explicit start position
        val startPositionMs: Long = -1L,
        val autoPlay: Boolean = true,
        val repeatMode: Int = Player.REPEAT_MODE_OFF,
    ) : PlayerCommand
}
