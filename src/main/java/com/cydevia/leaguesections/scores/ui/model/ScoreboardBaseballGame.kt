/*
 * Turns one baseball scoreboard event from the server into the text and flags that a scoreboard
 * row displays. The init block computes everything once, in this order: the top status, the count
 * line, the seeds, the last batting team, the odds line, the postseason description, the starting
 * pitchers, the team records and the mid-game inning text. The order matters because
 * buildTopEventStatus fills inning, inningStatus and the base flags, which later steps and
 * canShowExpandedTopStatus read. When a newer item replaces this one, getChangePayload compares
 * the two and returns BaseballDiffPayload flags, plus run-scoring details, so only the changed
 * parts of the row are redrawn.
 */
package com.cydevia.leaguesections.scores.ui.model

import android.text.TextUtils
import com.cydevia.common.events.PrimpyScoresScoring
import com.cydevia.common.events.Runners
import com.cydevia.common.primpy.model.player.Pitching
import com.cydevia.common.primpy.model.player.Player
import com.cydevia.common.primpy.model.player.ProbablePlayer
import com.cydevia.common.utils.StatsUtils
import com.cydevia.common.video.model.RelatableVideo
import com.cydevia.data.Configuration
import com.cydevia.data.Constants
import com.cydevia.debug.Diagnostics
import com.cydevia.leaguesections.scores.server.models.PrimpyScoreboardEvent
import com.cydevia.leaguesections.scores.server.models.PrimpyScoresMeta
import com.cydevia.leaguesections.scores.ui.ScoresDataHelper
import com.cydevia.leaguesections.scores.ui.diffpayloads.BaseballDiffPayload
import com.cydevia.leaguesections.scores.ui.viewholders.ViewHolderHelper
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.PlayerUtils
import com.cydevia.utils.SafeLet
import com.cydevia.utils.Utils
import com.cysario.sclib.R
import java.util.Locale

/**
 * The init block throws IllegalStateException for any leagueCode other than 3, so only events of
 * that league can be wrapped. All display text is fixed at construction, so an updated event needs
 * a new instance.
 */
open class ScoreboardBaseballGame(scoreboardEvent: PrimpyScoreboardEvent, gameHighlight: RelatableVideo?, scoreboardFormatConfig: ScoreboardFormatConfig, isSportslineDisplayed: Boolean) : BaseScoreboardTeamGame(scoreboardEvent, gameHighlight, scoreboardFormatConfig, isSportslineDisplayed) {
    /**
     * Raw half-inning value, matched exactly against "Top", "Middle", "Bottom" and "End" when
     * formatting. Null or any other value yields empty inning text.
     */
    private var inningStatus: String? = null
    /**
     * Starts from scoreboardEvent.innings and is replaced by the game status inning when the
     * defaultIfNotInteger call accepts it. A value of 0 or less suppresses all inning text.
     */
    private var inning: Int = 0
    /**
     * The three runner flags are set only when the event has scoring with a game status, and
     * otherwise stay false; getBaseOccupied reads them.
     */
    private var firstBaseOccupied: Boolean = false
    private var secondBaseOccupied: Boolean = false
    private var thirdBaseOccupied: Boolean = false

    /**
     * setRanks resets both ranks to "" before filling them, so they are non-null after
     * construction.
     */
    var awayTeamRank: String? = null
        private set
    var homeTeamRank: String? = null
        private set
    /**
     * Balls, strikes and outs line, filled only for event statuses 1, 3 and 6 and otherwise "".
     */
    private val bottomEventStatus: String
    private val bottomEventStatusWithOdds: String
    /**
     * Null when the event has no meta; with meta, getGameMetaData may still return "".
     */
    val gameMetaDescription: String?

    var fullStartingPitchers: String? = null
        private set
    var abbrevStartingPitchers: String? = null
        private set

    /**
     * Team id of the side that batted in the last play. getChangePayload reads it from the newer
     * item to credit runs to a team.
     */
    private var lastPlayBattingId: String? = null

    init {
        when (leagueCode) {
            3 -> {
                if (scoreboardEvent.meta != null) {
                    // Written only when meta exists, so a missing meta leaves the inherited
                    // isAllStar value untouched; getGameMetaData below depends on it.
                    isAllStar = scoreboardEvent.meta?.isAllStar == true
                }

                // Must run before anything that reads inning, inningStatus or the runner flags,
                // because this call is where they are filled.
                topEventStatus = buildTopEventStatus(scoreboardEvent)
                bottomEventStatus = buildBottomGameStatus(scoreboardEvent)
                setRanks(scoreboardEvent)
                setLastPlay(scoreboardEvent.scoring)
                // Reads winningTeamCbsId, overUnder and the moneylines, so those inherited values
                // must be ready before the init block runs.
                bottomEventStatusWithOdds = buildBottomOddsText(scoreboardEvent)
            }
            else -> throw IllegalStateException("Unsupported league " + leagueCode) // This model does not support this case.
        }
        gameMetaDescription = scoreboardEvent.meta?.let { meta ->
            getGameMetaData(meta)
        }

        // Reads eventStatus, so only pre-game states produce pitcher text.
        setStartingPitchers(scoreboardEvent)
        setTeamRecords(scoreboardEvent)

        // Always asks for the ordinal suffix, whereas the live top status adds it only on wider
        // screens or when the config requests it.
        midGameStatus = getMidGameStatus(scoreboardEvent)
    }

    /**
     * "Middle", "End" and null all count as inactive. The comparison is case-sensitive, unlike the
     * checks in buildMidEventBottomStatus.
     */
    fun isInningActive(): Boolean {
        return inningStatus == "Top" || inningStatus == "Bottom"
    }

    private fun setLastPlay(scoring: PrimpyScoresScoring?) {
        // Without a last play the id keeps its null default, so getChangePayload skips the scoring
        // animation.
        if (scoring?.gameStatus?.lastPlay == null) return
        lastPlayBattingId = scoring?.gameStatus?.lastPlay?.battingTeamId
    }

    fun getBottomEventStatus(isAbbreviated : Boolean = false) : String{
        // The odds line is used only when the user's odds preference is on, the game is in status
        // 2 and the caller did not ask for the abbreviated form. Any other call gets
        // bottomEventStatus, which is "" for status 2.
        if (ViewHolderHelper.isUserOddsPreferenceActive && eventStatus == 2 && !isAbbreviated){
            return bottomEventStatusWithOdds
        }

        return bottomEventStatus
    }

    private fun buildBottomOddsText(scoreboardEvent: PrimpyScoreboardEvent): String {


        val winningTeamMoneyline: String? =
                when (winningTeamCbsId) {
                    scoreboardEvent.homeTeam?.teamCbsId -> {
                        homeTeamMoneyline
                    }
                    scoreboardEvent.awayTeam?.teamCbsId -> {
                        awayTeamMoneyline
                    }
                    else -> {
                        null
                    }
                }

        return ScoresDataHelper.buildBaseballHockeyScoreboardOddsText(SportCaster.getInstance(), scoreboardEvent, overUnder, winningTeamMoneyline?.toDoubleOrNull(), winningTeamCbsId)
    }

    /**
     * The event's status (ie: scheduled time, delayed, postponed (cancelled), suspended)
     *
     * @param scoreboardEvent
     */
    private fun buildTopEventStatus(scoreboardEvent: PrimpyScoreboardEvent): String {

        // each league supports a different number
        val numRegulationPeriods = Constants.getRegulationPeriodsByLeague(leagueCode)
        // The event-level inning count is the fallback in case the game status inning is absent or
        // not an integer.
        inning = scoreboardEvent.innings

        val scoring = scoreboardEvent.scoring
        if (scoring != null && scoring.gameStatus != null) {
            inningStatus = scoring.gameStatus?.inningStatus
            inning = Utils.defaultIfNotInteger(scoring.gameStatus?.inning, inning)
            firstBaseOccupied = Runners.isBaseOccupied(scoring.gameStatus?.runners, 1)
            secondBaseOccupied = Runners.isBaseOccupied(scoring.gameStatus?.runners, 2)
            thirdBaseOccupied = Runners.isBaseOccupied(scoring.gameStatus?.runners, 3)
        }

        // Status codes by the resource they pick: -1 and 7 TBA, 0 start time, 1 live, 2 final, 3
        // delayed, 4 postponed, 5 canceled and 6 suspended. Any other code falls through to "".
        when (eventStatus) {
            -1, 7 -> return SportCaster.getInstance().getString(R.string.scoreboard_status_tba)
            0 -> return buildStartTime()
            // A live game without a positive inning and a half-inning value shows nothing rather
            // than partial text.
            1 -> if (inning <= 0 || TextUtils.isEmpty(inningStatus)) {
                return ""
            } else {
                return getInningStatusFormatted(inning, inningStatus, scoreboardFormatConfig.avoidShortenedMlbStatus || Configuration.getSmallestScreenWidthInDp() > 320)
            }
            2 ->
                // include whether this is a regulation game or overtime
                if (inning == numRegulationPeriods) {
                    return SportCaster.getInstance().getString(R.string.scoreboard_status_final)
                } else {
                    return SportCaster.getInstance().getString(R.string.scoreboard_status_final_overtime, inning.toString())
                }
            // The inning detail is appended only when canShowExpandedTopStatus passes, which also
            // requires a positive inning and a half-inning value.
            3 -> if (!canShowExpandedTopStatus()) {
                return SportCaster.getInstance().getString(R.string.scoreboard_status_delayed)
            } else {
                return String.format(Locale.US, "%s - %s", SportCaster.getInstance().getString(R.string.scoreboard_status_delayed), getInningStatusFormatted(inning, inningStatus, true))
            }

            4 -> return SportCaster.getInstance().getString(R.string.scoreboard_status_postponed)
            5 -> return SportCaster.getInstance().getString(R.string.scoreboard_status_canceled)
            6 -> if (!canShowExpandedTopStatus()) {
                return SportCaster.getInstance().getString(R.string.scoreboard_status_suspended)
            } else {
                return String.format(Locale.US, "%s - %s", SportCaster.getInstance().getString(R.string.scoreboard_status_suspended), getInningStatusFormatted(inning, inningStatus, true))
            }
        }

        return ""
    }

    private fun buildBottomGameStatus(scoreboardEvent: PrimpyScoreboardEvent): String {
        if (eventStatus != 1 && eventStatus != 3 && eventStatus != 6) {
            return ""
        } else {
            return buildMidEventBottomStatus(scoreboardEvent)
        }
    }

    private fun getGameMetaData(meta: PrimpyScoresMeta): String? {
        // An All-Star game with a game type returns that type directly and skips the postseason
        // text entirely.
        if (isAllStar && meta.gameType != null) {
            return meta.gameType
        }

        val gameDisplay = getPostSeasonGameDisplay(meta)
        var postSeasonTypeString = getPostSeasonLeague(meta)

        // Joins the league label and the postseason type with the combined format when both are
        // present, uses whichever one exists otherwise, and falls back to "".
        if (!TextUtils.isEmpty(meta.postSeasonGameType)) {
            if (TextUtils.isEmpty(postSeasonTypeString)) {
                postSeasonTypeString = meta.postSeasonGameType
            } else {
                postSeasonTypeString = SportCaster.getInstance().getString(
                        R.string.scores_postseason_league_and_type_format, postSeasonTypeString, meta.postSeasonGameType)
            }
        } else if (TextUtils.isEmpty(postSeasonTypeString)) {
            postSeasonTypeString = ""
        }

        // Both parts present gives the combined bottom format, one part gives that part alone, and
        // neither gives "".
        if (TextUtils.isEmpty(gameDisplay)) {
            return if (!TextUtils.isEmpty(postSeasonTypeString)) {
                postSeasonTypeString
            } else {
                ""
            }
        } else if (TextUtils.isEmpty(postSeasonTypeString)) {
            return gameDisplay
        } else {
            return SportCaster.getInstance().getString(R.string.scores_postseason_game_bottom_format, gameDisplay, postSeasonTypeString)
        }
    }

    private fun getInningStatusFormatted(inning: Int, inningStatus: String?, includePostFix: Boolean): String {
        var result = ""

        // For example, inning 3 with "Bottom" and includePostFix true gives "3" plus
        // Utils.determinePostfix("3") inside the bottom-inning string. "Middle" is stored in
        // result instead of returned, but ends the same way. Unknown halves return "".
        if (inning > 0 && !TextUtils.isEmpty(inningStatus)) {
            val inningText = inning.toString() + if (includePostFix) Utils.determinePostfix(inning.toString()) else ""
            when (inningStatus) {
                "Top" -> return SportCaster.getInstance().getString(R.string.scores_inning_top, inningText)
                "Middle" -> result = SportCaster.getInstance().getString(R.string.scores_inning_mid, inningText)
                "Bottom" -> return SportCaster.getInstance().getString(R.string.scores_inning_bottom, inningText)
                "End" -> return SportCaster.getInstance().getString(R.string.scores_inning_end, inningText)
            }
        }

        return result
    }


    private fun setTeamRecords(scoreboardEvent: PrimpyScoreboardEvent) {
        // get game score data
        when {
            hasSeasonRecords(scoreboardEvent) -> {
                val scoringHomeTeam = scoreboardEvent.scoring?.homeTeam

                if (scoringHomeTeam?.wins != null && scoringHomeTeam.losses != null)
                    homeTeam?.record = SportCaster.getInstance().getString(R.string.scores_win_loss_record, scoringHomeTeam.wins, scoringHomeTeam.losses)

                val scoringAwayTeam = scoreboardEvent.scoring?.awayTeam

                if (scoringAwayTeam?.wins != null && scoringAwayTeam.losses != null)
                    awayTeam?.record = SportCaster.getInstance().getString(R.string.scores_win_loss_record, scoringAwayTeam.wins, scoringAwayTeam.losses)

                return
            }
        // get series data
            hasSeriesRecords(scoreboardEvent) -> if (scoreboardEvent.season != null) {

                val awayTeamData = scoreboardEvent.meta?.awayTeamMetaData

                if (awayTeamData != null && !TextUtils.isEmpty(awayTeamData.seriesRecord)) {
                    awayTeam?.record = awayTeamData.seriesRecord
                }

                val homeTeamData = scoreboardEvent.meta?.homeTeamMetaData

                if (homeTeamData != null && !TextUtils.isEmpty(homeTeamData.seriesRecord)) {
                    homeTeam?.record = homeTeamData.seriesRecord
                }
            }
        }
    }

    private fun buildMidEventBottomStatus(event: PrimpyScoreboardEvent): String {
        val scoring = event.scoring ?: return ""

        val scoringGameStatus = scoring.gameStatus
        var statusString = ""

        // Outs must be non-empty and contain only digits so that the later outs.toInt() cannot
        // throw.
        if (scoringGameStatus != null && !scoringGameStatus.outs.isNullOrEmpty() && TextUtils.isDigitsOnly(scoringGameStatus.outs)) {

            // situation where outs need to be hidden so don't construct outs string
            val inningStatus = scoringGameStatus.inningStatus

            if (!inningStatus.isNullOrEmpty()) {

                // The count is hidden, case-insensitively, for the "End" and "Middle" breaks
                // between halves.
                if (!"End".equals(scoringGameStatus.inningStatus, ignoreCase = true) && !"Middle".equals(scoringGameStatus.inningStatus, ignoreCase = true)) {

                    // statusString stays "" unless this block runs. For balls "2", strikes "1" and
                    // outs "1", the result is "2-1, " followed by the outs plural for quantity 1.
                    SafeLet.safeLet(scoringGameStatus.outs, scoringGameStatus.balls, scoringGameStatus.strikes) { outs, balls, strikes ->
                        val outString = SportCaster.getInstance().resources.getQuantityString(R.plurals.scores_inning_outs, outs.toInt(), outs)
                        statusString = String.format(Locale.US, "%s-%s, %s", balls, strikes, outString)
                    }
                }
            }
        }

        return statusString
    }

    fun getBaseOccupied(baseNumber: Int): Boolean {
        // Only bases 1 to 3 are valid; any other number throws IllegalArgumentException.
        return when (baseNumber) {
            1 -> firstBaseOccupied
            2 -> secondBaseOccupied
            3 -> thirdBaseOccupied
            else -> throw IllegalArgumentException("Illegal base number when checking if base is occupied")
        }
    }

    private fun setRanks(scoreboardEvent: PrimpyScoreboardEvent) {
        // Reset first so that a missing meta leaves "" instead of null.
        homeTeamRank = ""
        awayTeamRank = ""

        val scoresMeta = scoreboardEvent.meta ?: return

        if (null != scoresMeta.getHomeTeamPlayoffSeed()) {
            homeTeamRank = String.format(Locale.US, SportCaster.getInstance().getString(R.string.scoreboard_seed_format), scoresMeta.getHomeTeamPlayoffSeed().toString())
        }

        if (null != scoresMeta.getAwayTeamPlayoffSeed()) {
            awayTeamRank = String.format(Locale.US, SportCaster.getInstance().getString(R.string.scoreboard_seed_format), scoresMeta.getAwayTeamPlayoffSeed().toString())
        }
    }


    override fun getChangePayload(other: BaseScoreboardEvent): Any? {
        // Any other item type returns null, except in diagnostics builds, where it throws.
        if (other !is ScoreboardBaseballGame) {
            if (Diagnostics.getInstance().isEnabled) {
                throw IllegalStateException("areItemsSame is broken!")
            } else {
                return null
            }
        }

        // Returns null, meaning no partial update, when the newer item is not from a torq update
        // and neither the highlight nor the sportsline state changed.
        if (!other.isFromTorqUpdate && this.hasHighlightVideo() == other.hasHighlightVideo() && this.isSportslineDisplayed == other.isSportslineDisplayed)
            return null
        val payload = BaseballDiffPayload()

        if (this.eventStatus != other.eventStatus)
            payload.isEventStatus = true
        // Uses the newer item's batting team id and teams, while setScoringAnimationsMetaData
        // takes the old scores from this item.
        if (other.lastPlayBattingId != null) {
            setScoringAnimationsMetaData(payload, other.homeTeam, other.awayTeam, other.lastPlayBattingId)
        }
        // Flags a score that appears or changes. A score that goes from non-null to null does not
        // set the flag.
        if ((this.homeTeam?.score == null && other.homeTeam?.score != null) || (this.homeTeam?.score != null && other.homeTeam?.score != null && this.homeTeam?.score != other.homeTeam?.score))
            payload.isScore = true
        if ((this.awayTeam?.score == null && other.awayTeam?.score != null) || (this.awayTeam?.score != null && other.awayTeam?.score != null && this.awayTeam?.score != other.awayTeam?.score))
            payload.isScore = true
        if (this.topEventStatus != other.topEventStatus)
            payload.isTopStatus = true
        // Flags a winner that appears, changes or disappears.
        if ((this.winningTeamCbsId != null && this.winningTeamCbsId != other.winningTeamCbsId) || (this.winningTeamCbsId == null && other.winningTeamCbsId != null))
            payload.isWinIndicator = true

        if ((this.awayTeam?.record == null && other.awayTeam?.record != null) || (this.awayTeam?.record != null && this.awayTeam?.record != other.awayTeam?.record))
            payload.isRecords = true

        if ((this.homeTeam?.record == null && other.homeTeam?.record != null) || (this.homeTeam?.record != null && this.homeTeam?.record != other.homeTeam?.record))
            payload.isRecords = true

        // The runners are redrawn when any base flag changes, and also when the inning switches
        // between active and inactive.
        if (this.getBaseOccupied(1) != other.getBaseOccupied(1) || this.getBaseOccupied(2) != other.getBaseOccupied(2)
                || this.getBaseOccupied(3) != other.getBaseOccupied(3) || this.isInningActive() != other.isInningActive())
            payload.isRunners = true

        // Uses the non-abbreviated form, so a change in the odds line also counts.
        if (this.getBottomEventStatus() != other.getBottomEventStatus())
            payload.isEventBottomStatus = true

        // These two flags are always assigned and are false when nothing changed.
        payload.isHighlightVideo = this.hasHighlightVideo() != other.hasHighlightVideo()
        payload.isSportslineIcon = this.isSportslineDisplayed != other.isSportslineDisplayed

        return payload
    }


    override fun canShowExpandedTopStatus(): Boolean {
        // Adds the inning requirements to the base class check so that delayed or suspended text
        // never shows an empty inning.
        return super.canShowExpandedTopStatus() && inning > 0 && !TextUtils.isEmpty(inningStatus)
    }

    private fun setScoringAnimationsMetaData(payload: BaseballDiffPayload, bbsgHomeTeam: ScoreboardTeam?, bbsgAwayTeam: ScoreboardTeam?, lastPlayBattingId: String?) {
        if (lastPlayBattingId != null) {
            // Compares the id with the string form of cbsId, so the null check on the next line is
            // what actually excludes a team without an id.
            if (lastPlayBattingId == bbsgAwayTeam?.cbsId.toString()) {
                if (bbsgAwayTeam?.cbsId != null) {
                    if (awayTeam?.score != null && bbsgAwayTeam.score != null) {
                        // Example: an old away score of "3" and a new one of "5" give runsScored
                        // 2. An old score that does not parse counts as 0, while a new score that
                        // does not parse returns without marking a scoring event.
                        val oldScore: Int = this.awayTeam?.score?.toIntOrNull() ?: 0
                        val newScore: Int = bbsgAwayTeam.score?.toIntOrNull() ?: return

                        payload.setScoringEvent()
                        payload.runsScored = newScore.minus(oldScore)
                        payload.batterTeamAbbrev = bbsgAwayTeam.abbrev
                        payload.batterTeamName = bbsgAwayTeam.mediumName
                        payload.batterTeamCbsId = bbsgAwayTeam.cbsId

                    }
                }
            } else if (lastPlayBattingId == bbsgHomeTeam?.cbsId.toString()) {
                if (bbsgHomeTeam?.cbsId != null) {
                    if (homeTeam?.score != null && bbsgHomeTeam.score != null) {
                        val oldScore: Int = this.homeTeam?.score?.toIntOrNull() ?: 0
                        val newScore: Int = bbsgHomeTeam.score?.toIntOrNull() ?: return

                        payload.setScoringEvent()
                        payload.runsScored = newScore.minus(oldScore)
                        payload.batterTeamAbbrev = bbsgHomeTeam.abbrev
                        payload.batterTeamName = bbsgHomeTeam.mediumName
                        payload.batterTeamCbsId = bbsgHomeTeam.cbsId
                    }
                }
            }
        }
    }

    private fun setStartingPitchers(scoreboardEvent: PrimpyScoreboardEvent?) {
        if (scoreboardEvent == null) return
        // Only statuses 0 and 7, the start-time and TBA states in buildTopEventStatus, show
        // probable pitchers.
        if (!(eventStatus == 0 || eventStatus == 7)) return

        val probablePlayers = scoreboardEvent.probablePlayers
        if (probablePlayers.isNullOrEmpty()) return

        var awayPitcherName: String? = null
        var homePitcherName: String? = null

        var awayPitcherText: String? = null
        var homePitcherText: String? = null

        // A player with a "Current" association to the away team goes to the away side. Otherwise
        // a current home player goes to the home side. Any other player fills the away side if it
        // is still empty, and the home side after that. A later match overwrites an earlier one.
        for (probablePlayer: ProbablePlayer in probablePlayers) {
            probablePlayer.featuredPlayer?.let { player ->
                val name = PlayerUtils.buildAbbreviatedPlayerName(player.firstName, player.lastName)
                if (!name.isNullOrEmpty()) {
                    val pitcherStats = player.statAssets?.pitching

                    when {
                        scoreboardEvent.awayTeam?.teamCbsId == null || !isPlayerCurrentlyOnTeam(player, scoreboardEvent.awayTeam?.teamCbsId!!) -> {
                            if (scoreboardEvent.homeTeam?.teamCbsId != null && isPlayerCurrentlyOnTeam(player, scoreboardEvent.homeTeam?.teamCbsId!!)) {
                                homePitcherName = name
                                homePitcherText = getPitcherStats(pitcherStats)
                            } else if (awayPitcherName.isNullOrEmpty()) {
                                awayPitcherName = name
                                awayPitcherText = getPitcherStats(pitcherStats)
                            } else {
                                homePitcherName = name
                                homePitcherText = getPitcherStats(pitcherStats)
                            }
                        }
                        else -> {
                            awayPitcherName = name
                            awayPitcherText = getPitcherStats(pitcherStats)
                        }
                    }
                }
            }
        }

        // If neither side found a name, both pitcher fields stay null.
        if (!awayPitcherName.isNullOrEmpty() || !homePitcherName.isNullOrEmpty()) {
            val resources = SportCaster.getInstance().resources

            // A side with no pitcher shows the TBA pitcher string without stats.
            if (awayPitcherName.isNullOrEmpty()) {
                awayPitcherName = resources.getString(R.string.scoreboard_tba_pitcher)
                awayPitcherText = null
            }

            if (homePitcherName.isNullOrEmpty()) {
                homePitcherName = resources.getString(R.string.scoreboard_tba_pitcher)
                homePitcherText = null
            }

            fullStartingPitchers = if (awayPitcherText == null && homePitcherText == null)
                resources.getString(R.string.scoreboard_baseball_starting_pitchers, awayPitcherName, homePitcherName)
            else {
                // Each side shows "name stats" when it has stats text, and the name alone
                // otherwise.
                resources.getString(R.string.scoreboard_baseball_starting_pitchers,
                        if (awayPitcherText == null) awayPitcherName else "$awayPitcherName $awayPitcherText",
                        if (homePitcherText == null) homePitcherName else "$homePitcherName $homePitcherText"
                )
            }

            // substringAfter returns the whole name when it has no ".", and otherwise keeps
            // everything after the first ".", including a leading space; for example, "A. Name"
            // becomes " Name".
            abbrevStartingPitchers = resources.getString(R.string.scoreboard_baseball_starting_pitchers,
                    awayPitcherName?.substringAfter("."),
                    homePitcherName?.substringAfter(".")
            )
        }
    }

    private fun getPitcherStats(pitching: Pitching?): String {
        val wins = pitching?.wins
        val losses = pitching?.losses
        var recordText : String? = null
        var eraText : String? = null

        // The record appears only when both wins and losses are non-empty.
        if (!wins.isNullOrEmpty() && !losses.isNullOrEmpty()){
            recordText = SportCaster.getInstance().getString(R.string.scoreboard_pitcher_record, wins, losses)
        }

        // The ERA is shown only when it parses and is not exactly 0.0, and it is formatted to two
        // decimal places.
        pitching?.era?.toDoubleOrNull()?.let {
            if (it != 0.0) eraText = StatsUtils.formatDecimalPlaces(it, 2)
        }
        // Picks one of four resources depending on which of the record and the ERA exist, so the
        // result is never null.
        return when {
            !recordText.isNullOrEmpty() && !eraText.isNullOrEmpty() -> SportCaster.getInstance().getString(R.string.scoreboard_pitcher_two_available_stats, recordText, eraText)
            !recordText.isNullOrEmpty() -> SportCaster.getInstance().getString(R.string.scoreboard_pitcher_one_available_stat, recordText)
            !eraText.isNullOrEmpty() -> SportCaster.getInstance().getString(R.string.scoreboard_pitcher_one_available_stat, eraText)
            else -> SportCaster.getInstance().getString(R.string.scoreboard_pitcher_no_available_stats)
        }
    }

    private fun isPlayerCurrentlyOnTeam(player: Player, teamId: Int): Boolean {
        // Requires an association with the given team id whose type is exactly "Current"; a null
        // association list returns false.
        return player.playerTeamAssociations?.find {
            it.teamId == teamId && it.assocTypeDesc == "Current"
        } != null
    }

    private fun getMidGameStatus(scoreboardEvent: PrimpyScoreboardEvent) : String {
        // Reads inning and inningStatus again from the event and overwrites the fields, arriving
        // at the same values that buildTopEventStatus set from the same sources.
        inning = scoreboardEvent.innings
        scoreboardEvent.scoring?.gameStatus?.let { gameStatus ->
            inningStatus = gameStatus.inningStatus
            inning = Utils.defaultIfNotInteger(scoreboardEvent.scoring?.gameStatus?.inning, inning)
        }

        return getInningStatusFormatted(inning, inningStatus, true)
    }

}
