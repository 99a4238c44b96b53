/*
 * Top-level helpers that turn league and sub-label data from the server into display text. The
 * sub-label helper reads its fallback strings through the SportCaster instance.
 */
package com.cydevia.common.expertpicks.data

import com.cydevia.common.navigation.model.League
import com.cydevia.data.Constants
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

fun getLeagueName(league: League): String? {
    // College leagues prefer the short display name and fall back to the full name when it is
    // null; every other league uses the full name.
    return if (Constants.isCollegeLeague(league.leagueDesc)) league.displayNameShort ?: league.displayName
    else league.displayName
}

fun getDisplaySubLabelFromServerSubLabel(serverSubLabel: String?): String {
    // A null server sub-label becomes the unknown prop-type string, and any value other than the
    // two totals below is shown exactly as received.
    return serverSubLabel?.let {
        // If server subLabel is "total away points" or "total home points", display subLabel is "Points"
        if (it.equals("total away points", ignoreCase = true) ||
            it.equals("total home points", ignoreCase = true)
        ) {
            SportCaster.getInstance().getString(R.string.expert_picks_prop_points)
        } else {
            it
        }
    } ?: SportCaster.getInstance().getString(R.string.expert_picks_prop_type_unknown)
}
