/*
 * Holds an events-played value as nullable text, kept unparsed.
 */
package com.cydevia.common.primpy.model.player.playerstats.assets.golf

class EventsPlayed(
        val events: String?
)
