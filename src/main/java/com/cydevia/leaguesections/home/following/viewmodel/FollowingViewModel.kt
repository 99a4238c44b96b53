/*
 * Holds the state of the Following home feed and loads it in two steps: first the ids of the
 * favorite teams' content, together with a slate and a page token, then the CMS content for those
 * ids. Further pages are fetched with the stored token while the slate is unexpired. The favorite
 * teams' overviews are fetched when the view model is created and whenever favorites change. Their
 * recent games, and the game tracker events of each feed payload, are wrapped in two
 * ScoreboardTorqHandlers, and this class merges their events and topics into LiveData.
 * connectTorqAndSubscribeTopics can only subscribe a handler once it is set and its topic list is
 * non-empty. Loading, errors, next-page state and slate expiry are tracked separately, so
 * buildFollowingDataList can show spinners, error rows and an outdated marker.
 */
package com.cydevia.leaguesections.home.following.viewmodel

import android.content.Context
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
import com.cydevia.data.persistence.favorites.repository.FavoritesManager
import com.cydevia.data.sports.TorqHelper
import com.cydevia.debug.Diagnostics
import com.cydevia.helios.fragment.UserRecommendedContentFragment
import com.cydevia.helios.type.FeedType
import com.cydevia.leaguesections.home.common.viewmodel.model.HomeRecommendedFeedResponseEnhanced
import com.cydevia.leaguesections.home.following.ui.adapter.FollowingDataList
import com.cydevia.leaguesections.home.foryou.viewmodel.ErrorType
import com.cydevia.leaguesections.home.foryou.viewmodel.RequestState
import com.cydevia.leaguesections.home.server.CmsComponentRequestManager
import com.cydevia.leaguesections.home.server.RecommendedContentRequestManager
import com.cydevia.leaguesections.home.server.isExpired
import com.cydevia.leaguesections.home.viewmodel.HomeTrackingModuleLocation
import com.cydevia.leaguesections.more.ui.model.MoreTeamItemModel
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardTeamGame
import com.cydevia.leaguesections.scores.ui.model.FULL_WIDTH_SCOREBOARD_CONFIG
import com.cydevia.leaguesections.scores.ui.model.SAAG_SCOREBOARD_CONFIG
import com.cydevia.login.repository.UserManager
import com.cydevia.news.teamoverview.TeamOverviewPayload
import com.cydevia.news.teamoverview.managers.NewsTeamOverviewRequestManager
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.utils.OmnitureData
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Used both as the log tag and as the state name tracked by trackPageView.
 */
private const val TAG = "FollowingViewModel"

/**
 * How often a loaded slate is checked for expiry while the feed is resumed.
 */
private const val SLATE_EXPIRATION_CHECK_INTERVAL_MS = 30_000L

/**
 * View model of the Following ('My Feed') home segment: the recommended content of the user's
 * favorite teams, the recent scores of those teams and the games related to the content.
 */
class FollowingViewModel : ViewModel() {

    /**
     * Feed type sent with the initial content-id request in request().
     */
    companion object {
        val FEED_TYPE = FeedType.FOLLOWING
    }

    /**
     * One instance serves the page view and every interaction tracked below; each action sets
     * module name, location, action and click text on it before tracking.
     */
    val omnitureData: OmnitureData = OmnitureData.newInstance("home - following")

    var ignoreFirstAppForegroundConsume = true

    /**
     * Set to true each time a first page loads successfully; nothing in this class resets it, so
     * whoever reads it must clear it.
     */
    var finalizeEcsDwellsOnNextForYouPayload = false

    // Red zone: the game selected and the list it was selected from
    var rzBoundGameId: Int? = null
    var rzBoundGameLocation: RzBoundModelLocation? = null

    /**
     * Each call to setResumeAfterScoresRedzone posts a new Consumable(true), so a repeated signal
     * is a distinct value.
     */
    private val _resumeAfterRedzoneScoresLiveData = MutableLiveData<Consumable<Boolean>>()
    val resumeAfterScoresRedzoneLiveData = _resumeAfterRedzoneScoresLiveData as LiveData<Consumable<Boolean>>

    /**
     * Starts as an empty list, so observers see no topics before any handler is set; its sources
     * are the two handlers' topic LiveData, and any change rebuilds the whole list through
     * recalculateTorqTopicsNeeded.
     */
    private val _torqTopicsNeededLiveData = MediatorLiveData<List<String>>(emptyList())
    val torqTopicsNeededLiveData = _torqTopicsNeededLiveData as LiveData<List<String>>

    /**
     * Filled only through the handler setters below; each event list is narrowed to
     * BaseScoreboardTeamGame entries, so other event kinds never reach these lists.
     */
    val favoriteTeamsRecentGamesLiveData: MediatorLiveData<List<BaseScoreboardTeamGame>> = MediatorLiveData()
    val contentRelatedGamesLiveData: MediatorLiveData<List<BaseScoreboardTeamGame>> = MediatorLiveData()

    /**
     * Scores of the favorite teams' recent games. Replacing the handler moves the games and topics
     * sources over to the new one.
     */
    var favoriteTeamsScoreboardTorqHandler: ScoreboardTorqHandler? = null
        set(handler) {
            // The old handler's sources are detached first, otherwise the MediatorLiveData would
            // keep relaying its events and topics alongside the new handler's.
            field?.let { prevHandler ->
                favoriteTeamsRecentGamesLiveData.removeSource(prevHandler.getEventsLiveData())
                _torqTopicsNeededLiveData.removeSource(prevHandler.topicsLiveData)
            }
            field = handler
            if (handler != null) {
                // A topic change in either handler rebuilds the merged list from both handlers,
                // not just this one's part.
                _torqTopicsNeededLiveData.addSource(handler.topicsLiveData) { recalculateTorqTopicsNeeded() }
                favoriteTeamsRecentGamesLiveData.addSource(handler.getEventsLiveData()) { events ->
                    favoriteTeamsRecentGamesLiveData.postValue(events.filterIsInstance<BaseScoreboardTeamGame>())
                }
                // Receives viewModelScope, so anything it launches there ends when the view model
                // is cleared.
                handler.doPreConnectionWork(viewModelScope)
            } else {
                // With no handler there is no topics source left to trigger a rebuild, so it is
                // done here to drop the old handler's topics from the merged list.
                recalculateTorqTopicsNeeded()
            }
        }

    /**
     * Scores of the games the feed content relates to.
     */
    var contentRelatedGamesScoreboardTorqHandler: ScoreboardTorqHandler? = null
        set(handler) {
            // Same swap as for the favorite teams handler, but feeding
            // contentRelatedGamesLiveData.
            field?.let { prevHandler ->
                contentRelatedGamesLiveData.removeSource(prevHandler.getEventsLiveData())
                _torqTopicsNeededLiveData.removeSource(prevHandler.topicsLiveData)
            }
            field = handler
            if (handler != null) {
                _torqTopicsNeededLiveData.addSource(handler.topicsLiveData) { recalculateTorqTopicsNeeded() }
                contentRelatedGamesLiveData.addSource(handler.getEventsLiveData()) { events ->
                    contentRelatedGamesLiveData.postValue(events.filterIsInstance<BaseScoreboardTeamGame>())
                }
                handler.doPreConnectionWork(viewModelScope)
            } else {
                recalculateTorqTopicsNeeded()
            }
        }

    /**
     * Created on the first allowed connect and set back to null on disconnect or cleanup, so the
     * next connect starts with a new manager.
     */
    private var torqManager: TorqManager? = null

    /**
     * Null until a first page loads; request posts a new payload, and requestMoreContent replaces
     * it with a payload rebuilt to include the next page.
     */
    private val _followingPayloadLiveData = MutableLiveData<FollowingPayload?>()
    val followingPayloadLiveData = _followingPayloadLiveData as LiveData<FollowingPayload?>

    /**
     * True only while request's coroutine runs; next-page loads report through
     * nextPageRequestStateLiveData instead.
     */
    private val _isRequestingLiveData = MutableLiveData(false)
    val isRequestingLiveData = _isRequestingLiveData as LiveData<Boolean>

    /**
     * Cleared at the start of each request; each load path posts its own ErrorType when it fails.
     */
    private val _errorLiveData = MutableLiveData<ErrorType?>()
    val requestErrorLiveData = _errorLiveData as LiveData<ErrorType?>

    /**
     * request posts FINISHED when it cancels a running next-page load, and requestMoreContent
     * moves it to IN_PROGRESS and then FINISHED whatever the outcome.
     */
    val nextPageRequestStateLiveData = MutableLiveData<RequestState>()

    /**
     * Raised by setShouldShowRefreshNotification, which monitorSlateExpiration calls once the
     * slate expires, and lowered at the start of each request.
     */
    private val _shouldShowRefreshNotificationLiveData = MutableLiveData(false)
    val shouldShowRefreshNotificationLiveData = _shouldShowRefreshNotificationLiveData as LiveData<Boolean>

    // Favorite teams' overviews, which carry their recent games
    private val teamOverviewRequestManager = NewsTeamOverviewRequestManager()
    /**
     * Rebuilt from each overview response in init, or set to null by refreshFavoriteTeamsOverview
     * when there are no favorite teams.
     */
    private val _teamsOverviewPayloadLiveData = MediatorLiveData<TeamOverviewPayload?>()
    val teamsOverviewPayloadLiveData = _teamsOverviewPayloadLiveData as LiveData<TeamOverviewPayload?>

    /**
     * Slate of the latest first-page load; its expiry decides freshness and whether paging may
     * continue, and next pages leave it unchanged.
     */
    private var currentSlate: UserRecommendedContentFragment.Slate? = null
    private val requestManager = CmsComponentRequestManager() // DEBUG only
    private val recommendedFeedRequestManager = RecommendedContentRequestManager()
    /**
     * Null before any load and after a page reports endOfFeed; requestMoreContent does nothing
     * while it is null.
     */
    private var nextPageToken: String? = null
    /**
     * At most one next-page job runs at a time; request cancels it before starting a fresh load.
     */
    private var moreContentJob: Job? = null

    /**
     * Starts at -1, only grows through setMaxViewedPosition, and returns to -1 through
     * clearMaxViewedPosition.
     */
    var maxViewedPosition = -1
        private set
    /**
     * Recommender id of the payload that was current when the maximum was last raised.
     */
    var recommenderRequestIdForMaxViewedPosition: String? = null
        private set

    /**
     * Ids are only added, never removed here, so an expanded description stays expanded across
     * list rebuilds.
     */
    private val _expandedDescriptionIds = HashSet<String>()
    val expandedDescriptionIds: Set<String>
        get() = _expandedDescriptionIds

    val isCurrentSlateAvailable: Boolean
        get() = currentSlate != null

    /**
     * False both when the slate is expired and when no slate has been loaded yet.
     */
    val isCurrentSlateFresh: Boolean
        get() = currentSlate?.isExpired == false

    val isMoreContentRequestInProgress: Boolean
        get() = moreContentJob?.isActive == true

    /**
     * Highlights of the favorite teams' recent games, null before any game is loaded.
     */
    val scoresHighlights: List<RelatableVideo>?
        get() = favoriteTeamsRecentGamesLiveData.value?.mapNotNull { it.highlightsVideo }

    /**
     * Games without a highlights video are skipped, as in scoresHighlights.
     */
    val contentRelatedGamesHighlights: List<RelatableVideo>?
        get() = contentRelatedGamesLiveData.value?.mapNotNull { it.highlightsVideo }

    /**
     * Each overview response becomes a favorites payload and also replaces the favorite teams'
     * score handler with one built from its recent games; the first fetch starts right away.
     */
    init {
        _teamsOverviewPayloadLiveData.addSource(teamOverviewRequestManager.teamsOverviewLiveData) { teamsOverview ->
            val payload = TeamOverviewPayload.buildForFavorites(FavoritesManager.favoriteTeams, teamsOverview, false)
            _teamsOverviewPayloadLiveData.postValue(payload)
            refreshFavoriteTeamsScores(payload)
        }
        refreshFavoriteTeamsOverview()
    }

    /**
     * Expansion can only be added here; there is no matching collapse.
     */
    fun setDescriptionExpanded(contentId: String) {
        _expandedDescriptionIds.add(contentId)
    }

    /**
     * Full reload: clears the error and refresh notice, refetches the favorite team overviews,
     * stops any next-page load, and then loads the first page through either the debug CMS path or
     * the two-step recommended flow.
     */
    fun request() {
        _errorLiveData.postValue(null)
        _shouldShowRefreshNotificationLiveData.postValue(false)
        refreshFavoriteTeamsOverview()
        // A page still being fetched could otherwise append itself to the fresh payload, so it is
        // cancelled and its state closed as FINISHED.
        if (moreContentJob?.isActive == true) {
            moreContentJob?.cancel()
            nextPageRequestStateLiveData.postValue(RequestState.FINISHED)
        }

        if (DebugSettingsRepository.shouldNotUseRecommendedContentRequestFlow()) {
            // DEBUG: request the test CMS components, no paging
            viewModelScope.launch {
                _isRequestingLiveData.postValue(true)
                // getOrNull turns every failure into null, so any failure here ends as
                // CMS_CONTENT_REQUEST_FAILED.
                val testPayload = requestManager.requestTestCmsComponents().getOrNull()
                if (testPayload != null) {
                    // Built with no recommender id and no slate expiry; nextPageToken and
                    // currentSlate are not touched on this path.
                    val payload = FollowingPayload.build(testPayload, null, null)
                    _followingPayloadLiveData.postValue(payload)
                    refreshRelatedGames(payload)
                } else {
                    _errorLiveData.postValue(ErrorType.CMS_CONTENT_REQUEST_FAILED)
                }
                _isRequestingLiveData.postValue(false)
            }
            return
        }

        // Production: request the ids of the favorite teams' content, then the content itself
        viewModelScope.launch {
            _isRequestingLiveData.postValue(true)
            // Sends the recommender id and every favorite team id.
            val idsResult = recommendedFeedRequestManager.requestInitialContentIds(
                UserManager.getRecommenderId(), FavoritesManager.teamIds, FEED_TYPE
            )
            // Null both when the request failed and when the response lacks the init fragment.
            val feedResponseFragment = idsResult.getOrNull()?.userRecommendedContentInit?.userRecommendedContentFragment
            if (feedResponseFragment != null) {
                val page = feedResponseFragment.page
                // With endOfFeed false and a token present, the token is kept for
                // requestMoreContent; with endOfFeed true the token becomes null and the enhanced
                // response below is marked as the last page.
                nextPageToken = if (page.endOfFeed) null else page.nextToken
                // Slate and token are stored before the content fetch, so they stay even if that
                // fetch fails.
                currentSlate = feedResponseFragment.slate
                val contentResult = recommendedFeedRequestManager.requestCmsContentByIds(feedResponseFragment)
                val responseEnhanced = contentResult
                    .getOrNull()?.let { itemData ->
                        HomeRecommendedFeedResponseEnhanced.build(feedResponseFragment, itemData, nextPageToken == null)
                    }
                if (responseEnhanced != null) {
                    // Set only after a successful first page; next pages leave it alone.
                    finalizeEcsDwellsOnNextForYouPayload = true
                    val payload = FollowingPayload.build(
                        feedResponseFragment.recommenderRequestId,
                        feedResponseFragment.slate.expiresAt.toString(),
                        responseEnhanced
                    )
                    _followingPayloadLiveData.postValue(payload)
                    refreshRelatedGames(payload)
                } else {
                    // The ids loaded but the content step failed.
                    Diagnostics.w(TAG) { "Feed error: ${contentResult.exceptionOrNull()?.message}" }
                    _errorLiveData.postValue(ErrorType.FEED_REQUEST_FAILED)
                }
            } else {
                Diagnostics.w(TAG) { "Initial recommended content request failed: ${idsResult.exceptionOrNull()?.message}" }
                _errorLiveData.postValue(ErrorType.INITIAL_RECOMMENDED_CONTENT_REQUEST_FAILED)
            }
            // Cleared after both the success and the failure branches.
            _isRequestingLiveData.postValue(false)
        }
    }

    /**
     * True when a next-page request was started, not that it succeeded.
     */
    fun requestMoreContent(): Boolean {
        // The debug path has no paging.
        if (DebugSettingsRepository.shouldNotUseRecommendedContentRequestFlow()) {
            return false
        }
        // != false also rejects a null slate, so paging needs a slate that is loaded and not
        // expired.
        if (currentSlate?.isExpired != false) {
            Diagnostics.w(TAG) { "Slate is expired, no more content!" }
            return false
        }
        // A null token means the end of the feed or no first page yet.
        val currentToken = nextPageToken ?: return false
        if (moreContentJob?.isActive == true) {
            Diagnostics.w(TAG) { "more content request already active!" }
            return false
        }
        // Stored so that isMoreContentRequestInProgress can report it and request can cancel it.
        moreContentJob = viewModelScope.launch {
            nextPageRequestStateLiveData.postValue(RequestState.IN_PROGRESS)
            val nextPageResult =
                recommendedFeedRequestManager.requestNextPageOfContentIds(UserManager.getRecommenderId(), currentToken)
            val nextPageFragment = nextPageResult.getOrNull()?.userRecommendedContentNext?.userRecommendedContentFragment
            // Captured so the log names the content failure first and falls back to the ids
            // failure only when no content failure was captured.
            var contentError: Throwable? = null
            val responseEnhanced = nextPageFragment?.let { fragment ->
                val page = fragment.page
                // The token moves on as soon as the ids page arrives, even if its content then
                // fails to load.
                nextPageToken = if (page.endOfFeed) null else page.nextToken
                recommendedFeedRequestManager.requestCmsContentByIds(fragment).onFailure { contentError = it }.getOrNull()?.let { data ->
                    HomeRecommendedFeedResponseEnhanced.build(fragment, data, nextPageToken == null)
                }
            }
            // FINISHED is posted on both outcomes; an error, if any, is posted after it.
            nextPageRequestStateLiveData.postValue(RequestState.FINISHED)
            if (responseEnhanced == null) {
                Diagnostics.w(TAG) { "Unable to get more data!: ${(contentError ?: nextPageResult.exceptionOrNull())?.message}" }
                _errorLiveData.postValue(ErrorType.NEXT_RECOMMENDED_CONTENT_REQUEST_FAILED)
                return@launch
            }
            // Rebuilds whatever payload is current at this moment; if none has been posted, the
            // result is null and null is posted.
            val payload = followingPayloadLiveData.value?.rebuildWithNextPage(responseEnhanced, nextPageToken == null)
            _followingPayloadLiveData.postValue(payload)
            // The related-game handler is rebuilt from the whole rebuilt payload, not only from
            // the new page.
            refreshRelatedGames(payload)
        }
        return true
    }

    /**
     * Runs while the caller's coroutine is active and raises the refresh notice once the loaded
     * slate expires.
     */
    suspend fun monitorSlateExpiration() {
        // Checks at once and then every 30 seconds; with no slate loaded it keeps polling, because
        // only an expired slate ends the loop, and cancelling the caller's coroutine stops it at
        // delay.
        while (true) {
            if (shouldSlateForceRefresh()) {
                setShouldShowRefreshNotification()
                return
            }
            delay(SLATE_EXPIRATION_CHECK_INTERVAL_MS)
        }
    }

    /**
     * A null slate counts as not expired here, while isCurrentSlateFresh counts it as not fresh.
     */
    fun shouldSlateForceRefresh(): Boolean = currentSlate?.isExpired == true

    fun setShouldShowRefreshNotification() {
        _shouldShowRefreshNotificationLiveData.postValue(true)
    }

    /**
     * Snapshots the current LiveData values, so it has to be called again after any of them
     * changes; the last argument is true when the slate is expired or absent.
     */
    fun buildFollowingDataList(context: Context): FollowingDataList {
        return FollowingDataList.build(
            context,
            followingPayloadLiveData.value,
            expandedDescriptionIds,
            favoriteTeamsRecentGamesLiveData.value,
            FavoritesManager.favoriteTeams,
            contentRelatedGamesLiveData.value,
            nextPageRequestStateLiveData.value,
            requestErrorLiveData.value,
            !isCurrentSlateFresh
        )
    }

    /**
     * Ignores -1 and anything not above the current maximum; with a maximum of 5, a call with 3
     * changes nothing, while 8 raises it and records the current payload's recommender id.
     */
    fun setMaxViewedPosition(maxViewedPosition: Int) {
        if (maxViewedPosition != -1 && maxViewedPosition > this.maxViewedPosition) {
            this.maxViewedPosition = maxViewedPosition
            recommenderRequestIdForMaxViewedPosition = followingPayloadLiveData.value?.recommenderId
        }
    }

    fun clearMaxViewedPosition() {
        maxViewedPosition = -1
        recommenderRequestIdForMaxViewedPosition = null
    }

    fun setResumeAfterScoresRedzone() {
        _resumeAfterRedzoneScoresLiveData.postValue(Consumable(true))
    }

    /**
     * The handlers are told first; the overview fetch then may replace the favorite teams handler
     * when its response arrives.
     */
    fun notifyFavoritesUpdated() {
        favoriteTeamsScoreboardTorqHandler?.notifyFavoritesUpdated()
        contentRelatedGamesScoreboardTorqHandler?.notifyFavoritesUpdated()
        refreshFavoriteTeamsOverview()
    }

    /**
     * Does nothing when TorqHelper disallows connections; otherwise it adds only handlers that
     * already have topics and are not registered yet, so calling it again after topics arrive
     * subscribes the rest without adding any handler twice.
     */
    fun connectTorqAndSubscribeTopics(torqLifecycleOwner: ITorqLifecycleOwner) {
        if (!TorqHelper.isTorqConnectionAllowed()) {
            Diagnostics.i(TAG) { "Torq disabled" }
            return
        }
        if (torqManager == null) {
            torqManager = TorqManager()
        }
        listOfNotNull(favoriteTeamsScoreboardTorqHandler, contentRelatedGamesScoreboardTorqHandler).forEach { handler ->
            if (!handler.topicsLiveData.value.isNullOrEmpty() && torqManager?.hasHandler(handler) != true) {
                torqManager?.addHandlerAndSubscribe(torqLifecycleOwner, handler)
            }
        }
    }

    /**
     * Both this and clearTorqConnectionState drop the manager so the next connect creates a new
     * one; this one calls disconnect, the other calls cleanup.
     */
    fun disconnectTorq() {
        torqManager?.disconnect()
        torqManager = null
    }

    fun clearTorqConnectionState() {
        torqManager?.cleanup()
        torqManager = null
    }

    fun trackPageView() {
        omnitureData.trackState(TAG)
    }

    /**
     * The click text is the team's full name in lower case.
     */
    fun trackFollowingTeamsListTeamClick(team: MoreTeamItemModel, moduleName: String, moduleLocation: HomeTrackingModuleLocation) {
        trackFollowingInteraction(moduleName, moduleLocation, team.fullName.lowercase())
    }

    fun trackFollowingTeamsListAddClick(moduleName: String, moduleLocation: HomeTrackingModuleLocation) {
        trackFollowingInteraction(moduleName, moduleLocation, "add teams")
    }

    fun trackEmptyStateAddTeamsClicked() {
        trackFollowingInteraction("no teams screen", HomeTrackingModuleLocation.NO_TEAMS_SCREEN_FOLLOWING_VIEW, "add teams")
    }

    fun trackEmptyStateLogInClicked() {
        trackFollowingInteraction("no teams screen", HomeTrackingModuleLocation.NO_TEAMS_SCREEN_FOLLOWING_VIEW, "log in")
    }

    fun trackLowContentStateAddTeamsClicked() {
        trackFollowingInteraction("no content screen", HomeTrackingModuleLocation.NO_CONTENT_SCREEN_FOLLOWING_VIEW, "add teams")
    }

    /**
     * The module fields are set inside the trackAction block, on the shared omnitureData instance.
     */
    private fun trackFollowingInteraction(moduleName: String, moduleLocation: HomeTrackingModuleLocation, clickText: String) {
        omnitureData.trackAction("newsfeed interactions") {
            omnitureData.setModuleName(moduleName)
            omnitureData.setModuleLocation(moduleLocation.location)
            omnitureData.setModuleAction("click")
            omnitureData.setClickText(clickText)
        }
    }

    /**
     * With no favorites, it clears the overview and drops the favorite teams handler directly,
     * because no overview response will arrive to do it; otherwise it requests only the first
     * MAX_OVERVIEW_TEAM_IDS team ids.
     */
    private fun refreshFavoriteTeamsOverview() {
        val teamIds = FavoritesManager.teamIds
        if (teamIds.isEmpty()) {
            _teamsOverviewPayloadLiveData.postValue(null)
            favoriteTeamsScoreboardTorqHandler = null
        } else {
            teamOverviewRequestManager.fetchMyTeamsOverview(teamIds.take(NewsTeamOverviewRequestManager.MAX_OVERVIEW_TEAM_IDS))
        }
    }

    /**
     * Teams whose recent games are null add nothing; if no team has any games, the handler is
     * dropped, which also removes its topics from the merged list.
     */
    private fun refreshFavoriteTeamsScores(payload: TeamOverviewPayload) {
        val recentGames = payload.teams.flatMap { it.recentGames.orEmpty() }
        favoriteTeamsScoreboardTorqHandler =
            if (recentGames.isNotEmpty()) ScoreboardTorqHandler(recentGames, SAAG_SCOREBOARD_CONFIG, true) else null
    }

    /**
     * LinkedHashSet drops events equal to an earlier one and keeps first-seen order; a null
     * payload or a payload with no events removes the handler.
     */
    private fun refreshRelatedGames(payload: FollowingPayload?) {
        val events = LinkedHashSet<SimpleEvent>()
        payload?.gameTrackerEvents?.let { events.addAll(it) }
        contentRelatedGamesScoreboardTorqHandler =
            if (events.isNotEmpty()) ScoreboardTorqHandler(events.toList(), FULL_WIDTH_SCOREBOARD_CONFIG, true) else null
    }

    /**
     * Favorite teams' game topics come first, then the related games' topics.
     */
    private fun recalculateTorqTopicsNeeded() {
        // A new list is posted each time, even when the topics have not changed.
        val newList = ArrayList<String>()
        favoriteTeamsScoreboardTorqHandler?.topicsLiveData?.value?.let { newList.addAll(it) }
        contentRelatedGamesScoreboardTorqHandler?.topicsLiveData?.value?.let { newList.addAll(it) }
        _torqTopicsNeededLiveData.postValue(newList)
    }
}
