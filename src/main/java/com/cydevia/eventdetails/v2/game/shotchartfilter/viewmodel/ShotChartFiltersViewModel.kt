/*
 * Keeps one game's shot chart filter state and the two teams' rosters, and turns filter values
 * into the text the filter screen shows. The filters live in one LiveData seeded from the
 * constructor. The period and per-team player setters change fields of the current
 * ShotChartFilters and re-emit it through setShotChartFilters, while clearShotChartFilters
 * replaces it with a new instance. The team id picks home or away in each lookup. The nested
 * factory passes its arguments straight to the constructor so a ViewModelProvider can build the
 * instance.
 */
package com.cydevia.eventdetails.v2.game.shotchartfilter.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cydevia.data.Constants
import com.cydevia.eventdetails.v2.game.shotchartfilter.ShotChartFilterHelper
import com.cydevia.eventdetails.v2.game.shotchartfilter.model.ShotChartFilters
import com.cydevia.eventdetails.v2.game.shotchartfilter.model.ShotChartFiltersPlayer
import com.cydevia.eventdetails.v2.game.shotchartfilter.model.ShotChartFiltersTeam
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.OmnitureData
import com.cysario.sclib.R

class ShotChartFiltersViewModel(
    filters: ShotChartFilters,
    val homeTeam: ShotChartFiltersTeam,
    private val homePlayersList: ArrayList<ShotChartFiltersPlayer>,
    val awayTeam: ShotChartFiltersTeam,
    private val awayPlayersList: ArrayList<ShotChartFiltersPlayer>,
    val gameCurrentPeriod: Int,
    private val tournamentId: Int?,
    val leagueId: Int,
    val isPostseason: Boolean,
    val subTab: String?,
    val omnitureData: OmnitureData?
) : ViewModel() {

    /**
     * Seeded with the constructor's filters, and each write in this class passes a non-null
     * ShotChartFilters, so the ?.let guards below find a value.
     */
    private val mutableShotChartFiltersLiveData = MutableLiveData(filters)

    val shotChartFiltersLiveData: LiveData<ShotChartFilters>
        get() = mutableShotChartFiltersLiveData

    /**
     * These getters return the constructor's ArrayLists themselves as read-only List types, so
     * later changes to those lists show through here.
     */
    val homePlayers: List<ShotChartFiltersPlayer>
        get() = homePlayersList

    val awayPlayers: List<ShotChartFiltersPlayer>
        get() = awayPlayersList

    /**
     * setValue must run on the main thread, and it notifies observers even when the same instance
     * is passed again, which the field-mutating setters below depend on to publish their changes.
     */
    fun setShotChartFilters(filters: ShotChartFilters) {
        mutableShotChartFiltersLiveData.setValue(filters)
    }

    /**
     * Example: if the current defaultPeriod is -2, the result is defaultPeriod -2 and period -2.
     * With defaultPeriod 3 it is defaultPeriod 3 and period -1, and with no current value both are
     * -1. Nothing else is copied from the current filters.
     */
    fun clearShotChartFilters() {
        val currentFilters = mutableShotChartFiltersLiveData.value
        val defaultPeriod = currentFilters?.defaultPeriod ?: -1
        // Keep "all periods" (-2) when it is the default, otherwise fall back to the current period (-1)
        mutableShotChartFiltersLiveData.value = ShotChartFilters(
            defaultPeriod = defaultPeriod,
            period = if (defaultPeriod == -2) defaultPeriod else -1,
        )
    }

    /**
     * The home id is compared first here and in the other team-id lookups, so if both teams share
     * an id the home side wins. An id matching neither team gives null.
     */
    fun getTeamById(teamId: String): ShotChartFiltersTeam? {
        return when (teamId) {
            homeTeam.teamId -> {
                homeTeam
            }
            awayTeam.teamId -> {
                awayTeam
            }
            else -> {
                null
            }
        }
    }

    /**
     * Returns the backing mutable list itself, so a caller that edits it changes this ViewModel's
     * roster. An unknown id gets a new empty list on each call.
     */
    fun getPlayersByTeamId(teamId: String): ArrayList<ShotChartFiltersPlayer> {
        return when (teamId) {
            homeTeam.teamId -> {
                homePlayersList
            }
            awayTeam.teamId -> {
                awayPlayersList
            }
            else -> {
                arrayListOf()
            }
        }
    }

    /**
     * Reads the LiveData value directly, so the result reflects setSelectedPlayerIdForTeam at once
     * rather than after observers run.
     */
    fun getSelectedPlayerIdForTeam(teamId: String): String? {
        return when (teamId) {
            homeTeam.teamId -> {
                mutableShotChartFiltersLiveData.value?.homePlayerId
            }
            awayTeam.teamId -> {
                mutableShotChartFiltersLiveData.value?.awayPlayerId
            }
            else -> {
                null
            }
        }
    }

    /**
     * Mutates the current ShotChartFilters in place and then re-emits that same object. An unknown
     * team id changes no field but still triggers an emission.
     */
    fun setSelectedPlayerIdForTeam(teamId: String, playerId: String?) {
        mutableShotChartFiltersLiveData.value?.let { currentFilters ->
            when (teamId) {
                homeTeam.teamId -> {
                    currentFilters.homePlayerId = playerId
                }
                awayTeam.teamId -> {
                    currentFilters.awayPlayerId = playerId
                }
            }
            setShotChartFilters(currentFilters)
        }
    }

    /**
     * Recomputed on every access from leagueId and the optional tournamentId.
     */
    val regulationPeriods: Int get() {
        return Constants.getRegulationPeriodsByLeague(leagueId, tournamentId)
    }

    /**
     * Example: with gameCurrentPeriod 4, filterPeriod -1 resolves to 4 and is formatted by
     * ShotChartFilterHelper. A filterPeriod of -2 returns the localized all-periods string
     * instead, and any other value reaches the helper unchanged.
     */
    fun getPeriodValue(filterPeriod: Int): String {
        // -1 stands for the game's current period
        val period = if (filterPeriod == -1) gameCurrentPeriod else filterPeriod
        return when (period) {
            -2 -> {
                SportCaster.getInstance().getString(R.string.shot_chart_filter_period_all)
            }

            else -> {
                ShotChartFilterHelper.buildPeriodDisplay(
                    leagueId = leagueId,
                    period = period,
                    gameRegulationPeriods = this.regulationPeriods,
                    isPostseason = isPostseason,
                )
            }
        }
    }

    /**
     * Like the player setter, this changes the existing filters object and relies on
     * setShotChartFilters to notify observers.
     */
    fun setSelectedPeriod(period: Int) {
        mutableShotChartFiltersLiveData.value?.let { currentFilters ->
            currentFilters.period = period
            setShotChartFilters(currentFilters)
        }
    }

    /**
     * True when either team's made-shot toggle is off, so only the state where both are shown
     * counts as unchanged; for example, (true, false) gives true. The missed-shot check below uses
     * the same rule.
     */
    fun isMadeFiltersChanged(showHomeTeamMadeShots: Boolean, showAwayTeamMadeShots: Boolean): Boolean {
        return !showHomeTeamMadeShots || !showAwayTeamMadeShots
    }

    fun isMissedFiltersChanged(showHomeTeamMissedShots: Boolean, showAwayTeamMissedShots: Boolean): Boolean {
        return !showHomeTeamMissedShots || !showAwayTeamMissedShots
    }

    companion object {
        const val DEFAULT_GAME_PERIOD = 1

        class ShotChartFiltersViewModelFactory(
            private val filters: ShotChartFilters,
            private val homeTeam: ShotChartFiltersTeam,
            private val homePlayers: ArrayList<ShotChartFiltersPlayer>,
            private val awayTeam: ShotChartFiltersTeam,
            private val awayPlayers: ArrayList<ShotChartFiltersPlayer>,
            private val gameCurrentPeriod: Int,
            private val tournamentId: Int?,
            private val leagueId: Int,
            private val isPostseason: Boolean,
            private val subTab: String?,
            private val omnitureData: OmnitureData?,
        ) : ViewModelProvider.Factory {

            /**
             * Builds a ShotChartFiltersViewModel from the stored arguments whatever modelClass is,
             * then casts it to T without a check.
             */
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return ShotChartFiltersViewModel(
                    filters = filters,
                    homeTeam = homeTeam,
                    homePlayersList = homePlayers,
                    awayTeam = awayTeam,
                    awayPlayersList = awayPlayers,
                    gameCurrentPeriod = gameCurrentPeriod,
                    tournamentId = tournamentId,
                    leagueId = leagueId,
                    isPostseason = isPostseason,
                    subTab = subTab,
                    omnitureData = omnitureData,
                ) as T
            }
        }
    }
}
