/*
 * Builds the actions for removing a favorite team. These are push-tag removal, an optional
 * analytics event, the team-size attribute update and an optional remote sync, in that order.
 */
package com.cydevia.favorites.actions.providers

import com.cydevia.data.Constants
import com.cydevia.data.persistence.common.Action
import com.cydevia.favorites.actions.AirshipSetMyTeamSizeAttributeAction
import com.cydevia.favorites.actions.OmnitureTrackRemoveTeamAction
import com.cydevia.favorites.actions.RemoveFavoriteParticipantUaTagsAction
import com.cydevia.favorites.actions.SyncFavoritesAction
import com.cydevia.utils.OmnitureData

class RemoveFavoritesActionProvider(
    teamCbsId: String?, teamName: String?, leagueDesc: String?, syncToCbs: Boolean,
    omnitureData: OmnitureData? = null // Not all calls to this provider want to track Omniture info, so make this optional
) : BaseFavoritesActionProvider(omnitureData, teamCbsId, teamName, leagueDesc, syncToCbs) {

    override fun getActions(): List<Action> {
        val actions: MutableList<Action> = mutableListOf()
        // Tag removal needs both the id and the league code. Without either, only the analytics,
        // size and sync actions remain.
        if (!teamCbsId.isNullOrEmpty() && !leagueDesc.isNullOrEmpty()) {
            val leagueInt = Constants.leagueFromCode(leagueDesc)
            actions.add(RemoveFavoriteParticipantUaTagsAction(teamCbsId, leagueInt))
        }

        omnitureData?.let {
            actions.add(OmnitureTrackRemoveTeamAction(it, teamCbsId, teamName, leagueDesc))
        }

        // Always added, whether or not the id was valid.
        actions.add(AirshipSetMyTeamSizeAttributeAction())

        // Sync runs after the other actions; the caller decides through syncToCbs whether removal
        // reaches the server.
        if (syncToCbs) {
            actions.add(SyncFavoritesAction())
        }
        return actions
    }
}
