/*
 * String markers for hockey period-end and game-end play types and for team strengths.
 */
package com.cydevia.eventdetails.v2.game.model.playcomponents

const val PERIOD_PLAY_TYPE = "EndPeriod"
const val END_GAME_PLAY_TYPE = "EndGame"
const val POWER_PLAY_STRENGTH = "PowerPlay"
const val SHORTHANDED_STRENGTH = "Shorthanded"
