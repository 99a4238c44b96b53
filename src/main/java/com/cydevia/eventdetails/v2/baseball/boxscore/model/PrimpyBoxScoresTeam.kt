/*
 * Holds one team's box-score data and merges partial updates into it in place: each non-null field
 * of the update replaces the current one, while null fields leave existing values untouched, so an
 * update cannot clear a field.
 */
package com.cydevia.eventdetails.v2.baseball.boxscore.model

import com.google.gson.annotations.SerializedName

class PrimpyBoxScoresTeam {
    @SerializedName("abbr") var teamAbbr: String? = null
    var batters: PrimpyBoxScoresBatterList? = null
    var pitchers: PrimpyBoxScoresPitcherList? = null
    var legends: PrimpyBoxScoresLegends? = null

    fun onTorqUpdate(teamUpdate: PrimpyBoxScoresTeam) {
        teamUpdate.let {
            if (it.batters != null) {
                batters = it.batters
            }
            if (it.pitchers != null) {
                pitchers = it.pitchers
            }
            if (it.legends != null) {
                legends = it.legends
            }
            if (it.teamAbbr != null && teamAbbr != it.teamAbbr) {
                teamAbbr = it.teamAbbr
            }
        }
    }
}
