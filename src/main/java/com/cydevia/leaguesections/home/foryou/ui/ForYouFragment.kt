/*
 * Shows a scrolling feed of mixed content cards (stories, videos, scores, tent poles, ads) in a
 * RecyclerView and routes every tap on a card to tracking calls and the matching screen. The list
 * is never edited in place: many LiveData sources on the parent-scoped ForYouViewModel each
 * trigger buildDataList, which rebuilds the whole item list on a background dispatcher and submits
 * it to ForYouListAdapter on the main thread. Scroll listeners feed the focused-content, autoplay
 * and impression providers and trigger next-page requests near the end of the list. Tapping a game
 * opens ScoresRedZoneFragment as a dialog, caps this fragment at STARTED and records in the view
 * model which RedZoneScoresProvider the dialog should get; dismissal later lifts the cap back to
 * RESUMED. The binding, adapter and view models are shared through nullable fields that lambdas
 * read when called, so callbacks that arrive after onDestroyView find null and do nothing.
 */
package com.cydevia.leaguesections.home.foryou.ui

import kotlin.jvm.internal.Ref
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.ads.InlineAdModel
import com.cydevia.common.ads.InlineAdsHelper
import com.cydevia.common.video.HQSegmentRequestor
import com.cydevia.common.video.model.HQSegment
import com.cydevia.eventdetails.redzone.viewmodel.RedZoneScoresHostContainer
import com.cydevia.leaguesections.home.common.ui.DraftEntryFragmentDelegate
import com.cydevia.leaguesections.home.common.ui.model.AutoplayingVideoConfigProvider
import com.cydevia.leaguesections.home.common.ui.model.ExpandedDescriptionsProvider
import com.cydevia.leaguesections.home.common.ui.model.FocusedContentProvider
import com.cydevia.leaguesections.home.common.ui.model.HomeFeedAutoplayingVideoConfigProvider
import com.cydevia.leaguesections.home.common.ui.model.HomeFeedFocusedContentProvider
import com.cydevia.leaguesections.home.common.ui.model.HomeFeedRecommenderImpressionTrackingProvider
import com.cydevia.leaguesections.home.common.ui.model.IRecommenderContentItem
import com.cydevia.leaguesections.home.common.ui.model.RecommendedVisibleContent
import com.cydevia.leaguesections.home.common.ui.model.RecommenderImpressionTrackingProvider
import com.cydevia.leaguesections.home.foryou.ui.adapter.ForYouListAdapter
import com.cydevia.leaguesections.home.foryou.ui.adapter.IForYouItem
import com.cydevia.leaguesections.home.foryou.viewmodel.ForYouViewModel
import com.cydevia.leaguesections.home.ui.IRecommenderFragment
import com.cydevia.leaguesections.home.viewmodel.EcsTrackerViewModel
import com.cydevia.leaguesections.home.viewmodel.HomeViewModel
import com.cydevia.login.repository.UserManager
import com.cydevia.mainscreen.ISupportReselection
import com.cydevia.utils.ArrowheadThemeUtils
import com.cysario.sclib.databinding.FragmentForYouBinding
import kotlinx.coroutines.Job
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.cydevia.data.Configuration
import com.cydevia.leaguesections.home.common.ui.getHideRefreshButtonScrollListener
import com.cydevia.leaguesections.home.common.ui.setUpTabletPadding
import com.cydevia.leaguesections.home.foryou.ui.decoration.ForYouItemDecoration
import com.cydevia.leaguesections.home.foryou.ui.decoration.ForYouTabletItemDecoration
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.SafeLet
import androidx.lifecycle.Lifecycle
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.data.persistence.favorites.repository.FavoritesManager
import com.cydevia.data.video.EventsManager
import com.cydevia.debug.Diagnostics
import com.cydevia.leaguesections.home.common.ui.animateRefreshButtonSlideIn
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.observeChanges
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.cydevia.data.Constants
import com.cydevia.data.persistence.alerts.repository.AlertsManager
import com.cydevia.database.teams.Team
import com.cydevia.favorites.actions.providers.RemoveFavoritesActionProvider
import com.cydevia.leaguesections.home.common.ui.checkIfShouldPromptUserToEnableNotificationsForOverflow
import com.cydevia.leaguesections.home.common.ui.model.HomeFeedContentInfoModel
import com.cydevia.leaguesections.home.common.ui.model.HomeRefreshModel
import com.cydevia.leaguesections.home.common.ui.views.OnContentOverflowMenuClickedListener
import com.cydevia.leaguesections.home.common.ui.views.OnSeeMoreClickedListener
import com.cydevia.leaguesections.home.common.viewmodel.model.RelatedLeague
import com.cydevia.leaguesections.home.common.viewmodel.model.RelatedTeam
import com.cydevia.leaguesections.home.foryou.ui.adapter.ForYouDataList
import com.cydevia.leaguesections.home.ui.HomeFragment
import com.cydevia.leaguesections.home.viewmodel.HomeTrackingModuleLocation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import android.content.Intent
import android.net.Uri
import com.cydevia.arenapage.ArenaActivity
import com.cydevia.common.video.VideoOnDemandInterface
import com.cydevia.common.video.VideoUtil
import com.cydevia.common.video.model.RelatableVideo
import com.cydevia.common.video.model.VodModel
import com.cydevia.data.persistence.common.ActionProvider
import com.cydevia.data.video.model.EventData
import com.cydevia.favorites.actions.providers.AddFavoritesActionProvider
import com.cydevia.leaguesections.home.common.ui.checkIfShouldPromptUserToEnableNotificationsForTeamFollow
import com.cydevia.leaguesections.home.common.ui.model.GraphicsCardUiModel
import com.cydevia.leaguesections.home.common.ui.model.HeadlineUiModel
import com.cydevia.leaguesections.home.common.ui.viewholder.OnHomeItemClickedListener
import com.cydevia.leaguesections.home.common.ui.viewholder.VerticalVideoImpressionListener
import com.cydevia.leaguesections.home.common.ui.views.OnContentMetaDataClickedListener
import com.cydevia.leaguesections.home.common.ui.views.OnTweetClickedListener
import com.cydevia.leaguesections.home.foryou.ui.model.NorthstarUiModel
import com.cydevia.leaguesections.home.foryou.ui.model.TopStoryContent
import com.cydevia.leaguesections.home.foryou.viewmodel.ForYouViewModel.Companion.FEED_TYPE
import com.cydevia.leaguesections.news.tentpole.ui.model.daylight.TentPoleHeadline
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardTeamGame
import com.cydevia.news.article.ui.ArticleActivity
import com.cydevia.sportcaster.WebViewActivity
import com.cydevia.teampage.TeamActivity
import com.cydevia.utils.InternalLinkHandler
import com.cydevia.videoplayer.player.VideoPlayerLaunchHelper
import com.cysario.sclib.R
import androidx.recyclerview.widget.DiffUtil
import com.cydevia.leaguesections.home.common.ui.model.InlineVideoUiModel
import com.cydevia.leaguesections.home.common.ui.model.LiveBlogContainerUiModel
import com.cydevia.leaguesections.home.common.ui.model.SprinklrMixedMediaUiModel
import com.cydevia.leaguesections.home.common.ui.model.SprinklrVideoUiModel
import com.cydevia.leaguesections.home.common.ui.model.VideoTweetUiModel
import com.cydevia.leaguesections.home.common.ui.viewholder.HomeVideoClickListener
import com.cydevia.leaguesections.home.common.ui.views.ContentMetaDataRelated
import com.cydevia.leaguesections.home.common.viewmodel.model.Video
import com.cydevia.leaguesections.home.foryou.ui.model.FASTChannelUiModel
import com.cydevia.leaguesections.home.foryou.ui.viewholder.FASTChannelClickListener
import com.cydevia.leaguesections.home.player.ui.HomeVideoPlayerActivity
import com.cydevia.leaguesections.home.ui.feedback.ui.FeedbackFragment
import com.cydevia.utils.FragmentExtensions
import androidx.lifecycle.LifecycleOwner
import com.adobe.marketing.mobile.Identity
import com.cydevia.common.northstar.NorthStarModel
import com.cydevia.common.privacy.repository.ConsentRepo
import com.cydevia.common.torq.ITorqLifecycleOwner
import com.cydevia.eventdetails.redzone.ui.ScoresRedZoneFragment
import com.cydevia.eventdetails.v2.game.ui.GameDetailsActivity
import com.cydevia.eventdetails.v2.game.ui.GameSpec
import com.cydevia.eventdetails.v2.golf.ui.GolfEventDetailsActivity
import com.cydevia.leaguesections.home.common.ui.views.LiveBlogOnClickListener
import com.cydevia.leaguesections.news.tentpole.ui.model.OnTentPoleClickedListener
import com.cydevia.leaguesections.news.tentpole.ui.model.TentPoleDeepLinkButton
import com.cydevia.leaguesections.news.tentpole.ui.model.TentPoleNorthStar
import com.cydevia.leaguesections.news.tentpole.ui.model.TentPoleScoresHeader
import com.cydevia.leaguesections.news.tentpole.ui.viewmodel.TentPoleSegmentModel
import com.cydevia.leaguesections.news.viewmodels.CurrentRedZoneTypeConfig
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardEvent
import com.cydevia.leaguesections.scores.ui.model.ScoreboardGolfEvent
import com.cydevia.settings.debug.livevideo.LiveVideoSite
import com.google.android.gms.ads.AdSize
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cydevia.common.video.model.HighlightModel
import com.cydevia.eventdetails.redzone.RedZoneScoresProvider
import com.cydevia.eventdetails.redzone.ui.adapters.RedZoneScoresAdapter
import com.cydevia.leaguesections.home.foryou.ui.model.TopGamesUiModel
import com.cydevia.leaguesections.news.viewmodels.AAGType
import com.cydevia.leaguesections.news.viewmodels.AagClickType
import com.cydevia.mainscreen.MainActivity
import com.cydevia.saag.ui.SaagClickListener
import java.util.Date
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.cydevia.common.torq.handlers.ScoresBaseTorqHandler
import com.cydevia.leaguesections.home.common.ui.model.TroubleshootLongClickListener
import com.cydevia.leaguesections.home.common.ui.viewholder.HomeViewHolderHelper
import com.cydevia.leaguesections.home.ui.debug.copyContentInfoToClipboard
import com.cydevia.leaguesections.home.ui.debug.showContentDebugMenu
import com.cydevia.leaguesections.news.tentpole.ui.viewmodel.ITentPoleWithScores
import kotlinx.coroutines.delay



/**
 * Besides being a Fragment, it serves as the host for the red zone scores dialog through
 * getRedZoneScoresProvider, handles tab reselection through onReselected, and answers the home
 * screen's recommender calls: finalizeRecommenderActiveItems, buildFeedbackArguments and
 * trackMaxViewedPosition.
 */
class ForYouFragment : Fragment(), ISupportReselection, RedZoneScoresHostContainer,
    IRecommenderFragment {
    /**
     * Non-null only from onCreateView to onDestroyView; every access uses a safe call so late
     * callbacks and observers skip view work instead of throwing.
     */
    internal var binding: FragmentForYouBinding? = null

    /**
     * Taken from the parent fragment's ViewModelStore in onAttach, so it is shared with the parent
     * and keeps its state across this fragment's view being destroyed and recreated; it stays null
     * when there is no parent fragment.
     */
    internal var viewModel: ForYouViewModel? = null

    /**
     * Scoped to the parent fragment as well; it holds the shared mute state, the
     * configuration-change flag and most analytics calls.
     */
    private var homeViewModel: HomeViewModel? = null

    /**
     * Scoped to this fragment itself, unlike the other two view models.
     */
    private var ecsTrackingViewModel: EcsTrackerViewModel? = null

    /**
     * Created once in setUpRecyclerView and kept across view recreation; onDestroyView only
     * detaches it from the RecyclerView, so currentList is still available when the next view is
     * built.
     */
    internal var adapter: ForYouListAdapter? = null

    /**
     * The most recent list-building coroutine; buildDataList cancels it before starting another,
     * so only the newest build reaches the adapter.
     */
    private var buildDataListJob: Job? = null

    /**
     * Created lazily by getHQSegmentRequestor and set back to null by stopHQRequestor, so at most
     * one requestor is held at a time.
     */
    private var hqSegmentRequestor: HQSegmentRequestor? = null

    /**
     * Updated by the adapter's FAST channel visibility callback; HQ segment requests run only
     * while this is true.
     */
    private var isFastChannelOnScreen: Boolean = false

    /**
     * Built by applyForYouInlineAdFromAppConfig when app config supplies an insert index, and
     * cleared when the index goes away or the view is destroyed.
     */
    internal var firstInlineAdModel: InlineAdModel? = null

    /**
     * Pending hide of the refresh button; replaced, after cancelling, on each call to
     * dismissRefreshButtonIfVisible.
     */
    private var refreshButtonDismissJob: Job? = null

    /**
     * The delegate gets suppliers rather than values, so it always reads the view model's current
     * delegate and omnitureData, or null before onAttach.
     */
    internal val draftEntryDelegate =
        DraftEntryFragmentDelegate(
            this,
            { viewModel?.draftEntryDelegate },
            { viewModel?.omnitureData })

    /**
     * Starts true and is rewritten on every onScrolled call as dy > 0; a callback with dy of 0
     * sets it false.
     */
    private var isUserScrollingDown = true

    /**
     * Reads the recycler, list and adapter through lambdas at call time; when homeViewModel is
     * null the video is treated as muted.
     */
    private val autoplayingVideoConfigProvider: AutoplayingVideoConfigProvider =
        HomeFeedAutoplayingVideoConfigProvider(
            { binding?.forYouRecyclerView },
            { adapter?.currentList },
            { adapter },
            { homeViewModel?.isVideoMuted ?: true })

    /**
     * Shares the autoplay provider so the focused card and the playing video are chosen together,
     * and reports the furthest position reached back to the view model for trackMaxViewedPosition.
     */
    internal val focusedContentProvider: FocusedContentProvider =
        HomeFeedFocusedContentProvider(
            { binding?.forYouRecyclerView },
            { adapter?.currentList },
            { isUserScrollingDown },
            autoplayingVideoConfigProvider,
            { viewModel?.setMaxViewedPosition(it) })

    /**
     * The last lambda turns each visible item into at most one RecommendedVisibleContent: items
     * that are not IRecommenderContentItem, or for which build returns null, yield an empty list
     * and are not recorded.
     */
    internal val recommenderImpressionTrackingProvider: RecommenderImpressionTrackingProvider =
        HomeFeedRecommenderImpressionTrackingProvider(
            { view },
            { viewLifecycleOwner },
            { binding?.forYouRecyclerView },
            { adapter?.currentList },
            { ecsTrackingViewModel },
            ForYouViewModel.FEED_TYPE,
            { _, _, item: IForYouItem?, _, timestamp ->
                RecommendedVisibleContent.build(item as? IRecommenderContentItem, timestamp)
                    ?.let { listOf(it) } ?: emptyList()
            })

    /**
     * Built during construction, but the returned object reads viewModel only when asked, so the
     * null viewModel at that point does not matter.
     */
    private val expandedDescriptionsProvider: ExpandedDescriptionsProvider = getExpandedDescriptionsProvider()

    /**
     * Kept as one instance so stopHQRequestor can remove exactly the observer that
     * getHQSegmentRequestor added.
     */
    private val hqSegmentsObserver = Observer<List<HQSegment>?> {
        viewModel?.updateHqSegmentTitle(it)
    }

    /**
     * Passed to the adapter for rendering inline ads; its ads are destroyed in onDestroyView and
     * when app config drops the inline ad.
     */
    private val adHandler = InlineAdsHelper()

    /**
     * Both shared view models come from the same parent provider, and homeViewModel is given the
     * feed view model's omnitureData so its tracking uses that object; without a parent fragment
     * both fields stay null.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        parentFragment?.let { parentFragment ->
            viewModel = ViewModelProvider(parentFragment)[ForYouViewModel::class.java]
            homeViewModel = ViewModelProvider(parentFragment)[HomeViewModel::class.java]
            homeViewModel?.omnitureData = viewModel?.omnitureData
        }

        // Done outside the parent check, so ECS tracking is available even when the shared view
        // models are not.
        ecsTrackingViewModel = ViewModelProvider(this)[EcsTrackerViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentForYouBinding.inflate(inflater, container, false)

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        draftEntryDelegate.pokeReminderState()

        // Started before any data is requested so impressions from the first rendered list are
        // timed.
        recommenderImpressionTrackingProvider.startImpressionTimer()

        // Requests only when the view model has no usable slate, so returning to a view with a
        // slate already loaded does not reload it; a null viewModel passes the check but request
        // is then a no-op, while the refresh button is still hidden because new data is on the
        // way.
        if (viewModel == null || !viewModel!!.isCurrentSlateAvailable()) {
            viewModel?.request()

            dismissRefreshButtonIfVisible()
        }

        // Tints the pull-to-refresh spinner with the theme's accent color.
        binding?.forYouRefreshLayout?.setColorSchemeColors(
            ArrowheadThemeUtils.getAccentColor(
                requireContext()
            )
        )
        // Pull-to-refresh calls requestData; the spinner state is driven by
        // getIsRequestingLiveData in setUpObservers.
        binding?.forYouRefreshLayout?.setOnRefreshListener {
            requestData()
        }

        // Runs before the observers are registered, so the first list build reads the current top
        // games config.
        viewModel?.refreshTopGamesConfig()

        // The adapter is created here before setUpObservers, so builds triggered by observers have
        // an adapter to submit to.
        setUpRecyclerView()
        setUpObservers()
        setUpRefreshButton()

        // Runs last, after the adapter exists; it returns early when the fragment is not added.
        applyForYouInlineAdFromAppConfig()
    }

    /**
     * All resume work is skipped while the red zone dialog is present in the parent fragment
     * manager under its tag.
     */
    override fun onResume() {
        super.onResume()

        if (!isScoresRedzoneShown()) {
            // Consent changes are checked only for logged-out users.
            if (!UserManager.isUserLoggedIn()) {
                viewModel?.checkForConsentChange()
            }

            // Focused content and visible recommender items are recalculated because the list or
            // scroll position may have changed while paused.
            focusedContentProvider.calculateFocusedContent(true)
            recommenderImpressionTrackingProvider.calculateAndRecordVisibleRecommenderContent()

            // onPause clears the Torq connection state, so the connection is rebuilt here, but
            // only when the latest needed-topics list is non-empty.
            val neededTopics = viewModel?.torqTopicsNeededLiveData?.value
            if (!neededTopics.isNullOrEmpty()) {
                connectTorqAndSubscribe()
            }

            ViewGuidProvider.getInstance().startSection(viewLifecycleOwner)

            // A page view is tracked only when homeViewModel reports no configuration change; a
            // null homeViewModel also skips tracking, because null == false is false.
            if (homeViewModel?.inConfigChange == false) {
                viewModel?.trackPageView()
            }

            // Lets the view model decide whether the slate is stale after time spent in the
            // background or on other screens.
            viewModel?.checkIfSlateNeedsRefresh()
        }
    }

    override fun onPause() {
        // Cleared before super.onPause; this also runs when the fragment is capped at STARTED for
        // the red zone dialog.
        viewModel?.clearTorqConnectionState()
        super.onPause()
    }

    override fun onStop() {
        // Finalizes the impressions of items still on screen before the fragment stops being
        // visible.
        recommenderImpressionTrackingProvider.finalizeActiveItems()

        super.onStop()
    }

    /**
     * Teardown order: the HQ requestor and autoplay are stopped, the pending list build is
     * cancelled so it cannot submit into a dead view, listeners and the adapter are detached from
     * views about to be released, and ads are destroyed before the binding is dropped.
     */
    override fun onDestroyView() {
        stopHQRequestor()
        autoplayingVideoConfigProvider.clearActiveAutoplayingVideo()
        buildDataListJob?.cancel()
        buildDataListJob = null
        binding?.forYouRefreshLayout?.setOnRefreshListener(null)
        // The adapter is kept for the next view, so only the RecyclerView's reference to it is
        // cleared.
        binding?.forYouRecyclerView?.adapter = null
        adHandler.destroyAds()
        firstInlineAdModel = null
        binding = null

        // LiveData replays its latest value to a new observer, so the next view's appForegrounded
        // observer would otherwise act on a stale foreground event; with this flag set, the first
        // delivery is skipped and the flag is reset.
        viewModel?.ignoreFirstAppForegroundConsume = true
        super.onDestroyView()
    }

    private fun requestData() {
        viewModel?.request()
    }

    // region static members
    companion object {
        /**
         * No arguments are needed; all state comes from the parent-scoped view models.
         */
        fun newInstance(): ForYouFragment = ForYouFragment()

        /**
         * Used as the logging tag, as the key for consuming app-foreground events, and as the
         * screen name passed to trackMaxViewedPosition.
         */
        private const val TAG = "ForYouFragment"

        /**
         * Assigned to the inline ad model's position in buildInlineAdModel.
         */
        private const val INLINE_AD_POSITION = 0
    }

    /**
     * Setup recyclerview and set initial adapter
     */
    private fun setUpRecyclerView() {
        // A tablet layout gets the tablet decoration and otherwise the phone one; each new view
        // has a fresh RecyclerView, so decorations are not stacked.
        context?.also {
            binding?.forYouRecyclerView?.addItemDecoration(
                if (Configuration.isTabletLayout(it)) {
                    ForYouTabletItemDecoration(it)
                } else {
                    ForYouItemDecoration(it)
                }
            )
        }
        // Built only once per fragment instance; later view creations reuse it and its current
        // list.
        if (adapter == null) {
            // Falls back to a fresh OmnitureData when the view model is missing; the
            // lifecycle-owner lambda returns viewLifecycleOwner only when a view exists, because
            // Fragment throws when viewLifecycleOwner is read without a view.
            adapter = ForYouListAdapter(
                viewModel?.omnitureData ?: OmnitureData.newInstance(),
                {if (view != null) viewLifecycleOwner else this },
                getOnContentMetaDataClickedListener(),
                getOnContentOverflowMenuClickedListener(),
                getOnSeeMoreClickedListener(),
                getOnTweetClickedListener(),
                autoplayingVideoConfigProvider,
                getInlineVideoClickListener(),
                getInlineVideoImpressionListener(),
                getFastChannelClickListener(),
                getOnHomeItemClickedListener(),
                getLiveBlogOnClickListener(),
                getOnScoreboardGameClickListener(),
                { viewModel?.requestMoreContent() },
                {
                    // The refresh card scrolls to the top first so the new slate is seen from its
                    // start, then requests fresh data.
                    autoScrollToTop()
                    viewModel?.request()
                },
                adHandler, draftEntryDelegate.clickListener,
                draftEntryDelegate.impressionListener,
                getDiffItemCallback(),
                troubleShootLongPressListener = getTroubleshootLongPressListener(),
                onTentPoleClickedListener = getOnTentPoleClickedListener(),
                onFastChannelVisibilityChanged = {
                    isFastChannelOnScreen = it
                    updateHqSegmentRequestor()
                }
            )
            // RecyclerView restores its saved scroll position only once the adapter has items, so
            // a position saved against a full list is not lost on an empty one.
            adapter?.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        }
        binding?.forYouRecyclerView?.apply {
            // Item changes do not resize the RecyclerView, so adapter updates skip a full layout
            // of the parent.
            setHasFixedSize(true)
            adapter = this@ForYouFragment.adapter
            // Hides the refresh button once the user scrolls, through the shared scroll-listener
            // helper.
            addOnScrollListener(
                getHideRefreshButtonScrollListener {
                    dismissRefreshButtonIfVisible()
                }
            )
        }
        (binding?.forYouRecyclerView?.itemAnimator as? SimpleItemAnimator)?.apply {
            // With change animations off, items that DiffUtil marks as changed are rebound in
            // place instead of cross-faded, which suits the partial payloads from
            // getDiffItemCallback.
            supportsChangeAnimations = false
        }

        // Adds a second scroll listener for focus, impressions and paging.
        setUpCellActivationMechanism()

        // Tablet padding is applied only when both the context and the RecyclerView are present.
        SafeLet.safeLet(context, binding?.forYouRecyclerView) { ctx, recyclerView ->
            setUpTabletPadding(ctx, recyclerView)
        }
    }

    /**
     * Sets up calculation of which view to video should play and records recommender impressions
     */
    private fun setUpCellActivationMechanism() {
        // Focus and impressions are calculated only when scrolling settles, not on every frame.
        binding?.forYouRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // SCROLL_STATE_IDLE covers both a fling ending and a drag released without a
                // fling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    focusedContentProvider.calculateFocusedContent()
                    recommenderImpressionTrackingProvider.calculateAndRecordVisibleRecommenderContent()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Recorded on every scroll callback so the focused-content provider knows the
                // current direction.
                isUserScrollingDown = dy > 0

                // Paging is checked only for downward movement with no horizontal component; a
                // layout callback with dx and dy both 0 never triggers it.
                if (dx == 0 && isUserScrollingDown) {
                    checkForNeedMoreContent()
                }
            }
        })
    }

    //--------------------------
    //private members
    //--------------------------

    private fun setUpObservers() {
        // Most observers below just call buildDataList, which rebuilds the full list from the view
        // model's current state rather than applying each change.
        viewModel?.let { viewModel ->

            viewModel.getIsRequestingLiveData().observe(viewLifecycleOwner, { isRequesting ->
                (binding?.forYouRefreshLayout)?.isRefreshing = isRequesting
            })

            viewModel.getForYouPayloadLiveData().observe(viewLifecycleOwner, {
                // The flag is acted on once: impressions from the old payload are cleared before
                // the new payload's list is built, so old dwell times do not carry over to the new
                // slate.
                if (this@ForYouFragment.viewModel?.finalizeEcsDwellsOnNextForYouPayload == true) {
                    this@ForYouFragment.viewModel?.finalizeEcsDwellsOnNextForYouPayload = false
                    recommenderImpressionTrackingProvider.clearItems()
                    ecsTrackingViewModel?.clearEcsImpressions()
                }
                buildDataList()
            })

            // A non-null error forces a build even without a payload, since showErrorState
            // bypasses the payload check in buildDataList; null values are ignored.
            viewModel.requestErrorLiveData.observe(viewLifecycleOwner, {
                it?.let { buildDataList(showErrorState = true) }
            })

            // Rebuilds so the list can show the next-page state; null values are ignored.
            viewModel.nextPageRequestStateLiveData.observe(viewLifecycleOwner, {
                it?.let { buildDataList() }
            })

            viewModel.getFASTChannelPayloadLiveData().observe(viewLifecycleOwner, {
                buildDataList()
            })

            // Null values are ignored so a cleared game list does not rebuild.
            viewModel.saagGamesLiveData.observe(viewLifecycleOwner, {
                if (it != null) {
                    buildDataList()
                }
            })

            viewModel.getGameCommentInfoLiveData().observe(viewLifecycleOwner, {
                buildDataList()
            })

            viewModel.relatedGamesLiveData.observe(viewLifecycleOwner, {
                if (it != null) {
                    buildDataList()
                }
            })
            // Tent pole sources are observed only when tent poles are enabled for the device; the
            // content map and selections use the observeChanges helper rather than plain observe.
            if (viewModel.areTentPolesEnabledForDevice()) {
                viewModel.tentPolePayloadLiveData.observe(viewLifecycleOwner, {
                    buildDataList()
                })
                viewModel.tentPoleContentMapLiveData.observeChanges(viewLifecycleOwner, {
                    buildDataList()
                })
                viewModel.tentPoleGroupingSelectionsLiveData.observeChanges(viewLifecycleOwner, {
                    buildDataList()
                })
            }
            // An empty topic list disconnects Torq; any other list connects and subscribes through
            // connectTorqAndSubscribe.
            viewModel.torqTopicsNeededLiveData.observe(viewLifecycleOwner, { topicList ->
                Diagnostics.v(TAG) { "topicList: $topicList" }
                if (topicList.isEmpty()) viewModel.disconnectTorq() else connectTorqAndSubscribe()
            })
            // Consumed once; after the red zone dialog is dismissed, the STARTED cap set when it
            // opened is lifted back to RESUMED, but only while the activity itself is resumed.
            viewModel.resumeAfterScoresRedzoneLiveData.observe(viewLifecycleOwner, { value ->
                if (value.isConsumed().not()) {
                    value.consume()
                    if (activity?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) == true) {
                        // commitAllowingStateLoss lets this run even after state is saved, where a
                        // plain commit would throw.
                        parentFragmentManager.beginTransaction().setMaxLifecycle(this, Lifecycle.State.RESUMED).commitAllowingStateLoss()
                    }
                }
            })
            // Consumed once so a replayed value after view recreation does not request again.
            viewModel.requestDataTriggerLiveData.observe(viewLifecycleOwner, { value ->
                if (value.isConsumed().not()) {
                    value.consume()
                    requestData()
                }
            })
            // A change in whether a draft is present among favorites rebuilds the list.
            draftEntryDelegate.observeFavoritesForDraftPresenceChanges {
                buildDataList()
            }
            // The view model is told about the favorite change before the rebuild so the new list
            // reflects it.
            FavoritesManager.getInstance().favoriteTeamsLiveData.observe(viewLifecycleOwner, {
                this@ForYouFragment.viewModel?.notifyFavoritesUpdated()
                buildDataList()
            })
            // A true value slides the refresh button in and, once the animation finishes,
            // schedules its hide after 10 * 1000 = 10000 ms; false hides it at once.
            viewModel.getShouldShowRefreshNotificationLiveData().observe(viewLifecycleOwner, { shouldShow ->
                if (shouldShow) {
                    animateRefreshButtonSlideIn(binding?.refreshButtonLayout, viewLifecycleOwner) {
                        dismissRefreshButtonIfVisible(delayBeforeDismiss = 10 * 1000L)
                    }
                } else {
                    dismissRefreshButtonIfVisible()
                }
            })
            viewModel.draftEntryDelegate.draftComponentLiveData.observe(viewLifecycleOwner, {
                buildDataList()
            })
        }

        // Top games config can change with app config, so it is refreshed before rebuilding.
        AppConfigManager.getUpdatedLiveData().observe(viewLifecycleOwner, {
            viewModel?.refreshTopGamesConfig()
            buildDataList()
        })

        // On any video update the current FAST channel event is read; the HQ requestor is updated
        // first, then the event is stored in the view model, which triggers a rebuild through the
        // FAST channel LiveData.
        EventsManager.listenForVideoUpdates(viewLifecycleOwner) {
            val fastChannelEvent = EventsManager.fASTChannelEventForHome
            updateHqSegmentRequestor(fastChannelEvent)
            viewModel?.setFASTChannel(fastChannelEvent)
        }

        // Example: after view recreation the replayed event arrives with
        // ignoreFirstAppForegroundConsume true, so it is skipped and the flag reset; a later, real
        // foreground event is consumed under TAG and checks slate freshness, and an event already
        // consumed under TAG is ignored.
        SportCaster.getInstance().appForegroundedLiveData.observe(viewLifecycleOwner, { consumable ->
            viewModel?.let { viewModel ->
                if (viewModel.ignoreFirstAppForegroundConsume.not()) {
                    if (consumable?.consumable == true && consumable.isConsumed(TAG).not()) {
                        consumable.consume(TAG)
                        viewModel.checkIfSlateNeedsRefresh()
                    }
                }
                viewModel.ignoreFirstAppForegroundConsume = false
            }
        })
    }

    /**
     * Three outcomes: no insert index removes any existing ad, an index with no ad builds one, and
     * an index with an existing ad keeps it; the index value itself is not used here.
     */
    private fun applyForYouInlineAdFromAppConfig() {
        // Returns early when the fragment is not added, since the ad model is built with this
        // fragment as its lifecycle owner.
        if (!isAdded) {
            return
        }
        val insertIndex = AppConfigManager.getForYouInlineAdInsertIndex()
        val existing = firstInlineAdModel

        if (insertIndex == null) {
            if (existing != null) {
                adHandler.destroyAds()
                firstInlineAdModel = null
            }
            return
        }

        if (existing == null) {
            firstInlineAdModel = buildInlineAdModel(this)
        }
    }

    /**
     * Builds only when a payload exists or an error state is requested; otherwise there is nothing
     * to show.
     */
    private fun buildDataList(showErrorState: Boolean = false) {
        if ((viewModel?.getForYouPayloadLiveData()?.value != null) || showErrorState) {
            // Skipped without a context because the list builder needs one.
            context?.let { ctx ->
                val isConfigChange: Boolean = homeViewModel?.inConfigChange == true
                val topGamesConfig = viewModel?.topGamesConfig
                buildDataListJob?.cancel()
                // The list is built off the main thread and handed to the adapter on the main thread.
                buildDataListJob = viewLifecycleOwner.lifecycle.coroutineScope.launch {
                    var dataList: ForYouDataList? = null
                    withContext(Dispatchers.Default) {
                        // buildForYouDataList writes its result into the ref on the Default
                        // dispatcher; if it leaves the element unset, dataList stays null and
                        // nothing is submitted.
                        val builtRef = Ref.ObjectRef<ForYouDataList>()
                        buildForYouDataList(builtRef, ctx, topGamesConfig)
                        dataList = builtRef.element
                    }
                    dataList?.let { builtList ->
                        if (isActive) {
                            withContext(Dispatchers.Main) {
                                // Decided before submitting, while the old list is still shown: a
                                // user resting at the very top stays at the top after new items
                                // arrive.
                                val scrollToTop = shouldAutoScrollToTop(isConfigChange)
                                // submitList diffs asynchronously; the scroll runs in its commit
                                // callback, after the new items are in place.
                                adapter?.submitList(builtList.items) {
                                    if (scrollToTop) {
                                        autoScrollToTop()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A configuration change never auto-scrolls; otherwise it scrolls only when item 0 is fully
     * visible, and a missing or non-linear layout manager gives false.
     */
    internal fun shouldAutoScrollToTop(isConfigChange: Boolean): Boolean {
        return when {
            isConfigChange -> false
            else -> {
                (binding?.forYouRecyclerView?.layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition() == 0
            }
        }
    }

    /**
     * Also expands the parent's app bar when the parent is HomeFragment, so the top of the list is
     * not hidden under a collapsed bar.
     */
    internal fun autoScrollToTop() {
        binding?.forYouRecyclerView?.scrollToPosition(0)
        (parentFragment as? HomeFragment)?.expandAppBar()
    }

    /**
     * Does nothing without an adapter list or a LinearLayoutManager, or while a more-content
     * request is already running.
     */
    private fun checkForNeedMoreContent() {
        val currentList = adapter?.currentList ?: return

        val totalItems = currentList.size
        val layoutManager = binding?.forYouRecyclerView?.layoutManager as? LinearLayoutManager
        if (layoutManager != null) {
            val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
            // A null viewModel gives null, which is not false, so no request is made.
            if (viewModel?.isMoreContentRequestInProgress() == false) {
                val loadMoreBufferItems = 5
                // Example: with 30 items the threshold is 25, so last visible position 26 triggers
                // a request and 25 does not; with fewer than 6 items the threshold is below 0, so
                // any visible item crosses it.
                val triggerLoadThreshold = totalItems - loadMoreBufferItems
                if (lastVisibleItem > triggerLoadThreshold) {
                    // We're within the buffer zone near the end of the list, request more NEXT content
                    val hasRequestedMoreContent = viewModel?.requestMoreContent() ?: false
                    if (hasRequestedMoreContent) {
                        Diagnostics.w(tag) { "Requested More Recommended content!" }
                    } else {
                        // This could be because the content has expired, rebuild for updated slate info.
                        // Only rebuild if we don't currently have the refresh card as last
                        rebuildDataListIfExpiredSlateAndMissingRefreshFooter()
                    }
                }
            }
        }
    }

    /**
     * Acts only when the view model reports the slate as not fresh; a null view model skips it.
     */
    private fun rebuildDataListIfExpiredSlateAndMissingRefreshFooter() {
        if ((viewModel?.isCurrentSlateFresh() == false)) {
            val currentList = adapter?.currentList
            // True only when the last item is the refresh card; an empty list gives null, which
            // still leads to a rebuild.
            val isLastItemOfSlateAContentAndSetToRefresh: Boolean? = currentList?.lastOrNull()?.let { lastItem ->
                lastItem is HomeRefreshModel
            }

            // Rebuilding is what adds the refresh card for an expired slate; skipping it when the
            // card is already last avoids repeated rebuilds on every scroll.
            if (isLastItemOfSlateAContentAndSetToRefresh != true) {
                buildDataList()
            }
        }
    }

    /**
     * Handles the overflow menu actions on content cards; tracking is sent to homeViewModel, and
     * ECS tracking is added for show me more and less.
     */
    private fun getOnContentOverflowMenuClickedListener(): OnContentOverflowMenuClickedListener {
        return object : OnContentOverflowMenuClickedListener {
            override fun onTeamUnfollowed(dbTeam: Team, moduleLocation: HomeTrackingModuleLocation?) {
                val instance = FavoritesManager.getInstance()
                // Unfollow acts only when the team is currently a favorite; tracking needs a
                // module location, but the removal happens with or without one.
                if (instance.isTeamFavorite(dbTeam.cbsId)) {
                    moduleLocation?.let {
                        homeViewModel?.trackFollowUnfollow(
                            moduleLocation = moduleLocation,
                            teamId = dbTeam.cbsId,
                            teamName = dbTeam.fullName,
                            leagueDesc = dbTeam.league,
                            clickText = "unfollow"
                        )
                    }
                    instance.removeTeamFavorite(
                        dbTeam.cbsId,
                        RemoveFavoritesActionProvider(
                            dbTeam.cbsId,
                            dbTeam.fullName,
                            dbTeam.league,
                            true,
                            viewModel?.omnitureData
                        )
                    )
                }
            }

            override fun toggleOnSystemNotifications() {
                checkIfShouldPromptUserToEnableNotificationsForOverflow(requireActivity())
            }

            override fun toggleOnNotificationsForTeam(relatedTeam: RelatedTeam, homeTrackingModuleLocation: HomeTrackingModuleLocation) {
                // Each alert returned for the team and its leagues is saved again through
                // setAlertForId, and the system notification prompt follows.
                AlertsManager.getAlertsForTeamId(
                    relatedTeam.dbTeam.cbsId,
                    relatedTeam.dbTeam.leagueInt,
                    true,
                    relatedTeam.teamAllLeagueInts
                ).forEach {
                    AlertsManager.setAlertForId(it)
                }

                homeViewModel?.trackAlertToggle(
                    toggledOn = true,
                    location = homeTrackingModuleLocation,
                    leagueInt = relatedTeam.dbTeam.leagueInt,
                    teamName = relatedTeam.dbTeam.mediumName,
                    teamId = relatedTeam.dbTeam.cbsId,
                )
                checkIfShouldPromptUserToEnableNotificationsForOverflow(requireActivity())
            }

            override fun toggleOffNotificationsForTeam(relatedTeam: RelatedTeam, homeTrackingModuleLocation: HomeTrackingModuleLocation) {
                AlertsManager.getAlertsForTeamId(
                    relatedTeam.dbTeam.cbsId,
                    relatedTeam.dbTeam.leagueInt,
                    false,
                    relatedTeam.teamAllLeagueInts
                ).forEach {
                    // Each returned alert is disabled before it is saved, which turns the team's
                    // notifications off.
                    it.isEnabled = false
                    AlertsManager.setAlertForId(it)
                }

                homeViewModel?.trackAlertToggle(
                    toggledOn = false,
                    location = homeTrackingModuleLocation,
                    leagueInt = relatedTeam.dbTeam.leagueInt,
                    teamName = relatedTeam.dbTeam.mediumName,
                    teamId = relatedTeam.dbTeam.cbsId,
                )
            }

            override fun toggleOnNotificationsForLeague(relatedLeague: RelatedLeague, homeTrackingModuleLocation: HomeTrackingModuleLocation) {
                // League news alerts are keyed by arena id; a missing leagueInt is tracked as
                // Constants.SPORT_UNKNOWN.
                AlertsManager.setLeagueNewsEnabledForArenaId(relatedLeague.arenaId, true)
                checkIfShouldPromptUserToEnableNotificationsForOverflow(requireActivity())

                homeViewModel?.trackAlertToggle(
                    toggledOn = true,
                    location = homeTrackingModuleLocation,
                    leagueInt = relatedLeague.leagueInt ?: Constants.SPORT_UNKNOWN,
                    teamName = null,
                    teamId = null,
                )
            }

            override fun toggleOffNotificationsForLeague(
                relatedLeague: RelatedLeague,
                homeTrackingModuleLocation: HomeTrackingModuleLocation
            ) {
                AlertsManager.setLeagueNewsEnabledForArenaId(relatedLeague.arenaId, false)

                homeViewModel?.trackAlertToggle(
                    toggledOn = false,
                    location = homeTrackingModuleLocation,
                    leagueInt = relatedLeague.leagueInt ?: Constants.SPORT_UNKNOWN,
                    teamName = null,
                    teamId = null,
                )
            }

            /**
             * Show me more and show me less are each sent to both the home analytics and the ECS
             * recommender tracking for this feed type.
             */
            override fun onShowMeMoreClicked(infoModel: HomeFeedContentInfoModel?, homeTrackingModuleLocation: HomeTrackingModuleLocation, team: Team?) {
                homeViewModel?.trackShowMeMore(homeTrackingModuleLocation, team)

                ecsTrackingViewModel?.trackOverflowShowMeMore(infoModel, ForYouViewModel.FEED_TYPE)
            }

            override  fun onShowMeLessClicked(infoModel: HomeFeedContentInfoModel?, homeTrackingModuleLocation: HomeTrackingModuleLocation, team: Team?) {
                homeViewModel?.trackShowMeLess(homeTrackingModuleLocation, team)

                ecsTrackingViewModel?.trackOverflowShowMeLess(infoModel, ForYouViewModel.FEED_TYPE)
            }
        }
    }

    /**
     * Marks the description as expanded in the view model and rebuilds;
     * expandedDescriptionsProvider then lets the diff callback produce a partial payload for that
     * card.
     */
    private fun getOnSeeMoreClickedListener() = OnSeeMoreClickedListener { contentId ->
        viewModel?.setDescriptionExpanded(contentId)
        buildDataList()
    }

    private fun getOnTweetClickedListener(): OnTweetClickedListener {
        return object : OnTweetClickedListener {
            override fun onMuteChanged(isNowMuted: Boolean, infoModel: HomeFeedContentInfoModel?, userInitiated: Boolean) {
                homeViewModel?.updateInlineMuteState(isNowMuted)
                ecsTrackingViewModel?.trackEcsInlineMuteState(isNowMuted, infoModel, userInitiated, FEED_TYPE)
            }

            /**
             * Tracking and launch happen only while attached to an activity; the native URL is
             * opened when some installed app can handle it, and otherwise the web URL is loaded in
             * WebViewActivity.
             */
            override fun onTweetClickedListener(tweetId: String, nativeUrl: String, webUrl: String, infoModel: HomeFeedContentInfoModel?) {
                activity?.apply {
                    homeViewModel?.trackTweetClick(tweetId)
                    ecsTrackingViewModel?.trackEcsTweetClick(infoModel, FEED_TYPE)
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
            /**
             * Live blog headlines go through processLiveBlogClick; other headlines open the
             * article by id with the thumbnail.
             */
            override fun onTentPoleHeadlineClicked(headline: TentPoleHeadline) {
                context?.apply {
                    homeViewModel?.trackHeadlineClick(headline.id, headline.title, "article-tentpole", headline.primaryTopic)
                    if (headline.isLiveBlog) {
                        processLiveBlogClick(headline.externalUrl, headline.leagueInt, headline.eventId)
                    } else {
                        ArticleActivity.launchActivityWithArticleId(this, headline.id, "home", headline.thumbnailUrl)
                    }
                }
            }

            /**
             * Same routing as tent pole headlines, plus ECS tracking of the top story click.
             */
            override fun onTopStoryClicked(topStory: TopStoryContent, moduleLocation: String) {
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

            /**
             * ECS tracking happens even when there is no context or click-through URL; navigation
             * needs both.
             */
            override fun onGraphicCardClicked(graphicCard: GraphicsCardUiModel) {
                ecsTrackingViewModel?.trackEcsGraphicCardClick(graphicCard.infoModel, FEED_TYPE)
                context?.let { context ->
                    graphicCard.clickThroughUrl?.apply {
                        InternalLinkHandler.go(context, this, false)
                    }
                }
            }

            /**
             * Nothing happens, not even tracking, when the northstar has no action; the action's
             * scheme is normalized before internal routing.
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

            /**
             * Tracking requires homeViewModel and both team names; the red zone dialog is launched
             * regardless, with a null AAG type so getRedZoneScoresProvider picks the featured
             * games provider.
             */
            override fun onGtHudClicked(baseTeamGame: BaseScoreboardTeamGame, moduleLocation: HomeTrackingModuleLocation) {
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
             * Example: related highlights [A, B, C] with B clicked become the playlist [B, A, C];
             * a clicked highlight not found in the list is still played but is not in the
             * playlist.
             */
            override fun onVideoHighlightClicked(highlight: RelatableVideo) {
                viewModel?.apply {
                    // The clicked highlight goes first, the rest keep their order
                    val highlights = arrayListOf<RelatableVideo>().also { list ->
                        getRelatedGamesHighlights()?.forEach { video ->
                            if (video.id == highlight.id) {
                                list.add(0, video)
                            } else {
                                list.add(video)
                            }
                        }
                    }
                    val videoOnDemandInterface = highlights
                        .map { VodModel.from(it as VideoOnDemandInterface) }

                    // The clicked highlight builds the player config, while the reordered list
                    // becomes the playlist passed with it.
                    VideoUtil.createVodConfig(highlight as VideoOnDemandInterface, omnitureData)
                        .let { playVideoConfig ->
                            context?.apply {
                                VideoPlayerLaunchHelper.launchHighlightsPlayer(
                                    this,
                                    playVideoConfig,
                                    ViewGuidProvider.getInstance().get(),
                                    omnitureData,
                                    videoOnDemandInterface,
                                    videoSlug = highlight.slug
                                )
                            }
                        }

                }

            }
        }
    }

    private fun getOnContentMetaDataClickedListener(): OnContentMetaDataClickedListener {
        return object : OnContentMetaDataClickedListener {
            /**
             * Tracks the metadata tap only when a module location is given, then opens the arena's
             * news.
             */
            override fun onArenaClicked(arenaId: String, metaTitle: String, moduleLocation: HomeTrackingModuleLocation?) {
                moduleLocation?.apply {
                    homeViewModel?.trackMetaDataClick(metaTitle, this)
                }
                context?.let { ArenaActivity.navigateToArenaNews(it, arenaId) }
            }

            /**
             * Opens the team screen on its news tab, converting the league int to its description.
             */
            override fun onTeamClicked(teamId: String, leagueInt: Int, metaTitle: String, moduleLocation: HomeTrackingModuleLocation?) {
                moduleLocation?.apply {
                    homeViewModel?.trackMetaDataClick(metaTitle, this)
                }
                context?.apply {
                    TeamActivity.launchActivity(
                        this, teamId, Constants.leagueDescFromId(leagueInt),
                        adUnitId = null,
                        getString(R.string.team_tab_news)
                    )
                }
            }

            /**
             * Acts as a toggle: a non-favorite team is followed and the notification prompt may
             * show; a favorite team is unfollowed.
             */
            override fun onFollowTeamCtaClicked(dbTeam: Team, moduleLocation: HomeTrackingModuleLocation?) {
                FavoritesManager.getInstance().also { manager ->
                    when (manager.isTeamFavorite(dbTeam.cbsId)) {
                        false -> {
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
                            checkIfShouldPromptUserToEnableNotificationsForTeamFollow(requireActivity())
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

    /**
     * Vertical video impressions are tracked only for videos with a title.
     */
    private fun getInlineVideoImpressionListener(): VerticalVideoImpressionListener {
        return VerticalVideoImpressionListener { model ->
            model.video.title?.let { title ->
                homeViewModel?.trackVerticalVideoImpression(title)
            }
        }
    }

    private fun getInlineVideoClickListener(): HomeVideoClickListener {
        return object : HomeVideoClickListener {
            /**
             * The whole path, tracking and launch, needs the view model's omnitureData; the news
             * video click and vertical-video tracking also need a title, but the player launches
             * even without one.
             */
            override fun onInlineVideoClicked(video: InlineVideoUiModel, infoModel: HomeFeedContentInfoModel?) {
                viewModel?.apply {
                    val omnitureData = this.omnitureData
                    omnitureData?.let {
                        video.video.title?.let {title ->
                            it.trackAction_NewsVideoClick(title)
                            // Only portrait videos get the extra vertical-video tracking with
                            // their related event, team and game.
                            if (video.isPortrait) {
                                homeViewModel?.trackVerticalVideoClick(
                                    title,
                                    video.relatedContent?.eventId,
                                    video.metaData.relatedContent.relatedTeam?.dbTeam?.cbsId,
                                    video.relatedScoreboardGame
                                )
                            }
                        }
                        ecsTrackingViewModel?.trackEcsVideoFullscreen(infoModel, ForYouViewModel.FEED_TYPE)
                        HomeVideoPlayerActivity.launchActivity(requireContext(), video.video, video.metaData.relatedContent, video.infoModel, it, video.relatedContent?.eventId)
                    }
                }
            }

            /**
             * Tracking runs first and does not depend on omnitureData; only the player launch
             * does.
             */
            override fun onSprinklrVideoClicked(video: Video, relatedContent: ContentMetaDataRelated, infoModel: HomeFeedContentInfoModel?) {
                video.videoTitle?.let { homeViewModel?.trackSprinklrVideoClick(it) }
                ecsTrackingViewModel?.trackEcsVideoFullscreen(infoModel, ForYouViewModel.FEED_TYPE)
                viewModel?.apply {
                    val omnitureData = this.omnitureData
                    omnitureData?.let {
                        HomeVideoPlayerActivity.launchActivity(requireContext(), video, relatedContent, infoModel, it, null)
                    }
                }
            }

            /**
             * Tracked as a tweet click, then opened full screen in the same player as other inline
             * videos.
             */
            override fun onTwitterVideoClicked(videoTweetModel: VideoTweetUiModel) {
                homeViewModel?.trackTweetClick(videoTweetModel.tweetId)
                ecsTrackingViewModel?.trackEcsVideoFullscreen(videoTweetModel.infoModel, ForYouViewModel.FEED_TYPE)
                viewModel?.apply {
                    val omnitureData = this.omnitureData
                    omnitureData?.let {
                        HomeVideoPlayerActivity.launchActivity(requireContext(), videoTweetModel.video, videoTweetModel.metaData.relatedContent, videoTweetModel.infoModel, it, videoTweetModel.relatedContent?.eventId)
                    }
                }
            }

            /**
             * The mute state is written to homeViewModel so every inline player reads the same
             * value through the autoplay provider.
             */
            override fun onMuteChanged(
                isNowMuted: Boolean,
                infoModel: HomeFeedContentInfoModel?,
                userInitiated: Boolean
            ) {
                homeViewModel?.updateInlineMuteState(isNowMuted)
                ecsTrackingViewModel?.trackEcsInlineMuteState(isNowMuted, infoModel, userInitiated, ForYouViewModel.FEED_TYPE)
            }
        }
    }

    private fun getFastChannelClickListener(): FASTChannelClickListener {
        return object : FASTChannelClickListener {
            /**
             * Returns without tracking or launching when there is no context; tracking also needs
             * the event's video, while the launch uses the event data directly.
             */
            override fun onVideoClicked(inlineVideo: FASTChannelUiModel) {
                val appCompatActivity = context ?: return
                inlineVideo.eventData.getVideo()?.let { videoData ->
                    homeViewModel?.trackFastChannelClick(
                        leagueInt = inlineVideo.metaData.relatedContent.relatedLeague?.leagueInt,
                        videoId = videoData.videoGuid.orEmpty(),
                        videoTitle = videoData.title,
                        isLive = videoData.isLive
                    )
                }
                VideoPlayerLaunchHelper.handleEventData(
                    appCompatActivity,
                    inlineVideo.eventData,
                    useDarkTheme = false,
                    omnitureData = viewModel?.omnitureData ?: OmnitureData.newInstance()
                )
            }

            override fun onMuteChanged(isNowMuted: Boolean) {
                homeViewModel?.updateInlineMuteState(isNowMuted)
                ecsTrackingViewModel?.trackEcsInlineMuteState(isNowMuted, feedType = ForYouViewModel.FEED_TYPE)
            }
        }
    }

    /**
     * Example: with the first visible item at 200 the list jumps to 10 and then animates to 0, so
     * the smooth scroll never has to cover more than ten items; at 10 or less it animates from
     * where it is.
     */
    override fun onReselected() {
        var needsScroll = false
        (binding?.forYouRecyclerView?.layoutManager as? LinearLayoutManager)?.apply {
            if (findFirstVisibleItemPosition() > 10) {
                needsScroll = true
            }
        }
        if (needsScroll) {
            binding?.forYouRecyclerView?.scrollToPosition(10)
        }
        binding?.forYouRecyclerView?.smoothScrollToPosition(0)
    }

    /**
     * Lets the home screen finalize recommender impressions, for example before switching feeds.
     */
    override fun finalizeRecommenderActiveItems() {
        recommenderImpressionTrackingProvider.finalizeActiveItems()
    }

    /**
     * Uses the current payload's recommender id and slate expiry; with no payload both arguments
     * are null.
     */
    override fun buildFeedbackArguments(debugSelectedContentId: String?): Bundle {
        val payload = viewModel?.getForYouPayloadLiveData()?.value
        return FeedbackFragment.buildArgs(
            requestId = payload?.recommenderId,
            expiresAt = payload?.slateExpiresAt,
            debugContentId = debugSelectedContentId
        )
    }

    /**
     * Identity and contents comparisons are delegated to the items; partial payloads are produced
     * only when both items have the same concrete class.
     */
    private fun getDiffItemCallback(): DiffUtil.ItemCallback<IForYouItem> {
        return object : DiffUtil.ItemCallback<IForYouItem>() {

            override fun areItemsTheSame(oldItem: IForYouItem, newItem: IForYouItem): Boolean {
                return oldItem.areItemsSame(newItem)
            }

            override fun areContentsTheSame(oldItem: IForYouItem, newItem: IForYouItem): Boolean {
                return oldItem.areContentsSame(newItem)
            }

            /**
             * The first matching type decides the payload; the video types also get the active
             * video id so the payload can cover a change in which video plays.
             */
            override fun getChangePayload(oldItem: IForYouItem, newItem: IForYouItem): Any? {
                if (oldItem.javaClass == newItem.javaClass && oldItem is InlineVideoUiModel) {
                    return (oldItem as InlineVideoUiModel).getChangePayload(
                            newItem as InlineVideoUiModel,
                            autoplayingVideoConfigProvider
                    )
                }
                if (oldItem.javaClass == newItem.javaClass && oldItem is SprinklrVideoUiModel) {
                    return oldItem.getChangePayload(
                            newItem as SprinklrVideoUiModel,
                            autoplayingVideoConfigProvider.getActiveVideoId(),
                            expandedDescriptionsProvider
                    )
                }
                if (oldItem.javaClass == newItem.javaClass && oldItem is SprinklrMixedMediaUiModel) {
                    return oldItem.getChangePayload(
                            newItem as SprinklrMixedMediaUiModel,
                            expandedDescriptionsProvider
                    )
                }
                if (oldItem.javaClass == newItem.javaClass && oldItem is FASTChannelUiModel) {
                    return oldItem.getChangePayload(
                            newItem as FASTChannelUiModel,
                            autoplayingVideoConfigProvider.getActiveVideoId()
                    )
                }
                if (oldItem.javaClass == newItem.javaClass && oldItem is VideoTweetUiModel) {
                    return oldItem.getChangePayload(
                            newItem as VideoTweetUiModel,
                            autoplayingVideoConfigProvider.getActiveVideoId(),
                            expandedDescriptionsProvider
                    )
                }
                if (oldItem.javaClass == newItem.javaClass && oldItem is HeadlineUiModel) {
                    return oldItem.getChangePayload(
                            newItem as HeadlineUiModel
                    )
                }
                if (oldItem.javaClass == newItem.javaClass && oldItem is LiveBlogContainerUiModel) {
                    return oldItem.getChangePayload(
                        newItem as LiveBlogContainerUiModel
                    )
                }

                // Any other pair falls back to the default, which returns null and leads to a full
                // rebind.
                return super.getChangePayload(oldItem, newItem)
            }
        }
    }

    /**
     * Reads the expanded ids from the view model each time it is called, so it tracks "see more"
     * taps without being rebuilt.
     */
    private fun getExpandedDescriptionsProvider(): ExpandedDescriptionsProvider {
        return object : ExpandedDescriptionsProvider {
            override fun getExpandedDescriptionIds(): Set<String>? {
                return viewModel?.getExpandedDescriptionIds()
            }
        }
    }

    /**
     * Re-evaluates the [HQSegmentRequestor] against the current FAST channel event.
     */
    fun updateHqVideoEventMusicDisconnect() {
        // Public entry point that re-evaluates the requestor against the current FAST channel
        // event.
        updateHqSegmentRequestor()
    }

    /**
     * updates [hqSegmentRequestor] based on the current available [EventData] for fast channel
     */
    private fun updateHqSegmentRequestor(fastChannel: EventData? = EventsManager.fASTChannelEventForHome) {
        // Only worry about it if an hq stream is present
        val hqEvent = fastChannel?.let { it.takeIf { it.isHq && it.isLive } }
        // Requests run only while the FAST channel card is on screen and a live HQ event exists;
        // either condition failing stops and releases the requestor.
        if (isFastChannelOnScreen && hqEvent != null) {
            getHQSegmentRequestor(hqEvent)?.startRequests()
        } else {
            stopHQRequestor()
        }
    }

    /**
     * initializes or returns existing instance of [hqSegmentRequestor] if the [hqEvent] provided has
     * valid dvr data
     */
    private fun getHQSegmentRequestor(hqEvent: EventData): HQSegmentRequestor? {
        // An existing requestor is reused even if a different event is passed; a new one is
        // created only when the event has a video with a DVR URL, and otherwise null is returned
        // and no requests start.
        val requestor = hqSegmentRequestor ?: run {
            val video = hqEvent.getVideo() ?: return@run null // Bail
            val dvrUrl = video.dvrUrl ?: return@run null // Bail
            val dvrUrlTTL = video.dvrUrlTTL
            val newRequestor = HQSegmentRequestor(
                dvrUrlTTL,
                dvrUrl,
                viewLifecycleOwner
            )
            // Observed before the requestor is stored, so segment titles reach the view model from
            // its first result.
            newRequestor.segmentsLiveData.observe(viewLifecycleOwner, hqSegmentsObserver)
            hqSegmentRequestor = newRequestor
            newRequestor
        }
        return requestor
    }

    /**
     * clears all running requests within [hqSegmentRequestor]
     */
    private fun stopHQRequestor() {
        // The observer is removed at once and the field cleared, while stopping and destroying the
        // requestor are posted for later; the next update therefore creates a new requestor
        // instead of reusing one being torn down.
        hqSegmentRequestor?.let { requestor ->
            requestor.segmentsLiveData.removeObserver(hqSegmentsObserver)
            with(FragmentExtensions) {
                safePost {
                    requestor.stopRequests()
                    destroyHQRequestor(requestor, this@ForYouFragment)
                }
            }
            hqSegmentRequestor = null
        }
    }

    /**
     * Destroys the requestor against the fragment's current view lifecycle owner.
     */
    private fun destroyHQRequestor(
            requestor: HQSegmentRequestor,
            fragment: ForYouFragment
    ) {
        requestor.destroy(fragment.viewLifecycleOwner)
    }

    private fun buildInlineAdModel(lifecycleOwner: LifecycleOwner): InlineAdModel {
        // The ad unit id is the app-config site prefix followed by the view model's suffix.
        val adUnitId = AppConfigManager.getDisplayAdSiteIdPrefix() + viewModel?.adUnitIdSuffix
        val adSizes = mutableListOf(AdSize.MEDIUM_RECTANGLE)
        val customTargets = mutableMapOf<String, String>("pos" to "2")
        // Requests a single medium rectangle size and passes the custom targeting map as extra
        // parameters.
        val inlineAdModel =
                InlineAdModel(
                        lifecycleOwner = lifecycleOwner,
                        adUnitId = adUnitId,
                        adSizes = adSizes,
                        extraParams = customTargets,
                )
        inlineAdModel.position = INLINE_AD_POSITION
        return inlineAdModel
    }

    /**
     * Live blog taps are tracked as headline clicks, with the same screen label as feed headlines,
     * then routed through processLiveBlogClick.
     */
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
        // Example: leagueInt 5 with eventId "e1" opens game details on the blog tab; leagueInt
        // null with an external URL opens the web view; no league, no event and no URL does
        // nothing.
        when {
            leagueInt != null && !eventId.isNullOrEmpty() -> {
                // The blog tab name is passed to either details screen as the tab to select.
                val blogTab: String = getString(R.string.blog_tab)
                when (leagueInt) {
                    // golf
                    29 -> {
                        GolfEventDetailsActivity.launchActivity(
                                requireContext(),
                                eventId,
                                forcedTab = blogTab
                        )
                    }
                    else -> {
                        // All leagues other than the golf case go through GameSpec with the blog
                        // tab forced.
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

    /**
     * When the performance consent category is allowed, visitor info is appended to the URL
     * asynchronously and the launch is posted back through safePost; otherwise the URL is opened
     * as given.
     */
    private fun updateLiveBlogUrlIfNeededAndLaunch(url: String) {
        if (ConsentRepo.isCategoryAllowed(ConsentRepo.SdkCategory.Performance)) {
            Identity.appendVisitorInfoForURL(url) { visitorUrl ->
                FragmentExtensions.safePost(this@ForYouFragment) { launchWebView(visitorUrl) }
            }
        } else {
            launchWebView(url)
        }
    }

    /**
     * Does nothing when the fragment has no context.
     */
    private fun launchWebView(url: String) {
        context?.let {
            WebViewActivity.launchActivity(
                    context = it,
                    url = url,
                    title = null,
            )
        }
    }

    /**
     * The lifecycle owner is read through a getter so the connection always binds to the current
     * view's lifecycle.
     */
    private fun connectTorqAndSubscribe() {
        viewModel?.connectTorqAndSubscribeTopics(
                object : ITorqLifecycleOwner {
                    override val lifeCycleOwner: LifecycleOwner get() {
                        return this@ForYouFragment.viewLifecycleOwner
                    }

                    // Retries are allowed only while the fragment is added and resumed, so a
                    // paused or capped fragment stops retrying.
                    override val isConnectionRetryAllowed: Boolean get() =
                            isAdded && isResumed

                    // After retries run out, the draft delegate is told first and then the
                    // connection state is cleared so a later resume can connect again.
                    override fun onConnectionFailedAfterRetries() {
                        draftEntryDelegate.onTorqConnectionFailedAfterRetries()
                        viewModel?.clearTorqConnectionState()
                    }
                },
        )
    }

    /**
     * Tent pole buttons, schedule headers and north star banners route through
     * InternalLinkHandler; scores open a golf screen or the red zone dialog.
     */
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

            /**
             * Both tracking and navigation require a context.
             */
            override fun onTentPoleScoresScheduleClicked(header: TentPoleScoresHeader) {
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
                // Stores the selected segment in the view model's tent pole repository.
                viewModel?.tentPoleRepository?.setSelectedTentPoleSegment(segment)
            }

            override fun onTentPoleNorthStarBannerClicked(model: TentPoleNorthStar) {
                viewModel?.trackTentPoleNorthStar(model)
                handleTentPoleNorthStarClick(model.northStar)
            }

            /**
             * Tracking needs a module name for the event; golf events open golf details and skip
             * the red zone dialog.
             */
            override fun onScoreSelected(selectedEvent: BaseScoreboardEvent) {
                viewModel?.getTentPoleModuleNameForSelectedEvent(selectedEvent)?.let { moduleName ->
                    viewModel?.trackTentPoleScoreboard(selectedEvent, moduleName)
                }
                if (selectedEvent is ScoreboardGolfEvent) {
                    GolfEventDetailsActivity.launchActivity(
                            requireContext(),
                            selectedEvent.eventCbsId.toString(),
                    )
                } else {
                    // Non-golf events open the dialog only when a tent pole with scores is found
                    // for the event; the config then holds just the tent pole id, which makes
                    // getRedZoneScoresProvider return the tent pole provider.
                    viewModel?.getTentPoleWithScoresByEvent(selectedEvent)?.let { tentPoleWithScores
                        ->
                        viewModel?.currentRedZoneTypeConfig =
                                CurrentRedZoneTypeConfig(
                                        tentPoleId =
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
                            parentFragmentManager
                                    .beginTransaction()
                                    .setMaxLifecycle(this@ForYouFragment, Lifecycle.State.STARTED)
                                    .commitNowAllowingStateLoss()
                        }
                    }
                }
            }

            /**
             * The playlist holds whatever tent pole highlights the view model returns for the
             * selected video, possibly none; the selected video is always played.
             */
            override fun onHighlightClicked(video: VideoOnDemandInterface, isFavorite: Boolean?) {
                val omnitureData: OmnitureData =
                        viewModel?.omnitureData ?: OmnitureData.newInstance()

                val highlightsList = mutableListOf<RelatableVideo>()

                viewModel?.getTentPoleHighlightsForSelectedVideo(video)?.let { highlights ->
                    highlightsList.addAll(highlights)
                }

                VideoPlayerLaunchHelper.launchHighlightsPlayer(
                        context = requireContext(),
                        currentVideo = VideoUtil.createVodConfig(video, omnitureData),
                        previousVguid = ViewGuidProvider.get(),
                        omnitureData = omnitureData,
                        playlist =
                                highlightsList.map { relatableVideo ->
                                    VodModel.from(relatableVideo)
                                },
                        videoSlug = video.slug,
                )
            }

            /**
             * Plays only when there is a context and a live item for the game among scoreboard
             * events.
             */
            override fun onLiveVideoClicked(gameCbsId: String, isLiveCbssn: Boolean) {
                val context: Context? = context
                val eventData: EventData? =
                        EventsManager.getLiveItemForEvent(
                                gameCbsId,
                                LiveVideoSite.SCOREBOARD_EVENTS,
                        )
                SafeLet.safeLet(context, eventData) { ctx: Context, data: EventData ->
                    val omnitureData: OmnitureData =
                            this@ForYouFragment.viewModel?.omnitureData
                                    ?: OmnitureData.newInstance()
                    VideoPlayerLaunchHelper.handleEventData(ctx, data, false, omnitureData)
                }
            }
        }
    }

    /**
     * Does nothing when the north star has no action; otherwise the normalized URL is routed with
     * the "home" source.
     */
    private fun handleTentPoleNorthStarClick(model: NorthStarModel) {
        val action = model.action ?: return
        val cleanedUrl = InternalLinkHandler.normalizeScheme(action)
        InternalLinkHandler.go(requireContext(), "home", cleanedUrl, false)
    }

    /**
     * Used for games opened from the feed; it offers at most one game, the related game whose
     * eventCbsId matches currentSelectedRedZoneGameId, or none when there is no match or no view
     * model.
     */
    private fun getFeaturedGamesProvider() = object : RedZoneScoresProvider {

        override fun getRedZoneGames(
            openedFromFavorites: Boolean,
            openedLeagueCode: Int?,
            hasLeagueSeparator: Boolean,
        ): List<RedZoneScoresAdapter.IRedZoneScoresItem> {
            val relatedGame = mutableListOf<BaseScoreboardTeamGame>()
            viewModel?.relatedGamesLiveData?.value?.firstOrNull { relatedGame ->
                val viewModel = viewModel ?: return@firstOrNull false

                relatedGame.eventCbsId == viewModel.currentSelectedRedZoneGameId?.toInt()
            }?.let {
                relatedGame.add(it)
            }
            return relatedGame
        }

        // Without a view model this throws through error() when diagnostics are enabled, and
        // otherwise returns an empty MutableLiveData.
        override val scoresLiveData: LiveData<*> get() {
            return viewModel?.relatedGamesLiveData
                ?: run {
                    if (Diagnostics.isEnabled()) {
                        error("Unable to get scoresLiveData from $viewModel")
                    } else {
                        MutableLiveData<Any>()
                    }
                }
        }

        override fun setHighlightsUpdatable(updatable: Boolean) {
            // No-op.
        }

        // Wraps each related-game highlight in a HighlightModel; an empty list when there are
        // none.
        override val highlights: List<HighlightModel> get() {
            return viewModel?.getRelatedGamesHighlights()?.map { HighlightModel(it) }.orEmpty()
        }

        // Starts a refresh of related games and reports true without waiting for it.
        override fun refreshScores(): Boolean {
            viewModel?.refreshRelatedGames()
            return true
        }

        // True only when related games exist and the list is not empty.
        override fun hasScoresFromServer(): Boolean {
            return viewModel?.relatedGamesLiveData?.value.isNullOrEmpty().not()
        }

        override fun hasRecentTorqData(): Boolean {
            return viewModel?.relatedGamesScoreboardTorqHandler?.hasRecentTorqData() == true
        }

        override fun handleMessage(topic: String, eventType: String?, message: String) {
            viewModel?.relatedGamesScoreboardTorqHandler?.handleMessage(topic, eventType, message)
        }

        // Sets the flag that the resumeAfterScoresRedzoneLiveData observer consumes to lift this
        // fragment back to RESUMED.
        override fun onRedZoneDismissed() {
            viewModel?.setResumeAfterScoresRedzone()
        }
    }

    /**
     * Used when the dialog was opened with the SAAG type.
     */
    private fun getSAAGRedZoneScoresProvider() = object : RedZoneScoresProvider {

        override fun getRedZoneGames(
            openedFromFavorites: Boolean,
            openedLeagueCode: Int?,
            hasLeagueSeparator: Boolean,
        ): List<RedZoneScoresAdapter.IRedZoneScoresItem> {

            val redZoneGames = mutableListOf<BaseScoreboardTeamGame>()

            // Offers only those SAAG games that also appear in the TopGamesUiModel currently shown
            // in the adapter; with no such card or no SAAG games, the list is empty.
            viewModel?.saagGamesLiveData?.value?.let { saagGames ->
                val topGamesUiModel = adapter?.currentList?.firstOrNull { it is TopGamesUiModel }
                val topGamesIds = (topGamesUiModel as? TopGamesUiModel)?.games?.map { it.scoreboardGame.eventCbsId }.orEmpty()
                saagGames.filter { game ->
                    game.eventCbsId in topGamesIds
                }.let { filteredReduGames ->
                    redZoneGames.addAll(filteredReduGames)
                }
            }

            return redZoneGames
        }

        // Same fallback as the featured provider when the view model is missing.
        override val scoresLiveData: LiveData<*> get() {
            return viewModel?.saagGamesLiveData
                ?: run {
                    if (Diagnostics.isEnabled()) {
                        error("Unable to get scoresLiveData from $viewModel")
                    } else {
                        MutableLiveData<Any>()
                    }
                }
        }

        override fun setHighlightsUpdatable(updatable: Boolean) {
            // No-op.
        }

        override val highlights: List<HighlightModel> get() {
            return emptyList()
        }

        // Refreshes SAAG scores and reports true without waiting.
        override fun refreshScores(): Boolean {
            viewModel?.refreshSaagScores()
            return true
        }

        // True only when SAAG games exist and the list is not empty.
        override fun hasScoresFromServer(): Boolean {
            return viewModel?.saagGamesLiveData?.value.isNullOrEmpty().not()
        }

        override fun hasRecentTorqData(): Boolean {
            return viewModel?.saagScoreboardTorqHandler?.hasRecentTorqData() == true
        }

        override fun handleMessage(topic: String, eventType: String?, message: String) {
            viewModel?.saagScoreboardTorqHandler?.handleMessage(topic, eventType, message)
        }

        // Same resume signal as the other providers, so all three restore this fragment the same
        // way.
        override fun onRedZoneDismissed() {
            viewModel?.setResumeAfterScoresRedzone()
        }
    }

    /**
     * Handles taps on top-game score cells; each action is tracked with its AagClickType before
     * navigating.
     */
    private fun getOnScoreboardGameClickListener() = object : SaagClickListener {
        override fun onScoreCellClicked(baseTeamGame: BaseScoreboardTeamGame?, aagType: AAGType, openedTeamIdContext: String) {
            homeViewModel?.trackTopGameClick(baseTeamGame, AagClickType.AAG_CLICK_GAMETRACKER)
            // Opens the red zone dialog with the given AAG type, which decides the provider it
            // receives.
            launchRedZoneFragment(baseTeamGame!!, aagType)
        }

        override fun onHighlightsClicked(aagType: AAGType, highlightClicked: RelatableVideo?, scoreboardGame: BaseScoreboardTeamGame?) {
            val omnitureData = viewModel?.omnitureData ?: OmnitureData.newInstance()
            val relatedVideos = mutableListOf<RelatableVideo>()

            // Only the SAAG type gets a playlist of game highlights; every other type plays the
            // clicked highlight with an empty playlist.
            when (aagType) {
                AAGType.SAAG -> {
                    relatedVideos.addAll(viewModel?.getSaagGameHighlights().orEmpty())
                }
                else -> { /* No-op. */ }
            }

            homeViewModel?.trackTopGameClick(scoreboardGame, AagClickType.AAG_CLICK_HIGHLIGHTS)
            VideoPlayerLaunchHelper.launchHighlightsPlayer(
                context = requireContext(),
                currentVideo = VideoUtil.createVodConfig(highlightClicked!!, omnitureData),
                previousVguid = ViewGuidProvider.get(),
                omnitureData = omnitureData,
                playlist = relatedVideos.map { VodModel.from(it) },
                videoSlug = highlightClicked.slug,
            )
        }

        override fun onLiveStreamClicked(aagType: AAGType, eventData: EventData?, scoreboardGame: BaseScoreboardTeamGame?) {
            // Tracking and playback both require a context.
            context?.let {
                homeViewModel?.trackTopGameClick(scoreboardGame, AagClickType.AAG_CLICK_LIVE)
                val omnitureData = viewModel?.omnitureData ?: OmnitureData.newInstance()
                VideoPlayerLaunchHelper.handleEventData(it, eventData!!, false, omnitureData)
            }
        }

        override fun onCtaClicked() {
            homeViewModel?.trackTopGameClick(null, AagClickType.AAG_CLICK_SCORES)
            // Opens the scores tab at the start time of the first SAAG game, or with null when
            // there are none; nothing happens unless the activity is MainActivity.
            val startTime: Date? = viewModel?.saagGamesLiveData?.value?.firstOrNull()?.startTime
            (activity as? MainActivity)?.selectScoresTab(startTime)
        }

        override fun trackSaagSectionImpression() { /* No-op. */ }
    }

    /**
     * Used when the dialog was opened from a tent pole score; every lookup finds the tent pole
     * whose relatedDynamicTopicId equals the given id.
     */
    private fun getTentPoleRedZoneScoresProvider(tentPoleId: String): RedZoneScoresProvider =
        object : RedZoneScoresProvider {
            override fun getRedZoneGames(
                openedFromFavorites: Boolean,
                openedLeagueCode: Int?,
                hasLeagueSeparator: Boolean
            ): MutableList<RedZoneScoresAdapter.IRedZoneScoresItem> =
                mutableListOf<RedZoneScoresAdapter.IRedZoneScoresItem>().apply {
                    // Only team games with no TBD team are offered; a tent pole that is missing or
                    // without scores gives an empty list.
                    addAll(
                        viewModel
                            ?.tentPolePayloadLiveData?.value?.tentPoles
                            ?.find {
                                it.coreModel.relatedDynamicTopicId == tentPoleId
                            }.let { it as? ITentPoleWithScores? }?.scoreboards
                            ?.filter {
                                it is BaseScoreboardTeamGame && !it.hasTbdTeam
                            }
                            .orEmpty()
                    )
                }

            // Uses the events LiveData of the tent pole's Torq handler when it is a
            // ScoresBaseTorqHandler; otherwise error() throws when diagnostics are enabled, and an
            // empty MutableLiveData is returned when they are not.
            override val scoresLiveData: LiveData<*> get() =
                viewModel
                    ?.tentPoleRepository
                    ?.getTorqHandlerForTentPole(tentPoleId).let { torqHandler ->
                        (torqHandler as? ScoresBaseTorqHandler)?.getEventsLiveData()
                    } ?: run {
                    if (Diagnostics.isEnabled) {
                        error("Unable to get scoresLiveData from tent pole torq handler for $tentPoleId")
                    }
                    MutableLiveData<Any>()
                }

            override fun setHighlightsUpdatable(updatable: Boolean) {
                // Intentionally a no-op.
            }

            override val highlights: List<HighlightModel> get() =
                viewModel
                    ?.getTentPoleHighlightsForTentPoleId(tentPoleId)
                    ?.map { HighlightModel(it) }
                    .orEmpty()

            // Tent pole scores come with the feed payload, so refreshing re-requests the whole
            // feed.
            override fun refreshScores(): Boolean {
                viewModel?.request()
                return true
            }

            // True only when the matching tent pole has a non-empty scoreboards list.
            override fun hasScoresFromServer(): Boolean =
                viewModel
                    ?.tentPolePayloadLiveData?.value?.tentPoles
                    ?.find { it.coreModel.relatedDynamicTopicId == tentPoleId }
                    ?.let { it as? ITentPoleWithScores? }
                    ?.scoreboards?.isNotEmpty() == true

            // Both Torq checks and message handling go through the tent pole's handler and do
            // nothing if it is not a ScoresBaseTorqHandler.
            override fun hasRecentTorqData(): Boolean =
                (viewModel
                    ?.tentPoleRepository
                    ?.getTorqHandlerForTentPole(tentPoleId) as? ScoresBaseTorqHandler)
                    ?.hasRecentTorqData() == true

            override fun handleMessage(
                topic: String,
                eventType: String?,
                message: String
            ) {
                (viewModel
                    ?.tentPoleRepository
                    ?.getTorqHandlerForTentPole(tentPoleId) as? ScoresBaseTorqHandler)
                    ?.handleMessage(topic, eventType, message)
            }

            override fun onRedZoneDismissed() {
                viewModel?.setResumeAfterScoresRedzone()
            }
        }

    /**
     * Chosen by the config stored when the dialog opened: SAAG type first, then a tent pole id,
     * then the featured games provider. Example: a GT HUD tap stores a config with a null type and
     * no tent pole id, so the featured provider is returned.
     */
    override fun getRedZoneScoresProvider(): RedZoneScoresProvider =
        when {
            viewModel?.currentRedZoneTypeConfig?.aagType == AAGType.SAAG -> {
                getSAAGRedZoneScoresProvider()
            }
            viewModel?.currentRedZoneTypeConfig?.tentPoleId != null -> {
                getTentPoleRedZoneScoresProvider(viewModel?.currentRedZoneTypeConfig?.tentPoleId.orEmpty())
            }
            else -> {
                getFeaturedGamesProvider()
            }
        }

    /**
     * The config and selected game id are stored before the dialog is shown so the provider the
     * dialog requests reads them; the new config replaces any earlier one, dropping a previous
     * tent pole id.
     */
    private fun launchRedZoneFragment(
        baseTeamGame: BaseScoreboardTeamGame,
        aagType: AAGType?
    ) {
        viewModel?.currentRedZoneTypeConfig =
            CurrentRedZoneTypeConfig(
                aagType = aagType
            )
        viewModel?.currentSelectedRedZoneGameId =
            baseTeamGame.eventCbsId

        ScoresRedZoneFragment.newInstance(baseTeamGame).show(parentFragmentManager, "ScoresRedZoneFragment")
        // Drop this fragment back to STARTED while the red zone dialog is shown.
        if (!parentFragmentManager.isStateSaved && isAdded &&
            parentFragmentManager.fragments.contains(this)
        ) {
            parentFragmentManager.beginTransaction()
                .setMaxLifecycle(this, Lifecycle.State.STARTED)
                .commitNowAllowingStateLoss()
        }
    }

    /**
     * Looks the dialog up by the same tag string used in both show calls.
     */
    private fun isScoresRedzoneShown(): Boolean = parentFragmentManager.findFragmentByTag("ScoresRedZoneFragment") != null

    /**
     * Tracked only when the view model exists; the stored position is then cleared, so the next
     * tracking call measures from scratch.
     */
    override fun trackMaxViewedPosition() {
        viewModel?.let {
            val maxViewedPosition = it.getMaxViewedPosition()
            homeViewModel?.trackMaxViewedPosition(
                TAG,
                maxViewedPosition,
                recommenderRequestId = viewModel?.getRecommenderRequestIdForMaxViewedPosition()
            )
        }
        viewModel?.clearMaxViewedPosition()
    }

    private fun setUpRefreshButton() {
        // Set up refresh button.
        binding?.refreshButton?.setOnClickListener {
            // Hides the button and requests fresh data; the spinner then follows
            // getIsRequestingLiveData.
            viewLifecycleOwner.lifecycleScope.launch {
                dismissRefreshButtonIfVisible()
                viewModel?.request()
            }
        }
    }

    /**
     * Does nothing unless the button layout is visible. Example: the slide-in schedules a hide
     * after 10000 ms; a scroll 3000 ms later cancels that job and hides the button at once.
     */
    internal fun dismissRefreshButtonIfVisible(delayBeforeDismiss: Long? = null) {
        // We should only do this if the refresh button layout is being shown.
        if (binding?.refreshButtonLayout?.isVisible == true) {
            // Cancel any pending dismissal before scheduling a new one.
            refreshButtonDismissJob?.cancel()
            // Runs in the view lifecycle's scope, so a pending hide is dropped when the view is
            // destroyed.
            refreshButtonDismissJob = viewLifecycleOwner.lifecycleScope.launch {
                delayBeforeDismiss?.let { delay(it) }
                binding?.refreshButtonLayout?.isVisible = false
            }
        }
    }

    /**
     * Debug long-press handling; both gestures act only while the fragment is added and has a
     * context and a content info model.
     */
    private fun getTroubleshootLongPressListener(): TroubleshootLongClickListener = object : TroubleshootLongClickListener {
        override fun onSingleFingerLongClick(
            contentInfoModel: HomeFeedContentInfoModel?,
            rawX: Float,
            rawY: Float
        ) {
            if (isAdded) {
                val context = context
                if (context != null && contentInfoModel != null) {
                    // Content without a recommender content id is copied to the clipboard; content
                    // with one opens the debug menu at the touch position.
                    if (contentInfoModel.recommenderContentId.isNullOrBlank()) {
                        copyContentInfoToClipboard(context, contentInfoModel)
                    } else {
                        binding?.root?.let {
                            showContentDebugMenu(it, context, contentInfoModel, rawX, rawY)
                        }
                    }
                }
            }
        }

        // Opens the troubleshoot menu, with feedback arguments built for the pressed item's
        // recommender content id.
        override fun onTwoFingerLongClick(
            contentInfoModel: HomeFeedContentInfoModel?,
            rawX: Float,
            rawY: Float
        ) {
            if (isAdded) {
                val context = context
                if (context != null && contentInfoModel != null) {
                    binding?.root?.let { contentLayout ->
                        HomeViewHolderHelper.showTroubleshootMenu(
                            rootView = contentLayout,
                            context = context,
                            fragmentManager = parentFragmentManager,
                            feedbackArguments = buildFeedbackArguments(contentInfoModel.recommenderContentId),
                            rawX = rawX,
                            rawY = rawY
                        )
                    }
                }
            }
        }
    }
}
