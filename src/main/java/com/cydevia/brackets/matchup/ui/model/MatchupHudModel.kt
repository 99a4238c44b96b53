/*
 * Holds the header item for a matchup: round label, league, the two teams and optional play-in
 * teams. It serves both as an entry in the matchup analysis list and as a HudLogoGameModel. The
 * companion build resolves each side's selected abbreviation against the payload's away and home
 * analyses to build that side's MatchupHudTeam, passing the home flag, seed and selection state. A
 * play-in team is built only when the selection model has one for that side, with its logo URL
 * looked up from the league description.
 */
package com.cydevia.brackets.matchup.ui.model

import com.cydevia.brackets.matchup.ui.adapter.MatchupAnalysisRecyclerAdapter
import com.cydevia.brackets.matchup.viewmodel.model.MatchupAnalysisModel
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.data.Constants
import com.cydevia.hud.common.model.HudLogoGameModel
import com.cydevia.utils.TeamLogoHelper

class MatchupHudModel(val roundLabel: String?,
                      override val leagueInt: Int,
                      override val leftTeam: MatchupHudTeam,
                      override val rightTeam: MatchupHudTeam,
                      val leftPlayInTeam: MatchupHudPlayInTeam?,
                      val rightPlayInTeam: MatchupHudPlayInTeam?): HudLogoGameModel(), MatchupAnalysisRecyclerAdapter.IMatchupAnalysisItem {

    /**
     * Any two MatchupHudModel instances count as the same item, so the list keeps this header as
     * one item and detects changes only through areContentsSame.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is MatchupHudModel
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        other as MatchupHudModel
        // Compares the round label, both teams and both play-in teams. leagueInt is left out of
        // the comparison.
        return roundLabel == other.roundLabel &&
                leftTeam == other.leftTeam &&
                rightTeam == other.rightTeam &&
                leftPlayInTeam == other.leftPlayInTeam &&
                rightPlayInTeam == other.rightPlayInTeam
    }

    companion object {

        fun build(leagueCode: Int,
                  matchupPayload: MatchupAnalysisModel,
                  matchupAnalysisSelectionStateModel: MatchupAnalysisSelectionStateModel,
                  leftTeamSeed: String?,
                  rightTeamSeed: String?,
                  round: String?): MatchupHudModel {

            return MatchupHudModel(roundLabel = round,
                           leagueInt = leagueCode,
                           leftTeam = buildTeam(leagueCode, matchupPayload, matchupAnalysisSelectionStateModel.leftTeam.abbrev, leftTeamSeed, matchupAnalysisSelectionStateModel.isLeftTeamSelected),
                           rightTeam = buildTeam(leagueCode, matchupPayload, matchupAnalysisSelectionStateModel.rightTeam.abbrev, rightTeamSeed, matchupAnalysisSelectionStateModel.isRightTeamSelected),
                           leftPlayInTeam = buildPlayInTeamIfAvailable(leagueCode, matchupAnalysisSelectionStateModel.leftPlayInTeam?.abbrev),
                           rightPlayInTeam = buildPlayInTeamIfAvailable(leagueCode, matchupAnalysisSelectionStateModel.rightPlayInTeam?.abbrev))
        }

        private fun buildTeam(leagueCode: Int, matchupPayload: MatchupAnalysisModel, cbsTeamAbbrev: String?, seed: String?, isSelected: Boolean): MatchupHudTeam {
            // The away team is checked first, so if both analyses share an abbreviation the away
            // branch wins. An abbreviation matching neither team throws IllegalArgumentException,
            // which propagates out of build.
            return when(cbsTeamAbbrev) {
                matchupPayload.awayTeamAnalysis.teamInfo.abbrev -> {
                    MatchupHudTeam.buildMatchupHudTeam(leagueCode, matchupPayload.awayTeamAnalysis, isHome = false, seed, isSelected)
                }
                matchupPayload.homeTeamAnalysis.teamInfo.abbrev -> {
                    MatchupHudTeam.buildMatchupHudTeam(leagueCode, matchupPayload.homeTeamAnalysis, isHome = true, seed, isSelected)
                }
                else -> {
                    throw IllegalArgumentException("when building team $cbsTeamAbbrev matchup analysis, no matching picks API team found")
                }
            }
        }

        private fun buildPlayInTeamIfAvailable(leagueCode: Int, playInTeamAbbrev: String?): MatchupHudPlayInTeam? {
            // A null field on the model therefore means that side has no play-in team.
            if (playInTeamAbbrev == null) return null

            return MatchupHudPlayInTeam(playInTeamAbbrev, TeamLogoHelper.getTeamLogoUrlSync(Constants.leagueDescFromId(leagueCode), playInTeamAbbrev))
        }

    }

}
