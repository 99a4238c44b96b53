/*
 * Holds one scoreboard event that Gson builds from server JSON, for team games and golf
 * tournaments alike. Most properties have private setters, so only Gson's field reflection or this
 * class writes them. The score, goal, shootout and inning getters prefer live values from
 * scoring.gameStatus and fall back to the stored field. Derived properties parse the schedule
 * strings into Dates and choose a league constant, and these supply the ICommonScoreEvent start,
 * end and league values.
 */
package com.cydevia.leaguesections.scores.server.models

import com.cydevia.common.events.PrimpyOdds
import com.cydevia.common.events.PrimpyScoresScoring
import com.cydevia.common.events.PrimpyScoresTeam
import com.cydevia.common.events.PrimpyWeatherMetaData
import com.cydevia.common.events.TvInfo
import com.cydevia.common.golf.tv.GolfTvStation
import com.cydevia.common.golf.venue.PrimpyGolfVenue
import com.cydevia.common.primpy.model.player.ProbablePlayer
import com.cydevia.data.Constants
import com.cydevia.leaguesections.scores.calendar.util.ICommonScoreEvent
import com.google.gson.annotations.SerializedName

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Class which represents a Scoreboard Event.
 */
class PrimpyScoreboardEvent: ICommonScoreEvent {

    var leaderboard: PrimpyGolfLeaderboard? = null
    /**
     * When present, its gameStatus overrides the stored score, goal, shootout and inning values
     * below and supplies isHalfTime.
     */
    var scoring: PrimpyScoresScoring? = null

    // Status - the game/event's time and status for displays
    var gameStatus: String? = null
        private set

    var status: String? = null
        private set

    /**
     * Read only by leagueConstantInt, where a non-null value decides the league before any golf
     * check runs.
     */
    private var leagueId: Int? = null

    // Season
    var season: PrimpyScoresSeason? = null
        private set

    var scheduledStartTime: String? = null
        private set // e.g. May 09, 2019
    var scheduledEndTime: String? = null
        private set

    var scheduledTime: String? = null
        private set // e.g "2017-10-26T17:30:00+00:00"

    var venue: PrimpyVenue? = null
        private set

    @SerializedName("weather")
    var weather: PrimpyWeatherMetaData? = null

    var venues: List<PrimpyGolfVenue>? = null
        private set

    var gamePeriod: Int? = null
        private set

    var eventId: Int? = null
        private set

    /** The name of GOLFer's TOURNEY */
    var eventName: String? = null
        private set

    var externalUrl: String? = null
        private set


    //TEAM info - may also be player info
    var awayTeam: PrimpyScoresTeam? = null
        private set

    var homeTeam: PrimpyScoresTeam? = null
        private set

    /**
     * The annotation maps the JSON key awayTeamId onto this differently named field.
     */
    @SerializedName("awayTeamId")
    private var awayTeamCbsId: Int? = null // CBS ID

    @SerializedName("homeTeamId")
    private var homeTeamCbsId: Int? = null // CBS ID

    // The live scoring value takes precedence over the stored one
    var awayTeamScore: String? = null
        get() = scoring?.gameStatus?.awayTeamScore ?: field
        private set


    /**
     * Uses the same live-over-stored rule as awayTeamScore.
     */
    var awayTeamAggregateGoals: String? = null
        get() = scoring?.gameStatus?.awayTeamAggregateScore ?: field

    /**
     * Used when the game goes to shootouts.
     */
    var awayTeamShootoutGoals: Int = 0
        get() = scoring?.gameStatus?.awayTeamShootoutGoals ?: field

    var winningTeamId: Int? = null
        private set

    var homeTeamScore: String? = null
        get() = scoring?.gameStatus?.homeTeamScore ?: field
        private set

    var homeTeamAggregateGoals: String? = null
        get() = scoring?.gameStatus?.homeTeamAggregateScore ?: field

    /**
     * Used when the game goes to shootouts.
     */
    var homeTeamShootoutGoals: Int = 0
        get() = scoring?.gameStatus?.homeTeamShootoutGoals ?: field


    /**
     * Parses the live inning text when there is one: "7" gives 7, while text that is not numeric,
     * such as "7th", throws NumberFormatException and returns the stored field. With no live
     * inning the stored field is used as well.
     */
    var innings: Int = 0
        get() = scoring?.gameStatus?.inning?.let {
            try {
                Integer.parseInt(it)
            } catch (nfe: NumberFormatException) {
                field // return the existing value instead
            }
        } ?: field
        private set

    // Odds related
    var gameOdds: List<PrimpyOdds>? = null
        private set

    var supportedInd: Int? = null
        private set

    // Meta Data
    var meta: PrimpyScoresMeta? = null
        private set

    var probablePlayers: List<ProbablePlayer>? = null
        private set

    /** The winner when the game is finished */
    var winner: PrimpyScoresPlayer? = null
        private set

    var priorWinner: PrimpyScoresPlayer? = null
        private set

    var prizeMoney: String? = null
        private set

    var tvInfo: List<TvInfo>? = null
        private set

    var gameId: Int? = null
        private set

    var gameAbbr: String? = null
        private set

    fun getTvInfoByRound(round: Int): List<GolfTvStation>? {
        return meta?.golfTv?.getTvStationsByRound(round)
    }

    val isHalfTime: Boolean
        get() = scoring?.gameStatus?.isHalftime ?: false

    /**
     * Reparses the schedule strings on every read, because scheduledDateTime holds no cached
     * result.
     */
    override val startDate: Date?
        get() = scheduledDateTime

    override val endDate: Date?
        get() = scheduledEndDateTime

    override val leagueInt: Int
        get() = leagueConstantInt

    /**
     * A null season or seasonType gives false, and "POST" matches because case is ignored.
     */
    val isPostSeason: Boolean
        get() = "post".equals(season?.seasonType, ignoreCase = true)

    val isPreSeason: Boolean
        get() = "pre".equals(season?.seasonType, ignoreCase = true)


    /**
     * 29 is the value leagueConstantInt returns for events that have no leagueId but do have an
     * eventId and eventName. Any other league gives false, whatever tourneyEntry says.
     */
    val isGolfCup: Boolean
        get() {
            // 29 is the golf league constant
            return if (leagueConstantInt == 29) meta?.tourneyEntry?.isGolfCup ?: false else false
        }


    /**
     * Builds a new formatter on each read, so no formatter state is shared between calls.
     */
    val scheduledDateTime: Date?
        get() {
            // first try the full timestamp stored inside 'scheduledTime'
            scheduledTime?.let {
                val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssX", Locale.getDefault())
                try {
                    // The first successful parse returns at once. A ParseException is swallowed,
                    // so the date-only fallback runs next.
                    format.parse(it)?.let { parsed -> return parsed }
                } catch (e: ParseException) { }
            }

            // fall back to the date-only 'scheduledStartTime'
            var date: Date? = null
            // "MMM" month names are matched as English, as the server sends them.
            scheduledStartTime?.let { text ->
                val format = SimpleDateFormat("MMM dd, yyyy", Locale.US)
                try {
                    // For example, "May 09, 2019" parses to midnight of that day in the default
                    // time zone.
                    date = format.parse(text)
                } catch (e: ParseException) { }
            }

            return date  // null return if unable to find the date
        }

    val scheduledEndDateTime: Date?
        get() {
            // Only the date-only pattern is tried here. A missing or unparseable scheduledEndTime
            // gives null.
            return scheduledEndTime?.let { string ->
                try {
                    val format = SimpleDateFormat("MMM dd, yyyy", Locale.US)
                    format.parse(string)
                } catch (e: ParseException) {
                    null
                }
            }
        }

    /**
     * The checks run in order: leagueId is mapped through Constants first, then the golf rule,
     * then SPORT_UNKNOWN.
     */
    val leagueConstantInt: Int
        get() {
            leagueId?.let {
                return Constants.leagueFromCbsId(it)
            }

            // events without a league but with an event id and name are golf tournaments
            if (eventId != null && eventName != null) {
                return 29
            }

            return Constants.SPORT_UNKNOWN
        }

    /**
     * Null when there is no prior winner.
     */
    val priorWinnerName: String?
        get() = priorWinner?.getFullName()

    val winnerName: String?
        get() {
            return winner?.getFullName()
        }

    val golfNationalTvStations: List<GolfTvStation>?
        get() = meta?.golfTv?.getNationalStationsForTournament()

    /**
     * Single-letter status codes are paired with upper-case descriptions, and both the CANCELED
     * and CANCELLED spellings are kept.
     */
    companion object {
        const val STATUS_CANCELLED = "C"
        const val STATUS_DELAYED = "D"
        const val STATUS_DESC_CANCELED = "CANCELED"
        const val STATUS_DESC_CANCELLED = "CANCELLED"
        const val STATUS_DESC_DELAYED = "DELAYED"
        const val STATUS_DESC_FINAL = "FINAL"
        const val STATUS_DESC_IN_PROGRESS = "IN PROGRESS"
        const val STATUS_DESC_POSTPONED = "POSTPONED"
        const val STATUS_DESC_SCHEDULED = "SCHEDULED"
        const val STATUS_DESC_SUSPENDED = "SUSPENDED"
        const val STATUS_DESC_TBA = "TBA"
        const val STATUS_FINAL = "F"
        const val STATUS_IN_PROGRESS = "P"
        const val STATUS_POSTPONED = "O"
        const val STATUS_SCHEDULED = "S"
        const val STATUS_SUSPENDED = "X"
        const val STATUS_TBA = "N"
    }
}
