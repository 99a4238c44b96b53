/*
 * A table header row shared by the baseball, football, basketball and hockey box score lists. It
 * carries a label and the id of the table it heads.
 */
package com.cydevia.eventdetails.v2.game.boxscore.viewholder.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.baseball.boxscore.ui.adapters.BaseballBoxScoreAdapter
import com.cydevia.eventdetails.v2.basketball.boxscore.ui.adapters.BasketballBoxScoreAdapter
import com.cydevia.eventdetails.v2.football.boxscore.ui.adapters.FootballBoxScoreAdapter
import com.cydevia.eventdetails.v2.hockey.boxscore.ui.adapter.HockeyBoxScoreAdapter

class TableHeaderModel internal constructor(val label: String, val tableId: Int) : BaseballBoxScoreAdapter.IBaseballBoxScoreItem, FootballBoxScoreAdapter.IFootballBoxScoreItem, BasketballBoxScoreAdapter.IBasketballBoxScoreItem, HockeyBoxScoreAdapter.IHockeyBoxScoreItem {
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        // Both tableId and label must match, so a header whose label changes is treated as a new
        // item rather than as changed content.
        return other is TableHeaderModel && tableId == other.tableId && label == other.label
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        return true
    }
}
