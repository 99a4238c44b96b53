/*
 * Turns one StandingsTeam into a pro basketball standings row for the league named by leagueDesc.
 * The constructor first builds teamModel from teamId. It then fills in the name, division,
 * conference, ranks and playoff label, and picks the row item by league: StandingsNba for "nba",
 * StandingsWnba for "wnba". getStandings returns that item, which stays null when there is no
 * teamId, no standings or an unknown league.
 */
package com.cydevia.leaguesections.standings.ui.model

import com.cydevia.debug.Diagnostics
import com.cydevia.leaguesections.standings.model.StandingsTeam
import com.cydevia.leaguesections.standings.ui.adapters.StandingsRecyclerAdapter
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class ProBasketballStandingsModel(standingsTeam: StandingsTeam, groupBy: String, leagueDesc: String)
    :BaseTeamStandingsModel(standingsTeam) {


    override var conferenceRank: Int = 0
    override var divisionRank: Int = 0

    private var standingsItem: StandingsRecyclerAdapter.IStandingsMarkerItem? = null



    init {
        standingsTeam.teamId?.let {
            teamModel = StandingsTeamModel(it.toString(), standingsTeam.abbrev, leagueDesc)
        }


        // Everything below runs only when teamModel exists, so with a null teamId both ranks stay
        // 0 and division and conference are not assigned here.
        teamModel?.let { teamModel->
            teamModel.name = standingsTeam.nickName ?: ""

            division = standingsTeam.division?.displayName ?: ""

            val nbaConference = standingsTeam.conference
            conference = nbaConference?.displayName ?: ""

            // A null label means no clinch state matched.
            teamModel.playoffIndicator = buildPlayoffIndicator(standingsTeam)

            // A missing standings object or seed falls back to 0, the field's starting value.
            conferenceRank = standingsTeam.standings?.conferenceSeed ?: 0
            divisionRank = standingsTeam.standings?.place ?: 0

            teamModel.preSeason = isPreSeasonStandings

            standingsTeam.standings?.let { standings ->
                standingsItem = when (leagueDesc) {
                    "nba" -> {
                        // Only the NBA item also receives sportsLineStandings.
                        StandingsNba(
                            teamModel.cbsId,
                            standings,
                            groupBy,
                            standingsTeam.sportsLineStandings
                        )
                    }

                    "wnba" -> {
                        StandingsWnba(
                            teamModel.cbsId,
                            standings,
                            groupBy
                        )
                    }

                    else -> {
                        // Only fails loudly when diagnostics are enabled
                        if (Diagnostics.getInstance().isEnabled) {
                            // error throws IllegalStateException, so with diagnostics on an
                            // unknown league aborts construction; with them off the row item is
                            // simply null.
                            error("Pro basketball standings model has unrecognized league desc")
                        }
                        null
                    }
                }
            }
        }

    }

    private fun buildPlayoffIndicator(standingsTeam: StandingsTeam): String? {
        // The checks run in order and the first match wins, so an indicator containing both
        // "conference-first" and "clinched-playoffs" gets the conference label. A null standings
        // or indicator fails every check and yields null.
        return when {
            standingsTeam.standings?.playoffIndicator?.contains("conference-first") == true -> {
                SportCaster.getInstance().getString(R.string.standings_clinched_nba_conference)
            }
            standingsTeam.standings?.playoffIndicator?.contains("division-first") == true -> {
                SportCaster.getInstance().getString(R.string.standings_clinched_nba_division)
            }
            standingsTeam.standings?.playoffIndicator?.contains("clinched-playoffs") == true -> {
                SportCaster.getInstance().getString(R.string.standings_clinched_nba_playoff)
            }
            standingsTeam.standings?.playoffIndicator?.contains("clinched-play-in") == true -> {
                SportCaster.getInstance().getString(R.string.standings_clinched_nba_play_in)
            }

            else -> null
        }
    }


    override fun getStandings(): StandingsRecyclerAdapter.IStandingsMarkerItem? {
        return standingsItem
    }
}
