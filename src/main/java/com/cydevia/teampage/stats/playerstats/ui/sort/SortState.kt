/*
 * Sort record for one table: the sorted column and its direction, which starts descending.
 */
package com.cydevia.teampage.stats.playerstats.ui.sort

/**
 * column is private and only seeds sortedColumn; data-class equals and hashCode use tableId and
 * column, so later changes to sortedColumn or sortedDirection don't affect equality.
 */
data class SortState(var tableId: Int, private val column: Int) {
    @SortDirection
    var sortedDirection: Int = SortDirection.DESC
    var sortedColumn: Int = column
}
