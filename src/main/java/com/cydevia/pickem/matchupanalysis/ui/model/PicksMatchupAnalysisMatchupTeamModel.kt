/*
 * Builds the view model for one team in a matchup row. It holds a logo URL, an offense or defense
 * label, and an FBS or FCS division tag. The tag is set only when the two teams fall on opposite
 * sides of that split. Each team's division abbreviation is mapped to a conference id through the
 * supplied subdivision list.
 */
package com.cydevia.pickem.matchupanalysis.ui.model

import androidx.annotation.StringRes
import com.cydevia.database.conferences.Conference
import com.cydevia.pickem.matchupanalysis.server.getLogoUrl
import com.cydevia.picks.fragment.CommonTeam
import com.cysario.sclib.R

data class PicksMatchupAnalysisMatchupTeamModel(
    val logoUrl: String?,
    @StringRes val displayDivision: Int?,
    @StringRes val label: Int?
) {

    companion object {
        fun build(team: CommonTeam?, otherTeamDivision: String?, isDefense: Boolean, collegeSubdivisions: List<Conference>?): PicksMatchupAnalysisMatchupTeamModel {
            // A null team, a null list or an abbreviation with no matching subdivision leaves the
            // id null, and then no division tag is shown.
            val conferenceIdForTeam = collegeSubdivisions?.firstOrNull { team?.divisionAbbrev == it.subdivision }?.conferenceId
            val otherTeamConferenceId = collegeSubdivisions?.firstOrNull { otherTeamDivision == it.subdivision }?.conferenceId
            val fbsVsFcsTextId = if (isFbsVsFcsMatchup(conferenceIdForTeam, otherTeamConferenceId)) {
                // Example: this team maps to "fcs" and the opponent maps to "fbs", so the FCS
                // string is used. Two "fbs" teams give a null tag.
                if (conferenceIdForTeam == "fcs") R.string.picks_matchup_analysis_fcs else R.string.picks_matchup_analysis_fbs
            } else null
            return PicksMatchupAnalysisMatchupTeamModel(
                logoUrl = team?.getLogoUrl(),
                displayDivision = fbsVsFcsTextId,
                label = if (isDefense) R.string.picks_matchup_analysis_defense else R.string.picks_matchup_analysis_offense
            )
        }

        private fun isFbsVsFcsMatchup(conferenceIdForTeam: String?, otherTeamConferenceId: String?): Boolean
                = (conferenceIdForTeam == "fcs" && otherTeamConferenceId == "fbs") ||
                    (conferenceIdForTeam == "fbs" && otherTeamConferenceId == "fcs")

    }
}
