/*
 * Records a media3 position discontinuity: its reason code and the old and new positions.
 */
package com.zalravio.android.avia.player.dao

import androidx.media3.common.Player

class AviaPositionDiscontinuity(
    @param:Player.DiscontinuityReason val reason: Int,
    val oldPosition: Player.PositionInfo,
    val newPosition: Player.PositionInfo
)
