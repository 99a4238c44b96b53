/*
 * Marks the goalie stats header as a hockey stats list item placed in the table given by the id.
 * For diffing, it treats every header instance as the same item with unchanged contents.
 */
package com.cydevia.eventdetails.v2.hockey.stats.ui.viewholders.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.game.ui.model.ITableLayoutItem
import com.cydevia.eventdetails.v2.hockey.stats.ui.adapter.IHockeyStatsItem

class HockeyGoalieStatsHeaderUiModel (
    private val sportsTableLayoutManagerTableId: Int
) : IHockeyStatsItem, ITableLayoutItem {
    override fun getSportsTableLayoutManagerTableId() = sportsTableLayoutManagerTableId

    /**
     * Matching on type alone means headers built with different table ids still count as the same
     * item.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is HockeyGoalieStatsHeaderUiModel
    }

    /**
     * Always true, so a diff never sees a content change between two headers.
     */
    override fun areContentsSame(other: IDiffCompare?): Boolean {
        return true
    }

}
