/*
 * Builds the ordered item list for an arena news feed inside its constructor: an optional draft
 * model, then any NorthStar items, then the items from buildArenaNewsFeed, and last an empty-data
 * message when only leading items ended up in the list. Every item goes into the inherited
 * newsItems, so the order of the add calls is the display order.
 */
package com.cydevia.leaguesections.news.ui.adapters

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.cydevia.common.northstar.NorthStarModel
import com.cydevia.common.recyclerview.models.CommonInlineMessageModel
import com.cydevia.common.recyclerview.models.InlineMessageType
import com.cydevia.common.video.model.RelatableVideo
import com.cydevia.database.teams.Team
import com.cydevia.drafttracker.entrycomponent.ui.model.BaseDraftModel
import com.cydevia.leaguesections.news.model.BaseNewsHeadline
import com.cydevia.leaguesections.news.model.TeamNewsHeadline
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardEvent
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class ArenaNewsDataList : NewsListBase {
    constructor(context: Context,
                lifecycleOwner: LifecycleOwner,
                headlines: List<BaseNewsHeadline>,
                teamNewsList: List<TeamNewsHeadline>?,
                videos: List<RelatableVideo>?,
                adSiteId: String,
                whAdLeagueDesc: String,
                favoriteTeams: List<Team>?,
                ignoreTeamNews: Boolean = false,
                showLeagueDecoration: Boolean = false,
                decorationLeagueIdOverride: String? = null,
                decorationLeagueDescOverride: String? = null,
                omnitureTrackingModuleLocation: String? = "article-my feed",
                emptyNewsMessage: String?,
                northStarItems: List<NorthStarModel>?,
                draftScoresModel: BaseDraftModel?,
                scoreboardEvents: List<BaseScoreboardEvent>?) {

        // When the draft model is present it is added first, so it sits at the top.
        draftScoresModel?.let { newsItems.add(it) }
        // A null or empty NorthStar list adds nothing.
        if (northStarItems != null && !northStarItems.isEmpty()) {
            newsItems.addAll(northStarItems)
        }
        // An explicit null tracking location falls back to the parameter's default, so the builder
        // never receives null. Each call passes a new empty HashSet.
        val arenaFeed = buildArenaNewsFeed(context,
            lifecycleOwner,
            headlines,
            teamNewsList,
            videos,
            adSiteId,
            whAdLeagueDesc,
            favoriteTeams,
            ignoreTeamNews,
            showLeagueDecoration,
            decorationLeagueIdOverride,
            decorationLeagueDescOverride,
            omnitureTrackingModuleLocation ?: "article-my feed",
            scoreboardEvents,
            HashSet())
        newsItems.addAll(arenaFeed)

        // A null emptyNewsMessage turns the empty-state message off, even when the feed adds no
        // items.
        if (emptyNewsMessage != null) {
            // Only draft and NorthStar items (or nothing) means there are no headlines to show
            val nonHeadlines = newsItems.all { it is BaseDraftModel || it is NorthStarModel }
            // all returns true on an empty list, so with no draft, no NorthStar items and an empty
            // feed the message is still added.
            if (nonHeadlines) {
                newsItems.add(CommonInlineMessageModel(
                    title = SportCaster.getInstance().getString(R.string.no_recent_news_header),
                    description = emptyNewsMessage,
                    inlineMessageType = InlineMessageType.EMPTY_DATA))
            }
        }
    }
}
