/*
 * Turns a raw play list into display models, skipping null plays and passing each build the
 * previous kept play's away and home scores. The newest few plays and the scoring plays are then
 * derived from that list on every read.
 */
package com.cydevia.eventdetails.v2.basketball.viewmodels

import com.cydevia.eventdetails.v2.basketball.plays.ui.model.PlayModel
import com.cydevia.eventdetails.v2.game.model.Play
import kotlin.math.max

class PlaysPayload(val plays: List<PlayModel>) {

    companion object {
        fun build(plays: List<Play?>): PlaysPayload {
            val items: MutableList<PlayModel> = mutableListOf()

            var lastAwayScore = 0
            var lastHomeScore = 0
            for (play in plays) {
                if (play != null) {
                    val playModel = PlayModel.build(play, lastAwayScore, lastHomeScore)
                    // A missing score resets the running value to 0 rather than keeping the
                    // earlier score.
                    lastAwayScore = if (playModel.awayScore != null) playModel.awayScore.toInt() else 0
                    lastHomeScore = if (playModel.homeScore != null) playModel.homeScore.toInt() else 0
                    items.add(playModel)
                }
            }

            return PlaysPayload(items)
        }
    }

    /**
     * Newest first: with 5 plays and a size of 3, this takes indices 2 to 4 and reverses them;
     * fewer than 3 plays returns them all.
     */
    val lastPlays: List<PlayModel> get() {
        return plays
            .subList(max(plays.size - LAST_PLAYS_SIZE, 0), plays.size)
            .reversed()
    }

    val scoringPlays: List<PlayModel> get() {
        val items = mutableListOf<PlayModel>()
        for (play in plays) {
            if(play.scoringPlay) {
                items.add(play)
            }
        }
        return items
    }
}
