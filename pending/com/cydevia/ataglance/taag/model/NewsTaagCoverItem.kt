package com.cydevia.ataglance.taag.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.news.ui.INewsListItem
import com.cydevia.leaguesections.news.ui.model.NewsHeadline

class NewsTaagCoverItem(
    val headline: NewsHeadline,
    private val teamId: String
) : INewsListItem {
    /**
     * Only these headline fields are compared; changes elsewhere won't trigger a rebind.
     */
    override fun areContentsSame(other: IDiffCompare): Boolean {
        return other is NewsTaagCoverItem
                && headline.id == other.headline.id
                && headline.author == other.headline.author
                && headline.title == other.headline.title
                && headline.thumbnailUrl == other.headline.thumbnailUrl
                && headline.elapsedTime == other.headline.elapsedTime
    }

    /**
     * Identity is the team, so a new headline for the same team rebinds in place.
     */
    override fun areItemsSame(other: IDiffCompare): Boolean {
        return other is NewsTaagCoverItem && teamId == other.teamId
    }
}
