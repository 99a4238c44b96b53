/*
 * Routes a tap on a news or video feed item to the matching player or screen, and records click
 * analytics for headline taps. selectNewsListItem is the main path: on-demand videos go to the HQ
 * DVR player or the VOD player, with a related-video playlist where one can be built. Headlines
 * first try a linked live event, playing its video or opening its deeplink, and otherwise dispatch
 * on their category string to an article, web view, in-app link, game details, leaderboard or
 * video. The three tracking helpers share one rule for the track name and take the module location
 * from the headline's concrete type, skipping tracking when none is known. Small helpers decode
 * URL-encoded specs, build the league news ad site id and build a dynamic topic banner from app
 * config.
 */
package com.cydevia.leaguesections.news

import android.content.Context
import com.cydevia.adlib.AdsConfig
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.news.IHeadline
import com.cydevia.common.news.IRelatableVideo
import com.cydevia.common.video.LiveVideoInterface
import com.cydevia.common.video.VideoOnDemandInterface
import com.cydevia.common.video.VideoUtil
import com.cydevia.common.video.model.PlayVideoConfigWrapper
import com.cydevia.common.video.model.RelatableVideo
import com.cydevia.data.Constants
import com.cydevia.data.video.EventsManager
import com.cydevia.data.video.model.EventData
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.v2.game.ui.BaseGameDetailsFragment
import com.cydevia.eventdetails.v2.game.ui.GameDetailsActivity
import com.cydevia.eventdetails.v2.golf.ui.GolfEventDetailsActivity
import com.cydevia.leaguesections.news.ui.INewsListItem
import com.cydevia.leaguesections.news.ui.model.NewsDynamicTopicBannerModel
import com.cydevia.leaguesections.news.ui.model.NewsHeadline
import com.cydevia.leaguesections.news.ui.model.NewsHero
import com.cydevia.leaguesections.news.ui.model.NewsTopHeadline
import com.cydevia.news.article.buildArticleAdUnitId
import com.cydevia.news.article.ui.ArticleActivity
import com.cydevia.sportcaster.WebViewActivity
import com.cydevia.utils.InternalLinkHandler
import com.cydevia.utils.OmnitureData
import com.cydevia.videoplayer.player.VideoPlayerLaunchHelper
import com.cydevia.videoplayer.player.util.VideoPlayerUtils
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

/**
 * Stateless singleton: every member works only on its arguments and on shared managers, so the
 * methods can be called from any screen without setup.
 */
object NewsFragmentHelper {

    /**
     * Suffix of every league news ad site id built by getLeagueNewsAdSiteId.
     */
    const val AD_UNIT_SECTION = "/news"
    /**
     * Fixed module location for gametracker clicks, used in place of the location derived from the
     * headline type.
     */
    private const val MODULE_LOCATION_ARTICLE_FEATURED_GAME = "article-featured game"


    /**
     * Convenience method to decode URL spec to be returned to requests
     * @param urlEncodedSpec the spec to decode
     */
    fun getDecodedSpec(urlEncodedSpec: String): String {
        // An empty spec is returned as-is without going through the decoder.
        if (urlEncodedSpec.isEmpty()) {
            return urlEncodedSpec
        }
        var spec: String = urlEncodedSpec
        try {
            // Decodes percent escapes and turns '+' into a space, so "a%20b+c" becomes "a b c"; if
            // the charset is rejected, the catch below leaves spec as the original encoded input.
            spec = URLDecoder.decode(spec, "utf-8")
        } catch (ignored: UnsupportedEncodingException) {}
        return spec
    }

    /**
     * Determine the league News AdSiteId for an arena
     * @param arena: a string representing the arena.
     * @return the full league news ad site id
     */
    fun getLeagueNewsAdSiteId(arena: String): String {
        val league = Constants.leagueFromCode(arena)
        // Known leagues use the league name mapped for ad requests; an unknown code is used raw,
        // giving prefix + "xyz" + "/news" for arena "xyz".
        return if (league == Constants.SPORT_UNKNOWN) {
            AppConfigManager.getDisplayAdSiteIdPrefix() + arena + AD_UNIT_SECTION
        } else AppConfigManager.getDisplayAdSiteIdPrefix() + AdsConfig.getLeagueForAdRequest(league) + AD_UNIT_SECTION
    }

    fun selectLiveVideoItem(context: Context, selectedItem: LiveVideoInterface?, omnitureData: OmnitureData) {
        if (selectedItem != null) {
            // A null item is ignored; a fresh view guid is read at launch time, and the boolean
            // result of the launch is not used here.
            VideoPlayerLaunchHelper.playLiveVideoInterface(context, selectedItem, omnitureData, ViewGuidProvider.getInstance().get(), null)
        }
    }

    fun selectEventData(context: Context, selectedItem: EventData?, omnitureData: OmnitureData) {
        selectedItem?.let {
            // Passes false as the third flag to handleEventData; a null item does nothing.
            VideoPlayerLaunchHelper.handleEventData(context, it, false, omnitureData)
        }
    }

    /**
     * Selects a News or videos feed list item, typically performed when user taps on that item.
     */
    fun selectNewsListItem(
        context: Context,
        selectedItem: INewsListItem?,
        omnitureData: OmnitureData,
        containerLeague: String,
        gameTitle: String?
    ) {
        if (selectedItem is VideoOnDemandInterface) {
            val vodSelectedItem = selectedItem as VideoOnDemandInterface
            val vodConfigWrapper = VideoUtil.createVodConfig(vodSelectedItem, omnitureData)
            // A RelatableVideo tagged for HQ DVR with a slug goes straight to the DVR player and
            // skips the playlist and VOD launch below.
            if (vodSelectedItem is RelatableVideo && vodSelectedItem.isHqDvrTagged() && vodSelectedItem.slug != null) {
                VideoPlayerLaunchHelper.launchHQDVRPlayer(context, vodConfigWrapper, vodSelectedItem.slug!!, omnitureData)
                return
            }
            var playlist: String? = null
            // Second DVR check through the IRelatableVideo interface; here a null slug is sent as
            // an empty string instead of skipping the DVR path.
            if (vodSelectedItem is IRelatableVideo) {
                val relatableVideo = vodSelectedItem as IRelatableVideo?
                if (relatableVideo?.getIsHqDvrTagged() == true) {
                    VideoPlayerLaunchHelper.launchHQDVRPlayer(
                        context,
                        vodConfigWrapper,
                        vodSelectedItem.slug ?: "",
                        omnitureData
                    )
                    return
                }
                if (relatableVideo != null) {
                    // The playlist is built only for related videos; otherwise it stays null and
                    // the VOD player gets no playlist.
                    playlist = VideoPlayerUtils.buildVideoPlayerPlaylistForRelatableVideo(
                        relatableVideo
                    )
                }
            }
            // Plain on-demand launch with a zero start offset and the item's slug, reached only
            // when neither DVR check returned.
            VideoPlayerLaunchHelper.launchVODPlayer(
                context,
                vodConfigWrapper,
                ViewGuidProvider.getInstance().get(),
                omnitureData,
                null,
                playlist,
                null,
                0,
                vodSelectedItem.slug
            )
        } else if (selectedItem is IHeadline) {
            val headline = selectedItem as IHeadline
            // Live-video fields are checked first so a headline tied to a live event opens that
            // event; every failed step below falls through to the category dispatch.
            if (headline.hasRequiredInternalLiveVideoFields()) {
                // The event is looked up by the headline's live video guid; passing false is part
                // of the lookup call.
                val eventData = EventsManager.getLiveEventByTrackingId(headline.getLiveVideoGuid(), false)
                if (eventData != null && eventData.isVideo) {
                    // Event type is video. If there is video, play it, otherwise fall through
                    // to the category handling below
                    if (eventData.getVideo() != null) {
                        // The return happens only when the player reports a successful launch; a
                        // false result falls through to the category handling.
                        if (VideoPlayerLaunchHelper.playLiveVideoInterface(
                                context,
                                eventData.getVideo()!!,
                                omnitureData,
                                ViewGuidProvider.getInstance().get(),
                                null
                            )
                        ) {
                            return
                        }
                    }
                } else {
                    // Event type is something other than video. Launch the event's deeplink if it has one
                    val deeplink: String? = eventData?.getDeeplink()?.url
                    if (!deeplink.isNullOrEmpty()) {
                        EventsManager.launchDeeplink(context, eventData!!.getDeeplink()!!.url!!)
                        return
                    }
                }
            }
            // Unknown categories do nothing; the "video" branch records no click before launching.
            when (headline.getCategory()) {
                "content" -> {
                    trackNewsfeedHeadlineClick(omnitureData, headline)
                    // Tracking runs before the id check, so a click is recorded even when a
                    // headline without an id opens nothing.
                    val articleId = headline.getId() ?: return
                    ArticleActivity.launchActivityWithArticleId(
                        context,
                        articleId,
                        containerLeague,
                        headline.getThumbnailUrl()
                    )
                }
                "external" -> {
                    trackNewsfeedHeadlineClick(omnitureData, headline)
                    val appDeepLink = headline.getAppDeepLink()
                    // An in-app deep link takes priority over the web URL; the web view is opened
                    // only when the deep link is null or empty.
                    if (!appDeepLink.isNullOrEmpty()) {
                        InternalLinkHandler.go(context, containerLeague, appDeepLink, false)
                        return
                    }
                    val externalUrl = headline.getUrl() ?: return
                    WebViewActivity.launchActivity(
                        context, externalUrl,
                        null, buildArticleAdUnitId(headline.getRelatedLeague())
                    )
                }
                "gametracker" -> {
                    trackNewsfeedGameTrackerHeadlineClick(omnitureData, headline, gameTitle)
                    // The league code from the headline picks the details screen; a null game id
                    // skips the launch in both supported branches.
                    val leagueInt = Constants.leagueFromCode(headline.getLeagueAbbr())
                    // 29 is the golf league code
                    if (29 == leagueInt) {
                        headline.getGameId()?.let {
                            GolfEventDetailsActivity.launchActivity(context, it)
                        }
                    } else if (BaseGameDetailsFragment.isSupportedLeague(leagueInt)) {
                        headline.getGameId()?.let {
                            GameDetailsActivity.launchActivity(context, leagueInt, it)
                        }
                    } else if (Diagnostics.getInstance().isEnabled) {
                        // An unsupported league throws only when diagnostics are enabled;
                        // otherwise the tap is silently ignored after tracking.
                        throw IllegalStateException("No gametracker support for $leagueInt")
                    }
                }
                "leaderboard" -> {
                    trackNewsfeedLeaderboardHeadlineClick(omnitureData, headline, gameTitle)
                    // Opens the leaderboard without any id from the headline; the headline is used
                    // only for tracking.
                    GolfEventDetailsActivity.launchLeaderboardActivity(context)
                }
                "video" -> {
                    headline.getVideo()?.let {
                        val vodConfigWrapper: PlayVideoConfigWrapper = VideoUtil.createVodConfig(it, omnitureData)
                        // Same DVR-then-VOD order as the on-demand path above, applied to the
                        // video attached to the headline; a headline with no video does nothing.
                        if (it is RelatableVideo && it.isHqDvrTagged() && it.slug != null) {
                            VideoPlayerLaunchHelper.launchHQDVRPlayer(context, vodConfigWrapper, it.slug!!, omnitureData)
                            return
                        }
                        var playlist: String? = null
                        if (it is RelatableVideo) {
                            playlist = VideoPlayerUtils.buildVideoPlayerPlaylistForRelatableVideo(
                                it as IRelatableVideo
                            )
                        }
                        VideoPlayerLaunchHelper.launchVODPlayer(
                            context,
                            vodConfigWrapper, ViewGuidProvider.getInstance().get(),
                            omnitureData, null, playlist, null,
                            0, it.slug
                        )
                    }
                }
            }
        }
    }

    private fun trackNewsfeedLeaderboardHeadlineClick(
        omnitureData: OmnitureData,
        headline: IHeadline,
        gameTitle: String?
    ) {
        // Returns without tracking when the headline type has no known module location.
        val omnitureModuleLocation = getOmnitureTrackingModuleLocationForHeadline(headline) ?: return
        // Headlines whose location is "article-expert insights" are reported under the picks track
        // name; all others use "newsfeed interactions".
        val trackName = if (omnitureModuleLocation == "article-expert insights") {
                "picks home interaction"
            } else {
                "newsfeed interactions"
            }
        omnitureData.trackAction(
            trackName
        ) {
            // The setters run inside the block passed to trackAction, filling the data for this
            // one action.
            omnitureData.setModuleName("newsfeed interactions")
            omnitureData.setModuleLocation(omnitureModuleLocation)
            omnitureData.setModuleAction("click")
            omnitureData.setModuleCampaign("newsfeed")
            omnitureData.setClickText("leaderboard")
            omnitureData.setGameCode(headline.getGameId())
            omnitureData.setGameTitle(gameTitle)
        }
    }

    private fun trackNewsfeedGameTrackerHeadlineClick(
        omnitureData: OmnitureData,
        headline: IHeadline,
        gameTitle: String?
    ) {
        // The derived location only decides whether to track and which track name to use; the
        // recorded location is the fixed featured-game constant.
        val omnitureModuleLocation = getOmnitureTrackingModuleLocationForHeadline(headline) ?: return
        val trackName = if (omnitureModuleLocation == "article-expert insights") {
                "picks home interaction"
            } else {
                "newsfeed interactions"
            }
        omnitureData.trackAction(
            trackName
        ) {
            omnitureData.setModuleName("newsfeed interactions")
            // Fixed location, unlike the other two tracking helpers, which record the derived one.
            omnitureData.setModuleLocation(MODULE_LOCATION_ARTICLE_FEATURED_GAME)
            omnitureData.setModuleAction("click")
            omnitureData.setModuleCampaign("newsfeed")
            omnitureData.setClickText("game tracker")
            omnitureData.setGameCode(headline.getGameId())
            omnitureData.setGameTitle(gameTitle)
        }
    }

    fun trackNewsfeedHeadlineClick(omnitureData: OmnitureData, headline: IHeadline) {
        // Public so other screens can record an article selection with the same rules as taps
        // handled here.
        val omnitureModuleLocation = getOmnitureTrackingModuleLocationForHeadline(headline) ?: return
        val trackName = if (omnitureModuleLocation == "article-expert insights") {
                "picks home interaction"
            } else {
                "newsfeed interactions"
            }
        omnitureData.trackAction(trackName) {
            omnitureData.setModuleName("newsfeed interactions")
            omnitureData.setClickText("newsfeed article selection")
            omnitureData.setModuleLocation(omnitureModuleLocation)
            omnitureData.setModuleCampaign("newsfeed")
            omnitureData.setModuleAction("click")
            omnitureData.setArticleId(headline.getId())
            omnitureData.setArticleTitle(headline.getTitle())
            // The headline's related league is recorded as the primary topic.
            omnitureData.setPrimaryTopic(headline.getRelatedLeague())
        }
    }

    private fun getOmnitureTrackingModuleLocationForHeadline(
        headline: IHeadline
    ): String? {
        // NewsHeadline carries its own location, which may be null and so also disables tracking;
        // hero and top headlines share one fixed location; any other type gets null.
        if (headline is NewsHeadline) {
            return headline.omnitureTrackingModuleLocation
        } else if (headline is NewsHero) {
            return "article-top headlines"
        } else if (headline is NewsTopHeadline) {
            return "article-top headlines"
        }
        return null
    }

    fun buildDynamicTopicBannerNewsItem(
        currentTopLevelFilterId: String?,
        context: Context?
    ): INewsListItem? {
        var newsListItem: INewsListItem? = null
        // All three must be non-null for a banner; the config list is read twice, once for the
        // null check and once for the search.
        if (currentTopLevelFilterId != null && context != null && AppConfigManager.getDynamicFilterTopics() != null) {
            // find returns the first topic whose id matches, so with duplicate ids only the first
            // one is used.
            AppConfigManager.getDynamicFilterTopics()!!.find {
                it.id == currentTopLevelFilterId
            }?.let {
                newsListItem = NewsDynamicTopicBannerModel.build(it, context)
            }
        }
        // Null when an input is missing or no topic matches the current top-level filter.
        return newsListItem
    }
}
