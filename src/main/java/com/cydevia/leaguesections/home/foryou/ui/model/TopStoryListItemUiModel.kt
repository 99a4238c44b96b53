/*
 * Wraps a TopStoryContent as a numbered Top Story list item. Also builds the tracking label that
 * both the hero and list models use.
 */
package com.cydevia.leaguesections.home.foryou.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.home.common.ui.model.IRecommenderContentItem
import com.cydevia.leaguesections.home.foryou.ui.adapter.IForYouItem

class TopStoryListItemUiModel(val content: TopStoryContent, val position: Int) : IForYouItem, IRecommenderContentItem {
    val moduleLocation: String = buildTopStoryModuleLocation(content.isLiveBlog, position)

    override fun areItemsSame(other: IDiffCompare?) = other is TopStoryListItemUiModel && content.id == other.content.id

    /**
     * Expects other to be a TopStoryListItemUiModel. A changed position counts as changed
     * contents, even when the id stays the same.
     */
    override fun areContentsSame(other: IDiffCompare?) = (other as TopStoryListItemUiModel).let { it.position == position && it.content == content }

    override fun getHomeFeedContentInfoModel() = content.infoModel
}

// Builds the tracking location label, e.g. "article - 2"
fun buildTopStoryModuleLocation(isLiveBlog: Boolean, position: Int): String {
    // For example, a live blog at position 3 gives "live blog - 3".
    val type = if (isLiveBlog) "live blog" else "article"
    return "$type - $position"
}
