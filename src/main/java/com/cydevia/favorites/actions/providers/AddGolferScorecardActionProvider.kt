/*
 * Builds the actions for adding a golfer from a scorecard: a push-tag update from the golfer's
 * enabled alerts and a scorecard analytics event. The player id is stored in the base class's
 * teamCbsId field, and remote sync is always off.
 */
package com.cydevia.favorites.actions.providers

import com.cydevia.data.Constants
import com.cydevia.data.persistence.common.Action
import com.cydevia.data.persistence.alerts.repository.AlertsManager
import com.cydevia.favorites.actions.AddFavoriteParticipantUaTagsAction
import com.cydevia.favorites.actions.OmnitureTrackScorecardAddGolferAction
import com.cydevia.utils.OmnitureData
import java.util.Objects

class AddGolferScorecardActionProvider(
    omnitureData: OmnitureData,
    playerId: String?,
    leagueDesc: String?,
    private val playerName: String?,
    private val gameCode: String?,
    private val gameTitle: String?
) : BaseFavoritesActionProvider(omnitureData, playerId, playerName, leagueDesc, false) {

    override fun getActions(): List<Action> {
        val actions: MutableList<Action> = mutableListOf()

        if (!teamCbsId.isNullOrEmpty() && !leagueDesc.isNullOrEmpty()) {
            val leagueInt = Constants.leagueFromCode(leagueDesc)
            // The alert query is limited to the single league id list containing 29, whatever
            // league the code maps to.
            val alerts = AlertsManager.getAlertsForPlayerId(
                Objects.requireNonNull(teamCbsId), leagueInt, true, listOf(29)
            )

            // If alerts exist but none is enabled, the tag action is still added, but with an
            // empty set.
            if (alerts.isNotEmpty()) {
                val alertTags: MutableSet<String> = HashSet()
                for (alert in alerts) {
                    if (alert.isEnabled) {
                        alertTags.add(alert.urbanAirTagName)
                    }
                }
                actions.add(AddFavoriteParticipantUaTagsAction(alertTags))
            }
        }


        // Added on every call, even when the player id or league code is missing and no tag action
        // was built.
        actions.add(OmnitureTrackScorecardAddGolferAction(omnitureData, gameCode, gameTitle, playerName))
        return actions
    }
}
