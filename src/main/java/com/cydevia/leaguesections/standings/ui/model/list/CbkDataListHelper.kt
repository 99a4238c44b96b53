/*
 * Builds a standings list with the "ncaab" glossary once, during construction, by passing the
 * models to the base full-standings builder and adding headers through the hook below. No color
 * legend is passed, and clinch colors stay off because the base clinch check is not overridden.
 * The counter and previous team are never reset, so the hook's output is only correct for this
 * single build.
 */
package com.cydevia.leaguesections.standings.ui.model.list

import com.cydevia.common.glossary.GlossaryBuilder
import com.cydevia.leaguesections.standings.ui.adapters.StandingsRecyclerAdapter
import com.cydevia.leaguesections.standings.ui.model.BaseTeamStandingsModel
import com.cydevia.leaguesections.standings.ui.model.CollegeTableHeader
import com.cydevia.leaguesections.standings.ui.model.StandingsCommonHeader
import com.cydevia.leaguesections.standings.ui.model.StandingsTeamHeader

class CbkDataListHelper(standingsModels: ArrayList<BaseTeamStandingsModel>, footer: String?) : BaseStandingsListHelper() {

    override fun getGlossaryBuilder() = GlossaryBuilder("ncaab")

    init {
        standingsList.apply {
            // groupByMethod still holds "division" here, so teams are ordered by conference, then
            // division, then division rank, which keeps each division's teams together.
            standingsMarkerItems = buildFullStandings(standingsModels,
                ListUtils.getComparator(groupByMethod), footer, null
                /* no color legend */)
        }
    }

    override fun addHeadersBeforeModelFull(model: BaseTeamStandingsModel, items: ArrayList<StandingsRecyclerAdapter.IStandingsMarkerItem>) {

        // table header before the first team, division header whenever the division changes
        if (teamAddedCount == 0) {
            items.add(StandingsTeamHeader(label = "", isStickyHeader = false))
            items.add(CollegeTableHeader())
        }
        if (previousTeam?.division != model.division) {
            items.add(StandingsTeamHeader(label = model.division, isStickyHeader = true))
            items.add(StandingsCommonHeader())
        }

        previousTeam = model
        teamAddedCount++
    }
}
