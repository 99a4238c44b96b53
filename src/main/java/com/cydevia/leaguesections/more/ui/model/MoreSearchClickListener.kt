package com.cydevia.leaguesections.more.ui.model

/**
 * Callbacks for tapping a team or league search result, each flagged with whether it came from
 * recent searches.
 */
interface MoreSearchClickListener {
    fun onTeamSearchClicked(teamId: String, teamName: String,  teamLeague: String, isRecentSearch: Boolean)
    fun onLeagueSearchClicked(cbsLeagueAbbr: String, leagueName: String,  isRecentSearch: Boolean)
}
