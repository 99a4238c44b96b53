/*
 * A team header row for the baseball and football box score lists, told apart only by its table
 * id.
 */
package com.cydevia.eventdetails.v2.game.boxscore.viewholder.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.baseball.boxscore.ui.adapters.BaseballBoxScoreAdapter
import com.cydevia.eventdetails.v2.football.boxscore.ui.adapters.FootballBoxScoreAdapter

class TeamHeaderModel internal constructor(val tableId: Int) : BaseballBoxScoreAdapter.IBaseballBoxScoreItem, FootballBoxScoreAdapter.IFootballBoxScoreItem {
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is TeamHeaderModel && tableId == other.tableId
    }

    /**
     * The only field, tableId, is already checked in areItemsSame, so nothing is left to compare
     * here.
     */
    override fun areContentsSame(other: IDiffCompare?): Boolean {
        return true
    }
}
