/*
 * Player handedness metadata for throwing, batting and general handedness, all nullable strings.
 */
package com.cydevia.common.primpy.model.playerstats

data class PlayerMetaData(
    val throwingHand: String?,
    val battingHand: String?,
    val handedness: String?
)
