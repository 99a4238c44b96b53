/*
 * Resolves a logo URL: a null abbreviation yields null; soccer uses the display info's team id
 * (null if missing), other sports use the abbreviation, each keyed by league description.
 */
package com.cydevia.leaguesections.home.common.ui.views

import com.cydevia.leaguesections.home.common.ui.model.TeamDisplayInfo
import com.cydevia.utils.TeamLogoHelper

internal suspend fun gameCardTeamLogoUrl(
    abbrev: String?,
    isSoccer: Boolean,
    teamDisplayInfo: TeamDisplayInfo?,
    leagueDesc: String
): String? {
    if (abbrev == null) return null
    return if (isSoccer) {
        teamDisplayInfo?.id?.let { teamId ->
            TeamLogoHelper.getSoccerTeamLogoUrlSync(leagueDesc, teamId)
        }
    } else {
        TeamLogoHelper.getTeamLogoUrlSync(leagueDesc, abbrev)
    }
}
