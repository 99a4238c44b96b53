/*
 * Backs the pool finances settings screen by loading a pool's finance settings and forwarding the
 * user's edits to a state handler, which owns the finances state and the has-changes flag.
 * requestPoolFinances calls the request manager and passes a successful result to the handler's
 * buildStates. It reports progress on the request LiveData and failures on the error LiveData.
 * Each listener callback launches a coroutine in viewModelScope that calls one handler update, and
 * payout place amounts are debounced per place. The save button state is derived from the
 * handler's has-changes flag, so it follows edits without the screen tracking them.
 */
package com.cydevia.pickem.poolsettings.finances.ui.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cydevia.debug.Diagnostics
import com.cydevia.pickem.createpool.ui.viewmodel.ButtonState
import com.cydevia.pickem.poolsettings.finances.ui.adapter.IPickemPoolFinancesClickListener
import com.cydevia.pickem.poolsettings.finances.ui.model.PickemPoolFinancesDistributionType
import com.cydevia.pickem.poolsettings.finances.ui.model.PickemPoolFinancesPaymentFrequency
import com.cydevia.pickem.poolsettings.finances.ui.model.PickemPoolFinancesPayoutType
import com.cydevia.pickem.poolsettings.finances.ui.model.PickemPoolFinancesSettingsTrackingType
import com.cydevia.pickem.poolsettings.finances.ui.model.PickemPoolFinancesState
import com.cydevia.pickem.poolsettings.server.ApolloPickemPoolSettingsRequestManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Implements the click listener itself, so adapter callbacks go straight to the handler updates
 * below.
 */
class PickemPoolFinancesViewModel : ViewModel(), IPickemPoolFinancesClickListener {

    private val poolSettingsRequestManager: ApolloPickemPoolSettingsRequestManager =
        ApolloPickemPoolSettingsRequestManager()

    /**
     * Holds the state and has-changes LiveData that this class only exposes and never writes
     * directly.
     */
    private val poolFinancesStateHandler: PickemPoolFinancesStateHandler =
        PickemPoolFinancesStateHandler()

    private val _poolFinancesErrorLiveData = MutableLiveData<PickemPoolFinancesError>()
    /**
     * Nullable so that subscribeToGetFinancesRequest can clear the last progress value before a
     * new observer attaches.
     */
    private val requestFinancesLiveData = MutableLiveData<PickemPoolFinancesGetState?>()

    private val _saveButtonStateLiveData = MediatorLiveData<ButtonState>()

    /**
     * Always points at the most recently launched place-amount job, whatever its place;
     * placeAmountJobs keeps one job per place.
     */
    private var updatePlaceAmountJob: Job? = null
    // pending place-amount jobs, one per payout type and position
    private val placeAmountJobs = mutableMapOf<Pair<PickemPoolFinancesPayoutType, Int>, Job>()

    /**
     * Each read delegates to the handler, so the screen observes the handler's own LiveData.
     */
    val poolFinancesStateLiveData: LiveData<PickemPoolFinancesState>
        get() = poolFinancesStateHandler.getPoolFinancesStateLiveData()

    val poolFinancesErrorLiveData: LiveData<PickemPoolFinancesError> =
        _poolFinancesErrorLiveData

    val saveButtonStateLiveData: LiveData<ButtonState>
        get() = _saveButtonStateLiveData

    init {
        // True maps to ACTIVE, while false and null both map to INACTIVE. The result is posted,
        // not set, so it reaches observers on a later main-thread pass.
        _saveButtonStateLiveData.addSource(poolFinancesStateHandler.getHasChangesLiveData()) { it ->
            _saveButtonStateLiveData.postValue(
                if (it == true) ButtonState.ACTIVE else ButtonState.INACTIVE
            )
        }
    }

    fun subscribeToGetFinancesRequest(
        owner: LifecycleOwner,
        observer: Observer<PickemPoolFinancesGetState?>
    ) {
        // Clearing the value first means a new observer starts from null rather than receiving a
        // FINISHED value left by an earlier request.
        requestFinancesLiveData.value = null
        requestFinancesLiveData.observe(owner, observer)
    }

    /**
     * A null has-changes value counts as no changes.
     */
    fun havePoolSettingsChanged() = poolFinancesStateHandler
        .getHasChangesLiveData().value == true

    fun requestPoolFinances(poolId: String?) {
        // A null id posts POOL_ID_NULL and never touches the request LiveData, so no progress
        // states are emitted.
        poolId?.let {
            viewModelScope.launch {
                requestFinancesLiveData.postValue(PickemPoolFinancesGetState.GET_FINANCES_IN_PROGRESS)
                poolSettingsRequestManager
                    .getFinancesSettings(it).let { result ->
                        result.getOrNull()?.let {
                            // buildStates returns a Result, and its failure is reported as
                            // FINANCES_DATA_NULL even though the fetch itself succeeded.
                            poolFinancesStateHandler.buildStates(it).onFailure {
                                _poolFinancesErrorLiveData.postValue(PickemPoolFinancesError.FINANCES_DATA_NULL)
                                Diagnostics.d(
                                    TAG,
                                    "OPM build pool finances settings failure: pool finances data is null."
                                )
                            }
                        } ?: run {
                            _poolFinancesErrorLiveData.postValue(PickemPoolFinancesError.GET_FINANCES_ERROR)
                            Diagnostics.d(
                                TAG,
                                result.exceptionOrNull()?.let { it.message }
                                    ?: "OPM request pool finances settings failure: unknown error."
                            )
                        }

                        // Posted after either branch, so the screen can end its loading state
                        // whatever the outcome.
                        requestFinancesLiveData.postValue(PickemPoolFinancesGetState.GET_FINANCES_FINISHED)
                    }
            }
        } ?: run {
            _poolFinancesErrorLiveData.postValue(PickemPoolFinancesError.POOL_ID_NULL)
            Diagnostics.d(
                TAG,
                "OPM request finances pool settings failure: pool id can't be null or empty."
            )
        }
    }
    // region IPickemPoolFinancesClickListener

    override fun onEntryFeeAmountChanged(amount: Int) {
        // Unlike place amounts, this and the other callbacks below are not debounced, and each
        // call starts its own coroutine.
        viewModelScope.launch { poolFinancesStateHandler.updateEntryFee(amount) }
    }

    override fun onPaymentOptionChanged(option: PickemPoolFinancesPaymentFrequency) {
        viewModelScope.launch { poolFinancesStateHandler.updatePaymentOption(option) }
    }

    override fun onApplyFeeEveryPoolRestartChanged(apply: Boolean) {
        viewModelScope.launch { poolFinancesStateHandler.updateApplyFeeEveryPoolRestart(apply) }
    }

    override fun onEntryFeeIncludeForManagerChanged(include: Boolean) {
        viewModelScope.launch {
            poolFinancesStateHandler.updateIncludeFeeForManager(include)
        }
    }

    override fun onWinningsTrackingOptionChanged(option: PickemPoolFinancesSettingsTrackingType) {
        viewModelScope.launch { poolFinancesStateHandler.updateWinningsTrackingOption(option) }
    }

    override fun onWeeklyPayoutChanged(useWeeklyPayout: Boolean) {
        viewModelScope.launch { poolFinancesStateHandler.updateUseWeeklyPayout(useWeeklyPayout) }
    }


    override fun onSeasonPayoutChanged(useSeasonPayout: Boolean) {
        viewModelScope.launch { poolFinancesStateHandler.updateUseSeasonPayout(useSeasonPayout) }
    }

    override fun onPayoutPlaceAmountChanged(
        position: Int,
        amount: Int,
        payoutType: PickemPoolFinancesPayoutType
    ) {
        // Debounce per place: only the last edit of the same place within 500 ms is applied, so an
        // edit to another place does not drop this one.
        val placeKey = payoutType to position
        // Cancels only the pending job with the same payout type and position. For example, edits
        // of 10 then 15 at position 1 within 500 ms apply only 15, while an edit at position 2
        // keeps its own job.
        placeAmountJobs[placeKey]?.cancel()
        // The new job replaces the previous one both here and, through also, in the map under the
        // same key.
        updatePlaceAmountJob = viewModelScope.launch {
            // Edits of this place inside this window cancel this job before the handler is updated.
            delay(500)
            poolFinancesStateHandler.updatePayoutPlaceAmount(position, amount, payoutType)
        }.also { placeAmountJobs[placeKey] = it }
    }

    override fun onPayoutPlaceRemoved(
        payoutType: PickemPoolFinancesPayoutType,
        position: Int
    ) {
        viewModelScope.launch {
            // Removal applies at once, without waiting for any debounce window.
            poolFinancesStateHandler.removePayoutPlace(payoutType, position)
        }
    }

    override fun onPayoutPlaceAdded(
        payoutType: PickemPoolFinancesPayoutType
    ) {
        viewModelScope.launch {
            // Adding a place is likewise applied immediately through the handler.
            poolFinancesStateHandler.addPayoutPlace(payoutType)
        }
    }

    override fun onPayoutDistributionChanged(
        payoutType: PickemPoolFinancesPayoutType,
        distributionType: PickemPoolFinancesDistributionType
    ) {
        viewModelScope.launch {
            // Both arguments are passed through unchanged, and the handler decides how the
            // distribution type applies to that payout type.
            poolFinancesStateHandler.updatePayoutDistributionType(
                payoutType, distributionType
            )
        }
    }

    override fun onIncludePayoutPostseasonChanged(includePostseason: Boolean) {
        viewModelScope.launch {
            poolFinancesStateHandler.updateIncludePayoutPostseason(includePostseason)
        }
    }

    // endregion IPickemPoolFinancesClickListener

    override fun onCleared() {
        super.onCleared()
        // Coroutines launched here run in viewModelScope, which is cancelled when the ViewModel is
        // cleared. This line also clears the reference to the latest place-amount job.
        updatePlaceAmountJob?.cancel()
        updatePlaceAmountJob = null
    }
}
