/*
 * Callbacks for a content item's overflow menu: turning notifications on or off for a related team
 * or league, enabling system notifications, unfollowing a team, and show-more or show-less
 * feedback. The notification toggles need a module location, while unfollow lets it default to
 * null.
 */
package com.cydevia.leaguesections.home.common.ui.views

import com.cydevia.database.teams.Team
import com.cydevia.leaguesections.home.common.ui.model.HomeFeedContentInfoModel
import com.cydevia.leaguesections.home.common.viewmodel.model.RelatedLeague
import com.cydevia.leaguesections.home.common.viewmodel.model.RelatedTeam
import com.cydevia.leaguesections.home.viewmodel.HomeTrackingModuleLocation

interface OnContentOverflowMenuClickedListener {

    fun toggleOnNotificationsForTeam(relatedTeam: RelatedTeam, homeTrackingModuleLocation: HomeTrackingModuleLocation)
    fun toggleOnNotificationsForLeague(relatedLeague: RelatedLeague, homeTrackingModuleLocation: HomeTrackingModuleLocation)
    fun toggleOnSystemNotifications()

    fun onTeamUnfollowed(dbTeam: Team, moduleLocation: HomeTrackingModuleLocation? = null)

    fun toggleOffNotificationsForTeam(relatedTeam: RelatedTeam, homeTrackingModuleLocation: HomeTrackingModuleLocation)
    fun toggleOffNotificationsForLeague(relatedLeague: RelatedLeague, homeTrackingModuleLocation: HomeTrackingModuleLocation)

    /**
     * The info model and team may both be null here, but the module location is required.
     */
    fun onShowMeLessClicked(infoModel: HomeFeedContentInfoModel?, homeTrackingModuleLocation: HomeTrackingModuleLocation, team: Team?)
    fun onShowMeMoreClicked(infoModel: HomeFeedContentInfoModel?, homeTrackingModuleLocation: HomeTrackingModuleLocation, team: Team?)
}
