/*
 * An Action that reports a team add to Omniture, with team details when league, id and name are
 * all present.
 */
package com.cydevia.favorites.actions

import com.cydevia.data.Constants
import com.cydevia.utils.OmnitureData

class OmnitureTrackAddTeamAction(omnitureData: OmnitureData?,
                                 teamCbsId: String?,
                                 teamFullName: String?,
                                 leagueDesc: String?) : BaseOmnitureAction(omnitureData, teamCbsId, teamFullName, leagueDesc) {

    /**
     * Local copies let the vars inherited from BaseOmnitureAction be smart-cast to non-null.
     */
    override fun performAction() {
        val localLeagueDesc = leagueDesc
        val localTeamCbsId = teamCbsId
        val localTeamName = teamName

        // Any null or empty value drops all three details and sends the bare event instead.
        if (localLeagueDesc.isNullOrEmpty() || localTeamCbsId.isNullOrEmpty() || localTeamName.isNullOrEmpty()) {
            omnitureData?.trackAction_TrackTeamAdd()
        } else {
            omnitureData?.trackAction_TrackTeamAdd(localTeamCbsId, localTeamName, Constants.omnitureChannelFromLeague(localLeagueDesc))
        }
    }

}
