/*
 * Holds a pool's editable finance settings for the settings screen and turns user input into state
 * updates, validation errors and a save request. Each click-listener callback launches a coroutine
 * in viewModelScope that forwards the change to a PickemPoolFinancesStateHandler, which owns the
 * state and the has-changes flag exposed as LiveData; entry fee and place amounts are debounced
 * first. Saving waits for those pending jobs, rebuilds inlineErrorSet through hasErrors, then
 * builds a request from the handler and sends it through the request manager, reporting progress
 * on saveFinancesRequestLiveData and failures on financesErrorLiveData. The save button state
 * merges the has-changes and save-state sources.
 */
package com.cydevia.pickem.poolsettings.edit.finances.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.cydevia.debug.Diagnostics
import com.cydevia.pickem.createpool.ui.viewmodel.ButtonState
import com.cydevia.pickem.poolsettings.common.PickemPoolFinancesError
import com.cydevia.pickem.poolsettings.common.PickemPoolFinancesInlineError
import com.cydevia.pickem.poolsettings.common.PickemPoolFinancesOPMPaymentFrequency
import com.cydevia.pickem.poolsettings.common.PickemPoolFinancesSaveState
import com.cydevia.pickem.poolsettings.edit.finances.adapter.IPickemPoolFinancesClickListener
import com.cydevia.pickem.poolsettings.edit.finances.model.PickemPoolFinancesDistributionType
import com.cydevia.pickem.poolsettings.edit.finances.model.PickemPoolFinancesPayoutType
import com.cydevia.pickem.poolsettings.edit.finances.model.PickemPoolFinancesSettingsTrackingType
import com.cydevia.pickem.poolsettings.edit.finances.model.PickemPoolFinancesState
import com.cydevia.pickem.poolsettings.server.ApolloPickemPoolSettingsRequestManager
import com.cydevia.pickem.poolsettings.view.model.PickemPoolSettingsPayload
import com.cydevia.utils.OmnitureData
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * isCreatePoolFlow only selects the analytics page name at construction, while isSurvivor is kept
 * to choose which save call saveFinancesSettings makes.
 */
class PickemPoolFinancesViewModel(isCreatePoolFlow: Boolean, val isSurvivor: Boolean) : ViewModel(), IPickemPoolFinancesClickListener {

    companion object {
        /**
         * Used both as the log tag and as the state name sent by trackPageView.
         */
        private const val TAG = "PickemPoolFinancesViewModel"
        /**
         * These three constants feed only the module and click-text fields set in
         * trackSaveButtonClicked.
         */
        private const val MODULE_NAME_OPM_FINANCE_COMPONENT = "opm finance component"
        private const val MODULE_LOCATION_FINANCE = "finance"
        private const val CLICK_TEXT_SAVE = "Save"

        // small window to debounce amount changes while the user is typing
        private const val DEBOUNCE_PERIOD = 500L

        /**
         * Needed because the view model takes constructor arguments. The unchecked cast assumes
         * the requested class is this view model, since create builds one whatever modelClass is.
         */
        class PickemPoolFinancesViewModelFactory(private val isCreatePoolFlow: Boolean, private val isSurvivor: Boolean) : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return PickemPoolFinancesViewModel(isCreatePoolFlow, isSurvivor) as T
            }
        }
    }

    /**
     * Chosen once, so the create and edit flows report under different page names for the life of
     * this view model.
     */
    private val omnitureData = if (isCreatePoolFlow) {
        OmnitureData.newInstance("opm finance settings create", null)
    } else {
        OmnitureData.newInstance("opm finance settings edit", null)
    }

    // boolean flag to indicate whether in a config change
    var inConfigChange = false

    // coroutine job for updating the entry fee amount
    private var updateEntryFeeJob: Job? = null

    // coroutine job for updating the payout place amount
    private var updatePlaceAmountJob: Job? = null

    // pending payout place amount jobs, one per payout type and position
    private val pendingPlaceAmountJobs = mutableMapOf<Pair<PickemPoolFinancesPayoutType, Int>, Job>()

    /**
     * The handler owns the finances state; this class only reads currentState and calls its
     * suspend update methods.
     */
    private val poolSettingsRequestManager = ApolloPickemPoolSettingsRequestManager()
    private val poolFinancesStateHandler = PickemPoolFinancesStateHandler()

    /**
     * Delegates on every read, so observers always get the handler's own LiveData instance.
     */
    val poolFinancesStateLiveData: LiveData<PickemPoolFinancesState>
        get() = poolFinancesStateHandler.poolFinancesStateLiveData

    val financesErrorLiveData = MutableLiveData<PickemPoolFinancesError?>()

    val saveFinancesRequestLiveData = MutableLiveData<PickemPoolFinancesSaveState?>()

    // track the save button state, determined using a merged LiveData from the
    // has-changes LiveData and the save finances request state LiveData
    val saveButtonStateLiveData = MediatorLiveData<ButtonState?>().apply {
        // A null has-changes value, before the handler has emitted, counts as no changes and gives
        // INACTIVE.
        this.addSource(poolFinancesStateHandler.hasChangesLiveData) { hasChanges ->
            if (hasChanges == true) {
                this.postValue(ButtonState.ACTIVE)
            } else {
                this.postValue(ButtonState.INACTIVE)
            }
        }

        // Only IN_PROGRESS and FINISHED change the button; SUCCESS and null leave it as it was.
        // Because both sources use postValue, two posts before the main thread dispatches collapse
        // to the last one.
        this.addSource(saveFinancesRequestLiveData) { saveFinancesState ->
            if (saveFinancesState == PickemPoolFinancesSaveState.SAVE_FINANCES_IN_PROGRESS) {
                this.postValue(ButtonState.LOADING)
            } else if (saveFinancesState == PickemPoolFinancesSaveState.SAVE_FINANCES_FINISHED) {
                this.postValue(ButtonState.ACTIVE)
            }
        }
    }

    /**
     * A set, so adding the same error twice keeps one entry. hasErrors rebuilds it at save time,
     * while the entry fee and tracking callbacks add or remove ENTRY_FEE_REQUIRED as the user
     * edits.
     */
    private val inlineErrorSet = mutableSetOf<PickemPoolFinancesInlineError>()

    /**
     * Returns a fresh copy on each read, so callers cannot change the set through it.
     */
    val inlineErrors: List<PickemPoolFinancesInlineError>
        get() = inlineErrorSet.toList()

    fun havePoolSettingsChanged(): Boolean {
        // A null value counts as no changes, matching the save button's INACTIVE mapping.
        return poolFinancesStateHandler.hasChangesLiveData.value == true
    }

    /**
     * On success nothing is posted here; observers learn of the built state through
     * poolFinancesStateLiveData.
     */
    fun buildFinances(poolSettingsPayload: PickemPoolSettingsPayload) {
        viewModelScope.launch {
            val buildStatesResult = poolFinancesStateHandler.buildStates(poolSettingsPayload = poolSettingsPayload)

            // Any failure from buildStates is reported as FINANCES_DATA_NULL, whatever its cause.
            if (buildStatesResult.isFailure) {
                financesErrorLiveData.postValue(PickemPoolFinancesError.FINANCES_DATA_NULL)

                Diagnostics.d(TAG, "OPM build pool finances settings failure: pool finances data is null.")
            }
        }
    }

    /**
     * The null check runs before any coroutine starts, so a null id never waits on pending edits
     * or touches the button state.
     */
    fun saveFinancesSettings(poolId: String?) {
        if (poolId == null) {
            financesErrorLiveData.postValue(PickemPoolFinancesError.POOL_ID_NULL)

            Diagnostics.d(TAG, "OPM save finances pool settings failure: pool id can't be null or empty.")

            return
        }

        viewModelScope.launch {
            // join any coroutine calls
            updateEntryFeeJob?.join()
            // Joining makes the last debounced value reach the state before validation; a
            // cancelled job's join returns once it has finished cancelling.
            updatePlaceAmountJob?.join()
            // The values are copied first because another place edit can replace a map entry while
            // this coroutine is suspended in join.
            pendingPlaceAmountJobs.values.toList().forEach { it.join() }

            // Read only after the joins, so it includes every debounced edit made before the save.
            val currentPoolFinancesState = poolFinancesStateHandler.currentState

            if (currentPoolFinancesState == null) {
                financesErrorLiveData.postValue(PickemPoolFinancesError.CURRENT_STATE_NULL)

                Diagnostics.d(TAG, "OPM save pool finances settings failure: current state is null.")

                return@launch
            }

            // When this returns true, the view can read the rebuilt list from inlineErrors; the
            // save button is left unchanged because no save state is posted.
            if (hasErrors(currentPoolFinancesState)) {
                financesErrorLiveData.postValue(PickemPoolFinancesError.INLINE_ERRORS)

                Diagnostics.d(TAG, "OPM save pool finances settings failure: inline errors.")

                return@launch
            }

            // Moves the save button to LOADING through the mediator.
            saveFinancesRequestLiveData.postValue(PickemPoolFinancesSaveState.SAVE_FINANCES_IN_PROGRESS)

            // The request is built from the handler itself, not from the currentPoolFinancesState
            // snapshot read above.
            val request = PickemPoolFinancesSettingsSaveRequest.build(poolId, poolFinancesStateHandler)

            // Both calls return a Result; isSurvivor alone decides which save the pool uses.
            val saveFinancesResult = if (isSurvivor) poolSettingsRequestManager.saveSurvivorFinanceSettings(request) else poolSettingsRequestManager.saveFinancesSettings(request)

            if (saveFinancesResult.isSuccess) {
                // SUCCESS is ignored by the button mediator, so the button stays LOADING unless
                // has-changes emits again.
                saveFinancesRequestLiveData.postValue(PickemPoolFinancesSaveState.SAVE_FINANCES_SUCCESS)
            } else {
                financesErrorLiveData.postValue(PickemPoolFinancesError.SAVE_FINANCES_FAILED)
                // FINISHED sends the button back to ACTIVE so the user can retry.
                saveFinancesRequestLiveData.postValue(PickemPoolFinancesSaveState.SAVE_FINANCES_FINISHED)

                // Falls back to a fixed message when the failure has no exception or the exception
                // has no message.
                val logMessage = saveFinancesResult.exceptionOrNull()?.message ?: "OPM save pool finances settings failure: unknown error."

                Diagnostics.d(TAG, logMessage)
            }
        }
    }

    /**
     * Clears and then re-evaluates every rule against the given state, so errors fixed since the
     * last save disappear. The set keeps the result for inlineErrors, and the return is true when
     * at least one rule failed.
     */
    private fun hasErrors(financesState: PickemPoolFinancesState): Boolean {
        // clear any old errors
        inlineErrorSet.clear()

        if (PickemPoolFinancesConditions.isEntryFeeMissingAndTrackWinningsForMeSelected(financesState.winningsTrackingOption, financesState.entryFee)) {
            inlineErrorSet.add(PickemPoolFinancesInlineError.ENTRY_FEE_REQUIRED)
        }

        // Fires when the conditions require weekly or season payouts but the state has neither
        // enabled.
        if (PickemPoolFinancesConditions.areWeeklyOrSeasonPayoutsRequired(financesState) && !PickemPoolFinancesConditions.areWeeklyOrSeasonPayoutsEnabled(financesState)) {
            inlineErrorSet.add(PickemPoolFinancesInlineError.PAYOUTS_REQUIRED)
        }

        if (PickemPoolFinancesConditions.isWeeklyPayoutEnabled(financesState) && !PickemPoolFinancesConditions.isAnyWeeklyPlaceSet(financesState)) {
            inlineErrorSet.add(PickemPoolFinancesInlineError.WEEKLY_PLACES_REQUIRED)
        }

        if (PickemPoolFinancesConditions.isSeasonPayoutEnabled(financesState) && !PickemPoolFinancesConditions.isAnySeasonPlaceSet(financesState)) {
            inlineErrorSet.add(PickemPoolFinancesInlineError.SEASON_PLACES_REQUIRED)
        }

        // weekly percentage not 100
        // condition #1: weekly payout = true && season payout = false && weekly place % equal true? > weekly place must total 100
        if (PickemPoolFinancesConditions.isWeeklyPayoutEnabled(financesState)
                && !PickemPoolFinancesConditions.isSeasonPayoutEnabled(financesState)
                && PickemPoolFinancesConditions.isWeeklyPercentageEnabled(financesState)
                && !PickemPoolFinancesConditions.doesWeeklyPlacesTotal100(financesState)) {
            // Example from the existing note: weekly on, season off, weekly by percentage with
            // places of 50 and 30 would not total 100 and give this error.
            inlineErrorSet.add(PickemPoolFinancesInlineError.WEEKLY_PERCENTAGE_NOT_100)
        }

        // weekly percentage and season dollar not 100
        // condition #2: weekly payout = true && season payout = true && weekly place % equal true? && season place $ equal true? > weekly place must total 100
        if (PickemPoolFinancesConditions.isWeeklyPayoutEnabled(financesState)
                && PickemPoolFinancesConditions.isSeasonPayoutEnabled(financesState)
                && PickemPoolFinancesConditions.isWeeklyPercentageEnabled(financesState)
                && PickemPoolFinancesConditions.isSeasonDollarEnabled(financesState)
                && !PickemPoolFinancesConditions.doesWeeklyPlacesTotal100(financesState)) {
            // Same weekly total check as condition #1, but for a season paid in dollars, and
            // reported under its own error.
            inlineErrorSet.add(PickemPoolFinancesInlineError.WEEKLY_PERCENTAGE_SEASON_DOLLAR_NOT_100)
        }

        // season percentage not 100
        // condition #3: season payout = true && season place % equal true? && (weekly payout = false || weekly place $ equal true?
        // || weekly place % not totalling 100) > season place must total 100
        if (PickemPoolFinancesConditions.isSeasonPayoutEnabled(financesState)
                && ((!PickemPoolFinancesConditions.isWeeklyPayoutEnabled(financesState)
                        || PickemPoolFinancesConditions.isWeeklyDollarEnabled(financesState)
                        || (PickemPoolFinancesConditions.isWeeklyPercentageEnabled(financesState) && !PickemPoolFinancesConditions.doesWeeklyPlacesTotal100(financesState))))
                && PickemPoolFinancesConditions.isSeasonPercentageEnabled(financesState)
                && !PickemPoolFinancesConditions.doesSeasonPlacesTotal100(financesState)) {
            // The season total is checked only when weekly payouts are off, in dollars, or in
            // percentages that do not total 100; weekly percentages that do total 100 fall to
            // condition #4 instead.
            inlineErrorSet.add(PickemPoolFinancesInlineError.SEASON_PERCENTAGE_NOT_100)
        }

        // season and weekly percentage, weekly is 100
        // condition #4: season payout = true && weekly payout = true && weekly place % equal true? && season % equal true? => weekly place % total 100
        if (PickemPoolFinancesConditions.isSeasonPayoutEnabled(financesState)
                && PickemPoolFinancesConditions.isWeeklyPayoutEnabled(financesState)
                && PickemPoolFinancesConditions.isWeeklyPercentageEnabled(financesState)
                && PickemPoolFinancesConditions.isSeasonPercentageEnabled(financesState)
                && PickemPoolFinancesConditions.doesWeeklyPlacesTotal100(financesState)) {
            // Here the error is added when weekly places do total 100, the exact case condition #3
            // leaves out, so a weekly and season percentage mix always yields some season error
            // unless condition #3 finds season totalling 100.
            inlineErrorSet.add(PickemPoolFinancesInlineError.SEASON_AND_WEEKLY_PERCENTAGE_WEEKLY_IS_100)
        }

        return inlineErrorSet.isNotEmpty()
    }

    /**
     * Debounce example: typing 1, 2 and 5 within 500 ms of each other cancels the first two jobs,
     * so only 125 is applied, 500 ms after the last keystroke.
     */
    override fun onEntryFeeAmountChanged(entryFee: Int) {
        // cancel any pending updates
        updateEntryFeeJob?.cancel()

        updateEntryFeeJob = viewModelScope.launch {
            // apply a small delay before updating the state, but after cancelling any jobs
            delay(DEBOUNCE_PERIOD)

            // If there is no current state, the error set is left as is, but the fee is still
            // passed to the handler below.
            poolFinancesStateHandler.currentState?.winningsTrackingOption?.let { trackWinningsOption ->
                if (PickemPoolFinancesConditions.isEntryFeeMissingAndTrackWinningsForMeSelected(trackingOption = trackWinningsOption, entryFee = entryFee)) {
                    inlineErrorSet.add(PickemPoolFinancesInlineError.ENTRY_FEE_REQUIRED)
                } else {
                    inlineErrorSet.remove(PickemPoolFinancesInlineError.ENTRY_FEE_REQUIRED)
                }
            }

            // The error set is updated before the state, so an observer reacting to the new state
            // can already read the matching inlineErrors.
            poolFinancesStateHandler.updateEntryFee(entryFee)
        }
    }

    /**
     * Toggle-style callbacks are not debounced; each launches straight away and hands the value to
     * the handler.
     */
    override fun onPaymentFrequencyChanged(option: PickemPoolFinancesOPMPaymentFrequency) {
        viewModelScope.launch {
            poolFinancesStateHandler.updatePaymentFrequency(option)
        }
    }

    override fun onApplyFeeEveryPoolRestartChanged(apply: Boolean) {
        viewModelScope.launch {
            poolFinancesStateHandler.updateApplyFeeEveryPoolRestart(apply)
        }
    }

    override fun onEntryFeeIncludeForManagerChanged(include: Boolean) {
        viewModelScope.launch {
            poolFinancesStateHandler.updateIncludeFeeForManager(include)
        }
    }

    /**
     * The new option is checked against the fee already stored, before the handler is told of the
     * new option.
     */
    override fun onWinningsTrackingOptionChanged(option: PickemPoolFinancesSettingsTrackingType) {
        viewModelScope.launch {
            poolFinancesStateHandler.currentState?.let { financesState ->
                // if the entry fee is missing and "track winnings for me" is selected, flag the entry fee error
                if (PickemPoolFinancesConditions.isEntryFeeMissingAndTrackWinningsForMeSelected(trackingOption = option, entryFee = financesState.entryFee)) {
                    inlineErrorSet.add(PickemPoolFinancesInlineError.ENTRY_FEE_REQUIRED)
                } else {
                    inlineErrorSet.remove(PickemPoolFinancesInlineError.ENTRY_FEE_REQUIRED)
                }
            }

            poolFinancesStateHandler.updateWinningsTrackingOption(option)
        }
    }

    override fun onWeeklyPayoutChanged(useWeeklyPayout: Boolean) {
        viewModelScope.launch {
            poolFinancesStateHandler.updateUseWeeklyPayout(useWeeklyPayout)
        }
    }

    override fun onSeasonPayoutChanged(useSeasonPayout: Boolean) {
        viewModelScope.launch {
            poolFinancesStateHandler.updateUseSeasonPayout(useSeasonPayout)
        }
    }

    /**
     * The key pairs type and position, so (weekly, 2) and (season, 2) debounce separately, while
     * two edits to (weekly, 2) within 500 ms keep only the second amount.
     */
    override fun onPayoutPlaceAmountChanged(position: Int, amount: Int?, payoutType: PickemPoolFinancesPayoutType) {
        val placeKey = payoutType to position

        // cancel any pending update for the same place
        pendingPlaceAmountJobs[placeKey]?.cancel()

        // Each position and payout type has its own pending job, so a place edit within the window
        // replaces only the pending update for that same place.
        val placeAmountJob = viewModelScope.launch {
            // apply a small delay before updating the state, but after cancelling any jobs
            delay(DEBOUNCE_PERIOD)

            poolFinancesStateHandler.updatePayoutPlaceAmount(
                    position = position,
                    amount = amount,
                    payoutType = payoutType
            )
        }
        // Kept in the map so saveFinancesSettings can join every pending place update.
        pendingPlaceAmountJobs[placeKey] = placeAmountJob
        // Also records the most recent place job, which save joins and onCleared cancels.
        updatePlaceAmountJob = placeAmountJob
    }

    /**
     * Removal is not debounced and is applied as soon as the coroutine runs.
     */
    override fun onPayoutPlaceRemoved(payoutType: PickemPoolFinancesPayoutType, position: Int) {
        viewModelScope.launch {
            poolFinancesStateHandler.removePayoutPlace(
                    payoutType = payoutType,
                    position = position
            )
        }
    }

    override fun onPayoutPlaceAdded(payoutType: PickemPoolFinancesPayoutType) {
        viewModelScope.launch {
            poolFinancesStateHandler.addPayoutPlace(payoutType)
        }
    }

    override fun onPayoutDistributionChanged(payoutType: PickemPoolFinancesPayoutType, distributionType: PickemPoolFinancesDistributionType) {
        viewModelScope.launch {
            poolFinancesStateHandler.updatePayoutDistributionType(
                    payoutType = payoutType,
                    distributionType = distributionType
            )
        }
    }

    override fun onIncludePayoutPostseasonChanged(includePostseason: Boolean) {
        viewModelScope.launch {
            poolFinancesStateHandler.updateIncludePayoutPostseason(includePostseason)
        }
    }

    /**
     * Clearing also cancels viewModelScope, which stops every coroutine this class launched.
     */
    override fun onCleared() {
        super.onCleared()

        updatePlaceAmountJob?.cancel()
        updatePlaceAmountJob = null
    }

    /**
     * analytics calls
     */
    fun trackPageView() {
        // The page is reported under TAG, using the create or edit analytics object picked at
        // construction.
        omnitureData.trackState(TAG)
    }

    fun trackSaveButtonClicked() {
        // The module, location, action, campaign and click-text fields are set inside the block
        // passed with the interaction action.
        omnitureData.trackAction("opm interaction") {
            omnitureData.setModuleName(MODULE_NAME_OPM_FINANCE_COMPONENT)
            omnitureData.setModuleLocation(MODULE_LOCATION_FINANCE)
            omnitureData.setModuleAction("click")
            omnitureData.setModuleCampaign("opm")
            omnitureData.setClickText(CLICK_TEXT_SAVE)
        }
    }
}
