/*
 * Holds a parcelable snapshot of one selected team in a matchup analysis, built by matching an
 * abbreviation against each team's cbsAbbrev.
 */
package com.cydevia.brackets.matchup.ui.model

import android.os.Parcelable
import com.cydevia.database.teams.Team
import kotlinx.parcelize.Parcelize

@Parcelize
data class MatchupAnalysisSelectionTeam(
    val abbrev: String,
    val id: String,
    val slotId: Int?,
    val shortName: String?,
    val mediumName: String?,
    val seed: String?,
): Parcelable {
    companion object {
        /**
         * Returns null when abbrev is null or no team matches it. On duplicate abbreviations the
         * first team in list order wins, and slotId and seed pass through unchanged.
         */
        fun build(
            teams: List<Team>,
            abbrev: String?,
            slotId: Int?,
            seed: String?
        ): MatchupAnalysisSelectionTeam? {
            val team = abbrev?.let { abbrevValue ->
                teams.firstOrNull { team -> team.cbsAbbrev == abbrevValue }
            }

            return team?.let {
                MatchupAnalysisSelectionTeam(
                    team.cbsAbbrev,
                    team.cbsId,
                    slotId,
                    team.shortName,
                    team.mediumName,
                    seed
                )
            }
        }
    }
}
