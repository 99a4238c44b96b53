/*
 * Turns one RecentFormGame into the display values for a recent-form row used in the football,
 * baseball, basketball and hockey stats lists. The companion's build fills the constructor by
 * calling one private builder per field; each builder first works out which side is the followed
 * team and which is the opponent, then formats date, venue word, opponent logo and name,
 * final-status label, coloured result or score through SportCaster's string and colour resources.
 * League codes choose between formatting branches, with soccer and college leagues detected
 * through Constants. The finished model is matched by game id and compared by every displayed
 * field.
 */
package com.cydevia.eventdetails.v2.game.stats.ui.model

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.data.Constants
import com.cydevia.eventdetails.v2.baseball.stats.ui.adapters.IBaseballStatsItem
import com.cydevia.eventdetails.v2.basketball.stats.ui.adapter.IBasketballStatsItem
import com.cydevia.eventdetails.v2.football.stats.ui.adapters.IFootballStatsItem
import com.cydevia.eventdetails.v2.game.recentform.viewmodel.RecentFormGame
import com.cydevia.eventdetails.v2.hockey.stats.ui.adapter.IHockeyStatsItem
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.TeamLogoHelper
import com.cysario.sclib.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

private const val DATE_FORMAT_DAY_OF_WEEK = "E"
private const val DATE_FORMAT_MONTH_DAY = "M/d"

/**
 * Immutable row of already-formatted text; the nullable fields stay null when the game time, the
 * followed team or the opponent's names could not be resolved.
 */
class RecentFormGameUiModel(
    val gameId: Int,
    val dayOfWeek: String?,
    val gameDate: String?,
    val homeOrAway: String?,
    val opponentLogoUrl: String?,
    val opponentTeamName: CharSequence?,
    val gameStatus: String,
    val gameResult: CharSequence?,
    val gameScore: String?,
    val gameLeagueDesc: String
) : IFootballStatsItem, IBaseballStatsItem, IBasketballStatsItem, IHockeyStatsItem {

    /**
     * Identity is the game id alone, so a new score or status for the same game shows up as a
     * content change rather than a different row.
     */
    override fun areItemsSame(other: IDiffCompare): Boolean {
        return other is RecentFormGameUiModel &&
                gameId == other.gameId
    }

    /**
     * Expects other to be a RecentFormGameUiModel, as areItemsSame has confirmed; any other type
     * makes the cast throw ClassCastException.
     */
    override fun areContentsSame(other: IDiffCompare): Boolean {
        other as RecentFormGameUiModel

        return dayOfWeek == other.dayOfWeek &&
                gameDate == other.gameDate &&
                homeOrAway == other.homeOrAway &&
                opponentLogoUrl == other.opponentLogoUrl &&
                opponentTeamName == other.opponentTeamName &&
                gameStatus == other.gameStatus &&
                gameResult == other.gameResult &&
                gameScore == other.gameScore &&
                gameLeagueDesc == other.gameLeagueDesc
    }

    companion object {
        /**
         * teamCbsId drives the name, result and score builders, while the venue word, logo and
         * rank are derived from game.relevantTeamCbsId; if the two ids differ, the name and logo
         * can describe different teams. tournamentId only feeds the regulation-period lookup.
         */
        fun build(gtLeagueInt: Int, teamCbsId: Int, tournamentId: Int?, game: RecentFormGame): RecentFormGameUiModel {
            return RecentFormGameUiModel(
                gameId = game.gameId,
                dayOfWeek = buildDayOfWeek(game),
                gameDate = buildDate(game),
                homeOrAway = buildHomeOrAway(gtLeagueInt, game),
                opponentLogoUrl = buildOpponentLogoUrl(gtLeagueInt, game),
                opponentTeamName = buildOpponentTeamName(gtLeagueInt, teamCbsId, game),
                gameStatus = buildGameStatus(gtLeagueInt, tournamentId, game),
                gameResult = buildGameResult(gtLeagueInt, teamCbsId, game),
                gameScore = buildGameScore(gtLeagueInt, teamCbsId, game),
                gameLeagueDesc = Constants.leagueDescFromId(gtLeagueInt)
            )
        }

        /**
         * Parses [RecentFormGame.scheduledTimeEpoch] and returns the day of the week
         * (e.g., "Fri" for Friday)
         */
        private fun buildDayOfWeek(game: RecentFormGame): String? {
            // scheduledTimeEpoch is a string of seconds; a missing or non-numeric value yields
            // null through toLongOrNull. The formatter is created per call and uses the device's
            // default locale and default time zone, so the weekday can shift for games near
            // midnight.
            return game.scheduledTimeEpoch?.toLongOrNull()?.let { epoch ->
                val sdf = SimpleDateFormat("E", Locale.getDefault())
                // Date expects milliseconds, so seconds are scaled first; for example 86400
                // becomes 86400000.
                sdf.format(Date(TimeUnit.SECONDS.toMillis(epoch)))
            }
        }

        /**
         * Parses [RecentFormGame.scheduledTimeEpoch] and returns the date as M/D
         * (numeric month + "/" + day of month)
         */
        private fun buildDate(game: RecentFormGame): String? {
            // Same parsing as buildDayOfWeek; the M/d pattern does not zero-pad, so month 3, day 5
            // prints as 3/5.
            return game.scheduledTimeEpoch?.toLongOrNull()?.let { epoch ->
                val sdf = SimpleDateFormat("M/d", Locale.getDefault())
                sdf.format(Date(TimeUnit.SECONDS.toMillis(epoch)))
            }
        }

        /**
         * Returns either "vs" or "at" (translated), depending on home or away
         */
        private fun buildHomeOrAway(gtLeagueInt: Int, game: RecentFormGame): String? {
            // Soccer rows get no venue word, so homeOrAway is null for every soccer league.
            if (Constants.isSoccerLeague(gtLeagueInt)) {
                return null
            }
            // Any relevantTeamCbsId that is not the home id, including one matching neither team,
            // falls to the away wording.
            return if (game.homeTeam.teamCbsId == game.relevantTeamCbsId) {
                SportCaster.getInstance().getString(R.string.game_details_vs)
            } else {
                SportCaster.getInstance().getString(R.string.game_details_at)
            }
        }

        private fun buildOpponentLogoUrl(gtLeagueInt: Int, game: RecentFormGame): String? {
            // The opponent is the side opposite game.relevantTeamCbsId; if that id matches neither
            // team the opponent is null and no logo URL is returned.
            val opponentCbsId = when (game.relevantTeamCbsId) {
                game.homeTeam.teamCbsId -> game.awayTeam.teamCbsId
                game.awayTeam.teamCbsId -> game.homeTeam.teamCbsId
                else -> null
            }

            return opponentCbsId?.let { opponentId ->
                if (Constants.isSoccerLeague(gtLeagueInt)) {
                    val leagueDesc = Constants.leagueDescFromId(gtLeagueInt)
                    // Soccer logos are looked up synchronously by the opponent's numeric id
                    // converted to a string.
                    TeamLogoHelper.getSoccerTeamLogoUrlSync(leagueDesc, opponentId.toString())
                } else {
                    // Other leagues look logos up by abbreviation, so the abbrev is taken from
                    // whichever side holds opponentId.
                    val abbrev = if (opponentId == game.homeTeam.teamCbsId) game.homeTeam.teamAbbrev
                    else game.awayTeam.teamAbbrev
                    val leagueDesc = Constants.leagueDescFromId(gtLeagueInt)
                    TeamLogoHelper.getTeamLogoUrlSync(leagueDesc, abbrev)
                }
            }
        }

        private fun buildOpponentTeamName(gtLeagueInt: Int, teamCbsId: Int, game: RecentFormGame): CharSequence? {
            // Unlike the logo builder, the opponent here comes from the teamCbsId argument; an id
            // matching neither side returns null.
            val opponentId = when (teamCbsId) {
                game.homeTeam.teamCbsId -> game.awayTeam.teamCbsId
                game.awayTeam.teamCbsId -> game.homeTeam.teamCbsId
                else -> null
            }

            // Three formats: soccer wraps the name in a venue string resource, college leagues
            // prefix an optional rank, and other leagues show the nickname. Soccer and college
            // fall back from mediumName to location; when both are empty soccer yields null and
            // college yields no name text.
            return opponentId?.let {
                if (Constants.isSoccerLeague(gtLeagueInt)) {
                    return@let when {
                        opponentId == game.homeTeam.teamCbsId -> {
                            // opponent is the home team
                            when {
                                // An opponent that is the home team means the followed team played
                                // away, which is why the away resource is used here and the home
                                // resource for an away opponent.
                                !game.homeTeam.mediumName.isNullOrEmpty() -> {
                                    SportCaster.getInstance().getString(R.string.recent_form_soccer_team_name_away, game.homeTeam.mediumName)
                                }
                                !game.homeTeam.location.isNullOrEmpty() -> {
                                    SportCaster.getInstance().getString(R.string.recent_form_soccer_team_name_away, game.homeTeam.location)
                                }
                                else -> null
                            }
                        }
                        opponentId == game.awayTeam.teamCbsId -> {
                            // opponent is the away team
                            when {
                                !game.awayTeam.mediumName.isNullOrEmpty() -> {
                                    SportCaster.getInstance().getString(R.string.recent_form_soccer_team_name_home, game.awayTeam.mediumName)
                                }
                                !game.awayTeam.location.isNullOrEmpty() -> {
                                    SportCaster.getInstance().getString(R.string.recent_form_soccer_team_name_home, game.awayTeam.location)
                                }
                                else -> null
                            }
                        }
                        else -> null // should not occur
                    }
                } else if (Constants.isCollegeLeague(gtLeagueInt)) {
                    // buildOpponentRank returns null for college codes other than 1, 5 and 6 and
                    // when no positive rank exists, leaving the builder empty and the name
                    // unprefixed.
                    val builder = SpannableStringBuilder(buildOpponentRank(gtLeagueInt, game) ?: "")
                    if (builder.isNotEmpty()) {
                        builder.append(" ")
                        // The 12 dip size span covers the rank and its trailing space; with
                        // SPAN_INCLUSIVE_EXCLUSIVE, text later appended at the end falls outside
                        // the span, so the team name keeps the default size.
                        builder.setSpan(AbsoluteSizeSpan(12, true), 0, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }

                    // Same mediumName then location fallback as soccer, but the name is used bare,
                    // without a venue resource.
                    val teamName: CharSequence? = when {
                        opponentId == game.homeTeam.teamCbsId -> {
                            when {
                                !game.homeTeam.mediumName.isNullOrEmpty() -> {
                                    game.homeTeam.mediumName
                                }
                                !game.homeTeam.location.isNullOrEmpty() -> {
                                    game.homeTeam.location
                                }
                                else -> null
                            }
                        }
                        opponentId == game.awayTeam.teamCbsId -> {
                            when {
                                !game.awayTeam.mediumName.isNullOrEmpty() -> {
                                    game.awayTeam.mediumName
                                }
                                !game.awayTeam.location.isNullOrEmpty() -> {
                                    game.awayTeam.location
                                }
                                else -> null
                            }
                        }
                        else -> null // should not occur
                    }

                    // A null name appends nothing, so a college row with neither rank nor name
                    // returns an empty builder rather than null.
                    builder.append(teamName ?: "")

                    builder
                } else {
                    when {
                        opponentId == game.homeTeam.teamCbsId -> {
                            // show nickName of home team, or abbrev as fallback
                            if (!game.homeTeam.nickName.isNullOrEmpty()) {
                                game.homeTeam.nickName
                            } else {
                                game.homeTeam.teamAbbrev
                            }
                        }
                        opponentId == game.awayTeam.teamCbsId -> {
                            // show nickName of away team, or abbrev as fallback
                            if (!game.awayTeam.nickName.isNullOrEmpty()) {
                                game.awayTeam.nickName
                            } else {
                                game.awayTeam.teamAbbrev
                            }
                        }
                        else -> null // should not occur
                    }
                }
            }
        }

        /**
         * @return "Final", or the number of overtimes
         */
        private fun buildGameStatus(gtLeagueInt: Int, tournamentId: Int?, game: RecentFormGame): String {
            // A missing period or innings count is treated as 0, which reads as a regulation
            // finish whenever the regulation count is zero or more.
            val period = game.period ?: 0
            // Regulation length comes from Constants per league and, when given, per tournament;
            // every branch below compares against it.
            val regulationPeriods = Constants.getRegulationPeriodsByLeague(gtLeagueInt, tournamentId)
            return when (gtLeagueInt) {
                3 -> {
                    // League code 3 measures extra play by innings instead of periods and shows
                    // the total innings played; with a regulation count of 9 and 11 innings, the
                    // label is final_overtime filled with "11".
                    val innings = game.innings ?: 0

                    if (innings <= regulationPeriods) {
                        SportCaster.getInstance().getString(R.string.scoreboard_status_final)
                    } else {
                        SportCaster.getInstance().getString(R.string.scoreboard_status_final_overtime, innings.toString())
                    }
                }

                0, 1, 4, 5, 6, 34 -> {

                    if (period <= regulationPeriods) { // no overtime
                        SportCaster.getInstance().getString(R.string.scoreboard_status_final)
                    } else {
                        // Example: regulation 4 and period 6 give 2 overtimes, formatted through
                        // scoreboard_period_overtime with "2"; period 5 gives 1 overtime and uses
                        // the plain overtime abbreviation.
                        val overtimes = period - regulationPeriods

                        if (overtimes > 1) {
                            SportCaster.getInstance().getString(
                                    R.string.scoreboard_status_final_overtime,
                                    SportCaster.getInstance().getString(R.string.scoreboard_period_overtime, overtimes.toString())
                            )
                        } else {
                            SportCaster.getInstance().getString(
                                    R.string.scoreboard_status_final_overtime,
                                    SportCaster.getInstance().getString(R.string.scoreboard_overtime_abbr)
                            )
                        }
                    }
                }

                // League code 2 never counts overtimes: a game past regulation is either a
                // shootout final, when isHockeyShootout is set, or a single overtime final.
                2 -> {
                    when {
                        period <= regulationPeriods -> {
                            SportCaster.getInstance().getString(R.string.scoreboard_status_final)
                        }
                        // Reached only once period exceeds regulation, so a shootout flag on a
                        // regulation-length game still reads as plain Final.
                        game.isHockeyShootout -> {
                            SportCaster.getInstance().getString(R.string.scoreboard_status_final_shootout)
                        }
                        else -> {
                            SportCaster.getInstance().getString(
                                    R.string.scoreboard_status_final_overtime,
                                    SportCaster.getInstance().getString(R.string.scoreboard_overtime_abbr)
                            )
                        }
                    }
                }

                else -> {
                    // Every other league, soccer included, shows plain Final with no overtime
                    // detail.
                    SportCaster.getInstance().getString(R.string.scoreboard_status_final)
                }
            }
        }

        private fun buildGameResult(gtLeagueInt: Int, teamCbsId: Int, game: RecentFormGame): CharSequence? {
            // Shootout goals, null treated as 0, are added to the regular score to decide the
            // outcome, while buildGameScore shows the regular scores. Example: 2 plus 3 against 2
            // plus 4 gives 5 to 6, a loss.
            val relevantTeamScore = when (teamCbsId) {
                game.homeTeam.teamCbsId -> game.homeTeam.teamScore + (game.homeTeam.teamShootoutGoals ?: 0)
                game.awayTeam.teamCbsId -> game.awayTeam.teamScore + (game.awayTeam.teamShootoutGoals ?: 0)
                else -> null
            }

            val opponentTeamScore = when (teamCbsId) {
                game.homeTeam.teamCbsId -> game.awayTeam.teamScore + (game.awayTeam.teamShootoutGoals ?: 0)
                game.awayTeam.teamCbsId -> game.homeTeam.teamScore + (game.homeTeam.teamShootoutGoals ?: 0)
                else -> null
            }

            // Both scores are null together when teamCbsId matches neither side, and the row then
            // has no result.
            if (relevantTeamScore == null || opponentTeamScore == null) {
                return null
            }

            // Each outcome is a localized word coloured over its full length with a
            // ForegroundColorSpan from the app's win, loss or tie colour resource.
            return when {
                relevantTeamScore > opponentTeamScore -> {
                    val spannable = SpannableStringBuilder(SportCaster.getInstance().getString(R.string.recent_form_win))
                    val color = ContextCompat.getColor(
                        SportCaster.getInstance(),
                        R.color.recent_form_win_color
                    )
                    spannable.setSpan(
                        ForegroundColorSpan(color),
                        0,
                        spannable.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    spannable
                }
                relevantTeamScore < opponentTeamScore -> {
                    val spannable = SpannableStringBuilder(SportCaster.getInstance().getString(R.string.recent_form_loss))
                    val color = ContextCompat.getColor(
                        SportCaster.getInstance(),
                        R.color.recent_form_loss_color
                    )
                    spannable.setSpan(
                        ForegroundColorSpan(color),
                        0,
                        spannable.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    spannable
                }
                else -> {
                    // tie / draw
                    val title = when {
                        // Equal totals read as a draw in soccer leagues and a tie elsewhere; both
                        // use the tie colour.
                        Constants.isSoccerLeague(gtLeagueInt) -> {
                            SportCaster.getInstance().getString(R.string.recent_form_draw)
                        }
                        else -> {
                            SportCaster.getInstance().getString(R.string.recent_form_tie)
                        }
                    }
                    val spannable = SpannableStringBuilder(title)
                    val color = ContextCompat.getColor(
                        SportCaster.getInstance(),
                        R.color.recent_form_tie_color
                    )
                    spannable.setSpan(
                        ForegroundColorSpan(color),
                        0,
                        spannable.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    spannable
                }
            }
        }

        private fun buildGameScore(gtLeagueInt: Int, teamCbsId: Int, game: RecentFormGame): String? {
            // Unlike buildGameResult, shootout goals are not added here; the followed team's score
            // is always listed first.
            val relevantTeamScore = when (teamCbsId) {
                game.homeTeam.teamCbsId -> game.homeTeam.teamScore
                game.awayTeam.teamCbsId -> game.awayTeam.teamScore
                else -> null
            }

            val opponentTeamScore = when (teamCbsId) {
                game.homeTeam.teamCbsId -> game.awayTeam.teamScore
                game.awayTeam.teamCbsId -> game.homeTeam.teamScore
                else -> null
            }

            // Null only when teamCbsId matches neither side.
            if (relevantTeamScore == null || opponentTeamScore == null) {
                return null
            }

            // The listed league codes always print the plain two-number score, so the soccer
            // shootout branch is reached only for codes outside this list.
            return when (gtLeagueInt) {
                0, 1, 2, 3, 4, 5, 6, 34 -> {
                    SportCaster.getInstance().getString(R.string.recent_form_final_score, relevantTeamScore.toString(), opponentTeamScore.toString())
                }
                else -> {
                    if (Constants.isSoccerLeague(gtLeagueInt)) {
                        // A soccer shootout prints four values in order: followed team's score,
                        // its shootout goals, opponent's score, opponent's shootout goals, with
                        // missing shootout goals printed as 0; for example 1, 4, 1, 3.
                        if (game.isSoccerShootout) {
                            val relevantTeamShootoutGoals = when (teamCbsId) {
                                game.homeTeam.teamCbsId -> game.homeTeam.teamShootoutGoals ?: 0
                                game.awayTeam.teamCbsId -> game.awayTeam.teamShootoutGoals ?: 0
                                else -> 0
                            }

                            val opponentTeamShootoutGoals = when (teamCbsId) {
                                game.homeTeam.teamCbsId -> game.awayTeam.teamShootoutGoals ?: 0
                                game.awayTeam.teamCbsId -> game.homeTeam.teamShootoutGoals ?: 0
                                else -> 0
                            }

                            SportCaster.getInstance().getString(
                                R.string.recent_form_shootout_final_score,
                                relevantTeamScore.toString(),
                                relevantTeamShootoutGoals.toString(),
                                opponentTeamScore.toString(),
                                opponentTeamShootoutGoals.toString()
                            )
                        } else {
                            SportCaster.getInstance().getString(
                                R.string.recent_form_final_score,
                                relevantTeamScore.toString(),
                                opponentTeamScore.toString()
                            )
                        }
                    } else {
                        // Non-soccer codes outside the list fall back to the plain two-number
                        // score.
                        SportCaster.getInstance().getString(R.string.recent_form_final_score, relevantTeamScore.toString(), opponentTeamScore.toString())
                    }
                }
            }
        }

        /**
         * Gives a localized rank or seed label for the opponent of game.relevantTeamCbsId, or null
         * when no positive value applies; buildOpponentTeamName uses it as the college-row prefix.
         */
        private fun buildOpponentRank(gtLeagueInt: Int, game: RecentFormGame): String? {
            if (!Constants.isCollegeLeague(gtLeagueInt)) {
                return null
            }

            // Each of the three lookups reads the opponent side; a relevant team id matching
            // neither side gives three nulls and the early return below.
            val opponentRanking = when (game.relevantTeamCbsId) {
                game.homeTeam.teamCbsId -> game.awayTeam.ranking
                game.awayTeam.teamCbsId -> game.homeTeam.ranking
                else -> null
            }

            val opponentSeed = when (game.relevantTeamCbsId) {
                game.homeTeam.teamCbsId -> game.awayTeam.rankingSeed
                game.awayTeam.teamCbsId -> game.homeTeam.rankingSeed
                else -> null
            }

            val opponentPlayoffRanking = when (game.relevantTeamCbsId) {
                game.homeTeam.teamCbsId -> game.awayTeam.playoffRanking
                game.awayTeam.teamCbsId -> game.homeTeam.playoffRanking
                else -> null
            }

            // no opponent rank to show
            if (opponentRanking == null && opponentSeed == null && opponentPlayoffRanking == null) {
                return null
            }

            return when (gtLeagueInt) {
                // League code 1 prefers playoffRanking over ranking, and a value of 0 or below
                // counts as absent; playoffRanking 0 with ranking 7 gives the ranking label with
                // "7".
                1 -> {
                    when {
                        (opponentPlayoffRanking ?: 0) > 0 -> {
                            SportCaster.getInstance().getString(R.string.recent_form_opponent_ranking, opponentPlayoffRanking.toString())
                        }
                        (opponentRanking ?: 0) > 0 -> {
                            SportCaster.getInstance().getString(R.string.recent_form_opponent_ranking, opponentRanking.toString())
                        }
                        else -> null
                    }
                }
                // Codes 5 and 6 prefer the seed label over the ranking label under the same
                // positive-only rule; every other college code returns null even when rankings
                // exist.
                5, 6 -> {
                    when {
                        (opponentSeed ?: 0) > 0 -> {
                            SportCaster.getInstance().getString(R.string.recent_form_opponent_seed, opponentSeed.toString())
                        }
                        (opponentRanking ?: 0) > 0 -> {
                            SportCaster.getInstance().getString(R.string.recent_form_opponent_ranking, opponentRanking.toString())
                        }
                        else -> null
                    }
                }
                else -> null
            }
        }
    }
}
