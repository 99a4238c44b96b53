/*
 * Drives the watch screen by combining live events, upcoming events, rundown, channel videos,
 * shorts and scores into a WatchPayload published through one MediatorLiveData. When any source
 * emits, a fresh payload is built from that source's new value plus the latest value of every
 * other source. Events from EventsManager flow through buildEventsData into grouped events, live
 * filters and an AutoplayingLiveVideoListUiModel, which feeds back in as one of the sources. Score
 * requests go out only once both events and channel data are known, and each score response
 * rebuilds the live list so that the score provider sees the new scores.
 */
package com.cydevia.leaguesections.watch.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.common.video.model.RelatableVideo
import com.cydevia.data.Configuration
import com.cydevia.data.video.EventsManager
import com.cydevia.data.video.model.EventData
import com.cydevia.data.video.model.EventsPayload
import com.cydevia.data.video.transforms.LiveVideoShelfEventsTransform
import com.cydevia.data.video.transforms.UpcomingEventsTransform
import com.cydevia.data.video.transforms.applyTransform
import com.cydevia.debug.Diagnostics
import com.cydevia.leaguesections.scores.server.ScoreboardGameIdRequestManager
import com.cydevia.leaguesections.watch.server.WatchChannelRequestManager
import com.cydevia.leaguesections.watch.ui.IScoreProvider
import com.cydevia.leaguesections.watch.ui.model.AutoplayingLiveVideoListUiModel
import com.cydevia.leaguesections.watch.ui.model.ChannelModel
import com.cydevia.leaguesections.watch.ui.model.WatchLiveFilterUiModel
import com.cydevia.leaguesections.watch.ui.model.WatchTeamGameUiModel
import com.cydevia.rundown.RundownManager
import com.cydevia.rundown.model.RundownPayload
import com.cydevia.shorts.viewmodel.ShortVideo
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.alerttracking.AlertTrackingDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Analytics labels sent with the tracking actions at the end of the class.
 */
private const val WATCH_ACTION_INTERACTION = "live channel selector interaction"
private const val WATCH_MODULE_LOCATION_LIVE_SELECTOR = "live channel selector"
private const val WATCH_MODULE_NAME_LIVE_SELECTOR = "playlist options"
private const val TRENDING_MODULE = "trending videos"
private const val PLAY_ALL_MODULE_LOCATION = "play all"
private const val WATCH_FILTERS_FIELD = "filters"
private const val VIDEO_INTERACTIONS_CAMPAIGN = "video interactions"

internal const val TAG = "WatchViewModel"

class WatchViewModel : ViewModel() {
    private val watchChannelRequestManager = WatchChannelRequestManager()
    private val scoresRequestManager = ScoreboardGameIdRequestManager()
    private val navigationManager = NavigationManager

    /**
     * Latest live list model, kept so that the other mediator sources can include it when they
     * rebuild the payload.
     */
    private var liveEventListUiModel: AutoplayingLiveVideoListUiModel? = null
    private var hqCurrentSegmentTitle: String? = null

    /**
     * Scores keyed by game id; each score response replaces the whole map, and scoreProvider reads
     * it on demand.
     */
    private var scores: Map<String, WatchTeamGameUiModel>? = null
    private val _liveEventLiveData = MutableLiveData<AutoplayingLiveVideoListUiModel>()
    private val upcomingEventsLiveData = MutableLiveData<List<EventData>>()
    private val rundownPayloadLiveData = MutableLiveData<RundownPayload>()
    private val _watchPayloadLiveData = MediatorLiveData<WatchPayload>()
    /**
     * Grouped events and the current filter list; buildLiveVideoListUiModel joins them through the
     * selected filter's name, so both must be current before it runs.
     */
    private val groupedEventsMap = mutableMapOf<String, List<EventData>>()
    private val liveVideoFilterList = mutableListOf<WatchLiveFilterUiModel>()
    private val shortsLiveData = MutableLiveData<List<ShortVideo>>()

    var hasTrackedRundownPromoView = false
    val omnitureData = OmnitureData.newInstance("CBS Sports HQ", null)

    var alertTrackingDetails: AlertTrackingDetails? = null
    var hasTrackedAlertDetails = false

    val scoreProvider = createScoreProvider()

    var configChange = false

    /**
     * Last filter the user clicked, passed to buildFilters so the selection survives an events
     * refresh while that group still exists.
     */
    private var currentFilter: WatchLiveFilterUiModel? = null

    val liveEventLiveData: LiveData<AutoplayingLiveVideoListUiModel>
        get() = _liveEventLiveData

    val watchPayloadLiveData: LiveData<WatchPayload>
        get() = _watchPayloadLiveData


    init {
        // Every source follows the same pattern: ignore null, then emit a new payload with this
        // source's value and the latest value of the others.
        _watchPayloadLiveData.addSource(_liveEventLiveData) {
            if (it != null) {
                liveEventListUiModel = it
                _watchPayloadLiveData.value = WatchPayload(
                    it,
                    upcomingEventsLiveData.value,
                    rundownPayloadLiveData.value,
                    watchChannelRequestManager.channelData,
                    shortsLiveData.value
                )
            }
        }

        _watchPayloadLiveData.addSource(upcomingEventsLiveData) {
            if (it != null) {
                _watchPayloadLiveData.value = WatchPayload(
                    liveEventListUiModel,
                    it,
                    rundownPayloadLiveData.value,
                    watchChannelRequestManager.channelData,
                    shortsLiveData.value
                )
            }
        }

        _watchPayloadLiveData.addSource(rundownPayloadLiveData) {
            if (it != null) {
                _watchPayloadLiveData.value = WatchPayload(
                    liveEventListUiModel,
                    upcomingEventsLiveData.value,
                    it,
                    watchChannelRequestManager.channelData,
                    shortsLiveData.value
                )
            }
        }

        // The watched ids themselves are not stored; any change just re-emits a payload from the
        // current values.
        _watchPayloadLiveData.addSource(RundownManager.watchedVideoIdsLiveData) {
            if (it != null) {
                _watchPayloadLiveData.value = WatchPayload(
                    liveEventListUiModel,
                    upcomingEventsLiveData.value,
                    rundownPayloadLiveData.value,
                    watchChannelRequestManager.channelData,
                    shortsLiveData.value
                )
            }
        }

        _watchPayloadLiveData.addSource(watchChannelRequestManager.channelLiveData) {
            if (it != null) {
                // A failed Result emits no payload, but the score request below still runs using
                // the events alone.
                it.getOrNull()?.let { list ->
                    _watchPayloadLiveData.value = WatchPayload(
                        liveEventListUiModel,
                        upcomingEventsLiveData.value,
                        rundownPayloadLiveData.value,
                        list,
                        shortsLiveData.value
                    )
                }
            }
            requestScoresForSupportedEvents(EventsManager.getEventsLiveData().value?.events, it)
        }

        _watchPayloadLiveData.addSource(shortsLiveData) {
            if (it != null) {
                _watchPayloadLiveData.value = WatchPayload(
                    liveEventListUiModel,
                    upcomingEventsLiveData.value,
                    rundownPayloadLiveData.value,
                    watchChannelRequestManager.channelData,
                    it
                )
            }
        }

        _watchPayloadLiveData.addSource(scoresRequestManager.responseLiveData) {
            if (it != null) {
                // Entries rejected by WatchTeamGameUiModel.build are skipped, and a later entry
                // with the same game id overwrites an earlier one.
                scores = mutableMapOf<String, WatchTeamGameUiModel>().apply {
                    it.scores?.forEach { scoreboardEvent ->
                        WatchTeamGameUiModel.build(scoreboardEvent)?.let { teamGameUiModel ->
                            put(teamGameUiModel.gameId, teamGameUiModel)
                        }
                    }
                }
                // Rebuilds the live list so its items pick up the new scores before the payload is
                // emitted.
                buildLiveVideoListUiModel()
                _watchPayloadLiveData.value = WatchPayload.build(
                    liveEventListUiModel,
                    upcomingEventsLiveData.value,
                    rundownPayloadLiveData.value,
                    watchChannelRequestManager.channelData,
                    shortsLiveData.value
                )
            }
        }

        // Properties and init blocks initialize in textual order, so eventsPayloadObserver below
        // is still null at this point. Dispatching through Dispatchers.Main defers observeForever
        // until construction has finished. The registration ignores lifecycles and is undone in
        // onCleared.
        viewModelScope.launch(Dispatchers.Main) {
            EventsManager.getEventsLiveData().observeForever(eventsPayloadObserver)
        }
    }

    /**
     * Runs on every events update: rebuilds groups, filters and upcoming events, then requests
     * scores again with the current channel result.
     */
    private val eventsPayloadObserver = Observer<EventsPayload> { eventsPayload ->
        buildEventsData(eventsPayload)

        requestScoresForSupportedEvents(
            eventsPayload.events,
            watchChannelRequestManager.channelLiveData.value
        )
    }

    /**
     * Re-emits the payload from current values without rebuilding the live list.
     */
    fun rebuildPayload() {
        _watchPayloadLiveData.value = WatchPayload.build(
            liveEventListUiModel,
            upcomingEventsLiveData.value,
            rundownPayloadLiveData.value,
            watchChannelRequestManager.channelData,
            shortsLiveData.value
        )
    }

    // Currently rebuilds whole live video section, rather than just text
    fun rebuildLiveSection() {
        viewModelScope.launch {
            buildLiveVideoListUiModel()
        }
    }

    /**
     * Grouping and filter building suspend onto Dispatchers.Default, and the state writes after
     * them run back in viewModelScope. groupedEventsMap must be filled before setFilters, because
     * setFilters immediately looks up the selected group's events there.
     */
    private fun buildEventsData(eventsPayload: EventsPayload) {
        viewModelScope.launch {
            val liveEvents = eventsPayload.events.applyTransform(LiveVideoShelfEventsTransform).filterNotNull()
            val networks = eventsPayload.networks
            val groupedEvents =
                WatchLiveVideoFiltersHelper.groupEvents(liveEvents, networks)

            groupedEventsMap.clear()
            groupedEventsMap.putAll(groupedEvents)

            val newFilters =
                WatchLiveVideoFiltersHelper.buildFilters(groupedEvents, currentFilter, navigationManager)
            setFilters(newFilters)

            upcomingEventsLiveData.value = eventsPayload.events.applyTransform(UpcomingEventsTransform).filterNotNull()
        }
    }

    /**
     * Does nothing until a live list model exists. Otherwise it deselects every filter in that
     * model and selects the one whose name matches: clicking NBA in [NFL selected, NBA] gives
     * [NFL, NBA selected]. The click is also stored for later rebuilds.
     */
    fun clickedFilter(filter: WatchLiveFilterUiModel) {
        viewModelScope.launch {
            liveEventListUiModel?.liveVideosFilters?.let { list ->
                currentFilter = filter
                val deselectedList = list
                    .map { if (it.selected) it.toggleSelection() else it }
                val newFilterList = deselectedList
                    .map { if (it.name == filter.name) it.toggleSelection() else it }
                setFilters(newFilterList)
            }
        }
    }

    fun setShorts(shorts: List<ShortVideo>) {
        shortsLiveData.value = shorts
    }

    fun setRundownPayload(rundownPayload: RundownPayload) {
        rundownPayloadLiveData.value = rundownPayload
    }

    /**
     * The title is stored before the rebuild so the new model carries it.
     */
    fun setCurrentHqSegmentTitle(title: String) {
        hqCurrentSegmentTitle = title
        viewModelScope.launch {
            buildLiveVideoListUiModel()
        }
    }

    /**
     * Only triggers fetches; results arrive through the LiveData sources registered in init, and
     * the rundown is not updated on tablets.
     */
    fun refresh() {
        EventsManager.fetchAllEvents()
        if (!Configuration.isTabletDevice()) {
            RundownManager.updateRundown()
        }
        watchChannelRequestManager.refreshChannels()
    }

    private fun createScoreProvider(): IScoreProvider {
        // Reads scores at call time, so a single provider instance sees every later score
        // response.
        return object : IScoreProvider {
            override fun getScoreForGameId(gameId: String): WatchTeamGameUiModel? {
                return scores?.get(gameId)
            }
        }
    }

    /**
     * Collects game ids from two places. Live events count if they have a game id and a league
     * whose model has nativeScores and a sport code other than 29. Videos tagged
     * game-highlights-video count if their related game id is set and not -1 and their sport's
     * league passes the same test. Nothing happens until both events and channel data are
     * non-null.
     */
    private fun requestScoresForSupportedEvents(
        events: List<EventData>?,
        channelData: Result<List<ChannelModel>>?
    ) {
        if (events != null && channelData != null) {
            val gameIds = mutableListOf<String>()

            events.forEach {
                val gameId = it.gameId
                val league = it.league

                // Check for at least a gameId, and a league associated with the game
                if (!gameId.isNullOrEmpty() && !league.isNullOrBlank()) {
                    val leagueModel = navigationManager.getLeagueSupportingVideoLeagueId(league)

                    // If the league supports scores via the native scores API and is not sport code 29
                    if (leagueModel != null && leagueModel.nativeScores && leagueModel.sportCode != 29) {
                        gameIds.add(gameId)
                    }
                }
            }

            channelData.getOrNull()?.forEach { channelModel ->
                channelModel.videos.filter {
                    it.getContentTags()?.contains("game-highlights-video") ?: false
                }.forEach {
                    if (it is RelatableVideo) {
                        val gameId = it.getRelatedGameId()
                        val sport = it.getRelatedSport()

                        if (gameId != null && gameId != -1 && sport != null) {
                            val leagueModel = navigationManager.getLeagueBySportCode(sport)
                            if (leagueModel != null && leagueModel.nativeScores && leagueModel.sportCode != 29) {
                                gameIds.add(gameId.toString())
                            }
                        }
                    }
                }
            }

            // Duplicates are removed before the request, so event "123" together with a highlight
            // for game 123 sends 123 once.
            if (gameIds.isNotEmpty()) {
                scoresRequestManager.requestScoresForGameIds(gameIds.distinct())
            } else if (Diagnostics.getInstance().isEnabled) {
                Diagnostics.w(TAG, "No scores to request in watch")
            }
        }
    }

    /**
     * Replaces the filter list contents in place, then rebuilds the live list from it.
     */
    private fun setFilters(filters: List<WatchLiveFilterUiModel>) {
        liveVideoFilterList.clear()
        liveVideoFilterList.addAll(filters)
        buildLiveVideoListUiModel()
    }

    /**
     * Looks up the first selected filter and its group's events; with no selection, or a name that
     * is not a group key, the list gets no events. Both lists are copied, so later clears of the
     * mutable fields leave the emitted model unchanged.
     */
    private fun buildLiveVideoListUiModel() {
        val selectedFilter = liveVideoFilterList.firstOrNull { it.selected }?.name
        val selectedFiltersEvents = groupedEventsMap[selectedFilter]?.toList() ?: listOf()
        val model = AutoplayingLiveVideoListUiModel.build(
            liveVideoFilterList.toList(),
            selectedFiltersEvents,
            omnitureData,
            hqCurrentSegmentTitle,
            scoreProvider
        )
        liveEventListUiModel = model
        _liveEventLiveData.value = model
    }

    /**
     * Skipped while no live list model exists; the click text is lowercased and sent along with
     * all current filter names.
     */
    fun trackLiveFilterClick(clickText: String) {
        liveEventListUiModel?.liveVideosFilters?.let {
            omnitureData.apply {
                trackAction(WATCH_ACTION_INTERACTION) {
                    this.setClickText(clickText.lowercase(Locale.ROOT))
                    setModuleName(WATCH_MODULE_NAME_LIVE_SELECTOR)
                    setModuleLocation(WATCH_MODULE_LOCATION_LIVE_SELECTOR)
                    setModuleAction("click")
                    putRawValue(WATCH_FILTERS_FIELD, getFiltersNames(it))
                }
            }
        }
    }

    fun trackLiveFiltersImpression(model: AutoplayingLiveVideoListUiModel) {
        omnitureData.apply {
            trackAction(WATCH_ACTION_INTERACTION) {
                setModuleName(WATCH_MODULE_NAME_LIVE_SELECTOR)
                setModuleLocation(WATCH_MODULE_LOCATION_LIVE_SELECTOR)
                setModuleAction("impression")
                putRawValue(WATCH_FILTERS_FIELD, getFiltersNames(model.liveVideosFilters))
            }
        }
    }

    fun trackTrendingRowPlayAllClick() {
        omnitureData.apply {
            trackAction("media interactions") {
                setModuleName(TRENDING_MODULE)
                setModuleCampaign(VIDEO_INTERACTIONS_CAMPAIGN)
                setModuleLocation(PLAY_ALL_MODULE_LOCATION)
                setModuleAction("click")
            }
        }
    }

    /**
     * Lowercased names joined by the default separator, so NFL and ESPN give "nfl, espn".
     */
    private fun getFiltersNames(liveVideosFilters: List<WatchLiveFilterUiModel>) =
            liveVideosFilters.joinToString(transform = { it.name.lowercase(Locale.ROOT) })

    /**
     * Removes the forever observer, which would otherwise keep EventsManager holding a reference
     * to this ViewModel after it is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        EventsManager.getEventsLiveData().removeObserver(eventsPayloadObserver)
    }
}
