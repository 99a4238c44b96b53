/*
 * Adapts one possibly-null schedule event into display values from the point of view of the team
 * whose id is passed in. The init block settles, in one pass, which side is "this" team and which
 * is the opponent, the status flags, the league code and the opponent logo URL. The getters then
 * format dates, scores, ranks and outcomes with this team listed first. Two league values are in
 * play: the `league` string passed in and `eventLeagueInt`, which comes from the event's own
 * league id. Whether an event counts as current is decided by date, unless `setAsCurrent` has
 * forced it.
 */
package com.cydevia.teampage.schedule.ui.model

import android.content.Context
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.dates.DateCompare
import com.cydevia.common.events.PrimpyStatus
import com.cydevia.common.game.calculateWinnerId
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.data.Constants
import com.cydevia.leaguesections.scores.calendar.util.RolloverUtil
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.sportcaster.SportCaster
import com.cydevia.teampage.schedule.ScheduleUtils
import com.cydevia.teampage.schedule.model.TeamScheduleModel
import com.cydevia.utils.ChannelUtils
import com.cydevia.utils.TeamLogoHelper
import com.cysario.sclib.R
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * UI-friendly data for a Schedule Event.
 */
class ScheduleEventUiModel(
    private val scheduleModel: TeamScheduleModel.ScheduleEvent?,
    private val league: String,
    teamId: Int,
    private val multipleLeagues: Boolean,
) : IScheduleUiModel {
    /**
     * Null when the event or its scheduled time is missing, in which case the date getters return
     * empty text and the time getter returns the TBA string.
     */
    override val eventDateTime: Date?
    private val eventLeagueInt: Int
    private val gameType: String?
    private val calendar: Calendar
    private val dateCompare: DateCompare
    /**
     * Chosen once in init and read by the score, outcome and TV getters, so it decides whose
     * numbers come first.
     */
    private var thisTeam: TeamScheduleModel.ScheduleTeam?
    private var opposingTeam: TeamScheduleModel.ScheduleTeam?
    var isHomeEvent: Boolean
    private val isFinal: Boolean
    private val isPostponed: Boolean
    private val isDelayed: Boolean
    private val isCanceled: Boolean
    private val isPostSeason: Boolean
    private val tournamentId: Int?
    private val isShootout: Boolean
    /**
     * Once `setAsCurrent` sets this, `isCurrent` returns true no matter what the date is, and
     * nothing in this class clears it again.
     */
    private var manualSetAsCurrent: Boolean = false
    private val opposingTeamLogoUrl: String?
    private val isOpponentTbd: Boolean

    init {
        calendar = Calendar.getInstance()
        dateCompare = DateCompare()
        eventDateTime = scheduleModel?.getScheduledDateTime()
        // A null event or league id falls back to SPORT_UNKNOWN, which none of the league-specific
        // branches below match.
        eventLeagueInt = scheduleModel?.leagueId?.toInt()?.let { Constants.leagueFromCbsId(it) } ?: Constants.SPORT_UNKNOWN
        gameType = scheduleModel?.meta?.gameType
        // The shared calendar is seeded here, but `getEventDayOfWeek` sets it again before each
        // read, so it does not depend on this.
        eventDateTime?.let { calendar.timeInMillis = it.time }
        // the given team is the home team only when its id matches; otherwise it is treated as the away team
        if (scheduleModel?.homeTeam?.teamId == teamId) {
            thisTeam = scheduleModel.homeTeam
            opposingTeam = scheduleModel.awayTeam
            isHomeEvent = true
        } else {
            thisTeam = scheduleModel?.awayTeam
            opposingTeam = scheduleModel?.homeTeam
            isHomeEvent = false
        }
        // Each status flag is a case-insensitive match on a single-letter code, and a null status
        // leaves every flag false.
        isFinal = scheduleModel?.gameStatus?.equals("F", ignoreCase = true) ?: false
        isPostponed = scheduleModel?.gameStatus?.equals("O", ignoreCase = true) ?: false
        isDelayed = scheduleModel?.gameStatus?.equals("D", ignoreCase = true) ?: false
        isCanceled = scheduleModel?.gameStatus?.equals("C", ignoreCase = true) ?: false
        isPostSeason = scheduleModel?.season?.seasonType?.equals("post", ignoreCase = true) ?: false
        tournamentId = scheduleModel?.meta?.tournamentId
        isShootout = scheduleModel?.isShootout() ?: false
        // This has to run after the team sides and `eventLeagueInt` are assigned, because
        // `buildLogoUrl` reads both.
        opposingTeamLogoUrl = buildLogoUrl()
        isOpponentTbd = opposingTeam == null
    }

    fun getEventLeagueInt(): Int {
        return eventLeagueInt
    }

    /**
     * Only weekly leagues get a label. For American football, post-season labels come from
     * `gameType`, and an unlisted type gives empty text. Pre-season weeks are shifted down by one:
     * week 1 becomes 0 and shows the Hall of Fame string, while week 3 shows as week 2. A missing
     * week number ends up as week 0.
     */
    fun getWeek(): String {
        if (!isWeeklyEvent()) {
            return ""
        }
        val context: Context = SportCaster.getInstance()
        var week: Int = scheduleModel?.getWeekNumber() ?: 0
        if (eventLeagueInt == Constants.SPORT_AMERICAN_FOOTBALL) { //nfl-specific formatting
            if (isPostSeason()) {
                return when (gameType) {
                    "Super Bowl" -> context.getString(R.string.schedule_super_bowl)
                    "Pro Bowl" -> context.getString(R.string.schedule_pro)
                    "Conference Championships" -> context.getString(R.string.schedule_conference)
                    "Second Round Playoffs" -> context.getString(R.string.schedule_division)
                    "First Round Playoffs" -> context.getString(R.string.schedule_wild)
                    else -> ""
                }
            } else if (isPreSeason()) {
                if (week > 0) {
                    week--
                }
                if (week == 0) {
                    return context.getString(R.string.schedule_hof)
                }
            }
        }
        return context.getString(R.string.week_x, week)
    }

    fun getEventDate(): String {
        // A date of 10 October formats as "10/10".
        eventDateTime?.let {
            return dateOutputFormat.format(eventDateTime)
        }
        return ""
    }

    fun getEventTime(): String {
        eventDateTime?.let {
            // With the US locale, "10:30PM" becomes "10:30pm".
            return timeOutputFormat.format(it).lowercase(
                Locale.getDefault()
        ) }
        return SportCaster.getInstance().getString(R.string.schedule_status_tba)
    }

    fun getTvStations(): List<String?> {
        // Only this team's id is passed, so the station list is narrowed by this team alone and
        // not by the opponent.
        val teamIds: MutableList<Int?> = ArrayList()
        thisTeam?.let { teamIds.add(it.teamId) }
        return ChannelUtils.getTvStations(scheduleModel?.tvInfo, teamIds.filterNotNull())
    }

    fun isWeeklyEvent(): Boolean {
        return ScheduleUtils.isWeeklyEvent(eventLeagueInt)
    }

    /**
     * A non-empty bowl name for college football wins first. A soccer league's display name is
     * used only when several leagues are shown together. Otherwise the result is null.
     */
    fun getEventCategory(): String? {
        if (eventLeagueInt == Constants.SPORT_AMERICAN_FOOTBALL_COLLEGE) {
            scheduleModel?.meta?.let { meta ->
                meta.bowlName?.let {
                    if (it.isNotEmpty()) {
                        return it
                    }
                }
            }
        }
        if (multipleLeagues && Constants.isSoccerLeague(eventLeagueInt)) {
            NavigationManager.getLeagueBySportCode(eventLeagueInt)?.let { return it.displayName }
        }
        return null
    }

    fun isFinal(): Boolean  = isFinal

    fun isPostponed(): Boolean = isPostponed

    fun isDelayed(): Boolean = isDelayed

    fun isCanceled(): Boolean = isCanceled

    fun isPostSeason(): Boolean = isPostSeason

    fun getEventId(): Int? = scheduleModel?.gameId

    fun getStatus(): String? = scheduleModel?.gameStatus

    private fun isPreSeason(): Boolean {
        return scheduleModel?.season?.seasonType.equals("pre", ignoreCase = true)
    }

    /**
     * Checks every TV entry for the three CBS call-letter variants, ignoring case;
     * `shouldShowFubo` uses this to hide the fuboTV link.
     */
    private fun isOnCBSNetwork(): Boolean {
        scheduleModel?.tvInfo?.let { networks ->
            for (tvInfo in networks) {
                if (tvInfo.callLetters.equals("CBS", ignoreCase = true)
                    || tvInfo.callLetters.equals("CBSS", ignoreCase = true)
                    || tvInfo.callLetters.equals("CBSSN", ignoreCase = true)
                ) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * The click parameters from app config are appended with "&" when the URL already has a query
     * and with "?" when it does not. An empty provider URL is returned unchanged.
     */
    fun getFuboUrl(): String? {
        val meta = scheduleModel?.meta ?: return null
        val provider = meta.getSpecificProvider("fuboTV") ?: return null
        var fuboUrl = provider.url
        if (!fuboUrl.isNullOrEmpty()) {
            val fuboClickUrlParams = AppConfigManager.getFuboClickUrlParams()
            if (fuboClickUrlParams.isNotEmpty()) {
                fuboUrl += if (fuboUrl.contains("?")) "&$fuboClickUrlParams" else "?$fuboClickUrlParams"
            }
        }
        return fuboUrl
    }

    fun getTournamentId(): Int? = tournamentId

    fun isShootout(): Boolean = isShootout

    fun getEventDayOfWeek(context: Context): String {
        eventDateTime?.let {
            calendar.timeInMillis = it.time
            // `calendar` is a shared field, so this call also leaves it set to the event time.
            return when (calendar[Calendar.DAY_OF_WEEK]) {
                Calendar.SUNDAY -> context.getString(R.string.sunday_abbr)
                Calendar.MONDAY -> context.getString(R.string.monday_abbr)
                Calendar.TUESDAY -> context.getString(R.string.tuesday_abbr)
                Calendar.WEDNESDAY -> context.getString(R.string.wednesday_abbr)
                Calendar.THURSDAY -> context.getString(R.string.thursday_abbr)
                Calendar.FRIDAY -> context.getString(R.string.friday_abbr)
                Calendar.SATURDAY -> context.getString(R.string.saturday_abbr)
                else -> ""
            }
        }
        return ""
    }

    /**
     * Weekly leagues are checked by week and other leagues by matching the day against
     * RolloverUtil's default date for `league`. Without a date the result is false unless the
     * event was set as current by hand.
     */
    override fun isCurrent(): Boolean {
        if (manualSetAsCurrent) {
            return true
        }
        eventDateTime ?: return false
        if (isWeeklyEvent()) {
            return dateCompare.isThisWeek(eventDateTime.time, 3)
        }
        return dateCompare.isSameDay(RolloverUtil.getDailyDefaultDate(league), eventDateTime.time)
    }

    override fun setAsCurrent() {
        manualSetAsCurrent = true
    }

    fun shouldShowVersus(): Boolean {
        // Uses the `league` string passed in rather than the event's own league.
        return !Constants.isSoccerLeague(league)
    }

    fun getOpposingTeamLogoUrl(): String? = opposingTeamLogoUrl

    /**
     * The opponent's metadata is on the side opposite this team. College basketball prefers the
     * seed over the ranking, and only a seed gets the seed format. A seed of 0 yields null even
     * when a ranking exists, because `?:` skips only null. College football prefers the playoff
     * ranking and always returns the plain number. Other leagues get null.
     */
    fun getOpposingTeamRank(): String? {
        val context: Context = SportCaster.getInstance()
        when(eventLeagueInt) {
            Constants.SPORT_BASKETBALL_COLLEGE_M, Constants.SPORT_BASKETBALL_COLLEGE_W -> {
                val teamMeta = if (isHomeEvent) {
                    scheduleModel?.meta?.awayTeamMetaData
                } else {
                    scheduleModel?.meta?.homeTeamMetaData
                }
                val rank = teamMeta?.rankingSeed ?: teamMeta?.ranking
                return if (rank == null || rank == 0) {
                    null
                } else if (teamMeta?.rankingSeed != null) {
                    context.getString(R.string.schedule_seed_format, rank)
                } else {
                    rank.toString()
                }
            }
            Constants.SPORT_AMERICAN_FOOTBALL_COLLEGE -> {
                val teamMeta = if (isHomeEvent) {
                    scheduleModel?.meta?.awayTeamMetaData
                } else {
                    scheduleModel?.meta?.homeTeamMetaData
                }
                val rank = teamMeta?.playoffRanking ?: teamMeta?.ranking
                return if (rank == null || rank == 0) {
                    null
                } else {
                    rank.toString()
                }
            }
        }
        return null
    }

    fun isOpponentTbd(): Boolean {
        return isOpponentTbd
    }

    /**
     * Pro leagues show the nickname, and other leagues show the medium name, falling back to the
     * location when it is empty. An opponent missing from the data shows the TBD string.
     */
    fun getOpposingTeamName(): String? {
        opposingTeam?.let {
            if (Constants.isProLeague(Constants.leagueFromCode(league))) {
                return it.nickName
            } else {
                return if (it.mediumName.isNullOrEmpty()) it.location else it.mediumName
            }
        }
        return SportCaster.getInstance().getString(R.string.knockout_team_tbd)
    }

    /**
     * This team's score always comes first, and missing scores count as 0. An away team losing 1
     * to 3 gets the arguments (1, 3). With a shootout, each team's penalty goals follow its own
     * score. A null event gives empty text.
     */
    fun getFinalScore(context: Context): String {
        var score = ""
        scheduleModel?.let { scheduleModel ->
            if (isShootout) {
                if (isHomeEvent) {
                    val homeScore = scheduleModel.homeTeamScore ?: 0
                    val homePkScore = scheduleModel.homeTeamShootoutGoals ?: 0
                    val awayScore = scheduleModel.awayTeamScore ?: 0
                    val awayPkScore = scheduleModel.awayTeamShootoutGoals ?: 0
                    score = context.getString(R.string.schedule_score_soccer_pen_format, homeScore, homePkScore, awayScore, awayPkScore)
                } else {
                    val awayScore = scheduleModel.awayTeamScore ?: 0
                    val awayPkScore = scheduleModel.awayTeamShootoutGoals ?: 0
                    val homeScore = scheduleModel.homeTeamScore ?: 0
                    val homePkScore = scheduleModel.homeTeamShootoutGoals ?: 0
                    score = context.getString(R.string.schedule_score_soccer_pen_format, awayScore, awayPkScore, homeScore, homePkScore)
                }
            } else {
                if (isHomeEvent) {
                    val homeScore = scheduleModel.homeTeamScore ?: 0
                    val awayScore = scheduleModel.awayTeamScore ?: 0
                    score = context.getString(R.string.schedule_score_format, homeScore, awayScore)
                } else {
                    val awayScore = scheduleModel.awayTeamScore ?: 0
                    val homeScore = scheduleModel.homeTeamScore ?: 0
                    score = context.getString(R.string.schedule_score_format, awayScore, homeScore)
                }
            }
        }
        return score
    }

    /**
     * Baseball leagues report innings and all others report the game period, with 0 when either is
     * missing.
     */
    fun getTotalPeriods(): Int {
        return if (eventLeagueInt == Constants.SPORT_BASEBALL || eventLeagueInt == Constants.SPORT_BASEBALL_COLLEGE_M) {
            scheduleModel?.innings ?: 0
        } else {
            scheduleModel?.gamePeriod ?: 0
        }
    }

    /**
     * Returns null when the debug generic-logo setting is on or the opponent is missing. Soccer
     * logos are looked up by team id and other sports by abbreviation; a missing id or
     * abbreviation also gives null.
     */
    private fun buildLogoUrl(): String? {
        if (DebugSettingsRepository.isHudGenericLogos) {
            return null
        }
        opposingTeam?.let { team ->
            if (Constants.isSoccerLeague(eventLeagueInt)) {
                team.teamId?.let {
                    return TeamLogoHelper.getSoccerTeamLogoUrlSync(league, it.toString())
                }
            } else {
                team.abbrev?.let {
                    return TeamLogoHelper.getTeamLogoUrlSync(league, it)
                }
            }
        }
        return null
    }

    fun getFinalOutcome(context: Context): String {
        if (scheduleModel == null) {
            return ""
        }
        val league = Constants.leagueFromCode(league)
        val homeTeamId = scheduleModel.homeTeam?.teamId
        val awayTeamId = scheduleModel.awayTeam?.teamId
        // The winner comes back as a string id, or null when no winner is determined; the league
        // is passed as the code from the `league` string.
        val winnerId = calculateWinnerId(
            league, scheduleModel.gameStatus?.let { PrimpyStatus.fromGameStatus(it)},
            homeTeamId, scheduleModel.homeTeamScore, scheduleModel.homeTeamShootoutGoals,
            awayTeamId, scheduleModel.awayTeamScore, scheduleModel.awayTeamShootoutGoals, scheduleModel.winningTeamId
        )
        thisTeam?.let {
            // A team id of 12 matches the winner "12". Any other non-null winner counts as a loss,
            // and a null winner counts as a draw for soccer or a tie otherwise.
            return if (winnerId == it.teamId?.toString()) {
                context.getString(R.string.schedule_win)
            } else if (winnerId != null) {
                context.getString(R.string.schedule_loss)
            } else {
                if (Constants.isSoccerLeague(this.league)) {
                    context.getString(R.string.schedule_draw)
                } else {
                    context.getString(R.string.schedule_tie)
                }
            }
        }
        return ""
    }

    /**
     * Requires the event to be current and a non-empty fuboTV URL. Final, canceled and postponed
     * events are excluded, as are those on a listed CBS network, while delayed events can still
     * show it.
     */
    fun shouldShowFubo(): Boolean {
        if (isCurrent()) {
            val fuboUrl = getFuboUrl()
            return !fuboUrl.isNullOrEmpty()
                    && !isFinal()
                    && !isCanceled()
                    && !isPostponed()
                    && !isOnCBSNetwork()
        }
        return false
    }

    companion object {

        /**
         * Both formatters are shared by every instance and fixed to the US locale, so the AM/PM
         * text stays the same on every device.
         */
        private val dateOutputFormat = SimpleDateFormat("M/d", Locale.US) // for "10/10" format date
        private val timeOutputFormat = SimpleDateFormat("h:mma", Locale.US) // for "10:30AM" format time
    }
}
