/*
 * Turns headline models into the tracker's item list, one item per headline in input order. Each
 * item gets a title spec from the optional builder and a selected flag from the given id.
 */
package com.cydevia.leaguesections.news.redzone.ui

import com.cydevia.leaguesections.news.redzone.ui.model.NewsRedzoneArticleModel
import com.cydevia.leaguesections.news.redzone.ui.model.NewsRedzoneTrackerArticle
import com.cydevia.leaguesections.news.redzone.ui.model.TitleSpecBuilder

class NewsRedzoneTrackerDataList(val items: List<NewsRedzoneTrackerArticle>) {
    companion object {
        fun build(
            headlines: List<NewsRedzoneArticleModel>,
            titleSpecBuilder: TitleSpecBuilder?,
            selectedArticleId: String?
        ): NewsRedzoneTrackerDataList {
            // The list is presized to the headline count, so an empty input gives an empty list. A
            // null builder leaves every item's titleSpec null.
            val installMsgList = ArrayList<NewsRedzoneTrackerArticle>(headlines.size)
            headlines.forEach { article ->
                installMsgList.add(
                    NewsRedzoneTrackerArticle.build(
                        article = article,
                        titleSpec = titleSpecBuilder?.buildSpec(article),
                        selectedArticleId = selectedArticleId
                    )
                )
            }
            return NewsRedzoneTrackerDataList(installMsgList)
        }
    }
}
