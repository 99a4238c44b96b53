/*
 * Header row shared by the baseball, football, basketball and hockey play lists, carrying the
 * league text, period label and both team logos used for diffing.
 */
package com.cydevia.eventdetails.v2.game.plays.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.baseball.plays.ui.adapters.BaseballPlaysAdapter
import com.cydevia.eventdetails.v2.basketball.plays.ui.adapters.BasketballPlaysAdapter
import com.cydevia.eventdetails.v2.football.plays.ui.adapters.FootballPlaysAdapter
import com.cydevia.eventdetails.v2.hockey.plays.ui.adapters.HockeyPlaysAdapter

class PlaysHeaderModel(
        val leagueDesc: String,
        val periodLabel: String,
        val awayLogoUrl: String?,
        val homeLogoUrl: String?) : BaseballPlaysAdapter.IBaseballPlayItem, FootballPlaysAdapter.IFootballPlayItem, BasketballPlaysAdapter.IBasketballPlayItem, HockeyPlaysAdapter.IHockeyPlayItem {
    /**
     * Identity is the period label alone, so a new period counts as a new row while changed logos
     * count only as a content change; leagueDesc takes no part in either check.
     */
    override fun areItemsSame(newItem: IDiffCompare?): Boolean {
        return (newItem is PlaysHeaderModel) && (this.periodLabel == newItem.periodLabel)
    }

    override fun areContentsSame(newItem: IDiffCompare?): Boolean {
        if(newItem is PlaysHeaderModel) {
            // compare team logos
            return this.awayLogoUrl == newItem.awayLogoUrl && this.homeLogoUrl == newItem.homeLogoUrl
        }
        return false
    }
}
