/*
 * Backs the trending home feed: it fetches recommended content ids, then the CMS content for those
 * ids, and wraps the result in a TrendingPayload that it exposes as LiveData. request() starts a
 * new slate and stores its expiry and next-page token. requestMoreContent() uses that token to
 * append pages, so it does nothing until a request has succeeded. Each new payload goes through
 * refreshRelatedGames, which swaps in a new ScoreboardTorqHandler; the handler's setter rewires
 * the game and topic mediators. The topic list merges the handler's topics with the draft
 * delegate's topics, and connectTorqAndSubscribeTopics subscribes whichever handler is current.
 */
package com.cydevia.leaguesections.home.trending.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cydevia.common.Consumable
import com.cydevia.common.torq.ITorqLifecycleOwner
import com.cydevia.common.torq.TorqManager
import com.cydevia.common.torq.handlers.ScoreboardTorqHandler
import com.cydevia.common.torq.handlers.SimpleEvent
import com.cydevia.common.video.model.RelatableVideo
import com.cydevia.data.sports.TorqHelper
import com.cydevia.debug.Diagnostics
import com.cydevia.helios.CmsComponentsForHomeQuery
import com.cydevia.helios.fragment.UserRecommendedContentFragment
import com.cydevia.helios.type.FeedType
import com.cydevia.leaguesections.home.common.viewmodel.DraftEntryFeedDelegate
import com.cydevia.leaguesections.home.common.viewmodel.model.HomeRecommendedFeedResponseEnhanced
import com.cydevia.leaguesections.home.foryou.viewmodel.ErrorType
import com.cydevia.leaguesections.home.foryou.viewmodel.RequestState
import com.cydevia.leaguesections.home.server.CmsComponentRequestManager
import com.cydevia.leaguesections.home.server.RecommendedContentRequestManager
import com.cydevia.leaguesections.home.server.isExpired
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardTeamGame
import com.cydevia.leaguesections.scores.ui.model.FULL_WIDTH_SCOREBOARD_CONFIG
import com.cydevia.login.repository.UserManager
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.SafeLet
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Used as the log tag for every Diagnostics call in this class.
 */
private val TAG: String = TrendingViewModel::class.java.simpleName

class TrendingViewModel : ViewModel() {

    companion object {
        val FEED_TYPE = FeedType.TRENDING
    }

    //Omniture Data
    val omnitureData: OmnitureData = OmnitureData.newInstance("home - trending")

    var ignoreFirstAppForegroundConsume = true

    //Draft Entry/Update Banner
    val draftEntryDelegate = DraftEntryFeedDelegate(viewModelScope, omnitureData)

    var rzBoundGameId: Int? = null

    //Torq + Sections
    private val _resumeAfterRedzoneScoresLiveData = MutableLiveData<Consumable<Boolean>>()
    /**
     * Each call to setResumeAfterScoresRedzone posts a new Consumable wrapping true.
     */
    val resumeAfterScoresRedzoneLiveData = _resumeAfterRedzoneScoresLiveData as LiveData<Consumable<Boolean>>

    /**
     * Starts as an empty list. Its sources are the draft topics, added in init, and the current
     * scoreboard handler's topics. Either one triggers a full rebuild of the combined list.
     */
    private val _torqTopicsNeededLiveData = MediatorLiveData<List<String>>(emptyList())
    val torqTopicsNeededLiveData = _torqTopicsNeededLiveData as LiveData<List<String>>

    var contentRelatedGamesScoreboardTorqHandler: ScoreboardTorqHandler? = null
        /**
         * The property initializer writes the backing field directly, so this setter first runs
         * after construction, from refreshRelatedGames. The old handler's two sources are removed
         * before the new ones are attached, so a replaced handler no longer feeds events or topics
         * into the mediators.
         */
        set (handler) {
            val prevHandler = field
            if (handler != null) {
                if (prevHandler != null) {
                    contentRelatedGamesLiveData.removeSource(prevHandler.getEventsLiveData())
                    _torqTopicsNeededLiveData.removeSource(prevHandler.topicsLiveData)
                }
                field = handler
                // The emitted value is ignored; recalculateTorqTopicsNeeded reads both topic lists
                // through its default parameters.
                _torqTopicsNeededLiveData.addSource(handler.topicsLiveData) { recalculateTorqTopicsNeeded() }
                contentRelatedGamesLiveData.addSource(handler.getEventsLiveData()) { events ->
                    val filteredGames = ArrayList<BaseScoreboardTeamGame>()
                    // Keeps only team-game events, in their original order; for example, events
                    // [game A, other event, game B] become [A, B].
                    for (aEvent in events) {
                        if (aEvent is BaseScoreboardTeamGame) {
                            filteredGames.add(aEvent)
                        }
                    }
                    contentRelatedGamesLiveData.postValue(filteredGames)
                }
                // Pre-connection work starts in the view model scope as soon as a handler is
                // attached, whether or not Torq is connected yet.
                handler.doPreConnectionWork(viewModelScope)
            } else {
                if (prevHandler != null) {
                    contentRelatedGamesLiveData.removeSource(prevHandler.getEventsLiveData())
                    _torqTopicsNeededLiveData.removeSource(prevHandler.topicsLiveData)
                }
                // With no handler left, no source will fire, so the topics are recomputed here
                // explicitly and end up holding only the draft topics. contentRelatedGamesLiveData
                // keeps its last list.
                field = null
                recalculateTorqTopicsNeeded()
            }
        }

    val contentRelatedGamesLiveData: MediatorLiveData<List<BaseScoreboardTeamGame>> = MediatorLiveData()

    /**
     * Created on demand by connectTorqAndSubscribeTopics. disconnectTorq and
     * clearTorqConnectionState set it back to null, so the next connect builds a fresh manager.
     */
    private var torqManager : TorqManager? = null

    //CMS components feed
    private val _trendingPayloadLiveData = MutableLiveData<TrendingPayload?>()
    val trendingPayloadLiveData = _trendingPayloadLiveData as LiveData<TrendingPayload?>

    /**
     * Receives the test CMS payload only in the debug request flow.
     */
    private val testHomeContentPayloadLiveData = MutableLiveData<CmsComponentsForHomeQuery.Data?>()

    private val _isRequestingLiveData = MutableLiveData(false)
    val isRequestingLiveData = _isRequestingLiveData as LiveData<Boolean>
    private val _errorLiveData = MutableLiveData<ErrorType?>()
    val requestErrorLiveData = _errorLiveData as LiveData<ErrorType?>

    /**
     * Assigned only by request() after a successful ids response, and stays null until then. The
     * freshness, force-refresh and more-content checks all read it.
     */
    private var currentSlate: UserRecommendedContentFragment.Slate? = null
    //DEBUG only
    private val requestManager = CmsComponentRequestManager()

    private val recommendedFeedRequestManager = RecommendedContentRequestManager()
    /**
     * Null means the feed has ended or no page has loaded yet; requestMoreContent stops on null.
     */
    private var nextPageToken: String? = null
    private var moreContentJob: Job? = null
    /**
     * -1 means no position has been recorded; setMaxViewedPosition only raises it.
     */
    var maxViewedPosition = -1
        private set
    private var maxViewedPositionRecommenderRequestId: String? = null

    /**
     * Ids are only ever added; nothing here removes them.
     */
    private var _expandedDescriptionIds = HashSet<String>()
    val expandedDescriptionIds : Set<String>
        get() = _expandedDescriptionIds

    fun setDescriptionExpanded(contentId: String) {
        _expandedDescriptionIds.add(contentId)
    }

    /**
     * Returns false both for an expired slate and for no slate at all.
     */
    fun isCurrentSlateFresh() : Boolean {
        return (currentSlate?.isExpired == false)
    }

    /**
     * Clears the error and refreshes the draft component, then starts one coroutine for the debug
     * flow or for the recommended flow. Both flows toggle isRequestingLiveData around the work.
     */
    fun request() {
        _errorLiveData.postValue(null)
        draftEntryDelegate.setDraftComponentIfNeeded()
        // A next page request from the previous slate must not touch the new feed
        if (moreContentJob?.isActive == true) {
            moreContentJob?.cancel()
            // A cancelled job may stop before it reaches its own FINISHED post, so FINISHED is
            // posted here to keep the next-page state from staying IN_PROGRESS.
            nextPageRequestStateLiveData.postValue(RequestState.FINISHED)
        }
        if (DebugSettingsRepository.shouldNotUseRecommendedContentRequestFlow()) {
            //DEBUG: Old way, request from server, get payload.
            viewModelScope.launch {
                _isRequestingLiveData.postValue(true)
                val testPayloadResult = requestManager.requestTestCmsComponents()
                val testPayload = testPayloadResult.getOrNull()
                if (testPayload != null) {
                    testHomeContentPayloadLiveData.postValue(testPayload)
                } else {
                    //TODO: Better error scheme
                    _errorLiveData.postValue(ErrorType.CMS_CONTENT_REQUEST_FAILED)
                }
                _isRequestingLiveData.postValue(false)
            }
        } else {
            //Production: request ids, then request content
            viewModelScope.launch {
                _isRequestingLiveData.postValue(true)
                val idsResult =
                    recommendedFeedRequestManager.requestTrendingContentIds(UserManager.getRecommenderId())
                val feedResponseFragment =
                    idsResult.getOrNull()?.userRecommendedContentInit?.userRecommendedContentFragment
                if (feedResponseFragment != null) {
                    val page = feedResponseFragment.page
                    // On the last page the token becomes null, which both marks the payload as
                    // complete and blocks further page requests.
                    nextPageToken = if (page.endOfFeed) null else page.nextToken
                    // The slate is replaced before the content request, so if the content request
                    // fails, the new slate and token remain while the old payload stays visible.
                    currentSlate = feedResponseFragment.slate
                    val contentResult =
                        recommendedFeedRequestManager.requestCmsContentByIds(feedResponseFragment)
                    val responseEnhanced =
                        contentResult
                            .getOrNull()?.let { itemData ->
                                HomeRecommendedFeedResponseEnhanced.build(
                                    feedResponseFragment,
                                    itemData,
                                    (nextPageToken == null)
                                )
                            }
                    if (responseEnhanced != null) {
                        // This flag is set only after a successful initial build; nothing in this
                        // class resets it.
                        finalizeEcsDwellsOnNextForYouPayload = true
                        val payload = TrendingPayload.build(
                            recommenderId = feedResponseFragment.recommenderRequestId,
                            slateExpiresAt = feedResponseFragment.slate.expiresAt.toString(),
                            enhancedRecommendedDataList = responseEnhanced
                        )
                        _trendingPayloadLiveData.postValue(payload)
                        // The payload is passed explicitly because postValue updates the LiveData
                        // value later. The default parameter could still read the previous
                        // payload.
                        refreshRelatedGames(payload)
                    } else {
                        //Content request failed
                        Diagnostics.w(TAG) { "Feed error: ${contentResult.exceptionOrNull()?.message}" }
                        _errorLiveData.postValue(ErrorType.FEED_REQUEST_FAILED)
                    }
                } else {
                    //Initial request failed
                    Diagnostics.w(TAG) { "Initial recommended content request failed: ${idsResult.exceptionOrNull()?.message}" }
                    _errorLiveData.postValue(ErrorType.INITIAL_RECOMMENDED_CONTENT_REQUEST_FAILED)
                }
                // Runs after both success and failure, so the requesting flag clears either way.
                _isRequestingLiveData.postValue(false)
            }
        }
    }

    /**
     * Receives IN_PROGRESS when a page job starts, and FINISHED on every path out of that job and
     * when request() cancels it.
     */
    val nextPageRequestStateLiveData = MutableLiveData<RequestState>()

    val adUnitIdSuffix = "home/trending"

    var finalizeEcsDwellsOnNextForYouPayload = false

    fun isMoreContentRequestInProgress(): Boolean {
        return moreContentJob?.isActive == true
    }

    /**
     * Returns true only when it launches a page job. The guards run in order: debug flow, expired
     * or missing slate, no token, job already running.
     */
    fun requestMoreContent(): Boolean {
        if (DebugSettingsRepository.shouldNotUseRecommendedContentRequestFlow()) {
            return false
        }
        // The check is against false so that a null slate counts as expired: null != false is
        // true, so the method returns.
        if (currentSlate?.isExpired != false) {
            Diagnostics.w(TAG) { "Slate is expired, no more content!" }
            return false
        }
        // The token is captured now, so the coroutine uses this value even if request() replaces
        // nextPageToken meanwhile.
        val currentToken = nextPageToken
        if (currentToken == null) {
            //No token, nothing to request.
            return false
        }
        if (moreContentJob?.isActive == true) {
            Diagnostics.w(TAG) { "more content request already active!" }
            return false
        }
        moreContentJob = viewModelScope.launch {
            nextPageRequestStateLiveData.postValue(RequestState.IN_PROGRESS)
            val nextPageResult =
                recommendedFeedRequestManager.requestNextPageOfContentIds(UserManager.getRecommenderId(), currentToken)
            val nextPageFragment =
                nextPageResult.getOrNull()?.userRecommendedContentNext?.userRecommendedContentFragment
            if (nextPageFragment != null) {
                val page = nextPageFragment.page
                nextPageToken = if (page.endOfFeed) null else page.nextToken
                val contentResult =
                    recommendedFeedRequestManager.requestCmsContentByIds(nextPageFragment)
                val responseEnhanced =
                    contentResult
                        .getOrNull()?.let { cmsComponentsForHomeQuery ->
                            HomeRecommendedFeedResponseEnhanced.build(
                                nextPageFragment,
                                cmsComponentsForHomeQuery,
                                (nextPageToken == null)
                            )
                        }
                var trendingPayload: TrendingPayload? = null
                if (responseEnhanced != null) {
                    // New items are appended to the shown payload. If nothing has been posted yet,
                    // the page is built as a standalone payload from its own fragment.
                    val currentPayload = trendingPayloadLiveData.value
                    if (currentPayload != null) {
                        trendingPayload = currentPayload.rebuildWithNextPage(
                            responseEnhanced,
                            (nextPageToken == null)
                        )
                    } else {
                        trendingPayload = TrendingPayload.build(
                            recommenderId = nextPageFragment.recommenderRequestId,
                            slateExpiresAt = nextPageFragment.slate.expiresAt.toString(),
                            enhancedRecommendedDataList = responseEnhanced
                        )
                    }
                } else {
                    //Content request failed, resume scrolling
                    nextPageRequestStateLiveData.postValue(RequestState.FINISHED)
                    Diagnostics.w(TAG) { "Unable to get more data!: ${contentResult.exceptionOrNull()?.message}" }
                    _errorLiveData.postValue(ErrorType.NEXT_RECOMMENDED_CONTENT_REQUEST_FAILED)
                    // Returning here skips the success posts and the related-games refresh, so the
                    // existing feed stays unchanged.
                    return@launch
                }
                nextPageRequestStateLiveData.postValue(RequestState.FINISHED)
                Diagnostics.v(TAG) { "after more content list is ${trendingPayload?.orderedContentList?.size}" }
                _trendingPayloadLiveData.postValue(trendingPayload)
                // A new handler is built from the merged payload, so the scoreboard tracks games
                // from every loaded page, not just the new one.
                refreshRelatedGames(trendingPayload)
            } else {
                nextPageRequestStateLiveData.postValue(RequestState.FINISHED)
                Diagnostics.w(TAG) { "Next page recommended content request failed: ${nextPageResult.exceptionOrNull()?.message}" }
                _errorLiveData.postValue(ErrorType.NEXT_RECOMMENDED_CONTENT_REQUEST_FAILED)
            }
        }
        return true
    }

    /**
     * Returns null when the mediator has no value yet. filterIsInstance also drops any game whose
     * highlightsVideo is null.
     */
    fun getContentRelatedGamesHighlights() : List<RelatableVideo>? {
        return contentRelatedGamesLiveData.value
            ?.map { game -> game.highlightsVideo }
            ?.filterIsInstance<RelatableVideo>()
    }

    fun trackPageView() {
        omnitureData.trackState(TrendingViewModel::class.java.simpleName)
    }

    fun setResumeAfterScoresRedzone() {
        _resumeAfterRedzoneScoresLiveData.postValue(Consumable(true))
    }

    /**
     * Does nothing when Torq connections are not allowed. A handler that has no topics, or that is
     * already registered with the manager, is skipped. Either way the draft handler subscription
     * is attempted exactly once per call.
     */
    fun connectTorqAndSubscribeTopics(torqLifecycleOwner: ITorqLifecycleOwner) {
        if (!TorqHelper.isTorqConnectionAllowed()) {
            Diagnostics.i(TAG) { "Torq disabled" }
            return
        }
        Diagnostics.i(TAG) { "Connecting torq manager" }
        if (torqManager == null) {
            torqManager = TorqManager()
        }

        contentRelatedGamesScoreboardTorqHandler?.let { sectionHandler ->
            if (sectionHandler.topicsLiveData.value.isNullOrEmpty() || (torqManager?.hasHandler(sectionHandler) == true)) {
                Diagnostics.i(TAG) { "torqManager already setup for $sectionHandler, or handler has no topics" }
            } else {
                // The handler is subscribed first, and the draft subscription is placed in this
                // branch because of the early return.
                torqManager?.addHandlerAndSubscribe(torqLifecycleOwner, sectionHandler)
                draftEntryDelegate.subscribeDraftHandlerIfNeeded(torqManager, torqLifecycleOwner)
                return
            }
        }
        //Sub to draft handler if needed
        draftEntryDelegate.subscribeDraftHandlerIfNeeded(torqManager, torqLifecycleOwner)
    }

    fun disconnectTorq() {
        Diagnostics.i(TAG) { "Disconnecting torq" }
        // Calls disconnect on the manager, whereas clearTorqConnectionState calls cleanup. Both
        // drop the reference, so a later connect builds a new manager.
        torqManager?.disconnect()
        torqManager = null
    }

    fun clearTorqConnectionState() {
        Diagnostics.i(TAG) { "Clearing torq" }
        torqManager?.cleanup()
        torqManager = null
    }

    /**
     * Collects the payload's game-tracker events into a LinkedHashSet, which removes duplicates
     * and keeps their order. It adds a forced debug event only when both debug settings are
     * non-null. An empty set yields a null handler, which detaches the old one. Otherwise a new
     * handler is assigned on every call, even if the events have not changed.
     */
    private fun refreshRelatedGames(payload: TrendingPayload? = trendingPayloadLiveData.value) {
        val debugEventsForTorqToAdd = LinkedHashSet<SimpleEvent>()

        payload?.gameTrackerEvents?.let { events ->
            debugEventsForTorqToAdd.addAll(events)
        }
        SafeLet.safeLet(
            DebugSettingsRepository.getForceHomeContentEventId(),
            DebugSettingsRepository.getForceHomeContentPrimpyLeague()
        ) { debugEventId, debugLeague ->
            debugEventsForTorqToAdd.add(SimpleEvent(debugEventId, debugLeague))
        }

        val aTorqHandler =
            if (debugEventsForTorqToAdd.isNotEmpty()) {
                ScoreboardTorqHandler(debugEventsForTorqToAdd.toList(), FULL_WIDTH_SCOREBOARD_CONFIG, true)
            } else {
                null
            }
        contentRelatedGamesScoreboardTorqHandler = aTorqHandler
    }

    /**
     * Remembers the furthest viewed position and the recommender request id of the payload shown at that time.
     */
    fun setMaxViewedPosition(maxViewedPosition: Int) {
        // Ignores -1 and any value that is not larger. For example, 5 then 3 leaves 5, while a
        // later 8 stores 8 along with the recommender id of the payload shown at that moment.
        if (maxViewedPosition != -1 && maxViewedPosition > this.maxViewedPosition) {
            this.maxViewedPosition = maxViewedPosition
            maxViewedPositionRecommenderRequestId = trendingPayloadLiveData.value?.recommenderId
        }
    }

    fun getRecommenderRequestIdForMaxViewedPosition() = maxViewedPositionRecommenderRequestId

    fun clearMaxViewedPosition() {
        // Resets to the same state as before any position was recorded.
        maxViewedPosition = -1
        maxViewedPositionRecommenderRequestId = null
    }

    /**
     * Concatenates the scoreboard topics and then the draft topics, keeping duplicates. For
     * example, [a, b] and [b] give [a, b, b]. A null list adds nothing.
     */
    private fun recalculateTorqTopicsNeeded(contentRelatedGamesTopics: List<String>? = contentRelatedGamesScoreboardTorqHandler?.topicsLiveData?.value, draftTopics: List<String>? = draftEntryDelegate.draftTopicsLiveData.value) {
        val newList = ArrayList<String>()
        contentRelatedGamesTopics?.let { topics ->
            newList.addAll(topics)
        }
        draftTopics?.let { topics ->
            newList.addAll(topics)
        }
        Diagnostics.i(TAG) { "Calculated torq topics needed: $newList" }
        _torqTopicsNeededLiveData.postValue(newList)
    }

    private val _shouldShowRefreshNotificationLiveData = MutableLiveData<Boolean>(false)
    val shouldShowRefreshNotificationLiveData = _shouldShowRefreshNotificationLiveData as LiveData<Boolean>

    init {
        // Recompute the needed torq topics whenever the draft topics change
        _torqTopicsNeededLiveData.addSource(draftEntryDelegate.draftTopicsLiveData) { recalculateTorqTopicsNeeded() }
        // The draft component is set once at construction and again on every request().
        draftEntryDelegate.setDraftComponentIfNeeded()
    }

    fun setShouldShowRefreshNotification() {
        _shouldShowRefreshNotificationLiveData.postValue(true)
    }

    /**
     * Unlike isCurrentSlateFresh, this returns true only for a slate that exists and has expired;
     * with no slate, both methods return false.
     */
    fun shouldSlateForceRefresh(): Boolean {
        return (currentSlate?.isExpired == true)
    }

    fun isCurrentSlateAvailable() : Boolean {
        return currentSlate != null
    }

    fun notifyFavoritesUpdated() {
        // Does nothing when no scoreboard handler is attached.
        contentRelatedGamesScoreboardTorqHandler?.notifyFavoritesUpdated()
    }
}
