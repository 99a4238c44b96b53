/*
 * Holds the flat list of marker items that the standings recycler view renders, plus a factory
 * that builds that list from team models by handing them to a per-league helper. buildList picks
 * the helper from the league id. It returns the helper's standingsList, which the helper fills
 * during construction. isPreSeasonStandings reads the finished list, so it only means something
 * after a helper has populated standingsMarkerItems. An unsupported league gets an empty list
 * rather than an exception.
 */
package com.cydevia.leaguesections.standings.ui.model.list

import com.cydevia.common.appconfig.server.model.configurations.standings.StandingsLeagueColorLegend
import com.cydevia.data.Constants
import com.cydevia.debug.Diagnostics
import com.cydevia.leaguesections.standings.ui.adapters.StandingsRecyclerAdapter
import com.cydevia.leaguesections.standings.ui.model.BaseTeamStandingsModel
import com.cydevia.leaguesections.standings.ui.model.IPreseasonAware

class StandingsDataList {
    /**
     * This is the list itself used by the standings recycler view
     */
    var standingsMarkerItems: ArrayList<StandingsRecyclerAdapter.IStandingsMarkerItem> = ArrayList()

    /*
     * Check the full list and return true if this is a preseason standings list.
     */
    val isPreSeasonStandings: Boolean
        get() {
            if (standingsMarkerItems.isNotEmpty()) {
                // Only the first IPreseasonAware item decides the result, and later items are
                // never consulted. An empty list, or one with no such item, reads as not
                // preseason.
                for (item in standingsMarkerItems) {
                    if (item is IPreseasonAware) {
                        return item.isPreSeason
                    }
                }
            }
            return false
        }

    /**
     * Grouping method based on a string value.
     */
    @kotlin.annotation.Retention(AnnotationRetention.SOURCE)
    annotation class GroupByMethod {
        /**
         * These strings are the values passed as groupByMethod to buildList. Helpers compare
         * against them with ==, so any other string falls into a helper's unknown-grouping branch.
         */
        companion object {
            const val CONFERENCE = "conference"
            const val DIVISION = "division"
        }
    }

    companion object {
        /**
         * Tag used for the diagnostic warning logged when no helper matches the league.
         */
        private val TAG = StandingsDataList::class.java.simpleName
        /**
         * Each branch constructs a helper and returns its standingsList. The college and soccer
         * helpers ignore groupByMethod, wildCardTeams and dottedLineIndex. Only the soccer helper
         * receives colorLegend. Ids 5 and 6 share the same helper.
         */
        fun buildList(leagueInt: Int, @StandingsDataList.GroupByMethod groupByMethod: String, standingsModels: ArrayList<BaseTeamStandingsModel>, wildCardTeams: Int?, footer: String?, dottedLineIndex: Int?, colorLegend: StandingsLeagueColorLegend?): StandingsDataList {
            return when (leagueInt) {
                // NBA
                4 -> NbaDataListHelper(groupByMethod, standingsModels, wildCardTeams, footer, dottedLineIndex).standingsList
                // NFL
                0 -> NflDataListHelper(groupByMethod, standingsModels, wildCardTeams, footer, dottedLineIndex).standingsList
                // Men's college basketball
                5 -> CbkDataListHelper(standingsModels, footer).standingsList
                // Women's college basketball
                6 -> CbkDataListHelper(standingsModels, footer).standingsList
                // NHL
                2 -> NhlDataListHelper(groupByMethod, standingsModels, wildCardTeams, footer, dottedLineIndex).standingsList
                // College football
                1 -> CfbDataListHelper(standingsModels, footer).standingsList
                // MLB
                3 -> MlbDataListHelper(groupByMethod, standingsModels, wildCardTeams, footer, dottedLineIndex).standingsList
                // WNBA
                34 -> WnbaDataListHelper(groupByMethod, standingsModels, wildCardTeams, footer, dottedLineIndex).standingsList
                else -> {
                    // The soccer lookup is only reached when the id matches none of the explicit
                    // branches above.
                    if (Constants.isSoccerLeague(leagueInt)) {
                        return SoccerDataListHelper(standingsModels, footer, colorLegend).standingsList
                    }
                    // An unknown league logs a warning and returns an empty list, so the recycler
                    // shows nothing instead of crashing.
                    Diagnostics.w(TAG, "Could not build StandingsDataList for sport: $leagueInt")
                    StandingsDataList()
                }
            }
        }
    }
}
