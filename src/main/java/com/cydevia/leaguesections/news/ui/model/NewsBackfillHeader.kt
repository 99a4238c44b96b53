/*
 * Represents a backfill header row in the news list, matched across list updates by its title
 * text, which is its only content.
 */
package com.cydevia.leaguesections.news.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.news.ui.INewsListItem

class NewsBackfillHeader(val headerTitle: String) : INewsListItem {
    override fun areItemsSame(other: IDiffCompare?): Boolean = other is NewsBackfillHeader && headerTitle == other.headerTitle
    override fun areContentsSame(other: IDiffCompare?): Boolean = true
}
