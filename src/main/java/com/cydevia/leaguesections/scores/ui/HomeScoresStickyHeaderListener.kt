/*
 * Callbacks that a scores sticky header sends to its host: add favorites, league header and
 * standings taps, a conference filter choice, collapse toggling with its expanded state, and
 * favorites header impressions.
 */
package com.cydevia.leaguesections.scores.ui

import com.cydevia.leaguesections.scores.ui.model.HomeScoresStickyHeader

interface HomeScoresStickyHeaderListener {
    fun onAddFavoritesClicked()
    fun onLeagueHeaderClicked(leagueDesc: String?)
    fun onStandingsRankingsClicked(league: String?, placementId: String?, conferenceId: String?)
    fun onConferenceFilterSelected(primpyLeagueId: String?, leagueName: String?)
    fun onCollapseHeaderClicked(homeScoreStickyHeader: HomeScoresStickyHeader?, isExpanded: Boolean)
    fun onFavoritesHeaderImpression(isExpanded: Boolean)
}
