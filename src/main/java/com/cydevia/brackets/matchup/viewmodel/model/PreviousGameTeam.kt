/*
 * Gives the home and away team fragments one shared model type, so PreviousGameModel holds both
 * sides the same way.
 */
package com.cydevia.brackets.matchup.viewmodel.model

import com.cydevia.picks.fragment.MaTeamInfo

class PreviousGameTeam(
        val abbrev: String,
        val sportType: String,
        val mediumName: String,
        val nickName: String
) {
    companion object {
        fun build(data: MaTeamInfo.HomeTeam) = PreviousGameTeam(
                abbrev = data.abbrev,
                sportType = data.sportType,
                mediumName = data.mediumName,
                nickName = data.nickName
        )

        /**
         * This does the same field copy as the HomeTeam overload, so a change to one should be
         * mirrored in the other.
         */
        fun build(data: MaTeamInfo.AwayTeam) = PreviousGameTeam(
                abbrev = data.abbrev,
                sportType = data.sportType,
                mediumName = data.mediumName,
                nickName = data.nickName
        )
    }
}
