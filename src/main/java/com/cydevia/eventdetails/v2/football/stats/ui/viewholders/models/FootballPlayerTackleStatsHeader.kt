/*
 * Header row item in the football stats list that reports the table id given at construction.
 */
package com.cydevia.eventdetails.v2.football.stats.ui.viewholders.models

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.football.stats.ui.adapters.IFootballStatsItem
import com.cydevia.eventdetails.v2.game.ui.model.ITableLayoutItem

class FootballPlayerTackleStatsHeader(private val sportsTableLayoutManagerTableId: Int) : IFootballStatsItem, ITableLayoutItem {
    override fun getSportsTableLayoutManagerTableId() = sportsTableLayoutManagerTableId

    /**
     * Every header matches every other header, and contents always compare equal, even when table
     * ids differ.
     */
    override fun areItemsSame(other: IDiffCompare?) = other is FootballPlayerTackleStatsHeader
    override fun areContentsSame(other: IDiffCompare?) = true
}
