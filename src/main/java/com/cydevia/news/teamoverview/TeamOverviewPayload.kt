/*
 * Builds the payload the team overview screen renders in three cases: the user's favorite teams, a
 * single preview team, or no team with only call-to-action logos. Each team's network data is
 * found in TeamsOverview by matching teamId to the team's cbsId, and the first match is used.
 * Favorites are ordered by the priority arenas in NavigationManager's current navigation data.
 */
package com.cydevia.news.teamoverview

import com.cydevia.ataglance.taag.model.TaagZeroFavoritesLogoObj
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.data.Constants
import com.cydevia.data.persistence.favorites.repository.FavoritesManager
import com.cydevia.database.teams.Team
import com.cydevia.news.teamoverview.model.TeamsOverview

/**
 * Both preview builders set isPreviewState to true, while favorites take it from the caller. Logos
 * are filled only by the preview builders.
 */
data class TeamOverviewPayload(
    val teams: List<TeamOverviewModel>,
    val isPreviewState: Boolean,  //If true, this payload represents the preview state
    val zeroFavoritesCtaLogos: List<TaagZeroFavoritesLogoObj>
) {
    companion object {

        fun buildForFavorites(
            teams: List<Team>,
            teamsOverview: TeamsOverview?,
            isPreviewCase: Boolean
        ): TeamOverviewPayload {
            return TeamOverviewPayload(
                teams = orderTeamsByNavigationOrder(teams)
                    .map {
                        // Every row here is marked favorite without asking FavoritesManager. A
                        // team with no matching entry gets null teamData and empty standings.
                        TeamOverviewModel.build(
                            team = it,
                            isFavorite = true,
                            teamData = teamsOverview?.teamsList?.firstOrNull { team ->
                                team?.teamId == it.cbsId
                            }
                        )
                    }, isPreviewState = isPreviewCase,
                zeroFavoritesCtaLogos = emptyList()
            )
        }

        /**
         * The favorite flag is read from FavoritesManager when the payload is built, so it does
         * not change afterwards.
         */
        fun buildPreview(
            previewTeam: Team,
            teamsOverview: TeamsOverview?,
            previewTeamLogoUrls: List<TaagZeroFavoritesLogoObj>
        ): TeamOverviewPayload {
            return TeamOverviewPayload(
                teams = listOf(
                    TeamOverviewModel.build(
                        team = previewTeam,
                        isFavorite = FavoritesManager.getInstance().isTeamFavorite(previewTeam.cbsId),
                        teamData = teamsOverview?.teamsList?.firstOrNull { it?.teamId == previewTeam.cbsId }
                    )
                ),
                isPreviewState = true,
                zeroFavoritesCtaLogos = previewTeamLogoUrls
            )
        }

        fun buildNoPreviewTeam(teamLogoUrls: List<TaagZeroFavoritesLogoObj>): TeamOverviewPayload {
            return TeamOverviewPayload(
                teams = emptyList(),
                isPreviewState = true,
                zeroFavoritesCtaLogos = teamLogoUrls
            )
        }

        private fun orderTeamsByNavigationOrder(teams: List<Team>): List<Team> {
            // If navigation data is not loaded yet, the teams keep the order they were given in.
            val leagues = NavigationManager.navigationLiveData.value?.arenas ?: return teams
            val orderedCbsLeagueIds = leagues.filter { it.isPriority }.map { it.cbsLeagueId }

            // Teams sort by the position of their league among the priority arenas. Leagues not in
            // that list go last through MAX_VALUE. For example, with priority ids [A, B], a B team
            // sorts at 1 and an unlisted team at MAX_VALUE. sortedBy is stable, so ties keep their
            // input order.
            return teams.sortedBy {
                val index = orderedCbsLeagueIds.indexOf(Constants.cbsLeagueIdFromLeagueInt(it.leagueInt))
                if (index == -1) Integer.MAX_VALUE else index
            }
        }
    }
}
