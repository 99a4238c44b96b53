/*
 * Turns scoreboard server responses into the per-league lists a scores screen reads. There are two
 * sources: a home-scores response covering many leagues plus the user's favorites, or a response
 * for a single league. The home constructor decides which day to show and splits favorites into
 * featured and plain lists. It also builds promo units, narrows college leagues to a selected
 * conference, and fills separate maps for team games, golf cups, tennis and MMA. The league
 * constructor fills the same maps under one key. Getters read the maps afterwards, and updateEvent
 * and setGolfCupHeliosData change them in place.
 */
package com.cydevia.leaguesections.scores.viewmodels

import com.cydevia.common.appconfig.server.model.configurations.scoreboard.PromoUnit
import com.cydevia.common.dates.DateCompare
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.common.utils.Clock
import com.cydevia.common.video.model.HighlightModel
import com.cydevia.common.video.model.RelatableVideo
import com.cydevia.common.video.model.VideoModel
import com.cydevia.data.Constants
import com.cydevia.database.conferences.Conference
import com.cydevia.database.conferences.ConferenceRepository
import com.cydevia.debug.Diagnostics
import com.cydevia.helios.GolfCupLeaderboardQuery
import com.cydevia.helios.type.CompetitionType
import com.cydevia.leaguesections.scores.calendar.util.RolloverUtil
import com.cydevia.leaguesections.scores.server.models.HomeScores
import com.cydevia.leaguesections.scores.server.models.LeagueScores
import com.cydevia.leaguesections.scores.server.models.PrimpyHomeScoresLeague
import com.cydevia.leaguesections.scores.server.models.PrimpyScoreboardEvent
import com.cydevia.leaguesections.scores.server.models.mma.MMAServerModel
import com.cydevia.leaguesections.scores.server.models.tennis.TennisMutableServerModel
import com.cydevia.leaguesections.scores.server.models.tennis.getCompetitionLevelForTennisLeagueConference
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardEvent
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardTeamGame
import com.cydevia.leaguesections.scores.ui.model.DEFAULT_SCOREBOARD_CONFIG
import com.cydevia.leaguesections.scores.ui.model.GolfCupLeaderboard
import com.cydevia.leaguesections.scores.ui.model.PromoUnitEventModel
import com.cydevia.leaguesections.scores.ui.model.PromoUnitModel
import com.cydevia.leaguesections.scores.ui.model.ScoreboardEventFactory
import com.cydevia.leaguesections.scores.ui.model.ScoreboardGolfCup
import com.cydevia.leaguesections.scores.ui.model.ScoreboardTennisEvent
import com.cydevia.leaguesections.scores.ui.model.mma.MMACardSegment
import com.cydevia.leaguesections.scores.ui.model.mma.ScoreboardMMAEvent
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.utils.PrimpyConst
import com.cydevia.utils.SafeLet
import com.google.android.gms.common.util.CollectionUtils
import java.util.ArrayList
import java.util.Collections
import java.util.Date

/**
 * Both public constructors delegate to the private no-argument constructor, which starts every map
 * and flag empty; clone also uses it to build its copy.
 */
class ScoresViewModelPayload private constructor() : Cloneable {

    /**
     * Holds favorite games that were not judged featured; it is non-null only after
     * buildFavoritesAndFeaturesGames runs, which happens only in the home constructor.
     */
    private var favorites: MutableList<BaseScoreboardEvent>? = null
    /**
     * Holds favorites that isFeatured accepted. isFeatured reads this list while it is still being
     * filled, so the order of favorites decides which one a debug "force first" setting picks.
     */
    var featuredEvents: MutableList<BaseScoreboardEvent>? = null
        private set
    var promoUnits: List<PromoUnitModel>? = null
        private set

    /**
     * Built once, on first use, from the cbsConferenceId values of league 1 conferences whose
     * subdivision is "fcs". It is passed as an argument, so it is evaluated as soon as any league
     * 1, 5 or 6 entry is filtered.
     */
    private val fcsConferenceIds by lazy {
        ConferenceRepository.getConferencesForLeague(1).filter { it.subdivision == "fcs" }
            .map { it.cbsConferenceId }.toHashSet()
    }

    /**
     * Same as fcsConferenceIds but for subdivision "fbs"; read only by the "fbs" branch of
     * filterCollegeEventsToSelectedConference.
     */
    private val fbsConferenceIds by lazy {
        ConferenceRepository.getConferencesForLeague(1).filter { it.subdivision == "fbs" }
            .map { it.cbsConferenceId }.toHashSet()
    }

    /**
     * Filled only by the league constructor, from LeagueScores.getByeTeamCbsIds, and only when
     * that league returned at least one score.
     */
    var byeTeamCbsIds: MutableList<Int> = mutableListOf()
        private set
    /**
     * Maps a league key to its team-game models. The key is the server league name for home
     * payloads and internalLeague for league payloads. The values are mutable so updateEvent and
     * getScores can change them in place.
     */
    private var scoresMap: MutableMap<String, MutableList<BaseScoreboardEvent>> = HashMap()
    /**
     * Keeps the golf cup models built from events; setGolfCupHeliosData replaces or adds entries
     * here.
     */
    private var golfCupMap: MutableMap<String, MutableList<ScoreboardGolfCup>> = HashMap()
    /**
     * Keeps the raw golf cup events under the same key as golfCupMap, even those whose model
     * failed to build, so a cup can be rebuilt later with leaderboard data.
     */
    private var golfCupEventsMap: MutableMap<String, MutableList<PrimpyScoreboardEvent>> = HashMap()
    /**
     * Keyed by Constants.leagueDescFromId of the tennis league key, not by the server league name.
     */
    private var scoresTennisMap: MutableMap<String, List<ScoreboardTennisEvent>> = mutableMapOf()
    private var scoresMMAMap: MutableMap<String, MutableList<ScoreboardMMAEvent>> = mutableMapOf()
    /**
     * Set only by the home constructor. While true, the no-argument getScores refuses to answer
     * because many leagues share the payload.
     */
    var isHomeScores = false
        private set
    /**
     * The day the daily scores represent. Home payloads take it from league events or the current
     * time; league payloads take it from the first dated score.
     */
    var dailyScoresDate: Date? = null
        private set
    /**
     * True when league 1 still has events for the chosen day before any conference filter. This
     * keeps an empty league 1 entry in scoresMap when the filter removes every game.
     */
    var hasNcaafGamesReturned = false
        private set
    var hasNcaabGamesReturned = false
        private set
    var hasNcaawGamesReturned = false
        private set
    /**
     * This flag and isDailyScores are set only by the league constructor, so both stay false for
     * home payloads.
     */
    var isWeeklyScores = false
        private set
    var isDailyScores = false
        private set

    /**
     * Builds a home payload. The steps are: choose the day, build favorites and promos, set
     * dailyScoresDate and the college flags, then fill the per-league maps. Tennis and MMA are
     * added last.
     */
    constructor(
        homeScores: HomeScores,
        isMultipleDaysRequested: Boolean,
        highlightsVideoModel: VideoModel?,
        ncaafConferenceFilter: Conference?,
        ncaabConferenceFilter: Conference?,
        ncaawConferenceFilter: Conference?,
        clock: Clock,
        featuredEventIds: List<String?>? = null,
        expertPicksScoresModel: ExpertPicksScoresModel?,
        promoUnits: List<PromoUnit>?,
        mmaServerModel: MMAServerModel? = null,
        tennisMutableServerModel: TennisMutableServerModel?,
        tennisTournamentSelectedSegmentMap: Map<String, CompetitionType?>,
        mmaCardTypeSelectedSegmentMap: Map<String, MMACardSegment?>
    ) : this() {
        isHomeScores = true
        val homeScoresList = homeScores.homeScoresList
        var leagueEvents = homeScoresList?.leagues
        var primpyGames: List<PrimpyScoreboardEvent?>? = homeScoresList?.favorites?.games
        var shouldUseTodaysHomeScores = false
        // With several days in the response, one decision (today versus the default day) is made
        // across all leagues and favorites, and favorites are filtered by it first.
        if (isMultipleDaysRequested) {
            shouldUseTodaysHomeScores = shouldUseTodaysHomeScores(leagueEvents, primpyGames, clock)
            primpyGames = RolloverUtil.filterForDefaultOrTodaysScores(primpyGames?.filterNotNull(), clock, shouldUseTodaysHomeScores)
        }
        buildFavoritesAndFeaturesGames(primpyGames, highlightsVideoModel, featuredEventIds, expertPicksScoresModel)
        buildPromoUnitModels(promoUnits)
        // When the default day is used, dailyScoresDate is the earliest scheduled time among all
        // league events except league 29. It reads the unfiltered response. For example, events at
        // 13:00 and 19:00 give 13:00, and no dated events give null.
        if (!shouldUseTodaysHomeScores) {
            val leagueEvent = ArrayList<PrimpyScoreboardEvent>()
            homeScores.homeScoresList?.leagues?.let { homeScoreLeagues ->
                for (homeScoreLeague in homeScoreLeagues) {
                    if (homeScoreLeague.getLeagueConstantInt() == 29) {
                        continue
                    }
                    homeScoreLeague.events?.let { leagueEvent.addAll(it) }
                }
            }
            // sortedBy orders null times first and firstNotNullOfOrNull skips them, so the result
            // is the earliest non-null time.
            val sortedLeagueEvents = leagueEvent.sortedBy { it.scheduledDateTime }
            val firstEvent = sortedLeagueEvents.firstNotNullOfOrNull { it.scheduledDateTime }
            dailyScoresDate = firstEvent
        } else {
            // Today's scores were chosen, so the date is the current time from Date().
            dailyScoresDate = Date()
        }
        // These three flags must be computed before the league loop, because the loop reads them
        // to decide whether to keep an empty college entry.
        hasNcaafGamesReturned = hasGamesForCurrentDayByLeague(
            1,
            leagueEvents,
            isMultipleDaysRequested,
            shouldUseTodaysHomeScores,
            clock
        )
        hasNcaabGamesReturned = hasGamesForCurrentDayByLeague(
            5,
            leagueEvents,
            isMultipleDaysRequested,
            shouldUseTodaysHomeScores,
            clock
        )
        hasNcaawGamesReturned = hasGamesForCurrentDayByLeague(
            6,
            leagueEvents,
            isMultipleDaysRequested,
            shouldUseTodaysHomeScores,
            clock
        )

        leagueEvents?.forEach { primpyHomeScoresLeague ->
            var events: List<PrimpyScoreboardEvent?>? = primpyHomeScoresLeague.events
            val baseScoreboardEvents: MutableList<BaseScoreboardEvent> = ArrayList()
            val golfCupScoreboards: MutableList<ScoreboardGolfCup> = ArrayList()
            val golfCupEvents = ArrayList<PrimpyScoreboardEvent>()
            // Every league is filtered with the same shouldUseTodaysHomeScores decision, so all
            // leagues show the same day.
            if (isMultipleDaysRequested) {
                events = RolloverUtil.filterForDefaultOrTodaysScores(events?.filterNotNull(), clock, shouldUseTodaysHomeScores)
            }
            // College leagues are narrowed to the selected conference filter
            when (primpyHomeScoresLeague.getLeagueConstantInt()) {
                1 ->
                events = filterCollegeEventsToSelectedConference(events, fcsConferenceIds, fbsConferenceIds, ncaafConferenceFilter)
                5 ->
                events = filterCollegeEventsToSelectedConference(events, fcsConferenceIds, fbsConferenceIds, ncaabConferenceFilter)
                6 ->
                events = filterCollegeEventsToSelectedConference(events, fcsConferenceIds, fbsConferenceIds, ncaawConferenceFilter)
            }
            // Golf cup events go to the golf maps. All other events become scoreboard models, and
            // null entries are skipped.
            events?.forEach { event ->
                event?.let {
                    if (it.isGolfCup) {
                        golfCupEvents.add(it)
                        // build may return null. The raw event is still kept in golfCupEvents so
                        // setGolfCupHeliosData can build it later.
                        val model = ScoreboardGolfCup.build(it)
                        model?.let { m -> golfCupScoreboards.add(m) }
                    } else {
                        var highlightVideo: RelatableVideo? = null
                        var sportsLine = false
                        val gameId: Int? = it.gameId
                        // Events without a gameId get neither a sportsline flag nor a highlight
                        // video.
                        if (gameId != null) {
                            sportsLine = (
                                expertPicksScoresModel?.isSportslineDisplayedByGameId(gameId)
                                    ?: false
                                )
                            if (highlightsVideoModel != null) {
                                highlightVideo = highlightsVideoModel.getVideoByGameId(gameId)
                            }
                        }
                        // League lists always pass false for the featured flag; only the favorites
                        // builder marks games as featured.
                        val baseEvent =
                            ScoreboardEventFactory.createModel(
                                it,
                                highlightVideo,
                                false,
                                DEFAULT_SCOREBOARD_CONFIG,
                                sportsLine
                            )
                        if (baseEvent != null) {
                            baseScoreboardEvents.add(baseEvent)
                        }
                    }
                }
            }
            val leagueName: String? = primpyHomeScoresLeague.league
            // Leagues with a null or empty name are left out of every map.
            if (!leagueName.isNullOrEmpty() && !golfCupScoreboards.isEmpty()) {
                golfCupMap[leagueName] = golfCupScoreboards
            }
            if (!leagueName.isNullOrEmpty() && !golfCupEvents.isEmpty()) {
                golfCupEventsMap[leagueName] = golfCupEvents
            }
            // A non-college league with no models left gets no key in scoresMap, so getLeagues
            // does not list it.
            if (!leagueName.isNullOrEmpty()) {
                if (!baseScoreboardEvents.isEmpty()) {
                    scoresMap[leagueName] = baseScoreboardEvents
                } else if ((
                    primpyHomeScoresLeague.getLeagueConstantInt() == 1 &&
                        hasNcaafGamesReturned
                    ) ||
                    (
                        primpyHomeScoresLeague.getLeagueConstantInt() == 6 &&
                            hasNcaawGamesReturned
                        ) ||
                    (
                        primpyHomeScoresLeague.getLeagueConstantInt() == 5 &&
                            hasNcaabGamesReturned
                        )
                ) {
                    // Include NCAAF, NCAAW, and NCAAB leagues in map when filtering scores returns no results
                    scoresMap[leagueName] = ArrayList()
                }
            }
        }
        // Tennis and MMA come from their own server models, not from the home leagues, and are
        // written into their own maps.
        processTennisScoresMutableServerModels(tennisMutableServerModel, tennisTournamentSelectedSegmentMap)
        processMMAMServerModels(mmaServerModel, mmaCardTypeSelectedSegmentMap)
    }

    /**
     * Builds a payload for one league. Every map is stored under internalLeague, and isWeekly
     * chooses between weekly and daily mode.
     */
    constructor(
        internalLeague: String,
        isWeekly: Boolean,
        isMultipleDaysRequested: Boolean,
        scoresContainer: LeagueScores,
        highlightsVideoModel: VideoModel?,
        clock: Clock,
        expertPicksScoresModel: ExpertPicksScoresModel?
    ) : this() {
        isWeeklyScores = isWeekly
        isDailyScores = !isWeekly

        var leagueScores: List<PrimpyScoreboardEvent?>? = scoresContainer.getScores()
        // A null score list returns early; only the weekly/daily flags are set, and every map
        // stays empty.
        if (leagueScores == null) return
        val baseScoreboardEvents: MutableList<BaseScoreboardEvent> = ArrayList()
        val golfCupScoreboards: MutableList<ScoreboardGolfCup> = ArrayList()
        val golfCupEvents = ArrayList<PrimpyScoreboardEvent>()
        // An empty list skips everything below, including the bye team ids.
        if (!CollectionUtils.isEmpty(leagueScores)) {
            if (isMultipleDaysRequested) {
                val nonNullLeagueScores = leagueScores.filterNotNull()
                // The today-or-default decision here is based on this league's own scores only.
                leagueScores = RolloverUtil.filterForDefaultOrTodaysScores(
                    primpyGames = nonNullLeagueScores,
                    clock = clock,
                    useTodaysScores = RolloverUtil.shouldUseTodaysScores(nonNullLeagueScores, DateCompare(clock), clock)
                )
            }

            leagueScores?.forEach event@{
                if (it == null) {
                    return@event
                }
                if (it.isGolfCup) {
                    golfCupEvents.add(it)
                    val model = ScoreboardGolfCup.build(it)
                    if (model != null) golfCupScoreboards.add(model)
                } else {
                    var sportsLine = false
                    val highlightModel: RelatableVideo? =
                        it.gameId?.let { gameId -> highlightsVideoModel?.getVideoByGameId(gameId) }
                    val baseEvent =
                        ScoreboardEventFactory.createModel(
                            it,
                            highlightModel,
                            false,
                            DEFAULT_SCOREBOARD_CONFIG,
                            expertPicksScoresModel?.let { model ->
                                it.gameId?.let { gameId -> model.isSportslineDisplayedByGameId(gameId) }
                            } ?: sportsLine
                        )
                    // Models whose eventCbsId is 0 are dropped; only this constructor applies that
                    // check.
                    if (baseEvent != null && baseEvent.eventCbsId != 0) {
                        baseScoreboardEvents.add(baseEvent)
                    }
                }
            }
            if (!golfCupScoreboards.isEmpty()) {
                golfCupMap[internalLeague] = golfCupScoreboards
            }
            if (!golfCupEvents.isEmpty()) {
                golfCupEventsMap[internalLeague] = golfCupEvents
            }
            if (!baseScoreboardEvents.isEmpty()) {
                scoresMap[internalLeague] = baseScoreboardEvents
            }
            byeTeamCbsIds.addAll(scoresContainer.getByeTeamCbsIds())
            // getScores sorts the stored list in place as a side effect and returns non-null only
            // when scoresMap has one key. So the date is set only when at least one team game
            // survived.
            if (isDailyScores) {
                val allScores = getScores()
                if (allScores.isNullOrEmpty().not()) {
                    // This takes the first dated score in list order after the rollover filter,
                    // not the earliest one. A golf-only league therefore never sets a date here.
                    val firstValidDate = leagueScores?.firstNotNullOfOrNull { it?.scheduledDateTime }
                    dailyScoresDate = firstValidDate
                }
            }
        }
    }

    /**
     * The super.clone result is discarded, and a fresh payload is filled field by field. The lists
     * and maps are copied, but the event objects inside them are shared with the source.
     */
    public override fun clone(): ScoresViewModelPayload {
        try {
            // The call only reports a CloneNotSupportedException to Diagnostics; the copy below
            // does not depend on it.
            super.clone()
        } catch (e: CloneNotSupportedException) {
            Diagnostics.w(TAG, e)
        }
        val clone = ScoresViewModelPayload()
        // When the source list is empty, the clone keeps its own empty list from the private
        // constructor.
        if (byeTeamCbsIds.isNotEmpty()) {
            clone.byeTeamCbsIds = ArrayList(byeTeamCbsIds)
        }
        favorites?.let {
            clone.favorites = ArrayList(it)
        }
        featuredEvents?.let {
            clone.featuredEvents = ArrayList(it)
        }
        clone.isDailyScores = isDailyScores
        clone.isHomeScores = isHomeScores
        clone.isWeeklyScores = isWeeklyScores
        // This copies only the map. Each league list is the same object in both payloads, so
        // updateEvent or getScores on one changes the other's lists.
        clone.scoresMap = HashMap(scoresMap)
        // Golf lists are copied per key, so setGolfCupHeliosData on the clone leaves the source's
        // cup lists unchanged.
        clone.golfCupMap = HashMap<String, MutableList<ScoreboardGolfCup>>().apply {
            golfCupMap.forEach {
                this[it.key] = ArrayList(it.value)
            }
        }
        clone.golfCupEventsMap = HashMap<String, MutableList<PrimpyScoreboardEvent>>().apply {
            golfCupEventsMap.forEach {
                this[it.key] = ArrayList(it.value)
            }
        }
        // Tennis and MMA lists are shared with the source as well; only the outer maps are new.
        clone.scoresTennisMap = LinkedHashMap(scoresTennisMap)
        clone.scoresMMAMap = LinkedHashMap(scoresMMAMap)
        clone.hasNcaafGamesReturned = hasNcaafGamesReturned
        clone.hasNcaabGamesReturned = hasNcaabGamesReturned
        clone.hasNcaawGamesReturned = hasNcaawGamesReturned
        clone.dailyScoresDate = dailyScoresDate
        clone.promoUnits = promoUnits
        return clone
    }

    /**
     * Builds one sorted tennis list per league key. A tournament's selected segment is looked up
     * under "key-tournamentId".
     */
    fun processTennisScoresMutableServerModels(
        tennisMutableServerModel: TennisMutableServerModel?,
        tennisTournamentSelectedSegmentMap: Map<String, CompetitionType?>
    ) {
        tennisMutableServerModel?.leagues?.forEach { (key, value) ->
            val scoreboardTennisEvents = ArrayList<ScoreboardTennisEvent>()
            // Keep only tournaments at the level tied to this league, if it has one
            val scoresSelectedLevel = getCompetitionLevelForTennisLeagueConference(key)
            // A league with no tied level keeps all its tournaments.
            val shortcutByTourTabTennisTournaments = if (scoresSelectedLevel == null) value else value.filter { tournament -> tournament.level == scoresSelectedLevel }
            shortcutByTourTabTennisTournaments.forEach { tournament ->
                val tennisTournamentString = "$key-${tournament.tournamentId}"
                val selectedSegmentType = tennisTournamentSelectedSegmentMap[tennisTournamentString]
                // A missing entry in the segment map gives a null selected segment.
                val scoreboardTennisEvent = ScoreboardTennisEvent(key, tournament, selectedSegmentType)
                scoreboardTennisEvents.add(scoreboardTennisEvent)
            }
            // Levels missing from ORDERED_LEVELS get index -1 and sort first; sortedBy is stable,
            // so ties keep server order. An existing entry for the same description is
            // overwritten.
            scoresTennisMap[Constants.leagueDescFromId(key)] =
                scoreboardTennisEvents.sortedBy { event -> ScoreboardTennisEvent.ORDERED_LEVELS.indexOf(event.level) }
        }
    }

    /**
     * Adds one list of MMA events for the model's league under Constants.leagueDescFromId. Each
     * event's selected card segment is looked up by getKeyForMap.
     */
    fun processMMAMServerModels(
        mmaServerModel: MMAServerModel?,
        mmaCardTypeSelectedSegmentMap: Map<String, MMACardSegment?>
    ) {
        mmaServerModel?.let { model ->
            val scoreboardMMAEvents = ArrayList<ScoreboardMMAEvent>()
            var id: Int = model.leagueInt
            model.events.forEach { event ->
                val mapKey = getKeyForMap(id, event.id)
                val selectedSegment: MMACardSegment? = mmaCardTypeSelectedSegmentMap[mapKey]
                // An event with no entry in mmaCardTypeSelectedSegmentMap is built with a null
                // segment.
                val mmaEvent = ScoreboardMMAEvent.build(event, id, selectedSegment, event.priorityStream)
                scoreboardMMAEvents.add(mmaEvent)
            }
            scoresMMAMap[Constants.leagueDescFromId(id)] = scoreboardMMAEvents
        }
    }

    /**
     * Always resets favorites and featuredEvents to new empty lists, even for null input. Each
     * model then goes into exactly one of the two lists.
     */
    private fun buildFavoritesAndFeaturesGames(
        primpyGames: List<PrimpyScoreboardEvent?>?,
        highlightsVideoModel: VideoModel?,
        featuredGameIds: List<String?>? = null,
        expertPicksScoresModel: ExpertPicksScoresModel?
    ) {
        favorites = ArrayList()
        featuredEvents = ArrayList()
        primpyGames?.forEach { event ->
            event?.let {
                var sportsLine = false
                var featuredVideo: RelatableVideo? = null
                val gameId: Int? = event.gameId
                if (gameId != null) {
                    if (expertPicksScoresModel != null) {
                        sportsLine = expertPicksScoresModel.isSportslineDisplayedByGameId(gameId)
                    }
                    if (highlightsVideoModel != null) {
                        featuredVideo = highlightsVideoModel.getVideoByGameId(gameId)
                    }
                }
                // This must run before the model is added, because isFeatured looks at
                // featuredEvents as it stands at this point.
                val isFeatured = isFeatured(event, featuredGameIds)
                val baseEvent =
                    ScoreboardEventFactory.createModel(
                        it,
                        featuredVideo,
                        isFeatured,
                        DEFAULT_SCOREBOARD_CONFIG,
                        sportsLine
                    )
                if (baseEvent != null) {
                    // Every favorite model is marked as belonging to the favorites league, whether
                    // featured or not.
                    baseEvent.setFavoritesLeague()
                    if (isFeatured) {
                        featuredEvents?.add(baseEvent)
                    } else {
                        favorites?.add(baseEvent)
                    }
                }
            }
        }
    }

    /**
     * Returns true when the server ids match, or when a debug setting forces it. Ids are compared
     * as strings: gameId 123 matches "123", and a null id becomes "null".
     */
    internal fun isFeatured(event: PrimpyScoreboardEvent, featuredGameIds: List<String?>?): Boolean {
        // League 29 is matched by event id, every other league by game id
        return if ((
            event.leagueConstantInt != 29 && featuredGameIds != null &&
                featuredGameIds.contains(event.gameId.toString())
            ) ||
            (
                event.leagueConstantInt == 29 && featuredGameIds != null &&
                    featuredGameIds.contains(event.eventId.toString())
                )
        ) {
            true
        } else {
            // With "force first" on, events are featured until one featured model has been added.
            // If the first model fails to build, the next event is tried.
            featuredEvents.isNullOrEmpty() && DebugSettingsRepository.shouldForceFirstFavoritesAsPreferredEvent()
        } ||
            DebugSettingsRepository.shouldForceAllFavoritesAsPreferredEvents()
    }

    /**
     * Decides whether home scores should show today rather than the default day. League events
     * other than league 29 are scanned first, then favorites. A null or empty league list skips
     * both scans and returns true.
     */
    private fun shouldUseTodaysHomeScores(
        leagues: List<PrimpyHomeScoresLeague>?,
        favoriteGames: List<PrimpyScoreboardEvent?>?,
        clock: Clock
    ): Boolean {
        var hasTodaysGamesInLook = false
        var hasYesterdayGamesInLook = false
        val dateCompare = DateCompare(clock)
        leagues?.let { leagues ->
            if (!leagues.isEmpty()) {
                for (league in leagues) {
                    if (league.events.isNullOrEmpty()) {
                        continue
                    }
                    if (league.getLeagueConstantInt() == 29) {
                        continue
                    }
                    league.events?.forEach { event ->
                        val eventTime = event.scheduledDateTime
                        eventTime?.let { eventTime ->
                            if (event.leagueConstantInt == 29) {
                                return@let
                            }

                            // An event counts as "today in look" only when it is today and
                            // DateCompare.getHoursBetween(now, start) is below 1. Yesterday's
                            // games are only remembered.
                            if (dateCompare.isToday(eventTime)) {
                                val nowTime = clock.currentTimeMillis()
                                val hoursBetween = dateCompare.getHoursBetween(
                                    nowTime,
                                    eventTime.time
                                )
                                if (hoursBetween < 1L) {
                                    hasTodaysGamesInLook = true
                                }
                            } else if (!hasYesterdayGamesInLook &&
                                dateCompare.isYesterday(eventTime.time, clock.currentTimeMillis())
                            ) {
                                hasYesterdayGamesInLook = true
                            }
                        }
                    }
                }
                favoriteGames?.let { gamesBegin ->
                    if (!hasTodaysGamesInLook || !hasYesterdayGamesInLook) {
                        gamesBegin.forEach { favoriteEvent ->
                            favoriteEvent?.let { event ->
                                if (event.leagueConstantInt == 29) {
                                    return@let
                                }
                                val eventTime = event.scheduledDateTime
                                eventTime?.let { eventTime ->
                                    val currentStart = eventTime.time
                                    if (dateCompare.isToday(eventTime)) {
                                        val nowTime = clock.currentTimeMillis()
                                        val hoursBetween =
                                            dateCompare.getHoursBetween(nowTime, currentStart)
                                        if (hoursBetween < 1L) {
                                            hasTodaysGamesInLook = true
                                        }
                                    } else if (!hasYesterdayGamesInLook &&
                                        dateCompare.isYesterday(currentStart, clock.currentTimeMillis())
                                    ) {
                                        hasYesterdayGamesInLook = true
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Today's scores are used when a game starts within the hour or no game was played yesterday
        return hasTodaysGamesInLook || !hasYesterdayGamesInLook
    }

    /**
     * Leaves promoUnits null for null input. Otherwise it keeps only units that supply start time,
     * end time, title and position and have at least one valid event.
     */
    private fun buildPromoUnitModels(promoUnits: List<PromoUnit>?) {
        this.promoUnits = promoUnits?.let {
            val models = mutableListOf<PromoUnitModel>()
            it.forEach eventLoop@{ promoUnit ->
                SafeLet.safeLet(
                    promoUnit.startTime,
                    promoUnit.endTime,
                    promoUnit.title,
                    promoUnit.position
                ) { startTime, endTime, title, position ->
                    val events = promoUnit.events?.let { events ->
                        val validEvents = mutableListOf<PromoUnitEventModel>()
                        // An event is kept only when it is non-null and has a title, an action and
                        // description1; the league check below also applies.
                        events.forEach { event ->
                            val shouldNotShowEvent = (
                                event == null ||
                                    event.title.isNullOrEmpty() ||
                                    event.action.isNullOrEmpty() ||
                                    event.description1.isNullOrEmpty()
                                )
                            // This depends only on the unit. When the unit names a league the user
                            // does not show and leagueEnabled is not false, every event is
                            // rejected and the unit is dropped.
                            val shouldNotShowEventLeague =
                                (promoUnit.leagueEnabled != false && promoUnit.league != null && !NavigationManager.isLeagueUserShown(promoUnit.league))
                            if (!shouldNotShowEvent && !shouldNotShowEventLeague) {
                                // Passed checks
                                validEvents.add(
                                    PromoUnitEventModel(
                                        promoUnit.id,
                                        event!!.logoDark,
                                        event.logoLight,
                                        event.title!!,
                                        event.action!!,
                                        event.description1!!,
                                        event.description2,
                                        event.action!!.startsWith("http"),
                                        event.action!!.startsWith("ext://")
                                    )
                                )
                            }
                        }
                        validEvents
                    }
                    // Units whose event list is null or became empty are not added.
                    if (!events.isNullOrEmpty()) {
                        models.add(
                            PromoUnitModel(
                                promoUnit.logoDark,
                                promoUnit.logoLight,
                                startTime,
                                endTime,
                                position,
                                promoUnit.id,
                                title,
                                events
                            )
                        )
                    }
                }
            }
            models
        }
    }

    /**
     * Replaces the first element equal to updatedEvent with it in the league list, then in
     * featured events and favorites if asked. Golf, tennis and MMA maps are not touched.
     */
    fun updateEvent(
        updatedEvent: BaseScoreboardEvent,
        updateFavorites: Boolean = true,
        updateFeaturedEvent: Boolean = true
    ) {
        // The key comes from converting leagueCode; when no list exists under that key, the league
        // step does nothing.
        scoresMap[PrimpyConst.getPrimpyLeagueFromInternalLeague(updatedEvent.leagueCode)]?.let { leagueEvents ->
            for (index in leagueEvents.indices) {
                if (leagueEvents[index] == updatedEvent) {
                    leagueEvents[index] = updatedEvent
                    break
                }
            }
        }
        if (updateFeaturedEvent) {
            featuredEvents?.let { events ->
                for (index in events.indices) {
                    if (events[index] == updatedEvent) {
                        events[index] = updatedEvent
                        break
                    }
                }
            }
        }
        if (updateFavorites) {
            favorites?.let { events ->
                for (index in events.indices) {
                    if (events[index] == updatedEvent) {
                        events[index] = updatedEvent
                        // Returning here only ends the method early, since favorites is the last
                        // list checked.
                        return
                    }
                }
            }
        }
    }

    /**
     * For league payloads, this returns the only league's list, sorted in place with the
     * favorites-aware comparator. It returns null when scoresMap does not have exactly one key.
     */
    fun getScores(): List<BaseScoreboardEvent>? {
        if (isHomeScores) {
            // With diagnostics enabled, calling this on a home payload throws instead of only
            // logging.
            if (Diagnostics.getInstance().isEnabled()) {
                throw IllegalStateException("Missing league param in getScores")
            }
            Diagnostics.w(TAG, "Missing league param in getScores")
            return null
        }
        if (scoresMap.size == 1) {
            // getLeagues lists scoresMap keys first, so with one scoresMap key, index 0 is that
            // key even when tennis, MMA or golf keys follow.
            val key = getLeagues()[0]
            scoresMap[key]?.let { returnVal ->
                try {
                    Collections.sort(returnVal, BaseScoreboardEvent.DailySortWithFavoritesComparator())
                } catch (e: IllegalArgumentException) {
                    Diagnostics.e(TAG, e)
                }
                return returnVal
            }
        }
        return null
    }

    /**
     * Returns a sorted copy with the base comparator, so the stored list keeps its order.
     */
    fun getScores(leagueKey: String): List<BaseScoreboardEvent>? {
        return scoresMap[leagueKey]?.sortedWith(BaseScoreboardEvent.BaseDailySortComparator())
    }

    /**
     * Converts the internal league number to the same kind of key the home constructor stores.
     */
    fun getScores(leagueInt: Int): List<BaseScoreboardEvent>? {
        val leagueKey = PrimpyConst.getPrimpyLeagueFromInternalLeague(leagueInt)
        return scoresMap[leagueKey]?.sortedWith(BaseScoreboardEvent.BaseDailySortComparator())
    }

    fun getTennisScores(leagueKey: String): List<ScoreboardTennisEvent>? {
        return scoresTennisMap[leagueKey]
    }

    fun getGolfCups(leagueKey: String): List<ScoreboardGolfCup>? {
        return golfCupMap[leagueKey]
    }

    /**
     * Flattens every league's cups into one list in map order; it is empty when there are no cups.
     */
    fun getAllGolfCups(): List<ScoreboardGolfCup> {
        return golfCupMap.values.flatten()
    }

    /**
     * Attaches leaderboard data to the cup with eventId. It returns false when the leaderboard or
     * cup fails to build or no raw event matches.
     */
    fun setGolfCupHeliosData(eventId: Int, heliosLeaderboard: GolfCupLeaderboardQuery.Data): Boolean {
        val leaderboard = GolfCupLeaderboard.build(heliosLeaderboard) ?: return false
        golfCupEventsMap.forEach { (league, events) ->
            events.find { it.eventId == eventId }?.let {
                // A failed build returns false right away, without checking other leagues.
                val golfCup = ScoreboardGolfCup.build(it, leaderboard) ?: return false
                // getOrPut covers a cup whose model was never built at first, when only its raw
                // event was kept.
                val cupsForLeague = golfCupMap.getOrPut(league) { mutableListOf() }
                val index = cupsForLeague.indexOfFirst { cup -> cup.eventId == eventId }
                if (index >= 0) {
                    cupsForLeague[index] = golfCup
                } else {
                    cupsForLeague.add(golfCup)
                }
                // The first matching league is the only one updated.
                return true
            }
        }
        return false
    }

    fun getMMAScores(leagueKey: String): List<ScoreboardMMAEvent>? {
        return scoresMMAMap[leagueKey]
    }

    /**
     * Lists keys from scoresMap, then tennis, then MMA, then golf. Only golf keys are checked
     * against the list already built, and order within each map follows HashMap iteration.
     */
    fun getLeagues(): MutableList<String> {
        val leagues: MutableList<String> = ArrayList<String>()
        leagues.addAll(scoresMap.keys)
        leagues.addAll(scoresTennisMap.keys)
        leagues.addAll(scoresMMAMap.keys)
        for (golfLeague in golfCupMap.keys) {
            if (!leagues.contains(golfLeague)) {
                leagues.add(golfLeague)
            }
        }
        return leagues
    }

    /**
     * Keeps the user's home-scores league order and only leagues present in this payload. It is
     * empty when the navigation value is null.
     */
    private fun getLeaguesOrdered(): MutableList<String> {
        val orderedLeagues = mutableListOf<String>()

        val leagues = getLeagues()
        NavigationManager.navigationLiveData.value?.getUserEnabledLeaguesForHomeScores()?.filter { it.id in leagues }?.forEach {
            orderedLeagues.add(it.id)
        }
        return orderedLeagues
    }

    fun getDisplayedHighlights(): ArrayList<HighlightModel?> {
        // Favorites first, then each league in the user's league order
        val highlightModels = getDisplayedHighlightsFromList(favorites)

        // A league with a scoresMap entry contributes team-game highlights; only leagues without
        // one fall through to MMA fights.
        for (league in getLeaguesOrdered()) {
            scoresMap[league]?.let { scores ->
                val models = getDisplayedHighlightsFromList(ArrayList<BaseScoreboardEvent>(scores))
                models.forEach { model ->
                    if (!highlightModels.contains(model)) {
                        highlightModels.add(model)
                    }
                }
            } ?: scoresMMAMap[league]?.let { scores ->
                val mmaEvents = ArrayList<ScoreboardMMAEvent>(scores)
                for (mmaEvent in mmaEvents) {
                    val models = mmaEvent.displayedFights
                    if (models.isNullOrEmpty().not()) {
                        for (model in models!!) {
                            if (model.highlightsVideo != null) {
                                val mmaHighlightModel = HighlightModel(model.highlightsVideo!!)
                                if (!highlightModels.contains(mmaHighlightModel)) {
                                    highlightModels.add(mmaHighlightModel)
                                }
                            }
                        }
                    }
                }
            }
        }
        return highlightModels
    }

    /**
     * Returns the distinct highlight videos of team games in sorted order. If sorting throws, the
     * list's own order is used.
     */
    private fun getDisplayedHighlightsFromList(
        scores: List<BaseScoreboardEvent>?
    ): ArrayList<HighlightModel?> {
        val highlightModels = ArrayList<HighlightModel?>()
        scores?.let {
            var sortedScores = scores
            try {
                sortedScores = scores.sortedWith(BaseScoreboardEvent.DailySortWithFavoritesComparator())
            } catch (e: IllegalArgumentException) {
                Diagnostics.e(TAG, e)
            }
            for (event in sortedScores) {
                if (event is BaseScoreboardTeamGame) { // not an mma card
                    if (event.highlightsVideo != null) {
                        val highlightModel = HighlightModel(event.highlightsVideo!!)
                        if (!highlightModels.contains(highlightModel)) {
                            highlightModels.add(highlightModel)
                        }
                    }
                }
            }
        }
        return highlightModels
    }

    /**
     * Sorts the stored favorites in place and returns that same list, so callers see later updates
     * from updateEvent.
     */
    fun getFavorites(): List<BaseScoreboardEvent>? {
        favorites?.let {
            Collections.sort(it, BaseScoreboardEvent.BaseDailySortComparator())
        }
        return favorites
    }

    /**
     * Only weekly payloads answer, taking the start time of the first game after getScores'
     * in-place sort. It is null when there is no single-league list or it is empty.
     */
    val scoresDateWithinCurrentWeek: Date?
        get() {
            if (isWeeklyScores && getScores()?.isEmpty() == false) {
                return getScores()?.get(0)?.startTime
            }
            return null
        }

    /**
     * Finds the first league with sportCode. With one day requested, any event counts, including
     * null entries. With several days, only events left by the rollover filter count. No
     * conference filter is applied.
     */
    private fun hasGamesForCurrentDayByLeague(
        sportCode: Int,
        leagues: List<PrimpyHomeScoresLeague>?,
        isMultipleDaysRequested: Boolean,
        useTodaysScores: Boolean,
        dateProvider: Clock
    ): Boolean {
        val leagueEvents = leagues?.find { it.getLeagueConstantInt() == sportCode }?.events
        return if (isMultipleDaysRequested.not()) {
            leagueEvents.isNullOrEmpty().not()
        } else {
            RolloverUtil.filterForDefaultOrTodaysScores(
                primpyGames = leagueEvents?.filterNotNull(),
                clock = dateProvider,
                useTodaysScores = useTodaysScores
            ).isNullOrEmpty().not()
        }
    }

    companion object {
        private val TAG = ScoresViewModelPayload::class.java.simpleName

        /**
         * Returns the events unchanged when no conference or the "all" type is given. A set
         * cbsConferenceId takes priority over the type checks. Types not matched below also leave
         * the list unchanged.
         */
        fun filterCollegeEventsToSelectedConference(
            leagueEvents: List<PrimpyScoreboardEvent?>?,
            fcsConferenceIds: HashSet<Int?>,
            fbsConferenceIds: HashSet<Int?>,
            conference: Conference?
        ): List<PrimpyScoreboardEvent?>? {
            var leagueEvents = leagueEvents
            if (conference != null && conference.conferenceType != "all") {
                val cbsId = conference.cbsConferenceId
                if (cbsId != null) {
                    // Keeps games where either team is in the conference. Null events are dropped.
                    leagueEvents = leagueEvents?.filter { event ->
                        event?.let { it.homeTeam?.conferenceId == cbsId || it.awayTeam?.conferenceId == cbsId }
                            ?: false
                    }
                } else {
                    if (conference.conferenceType == "top25") {
                        leagueEvents = leagueEvents?.filter { event ->
                            val awayTeamRank = event?.meta?.getAwayTeamPlayoffRank() ?: event?.meta?.getAwayTeamRank() ?: 0
                            val homeTeamRank = event?.meta?.getHomeTeamPlayoffRank() ?: event?.meta?.getHomeTeamRank() ?: 0
                            (awayTeamRank > 0) || (homeTeamRank > 0)
                        }
                    } else if (conference.conferenceType == "bowlGames") {
                        leagueEvents = leagueEvents?.filter { event -> !event?.meta?.bowlName.isNullOrEmpty() }
                    } else if (conference.conferenceId == "fbs") {
                        leagueEvents = leagueEvents?.filter { event ->
                            fbsConferenceIds.contains(event?.homeTeam?.conferenceId) || fbsConferenceIds.contains(event?.awayTeam?.conferenceId)
                        }
                    } else if (conference.conferenceId == "fcs") {
                        leagueEvents = leagueEvents?.filter { event ->
                            fcsConferenceIds.contains(event?.homeTeam?.conferenceId) || fcsConferenceIds.contains(event?.awayTeam?.conferenceId)
                        }
                    } else if (conference.conferenceType == "tournament" && conference.tournamentId != null) {
                        leagueEvents = leagueEvents?.filter { event -> event?.meta?.tournamentId == conference.tournamentId }
                    } else if (conference.conferenceType == "multiconference") {
                        val conferenceIds = conference.cbsConferenceIds
                        leagueEvents = leagueEvents?.filter { event ->
                            conferenceIds != null &&
                                (conferenceIds.contains(event?.homeTeam?.conferenceId) || conferenceIds.contains(event?.awayTeam?.conferenceId))
                        }
                    }
                }
            }
            return leagueEvents
        }

        /**
         * Builds the MMA segment map key; for example, league 7 and event "e1" give "7-e1".
         */
        fun getKeyForMap(leagueInt: Int, eventId: String): String {
            return leagueInt.toString() + "-" + eventId
        }
    }
}
