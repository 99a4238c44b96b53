/*
 * Keeps the finances-settings edit state as an initial snapshot built from the settings payload
 * plus a current copy that the update methods change. Each update method changes a field of
 * currentState, posts it to poolFinancesStateLiveData, then recomputes hasChangesLiveData by
 * comparing every field with the snapshot. The public has*Changed methods also let the
 * save-request builder decide which fields to send. buildStates must run first. Until then both
 * states are null, so updates change nothing, most of them post a null state, and every one that
 * reaches checkForChanges posts false.
 */
package com.cydevia.pickem.poolsettings.edit.finances.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cydevia.debug.Diagnostics
import com.cydevia.pickem.poolsettings.common.PickemPoolFinancesOPMPaymentFrequency
import com.cydevia.pickem.poolsettings.common.PickemPoolSettingsParseUtils
import com.cydevia.pickem.poolsettings.edit.finances.model.PickemPoolFinancesDistributionType
import com.cydevia.pickem.poolsettings.edit.finances.model.PickemPoolFinancesPayoutType
import com.cydevia.pickem.poolsettings.edit.finances.model.PickemPoolFinancesSettingsTrackingType
import com.cydevia.pickem.poolsettings.edit.finances.model.PickemPoolFinancesState
import com.cydevia.pickem.poolsettings.view.model.PickemPoolSettingsPayload
import com.cydevia.utils.SafeLet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Tag used when logging build failures through Diagnostics.
 */
private val TAG = "PickemPoolFinancesStateHandler"

class PickemPoolFinancesStateHandler {

    /**
     * Written with postValue from background dispatchers and exposed read-only below.
     */
    private val mutablePoolFinancesStateLiveData = MutableLiveData<PickemPoolFinancesState>()
    val poolFinancesStateLiveData: LiveData<PickemPoolFinancesState> get() = mutablePoolFinancesStateLiveData

    /**
     * Starts at false, so observers see no pending changes before buildStates finishes.
     */
    private val mutableHasChangesLiveData = MutableLiveData<Boolean>(false)
    val hasChangesLiveData: LiveData<Boolean> get() = mutableHasChangesLiveData

    /**
     * Set only in buildStates and used as the baseline for every change check.
     */
    private var initialState: PickemPoolFinancesState? = null
    /**
     * Public so the save-request builder can read the values being edited.
     */
    var currentState: PickemPoolFinancesState? = null
    
    /**
     * Populates the initial state from the settings payload.
     * Returns a success or failure result.
     */
    suspend fun buildStates(poolSettingsPayload: PickemPoolSettingsPayload): Result<Boolean> = withContext(Dispatchers.IO) {
        // Runs on the IO dispatcher. Only IllegalStateException from the payload parsing becomes a
        // failure result; other exceptions propagate to the caller.
        try {
            initialState = PickemPoolFinancesState.buildFromPayload(poolSettingsPayload)
            // The update methods assign new field values or new lists to currentState instead of
            // editing shared objects, so the snapshot keeps its original values.
            currentState = initialState?.copy()
            mutablePoolFinancesStateLiveData.postValue(currentState)
            // Right after the build both states hold the same values, so this posts false.
            checkForChanges(initialState, currentState)
            Result.success(true)
        } catch (e: IllegalStateException) {
            Diagnostics.d(TAG, e.message)
            Result.failure(e)
        }
    }
    
    /**
     * Updates the entry fee if it changed.
     */
    suspend fun updateEntryFee(fee: Int) {
        // Choosing the value that is already set returns before anything is posted.
        if (currentState?.entryFee == fee) return
        currentState?.entryFee = fee

        mutablePoolFinancesStateLiveData.postValue(currentState)
        checkForChanges(initialState, currentState)
    }

    /**
     * Called when Payment Frequency is selected.
     */
    suspend fun updatePaymentFrequency(option: PickemPoolFinancesOPMPaymentFrequency) {
        if (currentState?.paymentFrequency == option) return
        currentState?.paymentFrequency = option
        // A new frequency also resets the default distribution units for payout types that are not
        // in use, through the private overload below.
        currentState?.paymentFrequency?.let {
            updatePayoutDistributionType(it)
        }

        mutablePoolFinancesStateLiveData.postValue(currentState)
        checkForChanges(initialState, currentState)
    }

    /**
     * Called when Apply Fee Every Pool Restart is updated.
     */
    suspend fun updateApplyFeeEveryPoolRestart(applyFeeEveryPoolRestart: Boolean) {
        // As with the other toggles, setting the same value returns without posting.
        if (currentState?.applyFeeEveryPoolRestart == applyFeeEveryPoolRestart) return
        currentState?.applyFeeEveryPoolRestart = applyFeeEveryPoolRestart

        mutablePoolFinancesStateLiveData.postValue(currentState)
        checkForChanges(initialState, currentState)
    }

    /**
     * Updates State when Include Fee for Manager is updated
     */
    suspend fun updateIncludeFeeForManager(includeFeeForManager: Boolean) {
        if (currentState?.includeFeeForManager == includeFeeForManager) return
        currentState?.includeFeeForManager = includeFeeForManager

        mutablePoolFinancesStateLiveData.postValue(currentState)
        checkForChanges(initialState, currentState)
    }

    /**
     * Updates State when the winnings tracking option is updated
     */
    suspend fun updateWinningsTrackingOption(trackingOption: PickemPoolFinancesSettingsTrackingType) {
        if (currentState?.winningsTrackingOption == trackingOption) return
        currentState?.winningsTrackingOption = trackingOption

        mutablePoolFinancesStateLiveData.postValue(currentState)
        checkForChanges(initialState, currentState)
    }

    /**
     * Updates State when the use weekly payout toggle is updated
     */
    suspend fun updateUseWeeklyPayout(useWeeklyPayout: Boolean) {
        if (currentState?.useWeeklyPayout == useWeeklyPayout) return
        currentState?.useWeeklyPayout = useWeeklyPayout

        mutablePoolFinancesStateLiveData.postValue(currentState)
        checkForChanges(initialState, currentState)
    }

    /**
     * Updates State when the use season payout toggle is updated
     */
    suspend fun updateUseSeasonPayout(useSeasonPayout: Boolean) {
        if (currentState?.useSeasonPayout == useSeasonPayout) return
        currentState?.useSeasonPayout = useSeasonPayout

        mutablePoolFinancesStateLiveData.postValue(currentState)
        checkForChanges(initialState, currentState)
    }

    /**
     * Updates State when a payout place is added in Payout Weekly or Payout Season
     */
    suspend fun addPayoutPlace(payoutType: PickemPoolFinancesPayoutType) {
        when(payoutType) {
            PickemPoolFinancesPayoutType.WEEKLY -> {
                currentState?.weeklyPayoutPlaces?.let { weeklyPayoutPlaces ->
                    val copy = weeklyPayoutPlaces.toMutableList()
                    // Allows at most 7 places and adds nothing when the list is full, although the
                    // state is still posted below. An empty list has a lastIndex of -1, so the
                    // coercion puts the new place at index 0.
                    if (copy.size < 7) {
                        // Allow at most 7 places, always add it as the next to last place
                        copy.add(copy.lastIndex.coerceAtLeast(0), null)
                        currentState?.weeklyPayoutPlaces = copy
                    }
                }
            }
            PickemPoolFinancesPayoutType.SEASON -> {
                currentState?.seasonPayoutPlaces?.let { seasonPayoutPlaces ->
                    val copy = seasonPayoutPlaces.toMutableList()
                    if (copy.size < 7) {
                        // Allow at most 7 places, always add it as the next to last place
                        copy.add(copy.lastIndex.coerceAtLeast(0), null)
                        currentState?.seasonPayoutPlaces = copy
                    }
                }
            }
        }
        mutablePoolFinancesStateLiveData.postValue(currentState)
        checkForChanges(initialState, currentState)
    }

    /**
     * Updates State when a payout place is removed in Payout Weekly or Payout Season
     */
    suspend fun removePayoutPlace(payoutType: PickemPoolFinancesPayoutType, position: Int) {
        when(payoutType) {
            PickemPoolFinancesPayoutType.WEEKLY -> {
                currentState?.weeklyPayoutPlaces?.let { weeklyPayoutPlaces ->
                    val copy = weeklyPayoutPlaces.toMutableList()

                    // Positions outside the list are ignored, and the unchanged state is still
                    // posted.
                    if (position in 0..copy.lastIndex) {
                        copy.removeAt(position)
                        currentState?.weeklyPayoutPlaces = copy
                    }
                }
            }
            PickemPoolFinancesPayoutType.SEASON -> {
                currentState?.seasonPayoutPlaces?.let { seasonPayoutPlaces ->
                    val copy = seasonPayoutPlaces.toMutableList()
                    if (position in 0..copy.lastIndex) {
                        copy.removeAt(position)
                        currentState?.seasonPayoutPlaces = copy
                    }
                }
            }
        }
        mutablePoolFinancesStateLiveData.postValue(currentState)
        checkForChanges(initialState, currentState)
    }

    /**
     * Sets the prize amount of a payout place and updates the state
     */
    suspend fun updatePayoutPlaceAmount(position: Int, amount: Int?, payoutType: PickemPoolFinancesPayoutType) {
        when(payoutType) {
            PickemPoolFinancesPayoutType.WEEKLY -> {
                currentState?.weeklyPayoutPlaces?.let { weeklyPayoutPlaces ->
                    val copy = weeklyPayoutPlaces.toMutableList()
                    if (position in 0..copy.lastIndex) {
                        // A null amount clears the prize for that place while keeping its slot.
                        copy[position] = amount
                        currentState?.weeklyPayoutPlaces = copy
                    }
                }
            }
            PickemPoolFinancesPayoutType.SEASON -> {
                currentState?.seasonPayoutPlaces?.let { seasonPayoutPlaces ->
                    val copy = seasonPayoutPlaces.toMutableList()
                    if (position in 0..copy.lastIndex) {
                        copy[position] = amount
                        currentState?.seasonPayoutPlaces = copy
                    }
                }
            }
        }
        mutablePoolFinancesStateLiveData.postValue(currentState)
        checkForChanges(initialState, currentState)
    }

    /**
     * When payment frequency is changed, then base that as the default value for both payout weekly and
     * season payout ONLY when the respective payout type are NOT being used.
     */
    private fun updatePayoutDistributionType(paymentType: PickemPoolFinancesOPMPaymentFrequency) {
        // Using != true treats both null and false as not in use, so a payout type that is in use
        // keeps the unit the user chose.
        if (currentState?.useWeeklyPayout != true) {
            // Both branches ask the parse utility for the unit that matches the payment frequency.
            currentState?.weeklyPayoutDistributionType = PickemPoolSettingsParseUtils.getDistributionTypeFromPaymentType(paymentType)
        }
        if (currentState?.useSeasonPayout != true) {
            currentState?.seasonPayoutDistributionType = PickemPoolSettingsParseUtils.getDistributionTypeFromPaymentType(paymentType)
        }
    }

    /**
     * Called when a distribution type option has been selected.
     */
    suspend fun updatePayoutDistributionType(payoutType: PickemPoolFinancesPayoutType, distributionType: PickemPoolFinancesDistributionType) {
        when(payoutType) {
            PickemPoolFinancesPayoutType.WEEKLY -> {
                // Choosing the unit that is already set returns before anything is posted or
                // rechecked.
                if (currentState?.weeklyPayoutDistributionType == distributionType) return
                else currentState?.weeklyPayoutDistributionType = distributionType
            }
            PickemPoolFinancesPayoutType.SEASON -> {
                if (currentState?.seasonPayoutDistributionType == distributionType) return
                else currentState?.seasonPayoutDistributionType = distributionType
            }
        }
        mutablePoolFinancesStateLiveData.postValue(currentState)
        checkForChanges(initialState, currentState)
    }

    /**
     * Called when the include postseason checkbox is updated
     */
    suspend fun updateIncludePayoutPostseason(includePostseason: Boolean) {
        if (currentState?.includePayoutPostseason == includePostseason) return
        currentState?.includePayoutPostseason = includePostseason

        mutablePoolFinancesStateLiveData.postValue(currentState)
        checkForChanges(initialState, currentState)
    }

    /**
     *  Checks state for changes and posts the result to hasChangesLiveData.
     */
    private suspend fun checkForChanges(initialState: PickemPoolFinancesState?, currentState: PickemPoolFinancesState?) {
        // The parameters are used only for the null checks; the has*Changed calls read this
        // class's own properties. Any single differing field makes the posted result true.
        withContext(Dispatchers.Default) {
            mutableHasChangesLiveData.postValue(
                initialState != null && currentState != null && (
                    hasEntryFeeChanged() ||
                    hasPaymentFrequencyChanged() ||
                    hasApplyFeeEveryPoolRestartChanged() ||
                    hasIncludeFeeForManagerChanged() ||
                    hasWinningsTrackingOptionChanged() ||
                    hasUseWeeklyPayoutChanged() ||
                    hasUseSeasonPayoutChanged() ||
                    hasWeeklyDistributionTypeChanged() ||
                    hasSeasonDistributionTypeChanged() ||
                    hasWeeklyPrizesChanged() ||
                    hasSeasonPrizesChanged() ||
                    hasIncludePayoutPostseasonChanged()
                )
            )
        }
    }

    /**
     * Like the other simple checks, this one compares through safe calls, so a null state on one
     * side and a set value on the other counts as changed.
     */
    fun hasEntryFeeChanged(): Boolean {
        return initialState?.entryFee != currentState?.entryFee
    }

    fun hasPaymentFrequencyChanged(): Boolean {
        return initialState?.paymentFrequency != currentState?.paymentFrequency
    }

    fun hasIncludeFeeForManagerChanged(): Boolean {
        return initialState?.includeFeeForManager != currentState?.includeFeeForManager
    }

    fun hasApplyFeeEveryPoolRestartChanged(): Boolean {
        return initialState?.applyFeeEveryPoolRestart != currentState?.applyFeeEveryPoolRestart
    }

    fun hasWinningsTrackingOptionChanged(): Boolean {
        return initialState?.winningsTrackingOption != currentState?.winningsTrackingOption
    }

    fun hasUseWeeklyPayoutChanged(): Boolean {
        return initialState?.useWeeklyPayout != currentState?.useWeeklyPayout
    }

    fun hasUseSeasonPayoutChanged(): Boolean {
        return initialState?.useSeasonPayout != currentState?.useSeasonPayout
    }

    /**
     * A size difference counts as a change, and so does a list present on only one side. When the
     * sizes match, elements are compared in order: [50, 30] against [50, null] differs at index 1
     * and returns true.
     */
    fun hasWeeklyPrizesChanged(): Boolean {
        val initialState = initialState?.weeklyPayoutPlaces
        val currentState = currentState?.weeklyPayoutPlaces
        if (initialState?.size != currentState?.size) return true
        var changed = false
        SafeLet.safeLet(initialState, currentState) { initial, current ->
            initial.forEachIndexed { index, value ->
                if (value != current[index]) {
                    changed =  true
                    // Leaves the safeLet block so the loop stops at the first difference.
                    return@safeLet
                }
            }
        }
        return changed
    }

    /**
     * Same comparison as hasWeeklyPrizesChanged, applied to the season payout places.
     */
    fun hasSeasonPrizesChanged(): Boolean {
        val initialState = initialState?.seasonPayoutPlaces
        val currentState = currentState?.seasonPayoutPlaces
        if (initialState?.size != currentState?.size) return true
        var changed = false
        SafeLet.safeLet(initialState, currentState) { initial, current ->
            initial.forEachIndexed { index, value ->
                if (value != current[index]) {
                    changed =  true
                    return@safeLet
                }
            }
        }
        return changed
    }

    /**
     * Also reports true after updatePaymentFrequency swaps in a default unit, even though the user
     * never picked one.
     */
    fun hasWeeklyDistributionTypeChanged(): Boolean {
        return initialState?.weeklyPayoutDistributionType != currentState?.weeklyPayoutDistributionType
    }

    fun hasSeasonDistributionTypeChanged(): Boolean {
        return initialState?.seasonPayoutDistributionType != currentState?.seasonPayoutDistributionType
    }

    /**
     * Compares the postseason flag, which the save request places under the weekly payout.
     */
    fun hasIncludePayoutPostseasonChanged(): Boolean {
        return initialState?.includePayoutPostseason != currentState?.includePayoutPostseason
    }
}
