/*
 * Turns one server scoreboard event into the display model for a football scoreboard row,
 * computing every text and flag once at construction. The init block first works out the current
 * quarter and the halftime flag. It then builds the top status, the bottom (down-and-distance)
 * status, the odds text, possession, red zone, ranks, records and weather from them, so later
 * getters only read stored values. The order matters because buildTopEventStatus and
 * buildMidEventTopStatus read quarter and isHalfTime. getChangePayload compares two instances of
 * the same game and returns a FootballDiffPayload that flags which parts changed, or null when
 * nothing needs rebinding.
 */
package com.cydevia.leaguesections.scores.ui.model

import android.content.Context
import com.cydevia.common.events.EventStatus
import com.cydevia.common.events.PrimpyScoresGameStatus
import com.cydevia.common.events.PrimpyScoresScoring
import com.cydevia.common.events.PrimpyScoringTeam
import com.cydevia.common.events.PrimpySubplays
import com.cydevia.common.events.WeatherModel
import com.cydevia.common.video.model.RelatableVideo
import com.cydevia.data.Constants
import com.cydevia.debug.Diagnostics
import com.cydevia.leaguesections.scores.server.models.PrimpyScoreboardEvent
import com.cydevia.leaguesections.scores.ui.ScoresDataHelper
import com.cydevia.leaguesections.scores.ui.diffpayloads.FootballDiffPayload
import com.cydevia.leaguesections.scores.ui.viewholders.ViewHolderHelper
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.StringUtils
import com.cydevia.utils.Utils
import com.cysario.sclib.R
import java.util.Locale

/**
 * Only leagueCode 0 or 1 is accepted; any other value makes init throw IllegalStateException
 * through check.
 */
open class ScoreboardFootballGame(scoreboardEvent: PrimpyScoreboardEvent, gameHighlight: RelatableVideo?,
        scoreboardFormatConfig: ScoreboardFormatConfig, isSportslineDisplayed: Boolean) : BaseScoreboardTeamGame(scoreboardEvent, gameHighlight, scoreboardFormatConfig, isSportslineDisplayed) {

    /**
     * These three last-play fields are set together or not at all: setScoringStatus fills them
     * only when lastPlay, fieldPosition and lastScore are all present, and otherwise they stay
     * null.
     */
    var lastSubPlays: PrimpySubplays? = null
        private set
    var lastPlayDown: String? = null
        private set
    var lastScore: ScoreboardFootballLastScore? = null
        private set
    /**
     * Starts from gamePeriod and is replaced by the parsed gameStatus.quarter when one is given. A
     * value of 0 makes canShowExpandedTopStatus false.
     */
    private var quarter = 0
    /**
     * The setter is public, but the status strings are built in init, so changing this later does
     * not rebuild them.
     */
    var isHalfTime = false
    /**
     * Null unless eventStatus is 1, 3 or 6; an empty string when the field position cannot produce
     * a down-and-distance line.
     */
    private val bottomEventStatus: String?
    var postSeasonGameType: String? = null
    var isAwayTeamInPossession = false
        private set
    var isHomeTeamInPossession = false
        private set
    var isInRedzone = false
        private set
    var awayTeamRank: String? = null
        private set
    var homeTeamRank: String? = null
        private set
    var weatherModel: WeatherModel? = null
        private set
    /**
     * Odds text built in init from overUnder and spread; getBottomEventStatus shows it only under
     * its own conditions.
     */
    private val bottomEventStatusWithOdds: String?
    val isIndoorVenue: Boolean

    private fun setWeatherModel(event: PrimpyScoreboardEvent) {
        // The weather needs both a scheduled time and weather data, although the time passed on is
        // the base class startTime.
        if (event.scheduledDateTime != null && event.weather != null) {
            weatherModel = WeatherModel.build(startTime, event.weather)
        }
    }

    private fun setScoringStatus(scoring: PrimpyScoresScoring?, gameStatus: PrimpyScoresGameStatus?) {
        if (scoring != null && gameStatus != null) {
            // All three parts must be present, so a last play without a lastScore leaves every
            // last-play field null.
            if (gameStatus.lastPlay != null && gameStatus.fieldPosition != null && gameStatus.lastScore != null) {
                lastSubPlays = gameStatus.lastPlay!!.subplays
                lastPlayDown = gameStatus.lastPlay!!.down
                lastScore = ScoreboardFootballLastScore.build(gameStatus.lastScore!!)
            }
        }
    }

    fun getBottomEventStatus(isAbbreviated: Boolean = false): String? {
        // The odds text replaces the normal status only for eventStatus 2, with the user's odds
        // preference on and a non-abbreviated request. Because the default is false,
        // getChangePayload compares the odds version when it applies.
        return if (ViewHolderHelper.isUserOddsPreferenceActive && eventStatus == 2 && !isAbbreviated) {
            bottomEventStatusWithOdds
        } else bottomEventStatus
    }

    fun getDownAndDistance(): String? {
        // Reuses the plain bottom status, never the odds text, and only while EventStatus reports
        // the game as started but not finished.
        return if (EventStatus.hasStartedButNotFinished(eventStatus)) {
            bottomEventStatus
        } else null
    }

    private fun buildBottomGameStatus(scoreboardEvent: PrimpyScoreboardEvent): String? {
        // These are the same three codes whose top status is built from buildMidEventTopStatus:
        // code 1 always, and codes 3 and 6 when the expanded status is allowed.
        return if (eventStatus == 1 || eventStatus == 3 || eventStatus == 6) {
            buildMidEventBottomStatus(scoreboardEvent)
        } else {
            null
        }
    }

    private fun buildPostSeasonGameType(scoreboardEvent: PrimpyScoreboardEvent): String? {
        // A non-empty bowl name wins over gameTypeDetail. The result is null when meta is missing.
        return if (scoreboardEvent.meta != null && !scoreboardEvent.meta!!.bowlName.isNullOrEmpty()) {
            scoreboardEvent.meta!!.bowlName
        } else scoreboardEvent.meta?.gameTypeDetail
    }

    private fun buildTopEventStatus(gameStatus: PrimpyScoresGameStatus?): String? {
        return when (eventStatus) {
            -1, 7 -> SportCaster.getInstance().getString(R.string.scoreboard_status_tba)
            0 -> buildStartTime()
            1 -> buildMidEventTopStatus(gameStatus)
            2 -> {
                // For example, with a regulation count of 4 and quarter 5, the final-overtime
                // string is filled with Utils.formatPeriodShort(5, 4); quarter 4 or lower gives
                // the plain final string.
                val regPeriods: Int = Constants.getRegulationPeriodsByLeague(leagueCode)
                if (quarter > regPeriods) SportCaster.getInstance().getString(R.string.scoreboard_status_final_overtime, Utils.formatPeriodShort(quarter, regPeriods)) else SportCaster.getInstance().getString(R.string.scoreboard_status_final)
            }
            // Delayed and suspended join the mid-event status with " - " only when
            // canShowExpandedTopStatus holds, which in this class also requires quarter > 0.
            3 -> if (canShowExpandedTopStatus()) String.format(Locale.US, "%s - %s", SportCaster.getInstance().getString(R.string.scoreboard_status_delayed), buildMidEventTopStatus(gameStatus)) else SportCaster.getInstance().getString(R.string.scoreboard_status_delayed)
            4 -> SportCaster.getInstance().getString(R.string.scoreboard_status_postponed)
            5 -> SportCaster.getInstance().getString(R.string.scoreboard_status_canceled)
            6 -> if (canShowExpandedTopStatus()) String.format(Locale.US, "%s - %s", SportCaster.getInstance().getString(R.string.scoreboard_status_suspended), buildMidEventTopStatus(gameStatus)) else SportCaster.getInstance().getString(R.string.scoreboard_status_suspended)
            else -> ""
        }
    }

    private fun setTeamRecords(scoreboardEvent: PrimpyScoreboardEvent) {
        // Without scoring data the method returns early, leaving any existing team records
        // untouched.
        val scoring: PrimpyScoresScoring = scoreboardEvent.scoring ?: return

        val homeTeamScoring: PrimpyScoringTeam? = scoring.homeTeam
        if (homeTeamScoring != null && homeTeamScoring.wins != null && homeTeamScoring.losses != null) {
            // Ties are shown only when non-zero: wins 7, losses 3, ties 0 uses the two-value
            // record string, while ties 1 uses the three-value one.
            if (homeTeamScoring.ties != null && homeTeamScoring.ties != 0) {
                homeTeam?.let {
                    it.record = SportCaster.getInstance().getString(R.string.scores_win_loss_tie_record, homeTeamScoring.wins, homeTeamScoring.losses, homeTeamScoring.ties)
                }
            } else {
                homeTeam?.let {
                    it.record = SportCaster.getInstance().getString(R.string.scores_win_loss_record, homeTeamScoring.wins, homeTeamScoring.losses)
                }
            }
        }

        // The away record follows the same rules as the home record, and a null awayTeam simply
        // skips the assignment.
        val awayTeamScoring: PrimpyScoringTeam? = scoring.awayTeam
        if (awayTeamScoring != null && awayTeamScoring.wins != null && awayTeamScoring.losses != null) {
            if (awayTeamScoring.ties != null && awayTeamScoring.ties != 0) {
                awayTeam?.let {
                    it.record = SportCaster.getInstance().getString(R.string.scores_win_loss_tie_record, awayTeamScoring.wins, awayTeamScoring.losses, awayTeamScoring.ties)
                }
            } else {
                awayTeam?.let {
                    it.record = SportCaster.getInstance().getString(R.string.scores_win_loss_record, awayTeamScoring.wins, awayTeamScoring.losses)
                }
            }
        }
    }

    /**
     * Returns an empty string rather than null when the data is missing, so callers always receive
     * text.
     */
    private fun buildMidEventTopStatus(gameStatus: PrimpyScoresGameStatus?): String? {
        if (gameStatus == null) {
            return ""
        }

        // Only build a status when both time remaining and quarter have real values.
        if (gameStatus.timeRemaining.isNullOrEmpty() || gameStatus.quarter.isNullOrEmpty()) {
            return ""
        }
        // Halftime is checked only after both fields are known to be non-empty, so halftime text
        // also needs a time and a quarter.
        if (isHalfTime) {
            return SportCaster.getInstance().getString(R.string.scoreboard_halftime)
        }
        val isOvertime = quarter > Constants.getRegulationPeriodsByLeague(leagueCode)
        val period = Utils.formatPeriodShort(quarter, Constants.getRegulationPeriodsByLeague(leagueCode))
        // For league 1 in overtime, the period text is returned alone, with no time and no
        // end-of-period wording.
        if (isOvertime && 1 == leagueCode) {
            return period
        }
        // Regulation periods are lowercased, while overtime keeps the case that formatPeriodShort
        // returns.
        val formatted = if (isOvertime) period else period.lowercase()
        // A time with only zero digits or no digits, such as "0:00", gives the end-of-period
        // string; otherwise the result is the period text, a space and the raw time remaining.
        return if (StringUtils.isOnlyZeroDigitsOrNonDigits(gameStatus.timeRemaining)) {
            SportCaster.getInstance().getString(R.string.scoreboard_end_x, formatted)
        } else {
            formatted + if (gameStatus.timeRemaining.isNullOrEmpty()) "" else " " + gameStatus.timeRemaining
        }
    }

    /**
     * Checks run in a fixed order: kickoff, extra point, invalid down or possession, missing
     * distance, midfield, then a named side. The first match decides the text, and every path
     * needs a fieldPosition.
     */
    private fun buildMidEventBottomStatus(event: PrimpyScoreboardEvent): String? {
        val scoring: PrimpyScoresScoring? = event.scoring
        if (scoring != null && scoring.gameStatus != null && scoring.gameStatus!!.fieldPosition != null) {
            val fieldPosition = scoring.gameStatus!!.fieldPosition!!

            // next play is a kickoff
            if (!isHalfTime && fieldPosition.isNextPlayKickOff) {
                // The kicking team is named only when the possession id matches one of the two
                // teams; otherwise the generic kickoff text is used.
                if (!fieldPosition.teamInPossessionId.isNullOrEmpty()) {
                    val teamInPossessionName = getTeamShortNameById(fieldPosition.teamInPossessionId)
                    if (!teamInPossessionName.isNullOrEmpty()) {
                        val kickoff: String = SportCaster.getInstance().getString(R.string.scoreboard_nextplay_x_kickoff)
                        return String.format(kickoff, teamInPossessionName)
                    }
                }
                return SportCaster.getInstance().getString(R.string.scoreboard_nextplay_kickoff)
            }
            // extra point
            if (!isHalfTime && fieldPosition.isNextPlayExtraPoint) {
                return SportCaster.getInstance().getString(R.string.scoreboard_nextplay_extra_pt_att)
            }

            // if invalid downs return nothing as we cannot build valid down and distance
            if ("0" == fieldPosition.down || fieldPosition.teamInPossessionId == null || fieldPosition.teamInPossessionId == "0") {
                return ""
            }

            // goal to go
            val isGoalToGo = "Yes".equals(fieldPosition.goalToGo, ignoreCase = true)
            // without a distance, down, yardline and goal to go are all needed
            if ((fieldPosition.down.isNullOrEmpty() || fieldPosition.yardline.isNullOrEmpty() || !isGoalToGo)
                    && fieldPosition.distanceForFirstDown.isNullOrEmpty()) {
                return ""
            }

            // Gives "<down><postfix> & <distance or Goal>, <yardline>" with no side, because a
            // midfield yardline belongs to neither team.
            if (fieldPosition.isMidField) { // yardline only, no side
                return String.format(Locale.US, "%s & %s, %s",
                        fieldPosition.down + Utils.determinePostfix(fieldPosition.down),
                        if (isGoalToGo) "Goal" else fieldPosition.distanceForFirstDown,
                        fieldPosition.yardline)
            }
            // The side abbreviation is mapped to a team short name, falling back to the raw side
            // when neither team's abbrev matches.
            if (!fieldPosition.side.isNullOrEmpty()) { // OHIO 43-yd line
                val shortName = getTeamShortNameByAbbrev(fieldPosition.side)
                return String.format(Locale.US, "%s & %s, %s %s",
                        fieldPosition.down + Utils.determinePostfix(fieldPosition.down),
                        if (isGoalToGo) "Goal" else fieldPosition.distanceForFirstDown,
                        if (shortName.isNullOrEmpty()) fieldPosition.side else shortName,
                        fieldPosition.yardline)
            }
        }
        // Reached when field position is missing, or when the spot is neither midfield nor tied to
        // a side.
        return ""
    }

    private fun getTeamShortNameById(teamCbsId: String?): String? {
        // Ids are compared as strings via cbsId.toString(). The home team is checked first, so it
        // wins if both ids are equal.
        return if (teamCbsId == homeTeam?.cbsId.toString()) {
            homeTeam?.shortName
        } else if (teamCbsId == awayTeam?.cbsId.toString()) {
            awayTeam?.shortName
        } else null
    }

    private fun getTeamShortNameByAbbrev(teamCbsAbbrev: String?): String? {
        return if (teamCbsAbbrev == homeTeam?.abbrev) {
            homeTeam?.shortName
        } else if (teamCbsAbbrev == awayTeam?.abbrev) {
            awayTeam?.shortName
        } else null
    }

    private fun setPossession(scoring: PrimpyScoresScoring?) {
        if (scoring != null && scoring.gameStatus != null && scoring.gameStatus!!.fieldPosition != null) {
            val teamInPossessionId = if (scoring.gameStatus!!.fieldPosition != null) scoring.gameStatus!!.fieldPosition!!.teamInPossessionId else null
            // Neither team is flagged as in possession while the next play is a kickoff, even when
            // the possession id matches.
            isHomeTeamInPossession = homeTeam?.cbsId.toString() == teamInPossessionId && scoring.gameStatus!!.fieldPosition != null && !scoring.gameStatus!!.fieldPosition!!.isNextPlayKickOff
            isAwayTeamInPossession = awayTeam?.cbsId.toString() == teamInPossessionId && scoring.gameStatus!!.fieldPosition != null && !scoring.gameStatus!!.fieldPosition!!.isNextPlayKickOff
        } else {
            isHomeTeamInPossession = false
            isAwayTeamInPossession = false
        }
    }

    private fun setRedzone(scoring: PrimpyScoresScoring?) {
        // Only the exact string "Yes" counts, matched case-sensitively, unlike goalToGo, which
        // ignores case.
        isInRedzone = if (scoring != null && scoring.gameStatus != null && scoring.gameStatus!!.fieldPosition != null) {
            "Yes" == if (scoring.gameStatus!!.fieldPosition != null) scoring.gameStatus!!.fieldPosition!!.redzone else null
        } else {
            false
        }
    }

    private fun setRanks(scoreboardEvent: PrimpyScoreboardEvent) {
        // Both ranks start as empty strings so the view gets "" instead of null when meta or a
        // rank is absent.
        homeTeamRank = ""
        awayTeamRank = ""
        if (scoreboardEvent.meta == null) {
            return
        }
        // A non-null playoff rank takes precedence even when it is 0. With playoff rank 0 and poll
        // rank 12 the result is "", because the poll rank is not checked.
        if (leagueCode == 1) { // CFB
            if (scoreboardEvent.meta!!.getHomeTeamPlayoffRank() != null) {
                if (scoreboardEvent.meta!!.getHomeTeamPlayoffRank() != 0) {
                    homeTeamRank = scoreboardEvent.meta!!.getHomeTeamPlayoffRank().toString()
                }
            } else if (scoreboardEvent.meta!!.getHomeTeamRank() != null && scoreboardEvent.meta!!.getHomeTeamRank() != 0) {
                homeTeamRank = scoreboardEvent.meta!!.getHomeTeamRank().toString()
            }
            if (scoreboardEvent.meta!!.getAwayTeamPlayoffRank() != null) {
                if (scoreboardEvent.meta!!.getAwayTeamPlayoffRank() != 0) {
                    awayTeamRank = scoreboardEvent.meta!!.getAwayTeamPlayoffRank().toString()
                }
            } else if (scoreboardEvent.meta!!.getAwayTeamRank() != null && scoreboardEvent.meta!!.getAwayTeamRank() != 0) {
                awayTeamRank = scoreboardEvent.meta!!.getAwayTeamRank().toString()
            }
        } else {
            // Other leagues show the conference seed through the seed format string, and a seed of
            // 0 is still shown.
            if (scoreboardEvent.meta!!.getHomeTeamConferenceSeed() != null) {
                homeTeamRank = String.format(Locale.US, SportCaster.getInstance().getString(R.string.scoreboard_seed_format), scoreboardEvent.meta!!.getHomeTeamConferenceSeed())
            }
            if (scoreboardEvent.meta!!.getAwayTeamConferenceSeed() != null) {
                awayTeamRank = String.format(Locale.US, SportCaster.getInstance().getString(R.string.scoreboard_seed_format), scoreboardEvent.meta!!.getAwayTeamConferenceSeed())
            }
        }
    }

    override fun getChangePayload(other: BaseScoreboardEvent): Any? {
        // A different subclass means the items were matched wrongly. Diagnostics builds throw, and
        // otherwise no payload is returned.
        if (other !is ScoreboardFootballGame) {
            if (Diagnostics.getInstance().isEnabled) {
                throw IllegalStateException("areItemsSame is broken!")
            }
            return null
        }
        // Unless the other instance comes from a Torq update, a payload is made only when the
        // highlight or Sportsline state differs. Other field changes alone return null here.
        if (!other.isFromTorqUpdate && other.hasHighlightVideo() == hasHighlightVideo() && other.isSportslineDisplayed == isSportslineDisplayed) {
            return null
        }
        val footballDiffPayload = FootballDiffPayload()
        if (eventStatus != other.eventStatus) {
            footballDiffPayload.isEventStatus = true
        }
        // A score counts as changed when it appears or when both are set and differ; a score that
        // becomes null does not set the flag.
        if (homeTeam?.score == null && other.homeTeam?.score != null || homeTeam?.score != null && other.homeTeam?.score != null && homeTeam?.score != other.homeTeam?.score) {
            footballDiffPayload.isScore = true
        } else if (awayTeam?.score == null && other.awayTeam?.score != null || awayTeam?.score != null && other.awayTeam?.score != null && awayTeam?.score != other.awayTeam?.score) {
            footballDiffPayload.isScore = true
        }
        if (isHomeTeamInPossession != other.isHomeTeamInPossession || isAwayTeamInPossession != other.isAwayTeamInPossession) {
            footballDiffPayload.isPossession = true
        }
        if (isInRedzone != other.isInRedzone) {
            footballDiffPayload.isRedzone = true
        }
        if (topEventStatus != other.topEventStatus) {
            footballDiffPayload.isTopStatus = true
        }
        // This flag and isEventBottomStatus below both come from comparing getBottomEventStatus()
        // on the two instances.
        if (getBottomEventStatus() == null && other.getBottomEventStatus() != null || getBottomEventStatus() != null && getBottomEventStatus() != other.getBottomEventStatus()) {
            footballDiffPayload.isDownAndDistance = true
        }
        if (winningTeamCbsId != null && winningTeamCbsId != other.winningTeamCbsId || winningTeamCbsId == null && other.winningTeamCbsId != null) {
            footballDiffPayload.isWinIndicator = true
        }
        // Away and home records share one flag, so home is checked only when the away record shows
        // no change.
        if (awayTeam?.record == null && other.awayTeam?.record != null || awayTeam?.record != null && awayTeam?.record != other.awayTeam?.record) {
            footballDiffPayload.isRecords = true
        } else if (homeTeam?.record == null && other.homeTeam?.record != null || homeTeam?.record != null && homeTeam?.record != other.homeTeam?.record) {
            footballDiffPayload.isRecords = true
        }
        setScoringTypePayload(other, footballDiffPayload)
        // These are assigned directly, so they are false whenever the two instances match.
        footballDiffPayload.isHighlightVideo = hasHighlightVideo() != other.hasHighlightVideo()
        if (getBottomEventStatus() != other.getBottomEventStatus()) {
            footballDiffPayload.isEventBottomStatus = true
        }
        footballDiffPayload.isSportslineIcon = isSportslineDisplayed != other.isSportslineDisplayed
        return footballDiffPayload
    }

    private fun setScoringTypePayload(other: ScoreboardFootballGame, payload: FootballDiffPayload) {
        // Matching lastScore ids, including both null, mean no new score happened.
        val idsAreTheSame = lastScore?.id == other.lastScore?.id
        if (idsAreTheSame) return

        // no scoring event for an invalid scoring type
        if (ScoresDataHelper.getFootballScoringType(other) == "INVALID_TYPE") return
        payload.setScoringEvent()
    }

    override fun canShowExpandedTopStatus(): Boolean {
        // Adds the quarter > 0 rule, so delayed or suspended games with no known quarter show the
        // short status.
        return super.canShowExpandedTopStatus() && quarter > 0
    }

    init {
        val isLeagueCodeSupported = leagueCode == 0 || leagueCode == 1
        check(isLeagueCodeSupported) { "Unsupported league $leagueCode" }

        // gamePeriod is the fallback used when the quarter in the game status is missing or fails
        // to parse.
        quarter = gamePeriod ?: 0
        val gameStatus: PrimpyScoresGameStatus? = if (scoreboardEvent.scoring != null) scoreboardEvent.scoring!!.gameStatus else null
        // For example, quarter "2" with time "0:00" or "00" marks halftime, and this is decided
        // before quarter is parsed.
        if (gameStatus != null) isHalfTime = "2" == gameStatus.quarter && StringUtils.isOnlyZeroDigitsOrNonDigits(gameStatus.timeRemaining)
        if (gameStatus != null && !gameStatus.quarter.isNullOrEmpty()) {
            // Utils.defaultIfNotInteger gets the current quarter as its fallback value.
            quarter = Utils.defaultIfNotInteger(if (scoreboardEvent.scoring != null && scoreboardEvent.scoring!!.gameStatus != null) scoreboardEvent.scoring!!.gameStatus!!.quarter else null, quarter)
        }
        // This must come after quarter and isHalfTime are set, because both status builders read
        // them.
        topEventStatus = buildTopEventStatus(gameStatus)
        bottomEventStatus = buildBottomGameStatus(scoreboardEvent)
        postSeasonGameType = buildPostSeasonGameType(scoreboardEvent)
        setScoringStatus(scoreboardEvent.scoring, gameStatus)
        setPossession(scoreboardEvent.scoring)
        setRedzone(scoreboardEvent.scoring)
        setRanks(scoreboardEvent)
        setWeatherModel(scoreboardEvent)
        bottomEventStatusWithOdds = ScoresDataHelper.buildFootballBasketballScoreboardOddsText(SportCaster.getInstance(), scoreboardEvent, overUnder, spread)
        setTeamRecords(scoreboardEvent)
        isIndoorVenue = scoreboardEvent.venue?.isIndoor ?: false
        // midGameStatus is built for every eventStatus, not only the mid-event codes, and is empty
        // when the time or quarter is missing.
        midGameStatus = buildMidEventTopStatus(gameStatus)
    }
}
