/*
 * Diffable matchup-analysis list item that holds a team abbreviation and a bye week number.
 */
package com.cydevia.pickem.matchupanalysis.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.pickem.matchupanalysis.ui.adapter.IPicksMatchupAnalysisItem

class MatchupAnalysisPreviousGamesBye(private val teamAbbrev: String, private val byeWeekNumber: Int) : IPicksMatchupAnalysisItem {
    override fun areItemsSame(other: IDiffCompare): Boolean {
        return (other is MatchupAnalysisPreviousGamesBye
                && teamAbbrev == other.teamAbbrev
                && byeWeekNumber == other.byeWeekNumber)
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        // Both fields already decide item identity, so items that match have nothing more to
        // compare.
        return true
    }

    companion object {
        fun build(teamAbbrev: String, byeWeekNumber: Int): MatchupAnalysisPreviousGamesBye {
            return MatchupAnalysisPreviousGamesBye(teamAbbrev, byeWeekNumber)
        }
    }
}
