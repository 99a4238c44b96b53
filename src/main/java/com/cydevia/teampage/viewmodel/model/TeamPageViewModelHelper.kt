/*
 * Turns a team-details response into the two text lines of the team page HUD, choosing fields and
 * string resources by league value. buildHudPrimaryText picks a team name, with a rank prefix for
 * the college leagues. buildHudSecondaryText first resolves a soccer league name. When config
 * shows the record or conference place for the league, it formats them through buildRecord and
 * getConferencePlace; otherwise it passes a league label to buildOffseasonSecondaryText. No state
 * is kept, and config flags are read on every call, so output follows the current AppConfigManager
 * values.
 */
package com.cydevia.teampage.viewmodel.model

import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.data.Constants
import com.cydevia.sportcaster.SportCaster
import com.cydevia.teampage.server.model.TeamDetailsResponse
import com.cydevia.utils.PrimpyConst
import com.cydevia.utils.Utils
import com.cysario.sclib.R
import java.util.Locale

class TeamPageViewModelHelper {
    /**
     * Members sit in the companion object so callers use them without an instance.
     */
    companion object {
        /**
         * Returns "" for a null response, for a null name in any listed league, and for a league
         * that is neither listed nor soccer.
         */
        fun buildHudPrimaryText(leagueInt: Int, teamData: TeamDetailsResponse?): String {

            var result = ""

            if (teamData == null) {
                return result
            }

            when (leagueInt) {
                Constants.SPORT_AMERICAN_FOOTBALL_COLLEGE, Constants.SPORT_BASKETBALL_COLLEGE_M, Constants.SPORT_BASKETBALL_COLLEGE_W -> {
                    // Only college football can use the playoff ranking, and only when config
                    // enables it; a null rank becomes "" so the check below treats it as missing.
                    val rank = if (leagueInt == Constants.SPORT_AMERICAN_FOOTBALL_COLLEGE && AppConfigManager.isNcaafPlayOffRankingShown()) {
                        teamData.data?.standings?.playoffRanking
                    } else {
                        teamData.data?.standings?.ranking
                    } ?: ""

                    // "" and "0" both count as unranked: rank "5" gives the ranked college string
                    // built from 5 and the medium name, while rank "0" gives the medium name
                    // alone.
                    result = if (rank.isNotEmpty() && rank != "0") {
                        SportCaster.getInstance().getString(R.string.team_page_hud_primary_college, rank, teamData.data?.mediumName)
                    } else {
                        // The elvis return leaves the whole function, so a null name yields ""
                        // rather than the rank-free fallback.
                        teamData.data?.mediumName ?: return ""
                    }
                }

                Constants.SPORT_AMERICAN_FOOTBALL, Constants.SPORT_ICE_HOCKEY, Constants.SPORT_BASEBALL, Constants.SPORT_BASKETBALL, Constants.SPORT_WNBA -> result = teamData.data?.nickName ?: return ""

                Constants.SPORT_MLS, Constants.SPORT_CHLG, Constants.SPORT_UEFA, Constants.SPORT_WORLDCUP, Constants.SPORT_W_WORLDCUP -> result = teamData.data?.mediumName ?: return ""

                else -> {
                    // Remaining soccer leagues use the medium name
                    if (Constants.isSoccerLeague(leagueInt)) {
                        result = teamData.data?.mediumName ?: return ""
                    }
                }
            }

            return result
        }

        /**
         * Null teamData is accepted: it yields "" when either flag is on, and the uppercase league
         * label when both are off.
         */
        fun buildHudSecondaryText(leagueInt: Int, teamData: TeamDetailsResponse?): String {

            var result = ""

            val leagueDesc = Constants.leagueDescFromId(leagueInt)

            // Soccer teams show the name of the league they play in
            var leagueName: String? = null

            if(Constants.isSoccerLeague(leagueInt)){
                // With a cbsLeagueId, that id is mapped through leagueFromCbsId and
                // leagueDescFromId; otherwise the current leagueDesc is used. If NavigationManager
                // finds no league for it, the response's leagueName is used, then "". Non-soccer
                // leagues keep null here.
                leagueName = NavigationManager.getLeagueById(teamData?.data?.league?.cbsLeagueId?.let { Constants.leagueDescFromId(Constants.leagueFromCbsId(it.toInt())) } ?: leagueDesc)?.displayName ?: teamData?.data?.league?.leagueName ?: ""
            }

            // Either flag alone opens this branch; buildRecord and getConferencePlace each blank
            // their part when their own flag is off.
            if (AppConfigManager.isTeamRecordShownForLeague(leagueDesc) || AppConfigManager.isConferencePlaceShownForLeague(leagueDesc)) {

                if (teamData == null) {
                    return result
                }

                // League 2 reports overtime losses in place of ties
                val wins =  if (leagueInt == Constants.SPORT_ICE_HOCKEY) {
                    teamData.data?.standings?.overallWins
                } else {
                    teamData.data?.standings?.wins
                }

                val losses = if (leagueInt == Constants.SPORT_ICE_HOCKEY) {
                    teamData.data?.standings?.overallLosses
                } else {
                    teamData.data?.standings?.losses
                }

                val ties = if (leagueInt == Constants.SPORT_ICE_HOCKEY) {
                    teamData.data?.standings?.overtimeLosses
                } else {
                    teamData.data?.standings?.ties
                }

                // For ice hockey the ties slot carries overtime losses, so zero overtime losses
                // gives the two-part record.
                val record = buildRecord(leagueInt, wins, losses, ties)

                val conferencePlace = getConferencePlace(teamData, leagueInt)

                // Each case picks the with-record or without-record resource by whether record is
                // empty, then trims edge whitespace the format may leave when a piece is empty.
                result = when (leagueInt) {

                    Constants.SPORT_MLS -> {
                        if (record.isNotEmpty()) {
                            SportCaster.getInstance().getString(R.string.team_page_hud_generic_secondary_with_record, record, conferencePlace, teamData.data?.conference?.displayName ?: "")
                        } else {
                            SportCaster.getInstance().getString(R.string.team_page_hud_generic_secondary_without_record, conferencePlace, teamData.data?.conference?.displayName ?: "")
                        }.trim()
                    }

                    Constants.SPORT_AMERICAN_FOOTBALL, Constants.SPORT_AMERICAN_FOOTBALL_COLLEGE, Constants.SPORT_ICE_HOCKEY, Constants.SPORT_BASEBALL, Constants.SPORT_BASKETBALL, Constants.SPORT_BASKETBALL_COLLEGE_M, Constants.SPORT_BASKETBALL_COLLEGE_W, Constants.SPORT_WNBA -> {

                        if (record.isNotEmpty()) {
                            SportCaster.getInstance().getString(R.string.team_page_hud_generic_secondary_with_record, record, conferencePlace, teamData.data?.conferenceDivisionDisplayName ?: "")
                        } else {
                            SportCaster.getInstance().getString(R.string.team_page_hud_generic_secondary_without_record, conferencePlace, teamData.data?.conferenceDivisionDisplayName ?: "")
                        }.trim()
                    }

                    // Cup leagues pass both the resolved soccer league name and the conference
                    // display name.
                    Constants.SPORT_CHLG, Constants.SPORT_UEFA, Constants.SPORT_WORLDCUP, Constants.SPORT_W_WORLDCUP -> {
                        val cupSoccerLeagueName = teamData.data?.conference?.displayName ?: ""

                        if (record.isNotEmpty()) {
                            SportCaster.getInstance().getString(R.string.team_page_hud_cup_soccer_secondary_with_record, record, conferencePlace, leagueName ?: "", cupSoccerLeagueName)
                        } else {
                            SportCaster.getInstance().getString(R.string.team_page_hud_cup_soccer_secondary_without_record, conferencePlace, leagueName ?: "", cupSoccerLeagueName)
                        }.trim()
                    }

                    else -> {
                        // A listed-flag league that is neither named above nor soccer ends with
                        // "".
                        if (Constants.isSoccerLeague(leagueInt)) {
                            if (record.isNotEmpty()) {
                                SportCaster.getInstance().getString(R.string.team_page_hud_generic_secondary_with_record, record, conferencePlace, leagueName ?: "")
                            } else {
                                SportCaster.getInstance().getString(R.string.team_page_hud_generic_secondary_without_record, conferencePlace, leagueName ?: "")
                            }.trim()
                        } else {
                            ""
                        }
                    }
                }

            } else {
                // Non-soccer leagues always reach the PrimpyConst label, because leagueName is
                // null for them; a soccer league whose name resolved to "" does too.
                result = leagueName ?: ""

                if (result.isEmpty()) {
                    result = PrimpyConst.getPrimpyLeagueFromInternalLeague(leagueDesc).uppercase(Locale.US)
                }

                if (teamData != null) {
                    // Without a response, the label is returned as is.
                    result = buildOffseasonSecondaryText(leagueInt, result, teamData)
                }

            }

            return result
        }

        /**
         * Returns the team's standing as an ordinal string from Utils.ordinalValueOf, or "" when
         * the place flag is off, the standings value is null, or the league is neither listed nor
         * soccer.
         */
        private fun getConferencePlace(response: TeamDetailsResponse, leagueInt: Int): String {

            var conferencePlace: String? = ""

            // The place needs only its own flag, independent of whether the record is shown.
            if (AppConfigManager.isConferencePlaceShownForLeague(Constants.leagueDescFromId(leagueInt))) {
                conferencePlace = when (leagueInt) {
                    // These league values and the soccer competitions read standings.place; the
                    // basketball leagues read conferenceSeed and baseball reads divisionRank.
                    0, 1, 2, 5, 6,
                    Constants.SPORT_MLS, Constants.SPORT_CHLG, Constants.SPORT_UEFA, Constants.SPORT_WORLDCUP, Constants.SPORT_W_WORLDCUP -> {
                        response.data?.standings?.place?.let {
                            Utils.ordinalValueOf(it)
                        }
                    }

                    Constants.SPORT_BASKETBALL, Constants.SPORT_WNBA -> {
                        response.data?.standings?.conferenceSeed?.let {
                            Utils.ordinalValueOf(it)
                        }
                    }

                    Constants.SPORT_BASEBALL -> {
                        response.data?.standings?.divisionRank?.let {
                            Utils.ordinalValueOf(it)
                        }
                    }

                    else -> {
                        if (Constants.isSoccerLeague(leagueInt)) {
                            response.data?.standings?.place?.let {
                                Utils.ordinalValueOf(it)
                            }
                        } else {
                            ""
                        }
                    }
                }
            }

            // A null from a missing standings value becomes "".
            return conferencePlace ?: ""
        }

        /**
         * Used when neither record nor place is shown: MLS prefers the conference display name and
         * the listed North American leagues prefer the conference-division name, each falling back
         * to the passed league name.
         */
        private fun buildOffseasonSecondaryText(leagueInt: Int, leagueName: String, response: TeamDetailsResponse): String {

            return when (leagueInt) {

                Constants.SPORT_MLS -> {
                    (response.data?.conference?.displayName ?: leagueName).trim()
                }

                Constants.SPORT_AMERICAN_FOOTBALL, Constants.SPORT_AMERICAN_FOOTBALL_COLLEGE, Constants.SPORT_ICE_HOCKEY, Constants.SPORT_BASEBALL, Constants.SPORT_BASKETBALL, Constants.SPORT_BASKETBALL_COLLEGE_M, Constants.SPORT_BASKETBALL_COLLEGE_W, Constants.SPORT_WNBA -> {
                    (response.data?.conferenceDivisionDisplayName ?: leagueName).trim()
                }

                else -> {
                    leagueName.trim()
                }
            }
        }

        /**
         * Builds the record string from the standings counts, substituting "0" for each missing
         * count.
         */
        private fun buildRecord(leagueInt: Int, wins: String?, losses: String?, ties: String?): String {

            // Returns "" unless the record flag is on and at least one count is present.
            if (AppConfigManager.isTeamRecordShownForLeague(Constants.leagueDescFromId(leagueInt)) && (wins != null || losses != null || ties != null)) {
                // The same three-slot resource is used for soccer with ties moved to the middle,
                // so wins "10", ties "3", losses "2" fill the slots as 10, 3, 2.
                return if (Constants.isSoccerLeague(leagueInt)) {
                    // Soccer records are ordered wins, ties, losses
                    SportCaster.getInstance().getString(R.string.team_page_hud_record_wins_losses_ties, wins ?: "0", ties ?: "0", losses ?: "0")
                } else {
                    // Non-soccer ties are shown only when non-null and not "0": wins "9", losses
                    // "4", ties "1" gives the three-part string, while ties "0" gives the two-part
                    // string from 9 and 4.
                    if (ties != null && "0" != ties) {
                        SportCaster.getInstance().getString(R.string.team_page_hud_record_wins_losses_ties, wins ?: "0", losses ?: "0", ties)
                    } else {
                        SportCaster.getInstance().getString(R.string.team_page_hud_record_wins_losses, wins ?: "0", losses ?: "0")
                    }
                }
            }

            // Reached when the flag is off or all three counts are null.
            return ""
        }

    }
}
