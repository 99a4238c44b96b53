/*
 * Builds matchup-analysis display strings: a team label chosen by league, and a win-loss record
 * read from SportCaster string resources.
 */
package com.cydevia.pickem.matchupanalysis.ui.common

import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

fun buildTeamName(leagueInt: Int, nickName: String?, shortName: String?): String {
    // League 0 shows the nickname and any other league shows the short name; a null name becomes
    // an empty string.
    if (leagueInt == 0) {
        return nickName ?: ""
    }

    return shortName ?: ""
}

fun buildRecord(wins: Int, losses: Int, ties: Int?): String {
    // A null or zero tie count uses the two-number record format.
    if (ties == 0 || ties == null) {
        return SportCaster.getInstance().getString(
            R.string.matchup_analysis_team_record,
            wins.toString(),
            losses.toString()
        )
    }
    return SportCaster.getInstance().getString(
        R.string.matchup_analysis_team_record_with_ties,
        wins.toString(),
        losses.toString(),
        ties.toString()
    )
}
