/*
 * Builds a team overview payload and passes it to the view model's TAAG score refresh on the main
 * dispatcher, then posts it to teamsOverviewPayloadResponseLiveData. The payload is chosen by
 * priority: favorites first, then a TAAG preview team, else a no-team payload with CTA logos.
 */
package com.cydevia.leaguesections.news.viewmodels

import com.cydevia.news.teamoverview.TeamOverviewPayload
import com.cydevia.news.teamoverview.model.TeamsOverview
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Builds the TeamOverviewPayload from the favorites or TAAG preview state, refreshes the TAAG scores with it and posts it to its livedata */
internal class TeamsOverviewPayloadLoader constructor(
    private val viewModel: HomeNewsViewModel,
    private val teamsOverview: TeamsOverview?
) {
    suspend operator fun invoke() {
        val teamsOverviewPayload = loadPayload()
        withContext(Dispatchers.Main) {
            viewModel.refreshTaagScores(teamsOverviewPayload)
        }
        viewModel.teamsOverviewPayloadResponseLiveData.postValue(teamsOverviewPayload)
    }

    private suspend fun loadPayload(): TeamOverviewPayload {
        return when {
            viewModel.favoritesManager.hasTeamFavorites() -> {
                // checkAndClearPreviewTeam runs against the favorite teams before
                // isTaagTeamPreviewState is read for the payload.
                viewModel.checkAndClearPreviewTeam(viewModel.favoritesManager.getFavoriteTeams())
                TeamOverviewPayload.buildForFavorites(
                    viewModel.favoriteTeamsInPriorityLeagues,
                    teamsOverview,
                    viewModel.isTaagTeamPreviewState
                )
            }
            viewModel.taagPreviewTeam != null -> {
                // The property is read again after the check, so the elvis falls back to the
                // no-preview payload if it is null. A null result from buildPreview gets the same
                // fallback.
                val taagPreviewTeam = viewModel.taagPreviewTeam ?: return TeamOverviewPayload.buildNoPreviewTeam(viewModel.getNoTeamsCtaLogos())
                val payload = TeamOverviewPayload.buildPreview(taagPreviewTeam, teamsOverview, viewModel.getNoTeamsCtaLogos())
                
                return payload ?: TeamOverviewPayload.buildNoPreviewTeam(viewModel.getNoTeamsCtaLogos())
            }
            else -> TeamOverviewPayload.buildNoPreviewTeam(viewModel.getNoTeamsCtaLogos())
        }
    }
}
