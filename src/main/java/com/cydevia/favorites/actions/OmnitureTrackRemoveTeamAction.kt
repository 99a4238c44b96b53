/*
 * An Action that reports a team removal to Omniture, with details when league, id and name are all
 * present.
 */
package com.cydevia.favorites.actions

import com.cydevia.data.Constants
import com.cydevia.utils.OmnitureData

class OmnitureTrackRemoveTeamAction(omnitureData: OmnitureData?,
                                    teamCbsId: String?,
                                    teamName: String?,
                                    leagueId: String?) : BaseOmnitureAction(omnitureData, teamCbsId, teamName, leagueId) {
    /**
     * The leagueId argument fills the base leagueDesc slot, so it is lowercased and mapped to a
     * channel like a league description.
     */
    override fun performAction() {
        val localLeagueDesc = leagueDesc
        val localTeamCbsId = teamCbsId
        val localTeamName = teamName

        // Any null or empty value sends the bare remove event instead.
        if (localLeagueDesc.isNullOrEmpty() || localTeamCbsId.isNullOrEmpty() || localTeamName.isNullOrEmpty()) {
            omnitureData?.trackAction_TrackTeamRemove()
        } else {
            omnitureData?.trackAction_TrackTeamRemove(localTeamCbsId, localTeamName, Constants.omnitureChannelFromLeague(localLeagueDesc))
        }
    }

}
