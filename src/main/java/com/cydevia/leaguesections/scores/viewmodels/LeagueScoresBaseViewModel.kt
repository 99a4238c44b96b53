/*
 * Holds the scoreboard state of a scores screen and publishes it to observers as
 * ScoresViewModelPayload clones on liveScoreboardEvents. A primpy scores container from
 * LeagueScoresRequestManager becomes a payload. That payload is then patched by Torq set-state and
 * delta messages, golf cup leaderboards, tennis and MMA home-scores requests, and expert-pick
 * counts. The container and payload are changed under scoresContainerLock, and a fresh clone is
 * posted after each change, so an emitted value is not touched by later edits. requestScores sets
 * the spec and starts the fetch, and the golf, highlight, expert-pick and home tennis/UFC requests
 * hang off its result.
 */
package com.cydevia.leaguesections.scores.viewmodels

import android.os.SystemClock
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.ApolloResponse
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.dates.DateCompare
import com.cydevia.common.events.EventStatus
import com.cydevia.common.events.PrimpyScoresGameStatus
import com.cydevia.common.events.PrimpyScoresScoring
import com.cydevia.common.events.PrimpyTeamStat
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.common.utils.Clock
import com.cydevia.common.video.model.VideoModel
import com.cydevia.data.sports.TorqHelper
import com.cydevia.database.conferences.ConferenceRepository
import com.cydevia.debug.Diagnostics
import com.cydevia.helios.GetTennisScoresQuery
import com.cydevia.helios.GolfCupLeaderboardQuery
import com.cydevia.helios.MMAEventsByDateQuery
import com.cydevia.helios.fragment.HeliosTennisMatch
import com.cydevia.helios.type.CompetitionType
import com.cydevia.leaguesections.scores.calendar.util.CalendarHeaderHelper
import com.cydevia.leaguesections.scores.server.ApolloExpertPicksCountByGameRequestManager
import com.cydevia.leaguesections.scores.server.ErrorPayload
import com.cydevia.leaguesections.scores.server.FightSubscription
import com.cydevia.leaguesections.scores.server.GolfCupLeaderboardRequestManager
import com.cydevia.leaguesections.scores.server.HighlightsRequestManager
import com.cydevia.leaguesections.scores.server.LeagueScoresAutoUpdateManager
import com.cydevia.leaguesections.scores.server.LeagueScoresRequestManager
import com.cydevia.leaguesections.scores.server.RequestHelper
import com.cydevia.leaguesections.scores.server.RequestSpec
import com.cydevia.leaguesections.scores.server.TennisScoresRequestManager
import com.cydevia.leaguesections.scores.server.UfcRequestManager
import com.cydevia.leaguesections.scores.server.models.HomeScores
import com.cydevia.leaguesections.scores.server.models.IScoresContainer
import com.cydevia.leaguesections.scores.server.models.LeagueScores
import com.cydevia.leaguesections.scores.server.models.PrimpyGolfLeaderboard
import com.cydevia.leaguesections.scores.server.models.TorqLeaderboardTopicSetState
import com.cydevia.leaguesections.scores.server.models.TorqLeaderboardTopicUpdate
import com.cydevia.leaguesections.scores.server.models.TorqScoreboardBodyGame
import com.cydevia.leaguesections.scores.server.models.TorqScoreboardTopicSetState
import com.cydevia.leaguesections.scores.server.models.TorqScoreboardTopicUpdate
import com.cydevia.leaguesections.scores.server.models.TorqTeamStatsTopicSetState
import com.cydevia.leaguesections.scores.server.models.TorqTeamStatsTopicUpdate
import com.cydevia.leaguesections.scores.server.models.mma.MMAServerModel
import com.cydevia.leaguesections.scores.server.models.tennis.TennisMutableServerModel
import com.cydevia.leaguesections.scores.server.models.tennis.getCompetitionTypeForDisplayName
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardEvent
import com.cydevia.leaguesections.scores.ui.model.DEFAULT_SCOREBOARD_CONFIG
import com.cydevia.leaguesections.scores.ui.model.ScoreboardEventFactory
import com.cydevia.leaguesections.scores.ui.model.mma.MMACardSegment
import com.cydevia.login.repository.UserManager
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.utils.PrimpyConst
import com.cydevia.utils.SafeLet
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

private const val TAG = "LeagueScoresBaseViewModel"

abstract class LeagueScoresBaseViewModel : ViewModel() {

    /**
     * Guards primpyScoresContainer and scoresViewModelPayload; the scores and expert-pick
     * listeners, the Torq handlers and the golf, tennis and MMA apply paths all take it before
     * reading or replacing them.
     */
    val scoresContainerLock = Object()
    /**
     * Fed by the scores LiveData and the expert-picks LiveData in init; every value put here is a
     * clone of scoresViewModelPayload, and it is null when a league screen had no league to build
     * from.
     */
    val liveScoreboardEvents = MediatorLiveData<ScoresViewModelPayload?>()
    /**
     * Torq handlers mutate the games in this container and then rebuild scoreboard models from
     * them, so it must be the container the current payload was built from.
     */
    var primpyScoresContainer: IScoresContainer? = null //must be in sync with liveScoreboardEvents
    /**
     * Remembered so that polling restarts after each scores result, because requestScores cancels
     * the auto update manager first.
     */
    private var shouldPollScores = false
    private var isWeekly = false
    /**
     * The master payload; patch paths replace it with an edited clone and post a further clone, so
     * observers never hold this instance.
     */
    var scoresViewModelPayload: ScoresViewModelPayload? = null
    val scoresRequestManager = LeagueScoresRequestManager()
    private val scoresAutoUpdateManager = LeagueScoresAutoUpdateManager(scoresRequestManager)
    /**
     * Keyed by "leagueInt-tournamentId" and kept across payload rebuilds so a chosen tennis
     * segment survives new results.
     */
    private val tennisTournamentSelectedSegmentMap = HashMap<String, CompetitionType>()
    /**
     * Tennis data for the home date; requestTennisForHomeScores drops it when the date changes,
     * and new home payloads are built with it.
     */
    private var tennisMutableServerModel: TennisMutableServerModel? = null
    internal val tennisScoresRequestManager = TennisScoresRequestManager()
    private val golfCupLeaderboardRequestManager = GolfCupLeaderboardRequestManager()
    /**
     * At most one running leaderboard job per golf cup event id; a newer request for the same id
     * cancels the older one.
     */
    private val golfCupLeaderboardJobs = HashMap<Int, Job>()
    /**
     * Leaderboard data by event id, written on each successful fetch and reapplied to every new
     * payload; only clearGolfCupCache empties it.
     */
    private val golfCupLeaderboardCache = HashMap<Int, GolfCupLeaderboardQuery.Data>()
    private val ufcRequestManager = UfcRequestManager()
    private var mmaServerModel: MMAServerModel? = null
    /**
     * Chosen MMA card segment per "leagueInt-eventId"; passed to each MMA rebuild and to new home
     * payloads.
     */
    private val mmaCardTypeSelectedSegmentMap = HashMap<String, MMACardSegment>()
    var mmaWatchJob: Job? = null
    var mmaSubscriptionJob: Job? = null
    var mmaSubscription: FightSubscription? = null
    /**
     * Fight ids covered by the running subscription; compared without regard to order in
     * shouldStartMMALiveUpdates and emptied by stopMMASubscription.
     */
    var mmaSubscribedFightIds: List<String> = emptyList()
    val primpyErrorLiveData = scoresRequestManager.getErrorLiveData().map { errorPayload -> errorPayload }
    val highlightsRequestManager = HighlightsRequestManager()
    /**
     * Created on the first expert-pick request only.
     */
    private val expertPicksCountRequestManager by lazy {
        ApolloExpertPicksCountByGameRequestManager()
    }
    protected val expertPicksScoresModelLiveData = MutableLiveData<ExpertPicksScoresModel?>()
    private val mutableTorqConnectedLiveData = MutableLiveData(false)
    val torqConnectedLiveData: LiveData<Boolean>
        get() = mutableTorqConnectedLiveData
    /**
     * Plain flag read synchronously by the scores listener to decide whether a server result is
     * discarded; the LiveData above is its posted mirror for the UI.
     */
    private var torqConnected = false
    /**
     * SystemClock.elapsedRealtime of the last accepted Torq message; -1 means none has arrived,
     * which hasRecentTorqData treats as not recent.
     */
    var lastTorqMessageReceivedMilli = -1L
    val dateCompare = DateCompare()
    var highlightsVideoModel: VideoModel? = null
    /**
     * When false, new scores results do not trigger a highlights request.
     */
    var isHighlightsUpdatable: Boolean = true

    init {
        // While Torq is connected and the request spec has not changed, the fresh server result is
        // discarded so it cannot overwrite newer live Torq data. The last payload is re-emitted as
        // a clone and home golf cup leaderboards are still refreshed. A changed spec, such as a
        // new date or league, skips this branch and is applied.
        liveScoreboardEvents.addSource(scoresRequestManager.getScoresLiveData()) { primpyScoresContainer: IScoresContainer? ->
            if (torqConnected && !scoresRequestManager.hasRequestSpecChanged()) {
                Diagnostics.w(TAG, "Ignore primpy updates while connected to torq, manual refresh?")
                liveScoreboardEvents.setValue(scoresViewModelPayload?.clone())
                if (primpyScoresContainer is HomeScores) {
                    requestGolfCupLeaderboards()
                }
                return@addSource
            }
            // The result becomes the new container and a new payload is built from it, all inside
            // the lock so no Torq handler sees a half-updated pair.
            synchronized(scoresContainerLock) {
                // Must run first: todayAsEndDate, gamecasts and the featured ids below are read
                // from the last successful spec.
                scoresRequestManager.updateLastSuccessfulRequestSpec()
                this.primpyScoresContainer = primpyScoresContainer
                var scoresViewModelPayload: ScoresViewModelPayload? = null
                // False when no spec has succeeded or the spec did not ask for today as end date.
                val todayAsEndDate =
                    scoresRequestManager.lastSuccessfulRequestSpec?.requestTodayAsEndDate ?: false

                // Promo units active at the spec's date; null when the spec has no date.
                val gamecasts =
                    scoresRequestManager.lastSuccessfulRequestSpec?.getDate()?.let {
                        AppConfigManager.getActivePromoUnits(it.time)
                    }
                if (primpyScoresContainer is HomeScores) {
                    // A new list copied from the spec's featured ids, so the golf ids added below
                    // do not change the spec itself.
                    var scoresConstantLeague =
                        scoresRequestManager.lastSuccessfulRequestSpec?.featuredEventIds?.let {
                            ArrayList(
                                it
                            )
                        } ?: ArrayList()
                    // Only leagues whose getLeagueConstantInt() is 29 take part in the
                    // featured-event merge below.
                    val golf = primpyScoresContainer.homeScoresList?.leagues?.filter {
                        it.getLeagueConstantInt() == 29
                    }
                    // Each golf featured id is appended to scoresConstantLeague, and every event
                    // in those leagues with the same eventId is added to favorites. For example,
                    // id "123" copies each event whose eventId is 123 into favorites.games, and an
                    // id with no match adds nothing.
                    if (!golf.isNullOrEmpty()) {
                        // featured golf events are added to the favorites games
                        scoresRequestManager.lastSuccessfulRequestSpec?.golfFeaturedEventIds?.forEach { eventId ->
                            scoresConstantLeague.add(eventId)
                            for (league in golf) {
                                val events = league.events?.filter {
                                    it.eventId.toString() == eventId
                                }
                                primpyScoresContainer.homeScoresList?.favorites?.games?.addAll(
                                    events.orEmpty()
                                )
                            }
                        }
                    }
                    // The home payload is built with the current tennis and MMA models and their
                    // selection maps, so those sections carry over into the rebuild.
                    scoresViewModelPayload = ScoresViewModelPayload(
                        primpyScoresContainer,
                        todayAsEndDate,
                        highlightsVideoModel,
                        ConferenceRepository.getHomeScoresDefaultConference("ncaaf"),
                        ConferenceRepository.getHomeScoresDefaultConference("ncaab"),
                        ConferenceRepository.getHomeScoresDefaultConference("ncaaw"),
                        Clock(),
                        scoresConstantLeague,
                        expertPicksScoresModelLiveData.value,
                        gamecasts,
                        mmaServerModel,
                        tennisMutableServerModel,
                        tennisTournamentSelectedSegmentMap,
                        mmaCardTypeSelectedSegmentMap
                    )
                    // On the multi-day path requestScores does not ask for tennis and UFC, so they
                    // are requested here for the payload's dailyScoresDate once it is known.
                    if (todayAsEndDate && scoresViewModelPayload.dailyScoresDate != null) {
                        //request more leagues for home scores
                        requestAdditionalLeaguesForHomeScores(scoresViewModelPayload.dailyScoresDate!!)
                    }
                } else {
                    // A league screen needs a league from the request manager; without one the
                    // payload stays null and null is posted. The non-home container must be a
                    // LeagueScores or the cast below throws.
                    val league = scoresRequestManager.getLeague()
                    if (league != null) {
                        scoresViewModelPayload = ScoresViewModelPayload(
                            league,
                            isWeekly,
                            todayAsEndDate,
                            primpyScoresContainer as LeagueScores,
                            highlightsVideoModel,
                            Clock(),
                            expertPicksScoresModelLiveData.value
                        )
                    }
                }
                // Stored before the cached leaderboards are reapplied and before the follow-up
                // requests, which all read this field.
                this.scoresViewModelPayload = scoresViewModelPayload
                if (scoresViewModelPayload != null) {
                    // reapply the cached golf cup leaderboards to the new payload
                    for ((key, value) in golfCupLeaderboardCache) {
                        scoresViewModelPayload.setGolfCupHeliosData(key, value)
                    }
                }
                liveScoreboardEvents.postValue(scoresViewModelPayload?.clone())
                // requestGolfCupLeaderboards reads the cups from the payload stored above, so it
                // must come after that assignment.
                if (primpyScoresContainer is HomeScores) {
                    requestGolfCupLeaderboards()
                }
                // Restarts polling after every result once startPolling was called, since
                // requestScores cancels it.
                if (shouldPollScores) {
                    scoresAutoUpdateManager.startPolling()
                }
                if (isHighlightsUpdatable) {
                    requestHighlights()
                }
                // Counts are asked for the games of the new payload; the result comes back through
                // the expert-picks source below.
                requestExpertPicksCountByGameIfSubscriber()
            }
        }
        // Marks which games show expert picks when new counts arrive, including null from
        // non-subscribers. For home scores the favorites and every league's events are processed
        // and their change flags OR-ed, so one changed game is enough to emit.
        liveScoreboardEvents.addSource(expertPicksScoresModelLiveData) { expertPicksScoresModel: ExpertPicksScoresModel? ->
            synchronized(scoresContainerLock) {
                scoresViewModelPayload?.let { payload ->
                    primpyScoresContainer?.let { container ->
                        var hasChanges = false
                        if (container is LeagueScores) {
                            hasChanges =
                                ExpertPicksScoresModel.addSportslineDisplayedToScoresInPayload(
                                    container.getScores(),
                                    expertPicksScoresModel,
                                    payload,
                                    false,
                                    highlightsVideoModel
                                )
                        } else if (container is HomeScores) {
                            container
                                .homeScoresList?.favorites?.games?.let {
                                    // The favorites result starts the flag; each league below ORs
                                    // into it instead of replacing it.
                                    hasChanges =
                                        ExpertPicksScoresModel.addSportslineDisplayedToScoresInPayload(
                                            it,
                                            expertPicksScoresModel,
                                            payload,
                                            true,
                                            highlightsVideoModel
                                        )
                                }
                            container
                                .homeScoresList?.leagues?.forEach {
                                    hasChanges =
                                        hasChanges or ExpertPicksScoresModel.addSportslineDisplayedToScoresInPayload(
                                            it.events,
                                            expertPicksScoresModel,
                                            payload,
                                            false,
                                            highlightsVideoModel
                                        )
                                }
                        }
                        // Nothing is emitted when no game changed, so an unchanged count does not
                        // redraw the scoreboard.
                        if (hasChanges) {
                            liveScoreboardEvents.value = payload.clone()
                        }
                    }
                }
            }
        }
    }

    fun getExpertPicksScoresModelLiveData(): LiveData<ExpertPicksScoresModel?> {
        return expertPicksScoresModelLiveData
    }

    /**
     * Read only when the next league payload is built; the current payload is not rebuilt.
     */
    fun setIsWeekly(weeklyScores: Boolean) {
        isWeekly = weeklyScores
    }

    /**
     * The flag takes effect at once for the scores listener, while the LiveData is posted for
     * observers on the main thread.
     */
    fun setTorqConnectionStatus(connected: Boolean) {
        torqConnected = connected
        mutableTorqConnectedLiveData.postValue(connected)
    }

    /**
     * Launches one leaderboard fetch per golf cup in the current payload; a cup with eventId 0 is
     * skipped. A success goes to applyGolfCupLeaderboard and a failure is only logged.
     */
    private fun requestGolfCupLeaderboards() {
        val cups = scoresViewModelPayload?.getAllGolfCups() ?: emptyList()
        for (cup in cups) {
            if (cup.eventId == 0) {
                continue
            }
            // Removing and cancelling the old job first keeps a single job per event id in the
            // map.
            val job = golfCupLeaderboardJobs.remove(cup.eventId)
            job?.cancel()
            golfCupLeaderboardJobs[cup.eventId] = viewModelScope.launch {
                val response = golfCupLeaderboardRequestManager.requestGolfCupLeaderboard(cup.eventId.toString())
                response.onSuccess {
                    applyGolfCupLeaderboard(cup.eventId, it)
                }
                response.onFailure {
                    Diagnostics.d(TAG, "error requesting golf cup leaderboard for ${cup.eventId}: ${it.message}")
                }
            }
        }
    }

    /**
     * Called at the start of requestScores so leaderboards fetched for the old request cannot land
     * on the new payload; the cache is kept.
     */
    private fun cancelGolfCupLeaderboardRequests() {
        for (job in golfCupLeaderboardJobs.values) {
            job.cancel()
        }
        golfCupLeaderboardJobs.clear()
    }

    /**
     * Cancels polling and leaderboard jobs, installs the spec and starts the fetch. For a default
     * date that is not today (see shouldRequestMultipleDays) the spec requests today as end date
     * and gains the watch-list, featured and golf featured ids. Otherwise one day is requested,
     * and home requests also fetch tennis and UFC for that date right away. A spec without a date
     * is requested as is.
     */
    fun requestScores(spec: RequestSpec, isUserSelectedDate: Boolean, isDefaultDate: Boolean) {

        scoresAutoUpdateManager.cancel()
        cancelGolfCupLeaderboardRequests()
        scoresRequestManager.setRequestSpec(spec)
        spec.getDate()?.let { date ->
            if (shouldRequestMultipleDays(spec, isUserSelectedDate, isDefaultDate)) {
                spec.requestTodayAsEndDate = true

                // Ids from RequestHelper are appended to any lists already on the spec with no
                // duplicate check, so the same spec passed twice holds each id twice.
                val watchListIds = RequestHelper.getWatchListEventIds(System.currentTimeMillis())
                if (watchListIds.isNotEmpty()) {
                    if (spec.watchListEventIds != null) {
                        spec.watchListEventIds!!.addAll(watchListIds)
                    } else {
                        spec.watchListEventIds = watchListIds
                    }
                }

                val featuredEventIds =
                    RequestHelper.getNonGolfFeaturedEventIds(System.currentTimeMillis())
                if (featuredEventIds.isNotEmpty()) {
                    if (spec.featuredEventIds != null) {
                        spec.featuredEventIds!!.addAll(featuredEventIds)
                    } else {
                        spec.featuredEventIds = featuredEventIds
                    }
                }
                val golfEventIds = RequestHelper.getGolfFeaturedEventIds(System.currentTimeMillis())
                if (golfEventIds.isNotEmpty()) {
                    if (spec.golfFeaturedEventIds != null) {
                        spec.golfFeaturedEventIds!!.addAll(golfEventIds)
                    } else {
                        spec.golfFeaturedEventIds = golfEventIds
                    }
                }
                scoresRequestManager.updateScores()
            } else {
                spec.requestTodayAsEndDate = false
                scoresRequestManager.updateScores()
                // Only home requests load tennis and UFC; league screens do not.
                if (spec.requestType == RequestSpec.RequestType.HOME) {
                    requestAdditionalLeaguesForHomeScores(date)
                }
            }
        } ?: run {
            // Without a date there is no day to request tennis or UFC for.
            spec.requestTodayAsEndDate = false
            scoresRequestManager.updateScores()
        }
    }

    /**
     * The only place the leaderboard cache is emptied; otherwise it is reapplied to every new
     * payload.
     */
    protected fun clearGolfCupCache() {
        golfCupLeaderboardCache.clear()
    }

    /**
     * The data is cached even when no payload exists yet, so the next payload built in init gets
     * it. A clone is patched and emitted only when setGolfCupHeliosData reports that a cup
     * matched.
     */
    private fun applyGolfCupLeaderboard(eventId: Int, data: GolfCupLeaderboardQuery.Data) {
        golfCupLeaderboardCache[eventId] = data
        synchronized(scoresContainerLock) {
            val payload = scoresViewModelPayload ?: return
            val clone = payload.clone()
            if (!clone.setGolfCupHeliosData(eventId, data)) {
                return
            }
            scoresViewModelPayload = clone
            liveScoreboardEvents.postValue(clone.clone())
        }
    }

    /**
     * Request other leagues shown in home scores in addition to primpy
     */
    private fun requestAdditionalLeaguesForHomeScores(date: Date) {
        // One Calendar serves both bounds; each helper resets its time from date, and getTime
        // returns a new Date, so the begin value is not changed by the end call.
        val calendar = Calendar.getInstance()
        val beginTime = getRequestBeginTime(date, calendar)
        val endTime = getRequestEndTime(date, calendar)
        requestTennisForHomeScores(date, beginTime, endTime)
        requestUfcScores(date, beginTime, endTime)
    }

    /**
     * Copies date into cal, lets CalendarHeaderHelper.bod adjust it and returns the result as the
     * window's begin.
     */
    private fun getRequestBeginTime(date: Date, cal: Calendar): Date {
        cal.time = Date(date.time)
        CalendarHeaderHelper.bod(cal)
        return cal.time
    }

    /**
     * Same as getRequestBeginTime but with CalendarHeaderHelper.eod, giving the window's end.
     */
    private fun getRequestEndTime(date: Date, cal: Calendar): Date {
        cal.time = Date(date.time)
        CalendarHeaderHelper.eod(cal)
        return cal.time
    }

    /**
     * Asks for ATP and WTA only when each is enabled by the user on home scores; with neither
     * enabled nothing is requested. The result comes back through processTennisResponse.
     */
    private fun requestTennisForHomeScores(
        date: Date,
        requestDateBeginTime: Date,
        requestDateEndTime: Date
    ) {
        // A model for another date is dropped, so stale matches are not merged into a new home
        // payload.
        if (tennisMutableServerModel?.date != date) {
            tennisMutableServerModel = null
        }
        val leagueIds = ArrayList<String>()
        NavigationManager.getLeagueById("atp")?.let {
            if (NavigationManager.isLeagueHomeScoresUserEnabled(it)) {
                leagueIds.add("atp")
            }
        }
        NavigationManager.getLeagueById("wta")?.let {
            if (NavigationManager.isLeagueHomeScoresUserEnabled(it)) {
                leagueIds.add("wta")
            }
        }
        if (leagueIds.isNotEmpty()) {
            viewModelScope.launch {
                TennisHomeScoresRequest(
                    date,
                    this@LeagueScoresBaseViewModel,
                    leagueIds,
                    requestDateBeginTime,
                    requestDateEndTime,
                ).run()
            }
        }
    }

    /**
     * The model is stored even when the current payload is not home scores, so the next home
     * payload built in init includes it; only a home payload is patched and emitted now.
     */
    internal fun processTennisResponse(
        date: Date,
        response: GetTennisScoresQuery.Data
    ) {
        synchronized(scoresContainerLock) {
            val scoresModel = TennisMutableServerModel(date, response)
            tennisMutableServerModel = scoresModel
            scoresViewModelPayload?.let {
                if (it.isHomeScores) {
                    val payload = it.clone()
                    payload.processTennisScoresMutableServerModels(
                        scoresModel,
                        tennisTournamentSelectedSegmentMap
                    )
                    scoresViewModelPayload = payload
                    liveScoreboardEvents.postValue(payload.clone())
                }
            }
        }
    }

    /**
     * Returns before any request when the league looked up by this id is missing or not enabled on
     * home scores. Every response the flow emits is passed to onNewUfcResponse.
     */
    private fun requestUfcScores(
        date: Date,
        requestDateBeginTime: Date,
        requestDateEndTime: Date
    ) {
        NavigationManager.getLeagueByCbsLeagueId(2093367)?.takeIf {
            NavigationManager.isLeagueHomeScoresUserEnabled(it)
        } ?: return

        // A model for another date is dropped, as with tennis.
        if (mmaServerModel?.date != date) {
            mmaServerModel = null
        }

        viewModelScope.launch {
            ufcRequestManager.requestUfcScores(requestDateBeginTime, requestDateEndTime)
                .collect { response ->
                    onNewUfcResponse(
                        date,
                        requestDateBeginTime,
                        requestDateEndTime,
                        response
                    )
                }
        }
    }

    /**
     * Responses without data only log the exception message; state and payload stay as they were.
     */
    fun onNewUfcResponse(
        date: Date?,
        requestDateBeginTime: Date,
        requestDateEndTime: Date,
        response: ApolloResponse<MMAEventsByDateQuery.Data>
    ) {
        response.data?.let { data ->
            processUfcResponse(date, requestDateBeginTime, requestDateEndTime, data)
        } ?: run {
            val error = response.exception
            Diagnostics.d(TAG, "error requesting UFC scores ${error?.message}")
        }
    }

    /**
     * Builds and stores the MMA model, patches a home payload clone with it and emits. A running
     * subscription is then stopped once no event is live or soon to be live.
     */
    private fun processUfcResponse(
        date: Date?,
        requestBeginTime: Date,
        requestEndTime: Date,
        response: MMAEventsByDateQuery.Data
    ) {
        synchronized(scoresContainerLock) {
            val scoresModel = MMAServerModel.build(
                date,
                requestBeginTime,
                requestEndTime,
                response
            )
            mmaServerModel = scoresModel
            scoresViewModelPayload?.let { viewModel ->
                if (viewModel.isHomeScores) {
                    val payload = viewModel.clone()
                    payload.processMMAMServerModels(scoresModel, mmaCardTypeSelectedSegmentMap)
                    scoresViewModelPayload = payload
                    liveScoreboardEvents.postValue(payload.clone())

                    // Stop the subscription if nothing is "live or soon-to-be-live" anymore.
                    if (mmaSubscription != null && scoresModel?.events?.any {
                            FightSubscription.isEventLiveOrSoonToBeLive(it)
                        } == false) {
                        stopMMALiveUpdates()
                    }
                }
            }
        }
    }

    /**
     * Checks run in order: a date mismatch (only when both dates are known), disabled
     * subscriptions in debug settings, or no fight ids all give false. Otherwise a start needs a
     * live or soon-live event and either no active job or a new set of ids. For example, ["2","1"]
     * against subscribed ["1","2"] sorts equal, so a running job is not restarted.
     */
    fun shouldStartMMALiveUpdates(requestSpecDate: Date?, fightIds: List<String>): Boolean {
        // If mmaServerModel date does not match the requestSpecDate, don't start a subscription on stale data
        mmaServerModel?.date?.let { mmaDate ->
            requestSpecDate?.let { specDate ->
                if (mmaDate != specDate) {
                    return false
                }
            }
        }
        if (DebugSettingsRepository.isHeliosSubscriptionsDisabled()) {
            return false
        }
        if (fightIds.isEmpty()) {
            return false
        }
        // Only start a subscription if there is an event that is live (or about to be) AND
        // either no subscription is active, or the fight IDs have changed.
        return FightSubscription.isAnyEventLiveOrSoonToBeLive(mmaServerModel?.events) &&
                (mmaSubscriptionJob?.isActive != true ||
                        fightIds.sorted() != mmaSubscribedFightIds.sorted())
    }

    /**
     * The spec date wins; the MMA model's date is the fallback, and the result is null when both
     * are missing.
     */
    fun resolveMmaSubscriptionRequestDate(requestSpecDate: Date?): Date? {
        return requestSpecDate ?: mmaServerModel?.date
    }

    /**
     * Covers the same day window as requestUfcScores, so a refetch matches what the home request
     * loaded.
     */
    fun getMmaRefetchCall(requestSpecDate: Date): ApolloCall<MMAEventsByDateQuery.Data> {
        val calendar = Calendar.getInstance()
        return ufcRequestManager.refetchScoresFromNetwork(
            getRequestBeginTime(requestSpecDate, calendar),
            getRequestEndTime(requestSpecDate, calendar),
        )
    }

    /**
     * The flag makes each later scores result restart polling as well.
     */
    fun startPolling() {
        shouldPollScores = true
        scoresAutoUpdateManager.startPolling()
    }

    /**
     * Clearing the flag keeps the next scores result from restarting polling.
     */
    fun stopPolling() {
        shouldPollScores = false
        scoresAutoUpdateManager.cancel()
    }

    /**
     * Also called from onCleared so watch and subscription jobs end with the ViewModel.
     */
    fun stopMMALiveUpdates() {
        mmaWatchJob?.cancel()
        mmaWatchJob = null
        stopMMASubscription()
    }

    /**
     * Resetting the job and ids lets shouldStartMMALiveUpdates treat the next call as having no
     * active subscription.
     */
    fun stopMMASubscription() {
        mmaSubscriptionJob?.cancel()
        mmaSubscriptionJob = null
        mmaSubscription = null
        mmaSubscribedFightIds = emptyList()
    }

    /**
     * True once a scores result has been accepted; results discarded while Torq is connected do
     * not set it.
     */
    fun hasScoresFromServer(): Boolean {
        return primpyScoresContainer != null
    }

    /**
     * Elapsed realtime is used, so wall-clock changes do not matter. For example, a message 90,000
     * ms ago gives 90 seconds, which is recent if scoreboardReinitializeTime is at least 90.
     */
    fun hasRecentTorqData(): Boolean {
        if (lastTorqMessageReceivedMilli == -1L) {
            return false
        }
        val lastMessageSecondsAgo =
            TimeUnit.MILLISECONDS.toSeconds(
                SystemClock.elapsedRealtime() - lastTorqMessageReceivedMilli
            )

        return lastMessageSecondsAgo <= AppConfigManager.scoreboardReinitializeTime

    }

    /**
     * A non-empty abbr is required; the timestamp is updated and the game is applied as a full
     * state (delta false).
     */
    fun onTorqSetState(primpyLeague: String?, game: TorqScoreboardBodyGame) {
        game.abbr?.takeIf { !it.isNullOrEmpty() }?.let { abbrv ->
            lastTorqMessageReceivedMilli = SystemClock.elapsedRealtime()
            handleTeamGameTorqUpdate(primpyLeague, abbrv, game, false)
        } ?: run {
            Diagnostics.w(TAG, "Unable to getAbbr from customLooper setState")
        }
    }

    /**
     * A non-empty event id and a leaderboard body are required; the leaderboard replaces the
     * stored one.
     */
    fun onTorqSetState(setState: TorqLeaderboardTopicSetState) {
        setState.getEventId()?.takeIf { !it.isNullOrEmpty() }?.let { eventId ->
            if (setState.body == null) {
                Diagnostics.w(TAG, "setState with null leaderboard")
                return
            }
            lastTorqMessageReceivedMilli = SystemClock.elapsedRealtime()
            handleGolfTorqUpdate(eventId, setState.body, false)
        } ?: run {
            Diagnostics.w(TAG, "Unable to get eventId from setState")
        }
    }

    /**
     * Needs a non-empty game abbr and league; the body is applied as full state. When the body is
     * null the timestamp still updates but nothing is applied.
     */
    fun onTorqSetState(setState: TorqScoreboardTopicSetState) {
        setState.gameAbbr?.takeIf { !it.isNullOrEmpty() }?.let { abbrv ->
            setState.league?.takeIf { !it.isNullOrEmpty() }?.let { league ->
                lastTorqMessageReceivedMilli = SystemClock.elapsedRealtime()
                SafeLet.safeLet(setState.body, setState.gameAbbr) { bodyGame: TorqScoreboardBodyGame, gameAbbr: String ->
                    handleTeamGameTorqUpdate(
                        setState.league,
                        gameAbbr,
                        bodyGame,
                        false
                    )
                }
                // The return makes the let end without a value, so the warning branches below
                // cannot run even if safeLet's result is null.
                return
            } ?: run {
                Diagnostics.w(TAG, "Unable to get gameAbbr or league from setState")
            }
        } ?: run {
            Diagnostics.w(TAG, "Unable to get gameAbbr or league from setState")
        }
    }

    /**
     * Applied as a delta. An update without a body is ignored before the timestamp is touched, so
     * it does not count as recent Torq data.
     */
    fun onTorqUpdate(torqUpdate: TorqScoreboardTopicUpdate) {
        torqUpdate.gameAbbr?.takeIf { !it.isNullOrEmpty() }?.let { abbrv ->
            torqUpdate.league?.takeIf { !it.isNullOrEmpty() }?.let { league ->
                if (torqUpdate.scoreboardBodyGame == null) {
                    Diagnostics.w(TAG, "torq update with no scoreboardBodyGame IGNORED")
                    return
                }
                lastTorqMessageReceivedMilli = SystemClock.elapsedRealtime()
                SafeLet.safeLet(
                    torqUpdate.scoreboardBodyGame,
                    torqUpdate.gameAbbr
                ) { bodyGame: TorqScoreboardBodyGame, gameAbbr: String ->
                    handleTeamGameTorqUpdate(
                        torqUpdate.league,
                        gameAbbr,
                        bodyGame,
                        true
                    )
                }
                // Same role as the return in the set-state handler: it keeps the warnings below
                // from firing after a handled update.
                return
            } ?: run {
                Diagnostics.w(TAG, "Unable to get gameAbbr or league from update ${torqUpdate.league}")
            }
        } ?: run {
            Diagnostics.w(TAG, "Unable to get gameAbbr or league from update ${torqUpdate.league}")
        }
    }

    /**
     * Applied as a delta to the stored leaderboard; a null leaderboard is ignored before the
     * timestamp is touched.
     */
    fun onTorqUpdate(torqUpdate: TorqLeaderboardTopicUpdate) {
        torqUpdate.getEventId()?.takeIf { !it.isNullOrEmpty() }?.let { eventId ->
            if (torqUpdate.leaderboard == null) {
                Diagnostics.w(TAG, "Torq update with null leaderboard is ignored")
                return
            }
            lastTorqMessageReceivedMilli = SystemClock.elapsedRealtime()
            handleGolfTorqUpdate(eventId, torqUpdate.leaderboard, true)
        } ?: run {
            Diagnostics.w(TAG, "Unable to get eventId from update")
        }
    }

    /**
     * Finds the golf event in the container, merges or replaces its leaderboard, then rebuilds its
     * scoreboard model and swaps it into the payload. A model with eventCbsId 0 is not applied,
     * but a clone is still posted. An unknown event returns early, which also releases the lock.
     */
    private fun handleGolfTorqUpdate(
        eventId: String,
        torqLeaderboardUpdate: PrimpyGolfLeaderboard?,
        delta: Boolean
    ) {
        synchronized(scoresContainerLock) {
            primpyScoresContainer?.let {
                val game = it.getGolfEventById(eventId)
                if (game == null) {
                    Diagnostics.w(TAG, "Can't find game from torq update $eventId")
                    return
                }
                // A delta with no stored leaderboard yet falls back to replacing, so the first
                // message can seed the data.
                if (game.leaderboard != null && delta) {
                    game.leaderboard?.onTorqUpdate(torqLeaderboardUpdate)
                } else {
                    game.leaderboard = torqLeaderboardUpdate
                }
                // The event counts as featured when its gameId matches a featured event's
                // eventCbsId.
                val featuredEvent =
                    scoresViewModelPayload?.featuredEvents?.firstOrNull { featured: BaseScoreboardEvent ->
                        game.gameId == featured.eventCbsId
                    }
                val createdModel =
                    ScoreboardEventFactory.createModel(
                        event = game,
                        highlight = null,
                        isScoresFeaturedEvent = featuredEvent != null,
                        scoreboardFormatConfig = DEFAULT_SCOREBOARD_CONFIG
                    )
                if (createdModel != null && createdModel.eventCbsId != 0) {
                    if (delta) {
                        createdModel.setFromTorqUpdate()
                    }
                    scoresViewModelPayload?.updateEvent(createdModel)
                }
                liveScoreboardEvents.postValue(scoresViewModelPayload?.clone())
            }
        }
    }

    /**
     * The game abbr comes from the topic with "/ts" removed; an empty stats list or unknown abbr
     * is only logged.
     */
    fun onTorqSetState(setState: TorqTeamStatsTopicSetState) {
        setState.body?.ts?.takeIf { it.isNotEmpty() }?.let { strippedStats ->
            TorqHelper.getGameAbbrFromTorqTopic(setState.topic?.replace("/ts", ""))
                ?.let { abbrv ->
                    handleTeamStatsUpdate(strippedStats, abbrv)
                } ?: run {
                Diagnostics.w(TAG, "Unknown game abbrv in onTorqSetState!")
            }
        } ?: run {
            Diagnostics.w(TAG, "torq setState with no team stats")
        }
    }

    /**
     * For each stat, every game with the abbr in any league (null league) gets the stat merged by
     * id. Their models are rebuilt and a clone is posted after each stat. If no game matches, the
     * method returns; stats earlier in the list stay applied and posted.
     */
    private fun handleTeamStatsUpdate(
        updatedStats: List<PrimpyTeamStat>,
        gameAbbr: String
    ) {
        synchronized(scoresContainerLock) {
            primpyScoresContainer?.let { _ ->
                for (stat in updatedStats) {
                    val gamesForAbbr = primpyScoresContainer?.getGameByAbbr(null, gameAbbr)
                        ?.takeIf { it.isNotEmpty() } ?: run {
                        Diagnostics.w(TAG, "Can't find game from torq update $gameAbbr")
                        return
                    }
                    // Highlight and expert-pick flags are taken from the first matching game and
                    // reused for all games with this abbr.
                    val eventId = gamesForAbbr[0]?.gameId
                    val highlight = HighlightsHelper.getHighlightFromModel(
                        highlightsRequestManager.highlightsLiveData.value, eventId
                    )
                    val showSportsline =
                        expertPicksScoresModelLiveData.value?.isSportslineDisplayedByGameId(eventId) == true
                    for (game in gamesForAbbr) {
                        // A game without team stats gets a new list that is attached below; when
                        // scoring is null the assignment is skipped and the stat is not kept.
                        val teamStats = game?.scoring?.teamStats ?: arrayListOf()
                        val matchingStats = teamStats.firstOrNull { teamStat -> teamStat.id == stat.id }
                        if (matchingStats == null) {
                            teamStats.add(stat)
                        } else {
                            matchingStats.onTorqUpdate(stat)
                        }
                        game?.scoring?.teamStats = teamStats
                        if (game != null) {
                            val featuredEventId = scoresViewModelPayload?.featuredEvents?.firstOrNull { featuredItem ->
                                game.gameId == featuredItem.eventCbsId
                            }
                            // A featured game is rebuilt only when isTorqUpdateRequired says so;
                            // other games are always rebuilt.
                            val createdModel = if (featuredEventId == null || (featuredEventId.isTorqUpdateRequired(
                                    game
                                ))
                            ) {
                                ScoreboardEventFactory.createModel(
                                    event = game,
                                    highlight = highlight,
                                    isScoresFeaturedEvent = primpyScoresContainer?.isFavoriteItem(game) == true && featuredEventId != null,
                                    scoreboardFormatConfig = DEFAULT_SCOREBOARD_CONFIG,
                                    isSportslineDisplayed = showSportsline
                                )
                            } else {
                                null
                            }
                            if (createdModel != null) {
                                if (primpyScoresContainer?.isFavoriteItem(game) == true) {
                                    createdModel.setFavoritesLeague()
                                }
                                createdModel.setFromTorqUpdate()
                                scoresViewModelPayload?.updateEvent(createdModel)
                            }
                        }
                    }
                    liveScoreboardEvents.postValue(
                        scoresViewModelPayload?.clone()
                    )
                }
            }
        }
    }

    /**
     * Same path as the team-stats set state, except the stats list is the body itself.
     */
    fun onTorqUpdate(updatedStats: TorqTeamStatsTopicUpdate) {
        updatedStats.body?.takeIf { body -> body.isNotEmpty() }?.let { strippedStats ->
            TorqHelper.getGameAbbrFromTorqTopic(updatedStats.topic?.replace("/ts", ""))
                ?.let { abbrv ->
                    handleTeamStatsUpdate(strippedStats, abbrv)
                } ?: run {
                Diagnostics.w(TAG, "Unknown game abbrv in onTorqSetState!")
            }
        } ?: run {
            Diagnostics.w(TAG, "torq update with no team stats")
        }
    }

    /**
     * Matches games by league and abbr and patches their scoring: game status is merged on a
     * delta, otherwise replaced. A status value is then set, and teams are set or merged. Each
     * game's model is rebuilt, marked as favorites league when it is a favorite, flagged as a Torq
     * update on deltas and swapped into the payload. One clone is posted after all games.
     */
    private fun handleTeamGameTorqUpdate(
        primpyLeague: String?,
        gameAbbr: String,
        torqUpdatedGame: TorqScoreboardBodyGame,
        delta: Boolean
    ) {
        synchronized(scoresContainerLock) {
            primpyScoresContainer?.let {
                val gamesForAbbr = it.getGameByAbbr(primpyLeague, gameAbbr)
                    ?.takeIf { gameList -> gameList.isNotEmpty() } ?: run {
                    Diagnostics.w(TAG, "Can't find game from torq update $gameAbbr")
                    return
                }
                val eventId = gamesForAbbr[0]?.gameId
                val highlight = HighlightsHelper.getHighlightFromModel(
                    highlightsRequestManager.highlightsLiveData.value, eventId
                )
                val showSportsline =
                    expertPicksScoresModelLiveData.value?.isSportslineDisplayedByGameId(eventId) == true
                for (game in gamesForAbbr) {
                    // Scoring is created so the safe-call assignments below take effect on a game
                    // that had none.
                    if (game != null && game.scoring == null) {
                        game.scoring = PrimpyScoresScoring()
                    }
                    torqUpdatedGame.gameStatus?.let { gameStatus ->
                        if (game?.scoring?.gameStatus != null && delta) {
                            game.scoring?.gameStatus?.onTorqUpdate(gameStatus)
                        } else {
                            game?.scoring?.gameStatus = gameStatus
                        }
                    }
                    // Applied after the game status above, so this status wins over the one inside
                    // a freshly replaced game status.
                    torqUpdatedGame.status?.let { status ->
                        if (game?.scoring?.gameStatus == null) {
                            game?.scoring?.gameStatus = PrimpyScoresGameStatus()
                        }
                        game?.scoring?.gameStatus?.setStatus(status)
                    }
                    // Teams are merged through onTorqUpdate whenever one exists, even for set
                    // state, while the game status above is replaced when delta is false.
                    torqUpdatedGame.awayTeam?.let { awayTeam ->
                        if (game?.scoring?.awayTeam == null) {
                            game?.scoring?.awayTeam = awayTeam
                        } else {
                            game.scoring?.awayTeam?.onTorqUpdate(awayTeam)
                        }
                    }
                    torqUpdatedGame.homeTeam?.let { homeTeam ->
                        if (game?.scoring?.homeTeam == null) {
                            game?.scoring?.homeTeam = homeTeam
                        } else {
                            game.scoring?.homeTeam?.onTorqUpdate(homeTeam)
                        }
                    }
                    val featuredItemList = scoresViewModelPayload?.featuredEvents

                    if (game != null) {
                        // True only when the game is a favorite and also matches a featured event.
                        val isUserFavorite =
                            primpyScoresContainer?.isFavoriteItem(game) == true && featuredItemList?.any { featured ->
                                game.gameId == featured.eventCbsId
                            } == true

                        val createdModel = ScoreboardEventFactory.createModel(
                            event = game,
                            highlight = highlight,
                            isScoresFeaturedEvent = isUserFavorite,
                            scoreboardFormatConfig = DEFAULT_SCOREBOARD_CONFIG,
                            isSportslineDisplayed = showSportsline
                        )

                        if (createdModel != null) {
                            if (primpyScoresContainer?.isFavoriteItem(game) == true) {
                                createdModel.setFavoritesLeague()
                            }
                            if (delta) {
                                createdModel.setFromTorqUpdate()
                            }
                            scoresViewModelPayload?.updateEvent(createdModel)
                        }
                    }
                }
                liveScoreboardEvents.postValue(
                    scoresViewModelPayload?.clone()
                )
            }
        }
    }

    /**
     * Event ids come from the current payload; with none nothing is requested.
     */
    private fun requestHighlights() {
        scoresViewModelPayload?.let { payload ->
            val eventIds = HighlightsHelper.buildScoresMapForHighlights(payload)
            if (eventIds.isNotEmpty()) {
                highlightsRequestManager.requestHighlights(eventIds)
            }
        }
    }

    /**
     * A null match is ignored. The match is applied to the tennis model, which may be null and is
     * passed on as it is, and a rebuilt clone is emitted whatever the payload type.
     */
    fun onTennisMatchUpdated(
        leagueInt: Int,
        updatedMatch: HeliosTennisMatch?
    ) {
        if (updatedMatch == null) return
        synchronized(scoresContainerLock) {
            scoresViewModelPayload?.let { payload ->
                tennisMutableServerModel?.onTennisMatchUpdated(
                    leagueInt,
                    updatedMatch
                )
                val clone = payload.clone()
                clone.processTennisScoresMutableServerModels(
                    tennisMutableServerModel,
                    tennisTournamentSelectedSegmentMap
                )
                scoresViewModelPayload = clone
                liveScoreboardEvents.postValue(clone.clone())
            }
        }
    }

    /**
     * Users who are not subscribers, when the debug override is off, get null posted, which the
     * expert-picks listener receives. Otherwise ids of unfinished games in expert-pick leagues are
     * gathered from favorites and every league. A game in both lists is sent twice. With no ids,
     * or a failed request, the previous model is kept.
     */
    fun requestExpertPicksCountByGameIfSubscriber() {
        if (!UserManager.isAuthenticatedUserSportslineSubscriber()
            && !DebugSettingsRepository.isSportslineScoresAlwaysRequested()
        ) {
            expertPicksScoresModelLiveData.postValue(null)
            return
        }
        val gameList: MutableList<String> = ArrayList()
        scoresViewModelPayload?.getFavorites()?.let { favorites ->
            gameList.addAll(
                favorites
                    .filter { event ->
                        val primpyLeague = PrimpyConst.getPrimpyLeagueFromInternalLeague(event.leagueCode)
                        AppConfigManager.isExpertPicksLeague(primpyLeague) && EventStatus.hasFinished(
                            event.eventStatus
                        ).not()
                    }
                    .map { it.eventCbsId.toString() })
        }
        scoresViewModelPayload?.getLeagues()?.let { leagues ->
            val scores = ArrayList<BaseScoreboardEvent>()
            leagues.forEach { league ->
                val games = scoresViewModelPayload?.getScores(league) ?: emptyList()
                scores.addAll(games)
            }
            gameList.addAll(
                scores
                    .filter { event ->
                        val primpyLeague = PrimpyConst.getPrimpyLeagueFromInternalLeague(event.leagueCode)
                        AppConfigManager.isExpertPicksLeague(primpyLeague) && EventStatus.hasFinished(
                            event.eventStatus
                        ).not()
                    }
                    .map { it.eventCbsId.toString() })
        }
        if (gameList.isNotEmpty()) {
            viewModelScope.launch {
                expertPicksCountRequestManager.requestExpertPickCountsByGame(gameList)
                    .getOrNull()
                    ?.let { expertPicksCounts ->
                        expertPicksScoresModelLiveData.postValue(
                            ExpertPicksScoresModel.build(expertPicksCounts)
                        )
                    }
            }
        }
    }

    /**
     * True only for a default date that the user did not pick and that the screen was not launched
     * with. The date must exist, must not be today and must not be the league's daily override
     * day. For example, a default date of yesterday with no override gives true; a default of
     * today gives false.
     */
    private fun shouldRequestMultipleDays(
        spec: RequestSpec,
        isUserSelectedDate: Boolean,
        isDefaultDate: Boolean
    ): Boolean {
        val dailyOverrideDateLong: Long? =
            spec.league?.let { AppConfigManager.getDailyOverrideForLeague(it) }?.getDailyOverrideDate()?.time
        val date = spec.getDate()
        // A ViewModel that is not a LeagueScoresViewModel makes the cast null, which counts as not
        // launched with a preselected date.
        return if (!isUserSelectedDate && isDefaultDate && ((this as? LeagueScoresViewModel)?.scoresWasLaunchedWithPreSelectedDate != true) && date != null
            && !dateCompare.isToday(date.time)
            && (dailyOverrideDateLong == null || !dateCompare.isSameDay(
                date.time,
                dailyOverrideDateLong
            ))
        ) {
            true
        } else {
            false
        }
    }

    /**
     * The key matches the one used by setSelectedSegmentForTennisTournament; null when nothing was
     * chosen.
     */
    fun getSelectedSegment(
        leagueInt: Int,
        tournamentId: String
    ): CompetitionType? {
        return tennisTournamentSelectedSegmentMap["$leagueInt-$tournamentId"]
    }

    /**
     * Records the chosen card segment and rebuilds MMA sections from the stored model; with no
     * payload or model only the map changes.
     */
    fun setSelectedSegmentForMmaCardType(leagueInt: Int, eventId: String, segment: MMACardSegment) {
        //don't reload the home horizontal scores if we haven't changed anything
        if (segment == mmaCardTypeSelectedSegmentMap[ScoresViewModelPayload.getKeyForMap(leagueInt, eventId)]) {
            return
        }

        mmaCardTypeSelectedSegmentMap["$leagueInt-$eventId"] = segment
        synchronized(scoresContainerLock) {
            scoresViewModelPayload?.let { payload ->
                mmaServerModel?.let { mma ->
                    val clone = payload.clone()
                    clone.processMMAMServerModels(mma, mmaCardTypeSelectedSegmentMap)
                    scoresViewModelPayload = clone
                    liveScoreboardEvents.postValue(clone.clone())
                }
            }
        }
    }

    fun setSelectedSegmentForTennisTournament(
        leagueInt: Int,
        tournamentId: String,
        segmentName: String
    ) {
        // An unknown display name returns without changing anything.
        val competitionType = getCompetitionTypeForDisplayName(segmentName) ?: return
        //don't reload the home horizontal scores if we haven't changed anything
        if (competitionType == tennisTournamentSelectedSegmentMap["$leagueInt-$tournamentId"]) {
            return
        }
        tennisTournamentSelectedSegmentMap["$leagueInt-$tournamentId"] = competitionType
        // Both payload and tennis model must exist; otherwise the choice is only stored and used
        // at the next rebuild.
        synchronized(scoresContainerLock) {
            SafeLet.safeLet(
                scoresViewModelPayload,
                tennisMutableServerModel
            ) { payload: ScoresViewModelPayload, mutableServerModel: TennisMutableServerModel ->
                val clone = payload.clone()
                clone.processTennisScoresMutableServerModels(
                    mutableServerModel,
                    tennisTournamentSelectedSegmentMap
                )
                scoresViewModelPayload = clone
                liveScoreboardEvents.postValue(
                    clone.clone()
                )
            }
        }
    }

    /**
     * No emission; the next MMA rebuild sees no selections.
     */
    fun clearSelectedSegmentsForMmaCardType() {
        mmaCardTypeSelectedSegmentMap.clear()
    }

    /**
     * Coroutines in viewModelScope are cancelled by the ViewModel itself; MMA jobs and fields are
     * also reset here.
     */
    override fun onCleared() {
        super.onCleared()
        stopMMALiveUpdates()
    }
}
