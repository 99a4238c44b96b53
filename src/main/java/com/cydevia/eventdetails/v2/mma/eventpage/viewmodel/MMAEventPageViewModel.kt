/*
 * Holds the state of an MMA event page and publishes it through LiveData. setInitialInfo seeds an
 * Initial payload and the title from the startup info. refreshEventInfo needs that startup event
 * id, and then collects a response flow: a response with event data is rebuilt into Success or
 * Empty, and an error is posted only while no Success exists. onSegmentSelected stores the chosen
 * card segment, which both re-marks the current Success payload and is reused by later rebuilds.
 * The view model also does the bookkeeping for fight subscription jobs, and its tracking methods
 * share one omnitureData instance.
 */
package com.cydevia.eventdetails.v2.mma.eventpage.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.exception.CacheMissException
import com.cydevia.adlib.AdsConfig
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.events.ufc.CardType
import com.cydevia.common.events.ufc.MMAEvent
import com.cydevia.common.events.ufc.toMmaEventPageTitle
import com.cydevia.common.utils.getErrorText
import com.cydevia.data.Constants
import com.cydevia.data.video.model.EventData
import com.cydevia.eventdetails.v2.mma.trackActionFightCardClick
import com.cydevia.eventdetails.v2.mma.trackActionLiveVideo
import com.cydevia.eventdetails.v2.mma.eventpage.ui.EventPageStartupInfo
import com.cydevia.eventdetails.v2.mma.fight.calculateSelectedSegment
import com.cydevia.helios.MMAEventByIdQuery
import com.cydevia.helios.fragment.MMAEventFragment
import com.cydevia.leaguesections.scores.server.FightSubscription
import com.cydevia.leaguesections.scores.server.UfcRequestManager
import com.cydevia.leaguesections.scores.ui.model.mma.MMACardSegment
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.utils.OmnitureData

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MMAEventPageViewModel : ViewModel() {

    /**
     * Set only by setInitialInfo. While it is null, refreshEventInfo does nothing, and getEventId
     * and refetchCall fall back to the id in a Success payload.
     */
    private var initialData: EventPageStartupInfo? = null
    // The main live data for content driving the UI
    private val _uiStateLiveData = MutableLiveData<MMAEventPageUiState>()
    // All of our various LiveData objects should be supplied as LiveData objects and only mutated inside the ViewModel
    val uiStateLiveData: LiveData<MMAEventPageUiState>
        get() = _uiStateLiveData

    // The live data that forwards the tab title to the parent activity
    private val _titleLiveData = MutableLiveData<String>()
    /**
     * Posted first from the startup name, then again whenever a rebuilt payload produces a
     * different title.
     */
    val titleLiveData: LiveData<String>
        get() = _titleLiveData

    // Prefers the startup info, falling back to the loaded event
    fun getEventId(): String? {
        // Only a Success state supplies the fallback id, so Initial, Loading, Empty and Error
        // states give null when there is no startup info.
        return initialData?.eventId ?: (_uiStateLiveData.value as? MMAEventPageUiState.Content.Success)
            ?.payload?.mmaEvent?.id
    }

    // Used for MelmeTix
    val commentBoardId: String? get() {
        // The debug override wins. Unlike getEventId, this casts to Content, so an Initial, Empty
        // or Error payload can also supply the board id.
        return DebugSettingsRepository.melmeTixBoardIdOverride
            ?: (_uiStateLiveData.value as? MMAEventPageUiState.Content)?.payload?.mmaEvent?.commentBoardId
    }

    /**
     * Same precedence as commentBoardId: the forced debug count first, otherwise the loaded
     * event's count, and null when the state is not Content.
     */
    val commentCount: Int?
        get() = DebugSettingsRepository.forcedNumberOfComments
            ?: (_uiStateLiveData.value as? MMAEventPageUiState.Content)
                ?.payload?.mmaEvent?.commentCount

    // Storage of the segment to reselect after a rebuild of payload data (say if tab is swiped away and back)
    private val _selectedSegmentLiveData = MutableLiveData<MMACardSegment>()
    val omnitureData = OmnitureData.newInstance("eventpage", "ufc")
    /**
     * Built once at construction: the ad site prefix, then the league segment for that numeric id,
     * then "/eventpage".
     */
    private val mmaAdUnitId = AppConfigManager.getDisplayAdSiteIdPrefix() +
            AdsConfig.getLeagueForAdRequest(2093367) + "/eventpage"
    val adUnitId: String
        get() = mmaAdUnitId

    // Sets the initial values from the startup info
    fun setInitialInfo(startupInfo: EventPageStartupInfo) {
        // Startup info is kept before posting so that a refresh triggered by the UI can find the
        // event id.
        initialData = startupInfo
        val initialPayload = MMAEventPagePayload.buildFromStartupInfo(startupInfo)
        _uiStateLiveData.postValue(MMAEventPageUiState.Content.Initial(initialPayload))
        startupInfo.name?.let { name ->
            _titleLiveData.postValue(name.toMmaEventPageTitle())
        }
    }

    /**
     * The selection is stored even when there is no Success yet, so rebuildPayload can reseed it
     * through calculateSelectedSegment. Stopping the subscriptions clears the job and the
     * subscribed ids, so shouldStartSubscription will allow a new subscription for the new
     * segment's fights.
     */
    fun onSegmentSelected(segment: MMACardSegment?) {
        // For cases you have to rebuild the payload at a later time and need to reseed the selection
        _selectedSegmentLiveData.postValue(segment)

        (_uiStateLiveData.value as? MMAEventPageUiState.Content.Success)?.let { successUi ->
            stopFightSubscriptions()
            // Only segments whose cardType equals the selected one become active. For segments
            // with card types A and B, selecting B gives [false, true], and a null selection
            // deactivates every segment.
            val updatedSegments = successUi.payload.segments.map { existingSegment ->
                existingSegment.copy(
                    isActive = existingSegment.cardType == segment?.cardType
                )
            }
            val updatedPayload = successUi.payload.copy(segments = updatedSegments)
            _uiStateLiveData.postValue(MMAEventPageUiState.Content.Success(updatedPayload))
        }
    }

    fun refreshEventInfo() {
        val eventId = initialData?.eventId ?: return
        // Loading is posted only when there is no Success, so a refresh keeps the existing content
        // on screen.
        if (_uiStateLiveData.value !is MMAEventPageUiState.Content.Success) {
            _uiStateLiveData.postValue(MMAEventPageUiState.Loading)
        }
        // Cancelling first means only one collector posts states at a time.
        eventWatchJob?.cancel() // Cancel any previous watch job
        eventWatchJob = viewModelScope.launch {
            val apolloResponseFlow = ufcRequestManager.requestUfcEventById(eventId)
            apolloResponseFlow.collect { apolloResponse ->

                val mmaEventFragment = apolloResponse.data?.sportsEvent?.mMAEventFragment
                // Event data always takes priority, and the error path is considered only when the
                // fragment is missing. rebuildPayload posts its own state, so its return value is
                // ignored here.
                if (mmaEventFragment != null) {
                    rebuildPayload(mmaEventFragment)
                } else if (isErrorDisplayNecessary(apolloResponse)) { // Checks if you have some kind of error to report
                    // The exception message is preferred, then the response's error text, then a
                    // fixed fallback.
                    val errorMessage = apolloResponse.exception?.message
                        ?: apolloResponse.getErrorText()
                        ?: "Request for event info failed"
                    // Show the error with a minimal payload built from the event id
                    val ui = MMAEventPagePayload.buildFromStartupInfo(
                        EventPageStartupInfo (
                            eventId = eventId,
                            name = null,
                        )
                    )
                    // The error state carries a payload built from the id alone, so the page can
                    // still render alongside the message.
                    _uiStateLiveData.postValue(MMAEventPageUiState.Content.Error(errorMessage, ui))
                }
            }
        }
    }

    val refetchCall: ApolloCall<MMAEventByIdQuery.Data>?
        /**
         * @return A network refetch of the event, or null if no event id is known.
         */
        get() {
            val latestPayload = (_uiStateLiveData.value as? MMAEventPageUiState.Content.Success)?.payload
            // Unlike refreshEventInfo, this can still build a call when only a Success payload
            // knows the id.
            val eventId = initialData?.eventId ?: latestPayload?.mmaEvent?.id
            return if (eventId == null) {
                null
            } else {
                ufcRequestManager.refetchUfcEventByIdFromNetwork(eventId)
            }
        }

    private val ufcRequestManager = UfcRequestManager() // Helios Ufc calls handled for event page here
    private var eventWatchJob: Job? = null
    var fightSubscriptionJob: Job? = null
    var liveFightSubscription: FightSubscription? = null

    var isConfigChange = false

    fun isErrorDisplayNecessary(response: ApolloResponse<MMAEventByIdQuery.Data>): Boolean {
        // The only time you want to see the error UI is if you don't have a previous success
        if (_uiStateLiveData.value !is MMAEventPageUiState.Content.Success) {
            // Because && binds tighter than ||, any GraphQL errors are enough on their own. A
            // CacheMissException with no errors gives false, so a cache miss before the network
            // answers shows no error.
            return response.exception != null
                    && response.exception !is CacheMissException
                    || !response.errors.isNullOrEmpty()
        }
        // Once a Success has been shown, later failures never replace it with the error UI.
        return false
    }

    private fun rebuildPayload(eventData: MMAEventFragment): MMAEventPagePayload {
        val mmaEvent = MMAEvent.build(eventData.onMMAEvent)
        // Fights without a card type are dropped, and duplicates are collapsed. The remaining
        // types are ordered by their display comparator, and no fights gives an empty list.
        val cardTypes = mmaEvent.fights
            ?.mapNotNull { fight -> fight.cardType }
            ?.distinct()
            ?.sortedWith(CardType.displayOrderComparator)
            ?: emptyList()
        // The stored user selection is passed in so that a rebuild can keep the segment the user
        // last chose.
        val segment = calculateSelectedSegment(_selectedSegmentLiveData.value, mmaEvent, cardTypes)

        // build may return null for a card type, and those types get no segment.
        val newSegments = cardTypes.mapNotNull { cardType ->
            MMACardSegment.build(cardType, cardType == segment?.cardType)
        }

        val newPayload = MMAEventPagePayload.build(eventData, null, newSegments)

        // Update LiveData if name changed (it only does this if new value)
        val newTitle = newPayload.mmaEvent.name.toMmaEventPageTitle()
        // Posting only on a change avoids re-notifying title observers on every flow emission.
        if (_titleLiveData.value != newTitle) {
            _titleLiveData.postValue(newTitle)
        }

        // A null or empty fights list yields Empty rather than Success.
        val hasFights = newPayload.mmaEvent.fights?.isNotEmpty() == true
        _uiStateLiveData.postValue(
            if (hasFights) MMAEventPageUiState.Content.Success(newPayload)
            else MMAEventPageUiState.Content.Empty(newPayload)
        )

        return newPayload
    }

    fun trackState() {
        val simpleName = MMAEventPageViewModel::class.java.simpleName
        // The state is tracked under this class's simple name.
        omnitureData.trackState(simpleName)
    }

    fun trackActionLiveBlog() {
        // The action name is the UFC channel plus "/eventpage", and the module fields are set
        // inside the block.
        omnitureData.trackAction(Constants.omnitureChannelFromLeague("ufc") + "/eventpage") {
            omnitureData.setModuleName(TRACKING_CONST_EVENT_PAGE)
            omnitureData.setModuleLocation(MODULE_LOCATION_LIVE_BLOG_BUTTON)
            omnitureData.setModuleAction("click")
            omnitureData.setClickText(CLICK_TEXT_LIVE_BLOG)
        }
    }

    fun trackActionFightCard(
        redCornerFullName: String?,
        blueCornerFullName: String?,
        fightId: String
    ) {
        // Delegates to the shared fight card click tracker, using the event page module name.
        omnitureData.trackActionFightCardClick(
            TRACKING_CONST_EVENT_PAGE,
            redCornerFullName,
            blueCornerFullName,
            fightId
        )
    }

    fun trackWatchButtonAction(eventData: EventData) {
        // Uses the same channel path as the live blog action, together with the video's event
        // data.
        omnitureData.trackActionLiveVideo(
            Constants.omnitureChannelFromLeague("ufc") + "/eventpage",
            eventData
        )
    }

    /**
     * Returns false when subscriptions are disabled in debug settings, when the event is not live
     * or about to be, or when there are no ids. Otherwise the order of ids is ignored: with an
     * active job subscribed to [b, a], a request for [a, b] returns false.
     */
    fun shouldStartSubscription(payload: MMAEventPagePayload, fightIds: List<String>): Boolean {
        if (DebugSettingsRepository.isHeliosSubscriptionsDisabled) return false
        if (!FightSubscription.isEventLiveOrSoonToBeLive(payload.mmaEvent)) return false
        if (fightIds.isEmpty()) return false
        return fightSubscriptionJob?.isActive != true || fightIds.sorted() != subscribedFightIds.sorted()
    }

    fun setSubscribedFightIds(fightIds: List<String>) {
        // A copy is stored, so later changes to the caller's list do not affect the comparison in
        // shouldStartSubscription.
        subscribedFightIds = fightIds.toList()
    }

    fun stopLiveUpdates() {
        // Stops the event flow collection as well as the fight subscriptions.
        eventWatchJob?.cancel()
        eventWatchJob = null
        stopFightSubscriptions()
    }

    fun stopFightSubscriptions() {
        // All four fields are reset together, so shouldStartSubscription sees no job and no ids.
        fightSubscriptionJob?.cancel()
        fightSubscriptionJob = null
        liveFightSubscription = null
        subscribedFightIds = emptyList()
    }

    private var subscribedFightIds: List<String> = emptyList()

    override fun onCleared() {
        super.onCleared()
        // Ends the event watch and clears the subscription fields when the view model is
        // discarded.
        stopLiveUpdates()
    }
}

/**
 * The module name shared by the live blog and fight card tracking actions.
 */
private const val TRACKING_CONST_EVENT_PAGE = "event page"

private const val MODULE_LOCATION_LIVE_BLOG_BUTTON = "live blog button"

private const val CLICK_TEXT_LIVE_BLOG = "live blog"

private const val MODULE_LOCATION_LIVE_VIDEO_BUTTON = "live video button"

private const val TRACKING_CONST_FIGHT_CARD = "fight card"
