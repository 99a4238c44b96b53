/*
 * Looks up teams near a location, or else near a zip code, and picks the first shown team in
 * priority-league order as the TAAG preview team. It also stores up to three nearby teams for the
 * logo fallback and clears the cached logos. When preview content is requested, it fetches the
 * team's overview, refreshes news if no preview team existed yet and posts a preview payload. In
 * every case where a team is chosen, that team's id and league are cached.
 */
package com.cydevia.leaguesections.news.viewmodels

import android.location.Location
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.data.Constants
import com.cydevia.database.SportsDatabase
import com.cydevia.debug.Diagnostics
import com.cydevia.ftue.teams.server.model.NearbyTeamsResponse
import com.cydevia.news.teamoverview.TeamOverviewPayload
import java.io.IOException

internal suspend fun HomeNewsViewModel.requestTaagPreviewTeamByLocationOrZipBody(location: Location?,
                                                                                zip: String?,
                                                                                requestPreviewContent: Boolean) {
    try {
        var otherNearbyTeamsResponse: NearbyTeamsResponse? = null
        // A location takes precedence over a zip; with neither, the function returns without any
        // change.
        location?.let {
            otherNearbyTeamsResponse = nearbyTeamsRequestManager.requestNearbyTeamsSuspend(it)
        } ?: zip?.let {
            otherNearbyTeamsResponse = nearbyTeamsRequestManager.requestNearbyTeamsByZipCodeSuspend(it)
        } ?: return

        val nearbyTeams = otherNearbyTeamsResponse?.teams?.filterNotNull()
                            ?.filter { it.cbsId != null }
        // Returns without touching the cached logos or the preview team.
        if (nearbyTeams.isNullOrEmpty()) {
            return
        }

        // Prefer the league order of the priority arenas; fall back to the nearby teams' leagues
        val dmaNavigationResponse = NavigationManager.navigationLiveData.value
        // For example, if the priority arenas give [b, a] and the nearby teams are X(a), Y(b),
        // Z(c), the order becomes Y, X, Z.
        val cbsLeagueIds = dmaNavigationResponse?.arenas
                ?.filter { it.isPriority && NavigationManager.isLeagueUserShown(it.id) }
                ?.map { it.cbsLeagueId }
                ?: nearbyTeams.filter { it.cbsLeagueId != null && NavigationManager.isLeagueUserShown(it.cbsLeagueId) }
                        .map { it.cbsLeagueId }

        // Leagues absent from cbsLeagueIds sort last; the stable sort keeps nearby order on ties.
        val teamsToPreview = nearbyTeams
                .filter { it.cbsLeagueId != null && NavigationManager.isLeagueUserShown(it.cbsLeagueId) }
                .sortedBy { cbsLeagueIds.indexOf(it.cbsLeagueId).takeIf { i -> i >= 0 } ?: Int.MAX_VALUE }

        // Keep the first 3 close teams as additional preview teams
        previewAdditionalNearbyTaagTeams = nearbyTeams.take(3)
        // Cleared so the next getNoTeamsCtaLogos rebuilds the logos from the new nearby teams.
        previewTeamsForLogos = null

        // The team id and league are cached even when requestPreviewContent is false.
        teamsToPreview.firstOrNull { it.cbsId != null }?.let nearbyTeamTeam@{
            if (requestPreviewContent) {
                // Fetch this team's overview
                val cbsId = it.cbsId!!
                newsTeamOverviewRequestManager.fetchMyTeamsOverview(ids = listOf(cbsId))

                // Only refresh the overall news when we don't already have a
                // preview team
                if (taagPreviewTeam == null && getCachedPreviewTeamId() == null) {
                    refreshNews(previewTeamId = it.cbsId)
                }

                // preview team
                taagPreviewTeam = SportsDatabase.getDatabase().teamsDao().getTeamByCbsIdSuspend(it.cbsId)

                taagPreviewTeam?.let { team ->
                    val newsPayload = TeamOverviewPayload.buildPreview(team, null, getNoTeamsCtaLogos())
                    teamsOverviewPayloadResponseLiveData.postValue(newsPayload)
                }
            }

            // Cache user preferred team and league.
            it.cbsLeagueId?.let { cbsLeagueId->
                setCachedPreviewTeamId(it.cbsId!!, Constants.leagueFromCbsId(cbsLeagueId))
            }
        }
    } catch (e: IOException) {
        // Only an IOException is logged here; other exceptions propagate to the caller.
        Diagnostics.w(tag, e)
    }
}
