package com.cydevia.leaguesections.home.foryou.ui

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.adobe.marketing.mobile.Identity
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.ads.InlineAdModel
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.northstar.NorthStarModel
import com.cydevia.common.privacy.repository.ConsentRepo
import com.cydevia.common.torq.ITorqLifecycleOwner
import com.cydevia.common.video.HQSegmentRequestor
import com.cydevia.common.video.VideoOnDemandInterface
import com.cydevia.common.video.VideoUtil
import com.cydevia.common.video.model.RelatableVideo
import com.cydevia.common.video.model.VodModel
import com.cydevia.data.video.EventsManager
import com.cydevia.data.video.model.EventData
import com.cydevia.eventdetails.redzone.ui.ScoresRedZoneFragment
import com.cydevia.eventdetails.redzone.viewmodel.RedZoneScoresHostContainer
import com.cydevia.eventdetails.v2.game.ui.GameDetailsActivity
import com.cydevia.eventdetails.v2.game.ui.GameSpec
import com.cydevia.eventdetails.v2.golf.ui.GolfEventDetailsActivity
import com.cydevia.leaguesections.home.common.ui.DraftEntryFragmentDelegate
import com.cydevia.leaguesections.home.common.ui.model.ExpandedDescriptionsProvider
import com.cydevia.leaguesections.home.common.ui.model.HomeFeedContentInfoModel
import com.cydevia.leaguesections.home.common.ui.views.LiveBlogOnClickListener
import com.cydevia.leaguesections.home.foryou.viewmodel.ForYouViewModel
import com.cydevia.leaguesections.home.ui.IRecommenderFragment
import com.cydevia.leaguesections.home.viewmodel.EcsTrackerViewModel
import com.cydevia.leaguesections.home.viewmodel.HomeViewModel
import com.cydevia.leaguesections.news.tentpole.ui.model.OnTentPoleClickedListener
import com.cydevia.leaguesections.news.tentpole.ui.model.TentPoleDeepLinkButton
import com.cydevia.leaguesections.news.tentpole.ui.model.TentPoleNorthStar
import com.cydevia.leaguesections.news.tentpole.ui.model.TentPoleScoresHeader
import com.cydevia.leaguesections.news.tentpole.ui.viewmodel.TentPoleSegmentModel
import com.cydevia.leaguesections.news.viewmodels.CurrentRedZoneTypeConfig
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardEvent
import com.cydevia.leaguesections.scores.ui.model.ScoreboardGolfEvent
import com.cydevia.mainscreen.ISupportReselection
import com.cydevia.settings.debug.livevideo.LiveVideoSite
import com.cydevia.sportcaster.WebViewActivity
import com.cydevia.utils.FragmentExtensions
import com.cydevia.utils.InternalLinkHandler
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.SafeLet
import com.cydevia.videoplayer.player.VideoPlayerLaunchHelper
import com.google.android.gms.ads.AdSize
import com.cysario.sclib.R

class ForYouFragment :
        Fragment(), ISupportReselection, RedZoneScoresHostContainer, IRecommenderFragment {

    companion object {
        private const val INLINE_AD_POSITION = 0

        fun newInstance(): ForYouFragment {
            return ForYouFragment()
        }
    }

    internal var viewModel: ForYouViewModel? = null
    private var homeViewModel: HomeViewModel? = null
    private var ecsTrackingViewModel: EcsTrackerViewModel? = null

    /**
     * The lambdas read viewModel on each call. The delegate therefore sees the value assigned
     * later, not the null present at construction.
     */
    private val draftEntryDelegate =
            DraftEntryFragmentDelegate(
                    this,
                    { viewModel },
                    { viewModel?.omnitureData ?: OmnitureData.newInstance() },
            )

    private fun destroyHQRequestor(
            requestor: HQSegmentRequestor,
            fragment: ForYouFragment
    ) {
        // Uses the view lifecycle owner, so it is only valid while the fragment has a view.
        requestor.destroy(fragment.viewLifecycleOwner)
    }

    private fun buildInlineAdModel(lifecycleOwner: LifecycleOwner): InlineAdModel {
        // The ad unit id is the display ad prefix followed by the view model's suffix.
        val adUnitId = AppConfigManager.getDisplayAdSiteIdPrefix() + viewModel?.adUnitIdSuffix
        val adSizes = mutableListOf(AdSize.MEDIUM_RECTANGLE)
        val customTargets = mutableMapOf<String, String>("pos" to "2")
        val inlineAdModel =
                InlineAdModel(
                        lifecycleOwner = lifecycleOwner,
                        adUnitId = adUnitId,
                        adSizes = adSizes,
                        customTargetings = customTargets,
                )
        // The list position is set apart from the "pos" targeting value. The two are independent.
        inlineAdModel.position = INLINE_AD_POSITION
        return inlineAdModel
    }

    private fun getExpandedDescriptionsProvider(): ExpandedDescriptionsProvider {
        return object : ExpandedDescriptionsProvider {
            override fun getExpandedDescriptionIds(): Set<String>? {
                // Null means there is no view model yet, not an empty set.
                return viewModel?.expandedDescriptionIds
            }
        }
    }

    private fun getLiveBlogOnClickListener(): LiveBlogOnClickListener {
        return object : LiveBlogOnClickListener {
            override fun onLiveBlogClicked(
                    articleId: String,
                    articleTitle: String,
                    primaryTopic: String?,
                    externalUrl: String?,
                    leagueInt: Int?,
                    eventId: String?,
                    infoModel: HomeFeedContentInfoModel?
            ) {
                homeViewModel?.trackHeadlineClick(
                        articleId,
                        articleTitle,
                        "article-my feed",
                        primaryTopic
                )
                ecsTrackingViewModel?.trackEcsHeadlineClick(
                        infoModel,
                        ForYouViewModel.FEED_TYPE,
                )
                processLiveBlogClick(externalUrl, leagueInt, eventId)
            }
        }
    }

    /**
     * If eventId is present, we will launch activity with the blogTab forced to be selected. Else,
     * we will launch the external url (if any) of the Live Blog.
     */
    private fun processLiveBlogClick(externalUrl: String?, leagueInt: Int?, eventId: String?) {
        when {
            // An event id takes priority over the external URL. It needs a non-null league and a
            // non-empty id. With neither, the click does nothing.
            leagueInt != null && !eventId.isNullOrEmpty() -> {
                val blogTab: String = getString(R.string.blog_tab)
                when (leagueInt) {
                    // golf
                    29 -> {
                        // The golf screen is opened by event id alone, and the league value is not
                        // passed on.
                        GolfEventDetailsActivity.launchActivity(
                                requireContext(),
                                eventId,
                                forcedTab = blogTab
                        )
                    }
                    else -> {
                        // Every other league goes through GameSpec, with the blog tab forced.
                        val spec = GameSpec(leagueInt, eventId)
                        spec.forcedTab = blogTab
                        GameDetailsActivity.launchActivity(requireContext(), spec)
                    }
                }
            }
            !externalUrl.isNullOrEmpty() -> {
                updateLiveBlogUrlIfNeededAndLaunch(externalUrl)
            }
            else -> {
                // no-op; no data to work with
            }
        }
    }

    private fun updateLiveBlogUrlIfNeededAndLaunch(url: String) {
        if (ConsentRepo.isCategoryAllowed(ConsentRepo.SdkCategory.Performance)) {
            // Visitor info is appended only when Performance consent is granted. The launch is
            // routed through safePost rather than run inside the callback, so it goes through the
            // fragment's guarded post path.
            Identity.appendVisitorInfoForURL(url) { visitorUrl ->
                FragmentExtensions.safePost(this@ForYouFragment) { launchWebView(visitorUrl) }
            }
        } else {
            // Without consent, the URL opens unchanged.
            launchWebView(url)
        }
    }

    /**
     * With no context (fragment detached) the launch is silently dropped.
     */
    private fun launchWebView(url: String) {
        context?.let {
            WebViewActivity.launchActivity(
                    context = it,
                    url = url,
                    headerTitle = null,
            )
        }
    }

    private fun connectTorqAndSubscribe() {
        viewModel?.connectTorqAndSubscribeTopics(
                object : ITorqLifecycleOwner {
                    override fun getLifeCycleOwner(): LifecycleOwner {
                        // viewLifecycleOwner throws when there is no view. The owner must only be
                        // requested between view creation and view destruction.
                        return this@ForYouFragment.viewLifecycleOwner
                    }

                    // Reconnect attempts are allowed only while the fragment is both added and
                    // resumed. A paused or detached fragment stops retrying.
                    override fun isConnectionRetryAllowed(): Boolean =
                            isAdded && isResumed

                    // The delegate is notified first, and the connection state is cleared after
                    // it.
                    override fun onConnectionFailedAfterRetries() {
                        draftEntryDelegate.onTorqConnectionFailedAfterRetries()
                        viewModel?.clearTorqConnectionState()
                    }
                },
        )
    }

    private fun getOnTentPoleClickedListener(): OnTentPoleClickedListener {
        return object : OnTentPoleClickedListener {
            override fun onTentPoleDeepLinkClicked(
                    button: TentPoleDeepLinkButton,
                    omnitureModelName: String?,
                    omnitureLeague: String?,
            ) {
                viewModel?.trackTentPoleDeepLinkButton(button, omnitureModelName, omnitureLeague)
                context?.let { context ->
                    InternalLinkHandler.go(context, button.deepLink, false)
                }
            }

            override fun onTentPoleScoresScheduleClicked(header: TentPoleScoresHeader) {
                // Tracking sits inside the context check, so nothing is tracked when detached. The
                // deep link handler above tracks before checking.
                context?.let { context ->
                    viewModel?.trackTentPoleSeeSchedule(
                            header.omnitureModuleName,
                            header.omnitureLeague,
                    )
                    InternalLinkHandler.go(context, header.deepLink, false)
                }
            }

            override fun onSegmentSelected(
                    segment: TentPoleSegmentModel,
                    omnitureModuleName: String,
                    omnitureLeague: String?
            ) {
                viewModel?.trackTentPoleSegmentClick(
                        omnitureModuleName,
                        omnitureLeague,
                        segment.segmentName,
                )
                // The chosen segment is stored in the repository rather than in this fragment.
                viewModel?.tentPoleRepository?.setSelectedTentPoleSegment(segment)
            }

            override fun onTentPoleNorthStarBannerClicked(model: TentPoleNorthStar) {
                viewModel?.trackTentPoleNorthStar(model)
                handleTentPoleNorthStarClick(model.northStar)
            }

            override fun onScoreSelected(selectedEvent: BaseScoreboardEvent) {
                // The click is tracked only when a module name resolves. Navigation happens either
                // way.
                viewModel?.getTentPoleModuleNameForSelectedEvent(selectedEvent)?.let { moduleName ->
                    viewModel?.trackTentPoleScoreboard(selectedEvent, moduleName)
                }
                if (selectedEvent is ScoreboardGolfEvent) {
                    GolfEventDetailsActivity.launchActivity(
                            requireContext(),
                            selectedEvent.eventCbsId.toString(),
                    )
                } else {
                    // For non-golf events, the dialog opens only when a tent pole with scores
                    // matches the event. Otherwise the click only tracks.
                    viewModel?.getTentPoleWithScoresByEvent(selectedEvent)?.let { tentPoleWithScores
                        ->
                        viewModel?.currentRedZoneTypeConfig =
                                CurrentRedZoneTypeConfig(
                                        relatedDynamicTopicId =
                                                tentPoleWithScores.coreModel.relatedDynamicTopicId,
                                )
                        ScoresRedZoneFragment.newInstance(selectedEvent)
                                .show(parentFragmentManager, "ScoresRedZoneFragment")

                        // Cap this fragment at STARTED while the red zone dialog is shown
                        if (!parentFragmentManager.isStateSaved &&
                                        isAdded &&
                                        parentFragmentManager.fragments.contains(
                                                this@ForYouFragment,
                                        )
                        ) {
                            // The fragment is capped at STARTED while the red zone dialog is up.
                            // setMaxLifecycle needs this fragment to be added to this manager, and
                            // a commit after state is saved would fail, so the guard skips the cap
                            // in either case. The commit runs immediately rather than being
                            // queued.
                            parentFragmentManager
                                    .beginTransaction()
                                    .setMaxLifecycle(this@ForYouFragment, Lifecycle.State.STARTED)
                                    .commitNowAllowingStateLoss()
                        }
                    }
                }
            }

            override fun onHighlightClicked(video: VideoOnDemandInterface, isFavorite: Boolean?) {
                val omnitureData: OmnitureData =
                        viewModel?.omnitureData ?: OmnitureData.newInstance()

                // When no highlights match, the player still launches with an empty list and the
                // clicked video's slug.
                val highlightsList = mutableListOf<RelatableVideo>()

                viewModel?.getTentPoleHighlightsForSelectedVideo(video)?.let { highlights ->
                    highlightsList.addAll(highlights)
                }

                VideoPlayerLaunchHelper.launchHighlightsPlayer(
                        context = requireContext(),
                        videoConfigWrapper = VideoUtil.createVodConfig(video, omnitureData),
                        viewGuid = ViewGuidProvider.get(),
                        omnitureData = omnitureData,
                        highlights =
                                highlightsList.map { relatableVideo ->
                                    VodModel.from(relatableVideo)
                                },
                        initialSlug = video.slug,
                )
            }

            override fun onLiveVideoClicked(gameCbsId: String, isLiveCbssn: Boolean) {
                val context: Context? = context
                val eventData: EventData? =
                        EventsManager.getLiveItemForEvent(
                                gameCbsId,
                                LiveVideoSite.SCOREBOARD_EVENTS,
                        )
                // Playback starts only when both a context and a live item for the game exist.
                // Either missing makes this a no-op.
                SafeLet.safeLet(context, eventData) { ctx: Context, data: EventData ->
                    val omnitureData: OmnitureData =
                            this@ForYouFragment.viewModel?.omnitureData
                                    ?: OmnitureData.newInstance()
                    VideoPlayerLaunchHelper.handleEventData(ctx, data, false, omnitureData)
                }
            }
        }
    }

    private fun handleTentPoleNorthStarClick(model: NorthStarModel) {
        // A banner with no action does nothing. The scheme is normalized before the link is routed
        // under "home".
        val action = model.action ?: return
        val cleanedUrl = InternalLinkHandler.normalizeScheme(action)
        InternalLinkHandler.go(requireContext(), "home", cleanedUrl, false)
    }
}
