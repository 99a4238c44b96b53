/*
 * Keeps the pool settings screen's editable state and reports whether it differs from what was
 * loaded. buildStates must run first: it stores the loaded state as the baseline and puts a copy()
 * of it in currentState. Until then every update only posts null and a false change flag. Each
 * update method changes a field of currentState in place and posts that same object to the state
 * LiveData. It then calls checkForChanges, which checks each setting against the baseline with the
 * has*Changed methods and posts the combined result to hasChangesLiveData.
 */
package com.cydevia.pickem.poolsettings.edit.settings.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.cydevia.pickem.common.GameType
import com.cydevia.pickem.common.ui.model.GamesOptionType
import com.cydevia.pickem.common.ui.model.PicksGameTypeModel
import com.cydevia.pickem.poolsettings.common.GameMode
import com.cydevia.pickem.poolsettings.common.PickemPoolSettingsUtils
import com.cydevia.pickem.poolsettings.common.PickemPoolSpreadType
import com.cydevia.pickem.poolsettings.common.PoolSettingsAmountOfGamesType
import com.cydevia.pickem.poolsettings.edit.settings.model.PickemPoolPickDeadlineType
import com.cydevia.pickem.poolsettings.edit.settings.model.PickemPoolSettingsMaxAmountOfGames
import com.cydevia.pickem.poolsettings.edit.settings.model.PickemPoolSettingsState
import com.cydevia.pickem.poolsettings.edit.settings.model.PoolSettingsGameWeightsType
import com.cydevia.pickem.poolsettings.edit.settings.model.PoolSettingsMissedWeeksType
import com.cydevia.pickem.poolsettings.view.model.PickemPoolSettingsPayload
import com.cydevia.picks.PickemPoolSettingsQuery

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds one baseline state and one working state, so one instance serves one editing session and
 * buildStates starts a new one.
 */
class PickemPoolSettingsStateHandler {
    /**
     * Baseline for every has*Changed comparison; only buildStates assigns it.
     */
    private var initialState: PickemPoolSettingsState? = null
    /**
     * Public and mutable. Callers that change it directly bypass the posting and the change check
     * that the update methods perform.
     */
    var currentState: PickemPoolSettingsState? = null
    /**
     * Needed only by restoreMainSettings to rebuild maxAmountOfGames; while it is null that step
     * is skipped.
     */
    private var season: PickemPoolSettingsQuery.Season? = null

    /**
     * Always holds the same currentState instance, so observers read its fields as they are when
     * they handle the post.
     */
    private val _poolSettingsStateLiveData: MutableLiveData<PickemPoolSettingsState?> =
        MutableLiveData()
    val poolSettingsStateLiveDataLiveData: LiveData<PickemPoolSettingsState?> =
        _poolSettingsStateLiveData

    /**
     * Set to false by buildStates, then recomputed after each update method that calls
     * checkForChanges.
     */
    private val _hasChangesLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val hasChangesLiveData: LiveData<Boolean> = _hasChangesLiveData

    /**
     * Replaces both states, so any unsaved edits from an earlier call are dropped and the change
     * flag goes back to false.
     */
    fun buildStates(poolSettingsPayload: PickemPoolSettingsPayload) {
        season = poolSettingsPayload.season
        initialState = PickemPoolSettingsState.buildFromPayload(poolSettingsPayload)
        // Edits go to a copy so the initial state stays available for change detection
        currentState = initialState?.copy()
        _poolSettingsStateLiveData.postValue(currentState)
        _hasChangesLiveData.postValue(false)
    }

    /**
     * Does not call checkForChanges, and no has*Changed method compares this flag, so unlocking
     * never marks the form as changed.
     */
    fun unlockSettings() {
        this.currentState?.isPoolUnlockedByManager = true
        _poolSettingsStateLiveData.postValue(currentState)
    }

    /**
     * Returning early on an equal value avoids a redundant post and recheck. When currentState is
     * null the comparison is false, so the method still posts null and posts false from the check.
     */
    suspend fun updateName(newName: String) {
        if (currentState?.name == newName)
            return
        currentState?.name = newName
        _poolSettingsStateLiveData.postValue(currentState)
        checkForChanges(initialState, currentState)
    }

    suspend fun updatePassword(newPassword: String) {
        if (currentState?.password == newPassword)
            return
        currentState?.password = newPassword
        _poolSettingsStateLiveData.postValue(currentState)
        checkForChanges(initialState, currentState)
    }

    /**
     * Turning the password off also clears it. If the pool started with a password,
     * hasPasswordChanged then reports a change whatever the old password was.
     */
    suspend fun updateUsePassword(usePassword: Boolean) {
        if (currentState?.usePassword == usePassword)
            return
        currentState?.usePassword = usePassword
        if (!usePassword) {
            currentState?.password = ""
        }
        _poolSettingsStateLiveData.postValue(currentState)
        checkForChanges(initialState, currentState)
    }

    suspend fun updateOpenInvites(isOpenInvitesEnabled: Boolean) {
        if (currentState?.isOpenInvitesEnabled == isOpenInvitesEnabled)
            return
        currentState?.isOpenInvitesEnabled = isOpenInvitesEnabled
        _poolSettingsStateLiveData.postValue(currentState)
        checkForChanges(initialState, currentState)
    }

    /**
     * A null type is ignored. The default games option must be set before restoreMainSettings
     * runs, because that method reads gamesOption to choose between CUSTOM and ALL_GAMES.
     */
    suspend fun updateGameType(newGameType: GameType?) {
        if (newGameType == null) return
        if (currentState?.gameType == newGameType)
            return
        currentState?.gameType = newGameType
        // Switching type always discards the previous games option, even one the user picked for
        // the old type.
        currentState?.gamesOption = PicksGameTypeModel.getDefaultGamesOption(newGameType)
        restoreMainSettings(newGameType)
        _poolSettingsStateLiveData.postValue(currentState)
        checkForChanges(initialState, currentState)
    }

    /**
     * Keeps the current game type but resets the same dependent settings (postseason, deadline,
     * pick count, start week) as a type change does.
     */
    suspend fun updateGamesOption(newGamesOption: String?) {
        if (newGamesOption == null) return
        if (currentState?.gamesOption == newGamesOption)
            return
        currentState?.gamesOption = newGamesOption
        restoreMainSettings(currentState?.gameType)
        _poolSettingsStateLiveData.postValue(currentState)
        checkForChanges(initialState, currentState)
    }

    suspend fun updateRestartIfWinner(restart: Boolean) {
        if (currentState?.restartPoolIfWinner == restart)
            return
        currentState?.restartPoolIfWinner = restart
        _poolSettingsStateLiveData.postValue(currentState)
        checkForChanges(initialState, currentState)
    }

    suspend fun updateTiesCountsAsWins(tiesCountsAsWins: Boolean) {
        if (currentState?.tiesCountsAsWins == tiesCountsAsWins)
            return
        currentState?.tiesCountsAsWins = tiesCountsAsWins
        _poolSettingsStateLiveData.postValue(currentState)
        checkForChanges(initialState, currentState)
    }

    suspend fun updateContinueIfAllLoses(continueIfAllLoses: Boolean) {
        if (currentState?.continueIfAllLoses == continueIfAllLoses)
            return
        currentState?.continueIfAllLoses = continueIfAllLoses
        _poolSettingsStateLiveData.postValue(currentState)
        checkForChanges(initialState, currentState)
    }

    suspend fun updateGameFormat(newGameFormat: PickemPoolSpreadType?) {
        if (newGameFormat == null) return
        if (currentState?.gameFormat == newGameFormat)
            return
        currentState?.gameFormat = newGameFormat
        _poolSettingsStateLiveData.postValue(currentState)
        checkForChanges(initialState, currentState)
    }

    /**
     * Null is accepted and stored, unlike updateGameType and updateGamesOption, which ignore null.
     */
    suspend fun updateAmountOfGames(newNumberPicksPerPeriod: Int?) {
        if (currentState?.numberPicksPerPeriod == newNumberPicksPerPeriod)
            return
        currentState?.numberPicksPerPeriod = newNumberPicksPerPeriod
        _poolSettingsStateLiveData.postValue(currentState)
        checkForChanges(initialState, currentState)
    }

    suspend fun updateMissedWeeks(missedWeeks: PoolSettingsMissedWeeksType?) {
        if (currentState?.missedWeeksOption == missedWeeks)
            return
        currentState?.missedWeeksOption = missedWeeks
        _poolSettingsStateLiveData.postValue(currentState)
        checkForChanges(initialState, currentState)
    }

    suspend fun updateGameWeights(newWeightOption: PoolSettingsGameWeightsType?) {
        if (currentState?.gameWeightsOption == newWeightOption)
            return
        currentState?.gameWeightsOption = newWeightOption
        _poolSettingsStateLiveData.postValue(currentState)
        checkForChanges(initialState, currentState)
    }

    /**
     * If the pool started with weights off, any toggle resets the option to MIN_MAX. If it started
     * with weights on, the user's selected option is left as it is.
     */
    suspend fun updateUseGameWeights(useGameWeights: Boolean) {
        if (currentState?.useGameWeights == useGameWeights)
            return
        currentState?.useGameWeights = useGameWeights
        if (initialState?.useGameWeights == false) {
            currentState?.gameWeightsOption = PoolSettingsGameWeightsType.MIN_MAX
        }
        _poolSettingsStateLiveData.postValue(currentState)
        checkForChanges(initialState, currentState)
    }

    suspend fun updateUseWeeklyTiebreaker(useWeeklyTiebreaker: Boolean) {
        if (currentState?.useWeeklyTiebreaker == useWeeklyTiebreaker)
            return
        currentState?.useWeeklyTiebreaker = useWeeklyTiebreaker
        _poolSettingsStateLiveData.postValue(currentState)
        checkForChanges(initialState, currentState)
    }

    /**
     * includePostseason is written only when one of the league flags differs. A call that changes
     * only includePostseason therefore changes nothing, yet it still runs the change check.
     */
    suspend fun updateIncludePostseason(
        includePostseason: Boolean,
        includeNFLPostseason: Boolean,
        includeCollegePostseason: Boolean
    ) {
        // When both league flags differ, the state is posted twice, once per block.
        if (currentState?.includeNFLPostseason != includeNFLPostseason) {
            currentState?.includePostseason = includePostseason
            currentState?.includeNFLPostseason = includeNFLPostseason
            _poolSettingsStateLiveData.postValue(currentState)
        }
        if (currentState?.includeCollegePostseason != includeCollegePostseason) {
            currentState?.includePostseason = includePostseason
            currentState?.includeCollegePostseason = includeCollegePostseason
            _poolSettingsStateLiveData.postValue(currentState)
        }
        checkForChanges(initialState, currentState)
    }

    suspend fun updateDisplayPickPercentage(display: Boolean) {
        if (currentState?.displayPickPercentage == display)
            return
        currentState?.displayPickPercentage = display
        _poolSettingsStateLiveData.postValue(currentState)
        checkForChanges(initialState, currentState)
    }

    suspend fun updatePickDeadline(newDeadlineOption: PickemPoolPickDeadlineType?) {
        if (currentState?.pickDeadline == newDeadlineOption)
            return
        currentState?.pickDeadline = newDeadlineOption
        _poolSettingsStateLiveData.postValue(currentState)
        checkForChanges(initialState, currentState)
    }

    suspend fun updateAdditionalRules(newRules: String?) {
        if (newRules == null) return
        if (currentState?.additionalRules == newRules)
            return
        currentState?.additionalRules = newRules
        _poolSettingsStateLiveData.postValue(currentState)
        checkForChanges(initialState, currentState)
    }

    suspend fun updateMulligans(newMulligans: Int) {
        if (currentState?.numberOfMulligans == newMulligans)
            return
        currentState?.numberOfMulligans = newMulligans
        _poolSettingsStateLiveData.postValue(currentState)
        checkForChanges(initialState, currentState)
    }

    /**
     * An equal start week returns early even if isPlayoffDate differs from before. A playoff start
     * forces postseason on for the matching league, and COMBO sets only the NFL flag.
     */
    suspend fun updateStartDate(newStartDate: Int, isPlayoffDate: Boolean) {
        if (currentState?.startWeek == newStartDate)
            return
        currentState?.startWeek = newStartDate

        if (isPlayoffDate) {
            // For COMBO, includeCollegePostseason is left as it was.
            if (currentState?.gameType == GameType.NFL || currentState?.gameType == GameType.COMBO) {
                currentState?.includePostseason = true
                currentState?.includeNFLPostseason = true
            }

            if (currentState?.gameType == GameType.COLLEGE) {
                currentState?.includePostseason = true
                currentState?.includeCollegePostseason = true
            }
        }

        _poolSettingsStateLiveData.postValue(currentState)
        checkForChanges(initialState, currentState)
    }

    /**
     * The parameters are used only for the null check. The has*Changed calls read the class
     * fields, which at this point are the same objects as the parameters.
     */
    private suspend fun checkForChanges(
        initialState: PickemPoolSettingsState?,
        currentState: PickemPoolSettingsState?
    ) {
        // Runs the comparisons on Dispatchers.Default. postValue can be called from a background
        // thread, so the flag is delivered on the main thread.
        withContext(Dispatchers.Default) {
            // The || chain stops at the first setting found changed, so the result is true as soon
            // as any one comparison is true.
            val hasDataChanged = initialState != null
                    && currentState != null
                    && (hasNameChanged() || hasPasswordChanged()
                    || hasOpenInvitesChanged()
                    || hasGameTypeChanged() || hasGamesOptionChanged() || hasGameFormatChanged()
                    || hasAmountOfGamesChanged() || hasMissedWeeksChanged()
                    || hasGameWeightsChanged() || hasUseWeeklyTiebreakerChanged()
                    || hasIncludePostseasonChanged() || hasDisplayPickPercentageChanged()
                    || hasAdditionalRulesChanged()
                    || hasRestartIfWinnerChanged() || hasTiesCountsAsWinsChanged()
                    || hasPickDeadlineChanged() || hasContinueIfAllLosesChanged()
                    || hasMulligansChanged() || hasStartWeekChanged())
            _hasChangesLiveData.postValue(hasDataChanged)
        }
    }

    fun hasNameChanged(): Boolean {
        return (initialState?.name != currentState?.name)
    }

    /**
     * Example: a pool with no password where the user turns the password on but leaves it blank
     * reports no change. If the pool started with a password, either turning it off or changing
     * its text counts as a change.
     */
    fun hasPasswordChanged(): Boolean {
        if (initialState?.usePassword == true) {
            return currentState?.usePassword == false || initialState?.password != currentState?.password
        } else if (currentState?.usePassword == true && !currentState?.password.isNullOrBlank()) {
            return true
        }
        return false
    }

    /**
     * Each of these single-field checks compares with != on the safe-called values, so a null on
     * either side counts as a change only when the other side is not null.
     */
    fun hasOpenInvitesChanged(): Boolean {
        return (initialState?.isOpenInvitesEnabled != currentState?.isOpenInvitesEnabled)
    }

    fun hasRestartIfWinnerChanged(): Boolean {
        return (initialState?.restartPoolIfWinner != currentState?.restartPoolIfWinner)
    }

    fun hasTiesCountsAsWinsChanged(): Boolean {
        return (initialState?.tiesCountsAsWins != currentState?.tiesCountsAsWins)
    }

    fun hasContinueIfAllLosesChanged(): Boolean {
        return (initialState?.continueIfAllLoses != currentState?.continueIfAllLoses)
    }

    fun hasGameFormatChanged(): Boolean {
        return (initialState?.gameFormat != currentState?.gameFormat)
    }

    fun hasAmountOfGamesChanged(): Boolean {
        return (initialState?.numberPicksPerPeriod != currentState?.numberPicksPerPeriod)
    }

    fun hasMissedWeeksChanged(): Boolean {
        return (initialState?.missedWeeksOption != currentState?.missedWeeksOption)
    }

    /**
     * While weights are on, both the on/off flag and the selected option are compared. While they
     * are off, only the on/off flag is compared, so a leftover option does not count.
     */
    fun hasGameWeightsChanged(): Boolean {
        return if (currentState?.useGameWeights == true) {
            (initialState?.useGameWeights != currentState?.useGameWeights) ||
                (initialState?.gameWeightsOption != currentState?.gameWeightsOption)
        } else {
            (initialState?.useGameWeights != currentState?.useGameWeights)
        }
    }

    fun hasUseWeeklyTiebreakerChanged(): Boolean {
        return (initialState?.useWeeklyTiebreaker != currentState?.useWeeklyTiebreaker)
    }

    /**
     * The comparison is chosen by the baseline's game type. NFL and COLLEGE compare only the
     * combined flag, COMBO compares the two league flags, and any other or null type reports no
     * change.
     */
    fun hasIncludePostseasonChanged(): Boolean {
        return when (initialState?.gameType) {
            GameType.NFL, GameType.COLLEGE -> {
                initialState?.includePostseason != currentState?.includePostseason
            }

            // For COMBO, includePostseason itself is not compared, so a change to only that field
            // goes unreported.
            GameType.COMBO -> (initialState?.includeNFLPostseason != currentState?.includeNFLPostseason
                    || initialState?.includeCollegePostseason != currentState?.includeCollegePostseason)

            else -> false
        }
    }

    fun hasDisplayPickPercentageChanged(): Boolean {
        return (initialState?.displayPickPercentage != currentState?.displayPickPercentage)
    }

    fun hasPickDeadlineChanged(): Boolean {
        return (initialState?.pickDeadline != currentState?.pickDeadline)
    }

    fun hasAdditionalRulesChanged(): Boolean {
        return (initialState?.additionalRules != currentState?.additionalRules)
    }

    fun hasMulligansChanged(): Boolean {
        return (initialState?.numberOfMulligans != currentState?.numberOfMulligans)
    }

    fun hasStartWeekChanged(): Boolean {
        return (initialState?.startWeek != currentState?.startWeek)
    }

    fun hasGameTypeChanged(): Boolean {
        return initialState?.gameType != currentState?.gameType
    }

    fun hasGamesOptionChanged(): Boolean {
        return initialState?.gamesOption != currentState?.gamesOption
    }

    /**
     * Resets the settings that depend on game type and games option. It always resets the
     * postseason flags and the deadline, and it fills in the rest only when a game type is given.
     */
    private fun restoreMainSettings(gameType: GameType?) {
        currentState?.includePostseason = false
        currentState?.includeNFLPostseason = false
        currentState?.includeCollegePostseason = false
        // The default deadline depends on gameMode, which no update method here changes.
        currentState?.pickDeadline =
            if (currentState?.gameMode == GameMode.PICKEM) PickemPoolPickDeadlineType.BEFORE_EACH_GAME else PickemPoolPickDeadlineType.SUNDAY_1PM_ET

        // When gameType is null the method stops here, so the games-amount type, pick count and
        // start week keep their old values.
        if (gameType == null) {
            return
        }
        // gamesOption is passed as an empty string when null. The result decides both
        // amountOfGamesType and which maximum is built from the season.
        val amountOfGamesType = if (
            PicksGameTypeModel.getGamesOptionType(
                currentState?.gamesOption.orEmpty()
            ) == GamesOptionType.CUSTOM
        ) {
            PoolSettingsAmountOfGamesType.CUSTOM
        } else {
            PoolSettingsAmountOfGamesType.ALL_GAMES
        }
        currentState?.amountOfGamesType = amountOfGamesType
        // maxAmountOfGames is rebuilt only when buildStates has stored a season. Without one it
        // keeps its previous value even though amountOfGamesType may have changed.
        season?.let { sn ->
            currentState?.maxAmountOfGames =
                PickemPoolSettingsMaxAmountOfGames.build(sn, amountOfGamesType)
        }
        // Sets a fixed default pick count for each of NFL, COLLEGE and COMBO. Any other type
        // clears it to null.
        currentState?.numberPicksPerPeriod = when (gameType) {
            GameType.NFL -> {
                16
            }

            GameType.COLLEGE -> {
                15
            }

            GameType.COMBO -> {
                31
            }

            else -> {
                null
            }
        }

        // Survivor pools use one week list. Other modes look up the list for this game type in
        // pickemWeeks, and a missing entry gives null.
        val weeks = when (currentState?.gameMode) {
            GameMode.SURVIVOR -> currentState?.survivorWeeks
            else -> gameType?.let { currentState?.pickemWeeks?.get(it) }
        }

        // If no week list is found, startWeek is left unchanged. If the utility returns no default
        // period, startWeek is set to null.
        weeks?.let { list ->
            currentState?.startWeek = PickemPoolSettingsUtils.getDefaultPoolStartPeriodForGameType(
                gameType,
                list
            )?.order
        }
    }

}
