/*
 * Builds a standings model for the "cbk" league from a StandingsTeam. Everything depends on
 * teamId: without it no team model is created, the remaining fields keep their defaults, and
 * getStandings returns null.
 */
package com.cydevia.leaguesections.standings.ui.model

import com.cydevia.leaguesections.standings.model.StandingsTeam
import com.cydevia.leaguesections.standings.ui.adapters.StandingsRecyclerAdapter

class CbkStandingsModel(standingsTeam: StandingsTeam) : BaseTeamStandingsModel(standingsTeam) {
    private var standingsCbk: StandingsCbk? = null

    override var divisionRank = 0
    override var conferenceRank = 0

    init {
        standingsTeam.teamId?.let { teamId ->
            teamModel = StandingsTeamModel(
                cbsId = teamId.toString(),
                cbsAbbr = standingsTeam.abbrev,
                league = "cbk"
            )
        }

        teamModel?.let { model ->
            model.name = standingsTeam.mediumName ?: ""
            division = standingsTeam.division?.displayName ?: ""
            // Missing standings leave divisionRank at 0; conferenceRank is never assigned here and
            // stays 0.
            divisionRank = standingsTeam.standings?.sequence ?: 0
            model.teamRank = standingsTeam.standings?.ranking
            // A rank of 0 is treated as unranked and stored as null.
            if (model.teamRank == 0) {
                model.teamRank = null
            }
            standingsTeam.standings?.let {
                standingsCbk = StandingsCbk(teamId = model.cbsId, standings = it)
            }
        }

    }

    override fun getStandings(): StandingsRecyclerAdapter.IStandingsMarkerItem? = standingsCbk

}
