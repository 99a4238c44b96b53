/*
 * Wraps a news headline with a team id as a diff-comparable list item: identity comes from the
 * team id alone, while content equality compares the headline's id, author, title, thumbnail URL
 * and elapsed time.
 */
package com.cydevia.ataglance.taag.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.news.ui.INewsListItem
import com.cydevia.leaguesections.news.ui.model.NewsHeadline

class NewsTaagCoverItem(
    val headline: NewsHeadline,
    private val teamId: String
) : INewsListItem {
    override fun areContentsSame(other: IDiffCompare): Boolean {
        return other is NewsTaagCoverItem
                && headline.getId() == other.headline.getId()
                && headline.getAuthor() == other.headline.getAuthor()
                && headline.getTitle() == other.headline.getTitle()
                && headline.getThumbnailUrl() == other.headline.getThumbnailUrl()
                && headline.getElapsedTime() == other.headline.getElapsedTime()
    }

    override fun areItemsSame(other: IDiffCompare): Boolean {
        // Identity ignores the headline, so two covers for the same team match even when their
        // headlines differ.
        return other is NewsTaagCoverItem && teamId == other.teamId
    }
}
