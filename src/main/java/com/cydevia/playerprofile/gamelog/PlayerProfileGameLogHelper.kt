/*
 * Builds the per-game stat table on a player's profile: it formats game dates, decides whether a
 * league and position get a game log at all, and produces the column headers and the cell values
 * for one game. Headers and values come from two parallel `when` trees keyed on the same league
 * constant and position string, so the header at index i labels the value at index i. A change to
 * one tree must be made in the other with the same count and order. Labels and placeholders are
 * read from SportCaster string resources on every call, and the object keeps no state between
 * calls.
 */
package com.cydevia.playerprofile.gamelog

import androidx.annotation.StringDef
import com.cydevia.common.utils.StatsUtils
import com.cydevia.data.Constants
import com.cydevia.playerprofile.gamelog.model.GameLogHeaderUiModel.GameLogStatHeader
import com.cydevia.playerprofile.gamelog.model.GameLogStatUiModel.GameLogStat
import com.cydevia.playerprofile.gamelog.server.response.GameLog
import com.cydevia.playerprofile.gamelog.server.response.PlayerGoaltenderStats
import com.cydevia.playerprofile.gamelog.server.response.PlayerSkaterStats
import com.cydevia.playerprofile.gamelog.server.response.ReceivingStats
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.SafeLet
import com.cysario.sclib.R

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object PlayerProfileGameLogHelper {
    /** The football positions that have a game log, as getGameLogPositionsByLeague lists them. */
    @StringDef("QB", "RB", "WR", "TE", "K")
    @Retention(AnnotationRetention.SOURCE)
    annotation class Position

    /**
     * Treats serverDate as seconds since the epoch and renders it as month/day with no zero
     * padding, so 5 March comes out as "3/5", using the device's default locale and time zone. A
     * null input returns null rather than an empty string.
     */
    fun formatDate(serverDate: Long?): String? {
        serverDate?.let {
            // Date expects milliseconds, so the seconds value is scaled by 1000; passing seconds
            // straight through would land every game within days of 1970.
            val date = Date(it * 1000)
            // A new SimpleDateFormat is built on each call because the class is not thread-safe,
            // and one shared instance would have to be guarded.
            return SimpleDateFormat("M/d", Locale.getDefault()).format(date)
        }
        return null
    }

    /**
     * Joins two parts around the resource separator, so "18" and "27" give "18", then the
     * separator, then "27". A null side becomes the game log placeholder. Every caller in this
     * object already substitutes that placeholder before calling, so in practice the null branches
     * are not reached from here.
     */
    private fun buildDisplayFraction(numerator: String?, denominator: String?): String {
        val emptyData = SportCaster.getInstance().getString(R.string.player_profile_game_log_empty_data)
        val fractionSeparator = SportCaster.getInstance().getString(R.string.fraction_separator)
        return "${numerator ?: emptyData}$fractionSeparator${denominator ?: emptyData}"
    }

    /**
     * The year flag is checked first and wins over everything else. Football needs the position to
     * be in the fixed list; a null or differently cased position such as "qb" fails the exact
     * `contains` match. The leagues on the true branch accept any position, and every other league
     * gets no log. The leagues accepted here should stay the same set that the header and value
     * builders below handle.
     */
    fun isGameLogEnabled(leagueInt: Int, playerPosition: String?, gameLogYearAvailable: Boolean): Boolean {
        if (!gameLogYearAvailable) {
            return false
        }

        return when (leagueInt) {
            // Football leagues only support a subset of positions
            Constants.SPORT_AMERICAN_FOOTBALL, Constants.SPORT_AMERICAN_FOOTBALL_COLLEGE -> getGameLogPositionsByLeague(leagueInt).contains(playerPosition)
            // These leagues show a log for every position. Hockey and baseball send unlisted
            // positions to their `else` branches in the builders below, and basketball ignores
            // position entirely.
            Constants.SPORT_ICE_HOCKEY, Constants.SPORT_BASEBALL, Constants.SPORT_BASKETBALL, Constants.SPORT_BASKETBALL_COLLEGE_M -> true
            else -> false
        }
    }

    /**
     * Returns a fresh list on each call. Only the two football leagues fill it; any other league
     * gets an empty list, so `contains` is false for every position.
     */
    private fun getGameLogPositionsByLeague(leagueInt: Int): List<String> {
        val validPositions = mutableListOf<String>()

        when (leagueInt) {
            Constants.SPORT_AMERICAN_FOOTBALL, Constants.SPORT_AMERICAN_FOOTBALL_COLLEGE -> {
                validPositions.add("QB")
                validPositions.add("RB")
                validPositions.add("WR")
                validPositions.add("TE")
                validPositions.add("K")
            }
        }

        return validPositions
    }

    /**
     * Returns an empty list for a league not handled here, or for a football position outside QB,
     * RB, WR, TE and K. The boolean on each header equals the boolean on the value at the same
     * index in getGameLogValuesForLeagueAndPosition, including the placeholder rows for unplayed
     * football games. For example, RB has true only at index 2, and so do its values.
     */
    fun getGameLogHeadersForLeagueAndPosition(leagueInt: Int, position: String): List<GameLogStatHeader> {
        val headers = mutableListOf<GameLogStatHeader>()
        when (leagueInt) {
            // Football
            Constants.SPORT_AMERICAN_FOOTBALL, Constants.SPORT_AMERICAN_FOOTBALL_COLLEGE -> {
                when (position) {
                    "QB" -> {
                        headers.add(GameLogStatHeader(SportCaster.getInstance().getString(R.string.player_profile_game_log_header_completions_and_attempts), true))
                        headers.add(GameLogStatHeader(SportCaster.getInstance().getString(R.string.player_profile_game_log_header_yards), false))
                        headers.add(GameLogStatHeader(SportCaster.getInstance().getString(R.string.player_profile_game_log_header_long),false))
                        headers.add(GameLogStatHeader(SportCaster.getInstance().getString(R.string.player_profile_game_log_header_touchdowns), false))
                        headers.add(GameLogStatHeader(SportCaster.getInstance().getString(R.string.player_profile_game_log_header_interceptions), false))
                    }
                    "RB" -> {
                        headers.add(GameLogStatHeader(SportCaster.getInstance().getString(R.string.player_profile_game_log_header_attempts), false))
                        headers.add(GameLogStatHeader(SportCaster.getInstance().getString(R.string.player_profile_game_log_header_yards),false))
                        headers.add(GameLogStatHeader(SportCaster.getInstance().getString(R.string.player_profile_game_log_header_average), true))
                        headers.add(GameLogStatHeader(SportCaster.getInstance().getString(R.string.player_profile_game_log_header_long), false))
                        headers.add(GameLogStatHeader(SportCaster.getInstance().getString(R.string.player_profile_game_log_header_touchdowns), false))
                    }
                    "WR", "TE" -> {
                        // The targets column exists only for SPORT_AMERICAN_FOOTBALL, so WR and TE
                        // get five columns there and four in college. Both value branches check
                        // the same condition so the counts still match.
                        if (leagueInt == Constants.SPORT_AMERICAN_FOOTBALL) {
                            headers.add(GameLogStatHeader(SportCaster.getInstance().getString(R.string.player_profile_game_log_header_targets), false))
                        }
                        headers.add(GameLogStatHeader(SportCaster.getInstance().getString(R.string.player_profile_game_log_header_receptions), false))
                        headers.add(GameLogStatHeader(SportCaster.getInstance().getString(R.string.player_profile_game_log_header_yards), false))
                        headers.add(GameLogStatHeader(SportCaster.getInstance().getString(R.string.player_profile_game_log_header_average), true))
                        headers.add(GameLogStatHeader(SportCaster.getInstance().getString(R.string.player_profile_game_log_header_touchdowns), false))
                    }
                    "K" -> {
                        headers.add(GameLogStatHeader(SportCaster.getInstance().getString(R.string.player_profile_game_log_header_field_goals), false))
                        headers.add(GameLogStatHeader(SportCaster.getInstance().getString(R.string.player_profile_game_log_header_long), false))
                        headers.add(GameLogStatHeader(SportCaster.getInstance().getString(R.string.player_profile_game_log_header_extra_points), false))
                        headers.add(GameLogStatHeader(SportCaster.getInstance().getString(R.string.player_profile_game_log_header_points), false))
                    }
                }
            }
            // Hockey
            Constants.SPORT_ICE_HOCKEY -> {
                // Only "G" gets goaltender columns; every other hockey position string, including
                // an unknown one, gets the five skater columns.
                when (position) {
                    "G" -> {
                        headers.add(GameLogStatHeader(SportCaster.getInstance().getString(R.string.player_profile_game_log_header_wins), false))
                        headers.add(GameLogStatHeader(SportCaster.getInstance().getString(R.string.player_profile_game_log_header_losses), false))
                        headers.add(GameLogStatHeader(SportCaster.getInstance().getString(R.string.player_profile_game_log_header_save_percentage), true))
                        headers.add(GameLogStatHeader(SportCaster.getInstance().getString(R.string.player_profile_game_log_header_goals_against), false))
                        headers.add(GameLogStatHeader(SportCaster.getInstance().getString(R.string.player_profile_game_log_header_saves), false))
                    }
                    else -> {
                        headers.add(GameLogStatHeader(SportCaster.getInstance().getString(R.string.player_profile_game_log_header_goals), false))
                        headers.add(GameLogStatHeader(SportCaster.getInstance().getString(R.string.player_profile_game_log_header_assists), false))
                        headers.add(GameLogStatHeader(SportCaster.getInstance().getString(R.string.player_profile_game_log_header_points), false))
                        headers.add(GameLogStatHeader(SportCaster.getInstance().getString(R.string.player_profile_game_log_header_plusminus), false))
                        headers.add(GameLogStatHeader(SportCaster.getInstance().getString(R.string.player_profile_game_log_header_shots_on_goal), false))
                    }
                }
            }
            // Baseball
            Constants.SPORT_BASEBALL -> {
                // "P", "RP" and "SP" get seven pitching columns, and any other baseball position
                // gets seven batting columns, so a two-way player is shown by whichever code is
                // passed in.
                when (position) {
                    "P", "RP", "SP" -> {
                        headers.add(GameLogStatHeader(SportCaster.getInstance().getString(R.string.player_profile_game_log_header_wins),false))
                        headers.add(GameLogStatHeader(SportCaster.getInstance().getString(R.string.player_profile_game_log_header_losses),false))
                        headers.add(GameLogStatHeader(SportCaster.getInstance().getString(R.string.player_profile_game_log_header_saves),false))
                        headers.add(GameLogStatHeader(SportCaster.getInstance().getString(R.string.player_profile_game_log_header_innings_pitched),false))
                        headers.add(GameLogStatHeader(SportCaster.getInstance().getString(R.string.player_profile_game_log_header_hits_allowed),false))
                        headers.add(GameLogStatHeader(SportCaster.getInstance().getString(R.string.player_profile_game_log_header_earned_runs),false))
                        headers.add(GameLogStatHeader(SportCaster.getInstance().getString(R.string.player_profile_game_log_header_strike_outs),false))
                    }
                    else -> {
                        headers.add(GameLogStatHeader(SportCaster.getInstance().getString(R.string.player_profile_game_log_header_hits_and_at_bats),true))
                        headers.add(GameLogStatHeader(SportCaster.getInstance().getString(R.string.player_profile_game_log_header_runs),false))
                        headers.add(GameLogStatHeader(SportCaster.getInstance().getString(R.string.player_profile_game_log_header_home_runs),false))
                        headers.add(GameLogStatHeader(SportCaster.getInstance().getString(R.string.player_profile_game_log_header_runs_batted_in),false))
                        headers.add(GameLogStatHeader(SportCaster.getInstance().getString(R.string.player_profile_game_log_header_stolen_bases),false))
                        headers.add(GameLogStatHeader(SportCaster.getInstance().getString(R.string.player_profile_game_log_header_walks),false))
                        headers.add(GameLogStatHeader(SportCaster.getInstance().getString(R.string.player_profile_game_log_header_strike_outs),false))
                    }
                }
            }
            // Basketball
            Constants.SPORT_BASKETBALL, Constants.SPORT_BASKETBALL_COLLEGE_M -> {
                // Basketball ignores position and always yields these six columns in this order.
                headers.add(GameLogStatHeader(SportCaster.getInstance().getString(R.string.player_profile_game_log_header_minutes),false))
                headers.add(GameLogStatHeader(SportCaster.getInstance().getString(R.string.player_profile_game_log_header_points),false))
                headers.add(GameLogStatHeader(SportCaster.getInstance().getString(R.string.player_profile_game_log_header_rebounds),false))
                headers.add(GameLogStatHeader(SportCaster.getInstance().getString(R.string.player_profile_game_log_header_assists),false))
                headers.add(GameLogStatHeader(SportCaster.getInstance().getString(R.string.player_profile_game_log_header_turnovers),false))
                headers.add(GameLogStatHeader(SportCaster.getInstance().getString(R.string.player_profile_game_log_header_steals),false))
            }
        }

        return headers
    }

    /**
     * Emits one GameLogStat per header from getGameLogHeadersForLeagueAndPosition, in the same
     * order, for the same league and position. Each missing number falls back to the
     * player_profile_game_log_empty_data placeholder. An unhandled league, or a football position
     * outside the list, gives an empty list, just as the headers do.
     */
    fun getGameLogValuesForLeagueAndPosition(leagueInt: Int, position: String, game: GameLog): List<GameLogStat> {
        val values = mutableListOf<GameLogStat>()
        val emptyData = SportCaster.getInstance().getString(R.string.player_profile_game_log_empty_data)
        when (leagueInt) {
            // Football
            Constants.SPORT_AMERICAN_FOOTBALL, Constants.SPORT_AMERICAN_FOOTBALL_COLLEGE -> {
                // Only an explicit false marks the game as not played. A null log, null
                // participation stats or a null flag all count as played, and such a game shows
                // real or placeholder numbers instead of the empty_data cells.
                val isGamePlayed = game.log?.participationStats?.isGamePlayed != false
                // This reads R.string.empty_data, a different resource from the
                // player_profile_game_log_empty_data placeholder used for single missing numbers.
                val emptyStatText = SportCaster.getInstance().getString(R.string.empty_data)
                // The same two instances are added several times to one list, so the list holds
                // repeated references rather than separate objects.
                val starStat = GameLogStat(emptyStatText, false)
                val starFlaggedStat = GameLogStat(emptyStatText, true)

                when (position) {
                    "QB" -> {
                        // The flagged placeholder sits at index 0 because the completions/attempts
                        // header is the flagged one for QB.
                        if (!isGamePlayed) {
                            values.add(starFlaggedStat)
                            values.add(starStat)
                            values.add(starStat)
                            values.add(starStat)
                            values.add(starStat)
                        } else {
                            // With completions 18 and attempts 27 this yields "18" and "27" joined
                            // by the separator. A missing side shows the placeholder, but the
                            // fraction cell itself is always present.
                            values.add(GameLogStat(buildDisplayFraction(game.log?.passingStats?.completions?.toString() ?: emptyData, game.log?.passingStats?.attempts?.toString()?:emptyData), true))
                            values.add(GameLogStat(game.log?.passingStats?.yards?.toString() ?: emptyData, false))
                            values.add(GameLogStat(game.log?.passingStats?.long?.toString() ?: emptyData, false))
                            values.add(GameLogStat(game.log?.passingStats?.touchdowns?.toString() ?: emptyData, false))
                            values.add(GameLogStat(game.log?.passingStats?.interceptions?.toString() ?: emptyData, false))
                        }
                    }
                    "RB" -> {
                        // RB flags index 2, the average column, to match its headers.
                        if (!isGamePlayed) {
                            values.add(starStat)
                            values.add(starStat)
                            values.add(starFlaggedStat)
                            values.add(starStat)
                            values.add(starStat)
                        } else {
                            values.add(GameLogStat(game.log?.rushingStats?.attempts?.toString() ?: emptyData, false))
                            values.add(GameLogStat(game.log?.rushingStats?.yards?.toString() ?: emptyData, false))
                            // yardsPerAttempt is added without toString, so its text appears
                            // exactly as the response holds it. The receiving average below is
                            // computed locally instead.
                            values.add(GameLogStat(game.log?.rushingStats?.yardsPerAttempt ?: emptyData, true))
                            values.add(GameLogStat(game.log?.rushingStats?.long?.toString() ?: emptyData, false))
                            values.add(GameLogStat(game.log?.rushingStats?.touchdowns?.toString() ?: emptyData, false))
                        }
                    }
                    "WR", "TE" -> {
                        // For pro football the flag lands on index 3, and for college on index 2.
                        // In both cases that is the average column, after the optional targets
                        // column.
                        if (!isGamePlayed) {
                            if (leagueInt == Constants.SPORT_AMERICAN_FOOTBALL) {
                                values.add(starStat)
                            }
                            values.add(starStat)
                            values.add(starStat)
                            values.add(starFlaggedStat)
                            values.add(starStat)
                        } else {
                            if (leagueInt == Constants.SPORT_AMERICAN_FOOTBALL) {
                                values.add(GameLogStat(game.log?.receivingStats?.targets?.toString() ?: emptyData, false))
                            }
                            values.add(GameLogStat(game.log?.receivingStats?.receptions?.toString() ?: emptyData, false))
                            values.add(GameLogStat(game.log?.receivingStats?.yards?.toString() ?: emptyData, false))
                            // This never shows the placeholder: if yards or receptions are
                            // missing, getYardsPerReception returns a formatted 0.0.
                            values.add(GameLogStat(getYardsPerReception(game.log?.receivingStats), true))
                            values.add(GameLogStat(game.log?.receivingStats?.touchdowns?.toString() ?: emptyData, false))
                        }
                    }
                    "K" -> {
                        // K uses four unflagged placeholders because none of its four headers is
                        // flagged.
                        if (!isGamePlayed) {
                            values.add(starStat)
                            values.add(starStat)
                            values.add(starStat)
                            values.add(starStat)
                        } else {
                            // Field goals made over attempted. Extra points below use the same
                            // fraction format, built from patStats.
                            values.add(
                                GameLogStat(
                                    buildDisplayFraction(
                                        game.log?.fieldGoalStats?.made?.toString() ?: emptyData,
                                        game.log?.fieldGoalStats?.attempts?.toString() ?: emptyData),
                                        false))
                            values.add(
                                GameLogStat(
                                    game.log?.fieldGoalStats?.long?.toString() ?: emptyData,
                                    false)
                            )
                            values.add(
                                GameLogStat(
                                    buildDisplayFraction(
                                        game.log?.patStats?.made?.toString() ?: emptyData,
                                        game.log?.patStats?.attempts?.toString() ?: emptyData),
                                        false))
                            // Points are always a number: missing kicking stats count as 0, so the
                            // cell reads "0" and never shows the placeholder.
                            values.add(GameLogStat(getKickingTotalPoints(game).toString(), false))
                        }
                    }
                }
            }
            // Basketball
            Constants.SPORT_BASKETBALL, Constants.SPORT_BASKETBALL_COLLEGE_M -> {
                // Basketball has no not-played handling, so a game without stats shows the
                // placeholder in all six cells.
                values.add(GameLogStat(game.log?.playerStats?.minutesPlayed?.toString() ?: emptyData, false))
                values.add(GameLogStat(game.log?.playerStats?.points?.toString() ?: emptyData, false))
                values.add(GameLogStat(game.log?.playerStats?.rebounds?.total?.toString() ?: emptyData, false))
                values.add(GameLogStat(game.log?.playerStats?.assists?.toString() ?: emptyData, false))
                values.add(GameLogStat(game.log?.playerStats?.turnovers?.toString() ?: emptyData, false))
                values.add(GameLogStat(game.log?.playerStats?.steals?.toString() ?: emptyData, false))
            }
            // Baseball
            Constants.SPORT_BASEBALL -> {
                // hits and atBats are resolved before the position split, but only the batting
                // branch uses them.
                val hits = game.log?.playerBattingStats?.hits?.game?.toString() ?: emptyData
                val atBats = game.log?.playerBattingStats?.atBats?.game?.toString() ?: emptyData
                when (position) {
                    "P", "RP", "SP" -> {
                        // Win, loss and save are flags turned into "1" or "0". A missing flag
                        // reads "0", not the placeholder.
                        values.add(GameLogStat(booleanStatToBinaryDigit(game.log?.playerPitchingStats?.isWinningPitcher), false))
                        values.add(GameLogStat(booleanStatToBinaryDigit(game.log?.playerPitchingStats?.isLosingPitcher), false))
                        values.add(GameLogStat(booleanStatToBinaryDigit(game.log?.playerPitchingStats?.isSavePitcher), false))
                        // inningsPitched.game is used without toString, so its text, for example
                        // any partial-inning notation, comes straight from the response.
                        values.add(GameLogStat(game.log?.playerPitchingStats?.inningsPitched?.game ?: emptyData, false))
                        values.add(GameLogStat(game.log?.playerPitchingStats?.hits?.game?.toString() ?: emptyData, false))
                        values.add(GameLogStat(game.log?.playerPitchingStats?.earnedRuns?.game?.toString() ?: emptyData, false))
                        values.add(GameLogStat(game.log?.playerPitchingStats?.strikeouts?.game?.toString() ?: emptyData, false))
                    }
                    else -> {
                        values.add(GameLogStat(buildDisplayFraction(hits, atBats), true))
                        values.add(GameLogStat(game.log?.playerBattingStats?.runs?.game?.toString() ?: emptyData, false))
                        values.add(GameLogStat(game.log?.playerBattingStats?.homeRuns?.game?.toString() ?: emptyData, false))
                        values.add(GameLogStat(game.log?.playerBattingStats?.runsBattedIn?.game?.toString() ?: emptyData, false))
                        values.add(GameLogStat(game.log?.playerBattingStats?.stolenBases?.game?.toString() ?: emptyData, false))
                        values.add(GameLogStat(game.log?.playerBattingStats?.walks?.game?.toString() ?: emptyData, false))
                        values.add(GameLogStat(game.log?.playerBattingStats?.strikeouts?.game?.toString() ?: emptyData, false))
                    }
                }
            }
            // Hockey
            Constants.SPORT_ICE_HOCKEY -> {
                when (position) {
                    "G" -> {
                        values.add(GameLogStat(booleanStatToBinaryDigit(game.log?.playerGoaltenderStats?.isWinningGoaltender), false))
                        values.add(GameLogStat(booleanStatToBinaryDigit(game.log?.playerGoaltenderStats?.isLosingGoaltender), false))
                        // Save percentage is derived from saves and shots against rather than read
                        // from the response.
                        values.add(GameLogStat(getHockeySavePercentage(game.log?.playerGoaltenderStats), true))
                        values.add(GameLogStat(game.log?.playerGoaltenderStats?.goalsAgainst?.totalAgainst?.toString() ?: emptyData, false))
                        values.add(GameLogStat(game.log?.playerGoaltenderStats?.saves?.toString() ?: emptyData, false))
                    }
                    else -> {
                        values.add(GameLogStat(game.log?.playerSkaterStats?.goals?.total?.toString() ?: emptyData, false))
                        values.add(GameLogStat(game.log?.playerSkaterStats?.assists?.total?.toString() ?: emptyData, false))
                        // Hockey points are summed locally from goals and assists, so a skater
                        // with no stats shows "0" here while the other skater cells show the
                        // placeholder.
                        values.add(GameLogStat(getHockeyPoints(game.log?.playerSkaterStats), false))
                        values.add(GameLogStat(game.log?.playerSkaterStats?.plusMinus?.toString() ?: emptyData, false))
                        values.add(GameLogStat(game.log?.playerSkaterStats?.shotsOnGoal?.toString() ?: emptyData, false))
                    }
                }
            }
        }

        return values
    }

    /**
     * Scores 3 per field goal made plus 1 per extra point made, with missing counts taken as 0.
     * For example, 2 field goals and 3 extra points give 2×3 + 3 = 9.
     */
    private fun getKickingTotalPoints(game: GameLog): Int {
      val fGPoints = (game.log?.fieldGoalStats?.made ?: 0) * 3
      val patPoints = game.log?.patStats?.made ?: 0

      return fGPoints + patPoints
    }

    /**
     * Averages yards over receptions to one decimal: 85 yards on 6 receptions gives 14.166…, which
     * formats as "14.2". Zero receptions, or a null result from safeLet, both give a formatted
     * 0.0. String.format here uses the default locale, so the decimal mark follows the device
     * setting, such as "14,2" in some locales.
     */
    private fun getYardsPerReception(receivingStats: ReceivingStats?): String {
        val yardsPerReception = SafeLet.safeLet(receivingStats?.yards, receivingStats?.receptions) { yards, receptions ->
                if (receptions > 0) {
                    String.format("%.1f", yards.toFloat() / receptions)
                } else {
                    String.format("%.1f", 0.0f)
                }
        } ?: String.format("%.1f", 0.0f)

        return yardsPerReception
    }

    /**
     * Only true maps to "1"; both false and null map to "0".
     */
    private fun booleanStatToBinaryDigit(stat: Boolean?): String {
        return if (stat == true) {
            "1"
        } else {
            "0"
        }
    }

    /**
     * Adds goal and assist totals, treating a missing stats object or a missing total as 0. For
     * example, 2 goals and 1 assist give "3".
     */
    private fun getHockeyPoints(stats: PlayerSkaterStats?): String {
        val goals: Int = stats?.goals?.total ?: 0
        val assits: Int = stats?.assists?.total ?: 0

        return (goals + assits).toString()
    }

    /**
     * Divides saves by shots against to three decimals: 28 saves on 30 shots gives 0.9333…, which
     * formats as "0.933". Zero shots against gives the literal "0.000", which does not depend on
     * the locale the way String.format does.
     */
    private fun getHockeySavePercentage(playerGoaltenderStats: PlayerGoaltenderStats?): String {
        val savePercentage = SafeLet.safeLet( playerGoaltenderStats?.saves, playerGoaltenderStats?.shotsAgainst) { saves, shotsAgainst ->
             if (shotsAgainst > 0) {
                 String.format("%.3f", saves.toFloat() / shotsAgainst)
             } else {
                 "0.000"
             }
        }

        // The safeLet result goes to StatsUtils.trimLeadingZero without a `?:` fallback, unlike
        // getYardsPerReception.
        return StatsUtils.trimLeadingZero(savePercentage)
    }
}
