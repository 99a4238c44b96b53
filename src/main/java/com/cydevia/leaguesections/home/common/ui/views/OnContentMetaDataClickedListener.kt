/*
 * Callbacks for taps on a content item's metadata: an arena, a team or the follow-team prompt,
 * each with an optional module location.
 */
package com.cydevia.leaguesections.home.common.ui.views

import com.cydevia.database.teams.Team
import com.cydevia.leaguesections.home.viewmodel.HomeTrackingModuleLocation

interface OnContentMetaDataClickedListener {
    fun onArenaClicked(arenaId: String, metaTitle: String, moduleLocation: HomeTrackingModuleLocation?)
    fun onTeamClicked(teamId: String, leagueInt: Int, metaTitle: String, moduleLocation: HomeTrackingModuleLocation?)
    fun onFollowTeamCtaClicked(dbTeam: Team, moduleLocation: HomeTrackingModuleLocation? = null)
}
