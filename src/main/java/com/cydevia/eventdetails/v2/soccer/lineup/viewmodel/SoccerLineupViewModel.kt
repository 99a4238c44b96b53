/*
 * Holds the league and the home and away team ids for the lineup screen, plus one flag that
 * records whether the full-scroll event has been tracked this session. The nested factory is how
 * callers pass those ids in, since the ViewModel needs constructor arguments.
 */
package com.cydevia.eventdetails.v2.soccer.lineup.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SoccerLineupViewModel(
    val leagueInt: Int,
    val homeTeamId: Int,
    val awayTeamId: Int
) : ViewModel() {

    var hasTrackedScroll100 = false

    fun resetSessionVariables() {
        // Clears the flag so that a new session can track the scroll event again.
        hasTrackedScroll100 = false
    }

    companion object {
        /**
         * Factory to pass the lineup screen params to the view model.
         */
        @Suppress("UNCHECKED_CAST")
        class SoccerLineupViewModelFactory(
            val leagueInt: Int,
            val homeTeamId: Int,
            val awayTeamId: Int
        ) : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The unchecked cast is fine only when modelClass is SoccerLineupViewModel,
                // because this factory always builds that type whatever class is asked for.
                return (SoccerLineupViewModel(
                    leagueInt,
                    homeTeamId,
                    awayTeamId
                ) as T)
            }
        }
    }
}
