/*
 * A sponsor row for the matchup analysis list that holds the league logo URL for the current
 * theme. Diff checks treat any two such rows as one item with unchanged contents.
 */
package com.cydevia.brackets.matchup.ui.model

import com.cydevia.brackets.matchup.ui.adapter.MatchupAnalysisRecyclerAdapter
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.data.Configuration

class InvescoSponsor(leagueCode: Int) :
    MatchupAnalysisRecyclerAdapter.IMatchupAnalysisItem {

    override fun areItemsSame(other: IDiffCompare): Boolean {
        return other is InvescoSponsor
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        return true
    }

    /**
     * This is set once, at construction. If a league is found for the code, the dark or light logo
     * is picked by the theme at that moment; otherwise the value is null.
     */
    val leagueUrl: String? = NavigationManager.getLeagueBySportCode(leagueCode).let { league ->
        if (league != null) (if (Configuration.isDarkTheme()) league.logoOnDark else league.logoOnLight) else null
    }
}
