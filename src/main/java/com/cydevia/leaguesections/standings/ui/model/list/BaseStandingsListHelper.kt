package com.cydevia.leaguesections.standings.ui.model.list

import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.appconfig.server.model.configurations.standings.StandingsLeagueColorLegend
import com.cydevia.common.glossary.GlossaryBuilder
import com.cydevia.common.legend.ColorLegendBuilder
import com.cydevia.leaguesections.standings.ui.adapters.StandingsRecyclerAdapter
import com.cydevia.leaguesections.standings.ui.model.BaseTeamStandingsModel
import com.cydevia.leaguesections.standings.ui.model.ClinchStatus
import com.cydevia.leaguesections.standings.ui.model.FooterModel
import com.cydevia.leaguesections.standings.ui.model.StandingsTeamModel
import com.cysario.sclib.R

/**
 * Flattens standings into adapter rows: for each complete team, any headers, a copy of the team
 * row and its stats row. After all teams come the footer, then a color legend, then the glossary.
 */
abstract class BaseStandingsListHelper {

    val standingsList = StandingsDataList()

    /**
     * Subclass header hooks read and advance teamAddedCount and previousTeam. buildFullStandings
     * never resets them.
     */
    var teamAddedCount = 0
    var groupByMethod = "division"
    var previousTeam: BaseTeamStandingsModel? = null

    private val COLOR_RES_UTILITY_GREEN = R.attr.app_color_utility_green
    private val COLOR_RES_UTILITY_RED = R.attr.app_color_utility_red
    private val colorLegendBuilder = ColorLegendBuilder()

    fun buildFullStandings(standingsModels: ArrayList<BaseTeamStandingsModel>, comparator: Comparator<BaseTeamStandingsModel>,
                           footer: String?, colorLegend: StandingsLeagueColorLegend?) : ArrayList<StandingsRecyclerAdapter.IStandingsMarkerItem> {

        // Empty input returns an empty list, with no footer, legend or glossary.
        if (standingsModels.isEmpty())
            return ArrayList()

        val list = ArrayList<StandingsRecyclerAdapter.IStandingsMarkerItem>()
        // A set, so teams sharing the same color and status text add one legend entry. Equal
        // colors with different texts each add an entry.
        val clinchedColorList = mutableSetOf<Pair<Int, String>>()

        // sort available list
        standingsModels.sortWith(comparator)

        var hasPlayoffIndicator = false
        var hasProjections = false

        // The playoff and projection flags count every model, even those skipped below for lacking
        // team or standings data.
        for (model in standingsModels) {
            val team = model.teamModel
            val standings = model.getStandings()

            // remember whether any team has a playoff indicator
            hasPlayoffIndicator = hasPlayoffIndicator ||
                    !team?.playoffIndicator.isNullOrEmpty()
            hasProjections = hasProjections ||  model.hasProjectedData

            // Models missing either part add no rows, and the header hook is not called for them.
            if (team != null && standings != null) {

                addHeadersBeforeModelFull (model, list)

                // deep copy the team model so changes here don't affect references held by another standings list
                val copyTeamModel = StandingsTeamModel.deepCopy(team, false)

                // When the league supports clinch status, colorLegend is never used to color
                // teams.
                if (doesLeagueSupportClinchStatusVsAppConfig(team.league)) {
                    // set color for clinch status (also build a list of distinct color-title statuses so we can re-create legend at end of standings list)
                    when (val status = copyTeamModel.clinchStatus) {
                        is ClinchStatus.ClinchedAdvancement -> {
                            copyTeamModel.colorResId = COLOR_RES_UTILITY_GREEN
                            clinchedColorList.add(Pair(COLOR_RES_UTILITY_GREEN, status.statusText))
                        }
                        is ClinchStatus.Eliminated -> {
                            copyTeamModel.colorResId = COLOR_RES_UTILITY_RED
                            clinchedColorList.add(Pair(COLOR_RES_UTILITY_RED, status.statusText))
                        }

                        is ClinchStatus.NeitherClinchedNorEliminated -> {}
                        null -> {}
                    }
                }
                else if (colorLegend != null &&
                    // set team model's color if there is a color for the given team rank in the legend
                    colorLegend.getColorForTeamRank(copyTeamModel.teamRank).let { colorKey ->
                        if (colorKey != null) {
                            copyTeamModel.colorKey = colorKey
                        }
                        // The lambda always yields true, so this branch exists only to set
                        // colorKey. A rank with no legend color keeps the copy's existing key.
                        true
                    }) {
                }

                // if there is one, add a STANDINGS_TEAM model
                list.add(copyTeamModel)

                // add sport-specific individual team data model
                list.add(standings)
            }
        }

        footer?.let { rawFooterText -> list.add(FooterModel(rawFooterText)) }

        // If no team clinched or was eliminated, the supplied legend is used, which may be null.
        if (clinchedColorList.isEmpty()) {
            colorLegendBuilder.addColorLegend(
                colorLegend, list)

        } else {
            // legend built from the clinch statuses, sorted by status text
            clinchedColorList.sortedBy { it.second }.let {
                // Colors and titles are passed as parallel lists. Pairs (red, "b") and (green,
                // "a") become colors [green, red] and titles ["a", "b"].
                colorLegendBuilder.addColorLegend(
                    null /* force no off-the-shelf legend def; use built from clinch status set */,
                    it.map { entry -> entry.first },
                    it.map { entry -> entry.second },
                    list)
            }
        }

        // add the glossary if this league has one
        getGlossaryBuilder()?.let { glossaryBuilder ->
            glossaryBuilder.addFullGlossary(
                hasPlayoffIndicator,
                AppConfigManager.isStandingsProjectionsEnabled(glossaryBuilder.league) && hasProjections, list
            )
        }

        return list
    }

    /**
     * The default false sends every league down the colorLegend path.
     */
    open fun doesLeagueSupportClinchStatusVsAppConfig(league: String) = false
    abstract fun getGlossaryBuilder() : GlossaryBuilder?

    open fun addHeadersBeforeModelFull(model: BaseTeamStandingsModel, items: ArrayList<StandingsRecyclerAdapter.IStandingsMarkerItem>) {}

}
