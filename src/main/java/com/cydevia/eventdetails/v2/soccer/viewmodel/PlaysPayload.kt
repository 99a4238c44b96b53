/*
 * Keeps a flat list of soccer plays built from raw Play objects and answers filtered queries on
 * it. build skips null Play entries, asks SoccerPlay.build to expand each one into plays, and
 * appends them in input order. scoringPlays, getPlaysForPlayer and hasDisplayEvents then filter
 * that list by play type code or by player id.
 */
package com.cydevia.eventdetails.v2.soccer.viewmodel

import com.cydevia.eventdetails.v2.game.model.Play
import com.cydevia.eventdetails.v2.soccer.plays.ui.model.SoccerPlay

class PlaysPayload(val plays : List<SoccerPlay>) {
    val scoringPlays : List<SoccerPlay>
        get() {
            // Play type codes counted as scoring plays
            val scoringEventTypes = setOf(0, 6)
            return plays.filter { scoringEventTypes.contains(it.playType) }
        }

    fun getPlaysForPlayer(playerId: Int): List<SoccerPlay> {
        return plays.filter { it.playerId == playerId }
    }

    fun hasDisplayEvents() : Boolean {
        // Play type codes that have a display event
        val displayableEventTypes = setOf(0, 1, 2, 3, 4, 6)
        return plays.any { displayableEventTypes.contains(it.playType) }
    }

    companion object {
        fun build(primpyPlays: List<Play>?) : PlaysPayload {
            val plays = mutableListOf<SoccerPlay>()
            // A null input list gives an empty payload.
            primpyPlays?.filterNotNull()?.forEach { primpyPlay ->
                SoccerPlay.build(primpyPlay)?.let {
                    plays.addAll(it)
                }
            }
            return PlaysPayload(plays)
        }
    }
}
