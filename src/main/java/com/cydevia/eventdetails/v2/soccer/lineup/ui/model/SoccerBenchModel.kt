/*
 * Holds both teams' bench lists as one lineup item; diffing treats it as a single row and compares
 * players by id only when contents are checked.
 */
package com.cydevia.eventdetails.v2.soccer.lineup.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.soccer.lineup.ui.adapter.ISoccerLineupItem

class SoccerBenchModel(
    val homeBench: List<SoccerBenchPlayer>?, val awayBench: List<SoccerBenchPlayer>?
) : ISoccerLineupItem {

    /**
     * Matches on type alone, so any two bench models count as one item.
     */
    override fun areItemsSame(other: IDiffCompare): Boolean {
        return other is SoccerBenchModel
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        // Assumes other is a SoccerBenchModel, as areItemsSame confirmed; any other type throws
        // ClassCastException.
        val m = other as SoccerBenchModel

        // Null checkz
        if ((homeBench == null && m.homeBench != null) ||
            (homeBench != null && m.homeBench == null) ||
            (awayBench == null && m.awayBench != null) ||
            (awayBench != null && m.awayBench == null)
        ) {
            return false
        }

        // size checks
        if (homeBench?.size != m.homeBench?.size || awayBench?.size != m.awayBench?.size) {
            return false
        }

        // check contents
        // home team first
        if (homeBench != null) {
            for (player in homeBench) {
                // Players are matched by id, not position, so a reordered bench with equal players
                // still matches; e.g. [A,B] against [B,A] returns true.
                val match = m.homeBench?.firstOrNull { it.playerInfo.id == player.playerInfo.id }
                if (match == null || !player.areContentsSame(match)) {
                    return false
                }
            }
        }

        // away team second
        if (awayBench != null) {
            for (player in awayBench) {
                val match = m.awayBench?.firstOrNull { it.playerInfo.id == player.playerInfo.id }
                if (match == null || !player.areContentsSame(match)) {
                    return false
                }
            }
        }
        return true
    }

}
