/*
 * Describes one team's header row in a last-ten-games list, and both matchup analysis adapters can
 * display it through the two interfaces it implements. One builder works from a bracket team
 * analysis model. The other works from a picks HUD model and can instead produce a row that says
 * the games could not be loaded. Expanding or collapsing a row never changes it in place:
 * toggleExpanded returns a new copy that the list has to receive.
 */
package com.cydevia.common.matchupanalysis.model

import com.cydevia.brackets.matchup.ui.adapter.MatchupAnalysisRecyclerAdapter
import com.cydevia.brackets.matchup.viewmodel.model.TeamAnalysisModel
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.data.Constants
import com.cydevia.pickem.matchupanalysis.ui.adapter.IPicksMatchupAnalysisItem
import com.cydevia.pickem.matchupanalysis.ui.common.buildRecord
import com.cydevia.pickem.matchupanalysis.ui.model.PicksMatchupAnalysisHudTeamModel
import com.cydevia.picks.fragment.CommonTeam
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.TeamLogoHelper
import com.cysario.sclib.R

data class MatchupAnalysisLastTenGamesTeam(
    val logoUrl: String,
    val seed: String?,
    val name: String,
    val abbrev: String,
    val record: String?,
    val isExpanded: Boolean,
    val leagueId: Int,
    val isRequestFailure: Boolean = false,
    val hasChildren: Boolean = false, // i.e. there are previous games to show
) : MatchupAnalysisRecyclerAdapter.IMatchupAnalysisItem, IPicksMatchupAnalysisItem {

    /**
     * Row identity depends only on the name, so the same team keeps its row while its record or
     * expanded state changes.
     */
    override fun areItemsSame(other: IDiffCompare) = other is MatchupAnalysisLastTenGamesTeam && other.name == name

    /**
     * Uses the data class equals over every field, so a copy with only isExpanded flipped counts
     * as changed content for the same item.
     */
    override fun areContentsSame(other: IDiffCompare): Boolean = other is MatchupAnalysisLastTenGamesTeam && this == other

    /**
     * Returns a new instance, and the original stays as it was.
     */
    fun toggleExpanded() = this.copy(isExpanded = !this.isExpanded)

    companion object {
        // The logo URL is looked up synchronously from the league code and abbreviation. The
        // record is null when previousGames is null. hasChildren is true only when previousGames
        // has a non-empty games list.
        fun build(
            leagueCode: Int,
            team: TeamAnalysisModel,
            seed: String?,
            isExpanded: Boolean
        ): MatchupAnalysisLastTenGamesTeam = MatchupAnalysisLastTenGamesTeam(
            logoUrl = TeamLogoHelper.getTeamLogoUrlSync(Constants.leagueDescFromId(leagueCode), team.teamInfo.abbrev),
            seed = seed,
            name = team.teamInfo.mediumName,
            abbrev = team.teamInfo.abbrev,
            record = team.previousGames?.record,
            isExpanded = isExpanded,
            leagueId = leagueCode,
            hasChildren = !team.previousGames?.games.isNullOrEmpty()
        )

        // The HUD's own logo URL wins over the lookup. The seed is the rank as text, or null when
        // there is no rank.
        fun build(
            hudTeam: PicksMatchupAnalysisHudTeamModel,
            team: CommonTeam,
            leagueId: Int,
            isExpanded: Boolean,
            isRequestFailure: Boolean,
            hasChildren: Boolean
        ): MatchupAnalysisLastTenGamesTeam = MatchupAnalysisLastTenGamesTeam(
            logoUrl = hudTeam.teamLogoUrl
                ?: TeamLogoHelper.getTeamLogoUrlSync(Constants.leagueDescFromId(leagueId), team.abbrev),
            seed = hudTeam.rank?.toString(),
            name = (if (isRequestFailure) {
                // On failure the header name is formatted into the not-available message, so the
                // row still names the team.
                SportCaster.getInstance().getString(
                    R.string.picks_matchup_analysis_team_previous_games_not_available,
                    getLastTenGamesHeaderName(leagueId, hudTeam)
                )
            } else {
                // The non-null assertion after this branch throws if the chosen HUD name is null.
                getLastTenGamesHeaderName(leagueId, hudTeam)
            })!!,
            abbrev = team.abbrev,
            record = buildRecord(team.wins, team.losses, team.ties),
            isExpanded = isExpanded,
            leagueId = leagueId,
            isRequestFailure = isRequestFailure,
            hasChildren = hasChildren
        )

        // College leagues use the medium name, and every other league uses the display name.
        private fun getLastTenGamesHeaderName(
            leagueInt: Int,
            hudTeam: PicksMatchupAnalysisHudTeamModel
        ) = if (Constants.isCollegeLeague(leagueInt)) hudTeam.mediumName else hudTeam.displayName
    }
}
