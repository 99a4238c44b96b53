/*
 * Picks the league name and prop sub-label text that expert picks cards show, using localized
 * strings from SportCaster.
 */
package com.cydevia.eventdetails.v2.game.expertpicks.ui.common

import com.cydevia.common.navigation.model.League
import com.cydevia.data.Constants
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

/**
 * Short name only for college leagues that have one; otherwise displayName.
 */
internal fun getLeagueName(league: League) = league.displayNameShort?.takeIf {
    Constants.isCollegeLeague(league.leagueDesc)
} ?: league.displayName

internal fun getDisplaySubLabelFromServerSubLabel(serverSubLabel: String?): String {
    // Either point-total label, in any letter case, maps to one points string; other labels pass
    // through, and null yields the unknown-type string.
    val expertPickSubLabel = serverSubLabel?.run {
        when {
            equals("total away points", ignoreCase = true) || equals("total home points", ignoreCase = true) ->
                SportCaster.getInstance().getString(R.string.expert_picks_prop_points)
            else -> serverSubLabel
        }
    }

    return expertPickSubLabel ?: SportCaster.getInstance().getString(R.string.expert_picks_prop_type_unknown)
}
