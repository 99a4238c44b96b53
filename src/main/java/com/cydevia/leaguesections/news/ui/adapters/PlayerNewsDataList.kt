/*
 * Builds the rows for a player's news list. Headlines and videos are read from the container and
 * run through NewsHelper's de-dupe helpers, then passed to buildSimpleNewsFeed. The resulting feed
 * is appended to the inherited newsItems. If the feed comes back empty, one EMPTY_DATA inline
 * message is added, so the appended list always holds at least one row.
 */
package com.cydevia.leaguesections.news.ui.adapters

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.cydevia.common.recyclerview.models.CommonInlineMessageModel
import com.cydevia.common.recyclerview.models.InlineMessageType
import com.cydevia.leaguesections.news.model.NewsHelper
import com.cydevia.leaguesections.news.model.PlayerNewsContainer
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class PlayerNewsDataList(context: Context, lifecycleOwner: LifecycleOwner,
                         playerNews: PlayerNewsContainer?, leagueDesc: String, playerName: String?) : NewsListBase() {

    init {
        val headlines = getListOrNullIfDebug(playerNews?.aggregatedNews?.playerNewsList)
        val deDupedHeadlines = NewsHelper.deDupeNewsList(headlines)
        val listOfHeadlines = deDupedHeadlines?.toMutableList() ?: mutableListOf()

        val videos = getListOrNullIfDebug(playerNews?.aggregatedNews?.getVideos()?.videoList)
        val deDupedVideos = NewsHelper.deDupeVideoList(videos)

        val feed = buildSimpleNewsFeed(context, leagueDesc, lifecycleOwner, listOfHeadlines, true, deDupedVideos?.toMutableList()).toMutableList()

        if (feed.isEmpty()) {
            // show a message for no items
            val headerText = SportCaster.getInstance().getString(R.string.no_recent_news_header)
            // isNullOrEmpty treats both null and "" as missing. In either case the no-parameter
            // message is used instead of one naming the player.
            val detailText = if (!playerName.isNullOrEmpty())
                SportCaster.getInstance().getString(R.string.news_no_news_message_param, playerName)
            else
                SportCaster.getInstance().getString(R.string.news_no_news_message_no_param)
            val emptyDataModel = CommonInlineMessageModel(title = headerText, description = detailText, inlineMessageType = InlineMessageType.EMPTY_DATA)
            feed.add(emptyDataModel)
        }

        // The empty-state message is added before this single addAll, so it lands in newsItems
        // together with the rest of the feed.
        this.newsItems.addAll(feed)
    }
}
