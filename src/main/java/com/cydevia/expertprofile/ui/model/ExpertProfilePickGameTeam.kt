/*
 * Builds a team display model from an ExpertPickGameTeamFragment and returns null when the team or
 * its abbreviation is missing. The logo URL comes from TeamLogoHelper: soccer leagues look it up
 * by team id, other leagues by abbreviation.
 */
package com.cydevia.expertprofile.ui.model

import com.cydevia.data.Constants
import com.cydevia.eventdetails.v2.game.expertpicks.server.getTeamColor
import com.cydevia.helios.fragment.ExpertPickGameTeamFragment
import com.cydevia.utils.TeamLogoHelper

class ExpertProfilePickGameTeam(
    val id: String,
    val abbr: String,
    val mediumName: String?,
    val location: String?,
    val teamColorInt: Int,
    val logoUrl : String?
) {
    companion object {
        fun build(leagueDesc: String, team: ExpertPickGameTeamFragment?): ExpertProfilePickGameTeam? {
            // Reading abbrev into a local lets the null check smart-cast it to a non-null String
            // in the else branch.
            val abbr = team?.abbrev
            return if (team == null || abbr == null) {
                null
            } else {
                ExpertProfilePickGameTeam(
                    id = team.id,
                    abbr = abbr,
                    mediumName = team.mediumName,
                    location = team.location,
                    teamColorInt = team.getTeamColor(),
                    logoUrl = if (Constants.isSoccerLeague(leagueDesc)) TeamLogoHelper.getSoccerTeamLogoUrlSync(leagueDesc, team.id) else TeamLogoHelper.getTeamLogoUrlSync(leagueDesc, abbr)
                )
            }
        }
    }
}
