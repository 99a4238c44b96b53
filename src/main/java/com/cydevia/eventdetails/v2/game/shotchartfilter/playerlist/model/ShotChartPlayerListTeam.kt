/*
 * Team row of the shot chart filter list, built from a ShotChartFiltersTeam plus its selection
 * state.
 */
package com.cydevia.eventdetails.v2.game.shotchartfilter.playerlist.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.game.shotchartfilter.model.ShotChartFiltersTeam
import com.cydevia.eventdetails.v2.game.shotchartfilter.playerlist.adapter.ShotChartPlayersAdapter

/**
 * @property isSelected TRUE if team is selected in the filter.
 */
class ShotChartPlayerListTeam(filterTeam: ShotChartFiltersTeam, val isSelected: Boolean) : ShotChartPlayersAdapter.IShotChartPlayerList {
    val teamId = filterTeam.teamId
    val teamLogoUrl = filterTeam.teamLogoUrl
    val leagueDesc = filterTeam.leagueDesc

    override fun areItemsSame(other: IDiffCompare): Boolean {
        return other is ShotChartPlayerListTeam && teamId == other.teamId
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        // Only selection and logo URL count as content, so a change to leagueDesc alone leaves the
        // contents equal; other must be a team row or the cast throws.
        return isSelected == (other as ShotChartPlayerListTeam).isSelected && teamLogoUrl == other.teamLogoUrl
    }
}
