/*
 * Builds one NHL team's standings row from a StandingsTeam. The constructor copies the name, the
 * division and conference display names and the pre-season flag into the model. It also sets the
 * conference, division and wild-card ranks and a clinch label. The raw standings are wrapped in a
 * StandingsNhl for getStandings, and unlike MLB and NFL, no groupBy is taken.
 */
package com.cydevia.leaguesections.standings.ui.model

import com.cydevia.leaguesections.standings.model.StandingsTeam
import com.cydevia.leaguesections.standings.ui.adapters.StandingsRecyclerAdapter
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

/**
 * The standings model of a single team in NHL
 *
 */
class NhlStandingsModel (standingsTeam: StandingsTeam) : BaseTeamStandingsModel(standingsTeam) {

    override var conferenceRank = 0
    override var divisionRank = 0
    /**
     * Kept apart from conferenceRank; 0 when the standings or the rank are missing.
     */
    var wildCardRank = 0

    private var standings: StandingsNhl? = null

    init {

        // Teams ID
        standingsTeam.teamId?.toInt()?.let {
            teamModel = StandingsTeamModel(it.toString(), standingsTeam.abbrev, "nhl")
        }

        // Skipped entirely when no team ID produced a teamModel, which leaves standings null.
        teamModel?.let {
            // Team Name
            it.name = standingsTeam.nickName ?: ""

            // Standings division
            division = standingsTeam.division?.displayName ?: ""

            // Standing conference
            conference = standingsTeam.conference?.displayName ?: ""

            it.preSeason = isPreSeasonStandings

            it.playoffIndicator = buildPlayoffIndicator(standingsTeam)

            conferenceRank = standingsTeam.standings?.conferenceRank ?: 0
            divisionRank = standingsTeam.standings?.place ?: 0
            wildCardRank = standingsTeam.standings?.wildCardRank ?: 0

            standingsTeam.standings?.let {standingsTeamStandings ->
                standings = StandingsNhl(it.cbsId, standingsTeamStandings, standingsTeam.sportsLineStandings)
            }
        }
    }

    /**
     * Matches case-sensitive substrings of the feed's playoffIndicator text in priority order, and
     * the first hit wins. Text containing both conference-first and clinched-playoffs therefore
     * gets the conference label. Returns null when the text is missing or no phrase matches.
     */
    private fun buildPlayoffIndicator(standingsTeam: StandingsTeam) : String? {
        when{
            standingsTeam.standings?.playoffIndicator?.contains("presidents' trophy") == true -> return SportCaster.getInstance().getString(R.string.standings_clinched_nhl_presidents_trophy)
            standingsTeam.standings?.playoffIndicator?.contains("conference-first") == true -> return SportCaster.getInstance().getString(R.string.standings_clinched_nhl_conference)
            standingsTeam.standings?.playoffIndicator?.contains("division-first") == true -> return SportCaster.getInstance().getString(R.string.standings_clinched_nhl_division)
            standingsTeam.standings?.playoffIndicator?.contains("clinched-playoffs") == true -> return SportCaster.getInstance().getString(R.string.standings_clinched_nhl_playoff)
        }

        return null
    }

    /**
     * Null when the team had no standings or no ID.
     */
    override fun getStandings(): StandingsRecyclerAdapter.IStandingsMarkerItem? = standings
}
