/*
 * Fetches soccer standings for one league, season year and season type, and exposes them as
 * payloads tied to the matchup's team ids. The request starts in init, after the mapped live data
 * is declared, so observers join a fetch already underway.
 */
package com.cydevia.eventdetails.v2.soccer.standings.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map

import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.eventdetails.v2.soccer.standings.server.SoccerStandingsRequestManager

class SoccerStandingsViewModel(
    leagueInt: Int,
    val homeTeamCbsId: Int?,
    val awayTeamCbsId: Int?,
    seasonYear: Int,
    seasonType: String
) : ViewModel() {

    companion object {
        class SoccerStandingsViewModelFactory(
            val leagueInt: Int,
            val homeTeamCbsId: Int?,
            val awayTeamCbsId: Int?,
            val seasonYear: Int,
            val seasonType: String
        ) : ViewModelProvider.Factory {

            /**
             * The cast is unchecked, so whatever modelClass is asked for receives a
             * SoccerStandingsViewModel.
             */
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return SoccerStandingsViewModel(leagueInt, homeTeamCbsId, awayTeamCbsId, seasonYear, seasonType) as T
            }
        }
    }

    private val standingsRequestManager = SoccerStandingsRequestManager(leagueInt, seasonYear, seasonType)
    /**
     * A null response becomes a null payload rather than being filtered out.
     */
    val standingsPayloadLiveData = standingsRequestManager.standingsResponseLiveData.map {
        if(it != null) SoccerStandingsPayload(homeTeamCbsId, awayTeamCbsId, it)
        else null
    }

    val standingsColorLegend = AppConfigManager.getColorLegendForLeague(leagueInt)


    init {
        standingsRequestManager.requestStandings()
    }
}
