/*
 * Builds the actions for adding a golfer as a favorite. It adds a push-tag update drawn from the
 * golfer's enabled alerts and an analytics event carrying the player id and name. The player id
 * travels in the base class's teamCbsId field, and remote sync is always off.
 */
package com.cydevia.favorites.actions.providers

import com.cydevia.data.Constants
import com.cydevia.data.persistence.common.Action
import com.cydevia.data.persistence.alerts.repository.AlertsManager
import com.cydevia.favorites.actions.AddFavoriteParticipantUaTagsAction
import com.cydevia.favorites.actions.OmnitureTrackAddGolferAction
import com.cydevia.utils.OmnitureData
import java.util.Objects

class AddGolfersActionProvider(
    omnitureData: OmnitureData,
    playerCbsId: String?,
    playerName: String?,
    leagueDesc: String?
) : BaseFavoritesActionProvider(omnitureData, playerCbsId, playerName, leagueDesc, false) {

    override fun getActions(): List<Action> {
        val actions = mutableListOf<Action>()
        // Both the player id and the league code must be non-empty, otherwise no alert lookup or
        // tag action happens.
        if (!teamCbsId.isNullOrEmpty() && !leagueDesc.isNullOrEmpty()) {
            val leagueInt = Constants.leagueFromCode(leagueDesc)
            val alerts = AlertsManager.getAlertsForPlayerId(
                Objects.requireNonNull(teamCbsId), leagueInt, true, listOf(29)
            )

            // Alerts that exist but are all disabled still produce a tag action, but with an empty
            // set.
            if (alerts.isNotEmpty()) {
                val alertTags = mutableSetOf<String>()
                for (alert in alerts) {
                    if (alert.isEnabled) {
                        alertTags.add(alert.urbanAirTagName)
                    }
                }
                actions.add(AddFavoriteParticipantUaTagsAction(alertTags))
            }
        }

        // Always added, and it receives the possibly null id, name and league code unchanged.
        actions.add(OmnitureTrackAddGolferAction(omnitureData, teamCbsId, teamName, leagueDesc))
        return actions
    }
}
