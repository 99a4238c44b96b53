/*
 * Shows the trending home feed: a RecyclerView inside a swipe-refresh layout, bound to a
 * TrendingListAdapter whose list is rebuilt whenever TrendingViewModel's payload, request errors,
 * related games, draft component or favourite teams change. The view models come from the parent
 * fragment in onAttach, so they exist before onViewCreated wires the recycler, observers and
 * refresh button, in that order. The adapter and the providers outlive the view, while binding and
 * the running jobs are dropped in onDestroyView. Scroll callbacks drive focused-content and
 * autoplay calculation, recommender impression tracking and paging. The click listeners built here
 * send tracking to HomeViewModel and EcsTrackerViewModel, then open articles, videos, team, arena
 * and event pages or a web view.
 */
package com.cydevia.leaguesections.home.trending.ui

import kotlin.jvm.internal.Ref
import com.cydevia.leaguesections.home.trending.ui.adapter.TrendingDataList
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.adobe.marketing.mobile.Identity
import com.cydevia.arenapage.ArenaActivity
import com.cydevia.common.Consumable
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.ads.InlineAdModel
import com.cydevia.common.ads.InlineAdsHelper
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.privacy.repository.ConsentRepo
import com.cydevia.common.torq.ITorqLifecycleOwner
import com.cydevia.common.video.VideoOnDemandInterface
import com.cydevia.common.video.VideoUtil
import com.cydevia.common.video.model.HighlightModel
import com.cydevia.common.video.model.RelatableVideo
import com.cydevia.common.video.model.VodModel
import com.cydevia.data.Configuration
import com.cydevia.data.Constants
import com.cydevia.data.persistence.alerts.repository.AlertsManager
import com.cydevia.data.persistence.favorites.repository.FavoritesManager
import com.cydevia.data.video.model.EventData
import com.cydevia.database.teams.Team
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.redzone.RedZoneScoresProvider
import com.cydevia.eventdetails.redzone.ui.ScoresRedZoneFragment
import com.cydevia.eventdetails.redzone.ui.adapters.RedZoneScoresAdapter
import com.cydevia.eventdetails.redzone.viewmodel.RedZoneScoresHostContainer
import com.cydevia.eventdetails.v2.game.ui.GameDetailsActivity
import com.cydevia.eventdetails.v2.game.ui.GameSpec
import com.cydevia.eventdetails.v2.golf.ui.GolfEventDetailsActivity
import com.cydevia.favorites.actions.providers.AddFavoritesActionProvider
import com.cydevia.favorites.actions.providers.RemoveFavoritesActionProvider
import com.cydevia.leaguesections.home.common.ui.DraftEntryFragmentDelegate
import com.cydevia.leaguesections.home.common.ui.animateRefreshButtonDismiss
import com.cydevia.leaguesections.home.common.ui.animateRefreshButtonSlideIn
import com.cydevia.leaguesections.home.common.ui.checkIfShouldPromptUserToEnableNotificationsForOverflow
import com.cydevia.leaguesections.home.common.ui.checkIfShouldPromptUserToEnableNotificationsForTeamFollow
import com.cydevia.leaguesections.home.common.ui.setUpTabletPadding
import com.cydevia.leaguesections.home.common.ui.getHideRefreshButtonScrollListener
import com.cydevia.leaguesections.home.common.ui.model.AutoplayingVideoConfigProvider
import com.cydevia.leaguesections.home.common.ui.model.ExpandedDescriptionsProvider
import com.cydevia.leaguesections.home.common.ui.model.FocusedContentProvider
import com.cydevia.leaguesections.home.common.ui.model.GraphicsCardUiModel
import com.cydevia.leaguesections.home.common.ui.model.HeadlineUiModel
import com.cydevia.leaguesections.home.common.ui.model.HomeFeedAutoplayingVideoConfigProvider
import com.cydevia.leaguesections.home.common.ui.model.HomeFeedContentInfoModel
import com.cydevia.leaguesections.home.common.ui.model.HomeFeedFocusedContentProvider
import com.cydevia.leaguesections.home.common.ui.model.HomeFeedRecommenderImpressionTrackingProvider
import com.cydevia.leaguesections.home.common.ui.model.HomeRefreshModel
import com.cydevia.leaguesections.home.common.ui.model.IRecommenderContentItem
import com.cydevia.leaguesections.home.common.ui.model.InlineVideoUiModel
import com.cydevia.leaguesections.home.common.ui.model.LiveBlogContainerUiModel
import com.cydevia.leaguesections.home.common.ui.model.RecommendedVisibleContent
import com.cydevia.leaguesections.home.common.ui.model.RecommenderImpressionTrackingProvider
import com.cydevia.leaguesections.home.common.ui.model.SprinklrMixedMediaUiModel
import com.cydevia.leaguesections.home.common.ui.model.SprinklrVideoUiModel
import com.cydevia.leaguesections.home.common.ui.model.TroubleshootLongClickListener
import com.cydevia.leaguesections.home.common.ui.model.VideoTweetUiModel
import com.cydevia.leaguesections.home.common.ui.viewholder.HomeVideoClickListener
import com.cydevia.leaguesections.home.common.ui.viewholder.HomeViewHolderHelper
import com.cydevia.leaguesections.home.common.ui.viewholder.OnHomeItemClickedListener
import com.cydevia.leaguesections.home.common.ui.viewholder.VerticalVideoImpressionListener
import com.cydevia.leaguesections.home.common.ui.views.ContentMetaDataRelated
import com.cydevia.leaguesections.home.common.ui.views.LiveBlogOnClickListener
import com.cydevia.leaguesections.home.common.ui.views.OnContentMetaDataClickedListener
import com.cydevia.leaguesections.home.common.ui.views.OnContentOverflowMenuClickedListener
import com.cydevia.leaguesections.home.common.ui.views.OnSeeMoreClickedListener
import com.cydevia.leaguesections.home.common.ui.views.OnTweetClickedListener
import com.cydevia.leaguesections.home.common.viewmodel.model.RelatedLeague
import com.cydevia.leaguesections.home.common.viewmodel.model.RelatedTeam
import com.cydevia.leaguesections.home.common.viewmodel.model.Video
import com.cydevia.leaguesections.home.foryou.ui.model.NorthstarUiModel
import com.cydevia.leaguesections.home.player.ui.HomeVideoPlayerActivity
import com.cydevia.leaguesections.home.trending.ui.adapter.ITrendingItem
import com.cydevia.leaguesections.home.trending.ui.adapter.TrendingListAdapter
import com.cydevia.leaguesections.home.trending.ui.decoration.TrendingItemDecoration
import com.cydevia.leaguesections.home.trending.ui.decoration.TrendingTabletItemDecoration
import com.cydevia.leaguesections.home.trending.viewmodel.TrendingViewModel
import com.cydevia.leaguesections.home.ui.HomeFragment
import com.cydevia.leaguesections.home.ui.IRecommenderFragment
import com.cydevia.leaguesections.home.ui.debug.copyContentInfoToClipboard
import com.cydevia.leaguesections.home.ui.debug.showContentDebugMenu
import com.cydevia.leaguesections.home.ui.feedback.ui.FeedbackFragment
import com.cydevia.leaguesections.home.viewmodel.EcsTrackerViewModel
import com.cydevia.leaguesections.home.viewmodel.HomeTrackingModuleLocation
import com.cydevia.leaguesections.home.viewmodel.HomeViewModel
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardEvent
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardTeamGame
import com.cydevia.mainscreen.ISupportReselection
import com.cydevia.news.article.ui.ArticleActivity
import com.cydevia.sportcaster.SportCaster
import com.cydevia.sportcaster.WebViewActivity
import com.cydevia.teampage.TeamActivity
import com.cydevia.utils.ArrowheadThemeUtils
import com.cydevia.utils.FragmentExtensions.safePost
import com.cydevia.utils.InternalLinkHandler
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.SafeLet
import com.cydevia.utils.observeChanges
import com.cydevia.videoplayer.player.VideoPlayerLaunchHelper
import com.google.android.gms.ads.AdSize
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentTrendingBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Besides the feed screen, this class is the RedZoneScoresHostContainer for the scores red zone
 * dialog it opens. It feeds that dialog from the view model's related-games Torq handler and caps
 * its own lifecycle at STARTED while the dialog is shown.
 */
class TrendingFragment : Fragment(), IRecommenderFragment, ISupportReselection, RedZoneScoresHostContainer {

    companion object {
        /**
         * Serves as the log tag, as the consumer key for the app-foreground Consumable, and as the
         * label passed to trackMaxViewedPosition.
         */
        private const val TAG = "TrendingFragment"

        /**
         * Takes no arguments because all feed state lives in view models scoped to the parent
         * fragment.
         */
        fun newInstance() = TrendingFragment()
    }

    /**
     * Also called from onStop, so active impression items are closed both on demand and whenever
     * the fragment stops.
     */
    override fun finalizeRecommenderActiveItems() {
        recommenderImpressionTrackingProvider.finalizeActiveItems()
    }

    /**
     * Created only once in setUpRecyclerView and kept across view recreation, so the same adapter
     * and its current list are reattached to each new RecyclerView. onDestroyView detaches it but
     * does not null it.
     */
    var adapter: TrendingListAdapter? = null
    /**
     * Scoped to the parent fragment, so it survives this fragment's view and instance recreation.
     * It stays null if there is no parent at attach time, and then every viewModel?. call here
     * does nothing.
     */
    var viewModel: TrendingViewModel? = null
    private var homeViewModel: HomeViewModel? = null
    private var ecsTrackingViewModel: EcsTrackerViewModel? = null

    /**
     * Handed to the adapter for rendering ads. Its ads are destroyed in onDestroyView and when app
     * config stops providing a trending ad index.
     */
    private val adHandler = InlineAdsHelper()

    /**
     * Non-null only after applyTrendingInlineAdFromAppConfig found an insert index. It is reset to
     * null whenever the view is destroyed, so each new view builds its own model.
     */
    var firstInlineAdModel: InlineAdModel? = null

    /**
     * Set from the sign of dy in onScrolled; a dy of 0 counts as not scrolling down.
     * focusedContentProvider reads it through a lambda to know the scroll direction.
     */
    private var isUserScrollingDown = true

    /**
     * Non-null only between onCreateView and onDestroyView. The providers read it through lambdas,
     * so they see null rather than a stale view once the view is gone.
     */
    private var binding: FragmentTrendingBinding? = null
    /**
     * Built during construction, before onAttach assigns viewModel. This works because the
     * returned object reads viewModel only when it is queried.
     */
    private val expandedDescriptionsProvider: ExpandedDescriptionsProvider = getExpandedDescriptionsProvider()
    /**
     * Every argument is a lambda read at call time, so the provider follows the current
     * RecyclerView, list and adapter. Videos count as muted when homeViewModel is missing.
     */
    private val autoplayingVideoConfigProvider: AutoplayingVideoConfigProvider = HomeFeedAutoplayingVideoConfigProvider(
        { binding?.trendingRecyclerView },
        { adapter?.currentList },
        { adapter },
        { homeViewModel?.isVideoMuted ?: true }
    )
    /**
     * Shares the autoplay provider so focus changes can start or stop autoplay. Each position it
     * reports goes to setMaxViewedPosition, which is later read and cleared by
     * trackMaxViewedPosition.
     */
    val focusedContentProvider: FocusedContentProvider = HomeFeedFocusedContentProvider(
        { binding?.trendingRecyclerView },
        { adapter?.currentList },
        { isUserScrollingDown },
        autoplayingVideoConfigProvider,
        { position -> viewModel?.setMaxViewedPosition(position) }
    )
    /**
     * The last lambda maps one visible item to at most one RecommendedVisibleContent. Items that
     * are not IRecommenderContentItem are passed as null, and listOfNotNull turns a null result
     * into an empty list.
     */
    val recommenderImpressionTrackingProvider: RecommenderImpressionTrackingProvider = HomeFeedRecommenderImpressionTrackingProvider(
        { view },
        { viewLifecycleOwner },
        { binding?.trendingRecyclerView },
        { adapter?.currentList },
        { ecsTrackingViewModel },
        TrendingViewModel.FEED_TYPE,
        { _, _, item, _, time ->
            listOfNotNull(
                RecommendedVisibleContent.build(item as? IRecommenderContentItem, time)
            )
        }
    )
    /**
     * At most one pending auto-dismiss of the refresh button. Every path cancels the old job
     * before launching a new one, and dismissRefreshButtonIfVisible nulls it.
     */
    private var refreshButtonDismissJob: Job? = null
    /**
     * Holds only the latest list rebuild. A new buildDataList call cancels the previous one, and
     * onDestroyView cancels it so no rebuild outlives the view.
     */
    private var buildDataListJob: Job? = null
    /**
     * Its lambdas read viewModel at call time, so it works even though it is constructed before
     * onAttach.
     */
    internal val draftEntryDelegate = DraftEntryFragmentDelegate(
        this,
        { viewModel?.draftEntryDelegate },
        { viewModel?.omnitureData }
    )

    /**
     * This requires a parent fragment: without one, viewModel and homeViewModel stay null.
     * HomeViewModel is given the trending OmnitureData so home-level tracking and trending
     * tracking share one object. EcsTrackerViewModel is scoped to this fragment instead of the
     * parent.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        parentFragment?.let { parent ->
            viewModel = ViewModelProvider(parent).get(TrendingViewModel::class.java)
            homeViewModel = ViewModelProvider(parent).get(HomeViewModel::class.java)
            homeViewModel?.omnitureData = viewModel?.omnitureData
        }
        ecsTrackingViewModel = ViewModelProvider(this).get(EcsTrackerViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without attaching to the container; the fragment framework adds the returned
        // root.
        binding = FragmentTrendingBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * setUpRecyclerView runs first so the adapter exists before the observers registered next can
     * fire with a cached payload and rebuild the list. The refresh-button branch at the end relies
     * on binding and viewLifecycleOwner, both available only from here on.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpRecyclerView()
        setUpSwipeRefresh()
        setUpObservers()
        setUpRefreshButton()
        applyTrendingInlineAdFromAppConfig()
        draftEntryDelegate.pokeReminderState()
        recommenderImpressionTrackingProvider.startImpressionTimer()
        
        // Three cases. A cached, fresh slate hides the button. A cached but stale slate slides the
        // button in, and once that animation completes a timed dismissal starts. With no cached
        // slate, a new request is made and the button is hidden.
        if (viewModel?.isCurrentSlateAvailable() == true) {
            if (viewModel?.isCurrentSlateFresh() == true) {
                dismissRefreshButtonIfVisible()
            } else {
                // The old timer is cancelled both before the slide-in and inside its completion
                // callback, so only the job launched last can dismiss the button.
                refreshButtonDismissJob?.cancel()
                animateRefreshButtonSlideIn(binding?.refreshButtonLayout, viewLifecycleOwner) {
                    refreshButtonDismissJob?.cancel()
                    refreshButtonDismissJob = viewLifecycleOwner.lifecycleScope.launch {
                        dismissRefreshButtonAfterDelayOnCreate()
                    }
                }
            }
        } else {
            viewModel?.request()
            dismissRefreshButtonIfVisible()
        }
    }

    override fun onResume() {
        super.onResume()
        // While a fragment tagged ScoresRedZoneFragment is in the parent manager, all resume work
        // is skipped: focus, impressions, the Torq reconnect, the view section and the page view.
        if (!isScoresRedzoneShown()) {
            // The true argument asks for a forced recalculation; scroll-idle events call the same
            // method without it.
            focusedContentProvider.calculateFocusedContent(true)
            recommenderImpressionTrackingProvider.calculateAndRecordVisibleRecommenderContent()
            // onPause clears the Torq connection state, so each resume reconnects, but only when
            // the last known topic list is non-empty.
            val topics = viewModel?.torqTopicsNeededLiveData?.value
            if (topics?.isNotEmpty() == true) {
                connectTorqAndSubscribe()
            }
            // Starts a view-GUID section bound to the view lifecycle on each resume.
            ViewGuidProvider.getInstance().startSection(viewLifecycleOwner)
            
            // Don't track when returning from a config change
            homeViewModel?.let {
                if (!it.inConfigChange) {
                    viewModel?.trackPageView()
                }
            }
        }
    }

    override fun onPause() {
        // Torq state is cleared before super.onPause so the connection is released while the
        // fragment still counts as resumed.
        viewModel?.clearTorqConnectionState()
        super.onPause()
    }

    override fun onStop() {
        // Active impression items are closed before the fragment stops, so dwell time does not
        // keep running while it is off screen.
        recommenderImpressionTrackingProvider.finalizeActiveItems()
        super.onStop()
    }

    override fun onDestroyView() {
        // The rebuild job is cancelled first so no finished rebuild can reach the adapter after
        // its view is gone.
        buildDataListJob?.cancel()
        buildDataListJob = null
        autoplayingVideoConfigProvider.clearActiveAutoplayingVideo()
        // Listener and adapter are detached because the adapter outlives this view; otherwise the
        // RecyclerView and its refresh layout would stay referenced after destruction.
        binding?.trendingRefreshLayout?.setOnRefreshListener(null)
        binding?.trendingRecyclerView?.adapter = null
        adHandler.destroyAds()
        firstInlineAdModel = null
        binding = null
        // The next view's app-foreground observer gets LiveData's cached value on registration.
        // This flag makes that first delivery be skipped instead of being treated as a new
        // foreground event.
        viewModel?.ignoreFirstAppForegroundConsume = true
        super.onDestroyView()
    }

    private fun setUpRecyclerView() {
        // Built only once; later views reuse this adapter, so the item decoration, scroll
        // listeners and padding below run again while construction does not.
        if (adapter == null) {
            val omnitureData = viewModel?.omnitureData ?: OmnitureData.newInstance()
            adapter = TrendingListAdapter(
                omnitureData,
                { if (view != null) viewLifecycleOwner else this },
                getOnContentMetaDataClickedListener(),
                getOnContentOverflowMenuClickedListener(),
                getOnSeeMoreClickedListener(),
                getOnTweetClickedListener(),
                autoplayingVideoConfigProvider,
                getHomeVideoClickListener(),
                getInlineVideoImpressionListener(),
                getOnHomeItemClickedListener(),
                getLiveBlogOnClickListener(),
                { viewModel?.requestMoreContent() },
                {
                    // Tapping the refresh footer jumps to the top and expands the parent's app bar
                    // before requesting a new slate.
                    autoScrollToTop()
                    viewModel?.request()
                },
                adHandler,
                draftEntryDelegate.clickListener,
                draftEntryDelegate.impressionListener,
                getTroubleshootLongPressListener(),
                getDiffItemCallback()
            ).apply {
                // Holds back the RecyclerView's saved scroll state until the adapter has items.
                // Because the list is filled asynchronously by buildDataList, this keeps a
                // restored position from being applied to an empty list.
                stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
            }
        }

        // The decoration is added on every view creation. Each view has a fresh RecyclerView, so
        // decorations do not stack.
        context?.let { ctx ->
            binding?.trendingRecyclerView?.addItemDecoration(
                if (Configuration.isTabletLayout(ctx)) {
                    TrendingTabletItemDecoration(ctx)
                } else {
                    TrendingItemDecoration(ctx)
                }
            )
        }

        binding?.trendingRecyclerView?.apply {
            setHasFixedSize(true)
            adapter = this@TrendingFragment.adapter
            // Any scroll hides a visible refresh button and cancels its timer.
            addOnScrollListener(getHideRefreshButtonScrollListener { dismissRefreshButtonIfVisible() })
        }
        // Adds a second scroll listener for focus, impressions and paging. It is kept separate
        // from the refresh-button listener above.
        setUpCellActivationMechanism()
        SafeLet.safeLet(context, binding?.trendingRecyclerView) { ctx, rv ->
            setUpTabletPadding(ctx, rv)
        }
    }

    private fun setUpSwipeRefresh() {
        // requireContext is safe here because this is called only from onViewCreated.
        binding?.trendingRefreshLayout?.setColorSchemeColors(
            ArrowheadThemeUtils.getAccentColor(requireContext())
        )
        // A pull-to-refresh only asks for a new slate. The spinner is stopped by the
        // isRequestingLiveData observer, not here.
        binding?.trendingRefreshLayout?.setOnRefreshListener {
            viewModel?.request()
        }
    }

    private fun setUpObservers() {
        // repeatOnLifecycle runs the block each time the view lifecycle reaches RESUMED and
        // cancels it when the lifecycle drops below. That happens on pause and while the red zone
        // dialog caps this fragment at STARTED.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                setUpObserversSlateRefresh()
            }
        }

        viewModel?.apply {
            // When the view model flags it, impressions from the previous slate are cleared before
            // the new payload is shown, so their dwell data is not carried into the new feed. The
            // flag is reset so this happens once per flagged payload.
            trendingPayloadLiveData.observe(viewLifecycleOwner) {
                if (viewModel?.finalizeEcsDwellsOnNextForYouPayload == true) {
                    viewModel?.finalizeEcsDwellsOnNextForYouPayload = false
                    recommenderImpressionTrackingProvider.clearItems()
                    ecsTrackingViewModel?.clearEcsImpressions()
                }
                buildDataList()
            }
            // The request flag drives the swipe-refresh spinner both ways, including refreshes
            // started without a pull.
            isRequestingLiveData.observe(viewLifecycleOwner) { isRequesting: Boolean ->
                binding?.trendingRefreshLayout?.isRefreshing = isRequesting
            }

            // A null error, such as a reset, is ignored. A non-null error rebuilds the list even
            // without a payload.
            requestErrorLiveData.observe(viewLifecycleOwner) { errorType ->
                if (errorType != null) {
                    buildDataList(showErrorState = true)
                }
            }

            // Related-games data feeds score items into the list, so each non-null update triggers
            // a rebuild.
            contentRelatedGamesLiveData.observe(viewLifecycleOwner) {
                if (it != null) {
                    buildDataList()
                }
            }

            // An empty topic list disconnects Torq. Any other list connects and subscribes again,
            // even if the list did not change.
            torqTopicsNeededLiveData.observe(viewLifecycleOwner) {
                Diagnostics.v(TAG) {
                    "topicList: $it"
                }
                if (it.isEmpty()) {
                    disconnectTorq()
                } else {
                    connectTorqAndSubscribe()
                }
            }

            // LiveData redelivers its last value to each new view's observer. Consuming the
            // Consumable makes a given resume request act only once.
            resumeAfterScoresRedzoneLiveData.observe(viewLifecycleOwner) { consumable: Consumable<Boolean> ->
                // Handle the resume request only once
                if (!consumable.isConsumed()) {
                    consumable.consume()

                    // Change this fragment back to resumed when the scoresRedZone is dismissed
                    activity?.lifecycle?.let { lifecycle ->
                        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                            parentFragmentManager.beginTransaction()
                                .setMaxLifecycle(this@TrendingFragment, Lifecycle.State.RESUMED)
                                .commitAllowingStateLoss()
                        }
                    }
                }
            }

            // Showing slides the button in without a completion callback and starts the timed
            // dismissal at once. Hiding cancels any pending timer before the dismiss animation.
            shouldShowRefreshNotificationLiveData.observe(viewLifecycleOwner) { shouldShow ->
                if (shouldShow) {
                    animateRefreshButtonSlideIn(binding?.refreshButtonLayout, viewLifecycleOwner)
                    refreshButtonDismissJob?.cancel()
                    refreshButtonDismissJob = viewLifecycleOwner.lifecycleScope.launch {
                        dismissRefreshButtonAfterDelayOnObserve()
                    }
                } else {
                    refreshButtonDismissJob?.cancel()
                    dismissRefreshButtonIfVisible()
                }
            }

            // Draft component changes, and below draft-relevant favourite changes, both go through
            // the same rebuild. Rapid updates therefore collapse into the last one.
            draftEntryDelegate.draftComponentLiveData.observe(viewLifecycleOwner) {
                buildDataList()
            }
        }

        draftEntryDelegate.observeFavoritesForDraftPresenceChanges {
            buildDataList()
        }

        // The view model is told first, so the rebuild that follows reads the updated favourites.
        FavoritesManager.getInstance().favoriteTeamsLiveData.observeChanges(viewLifecycleOwner) {
            viewModel?.notifyFavoritesUpdated()
            buildDataList()
        }

        // Example: after the view is recreated, ignoreFirstAppForegroundConsume is true, so the
        // cached delivery only clears the flag. On a later foreground event the Consumable is
        // consumed under TAG and, if the slate is no longer fresh, the refresh notification is
        // requested. The flag is cleared after every delivery, whether or not it was consumed.
        SportCaster.getInstance().appForegroundedLiveData.observe(viewLifecycleOwner) { consumable ->
            viewModel?.let {
                if (!it.ignoreFirstAppForegroundConsume) {
                    if (consumable?.consumable == true && !consumable.isConsumed(TAG)) {
                        consumable.consume(TAG)
                        val slateFresh = viewModel?.isCurrentSlateFresh() ?: false
                        if (!slateFresh) {
                            it.setShouldShowRefreshNotification()
                        }
                    }
                }
                it.ignoreFirstAppForegroundConsume = false
            }
        }
    }

    /**
     * Example: if the first visible row is 40, the list jumps to row 10 and then smooth-scrolls to
     * 0, so the animation covers at most ten rows. At row 10 or above, it smooth-scrolls directly.
     */
    override fun onReselected() {
        (binding?.trendingRecyclerView?.layoutManager as? LinearLayoutManager)
            ?.let {
                if (it.findFirstVisibleItemPosition() > 10) {
                    binding?.trendingRecyclerView?.scrollToPosition(10)
                }
            }
        binding?.trendingRecyclerView?.smoothScrollToPosition(0)
    }

    /**
     * A new anonymous provider is returned on each call. All of its members read viewModel at call
     * time, so they follow the current view model and Torq handler.
     */
    override fun getRedZoneScoresProvider(): RedZoneScoresProvider {
        return object : RedZoneScoresProvider {
            /**
             * Ignores its three arguments. It returns zero or one item: the BaseScoreboardEvent,
             * among the handler's current events, whose eventCbsId equals rzBoundGameId. The list
             * is empty when no game is bound or none matches.
             */
            override fun getRedZoneGames(openedFromFavorites: Boolean, openedLeagueCode: Int?, hasLeagueSeparator: Boolean): List<RedZoneScoresAdapter.IRedZoneScoresItem> {
                val list = ArrayList<RedZoneScoresAdapter.IRedZoneScoresItem>()
                viewModel?.rzBoundGameId?.let {
                    val outList = viewModel?.contentRelatedGamesScoreboardTorqHandler?.getEventsLiveData()?.value.orEmpty().filterIsInstance<BaseScoreboardEvent>()
                    val event = outList.find { evt -> evt.eventCbsId == it }
                    if (event != null) {
                        list.add(event)
                    }
                }
                return list
            }

            override val highlights: List<HighlightModel> get() {
                return emptyList()
            }

            /**
             * Falls back to a fresh, empty MutableLiveData, so callers always get an observable.
             * That fallback is a new instance on each read and never emits.
             */
            override val scoresLiveData: LiveData<*> get() {
                return viewModel
                    ?.contentRelatedGamesScoreboardTorqHandler
                    ?.getEventsLiveData()
                    ?: MutableLiveData<Any?>()
            }

            override fun hasScoresFromServer(): Boolean {
                // True once the handler's events LiveData holds any value, even an empty list.
                return viewModel?.contentRelatedGamesScoreboardTorqHandler?.getEventsLiveData()?.value != null
            }

            override fun hasRecentTorqData(): Boolean {
                return viewModel?.let {
                    return@let it.contentRelatedGamesScoreboardTorqHandler?.hasRecentTorqData() ?: false
                } ?: false
            }

            /**
             * Torq messages for the dialog are forwarded to the same handler that backs
             * scoresLiveData, so the dialog's scores update from these messages.
             */
            override fun handleMessage(topic: String, eventType: String?, message: String) {
                viewModel?.let {
                    it.contentRelatedGamesScoreboardTorqHandler?.handleMessage(topic, eventType, message)
                }
            }

            override fun setHighlightsUpdatable(updatable: Boolean) {
            }

            /**
             * Unbinds the game and posts the resume request. The resumeAfterScoresRedzoneLiveData
             * observer then lifts this fragment's max lifecycle back to RESUMED.
             */
            override fun onRedZoneDismissed() {
                viewModel?.rzBoundGameId = null
                viewModel?.setResumeAfterScoresRedzone()
            }

            override fun refreshScores(): Boolean {
                // Always reports that no refresh was started; scores only change through Torq
                // messages.
                return false
            }
        }
    }

    override fun buildFeedbackArguments(debugSelectedContentId: String?): Bundle {
        // Without a payload, the recommender id and slate expiry are passed as null; only the
        // debug content id is always forwarded.
        val trendingPayload = viewModel?.trendingPayloadLiveData?.value
        return FeedbackFragment.buildArgs(trendingPayload?.recommenderId, trendingPayload?.slateExpiresAt, debugSelectedContentId)
    }

    /**
     * Applies [AppConfigManager.trendingInlineAdInsertIndex] from app config
     * so we (don't) show a banner ad in Trending.
     */
    private fun applyTrendingInlineAdFromAppConfig() {
        // Returns early when not added, since the ad model is owned by this fragment.
        if (!isAdded) {
            return
        }

        val trendingInlineAdInsertIndex = AppConfigManager.getTrendingInlineAdInsertIndex()
        val currentAdModel = firstInlineAdModel

        // Only the presence of the index is checked here. No index with an existing model destroys
        // the ads. An index without a model builds one. The other two combinations leave things
        // unchanged.
        if (trendingInlineAdInsertIndex == null && currentAdModel != null) {
            adHandler.destroyAds()
            firstInlineAdModel = null
        } else if (trendingInlineAdInsertIndex != null && currentAdModel == null) {
            firstInlineAdModel = buildInlineAdModel(this)
        }
    }

    private fun buildDataList(showErrorState: Boolean = false) {
        // Rebuilds only when there is a payload or an error state to show. With neither, there is
        // nothing to display and the call does nothing.
        val payload = viewModel?.trendingPayloadLiveData?.value
        if (payload != null || showErrorState) {
            // Last call wins. If three observers fire in a row, the first two jobs are cancelled
            // and only the third applies its list.
            buildDataListJob?.cancel()
            // Uses the view lifecycle's scope, so a view must exist when this is called, and the
            // job ends when the view is destroyed.
            buildDataListJob = viewLifecycleOwner.lifecycle.coroutineScope.launch {
                // The payload is read again inside the coroutine, because it may have changed
                // since the check above.
                val currentPayload = viewModel?.trendingPayloadLiveData?.value
                val dataList = withContext(Dispatchers.Default) {
                    // buildDataListEntries runs on Dispatchers.Default and fills the Ref's
                    // element. If it leaves the element null, nothing is applied.
                    Ref.ObjectRef<TrendingDataList>().also { buildDataListEntries(it, currentPayload) }.element
                }
                // isActive stops a job that was cancelled during the background build from
                // overwriting a newer list.
                if (dataList != null && isActive) {
                    withContext(Dispatchers.Main) {
                        buildDataListAdapterUpdate(dataList)
                    }
                }
            }
        }
    }

    private fun setUpCellActivationMechanism() {
        binding?.trendingRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Focus and impressions are recalculated only when scrolling settles, not on every
                // scrolled pixel.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    focusedContentProvider.calculateFocusedContent()
                    recommenderImpressionTrackingProvider.calculateAndRecordVisibleRecommenderContent()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                isUserScrollingDown = dy > 0

                // Only purely vertical downward scrolls check for more content. Horizontal or
                // upward movement, and dy of 0, never trigger paging.
                if (dx == 0 && isUserScrollingDown) {
                    checkForNeedMoreContent()
                }
            }
        })
    }

    private fun autoScrollToTop() {
        binding?.trendingRecyclerView?.scrollToPosition(0)
        (parentFragment as? HomeFragment)?.expandAppBar()
    }

    /**
     * Example: with 20 items in the adapter the threshold is 15, so a last visible position of 16
     * or more asks for more content. Nothing happens while a request is in flight, while the
     * payload's ordered list is empty or missing, or while there is no LinearLayoutManager.
     */
    private fun checkForNeedMoreContent() {
        adapter?.currentList?.let {
            val listSize = it.size
            val layoutManager = binding?.trendingRecyclerView?.layoutManager as? LinearLayoutManager
            layoutManager?.findLastVisibleItemPosition()?.let {  lastVisibleItem ->
                viewModel?.let { trendingViewModel ->
                    if (!trendingViewModel.isMoreContentRequestInProgress()) {
                        trendingViewModel.trendingPayloadLiveData
                            .value
                            ?.orderedContentList
                            ?.takeIf { it.isNotEmpty() }
                            ?.let {
                                // Load more content if needed
                                val total = listSize - 5
                                if (lastVisibleItem > total) {
                                    // requestMoreContent returns whether a request was started.
                                    // When it was not, the feed may have reached its end, so the
                                    // refresh footer is checked instead.
                                    if (trendingViewModel.requestMoreContent()) {
                                        Diagnostics.w(TAG) { "Requested More Trending content!" }
                                    } else {
                                        rebuildDataListIfExpiredSlateAndMissingRefreshFooter()
                                    }
                                }
                            }
                    }
                }
            }
        }
    }

    /**
     * Ensures [HomeRefreshModel] is always shown on the bottom of trending feed
     * once all the slate content has been viewed and the slate has expired.
     */
    private fun rebuildDataListIfExpiredSlateAndMissingRefreshFooter() {
        // Only a stale slate needs the footer. An empty adapter list counts as missing the footer,
        // since lastOrNull returns null.
        if (viewModel?.isCurrentSlateFresh()?.not() == true) {
            val currentLast = adapter?.currentList?.lastOrNull()
            if (currentLast is HomeRefreshModel == false) {
                buildDataList()
            }
        }
    }

    /**
     * The timer is cancelled and cleared even when the button is already hidden. The dismiss
     * animation runs only when the button is visible, and it needs a view, because it uses
     * viewLifecycleOwner.
     */
    fun dismissRefreshButtonIfVisible() {
        refreshButtonDismissJob?.cancel()
        refreshButtonDismissJob = null
        if (binding?.refreshButtonLayout?.visibility == View.VISIBLE) {
            viewLifecycleOwner.lifecycleScope.launch {
                animateRefreshButtonDismiss(binding?.refreshButtonLayout)
            }
        }
    }

    private fun connectTorqAndSubscribe() {
        viewModel?.let { trendingViewModel ->
            trendingViewModel.connectTorqAndSubscribeTopics(object : ITorqLifecycleOwner {
                // Both getters are evaluated on each read, so the owner and the retry permission
                // follow the fragment's current state. Retries stop as soon as the fragment is
                // paused or detached.
                override val lifeCycleOwner: LifecycleOwner get() = viewLifecycleOwner

                override val isConnectionRetryAllowed: Boolean get() = isAdded && isResumed

                // After retries are exhausted, the draft delegate is told and the state is
                // cleared. The next resume or topic change can then connect afresh.
                override fun onConnectionFailedAfterRetries() {
                    draftEntryDelegate.onTorqConnectionFailedAfterRetries()
                    viewModel?.clearTorqConnectionState()
                }
            })
        }
    }

    private fun getOnContentMetaDataClickedListener(): OnContentMetaDataClickedListener {
        return object : OnContentMetaDataClickedListener {
            /**
             * Tracking needs a module location, while navigation needs a context. Each part is
             * skipped on its own when its value is missing.
             */
            override fun onArenaClicked(arenaId: String, metaTitle: String, moduleLocation: HomeTrackingModuleLocation?) {
                moduleLocation?.let {
                    homeViewModel?.trackMetaDataClick(metaTitle, moduleLocation)
                }
                context?.let { context ->
                    ArenaActivity.navigateToArenaNews(context, arenaId)
                }
            }

            override fun onTeamClicked(teamId: String, leagueInt: Int, metaTitle: String, moduleLocation: HomeTrackingModuleLocation?) {
                moduleLocation?.let {
                    homeViewModel?.trackMetaDataClick(metaTitle, moduleLocation)
                }
                context?.let { context ->
                    TeamActivity.launchActivity(
                        context,
                        teamId,
                        Constants.leagueDescFromId(leagueInt),
                        adUnitId = null,
                        tabName = context.getString(R.string.team_tab_news)
                    )
                }
            }

            /**
             * This toggles the follow state. A current favourite is tracked as "unfollow" and
             * removed. Otherwise it is tracked as "follow", added, and only then may the user be
             * prompted to enable notifications.
             */
            override fun onFollowTeamCtaClicked(dbTeam: Team, moduleLocation: HomeTrackingModuleLocation?) {
                val favoritesManager = FavoritesManager.getInstance()
                if (favoritesManager.isTeamFavorite(dbTeam.cbsId)) {
                    moduleLocation?.let {
                        homeViewModel?.trackFollowUnfollow(
                            moduleLocation,
                            dbTeam.cbsId,
                            dbTeam.fullName,
                            dbTeam.league,
                            clickText = "unfollow"
                        )
                    }
                    favoritesManager.removeTeamFavorite(
                        dbTeam.cbsId,
                        RemoveFavoritesActionProvider(
                            dbTeam.cbsId,
                            dbTeam.fullName,
                            dbTeam.league,
                            true,
                            viewModel?.omnitureData
                        )
                    )
                } else {
                    moduleLocation?.let {
                        homeViewModel?.trackFollowUnfollow(
                            moduleLocation,
                            dbTeam.cbsId,
                            dbTeam.fullName,
                            dbTeam.league,
                            clickText = "follow"
                        )
                    }
                    favoritesManager.addTeamFavorite(
                        dbTeam.cbsId,
                        AddFavoritesActionProvider(
                            dbTeam.cbsId,
                            dbTeam.fullName,
                            dbTeam.league,
                            true,
                            viewModel?.omnitureData
                        )
                    )
                    checkIfShouldPromptUserToEnableNotificationsForTeamFollow(requireActivity())
                }
            }
        }
    }

    private fun getOnHomeItemClickedListener(): OnHomeItemClickedListener {
        return object : OnHomeItemClickedListener {
            override fun onHeadlineClicked(headline: HeadlineUiModel) {
                // Tracking and launching both sit inside the context check, so with no context the
                // click is neither tracked nor opened.
                context?.let { context ->
                    homeViewModel?.trackHeadlineClick(
                        headline.id,
                        headline.title,
                        "article-my feed",
                        headline.primaryTopic,
                    )
                    ecsTrackingViewModel?.trackEcsHeadlineClick(headline.infoModel, TrendingViewModel.FEED_TYPE)
                    ArticleActivity.launchActivityWithArticleId(
                        context,
                        headline.id,
                        "home",
                        headline.thumbnailUrl
                    )
                }
            }

            override fun onGraphicCardClicked(graphicCard: GraphicsCardUiModel) {
                // The ECS click is recorded even when there is no context or click-through URL to
                // open.
                ecsTrackingViewModel?.trackEcsGraphicCardClick(graphicCard.infoModel, TrendingViewModel.FEED_TYPE)
                context?.let { context ->
                    graphicCard.clickThroughUrl?.let { clickThroughUrl ->
                        InternalLinkHandler.go(context, clickThroughUrl, false)
                    }
                }
            }

            override fun onNorthstarClicked(northstar: NorthstarUiModel) {
                // A Northstar item without an action is neither tracked nor opened. The action
                // goes through normalizeScheme before it is handed to the link handler.
                northstar.action?.let {
                    //track north star
                    homeViewModel?.trackNorthStarClick(northstar.id)
                    //go to link
                    val finalNS = InternalLinkHandler.normalizeScheme(it)
                    
                    InternalLinkHandler.go(requireContext(), "home", finalNS, false)
                }
            }

            override fun onGtHudClicked(baseTeamGame: BaseScoreboardTeamGame, moduleLocation: HomeTrackingModuleLocation) {
                val homeTeamName = baseTeamGame.homeTeam?.mediumName
                val awayTeamName = baseTeamGame.awayTeam?.mediumName
                // Scoreboard tracking needs both medium team names; if either is missing, only
                // tracking is skipped.
                SafeLet.safeLet(homeViewModel, homeTeamName, awayTeamName) { homeViewModel, safeHomeTeamName, safeAwayTeamName ->
                    homeViewModel.trackScoreboardClicked(moduleLocation, safeHomeTeamName, safeAwayTeamName, baseTeamGame.eventCbsId.toString(), baseTeamGame.leagueCode)
                }
                // The game is bound before the dialog is shown, so the provider's getRedZoneGames
                // can find it.
                viewModel?.rzBoundGameId = baseTeamGame.eventCbsId
                ScoresRedZoneFragment.newInstance(baseTeamGame)
                    .show(parentFragmentManager, "ScoresRedZoneFragment")

                // Capping at STARTED pauses this fragment while the dialog is up, which clears its
                // Torq state through onPause. commitNow applies that at once. The guard skips it
                // when state is saved, when the fragment is not added, or when it is not in this
                // manager.
                if (!parentFragmentManager.isStateSaved &&
                    isAdded &&
                    parentFragmentManager.fragments.contains(this@TrendingFragment))
                {
                    parentFragmentManager.beginTransaction()
                        .setMaxLifecycle(this@TrendingFragment, Lifecycle.State.STARTED)
                        .commitNowAllowingStateLoss()
                }
            }

            override fun onVideoEventClicked(eventData: EventData) {
                VideoPlayerLaunchHelper.handleEventData(requireContext(), eventData, false, viewModel?.omnitureData)
            }

            /**
             * Builds a playlist with the clicked highlight first. Example: highlights [A, B, C]
             * and a click on B give [B, A, C]. With no highlights the playlist is empty, but the
             * clicked video still plays from its own config.
             */
            override fun onVideoHighlightClicked(highlight: RelatableVideo) {
                viewModel?.let { model ->
                    val relatedVideoList = ArrayList<RelatableVideo>()
                    model.getContentRelatedGamesHighlights()?.let { highlights ->

                        for (video in highlights) {
                            if (video.id == highlight.id) {
                                relatedVideoList.add(0, video)
                            } else {
                                relatedVideoList.add(video)
                            }
                        }
                    }
                    val playVideoConfigWrapper = VideoUtil.createVodConfig(highlight as VideoOnDemandInterface, model.omnitureData)
                    context?.let {
                        VideoPlayerLaunchHelper.launchHighlightsPlayer(
                            context = it,
                            currentVideo = playVideoConfigWrapper,
                            previousVguid = ViewGuidProvider.getInstance().get(),
                            omnitureData = model.omnitureData,
                            playlist = relatedVideoList.map { video -> VodModel.from(video as VideoOnDemandInterface) },
                            videoSlug = highlight.slug
                        )
                    }
                }
            }
        }
    }

    private fun getInlineVideoImpressionListener(): VerticalVideoImpressionListener {
        // Vertical-video impressions are tracked only for videos with a title.
        return VerticalVideoImpressionListener { inlineVideoModel ->
            inlineVideoModel.video.title?.let {
                homeViewModel?.trackVerticalVideoImpression(it)
            }
        }
    }

    private fun getHomeVideoClickListener(): HomeVideoClickListener {
        return object : HomeVideoClickListener {
            override fun onInlineVideoClicked(video: InlineVideoUiModel, infoModel: HomeFeedContentInfoModel?) {
                // Everything sits inside the OmnitureData check: without it, the click is neither
                // tracked nor launched. Portrait videos add a vertical-video click event with the
                // related event, team and game.
                viewModel?.omnitureData?.let {
                    video.video.title?.let { videoTitle ->
                        it.trackAction_NewsVideoClick(videoTitle)

                        if (video.isPortrait) {
                            homeViewModel?.trackVerticalVideoClick(
                                videoTitle,
                                eventId = video.relatedContent?.eventId,
                                teamId = video.metaData.relatedContent.relatedTeam?.dbTeam?.cbsId,
                                relatedScoreboardGame = video.relatedScoreboardGame
                            )
                        }
                    }

                    ecsTrackingViewModel?.trackEcsVideoFullscreen(infoModel, TrendingViewModel.FEED_TYPE)
                    HomeVideoPlayerActivity.launchActivity(requireContext(), video.video, video.metaData.relatedContent, video.infoModel, it, video.relatedContent?.eventId)
                }
            }

            override fun onSprinklrVideoClicked(video: Video, relatedContent: ContentMetaDataRelated, infoModel: HomeFeedContentInfoModel?) {
                // The Sprinklr click is tracked by title when one exists. Fullscreen ECS tracking
                // happens even if the player cannot launch.
                video.videoTitle?.let {
                    homeViewModel?.trackSprinklrVideoClick(it)
                }
                ecsTrackingViewModel?.trackEcsVideoFullscreen(infoModel, TrendingViewModel.FEED_TYPE)
                viewModel?.omnitureData?.let { omni ->
                    HomeVideoPlayerActivity.launchActivity(requireContext(), video, relatedContent, infoModel, omni, relatedGameId = null)
                }
            }

            override fun onTwitterVideoClicked(videoTweetModel: VideoTweetUiModel) {
                // The player opens only when OmnitureData is available, but both tracking calls
                // happen regardless.
                homeViewModel?.trackTweetClick(videoTweetModel.tweetId)
                ecsTrackingViewModel?.trackEcsVideoFullscreen(videoTweetModel.infoModel, TrendingViewModel.FEED_TYPE)
                viewModel?.omnitureData?.let { omni ->
                    HomeVideoPlayerActivity.launchActivity(requireContext(), videoTweetModel.video, videoTweetModel.metaData.relatedContent, videoTweetModel.infoModel, omni, videoTweetModel.relatedContent?.eventId)
                }
            }

            override fun onMuteChanged(isNowMuted: Boolean, infoModel: HomeFeedContentInfoModel?, userInitiated: Boolean) {
                // The mute state stored in homeViewModel is what autoplayingVideoConfigProvider
                // reads, so one toggle carries over to later autoplaying videos.
                homeViewModel?.updateInlineMuteState(isNowMuted)
                ecsTrackingViewModel?.trackEcsInlineMuteState(isNowMuted, infoModel, userInitiated, TrendingViewModel.FEED_TYPE)
            }
        }
    }

    private fun getOnSeeMoreClickedListener(): OnSeeMoreClickedListener {
        // The id is marked expanded and the list rebuilt. The diff payloads then read the new set
        // through expandedDescriptionsProvider, so items update rather than being replaced.
        return OnSeeMoreClickedListener { contentId ->
            viewModel?.setDescriptionExpanded(contentId)
            buildDataList()
        }
    }

    private fun getOnTweetClickedListener(): OnTweetClickedListener {
        return object : OnTweetClickedListener {
            /**
             * The native URL is opened only when some installed app can handle it; otherwise the
             * web URL loads in the app's web view. With no activity, nothing is tracked or opened.
             */
            override fun onTweetClickedListener(tweetId: String, nativeUrl: String, webUrl: String, infoModel: HomeFeedContentInfoModel?) {
                activity?.let { activity ->
                    homeViewModel?.trackTweetClick(tweetId)
                    ecsTrackingViewModel?.trackEcsTweetClick(infoModel, TrendingViewModel.FEED_TYPE)
                    val twitterIntent = Intent(Intent.ACTION_VIEW, Uri.parse(nativeUrl))
                    if (twitterIntent.resolveActivity(activity.packageManager) != null) {
                        activity?.startActivity(twitterIntent)
                    } else {
                        WebViewActivity.launchActivity(activity, webUrl, null, null, false, true)
                    }
                }
            }

            override fun onMuteChanged(isNowMuted: Boolean, infoModel: HomeFeedContentInfoModel?, userInitiated: Boolean) {
                homeViewModel?.updateInlineMuteState(isNowMuted)
                ecsTrackingViewModel?.trackEcsInlineMuteState(isNowMuted, infoModel, userInitiated, TrendingViewModel.FEED_TYPE)
            }

        }
    }

    private fun getOnContentOverflowMenuClickedListener(): OnContentOverflowMenuClickedListener {
        return object : OnContentOverflowMenuClickedListener {
            override fun onShowMeMoreClicked(infoModel: HomeFeedContentInfoModel?, homeTrackingModuleLocation: HomeTrackingModuleLocation, team: Team?) {
                homeViewModel?.trackShowMeMore(homeTrackingModuleLocation, team)
                ecsTrackingViewModel?.trackOverflowShowMeMore(infoModel, TrendingViewModel.FEED_TYPE)
            }

            override fun onShowMeLessClicked(infoModel: HomeFeedContentInfoModel?, homeTrackingModuleLocation: HomeTrackingModuleLocation, team: Team?) {
                homeViewModel?.trackShowMeLess(homeTrackingModuleLocation, team)
                ecsTrackingViewModel?.trackOverflowShowMeLess(infoModel, TrendingViewModel.FEED_TYPE)
            }

            override fun toggleOnSystemNotifications() {
                checkIfShouldPromptUserToEnableNotificationsForOverflow(requireActivity())
            }

            override fun toggleOnNotificationsForTeam(relatedTeam: RelatedTeam, homeTrackingModuleLocation: HomeTrackingModuleLocation) {
                // Alerts are fetched with the third argument true and each one is saved as
                // fetched. Then the toggle is tracked and the user may be prompted to enable
                // system notifications.
                relatedTeam.let {
                    val currentAlerts =
                        AlertsManager.getAlertsForTeamId(it.dbTeam.cbsId, it.dbTeam.leagueInt, true, it.teamAllLeagueInts)

                    currentAlerts.forEach {
                        AlertsManager.setAlertForId(it)
                    }

                    homeViewModel?.trackAlertToggle(
                        true,
                        homeTrackingModuleLocation,
                        relatedTeam.dbTeam.leagueInt,
                        relatedTeam.dbTeam.mediumName,
                        relatedTeam.dbTeam.cbsId
                    )
                }
                checkIfShouldPromptUserToEnableNotificationsForOverflow(requireActivity())
            }

            override fun toggleOffNotificationsForTeam(relatedTeam: RelatedTeam, homeTrackingModuleLocation: HomeTrackingModuleLocation) {
                relatedTeam.let {
                    // Alerts are fetched with the third argument false, and each one is disabled
                    // before it is saved. Turning notifications off never prompts the user.
                    val currentAlerts =
                        AlertsManager.getAlertsForTeamId(it.dbTeam.cbsId, it.dbTeam.leagueInt, false, it.teamAllLeagueInts)

                    currentAlerts.forEach {
                        it.isEnabled = false
                        AlertsManager.setAlertForId(it)
                    }

                    homeViewModel?.trackAlertToggle(
                        false,
                        homeTrackingModuleLocation,
                        relatedTeam.dbTeam.leagueInt,
                        relatedTeam.dbTeam.mediumName,
                        relatedTeam.dbTeam.cbsId
                    )
                }

            }

            override fun toggleOnNotificationsForLeague(relatedLeague: RelatedLeague, homeTrackingModuleLocation: HomeTrackingModuleLocation) {
                // A league without leagueInt is tracked as SPORT_UNKNOWN with no team name or id.
                AlertsManager.setLeagueNewsEnabledForArenaId(relatedLeague.arenaId, true)
                checkIfShouldPromptUserToEnableNotificationsForOverflow(requireActivity())
                homeViewModel?.trackAlertToggle(
                    true,
                    homeTrackingModuleLocation,
                    relatedLeague.leagueInt ?: Constants.SPORT_UNKNOWN,
                    null,
                    null
                )
            }

            override fun toggleOffNotificationsForLeague(relatedLeague: RelatedLeague, homeTrackingModuleLocation: HomeTrackingModuleLocation) {
                AlertsManager.setLeagueNewsEnabledForArenaId(relatedLeague.arenaId, false)
                homeViewModel?.trackAlertToggle(
                    false,
                    homeTrackingModuleLocation,
                    relatedLeague.leagueInt ?: Constants.SPORT_UNKNOWN,
                    null,
                    null
                )
            }

            /**
             * Does nothing, not even tracking, when the team is not currently a favourite.
             */
            override fun onTeamUnfollowed(dbTeam: Team, moduleLocation: HomeTrackingModuleLocation?) {
                val favoritesManager = FavoritesManager.getInstance()
                if (favoritesManager.isTeamFavorite(dbTeam.cbsId)) {
                    moduleLocation?.let {
                        homeViewModel?.trackFollowUnfollow(
                            moduleLocation,
                            dbTeam.cbsId,
                            dbTeam.fullName,
                            dbTeam.league,
                            clickText = "unfollow"
                        )
                    }
                    favoritesManager.removeTeamFavorite(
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

        }
    }

    private fun isScoresRedzoneShown() : Boolean {
        // True while a fragment with this tag is attached to the parent manager. onGtHudClicked
        // shows the dialog under the same tag.
        return parentFragmentManager.findFragmentByTag("ScoresRedZoneFragment") != null
    }

    private fun getLiveBlogOnClickListener(): LiveBlogOnClickListener {
        return object : LiveBlogOnClickListener {
            override fun onLiveBlogClicked(articleId: String, articleTitle: String, primaryTopic: String?, externalUrl: String?, leagueInt: Int?, eventId: String?, infoModel: HomeFeedContentInfoModel?) {
                // The live blog click is tracked like a headline, with the same "article-my feed"
                // label, before routing.
                homeViewModel?.trackHeadlineClick(
                    articleId,
                    articleTitle,
                    "article-my feed",
                    primaryTopic,
                )
                ecsTrackingViewModel?.trackEcsHeadlineClick(infoModel, TrendingViewModel.FEED_TYPE)
                processLiveBlogClick(externalUrl, leagueInt, eventId)
            }
        }
    }

    /**
     * Start the flow to launch the live blog.
     *
     * if both a league code and event id can be found we can go to the event details flow
     * which will land directly on the blog when finished loading.
     * if we don't have both we'll launch the blog url in our web view
     */
    private fun processLiveBlogClick(externalUrl : String?, leagueInt : Int?, eventId : String?) {
        // Both a league and a non-empty event id are needed for the event-details route. Example:
        // a league with a null event id falls through to the external URL, and with no URL either
        // the click does nothing.
        if (leagueInt != null && !eventId.isNullOrEmpty()) {
            val blogTab = getString(R.string.blog_tab)
            val eventId = eventId

            // Golf events have their own details screen
            if (leagueInt == 29) {
                GolfEventDetailsActivity.launchActivity(requireContext(), eventId, newTask = false, forcedTab = blogTab)
            } else {

                // Forcing the blog tab makes the details screen land on the blog once it has
                // loaded.
                val gameSpec = GameSpec(leagueInt, eventId).apply {
                    forcedTab = blogTab
                }

                GameDetailsActivity.launchActivity(requireContext(), gameSpec)
            }
        } else {
            //if we can't launch event details launch the liveBlog URL we have
            if (!externalUrl.isNullOrEmpty()) {
                updateLiveBlogUrlIfNeededAndLaunch(externalUrl)
            }
        }
    }

    private fun updateLiveBlogUrlIfNeededAndLaunch(externalUrl: String) {
        // Visitor info is appended only when the Performance consent category is allowed. The
        // updated URL comes back through a callback and is posted through safePost before
        // launching; otherwise the URL opens unchanged.
        if (ConsentRepo.isCategoryAllowed(ConsentRepo.SdkCategory.Performance)) {
            Identity.appendVisitorInfoForURL(externalUrl) { updatedExternalUrl ->
                safePost {
                    launchWebView(updatedExternalUrl!!)
                }
            }
        } else {
            launchWebView(externalUrl)
        }
    }

    private fun launchWebView(updatedExternalUrl: String) {
        // Without a context the web view is simply not opened.
        context?.let {
            WebViewActivity.launchActivity(it, updatedExternalUrl, null)
        }
    }

    /**
     * Item identity and content equality are delegated to the items' own IDiffCompare methods.
     * Only change payloads are decided here.
     */
    @Suppress("UNCHECKED_CAST")
    private fun getDiffItemCallback(): DiffUtil.ItemCallback<ITrendingItem> {
        return object : DiffUtil.ItemCallback<ITrendingItem>() {
            override fun areItemsTheSame(oldItem: ITrendingItem, newItem: ITrendingItem): Boolean {
                return oldItem.areItemsSame(newItem as IDiffCompare)
            }

            override fun areContentsTheSame(oldItem: ITrendingItem, newItem: ITrendingItem): Boolean {
                return oldItem.areContentsSame(newItem as IDiffCompare)
            }

            override fun getChangePayload(oldItem: ITrendingItem, newItem: ITrendingItem): Any? {
                // Payloads are built only when both items have the same runtime class. Video types
                // get the active video id or the autoplay provider, and text types get the
                // expanded-description ids, so only the changed part rebinds.
                if (oldItem.javaClass == newItem.javaClass) {
                    if (oldItem is InlineVideoUiModel) {
                        return oldItem
                            .getChangePayload(newItem as InlineVideoUiModel, autoplayingVideoConfigProvider)
                    } else if (oldItem is SprinklrVideoUiModel) {
                        return oldItem.getChangePayload(
                            newItem as SprinklrVideoUiModel,
                            autoplayingVideoConfigProvider.getActiveVideoId(),
                            expandedDescriptionsProvider)
                    } else if (oldItem is SprinklrMixedMediaUiModel) {
                        return oldItem.getChangePayload(
                            newItem as SprinklrMixedMediaUiModel,
                            expandedDescriptionsProvider
                        )
                    } else if (oldItem is VideoTweetUiModel) {
                        return oldItem.getChangePayload(
                            newItem as VideoTweetUiModel,
                            autoplayingVideoConfigProvider.getActiveVideoId(),
                            expandedDescriptionsProvider
                        )
                    } else if (oldItem is HeadlineUiModel) {
                        return oldItem
                            .getChangePayload(newItem as HeadlineUiModel)
                    } else if (oldItem is LiveBlogContainerUiModel) {
                        return oldItem
                            .getChangePayload(newItem as LiveBlogContainerUiModel)
                    }
                }
                // Other types fall back to DiffUtil's default, which returns null, so the whole
                // item rebinds.
                return super.getChangePayload(oldItem, newItem)
            }
        }
    }

    private fun getExpandedDescriptionsProvider() = object : ExpandedDescriptionsProvider {
        // Read on each call, so it returns null until viewModel is set and afterwards the view
        // model's current set.
        override fun getExpandedDescriptionIds(): Set<String>? {
            return viewModel?.expandedDescriptionIds
        }
    }

    /**
     * Build an [InlineAdModel] for setting its position before being displayed for first time.
     *
     * @param lifecycleOwner LifecycleOwner for the ad model.
     * @return a new [InlineAdModel]
     */
    private fun buildInlineAdModel(lifecycleOwner: LifecycleOwner) : InlineAdModel {
        // The site id joins the app-config prefix with the view model's suffix. It requests a
        // single medium-rectangle size with a fixed pos targeting value, and the model starts at
        // position 0.
        val displayAdSiteId = AppConfigManager.getDisplayAdSiteIdPrefix() + viewModel?.adUnitIdSuffix
        val adSizes = arrayOf(AdSize.MEDIUM_RECTANGLE).toMutableList()
        val targeting = mutableMapOf<String, String>().apply {
            put("pos", "2")
        }
        return InlineAdModel(lifecycleOwner, displayAdSiteId, adSizes, targeting)
            .apply {
                position = 0
            }
    }

    /**
     * Tracks the current max viewed position and then clears it.
     */
    override fun trackMaxViewedPosition() {
        // The position is tracked only when both view models exist, together with the recommender
        // request id for that position. It is cleared in every case.
        viewModel?.let {
            homeViewModel?.trackMaxViewedPosition(TAG, it.maxViewedPosition, viewModel?.getRecommenderRequestIdForMaxViewedPosition())
        }
        viewModel?.clearMaxViewedPosition()
    }

    private fun setUpRefreshButton() {
        binding?.refreshButton?.setOnClickListener {
            // Each tap launches a new coroutine in the view scope, so the work stops if the view
            // is destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                refreshFromButton()
            }
        }
    }

    private fun getTroubleshootLongPressListener(): TroubleshootLongClickListener {
        return object : TroubleshootLongClickListener {
            override fun onSingleFingerLongClick(contentInfoModel: HomeFeedContentInfoModel?, rawX: Float, rawY: Float) {
                // Content without a recommender id can only be copied to the clipboard. Content
                // with one gets the debug menu, placed at the touch's raw screen coordinates.
                if (isAdded) {
                    context?.let { context ->
                        contentInfoModel?.let { contentModel ->
                            if (contentModel.recommenderContentId.isNullOrBlank()) {
                                // Indiscriminately copy content info to clipboard
                                copyContentInfoToClipboard(context, contentModel)
                            } else {
                                // Show content troubleshooting menu
                                (binding?.root as? ViewGroup)?.let { parent ->
                                    showContentDebugMenu(parent, context, contentModel, rawX, rawY)
                                }
                            }
                        }
                    }
                }
            }

            override fun onTwoFingerLongClick(contentInfoModel: HomeFeedContentInfoModel?, rawX: Float, rawY: Float) {
                // The two-finger menu receives feedback arguments built from this content's
                // recommender id and the current slate.
                if (isAdded) {
                    context?.let { context ->
                        contentInfoModel?.let { contentModel ->
                            (binding?.root as? ViewGroup)?.let { parent ->
                                HomeViewHolderHelper.showTroubleshootMenu(parent, context,
                                    parentFragmentManager, buildFeedbackArguments(contentModel.recommenderContentId), rawX, rawY)
                            }
                        }
                    }
                }
            }
        }
    }

}
