/*
 * Pairs a database team with all its league codes and picks the team's overflow-menu label. Soccer
 * teams prefer the medium name and others the nickname, each falling back to the short name and
 * then to an empty string.
 */
package com.cydevia.leaguesections.home.common.viewmodel.model

import android.os.Parcelable
import com.cydevia.data.Constants
import com.cydevia.database.teams.Team
import kotlinx.parcelize.Parcelize

@Parcelize
data class RelatedTeam(
    val dbTeam: Team,
    val teamAllLeagueInts: List<Int>
) : Parcelable {

    /**
     * Name of the team as shown in the overflow menu.
     */
    fun getTeamNameForOverflowMenu(): String {
        // Soccer is judged by the team's own leagueInt, not by teamAllLeagueInts.
        return if (Constants.isSoccerLeague(dbTeam.leagueInt)) {
            when {
                !dbTeam.mediumName.isNullOrEmpty() -> dbTeam.mediumName
                !dbTeam.shortName.isNullOrEmpty() -> dbTeam.shortName
                else -> ""
            }
        } else {
            when {
                !dbTeam.nickName.isNullOrEmpty() -> dbTeam.nickName
                !dbTeam.shortName.isNullOrEmpty() -> dbTeam.shortName
                else -> ""
            }
        }
    }
}
