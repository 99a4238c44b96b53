package com.cydevia.leaguesections.news.redzone.ui.model

import com.cydevia.common.news.IHeadline

/**
 * Every IHeadline member except description comes straight from article.
 */
class NewsRedzoneArticleModel(private val article: IHeadline, val isBackfillItem: Boolean = false): IHeadline by article {
    // The description shown is the article's title
    override fun getDescription(): String? = article.getTitle()
}
