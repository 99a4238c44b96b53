/*
 * Internal markers that BasketballShot matches case-insensitively against shot type and court
 * side.
 */
package com.cydevia.eventdetails.v2.game.model.playcomponents

internal const val SHOT_TYPE_FREE_THROW = "FreeThrow"
internal const val LEFT_SIDE_OF_COURT = "Left"
