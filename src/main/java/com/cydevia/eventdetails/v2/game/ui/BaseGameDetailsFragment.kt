/*
 * Shows one game's details screen, either full screen with the activity toolbar or inside a
 * redzone parent fragment that has its own toolbar. onAttach reads the GameSpec from the arguments
 * and sets up the view models. onCreateView picks a layout binding for the mode, and onViewCreated
 * wires observers. The main observer on gameMetaLiveData hides the loader, rebuilds tabs when the
 * game status changes, and starts a torq websocket connection or falls back to polling. Torq
 * messages are parsed into scoreboard models for the view model, and onStop stops polling and
 * cancels any delayed connection. Subclasses supply the view model, tab spec, tab handling and
 * torq topics, and newInstance picks the subclass by league int.
 */
package com.cydevia.eventdetails.v2.game.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuProvider
import androidx.core.view.ViewGroupCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.cydevia.ads.SportsAdConfig
import com.cydevia.ads.SportsAdView
import com.cydevia.common.airship.AirshipScreenTracker
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.commentsv2.data.CommentsBoardHost
import com.cydevia.common.commentsv2.data.ResizableCommentsBoardConfig
import com.cydevia.common.commentsv2.ui.CommentsOverlayListener
import com.cydevia.common.commentsv2.ui.CommentsV2BottomSheetFragment
import com.cydevia.common.commentsv2.viewmodel.CommentScreenTrackingData
import com.cydevia.common.events.EventStatus
import com.cydevia.common.torq.TorqConnectionListenerBase
import com.cydevia.common.torq.TorqConnectionManager
import com.cydevia.common.utils.NumberUtils
import com.cydevia.common.utils.SnackbarUtils
import com.cydevia.data.Constants
import com.cydevia.data.persistence.alerts.repository.AlertsManager
import com.cydevia.data.persistence.watchlist.repository.WatchListManager
import com.cydevia.data.sports.TorqHelper
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.common.videobanner.ui.OnVideoBannerHideShowListener
import com.cydevia.eventdetails.common.videobanner.ui.VideoBannerView
import com.cydevia.eventdetails.redzone.ui.ScoresRedZoneFragment
import com.cydevia.eventdetails.redzone.viewmodel.ScoresRedZoneViewModel
import com.cydevia.eventdetails.v2.baseball.ui.BaseballGameDetailsFragment
import com.cydevia.eventdetails.v2.basketball.ui.BasketballGameDetailsFragment
import com.cydevia.eventdetails.v2.common.viewmodels.EventMediaViewModel
import com.cydevia.eventdetails.v2.football.ui.FootballGameDetailsFragment
import com.cydevia.eventdetails.v2.game.expertpicks.ui.viewmodel.ExpertPicksViewModel
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel
import com.cydevia.eventdetails.v2.game.viewmodels.GameDetailsViewModel
import com.cydevia.eventdetails.v2.game.viewmodels.LiveBlogViewModel
import com.cydevia.eventdetails.v2.hockey.ui.HockeyGameDetailsFragment
import com.cydevia.eventdetails.v2.soccer.ui.SoccerGameDetailsFragment
import com.cydevia.favorites.actions.providers.AddWatchlistActionProvider
import com.cydevia.favorites.actions.providers.RemoveWatchlistActionProvider
import com.cydevia.gson.GsonProvider
import com.cydevia.hud.common.ui.TeamSelectedListener
import com.cydevia.leaguesections.scores.server.models.TorqScoreboardTopicSetState
import com.cydevia.leaguesections.scores.server.models.TorqScoreboardTopicUpdate
import com.cydevia.livelikecomments.MelmeTixCommentsAvailability
import com.cydevia.notifications.NotificationsHelper
import com.cydevia.polls.ui.viewmodel.PollsFragmentViewModel
import com.cydevia.retrofit.ContractCallAdapterFactory
import com.cydevia.settings.alerts.AlertsFavoriteEventActivity
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.sportcaster.SportCaster
import com.cydevia.teampage.TeamActivity
import com.cydevia.utils.FragmentExtensions
import com.cydevia.utils.ObserverExtensions
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.PrimpyConst
import com.cydevia.utils.SafeLet
import com.cydevia.utils.applyEdgeToEdgeInsets
import com.cydevia.utils.bottomInWindowPx
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonSyntaxException
import com.cysario.sclib.R
import com.cysario.sclib.databinding.CommentMenuSectionBinding
import com.cysario.sclib.databinding.FragmentGameDetailsBinding
import com.cysario.sclib.databinding.FragmentGameDetailsCommonBinding
import com.cysario.sclib.databinding.FragmentGameDetailsRedzoneBinding
import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask

/**
 * Base class for all game details fragments.
 */
abstract class BaseGameDetailsFragment : Fragment(), CommentsOverlayListener {
    /**
     * Wraps whichever layout was inflated (redzone or full screen) so the rest of the fragment can
     * read views without checking the mode. It is set in onCreateView and cleared in
     * onDestroyView, so every use goes through a safe call and does nothing while there is no
     * view.
     */
    private var bindingResolver: BaseGameDetailsBindingResolver? = null
    /**
     * Binds the same root a second time for the views both layouts share, such as the tab layout
     * and the HUD bottom stroke. onSaveInstanceState, buildTabs, getCurrentTabs and
     * commentsBoardTopOffsetPx all read through it.
     */
    private var commonBinding: FragmentGameDetailsCommonBinding? = null
    /**
     * Action view for the toolbar comments item, inflated only outside redzone mode. It is cleared
     * in onDestroyView and inflated again in the next onCreateView because it is null then.
     */
    private var commentsMenuBinding: CommentMenuSectionBinding? = null
    /**
     * Whether the event was in the watchlist when this screen started. Cached so the favorite
     * option stays available for removing the event even after its state changes.
     */
    private var isWatchListedOnStartup = false
    /**
     * Used to hold onto the tab the user had selected before the state was restored.
     */
    private var restoreTabName: String? = null
    /**
     * Set after a second max-retries close of torq. While true, the game meta observer and the
     * redzone active-topic observer do not try torq, so polling is used instead. Both onStop and
     * refresh reset it, which allows a new attempt.
     */
    private var torqConnectionFailed = false
    /**
     * Game status at the last tab rebuild done by the meta observer, so tabs are rebuilt only when
     * the status changes. For example, null then 1 rebuilds, 1 then 1 does not, and 1 then 2
     * rebuilds again.
     */
    private var statusForLastTabRebuild: Int? = null
    /**
     * Read from the saved state in onCreateView. The next onStart skips the torq reconnect or
     * refresh once and then clears the flag.
     */
    private var inConfigChange = false
    /**
     * The GameSpec passed in (forcedTab, when set, is used to preselect the tab in place of the default.)
     */
    protected var gameSpec: GameSpec? = null
    /**
     * Assigned in onAttach from the subclass's getGameDetailsViewModel before anything else reads
     * it.
     */
    protected var gameViewModel: GameDetailsViewModel? = null
    protected var liveBlogViewModel: LiveBlogViewModel? = null

    /**
     * Allows one retry with a fresh TorqConnectionManager after max retries are exceeded. It is
     * set before that retry and cleared when any connection is authorized, so a later failure
     * again gets one retry.
     */
    var hasReconnectedWithNewManager = false

    /**
     * Null when there is no connection. startTorqConnection creates it, and onConnectionClosed
     * sets it back to null so the next attempt builds a new manager.
     */
    var torqConnectionManager: TorqConnectionManager? = null

    private var eventMediaViewModel: EventMediaViewModel? = null
    private var scoresRedZoneViewModel: ScoresRedZoneViewModel? = null
    /**
     * Read from the arguments in onCreate. It chooses the layout, routes menu refreshes to
     * invalidateRedZoneOptions, and switches on the redzone-only observers and click handlers.
     */
    private var _isRedZoneContained = false
    val isRedZoneContained: Boolean
        get() = _isRedZoneContained

    /**
     * Scoped to this fragment. onAttach gives it the event id before onViewCreated asks it to
     * request polls.
     */
    val pollsViewModel: PollsFragmentViewModel by viewModels()
    // Expert Picks - Instantiated Independent from Tab Adding Flow
    var expertPicksViewModel: ExpertPicksViewModel? = null

    /**
     * Scheduled task that starts the torq connection once the game start time is reached.
     */
    private var delayedTorqStartTask: TimerTask? = null
    /**
     * Held next to delayedTorqStartTask so both can be cancelled in onStop and when redzone drops
     * this event. A non-null task also stops startTorqConnection from scheduling a second one.
     */
    private var delayedTorqStartTimer: Timer? = null
    /**
     * Current error snackbar. It is dismissed before a new one is shown, on refresh, when the
     * redzone active event changes, and in onDestroyView.
     */
    private var snackBar: Snackbar? = null

    // region Interfaces

    private val menuProvider = object : MenuProvider {
        override fun onCreateMenu(
            menu: Menu,
            menuInflater: MenuInflater
        ) {
            // In redzone mode the activity menu is not used. Debug builds fail fast here, while
            // release builds log and return without inflating anything.
            if (isRedZoneContained) {
                if (Diagnostics.getInstance().isEnabled) {
                    throw IllegalStateException("Trying to create options menu in redzone mode?")
                } else {
                    Diagnostics.w(TAG, "Trying to create options menu in redzone mode?")
                }
                return
            }

            menuInflater.inflate(R.menu.menu_game_details_fragment_v2, menu)

            // Comparing with true treats a null config value as disabled.
            val bool: Boolean = (AppConfigManager.isMelmeTixCommentsEnabled() == true)
            val melmeTixCommentsVisible = MelmeTixCommentsAvailability.isEntryPointVisible(
                bool,
                gameViewModel?.commentBoardId
            )

            // When the comments entry point is visible, the count badge is refreshed and the menu
            // item's action view becomes the comment section binding root. Its click opens the
            // comments bottom sheet.
            if (melmeTixCommentsVisible) {

                buildCommentsToolbarUi(gameViewModel?.commentCount)

                val toolbarCommentItem = menu.findItem(R.id.game_details_comments)
                toolbarCommentItem?.actionView = commentsMenuBinding?.root
                commentsMenuBinding?.commentMenuLayout?.setOnClickListener {
                    openMelmeTixComments()
                }

            } else {
                menu.findItem(R.id.game_details_comments)?.isVisible = false
            }
        }

        override fun onPrepareMenu(menu: Menu) {
            if (isRedZoneContained) {
                if (Diagnostics.getInstance().isEnabled) {
                    throw IllegalStateException("Trying to prepare options menu in redzone mode?")
                } else {
                    Diagnostics.w(TAG, "Trying to prepare options menu in redzone mode?")
                }

                // In redzone mode the toolbar at the top of the sheet is shown instead of the activity menu,
                // so refresh that toolbar instead.
                invalidateRedZoneOptions()
            } else {
                // Sets the favorite item's visibility, icon and enabled state once game meta,
                // event id and league are known.
                prepareBaseOptionsMenu(menu)
            }

            super.onPrepareMenu(menu)
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            // Only the notifications item is handled. Returning false for any other item lets
            // other menu handlers take it.
            return if (menuItem.itemId == R.id.game_details_notifications) {
                handleFavoriteButtonClick()
                true
            } else false
        }
    }

    // endregion

    // region OnAttach

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The GameSpec is put into the arguments by newInstance under EXTRA_SPEC.
        arguments?.let {
            gameSpec = it.getParcelable(EXTRA_SPEC)
        }

        // Without a spec, debug builds throw. Release builds ask the activity to finish but keep
        // going, and setupGameViewModel then sees an empty event id and skips initialize.
        if (gameSpec == null) {
            if (Diagnostics.getInstance().isEnabled) {
                throw IllegalStateException("Missing gamespec!")
            } else {
                activity?.finish()
            }
        }

        // Has to run before the next block, because it copies the event id and league from the
        // spec into the view model.
        setupGameViewModel()

        gameViewModel?.eventId?.let { eventIdTemp ->
            gameViewModel?.let { vm ->
                val leagueDesc =
                    Constants.leagueDescFromId(vm.leagueId)
                // The event media view model supplies the videos that decide between the video
                // banner and the ad in onViewCreated.
                setupEventMediaViewModel(eventIdTemp, leagueDesc)
                // Expert Picks - Need to have event leagueId data populated for supported league checks
                // NOTE: We always initialize the ViewModel regardless of whether we support this league or not.
                expertPicksViewModel = ViewModelProvider(this, ExpertPicksViewModel.Companion.ExpertPicksViewModelFactory(vm.leagueId, eventIdTemp)).get(ExpertPicksViewModel::class.java)

                // If the expert picks tab is forced, set up autoscrolling to the requested content
                if (gameSpec?.forcedTab == context.getString(R.string.expert_picks_tab)) {
                    // Autoscroll content is passed on only when the forced tab is the expert picks
                    // tab, matched by its display string.
                    setupExpertPicksAutoscrollContentId(vm.leagueId, eventIdTemp, gameSpec?.forcedContentId)
                }
            }

            // Polls are keyed to this event. The id must be set before onViewCreated calls
            // shouldRequestPolls and requestPolls.
            pollsViewModel.eventId = eventIdTemp
        }

        // Scoped to the fragment, so the same instance survives configuration changes together
        // with its consumed-URL flag.
        liveBlogViewModel = ViewModelProvider(this).get(LiveBlogViewModel::class.java)

        // The notification's live blog URL is copied only while it has not been consumed. After
        // process death the new view model still reports false here, and onCreate then restores
        // the saved flag.
        if (liveBlogViewModel?.hasConsumedInitialLiveBlogUrl == false) {
            liveBlogViewModel?.initialLiveBlogUrl = gameSpec?.initialLiveBlogUrl
        }
    }

    private fun setupExpertPicksAutoscrollContentId(leagueInt: Int, eventId: String, contentId: String?) {
        // A null content id leaves any autoscroll id already stored in the view model as it is.
        if (contentId != null) {
            expertPicksViewModel?.apply {
                // Set the content the expert picks tab should autoscroll to
                expertPicksTabAutoScrollId = contentId
            }
        }
    }

    // endregion

    // region Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // On a first start, records whether the event is already watchlisted so
        // isFavoriteOptionVisible can keep the favorite option available later. The view model
        // already exists because onAttach ran first.
        if (savedInstanceState == null) {
            gameViewModel?.let { vm ->
                val eventId = vm.eventId
                val leagueIntId = vm.leagueId

                if (eventId != null) {
                    // The league int is converted to a string code, then to the name
                    // WatchListManager expects for this check.
                    val leagueName = Constants.leagueFromCode(leagueIntId.toString())
                    isWatchListedOnStartup = WatchListManager.isItemInWatchList(eventId, leagueName)
                }
            }
        } else {
            // On recreation the startup watchlist state and the selected tab name come from the
            // bundle, so the option and the tab survive recreation.
            isWatchListedOnStartup = savedInstanceState.getBoolean(STATE_IN_WATCHLIST_AT_STARTUP)
            restoreTabName = savedInstanceState.getString(STATE_TAB_NAME_SELECTED)

            // onSaveInstanceState writes these banner flags only when they are non-null. A missing
            // key leaves the view model's current value unchanged.
            if (savedInstanceState.containsKey("previewShouldShowFuboPreviewBannerIfAvailable")) {
                gameViewModel?.shouldShowFuboBannerInPreview =
                    savedInstanceState.getBoolean("previewShouldShowFuboPreviewBannerIfAvailable")
            }

            if (savedInstanceState.containsKey("previewShouldShowFuboPlaysBannerIfAvailable")) {
                gameViewModel?.shouldShowFuboBannerInPlays =
                    savedInstanceState.getBoolean("previewShouldShowFuboPlaysBannerIfAvailable")
            }

            // Restores whether the live blog URL from the notification was already used, so it is
            // not applied again.
            if (savedInstanceState.containsKey("consumedLiveBlogNotif")) {
                liveBlogViewModel?.hasConsumedInitialLiveBlogUrl =
                    savedInstanceState.getBoolean("consumedLiveBlogNotif")
            }
        }

        this.arguments?.let {
            // A missing key reads as false, which means full screen mode.
            _isRedZoneContained = it.getBoolean(EXTRA_REDZONE_TOOLBAR)
        }
    }

    override fun onStart() {
        super.onStart()

        // Before any game meta exists, this shows the loader and requests details. The rest is
        // skipped, including menu refresh and torq, because the meta observer handles those when
        // data arrives.
        if (gameViewModel?.gameMetaLiveData?.value == null) {
            bindingResolver?.gameDetailsLoadingIndicator?.visibility = View.VISIBLE
            refresh()
            return
        }

        /*
         * Refresh the menu in the event something would switch from NOT favorite->FAVORITE.
         */
        if (isRedZoneContained) {
            // Outside redzone the activity menu is invalidated; in redzone the sheet's own toolbar
            // buttons are refreshed instead.
            invalidateRedZoneOptions()
        } else {
            activity?.invalidateMenu()
        }

        // After a configuration change, the reconnect and refresh below are skipped once.
        if (inConfigChange) {
            inConfigChange = false
            return
        }

        gameViewModel?.gameMetaLiveData?.value?.let {
            if (it.gameStatus == 2) {
                // No torq reconnect or refresh for games in this state.
                return
            }
        }

        // With recent torq data, this reconnects directly with the current meta. Otherwise it does
        // a full refresh, and the meta observer then starts torq or polling when new data arrives.
        if (gameViewModel?.hasRecentTorqData() == true) {
            gameViewModel?.gameMetaLiveData?.value?.let { value ->
                startTorqConnection(value)
            }
        } else {
            refresh()
        }
    }

    override fun onResume() {
        super.onResume()

        // The content-enter event is tracked once per view model, so recreating the fragment after
        // a configuration change does not send it again.
        if (gameViewModel?.hasTrackedAirshipContentEnter == false) {
            val leagueIntId = gameViewModel?.leagueId
            val eventId = gameViewModel?.eventId
            // Runs only when both the league and the event id are non-null.
            SafeLet.safeLet(leagueIntId, eventId) { _leagueIntId: Int, _eventId: String ->
                AirshipScreenTracker.trackGametrackerContentEnter(viewLifecycleOwner, _leagueIntId, _eventId)
                gameViewModel?.hasTrackedAirshipContentEnter = true
            }
        }
    }

    override fun onStop() {
        super.onStop()

        /*
         * Allow for another attempt to connect to torq if the user moves from app to app.
         */
        torqConnectionFailed = false
        gameViewModel?.stopPolling()
        delayedTorqStartTask?.cancel()
        delayedTorqStartTask = null
        delayedTorqStartTimer?.cancel()
        delayedTorqStartTimer = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putBoolean(STATE_IN_WATCHLIST_AT_STARTUP, isWatchListedOnStartup)
        // The selected tab is saved by its visible name, not its index. buildTabs looks the name
        // up again, so the tab is restored even if the tab list changes.
        commonBinding?.gameDetailsTablayout?.let { tabLayout ->
            tabLayout.getTabAt(tabLayout.selectedTabPosition)?.text?.let {
                outState.putString(STATE_TAB_NAME_SELECTED, it.toString())
            }
        }

        // The banner flags are written only when non-null, which is why onCreate checks
        // containsKey before reading them.
        gameViewModel?.let {
            it.shouldShowFuboBannerInPlays?.let { showBanner ->
                outState.putBoolean("previewShouldShowFuboPlaysBannerIfAvailable", showBanner)
            }
        }
        gameViewModel?.let {
            it.shouldShowFuboBannerInPreview?.let { showBanner ->
                outState.putBoolean("previewShouldShowFuboPreviewBannerIfAvailable", showBanner)
            }
        }

        // Let the view model know whether this save is part of a configuration change.
        activity?.let { activity ->
            gameViewModel?.inConfigurationChange = activity.isChangingConfigurations
            // Also stored in the bundle so the recreated fragment's onCreateView can set
            // inConfigChange.
            outState.putBoolean(STATE_IN_CONFIGURATION_CHANGE, activity.isChangingConfigurations)
        }

        liveBlogViewModel?.let {
            outState.putBoolean("consumedLiveBlogNotif", it.hasConsumedInitialLiveBlogUrl)
        }
    }

    // endregion

    // region Creation

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?)
            : View {

        savedInstanceState?.let {
            // Read before inflation so the next onStart knows whether to skip its reconnect or
            // refresh.
            inConfigChange = it.getBoolean(STATE_IN_CONFIGURATION_CHANGE)
        }

        // Redzone-contained trackers use a layout with their own toolbar
        val layout: ViewBinding = if (isRedZoneContained) {
            // Both layouts must contain the common views, because
            // FragmentGameDetailsCommonBinding.bind below fails when required view ids are missing
            // from the root.
            FragmentGameDetailsRedzoneBinding.inflate(inflater, container, false)
        } else {
            FragmentGameDetailsBinding.inflate(inflater, container, false)
        }

        // The comments action view exists only outside redzone. In redzone the sheet's toolbar has
        // its own comment button container.
        if (commentsMenuBinding == null && !isRedZoneContained) {
            commentsMenuBinding = CommentMenuSectionBinding.inflate(layoutInflater)
        }

        bindingResolver = BaseGameDetailsBindingResolver(layout, commentsMenuBinding)

        commonBinding = FragmentGameDetailsCommonBinding.bind(layout.root)

        // Installs compat inset dispatch on the full-screen root, which works together with the
        // applyEdgeToEdgeInsets calls in onViewCreated.
        if (!isRedZoneContained) {
            bindingResolver?.gameDetailsRoot?.let {
                ViewGroupCompat.installCompatInsetsDispatch(it)
            }
        }

        return layout.root
    }

    private fun getVideoBannerOpenCloseListener(): OnVideoBannerHideShowListener {
        // Returns a new listener on each call. It is used once, when the video banner is
        // initialized.
        return TheVideoBannerOpenCloseListener()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (!isRedZoneContained) {
            // When the comments sheet reports a blocked user under this result key, the menu is
            // rebuilt so the comments entry point is updated.
            parentFragmentManager.setFragmentResultListener(
                "comments_v2_u18_blocked",
                viewLifecycleOwner,
            ) { _, _ ->
                requireActivity().invalidateOptionsMenu()
            }

            MelmeTixCommentsAvailability.observeEligibilityChanges(viewLifecycleOwner) {
                // Rebuild the menu so the comments entry point matches the current eligibility.
                requireActivity().invalidateOptionsMenu()
            }
        }

        if (VideoBannerView.isSupportedByDevice(true)) {
            // The banner is told when it shows or hides, so TheVideoBannerOpenCloseListener can
            // swap the ad out and back in.
            bindingResolver?.videoBannerView?.let { videoBannerView ->
                videoBannerView.init(viewLifecycleOwner, getVideoBannerOpenCloseListener())
            }

            // Later media updates replace the ad with new videos only after trackedStateOnce is
            // true. Before that, the trackedStateOnce observer makes the first choice.
            eventMediaViewModel?.mediaLiveData?.observe(viewLifecycleOwner) {
                it?.videos?.let { videos ->
                    bindingResolver?.videoBannerView?.let { videoView ->
                        if (videoView.areAnyVideosNew(videos) && gameViewModel?.trackedStateOnce?.value == true) {
                            bindingResolver?.gameDetailsAdView?.let {
                                destroyAdView(it)
                            }
                            bindingResolver?.videoBannerView?.setVideos(videos, getOmnitureData())
                        }
                    }
                }
            }
        }

        // One-shot observer. Every meta update rebuilds the banner flag, and the first meta that
        // has a start time requests the live blog and removes the observer. Metas without a start
        // time keep it attached.
        gameViewModel?.gameMetaLiveData?.observe(viewLifecycleOwner, object : Observer<GameTrackerMetaModel?> {
            override fun onChanged(gameMeta: GameTrackerMetaModel?) {
                gameMeta ?: return
                // Decide whether the Fubo banner may show, based on start time, network and status
                gameViewModel?.buildShowFuboBannerIfAvailable(gameMeta.startTime, gameMeta.isOnCBSNetwork, gameMeta.gameStatus)

                val gameId = gameMeta.gameId
                gameMeta.startTime?.let { startTime ->
                    liveBlogViewModel?.requestLiveBlogByGameId(gameId, startTime)
                    gameViewModel?.gameMetaLiveData?.removeObserver(this)
                }
            }
        })

        // Each non-null error string from the view model shows a retry snackbar through showError.
        gameViewModel?.gameDetailsErrorData?.observe(viewLifecycleOwner) {
            it?.let { nonNullError -> showError(nonNullError) }
        }

        // Main meta observer. It names the event, hides the loader, refreshes the menu, rebuilds
        // tabs on a status change, keeps a torq connection or polling alive, and registers the
        // menu provider.
        gameViewModel?.gameMetaLiveData?.observe(viewLifecycleOwner) { gameMeta ->
            gameMeta ?: return@observe
            setEventName(gameMeta)
            bindingResolver?.gameDetailsLoadingIndicator?.visibility = View.GONE
            if (isRedZoneContained) {
                invalidateRedZoneOptions()
            } else {
                activity?.invalidateMenu()
            }

            // Tabs are rebuilt only on the first meta or when the status changes, not on every
            // score update.
            if (statusForLastTabRebuild == null || statusForLastTabRebuild != gameMeta.gameStatus) {
                buildTabs()
                statusForLastTabRebuild = gameMeta.gameStatus
            }

            // Work is done only when there is no manager or it is disconnected. If torq is allowed
            // and has not failed, torq is started; otherwise polling starts, except for status 2.
            if (torqConnectionManager == null || torqConnectionManager?.isConnected == false) {
                // It's possible that this game isn't on a torq supported league, check to ensure that we can connect to torq
                if (TorqHelper.isTorqConnectionAllowed() && !torqConnectionFailed) {
                    startTorqConnection(gameMeta)
                } else if (gameMeta.gameStatus != 2) {
                    // No torq, so we need to start polling
                    startPolling()
                }
            }

            if (!isRedZoneContained) {
                // Remove before adding so the menu provider is not registered twice
                activity?.removeMenuProvider(menuProvider)
                // Removing first keeps the provider registered only once, even though this runs on
                // every meta update. Tying it to viewLifecycleOwner with RESUMED shows the items
                // only while resumed and drops them with the view.
                activity?.addMenuProvider(menuProvider, viewLifecycleOwner, Lifecycle.State.RESUMED)
            }
        }

        // The root is tagged with the event id, so a parent holding several trackers can find this
        // one's view.
        bindingResolver?.gameDetailsRoot?.tag = gameViewModel?.eventId

        if (isRedZoneContained) {
            // Inside ScoresRedZoneFragment the close button closes the redzone sheet; under any
            // other parent it acts as a back press.
            bindingResolver?.redzoneTrackerClose?.setOnClickListener {
                val parent = parentFragment
                if (parent is ScoresRedZoneFragment) {
                    parent.close(true)
                } else {
                    activity?.onBackPressedDispatcher?.onBackPressed()
                }
            }

            bindingResolver?.redzoneTrackerFavoriteButtonContainer?.setOnClickListener {
                handleFavoriteButtonClick()
            }

            bindingResolver?.redzoneTrackerCommentButtonContainer?.setOnClickListener {
                // We need launch the comment bottom sheet from the parent of current fragment
                (parentFragment as? ScoresRedZoneFragment)?.openMelmeTixComments(
                    getGameTrackerTitleForComments(),
                    gameViewModel?.leagueId,
                    gameViewModel?.commentBoardId,
                    CommentScreenTrackingData(
                        leagueInt,
                        gameViewModel?.eventId,
                        gameViewModel?.eventName
                    ),
                    ResizableCommentsBoardConfig.create(
                        CommentsBoardHost.REDZONE,
                        commentsBoardTopOffsetPx() ?: 0,
                    ),
                )
            }

            // The outline below uses this radius to clip the redzone toolbar's corners.
            val toolbarRadius = resources.getDimension(R.dimen.redzone_toolbar_radius)

            bindingResolver?.gameDetailsToolbar?.outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: android.graphics.Outline) {
                    outline.setRoundRect(0, 0, view.width, view.height, toolbarRadius)
                }
            }

            bindingResolver?.gameDetailsToolbar?.clipToOutline = true

            parentFragment?.let {
                // Uses the parent fragment as the owner, so this tracker shares the redzone view
                // model and sees its sheet state and active event ids.
                scoresRedZoneViewModel = ViewModelProvider(it).get(ScoresRedZoneViewModel::class.java)

                scoresRedZoneViewModel?.redZoneSheetInfoLiveData?.observe(viewLifecycleOwner) { redzoneSheetInfo ->
                    val bottomSheetHeightOffset = if (redzoneSheetInfo != null &&
                        BottomSheetBehavior.STATE_COLLAPSED == redzoneSheetInfo.bottomSheetState &&
                        bindingResolver?.gameDetailsAdView?.translationY == 0f) {
                        // Keep the ad and the video banner above the collapsed redzone sheet
                        redzoneSheetInfo.bottomSheetHeight
                    } else {
                        0f
                    }

                    bindingResolver?.gameDetailsAdView?.animate()
                        ?.translationY(-bottomSheetHeightOffset)
                        ?.setDuration(200)
                        ?.setInterpolator(AccelerateDecelerateInterpolator())
                        ?.start()

                    bindingResolver?.videoBannerView?.animate()
                        ?.translationY(-bottomSheetHeightOffset)
                        ?.setDuration(200)
                        ?.setInterpolator(AccelerateDecelerateInterpolator())
                        ?.start()
                }
            }

            // Tracking data and the view model are marked as redzone so later tracking and view
            // model logic can tell the mode.
            getOmnitureData().setRedZone()
            gameViewModel?.isRedzoneContained = true

            // In redzone the ad and the banner take the bottom inset themselves.
            // consumeInsetsForAllChildViews is false so the insets still reach other children.
            bindingResolver?.gameDetailsAdView?.applyEdgeToEdgeInsets(
                hasBottomInset = true,
                consumeInsetsForAllChildViews = false
            )
            bindingResolver?.videoBannerView?.applyEdgeToEdgeInsets(
                hasBottomInset = true,
                consumeInsetsForAllChildViews = false
            )
        } else {
            (activity as? AppCompatActivity)?.setSupportActionBar(bindingResolver?.gameDetailsToolbar)

            // Full screen splits the insets: the coordinator takes the top inset, and the root
            // takes the bottom inset.
            bindingResolver?.gameDetailsCoordinator?.applyEdgeToEdgeInsets(
                hasTopInset = true,
                consumeInsetsForAllChildViews = false
            )
            // The root takes the bottom insets
            bindingResolver?.gameDetailsRoot?.applyEdgeToEdgeInsets(
                hasBottomInset = true,
                consumeInsetsForAllChildViews = false
            )
        }

        // One-shot choice, made the first time tracking has been done, between showing the video
        // banner and setting up the ad. The observer removes itself before deciding.
        gameViewModel?.trackedStateOnce?.observe(viewLifecycleOwner, object: Observer<Boolean?> {
            override fun onChanged(value: Boolean?) {
                if (value == true) {
                    gameViewModel?.trackedStateOnce?.removeObserver(this)

                    val eventMedia = eventMediaViewModel?.mediaLiveData?.value
                    val videos = eventMedia?.videos

                    if (VideoBannerView.isSupportedByDevice(false) && !videos.isNullOrEmpty()) {
                        // Show the video banner in place of the ad only when there are new videos or
                        // playback can be resumed; otherwise fall through to the ad.
                        if (bindingResolver?.videoBannerView?.areAnyVideosNew(videos) == true ||
                            bindingResolver?.videoBannerView?.canResumePlayback() == true) {
                            bindingResolver?.gameDetailsAdView?.let {
                                destroyAdView(it)
                            }
                            bindingResolver?.videoBannerView?.setVideos(videos, getOmnitureData())
                            return
                        }
                    }

                    // With no videos, or none new or resumable, the ad is set up instead.
                    bindingResolver?.gameDetailsAdView?.let {
                        setupAdView(it)
                    }
                }
            }
        })

        // The first live blog URL rebuilds the tabs once, so a live blog tab can appear. The
        // observer then removes itself.
        liveBlogViewModel?.liveBlogUrlLiveData?.observe(viewLifecycleOwner, object: Observer<String> {
            override fun onChanged(url: String) {
                buildTabs()
                liveBlogViewModel?.liveBlogUrlLiveData?.removeObserver(this)
            }
        })

        with(ObserverExtensions) {
            // The first polls payload rebuilds the tabs once, so showPollsTab can add the polls
            // tab.
            pollsViewModel.pollsPayloadLiveData.observeOnce(viewLifecycleOwner) {
                buildTabs()
            }
        }

        context?.let { context ->
            if (pollsViewModel.shouldRequestPolls()) {
                pollsViewModel.requestPolls(context)
            }
        }

        // Each comment info update refreshes the count badge and the menu or redzone buttons, but
        // only while the comments entry point is visible. Otherwise nothing changes here.
        gameViewModel?.commentInfoLiveData?.observe(viewLifecycleOwner) {
            val bool: Boolean = (AppConfigManager.isMelmeTixCommentsEnabled() == true)
            val melmeTixCommentsVisible = MelmeTixCommentsAvailability.isEntryPointVisible(
                bool,
                gameViewModel?.commentBoardId
            )

            if (melmeTixCommentsVisible) {
                buildCommentsToolbarUi(gameViewModel?.commentCount)

                if (isRedZoneContained) {
                    invalidateRedZoneOptions()
                } else {
                    activity?.invalidateMenu()
                }
            }
        }

        if (_isRedZoneContained) {
            scoresRedZoneViewModel?.activeTorqEventIdLiveData?.observe(viewLifecycleOwner) {
                // The active torq set holds int ids, so an event id that does not parse as an int
                // skips this observer entirely.
                gameViewModel?.eventId?.toIntOrNull()?.let { eventId ->
                    val containsEventId = it.contains(eventId)

                    if (containsEventId) {
                        // When redzone makes this event active, torq is reconnected only if it is
                        // not connected, is allowed, has not failed, and the data is recent.
                        // Otherwise nothing is started here.
                        if (torqConnectionManager?.isConnected != true &&
                            TorqHelper.isTorqConnectionAllowed() &&
                            !torqConnectionFailed
                        ) {
                            if (gameViewModel?.hasRecentTorqData() == true) {
                                gameViewModel?.gameMetaLiveData?.value?.let { value ->
                                    startTorqConnection(value)
                                }
                            }
                        }
                    }

                    // When this event leaves the active set, polling, the delayed start and the
                    // torq manager are stopped. This happens only if there is no manager or it is
                    // connected; a manager that exists but is not connected is left alone.
                    if (!containsEventId && (torqConnectionManager == null || torqConnectionManager?.isConnected == true)) {
                        gameViewModel?.stopPolling()
                        delayedTorqStartTask?.cancel()
                        delayedTorqStartTask = null
                        delayedTorqStartTimer?.cancel()
                        delayedTorqStartTimer = null
                        torqConnectionManager?.disconnect()
                    }
                }
            }

            scoresRedZoneViewModel?.activeEventIdLiveData?.observe(viewLifecycleOwner) {
                // Any change of the redzone's active event dismisses this tracker's error
                // snackbar.
                snackBar?.dismiss()
            }

            scoresRedZoneViewModel?.gameTrackerIdsInPagerAdapterRangeLiveData?.observe(viewLifecycleOwner) {
                gameViewModel?.eventId?.let { eventIdString ->
                    if (it.first != eventIdString && it.second != eventIdString && it.third != eventIdString) {
                        bindingResolver?.videoBannerView?.resetView()
                    }
                }
            }

        }

        // Adds the tab listener after the bindings exist. Tabs themselves come later from
        // buildTabs.
        initTabs()
    }

    /**
     * Sets the favorite item's visibility, icon and enabled state. It uses the same rules as
     * invalidateRedZoneOptions, but for the activity menu.
     */
    private fun prepareBaseOptionsMenu(menu: Menu) {
        val gameMetaModel = gameViewModel?.gameMetaLiveData?.value
        val eventId = gameViewModel?.eventId
        val leagueInt = gameViewModel?.leagueId

        if (gameMetaModel == null || eventId == null || leagueInt == null) {
            // The menu can be prepared before the game data has loaded
            return
        }

        val favorite = menu.findItem(R.id.game_details_notifications)
        favorite?.let { _menuItem ->
            _menuItem.isVisible = isFavoriteOptionVisible(gameMetaModel, eventId, leagueInt)

            if (_menuItem.isVisible) {
                val isItemInWatchList = WatchListManager.isItemInWatchList(
                    eventId,
                    leagueInt
                )

                val icon = if (isItemInWatchList) R.drawable.ic_favorite_blue else R.drawable.ic_favorite_arrowhead_theme
                _menuItem.setIcon(icon)
                // For status 2 the item is enabled only if the event is watchlisted, so it can
                // still be removed but not newly added. Any other status keeps it enabled.
                _menuItem.isEnabled = if (2 == gameMetaModel.gameStatus) isItemInWatchList else true
            }
        }
    }

    override fun onDestroyView() {
        // Bindings are released before super, so later callbacks see null and skip view work.
        bindingResolver = null
        commonBinding = null
        commentsMenuBinding = null
        snackBar?.dismiss()
        snackBar = null

        super.onDestroyView()
    }

    // endregion

    // region Menu

    fun invalidateRedZoneOptions() {
        // Redzone counterpart of the menu preparation. It sets the visibility of the comment and
        // favorite buttons on the sheet toolbar and the favorite icon and enabled state.
        val gameMetaModel = gameViewModel?.gameMetaLiveData?.value
        val eventId = gameViewModel?.eventId
        val leagueInt = gameViewModel?.leagueId

        // RedZone might increase paging range before the gamemeta has been loaded
        if (gameMetaModel == null || eventId == null || leagueInt == null) {
            return
        }

        bindingResolver?.redzoneTrackerCommentButtonContainer?.let {
            val bool: Boolean = (AppConfigManager.isMelmeTixCommentsEnabled() == true)
            val melmeTixCommentsVisible = MelmeTixCommentsAvailability.isEntryPointVisible(
                bool,
                gameViewModel?.commentBoardId
            )

            // The comment button follows the same config flag and comment board check as the
            // activity menu item.
            it.visibility = if (melmeTixCommentsVisible) View.VISIBLE else View.GONE
        }

        bindingResolver?.redzoneTrackerFavoriteButtonContainer?.let {
            val favoriteOptionVisible = isFavoriteOptionVisible(gameMetaModel, eventId, leagueInt)

            if (favoriteOptionVisible) {
                val isItemInWatchList = WatchListManager.isItemInWatchList(
                    eventId,
                    leagueInt
                )

                val icon = if (isItemInWatchList) R.drawable.ic_favorite_blue else R.drawable.ic_favorite_arrowhead_theme
                bindingResolver?.redzoneTrackerFavoriteButton?.setImageResource(icon)
                // Same rule as the menu: for status 2 the favorite is usable only when the event
                // is already watchlisted.
                it.isEnabled = if (2 == gameMetaModel.gameStatus) isItemInWatchList else true
            }

            it.visibility = if (favoriteOptionVisible) View.VISIBLE else View.GONE

            if (!favoriteOptionVisible) {
                // When the favorite is hidden, the comment button gets an end margin of
                // spacing_100 so it does not sit against the toolbar edge.
                bindingResolver?.redzoneTrackerCommentButtonContainer?.let { comments ->
                    val marginEnd = it.resources.getDimensionPixelSize(R.dimen.spacing_100)
                    val mlp = (comments.layoutParams as ViewGroup.MarginLayoutParams)
                    mlp.rightMargin = marginEnd
                    comments.layoutParams = mlp
                }
            }

        }
    }

    /**
     * Visible for status 0, 7 or an in-progress status, or when the event is watchlisted now or
     * was at startup. For example, status 2 with the event never watchlisted hides it, while
     * status 2 with the event removed after startup keeps it visible but disabled.
     */
    private fun isFavoriteOptionVisible(gameMetaModel: GameTrackerMetaModel, eventId: String, leagueInt: Int): Boolean {
        val isItemInWatchList = WatchListManager.isItemInWatchList(
            eventId,
            leagueInt
        )

        // Add to watchlist option should always be present in these states.
        val validGameStatus = gameMetaModel.gameStatus == 0
                || EventStatus.hasStartedButNotFinished(gameMetaModel.gameStatus)
                || gameMetaModel.gameStatus == 7
        // Additionally, allow for the user to remove the event from the watchlist.
        return validGameStatus || isItemInWatchList || isWatchListedOnStartup
    }

    /**
     * Toggles favorites. An event not yet watchlisted is added first. If notifications are off,
     * the screen only updates the watchlist; otherwise the alerts screen opens.
     */
    private fun handleFavoriteButtonClick() {
        val eventId = gameViewModel?.eventId
        val leagueInt = gameViewModel?.leagueId

        // Both ids are needed for every watchlist call below, so the click is only logged without
        // them.
        if (eventId == null || leagueInt == null) {
            Diagnostics.w(TAG, "Missing eventId or league when notifications selected")
            return
        }

        var isAddingToWatchlist = false

        if (!WatchListManager.isItemInWatchList(eventId, leagueInt)) {
            isAddingToWatchlist = true

            val homeTeamId = gameViewModel?.gameMetaLiveData?.value?.homeTeam?.id
            val homeTeamStr = homeTeamId?.toString()

            val awayTeamId = gameViewModel?.gameMetaLiveData?.value?.awayTeam?.id
            val awayTeamStr = awayTeamId?.toString()

            // Team ids are passed along only when known, so the list may hold zero, one or two
            // entries.
            val teamList = java.util.ArrayList<String>()
            homeTeamStr?.let { teamList.add(it) }
            awayTeamStr?.let { teamList.add(it) }

            // A game without a start time is added as starting now.
            val gameStartTime = gameViewModel?.gameMetaLiveData
                ?.value?.startTime?.time ?: System.currentTimeMillis()

            WatchListManager.addToWatchList(
                eventId,
                leagueInt,
                gameStartTime,
                AddWatchlistActionProvider(eventId, leagueInt, getOmnitureData(), null, teamList)
            )
        }

        // When the system and app check is false, and app alerts are off or the event was just
        // added, the alerts screen is skipped. An event that was already watchlisted is then
        // removed. For example, a watchlisted event with app alerts still on opens the alerts
        // screen instead of being removed.
        activity?.let { activity ->
            /*
            * Without system and app notifications enabled, skip the alerts screen and only update
            * the watchlist.
            */
            if (!NotificationsHelper.areSystemAndAppNotificationsEnabled()
                && (!AlertsManager.areAppNotificationsEnabled() || isAddingToWatchlist)
            ) {
                if (!isAddingToWatchlist) {
                    WatchListManager.removeFromWatchList(
                        eventId,
                        leagueInt,
                        RemoveWatchlistActionProvider(eventId, leagueInt, getOmnitureData(), null)
                    )
                }

                // invalidate the menu if dialog is not to be displayed.
                if (isRedZoneContained) {
                    invalidateRedZoneOptions()
                } else {
                    activity.invalidateMenu()
                }

                return
            }

            // The alerts screen gets the event, league, tracking data, both team ids and the start
            // time when game meta exists.
            val builder = AlertsFavoriteEventActivity.AlertsFavoriteActivityBuilder(activity)
            builder.setCbsId(eventId)
            builder.setLeagueInt(leagueInt)
            builder.setOmnitureData(getOmnitureData())
            gameViewModel?.gameMetaLiveData?.let { liveData ->
                liveData.value?.let { gameMeta ->
                    val homeTeamId = gameMeta.homeTeam.id.toString()
                    val awayTeamId = gameMeta.awayTeam.id.toString()
                    builder.setRelatedTeamCbsIdsForEvent(arrayListOf(homeTeamId, awayTeamId))
                    builder.setEventStartTime(gameMeta.startTime?.time)
                }
            }
            AlertsFavoriteEventActivity.launchActivity(builder)
        }
    }

    // endregion

    // region Data

    fun getOmnitureData(): OmnitureData {
        // Uses the view model's tracking data when present; otherwise each call returns a new
        // instance.
        gameViewModel?.omnitureData?.let {
            return it
        }

        return OmnitureData.newInstance()
    }

    /**
     * Each access builds a new listener. A team page opens only when context and view model exist
     * and the view model allows that team id.
     */
    val teamSelectedListener: TeamSelectedListener get() {
        return object : TeamSelectedListener {
            override fun teamSelected(cbsId: Int) {
                context?.let { context ->
                    gameViewModel?.let { viewModel ->
                        val leagueInt = viewModel.leagueId
                        if (viewModel.teamAvailableToOpenGt(cbsId.toString())) {
                            TeamActivity.launchActivity(
                                context,
                                cbsId.toString(),
                                Constants.leagueDescFromId(leagueInt)
                            )
                        }
                    }
                }
            }
        }
    }

    val leagueInt: Int get() {
        // The league comes from the spec, or SPORT_UNKNOWN when the spec is missing.
        gameSpec?.let {
            return it.leagueInt
        }

        return Constants.SPORT_UNKNOWN
    }

    /**
     * Subclasses return their sport-specific view model. It is called from onAttach and again when
     * a torq start is scheduled.
     */
    protected abstract fun getGameDetailsViewModel(): GameDetailsViewModel

    /**
     * Copies the event id, league, widget id and alert tracking from the spec into the view model,
     * then initializes it. A missing spec gives an empty event id, so debug builds throw and
     * release builds skip initialize.
     */
    private fun setupGameViewModel() {
        gameViewModel = getGameDetailsViewModel()

        gameViewModel?.let {
            it.eventId = gameSpec?.eventId ?: ""
            it.leagueId = leagueInt
            it.widgetLaunchId = gameSpec?.widgetId
            it.alertTrackingDetails = gameSpec?.alertTrackingDetails
        }

        val leagueIntId = gameViewModel?.leagueId
        val eventIdStr = gameViewModel?.eventId

        if (leagueIntId == null || eventIdStr.isNullOrEmpty()) {
            // The error is only raised in debug builds
            if (Diagnostics.getInstance().isEnabled) {
                throw IllegalStateException("Missing required league or game info")
            }
        } else {
            gameViewModel?.initialize(leagueIntId, eventIdStr)
        }
    }

    private fun setEventName(gameMetaModel: GameTrackerMetaModel?) {
        gameMetaModel?.let { gameMeta ->
            gameViewModel?.let {
                // Builds "away @ home" from the medium names, with a missing name becoming empty.
                // For example, Lions and Bears give "Lions @ Bears".
                it.eventName = "${gameMeta.awayTeam.mediumName ?: ""} @ ${gameMeta.homeTeam.mediumName ?: ""}"
            }
        }
    }

    private fun setupEventMediaViewModel(eventId: String, leagueDesc: String) {
        // Scoped to the fragment and initialized with the event id and league description given by
        // onAttach.
        eventMediaViewModel = ViewModelProvider(this)
            .get(EventMediaViewModel::class.java)
        eventMediaViewModel?.initialize(eventId, leagueDesc)
    }
    // endregion

    // region Events

    /**
     * Requests fresh game details, unless torq is connected and its data is recent.
     * A stale but connected torq connection is reset first.
     *
     * @return true if game details were requested, false if the refresh was ignored
     */
    fun refresh(): Boolean {
        // Also refreshes event media and clears the torq failure flag, so the next meta update may
        // try torq again.
        snackBar?.dismiss()
        eventMediaViewModel?.refresh()
        torqConnectionFailed = false

        if (torqConnectionManager?.isConnected == true) {
            if (gameViewModel?.hasRecentTorqData() == true) {
                // Do nothing here since we're connected to torq when there's recent data
                Diagnostics.i(TAG, "refresh ignored as we are torq connected and data is recent")
                return false
            } else {
                Diagnostics.i(TAG, "refresh resetting torq connection which was stale but connected")
                // The stale connection is closed. onConnectionClosed then clears the manager, so a
                // later meta update can build a new one.
                torqConnectionManager?.disconnect()
            }
        }

        gameViewModel?.requestGameDetails()
        return true
    }

    /**
     * If there's a valid gamemeta and the game has started, start polling
     */
    private fun startPolling() {
        // Polling needs the start time and status from game meta, so without meta it only logs.
        gameViewModel?.let {
            val gtMeta = it.gameMetaLiveData?.value

            if (gtMeta == null) {
                Diagnostics.w(TAG, "Unable to start polling with missing gameMetaModel")
                return
            }

            // Statuses 2, 4 and 5 never poll, and neither does a game whose start is still in the
            // future. For example, a start ten minutes ahead gives a positive value and no
            // polling, while a missing start time counts as 0 and polls.
            val skipPolling = gtMeta.gameStatus == 2
                    || gtMeta.gameStatus == 5 || gtMeta.gameStatus == 4
            val timeUntilStart = (gtMeta.startTime?.time ?: 0) - System.currentTimeMillis()

            if (!skipPolling && timeUntilStart <= 0) {
                it.startPolling()
            }
        }
    }

    /**
     * Start a connection to torq if allowed and there are topic(s) associated with the given game.
     *
     *
     * If the game has not started yet, the connection is scheduled for the start time instead.
     */
    internal fun startTorqConnection(gameMetaModel: GameTrackerMetaModel) {
        // Topics are built from the game abbreviation, so without one the method returns without
        // connecting or polling.
        val gameAbbr = gameMetaModel.gameAbbr

        if (gameAbbr.isNullOrEmpty()) {
            return
        }

        gameViewModel?.let {
            val leagueInt = it.leagueId

            if (!TorqHelper.isTorqConnectionAllowed()) {
                Diagnostics.w(TAG, "torq connection not allowed")
                return
            }

            val useProd = TorqHelper.useProd()
            // Statuses 0 and 3 count as starting soon, which only matters when the start time has
            // already passed.
            val isStartingSoon =
                gameMetaModel.gameStatus == 0 || gameMetaModel.gameStatus == 3
            val timeStartsInMillis = (gameMetaModel.startTime?.time ?: 0) - System.currentTimeMillis()

            // With prod torq, a game that is not in progress waits for its start unless it is
            // starting soon and its start time has passed. For example, status 0 starting in 30
            // minutes is scheduled, while status 0 whose start passed 5 minutes ago connects now.
            // Non-prod torq always takes the connect path.
            if (useProd && !EventStatus.hasStartedButNotFinished(gameMetaModel.gameStatus) && (!isStartingSoon || timeStartsInMillis > 0)) {
                // Game hasn't started, schedule the connection for the start time.
                if (timeStartsInMillis > 0 && !EventStatus.hasFinished(gameMetaModel.gameStatus) && delayedTorqStartTask == null) {
                    // The delay is logged in whole minutes, so 1,800,000 ms shows as 30.
                    Diagnostics.v(TAG, "Scheduling torq connection for ${timeStartsInMillis / 60000} minutes from now")
                    // The task captures the view model's current meta rather than the argument. No
                    // task is made when that meta is null.
                    delayedTorqStartTask = getGameDetailsViewModel().gameMetaLiveData.value?.let { value ->
                        buildDelayedTorqTask(value, this@BaseGameDetailsFragment)
                    }
                    delayedTorqStartTask?.let { task ->
                        delayedTorqStartTimer = Timer().also { timer -> timer.schedule(task, timeStartsInMillis) }
                    }
                }
            } else {
                // Topics come from the subclass for this league and abbreviation, using the
                // enhanced set when the meta asks for it.
                val topics = getTorqTopics(leagueInt, gameAbbr, gameMetaModel.enhancedTorq)

                if (topics.isEmpty()) {
                    Diagnostics.w(TAG, "No torq topics returned for leagueId: $leagueInt")
                    return
                }

                // A new manager is built only when none exists. A connected manager just
                // resubscribes, and one that exists but is not connected is left alone.
                if (torqConnectionManager == null) {
                    val manager = TorqConnectionManager(this, 2)
                    torqConnectionManager = manager
                    manager.connect(getTorqConnectionListener(topics),
                        TorqHelper.getWebSocketEndpoint(),
                        TorqHelper.getTorqScoresAccessToken()
                    )
                } else if (torqConnectionManager?.isConnected == true) {
                    torqConnectionManager?.subscribeToTopics(topics, true)
                }

                // Disconnect any polling that may be occurring
                gameViewModel?.stopPolling()
            }
        }
    }

    /**
     * Reacts to the manager's lifecycle and forwards topic messages to torqSetState and
     * torqUpdate.
     */
    private fun getTorqConnectionListener(torqTopics: List<String>): TorqConnectionListenerBase = object : TorqConnectionListenerBase {
        override fun onConnectionAuthorized() {
            if (torqConnectionManager == null) {
                Diagnostics.w(TAG, "torqConnectionManager null, connection error?")
                return
            }

            // Each successful authorization restores the single retry for the next failure.
            hasReconnectedWithNewManager = false

            gameViewModel?.setTorqConnected(true)

            if (TorqHelper.isCustomTorqReplay()) {
                // Custom replays start over, so clear the existing data first
                gameViewModel?.clearExistingPrimpyData()
            }
            // Topics are subscribed only after authorization, using the list captured when the
            // connection was started.
            torqConnectionManager?.subscribeToTopics(torqTopics, true)
        }

        override fun onConnectionClosed(maxRetriesExceeded: Boolean) {
            // Cleared first so any later startTorqConnection builds a fresh manager.
            torqConnectionManager = null
            gameViewModel?.setTorqConnected(false)

            // Retry and fallback apply only when max retries are exceeded while the fragment is
            // resumed and added. The first such close retries once with a new manager, and the
            // second marks torq as failed and polls.
            if (isResumed && isAdded && maxRetriesExceeded) {
                // We are unable to connect. Start polling to attempt to get whatever data we can
                if (hasReconnectedWithNewManager) {
                    torqConnectionFailed = true

                    if (Diagnostics.getInstance().isEnabled) {
                        Diagnostics.e(TAG, "Torq down! max retries exceeded, start polling")
                        with(FragmentExtensions) {
                            this@BaseGameDetailsFragment.runIfViewExists {
                                activity?.runOnUiThread {
                                    Toast.makeText(activity, "Torq down! max retries exceeded", Toast.LENGTH_LONG)
                                        .show()
                                }
                            }
                        }
                    }

                    startPolling()
                } else {
                    gameViewModel?.gameMetaLiveData?.value?.let {
                        // Try once more with a new connection manager
                        hasReconnectedWithNewManager = true
                        // startTorqConnection touches fragment state, so the retry is posted to
                        // the UI thread.
                        activity?.runOnUiThread {
                            startTorqConnection(it)
                        }
                    }
                }
            }
        }

        @Throws(ContractCallAdapterFactory.DataContractException::class)
        override fun onMessage(topic: String, eventType: String?, message: String) {
            // Only "setState" and "update" events are handled; any other event type is ignored.
            try {
                when (eventType) {
                    "setState" -> {
                        torqSetState(topic, message)
                    }

                    "update" -> {
                        torqUpdate(topic, message)
                    }
                }
            } catch (e: JsonSyntaxException) {
                // Malformed JSON is rethrown as a DataContractException that names the event type
                // and topic.
                throw ContractCallAdapterFactory.DataContractException("$eventType on $topic hit:\n${e.message ?: "Eating up the onMessage Torq parsing exception"}")
            }
        }
    }

    /**
     * The base class handles only scoreboard topics. Subclasses can override this to parse their
     * other topics.
     */
    protected open fun torqSetState(topic: String, message: String) {
        if (topic.contains("/scoreboard/")) {
            gameViewModel?.onTorqSetState(
                GsonProvider.getGson().fromJson(
                    message,
                    TorqScoreboardTopicSetState::class.java
                )
            )
        }
    }

    protected open fun torqUpdate(topic: String, message: String) {
        if (topic.contains("/scoreboard/")) {
            gameViewModel?.onTorqUpdate(
                GsonProvider.getGson().fromJson(
                    message,
                    TorqScoreboardTopicUpdate::class.java
                )
            )
        }
    }

    /**
     * Hides the loader and shows a retry snackbar in the main container, whose retry calls
     * refresh. Nothing happens when the fragment has no view.
     */
    private fun showError(msg: String) {
        Diagnostics.w(TAG, "Error updating game $msg")
        with(FragmentExtensions) {
            runIfViewExists {
                bindingResolver?.gameDetailsLoadingIndicator?.visibility = View.GONE
                val parent = view?.findViewById<FrameLayout>(R.id.game_details_main_container)
                if (parent != null) {
                    snackBar?.dismiss()
                    snackBar = SnackbarUtils.showSnackbar(parent, R.string.game_details_loading_error, SnackbarUtils.SnackbarRetry { refresh() })
                } else {
                    postDebugCrash(TAG, "showError non-null view not available for hosting a snack bar!")
                }
            }
        }
    }

    // endregion

    // region Tabs

    private fun initTabs() {
        // Forwards a selection to tabSelected only when its name differs, ignoring case, from the
        // view model's last selected tab. So rebuilding the tabs and selecting the same tab again
        // does not reload its content.
        commonBinding?.gameDetailsTablayout?.let {
            it.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.let {
                        val tabName = it.text.toString()
                        if (!tabName.equals(gameViewModel?.lastSelectedTabName, true)) {
                            tabSelected(it)
                        }
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {}

                override fun onTabReselected(tab: TabLayout.Tab?) {}
            })
        }
    }

    /**
     * A TabLayout listener for selected tabs.
     *
     * @param tab The TabLayout#Tab that has been selected.
     */
    protected abstract fun tabSelected(tab: TabLayout.Tab)

    /**
     * Opens the MelmeTix comments bottom sheet for this game.
     */
    protected fun openMelmeTixComments(){
        // The title comes from the toolbar or the redzone header. The board is sized below the HUD
        // using commentsBoardTopOffsetPx.
        val gameTrackerTitle = getGameTrackerTitleForComments()
        val leagueInt = gameViewModel?.leagueId
        val commentBoardId = gameViewModel?.commentBoardId
        val screenTrackingData = CommentScreenTrackingData(
            this.leagueInt,
            gameViewModel?.eventId,
            gameViewModel?.eventName,
        )
        CommentsV2BottomSheetFragment.show(
            parentFragmentManager,
            this,
            gameTrackerTitle,
            leagueInt,
            commentBoardId,
            trackingData = screenTrackingData,
            resizableBoard = ResizableCommentsBoardConfig.create(
                CommentsBoardHost.GAMETRACKER,
                commentsBoardTopOffsetPx() ?: 0,
            ),
        )
    }

    /**
     * The offset is the bottom of the HUD stroke in window pixels. A value of 0 or less gives
     * null, which callers turn into 0.
     */
    private fun commentsBoardTopOffsetPx(): Int? {
        return commonBinding
            ?.gameDetailsHudBottomStroke
            ?.bottomInWindowPx()
            ?.takeIf { it > 0 }
    }

    override fun onCommentsOverlayShown() {
        // The video banner pauses while the comments overlay is on screen and resumes when it
        // hides.
        bindingResolver?.videoBannerView?.pausePlaybackForOverlay()
    }

    override fun onCommentsOverlayHidden() {
        bindingResolver?.videoBannerView?.resumePlaybackFromOverlay()
    }

    private fun getGameTrackerTitleForComments(): CharSequence? {
        // Redzone mode reads the header title view, and full screen reads the toolbar title.
        val title = if (isRedZoneContained) {
            bindingResolver?.gameTrackerHeaderTitle?.text
        } else {
            bindingResolver?.gameDetailsToolbar?.title
        }
        // A blank title is treated as missing
        return title.takeUnless { it.isNullOrBlank() }
    }

    /**
     * Selects the first tab whose text matches, ignoring case. No tab changes when none matches.
     */
    fun selectTab(tabName: String) {
        commonBinding?.gameDetailsTablayout?.let { tabLayout ->
            for (i in 0 until tabLayout.tabCount) {
                commonBinding?.gameDetailsTablayout?.getTabAt(i)?.let { tab ->
                    if (tab.text?.toString().equals(tabName, true)) {
                        tab.select()
                        return
                    }
                }
            }
        }
    }

    protected fun buildTabs() {
        // Rebuilds the tab layout from the subclass's TabSpec. The rebuild is skipped when the
        // names are unchanged and the user has touched the screen.
        val currentTabs = getCurrentTabs()
        val tabSpec = getTabSpec(currentTabs)

        if (currentTabs == tabSpec.tabNames && bindingResolver?.gameDetailsRoot?.hasBeenTouched == true) {
            return
        }

        commonBinding?.gameDetailsTablayout?.let {
            var selectedTabName: String? = null
            val currentLayoutRoot = bindingResolver?.gameDetailsRoot

            // The selection is chosen in order: the user's current tab if the screen was touched,
            // then the restored tab name, then the spec's default. For example, restored "Recap"
            // missing from the new list gives indexOf -1, which becomes 0.
            if (currentTabs.isNotEmpty() &&
                it.selectedTabPosition != -1 &&
                currentLayoutRoot != null &&
                currentLayoutRoot.hasBeenTouched) {
                // The user has interacted with the screen, keep their current tab.
                selectedTabName = currentTabs[it.selectedTabPosition]
            } else if (!restoreTabName.isNullOrEmpty()) {
                selectedTabName = restoreTabName
            }

            var finalSelectedTabIndex = if (selectedTabName != null)
                tabSpec.tabNames.indexOf(selectedTabName)
            else tabSpec.defaultTabPosition

            if (finalSelectedTabIndex < 0) {
                finalSelectedTabIndex = 0
            }

            commonBinding?.gameDetailsTablayout?.let { tabLayout ->
                tabLayout.removeAllTabs()

                for ((tabIndex, tabName) in tabSpec.tabNames.withIndex()) {
                    val tab = tabLayout.newTab()
                    tab.text = tabName
                    // Adding the chosen tab as selected fires onTabSelected. initTabs then filters
                    // that against the last selected name.
                    tabLayout.addTab(tab, tabIndex, tabIndex == finalSelectedTabIndex)
                }

                // The layout is shown only once it holds tabs.
                tabLayout.visibility = View.VISIBLE
            }
        }
    }

    protected abstract fun getTabSpec(currentTabs: List<String>): TabSpec

    /**
     * Gets the index of the tab that should be selected. A forced tab from the GameSpec wins;
     * otherwise the choice is based on the game status, using the GameSpec's pre-event default
     * tab before the game when one is given.
     *
     * @param gameStatus EventStatus
     * @param tabs       All currently created tabs
     * @return The index of the tabs that should be selected.
     */
    protected open fun getDefaultTabIndex(gameStatus: Int, tabs: List<String>): Int {
        // A forced tab wins when it is in the list. A null or unknown forcedTab gives -1 and falls
        // through to the status rules.
        val tabPosition = tabs.indexOf(gameSpec?.forcedTab)

        if (tabPosition > -1) {
            return tabPosition
        }

        context?.let { context ->
            when (gameStatus) {
                0,
                7 -> {
                    // Statuses 0 and 7 select the preview tab unless the spec names a pre-event
                    // default. indexOf can give -1 when the list has no preview tab.
                    if (gameSpec?.preEventDefaultTab.isNullOrEmpty()) {
                        return tabs.indexOf(context.getString(R.string.preview_tab))
                    }

                    val preGameTabSpecified = tabs.indexOf(gameSpec?.preEventDefaultTab)

                    return if (preGameTabSpecified == -1) {
                        // An unknown pre-event default throws in debug builds; release builds log
                        // it and use the preview tab.
                        if (Diagnostics.getInstance().isEnabled) {
                            throw IllegalStateException("Passing in an unknown default tab for pregame state! ${gameSpec?.preEventDefaultTab}")
                        } else {
                            Diagnostics.w(
                                TAG,
                                "Passing in an unknown default tab for pregame state! ${gameSpec?.preEventDefaultTab}"
                            )
                            tabs.indexOf(context.getString(R.string.preview_tab))
                        }
                    } else {
                        preGameTabSpecified
                    }
                }
                // Prefer the gametracker tab, then boxscore, then preview.
                1,
                3 -> return if (tabs.contains(context.getString(R.string.gametracker_tab))) {
                    (tabs.indexOf(context.getString(R.string.gametracker_tab)))
                } else if (tabs.contains(context.getString(R.string.boxscore_tab))) {
                    (tabs.indexOf(context.getString(R.string.boxscore_tab)))
                } else if (tabs.contains(context.getString(R.string.preview_tab))) {
                    (tabs.indexOf(context.getString(R.string.preview_tab)))
                } else {
                    0
                }
                2 -> return if (tabs.contains(context.getString(R.string.recap_tab))) {
                    tabs.indexOf(context.getString(R.string.recap_tab))
                } else {
                    // No recap tab, default to index 0
                    0
                }

                // Default to the recap for these states as well
                4,
                5,
                6 -> return if (tabs.contains(context.getString(R.string.recap_tab))) {
                    tabs.indexOf(context.getString(R.string.recap_tab))
                } else {
                    // No recap tab, default to index 0
                    0
                }

                else -> return 0
            }
        }
        // Reached only when the fragment has no context.
        return 0
    }

    /**
     * Whether to show the preview tab for the given status.
     *
     * @param gameStatus [EventStatus]
     * @return Whether to show the preview tab or not.
     */
    protected open fun showPreviewTab(gameStatus: Int): Boolean {
        // Read as (not finished and not status 6) or the debug override. For example, a finished
        // game shows preview only when the debug pre-event tabs setting is on.
        return !EventStatus.hasFinished(gameStatus) && 6 != gameStatus
                || DebugSettingsRepository.isGameDetailsPreEventTabsEnabled()
    }

    protected fun showOddsTab(gameStatus: Int): Boolean {
        // Odds are hidden only for statuses 4 and 5.
        return (4 != gameStatus && 5 != gameStatus)
    }

    /**
     * Whether to show the recap tab for the given status.
     *
     * @param gameStatus [EventStatus]
     * @return Whether to show the recap tab or not.
     */
    protected fun showRecapTab(gameStatus: Int): Boolean {
        // Recap shows for finished games and for status 6, which showPreviewTab excludes.
        return EventStatus.hasFinished(gameStatus) || 6 == gameStatus
    }

    protected fun showPreEventStatsTab(gameStatus: Int): Boolean {
        // Pre-event stats show for statuses 0 and 7, or always when the debug pre-event tabs
        // setting is on.
        return gameStatus == 0
                || gameStatus == 7
                || DebugSettingsRepository.isGameDetailsPreEventTabsEnabled()
    }

    /**
     * Gets all the torq topics the game can subscribe to.
     *
     * @param leagueInt A valid cbs league int
     * @param gameAbbr The game abbreviation used to build the topics
     * @param isEnhancedTorq whether the enhanced torq topics should be used
     */
    protected abstract fun getTorqTopics(leagueInt: Int, gameAbbr: String, isEnhancedTorq: Boolean): ArrayList<String>

    /**
     * Sets up a fragment in the main container of the fragment.
     *
     * @param fragment the fragment to set in the container.
     */
    protected fun setFragment(fragment: Fragment) {
        // Replaces whatever is in the main container. commitAllowingStateLoss lets this run after
        // state was saved, but then the change can be lost on restore.
        childFragmentManager
            .beginTransaction()
            .replace(R.id.game_details_main_container, fragment)
            .commitAllowingStateLoss()
    }

    /**
     * Only in full screen mode: statuses 1 and 3 clear the coordinator's bottom padding, and any
     * other status sets it to game_tracker_page_bottom_padding. Start, top and end padding are
     * kept.
     */
    protected fun updatePaddingForHud(gameEventStatus: Int) {
        if (!isRedZoneContained) {
            val coordinatorLayout = bindingResolver?.gameDetailsCoordinator

            if (coordinatorLayout != null) {
                if (gameEventStatus == 1 || gameEventStatus == 3) {
                    coordinatorLayout.setPadding(coordinatorLayout.paddingStart, coordinatorLayout.paddingTop, coordinatorLayout.paddingEnd, 0)
                } else {
                    val spacingSmall =
                        resources.getDimensionPixelSize(R.dimen.game_tracker_page_bottom_padding)

                    coordinatorLayout.setPadding(coordinatorLayout.paddingStart, coordinatorLayout.paddingTop, coordinatorLayout.paddingEnd, spacingSmall)
                }
            }
        }
    }

    // endregion

    // region Helpers

    private fun setupAdView(adView: SportsAdView) {
        // An ad view with a listener has already been set up
        if (gameViewModel?.trackedStateOnce?.value == true) {
            // Config is set only after tracking has run once, and only on an ad view without a
            // listener. The ad uses the view model's site id and target params and lives with the
            // view lifecycle.
            if (adView.listener == null) {
                gameViewModel?.let {
                    val adConfigBuilder = SportsAdConfig.Builder(it.adSiteId)
                    adConfigBuilder.addTargetParams(it.adTrackingTargetParams)
                    val adConfig = adConfigBuilder.build()
                    adView.setSportsAdConfig(adConfig)
                    adView.setLifecycleOwner(viewLifecycleOwner)
                }
            }
        }
    }

    /**
     * A listener is taken as the sign that the ad was set up, so without one there is nothing to
     * destroy.
     */
    private fun destroyAdView(adView: SportsAdView) {
        // Nothing to destroy if the ad view was never set up
        if (adView.listener == null) {
            return
        }

        adView.destroy()
    }

    /**
     * Reads the current tab names in order, with an empty string for a tab without text. An
     * unbound view gives an empty list.
     */
    private fun getCurrentTabs(): List<String> {
        val currentTabs = mutableListOf<String>()
        commonBinding?.let {
            for (i in 0 until it.gameDetailsTablayout.tabCount) {
                val tab = it.gameDetailsTablayout.getTabAt(i)
                val tabName = tab?.text?.toString() ?: ""
                currentTabs.add(tabName)
            }
        }
        return currentTabs
    }
    // endregion

    fun shouldEnableTwitterTab(): Boolean {
        // True only when the config flag and this league's flag are both on and at least one team
        // id is non-null.
        gameViewModel?.gameMetaLiveData?.value?.let {
            val gameMetaModel = it
            val homeTeamId = it.homeTeam.id
            val awayTeamId = it.awayTeam.id
            // home or away team must be available
            if (AppConfigManager.isTwitterEnabled() == true && AppConfigManager.isTwitterLeagueEnabled(gameMetaModel.leagueId) && (awayTeamId != null || homeTeamId != null)) {
                return true
            }
        }
        return false
    }

    fun isExpertPicksLeague(leagueId: Int): Boolean {
        // The internal league int is converted to the league id expert picks uses before the
        // enabled check.
        val leagueIdString = PrimpyConst.getPrimpyLeagueFromInternalLeague(leagueId)
        return ExpertPicksViewModel.areExpertPicksEnabledForLeague(leagueIdString)
    }

    fun showPollsTab(): Boolean {
        // The polls tab shows only when the payload has at least one poll model, so a missing
        // payload hides it.
        return pollsViewModel.pollsPayloadLiveData.value?.pollModels?.isNotEmpty() == true
    }

    /**
     * Every path ends in showing the count badge.
     */
    fun buildCommentsToolbarUi(commentCount: Int?) {
        when {
            else -> showFormattedCommentCountString(commentCount)
        }
    }

    private fun showFormattedCommentCountString(commentCount: Int?) {
        showCommentCountBadge(commentCount)
    }

    private fun showCommentCountBadge(commentCount: Int?) {
        // The badge shows only for more than four comments. For example, 5 shows the formatted
        // count, while 4 or null hides it.
        if (commentCount != null && commentCount > 4) {
            bindingResolver?.commentsCount?.text = NumberUtils.formatCount(commentCount)
            bindingResolver?.commentsCount?.visibility = View.VISIBLE
        } else {
            bindingResolver?.commentsCount?.visibility = View.GONE
        }
    }

    /**
     * Listens for the video banner being shown or hidden and swaps the ad view accordingly.
     */
    internal inner class TheVideoBannerOpenCloseListener : OnVideoBannerHideShowListener {
        /**
         * Inform the fragment that the video banner is now showing.
         */
        override fun onViewShown() {
            // The view model records that the banner is on screen, and the ad is removed while it
            // is.
            gameViewModel?.isVideoBannerDisplayed = true

            // The ad is removed while the video banner is showing.
            bindingResolver?.gameDetailsAdView?.let {
                destroyAdView(it)
            }
        }

        /**
         * Inform the fragment that the video banner is now hidden.
         */
        override fun onViewHidden() {
            // Clearing the flag lets the ad return. setupAdView acts only if tracking has run and
            // the ad has no listener.
            gameViewModel?.isVideoBannerDisplayed = false

            // Bring the ad back once the video banner is hidden.
            bindingResolver?.gameDetailsAdView?.let {
                setupAdView(it)
            }
        }
    }

    /**
     * Keys for the arguments and saved state. The tab name getters read string resources on each
     * access.
     */
    companion object {
        internal const val TAG = "BaseGameDetailsFragment"
        private const val EXTRA_SPEC = "eventSpec"
        private const val STATE_IN_CONFIGURATION_CHANGE = "inConfigChanged"
        private const val STATE_IN_WATCHLIST_AT_STARTUP = "stateWatchlistStartup"
        private const val STATE_TAB_NAME_SELECTED = "stateTabSelected"
        private const val EXTRA_REDZONE_TOOLBAR = "EXTRA_REDZONE_TOOLBAR"

        /**
         * Tab names, as the tab layout shows them and isStableActiveTab compares them.
         */
        val BOXSCORE_TAB: String get() = SportCaster.getInstance().getString(R.string.boxscore_tab)
        val GAMETRACKER_TAB: String get() = SportCaster.getInstance().getString(R.string.gametracker_tab)
        val STATS_TAB: String get() = SportCaster.getInstance().getString(R.string.stats_tab)

        /**
         * A league is supported when its int is one of the listed values or a soccer league.
         */
        fun isSupportedLeague(league: Int): Boolean {
            return league == 0
                    || league == 1
                    || league == 4
                    || league == 5
                    || league == 6
                    || league == 3
                    || league == 2
                    || league == 34
                    || Constants.isSoccerLeague(league)
        }

        /**
         * Both the spec and the redzone flag go into the arguments, which onAttach and onCreate
         * read. Leagues 0 and 1 get football, 3 baseball and 2 hockey. Natively supported
         * basketball and soccer are checked next, and any other league throws with its
         * description, widget id and alert type.
         */
        fun newInstance(builder: GameSpec, redZoneToolbar: Boolean = false): BaseGameDetailsFragment {
            val fragment: BaseGameDetailsFragment
            val bundle = Bundle()
            bundle.putParcelable(EXTRA_SPEC, builder)
            bundle.putBoolean(EXTRA_REDZONE_TOOLBAR, redZoneToolbar)

            when (builder.leagueInt) {
                0, 1 -> {
                    fragment = FootballGameDetailsFragment()
                    fragment.arguments = bundle
                }
                3 -> {
                    fragment = BaseballGameDetailsFragment()
                    fragment.arguments = bundle
                }
                2 -> {
                    fragment = HockeyGameDetailsFragment()
                    fragment.arguments = bundle
                }

                else -> {
                    when {
                        Constants.isNativelySupportedBasketball(builder.leagueInt) -> {
                            fragment = BasketballGameDetailsFragment()
                            fragment.arguments = bundle
                        }
                        Constants.isSoccerLeague(builder.leagueInt) -> {
                            fragment = SoccerGameDetailsFragment()
                            fragment.arguments = bundle
                        }
                        else -> {
                            val leagueDesc = Constants.leagueDescFromId(builder.leagueInt)
                            val leagueIntSafe = builder.leagueInt
                            val gameWidgetId = builder.widgetId
                            val alertsTrackingDetails = builder.alertTrackingDetails
                            throw IllegalStateException("League name: $leagueDesc isn't supported yet $leagueIntSafe. WidgetId: $gameWidgetId. AlertTracking type: ${alertsTrackingDetails?.alertType}")
                        }
                    }
                }
            }
            return fragment
        }

        /**
         * Holds the fragment weakly so a pending timer does not keep it alive. On firing it acts
         * only if the fragment still exists, is resumed and added, and has a view.
         */
        private fun buildDelayedTorqTask(metaModel: GameTrackerMetaModel, fragment: BaseGameDetailsFragment): TimerTask {
            val fragmentWeakRef = WeakReference(fragment)

            return object : TimerTask() {
                override fun run() {

                    val fragmentFromWeakRef = fragmentWeakRef.get()

                    if (fragmentFromWeakRef != null && fragmentFromWeakRef.isResumed && fragmentFromWeakRef.isAdded) {
                        with(FragmentExtensions) {
                            fragmentFromWeakRef.runIfViewExists {
                                // The meta captured when the task was scheduled is used. By now
                                // its start time has passed, so startTorqConnection can take the
                                // connect path.
                                fragmentFromWeakRef.activity?.runOnUiThread { fragmentFromWeakRef.startTorqConnection(metaModel) }
                            }
                        }
                    }
                }
            }
        }
    }
}
