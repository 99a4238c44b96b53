/*
 * Builds the flat item list for a roster screen: an optional depth chart button, a sort header,
 * then league-specific player models sorted by SortHelper. The secondary constructor chooses the
 * model class from leagueInt and adds the leading items only when the roster is not empty, so an
 * empty roster gives an empty list and hasRoster() returns false. resortRosterList reorders an
 * existing list for a new column and direction, keeping the non-player items ahead of the players
 * and replacing the header so its stored sort state matches.
 */
package com.cydevia.teampage.roster.ui.model

import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.data.Constants
import com.cydevia.debug.Diagnostics
import com.cydevia.teampage.roster.adapter.IRosterMarkerItem
import com.cydevia.teampage.roster.adapter.ISortableRosterMarkerItem
import com.cydevia.teampage.roster.server.model.RosterPlayer
import com.cydevia.teampage.roster.ui.model.sort.SortHelper

class RosterDataList(val items: ArrayList<IRosterMarkerItem>) {
    constructor(roster: List<RosterPlayer>, leagueInt: Int, conferenceCbsId: Int?, column: Int, direction: Int) : this(ArrayList()) {
        val sortable = ArrayList<BaseRosterPlayerModel>()
        if(roster.isNotEmpty()) {
            // The button needs two conditions: the league must pass isDepthChartLeague, and the
            // app config must enable it for this league's description and conference.
            // conferenceCbsId is passed through even when null.
            if (isDepthChartLeague(leagueInt) && AppConfigManager.isDepthChartEnabledForConference(Constants.leagueDescFromId(leagueInt), conferenceCbsId)) {
                items.add(DepthChartButtonModel())
            }
            // When the button is added it always comes before the header.
            items.add(RosterHeaderModel(column, direction))
        }

        roster.forEach {
            when (leagueInt) {
                Constants.SPORT_AMERICAN_FOOTBALL -> sortable.add(NflRosterPlayerModel(leagueInt, it))
                Constants.SPORT_AMERICAN_FOOTBALL_COLLEGE -> sortable.add(NcaafRosterPlayerModel(leagueInt, it))
                Constants.SPORT_ICE_HOCKEY -> sortable.add(NhlRosterPlayerModel(leagueInt, it))
                Constants.SPORT_BASEBALL -> sortable.add(MlbRosterPlayerModel(leagueInt, it))
                Constants.SPORT_BASKETBALL, Constants.SPORT_WNBA -> sortable.add(NbaRosterPlayerModel(leagueInt, it))
                Constants.SPORT_BASKETBALL_COLLEGE_M, Constants.SPORT_BASKETBALL_COLLEGE_W -> sortable.add(NcaabRosterPlayerModel(leagueInt, it))
                else -> {
                    if (Constants.isSoccerLeague(leagueInt)) {
                        sortable.add(SoccerRosterPlayerModel(leagueInt, it))
                    } else {
                        Diagnostics.w(TAG, "Could not build roster items for leagueInt: $leagueInt")
                    }
                }
            }
        }

        // Players go after the leading items, so index 0 holds the button or the header whenever a
        // roster exists.
        items.addAll(SortHelper.sortPlayers(sortable, column, direction))
    }

    fun hasRoster() = items.isNotEmpty()

    companion object {
        private const val TAG = "RosterDataList"

        // Items that are neither sortable nor a header keep their relative order and move ahead of
        // all players. For example, [button, header(1,d), p2, p1] resorted on column 2 becomes
        // [button, header(2,dir), sorted players].
        fun resortRosterList(items: List<IRosterMarkerItem>, column: Int, direction: Int): ArrayList<IRosterMarkerItem> {
            // keep non-sortable items in place, rebuild the header with the new sort
            val headers = ArrayList<IRosterMarkerItem>()
            val sortables = ArrayList<ISortableRosterMarkerItem>()
            items.forEach {
                if (it is ISortableRosterMarkerItem) {
                    // the exception of type hell!
                    sortables.add(it)
                } else if (it is RosterHeaderModel) {
                    // A new header instance is created instead of mutating the old one. The old
                    // list therefore keeps its previous sort values, and the diff's content check
                    // sees the change and rebinds the header.
                    headers.add(RosterHeaderModel(column, direction))
                } else {
                    headers.add(it)
                }
            }
            val sortedItems = ArrayList<IRosterMarkerItem>()
            sortedItems.addAll(headers)
            sortedItems.addAll(SortHelper.sortPlayers(sortables, column, direction))
            return sortedItems
        }

        // WNBA and soccer leagues are not in this set, so they never show the depth chart button.
        private fun isDepthChartLeague(leagueInt: Int): Boolean {
            return (leagueInt == Constants.SPORT_AMERICAN_FOOTBALL)
                    || (leagueInt == Constants.SPORT_AMERICAN_FOOTBALL_COLLEGE)
                    || (leagueInt == Constants.SPORT_BASKETBALL_COLLEGE_M)
                    || (leagueInt == Constants.SPORT_BASKETBALL)
                    || (leagueInt == Constants.SPORT_BASEBALL)
                    || (leagueInt == Constants.SPORT_ICE_HOCKEY)
                    || (leagueInt == Constants.SPORT_BASKETBALL_COLLEGE_W)
        }
    }
}
