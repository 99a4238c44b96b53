/*
 * Keeps the state of the make-picks screen for one pool and entry, and sits between the server
 * request managers and the UI. An entry-picks response from ApolloEntryPicksRequestManager becomes
 * a MakePicksPayload, which the MediatorLiveData sources set up in init merge with highlights,
 * unsaved picks and the unsaved tiebreaker. User edits go into the unsaved picks and tiebreaker
 * LiveData, and those changes flow back into the displayed payload and the status bar. savePicks
 * sends the unsaved values, and the post-save handlers merge the server answer and set the save
 * button state. makePicksManagerModeState decides which entry id each request and save uses.
 */
package com.cydevia.pickem.makepicks.viewmodel

import androidx.annotation.UiThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.cydevia.common.Consumable
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.appconfig.builders.opm.OpmGlobalMessage
import com.cydevia.common.events.PrimpyStatus
import com.cydevia.common.video.model.VodModel
import com.cydevia.data.Constants
import com.cydevia.leaguesections.scores.server.HighlightsRequestManager
import com.cydevia.pickem.common.ui.PicksPoolPeriodLabelOption
import com.cydevia.pickem.common.ui.PicksToolsPoolInfo
import com.cydevia.pickem.lobby.server.data.PickemSeasonDataSource
import com.cydevia.pickem.makepicks.PicksSubmitAdHelper
import com.cydevia.pickem.makepicks.server.ApolloEntryPicksRequestManager
import com.cydevia.pickem.makepicks.server.SavePicksErrorTypeEnum
import com.cydevia.pickem.makepicks.server.SavePicksRequestManager
import com.cydevia.pickem.makepicks.server.SaveTiebreakerRequestManager
import com.cydevia.pickem.makepicks.ui.adapter.MakePicksListAdapter
import com.cydevia.pickem.makepicks.ui.model.MakePicksCardWeightedModel
import com.cydevia.pickem.makepicks.ui.model.MakePicksPayload
import com.cydevia.pickem.makepicks.ui.model.MakePicksStatusBarInfo
import com.cydevia.pickem.makepicks.ui.model.PicksGlobalMessageType
import com.cydevia.pickem.makepicks.ui.model.buildForSelectedPoolPeriod
import com.cydevia.pickem.makepicks.ui.model.makeDebugPicks
import com.cydevia.pickem.makepicks.ui.model.setUnsavedTiebreakerAndForceRebind
import com.cydevia.pickem.makepicks.viewmodel.hints.MakePicksHint
import com.cydevia.pickem.makepicks.viewmodel.hints.MakePicksHintStorage
import com.cydevia.pickem.makepicks.viewmodel.hints.MakePicksHintType
import com.cydevia.pickem.poolsettings.common.PickemPoolSpreadType
import com.cydevia.pickem.poolsettings.common.RequestResult
import com.cydevia.picks.EntryPicksQuery
import com.cydevia.picks.SaveEntryTiebreakerAnswerMutation
import com.cydevia.picks.SavePicksMutation
import com.cydevia.picks.SaveSurvivorPicksMutation
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.PrimpyConst
import com.cydevia.utils.SafeLet.Companion.safeLet
import com.cydevia.utils.alerttracking.AlertTrackingDetails
import kotlin.random.Random
import kotlinx.coroutines.launch

/**
 * Created through MakePicksViewModelFactory. loggedInEntryId is the user's own entry, and manager
 * mode falls back to it. poolId is passed unchanged to every entry request.
 */
class MakePicksViewModel(val loggedInEntryId: String, private val poolId: String) : ViewModel() {

    /**
     * When true, the progress source shows the spinner even while a payload is on screen. It is
     * set by requestEntry(forceProgress = true) and updateSelectedEntryId, and cleared once a
     * request reports progress false.
     */
    private var forceDisplayProgress: Boolean = false
    var isConfigChange: Boolean = false

    val omnitureData = OmnitureData.newInstance("opm make picks", null)
    private val requestManager = ApolloEntryPicksRequestManager()
    private val highlightsRequestManager = HighlightsRequestManager()
    private val savePicksRequestManager = SavePicksRequestManager()
    internal val saveTiebreakerRequestManager = SaveTiebreakerRequestManager()
    private val seasonStorage = PickemSeasonDataSource()

    /**
     * Holds the error for the whole screen. Null means the last entry response was usable.
     */
    private val _entryPicksRequestErrorLiveData = MediatorLiveData<RequestPicksError?>()
    private val _requestProgressLiveData = MediatorLiveData<Boolean>()
    private val _makePicksPayloadLiveData = MediatorLiveData<MakePicksPayload?>()
    /**
     * In debug builds this holds a payload built from a response that RequestPicksError flagged.
     * It is never shown directly, but pool period getters and the debug pool period source read it
     * when no displayed payload exists.
     */
    private val debugPayloadLiveData = MutableLiveData<MakePicksPayload?>()
    private val _makePicksStatusLiveData = MediatorLiveData<MakePicksStatusBarInfo?>()
    /**
     * Null means no unsaved pick changes. A non-null list replaces the payload's own picks in
     * getExistingPicks and in the save requests.
     */
    private val _unsavedPicksLiveData = MutableLiveData<List<OPMPick>?>()
    /**
     * Null means the tiebreaker has not been edited since the last save or discard.
     * isTiebreakerSet and hasUnsavedChanges both read it.
     */
    private val _unsavedTiebreakerLiveData = MutableLiveData<Int?>()
    internal val _savePicksErrorLiveData = MediatorLiveData<Consumable<SavePicksErrorTypeEnum>?>()
    internal val _saveTiebreakerErrorLiveData = MutableLiveData<Consumable<SavePicksErrorTypeEnum>>()
    internal val _saveStateLiveData = MediatorLiveData<SavePicksStateEnum>()
    /**
     * Starts on the logged-in entry with manager mode off. toggleManagerMode and
     * updateSelectedEntryId change it in place.
     */
    internal var makePicksManagerModeState = MakePicksManagerModeState.build(loggedInEntryId, false)
    private val _managerModeMessageLiveData = MutableLiveData<ManagerModeMessageType?>()
    /**
     * Wrapped in Consumable so the init sources stop replacing a hint once the UI has consumed it.
     */
    private val _makePicksHintLiveData = MutableLiveData<Consumable<MakePicksHint>?>(null)

    /**
     * Filled after a successful save of the user's own entry with ad game info built from the
     * payload as it was before the save.
     */
    val bettingAdLiveData = MutableLiveData<List<String>?>()

    val makePicksPayloadLiveData: LiveData<MakePicksPayload?>
        get() = _makePicksPayloadLiveData

    val entryPicksRequestErrorLiveData: LiveData<RequestPicksError?>
        get() = _entryPicksRequestErrorLiveData

    val progressLiveData: LiveData<Boolean>
        get() = _requestProgressLiveData

    val picksStatusLiveData: LiveData<MakePicksStatusBarInfo?>
        get() = _makePicksStatusLiveData

    val unsavedPickLiveData: LiveData<List<OPMPick>?>
        get() = _unsavedPicksLiveData

    val unsavedTiebreakerLiveData: LiveData<Int?>
        get() = _unsavedTiebreakerLiveData

    val saveStateLiveData: LiveData<SavePicksStateEnum>
        get() = _saveStateLiveData

    val savePicksErrorLiveData: LiveData<Consumable<SavePicksErrorTypeEnum>?>
        get() = _savePicksErrorLiveData

    val saveTiebreakerErrorLiveData: LiveData<Consumable<SavePicksErrorTypeEnum>>
        get() = _saveTiebreakerErrorLiveData

    val managerModeMessageLiveData: LiveData<ManagerModeMessageType?>
        get() = _managerModeMessageLiveData

    val makePicksHintLiveData: LiveData<Consumable<MakePicksHint>?>
        get() = _makePicksHintLiveData

    init {
        // set up MediatorLiveData to listen to sources and post the updated payload LiveData
        _makePicksPayloadLiveData.addSource(requestManager.entryPicksResponseLiveData) { response ->
            response?.let { data ->
                val requestPicksError = RequestPicksError.build(data)
                // The save state is set through value rather than postValue so the save button
                // hides at once. This works because addSource callbacks run on the main thread.
                if (requestPicksError != null) {
                    _saveStateLiveData.value = SavePicksStateEnum.HIDDEN
                    _entryPicksRequestErrorLiveData.postValue(requestPicksError)
                    _makePicksStatusLiveData.postValue(null)

                    if (DebugSettingsRepository.isEnabled()) {
                        // Only the debug payload is filled here, so pool periods can still be
                        // listed and switched from the debug menu while the error is shown.
                        val payload = MakePicksPayload.build(
                            data,
                            highlightsRequestManager.highlightsLiveData.value,
                            _unsavedPicksLiveData.value,
                            _unsavedTiebreakerLiveData.value,
                            makePicksManagerModeState.isManagerModeActive,
                            PicksGlobalMessageType.getMakePicksGlobalMessageType(data)
                        )
                        debugPayloadLiveData.postValue(payload)
                    }

                    // A hint is only offered while no hint exists or the current one has not been
                    // consumed, so a hint the user has already seen is not posted again. On the
                    // error path no event card is available, so the hint gets null.
                    val currentHint = makePicksHintLiveData.value
                    if (currentHint == null || !currentHint.isConsumed()) {
                        MakePicksHint.build(data, null, seasonStorage)?.let { hint ->
                            _makePicksHintLiveData.postValue(Consumable(hint))
                        }
                    }
                } else {
                    // Clears any earlier error so the error UI hides when a refresh succeeds.
                    _entryPicksRequestErrorLiveData.postValue(null)

                    // If a game with an unsaved pick locked since the last refresh, the unsaved
                    // edits are thrown away and the payload is rebuilt without them. If
                    // MakePicksPayload.build returns null, nothing below runs, so the screen keeps
                    // its previous state.
                    val payload =
                            getDiscardedPicksPayloadIfUnsavedPicksLocked(data) ?:
                                MakePicksPayload.build(
                                data,
                                highlightsRequestManager.highlightsLiveData.value,
                                _unsavedPicksLiveData.value,
                                _unsavedTiebreakerLiveData.value,
                                makePicksManagerModeState.isManagerModeActive,
                                PicksGlobalMessageType.getMakePicksGlobalMessageType(data),
                            ) ?: return@addSource

                    // getCompletedEventIdMap returns null when no game is final, so highlights are
                    // only requested when at least one game has ended.
                    getCompletedEventIdMap(data)?.let { highlightsRequestManager.requestHighlights(it) }

                    val currentHint = makePicksHintLiveData.value
                    if (currentHint == null || !currentHint.isConsumed()) {
                        MakePicksHint.build(
                            data,
                            payload.eventCards.firstOrNull(),
                            seasonStorage
                        )?.let { hint ->
                            _makePicksHintLiveData.postValue(Consumable(hint))
                        }
                    }
                    
                    _makePicksPayloadLiveData.postValue(payload)
                    // Uses value so the status bar matches this payload right away.
                    // isTiebreakerSet reflects only an unsaved tiebreaker.
                    _makePicksStatusLiveData.value = MakePicksStatusBarInfo.build(payload, isTiebreakerSet())

                    // A player who is not already eliminated, or has no survivor info, is treated
                    // as not eliminated when choosing the message.
                    val managerModeMessage = makePicksManagerModeState.getManagerModeMessage(payload.makePicksSurvivorStateInfo?.isAlreadyEliminatedPlayer ?: false)
                    _managerModeMessageLiveData.postValue(managerModeMessage)

                    //If not in save state, trigger the save button to show if applicable
                    if (_saveStateLiveData.value !== SavePicksStateEnum.PROGRESS && _saveStateLiveData.value !== SavePicksStateEnum.SAVE_SUCCESS) {
                        // While a save is in progress or its success is still shown, the save
                        // state is left alone so a refresh cannot overwrite the save outcome.
                        _saveStateLiveData.postValue(if (hasUnsavedChanges()) SavePicksStateEnum.SAVE_TEXT else SavePicksStateEnum.HIDDEN)
                    }
                }
            }
        }

        // Attaches highlight videos to the cards of final games. It does nothing until a payload
        // exists and the highlights are not empty, so highlights that arrive before the first
        // payload are only picked up when the next payload is built.
        _makePicksPayloadLiveData.addSource(highlightsRequestManager.highlightsLiveData) { highlightsDataModel ->
            if (highlightsDataModel == null || highlightsDataModel.isEmpty()) return@addSource

            val currentPayload = _makePicksPayloadLiveData.value ?: return@addSource

            val updatedEventCards = currentPayload.eventCards.map { eventCard ->
                // event status 2 is a final game
                if (eventCard.getPickGameInfo().eventStatus == 2) {
                    // A final game with no matching video keeps its card unchanged.
                    highlightsDataModel.getVideoByGameId(eventCard.getPickGameInfo().cbsEventId)?.let { vodModel ->
                        eventCard.setHighlight(vodModel)
                    } ?: eventCard
                } else {
                    eventCard
                }
            }

            // The whole highlights model is stored too, so buildHighlightsForPlayer can list every
            // video later.
            val updatedPayload = currentPayload.copy(
                eventCards = updatedEventCards,
                highlights = highlightsDataModel
            )
            _makePicksPayloadLiveData.postValue(updatedPayload)
        }

        // Folds each new unsaved pick list into the displayed payload. A null list, meaning
        // discarded, is ignored here, which is why discardUnsavedPicks also clears the payload
        // itself.
        _makePicksPayloadLiveData.addSource(_unsavedPicksLiveData) { unsavedPicks ->
            safeLet(unsavedPicks, _makePicksPayloadLiveData.value) { picks, currentPayload ->
                val updatedPayload = currentPayload.updatePicks(picks)
                _makePicksPayloadLiveData.postValue(updatedPayload)
                _makePicksStatusLiveData.postValue(MakePicksStatusBarInfo.build(updatedPayload, isTiebreakerSet()))
            }
        }

        // Handles debug pool period changes. The comment below explains the fallback to the debug
        // payload when nothing is displayed.
        _makePicksPayloadLiveData.addSource(requestManager.debugSelectedPoolPeriodResponseLiveData) { selectedPoolResponse ->
            val currentPayload: MakePicksPayload? = _makePicksPayloadLiveData.value ?:

                //If the currently displayed pool period has been set by the user via the debug options menu,
                //the payload that is currently displayed was built from the MyPicks query or events view picks query,
                //then users selection of the pool period from debug override was requested via a separate query.
                //This means the data for what is currently shown is stored in the debugPayloadLiveData.
                //If a selected pool period request is made after that, the selectedPoolResponse will not include
                //the current event data or allow the user to remake picks if changes are made to that data.
                //So, we need to use the data stored in the debug payload in this case.
                debugPayloadLiveData.value

            // The unsaved picks and tiebreaker are passed through so edits survive the pool period
            // rebuild. selectPoolPeriod clears them first, but through postValue, so their order
            // relative to this callback depends on when the posts run.
            safeLet(currentPayload, selectedPoolResponse) { currentPayload, selectedPoolPayload ->
                val updatedPayload = currentPayload.buildForSelectedPoolPeriod(
                    _unsavedPicksLiveData.value,
                    _unsavedTiebreakerLiveData.value,
                    selectedPoolPayload
                )
                _makePicksPayloadLiveData.postValue(updatedPayload)
                _makePicksStatusLiveData.postValue(MakePicksStatusBarInfo.build(updatedPayload, isTiebreakerSet()))

                //If not in save state, trigger the save button to show if applicable
                if (_saveStateLiveData.value !== SavePicksStateEnum.PROGRESS && _saveStateLiveData.value !== SavePicksStateEnum.SAVE_SUCCESS) {
                    _saveStateLiveData.postValue(if (hasUnsavedChanges()) SavePicksStateEnum.SAVE_TEXT else SavePicksStateEnum.HIDDEN)
                }
            }

        }

        // Drives the spinner. Once data is on screen, background refreshes stay silent unless a
        // caller forced progress. The forced flag clears on the first false value, which marks the
        // end of that request.
        _requestProgressLiveData.addSource(requestManager.progressLiveData) { aBoolean: Boolean ->
            // only show progress bar when there is no data on screen or when progress is forced
            if (_makePicksPayloadLiveData.value == null || forceDisplayProgress) {
                _requestProgressLiveData.postValue(aBoolean)
                if (!aBoolean) {
                    forceDisplayProgress = false
                }
            }
        }

        // listen to error so we can post it
        _entryPicksRequestErrorLiveData.addSource(requestManager.entryPicksErrorLiveData) { requestError: String? ->
            if (requestError != null) {
                _saveStateLiveData.value = SavePicksStateEnum.HIDDEN
                _entryPicksRequestErrorLiveData.postValue(RequestPicksError(RequestPicksErrorType.REQUEST_FAILED))
                _makePicksStatusLiveData.postValue(null)
            }
        }
    }

    /**
     * Applies one pick tap to the current pick list and stores the result as unsaved. Nothing
     * happens before a payload exists. Weighted pools rebuild the full per-card list; other pools
     * add, swap or toggle the pick for that event. Stale taps past the pool's pick limit are
     * ignored.
     */
    fun makePick(pick: OPMPick) {
        val currentPayload = _makePicksPayloadLiveData.value ?: return

        // A mutable copy, so the unsaved LiveData only ever receives the finished list.
        val existingPicks = getExistingPicks().toMutableList()

        //Only allow this code to run if the user is not over the max picks for this pool
        //and the user is picking a game without an existing pick (UI has not yet caught up
        //to data updates like the user saving new pick).
        //If user is changing an existing pick, we allow it.
        //If user is making a pick and we are under the max allowed picks, we allow it as well.
        if (currentPayload.poolMetaInfo.isWeighted) {
            makeWeightedPick(currentPayload, existingPicks, pick)
        } else {
            val pickForEvent = existingPicks.firstOrNull { it.cbsEventId == pick.cbsEventId }
            if (isUserOverMaxPicksButUiHasNotCaughtUp(currentPayload, existingPicks, pickForEvent)) {
                return
            }

            makeUnweightedPick(currentPayload, existingPicks, pick, pickForEvent)
        }

        // The save button shows even if the tap removed a pick, because any change has to be
        // saved.
        _saveStateLiveData.postValue(SavePicksStateEnum.SAVE_TEXT)
        _unsavedPicksLiveData.postValue(existingPicks)
    }

    /**
     * The details are kept on omnitureData until trackPageView clears them after one page view.
     */
    fun setAlertTrackingDetails(alertTrackingDetails: AlertTrackingDetails?) {
        omnitureData.setAlertTrackingDetails(alertTrackingDetails)
    }

    /**
     * Example: with existing [team A on event 1], tapping team B on event 1 removes A and adds B.
     * Tapping team A again removes A and adds nothing, which toggles the pick off. In a survivor
     * pool the list is cleared first, so at most one pick remains.
     */
    private fun makeUnweightedPick(
        currentPayload: MakePicksPayload,
        existingPicks: MutableList<OPMPick>,
        pick: OPMPick,
        pickForEvent: OPMPick?
    ) {
        pickForEvent?.let { existingPicks.remove(it) }
        if (currentPayload.poolMetaInfo.isSurvivor) {
            existingPicks.clear()
        }

        // The comparison also holds when pickForEvent is null, since null differs from any team
        // id, so a first pick on an event is always added.
        if (pickForEvent?.cbsTeamId != pick.cbsTeamId) {
            existingPicks.add(pick)
        }
    }

    /**
     * Builds one entry per weighted card, in card order, using the existing pick for that event or
     * a placeholder from OPMPick.buildPickForWeightedCard. The tapped pick then replaces the entry
     * at the same index, so card order and positions stay stable.
     */
    private fun makeWeightedPick(
        currentPayload: MakePicksPayload,
        existingPicks: MutableList<OPMPick>,
        pick: OPMPick
    ) {
        val weightedPicks = currentPayload.eventCards
            .filterIsInstance<MakePicksCardWeightedModel>()
            .map { weightedEventCard ->
                existingPicks.firstOrNull { it.cbsEventId == weightedEventCard.getPickGameInfo().cbsEventId }
                    ?: OPMPick.buildPickForWeightedCard(weightedEventCard)
            }
        // The rebuilt list replaces existingPicks in place because makePick posts that same list
        // object afterwards.
        existingPicks.clear()
        existingPicks.addAll(weightedPicks)

        val existingIndex = existingPicks.indexOfFirst { it.cbsEventId == pick.cbsEventId }
        // Only reached when no weighted card has this event. The pick is then appended at the end.
        if (existingIndex < 0) {
            existingPicks.add(pick)
            return
        }

        existingPicks.removeAt(existingIndex)
        existingPicks.add(existingIndex, pick)
    }

    /**
     * Unsaved picks win whenever they exist, even an empty list. Only when none exist are the
     * payload picks used, read according to the current manager mode. With no payload the result
     * is empty.
     */
    private fun getExistingPicks(): List<OPMPick> {
        val unsavedPicksValue = _unsavedPicksLiveData.value
        return if(unsavedPicksValue == null){
            val makePicksPayload = _makePicksPayloadLiveData.value
            makePicksPayload?.getPayloadPicks(isManagerModeActive()) ?: listOf()
        } else {
            unsavedPicksValue
        }
    }

    /**
     * Uses value so the cleared state is visible immediately to code that runs next on the same
     * thread. getDiscardedPicksPayloadIfUnsavedPicksLocked relies on this inside the response
     * callback. Unlike discardUnsavedPicks it does not touch the payload.
     */
    @UiThread
    fun discardUnsavedPicksUiThread() {
        _unsavedPicksLiveData.value = null
        _unsavedTiebreakerLiveData.value = null
        _saveStateLiveData.value = SavePicksStateEnum.HIDDEN
    }

    /**
     * The payload is cleared here because the unsaved picks source ignores null lists. All updates
     * are posted, so this can be called from any thread.
     */
    fun discardUnsavedPicks() {
        _unsavedPicksLiveData.postValue(null)
        _unsavedTiebreakerLiveData.postValue(null)
        _makePicksPayloadLiveData.value?.let { payload ->
            val updatedPayload = payload.clearUnsavedChanges()
            _makePicksPayloadLiveData.postValue(updatedPayload)
        }
        _saveStateLiveData.postValue(SavePicksStateEnum.HIDDEN)
    }

    /**
     * Instead of clearing the payload locally, this refetches with forced progress so the spinner
     * covers the reload.
     */
    fun discardUnsavedPicksAndRefresh() {
        _unsavedPicksLiveData.postValue(null)
        _unsavedTiebreakerLiveData.postValue(null)
        requestEntry(forceProgress = true)
    }

    /**
     * Synchronous version used after autofill. The payload is rebuilt with the unsaved tiebreaker
     * cleared for rebind rather than a full clearUnsavedChanges.
     */
    fun discardUnsavedChangesAfterAutofill() {
        _unsavedPicksLiveData.value = null
        _unsavedTiebreakerLiveData.value= null
        _makePicksPayloadLiveData.value?.let { payload ->
            _makePicksPayloadLiveData.value = payload.clearUnsavedTiebreakerForRebind()
        }

        _saveStateLiveData.value = SavePicksStateEnum.HIDDEN
    }

    fun hasUnsavedChanges() : Boolean {
        return _unsavedPicksLiveData.value != null || _unsavedTiebreakerLiveData.value != null
    }

    /**
     * Example: available weights [10, 9, 8] and adapter order cards X, Y, Z, all user-picking,
     * give X=10, Y=9 and Z=8. Cards the user is not picking keep their own weight. If there are
     * more picking cards than weights, the extra cards get 0. The result lists positive weights in
     * descending order, followed by zero-weight picks in card order.
     */
    fun updatePickWeights(items: List<MakePicksListAdapter.IMakePicksItem>) {
        val weightedCards = items.filterIsInstance<MakePicksCardWeightedModel>()

        // A mutable copy, consumed from the front one weight per picking card, so weights follow
        // the order of items as the adapter has them.
        val getWeightsIterator =
            _makePicksPayloadLiveData.value?.makePicksWeightedStateInfo?.getWeights(isManagerModeActive())?.toMutableList()

        val existingPicks = getExistingPicks()
        val sortedWeightsList = mutableListOf<OPMPick>()
        val zeroWeightsList = mutableListOf<OPMPick>()
        weightedCards.forEach { weightedEventCard ->
            val newWeight = if (weightedEventCard.getPickStateInfo().isWeightedAndUserIsPicking()) {
                getWeightsIterator?.removeFirstOrNull() ?: 0
            } else {
                weightedEventCard.weight
            }
            // An event without an existing pick gets a weight-only pick so it still carries its
            // weight into the save.
            val updatedPick = existingPicks.find { it.cbsEventId == weightedEventCard.gameInfo.cbsEventId }?.setWeight(newWeight)
                ?: OPMPick.buildWeightOnlyPick(weightedEventCard, newWeight)

            if ((updatedPick.weight ?: 0) > 0) {
                sortedWeightsList.add(updatedPick)
            } else {
                zeroWeightsList.add(updatedPick)
            }
        }

        // sortedByDescending is stable, so equal weights keep their card order.
        val picksWithWeight = sortedWeightsList.sortedByDescending { it.weight } + zeroWeightsList

        _saveStateLiveData.postValue(SavePicksStateEnum.SAVE_TEXT)
        _unsavedPicksLiveData.postValue(picksWithWeight)
    }

    /**
     * Converts every stored highlight to a VodModel, keeping server order, except that a video
     * whose id matches highlightIdToPrioritize is moved to the front. Without a payload or
     * highlights the list is empty.
     */
    fun buildHighlightsForPlayer(highlightIdToPrioritize: String): List<VodModel> {
        val highlights = mutableListOf<VodModel>()
        _makePicksPayloadLiveData.value?.highlights?.videoList?.forEach { highlight ->
            if (highlight.id == highlightIdToPrioritize) {
                highlights.add(0, VodModel.from(highlight))
            } else {
                highlights.add(VodModel.from(highlight))
            }
        }
        return highlights
    }

    /**
     * Groups the ids of final events by the league code PrimpyConst returns. LinkedHashMap keeps
     * leagues in the order they first appear. An empty result becomes null so the caller skips the
     * highlights request.
     */
    private fun getCompletedEventIdMap(response: EntryPicksQuery.Data?): Map<String, ArrayList<String>>? {
        if (response == null) return null
        val completedEventIds = LinkedHashMap<String, ArrayList<String>>()

        // get event data from the entry picks response
        val eventData = response.getEvents()
        eventData?.forEach { event ->
            // status 2 is a final game
            if (PrimpyStatus.fromGameStatusWithDebugSupport(event.gameStatus) == 2) {
                val league = Constants.leagueFromCode(event.sportType.toString())
                val primpyLeague = PrimpyConst.getPrimpyLeagueFromInternalLeague(league)

                completedEventIds.getOrPut(primpyLeague) { arrayListOf() }.add(event.cbsEventId.toString())
            }
        }

        return if (completedEventIds.isEmpty()) null else completedEventIds
    }

    /**
     * Survivor pools use their own mutation. Every other pool, weighted or not, goes through
     * savePickemPicks.
     */
    fun savePicks() {
        if (_makePicksPayloadLiveData.value?.poolMetaInfo?.isSurvivor == true) {
            saveSurvivorPicks()
            return
        }

        savePickemPicks()
    }

    /**
     * If there are no unsaved picks or no payload or displayed pool period, nothing is sent and
     * the completion handler runs with a null result, which leaves the save button in SAVE_TEXT.
     */
    private fun saveSurvivorPicks() {
        var saveSurvivorPickResult: RequestResult<SaveSurvivorPicksMutation.Data?>? = null

        viewModelScope.launch {
            safeLet(
                _unsavedPicksLiveData.value,
                _makePicksPayloadLiveData.value,
                _makePicksPayloadLiveData.value?.poolMetaInfo?.displayedPoolPeriod
            ) { unsavedPicks, currentPayload, selectedPoolPeriod ->

                _savePicksErrorLiveData.postValue(null)

                // The parent job completes only after this child coroutine finishes, so
                // invokeOnCompletion sees the assigned result.
                launch {
                    saveSurvivorPickResult = requestSaveSurvivorPicks(unsavedPicks, currentPayload, selectedPoolPeriod, isManagerModeActive())
                }
            }

        }.invokeOnCompletion {
            postSaveSurvivorPicks(saveSurvivorPickResult)
        }
    }

    /**
     * Picks and tiebreaker are saved in parallel child coroutines. Either one may be skipped when
     * its inputs are missing. The completion handler runs after both children finish and merges
     * whatever results exist.
     */
    private fun savePickemPicks() {
        var savePicksResult: RequestResult<SavePicksMutation.Data?>? = null
        var saveTiebreakerResult: RequestResult<SaveEntryTiebreakerAnswerMutation.Data?>? = null

        viewModelScope.launch {

            safeLet(_unsavedPicksLiveData.value, _makePicksPayloadLiveData.value, _makePicksPayloadLiveData.value?.poolMetaInfo?.displayedPoolPeriod) { unsavedPicks, currentPayload, selectedPoolPeriod ->

                _savePicksErrorLiveData.postValue(null)

                launch {
                    savePicksResult = if (currentPayload.poolMetaInfo.isWeighted) {
                        requestSaveWeightedPicks(unsavedPicks, currentPayload, selectedPoolPeriod, isManagerModeActive())
                    } else {
                        requestSaveUnweightedPicks(unsavedPicks, currentPayload, selectedPoolPeriod, isManagerModeActive())
                    }
                }
            }

            // Computed after the picks request has been launched, so a tiebreaker-only change is
            // still saved even when no unsaved picks exist.
            val tiebreakerToSave = getTiebreakerSaveValue()

            safeLet(tiebreakerToSave, _makePicksPayloadLiveData.value?.poolMetaInfo?.displayedPoolPeriod, _makePicksPayloadLiveData.value?.tiebreaker?.picksTiebreakerId) { tiebreaker, poolPeriodId, tiebreakerId ->

                _saveStateLiveData.postValue(SavePicksStateEnum.PROGRESS)

                launch {
                    saveTiebreakerResult = saveTiebreakerRequestManager.saveTiebreaker(
                        makePicksManagerModeState.selectedEntryId,
                        poolPeriodId,
                        tiebreakerId,
                        tiebreaker,
                        isManagerModeActive()
                    )
                }
            }
        }.invokeOnCompletion {
            // Runs on completion of the parent job, after both children. postValue is used
            // throughout the handler, so the thread it runs on does not matter.
            postSavePicksOrTiebreaker(savePicksResult, saveTiebreakerResult)
        }
    }

    /**
     * Applies save results in a fixed order: picks first, then the tiebreaker on top of the
     * updated payload. The final payload is posted once, and SavePicksStateEnum picks the button
     * state from both results. A tiebreaker error only shows when the picks save did not fail, so
     * the user sees one message.
     */
    private fun postSavePicksOrTiebreaker(
        savePicksResult: RequestResult<SavePicksMutation.Data?>?,
        saveTiebreakerResult: RequestResult<SaveEntryTiebreakerAnswerMutation.Data?>?,
    ) {
        var updatedPayload = _makePicksPayloadLiveData.value
        var hasSavePicksError = false

        savePicksResult?.also { result ->
            var wasPicksSave = false
            result.data?.also { saveResult ->
                updatedPayload?.also { payload ->
                    updatedPayload = payload.setServerPicks(saveResult, _unsavedPicksLiveData.value)
                    _unsavedPicksLiveData.postValue(null)

                    //Don't show ad for managers, only for user's own entry
                    if (isManagerModeActive() == false) {
                        // Built from the payload as it was before this save's server picks were
                        // applied.
                        bettingAdLiveData.postValue(PicksSubmitAdHelper.buildAdGamesInfo(payload))
                    }

                    wasPicksSave = true
                }
            }

            if (wasPicksSave == false) {
                //Save failed. Check the type of failure and show the appropriate message.
                hasSavePicksError = true
                // error code 6006 means the picks are locked
                if (result.errorCode == 6006) {
                    _savePicksErrorLiveData.postValue(Consumable(SavePicksErrorTypeEnum.LOCKED))
                } else {
                    _savePicksErrorLiveData.postValue(Consumable(SavePicksErrorTypeEnum.SERVER))
                }
            }
        }

        saveTiebreakerResult?.also { result ->
            var wasTiebreakerSave = false
            // Only the first tiebreaker answer returned is used. With an empty answer list the
            // save counts as failed.
            result.data?.also { saveResult ->
                updatedPayload?.also { payload ->
                    _unsavedTiebreakerLiveData.postValue(null)

                    saveResult.saveEntryTiebreakerAnswer.firstOrNull()?.also { tiebreakerAnswer ->
                        val tiebreakerPayload = payload.setServerTiebreaker(tiebreakerAnswer.value)
                        updatedPayload = tiebreakerPayload
                        wasTiebreakerSave = true

                        tiebreakerPayload?.let { _makePicksStatusLiveData.postValue(MakePicksStatusBarInfo.build(it, isTiebreakerSet())) }
                    }
                }
            }

            if (wasTiebreakerSave == false && hasSavePicksError == false) {
                //Save failed. Check the type of failure and show the appropriate message.
                //Only do this if there are no errors associated with the saving picks process to show.
                if (result.errorCode == 6006) {
                    _saveTiebreakerErrorLiveData.postValue(Consumable(SavePicksErrorTypeEnum.LOCKED))
                } else {
                    _saveTiebreakerErrorLiveData.postValue(Consumable(SavePicksErrorTypeEnum.SERVER))
                }
            }
        }

        updatedPayload?.let { _makePicksPayloadLiveData.postValue(it) }
        _saveStateLiveData.postValue(SavePicksStateEnum.getSaveButtonStateOnResponse(savePicksResult, saveTiebreakerResult))
    }

    /**
     * Survivor version of the post-save handler, with no tiebreaker. The button hides on success
     * and returns to SAVE_TEXT for any failure or when no request was made.
     */
    private fun postSaveSurvivorPicks(saveSurvivorPicksResult: RequestResult<SaveSurvivorPicksMutation.Data?>?) {
        var updatedPayload = _makePicksPayloadLiveData.value

        saveSurvivorPicksResult?.also { result ->
            var wasPicksSave = false
            result.data?.also { saveResult ->
                updatedPayload?.also { payload ->
                    updatedPayload = payload.setServerSurvivorPicks(saveResult, _unsavedPicksLiveData.value)
                    _unsavedPicksLiveData.postValue(null)

                    //Don't show ad for managers, only for user's own entry
                    if (isManagerModeActive() == false) {
                        bettingAdLiveData.postValue(PicksSubmitAdHelper.buildAdGamesInfo(payload))
                    }

                    wasPicksSave = true
                }
            }

            if (wasPicksSave == false) {
                //Save failed. Check the type of failure and show the appropriate message.
                if (result.errorCode == 6006) {
                    _savePicksErrorLiveData.postValue(Consumable(SavePicksErrorTypeEnum.LOCKED))
                } else {
                    _savePicksErrorLiveData.postValue(Consumable(SavePicksErrorTypeEnum.SERVER))
                }
            }
        }

        updatedPayload?.let { _makePicksPayloadLiveData.postValue(it) }

        if (saveSurvivorPicksResult?.isSuccess == true) {
            _saveStateLiveData.postValue(SavePicksStateEnum.HIDDEN)
        } else {
            _saveStateLiveData.postValue(SavePicksStateEnum.SAVE_TEXT)
        }
    }

    /**
     * Example: server picks on events 1 and 2 and unsaved picks on 2 and 3 remove only the slot
     * for event 1. Of the unsaved picks, only those isSavable accepts in the current mode are
     * sent. A null serverPicks sends null removals.
     */
    internal suspend fun requestSaveUnweightedPicks(
        unsavedPicks: List<OPMPick>,
        currentPayload: MakePicksPayload,
        selectedPoolPeriod: String,
        isManagerModeActive: Boolean
    ): RequestResult<SavePicksMutation.Data?> {
        val picksToRemove = currentPayload.serverPicks?.filter { pick ->
            unsavedPicks.none { it.cbsEventId == pick.cbsEventId }
        }?.map { it.pickableSlotId }

        val picksToSave = unsavedPicks.filter { it.isSavable(isManagerModeActive) }
        return savePicksRequestManager.savePickemPicks(picksToSave, picksToRemove, makePicksManagerModeState.selectedEntryId, selectedPoolPeriod, isManagerModeActive)
    }

    /**
     * Same removal rule as the unweighted save: a server pick is removed when no unsaved pick
     * covers its event. The survivor mutation is used instead.
     */
    internal suspend fun requestSaveSurvivorPicks(
        unsavedPicks: List<OPMPick>,
        currentPayload: MakePicksPayload,
        selectedPoolPeriod: String,
        isManagerModeActive: Boolean
    ): RequestResult<SaveSurvivorPicksMutation.Data?> {
        val picksToRemove = currentPayload.serverPicks?.filter { pick ->
            unsavedPicks.none { it.cbsEventId == pick.cbsEventId }
        }?.map { it.pickableSlotId }

        val picksToSave = unsavedPicks.filter { it.isSavable(isManagerModeActive) }
        return savePicksRequestManager.saveSurvivorPicks(picksToSave, picksToRemove, makePicksManagerModeState.selectedEntryId, selectedPoolPeriod, isManagerModeActive)
    }

    internal suspend fun requestSaveWeightedPicks(
        unsavedPicks: List<OPMPick>,
        currentPayload: MakePicksPayload,
        selectedPoolPeriod: String,
        isManagerModeActive: Boolean
    ): RequestResult<SavePicksMutation.Data?> {
        // a weight of 0 means no pick
        val picksToRemove = currentPayload.serverPicks?.filter { pick ->
            unsavedPicks.any { unsaved ->
                unsaved.weight == 0 &&
                        pick.weight != 0 &&
                        unsaved.cbsEventId == pick.cbsEventId
            }
        }?.map { it.pickableSlotId }

        // Zero-weight picks are excluded, because their removal is handled through picksToRemove
        // above.
        val picksToSave = unsavedPicks.filter { it.weight != 0 }.filter { it.isSavable(isManagerModeActive) }
        return savePicksRequestManager.savePickemPicks(picksToSave, picksToRemove, makePicksManagerModeState.selectedEntryId, selectedPoolPeriod, isManagerModeActive)
    }

    /**
     * Does nothing without a payload. When manager mode is on for another entry, it switches back
     * to the logged-in entry, turns manager mode off and refetches. Otherwise it flips manager
     * mode on the current payload locally without a request.
     */
    fun toggleManagerMode() {
        val payload = _makePicksPayloadLiveData.value ?: return

        if(makePicksManagerModeState.selectedEntryId != loggedInEntryId && makePicksManagerModeState.isManagerModeActive) { // Manager mode is active on another entry
            // Reset manager mode and refetch user's own entry
            makePicksManagerModeState.selectedEntryId = loggedInEntryId
            makePicksManagerModeState.isManagerModeActive = !makePicksManagerModeState.isManagerModeActive
            requestEntry()
        } else {
            makePicksManagerModeState.isManagerModeActive = !makePicksManagerModeState.isManagerModeActive
            // The flag is true only while the payload and message are built below, then reset, so
            // getManagerModeMessage can treat this toggle as the manager's first view of their own
            // entry.
            makePicksManagerModeState.isFirstManagerViewOfManagersOwnEntry = true
            val updatedPayload = payload.setIsManagerModeActive(makePicksManagerModeState.isManagerModeActive)
            _makePicksPayloadLiveData.postValue(updatedPayload)
            _makePicksStatusLiveData.postValue(MakePicksStatusBarInfo.build(updatedPayload, isTiebreakerSet()))
            // A message is posted only when turning manager mode on. Turning it off leaves the
            // last message alone.
            if (updatedPayload.isManagerModeActive == true) {
                _managerModeMessageLiveData.postValue(makePicksManagerModeState.getManagerModeMessage(updatedPayload.makePicksSurvivorStateInfo?.isAlreadyEliminatedPlayer ?: false))
            }
            makePicksManagerModeState.isFirstManagerViewOfManagersOwnEntry = false
        }
    }

    fun isManagerModeActive() : Boolean {
        return makePicksManagerModeState.isManagerModeActive
    }

    /**
     * The status bar uses tiebreaker != null directly, because isTiebreakerSet would still read
     * the old value until the posted update lands. Null clears the edit but still shows the save
     * button.
     */
    fun setUnsavedTiebreaker(tiebreaker: Int?) {
        _unsavedTiebreakerLiveData.postValue(tiebreaker)

        _makePicksPayloadLiveData.value?.let { payload ->
            _makePicksStatusLiveData.postValue(MakePicksStatusBarInfo.build(payload, tiebreaker != null))
            _makePicksPayloadLiveData.postValue(payload.updateUnsavedTiebreaker(tiebreaker?.toString()))
        }

        _saveStateLiveData.postValue(SavePicksStateEnum.SAVE_TEXT)
    }

    /**
     * Only moves from SAVE_SUCCESS to HIDDEN, so calling it in any other state changes nothing.
     */
    fun hideSaveButtonAfterSuccess() {
        //Hide the save button after it has successfully saved.
        if (_saveStateLiveData.value == SavePicksStateEnum.SAVE_SUCCESS) {
            _saveStateLiveData.postValue(SavePicksStateEnum.HIDDEN)
        }
    }

    /**
     * Refetches the entry for the selected entry id. A null forceProgress leaves the current force
     * flag as it is. When the payload came from a debug-selected pool period, that period and
     * round are requested again instead of the default query, so the debug view survives
     * refreshes.
     */
    fun requestEntry(forceProgress: Boolean? = null) {
        forceProgress?.let { forceDisplayProgress = it }

        if (_makePicksPayloadLiveData.value?.isDebugSelectedPoolPeriod == true) {

            _makePicksPayloadLiveData.value?.poolMetaInfo?.displayedPoolPeriod?.let { displayedPoolPeriodId ->
                viewModelScope.launch {
                    requestManager.debugRequestPicksAndEventsForSelectedPoolPeriod(
                        makePicksManagerModeState.selectedEntryId,
                        displayedPoolPeriodId,
                        _makePicksPayloadLiveData.value?.poolMetaInfo?.selectedPoolRound,
                        poolId,
                        isManagerModeActive()
                    )
                }
            }

        } else {
            viewModelScope.launch {
                requestManager.requestEntryPicks(makePicksManagerModeState.selectedEntryId, poolId, false, isManagerModeActive())
            }
        }

        // An existing save state is kept. Only when none has been set yet is it derived from
        // whether unsaved changes exist.
        _saveStateLiveData.postValue(
            _saveStateLiveData.value
            ?: if (hasUnsavedChanges()) SavePicksStateEnum.SAVE_TEXT else SavePicksStateEnum.HIDDEN
        )
    }

    private fun isTiebreakerSet() = _unsavedTiebreakerLiveData.value != null

    /**
     * Returns null, so no tiebreaker is saved, when the pool does not use a tiebreaker or it is
     * locked or debug-locked. Otherwise it returns the unsaved value, or the server value re-sent.
     * A server value that is not an integer gives null. With no payload, none of the lock checks
     * match.
     */
    private fun getTiebreakerSaveValue(): Int? {
        val shouldNotSaveTiebreakerDueToLock = _makePicksPayloadLiveData.value?.usesTiebreaker() == false ||
                _makePicksPayloadLiveData.value?.isTiebreakerLocked() == true ||
                _makePicksPayloadLiveData.value?.isTiebreakerDebugLocked() == true

        if (shouldNotSaveTiebreakerDueToLock) {
            return null
        }

        return _unsavedTiebreakerLiveData.value
            ?: _makePicksPayloadLiveData.value?.tiebreaker?.serverTiebreaker?.toIntOrNull()
    }

    fun getPoolId() = _makePicksPayloadLiveData.value?.poolId

    /**
     * Debug helper that marks the cards at the given indices as locked, or clears the marks when
     * given null. It rebuilds from the payload passed in, not from the LiveData.
     */
    fun setForcedLockedItems(eventCardIndices: List<Int>?, payload: MakePicksPayload) {
        val updatedPayload = payload.setDebugForcedLockStatusByIndex(eventCardIndices)
        _makePicksPayloadLiveData.postValue(updatedPayload)
        _makePicksStatusLiveData.postValue(MakePicksStatusBarInfo.build(updatedPayload, isTiebreakerSet()))
    }

    /**
     * This and the next two getters fall back to the debug payload when nothing is displayed, for
     * example after a flagged response in a debug build.
     */
    fun getAvailablePoolPeriods(): List<PicksPoolPeriodLabelOption>? =
        _makePicksPayloadLiveData.value?.poolMetaInfo?.availablePoolPeriods
            ?: debugPayloadLiveData.value?.poolMetaInfo?.availablePoolPeriods

    fun getAvailablePoolRounds(): List<EntryPicksQuery.PoolRound>? =
        _makePicksPayloadLiveData.value?.poolMetaInfo?.availablePoolRounds
            ?: debugPayloadLiveData.value?.poolMetaInfo?.availablePoolRounds

    fun getDisplayedPoolPeriod(): String? =
        _makePicksPayloadLiveData.value?.poolMetaInfo?.displayedPoolPeriod
            ?: debugPayloadLiveData.value?.poolMetaInfo?.displayedPoolPeriod

    /**
     * Unsaved edits are dropped before the request because they belong to the old period. A null
     * round keeps the currently selected round.
     */
    fun selectPoolPeriod(poolPeriodId: String, poolRoundId: String?) {
        _unsavedPicksLiveData.postValue(null)
        _unsavedTiebreakerLiveData.postValue(null)

        viewModelScope.launch {
            requestManager.debugRequestPicksAndEventsForSelectedPoolPeriod(
                makePicksManagerModeState.selectedEntryId,
                poolPeriodId,
                poolRoundId ?: _makePicksPayloadLiveData.value?.poolMetaInfo?.selectedPoolRound,
                poolId,
                isManagerModeActive()
            )
        }
    }

    fun getSelectedEntryId(): String? = makePicksManagerModeState.selectedEntryId

    /**
     * Only updates state and forces progress for the next load. The caller has to call
     * requestEntry to fetch the chosen entry.
     */
    fun updateSelectedEntryId(entryId: String, name: String) {
        forceDisplayProgress = true
        makePicksManagerModeState.isFirstManagerViewOfManagersOwnEntry = false
        makePicksManagerModeState.selectedEntryId = entryId
        makePicksManagerModeState.selectedEntryName = name
        makePicksManagerModeState.isManagerModeActive = true
    }

    fun setShowTooltipForWeightedPool() {
        seasonStorage.saveWeightedPoolHintShownForSeason()
    }

    fun getSelectedEntryName(): String? = makePicksManagerModeState.selectedEntryName

    fun getSurvivorEliminatedPeriodDescription(): String? =
            _makePicksPayloadLiveData.value?.makePicksSurvivorStateInfo?.eliminatedInWeekLabel

    fun clearManagerModeMessage() {
        _managerModeMessageLiveData.postValue(null)
    }

    /**
     * Returns a rebuilt payload with no unsaved picks or tiebreaker when the server says a game
     * with an unsaved pick has changed lock status. It posts UNSAVED_PICK_BECAME_LOCKED to explain
     * the loss. It returns null, meaning the normal build should run, when nothing changed or no
     * payload exists yet.
     */
    private fun getDiscardedPicksPayloadIfUnsavedPicksLocked(response: EntryPicksQuery.Data): MakePicksPayload? {
        _makePicksPayloadLiveData.value?.let { existingPayload ->
            if (MakePicksPayload.isGameLockStatusChangedForUnsavedPickSinceLastRefresh(
                    response,
                    existingPayload,
                    _unsavedPicksLiveData.value,
                    _unsavedTiebreakerLiveData.value
            )) {
                _savePicksErrorLiveData.postValue(Consumable(SavePicksErrorTypeEnum.UNSAVED_PICK_BECAME_LOCKED))
                discardUnsavedPicksUiThread()

                return MakePicksPayload.build(
                    response,
                    highlightsRequestManager.highlightsLiveData.value,
                    null,
                    null,
                    makePicksManagerModeState.isManagerModeActive,
                    PicksGlobalMessageType.getMakePicksGlobalMessageType(response)
                )
            }
        }
        return null
    }

    /**
     * True only for a tap on an event that has no pick, in a pool that is not all-games and not
     * survivor, when the list already holds exactly the pool period pick count. Example: count 5,
     * five picks held, a new event is tapped, and the tap is ignored.
     */
    private fun isUserOverMaxPicksButUiHasNotCaughtUp(
        currentPayload: MakePicksPayload,
        existingPicksCount: List<OPMPick>,
        pickForEvent: OPMPick?
    ): Boolean =
        pickForEvent == null &&
                currentPayload.poolMetaInfo.isAllGames == false &&
                existingPicksCount.size == currentPayload.poolMetaInfo.poolPeriodPicksCount &&
                !currentPayload.poolMetaInfo.isSurvivor

    /**
     * The weighted pool tooltip is stored once per season. Every other hint is stored per hint
     * type and pool.
     */
    fun saveHintDisplayed(hint: MakePicksHint) {
        if (hint.hintToDisplay == MakePicksHintType.WEIGHTED_POOL_TOOLTIP) {
            seasonStorage.saveWeightedPoolHintShownForSeason()
        } else {
            MakePicksHintStorage.saveHintDisplayed(hint.hintToDisplay, hint.poolId)
        }
    }

    /**
     * Collects the display flags the picking tools need. Pool period and pool id come from the
     * displayed payload, with the pool period falling back to the debug payload. Spread and
     * weights come from the payload passed in.
     */
    fun buildPicksToolsPoolInfo(payload: MakePicksPayload): PicksToolsPoolInfo {
        val displayedPoolPeriod = getDisplayedPoolPeriod()
        val showSpread = payload.poolMetaInfo.showSpread
        val showWeights = payload.poolMetaInfo.isWeighted
        val isAnyGamePickable = isAnyGamePickable()
        val isAllGamesLockedOrPicked = isAllPicksLocked()
        return PicksToolsPoolInfo(
            displayedPoolPeriod,
            isAnyGamePickable,
            isAllGamesLockedOrPicked,
            showSpread,
            showWeights,
            loggedInEntryId,
            getPoolId()
        )
    }

    /**
     * The file-level tag is sent as the page state. The alert details are cleared afterwards so
     * they count for this view only.
     */
    fun trackPageView() {
        omnitureData.trackState(tag)

        //Reset the data in the alert tracking object so that it isn't used on subsequent page views.
        setAlertTrackingDetails(null)
    }

    fun trackActionHighlightsClick(awayTeamMediumName: String, homeTeamMediumName: String) {
        omnitureData.apply {
            trackAction("opm interaction") {
                setModuleName(MODULE_NAME_PICKS_MATCH_UP)
                setModuleLocation(MODULE_LOCATION_OPM_HIGHLIGHTS)
                setModuleCampaign("opm")
                setModuleAction("click")
                setGameTitle(OmnitureData.buildGameTitle(awayTeamMediumName, homeTeamMediumName))
            }
        }
    }

    fun trackActionMatchupAnalysisClick(awayTeamMediumName: String, homeTeamMediumName: String) {
        omnitureData.apply {
            trackAction("opm interaction") {
                setModuleName(MODULE_NAME_PICKS_MATCH_UP)
                setModuleLocation(MODULE_LOCATION_MATCHUP_ANALYSIS)
                setModuleCampaign("opm")
                setModuleAction("click")
                setGameTitle(OmnitureData.buildGameTitle(awayTeamMediumName, homeTeamMediumName))
            }
        }
    }

    fun trackActionManagerModeClick() {
        omnitureData.apply {
            trackAction("opm interaction") {
                setModuleName(MODULE_NAME_MANAGER_MODE)
                setModuleLocation(if (makePicksManagerModeState.isManagerModeActive) MODULE_LOCATION_MANAGER_MODE_ON else MODULE_LOCATION_MANAGER_MODE_OFF)
                setModuleAction(MODULE_ACTION_MANAGER_MODE)
                setModuleCampaign("opm")
            }
        }
    }

    fun trackActionSaveButtonClick() {
        omnitureData.apply {
            trackAction("opm interaction") {
                setModuleName(MODULE_NAME_PICKS_MATCH_UP)
                setModuleLocation(MODULE_LOCATION_PICKS_SAVE)
                setModuleAction("click")
                setModuleCampaign("opm")
                setClickText(if (makePicksManagerModeState.isManagerModeActive)  CLICK_TEXT_MANAGER_SAVE else CLICK_TEXT_NON_MANAGER_SAVE)
            }
        }
    }

    /**
     * Maps event status codes 0 to 6 to fixed click texts. Any other code falls back to the status
     * description passed in, which may be null.
     */
    fun trackActionGametrackerClick(gameStatusDesc: String?, eventStatus: Int, awayTeamMediumName: String?, homeTeamMediumName: String?) {
        omnitureData.apply {
            trackAction("opm interaction") {
                setModuleName(MODULE_NAME_PICKS_MATCH_UP)
                setModuleLocation(MODULE_LOCATION_GAMETRACKER_LINK)
                setModuleAction("click")
                setModuleCampaign("opm")
                setGameTitle(OmnitureData.buildGameTitle(awayTeamMediumName, homeTeamMediumName))
                setClickText(when (eventStatus) {
                    0 -> CLICK_TEXT_PRE_EVENT
                    1 -> CLICK_TEXT_MID_EVENT
                    2 -> CLICK_TEXT_FINAL
                    3 -> CLICK_TEXT_DELAYED
                    4 -> CLICK_TEXT_POSTPONED
                    5 -> CLICK_TEXT_CANCELED
                    6 -> CLICK_TEXT_SUSPENDED
                    else -> gameStatusDesc
                })
            }
        }
    }

    fun trackActionWelcomeBackImpression() {
        omnitureData.apply {
            trackAction("opm impression") {
                setModuleName(MODULE_NAME_WELCOME_BACK_BANNER)
                setModuleLocation("pool home")
                setModuleAction("impression")
                setModuleCampaign("opm")
            }
        }
    }

    /**
     * Without a payload the pool is reported as straight up.
     */
    fun getPoolSpreadType(): PickemPoolSpreadType {
        val poolSpreadType = _makePicksPayloadLiveData.value?.poolMetaInfo
        if (poolSpreadType != null && poolSpreadType.showSpread) {
            return PickemPoolSpreadType.AGAINST_SPREAD
        } else {
            return PickemPoolSpreadType.STRAIGHT_UP
        }
    }

    fun getSeasonYear(): String? {
        return _makePicksPayloadLiveData.value?.poolMetaInfo?.seasonYear?.toString()
    }

    fun isPlayoff(): Boolean {
        return _makePicksPayloadLiveData.value?.poolMetaInfo?.isPoolPeriodPlayoff == true
    }

    fun shouldShowUserPick(): Boolean {
        return _makePicksPayloadLiveData.value?.poolMetaInfo?.showPickPercent ?: false
    }

    /**
     * With a payload, the message type comes from its pool meta info. Without one, a message is
     * shown only when a request error exists that is not REQUEST_FAILED, and its type is derived
     * from the raw response. A failed connection or a missing response gives null.
     */
    fun getGlobalMessage(): OpmGlobalMessage? {
        var globalMessageType: PicksGlobalMessageType? = null
        val currentPicksPayload = _makePicksPayloadLiveData.value

        if (currentPicksPayload != null) {
            globalMessageType = _makePicksPayloadLiveData.value?.poolMetaInfo?.globalMessageType
            return AppConfigManager.getOPMMakePicksGlobalMessage(globalMessageType)
        } else {
            val picksRequestError = entryPicksRequestErrorLiveData.value
            if (picksRequestError?.requestPicksErrorType != null) {
                val isNoConnection = entryPicksRequestErrorLiveData.value?.requestPicksErrorType ==
                        RequestPicksErrorType.REQUEST_FAILED

                if (!isNoConnection) {
                    val data = requestManager.entryPicksResponseLiveData.value ?: return null
                    globalMessageType = PicksGlobalMessageType.getMakePicksGlobalMessageType(data)

                    return AppConfigManager.getOPMMakePicksGlobalMessage(globalMessageType)
                } else {
                    return null
                }
            }
        }

        return null
    }

    fun shouldHideMakePicksGlobalMessage(): Boolean {
        return makePicksManagerModeState.shouldHideMakePicksGlobalMessage()
    }

    /**
     * Hidden for survivor pools, in manager mode, and while any entry request error is shown.
     */
    fun shouldDisplayPickingToolsMenuIcon(isSurvivor: Boolean): Boolean =
        !isSurvivor &&
                !isManagerModeActive() &&
                entryPicksRequestErrorLiveData.value == null

    /**
     * False when there is no payload.
     */
    private fun isAnyGamePickable(): Boolean {
        return _makePicksPayloadLiveData.value?.eventCards?.any {
            it.getPickStateInfo().isEventPickable()
        } ?: false
    }

    /**
     * False when there is no payload. A payload with no event cards gives true, because all over
     * an empty list is true.
     */
    private fun isAllPicksLocked(): Boolean {
        return _makePicksPayloadLiveData.value?.eventCards
            ?.all { it.getPickStateInfo().isDebugForceLockedOrLockedByServer() } ?: false
    }

    /**
     * The available weights come from the raw response, so weighted pools get valid weights. The
     * save button shows even when no debug picks could be built.
     */
    fun makeDebugPicks() {
        _makePicksPayloadLiveData.value?.let { payload ->
            val availableWeights = requestManager.entryPicksResponseLiveData.value?.let {
                it.getAvailableWeights()
            }
            payload.makeDebugPicks(availableWeights)?.let { picks ->
                _unsavedPicksLiveData.postValue(picks)
            }
        }

        _saveStateLiveData.postValue(SavePicksStateEnum.SAVE_TEXT)
    }

    /**
     * Picks a value from 0 to 124 inclusive. The status bar is built with true directly because
     * the posted tiebreaker has not landed yet.
     */
    fun setDebugTiebreaker() {
        val randomTiebreakerValue = Random.nextInt(0, 125)
        _unsavedTiebreakerLiveData.postValue(randomTiebreakerValue)

        _makePicksPayloadLiveData.value?.let { payload ->
            _makePicksStatusLiveData.postValue(MakePicksStatusBarInfo.build(payload, true))
            _makePicksPayloadLiveData.postValue(payload.setUnsavedTiebreakerAndForceRebind(randomTiebreakerValue.toString()))
        }
    }

    fun isPoolWeighted(): Boolean = _makePicksPayloadLiveData.value?.poolMetaInfo?.isWeighted == true

    fun isSpreadPool(): Boolean = _makePicksPayloadLiveData.value?.poolMetaInfo?.showSpread == true

    fun trackActionOpenInvitesMangerHintImpression() {
        omnitureData.apply {
            trackAction("opm impression") {
                setModuleName(MODULE_NAME_REVIEW_SETTINGS_HINT)
                setModuleLocation("gear icon")
                setModuleAction("impression")
                setModuleCampaign("opm")
            }
        }
    }

    fun trackActionParticipantsOpenInvitesHintImpression() {
        omnitureData.apply {
            trackAction("opm impression") {
                setModuleName(MODULE_NAME_OPEN_INVITES_HINT)
                setModuleLocation("invite icon")
                setModuleAction("impression")
                setModuleCampaign("opm")
            }
        }
    }

    companion object {
        /**
         * Needed because the view model takes constructor arguments. It always builds
         * MakePicksViewModel whatever modelClass is asked for, so the unchecked cast only holds
         * when callers request this class.
         */
        class MakePicksViewModelFactory(private val entryId: String, private val poolId: String) : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return  MakePicksViewModel(entryId, poolId) as T
            }
        }
    }
}

/**
 * Page name sent by trackPageView.
 */
private val tag = "MakePicksViewModel"

/**
 * Fixed analytics values passed to the trackAction builders above.
 */
private const val MODULE_ACTION_MANAGER_MODE = "toggle"
private const val MODULE_NAME_OPEN_INVITES_HINT = "open invites hint"
private const val MODULE_LOCATION_MANAGER_MODE_ON = "on"
private const val MODULE_LOCATION_MANAGER_MODE_OFF = "off"
private const val MODULE_NAME_MANAGER_MODE = "manager mode"
private const val MODULE_NAME_PICKS_MATCH_UP = "picks matchup"
private const val MODULE_LOCATION_GAMETRACKER_LINK = "gametracker link"
private const val MODULE_LOCATION_MATCHUP_ANALYSIS = "matchup analysis link"
private const val MODULE_LOCATION_OPM_HIGHLIGHTS = "highlights link"
private const val CLICK_TEXT_PRE_EVENT = "preview"
private const val CLICK_TEXT_MID_EVENT = "game"
private const val CLICK_TEXT_FINAL = "final"
private const val CLICK_TEXT_DELAYED = "delayed"
private const val CLICK_TEXT_POSTPONED = "postponed"
private const val CLICK_TEXT_SUSPENDED = "suspended"
private const val CLICK_TEXT_CANCELED = "canceled"
private const val MODULE_NAME_REVIEW_SETTINGS_HINT = "review settings hint"
private const val MODULE_NAME_WELCOME_BACK_BANNER = "welcome back banner"
private const val MODULE_LOCATION_PICKS_SAVE = "save"
private const val CLICK_TEXT_MANAGER_SAVE = "manger - save picks"
private const val CLICK_TEXT_NON_MANAGER_SAVE = "non-manger - save picks"
