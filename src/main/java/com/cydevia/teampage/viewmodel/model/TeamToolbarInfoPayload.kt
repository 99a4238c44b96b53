/*
 * Builds the title and subtitle for a team page toolbar, either from a stored Team or from a
 * TeamDetailsResponse. The response path first settles an effective league, then passes it to a
 * title builder and a subtitle builder. The subtitle builder reads AppConfigManager flags for the
 * league's description and a display name from the navigation league. It then assembles the
 * record, the ordinal conference place and a division, conference or league name through
 * SportCaster string resources. When a league shows neither record nor conference place, an
 * offseason builder supplies a shorter subtitle instead. The builders keep no state between calls.
 */
package com.cydevia.teampage.viewmodel.model

import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.data.Constants
import com.cydevia.database.teams.Team
import com.cydevia.sportcaster.SportCaster
import com.cydevia.teampage.server.model.ITeamStandings
import com.cydevia.teampage.server.model.TeamDetailsResponse
import com.cydevia.utils.Utils
import com.cysario.sclib.R

/**
 * Holds the toolbar text; the subtitle is null when the payload is built from a Team alone.
 */
class TeamToolbarInfoPayload(
    val title: String,
    val subtitle: String?){
    
    companion object {

        /**
         * The title is the nickname for pro leagues and the city otherwise, with a null name
         * becoming an empty string; no subtitle is produced.
         */
        fun build(team: Team): TeamToolbarInfoPayload {
            val primaryText = if (Constants.isProLeague(team.leagueInt))
                team.nickName
            else
                team.city
            return TeamToolbarInfoPayload(primaryText ?: "", null)
        }

        fun build(leagueInt: Int, response: TeamDetailsResponse): TeamToolbarInfoPayload {
            // Override leagueInt with the league mapped from the response's CBS league id, when known.
            val cbsLeagueId = response.data?.league?.cbsLeagueId
            // A CBS league id from the response wins over the caller's league, unless Constants
            // maps it to SPORT_UNKNOWN, in which case the caller's value is kept; both builders
            // below receive this same effective league.
            val effectiveLeagueInt = if (cbsLeagueId != null) {
                val overrideLeagueInt = Constants.leagueFromCbsId(cbsLeagueId)
                if (overrideLeagueInt != Constants.SPORT_UNKNOWN) overrideLeagueInt else leagueInt
            } else {
                leagueInt
            }
            // The response itself is handed to buildTeamMetadata as its ITeamStandings source.
            return TeamToolbarInfoPayload(
                buildHudPrimaryText(effectiveLeagueInt, response),
                buildTeamMetadata(effectiveLeagueInt, response))
        }

        /**
         * Picks the title from the response data by league, returning an empty string when the
         * data is missing or when the league matches no branch and is not soccer.
         */
        private fun buildHudPrimaryText(leagueInt: Int, teamDetailsResponse: TeamDetailsResponse?): String {
            val teamData = teamDetailsResponse?.data ?: return ""
            return when (leagueInt) {
                // Title is the team's medium name.
                Constants.SPORT_MLS, Constants.SPORT_WORLDCUP, Constants.SPORT_W_WORLDCUP, Constants.SPORT_CHLG_W, Constants.SPORT_CHLG, Constants.SPORT_UEFA -> teamData.mediumName ?: ""

                // Title is the team's nickname.
                Constants.SPORT_AMERICAN_FOOTBALL, Constants.SPORT_WNBA, Constants.SPORT_ICE_HOCKEY, Constants.SPORT_BASEBALL, Constants.SPORT_BASKETBALL ->
                    teamData.nickName ?: ""

                // College leagues prefix the ranking to the medium name when one exists.
                Constants.SPORT_BASKETBALL_COLLEGE_M, Constants.SPORT_BASKETBALL_COLLEGE_W -> {
                    val ranking = teamData.standings?.ranking ?: ""
                    // An empty ranking or the string "0" counts as unranked, so only the medium
                    // name is shown; a ranking of "12", for example, is formatted together with
                    // the medium name.
                    if (ranking.isEmpty() || "0" == ranking) {
                        teamData.mediumName ?: ""
                    } else {
                        SportCaster.getInstance().getString(
                                R.string.team_page_hud_primary_college,
                                ranking,
                                teamData.mediumName)
                    }
                }

                // Uses the playoff ranking when AppConfig enables it.
                Constants.SPORT_AMERICAN_FOOTBALL_COLLEGE -> {
                    // When the flag is on, only the playoff ranking is read; a missing playoff
                    // ranking becomes empty and falls back to the medium name, not to the regular
                    // ranking.
                    val ranking = if (AppConfigManager.isNcaafPlayOffRankingShown())
                        teamData.standings?.playoffRanking ?: ""
                    else
                        teamData.standings?.ranking ?: ""

                    if (ranking.isEmpty() || "0" == ranking) {
                        teamData.mediumName ?: ""
                    } else {
                        SportCaster.getInstance().getString(
                                R.string.team_page_hud_primary_college,
                                ranking,
                                teamData.mediumName)
                    }
                }

                else -> if (Constants.isSoccerLeague(leagueInt)) {
                    // Soccer leagues not listed by constant above still use the medium name.
                    teamData.mediumName ?: ""
                } else {
                    ""
                }
            }
        }

        /**
         * Builds the subtitle. The league name used by several formats comes from the navigation
         * league's short name, then its full name, then the standings' league name, then the
         * league description.
         */
        fun buildTeamMetadata(preferredLeagueInt: Int, teamStandings: ITeamStandings?): String? {
            val leagueDesc = Constants.leagueDescFromId(preferredLeagueInt)
            val navigationLeague = NavigationManager.getLeagueBySportCode(preferredLeagueInt)
            val teamStandingsLeagueName = navigationLeague?.displayNameShort
                ?: navigationLeague?.displayName
                ?: teamStandings?.leagueName
                ?: leagueDesc

            // With both the record flag and the conference place flag off for this league, the
            // subtitle is the offseason text when standings exist and the bare league name when
            // they don't.
            if (!AppConfigManager.isTeamRecordShownForLeague(leagueDesc) &&
                !AppConfigManager.isConferencePlaceShownForLeague(leagueDesc)) {
                // Neither record nor conference place is shown for this league.
                if (teamStandings != null) {
                    return buildOffseasonSecondaryText(preferredLeagueInt, teamStandingsLeagueName, teamStandings)
                }
                return teamStandingsLeagueName
            }

            // With at least one flag on but no standings, the subtitle is an empty string.
            if (teamStandings == null) {
                return ""
            }

            val wins = teamStandings.wins
            val losses = teamStandings.losses
            val ties = teamStandings.ties
            // The record is empty when the record flag is off or when wins, losses and ties are
            // all null, so hasRecord below also reflects the flag.
            val record = buildRecord(preferredLeagueInt, wins, losses, ties)
            val conferencePlace = teamStandings.conferencePlace

            // An ordinal place needs its own config flag and a non-null place, independent of
            // whether the record is shown.
            val conferencePlaceResult =
                if (AppConfigManager.isConferencePlaceShownForLeague(
                        Constants.leagueDescFromId(preferredLeagueInt)) &&
                    conferencePlace != null) {
                    // A null result from ordinalValueOf also leaves the place empty.
                    Utils.ordinalValueOf(conferencePlace) ?: ""
                } else {
                    ""
                }

            val hasRecord = record.isNotEmpty()

            // Literal league values are matched first, so a league listed here never reaches the
            // soccer or college checks in the else branch; each branch picks the with-record or
            // without-record resource from hasRecord and trims the formatted result.
            return when (preferredLeagueInt) {
                // Record and conference place with the division name.
                0, 34, 2, 3, 4 -> {
                    val divisionName = teamStandings.divisionName ?: ""
                    if (hasRecord)
                        SportCaster.getInstance().getString(
                                R.string.team_page_hud_generic_secondary_with_record,
                                record,
                                conferencePlaceResult,
                                divisionName).trim()
                    else
                        SportCaster.getInstance().getString(
                                R.string.team_page_hud_generic_secondary_without_record,
                                conferencePlaceResult,
                                divisionName).trim()
                }

                // Record and conference place with the conference name.
                16 -> {
                    val conferenceName = teamStandings.conferenceName ?: ""
                    if (hasRecord)
                        SportCaster.getInstance().getString(
                                R.string.team_page_hud_generic_secondary_with_record,
                                record,
                                conferencePlaceResult,
                                conferenceName).trim()
                    else
                        SportCaster.getInstance().getString(
                                R.string.team_page_hud_generic_secondary_without_record,
                                conferencePlaceResult,
                                conferenceName).trim()
                }

                // Record and conference place with the league name and the conference name.
                32, 39, 3117132,
                23, 24 -> {
                    // These leagues use the cup-style resources, which take the resolved league
                    // name before the conference name.
                    val conferenceName = teamStandings.conferenceName ?: ""
                    if (hasRecord)
                        SportCaster.getInstance().getString(
                                R.string.team_page_hud_cup_soccer_secondary_with_record,
                                record,
                                conferencePlaceResult,
                                teamStandingsLeagueName,
                                conferenceName).trim()
                    else
                        SportCaster.getInstance().getString(
                                R.string.team_page_hud_cup_soccer_secondary_without_record,
                                conferencePlaceResult,
                                teamStandingsLeagueName,
                                conferenceName).trim()
                }

                else -> {
                    // Leagues outside the literal lists fall back on category checks; a league
                    // that is neither soccer nor college gets an empty subtitle.
                    when {
                        // Other soccer leagues: record and conference place with the league name.
                        Constants.isSoccerLeague(preferredLeagueInt) -> {
                            if (hasRecord)
                                SportCaster.getInstance().getString(
                                        R.string.team_page_hud_generic_secondary_with_record,
                                        record,
                                        conferencePlaceResult,
                                        teamStandingsLeagueName).trim()
                            else
                                SportCaster.getInstance().getString(
                                        R.string.team_page_hud_generic_secondary_without_record,
                                        conferencePlaceResult,
                                        teamStandingsLeagueName).trim()
                        }
                        // College leagues: league name, record, conference place and division name.
                        Constants.isCollegeLeague(preferredLeagueInt) -> {
                            // The college resources put the league name first, before the record,
                            // the place and the division name.
                            val divisionName = teamStandings.divisionName ?: ""
                            if (hasRecord)
                                SportCaster.getInstance().getString(
                                        R.string.team_page_hud_college_secondary_with_record,
                                        teamStandingsLeagueName,
                                        record,
                                        conferencePlaceResult,
                                        divisionName).trim()
                            else
                                SportCaster.getInstance().getString(
                                        R.string.team_page_hud_college_secondary_without_record,
                                        teamStandingsLeagueName,
                                        conferencePlaceResult,
                                        divisionName).trim()
                        }
                        else -> ""
                    }
                }
            }
        }

        /**
         * Returns the secondary text for leagues that show neither team record nor conference place.
         *
         * - 0, 34, 2, 3, 4: division name, falling back to the league name.
         * - 16: conference name, falling back to the league name.
         * - College leagues: league name with the conference name.
         * - Other leagues: the league name.
         */
        private fun buildOffseasonSecondaryText(leagueInt: Int, leagueName: String, teamStandings: ITeamStandings): String {
            // Called only when neither record nor conference place is shown; names from the
            // standings are preferred, and the resolved league name fills in when they are null.
            return when (leagueInt) {
                Constants.SPORT_AMERICAN_FOOTBALL, Constants.SPORT_WNBA, Constants.SPORT_ICE_HOCKEY, Constants.SPORT_BASEBALL, Constants.SPORT_BASKETBALL -> {
                    (teamStandings.divisionName ?: leagueName).trim()
                }

                Constants.SPORT_MLS -> {
                    (teamStandings.conferenceName ?: leagueName).trim()
                }

                else -> when {
                    Constants.isCollegeLeague(leagueInt) -> {
                        // Unlike the other branches, this result is not trimmed, and the
                        // conference name is passed as it comes from the standings.
                        SportCaster.getInstance().getString(
                                R.string.team_page_hud_college_offseason,
                                leagueName,
                                teamStandings.conferenceName)
                    }
                    else -> leagueName.trim()
                }
            }
        }

        /**
         * Formats wins, losses and ties for the subtitle, or returns an empty string when the
         * league's record flag is off or all three counts are null.
         */
        private fun buildRecord(leagueInt: Int, wins: String?, losses: String?, ties: String?): String {
            return if (AppConfigManager.isTeamRecordShownForLeague(Constants.leagueDescFromId(leagueInt))
                    && (wins != null || losses != null || ties != null)) {
                // A single known count is enough: missing wins or losses become "0", so wins "10"
                // with the others null gives 10 and 0.
                val nonNullWins = wins ?: "0"
                val nonNullLosses = losses ?: "0"
                // Soccer always shows ties, passing wins, ties and losses in that order.
                if (Constants.isSoccerLeague(leagueInt)) {
                    val nonNullTies = ties ?: "0"
                    SportCaster.getInstance().getString(
                            R.string.team_page_hud_record_wins_losses_ties,
                            nonNullWins,
                            nonNullTies,
                            nonNullLosses)
                } else {
                    // Other leagues show ties only when present and not "0", then pass wins,
                    // losses and ties in that order; ties "2" with wins "10" and losses "5" gives
                    // the three-part form, while ties "0" gives the two-part one.
                    if (ties == null || "0" == ties) {
                        SportCaster.getInstance().getString(
                                R.string.team_page_hud_record_wins_losses,
                                nonNullWins,
                                nonNullLosses)
                    } else {
                        SportCaster.getInstance().getString(
                                R.string.team_page_hud_record_wins_losses_ties,
                                nonNullWins,
                                nonNullLosses,
                                ties)
                    }
                }
            } else {
                ""
            }
        }
    }
}
