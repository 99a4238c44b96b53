/*
 * Holds the state of the home news screen. It turns each selection of news filters into a news
 * request and merges the request manager's separate response streams into one NewsHomeResponse
 * LiveData. It drives two score rows by swapping scoreboard handlers whose event LiveData feed
 * MediatorLiveData: SAAG comes from featured games fetched for a date window, and TAAG from the
 * recent games in the team overview payload. For users without team favorites it resolves a TAAG
 * preview team from the device location or the DMA zip, caches that team's id in preferences and
 * posts preview payloads with fallback logos. Draft entry components, the ad unit, titles and
 * tracking data are all derived from the current filter pair.
 */
package com.cydevia.leaguesections.news.viewmodels

import com.cydevia.leaguesections.news.tentpole.repository.TentPoleRepository
import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.cydevia.ataglance.taag.model.TaagZeroFavoritesLogoObj
import com.cydevia.cbssn.AdobeAccessEnablerImpl
import com.cydevia.common.Consumable
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.dates.DateCompare
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.common.northstar.NorthStarModel
import com.cydevia.common.torq.handlers.ScoreboardTorqHandler
import com.cydevia.common.torq.handlers.SimpleEvent
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardEvent
import com.cydevia.common.utils.Clock
import com.cydevia.data.Configuration
import com.cydevia.data.Constants
import com.cydevia.data.persistence.favorites.repository.FavoritesManager
import com.cydevia.data.video.EventsRepo
import com.cydevia.database.SportsDatabase
import com.cydevia.database.teams.Team
import com.cydevia.debug.Diagnostics
import com.cydevia.favorites.actions.providers.AddFavoritesActionProvider
import com.cydevia.favorites.actions.providers.RemoveFavoritesActionProvider
import com.cydevia.ftue.teams.server.NearbyTeamsRequestManager
import com.cydevia.ftue.teams.server.model.NearbyTeam
import com.cydevia.leaguesections.news.NewsFragmentHelper
import com.cydevia.leaguesections.news.redzone.ui.model.DefaultTitleSpecBuilder
import com.cydevia.leaguesections.news.redzone.ui.model.MyTeamsTitleSpecBuilder
import com.cydevia.leaguesections.news.redzone.ui.model.TeamNewsSpecBuilder
import com.cydevia.leaguesections.news.redzone.ui.model.TitleSpecBuilder
import com.cydevia.leaguesections.news.server.NewsRequestManager
import com.cydevia.leaguesections.news.ui.NewsFiltersListManager
import com.cydevia.leaguesections.news.ui.adapters.NewsFilterOptionsAdapter
import com.cydevia.leaguesections.news.ui.model.NewsFilterOption
import com.cydevia.leaguesections.news.ui.model.NewsHomeResponse
import com.cydevia.leaguesections.scores.calendar.util.RolloverUtil
import com.cydevia.leaguesections.scores.ui.model.FULL_WIDTH_SCOREBOARD_CONFIG
import com.cydevia.leaguesections.scores.ui.model.SAAG_SCOREBOARD_CONFIG
import com.cydevia.news.teamoverview.TeamOverviewPayload
import com.cydevia.news.teamoverview.managers.NewsTeamOverviewRequestManager
import com.cydevia.paramountplus.ParamountPlusManager
import com.cydevia.saag.server.FeaturedGamesRequestManager
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.settings.debug.draft.DraftDebugState
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.Preferences
import com.cydevia.utils.SafeLet
import com.cydevia.utils.locations.LocationManager
import com.cysario.sclib.R
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Once the persisted close count reaches 3, shouldShowTaagNoTeamsCard returns false. The count
 * lives in preferences, so the card stays hidden for new view models as well.
 */
private const val NEWS_TAAG_NO_TEAMS_CLOSE_MAX = 3

/**
 * Log tag shared by this class and the internal extension functions in the same package.
 */
internal val tag = "HomeNewsViewModel"

class HomeNewsViewModel : AggregatedNewsViewModel("home") {

    /**
     * Used by requestTaagPreviewTeamByLocationOrZipBody to look up teams near a location or a zip
     * code.
     */
    val nearbyTeamsRequestManager = NearbyTeamsRequestManager()

    // Nearby teams used to pick logos for the TAAG zero-favorites state
    var previewAdditionalNearbyTaagTeams: List<NearbyTeam>? = null

    // Cached logos for the TAAG zero-favorites state
    internal var previewTeamsForLogos: List<TaagZeroFavoritesLogoObj>? = null

    /**
     * The favorites source. hasTeamFavorites decides the TAAG preview state and whether news
     * requests carry a preview team id.
     */
    internal val favoritesManager = FavoritesManager.getInstance()

    var isChangingConfiguration = false

    /**
     * Set from favoritesManager.favoriteTeams at construction and again each time
     * onFavoritesChanged sees a different list.
     */
    var favoriteTeamsInPriorityLeagues = listOf<Team>()

    // Most recently handled favorites list
    private var lastFavoritesList: List<Team>? = null
    /**
     * Issues the news requests. It exposes separate LiveData for aggregated, my-teams, arena
     * backfill and parsed-article results, and for errors; init merges all of them into
     * newsResponseLiveData.
     */
    private val newsRequestManager = NewsRequestManager()
    /**
     * Owns the top-level and second-level filter selection. Every change of
     * filtersSelectionLiveData triggers a news request in init.
     */
    private val filtersManager = NewsFiltersListManager()
    /**
     * Serves two roles: its filter source issues requests, and its other sources republish each
     * result as a NewsHomeResponse.
     */
    private val newsResponseLiveData = MediatorLiveData<NewsHomeResponse>()
    /**
     * Fetches team overviews for TAAG. Its results and errors feed
     * teamsOverviewPayloadResponseLiveData through the sources added in init.
     */
    val newsTeamOverviewRequestManager = NewsTeamOverviewRequestManager()
    /**
     * Reloaded at construction and on every refresh, and told the ids of the dynamic filters when
     * they change.
     */
    val tentPoleRepository = TentPoleRepository()
    fun getFiltersSelectionLiveData() = filtersManager.filtersSelectionLiveData

    /**
     * Starts true when there are no team favorites and becomes true whenever the favorites list
     * turns empty. Once favorites exist it stays true only if the user starred the preview team
     * just before. checkAndClearPreviewTeam resets it when more than one favorite exists.
     */
    var isTaagTeamPreviewState: Boolean = !favoritesManager.hasTeamFavorites()
        private set

    /**
     * Set by previewTeamFavoriteStarClicked and consumed, then reset, by the next
     * onFavoritesChanged that sees a changed list.
     */
    private var userInteractedWithPreviewStar = false

    // Team shown in the TAAG preview while the user has no favorites
    var taagPreviewTeam: Team? = null

    /**
     * Both sign-in states are read once, when the view model is created; nothing shown here
     * refreshes them.
     */
    var userAdobeAuthenticated = AdobeAccessEnablerImpl.isSignedIn()
    var userParamountPlusAuthenticated = ParamountPlusManager.isSignedIn()
    val isRefreshingLiveData: LiveData<Boolean?> = newsRequestManager.isRefreshingLiveData
    val widgetNewsLiveData = MutableLiveData<Consumable<WidgetToRedzoneModel>>()

    val topLevelFilters get() = filtersManager.topLevelFiltersLiveData

    val secondLevelFilters get() = filtersManager.secondLevelFiltersLiveData

    val newsResponse: LiveData<NewsHomeResponse>
        get() = newsResponseLiveData

    /**
     * getCurrentFilters returns a pair: first is the top-level option and second is the
     * second-level option. Either may be null.
     */
    fun getCurrentTopLevelFilterOption() = filtersManager.getCurrentFilters().first
    val currentSecondLevelFilterOption get() = filtersManager.getCurrentFilters().second

    /**
     * Falls back to "home" when no top-level filter is selected. omnitureData and
     * getAdUnitForFilters treat "home" as the unfiltered case.
     */
    val currentTopFilterId: String
        get() = getCurrentTopLevelFilterOption()?.id ?: "home"

    private val currentTopLevelFilterLabel: String
        get() = getCurrentTopLevelFilterOption()?.label ?: "home"

    val currentSecondLevelFilterId: String?
        get() = currentSecondLevelFilterOption?.id

    private val currentSecondLevelFilterLabel: String?
        get() = currentSecondLevelFilterOption?.label

    val homeNewsErrorLiveData: LiveData<String?>
        get() = newsRequestManager.newsErrorLiveData

    val favoriteTeamsLiveData: LiveData<List<Team>>
        get() = favoritesManager.favoriteTeamsLiveData

    /**
     * A snapshot of the LiveData value. It is null until the favorites LiveData has emitted.
     */
    val favoriteTeams: List<Team>?
        get() = favoritesManager.favoriteTeamsLiveData.value

    // Scores of the SAAG (featured games) and TAAG (favorite teams' recent games) rows
    val saagScoresLiveData = MediatorLiveData<List<BaseScoreboardEvent>?>()
    val taagScoresLiveData = MediatorLiveData<List<BaseScoreboardEvent>?>()

    /**
     * The old handler's events LiveData is removed as a source before the new handler is attached,
     * so only one handler feeds the SAAG row. Assigning null removes the source and sets the
     * scores to null.
     */
    internal var saagScoreboardTorqHandler: ScoreboardTorqHandler? = null
        set(handler) {
            field?.let { saagScoresLiveData.removeSource(it.getEventsLiveData()) }
            field = handler
            setScoresSource(saagScoresLiveData, handler)
        }

    /**
     * Same swap rule as the SAAG handler. refreshTaagScores assigns null when the payload has no
     * recent games.
     */
    internal var taagScoreboardTorqHandler: ScoreboardTorqHandler? = null
        set(handler) {
            field?.let { taagScoresLiveData.removeSource(it.getEventsLiveData()) }
            field = handler
            setScoresSource(taagScoresLiveData, handler)
        }

    /**
     * The handler's scores are loaded now and forwarded; no handler clears the scores.
     */
    private fun setScoresSource(scoresLiveData: MediatorLiveData<List<BaseScoreboardEvent>?>, handler: ScoreboardTorqHandler?) {
        if (handler == null) {
            scoresLiveData.value = null
            return
        }
        // doPreConnectionWork receives viewModelScope, so the handler's work is cancelled when
        // this view model is cleared.
        scoresLiveData.addSource(handler.getEventsLiveData()) { scoresLiveData.value = it }
        handler.doPreConnectionWork(viewModelScope)
    }

    /**
     * Written from many paths: the overview loader, the error poster, the preview-team flows, star
     * clicks and the extension functions. It is public and mutable so that the extension functions
     * can post to it.
     */
    val teamsOverviewPayloadResponseLiveData = MediatorLiveData<TeamOverviewPayload>()
    val teamsOverviewPayloadLiveData: LiveData<TeamOverviewPayload>
        get() = teamsOverviewPayloadResponseLiveData
    val myTeamsOverviewErrorLiveData: LiveData<String?>
        get() = newsTeamOverviewRequestManager.teamsOverviewErrorLiveData

    // Set to true when the TAAG no teams card is closed
    private val taagNoTeamsClosedLiveData = MutableLiveData<Boolean?>()
    fun getTaagNoTeamsClosedLiveData(): LiveData<Boolean?> = taagNoTeamsClosedLiveData

    /**
     * A new instance is built on each access. Unfiltered news gets the plain "news - home" data. A
     * filtered view gets the scrubbed top-level label, a module location built from both filter
     * labels, and all favorite team ids joined with commas. For example, top label "Top 25" is
     * reported as "top25".
     */
    override val omnitureData: OmnitureData
        get() {
            if (currentTopFilterId == "home") {
                return OmnitureData.newInstance(
                    "news - home",
                    "home",
                    ""
                )
            }
            val data = OmnitureData.newInstance(
                "news - home filtered",
                currentTopLevelFilterLabel.scrubFilterLabelForTracking(),
                false,
                false
            )
            data.setModuleName("newsfeed interactions")
            data.setModuleLocation(buildFilterOmnitureModuleLocationFromSelectedFilters())
            data.setTeamIds(favoritesManager.teamIds.joinToString(",") { it })
            return data
        }

    /**
     * Registered with observeForever in init, so onCleared must remove it; otherwise it would stay
     * attached to the filters manager after this view model is gone.
     */
    private val secondLevelFiltersObserver =
        Observer<List<NewsFilterOptionsAdapter.INewsFilterItem>?> { secondLevelFilters ->
            if (secondLevelFilters == null) {
                // Clear out backfill articles on second filter being cleared or switching top filters
                newsRequestManager.clearMyTeamsArenaBackfillNews()
            }
        }

    /**
     * Wires every source when the view model is created. It then loads SAAG scores and the tent
     * pole data and takes the current favorites list.
     */
    init {
        // For each filter selection, a preview team id goes with the request only when there are
        // no favorites and the view is home or my teams without a second-level filter. The id
        // comes from the in-memory preview team, or else from the cached preference.
        newsResponseLiveData.addSource(filtersManager.filtersSelectionLiveData) { filters ->
            val previewTeamIdIfExpectedOnRequest = if (shouldRequestHomeNewsOrSecondLevelMyTeams(filters)) {
                taagPreviewTeam?.cbsId ?: getCachedPreviewTeamId()
            } else null
            if (!newsRequestManager.requestNewsByFilter(
                        filters?.first, filters?.second, NavigationManager.navigationLiveData.value,
                        previewTeamIdIfExpectedOnRequest
                    )
            ) {
                // The request was not made, so retry once with the next navigation value. The
                // source removes itself after that first emission, and a later filter change
                // replaces any retry still pending.
                newsResponseLiveData.removeSource(NavigationManager.navigationLiveData)
                newsResponseLiveData.addSource(NavigationManager.navigationLiveData) {
                    newsRequestManager.requestNewsByFilter(
                        filters?.first,
                        filters?.second,
                        it,
                        previewTeamIdIfExpectedOnRequest
                    )
                    newsResponseLiveData.removeSource(NavigationManager.navigationLiveData)
                }
            }
            // Runs after every filter change, whether or not the request was made, so the draft
            // component follows the new filters.
            setDraftComponentIfNeeded()
        }
        // With news scoreboards enabled, each news response that has game tracker events gets a
        // fresh full-width scoreboard handler, and that handler's events are posted to
        // featuredGamesLiveData. A response without events clears the handler.
        if (areNewsScoreboardsEnabled()) {
            featuredGamesLiveData.addSource(newsResponseLiveData) { response ->
                val events = response?.gameTrackerEvents
                if (!events.isNullOrEmpty()) {
                    scoreboardTorqHandler = ScoreboardTorqHandler(
                        events,
                        FULL_WIDTH_SCOREBOARD_CONFIG
                    )
                    scoreboardTorqHandler?.getEventsLiveData()?.let { eventsLiveData ->
                        featuredGamesLiveData.addSource(eventsLiveData) { saagEvents ->
                            featuredGamesLiveData.postValue(saagEvents)
                        }
                    } ?: run { scoreboardTorqHandler = null }
                } else {
                    scoreboardTorqHandler = null
                }
            }
        }
        // Each source below republishes a NewsHomeResponse that carries only its own slot. The
        // my-teams source and the backfill source each also copy the other's latest value, so
        // neither result is dropped.
        newsResponseLiveData.addSource(newsRequestManager.aggregatedResponseLiveData) { aggregatedContainer ->
            newsResponseLiveData.setValue(
                NewsHomeResponse(aggregatedContainer, null, null, null)
            )
        }
        newsResponseLiveData.addSource(newsRequestManager.myTeamsResponseLiveData) { myTeamsContainer ->
            newsResponseLiveData.setValue(
                NewsHomeResponse(
                    null, myTeamsContainer,
                    newsRequestManager.myTeamsArenaBackfillResponseLiveData.value, null
                )
            )
        }
        // A null backfill never emits, so clearing the backfill does not rebuild the response. The
        // next my-teams emission picks up the null.
        newsResponseLiveData.addSource(newsRequestManager.myTeamsArenaBackfillResponseLiveData) { arenaBackfill ->
            if (arenaBackfill != null) {
                newsResponseLiveData.setValue(
                    NewsHomeResponse(
                        null, newsRequestManager.myTeamsResponseLiveData.value, arenaBackfill, null
                    )
                )
            }
        }
        newsResponseLiveData.addSource(newsRequestManager.articleParsedLiveData) { articleContainer ->
            newsResponseLiveData.setValue(
                NewsHomeResponse(null, null, null, articleContainer)
            )
        }
        filtersManager.secondLevelFiltersLiveData.observeForever(secondLevelFiltersObserver)

        // Overview results are turned into a payload inside a coroutine by
        // TeamsOverviewPayloadLoader. A non-null error runs TeamsOverviewPayloadPoster instead,
        // and a null error is ignored.
        teamsOverviewPayloadResponseLiveData.apply {
            addSource(newsTeamOverviewRequestManager.teamsOverviewLiveData) {
                viewModelScope.launch {
                    TeamsOverviewPayloadLoader(this@HomeNewsViewModel, it)()
                }
            }
            addSource(newsTeamOverviewRequestManager.teamsOverviewErrorLiveData) { errorRes ->
                errorRes?.let {
                    viewModelScope.launch {
                        TeamsOverviewPayloadPoster(this@HomeNewsViewModel)()
                    }
                }
            }
        }
        // The SAAG row is loaded at construction, independent of the filters. After that, refresh
        // reloads it only while no filters are set.
        refreshSaagScores()
        tentPoleRepository.reload(viewModelScope)

        favoriteTeamsInPriorityLeagues = favoritesManager.favoriteTeams
    }

    override fun onCleared() {
        filtersManager.secondLevelFiltersLiveData.removeObserver(secondLevelFiltersObserver)
    }

    /**
     * Both labels are scrubbed before they are formatted into a string resource, and the result is
     * lowercased again, which also lowercases the template text. For example, top "NFL" with
     * second "Buffalo Bills" formats "nfl" and "buffalobills". Without a second label, only the
     * primary-filter template is used.
     */
    fun buildFilterOmnitureModuleLocationFromSelectedFilters(): String {
        val secondLevelFilterLabel = currentSecondLevelFilterLabel
        val location = if (!secondLevelFilterLabel.isNullOrEmpty()) {
            SportCaster.getInstance().getString(
                R.string.news_module_location_primary_and_secondary_filter,
                currentTopLevelFilterLabel.scrubFilterLabelForTracking(),
                secondLevelFilterLabel.scrubFilterLabelForTracking()
            )
        } else {
            SportCaster.getInstance().getString(
                R.string.news_module_location_primary_filter,
                currentTopLevelFilterLabel.scrubFilterLabelForTracking()
            )
        }
        return location.lowercase(Locale.getDefault())
    }

    /**
     * Lowercases the label and keeps only characters for which isLetterOrDigit is true; for
     * example, "Top 25!" becomes "top25". Letters outside ASCII are kept.
     */
    internal fun String.scrubFilterLabelForTracking() =
        lowercase(Locale.getDefault()).filter { it.isLetterOrDigit() }

    /**
     * Tracks the close, marks the model closed, then posts a fresh timestamp so that observers get
     * a new value on every close. postValue lets this run off the main thread.
     */
    override fun onNorthStarClosed(model: NorthStarModel) {
        omnitureData.trackActionNorthstarCloseClick(
            model.isLargeNorthstarDisplayed, "news", model.id
        )
        northStarManager.setNorthStarClosed(model)
        closedNorthStarsLiveData.postValue(Consumable(System.currentTimeMillis()))
    }

    /**
     * Checks are made in priority order. The debug force-disable comes first. Next, an existing
     * component is kept unless its league is no longer shown. Then, with no filters, the nfl
     * component is tried before the nba one. Then come non-dynamic top filters, and finally a
     * dynamic topic's draft arena. Once a component is set, later filter changes reach only the
     * league-shown check.
     */
    private fun setDraftComponentIfNeeded() {
        // Draft component if enabled
        if (DebugSettingsRepository.getDraftDebugState() == DraftDebugState.ForceDisableDraftComponent) {
            // Disabled by debug setting
            clearDraftComponent()
        } else if (draftEntryComponent != null) {
            // A draft component is already set; keep it only while its league is shown
            draftEntryComponent?.let { draftEntryComponent ->
                draftEntryComponent.draftComponent?.let { draftComponent ->
                    if (draftComponent.isLeagueEnabled) {
                        // Remove the component if the draft league has been deselected
                        if (!NavigationManager.isLeagueUserShown(draftEntryComponent.draftLeagueId)) {
                            clearDraftComponent()
                        }
                    }
                }
            }
        } else if (!filtersManager.hasFiltersSet()) {
            // Unfiltered news: show the nfl or nba draft component if one is available
            val nflComponent = AppConfigManager.getNflDraftEntryComponent(
                97,
                NavigationManager.isLeagueUserShown("nfl")
            )
            val nbaComponent = AppConfigManager.getNbaDraftEntryComponent(
                97,
                NavigationManager.isLeagueUserShown("nba")
            )
            // When both components are available, nfl takes priority over nba.
            if (nflComponent != null) {
                setDraftComponent("nfl", nflComponent)
            } else if (nbaComponent != null) {
                setDraftComponent("nba", nbaComponent)
            } else {
                clearDraftComponent()
            }
        } else if (!isDynamicFilterSelected) {
            if (getCurrentTopLevelFilterOption()?.id == "nfl" ||
                getCurrentTopLevelFilterOption()?.id == "ncaaf"
            ) {
                val component = AppConfigManager.getNflDraftEntryComponent(
                    0,
                    NavigationManager.isLeagueUserShown("nfl")
                )
                if (component != null) {
                    setDraftComponent("nfl", component)
                } else {
                    clearDraftComponent()
                }
            } else if (getCurrentTopLevelFilterOption()?.id == "nba" ||
                getCurrentTopLevelFilterOption()?.id == "ncaab"
            ) {
                val component = AppConfigManager.getNbaDraftEntryComponent(
                    4,
                    NavigationManager.isLeagueUserShown("nba")
                )
                if (component != null) {
                    setDraftComponent("nba", component)
                } else {
                    clearDraftComponent()
                }
            }
        } else {
            // A component is set only when the topic names a draft arena and the config returns a
            // component for it. Otherwise the draft state is left unchanged.
            getCurrentTopLevelFilterOption()?.dynamicTopic?.draftArena?.let { primpyDraftLeague ->
                val component = AppConfigManager.getDraftEntryComponentForDynamicTopic(
                    primpyDraftLeague
                )
                if (component != null) {
                    setDraftComponent(primpyDraftLeague, component)
                }
            }
        }
    }

    fun clearFilters() {
        filtersManager.clearFilters()
    }

    fun hasFiltersSet() = filtersManager.hasFiltersSet()

    /**
     * False when no top-level filter is selected.
     */
    val isDynamicFilterSelected: Boolean
        get() = filtersManager.getCurrentFilters().first?.isDynamicTopic ?: false

    /**
     * Returns false when no dynamic topic or draft arena is configured, because null never equals
     * the given league string.
     */
    fun isDynamicFilterConfiguredForDraftLeague(primpyDraftLeague: String): Boolean {
        return getCurrentTopLevelFilterOption()?.dynamicTopic?.draftArena == primpyDraftLeague
    }

    /**
     * After an explicit choice, the manager's default filter for the session is cleared;
     * filterOptionClicked does the same.
     */
    fun selectTopOptionFilterById(filterId: String) {
        filtersManager.selectTopOptionFilterById(filterId)
        filtersManager.clearDefaultFilterForSession()
    }

    fun filterOptionClicked(option: NewsFilterOption) {
        filtersManager.selectFilter(option)
        filtersManager.clearDefaultFilterForSession()
    }

    fun setMyTeamsFilterOption(team: Team) {
        filtersManager.setMyTeamsFilterOption(team)
    }

    /**
     * Uses the current filter pair and the current navigation value. Unlike the init path, this
     * ignores a request that was not made and does not retry it.
     */
    fun refreshNews(previewTeamId: String? = null) {
        newsRequestManager.requestNewsByFilter(
            filtersManager.getCurrentFilters().first,
            filtersManager.getCurrentFilters().second,
            NavigationManager.navigationLiveData.value,
            previewTeamId
        )
    }

    /**
     * The ids are passed as they are, nulls included.
     */
    fun informDynamicFiltersChanged(dynamicTopicFilters: List<NewsFilterOption>) {
        val dynamicFilterIds: List<String?> = dynamicTopicFilters.map { it.id }
        tentPoleRepository.informDynamicFiltersChanged(dynamicFilterIds, viewModelScope)
    }

    /**
     * The preview team id comes only from the in-memory preview team; the cached preference is not
     * used here, unlike the init path. SAAG is reloaded only without filters, and TAAG only
     * without filters or under my teams, once an overview payload exists. The tent pole data is
     * reloaded every time.
     */
    fun refresh() {
        val previewTeamId = if (shouldRequestHomeNewsOrSecondLevelMyTeams(filtersManager.getCurrentFilters())) {
            taagPreviewTeam?.cbsId
        } else null
        refreshNews(previewTeamId)

        // Follow up requests if needed
        if (!hasFiltersSet()) {
            refreshSaagScores()
        }
        if (!hasFiltersSet() || filtersManager.isMyTeamsSelected()) {
            val payload = teamsOverviewPayloadLiveData.value
            if (payload != null) {
                refreshTaagScores(payload)
            }
        }
        tentPoleRepository.reload(viewModelScope)
    }

    /**
     * Forced debug events take priority, and a disabled SAAG config clears the row; both return
     * before any network work. The featured games request runs on IO and then hands the results
     * back to the main dispatcher.
     */
    private fun refreshSaagScores() {
        DebugSettingsRepository.getForcedSaagEvents()?.let {
            saagScoreboardTorqHandler = ScoreboardTorqHandler(it, SAAG_SCOREBOARD_CONFIG, true)
            return
        }
        if (!AppConfigManager.isSaagEnabled()) {
            saagScoreboardTorqHandler = null
            return
        }

        viewModelScope.launch(Dispatchers.IO) {
            val current = Date()
            // Before the daily rollover, games since yesterday are requested and filtered afterwards
            var filterForRollover = false
            // Before the rollover time the window starts one day back, for example from yesterday
            // at this time up to now, and the games are filtered afterwards. After the rollover
            // time the window is just now.
            val startDate: Date = if (RolloverUtil.isNowPastRolloverTime("home", true, Clock())) {
                current
            } else {
                filterForRollover = true
                val calendar = Calendar.getInstance()
                calendar.add(Calendar.DAY_OF_YEAR, -1)
                calendar.time
            }
            val forcedDate = DebugSettingsRepository.getForcedSaagDate()
            // A forced debug date replaces the window with that single day and turns off the
            // rollover filter. A failed request gives null through getOrNull.
            val startingEventsForDate = if (forcedDate != null) {
                filterForRollover = false
                val featuredGamesRequestManager = FeaturedGamesRequestManager()
                featuredGamesRequestManager.getFeaturedGames(forcedDate, forcedDate, 50).getOrNull()
            } else {
                FeaturedGamesRequestManager().getFeaturedGames(startDate, current, 50).getOrNull()
            }
            // Keeps only games that have a league id the user has chosen to show.
            var games = startingEventsForDate?.games?.filterNotNull()
                ?.filter {
                    it.game?.leagueId != null &&
                        NavigationManager.isLeagueUserShown(it.game?.leagueId!!.toInt())
                }
            if (filterForRollover) {
                val clock = Clock()
                games = RolloverUtil.filterForDefaultOrTodaysScores(
                    games, clock, RolloverUtil.shouldUseTodaysScores(games, DateCompare(clock), clock)
                )?.filterNotNull()
            }
            // A game becomes an event only when both its game id and its league are non-null;
            // other games are dropped.
            val saagEvents = games?.mapNotNull { gameInfo ->
                SafeLet.safeLet(
                    gameInfo.gameId, gameInfo.getPrimpyLeague()
                ) { gameId, primpyLeague ->
                    SimpleEvent(gameId, primpyLeague)
                }
            }
            // SaagScoresRefresher runs on the main dispatcher. games.orEmpty() gives it an empty
            // list when the request failed.
            viewModelScope.launch(Dispatchers.Main) {
                SaagScoresRefresher(saagEvents?.toMutableList(), this@HomeNewsViewModel, games.orEmpty())()
            }
        }
    }

    /**
     * Recent games of every team in the payload are concatenated in payload order, and duplicates
     * are kept. With no games, the TAAG handler is cleared, which also sets the TAAG scores to
     * null.
     */
    fun refreshTaagScores(payload: TeamOverviewPayload) {
        val recentGames = mutableListOf<SimpleEvent>().apply {
            payload.teams.forEach { team ->
                team.recentGames?.let {
                    addAll(it)
                }
            }
        }
        if (recentGames.isNotEmpty()) {
            Diagnostics.i(tag) { "Taag games $recentGames" }
            taagScoreboardTorqHandler = ScoreboardTorqHandler(recentGames, SAAG_SCOREBOARD_CONFIG, true)
        } else {
            taagScoreboardTorqHandler = null
            Diagnostics.i(tag) { "No TAAG games" }
        }
    }

    /**
     * Without a second-level id, the title is the top-level label. Under "myteams" it is the
     * matching second-level label. Otherwise the second-level id itself is returned; for example,
     * a fantasy second filter with id "Fantasy Football" yields "Fantasy Football".
     */
    fun getFullFilterTitle(): String? {
        val (primaryFilter, secondaryFilter) = filtersManager.getCurrentFilters()
        val primaryFilterId = primaryFilter?.id
        val secondaryFilterId = secondaryFilter?.id
        return when {
            secondaryFilterId.isNullOrBlank() -> getFirstLevelFilterTitle(
                primaryFilterId
            )
            primaryFilter?.id == "myteams" ->
                getSecondLevelFilterTitle(secondaryFilterId)
            else -> secondaryFilterId
        }
    }

    /**
     * Items that are not NewsFilterOption never match. The result is null until the filter list
     * has loaded, or when no item has the id.
     */
    private fun getFirstLevelFilterTitle(filterId: String?): String? =
        filtersManager.topLevelFiltersLiveData.value?.find {
            (it as? NewsFilterOption)?.id == filterId
        }?.let {
            (it as? NewsFilterOption)?.label
        }

    private fun getSecondLevelFilterTitle(filterId: String?): String? =
        filtersManager.secondLevelFiltersLiveData.value?.find {
            (it as? NewsFilterOption)?.id == filterId
        }?.let {
            (it as? NewsFilterOption)?.label
        }

    /**
     * The prefix is added to the gambling, fantasy and myteams paths. For any other top id,
     * including "home", the return inside the when hands back NewsFragmentHelper's value for
     * currentTopFilterId as the whole result. For example, fantasy with "Fantasy Hockey" gives the
     * prefix plus "fantasy/hockey/news", and fantasy with no second filter gives the prefix plus
     * "fantasy/news".
     */
    fun getAdUnitForFilters(): String {
        return AppConfigManager.getDisplayAdSiteIdPrefix() + when (filtersManager.getCurrentFilters().first?.id ?: "home") {
            "gambling" -> "gambling/news"
            "fantasy" -> {
                currentSecondLevelFilterId?.let {
                    when (it) {
                        "fantasy" -> "fantasy/news"
                        "Fantasy Basketball" -> "fantasy/basketball/news"
                        "Fantasy Football" -> "fantasy/football/news"
                        "Fantasy Baseball" -> "fantasy/baseball/news"
                        "Fantasy Hockey" -> "fantasy/hockey/news"
                        else -> {
                            // Fail fast on a missing ad unit when diagnostics are enabled
                            check(!Diagnostics.getInstance().isEnabled) {
                                "Missing fantasy ad id for $it"
                            }
                            "/news"
                        }
                    }
                } ?: "fantasy/news"
            }
            "myteams" -> "myteams/news"
            else -> return NewsFragmentHelper.getLeagueNewsAdSiteId(currentTopFilterId)

        }
    }

    /**
     * My teams without a second filter uses the my-teams builder. With a second filter, the id is
     * matched to a favorite team, and the team builder gets that team's league name, a logo chosen
     * for the current theme, and the sport code. No match falls back to the base class builder.
     * Any other filter uses the default builder.
     */
    override fun getRedzoneTitleSpecBuilder(): TitleSpecBuilder {
        return if (filtersManager.isMyTeamsSelected() && filtersManager.getCurrentFilters().second == null) {
            MyTeamsTitleSpecBuilder()
        } else if (filtersManager.isMyTeamsSelected() && filtersManager.getCurrentFilters().second != null) {
            filtersManager.getCurrentFilters().second?.let { second ->
                favoritesManager.favoriteTeamsLiveData.value?.find {
                    it.cbsId == second.id
                }?.let { team ->
                    val league = NavigationManager.getLeagueBySportCode(team.leagueInt)
                    TeamNewsSpecBuilder(
                        team, league?.displayName,
                        if (Configuration.isDarkTheme()) league?.logoOnDark else league?.logoOnLight,
                        league?.sportCode
                    )
                } ?: super.getRedzoneTitleSpecBuilder()
            } ?: super.getRedzoneTitleSpecBuilder()
        } else {
            DefaultTitleSpecBuilder()
        }
    }

    /**
     * By default the ids are those of all favorites. Null ids are dropped and at most the first 80
     * are sent. A null or empty list makes no request.
     */
    private fun refreshTaagTeamOverviews(teamIds: List<String?>? = favoriteTeams?.filterNotNull()?.map { it.cbsId }) {
        if (!teamIds.isNullOrEmpty()) {
            newsTeamOverviewRequestManager.fetchMyTeamsOverview(teamIds.filterNotNull().take(80))
        }
    }

    /**
     * Whether the news request has finished with either a response or an error.
     */
    fun isNewsRequestComplete() =
            newsRequestManager.newsErrorLiveData.value != null ||
                    newsResponseLiveData.value != null

    /**
     * True once either the overview or its error LiveData holds a value; since those values
     * persist, it stays true after the first result.
     */
    fun isMyTeamsOverviewRequestComplete() =
            newsTeamOverviewRequestManager.teamsOverviewLiveData.value != null ||
                    newsTeamOverviewRequestManager.teamsOverviewErrorLiveData.value != null


    fun showMoreLessSports(showAllSports: Boolean) {
        filtersManager.setShowAllTopLevelLeagues(showAllSports)
    }

    fun getWidgetNews(selectedArticleId: String, widgetId: Int) {
        viewModelScope.launch {
            loadCached(selectedArticleId, widgetId)
        }
    }

    /**
     * withContext suspends the caller until the cached widget loader has finished on the IO
     * dispatcher.
     */
    private suspend fun loadCached(selectedArticleId: String, widgetId: Int) {
        withContext(Dispatchers.IO) {
            CachedWidgetNewsLoader(widgetId, this@HomeNewsViewModel, selectedArticleId)()
        }
    }

    /**
     * Increments the persisted close count, for example from 2 to 3, which hides the card for
     * good. The posted true also hides the card for the rest of this view model's life.
     */
    fun incrementTaagNoTeamsViewCount() {
        Preferences.setSimplePref(
            PREF_NEWS_TAAG_NO_TEAMS_CLOSE_COUNT,
            Preferences.getSimplePref(PREF_NEWS_TAAG_NO_TEAMS_CLOSE_COUNT, 0) + 1
        )
        taagNoTeamsClosedLiveData.postValue(true)
    }

    fun shouldShowTaagNoTeamsCard(): Boolean {
        // Don't show if we have favorites and are not showing preview
        if (favoritesManager.hasTeamFavorites() && !isTaagTeamPreviewState) {
            return false
        }
        // Don't show if closed during the current session or closed three or more times
        val closedCount = Preferences.getSimplePref(PREF_NEWS_TAAG_NO_TEAMS_CLOSE_COUNT, 0)
        // For example, a card closed twice before and not closed in this session has 2 < 3, so it
        // is shown.
        return taagNoTeamsClosedLiveData.value != true && closedCount < NEWS_TAAG_NO_TEAMS_CLOSE_MAX
    }

    /**
     * Works only when the favorites list differs from the last one handled. An empty list enters
     * preview state. If no preview team id is cached, a search for a preview team starts and a
     * no-preview payload with logos is posted at once. If an id is cached, that team's overview is
     * fetched and its preview is posted. A non-empty list refreshes the overviews for all
     * favorites.
     */
    fun onFavoritesChanged() {
        val favs = favoritesManager.favoriteTeams
        if (favs == lastFavoritesList) {
            // Unchanged favorites
            return
        }
        lastFavoritesList = favs
        viewModelScope.launch {
            favoriteTeamsInPriorityLeagues = favs
            if (favs.isEmpty()) {
                isTaagTeamPreviewState = true
                val teamId = getCachedPreviewTeamId()
                val requestPreviewContent = teamId.isNullOrEmpty()
                setupTaagPreviewTeam(requestPreviewContent)
                if (requestPreviewContent) {
                    teamsOverviewPayloadResponseLiveData.postValue(
                        TeamOverviewPayload.buildNoPreviewTeam(
                            getNoTeamsCtaLogos()
                        )
                    )
                } else {
                    // Load the cached preview team
                    refreshTaagTeamOverviews(listOf(teamId!!))
                    // getCachedPreviewTeamId is read again here, so its checks of the league and
                    // the debug override apply once more.
                    taagPreviewTeam =
                        SportsDatabase.getDatabase().teamsDao().getTeamByCbsIdSuspend(
                            getCachedPreviewTeamId()
                        )
                    taagPreviewTeam?.let {
                        teamsOverviewPayloadResponseLiveData.postValue(
                            (TeamOverviewPayload.buildPreview(
                                it, null, getNoTeamsCtaLogos()
                            ))
                        )
                    }
                }
            } else {
                // Preview state survives the first favorite only if it was reached by starring the
                // preview team.
                isTaagTeamPreviewState = isTaagTeamPreviewState && userInteractedWithPreviewStar
                refreshTaagTeamOverviews()
            }
        }
        // Reset after launch. The launched block reads the flag above before its first suspension,
        // so with viewModelScope's immediate main dispatcher and a caller on the main thread, that
        // read comes before this reset.
        userInteractedWithPreviewStar = false
    }

    /**
     * A known location is used directly. Otherwise the next DMA emission is awaited once: the
     * source is removed before it is added again, so repeated calls do not stack observers, and it
     * removes itself on the first value. The zip lookup then runs on IO.
     */
    private fun setupTaagPreviewTeam(requestPreviewContent: Boolean) {
        viewModelScope.launch(Dispatchers.Main) {
            LocationManager.getCurrentLocation()?.let { currentLocation ->
                requestTaagPreviewTeamByLocationOrZip(currentLocation, requestPreviewContent = requestPreviewContent)
            } ?: run {
                teamsOverviewPayloadResponseLiveData.removeSource(EventsRepo.userDmaLiveData)
                teamsOverviewPayloadResponseLiveData.addSource(EventsRepo.userDmaLiveData) {
                    teamsOverviewPayloadResponseLiveData.removeSource(EventsRepo.userDmaLiveData)

                    // Resolve the preview team from the user's DMA off the main thread
                    viewModelScope.launch(Dispatchers.IO) {
                        setupTaagPreviewTeamBody(it, requestPreviewContent)
                    }
                }
            }
        }
    }

    /**
     * Request the TAAG preview team by location or zip code
     */
    internal suspend fun requestTaagPreviewTeamByLocationOrZip(
        location: Location? = null, zip: String? = null, requestPreviewContent: Boolean
    ) {
        // Runs on the IO dispatcher. The body prefers the location and uses the zip only when the
        // location is null.
        withContext(Dispatchers.IO) {
            requestTaagPreviewTeamByLocationOrZipBody(location, zip, requestPreviewContent)
        }
    }

    /**
     * Toggles the team as a favorite and marks the interaction, so the next onFavoritesChanged
     * keeps preview state. afterAddAction runs only on add. On add, the favorites payload is set
     * synchronously, which requires the main thread. On removal, a coroutine is used because
     * getNoTeamsCtaLogos suspends. Nothing changes in the payload when there is no preview team.
     */
    fun previewTeamFavoriteStarClicked(teamId: String, teamName: String, leagueDesc: String,
                                       afterAddAction: (() -> Unit)? = null) {
        userInteractedWithPreviewStar = true

        val favoritesAction =
                if (!favoritesManager.isTeamFavorite(teamId)) {
                    val addFavoritesActionProvider =
                            AddFavoritesActionProvider(
                                    teamId, teamName, leagueDesc, true,
                                    omnitureData
                            )
                    favoritesManager.addTeamFavorite(teamId, addFavoritesActionProvider)
                    afterAddAction?.invoke()
                    true
                } else {
                    favoritesManager.removeTeamFavorite(
                            teamId,
                            RemoveFavoritesActionProvider(
                                    teamId, teamName, leagueDesc, true,
                                    omnitureData
                            )
                    )
                    false
                }
        trackTaagStarAction(teamId, teamName, leagueDesc, favoritesAction)

        taagPreviewTeam?.let { team ->
            if (favoritesAction) {
                // Show the preview team as a favorite
                teamsOverviewPayloadResponseLiveData.value = (TeamOverviewPayload.buildForFavorites(
                        listOf(team), newsTeamOverviewRequestManager.teamsOverviewLiveData.value, true
                ))
            } else {
                // Star removed: show the preview team again
                viewModelScope.launch {
                    teamsOverviewPayloadResponseLiveData.postValue(
                            TeamOverviewPayload.buildPreview(
                                    team,
                                    newsTeamOverviewRequestManager.teamsOverviewLiveData.value,
                                    getNoTeamsCtaLogos()
                            )
                    )
                }
            }
        }
    }

    /**
     * The league is stored alongside the id because getCachedPreviewTeamId drops both when that
     * league is unknown or no longer shown.
     */
    fun setCachedPreviewTeamId(cbsId: String, leagueInt: Int) {
        Preferences.setSimplePref(PREF_PREVIEW_TEAM_LEAGUE_ID, leagueInt)
        Preferences.setSimplePref(PREF_PREVIEW_TEAM_ID, cbsId)
    }

    /**
     * selectedTeamsCount is read after the favorite was added or removed.
     */
    private fun trackTaagStarAction(teamId: String, teamName: String, leagueDesc: String, added: Boolean) {
        omnitureData.trackAction_followTeamsClick(
            moduleLocation = leagueDesc,
            clickText = if (added) "follow $teamName" else "unfollow $teamName",
            action = "click",
            moduleName = "taag preview team",
            selectedTeamIds = teamId,
            selectedTeamsCount = favoritesManager.teamIds.size.toString(),
            isOnboarding = false
        )
    }

    /**
     * A debug override id wins over the cache. Otherwise, reading the id can clear it: an unknown
     * or hidden league removes both preferences, and the method then returns null.
     */
    fun getCachedPreviewTeamId(): String? {
        if (!DebugSettingsRepository.cachedTaagPreviewTeamId.isNullOrEmpty()) {
            return DebugSettingsRepository.cachedTaagPreviewTeamId
        }
        val leagueId = Preferences.getSimplePref(
                PREF_PREVIEW_TEAM_LEAGUE_ID,
                Constants.SPORT_UNKNOWN
        )

        // Clear cache if league not enabled
        if (leagueId == Constants.SPORT_UNKNOWN ||
                !NavigationManager.isLeagueUserShown(Constants.cbsLeagueIdFromLeagueInt(leagueId))
        ) {
            Preferences.removeSimplePref(
                    PREF_PREVIEW_TEAM_LEAGUE_ID
            )
            Preferences.removeSimplePref(PREF_PREVIEW_TEAM_ID)
        }
        return Preferences.getSimplePref(PREF_PREVIEW_TEAM_ID, null)
    }

    /**
     * The result is memoized in previewTeamsForLogos, an empty list included, until the nearby
     * lookup resets it. Without nearby teams, the first 3 popular ids are used. With nearby teams,
     * their ids come first and are topped up to 3 with popular ids not already in the list. For
     * example, one nearby team A gives A followed by the first two popular ids other than A. Ids
     * missing from the database are skipped, and the order of the ids is kept.
     */
    internal suspend fun getNoTeamsCtaLogos(): List<TaagZeroFavoritesLogoObj> {
        previewTeamsForLogos?.let {
            return it
        }
        val additionalTeamsToAskFor = 3 - (previewAdditionalNearbyTaagTeams?.size ?: 0)
        var needAdditionalLogos = additionalTeamsToAskFor > 0
        val priorityNearbyTeamLogos =
                previewAdditionalNearbyTaagTeams?.mapNotNull { it.cbsId } ?: run {
                    needAdditionalLogos = false
                    AppConfigManager.getFtuePopularTeamIds()?.take(additionalTeamsToAskFor) ?: emptyList()
                }
        val filteredPopularTeamIds = if (needAdditionalLogos) {
            AppConfigManager.getFtuePopularTeamIds()?.filter {
                !priorityNearbyTeamLogos.contains(it)
            }?.take(additionalTeamsToAskFor)
        } else null
        val logoIds = mutableListOf<String>().apply {
            addAll(priorityNearbyTeamLogos)
            filteredPopularTeamIds?.apply {
                addAll(this)
            }
        }
        val teams = SportsDatabase.getDatabase().teamsDao().getTeamsByCbsIdsSuspend(logoIds)
        val teamsForLogo = logoIds.mapNotNull { cbsId ->
            teams.firstOrNull { it.cbsId == cbsId }?.let {
                TaagZeroFavoritesLogoObj(it.league, it.getLogoUrl(250))
            }
        }
        previewTeamsForLogos = teamsForLogo
        return teamsForLogo
    }

    /**
     * Exactly one favorite, such as the starred preview team, keeps the preview.
     */
    fun checkAndClearPreviewTeam(teams: List<Team>) {
        // Clear the preview team once more than one favorite team exists
        if (teams.size > 1) {
            taagPreviewTeam = null
            isTaagTeamPreviewState = false
        }
    }

    /**
     * Determine if the network request will use a preview team id
     */
    private fun shouldRequestHomeNewsOrSecondLevelMyTeams(filters: Pair<NewsFilterOption?, NewsFilterOption?>?): Boolean {
        return !favoritesManager.hasTeamFavorites() &&
                ((filters?.first == null || filters.first?.id == "myteams")
                && filters?.second == null) // Home or my teams without a second level filter
    }

    /**
     * Preference keys that persist across sessions: the no-teams close count, and the preview team
     * id with its league.
     */
    companion object {
        const val PREF_NEWS_TAAG_NO_TEAMS_CLOSE_COUNT =
            "news_taag_no_teams_close_count"
        const val PREF_PREVIEW_TEAM_ID =
            "news_taag_preview_team_id"
        const val PREF_PREVIEW_TEAM_LEAGUE_ID =
            "news_taag_preview_team_leagufe_id"
    }

}
