/*
 * Requests recent form for two teams when created and exposes each response as a
 * RecentFormPayload.
 */
package com.cydevia.eventdetails.v2.game.recentform.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map

import com.cydevia.eventdetails.v2.game.server.RecentFormRequestManager

private const val DEFAULT_NUMBER_OF_GAMES = 5

class RecentFormViewModel(
    val homeTeamCbsId: Int,
    val awayTeamCbsId: Int,
    val numberOfGames: Int,
) : ViewModel() {

    private val recentFormRequestManager = RecentFormRequestManager()

    /**
     * map is lazy: a payload is built only while this LiveData is observed, once for each response
     * the manager delivers.
     */
    val recentFormPayloadLiveData: LiveData<RecentFormPayload> =
        recentFormRequestManager.recentFormResponseLiveData.map { response ->
            RecentFormPayload(homeTeamCbsId, awayTeamCbsId, response)
        }

    /**
     * Runs after the property initializers, so the manager and the mapped LiveData exist before
     * the first request.
     */
    init {
        requestRecentForm()
    }

    fun requestRecentForm() {
        recentFormRequestManager.requestRecentForm(homeTeamCbsId, awayTeamCbsId, numberOfGames)
    }

    companion object {
        class RecentFormViewModelFactory(
            val homeTeamCbsId: Int,
            val awayTeamCbsId: Int,
            val numberOfGames: Int? = null
        ) : ViewModelProvider.Factory {
            @Suppress("Unchecked cast")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // A null numberOfGames falls back to 5; create ignores modelClass, so the
                // unchecked cast holds only when a RecentFormViewModel is requested.
                return RecentFormViewModel(homeTeamCbsId, awayTeamCbsId, numberOfGames ?: DEFAULT_NUMBER_OF_GAMES) as T
            }
        }
    }
}
