/*
 * Follows the same construction as the "cbk" model but is tagged "cfb" and takes the team rank
 * from the playoff ranking first. A missing teamId leaves the model empty and makes getStandings
 * return null.
 */
package com.cydevia.leaguesections.standings.ui.model

import com.cydevia.leaguesections.standings.model.StandingsTeam
import com.cydevia.leaguesections.standings.ui.adapters.StandingsRecyclerAdapter

class CfbStandingsModel(standingsTeam: StandingsTeam) : BaseTeamStandingsModel(standingsTeam) {
    override var divisionRank = 0
    override var conferenceRank = 0
    private var standingsCfb: StandingsCfb? = null

    init {
        standingsTeam.teamId?.let { teamId ->
            teamModel = StandingsTeamModel(
                cbsId = teamId.toString(),
                cbsAbbr = standingsTeam.abbrev,
                league = "cfb"
            )
        }

        teamModel?.let { model ->
            model.name = standingsTeam.mediumName ?: ""
            division = standingsTeam.division?.displayName ?: ""
            divisionRank = standingsTeam.standings?.sequence ?: 0
            // The playoff ranking wins whenever it is non-null, even when it is 0: playoff 0 with
            // ranking 12 ends as 0 and is then cleared to null below, while playoff null with
            // ranking 12 gives 12.
            model.teamRank = standingsTeam.standings?.playoffRanking ?: standingsTeam.standings?.ranking
            if (model.teamRank == 0) {
                model.teamRank = null
            }
            standingsTeam.standings?.let {
                standingsCfb = StandingsCfb(teamId = model.cbsId, standings = it)
            }
        }
    }

    override fun getStandings(): StandingsRecyclerAdapter.IStandingsMarkerItem? = standingsCfb

}
