/*
 * Holds the parcelable selection state of a matchup analysis screen. It records the two shown
 * teams, optional play-in teams, which side is selected and whether each side's last-ten-games
 * section is expanded. Its helpers match the left and right teams to the home or away analysis of
 * a payload by abbreviation.
 */
package com.cydevia.brackets.matchup.ui.model

import com.cydevia.picks.MatchupAnalysisQuery
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import com.cydevia.brackets.matchup.viewmodel.MatchupAnalysisPayload
import com.cydevia.brackets.matchup.viewmodel.model.MatchupAnalysisModel

@Parcelize
data class MatchupAnalysisSelectionStateModel (
    val leftTeam: MatchupAnalysisSelectionTeam,
    val rightTeam: MatchupAnalysisSelectionTeam,
    val leftPlayInTeam: MatchupAnalysisSelectionTeam?,
    val rightPlayInTeam: MatchupAnalysisSelectionTeam?,
    val isLeftTeamSelected: Boolean,
    val isRightTeamSelected: Boolean,
    val isLastTenGamesLeftTeamExpanded: Boolean,
    val isLastTenGamesRightTeamExpanded: Boolean
): Parcelable {

    /**
     * Checks away first and then home, so if both analyses share the abbreviation, away wins. If
     * neither matches, the result is null.
     */
    fun getLeftTeamAnalysis(payload: MatchupAnalysisModel) = when (leftTeam.abbrev) {
        payload.awayTeamAnalysis.teamInfo.abbrev -> payload.awayTeamAnalysis
        payload.homeTeamAnalysis.teamInfo.abbrev -> payload.homeTeamAnalysis
        else -> null
    }

    /**
     * Works the same way for the right team. For example, a right abbreviation equal to the home
     * one returns homeTeamAnalysis, and a payload for other teams returns null.
     */
    fun getRightTeamAnalysis(payload: MatchupAnalysisModel) = when (rightTeam.abbrev) {
        payload.awayTeamAnalysis.teamInfo.abbrev -> payload.awayTeamAnalysis
        payload.homeTeamAnalysis.teamInfo.abbrev -> payload.homeTeamAnalysis
        else -> null
    }

    /**
     * Compares against the home abbreviation only, so false also covers an abbreviation found in
     * neither team.
     */
    fun isTeamHomeTeam(payload: MatchupAnalysisModel, teamAbbrev: String) =
        payload.homeTeamAnalysis.teamInfo.abbrev == teamAbbrev

    /**
     * Makes the same check on the raw query result, reading the abbreviation through
     * maTeamInfo.team.
     */
    fun isTeamHomeTeam(payload: MatchupAnalysisQuery.MatchupAnalysis, teamAbbrev: String) =
        payload.homeTeamAnalysis.maTeamInfo.team.abbrev == teamAbbrev

    /**
     * Takes a MatchupAnalysisPayload and confirms that the data being payloaded is for the
     * teams the user is currently on
     */
    fun doesPayloadMatchSelectedTeams(payload: MatchupAnalysisPayload) =
        getLeftTeamAnalysis(payload.data)?.teamInfo?.abbrev == leftTeam.abbrev
            && getRightTeamAnalysis(payload.data)?.teamInfo?.abbrev == rightTeam.abbrev
}
