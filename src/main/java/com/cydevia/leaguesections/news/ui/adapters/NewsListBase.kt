/*
 * Turns queues of news headlines, team headlines and videos into one flat list of feed items, with
 * video promos and ads placed between blocks of headlines. buildArenaNewsFeed prepares copies of
 * its inputs and hands them to buildCommonNewsFeed, while buildSimpleNewsFeed handles a single
 * headline list on its own. Both builders drain their lists from the front in blocks of
 * ARTICLES_BUCKET_COUNT headlines and use a BitSet of promo flags to pick what follows each block.
 * Every headline in the arena path goes through addNewsHeadlineWithEvents, which replaces it with
 * a scoreboard model when a matching game event exists. getItems exposes newsItems, which no
 * method here writes to.
 */
package com.cydevia.leaguesections.news.ui.adapters

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.cydevia.common.ads.AdSetup
import com.cydevia.common.ads.InlineAdModel
import com.cydevia.common.ads.WilliamHillHelper
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.common.video.model.RelatableVideo
import com.cydevia.data.Configuration
import com.cydevia.data.Constants
import com.cydevia.data.video.EventsManager
import com.cydevia.database.teams.Team
import com.cydevia.leaguesections.news.NewsFragmentHelper
import com.cydevia.leaguesections.news.model.BaseNewsHeadline
import com.cydevia.leaguesections.news.model.NewsHelper
import com.cydevia.leaguesections.news.model.TeamNewsHeadline
import com.cydevia.leaguesections.news.ui.INewsListItem
import com.cydevia.leaguesections.news.ui.model.NewsHeadline
import com.cydevia.leaguesections.news.ui.model.NewsInlineVideo
import com.cydevia.leaguesections.news.ui.scoreboards.model.NewsHeadlineFullScoreboardModel
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardEvent
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.settings.debug.livevideo.LiveVideoSite
import com.google.android.gms.ads.AdSize
import com.cysario.sclib.R
import java.util.BitSet

abstract class NewsListBase {

    /**
     * Returns the same mutable list typed as read-only, so callers see any later additions made
     * through newsItems.
     */
    fun getItems(): List<INewsListItem> = newsItems

    protected val newsItems: MutableList<INewsListItem> = ArrayList()

    /**
     * Consumes both input lists by removing from the front and records every valid article id in
     * uniqueArticleIdSet, so the caller's lists end up empty and the set grows across calls. Only
     * full blocks get a promo, in the cycle video, William Hill ad, video, inline ad, and then a
     * video for every later full block. Example: 10 team and 10 arena items with no duplicates
     * give five blocks of team, team, arena, arena, followed in turn by video, William Hill ad,
     * video, inline ad and video.
     */
    protected fun buildCommonNewsFeed(context: Context, adSiteId: String, whAdLeagueDesc: String, lifecycleOwner: LifecycleOwner, arenaNewsList: MutableList<out BaseNewsHeadline>, teamNewsList: MutableList<TeamNewsHeadline>, favoriteTeams: List<Team>?, videosList: MutableList<RelatableVideo>?, showLeague: Boolean = false, uniqueArticleIdSet: HashSet<String>, decorationLeagueIdOverride: String?, decorationLeagueDescOverride: String?, omnitureTrackingModuleLocation: String = "article-my feed", scoreboardEvents: List<BaseScoreboardEvent?>?): List<INewsListItem> {
        val newsBlocks = ArrayList<INewsListItem>()
        // Bits record which promos are already placed; the constructor argument is only an initial
        // capacity.
        val promoInclusionSet = BitSet(TOTAL_PROMO_TYPE_COUNT)
        while (arenaNewsList.isNotEmpty() || teamNewsList.isNotEmpty()) {
            val articlesBlock = ArrayList<INewsListItem>()
            var arenaArticlesAdded = 0
            var teamArticlesAdded = 0
            // A skipped duplicate adds nothing to the block, so one block can draw more than
            // ARTICLES_BUCKET_COUNT items from the lists.
            while (articlesBlock.size < ARTICLES_BUCKET_COUNT && (arenaNewsList.isNotEmpty() || teamNewsList.isNotEmpty())){
                // Team items are taken while fewer than TEAM_ARTICLES_COUNT are in this block, or
                // on every pass once arena news is exhausted.
                if (teamNewsList.isNotEmpty() && (teamArticlesAdded < TEAM_ARTICLES_COUNT || arenaNewsList.isEmpty())) {
                    val teamNewsItem = teamNewsList.removeAt(0)
                    // Duplicates are dropped without counting toward the quota; ids that
                    // NewsHelper reports as invalid skip the dedup check and are never stored in
                    // the set.
                    if (!NewsHelper.isInvalidNewsId(teamNewsItem.getId()) && !uniqueArticleIdSet.add(teamNewsItem.getId()!!)) {
                        continue
                    }
                    val articleLeague: String? = if (showLeague) decorationLeagueDescOverride ?: teamNewsItem.getRelatedLeague() else null
                    // League id preference: the override resolved through NavigationManager, then
                    // the league tied to the article's related-league topic, then the raw
                    // related-league string.
                    val articleLeagueId = if (showLeague) {
                        decorationLeagueIdOverride?.let { NavigationManager.getLeagueById(it)?.id }
                                ?: NavigationManager.getLeagueAssociatedWithTopic(teamNewsItem.getRelatedLeague())?.id ?: teamNewsItem.getRelatedLeague()
                    } else null
                    addNewsHeadlineWithEvents(articlesBlock, NewsHeadline.build(teamNewsItem, favoriteTeams, true, articleLeague, articleLeagueId, false, omnitureTrackingModuleLocation), scoreboardEvents)
                    teamArticlesAdded++
                } else if (arenaNewsList.isNotEmpty() && (arenaArticlesAdded < ARENA_ARTICLES_COUNT || teamNewsList.isEmpty())) {
                    val arenaNewsItem = arenaNewsList.removeAt(0)
                    if (!NewsHelper.isInvalidNewsId(arenaNewsItem.getId()) && !uniqueArticleIdSet.add(arenaNewsItem.getId()!!)){
                        continue
                    }
                    val articleLeague: String? = if (showLeague) decorationLeagueDescOverride ?: arenaNewsItem.getRelatedLeague() else null
                    val articleLeagueId = if (showLeague) {
                        decorationLeagueIdOverride?.let { NavigationManager.getLeagueById(it)?.id }
                                ?: NavigationManager.getLeagueAssociatedWithTopic(arenaNewsItem.getRelatedLeague())?.id ?: arenaNewsItem.getRelatedLeague()
                    } else null
                    addNewsHeadlineWithEvents(articlesBlock, NewsHeadline.build(arenaNewsItem, favoriteTeams, true, articleLeague, articleLeagueId, false, omnitureTrackingModuleLocation), scoreboardEvents)
                    arenaArticlesAdded++
                }
            }
            newsBlocks.addAll(articlesBlock)
            // Blocks never exceed ARTICLES_BUCKET_COUNT, so this holds only for a full block; a
            // short final block gets no promo.
            if (articlesBlock.isNotEmpty() && articlesBlock.size % ARTICLES_BUCKET_COUNT == 0) {
                // The video bit is set even when no video is left, so that slot passes without
                // adding anything.
                if (!promoInclusionSet.get(VIDEO_PROMO_BIT_INDEX)) {
                    promoInclusionSet.set(VIDEO_PROMO_BIT_INDEX, true)
                    videosList?.let { readonlyVideosList ->
                        if (readonlyVideosList.isNotEmpty()) {
                            addVideoPromo(newsBlocks, readonlyVideosList)
                        }
                    }
                    continue
                } else if (!promoInclusionSet.get(WH_ADS_PROMO_BIT_INDEX)) {
                    val ad = this.getWilliamHillAd(lifecycleOwner, whAdLeagueDesc, adSiteId)
                    // Overrides the RELATIVE_AD_POSITION_WH that getWilliamHillAd sets.
                    ad.position = RELATIVE_AD_POSITION_INLINE
                    newsBlocks.add(ad)
                    promoInclusionSet.set(WH_ADS_PROMO_BIT_INDEX, true)
                    // Clearing the video bit makes the next full block a video slot again before
                    // the inline ad is reached.
                    promoInclusionSet.clear(VIDEO_PROMO_BIT_INDEX)
                } else if (!promoInclusionSet.get(ADS_PROMO_BIT_INDEX)) {
                    promoInclusionSet.set(ADS_PROMO_BIT_INDEX, true)
                    val adModel = InlineAdModel(
                            lifecycleOwner,
                            adSiteId,
                            getInlineAdSizes(context),
                            null
                    )
                    adModel.minHeight = getInlineAdMinHeight(context)
                    newsBlocks.add(adModel)
                } else {
                    // With all three bits set, each further full block gets a video for as long as
                    // videos remain.
                    videosList?.let { readonlyVideosList ->
                        if (readonlyVideosList.isNotEmpty()) {
                            addVideoPromo(newsBlocks, readonlyVideosList)
                        }
                    }
                }
            }
        }
        return newsBlocks
    }

    /**
     * Appends either the plain headline or a NewsHeadlineFullScoreboardModel built from a matching
     * scoreboard event. An event matches when its eventCbsId, turned to text, equals the game id.
     * If the headline's own game id finds nothing and debug settings are enabled and this is the
     * block's first item, the debug forced event id is tried instead.
     */
    fun addNewsHeadlineWithEvents(newsBlock: MutableList<INewsListItem>, headline: NewsHeadline, scoreboardEvents: List<BaseScoreboardEvent?>?) {
        val shouldForceBannerAsFirst = DebugSettingsRepository.isEnabled() && newsBlock.isEmpty()

        val forcedEventId = if (shouldForceBannerAsFirst) {
            DebugSettingsRepository.getForceNewsScoreboardEventId()
        } else {
            null
        }

        // Example: a headline with game id "123" and no event whose eventCbsId prints as "123"
        // falls through to the forced id, which is null outside the debug first-item case.
        val event = headline.getGameId()?.let { gameId ->
            scoreboardEvents?.find { it?.eventCbsId?.toString().equals(gameId) }
        } ?: forcedEventId?.let { gameId ->
            scoreboardEvents?.find { it?.eventCbsId?.toString().equals(gameId) }
        }

        // No scoreboard for events with league code 29
        val safeEvent = if (event?.leagueCode == 29) null else event

        if (safeEvent == null) {
            newsBlock.add(headline)
        } else {
            // The first active event for this game on the NEWS_SCOREBOARD_CTA site becomes the
            // scoreboard's video, or null when there is none.
            val newsVideo = EventsManager.getActiveEventsForGameId(event!!.eventCbsId.toString(), LiveVideoSite.NEWS_SCOREBOARD_CTA)?.firstOrNull()

            newsBlock.add(NewsHeadlineFullScoreboardModel.build(headline, safeEvent, newsVideo))
        }
    }

    /**
     * Copies headlines, team news and videos into new mutable lists with toMutableList, so
     * buildCommonNewsFeed can drain them without touching the caller's lists; uniqueArticleIdSet
     * is passed through as is and is still mutated. When the debug forced-empty setting is on, all
     * three inputs become empty or null and the result is an empty feed.
     */
    protected fun buildArenaNewsFeed(context: Context, lifecycleOwner: LifecycleOwner, headlines: List<BaseNewsHeadline>, teamNewsList: List<TeamNewsHeadline>?, videos: List<RelatableVideo>?, adSiteId: String, whAdLeagueDesc: String, favoriteTeams: List<Team>?,
                           ignoreTeamNews: Boolean = false, showLeagueDecoration: Boolean = false, decorationLeagueIdOverride: String? = null, decorationLeagueDescOverride: String? = null, omnitureTrackingModuleLocation: String = "article-my feed", scoreboardEvents: List<BaseScoreboardEvent?>?, uniqueArticleIdSet: HashSet<String>): List<INewsListItem> {
        var newsBlocks: List<INewsListItem>
        // With ignoreTeamNews set, the team list is empty and every block is filled from arena
        // headlines alone.
        val teamNews: MutableList<TeamNewsHeadline> = if (!ignoreTeamNews) {
            val listOrNullIfDebug = getListOrNullIfDebug(teamNewsList)
            listOrNullIfDebug?.toMutableList() ?: ArrayList()
        } else {
            ArrayList()
        }
        val arenaNews: MutableList<out BaseNewsHeadline> = if (DebugSettingsRepository.isNewsForcedEmpty()) {
            ArrayList<BaseNewsHeadline>()
        } else {
            headlines.toMutableList()
        }

        val newsVideos = if (DebugSettingsRepository.isNewsForcedEmpty()) {
            null
        } else {
            videos?.toMutableList()
        }

        newsBlocks = buildCommonNewsFeed(context, adSiteId, whAdLeagueDesc, lifecycleOwner, arenaNews, teamNews, favoriteTeams, newsVideos, showLeagueDecoration, uniqueArticleIdSet, decorationLeagueIdOverride, decorationLeagueDescOverride, omnitureTrackingModuleLocation, scoreboardEvents)
        return newsBlocks
    }

    /**
     * Drains newsList from the front in blocks of ARTICLES_BUCKET_COUNT, with no dedup, no
     * favourite teams and a fixed tracking location; a null newsList yields an empty result. For
     * non-player news the first block, full or not, is followed by a William Hill ad, and after
     * that full blocks alternate a video and an inline ad. Example with 16 items and enough
     * videos: William Hill ad, video, inline ad at position 1, video; player news instead gets
     * video, ad 1, video, ad 2.
     */
    protected fun buildSimpleNewsFeed(context: Context, leagueDescForAds: String, lifecycleOwner: LifecycleOwner, newsList: MutableList<out BaseNewsHeadline>?, isPlayerNews: Boolean = false, videosList: MutableList<RelatableVideo>?, teamCbsId: String? = null, teamCbsAbbrev: String? = null, teamNameHyphenated: String? = null): List<INewsListItem> {
        val newsBlocks = ArrayList<INewsListItem>()
        // Inline ads are numbered from RELATIVE_AD_POSITION_INLINE upward, one number per ad
        // placed.
        var position = RELATIVE_AD_POSITION_INLINE
        val promoInclusionSet = BitSet(TOTAL_PROMO_TYPE_COUNT)
        while (newsList != null && newsList.isNotEmpty()) {
            val articlesBlock = ArrayList<INewsListItem>()
            var teamArticlesAdded = 0
            while (articlesBlock.size < ARTICLES_BUCKET_COUNT && newsList.isNotEmpty()) {
                // The block-size bound in the loop keeps this true on every pass, so each pass
                // moves one headline into the block.
                if (teamArticlesAdded < ARTICLES_BUCKET_COUNT) {
                    val teamNewsItem = newsList.removeAt(0)
                    articlesBlock.add(NewsHeadline.build(teamNewsItem, null, !isPlayerNews, null, null, false, "article-top headlines"))
                    teamArticlesAdded++
                }
            }
            newsBlocks.addAll(articlesBlock)
            // Player news gets no William Hill ad; other news gets it once
            if (promoInclusionSet.get(WH_ADS_PROMO_BIT_INDEX) || isPlayerNews) {
                if (articlesBlock.isNotEmpty() && articlesBlock.size % ARTICLES_BUCKET_COUNT == 0) {
                    if (!promoInclusionSet.get(VIDEO_PROMO_BIT_INDEX)) {
                        videosList?.let {bufferedVideoList ->
                            if (bufferedVideoList.isNotEmpty()) {
                                // Clearing the ads bit lets the next full block take an inline ad.
                                promoInclusionSet.set(VIDEO_PROMO_BIT_INDEX, true)
                                addVideoPromo(newsBlocks, bufferedVideoList)
                                promoInclusionSet.clear(ADS_PROMO_BIT_INDEX)
                                continue
                            }
                        }
                    }
                    // With no videos left, the video bit stays clear and this bit stays set after
                    // one ad, so later full blocks get no promo.
                    if (!promoInclusionSet.get(ADS_PROMO_BIT_INDEX)) {
                        val inlineAdModel = InlineAdModel(
                                lifecycleOwner,
                                NewsFragmentHelper.getLeagueNewsAdSiteId(leagueDescForAds),
                                getInlineAdSizes(context),
                                null
                        )
                        inlineAdModel.minHeight = getInlineAdMinHeight(context)
                        inlineAdModel.position = position
                        promoInclusionSet.set(ADS_PROMO_BIT_INDEX, true)
                        promoInclusionSet.clear(VIDEO_PROMO_BIT_INDEX)

                        newsBlocks.add(inlineAdModel)
                        position ++
                        continue
                    }
                }
            } else {
                // Uses the league's news ad site id and passes the team details through for the
                // teamIds keyword and the content URL.
                val whAd = this.getWilliamHillAd(lifecycleOwner, leagueDescForAds, NewsFragmentHelper.getLeagueNewsAdSiteId(leagueDescForAds), teamCbsId, teamNameHyphenated, teamCbsAbbrev)
                whAd.position = RELATIVE_AD_POSITION_WH
                newsBlocks.add(whAd)
                promoInclusionSet.set(WH_ADS_PROMO_BIT_INDEX, true)
                continue
            }
        }
        return newsBlocks
    }

    /**
     * Builds an InlineAdModel flagged as a William Hill ad, with prebid off, zero minimum height
     * and margins, and position RELATIVE_AD_POSITION_WH, which callers may overwrite. Keywords pos
     * and ptype are always set, league only for a non-empty leagueDesc, and teamIds only for a
     * non-empty teamCbsId.
     */
    protected fun getWilliamHillAd(lifecycleOwner: LifecycleOwner, leagueDesc: String?, adSiteId: String, teamCbsId: String? = null, teamNameHyphenated: String? = null, cbsAbbrev: String? = null, additionalAdSizes: List<AdSize>? = null): InlineAdModel {
        val keywords = HashMap<String, String>()
        keywords["pos"] = "dynamic"
        keywords["ptype"] = "news"

        if (!leagueDesc.isNullOrEmpty()) {
            val leagueModel = Constants.leagueFromCode(leagueDesc)
            keywords["league"] = WilliamHillHelper.getLeagueForWilliamHillRequest(leagueModel)
        }
        if (!teamCbsId.isNullOrEmpty()) {
            keywords["teamIds"] = teamCbsId
        }

        // toMutableList makes a new list, so addAll below leaves AdSetup.williamHillAdSizes
        // unchanged.
        val adSizes: MutableList<AdSize> = AdSetup.williamHillAdSizes.toMutableList()
        if (!additionalAdSizes.isNullOrEmpty()) {
            adSizes.addAll(additionalAdSizes)
        }

        val whAd = InlineAdModel(
                lifecycleOwner,
                adSiteId,
                adSizes,
                keywords
        )

        whAd.isWilliamHillAd = true
        whAd.prebidFlowEnabled = false
        whAd.minHeight = 0
        whAd.bottomMarginInDp = 0
        whAd.topMarginInDp = 0
        whAd.position = RELATIVE_AD_POSITION_WH

        // contentUrl is set only when WilliamHillHelper maps the league to a content league;
        // otherwise it is left unset here.
        WilliamHillHelper.getLeagueForContentUrl(Constants.leagueFromCode(leagueDesc))?.let { league ->
            whAd.contentUrl = WilliamHillHelper.getNewsAdContentUrl(league, teamNameHyphenated, cbsAbbrev)
        }

        return whAd
    }

    /**
     * Removes the first video from videosList, so each promo shows the next video and the caller's
     * list shrinks; a null or empty list adds nothing.
     */
    protected fun addVideoPromo(articlesBlock: MutableList<INewsListItem>, videosList: MutableList<RelatableVideo>?) {
        videosList?.let { readonlyVideosList ->
            if (readonlyVideosList.isNotEmpty()) {
                val video = readonlyVideosList.removeAt(0)
                articlesBlock.add(NewsInlineVideo(video))
            }
        }
    }

    // Ad sizes for inline ads: a leaderboard on large screens, the supported sizes otherwise.
    protected fun getInlineAdSizes(context: Context): MutableList<AdSize> {
        return if (shouldShowLeaderboardAds(context)) {
            mutableListOf(AdSize.LEADERBOARD)
        } else {
            AdSetup.inlineAdSizesSupported
        }
    }

    /**
     * getDimension returns pixels, and toInt truncates toward zero, so 89.6 px becomes 89.
     */
    protected fun getInlineAdMinHeight(context: Context): Int {
        return if (shouldShowLeaderboardAds(context)) {
            context.resources.getDimension(R.dimen.news_leaderboard_ads_min_height).toInt()
        } else {
            context.resources.getDimension(R.dimen.news_square_ads_min_height).toInt()
        }
    }

    private fun shouldShowLeaderboardAds(context: Context): Boolean {
        // Example: a screen with a smallest width of 700 dp shows leaderboards only in landscape,
        // 800 dp always does, and 600 dp never does because both comparisons are strict.
        return Configuration.getSwDp(context) > 720 || (Configuration.getSwDp(context) > 600 && !Configuration.isPortrait())
    }

    companion object {
        /**
         * Relative positions stored on ad models: William Hill ads default to 0, and inline ads
         * start at 1.
         */
        const val RELATIVE_AD_POSITION_WH = 0
        const val RELATIVE_AD_POSITION_INLINE = 1
        /**
         * Per-block quotas for buildCommonNewsFeed; they add up to ARTICLES_BUCKET_COUNT, so a
         * block with both sources available holds two team items, then two arena items.
         */
        private const val TEAM_ARTICLES_COUNT = 2
        private const val ARENA_ARTICLES_COUNT = 2
        const val ARTICLES_BUCKET_COUNT = 4

        /**
         * Bit positions in the promo BitSets that both builders use.
         */
        const val VIDEO_PROMO_BIT_INDEX = 0
        const val ADS_PROMO_BIT_INDEX = 2
        const val WH_ADS_PROMO_BIT_INDEX = 3
        const val TOTAL_PROMO_TYPE_COUNT = 4

        /**
         * Returns null instead of the server list while the debug forced-empty setting is on.
         */
        fun <T> getListOrNullIfDebug(serverList: List<T>?): List<T>? =
          if (DebugSettingsRepository.isNewsForcedEmpty()) null
          else serverList
    }

}
