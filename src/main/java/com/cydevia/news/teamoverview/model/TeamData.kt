/*
 * Gson-mapped team entry of the overview that adapts raw standings to ITeamStandings. Every
 * league-specific getter depends on leagueCode, which parses the string leagueId and maps it
 * through Constants. A missing or non-numeric id therefore yields SPORT_UNKNOWN, and the getters
 * fall back to their default branches.
 */
package com.cydevia.news.teamoverview.model

import com.cydevia.common.navigation.NavigationManager
import com.cydevia.common.standings.Conference
import com.cydevia.common.standings.Division
import com.cydevia.common.standings.Standings
import com.cydevia.data.Constants
import com.cydevia.teampage.server.model.ITeamStandings
import com.google.gson.annotations.SerializedName

class TeamData(
    val conferenceDivisionDisplayName: String?,
    @SerializedName("leagueId")
    val cbsLeagueId: String?,
    val recentGames: List<RecentGame>?,
    val standings: Standings?,
    val teamId: String?,
    val conference: Conference?,
    val division: Division?
) : ITeamStandings {
    override val leagueCode: Int
        get() {
            // Null or "abc" gives SPORT_UNKNOWN without calling leagueFromCbsId, while a value
            // such as "5" is converted as the Int 5.
            return cbsLeagueId?.toIntOrNull()?.let { Constants.leagueFromCbsId(it) } ?: Constants.SPORT_UNKNOWN
        }

    override val leagueName: String?
        get() {
            return NavigationManager.getLeagueBySportCode(leagueCode)?.displayName
        }

    // Sport codes ranked by division rank or conference seed; the rest use the standings place
    override val conferencePlace: Int?
        get() {
            // Each branch reads a different string field of the standings and returns null if that
            // field is not numeric. A league that is not listed here and that isSoccerLeague does
            // not report as soccer gets null.
            return when(leagueCode) {
                Constants.SPORT_AMERICAN_FOOTBALL, Constants.SPORT_AMERICAN_FOOTBALL_COLLEGE, Constants.SPORT_ICE_HOCKEY, Constants.SPORT_BASKETBALL_COLLEGE_M, Constants.SPORT_BASKETBALL_COLLEGE_W -> {
                    standings?.place?.toIntOrNull()
                }
                Constants.SPORT_BASEBALL -> {
                    standings?.divisionRank?.toIntOrNull()
                }
                Constants.SPORT_BASKETBALL, Constants.SPORT_WNBA -> {
                    standings?.conferenceSeed?.toIntOrNull()
                }
                Constants.SPORT_MLS, Constants.SPORT_WORLDCUP -> {
                    standings?.place?.toIntOrNull()
                }
                Constants.SPORT_CHLG, Constants.SPORT_UEFA, Constants.SPORT_W_WORLDCUP, Constants.SPORT_CHLG_W -> {
                    standings?.place?.toIntOrNull()
                }
                else -> {
                    if (Constants.isSoccerLeague(leagueCode)) {
                        standings?.place?.toIntOrNull()
                    } else {
                        null
                    }
                }
            }
        }
    override val divisionName: String?
        get() {
            return conferenceDivisionDisplayName
        }
    override val conferenceName: String?
        get() {
            return conference?.displayName
        }
    override val wins: String?
        get() {
             // Uses the overall total and falls back to the plain wins field only when overallWins
             // is null; an empty overallWins string is still returned.
             return standings?.overallWins ?: standings?.wins
        }
    override val ties: String?
        get() {
            return when(leagueCode) {
                // For ice hockey the ties slot carries overtime losses, so a W-L-T display shows
                // W-L-OTL for that league.
                Constants.SPORT_ICE_HOCKEY -> standings?.overtimeLosses
                else -> standings?.ties
            }
        }
    override val losses: String?
        get() {
            return standings?.overallLosses ?: standings?.losses
        }
}
