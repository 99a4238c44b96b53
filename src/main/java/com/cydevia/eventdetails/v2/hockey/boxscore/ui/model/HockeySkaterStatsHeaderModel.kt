/*
 * Marks the start of one skater stats table and carries no data beyond which table it heads.
 */
package com.cydevia.eventdetails.v2.hockey.boxscore.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.hockey.boxscore.ui.adapter.HockeyBoxScoreAdapter

/**
 * Used to indicate the start of the skater stats table.
 */
class HockeySkaterStatsHeaderModel(val tableId: Int) : HockeyBoxScoreAdapter.IHockeyBoxScoreItem {
    /**
     * Matching on tableId keeps the headers of different tables distinct.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is HockeySkaterStatsHeaderModel && tableId == other.tableId
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        return true
    }
}
