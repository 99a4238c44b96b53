/*
 * Looks up a league's placements through NavigationManager, either to return its news placement or
 * to test for a standings placement.
 */
package com.cydevia.appwidgets.model

import com.cydevia.common.navigation.NavigationManager
import com.cydevia.common.navigation.model.placements.NewsPlacement
import com.cydevia.common.navigation.model.placements.StandingsPlacement
import com.cydevia.data.Constants

object PlacementHelper {
    fun getNewsPlacement(leagueId:String?): NewsPlacement? {
        if (leagueId == null) {
            return null
        }

        // An unknown id yields null.
        val league = NavigationManager.getLeagueById(leagueId)

        // A "news" entry that is not a NewsPlacement also yields null.
        return league?.placements?.find { it.type == "news" } as? NewsPlacement
    }

    fun hasStandingsPlacement(leagueId:Int?) : Boolean {
        // A null or SPORT_UNKNOWN code returns false before any lookup.
        if (leagueId == null || leagueId == Constants.SPORT_UNKNOWN) {
            return false
        }

        val league = NavigationManager.getLeagueBySportCode(leagueId)

        // Only the first "standings" entry is checked. If it is not a StandingsPlacement, the
        // result is false.
        return league?.placements?.find { it.type == "standings" } as? StandingsPlacement != null
    }
}
