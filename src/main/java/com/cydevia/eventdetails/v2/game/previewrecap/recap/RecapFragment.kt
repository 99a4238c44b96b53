/*
 * Shows a game's recap tab as a RecyclerView list that is rebuilt from several view models shared
 * with the parent fragments. onAttach takes those view models from the parent
 * BaseGameDetailsFragment, and from a grandparent ScoresRedZoneFragment when there is one.
 * onViewCreated creates the adapter and observes each data source, and every change goes through
 * rebuildDataList, which builds a new RecapDataList and swaps it into RecapAdapter. The click
 * listeners handed to the adapter open articles, videos, player and expert profiles, or the login
 * and SportsLine subscription flows; results returning from those flows trigger an expert picks
 * refresh. Binding, adapter and inline ad view are tied to the view and cleared in onDestroyView,
 * so later callbacks reach them only through null-safe calls.
 */
package com.cydevia.eventdetails.v2.game.previewrecap.recap

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.cydevia.ads.SportsAdView
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.ads.InlineAdModel
import com.cydevia.common.ads.InlineAdViewHolder
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.expertpicks.ui.model.BaseExpertPicksCardModel
import com.cydevia.common.expertpicks.ui.model.ExpertModel
import com.cydevia.common.expertpicks.ui.model.OnExpertPickClickListener
import com.cydevia.common.sportsline.handleLoginResult
import com.cydevia.common.sportsline.launchSportsLineSubscriptionFlow
import com.cydevia.common.video.VideoOnDemandInterface
import com.cydevia.common.video.VideoUtil
import com.cydevia.common.video.model.RelatableVideo
import com.cydevia.data.Constants
import com.cydevia.data.persistence.experts.repository.FavoriteExpertsManager
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.redzone.ui.ScoresRedZoneFragment
import com.cydevia.eventdetails.redzone.viewmodel.ScoresRedZoneViewModel
import com.cydevia.eventdetails.v2.common.eventmedia.SimpleGameArticleActivity
import com.cydevia.eventdetails.v2.common.eventmedia.SimpleGameArticleFragment
import com.cydevia.eventdetails.v2.common.model.OnPlayerClickedListener
import com.cydevia.eventdetails.v2.common.model.SportsLineLinkCardClickListener
import com.cydevia.eventdetails.v2.common.viewmodels.EventMediaViewModel
import com.cydevia.eventdetails.v2.game.AdUtils
import com.cydevia.eventdetails.v2.game.SegmentUtils
import com.cydevia.eventdetails.v2.game.expertpicks.ui.viewmodel.ExpertPicksViewModel
import com.cydevia.eventdetails.v2.game.previewrecap.common.ArticleItemSelectionListener
import com.cydevia.eventdetails.v2.game.previewrecap.common.VideoItemSelectionListener
import com.cydevia.eventdetails.v2.game.previewrecap.common.adapters.IRecapItem
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.ExpertPicksCardClickTrackingInfo
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.ExpertPicksSubscribeTrackingInfo
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.OnExpertPickSubscribeClickedListener
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.OnSeeAllPicksListener
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.RecapDataList
import com.cydevia.eventdetails.v2.game.previewrecap.recap.viewmodels.RecapViewModel
import com.cydevia.eventdetails.v2.game.ui.BaseGameDetailsFragment
import com.cydevia.eventdetails.v2.game.viewmodels.GameDetailsViewModel
import com.cydevia.expertprofile.ui.ExpertProfileActivity
import com.cydevia.fantasy.FantasyHelper
import com.cydevia.login.ui.LoginActivity
import com.cydevia.playerprofile.ui.PlayerProfileHelper
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.PrimpyConst
import com.cydevia.utils.SafeLet
import com.cydevia.videoplayer.player.VideoPlayerLaunchHelper
import com.cydevia.videoplayer.player.util.VideoPlayerUtils
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentPreviewAndRecapBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Has no arguments and keeps no game data of its own; everything comes from view models scoped to
 * the parent fragments. Without a BaseGameDetailsFragment parent, gameDetailsViewModel stays null
 * and no list is built.
 */
class RecapFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; every use goes through ?., so calls
     * outside that window do nothing.
     */
    private var binding: FragmentPreviewAndRecapBinding? = null

    /**
     * Scoped to the parent fragment, so sibling tabs share them. They are null until onAttach
     * runs, and stay null if the parent is not a BaseGameDetailsFragment.
     */
    private var gameDetailsViewModel: GameDetailsViewModel? = null
    private var eventMediaViewModel: EventMediaViewModel? = null
    private var expertPicksViewModel: ExpertPicksViewModel? = null

    /**
     * Created only when the league id equals 3; otherwise it stays null, its segment observer is
     * never registered and rebuildDataList passes a null segment.
     */
    private var recapViewModel: RecapViewModel? = null

    /**
     * Created again for each view in setupRecyclerView and dropped in onDestroyView.
     */
    private var recapAdapter: RecapAdapter? = null

    /**
     * Set only when the grandparent is a ScoresRedZoneFragment; whether it is set decides how
     * requireExpertPicksUpdate refreshes picks.
     */
    private var scoresRedZoneViewModel: ScoresRedZoneViewModel? = null

    /**
     * Filled lazily by getInlineAdModel; onDestroyView does not clear it, so it outlives
     * recreation of the view.
     */
    private var inlineSquareAdModel: InlineAdModel? = null
    /**
     * A single slot that adHandler reads and writes whatever position it is given; destroyed and
     * cleared in onDestroyView.
     */
    private var inlineAdView: SportsAdView? = null
    /**
     * Built during construction, but its methods read inlineAdView only when called, so they
     * always see the current field value.
     */
    private var adHandler: InlineAdViewHolder.IAdHandler = getAdHandler()

    companion object {
        fun newInstance(): RecapFragment {
            return RecapFragment()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        (parentFragment as? BaseGameDetailsFragment)?.let {
            // The factory needs the parent's leagueInt; ViewModelProvider returns any instance
            // already held by the parent's store, so the factory only matters the first time.
            gameDetailsViewModel = ViewModelProvider(
                it,
                GameDetailsViewModel.Companion.GameDetailsViewModelFactory(it.leagueInt)
            ).get(GameDetailsViewModel::class.java)

            eventMediaViewModel = ViewModelProvider(it).get(EventMediaViewModel::class.java)

            // Every attach resets the top performer segment to batting for league id 3.
            if (gameDetailsViewModel?.leagueId == 3) {
                recapViewModel = ViewModelProvider(it).get(RecapViewModel::class.java)
                recapViewModel?.setTopPerformerSelectedSegment(SegmentUtils.BATTING_SEGMENT)
            }

            // Expert picks are wired only if game meta already has a value at attach time. If the
            // meta arrives later, this block is not re-run and expertPicksViewModel stays null for
            // this instance.
            gameDetailsViewModel?.gameMetaLiveData?.value?.let { gameMetaModel ->
                val primpyLeague = PrimpyConst.getPrimpyLeagueFromInternalLeague(gameMetaModel.leagueId)
                if (ExpertPicksViewModel.areExpertPicksEnabledForLeague(primpyLeague)) {
                    expertPicksViewModel = it.expertPicksViewModel
                }
            }

            // Observed with the fragment as owner, not viewLifecycleOwner, so it keeps firing
            // while the fragment is attached, even when it has no view. The active tab is matched
            // by its string resource title.
            gameDetailsViewModel?.tabsSettledLiveData?.observe(this) {
                if (gameDetailsViewModel?.isStableActiveTab(context.getString(R.string.recap_tab)) == true) {
                    // Update omnitureData once the recap tab is the settled active tab.
                    gameDetailsViewModel?.let { viewModel ->
                        viewModel.leagueId.let { leagueId ->
                            val omnitureData = OmnitureData.newInstance("gametracker recap",
                                Constants.leagueDescFromId(leagueId))
                            // trackState in onResume tags only when omnitureData is non-null, so
                            // this assignment feeds the later analytics call.
                            gameDetailsViewModel?.omnitureData = omnitureData
                        }
                    }

                    // Refresh expert picks content whenever the recap tab becomes active.
                    expertPicksViewModel?.requestExpertPicks()
                }
            }
        }

        (parentFragment?.parentFragment as? ScoresRedZoneFragment)?.let {
            // Only present inside the red zone. Its view model relays refresh requests between the
            // red zone and this tab.
            scoresRedZoneViewModel = ViewModelProvider(it).get(ScoresRedZoneViewModel::class.java)
        }
    }

    /**
     * Launch registration for returning from the login flow.
     * Show subscription flow only when the user has logged in.
     */
    private val loginForSubscribeResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // A result can arrive after the view is destroyed; viewLifecycleOwner throws when there is
        // no view, so the callback returns first.
        view ?: return@registerForActivityResult

        // Make sure we launch our marketing page after expert picks finishes
        // auto refreshing.
        expertPicksViewModel?.launchSportsLineMarketingPageOnRequestPayloadUpdate = true
        handleLoginResult(viewLifecycleOwner, it) {
            requireExpertPicksUpdate()
        }
    }

    /**
     * Launch registration for returning from the subscription flow.
     */
    private val subscribeForResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Only an OK result refreshes the picks; a cancelled subscription leaves the current
        // payload as it is.
        if (it.resultCode == Activity.RESULT_OK) {
            requireExpertPicksUpdate()
        }
    }

    /**
     * Launch registration for returning from an expert profile.
     */
    private val launchProfileForResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            requireExpertPicksUpdate()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager adds the returned root itself.
        binding = FragmentPreviewAndRecapBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Creates the adapter before the observers below are registered, so the rebuilds they
        // trigger have a list to fill.
        setupRecyclerView()

        // Each observer ignores its emitted value and rebuilds from the current values of all
        // sources, so a change in any one source yields a full new list.
        gameDetailsViewModel?.gameMetaLiveData?.observe(viewLifecycleOwner) {
            rebuildDataList()
        }

        recapViewModel?.topPerformersSegmentLiveData?.observe(viewLifecycleOwner) {
            // Rebuild when the top performer segment changes.
            rebuildDataList()
        }

        gameDetailsViewModel?.topPerformerPlayerStatsLiveData?.observe(viewLifecycleOwner) {
            rebuildDataList()
        }

        eventMediaViewModel?.mediaLiveData?.observe(viewLifecycleOwner) {
            // The offset is taken before the rebuild. If the list was at the top (offset 0), it is
            // pinned back to position 0 afterwards so new top items stay visible; an offset of,
            // say, 250 leaves the scroll alone.
            val scrollY = binding?.previewRecapRecyclerView?.computeVerticalScrollOffset()
            rebuildDataList()
            if (scrollY != null && scrollY <= 0) {
                binding?.previewRecapRecyclerView?.scrollToPosition(0)
            }
        }

        expertPicksViewModel?.expertPicksPayloadLiveData?.observe(viewLifecycleOwner) {
            // Rebuild adapter list.
            rebuildDataList()
        }

        // Observe to determine if we need to launch the SportsLine subscription flow.
        expertPicksViewModel?.launchSportsLineMarketingPageConsumableLiveData?.observe(viewLifecycleOwner) {
            // Ignores false values and events already consumed, so a value re-delivered when the
            // view is recreated does not open the flow a second time.
            if (!it.data || it.isConsumed()) {
                return@observe
            }

            // Consumed before launching, so any later delivery of the same event returns early.
            it.consume()
            launchSubscriptionFlow()
        }

        // The red zone has requested an expert picks refresh.
        scoresRedZoneViewModel?.requiresExpertPicksRefreshLiveData?.observe(viewLifecycleOwner) {
            // The marker is tracked per game id, so one marker can trigger one refresh for each
            // game. If game meta is not loaded, nothing runs and the marker stays unconsumed.
            gameDetailsViewModel?.gameMetaLiveData?.value?.gameId?.let { gameId ->
                if (it == null || it.isConsumed(gameId)) {
                    return@observe
                }
                // Consume the marker for this game before we update the expert picks.
                it.consume(gameId)
                expertPicksViewModel?.requestExpertPicks(true)
            }
        }

        // Refresh the data whenever a favorite experts changes.
        viewLifecycleOwner.lifecycleScope.launch {
            // flowWithLifecycle collects only while the view lifecycle is at least STARTED.
            // collectLatest cancels a rebuild still running when a newer favorites value arrives.
            FavoriteExpertsManager.expertsFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collectLatest {
                    // Rebuild adapter list.
                    rebuildDataList()
                }
        }
    }

    /**
     * Builds from a snapshot of the current LiveData values, not from what a caller passes in. The
     * block is given non-null game meta and context, so no list is built before game meta loads.
     */
    fun rebuildDataList() {
        val gameMeta = gameDetailsViewModel?.gameMetaLiveData?.value
        SafeLet.safeLet(gameMeta, context) { gameMetaModel, context ->

            val media = eventMediaViewModel?.mediaLiveData?.value
            val topPerformerPlayerStatsModel = gameDetailsViewModel?.topPerformerPlayerStatsLiveData?.value
            // Cached after the first call, so each rebuild passes the same ad model.
            val inlineSquareAdModel = getInlineAdModel()
            val topPerformersSegment = recapViewModel?.topPerformersSegmentLiveData?.value
            val gameState = gameDetailsViewModel?.gameStateLiveData?.value
            val expertPicksPayload = expertPicksViewModel?.expertPicksPayloadLiveData?.value

            // The view models themselves are passed in along with their values, so the builder can
            // read more state from them.
            val newDataList = RecapDataList.buildRecapDataList(
                mediaDataModel = media,
                gameMetaModel = gameMetaModel,
                gameDetailsViewModel = gameDetailsViewModel,
                recapVM = recapViewModel,
                playerStats = topPerformerPlayerStatsModel,
                inlineAdModel = inlineSquareAdModel,
                selectedSegment = topPerformersSegment,
                gameStateModel = gameState,
                context = context,
                expertPicksPayload = expertPicksPayload
            )

            // Compares the first item of the old and new lists to decide whether the user should
            // be moved to a new top item.
            val existingFirstItemCount = recapAdapter?.recapDataList?.dataItems?.size ?: 0
            val existingFirstItem: IRecapItem? = if (existingFirstItemCount > 0) {
                recapAdapter?.recapDataList?.dataItems?.get(0)
            } else null

            val newFirstItemCount = newDataList.dataItems.size
            val newFirstItem: IRecapItem? = if (newFirstItemCount > 0) {
                newDataList.dataItems[0]
            } else null

            // Check if the first item is showing at the top of the recyclerview and the first item is new
            var goToTopAfterRefresh = false
            // Acts only when both lists are non-empty and areItemsSame says the first item has
            // changed.
            if (existingFirstItem != null &&
                newFirstItem != null &&
                !existingFirstItem.areItemsSame(newFirstItem)) {

                val layoutManager = binding?.previewRecapRecyclerView?.layoutManager as? LinearLayoutManager
                // Yields -1 without a LinearLayoutManager, and only an exact 0 counts. If the top
                // item is partly scrolled off, the first completely visible position is 1, so the
                // user's place is kept.
                val firstVisiblePosition = layoutManager?.findFirstCompletelyVisibleItemPosition() ?: -1
                if (firstVisiblePosition == 0) {
                    // This means the new item will be showing at the top after the data is set
                    // Let's scroll to the top position to be nice
                    goToTopAfterRefresh = true
                }
            }

            // Replaces the whole list at once; with itemAnimator set to null in setupRecyclerView,
            // the swap is not animated.
            recapAdapter?.recapDataList = newDataList

            if (goToTopAfterRefresh) {
                // Posted so the scroll runs after the adapter has taken the new list. By then the
                // view may be gone, so the view is checked again.
                binding?.previewRecapRecyclerView?.post {
                    // Verify the view is still attached
                    if (view != null) {
                        binding?.previewRecapRecyclerView?.scrollToPosition(0)
                    }
                }
            }
        }
    }

    /**
     * Tag the state of the view and mark the game details as tracked.
     */
    private fun trackState() {
        // Tags nothing until omnitureData is set; setHasTrackedOnce is recorded just before the
        // state call.
        val omniture = gameDetailsViewModel?.omnitureData
        if (omniture != null) {
            gameDetailsViewModel?.setHasTrackedOnce()
            omniture.trackState("RecapFragment")
        }
    }

    override fun onResume() {
        super.onResume()

        // A section is started on every resume, including returns from launched activities.
        ViewGuidProvider.getInstance().startSection(this)

        // The flag belongs to GameDetailsViewModel. If the view model is null, the check passes,
        // but trackState then does nothing.
        if (gameDetailsViewModel?.inConfigurationChange != true) {
            // Skip tracking again during a configuration change
            trackState()
        }
    }

    override fun onDestroyView() {
        // Adapter and ad view are released before the binding, and the ad view is destroyed so it
        // does not outlive this view.
        recapAdapter = null

        inlineAdView?.destroy()
        inlineAdView = null

        binding = null
        super.onDestroyView()
    }

    private fun getPlayerClickedListener(): OnPlayerClickedListener {
        return object : OnPlayerClickedListener {
            override fun onPlayerClicked(playerId: Int, playerName: String?) {
                activity?.let {
                    // Returns when there is no activity, or when it is finishing or destroyed, so
                    // no profile opens from a closing screen.
                    if (it.isFinishing || it.isDestroyed) {
                        return
                    }
                } ?: return

                // The profile is opened with the player id as a string and the league description
                // taken from the game meta's league id.
                SafeLet.safeLet(activity, gameDetailsViewModel?.gameMetaLiveData?.value) { activity, gameMetaModel ->
                    PlayerProfileHelper.launchPlayerProfilePage(activity, playerId.toString(),
                            playerName, Constants.leagueDescFromId(gameMetaModel.leagueId))
                }
            }
        }
    }

    private fun setupRecyclerView() {
        recapAdapter = RecapAdapter(getArticleSelectionListener(),
            getVideoSelectionListener(),
            getPlayerClickedListener(),
            adHandler,
            getOnExpertPicksSubscribeClickedListener(),
            getExpertPickClickListener(),
            getOnSeeAllPicksClickListener(),
            getSportsLineLinkCardClickListener()
            )

        // Turns off item animations, so the whole-list replacement in rebuildDataList redraws
        // without animating.
        binding?.previewRecapRecyclerView?.itemAnimator = null
        binding?.previewRecapRecyclerView?.adapter = recapAdapter
        // Added once per created view, because setupRecyclerView runs only from onViewCreated.
        binding?.previewRecapRecyclerView?.addItemDecoration(RecapItemDecoration())
    }

    private fun getArticleSelectionListener(): ArticleItemSelectionListener {
        return object : ArticleItemSelectionListener {
            override fun onArticleBlurbClicked() {
                activity?.let {
                    if (it.isFinishing || it.isDestroyed) {
                        return
                    }
                    // Opens the article in PREVIEWRECAP mode with the shared view model; nothing
                    // happens if that view model is null.
                    gameDetailsViewModel?.let { gameDetailsViewModel ->
                        SimpleGameArticleActivity.showArticleDetails(
                            it, SimpleGameArticleFragment.ContentMode.PREVIEWRECAP, gameDetailsViewModel)
                    }
                }
            }
        }
    }

    private fun getVideoSelectionListener(): VideoItemSelectionListener{
        return object : VideoItemSelectionListener {
            override fun onVideoClicked(video: VideoOnDemandInterface) {
                // Needs both a context and omnitureData; without either, the click does nothing.
                context?.let { context ->
                    gameDetailsViewModel?.omnitureData?.let { omnitureData ->
                        val vodConfig = VideoUtil.createVodConfig(video, omnitureData)

                        // The HQ DVR player is used only for a RelatableVideo that is tagged for
                        // it and has a slug. All other videos go to the VOD player, with a
                        // playlist only when the video is a RelatableVideo.
                        if (video is RelatableVideo &&
                            video.isHqDvrTagged() &&
                            video.slug != null) {
                            VideoPlayerLaunchHelper.launchHQDVRPlayer(context,
                                vodConfig, video.slug!!, omnitureData)
                        } else {
                            val vodPlaylist = if (video is RelatableVideo) {
                                VideoPlayerUtils.buildVideoPlayerPlaylistForRelatableVideo(video)
                            } else {
                                null
                            }
                            VideoPlayerLaunchHelper.launchVODPlayer(context, vodConfig, ViewGuidProvider.getInstance().get(),
                                omnitureData, playlistSpec = vodPlaylist, videoSlug = video.slug)
                        }
                    }
                }
            }
        }
    }

    private fun getAdHandler(): InlineAdViewHolder.IAdHandler {
        return object : InlineAdViewHolder.IAdHandler {
            /**
             * The position is ignored; there is only one stored ad view, held in inlineAdView.
             */
            override fun storeAdView(position: Int, adView: SportsAdView?) {
                inlineAdView = adView
            }

            override fun getAdView(position: Int): SportsAdView? {
                return inlineAdView
            }
        }
    }

    private fun getInlineAdModel() : InlineAdModel {
        // Built with the "/recap" path on the first call, then reused on every later call.
        return inlineSquareAdModel ?: AdUtils.createInlineAdModel(gameDetailsViewModel, this, "/recap").also {
            inlineSquareAdModel = it
        }
    }

    private fun getOnExpertPicksSubscribeClickedListener(): OnExpertPickSubscribeClickedListener {
        return object : OnExpertPickSubscribeClickedListener {
            /**
             * All three CTAs record the same tracking action and then go through loginOrSubscribe.
             */
            override fun onScribeButtonClicked(trackingInfo: ExpertPicksSubscribeTrackingInfo) {
                gameDetailsViewModel?.trackExpertPicksLockedCardUnlockOrSubscribeAction(
                    trackingInfo = trackingInfo)
                loginOrSubscribe()
            }

            override fun onGenericUnauthorizedCTAClicked(trackingInfo: ExpertPicksSubscribeTrackingInfo) {
                gameDetailsViewModel?.trackExpertPicksLockedCardUnlockOrSubscribeAction(
                    trackingInfo = trackingInfo)
                loginOrSubscribe()
            }

            override fun onHottestCTAClicked(trackingInfo: ExpertPicksSubscribeTrackingInfo) {
                gameDetailsViewModel?.trackExpertPicksLockedCardUnlockOrSubscribeAction(
                    trackingInfo = trackingInfo)
                loginOrSubscribe()
            }

            private fun loginOrSubscribe() {
                // Logged-out users get the short login flow, whose result goes to
                // loginForSubscribeResult. Logged-in users go straight to the subscription flow.
                val context = this@RecapFragment.context ?: return
                if (!FantasyHelper.isLoggedIn()) {
                    loginForSubscribeResult.launch(
                        LoginActivity.getIntentForShortFlow(
                            context,
                            "settings login",
                            AppConfigManager.getSettingsRegistrationUrl())
                    )
                } else {
                    launchSubscriptionFlow()
                }
            }
        }
    }

    private fun getExpertPickClickListener(): OnExpertPickClickListener {
        return object: OnExpertPickClickListener {
            override fun onExpertPickCardClicked(pick: BaseExpertPicksCardModel) {
                expertPicksViewModel?.let { viewModel ->
                    if (pick.isLocked) {
                        // Tracking is sent only if the pick id resolves to a pick in the view
                        // model; the login or subscribe step runs either way.
                        viewModel.getExpertPickById(pick.pickId)?.let { expertPick ->
                            gameDetailsViewModel?.trackExpertPicksCardClickAction(
                                ExpertPicksCardClickTrackingInfo.buildForLockedCard(
                                    expertPick
                                )
                            )
                        }

                        // Locked cards do not scroll down to a particular pick.
                        // Instead, they show the CTA for buying a subscription or logging in.
                        if (FantasyHelper.isLoggedIn()) {
                            launchSubscriptionFlow()
                        } else {
                            val context = this@RecapFragment.context ?: return
                            loginForSubscribeResult.launch(
                                LoginActivity.getIntentForShortFlow(
                                    context,
                                    "settings login",
                                    AppConfigManager.getSettingsRegistrationUrl()
                                )
                            )
                        }
                    } else {
                        // Expert pick is not locked.
                        // User should be taken to expert pick tab, scrolled down to this pick id.
                        viewModel.expertPicksTabAutoScrollId = pick.pickId
                        (parentFragment as? BaseGameDetailsFragment)?.selectTab(getString(R.string.expert_picks_tab))
                    }
                }
            }

            override fun onExpertHeaderClicked(expert: ExpertModel) {
                // A null expertCbsId opens nothing. The profile is opened through
                // launchProfileForResult, so its OK result refreshes the picks.
                expert.expertCbsId?.toInt()?.let { expertId ->
                    launchProfileForResult.launch(ExpertProfileActivity.buildIntent(
                        requireContext(),
                        expertId,
                        expert.expertHeadshotUrl,
                        expert.expertDisplayName,
                        expert.expertNickName
                    ))
                }
            }
        }
    }

    private fun getOnSeeAllPicksClickListener(): OnSeeAllPicksListener {
        return object: OnSeeAllPicksListener {
            override fun onSeeAllPicksClicked() {
                (parentFragment as? BaseGameDetailsFragment)?.selectTab(getString(R.string.expert_picks_tab))
            }
        }
    }

    private fun getSportsLineLinkCardClickListener(): SportsLineLinkCardClickListener {
        return object: SportsLineLinkCardClickListener {
            override fun launchSportsLineWebView(url: String) {
                try {
                    // Uses a generic VIEW intent. If no app handles the URL,
                    // ActivityNotFoundException is caught and logged with the fragment's tag.
                    context?.startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)))
                } catch (anfe: ActivityNotFoundException) {
                    Diagnostics.w(tag, "Unable to handle url $url")
                }
            }
        }
    }

    /**
     * Refresh the expert picks, through the red zone view model when this fragment is hosted in the red zone.
     */
    private fun requireExpertPicksUpdate() {
        // Inside the red zone, the refresh request goes through its view model. Elsewhere, this
        // tab's expert picks view model is asked directly.
        scoresRedZoneViewModel?.run {
            requireExpertPicksRefresh()
        } ?: kotlin.run {
            expertPicksViewModel?.requestExpertPicks(true)
        }
    }

    private fun launchSubscriptionFlow() {
        // Does nothing without an activity. The subscriber flag can be null when no expert picks
        // payload is loaded.
        activity?.runOnUiThread {
            launchSportsLineSubscriptionFlow(
                context,
                gameDetailsViewModel?.gameMetaLiveData?.value?.leagueDesc,
                expertPicksViewModel
                    ?.expertPicksPayloadLiveData
                    ?.value
                    ?.viewerIsSportsLineSubscriber,
                subscribeForResult)
        }
    }
}
