/*
 * Copies the team part of the team-info fragment into a view model with no conversion. The three
 * colour fields and conferenceName pass through as null when absent, while the records, sport
 * type, names and location are required.
 */
package com.cydevia.brackets.matchup.viewmodel.model

import com.cydevia.picks.fragment.MaTeamInfo
import com.cydevia.picks.type.GameSportTypeEnumType

class TeamInfoModel(
    val abbrev: String,
    val colorHexDex: String?,
    val colorPrimaryHex: String?,
    val colorSecondaryHex: String?,
    val conferenceName: String?,
    val wins: Int,
    val losses: Int,
    val ties: Int,
    val sportType: GameSportTypeEnumType,
    val mediumName: String,
    val location: String
) {
    companion object {
        /**
         * No combined record string is built here. For example, 10 wins, 3 losses and 1 tie stay
         * three separate Int counts.
         */
        fun build(data: MaTeamInfo.Team): TeamInfoModel {
            return TeamInfoModel(
                abbrev = data.abbrev,
                colorHexDex = data.colorHexDex,
                colorPrimaryHex = data.colorPrimaryHex,
                colorSecondaryHex = data.colorSecondaryHex,
                conferenceName = data.conferenceName,
                wins = data.wins,
                losses = data.losses,
                ties = data.ties,
                sportType = data.sportType,
                mediumName = data.mediumName,
                location = data.location
            )
        }
    }
}
