/*
 * Top-level analytics helpers that each send one named action through OmnitureData, filling its
 * fields inside the trackAction lambda. Every helper sets the module name, module location and the
 * "click" action, and most also set a campaign, league or team details.
 */
package com.cydevia.leaguesections.home.common.viewmodel

import com.cydevia.data.Constants
import com.cydevia.leaguesections.home.viewmodel.HomeTrackingModuleLocation
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.PrimpyConst
import com.cydevia.utils.SafeLet

/**
 * Home Tracking Helper Functions
 */
fun trackMetaDataClicked(omnitureData: OmnitureData, metaTitle: String, moduleLocation: HomeTrackingModuleLocation) {
    omnitureData.trackAction("newsfeed interactions") {
        omnitureData.setModuleName("newsfeed interactions")
        // Click text is lowercased before it is sent.
        omnitureData.setClickText(metaTitle.lowercase())
        omnitureData.setModuleLocation(moduleLocation.location)
        omnitureData.setModuleAction("click")
    }
}

// TO track Personalization: Favorite Team follow and unfollow.
fun trackPersonalizationFollowUnfollow(omnitureData: OmnitureData, moduleLocation: HomeTrackingModuleLocation,
                                       teamId: String, teamName: String, leagueDesc: String, clickText: String) {
    omnitureData.trackAction("personalization interactions") {
        omnitureData.setModuleName("personalization interactions")
        omnitureData.setModuleCampaign("favorite teams")
        omnitureData.setModuleLocation(moduleLocation.location)
        omnitureData.setModuleAction("click")
        // The league channel is derived from leagueDesc, and the same leagueDesc is passed raw
        // with the team info.
        omnitureData.setLeague(Constants.omnitureChannelFromLeague(leagueDesc))
        omnitureData.setTeamInfo(teamId, teamName, leagueDesc)
        omnitureData.setClickText(clickText)
    }
}

/**
 * Click text is "on" or "off". With both team name and id present, team info is set with a league
 * mapped from leagueInt; the run branch sets only the league channel from leagueInt.
 */
fun trackAlertsToggled(omnitureData: OmnitureData, toggledOn: Boolean, location: HomeTrackingModuleLocation,
                       leagueInt: Int, teamName: String?, teamId: String?) {
    omnitureData.trackAction("personalization interactions") {
        omnitureData.setModuleName("personalization interactions")
        omnitureData.setModuleCampaign("notifications")
        omnitureData.setClickText(if (toggledOn) "on" else "off")
        omnitureData.setModuleLocation(location.location)
        omnitureData.setModuleAction("click")
        // Lambda parameters follow the argument order, so tp is the team name and id is the team
        // id, and they are reordered for setTeamInfo.
        SafeLet.safeLet(teamName, teamId) { tp, id ->
            omnitureData.setTeamInfo(id, tp, PrimpyConst.getPrimpyLeagueFromInternalLeague(leagueInt))
        } ?: run {
            omnitureData.setLeague(Constants.omnitureChannelFromLeague(leagueInt))
        }
    }
}
