/*
 * Callbacks for taps on a scores header: one for its league, one for collapse toggling.
 */
package com.cydevia.leaguesections.scores.ui

import com.cydevia.leaguesections.scores.ui.model.HomeScoresHeader

interface HomeScoresHeaderListener {
    fun onLeagueHeaderClicked(leagueDesc: String)
    fun onCollapseHeaderClicked(homeScoreHeader: HomeScoresHeader, isExpanded: Boolean)
}
