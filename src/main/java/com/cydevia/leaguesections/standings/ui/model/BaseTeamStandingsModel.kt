/*
 * Holds the per-team standings fields shared by every league and leaves the subclasses to fill in
 * the team model, the ranks and the row item returned by getStandings. The companion factory maps
 * a league code to the matching subclass. Codes it does not recognise fall back to a soccer check,
 * and then to null with a logged warning, so callers must handle a null result.
 */
package com.cydevia.leaguesections.standings.ui.model

import com.cydevia.data.Constants
import com.cydevia.debug.Diagnostics
import com.cydevia.leaguesections.standings.model.StandingsTeam
import com.cydevia.leaguesections.standings.ui.adapters.StandingsRecyclerAdapter

abstract class BaseTeamStandingsModel internal constructor(standingsTeam: StandingsTeam) {
    var teamModel: StandingsTeamModel? = null
    abstract var divisionRank: Int
    abstract var conferenceRank: Int
    /**
     * True only when projected standings exist and at least one of division, win or playoff is
     * set; a projected block with all three null counts as no data.
     */
    val hasProjectedData: Boolean = standingsTeam.sportsLineStandings != null && (
            standingsTeam.sportsLineStandings?.division != null ||
                    standingsTeam.sportsLineStandings?.win != null ||
                    standingsTeam.sportsLineStandings?.playoff != null
            )
    /**
     * Exact match on "pre"; null standings or any other season type give false.
     */
    val isPreSeasonStandings: Boolean = standingsTeam.standings?.seasonType == "pre"
    var division = ""
    var conference = ""
    abstract fun getStandings(): StandingsRecyclerAdapter.IStandingsMarkerItem?

    companion object {

        private const val TAG = "BaseTeamStandingsModel"

        // Branches are league codes as returned by Constants.leagueFromCode
        fun buildTeamStandingsModel(league: String, standingsTeam: StandingsTeam, groupBy: String): BaseTeamStandingsModel? {
            return when (Constants.leagueFromCode(league)) {
                5, 6 -> CbkStandingsModel(standingsTeam)
                3 -> MlbStandingsModel(standingsTeam, groupBy)
                4, 34 -> ProBasketballStandingsModel(standingsTeam, groupBy, league)
                2 -> NhlStandingsModel(standingsTeam)
                0 -> NflStandingsModel(standingsTeam, groupBy)
                1 -> CfbStandingsModel(standingsTeam)
                else -> {
                    if (Constants.isSoccerLeague(league)) {
                        SoccerStandingsModel(standingsTeam, league)
                    } else {
                        Diagnostics.w(TAG, "Could not build team standings model for league: $league and team: ${standingsTeam.teamId}")
                        null
                    }
                }
            }
        }

    }
}
