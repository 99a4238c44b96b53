/*
 * Turns one StandingsTeam into a soccer standings row. The constructor needs a teamId to build
 * teamModel. It then copies clinch status, medium name, conference and place, and wraps the
 * standings in a StandingsSoccer that getStandings returns. Without a teamId or standings, that
 * item stays null.
 */
package com.cydevia.leaguesections.standings.ui.model

import com.cydevia.leaguesections.standings.model.StandingsTeam
import com.cydevia.leaguesections.standings.ui.adapters.StandingsRecyclerAdapter

class SoccerStandingsModel(standingsTeam: StandingsTeam, league: String)
    :BaseTeamStandingsModel(standingsTeam) {

    override var divisionRank: Int = 0
    override var conferenceRank: Int = 0

    private var standingsItem: StandingsSoccer? = null

    init {
        //initialize teamModel from the team id
        standingsTeam.teamId?.let {
            teamModel = StandingsTeamModel(it.toString(), standingsTeam.abbrev, league)
        }

        teamModel?.let { teamModel ->
            teamModel.clinchStatus = standingsTeam.standings?.getClinchStatus()

            teamModel.name = standingsTeam.mediumName ?: ""

            conference = standingsTeam.conference?.displayName ?: ""

            conferenceRank = standingsTeam.standings?.place ?: 0
            teamModel.teamRank = standingsTeam.standings?.place
            // A place of 0 is treated as no rank, so teamRank is cleared to null while
            // conferenceRank keeps 0; place 3 gives 3 for both.
            if (teamModel.teamRank==0) teamModel.teamRank = null
            //initialize standingsItem from the team's standings
            standingsTeam.standings?.let { standings ->
                standingsItem = StandingsSoccer(
                    teamModel.cbsId,
                    standings
                )
            }
        }
    }

    override fun getStandings(): StandingsRecyclerAdapter.IStandingsMarkerItem? {
        return standingsItem
    }

}
