/*
 * Holds one team's record, analytics data built once from it, and a flag the fragment sets across
 * configuration changes. The nested factory lets ViewModelProvider build the view model with that
 * team.
 */
package com.cydevia.teampage.tweets

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.cydevia.database.teams.Team
import com.cydevia.utils.OmnitureData

/**
 *  Manage team tweets view model
 */
class TeamTweetsViewModel(val dbTeam: Team) : ViewModel() {
    val omnitureData = buildOmnitureData()
    var isChangingConfiguration = false

    companion object {
        class TeamTweetsViewModelFactory(val dbTeam: Team) : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // modelClass is ignored and a TeamTweetsViewModel is always returned, so the
                // factory suits only requests for that class.
                return TeamTweetsViewModel(dbTeam) as T
            }
        }
    }

    /**
     * Creates Omniture data for this team's tweets page
     */
    private fun buildOmnitureData(): OmnitureData {
        return OmnitureData.newInstance("team page - tweets", dbTeam.league).apply {
            setTeamInfo(dbTeam.cbsId, dbTeam.fullName, dbTeam.league)
        }
    }
}
