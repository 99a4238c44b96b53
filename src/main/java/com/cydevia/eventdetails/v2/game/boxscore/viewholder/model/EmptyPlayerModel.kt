/*
 * An empty player row in the football box score list, told apart only by its table id; it holds no
 * other data, so its contents always compare equal.
 */
package com.cydevia.eventdetails.v2.game.boxscore.viewholder.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.football.boxscore.ui.adapters.FootballBoxScoreAdapter

class EmptyPlayerModel internal constructor(val tableId: Int) : FootballBoxScoreAdapter.IFootballBoxScoreItem {
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is EmptyPlayerModel && tableId == other.tableId
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        return true
    }
}
