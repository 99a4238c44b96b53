/*
 * Marks the league-preferences row as an item without content, so any two instances diff as the
 * same, unchanged row.
 */
package com.cydevia.leaguesections.news.ui.latestpreferences.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.news.ui.latestpreferences.ILatestPreferencesItem

class NewsFilterLeaguePreferencesOption : ILatestPreferencesItem {
    override fun areItemsSame(other: IDiffCompare) = other is NewsFilterLeaguePreferencesOption

    override fun areContentsSame(other: IDiffCompare) = true
}
