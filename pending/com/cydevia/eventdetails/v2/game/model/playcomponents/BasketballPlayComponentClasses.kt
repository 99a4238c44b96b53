package com.cydevia.eventdetails.v2.game.model.playcomponents

/**
 * BasketballShot matches these ignoring case: free throw as a substring, side exactly.
 */
private const val SHOT_TYPE_FREE_THROW = "FreeThrow"
private const val LEFT_SIDE_OF_COURT = "Left"
