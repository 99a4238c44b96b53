/*
 * Refreshes team data once for each distinct league with a known sport code. One counter and one
 * error flag are shared by all the request callbacks. When the last callback arrives with no
 * failures, favorites are reloaded and stale team alerts are scrubbed on the application scope.
 */
package com.cydevia.common.navigation.server

import com.cydevia.common.navigation.NavigationManager
import com.cydevia.common.navigation.model.League
import com.cydevia.common.team.LeagueParticipantRequestManager
import com.cydevia.common.utils.ApplicationCoroutineScopeManager
import com.cydevia.data.Constants
import com.cydevia.data.persistence.alerts.repository.AlertsManager
import com.cydevia.data.persistence.favorites.repository.FavoritesManager
import com.cydevia.debug.Diagnostics
import kotlinx.coroutines.launch

private const val TAG = "TeamsUpdate"

class TeamsUpdate {
    /**
     * Counts completed league requests for the current call to updateTeams.
     */
    private var leagueTeamsCallsCompleted: Int = 0

    fun updateTeams(forceUpdate: Boolean) {
        // The counter is reset for each call because it is a field shared with earlier runs.
        leagueTeamsCallsCompleted = 0
        var errorOccurred = false
        val leaguesWithTeams: List<League> = NavigationManager.getLeaguesWithTeams()
        val leagueIds = mutableListOf<String>()
        for (league in leaguesWithTeams) {
            // Repeated league ids are requested only once. For example, leagues A, A and B start
            // two requests, so leagueIds.size is 2.
            if (league.sportCode != Constants.SPORT_UNKNOWN && !leagueIds.contains(league.id)) {
                leagueIds.add(league.id)

                val request = LeagueParticipantRequestManager(league.sportCode) { leagueTeams, success ->
                    errorOccurred = errorOccurred or !success
                    leagueTeamsCallsCompleted++
                    Diagnostics.v(TAG, "${league.id} complete $leagueTeamsCallsCompleted of ${leagueIds.size}")
                    // With two leagues, the second callback makes the count reach 2 >= 2. If there
                    // are no leagues, no request starts and this block never runs.
                    if(leagueTeamsCallsCompleted >= leagueIds.size) {
                        // Favorites are reloaded before stale team alerts are scrubbed, and only
                        // if every league request succeeded.
                        if (!errorOccurred) {
                            //reload the favorites manager then scrub the alerts
                            ApplicationCoroutineScopeManager.applicationCoroutineScope.launch {
                                FavoritesManager.getInstance().reloadFavoritesAfterLeaguesUpdate()
                                AlertsManager.scrubFavoriteTeamNotifications()
                            }
                        }
                    }
                }
                // The force flag must be set before start so that the request can use it.
                request.setForceUpdate(forceUpdate)
                request.start()
            }
        }
    }
}
