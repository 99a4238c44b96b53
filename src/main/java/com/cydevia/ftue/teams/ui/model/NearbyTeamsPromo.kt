package com.cydevia.ftue.teams.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.ftue.teams.ui.adapter.FollowTeamsAdapter

class NearbyTeamsPromo(val requestingLocation: Boolean) : FollowTeamsAdapter.IFollowTeamsItem {

	override fun areItemsSame(other: IDiffCompare): Boolean {
		// Since there should only be one NearbyTeamsPromo at a time the two items should be the same
		return other is NearbyTeamsPromo
	}

	/**
	 * Only the location-request flag is compared, so toggling it rebinds the existing promo row
	 * instead of replacing it.
	 */
	override fun areContentsSame(other: IDiffCompare): Boolean {
		return other is NearbyTeamsPromo && requestingLocation == other.requestingLocation
	}
}
