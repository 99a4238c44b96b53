/*
 * Builds the display model for one team from a team query fragment. A team is produced only when
 * the fragment and its abbreviation are both present. The color comes from getTeamColor. The logo
 * URL is looked up by team id for soccer leagues and by abbreviation for all others.
 */
package com.cydevia.common.expertpicks.data

import androidx.annotation.ColorInt
import com.cydevia.common.expertpicks.server.getTeamColor
import com.cydevia.data.Constants
import com.cydevia.helios.fragment.ExpertPickGameTeamFragment
import com.cydevia.utils.TeamLogoHelper

/**
 * Represents the representation of a team in the context of an Expert Pick.
 */
class ExpertPickGameTeam(
    val id: String,
    val abbr: String,
    val shortName: String?,
    val mediumName: String?,
    val location: String?,
    @ColorInt val colorInt: Int,
    val logoUrl: String?
) {

    companion object {

        /**
         * A null team or null abbrev gives null, which callers keep as a missing side.
         */
        fun build(leagueDesc: String, team: ExpertPickGameTeamFragment?): ExpertPickGameTeam? {
            return team?.abbrev?.let { teamAbbr ->
                ExpertPickGameTeam(
                        id = team.id,
                        abbr = teamAbbr,
                        shortName = team.shortName,
                        mediumName = team.mediumName,
                        location = team.location,
                        colorInt = team.getTeamColor(),
                        logoUrl = if (Constants.isSoccerLeague(leagueDesc)) {
                            // Soccer logos are keyed by team id rather than by abbreviation.
                            TeamLogoHelper.getSoccerTeamLogoUrlSync(leagueDesc, team.id)
                        } else {
                            TeamLogoHelper.getTeamLogoUrlSync(leagueDesc, teamAbbr)
                        }
                )
            }
        }

    }

}
