/*
 * View item for one tracker article, copied from an article model by build. It has identity and
 * content checks for list diffing: identity is the id, and content is every other field, selection
 * included.
 */
package com.cydevia.leaguesections.news.redzone.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.news.redzone.adapters.IRedzoneNewsTrackerItem

class NewsRedzoneTrackerArticle(
    val id: String?,
    val titleSpec: TitleSpec?,
    val articleTitle: String?,
    val articleImageUrl: String?,
    val playerImageUrl: String?,
    var isSelected: Boolean
) : IRedzoneNewsTrackerItem {
    companion object {
        fun build(
            article: NewsRedzoneArticleModel,
            titleSpec: TitleSpec?,
            selectedArticleId: String?
        ): NewsRedzoneTrackerArticle {
            // isSelected compares the ids with ==, so an article with a null id is selected when
            // selectedArticleId is also null.
            return NewsRedzoneTrackerArticle(
                article.getId(),
                titleSpec,
                article.getTitle(),
                article.getThumbnailUrl(),
                article.getPlayerThumbnailUrl(),
                article.getId() == selectedArticleId
            )
        }
    }
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        // Two items whose ids are both null count as the same item.
        return (other is NewsRedzoneTrackerArticle && other.id == id)
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // Expects other to be a NewsRedzoneTrackerArticle, which areItemsSame checks first.
        // TitleSpec is a data class, so it compares field by field.
        val otherItem = other as NewsRedzoneTrackerArticle
        return (otherItem.titleSpec == titleSpec) &&
                (otherItem.articleTitle == articleTitle) &&
                (otherItem.articleImageUrl == articleImageUrl) &&
                (otherItem.playerImageUrl == playerImageUrl) &&
                (otherItem.isSelected == isSelected)
    }
}
