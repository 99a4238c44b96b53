/*
 * Builds the display model for one scoreboard row of a natively supported basketball game,
 * deriving every text once in the init block from a PrimpyScoreboardEvent. Init rejects
 * unsupported leagues, then fills the top status, ranks, odds text, team records, meta description
 * and mid-game status in that order. Both status builders resolve the current period into the
 * shared basketballPeriod field, which canShowExpandedTopStatus reads. getBottomEventStatus
 * chooses between odds and meta text at display time, and getChangePayload compares two models so
 * a list can redraw only the parts that changed.
 */
package com.cydevia.leaguesections.scores.ui.model

import android.text.TextUtils
import com.cydevia.common.video.model.RelatableVideo
import com.cydevia.data.Constants
import com.cydevia.debug.Diagnostics
import com.cydevia.leaguesections.scores.server.models.PrimpyScoreboardEvent
import com.cydevia.leaguesections.scores.server.models.PrimpyScoresMeta
import com.cydevia.leaguesections.scores.ui.ScoresDataHelper
import com.cydevia.leaguesections.scores.ui.diffpayloads.BasketballDiffPayload
import com.cydevia.leaguesections.scores.ui.viewholders.ViewHolderHelper
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.StringUtils
import com.cydevia.utils.Utils
import com.cysario.sclib.R
import java.util.Locale

open class ScoreboardBasketballGame(
  scoreboardEvent: PrimpyScoreboardEvent,
  gameHighlight: RelatableVideo?,
  scoreboardFormatConfig: ScoreboardFormatConfig,
  isSportslineDisplayed: Boolean
) : BaseScoreboardTeamGame(scoreboardEvent, gameHighlight, scoreboardFormatConfig, isSportslineDisplayed) {

  /**
   * Filled from the pair returned by setRanks; an empty string means no rank or seed applies,
   * since setRanks never returns null.
   */
  val awayTeamRank: String?
  val homeTeamRank: String?
  private val bottomOdds: String?
  private val gameMetaDescription: String?
  private var basketballPeriod = 0

  init {
    // Construction fails outright for other league codes, so no row is built with partial
    // basketball data.
    if (!Constants.isNativelySupportedBasketball(leagueCode)) {
      throw IllegalStateException("Unsupported league $leagueCode")
    }
    // isAllStar is only changed when meta exists; otherwise it keeps the value set by the base
    // class.
    if (scoreboardEvent.meta != null) {
      isAllStar = scoreboardEvent.meta?.isAllStar == true
    }
    // buildTopEventStatus sets basketballPeriod itself before it calls canShowExpandedTopStatus,
    // so it does not depend on the later mid-game step.
    topEventStatus = buildTopEventStatus(scoreboardEvent)
    // The pair is ordered (home, away), which is why first goes to the home rank.
    val ranks = setRanks(scoreboardEvent)
    homeTeamRank = ranks.first
    awayTeamRank = ranks.second
    // The odds text is built once here from the base class's overUnder and spread;
    // getBottomEventStatus only picks it or not.
    bottomOdds = ScoresDataHelper.buildFootballBasketballScoreboardOddsText(
      SportCaster.getInstance(), scoreboardEvent, overUnder, spread
    )
    setTeamRecords(scoreboardEvent)
    // Must run after isAllStar is set above, because the All-Star case takes priority in
    // getGameMetaData.
    gameMetaDescription = getGameMetaData(scoreboardEvent)
    midGameStatus = buildMidGameStatus(scoreboardEvent)
  }

  /**
   * Priority order: All-Star game type, then pro postseason text, then college tournament details;
   * null meta or no match yields null.
   */
  private fun getGameMetaData(scoreboardEvent: PrimpyScoreboardEvent): String? {
    val scoresMeta = scoreboardEvent.meta ?: return null
    if (isAllStar) {
      return scoresMeta.gameType
    }
    if (scoreboardEvent.isPostSeason && Constants.isProBasketball(leagueCode)) {
      return buildProPostSeasonGameType(scoresMeta)
    }
    // college leagues
    if (leagueCode == 5 || leagueCode == 6) {
      // Tournament details are only built when a tournament id is present; otherwise this falls
      // through to null.
      scoresMeta.tournamentId?.let {
        return buildCollegeTournamentDetails(scoresMeta)
      }
    }
    return null
  }

  fun getGameMetaDescription(): String? {
    return gameMetaDescription
  }

  /**
   * Example: with eventStatus 2, the odds preference on and isAbbreviated false, this returns
   * bottomOdds; with isAbbreviated true it returns gameMetaDescription whatever the preference;
   * any other case yields null.
   */
  fun getBottomEventStatus(isAbbreviated: Boolean): String? {
    return if (ViewHolderHelper.isUserOddsPreferenceActive && eventStatus == 2 && !isAbbreviated) {
      bottomOdds
    } else {
      if (isAbbreviated) gameMetaDescription else null
    }
  }

  private fun buildTopEventStatus(scoreboardEvent: PrimpyScoreboardEvent): String {
    // Get tournament ID for tournament games
    val tournamentId = scoreboardEvent.meta?.tournamentId
    val regulationPeriods = Constants.getRegulationPeriodsByLeague(leagueCode, tournamentId)
    var timeRemaining: String? = ""
    val currentGame = scoreboardEvent.scoring
    // Period resolution: start from gamePeriod or 0, then take quarter, then period; period wins
    // when both are digit strings, and timeRemaining follows whichever field was read last. When
    // neither field is all digits, timeRemaining stays an empty string.
    basketballPeriod = gamePeriod ?: 0
    if (currentGame != null && currentGame.gameStatus != null)
    {
      if (currentGame.gameStatus?.quarter != null && currentGame.gameStatus?.quarter?.isNotEmpty() == true && TextUtils.isDigitsOnly(currentGame.gameStatus?.quarter))
      {
        basketballPeriod = Utils.defaultIfNotInteger(currentGame.gameStatus?.quarter, basketballPeriod)
        timeRemaining = currentGame.gameStatus?.timeRemaining
      }
      if (currentGame.gameStatus?.period != null && currentGame.gameStatus?.period?.isNotEmpty() == true && TextUtils.isDigitsOnly(currentGame.gameStatus?.period))
      {
        basketballPeriod = Utils.defaultIfNotInteger(currentGame.gameStatus?.period, basketballPeriod)
        timeRemaining = currentGame.gameStatus?.timeRemaining
      }
    }
    // Computed up front because the delayed and suspended branches both append it.
    val periodFormatted = getPeriodFormatted(basketballPeriod, timeRemaining, regulationPeriods)
    val context = SportCaster.getInstance()
    // Maps eventStatus to text: -1 and 7 give TBA, 0 the start time, 1 the live clock, 2 final, 3
    // delayed, 4 postponed, 5 canceled, 6 suspended; any other value gives an empty string.
    return when (eventStatus) {
      -1 -> context.getString(R.string.scoreboard_status_tba)
      7 -> context.getString(R.string.scoreboard_status_tba)
      0 -> buildStartTime()
      // A live game shows nothing until both a positive period and some remaining-time text are
      // known, so halftime text cannot appear here without a clock value.
      1 -> if (basketballPeriod > 0 && !timeRemaining.isNullOrEmpty()) getPeriodFormatted(basketballPeriod,
        timeRemaining,
        regulationPeriods) else ""
      // Example: with 4 regulation periods and period 6, the overtime index is 2, so the final
      // text carries "2" plus the overtime abbreviation.
      2 -> if (basketballPeriod > regulationPeriods) {
        context.getString(R.string.scoreboard_status_final_overtime, getOvertimeName(basketballPeriod, regulationPeriods))
      }
      else {
        context.getString(R.string.scoreboard_status_final)
      }
      // The suffix is added only when the base class allows an expanded status, a positive period
      // is known and the formatted period is not blank.
      3 -> if (canShowExpandedTopStatus() && periodFormatted.trim().isNotEmpty()) {
        String.format(Locale.US,
          "%s - %s",
          context.getString(R.string.scoreboard_status_delayed),
          periodFormatted)
      }
      else {
        context.getString(R.string.scoreboard_status_delayed)
      }
      4 -> context.getString(R.string.scoreboard_status_postponed)
      5 -> context.getString(R.string.scoreboard_status_canceled)
      6 -> if (canShowExpandedTopStatus() && periodFormatted.trim().isNotEmpty()) {
        String.format(Locale.US,
          "%s - %s",
          context.getString(R.string.scoreboard_status_suspended),
          periodFormatted)
      }
      else {
        context.getString(R.string.scoreboard_status_suspended)
      }
      else -> ""
    }
  }

  /**
   * Formats the period with its remaining time, or a halftime / end of
   * period text when no time is left.
   */
  private fun getPeriodFormatted(period: Int, periodTime: String?, regulationPeriods: Int): String {
    // Regulation periods are lowercased; overtime periods keep the casing returned by
    // formatPeriodShort.
    var periodShort = Utils.formatPeriodShort(period, regulationPeriods)
    if (regulationPeriods >= period) {
      periodShort = periodShort.lowercase(Locale.ROOT)
    }
    // When the clock passes the zero-or-nondigit check, halftime or end-of-period text replaces
    // the "<period> <time>" form.
    if (StringUtils.isOnlyZeroDigitsOrNonDigits(periodTime)) {
      // The halftime period comes from the league's regulation count looked up without a
      // tournament id; with 4 periods, period 2 gives halftime and periods 1 or 3 give the end
      // text.
      return if (period == Constants.getRegulationPeriodsByLeague(leagueCode) / 2) {
        SportCaster.getInstance().getString(R.string.scoreboard_halftime)
      }
      else {
        SportCaster.getInstance().getString(R.string.scoreboard_end_x, periodShort)
      }
    }
    return "$periodShort $periodTime"
  }

  /**
   * The first overtime has no number prefix; only the second and later ones are numbered.
   */
  private fun getOvertimeName(period: Int, regulationPeriods: Int): String {
    val otPeriod = period - regulationPeriods
    val prepend = if (otPeriod > 1) otPeriod.toString() else ""
    return prepend + SportCaster.getInstance().getString(R.string.scoreboard_overtime_abbr)
  }

  /**
   * The round name is joined with the league text when both exist, otherwise whichever is present
   * is used. The game display is then wrapped with that result, or returned alone when no league
   * text remains.
   */
  private fun buildProPostSeasonGameType(meta: PrimpyScoresMeta): String {
    var gameString = getPostSeasonGameDisplay(meta)
    var leagueString = getPostSeasonLeague(meta).orEmpty()
    val postSeasonGameRoundName = meta.postSeasonGameRoundName
    leagueString = if (!postSeasonGameRoundName.isNullOrEmpty()) {
      if (leagueString.isEmpty()) {
        postSeasonGameRoundName
      }
      else {
        SportCaster.getInstance().getString(R.string.scores_postseason_league_and_type_format,
          leagueString,
          postSeasonGameRoundName)
      }
    }
    else if (leagueString.isNotEmpty()) {
      leagueString
    }
    else {
      ""
    }
    // without game information only the league text is shown
    if (gameString.isEmpty()) {
      return leagueString ?: ""
    }
    // now we have game & leagueString
    if (leagueString == null || leagueString.isEmpty()) {
      return gameString
    }
    else {
      gameString = SportCaster.getInstance().getString(R.string.scores_postseason_game_bottom_format, gameString, leagueString)
    }
    return gameString
  }

  /**
   * Region-specific round text is used only for tournament id 1 with a known round and a home-team
   * region name; any other case falls back to tournamentName, which may be null.
   */
  private fun buildCollegeTournamentDetails(eventMeta: PrimpyScoresMeta): String? {
    val homeTeamMetaData = eventMeta.homeTeamMetaData
    val tournamentId = eventMeta.tournamentId
    val round = eventMeta.tournamentRound ?: -1
    val context = SportCaster.getInstance()
    if (tournamentId == null || tournamentId != 1 || round == -1 || homeTeamMetaData == null || homeTeamMetaData.regionName == null) {
      return eventMeta.tournamentName
    }
    // Rounds are matched against the companion constants; first four, final four and championship
    // carry no region, and unknown rounds fall back to tournamentName.
    return when (round) {
      NCAA_TOURNAMENT_FIRST_FOUR -> context.getString(R.string.scores_ncaab_first_four)
      NCAA_TOURNAMENT_REGION_ROUND_1 -> context.getString(R.string.scores_ncaab_region_round_1, homeTeamMetaData.regionName)
      NCAA_TOURNAMENT_REGION_ROUND_2 -> context.getString(R.string.scores_ncaab_region_round_2, homeTeamMetaData.regionName)
      NCAA_TOURNAMENT_SWEET_16 -> context.getString(R.string.scores_ncaab_region_sweet_16, homeTeamMetaData.regionName)
      NCAA_TOURNAMENT_ELITE_8 -> context.getString(R.string.scores_ncaab_region_elite_8, homeTeamMetaData.regionName)
      NCAA_TOURNAMENT_FINAL_FOUR -> context.getString(R.string.scores_ncaab_final_four)
      NCAA_TOURNAMENT_CHAMPIONSHIP -> context.getString(R.string.scores_ncaab_championship)
      else -> eventMeta.tournamentName
    }
  }

  /**
   * Season win-loss records take precedence. A team's record is set only when both wins and losses
   * are present and the row already has that team model. Series records from meta are used only
   * when season records are absent and the event has a season.
   */
  private fun setTeamRecords(scoreboardEvent: PrimpyScoreboardEvent) {
    //RECORDS
    if (hasSeasonRecords(scoreboardEvent)) {
      val scoreboardEventWrapperCurrentGame = scoreboardEvent.scoring
      if (scoreboardEventWrapperCurrentGame != null) {
        val homeTeam = scoreboardEventWrapperCurrentGame.homeTeam
        if (homeTeam != null && homeTeam.wins != null && homeTeam.losses != null) {
          if (this.homeTeam != null) {
            this.homeTeam?.record = SportCaster.getInstance().getString(R.string.scores_win_loss_record,
              homeTeam.wins,
              homeTeam.losses)
          }
        }
        val awayTeam = scoreboardEventWrapperCurrentGame.awayTeam
        if (awayTeam != null && awayTeam.wins != null && awayTeam.losses != null) {
          if (this.awayTeam != null) {
            this.awayTeam?.record = SportCaster.getInstance().getString(R.string.scores_win_loss_record,
              awayTeam.wins,
              awayTeam.losses)
          }
        }
      }
    }
    else if (hasSeriesRecords(scoreboardEvent) && scoreboardEvent.season != null) {
      if (scoreboardEvent.meta?.awayTeamMetaData?.seriesRecord?.isNotEmpty() == true) {
        awayTeam?.record = scoreboardEvent.meta?.awayTeamMetaData?.seriesRecord
      }
      if (scoreboardEvent.meta?.homeTeamMetaData?.seriesRecord?.isNotEmpty() == true) {
        this.homeTeam?.record = scoreboardEvent.meta?.homeTeamMetaData?.seriesRecord
      }
    }
  }

  /**
   * College leagues prefer the ranking seed over the poll rank and treat 0 as absent. Example:
   * seed 3 gives the seed format with "3"; seed 0 with rank 12 gives "12". Pro leagues use the
   * conference seed whenever it is non-null.
   */
  private fun setRanks(scoreboardEvent: PrimpyScoreboardEvent): Pair<String, String> {
    var homeRank = ""
    var awayRank = ""

    //POSSIBLE RANKING OR CONFERENCE SEED SETS
    val meta = scoreboardEvent.meta
    if (meta != null) {
      if (leagueCode == 5 || leagueCode == 6) {
        //COLLEGE
        //HOME RANKING
        if (meta.getHomeTeamRankingSeed() != null && meta.getHomeTeamRankingSeed() != 0) {
          //RANKING SEED
          homeRank = String.format(Locale.US,
            SportCaster.getInstance().getString(R.string.scoreboard_seed_format),
            meta.getHomeTeamRankingSeed().toString())
        }
        else if (meta.getHomeTeamRank() != null && meta.getHomeTeamRank() != 0) {
          //TEAM RANK
          homeRank = meta.getHomeTeamRank().toString()
        }

        //AWAY RANKING
        if (meta.getAwayTeamRankingSeed() != null && meta.getAwayTeamRankingSeed() != 0) {
          //RANKING SEED
          awayRank = String.format(Locale.US,
            SportCaster.getInstance().getString(R.string.scoreboard_seed_format),
            meta.getAwayTeamRankingSeed().toString())
        }
        else if (meta.getAwayTeamRank() != null && meta.getAwayTeamRank() != 0) {
          //TEAM RANK
          awayRank = meta.getAwayTeamRank().toString()
        }
      }
      else {
        //PRO
        if (meta.getHomeTeamConferenceSeed() != null) {
          //CONFERENCE SEED
          homeRank = String.format(Locale.US,
            SportCaster.getInstance().getString(R.string.scoreboard_seed_format),
            meta.getHomeTeamConferenceSeed())
        }
        if (meta.getAwayTeamConferenceSeed() != null) {
          //CONFERENCE SEED
          awayRank = String.format(Locale.US,
            SportCaster.getInstance().getString(R.string.scoreboard_seed_format),
            meta.getAwayTeamConferenceSeed())
        }
      }
    }
    return Pair(homeRank, awayRank)
  }

  /**
   * A type mismatch throws only while diagnostics are enabled; otherwise it returns null.
   */
  override fun getChangePayload(other: BaseScoreboardEvent): Any? {
    if (other !is ScoreboardBasketballGame) {
      val diag = Diagnostics.getInstance()
      if (diag.isEnabled) {
        throw IllegalStateException("areItemsSame is broken!")
      }
      return null
    }
    // When the newer model is not from a Torq update and its highlight and Sportsline flags match,
    // null is returned and field differences are not reported.
    if (!other.isFromTorqUpdate && other.hasHighlightVideo() == hasHighlightVideo()
      && other.isSportslineDisplayed == isSportslineDisplayed
    ) {
      return null
    }
    val payload = BasketballDiffPayload()
    if (eventStatus != other.eventStatus) {
      payload.isEventStatus = true
    }
    // A score that appears or changes sets the flag; a score going from present to null does not.
    // The away score is only checked when the home score did not already set the flag.
    if (homeTeam?.score == null && other.homeTeam?.score != null || homeTeam?.score != null && other.homeTeam?.score != null && homeTeam?.score != other.homeTeam?.score) {
      payload.isScore = true
    }
    else if (awayTeam?.score == null && other.awayTeam?.score != null || awayTeam?.score != null && other.awayTeam?.score != null && awayTeam?.score != other.awayTeam?.score) {
      payload.isScore = true
    }
    if (topEventStatus != other.topEventStatus) {
      payload.isTopStatus = true
    }
    // Any change in the winner id sets this flag, including a change to or from null.
    if (winningTeamCbsId != null && winningTeamCbsId != other.winningTeamCbsId || winningTeamCbsId == null && other.winningTeamCbsId != null) {
      payload.isWinIndicator = true
    }
    // A record counts as changed when it differs in either direction, including one side being
    // null; the home record is only checked if the away one did not flag.
    if (awayTeam?.record == null && other.awayTeam?.record != null
      || awayTeam?.record != null && awayTeam?.record != other.awayTeam?.record
    ) {
      payload.isRecords = true
    }
    else if (homeTeam?.record == null && other.homeTeam?.record != null
      || homeTeam?.record != null && homeTeam?.record != other.homeTeam?.record
    ) {
      payload.isRecords = true
    }
    payload.isHighlightVideo = hasHighlightVideo() != other.hasHighlightVideo()
    payload.isSportslineIcon = isSportslineDisplayed != other.isSportslineDisplayed
    // Both sides use this model's isFullView, so the comparison is made in the same abbreviation
    // mode.
    if (getBottomEventStatus(!isFullView) != other.getBottomEventStatus(!isFullView)) {
      payload.isEventBottomStatus = true
    }
    return payload
  }

  /**
   * Expanded delayed or suspended text also needs a known positive period.
   */
  override fun canShowExpandedTopStatus(): Boolean {
    return super.canShowExpandedTopStatus() && basketballPeriod > 0
  }

  /**
   * Repeats the period resolution of buildTopEventStatus but returns the formatted period for any
   * event status, without the live-game guards.
   */
  private fun buildMidGameStatus(scoreboardEvent: PrimpyScoreboardEvent): String  {
    // Get tournament ID for tournament games
    val tournamentId = scoreboardEvent.meta?.tournamentId
    val regulationPeriods = Constants.getRegulationPeriodsByLeague(leagueCode, tournamentId)
    var timeRemaining: String?
    val currentGame = scoreboardEvent.scoring
    basketballPeriod = gamePeriod ?: 0
    timeRemaining = ""
    if (currentGame != null && currentGame.gameStatus != null)
    {
      if (currentGame.gameStatus?.quarter != null && currentGame.gameStatus?.quarter?.isNotEmpty() == true && TextUtils.isDigitsOnly(currentGame.gameStatus?.quarter))
      {
        basketballPeriod = Utils.defaultIfNotInteger(currentGame.gameStatus?.quarter, basketballPeriod)
        timeRemaining = currentGame.gameStatus?.timeRemaining
      }
      if (currentGame.gameStatus?.period != null && currentGame.gameStatus?.period?.isNotEmpty() == true && TextUtils.isDigitsOnly(currentGame.gameStatus?.period))
      {
        basketballPeriod = Utils.defaultIfNotInteger(currentGame.gameStatus?.period, basketballPeriod)
        timeRemaining = currentGame.gameStatus?.timeRemaining
      }
    }
    return getPeriodFormatted(basketballPeriod, timeRemaining, regulationPeriods)
  }

  /**
   * Values of tournamentRound matched by buildCollegeTournamentDetails.
   */
  companion object {
    private const val NCAA_TOURNAMENT_FIRST_FOUR = 1
    private const val NCAA_TOURNAMENT_REGION_ROUND_1 = 2
    private const val NCAA_TOURNAMENT_REGION_ROUND_2 = 3
    private const val NCAA_TOURNAMENT_SWEET_16 = 4
    private const val NCAA_TOURNAMENT_ELITE_8 = 5
    private const val NCAA_TOURNAMENT_FINAL_FOUR = 6
    private const val NCAA_TOURNAMENT_CHAMPIONSHIP = 7
  }
}
