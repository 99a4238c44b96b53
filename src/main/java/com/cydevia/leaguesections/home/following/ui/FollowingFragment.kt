/*
 * Shows the followed-content feed in a RecyclerView and turns taps on its items into navigation,
 * tracking calls and favorite or alert changes. FollowingViewModel and HomeViewModel are scoped to
 * the parent fragment, and their LiveData drives buildDataList. That method builds the item list
 * off the main thread and submits it to FollowingListAdapter. The autoplay, focused-item and
 * impression providers reach the binding, adapter and current list through lambdas, so they keep
 * working after the view is recreated. Opening the scores red zone records the bound game in the
 * view model and caps this fragment at STARTED; dismissing it clears that game, and a consumable
 * lifts the fragment back to RESUMED.
 */
package com.cydevia.leaguesections.home.following.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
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
import androidx.recyclerview.widget.SimpleItemAnimator

import com.adobe.marketing.mobile.Identity
import com.cydevia.arenapage.ArenaActivity
import com.cydevia.common.MultiConsumable
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.highlights.OnHighlightClickedListener
import com.cydevia.common.privacy.repository.ConsentRepo
import com.cydevia.common.scores.IScoreSelectedListener
import com.cydevia.common.torq.ITorqLifecycleOwner
import com.cydevia.common.video.VideoUtil
import com.cydevia.common.video.model.HighlightModel
import com.cydevia.common.video.model.PlayVideoConfigWrapper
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
import com.cydevia.eventdetails.redzone.ui.adapters.RedZoneScoresAdapter.IRedZoneScoresItem
import com.cydevia.eventdetails.redzone.viewmodel.RedZoneScoresHostContainer
import com.cydevia.eventdetails.v2.game.ui.GameDetailsActivity
import com.cydevia.eventdetails.v2.game.ui.GameSpec
import com.cydevia.eventdetails.v2.golf.ui.GolfEventDetailsActivity
import com.cydevia.favorites.actions.providers.AddFavoritesActionProvider
import com.cydevia.favorites.actions.providers.RemoveFavoritesActionProvider
import com.cydevia.leaguesections.home.common.ui.REFRESH_TIMER_DURATION
import com.cydevia.leaguesections.home.common.ui.animateRefreshButtonDismiss
import com.cydevia.leaguesections.home.common.ui.animateRefreshButtonSlideIn
import com.cydevia.leaguesections.home.common.ui.checkIfShouldPromptUserToEnableNotificationsForOverflow
import com.cydevia.leaguesections.home.common.ui.checkIfShouldPromptUserToEnableNotificationsForTeamFollow
import com.cydevia.leaguesections.home.common.ui.getHideRefreshButtonScrollListener
import com.cydevia.leaguesections.home.common.ui.setUpTabletPadding
import com.cydevia.leaguesections.home.common.ui.model.ExpandedDescriptionsProvider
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
import com.cydevia.leaguesections.home.following.ui.adapter.FollowingDataList
import com.cydevia.leaguesections.home.following.ui.adapter.FollowingListAdapter
import com.cydevia.leaguesections.home.following.ui.adapter.IFollowingItem
import com.cydevia.leaguesections.home.following.ui.decoration.FollowingItemDecoration
import com.cydevia.leaguesections.home.following.ui.decoration.FollowingTabletItemDecoration
import com.cydevia.leaguesections.home.following.ui.model.IHomeFollowingEmptyClickListener
import com.cydevia.leaguesections.home.following.ui.model.IHomeFollowingLowContentClickListener
import com.cydevia.leaguesections.home.following.ui.model.OnHomeFavoriteTeamsClickListener
import com.cydevia.leaguesections.home.following.viewmodel.FollowingViewModel
import com.cydevia.leaguesections.home.following.viewmodel.RzBoundModelLocation
import com.cydevia.leaguesections.home.foryou.ui.model.NorthstarUiModel
import com.cydevia.leaguesections.home.player.ui.HomeVideoPlayerActivity
import com.cydevia.leaguesections.home.ui.HomeFragment
import com.cydevia.leaguesections.home.ui.IRecommenderFragment
import com.cydevia.leaguesections.home.ui.debug.copyContentInfoToClipboard
import com.cydevia.leaguesections.home.ui.debug.showContentDebugMenu
import com.cydevia.leaguesections.home.ui.feedback.ui.FeedbackFragment
import com.cydevia.leaguesections.home.viewmodel.EcsTrackerViewModel
import com.cydevia.leaguesections.home.viewmodel.HomeTrackingModuleLocation
import com.cydevia.leaguesections.home.viewmodel.HomeViewModel
import com.cydevia.leaguesections.more.ui.model.MoreTeamItemModel
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardEvent
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardTeamGame
import com.cydevia.login.repository.UserManager
import com.cydevia.login.ui.LoginActivity
import com.cydevia.mainscreen.ISupportReselection
import com.cydevia.news.article.ui.ArticleActivity
import com.cydevia.settings.teams.FollowTeamsActivity
import com.cydevia.sportcaster.SportCaster
import com.cydevia.sportcaster.WebViewActivity
import com.cydevia.teampage.TeamActivity
import com.cydevia.utils.ArrowheadThemeUtils
import com.cydevia.utils.FragmentExtensions.safePost
import com.cydevia.utils.InternalLinkHandler
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.SafeLet
import com.cydevia.videoplayer.player.VideoPlayerLaunchHelper
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentFollowingBinding

import java.util.ArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Fragment displaying users favorited content in a feed format. Aka 'My Feed'.
 */
class FollowingFragment : Fragment(), IRecommenderFragment, ISupportReselection,
    RedZoneScoresHostContainer {

    /**
     * Set in onCreateView and cleared in onDestroyView. Uses go through safe calls, so outside
     * that window they do nothing instead of touching a destroyed view.
     */
    private var binding: FragmentFollowingBinding? = null

    // will be null if the fragment is not added to a parent
    internal var viewModel: FollowingViewModel? = null
    /**
     * Scoped to the parent fragment like viewModel, so it stays null when there is no parent. It
     * carries the HomeViewModel tracking calls, the mute state and the inConfigChange flag used
     * for page views and scroll decisions.
     */
    private var homeViewModel: HomeViewModel? = null
    private var ecsTrackingViewModel: EcsTrackerViewModel? = null
    /**
     * Updated from the dy of each onScrolled call and read by focusedContentProvider and by the
     * load-more check. It starts as true, so a calculation made before any scroll treats the
     * direction as downward.
     */
    private var isUserScrollingDown = true
    /**
     * Created once in setUpRecyclerView and kept when the view is recreated. onDestroyView only
     * drops the RecyclerView's reference to it, so its list and listeners carry over to the next
     * view.
     */
    internal var adapter: FollowingListAdapter? = null

    /**
     * Reads the binding, adapter and mute state lazily through lambdas, so it can be built at
     * construction, before any view exists. Muted falls back to true when homeViewModel is null.
     */
    private val autoplayingVideoConfigProvider =
        HomeFeedAutoplayingVideoConfigProvider(
            recyclerViewProvider = { binding?.followingRecyclerView },
            currentListProvider = { adapter?.currentList },
            adapterProvider = { adapter },
            isMutedProvider = { homeViewModel?.isVideoMuted ?: true },
        )

    /**
     * Pending auto-dismiss timer for the refresh button. It is cancelled before each new slide-in
     * and in dismissRefreshButtonIfVisible, so at most one timer from this fragment is pending at
     * a time.
     */
    private var refreshButtonDismissJob: Job? = null

    /**
     * Finds the focused item from the visible rows and the scroll direction. Each focused position
     * change it reports is passed to viewModel.setMaxViewedPosition, which later feeds
     * trackMaxViewedPosition.
     */
    internal val focusedContentProvider =
        HomeFeedFocusedContentProvider(
            recyclerViewProvider = { binding?.followingRecyclerView },
            currentListProvider = { adapter?.currentList },
            isUserScrollingDownProvider = { isUserScrollingDown },
            autoplayingVideoConfigProvider = autoplayingVideoConfigProvider,
            onFocusedPositionChanged = { position -> viewModel?.setMaxViewedPosition(position) }
        )

    /**
     * Times how long recommender items stay visible. For each visible item the lambda returns a
     * one-element list when RecommendedVisibleContent.build yields a value. It returns an empty
     * list when the item is not an IRecommenderContentItem or when build returns null.
     */
    internal val recommenderImpressionTrackingProvider =
        HomeFeedRecommenderImpressionTrackingProvider(
            viewProvider = { view },
            lifecycleOwnerProvider = { viewLifecycleOwner },
            recyclerViewProvider = { binding?.followingRecyclerView },
            currentListProvider = { adapter?.currentList },
            ecsTrackingViewModelProvider = { ecsTrackingViewModel },
            feedType = FollowingViewModel.FEED_TYPE,
            visibleRecommenderContentForItem =
            { _, _, item, _, impressionDurationMillis ->
                RecommendedVisibleContent.build(item as? IRecommenderContentItem, impressionDurationMillis)
                    ?.let { listOf(it) } ?: emptyList()
            }
        )
    /**
     * Built during construction, while viewModel is still null. It reads viewModel on each call,
     * so it returns the current expanded ids once the fragment is attached, and null before that.
     */
    private val expandedDescriptionsProvider = getExpandedDescriptionsProvider()
    /**
     * Latest list rebuild. buildDataList cancels it before starting another one, and onDestroyView
     * cancels it so that a build still running cannot submit to a torn-down view.
     */
    private var buildDataListJob: Job? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Both view models come from the parent fragment's ViewModelProvider. They are therefore
        // shared with the parent and outlive this fragment's view. Without a parent they stay
        // null, and the fragment's calls on them become no-ops.
        val parentFragment = parentFragment
        if (parentFragment != null) {
            viewModel = ViewModelProvider(
                parentFragment
            ).get(FollowingViewModel::class.java)

            homeViewModel =
                ViewModelProvider(
                    parentFragment
                ).get(HomeViewModel::class.java)

            // Assigns this feed's omnitureData to homeViewModel, so tracking done through
            // homeViewModel uses the feed's tracking data.
            homeViewModel?.omnitureData = viewModel?.omnitureData
        }
        // Scoped to this fragment, unlike the two view models above, so ECS tracking state belongs
        // to this fragment alone.
        ecsTrackingViewModel = ViewModelProvider(this).get(EcsTrackerViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToParent false; the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentFollowingBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The swipe refresh and the RecyclerView are set up before the observers start. Observer
        // callbacks toggle the refresh layout and call buildDataList, which submits to the
        // adapter, so both must already exist.
        setUpSwipeRefresh()
        setUpRecyclerView()
        setUpObservers()
        setUpRefreshButton()

        // Impression timing restarts with every new view, since onDestroyView tears down the list
        // the timer measured.
        recommenderImpressionTrackingProvider.startImpressionTimer()

        // There are three cases. A fresh cached slate only hides the button. A stale cached slate
        // slides the button in and starts its auto-dismiss timer. With no slate, a request is made
        // and the button is hidden.
        if (viewModel?.isCurrentSlateAvailable == true) {
            if (viewModel?.isCurrentSlateFresh == true) {
                dismissRefreshButtonIfVisible()
            } else {
                refreshButtonDismissJob?.cancel()
                // The block given to the slide-in helper replaces any pending timer with one that
                // dismisses the button after REFRESH_TIMER_DURATION. It runs on the view lifecycle
                // scope, so the timer ends with the view.
                animateRefreshButtonSlideIn(binding?.refreshButtonLayout, viewLifecycleOwner) {
                    refreshButtonDismissJob?.cancel()
                    refreshButtonDismissJob = viewLifecycleOwner.lifecycleScope.launch {
                        delay(REFRESH_TIMER_DURATION)
                        dismissRefreshButtonIfVisible()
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

        // While the Scores Redzone is shown, this fragment is resumed again after it is dismissed.
        if (!isScoresRedzoneShown()) {
            // Recomputes focus and the visible recommender items, because the list or the scroll
            // position may have changed while the fragment was paused.
            focusedContentProvider.calculateFocusedContent(true)

            recommenderImpressionTrackingProvider.calculateAndRecordVisibleRecommenderContent()

            // onPause clears the connection state, so the subscription is reopened here when
            // topics are still needed. With an empty or null topic list nothing connects.
            if (viewModel?.torqTopicsNeededLiveData?.value.orEmpty().isNotEmpty()) {
                connectTorqAndSubscribe()
            }
            // A page view is tracked only when homeViewModel reports no config change. A null
            // homeViewModel also skips it, since the comparison with false fails for null.
            ViewGuidProvider.getInstance().startSection(viewLifecycleOwner)
            if (homeViewModel?.inConfigChange == false) {
                viewModel?.trackPageView()
            }
        }
    }

    override fun onPause() {
        // Paired with the reconnect in onResume. The lifecycle cap applied when the red zone opens
        // moves this fragment to STARTED, so it passes through here as well.
        viewModel?.clearTorqConnectionState()
        super.onPause()
    }

    override fun onStop() {
        // Closes the open impressions when the fragment stops. finalizeRecommenderActiveItems does
        // the same for callers outside the lifecycle.
        recommenderImpressionTrackingProvider.finalizeActiveItems()
        super.onStop()
    }

    override fun onDestroyView() {
        // Clears the active autoplaying video, cancels the pending rebuild, and detaches the
        // refresh listener and the adapter. The kept adapter and view model then hold no reference
        // to the destroyed views.
        autoplayingVideoConfigProvider.clearActiveAutoplayingVideo()
        buildDataListJob?.cancel()
        buildDataListJob = null
        binding?.followingRefreshLayout?.setOnRefreshListener(null)
        binding?.followingRecyclerView?.adapter = null
        binding = null
        // The next view's appForegroundedLiveData observer is handed the value LiveData already
        // holds. This flag makes that first delivery be ignored instead of being counted as a new
        // foreground.
        viewModel?.ignoreFirstAppForegroundConsume = true
        super.onDestroyView()
    }

    private fun setUpRecyclerView() {
        // Guarded so the adapter and its listeners are built once per fragment instance. Later
        // views reuse it, together with the list it already holds.
        if (adapter == null) {
            adapter =
                FollowingListAdapter(
                    recentScoresScoreboardSelectedListener = getFavoriteTeamScoreSelectedListener(),
                    recentScoresHighlightClickedListener = onHighlightClickedListener(),
                    onHomeFavoriteTeamsClickListener = getOnHomeFavoriteTeamsClickListener(),
                    onFollowingEmptyClickListener = getOnFollowingEmptyClickListener(),
                    onFollowingLowContentClickListener = getOnFollowingLowContentClickListener(),
                    troubleShootLongPressListener = getTroubleshootLongPressListener(),
                    omnitureData = viewModel?.omnitureData ?: OmnitureData.newInstance(),
                    lifecycleOwnerProvider = { view?.let { viewLifecycleOwner } ?: this },
                    onContentMetaDataClickedListener = getOnContentMetaDataClickedListener(),
                    onContentOverflowMenuClickedListener = getOnContentOverflowMenuClickedListener(),
                    onSeeMoreClickedListener = getOnSeeMoreClickedListener(),
                    onTweetClickedListener = getOnTweetClickedListener(),
                    autoplayingVideoConfigProvider = autoplayingVideoConfigProvider,
                    homeVideoClickListener = getHomeVideoClickListener(),
                    verticalVideoImpressionListener = getInlineVideoImpressionListener(),
                    onHomeItemClickedListener = getOnHomeItemClickedListener(),
                    onLiveBlogClickListener = getLiveBlogOnClickListener(),
                    onRetryClick = { viewModel?.requestMoreContent() },
                    onRefreshClick = {
                        autoScrollToTop()
                        viewModel?.request()
                    },
                    diffItemCallback = getDiffItemCallback()
                )
            // The list arrives asynchronously from buildDataList. PREVENT_WHEN_EMPTY makes the
            // restored scroll position wait until the adapter has items, instead of being applied
            // to an empty list and lost.
            adapter?.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        }

        // One decoration is added per view creation. Each view inflates a new RecyclerView, so
        // decorations do not pile up across recreations. Tablets get the tablet variant.
        context?.let { ctx ->
            binding?.followingRecyclerView?.let { recyclerView ->
                val itemDecoration = if (Configuration.isTabletLayout(ctx)) {
                    FollowingTabletItemDecoration(ctx)
                } else {
                    FollowingItemDecoration(ctx)
                }
                recyclerView.addItemDecoration(itemDecoration)
            }
        }

        binding?.followingRecyclerView?.let { recyclerView ->
            recyclerView.setHasFixedSize(true)
            recyclerView.adapter = adapter

            // turn off change animations on item updates
            val itemAnimator = (recyclerView.itemAnimator as? SimpleItemAnimator)
            itemAnimator?.supportsChangeAnimations = false

            // Any scroll that the helper's listener reacts to hides the refresh button and cancels
            // its timer.
            recyclerView.addOnScrollListener(getHideRefreshButtonScrollListener {
                dismissRefreshButtonIfVisible()
            })
        }
        // Adds the second scroll listener, which tracks direction, triggers load-more and
        // recalculates focus when scrolling stops.
        setUpCellActivationMechanism()

        SafeLet.safeLet(context, binding?.followingRecyclerView) { ctx, recyclerView ->
            setUpTabletPadding(ctx, recyclerView)
        }
    }

    private fun setUpSwipeRefresh() {
        binding?.followingRefreshLayout?.setColorSchemeColors(
            ArrowheadThemeUtils.getAccentColor(requireContext())
        )
        // A swipe hides the refresh button and requests a fresh slate. The spinner is turned off
        // by the isRequestingLiveData observer, not here.
        binding?.followingRefreshLayout?.setOnRefreshListener {
            dismissRefreshButtonIfVisible()
            viewModel?.request()
        }
    }

    private fun setUpObservers() {
        // repeatOnLifecycle runs the block each time the view reaches RESUMED and cancels it when
        // the view drops below that state. Slate expiry is therefore watched only while resumed,
        // and not while the red zone caps the fragment at STARTED.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel?.monitorSlateExpiration()
            }
        }

        // Mirrors every request state onto the swipe spinner, including requests started from the
        // refresh button, the footer or onViewCreated.
        viewModel?.isRequestingLiveData?.observe(viewLifecycleOwner) { isRequesting ->
            binding?.followingRefreshLayout?.isRefreshing = isRequesting
        }

        // Null values are ignored for the error, next-page and related-games streams. Any non-null
        // value triggers a rebuild so the list can show the new state.
        viewModel?.requestErrorLiveData?.observe(viewLifecycleOwner) { requestError ->
            if (requestError != null) {
                buildDataList()
            }
        }

        viewModel?.nextPageRequestStateLiveData?.observe(viewLifecycleOwner) { requestState ->
            if (requestState != null) {
                buildDataList()
            }
        }

        viewModel?.contentRelatedGamesLiveData?.observe(viewLifecycleOwner) { gameList ->
            if (gameList != null) {
                buildDataList()
            }
        }

        // When the view model has flagged that ECS dwells must be finalized on the next payload,
        // the flag is reset first so it applies to one payload only. Impression items and ECS
        // impressions are then cleared before the new list is built.
        viewModel?.followingPayloadLiveData?.observe(viewLifecycleOwner) { followingPayload ->
            viewModel?.takeIf {
                it.finalizeEcsDwellsOnNextForYouPayload
            }?.let {
                it.finalizeEcsDwellsOnNextForYouPayload = false
                recommenderImpressionTrackingProvider.clearItems()
                ecsTrackingViewModel?.clearEcsImpressions()
            }
            buildDataList()
        }

        viewModel?.favoriteTeamsRecentGamesLiveData?.observe(viewLifecycleOwner) {
            buildDataList()
        }

        viewModel?.teamsOverviewPayloadLiveData?.observe(viewLifecycleOwner) {
            buildDataList()
        }

        // An empty topic list disconnects and a non-empty one connects. onResume repeats the
        // connect after a pause.
        viewModel?.torqTopicsNeededLiveData?.observe(viewLifecycleOwner) { topics ->
            Diagnostics.v(tag) { "topicList: $topics" }

            if (topics.isEmpty()) {
                viewModel?.disconnectTorq()
            } else {
                connectTorqAndSubscribe()
            }
        }

        // Emitted after onRedZoneDismissed. The consumable is used up before anything else, so a
        // redelivery to a new view's observer does nothing. The cap is raised back to RESUMED only
        // while the activity is at least RESUMED; if it is not, the consumable is still used up
        // and the cap stays.
        viewModel?.resumeAfterScoresRedzoneLiveData?.observe(viewLifecycleOwner) { consumer ->
            // Only resume once per consumable.
            if (!consumer.isConsumed()) {
                consumer.consume()
                if (activity?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) == true) {
                    parentFragmentManager.beginTransaction()
                        .setMaxLifecycle(this, Lifecycle.State.RESUMED)
                        .commitAllowingStateLoss()
                }
            }
        }

        // The view model is notified before the rebuild, so the build that follows runs after
        // notifyFavoritesUpdated.
        FavoritesManager.getInstance().favoriteTeamsLiveData.observe(viewLifecycleOwner) { favoriteTeams ->
            // Swipe refresh is only enabled when the user has favorite teams.
            binding?.followingRefreshLayout?.isEnabled = favoriteTeams.isNotEmpty()
            viewModel?.notifyFavoritesUpdated()
            buildDataList()
        }

        // Each login state emission, including the current value delivered when the observer
        // starts, rebuilds the list.
        UserManager.userLoggedInLiveData.observe(viewLifecycleOwner) {
            buildDataList()
        }

        // True shows the button with the same slide-in and timer as in onViewCreated. False
        // cancels the timer and hides the button.
        viewModel?.shouldShowRefreshNotificationLiveData?.observe(viewLifecycleOwner) { shouldShowRefreshNotification ->
            if (shouldShowRefreshNotification) {
                refreshButtonDismissJob?.cancel()
                animateRefreshButtonSlideIn(binding?.refreshButtonLayout, viewLifecycleOwner) {
                    refreshButtonDismissJob?.cancel()
                    refreshButtonDismissJob = viewLifecycleOwner.lifecycleScope.launch {
                        delay(REFRESH_TIMER_DURATION)
                        dismissRefreshButtonIfVisible()
                    }
                }
            } else {
                refreshButtonDismissJob?.cancel()
                dismissRefreshButtonIfVisible()
            }
        }

        // Consumption is keyed by TAG. A foreground only leads to the refresh prompt when the
        // ignore flag is off, the value is true, it is unconsumed for TAG, and a cached slate
        // exists but is stale. The flag is reset after every emission, so only the first delivery
        // after the view is recreated is skipped.
        SportCaster.getInstance().appForegroundedLiveData.observe(viewLifecycleOwner)
        { consumable: MultiConsumable<Boolean>? ->
            viewModel?.let { viewModel ->
                if (viewModel.ignoreFirstAppForegroundConsume == false &&
                    consumable?.consumable == true && !consumable.isConsumed(TAG)
                ) {
                    consumable.consume(TAG)
                    if (viewModel.isCurrentSlateAvailable &&
                        viewModel.isCurrentSlateFresh == false
                    ) {
                        viewModel.setShouldShowRefreshNotification()
                    }
                }
                viewModel.ignoreFirstAppForegroundConsume = false
            }
        }
    }

    private fun setUpRefreshButton() {
        // The dismiss animation, the scroll to the top and the new request run in that order
        // inside one coroutine on the view lifecycle scope.
        binding?.refreshButton?.setOnClickListener {
            viewLifecycleOwner.lifecycleScope.launch {
                animateRefreshButtonDismiss(binding?.refreshButtonLayout)
                autoScrollToTop()
                viewModel?.request()
            }
        }
    }

    /**
     * Returns early when detached. Each call cancels the previous job, so a burst of observer
     * callbacks ends in one submitted list. For example, the payload and favorites observers
     * firing back to back start two jobs; the first is cancelled and only the second reaches
     * submitList.
     */
    private fun buildDataList() {
        val ctx = context ?: return
        // Captured before launching, so the scroll decision uses the config-change state from the
        // moment of the trigger.
        val inConfigChange = homeViewModel?.inConfigChange == true
        buildDataListJob?.cancel()
        buildDataListJob = viewLifecycleOwner.lifecycle.coroutineScope.launch {
            // The list is built off the main thread and applied on the main thread.
            var dataList: FollowingDataList? = null
            // buildFollowingDataList runs on Dispatchers.Default. Only the submit below returns to
            // the main thread.
            withContext(Dispatchers.Default) {
                dataList = viewModel?.buildFollowingDataList(ctx)
            }
            dataList?.let {
                // Skips the submit when the job was cancelled while it was building. withContext
                // would also throw on cancellation when it returns.
                if (isActive) {
                    withContext(Dispatchers.Main) {
                        // The scroll decision is made before submitList, while the old list is
                        // still laid out. If the user was at the top, the commit callback scrolls
                        // back to the top, so new items that land above stay in view.
                        val scrollToTop = shouldAutoScrollToTop(inConfigChange)
                        adapter?.submitList(dataList?.items) {
                            if (scrollToTop) {
                                autoScrollToTop()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * True only when there is no config change and the first completely visible position is 0. A
     * missing or non-linear layout manager gives -1 and so false. For example, with item 3 first
     * fully visible the result is false and the list keeps its position.
     */
    internal fun shouldAutoScrollToTop(isConfigChange: Boolean): Boolean {
        if (isConfigChange) return false
        val layoutManager = binding?.followingRecyclerView?.layoutManager as? LinearLayoutManager
        return (layoutManager?.findFirstCompletelyVisibleItemPosition() ?: -1) == 0
    }

    /**
     * Also expands the app bar when the parent is a HomeFragment; with any other parent only the
     * list scrolls.
     */
    internal fun autoScrollToTop() {
        binding?.followingRecyclerView?.scrollToPosition(0)
        (parentFragment as? HomeFragment)?.expandAppBar()
    }

    private fun connectTorqAndSubscribe() {
        // The anonymous owner reads viewLifecycleOwner on each access. Retries are allowed only
        // while the fragment is added and resumed, so a paused or red-zone-capped fragment stops
        // retrying. After the retries fail, the connection state is cleared as in onPause.
        viewModel?.connectTorqAndSubscribeTopics(object : ITorqLifecycleOwner {
            override val lifeCycleOwner: LifecycleOwner get() = viewLifecycleOwner

            override fun onConnectionFailedAfterRetries() {
                viewModel?.clearTorqConnectionState()
            }

            override val isConnectionRetryAllowed: Boolean get() {
                return this@FollowingFragment.isAdded && this@FollowingFragment.isResumed == true
            }
        })
    }

    private fun getFavoriteTeamScoreSelectedListener(): IScoreSelectedListener {
        return object : IScoreSelectedListener {
            override fun onScoreSelected(selectedEvent: BaseScoreboardEvent) {
                // Only team games open the red zone; other scoreboard events are ignored, and
                // nothing is tracked for them.
                val teamGame = (selectedEvent as? BaseScoreboardTeamGame) ?: return
                val selectedEventId = teamGame.eventCbsId

                // Only tracked when the view model and both team names are available.
                SafeLet.safeLet(
                    homeViewModel,
                    teamGame.homeTeam?.mediumName,
                    teamGame.awayTeam?.mediumName
                ) { vm, homeTeamName, awayTeamName ->
                    vm.trackScoreboardClicked(
                        HomeTrackingModuleLocation.SCORES_ROW_FOLLOWING_VIEW,
                        homeTeamName,
                        awayTeamName,
                        teamGame.eventCbsId.toString(),
                        teamGame.leagueCode
                    )
                }
                // Stored before the dialog is shown, so that getRedZoneScoresProvider picks the
                // favorite-team provider and its lookup finds this game.
                viewModel?.rzBoundGameId = selectedEventId
                viewModel?.rzBoundGameLocation = RzBoundModelLocation.FAVORITE_TEAMS_LIST

                val scoresRedZoneFragment = ScoresRedZoneFragment.newInstance(selectedEvent)
                scoresRedZoneFragment.show(parentFragmentManager, SCORES_REDZONE_TAG)
                // Caps this fragment at STARTED while the dialog is up, which runs onPause.
                // commitNow applies it at once. It is skipped when the manager's state is saved,
                // when the fragment is not added, or when it is not among the manager's fragments.
                if (!parentFragmentManager.isStateSaved && isAdded && parentFragmentManager.fragments
                    .contains(this@FollowingFragment)
                ) {
                    parentFragmentManager.beginTransaction()
                        .setMaxLifecycle(this@FollowingFragment, Lifecycle.State.STARTED)
                        .commitNowAllowingStateLoss()
                }
            }

            /**
             * Live video taps from this scoreboard have no action.
             */
            override fun onLiveVideoClicked(gameCbsId: String, isLiveCbssn: Boolean) {
                // do nothing
            }
        }
    }

    private fun onHighlightClickedListener(): OnHighlightClickedListener {
        // Builds a queue from the view model's scores highlights with the selected one moved to
        // the front and the others kept in order. For example, [A, B, C] with B selected becomes
        // [B, A, C]. A null list gives an empty queue, but the config is still built from the
        // selected highlight.
        return OnHighlightClickedListener { selectedHighlight, _ ->
            viewModel?.let { viewModel ->
                val highlights = ArrayList<RelatableVideo>()
                viewModel.scoresHighlights
                    ?.forEach { highlight: RelatableVideo ->
                        if (highlight.id == selectedHighlight.id) {
                            // The selected highlight plays first
                            highlights.add(0, highlight)
                        } else {
                            highlights.add(highlight)
                        }
                    }

                val config: PlayVideoConfigWrapper = VideoUtil.createVodConfig(
                    selectedHighlight,
                    viewModel.omnitureData
                )

                // Nothing launches when detached. The current view guid and the queue converted to
                // VodModel go to the player along with the selected slug.
                context?.let { context ->
                    val viewGuid = ViewGuidProvider.getInstance().get()
                    VideoPlayerLaunchHelper.launchHighlightsPlayer(
                        context,
                        config,
                        viewGuid,
                        viewModel.omnitureData,
                        highlights.map { highlight ->
                            VodModel.from(
                                highlight
                            )
                        },
                        videoSlug = selectedHighlight.slug
                    )
                }
            }
        }
    }

    /**
     * Called by the red zone host. FAVORITE_TEAMS_LIST selects the favorite-team provider. Any
     * other location, including null after dismissal, selects the related-content provider.
     */
    override fun getRedZoneScoresProvider(): RedZoneScoresProvider {
        return if (viewModel?.rzBoundGameLocation == RzBoundModelLocation.FAVORITE_TEAMS_LIST) {
            getFavoriteTeamScoresRedZoneScoresProvider()
        } else {
            getRelatedContentScoresRedZoneScoresProvider()
        }
    }

    /**
     * The two providers differ only in the scoreboard handler they read: favorite teams here and
     * content-related games below.
     */
    private fun getFavoriteTeamScoresRedZoneScoresProvider(): RedZoneScoresProvider {
        return object : RedZoneScoresProvider {
            override fun refreshScores(): Boolean {
                return false
            }

            /**
             * Returns at most one item: the first event whose id equals rzBoundGameId. For
             * example, bound id 42 with events 41 and 42 yields [event 42]. No bound id, no
             * handler or no match yields an empty list. The three parameters are not used.
             */
            override fun getRedZoneGames(openedFromFavorites: Boolean, openedLeagueCode: Int?, hasLeagueSeparator: Boolean): List<IRedZoneScoresItem> {
                val scores: MutableList<IRedZoneScoresItem> = mutableListOf()

                val selectedGameId = viewModel?.rzBoundGameId
                val scoreboardTorqHandler = viewModel?.favoriteTeamsScoreboardTorqHandler
                if (selectedGameId == null || scoreboardTorqHandler == null) return scores

                scoreboardTorqHandler.getEventsLiveData()?.value
                    ?.firstOrNull { event -> event.eventCbsId == selectedGameId }
                    ?.let { event ->
                        scores.add(event)
                    }

                return scores
            }

            /**
             * True once the handler's events LiveData holds any value, even an empty one; false
             * without a handler.
             */
            override fun hasScoresFromServer(): Boolean {
                return viewModel?.favoriteTeamsScoreboardTorqHandler?.getEventsLiveData()?.value != null
            }

            /**
             * No highlights are offered from this list, and setHighlightsUpdatable below ignores
             * its argument.
             */
            override val highlights: List<HighlightModel> get() {
                return listOf()
            }

            override fun setHighlightsUpdatable(updatable: Boolean) {
                // Not used.
            }

            /**
             * Clears the bound game so the next open starts from nothing, then signals the view
             * model so the resume observer can raise this fragment back to RESUMED.
             */
            override fun onRedZoneDismissed() {
                viewModel?.rzBoundGameId = null
                viewModel?.rzBoundGameLocation = null
                viewModel?.setResumeAfterScoresRedzone()
            }

            /**
             * Falls back to a new empty MutableLiveData, so the caller gets a non-null LiveData
             * even when the handler is missing.
             */
            override val scoresLiveData: LiveData<*> get() {
                return viewModel?.favoriteTeamsScoreboardTorqHandler?.getEventsLiveData()
                    ?: MutableLiveData<Any>()
            }

            override fun hasRecentTorqData(): Boolean {
                return viewModel?.favoriteTeamsScoreboardTorqHandler?.hasRecentTorqData() ?: false
            }

            /**
             * Incoming messages are forwarded to the handler; without one they are dropped.
             */
            override fun handleMessage(topic: String, eventType: String?, message: String) {
                viewModel?.favoriteTeamsScoreboardTorqHandler?.handleMessage(topic, eventType, message)
            }
        }
    }

    /**
     * Same contract as the favorite-team provider, but reading
     * contentRelatedGamesScoreboardTorqHandler, which onGtHudClicked binds through
     * CONTENT_RELATED_GAME.
     */
    private fun getRelatedContentScoresRedZoneScoresProvider(): RedZoneScoresProvider {
        return object : RedZoneScoresProvider {
            override fun refreshScores(): Boolean {
                return false
            }

            override fun getRedZoneGames(openedFromFavorites: Boolean, openedLeagueCode: Int?, hasLeagueSeparator: Boolean): List<IRedZoneScoresItem> {
                val scores: MutableList<IRedZoneScoresItem> = mutableListOf()

                val selectedGameId = viewModel?.rzBoundGameId
                val scoreboardTorqHandler = viewModel?.contentRelatedGamesScoreboardTorqHandler
                if (selectedGameId == null || scoreboardTorqHandler == null) return scores

                // Same single-match lookup by bound id as the favorite-team provider; no match
                // gives an empty list.
                scoreboardTorqHandler.getEventsLiveData()?.value
                    ?.firstOrNull { event -> event.eventCbsId == selectedGameId }
                    ?.let { event ->
                        scores.add(event)
                    }

                return scores
            }

            override fun hasScoresFromServer(): Boolean {
                return viewModel?.contentRelatedGamesScoreboardTorqHandler?.getEventsLiveData()?.value != null
            }

            override val highlights: List<HighlightModel> get() {
                return listOf()
            }

            override fun setHighlightsUpdatable(updatable: Boolean) {
                // Not used.
            }

            override fun onRedZoneDismissed() {
                viewModel?.rzBoundGameId = null
                viewModel?.rzBoundGameLocation = null
                // Also resets the location, so a later scoreboard tap sets it afresh before the
                // provider is chosen.
                viewModel?.setResumeAfterScoresRedzone()
            }

            override val scoresLiveData: LiveData<*> get() {
                return viewModel?.contentRelatedGamesScoreboardTorqHandler?.getEventsLiveData()
                    ?: MutableLiveData<Any>()
            }

            override fun hasRecentTorqData(): Boolean {
                return viewModel?.contentRelatedGamesScoreboardTorqHandler?.hasRecentTorqData() ?: false
            }

            override fun handleMessage(topic: String, eventType: String?, message: String) {
                viewModel?.contentRelatedGamesScoreboardTorqHandler?.handleMessage(topic, eventType, message)
            }
        }
    }

    private fun getOnHomeFavoriteTeamsClickListener(): OnHomeFavoriteTeamsClickListener {
        return object : OnHomeFavoriteTeamsClickListener {
            override fun onTeamItemClicked(
                team: MoreTeamItemModel,
                moduleName: String,
                moduleLocation: HomeTrackingModuleLocation
            ) {
                // Tracking runs before the activity check, so the tap is recorded even when no
                // screen can be launched. The team page opens on the schedule tab.
                viewModel?.trackFollowingTeamsListTeamClick(team, moduleName, moduleLocation)
                activity?.let { activity ->
                    TeamActivity.launchActivity(
                        activity,
                        team.cbsId,
                        team.league,
                        null,
                        getString(
                            R.string.team_tab_schedule
                        )
                    )
                }
            }

            override fun onAddTeamItemClicked(
                moduleName: String,
                moduleLocation: HomeTrackingModuleLocation
            ) {
                // The add button is tracked, then opens team selection when an activity is
                // present.
                viewModel?.trackFollowingTeamsListAddClick(moduleName, moduleLocation)
                activity?.let { activity ->
                    FollowTeamsActivity.launchActivity(activity)
                }
            }
        }
    }

    private fun getOnFollowingEmptyClickListener(): IHomeFollowingEmptyClickListener {
        return object : IHomeFollowingEmptyClickListener {
            override fun onAddTeamsClicked() {
                // Both empty-state actions track first and launch only while attached.
                viewModel?.trackEmptyStateAddTeamsClicked()
                activity?.let { activity ->
                    FollowTeamsActivity.launchActivity(activity)
                }
            }

            override fun onLogInClicked() {
                viewModel?.trackEmptyStateLogInClicked()
                // The login flow gets the "settings login" label and the settings registration url
                // from AppConfigManager.
                context?.let { context ->
                    // LogIn - My Feed Empty State
                    LoginActivity.launchActivityForFullFlow(
                        context,
                        "settings login",
                        AppConfigManager.getSettingsRegistrationUrl()
                    )
                }
            }
        }
    }

    private fun getOnFollowingLowContentClickListener(): IHomeFollowingLowContentClickListener {
        return object: IHomeFollowingLowContentClickListener {
            override fun onAddTeamsClicked() {
                // The low-content state offers only adding teams, tracked separately from the
                // empty-state button.
                viewModel?.trackLowContentStateAddTeamsClicked()
                activity?.let { activity ->
                    FollowTeamsActivity.launchActivity(activity)
                }
            }
        }
    }

    private fun checkForNeedMoreContent() {
        // Requests more content once the last visible position passes five items before the end.
        // For example, 30 items give spacerIndex 25, so a last visible position of 26 triggers a
        // request. Nothing happens while a request is running, when the payload or its ordered
        // content list is empty, or when there are no favorite teams.
        val currentAdapter = adapter ?: return
        val items = currentAdapter.currentList ?: return
        var spacerIndex = items.size
        val layoutManager = binding?.followingRecyclerView?.layoutManager as? LinearLayoutManager ?: return
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        val viewModel = viewModel ?: return
        if (!viewModel.isMoreContentRequestInProgress) {
            val payload = viewModel.followingPayloadLiveData.value ?: return
            payload.orderedContentList?.takeIf { it.isNotEmpty() } ?: return
            // We can't request more content until the user has favorite teams.
            FavoritesManager.getInstance().favoriteTeamsLiveData?.value?.takeIf { it.isNotEmpty() } ?: return
            spacerIndex -= 5
            if (lastVisibleItemPosition > spacerIndex) {
                // A false result means no request was started; the list is then rebuilt when the
                // slate has expired.
                if (viewModel.requestMoreContent()) {
                    Diagnostics.w(tag) { "Requested More Recommended content!" }
                } else {
                    rebuildDataListIfExpiredSlateAndMissingRefreshFooter()
                }
            }
        }
    }

    /**
     * Rebuilds only when the slate is stale and the last item is not already a HomeRefreshModel.
     * Once that model ends the list, further scrolls near the end cause no more rebuilds.
     */
    private fun rebuildDataListIfExpiredSlateAndMissingRefreshFooter() {
        val viewModel = viewModel ?: return
        if (viewModel.isCurrentSlateFresh) return
        val currentItem = adapter?.currentList?.lastOrNull()
        if (currentItem is HomeRefreshModel) return
        buildDataList()
    }

    private fun getOnContentMetaDataClickedListener(): OnContentMetaDataClickedListener {
        return object : OnContentMetaDataClickedListener {
            override fun onArenaClicked(
                arenaId: String,
                metaTitle: String,
                moduleLocation: HomeTrackingModuleLocation?
            ) {
                // Metadata taps are tracked only when a module location is given; navigation
                // happens either way while attached.
                moduleLocation?.let {
                    homeViewModel?.trackMetaDataClick(metaTitle, it)
                }
                context?.let { context ->
                    ArenaActivity.navigateToArenaNews(context, arenaId)
                }
            }

            override fun onTeamClicked(
                teamId: String,
                leagueInt: Int,
                metaTitle: String,
                moduleLocation: HomeTrackingModuleLocation?
            ) {
                moduleLocation?.let {
                    homeViewModel?.trackMetaDataClick(metaTitle, it)
                }
                // The league int is mapped to its description through Constants.leagueDescFromId,
                // and the team page opens on the news tab.
                context?.let { context ->
                    TeamActivity.launchActivity(
                        context,
                        teamId,
                        Constants.leagueDescFromId(leagueInt),
                        null,
                        context.getString(R.string.team_tab_news)
                    )
                }
            }

            override fun onFollowTeamCtaClicked(
                dbTeam: Team,
                moduleLocation: HomeTrackingModuleLocation?
            ) {
                // Toggles by FavoritesManager's current answer: a followed team is removed and any
                // other team is added. Tracking needs a module location, the change itself does
                // not.
                val favoritesManager = FavoritesManager.getInstance()
                val isTeamFollowed = favoritesManager.isTeamFavorite(dbTeam.cbsId)
                if (isTeamFollowed) {
                    moduleLocation?.let {
                        homeViewModel?.trackFollowUnfollow(
                            it,
                            dbTeam.cbsId,
                            dbTeam.fullName,
                            dbTeam.league,
                            "unfollow"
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
                            it,
                            dbTeam.cbsId,
                            dbTeam.fullName,
                            dbTeam.league,
                            "follow"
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
                    // Only following a team may prompt for notifications. requireActivity needs
                    // the fragment to be attached.
                    checkIfShouldPromptUserToEnableNotificationsForTeamFollow(requireActivity())
                }
            }
        }
    }

    private fun getOnContentOverflowMenuClickedListener(): OnContentOverflowMenuClickedListener {
        return object : OnContentOverflowMenuClickedListener {
            override fun toggleOnNotificationsForTeam(relatedTeam: RelatedTeam, homeTrackingModuleLocation: HomeTrackingModuleLocation) {
                // Enabling fetches the team's alert items with true and saves each as returned,
                // covering the leagues in teamAllLeagueInts.
                val alertItems = AlertsManager.getAlertsForTeamId(
                    relatedTeam.dbTeam.cbsId,
                    relatedTeam.dbTeam.leagueInt,
                    true,
                    relatedTeam.teamAllLeagueInts
                )

                alertItems.forEach { alertItem ->
                    AlertsManager.setAlertForId(alertItem)
                }

                homeViewModel?.trackAlertToggle(
                    true,
                    homeTrackingModuleLocation,
                    relatedTeam.dbTeam.leagueInt,
                    relatedTeam.dbTeam.mediumName,
                    relatedTeam.dbTeam.cbsId
                )

                // Only the enable paths check whether to prompt for system notifications.
                checkIfShouldPromptUserToEnableNotificationsForOverflow(requireActivity())
            }

            override fun toggleOnNotificationsForLeague(relatedLeague: RelatedLeague, homeTrackingModuleLocation: HomeTrackingModuleLocation) {
                // League alerts are keyed by arena id. A null league int is tracked as
                // SPORT_UNKNOWN with no team name or id.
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

            override fun toggleOffNotificationsForTeam(relatedTeam: RelatedTeam, homeTrackingModuleLocation: HomeTrackingModuleLocation) {
                val alertItems = AlertsManager.getAlertsForTeamId(
                    relatedTeam.dbTeam.cbsId,
                    relatedTeam.dbTeam.leagueInt,
                    false,
                    relatedTeam.teamAllLeagueInts
                )

                // Disabling fetches with false and clears isEnabled on each item before saving it.
                alertItems.forEach { alertItem ->
                    alertItem.isEnabled = false
                    AlertsManager.setAlertForId(alertItem)
                }

                homeViewModel?.trackAlertToggle(
                    false,
                    homeTrackingModuleLocation,
                    relatedTeam.dbTeam.leagueInt,
                    relatedTeam.dbTeam.mediumName,
                    relatedTeam.dbTeam.cbsId,
                )
            }

            override fun toggleOffNotificationsForLeague(relatedLeague: RelatedLeague, homeTrackingModuleLocation: HomeTrackingModuleLocation) {
                // Unlike enabling, turning league news off does not check the notification prompt.
                AlertsManager.setLeagueNewsEnabledForArenaId(relatedLeague.arenaId, false)
                homeViewModel?.trackAlertToggle(
                    false,
                    homeTrackingModuleLocation,
                    relatedLeague.leagueInt ?: Constants.SPORT_UNKNOWN,
                    null,
                    null
                )
            }

            override fun onTeamUnfollowed(
                dbTeam: Team,
                homeTrackingModuleLocation: HomeTrackingModuleLocation?
            ) {
                val favoritesManager = FavoritesManager.getInstance()
                // Does nothing when the team is no longer followed, so a repeated unfollow neither
                // tracks nor removes twice.
                val isTeamFollowed = favoritesManager.isTeamFavorite(dbTeam.cbsId)
                if (isTeamFollowed) {
                    homeTrackingModuleLocation?.let {
                        homeViewModel?.trackFollowUnfollow(
                            it,
                            dbTeam.cbsId,
                            dbTeam.fullName,
                            dbTeam.league,
                            "unfollow"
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

            override fun toggleOnSystemNotifications() {
                // Only checks whether to prompt; no alert setting changes here.
                checkIfShouldPromptUserToEnableNotificationsForOverflow(requireActivity())
            }

            override fun onShowMeMoreClicked(
                infoModel: HomeFeedContentInfoModel?,
                homeTrackingModuleLocation: HomeTrackingModuleLocation,
                team: Team?
            ) {
                // Show-me-more and show-me-less are recorded both through HomeViewModel and in ECS
                // with this feed's type.
                homeViewModel?.trackShowMeMore(homeTrackingModuleLocation, team)
                ecsTrackingViewModel?.trackOverflowShowMeMore(infoModel, FollowingViewModel.FEED_TYPE)
            }

            override fun onShowMeLessClicked(
                infoModel: HomeFeedContentInfoModel?,
                homeTrackingModuleLocation: HomeTrackingModuleLocation,
                team: Team?
            ) {
                homeViewModel?.trackShowMeLess(homeTrackingModuleLocation, team)
                ecsTrackingViewModel?.trackOverflowShowMeLess(infoModel, FollowingViewModel.FEED_TYPE)
            }
        }
    }

    private fun getOnSeeMoreClickedListener(): OnSeeMoreClickedListener {
        return OnSeeMoreClickedListener {
            // Marks the description expanded in the view model and rebuilds. The diff callback
            // gives expandedDescriptionsProvider to the payload builders, so the changed item's
            // payload can reflect the new state.
            viewModel?.setDescriptionExpanded(it)
            buildDataList()
        }
    }

    private fun getOnTweetClickedListener(): OnTweetClickedListener {
        return object : OnTweetClickedListener {
            override fun onTweetClickedListener(
                tweetId: String,
                nativeUrl: String,
                webUrl: String,
                infoModel: HomeFeedContentInfoModel?
            ) {
                // Nothing happens when detached. Tracking runs first; the native url opens in an
                // app only if resolveActivity finds one, otherwise the web url opens in the in-app
                // web view.
                activity?.let { activity ->
                    homeViewModel?.trackTweetClick(tweetId)
                    ecsTrackingViewModel?.trackEcsTweetClick(infoModel, FollowingViewModel.FEED_TYPE)
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(nativeUrl))
                    if (intent.resolveActivity(activity.packageManager) != null) {
                        this@FollowingFragment.activity?.startActivity(intent)
                    } else {
                        WebViewActivity.launchActivity(
                            activity, webUrl
                        )
                    }
                }
            }

            override fun onMuteChanged(
                isNowMuted: Boolean,
                infoModel: HomeFeedContentInfoModel?,
                isUserClick: Boolean
            ) {
                // Mute changes go to homeViewModel and to ECS tracking, with a flag telling
                // whether the user caused them.
                homeViewModel?.updateInlineMuteState(isNowMuted)
                ecsTrackingViewModel?.trackEcsInlineMuteState(
                    isNowMuted,
                    infoModel,
                    isUserClick,
                    FollowingViewModel.FEED_TYPE
                )
            }
        }
    }

    private fun setUpCellActivationMechanism() {
        binding?.followingRecyclerView?.addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Save if user is scrolling down or up in the list for focused item calculation
                isUserScrollingDown = dy > 0

                // Only scrolling down requests more content
                if (dx == 0 && isUserScrollingDown) {
                    // Requires dx to be 0 as well, so only purely vertical downward scrolls can
                    // trigger a load-more check.
                    checkForNeedMoreContent()
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Calculate video view visibility when scrolling is done.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Focus and impressions are computed only when scrolling settles, not on every
                    // scroll frame.
                    focusedContentProvider.calculateFocusedContent()

                    recommenderImpressionTrackingProvider.calculateAndRecordVisibleRecommenderContent()

                }
            }
        })
    }

    override fun finalizeRecommenderActiveItems() {
        // Lets the home screen close open impressions outside this fragment's own onStop.
        recommenderImpressionTrackingProvider.finalizeActiveItems()
    }

    override fun buildFeedbackArguments(debugSelectedContentId: String?): Bundle {
        // A missing payload leads to a null recommender id and expiry in the feedback arguments;
        // the debug content id is passed through unchanged.
        val payload = viewModel?.followingPayloadLiveData?.value
        return FeedbackFragment.buildArgs(
            payload?.recommenderId,
            payload?.slateExpiresAt,
            debugSelectedContentId
        )
    }

    private fun getInlineVideoImpressionListener(): VerticalVideoImpressionListener {
        // Impressions are tracked only for videos that have a title.
        return VerticalVideoImpressionListener { model ->
            model.video.title?.let { title ->
                homeViewModel?.trackVerticalVideoImpression(title)
            }
        }
    }

    private fun getHomeVideoClickListener(): HomeVideoClickListener {
        return object: HomeVideoClickListener {
            override fun onInlineVideoClicked(video: InlineVideoUiModel, infoModel: HomeFeedContentInfoModel?) {
                // Launching needs the view model and its tracking data. A null title skips the
                // title-based tracking but still opens the player. Vertical click tracking is done
                // for portrait videos only.
                viewModel?.let { viewModel ->
                    viewModel.omnitureData?.let { omnitureData ->
                        video.video.title?.let { videoTitle ->
                            omnitureData.trackAction_NewsVideoClick(videoTitle)
                            if (video.isPortrait) {
                                homeViewModel?.trackVerticalVideoClick(
                                    videoTitle,
                                    video.relatedContent?.eventId,
                                    video.metaData.relatedContent.relatedTeam?.dbTeam?.cbsId,
                                    video.relatedScoreboardGame
                                )
                            }
                        }

                        ecsTrackingViewModel?.trackEcsVideoFullscreen(infoModel, FollowingViewModel.FEED_TYPE)

                        HomeVideoPlayerActivity.launchActivity(
                            requireContext(),
                            video.video,
                            video.metaData.relatedContent,
                            video.infoModel,
                            omnitureData,
                            video.relatedContent?.eventId
                        )
                    }
                }
            }

            override fun onSprinklrVideoClicked(video: Video, relatedContent: ContentMetaDataRelated, infoModel: HomeFeedContentInfoModel?) {
                // Tracking needs a title and launching needs the tracking data. No event id is
                // passed to the player for this video type.
                video.videoTitle?.let { videoTitle ->
                    homeViewModel?.trackSprinklrVideoClick(videoTitle)
                }
                ecsTrackingViewModel?.trackEcsVideoFullscreen(infoModel, FollowingViewModel.FEED_TYPE)
                viewModel?.omnitureData?.let { omnitureData ->
                    HomeVideoPlayerActivity.launchActivity(
                        requireContext(),
                        video,
                        relatedContent,
                        infoModel,
                        omnitureData,
                        null
                    )
                }
            }

            override fun onTwitterVideoClicked(videoTweetModel: VideoTweetUiModel) {
                // Video tweets reuse the tweet click tracking and open the same player with the
                // tweet's own event id.
                homeViewModel?.trackTweetClick(videoTweetModel.tweetId)
                ecsTrackingViewModel?.trackEcsVideoFullscreen(videoTweetModel.infoModel, FollowingViewModel.FEED_TYPE)
                viewModel?.omnitureData?.let { omnitureData ->
                    HomeVideoPlayerActivity.launchActivity(
                        requireContext(),
                        videoTweetModel.video,
                        videoTweetModel.metaData.relatedContent,
                        videoTweetModel.infoModel,
                        omnitureData,
                        videoTweetModel.relatedContent?.eventId
                    )
                }
            }

            override fun onMuteChanged(
                isNowMuted: Boolean,
                infoModel: HomeFeedContentInfoModel?,
                isUserClick: Boolean
            ) {
                // Same mute handling as in the tweet listener.
                homeViewModel?.updateInlineMuteState(isNowMuted)
                ecsTrackingViewModel?.trackEcsInlineMuteState(
                    isNowMuted,
                    infoModel,
                    isUserClick,
                    FollowingViewModel.FEED_TYPE
                )
            }
        }
    }

    private fun getOnHomeItemClickedListener(): OnHomeItemClickedListener {
        return object : OnHomeItemClickedListener {
            override fun onHeadlineClicked(headline: HeadlineUiModel) {
                // Nothing is tracked or opened when detached. Headlines are tracked with the
                // "article-my feed" label before the article screen opens.
                context?.let { context ->
                    homeViewModel?.trackHeadlineClick(
                        headline.id,
                        headline.title,
                        "article-my feed",
                        headline.primaryTopic
                    )
                    ecsTrackingViewModel?.trackEcsHeadlineClick(headline.infoModel, FollowingViewModel.FEED_TYPE)
                    ArticleActivity.launchActivityWithArticleId(
                        context,
                        headline.id,
                        "home",
                        headline.thumbnailUrl
                    )
                }
            }

            override fun onGraphicCardClicked(graphicCard: GraphicsCardUiModel) {
                // ECS tracking happens even when there is no url; navigation happens only when a
                // click-through url exists and the fragment is attached.
                ecsTrackingViewModel?.trackEcsGraphicCardClick(graphicCard.infoModel, FollowingViewModel.FEED_TYPE)

                context?.let { context ->
                    graphicCard.clickThroughUrl?.let { clickthroughUrl ->
                        InternalLinkHandler.go(context, clickthroughUrl, false)
                    }
                }
            }

            override fun onNorthstarClicked(northstar: NorthstarUiModel) {
                // Without an action nothing is tracked or opened. The action's scheme is
                // normalized before it is handed to InternalLinkHandler.go.
                val action = northstar.action ?: return
                homeViewModel?.trackNorthStarClick(northstar.id)
                val normalizedUrl = InternalLinkHandler.normalizeScheme(action)
                InternalLinkHandler.go(
                    requireContext(),
                    "home",
                    normalizedUrl,
                    false
                )
            }

            override fun onGtHudClicked(baseTeamGame: BaseScoreboardTeamGame, moduleLocation: HomeTrackingModuleLocation) {
                // Only tracked when the view model and both team names are available.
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

                // Mirrors scoreboard selection but binds CONTENT_RELATED_GAME, so
                // getRedZoneScoresProvider picks the related-content provider. The same lifecycle
                // cap to STARTED follows the dialog.
                viewModel?.rzBoundGameId = baseTeamGame.eventCbsId
                viewModel?.rzBoundGameLocation = RzBoundModelLocation.CONTENT_RELATED_GAME

                val scoresRedZoneFragment = ScoresRedZoneFragment.newInstance(baseTeamGame)
                scoresRedZoneFragment.show(parentFragmentManager, SCORES_REDZONE_TAG)
                if (!parentFragmentManager.isStateSaved && isAdded && parentFragmentManager.fragments
                        .contains(this@FollowingFragment)
                ) {
                    parentFragmentManager.beginTransaction()
                        .setMaxLifecycle(this@FollowingFragment, Lifecycle.State.STARTED)
                        .commitNowAllowingStateLoss()
                }
            }

            override fun onVideoEventClicked(eventData: EventData) {
                // Event playback is delegated with the feed's tracking data, which may be null.
                VideoPlayerLaunchHelper.handleEventData(
                    requireContext(),
                    eventData,
                    false,
                    viewModel?.omnitureData)
            }

            override fun onVideoHighlightClicked(highlight: RelatableVideo) {
                // Builds the same front-loaded queue as the scores highlight listener, but from
                // contentRelatedGamesHighlights.
                viewModel?.let { viewModel ->
                    val highlights = ArrayList<RelatableVideo>()
                    viewModel.contentRelatedGamesHighlights
                        ?.forEach { highlightVideo: RelatableVideo ->
                            if (highlightVideo.id == highlight.id) {
                                // The selected highlight plays first
                                highlights.add(0, highlightVideo)
                            } else {
                                highlights.add(highlightVideo)
                            }
                        }

                    val config: PlayVideoConfigWrapper = VideoUtil.createVodConfig(
                        highlight,
                        viewModel.omnitureData
                    )

                    context?.let { context ->
                        val viewGuid = ViewGuidProvider.getInstance().get()
                        VideoPlayerLaunchHelper.launchHighlightsPlayer(
                            context,
                            config,
                            viewGuid,
                            viewModel.omnitureData,
                            highlights.map { video ->
                                VodModel.from(
                                    video
                                )
                            },
                            videoSlug = highlight.slug
                        )
                    }
                }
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
                // Live blogs are tracked like headlines before the click is routed.
                homeViewModel?.trackHeadlineClick(
                    articleId,
                    articleTitle,
                    "article-my feed",
                    primaryTopic
                )
                ecsTrackingViewModel?.trackEcsHeadlineClick(infoModel, FollowingViewModel.FEED_TYPE)
                processLiveBlogClick(externalUrl, leagueInt, eventId)
            }
        }
    }

    private fun processLiveBlogClick(externalUrl: String?, leagueInt: Int?, eventId: String?) {
        // When the league or the event id is missing, the external url is opened instead. If that
        // url is also null or empty, the tap does nothing.
        if (leagueInt == null || eventId.isNullOrEmpty()) {
            // If any of these fail, default to the live blog URL
            if (!externalUrl.isNullOrEmpty()) {
                updateLiveBlogUrlIfNeededAndLaunch(externalUrl)
            }
            return
        }

        // The blog tab label is passed as the tab to open on either details screen.
        val leagueDescription = getString(R.string.blog_tab)

        // 29 is the golf league
        if (leagueInt == 29) {
            GolfEventDetailsActivity.launchActivity(
                requireContext(),
                eventId,
                false,
                leagueDescription
            )
        } else {
            // Other leagues open game details through a GameSpec whose forcedTab is the blog tab.
            val spec = GameSpec(leagueInt, eventId).apply {
                forcedTab = leagueDescription
            }
            GameDetailsActivity.launchActivity(
                requireContext(),
                spec
            )
        }
    }

    // Appends visitor info to the live blog url when performance consent is granted.
    private fun updateLiveBlogUrlIfNeededAndLaunch(url: String) {
        // With performance consent, the visitor info is appended asynchronously and the launch
        // goes through safePost from the callback. Without consent, the url opens unchanged.
        if (ConsentRepo.isCategoryAllowed(ConsentRepo.SdkCategory.Performance)) {
            Identity.appendVisitorInfoForURL(url) { fullUrl ->
                safePost {
                    launchWebView(fullUrl)
                }
            }
        } else {
            launchWebView(url)
        }
    }

    private fun launchWebView(url: String) {
        // Does nothing when detached.
        context?.let { context ->
            WebViewActivity.launchActivity(
                context,
                url,
                null
            )
        }
    }

    private fun getDiffItemCallback(): DiffUtil.ItemCallback<IFollowingItem> {
        return object : DiffUtil.ItemCallback<IFollowingItem>() {
            override fun areItemsTheSame(
                oldItem: IFollowingItem,
                newItem: IFollowingItem
            ): Boolean {
                // Identity and content equality are left to each item's own areItemsSame and
                // areContentsSame.
                return oldItem.areItemsSame(newItem)
            }

            override fun areContentsTheSame(
                oldItem: IFollowingItem,
                newItem: IFollowingItem
            ): Boolean {
                return oldItem.areContentsSame(newItem)
            }

            override fun getChangePayload(
                oldItem: IFollowingItem,
                newItem: IFollowingItem
            ): Any? {
                // Each branch requires both items to have the same runtime class, which makes the
                // cast of newItem valid. The video branches also take the autoplay provider or its
                // active video id, and several take expandedDescriptionsProvider.
                if (oldItem.javaClass == newItem.javaClass && oldItem is InlineVideoUiModel) {
                    return oldItem.getChangePayload(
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

                // Every other type falls back to the default, which returns null, so a changed
                // item of that type is rebound in full.
                return super.getChangePayload(oldItem, newItem)
            }
        }
    }

    private fun getExpandedDescriptionsProvider(): ExpandedDescriptionsProvider {
        return object : ExpandedDescriptionsProvider {
            /**
             * Returns null while viewModel is null, for example before attach.
             */
            override fun getExpandedDescriptionIds(): Set<String>? {
                return viewModel?.expandedDescriptionIds
            }
        }
    }

    private fun isScoresRedzoneShown(): Boolean {
        // Looks the dialog up by SCORES_REDZONE_TAG in parentFragmentManager, the same manager and
        // tag used when showing it.
        return parentFragmentManager.findFragmentByTag(SCORES_REDZONE_TAG) != null
    }

    override fun onReselected() {
        // If we are too far down the list we scroll to the 10th item first to speed things up.
        val layoutManager = binding?.followingRecyclerView?.layoutManager as? LinearLayoutManager
        // For example, with item 40 first visible the list jumps to 10 and then smooth-scrolls the
        // last ten items to 0.
        if (layoutManager != null && layoutManager.findFirstVisibleItemPosition() > 10) {
            binding?.followingRecyclerView?.scrollToPosition(10)
        }
        binding?.followingRecyclerView?.smoothScrollToPosition(0)
    }

    override fun trackMaxViewedPosition() {
        // Reports the highest viewed position with its recommender request id under TAG, then
        // clears it so the next report starts from nothing.
        viewModel?.let { fragment ->
            val maxViewedPosition = fragment.maxViewedPosition
            homeViewModel?.trackMaxViewedPosition(
                TAG,
                maxViewedPosition,
                fragment.recommenderRequestIdForMaxViewedPosition
            )
        }

        viewModel?.clearMaxViewedPosition()
    }

    internal fun dismissRefreshButtonIfVisible() {
        // The timer is cancelled first so it cannot run a second dismissal. The animation runs
        // only when the button is visible.
        refreshButtonDismissJob?.cancel()
        refreshButtonDismissJob = null

        binding?.refreshButtonLayout?.let { refreshLayout ->
            if (refreshLayout.isVisible) {
                viewLifecycleOwner.lifecycleScope.launch {
                    animateRefreshButtonDismiss(binding?.refreshButtonLayout)
                }
            }
        }
    }

    private fun getTroubleshootLongPressListener(): TroubleshootLongClickListener {
        return object : TroubleshootLongClickListener {
            override fun onSingleFingerLongClick(
                contentInfoModel: HomeFeedContentInfoModel?,
                rawX: Float,
                rawY: Float
            ) {
                // Both gestures do nothing unless the fragment is added and has a context.
                if (!isAdded) return
                val ctx = context ?: return
                // Items without a recommender content id are copied to the clipboard; others open
                // the debug menu anchored at the binding root.
                contentInfoModel?.let { infoModel ->
                    if (infoModel.recommenderContentId.isNullOrBlank()) {
                        copyContentInfoToClipboard(ctx, infoModel)
                    } else {
                        val anchor = binding?.root ?: return
                        showContentDebugMenu(
                            anchor,
                            ctx,
                            infoModel,
                            rawX,
                            rawY,
                        )
                    }
                }
            }

            override fun onTwoFingerLongClick(
                contentInfoModel: HomeFeedContentInfoModel?,
                rawX: Float,
                rawY: Float
            ) {
                if (!isAdded) return
                val ctx = context ?: return
                // Opens the troubleshoot menu with feedback arguments for the pressed item's
                // recommender content id.
                contentInfoModel?.let { infoModel ->
                    binding?.root?.let { anchor ->
                        HomeViewHolderHelper.showTroubleshootMenu(
                            anchor,
                            ctx,
                            parentFragmentManager,
                            buildFeedbackArguments(infoModel.recommenderContentId),
                            rawX,
                            rawY
                        )
                    }
                }
            }
        }
    }

    companion object {
        /**
         * TAG is the key this fragment consumes the foreground signal under and the label for
         * max-viewed tracking.
         */
        private const val TAG: String = "FollowingFragment"
        /**
         * Shared by show and findFragmentByTag, so isScoresRedzoneShown detects the dialogs opened
         * from this fragment.
         */
        private const val SCORES_REDZONE_TAG: String = "ScoresRedZoneFragment"

        fun newInstance(): FollowingFragment {
            // Takes no arguments; view models and state come from the parent fragment on attach.
            return FollowingFragment()
        }
    }
}
