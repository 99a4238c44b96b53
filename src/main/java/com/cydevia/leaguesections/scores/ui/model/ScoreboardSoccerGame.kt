/*
 * Wraps one soccer scoreboard event as a display model, turning the raw event, its scoring block
 * and its meta into display strings: top status, match clock, playoff description, aggregate and
 * penalty summary, team records, seed ranks and odds text. All of this is computed once in the
 * init block. That block fills the shootout and aggregate fields first because the status and
 * description builders read them. The base class supplies the team models, event status and odds
 * fields that these builders read and write. getChangePayload compares two instances field by
 * field and returns a SoccerDiffPayload that flags which parts of a row changed.
 */
package com.cydevia.leaguesections.scores.ui.model

import com.cydevia.common.events.PrimpyScoresGameStatus
import com.cydevia.common.game.soccer.SoccerHelper
import com.cydevia.common.video.model.RelatableVideo
import com.cydevia.data.Constants
import com.cydevia.debug.Diagnostics
import com.cydevia.leaguesections.scores.server.models.PrimpyScoreboardEvent
import com.cydevia.leaguesections.scores.ui.ScoresDataHelper
import com.cydevia.leaguesections.scores.ui.diffpayloads.SoccerDiffPayload
import com.cydevia.leaguesections.scores.ui.viewholders.ViewHolderHelper
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.Utils
import com.cysario.sclib.R
import java.util.Locale

/**
 * View Model wrapper for soccer events
 */
open class ScoreboardSoccerGame(
        event: PrimpyScoreboardEvent,
        gameHighlight: RelatableVideo?,
        scoreboardFormatConfig: ScoreboardFormatConfig,
        isSportslineDisplayed: Boolean) :
    BaseScoreboardTeamGame(event, gameHighlight, scoreboardFormatConfig, isSportslineDisplayed) {

    /**
     * Starts at zero and is taken from the event, then replaced by the scoring game status values
     * when that status is present.
     */
    private var homeTeamShootoutGoals: Int = 0
    private var awayTeamShootoutGoals: Int = 0
    /**
     * Stays null unless SoccerHelper.canTrustAggregateScore accepts the event's scheduled time and
     * the raw value parses as an Int, so a non-numeric string also leaves it null.
     */
    private var homeTeamAggregateGoals: Int? = null
    private var awayTeamAggregateGoals: Int? = null
    /**
     * True only when the scoring block carries a game status whose isShootout flag is set; a
     * missing status counts as no shootout.
     */
    var isActiveShootout: Boolean

    /**
     * Falls back to "0" when there is no game status, which makes canShowExpandedTopStatus return
     * false.
     */
    private val gameMinute: String?

    private val isHalfTime: Boolean

    /**
     * @return Bottom status area (shared with odds display) or `null` if showing the status area
     * isn't appropriate
     */
    val bottomEventStatus: String?
        get() = if (ViewHolderHelper.isUserOddsPreferenceActive && eventStatus == 2) {
            bottomEventStatusWithOdds
        } else {
            null
        }

    /**
     * Both playoff strings are filled during setAdditionalTeamData and compared in
     * getChangePayload; they are only null if that step did not run.
     */
    var playoffGameTypeDescription: String? = null
    var playoffAggAndPen: String? = null

    /**
     * Built once in init from the base class odds fields and reused by both bottomEventStatus and
     * the diff.
     */
    private val bottomEventStatusWithOdds: String?

    init {
        // Assigned first because buildMidEventTopStatus, called later in init, returns the
        // half-time text as soon as this flag is set.
        isHalfTime = event.isHalfTime

        // Precondition: the event's league must be one that Constants reports as soccer; any other
        // league fails construction instead of producing a half-built model.
        if (!Constants.isSoccerLeague(leagueCode)) {
            throw IllegalStateException("Unsupported league $leagueCode")
        }

        // calculate active shootout
        val scoreboardGameStatus = event.scoring?.gameStatus
        isActiveShootout = scoreboardGameStatus != null && scoreboardGameStatus.isShootout

        var gameMinute: String?
        if (scoreboardGameStatus != null) {
            gameMinute = scoreboardGameStatus.minute
        } else {
            gameMinute = "0"
        }

        // Must be set before buildTopEventStatus runs, because canShowExpandedTopStatus reads it
        // for delayed and suspended games.
        this.gameMinute = gameMinute

        // Order matters: this call sets shootout goals, winner flags and playoff strings that
        // buildTopEventStatus reads for the final-status suffix.
        setAdditionalTeamData(event)
        setTeamRecords(event)
        topEventStatus = buildTopEventStatus(scoreboardGameStatus)

        // Use the conference seed as the team rank when available
        event.meta?.let {
            // When a seed is present, the team rank is replaced with the seed formatted through
            // the seed format string using Locale.US; without a seed the rank is left as it was.
            if (it.getHomeTeamConferenceSeed() != null) {
                homeTeam?.rank = String.format(Locale.US, SportCaster.getInstance().getString(R.string.scoreboard_seed_format), it.getHomeTeamConferenceSeed())
            }
            if (it.getAwayTeamConferenceSeed() != null) {
                awayTeam?.rank = String.format(Locale.US, SportCaster.getInstance().getString(R.string.scoreboard_seed_format), it.getAwayTeamConferenceSeed())
            }
        }

        bottomEventStatusWithOdds = buildBottomOddsText(event)

        // Computed separately from topEventStatus so the plain clock text is available even when
        // the top status shows something else, such as a final or start-time label.
        midGameStatus = buildMidEventTopStatus(scoreboardGameStatus)
    }

    /**
     * Delegates to ScoresDataHelper and passes the over/under, moneylines, three-way draw and
     * winning team id already held by the base class; the result may be null.
     */
    private fun buildBottomOddsText(scoreboardEvent: PrimpyScoreboardEvent): String? {
        return ScoresDataHelper.buildSoccerScoreboardOddsText(SportCaster.getInstance(), scoreboardEvent, overUnder,
                homeTeamMoneyline, awayTeamMoneyline, draw3Way, winningTeamCbsId)
    }


    private fun setAdditionalTeamData(scoreboardEvent: PrimpyScoreboardEvent) {
        homeTeamShootoutGoals = scoreboardEvent.homeTeamShootoutGoals
        awayTeamShootoutGoals = scoreboardEvent.awayTeamShootoutGoals

        //Aggregate scores for PLAYOFF games
        if (SoccerHelper.canTrustAggregateScore(scoreboardEvent.scheduledDateTime?.time)) {
            homeTeamAggregateGoals = scoreboardEvent.homeTeamAggregateGoals?.toIntOrNull()
            awayTeamAggregateGoals = scoreboardEvent.awayTeamAggregateGoals?.toIntOrNull()
        } else {
            homeTeamAggregateGoals = null
            awayTeamAggregateGoals = null
        }

        val scoreboardEventScoring = scoreboardEvent.scoring
        // Aggregate-winner flags are copied only when the scoring team reports a non-null value,
        // so a missing flag keeps whatever the team model already had.
        scoreboardEventScoring?.let {
            it.homeTeam?.apply {
                isAggregateWinner?.let { isAggregateWinner ->
                    homeTeam?.isAggregateWinner = isAggregateWinner
                }
            }

            it.awayTeam?.apply {
                isAggregateWinner?.let { isAggregateWinner ->
                    awayTeam?.isAggregateWinner = isAggregateWinner
                }
            }

            // Shootout goals from the live game status override the event-level counts read above.
            it.gameStatus?.apply {
                this@ScoreboardSoccerGame.homeTeamShootoutGoals = this.homeTeamShootoutGoals
                this@ScoreboardSoccerGame.awayTeamShootoutGoals = this.awayTeamShootoutGoals
            }
        }

        homeTeam?.shootoutGoals = homeTeamShootoutGoals
        awayTeam?.shootoutGoals = awayTeamShootoutGoals

        // A team is marked shootout winner only in status 2 with strictly more shootout goals; at
        // 4–4, or in any other status, both flags are false.
        homeTeam?.isShootoutWinner = eventStatus == 2 && homeTeamShootoutGoals > awayTeamShootoutGoals
        awayTeam?.isShootoutWinner = eventStatus == 2 && awayTeamShootoutGoals > homeTeamShootoutGoals

        // Must follow the winner flags just above, since the description picks the penalties or
        // aggregate wording from isShootoutWinner.
        playoffGameTypeDescription = buildPlayoffGameTypeDescription(scoreboardEvent)
        playoffAggAndPen = buildPlayoffAggAndPen()
    }

    private fun setTeamRecords(scoreboardEvent: PrimpyScoreboardEvent) {
        // A record is written only when wins, losses and ties are all non-null; otherwise the team
        // record is left as it was. The string resource receives the values in wins, ties, losses
        // order.
        scoreboardEvent.scoring?.let { scoreboardEventScoring ->
            if (null != scoreboardEventScoring.homeTeam
                            && null != scoreboardEventScoring.homeTeam?.wins
                            && null != scoreboardEventScoring.homeTeam?.losses
                            && null != scoreboardEventScoring.homeTeam?.ties) {

                    // Leagues listed by Constants as record-suppressed get an empty string instead
                    // of a formatted record.
                    if (Constants.isSoccerTeamRecordSuppressedForLeague(leagueCode)) {
                        homeTeam?.record = ""
                    } else {
                        homeTeam?.record = SportCaster.getInstance().getString(R.string.scores_win_loss_tie_record,
                                scoreboardEventScoring.homeTeam?.wins,
                                scoreboardEventScoring.homeTeam?.ties,
                                scoreboardEventScoring.homeTeam?.losses)
                    }
            }

            if (null != scoreboardEventScoring.awayTeam
                            && null != scoreboardEventScoring.awayTeam?.wins
                            && null != scoreboardEventScoring.awayTeam?.losses
                            && null != scoreboardEventScoring.awayTeam?.ties) {

                    if (Constants.isSoccerTeamRecordSuppressedForLeague(leagueCode)) {
                        awayTeam?.record = ""
                    } else {
                        awayTeam?.record = SportCaster.getInstance().getString(R.string.scores_win_loss_tie_record,
                                scoreboardEventScoring.awayTeam?.wins,
                                scoreboardEventScoring.awayTeam?.ties,
                                scoreboardEventScoring.awayTeam?.losses)
                    }
            }
        }
    }

    private fun buildTopEventStatus(gameStatus: PrimpyScoresGameStatus?): String {
        var topEventStatus: String
        // Maps eventStatus to a label: -1 and 7 give TBA, 0 gives the start time, 1 gives the live
        // clock, 2 gives a final label, 3 delayed, 4 postponed, 5 canceled, 6 suspended, and any
        // other value gives an empty string.
        when (eventStatus) {
            -1, 7 -> topEventStatus = SportCaster.getInstance().getString(R.string.scoreboard_status_tba)
            0 -> topEventStatus = buildStartTime()
            1  ->
                topEventStatus = buildMidEventTopStatus(gameStatus)
            2 -> {
                val regulationPeriodsInLeague = Constants.getRegulationPeriodsByLeague(leagueCode)
                // The period comes from the base gamePeriod, or 0 if it is missing, and is
                // replaced by the game status period when that value parses as an integer.
                var eventPeriod = gamePeriod ?: 0
                if (gameStatus != null) {
                    eventPeriod = Utils.defaultIfNotInteger(gameStatus.period, eventPeriod)
                }
                if (eventPeriod >= regulationPeriodsInLeague) {
                    // Any shootout evidence takes priority over extra time. With N regulation
                    // periods, period N+1 and no shootout goals gives the extra-time suffix;
                    // period N with shootout goals 5–4 gives the shootout suffix.
                    topEventStatus = if (isActiveShootout || homeTeamShootoutGoals > 0 || awayTeamShootoutGoals > 0) {
                        SportCaster.getInstance().getString(R.string.scoreboard_status_final_overtime_soccer, SportCaster.getInstance().getString(R.string.scoreboard_shootout_abbr))
                    } else if (eventPeriod > regulationPeriodsInLeague) {
                        SportCaster.getInstance().getString(R.string.scoreboard_status_final_overtime_soccer, SportCaster.getInstance().getString(R.string.scoreboard_extratime_abbr))
                    } else {
                        SportCaster.getInstance().getString(R.string.scoreboard_status_final_soccer_abbrev)
                    }
                } else {
                    topEventStatus = SportCaster.getInstance().getString(R.string.scoreboard_status_final_soccer_abbrev)
                }
            }

            3 -> {
                // The live clock is appended after a dash only when the expanded status is allowed
                // and a real minute is known, for example the delayed label followed by " - 67'".
                if (canShowExpandedTopStatus()) {
                    topEventStatus = String.format(Locale.US, "%s - %s", SportCaster.getInstance().getString(R.string.scoreboard_status_delayed), buildMidEventTopStatus(gameStatus))
                } else {
                    topEventStatus = SportCaster.getInstance().getString(R.string.scoreboard_status_delayed)
                }
            }

            4 -> topEventStatus = SportCaster.getInstance().getString(R.string.scoreboard_status_postponed)

            5 -> topEventStatus = SportCaster.getInstance().getString(R.string.scoreboard_status_canceled)

            6 -> {
                if (canShowExpandedTopStatus()) {
                    topEventStatus = String.format(Locale.US, "%s - %s", SportCaster.getInstance().getString(R.string.scoreboard_status_suspended), buildMidEventTopStatus(gameStatus))
                } else {
                    topEventStatus = SportCaster.getInstance().getString(R.string.scoreboard_status_suspended)
                }
            }
            else -> topEventStatus = ""
        }

        return topEventStatus
    }

    private fun buildMidEventTopStatus(gameStatus: PrimpyScoresGameStatus?): String {
        // Half-time is checked before the shootout, and both are checked before the null check, so
        // either can be shown even without a game status.
        if (isHalfTime) {
            return SportCaster.getInstance().getString(R.string.scoreboard_halftime_abbr)
        }

        if (isActiveShootout) {
            return SportCaster.getInstance().getString(R.string.scoreboard_shootout)
        }

        if (gameStatus == null) {
            return ""
        }

        var gameTimePeriod = ""
        // The minute gets an apostrophe and then any added time that is not "0": minute "45" with
        // extended "2" gives "45'+2", and minute "67" with extended "0" gives "67'". An empty
        // minute gives "".
        if (!gameStatus.minute.isNullOrEmpty()) {
            gameTimePeriod = gameStatus.minute + "'" //$NON-NLS-1$

            if ("0" != gameStatus.extendedTime) { //$NON-NLS-1$
                gameTimePeriod += "+" + gameStatus.extendedTime //$NON-NLS-1$
            }
        }

        return gameTimePeriod
    }

    private fun buildPlayoffGameTypeDescription(scoreboardEvent: PrimpyScoreboardEvent): String {
        var gameTypeDescription = ""

        // A missing, empty or "Regular Season" description (case-insensitive) produces no prefix.
        // "Final" is prefixed with a competition name chosen by league code. Any other description
        // is used as it is.
        scoreboardEvent.meta?.let { scoreboardEventMeta ->
            if (scoreboardEventMeta.gameTypeDescription.isNullOrEmpty() || "Regular Season".equals(scoreboardEventMeta.gameTypeDescription, true)) {
                gameTypeDescription = ""
            } else {
                if ("Final".equals(scoreboardEventMeta.gameTypeDescription, true)) {
                    var competitionName: String =
                        when (leagueCode.toInt()) {
                            24 -> SportCaster.getInstance().getString(R.string.scoreboard_uefa_final_league)
                            23 -> SportCaster.getInstance().getString(R.string.scoreboard_chlg_final_league)
                            32, 39 -> SportCaster.getInstance().getString(R.string.scoreboard_world_cup_final_league)
                            3117132 -> SportCaster.getInstance().getString(R.string.scoreboard_chlg_w_final_league)
                            3117133 -> SportCaster.getInstance().getString(R.string.scoreboard_efl_championship_final_league)
                            26 -> SportCaster.getInstance().getString(R.string.scoreboard_liga_mx_final_league)
                            else -> Constants.leagueDescFromId(scoreboardEvent.leagueConstantInt).uppercase(Locale.US)
                        }

                    if (competitionName.isEmpty() || competitionName.equals("unknown", ignoreCase = true)) {
                        gameTypeDescription = scoreboardEventMeta.gameTypeDescription.toString()
                    } else {
                        gameTypeDescription = competitionName + " " + scoreboardEventMeta.gameTypeDescription
                    }
                } else {
                    gameTypeDescription = scoreboardEventMeta.gameTypeDescription.toString()
                }
            }
        }

        // The home side is checked first, so only one winner phrase is ever appended. For example,
        // "Final" in a listed league whose home team won on aggregate without a shootout gives the
        // competition name, " Final - ", then the aggregate-win phrase with the home abbreviation.
        if (homeTeam?.isAggregateWinner ?: false) {
            var aggWinStr: String

            if (gameTypeDescription!!.isNotEmpty()) {
                gameTypeDescription += " - "
            }

            if (homeTeam?.isShootoutWinner ?: false) {
                aggWinStr = SportCaster.getInstance().getString(R.string.scoreboard_soccer_team_penalties_win, homeTeam?.teamAbbrevName)
            } else {
                aggWinStr = SportCaster.getInstance().getString(R.string.scoreboard_soccer_team_aggregate_win, homeTeam?.teamAbbrevName)
            }
            gameTypeDescription += aggWinStr
        } else if (awayTeam?.isAggregateWinner ?: false) {
            var aggWinStr: String
            if (gameTypeDescription!!.isNotEmpty()) {
                gameTypeDescription += " - "
            }
            if (awayTeam?.isShootoutWinner ?: false) {
                aggWinStr = SportCaster.getInstance().getString(R.string.scoreboard_soccer_team_penalties_win, awayTeam?.teamAbbrevName)
            } else {
                aggWinStr = SportCaster.getInstance().getString(R.string.scoreboard_soccer_team_aggregate_win, awayTeam?.teamAbbrevName)
            }
            gameTypeDescription += aggWinStr
        }

        return gameTypeDescription!!
    }

    private fun buildPlayoffAggAndPen(): String {
        //Aggregate goals
        var playoffAggregateAndPenalties = ""
        // The aggregate part is shown if either side has a trusted aggregate; a missing side
        // prints as 0. Home 3 and away null gives the aggregate string with "3" and "0".
        if (homeTeamAggregateGoals != null || awayTeamAggregateGoals != null) {
            playoffAggregateAndPenalties = SportCaster.getInstance().getString(R.string.soccer_hud_aggregate, (homeTeamAggregateGoals
                    ?: 0).toString(), (awayTeamAggregateGoals ?: 0).toString())
        }

        //Shootout Goals
        if (isActiveShootout) {
            if (playoffAggregateAndPenalties.isNotEmpty()) {
                playoffAggregateAndPenalties += " | "
            }
            playoffAggregateAndPenalties += SportCaster.getInstance().getString(R.string.soccer_hud_penalties,
                    homeTeamShootoutGoals.toString(),
                    awayTeamShootoutGoals.toString())
        }

        return playoffAggregateAndPenalties
    }

    override fun canShowExpandedTopStatus(): Boolean {
        // Adds a soccer condition to the base rule: a minute of null, empty or "0" always disables
        // the expanded delayed or suspended status.
        return if (super.canShowExpandedTopStatus() && "0" != gameMinute && !gameMinute.isNullOrEmpty()) {
            true
        } else false
    }

    override fun getChangePayload(other: BaseScoreboardEvent): Any? {
        // A non-soccer item here is treated as a broken identity check. It throws when Diagnostics
        // is enabled and otherwise returns null, which means no partial payload.
        if (other !is ScoreboardSoccerGame) {
            if (Diagnostics.getInstance().isEnabled) {
                throw IllegalStateException("areItemsSame is broken!")
            }
            return null
        }

        // Unless the other instance comes from a Torq update or the highlight or Sportsline state
        // differs, null is returned and no field is compared.
        if (other.isFromTorqUpdate || this.hasHighlightVideo() != other.hasHighlightVideo() || this.isSportslineDisplayed != other.isSportslineDisplayed) {
            // Torq updates and highlight or sportsline changes always produce a payload
        } else {
            return null
        }

        val diffPayload = SoccerDiffPayload().apply {
            if (eventStatus != other.eventStatus) {
                isEventStatus = true
            }

            // Score checks form one else-if chain, so at most one of home score, home shootout,
            // away score and away shootout sets isScore per comparison. A score that appears or
            // differs from a non-null one counts as a change, and only changes accepted by
            // isValidScoreChange also record a scoring event and the scoring team's cbsId, or 0 if
            // the team is missing.
            if (homeTeam?.score == null && other.homeTeam?.score != null ||
                    homeTeam?.score != null && other.homeTeam?.score != null && homeTeam?.score != other.homeTeam?.score) {
                isScore = true
                if (isValidScoreChange(homeTeam?.score, other.homeTeam?.score)) {
                    setScoringEvent()
                    lastScoringTeam = homeTeam?.cbsId ?: 0
                }
            } else if (homeTeamShootoutGoals != other.homeTeamShootoutGoals) {
                isScore = true
            } else if (awayTeam?.score == null && other.awayTeam?.score != null ||
                    awayTeam?.score != null && other.awayTeam?.score != null && awayTeam?.score != other.awayTeam?.score) {
                isScore = true
                if (isValidScoreChange(awayTeam?.score, other.awayTeam?.score)) {
                    setScoringEvent()
                    lastScoringTeam = awayTeam?.cbsId ?: 0
                }
            } else if (awayTeamShootoutGoals != other.awayTeamShootoutGoals) {
                isScore = true
            }

            if (topEventStatus != other.topEventStatus) {
                isTopStatus = true
            }

            // The same null-aware rule is used for each string field below: a value that appears
            // where this side had null, or any difference from a non-null value on this side, sets
            // the flag.
            if (playoffGameTypeDescription == null && other.playoffGameTypeDescription != null ||
                    playoffGameTypeDescription != null && playoffGameTypeDescription != other.playoffGameTypeDescription) {
                isPlayoffGameTypeDescription = true
            }

            if (playoffAggAndPen == null && other.playoffAggAndPen != null || playoffAggAndPen != null && playoffAggAndPen != other.playoffAggAndPen) {
                isAggregateAndPenalties = true
            }

            if (bottomEventStatusWithOdds == null && other.bottomEventStatusWithOdds != null || bottomEventStatusWithOdds != null && bottomEventStatusWithOdds != other.bottomEventStatusWithOdds) {
                isOdds = true
            }

            if (winningTeamCbsId != null && winningTeamCbsId != other.winningTeamCbsId || winningTeamCbsId == null && other.winningTeamCbsId != null) {
                isWinIndicator = true
            }

            // A record change on either team sets one shared isRecords flag.
            if (awayTeam?.record == null && other.awayTeam?.record != null ||
                    awayTeam?.record != null && awayTeam?.record != other.awayTeam?.record ||
                    homeTeam?.record == null && other.homeTeam?.record != null ||
                    homeTeam?.record != null && homeTeam?.record != other.homeTeam?.record) {
                isRecords = true
            }

            // These two flags are assigned directly, so they are true exactly when the highlight
            // or Sportsline state differs between the two instances.
            isHighlightVideo = hasHighlightVideo() != other.hasHighlightVideo()

            isSportslineIcon = isSportslineDisplayed != other.isSportslineDisplayed
        }

        return diffPayload
    }
}
