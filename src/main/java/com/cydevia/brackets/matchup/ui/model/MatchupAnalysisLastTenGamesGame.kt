/*
 * Turns one game from a team's previous-games data into a row for the matchup analysis
 * last-ten-games list, seen from the analysed team's side. The companion build first works out
 * whether that team was home and whether it won. It then assembles home/away text, opponent logo
 * and name, a win/loss label and a score string through the private helpers. It returns null when
 * the team isn't in the game, the opponent is missing or no winner or loser can be named. Built
 * rows compare themselves for list diffing: identity by opponent name plus score, and contents by
 * every displayed field.
 */
package com.cydevia.brackets.matchup.ui.model

import com.cydevia.brackets.matchup.ui.adapter.MatchupAnalysisRecyclerAdapter
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.data.Constants
import com.cydevia.debug.Diagnostics
import com.cydevia.picks.fragment.MaTeamInfo
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.TeamLogoHelper
import com.cysario.sclib.R

/**
 * Status constants are matched case-insensitively against gameStatusDesc; CANCELED is also
 * returned as the score text for either spelling.
 */
private const val GAME_STATUS_INPROGRESS = "INPROGRESS"

private const val GAME_STATUS_CANCELED = "CANCELED"

private const val GAME_STATUS_CANCELLED = "CANCELLED"

private const val GAME_STATUS_POSTPONED = "POSTPONED"

/**
 * An overtime count of one is shown without a number, while larger counts pass the number to the
 * overtime string.
 */
private const val SINGLE_OVERTIME = 1

/**
 * Rows are immutable; leagueId is carried along but plays no part in either comparison.
 */
class MatchupAnalysisLastTenGamesGame(
    val homeOrAwayText : String,
    val opposingTeamLogo : String? ,
    val opposingTeamName : String,
    val isWinForMatchupAnalysisTeam : Boolean,
    val winLossText : String,
    val score : String,
    val leagueId : Int) : MatchupAnalysisRecyclerAdapter.IMatchupAnalysisItem {

    companion object {
        fun build(leagueCode : Int, matchupAnalysisTeamAbbrev: String, gameDetails : MaTeamInfo.Game) : MatchupAnalysisLastTenGamesGame? {
            // The analysed team must appear on one side by abbrev, otherwise the game is skipped.
            if (!(gameDetails.homeTeam?.abbrev == matchupAnalysisTeamAbbrev || gameDetails.awayTeam?.abbrev == matchupAnalysisTeamAbbrev)) {
                return null
            }
            // If both sides carry the same abbrev, the team is treated as home.
            val isMatchupAnalysisTeamHome = gameDetails.homeTeam?.abbrev == matchupAnalysisTeamAbbrev
            // Since && binds tighter than ||, this rejects a game whose opponent side is null,
            // whichever side that is.
            if (isMatchupAnalysisTeamHome && gameDetails.awayTeam == null || !isMatchupAnalysisTeamHome && gameDetails.homeTeam == null) {
                return null
            }

            // The comparisons are strict, so a tie such as 3–3 is a win for neither side.
            val isWinForMatchupAnalysisTeam = isMatchupAnalysisTeamHome && (gameDetails.homeTeamScore > gameDetails.awayTeamScore) ||
                    (!isMatchupAnalysisTeamHome) && (gameDetails.awayTeamScore > gameDetails.homeTeamScore)

            // Used only as the fallback when the opponent has no mediumName.
            val emptyData = SportCaster.getInstance().getString(R.string.empty_data)

            // A null indicator means neither side won, which drops the game. An in-progress game
            // gets the empty_data string instead of null, so it stays listed even when tied.
            val winLossIndicator = getWinLossIndicator(gameDetails, isMatchupAnalysisTeamHome, isWinForMatchupAnalysisTeam)
            if (winLossIndicator != null) {
                return MatchupAnalysisLastTenGamesGame(
                    getHomeAwayText(isMatchupAnalysisTeamHome),
                    getOpposingTeamLogo(leagueCode, gameDetails, isMatchupAnalysisTeamHome),
                    getOpposingTeamName(gameDetails, isMatchupAnalysisTeamHome) ?: emptyData,
                    isWinForMatchupAnalysisTeam,
                    winLossIndicator,
                    getScore(leagueCode, gameDetails),
                    leagueCode)
            } else {
                // no winner could be determined for this game
                return null
            }
        }

        /**
         * Status takes precedence: cancelled and postponed games show the status word, and
         * in-progress games show a blank score. Otherwise the higher score always comes first,
         * e.g. home 2 and away 5 gives (5, 2) whoever won.
         */
        private fun getScore(leagueCode: Int, gameDetails: MaTeamInfo.Game): String {
            if (gameDetails.gameStatusDesc.equals(GAME_STATUS_CANCELED, true) ||
                gameDetails.gameStatusDesc.equals(GAME_STATUS_CANCELLED, true)) {
                return GAME_STATUS_CANCELED
            } else if (gameDetails.gameStatusDesc.equals(GAME_STATUS_POSTPONED, true)) {
                return GAME_STATUS_POSTPONED
            } else if (gameDetails.gameStatusDesc.equals(GAME_STATUS_INPROGRESS, true)) {
                return ""
            }

            // A plain empty string, separate from the empty_data resource used elsewhere.
            val emptyData = ""
            val highScore = if (gameDetails.homeTeamScore > gameDetails.awayTeamScore) gameDetails.homeTeamScore else gameDetails.awayTeamScore
            val lowScore = if (gameDetails.awayTeamScore < gameDetails.homeTeamScore) gameDetails.awayTeamScore else gameDetails.homeTeamScore

            var overtimeIndicator = emptyData
            // With a null gamePeriod no overtime suffix is added.
            gameDetails.gamePeriod?.let {
                val regulationGamePeriods = Constants.getRegulationPeriodsByLeague(leagueCode)
                // For example, with 3 regulation periods, period 5 gives 2 extra periods and
                // passes "2", while period 4 gives 1 and passes a blank count.
                overtimeIndicator = if (it > regulationGamePeriods) {
                    val additionalPeriodCount = it - regulationGamePeriods
                    val overtimeTextCount = if (additionalPeriodCount > SINGLE_OVERTIME) additionalPeriodCount.toString() else emptyData
                    SportCaster.getInstance().getString(R.string.matchup_analysis_last_ten_games_overtime, overtimeTextCount)
                } else {
                    emptyData
                }
            }

            // The overtime text is appended straight after the formatted score, so any spacing
            // must come from the resources.
            return SportCaster.getInstance().getString(R.string.matchup_analysis_last_ten_games_score, highScore, lowScore) +  overtimeIndicator
        }

        private fun getHomeAwayText(isMatchupAnalysisTeamHome : Boolean) : String {
            return if (isMatchupAnalysisTeamHome) {
                SportCaster.getInstance().getString(R.string.matchup_analysis_last_ten_games_home)!!
            } else {
                SportCaster.getInstance().getString(R.string.matchup_analysis_last_ten_games_away)!!
            }
        }

        /**
         * Looks up the logo for the opponent's abbrev in the league named from leagueCode; with no
         * abbrev it returns null.
         */
        private fun getOpposingTeamLogo(leagueCode : Int, gameDetails: MaTeamInfo.Game, isMatchupAnalysisTeamHome : Boolean) : String? {
            val abbrev = if (isMatchupAnalysisTeamHome) {
                gameDetails.awayTeam?.abbrev
            } else {
                gameDetails.homeTeam?.abbrev
            }
            return if (abbrev != null) {
                TeamLogoHelper.getTeamLogoUrlSync(Constants.leagueDescFromId(leagueCode), abbrev)
            } else {
                null
            }
        }

        /**
         * May return null; build then substitutes empty_data.
         */
        private fun getOpposingTeamName(gameDetails : MaTeamInfo.Game, isMatchupAnalysisTeamHome : Boolean) : String? {
            return if (isMatchupAnalysisTeamHome) {
                gameDetails.awayTeam?.mediumName
            } else {
                gameDetails.homeTeam?.mediumName
            }
        }

        /**
         * Order matters: checking in-progress first keeps a live game's partial score from being
         * labelled a win or loss.
         */
        private fun getWinLossIndicator(gameDetails: MaTeamInfo.Game,
                                        isMatchupAnalysisTeamHome: Boolean,
                                        isWinForMatchupAnalysisTeam: Boolean): String? {
            if (gameDetails.gameStatusDesc.equals(GAME_STATUS_INPROGRESS, true)) {
                return SportCaster.getInstance().getString(R.string.empty_data)
            } else if (isWinForMatchupAnalysisTeam) {
                return SportCaster.getInstance().getString(R.string.matchup_analysis_last_ten_games_win)
            } else if ((isMatchupAnalysisTeamHome && gameDetails.awayTeamScore > gameDetails.homeTeamScore) ||
                (!isMatchupAnalysisTeamHome && gameDetails.homeTeamScore > gameDetails.awayTeamScore)) {
                return SportCaster.getInstance().getString(R.string.matchup_analysis_last_ten_games_loss)
            }

            // Any non-live tie lands here, including a cancelled or postponed game with equal
            // scores such as 0–0, and that game is then dropped.
            Diagnostics.w("MatchupAnalysisLastTenGamesGame", "No winner indicated for Matchup Analysis Last 10 games team game: $gameDetails")
            return null
        }
    }

    /**
     * Row identity is opponent name plus score text, so two games against the same opponent with
     * identical score text count as the same item.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is MatchupAnalysisLastTenGamesGame &&
               opposingTeamName == other.opposingTeamName &&
               score == other.score
    }

    /**
     * isWinForMatchupAnalysisTeam and leagueId are not compared; the outcome is reflected through
     * winLossText.
     */
    override fun areContentsSame(other: IDiffCompare?): Boolean {
        return other is MatchupAnalysisLastTenGamesGame &&
               opposingTeamLogo == other.opposingTeamLogo &&
               opposingTeamName == other.opposingTeamName &&
               homeOrAwayText == other.homeOrAwayText &&
               winLossText == other.winLossText &&
               score == other.score
    }
}
