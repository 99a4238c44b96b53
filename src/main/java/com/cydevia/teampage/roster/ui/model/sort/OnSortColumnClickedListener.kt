/*
 * Callback taking the Int code of the clicked sort column.
 */
package com.cydevia.teampage.roster.ui.model.sort

interface OnSortColumnClickedListener {
  fun onSortColumnClicked(column: Int)
}
