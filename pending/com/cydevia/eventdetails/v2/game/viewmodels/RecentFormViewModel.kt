/*
 * Exposes recent-form results as RecentFormPayload LiveData. requestRecentForm passes the two team
 * ids to this model's own RecentFormRequestManager. Each response that manager emits is mapped
 * into a payload built with this model's league and tournament.
 */
package com.cydevia.eventdetails.v2.game.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.cydevia.eventdetails.v2.game.server.RecentFormRequestManager

class RecentFormViewModel(
        val leagueInt: Int,
        val tournamentId: Int?
) : ViewModel() {
    private val recentFormRequestManager = RecentFormRequestManager()

    val recentFormPayloadLiveData: LiveData<RecentFormPayload>

    init {
        // Transformations.map runs the mapping on the main thread, and only while the result has
        // active observers.
        recentFormPayloadLiveData = Transformations.map(recentFormRequestManager.recentFormResponseLiveData) {
            RecentFormPayload(leagueInt, tournamentId, it)
        }
    }

    fun requestRecentForm(homeTeamCbsId: Int?, awayTeamCbsId: Int?) {
        recentFormRequestManager.requestRecentForm(homeTeamCbsId, awayTeamCbsId)
    }

    companion object {
        /**
         * Passes the league and tournament values to the constructor, which the default factory
         * cannot do.
         */
        class RecentFormViewModelFactory(
                val leagueInt: Int,
                val tournamentId: Int?
        ) : ViewModelProvider.Factory {
            override fun <T: ViewModel> create(modelClass: Class<T>): T {
                return RecentFormViewModel(leagueInt, tournamentId) as T
            }
        }
    }
}
