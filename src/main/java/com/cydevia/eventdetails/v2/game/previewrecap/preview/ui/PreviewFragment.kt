/*
 * Shows a game's preview tab as one RecyclerView list, rebuilt by
 * PreviewDataList.buildPreviewDataList from several view models that belong to the parent
 * BaseGameDetailsFragment. onAttach looks up those shared view models. onViewCreated builds the
 * adapter with its click listeners and then observes each data source, so any change leads to
 * rebuildPreviewList. Login, subscription and expert-profile screens return through
 * activity-result launchers, and a successful result refreshes the expert picks through
 * requireExpertPicksUpdate. onPause saves the reminder state that onResume compares against, and
 * the ad models are created on first use and dropped with the view.
 */
package com.cydevia.eventdetails.v2.game.previewrecap.preview.ui

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.ads.InlineAdModel
import com.cydevia.common.ads.InlineAdsHelper
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.expertpicks.ui.model.BaseExpertPicksCardModel
import com.cydevia.common.expertpicks.ui.model.ExpertModel
import com.cydevia.common.expertpicks.ui.model.OnExpertPickClickListener
import com.cydevia.common.sportsline.handleLoginResult
import com.cydevia.common.sportsline.launchSportsLineSubscriptionFlow
import com.cydevia.common.video.LiveVideoInterface
import com.cydevia.common.video.VideoOnDemandInterface
import com.cydevia.common.video.VideoUtil
import com.cydevia.common.video.model.RelatableVideo
import com.cydevia.data.Constants
import com.cydevia.data.persistence.experts.repository.FavoriteExpertsManager
import com.cydevia.data.video.EventsManager
import com.cydevia.data.video.model.EventData
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.redzone.ui.ScoresRedZoneFragment
import com.cydevia.eventdetails.redzone.viewmodel.ScoresRedZoneViewModel
import com.cydevia.eventdetails.v2.baseball.viewmodels.BaseballViewModel
import com.cydevia.eventdetails.v2.common.eventmedia.SimpleGameArticleActivity
import com.cydevia.eventdetails.v2.common.eventmedia.SimpleGameArticleFragment
import com.cydevia.eventdetails.v2.common.model.OnPlayerClickedListener
import com.cydevia.eventdetails.v2.common.model.SportsLineLinkCardClickListener
import com.cydevia.eventdetails.v2.common.viewmodels.EventMediaViewModel
import com.cydevia.eventdetails.v2.game.AdUtils
import com.cydevia.eventdetails.v2.game.LiveVideoHelper
import com.cydevia.eventdetails.v2.game.SegmentUtils
import com.cydevia.eventdetails.v2.game.expertpicks.ui.viewmodel.ExpertPicksViewModel
import com.cydevia.eventdetails.v2.game.odds.OddsViewModel
import com.cydevia.eventdetails.v2.game.odds.ui.SportsLinePromoSelectionListener
import com.cydevia.eventdetails.v2.game.previewrecap.common.ArticleItemSelectionListener
import com.cydevia.eventdetails.v2.game.previewrecap.common.VideoItemSelectionListener
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.ExpertPicksCardClickTrackingInfo
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.ExpertPicksSubscribeTrackingInfo
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.OnExpertPickSubscribeClickedListener
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.OnSeeAllPicksListener
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.PreviewDataList
import com.cydevia.eventdetails.v2.game.previewrecap.preview.ui.adapters.PreviewAdapter
import com.cydevia.eventdetails.v2.game.previewrecap.preview.ui.adapters.PreviewItemDecoration
import com.cydevia.eventdetails.v2.game.previewrecap.preview.ui.model.UpcomingLiveVideoPromoImpressionListener
import com.cydevia.eventdetails.v2.game.previewrecap.preview.viewmodels.PreviewViewModel
import com.cydevia.eventdetails.v2.game.stats.AbsSeasonStatsViewModel
import com.cydevia.eventdetails.v2.game.stats.SeasonStatsViewModelFactory
import com.cydevia.eventdetails.v2.game.ui.BaseGameDetailsFragment
import com.cydevia.eventdetails.v2.game.ui.model.FuboItemListener
import com.cydevia.eventdetails.v2.game.ui.model.LiveVideoItemSelectionListener
import com.cydevia.eventdetails.v2.game.viewmodels.GameDetailsViewModel
import com.cydevia.expertprofile.ui.ExpertProfileActivity
import com.cydevia.fantasy.FantasyHelper
import com.cydevia.leaguesections.watch.eventdetails.repo.LiveVideoNotificationRepository
import com.cydevia.leaguesections.watch.eventdetails.ui.UpcomingEventDetailsActivity
import com.cydevia.login.repository.UserManager
import com.cydevia.login.ui.LoginActivity
import com.cydevia.playerprofile.ui.PlayerProfileHelper
import com.cydevia.polls.ui.model.MorePollsClickedListener
import com.cydevia.polls.ui.model.PollOptionClickedListener
import com.cydevia.polls.ui.model.PollsUIHelper
import com.cydevia.polls.ui.viewmodel.PollsFragmentViewModel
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
 * Needs a BaseGameDetailsFragment as its parent. With any other parent every view model stays
 * null, each ?. call is skipped, and rebuildPreviewList never fills the list because the game meta
 * it needs is missing.
 */
class PreviewFragment : Fragment() {

    /**
     * Set to null in onDestroyView, and every access goes through ?., so callbacks that arrive
     * after the view is gone do nothing instead of touching a dead layout.
     */
    private var binding: FragmentPreviewAndRecapBinding? = null
    /**
     * Created again on each onViewCreated by setupRecyclerView. rebuildPreviewList replaces its
     * previewDataList on every data change.
     */
    private var previewAdapter: PreviewAdapter? = null
    private var previewViewModel: PreviewViewModel? = null
    /**
     * Internal rather than private, so code elsewhere in the module can reach it. It is read on
     * almost every path here and provides game meta, league and tracking data.
     */
    internal var gameDetailsViewModel: GameDetailsViewModel? = null
    /**
     * Set only when the grandparent is a ScoresRedZoneFragment. When it is set,
     * requireExpertPicksUpdate sends expert-pick refreshes through it instead of asking the picks
     * view model directly.
     */
    private var scoresRedZoneViewModel: ScoresRedZoneViewModel? = null
    /**
     * Created on first use by getInlineAdModel during the first rebuild, and reset in
     * onDestroyView so the next view builds a new one.
     */
    private var inlineSquareAdModel: InlineAdModel? = null
    /**
     * Created in setupRecyclerView and passed to the list builder as is. It stays null when no
     * context was available at that moment.
     */
    private var williamHillInlineAdModel: InlineAdModel? = null
    private var eventMediaViewModel: EventMediaViewModel? = null
    /**
     * Stays null unless game meta was already loaded at attach time and the league has expert
     * picks enabled. Every expert-pick path then quietly does nothing.
     */
    private var expertPicksViewModel: ExpertPicksViewModel? = null
    private var statsViewModel: AbsSeasonStatsViewModel? = null
    private var oddsViewModel: OddsViewModel? = null
    private var pollsViewModel: PollsFragmentViewModel? = null

    /**
     * One helper for the whole fragment. It is handed to each new adapter, and destroyAds in
     * onDestroyView releases its ads, but the instance itself is reused by the next view.
     */
    private var adHandler = InlineAdsHelper()
    /**
     * Given to the William Hill ad model so a loaded ad can make the list recompute its item
     * spacing.
     */
    private var adLoadListener: InlineAdModel.AdStatusListener? = null

    /**
     * Activity-result launchers must be registered while the fragment is being constructed, before
     * it is created, which is why all three are property initializers rather than being set up in
     * a click handler.
     */
    private val loginForSubscribeResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            if (view == null) {
                return@registerForActivityResult
            }

            // Set before handleLoginResult can call requireExpertPicksUpdate, so the flag is
            // already in place when the refreshed picks payload arrives.
            expertPicksViewModel?.launchSportsLineMarketingPageOnRequestPayloadUpdate = true

            // The lambda given here refreshes expert picks through requireExpertPicksUpdate.
            handleLoginResult(
                viewLifecycleOwner,
                activityResult
            ) { requireExpertPicksUpdate() }
        }

    /**
     * Passed to launchSportsLineSubscriptionFlow. Only RESULT_OK refreshes the picks, so a
     * cancelled subscription leaves the current list alone.
     */
    private val subscribeForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            if (activityResult.resultCode == Activity.RESULT_OK) {
                requireExpertPicksUpdate()
            }
        }

    /**
     * Used by onExpertHeaderClicked. Returning with RESULT_OK from the expert profile triggers a
     * picks refresh, and any other result code does nothing.
     */
    private val launchProfileForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            if (activityResult.resultCode == Activity.RESULT_OK) {
                requireExpertPicksUpdate()
            }
        }

    /**
     * The view models are looked up here, before any view exists, and keyed to the parent
     * fragment. This tab therefore gets the same instances as the parent and keeps their data when
     * its own view is rebuilt.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        (parentFragment as? BaseGameDetailsFragment)?.also { baseGameDetailsFragment ->
            val viewModelProvider = ViewModelProvider(baseGameDetailsFragment)

            // The factory is used only when no PreviewViewModel exists yet for the parent. Later
            // calls return the instance already created, with its cached injuries, segments and
            // tracking flags.
            previewViewModel =
                ViewModelProvider(
                    baseGameDetailsFragment,
                    PreviewViewModel.Companion.PreviewViewModelFactory(
                        baseGameDetailsFragment.leagueInt
                    )
                )[PreviewViewModel::class.java]

            gameDetailsViewModel =
                ViewModelProvider(
                    baseGameDetailsFragment,
                    GameDetailsViewModel.Companion.GameDetailsViewModelFactory(
                        baseGameDetailsFragment.leagueInt
                    )
                )[GameDetailsViewModel::class.java]

            eventMediaViewModel = viewModelProvider[EventMediaViewModel::class.java]

            pollsViewModel = baseGameDetailsFragment.pollsViewModel

            statsViewModel = ViewModelProvider(
                baseGameDetailsFragment,
                SeasonStatsViewModelFactory(baseGameDetailsFragment.leagueInt)
            )[AbsSeasonStatsViewModel::class.java]

            // This runs only if game meta is already present when the fragment attaches. Example:
            // meta for a league where expert picks are enabled links the parent's picks view
            // model; missing meta or a disabled league leaves it null for this fragment's whole
            // life.
            gameDetailsViewModel?.gameMetaLiveData?.value?.apply {
                val primpyLeague = PrimpyConst.getPrimpyLeagueFromInternalLeague(leagueId)
                if (ExpertPicksViewModel.areExpertPicksEnabledForLeague(primpyLeague)) {
                    expertPicksViewModel = baseGameDetailsFragment.expertPicksViewModel
                }
            }

            // Observed with the fragment as owner, not viewLifecycleOwner, because no view exists
            // during onAttach. The observer lasts until the fragment is destroyed and acts only
            // while the preview tab is the stable active tab.
            gameDetailsViewModel?.tabsSettledLiveData?.observe(this) {
                gameDetailsViewModel?.also { avm ->
                    if (avm.isStableActiveTab(context.getString(R.string.preview_tab))) {
                        val leagueInt = avm.leagueId
                        val omnitureData: OmnitureData =
                            OmnitureData.newInstance(
                                "gametracker preview",
                                Constants.leagueDescFromId(leagueInt)
                            )
                        // Replaces the tracking data that trackState, the video launches and the
                        // promo tracking read later. Until the tabs first settle here, trackState
                        // does nothing.
                        gameDetailsViewModel?.omnitureData = omnitureData
                        expertPicksViewModel?.requestExpertPicks()
                    }
                }
            }

            oddsViewModel = ViewModelProvider(baseGameDetailsFragment)[OddsViewModel::class.java]
        }

        (parentFragment?.parentFragment as? ScoresRedZoneFragment)?.also {
            scoresRedZoneViewModel = ViewModelProvider(it)[ScoresRedZoneViewModel::class.java]
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToParent set to false, because the fragment manager adds the
        // returned root to the container itself.
        binding = FragmentPreviewAndRecapBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before any observer is registered, so the adapter already exists whenever
        // rebuildPreviewList assigns a list. Otherwise the previewAdapter?. assignment would drop
        // the first build.
        setupRecyclerView()

        // The default injury segment must be in place before its LiveData is observed and before
        // the first list build reads it.
        setupSegmentViewModel()

        gameDetailsViewModel?.apply {
            // Request game stats on behalf of the stats view model
            if (statsViewModel?.supportsPreviewContent() == true && statsViewModel?.statsLiveData?.value == null) {
                // Runs only when both the event id and the league id are non-null. Otherwise no
                // stats request is made for this view.
                SafeLet.safeLet(eventId, gameDetailsViewModel?.leagueId) { gameId, leagueInt ->
                    statsViewModel?.apply {
                        statsLiveData.observe(viewLifecycleOwner) { rebuildPreviewList(true) }
                        requestGameStats(gameId, leagueInt)
                    }
                }
            }

            previewViewModel?.seasonLeadersSegmentLiveData?.observe(viewLifecycleOwner) {
                rebuildPreviewList()
            }

            previewViewModel?.injurySelectedSegmentLiveData?.observe(viewLifecycleOwner) {
                rebuildPreviewList()
            }

            // Observers for loaded content pass true, so a list that was at the top goes back to
            // the top after rows change. Segment changes and poll updates pass false and keep the
            // user's scroll position.
            previewViewModel?.injuriesData?.observe(viewLifecycleOwner) { rebuildPreviewList(true) }

            // An error only causes a rebuild when it carries a non-empty message. A null or empty
            // value leaves the list unchanged.
            previewViewModel?.injuriesErrorLiveData?.observe(viewLifecycleOwner) {
                if (!it.isNullOrEmpty()) {
                    rebuildPreviewList()
                }
            }

            (this as? BaseballViewModel)?.apply {
                baseballBoxScoreLiveData.observe(viewLifecycleOwner) { rebuildPreviewList(true) }
            }

            // Injuries are fetched when meta arrives and no injury data exists yet. Each later
            // meta update only rebuilds the list from data already loaded.
            gameMetaLiveData.observe(viewLifecycleOwner) { meta ->
                if (previewViewModel?.injuriesData?.value == null) {
                    previewViewModel?.fetchInjuriesData(meta)
                }
                rebuildPreviewList()
            }

            eventMediaViewModel?.mediaLiveData?.observe(viewLifecycleOwner) {
                rebuildPreviewList(true)
            }

            expertPicksViewModel?.expertPicksPayloadLiveData?.observe(viewLifecycleOwner) {
                rebuildPreviewList(true)
            }

            pollsViewModel?.pollsPayloadLiveData?.observe(viewLifecycleOwner) {
                rebuildPreviewList()
            }

            // Vote errors are shown only while the fragment is resumed, so a tab in the background
            // never pops a dialog. The error string is matched exactly against the two known
            // codes, and any other value gets the generic dialog.
            pollsViewModel?.pollsVoteErrorLiveData?.observe(viewLifecycleOwner) {
                if (!isResumed) return@observe
                when {
                    it == "USER_ALREADY_VOTED_ERROR" -> {
                        PollsUIHelper.showMaxVotesErrorDialog(requireContext())
                    }
                    it == "VOTE_FORBIDDEN_ERROR" -> {
                        PollsUIHelper.showVoteForbiddenErrorDialog(requireContext())
                        // After a forbidden vote the polls payload is rebuilt, so the list shows
                        // the poll in its real state rather than the attempted vote.
                        pollsViewModel?.rebuildPollsPayload(requireContext())
                    }
                    else -> {
                        PollsUIHelper.showGenericPollsVoteErrorDialog(requireContext())
                    }
                }
            }

            expertPicksViewModel?.launchSportsLineMarketingPageConsumableLiveData?.observe(
                viewLifecycleOwner
            ) {
                // The event is consumed before the flow is launched, so the same event delivered
                // again, for example to a recreated view, does not open the subscription flow a
                // second time.
                if (it.data == true && !it.isConsumed()) {
                    it.consume()
                    launchSubscriptionFlow()
                }
            }
        }
        // Consumption is tracked per game id, so each red zone refresh signal reloads the picks
        // once for this game. Without loaded meta the signal is ignored.
        scoresRedZoneViewModel?.requiresExpertPicksRefreshLiveData?.observe(viewLifecycleOwner) {
            val gmm = gameDetailsViewModel?.gameMetaLiveData?.value
            gmm?.gameId?.let { id ->
                if (it != null && !it.isConsumed(id)) {
                    it.consume(id)
                    expertPicksViewModel?.requestExpertPicks(true)
                }
            }
        }

        // flowWithLifecycle collects the favorite-experts flow only while the view is at least
        // STARTED. collectLatest cancels the work for an older emission when a newer one arrives,
        // and each emission goes to ExpertsCollector.
        viewLifecycleOwner.lifecycleScope.launch {
            FavoriteExpertsManager.expertsFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collectLatest(ExpertsCollector(this@PreviewFragment))
        }
    }

    /**
     * Called through a posted runnable, so the activity may be finishing or destroyed by the time
     * it runs. The scroll is skipped in that case.
     */
    private fun scrollListToTop() {
        if (activity != null && !activity!!.isFinishing && getActivity() != null && !getActivity()!!.isDestroyed) {
            binding?.previewRecapRecyclerView?.scrollToPosition(0)
        }
    }

    /**
     * Does nothing until the tabs-settled observer has set the tracking data. It then marks the
     * view model as tracked and sends the page state under TAG.
     */
    private fun trackState() {
        gameDetailsViewModel?.omnitureData?.also {
            gameDetailsViewModel?.setHasTrackedOnce()
            it.trackState(TAG)
        }
    }

    /**
     * Saves whether a reminder is set for the game's upcoming event, so onResume can tell whether
     * it changed while another screen was in front.
     */
    override fun onPause() {
        super.onPause()
        recordUpcomingNotificationStatus()
    }

    override fun onResume() {
        super.onResume()

        // Starts a new view section. The VOD player launch later reads this section's id through
        // ViewGuidProvider.
        ViewGuidProvider.getInstance().startSection(this)

        // Page tracking and the promo impression are skipped while the parent's view model reports
        // a configuration change, so a rotation is not counted as a new visit.
        if (gameDetailsViewModel?.inConfigurationChange != true) {
            trackState()
            previewAdapter?.let {
                if (it.hasUpcomingLiveEventPromo()) {
                    trackUpcomingLiveEventPromoImpression()
                }
            }
        }

        // Runs on every resume, configuration change or not. It only leads to a rebuild when the
        // saved reminder flag differs from the current one.
        checkUpcomingReminderStatusAndRebuildIfNeeded()
    }

    /**
     * The ad models hold listeners tied to this view, so they are dropped with it.
     */
    override fun onDestroyView() {
        // adHandler itself is kept; only its ads are destroyed, and the next view hands the same
        // helper to its new adapter.
        previewAdapter = null
        adHandler.destroyAds()
        inlineSquareAdModel = null
        binding = null
        adLoadListener = null
        williamHillInlineAdModel = null
        super.onDestroyView()
    }

    /**
     * The default is set only when no segment exists. Because the view model belongs to the
     * parent, a segment the user picked survives the view being recreated.
     */
    private fun setupSegmentViewModel() {
        if (previewViewModel?.injurySelectedSegmentLiveData?.value == null) {
            previewViewModel?.injurySelectedSegmentLiveData?.value =
                SegmentUtils.getDefaultSegment(gameDetailsViewModel)
        }
    }

    private fun setupRecyclerView() {
        // Created before the adapter so the first list build can include it. Its status listener
        // is attached inside getWilliamHillInlineAdModel from the current adLoadListener value.
        williamHillInlineAdModel = getWilliamHillInlineAdModel()
        adLoadListener = getAdLoadedListener()
        previewAdapter = PreviewAdapter(
            getFuboSelectionListener(),
            getVideoSelectionListener(),
            getLiveVideoSelectionListener(),
            getArticleSelectionListener(),
            getPlayerClickedListener(),
            getSportsLineButtonListener(),
            adHandler,
            getUpcomingLiveVideoPromoImpressionListener(),
            getOnExpertPicksSubscribeClickedListener(),
            getExpertPickClickListener(),
            getOnSeeAllPicksClickListener(),
            getSportsLineLinkCardClickListener(),
            getPollOptionClickedListener(),
            getMorePollsClickedListener()
        )
        // With no item animator, replacing the whole previewDataList shows the new rows at once,
        // without change animations.
        binding?.previewRecapRecyclerView?.itemAnimator = null
        binding?.previewRecapRecyclerView?.adapter = previewAdapter
        // Added once for each new view. getAdLoadedListener calls invalidateItemDecorations so
        // these offsets are measured again after an ad loads.
        binding?.previewRecapRecyclerView?.addItemDecoration(PreviewItemDecoration())
    }

    private fun getPlayerClickedListener(): OnPlayerClickedListener {
        return object : OnPlayerClickedListener {
            override fun onPlayerClicked(playerId: Int, playerName: String?) {
                // The profile opens only when both a context and game meta exist. The league text
                // is derived from the meta's league id.
                SafeLet.safeLet(
                    context,
                    gameDetailsViewModel?.gameMetaLiveData?.value
                ) { nonNullContext, metaModel ->
                    PlayerProfileHelper.launchPlayerProfilePage(
                        nonNullContext,
                        playerId.toString(),
                        playerName,
                        Constants.leagueDescFromId(metaModel.leagueId)
                    )
                }
            }
        }
    }

    private fun getArticleSelectionListener(): ArticleItemSelectionListener {
        return object : ArticleItemSelectionListener {
            override fun onArticleBlurbClicked() {
                // Opens the article screen only while the activity is alive, using the game view
                // model as the content source.
                activity?.also { activity ->
                    gameDetailsViewModel?.also { avm ->
                        if (!activity.isFinishing && !activity.isDestroyed) {
                            SimpleGameArticleActivity.showArticleDetails(
                                activity,
                                SimpleGameArticleFragment.ContentMode.PREVIEWRECAP,
                                avm
                            )
                        }
                    }
                }
            }
        }
    }

    private fun getVideoSelectionListener(): VideoItemSelectionListener {
        return object : VideoItemSelectionListener {
            override fun onVideoClicked(video: VideoOnDemandInterface) {
                // Nothing launches without a context and tracking data, so a tap before the tab
                // first settles is ignored.
                context?.also { context ->
                    gameDetailsViewModel?.omnitureData?.also { omnitureData ->
                        val playVideoConfigWrapper = VideoUtil.createVodConfig(video, omnitureData)

                        // HQ DVR playback needs a relatable video with the tag and a slug. Every
                        // other video goes to the VOD player.
                        if (video is RelatableVideo && video.isHqDvrTagged() && video.slug != null) {
                            val slug = video.slug!!
                            VideoPlayerLaunchHelper.launchHQDVRPlayer(
                                context,
                                playVideoConfigWrapper,
                                slug,
                                omnitureData
                            )
                        } else {
                            // Only relatable videos pass an explicit playlist to the player.
                            val playlist = if (video is RelatableVideo) {
                                VideoPlayerUtils.buildVideoPlayerPlaylistForRelatableVideo(video)
                            } else {
                                null
                            }

                            VideoPlayerLaunchHelper.launchVODPlayer(
                                context,
                                playVideoConfigWrapper,
                                ViewGuidProvider.getInstance().get(),
                                omnitureData,
                                playlistSpec = playlist,
                                videoSlug = video.slug
                            )
                        }
                    }
                }
            }
        }
    }

    private fun getLiveVideoSelectionListener(): LiveVideoItemSelectionListener {
        return object : LiveVideoItemSelectionListener {
            override fun onVideoClicked(eventData: EventData) {
                context?.also { context ->
                    gameDetailsViewModel?.omnitureData?.also { omnitureData ->

                        if (eventData.isUpcoming) {
                            SafeLet.safeLet(eventData.ID, eventData.title) { videoId, videoTitle ->
                                gameDetailsViewModel?.omnitureData?.trackAction_previewUpcomingEventPromoClick(
                                    videoId
                                )
                                UpcomingEventDetailsActivity.launchActivity(
                                    context,
                                    videoId,
                                    videoTitle,
                                    false
                                )
                            }
                        } else {
                            // Deeplinks take priority over everything so check for it first
                            eventData.deeplink?.url?.let {
                                EventsManager.launchDeeplink(context, it)
                            } ?: run {
                                if (eventData.isVideo) {
                                    // For video events the payload is cast to LiveVideoInterface.
                                    // A false return from the launcher is only logged and the user
                                    // sees nothing.
                                    if (!VideoPlayerLaunchHelper.playLiveVideoInterface(
                                            context,
                                            eventData.video as LiveVideoInterface,
                                            omnitureData,
                                            shouldAttemptCasting = true
                                        )
                                    ) {
                                        Diagnostics.e(
                                            TAG,
                                            "Unable to play ${eventData.title}"
                                        )
                                    }
                                } else {
                                    // Non-video rows are not launched.
                                    Diagnostics.e(
                                        TAG,
                                        "Unable to handle video item for: ${eventData.title}"
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun getFuboSelectionListener(): FuboItemListener {
        // The Fubo listener is given this fragment, so it can call back into internal members such
        // as openUrl.
        return FuboSelectionListener(this)
    }

    private fun getSportsLineButtonListener(): SportsLinePromoSelectionListener {
        return object : SportsLinePromoSelectionListener {
            override fun sportsLineButtonSelected(url: String) {
                // A URL that no installed app can open is logged and otherwise ignored, unlike
                // openUrl, which also shows a toast.
                try {
                    context?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (e: ActivityNotFoundException) {
                    Diagnostics.e(TAG, e)
                }
            }
        }
    }

    private fun getUpcomingLiveVideoPromoImpressionListener(): UpcomingLiveVideoPromoImpressionListener {
        return object : UpcomingLiveVideoPromoImpressionListener {
            override fun onLiveVideoBound(promoName: String?) {
                // An impression counts only when the promo is bound while the fragment is resumed.
                // onResume covers promos that were bound earlier.
                if (isResumed) {
                    trackUpcomingLiveEventPromoImpression()
                }
            }
        }
    }

    private fun trackUpcomingLiveEventPromoImpression() {
        // The tracked flag lives in the parent-scoped previewViewModel, so the impression is sent
        // at most once for that view model, across view rebuilds and repeated binds.
        if (previewViewModel != null && !previewViewModel!!.hasTrackedUpcomingLiveVideoImpression) {
            previewViewModel?.hasTrackedUpcomingLiveVideoImpression = true
            gameDetailsViewModel?.omnitureData?.trackAction_previewUpcomingEventPromoImpression()
        }
    }

    /**
     * Internal so other classes in the module can open links through it. If no app can handle the
     * URL, a warning is logged and a long toast tells the user.
     */
    internal fun openUrl(url: String) {
        try {
            context?.also { context ->
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
        } catch (e: ActivityNotFoundException) {
            Diagnostics.w(TAG, "Unable to handle url $url")
            context?.also {
                Toast.makeText(
                    it, it.getString(R.string.unable_to_open_url), Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    /**
     * Created on the first call and reused on later rebuilds until onDestroyView clears it. The
     * meta passed for the content URL is whatever value is current at that moment.
     */
    private fun getInlineAdModel(): InlineAdModel {
        if (inlineSquareAdModel == null) {
            val metaModel = gameDetailsViewModel?.gameMetaLiveData?.value

            inlineSquareAdModel = AdUtils.createInlineAdModel(
                gameDetailsViewModel,
                this@PreviewFragment,
                "/preview",
                1,
                gameDetailsViewModel?.getAdContentUrl(metaModel)
            )
        }
        return inlineSquareAdModel!!
    }

    /**
     * Returns null when there is no context and no earlier model. The status listener is assigned
     * again on every call, so it always points at the latest adLoadListener.
     */
    private fun getWilliamHillInlineAdModel(): InlineAdModel? {
        if (williamHillInlineAdModel == null) {
            context?.also {
                val contentUrl =
                    gameDetailsViewModel?.getAdContentUrl(gameDetailsViewModel?.gameMetaLiveData?.value)
                williamHillInlineAdModel = AdUtils.createWilliamHillInlineAdModel(
                    gameDetailsViewModel,
                    it,
                    this@PreviewFragment,
                    "/preview",
                    "preview",
                    contentUrl = contentUrl
                )
            }
        }
        williamHillInlineAdModel?.adStatusListener = adLoadListener
        return williamHillInlineAdModel
    }

    /**
     * Only the first upcoming event for this game is checked. Without a game id, an event or an
     * event id the saved flag is left as it was.
     */
    private fun recordUpcomingNotificationStatus() {
        val gameId: String? = gameDetailsViewModel?.gameMetaLiveData?.value?.gameId

        gameId?.let { gId ->
            val videoEvent = LiveVideoHelper.getUpcomingEvents(gId)?.firstOrNull()

            videoEvent?.let { ve ->
                ve.id?.apply {
                    previewViewModel?.upcomingEventReminderSetFlag =
                        LiveVideoNotificationRepository.hasNotificationScheduled(this)
                }
            }
        }
    }

    /**
     * Does nothing until onPause has saved a flag. Example: saved false and a reminder is now
     * scheduled means the flags differ and the list is rebuilt; equal flags leave the list
     * untouched.
     */
    private fun checkUpcomingReminderStatusAndRebuildIfNeeded() {
        previewViewModel?.let { previewVm ->
            previewVm.upcomingEventReminderSetFlag?.let { cachedReminderSetFlag ->
                gameDetailsViewModel?.gameMetaLiveData?.value?.let { gmm ->
                    LiveVideoHelper.getUpcomingEvents(gmm.gameId)?.firstOrNull()?.ID?.let {
                        if (cachedReminderSetFlag != LiveVideoNotificationRepository.hasNotificationScheduled(
                                it
                            )
                        ) {
                            rebuildPreviewList()
                        }
                    }
                }
            }
        }
    }

    /**
     * The top check must read the layout manager before the new list is assigned. Example: with
     * scrollToTopIfNeeded true and item 0 fully visible, the list scrolls back to the top after
     * the update; if item 3 is first, or the flag is false, the position is kept.
     */
    internal fun rebuildPreviewList(scrollToTopIfNeeded: Boolean = false) {
        // If given the chance to reset list, do so if we're at the top.
        // Important to get this before doing any other work.
        val initialScrollPositionIsAtTop = if (scrollToTopIfNeeded) {
            (binding?.previewRecapRecyclerView?.layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition() == 0
        } else {
            null
        }

        // The list is rebuilt only when both game meta and a context exist; otherwise the adapter
        // keeps its previous list. getInlineAdModel creates the square ad on the first build.
        SafeLet.safeLet(
            gameDetailsViewModel?.gameMetaLiveData?.value, context
        ) { gameMetaModel, ctx ->
            previewAdapter?.previewDataList =
                PreviewDataList.buildPreviewDataList(
                    eventMediaViewModel?.mediaLiveData?.value,
                    gameMetaModel,
                    getInlineAdModel(),
                    williamHillInlineAdModel,
                    statsViewModel,
                    previewViewModel,
                    gameDetailsViewModel?.gameStateLiveData?.value,
                    pollsViewModel?.pollsPayloadLiveData?.value,
                    ctx,
                    gameDetailsViewModel?.shouldShowFuboBannerInPreview == true,
                    expertPicksViewModel?.expertPicksPayloadLiveData?.value,
                    UserManager.isUserUnder18(),
                    (gameDetailsViewModel as? BaseballViewModel)?.baseballBoxScoreLiveData?.value
                )
        }

        if (initialScrollPositionIsAtTop == true) {
            // Posted to run after the adapter change has been handled, so the scroll lands on the
            // new list and not the old one.
            binding?.previewRecapRecyclerView?.post {
                scrollListToTop()
            }
        }
    }

    private fun getOnExpertPicksSubscribeClickedListener(): OnExpertPickSubscribeClickedListener {
        // All three locked-card actions behave the same way: track the click with its tracking
        // info, then send the user to login or subscription.
        return object : OnExpertPickSubscribeClickedListener {
            override fun onScribeButtonClicked(
                trackingInfo: ExpertPicksSubscribeTrackingInfo
            ) {
                gameDetailsViewModel?.trackExpertPicksLockedCardUnlockOrSubscribeAction(
                    trackingInfo
                )
                loginOrSubscribe()
            }

            override fun onGenericUnauthorizedCTAClicked(
                trackingInfo: ExpertPicksSubscribeTrackingInfo
            ) {
                gameDetailsViewModel?.trackExpertPicksLockedCardUnlockOrSubscribeAction(
                    trackingInfo
                )
                loginOrSubscribe()
            }

            override fun onHottestCTAClicked(
                trackingInfo: ExpertPicksSubscribeTrackingInfo
            ) {
                gameDetailsViewModel?.trackExpertPicksLockedCardUnlockOrSubscribeAction(
                    trackingInfo
                )
                loginOrSubscribe()
            }

            /**
             * A user who is not logged in gets the short login flow, whose result comes back
             * through loginForSubscribeResult. A logged-in user goes straight to the subscription
             * flow.
             */
            private fun loginOrSubscribe() {
                context?.let {
                    if (!FantasyHelper.isLoggedIn()) {
                        loginForSubscribeResult.launch(
                            LoginActivity.getIntentForShortFlow(
                                it,
                                "settings login",
                                AppConfigManager.getSettingsRegistrationUrl()
                            )
                        )
                    } else {
                        launchSubscriptionFlow()
                    }
                }
            }
        }
    }

    private fun getExpertPickClickListener(): OnExpertPickClickListener {
        return object : OnExpertPickClickListener {
            override fun onExpertPickCardClicked(pick: BaseExpertPicksCardModel) {
                expertPicksViewModel?.apply {
                    // A locked pick is tracked only when the view model can find it by id, then
                    // leads to subscription or login. An unlocked pick stores its id for the
                    // expert picks tab to scroll to, then switches to that tab.
                    if (pick.isLocked) {
                        this.getExpertPickById(pick.pickId)?.let { expertPick ->
                            gameDetailsViewModel?.trackExpertPicksCardClickAction(
                                ExpertPicksCardClickTrackingInfo.buildForLockedCard(expertPick)
                            )
                        }

                        if (FantasyHelper.isLoggedIn()) {
                            launchSubscriptionFlow()
                        } else {
                            context?.apply {
                                loginForSubscribeResult.launch(
                                    LoginActivity.getIntentForShortFlow(
                                        this,
                                        "settings login",
                                        AppConfigManager.getSettingsRegistrationUrl()
                                    )
                                )
                            }
                        }
                    } else {
                        expertPicksTabAutoScrollId = pick.pickId
                        (parentFragment as? BaseGameDetailsFragment)?.selectTab(
                            getString(R.string.expert_picks_tab)
                        )
                    }
                }
            }

            override fun onExpertHeaderClicked(expert: ExpertModel) {
                // The profile opens only when the expert has this id. Its result comes back
                // through launchProfileForResult.
                expert.expertCbsId?.let {
                    launchProfileForResult.launch(
                        ExpertProfileActivity.buildIntent(
                            requireContext(),
                            it,
                            expert.expertHeadshotUrl,
                            expert.expertDisplayName,
                            expert.expertNickName
                        )
                    )
                }
            }
        }
    }

    private fun getOnSeeAllPicksClickListener(): OnSeeAllPicksListener {
        return object : OnSeeAllPicksListener {
            override fun onSeeAllPicksClicked() {
                (parentFragment as? BaseGameDetailsFragment)?.selectTab(
                    getString(R.string.expert_picks_tab)
                )
            }
        }
    }

    private fun getSportsLineLinkCardClickListener(): SportsLineLinkCardClickListener {
        return object : SportsLineLinkCardClickListener {
            override fun launchSportsLineWebView(url: String) {
                try {
                    context?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (e: ActivityNotFoundException) {
                    Diagnostics.w(TAG, "Unable to handle url $url")
                }
            }
        }
    }

    private fun requireExpertPicksUpdate() {
        // In the red zone the refresh goes through its view model, whose signal is consumed once
        // per game by the observer in onViewCreated. Otherwise the picks view model is asked
        // directly.
        scoresRedZoneViewModel?.requireExpertPicksRefresh()
        ?: run { expertPicksViewModel?.requestExpertPicks(true) }
    }

    private fun launchSubscriptionFlow() {
        // Runs on the UI thread, and is skipped when the fragment has no activity. The subscriber
        // flag is passed from the latest picks payload.
        activity?.runOnUiThread {
            launchSportsLineSubscriptionFlow(
                context,
                gameDetailsViewModel?.gameMetaLiveData?.value?.leagueDesc,
                expertPicksViewModel?.expertPicksPayloadLiveData?.value?.viewerIsSportsLineSubscriber,
                subscribeForResult
            )
        }
    }

    private fun getPollOptionClickedListener(): PollOptionClickedListener {
        return object : PollOptionClickedListener {
            override fun pollOptionSelected(pollId: String?, answerId: String?) {
                // VibrationEffect.createPredefined exists from Android 10 (API 29), so older
                // devices vote with no haptic feedback.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    context?.let {
                        val vibratory =
                            it.getSystemService(Vibrator::class.java) as Vibrator
                        val vibe =
                            VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK)
                        vibratory.vibrate(vibe)
                    }
                }
                // A vote is sent only when both the poll id and the answer id are non-empty. The
                // haptic feedback above happens either way.
                if (!pollId.isNullOrEmpty() && !answerId.isNullOrEmpty()) {
                    pollsViewModel?.userVoteClicked(requireContext(), answerId, pollId)
                }
            }
        }
    }

    private fun getMorePollsClickedListener(): MorePollsClickedListener {
        return object : MorePollsClickedListener {
            override fun morePollsClicked() {
                // Switches the parent to the fan pulse tab, matched by its title string.
                context?.also { context ->
                    (parentFragment as? BaseGameDetailsFragment)?.selectTab(
                        context.getString(R.string.fan_pulse_tab)
                    )
                }
            }
        }
    }

    private fun getAdLoadedListener(): InlineAdModel.AdStatusListener {
        return object : InlineAdModel.AdStatusListener {
            override fun onAdLoaded(model: InlineAdModel) {
                // A loaded ad can change its row's size, so the decoration offsets are recomputed
                // for the whole list.
                binding?.previewRecapRecyclerView?.invalidateItemDecorations()
            }
        }
    }

    companion object {
        /**
         * Takes no arguments, and the fragment reads no arguments bundle; all of its data comes
         * from the parent's view models.
         */
        fun newInstance(): PreviewFragment {
            return PreviewFragment()
        }

        /**
         * Used as the tag for log messages and as the state name sent by trackState.
         */
        private const val TAG = "PreviewFragment"
    }
}
