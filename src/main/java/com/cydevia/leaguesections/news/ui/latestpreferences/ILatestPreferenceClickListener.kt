/*
 * Click contract that LatestPreferencesAdapter passes to each of its view holders, covering the
 * edit-favorites, league-preferences and default-filter rows and any single filter option.
 */
package com.cydevia.leaguesections.news.ui.latestpreferences

import com.cydevia.leaguesections.news.ui.model.NewsFilterOption

interface ILatestPreferenceClickListener {
    fun onEditFavoritesClicked()

    fun onLeaguePreferencesClicked()

    fun onDefaultFilterClicked()

    fun onFilterClicked(option: NewsFilterOption)
}
