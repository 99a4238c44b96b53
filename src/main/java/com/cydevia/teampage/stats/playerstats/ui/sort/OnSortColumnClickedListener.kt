/*
 * Callback for a tap on a sortable column, naming its table and column.
 */
package com.cydevia.teampage.stats.playerstats.ui.sort

interface OnSortColumnClickedListener {
    fun onSortColumnClicked(tableId: Int, column: Int, ascendingDefault: Boolean = false)
}
