/*
 * A recycler item for a matchup analysis row showing that a team has no injuries. It carries the
 * team's logo URL, abbreviation and league id, and the companion build fills in the logo URL from
 * the league code and abbreviation. Diff checks treat two such items as the same when their
 * abbreviations match.
 */
package com.cydevia.brackets.matchup.ui.model

import com.cydevia.brackets.matchup.ui.adapter.MatchupAnalysisRecyclerAdapter
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.data.Constants
import com.cydevia.utils.TeamLogoHelper

/**
 * DiffComparable model that represents how no injuries for a matchup analysis will be displayed
 */
class MatchupAnalysisNoInjuriesModel(
    val teamLogoUrl: String,
    val cbsTeamAbbrev: String,
    val leagueId: Int
) : MatchupAnalysisRecyclerAdapter.IMatchupAnalysisItem {

    /**
     * Identity rests on the abbreviation alone: any other item type, or this type with a different
     * abbreviation, is a different item, and the logo URL and league id are ignored.
     */
    override fun areItemsSame(other: IDiffCompare): Boolean {
        return when {
            other !is MatchupAnalysisNoInjuriesModel -> false
            cbsTeamAbbrev != other.cbsTeamAbbrev -> false
            else -> true
        }
    }

    /**
     * Contents always compare equal, so an item matched by abbreviation never counts as changed,
     * even if its logo URL or league id differ.
     */
    override fun areContentsSame(other: IDiffCompare) = true

    companion object {
        /**
         * Resolves the logo URL through TeamLogoHelper from the league description mapped from
         * leagueCode, and stores leagueCode as leagueId.
         */
        fun build(leagueCode: Int, cbsTeamAbbrev: String) = MatchupAnalysisNoInjuriesModel(
            TeamLogoHelper.getTeamLogoUrlSync(Constants.leagueDescFromId(leagueCode), cbsTeamAbbrev),
            cbsTeamAbbrev,
            leagueCode
        )
    }
}
