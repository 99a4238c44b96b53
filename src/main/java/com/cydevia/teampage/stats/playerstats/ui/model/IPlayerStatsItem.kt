/*
 * Common stats list item; reports its table id, defaulting to UNSET.
 */
package com.cydevia.teampage.stats.playerstats.ui.model

interface IPlayerStatsItem {
    fun getTableId(): Int {
            return PlayerStatsHeaderBase.UNSET
        }
}
