/*
 * Builds one MLB team's standings row from a StandingsTeam. The constructor first creates the team
 * model from the ID, then copies in the name, division and conference display names, ranks and a
 * clinch label. Last, it wraps the raw standings and groupBy in a StandingsMlb, which getStandings
 * passes to the adapter.
 */
package com.cydevia.leaguesections.standings.ui.model

import com.cydevia.leaguesections.standings.model.StandingsTeam
import com.cydevia.leaguesections.standings.ui.adapters.StandingsRecyclerAdapter
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

/**
 * The standings model of a single team in MLB
 *
 */
class MlbStandingsModel(standingsTeam: StandingsTeam, groupBy: String) : BaseTeamStandingsModel(standingsTeam) {

    override var conferenceRank = 0
    override var divisionRank = 0

    private var standings: StandingsMlb? = null

    init {

        // Teams ID
        standingsTeam.teamId?.toInt()?.let {
            // Runs only when teamId is present; the ID goes through toInt before it becomes the
            // string ID.
            teamModel = StandingsTeamModel(it.toString(), standingsTeam.abbrev, "mlb")
        }

        // When teamModel is null, none of these fields is set and standings stays null.
        teamModel?.let {
            // Team Name
            it.name = standingsTeam.nickName ?: ""

            // Division
            division = standingsTeam.division?.displayName ?: ""

            // Conference
            conference = standingsTeam.conference?.displayName ?: ""

            it.playoffIndicator = buildPlayoffIndicator(standingsTeam)

            // MLB stores its wild-card rank in conferenceRank; a missing value becomes 0.
            conferenceRank = standingsTeam.standings?.wildCardRank ?: 0
            divisionRank = standingsTeam.standings?.divisionRank ?: 0

            it.preSeason = isPreSeasonStandings

            standingsTeam.standings?.let { standingTeamStandings ->
                standings = StandingsMlb(it.cbsId, standingTeamStandings, groupBy, standingsTeam.sportsLineStandings)
            }
        }
    }

    /**
     * Returns the first label that matches, in priority order, or null when nothing is clinched.
     */
    private fun buildPlayoffIndicator(standingsTeam: StandingsTeam): String? {
        when {
            standingsTeam.standings?.clinchedDivision == true -> {
                return SportCaster.getInstance().getString(R.string.standings_clinched_mlb_division)
            }
            // A missing wildCardRank becomes -1, which falls outside 1..2, so clinchedPlayoffs
            // with rank 3 or no rank gets the playoff-berth label.
            standingsTeam.standings?.clinchedPlayoffs == true && (standingsTeam.standings?.wildCardRank ?: -1) in 1..2 ->
                return SportCaster.getInstance().getString(R.string.standings_clinched_mlb_wild_card)
            standingsTeam.standings?.clinchedPlayoffs == true -> return SportCaster.getInstance().getString(R.string.standings_clinched_mlb_playoff_berth)
        }

        return null
    }

    override fun getStandings(): StandingsRecyclerAdapter.IStandingsMarkerItem? = standings
}
