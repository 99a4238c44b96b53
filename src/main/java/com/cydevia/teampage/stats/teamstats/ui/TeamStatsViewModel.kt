/*
 * Exposes a TeamStatsRequestManager's error and response streams to the UI and wraps each response
 * in a TeamStatsUiModel. The mapping runs only while the mapped LiveData has an active observer,
 * and it survives configuration changes along with the view model. requestTeamStats records the id
 * and starts a fetch, whose results come back through these streams.
 */
package com.cydevia.teampage.stats.teamstats.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.cydevia.teampage.stats.teamstats.server.TeamStatsRequestManager
import com.cydevia.teampage.stats.teamstats.ui.model.TeamStatsUiModel

class TeamStatsViewModel : ViewModel() {

    var teamId: String? = null
    private val teamStatsRequestManager = TeamStatsRequestManager()

    /**
     * An identity map, giving a read-only LiveData view of the request manager's errors.
     */
    val teamStatsError: LiveData<String?> =
        teamStatsRequestManager.teamStatsErrorLiveData.map { it }

    val teamStatsLiveData: LiveData<TeamStatsUiModel> =
        teamStatsRequestManager.teamStatsResponse.map { response ->
            val body = response
            TeamStatsUiModel(body)
        }

    fun requestTeamStats(teamId: String) {
        this.teamId = teamId
        teamStatsRequestManager.fetchTeamStats(teamId)
    }
}
