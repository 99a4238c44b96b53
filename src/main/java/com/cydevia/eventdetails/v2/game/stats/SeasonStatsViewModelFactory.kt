/*
 * Creates the stats ViewModel for a league code fixed at construction, ignoring which modelClass
 * is requested. One of four sport ViewModels is picked by the code; codes not listed fall through
 * to a basketball check in Constants and otherwise throw IllegalStateException.
 */
package com.cydevia.eventdetails.v2.game.stats

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cydevia.data.Constants
import com.cydevia.eventdetails.v2.baseball.stats.viewmodels.BaseballStatsViewModel
import com.cydevia.eventdetails.v2.basketball.stats.viewmodels.BasketballStatsViewModel
import com.cydevia.eventdetails.v2.football.stats.viewmodels.FootballStatsViewModel
import com.cydevia.eventdetails.v2.hockey.stats.viewmodels.HockeyStatsViewModel

class SeasonStatsViewModelFactory(private val leagueCode: Int) :
    ViewModelProvider.Factory {

    /**
     * The casts to T are unchecked because of type erasure, so if a caller asks for a class other
     * than the one chosen here, the ClassCastException surfaces where the caller uses the result,
     * not in this method.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // League codes 0 and 1 are football, 2 is hockey, 3 is baseball
        return when (leagueCode) {
            0,
            1 -> FootballStatsViewModel() as T
            2 -> HockeyStatsViewModel() as T
            3 -> BaseballStatsViewModel() as T
            else -> {
                if (Constants.isNativelySupportedBasketball(leagueCode)) {
                    return BasketballStatsViewModel() as T
                } else {
                    throw IllegalStateException("Unsupported leagueCode $leagueCode")
                }
            }
        }
    }
}
