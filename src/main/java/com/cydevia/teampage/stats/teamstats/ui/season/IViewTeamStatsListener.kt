/*
 * One-method callback the stats adapter hands to its player-stats button holder.
 */
package com.cydevia.teampage.stats.teamstats.ui.season

interface IViewTeamStatsListener {
    fun showTeamStats()
}
