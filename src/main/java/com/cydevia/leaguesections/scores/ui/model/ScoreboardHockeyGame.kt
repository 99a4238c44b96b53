/*
 * Turns one server scoreboard event into the ready-to-show strings and flags for a hockey score
 * card: top status, bottom status with and without odds, postseason game type, conference seeds,
 * team records and power-play flags. All of this is computed once in init, and the order there
 * matters: hockeyPeriod must be set before the top status and midGameStatus are built, because the
 * mid-game text and canShowExpandedTopStatus both read it. getBottomEventStatus picks one of the
 * two stored bottom strings each time it is called. getChangePayload compares this card with a
 * newer one and reports which parts changed in a HockeyDiffPayload.
 */
package com.cydevia.leaguesections.scores.ui.model

import android.text.TextUtils
import com.cydevia.common.events.PrimpyScoresGameStatus
import com.cydevia.common.video.model.RelatableVideo
import com.cydevia.data.Constants
import com.cydevia.debug.Diagnostics
import com.cydevia.leaguesections.scores.server.models.PrimpyScoreboardEvent
import com.cydevia.leaguesections.scores.ui.ScoresDataHelper
import com.cydevia.leaguesections.scores.ui.diffpayloads.HockeyDiffPayload
import com.cydevia.leaguesections.scores.ui.viewholders.ViewHolderHelper
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.StringUtils
import com.cydevia.utils.Utils
import com.cysario.sclib.R
import java.util.Locale

/**
 * Scoreboard model for a hockey game.
 */
open class ScoreboardHockeyGame(
    scoreboardEvent: PrimpyScoreboardEvent,
    gameHighlight: RelatableVideo?,
    scoreboardFormatConfig: ScoreboardFormatConfig,
    isSportslineDisplayed: Boolean
) : BaseScoreboardTeamGame(scoreboardEvent, gameHighlight, scoreboardFormatConfig, isSportslineDisplayed) {

    /**
     * Current period number, where 0 means unknown. At 0 the mid-game text is empty and the
     * expanded delayed or suspended text is turned off. It starts from the base gamePeriod and is
     * replaced by the period in the scoring game status when that status is present.
     */
    private var hockeyPeriod: Int = 0
    /**
     * If the game is a hockey game, returns true if the home team is on a power play.
     */
    var isHomeTeamPowerPlay: Boolean = false
        private set
    /**
     * If the game is a hockey game, returns true if the away team is on a power play.
     */
    var isAwayTeamPowerPlay: Boolean = false
        private set
    /**
     * Status at the bottom part of the score card.
     */
    private val bottomEventStatus: String?
    /**
     * The text representing the postseason game type. Null if not postseason.
     */
    val postSeasonGameType: String?
    private var bottomEventStatusWithOdds: String? = null
    /**
     * Formatted conference seed from the event meta. setRanks resets both ranks to an empty string
     * first, so after construction they are never null.
     */
    var awayTeamRank: String? = null
        private set
    var homeTeamRank: String? = null
        private set

    init {
        when (leagueCode) {
            // Only league code 2 is accepted; any other code throws, so this class must be built
            // only from hockey events.
            2 -> { // hockey
            }
            else -> throw IllegalStateException("Unsupported league $leagueCode")
        }

        val gameStatus = scoreboardEvent.scoring?.gameStatus

        if (gameStatus != null) {
            // Without a game status both power-play flags keep their default of false.
            setPowerPlayIfAvailable(gameStatus)
        }

        // Fallback used when the scoring data has no game status; a null gamePeriod becomes 0.
        hockeyPeriod = gamePeriod ?: 0

        val gameStatus2 = scoreboardEvent.scoring?.gameStatus

        if (gameStatus2 != null) {
            hockeyPeriod = Utils.ParseInteger(gameStatus2.period)
        }

        // Must run after hockeyPeriod is final, because the mid-game, post-game and expanded
        // delayed or suspended branches all read it.
        topEventStatus = buildTopEventStatus(scoreboardEvent, gameStatus2)
        bottomEventStatus = buildBottomGameStatus(scoreboardEvent)
        postSeasonGameType = buildPostSeasonGameType(scoreboardEvent)
        setRanks(scoreboardEvent)

        // Reads base-class values (winningTeamCbsId, the moneylines, overUnder), so it depends on
        // the base constructor having filled them.
        bottomEventStatusWithOdds = buildBottomOddsText(scoreboardEvent)

        setTeamRecords(scoreboardEvent)

        // Built whatever the eventStatus is, unlike topEventStatus, which uses this text only for
        // in-progress, delayed and suspended games.
        midGameStatus = buildMidEventTopStatus(scoreboardEvent, gameStatus2)
    }

    /**
     * Maps eventStatus to the top line: -1 and 7 give TBA, 0 the start time, 1 the mid-game text,
     * 2 the final text, 3 delayed, 4 postponed, 5 canceled and 6 suspended. Any other code gives
     * an empty string.
     */
    private fun buildTopEventStatus(scoreboardEvent: PrimpyScoreboardEvent, gameStatus2: PrimpyScoresGameStatus?): String? {
        when (eventStatus) {
            -1, 7 -> return SportCaster.getInstance().getString(
                R.string.scoreboard_status_tba
            )

            0 -> return buildStartTime()
            1 -> return buildMidEventTopStatus(
                scoreboardEvent,
                gameStatus2
            )

            2 -> {
                return buildPostEventTopStatus(scoreboardEvent)
            }

            3 -> {
                // The expanded form joins the delayed label and the mid-game text with " - ", for
                // example "Delayed - 2nd 10:00" if those are the resource and clock values.
                return if (canShowExpandedTopStatus()) {
                    String.format(
                        Locale.US,
                        "%s - %s",
                        SportCaster.getInstance().getString(R.string.scoreboard_status_delayed),
                        buildMidEventTopStatus(scoreboardEvent, gameStatus2)
                    )
                } else {
                    SportCaster.getInstance().getString(R.string.scoreboard_status_delayed)
                }
            }

            4 -> return SportCaster.getInstance().getString(R.string.scoreboard_status_postponed)
            5 -> return SportCaster.getInstance().getString(R.string.scoreboard_status_canceled)
            6 -> return if (canShowExpandedTopStatus()) {
                java.lang.String.format(
                    Locale.US,
                    "%s - %s",
                    SportCaster.getInstance().getString(R.string.scoreboard_status_suspended),
                    buildMidEventTopStatus(scoreboardEvent, gameStatus2)
                )
            } else {
                SportCaster.getInstance().getString(R.string.scoreboard_status_suspended)
            }

            else -> return ""
        }
    }

    /**
     * Adds the rule that the period must be known, so a delayed or suspended game with no period
     * shows only the bare label.
     */
    protected override fun canShowExpandedTopStatus(): Boolean {
        return super.canShowExpandedTopStatus() && hockeyPeriod > 0
    }

    /**
     * Season records take precedence over series records. A team's season record is written only
     * when both its wins and losses are present; otherwise any existing record is kept. Postseason
     * games use the two-number format. Regular-season games use three numbers, with missing
     * overtime losses shown as 0, so wins 30, losses 20 and null overtime losses format as 30, 20,
     * 0.
     */
    private fun setTeamRecords(scoreboardEvent: PrimpyScoreboardEvent) {
        if (hasSeasonRecords(scoreboardEvent)) {
            val scoringData = scoreboardEvent.scoring
            if (scoringData != null) {
                val homeTeam = scoringData.homeTeam
                if (homeTeam != null) {
                    val awayTeam = scoringData.awayTeam
                    if (awayTeam != null) {

                        val game = scoreboardEvent
                        val isPostSeason = game.season?.isPostSeason == true

                        if (homeTeam.wins != null && homeTeam.losses != null) {
                            // Regular season record: w-l-otl; Post season record: w-l
                            if (isPostSeason) {
                                this.homeTeam?.record = (
                                    SportCaster.getInstance().getString(
                                        R.string.scores_win_loss_record,
                                        homeTeam.wins,
                                        homeTeam.losses
                                    )
                                )
                            } else {
                                val overtimeLosses = homeTeam.overtimeLosses ?: 0
                                this.homeTeam?.record = (
                                    SportCaster.getInstance().getString(
                                        R.string.scores_win_loss_tie_record,
                                        homeTeam.wins,
                                        homeTeam.losses,
                                        overtimeLosses
                                    )
                                )
                            }
                        }

                        if (awayTeam.wins != null && awayTeam.losses != null) {
                            // Regular season record: w-l-otl; Post season record: w-l
                            if (isPostSeason) {
                                this.awayTeam?.record = (
                                    SportCaster.getInstance().getString(
                                        R.string.scores_win_loss_record,
                                        awayTeam.wins,
                                        awayTeam.losses
                                    )
                                )
                            } else {
                                this.awayTeam?.record = (
                                    SportCaster.getInstance().getString(
                                        R.string.scores_win_loss_tie_record,
                                        awayTeam.wins,
                                        awayTeam.losses,
                                        awayTeam.overtimeLosses ?: 0
                                    )
                                )
                            }

                        }
                    }
                }
            }
        } else if (hasSeriesRecords(scoreboardEvent)) {
            // Series records need a non-null season, and an empty series record leaves that team's
            // current record as it is.
            val game = scoreboardEvent
            if (game.season != null) {
                var seriesRecord = game.meta?.awayTeamMetaData?.seriesRecord
                if (!seriesRecord.isNullOrEmpty()) {
                    awayTeam?.record = seriesRecord
                }
                seriesRecord = game.meta?.homeTeamMetaData?.seriesRecord
                if (!seriesRecord.isNullOrEmpty()) {
                    homeTeam?.record = seriesRecord
                }
            }
        }
    }

    /**
     * Both conference seeds go through the same format resource with Locale.US; a team without a
     * seed keeps the empty string.
     */
    private fun setRanks(scoreboardEvent: PrimpyScoreboardEvent) {
        homeTeamRank = ""
        awayTeamRank = ""

        scoreboardEvent.meta?.let {
            if (it.getHomeTeamConferenceSeed() != null) {
                val format = SportCaster.getInstance().getString(R.string.scoreboard_seed_format)
                homeTeamRank = String.format(Locale.US, format, it.getHomeTeamConferenceSeed())
            }
            if (it.getAwayTeamConferenceSeed() != null) {
                val format = SportCaster.getInstance().getString(R.string.scoreboard_seed_format)
                awayTeamRank = String.format(Locale.US, format, it.getAwayTeamConferenceSeed())
            }
        }
    }

    /**
     * Chooses the final label from how many periods went past regulation. With three regulation
     * periods: periods 0 to 3 give plain Final, period 4 gives the OT tag, and in the regular
     * season period 5 gives the shootout tag.
     */
    private fun buildPostEventTopStatus(scoreboardEvent: PrimpyScoreboardEvent): String {
        val regulationPeriods = Constants.getRegulationPeriodsByLeague(leagueCode)

        // A period count at or below regulation (including an unknown period) means a regulation final.
        if (hockeyPeriod <= regulationPeriods) {
            return SportCaster.getInstance().getString(R.string.scoreboard_status_final)
        }

        val postSeason = scoreboardEvent.season?.isPostSeason == true
        val numExtraPeriodsPlayed = hockeyPeriod - regulationPeriods
        // The shootout tag applies only to non-postseason games whose period is exactly 5; any
        // other extra period goes to the overtime branch.
        if (!postSeason && hockeyPeriod == 5) {
            return SportCaster.getInstance().getString(
                R.string.scoreboard_status_final_overtime,
                SportCaster.getInstance().getString(R.string.status_so)
            )
        } else {
            // The overtime count is shown only in the postseason and only from the second extra
            // period on. With three regulation periods, postseason period 6 gives "3OT", while
            // period 4 in any season gives "OT".
            val multipleOvertimeTag =
                if (postSeason && numExtraPeriodsPlayed > 1) "${numExtraPeriodsPlayed}OT" else "OT"
            return SportCaster.getInstance().getString(R.string.scoreboard_status_final_overtime, multipleOvertimeTag)
        }
    }

    /**
     * Has three outcomes: an empty string when meta, season or gameType is missing, the gameType
     * for all-star games, and null for other games. getChangePayload compares these with plain
     * inequality, so a change between empty and null counts as a change.
     */
    private fun buildBottomGameStatus(scoreboardEvent: PrimpyScoreboardEvent): String? {

        val meta = scoreboardEvent.meta
        if (meta == null || scoreboardEvent.season == null) {
            return ""
        }

        val gameType = meta.gameType
        return if (gameType.isNullOrEmpty()) {
            ""
        } else {
            if (meta.isAllStar) gameType else null
        }
    }

    /**
     * Return the text to display for the postseason game type
     */
    private fun buildPostSeasonGameType(scoreboardEvent: PrimpyScoreboardEvent): String? {
        // Only postseason games that have meta produce text; all others give null.
        val season = scoreboardEvent.season
        val meta = scoreboardEvent.meta
        if (season == null || !season.isPostSeason || meta == null) {
            return null
        }

        val postSeasonGameDisplay = getPostSeasonGameDisplay(meta)
        var displayLeagueAndType = getPostSeasonLeague(meta)
        val postSeasonGameIfNecessary = meta.postSeasonGameIfNecessary

        // The non-empty "if necessary" value only decides whether postSeasonGameType is added
        // after the league. Its own text does not appear in the result.
        if (!postSeasonGameIfNecessary.isNullOrEmpty()) {
            displayLeagueAndType = if (displayLeagueAndType.isNullOrEmpty()) {
                meta.postSeasonGameType
            } else {
                SportCaster.getInstance().getString(
                    R.string.scores_postseason_league_and_type_format,
                    displayLeagueAndType, meta.postSeasonGameType
                )
            }
        } else if (displayLeagueAndType.isNullOrEmpty()) {
            displayLeagueAndType = ""
        }

        // With no game display, the league and type stand alone, and an empty result becomes null.
        if (postSeasonGameDisplay.isEmpty()) {
            return if (displayLeagueAndType.isNullOrEmpty()) null else displayLeagueAndType
        }

        // When both parts exist they are combined by the bottom-format resource; otherwise only
        // the game display is returned.
        return if (!displayLeagueAndType.isNullOrEmpty()) {
            SportCaster.getInstance().getString(
                R.string.scores_postseason_game_bottom_format,
                postSeasonGameDisplay, displayLeagueAndType
            )
        } else {
            postSeasonGameDisplay
        }
    }

    /**
     * Builds the period label and appends the clock when the game status has one. Returns an empty
     * string while the period is unknown.
     */
    private fun buildMidEventTopStatus(
        scoreboardEventJavaModel: PrimpyScoreboardEvent,
        gameStatus: PrimpyScoresGameStatus?
    ): String {
        if (hockeyPeriod == 0) {
            return ""
        }

        val season = scoreboardEventJavaModel.season
        val postSeason = season != null && season.isPostSeason

        var period = ""
        val regulationPeriods = Constants.getRegulationPeriodsByLeague(leagueCode)

        if (hockeyPeriod > regulationPeriods) { // Overtime and shootout periods are calculated here.

            val overtimeNumber = hockeyPeriod - regulationPeriods
            if (!postSeason) {
                // In the regular season any period from 5 on reads as a shootout, while period 4
                // reads as overtime.
                if (hockeyPeriod >= 5) {
                    period = SportCaster.getInstance().getString(R.string.status_so)
                } else {
                    period = SportCaster.getInstance().getString(R.string.scoreboard_overtime_abbr)
                }
            } else {
                // Postseason overtimes are numbered from the second on, for example 2 for period 5
                // with three regulation periods. The first one passes an empty string to the same
                // resource.
                if (overtimeNumber > 1) {
                    period = SportCaster.getInstance().getString(
                        R.string.scoreboard_period_overtime,
                        overtimeNumber.toString()
                    )
                } else {
                    period = SportCaster.getInstance().getString(R.string.scoreboard_period_overtime, "")
                }
            }
        } else {
            // Regulation periods are calculated here.
            period = Utils.ordinalValueOf(hockeyPeriod)
        }

        if (gameStatus != null) {
            val clock = gameStatus.timeRemaining

            // A clock of only zeros or with no digits means the period has ended. The shootout
            // check that follows compares against the literal text SO, ignoring case, so it
            // matches the shootout label only when that resource reads SO.
            if (StringUtils.isOnlyZeroDigitsOrNonDigits(clock)) {
                // No time left in the period
                return if ("SO".equals(period, ignoreCase = true)) {
                    // If it's a shootout the period with an "End of x" prefix looks bad so we just return SO
                    period
                } else {
                    // "End 3rd" or  "End OT"
                    SportCaster.getInstance().getString(R.string.scoreboard_end_x, period)
                }
            } else {
                // "3rd 13:58", or "OT 4:58".
                return period + if (!TextUtils.isEmpty(clock)) " $clock" else ""
            }
        }
        // With no game status, the bare period label is returned without a clock.
        return period // Example: "1st", "OT", "2OT"
    }

    /**
     * Returns null when nothing needs rebinding. A payload is built only if the other card comes
     * from a torq update, or if the highlight or Sportsline state differs. Otherwise differing
     * scores or statuses still give null. A non-hockey other throws when diagnostics are on and
     * returns null when they are off.
     */
    override fun getChangePayload(other: BaseScoreboardEvent): Any? {
        if (other !is ScoreboardHockeyGame) {
            if (Diagnostics.getInstance().isEnabled) {
                throw IllegalStateException("areItemsSame is broken!")
            }
            return null
        }

        if (other.isFromTorqUpdate
            || hasHighlightVideo()  != other.hasHighlightVideo()
            || isSportslineDisplayed != other.isSportslineDisplayed
            ){
            val payload = HockeyDiffPayload()
            if (eventStatus != other.eventStatus) {
                payload.isEventStatus = true
            }

            // The home score is checked first, and the away score only if the home score did not
            // change. If both change, only the home team is reported as the scorer. A score that
            // goes from a value to null does not set isScore.
            if (homeTeam?.score == null && other.homeTeam?.score != null ||
                homeTeam?.score != null && other.homeTeam?.score != null
                        && homeTeam?.score != other.homeTeam?.score
            ) {
                payload.isScore = true
                // Whether the change counts as a scoring event is left to isValidScoreChange. A
                // null cbsId gives a scoringTeamId of 0.
                if (isValidScoreChange(homeTeam?.score, other.homeTeam?.score)) {
                    payload.setScoringEvent()
                    payload.scoringTeamId = homeTeam?.cbsId ?: 0
                }
            } else if (awayTeam?.score == null && other.awayTeam?.score != null
                || awayTeam?.score != null && other.awayTeam?.score != null
                        && awayTeam?.score != other.awayTeam?.score
            ) {
                payload.isScore = true
                if (isValidScoreChange(awayTeam?.score, other.awayTeam?.score)) {
                    payload.setScoringEvent()
                    payload.scoringTeamId = awayTeam?.cbsId ?: 0
                }
            }

            // power play indicator
            if (isHomeTeamPowerPlay != other.isHomeTeamPowerPlay || isAwayTeamPowerPlay != other.isAwayTeamPowerPlay) {
                payload.isPowerPlay = true
            }
            if (topEventStatus != other.topEventStatus) {
                payload.isTopStatus = true
            }
            // Any difference in the winning team id sets the flag, including a winner that appears
            // or is cleared.
            if (winningTeamCbsId != null && winningTeamCbsId != other.winningTeamCbsId
                || winningTeamCbsId == null && other.winningTeamCbsId != null
            ) {
                payload.isWinIndicator = true
            }
            // Records are flagged only when this card already has a record that differs; a record
            // appearing where there was none is not flagged.
            if (awayTeam?.record != null && awayTeam?.record != other.awayTeam?.record) {
                payload.isRecords = true
            } else if (homeTeam?.record != null && homeTeam?.record != other.homeTeam?.record) {
                payload.isRecords = true
            }

            // Unlike the other flags, these two are always assigned, so they also record false.
            payload.isHighlightVideo = hasHighlightVideo() != other.hasHighlightVideo()
            payload.isSportslineIcon = isSportslineDisplayed != other.isSportslineDisplayed
            // Uses the non-abbreviated form, so the odds preference at call time decides whether
            // the odds variants are compared.
            if (getBottomEventStatus() != other.getBottomEventStatus()) {
                payload.isEventBottomStatus = true
            }
            return payload
        }
        return null
    }

    /**
     * Status at the bottom part of the score card.
     * Includes the odds for completed games when the user's odds preference is active,
     * unless abbreviated.
     */
    fun getBottomEventStatus(isAbbreviated : Boolean = false): String? {
        // The odds text is used only for eventStatus 2, the final state in the top-status mapping,
        // and only when the odds preference is on and the text is not abbreviated.
        return if (ViewHolderHelper.isUserOddsPreferenceActive && eventStatus == 2 && !isAbbreviated)
            bottomEventStatusWithOdds
        else
            bottomEventStatus
    }

    private fun buildBottomOddsText(scoreboardEvent: PrimpyScoreboardEvent): String? {
        val game = scoreboardEvent
        // Takes the winning team's moneyline by matching the winning id to either team's id; when
        // neither matches, no odds value is passed on.
        val odds = when (winningTeamCbsId) {
            game.homeTeam?.teamCbsId -> homeTeamMoneyline
            game.awayTeam?.teamCbsId -> awayTeamMoneyline
            else -> null
        }
        return ScoresDataHelper.buildBaseballHockeyScoreboardOddsText(
            SportCaster.getInstance(), game, overUnder, odds?.toDoubleOrNull(), winningTeamCbsId
        )
    }

    // Helper methods
    /**
     * If the game is a hockey game, get the penalty status for the teams.
     * Sets isHomeTeamPowerPlay and isAwayTeamPowerPlay
     */
    private fun setPowerPlayIfAvailable(gameStatus: PrimpyScoresGameStatus) {
        // Called only from init, and only when the scoring data has a game status.
        this.isHomeTeamPowerPlay = gameStatus.isHomeTeamPowerPlay
        this.isAwayTeamPowerPlay = gameStatus.isAwayTeamPowerPlay
    }

}
