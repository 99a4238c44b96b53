package com.cydevia.leaguesections.news.ui

import com.cydevia.leaguesections.news.ui.model.NewsFilterOption

/**
 * Interface for events triggered on the news filter options
 */
interface INewsFilterClickListener {

    fun onOptionClicked(option: NewsFilterOption)

    fun onAddTeamsClicked()

    fun onClearOptionClicked()

    /**
     * Passes the expanded or collapsed state chosen through the more/less sports toggle.
     */
    fun onMoreLessSportsClicked(showAllSports: Boolean)

}
