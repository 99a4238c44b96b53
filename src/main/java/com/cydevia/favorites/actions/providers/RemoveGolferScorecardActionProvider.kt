/*
 * Builds the actions for removing a golfer from a scorecard: push-tag removal for the player and a
 * scorecard analytics event.
 */
package com.cydevia.favorites.actions.providers

import com.cydevia.data.Constants
import com.cydevia.data.persistence.common.Action
import com.cydevia.data.persistence.common.ActionProvider
import com.cydevia.favorites.actions.OmnitureTrackScorecardRemoveGolferAction
import com.cydevia.favorites.actions.RemoveFavoriteParticipantUaTagsAction
import com.cydevia.utils.OmnitureData

class RemoveGolferScorecardActionProvider(
    private val omnitureData: OmnitureData,
    private val playerId: String?,
    private val leagueId: String?,
    private val gameCode: String?,
    private val gameTitle: String?,
    private val playerName: String?,
) : ActionProvider() {
    override fun getActions(): List<Action> {
        val actions: MutableList<Action> = mutableListOf()
        // Only the player id is checked. A null or empty leagueId is still passed to
        // leagueFromCode.
        if (!playerId.isNullOrEmpty()) {
            val leagueInt = Constants.leagueFromCode(leagueId)
            actions.add(RemoveFavoriteParticipantUaTagsAction(playerId, leagueInt))
        }

        // Added on every call, even when the player id is missing and no tag removal was queued.
        actions.add(
            OmnitureTrackScorecardRemoveGolferAction(
                omnitureData,
                gameCode,
                gameTitle,
                playerName
            )
        )

        return actions
    }
}
