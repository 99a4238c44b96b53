/*
 * Wraps one LeadersPlayer as a list item, exposing its name, position, team, stat and id as
 * read-only fields set at construction.
 */
package com.cydevia.dailyleaders.ui.model

import com.cydevia.dailyleaders.model.LeadersPlayer

class DailyLeadersPlayer(val player: LeadersPlayer) : DailyLeadersDataList.IDailyLeadersData {
    val firstName = player.firstName
    val lastName = player.lastName
    val position = player.position
    val playerTeam = player.teamAbbr
    val stat = player.stat
    val playerId = player.id
}
