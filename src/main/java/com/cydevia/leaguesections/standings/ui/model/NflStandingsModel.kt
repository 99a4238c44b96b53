/*
 * Builds one NFL team's standings row from a StandingsTeam. The constructor fills the team model
 * with the pre-season flag, name, clinch label and the conference and division abbreviations.
 * Conference seed and place become the ranks, and the raw standings are wrapped in a StandingsNfl
 * for getStandings. getOtherConf names the opposite conference by comparing against the AFC and
 * NFC resource strings.
 */
package com.cydevia.leaguesections.standings.ui.model

import com.cydevia.leaguesections.standings.model.StandingsTeam
import com.cydevia.leaguesections.standings.ui.adapters.StandingsRecyclerAdapter
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

/**
 * The standings model of a single team in NFL
 *
 */
class NflStandingsModel(standingsTeam: StandingsTeam, groupBy: String) : BaseTeamStandingsModel(standingsTeam) {

    /**
     * These labels are read from resources once, when the companion object is first initialised.
     */
    companion object {
        private val CONFERENCE_AFC = SportCaster.getInstance().getString(R.string.nfl_conference_afc)
        private val CONFERENCE_NFC = SportCaster.getInstance().getString(R.string.nfl_conference_nfc)
    }

    override var conferenceRank = 0
    override var divisionRank = 0

    private var standings: StandingsNfl? = null

    init {

        // Teams ID
        standingsTeam.teamId?.toInt()?.let {
            teamModel = StandingsTeamModel(it.toString(), standingsTeam.abbrev, "nfl")
        }

        // Runs only when teamModel was set above; otherwise standings stays null.
        teamModel?.let {
            // Division
            division = standingsTeam.division?.abbrev ?: ""

            // Conference
            conference = standingsTeam.conference?.abbrev ?: ""

            //Pre-season standings
            it.preSeason = isPreSeasonStandings

            // Team Name
            it.name = standingsTeam.nickName ?: ""

            it.playoffIndicator = buildPlayoffIndicator(standingsTeam)

            conferenceRank = standingsTeam.standings?.conferenceSeed ?: 0
            divisionRank = standingsTeam.standings?.place ?: 0

            // Inside this lambda, it still refers to the team model, whose cbsId is passed;
            // groupBy comes last here, unlike StandingsMlb.
            standingsTeam.standings?.let {sports ->
                standings = StandingsNfl(it.cbsId, sports, standingsTeam.sportsLineStandings, groupBy)
            }
        }
    }

    /**
     * The strongest clinch wins: home field beats division, division beats wild card and wild card
     * beats a plain playoff berth; returns null if none applies.
     */
    private fun buildPlayoffIndicator(standingsTeam: StandingsTeam): String? {
        when {
            standingsTeam.standings?.clinchedHomeField == true -> return SportCaster.getInstance().getString(R.string.standings_clinched_homefield)
            standingsTeam.standings?.clinchedDivision == true -> return SportCaster.getInstance().getString(R.string.standings_clinched_division)
            standingsTeam.standings?.clinchedWildcard == true -> return SportCaster.getInstance().getString(R.string.standings_clinched_wildcard)
            standingsTeam.standings?.clinchedPlayoffs == true -> return SportCaster.getInstance().getString(R.string.standings_clinched_playoff)
        }

        return null
    }

    override fun getStandings(): StandingsRecyclerAdapter.IStandingsMarkerItem? = standings

    /**
     * Any conference not equal to the AFC label, including an empty one, yields AFC; an AFC team
     * gets NFC.
     */
    fun getOtherConf() : String = if (conference == CONFERENCE_AFC) CONFERENCE_NFC else CONFERENCE_AFC
}
