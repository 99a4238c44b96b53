/*
 * Builds the NFL standings marker list (headers, dividers and team rows) for a division or
 * conference grouping. The init block stores the grouping and passes the models, that grouping's
 * comparator and the footer to the base class's buildFullStandings. addHeadersBeforeModelFull
 * decides which header and divider items go before each team. It carries state between calls in
 * previousTeam and teamAddedCount, so teams must come one call each, in sorted and grouped order.
 */
package com.cydevia.leaguesections.standings.ui.model.list

import com.cydevia.common.glossary.GlossaryBuilder
import com.cydevia.debug.Diagnostics
import com.cydevia.leaguesections.standings.ui.adapters.StandingsRecyclerAdapter
import com.cydevia.leaguesections.standings.ui.model.BaseTeamStandingsModel
import com.cydevia.leaguesections.standings.ui.model.DottedLineDividerMarker
import com.cydevia.leaguesections.standings.ui.model.FullHeaderLabel
import com.cydevia.leaguesections.standings.ui.model.NflHeader
import com.cydevia.leaguesections.standings.ui.model.NflStandingsModel
import com.cydevia.leaguesections.standings.ui.model.StandingsConferenceHeader
import com.cydevia.leaguesections.standings.ui.model.StandingsTeamHeader
import com.cydevia.leaguesections.standings.ui.model.WildcardDividerMarker
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class NflDataListHelper
/**
 * Contructor to populate standing adapter and provide helper functions
 *
 * @param groupBy         Conference or Division
 * @param standingsModels List of standing data models
 * @param dottedLineIndex Index to display dotted line
 */
(groupBy: String, standingsModels: ArrayList<BaseTeamStandingsModel>, private val wildCardTeams: Int?,
 footer: String?, private val dottedLineIndex: Int?) : BaseStandingsListHelper() {

    override fun getGlossaryBuilder(): GlossaryBuilder? = GlossaryBuilder("nfl")

    init {
        // Assigned before building, since addHeadersBeforeModelFull branches on this value.
        groupByMethod = groupBy
        standingsList.standingsMarkerItems = buildFullStandings(standingsModels, ListUtils.getComparator(groupBy), footer, null)
    }

    override fun addHeadersBeforeModelFull(model: BaseTeamStandingsModel, items: java.util.ArrayList<StandingsRecyclerAdapter.IStandingsMarkerItem>) {
        if (groupByMethod == "division") {
            // In the division view, each team is ranked within its division.
            model.teamModel?.teamRank = model.divisionRank
            // This runs only before the very first team, because teamAddedCount is never reset in
            // division mode.
            if (teamAddedCount == 0) {
                items.add(StandingsTeamHeader("", false)) // place holder
                items.add(FullHeaderLabel())
            }
            if (previousTeam?.division != model.division) {
                // Show Header Only if it is different from previous
                val divisionTitle = model.conference + " " + model.division
                items.add(StandingsTeamHeader(divisionTitle, true))
                // The cast throws ClassCastException unless each model is an NflStandingsModel.
                items.add(NflHeader((model as NflStandingsModel).getOtherConf()))
            }
        } else if (groupByMethod == "conference") {
            model.teamModel?.teamRank =model.conferenceRank

            if (previousTeam?.conference != model.conference) {
                items.add(StandingsConferenceHeader(model.conference))
                items.add(StandingsTeamHeader("", false))
                items.add(FullHeaderLabel())

                val divisionLeaders = SportCaster.getInstance().getString(R.string.standings_header_division_leaders)

                items.add(StandingsTeamHeader(divisionLeaders, true))
                items.add(NflHeader((model as NflStandingsModel).getOtherConf()))

                // The count is reset so it runs within each conference; it is incremented to 1
                // below for this leader row.
                teamAddedCount = 0

            } else {
                // For example, with the four leaders counted 0 to 3, the fifth team of a
                // conference (count 4) gets the wildcard header.
                if (teamAddedCount == DIVISION_TEAM_COUNT) {
                    val divisionWildcards = SportCaster.getInstance().getString(R.string.standings_header_division_wildcard)
                    items.add(StandingsTeamHeader(divisionWildcards, true))
                    items.add(NflHeader((model as NflStandingsModel).getOtherConf()))
                } else if (dottedLineIndex != null && dottedLineIndex == teamAddedCount) {
                    // The early return skips the shared update at the end, so the count and the
                    // previous team are updated here instead.
                    items.add(DottedLineDividerMarker())
                    teamAddedCount++
                    previousTeam = model
                    return
                }else if(wildCardTeams !=null && teamAddedCount == (DIVISION_TEAM_COUNT+wildCardTeams)) {
                    items.add(WildcardDividerMarker())
                }
            }
        } else {
            // An unknown grouping throws only when diagnostics are on; otherwise no headers are
            // added, but the counters still advance.
            if (Diagnostics.isEnabled()) {
                throw IllegalStateException("Bad grouping method")
            }
        }

        previousTeam = model
        teamAddedCount++
    }

    companion object {
        const val DIVISION_TEAM_COUNT = 4
    }


}
