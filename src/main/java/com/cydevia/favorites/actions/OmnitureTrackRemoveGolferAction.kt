/*
 * An Action that reports a golfer removal through the team-remove Omniture call, attaching id,
 * name and league channel only when all three are non-empty.
 */
package com.cydevia.favorites.actions

import com.cydevia.data.Constants
import com.cydevia.utils.OmnitureData

class OmnitureTrackRemoveGolferAction(omnitureData: OmnitureData?,
                                       playerCbsId: String?,
                                       playerFullName: String?,
                                       leagueDesc: String?) : BaseOmnitureAction(omnitureData, playerCbsId, playerFullName, leagueDesc) {

    /**
     * Copying the mutable base fields to locals allows the smart casts used in the detailed call.
     */
    override fun performAction() {
        val localLeagueDesc = leagueDesc
        val localTeamCbsId = teamCbsId
        val localTeamName = teamName

        // One missing detail is enough to fall back to the no-argument remove event.
        if (localLeagueDesc.isNullOrEmpty() || localTeamCbsId.isNullOrEmpty() || localTeamName.isNullOrEmpty()) {
            omnitureData?.trackAction_TrackTeamRemove()
        } else {
            omnitureData?.trackAction_TrackTeamRemove(localTeamCbsId, localTeamName, Constants.omnitureChannelFromLeague(localLeagueDesc))
        }
    }

}
