/*
 * Keeps the selected season year, season type and league id in one LiveData value and rebuilds the
 * league tab labels when the season changes. setSelectedSeason must run first, because
 * seasonTabClicked does nothing until parameters have been stored. Selecting a season resolves the
 * league through updateLeague, which also refills leagueLabels and the label-to-league map that
 * seasonTabClicked later reads for soccer leagues.
 */
package com.cydevia.playerprofile.stats.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cydevia.data.Constants
import com.cydevia.playerprofile.stats.model.PlayerProfileStats
import com.cydevia.playerprofile.ui.PlayerProfileHelper
import com.cydevia.playerprofile.ui.viewmodel.PlayerProfilePayload

class PlayerStatsViewModel : ViewModel() {

    /**
     * Each write replaces the whole parameter set; setValue delivers it to observers synchronously
     * and must be called on the main thread.
     */
    private val mutableParameters = MutableLiveData<PlayerStatsParameters>()
    /**
     * Keyed by league label and holding that league's id; updateLeague rebuilds it for the current
     * season only.
     */
    private val leagueToLabelMap = LinkedHashMap<String, Int>()

    val playerStatsParametersLiveData: LiveData<PlayerStatsParameters>
        get() = mutableParameters

    var cachedSeasonTypes: List<String>? = null
        get() = field
        set(value) {
            field = value
        }

    val leagueLabels = ArrayList<String>()

    fun setSelectedSeason(seasonYear: String, playerProfilePayload: PlayerProfilePayload?, leagueDesc: String?) {
        val playerStatsParameters = mutableParameters.value
        // check if the season has changed
        if (playerStatsParameters?.seasonYear == seasonYear) return
        val leagueId = updateLeague(seasonYear, playerProfilePayload, leagueDesc)
        // The season type from the previous selection carries over; on the first call nothing is
        // stored yet, so it is null.
        mutableParameters.value = PlayerStatsParameters(seasonYear, playerStatsParameters?.seasonType, leagueId)
    }

    fun seasonTabClicked(tabName: String) {
        val playerStatsParameters = mutableParameters.value ?: return
        if (Constants.isSoccerLeague(playerStatsParameters.leagueId)) {
            // An unknown tab name leaves the parameters unchanged, while a known one switches both
            // the season type and the league id.
            leagueToLabelMap[tabName]?.let {
                mutableParameters.value = PlayerStatsParameters(playerStatsParameters.seasonYear, tabName, it)
            }
        } else {
            mutableParameters.value = PlayerStatsParameters(playerStatsParameters.seasonYear, tabName, playerStatsParameters.leagueId)
        }
    }

    private fun updateLeague(newSeason: String, player: PlayerProfilePayload?, originalLeague: String?): Int {
        // Starts from the league given by its code and replaces it only when a season with the new
        // year is found.
        var leagueId = Constants.leagueFromCode(originalLeague)
        if (Constants.isSoccerLeague(leagueId)) {
            // for soccer use the primary league of the selected season, if there is one
            player?.playerStats?.seasons?.find { it.seasonYear.toString() == newSeason && Constants.isPrimarySoccerLeague(it.leagueId) }?.let {
                leagueId = it.leagueId
            }
        } else {
            // for other sports we transfer the newly selected league by season
            player?.playerStats?.seasons?.find { it.seasonYear.toString() == newSeason }?.let {
                leagueId = it.leagueId
            }
        }
        // load league labels for this season
        leagueToLabelMap.clear()
        leagueLabels.clear()
        // When seasons share a label, that label keeps its first position in leagueLabels, but the
        // map ends up with the last league id seen for it.
        player?.playerStats?.seasons?.forEach { playerProfileSeason ->
            if (playerProfileSeason.seasonYear == newSeason && playerProfileSeason.hasStatsAvailable(playerProfileSeason.leagueId)) {
                val leagueTitle = PlayerProfileHelper.getLeagueLabel(playerProfileSeason.leagueId)
                leagueToLabelMap[leagueTitle] = playerProfileSeason.leagueId
                if (!leagueLabels.contains(leagueTitle)) {
                    leagueLabels.add(leagueTitle)
                }
            }
        }
        return leagueId
    }

    fun shouldShowSeasonType(leagueId: Int): Boolean {
        // Returns false only for league id 1.
        return leagueId != 1
    }
}
