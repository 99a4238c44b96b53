package com.cydevia.leaguesections.home.foryou.viewmodel

import android.annotation.SuppressLint
import android.content.Context
import androidx.annotation.AnyThread
import androidx.annotation.MainThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cydevia.common.Consumable
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.dates.DateCompare
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.common.northstar.NorthStarManager
import com.cydevia.common.northstar.NorthStarModel
import com.cydevia.common.privacy.repository.ConsentRepo
import com.cydevia.common.torq.ITorqLifecycleOwner
import com.cydevia.common.torq.TorqManager
import com.cydevia.common.torq.handlers.ScoreboardTorqHandler
import com.cydevia.common.torq.handlers.SimpleEvent
import com.cydevia.common.utils.Clock
import com.cydevia.common.video.VideoOnDemandInterface
import com.cydevia.common.video.model.HQSegment
import com.cydevia.common.video.model.RelatableVideo
import com.cydevia.data.Configuration
import com.cydevia.data.Constants
import com.cydevia.data.persistence.favorites.repository.FavoritesManager
import com.cydevia.data.sports.TorqHelper
import com.cydevia.data.video.model.EventData
import com.cydevia.database.teams.Team
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.v2.game.server.GameCommentInfo
import com.cydevia.eventdetails.v2.game.server.GameCommentInfoRequestManager
import com.cydevia.helios.CmsComponentsForHomeQuery
import com.cydevia.helios.RecommendedContentByIdsQuery
import com.cydevia.helios.fragment.UserRecommendedContentFragment
import com.cydevia.helios.type.FeedType
import com.cydevia.leaguesections.home.common.viewmodel.DraftEntryFeedDelegate
import com.cydevia.leaguesections.home.common.viewmodel.model.HomeContentServerMarkerInterface
import com.cydevia.leaguesections.home.common.viewmodel.model.HomeRecommendedFeedResponseEnhanced
import com.cydevia.leaguesections.home.foryou.ui.model.TopGamesConfig
import com.cydevia.leaguesections.home.server.CmsComponentRequestManager
import com.cydevia.leaguesections.home.server.RecommendedContentRequestManager
import com.cydevia.leaguesections.home.server.isExpired
import com.cydevia.leaguesections.news.tentpole.repository.TentPoleRepository
import com.cydevia.leaguesections.news.tentpole.ui.model.TentPoleDeepLinkButton
import com.cydevia.leaguesections.news.tentpole.ui.model.TentPoleNorthStar
import com.cydevia.leaguesections.news.tentpole.ui.viewmodel.ITentPoleWithScores
import com.cydevia.leaguesections.news.tentpole.ui.viewmodel.TentPolePayload
import com.cydevia.leaguesections.news.viewmodels.CurrentRedZoneTypeConfig
import com.cydevia.leaguesections.scores.calendar.util.RolloverUtil
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardEvent
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardTeamGame
import com.cydevia.leaguesections.scores.ui.model.FULL_WIDTH_SCOREBOARD_CONFIG
import com.cydevia.leaguesections.scores.ui.model.SAAG_SCOREBOARD_CONFIG
import com.cydevia.login.repository.UserManager
import com.cydevia.saag.server.FeaturedGamesRequestManager
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.SafeLet
import com.cysario.sclib.R
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * For You Feed ViewModel
 *
 * Requests content ids from the backend and builds a payload from the CMS content for them.
 *
 * We ask the BE which ids to give to us, then we ask the CMS for those ids.
 * This interactive is stateful - we make next page requests using an opaque token until we have no token.
 * If the token comes back null from the server we stop requesting more.
 */
class ForYouViewModel : ViewModel() {

    internal val tag = "ForYouViewModel"

    companion object {
        val FEED_TYPE = FeedType.PERSONALIZED

        private const val OMNITURE_TRACK_ACTION_TENTPOLE_INTERACTION = "tentpole interaction"
        private const val OMNITURE_MODULE_CAMPAIGN_TENTPOLE_COMPONENTS = "tentpole components"
        private const val OMNITURE_MODULE_LOCATION_SEGMENT_CONTROL = "segment control"
        private const val OMNITURE_MODULE_LOCATION_SCORES = "scores"
        private const val OMNITURE_MODULE_LOCATION_LEADERBOARD = "leaderboard"
        private const val OMNITURE_CLICK_TEXT_LEADERBOARD = "leaderboard"
        private const val OMNITURE_CLICK_TEXT_GAMETRACKER = "gametracker"
        private const val OMNITURE_CLICK_TEXT_SEE_SCHEDULE = "see schedule"
        private const val OMNITURE_MODULE_LOCATION_CTA_BUTTON = "cta button"
    }

    internal val payloadLiveData = MediatorLiveData<ForYouPayload>()
    private val enhancedPayloadLiveData = MutableLiveData<RecommendedContentByIdsQuery.Data>()
    private val testHomecontentPayloadLiveData = MutableLiveData<CmsComponentsForHomeQuery.Data>()
    private val fastChannelPayloadLiveData = MutableLiveData<FASTChannelPayload>()
    private val requestManager = CmsComponentRequestManager()
    private val recommendedFeedRequestManager = RecommendedContentRequestManager()
    private val gameCommentInfoRequestManager = GameCommentInfoRequestManager()

    private val isRequestingLiveData = MutableLiveData(false)
    val nextPageRequestStateLiveData = MutableLiveData<RequestState>()
    val requestErrorLiveData: LiveData<ErrorType?> get() = errorLiveData
    private val errorLiveData = MutableLiveData<ErrorType?>()

    /**
     * Only grows: collapsing is not tracked, since collapsed is the default. The getter hands out
     * this same set, read-only by type.
     */
    private val expandedDescriptionIds = HashSet<String>()

    val relatedGamesLiveData = MediatorLiveData<List<BaseScoreboardTeamGame>>()

    val omnitureData: OmnitureData = OmnitureData.newInstance("home - for you")

    val draftEntryDelegate = DraftEntryFeedDelegate(viewModelScope, omnitureData)

    private val resumeAfterRedzoneScoresLiveData = MutableLiveData<Consumable<Boolean>>()
    val resumeAfterScoresRedzoneLiveData: LiveData<Consumable<Boolean>> get() = resumeAfterRedzoneScoresLiveData

    var currentRedZoneTypeConfig: CurrentRedZoneTypeConfig? = null
    var currentSelectedRedZoneGameId: Int? = null

    val adUnitIdSuffix: String = "home/foryou"

    private var currentSlate: UserRecommendedContentFragment.Slate? = null

    private var nextPageToken: String? = null

    // Job of the current more content request
    private var moreContentJob: Job? = null

    private var fastChannelHqSegmentOverride: String? = null

    /**
     * Set to true when a new initial feed payload is built, so that the next payload is marked for
     * recording dwells.
     */
    var finalizeEcsDwellsOnNextForYouPayload = false

    /////////
    // SAAG
    /////////
    val saagGamesLiveData = MediatorLiveData<List<BaseScoreboardTeamGame>>()
    private val gameCommentInfoLiveData = MutableLiveData<Map<String, GameCommentInfo>>()

    /**
     * Old sources are removed before the new ones are added, so events and topics from a replaced
     * handler stop reaching relatedGamesLiveData and the topic total. The non-null branch does not
     * recalculate topics directly; the new topicsLiveData source callback does that once it
     * delivers a value.
     */
    var relatedGamesScoreboardTorqHandler: ScoreboardTorqHandler? = null
        set(value) {
            val oldValue = relatedGamesScoreboardTorqHandler

            if (value != null) {
                if (oldValue != null) {
                    relatedGamesLiveData.removeSource(oldValue.getEventsLiveData())
                    torqTopicsNeededLiveData.removeSource(oldValue.topicsLiveData)
                }

                field = value

                torqTopicsNeededLiveData.addSource(value.topicsLiveData) { recalculateTorqTopicsNeeded() }
                relatedGamesLiveData.addSource(value.getEventsLiveData()) { baseScoreboardEvents: List<BaseScoreboardEvent> ->
                    // Keep only team games
                    relatedGamesLiveData.postValue(baseScoreboardEvents.filterIsInstance<BaseScoreboardTeamGame>())
                }

                // Pre-connection work runs each time a handler is set, before any Torq
                // subscription.
                value.doPreConnectionWork(viewModelScope)
            } else { // Unset the handler
                if (oldValue != null) {
                    relatedGamesLiveData.removeSource(oldValue.getEventsLiveData())
                    torqTopicsNeededLiveData.removeSource(oldValue.topicsLiveData)
                }
                field = null

                recalculateTorqTopicsNeeded()
            }
        }

    var saagScoreboardTorqHandler: ScoreboardTorqHandler? = null
        set(value) {
            val oldValue = saagScoreboardTorqHandler

            if (value != null) {
                if (oldValue != null) {
                    saagGamesLiveData.removeSource(oldValue.getEventsLiveData())
                    torqTopicsNeededLiveData.removeSource(oldValue.topicsLiveData)
                }

                field = value

                torqTopicsNeededLiveData.addSource(value.topicsLiveData) { recalculateTorqTopicsNeeded() }
                saagGamesLiveData.addSource(value.getEventsLiveData()) { baseScoreboardEvents: List<BaseScoreboardEvent> ->
                    // Keep only team games
                    saagGamesLiveData.postValue(baseScoreboardEvents.filterIsInstance<BaseScoreboardTeamGame>())
                }


                value.doPreConnectionWork(viewModelScope)
            } else { // Unset the handler
                if (oldValue != null) {
                    saagGamesLiveData.removeSource(oldValue.getEventsLiveData())
                    torqTopicsNeededLiveData.removeSource(oldValue.topicsLiveData)
                }
                field = null

                recalculateTorqTopicsNeeded()
            }
        }

    /////////
    // Tentpole
    /////////
    val tentPoleRepository = TentPoleRepository()

    // API Methods
    val tentPolePayloadLiveData: LiveData<TentPolePayload> = tentPoleRepository.tentPolesLiveData
    val tentPoleContentMapLiveData: LiveData<Map<String, List<HomeContentServerMarkerInterface>>> = tentPoleRepository.daylightTentPoleContentMapLiveData
    val tentPoleGroupingSelectionsLiveData: LiveData<Map<String, String>> = tentPoleRepository.tentPoleGroupSelectionsLiveData

    /**
     * Tentpoles are shown on phones only; refreshTentPoles skips the reload on tablets.
     */
    fun areTentPolesEnabledForDevice(): Boolean {
        return !Configuration.isTabletDevice()
    }

    fun refreshTentPoles() {
        // Tentpoles
        // Phone devices only
        if (areTentPolesEnabledForDevice()) {
            tentPoleRepository.reload(viewModelScope)
        }
    }

    /////////
    // TORQ
    /////////
    val torqTopicsNeededLiveData = MediatorLiveData<List<String>>(listOf())
    private var torqManager: TorqManager? = null

    /////////
    // TopGames
    /////////
    var topGamesConfig: TopGamesConfig? = buildTopGamesConfig()
        /**
         * Changed only through refreshTopGamesConfig, so that enable and disable transitions
         * always update the SAAG data.
         */
        private set // Note: setter is private

    /////////
    // Flags
    /////////

    private val maxReactionsAgeMs = TimeUnit.DAYS.toMillis(2)

    private val northStarManager = NorthStarManager()

    // Used to refresh the recommender id when tracking consent changes
    private var lastTrackingConsentAllowed = isAdobeEcidAllowed()

    // Last known favorite teams, used to detect changes
    private var favoriteTeamsInPriorityLeagues: List<Team> = listOf()

    // Max position the user has "seen"
    private var maxViewedPosition = -1

    // Triggers a new feed request when the recommender id changes
    val requestDataTriggerLiveData: LiveData<Consumable<Boolean>> = MediatorLiveData<Consumable<Boolean>>().apply {
        // The first id only seeds lastRecommenderId and never triggers a request, because
        // lastRecommenderId starts null. A mediator observes its sources only while it has an
        // active observer, so ids emitted while nothing observes this trigger are not compared.
        addSource(UserManager.getRecommenderIdLiveData()) { newRecommenderId ->
            // We don't trigger request if last is null (initial request), or if same id
            if (lastRecommenderId != null && newRecommenderId != lastRecommenderId) {
                postValue(Consumable(true))
            }
            lastRecommenderId = newRecommenderId
        }
    }

    private val shouldShowRefreshNotificationLiveData = MutableLiveData(false)

    private var lastRecommenderId: String? = null

    // This makes sure we don't do onChange behavior for initial favorite teams fetch
    private var isInitialFavoriteTeamsHit = true

    /**
     * Whether the first app foreground event should be ignored.
     */
    var ignoreFirstAppForegroundConsume = true

    private var maxViewedPositionRecommenderRequestId: String? = null

    private fun isAdobeEcidAllowed(): Boolean {
        return ConsentRepo.isCategoryAllowed(ConsentRepo.SdkCategory.TargetingAds)
    }

    @MainThread
    fun setMaxViewedPosition(maxViewedPosition: Int) {
        // -1 is the "nothing seen" value and is never stored through this setter; the position
        // only grows (5 then 3 keeps 5). The recommender request id is captured only when a new
        // maximum is reached, from whatever payload is current at that moment.
        if (maxViewedPosition != -1 && maxViewedPosition > this.maxViewedPosition) {
            this.maxViewedPosition = maxViewedPosition

            // Save the recommender id even if it goes null
            maxViewedPositionRecommenderRequestId = getForYouPayloadLiveData().value?.recommenderId
        }
    }

    fun getMaxViewedPosition(): Int {
        return maxViewedPosition
    }

    fun getRecommenderRequestIdForMaxViewedPosition(): String? {
        return maxViewedPositionRecommenderRequestId
    }

    fun clearMaxViewedPosition() {
        maxViewedPosition = -1
        maxViewedPositionRecommenderRequestId = null
    }

    init {
        // Test CMS components payload (debug flow)
        payloadLiveData.addSource(testHomecontentPayloadLiveData) { result ->
            viewModelScope.launch {
                val payload = ForYouPayload.build(result, null, null)
                payloadLiveData.postValue(payload)
                refreshRelatedGames(payload)
            }
        }

        // Watch for favorite team updates: request again when favorites go from none to some or from some to none,
        // otherwise show the refresh notification when they changed
        payloadLiveData.addSource(FavoritesManager.getInstance().favoriteTeamsLiveData) { favoriteTeams ->
            val oldFavs = ArrayList(favoriteTeamsInPriorityLeagues)
            favoriteTeamsInPriorityLeagues = favoriteTeams
            // Initial persisted favorites, so to not make an initial duplicate network request or notification show
            if (isInitialFavoriteTeamsHit) {
                isInitialFavoriteTeamsHit = false
            } else {
                // Compare sorted ids, so sort order changes are ignored
                val sortedOldIds = oldFavs.map(Team::cbsId).sorted()
                val sortedNewIds = favoriteTeams.map(Team::cbsId).sorted()

                if (sortedOldIds.isEmpty() && sortedNewIds.isNotEmpty()) {
                    // Make new call if we had no favorites before but have them now
                    request()
                } else if (sortedOldIds.isNotEmpty() && sortedNewIds.isEmpty()) {
                    // Make new call if we had favorites before but have none now
                    request()
                } else {
                    if (sortedOldIds != sortedNewIds) {
                        // Show the refresh notification
                        shouldShowRefreshNotificationLiveData.postValue(true)
                    }
                }
            }
        }

        // Asked once at construction, so a recommender id change is noticed without waiting for a
        // consent change.
        viewModelScope.launch {
            UserManager.notifyRecommenderIdMayHaveChanged()
        }

        torqTopicsNeededLiveData.addSource(draftEntryDelegate.draftTopicsLiveData) {
            recalculateTorqTopicsNeeded()
        }

        torqTopicsNeededLiveData.addSource(tentPoleRepository.tentPolesTorqTopicsLiveData) {
            recalculateTorqTopicsNeeded()
        }

        // Gives the delegate an initial draft state before the first request. request() calls this
        // again on every load.
        draftEntryDelegate.setDraftComponentIfNeeded() // make sure our delegate has an initial draft state
    }

    fun getRequestDataTriggerLiveDataValue(): Consumable<Boolean>? = requestDataTriggerLiveData.value

    fun getIsRequestingLiveData(): LiveData<Boolean> {
        return isRequestingLiveData
    }

    fun getExpandedDescriptionIds(): Set<String> {
        return expandedDescriptionIds
    }

    fun getShouldShowRefreshNotificationLiveData(): LiveData<Boolean> {
        return shouldShowRefreshNotificationLiveData
    }

    fun getGameCommentInfoLiveData(): LiveData<Map<String, GameCommentInfo>> {
        return gameCommentInfoLiveData
    }

    fun request() {
        // The previous error and refresh notice are cleared first, so observers do not keep
        // showing a stale state while the new load runs.
        errorLiveData.postValue(null)
        shouldShowRefreshNotificationLiveData.postValue(false)

        draftEntryDelegate.setDraftComponentIfNeeded()

        // A next page request from the previous slate must not touch the new feed
        if (moreContentJob?.isActive == true) {
            moreContentJob?.cancel()
            nextPageRequestStateLiveData.postValue(RequestState.FINISHED)
        }

        if (DebugSettingsRepository.shouldNotUseRecommendedContentRequestFlow()) {
            // Debug flow: request the test CMS components
            viewModelScope.launch {
                // The debug flow has no paging: requestMoreContent returns false while this flow
                // is on.
                isRequestingLiveData.postValue(true)

                val result = requestManager.requestTestCmsComponents()
                val data = result.getOrNull()
                if (data != null) {
                    testHomecontentPayloadLiveData.postValue(data)
                } else {
                    errorLiveData.postValue(ErrorType.CMS_CONTENT_REQUEST_FAILED)
                }

                isRequestingLiveData.postValue(false)
            }
        } else {
            viewModelScope.launch {
                isRequestingLiveData.postValue(true) // Starting initial feed load...

                // Ask BE for content IDs
                val firstResult =
                    recommendedFeedRequestManager.requestInitialContentIds(UserManager.getRecommenderId(), FavoritesManager.teamIds, FEED_TYPE)

                val okData = firstResult.getOrNull()

                // If we have actual BE results, with actual content ids,
                // then go on to request the CMS data for those ids, otherwise the initial request failed
                val initialFragment = okData?.userRecommendedContentInit?.userRecommendedContentFragment
                if (initialFragment == null) {
                    Diagnostics.w(tag) { "Initial recommended content request failed: ${firstResult.exceptionOrNull()?.message}" }
                    errorLiveData.postValue(ErrorType.INITIAL_RECOMMENDED_CONTENT_REQUEST_FAILED)

                    isRequestingLiveData.postValue(false) // Ending initial feed load
                    return@launch
                }

                // Update stored token from initial call so we can call again to next page
                nextPageToken = if (!initialFragment.page.endOfFeed) initialFragment.page.nextToken else null

                // The slate is stored before the CMS request, so isCurrentSlateAvailable() is true
                // even when the CMS request below fails.
                currentSlate = initialFragment.slate

                // Ask CMS for the content of those ids
                val nextResult = recommendedFeedRequestManager.requestCmsContentByIds(initialFragment)
                val nextData = nextResult.getOrNull()

                if (nextData != null) {

                    // Set flag to record post-feed-request dwells in ecs since the feed was just updated
                    finalizeEcsDwellsOnNextForYouPayload = true

                    // The last argument is true when there is no next page, marking this first
                    // page as the end of the feed.
                    val initialPayload = HomeRecommendedFeedResponseEnhanced.build(initialFragment, nextData, nextPageToken == null)
                    val payload = ForYouPayload.build(initialFragment.recommenderRequestId, initialFragment.slate.expiresAt.toString(), initialPayload)
                    payloadLiveData.postValue(payload)

                    refreshRelatedGames(payload) // Now that the feed is created, update the related games
                } else {
                    val fallbackEx = nextResult.exceptionOrNull()
                    Diagnostics.w(tag) { "Feed error: ${fallbackEx?.message}" }
                    errorLiveData.postValue(ErrorType.FEED_REQUEST_FAILED)
                }

                isRequestingLiveData.postValue(false) // Ending initial feed load
            }
        } // End else (non-debug flow)

        // SAAG scores and tentpoles are refreshed on every call, in both flows, without waiting
        // for the feed coroutines launched above.
        refreshSaagScores()

        // Also refresh these:
        refreshTentPoles()
    }

    /**
     * The recommender id is refreshed only when consent actually flips, compared with the value
     * recorded at construction or at the last flip.
     */
    fun checkForConsentChange() {
        // Check for consent value change, if changed request new id and trigger state refresh
        val currentValue = isAdobeEcidAllowed()
        if (currentValue != lastTrackingConsentAllowed) {
            lastTrackingConsentAllowed = currentValue
            UserManager.notifyRecommenderIdMayHaveChanged()
        }
    }

    fun trackPageView() {
        omnitureData.trackState(ForYouViewModel::class.java.simpleName)
    }

    fun setFASTChannel(eventData: EventData?) {
        fastChannelPayloadLiveData.postValue(FASTChannelPayload.build(eventData, fastChannelHqSegmentOverride))
    }

    /**
     * A null or empty list clears the override. A non-empty list with no live segment changes
     * nothing. A live commercial segment shows the commercial-break text instead of its headline.
     */
    fun updateHqSegmentTitle(hqSegments: List<HQSegment?>?) {
        var updatePayload = false

        var ctaTitle: String? = null

        // Use the first live segment, if any
        if (!hqSegments.isNullOrEmpty()) {
            val liveSegment = hqSegments.find { it?.isLive == true }
            liveSegment?.apply {

                ctaTitle = if (isCommercial) {
                    SportCaster.getInstance().getString(R.string.watch_news_commercial_break_text)
                } else {
                    headline
                }

                fastChannelHqSegmentOverride = ctaTitle

                updatePayload = true
            }
        } else {
            fastChannelHqSegmentOverride = ctaTitle // can be null
            updatePayload = true
        }

        // Rebuild the current payload with the new override
        if (updatePayload) {
            // The payload is rebuilt only if a FAST channel payload already exists, reusing its
            // own eventData with the new override.
            fastChannelPayloadLiveData.value?.apply {
                fastChannelPayloadLiveData.postValue(FASTChannelPayload.build(eventData, fastChannelHqSegmentOverride))
            }
        }
    }

    fun getForYouPayloadLiveData(): LiveData<ForYouPayload> {
        return payloadLiveData
    }

    fun getFASTChannelPayloadLiveData(): LiveData<FASTChannelPayload> {
        return fastChannelPayloadLiveData
    }

    fun isMoreContentRequestInProgress(): Boolean {
        return moreContentJob?.isActive == true
    }

    /**
     * False when there is no slate, and also when expiry cannot be determined.
     */
    fun isCurrentSlateFresh(): Boolean {
        return currentSlate?.isExpired == false
    }

    fun isCurrentSlateAvailable(): Boolean {
        return currentSlate != null
    }

    /**
     * Returns true if we initiated a request to get more content, only if we have more to request
     * returns false if we cannot request more for any reason,
     * e.g. if the the slate has expired or a next page request is currently pending, or there is no more content to request (end of feed)
     */
    fun requestMoreContent(): Boolean {

        // Debug flow not supported for now
        if (DebugSettingsRepository.shouldNotUseRecommendedContentRequestFlow()) {
            return false
        }

        // If the slate is expired or missing, the we need to request the initial batch again.
        // fail immediate
        val okSlate = currentSlate
        // isExpired() is nullable here: true or null both count as expired, so the next page is
        // never requested without a confirmed fresh slate. A missing slate means request() has not
        // yet received an initial page.
        if ((okSlate == null) || (okSlate.isExpired != false)) {
            Diagnostics.w(tag) { "Slate is expired, no more content!" }
            return false
        }

        // The only we can do a next page request successfully is if we have a next page token
        // fail immediate
        val okToken = nextPageToken ?: return false

        // If a more content request is already in progress, then just return
        // fail immediate
        if ((moreContentJob?.isActive) == true) {
            // The job is assigned synchronously when launch returns, and a launched job is active
            // from the start. A second call right after the first therefore hits this guard, even
            // before the coroutine has started running.
            Diagnostics.w(tag) { "more content request already active!" }
            return false
        }

        // Start a new request job, and keep it
        moreContentJob = viewModelScope.launch {
            // Every exit path of this job posts FINISHED, so the page state never stays
            // IN_PROGRESS after the job ends.
            nextPageRequestStateLiveData.postValue(RequestState.IN_PROGRESS) // Track non-initial next page request state

            // Ask BE for more content ids
            val firstResult =
                recommendedFeedRequestManager.requestNextPageOfContentIds(UserManager.getRecommenderId(), okToken)

            val okData = firstResult.getOrNull()

            // If we have actual BE results, with actual content ids,
            // then go on to request the CMS data for those ids, otherwise the next page request failed
            val nextFragment = okData?.userRecommendedContentNext?.userRecommendedContentFragment
            if ((okData == null) || (nextFragment == null)) {
                nextPageRequestStateLiveData.postValue(RequestState.FINISHED)

                Diagnostics.w(tag) { "Next page recommended content request failed: ${firstResult.exceptionOrNull()?.message}" }
                errorLiveData.postValue(ErrorType.NEXT_RECOMMENDED_CONTENT_REQUEST_FAILED)
                return@launch
            }

            // Update stored token from next page call so we can call again to use page
            nextPageToken = if (!nextFragment.page.endOfFeed) nextFragment.page.nextToken else null

            // Ask CMS for the content of those ids
            val nextResult = recommendedFeedRequestManager.requestCmsContentByIds(nextFragment)
            val nextData = nextResult.getOrNull()

            if (nextData == null) {
                nextPageRequestStateLiveData.postValue(RequestState.FINISHED)

                Diagnostics.w(tag) { "Unable to get more data!: ${nextResult.exceptionOrNull()?.message}" }
                errorLiveData.postValue(ErrorType.NEXT_RECOMMENDED_CONTENT_REQUEST_FAILED)
                return@launch
            }

            val enhancedPayload: HomeRecommendedFeedResponseEnhanced =
                HomeRecommendedFeedResponseEnhanced.build(nextFragment, nextData, nextPageToken == null)

            // The new page is appended to the payload currently held. With no payload yet, the
            // page becomes the payload.
            val newFullPayload = payloadLiveData.value?.rebuildWithNextPage(enhancedPayload, nextPageToken == null)
                ?: ForYouPayload.build(nextFragment.recommenderRequestId, nextFragment.slate.expiresAt.toString(), enhancedPayload)

            nextPageRequestStateLiveData.postValue(RequestState.FINISHED)

            Diagnostics.v(tag) { "after more content list is ${newFullPayload?.orderedContentList?.size}" }

            payloadLiveData.postValue(newFullPayload)

            refreshRelatedGames(newFullPayload)
        }

        return true
    }

    /**
     * Refreshes the related games from the game tracker events of the feed payload.
     */
    fun refreshRelatedGames(feedPayload: ForYouPayload? = payloadLiveData.value) {
        // Events go into a set, so seed events equal by equals() and a forced debug event that
        // matches one of them are kept only once.
        val allSimpleEvents = mutableSetOf<SimpleEvent>()

        // Pull seed gameIds from payload if we have it
        if (feedPayload?.gameTrackerEvents != null) {
            allSimpleEvents.addAll(feedPayload.gameTrackerEvents!!)
        }

        // Add a forced debug event, if set
        SafeLet.safeLet(DebugSettingsRepository.forceHomeContentEventId, DebugSettingsRepository.getForceHomeContentPrimpyLeague()) { debugEventId, debugPrimpyLeague ->
            allSimpleEvents.add(SimpleEvent(debugEventId, debugPrimpyLeague))
        }

        // A new handler is built on every call, even for the same events, and the setter swaps the
        // LiveData sources. With no events the handler is set to null, which also removes its
        // topics from torqTopicsNeededLiveData.
        relatedGamesScoreboardTorqHandler =
            if (allSimpleEvents.isNotEmpty()) {
                ScoreboardTorqHandler(allSimpleEvents.toList(), FULL_WIDTH_SCOREBOARD_CONFIG, true)
            } else {
                null
            }
    }

    /**
     * Remembers which content descriptions are expanded.
     * Collapsed ones are not tracked, default state is collapsed.
     */
    @MainThread
    fun setDescriptionExpanded(contentId: String) {
        expandedDescriptionIds.add(contentId)
    }

    /**
     * Callers pass no arguments; the defaults read every source's current value at call time, so
     * the emitted value of the triggering source is not needed. Lists are concatenated without
     * removing duplicates, and an empty list is still posted.
     */
    @MainThread
    private fun recalculateTorqTopicsNeeded(
        relatedGamesTopics: List<String>? = relatedGamesScoreboardTorqHandler?.topicsLiveData?.value,
        saagGamesTopics: List<String>? = saagScoreboardTorqHandler?.topicsLiveData?.value,
        draftEntryTopics: List<String>? = draftEntryDelegate.draftTopicsLiveData.value,
        tentPoleTopics: List<String>? = tentPoleRepository.tentPolesTorqTopicsLiveData.value
    ) {
        val accumulatedTopics = mutableListOf<String>()

        relatedGamesTopics?.apply { accumulatedTopics.addAll(this) }
        saagGamesTopics?.apply { accumulatedTopics.addAll(this) }
        draftEntryTopics?.apply { accumulatedTopics.addAll(this) }
        tentPoleTopics?.apply { accumulatedTopics.addAll(this) }

        torqTopicsNeededLiveData.postValue(accumulatedTopics)
    }

    /**
     * Connects Torq and subscribes the handlers that have topics.
     * Creates a new TorqManager if there isn't one already.
     */
    fun connectTorqAndSubscribeTopics(torqLifecycleOwner: ITorqLifecycleOwner) {
        // guardrails, just incase
        if (!TorqHelper.isTorqConnectionAllowed()) {
            Diagnostics.v(tag) { "Torq disabled" }
            return
        }

        // Make new manager if needed
        if (torqManager == null) torqManager = TorqManager()

        // Related Games
        relatedGamesScoreboardTorqHandler?.also { scoreboardTorqHandler ->
            val topics = scoreboardTorqHandler.topicsLiveData.value

            if (torqManager?.hasHandler(scoreboardTorqHandler) != true && !topics.isNullOrEmpty()) {
                torqManager?.addHandlerAndSubscribe(torqLifecycleOwner, scoreboardTorqHandler)
            } else {
                Diagnostics.i(tag) { "torqManager already setup for $scoreboardTorqHandler, or handler has no topics" }
            }
        }

        // SAAG
        saagScoreboardTorqHandler?.also { scoreboardTorqHandler ->
            val topics = scoreboardTorqHandler.topicsLiveData.value

            if (torqManager?.hasHandler(scoreboardTorqHandler) != true && !topics.isNullOrEmpty()) {
                torqManager?.addHandlerAndSubscribe(torqLifecycleOwner, scoreboardTorqHandler)
            } else {
                Diagnostics.i(tag) { "torqManager already setup for $scoreboardTorqHandler, or handler has no topics" }
            }
        }

        // Tentpoles
        tentPoleRepository.torqHandlers.forEach { scoreboardTorqHandler ->
            val topics = scoreboardTorqHandler.topicsLiveData.value

            if (torqManager?.hasHandler(scoreboardTorqHandler) != true && !topics.isNullOrEmpty()) {
                torqManager?.addHandlerAndSubscribe(torqLifecycleOwner, scoreboardTorqHandler)
            } else {
                Diagnostics.i(tag) { "torqManager already setup for $scoreboardTorqHandler, or handler has no topics" }
            }
        }

        // Draft Entry
        draftEntryDelegate.subscribeDraftHandlerIfNeeded(torqManager, torqLifecycleOwner)
    }

    fun disconnectTorq() {
        torqManager?.disconnect()
        torqManager = null
    }

    /**
     * Cleans up the Torq manager and drops it.
     */
    fun clearTorqConnectionState() {
        torqManager?.cleanup()
        torqManager = null
    }

    /**
     * Rebuilds the top games config from the app config, must be called after updating AppConfig
     * for any changes to be relevant.
     */
    @MainThread
    fun refreshTopGamesConfig() {
        val currentValue = topGamesConfig
        val buildValue = buildTopGamesConfig()
        topGamesConfig = buildValue // sets new config

        if ((currentValue == null) && (buildValue != null)) {
            // if we moved from disabled to enabled (null -> not null) then we need to refresh data now
            refreshSaagScores()
        } else if ((currentValue != null) && (buildValue == null)) {
            // if we moved from enabled to disabled (not null -> null) then we need to clean up data
            saagScoreboardTorqHandler = null
        }
    }

    @SuppressLint("VisibleForTests")
    private fun buildTopGamesConfig(): TopGamesConfig? {
        return TopGamesConfig.build(AppConfigManager.isSaagEnabled(), AppConfigManager.getSaagTitle(), AppConfigManager.getSaagSubTitle(), AppConfigManager.getSaagCtaLabel(), AppConfigManager.getTopGamesPosition())
    }

    /**
     * Takes the games and hooks them up to the handler for the SAAG (featured games) widget
     */
    fun refreshSaagScores() {
        // Validate config first
        val config = topGamesConfig
        // With SAAG disabled, any existing handler is dropped so its games and topics go away, and
        // nothing is requested.
        if (config == null) {
            if (saagScoreboardTorqHandler != null) {
                saagScoreboardTorqHandler = null
            }

            Diagnostics.i(tag) { "refreshSaagScores(). topGamesConfig is not enabled. Leaving." }
            return // fail fast
        }

        val forcedEvents = DebugSettingsRepository.getForcedSaagEvents()
        if (forcedEvents != null) { // forced events for debugging (debug settings)
            // Set forced events for debugging and bail
            saagScoreboardTorqHandler = ScoreboardTorqHandler(forcedEvents, SAAG_SCOREBOARD_CONFIG, true)

            // Forced events need their game comment info fetched too
            viewModelScope.launch(Dispatchers.IO) {
                val gameIds = forcedEvents.map { it.eventId }
                fetchGameCommentInfo(gameIds)
            }
        } else { // else fetch real data
            if (AppConfigManager.isSaagEnabled()) {
                viewModelScope.launch(Dispatchers.IO) {
                    val nowDate = Date()
                    var isBeforeRollover = false
                    // Before today's "home" rollover time, the request range starts one day
                    // earlier (now minus one day, in the device time zone) and ends now, so the
                    // previous day's games are still covered; isBeforeRollover marks that case for
                    // the filtering below.
                    val requestDate = if (RolloverUtil.isNowPastRolloverTime("home", true, Clock())) {
                        nowDate
                    } else {
                        isBeforeRollover = true

                        Calendar.getInstance().apply {
                            add(Calendar.DAY_OF_YEAR, -1)
                        }.time
                    }

                    // Determine if we should use the forcedSaagDate
                    val forcedSaagDate = DebugSettingsRepository.getForcedSaagDate()

                    val theSaagRequest = FeaturedGamesRequestManager()
                    val response = if (forcedSaagDate != null) {
                        // A forced date requests that single day and skips the rollover filtering.
                        // 50 is the game limit passed for both requests.
                        isBeforeRollover = false // Debug date, no rollover filtering
                        theSaagRequest.getFeaturedGames(forcedSaagDate, forcedSaagDate, 50)
                    } else {
                        theSaagRequest.getFeaturedGames(requestDate, nowDate, 50)
                    }.getOrNull()

                    // Null entries are dropped, along with games whose league is missing or not
                    // shown to the user.
                    val saagGameInfos = (response?.games)?.let { gameInfos ->
                        gameInfos.filterNotNull().filter { gameInfo ->
                            val leagueCode = gameInfo.game?.leagueId
                            (leagueCode != null) && (NavigationManager.isLeagueUserShown(leagueCode))
                        }
                    }

                    // Before rollover, the two-day result is narrowed to either the default day's
                    // games or today's games, as chosen by shouldUseTodaysScores.
                    val filteredSaagGameInfos = if (isBeforeRollover) {
                        val clock = Clock()
                        RolloverUtil.filterForDefaultOrTodaysScores(saagGameInfos, clock, RolloverUtil.shouldUseTodaysScores(saagGameInfos, DateCompare(clock), clock))
                            ?.filterNotNull()
                    } else {
                        saagGameInfos
                    }

                    // Comment info is fetched for the same filtered games shown in the widget.
                    // Because the fetch suspends, the handler below is assigned only after the
                    // comment request returns.
                    val gameIds = filteredSaagGameInfos?.mapNotNull { it.gameId } ?: listOf()
                    fetchGameCommentInfo(gameIds)
                    val filteredSimpleEvents = filteredSaagGameInfos?.mapNotNull { gameInfo -> SafeLet.safeLet(gameInfo.gameId, gameInfo.getPrimpyLeague()) { gameId, primpyLeague -> SimpleEvent(gameId, primpyLeague) } }

                    // Back on Main thread
                    viewModelScope.launch(Dispatchers.Main) {
                        // The widget is hidden when nothing is left after filtering. Games missing
                        // a gameId or primpyLeague are dropped from the events.
                        saagScoreboardTorqHandler = if (filteredSaagGameInfos.isNullOrEmpty() || filteredSimpleEvents.isNullOrEmpty()) {
                            null
                        } else {
                            ScoreboardTorqHandler(filteredSimpleEvents, SAAG_SCOREBOARD_CONFIG, true)
                        }
                    }
                }
            } else {
                saagScoreboardTorqHandler = null
            }
        }
    }


    /**
     * Fetch the comments info for each game
     */
    private suspend fun fetchGameCommentInfo(gameIds: List<String>) {
        // Ids are de-duplicated before the request. The result replaces the whole map rather than
        // merging with earlier results.
        gameCommentInfoLiveData.postValue(gameCommentInfoRequestManager.request(gameIds.distinct()))
    }

    /**
     * Returns highlight videos associated with for SAAG game view fragment
     */
    fun getSaagGameHighlights(): List<RelatableVideo>? {
        // Returns null if there are no events or no highlights. Otherwise each event contributes
        // the first highlight with a matching game id, in event order, and events with no match
        // are skipped.
        val saagEvents = saagScoreboardTorqHandler?.getEventsLiveData()?.value
        val saagHighlights = saagScoreboardTorqHandler?.highlights?.videoList

        return SafeLet.safeLet(
            saagEvents,
            saagHighlights
        ) { nonNullEventList, nonNullHighlightList ->

            // Match highlights to events by game id
            val filteredHighlights = mutableListOf<RelatableVideo>()
            nonNullEventList.forEach { event ->
                val foundHighlight = nonNullHighlightList.firstOrNull {
                    it.getRelatedGameId() == event.eventCbsId
                }
                foundHighlight?.apply {
                    filteredHighlights.add(this)
                }
            }
            filteredHighlights
        }
    }

    fun setResumeAfterScoresRedzone() {
        resumeAfterRedzoneScoresLiveData.postValue(Consumable(true))
    }

    fun getActiveNorthStars(context: Context, arenaId: String): List<NorthStarModel> {
        return northStarManager.getNorthStarListForHomeFeedWithDebugSupport(context, arenaId)
    }

    fun checkIfSlateNeedsRefresh() {
        val slate = currentSlate
        // Unlike requestMoreContent, a null isExpired() does not count as expired here, so the
        // notice is shown only for a confirmed expiry.
        if (slate != null && slate.isExpired == true) {
            shouldShowRefreshNotificationLiveData.postValue(true)
        }
    }

    fun notifyFavoritesUpdated() {
        saagScoreboardTorqHandler?.notifyFavoritesUpdated()
        relatedGamesScoreboardTorqHandler?.notifyFavoritesUpdated()
    }

    @AnyThread
    fun getTentPoleWithScoresByEvent(event: BaseScoreboardEvent): ITentPoleWithScores? {
        return tentPoleRepository.getTentPoleWithScoresByEvent(event)
    }

    @AnyThread
    fun getTentPoleHighlightsForSelectedVideo(video: VideoOnDemandInterface): List<RelatableVideo> {
        return tentPoleRepository.getTentPoleHighlightsForSelectedVideo(video)
    }

    @AnyThread
    fun getTentPoleHighlightsForTentPoleId(tentPoleId: String): List<RelatableVideo> {
        return tentPoleRepository.getTentPoleHighlightsForTentPoleId(tentPoleId)
    }

    @AnyThread
    fun getTentPoleModuleNameForSelectedEvent(event: BaseScoreboardEvent): String {
        return tentPoleRepository.getTentPoleModuleNameForSelectedEvent(event)
    }

    /**
     * Returns highlight videos associated event data
     */
    fun getRelatedGamesHighlights(): List<RelatableVideo>? {
        // Returns null when no related games exist yet. Events whose highlight is not a
        // RelatableVideo are skipped, so the list can be empty.
        val nonNullEventList = relatedGamesLiveData.value ?: return null
        val filteredHighlights = mutableListOf<RelatableVideo>()

        nonNullEventList.forEach { event ->
            (event.highlightsVideo as? RelatableVideo)?.apply {
                filteredHighlights.add(this)
            }
        }

        return filteredHighlights
    }

    /**
     * Track a tentpole interaction
     */
    fun trackTentPoleScoreboard(event: BaseScoreboardEvent, moduleName: String) {
        // Golf events are tracked as leaderboard clicks using the event name. Other events fill in
        // game details only when they are team games. The league is set only when it is known.
        omnitureData.trackAction(OMNITURE_TRACK_ACTION_TENTPOLE_INTERACTION) {
            omnitureData.setModuleCampaign(OMNITURE_MODULE_CAMPAIGN_TENTPOLE_COMPONENTS)
            omnitureData.setModuleAction("click")
            omnitureData.setModuleLocation(if (Constants.isGolfLeague(event.leagueCode)) OMNITURE_MODULE_LOCATION_LEADERBOARD else OMNITURE_MODULE_LOCATION_SCORES)
            omnitureData.setClickText(if (Constants.isGolfLeague(event.leagueCode)) OMNITURE_CLICK_TEXT_LEADERBOARD else OMNITURE_CLICK_TEXT_GAMETRACKER)

            omnitureData.setModuleName(moduleName)

            if (Constants.isGolfLeague(event.leagueCode)) {
                event.eventName?.apply { omnitureData.setGameTitle(this) }
                omnitureData.setGameCode(event.eventCbsId.toString())
                if (event.leagueCode != Constants.SPORT_UNKNOWN) {
                    omnitureData.setLeague(Constants.omnitureChannelFromLeague(event.leagueCode))
                }
            } else {
                (event as? BaseScoreboardTeamGame)?.apply {
                    OmnitureData.buildGameTitle(awayTeam?.mediumName, homeTeam?.mediumName)?.apply { omnitureData.setGameTitle(this) }
                    omnitureData.setGameCode(event.eventCbsId.toString())
                    if (event.leagueCode != Constants.SPORT_UNKNOWN) {
                        omnitureData.setLeague(Constants.omnitureChannelFromLeague(event.leagueCode))
                    }
                }
            }
        }
    }

    fun trackTentPoleSeeSchedule(moduleName: String, omnitureLeague: String?) {
        omnitureData.trackAction(OMNITURE_TRACK_ACTION_TENTPOLE_INTERACTION) {
            omnitureData.setModuleCampaign(OMNITURE_MODULE_CAMPAIGN_TENTPOLE_COMPONENTS)
            omnitureData.setModuleAction("click")
            omnitureData.setModuleLocation(OMNITURE_MODULE_LOCATION_SCORES)
            omnitureData.setClickText(OMNITURE_CLICK_TEXT_SEE_SCHEDULE)

            omnitureData.setModuleName(moduleName)

            omnitureLeague?.apply { omnitureData.setLeague(this) }
        }
    }

    fun trackTentPoleSegmentClick(moduleName: String, omnitureLeague: String?, clickText: String) {
        omnitureData.trackAction(OMNITURE_TRACK_ACTION_TENTPOLE_INTERACTION) {
            omnitureData.setModuleCampaign(OMNITURE_MODULE_CAMPAIGN_TENTPOLE_COMPONENTS)
            omnitureData.setModuleAction("click")
            omnitureData.setModuleLocation(OMNITURE_MODULE_LOCATION_SEGMENT_CONTROL)
            omnitureData.setClickText(clickText)

            omnitureData.setModuleName(moduleName)
            omnitureLeague?.apply { omnitureData.setLeague(this) }
        }
    }

    fun trackTentPoleNorthStar(northStar: TentPoleNorthStar) {
        omnitureData.trackAction(OMNITURE_TRACK_ACTION_TENTPOLE_INTERACTION) {
            omnitureData.setModuleCampaign(OMNITURE_MODULE_CAMPAIGN_TENTPOLE_COMPONENTS)
            omnitureData.setModuleAction("click")
            omnitureData.setModuleLocation("north star promo - standard")
            omnitureData.setClickText(northStar.omnitureClickText)

            omnitureData.setModuleName(northStar.omnitureModuleName)
            northStar.omnitureLeague?.apply { omnitureData.setLeague(this) }
        }
    }

    fun trackTentPoleDeepLinkButton(button: TentPoleDeepLinkButton, omnitureModuleName: String?, omnitureLeague: String?) {
        omnitureData.trackAction(OMNITURE_TRACK_ACTION_TENTPOLE_INTERACTION) {
            omnitureData.setModuleCampaign(OMNITURE_MODULE_CAMPAIGN_TENTPOLE_COMPONENTS)
            omnitureData.setModuleAction("click")
            omnitureData.setModuleLocation(OMNITURE_MODULE_LOCATION_CTA_BUTTON)
            omnitureData.setClickText(button.omnitureClickText)

            omnitureModuleName?.apply { omnitureData.setModuleName(this) }
            omnitureLeague?.apply { omnitureData.setLeague(this) }
        }
    }
}
