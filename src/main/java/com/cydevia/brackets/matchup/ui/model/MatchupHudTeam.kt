/*
 * Builds the HUD team model from a team analysis. The factory reads team info and situation stats,
 * turns hex color strings into color ints, picks an upper-cased vertical name and may look up a
 * logo URL. A null or unparseable color becomes 0 before it is passed, with the home/away flag, to
 * TeamHelper.getColorOrDefault. The overall record is a string resource filled in with wins and
 * losses.
 */
package com.cydevia.brackets.matchup.ui.model

import android.graphics.Color
import com.cydevia.brackets.matchup.viewmodel.model.TeamAnalysisModel
import com.cydevia.brackets.matchup.viewmodel.model.TeamInfoModel
import com.cydevia.data.Constants
import com.cydevia.debug.Diagnostics
import com.cydevia.hud.common.model.HudLogoTeamModel
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.TeamHelper
import com.cydevia.utils.TeamLogoHelper
import com.cysario.sclib.R

/**
 * Representation of team details used in HUD contexts
 */
data class MatchupHudTeam(override val teamId: Int?,
                          val abbreviation: String,
                          val seed: String?,
                          val overallRecord: String?,
                          val conferenceRecord: String?,
                          val conferenceName: String?,
                          val isSelected: Boolean,
                          override val primaryColor: Int,
                          override val secondaryColor: Int,
                          override val verticalTeamName: String,
                          override val teamLogoUrl: String?,
                          override val isAllStarTeam: Boolean = false) : HudLogoTeamModel() {

    companion object {
        /**
         * teamId becomes null when the id string is not an integer, such as "abc". The conference
         * record is the formattedValue of the first situation stat keyed "conferenceRecord", or
         * null if there is none. isAllStarTeam keeps its false default.
         */
        fun buildMatchupHudTeam(leagueCode: Int,
                                teamAnalysis: TeamAnalysisModel,
                                isHome: Boolean,
                                seed: String?,
                                isSelected: Boolean): MatchupHudTeam {
            val primaryColorInt = parseColor(teamAnalysis.teamInfo.colorPrimaryHex)
            val secondaryColorInt = parseColor(teamAnalysis.teamInfo.colorSecondaryHex)

            return MatchupHudTeam(
                    teamAnalysis.teamId.toIntOrNull(),
                    teamAnalysis.teamInfo.abbrev,
                    seed,
                    SportCaster.getInstance().getString(
                            R.string.matchup_analysis_team_record,
                            teamAnalysis.teamInfo.wins.toString(),
                            teamAnalysis.teamInfo.losses.toString()),
                    teamAnalysis.situationStats.find { it.key == "conferenceRecord" }?.formattedValue,
                    teamAnalysis.teamInfo.conferenceName,
                    isSelected,
                    TeamHelper.getColorOrDefault(isHome, true, primaryColorInt),
                    TeamHelper.getColorOrDefault(isHome, false, secondaryColorInt),
                    getHudVerticalName(teamAnalysis.teamInfo),
                    getTeamLogoUrl(leagueCode, teamAnalysis.teamInfo.abbrev)
            )
        }

        /**
         * Returns 0 for null. A missing leading "#" is added first, so "FF0000" is parsed as
         * "#FF0000".
         */
        private fun parseColor(colorString: String?): Int {
            if(colorString == null) {
                return 0
            }

            val validColorString: String = if(!colorString.startsWith("#")) {
                "#$colorString"
            } else {
                colorString
            }

            // Color.parseColor throws IllegalArgumentException for formats it does not accept.
            // That error is logged as a warning and 0 is returned instead of being thrown to the
            // caller.
            return try {
                Color.parseColor(validColorString)
            } catch (iae : IllegalArgumentException) {
                Diagnostics.w("MatchupHudTeam", "Error when parsing MatchupHudTeamColorData: $iae")
                0
            }
        }

        /**
         * Whichever name is used is upper-cased. If both names are empty, the result is an empty
         * string.
         */
        private fun getHudVerticalName(team: TeamInfoModel): String {
            //"mediumName" is missing for some teams - use "location" as fallback
            return if (team.mediumName.isNotEmpty()) team.mediumName.uppercase() else team.location.uppercase()
        }

        /**
         * When TeamHelper.isGenericTeamInfoNeeded is set, this skips the lookup and returns null.
         * Otherwise it maps the league id to its description and requests the logo synchronously
         * on the caller's thread, passing the fixed argument 250.
         */
        private fun getTeamLogoUrl(leagueId: Int, teamAbbrev: String) =
                if (TeamHelper.isGenericTeamInfoNeeded) {
                    null
                } else {
                    TeamLogoHelper.getTeamLogoUrlSync(
                            Constants.leagueDescFromId(leagueId),
                            teamAbbrev,
                            250
                    )
                }
    }
}
