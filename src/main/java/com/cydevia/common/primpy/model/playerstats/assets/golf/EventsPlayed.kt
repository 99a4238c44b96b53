/*
 * Holds the number of events played as nullable text, not a number.
 */
package com.cydevia.common.primpy.model.playerstats.assets.golf

data class EventsPlayed(val events: String?)
