package com.cydevia.eventdetails.v2.game.shotchartfilter.playerlist

/**
 * Interface definition for a listener that will receive click events for an item in the Shot Chart Player List
 * for the Shot Chart Filters.
 */
interface OnShotChartPlayerListItemClickedListener {
    fun onPlayerClicked(playerId: String)
    fun onTeamClicked()
}
