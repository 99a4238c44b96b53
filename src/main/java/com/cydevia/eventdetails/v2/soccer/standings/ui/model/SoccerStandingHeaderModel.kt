/*
 * League header row. Rows with the same leagueInt are one item, redrawn when the title or logo URL
 * changes.
 */
package com.cydevia.eventdetails.v2.soccer.standings.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.soccer.standings.ui.adapter.ISoccerTableItem

class SoccerStandingHeaderModel(
        val leagueInt: Int,
        val title: String,
        val leagueLogoUrl: String?
): ISoccerTableItem {

    override fun areItemsSame(other: IDiffCompare): Boolean {
        return other is SoccerStandingHeaderModel
                        && leagueInt == other.leagueInt
    }

    /**
     * The cast holds because DiffUtil calls this only after areItemsSame matched. A null logo on
     * both sides counts as equal.
     */
    override fun areContentsSame(other: IDiffCompare): Boolean {
        val o = other as SoccerStandingHeaderModel
        return title == o.title && leagueLogoUrl == o.leagueLogoUrl
    }
}
