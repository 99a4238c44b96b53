package com.cydevia.leaguesections.scores.calendar.util

import com.cydevia.leaguesections.scores.calendar.model.ScheduleSeason
import com.cydevia.leaguesections.scores.calendar.model.ScoresGame
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

object WeekDisplayUtils {

    /**
     * Builds the week header for [game]. For NFL (league 0) postseason games the round name taken from
     * `meta.gameType` is returned; for NFL preseason games the week is shifted down by one, with week 0
     * shown as the Hall of Fame game. Otherwise "Week x" is returned, or "" when there is no week number.
     */
    fun getWeekDisplay(game: ScoresGame?, season: ScheduleSeason?, leagueInt: Int, isDialog: Boolean): String {
        // Without a season nothing is shown, even when the game has a week number.
        if (season == null) {
            return ""
        }
        val ctx = SportCaster.getInstance()
        game?.meta?.weekNumber?.let { weekNumber ->
            if (leagueInt == 0) {
                if ("post".equals(season.seasonType, ignoreCase = true)) {
                    val description = game.meta?.gameType
                    // A postseason gameType matching none of these names falls through to the
                    // plain "Week x" header below.
                    if ("First Round Playoffs".equals(description, ignoreCase = true)) {
                        return ctx.getString(R.string.scores_header_nfl_wild)
                    } else if ("Second Round Playoffs".equals(description, ignoreCase = true)) {
                        return ctx.getString(R.string.scores_header_nfl_division)
                    } else if ("Conference Championships".equals(description, ignoreCase = true)) {
                        return ctx.getString(R.string.scores_header_nfl_conference)
                    } else if ("Super Bowl".equals(description, ignoreCase = true)) {
                        return ctx.getString(R.string.scores_header_nfl_super_bowl)
                    } else if ("Pro Bowl".equals(description, ignoreCase = true)) {
                        return ctx.getString(R.string.scores_header_nfl_pro)
                    }
                } else if ("pre".equals(season.seasonType, ignoreCase = true)) {
                    var displayWeek = weekNumber
                    // Preseason weeks shift down by one, so week 1 becomes 0 (Hall of Fame) and
                    // week 3 shows as week 2; a week of 0 stays 0.
                    if (displayWeek > 0) displayWeek--
                    if (displayWeek == 0) {
                        // isDialog picks a different string resource for both the Hall of Fame
                        // game and numbered weeks.
                        return if (isDialog) {
                            ctx.getString(R.string.scores_header_nfl_hof_game)
                        } else {
                            ctx.getString(R.string.scores_header_nfl_hof)
                        }
                    } else {
                        return if (isDialog) {
                            ctx.getString(R.string.scores_week_x, displayWeek)
                        } else {
                            ctx.getString(R.string.scores_pre_week_x, displayWeek)
                        }
                    }
                } // end NFL
            }
            // Covers other leagues, NFL regular season and unmatched postseason games.
            return ctx.getString(R.string.scores_week_x, weekNumber)
        }
        // Reached when game, its meta or its weekNumber is null.
        return ""
    }
}
