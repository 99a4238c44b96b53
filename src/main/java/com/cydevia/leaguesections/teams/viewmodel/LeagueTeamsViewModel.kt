/*
 * Holds the navigation spec and teams placement for a league's teams list and copies the league
 * code and arena name out of the spec. It builds the page's analytics data the first time
 * omnitureData is read and caches it, and its nested factory lets ViewModelProvider create it with
 * both arguments.
 */
package com.cydevia.leaguesections.teams.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cydevia.common.navigation.model.placements.TeamsPlacement
import com.cydevia.data.Constants
import com.cydevia.mainscreen.NavigationSpec2
import com.cydevia.utils.OmnitureData

class LeagueTeamsViewModel(
    val navigationSpec: NavigationSpec2,
    val placement: TeamsPlacement
) : ViewModel() {
    val leagueInt: Int = navigationSpec.leagueSportCode
    val arenaDisplayName: String = navigationSpec.arenaDisplayName

    /**
     * Set while a configuration change is in progress, so that resuming afterwards doesn't
     * track the page a second time.
     */
    var inConfigChange = false

    /**
     * Null until omnitureData is first read; after that, every read returns this same instance.
     */
    private var cachedOmnitureData: OmnitureData? = null

    val omnitureData: OmnitureData
        get() = cachedOmnitureData ?: buildOmnitureData().also { cachedOmnitureData = it }

    private fun buildOmnitureData(): OmnitureData {
        // League 29 lists golfers/drivers rather than teams
        return if (leagueInt == 29) {
            OmnitureData.newInstance("golfer/driver List", Constants.leagueDescFromId(leagueInt))
        } else {
            OmnitureData.newInstance("teams list", Constants.leagueDescFromId(leagueInt))
        }
    }

    companion object {
        class LeagueTeamsViewModelFactory(
            val navigationSpec: NavigationSpec2,
            val placement: TeamsPlacement
        ) : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The cast is unchecked, so a LeagueTeamsViewModel comes back whatever modelClass
                // asks for.
                return LeagueTeamsViewModel(navigationSpec, placement) as T
            }
        }
    }
}
