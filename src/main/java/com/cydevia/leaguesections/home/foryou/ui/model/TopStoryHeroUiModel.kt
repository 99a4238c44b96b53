/*
 * Wraps a TopStoryContent as the ForYou hero item, providing diff checks and the recommender info
 * model.
 */
package com.cydevia.leaguesections.home.foryou.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.home.common.ui.model.IRecommenderContentItem
import com.cydevia.leaguesections.home.foryou.ui.adapter.IForYouItem

class TopStoryHeroUiModel(val content: TopStoryContent) : IForYouItem, IRecommenderContentItem {
    // The hero is always the first position in the module
    val moduleLocation: String = buildTopStoryModuleLocation(content.isLiveBlog, 1)

    override fun areItemsSame(other: IDiffCompare?) = other is TopStoryHeroUiModel && content.id == other.content.id

    /**
     * Expects other to be a TopStoryHeroUiModel, which holds once areItemsSame has returned true.
     * Contents match only when every field of TopStoryContent is equal.
     */
    override fun areContentsSame(other: IDiffCompare?) = content == (other as TopStoryHeroUiModel).content

    override fun getHomeFeedContentInfoModel() = content.infoModel
}
