/*
 * Builds the rows for a team's news list using the same headline/video de-dupe and
 * buildSimpleNewsFeed flow as the player list. This version also passes the team's id,
 * abbreviation and hyphenated name into the feed builder. When the feed is empty, the no-news
 * message always uses the parameterised string with teamDisplayName. An optional promo is then
 * placed at the top, and the final list is appended to newsItems.
 */
package com.cydevia.leaguesections.news.ui.adapters

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.cydevia.common.recyclerview.models.CommonInlineMessageModel
import com.cydevia.common.recyclerview.models.InlineMessageType
import com.cydevia.leaguesections.news.model.NewsHelper
import com.cydevia.leaguesections.news.model.TeamNewsContainer
import com.cydevia.rundown.promo.model.PromoTeamModel
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class TeamNewsDataList(context: Context, lifecycleOwner: LifecycleOwner,
                       teamNews: TeamNewsContainer?,
                       hqRecapTeamPromo: PromoTeamModel?, // HQ Conference Recaps
                       leagueDesc: String,
                       teamCbsId: String?,
                       teamCbsAbbrev: String?,
                       teamNameHyphenated: String?,
                       teamDisplayName: String?) : NewsListBase() {

    init {
        val headlines = getListOrNullIfDebug(teamNews?.aggregatedNews?.teamNewsList)
        val feedHeadlinesList = NewsHelper.deDupeNewsList(headlines)
        val feedHeadlines = feedHeadlinesList?.toMutableList() ?: mutableListOf()

        val videos = getListOrNullIfDebug(teamNews?.aggregatedNews?.getVideos()?.videoList)
        val feedVideos = NewsHelper.deDupeVideoList(videos)

        val feed = buildSimpleNewsFeed(context, leagueDesc, lifecycleOwner, feedHeadlines,
                        false, feedVideos?.toMutableList(), teamCbsId, teamCbsAbbrev, teamNameHyphenated).toMutableList()

        if (feed.isEmpty()) {
            // show a message for no items
            val headerText = SportCaster.getInstance().getString(R.string.no_recent_news_header)
            // Unlike the player list, there is no fallback string here. teamDisplayName is passed
            // as the parameter even when it is null.
            val detailText = SportCaster.getInstance().getString(R.string.news_no_news_message_param, teamDisplayName)
            val emptyDataModel = CommonInlineMessageModel(title = headerText, description = detailText,
                    inlineMessageType = InlineMessageType.EMPTY_DATA)
            feed.add(emptyDataModel)
        }
        // This runs after the emptiness check, so a promo does not stop the empty message from
        // appearing. For example, with no headlines or videos plus a promo, the rows are [promo,
        // empty message].
        if (hqRecapTeamPromo != null) {
            // Inserting at index 0 keeps the promo above every feed item.
            feed.add(0, hqRecapTeamPromo)
        }
        this.newsItems.addAll(feed)
    }
}
