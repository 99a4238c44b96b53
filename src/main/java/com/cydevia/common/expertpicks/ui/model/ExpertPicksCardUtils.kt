/*
 * Formats an expert-pick game into display strings: a matchup title from the two team
 * abbreviations, and an info line that joins that title with the scheduled time. buildGameInfo
 * calls buildGameTitle, and both resolve their text through SportCaster string resources.
 */
package com.cydevia.common.expertpicks.ui.model

import com.cydevia.common.expertpicks.data.ExpertPickGame
import com.cydevia.data.Constants
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.SafeLet
import com.cysario.sclib.R

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

fun buildGameTitle(game: ExpertPickGame?): String? {
    // A missing game or league falls back to "unknown", which is still passed to the soccer-league
    // check.
    val leagueDesc = game?.leagueDesc ?: "unknown"
    return SafeLet.safeLet(
        game?.leftTeam?.abbr,
        game?.rightTeam?.abbr
    ) { leftTeamAbbrev, rightTeamAbbrev ->
        val isSoccerLeague = Constants.isSoccerLeague(leagueDesc)
        // Soccer leagues use a home-vs-away template and all others use an away-at-home template;
        // both receive the left abbreviation first.
        if (isSoccerLeague) {
            SportCaster.getInstance().getString(R.string.soccer_home_team_vs_away_team, leftTeamAbbrev, rightTeamAbbrev)
        } else {
            SportCaster.getInstance().getString(R.string.away_team_at_home_team, leftTeamAbbrev, rightTeamAbbrev)
        }
    }
}

fun buildGameInfo(game: ExpertPickGame?): String? {
    // The h:mma pattern yields times such as 7:30PM, which become 7:30pm here; a null scheduled
    // time leaves this null.
    val gameDateDisplay = formatGameDate(game?.scheduledTime)?.replace("PM", "pm")?.replace("AM", "am")
    return SafeLet.safeLet(
        game,
        gameDateDisplay
    ) { pickGame, date ->
        SportCaster.getInstance().getString(R.string.expert_profile_game_date, buildGameTitle(pickGame), date)
    }
}

private fun formatGameDate(created: Date?): String? {
    val cal = Calendar.getInstance()
    // Locale.US keeps the AM/PM markers in English so the replacements above match; the time is
    // rendered in the device's default zone.
    val format = SimpleDateFormat("MMM d, h:mma", Locale.US)
    return try {
        created?.let {
            cal.time = it
            format.format(cal.time)
        }
    } catch (e: ParseException) {
        null
    }
}
