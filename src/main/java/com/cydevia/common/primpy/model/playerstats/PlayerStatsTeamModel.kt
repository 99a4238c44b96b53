/*
 * Holds a team's name parts and builds its display name from them. getPreferredLongName picks a
 * prefix by league and joins it to the nickname with a single space.
 */
package com.cydevia.common.primpy.model.playerstats

import com.cydevia.data.Constants

data class PlayerStatsTeamModel(
        val teamId: Int?,
        val nickName: String?,
        val mediumName: String?,
        val leagueId: Int?,
        val location: String?,
        val abbrev: String?) {

  fun getPreferredLongName():String {
    val isUsingMediumName = leagueId != null &&
            (Constants.isCollegeLeague(leagueId) ||
            Constants.isSoccerLeague(Constants.leagueFromCbsId(leagueId)))
    // College and soccer leagues use only the medium name; other leagues prefer location and fall
    // back to the medium name. For example, location "Springfield" and nickname "Hawks" give
    // "Springfield Hawks".
    val prefix = (if (isUsingMediumName) mediumName ?: "" else  location ?: mediumName ?: "")
    val infix = if (prefix.isNotEmpty()) " " else ""
    val postfix = nickName ?: ""
    // Trim removes the leftover space when the nickname is null, so a prefix alone is returned
    // without a trailing blank.
    return "$prefix$infix$postfix".trim()
  }

}
