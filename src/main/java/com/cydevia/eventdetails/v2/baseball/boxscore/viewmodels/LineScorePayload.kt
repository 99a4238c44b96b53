/*
 * Holds both teams' line scores and a count of innings shown. Each team has innings values keyed
 * by string, plus run, hit and error totals.
 */
package com.cydevia.eventdetails.v2.baseball.boxscore.viewmodels

class LineScorePayload(
        val inningsShown: Int,
        val awayTeamLineScore: TeamLineScore,
        val homeTeamLineScore: TeamLineScore
) {
    class TeamLineScore(val innings: Map<String, String>,
                        val runs: String,
                        val hits: String,
                        val errors: String)
}
