/*
 * Copies the id, scoring team and type from a PrimpyScore into a plain holder; build accepts null
 * and then returns an instance whose three fields are all null.
 */
package com.cydevia.leaguesections.scores.ui.model

import com.cydevia.eventdetails.v2.game.model.plays.PrimpyScore

class ScoreboardFootballLastScore(
    val id: String?,
    val scoringTeam: String?,
    val type: String?
) {
    companion object {
        fun build(lastScore: PrimpyScore?): ScoreboardFootballLastScore {
            return ScoreboardFootballLastScore(
                id = lastScore?.id,
                scoringTeam = lastScore?.scoringTeam,
                type = lastScore?.type
            )
        }
    }
}
