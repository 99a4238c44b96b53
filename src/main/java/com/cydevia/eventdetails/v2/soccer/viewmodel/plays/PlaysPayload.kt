/*
 * Wraps the soccer plays of a game and slices them by period, player and type, and each slice is
 * recomputed by filtering on every access. Period 1 is the first half, 2 the second half, and 3 to
 * 4 extra time. Shootout goals and misses are kept out of the second half and extra time and go
 * into their own list.
 */
package com.cydevia.eventdetails.v2.soccer.viewmodel.plays

import com.cydevia.eventdetails.v2.game.model.Play

private const val PERIOD_FIRST_HALF = 1
private const val PERIOD_SECOND_HALF = 2
private const val PERIOD_EXTRA_TIME_1 = 3
private const val PERIOD_EXTRA_TIME_2 = 4

/**
 * Soccer game detail payload, primarily to convert [Play] into [SoccerPlay] and
 * surface periods in an easy fashion.
 */
class PlaysPayload(val plays: List<SoccerPlay>) {

    val firstHalfPlays get() = plays.filter { it.period == PERIOD_FIRST_HALF }

    val secondHalfPlays get() = plays.filter { it.period == PERIOD_SECOND_HALF && !it.isShootoutPlay() }

    val extraTimePlays
        get() = plays.filter {
            it.period in (PERIOD_EXTRA_TIME_1..PERIOD_EXTRA_TIME_2)
                    && !it.isShootoutPlay()
        }

    val shootoutPlays get() = plays.filter { it.isShootoutPlay() }

    private fun SoccerPlay.isShootoutPlay(): Boolean {
        return playType == SoccerPlayType.SHOOTOUT_GOAL || playType == SoccerPlayType.SHOOTOUT_MISS
    }

    /**
     * A null or non-numeric id such as "abc" yields an empty list, while "12" is matched as 12.
     */
    fun getPlaysForPlayer(playerId: String?): List<SoccerPlay> {
        return playerId?.toIntOrNull()?.let { getPlaysForPlayer(it) } ?: ArrayList()
    }

    /**
     * A player matches as the primary player of any play, or as the secondary player of a
     * substitution.
     */
    private fun getPlaysForPlayer(playerId: Int): List<SoccerPlay> {
        return plays.filter {
            if (it.primaryPlayerId == playerId) {
                true
            } else if (it.playType == SoccerPlayType.SUBSTITUTION) {
                it.secondaryPlayerId == playerId
            } else {
                false
            }
        }
    }

    val shots get() = plays.filter { it.playType == SoccerPlayType.SHOT }

    val nonShootoutGoals get() = plays.filter { it.isNonShootoutGoal }

    companion object {
        /**
         * Null plays are skipped, and each Play may expand to several SoccerPlays, or to none when
         * build returns null.
         */
        fun build(primpyPlays: List<Play>?): PlaysPayload {
            val plays = mutableListOf<SoccerPlay>()
            primpyPlays
                ?.filterNotNull()
                ?.forEach { play ->
                    SoccerPlay.build(play)?.let {
                        plays.addAll(it)
                    }
                }
            return PlaysPayload(plays)
        }
    }
}
