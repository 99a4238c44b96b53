/*
 * Line score for both teams: quarters to show, plus each team's per-quarter values and total.
 */
package com.cydevia.eventdetails.v2.football.boxscore.viewmodels

class LineScorePayload(val quartersShown: Int,
                                val awayTeamLineScore: TeamLineScore,
                                val homeTeamLineScore: TeamLineScore) {

    class TeamLineScore(val quarters: Map<String, String>, val score: String)
}
