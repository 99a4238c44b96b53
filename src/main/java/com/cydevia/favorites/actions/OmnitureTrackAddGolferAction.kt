/*
 * An Action that reports a golfer add through the team-add Omniture call, sending id, name and
 * league channel when all are present and the bare event otherwise.
 */
package com.cydevia.favorites.actions

import com.cydevia.data.Constants
import com.cydevia.utils.OmnitureData

class OmnitureTrackAddGolferAction(omnitureData: OmnitureData?,
                                   playerCbsId: String?,
                                   playerName: String?,
                                   leagueDesc: String?) : BaseOmnitureAction(omnitureData, playerCbsId, playerName, leagueDesc) {

    /**
     * Binds Omniture data for a _team_ to the 'add to favorites' analytics event.
     */
    override fun performAction() {
        // The inherited fields are mutable vars, so they are copied to locals that the compiler
        // can smart-cast after the null checks.
        val localLeagueDesc = leagueDesc
        val localTeamCbsId = teamCbsId
        val localPlayerName = teamName

        // If any one of league, id or name is null or empty, only the no-argument event is sent.
        if (localLeagueDesc.isNullOrEmpty() || localTeamCbsId.isNullOrEmpty() || localPlayerName.isNullOrEmpty()) {
            omnitureData?.trackAction_TrackTeamAdd()
        } else {
            // The player's name travels in the inherited teamName field.
            omnitureData?.trackAction_TrackTeamAdd(localTeamCbsId, localPlayerName, Constants.omnitureChannelFromLeague(localLeagueDesc))
        }
    }

}
