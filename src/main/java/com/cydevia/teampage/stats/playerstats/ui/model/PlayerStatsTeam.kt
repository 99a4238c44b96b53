/*
 * A team's stat categories, kept in a mutable list in insertion order.
 */
package com.cydevia.teampage.stats.playerstats.ui.model

class PlayerStatsTeam(val cbsTeamId: String) {
    var categories: ArrayList<PlayerStatsCategory> = arrayListOf()
}
