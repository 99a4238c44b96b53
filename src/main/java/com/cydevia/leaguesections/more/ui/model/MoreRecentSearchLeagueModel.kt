/*
 * Holds one recent league search row, identified by its league abbreviation and compared on its
 * display name for diffing.
 */
package com.cydevia.leaguesections.more.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.navigation.model.League
import com.cydevia.leaguesections.more.ui.adapters.MoreSearchAdapter

class MoreRecentSearchLeagueModel(val cbsLeagueAbbr: String, val leagueName: String) : MoreSearchAdapter.IMoreSearchItem {
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is MoreRecentSearchLeagueModel && cbsLeagueAbbr == other.cbsLeagueAbbr
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // Casts without a check, so this must only be called after areItemsSame returned true; any
        // other type throws ClassCastException.
        return this.leagueName == (other as MoreRecentSearchLeagueModel).leagueName
    }

    companion object {
        fun build(league: League): MoreRecentSearchLeagueModel {
            // The league id becomes cbsLeagueAbbr, and displayName becomes leagueName.
            return MoreRecentSearchLeagueModel(league.id, league.displayName)
        }
    }
}
