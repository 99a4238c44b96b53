/*
 * Player entry in a stats table, carrying its table id and a full name built once at construction
 * from nullable parts.
 */
package com.cydevia.teampage.stats.playerstats.ui.model

import com.cydevia.utils.PlayerUtils

class StatPlayerItem(val playerId: String?, val firstName: String?, val lastName: String?, private val tableId: Int) : IPlayerStatsItem {
    override fun getTableId(): Int = tableId

    val fullName = PlayerUtils.buildFullName(firstName, lastName)
}
