/*
 * Forwards live tennis match updates from a flow to the fragment's scores view model, but only for
 * matches that are already in the given live list.
 */
package com.cydevia.leaguesections.scores

import com.cydevia.debug.Diagnostics
import com.cydevia.helios.fragment.HeliosTennisMatch
import com.cydevia.leaguesections.scores.ui.model.ScoreboardTennisMatch
import kotlinx.coroutines.flow.FlowCollector

internal class LeagueScoresTennisMatchCollector(
        private val liveTennisMatches: List<ScoreboardTennisMatch>,
        private val fragment: LeagueScoresFragment
) : FlowCollector<HeliosTennisMatch> {
    override suspend fun emit(match: HeliosTennisMatch) {
        // The lookup compares the string form of each stored event id with the incoming id. Only
        // the first match is used, and an update with no match is dropped.
        liveTennisMatches.firstOrNull { it.eventCbsId.toString() == match.id }?.let {
            val leagueCode = it.leagueCode
            Diagnostics.v(LeagueScoresFragment.TAG) { "Update match (${fragment.id}): $match" }
            fragment.scoresViewModel.onTennisMatchUpdated(leagueCode, match)
        }
    }
}
