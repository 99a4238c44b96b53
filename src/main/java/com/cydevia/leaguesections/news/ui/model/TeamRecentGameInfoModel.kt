/*
 * Builds every display value of one recent-game row once, at construction, from a RecentGame seen
 * from one team's side. isHomeGame picks which of the game's two teams is the opponent. Property
 * initializers run in declaration order, so leagueInt must stay first, because the builders for
 * the opponent name, home/away label, result text and logo URL all read it. The text fields are
 * SpannableStringBuilders whose spans scale a ranking prefix or color the win, loss or tie label.
 * The IDiffCompare methods match rows by game id and compare contents by the plain text of the
 * built fields.
 */
package com.cydevia.leaguesections.news.ui.model

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.util.TypedValue
import androidx.core.content.ContextCompat
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.data.Constants
import com.cydevia.debug.Diagnostics
import com.cydevia.news.teamoverview.model.RecentGame
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.SafeLet
import com.cydevia.utils.TeamLogoHelper
import com.cydevia.utils.Utils
import com.cysario.sclib.R
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Model for a team's recent game row.
 *
 * The values shown in the row are built here once; diffing compares these members
 * (if any differ, the model contents differ).
 */
class TeamRecentGameInfoModel(isHomeGame: Boolean, game: RecentGame) : IDiffCompare {

    /**
     * The league
     */
    val leagueInt = game.leagueId?.toInt()?.let { Constants.leagueFromCbsId(it) } ?: -1

    /**
     * The opponent's name
     */
    val opponentName = buildOpponentName(isHomeGame, game)

    /**
     * The opponent's abbrev
     */
    val opponentAbbr = getOpponentAbbrev(isHomeGame, game)

    /**
     * The formatted date of the game.
     */
    val date = buildDate(game.scheduledTimeEpoch?.toLongOrNull())

    /**
     * The result and score of a final game, otherwise its status or start time.
     */
    val timeOrResult = buildTimeOrResult(game, isHomeGame)

    /**
     * The game id
     */
    val gameId = game.gameId

    /**
     * The home/away string
     */
    val homeOrAway = buildHomeOrAway(isHomeGame)

    /**
     * Whether this game's opponent (from the particular team's point of view) is TBD, i.e. not defined.
     */
    val isOpponentTbd = isOpponentTbd(isHomeGame, game)

    /**
     * Logo Url for this game
     */
    val logoUrl = buildLogoUrl(isHomeGame, game)

    /**
     * Opponent name with a possible ranking prefix
     */
    private fun buildOpponentName(isHomeGame: Boolean, recentGame: RecentGame): SpannableStringBuilder {
        val stringBuilder: SpannableStringBuilder

        // For leagueInt 1 a playoff ranking is preferred over the regular ranking, and for 5 and 6
        // only the regular ranking is shown. Any other league gets the bare name, with a home or
        // away suffix for soccer.
        when (leagueInt) {
            1 -> {
                stringBuilder = SpannableStringBuilder()
                // Because also returns the non-null string, the ?: falls back to the regular
                // ranking only when there is no positive playoff ranking, so at most one prefix is
                // added. For example, playoff 3 gives "(3) ", and ranking 12 with no playoff
                // ranking gives "12 ".
                getOpponentPlayoffRanking(isHomeGame, recentGame)?.also {
                    val typedValue = TypedValue()
                    SportCaster.getInstance().resources.getValue(R.dimen.title_rank_seed_scale, typedValue, true)
                    val titleRankSeedScale = typedValue.float
                    stringBuilder.append("($it) ")
                    // The span covers just the prefix, and its exclusive end keeps the name
                    // appended afterwards from being scaled.
                    stringBuilder.setSpan(RelativeSizeSpan(titleRankSeedScale),
                            0,
                            stringBuilder.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                } ?: getOpponentRanking(isHomeGame, recentGame)?.also {
                    val typedValue = TypedValue()
                    SportCaster.getInstance().resources.getValue(R.dimen.title_rank_seed_scale, typedValue, true)
                    val titleRankSeedScale = typedValue.float
                    stringBuilder.append("$it ")
                    stringBuilder.setSpan(RelativeSizeSpan(titleRankSeedScale),
                            0,
                            stringBuilder.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                // The name is appended after the span is set, so the scaling stays on the ranking
                // prefix only.
                stringBuilder.append(getOpponentName(isHomeGame, recentGame))
            }

            5, 6 -> {
                stringBuilder = SpannableStringBuilder()
                getOpponentRanking(isHomeGame, recentGame)?.also {
                    val typedValue = TypedValue()
                    SportCaster.getInstance().resources.getValue(R.dimen.title_rank_seed_scale, typedValue, true)
                    val titleRankSeedScale = typedValue.float
                    stringBuilder.append("$it ")
                    stringBuilder.setSpan(RelativeSizeSpan(titleRankSeedScale),
                            0,
                            stringBuilder.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }

                stringBuilder.append(getOpponentName(isHomeGame, recentGame))
            }

            else ->  {
                stringBuilder = SpannableStringBuilder(getOpponentName(isHomeGame, recentGame))
                // Soccer rows carry the home or away word in the name itself, since
                // buildHomeOrAway returns null for soccer.
                if (Constants.isSoccerLeague(leagueInt)) {
                    if (isHomeGame) {
                        stringBuilder.append(" " + SportCaster.getInstance().getString(R.string.schedule_home))
                    }
                    else {
                        stringBuilder.append(" " + SportCaster.getInstance().getString(R.string.schedule_away))
                    }
                }
            }
        }

        return stringBuilder
    }

    private fun getOpponentName(isHomeGame: Boolean, recentGame: RecentGame?): String {
        // The short name is used when it is non-empty, otherwise the abbreviation, and an empty
        // string when both are missing.
        var opponentName = getOpponentShortName(isHomeGame, recentGame)

        opponentName?.also {
            if (it.isNotEmpty()) {
                return it
            }
        }

        opponentName = getOpponentAbbrev(isHomeGame, recentGame) ?: ""

        return opponentName
    }

    private fun getOpponentShortName(isHomeGame: Boolean, recentGame: RecentGame?): String? {
        return if (isHomeGame) {
            // The opponent of the home team is the away team and the reverse, and the abbreviation
            // and ranking helpers below follow the same rule.
            recentGame?.awayTeam?.shortName
        }
        else {
            recentGame?.homeTeam?.shortName
        }
    }

    private fun getOpponentAbbrev(isHomeGame: Boolean, recentGame: RecentGame?): String? {
        return if (isHomeGame) {
            recentGame?.awayTeam?.abbrev
        }
        else {
            recentGame?.homeTeam?.abbrev
        }
    }

    private fun getOpponentRanking(isHomeGame: Boolean, recentGame: RecentGame?): String? {
        val ranking = if (isHomeGame) {
            recentGame?.meta?.awayTeamMetaData?.ranking
        }
        else {
            recentGame?.meta?.homeTeamMetaData?.ranking
        }

        // Zero or negative rankings count as unranked and yield null, so no prefix is drawn.
        return if (ranking != null && ranking > 0) {
            ranking.toString()
        } else {
            null
        }
    }

    private fun getOpponentPlayoffRanking(isHomeGame: Boolean, recentGame: RecentGame?): String? {
        val ranking = if (isHomeGame) {
            recentGame?.meta?.awayTeamMetaData?.playoffRanking
        }
        else {
            recentGame?.meta?.homeTeamMetaData?.playoffRanking
        }

        // The same rule as the regular ranking applies: only values above 0 are shown.
        return if (ranking != null && ranking > 0) {
            ranking.toString()
        }
        else {
            null
        }
    }


    /*
     * These are methods used to calculate the necessary UI strings/data in the model constructor above
     */

    private fun buildDate(millis: Long?): String? {
        // A missing epoch is treated as 0, which makes the method return null.
        var milli = millis ?: 0L

        // For scheduled games pull a locale-based date string
        return if (milli > 0) {
            // The epoch is in seconds, so 1000 becomes 1,000,000 ms before formatting.
            milli = TimeUnit.SECONDS.toMillis(milli)
            // Uppercasing with Locale.US keeps the case rules independent of the device locale.
            Utils.formatDateShortest(SportCaster.getInstance(), milli, true).uppercase(Locale.US)
        }

        else {
            null
        }
    }

    private fun buildHomeOrAway(isHomeGame: Boolean): String? {
        return when {
            Constants.isSoccerLeague(leagueInt) -> {
                // Don't show a home/away for soccer
                null
            }

            // Home games get the vs string and away games the at string.
            isHomeGame -> {
                SportCaster.getInstance().getString(R.string.my_teams_vs)
            }

            else -> {
                SportCaster.getInstance().getString(R.string.my_teams_at)
            }
        }
    }

    override fun areItemsSame(otherModel: IDiffCompare?): Boolean {
        // Identity is the game id alone, so a row whose score or status changes is still treated
        // as the same item.
        return otherModel is TeamRecentGameInfoModel && gameId == otherModel.gameId
    }

    override fun areContentsSame(otherModel: IDiffCompare?): Boolean {
        val compareModel = otherModel as TeamRecentGameInfoModel

        // Fields are compared through toString, so span-only differences such as the result color
        // or rank scale count as equal. logoUrl, isOpponentTbd and leagueInt are not compared.
        return  opponentAbbr == compareModel.opponentAbbr &&
                timeOrResult.toString() == compareModel.timeOrResult.toString() &&
                date.toString() == compareModel.date.toString() &&
                homeOrAway == compareModel.homeOrAway &&
                opponentName.toString() == compareModel.opponentName.toString()
    }

    private fun buildTimeOrResult(recentGame: RecentGame, isHomeGame: Boolean) : SpannableStringBuilder {
        // This is the row's own team id, and it decides which side's score and shootout goals
        // count as current.
        var currentTeamId = if (isHomeGame) {
            recentGame.homeTeamId
        }
        else {
            recentGame.awayTeamId
        }

        var opposingTeamId: String? = null

        var currentTeamShootoutGoals = 0
        var opposingTeamShootoutGoals = 0

        var currentTeamScore: String? = null
        var opposingTeamScore: String? = null


        val instance = SportCaster.getInstance()
        val spannableStringBuilder = SpannableStringBuilder()
        // A game with status N skips the time, leaving timeInMillis at 0.
        val dateMillis = if (recentGame.gameStatus != "N") recentGame.scheduledTimeEpoch else null
        val timeInMillis = dateMillis?.toLongOrNull()?.let {
            TimeUnit.SECONDS.toMillis(it)
        } ?: 0

        val homeTeam = recentGame.homeTeam
        val awayTeam = recentGame.awayTeam

        // Scores are assigned only when the current team matches one side and the other side has a
        // non-empty team id and abbreviation. Otherwise they stay null, and the final branch logs
        // instead of writing a result.
        if (currentTeamId == recentGame.awayTeamId && homeTeam != null && !homeTeam.teamId.isNullOrEmpty() && !homeTeam.abbrev.isNullOrEmpty()) {
            opposingTeamId = recentGame.homeTeamId
            currentTeamScore =  recentGame.awayTeamScore
            opposingTeamScore = recentGame.homeTeamScore

            currentTeamShootoutGoals = recentGame.awayTeamShootoutGoals ?: 0
            opposingTeamShootoutGoals = recentGame.homeTeamShootoutGoals ?: 0
        }
        else if (currentTeamId == recentGame.homeTeamId && awayTeam != null && !awayTeam.teamId.isNullOrEmpty() && !awayTeam.abbrev.isNullOrEmpty()) {
            opposingTeamId = recentGame.awayTeamId
            opposingTeamScore  = recentGame.awayTeamScore
            currentTeamScore = recentGame.homeTeamScore

            currentTeamShootoutGoals = recentGame.homeTeamShootoutGoals ?: 0
            opposingTeamShootoutGoals = recentGame.awayTeamShootoutGoals ?: 0
        }

        // The status is uppercased so lowercase codes also match, and any status not listed leaves
        // the builder empty.
        when (recentGame.gameStatus?.uppercase(Locale.US)) {
            "P", "D", "S" -> if (timeInMillis != 0L) {
                // A missing or non-numeric epoch leaves timeInMillis at 0, and then nothing is
                // appended for these statuses.
                val timeString = Utils.formatTime(instance, timeInMillis, false)
                spannableStringBuilder.append(timeString.uppercase(Locale.US))
            }
            "N" ->
                // TBA
                spannableStringBuilder.append(instance.getString(R.string.scoreboard_status_tba))
            "F" ->
                // Final
                SafeLet.safeLet(currentTeamScore, opposingTeamScore) { currentTeamScore, opposingTeamScore ->

                    val winningTeamId = if (!recentGame.winningTeamId.isNullOrEmpty()) {
                        // A winner id given on the game takes precedence over any score
                        // comparison.
                        recentGame.winningTeamId
                    }
                    else if ((currentTeamScore.toIntOrNull() ?: 0) + currentTeamShootoutGoals > (opposingTeamScore.toIntOrNull() ?: 0) + opposingTeamShootoutGoals) {
                        // Otherwise the totals including shootout goals decide, with non-numeric
                        // scores read as 0. For example, 2+3 against 2+4 gives 5 < 6, so the
                        // opposing team wins; equal totals leave null, which is shown as a tie or
                        // draw.
                        currentTeamId
                    }
                    else if ((currentTeamScore.toIntOrNull() ?: 0) + currentTeamShootoutGoals < (opposingTeamScore.toIntOrNull() ?: 0) + opposingTeamShootoutGoals) {
                        opposingTeamId
                    }
                    else {
                        null
                    }

                    val arrowheadColor: Int

                    // A winner id that matches neither team also falls through to the tie or draw
                    // branch.
                    if (winningTeamId == currentTeamId) {
                        spannableStringBuilder.append(SportCaster.getInstance().getString(R.string.schedule_win))
                        arrowheadColor = ContextCompat.getColor(SportCaster.getInstance(), R.color.arrowhead_win_color)
                    }
                    else if (winningTeamId == opposingTeamId) {
                        spannableStringBuilder.append(SportCaster.getInstance().getString(R.string.schedule_loss))
                        arrowheadColor = ContextCompat.getColor(SportCaster.getInstance(), R.color.arrowhead_loss_color)
                    }
                    else {
                        if (Constants.isSoccerLeague(leagueInt)) {
                            spannableStringBuilder.append(SportCaster.getInstance().getString(R.string.schedule_draw))
                        } else {
                            spannableStringBuilder.append(SportCaster.getInstance().getString(R.string.schedule_tie))
                        }

                        arrowheadColor = ContextCompat.getColor(SportCaster.getInstance(), R.color.arrowhead_tie_color)
                    }

                    // Only the result word is colored, because the exclusive end keeps the score
                    // appended next uncolored.
                    spannableStringBuilder.setSpan(ForegroundColorSpan(arrowheadColor), 0, spannableStringBuilder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                    spannableStringBuilder.append(' ')
                    // The shootout format is used when either side scored in a shootout, and it
                    // receives both regular scores and both shootout counts.
                    if (currentTeamShootoutGoals > 0 || opposingTeamShootoutGoals > 0) {
                        spannableStringBuilder.append(SportCaster.getInstance().getString(R.string.my_teams_recent_game_score_shootout, currentTeamScore, currentTeamShootoutGoals.toString(), opposingTeamScore, opposingTeamShootoutGoals.toString()))
                    }
                    else {
                        spannableStringBuilder.append(SportCaster.getInstance().getString(R.string.my_teams_recent_game_score, currentTeamScore, opposingTeamScore))
                    }

                } ?: run {
                    // This runs when the safeLet call yields null, and since nothing is appended,
                    // the row shows an empty result.
                    Diagnostics.d(TAG, "game: ${recentGame.gameId} returning currentTeamScore $currentTeamScore and opposingTeamScore $opposingTeamScore")
                }

            "C" ->
                spannableStringBuilder.append(instance.getString(R.string.schedule_status_canceled))
            "X" ->
                spannableStringBuilder.append(instance.getString(R.string.scoreboard_status_suspended))
            "O" ->
                spannableStringBuilder.append(instance.getString(R.string.schedule_status_postponed))
        }

        // The builder is empty for unknown statuses and for scheduled games without a usable time.
        return spannableStringBuilder
    }

    private fun  isOpponentTbd(isHomeGame: Boolean, recentGame: RecentGame?): Boolean {
        return if (isHomeGame) {
            // A missing opponent team object, not a missing name, is what marks the opponent as
            // TBD.
            recentGame?.awayTeam == null
        }
        else {
            recentGame?.homeTeam == null
        }
    }

    private fun buildLogoUrl(isHomeGame: Boolean, recentGame: RecentGame?): String? {
        // With the generic-logos debug setting on, no URL is returned for any game.
        if (DebugSettingsRepository.isHudGenericLogos()) {
            return null
        }

        val team = if (isHomeGame) {
            recentGame?.awayTeam
        }
        else {
            recentGame?.homeTeam
        }

        if (team == null) {
            return null
        }

        val league = Constants.leagueDescFromId(leagueInt)

        // Soccer logos are looked up by team id and other leagues by abbreviation, and a missing
        // key yields null.
        return if (Constants.isSoccerLeague(league)) {
            team.teamId?.let { teamId ->
                TeamLogoHelper.getSoccerTeamLogoUrlSync(league, teamId)
            }
        }
        else {
            team.abbrev?.let { abbrev ->
                TeamLogoHelper.getTeamLogoUrlSync(league, abbrev)
            }
        }
    }
}

/**
 * This is the file-private log tag used by the final-score diagnostic in buildTimeOrResult.
 */
private const val TAG = "TeamRecentGameInfoModel"
