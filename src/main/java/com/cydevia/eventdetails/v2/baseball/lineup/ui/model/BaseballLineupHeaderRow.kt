/*
 * Header item in the lineup list. Diffing identifies it by its title, and areContentsSame always
 * returns true, so a header with the same title is never reported as changed.
 */
package com.cydevia.eventdetails.v2.baseball.lineup.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.baseball.lineup.ui.adapter.IBaseballLineupItem

data class BaseballLineupHeaderRow(
	val headerTitle: String
): IBaseballLineupItem {
	override fun areItemsSame(other: IDiffCompare?): Boolean {
		return if (other is BaseballLineupHeaderRow) {
			other.headerTitle == headerTitle
		} else {
			false
		}
	}
	
	override fun areContentsSame(other: IDiffCompare?): Boolean {
		return true
	}
}
