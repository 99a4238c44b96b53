/*
 * Posts a team overview payload built with null TeamsOverview data, choosing favorites first, then
 * the TAAG preview team, else the no-team payload. Unlike the loader, it does no preview clearing
 * and no score refresh.
 */
package com.cydevia.leaguesections.news.viewmodels

import com.cydevia.news.teamoverview.TeamOverviewPayload

internal class TeamsOverviewPayloadPoster constructor(
    private val viewModel: HomeNewsViewModel
) {
    suspend operator fun invoke() {
        when {
            viewModel.favoritesManager.hasTeamFavorites() -> {
                viewModel.teamsOverviewPayloadResponseLiveData.postValue(
                    TeamOverviewPayload.buildForFavorites(
                        viewModel.favoriteTeamsInPriorityLeagues,
                        null,
                        viewModel.isTaagTeamPreviewState
                    )
                )
            }
            // The !! requires taagPreviewTeam to still be set when it is read again below.
            // buildPreview's result is posted as returned, with no no-preview fallback.
            viewModel.taagPreviewTeam != null -> {
                viewModel.teamsOverviewPayloadResponseLiveData.postValue(
                    TeamOverviewPayload.buildPreview(
                        viewModel.taagPreviewTeam!!,
                        null,
                        viewModel.getNoTeamsCtaLogos()
                    )
                )
            }
            else -> {
                viewModel.teamsOverviewPayloadResponseLiveData.postValue(
                    TeamOverviewPayload.buildNoPreviewTeam(
                        viewModel.getNoTeamsCtaLogos()
                    )
                )
            }
        }
    }
}
