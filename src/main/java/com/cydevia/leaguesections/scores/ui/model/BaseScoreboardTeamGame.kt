/*
 * Wraps one two-team scoreboard event and precomputes what a score cell needs. The constructor
 * resolves a status, which debug settings can force, then parses the scheduled start, builds the
 * TV station list and records favorite teams. It also copies teams and scores, picks a winner for
 * finished games and formats the odds. The status is stored once in localStatus and served as
 * eventStatus, so every later step in init and every getter sees the same value. Start-time
 * strings and the today check are computed on first request and cached for the life of the
 * instance, while the remaining methods turn stored state, the format config and event metadata
 * into display strings and flags.
 */
package com.cydevia.leaguesections.scores.ui.model

import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.dates.DateCompare
import com.cydevia.common.events.PrimpyScoringTeam
import com.cydevia.common.events.PrimpyStatus
import com.cydevia.common.game.OddsDrawInfo
import com.cydevia.common.game.OddsOverUnderInfo
import com.cydevia.common.game.OddsTeamInfo
import com.cydevia.common.game.calculateWinnerId
import com.cydevia.common.utils.NumberUtils
import com.cydevia.common.video.model.RelatableVideo
import com.cydevia.data.Configuration
import com.cydevia.data.Constants
import com.cydevia.data.persistence.favorites.repository.FavoritesManager
import com.cydevia.debug.Diagnostics
import com.cydevia.leaguesections.scores.server.models.PrimpyScoreboardEvent
import com.cydevia.leaguesections.scores.server.models.PrimpyScoresMeta
import com.cydevia.leaguesections.scores.ui.ScoresDataHelper
import com.cydevia.leaguesections.scores.ui.viewholders.ViewHolderHelper
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.ChannelUtils
import com.cydevia.utils.Preferences
import com.cydevia.utils.SafeLet
import com.cydevia.utils.TeamLogoHelper
import com.cysario.sclib.R
import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.min

/**
 * isSportslineDisplayed is stored as given and is not read by any logic in this class;
 * league-specific behavior comes from subclasses through the open members.
 */
abstract class BaseScoreboardTeamGame constructor(
    scoreboardEvent: PrimpyScoreboardEvent,
    gameHighlight: RelatableVideo?,
    scoreboardFormatConfig: ScoreboardFormatConfig,
    val isSportslineDisplayed: Boolean
) : BasePrimpyScoreboardEvent(scoreboardEvent, scoreboardFormatConfig) {

    /**
     * These three are public and never assigned in this class, so they keep their defaults until
     * outside code sets them.
     */
    var isAllStar: Boolean = false
    var midGameStatus: String? = null
    var topEventStatus: String? = null

    //  prefetched data
    var homeTeam: ScoreboardTeam? = null
    var awayTeam: ScoreboardTeam? = null
    /**
     * Set from gameHighlight at the end of init and nulled by clearHighlightsVideo;
     * hasHighlightVideo reports whether it is still present.
     */
    var highlightsVideo: RelatableVideo? = null
        private set
    /**
     * Raw over/under from OddsOverUnderInfo; overUnderFormatted wraps it in the over/under string
     * resource and is null whenever overUnder is null.
     */
    var overUnder: String? = null
        private set
    var overUnderFormatted: String? = null
        private set
    /**
     * Home team's current spread or run line parsed to a Double, so a value such as "PK" or any
     * non-numeric text leaves it null while spreadFormatted still keeps "PK".
     */
    var spread: Double? = null
        private set
    var spreadFormatted: String? = null
        private set
    var awaySpreadFormatted: String? = null
        private set
    /**
     * True when the event had no team object for that side; homeTeam or awayTeam is then also left
     * null.
     */
    private var homeTeamTbd: Boolean = false
    private var awayTeamTbd: Boolean = false
    /**
     * Current moneyline strings per side, copied unformatted from OddsTeamInfo.
     */
    var awayTeamMoneyline: String? = null
        private set
    var homeTeamMoneyline: String? = null
        private set
    /**
     * Draw moneyline, filled only for soccer leagues and otherwise left null.
     */
    var draw3Way: String? = null
        private set

    //  team history
    var winningTeamCbsId: Int? = null

    /**
     * Built once in init from the event's tvInfo with favorite team ids; getTvStations works on a
     * copy of it.
     */
    private val tvStationsList: List<String>
    /**
     * Computed once in init and never recomputed, so it reflects the clock at construction time.
     */
    private var isLiveCBSSNStream: Boolean
    private val localStatus: Int

    init {
        // localStatus is assigned first because eventStatus returns it, and the live-stream
        // check, the winner calculation and buildOdds below all read it during this init.
        this.localStatus = getLocalEventStatus(scoreboardEvent)
        // Collects the ids of whichever sides are already marked favorite, so ChannelUtils can
        // take favorites into account when choosing stations.
        val teamFavIds = ArrayList<Int?>()
        if (scoreboardEvent.homeTeam?.teamCbsId != null && FavoritesManager.getInstance()
                .isTeamFavorite(scoreboardEvent.homeTeam!!.teamCbsId.toString())
        ) {
            teamFavIds.add(scoreboardEvent.homeTeam?.teamCbsId)
        }
        if (scoreboardEvent.awayTeam?.teamCbsId != null && FavoritesManager.getInstance()
                .isTeamFavorite(scoreboardEvent.awayTeam!!.teamCbsId.toString())
        ) {
            teamFavIds.add(scoreboardEvent.awayTeam!!.teamCbsId)
        }

        // Must be set before setIsLiveCBSSNStream runs, because that check reads eventStartTime.
        eventStartTime = parseStartTimeDate(scoreboardEvent.scheduledTime)
        tvStationsList = ChannelUtils.getTvStations(scoreboardEvent.tvInfo, teamFavIds.filterNotNull())
        isLiveCBSSNStream = setIsLiveCBSSNStream(tvStationsList)
        val mFavManager = FavoritesManager.getInstance()
        // Each id kept by the favorite check is passed to addFavoriteTeamId, which feeds
        // favoriteTeamIds used by isHomeTeamFavorite and isAwayTeamFavorite.
        teamFavIds.filterTo(ArrayList()) { mFavManager.isTeamFavorite(it.toString()) }.apply {
            forEach { addFavoriteTeamId(it!!) }
        }

        // A ScoreboardTeam is created only for a side the event actually has; a missing side stays
        // null.
        scoreboardEvent.homeTeam?.let {
            homeTeam = ScoreboardTeam(it)
        }

        scoreboardEvent.awayTeam?.let {
            awayTeam = ScoreboardTeam(it)
        }

        // Runs after both teams are built because it writes scores into those objects; earlier it
        // would find them null and skip.
        setAdditionalTeamData(scoreboardEvent)

        // now that the teamIds are available, we can calculate the winner
        setWinningTeamCbsIdByScore(scoreboardEvent, localStatus)

        // Odds
        buildOdds(scoreboardEvent)

        // isPreseasonEvent keeps its inherited value when the event has no season.
        scoreboardEvent.season?.let {
            isPreseasonEvent = it.isPreSeason
        }

        highlightsVideo = gameHighlight

        //handle TBD case
        homeTeamTbd = scoreboardEvent.homeTeam == null
        awayTeamTbd = scoreboardEvent.awayTeam == null
    }


    // Used to ensure that we can determine whether the game is playing/played today vs tomorrow
    // Make sure to access via the isToday() getter method
    private var isTodayCache: Boolean? = null
    /**
     * Each formatted start string is built on first call and reused; nothing clears these caches.
     */
    private var startTimeStringCache: String? = null
    private var startDateTimeStringCache: String? = null
    private var startDateStringCache: String? = null

    val isToday: Boolean?
        get() {
            // A null result is not cached, so when the start time is missing every call returns
            // null and tries again.
            var isToday: Boolean? = if (this.isTodayCache != null) isTodayCache else null
            val startTime = eventStartTime
            if (isToday == null && startTime != null) {
                isToday = DateCompare().isToday(startTime)
                isTodayCache = isToday
            }
            return isToday
        }

    fun getStartTimeString(): String {
        if (eventStartTime == null) {
            return ""
        }

        // "h:mma" lowercased gives strings like "7:05pm"; the result is cached after the first
        // call.
        return startTimeStringCache ?: run {
            val dateFormat = SimpleDateFormat("h:mma", Locale.getDefault())
            dateFormat.format(eventStartTime!!.time).lowercase(Locale.getDefault()).also {
                startTimeStringCache = it
            }
        }
    }

    fun getStartDateTimeString(): String {
        if (eventStartTime == null) {
            return ""
        }

        // Joins "MMM d" and the lowercased "h:mma" time with ", ", e.g. a month abbreviation and
        // day followed by ", 7:05pm".
        return startDateTimeStringCache ?: run {
            val dateFormat = SimpleDateFormat("MMM d", Locale.getDefault())
            val timeFormat = SimpleDateFormat("h:mma", Locale.getDefault())

            val datePart = dateFormat.format(eventStartTime!!.time)
            val timePart = timeFormat.format(eventStartTime!!.time).lowercase(Locale.getDefault())

            ("$datePart, $timePart").also { startDateTimeStringCache = it }
        }
    }

    /**
     * Unlike the two time getters, returns null rather than "" when there is no start time.
     */
    fun getStartDateString(): String? {
        if (eventStartTime == null) {
            return null
        }

        return startDateStringCache ?: run {
            val dateFormat = SimpleDateFormat("MMM d", Locale.getDefault())
            dateFormat.format(eventStartTime!!.time).also { startDateStringCache = it }
        }
    }

    /**
     * Full view is used if any of these holds: abbreviated cells are off, this is a featured game
     * shown full width, this is an expanded favorites league, or the config ignores the
     * abbreviated-cell setting.
     */
    val isFullView: Boolean
        get() = !ViewHolderHelper.shouldUseAbbreviatedCell()
                || (isScoresFeaturedGame && areFeaturedGamesShownAsFullWidthScoreCells)
                || (isFavoritesLeague && ViewHolderHelper.isUserFavoritesExpandedPreferenceActive) || (scoreboardFormatConfig.ignoreAbbreviatedCellSetting == true)

    val hasTbdTeam: Boolean
        get() = homeTeamTbd || awayTeamTbd

    override val startTime: Date?
        get() = eventStartTime


    fun hasHighlightVideo(): Boolean {
        return highlightsVideo != null
    }


    /**
     * Soccer logos are looked up by cbsId and all other leagues by abbreviation; a null team or a
     * missing key returns null, and size -1 is passed through unchanged.
     */
    fun getTeamLogoUrl(team: ScoreboardTeam?, size: Int = -1): String? {
        return if (Constants.isSoccerLeague(leagueCode)) {
            team?.cbsId?.let {
                TeamLogoHelper.getSoccerTeamLogoUrlSync(
                    Constants.leagueDescFromId(leagueCode),
                    it.toString(),
                    size
                )
            }
        } else {
            team?.abbrev?.let {
                TeamLogoHelper.getTeamLogoUrlSync(
                    Constants.leagueDescFromId(leagueCode),
                    it,
                    size
                )
            }
        }
    }

    fun clearHighlightsVideo() {
        highlightsVideo = null
    }

    /**
     * Both checks need a non-null winner, so an unfinished game or one without a resolved id has
     * no winner on either side.
     */
    val isHomeTeamWinner: Boolean
        get() = winningTeamCbsId != null && winningTeamCbsId == homeTeam?.cbsId

    val isAwayTeamWinner: Boolean
        get() = winningTeamCbsId != null && winningTeamCbsId == awayTeam?.cbsId

    /**
     * A score is copied only when both the score and the team object exist.
     */
    private fun setAdditionalTeamData(scoreboardEvent: PrimpyScoreboardEvent) {
        // score
        if (scoreboardEvent.homeTeamScore != null && homeTeam != null) {
            homeTeam?.score = scoreboardEvent.homeTeamScore
        }

        if (scoreboardEvent.awayTeamScore != null && awayTeam != null) {
            awayTeam?.score = scoreboardEvent.awayTeamScore
        }
    }

    // Debug settings may force the event status
    @PrimpyStatus
    private fun getLocalEventStatus(event: PrimpyScoreboardEvent): Int {
        // With debug settings enabled, the first forced flag in this order wins: 1 live, 0
        // pre-event, 5 cancelled, 2 post-event, 4 postponed, 3 delayed, 6 suspended, 7 TBA; with
        // none set, the real status is used.
        if (DebugSettingsRepository.isEnabled()) {
            when {
                DebugSettingsRepository.isGameDetailsForceLive() -> return 1
                DebugSettingsRepository.isGameDetailsForcePreEvent() -> return 0
                DebugSettingsRepository.isGameDetailsForceCancelledEvent() -> return 5
                DebugSettingsRepository.isGameDetailsForcePostEvent() -> return 2
                DebugSettingsRepository.isGameDetailsForcePostponedEvent() -> return 4
                DebugSettingsRepository.isGameDetailsForceDelayedEvent() -> return 3
                DebugSettingsRepository.isGameDetailsForceSuspendedEvent() -> return 6
                DebugSettingsRepository.isGameDetailsForceTbaEvent() -> return 7
                else -> { }
            }
        }

        var gameStatus: String? = event.gameStatus

        // A status from the scoring data takes precedence
        event.scoring?.gameStatus?.status?.let {
            // When the scoring block has its own status, it is converted by ScoresDataHelper and
            // replaces event.gameStatus before mapping.
            gameStatus = ScoresDataHelper.convertToPrimpyGameStatus(it)
        }

        return PrimpyStatus.fromGameStatus(gameStatus)
    }

    /**
     * With both flags false only the first station is shown; with maxTvStations true up to two
     * remaining stations follow any combined pair.
     */
    override fun getTvStations(maxTvStations: Boolean, showCbsAndParPlusIfBothAvailable: Boolean): String? {
        val tvStations = ArrayList(tvStationsList) //  make a copy, so we do not modify the saved list
        if (tvStations.isEmpty()) {
            return null
        }

        val sb = StringBuilder()

        // Finds the first station that appears in ChannelUtils.getParamountPlusNetworks(), so it
        // can be paired with "CBS".
        if (showCbsAndParPlusIfBothAvailable) {
            var paramountNetwork: String? = null
            for (station in tvStations) {
                if (ChannelUtils.getParamountPlusNetworks().contains(station)) {
                    paramountNetwork = station
                    break
                }
            }

            if (tvStations.contains("CBS") && paramountNetwork != null) {
                val cbs = tvStations.indexOf("CBS")
                val other = tvStations.indexOf(paramountNetwork)
                // The pair keeps the original list order: for [X, "CBS", "ESPN"] with X in that
                // network list, "CBS" is at 1 and X at 0, giving "X, CBS".
                if (cbs > other) {
                    sb.append(paramountNetwork).append(", CBS")
                } else {
                    sb.append("CBS, ").append(paramountNetwork)
                }

                // Without maxTvStations the pair alone is returned; otherwise "CBS" and every
                // listed network are removed so the loop below adds only other stations, e.g. "X,
                // CBS, ESPN".
                if (!maxTvStations) {
                    return sb.toString()
                } else {
                    tvStations.remove("CBS")
                }
                tvStations.removeAll { s -> ChannelUtils.getParamountPlusNetworks().contains(s) }
            }
        }

        //  always display a minimum of 1. If more than 1, display 2
        val maxNumStations = if (maxTvStations) 2 else 1

        for (index in 0 until min(maxNumStations, tvStations.size)) {
            if (sb.isNotEmpty()) {
                sb.append(", ")
            }

            var tvStation = tvStations[index]
            // The station code "CBSS" is shown as "CBSSN"; every other entry is appended
            // unchanged.
            if ("CBSS" == tvStation) {
                tvStation = "CBSSN"
            }

            sb.append(tvStation)
        }

        return sb.toString()
    }

    override fun getIsLiveCBSSNStream(): Boolean = isLiveCBSSNStream

    private fun setIsLiveCBSSNStream(tvStationsList: List<String>): Boolean {
        // True only when the status is 0, 3 or 1, the start time has already passed and the raw
        // list contains "CBSSN"; a null result from the block becomes false.
        return SafeLet.safeLet(eventStartTime, tvStationsList) { startTime, stationsList ->
            // pre-event, delayed or live
            (eventStatus == 0
                    || eventStatus == 3
                    || eventStatus == 1)
                    && startTime.time < System.currentTimeMillis() && stationsList.contains(
                "CBSSN"
            )
        } ?: false
    }

    override val eventStatus: Int get() = localStatus

    private fun parseStartTimeDate(time: String?): Date? {
        if (time == null) {
            return null
        }
        var startTime: Date? = null
        // The pattern expects an ISO-style timestamp with a zone suffix; text that fails to parse
        // is logged and yields null, which makes the start-time getters return "" or null.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssX", Locale.getDefault())
        try {
            startTime = dateFormat.parse(time)
        } catch (e: ParseException) {
            Diagnostics.e(TAG, e)
        }
        return startTime
    }

    /**
     * Not cached: forceFullStartDate true gives "M/d · h:mma", false gives only the time, and null
     * gives "", all lowercased.
     */
    fun buildStartTime(): String {
        if (eventStartTime == null) {
            return ""
        }

        return scoreboardFormatConfig.forceFullStartDate?.let { forceFullDate ->
            when (forceFullDate) {
                true -> {
                    SimpleDateFormat("M/d · h:mma", Locale.getDefault())
                        .format(eventStartTime?.time)
                        .lowercase(Locale.getDefault())
                }

                false -> {
                    SimpleDateFormat("h:mma", Locale.getDefault())
                        .format(eventStartTime?.time)
                        .lowercase(Locale.getDefault())
                }
            }
        } ?: ""
    }

    private fun setWinningTeamCbsIdByScore(
        scoreboardEvent: PrimpyScoreboardEvent,
        eventStatus: Int
    ) {
        // final
        if (eventStatus == 2
        ) {
            // Scores that are not whole numbers reach calculateWinnerId as null, and a non-numeric
            // winner id from it leaves winningTeamCbsId null.
            winningTeamCbsId = calculateWinnerId(
                    scoreboardEvent.leagueConstantInt,
                    eventStatus,
                    scoreboardEvent.homeTeam?.teamCbsId,
                    scoreboardEvent.homeTeamScore?.toIntOrNull(),
                    scoreboardEvent.homeTeamShootoutGoals,
                    scoreboardEvent.awayTeam?.teamCbsId,
                    scoreboardEvent.awayTeamScore?.toIntOrNull(),
                    scoreboardEvent.awayTeamShootoutGoals,
                    scoreboardEvent.winningTeamId
                )?.toIntOrNull()
        }
    }

    private fun buildOdds(scoreboardEvent: PrimpyScoreboardEvent) {
        scoreboardEvent.gameOdds?.let { gameOdds ->
            // skip cancelled and postponed events
            if (localStatus != 5 && localStatus != 4) {
                // The promoted book's id, when configured, is passed to every odds builder so all
                // values come from the same book.
                val promotedBook = AppConfigManager.oddsPromotedBook
                // over / under
                val oddsOverUnderInfo = OddsOverUnderInfo.build(
                    gameOdds,
                    promotedBook?.id
                )
                overUnder = oddsOverUnderInfo?.overUnder
                overUnderFormatted = if (overUnder != null) {
                    SportCaster.getInstance().getString(
                        R.string.scoreboard_odds_over_under_format, overUnder
                    )
                } else {
                    null
                }

                // spread / moneyline
                val homeTeamOdds = OddsTeamInfo.build(
                    gameOdds, scoreboardEvent.leagueConstantInt,
                    scoreboardEvent.homeTeam?.teamCbsId, promotedBook?.id
                )
                val awayTeamOdds = OddsTeamInfo.build(
                    gameOdds, scoreboardEvent.leagueConstantInt,
                    scoreboardEvent.awayTeam?.teamCbsId, promotedBook?.id
                )
                homeTeamMoneyline = homeTeamOdds.moneyLineCurrent
                awayTeamMoneyline = awayTeamOdds.moneyLineCurrent
                // spread is taken from the home side only; the away side is kept only as its
                // formatted string.
                spread = homeTeamOdds.spreadOrRunLineCurrent?.toDoubleOrNull()
                spreadFormatted = formatSpread(homeTeamOdds.spreadOrRunLineCurrent)
                awaySpreadFormatted = formatSpread(awayTeamOdds.spreadOrRunLineCurrent)

                // soccer 3-way
                if (Constants.isSoccerLeague(scoreboardEvent.leagueConstantInt)) {
                    draw3Way = OddsDrawInfo.build(gameOdds, promotedBook?.id)?.moneyLineCurrent
                }
            }
        }
    }

    private fun formatSpread(spreadStr: String?): String? {
        return spreadStr?.let {
            // "PK" is returned as given, in any letter case, without numeric formatting.
            if ("PK".equals(it, ignoreCase = true)) {
                return it
            }
            // The pattern forces a sign and at most one decimal: "7" becomes "+7", "-3.5" stays
            // "-3.5", "0" becomes "+0"; non-numeric text becomes null.
            return it.toDoubleOrNull()?.let { spreadDub ->
                DecimalFormat("+0.#;-0.#").format(spreadDub)
            }
        }
    }

    fun getPostSeasonGameDisplay(meta: PrimpyScoresMeta): String {
        // A null or empty game number gives ""; otherwise the number is formatted with "*"
        // appended when postSeasonGameIfNecessary is "true" in any case.
        return meta.postSeasonGameNumber?.takeIf { it.isNotEmpty() }?.let { gameNum ->
            SportCaster.getInstance().getString(
                R.string.scores_postseason_game_format,
                gameNum,
                if ("true".equals(meta.postSeasonGameIfNecessary, true)) "*" else ""
            )
        } ?: ""
    }

    fun getPostSeasonLeague(meta: PrimpyScoresMeta): String? {
        // A missing league or the "IL" code, compared ignoring case, becomes "", so interleague
        // games show no league label.
        return if (meta.postSeasonGameLeague == null
            || INTERLEAGUE_LEAGUE.equals(
                meta.postSeasonGameLeague,
                ignoreCase = true
            )
        ) {
            ""
        } else {
            meta.postSeasonGameLeague
        }
    }


    protected open fun canShowExpandedTopStatus(): Boolean {
        // Needs a tablet, the full-width scores theme or the config override, and in every case a
        // smallest screen width above 320dp; exactly 320dp returns false.
        return (Configuration.isTabletLayout()
                || (!Configuration.isTabletLayout() && Preferences.getScoresLayoutTheme(SportCaster.getInstance()) == Preferences.SCORES_THEME_FULLWIDTH)
                || (scoreboardFormatConfig.ignoreAbbreviatedCellSetting == true)) && Configuration.getSmallestScreenWidthInDp() > 320
    }

    /**
     * Requires a scoring block with a scoreboard, then true when either side has both wins and
     * losses; one side's record is enough.
     */
    fun hasSeasonRecords(scoreboardEvent: PrimpyScoreboardEvent): Boolean {
        scoreboardEvent.scoring?.let { scoring ->
            scoring.scoreboard ?: return false

            val homeRecord: PrimpyScoringTeam? = scoring.homeTeam
            val awayRecord: PrimpyScoringTeam? = scoring.awayTeam
            return (homeRecord != null && homeRecord.wins != null && homeRecord.losses != null) ||
                    (awayRecord != null && awayRecord.wins != null && awayRecord.losses != null)
        }
        return false
    }

    val isHomeTeamFavorite: Boolean
        get() = isTeamFavorite(homeTeam?.cbsId)

    val isAwayTeamFavorite: Boolean
        get() = isTeamFavorite(awayTeam?.cbsId)

    /**
     * favoriteTeamIds is filled during init, so a side whose id was not favorite at construction
     * reads false even if favorited later.
     */
    private fun isTeamFavorite(teamId: Int?): Boolean {
        return teamId != null && favoriteTeamIds.contains(teamId)
    }


    /**
     * Only post-season events with metadata qualify, and then only if either side has a non-empty
     * series record.
     */
    fun hasSeriesRecords(scoreboardEvent: PrimpyScoreboardEvent): Boolean {
        val season = scoreboardEvent.season
        val metaData = scoreboardEvent.meta

        if (season == null || !season.isPostSeason || metaData == null) {
            return false
        }

        val awayTeamMetaData: PrimpyScoresMeta.MetaTeamMeta? = metaData.awayTeamMetaData
        val homeTeamMetaData: PrimpyScoresMeta.MetaTeamMeta? = metaData.homeTeamMetaData

        return ((awayTeamMetaData != null && !awayTeamMetaData.seriesRecord.isNullOrEmpty()) ||
                (homeTeamMetaData != null && !homeTeamMetaData.seriesRecord.isNullOrEmpty()))
    }

    // Subclasses may supply extra topics; none by default
    open fun getAdditionalTorqTopicsToSubscribe(leagueInt: Int, gameAbbrv: String): List<String?>? {
        return null
    }

    fun isValidScoreChange(currentScore: String?, newScore: String?): Boolean {
        // True only when both scores are numeric and the new one is strictly larger: "3" to "4" is
        // true, "4" to "4" or "4" to "3" is false, and null or non-numeric input is false.
        return !(currentScore == null || newScore == null) && NumberUtils.isNumeric(
            currentScore
        ) && NumberUtils.isNumeric(
            newScore
        ) && Integer.valueOf(currentScore) < Integer.valueOf(newScore)
    }

    companion object {
        private const val TAG = "BaseScoreboardTeamGame"
        private const val INTERLEAGUE_LEAGUE = "IL"
    }
}
