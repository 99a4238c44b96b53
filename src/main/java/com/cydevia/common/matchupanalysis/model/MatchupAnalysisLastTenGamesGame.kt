/*
 * Turns one past game, given either as a schedule event or as a previous-game model, into a
 * display row for the matchup-analysis list. The row is seen from the side of one named team. Both
 * build overloads follow the same steps. First they find which side's abbreviation matches the
 * team, and return null if neither side does or the data is incomplete. Then they work out win and
 * loss from that side's view. Last, they fill in the text through shared private helpers that read
 * string resources from the SportCaster singleton. The two diff methods let the list adapter match
 * rows by opponent name and score text, and compare what each row displays.
 */
package com.cydevia.common.matchupanalysis.model

import com.cydevia.brackets.matchup.ui.adapter.MatchupAnalysisRecyclerAdapter
import com.cydevia.brackets.matchup.viewmodel.model.PreviousGameModel
import com.cydevia.brackets.matchup.viewmodel.model.PreviousGameTeam
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.events.PrimpyStatus
import com.cydevia.data.Constants
import com.cydevia.debug.Diagnostics
import com.cydevia.pickem.matchupanalysis.server.model.PreviousGamesScheduleModel
import com.cydevia.pickem.matchupanalysis.ui.adapter.IPicksMatchupAnalysisItem
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.TeamLogoHelper
import com.cysario.sclib.R

/**
 * Number of extra periods at or below which the overtime label gets no count: 1 extra period gives
 * an empty count, and 2 give "2".
 */
private const val SINGLE_OVERTIME = 1

/**
 * Display-ready values for one game from the analyzed team's side; isWin and isLoss are both false
 * when the scores are equal.
 */
class MatchupAnalysisLastTenGamesGame(
    val homeOrAwayText: String,
    val opposingTeamLogo: String?,
    val opposingTeamName: String,
    val opposingTeamRank: String?,
    val isWinForMatchupAnalysisTeam: Boolean,
    val isLossForMatchupAnalysisTeam: Boolean,
    val winLossText: String,
    val score: String,
    val leagueId: Int
) : MatchupAnalysisRecyclerAdapter.IMatchupAnalysisItem, IPicksMatchupAnalysisItem {
    companion object {
        /**
         * Returns null when either team is missing, when teamAbbrev matches neither side, or when
         * getWinLossIndicator gives null for a final game.
         */
        fun build(leagueCode: Int, teamAbbrev: String, event: PreviousGamesScheduleModel.ScheduleEvent): MatchupAnalysisLastTenGamesGame? {
            val opposingTeam: PreviousGamesScheduleModel.ScheduleTeam
            val isTeamHome: Boolean

            // The later !! on homeTeam and awayTeam depend on this check having passed.
            if (event.homeTeam == null || event.awayTeam == null) {
                return null
            }

            // The home side is tested first, so if both abbreviations equal teamAbbrev the team is
            // treated as home.
            if (event.homeTeam?.abbrev == teamAbbrev) {
                isTeamHome = true
                opposingTeam = event.awayTeam!!
            } else if (event.awayTeam?.abbrev == teamAbbrev) {
                isTeamHome = false
                opposingTeam = event.homeTeam!!
            } else {
                return null
            }

            // Construct the rest of the data.
            val homeTeamScore = event.homeTeamScore ?: 0
            // Missing scores count as 0, so a game with no scores reads 0–0 and is neither a win
            // nor a loss.
            val awayTeamScore = event.awayTeamScore ?: 0

            val isWin = (isTeamHome && homeTeamScore > awayTeamScore)
                    || (!isTeamHome && awayTeamScore > homeTeamScore)
            val isLoss = (isTeamHome && homeTeamScore < awayTeamScore)
                    || (!isTeamHome && awayTeamScore < homeTeamScore)
            // Placeholder name, kept when buildOpposingTeamName returns null.
            var opposingTeamName = SportCaster.getInstance().getString(R.string.empty_data)
            val gameStatusState = PrimpyStatus.fromGameStatus(event.gameStatus)

            // A null indicator drops the whole row rather than showing a game with no result.
            val winLossText = getWinLossIndicator(leagueCode, gameStatusState, homeTeamScore, awayTeamScore, isTeamHome, isWin) ?: return null
            val homeOrAwayText = getHomeAwayText(isTeamHome)
            val opposingTeamLogo = getOpposingTeamLogo(leagueCode, event.homeTeam?.abbrev, event.awayTeam?.abbrev, isTeamHome)
            opposingTeamName = buildOpposingTeamName(leagueCode, opposingTeam.nickName, opposingTeam.mediumName) ?: opposingTeamName
            val gameMeta = event.meta
            // Rank data is taken from the opposing side's metadata, matching the logo and name
            // chosen for the opponent.
            val opposingTeamMetaData = if (isTeamHome) {
                gameMeta?.awayTeamMetaData
            } else {
                gameMeta?.homeTeamMetaData
            }
            val opposingTeamRank = buildOpposingTeamRank(opposingTeamMetaData?.ranking, opposingTeamMetaData?.playoffRanking)

            // The status is parsed again from the same gameStatus, so it equals gameStatusState.
            val scoreText = getScoreText(leagueCode, PrimpyStatus.fromGameStatus(event.gameStatus), event.gamePeriod, homeTeamScore, awayTeamScore, isTeamHome)

            return MatchupAnalysisLastTenGamesGame(
                homeOrAwayText,
                opposingTeamLogo,
                opposingTeamName ,
                opposingTeamRank,
                isWin,
                isLoss,
                winLossText,
                scoreText,
                leagueCode
            )
        }

        /**
         * Unlike the schedule-event overload, this one reads the status from its description text.
         * It uses the scores as they are, with no default, and always leaves the rank null.
         */
        fun build(leagueCode: Int, matchupAnalysisTeamAbbrev: String, gameDetails : PreviousGameModel) : MatchupAnalysisLastTenGamesGame? {
            val matchupAnalysisTeamHome: Boolean
            val opposingTeamPreviousGameModel : PreviousGameTeam?
            if (gameDetails.homeTeam?.abbrev == matchupAnalysisTeamAbbrev) {
                opposingTeamPreviousGameModel = gameDetails.awayTeam
                matchupAnalysisTeamHome = true
            } else if (gameDetails.awayTeam?.abbrev == matchupAnalysisTeamAbbrev) {
                opposingTeamPreviousGameModel = gameDetails.homeTeam
                matchupAnalysisTeamHome = false
            } else {
                return null
            }

            // In both branches this requires the opposing team to be present. The matched team is
            // already non-null, because its abbreviation equalled a non-null string.
            if (matchupAnalysisTeamHome && opposingTeamPreviousGameModel == null
                || !matchupAnalysisTeamHome && gameDetails.homeTeam == null
            ) {
                return null
            }

            val isMatchupAnalysisTeamWinner = (matchupAnalysisTeamHome && gameDetails.homeTeamScore > gameDetails.awayTeamScore)
                || (!matchupAnalysisTeamHome && gameDetails.awayTeamScore > gameDetails.homeTeamScore)

            val isMatchupAnalysisTeamLoser = (matchupAnalysisTeamHome && gameDetails.homeTeamScore < gameDetails.awayTeamScore)
                || (!matchupAnalysisTeamHome && gameDetails.awayTeamScore < gameDetails.homeTeamScore)

            // Placeholder name, kept when buildOpposingTeamName returns null.
            var opposingTeamName = SportCaster.getInstance().getString(R.string.empty_data)


            val gameStatusText = getWinLossIndicator(leagueCode,
                PrimpyStatus.fromGameStatusDescription(gameDetails.gameStatusDesc),
                gameDetails.homeTeamScore,
                gameDetails.awayTeamScore,
                matchupAnalysisTeamHome,
                isMatchupAnalysisTeamWinner)
                ?: return null

            val homeOrAwayText = getHomeAwayText(matchupAnalysisTeamHome)
            val opposingTeamLogo = getOpposingTeamLogo(leagueCode, gameDetails.homeTeam?.abbrev, gameDetails.awayTeam?.abbrev, matchupAnalysisTeamHome)

            // The nickname and medium name come from the opposing side, and buildOpposingTeamName
            // picks between them by league.
            val opposingTeamNickname = if (matchupAnalysisTeamHome) gameDetails.awayTeam?.nickName else gameDetails.homeTeam?.nickName
            val opposingTeamMediumName = if (matchupAnalysisTeamHome) gameDetails.awayTeam?.mediumName else gameDetails.homeTeam?.mediumName
            opposingTeamName = buildOpposingTeamName(leagueCode, opposingTeamNickname, opposingTeamMediumName) ?: opposingTeamName

            val scoreText = getScoreText(leagueCode, PrimpyStatus.fromGameStatusDescription(gameDetails.gameStatusDesc), gameDetails.gamePeriod, gameDetails.homeTeamScore, gameDetails.awayTeamScore, matchupAnalysisTeamHome)

            return MatchupAnalysisLastTenGamesGame(
                homeOrAwayText,
                opposingTeamLogo,
                opposingTeamName,
                null,
                isMatchupAnalysisTeamWinner,
                isMatchupAnalysisTeamLoser,
                gameStatusText,
                scoreText,
                leagueCode
            )
        }

        /**
         * Canceled, postponed and not-yet-played statuses return before any score is read. Any
         * other status, including null, shows the score as "team score, opposing score" plus an
         * optional overtime suffix.
         */
        private fun getScoreText(leagueCode: Int, status: Int?, gamePeriod: Int?, homeTeamScore: Int, awayTeamScore: Int, isMatchupAnalysisTeamHome: Boolean) : String {
            // Status 5: canceled
            if (status == 5) {
                return SportCaster.getInstance().getString(R.string.matchup_analysis_last_ten_games_canceled)
            }
            // Status 4: postponed
            if (status == 4) {
                return SportCaster.getInstance().getString(R.string.matchup_analysis_last_ten_games_postponed)
            }
            // Status 1: not yet played, no score to show
            if (status == 1) {
                return ""
            }

            var overtimeText = ""
            // Scores are reordered so the analyzed team's score always comes first, whichever side
            // it played.
            val matchupAnalysisTeamScore = getExpandedTeamScoreValue(homeTeamScore, awayTeamScore, isMatchupAnalysisTeamHome)
            val opposingTeamScore = getOpposingTeamScoreValue(homeTeamScore, awayTeamScore, isMatchupAnalysisTeamHome)

            // With a null period no overtime suffix is added. Example: if a league's regulation
            // period count is 3, period 4 gives an unnumbered overtime label and period 5 gives
            // one numbered "2".
            gamePeriod?.let {
                val lastRegulationPeriod = Constants.getRegulationPeriodsByLeague(leagueCode)
                if (it > lastRegulationPeriod) {
                    val extraPeriods = it - lastRegulationPeriod
                    val overtimeNumber = if (extraPeriods > SINGLE_OVERTIME) "$extraPeriods" else ""
                    overtimeText = SportCaster.getInstance().getString(R.string.matchup_analysis_last_ten_games_overtime, overtimeNumber)
                }
            }

            // The overtime text is appended after the formatted score, so a regulation game ends
            // with the score alone.
            return SportCaster.getInstance().getString(R.string.matchup_analysis_last_ten_games_score, matchupAnalysisTeamScore, opposingTeamScore) + overtimeText
        }

        private fun getHomeAwayText(isMatchupAnalysisTeamHome: Boolean) : String {
            return if (isMatchupAnalysisTeamHome) {
                SportCaster.getInstance().getString(R.string.matchup_analysis_last_ten_games_home)
            } else {
                SportCaster.getInstance().getString(R.string.matchup_analysis_last_ten_games_away)
            }
        }

        /**
         * Returns null when the opposing side's abbreviation is null. Otherwise the league's
         * description name and that abbreviation are passed to TeamLogoHelper.
         */
        private fun getOpposingTeamLogo(leagueCode: Int, homeTeamAbbrev: String?, awayTeamAbbrev: String?, isMatchupAnalysisTeamHome: Boolean) : String? {
            val opposingTeamAbbrev = if (isMatchupAnalysisTeamHome) awayTeamAbbrev else homeTeamAbbrev

            opposingTeamAbbrev?.let {
                val leagueName = Constants.leagueDescFromId(leagueCode)
                return TeamLogoHelper.getTeamLogoUrlSync(leagueName, opposingTeamAbbrev)
            }

            return null
        }

        /**
         * Status 2 returns win or loss text straight away. Equal scores give tie text only in
         * leagues 0 and 1; in any other league a warning is logged and null is returned, which
         * makes build drop the row. Example: league 2, status 2, 3–3 gives null.
         */
        private fun getWinLossIndicator(leagueInt: Int, status: Int?, homeTeamScore: Int, awayTeamScore: Int, isMatchupAnalysisTeamHome: Boolean, isWinForMatchupAnalysisTeam: Boolean) : String? {
            val indicatorText = when (status) {
                2 -> {
                    return if (isWinForMatchupAnalysisTeam) {
                        SportCaster.getInstance().getString(R.string.matchup_analysis_last_ten_games_win)
                    } else if ((isMatchupAnalysisTeamHome && awayTeamScore > homeTeamScore) || (!isMatchupAnalysisTeamHome && homeTeamScore > awayTeamScore)) {
                        SportCaster.getInstance().getString(R.string.matchup_analysis_last_ten_games_loss)
                    } else if (leagueInt == 0 || leagueInt == 1) {
                        SportCaster.getInstance().getString(R.string.matchup_analysis_last_ten_games_tie)
                    } else {
                        Diagnostics.w("MatchupAnalysisLastTenGamesGame","No winner indicated for Matchup Analysis Last 10 games team game.")
                        // If we reach this a Diagnostic has been reported and the data should be checked.
                        return null
                    }
                }

                // Postponed and canceled games show no indicator, since getScoreText already shows
                // their status.
                4, 5 -> {
                    ""
                }

                else -> {
                    // Every other status, including null and not-yet-played, shows the empty-data
                    // placeholder.
                    SportCaster.getInstance().getString(R.string.empty_data)
                }
            }

            return indicatorText
        }

        /**
         * A positive playoff ranking wins over the regular ranking, and zero or negative values
         * count as absent. Example: ranking 5 with playoff ranking 0 gives "5".
         */
        private fun buildOpposingTeamRank(primpyRanking: Int?, primpyPlayoffRanking: Int?) : String? {
            if (primpyPlayoffRanking != null && primpyPlayoffRanking > 0) {
                return "$primpyPlayoffRanking"
            }
            if (primpyRanking != null && primpyRanking > 0) {
                return "$primpyRanking"
            }
            return null
        }

        /**
         * League 0 uses the nickname and every other league the medium name. A null result makes
         * callers keep their placeholder.
         */
        private fun buildOpposingTeamName(leagueInt: Int, opposingTeamNickName: String?, opposingTeamMediumName: String?) : String? {
            return if (leagueInt == 0) {
                opposingTeamNickName
            } else {
                opposingTeamMediumName
            }
        }

        /**
         * Returns the analyzed team's own score, which getScoreText places first.
         */
        private fun getExpandedTeamScoreValue(homeTeamScore: Int?, awayTeamScore: Int?, isMatchupAnalysisTeamHome: Boolean): Int? {
            return if (isMatchupAnalysisTeamHome) {
                homeTeamScore
            } else {
                awayTeamScore
            }
        }

        /**
         * Returns the score of the side opposite the analyzed team.
         */
        private fun getOpposingTeamScoreValue(homeTeamScore: Int?, awayTeamScore: Int?, isMatchupAnalysisTeamHome: Boolean): Int? {
            return if (isMatchupAnalysisTeamHome) {
                awayTeamScore
            } else {
                homeTeamScore
            }
        }
    }

    /**
     * Identity rests only on the opponent name and score text, so two games against the same
     * opponent with identical score text match as the same item.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return if (other is MatchupAnalysisLastTenGamesGame) {
            opposingTeamName == other.opposingTeamName && score == other.score
        } else {
            false
        }
    }

    /**
     * Only displayed text and the logo are compared. The rank, win and loss flags, and leagueId do
     * not affect content equality.
     */
    override fun areContentsSame(other: IDiffCompare?): Boolean {
        return if (other is MatchupAnalysisLastTenGamesGame) {
            opposingTeamLogo == other.opposingTeamLogo
                && opposingTeamName == other.opposingTeamName
                && homeOrAwayText == other.homeOrAwayText
                && winLossText == other.winLossText
                && score == other.score
        } else {
            false
        }
    }
}
