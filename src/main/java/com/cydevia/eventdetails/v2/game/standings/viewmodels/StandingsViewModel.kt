/*
 * Exposes league standings for a game. fetchStandingsData asks TeamStandingsRequestManager for the
 * home and away teams, and the manager's LiveData is mapped into a StandingsPayload using this
 * model's league id and game start time.
 */
package com.cydevia.eventdetails.v2.game.standings.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map

import com.cydevia.eventdetails.v2.game.standings.server.TeamStandingsRequestManager

import java.util.Date

class StandingsViewModel(val leagueId: Int, private val gameStartTime: Date?) : ViewModel() {

    companion object {
        /**
         * Lets ViewModelProvider build the model with constructor arguments; create ignores
         * modelClass and casts unchecked.
         */
        class StandingsViewModelFactory(val leagueInt: Int, private val gameStartTime: Date? = null) : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return StandingsViewModel(leagueInt, gameStartTime) as T
            }
        }
    }

    private val teamStandingsRequestManager = TeamStandingsRequestManager()

    /**
     * The mapping runs on the main thread for each new emission while observed.
     */
    val teamStandingsPayloadLiveData: LiveData<StandingsPayload> = teamStandingsRequestManager.teamStandingsLiveData.map {
        StandingsPayload.buildLeagueStandings(it, leagueId, gameStartTime)
    }

    fun fetchStandingsData(homeTeamCbsId: Int?, awayTeamCbsId: Int?) {
        teamStandingsRequestManager.fetchStandingsLiveData(homeTeamCbsId, awayTeamCbsId)
    }
}
