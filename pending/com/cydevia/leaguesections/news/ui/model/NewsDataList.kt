/*
 * Turns news responses into one flat, ordered list of feed items for the home, arena, team and
 * player news screens, then wraps that list in NewsDataList. The public builders read lists out of
 * response containers and pass each through getListOrNullIfDebug and the NewsHelper de-dupe calls.
 * They then hand the lists to private builders that take headlines off the front of mutable lists
 * in fixed-size buckets. After each full bucket, a builder may insert a video, ad or podcast
 * promo. Each builder keeps its own local BitSet of promo types already shown, and clearing a bit
 * lets that type come back later in the rotation. The builders remove items from the lists they
 * are given, so a list passed to one step is already shortened for the next step; a shared HashSet
 * of article ids carries de-duplication from the top headlines into the later feed.
 */
package com.cydevia.leaguesections.news.ui.model

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.cydevia.common.ads.AdSetup
import com.cydevia.common.ads.InlineAdModel
import com.cydevia.common.ads.WilliamHillHelper
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.common.news.ArticleAsHeadline
import com.cydevia.common.northstar.NorthStarModel
import com.cydevia.common.recyclerview.models.MyTeamsAddTeamsModel
import com.cydevia.common.video.model.RelatableVideo
import com.cydevia.common.video.model.RelatableVideos
import com.cydevia.data.Configuration
import com.cydevia.data.Constants
import com.cydevia.database.teams.Team
import com.cydevia.fantasy.FantasyHelper
import com.cydevia.leaguesections.news.NewsFragmentHelper
import com.cydevia.leaguesections.news.model.ArenaNewsHeadline
import com.cydevia.leaguesections.news.model.BaseNewsHeadline
import com.cydevia.leaguesections.news.model.NewsHelper
import com.cydevia.leaguesections.news.model.PlayerNewsContainer
import com.cydevia.leaguesections.news.model.TeamNewsContainer
import com.cydevia.leaguesections.news.model.TeamNewsHeadline
import com.cydevia.leaguesections.news.ui.INewsListItem
import com.cydevia.leaguesections.news.ui.teamoverviewlist.models.TeamOverviewList
import com.cydevia.leaguesections.podcasts.ui.model.PodcastModel
import com.cydevia.leaguesections.podcasts.viewmodel.model.PodcastsPayload
import com.cydevia.news.article.model.Article
import com.cydevia.news.teamoverview.model.TeamData
import com.cydevia.news.teamoverview.model.TeamsOverview
import com.cydevia.rundown.RundownManager
import com.cydevia.rundown.promo.model.PromoTeamModel
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.shorts.ui.model.ShortsListModel
import com.cydevia.shorts.viewmodel.ShortVideo
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.ArrowheadThemeUtils
import com.cydevia.utils.OmnitureData
import com.google.android.gms.ads.AdSize
import com.cysario.sclib.R
import java.util.BitSet
import java.util.Locale
import kotlin.math.min

/**
 * Holds a finished feed as a read-only List. buildHomeNewsFeed passes a copy of its working list,
 * while the other builders pass the mutable list they built.
 */
class NewsDataList(
    val items: List<INewsListItem>
) {
    /**
     * Holds every builder. It keeps no state of its own; it reads shared state only from
     * singletons such as RundownManager, DebugSettingsRepository, AppConfigManager and
     * Configuration, so the result of each call depends on those at call time.
     */
    companion object {

        // Constants used to determine content for providing a consistent non-repetitive experience when interspersing article headlines between video and podcast promos.

        private const val TOTAL_PROMO_TYPE_COUNT = 4

        /**
         * Bit positions in a builder's local BitSet. Each builder uses only some of them, and a
         * bit is cleared again when that promo type may repeat.
         */
        private const val VIDEO_PROMO_BIT_INDEX = 0
        /**
         * Set by addPodcastPromo and by the home branch of buildCommonNewsFeed. Before the podcast
         * turn, it is preset to true when there are no podcasts, which skips that turn.
         */
        private const val PODCASTS_PROMO_BIT_INDEX = 1
        /**
         * Guards the single inline ad. Some builders clear it after a video so that ads and videos
         * alternate.
         */
        private const val ADS_PROMO_BIT_INDEX = 2
        /**
         * Guards the ad built by getWilliamHillAd. No shown builder ever clears this bit, so each
         * builder shows this ad at most once.
         */
        private const val WH_ADS_PROMO_BIT_INDEX = 3

        /**
         * Values written to InlineAdModel.position. buildSimpleNewsFeed starts its inline ads at 1
         * and adds 1 for each inline ad, so they get 1, 2, 3 and so on.
         */
        private const val RELATIVE_AD_POSITION_WH = 0
        /**
         * Also assigned to getWilliamHillAd results in the non-home branch of buildCommonNewsFeed,
         * which replaces the default value 0.
         */
        private const val RELATIVE_AD_POSITION_INLINE = 1

        /**
         * Bucket size for every builder except the home phone feed. A promo is considered only
         * when the bucket reached this size: with at most 4 items, size % 4 == 0 holds only for 4,
         * so a short last bucket gets no promo.
         */
        private const val ARTICLES_BUCKET_COUNT = 4
        /**
         * Bucket size for buildPhoneHomeNewsFeed. A promo follows every full group of 3 headlines.
         */
        private const val HOME_PHONE_ARTICLES_BUCKET_COUNT = 3

        /**
         * Bits used only by buildPhoneHomeNewsFeed. The two separate video bits make the first two
         * full buckets each get a video before the ad and podcast turns.
         */
        private const val HOME_PHONE_VIDEO_PROMO_BIT_INDEX_ZERO = 0
        private const val HOME_PHONE_VIDEO_PROMO_BIT_INDEX_ONE = 1
        private const val HOME_PHONE_ADS_PROMO_BIT_INDEX = 2
        private const val HOME_PHONE_PODCASTS_PROMO_BIT_INDEX = 3

        // Number of team articles per bucket in the common news feed

        private const val TEAM_ARTICLES_COUNT = 2

        // Number of arena articles per bucket in the common news feed

        private const val ARENA_ARTICLES_COUNT = 2
        /**
         * In buildPhoneHomeNewsFeed, articlesCountSoFar % 4 below this value picks team news and 2
         * or more picks arena news. This gives the repeating pattern team, team, arena, arena
         * across bucket boundaries whenever both lists still have items.
         */
        private const val HOME_PHONE_TEAM_ARTICLES_COUNT = 2
        private const val HOME_PHONE_ARENA_ARTICLES_COUNT = 2
        /**
         * Length of one team/arena cycle in the phone feed. It is the modulus used with
         * articlesCountSoFar.
         */
        private const val HOME_PHONE_TEAM_ARTICLE_GROUP_SIZE = 4

        /**
         * Upper limit for the horizontal video scroller. getHorizontalScrollerVideos takes min(7,
         * size - 1), so 10 videos put 7 in the scroller and 5 videos put 4, leaving at least one
         * for inline promos.
         */
        private const val MAX_TRENDING_VOD_COUNT = 7

        /**
         * Gambling and fantasy feeds add an ad only when the list already holds at least this many
         * items. In the gambling feed this means no ad before the second full bucket of 4
         * headlines.
         */
        private const val FILTERED_FIRST_AD_INDEX = 8

        // Maximum number of headlines displayed in the trending row below the top headline of the Home News tab

        private const val TOP_HEADLINES_COUNT = 6

        /**
         * The podcast promo shows at most the first 10 podcasts. subList gives a view onto the
         * podcasts list rather than a new list.
         */
        private const val MAX_PODCAST_ITEMS = 10

        private const val SINGLE_TEAM = 1
        /**
         * Build headlines for the Home page based on which side tab is selected
         */
        fun buildHomeNewsFeed(
            context: Context,
            lifecycleOwner: LifecycleOwner,
            newsHomeResponse: NewsHomeResponse,
            podcastsPayload: PodcastsPayload?,
            topLevelOption: String?,
            secondLevelOption: String?,
            adSiteId: String,
            favoriteTeams: List<Team?>?,
            teamsOverview: TeamsOverview?,
            omnitureData: OmnitureData,
            emptyNewsMessage: String,
            shortsVideos: List<ShortVideo>?,
            isShortsComponentNew: Boolean,
            northStarItems: List<NorthStarModel>?,
            shouldDisregardOtherFeaturedLiveComponentsForUser: Boolean
        ): NewsDataList {
            // North star items are added first, so they always lead the home feed whatever tab is
            // chosen.
            val items: MutableList<INewsListItem> = mutableListOf()

            if (!northStarItems.isNullOrEmpty()) {
                items.addAll(northStarItems)
            }

            // topLevelOption picks the feed builder. A null value or any unrecognised value falls
            // through to the default branch.
            when (topLevelOption) {
                "myteams" -> {
                    val myTeamsItems = buildHomeMyTeams(
                        context,
                        lifecycleOwner,
                        favoriteTeams,
                        newsHomeResponse,
                        secondLevelOption,
                        teamsOverview,
                        adSiteId
                    )
                    items.addAll(myTeamsItems)
                }
                "fantasy" -> {
                    // Mutable copy because buildFantasyFeed removes headlines from the front as it
                    // builds buckets. A null result becomes an empty list before the call.
                    val fantasyArenaNewsList = NewsHelper.deDupeNewsList(getListOrNullIfDebug(newsHomeResponse.aggregatedNewsContainer?.aggregatedNews?.arenaNewsList))?.toMutableList()
                    // Left nullable on purpose. buildFantasyFeed skips the video turn when this
                    // list is null or empty.
                    val fantasyVideosList = NewsHelper.deDupeVideoList(getListOrNullIfDebug(newsHomeResponse.aggregatedNewsContainer?.aggregatedNews?.getVideos()?.videoList))?.toMutableList()
                    // The fantasy feed sorts arena news into buckets of 4 and adds a video, then
                    // the WH ad and then the inline ad at bucket boundaries.
                    val fantasyFeedItems = buildFantasyFeed (
                        context,
                        lifecycleOwner,
                        fantasyArenaNewsList ?: ArrayList(),
                        favoriteTeams,
                        adSiteId,
                        fantasyVideosList
                    )
                    items.addAll(fantasyFeedItems)
                }
                "gambling" -> {
                    // The de-duped article list may be null here. buildGamblingFeed then returns
                    // an empty list.
                    val gamblingArticleList = NewsHelper.deDupeArticleList(getListOrNullIfDebug(newsHomeResponse.articleContainer?.articles))
                    val gamblingFeedItems = buildGamblingFeed (
                        context,
                        lifecycleOwner,
                        gamblingArticleList,
                        adSiteId
                    )
                    items.addAll(gamblingFeedItems)
                }
                else -> {
                    // The topic banner, when one exists for this option, goes above the rest of
                    // the feed.
                    NewsFragmentHelper.buildDynamicTopicBannerNewsItem(topLevelOption, context)?.let { newsItem ->
                        items.add(newsItem)
                    }
                    // Only a phone layout on the "home" tab uses the phone feed. Tablets and every
                    // other topic, including a null topic, use buildHomeArenaDefaultFeed.
                    if (!Configuration.isTabletLayout(context) && topLevelOption == "home" ) {
                        items.addAll(buildPhoneLayoutHomeFeed(context, lifecycleOwner, newsHomeResponse, podcastsPayload,  favoriteTeams, omnitureData, shortsVideos, isShortsComponentNew, shouldDisregardOtherFeaturedLiveComponentsForUser))
                    } else {
                        items.addAll(buildHomeArenaDefaultFeed(context, lifecycleOwner, newsHomeResponse, podcastsPayload, topLevelOption, secondLevelOption, favoriteTeams, omnitureData))
                    }

                }
            }
            // If all we have are team cards, team overview lists and topic banners and no other items, add empty message
            if (items.all { it is TeamCardModel || it is TeamOverviewList || it is NewsDynamicTopicBannerModel }) {
                // The second argument is true on every tab except home. The third is true when
                // cards or banners sit above the message. items.all returns true for an empty
                // list, so a completely empty feed also gets the message, with the third argument
                // false. A NorthStarModel is none of the listed types, so any north star item
                // stops the message.
                items.add(
                    NewsEmptyMessage(
                        emptyNewsMessage,
                        (topLevelOption != "home"),
                        items.isNotEmpty()
                    )
                )
            }
            // toList copies the working list, so the returned object does not share it with this
            // method.
            return NewsDataList(items.toList())
        }

        /**
         * Builds and returns filtered headlines for the Arena News Feed page
         */
        fun buildArenaNewsFeed(context: Context, lifecycleOwner: LifecycleOwner, headlines: List<BaseNewsHeadline>, teamNewsList: List<TeamNewsHeadline>?, videos: List<RelatableVideo>?, adSiteId: String, whAdLeagueDesc: String, favoriteTeams: List<Team?>?, ignoreTeamNews: Boolean = false, showLeagueDecoration: Boolean = false, decorationLeagueIdOverride: String? = null, decorationLeagueDescOverride: String? = null, omnitureTrackingModuleLocation: String = "article-my feed", emptyNewsMessage: String?, northStarItems: List<NorthStarModel>?): NewsDataList {
            // With ignoreTeamNews, or when debug forces empty news, the team list becomes an empty
            // ArrayList. buildCommonNewsFeed then only mixes in arena headlines.
            val specTeamNewsList = if (ignoreTeamNews) {
                null
            } else {
                getListOrNullIfDebug(teamNewsList)?.toMutableList()
            } ?: ArrayList()

            // topLevelOption is null here, so buildCommonNewsFeed uses its non-home rotation:
            // video, WH ad, video, inline ad, then a video after each full bucket while videos
            // remain.
            val commonFeedItems = buildCommonNewsFeed(
                context = context,
                adSiteId = adSiteId,
                whAdLeagueDesc = whAdLeagueDesc,
                lifecycleOwner = lifecycleOwner,
                arenaNewsList = getListOrNullIfDebug(headlines)?.toMutableList() ?: ArrayList(),
                teamNewsList = specTeamNewsList,
                favoriteTeams = favoriteTeams,
                videosList = if (DebugSettingsRepository.isNewsForcedEmpty() || videos == null) {
                    // The debug flag is checked directly because this path does not wrap videos in
                    // getListOrNullIfDebug.
                    null
                } else {
                    // Copied because addVideoPromo removes videos from the front of the list it
                    // receives, and the caller's list must stay unchanged.
                    videos.toMutableList()
                },
                podcastsList = null,
                topLevelOption = null, // This is for Home News only
                showLeague = showLeagueDecoration,
                uniqueArticleIdSet = HashSet<String>(),
                decorationLeagueIdOverride = decorationLeagueIdOverride,
                decorationLeagueDescOverride = decorationLeagueDescOverride,
                omnitureTrackingModuleLocation = omnitureTrackingModuleLocation,
            )

            // An empty feed gets a message only when one was supplied. buildBackFillNewsForMyTeam
            // passes null, so it gets back an empty list and adds nothing.
            if (commonFeedItems.isEmpty()) {
                if (!emptyNewsMessage.isNullOrEmpty()) {
                    commonFeedItems.add(
                        NewsEmptyMessage(
                            emptyNewsMessage,
                            allowImmersive = false
                        )
                    )
                    // The early return means north star items are left out when the empty message
                    // is shown.
                    return NewsDataList(commonFeedItems)
                }
            }

            if (!northStarItems.isNullOrEmpty()) {
                // Inserted at index 0, so north star items sit above every headline and promo.
                commonFeedItems.addAll(0, northStarItems)
            }

            return NewsDataList(items = commonFeedItems)
        }

        /**
         * Adds nothing when there are no shorts. Otherwise it adds a header and the shorts row.
         * The header title comes from app config and falls back to the default string resource.
         */
        private fun buildShorts(items: MutableList<INewsListItem>, shortsVideos: List<ShortVideo>?, isShortsComponentNew: Boolean) {
            if (!shortsVideos.isNullOrEmpty()) {
                items.add(NewsHeader(
                    AppConfigManager.getVerticalVideoTitle() ?: SportCaster.getInstance().getString(R.string.vertical_video_title_default),
                    isShortsComponentNew
                ))
                items.add(ShortsListModel(
                    shortsVideos,
                    isShortsComponentNew)
                )
            }
        }

        /**
         * Builds news items to show in filtered News view for a specific team
         */
        fun buildTeamNewsFeed(
            context: Context,
            lifecycleOwner: LifecycleOwner,
            teamNews: TeamNewsContainer?,
            hqRecapTeamPromo: PromoTeamModel?,
            leagueDesc: String,
            teamCbsId: String?,
            teamCbsAbbrev: String?,
            teamNameHyphenated: String?,
            teamDisplayName: String?
        ): NewsDataList {
            // getListOrNullIfDebug and the de-dupe may both return null. The elvis turns that into
            // an empty list, so buildSimpleNewsFeed just returns an empty list.
            val teamNewsList = NewsHelper.deDupeNewsList(getListOrNullIfDebug(teamNews?.aggregatedNews?.teamNewsList))?.toMutableList() ?: ArrayList()
            val videos = NewsHelper.deDupeVideoList(getListOrNullIfDebug(teamNews?.aggregatedNews?.getVideos()?.videoList))?.toMutableList()

            // The team id, abbreviation and hyphenated name go to the WH ad for targeting and for
            // its content URL.
            val newsFeedItems = buildSimpleNewsFeed(
                context = context,
                leagueDescForAds = leagueDesc,
                lifecycleOwner = lifecycleOwner,
                newsList = teamNewsList,
                isPlayerNews = false,
                videosList = videos,
                teamCbsId = teamCbsId,
                teamCbsAbbrev = teamCbsAbbrev,
                teamNameHyphenated = teamNameHyphenated
            )

            // The empty check runs before the promo is added. A team with no news therefore gets
            // the message, with allowUnlockAp true whenever a recap promo exists.
            if (newsFeedItems.isEmpty()) {
                val emptyMessage = SportCaster.getInstance().getString(R.string.news_no_news_message_param, teamDisplayName)
                newsFeedItems.add(
                    NewsEmptyMessage(
                        emptyMessage,
                        allowImmersive = false,
                        allowUnlockAp = hqRecapTeamPromo != null
                    )
                )
            }

            if (hqRecapTeamPromo != null) {
                // Added after the empty-message step, so the promo is always first, even above the
                // empty message.
                newsFeedItems.add(0, hqRecapTeamPromo)
            }

            return NewsDataList(newsFeedItems)
        }

        /**
         * Builds news items to show in filtered News view for a specific player
         */
        fun buildPlayerNewsFeed(
            context: Context,
            lifecycleOwner: LifecycleOwner,
            playerNews: PlayerNewsContainer?,
            leagueDesc: String,
            playerName: String?
        ): NewsDataList {
            // Same null-to-empty handling as the team feed. isPlayerNews = true below drops league
            // decoration and the WH ad.
            val playerNewsList = NewsHelper.deDupeNewsList(getListOrNullIfDebug(playerNews?.aggregatedNews?.playerNewsList))?.toMutableList() ?: ArrayList()
            val videos = NewsHelper.deDupeVideoList(getListOrNullIfDebug(playerNews?.aggregatedNews?.getVideos()?.videoList))?.toMutableList()

            val newsFeedItems = buildSimpleNewsFeed(
                context = context,
                leagueDescForAds = leagueDesc,
                lifecycleOwner = lifecycleOwner,
                newsList = playerNewsList,
                isPlayerNews = true,
                videosList = videos
            )

            if (newsFeedItems.isEmpty()) {
                // A null or empty player name falls back to the message string that takes no name.
                val playerNewsEmptyMessage: String = if (playerName.isNullOrEmpty()) {
                    SportCaster.getInstance().getString(R.string.news_no_news_message_no_param)
                } else {
                    SportCaster.getInstance().getString(R.string.news_no_news_message_param, playerName)
                }

                newsFeedItems.add(
                    NewsEmptyMessage(
                        playerNewsEmptyMessage,
                        allowImmersive = false
                    )
                )
            }

            return NewsDataList(newsFeedItems)
        }

        /**
         * Build "My Feed" items. If the user has no favorite teams, show the
         * "Add teams to My Teams" module, which varies depending on if the user is or isn't
         * logged in. Otherwise add the My Teams module/flow.
         */
        private fun buildHomeMyTeams(
            context: Context,
            lifecycleOwner: LifecycleOwner,
            favoriteTeams: List<Team?>?,
            newsHomeResponse: NewsHomeResponse,
            secondLevelOption: String?,
            teamsOverview: TeamsOverview?,
            adSiteId: String
        ): List<INewsListItem> {
            // Items are added in a fixed order: team card or team slider, rundown promo, team
            // headlines with promos, then league backfill.
            val myTeamsItems = ArrayList<INewsListItem>()

            // User has not selected any My Teams
            if (favoriteTeams.isNullOrEmpty()) {
                // With no favorites, this module is the whole My Teams feed. Any team news in the
                // response is ignored. The module receives the current login state.
                myTeamsItems.add(MyTeamsAddTeamsModel(FantasyHelper.isLoggedIn()))
                return myTeamsItems
            }

            // Build team card with links and favorite button
            addTeamOverviewForFavoriteTeams(myTeamsItems, favoriteTeams.filterNotNull(), teamsOverview, secondLevelOption)

            // If rundown videos exist, add the rundown promo module early in My Teams news content
            if (!Configuration.isTabletDevice()) {
                (RundownManager.rundownPayloadLiveData.value)?.let { payload ->
                    if (payload.hasVideos()) {
                        // getRundownTeams reads RundownManager.rundownPayload, which is a
                        // different property from the LiveData value checked just above.
                        val rundownPromoModel = NewsHomeRundownPromoModel(
                            getRundownTeams(),
                            secondLevelOption,
                            ArrowheadThemeUtils.getThemeBackgroundColor(context)
                        )
                        // The promo is skipped when no rundown teams map out, even when the
                        // payload has videos. This check runs only on non-tablet devices.
                        if (rundownPromoModel.teams.isNotEmpty()) {
                            myTeamsItems.add(rundownPromoModel)
                        }
                    }
                }
            }

            // Build team news headlines
            val favoriteTeamsNews = NewsHelper.deDupeNewsList(getListOrNullIfDebug(newsHomeResponse.teamsNewsContainer?.aggregatedNews?.teamNewsList))?.toMutableList()
            // A copy taken before buildMyTeamsFeed empties favoriteTeamsNews. Backfill
            // de-duplication below still needs the full team news list.
            val favoriteTeamsNewsCopy = favoriteTeamsNews?.let { ArrayList(it) }
            // The same videos list is drained by addVideoPromo inside buildMyTeamsFeed.
            val myTeamsVideosList = NewsHelper.deDupeVideoList(getListOrNullIfDebug(newsHomeResponse.teamsNewsContainer?.aggregatedNews?.getVideos()?.videoList))?.toMutableList()

            // secondLevelOption holds a team cbsId. Only the teams used for headline decoration
            // are narrowed to that team; the news list passed is the full favorites news list.
            if (!secondLevelOption.isNullOrEmpty()) {
                // User clicked a "sub-menu" section that is a slice of My Teams
                favoriteTeams.filter{ it?.cbsId == secondLevelOption}.let { favoriteTeamsFiltered ->
                    myTeamsItems.addAll(
                        buildMyTeamsFeed(
                            context = context,
                            lifecycleOwner = lifecycleOwner,
                            teamNewsList = favoriteTeamsNews,
                            favoritesToDecorate = favoriteTeamsFiltered,
                            videosList = myTeamsVideosList,
                            adUnitId = adSiteId
                        )
                    )
                }
            } else {
                // User is on main My Teams page

                myTeamsItems.addAll(
                    buildMyTeamsFeed(
                        context = context,
                        lifecycleOwner = lifecycleOwner,
                        teamNewsList = favoriteTeamsNews,
                        favoritesToDecorate = favoriteTeams,
                        videosList = myTeamsVideosList,
                        adUnitId = adSiteId
                    )
                )
            }

            // Add league backfill news when a "sub-menu" section is selected
            if (!secondLevelOption.isNullOrEmpty()) {
                // Backfill is added only for a team sub-section, and only when the response
                // carries a backfill payload.
                newsHomeResponse.arenaBackfillPayload?.let { payload ->
                    val leagueId = payload.leagueInt
                    // If NavigationManager has no league for the sport code, both the display name
                    // and the internal id fall back to this Constants value.
                    val leagueDescFallback = Constants.leagueDescFromId(leagueId)
                    val leagueModel = NavigationManager.getLeagueBySportCode(leagueId)
                    val leagueDisplayName = leagueModel?.displayName ?: leagueDescFallback
                    val leagueInternalNameId = leagueModel?.id ?: leagueDescFallback

                    // The header wording depends on whether any team headline made it in. With
                    // none it says "around the league"; otherwise it says "more league news". Team
                    // cards and promos are not NewsHeadline and do not count.
                    val headerText: String = if (myTeamsItems.filterIsInstance<NewsHeadline>().isEmpty()) {
                        context.getString(R.string.news_around_league, leagueDisplayName)
                    } else {
                        context.getString(R.string.more_league_news, leagueDisplayName)
                    }

                    var backfillContent: List<INewsListItem>? = null
                    // Build backfill from the Arena news response if present, otherwise from the Articles response
                    val backfillArenaNewsList = payload.aggregatedNewsContainer?.aggregatedNews?.arenaNewsList
                    // Arena backfill news is preferred. The article container is used only when
                    // the arena list is null; an empty arena list still takes this branch and
                    // yields no backfill.
                    if (backfillArenaNewsList != null) {
                        // Drops backfill headlines that also appear in the full favorite team
                        // news, using the copy taken before the team feed emptied its list.
                        val deDupedFavoritesBackfillNews = NewsHelper.deDupeBackfillNewsList(
                            backfillArenaNewsList,
                            favoriteTeamsNewsCopy
                        )
                        backfillContent = buildBackFillNewsForMyTeam(
                            context,
                            lifecycleOwner,
                            deDupedFavoritesBackfillNews,
                            adSiteId,
                            leagueInternalNameId,
                            leagueDisplayName,
                            headerText
                        )
                    } else if (payload.articleContainer != null) {
                        // When the container's articles are null, the mapped list is null too.
                        // deDupeBackfillNewsList decides what that gives, and
                        // buildBackFillNewsForMyTeam returns null for a null or empty result.
                        val deDupedFavoritesArticleNews = NewsHelper.deDupeBackfillNewsList(
                            payload.articleContainer.articles?.map{ unsupportedArticle -> ArticleAsHeadline(unsupportedArticle)},
                            favoriteTeamsNewsCopy
                        )
                        backfillContent = buildBackFillNewsForMyTeam(
                            context,
                            lifecycleOwner,
                            deDupedFavoritesArticleNews,
                            adSiteId,
                            leagueInternalNameId,
                            leagueDisplayName,
                            headerText
                        )
                    }

                    // The header is added only when backfill content exists. The same headerText
                    // also sets the tracking location inside buildBackFillNewsForMyTeam.
                    if (!backfillContent.isNullOrEmpty()) {
                        myTeamsItems.add(NewsBackfillHeader(headerText))
                        myTeamsItems.addAll(backfillContent)
                    }
                }
            }

            return myTeamsItems
        }

        /**
         * Adds list of favorite teams with team overview cards, links, and a favoriting button
         * for each team.
         */
        private fun addTeamOverviewForFavoriteTeams(
            newsItems: ArrayList<INewsListItem>,
            favoriteTeams: List<Team>,
            teamsOverview: TeamsOverview?,
            secondLevelOption: String?
        ) {
            // Determine if there is a favorite team to target based on hyperlink clicked or if there is only one fav team
            var selectedTeam: Team? = null
            // One favorite team is always chosen. With several, the team whose cbsId equals
            // secondLevelOption is chosen. If none matches, selectedTeam stays null and the slider
            // branch runs.
            if (favoriteTeams.size == 1) {
                selectedTeam = favoriteTeams.first()
            } else if (secondLevelOption != null) {
                selectedTeam = favoriteTeams.find { e -> e.cbsId == secondLevelOption }
            }

            // If a team target is determined, then pass it into a "team card" model for display
            if (selectedTeam != null) {

                // If the overview is missing or has no entry for the team, teamData stays null.
                // The card is still added.
                var teamOverviewToDisplay: TeamData? = null
                if (teamsOverview != null && !teamsOverview.teamsList.isNullOrEmpty()) {
                    // A null overview entry or a null teamId never matches, so an entry without an
                    // id cannot match a team whose cbsId is null.
                    teamOverviewToDisplay = teamsOverview.teamsList.find { teamOverview ->
                        teamOverview?.teamId != null && teamOverview.teamId == selectedTeam.cbsId
                    }
                }
                newsItems.add(
                    TeamCardModel(
                        dbTeam = selectedTeam,
                        teamData = teamOverviewToDisplay,
                        isLoadedWithIncompleteData = teamsOverview?.isOverviewLoadedButEmptyForTeam(selectedTeam) ?: false
                    )
                )
            } else if (!favoriteTeams.isNullOrEmpty()) {
                // Otherwise a slider of team cards are displayed with a button to set that as default
                val teamOverviewToDisplay = teamsOverview?.teamsList?.filterNotNull()
                // One card per favorite, in the same order as the favorites list. If every
                // favorite was null before filterNotNull, the list is empty and this branch adds
                // nothing.
                val mapOfTeamOverviewModelForDisplay = favoriteTeams.map { favoriteTeam ->

                    val matchingTeamForOverview = teamOverviewToDisplay?.find { teamOverview ->
                        favoriteTeam.cbsId == teamOverview.teamId
                    }

                    TeamCardModel(
                        dbTeam = favoriteTeam,
                        teamData = matchingTeamForOverview,
                        isLoadedWithIncompleteData = teamsOverview?.isOverviewLoadedButEmptyForTeam(favoriteTeam) ?: false
                    )
                }
                // All cards go into one TeamOverviewList item, not one item per team.
                newsItems.add( TeamOverviewList(mapOfTeamOverviewModelForDisplay) )
            }
        }
        
        /**
         * Returns null for null or empty input, which the caller treats the same as having no
         * backfill.
         */
        private fun buildBackFillNewsForMyTeam(context: Context, lifecycleOwner: LifecycleOwner, arenaBackfillList: List<BaseNewsHeadline>?, adSiteId: String, backfillArenaId: String?, backfillArenaName: String?, headerLabel: String): List<INewsListItem>? {
            if (arenaBackfillList.isNullOrEmpty()) {
                return null
            }

            // The header is lowercased with the device locale. For example, a header "More League
            // News" gives "article-more league news".
            val overrideTrackingModuleLocation = "article-" + headerLabel.lowercase(Locale.getDefault())

            // Reuses the arena feed with team news ignored, no videos and no favorites. League
            // decoration is forced to the backfill league. Because videos are null, the video
            // turns add nothing; the WH ad comes after the second full bucket and the inline ad
            // after the fourth.
            val commonFeedItems = buildArenaNewsFeed(
                context,
                lifecycleOwner,
                headlines = arenaBackfillList, // Already de-duped against the favorite teams news
                teamNewsList = null,
                videos = null,
                adSiteId,
                whAdLeagueDesc = "home",
                favoriteTeams = null,
                ignoreTeamNews = true,
                showLeagueDecoration = true,
                decorationLeagueIdOverride = backfillArenaId,
                decorationLeagueDescOverride = backfillArenaName,
                omnitureTrackingModuleLocation = overrideTrackingModuleLocation,
                emptyNewsMessage = null,
                northStarItems = null
            )

            // This can be an empty list. The caller's isNullOrEmpty check then skips both the
            // header and the content.
            return commonFeedItems.items
        }

        /**
         * Build gambling-specific feed.
         */
        private fun buildGamblingFeed(
            context: Context,
            lifecycleOwner: LifecycleOwner,
            articlesList: List<Article>?,
            adSiteId: String) : List<INewsListItem> {

            // A null article list makes this null. The loop below then never runs and the feed is
            // empty.
            var gamblingArticleHeadlines: MutableList<NewsHeadline>? = articlesList?.map{ unsupportedArticle ->
                NewsHeadline.build(
                    article = unsupportedArticle,
                    mappedLeagueDesc = NewsHelper.mapHeadlinesPrimaryTopicToArenaIdIfPossible(unsupportedArticle.articleLeague)
                ) }?.toMutableList()

            val firstBucketCount = ARTICLES_BUCKET_COUNT

            val newsItems = ArrayList<INewsListItem>() // list to be returned
            // A fresh BitSet for each call, so the WH ad and inline ad each show at most once per
            // gambling feed.
            val promoItemShownFlag = BitSet(TOTAL_PROMO_TYPE_COUNT)

            // outer loop exits when we reach end of the article list
            while (!gamblingArticleHeadlines.isNullOrEmpty()) {
                // Takes up to 4 headlines. The last bucket may hold fewer, and a short bucket gets
                // no ad.
                val bucketOfArticles = mutableListOf<NewsHeadline>()
                // inner loop to add 4 articles in bucket
                for (i in 0 until firstBucketCount) {
                    if (gamblingArticleHeadlines.isNotEmpty()) {
                        // removeFirst drains the local mapped list, which is also what ends the
                        // outer loop.
                        bucketOfArticles.add(gamblingArticleHeadlines.removeFirst())
                    }
                }

                newsItems.addAll(bucketOfArticles)

                // Every time we reach boundary after groups of 4 articles then add an ad
                if (bucketOfArticles.isNotEmpty() && bucketOfArticles.size % firstBucketCount == 0 && newsItems.size >= FILTERED_FIRST_AD_INDEX) {
                    // Trace for 12 articles: the first bucket ends at size 4, below 8, so no ad.
                    // The second ends at 8 and gets the WH ad, making 9 items. The third ends at
                    // 13 and gets the inline ad. Neither bit is ever cleared, so later buckets get
                    // nothing.
                    when {
                        !promoItemShownFlag.get(WH_ADS_PROMO_BIT_INDEX) -> {
                            promoItemShownFlag.set(WH_ADS_PROMO_BIT_INDEX)
                            // The WH ad is targeted at the "home" league value whatever the
                            // gambling feed shows.
                            val wHAd = getWilliamHillAd(lifecycleOwner, "home", adSiteId)
                            newsItems.add(wHAd)
                        }
                        !promoItemShownFlag.get(ADS_PROMO_BIT_INDEX) -> {
                            promoItemShownFlag.set(ADS_PROMO_BIT_INDEX)
                            // add ad to the list as well
                            val inlineAd = InlineAdModel(lifecycleOwner, adSiteId, getInlineAdSizes(context), null)
                            inlineAd.minHeight = getInlineAdMinHeight(context)
                            inlineAd.position = RELATIVE_AD_POSITION_INLINE
                            newsItems.add(inlineAd)
                        }
                    }
                }
            }
            return newsItems
        }

        /**
         * Build fantasy-specific feed.
         */
        private fun buildFantasyFeed(context: Context, lifecycleOwner: LifecycleOwner, arenaNewsList: MutableList<ArenaNewsHeadline>, favoriteTeams: List<Team?>?, adSiteId: String, videosList: MutableList<RelatableVideo>?): List<INewsListItem> {
            // Promo rotation with videos present: video, WH ad, video, inline ad, video, inline
            // ad, and so on while videos last. Clearing bits after each promo is what makes the
            // types alternate.
            val newsItems = arrayListOf<INewsListItem>()
            val promoItemShownFlag = BitSet(TOTAL_PROMO_TYPE_COUNT)

            // outer loop exits when we reach end of arena news list
            while (arenaNewsList.isNotEmpty()) {
                val bucketOfNewsItems = arrayListOf<INewsListItem>()
                for (i in 0 until ARTICLES_BUCKET_COUNT) {
                    if (arenaNewsList.isNotEmpty()) {
                        // Removes from the caller's list, which the outer while loop depends on to
                        // finish.
                        val arenaNews = arenaNewsList.removeFirst()
                        // Pass in the mapped league param as an optional override to pull from top header news
                        bucketOfNewsItems.add(NewsHeadline.build(article = arenaNews, favoriteTeams = favoriteTeams, showLeagueDecoration = true, mappedLeagueId = arenaNews.getRelatedLeague(), mappedLeagueDesc = NewsHelper.mapHeadlinesPrimaryTopicToArenaIdIfPossible(arenaNews.getRelatedLeague()), isMyTeamsNews = false))
                    }
                }

                newsItems.addAll(bucketOfNewsItems)

                // Every time we reach boundary after groups of 4 articles then add alternating trending videos and ad
                if (bucketOfNewsItems.isNotEmpty() && bucketOfNewsItems.size % ARTICLES_BUCKET_COUNT == 0 ) {
                    // Without videos: the first full bucket ends at size 4, so nothing is added.
                    // The second reaches 8 and gets the WH ad, the third gets the inline ad, and
                    // no further promo follows because both bits stay set.
                    when {
                        // Insert one VOD at the first boundary
                        !promoItemShownFlag.get(VIDEO_PROMO_BIT_INDEX) && !videosList.isNullOrEmpty() -> {
                            // The video bit is set before the video is added, and the inline ad
                            // bit is cleared. The next ad turn can then show the inline ad again
                            // even if it was shown before.
                            promoItemShownFlag.set(VIDEO_PROMO_BIT_INDEX)
                            addVideoPromo(newsItems, videosList) // add promos to the list as well
                            promoItemShownFlag.clear(ADS_PROMO_BIT_INDEX)
                        }

                        // Only reached when the video turn is not taken, either because its bit is
                        // set or because no videos remain.
                        newsItems.size >= FILTERED_FIRST_AD_INDEX -> {
                            if (!promoItemShownFlag.get(WH_ADS_PROMO_BIT_INDEX)) {
                                promoItemShownFlag.set(WH_ADS_PROMO_BIT_INDEX)
                                promoItemShownFlag.clear(VIDEO_PROMO_BIT_INDEX)
                                val wHAd = getWilliamHillAd(lifecycleOwner, "home", adSiteId)
                                newsItems.add(wHAd)
                            } else if (!promoItemShownFlag.get(ADS_PROMO_BIT_INDEX)) {
                                promoItemShownFlag.set(ADS_PROMO_BIT_INDEX)
                                promoItemShownFlag.clear(VIDEO_PROMO_BIT_INDEX)
                                // add ad to the list as well
                                val inlineAd = InlineAdModel(lifecycleOwner, adSiteId, getInlineAdSizes(context), null)
                                inlineAd.minHeight = getInlineAdMinHeight(context)
                                inlineAd.position = RELATIVE_AD_POSITION_INLINE
                                newsItems.add(inlineAd)
                            }
                        }

                        else -> {} // do nothing
                    }
                }
            }

            return newsItems
        }

        /**
         * Promo rotation after full buckets: video, WH ad, video, inline ad, video, then nothing
         * more. By the sixth full bucket all three bits are set and none is cleared again.
         */
        private fun buildMyTeamsFeed(context: Context, lifecycleOwner: LifecycleOwner, teamNewsList: MutableList<TeamNewsHeadline>?, favoritesToDecorate: List<Team?>?, videosList: MutableList<RelatableVideo>?, adUnitId: String): List<INewsListItem> {
            val newsItems = arrayListOf<INewsListItem>()
            val promoItemShownFlag = BitSet(TOTAL_PROMO_TYPE_COUNT)

            // outer loop exits when we reach end of team news list
            while (!teamNewsList.isNullOrEmpty()) {
                val bucketOfNewsItems = arrayListOf<INewsListItem>()
                // A null teamNewsList ends the outer loop at once, so a null list gives an empty
                // result.
                while (bucketOfNewsItems.size < ARTICLES_BUCKET_COUNT && teamNewsList.isNotEmpty()) {
                    val teamNewsItem = teamNewsList.removeFirst()

                    // isMyTeamsNews is true only in this builder. favoritesToDecorate may be
                    // narrowed to one team by buildHomeMyTeams.
                    bucketOfNewsItems.add(NewsHeadline.build(article = teamNewsItem, favoriteTeams = favoritesToDecorate,showLeagueDecoration = true, isMyTeamsNews = true))
                }

                newsItems.addAll(bucketOfNewsItems)

                if (bucketOfNewsItems.isNotEmpty() && bucketOfNewsItems.size % ARTICLES_BUCKET_COUNT == 0) {

                    if(!promoItemShownFlag.get(VIDEO_PROMO_BIT_INDEX)) {
                        // The bit is set even when no videos exist, so that turn then passes with
                        // no promo.
                        promoItemShownFlag.set(VIDEO_PROMO_BIT_INDEX) // one time add one vod carousel
                        // Show promos in the beginning + for every fourth article textlist
                        if (!videosList.isNullOrEmpty()) {
                            addVideoPromo(newsItems, videosList)
                        }
                    }
                    else if (!promoItemShownFlag.get(WH_ADS_PROMO_BIT_INDEX)) {
                        // Targeted at "home" with the caller's ad unit id, not a team-specific
                        // one.
                        val wHAd = getWilliamHillAd(lifecycleOwner, "home", adUnitId)
                        promoItemShownFlag.set(WH_ADS_PROMO_BIT_INDEX)
                        promoItemShownFlag.clear(VIDEO_PROMO_BIT_INDEX)
                        newsItems.add(wHAd)
                    }
                    else if (!promoItemShownFlag.get(ADS_PROMO_BIT_INDEX)) {
                        promoItemShownFlag.set(ADS_PROMO_BIT_INDEX)
                        promoItemShownFlag.clear(VIDEO_PROMO_BIT_INDEX)
                        // add ad to the list as well
                        val inlineAd = InlineAdModel(lifecycleOwner, adUnitId, getInlineAdSizes(context), null)
                        inlineAd.minHeight = getInlineAdMinHeight(context)
                        inlineAd.position = RELATIVE_AD_POSITION_INLINE
                        newsItems.add(inlineAd)
                    }
                }
            }

            return newsItems
        }

        /**
         * Mixes team and arena headlines in buckets of 4. articlesAdded counts team headlines and
         * teamsAdded counts arena headlines in the current bucket, and both reset for each bucket.
         * With 5 team and 5 arena items, the buckets are T1 T2 A1 A2, T3 T4 A3 A4, then T5 A5,
         * which is short and gets no promo.
         */
        private fun buildCommonNewsFeed(context: Context,
                                        adSiteId: String,
                                        whAdLeagueDesc: String,
                                        lifecycleOwner: LifecycleOwner,
                                        arenaNewsList: MutableList<out BaseNewsHeadline>,
                                        teamNewsList: MutableList<out TeamNewsHeadline>,
                                        favoriteTeams: List<Team?>?,
                                        videosList: MutableList<RelatableVideo>?,
                                        podcastsList: List<PodcastModel>?,
                                        topLevelOption: String?,
                                        showLeague: Boolean = false,
                                        uniqueArticleIdSet: HashSet<String>,
                                        decorationLeagueIdOverride: String?,
                                        decorationLeagueDescOverride: String?,
                                        omnitureTrackingModuleLocation: String = "article-my feed"
        ): MutableList<INewsListItem> {
            val newsItems = mutableListOf<INewsListItem>()
            val promoItemShownFlag = BitSet(TOTAL_PROMO_TYPE_COUNT)
            // outer loop exits if we reach end of both arena news list and team news list
            while (arenaNewsList.isNotEmpty() || teamNewsList.isNotEmpty()) {
                val bucketOfNewsItems = mutableListOf<INewsListItem>()
                var articlesAdded = 0
                var teamsAdded = 0
                // A skipped duplicate still leaves the size below 4, so the loop takes the next
                // item. The item skipped is removed for good.
                while (bucketOfNewsItems.size < ARTICLES_BUCKET_COUNT && (arenaNewsList.isNotEmpty() || teamNewsList.isNotEmpty())) {
                    // inner loop to add 4 articles in bucket, two team articles and two arena articles when both are available
                    if (teamNewsList.isNotEmpty() && (articlesAdded < TEAM_ARTICLES_COUNT || arenaNewsList.isEmpty())) {
                        // Team items are taken while fewer than 2 team items are in the bucket, or
                        // without limit once arena news is empty.
                        val teamNewsItem = teamNewsList.removeFirst()
                        // Make sure we don't add duplicate articles, i.e. Article from Arena News source.
                        if (!NewsHelper.isInvalidNewsId(teamNewsItem.getId()) && !uniqueArticleIdSet.add(teamNewsItem.getId()!!)){
                            continue
                        }

                        bucketOfNewsItems.add(
                            NewsHeadline.build(
                                article = teamNewsItem,
                                favoriteTeams = favoriteTeams,
                                showLeagueDecoration = true,
                                mappedLeagueId = if (showLeague) {
                                    // mappedLeagueId uses decorationLeagueDescOverride when given,
                                    // otherwise the item's related league. mappedLeagueDesc looks
                                    // up decorationLeagueIdOverride and uses that league's id,
                                    // falling back to mapping the related league.
                                    decorationLeagueDescOverride ?: teamNewsItem.getRelatedLeague()
                                } else {
                                    null
                                },
                                mappedLeagueDesc = if (showLeague && decorationLeagueIdOverride != null) {
                                    NavigationManager.getLeagueById(decorationLeagueIdOverride)?.id
                                        ?: NewsHelper.mapHeadlinesPrimaryTopicToArenaIdIfPossible(teamNewsItem.getRelatedLeague())
                                } else if (showLeague) {
                                    NewsHelper.mapHeadlinesPrimaryTopicToArenaIdIfPossible(teamNewsItem.getRelatedLeague())
                                } else {
                                    null
                                },
                                isMyTeamsNews = false,
                                omnitureTrackingModuleLocation
                            )
                        )
                        articlesAdded++
                    } else if (arenaNewsList.isNotEmpty() && (teamsAdded < ARENA_ARTICLES_COUNT || teamNewsList.isEmpty())) {
                        // Arena items are taken while fewer than 2 arena items are in the bucket,
                        // or without limit once team news is empty.
                        val arenaNews = arenaNewsList.removeFirst()
                        // Make sure we don't add duplicate articles, i.e. Article from Team News source.
                        if (!NewsHelper.isInvalidNewsId(arenaNews.getId()) && !uniqueArticleIdSet.add(arenaNews.getId()!!)) {
                            continue
                        }

                        // Pass in the mapped league param as an optional override to pull from top header news
                        bucketOfNewsItems.add(
                            NewsHeadline.build(
                                article = arenaNews,
                                favoriteTeams = favoriteTeams,
                                showLeagueDecoration = true,
                                mappedLeagueId = if (showLeague) {
                                    decorationLeagueDescOverride ?: arenaNews.getRelatedLeague()
                                } else {
                                    null
                                },
                                mappedLeagueDesc = if (showLeague && decorationLeagueIdOverride != null) {
                                    NavigationManager.getLeagueById(decorationLeagueIdOverride)?.id
                                        ?: NewsHelper.mapHeadlinesPrimaryTopicToArenaIdIfPossible(arenaNews.getRelatedLeague())
                                } else if (showLeague) {
                                    NewsHelper.mapHeadlinesPrimaryTopicToArenaIdIfPossible(arenaNews.getRelatedLeague())
                                } else {
                                    null
                                },
                                isMyTeamsNews = false,
                                omnitureTrackingModuleLocation
                            )
                        )
                        teamsAdded++
                    }
                }

                newsItems.addAll(bucketOfNewsItems)
                // A promo turn happens only after a full bucket of 4. Home tab order: video,
                // inline ad, podcast promo, then a video after each bucket while videos last. The
                // first video turn uses up its bit even when there are no videos.
                if (bucketOfNewsItems.isNotEmpty() && bucketOfNewsItems.size % ARTICLES_BUCKET_COUNT == 0) {
                    if (topLevelOption == "home") {
                        if (!promoItemShownFlag.get(VIDEO_PROMO_BIT_INDEX)){
                            promoItemShownFlag.set(VIDEO_PROMO_BIT_INDEX)
                            // Show promos in the beginning + for every fourth article textlist
                            if (!videosList.isNullOrEmpty()) {
                                addVideoPromo(newsItems, videosList)
                            }
                        } else if (!promoItemShownFlag.get(ADS_PROMO_BIT_INDEX)) {
                            promoItemShownFlag.set(ADS_PROMO_BIT_INDEX)

                            // Mark the podcast promo as already shown when there are no podcasts to show
                            promoItemShownFlag[PODCASTS_PROMO_BIT_INDEX] = podcastsList.isNullOrEmpty()

                            // add ad to the list as well
                            val inlineAd = InlineAdModel(lifecycleOwner, adSiteId, getInlineAdSizes(context), null)
                            inlineAd.minHeight = getInlineAdMinHeight(context)
                            inlineAd.position = RELATIVE_AD_POSITION_INLINE
                            newsItems.add(inlineAd)
                        } else if (!promoItemShownFlag.get(PODCASTS_PROMO_BIT_INDEX)) {
                            if (!podcastsList.isNullOrEmpty()) {
                                addPodcastPromo(newsItems, podcastsList, promoItemShownFlag)
                            }

                            // Set again after addPodcastPromo has already set it. This keeps the
                            // bit set even when the list was empty and addPodcastPromo was not
                            // called.
                            promoItemShownFlag.set(PODCASTS_PROMO_BIT_INDEX)
                        } else if (!videosList.isNullOrEmpty()) {
                            addVideoPromo(newsItems, videosList)
                        }
                    } else {
                        // Non-home order: video, WH ad, video, inline ad, then a video after every
                        // later bucket. Clearing the video bit after the WH ad is what brings back
                        // the second video.
                        var shouldAddVideos = false
                        if (!promoItemShownFlag.get(VIDEO_PROMO_BIT_INDEX)) {
                            promoItemShownFlag.set(VIDEO_PROMO_BIT_INDEX)
                            shouldAddVideos = true
                        } else if (!promoItemShownFlag.get(WH_ADS_PROMO_BIT_INDEX)) {
                                promoItemShownFlag.set(WH_ADS_PROMO_BIT_INDEX)
                                // whAdLeagueDesc sets the ad's league targeting and content URL,
                                // while adSiteId chooses the ad unit.
                                val wHAd = getWilliamHillAd(lifecycleOwner, whAdLeagueDesc, adSiteId)
                                // Overrides the WH position that getWilliamHillAd sets by default.
                                wHAd.position = RELATIVE_AD_POSITION_INLINE
                                newsItems.add(wHAd)
                                promoItemShownFlag.clear(VIDEO_PROMO_BIT_INDEX)
                        } else if (!promoItemShownFlag.get(ADS_PROMO_BIT_INDEX)) {
                                promoItemShownFlag.set(ADS_PROMO_BIT_INDEX)
                                // add ad to the list as well
                                val inlineAd = InlineAdModel(lifecycleOwner, adSiteId, getInlineAdSizes(context), null)
                                inlineAd.minHeight = getInlineAdMinHeight(context)
                                newsItems.add(inlineAd)
                        } else {
                            shouldAddVideos = true
                        }

                        // A single guarded add covers both the first video turn and the endless
                        // video turns at the end of the rotation.
                        if (shouldAddVideos && !videosList.isNullOrEmpty()) {
                            addVideoPromo(newsItems, videosList)
                        }
                    }
                }
            }

            return newsItems
        }

        /**
         * Builds headlines to display in the simple news feeds for
         * specific teams and players.
         */
        private fun buildSimpleNewsFeed(context: Context,
                                        leagueDescForAds: String,
                                        lifecycleOwner: LifecycleOwner,
                                        newsList: MutableList<out BaseNewsHeadline>,
                                        isPlayerNews: Boolean = false,
                                        videosList: MutableList<RelatableVideo>?,
                                        teamCbsId: String? = null,
                                        teamCbsAbbrev: String? = null,
                                        teamNameHyphenated: String? = null ): MutableList<INewsListItem> {

            // Overall list to return
            val newsItems = mutableListOf<INewsListItem>()

            // Per-call promo state. For team news the first bucket always ends with the WH ad,
            // even when that bucket is short.
            val promoItemShownFlag = BitSet(TOTAL_PROMO_TYPE_COUNT)
            // Increases with each inline ad, so successive inline ads get positions 1, 2, 3 and so
            // on.
            var inlineAdPosition = RELATIVE_AD_POSITION_INLINE

            // outer loop exits if ran out of news items to process
            while (newsList.isNotEmpty()) {
                val bucketOfNewsItems = mutableListOf<INewsListItem>()
                var count = 0

                // inner loop to add 4 articles in bucket
                while (bucketOfNewsItems.size < ARTICLES_BUCKET_COUNT && newsList.isNotEmpty()) {
                    if (count < ARTICLES_BUCKET_COUNT) {
                        // Takes from the front of the caller's list until it is empty, which ends
                        // the outer loop.
                        val teamNewsItem = newsList.removeFirst()
                        // Player headlines get no league decoration; team headlines do. No
                        // favorites are passed, so no favorite decoration appears in either feed.
                        bucketOfNewsItems.add(NewsHeadline.build(article = teamNewsItem, favoriteTeams = null, showLeagueDecoration = !isPlayerNews, isMyTeamsNews = false))
                        count++
                    }
                }

                // Add items to final list
                newsItems.addAll(bucketOfNewsItems)

                // Add the William Hill ad once after the first bucket if news is team or league news
                if ((!promoItemShownFlag.get(WH_ADS_PROMO_BIT_INDEX) && !isPlayerNews )) {
                    // Ad site id and targeting both come from leagueDescForAds, plus the team
                    // fields when given. Player feeds never reach this, because isPlayerNews keeps
                    // the bit clear check false.
                    val wHAd = getWilliamHillAd(lifecycleOwner = lifecycleOwner,
                        leagueDesc = leagueDescForAds,
                        adSiteId = NewsFragmentHelper.getLeagueNewsAdSiteId(leagueDescForAds),
                        teamCbsId = teamCbsId,
                        teamNameHyphenated = teamNameHyphenated,
                        cbsAbbrev = teamCbsAbbrev
                    )
                    wHAd.position = RELATIVE_AD_POSITION_WH
                    newsItems.add(wHAd)
                    promoItemShownFlag[WH_ADS_PROMO_BIT_INDEX] = true
                    // continue skips the promo check for this bucket, so the first team bucket
                    // never gets a video or inline ad as well.
                    continue
                }

                // if we have items in this article block
                if (bucketOfNewsItems.isNotEmpty() && bucketOfNewsItems.size % ARTICLES_BUCKET_COUNT == 0) {
                    // Team trace with 3 videos: bucket 1 gets the WH ad, 2 a video, 3 inline ad 1,
                    // 4 a video, 5 inline ad 2, 6 a video, 7 inline ad 3, then nothing. With no
                    // videos, only one inline ad follows the next full bucket.
                    if (!promoItemShownFlag.get(VIDEO_PROMO_BIT_INDEX) && !videosList.isNullOrEmpty()) {
                        promoItemShownFlag.set(VIDEO_PROMO_BIT_INDEX)
                        addVideoPromo(newsItems, videosList)
                        // Clearing the ad bit after each video allows another inline ad on the
                        // next full bucket.
                        promoItemShownFlag.clear(ADS_PROMO_BIT_INDEX)
                    } else if (!promoItemShownFlag.get(ADS_PROMO_BIT_INDEX)) {
                        promoItemShownFlag.set(ADS_PROMO_BIT_INDEX)

                        // add an inline ad to the list
                        val inlineAd =
                            InlineAdModel(lifecycleOwner, NewsFragmentHelper.getLeagueNewsAdSiteId(leagueDescForAds), getInlineAdSizes(context), null)
                        inlineAd.minHeight = getInlineAdMinHeight(context)
                        inlineAd.position = inlineAdPosition
                        // Clearing the video bit lets the next full bucket try a video again. Once
                        // videos run out, the ad bit stays set and promos stop.
                        promoItemShownFlag.clear(VIDEO_PROMO_BIT_INDEX)
                        newsItems.add(inlineAd)

                        inlineAdPosition++
                    }
                }
            }

            return newsItems
        }

        /**
         * Removes the video it shows, so each video appears once and later calls get the next one.
         * The caller's list shrinks with each call.
         */
        private fun addVideoPromo(articlesBlock: MutableList<INewsListItem>, videosList: MutableList<RelatableVideo>?) {
            if (!videosList.isNullOrEmpty()) {
                articlesBlock.add(NewsInlineVideo(videosList.removeFirst()))
            }
        }
        /**
         * Sets the podcast bit even for an empty list. In buildPhoneHomeNewsFeed that bit is
         * already set by the time this runs.
         */
        private fun addPodcastPromo(articlesBlock: MutableList<INewsListItem>, podcastsList: List<PodcastModel>?, promoItemShownFlag: BitSet) {
            if (!podcastsList.isNullOrEmpty()) {
                articlesBlock.add(NewsListPodcastsPromo(podcastsList.subList(0, min(MAX_PODCAST_ITEMS, podcastsList.size))))
            }

            promoItemShownFlag.set(PODCASTS_PROMO_BIT_INDEX)
        }

        /**
         * Builds the William Hill ad unit with custom display config
         */
        private fun getWilliamHillAd(
            lifecycleOwner: LifecycleOwner,
            leagueDesc: String?,
            adSiteId: String,
            teamCbsId: String? = null,
            teamNameHyphenated: String? = null,
            cbsAbbrev: String? = null
        ): InlineAdModel {
            // Targeting keys sent with the ad request. The league key is added only for a
            // non-empty leagueDesc, and teamIds only for a non-empty team id.
            val targetingParams: MutableMap<String, String> = HashMap()
            targetingParams["pos"] = "dynamic"
            targetingParams["ptype"] = "news"
            if (!leagueDesc.isNullOrEmpty()) {
                targetingParams["league"] =
                    WilliamHillHelper.getLeagueForWilliamHillRequest(Constants.leagueFromCode(leagueDesc))
            }
            if (!teamCbsId.isNullOrEmpty()) {
                targetingParams["teamIds"] = teamCbsId
            }
            // The WH size list is copied into a new mutable list for the ad model.
            val whAd = InlineAdModel(
                lifecycleOwner,
                adSiteId,
                (AdSetup.williamHillAdSizes).toMutableList(),
                targetingParams
            )
            whAd.isWilliamHillAd = true
            // Zero margins and zero minimum height, so the slot takes no space until an ad fills
            // it.
            whAd.prebidFlowEnabled = false
            whAd.minHeight = 0
            whAd.bottomMarginInDp = 0
            whAd.topMarginInDp = 0
            whAd.position = RELATIVE_AD_POSITION_WH

            // The league code is resolved again to build the content URL. When it maps to no
            // league, the URL is not set.
            val wHLeague = WilliamHillHelper.getLeagueForContentUrl(
                Constants.leagueFromCode(
                    leagueDesc
                )
            )
            if (wHLeague != null) {
                val contentUrl = WilliamHillHelper.getNewsAdContentUrl(
                    wHLeague,
                    teamNameHyphenated,
                    cbsAbbrev
                )
                whAd.contentUrl = contentUrl
            }
            return whAd
        }

        /**
         * Returns null for null or empty input. With 10 videos the scroller gets 7; with 5 it gets
         * 4; with 1, subList(0, 0) gives an empty but non-null wrapper.
         */
        private fun getHorizontalScrollerVideos(videosList: MutableList<RelatableVideo>?) : RelatableVideos? {
            if (videosList.isNullOrEmpty()) {
                return null
            }
            val horizontalScrollerVideos = RelatableVideos()
            // subList is a view onto videosList. The caller's removeIf checks membership through
            // this view while removing from the list behind it.
            horizontalScrollerVideos.videoList = videosList.subList(0, min(MAX_TRENDING_VOD_COUNT, videosList.size - 1))
            return horizontalScrollerVideos
        }

        private fun getInlineAdSizes(context: Context): List<AdSize?> {
            // Wide layouts get only the leaderboard size. Other layouts get every inline size that
            // AdSetup lists.
            return if (shouldShowLeaderboardAds(context)) {
                mutableListOf(AdSize.LEADERBOARD)
            } else {
                AdSetup.inlineAdSizesSupported
            }
        }

        private fun getInlineAdMinHeight(context: Context): Int {
            // The minimum height follows the same check as the sizes, so the reserved space
            // matches the ad shape.
            return if (shouldShowLeaderboardAds(context)) {
                context.resources.getDimension(R.dimen.news_leaderboard_ads_min_height).toInt()
            } else {
                context.resources.getDimension(R.dimen.news_square_ads_min_height).toInt()
            }
        }

        private fun shouldShowLeaderboardAds(context: Context): Boolean {
            // && binds tighter than ||. Any smallest width above 720 dp qualifies, and 601 to 720
            // dp qualifies only in landscape. For example, 700 dp in portrait gives false and in
            // landscape gives true.
            return Configuration.getSwDp(context) > 720 || Configuration.getSwDp(context) > 600 && !Configuration.isPortrait()
        }

        /**
         * For debugging of different states, allows us to forcefully NULL out the news data we give
         * to downstream consumers like the view model and all the feed building.
         */
        fun <T> getListOrNullIfDebug(serverList: List<T>?): List<T>? {
            // A single switch for all builders. While the debug flag is on, every list passed
            // through here becomes null, so feeds come out empty or show their empty messages.
            return if (DebugSettingsRepository.isNewsForcedEmpty()) null else serverList
        }

        private fun buildHomeArenaDefaultFeed(context: Context,
                                              lifecycleOwner: LifecycleOwner,
                                              newsHomeResponse: NewsHomeResponse,
                                              podcastsPayload: PodcastsPayload?,
                                              topLevelOption: String?, secondLevelOption: String?,
                                              favoriteTeams: List<Team?>?, omnitureData: OmnitureData): List<INewsListItem> {
            // Falls back to "home" when no topic is set. It is used for the ad site id and for the
            // WH ad's league.
            val secondLevelOpt = topLevelOption ?: "home"
            val newsItems = ArrayList<INewsListItem>()
            val deDupedArenaNews = NewsHelper.deDupeNewsList(getListOrNullIfDebug(newsHomeResponse.aggregatedNewsContainer?.aggregatedNews?.arenaNewsList))?.toMutableList()
            val deDupedUnsupportedArticles = NewsHelper.deDupeArticleList(getListOrNullIfDebug(newsHomeResponse.articleContainer?.articles))
            val videosList = NewsHelper.deDupeVideoList(getListOrNullIfDebug(newsHomeResponse.aggregatedNewsContainer?.aggregatedNews?.getVideos()?.videoList))?.toMutableList()
            // Shared with buildCommonNewsFeed, so trending headlines are not repeated in the feed
            // below.
            val articleUniqueIdSet = HashSet<String>()
            // A non-null article list always wins, even when empty, because map on an empty list
            // gives an empty list, not null. Arena news is used only when the article container
            // has no list.
            var topArenaHeadLines = deDupedUnsupportedArticles?.map { unsupportedArticle ->
                ArticleAsHeadline(
                    unsupportedArticle
                )
            }?.toMutableList() ?: deDupedArenaNews

            val isHomePage = topLevelOption == "home"

            // Only the home tab gets the hero and trending row. They come from the front of
            // topArenaHeadLines, so those items are gone from the feed below.
            if (isHomePage && !topArenaHeadLines.isNullOrEmpty()) {
                // Horizontal scroller
                newsItems.add(NewsHeader(R.string.news_top_headlines))
                // "Top" headline
                newsItems.add(NewsHero.build(topArenaHeadLines.removeFirst(), favoriteTeams = favoriteTeams))

                // Row of trending articles
                val trendingArticleList = ArrayList<INewsListItem>()
                // Stops after 6 trending headlines or when the list runs out. Skipped duplicates
                // do not count toward the 6.
                while (!topArenaHeadLines.isNullOrEmpty() && trendingArticleList.size < TOP_HEADLINES_COUNT) {
                    val arenaArticle = topArenaHeadLines.removeFirst()

                    // Ensure we do not add duplicates
                    if (!NewsHelper.isInvalidNewsId(arenaArticle.getId())) {
                        // A valid id already in the set means this headline was shown earlier, so
                        // it is dropped and the next is tried.
                        if (!articleUniqueIdSet.add(arenaArticle.getId()!!)) {
                            continue
                        }
                    }
                    trendingArticleList.add(NewsTopHeadline.build(article = arenaArticle, favoriteTeams = favoriteTeams))
                }
                newsItems.addAll(trendingArticleList)
            }

            if (isHomePage) {
                // Only on the home tab. Other topics leave every video for the inline promos in
                // the common feed.
                val horizontalScrollerVideos = getHorizontalScrollerVideos(videosList)
                if (horizontalScrollerVideos != null) {
                    newsItems.add(NewsVideoList(horizontalScrollerVideos, omnitureData))
                    // Removes the scroller's videos so that inline video promos below never repeat
                    // them.
                    videosList?.removeIf { video -> horizontalScrollerVideos.videoList?.contains(video) == true }
                }
            }
            // Other topics use the topic's own ad site id, while home uses the home ad site id.
            val adSiteId = NewsFragmentHelper.getLeagueNewsAdSiteId(secondLevelOpt)
            // The WH ad is added only when something sits above it, so a non-home topic feed never
            // starts with it.
            if (newsItems.isNotEmpty()) {
                // Insert William Hill ad after top headlines list
                val inlineAd = getWilliamHillAd(lifecycleOwner, secondLevelOpt, adSiteId)
                newsItems.add(inlineAd)
            }

            val teamNews = NewsHelper.deDupeNewsList(getListOrNullIfDebug(newsHomeResponse.aggregatedNewsContainer?.aggregatedNews?.teamNewsList))?.toMutableList()
            // The "My Feed" header appears only on home, and only when headlines, team news or
            // videos remain after the top section.
            if (isHomePage && (!topArenaHeadLines.isNullOrEmpty() || !teamNews.isNullOrEmpty() || !videosList.isNullOrEmpty())) {
                newsItems.add(NewsHeader(R.string.news_my_feed_header))
                // If rundown videos exist, add the rundown promo module early in Arena news content
                if (!Configuration.isTabletDevice()) {
                    (RundownManager.rundownPayloadLiveData.value)?.let { payload ->
                        if (payload.hasVideos()) {
                            newsItems.add(
                                NewsHomeRundownPromoModel(
                                    getRundownTeams(),
                                    secondLevelOption,
                                    ArrowheadThemeUtils.getThemeBackgroundColor(
                                        context
                                    )
                                )
                            )
                        }
                    }
                }
            }

            // A copy, so the caller's podcast list is never modified.
            val podcasts = podcastsPayload?.podcasts?.toMutableList()

            // Gets only what is left of the headlines and videos after the top section removed its
            // items. It shares the id set filled by the trending loop.
            val commonFeed = buildCommonNewsFeed(
                context = context,
                adSiteId = adSiteId,
                whAdLeagueDesc = secondLevelOpt,
                lifecycleOwner = lifecycleOwner,
                arenaNewsList = topArenaHeadLines ?: ArrayList(),
                teamNewsList = teamNews ?: ArrayList(),
                favoriteTeams = if (topLevelOption == "home") {
                    // Favorite decoration is applied only on the home tab.
                    favoriteTeams
                } else {
                    null
                },
                videosList = videosList,
                podcastsList = podcasts,
                topLevelOption = topLevelOption,
                showLeague = true,
                uniqueArticleIdSet = articleUniqueIdSet,
                decorationLeagueIdOverride = null,
                decorationLeagueDescOverride = null
            )
            newsItems.addAll(commonFeed)

            return newsItems
        }

        private fun buildPhoneLayoutHomeFeed(context: Context,
                                             lifecycleOwner: LifecycleOwner,
                                             newsHomeResponse: NewsHomeResponse,
                                             podcastsPayload: PodcastsPayload?,
                                             favoriteTeams: List<Team?>?,
                                             omnitureData: OmnitureData,
                                             shortsVideos: List<ShortVideo>?,
                                             isShortsComponentNew: Boolean,
                                             shouldDisregardOtherFeaturedLiveComponentsForUser: Boolean,
                                              ): List<INewsListItem> {
            // Always "home". Ad site, WH league targeting and the rundown promo are not tied to a
            // topic here.
            val secondLevelOpt = "home"
            val newsItems = ArrayList<INewsListItem>()
            val arenaNews = NewsHelper.deDupeNewsList(getListOrNullIfDebug(newsHomeResponse.aggregatedNewsContainer?.aggregatedNews?.arenaNewsList))?.toMutableList()
            val unsupportedArticles = NewsHelper.deDupeArticleList(getListOrNullIfDebug(newsHomeResponse.articleContainer?.articles))
            val trendingVideosList = NewsHelper.deDupeVideoList(getListOrNullIfDebug(newsHomeResponse.aggregatedNewsContainer?.aggregatedNews?.getVideos()?.videoList))?.toMutableList()
            val articleUniqueIdSet = HashSet<String>()
            // As in the default feed, a non-null article list is used even when empty, and arena
            // news only when the article list is null.
            val deDupedTopArenaNews = unsupportedArticles?.map { unsupportedArticle ->
                ArticleAsHeadline(
                    unsupportedArticle
                ) }?.toMutableList() ?: arenaNews

            // Horizontal scroller
            if (!deDupedTopArenaNews.isNullOrEmpty()) {
                // Takes the hero and up to 6 trending headlines from the front, leaving the rest
                // for the personalised feed below.
                newsItems.add(NewsHeader(R.string.news_top_headlines))
                // "Top" headline
                newsItems.add(NewsHero.build(deDupedTopArenaNews.removeFirst(), favoriteTeams = favoriteTeams))

                // Row of trending articles
                val remainingTopArenaNews = ArrayList<INewsListItem>()
                while (!deDupedTopArenaNews.isNullOrEmpty() && remainingTopArenaNews.size < TOP_HEADLINES_COUNT) {
                    val headline = deDupedTopArenaNews.removeFirst()

                    // Ensure we do not add duplicates
                    if (!NewsHelper.isInvalidNewsId(headline.getId())) {
                        // Records each trending id, so buildPhoneHomeNewsFeed skips those
                        // headlines if they come back in team or arena news.
                        if (!articleUniqueIdSet.add(headline.getId()!!)) {
                            continue
                        }
                    }
                    remainingTopArenaNews.add(NewsTopHeadline.build(article = headline, favoriteTeams = favoriteTeams))
                }

                newsItems.addAll(remainingTopArenaNews)
            }

            // The featured live module comes after the trending row, unless the flag says to leave
            // it out.
            if (!shouldDisregardOtherFeaturedLiveComponentsForUser) {
                // Featured Live Module
                newsItems.add(FeaturedLiveVideoModel(omnitureData))
            }

            // Shorts follow featured live and come before the WH ad.
            buildShorts(newsItems, shortsVideos, isShortsComponentNew)

            val adSiteId = NewsFragmentHelper.getLeagueNewsAdSiteId(secondLevelOpt)

            // Featured live and shorts count as content here, so the WH ad shows whenever either
            // is present, even with no headlines.
            if (newsItems.isNotEmpty()) {
                // Insert William Hill ad after top headlines list
                val inlineAd = getWilliamHillAd(lifecycleOwner, secondLevelOpt, adSiteId)
                newsItems.add(inlineAd)
            }

            val teamNews = NewsHelper.deDupeNewsList(getListOrNullIfDebug(newsHomeResponse.aggregatedNewsContainer?.aggregatedNews?.teamNewsList))?.toMutableList()
            val podcasts = podcastsPayload?.podcasts?.toMutableList()

            // Checks the lists left after the top section. The header is skipped when nothing
            // remains for the feed below.
            if (!deDupedTopArenaNews.isNullOrEmpty() || !teamNews.isNullOrEmpty() || !trendingVideosList.isNullOrEmpty()) {
                newsItems.add(NewsHeader(R.string.news_my_feed_header))
                // If rundown videos exist, add the rundown promo module early in the My Feed section
                (RundownManager.rundownPayloadLiveData.value)?.let { payload ->
                    if (payload.hasVideos()) {
                        // There is no tablet check here, because the caller sends only phone
                        // layouts to this method. The second-level option is always null on this
                        // path.
                        newsItems.add(
                            NewsHomeRundownPromoModel(
                                getRundownTeams(),
                                null,
                                ArrowheadThemeUtils.getThemeBackgroundColor(context)
                            )
                        )
                    }
                }
            }

            // The whole video list goes to the phone feed here, since no horizontal scroller is
            // built on this path.
            val personalizedArenaNewsFeed = buildPhoneHomeNewsFeed(
                context = context,
                adSiteId = adSiteId,
                lifecycleOwner = lifecycleOwner,
                arenaNewsList = deDupedTopArenaNews ?: ArrayList(),
                teamNewsList = teamNews ?: ArrayList(),
                favoriteTeams = favoriteTeams,
                videosList = trendingVideosList,
                podcastsList = podcasts,
                showLeague = true,
                uniqueArticleIdSet = articleUniqueIdSet,
                decorationLeagueIdOverride = null,
                decorationLeagueDescOverride = null
            )

            // Articles feed
            newsItems.addAll(personalizedArenaNewsFeed)

            return newsItems
        }

        private fun buildPhoneHomeNewsFeed(context: Context, adSiteId: String, lifecycleOwner: LifecycleOwner, arenaNewsList: MutableList<out BaseNewsHeadline>, teamNewsList: MutableList<out TeamNewsHeadline>, favoriteTeams: List<Team?>?, videosList: MutableList<RelatableVideo>?,
                                           podcastsList: List<PodcastModel>?, showLeague: Boolean = false, uniqueArticleIdSet: HashSet<String>,
                                           decorationLeagueIdOverride: String?,
                                           decorationLeagueDescOverride: String?,
                                           overrideTrackingModuleLocation: String = "article-my feed"
        ): List<INewsListItem> {
            // This is the list to be returned
            val newsItems = mutableListOf<INewsListItem>()
            // Uses the HOME_PHONE bit positions, not the ones used by the other builders.
            val promoItemShownFlag = BitSet(4)
            // Counts added headlines across all buckets rather than per bucket. With enough of
            // both, buckets of 3 come out as T T A, A T T, A A T, T A A, repeating the team/arena
            // pattern.
            var articlesCountSoFar = 0

            // Outer loop exits if we reach end of both arena news list and team news list
            while (arenaNewsList.isNotEmpty() || teamNewsList.isNotEmpty()) {
                val bucketOfNewsItems = mutableListOf<INewsListItem>()
                while (bucketOfNewsItems.size < HOME_PHONE_ARTICLES_BUCKET_COUNT && (arenaNewsList.isNotEmpty() || teamNewsList.isNotEmpty())) {
                    // Team news is taken in the first two places of each 4-count cycle, or
                    // whenever arena news is empty.
                    if (teamNewsList.isNotEmpty() && (articlesCountSoFar % HOME_PHONE_TEAM_ARTICLE_GROUP_SIZE < HOME_PHONE_TEAM_ARTICLES_COUNT || arenaNewsList.isEmpty())) {
                        // Here if team articles need to be added and there are team articles in the list
                        val teamNews = teamNewsList.removeFirst()

                        // Make sure we don't add duplicate articles, i.e. Article from Arena News source.
                        if (!NewsHelper.isInvalidNewsId(teamNews.getId()) && !uniqueArticleIdSet.add(teamNews.getId()!!)){
                            // A skipped duplicate does not increase articlesCountSoFar, so the
                            // next item fills the same place in the cycle.
                            continue
                        }

                        bucketOfNewsItems.add(
                            NewsHeadline.build(
                                article = teamNews,
                                favoriteTeams = favoriteTeams,
                                showLeagueDecoration = true,
                                mappedLeagueId = if (showLeague) {
                                    decorationLeagueDescOverride ?: teamNews.getRelatedLeague()
                                } else {
                                    null
                                },
                                mappedLeagueDesc = if (showLeague && decorationLeagueIdOverride != null) {
                                    NavigationManager.getLeagueById(decorationLeagueIdOverride)?.id
                                        ?: NewsHelper.mapHeadlinesPrimaryTopicToArenaIdIfPossible(teamNews.getRelatedLeague())
                                } else if (showLeague) {
                                    NewsHelper.mapHeadlinesPrimaryTopicToArenaIdIfPossible(teamNews.getRelatedLeague())
                                } else {
                                    null
                                },
                                isMyTeamsNews = false,
                                overrideTrackingModuleLocation
                            )
                        )
                        articlesCountSoFar++
                    } else if (arenaNewsList.isNotEmpty() && (articlesCountSoFar % HOME_PHONE_TEAM_ARTICLE_GROUP_SIZE >= HOME_PHONE_TEAM_ARTICLES_COUNT || teamNewsList.isEmpty())) {
                        // Here if arena articles need to be added and there are arena articles in the list
                        val arenaNews = arenaNewsList.removeFirst()
                        // Make sure we don't add duplicate articles, i.e. Article from Team News source.
                        if (!NewsHelper.isInvalidNewsId(arenaNews.getId()) && !uniqueArticleIdSet.add(arenaNews.getId()!!)) {
                            continue
                        }

                        // Pass in the mapped league param as an optional override to pull from top header news
                        bucketOfNewsItems.add(
                            NewsHeadline.build(
                                article = arenaNews,
                                favoriteTeams = favoriteTeams,
                                showLeagueDecoration = true,
                                mappedLeagueId = if (showLeague) {
                                    decorationLeagueDescOverride ?: arenaNews.getRelatedLeague()
                                } else {
                                    null
                                },
                                mappedLeagueDesc = if (showLeague && decorationLeagueIdOverride != null) {
                                    NavigationManager.getLeagueById(decorationLeagueIdOverride)?.id
                                        ?: NewsHelper.mapHeadlinesPrimaryTopicToArenaIdIfPossible(arenaNews.getRelatedLeague())
                                } else if (showLeague) {
                                    NewsHelper.mapHeadlinesPrimaryTopicToArenaIdIfPossible(arenaNews.getRelatedLeague())
                                } else {
                                    null
                                },
                                isMyTeamsNews = false,
                                overrideTrackingModuleLocation
                            )
                        )
                        articlesCountSoFar++
                    }
                }

                newsItems.addAll(bucketOfNewsItems)
                // Order after each full bucket of 3: video, video, inline ad, podcast promo, then
                // a video each bucket while videos last. Without podcasts, the podcast turn is
                // skipped because the bit is preset at the ad turn.
                if (bucketOfNewsItems.isNotEmpty() && bucketOfNewsItems.size % HOME_PHONE_ARTICLES_BUCKET_COUNT == 0) {
                    // Promos are shown after each group of 3 articles in the following order - video, video, ad, podcast. After that a video is added after each group.
                    if (!promoItemShownFlag.get(HOME_PHONE_VIDEO_PROMO_BIT_INDEX_ZERO)) {
                        // Set even when no video is available, so that turn passes with nothing
                        // added.
                        promoItemShownFlag.set(HOME_PHONE_VIDEO_PROMO_BIT_INDEX_ZERO)
                        // Show promos in the beginning + for every third article textlist
                        if (!videosList.isNullOrEmpty()){
                            addVideoPromo(newsItems, videosList)
                        }
                    }  else if (!promoItemShownFlag.get(HOME_PHONE_VIDEO_PROMO_BIT_INDEX_ONE)) {
                        promoItemShownFlag.set(HOME_PHONE_VIDEO_PROMO_BIT_INDEX_ONE)
                        // Show promos in the beginning + for every third article textlist
                        if (!videosList.isNullOrEmpty()){
                            addVideoPromo(newsItems, videosList)
                        }
                    } else if (!promoItemShownFlag.get(HOME_PHONE_ADS_PROMO_BIT_INDEX)) {
                        promoItemShownFlag.set(HOME_PHONE_ADS_PROMO_BIT_INDEX)

                        // Mark the podcast promo as already shown when there are no podcasts to show
                        promoItemShownFlag[HOME_PHONE_PODCASTS_PROMO_BIT_INDEX] = podcastsList.isNullOrEmpty()

                        // add ad to the list
                        val inlineAd = InlineAdModel(lifecycleOwner, adSiteId, getInlineAdSizes(context), null)
                        inlineAd.minHeight = getInlineAdMinHeight(context)
                        inlineAd.position = RELATIVE_AD_POSITION_INLINE
                        newsItems.add(inlineAd)
                    } else if (!promoItemShownFlag.get(HOME_PHONE_PODCASTS_PROMO_BIT_INDEX)) {
                        if (!podcastsList.isNullOrEmpty()) {
                            addPodcastPromo(newsItems, podcastsList, promoItemShownFlag)
                        }

                        // Set whether or not a promo was added, so the podcast turn happens only
                        // once.
                        promoItemShownFlag.set(HOME_PHONE_PODCASTS_PROMO_BIT_INDEX)
                    } else if (!videosList.isNullOrEmpty()) {
                        addVideoPromo(newsItems, videosList)
                    }
                }
            }
            return newsItems
        }

        private fun getRundownTeams(): List<PromoTeamModel?> {
            // Keeps the order of the payload's ordered teams. Returns an empty list when there is
            // no payload or no team list.
            return RundownManager.rundownPayload?.orderedTeams?.map { rundownTeamPage ->
                (PromoTeamModel.buildPromoTeamModel(rundownTeamPage))
            } ?: emptyList()
        }
    }
}
