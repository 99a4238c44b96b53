/*
 * Turns a news home response and its side payloads into the ordered row list the news screen
 * renders, appending everything to the inherited newsItems list from the constructor. The
 * constructor first adds the banner, draft and north-star rows, then picks one builder by topic:
 * my teams, fantasy, gambling, the default feed for tablets and other topics, or the phone home
 * feed. Builders share a per-feed HashSet of headline ids, so a story placed in a hero, tent pole
 * or team section is skipped later in the same feed. BitSets record which promo and ad slots a
 * headline stream has used.
 */
package com.cydevia.leaguesections.news.ui.adapters

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.cydevia.ataglance.taag.model.NewsTaagCoverItem
import com.cydevia.ataglance.taag.model.TaagZeroFavoritesLogoObj
import com.cydevia.common.ads.InlineAdModel
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.events.EventStatus
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.common.news.ArticleAsHeadline
import com.cydevia.common.northstar.NorthStarModel
import com.cydevia.common.recyclerview.models.ButtonInfo
import com.cydevia.common.recyclerview.models.CommonInlineMessageModel
import com.cydevia.common.recyclerview.models.InlineMessageType
import com.cydevia.common.video.model.RelatableVideo
import com.cydevia.common.video.model.RelatableVideos
import com.cydevia.data.Configuration
import com.cydevia.data.Constants
import com.cydevia.data.persistence.favorites.repository.FavoritesManager
import com.cydevia.data.video.EventsManager
import com.cydevia.database.teams.Team
import com.cydevia.drafttracker.entrycomponent.ui.model.BaseDraftModel
import com.cydevia.leaguesections.news.NewsFragmentHelper
import com.cydevia.leaguesections.news.model.ArenaNewsHeadline
import com.cydevia.leaguesections.news.model.BaseNewsHeadline
import com.cydevia.leaguesections.news.model.NewsHelper
import com.cydevia.leaguesections.news.model.TeamNewsHeadline
import com.cydevia.leaguesections.news.tentpole.ui.adapter.ITentPoleItem
import com.cydevia.leaguesections.news.tentpole.ui.model.daylight.TentPoleDeepLinkButtons
import com.cydevia.leaguesections.news.tentpole.repository.TentPoleRepository
import com.cydevia.leaguesections.news.tentpole.ui.model.TentPoleDeepLinkButton
import com.cydevia.leaguesections.news.tentpole.ui.model.TentPoleGolfScoreboard
import com.cydevia.leaguesections.news.tentpole.ui.model.TentPoleMoreButton
import com.cydevia.leaguesections.news.tentpole.ui.model.TentPoleNewsFooter
import com.cydevia.leaguesections.news.tentpole.ui.model.TentPoleNewsHeader
import com.cydevia.leaguesections.news.tentpole.ui.model.TentPoleNewsHeadline
import com.cydevia.leaguesections.news.tentpole.ui.model.TentPoleNorthStar
import com.cydevia.leaguesections.news.tentpole.ui.model.TentPoleScoresHeader
import com.cydevia.leaguesections.news.tentpole.ui.model.TentPoleScoresList
import com.cydevia.leaguesections.news.tentpole.ui.model.TentPoleSegmentControl
import com.cydevia.leaguesections.news.tentpole.ui.model.TentPoleSingleScoreboard
import com.cydevia.leaguesections.news.tentpole.ui.model.ThemedTentPole
import com.cydevia.leaguesections.news.tentpole.ui.model.UnthemedTentPole
import com.cydevia.leaguesections.news.tentpole.ui.viewmodel.ITentPole
import com.cydevia.leaguesections.news.tentpole.ui.viewmodel.ITentPoleWithScores
import com.cydevia.leaguesections.news.tentpole.ui.viewmodel.TentPoleModelWithLeagueScores
import com.cydevia.leaguesections.news.tentpole.ui.viewmodel.TentPolePayload
import com.cydevia.leaguesections.news.tentpole.ui.viewmodel.TentPoleSegmentModel
import com.cydevia.leaguesections.news.ui.INewsListItem
import com.cydevia.leaguesections.news.ui.model.FeaturedLiveVideoModel
import com.cydevia.leaguesections.news.ui.model.NewsBackfillHeader
import com.cydevia.leaguesections.news.ui.model.NewsDynamicTopicBannerModel
import com.cydevia.leaguesections.news.ui.model.NewsFilterOption
import com.cydevia.leaguesections.news.ui.model.NewsHeader
import com.cydevia.leaguesections.news.ui.model.NewsHeadline
import com.cydevia.leaguesections.news.ui.model.NewsHero
import com.cydevia.leaguesections.news.ui.model.NewsHomeResponse
import com.cydevia.leaguesections.news.ui.model.NewsTaagHeaderModel
import com.cydevia.leaguesections.news.ui.model.NewsTaagNoTeamsModel
import com.cydevia.leaguesections.news.ui.model.NewsTaagScoresHeaderModel
import com.cydevia.leaguesections.news.ui.model.NewsTaagTabletScoresModel
import com.cydevia.leaguesections.news.ui.model.NewsTaagTabletTeamNewsModel
import com.cydevia.leaguesections.news.ui.model.NewsTaagTeamMoreNewsModel
import com.cydevia.leaguesections.news.ui.model.NewsTaagTeamVideoListModel
import com.cydevia.leaguesections.news.ui.model.NewsTopHeadline
import com.cydevia.leaguesections.news.ui.model.NewsVideoList
import com.cydevia.leaguesections.news.ui.model.TeamOverviewListItem
import com.cydevia.leaguesections.news.ui.scoreboards.model.IHeadlineWithScoreboard
import com.cydevia.leaguesections.news.ui.scoreboards.model.NewsHeroFullScoreboardModel
import com.cydevia.leaguesections.news.ui.scoreboards.model.NewsTopHeadlineFullScoreboardModel
import com.cydevia.leaguesections.news.viewmodels.AAGType
import com.cydevia.leaguesections.podcasts.ui.model.PodcastModel
import com.cydevia.leaguesections.podcasts.viewmodel.model.PodcastsPayload
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardEvent
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardTeamGame
import com.cydevia.leaguesections.scores.ui.model.ScoreboardBaseballGame
import com.cydevia.leaguesections.scores.ui.model.ScoreboardGolfEvent
import com.cydevia.login.repository.UserManager
import com.cydevia.news.article.model.Article
import com.cydevia.news.teamoverview.TeamOverviewModel
import com.cydevia.news.teamoverview.TeamOverviewPayload
import com.cydevia.rundown.RundownManager
import com.cydevia.leaguesections.news.ui.model.NewsListPodcastsPromo
import com.cydevia.saag.ui.model.SaagScoreModelBase
import com.cydevia.saag.ui.model.SaagCtaModel
import com.cydevia.saag.ui.model.SaagMidEventMlbScoreModel
import com.cydevia.saag.ui.model.SaagMidEventScoreModel
import com.cydevia.saag.ui.model.SaagPostEventScoreModel
import com.cydevia.saag.ui.model.SaagPreEventScoreModel
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.settings.debug.livevideo.LiveVideoSite
import com.cydevia.shorts.ui.model.ShortsListModel
import com.cydevia.shorts.viewmodel.ShortVideo
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.SafeLet
import com.google.android.gms.ads.AdSize
import com.cysario.sclib.R

import java.util.BitSet
import java.util.Locale
import kotlin.math.min

/**
 * The whole row list is built eagerly in init, so a new response or filter change needs a new
 * instance. The constructor parameters are only read during construction and none is kept as a
 * field. Most null list arguments make their section drop out rather than fail, because the
 * builders check for null or empty before adding rows.
 */
class HomeNewsDataList(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    newsHomeResponse: NewsHomeResponse,
    podcastsPayload: PodcastsPayload?,
    topLevelOption: NewsFilterOption?,
    secondLevelOption: NewsFilterOption?,
    adSiteId: String,
    favoriteTeams: List<Team>?,
    teamsOverviewPayload: TeamOverviewPayload?,
    omnitureData: OmnitureData,
    emptyNewsMessage: String,
    shortsVideos: List<ShortVideo>?,
    isShortsComponentNew: Boolean,
    northStarItems: List<NorthStarModel>?,
    shouldDisregardOtherFeaturedLiveComponentsForUser: Boolean,
    draftModel: BaseDraftModel?,
    featuredScores: List<BaseScoreboardEvent>?,
    saagScores: List<BaseScoreboardTeamGame>?,
    taagScores: List<BaseScoreboardTeamGame>?,
    showNoTeamsCard: Boolean,
    tentPolePayload: TentPolePayload?,
    tentPoleNewsMap: Map<String, List<BaseNewsHeadline>?>?,
    tentPoleGroupingMap: Map<String, String>?
) : NewsListBase() {

    init {
        // A dynamic-topic banner is added only when the helper returns a model for the topic id.
        // Together with the draft model and north stars, it goes ahead of the topic feed whichever
        // topic is chosen.
        if (topLevelOption != null && topLevelOption.isDynamicTopic) {
            NewsFragmentHelper.buildDynamicTopicBannerNewsItem(
                topLevelOption?.id, context
            )?.also { bannerModel ->
                newsItems.add(bannerModel)
            }
        }

        // A draft model, when present, comes right after any banner. North stars are added only
        // when the list has entries.
        draftModel?.let { draft -> newsItems.add(draft) }
        northStarItems?.let { northStars -> if (northStars.isNotEmpty()) newsItems.addAll(northStars) }

        // Build the feed for the selected topic
        when (topLevelOption?.id) {
            "myteams" -> newsItems.addAll(
                buildMyTeamsFeed(
                    newsHomeResponse,
                    topLevelOption,
                    secondLevelOption,
                    teamsOverviewPayload,
                    taagScores,
                    showNoTeamsCard,
                    context,
                    lifecycleOwner,
                    adSiteId,
                    featuredScores,
                )
            )
            "fantasy" -> newsItems.addAll(
                buildFantasyFeed(
                    context,
                    lifecycleOwner,
                    NewsHelper.deDupeNewsList(
                        getListOrNullIfDebug(newsHomeResponse?.aggregatedNewsContainer?.aggregatedNews?.arenaNewsList)
                    )?.toMutableList() ?: ArrayList(),
                    favoriteTeams,
                    adSiteId,
                    NewsHelper.deDupeVideoList(
                        getListOrNullIfDebug(newsHomeResponse?.aggregatedNewsContainer?.aggregatedNews?.getVideos()?.videoList)
                    )?.toMutableList(), featuredScores,
                )
            )
            "gambling" -> newsItems.addAll(
                buildGamblingFeed(
                    context,
                    lifecycleOwner,
                    NewsHelper.deDupeArticleList(
                        getListOrNullIfDebug(newsHomeResponse?.articleContainer?.articles)
                    ),
                    adSiteId
                )
            )

            else -> {
                // Tablets always get the default feed, and so do phones on any topic other than
                // home. A phone with no topic or the home topic gets the phone layout instead. Of
                // the tent poles, shorts and featured live video that the phone builder adds, the
                // default builder adds only a single dynamic-topic tent pole.
                if (Configuration.isTabletLayout(context) || (topLevelOption != null && topLevelOption.id != "home")) {
                    newsItems.addAll(
                        buildHomeArenaDefaultFeed(
                            context,
                            lifecycleOwner,
                            newsHomeResponse,
                            podcastsPayload,
                            topLevelOption,
                            secondLevelOption,
                            favoriteTeams,
                            omnitureData,
                            featuredScores,
                            saagScores,
                            teamsOverviewPayload,
                            taagScores,
                            showNoTeamsCard,
                            tentPolePayload,
                            tentPoleNewsMap
                        )
                    )
                } else {
                    newsItems.addAll(
                        buildPhoneLayoutHomeFeed(
                            context, lifecycleOwner, newsHomeResponse, podcastsPayload, favoriteTeams, omnitureData, shortsVideos, isShortsComponentNew,
                            shouldDisregardOtherFeaturedLiveComponentsForUser, featuredScores, topLevelOption, secondLevelOption, saagScores, teamsOverviewPayload,
                            taagScores, showNoTeamsCard, tentPolePayload, tentPoleNewsMap, tentPoleGroupingMap
                        )
                    )
                }
            }
        }

        // Add no data message if there are no news items
        if (newsItems.all { it is TeamOverviewListItem || it is NewsDynamicTopicBannerModel || it is NorthStarModel || it is BaseDraftModel }) {
            // The feed counts as empty when only banner, draft, north-star or team overview rows
            // were added. An empty list also passes, because all on no items is true. The
            // clear-filters button appears only when a non-default top-level option is selected,
            // so a null or default topic gets the message with no button.
            val showFiltersCTA = topLevelOption != null && !topLevelOption.isDefault
            newsItems.add(
                CommonInlineMessageModel(
                    title = SportCaster.getInstance().getString(R.string.no_recent_news_header),
                    description = emptyNewsMessage,
                    buttonInfo = if (showFiltersCTA) ButtonInfo(SportCaster.getInstance().getString(R.string.clear_filters)) else null,
                    inlineMessageType = InlineMessageType.EMPTY_DATA
                )
            )
        }
    }

    /**
     * Builds the feed for phone home news
     */
    private fun buildPhoneLayoutHomeFeed(
        context: Context, lifecycleOwner: LifecycleOwner, newsHomeResponse: NewsHomeResponse?, podcastsPayload: PodcastsPayload?, favoriteTeams: List<Team>?,
        omnitureData: OmnitureData, shortsVideos: List<ShortVideo>?, isShortsComponentNew: Boolean, shouldDisregardOtherFeaturedLiveComponentsForUser: Boolean,
        scoreboardEvents: List<BaseScoreboardEvent>? = null, topLevelOption: NewsFilterOption?, secondLevelOption: NewsFilterOption?, saagScores: List<BaseScoreboardTeamGame>?,
        teamsOverviewPayload: TeamOverviewPayload?, taagScores: List<BaseScoreboardTeamGame>?, showNoTeamsCard: Boolean, tentPolePayload: TentPolePayload?,
        tentPoleNewsMap: Map<String, List<BaseNewsHeadline>?>?, tentPoleGroupingMap: Map<String, String>?
    ): List<INewsListItem> {
        val newsItems = mutableListOf<INewsListItem>()

        // Each source is deduplicated and passed through getListOrNullIfDebug before use.
        // toMutableList gives working copies, so the removeAt calls below drain these copies and
        // not the response's own lists.
        val serverArenaNews = NewsHelper.deDupeNewsList(
            getListOrNullIfDebug(newsHomeResponse?.aggregatedNewsContainer?.aggregatedNews?.arenaNewsList)
        )?.toMutableList()

        val articlesList: List<Article>? =
            NewsHelper.deDupeArticleList(getListOrNullIfDebug(newsHomeResponse?.articleContainer?.articles))

        val serverVideosList: MutableList<RelatableVideo>? =
            NewsHelper.deDupeVideoList(getListOrNullIfDebug(newsHomeResponse?.aggregatedNewsContainer?.aggregatedNews?.getVideos()?.videoList))?.toMutableList()

        // we'll add the Top Headlines first
        val uniqueArticleIdSet = HashSet<String>()
        // When the deduplicated article list is non-null, its articles wrapped as headlines
        // replace the arena news entirely, even if that list is empty. The arena news list is used
        // only when articles are null.
        val serverNewsItems: MutableList<out BaseNewsHeadline>? =
            articlesList?.map { ArticleAsHeadline(it) }?.toMutableList() ?: serverArenaNews

        val teamNewsList = NewsHelper.deDupeNewsList(
            getListOrNullIfDebug(
                newsHomeResponse?.aggregatedNewsContainer?.aggregatedNews?.teamNewsList
            )
        )?.toMutableList()
        // The hero and top headlines are taken from the front of serverNewsItems with removeAt.
        // The feed call at the end of this method therefore receives only the headlines that are
        // left.
        if (!serverNewsItems.isNullOrEmpty()) {
            newsItems.add(NewsHeader(R.string.news_top_headlines))

            // When debug settings are enabled and the forced headline type is hero, a forced event
            // id can attach a scoreboard to the hero even when the hero names no game. In every
            // other case this id is null.
            val scoreboardGameId: String? = if(DebugSettingsRepository.isEnabled() && DebugSettingsRepository.forceNewsScoreboardHeadlineType == "hero")
                DebugSettingsRepository.getForceNewsScoreboardEventId() else null
            val topHero = serverNewsItems.removeAt(0)
            // The hero id is registered, so top headlines, tent poles, TAAG and the later feed
            // skip the same story. Ids the helper reports as invalid are never registered and so
            // can repeat.
            topHero.getId()?.let { heroId ->
                if (!NewsHelper.isInvalidNewsId(heroId)) {
                    uniqueArticleIdSet.add(heroId)
                }
            }
            val newsHeroModel = NewsHero.build(topHero, favoriteTeams)
            // Search scoreboard events for cbsGameId listed in hero news item
            val gameEvent = scoreboardEvents?.firstOrNull { scoreboardEvent ->
                scoreboardEvent.eventCbsId.toString() == newsHeroModel.getGameId()
            } ?: scoreboardEvents?.firstOrNull { scoreboardEvent ->
                scoreboardEvent.eventCbsId.toString() == scoreboardGameId
            }

            // Events of league code 29 never get a scoreboard headline
            val validGameEvent = if (gameEvent?.leagueCode == 29) {
                null
            } else {
                gameEvent
            }
            // With no matching event the plain hero is shown. Otherwise the hero is wrapped in a
            // full scoreboard model, together with the first active live event for that game id,
            // which may be null.
            if (validGameEvent == null) {
                newsItems.add(newsHeroModel)
            } else {
                val eventData = EventsManager.getActiveEventsForGameId(validGameEvent.eventCbsId.toString(), LiveVideoSite.NEWS_SCOREBOARD_CTA)?.firstOrNull()
                newsItems.add(
                    NewsHeroFullScoreboardModel.build(newsHeroModel, validGameEvent, eventData)
                )
            }

            // Filter out 1st served headline that has been added to the Hero.
            newsItems.addAll(
                buildHomeNewsTopHeadlines(
                    serverNewsItems, uniqueArticleIdSet, favoriteTeams, scoreboardEvents
                )
            )
        }

        // Tent poles are built before addSaag so that getAddedTentPoleScoreboards can look at what
        // they added. They also put their headline ids into uniqueArticleIdSet, so the TAAG
        // section and the later feed skip those stories.
        if (tentPolePayload != null && !Configuration.isTabletLayout(context)) {
            if (tentPolePayload.tentPoles.isNotEmpty()) {
                buildTentPoles(
                    context, newsItems, tentPolePayload, tentPoleNewsMap, tentPoleGroupingMap, topLevelOption, uniqueArticleIdSet
                )
            }
        }

        // addSaag drops any score already in the tent pole scoreboards or in the featured
        // scoreboard events, so those games are not repeated in the SAAG rows.
        if (saagScores != null) {
            addSaag(context, saagScores, scoreboardEvents, getAddedTentPoleScoreboards(newsItems), newsItems)
        }

        // The featured live video row is added only when EventsManager has a live event for home
        // news and shouldDisregardOtherFeaturedLiveComponentsForUser is false.
        if (EventsManager.liveEventForHomeNews != null && !shouldDisregardOtherFeaturedLiveComponentsForUser) {
            newsItems.add(FeaturedLiveVideoModel(omnitureData))
        }
        buildShorts(newsItems, shortsVideos, isShortsComponentNew)

        // Here the TAAG section is added whatever content remains. The default feed adds it only
        // when news, team news or videos are left.
        addTaagSection(context, teamsOverviewPayload, taagScores, newsItems, topLevelOption, secondLevelOption, showNoTeamsCard, newsHomeResponse, uniqueArticleIdSet)

        // The home ad site id is used both for the medium-rectangle ad after the top sections and
        // for the inline ads that buildPhoneHomeNewsFeed places below.
        val homeTopicAdSiteId = NewsFragmentHelper.getLeagueNewsAdSiteId("home")
        // The medium-rectangle ad follows only when something was added above, so a feed with no
        // rows does not start with an ad.
        if (newsItems.isNotEmpty()) {
            newsItems.add(
                getWilliamHillAd(
                    lifecycleOwner, "home", homeTopicAdSiteId, null, null, null, listOf(AdSize.MEDIUM_RECTANGLE)
                )
            )
        }

        val podcastList: MutableList<PodcastModel>? = podcastsPayload?.podcasts?.toMutableList()

        // add all remaining headlines, interleaving with videos and news

        if (topLevelOption == null) {
            // The More News header is shown only for the unfiltered feed. With any topic option,
            // even home, the remaining headlines follow directly.
            newsItems.add(NewsHeader(R.string.news_more_news))
        }

        // The leftover headlines are interleaved with team news, videos, an inline ad and
        // podcasts. uniqueArticleIdSet is shared, so stories with valid ids that were already
        // placed above are skipped.
        newsItems.addAll(
            buildPhoneHomeNewsFeed(context, homeTopicAdSiteId, lifecycleOwner, serverNewsItems ?:
            ArrayList<BaseNewsHeadline>(), teamNewsList ?: arrayListOf(), favoriteTeams, serverVideosList, podcastList, true, uniqueArticleIdSet,
                null, null, scoreboardEvents = scoreboardEvents)
        )

        return newsItems
    }

    /**
     * Create a list of INewsLists from a list of server News headlines
     */

    private fun buildHomeNewsTopHeadlines(
        serverNewsItems: MutableList<out BaseNewsHeadline>,
        uniqueArticleIdSet: HashSet<String>,
        favoriteTeams: List<Team>?,
        scoreboardEvents: List<BaseScoreboardEvent>?
    ): List<INewsListItem> {
        val newsItems: MutableList<INewsListItem> = ArrayList()

        // The forced debug event id applies only when the forced headline type is top headline.
        // Below, it is tried only while no row has been built yet, so it can affect the first top
        // headline alone.
        val scoreboardGameId: String? = if(DebugSettingsRepository.isEnabled() && DebugSettingsRepository.forceNewsScoreboardHeadlineType == "top headline")
            DebugSettingsRepository.getForceNewsScoreboardEventId() else null

        // The loop stops at six rows or when the list runs out. Every item it looks at is removed
        // from the caller's list, skipped duplicates included, so the list passed on later
        // excludes them too.
        while (!serverNewsItems.isNullOrEmpty() && newsItems.size < 6) {
            val headline = serverNewsItems.removeAt(0)

            // A headline whose id is valid but already in the set is skipped, since add returns
            // false for a duplicate. Invalid ids bypass the set and are always shown. Example: ids
            // a, b, a give rows for a and b only.
            if (!NewsHelper.isInvalidNewsId(headline.getId()) && !uniqueArticleIdSet.add(headline.getId()!!)) {
                continue
            }

            val topHeadlineModel = NewsTopHeadline.build(headline, favoriteTeams)
            // Search scoreboard events for cbsGameId listed in the headline
            val gameEvent = scoreboardEvents?.firstOrNull { scoreboardEvent -> scoreboardEvent.eventCbsId.toString() == headline.getGameId() }
                ?: if(newsItems.isEmpty()) scoreboardEvents?.firstOrNull { scoreboardEvent ->  scoreboardEvent.eventCbsId.toString() == scoreboardGameId } else null

            // Events of league code 29 never get a scoreboard headline
            val validGameEvent = if (gameEvent?.leagueCode == 29) {
                null
            } else {
                gameEvent
            }
            // As with the hero, unmatched headlines and league code 29 events get a plain top
            // headline. All others get a full scoreboard row with the first active live event for
            // the game.
            if (validGameEvent == null) {
                newsItems.add(NewsTopHeadline.build(headline, favoriteTeams))
            } else {
                val eventData = EventsManager.getActiveEventsForGameId(validGameEvent.eventCbsId.toString(), LiveVideoSite.NEWS_SCOREBOARD_CTA)?.firstOrNull()
                newsItems.add(
                    NewsTopHeadlineFullScoreboardModel.build(topHeadlineModel, validGameEvent, eventData)
                )
            }
        }

        return newsItems
    }

    /**
     * Drains arenaNewsList and teamNewsList into groups that fill up to
     * HOME_PHONE_ARTICLES_BUCKET_COUNT rows. After each full group, the next unused promo or ad
     * slot is placed. Both lists are changed by removeAt, so callers pass their working copies.
     */
    private fun buildPhoneHomeNewsFeed(
        context: Context,
        adSiteId: String,
        lifecycleOwner: LifecycleOwner,
        arenaNewsList: MutableList<out BaseNewsHeadline>,
        teamNewsList: MutableList<TeamNewsHeadline>,
        favoriteTeams: List<Team>?,
        videosList: MutableList<RelatableVideo>?,
        podcastsList: List<PodcastModel>?,
        showLeague: Boolean = false,
        uniqueArticleIdSet: HashSet<String>,
        decorationLeagueIdOverride: String?,
        decorationLeagueDescOverride: String?,
        omnitureTrackingModuleLocation: String = "article-my feed",
        scoreboardEvents: List<BaseScoreboardEvent>?
    ): List<INewsListItem> {
        val newsItems = mutableListOf<INewsListItem>()

        // Used to keep track of used promo bits
        val promoSet = BitSet(4)
        // Keeps track of how many times "articles" have been added
        var articlesCount = 0

        // The outer loop runs until both lists are empty, and each pass fills one group. The final
        // group may fall short of the bucket size, and a short group gets no promo after it.
        while (!arenaNewsList.isNullOrEmpty() || !teamNewsList.isNullOrEmpty()) {
            val articleHeadlineGroup: MutableList<INewsListItem> = mutableListOf()
            while (articleHeadlineGroup.size < HOME_PHONE_ARTICLES_BUCKET_COUNT && (!arenaNewsList.isNullOrEmpty() || !teamNewsList.isNullOrEmpty())) {
                // Alternate two team news headlines with two arena headlines; when one list runs out, use the other.
                if (teamNewsList.isNotEmpty() && (articlesCount % HOME_PHONE_TEAM_ARTICLE_GROUP_SIZE < HOME_PHONE_ARENA_ARTICLES_COUNT || arenaNewsList.isNullOrEmpty())) {
                    // articlesCount modulo HOME_PHONE_TEAM_ARTICLE_GROUP_SIZE picks the source:
                    // positions 0 and 1 take team news, and positions 2 and 3 take arena news.
                    // When one list is empty the other is used. Example: counts 0 to 5 give team,
                    // team, arena, arena, team, team.
                    val headline = teamNewsList.removeAt(0)
                    // A skipped duplicate leaves both the group and the count as they were, so the
                    // inner loop keeps pulling until the group reaches the bucket size or both
                    // lists are empty.
                    if (!NewsHelper.isInvalidNewsId(headline.getId()) && !uniqueArticleIdSet.add(headline.getId()!!)) {
                        continue
                    }
                    // With showLeague, the league label uses the description override when there
                    // is one, and otherwise the headline's related league.
                    val leagueOverride = if (showLeague) {
                        decorationLeagueDescOverride ?: headline.getRelatedLeague()
                    } else null

                    // The league id tries, in order: the override resolved through getLeagueById,
                    // then the league tied to the headline's related-league topic, then the raw
                    // related-league value. Both the label and the id are null when showLeague is
                    // false.
                    val leagueId = if (showLeague) {
                        decorationLeagueIdOverride?.let { NavigationManager.getLeagueById(it)?.id }
                            ?: NavigationManager.getLeagueAssociatedWithTopic(headline.getRelatedLeague())?.id ?: headline.getRelatedLeague()
                    } else null
                    addNewsHeadlineWithEvents(
                        articleHeadlineGroup,
                        NewsHeadline.build(headline, favoriteTeams, true, leagueOverride, leagueId, false, omnitureTrackingModuleLocation), scoreboardEvents
                    )
                } else {
                    // This branch runs for arena positions in the cycle and also whenever team
                    // news is empty. Team news is used when arena news runs out, so neither list
                    // is left undrained.
                    val headline = arenaNewsList.removeAt(0)
                    if (!NewsHelper.isInvalidNewsId(headline.getId()) && !uniqueArticleIdSet.add(headline.getId()!!)) {
                        continue
                    }
                    val leagueOverride = if (showLeague) {
                        decorationLeagueDescOverride ?: headline.getRelatedLeague()
                    } else null

                    val leagueId = if (showLeague) {
                        decorationLeagueIdOverride?.let { NavigationManager.getLeagueById(it)?.id }
                            ?: NavigationManager.getLeagueAssociatedWithTopic(headline.getRelatedLeague())?.id ?: headline.getRelatedLeague()
                    } else null
                    addNewsHeadlineWithEvents(
                        articleHeadlineGroup,
                        NewsHeadline.build(headline, favoriteTeams, true, leagueOverride, leagueId, false, omnitureTrackingModuleLocation), scoreboardEvents
                    )
                }

                // The count advances only for headlines that were handed to
                // addNewsHeadlineWithEvents, never for skipped duplicates, so the team and arena
                // pattern follows the rows actually shown.
                articlesCount++
            }

            newsItems.addAll(articleHeadlineGroup)

            // After every 3 news headlines we add two video promos, then an ad, then a podcast promo, then video promos
            if (articleHeadlineGroup.isNotEmpty() && articleHeadlineGroup.size % 3 == 0) {
                // A slot's bit is set even when its list is empty, so that slot is spent with no
                // row instead of being passed to the next group. Example: with no videos, four
                // full groups give nothing after the first two, the inline ad after the third and
                // podcasts after the fourth.
                if (!promoSet.get(HOME_PHONE_VIDEO_PROMO_BIT_INDEX_ZERO)) {
                    promoSet[HOME_PHONE_VIDEO_PROMO_BIT_INDEX_ZERO] = true
                    if (!videosList.isNullOrEmpty()) {
                        addVideoPromo(newsItems, videosList)
                    }
                } else if (!promoSet.get(HOME_PHONE_VIDEO_PROMO_BIT_INDEX_ONE)) {
                    promoSet[HOME_PHONE_VIDEO_PROMO_BIT_INDEX_ONE] = true
                    if (!videosList.isNullOrEmpty()) {
                        addVideoPromo(newsItems, videosList)
                    }
                } else if (!promoSet.get(HOME_PHONE_ADS_PROMO_BIT_INDEX)) {
                    promoSet[HOME_PHONE_ADS_PROMO_BIT_INDEX] = true
                    // With no podcasts, the podcast bit is set here, so the group after the ad
                    // goes straight to the repeating video promo instead of spending a turn on an
                    // empty podcast slot.
                    promoSet[HOME_PHONE_PODCASTS_PROMO_BIT_INDEX] = podcastsList.isNullOrEmpty()
                    newsItems.add(
                        InlineAdModel(
                            lifecycleOwner, adSiteId, getInlineAdSizes(context), null
                        ).also { inlineAdModel ->
                            inlineAdModel.minHeight = getInlineAdMinHeight(
                                context
                            )
                        }.apply {
                            position = 1
                        }
                    )
                } else if (!promoSet.get(HOME_PHONE_PODCASTS_PROMO_BIT_INDEX)) {
                    // addPodcastPromo sets the same bit. Setting it again below also marks the
                    // slot spent when there were no podcasts to add.
                    if (!podcastsList.isNullOrEmpty()) {
                        addPodcastPromo(newsItems, podcastsList, promoSet)
                    }
                    promoSet[HOME_PHONE_PODCASTS_PROMO_BIT_INDEX] = true
                } else {
                    // use the video bar
                    videosList?.let {
                        if (videosList.isNotEmpty()) {
                            addVideoPromo(newsItems, videosList)
                        }
                    }
                }
            }
        }

        return newsItems
    }

    /**
     * Serves tablets on every topic not handled by the special branches, and phones on topics
     * other than home, dynamic topics included. Unlike the phone builder, it does no scoreboard
     * matching for the hero, and it hands the leftovers to buildCommonNewsFeed.
     */
    private fun buildHomeArenaDefaultFeed(
        context: Context, lifecycleOwner: LifecycleOwner, newsHomeResponse: NewsHomeResponse?,
        podcastsPayload: PodcastsPayload?, topLevelOption: NewsFilterOption?, secondLevelOption: NewsFilterOption?,
        favoriteTeams: List<Team>?, omnitureData: OmnitureData, scoreboardEvents: List<BaseScoreboardEvent>?,
        saagScores: List<BaseScoreboardTeamGame>?, teamsOverviewPayload: TeamOverviewPayload?, taagScores: List<BaseScoreboardTeamGame>?,
        showNoTeamsCard: Boolean, tentPolePayload: TentPolePayload? = null, tentPoleNewsMap: Map<String, List<BaseNewsHeadline>?>? = null
    ): List<INewsListItem> {
        val newsItems = mutableListOf<INewsListItem>()

        val uniqueArticleIdSet = HashSet<String>()

        // On phones, a dynamic topic may have a matching tent pole. It is built first, above any
        // headlines, with a fresh topic-id set and no segment grouping. Whether one was built also
        // decides below whether the medium-rectangle ad appears.
        val dynamicTopicTentPole = tentPolePayload?.let { payload ->
            if (!Configuration.isTabletLayout(context) && topLevelOption != null && topLevelOption.isDynamicTopic) {
                payload.tentPoles.find { it.coreModel.relatedDynamicTopicId == topLevelOption?.id }?.also {
                    buildTentPole(
                        newsItems, it, tentPoleNewsMap, topLevelOption, context, uniqueArticleIdSet, HashSet(), null, null
                    )
                }
            } else null
        }

        val serverArenaNews = NewsHelper.deDupeNewsList(
            getListOrNullIfDebug(newsHomeResponse?.aggregatedNewsContainer?.aggregatedNews?.arenaNewsList)
        )?.toMutableList()
        val articlesList: MutableList<Article>? =
            NewsHelper.deDupeArticleList(getListOrNullIfDebug(newsHomeResponse?.articleContainer?.articles))?.toMutableList()

        val teamNewsList: MutableList<TeamNewsHeadline>? = NewsHelper.deDupeNewsList(
            getListOrNullIfDebug(
                newsHomeResponse?.aggregatedNewsContainer?.aggregatedNews?.teamNewsList
            )
        )?.toMutableList()

        val serverVideosList: MutableList<RelatableVideo>? =
            NewsHelper.deDupeVideoList(getListOrNullIfDebug(newsHomeResponse?.aggregatedNewsContainer?.aggregatedNews?.getVideos()?.videoList))?.toMutableList()

        val serverNewsItems: MutableList<out BaseNewsHeadline>? =
            articlesList?.map { ArticleAsHeadline(it) }?.toMutableList() ?: serverArenaNews

        // A missing topic is treated as home, so tablets with no topic get the hero, top
        // headlines, SAAG, videos and TAAG.
        val currentTopicId = topLevelOption?.id ?: "home"

        if (currentTopicId == "home") {
            if (!serverNewsItems.isNullOrEmpty()) {
                newsItems.add(NewsHeader(R.string.news_top_headlines))
                // The hero is always the first headline and has no scoreboard variant here. Up to
                // six top headlines follow, and valid ids already used are skipped.
                newsItems.add(NewsHero.build(serverNewsItems.removeAt(0), favoriteTeams))
                val topHeadlines = mutableListOf<INewsListItem>()
                while (serverNewsItems.isNotEmpty() && topHeadlines.size < 6) {
                    val headline = serverNewsItems.removeAt(0)
                    if (!NewsHelper.isInvalidNewsId(headline.getId()) && !uniqueArticleIdSet.add(headline.getId()!!)) {
                        continue
                    }
                    topHeadlines.add(NewsTopHeadline.build(headline, favoriteTeams))
                }
                newsItems.addAll(topHeadlines)
            }
        }


        // SAAG scores appear only on the home topic. They are filtered against tent pole
        // scoreboards already in the list and against the featured scoreboard events.
        if (saagScores != null && currentTopicId == "home") {
            addSaag(context, saagScores, scoreboardEvents, getAddedTentPoleScoreboards(newsItems), newsItems)
        }

        if (currentTopicId == "home") {
            // Home also gets a horizontal video row. Its videos are then removed from
            // serverVideosList by id, so the feed below does not repeat them.
            getHorizontalScrollerVideos(serverVideosList)?.also { relatableVideos ->
                newsItems.add(
                    NewsVideoList(
                        relatableVideos, omnitureData
                    )
                )
                serverVideosList?.removeIf { relatableVideo ->
                    relatableVideos.videoList?.any {
                        it.id == relatableVideo.id
                    } == true
                }
            }
        }

        val adSiteId = NewsFragmentHelper.getLeagueNewsAdSiteId(currentTopicId)

        // The ad is left out when a dynamic-topic tent pole was built, and also when nothing has
        // been added yet.
        if (newsItems.isNotEmpty() && dynamicTopicTentPole == null) {
            newsItems.add(
                getWilliamHillAd(
                    lifecycleOwner, currentTopicId, adSiteId, null, null, null, listOf(AdSize.MEDIUM_RECTANGLE)
                )
            )
        }

        // On home, TAAG follows only if news, team news or videos are still left. A feed with
        // nothing left gets no team section, which keeps init's empty check able to add its
        // message.
        if (currentTopicId == "home" && (!serverNewsItems.isNullOrEmpty() || !teamNewsList.isNullOrEmpty() || !serverVideosList.isNullOrEmpty())) {
            addTaagSection(context, teamsOverviewPayload, taagScores, newsItems, topLevelOption, secondLevelOption, showNoTeamsCard, newsHomeResponse, uniqueArticleIdSet)
        }

        val podcastList: MutableList<PodcastModel>? = podcastsPayload?.podcasts?.toMutableList()


        if (topLevelOption == null) {
            newsItems.add(NewsHeader(R.string.news_more_news))
        }

        // Favorite teams are passed only on home. Other topics build their headlines without them.
        newsItems.addAll(
            buildCommonNewsFeed(
                context,
                adSiteId,
                currentTopicId,
                lifecycleOwner,
                serverNewsItems ?: ArrayList<BaseNewsHeadline>(),
                teamNewsList ?: arrayListOf(),
                if (currentTopicId == "home") favoriteTeams else null,
                serverVideosList,
                true,
                uniqueArticleIdSet,
                null,
                null,
                scoreboardEvents = scoreboardEvents,
            )
        )

        return newsItems
    }

    /**
     * Adds the TAAG rows in one of two forms. For a loaded payload, it adds a block for each shown
     * team. For a missing or preview payload, it adds an optional no-teams card and then a preview
     * block for the payload's first team.
     */
    private fun addTaagSection(context: Context, teamsOverviewPayload: TeamOverviewPayload?, taagScores: List<BaseScoreboardTeamGame>?, newsItems: MutableList<INewsListItem>, topLevelOption: NewsFilterOption?, secondLevelOption: NewsFilterOption?, showNoTeamsCard: Boolean, newsHomeResponse: NewsHomeResponse?, uniqueArticleIdSet: HashSet<String>) {

        if (teamsOverviewPayload != null && !teamsOverviewPayload.isPreviewState) {
            // Add the TAAG header if we're not drilling into a second-level topic feed.
            if (topLevelOption == null) {
                newsItems.add(
                    NewsTaagHeaderModel()
                )
            }

            // The my-teams topic shows every team in the payload. Elsewhere at most
            // TAAG_MAX_TEAMS_UNFILTERED teams are shown. Example: seven teams on home give five
            // team sections.
            val teamsToShow: List<TeamOverviewModel> = if (topLevelOption?.id == "myteams") teamsOverviewPayload.teams else teamsOverviewPayload.teams.take(TAAG_MAX_TEAMS_UNFILTERED)
            // One list of team news is shared by all team sections. Each section removes the
            // headlines it shows, so a story tied to two teams appears under the first of them
            // only.
            val allTeamsNewsList = deDupedListOfTeamNews(newsHomeResponse, topLevelOption)

            for (team in teamsToShow) {
                val teamEvents: MutableList<BaseScoreboardTeamGame> = ArrayList()
                // A team's recent games are matched to taagScores by event id, in the team's
                // recent-game order. Games with no matching score are dropped.
                team.recentGames?.forEach { event ->
                    val game = taagScores?.firstOrNull { event.eventId == it.eventCbsId.toString() }
                    if (game != null) {
                        teamEvents.add(game)
                    }
                }

                addTaagTeamSection(context, team, teamEvents, newsItems, topLevelOption, secondLevelOption, allTeamsNewsList, isPreviewState = false, uniqueArticleIdSet = uniqueArticleIdSet)
            }
        } else {
            if (showNoTeamsCard) {
                // The no-teams card is told whether the user is signed in and gets the payload's
                // logos or none. Its last flag is false only on the my-teams topic.
                val isSignedIn = UserManager.isUserLoggedIn()
                val logos: List<TaagZeroFavoritesLogoObj> = teamsOverviewPayload?.zeroFavoritesCtaLogos ?: emptyList()
                newsItems.add(NewsTaagNoTeamsModel(isSignedIn, logos, topLevelOption?.id != "myteams"))
            }

            // Hydrate preview state using first team in payload to supply news headlines
            teamsOverviewPayload?.teams?.firstOrNull()?.let { team ->
                var allTeamsNewsList = deDupedListOfTeamNews(newsHomeResponse, topLevelOption)
                // Picks the first headline tied to the team whose id is either invalid or not yet
                // used. The list is then narrowed to that single headline, or to null if none
                // qualifies.
                val previewTopicId = allTeamsNewsList?.firstOrNull { it.isRelatedToTeam(team.id) && !(!NewsHelper.isInvalidNewsId(it.getId()) && uniqueArticleIdSet.contains(it.getId())) }

                allTeamsNewsList = previewTopicId?.let {
                    arrayListOf(it)
                }
                // The preview passes all of taagScores as the team's events and suppresses the
                // more-news button.
                addTaagTeamSection(context, team, taagScores, newsItems, topLevelOption, secondLevelOption, allTeamsNewsList, suppressMoreButton = true, isPreviewState = true, uniqueArticleIdSet = uniqueArticleIdSet)
            }
        }
    }

    /**
     * Emits one team's block in a fixed order: the overview row, an optional scores header with
     * score rows, the news and video rows, and then the more-news button.
     */
    private fun addTaagTeamSection(
        context: Context,
        overviewTeam: TeamOverviewModel,
        teamEvents: List<BaseScoreboardTeamGame>?,
        newsItems: MutableList<INewsListItem>,
        topLevelOption: NewsFilterOption?,
        secondLevelOption: NewsFilterOption?,
        allTeamsNewsList: MutableList<TeamNewsHeadline>?,
        suppressMoreButton: Boolean = false,
        isPreviewState: Boolean,
        uniqueArticleIdSet: HashSet<String>,
    ) {
        overviewTeam.also { team ->
            newsItems.add(TeamOverviewListItem.build(team, isPreviewState))

            if (teamEvents?.isNotEmpty() == true) {
                // Build taag scores section if there exists team events.
                newsItems.add(NewsTaagScoresHeaderModel(team.team.cbsId, team.team.league))
                addAAGEvents(context, AAGType.TAAG, teamEvents, newsItems, team.id)
            }
            addTaagTeamNewsSection(context, newsItems, overviewTeam, topLevelOption, secondLevelOption, allTeamsNewsList, isPreviewState, uniqueArticleIdSet)

            // Add more news button if we're not drilling into one team.
            if (secondLevelOption == null && !suppressMoreButton) {
                // The button label is the string resource formatted with the team name, and the
                // button carries the team itself.
                newsItems.add(
                    NewsTaagTeamMoreNewsModel(SportCaster.getInstance().getString(R.string.taag_more_team_news_button, team.teamName), team.team)
                )
            }
        }
    }

    /**
     * Collects rows in remainingItems and appends them to newsItems only at the end, so the video
     * insert indices below are positions within this team's rows.
     */
    private fun addTaagTeamNewsSection(
        context: Context,
        newsItems: MutableList<INewsListItem>,
        overviewTeam: TeamOverviewModel,
        topLevelOption: NewsFilterOption?,
        secondLevelOption: NewsFilterOption?,
        allTeamsNewsList: MutableList<TeamNewsHeadline>?,
        isPreviewState: Boolean,
        uniqueArticleIdSet: HashSet<String>,
    ) {
        // Headlines already shown elsewhere in the feed are dropped from the shared list before
        // any are picked, so this team shows only unused stories.
        allTeamsNewsList?.removeAll {
            uniqueArticleIdSet.contains(it.getId())
        }
        val remainingItems = mutableListOf<INewsListItem>()
        val topLevelId = topLevelOption?.id ?: "home"
        val secondLevelId = secondLevelOption?.id
        // i counts the headline slots used for this team. The tablet block may set it first, so
        // the loop below fills only what is left of TAAG_MAX_HEADLINES_PER_TEAM.
        var i = 0

        if (Configuration.isTabletLayout(context)) {
            // On tablets the block forms only when the first headline tied to the team has a
            // thumbnail. Then up to three related headlines go into one tablet row and leave the
            // shared list. Example: four related headlines set i to 3, so the loop below adds
            // none.
            allTeamsNewsList?.firstOrNull { it.isRelatedToTeam(overviewTeam.id) }?.getThumbnailUrl()?.let {
                allTeamsNewsList?.filter { it.isRelatedToTeam(overviewTeam.id) }?.take(TAAG_MAX_HEADLINES_PER_TEAM)?.also {
                    i = it.size
                    allTeamsNewsList?.removeAll(it)
                    if (it.isNotEmpty()) {
                        uniqueArticleIdSet.addAll(it.mapNotNull { headline -> if (!NewsHelper.isInvalidNewsId(headline.getId())) headline.getId() else null })
                        remainingItems.add(NewsTaagTabletTeamNewsModel(overviewTeam.id, it.map { headline ->
                            NewsHeadline.build(headline, null, true, null, null, false, "article-taag")
                        }.toMutableList()))
                    }
                }
            }
        }

        // The full first-level feed shows up to 3 articles. The second-level feed shows all articles available.
        if (topLevelId == "home" || (topLevelId == "myteams" && secondLevelId == null)) {
            // Each pass takes the first remaining headline tied to the team. The loop ends after
            // three slots or at the first pass that finds no related headline.
            while (allTeamsNewsList?.isNotEmpty() == true && i < TAAG_MAX_HEADLINES_PER_TEAM) {
                i++
                val item = allTeamsNewsList.firstOrNull { it.isRelatedToTeam(overviewTeam.id) }
                if (item != null) {
                    item.getId()?.let { itemId ->
                        if (!NewsHelper.isInvalidNewsId(itemId)) {
                            uniqueArticleIdSet.add(itemId)
                        }
                    }
                    allTeamsNewsList.remove(item)
                    val headlineItem = NewsHeadline.build(item, null, true, null, null, false, "article-taag")
                    // Only the first headline, on a phone, with a non-empty thumbnail becomes a
                    // cover item. Every other headline is a plain row.
                    if (i == 1 && item.getThumbnailUrl()?.isNotEmpty() == true && !Configuration.isTabletLayout(context)) {
                        remainingItems.add(NewsTaagCoverItem(headlineItem, overviewTeam.id))
                    } else {
                        remainingItems.add(headlineItem)
                    }
                } else {
                    break
                }

            }
            // Preview state gets no team video list.
            if (!isPreviewState) {
                addTaagTeamVideoList(remainingItems, context, overviewTeam)
            }
        } else if (secondLevelId?.isNotEmpty() == true) {
            // The second-level feed shows every headline tied to the selected team id, with no
            // cap. filter builds a new list, so these headlines stay in the shared list.
            allTeamsNewsList?.filter { it.isRelatedToTeam(secondLevelId) }?.forEachIndexed { index, item ->
                item.getId()?.let { itemId ->
                    if (!NewsHelper.isInvalidNewsId(itemId)) {
                        uniqueArticleIdSet.add(itemId)
                    }
                }

                i++
                val headlineItem = NewsHeadline.build(item, null, true, null, null, false, "article-taag")

                if (index == 0 && item.getThumbnailUrl()?.isNotEmpty() == true && !Configuration.isTabletLayout(context)) {
                    remainingItems.add(NewsTaagCoverItem(headlineItem, overviewTeam.id))
                } else {
                    remainingItems.add(headlineItem)
                }
            }
            if (!isPreviewState) {
                // The team's video list goes right after the tablet news row when that row exists
                // on a tablet. With fewer than three headlines it goes at the end, and otherwise
                // at index 3. Example: five phone headlines put the videos between the third and
                // fourth.
                val tenPoleIndex = if (Configuration.isTabletLayout(context)) remainingItems.indexOfFirst { it is NewsTaagTabletTeamNewsModel } else -1
                if (Configuration.isTabletLayout(context) && tenPoleIndex >= 0) {
                    addTaagTeamVideoList(remainingItems, context, overviewTeam, tenPoleIndex + 1)
                } else if (i < TAAG_MAX_HEADLINES_PER_TEAM) {
                    addTaagTeamVideoList(remainingItems, context, overviewTeam)
                } else {
                    addTaagTeamVideoList(remainingItems, context, overviewTeam, TAAG_MAX_HEADLINES_PER_TEAM)
                }

            }
        }

        if (remainingItems.isNotEmpty()) {
            newsItems.addAll(remainingItems)
        }
    }

    /**
     * Inserts a header and the team's rundown videos at videoInsertIndex, or at the end when it is
     * null. Nothing is added when the rundown has no page for the team or the page has no videos.
     */
    private fun addTaagTeamVideoList(
        newsItems: MutableList<INewsListItem>,
        context: Context,
        overviewTeam: TeamOverviewModel,
        videoInsertIndex: Int? = null
    ) {
        var indexToUse = videoInsertIndex ?: newsItems.size

        // Get videos from the rundown payload to populate the trending videos portion.
        RundownManager.rundownPayload?.rundownTeams?.firstOrNull { it.team.cbsId == overviewTeam.id }?.also { rundownTeamPage ->
            if (rundownTeamPage.videos.isNotEmpty()) {
                val rundownHeaderTitle = context.getString(R.string.taag_team_video_list_header, overviewTeam.teamName)
                newsItems.add(
                    indexToUse,
                    NewsHeader(rundownHeaderTitle)
                )
                // The index advances so the video list lands directly after its header rather than
                // before it.
                indexToUse ++
                newsItems.add(
                    indexToUse,
                    NewsTaagTeamVideoListModel.build(overviewTeam.id, rundownTeamPage.videos, rundownHeaderTitle)
                )
            }
        }
    }

    private fun addSaag(context: Context, saagScores: List<BaseScoreboardTeamGame>, featuredScores: List<BaseScoreboardEvent>?, tentPoleScores: List<BaseScoreboardEvent>?, newsItems: MutableList<INewsListItem>) {
        // none returns true when nothing matches. A null list gives null, which is also not false,
        // so a null list keeps every score. Example: with tent pole scores null and a featured
        // score for event 5, only event 5 is removed.
        saagScores.filter { score ->
            tentPoleScores?.none { tentPoleScore ->
                tentPoleScore.eventCbsId == score.eventCbsId
            } != false
        }.filter { score ->
            featuredScores?.none { featuredScore ->
                featuredScore.eventCbsId == score.eventCbsId
            } != false
        }.apply {
            // Nothing, not even the header, is added when every score is filtered out. The CTA row
            // is added only when SaagCtaModel.build returns one.
            if (this.isNotEmpty()) {
                newsItems.add(NewsHeader(AppConfigManager.getSaagTitle(), AppConfigManager.getSaagSubTitle(), false))
                addAAGEvents(context, AAGType.SAAG, this, newsItems)
                SaagCtaModel.build()?.also { saagCtaModel ->
                    newsItems.add(saagCtaModel)
                }
            }
        }
    }

    private fun addAAGEvents(
        context: Context,
        aagType: AAGType,
        sortedScores: List<BaseScoreboardTeamGame>?,
        newsItems: MutableList<INewsListItem>,
        relatedTaagTeamId: String? = null
    ) {
        // SAAG shows at most SAAG_MAX_EVENTS scores, while TAAG shows all it was given. Example:
        // six SAAG scores keep the first four in list order.
        val maxEvents = if (aagType == AAGType.SAAG) {
            SAAG_MAX_EVENTS
        } else {
            sortedScores?.size ?: 0
        }
        val aagItems: MutableList<INewsListItem> = ArrayList()
        sortedScores?.take(maxEvents)?.forEach { scoreEvent ->
            // check for affiliated video to link to
            var eventData = EventsManager.getActiveEventsForGameId(scoreEvent.eventCbsId.toString(), LiveVideoSite.SCOREBOARD_EVENTS)?.firstOrNull()
            // When no active event matches, a score flagged as a live network stream falls back to
            // the live item looked up by network abbreviation.
            if (eventData == null && scoreEvent.getIsLiveCBSSNStream()) {
                // check for a special CBSSN item if matching event is not found
                eventData = EventsManager.getLiveItemByNetworkAbbreviation("CBSSN")
            }
            when {
                // mid-event scores
                scoreEvent.eventStatus == 1 || scoreEvent.eventStatus == 3 -> {
                    // baseball games of league code 3 use the baseball-specific model
                    if (scoreEvent.leagueCode == 3 && scoreEvent is ScoreboardBaseballGame) {
                        aagItems.add(SaagMidEventMlbScoreModel(scoreEvent, eventData, aagType, relatedTaagTeamId))
                    } else {
                        aagItems.add(SaagMidEventScoreModel(scoreEvent, eventData, aagType, relatedTaagTeamId))
                    }
                }
                // post-event scores
                scoreEvent.eventStatus == 2 || scoreEvent.eventStatus == 6 -> {
                    aagItems.add(SaagPostEventScoreModel(scoreEvent, eventData, aagType, relatedTaagTeamId))
                }
                // pre-event scores
                EventStatus.hasNotStarted(scoreEvent.eventStatus) || scoreEvent.eventStatus == 7 ||
                    scoreEvent.eventStatus == 5 || scoreEvent.eventStatus == 4 -> {
                    // Pre-event rows look up active events again and do not use the fallback found
                    // above. A status that matches none of the branches adds no row, so there can
                    // be fewer rows than maxEvents.
                    aagItems.add(
                        SaagPreEventScoreModel(scoreEvent, EventsManager.getActiveEventsForGameId(scoreEvent.eventCbsId.toString(), LiveVideoSite.SCOREBOARD_EVENTS)?.firstOrNull(), aagType, relatedTaagTeamId)
                    )
                }
            }
        }

        if (aagItems.isNotEmpty()) {
            // On tablets, a TAAG team's rows are wrapped into one tablet scores row that keeps
            // only SaagScoreModelBase items. SAAG rows and phone rows are added one by one.
            if (relatedTaagTeamId?.isNotEmpty() == true && aagType == AAGType.TAAG && Configuration.isTabletLayout(context)) {
                newsItems.add(NewsTaagTabletScoresModel(relatedTaagTeamId, aagItems.filterIsInstance<SaagScoreModelBase>()))
            } else {
                newsItems.addAll(aagItems)
            }
        }
    }

    /**
     * Picks the team news source by topic: home reads the aggregated news, my teams reads the
     * teams news container, and any other topic gets null. The result is a new ArrayList, so
     * sections can remove from it without touching the response.
     */
    private fun deDupedListOfTeamNews(newsHomeResponse: NewsHomeResponse?, topLevelOption: NewsFilterOption?): ArrayList<TeamNewsHeadline>? {
        val currentTopicId = topLevelOption?.id ?: "home"

        return if (currentTopicId == "home") {
            NewsHelper.deDupeNewsList(
                getListOrNullIfDebug(newsHomeResponse?.aggregatedNewsContainer?.aggregatedNews?.teamNewsList)
            )?.let { ArrayList(it) }
        } else if (currentTopicId == "myteams") {
            NewsHelper.deDupeNewsList(
                getListOrNullIfDebug(newsHomeResponse?.teamsNewsContainer?.aggregatedNews?.teamNewsList)
            )?.let { ArrayList(it) }
        } else {
            null
        }
    }

    /**
     * Builds the feed for fantasy news
     */
    private fun buildFantasyFeed(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        arenaNewsList: MutableList<ArenaNewsHeadline>,
        favoriteTeams: List<Team>?,
        adSiteId: String,
        videosList: MutableList<RelatableVideo>?,
        scoreboardEvents: List<BaseScoreboardEvent>?
    ): List<INewsListItem> {
        // Takes headlines four at a time and drains the list passed in. Each headline gets its
        // league label and id from its related league, and the tracking location article-top
        // headlines.
        val newsItems = mutableListOf<INewsListItem>()

        // Used to keep track of used promo bits
        val promoSet = BitSet(4)

        while (arenaNewsList.isNotEmpty()) {
            val articleHeadlineGroup: MutableList<INewsListItem> = mutableListOf()

            var i = 0
            while (articleHeadlineGroup.size < 4 && arenaNewsList.isNotEmpty()) {
                if (i < 4) {
                    val headline = arenaNewsList.removeAt(0)
                    addNewsHeadlineWithEvents(
                        articleHeadlineGroup,
                        NewsHeadline.build(headline, favoriteTeams, true, headline.getRelatedLeague(), NavigationManager.getLeagueAssociatedWithTopic(headline.getRelatedLeague())?.id, false, "article-top headlines"), scoreboardEvents
                    )
                    i++
                }
            }

            newsItems.addAll(articleHeadlineGroup)

            // After every 4 news headlines, we add a video promo or an ad.
            if (articleHeadlineGroup.isNotEmpty() && articleHeadlineGroup.size % 4 == 0) {

                // Add a video promo once, directly after headlines
                if (!promoSet.get(0) && !videosList.isNullOrEmpty()) {
                    // The video promo takes the whole slot for this group. continue skips the ad
                    // check for that group, and clearing bit 2 lets an inline ad follow a later
                    // group.
                    promoSet[0] = true
                    addVideoPromo(newsItems, videosList)
                    // Allow the regular inline ad again
                    promoSet[2] = false
                    continue
                }

                // No ad is placed until the feed holds FILTERED_FIRST_AD_INDEX items. With videos,
                // group 1 gets the video promo, group 2 the medium-rectangle ad, and then video
                // promos and inline ads alternate. With no videos, group 2 gets the ad, group 3
                // the inline ad, and nothing follows.
                if (newsItems.size >= FILTERED_FIRST_AD_INDEX) {
                    // Add the first ad spot, then add the normal ad spot, and reopen the video promo slot for the next pass
                    if (!promoSet.get(3)) {
                        promoSet[3] = true
                        promoSet[0] = false
                        newsItems.add(
                            getWilliamHillAd(lifecycleOwner, "home", adSiteId, null, null, null, listOf(AdSize.MEDIUM_RECTANGLE))
                        )
                    } else if (!promoSet.get(2)) {
                        // add a regular inline ad
                        val inlineAd = InlineAdModel(
                            lifecycleOwner, adSiteId, getInlineAdSizes(context), null
                        ).also { inlineAdModel ->
                            inlineAdModel.minHeight = getInlineAdMinHeight(
                                context
                            )
                        }.apply {
                            position = 1
                        }
                        promoSet[2] = true
                        promoSet[0] = false
                        newsItems.add(inlineAd)
                    }
                }
            }
        }

        return newsItems
    }

    /**
     * Builds the feed for gambling news
     */
    private fun buildGamblingFeed(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        arenaNewsList: List<Article>?,
        adSiteId: String
    ): List<INewsListItem> {
        val newsItems = mutableListOf<INewsListItem>()
        // Each article becomes a headline row up front, with a league id from the article's league
        // topic. The groups below only move those rows across, four at a time.
        val articleNewsList = arenaNewsList?.map {
            NewsHeadline.build(
                it, NavigationManager.getLeagueAssociatedWithTopic(it.getArticleLeague())?.id
            )
        }?.toMutableList()

        // Used to keep track of used promo bits
        val promoSet = BitSet(4)

        while (!articleNewsList.isNullOrEmpty()) {
            val articleHeadlineGroup = mutableListOf<INewsListItem>()

            var i = 0
            while (articleHeadlineGroup.size < 4 && articleNewsList.isNotEmpty()) {
                if (i < 4) {
                    val headline = articleNewsList.removeAt(0)
                    articleHeadlineGroup.add(headline)
                    i++
                }
            }

            newsItems.addAll(articleHeadlineGroup)

            // After every 4 articles, add an ad
            if (articleHeadlineGroup.isNotEmpty() && articleHeadlineGroup.size % 4 == 0) {
                // Need at least 8 articles to add an ad in between articles
                if (newsItems.size < 8) {
                    continue
                }

                // Add a different ad for the first ad spot
                if (!promoSet.get(3)) {
                    promoSet[3] = true
                    newsItems.add(
                        getWilliamHillAd(lifecycleOwner, "home", adSiteId, null, null, null, listOf(AdSize.MEDIUM_RECTANGLE))
                    )
                } else if (!promoSet.get(2)) {
                    // add a regular inline ad
                    val inlineAd = InlineAdModel(
                        lifecycleOwner, adSiteId, getInlineAdSizes(context), null
                    ).also { inlineAdModel ->
                        inlineAdModel.minHeight = getInlineAdMinHeight(
                            context
                        )
                    }.apply {
                        position = 1
                    }
                    // Bits 2 and 3 are never cleared in this feed, so it gets at most two ads.
                    // Example with 20 articles: nothing after group 1, the medium-rectangle ad
                    // after group 2, the inline ad after group 3, and nothing after groups 4 and
                    // 5.
                    promoSet[2] = true

                    newsItems.add(inlineAd)
                }
            }
        }

        return newsItems
    }

    /**
     * Builds the feed for my teams
     */
    private fun buildMyTeamsFeed(
        newsHomeResponse: NewsHomeResponse?, topLevelOption: NewsFilterOption?, secondLevelOption: NewsFilterOption?, teamsOverviewPayload: TeamOverviewPayload?,
        taagScores: List<BaseScoreboardTeamGame>?, showNoTeamsCard: Boolean, context: Context, lifecycleOwner: LifecycleOwner, adSiteId: String, scoreboardEvents: List<BaseScoreboardEvent>?
    ): List<INewsListItem> {
        val newsItems = mutableListOf<INewsListItem>()
        val uniqueArticleIdSet = HashSet<String>()

        // Second-level feed: a single team with its scores, news and league backfill.
        if (secondLevelOption != null) {
            // The second-level option id is a team id. If it matches no team in the payload, this
            // feed stays empty and init adds the empty-data message.
            val overviewTeam = teamsOverviewPayload?.teams?.find { it.id == secondLevelOption.id }
            if (overviewTeam != null) {
                val teamEvents: MutableList<BaseScoreboardTeamGame> = ArrayList()
                overviewTeam.recentGames?.forEach { event ->
                    val game = taagScores?.firstOrNull { event.eventId == it.eventCbsId.toString() }
                    if (game != null) {
                        teamEvents.add(game)
                    }
                }

                // Team news is filtered to the selected team before deduplication and then copied
                // into a new ArrayList that the team section can consume.
                val allTeamsNewsList = NewsHelper.deDupeNewsList(
                    getListOrNullIfDebug(
                        newsHomeResponse?.teamsNewsContainer?.aggregatedNews?.teamNewsList?.filter { teamNewsList ->
                            teamNewsList.isRelatedToTeam(secondLevelOption.id)
                        }
                    )
                )?.let { ArrayList(it) }
                // Copy the team news before the team section consumes it
                val teamNewsListCopy = allTeamsNewsList?.let { ArrayList(it) }

                // The non-null assertion holds because overviewTeam was found in this payload. The
                // shared id set lets the backfill skip stories the team section already showed.
                addTaagTeamSection(
                    context, overviewTeam, teamEvents, newsItems, topLevelOption, secondLevelOption, allTeamsNewsList, isPreviewState = teamsOverviewPayload!!.isPreviewState, uniqueArticleIdSet = uniqueArticleIdSet
                )


                // The backfill gets the untouched copy, so it can drop league stories that are
                // also team stories, including ones the team section consumed.
                addArenaBackfill(
                    newsItems, newsHomeResponse, teamNewsListCopy, context, lifecycleOwner, adSiteId, scoreboardEvents, uniqueArticleIdSet
                )
            }
        } else {
            // With no team favorites, the no-teams card is forced on whatever showNoTeamsCard
            // says.
            addTaagSection(
                context, teamsOverviewPayload, taagScores, newsItems, topLevelOption, secondLevelOption, if (!FavoritesManager.getInstance().hasTeamFavorites()) true else showNoTeamsCard, newsHomeResponse, uniqueArticleIdSet
            )
        }

        return newsItems
    }

    /**
     * Add Arena Backfill News items at the end of My Teams news
     */
    private fun addArenaBackfill(
        newsItems: MutableList<INewsListItem>, newsHomeResponse: NewsHomeResponse?, teamNewsListCopy: ArrayList<TeamNewsHeadline>?, context: Context, lifecycleOwner: LifecycleOwner, adSiteId: String, scoreboardEvents: List<BaseScoreboardEvent>?, uniqueArticleIdSet: HashSet<String>
    ) {
        // Nothing is added without a backfill payload. The league name and id come from the league
        // found for the sport code, and fall back to the Constants description when no league is
        // found.
        newsHomeResponse?.arenaBackfillPayload?.let { backfill ->
            val leagueInt = backfill.leagueInt
            val listTitleBackfill = Constants.leagueDescFromId(leagueInt)
            val backfillLeague = NavigationManager.getLeagueBySportCode(leagueInt)
            val backfillArenaName = backfillLeague?.displayName ?: listTitleBackfill
            val backfillArenaId = backfillLeague?.id ?: listTitleBackfill

            // The header wording depends on whether any NewsHeadline rows were added above. With
            // none, it uses the around-the-league string, and otherwise the more-league-news
            // string.
            val sectionHeaderText = if (newsItems.filterIsInstance<NewsHeadline>().isEmpty()) {
                SportCaster.getInstance().getString(R.string.news_around_league, backfillArenaName)
            } else {
                SportCaster.getInstance().getString(R.string.more_league_news, backfillArenaName)
            }

            // Arena news is preferred. The article container is used only when the arena list is
            // null, with its articles wrapped as headlines. Either source is deduplicated against
            // the team news copy.
            val backfillList = if (backfill.aggregatedNewsContainer?.aggregatedNews?.arenaNewsList != null) {
                buildBackFillNewsForMyTeam(
                    context, lifecycleOwner,
                    NewsHelper.deDupeBackfillNewsList(
                        backfill.aggregatedNewsContainer?.aggregatedNews?.arenaNewsList,
                        teamNewsListCopy
                    ),
                    adSiteId, backfillArenaId, backfillArenaName, sectionHeaderText, scoreboardEvents, uniqueArticleIdSet
                )
            } else if (backfill.articleContainer != null) {
                val arenaNewsItems = backfill.articleContainer?.articles?.map { ArticleAsHeadline(it) }
                buildBackFillNewsForMyTeam(
                    context, lifecycleOwner,
                    NewsHelper.deDupeBackfillNewsList(
                        arenaNewsItems, teamNewsListCopy
                    ),
                    adSiteId, backfillArenaId, backfillArenaName, sectionHeaderText, scoreboardEvents, uniqueArticleIdSet
                )
            } else {
                null
            }

            // The header is added only when there is at least one backfill row, and it goes before
            // the rows.
            if (backfillList?.isNotEmpty() == true) {
                newsItems.add(NewsBackfillHeader(sectionHeaderText))
                newsItems.addAll(backfillList)
            }
        }
    }

    /**
     * The podcasts row of the phone home feed.
     */
    private fun addPodcastPromo(newsItems: MutableList<INewsListItem>, podcastsList: List<PodcastModel>, promoSet: BitSet) {
        promoSet[HOME_PHONE_PODCASTS_PROMO_BIT_INDEX] = true
        newsItems.add(NewsListPodcastsPromo(podcastsList))
    }

    private fun buildBackFillNewsForMyTeam(
        context: Context, lifecycleOwner: LifecycleOwner, arenaBackfillList: List<BaseNewsHeadline>?, adSiteId: String, backfillArenaId: String?, backfillArenaName: String?, headerLabel: String, scoreboardEvents: List<BaseScoreboardEvent>?,
        uniqueArticleIdSet: HashSet<String>
    ): List<INewsListItem>? {
        // Returns null for a null or empty list, so the caller adds neither header nor rows. The
        // header text, lowercased with the default locale, becomes the tracking location: a header
        // More League News gives article-more league news.
        return if (!arenaBackfillList.isNullOrEmpty()) {
            val filterOption = headerLabel.lowercase(Locale.getDefault())
            buildArenaNewsFeed(
                context, lifecycleOwner, arenaBackfillList, null, null, adSiteId, "home", null, true, true, backfillArenaId, backfillArenaName, "article-$filterOption", scoreboardEvents, uniqueArticleIdSet
            )
        } else null
    }

    private fun buildShorts(
        newsItems: MutableList<INewsListItem>, shortsVideos: List<ShortVideo>?, isShortsComponentNew: Boolean,
    ) {
        // Conditionally add shorts
        if (!shortsVideos.isNullOrEmpty()) {
            // The header title comes from app config, or else the default string. Both the header
            // and the list carry the isNew flag.
            newsItems.add(
                NewsHeader(
                    AppConfigManager.getVerticalVideoTitle() ?: SportCaster.getInstance().getString(R.string.vertical_video_title_default),
                    isNew = isShortsComponentNew
                )
            )
            newsItems.add(ShortsListModel(shortsVideos, isShortsComponentNew))
        }
    }

    private fun getHorizontalScrollerVideos(videosList: List<RelatableVideo>?): RelatableVideos? {
        // Needs at least two videos and always leaves the last one out. Five videos give the first
        // four, and twenty give MAX_TRENDING_VOD_COUNT.
        return if (videosList != null && videosList.size > 1) {
            RelatableVideos().also {
                it.videoList =
                    videosList.subList(0, min(MAX_TRENDING_VOD_COUNT, videosList.size - 1))
            }
        } else {
            null
        }
    }

    private fun buildTentPoles(context: Context, newsItems: MutableList<INewsListItem>, tentPolePayload: TentPolePayload, tentPoleNewsMap: Map<String, List<BaseNewsHeadline>?>?, tentPoleGroupingMap: Map<String, String>?, topLevelOption: NewsFilterOption?, uniqueArticleIdSet: HashSet<String>) {
        if (!Configuration.isTabletLayout(context)) {
            // Tracks the dynamic topic ids already rendered, from single tent poles and from every
            // segment of a grouped one, so each topic is built once.
            val uniqueSegmentDynamicTopicIdSet = HashSet<String>()
            // For each tent pole, this collects the segment info of every tent pole sharing its
            // group id whose topic has not been shown yet.
            tentPolePayload.tentPoles.forEach { tentPole ->
                var groupedTentPoleSegmentList = tentPole.coreModel?.segmentInfo?.let { segment ->
                    tentPolePayload.tentPoles.filter { it.coreModel.segmentInfo?.groupId == segment.groupId }.mapNotNull { e -> e.coreModel.segmentInfo }.filter { !uniqueSegmentDynamicTopicIdSet.contains(it.dynamicTopicId) }

                }
                var groupedTentPoleDynamicTopicId: String? = null
                // Only groups with two or more pending segments get a segment selector. A single
                // segment is treated as ungrouped and passed on as null.
                if (groupedTentPoleSegmentList != null && groupedTentPoleSegmentList!!.size > 1) {
                    // The selected segment comes from tentPoleGroupingMap keyed by group id, if it
                    // is still among the segments. It falls back to the first segment's dynamic topic.
                    groupedTentPoleDynamicTopicId = tentPoleGroupingMap?.get(groupedTentPoleSegmentList!![0].groupId)?.takeIf { id -> groupedTentPoleSegmentList!!.any { it.dynamicTopicId == id } } ?: groupedTentPoleSegmentList!![0].dynamicTopicId
                    // Within a group, only the tent pole for the selected segment is built.
                    // Example: segments A, B and C with B mapped for the group. A and C are
                    // skipped, and B is built with a selector, which marks all three topics as
                    // shown.
                    if (tentPole.coreModel?.relatedDynamicTopicId != groupedTentPoleDynamicTopicId) {
                        return@forEach
                    }
                } else {
                    groupedTentPoleSegmentList = null
                }
                buildTentPole(
                    newsItems, tentPole, tentPoleNewsMap, topLevelOption, context, uniqueArticleIdSet, uniqueSegmentDynamicTopicIdSet, groupedTentPoleSegmentList, groupedTentPoleDynamicTopicId, omnitureTrackingModuleLocation = "article-tentpole"
                )
            }
        }
    }

    /**
     * Gathers the scoreboards from single-score and score-list rows found directly in newsItems.
     * Returns null rather than an empty list when there are none.
     */
    private fun getAddedTentPoleScoreboards(newsItems: List<INewsListItem>): List<BaseScoreboardEvent>? {
        val tentPoleScores = newsItems.filterIsInstance<TentPoleSingleScoreboard>().map { it.scoreboardEvent } + newsItems.filterIsInstance<TentPoleScoresList>().map { it.scores }.flatten()
        return if (tentPoleScores.isNotEmpty()) {
            tentPoleScores
        } else null
    }

    private fun buildTentPole(
        newsItems: MutableList<INewsListItem>,
        tentPole: ITentPole,
        tentPoleNewsMap: Map<String, List<BaseNewsHeadline>?>?,
        topLevelOption: NewsFilterOption?,
        context: Context,
        uniqueArticleIdSet: HashSet<String>,
        uniqueTentPoleDynamicTopicIdSet: HashSet<String>,
        groupedTentPoleSegments: List<TentPoleSegmentModel>?,
        selectedGroupedTentPoleDynamicTopicId: String?,
        omnitureTrackingModuleLocation: String = "article-my feed"
    ) {
        // A tent pole whose topic id is already in the set is skipped entirely.
        if (!uniqueTentPoleDynamicTopicIdSet.contains(tentPole.coreModel?.relatedDynamicTopicId)) {
            // The header id, which the selector also uses, is the group id for a multi-segment
            // group and the tent pole's own topic id otherwise.
            val tentPoleGroupIdentifier = if (groupedTentPoleSegments != null && groupedTentPoleSegments!!.size > 1) groupedTentPoleSegments!![0].groupId else tentPole.coreModel.relatedDynamicTopicId
            val entityItems = mutableListOf<ITentPoleItem>(
                TentPoleNewsHeader(
                    title = tentPole.coreModel.displayName, backGroundColor = tentPole.coreModel.color, logoUrl = tentPole.coreModel.logoUrl, id = tentPoleGroupIdentifier
                )
            )
            var hasSegmentSelector = false
            var selectedSegmentName: String? = null

            SafeLet.safeLet(groupedTentPoleSegments, selectedGroupedTentPoleDynamicTopicId) { segments, selectedDynamicTopicId ->
                if (segments.size > 1) {
                    hasSegmentSelector = true
                    // If the selected topic is not among the segments, indexOf gives -1 and the
                    // first segment's name is used.
                    val segmentIndex = segments.map { e -> e.dynamicTopicId }.indexOf(selectedDynamicTopicId)
                    selectedSegmentName = segments[if (segmentIndex < 0) 0 else segmentIndex].segmentName
                    entityItems.add(
                        TentPoleSegmentControl(
                            tentPoleId = tentPoleGroupIdentifier,
                            segments = segments,
                            selectedSegmentDynamicTopicId = selectedDynamicTopicId,
                            omnitureModuleName = TentPoleRepository.buildTentPoleTrackingModuleName(tentPole.coreModel.displayName ?: "", selectedSegmentName),
                            omnitureLeague = if (tentPole.coreModel?.leagueInt != Constants.SPORT_UNKNOWN) Constants.omnitureChannelFromLeague(tentPole.coreModel!!.leagueInt) else null
                        )
                    )
                }
            }

            val trackingLabel = ""
            val tentPoleTrackingModuleName = TentPoleRepository.buildTentPoleTrackingModuleName(tentPole.coreModel?.displayName ?: "", selectedSegmentName)
            // channelOverride is null for SPORT_UNKNOWN and is otherwise the tracking channel for
            // the tent pole's league. The later header, north-star, button and more-button rows
            // reuse it.
            val channelOverride = if (tentPole.coreModel?.leagueInt != Constants.SPORT_UNKNOWN) Constants.omnitureChannelFromLeague(tentPole.coreModel!!.leagueInt) else null

            (tentPole as? ITentPoleWithScores)?.scoreboards?.also { inputTentPoleScores ->
                val newsHeadlineScoreboardEventIds = newsItems.filterIsInstance<IHeadlineWithScoreboard>().map { headlineWithScoreboardModel -> headlineWithScoreboardModel.getHeadlineScoreboard()?.eventCbsId }

                // Scores already on a hero or top headline scoreboard row are dropped, so a game
                // is not shown twice.
                val tentPoleScores = inputTentPoleScores.filter { score -> !newsHeadlineScoreboardEventIds.contains(score.eventCbsId) }

                if (tentPoleScores.isNotEmpty()) {
                    // League tent poles sort their scores with the daily sort comparator
                    val finalTentPoleScores = if (tentPole is TentPoleModelWithLeagueScores) {
                        tentPoleScores.sortedWith(BaseScoreboardEvent.BaseDailySortComparator())
                    } else {
                        tentPoleScores
                    }

                    // The scores header uses the first score's league and start time, which for
                    // league tent poles is the first score after sorting. build may return null,
                    // and then no header is added.
                    val tentPoleLeagueInt = finalTentPoleScores[0].leagueCode
                    TentPoleScoresHeader.build(tentPole as ITentPoleWithScores, tentPoleLeagueInt, finalTentPoleScores[0].startTime, tentPoleTrackingModuleName, channelOverride)?.also {
                        entityItems.add(
                            it
                        )
                    }

                    // A single score gets a team-game row or a golf row, and a score of any other
                    // type adds no row. Several scores become one list row that keeps only team
                    // games, so golf events in a multi-score list are not shown.
                    if (finalTentPoleScores.size == 1) {
                        when (val singleScore = finalTentPoleScores[0]) {
                            is BaseScoreboardTeamGame -> entityItems.add(TentPoleSingleScoreboard(tentPole.id, singleScore))
                            is ScoreboardGolfEvent -> entityItems.add(TentPoleGolfScoreboard(tentPole.id, singleScore))
                        }
                    } else {
                        entityItems.add(TentPoleScoresList(tentPole.id, finalTentPoleScores.filterIsInstance<BaseScoreboardTeamGame>()))
                    }
                }
            }

            // Keeps headlines whose id is invalid or not yet used, up to TENT_POLE_MAX_HEADLINES.
            // It then registers the valid ids so later sections skip them.
            val tentPoleNews = tentPoleNewsMap?.get(tentPole.id)?.filter { !(!NewsHelper.isInvalidNewsId(it.getId()) && uniqueArticleIdSet.contains(it.getId())) }?.take(TENT_POLE_MAX_HEADLINES)
            tentPoleNews?.forEachIndexed { index, item ->
                item.getId()?.let { itemId ->
                    if (!NewsHelper.isInvalidNewsId(itemId)) {
                        uniqueArticleIdSet.add(itemId)
                    }
                }
                // The first and last flags come from position. With four headlines, index 0 is
                // first and index 3 is last, and a single headline is both.
                entityItems.add(
                    TentPoleNewsHeadline(
                        tentPoleId = tentPole.id,
                        newsHeadline = NewsHeadline.build(item, null, true, null, null, false, omnitureTrackingModuleLocation),
                        isFirstHeadline = index == 0,
                        isLastHeadline = index == tentPoleNews.size - 1
                    )
                )
            }

            tentPole.coreModel?.northstars?.forEach {
                val northStarModel = NorthStarModel.build(context, it, false)
                // Only north stars that build and are active for today's date are shown.
                if (northStarModel?.isActiveGivenTodaysDate == true) {
                    entityItems.add(
                        TentPoleNorthStar(
                            northStar = northStarModel,
                            omnitureModuleName = tentPoleTrackingModuleName,
                            omnitureClickText = TentPoleRepository.buildTentPoleNorthStarTrackingClickText(northStarModel.title ?: "", northStarModel.id),
                            omnitureLeague = channelOverride
                        )
                    )
                }
            }

            // The configured buttons form one row item
            val deepLinkButtons = tentPole.coreModel.buttons?.mapNotNull {
                // A button with no text or no action is dropped, and the rest share one row.
                SafeLet.safeLet(it.text, it.action) { buttonLabel, buttonDeepLink ->
                    TentPoleDeepLinkButton(
                        buttonLabel,
                        buttonDeepLink,
                        TentPoleRepository.buildTentPoleDynamicButtonTrackingClickText(buttonLabel, buttonDeepLink)
                    )
                }
            }
            if (!deepLinkButtons.isNullOrEmpty()) {
                entityItems.add(
                    TentPoleDeepLinkButtons(tentPole.coreModel.relatedDynamicTopicId, deepLinkButtons, tentPoleTrackingModuleName, channelOverride)
                )
            }

            // The more button needs no topic or the home topic, and moreButtonEnabled true. Its
            // label and its click text are the same trimmed string.
            if ((topLevelOption == null || topLevelOption.id == "home") && tentPole.coreModel!!.moreButtonEnabled == true) {
                entityItems.add(
                    TentPoleMoreButton(
                        tentPole.id,
                        dynamicTopicId = tentPole.coreModel.relatedDynamicTopicId,
                        label = SportCaster.getInstance().getString(R.string.tentpole_more_button_label, tentPole.coreModel?.displayName ?: trackingLabel).trim(),
                        omnitureModuleName = tentPoleTrackingModuleName,
                        omnitureClickText = SportCaster.getInstance().getString(R.string.tentpole_more_button_label, tentPole.coreModel?.displayName ?: trackingLabel).trim(),
                        omnitureLeague = channelOverride
                    )
                )
            }

            // Themed tent poles get no footer. Unthemed ones end with a footer in the tent pole's
            // colour.
            if (tentPole.coreModel!!.isThemed == true) {
                newsItems.add(
                    ThemedTentPole.build(tentPole.coreModel!!, entityItems, topLevelOption?.id)
                )
            } else {
                entityItems.add(TentPoleNewsFooter(tentPole.coreModel!!.color, tentPole.id))
                newsItems.add(
                    UnthemedTentPole.build(tentPole.coreModel!!, entityItems, topLevelOption?.id)
                )
            }

            // Marking the topic, and with a selector every segment's topic too, stops later tent
            // poles of the same topic or group from being built again.
            uniqueTentPoleDynamicTopicIdSet.add(tentPole.coreModel!!.relatedDynamicTopicId)

            if (hasSegmentSelector && !groupedTentPoleSegments.isNullOrEmpty()) {
                uniqueTentPoleDynamicTopicIdSet.addAll(groupedTentPoleSegments.map { it.dynamicTopicId })
            }
        }
    }

    companion object {
        /**
         * Upper bound for the home horizontal video row. getHorizontalScrollerVideos also always
         * leaves the last video out.
         */
        private const val MAX_TRENDING_VOD_COUNT = 7
        private const val SAAG_MAX_EVENTS = 4

        /**
         * Home shows up to five teams and three headlines per team. The my-teams topic shows every
         * team, and a second-level team feed has no headline cap.
         */
        private const val TAAG_MAX_TEAMS_UNFILTERED = 5
        private const val TAAG_MAX_HEADLINES_PER_TEAM = 3

        /**
         * Cap on headlines inside one tent pole, applied after used ids are filtered out.
         */
        private const val TENT_POLE_MAX_HEADLINES = 4

        /**
         * Phone home feed: groups fill up to three rows. Within each cycle of four counted
         * headlines, the first two come from team news when there is any.
         */
        private const val HOME_PHONE_ARTICLES_BUCKET_COUNT = 3
        private const val HOME_PHONE_ARENA_ARTICLES_COUNT = 2
        private const val HOME_PHONE_TEAM_ARTICLES_COUNT = 2
        private const val HOME_PHONE_TEAM_ARTICLE_GROUP_SIZE = 4
        /**
         * Bit positions in the phone feed's promo BitSet. The podcast index is also set by
         * addPodcastPromo.
         */
        private const val HOME_PHONE_VIDEO_PROMO_BIT_INDEX_ZERO = 0
        private const val HOME_PHONE_VIDEO_PROMO_BIT_INDEX_ONE = 1
        private const val HOME_PHONE_ADS_PROMO_BIT_INDEX = 2
        private const val HOME_PHONE_PODCASTS_PROMO_BIT_INDEX = 3
        /**
         * Item count the fantasy feed must reach before its first ad.
         */
        private const val FILTERED_FIRST_AD_INDEX = 8
    }
}
