/*
 * Builds the flat item list for ShotChartPlayersAdapter: an optional team row first, then one row
 * per player in the given order.
 */
package com.cydevia.eventdetails.v2.game.shotchartfilter.playerlist.model

import com.cydevia.eventdetails.v2.game.shotchartfilter.model.ShotChartFiltersPlayer
import com.cydevia.eventdetails.v2.game.shotchartfilter.model.ShotChartFiltersTeam
import com.cydevia.eventdetails.v2.game.shotchartfilter.playerlist.adapter.ShotChartPlayersAdapter

class ShotChartPlayersDataList(team: ShotChartFiltersTeam?, players: List<ShotChartFiltersPlayer>?, selectedPlayerId: String?) {
    val items = ArrayList<ShotChartPlayersAdapter.IShotChartPlayerList>()

    init {
        team?.let {
            // Team is always 'selected' when no player is selected
            items.add(ShotChartPlayerListTeam(team, selectedPlayerId == null))
        }
        // For example, with selectedPlayerId "7" only the player whose playerId is "7" is marked
        // selected and the team row is not; with null, the team row is selected.
        players?.forEach { player ->
            items.add(ShotChartPlayerListPlayer(player, (player.playerId == selectedPlayerId)))
        }
    }
}
