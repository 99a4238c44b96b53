/*
 * Shows one MMA event page: a header with the event summary, a list of fight cards split into card
 * segments, a video banner or an ad, live fight updates, and an entry point for the comments
 * board. Startup info comes in through the arguments bundle and goes to the view model. The view
 * model then sends back title and UI state LiveData, which the observers turn into HUD binding,
 * adapter lists, banner-or-ad choices and fight subscriptions. Clicks from the adapter, HUD and
 * menu return here and lead to tracking calls and to other activities or bottom sheets. The view
 * model keeps the config-change flag, subscription job and subscribed ids, so these outlast view
 * recreation.
 */
package com.cydevia.eventdetails.v2.mma.eventpage.ui

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.brandongogetap.stickyheaders.StickyGridLayoutManager
import com.cydevia.ads.SportsAdConfig
import com.cydevia.ads.SportsAdView
import com.cydevia.arenapage.ArenaActivity
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.commentsv2.data.CommentsBoardHost
import com.cydevia.common.commentsv2.data.ResizableCommentsBoardConfig
import com.cydevia.common.commentsv2.ui.CommentsOverlayListener
import com.cydevia.common.commentsv2.ui.CommentsV2BottomSheetFragment
import com.cydevia.common.commentsv2.viewmodel.CommentScreenTrackingData
import com.cydevia.common.events.ufc.CardType
import com.cydevia.common.highlights.OnHighlightClickedListener
import com.cydevia.common.utils.NumberUtils
import com.cydevia.common.video.VideoOnDemandInterface
import com.cydevia.common.video.VideoUtil
import com.cydevia.common.video.model.PlayVideoConfigWrapper
import com.cydevia.common.video.model.RelatableVideo
import com.cydevia.common.video.model.VodModel
import com.cydevia.common.video.model.toPlayerVodPlaylist
import com.cydevia.common.video.ui.OnVodClickedListener
import com.cydevia.data.video.model.EventData
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.common.videobanner.server.VideoBannerManager
import com.cydevia.eventdetails.common.videobanner.ui.OnVideoBannerHideShowListener
import com.cydevia.eventdetails.common.videobanner.ui.VideoBannerView
import com.cydevia.eventdetails.v2.game.previewrecap.common.VideoItemSelectionListener
import com.cydevia.eventdetails.v2.mma.eventpage.MMAEventHudClickListener
import com.cydevia.eventdetails.v2.mma.eventpage.ui.adapters.IMMAEventPageListener
import com.cydevia.eventdetails.v2.mma.eventpage.ui.adapters.MMAEventListAdapter
import com.cydevia.eventdetails.v2.mma.eventpage.ui.adapters.toDataList
import com.cydevia.eventdetails.v2.mma.eventpage.ui.decoration.MMAEventPageItemDecoration
import com.cydevia.eventdetails.v2.mma.eventpage.viewmodel.MMAEventPageUiState
import com.cydevia.eventdetails.v2.mma.eventpage.viewmodel.MMAEventPageViewModel
import com.cydevia.eventdetails.v2.mma.fight.ui.FightTrackerStartupInfo
import com.cydevia.eventdetails.v2.mma.fight.ui.MMAFightTrackerActivity
import com.cydevia.leaguesections.scores.server.FightSubscription
import com.cydevia.leaguesections.scores.ui.model.mma.MMACardSegment
import com.cydevia.leaguesections.scores.ui.model.mma.MMAFightCard
import com.cydevia.leaguesections.scores.ui.viewholders.ViewHolderHelper
import com.cydevia.livelikecomments.MelmeTixCommentsAvailability
import com.cydevia.mainscreen.NavigationSpec2
import com.cydevia.sportcaster.WebViewActivity
import com.cydevia.utils.ArrowheadThemeUtils
import com.cydevia.utils.FragmentExtensions
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.PlayerUtils
import com.cydevia.utils.applyEdgeToEdgeInsets
import com.cydevia.utils.bottomInWindowPx
import com.cydevia.videoplayer.player.VideoPlayerLaunchHelper
import com.google.android.material.appbar.AppBarLayout
import com.cysario.sclib.R
import com.cysario.sclib.databinding.CommentMenuSectionBinding
import com.cysario.sclib.databinding.FragmentMmaEventPageBinding
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * Fragment that is also the list's click listener and the comments overlay host, so all user
 * actions on the page are handled here.
 */
internal class MMAEventPageFragment : Fragment(),
    IMMAEventPageListener,
    CommentsOverlayListener {

    /**
     * Set in onCreateView and cleared in onDestroyView, so every use goes through a null-safe call
     * and does nothing once the view is gone.
     */
    private var binding: FragmentMmaEventPageBinding? = null
    /**
     * Exists only while the comments menu entry is visible; it is inflated again on each menu
     * creation.
     */
    private var commentsMenuBinding: CommentMenuSectionBinding? = null
    private var mmaEventAdapter: MMAEventListAdapter? = null
    private val viewModel: MMAEventPageViewModel by viewModels()
    /**
     * Card type whose fights are listed. A user selection sets it, or the first active segment
     * does when it is still null as content arrives.
     */
    private var currentSegment: CardType? = null
    /**
     * Layout-manager scroll state per card type. It is stored when the user leaves a segment and
     * removed when that segment's list is set again, so each saved state is restored at most once.
     */
    private val scrollStateBySegment = mutableMapOf<CardType, Parcelable>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // View binding is inflated without attaching; the fragment manager adds the root itself.
        binding = FragmentMmaEventPageBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // A comments bottom sheet posts this result key. Invalidating the menu re-runs
        // onCreateMenu, which checks again whether the comments entry should show.
        parentFragmentManager.setFragmentResultListener(
            "comments_v2_u18_blocked",
            viewLifecycleOwner
        ) { _, _ ->
            requireActivity().invalidateOptionsMenu()
        }
        // Eligibility changes have the same effect: the menu is rebuilt so the comments item
        // appears or hides.
        MelmeTixCommentsAvailability.observeEligibilityChanges(viewLifecycleOwner) {
            requireActivity().invalidateOptionsMenu()
        }


        // The adapter must exist before setupObservers runs; otherwise the first Content state
        // would skip setList.
        setupInsets()
        setupAppBar()
        setupRefresh()
        setupRecyclerView()
        // The banner is set up whenever the device supports it, ignoring picture-in-picture.
        // Whether it plays is decided later, per content state, with PiP taken into account.
        if (VideoBannerView.isSupportedByDevice(ignorePip = true)) {
            binding?.mmaEventVideoBannerView?.init(
                this@MMAEventPageFragment.viewLifecycleOwner,
                getVideoBannerOpenCloseListener()
            )
        }
        setupObservers()
        // Startup info is applied only when the view model has no state yet. A view rebuilt over a
        // retained view model keeps its loaded content instead of going back to the initial info.
        if (viewModel.uiStateLiveData.value == null) {
            arguments?.getParcelable<EventPageStartupInfo>("initalData")?.let {
                viewModel.setInitialInfo(it)
                // The HUD shows the startup info at once, before any content arrives.
                binding?.mmaEventHud?.bind(it)
            }
        }
    }

    override fun onDestroyView() {
        // The ad is torn down while the binding is still set, since the binding is nulled right
        // after super.
        binding?.mmaEventAdView?.let { destroyAdView(it) }
        super.onDestroyView()
        binding = null
        commentsMenuBinding = null
        mmaEventAdapter = null
        // Ends live fight updates with the view, because the subscription job runs in the view
        // lifecycle scope.
        viewModel.stopFightSubscriptions()
    }

    override fun onResume() {
        super.onResume()
        ViewGuidProvider.getInstance().startSection(viewLifecycleOwner)
        // onPause set this flag, so a resume after rotation skips a second tracking call and
        // refresh. The flag is then cleared, and the next ordinary resume tracks and refreshes
        // again.
        if (!viewModel.isConfigChange) {
            viewModel.trackState()
            viewModel.refreshEventInfo()
        }
        viewModel.isConfigChange = false
    }

    override fun onPause() {
        super.onPause()
        // Live updates keep running through a configuration change and stop only for a real pause.
        // The result is kept so onResume can tell the two apart.
        val isChangingConfiguration = activity?.isChangingConfigurations?.let { it } ?: false
        if (!isChangingConfiguration) {
            viewModel.stopLiveUpdates()
        }
        viewModel.isConfigChange = isChangingConfiguration
    }

    private fun setupRecyclerView() {
        // The same fragment serves as the adapter's page listener, and the three video listeners
        // all lead to the player-launch helpers below.
        mmaEventAdapter = MMAEventListAdapter(
            this,
            highlightClickedListener,
            getVideoSelectionListener(),
            getVodOnClickListener()
        )

        // Sticky grid with a single span and no reversal; the adapter is also its sticky-header
        // source.
        binding?.mmaEventRecyclerView?.layoutManager =
            StickyGridLayoutManager(
                requireContext(),
                1,
                1,
                false,
                mmaEventAdapter
            )
        binding?.mmaEventRecyclerView?.adapter = mmaEventAdapter
        binding?.mmaEventRecyclerView?.addItemDecoration(
            MMAEventPageItemDecoration(
                requireContext()
            )
        )

        // The bottom system inset plus spacing_400 goes under the list; with no context the extra
        // padding is 0.
        binding?.mmaEventRecyclerView?.applyEdgeToEdgeInsets(
            hasBottomInset = true,
            extraPaddingBottom = context?.resources?.getDimensionPixelOffset(R.dimen.spacing_400) ?: 0,
            consumeInsetsForAllChildViews = false
        )
    }

    /**
     * The outgoing segment's scroll position is saved before the switch so it can be restored when
     * the user comes back. A null segment clears currentSegment, and the next content state then
     * picks the active one.
     */
    override fun onSegmentSelected(
        leagueInt: Int,
        eventId: String,
        segment: MMACardSegment?
    ) {
        // With no current segment yet, nothing is saved.
        currentSegment?.let { prevType ->
            binding?.mmaEventRecyclerView?.layoutManager?.onSaveInstanceState()?.let {
                scrollStateBySegment[prevType] = it
            }
        }
        currentSegment = segment?.cardType
        viewModel.onSegmentSelected(segment)
    }

    /**
     * Full names are built only for tracking; the tracker activity gets the fight id and the last
     * names alone.
     */
    override fun onFightSelected(
        fightId: String,
        redCornerFirstName: String?,
        redCornerLastName: String?,
        blueCornerFirstName: String?,
        blueCornerLastName: String?
    ) {
        val redCornerName = PlayerUtils.buildFullName(redCornerFirstName, redCornerLastName)
        val blueCornerName = PlayerUtils.buildFullName(blueCornerFirstName, blueCornerLastName)
        viewModel.trackActionFightCard(
            redCornerName,
            blueCornerName,
            fightId
        )
        MMAFightTrackerActivity.launchActivity(
            requireContext(),
            FightTrackerStartupInfo(
                fightId = fightId,
                redCornerFighterLastName = redCornerLastName,
                blueCornerFighterLastName = blueCornerLastName
            )
        )
    }

    /**
     * Opens another event page with the scores screen as its launch source, which affects how
     * navigateToSchedule behaves there.
     */
    override fun onMmaEventClicked(
        eventId: String,
        eventName: String
    ) {
        MMAEventPageActivity.launchActivity(
            this@MMAEventPageFragment.requireContext(),
            EventPageStartupInfo(
                eventId,
                eventName,
                LaunchSource.MAIN_ACTIVITY_SCORES
            )
        )
    }

    override fun onEmptyOrErrorStateClicked() {
        navigateToSchedule()
    }

    /**
     * Hands the event's stream data to the player helper with the view model's tracking data.
     */
    private fun launchVideoPlayer(eventData: EventData) {
        VideoPlayerLaunchHelper.handleEventData(
            requireContext(),
            eventData,
            false,
            viewModel.omnitureData
        )
    }

    /**
     * A page opened from the schedule just finishes and goes back to it. Otherwise the UFC
     * schedule screen is opened first when its spec builds, and this activity finishes either way.
     */
    private fun navigateToSchedule() {
        val eventPageInfo = arguments?.getParcelable<EventPageStartupInfo>("initalData")
        if (eventPageInfo?.source == LaunchSource.SCHEDULE) {
            activity?.finish()
        } else {
            NavigationSpec2.build("ufc", "schedule")?.let {
                ArenaActivity.launchActivity(
                    this@MMAEventPageFragment.requireContext(),
                    it
                )
            }
            activity?.finish()
        }
    }

    /**
     * Title, board id and event id come from the view model's current values, so they match the
     * most recent content.
     */
    private fun openMelmeTixComments() {
        val fragmentManager = parentFragmentManager
        val eventName = viewModel.titleLiveData.value
        val parentId = viewModel.commentBoardId
        // The same numeric id is used as the tracking league id and as the board's league id.
        val leagueWebId = 2093367
        val trackingData = CommentScreenTrackingData(
            leagueId = leagueWebId,
            eventId = viewModel.getEventId(),
            eventName = viewModel.titleLiveData.value
        )
        val bottomSheetConfig = ResizableCommentsBoardConfig
            .create(CommentsBoardHost.MMA_EVENT, commentsBoardTopOffsetPx() ?: 0)
        CommentsV2BottomSheetFragment.show(
            fragmentManager = fragmentManager,
            hostFragment = this,
            title = eventName,
            leagueId = leagueWebId,
            commentBoardId = parentId,
            trackingData = trackingData,
            resizableBoard = bottomSheetConfig
        )
    }

    /**
     * Returns the window Y the comments board top aligns to: the larger of
     * [MMAEventDetailsHudView.eventNameBottomInWindowPx] and the toolbar's bottom.
     * Null if the HUD isn't available or the result isn't positive.
     */
    private fun commentsBoardTopOffsetPx(): Int? {
        // Example: HUD name bottom 180 and toolbar bottom 160 give 180; if both are 0 the result
        // is null, and the caller uses 0.
        val hud = binding?.mmaEventHud ?: return null
        val hudHeaderBottom = hud.eventNameBottomInWindowPx()
        val toolbarBottom = binding?.mmaEventPageToolbar?.bottomInWindowPx() ?: 0
        val bottom = maxOf(hudHeaderBottom, toolbarBottom)
        return bottom.takeIf { it > 0 }
    }

    /**
     * While comments cover the page, banner playback pauses; it resumes when they hide.
     */
    override fun onCommentsOverlayShown() {
        binding?.mmaEventVideoBannerView?.pausePlaybackForOverlay()
    }

    override fun onCommentsOverlayHidden() {
        binding?.mmaEventVideoBannerView?.resumePlaybackFromOverlay()
    }

    private fun showCommentCountBadge(commentCount: Int?) {
        // The badge shows only above four. A count of 5 shows its formatted value, while 4, 0 or
        // null hides it.
        if (commentCount != null && commentCount > 4) {
            commentsMenuBinding?.commentCount?.text =
                NumberUtils.formatCount(commentCount)
            commentsMenuBinding?.commentCount?.visibility = View.VISIBLE

        } else {
            commentsMenuBinding?.commentCount?.visibility = View.GONE
        }
    }

    private fun setupRefresh() {
        // Pull-to-refresh uses the theme accent. The spinner stops only when a Content state
        // arrives.
        binding?.mmaEventRefreshLayout?.run {
            val accentColor = ArrowheadThemeUtils.getAccentColor(context)
            setColorSchemeColors(accentColor)
            setOnRefreshListener {
                viewModel.refreshEventInfo()
            }
        }
    }

    private fun setupInsets() {
        // The root takes the top inset, and the ad and banner take the bottom one, so the bars do
        // not cover them.
        binding?.mmaEventPageRoot?.applyEdgeToEdgeInsets(hasTopInset = true, consumeInsetsForAllChildViews = false)
        binding?.mmaEventAdView?.applyEdgeToEdgeInsets(hasBottomInset = true, consumeInsetsForAllChildViews = false)
        binding?.mmaEventVideoBannerView?.applyEdgeToEdgeInsets(hasBottomInset = true, consumeInsetsForAllChildViews = false)
    }

    /**
     * Registered for the RESUMED state, so its items are added on resume and removed on pause.
     */
    private val menuProvider = object : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menuInflater.inflate(R.menu.menu_mma_event_page_fragment, menu)
            // Whether the entry point shows depends on the remote config flag and the view model's
            // board id, so the menu is invalidated whenever either may have changed.
            if (MelmeTixCommentsAvailability.isEntryPointVisible(
                    isCommentsEnabled = AppConfigManager.isMelmeTixCommentsEnabled() == true,
                    commentBoardId = viewModel.commentBoardId
                )
            ) {
                // A fresh action view on each menu creation. The badge starts from the cached
                // count and the whole layout opens the board.
                commentsMenuBinding = CommentMenuSectionBinding.inflate(layoutInflater)
                menu.findItem(R.id.mma_event_comments)?.actionView = commentsMenuBinding?.root
                showCommentCountBadge(viewModel.commentCount)
                commentsMenuBinding?.commentMenuLayout?.setOnClickListener {
                    openMelmeTixComments()
                }
            } else {
                menu.findItem(R.id.mma_event_comments)?.setVisible(false)
            }
        }

        // Returns false for every item, so selections are left to other handlers.
        override fun onMenuItemSelected(menuItem: MenuItem): Boolean = false

        override fun onPrepareMenu(menu: Menu) {
        }
    }

    private fun setupAppBar() {
        (activity as AppCompatActivity).run {
            setSupportActionBar(binding?.mmaEventPageToolbar)
            supportActionBar?.run {
                setHomeAsUpIndicator(R.drawable.arrowhead_ic_back)
                setHomeButtonEnabled(true)
                // The toolbar title starts empty; the title observer fills it in.
                title = ""
                setDisplayHomeAsUpEnabled(true)
            }
            addMenuProvider(menuProvider, viewLifecycleOwner, Lifecycle.State.RESUMED)
            with(FragmentExtensions) {
                // Makes the app bar draggable in all cases. If the behavior is not an
                // AppBarLayout.Behavior, error throws only when diagnostics are enabled and the
                // step is skipped otherwise.
                this@MMAEventPageFragment.safePost {
                    (binding?.mmaEventPageAppbar?.layoutParams as? CoordinatorLayout.LayoutParams)
                        ?.behavior
                        ?.let { (it as? AppBarLayout.Behavior) }
                        ?.apply {
                            setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
                                override fun canDrag(appBarLayout: AppBarLayout): Boolean = true
                            })
                        } ?: run {
                        if (Diagnostics.getInstance().isEnabled) {
                            error("Unable to set drag callback!")
                        }
                    }
                }
            }
        }
    }

    private fun setupObservers() {
        viewModel.titleLiveData.observe(viewLifecycleOwner) {
            binding?.mmaEventPageToolbar?.title = it
        }

        viewModel.uiStateLiveData.observe(viewLifecycleOwner) {
            // After onDestroyView a late emission finds no binding and is ignored.
            val binding = this.binding ?: return@observe

            when (it) {
                is MMAEventPageUiState.Loading -> {
                    binding.loadingProgress.visibility = View.VISIBLE
                }
                is MMAEventPageUiState.Content -> {
                    binding.loadingProgress.visibility = View.GONE
                    binding.mmaEventRefreshLayout.isRefreshing = false
                    val payload = it.payload
                    // The menu is rebuilt so the comments entry and badge reflect the board id and
                    // count of the new content.
                    activity?.invalidateMenu()
                    // Highlight videos come first, then the others. If both lists are null or
                    // empty, the banner manager's global list is used instead.
                    val vods = (payload.mmaEvent.hightlightVods ?: emptyList())
                        .plus(payload.mmaEvent.nonHighlightVods ?: emptyList())
                        .ifEmpty { VideoBannerManager.getVideoBannerVods() ?: emptyList() }

                    val videoBannerView = binding.mmaEventVideoBannerView
                    // The banner plays only when the device supports it with PiP checked, there
                    // are videos, and either some are new to the banner or it can resume. In that
                    // case the ad is destroyed; otherwise the ad is set up. The two never show
                    // together.
                    val shouldPlayVideoBanner = VideoBannerView.isSupportedByDevice(ignorePip = false) &&
                        vods.isNotEmpty() &&
                        videoBannerView != null &&
                        (videoBannerView.areAnyVideosNew(vods) || videoBannerView.canResumePlayback())
                    if (shouldPlayVideoBanner) {
                        binding.mmaEventAdView?.let { destroyAdView(it) }
                        videoBannerView?.setVideos(vods, viewModel.omnitureData)
                    } else {
                        binding.mmaEventAdView?.let {
                            setupAdView(it)
                        }
                    }

                    // The HUD is rebound on every content state, with a listener that tracks and
                    // then opens the player or the embedded live blog.
                    binding.mmaEventHud.bind(payload, object : MMAEventHudClickListener {
                        override fun onEventDataClicked(eventData: EventData) {
                            viewModel.trackWatchButtonAction(eventData)
                            launchVideoPlayer(eventData)
                        }

                        override fun onLiveBlogClicked(liveBlogUrl: String) {
                            viewModel.trackActionLiveBlog()
                            context?.let { context ->
                                WebViewActivity.launchActivity(
                                    context = context,
                                    url = "$liveBlogUrl?c=sc&view=embed&app=android",
                                )
                            }
                        }
                    })

                    // The view model's active segment is used only until the user picks one, so
                    // refreshes do not override that choice.
                    if (currentSegment == null) {
                        currentSegment = payload.segments.find { it.isActive }?.cardType
                    }

                    val data = it.toDataList()
                    // The callback runs after the adapter has applied the list, so the saved
                    // scroll state for this segment lands on the new items.
                    mmaEventAdapter?.setList(data, payload) {
                        currentSegment?.let { segType ->
                            scrollStateBySegment.remove(segType)?.let { state ->
                                binding.mmaEventRecyclerView.layoutManager
                                    ?.onRestoreInstanceState(state)
                            }
                        }
                    }
                    // Fight ids are the listed fight cards' numeric ids turned into strings, so
                    // only fights in the shown segment are subscribed.
                    val fightIds = data.items
                        .filterIsInstance<MMAFightCard>()
                        .map { card -> card.eventCbsId.toString() }
                    // The view model decides whether a new subscription is needed for this payload
                    // and these ids.
                    if (viewModel.shouldStartSubscription(payload, fightIds)) {
                        startLiveEventSubscription(fightIds)
                    }
                }
            }
        }
    }

    private fun startLiveEventSubscription(fightIds: List<String>) {
        // An empty id list leaves any running subscription untouched.
        if (fightIds.isEmpty()) return
        // The previous job is stopped before the new ids are recorded, so only one subscription
        // runs.
        viewModel.stopFightSubscriptions()
        viewModel.setSubscribedFightIds(fightIds)

        // The job is kept in the view model so stopFightSubscriptions, called from onDestroyView,
        // can end it.
        viewModel.fightSubscriptionJob = (
            viewLifecycleOwner.lifecycleScope.launch {
                val fightSubscription =
                    viewModel.liveFightSubscription ?: FightSubscription().also {
                        viewModel.liveFightSubscription = it
                    }
                // Without a refetch call there is nothing to subscribe with, and the coroutine
                // ends.
                val refetch = viewModel.refetchCall ?: return@launch
                // Collection runs only while the view is RESUMED and restarts when it returns
                // there. The empty collect just keeps the flow active.
                fightSubscription.subscribe(fightIds, refetch)
                    ?.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
                    ?.flowOn(Dispatchers.Default)
                    ?.collect { }
            }
        )
    }

    /**
     * The banner and ad are kept mutually exclusive: showing the banner removes the ad, and hiding
     * it brings the ad back.
     */
    private fun getVideoBannerOpenCloseListener(): OnVideoBannerHideShowListener {
        return object : OnVideoBannerHideShowListener {
            override fun onViewShown() {
                binding?.mmaEventAdView?.let { destroyAdView(it) }
            }

            override fun onViewHidden() {
                binding?.mmaEventAdView?.let { setupAdView(it) }
            }
        }
    }

    private fun setupAdView(adView: SportsAdView) {
        // A non-null listener marks the ad as already configured, so repeated calls are no-ops.
        if (adView.listener != null) return
        val adConfig = SportsAdConfig.Builder(viewModel.adUnitId).build()
        adView.setSportsAdConfig(adConfig)
        adView.setLifecycleOwner(viewLifecycleOwner)
    }

    private fun destroyAdView(adView: SportsAdView) {
        // An ad that was never configured is left as is, so destroy runs only after setupAdView.
        if (adView.listener == null) return
        adView.destroy()
    }

    private fun createHighlightVideoConfig(
        videoItem: VideoOnDemandInterface,
        omnitureData: OmnitureData,
        displayOption: String?
    ): PlayVideoConfigWrapper {
        // The config is built before the context data below is written, and those entries go into
        // the passed-in tracking object.
        val videoConfig = VideoUtil.createVodConfig(videoItem, omnitureData)
        displayOption?.let {
            // For example, a display option of "full" is recorded as "FULL"; when it is null the
            // key is left out.
            omnitureData.contextData["ScoreHighlightDisplayOption"] = it.uppercase(Locale.US)
        }
        omnitureData.contextData["ScoreHighlightFavorite"] = "0"
        return videoConfig
    }

    private fun getVideoSelectionListener(): VideoItemSelectionListener {
        return object : VideoItemSelectionListener {
            override fun onVideoClicked(video: VideoOnDemandInterface) {
                handleVodClick(video)
            }
        }
    }

    private fun getVodOnClickListener(): OnVodClickedListener {
        return object : OnVodClickedListener {
            override fun onVodClicked(vod: VideoOnDemandInterface) {
                handleVodClick(vod)
            }
        }
    }

    /**
     * Builds a playlist of all the event's videos, newest first, with the clicked one moved to the
     * front.
     */
    private fun handleVodClick(vod: VideoOnDemandInterface) {
        val omnitureData = viewModel.omnitureData
        context?.let { context ->
            val vods = mutableListOf<RelatableVideo>()
            val uiState = viewModel.uiStateLiveData.value
            if (uiState is MMAEventPageUiState.Content) {
                vods.addAll(uiState.payload.mmaEvent.hightlightVods ?: emptyList())
                vods.addAll(uiState.payload.mmaEvent.nonHighlightVods ?: emptyList())
            }
            // Example: A older, B newest, C in between. Sorting gives B, C, A; clicking A (index
            // 2) gives A, B, C. An index of 0 or -1 leaves the order unchanged.
            if (vods.size > 1) {
                vods.sortByDescending { it.pubDate }
            }
            val clickedIndex = vods.indexOf(vod)
            if (clickedIndex > 0) {
                vods.add(0, vods.removeAt(clickedIndex))
            }

            VideoPlayerLaunchHelper.launchVODPlayer(
                context = context,
                currentVideo = VideoUtil.createVodConfig(vod, omnitureData),
                previousVguid = ViewGuidProvider.getInstance().get(),
                omnitureData = omnitureData,
                playlist = vods.toPlayerVodPlaylist(),
                videoSlug = vod.slug
            )
        }
    }

    /**
     * The playlist holds the first highlight of each fight in fight order, with the clicked one
     * placed first when it matches. Example: fights 1, 2, 3 and a click on fight 2's highlight
     * give 2, 1, 3. Without content the list is empty.
     */
    private val highlightClickedListener = OnHighlightClickedListener { vod, _ ->
        val allHighlights = mutableListOf<RelatableVideo>()
        (viewModel.uiStateLiveData.value as? MMAEventPageUiState.Content)?.let { contentState ->
            contentState.payload.mmaEvent.fights
                ?.sortedBy { it.order }
                ?.forEach { fight ->
                    fight.hightlightVods?.firstOrNull()?.let { video ->
                        if (video == vod) {
                            allHighlights.add(0, video)
                        } else {
                            allHighlights.add(video)
                        }
                    }
                }
        }
        val highlightConfig = createHighlightVideoConfig(
            vod,
            viewModel.omnitureData,
            ViewHolderHelper.getDisplayOptionTrackingCode()
        )
        // Each highlight is turned into a player model; the clicked video's slug picks the
        // starting item.
        context?.let { context ->
            VideoPlayerLaunchHelper.launchHighlightsPlayer(
                context,
                highlightConfig,
                ViewGuidProvider.getInstance().get(),
                viewModel.omnitureData,
                allHighlights.map { video -> VodModel.from(video as VideoOnDemandInterface) },
                videoSlug = vod.slug
            )
        }
    }

    companion object {
        /**
         * Stores the startup info under the key that onViewCreated and navigateToSchedule read
         * back.
         */
        fun newInstance(eventPageStartupInfo: EventPageStartupInfo): MMAEventPageFragment =
            MMAEventPageFragment().apply {
                arguments = bundleOf("initalData" to eventPageStartupInfo)
            }
    }
}
