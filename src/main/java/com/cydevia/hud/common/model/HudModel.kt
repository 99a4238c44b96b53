/*
 * Builds a read-only snapshot of one game for the HUD from a game meta model and a game state
 * model, both held by an abstract Builder. The HudModel constructor calls the builder's helpers
 * while it assigns each field, so every display value is computed once, at construction.
 * Sport-specific Builder subclasses supply the record and status text and may override the timeout
 * and logo helpers. Each Team holds one side's values and formats its own odds text. HudModel
 * decides which Team sits on the left or right by league, and styled team names and rank text are
 * built only on tablet layouts.
 */
package com.cydevia.hud.common.model

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.cydevia.common.game.BaseGameMetaModel
import com.cydevia.common.game.GameStateModel
import com.cydevia.common.game.soccer.BaseSoccerGameStateModel
import com.cydevia.data.Configuration
import com.cydevia.data.Constants
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.CustomTypefaceTextAppSpan
import com.cydevia.utils.SafeLet
import com.cydevia.utils.TeamHelper
import com.cydevia.utils.TeamLogoHelper
import com.cysario.sclib.R
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Takes all its data from a Builder; nothing is recomputed later except the odds labels and the
 * left and right team getters.
 */
class HudModel : HudLogoGameModel {
    constructor(builder: Builder) : super() {
        leagueInt = builder.gameMetaModel.leagueId
        gameStateModel = builder.gameState
        // buildGameDate returns null when there is no start time, so the date becomes an empty
        // string rather than null.
        gameDate = builder.buildGameDate().orEmpty()
        gameStatus = builder.buildGameStatus()
        tvStation = builder.gameMetaModel.tvStation
        gameEventStatus = builder.gameMetaModel.gameStatus
        // A game state that is not a BaseSoccerGameStateModel always yields false, so other sports
        // never report a shootout.
        isSoccerShootout = builder.gameState is BaseSoccerGameStateModel && (builder.gameState as BaseSoccerGameStateModel).isShootout
        isEnhancedData = builder.gameMetaModel.enhancedTorq
        isSportslineDisplayed = builder.isSportslineDisplayed
        // Stays null when the meta model has no draw odds info, and drawMoneyLineDisplay then
        // returns an empty string.
        drawMoneyLine = builder.gameMetaModel.drawOddsInfo?.moneyLineCurrent
        totalOverUnder = builder.gameMetaModel.oddsOverUnderInfo?.overUnder

        // Both sides are built by the same builder helpers, with the home flag false; the first
        // Boolean passed to TeamHelper.getColorOrDefault is also false here and true for the home
        // team.
        awayTeam = Team(
            teamId = builder.gameMetaModel.awayTeam.id,
            teamName = builder.gameMetaModel.awayTeam.preferredShortName,
            verticalTeamName = builder.buildVerticalTeamName(builder.gameMetaModel.awayTeam),
            teamLogoUrl = builder.buildAwayTeamLogoUrl(),
            formattedName = builder.buildFormattedTeamName(builder.gameMetaModel.awayTeam),
            formattedRankOrSeed = builder.buildFormattedRankOrSeed(false),
            score = builder.gameState.awayTeamScore,
            soccerAggregateScore = builder.buildAggregateGoals(false),
            soccerShootoutGoals = builder.buildShootoutGoals(false),
            record = builder.buildRecord(builder.gameMetaModel.awayTeam),
            isAllStarTeam = builder.gameMetaModel.awayTeam.isAllStarTeam,
            primaryColor = TeamHelper.getColorOrDefault(false, true, builder.gameMetaModel.awayTeam.color),
            secondaryColor = TeamHelper.getColorOrDefault(false, false, builder.gameMetaModel.awayTeam.secondaryColor),
            timeouts = builder.buildAwayTimeouts(),
            oddsSpread = builder.gameMetaModel.awayOddsInfo?.spreadOrRunLineCurrent,
            oddsMoneyLine = builder.gameMetaModel.awayOddsInfo?.moneyLineCurrent
        )

        // Mirrors awayTeam, with every side-specific helper called with true or its home variant.
        homeTeam = Team(
            teamId = builder.gameMetaModel.homeTeam.id,
            teamName = builder.gameMetaModel.homeTeam.preferredShortName,
            verticalTeamName = builder.buildVerticalTeamName(builder.gameMetaModel.homeTeam),
            teamLogoUrl = builder.buildHomeTeamLogoUrl(),
            formattedName = builder.buildFormattedTeamName(builder.gameMetaModel.homeTeam),
            formattedRankOrSeed = builder.buildFormattedRankOrSeed(true),
            score = builder.gameState.homeTeamScore,
            soccerAggregateScore = builder.buildAggregateGoals(true),
            soccerShootoutGoals = builder.buildShootoutGoals(true),
            record = builder.buildRecord(builder.gameMetaModel.homeTeam),
            isAllStarTeam = builder.gameMetaModel.homeTeam.isAllStarTeam,
            primaryColor = TeamHelper.getColorOrDefault(true, true, builder.gameMetaModel.homeTeam.color),
            secondaryColor = TeamHelper.getColorOrDefault(true, false, builder.gameMetaModel.homeTeam.secondaryColor),
            timeouts = builder.buildHomeTimeouts(),
            oddsSpread = builder.gameMetaModel.homeOddsInfo?.spreadOrRunLineCurrent,
            oddsMoneyLine = builder.gameMetaModel.homeOddsInfo?.moneyLineCurrent
        )
    }

    /**
     * Drives the left and right team choice below, so it must be assigned before either getter is
     * read.
     */
    override val leagueInt: Int
    val awayTeam: Team
    val homeTeam: Team
    val gameDate: String
    val gameStatus: String
    /**
     * Holds the raw status code that buildGameStatus switches on; gameStatus holds the text
     * derived from it.
     */
    val gameEventStatus: Int
    val gameStateModel: GameStateModel
    val tvStation: CharSequence?
    val isSoccerShootout: Boolean
    val isEnhancedData: Boolean
    val isSportslineDisplayed: Boolean
    private val drawMoneyLine: String?
    private val totalOverUnder: String?

    // Soccer shows the home team on the left
    override val leftTeam: Team
        get() = if (Constants.isSoccerLeague(leagueInt)) homeTeam else awayTeam

    /**
     * Mirrors leftTeam, so the two getters always return different Team objects for any league.
     */
    override val rightTeam: Team
        get() = if (Constants.isSoccerLeague(leagueInt)) awayTeam else homeTeam

    /**
     * Rebuilt on each read and needs the SportCaster instance; for example, if the label resolves
     * to "Total" and the value is "45.5", the result is "TOTAL 45.5".
     */
    val overUnderDisplay: String
        get() = totalOverUnder?.let { overUnder ->
            val label = SportCaster.getInstance().getString(R.string.total).uppercase(Locale.ROOT)
            "$label $overUnder"
        } ?: ""

    /**
     * Works like overUnderDisplay, but uses the draw money line and the draw label.
     */
    val drawMoneyLineDisplay: String
        get() = drawMoneyLine?.let { moneyLine ->
            val label = SportCaster.getInstance().getString(R.string.hud_bet_draw).uppercase(Locale.ROOT)
            "$label $moneyLine"
        } ?: ""

    /**
     * Values for one side of the game; the fields marked override are those the logo base class
     * reads.
     */
    class Team(
        override val teamId: Int?,
        val teamName: String?,
        override val verticalTeamName: String,
        override val teamLogoUrl: String?,
        val formattedName: CharSequence,
        val formattedRankOrSeed: CharSequence,
        val score: Int?,
        val soccerAggregateScore: String?,
        val soccerShootoutGoals: Int?,
        val record: String,
        override val isAllStarTeam: Boolean,
        override val primaryColor: Int,
        override val secondaryColor: Int,
        val timeouts: Int?,
        val oddsSpread: String?,
        val oddsMoneyLine: String?
    ) : HudLogoTeamModel() {
        /**
         * Joins the short name and the spread with one space, so "ABC" and "-3.5" give "ABC -3.5",
         * and returns an empty string when safeLet yields null.
         */
        val spreadDisplay: String
            get() = SafeLet.safeLet(teamName, oddsSpread) { shortName, spread ->
                "$shortName $spread"
            } ?: ""

        /**
         * Same pattern as spreadDisplay, but uses the money line.
         */
        val moneyLineDisplay: String
            get() = SafeLet.safeLet(teamName, oddsMoneyLine) { shortName, moneyLine ->
                "$shortName $moneyLine"
            } ?: ""
    }

    /**
     * Subclasses provide the record and the status text for the mid, post, delayed and suspended
     * states; every other value is derived here from the two models.
     */
    abstract class Builder(
        val gameMetaModel: BaseGameMetaModel,
        val gameState: GameStateModel,
        val isSportslineDisplayed: Boolean
    ) {
        /**
         * Returns bold rank text, or a bold number between light grey parentheses for a seed.
         */
        fun buildFormattedRankOrSeed(isHomeTeam: Boolean): CharSequence {
            // Phone layouts get an empty string and skip all span and font work.
            if (!Configuration.isTabletLayout()) return ""
            val sb = SpannableStringBuilder()
            val rankOrSeed = gameMetaModel.getTeamRankOrSeedString(
                if (isHomeTeam) gameMetaModel.homeTeamRank else gameMetaModel.awayTeamRank,
                if (isHomeTeam) gameMetaModel.isHomeTeamRankAsSeed else gameMetaModel.isAwayTeamRankAsSeed
            )
            // An empty builder is returned when the model gives no rank or seed text.
            if (rankOrSeed == null || rankOrSeed.isEmpty()) return sb
            val sportCaster = SportCaster.getInstance()
            sb.append(rankOrSeed)
            // A parenthesized seed gets light parentheses around a bold number
            if (rankOrSeed.length > 2 &&
                rankOrSeed.contains("(", ignoreCase = false) &&
                rankOrSeed.contains(")", ignoreCase = false)
            ) {
                // The spans go by position, not by where the parentheses actually are: the first
                // character is light, the middle is bold and the last character is light, so "(3)"
                // gives "(" light over 0..1, "3" bold over 1..2 and ")" light over 2..3.
                val parenthTypeface = CustomTypefaceTextAppSpan(
                    ResourcesCompat.getFont(sportCaster, R.font.proximanova_reg), 0,
                    sportCaster.resources.getDimensionPixelSize(R.dimen.hud_v2_team_name_row_1_font_size),
                    ContextCompat.getColor(sportCaster, R.color.grey_two),
                    null
                )
                sb.setSpan(parenthTypeface, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                val rankTypeface = CustomTypefaceTextAppSpan(
                    ResourcesCompat.getFont(sportCaster, R.font.proximanova_bold), 0,
                    sportCaster.resources.getDimensionPixelSize(R.dimen.hud_v2_team_name_row_1_font_size),
                    ContextCompat.getColor(sportCaster, R.color.text_primary_light),
                    null
                )
                // Ends at length minus one, so the closing character is left for the second light
                // span.
                sb.setSpan(rankTypeface, 1, sb.length - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                val parenthTypeface2 = CustomTypefaceTextAppSpan(
                    ResourcesCompat.getFont(sportCaster, R.font.proximanova_reg), 0,
                    sportCaster.resources.getDimensionPixelSize(R.dimen.hud_v2_team_name_row_1_font_size),
                    ContextCompat.getColor(sportCaster, R.color.grey_two),
                    null
                )
                sb.setSpan(parenthTypeface2, sb.length - 1, sb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            } else {
                // Plain rank text such as "12" is bold over its whole length.
                val typeface = CustomTypefaceTextAppSpan(
                    ResourcesCompat.getFont(sportCaster, R.font.proximanova_bold), 0,
                    sportCaster.resources.getDimensionPixelSize(R.dimen.hud_v2_team_name_row_1_font_size),
                    ContextCompat.getColor(sportCaster, R.color.text_primary_light),
                    null
                )
                sb.setSpan(typeface, 0, sb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            return sb
        }

        /**
         * Defaults to no timeouts; sports that show them override both timeout helpers.
         */
        open fun buildHomeTimeouts(): Int? = null

        open fun buildAwayTimeouts(): Int? = null

        /**
         * Returns null when TeamHelper asks for generic team info. Soccer leagues look the logo up
         * by team id, other leagues by abbreviation, and a team missing the key it needs gets no
         * logo.
         */
        open fun buildHomeTeamLogoUrl(): String? {
            if (TeamHelper.isGenericTeamInfoNeeded) return null
            val soccerLeague = Constants.isSoccerLeague(gameMetaModel.leagueId)
            return if (soccerLeague && gameMetaModel.homeTeam.id != null) {
                TeamLogoHelper.getSoccerTeamLogoUrlSync(
                    Constants.leagueDescFromId(gameMetaModel.leagueId),
                    gameMetaModel.homeTeam.id.toString(),
                    250
                )
            } else if (!soccerLeague && gameMetaModel.homeTeam.abbr != null) {
                TeamLogoHelper.getTeamLogoUrlSync(
                    Constants.leagueDescFromId(gameMetaModel.leagueId),
                    gameMetaModel.homeTeam.abbr!!,
                    250
                )
            } else {
                null
            }
        }

        /**
         * Mirrors buildHomeTeamLogoUrl for the away team, with the same null cases.
         */
        open fun buildAwayTeamLogoUrl(): String? {
            if (TeamHelper.isGenericTeamInfoNeeded) return null
            val soccerLeague = Constants.isSoccerLeague(gameMetaModel.leagueId)
            return if (soccerLeague && gameMetaModel.awayTeam.id != null) {
                TeamLogoHelper.getSoccerTeamLogoUrlSync(
                    Constants.leagueDescFromId(gameMetaModel.leagueId),
                    gameMetaModel.awayTeam.id.toString(),
                    250
                )
            } else if (!soccerLeague && gameMetaModel.awayTeam.abbr != null) {
                TeamLogoHelper.getTeamLogoUrlSync(
                    Constants.leagueDescFromId(gameMetaModel.leagueId),
                    gameMetaModel.awayTeam.abbr!!,
                    250
                )
            } else {
                null
            }
        }

        /**
         * Pro leagues use only the nickname and never fall back to other names, so a missing
         * nickname gives an empty string. Other leagues use the medium name, then the location,
         * then an empty string, always uppercased.
         */
        fun buildVerticalTeamName(team: BaseGameMetaModel.TeamMeta): String {
            return when {
                Constants.isProLeague(team.leagueInt) -> team.nickname?.uppercase(Locale.ROOT).orEmpty()
                team.mediumName != null -> team.mediumName!!.uppercase(Locale.ROOT)
                team.location != null -> team.location!!.uppercase(Locale.ROOT)
                else -> ""
            }
        }

        /**
         * Builds a two-line styled name, with location or medium name on the first line and
         * nickname on the second; phone layouts get an empty string.
         */
        fun buildFormattedTeamName(team: BaseGameMetaModel.TeamMeta): CharSequence {
            if (!Configuration.isTabletLayout()) return ""
            val sb = SpannableStringBuilder()
            val sportCaster = SportCaster.getInstance()
            // The light grey style is used for the first line; the bold style is used for
            // nicknames and, in soccer, for the whole text.
            val locationStyle = CustomTypefaceTextAppSpan(
                ResourcesCompat.getFont(sportCaster, R.font.proximanova_reg),
                Typeface.NORMAL,
                sportCaster.resources.getDimensionPixelSize(R.dimen.hud_v2_team_name_row_1_font_size),
                ContextCompat.getColor(sportCaster, R.color.grey_two),
                null
            )
            val nicknameStyle = CustomTypefaceTextAppSpan(
                ResourcesCompat.getFont(sportCaster, R.font.proximanova_black),
                Typeface.NORMAL,
                0,
                ContextCompat.getColor(sportCaster, R.color.text_primary_light),
                null
            )
            when {
                // Soccer takes the medium name, or the location if that is blank, and puts the
                // nickname below it. The newline is added only when something comes before the
                // nickname.
                Constants.isSoccerLeague(team.leagueInt) -> {
                    if (team.mediumName.isNullOrBlank()) {
                        if (!team.location.isNullOrBlank()) {
                            sb.append(team.location)
                        }
                    } else {
                        sb.append(team.mediumName)
                    }
                    if (!team.nickname.isNullOrBlank()) {
                        if (sb.isNotEmpty()) {
                            sb.append("\n")
                        }
                        sb.append(team.nickname)
                    }
                    // A single nickname style covers both soccer lines; on an empty builder it
                    // spans 0..0.
                    sb.setSpan(nicknameStyle, 0, sb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                // Used when there is no medium name, or the league is not college: the location is
                // styled light and the nickname bold on the next line.
                team.mediumName.isNullOrBlank() || !Constants.isCollegeLeague(team.leagueInt) -> {
                    if (!team.location.isNullOrBlank()) {
                        sb.append(team.location)
                        sb.setSpan(locationStyle, 0, sb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                    if (!team.nickname.isNullOrBlank()) {
                        if (sb.isNotEmpty()) {
                            sb.append("\n")
                        }
                        val nicknameStart = sb.length
                        sb.append(team.nickname)
                        sb.setSpan(nicknameStyle, nicknameStart, sb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                }
                else -> {
                    // Only college teams with a medium name reach here, so the first line is never
                    // blank and the nickname always follows a newline.
                    sb.append(team.mediumName)
                    sb.setSpan(locationStyle, 0, sb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    if (!team.nickname.isNullOrBlank()) {
                        if (sb.isNotEmpty()) {
                            sb.append("\n")
                        }
                        val nicknameStart = sb.length
                        sb.append(team.nickname)
                        sb.setSpan(nicknameStyle, nicknameStart, sb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                }
            }
            return sb
        }

        /**
         * Returns a value only when the league is soccer, the meta model flags an aggregate game
         * and the state is a soccer state; otherwise it returns null.
         */
        fun buildAggregateGoals(isHomeTeam: Boolean): String? {
            val soccerState = gameState as? BaseSoccerGameStateModel
            return if (Constants.isSoccerLeague(gameMetaModel.leagueId) && gameMetaModel.isAggregateSoccerGame && soccerState != null) {
                if (isHomeTeam) soccerState.homeTeamAggregateGoals else soccerState.awayTeamAggregateGoals
            } else {
                null
            }
        }

        /**
         * Needs no shootout or aggregate flag, so any soccer game passes on whatever shootout
         * goals the state holds.
         */
        fun buildShootoutGoals(isHomeTeam: Boolean): Int? {
            val soccerState = gameState as? BaseSoccerGameStateModel
            return if (Constants.isSoccerLeague(gameMetaModel.leagueId) && soccerState != null) {
                if (isHomeTeam) soccerState.homeShootOutGoals else soccerState.awayShootOutGoals
            } else {
                null
            }
        }

        /**
         * Supplied per sport; its result is stored as the team's record.
         */
        abstract fun buildRecord(teamMeta: BaseGameMetaModel.TeamMeta): String

        abstract fun buildGameStatusPostEvent(): String
        abstract fun buildGameStatusMidEvent(): String
        abstract fun buildGameStatusDelayed(): String
        abstract fun buildGameStatusSuspended(): String

        /**
         * Maps the meta model's status code to text. Code 0 shows the start time, 4, 5, 7 and -1
         * use fixed strings, the remaining known codes defer to subclass builders, and unknown
         * codes give an empty string.
         */
        fun buildGameStatus(): String {
            return when (gameMetaModel.gameStatus) {
                0 -> gameMetaModel.startTime?.let { startTime ->
                    val date = SimpleDateFormat("EEE MMM d, h:mm", Locale.US).format(startTime)
                    // The am/pm marker comes from its own formatter and is lowercased, then
                    // appended to the hour and minutes with no space between, for example
                    // "7:30pm".
                    val amPm = SimpleDateFormat("a", Locale.US).format(startTime).lowercase(Locale.ROOT)
                    "$date$amPm"
                }.orEmpty()
                1 -> buildGameStatusMidEvent()
                2 -> buildGameStatusPostEvent()
                3 -> buildGameStatusDelayed()
                4 -> SportCaster.getInstance().getString(R.string.scoreboard_status_postponed)
                5 -> SportCaster.getInstance().getString(R.string.scoreboard_status_canceled)
                6 -> buildGameStatusSuspended()
                7, -1 -> SportCaster.getInstance().getString(R.string.scoreboard_status_tba)
                else -> ""
            }
        }

        /**
         * Uses the same weekday, month and day pattern as status code 0, without the time; it is
         * null when the start time is missing.
         */
        fun buildGameDate(): String? {
            return gameMetaModel.startTime?.let { startTime ->
                SimpleDateFormat("EEE MMM d", Locale.US).format(startTime)
            }
        }
    }
}
