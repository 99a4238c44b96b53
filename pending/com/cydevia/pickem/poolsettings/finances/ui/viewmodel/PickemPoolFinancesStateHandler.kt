/*
 * Holds the editable finance settings of a pick'em pool and reports whether they differ from what
 * the server sent. buildStates has to run first: it turns the query data into an initial snapshot
 * and a working copy. Each update method then changes the working copy in place, posts it to the
 * state LiveData and recomputes the has-changes flag by comparing it field by field with the
 * snapshot. Payout place lists are never edited in place: each edit builds a new list and assigns
 * it, so a list the snapshot holds is not altered by these edits. Both LiveData values are set
 * with postValue, so callers may run on any dispatcher.
 */
package com.cydevia.pickem.poolsettings.finances.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.cydevia.debug.Diagnostics
import com.cydevia.pickem.poolsettings.finances.ui.model.PickemPoolFinancesDistributionType
import com.cydevia.pickem.poolsettings.finances.ui.model.PickemPoolFinancesPaymentFrequency
import com.cydevia.pickem.poolsettings.finances.ui.model.PickemPoolFinancesPayoutType
import com.cydevia.pickem.poolsettings.finances.ui.model.PickemPoolFinancesSettingsTrackingType
import com.cydevia.pickem.poolsettings.finances.ui.model.PickemPoolFinancesState
import com.cydevia.picks.footballpickem.PickemPoolFinancesSettingsQuery
import com.cydevia.utils.SafeLet

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PickemPoolFinancesStateHandler {
    /**
     * Receives the same currentState object after each change, so observers get one instance whose
     * fields differ between posts. It stays unset until buildStates runs.
     */
    private val mutablePoolFinancesState: MutableLiveData<PickemPoolFinancesState> = MutableLiveData()
    /**
     * Starts false, so no unsaved changes are reported before the server data has been built into
     * state.
     */
    private val mutableHasChanges: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Snapshot of the server values. Only buildStates assigns it, and every has*Changed check uses
     * it as the baseline.
     */
    private var initialState: PickemPoolFinancesState? = null
    /**
     * Working copy that the update methods edit. While it is null, the updates have nothing to
     * change and post null.
     */
    private var currentState: PickemPoolFinancesState? = null

    fun getPoolFinancesStateLiveData(): LiveData<PickemPoolFinancesState> {
        return mutablePoolFinancesState
    }

    fun getHasChangesLiveData(): LiveData<Boolean> {
        return mutableHasChanges
    }

    /**
     * Runs on the IO dispatcher. It returns success(true) once both states are built and the flag
     * is recomputed. Only an IllegalStateException is caught, logged and returned as a failure,
     * and any other exception reaches the caller. Calling it again replaces both states, which
     * discards any edits.
     */
    suspend fun buildStates(serverData: PickemPoolFinancesSettingsQuery.Data): Result<Boolean> {
        return withContext(Dispatchers.IO){
            try {
                val commonPool = serverData.commonPool
                initialState = PickemPoolFinancesState.buildFromServerData(commonPool)
                // A separate object, so that assigning fields on the working copy leaves the
                // snapshot's fields as they are.
                currentState = initialState?.copy()
                mutablePoolFinancesState.postValue(currentState)
                checkForChanges(initialState, currentState)
                Result.success(true)
            } catch (e: IllegalStateException) {
                Diagnostics.d(TAG, e.message)
                Result.failure(e)
            }
        }
    }

    suspend fun updateEntryFee(fee: Int) {
        // With a null currentState this test reads null != fee and is true. The assignment then
        // does nothing, null is posted and the flag becomes false. The other single-value updates
        // behave the same way.
        if (currentState?.entryFee != fee) {
            currentState?.entryFee = fee
            mutablePoolFinancesState.postValue(currentState)
            checkForChanges(initialState, currentState)
        }
    }

    suspend fun updatePaymentOption(option: PickemPoolFinancesPaymentFrequency) {
        // The early return on an equal value also skips the distribution-type sync and both posts.
        if (currentState?.paymentFrequency == option) return
        currentState?.paymentFrequency = option
        // The payout distribution types follow the new payment frequency only for payouts that are
        // not switched on. The change is applied to the same state object that is then posted.
        currentState?.paymentFrequency?.let { updatePayoutDistributionType(it) }

        // Posted after the sync, so observers get the new frequency and the derived distribution
        // types in one value.
        mutablePoolFinancesState.postValue(currentState)
        checkForChanges(initialState, currentState)
    }

    suspend fun updateApplyFeeEveryPoolRestart(applyFeeEveryPoolRestart: Boolean) {
        if (currentState?.applyFeeEveryPoolRestart != applyFeeEveryPoolRestart) {
            currentState?.applyFeeEveryPoolRestart = applyFeeEveryPoolRestart
            mutablePoolFinancesState.postValue(currentState)
            checkForChanges(initialState, currentState)
        }
    }

    suspend fun updateIncludeFeeForManager(includeFeeForManager: Boolean) {
        if (currentState?.includeFeeForManager != includeFeeForManager) {
            currentState?.includeFeeForManager = includeFeeForManager
            mutablePoolFinancesState.postValue(currentState)
            checkForChanges(initialState, currentState)
        }
    }

    suspend fun updateWinningsTrackingOption(trackingOption: PickemPoolFinancesSettingsTrackingType) {
        if (currentState?.winningsTrackingOption != trackingOption) {
            currentState?.winningsTrackingOption = trackingOption
            mutablePoolFinancesState.postValue(currentState)
            checkForChanges(initialState, currentState)
        }
    }

    suspend fun updateUseWeeklyPayout(useWeeklyPayout: Boolean) {
        if (currentState?.useWeeklyPayout != useWeeklyPayout) {
            currentState?.useWeeklyPayout = useWeeklyPayout
            mutablePoolFinancesState.postValue(currentState)
            checkForChanges(initialState, currentState)
        }
    }

    suspend fun updateUseSeasonPayout(useSeasonPayout: Boolean) {
        if (currentState?.useSeasonPayout != useSeasonPayout) {
            currentState?.useSeasonPayout = useSeasonPayout
            mutablePoolFinancesState.postValue(currentState)
            checkForChanges(initialState, currentState)
        }
    }

    /**
     * Always posts and recomputes the flag, even when nothing was added because the list is
     * missing or already holds 7 places.
     */
    suspend fun addPayoutPlace(payoutType: PickemPoolFinancesPayoutType) {
        when (payoutType) {
            PickemPoolFinancesPayoutType.WEEKLY -> {
                val weeklyPlaces = currentState?.weeklyPayoutPlaces?.toMutableList()

                if (weeklyPlaces != null && weeklyPlaces.size < 7) {
                    // Inserts the new zero place before the last entry, so the last place stays
                    // last. For example, [50, 30, 20] becomes [50, 30, 0, 20]. An empty list
                    // gets the new place at index 0. The size check allows at most 7
                    // places.
                    weeklyPlaces.add(weeklyPlaces.lastIndex.coerceAtLeast(0), 0)

                    currentState?.weeklyPayoutPlaces = weeklyPlaces
                }
            }
            PickemPoolFinancesPayoutType.SEASON -> {
                val seasonPlaces = currentState?.seasonPayoutPlaces?.toMutableList()

                // Uses the same insertion rule and 7-place limit as the weekly branch, applied to
                // the season list.
                if (seasonPlaces != null && seasonPlaces.size < 7) {
                    seasonPlaces.add(seasonPlaces.lastIndex.coerceAtLeast(0), 0)

                    currentState?.seasonPayoutPlaces = seasonPlaces
                }
            }
        }

        mutablePoolFinancesState.postValue(currentState)

        checkForChanges(initialState, currentState)
    }

    /**
     * Removes the place at a zero-based position. A position outside 0 until size leaves the list
     * as it is, but the state is still posted and the flag recomputed. For example, removing
     * position 1 from [50, 30, 20] gives [50, 20].
     */
    suspend fun removePayoutPlace(payoutType: PickemPoolFinancesPayoutType, position: Int) {
        when (payoutType) {
            PickemPoolFinancesPayoutType.WEEKLY -> {
                val weeklyPlaces = currentState?.weeklyPayoutPlaces?.toMutableList()

                if (weeklyPlaces != null && position >= 0 && position < weeklyPlaces.size) {

                    weeklyPlaces.removeAt(position)

                    currentState?.weeklyPayoutPlaces = weeklyPlaces
                }
            }
            PickemPoolFinancesPayoutType.SEASON -> {
                val seasonPlaces = currentState?.seasonPayoutPlaces?.toMutableList()

                if (seasonPlaces != null && position >= 0 && position < seasonPlaces.size) {

                    seasonPlaces.removeAt(position)

                    currentState?.seasonPayoutPlaces = seasonPlaces
                }
            }
        }

        mutablePoolFinancesState.postValue(currentState)

        checkForChanges(initialState, currentState)
    }

    /**
     * Overwrites the amount of one place and accepts any Int as the amount. A position outside the
     * list is ignored, but the state is still posted. For example, setting position 2 of [50, 30,
     * 0, 20] to 10 gives [50, 30, 10, 20].
     */
    suspend fun updatePayoutPlaceAmount(position: Int, amount: Int, payoutType: PickemPoolFinancesPayoutType) {
        when (payoutType) {
            PickemPoolFinancesPayoutType.WEEKLY -> {
                val weeklyPlaces = currentState?.weeklyPayoutPlaces?.toMutableList()

                if (weeklyPlaces != null && position >= 0 && position < weeklyPlaces.size) {

                    weeklyPlaces[position] = amount

                    currentState?.weeklyPayoutPlaces = weeklyPlaces
                }
            }
            PickemPoolFinancesPayoutType.SEASON -> {
                val seasonPlaces = currentState?.seasonPayoutPlaces?.toMutableList()

                if (seasonPlaces != null && position >= 0 && position < seasonPlaces.size) {

                    seasonPlaces[position] = amount

                    currentState?.seasonPayoutPlaces = seasonPlaces
                }
            }
        }

        mutablePoolFinancesState.postValue(currentState)

        checkForChanges(initialState, currentState)
    }

    //When pay per week or once per season is chosen for the Entry Fee option, the Payout option should follow suit
    private fun updatePayoutDistributionType(paymentType: PickemPoolFinancesPaymentFrequency) {
        // The flag is compared with false rather than negated, so a null flag or a null state
        // leaves the distribution type unchanged.
        if(currentState?.useWeeklyPayout == false) {
            this.currentState?.weeklyPayoutDistributionType = PickemPoolFinancesState.getDistributionTypeFromPaymentType(paymentType)
        }

        if(currentState?.useSeasonPayout == false) {
            this.currentState?.seasonPayoutDistributionType = PickemPoolFinancesState.getDistributionTypeFromPaymentType(paymentType)
        }
    }

    /**
     * Sets the type from an explicit choice whether or not that payout is switched on, unlike the
     * private overload. When the type is unchanged it posts nothing.
     */
    suspend fun updatePayoutDistributionType(payoutType: PickemPoolFinancesPayoutType, distributionType: PickemPoolFinancesDistributionType) {
        when (payoutType) {
            PickemPoolFinancesPayoutType.WEEKLY -> {
                if (currentState?.weeklyPayoutDistributionType != distributionType) {
                    currentState?.weeklyPayoutDistributionType = distributionType
                    mutablePoolFinancesState.postValue(currentState)
                    checkForChanges(initialState, currentState)
                }
            }
            PickemPoolFinancesPayoutType.SEASON -> {
                if (currentState?.seasonPayoutDistributionType != distributionType) {
                    currentState?.seasonPayoutDistributionType = distributionType
                    mutablePoolFinancesState.postValue(currentState)
                    checkForChanges(initialState, currentState)
                }
            }
        }
    }

    /**
     * Same pattern as the other single-value updates: no post and no flag check when the value is
     * unchanged.
     */
    suspend fun updateIncludePayoutPostseason(includePostseason: Boolean) {
        if (currentState?.includePayoutPostseason != includePostseason) {
            currentState?.includePayoutPostseason = includePostseason
            mutablePoolFinancesState.postValue(currentState)
            checkForChanges(initialState, currentState)
        }
    }

    /**
     * Runs on the Default dispatcher. The null check uses the arguments, while each has*Changed
     * helper reads the fields; every caller here passes the fields, so both refer to the same
     * objects. The || chain stops at the first group that differs.
     */
    private suspend fun checkForChanges(initialState: PickemPoolFinancesState?, currentState: PickemPoolFinancesState?) {
        withContext(Dispatchers.Default){
            mutableHasChanges.postValue(
                initialState != null && currentState != null && (hasEntryFeeChanged() ||
                                                                hasPaymentOptionChanged() ||
                                                                hasApplyFeeEveryPoolRestartChanged() ||
                                                                hasIncludeFeeForManagerChanged() ||
                                                                hasWinningsTrackingOptionChanged() ||
                                                                hasPayoutDistributionTypeChanged() ||
                                                                hasUseWeeklyPayoutChanged() ||
                                                                hasUseSeasonPayoutChanged() ||
                                                                hasPoolPrizesChanged() ||
                                                                hasIncludePayoutPostseasonChanged())
            )
        }
    }

    private fun hasIncludeFeeForManagerChanged(): Boolean {
        return initialState?.includeFeeForManager != currentState?.includeFeeForManager
    }

    private fun hasApplyFeeEveryPoolRestartChanged(): Boolean {
        return initialState?.applyFeeEveryPoolRestart != currentState?.applyFeeEveryPoolRestart
    }

    private fun hasPaymentOptionChanged(): Boolean {
        return initialState?.paymentFrequency != currentState?.paymentFrequency
    }

    private fun hasEntryFeeChanged(): Boolean {
        return initialState?.entryFee != currentState?.entryFee
    }

    private fun hasWinningsTrackingOptionChanged(): Boolean {
        return initialState?.winningsTrackingOption != currentState?.winningsTrackingOption
    }

    private fun hasPoolPrizesChanged(): Boolean {
        // Sizes are compared first, so the index loops below never read past the end of the
        // current list. A null list against a non-null one also counts as changed, since for
        // example null != 3.
        if (initialState?.weeklyPayoutPlaces?.size != currentState?.weeklyPayoutPlaces?.size) {
            return true
        }

        if (initialState?.seasonPayoutPlaces?.size != currentState?.seasonPayoutPlaces?.size) {
            return true
        }

        var hasChanged = false

        // Walks the snapshot's weekly amounts and compares each one with the amount at the same
        // index in the working copy.
        SafeLet.safeLet(initialState?.weeklyPayoutPlaces, currentState?.weeklyPayoutPlaces) { initialWeeklyPlaces, weeklyPlaces ->
            initialWeeklyPlaces.forEachIndexed { index, value ->
                if (value != weeklyPlaces[index]) {
                    // For example, [50, 30, 20] against [50, 25, 20] sets this at index 1, and the
                    // labelled return then leaves the lambda with no further comparisons.
                    hasChanged = true
                    return@safeLet
                }
            }
        }

        // The season lists are compared only when the weekly lists matched.
        if (!hasChanged) {
            SafeLet.safeLet(initialState?.seasonPayoutPlaces, currentState?.seasonPayoutPlaces) { initialSeasonPlaces, seasonPlaces ->
                initialSeasonPlaces.forEachIndexed { index, value ->
                    if (value != seasonPlaces[index]) {
                        hasChanged = true
                        return@safeLet
                    }
                }
            }
        }

        // Equal sizes with equal amounts at every index yield false, even when the working copy
        // holds different list objects.
        return hasChanged
    }

    /**
     * Weekly and season distribution types are reported together as one change group.
     */
    private fun hasPayoutDistributionTypeChanged(): Boolean {
        return initialState?.weeklyPayoutDistributionType != currentState?.weeklyPayoutDistributionType ||
                initialState?.seasonPayoutDistributionType != currentState?.seasonPayoutDistributionType
    }

    private fun hasUseWeeklyPayoutChanged(): Boolean {
        return initialState?.useWeeklyPayout != currentState?.useWeeklyPayout
    }

    private fun hasUseSeasonPayoutChanged(): Boolean {
        return initialState?.useSeasonPayout != currentState?.useSeasonPayout
    }

    private fun hasIncludePayoutPostseasonChanged(): Boolean {
        return initialState?.includePayoutPostseason != currentState?.includePayoutPostseason
    }
}
