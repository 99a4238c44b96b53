/*
 * Loads one team's depth chart through its own DepthChartRequestManager and republishes the
 * results as LiveData, tagging each chart with the league resolved from the league code; it also
 * builds the team page ad configuration.
 */
package com.cydevia.teampage.depthchart.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map

import com.cydevia.adlib.AdsConfig
import com.cydevia.ads.SportsAdConfig
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.data.Constants
import com.cydevia.teampage.depthchart.server.DepthChartRequestManager
import com.cydevia.teampage.depthchart.ui.model.DepthChartPayload

class DepthChartViewModel(val league: String, val teamId: String) : ViewModel() {

    companion object {
        /**
         * Passes the league code and team id to the new view model; the cast is unchecked, so a
         * DepthChartViewModel is returned for any requested class.
         */
        class DepthChartViewModelFactory(val league: String, val teamId: String) :
            ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return DepthChartViewModel(league, teamId) as T
            }
        }
    }

    private val requestManager = DepthChartRequestManager()

    /**
     * Each value from the request manager must be non-null, since the !! throws on null.
     */
    val depthChartLiveData: LiveData<DepthChartPayload> = requestManager.depthChartLiveData.map {
        DepthChartPayload(
            Constants.leagueFromCode(league), it!!
        )
    }

    private val depthChartError: LiveData<String?> = requestManager.depthChartError.map {
        it
    }

    val errorLiveData: LiveData<String?>
        get() = depthChartError

    /**
     * Results arrive through the request manager's LiveData, not as a return value.
     */
    fun requestDepthChart() {
        requestManager.requestDepthChart(teamId)
    }

    fun getSportsAdConfig(league: String): SportsAdConfig {
        // Uses the league argument, not the constructor's league; prefix P and ad league L give
        // the site PL/teampage.
        val site = "${AppConfigManager.getDisplayAdSiteIdPrefix()}${AdsConfig.getLeagueForAdRequest(Constants.leagueFromCode(league))}/teampage"
        return SportsAdConfig.Builder(site)
            .build()
    }
}
