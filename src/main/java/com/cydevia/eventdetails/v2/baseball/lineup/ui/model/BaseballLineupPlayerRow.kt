/*
 * One player's line in the lineup list. areItemsSame identifies rows by playerId, so two rows
 * whose ids are both null count as the same item. areContentsSame compares the fields one by one
 * but leaves out playerFullName, so a change only in the full name is not reported as a content
 * change. teamColor is mutable and is part of that comparison.
 */
package com.cydevia.eventdetails.v2.baseball.lineup.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.baseball.lineup.ui.adapter.IBaseballLineupItem

data class BaseballLineupPlayerRow(
	val playerAbbreviatedName: String?,
	val playerFullName: String?,
	val playerId: Int?,
	val playerUrl: String?,
	val battingSpot: String?,
	val position: String?,
	val average: String,
	var teamColor: Int,
	val battingHand:String?
): IBaseballLineupItem {
	override fun areItemsSame(other: IDiffCompare?): Boolean {
		return if (other is BaseballLineupPlayerRow) {
			other.playerId == playerId
		} else {
			false
		}
	}
	
	override fun areContentsSame(other: IDiffCompare?): Boolean {
		return if (other is BaseballLineupPlayerRow) {
			other.playerAbbreviatedName == playerAbbreviatedName &&
					other.playerUrl == playerUrl &&
					other.battingSpot == battingSpot &&
					other.position == position &&
					other.average == average &&
					other.teamColor == teamColor &&
					other.battingHand == battingHand
		} else {
			false
		}
	}
}
