/*
 * Holds line score data for both teams: how many periods are shown, plus each team's per-period
 * values and total score.
 */
package com.cydevia.eventdetails.v2.basketball.boxscore.viewmodels

class LineScorePayload(
    val periodsShown        : Int,
    val awayTeamLineScore   : TeamLineScore,
    val homeTeamLineScore   : TeamLineScore) {

    class TeamLineScore(
        val periods : Map<String, String>,
        val score   : String)
}
