package com.cydevia.pickem.picktools.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cydevia.common.Consumable
import com.cydevia.pickem.autofill.server.PicksClearFootballPicksRequestManager
import com.cydevia.pickem.autofill.server.PicksFootballAutofillSourcesRequestManager
import com.cydevia.pickem.autofill.server.PicksFootballSaveAutofillOptionRequestManager
import com.cydevia.pickem.autofill.server.SaveAutofillRequestStateEnum
import com.cydevia.pickem.autofill.viewmodel.PicksFootballAutofillOptionsPayload
import com.cydevia.pickem.autofill.viewmodel.SaveAutofillButtonStateEnum
import com.cydevia.pickem.common.ui.PicksToolsPoolInfo
import com.cydevia.pickem.makepicks.viewmodel.hints.MakePicksHintStorage
import com.cydevia.pickem.matchupanalysis.ui.model.SportslineDisplayType
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.utils.SafeLet

import kotlinx.coroutines.launch

/**
 * Common ViewModel that is shared by common PicksTools composables
 */
class PicksToolsCommonViewModel : ViewModel() {

    /**
     * Must be set before any request. While null, clear picks posts false, saving an autofill
     * option does nothing at all, the options request sends false for spreads and weights, and the
     * lock and pickable checks return false.
     */
    var picksToolsPoolInfo: PicksToolsPoolInfo? = null

    private val clearPicksRequestManager = PicksClearFootballPicksRequestManager()

    /**
     * Autofill options RequestManager
     */
    private val autofillOptionsRequestManager = PicksFootballAutofillSourcesRequestManager()

    /**
     * Save autofill option RequestManager
     */
    private val saveAutofillOptionRequestManager = PicksFootballSaveAutofillOptionRequestManager()

    /**
     * LiveData to track loading state to show/hide progress overlay
     */
    private val requestProgressLiveData = MutableLiveData<Boolean>()

    /**
     * LiveData that will fire if there was a success or error state after clear picks operation
     */
    private val clearPicksSuccessLiveData: MutableLiveData<Consumable<Boolean?>> = MutableLiveData()

    /**
     * LiveData used to fire event after save autofill operation returns in a success or error state
     */
    private val saveAutofillOptionSuccessLiveData = MutableLiveData<Consumable<SaveAutofillRequestStateEnum?>>()

    /**
     * LiveData used to change state of 'Save' button in Autopick UI
     */
    private val saveAutofillButtonStateLiveData =
        MutableLiveData<SaveAutofillButtonStateEnum>(SaveAutofillButtonStateEnum.DISABLED)

    /**
     * LiveData that fires general purpose error in request operation
     */
    private val errorLiveData = MutableLiveData<Boolean?>()

    /**
     * LiveData for our payload containing our Autofill options
     */
    private val autofillOptionsPayloadLiveData = MutableLiveData<PicksFootballAutofillOptionsPayload>()

    /**
     * Public exposure of our request progress
     */
    fun getRequestProgressLiveData(): LiveData<Boolean> {
        // Shared by the clear picks and autofill options requests. If both run at once, whichever
        // finishes first posts false and hides the overlay while the other is still in flight.
        return requestProgressLiveData
    }

    /**
     * Public exposure of our clear picks request success callback
     */
    fun getClearPicksRequestSuccessLiveData(): LiveData<Consumable<Boolean?>> {
        // Holds Consumable(null) while a clear request runs, then true or false. A missing entry
        // or period id posts false at once, with no progress change.
        return clearPicksSuccessLiveData
    }

    /**
     * Public exposure of our general purpose request error callback
     */
    fun getErrorLiveData(): LiveData<Boolean?> {
        // Observers can receive null here, because it is posted at the start of each options
        // request to reset an earlier error.
        return errorLiveData
    }

    /**
     * Public exposure of our save autofill request success callback
     */
    fun getSaveAutofillOptionSuccessLiveData(): LiveData<Consumable<SaveAutofillRequestStateEnum?>> {
        // Each save posts Consumable(null), then SUCCESS, ERROR_LOCKED or ERROR_SERVER. A save
        // whose option id is not found posts nothing.
        return saveAutofillOptionSuccessLiveData
    }

    /**
     * Public area to expose save autofill button state
     */
    fun getSaveAutofillButtonStateLiveData(): LiveData<SaveAutofillButtonStateEnum> {
        // Starts DISABLED, shows PROGRESS during a save, then becomes DISABLED after success or
        // ENABLED after failure so the user can retry.
        return saveAutofillButtonStateLiveData
    }

    /**
     * Public exposure of autofill options payload
     */
    fun getAutofillOptionsPayloadLiveData(): LiveData<PicksFootballAutofillOptionsPayload> {
        // Only a successful options request posts here. A failed one leaves the previous payload
        // in place, so option lookups and the subscriber check keep using it.
        return autofillOptionsPayloadLiveData
    }

    /**
     * Request to send API call to server to clear a user's PicksFootball picks
     */
    fun requestClearFootballPicks() {
        val entryId = picksToolsPoolInfo?.entryId
        val poolPeriodId = picksToolsPoolInfo?.poolPeriodId

        // Try to safe let our nullable fields
        val requestStarted = SafeLet.safeLet(entryId, poolPeriodId) { entryIdNotNull, poolPeriodIdNotNull ->

            // Use viewModelScope here so our coroutine can detach when VM is detached
            viewModelScope.launch {

                // Show progress via calling back to Activity
                requestProgressLiveData.postValue(true)

                // Clear existing success operation value
                clearPicksSuccessLiveData.postValue(Consumable(null))

                // Request our picks clearance
                val requestClearPicksResult = clearPicksRequestManager.requestClearPicks(
                    entryId = entryIdNotNull,
                    poolPeriodId = poolPeriodIdNotNull
                )

                // Separate success/error states based on non-null request result value
                val requestSuccess = requestClearPicksResult.getOrNull()
                // Only a non-null result counts as success; anything else posts false.
                if (requestSuccess != null) {
                    // Fire request success, result should be one time use
                    clearPicksSuccessLiveData.postValue(Consumable(true))
                } else {
                    // Fire request error, result should be one time use
                    clearPicksSuccessLiveData.postValue(Consumable(false))
                }

                // Hide progress via calling back to Activity
                requestProgressLiveData.postValue(false)
            }
        }

        // If our SafeLet could not complete, report a failure
        if (requestStarted == null) {
            // Here no coroutine was started, so the progress overlay is never shown or hidden for
            // this failure.
            clearPicksSuccessLiveData.postValue(Consumable(false))
            return
        }
    }

    /**
     * Request Autofill options that are presented to users who would like to use Autofill for their Picks.
     */
    fun requestAutofillOptions(forceUpdateSportsLineCaching: Boolean = false) {

        // Use viewModelScope here so our coroutine can detach when VM is detached
        viewModelScope.launch {
            // Show progress via calling back to Activity
            requestProgressLiveData.postValue(true)

            // Reset state of already handled errors if any
            errorLiveData.postValue(null)

            // Request Autofill sources associated with game
            val autofillSourceResultData =
                autofillOptionsRequestManager.requestAutopickSources(
                    poolUsesSpreads = picksToolsPoolInfo?.poolUsesSpreads == true,
                    poolUsesWeights = picksToolsPoolInfo?.poolUsesWeights == true,
                    forceUpdateSportsLineCaching = forceUpdateSportsLineCaching
                )


            // See if we have data or not
            autofillSourceResultData.getOrNull()?.let { autofillSourceData ->
                // Build payload so we can display Autofill data in Activity
                val payload = PicksFootballAutofillOptionsPayload.build(autofillSourceData)
                // Populate payload into LiveData so Activity can use it
                autofillOptionsPayloadLiveData.postValue(payload)
            } ?: run {
                // Post true to errorLiveData so Activity can handle failures the way it wants
                errorLiveData.postValue(true)
            }

            // Hide progress via calling back to Activity
            requestProgressLiveData.postValue(false)
        }
    }

    /**
     * Returns if the user is a Sportsline subscriber, or the debug setting forces the subscriber UI
     */
    fun isSportslineSubscriber(): Boolean {
        // Reads the current value, so before the options payload arrives only the debug setting
        // can make this true. A payload posted but not yet delivered to the main thread is not
        // seen.
        return (autofillOptionsPayloadLiveData.value != null && autofillOptionsPayloadLiveData.value?.isSportslineSubscriber == true) ||
                (DebugSettingsRepository.getForceSportslineUi() == SportslineDisplayType.SUBSCRIBER)
    }

    /**
     * Returns if our picks are all locked within our loaded pool
     */
    val isAllPicksLocked: Boolean
        get() = picksToolsPoolInfo?.isAllPicksLocked ?: false

    /**
     * Checks to see if any game is still pickable
     */
    val isAnyGamePickable: Boolean
        get() = picksToolsPoolInfo?.isAnyGamePickable ?: false

    /**
     * Check for making sure that we can request fields associated
     * with PicksToolsPoolInfo for Autopick operations
     */
    val isPicksToolsPoolInfoUnavailable: Boolean
        get() = picksToolsPoolInfo == null

    /**
     * Request to save an autofill selection by a user to PicksFootball GraphQL
     */
    fun requestSaveAutofillOption(selectedOptionId: String) {
        // Flatten the options of all autofill sources into a single list and find the selected one
        val selectedAutofillOption = autofillOptionsPayloadLiveData.value?.autofillSources?.flatMap { autofillSource ->
            autofillSource.options
        }?.firstOrNull { autofillOption ->
            autofillOption.id == selectedOptionId
        }

        // Try to get safe let for non null values in this request operation
        SafeLet.safeLet(
            picksToolsPoolInfo?.entryId,
            selectedAutofillOption?.footballProgrammaticOption
        ) { entryIdNotNull, footballProgrammaticOptionNotNull ->

            viewModelScope.launch {

                // Track progress of our request so our button UI knows to disable
                saveAutofillButtonStateLiveData.postValue(SaveAutofillButtonStateEnum.PROGRESS)

                // Clear existing success value
                saveAutofillOptionSuccessLiveData.postValue(Consumable(null))

                // Request to save our autofill option
                val saveAutofillOptionRequestResult = saveAutofillOptionRequestManager.saveAutofillOption(
                    entryId = entryIdNotNull,
                    autofillOption = footballProgrammaticOptionNotNull
                )

                // Separate success/error states based on non-null request result value
                val requestSuccess = saveAutofillOptionRequestResult.data
                // Success is judged by non-null data alone; errorCode is only looked at when data
                // is null.
                if (requestSuccess != null) {
                    // Fire request success
                    saveAutofillOptionSuccessLiveData.postValue(Consumable(SaveAutofillRequestStateEnum.SUCCESS))

                    saveAutofillButtonStateLiveData.postValue(SaveAutofillButtonStateEnum.DISABLED)

                } else {

                    saveAutofillButtonStateLiveData.postValue(SaveAutofillButtonStateEnum.ENABLED)

                    // Fire request error
                    when (saveAutofillOptionRequestResult.errorCode) {
                        // GraphQLFootball error code for pool that is no longer pickable
                        6000 -> {
                            saveAutofillOptionSuccessLiveData.postValue(Consumable(SaveAutofillRequestStateEnum.ERROR_LOCKED))
                        }
                        // All other error codes result in a general API error
                        else -> {
                            saveAutofillOptionSuccessLiveData.postValue(Consumable(SaveAutofillRequestStateEnum.ERROR_SERVER))
                        }
                    }
                }

            }
        }

    }

    /**
     * Disables the picking tools hint for the current pool
     */
    fun disablePickingToolsHint() {

        // Does nothing when the pool info or its poolId is null.
        picksToolsPoolInfo?.poolId?.let { poolId ->
            MakePicksHintStorage.disablePickingToolsHint(
                poolId = poolId
            )
        }
    }

    /**
     * Enables the save button of the autofill UI
     */
    fun enableAutofillSave() {
        // postValue applies later on the main thread, so reading the state right after this call
        // may still give the old value.
        saveAutofillButtonStateLiveData.postValue(SaveAutofillButtonStateEnum.ENABLED)
    }

    /**
     * Disables the save button of the autofill UI
     */
    fun disableAutofillSave() {
        saveAutofillButtonStateLiveData.postValue(SaveAutofillButtonStateEnum.DISABLED)
    }
}
