/*
 * Groups a depth-chart response's entries by position, then builds one list of headers and ranked
 * players for each tab section chosen by the league value. The constructor does all the work once:
 * it fills a temporary position map, then calls buildDepthChartListForType with a fixed position
 * array for each section. getSections returns the titles in insertion order, and
 * getDepthChartItemsForType looks up one section's list by title.
 */
package com.cydevia.teampage.depthchart.ui.model

import com.cydevia.data.Constants
import com.cydevia.sportcaster.SportCaster
import com.cydevia.teampage.depthchart.server.model.DepthChartResponse
import com.cysario.sclib.R

class DepthChartPayload(leagueInt: Int, response: DepthChartResponse) {

    val response: DepthChartResponse
    /**
     * LinkedHashMap keeps sections in the order they are inserted below. Keys are localized
     * titles, so lookups should use titles from getSections.
     */
    private val itemsMap: MutableMap<String, ArrayList<IDepthChartItem>> = LinkedHashMap()

    init {
        this.response = response

        val positionMap = mutableMapOf<String, PositionRankings>()

        response.players?.let { players ->
            players.forEach { player ->
                player.depthCharts?.let { charts ->
                    charts.forEach { chart ->
                        val position = chart.getPosition()
                        // Header text falls back to the position code, then to an empty string.
                        // The first entry seen for a position sets it, since getOrPut builds the
                        // holder only once.
                        val positionDesc = chart.positionDesc ?: position ?: ""
                        val rank = chart.rank
                        // Entries lacking a position or rank are dropped. A player charted at
                        // several positions is added under each one.
                        if (position != null && rank != null) {
                            val rankings = positionMap.getOrPut(position) {
                                PositionRankings(positionDesc)
                            }
                            rankings.players.add(DepthPlayer(rank, player))
                        }
                    }
                }
            }
        }

        // A league value that matches no branch leaves itemsMap empty. Response positions missing
        // from the chosen arrays are never shown.
        if (0 == leagueInt) {
            itemsMap[SportCaster.getInstance().getString(R.string.depth_chart_tab_offense)] = buildDepthChartListForType(positionMap, FOOTBALL_OFFENSE_POSITIONS)
            itemsMap[SportCaster.getInstance().getString(R.string.depth_chart_tab_defense)] = buildDepthChartListForType(positionMap, FOOTBALL_DEFENSE_POSITIONS)
            itemsMap[SportCaster.getInstance().getString(R.string.depth_chart_tab_special_teams)] = buildDepthChartListForType(positionMap, FOOTBALL_SPECIAL_TEAMS_POSITIONS)
        }
        else if (1 == leagueInt) {
            itemsMap[SportCaster.getInstance().getString(R.string.depth_chart_tab_offense)] = buildDepthChartListForType(positionMap, FOOTBALL_OFFENSE_POSITIONS)
        }
        else if (3 == leagueInt) {
            itemsMap[SportCaster.getInstance().getString(R.string.depth_chart_tab_fielders)] = buildDepthChartListForType(positionMap, BASEBALL_FIELDING_POSITIONS)
            itemsMap[SportCaster.getInstance().getString(R.string.depth_chart_tab_pitchers)] = buildDepthChartListForType(positionMap, BASEBALL_PITCHING_POSITIONS)
        }
        else if (Constants.isNativelySupportedBasketball(leagueInt)) {
            itemsMap[SportCaster.getInstance().getString(R.string.depth_chart_tab_all)] = buildDepthChartListForType(positionMap, BASKETBALL_POSITIONS)
        }
        else if (2 == leagueInt) {
            itemsMap[SportCaster.getInstance().getString(R.string.depth_chart_tab_all)] = buildDepthChartListForType(positionMap, HOCKEY_POSITIONS)
        }
    }

    fun getSections(): ArrayList<String> {
        return ArrayList(itemsMap.keys)
    }

    fun getDepthChartItemsForType(section: String): ArrayList<IDepthChartItem> {
        // An unknown title yields a new empty list rather than null.
        return itemsMap[section] ?: ArrayList()
    }

    /**
     * The order of positionArray fixes the order of positions, and positions with no players add
     * no header. Example: QB entries ranked 2 and 1 and no RB entries give a QB header, then the
     * rank 1 player, then the rank 2 player, then the next filled position.
     */
    private fun buildDepthChartListForType(positionMap: Map<String, PositionRankings>, positionArray: Array<String>): ArrayList<IDepthChartItem> {
        val list = ArrayList<IDepthChartItem>()
        positionArray.forEach { position ->
            val rankings = positionMap[position]
            if (rankings != null && rankings.players.isNotEmpty()) {
                list.add(DepthHeader(rankings.positionDesc))
                // Players with equal rank are ordered by name.
                val sorted = rankings.players.sortedWith(
                    compareBy({ it.rankValue }, { it.name })
                )
                list.addAll(sorted)
            }
        }
        return list
    }

    private class PositionRankings(val positionDesc: String) {
        val players: ArrayList<DepthPlayer> = ArrayList()
    }

    companion object {

        val FOOTBALL_OFFENSE_POSITIONS = arrayOf("QB","RB","FB","TE","WR","LOT","LOG","C","ROG","ROT")
        val FOOTBALL_DEFENSE_POSITIONS = arrayOf("LDE","LDT","NT","RDT","RDE","WLB","MLB","LILB","RILB","SLB","LCB","SS","FS","RCB")
        val FOOTBALL_SPECIAL_TEAMS_POSITIONS = arrayOf("K","P","KR","PR","LS","H")

        val BASEBALL_FIELDING_POSITIONS = arrayOf("C","1B","2B","3B","SS","LF","OF","CF","RF","DH")
        val BASEBALL_PITCHING_POSITIONS = arrayOf("SP","CL","RP","BP","P")

        val HOCKEY_POSITIONS = arrayOf("LW","C","RW","LD","RD","G")

        val BASKETBALL_POSITIONS = arrayOf("PG","SG","SF","PF","C")
    }
}
