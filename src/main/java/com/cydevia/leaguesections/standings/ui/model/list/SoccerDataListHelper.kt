/*
 * Builds soccer standings as one list, with a header each time the conference changes; the init
 * block passes the models, footer and color legend to the base class's buildFullStandings. Clinch
 * support comes from the Constants lookup for the league.
 */
package com.cydevia.leaguesections.standings.ui.model.list

import com.cydevia.common.appconfig.server.model.configurations.standings.StandingsLeagueColorLegend
import com.cydevia.common.glossary.GlossaryBuilder
import com.cydevia.data.Constants
import com.cydevia.leaguesections.standings.ui.adapters.StandingsRecyclerAdapter
import com.cydevia.leaguesections.standings.ui.model.BaseTeamStandingsModel
import com.cydevia.leaguesections.standings.ui.model.StandingsCommonHeader
import com.cydevia.leaguesections.standings.ui.model.StandingsTeamHeader

class SoccerDataListHelper(standingsModels: ArrayList<BaseTeamStandingsModel>, footer: String?, colorLegend: StandingsLeagueColorLegend?) : BaseStandingsListHelper() {

    override fun getGlossaryBuilder(): GlossaryBuilder? = GlossaryBuilder("soccer")

    init {
        // groupByMethod is not set in this class, so the comparator follows the base class's
        // value.
        this.standingsList.standingsMarkerItems = buildFullStandings(standingsModels, ListUtils.getComparator(groupByMethod), footer, colorLegend)
    }

    override fun doesLeagueSupportClinchStatusVsAppConfig(league: String): Boolean {
        return Constants.doesLeagueStandingsSupportClinchData(Constants.leagueFromCode(league))
    }

    override fun addHeadersBeforeModelFull(model: BaseTeamStandingsModel, items: ArrayList<StandingsRecyclerAdapter.IStandingsMarkerItem>) {
        // previousTeam is null before the first model, so the first conference gets a header
        // unless its name is null as well.
        if (previousTeam?.conference != model.conference) {
            // Show Header Only if it is different from previous
            items.add(StandingsTeamHeader(model.conference, true))
            items.add(StandingsCommonHeader())
        }

        previousTeam = model
        teamAddedCount++
    }
}
