/*
 * Builds the soccer preview tab from view models owned by the parent game details fragment, plus
 * an optional red zone view model owned by the grandparent. onAttach must fill those view model
 * fields before onViewCreated creates the adapter and registers observers. Every data source feeds
 * one method, rebuildSoccerPreviewList, which rebuilds the whole list from current LiveData
 * values. Row clicks go to listeners that send tracking and then open players, activities,
 * deeplinks or sibling tabs. Locked expert picks go through login and then subscription, and
 * successful activity results trigger a picks refresh through requireExpertPicksUpdate.
 */
package com.cydevia.eventdetails.v2.soccer.previewrecap.preview.ui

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

import com.cydevia.appwidgets.model.PlacementHelper
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.ads.InlineAdModel
import com.cydevia.common.ads.InlineAdsHelper
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.expertpicks.ui.model.BaseExpertPicksCardModel
import com.cydevia.common.expertpicks.ui.model.ExpertModel
import com.cydevia.common.expertpicks.ui.model.OnExpertPickClickListener
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.common.navigation.model.placements.StandingsPlacement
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
import com.cydevia.eventdetails.v2.common.eventmedia.SimpleGameArticleActivity
import com.cydevia.eventdetails.v2.common.eventmedia.SimpleGameArticleFragment
import com.cydevia.eventdetails.v2.common.model.SportsLineLinkCardClickListener
import com.cydevia.eventdetails.v2.common.viewmodels.EventMediaViewModel
import com.cydevia.eventdetails.v2.game.AdUtils
import com.cydevia.eventdetails.v2.game.expertpicks.ui.viewmodel.ExpertPicksViewModel
import com.cydevia.eventdetails.v2.game.previewrecap.common.ArticleItemSelectionListener
import com.cydevia.eventdetails.v2.game.previewrecap.common.VideoItemSelectionListener
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.ExpertPicksCardClickTrackingInfo
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.ExpertPicksSubscribeTrackingInfo
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.OnExpertPickSubscribeClickedListener
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.OnSeeAllPicksListener
import com.cydevia.eventdetails.v2.game.previewrecap.preview.ui.model.UpcomingLiveVideoPromoImpressionListener
import com.cydevia.eventdetails.v2.game.recentform.viewmodel.RecentFormViewModel
import com.cydevia.eventdetails.v2.game.ui.BaseGameDetailsFragment
import com.cydevia.eventdetails.v2.game.ui.GameDetailsActivity
import com.cydevia.eventdetails.v2.game.ui.OnGameSelectedListener
import com.cydevia.eventdetails.v2.game.ui.model.LiveVideoItemSelectionListener
import com.cydevia.eventdetails.v2.game.viewmodels.GameDetailsViewModel
import com.cydevia.eventdetails.v2.soccer.previewrecap.preview.ui.adapter.SoccerPreviewAdapter
import com.cydevia.eventdetails.v2.soccer.previewrecap.preview.ui.adapter.SoccerPreviewDataList
import com.cydevia.eventdetails.v2.soccer.previewrecap.preview.ui.decoration.SoccerPreviewItemDecoration
import com.cydevia.eventdetails.v2.soccer.previewrecap.preview.viewmodel.SoccerPreviewViewModel
import com.cydevia.eventdetails.v2.soccer.standings.ui.model.OnStandingsTeamClickListener
import com.cydevia.eventdetails.v2.soccer.standings.ui.model.OnViewLiveTableClickListener
import com.cydevia.eventdetails.v2.soccer.standings.viewmodel.SoccerStandingsViewModel
import com.cydevia.expertprofile.ui.ExpertProfileActivity
import com.cydevia.fantasy.FantasyHelper
import com.cydevia.leaguesections.watch.eventdetails.ui.UpcomingEventDetailsActivity
import com.cydevia.login.repository.UserManager
import com.cydevia.login.ui.LoginActivity
import com.cydevia.polls.ui.model.MorePollsClickedListener
import com.cydevia.polls.ui.model.PollOptionClickedListener
import com.cydevia.polls.ui.model.PollsUIHelper
import com.cydevia.polls.ui.viewmodel.PollsFragmentViewModel
import com.cydevia.teampage.TeamActivity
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
 * Soccer preview tab shown inside a BaseGameDetailsFragment. Like the other game tabs, its view
 * models are scoped to the parent fragment and shared with the sibling tabs. Under any other
 * parent they all stay null and the list is never built.
 */
class SoccerPreviewFragment : Fragment() {

    companion object {
        /**
         * Used both as the log tag and as the page state name sent in trackState.
         */
        private const val TAG = "SoccerPreviewFragment"

        /**
         * Takes no arguments; all game data comes from the parent-scoped view models found in
         * onAttach.
         */
        fun newInstance() = SoccerPreviewFragment()
    }

    /**
     * Non-null only between onCreateView and onDestroyView, so every use is null-safe.
     */
    private var binding: FragmentPreviewAndRecapBinding? = null
    /**
     * While this is null, rebuildSoccerPreviewList builds nothing visible, because setDataList is
     * called through a safe call.
     */
    private var adapter: SoccerPreviewAdapter? = null

    /**
     * Stays null unless the parent is a BaseGameDetailsFragment. rebuildSoccerPreviewList returns
     * early without it.
     */
    internal var gameDetailsViewModel: GameDetailsViewModel? = null
    private var previewViewModel: SoccerPreviewViewModel? = null
    private var eventMediaViewModel: EventMediaViewModel? = null
    private var recentFormViewModel: RecentFormViewModel? = null
    private var standingsViewModel: SoccerStandingsViewModel? = null
    private var expertPicksViewModel: ExpertPicksViewModel? = null
    private var pollsViewModel: PollsFragmentViewModel? = null
    /**
     * Set only when the grandparent is a ScoresRedZoneFragment. Its presence decides which refresh
     * path requireExpertPicksUpdate takes.
     */
    private var scoresRedZoneViewModel: ScoresRedZoneViewModel? = null

    /**
     * Both ad models are created lazily by their getters on the first rebuild. They are cleared in
     * onDestroyView so that a recreated view gets new ones.
     */
    private var inlineSquareAdModel: InlineAdModel? = null
    private var williamHillInlineAdModel: InlineAdModel? = null
    /**
     * Lives as long as the fragment, not the view. It is handed to each new adapter and told to
     * destroy its ads when the view goes away.
     */
    private val adHandler = InlineAdsHelper()

    /**
     * Activity result launchers must be registered before the fragment is created, which is why
     * they are property initializers.
     */
    private val loginForSubscribeResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            // A login result can arrive after the view was destroyed; viewLifecycleOwner would
            // throw then.
            if (view == null) {
                return@registerForActivityResult
            }
            // Set before the login result is handled, so the flag is already in place when the
            // refresh requested through requireExpertPicksUpdate runs.
            expertPicksViewModel?.launchSportsLineMarketingPageOnRequestPayloadUpdate = true
            // handleLoginResult receives viewLifecycleOwner, which is why the null view check
            // above is needed.
            handleLoginResult(viewLifecycleOwner, activityResult) { requireExpertPicksUpdate() }
        }

    /**
     * Passed to the subscription flow launcher. Only RESULT_OK refreshes the picks; a cancelled
     * flow leaves them as they are.
     */
    private val subscribeForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            if (activityResult.resultCode == Activity.RESULT_OK) {
                requireExpertPicksUpdate()
            }
        }

    /**
     * Launched when an expert header is clicked. Any result other than RESULT_OK leaves the picks
     * untouched.
     */
    private val launchProfileForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            if (activityResult.resultCode == Activity.RESULT_OK) {
                requireExpertPicksUpdate()
            }
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        (parentFragment as? BaseGameDetailsFragment)?.also { parent ->
            val provider = ViewModelProvider(parent)

            // ViewModelProvider returns the instance already stored under this class for the
            // parent, so the factory and its leagueInt only matter for whichever tab creates it
            // first.
            gameDetailsViewModel = ViewModelProvider(
                parent,
                GameDetailsViewModel.Companion.GameDetailsViewModelFactory(parent.leagueInt)
            )[GameDetailsViewModel::class.java]
            // Uses the parent's default factory, so the preview and media view models are the same
            // instances seen by sibling tabs that ask for these classes.
            previewViewModel = provider[SoccerPreviewViewModel::class.java]
            eventMediaViewModel = provider[EventMediaViewModel::class.java]
            // Taken from the parent's property rather than from a provider.
            pollsViewModel = parent.pollsViewModel

            // Game meta is read once, at attach. If it has not loaded yet, recent form, standings
            // and expert picks stay null for this fragment instance.
            val gameMeta = gameDetailsViewModel?.gameMetaLiveData?.value
            // An all-star team yields a null id. For example, an all-star home side leaves homeId
            // null, so recent form is never created, its observer is never registered and the list
            // is built with null recent form.
            val homeId = gameMeta?.homeTeam?.takeIf { !it.isAllStarTeam }?.id
            val awayId = gameMeta?.awayTeam?.takeIf { !it.isAllStarTeam }?.id

            if (homeId != null && awayId != null) {
                recentFormViewModel = ViewModelProvider(
                    parent,
                    RecentFormViewModel.Companion.RecentFormViewModelFactory(
                        homeId,
                        awayId,
                        SoccerPreviewViewModel.NUMBER_OF_RECENT_GAMES
                    )
                )[RecentFormViewModel::class.java]
            }

            // Standings need the view model, a season year and a season type, a known league and a
            // standings placement for that league. Home and away ids are passed even when one is
            // null.
            SafeLet.safeLet(
                gameDetailsViewModel,
                gameMeta?.seasonYear,
                gameMeta?.seasonType
            ) { detailsViewModel, year, type ->
                if (detailsViewModel.leagueId != Constants.SPORT_UNKNOWN &&
                    PlacementHelper.hasStandingsPlacement(detailsViewModel.leagueId)
                ) {
                    standingsViewModel = ViewModelProvider(
                        parent,
                        SoccerStandingsViewModel.Companion.SoccerStandingsViewModelFactory(
                            detailsViewModel.leagueId,
                            homeId,
                            awayId,
                            year,
                            type
                        )
                    )[SoccerStandingsViewModel::class.java]
                }
            }

            gameMeta?.run {
                // The enable check takes a league converted from the internal league id, not
                // leagueId itself.
                val primpyLeague = PrimpyConst.getPrimpyLeagueFromInternalLeague(leagueId)
                if (ExpertPicksViewModel.areExpertPicksEnabledForLeague(primpyLeague)) {
                    // This is the parent's own instance, so the expert picks tab and this tab
                    // share one payload and one auto-scroll id.
                    expertPicksViewModel = parent.expertPicksViewModel
                }
            }

            // Observed with the fragment as owner, because no view exists yet in onAttach.
            gameDetailsViewModel?.tabsSettledLiveData?.observe(this) {
                gameDetailsViewModel?.also { viewModel ->
                    if (viewModel.isStableActiveTab(context.getString(R.string.preview_tab))) {
                        // The tracking data is replaced each time the preview tab settles. Later
                        // click tracking and trackState then report under the preview page for
                        // this league.
                        viewModel.omnitureData = OmnitureData.newInstance(
                            "gametracker preview",
                            Constants.leagueDescFromId(viewModel.leagueId)
                        )
                        // Picks are requested each time the preview tab settles as active, not
                        // once per fragment.
                        expertPicksViewModel?.requestExpertPicks()
                    }
                }
            }
        }

        // The red zone view model is owned by the parent of our parent fragment.
        (parentFragment?.parentFragment as? ScoresRedZoneFragment)?.also {
            // Uses the default factory of the grandparent, so the instance is shared with any
            // other tab under the same red zone fragment.
            scoresRedZoneViewModel = ViewModelProvider(it)[ScoresRedZoneViewModel::class.java]
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching, because the container attaches the returned root itself.
        binding = FragmentPreviewAndRecapBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter must exist before the first rebuild. The explicit rebuild then shows data
        // that was already loaded before any observer fires.
        setupRecyclerView()
        setupObservers()
        rebuildSoccerPreviewList()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including after a configuration change; only the page tracking
        // below is skipped then.
        ViewGuidProvider.getInstance().startSection(this)
        // A rotation is not counted as a new page view.
        if (gameDetailsViewModel?.inConfigurationChange != true) {
            trackState()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter's listeners capture this fragment, so it is dropped with the view.
        adapter = null
        // The ads are destroyed and both cached models dropped, so the next view requests fresh
        // ones.
        adHandler.destroyAds()
        inlineSquareAdModel = null
        williamHillInlineAdModel = null
        binding = null
    }

    private fun setupObservers() {
        // Every observer below is tied to the view lifecycle and is removed when the view is
        // destroyed; they are registered again on the next onViewCreated.
        val owner = viewLifecycleOwner
        // One wrapper instance, so observing several sources registers the same rebuild.
        val rebuildObserver = SoccerPreviewChangeObserver { rebuildSoccerPreviewList() }

        // Changes to game meta, game state, media, recent form, expert picks or polls each trigger
        // a full rebuild. A source whose view model is null is simply not observed.
        gameDetailsViewModel?.gameMetaLiveData?.observe(owner, rebuildObserver)
        gameDetailsViewModel?.gameStateLiveData?.observe(owner, rebuildObserver)
        eventMediaViewModel?.mediaLiveData?.observe(owner, rebuildObserver)
        recentFormViewModel?.recentFormPayloadLiveData?.observe(owner, rebuildObserver)
        expertPicksViewModel?.expertPicksPayloadLiveData?.observe(owner, rebuildObserver)
        pollsViewModel?.pollsPayloadLiveData?.observe(owner, rebuildObserver)

        // A standings payload without matchup standings triggers no rebuild, although later
        // rebuilds still read whatever payload is current.
        standingsViewModel?.standingsPayloadLiveData?.observe(owner) {
            if (it?.matchupStandings != null) {
                rebuildSoccerPreviewList()
            }
        }

        pollsViewModel?.pollsVoteErrorLiveData?.observe(owner) {
            // A vote error that arrives while the tab is not resumed shows no dialog.
            if (!isResumed) return@observe
            // Errors are matched by their code string. A forbidden vote also rebuilds the polls
            // payload; any unmatched code gets the generic dialog.
            when (it) {
                "USER_ALREADY_VOTED_ERROR" -> PollsUIHelper.showMaxVotesErrorDialog(requireContext())
                "VOTE_FORBIDDEN_ERROR" -> {
                    PollsUIHelper.showVoteForbiddenErrorDialog(requireContext())
                    pollsViewModel?.rebuildPollsPayload(requireContext())
                }
                else -> PollsUIHelper.showGenericPollsVoteErrorDialog(requireContext())
            }
        }

        // Consumed before launching, so a redelivered value does not open the flow twice.
        expertPicksViewModel?.launchSportsLineMarketingPageConsumableLiveData?.observe(owner) {
            // Both a true value and an unconsumed event are required, so a false value never
            // launches the subscription flow.
            if (it.data == true && !it.isConsumed()) {
                it.consume()
                launchSubscriptionFlow()
            }
        }

        // Consumption is tracked per game id, so one refresh signal triggers at most one picks
        // request for each game.
        scoresRedZoneViewModel?.requiresExpertPicksRefreshLiveData?.observe(owner) {
            // Without a loaded game id the signal is ignored and left unconsumed for this game, so
            // a later delivery can still act on it.
            gameDetailsViewModel?.gameMetaLiveData?.value?.gameId?.let { gameId ->
                if (it != null && !it.isConsumed(gameId)) {
                    it.consume(gameId)
                    expertPicksViewModel?.requestExpertPicks(true)
                }
            }
        }

        // flowWithLifecycle stops collection when the view drops below STARTED and restarts it on
        // the next start. collectLatest cancels a handler still running when a newer experts list
        // arrives.
        owner.lifecycleScope.launch {
            FavoriteExpertsManager.expertsFlow
                .flowWithLifecycle(owner.lifecycle)
                .collectLatest(SoccerPreviewListRebuilder(this@SoccerPreviewFragment))
        }
    }

    private fun setupRecyclerView() {
        // New listener objects are created for each view. They capture this fragment, which is why
        // the adapter is dropped in onDestroyView.
        adapter = SoccerPreviewAdapter(
            adHandler,
            getLiveVideoSelectionListener(),
            getUpcomingLiveVideoPromoImpressionListener(),
            getVideoSelectionListener(),
            getArticleSelectionListener(),
            getOnGameSelectedListener(),
            getOnStandingsTeamClickedListener(),
            getOnViewLiveTableClickedListener(),
            getMatchDetailsLiveVideoSelectedListener(),
            SoccerPreviewFuboSelectionListener(this),
            getOnExpertPicksSubscribeClickedListener(),
            getExpertPickClickListener(),
            getOnSeeAllPicksClickListener(),
            getSportsLineLinkCardClickListener(),
            getPollOptionClickedListener(),
            getMorePollsClickedListener()
        )
        // The decoration is added only when a context exists. A view that got no decoration keeps
        // none until it is recreated.
        context?.let {
            binding?.previewRecapRecyclerView?.addItemDecoration(SoccerPreviewItemDecoration(it))
        }
        binding?.previewRecapRecyclerView?.adapter = adapter
    }

    /**
     * Every observer funnels into this method, which rebuilds the whole list from the current
     * values. Nothing is built until the game meta is loaded.
     */
    internal fun rebuildSoccerPreviewList() {
        // Until both the game view model and its game meta exist, observers firing here leave the
        // list as it is.
        val viewModel = gameDetailsViewModel ?: return
        val gameMeta = viewModel.gameMetaLiveData.value ?: return

        // The whole list is rebuilt on every call, and the adapter diffs it against the previous
        // one. Asking for the ad models here is what first creates them.
        adapter?.setDataList(
            SoccerPreviewDataList.buildSoccerPreviewDataList(
                eventMediaViewModel?.mediaLiveData?.value,
                gameMeta,
                recentFormViewModel?.recentFormPayloadLiveData?.value,
                standingsViewModel?.standingsPayloadLiveData?.value,
                pollsViewModel?.pollsPayloadLiveData?.value,
                standingsViewModel?.standingsColorLegend,
                getInlineAdModel(),
                getWilliamHillInlineAdModel(),
                viewModel.gameStateLiveData.value,
                viewModel.shouldShowFuboBannerInPreview == true,
                expertPicksViewModel?.expertPicksPayloadLiveData?.value,
                UserManager.isUserUnder18()
            )
        )
    }

    /**
     * Cached so repeated rebuilds reuse one ad model instead of requesting a new ad each time.
     */
    private fun getInlineAdModel(): InlineAdModel {
        // Once created, the same model is returned on every rebuild until onDestroyView clears it.
        inlineSquareAdModel?.let { return it }
        val gameMeta = gameDetailsViewModel?.gameMetaLiveData?.value
        // The content URL comes from the game meta current at the first call; later meta changes
        // do not update the cached model.
        return AdUtils.createInlineAdModel(
            gameDetailsViewModel,
            this,
            "/preview",
            1,
            gameDetailsViewModel?.getAdContentUrl(gameMeta)
        ).also { inlineSquareAdModel = it }
    }

    /**
     * Returns null while the fragment has no context; the list is then built without this ad.
     */
    private fun getWilliamHillInlineAdModel(): InlineAdModel? {
        // This stays null while the fragment has no context; a later rebuild with a context
        // creates and caches the model.
        if (williamHillInlineAdModel == null) {
            context?.also {
                williamHillInlineAdModel = AdUtils.createWilliamHillInlineAdModel(
                    gameDetailsViewModel,
                    it,
                    this,
                    "/preview",
                    "preview",
                    contentUrl = gameDetailsViewModel?.getAdContentUrl(gameDetailsViewModel?.gameMetaLiveData?.value)
                )
            }
        }
        return williamHillInlineAdModel
    }

    /**
     * Opens the fubo stream. Click tracking is sent only after startActivity succeeds, and only
     * when the view model has an event id.
     */
    internal fun openFuboUrl(url: String) {
        // Without a context, the URL is not opened and no tracking is sent.
        val context = context ?: return
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            // Reached only when startActivity did not throw. Tracking also needs an event id and
            // tracking data on the view model.
            SafeLet.safeLet(gameDetailsViewModel, gameDetailsViewModel?.eventId) { viewModel, eventId ->
                viewModel.omnitureData?.trackActionFuboPlacementGametrackerPreviewClick(viewModel.leagueId, eventId)
            }
        } catch (e: ActivityNotFoundException) {
            // When no app can handle the URL, the failure is logged and shown as a toast, and no
            // click is tracked.
            Diagnostics.w(TAG, "Unable to handle url $url")
            Toast.makeText(context, context.getString(R.string.unable_to_open_url), Toast.LENGTH_LONG).show()
        }
    }

    private fun getUpcomingLiveVideoPromoImpressionListener(): UpcomingLiveVideoPromoImpressionListener {
        return object : UpcomingLiveVideoPromoImpressionListener {
            override fun onLiveVideoBound(promoName: String?) {
                // The flag lives in the parent-scoped view model, so the impression fires once per
                // game details screen.
                if (isResumed && previewViewModel?.hasTrackedUpcomingLiveVideoImpression == false) {
                    // The flag is set before the impression is sent, so a second bind arriving
                    // while tracking runs does not send it again.
                    previewViewModel?.hasTrackedUpcomingLiveVideoImpression = true
                    gameDetailsViewModel?.omnitureData?.trackAction_previewUpcomingEventPromoImpression()
                }
            }
        }
    }

    private fun getLiveVideoSelectionListener(): LiveVideoItemSelectionListener {
        return object : LiveVideoItemSelectionListener {
            override fun onVideoClicked(eventData: EventData) {
                val context = context ?: return
                // Without tracking data the click does nothing at all, not even navigation.
                val omnitureData = gameDetailsViewModel?.omnitureData ?: return
                when {
                    // Upcoming events are checked first. They open the event details screen only
                    // when both id and title are present, and the promo click is tracked with the
                    // id.
                    eventData.isUpcoming -> {
                        SafeLet.safeLet(eventData.id, eventData.title) { videoId, videoTitle ->
                            omnitureData.trackAction_previewUpcomingEventPromoClick(videoId)
                            UpcomingEventDetailsActivity.launchActivity(context, videoId, videoTitle, false)
                        }
                    }
                    // Deeplinks take priority over the video itself.
                    eventData.deeplink?.url != null -> eventData.deeplink?.url?.let {
                        EventsManager.launchDeeplink(context, it)
                    }
                    eventData.isVideo -> {
                        // When the player helper returns false, the failure is only logged and the
                        // user sees nothing.
                        if (!VideoPlayerLaunchHelper.playLiveVideoInterface(
                                context,
                                eventData.video as LiveVideoInterface,
                                omnitureData,
                                shouldAttemptCasting = true
                            )
                        ) {
                            Diagnostics.e(TAG, "Unable to play ${eventData.title}")
                        }
                    }
                    else -> Diagnostics.e(TAG, "Unable to handle video item for: ${eventData.title}")
                }
            }
        }
    }

    private fun getMatchDetailsLiveVideoSelectedListener(): LiveVideoItemSelectionListener {
        return object : LiveVideoItemSelectionListener {
            override fun onVideoClicked(eventData: EventData) {
                val context = context ?: return
                // As in the other live video listener, the click is ignored without a context or
                // tracking data.
                val omnitureData = gameDetailsViewModel?.omnitureData ?: return
                // A deeplink replaces playback. Without one, a non-video item short-circuits
                // before the cast and falls through to the log line.
                eventData.deeplink?.url?.let {
                    EventsManager.launchDeeplink(context, it)
                } ?: run {
                    if (!eventData.isVideo || !VideoPlayerLaunchHelper.playLiveVideoInterface(
                            context,
                            eventData.video as LiveVideoInterface,
                            omnitureData,
                            shouldAttemptCasting = true
                        )
                    ) {
                        Diagnostics.e(TAG, "Unable to play match details video: ${eventData.title}")
                    }
                }
                // Tracked after either path and whether or not playback started, but only when the
                // item has a non-empty league.
                eventData.league?.takeIf { it.isNotEmpty() }?.let {
                    omnitureData.trackAction_previewMatchDetailsLiveVideoClick(it)
                }
            }
        }
    }

    private fun getVideoSelectionListener(): VideoItemSelectionListener {
        return object : VideoItemSelectionListener {
            override fun onVideoClicked(video: VideoOnDemandInterface) {
                val context = context ?: return
                val omnitureData = gameDetailsViewModel?.omnitureData ?: return
                // The same player config is used for both player types below.
                val config = VideoUtil.createVodConfig(video, omnitureData)

                // HQ DVR playback needs a slug. Without one, the video plays as a regular VOD.
                if (video is RelatableVideo && video.isHqDvrTagged() && video.slug != null) {
                    VideoPlayerLaunchHelper.launchHQDVRPlayer(context, config, video.slug!!, omnitureData)
                } else {
                    // Relatable videos get a playlist built from them; other videos play alone.
                    VideoPlayerLaunchHelper.launchVODPlayer(
                        context,
                        config,
                        ViewGuidProvider.getInstance().get(),
                        omnitureData,
                        playlistSpec = if (video is RelatableVideo) {
                            VideoPlayerUtils.buildVideoPlayerPlaylistForRelatableVideo(video)
                        } else {
                            null
                        },
                        videoSlug = video.slug
                    )
                }
            }
        }
    }

    private fun getArticleSelectionListener(): ArticleItemSelectionListener {
        return object : ArticleItemSelectionListener {
            override fun onArticleBlurbClicked() {
                // The article opens only when an activity and a game view model exist and the
                // activity is neither finishing nor destroyed.
                SafeLet.safeLet(activity, gameDetailsViewModel) { activity, viewModel ->
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        viewModel.omnitureData?.trackAction_gameTrackerArticleBlurbClick("match preview")
                        SimpleGameArticleActivity.showArticleDetails(
                            activity,
                            SimpleGameArticleFragment.ContentMode.PREVIEWRECAP,
                            viewModel
                        )
                    }
                }
            }
        }
    }

    private fun getOnGameSelectedListener(): OnGameSelectedListener {
        return object : OnGameSelectedListener {
            override fun onGameSelected(leagueInt: Int, gameId: String) {
                // A click with no activity is ignored entirely, including tracking.
                val activity = activity ?: return
                gameDetailsViewModel?.omnitureData?.trackAction_TeamFormClicked("team form", leagueInt, gameId)
                GameDetailsActivity.launchActivity(activity, leagueInt, gameId)
            }
        }
    }

    private fun getOnStandingsTeamClickedListener(): OnStandingsTeamClickListener {
        return object : OnStandingsTeamClickListener {
            override fun onStandingsTeamClicked(leagueId: Int, teamId: String, team: String) {
                gameDetailsViewModel?.omnitureData?.trackAction_GameTrackerTableTeamClick(
                    "standings", "team row", leagueId, teamId, team
                )
                // The league id is converted to its description for the team screen.
                TeamActivity.launchActivity(requireContext(), teamId, Constants.leagueDescFromId(leagueId))
            }
        }
    }

    private fun getOnViewLiveTableClickedListener(): OnViewLiveTableClickListener {
        return object : OnViewLiveTableClickListener {
            override fun onViewLiveTableClicked() {
                // Nothing is tracked or selected when the game view model is null.
                gameDetailsViewModel?.run {
                    omnitureData?.trackAction_GameTrackerViewTableClick("standings")
                    // Without a standings placement the click is tracked but no tab is selected.
                    NavigationManager.getLeagueBySportCode(leagueId)?.placements
                        ?.firstOrNull { it is StandingsPlacement }?.name?.let {
                            (parentFragment as? BaseGameDetailsFragment)?.selectTab(it)
                        }
                }
            }
        }
    }

    private fun getOnExpertPicksSubscribeClickedListener(): OnExpertPickSubscribeClickedListener {
        return object : OnExpertPickSubscribeClickedListener {
            /**
             * All three call-to-action buttons share the same tracking call and the same
             * login-or-subscribe path.
             */
            override fun onScribeButtonClicked(trackingInfo: ExpertPicksSubscribeTrackingInfo) {
                gameDetailsViewModel?.trackExpertPicksLockedCardUnlockOrSubscribeAction(trackingInfo)
                loginOrSubscribe()
            }

            override fun onGenericUnauthorizedCTAClicked(trackingInfo: ExpertPicksSubscribeTrackingInfo) {
                gameDetailsViewModel?.trackExpertPicksLockedCardUnlockOrSubscribeAction(trackingInfo)
                loginOrSubscribe()
            }

            override fun onHottestCTAClicked(trackingInfo: ExpertPicksSubscribeTrackingInfo) {
                gameDetailsViewModel?.trackExpertPicksLockedCardUnlockOrSubscribeAction(trackingInfo)
                loginOrSubscribe()
            }
        }
    }

    private fun getExpertPickClickListener(): OnExpertPickClickListener {
        return object : OnExpertPickClickListener {
            override fun onExpertPickCardClicked(pick: BaseExpertPicksCardModel) {
                expertPicksViewModel?.apply {
                    // For a locked pick, tracking is sent only if the pick is found by id, but
                    // login or subscription starts either way.
                    if (pick.isLocked) {
                        getExpertPickById(pick.pickId)?.let { expertPick ->
                            gameDetailsViewModel?.trackExpertPicksCardClickAction(
                                ExpertPicksCardClickTrackingInfo.buildForLockedCard(expertPick)
                            )
                        }
                        loginOrSubscribe()
                    } else {
                        // Set before the tab switch so the expert picks tab can scroll to this pick.
                        expertPicksTabAutoScrollId = pick.pickId
                        (parentFragment as? BaseGameDetailsFragment)?.selectTab(getString(R.string.expert_picks_tab))
                    }
                }
            }

            override fun onExpertHeaderClicked(expert: ExpertModel) {
                expert.expertCbsId?.let {
                    // Nothing opens for an expert without an id. A RESULT_OK from the profile
                    // screen refreshes the picks.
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
                (parentFragment as? BaseGameDetailsFragment)?.selectTab(getString(R.string.expert_picks_tab))
            }
        }
    }

    private fun getSportsLineLinkCardClickListener(): SportsLineLinkCardClickListener {
        return object : SportsLineLinkCardClickListener {
            override fun launchSportsLineWebView(url: String) {
                try {
                    // Unlike the streaming URL handler, a failure here is only logged and no toast
                    // is shown. A missing context skips the launch silently.
                    context?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (e: ActivityNotFoundException) {
                    Diagnostics.w(TAG, "Unable to handle url $url")
                }
            }
        }
    }

    private fun getPollOptionClickedListener(): PollOptionClickedListener {
        return object : PollOptionClickedListener {
            override fun pollOptionSelected(pollId: String?, answerId: String?) {
                // Predefined vibration effects require API 29.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    context?.getSystemService(Vibrator::class.java)
                        ?.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK))
                }
                // The vibration fires even when an id is missing. The vote is sent only when both
                // ids are non-empty.
                if (!pollId.isNullOrEmpty() && !answerId.isNullOrEmpty()) {
                    pollsViewModel?.userVoteClicked(requireContext(), answerId, pollId)
                }
            }
        }
    }

    private fun getMorePollsClickedListener(): MorePollsClickedListener {
        return object : MorePollsClickedListener {
            override fun morePollsClicked() {
                (parentFragment as? BaseGameDetailsFragment)?.selectTab(getString(R.string.fan_pulse_tab))
            }
        }
    }

    /**
     * Logged-out users sign in first; the login result handler then opens the subscription page.
     */
    private fun loginOrSubscribe() {
        val context = context ?: return
        // A logged-in user goes straight to the subscription flow.
        if (FantasyHelper.isLoggedIn()) {
            launchSubscriptionFlow()
        } else {
            // Login uses the short flow with the settings registration URL. Its result is handled
            // by loginForSubscribeResult.
            loginForSubscribeResult.launch(
                LoginActivity.getIntentForShortFlow(
                    context,
                    "settings login",
                    AppConfigManager.getSettingsRegistrationUrl()
                )
            )
        }
    }

    /**
     * Inside the red zone the refresh goes through the red zone view model, which every observing
     * tab consumes per game. Otherwise the picks are requested directly.
     */
    private fun requireExpertPicksUpdate() {
        // The direct picks request runs when there is no red zone view model.
        scoresRedZoneViewModel?.requireExpertPicksRefresh()
            ?: expertPicksViewModel?.requestExpertPicks(true)
    }

    private fun launchSubscriptionFlow() {
        // The launch is posted to the UI thread, or runs at once if already on it. With no
        // activity, nothing is launched.
        activity?.runOnUiThread {
            // League and subscriber status are read at launch time and may be null when the game
            // meta or the picks payload has not loaded.
            launchSportsLineSubscriptionFlow(
                context,
                gameDetailsViewModel?.gameMetaLiveData?.value?.leagueDesc,
                expertPicksViewModel?.expertPicksPayloadLiveData?.value?.viewerIsSportsLineSubscriber,
                subscribeForResult
            )
        }
    }

    private fun trackState() {
        gameDetailsViewModel?.omnitureData?.also {
            // The tracked-once flag is set before the page state is sent. Both steps are skipped
            // when there is no tracking data.
            gameDetailsViewModel?.setHasTrackedOnce()
            it.trackState(TAG)
        }
    }
}
