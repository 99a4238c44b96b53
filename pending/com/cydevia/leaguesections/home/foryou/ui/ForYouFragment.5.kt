package com.cydevia.leaguesections.home.foryou.ui

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.cydevia.arenapage.ArenaActivity
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.video.VideoOnDemandInterface
import com.cydevia.common.video.VideoUtil
import com.cydevia.common.video.model.RelatableVideo
import com.cydevia.common.video.model.VodModel
import com.cydevia.data.Constants
import com.cydevia.data.persistence.common.ActionProvider
import com.cydevia.data.persistence.favorites.repository.FavoritesManager
import com.cydevia.data.video.model.EventData
import com.cydevia.database.teams.Team
import com.cydevia.eventdetails.redzone.viewmodel.RedZoneScoresHostContainer
import com.cydevia.favorites.actions.providers.AddFavoritesActionProvider
import com.cydevia.favorites.actions.providers.RemoveFavoritesActionProvider
import com.cydevia.leaguesections.home.common.ui.checkIfShouldPromptUserToEnableNotificationsForTeamFollow
import com.cydevia.leaguesections.home.common.ui.model.GraphicsCardUiModel
import com.cydevia.leaguesections.home.common.ui.model.HeadlineUiModel
import com.cydevia.leaguesections.home.common.ui.model.HomeFeedContentInfoModel
import com.cydevia.leaguesections.home.common.ui.viewholder.OnHomeItemClickedListener
import com.cydevia.leaguesections.home.common.ui.viewholder.VerticalVideoImpressionListener
import com.cydevia.leaguesections.home.common.ui.views.OnContentMetaDataClickedListener
import com.cydevia.leaguesections.home.common.ui.views.OnTweetClickedListener
import com.cydevia.leaguesections.home.foryou.ui.model.NorthstarUiModel
import com.cydevia.leaguesections.home.foryou.ui.model.TopStoryContent
import com.cydevia.leaguesections.home.foryou.viewmodel.ForYouViewModel
import com.cydevia.leaguesections.home.foryou.viewmodel.ForYouViewModel.Companion.FEED_TYPE
import com.cydevia.leaguesections.home.ui.IRecommenderFragment
import com.cydevia.leaguesections.home.viewmodel.EcsTrackerViewModel
import com.cydevia.leaguesections.home.viewmodel.HomeTrackingModuleLocation
import com.cydevia.leaguesections.home.viewmodel.HomeViewModel
import com.cydevia.leaguesections.news.tentpole.ui.model.daylight.TentPoleHeadline
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardTeamGame
import com.cydevia.mainscreen.ISupportReselection
import com.cydevia.news.article.ui.ArticleActivity
import com.cydevia.sportcaster.WebViewActivity
import com.cydevia.teampage.TeamActivity
import com.cydevia.utils.InternalLinkHandler
import com.cydevia.utils.SafeLet
import com.cydevia.videoplayer.player.VideoPlayerLaunchHelper
import com.cysario.sclib.R

// Holds the click and impression listeners the fragment hands to its feed.
class ForYouFragment : Fragment(),
    ISupportReselection,
    RedZoneScoresHostContainer,
    IRecommenderFragment {

    companion object {
        fun newInstance(): ForYouFragment = ForYouFragment()
    }

    /**
     * All three stay null until assigned, and every listener call on them is a no-op while they
     * are null.
     */
    private var homeViewModel: HomeViewModel? = null
    private var ecsTrackingViewModel: EcsTrackerViewModel? = null
    private var viewModel: ForYouViewModel? = null
    /**
     * Each call builds a new listener object, and the listener reads the view models at call time,
     * not at creation.
     */
    private fun getOnTweetClickedListener(): OnTweetClickedListener {
        return object : OnTweetClickedListener {
            /**
             * The new mute state goes to homeViewModel as well as to ECS tracking, and
             * userInitiated is passed only to tracking.
             */
            override fun onMuteChanged(isNowMuted: Boolean, infoModel: HomeFeedContentInfoModel?, userInitiated: Boolean) {
                homeViewModel?.updateInlineMuteState(isNowMuted)
                ecsTrackingViewModel?.trackEcsInlineMuteState(isNowMuted, infoModel, userInitiated, FEED_TYPE)
            }

            override fun onTweetClickedListener(tweetId: String, nativeUrl: String, webUrl: String, infoModel: HomeFeedContentInfoModel?) {
                // Both tracking calls and navigation are skipped when the fragment has no
                // activity.
                activity?.apply {
                    homeViewModel?.trackTweetClick(tweetId)
                    ecsTrackingViewModel?.trackEcsTweetClick(infoModel, FEED_TYPE)
                    // Only an app that can handle the native URL is launched, because starting an
                    // unresolved intent throws. Otherwise the web URL opens in the in-app web
                    // view.
                    if (Intent(Intent.ACTION_VIEW, Uri.parse(nativeUrl)).resolveActivity(this.packageManager) != null) {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(nativeUrl)))
                    } else {
                        WebViewActivity.launchActivity(this, webUrl, null, null, false, true)
                    }
                }
            }

        }
    }

    private fun getOnHomeItemClickedListener(): OnHomeItemClickedListener {
        return object : OnHomeItemClickedListener {
            override fun onTentPoleHeadlineClicked(headline: TentPoleHeadline) {
                // No tracking or navigation happens while the fragment has no context. Live blogs
                // go through processLiveBlogClick, and other headlines open as articles.
                context?.apply {
                    homeViewModel?.trackHeadlineClick(headline.id, headline.title, "article-tentpole", headline.primaryTopic)
                    if (headline.isLiveBlog) {
                        processLiveBlogClick(headline.externalUrl, headline.leagueInt, headline.eventId)
                    } else {
                        ArticleActivity.launchActivityWithArticleId(this, headline.id, "home", headline.thumbnailUrl)
                    }
                }
            }

            override fun onTopStoryClicked(topStory: TopStoryContent, moduleLocation: String) {
                // Module location is passed to tracking as given. Live blogs take the live blog
                // path, and all other stories open as articles.
                context?.apply {
                    homeViewModel?.trackTopStoryClick(moduleLocation, topStory.id, topStory.title, topStory.primaryTopic)
                    ecsTrackingViewModel?.trackEcsTopStoryClick(topStory.infoModel, FEED_TYPE)
                    if (topStory.isLiveBlog) {
                        processLiveBlogClick(topStory.externalUrl, topStory.leagueInt, topStory.eventId)
                    } else {
                        ArticleActivity.launchActivityWithArticleId(this, topStory.id, "home", topStory.thumbnailUrl)
                    }
                }
            }

            override fun onHeadlineClicked(headline: HeadlineUiModel) {
                context?.apply {
                    homeViewModel?.trackHeadlineClick(headline.id, headline.title, "article-my feed", headline.primaryTopic)
                    ecsTrackingViewModel?.trackEcsHeadlineClick(headline.infoModel, FEED_TYPE)
                    ArticleActivity.launchActivityWithArticleId(this, headline.id, "home", headline.thumbnailUrl)
                }
            }

            override fun onGraphicCardClicked(graphicCard: GraphicsCardUiModel) {
                // The ECS click is tracked even when there is no context or no click-through URL.
                // Navigation needs both.
                ecsTrackingViewModel?.trackEcsGraphicCardClick(graphicCard.infoModel, FEED_TYPE)
                context?.let { context ->
                    graphicCard.clickThroughUrl?.apply {
                        InternalLinkHandler.go(context, this, false)
                    }
                }
            }

            /**
             * With a null action the click does nothing, with no tracking and no navigation.
             * requireContext throws if the fragment is not attached.
             */
            override fun onNorthstarClicked(northstar: NorthstarUiModel) {
                northstar.action?.let { action ->
                    homeViewModel?.trackNorthStarClick(northstar.id)
                    InternalLinkHandler.go(
                        requireContext(),
                        "home",
                        InternalLinkHandler.normalizeScheme(action),
                        false
                    )
                }

            }

            override fun onGtHudClicked(baseTeamGame: BaseScoreboardTeamGame, moduleLocation: HomeTrackingModuleLocation) {
                // Tracking runs only when homeViewModel and both team medium names are non-null.
                // The red zone launch below runs in every case.
                SafeLet.safeLet(
                    homeViewModel,
                    baseTeamGame.homeTeam?.mediumName,
                    baseTeamGame.awayTeam?.mediumName
                ) { vm, homeTeamName, awayTeamName ->
                    vm.trackScoreboardClicked(
                        moduleLocation,
                        homeTeamName,
                        awayTeamName,
                        baseTeamGame.eventCbsId.toString(),
                        baseTeamGame.leagueCode
                    )
                }
                launchRedZoneFragment(baseTeamGame, null)
            }

            /**
             * requireContext throws if the fragment is not attached when the click arrives.
             */
            override fun onVideoEventClicked(eventData: EventData) {
                eventData.apply {
                    VideoPlayerLaunchHelper.handleEventData(
                        requireContext(),
                        this,
                        false,
                        viewModel?.omnitureData
                    )
                }
            }

            /**
             * Does nothing while viewModel is null. If relatedGamesHighlights is null the playlist
             * is empty. The clicked highlight is only in the playlist if an entry has the same id.
             */
            override fun onVideoHighlightClicked(highlight: RelatableVideo) {
                viewModel?.apply {
                    // The clicked highlight goes first, the rest keep their order
                    val highlights = arrayListOf<RelatableVideo>().also { list ->
                        relatedGamesHighlights?.forEach { video ->
                            if (video.id == highlight.id) {
                                // Example: for [A, B, C] with B clicked, the list becomes [B, A,
                                // C]. If several entries share the clicked id, each goes to the
                                // front, so the last match plays first.
                                list.add(0, video)
                            } else {
                                list.add(video)
                            }
                        }
                    }
                    val videoOnDemandInterface = highlights
                        .map { VodModel.from(it as VideoOnDemandInterface) }

                    // The player config comes from the clicked highlight itself, not from the
                    // reordered list. The list is passed on separately as the playlist.
                    VideoUtil.createVodConfig(highlight as VideoOnDemandInterface, omnitureData)
                        .let { playVideoConfig ->
                            context?.apply {
                                VideoPlayerLaunchHelper.launchHighlightsPlayer(
                                    this,
                                    playVideoConfig,
                                    ViewGuidProvider.getInstance().get(),
                                    omnitureData,
                                    videoOnDemandInterface,
                                    slug = highlight.slug
                                )
                            }
                        }

                }

            }
        }
    }

    private fun getOnContentMetaDataClickedListener(): OnContentMetaDataClickedListener {
        return object : OnContentMetaDataClickedListener {
            override fun onArenaClicked(arenaId: String, metaTitle: String, moduleLocation: HomeTrackingModuleLocation?) {
                // Tracking needs a module location, and navigation needs an attached context. Each
                // runs without the other.
                moduleLocation?.apply {
                    homeViewModel?.trackMetaDataClick(metaTitle, this)
                }
                context?.let { ArenaActivity.navigateToArenaNews(it, arenaId) }
            }

            override fun onTeamClicked(teamId: String, leagueInt: Int, metaTitle: String, moduleLocation: HomeTrackingModuleLocation?) {
                moduleLocation?.apply {
                    homeViewModel?.trackMetaDataClick(metaTitle, this)
                }
                // The team page opens on its news tab, with the league name taken from the numeric
                // league id.
                context?.apply {
                    TeamActivity.launchActivity(
                        this, teamId, Constants.leagueDescFromId(leagueInt),
                        anchor = null,
                        getString(R.string.team_tab_news)
                    )
                }
            }

            override fun onFollowTeamCtaClicked(dbTeam: Team, moduleLocation: HomeTrackingModuleLocation?) {
                // This toggles follow state from the manager's current answer: not a favorite
                // means follow, a favorite means unfollow.
                FavoritesManager.getInstance().also { manager ->
                    when (manager.isTeamFavorite(dbTeam.cbsId)) {
                        false -> {
                            // Tracking needs a module location, but the favorite change happens
                            // with or without one.
                            moduleLocation?.apply {
                                homeViewModel?.trackFollowUnfollow(
                                    this,
                                    dbTeam.cbsId,
                                    dbTeam.fullName,
                                    dbTeam.league,
                                    "follow"
                                )
                            }
                            manager.addTeamFavorite(
                                dbTeam.cbsId,
                                AddFavoritesActionProvider(
                                    dbTeam.cbsId,
                                    dbTeam.fullName,
                                    dbTeam.league,
                                    true,
                                    viewModel?.omnitureData
                                ) as ActionProvider?
                            )
                            // The notification prompt follows only a follow, never an unfollow.
                            // requireActivity throws if the fragment is detached.
                            requireActivity().checkIfShouldPromptUserToEnableNotificationsForTeamFollow()
                        }
                        true -> {
                            moduleLocation?.apply {
                                homeViewModel?.trackFollowUnfollow(
                                    this,
                                    dbTeam.cbsId,
                                    dbTeam.fullName,
                                    dbTeam.league,
                                    "unfollow"
                                )
                            }
                            manager.removeTeamFavorite(
                                dbTeam.cbsId,
                                RemoveFavoritesActionProvider(
                                    dbTeam.cbsId,
                                    dbTeam.fullName,
                                    dbTeam.league,
                                    true,
                                    viewModel?.omnitureData
                                ) as ActionProvider?
                            )
                        }
                    }
                }
            }
        }
    }

    private fun getInlineVideoImpressionListener(): VerticalVideoImpressionListener {
        // Impressions are tracked only for videos with a non-null title.
        return VerticalVideoImpressionListener { model ->
            model.video.title?.let { title ->
                homeViewModel?.trackVerticalVideoImpression(title)
            }
        }
    }


}
