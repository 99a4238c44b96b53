/*
 * Sticky header row that carries the home team name. Two headers match when they are equal as data
 * classes.
 */
package com.cydevia.teampage.stats.teamstats.ui.model

import com.brandongogetap.stickyheaders.exposed.StickyHeader
import com.cydevia.common.callbacks.IDiffCompare

data class TeamHeaderRow(val homeTeamName: String?) : ITeamStatsItem, StickyHeader {

    override fun areItemsSame(other: IDiffCompare): Boolean {
        return other == this
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        // Always true, because matching already compares the only field.
        return true
    }
}
