/*
 * Header row for the skater stats table, carrying only the table id its row belongs to.
 */
package com.cydevia.eventdetails.v2.hockey.stats.ui.viewholders.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.game.ui.model.ITableLayoutItem
import com.cydevia.eventdetails.v2.hockey.stats.ui.adapter.IHockeyStatsItem

/**
 * Model for a header of hockey skater stats
 */
class HockeySkaterStatsHeaderUiModel(private val sportsTableLayoutMangerTableId: Int) : IHockeyStatsItem,
    ITableLayoutItem {

    override fun getSportsTableLayoutManagerTableId(): Int = sportsTableLayoutMangerTableId

    /**
     * Any two headers count as the same item, and areContentsSame never reports a change, so a
     * diff keeps one header without redrawing it.
     */
    override fun areItemsSame(other: IDiffCompare?) = other is HockeySkaterStatsHeaderUiModel

    override fun areContentsSame(other: IDiffCompare?) = true
}
