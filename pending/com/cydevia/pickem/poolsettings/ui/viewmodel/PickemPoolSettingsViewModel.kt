/*
 * Drives the pool settings editing screen. It loads a pool's settings once through the request
 * manager into a state handler, maps the handler's state into the list items the UI shows, and
 * forwards user edits back to that handler. Text edits wait 500 ms before they are applied, while
 * other edits apply at once. The save button state combines two signals: whether there are changes
 * and how far the save request has got. Load and save failures are reported through a shared error
 * LiveData.
 */
package com.cydevia.pickem.poolsettings.ui.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cydevia.debug.Diagnostics
import com.cydevia.pickem.createpool.ui.viewmodel.ButtonState
import com.cydevia.pickem.poolsettings.server.ApolloPickemPoolSettingsRequestManager
import com.cydevia.pickem.poolsettings.ui.adapter.IPoolSettingsClickListener
import com.cydevia.pickem.poolsettings.ui.adapter.IPoolSettingsItem
import com.cydevia.pickem.poolsettings.ui.model.PickemPoolSettingsPickDeadlineType
import com.cydevia.pickem.poolsettings.ui.model.PoolSettingsGameWeightsType
import com.cydevia.pickem.poolsettings.ui.model.PoolSettingsMissedWeeksType
import com.cydevia.pickem.poolsettings.ui.model.PoolSettingsSpreadType

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Tag attached to every Diagnostics log line written by this ViewModel.
 */
private val TAG = PickemPoolSettingsViewModel::class.java.simpleName

class PickemPoolSettingsViewModel : ViewModel() {

    private val poolSettingsManager = ApolloPickemPoolSettingsRequestManager()

    /**
     * Each job holds the pending delayed update for one text field. Cancelling it before launching
     * a new one means only the last value typed within 500 ms reaches the state handler.
     */
    private var passwordJob: Job? = null
    private var nameJob: Job? = null
    private var additionalRulesJob: Job? = null

    // general
    private val poolSettingsStateHandler = PickemPoolSettingsStateHandler()
    /**
     * Rebuilds the whole item list on every state emission. A null state maps to a null list, not
     * an empty one, so observers must handle null.
     */
    val settingsDataListLiveData: LiveData<List<IPoolSettingsItem>?> =
        poolSettingsStateHandler.poolSettingsStateLiveDataLiveData.map {
            it?.let { PickemPoolSettingsDataList.build(it) }
        }

    /**
     * Fed by two sources, and whichever emitted last decides the value. A change event can
     * therefore overwrite LOADING during a save, and a save result can overwrite INACTIVE.
     */
    private val saveButtonStateLiveData = MediatorLiveData<ButtonState>()

    val buttonStateLiveData: LiveData<ButtonState>
        get() = saveButtonStateLiveData

    private val errorLiveData = MutableLiveData<PoolSettingsError?>()

    // get poolSettings
    private val requestGetSettingsLiveData = MutableLiveData<PoolSettingsGetRequestState>()
    val requestStateLiveData: LiveData<PoolSettingsGetRequestState>
        get() = requestGetSettingsLiveData

    // save poolSettings
    private val _requestSaveSettingsLiveData = MutableLiveData<PoolSettingsSaveRequestState?>()
    val requestSaveSettingsLiveData: LiveData<PoolSettingsSaveRequestState?>
        get() = _requestSaveSettingsLiveData

    init {
        // Required fields are checked only at the moment hasChanges emits. For example, hasChanges
        // true with all required fields filled gives ACTIVE, while hasChanges false or null gives
        // INACTIVE.
        saveButtonStateLiveData.addSource(poolSettingsStateHandler.hasChangesLiveData) { hasChanges ->
            saveButtonStateLiveData.value = if (hasChanges == true && poolSettingsStateHandler.hasRequiredFieldsCompleted()) {
                ButtonState.ACTIVE
            } else {
                ButtonState.INACTIVE
            }
        }

        // IN_PROGRESS shows LOADING. SUCCESS or FINISHED sets ACTIVE without checking required
        // fields. A null value falls into the else branch and leaves the button unchanged.
        saveButtonStateLiveData.addSource(_requestSaveSettingsLiveData) {
            when (it) {
                PoolSettingsSaveRequestState.SAVE_SETTINGS_IN_PROGRESS -> {
                    saveButtonStateLiveData.value = ButtonState.LOADING
                }
                PoolSettingsSaveRequestState.SAVE_SETTINGS_FINISHED,
                PoolSettingsSaveRequestState.SAVE_SETTINGS_SUCCESS,
                -> {
                    saveButtonStateLiveData.value = ButtonState.ACTIVE
                }
                else -> {}
            }
        }
    }

    /**
     * Each callback forwards its value to the state handler from a coroutine in viewModelScope, so
     * no update runs after the ViewModel is cleared.
     */
    val poolSettingsListener = object : IPoolSettingsClickListener {
        override fun onNameChanged(newName: String) {
            // Example: "a", "ab" and "abc" typed within 500 ms cancel the first two jobs, so only
            // "abc" is applied.
            nameJob?.cancel()
            nameJob = viewModelScope.launch {
                // text typing debounce
                delay(500)
                poolSettingsStateHandler.updateName(newName)
            }
        }

        override fun onPasswordChanged(newPassword: String) {
            passwordJob?.cancel()
            passwordJob = viewModelScope.launch {
                // text typing debounce
                delay(500)
                poolSettingsStateHandler.updatePassword(newPassword)
            }
        }

        // Toggles and option pickers apply immediately with no debounce, and no job is kept for
        // them.
        override fun onUsePasswordChanged(usePassword: Boolean) {
            viewModelScope.launch {
                poolSettingsStateHandler.updateUsePassword(usePassword)
            }
        }

        override fun onGameFormatChanged(newGameFormat: PoolSettingsSpreadType) {
            viewModelScope.launch {
                poolSettingsStateHandler.updateGameFormat(newGameFormat)
            }
        }

        // A null count is passed through unchanged, so the state handler decides what an empty
        // amount means.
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

        override fun onIncludePostseasonChanged(
            includePostseason: Boolean,
            includeNFLPostseason: Boolean,
            includeCollegePostseason: Boolean,
        ) {
            viewModelScope.launch {
                poolSettingsStateHandler.updateIncludePostseason(
                    includePostseason,
                    includeNFLPostseason,
                    includeCollegePostseason,
                )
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

        // Debounced like the name and password fields, using its own job so it does not cancel
        // their pending updates.
        override fun onAdditionalRulesChanged(rules: String) {
            additionalRulesJob?.cancel()
            additionalRulesJob = viewModelScope.launch {
                // text typing debounce
                delay(500)
                poolSettingsStateHandler.updateAdditionalRules(rules)
            }
        }

        override fun onDisplayPickPercentageChanged(display: Boolean) {
            viewModelScope.launch {
                poolSettingsStateHandler.updateDisplayPickPercentage(display)
            }
        }

        override fun onPickDeadlineChanged(deadlineOption: PickemPoolSettingsPickDeadlineType) {
            viewModelScope.launch {
                poolSettingsStateHandler.updatePickDeadline(deadlineOption)
            }
        }
    }

    /**
     * Clearing the value before observing stops the new observer from receiving an error replayed
     * from earlier. It receives null instead. Because this uses setValue, it must be called on the
     * main thread.
     */
    fun subscribeErrorLiveData(
        owner: LifecycleOwner,
        observer: Observer<PoolSettingsError?>,
    ) {
        errorLiveData.value = null
        errorLiveData.observe(owner, observer)
    }

    fun requestPoolSettings(poolId: String?) {
        // A missing or blank id fails fast with REQUEST_ERROR, and no request state is posted in
        // that case.
        if (poolId.isNullOrBlank()) {
            errorLiveData.postValue(PoolSettingsError.REQUEST_ERROR)
            Diagnostics.d(TAG, "OPM request pool settings failure: pool id can't be null or empty.")
            return
        }

        viewModelScope.launch {
            // A non-null initial state means an earlier load already built the states, so repeated
            // calls, for example from a recreated screen, do not refetch or reset edits.
            if (poolSettingsStateHandler.initialState != null) {
                // settings already loaded
                return@launch
            }

            requestGetSettingsLiveData.postValue(PoolSettingsGetRequestState.GET_SETTINGS_IN_PROGRESS)
            val result = poolSettingsManager.getPoolSettings(poolId)
            // The trailing Unit makes the let block non-null. Because of that, the error branch
            // runs only when the result carries no value, not when buildStates happens to return
            // null.
            result.getOrNull()?.let {
                poolSettingsStateHandler.buildStates(it.commonPool)
                Unit
            } ?: run {
                errorLiveData.postValue(PoolSettingsError.REQUEST_ERROR)
                Diagnostics.d(TAG, result.exceptionOrNull()?.message ?: "OPM request pool settings failure: unknown error.")
            }
            // FINISHED is posted after both success and failure, so it marks the end of the
            // request, not its outcome.
            requestGetSettingsLiveData.postValue(PoolSettingsGetRequestState.GET_SETTINGS_FINISHED)
        }
    }

    fun savePoolSettings(poolId: String?) {
        if (poolId.isNullOrBlank()) {
            errorLiveData.postValue(PoolSettingsError.SAVE_ERROR)
            Diagnostics.d(TAG, "OPM save pool settings failure: pool id can't be null or empty.")
            return
        }

        // Runs on the IO dispatcher, so every update here uses postValue. The save request is
        // built from the handler's state at the moment this coroutine runs.
        viewModelScope.launch(Dispatchers.IO) {
            _requestSaveSettingsLiveData.postValue(PoolSettingsSaveRequestState.SAVE_SETTINGS_IN_PROGRESS)
            poolSettingsManager.savePoolSettings(
                PickemPoolSettingsSaveRequest.build(
                    poolId = poolId,
                    stateHandler = poolSettingsStateHandler,
                ),
            )
                .onSuccess {
                    // SUCCESS sets the button back to ACTIVE through the mediator. No error is
                    // posted.
                    _requestSaveSettingsLiveData.postValue(PoolSettingsSaveRequestState.SAVE_SETTINGS_SUCCESS)
                }
                .onFailure {
                    // Posting FINISHED after the error returns the button from LOADING to ACTIVE
                    // so the user can retry.
                    errorLiveData.postValue(PoolSettingsError.SAVE_ERROR)
                    _requestSaveSettingsLiveData.postValue(PoolSettingsSaveRequestState.SAVE_SETTINGS_FINISHED)
                    Diagnostics.d(
                        TAG,
                        it.message ?: "OPM save pool settings failure: unknown error.",
                    )
                }
        }
    }

    /**
     * Drops any pending password or additional rules update so it is not applied after clearing.
     */
    override fun onCleared() {
        super.onCleared()
        passwordJob?.cancel()
        passwordJob = null
        additionalRulesJob?.cancel()
        additionalRulesJob = null
    }

    /**
     * Reads the latest emitted value synchronously. A value that has never been emitted (null)
     * counts as no changes.
     */
    fun havePoolSettingsChanged(): Boolean {
        return poolSettingsStateHandler.hasChangesLiveData.value == true
    }
}
