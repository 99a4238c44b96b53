/*
 * Reads the scoreboard section of AppConfig once, at construction, and keeps its raw values.
 * Featured games are the exception: they are checked against version bounds and league support,
 * and their timestamps are turned into epoch milliseconds in a prebuilt list. Daily, weekly and
 * rollover lookups are built lazily per league into HashMap caches. Rollovers, the Torq flag, the
 * polling timer and the reinitialize time fall back to app resources when the config lacks them.
 * Featured-game queries filter the prebuilt list at call time by league enablement, promo window
 * and same-day match, and debug settings can bypass these filters.
 */
package com.cydevia.common.appconfig.builders.scoreboard

import com.cydevia.common.appconfig.server.model.AppConfig
import com.cydevia.common.appconfig.server.model.configurations.scoreboard.Daily
import com.cydevia.common.appconfig.server.model.configurations.scoreboard.FeaturedGame
import com.cydevia.common.appconfig.server.model.configurations.scoreboard.NcaabRegulationPeriod
import com.cydevia.common.appconfig.server.model.configurations.scoreboard.OddsPromotedBook
import com.cydevia.common.appconfig.server.model.configurations.scoreboard.Period
import com.cydevia.common.appconfig.server.model.configurations.scoreboard.PromoUnit
import com.cydevia.common.appconfig.server.model.configurations.scoreboard.Weekly
import com.cydevia.common.dates.DateCompare
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.data.Constants
import com.cydevia.debug.Diagnostics
import com.cydevia.gson.GsonProvider
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardEvent
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.PrimpyConst
import com.cydevia.utils.SafeLet
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.cysario.sclib.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

private const val SCOREBOARD_TAG = "ScoreboardConfigDelegate"

/**
 * Implements the scoreboard configuration interface. Values are read from AppConfig,
 * with defaults taken from the app resources when they are missing.
 */
class ScoreboardConfigDelegate(appConfig: AppConfig? = null) : IScoreboardDelegate {

    /**
     * Parsed from the default_rollover_config string resource on the first rollover lookup that
     * finds no configured rollovers; a Gson syntax error leaves it null, so the next lookup parses
     * again.
     */
    private var defaultRollover : Map<String, Period>? = null
    /**
     * Filled only in init and never changed afterwards; getActiveFeaturedGames in debug mode and
     * allFeaturedGames hand out this same instance.
     */
    private var featuredGamesList: ArrayList<FeaturedGamesModel> = arrayListOf()

    /**
     * -1 marks the Torq polling timer as absent, and scoresPollingTimer replaces it with the
     * resource default, so a configured value of -1 also yields the default.
     */
    private var pollingTimer = -1

    /**
     * Pattern expects a numeric zone offset after the seconds, such as +0000; input it rejects
     * turns into the current time through parseTimestamp.
     */
    private val dateFormatter: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)

    /**
     * Per-league caches: an entry is added only when a matching config item exists, so a league
     * with no match is scanned again on every lookup.
     */
    private val dailyOverridesMap: HashMap<String, ScoreboardDailyOverride> = HashMap<String, ScoreboardDailyOverride>()
    private val weeklyOverridesMap: HashMap<String, ScoreboardWeeklyOverride> = HashMap<String, ScoreboardWeeklyOverride>()
    private val rollOversMap: HashMap<String, ScoreboardRollover> = HashMap<String, ScoreboardRollover>()
    private var dailyOverrides: List<Daily?>? = null
    private var weeklyOverrides: List<Weekly?>? = null
    private var rollovers: Map<String, Period>? = null
    private var torqEnabled: Boolean? = null
    private var reinitializeTime: Int? = null
    private var ncaabTournamentPeriods: List<NcaabRegulationPeriod?>? = null
    override val oddsPromotedBook: OddsPromotedBook?
    private var promoUnits: List<PromoUnit?>? = null

    /**
     * Unlike the Torq timer it has no resource fallback and stays null when the helios block is
     * absent.
     */
    override var heliosPollingTimer: Int? = null
        private set

    init {
        dailyOverrides = appConfig?.configurations?.scoreboard?.overrides?.daily
        weeklyOverrides = appConfig?.configurations?.scoreboard?.overrides?.weekly
        rollovers = appConfig?.configurations?.scoreboard?.rollover
        torqEnabled = appConfig?.configurations?.scoreboard?.torq?.active
        reinitializeTime = appConfig?.configurations?.scoreboard?.reinitializeScoreboard
        ncaabTournamentPeriods = appConfig?.configurations?.scoreboard?.ncaabRegulationPeriods
        oddsPromotedBook = appConfig?.configurations?.scoreboard?.oddsPromotedBook
        promoUnits = appConfig?.configurations?.scoreboard?.promoUnits
        pollingTimer = appConfig?.configurations?.scoreboard?.torq?.pollingTimer ?: -1
        heliosPollingTimer = appConfig?.configurations?.scoreboard?.helios?.pollingTimer

        // A featured game is kept only if isItemValid passes and its league and scoreboardDate are
        // handed to the SafeLet block; all others are silently dropped.
        appConfig?.configurations?.scoreboard?.featuredGames?.forEach { fg ->
            if (fg?.isItemValid() == true) {
                SafeLet.safeLet(fg.league, fg.scoreboardDate) { league, eventDate ->
                    fg.let { item ->
                        var startTime: Long? = null
                        var endTime: Long? = null

                        // An empty or missing startTime leaves the promo window open at the start,
                        // while an unparseable one becomes the construction time because of
                        // parseTimestamp.
                        item.startTime?.let { fgStartTime ->
                            if (fgStartTime.isNotEmpty()) {
                                startTime = parseTimestamp(fgStartTime).time
                            }
                        }

                        item.endTime?.let { fgEndTime ->
                            if (fgEndTime.isNotEmpty()) {
                                endTime = parseTimestamp(fgEndTime).time
                            }
                        }

                        // eventDate uses the same fallback, so a malformed scoreboardDate places
                        // the game on the day the delegate was built.
                        featuredGamesList.add(
                            FeaturedGamesModel(
                                fg.actionLocale,
                                fg.title,
                                league,
                                parseTimestamp(eventDate).time,
                                startTime,
                                endTime,
                                fg.iconLight,
                                fg.iconDark,
                                fg.thumb,
                                fg.hero,
                                fg.button,
                                fg.buttonAction,
                                fg.gameId?.filterNotNull(),
                                fg.leagueEnabled,
                                fg.isSuppressLivePromo
                            )
                        )
                    }
                }
            }
        }

        // The caches are empty here, so every override and rollover wrapper is created lazily on
        // its first lookup.
        dailyOverridesMap.clear()
        weeklyOverridesMap.clear()
        rollOversMap.clear()
    }

    /**
     * Both version bounds are inclusive against 100002485. For example, minVersion 100002000
     * passes, but maxVersion 100002000 fails because 100002485 > 100002000. A missing bound
     * passes, and the league is mapped through PrimpyConst before the support check.
     */
    private fun FeaturedGame.isItemValid() : Boolean {
        val scoreboardFeatureGamesLeagueCode = this.league?.let { PrimpyConst.getPrimpyLeagueFromInternalLeague(it) }
        // 100002485 is the app version the min/max bounds are checked against
        val hasMinVersion = this.minVersion?.let { 100002485 >= it } ?: true
        val hasMaxVersion = this.maxVersion?.let { 100002485 <= it } ?: true
        val isLeagueSupported = isFeaturedGamesSupportedInLeague(scoreboardFeatureGamesLeagueCode)
        return hasMinVersion && hasMaxVersion && isLeagueSupported
    }

    /**
     * Any other league code falls back to the soccer check on the same string.
     */
    private fun isFeaturedGamesSupportedInLeague(scoreboardLeague: String?): Boolean {
        // League codes from Constants.leagueFromCode that support featured games
        return when (Constants.leagueFromCode(scoreboardLeague)) {
            0, 1, 2, 3, 4, 5, 6, 29, 34 -> true
            else -> Constants.isSoccerLeague(scoreboardLeague)
        }
    }

    /**
     * Enabled is true when the league flag isn't required or debug ignores it. Otherwise the
     * league must resolve in NavigationManager and be user-enabled, and an unknown league counts
     * as disabled. Both window ends are strict, so with start 1000, end 2000 and now 2000, the
     * game is inactive.
     */
    private fun isItemActive(featuredGame: FeaturedGamesModel): Boolean {
        val currentTimeInMilliSeconds = Date().time
        val shouldIgnoreFlag = DebugSettingsRepository.shouldIgnoreFeaturedGameLeagueEnabledFlag()
        val enableChecks = !featuredGame.enabledLeagueRequired || shouldIgnoreFlag
        val enabled = enableChecks || NavigationManager.getLeagueById(featuredGame.leagueDesc)?.let { league ->
            NavigationManager.isLeagueHomeScoresUserEnabled(league)
        } ?: false

        val startTime = featuredGame.promoLocalStartTimeInMilli
        val endTime = featuredGame.promoLocalEndTimeInMilli
        return enabled && (startTime == null || startTime < currentTimeInMilliSeconds) && (endTime == null || endTime > currentTimeInMilliSeconds)
    }

    /**
     * An empty string, a null parse result and a ParseException (which is also logged) all yield
     * the current time instead of failing.
     */
    private fun parseTimestamp(time: String): Date {
        if (time.isEmpty()) return Date()

        return try {
            dateFormatter.parse(time) ?: Date()
        } catch (e: ParseException) {
            Diagnostics.w(SCOREBOARD_TAG, e)
            Date()
        }
    }

    /**
     * An explicitly empty list returns null without caching. A null list or a league with no match
     * leaves the cache unchanged and returns null. Only the first entry matching the league is
     * wrapped.
     */
    override fun getDailyOverrideForLeague(league: String): ScoreboardDailyOverride? {
        if (!dailyOverridesMap.containsKey(league)) {
            val dailyOverrides = dailyOverrides
            if (dailyOverrides?.isEmpty() == true) {
                return null
            }
            dailyOverrides?.find { it?.league == league }?.let { daily ->
                dailyOverridesMap[league] = ScoreboardDailyOverride(daily)
            }
        }
        return dailyOverridesMap[league]
    }

    /**
     * Follows the same caching and empty-list rules as the daily lookup.
     */
    override fun getWeeklyOverrideForLeague(league: String): ScoreboardWeeklyOverride? {
        if (!weeklyOverridesMap.containsKey(league)) {
            val weeklyOverrides = weeklyOverrides
            if (weeklyOverrides?.isEmpty() == true) {
                return null
            }
            weeklyOverrides?.find { it?.league == league }?.let { weekly ->
                weeklyOverridesMap[league] = ScoreboardWeeklyOverride(weekly)
            }
        }
        return weeklyOverridesMap[league]
    }

    /**
     * Configured rollovers are used and cached only when the map is non-empty. Otherwise the
     * resource default is used, and it is wrapped in a new ScoreboardRollover on every call and
     * never cached. A league missing from the defaults reaches the final line, which returns null
     * because the cache is empty in that branch.
     */
    override fun getRollOverForLeague(league: String): ScoreboardRollover? {
        val rollovers = rollovers
        if (rollovers?.isEmpty() == false) {
            if (!rollOversMap.containsKey(league)) {
                rollovers[league]?.let { period ->
                    rollOversMap[league] = ScoreboardRollover(period)
                }
            }
        } else {
            if (defaultRollover == null) {
                SportCaster.getInstance().getString(R.string.default_rollover_config).let {
                    try {
                        // Anonymous subclass keeps the generic map type available to Gson
                        val typeToken = object : TypeToken<Map<String, Period>>() {}.type
                        defaultRollover = GsonProvider.getGson()
                            .fromJson<Map<String, Period>?>(it, typeToken)
                    } catch (e: JsonSyntaxException) {
                        Diagnostics.w(SCOREBOARD_TAG, "Unable to parse default config item : $it")
                        // Returns without touching defaultRollover, which stays null, so later
                        // calls retry the parse.
                        return null
                    }
                }
            }

            defaultRollover?.let { rolloverSettings ->
                rolloverSettings[league]?.let {
                    return ScoreboardRollover(it)
                }
            }
        }
        return rollOversMap[league]
    }

    /**
     * A configured false takes precedence; the resource default is read only when the config gave
     * no value.
     */
    override val isTorqEnabled: Boolean get() = torqEnabled ?: SportCaster.getInstance().resources.getBoolean(R.bool.default_torq_setting_config)

    /**
     * A configured timer of 30 returns 30, while the -1 sentinel returns the
     * default_polling_setting_config integer.
     */
    override val scoresPollingTimer: Int get() = pollingTimer.takeIf { it != -1 } ?: SportCaster.getInstance().resources.getInteger(R.integer.default_polling_setting_config)

    override val scoreboardReinitializeTime: Int
        get() = reinitializeTime ?: SportCaster.getInstance().resources.getInteger(R.integer.default_scoreboard_reinitialize_setting_config)

    /**
     * Returns the periods of the first entry with a matching tournamentId. It returns null when
     * the list is null or empty, when no entry matches, or when the match has no periods.
     */
    override fun getTournamentPeriod(tournamentId: Int): Int? {
        ncaabTournamentPeriods?.let { regulationPeriods ->
            if (regulationPeriods.isNotEmpty()) {
                return regulationPeriods.firstOrNull { it?.tournamentId == tournamentId }?.periods
            }
        }
        return null
    }

    /**
     * Under either debug flag, every featured game is returned unfiltered, including those outside
     * their promo window or for another day.
     */
    override fun getActiveFeaturedGames(scoreDateTimeMilli: Long): List<FeaturedGamesModel> {
        if (DebugSettingsRepository.shouldForceAllFavoritesAsPreferredEvents() ||
            DebugSettingsRepository.shouldForceFirstFavoritesAsPreferredEvent()
        ) {
            return featuredGamesList
        }

        // The game's event time is compared with the requested score date by calendar day, not by
        // exact time.
        return featuredGamesList.filter { item ->
            isItemActive(item) && DateCompare().isSameDay(item.featuredGameLocalTimeInMilli, scoreDateTimeMilli)
        }
    }

    override fun getFeaturedGameGivenEvent(
        event: BaseScoreboardEvent,
        scoreDateTimeMilli: Long
    ) : FeaturedGamesModel?
    {
        // Matches the first active, same-day game whose gameIds contain event.eventCbsId, and null
        // gameIds never match. Only when nothing matches and a debug featured game is forced does
        // DebugSettingsRepository supply one.
        return featuredGamesList.firstOrNull {
            isItemActive(it) && DateCompare().isSameDay(it.featuredGameLocalTimeInMilli, scoreDateTimeMilli) &&
                    it.gameIds?.contains(event.eventCbsId) == true
        } ?: run { if(DebugSettingsRepository.isAnyFeaturedGameForced()) DebugSettingsRepository.getDebugFeaturedGame(event) else null }
    }

    /**
     * Unit start and end strings are read as epoch seconds, and the score time is converted from
     * milliseconds. For example, 1500000 ms is 1500 s, so a unit spanning 1000 to 2000 is kept,
     * while one starting at 1500 is dropped because both ends are strict. Missing or non-numeric
     * bounds drop the unit, and a null promoUnits list returns null.
     */
    override fun getActivePromoUnits(scoreDateTimeMilli: Long): List<PromoUnit>? {
        return promoUnits?.filterNotNull()?.filter {
            val date = scoreDateTimeMilli / 1000L
            it.startTime?.toLongOrNull()?.let { localStartTime ->
                it.endTime?.toLongOrNull()?.let {  localEndTime ->
                    localStartTime < date && date < localEndTime
                }
            } ?: false
        }
    }

    /**
     * Returns the internal list itself, without filtering by activity, date or debug settings.
     */
    override val allFeaturedGames: List<FeaturedGamesModel> get() {
        return featuredGamesList
    }
}
