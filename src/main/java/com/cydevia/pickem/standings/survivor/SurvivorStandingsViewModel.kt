/*
 * Holds the survivor standings screen state for one pool: it asks a request manager for active or
 * eliminated standings, maps each raw result into a display payload, and records analytics states
 * and clicks. A single selected round id is shared by both segments. The request methods post it,
 * the payload mappers read it, and setCurrentSegment compares it with each cached payload to
 * decide whether to fetch again. Analytics objects are created lazily and cached per state, and
 * the two prior-round objects are kept mutually exclusive.
 */
package com.cydevia.pickem.standings.survivor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.appconfig.builders.opm.OpmGlobalMessage
import com.cydevia.pickem.makepicks.ui.model.PicksGlobalMessageType
import com.cydevia.pickem.standings.server.ApolloSurvivorStandingsRequestManager
import com.cydevia.pickem.standings.survivor.ui.model.PicksSurvivorStandingsPayload
import com.cydevia.utils.OmnitureData

import kotlinx.coroutines.launch

/**
 * poolId is fixed for the instance's lifetime and is passed on every standings request; instances
 * are built by the nested factory.
 */
class SurvivorStandingsViewModel(private val poolId: String) : ViewModel() {
    private val requestManager = ApolloSurvivorStandingsRequestManager()
    /**
     * Shared by both segments and updated through postValue, so a read right after a request
     * method may still see the old id until the main thread applies the posted update.
     */
    private val selectedRoundIdLiveData = MutableLiveData<String?>()
    /**
     * Holds the last non-empty dropdown label given to trackCurrentStandingsState; it serves as
     * the "previous" round for prior-round analytics and as the dropdown value for game click
     * tracking.
     */
    private val previouslySelectedRoundValueLiveData = MutableLiveData<String?>()

    enum class SurvivorStandingsType { ACTIVE, ELIMINATED }

    private val currentStandingsTypeLiveData = MutableLiveData(SurvivorStandingsType.ACTIVE)
    /**
     * The mapping runs only while observed, and it builds the payload with whatever round id is
     * selected at delivery time, not necessarily the id the request was sent with.
     */
    private val survivorActiveStandingsPayloadLiveData =
        requestManager.activePlayersStandingsLiveData.map {
            val initValue = PicksSurvivorStandingsPayload.buildActivePayload(
                it,
                selectedRoundIdLiveData.value
            )
            // if it's the first time, remember this round label as the "default" one
            if (defaultSelectedRound == null) {
                // The lambda runs only after construction, so the field declared further down
                // already holds null here; once set, it is never reset.
                defaultSelectedRound =
                    initValue.standingsSelectedInfo.selectedRoundLabel
            }
            initValue
        }
    /**
     * Unlike the active mapping, this one does not capture a default round label.
     */
    private val survivorEliminatedStandingsPayloadLiveData =
        requestManager.eliminatedPlayersStandingsLiveData.map {
            PicksSurvivorStandingsPayload.buildEliminatedPayload(
                it,
                selectedRoundIdLiveData.value
            )
        }

    val standingsTypeLiveData: LiveData<SurvivorStandingsType>
        get() = currentStandingsTypeLiveData

    fun getSurvivorActiveStandingsPayloadLiveData(): LiveData<PicksSurvivorStandingsPayload> {
        return survivorActiveStandingsPayloadLiveData
    }

    fun getSurvivorActiveStandingsErrorLiveData(): LiveData<String?> {
        return requestManager.getActiveStandingsErrorLiveData()
    }

    fun getSurvivorEliminatedStandingsPayloadLiveData(): LiveData<PicksSurvivorStandingsPayload> {
        return survivorEliminatedStandingsPayloadLiveData
    }

    fun getSurvivorEliminatedStandingsErrorLiveData(): LiveData<String?> {
        return requestManager.getEliminatedErrorLiveData()
    }

    fun getRequestProgressLiveData(): LiveData<Boolean> {
        return requestManager.getRequestProgressLiveData()
    }

    fun getCurrentSegmentLiveData(): LiveData<SurvivorStandingsType> {
        return currentStandingsTypeLiveData
    }

    fun getSelectedRoundIdLiveData(): LiveData<String?> {
        return selectedRoundIdLiveData
    }

    /**
     * Re-requests the visible segment using the currently selected round id; the null branch only
     * exists because the LiveData value type is nullable, since it starts as ACTIVE.
     */
    fun refreshCurrentSegment() {
        when (currentStandingsTypeLiveData.value) {
            SurvivorStandingsType.ACTIVE -> requestSurvivorActiveStandings()
            SurvivorStandingsType.ELIMINATED -> requestSurvivorEliminatedStandings()
            null -> {}
        }
    }

    /**
     * Fetches only when no payload is cached or its round differs from the selected one. For
     * example, a cached round "3" with "5" selected triggers a request. A matching id, including
     * both being null, reuses the cache.
     */
    fun setCurrentSegment(type: SurvivorStandingsType) {
        currentStandingsTypeLiveData.postValue(type)
        when (type) {
            SurvivorStandingsType.ACTIVE -> {
                if (survivorActiveStandingsPayloadLiveData.value == null ||
                    survivorActiveStandingsPayloadLiveData.value?.standingsSelectedInfo?.selectedRoundId !=
                    selectedRoundIdLiveData.value
                ) {
                    requestSurvivorActiveStandings()
                }
            }
            SurvivorStandingsType.ELIMINATED -> {
                if (survivorEliminatedStandingsPayloadLiveData.value == null ||
                    survivorEliminatedStandingsPayloadLiveData.value?.standingsSelectedInfo?.selectedRoundId !=
                    selectedRoundIdLiveData.value
                ) {
                    requestSurvivorEliminatedStandings()
                }
            }
        }
    }

    /**
     * Returns null before the first payload arrives; otherwise it returns the cached payload
     * re-targeted to the selected round id.
     */
    fun buildActivePayloadWithSelectedRoundId(): PicksSurvivorStandingsPayload? {
        return survivorActiveStandingsPayloadLiveData.value?.setWithNewPoolRound(
            selectedRoundIdLiveData.value
        )
    }

    fun buildEliminatedPayloadWithSelectedRoundId(): PicksSurvivorStandingsPayload? {
        return survivorEliminatedStandingsPayloadLiveData.value?.setWithNewPoolRound(
            selectedRoundIdLiveData.value
        )
    }

    /**
     * A null roundId falls back to the selected one, so after choosing "4", a call with no
     * argument asks for "4" again. The launch is tied to viewModelScope and is cancelled when the
     * ViewModel is cleared.
     */
    fun requestSurvivorEliminatedStandings(roundId: String? = null) {
        val finalRoundId = roundId ?: selectedRoundIdLiveData.value
        selectedRoundIdLiveData.postValue(finalRoundId)
        viewModelScope.launch {
            requestManager.requestEliminatedStandings(poolId, finalRoundId)
        }
    }

    fun requestSurvivorActiveStandings(roundId: String? = null) {
        val finalRoundId = roundId ?: selectedRoundIdLiveData.value
        selectedRoundIdLiveData.postValue(finalRoundId)
        viewModelScope.launch {
            requestManager.requestActiveStandings(poolId, finalRoundId)
        }
    }

    /**
     * The type falls back to the current segment, and nothing is tracked when both are null.
     * Tracking runs before the dropdown label is posted, so prior-round data built here still
     * pairs the new label with the previous one.
     */
    fun trackCurrentStandingsState(
        newStandingsType: SurvivorStandingsType? = null,
        roundId: String? = null,
        dropDownValue: String? = null
    ) {
        val standingsType = newStandingsType ?: currentStandingsTypeLiveData.value
        if (standingsType != null) {
            val currentFragmentOmniture = getOmnitureData(
                standingsType,
                roundId,
                dropDownValue
            )
            currentFragmentOmniture?.trackState("PickemStandingsFragment")
        }
        // did we get a valid selected round id (title of drop down item - previous view)?
        // if so, set our "previous round" livedata to trigger the new state tracking
        if (!dropDownValue.isNullOrEmpty()) {
            this.previouslySelectedRoundValueLiveData.postValue(dropDownValue)
        }
    }

    /**
     * Each cached instance is reused whenever the same state is tracked again, instead of being
     * created anew.
     */
    private var survivorStandingsCurrentRoundActiveStateOmniture: OmnitureData? = null
    private var survivorStandingsCurrentRoundEliminatedStateOmniture: OmnitureData? = null
    private var survivorStandingsPriorRoundActiveStateOmniture: OmnitureData? = null
    private var survivorStandingsPriorRoundEliminatedStateOmniture: OmnitureData? = null

    /**
     * The label of the first round shown in the active payload; it stays null until that payload
     * is mapped.
     */
    private var defaultSelectedRound: String? = null

    fun getOmnitureData(
        survivorStandingsType: SurvivorStandingsType,
        requestRoundId: String?,
        dropDownValue: String? = null
    ): OmnitureData? {
        // Current-round tracking applies when no round was ever selected or requested, or when the
        // dropdown label equals the default. For example, with default "Week 5", a dropdown of
        // "Week 5" picks current-round and "Week 3" picks prior-round. A null dropdown label also
        // matches while the default is still null.
        val defaultState =
            selectedRoundIdLiveData.value == null && requestRoundId.isNullOrEmpty()
        return if (defaultState || dropDownValue == defaultSelectedRound) {
            // track the current round state
            when (survivorStandingsType) {
                SurvivorStandingsType.ACTIVE -> {
                    survivorStandingsCurrentRoundActiveStateOmniture = survivorStandingsCurrentRoundActiveStateOmniture
                        ?: OmnitureData.newInstance("opm survivor standings current round active")
                    return survivorStandingsCurrentRoundActiveStateOmniture
                }
                else -> {
                    survivorStandingsCurrentRoundEliminatedStateOmniture =
                        survivorStandingsCurrentRoundEliminatedStateOmniture
                            ?: OmnitureData.newInstance("opm survivor standings current round eliminated")
                    return survivorStandingsCurrentRoundEliminatedStateOmniture
                }
            }
        } else {
            // this is a fragment state other than the initial state
            when (survivorStandingsType) {
                SurvivorStandingsType.ACTIVE -> {
                    // destroy the other because it is no longer the current state
                    survivorStandingsPriorRoundEliminatedStateOmniture = null
                    survivorStandingsPriorRoundActiveStateOmniture =
                        survivorStandingsPriorRoundActiveStateOmniture
                            ?: OmnitureData.newInstance("opm survivor standings prior round active")
                    // The new and previous labels are written on every call, so the reused
                    // instance always carries the latest pair.
                    survivorStandingsPriorRoundActiveStateOmniture?.setOpmSurvivorStandingsRound(
                        dropDownValue,
                        previouslySelectedRoundValueLiveData.value
                    )
                    return survivorStandingsPriorRoundActiveStateOmniture
                }
                else -> {
                    // destroy the other because it is no longer the current state
                    survivorStandingsPriorRoundActiveStateOmniture = null
                    survivorStandingsPriorRoundEliminatedStateOmniture =
                        survivorStandingsPriorRoundEliminatedStateOmniture
                            ?: OmnitureData.newInstance("opm survivor standings prior round eliminated")
                    survivorStandingsPriorRoundEliminatedStateOmniture?.setOpmSurvivorStandingsRound(
                        dropDownValue,
                        previouslySelectedRoundValueLiveData.value
                    )
                    return survivorStandingsPriorRoundEliminatedStateOmniture
                }
            }
        }
    }

    /**
     * Does nothing when the segment is null. It passes the same round id and last dropdown label
     * that state tracking uses, so the click is recorded on the matching cached analytics object.
     */
    fun trackGameSelectionClick(gameCode: String, gameTitle: String) {
        this.currentStandingsTypeLiveData.value?.let {
            this.getOmnitureData(
                it,
                selectedRoundIdLiveData.value,
                previouslySelectedRoundValueLiveData.value
            )?.trackIndividualGameSelected(gameCode, gameTitle)
        }
    }

    /**
     * Fields are set between trackActionInit and trackActionCommit, so the order of these calls
     * matters.
     */
    private fun OmnitureData.trackIndividualGameSelected(gameCode: String, gameTitle: String) {
        trackActionInit()
        setModuleCampaign("opm")
        setModuleAction("trackClick")
        setModuleName("opm standings")
        setModuleLocation("game selection")
        this.setGameCode(gameCode)
        this.setGameTitle(gameTitle)
        trackActionCommit("opm interaction", "", false)
    }

    fun getGlobalMessage() : OpmGlobalMessage? {
        // Always requests the NFL message type, whatever pool this instance was built for.
        return AppConfigManager.getOPMMakePicksGlobalMessage(PicksGlobalMessageType.PICKS_GLOBAL_MESSAGE_NFL)
    }

    companion object {
        class SurvivorStandingsViewModelFactory(private val poolId: String) : ViewModelProvider.Factory {
            /**
             * modelClass is ignored, so the unchecked cast fails at runtime if the caller asks for
             * a different ViewModel class.
             */
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return SurvivorStandingsViewModel(poolId) as T
            }
        }

    }

    /**
     * Public mutable flag that starts as false; callers can set it across configuration changes
     * since the ViewModel survives them.
     */
    var inConfigChange = false

}
