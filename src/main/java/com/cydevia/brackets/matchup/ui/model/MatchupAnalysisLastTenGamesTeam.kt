/*
 * Builds the header row for one team in the last-ten-games section, holding logo, seed, name,
 * abbrev, record and whether its games are expanded. The companion build copies these from the
 * team data and fetches the logo URL for the league. The comparison methods let list diffing treat
 * the same team name as one item and redraw it when any shown field changes.
 */
package com.cydevia.brackets.matchup.ui.model

import com.cydevia.brackets.matchup.ui.adapter.MatchupAnalysisRecyclerAdapter
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.data.Constants
import com.cydevia.picks.fragment.MaTeamInfo
import com.cydevia.utils.TeamLogoHelper

class MatchupAnalysisLastTenGamesTeam(
    val logoUrl : String ,
    val seed : String?,
    val name : String,
    val abbrev : String,
    val record : String?,
    val isExpanded : Boolean,
    val leagueId : Int) : MatchupAnalysisRecyclerAdapter.IMatchupAnalysisItem {

    companion object {
        /**
         * Seed and expanded state come from the caller, not the team data. A null previousGames
         * gives a null record.
         */
        fun build(leagueCode: Int, team: MaTeamInfo, seed: String?, isExpanded: Boolean): MatchupAnalysisLastTenGamesTeam {
            return MatchupAnalysisLastTenGamesTeam(
                    logoUrl = TeamLogoHelper.getTeamLogoUrlSync(Constants.leagueDescFromId(leagueCode), team.team.abbrev),
                    seed = seed,
                    name = team.team.mediumName,
                    abbrev = team.team.abbrev,
                    record = team.previousGames?.record,
                    isExpanded = isExpanded,
                    leagueId = leagueCode
            )
        }
    }

    /**
     * Identity uses the name only, so toggling isExpanded updates the existing item rather than
     * replacing it.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is MatchupAnalysisLastTenGamesTeam &&
               name == other.name
    }

    /**
     * Includes isExpanded so an expand or collapse toggle is seen as a content change.
     */
    override fun areContentsSame(other: IDiffCompare?): Boolean {
        return other is MatchupAnalysisLastTenGamesTeam &&
               name == other.name &&
               logoUrl == other.logoUrl &&
               seed == other.seed &&
               record == other.record &&
               isExpanded == other.isExpanded &&
               leagueId == other.leagueId
    }
}
