/*
 * Sticky category header row. Two rows match when their category names are equal, by data-class
 * equality.
 */
package com.cydevia.teampage.stats.teamstats.ui.model

import com.brandongogetap.stickyheaders.exposed.StickyHeader
import com.cydevia.common.callbacks.IDiffCompare

data class TeamStatsCategoryRow(val categoryName: String) : ITeamStatsItem, StickyHeader {

    override fun areItemsSame(other: IDiffCompare): Boolean {
        return other == this
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        // Always true, because matching has already compared the whole name.
        return true
    }
}
