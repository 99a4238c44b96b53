/*
 * Sticky sort header row that records the roster's sort column and direction. Any two headers
 * count as the same item, so the diff keeps the single header in place and rebinds it only when
 * the column or direction differs.
 */
package com.cydevia.teampage.roster.ui.model

import com.brandongogetap.stickyheaders.exposed.StickyHeader
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.teampage.roster.adapter.IRosterMarkerItem

/**
 * @param sortColumn - column position for sort
 * @param sortDirection - direction for sort
 */
class RosterHeaderModel(var sortColumn: Int, var sortDirection: Int) : IRosterMarkerItem, StickyHeader {
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is RosterHeaderModel
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        return (other is RosterHeaderModel) && (sortColumn == other.sortColumn) && (sortDirection == other.sortDirection)
    }

}
