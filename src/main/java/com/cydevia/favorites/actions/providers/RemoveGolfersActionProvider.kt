/*
 * Builds the ordered list of actions for removing a golfer from favorites: an optional tag-removal
 * action, then a tracking action that is always added, both keyed by the team id, name and league
 * description held by the base provider.
 */
package com.cydevia.favorites.actions.providers

import com.cydevia.data.Constants
import com.cydevia.data.persistence.common.Action
import com.cydevia.favorites.actions.OmnitureTrackRemoveGolferAction
import com.cydevia.favorites.actions.RemoveFavoriteParticipantUaTagsAction
import com.cydevia.utils.OmnitureData

class RemoveGolfersActionProvider(
    omnitureData: OmnitureData,
    teamCbsId: String?,
    teamName: String?,
    leagueId: String?
) : BaseFavoritesActionProvider(omnitureData, teamCbsId, teamName, leagueId, false) {

    override fun getActions(): List<Action> {
        val actions: MutableList<Action> = mutableListOf()

        // The tag action needs a team id. When it is null or empty, the returned list holds only
        // the tracking action.
        if (!teamCbsId.isNullOrEmpty()) {
            actions.add(RemoveFavoriteParticipantUaTagsAction(teamCbsId, Constants.leagueFromCode(leagueDesc)))
        }
        actions.add(OmnitureTrackRemoveGolferAction(omnitureData, teamCbsId, teamName, leagueDesc))

        return actions
    }
}
