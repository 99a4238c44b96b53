/*
 * Flattens a team overview model into a list row, with build doing the conversion. Rows match by
 * team id and are redrawn when any displayed field changes.
 */
package com.cydevia.leaguesections.news.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.news.ui.INewsListItem
import com.cydevia.news.teamoverview.TeamOverviewModel
import com.cydevia.teampage.server.model.ITeamStandings
import com.cydevia.teampage.viewmodel.model.TeamToolbarInfoPayload

/**
 * teamLeagueInt receives the model's sport code, and teamInfo holds metadata built from the
 * standings. isPreviewState comes from the caller, not from the model.
 */
class TeamOverviewListItem(val teamId: String,
                           val teamLeagueInt: Int,
                           val teamLogoUrl: String?,
                           val rank: String?,
                           val teamName: String,
                           val teamFullName: String,
                           val teamInfo: String?,
                           val isPreviewState: Boolean,
                           val isFavorite: Boolean
) : INewsListItem {

    /**
     * The cast throws unless other is a TeamOverviewListItem. teamId and teamFullName are not
     * compared.
     */
    override fun areContentsSame(other: IDiffCompare): Boolean {
        other as TeamOverviewListItem
        return teamName == other.teamName &&
                teamLogoUrl == other.teamLogoUrl &&
                teamLeagueInt == other.teamLeagueInt &&
                teamInfo == other.teamInfo &&
                rank == other.rank &&
                isFavorite == other.isFavorite &&
                isPreviewState == other.isPreviewState
    }

    override fun areItemsSame(other: IDiffCompare): Boolean {
        return (other is TeamOverviewListItem) && teamId == other.teamId
    }

    companion object {
        /**
         * The model must implement ITeamStandings, and its team fullName and isFavorite must be
         * non-null. Otherwise the cast or the !! operators throw. teamInfo is built from the sport
         * code together with the model's standings.
         */
        fun build(teamOverviewModel: TeamOverviewModel, isPreviewState: Boolean): TeamOverviewListItem {
            return TeamOverviewListItem(
                    teamOverviewModel.id,
                    teamOverviewModel.sportCode,
                    teamOverviewModel.team.getLogoUrl(250),
                    teamOverviewModel.rank,
                    teamOverviewModel.teamName,
                    teamOverviewModel.team.fullName!!,
                    TeamToolbarInfoPayload.buildTeamMetadata(
                            teamOverviewModel.sportCode,
                            (teamOverviewModel as ITeamStandings)
                    ),
                    isPreviewState,
                    teamOverviewModel.isFavorite!!
            )
        }
    }
}
