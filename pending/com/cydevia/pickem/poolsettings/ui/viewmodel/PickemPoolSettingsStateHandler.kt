/*
 * Tracks edits to a pool's settings against the values loaded from the server, and reports both
 * the edited state and whether anything differs. buildStates must run first: it builds
 * initialState from the server pool, sets currentState from its copy() and posts currentState.
 * Each update function writes one field of currentState in place only when the value differs,
 * posts the same currentState object again, then calls checkForChanges. checkForChanges ORs the
 * per-field has…Changed checks on Dispatchers.Default and posts the result to hasChangesLiveData,
 * so observers get the whole state and a separate dirty flag.
 */
package com.cydevia.pickem.poolsettings.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cydevia.pickem.createpool.ui.model.GameType
import com.cydevia.pickem.poolsettings.ui.model.PickemPoolSettingsPickDeadlineType
import com.cydevia.pickem.poolsettings.ui.model.PickemPoolSettingsState
import com.cydevia.pickem.poolsettings.ui.model.PoolSettingsGameWeightsType
import com.cydevia.pickem.poolsettings.ui.model.PoolSettingsMissedWeeksType
import com.cydevia.pickem.poolsettings.ui.model.PoolSettingsSpreadType
import com.cydevia.picks.footballpickem.PickemPoolSettingsQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PickemPoolSettingsStateHandler {
    /**
     * Backing store for the edited state; every update posts the same currentState object, so
     * observers receive one mutable instance rather than a fresh value per edit.
     */
    private val mutablePoolSettingsStateLiveData = MutableLiveData<PickemPoolSettingsState>()

    /**
     * Baseline that every has…Changed check compares against; set from the server pool in
     * buildStates and never written by the update functions.
     */
    var initialState: PickemPoolSettingsState? = null
    /**
     * Edited state; update functions write its fields directly, so it must be a different object
     * from initialState or every comparison would find no difference.
     */
    var currentState: PickemPoolSettingsState? = null

    val poolSettingsStateLiveDataLiveData: LiveData<PickemPoolSettingsState> = mutablePoolSettingsStateLiveData

    private val mutableHasChangesLiveData = MutableLiveData<Boolean>()
    /**
     * Dirty flag for the whole form, posted after each accepted edit; buildStates does not post
     * it, so it has no value until the first edit.
     */
    val hasChangesLiveData: LiveData<Boolean> = mutableHasChangesLiveData

    /**
     * True only when the edited name is non-blank and at least 4 characters long; length counts
     * whitespace, so "  ab" (non-blank, length 4) passes while "abc" fails, and a null
     * currentState fails.
     */
    fun hasRequiredFieldsCompleted(): Boolean {
        val name = currentState?.name

        return !name.isNullOrBlank() && name.length >= 4
    }

    /**
     * Calling this again resets any edits, because both states are rebuilt from the pool;
     * currentState comes from copy(), so later edits to it leave initialState as the server sent
     * it.
     */
    fun buildStates(pool: PickemPoolSettingsQuery.CommonPool) {
        initialState = PickemPoolSettingsState.buildFromServerData(pool)
        currentState = initialState?.copy()
        // postValue lets this run off the main thread; if several posts happen before the main
        // thread runs, observers see only the last value.
        mutablePoolSettingsStateLiveData.postValue(currentState)
    }

    //region Basic Info Data
    suspend fun updateName(newName: String?) {
        // Before buildStates, currentState is null, so this check is true for any non-null
        // argument, the assignment does nothing, null is posted and hasChanges is posted false;
        // every update function below behaves the same way.
        if (currentState?.name != newName) {
            currentState?.name = newName
            mutablePoolSettingsStateLiveData.postValue(currentState)
            // Passes the current properties; checkForChanges null-checks only these arguments, and
            // the field checks read the properties again.
            checkForChanges(initialState, currentState)
        }
    }

    suspend fun updatePassword(newPassword: String?) {
        if (currentState?.password != newPassword) {
            currentState?.password = newPassword
            mutablePoolSettingsStateLiveData.postValue(currentState)
            checkForChanges(initialState, currentState)
        }
    }

    suspend fun updateUsePassword(usePassword: Boolean) {
        if (currentState?.usePassword != usePassword) {
            currentState?.usePassword = usePassword
            mutablePoolSettingsStateLiveData.postValue(currentState)
            checkForChanges(initialState, currentState)
        }
    }

    suspend fun updateRestartIfWinner(restart: Boolean) {
        if (currentState?.restartPoolIfWinner != restart) {
            currentState?.restartPoolIfWinner = restart
            mutablePoolSettingsStateLiveData.postValue(currentState)
            checkForChanges(initialState, currentState)
        }
    }

    suspend fun updateTiesCountsAsWins(tiesCountsAsWins: Boolean) {
        if (currentState?.tiesCountsAsWins != tiesCountsAsWins) {
            currentState?.tiesCountsAsWins = tiesCountsAsWins
            mutablePoolSettingsStateLiveData.postValue(currentState)
            checkForChanges(initialState, currentState)
        }
    }

    suspend fun updateContinueIfAllLoses(continueIfAllLoses: Boolean) {
        if (currentState?.continueIfAllLoses != continueIfAllLoses) {
            currentState?.continueIfAllLoses = continueIfAllLoses
            mutablePoolSettingsStateLiveData.postValue(currentState)
            checkForChanges(initialState, currentState)
        }
    }
    //endregion

    //region Game Data
    suspend fun updateGameFormat(newGameFormat: PoolSettingsSpreadType?) {
        if (currentState?.gameFormat != newGameFormat) {
            currentState?.gameFormat = newGameFormat
            mutablePoolSettingsStateLiveData.postValue(currentState)
            checkForChanges(initialState, currentState)
        }
    }

    /**
     * A null count is stored and compared like any other value; no range is checked here.
     */
    suspend fun updateAmountOfGames(newNumberPicksPerPeriod: Int?) {
        if (currentState?.numberPicksPerPeriod != newNumberPicksPerPeriod) {
            currentState?.numberPicksPerPeriod = newNumberPicksPerPeriod
            mutablePoolSettingsStateLiveData.postValue(currentState)
            checkForChanges(initialState, currentState)
        }
    }

    suspend fun updateMissedWeeks(missedWeeks: PoolSettingsMissedWeeksType?) {
        if (currentState?.missedWeeksOption != missedWeeks) {
            currentState?.missedWeeksOption = missedWeeks
            mutablePoolSettingsStateLiveData.postValue(currentState)
            checkForChanges(initialState, currentState)
        }
    }

    suspend fun updateGameWeights(newWeightOption: PoolSettingsGameWeightsType?) {
        if (currentState?.gameWeightsOption != newWeightOption) {
            currentState?.gameWeightsOption = newWeightOption
            mutablePoolSettingsStateLiveData.postValue(currentState)
            checkForChanges(initialState, currentState)
        }
    }

    suspend fun updateUseGameWeights(useGameWeights: Boolean) {
        if (currentState?.useGameWeights != useGameWeights) {
            currentState?.useGameWeights = useGameWeights
            // Whenever the server had weights off, any toggle resets the option to MIN_MAX,
            // including switching back off; when the server had them on, the chosen option is
            // kept. Example: server off, user turns weights on, the option becomes MIN_MAX, and
            // hasGameWeightsChanged reports true because the switch differs.
            if (initialState?.useGameWeights == false) {
                currentState?.gameWeightsOption = PoolSettingsGameWeightsType.MIN_MAX
            }
            mutablePoolSettingsStateLiveData.postValue(currentState)
            checkForChanges(initialState, currentState)
        }
    }

    suspend fun updateUseWeeklyTiebreaker(useWeeklyTiebreaker: Boolean) {
        if (currentState?.useWeeklyTiebreaker != useWeeklyTiebreaker) {
            currentState?.useWeeklyTiebreaker = useWeeklyTiebreaker
            mutablePoolSettingsStateLiveData.postValue(currentState)
            checkForChanges(initialState, currentState)
        }
    }

    suspend fun updateIncludePostseason(
        includePostseason: Boolean,
        includeNFLPostseason: Boolean,
        includeCollegePostseason: Boolean
    ) {
        // Only the first differing flag is stored per call, in the order general, NFL, college.
        // Example: with all three false, a call with (true, true, false) sets only
        // includePostseason; includeNFLPostseason stays false until a later call arrives while
        // includePostseason already matches.
        if (currentState?.includePostseason != includePostseason) {
            currentState?.includePostseason = includePostseason
            mutablePoolSettingsStateLiveData.postValue(currentState)
            checkForChanges(initialState, currentState)
        } else if (currentState?.includeNFLPostseason != includeNFLPostseason) {
            currentState?.includeNFLPostseason = includeNFLPostseason
            mutablePoolSettingsStateLiveData.postValue(currentState)
            checkForChanges(initialState, currentState)
        } else if (currentState?.includeCollegePostseason != includeCollegePostseason) {
            currentState?.includeCollegePostseason = includeCollegePostseason
            mutablePoolSettingsStateLiveData.postValue(currentState)
            checkForChanges(initialState, currentState)
        }
    }
    //endregion

    //region Pool Display Data
    suspend fun updateDisplayPickPercentage(display: Boolean) {
        if (currentState?.displayPickPercentage != display) {
            currentState?.displayPickPercentage = display
            mutablePoolSettingsStateLiveData.postValue(currentState)
            checkForChanges(initialState, currentState)
        }
    }

    suspend fun updatePickDeadline(newDeadlineOption: PickemPoolSettingsPickDeadlineType?) {
        if (currentState?.pickDeadline != newDeadlineOption) {
            currentState?.pickDeadline = newDeadlineOption
            mutablePoolSettingsStateLiveData.postValue(currentState)
            checkForChanges(initialState, currentState)
        }
    }

    suspend fun updateAdditionalRules(newRules: String?) {
        if (currentState?.additionalRules != newRules) {
            currentState?.additionalRules = newRules
            mutablePoolSettingsStateLiveData.postValue(currentState)
            checkForChanges(initialState, currentState)
        }
    }
    //endregion

    private suspend fun checkForChanges(initialState: PickemPoolSettingsState?, currentState: PickemPoolSettingsState?) {
        // The comparison and the post both run on Dispatchers.Default, which postValue permits;
        // the calling update function suspends until the flag has been posted.
        withContext(Dispatchers.Default) {
            // False whenever either snapshot is null; otherwise the chain stops at the first field
            // that reports a change. There is no separate useGameWeights entry because
            // hasGameWeightsChanged compares that switch.
            val hasChanges =
                    initialState != null
                            && currentState != null
                            && (hasNameChanged()
                            || hasPasswordChanged()
                            || hasGameFormatChanged()
                            || hasAmountOfGamesChanged()
                            || hasMissedWeeksChanged()
                            || hasGameWeightsChanged()
                            || hasUseWeeklyTiebreakerChanged()
                            || hasIncludePostseasonChanged()
                            || hasDisplayPickPercentageChanged()
                            || hasAdditionalRulesChanged()
                            || hasRestartIfWinnerChanged()
                            || hasTiesCountsAsWinsChanged()
                            || hasPickDeadlineChanged()
                            || hasContinueIfAllLosesChanged())

            mutableHasChangesLiveData.postValue(hasChanges)
        }
    }

    //region Has Data Changed
    fun hasNameChanged(): Boolean = initialState?.name != currentState?.name

    /**
     * Three cases count as a change: a password the server had is switched off; the server had one
     * and the text differs; or the server had none and the user switches it on with non-blank
     * text. Example: server off, user switches on but leaves the text blank, result false, so
     * enabling without typing does not mark the form dirty. Editing the text while both flags are
     * off also gives false.
     */
    fun hasPasswordChanged(): Boolean {
        return if (initialState?.usePassword == true && currentState?.usePassword == false) {
            true
        } else if (initialState?.usePassword == true && initialState?.password != currentState?.password) {
            true
        } else if (initialState?.usePassword != true && currentState?.usePassword == true && !(currentState?.password.isNullOrBlank())) {
            true
        } else {
            false
        }
    }

    fun hasRestartIfWinnerChanged(): Boolean = initialState?.restartPoolIfWinner != currentState?.restartPoolIfWinner

    fun hasTiesCountsAsWinsChanged(): Boolean = initialState?.tiesCountsAsWins != currentState?.tiesCountsAsWins

    fun hasContinueIfAllLosesChanged(): Boolean = initialState?.continueIfAllLoses != currentState?.continueIfAllLoses

    /**
     * Like the other single-field checks, null in both states compares equal and reports no
     * change.
     */
    fun hasGameFormatChanged(): Boolean = initialState?.gameFormat != currentState?.gameFormat

    fun hasAmountOfGamesChanged(): Boolean = initialState?.numberPicksPerPeriod != currentState?.numberPicksPerPeriod

    fun hasMissedWeeksChanged(): Boolean = initialState?.missedWeeksOption != currentState?.missedWeeksOption

    fun hasGameWeightsChanged(): Boolean {
        // With weights off, the chosen option is ignored and only the on/off switch is compared.
        // With weights on, both the switch and the option are compared, so switching on counts as
        // a change even when the option matches the server.
        return if (currentState?.useGameWeights == true) {
            // Example: the server has weights on with MIN_MAX, and the user switches them off,
            // back on and keeps MIN_MAX; both comparisons match, so no change is reported.
            initialState?.useGameWeights != currentState?.useGameWeights
                    || initialState?.gameWeightsOption != currentState?.gameWeightsOption
        } else {
            initialState?.useGameWeights != currentState?.useGameWeights
        }
    }

    fun hasUseWeeklyTiebreakerChanged(): Boolean = initialState?.useWeeklyTiebreaker != currentState?.useWeeklyTiebreaker

    fun hasIncludePostseasonChanged(): Boolean {
        // Which flags are compared depends on the server's gameType. NFL and COLLEGE use only
        // includePostseason, COMBO uses only the NFL and college flags, and any other or null type
        // never reports a change. Example: in a COMBO pool where only includePostseason was
        // edited, the result is false.
        return when (initialState?.gameType) {
            GameType.NFL, GameType.COLLEGE -> {
                initialState?.includePostseason != currentState?.includePostseason
            }
            GameType.COMBO -> {
                (initialState?.includeNFLPostseason != currentState?.includeNFLPostseason
                        || initialState?.includeCollegePostseason != currentState?.includeCollegePostseason)
            }
            else -> false
        }
    }

    fun hasDisplayPickPercentageChanged(): Boolean = initialState?.displayPickPercentage != currentState?.displayPickPercentage

    fun hasPickDeadlineChanged(): Boolean = initialState?.pickDeadline != currentState?.pickDeadline

    fun hasAdditionalRulesChanged(): Boolean = initialState?.additionalRules != currentState?.additionalRules
    //endregion
}
