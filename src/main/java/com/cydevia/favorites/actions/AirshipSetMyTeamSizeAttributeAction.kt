/*
 * Counts favorite teams plus favorite golfers from FavoritesManager and writes the sum, as text,
 * to the Airship attribute myTeamNum.
 */
package com.cydevia.favorites.actions

import com.cydevia.common.airship.AirshipAttributeRepository
import com.cydevia.data.persistence.common.Action
import com.cydevia.data.persistence.favorites.repository.FavoritesManager
import com.cydevia.debug.Diagnostics

private val TAG: String = "AirshipAttributeRepository"

class AirshipSetMyTeamSizeAttributeAction : Action() {
    override fun performAction() {

        // A null id collection counts as zero; for example, 3 team ids and null golfer ids give
        // "3".
        val teamSize = (FavoritesManager.teamIds?.size
                ?: 0) + (FavoritesManager.golferIds?.size ?: 0)

        // Comparing with != true treats both false and a null result as a failure, which only logs
        // a warning.
        if (AirshipAttributeRepository.setAttribute("myTeamNum", teamSize.toString()) != true) {
            Diagnostics.w(TAG, "Unable to set AirshipAttribute")
        }
    }
}
