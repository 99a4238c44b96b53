/*
 * Holds the choices for a new pool and publishes whether they are complete enough to submit
 * through isCompletedLiveData. Changing the mode or game type resets the games option and
 * mulligans to defaults. If a payload is given, it then picks a default start period from that
 * season's weeks and applies it through updateStartDate. Only name, type and mode updates
 * recompute completion. Mulligan and start-date updates, and direct writes to the public vars,
 * leave it as it was. buildDefault seeds an instance from the file-level defaults and app config.
 */
package com.cydevia.pickem.createpool.ui.viewmodel

import androidx.lifecycle.MutableLiveData

import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.pickem.common.GameType
import com.cydevia.pickem.common.getGameSportType
import com.cydevia.pickem.common.getGamesPerPeriod
import com.cydevia.pickem.common.ui.PicksStartDateOption
import com.cydevia.pickem.common.ui.model.PicksGameTypeModel
import com.cydevia.pickem.lobby.server.data.PickemSeasonDataSource
import com.cydevia.pickem.poolsettings.common.GameMode
import com.cydevia.pickem.poolsettings.common.PickemPoolSettingsUtils

class PickemCreatePoolRequestParameters(
        var poolName: String,
        var gameMode: GameMode,
        var gameType: GameType,
        var gamesOption: String,
        var entryFee: Int,
        var startWeek: Int?,
        var isNflPostseasonIncluded: Boolean,
        var isNcaafPostseasonIncluded: Boolean,
        var mulligans: Int,
        val hasCollegeEnded: Boolean
) {

    /**
     * Each instance owns its own season data source, and seasonId reads it again on every access.
     */
    private val seasonIdsStorage = PickemSeasonDataSource()

    /**
     * Computed from the current gameMode, so after updateGameMode it returns the other mode's
     * season id; it may be null.
     */
    val seasonId: String?
        get() {
            return when (gameMode) {
                GameMode.PICKEM -> seasonIdsStorage.getPickemSeasonId()
                GameMode.SURVIVOR -> seasonIdsStorage.getSurvivorSeasonId()
            }
        }

    /**
     * Starts false and changes only inside checkCompletion.
     */
    val isCompletedLiveData = MutableLiveData(false)

    /**
     * Games sport type of the selected game type
     */
    val gameSportType: List<String>
        get() {
            return getGameSportType(gameType)
        }

    val gamesPerPeriod: String
        get() = getGamesPerPeriod(gamesOption)

    fun updateName(newName: String) {
        poolName = newName
        checkCompletion()
    }

    fun updateGameType(
            newType: GameType,
            createPoolPayload: PickemCreatePoolPayload?
    ) {
        gameType = newType
        // Replaces any games option chosen under the previous type with the new type's default.
        gamesOption = PicksGameTypeModel.getDefaultGamesOption(gameType)
        // Runs after gameType is assigned because the default start period and the Pickem weeks
        // both depend on it.
        updateFromPoolPayload(createPoolPayload)
        mulligans = 0
        checkCompletion()
    }

    fun updateGameMode(
            newGameMode: GameMode,
            createPoolPayload: PickemCreatePoolPayload?
    ) {
        // The type goes back to defaultGameType, and gameMode is assigned before
        // updateFromPoolPayload, which branches on it.
        gameType = defaultGameType
        gameMode = newGameMode
        gamesOption = PicksGameTypeModel.getDefaultGamesOption(gameType)
        updateFromPoolPayload(createPoolPayload)
        mulligans = 0
        checkCompletion()
    }

    /**
     * Does not recompute completion and does not check the value's range.
     */
    fun updateMulligans(newMulligans: Int) {
        this.mulligans = newMulligans
    }

    /**
     * A null payload, a null week list or no default start period each leave startWeek and both
     * postseason flags unchanged.
     */
    fun updateFromPoolPayload(createPoolPayload: PickemCreatePoolPayload?) {
        createPoolPayload?.let {
            val allWeeksForSeason = when (gameMode) {
                // Pickem weeks depend on the game type, while Survivor weeks come from the payload
                // alone.
                GameMode.PICKEM -> createPoolPayload.getPickemWeeksForSeason(gameType)
                GameMode.SURVIVOR -> createPoolPayload.getSurvivorWeeksForSeason()
            }
            allWeeksForSeason?.let {
                val startPeriod = PickemPoolSettingsUtils.getDefaultPoolStartPeriodForGameType(gameType, allWeeksForSeason)
                startPeriod?.let {
                    updateStartDate(PicksStartDateOption.build(gameType, it))
                }
            }
        }
    }

    fun updateStartDate(startDateOption: PicksStartDateOption) {
        startWeek = startDateOption.order
        // True only for a playoff option while the type is NFL or COMBO; any other type clears it.
        isNflPostseasonIncluded = startDateOption.isPlayoff && (gameType == GameType.NFL || gameType == GameType.COMBO)
        val regularSeasonWeeks = AppConfigManager.getOpmNcaafRegularSeasonLastWeek()
        // With no configured last week the NCAAF flag keeps its previous value. If the last week
        // is 15, a COLLEGE option of order 16 sets it true and order 15 sets it false.
        if (regularSeasonWeeks != null) {
            isNcaafPostseasonIncluded = gameType == GameType.COLLEGE && startDateOption.order > regularSeasonWeeks
        }
    }

    private fun checkCompletion() {
        // Length counts spaces, so "  ab" (4 characters, not blank) passes, while "abc" and "    "
        // fail.
        isCompletedLiveData.value = poolName.isNotBlank() && poolName.length >= 4 && gameType != GameType.UNKNOWN
    }

    companion object {

        fun buildDefault(): PickemCreatePoolRequestParameters =
                PickemCreatePoolRequestParameters(
                        poolName = defaultPoolName,
                        gameMode = defaultGameMode,
                        gameType = defaultGameType,
                        gamesOption = PicksGameTypeModel.getDefaultGamesOption(defaultGameType),
                        entryFee = defaultEntryFee,
                        startWeek = null,
                        isNflPostseasonIncluded = false,
                        isNcaafPostseasonIncluded = false,
                        mulligans = defaultMulligans,
                        hasCollegeEnded = (AppConfigManager.getOpmDisableCollegeAndComboCreatePoolAfterDateMs() ?: Long.MAX_VALUE) <
                                System.currentTimeMillis()
                )
    }
}
