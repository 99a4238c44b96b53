/*
 * Placeholder shown when a team has no lineup rows. Any two instances count as the same item with
 * equal contents.
 */
package com.cydevia.eventdetails.v2.baseball.lineup.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.baseball.lineup.ui.adapter.IBaseballLineupItem

class BaseballLineupNotAvailable: IBaseballLineupItem {
	override fun areItemsSame(other: IDiffCompare?): Boolean {
		return other is BaseballLineupNotAvailable
	}
	
	override fun areContentsSame(other: IDiffCompare?): Boolean {
		return true
	}
}
