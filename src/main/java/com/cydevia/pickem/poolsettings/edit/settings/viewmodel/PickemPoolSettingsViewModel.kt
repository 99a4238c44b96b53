/*
 * Keeps the state of a pool settings screen, passes each user edit to a shared
 * PickemPoolSettingsStateHandler, and saves the edited settings to the server. buildPoolSettings
 * loads the handler from a payload; after that, listener callbacks and the public update methods
 * start viewModelScope coroutines that change the handler's state. The handler's hasChanges stream
 * and this class's save request state are merged into saveButtonStateLiveData, which drives the
 * save button. savePoolSettings builds a request from the handler, picks the server call by game
 * mode, and posts progress and error values for the view to observe. The tracking methods send
 * analytics through one OmnitureData instance, whose page name depends on the constructor flag.
 */
package com.cydevia.pickem.poolsettings.edit.settings.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.cydevia.debug.Diagnostics
import com.cydevia.pickem.common.GameType
import com.cydevia.pickem.common.ui.PicksStartDateOption
import com.cydevia.pickem.createpool.ui.viewmodel.ButtonState
import com.cydevia.pickem.poolsettings.common.GameMode
import com.cydevia.pickem.poolsettings.common.PickemPoolSettingsError
import com.cydevia.pickem.poolsettings.common.PickemPoolSettingsInlineError
import com.cydevia.pickem.poolsettings.common.PickemPoolSettingsSaveRequestState
import com.cydevia.pickem.poolsettings.common.PickemPoolSpreadType
import com.cydevia.pickem.poolsettings.edit.settings.adapter.IPoolSettingsClickListener
import com.cydevia.pickem.poolsettings.edit.settings.model.PickemPoolPickDeadlineType
import com.cydevia.pickem.poolsettings.edit.settings.model.PickemPoolSettingsState
import com.cydevia.pickem.poolsettings.edit.settings.model.PoolSettingsGameWeightsType
import com.cydevia.pickem.poolsettings.edit.settings.model.PoolSettingsMissedWeeksType
import com.cydevia.pickem.poolsettings.server.ApolloPickemPoolSettingsRequestManager
import com.cydevia.pickem.poolsettings.view.model.PickemPoolSettingsPayload
import com.cydevia.pickem.poolsettings.view.viewmodel.PicksSaveSettingsError
import com.cydevia.utils.OmnitureData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The constructor flag is read in one place only: it picks the analytics page name for
 * omnitureData.
 */
class PickemPoolSettingsViewModel(isPoolSettingsFlow: Boolean) : ViewModel() {

    /**
     * Performs the network save. It is used only inside savePoolSettings.
     */
    private val poolSettingsManager = ApolloPickemPoolSettingsRequestManager()

    /**
     * Public so views can read it directly. Every edit goes into this handler, and
     * savePoolSettings reads it back to build the request.
     */
    val poolSettingsStateHandler = PickemPoolSettingsStateHandler()

    /**
     * Passes through the handler's live data; this class keeps no copy of the state.
     */
    val poolSettingsStateLiveData: LiveData<PickemPoolSettingsState?>
        get() = poolSettingsStateHandler.poolSettingsStateLiveDataLiveData

    /**
     * Gets its values from both sources registered in init; nothing else sets it.
     */
    val saveButtonStateLiveData = MediatorLiveData<ButtonState?>()

    /**
     * Receives a value on every failed save, including a blank pool id, and keeps the last error
     * until a new one is posted.
     */
    val errorLiveData = MutableLiveData<PicksSaveSettingsError?>()

    /**
     * Also a source for saveButtonStateLiveData, so each posted request state can change the
     * button.
     */
    val requestSaveSettingsLiveData = MutableLiveData<PickemPoolSettingsSaveRequestState?>()

    var inConfigChange = false

    /**
     * Kept so the next password edit can cancel a pending one, and so turning the password off or
     * clearing the view model can cancel it too.
     */
    private var passwordJob: Job? = null

    private var nameJob: Job? = null

    /**
     * Holds the pending debounced rules update; see onAdditionalRulesChanged.
     */
    private var additionalRulesJob: Job? = null

    /**
     * Any entry here makes the save button INACTIVE. The set is only checked when
     * hasChangesLiveData emits, so adding or removing an error by itself does not refresh the
     * button.
     */
    internal val inlineErrors = mutableSetOf<PickemPoolSettingsInlineError>()

    /**
     * A true flag gives the "edit" page name, and false gives "create".
     */
    private val omnitureData: OmnitureData = if (isPoolSettingsFlow) {
        OmnitureData.newInstance("opm customized settings edit", null)
    } else {
        OmnitureData.newInstance("opm customized settings create", null)
    }

    init {
        // For example, hasChanges true with no inline errors gives ACTIVE. True with
        // PASSWORD_TOO_SHORT in the set gives INACTIVE, and null also gives INACTIVE.
        saveButtonStateLiveData.addSource(poolSettingsStateHandler.hasChangesLiveData) { hasChanges ->
            saveButtonStateLiveData.value =
                if (hasChanges == true && inlineErrors.isEmpty()) ButtonState.ACTIVE else ButtonState.INACTIVE
        }

        // Only the three named request states move the button. Any other value, null included,
        // leaves the button as it is, so it stays LOADING until FINISHED or SUCCESS is posted.
        saveButtonStateLiveData.addSource(requestSaveSettingsLiveData) { requestState ->
            if (requestState == PickemPoolSettingsSaveRequestState.SAVE_SETTINGS_IN_PROGRESS) {
                saveButtonStateLiveData.value = ButtonState.LOADING
            } else if (requestState == PickemPoolSettingsSaveRequestState.SAVE_SETTINGS_FINISHED ||
                requestState == PickemPoolSettingsSaveRequestState.SAVE_SETTINGS_SUCCESS
            ) {
                saveButtonStateLiveData.value = ButtonState.ACTIVE
            }
        }
    }

    /**
     * Returns a snapshot list, so callers cannot change the live set.
     */
    fun getInlineErrors() = inlineErrors.toList()

    fun buildPoolSettings(poolSettingsPayload: PickemPoolSettingsPayload) {
        poolSettingsStateHandler.buildStates(poolSettingsPayload)
    }

    val poolSettingsListener = object : IPoolSettingsClickListener {

        // Text edits are debounced: a new edit cancels the pending update.
        override fun onNameChanged(newName: String) {
            nameJob?.cancel()
            nameJob = viewModelScope.launch {
                applyNameChange(newName)
            }
        }

        override fun onPasswordChanged(newPassword: String) {
            // Uses the same cancel-then-relaunch pattern as the name edit; onUsePasswordChanged
            // also cancels this job.
            passwordJob?.cancel()
            passwordJob = viewModelScope.launch {
                applyPasswordChange(newPassword)
            }
        }

        override fun onUsePasswordChanged(usePassword: Boolean) {
            // When the password is turned off, a pending password update is dropped and its length
            // error is cleared, so a short password no longer blocks saving once hasChanges emits
            // again.
            if (!usePassword) {
                passwordJob?.cancel()
                inlineErrors.remove(PickemPoolSettingsInlineError.PASSWORD_TOO_SHORT)
            }

            // The handler is updated in both directions, after any cancellation above.
            viewModelScope.launch {
                poolSettingsStateHandler.updateUsePassword(usePassword)
            }
        }

        override fun onOpenInvitesChanged(isOpenInvitesEnabled: Boolean) {
            viewModelScope.launch {
                poolSettingsStateHandler.updateOpenInvites(isOpenInvitesEnabled)
            }
        }

        override fun onGameFormatChanged(newGameFormat: PickemPoolSpreadType) {
            viewModelScope.launch {
                poolSettingsStateHandler.updateGameFormat(newGameFormat)
            }
        }

        override fun onAmountOfGameChanged(newNumberPicksPerPeriod: Int?) {
            viewModelScope.launch {
                poolSettingsStateHandler.updateAmountOfGames(newNumberPicksPerPeriod)
            }
        }

        override fun onMissedWeeksChanged(missedWeeks: PoolSettingsMissedWeeksType) {
            viewModelScope.launch {
                poolSettingsStateHandler.updateMissedWeeks(missedWeeks)
            }
        }

        override fun onGameWeightsChanged(newGameWeightsOption: PoolSettingsGameWeightsType) {
            viewModelScope.launch {
                poolSettingsStateHandler.updateGameWeights(newGameWeightsOption)
            }
        }

        override fun onUseGameWeightsChanged(useGameWeights: Boolean) {
            viewModelScope.launch {
                poolSettingsStateHandler.updateUseGameWeights(useGameWeights)
            }
        }

        override fun onWeeklyTiebreakerChanged(useWeeklyTiebreaker: Boolean) {
            viewModelScope.launch {
                poolSettingsStateHandler.updateUseWeeklyTiebreaker(useWeeklyTiebreaker)
            }
        }

        override fun onIncludePostseasonChanged(includeNFLPostseason: Boolean, includeCollegePostseason: Boolean) {
            viewModelScope.launch {
                // The first argument is true if either league is included. For example, NFL true
                // and college false gives true, true, false.
                poolSettingsStateHandler.updateIncludePostseason(includeNFLPostseason || includeCollegePostseason, includeNFLPostseason, includeCollegePostseason)
            }
        }

        override fun onRestartIfWinnerChanged(restart: Boolean) {
            viewModelScope.launch {
                poolSettingsStateHandler.updateRestartIfWinner(restart)
            }
        }

        override fun onTiesCountsAsWinsChanged(tiesCountsAsWins: Boolean) {
            viewModelScope.launch {
                poolSettingsStateHandler.updateTiesCountsAsWins(tiesCountsAsWins)
            }
        }

        override fun onContinueIfAllLoseChanged(continueIfAllLose: Boolean) {
            viewModelScope.launch {
                poolSettingsStateHandler.updateContinueIfAllLoses(continueIfAllLose)
            }
        }

        override fun onAdditionalRulesChanged(rules: String) {
            additionalRulesJob?.cancel()
            additionalRulesJob = viewModelScope.launch {
                // Each keystroke cancels the previous job while it is still waiting. Typing "a"
                // and then "ab" 200 ms later applies only "ab", 500 ms after the last keystroke.
                delay(DEBOUNCE_PERIOD)
                poolSettingsStateHandler.updateAdditionalRules(rules)
            }
        }

        override fun onDisplayPickPercentageChanged(display: Boolean) {
            viewModelScope.launch {
                poolSettingsStateHandler.updateDisplayPickPercentage(display)
            }
        }

        override fun onPickDeadlineChanged(deadlineOption: PickemPoolPickDeadlineType) {
            viewModelScope.launch {
                poolSettingsStateHandler.updatePickDeadline(deadlineOption)
            }
        }
    }

    fun savePoolSettings(poolId: String?) {
        // Covers null, "" and whitespace-only ids. This path posts only an error and does not
        // change the request state, so the button does not switch to LOADING.
        if (poolId.isNullOrBlank()) {
            errorLiveData.postValue(PicksSaveSettingsError(PickemPoolSettingsError.SAVE_ERROR))
            Diagnostics.d(TAG, "OPM save pool settings failure: pool id can't be null or empty.")
            return
        }

        // Runs on the IO dispatcher, so every LiveData update below must use postValue instead of
        // setting value.
        viewModelScope.launch(Dispatchers.IO) {
            requestSaveSettingsLiveData.postValue(PickemPoolSettingsSaveRequestState.SAVE_SETTINGS_IN_PROGRESS)

            // The request is built from the handler's state at this moment; later edits are not
            // included.
            val poolSettingsSaveRequest =
                PickemPoolSettingsSaveRequest.build(poolId, poolSettingsStateHandler, poolSettingsStateHandler.currentState?.gameMode)
            // A null state or any other game mode gives a null result, which falls through to the
            // generic SAVE_ERROR branch.
            val requestResult = when (poolSettingsStateHandler.currentState?.gameMode) {
                GameMode.PICKEM -> poolSettingsManager.savePoolSettings(poolSettingsSaveRequest)
                GameMode.SURVIVOR -> poolSettingsManager.saveSurvivorSettings(poolSettingsSaveRequest)
                else -> null
            }

            when {
                // Success is checked first. FINISHED is posted before the error in every failure
                // branch, so the button returns to ACTIVE and the error follows.
                requestResult?.isSuccess == true -> {
                    requestSaveSettingsLiveData.postValue(PickemPoolSettingsSaveRequestState.SAVE_SETTINGS_SUCCESS)
                }
                // The code maps error code 6000 to POOL_LOCKED_ERROR.
                requestResult?.errorCode == 6000 -> {
                    requestSaveSettingsLiveData.postValue(PickemPoolSettingsSaveRequestState.SAVE_SETTINGS_FINISHED)
                    errorLiveData.postValue(PicksSaveSettingsError(PickemPoolSettingsError.POOL_LOCKED_ERROR))
                }
                // The code maps error code 5001 to the incompatible-combination error and passes
                // on the server's message text.
                requestResult?.errorCode == 5001 -> {
                    requestSaveSettingsLiveData.postValue(PickemPoolSettingsSaveRequestState.SAVE_SETTINGS_FINISHED)
                    errorLiveData.postValue(
                        PicksSaveSettingsError(
                            PickemPoolSettingsError.INCOMPATIBLE_SETTINGS_COMBINATION_ERROR,
                            requestResult.errorMessage
                        )
                    )
                }
                else -> {
                    requestSaveSettingsLiveData.postValue(PickemPoolSettingsSaveRequestState.SAVE_SETTINGS_FINISHED)
                    errorLiveData.postValue(PicksSaveSettingsError(PickemPoolSettingsError.SAVE_ERROR))
                }
            }
        }
    }

    /**
     * Called directly by the view rather than through poolSettingsListener, like
     * onStartWeekChanged.
     */
    fun onMulligansChanged(newMulligans: Int) {
        viewModelScope.launch {
            poolSettingsStateHandler.updateMulligans(newMulligans)
        }
    }

    fun onStartWeekChanged(newStartWeekOption: PicksStartDateOption) {
        viewModelScope.launch {
            // Only the option's order and playoff flag reach the handler.
            poolSettingsStateHandler.updateStartDate(newStartWeekOption.order, newStartWeekOption.isPlayoff)
        }
    }

    /**
     * Cancels the pending debounced jobs. viewModelScope itself is also cancelled when the view
     * model is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        passwordJob?.cancel()
        passwordJob = null
        additionalRulesJob?.cancel()
        additionalRulesJob = null
    }

    /**
     * A value that was never emitted, or is null, counts as no changes.
     */
    fun havePoolSettingsChanged() = poolSettingsStateHandler.hasChangesLiveData.value == true

    fun trackPageView() {
        // Uses TAG as the tracked state name.
        omnitureData.trackState(TAG)
    }

    fun trackSaveButtonClicked() {
        // The block fills in the module fields before the action is sent.
        omnitureData.trackAction("opm interaction") {
            omnitureData.setModuleName(MODULE_NAME_OPM_SETTINGS_COMPONENT)
            omnitureData.setModuleLocation(MODULE_LOCATION_CUSTOMIZE_SETTINGS)
            omnitureData.setModuleAction("click")
            omnitureData.setModuleCampaign("opm")
            // If there is no state yet, the closed-invites click text is used.
            if (poolSettingsStateLiveData.value?.isOpenInvitesEnabled == true) {
                omnitureData.setClickText(CLICK_TEXT_SAVE_OPEN_IVITES_ENABLED)
            } else {
                omnitureData.setClickText(CLICK_TEXT_SAVE_OPEN_IVITES_DISABLED)
            }
        }
    }

    fun trackUnlockSettingsBannerImpression() {
        omnitureData.trackAction("opm interaction") {
            omnitureData.setModuleName(MODULE_NAME_UNLOCK_SETTINGS_BANNER)
            omnitureData.setModuleLocation(MODULE_LOCATION_CUSTOMIZE_SETTINGS)
            omnitureData.setModuleAction("impression")
            omnitureData.setModuleCampaign("opm")
        }
    }

    fun trackUnlockSettingsConfirmationBannerImpression() {
        omnitureData.trackAction("opm interaction") {
            omnitureData.setModuleName(MODULE_NAME_UNLOCK_SETTINGS_CONFIRMATION_BANNER)
            omnitureData.setModuleLocation(MODULE_LOCATION_CUSTOMIZE_SETTINGS)
            omnitureData.setModuleAction("impression")
            omnitureData.setModuleCampaign("opm")
        }
    }

    fun trackUnlockSettingsConfirmationBannerClick(clickText: String) {
        omnitureData.trackAction("opm interaction") {
            omnitureData.setModuleName(MODULE_NAME_UNLOCK_SETTINGS_CONFIRMATION_BANNER)
            omnitureData.setModuleLocation(MODULE_LOCATION_CUSTOMIZE_SETTINGS)
            omnitureData.setModuleAction("click")
            omnitureData.setModuleCampaign("opm")
            omnitureData.setClickText(clickText)
        }
    }

    companion object {

        private const val TAG = "PickemPoolSettingsViewModel"

        private const val DEBOUNCE_PERIOD = 500L

        private const val MODULE_NAME_OPM_SETTINGS_COMPONENT = "opm settings component"
        private const val MODULE_NAME_UNLOCK_SETTINGS_BANNER = "unlock settings banner"
        private const val MODULE_NAME_UNLOCK_SETTINGS_CONFIRMATION_BANNER = "unlock settings confirmation banner"
        private const val MODULE_LOCATION_CUSTOMIZE_SETTINGS = "customize settings"
        private const val CLICK_TEXT_SAVE_OPEN_IVITES_ENABLED = "saved - open"
        private const val CLICK_TEXT_SAVE_OPEN_IVITES_DISABLED = "save - closed"

        /**
         * Passes its flag straight in as the view model's constructor flag, so true produces the
         * "edit" analytics page name.
         */
        class PickemPoolSettingsViewModelFactory(private val isCreatePoolFlow: Boolean) : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>) =
                @Suppress("UNCHECKED_CAST")
                PickemPoolSettingsViewModel(isCreatePoolFlow) as T
        }
    }

    /**
     * Starts true and is set to false by updateGameType and updateGamesOption; it is not read in
     * this class.
     */
    var isGameTypeChangeWarningFirstSee = true

    fun updateGameType(newGameType: GameType) {
        isGameTypeChangeWarningFirstSee = false
        viewModelScope.launch {
            poolSettingsStateHandler.updateGameType(newGameType)
        }
    }

    fun updateGamesOption(gamesOption: String) {
        isGameTypeChangeWarningFirstSee = false
        viewModelScope.launch {
            poolSettingsStateHandler.updateGamesOption(gamesOption)
        }
    }

    /**
     * Calls the handler synchronously on the caller's thread, unlike the other updates, which
     * launch coroutines.
     */
    fun unlockSettings() {
        poolSettingsStateHandler.unlockSettings()
    }

}
