/*
 * Represents the add-teams entry in the news filter options, where any two instances count as the
 * same item with unchanged content.
 */
package com.cydevia.leaguesections.news.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.news.ui.adapters.NewsFilterOptionsAdapter

class NewsAddTeamsOption : NewsFilterOptionsAdapter.INewsFilterItem {
    override fun areItemsSame(other: IDiffCompare?): Boolean = other is NewsAddTeamsOption
    override fun areContentsSame(other: IDiffCompare?): Boolean = true
}
