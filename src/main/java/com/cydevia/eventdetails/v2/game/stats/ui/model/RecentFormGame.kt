/*
 * Turns one raw game from a recent-form response into the display strings for one team's row: day,
 * date, home/away marker, opponent logo and name, final status, result, score and league
 * description. Every field is computed once in the constructor by a private builder that takes the
 * league int, the viewed team's id and, where needed, the tournament id. Builders find the viewed
 * team's side by comparing its id with homeTeamId and awayTeamId, and they treat the other side as
 * the opponent. Strings and colors are read with SportCaster.getInstance() as the context.
 */
package com.cydevia.eventdetails.v2.game.stats.ui.model

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.data.Constants
import com.cydevia.eventdetails.v2.baseball.stats.ui.adapters.IBaseballStatsItem
import com.cydevia.eventdetails.v2.basketball.stats.ui.adapter.IBasketballStatsItem
import com.cydevia.eventdetails.v2.football.stats.ui.adapters.IFootballStatsItem
import com.cydevia.eventdetails.v2.game.model.recentform.PrimpyRecentFormGame
import com.cydevia.eventdetails.v2.game.model.recentform.PrimpyRecentFormGameTeamMeta
import com.cydevia.eventdetails.v2.hockey.stats.ui.adapter.IHockeyStatsItem
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.TeamLogoHelper
import com.cysario.sclib.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

private const val DATE_FORMAT_MONTH_DAY = "M/d"
private const val DATE_FORMAT_DAY_OF_WEEK = "E"

/**
 * Implements the four sport stats-item interfaces, so the same row model can be placed in any of
 * those sports' stats lists.
 */
class RecentFormGame(
        gtLeagueInt: Int,
        teamCbsId: Int,
        tournamentId: Int?,
        primpyRecentFormGame: PrimpyRecentFormGame)
    : IFootballStatsItem, IBaseballStatsItem, IBasketballStatsItem, IHockeyStatsItem {

    /**
     * Field initialisers run in declaration order, but each builder reads only its arguments and
     * never another field, so reordering them changes nothing.
     */
    val gameId = primpyRecentFormGame.gameId
    val dayOfWeek = buildDayOfWeek(primpyRecentFormGame)
    val gameDate = buildDate(primpyRecentFormGame)
    val homeOrAway = buildHomeOrAway(gtLeagueInt,teamCbsId,primpyRecentFormGame)
    val opponentLogoUrl = buildOpponentLogoUrl(gtLeagueInt,teamCbsId,primpyRecentFormGame)
    val opponentTeamName = buildOpponentTeamName(gtLeagueInt,teamCbsId,primpyRecentFormGame)
    val gameStatus = buildGameStatus(gtLeagueInt,tournamentId,primpyRecentFormGame)
    val gameResult = buildGameResult(gtLeagueInt,teamCbsId,primpyRecentFormGame)
    val gameScore = buildGameScore(gtLeagueInt,teamCbsId,primpyRecentFormGame)
    val gameLeagueDesc = buildGameLeagueDesc(gtLeagueInt,teamCbsId,primpyRecentFormGame)
    
    /**
     * Identity for list diffing: the other item must also be a RecentFormGame with an equal
     * gameId, whatever its other fields hold. Two rows whose gameIds are both null also count as
     * the same item.
     */
    override fun areItemsSame(other: IDiffCompare): Boolean {
        return (other is RecentFormGame) && gameId == other.gameId
    }

    /**
     * Called for rows already matched by areItemsSame. It compares every displayed field, so a
     * change in any of them, such as a corrected score, makes the row rebind.
     */
    override fun areContentsSame(other: IDiffCompare): Boolean {
        val item = other as RecentFormGame
        return dayOfWeek == item.dayOfWeek && gameDate == item.gameDate && homeOrAway == item.homeOrAway &&
               opponentLogoUrl == item.opponentLogoUrl && opponentTeamName == item.opponentTeamName &&
               gameStatus == item.gameStatus && gameResult == item.gameResult && gameScore == item.gameScore &&
               gameLeagueDesc == item.gameLeagueDesc
    }

    /**
     * Abbreviated day name of the scheduled start, or null when scheduledTimeEpoch is missing or
     * not a whole number.
     */
    private fun buildDayOfWeek(primpyRecentFormGame: PrimpyRecentFormGame): String? {
        if (primpyRecentFormGame.scheduledTimeEpoch?.toLongOrNull() != null) {
            // scheduledTimeEpoch holds seconds as text. toLongOrNull rejects values like "12.5"
            // before the !! parse, and the seconds are scaled to milliseconds for Date.
            // SimpleDateFormat uses the device locale and, by default, the device time zone, so
            // the same epoch can show a different day in different zones.
            return SimpleDateFormat("E", Locale.getDefault()).format(Date(TimeUnit.SECONDS.toMillis(primpyRecentFormGame.scheduledTimeEpoch!!.toLong())))
        }
        return null
    }

    /**
     * Uses the same parse as buildDayOfWeek, formatted as month/day without padding; for example,
     * the 7th of March gives 3/7.
     */
    private fun buildDate(primpyRecentFormGame: PrimpyRecentFormGame): String? {
        if (primpyRecentFormGame.scheduledTimeEpoch?.toLongOrNull() != null) {
            return SimpleDateFormat("M/d", Locale.getDefault()).format(Date(TimeUnit.SECONDS.toMillis(primpyRecentFormGame.scheduledTimeEpoch!!.toLong())))
        }
        return null
    }

    /**
     * Applies only to non-soccer leagues. It returns the vs string when the viewed team is home
     * and the at string otherwise, including when the team id matches neither side. Soccer gets
     * null.
     */
    private fun buildHomeOrAway(gtLeagueInt: Int,
                                teamCbsId: Int,
                                primpyRecentFormGame: PrimpyRecentFormGame): String? {
        if (!Constants.isSoccerLeague(gtLeagueInt)) {
            return if (teamCbsId == primpyRecentFormGame.homeTeamId) {
                SportCaster.getInstance().getString(R.string.game_details_vs)
            } else {
                SportCaster.getInstance().getString(R.string.game_details_at)
            }
        }
        return null
    }

    /**
     * Opponent logo URL. It is null when the viewed team is on neither side or, outside soccer,
     * when the opponent has no abbreviation.
     */
    private fun buildOpponentLogoUrl(gtLeagueInt: Int,
                                     teamCbsId: Int,
                                     primpyRecentFormGame: PrimpyRecentFormGame): String? {
        // Id of the opposing team
        var tempTeamCbsId: Int? = null
        // The if/else-if order picks the opponent; if both homeTeamId and awayTeamId equal
        // teamCbsId, the away id is chosen.
        if (primpyRecentFormGame.homeTeamId == teamCbsId) {
            tempTeamCbsId = primpyRecentFormGame.awayTeamId
        } else if (primpyRecentFormGame.awayTeamId == teamCbsId) {
            tempTeamCbsId = primpyRecentFormGame.homeTeamId
        }

        if (tempTeamCbsId == null) {
            return null
        }

        // Soccer logos are looked up by the opponent's numeric id as text, together with the
        // league description.
        if (Constants.isSoccerLeague(gtLeagueInt)) {
            return TeamLogoHelper.getSoccerTeamLogoUrlSync(Constants.leagueDescFromId(gtLeagueInt), tempTeamCbsId.toString())

        } else {
            // Other leagues look up the logo by the opponent's abbreviation, taken from whichever
            // side tempTeamCbsId matches.
            val result: String? = if (tempTeamCbsId == primpyRecentFormGame.homeTeamId) {
                primpyRecentFormGame.homeTeam?.abbrev
            } else {
                primpyRecentFormGame.awayTeam?.abbrev
            }
            result?.let {
                return TeamLogoHelper.getTeamLogoUrlSync(Constants.leagueDescFromId(gtLeagueInt), result)
            }
        }
        return null
    }

    /**
     * Returns a CharSequence because the college branch builds a SpannableStringBuilder with a
     * size span; the other branches return plain strings or null.
     */
    private fun buildOpponentTeamName(gtLeagueInt: Int,
                                      teamCbsId: Int,
                                      primpyRecentFormGame: PrimpyRecentFormGame): CharSequence? {
        // Id of the opposing team
        var tempTeamCbsId: Int? = null
        if (primpyRecentFormGame.homeTeamId == teamCbsId) {
            tempTeamCbsId = primpyRecentFormGame.awayTeamId
        } else if (primpyRecentFormGame.awayTeamId == teamCbsId) {
            tempTeamCbsId = primpyRecentFormGame.homeTeamId
        }

        if (tempTeamCbsId == null) {
            return null
        }

        if (Constants.isSoccerLeague(gtLeagueInt)) {
            // In soccer, the recent_form_soccer_team_name_away template is used when the opponent
            // is the home team, and the _home template when the opponent is the away team.
            return if (tempTeamCbsId == primpyRecentFormGame.homeTeamId) {
                // Each side falls back from mediumName to location, skipping null or empty values.
                // If both are skipped, the label is null.
                if (primpyRecentFormGame.homeTeam?.mediumName.isNullOrEmpty() == false) {
                    SportCaster.getInstance().getString(R.string.recent_form_soccer_team_name_away, primpyRecentFormGame.homeTeam?.mediumName)
                } else if (primpyRecentFormGame.homeTeam?.location.isNullOrEmpty() == false) {
                    SportCaster.getInstance().getString(R.string.recent_form_soccer_team_name_away, primpyRecentFormGame.homeTeam?.location)
                } else {
                    null
                }
            } else if (tempTeamCbsId == primpyRecentFormGame.awayTeamId) {
                if (primpyRecentFormGame.awayTeam?.mediumName.isNullOrEmpty() == false) {
                    SportCaster.getInstance().getString(R.string.recent_form_soccer_team_name_home, primpyRecentFormGame.awayTeam?.mediumName)
                } else if (primpyRecentFormGame.awayTeam?.location.isNullOrEmpty() == false) {
                    SportCaster.getInstance().getString(R.string.recent_form_soccer_team_name_home, primpyRecentFormGame.awayTeam?.location)
                } else {
                    null
                }
            } else {
                null
            }

        } else if (Constants.isCollegeLeague(gtLeagueInt)) {
            // College branch: the text starts with the opponent rank from buildOpponentRank, or
            // with nothing when that returns null.
            val spannableStringBuilder = SpannableStringBuilder(buildOpponentRank(gtLeagueInt, teamCbsId, primpyRecentFormGame) ?: "")
            if (spannableStringBuilder.isNotEmpty()) {
                spannableStringBuilder.append(" ")
                // With a rank, a space is appended and the whole prefix gets a 12dp size span.
                // SPAN_INCLUSIVE_EXCLUSIVE keeps the span off text appended later. For example,
                // for a two-character rank the span covers indices 0 to 3, and the name that
                // follows keeps the view's text size.
                spannableStringBuilder.setSpan(AbsoluteSizeSpan(12, true), 0, spannableStringBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }

            // Appends the opponent's mediumName, or else its location. When neither is set and
            // there is no rank, the result is an empty builder, not null.
            spannableStringBuilder.append(if (tempTeamCbsId == primpyRecentFormGame.homeTeamId) {
                if (primpyRecentFormGame.homeTeam?.mediumName.isNullOrEmpty() == false) {
                    primpyRecentFormGame.homeTeam?.mediumName
                } else if (primpyRecentFormGame.homeTeam?.location.isNullOrEmpty() == false) {
                    primpyRecentFormGame.homeTeam?.location
                } else {
                    null
                }
            } else if (tempTeamCbsId == primpyRecentFormGame.awayTeamId) {
                if (primpyRecentFormGame.awayTeam?.mediumName.isNullOrEmpty() == false) {
                    primpyRecentFormGame.awayTeam?.mediumName
                } else if (primpyRecentFormGame.awayTeam?.location.isNullOrEmpty() == false) {
                    primpyRecentFormGame.awayTeam?.location
                } else {
                    null
                }
            } else {
                null
            } ?: "")
            return spannableStringBuilder
        } else {
            // Other leagues use the opponent's nickName, then abbrev, and null if neither is set.
            return if (tempTeamCbsId == primpyRecentFormGame.homeTeamId) {
                if (primpyRecentFormGame.homeTeam?.nickName.isNullOrEmpty() == false) {
                    primpyRecentFormGame.homeTeam?.nickName
                } else if (primpyRecentFormGame.homeTeam?.abbrev.isNullOrEmpty() == false) {
                    primpyRecentFormGame.homeTeam?.abbrev
                } else {
                    null
                }
            } else if (tempTeamCbsId == primpyRecentFormGame.awayTeamId) {
                if (primpyRecentFormGame.awayTeam?.nickName.isNullOrEmpty() == false) {
                    primpyRecentFormGame.awayTeam?.nickName
                } else if (primpyRecentFormGame.awayTeam?.abbrev.isNullOrEmpty() == false) {
                    primpyRecentFormGame.awayTeam?.abbrev
                } else {
                    null
                }
            } else {
                null
            }
        }
    }

    /**
     * Builds the final-status label. It never returns null, and it falls back to the plain final
     * string when no overtime, extra-time or shootout case applies.
     */
    private fun buildGameStatus(gtLeagueInt: Int,
                                tournamentId: Int?,
                                primpyRecentFormGame: PrimpyRecentFormGame): String {
        // A missing gamePeriod counts as 0. Periods beyond the regulation count, which
        // getRegulationPeriodsByLeague also derives from the tournament id, mark play past
        // regulation.
        val gamePeriod = primpyRecentFormGame.gamePeriod ?: 0
        val numPeriods = Constants.getRegulationPeriodsByLeague(gtLeagueInt, tournamentId)

        when (gtLeagueInt) {
            0, 1, 4, 5, 6, 34 -> {
                if (gamePeriod > numPeriods) {
                    // For league values 0, 1, 4, 5, 6 and 34, the overtime count is the surplus
                    // over regulation. With 4 regulation periods, period 5 gives 1 and the bare
                    // overtime abbreviation, while period 6 gives 2 and the numbered overtime
                    // string. Both are wrapped in the final-overtime template.
                    val numOt = gamePeriod - numPeriods
                    return if (numOt > 1) {
                        SportCaster.getInstance().getString(R.string.scoreboard_status_final_overtime,
                                SportCaster.getInstance().getString(R.string.scoreboard_period_overtime, numOt.toString()))
                    } else {
                        SportCaster.getInstance().getString(R.string.scoreboard_status_final_overtime,
                                SportCaster.getInstance().getString(R.string.scoreboard_overtime_abbr))
                    }
                }
            }
            2 -> {
                if (gamePeriod > numPeriods) {
                    // For league value 2, any period past regulation gives either the shootout
                    // label, when isHockeyShootout() is true, or a single un-numbered overtime,
                    // however many periods were played.
                    return if (primpyRecentFormGame.isHockeyShootout()) {
                        SportCaster.getInstance().getString(R.string.scoreboard_status_final_shootout)
                    } else {
                        SportCaster.getInstance().getString(R.string.scoreboard_status_final_overtime,
                                SportCaster.getInstance().getString(R.string.scoreboard_overtime_abbr))
                    }
                }
            }
            3 -> {
                // For league value 3, the innings count is compared with regulation instead of
                // gamePeriod, and the innings number itself goes into the final-overtime template.
                // Missing innings count as 0.
                if (primpyRecentFormGame.innings ?: 0 > numPeriods) {
                    return SportCaster.getInstance().getString(R.string.scoreboard_status_final_overtime,
                            (primpyRecentFormGame.innings ?: 0).toString())
                }
            }
            else -> {
                // Any other league gets a special label only if it is a soccer league past
                // regulation: shootout when isSoccerShootout() is true, otherwise extra time. All
                // other cases fall through to the plain final label.
                if (Constants.isSoccerLeague(gtLeagueInt) && gamePeriod > numPeriods) {
                    return if (primpyRecentFormGame.isSoccerShootout()) {
                        SportCaster.getInstance().getString(R.string.scoreboard_status_final_shootout)
                    } else {
                        SportCaster.getInstance().getString(R.string.scoreboard_status_final_extra_time)
                    }
                }
            }
        }
        return SportCaster.getInstance().getString(R.string.scoreboard_status_final)
    }

    /**
     * Returns a colored win, loss, or tie/draw label. The two scores are set under the same
     * conditions, so the result is null only when the viewed team is on neither side.
     */
    private fun buildGameResult(gtLeagueInt: Int,
                                teamCbsId: Int,
                                primpyRecentFormGame: PrimpyRecentFormGame): CharSequence? {
        // Shootout goals count towards the result
        var teamScore: Int? = null
        var oppScore: Int? = null
        // Shootout goals are added to each score, with missing values taken as 0. A 2-2 game won
        // 4-3 in the shootout compares 6 to 5 and counts as a win; two missing scores compare 0 to
        // 0, a tie.
        if (primpyRecentFormGame.homeTeamId == teamCbsId) {
            teamScore = (primpyRecentFormGame.homeTeamScore ?: 0) + (primpyRecentFormGame.homeTeamShootoutGoals ?: 0)
        } else if (primpyRecentFormGame.awayTeamId == teamCbsId) {
            teamScore = (primpyRecentFormGame.awayTeamScore ?: 0) + (primpyRecentFormGame.awayTeamShootoutGoals ?: 0)
        }

        if (primpyRecentFormGame.homeTeamId == teamCbsId) {
            oppScore = (primpyRecentFormGame.awayTeamScore ?: 0) + (primpyRecentFormGame.awayTeamShootoutGoals ?: 0)
        } else if (primpyRecentFormGame.awayTeamId == teamCbsId) {
            oppScore = (primpyRecentFormGame.homeTeamScore ?: 0) + (primpyRecentFormGame.homeTeamShootoutGoals ?: 0)
        }

        if (teamScore != null && oppScore != null) {
            var result: SpannableStringBuilder? = null
            var str: String? = null
            // A ForegroundColorSpan colors each label in full. Equal totals use the draw string in
            // soccer leagues and the tie string elsewhere, both in the tie color.
            when {
                teamScore > oppScore -> {
                    str = SportCaster.getInstance().getString(R.string.recent_form_win)
                    result = SpannableStringBuilder(str)
                    result.setSpan(ForegroundColorSpan(
                            ContextCompat.getColor(SportCaster.getInstance(), R.color.recent_form_win_color)), 0, result.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                teamScore < oppScore -> {
                    str = SportCaster.getInstance().getString(R.string.recent_form_loss)
                    result = SpannableStringBuilder(str)
                    result.setSpan(ForegroundColorSpan(
                            ContextCompat.getColor(SportCaster.getInstance(), R.color.recent_form_loss_color)), 0, result.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                else -> {
                    str = if (Constants.isSoccerLeague(gtLeagueInt)) {
                        SportCaster.getInstance().getString(R.string.recent_form_draw)
                    } else {
                        SportCaster.getInstance().getString(R.string.recent_form_tie)
                    }
                    result = SpannableStringBuilder(str)
                    result.setSpan(ForegroundColorSpan(
                            ContextCompat.getColor(SportCaster.getInstance(), R.color.recent_form_tie_color)), 0, result.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }
            return result
        }
        return null
    }

    /**
     * Score text with the viewed team first and the opponent second. Unlike buildGameResult,
     * missing scores are not taken as 0: it returns null when either raw score is missing or the
     * team is on neither side. Shootout goals are never added to the main numbers.
     */
    private fun buildGameScore(gtLeagueInt: Int,
                               teamCbsId: Int,
                               primpyRecentFormGame: PrimpyRecentFormGame): String? {
        var teamScore: Int? = null
        var oppScore: Int? = null
        if (primpyRecentFormGame.homeTeamId == teamCbsId) {
            teamScore = primpyRecentFormGame.homeTeamScore
        } else if (primpyRecentFormGame.awayTeamId == teamCbsId) {
            teamScore = primpyRecentFormGame.awayTeamScore
        }

        if (primpyRecentFormGame.homeTeamId == teamCbsId) {
            oppScore = primpyRecentFormGame.awayTeamScore
        } else if (primpyRecentFormGame.awayTeamId == teamCbsId) {
            oppScore = primpyRecentFormGame.homeTeamScore
        }

        if (teamScore != null && oppScore != null) {
            when (gtLeagueInt) {
                // These league values always use the two-number final-score template, even when
                // buildGameStatus reports a shootout.
                0, 1, 2, 3, 4, 5, 6, 34 -> {
                    return SportCaster.getInstance().getString(R.string.recent_form_final_score, teamScore.toString(), oppScore.toString())
                }
                else -> {
                    if (Constants.isSoccerLeague(gtLeagueInt)) {
                        // Soccer shootouts pass four values: team score, team shootout goals,
                        // opponent score, opponent shootout goals, with missing shootout goals as
                        // 0. A 1-1 game the team won 4-3 in the shootout supplies 1, 4, 1, 3.
                        if (primpyRecentFormGame.isSoccerShootout()) {
                            var teamShootoutScore: Int = 0
                            var oppShootoutScore: Int = 0
                            if (primpyRecentFormGame.homeTeamId == teamCbsId) {
                                teamShootoutScore = primpyRecentFormGame.homeTeamShootoutGoals ?: 0
                            } else if (primpyRecentFormGame.awayTeamId == teamCbsId) {
                                teamShootoutScore = primpyRecentFormGame.awayTeamShootoutGoals ?: 0
                            }

                            if (primpyRecentFormGame.homeTeamId == teamCbsId) {
                                oppShootoutScore = primpyRecentFormGame.awayTeamShootoutGoals ?: 0
                            } else if (primpyRecentFormGame.awayTeamId == teamCbsId) {
                                oppShootoutScore = primpyRecentFormGame.homeTeamShootoutGoals ?: 0
                            }
                            return SportCaster.getInstance().getString(R.string.recent_form_shootout_final_score,
                                    teamScore.toString(),
                                    teamShootoutScore.toString(), oppScore.toString(),
                                    oppShootoutScore.toString())
                        }

                        return SportCaster.getInstance().getString(R.string.recent_form_final_score, teamScore.toString(), oppScore.toString())
                    }
                    return SportCaster.getInstance().getString(R.string.recent_form_final_score, teamScore.toString(), oppScore.toString())
                }
            }
        }
        return null
    }

    private fun buildGameLeagueDesc(gtLeagueInt: Int,
                                    teamCbsId: Int,
                                    primpyRecentFormGame: PrimpyRecentFormGame): String {
        // The game's own leagueId is converted by cbsLeagueIdFromLeagueInt, so a game from another
        // league shows that league's description.
        var leagueId = primpyRecentFormGame.leagueId?.let { Constants.cbsLeagueIdFromLeagueInt(it) } ?: -1
        // A null leagueId, or a conversion result of -1, falls back to the league being viewed.
        if (leagueId == -1) {
            leagueId = gtLeagueInt
        }
        return Constants.leagueDescFromId(leagueId)
    }

    /**
     * Rank prefix for college leagues only, read from the opponent's side of meta. It is null when
     * meta or that side's data is missing, or when no usable value exists.
     */
    private fun buildOpponentRank(gtLeagueInt: Int,
                                  teamCbsId: Int,
                                  primpyRecentFormGame: PrimpyRecentFormGame): String? {
        if (!Constants.isCollegeLeague(gtLeagueInt)) {
            return null
        }

        var opponentMetaData: PrimpyRecentFormGameTeamMeta? = null
        if (primpyRecentFormGame.homeTeamId == teamCbsId) {
            opponentMetaData = primpyRecentFormGame.meta?.awayTeamMetaData
        } else if (primpyRecentFormGame.awayTeamId == teamCbsId) {
            opponentMetaData = primpyRecentFormGame.meta?.homeTeamMetaData
        }

        if (opponentMetaData == null) {
            return null
        }

        // Leagues 5 and 6 prefer a positive rankingSeed, using the seed template, over a positive
        // ranking. League 1 prefers playoffRanking over ranking, both using the ranking template.
        // Zero, negative and missing values are skipped, and other college leagues get no prefix.
        when (gtLeagueInt) {
            5 -> {
                if (opponentMetaData.rankingSeed ?: 0 > 0) {
                    return SportCaster.getInstance().getString(R.string.recent_form_opponent_seed, opponentMetaData.rankingSeed.toString())
                } else if (opponentMetaData.ranking ?: 0 > 0) {
                    return SportCaster.getInstance().getString(R.string.recent_form_opponent_ranking, opponentMetaData.ranking.toString())
                }
            }
            6 -> {
                if (opponentMetaData.rankingSeed ?: 0 > 0) {
                    return SportCaster.getInstance().getString(R.string.recent_form_opponent_seed, opponentMetaData.rankingSeed.toString())
                } else if (opponentMetaData.ranking ?: 0 > 0) {
                    return SportCaster.getInstance().getString(R.string.recent_form_opponent_ranking, opponentMetaData.ranking.toString())
                }
            }
            1 -> {
                if (opponentMetaData.playoffRanking ?: 0 > 0) {
                    return SportCaster.getInstance().getString(R.string.recent_form_opponent_ranking, opponentMetaData.playoffRanking.toString())
                } else if (opponentMetaData.ranking ?: 0 > 0) {
                    return SportCaster.getInstance().getString(R.string.recent_form_opponent_ranking, opponentMetaData.ranking.toString())
                }
            }
        }

        return null
    }

}
