/*
 * Bundles the parts of the news home payload and collects game tracker events from each part, anew
 * on every read of gameTrackerEvents.
 */
package com.cydevia.leaguesections.news.ui.model

import com.cydevia.common.news.ArticleAsHeadline
import com.cydevia.common.torq.handlers.SimpleEvent
import com.cydevia.leaguesections.news.model.AggregatedNewsContainer
import com.cydevia.leaguesections.news.model.NewsHelper
import com.cydevia.leaguesections.news.model.TeamNewsContainer
import com.cydevia.news.article.model.ArticleContainer

class NewsHomeResponse(
    val aggregatedNewsContainer: AggregatedNewsContainer?,
    val teamsNewsContainer: TeamNewsContainer?,
    val arenaBackfillPayload: ArenaBackfillPayload?,
    val articleContainer: ArticleContainer?
) {

    // Game Tracker Events. Combined and squashed
    val gameTrackerEvents: List<SimpleEvent>
        get() {
            // Fills a fresh list on each access from arena news, team news, backfill arena news
            // and articles, in that order. Each source is skipped when it is null.
            val events = mutableListOf<SimpleEvent>()
            // Check news data
            val newsHelper = NewsHelper
            newsHelper.getGameTrackerEvents(aggregatedNewsContainer?.aggregatedNews?.arenaNewsList)?.let { events.addAll(it) }
            newsHelper.getGameTrackerEvents(teamsNewsContainer?.aggregatedNews?.teamNewsList)?.let { events.addAll(it)}
            newsHelper.getGameTrackerEvents(arenaBackfillPayload?.aggregatedNewsContainer?.aggregatedNews?.arenaNewsList)?.let { events.addAll(it)}
            // Articles are wrapped as headlines first, so NewsHelper can scan them the same way as
            // the news lists.
            articleContainer?.articles?.map { ArticleAsHeadline(it) }?.let { newsHelper.getGameTrackerEvents(it) }?.let { events.addAll(it)}

            // A debug event, when NewsHelper supplies one, is appended last.
            newsHelper.getDebugGameTrackerSimpleEvent()?.let {events.add(it)}
            return events
        }
}
