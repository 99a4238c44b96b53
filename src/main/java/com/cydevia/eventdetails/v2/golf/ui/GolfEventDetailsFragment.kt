/*
 * Shows the details screen for one golf event. It chooses one of two layouts depending on whether
 * a navigation spec was passed, works out the event id from the arguments, the spec's placement or
 * a remote query, and then observes several view models to drive the HUD, the tabs and their child
 * fragments, the video list or upcoming-event hero, the ad or video banner, and the watchlist and
 * comments menu items. Live scores come over a Torq websocket when that is allowed, with polling
 * as the fallback, and cup events use a separate scorecard subscription. onCreate must read the
 * arguments before onCreateView picks the layout. onResume and onPause start and stop live work,
 * except around configuration changes.
 */
package com.cydevia.eventdetails.v2.golf.ui

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.cydevia.ads.SportsAdConfig
import com.cydevia.ads.SportsAdView
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.airship.AirshipScreenTracker
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.commentsv2.data.CommentsBoardHost
import com.cydevia.common.commentsv2.data.ResizableCommentsBoardConfig
import com.cydevia.common.commentsv2.ui.CommentsOverlayListener
import com.cydevia.common.commentsv2.ui.CommentsV2BottomSheetFragment
import com.cydevia.common.commentsv2.viewmodel.CommentScreenTrackingData
import com.cydevia.common.events.EventStatus
import com.cydevia.common.navigation.model.placements.LeaderboardPlacement
import com.cydevia.common.news.IRelatableVideo
import com.cydevia.common.torq.TorqConnectionListenerBase
import com.cydevia.common.torq.TorqConnectionManager
import com.cydevia.common.utils.NumberUtils
import com.cydevia.common.utils.SnackbarUtils
import com.cydevia.common.video.LiveVideoInterface
import com.cydevia.common.video.VideoOnDemandInterface
import com.cydevia.common.video.VideoUtil
import com.cydevia.common.video.model.RelatableVideo
import com.cydevia.data.Constants
import com.cydevia.data.persistence.alerts.repository.AlertsManager
import com.cydevia.data.persistence.watchlist.repository.WatchListManager
import com.cydevia.data.sports.TorqHelper
import com.cydevia.data.video.EventsManager
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.common.videobanner.ui.OnVideoBannerHideShowListener
import com.cydevia.eventdetails.common.videobanner.ui.VideoBannerView
import com.cydevia.eventdetails.v2.common.eventmedia.SimpleGameArticleFragment
import com.cydevia.eventdetails.v2.common.viewmodels.EventDetailsViewModel
import com.cydevia.eventdetails.v2.common.viewmodels.EventMediaViewModel
import com.cydevia.eventdetails.v2.game.liveblog.ui.LiveBlogFragment
import com.cydevia.eventdetails.v2.game.previewrecap.preview.ui.model.UpcomingLiveVideoPromoImpressionListener
import com.cydevia.eventdetails.v2.game.viewmodels.LiveBlogViewModel
import com.cydevia.eventdetails.v2.golf.model.TorqGolfScorecardTopicSetState
import com.cydevia.eventdetails.v2.golf.model.TorqGolfScorecardTopicUpdate
import com.cydevia.eventdetails.v2.golf.model.TorqLeaderboardTopicSetState
import com.cydevia.eventdetails.v2.golf.model.TorqLeaderboardTopicUpdate
import com.cydevia.eventdetails.v2.golf.ui.model.GolfEventDetailsVideoListModel
import com.cydevia.eventdetails.v2.golf.ui.model.GolfEventDetailsVideoListVideoModel
import com.cydevia.eventdetails.v2.golf.viewmodel.GolfEventDetailsViewModel
import com.cydevia.favorites.actions.providers.AddWatchlistActionProvider
import com.cydevia.favorites.actions.providers.RemoveWatchlistActionProvider
import com.cydevia.glide.GlideWrapper
import com.cydevia.gson.GsonProvider
import com.cydevia.leaguesections.scores.server.GolfCupSubscription
import com.cydevia.leaguesections.scores.ui.compose.GolfCupLeaderboardController
import com.cydevia.leaguesections.watch.eventdetails.repo.LiveVideoNotificationRepository
import com.cydevia.leaguesections.watch.eventdetails.ui.UpcomingEventDetailsActivity
import com.cydevia.leaguesections.watch.eventdetails.ui.model.UpcomingEventHelper
import com.cydevia.livelikecomments.MelmeTixCommentsAvailability
import com.cydevia.login.repository.UserManager
import com.cydevia.mainscreen.NavigationSpec2
import com.cydevia.notifications.NotificationsHelper
import com.cydevia.retrofit.primpy.PrimpyServiceProvider
import com.cydevia.settings.alerts.AlertsFavoriteEventActivity
import com.cydevia.settings.debug.livevideo.LiveVideoSite
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.FragmentExtensions
import com.cydevia.utils.ObserverExtensions
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.SafeLet.Companion.safeLet
import com.cydevia.utils.applyEdgeToEdgeInsets
import com.cydevia.utils.bottomInWindowPx
import com.cydevia.utils.setTextOrInvisible
import com.cydevia.utils.alerttracking.AlertTrackingDetails
import com.cydevia.videoplayer.player.VideoPlayerLaunchHelper
import com.cydevia.videoplayer.player.util.VideoPlayerUtils
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonSyntaxException
import com.cysario.sclib.R
import com.cysario.sclib.databinding.CommentMenuSectionBinding
import com.cysario.sclib.databinding.FragmentGolfEventDetailsBinding
import com.cysario.sclib.databinding.FragmentGolfEventDetailsNoToolbarBinding
import com.cysario.sclib.databinding.GameDetailsUpcomingEventPromoBinding
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * The video list calls back into this fragment for video and reminder taps. It is also the
 * comments overlay listener, so the video banner pauses while the comments sheet is shown.
 */
class GolfEventDetailsFragment : Fragment(), GolfEventDetailsVideoListView.OnVideoClickedListener, CommentsOverlayListener {
    /**
     * This may stay null after onCreate when a navigation spec's placement carries no leaderboard
     * event id. In that case onViewCreated queries the service, and initEvent does nothing until
     * an id is set.
     */
    internal var eventId: String? = null

    /**
     * Fixed league code passed to Constants.leagueFromCode for the view model's league id and for
     * every watchlist lookup, add and removal.
     */
    internal val leagueDescription: String = "pga"
    private var navigationSpec: NavigationSpec2? = null
    private var forcedTab: String? = null
    private var golfEventDetailsViewModel: GolfEventDetailsViewModel? = null
    private var eventDetailsViewModel: EventDetailsViewModel? = null
    private var eventMediaViewModel: EventMediaViewModel? = null
    private var liveBlogViewModel: LiveBlogViewModel? = null
    private var snackbar: Snackbar? = null
    /**
     * Created in onCreateView and cleared only in onDestroy. Every view access goes through it
     * with safe calls, so a null resolver turns those accesses into no-ops.
     */
    private var bindingResolver: BindingResolver? = null
    private var torqConnectionManager: TorqConnectionManager? = null
    /**
     * Computed once from the watchlist on a fresh start and then carried through saved state. It
     * keeps the watchlist menu item visible for finished events that were on the list when the
     * screen first opened.
     */
    internal var isWatchListedOnStartup: Boolean = false
    private var golfCupLeaderboardController: GolfCupLeaderboardController? = null

    /**
     * Restored as true when the previous instance saved state during a configuration change.
     * onResume then skips restarting Torq, polling and cup updates once, and resets this flag.
     */
    private var inConfigChange = false
    /**
     * The last title and size passed to logUpcomingImpressionIfNeeded. The one-shot omniture
     * observer replays it when the impression was attempted before omniture data existed.
     */
    private var promoLoggingInfoPair: Pair<String?, String?>? = null
    /**
     * The tab text saved before recreation. updateTabs gives it priority over forcedTab, so a
     * user's tab choice survives rotation.
     */
    private var restoreTabName: String? = null
    /**
     * Set only when the comments entry point is inflated in onCreateMenu. onPrepareMenu reuses it
     * to refresh the count badge, and it is dropped in onDestroyView.
     */
    private var commentsMenuBinding: CommentMenuSectionBinding? = null

    /**
     * Maps the two generated bindings onto one set of nullable fields so the rest of the fragment
     * does not care which layout was inflated. The toolbar and video banner exist only in the
     * toolbar layout, so they stay null for the no-toolbar binding. Any other binding type leaves
     * every field null.
     */
    class BindingResolver(val viewBinding: ViewBinding) {
        var golfEventDetailsRoot: ConstraintLayout? = null
        var golfEventDetailsCoordinator: CoordinatorLayout? = null
        var golfEventDetailsAppbar: AppBarLayout? = null
        var golfEventDetailsHudContainer: LinearLayout? = null
        var golfEventDetailsHud: GolfEventDetailsHudView? = null
        var golfEventDetailsCupScoreView: ComposeView? = null
        var golfEventDetailsVideoList: GolfEventDetailsVideoListView? = null
        var golfUpcomingEventContainer: GameDetailsUpcomingEventPromoBinding? = null
        var golfEventDetailTabLayout: TabLayout? = null
        var golfEventDetailsAdView: SportsAdView? = null
        var golfEventDetailsToolbar: MaterialToolbar? = null
        var golfVideoBannerView: VideoBannerView? = null

        init {
            if (viewBinding is FragmentGolfEventDetailsNoToolbarBinding) {
                golfEventDetailsRoot = viewBinding.golfEventDetailsNoToolbarRoot
                golfEventDetailsCoordinator = viewBinding.golfEventDetailsCoordinator
                golfEventDetailsAppbar = viewBinding.golfEventDetailsAppbar
                golfEventDetailsHudContainer = viewBinding.golfEventDetailsHudContainer
                golfEventDetailsHud = viewBinding.golfEventDetailsHud
                golfEventDetailsCupScoreView = viewBinding.golfEventDetailsCupScoreView
                golfEventDetailsVideoList = viewBinding.golfEventDetailsVideoList
                golfUpcomingEventContainer = viewBinding.golfUpcomingEventContainer
                golfEventDetailTabLayout = viewBinding.golfEventDetailsTablayout
                golfEventDetailsAdView = viewBinding.golfEventDetailsAdview
            } else if (viewBinding is FragmentGolfEventDetailsBinding) {
                golfEventDetailsRoot = viewBinding.golfEventDetailsToolbarRoot
                golfEventDetailsCoordinator = viewBinding.golfEventDetailsCoordinator
                golfEventDetailsAppbar = viewBinding.golfEventDetailsAppbar
                golfEventDetailsToolbar = viewBinding.golfEventDetailsToolbar
                golfEventDetailsHudContainer = viewBinding.golfEventDetailsHudContainer
                golfEventDetailsHud = viewBinding.golfEventDetailsHud
                golfEventDetailsCupScoreView = viewBinding.golfEventDetailsCupScoreView
                golfEventDetailsVideoList = viewBinding.golfEventDetailsVideoList
                golfUpcomingEventContainer = viewBinding.golfUpcomingEventContainer
                golfEventDetailTabLayout = viewBinding.golfEventDetailsTablayout
                golfEventDetailsAdView = viewBinding.golfEventDetailsAdview
                golfVideoBannerView = viewBinding.golfDetailsVideoBannerView
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The alert tracking details are copied from the arguments while the view model is being
        // fetched. initAdView later reads them as ad targeting parameters.
        eventDetailsViewModel = ViewModelProvider(this).get(EventDetailsViewModel::class.java).apply {
            alertTrackingDetails = arguments?.getParcelable(EXTRA_ALERT_TRACKING_DETAILS)
        }
        eventDetailsViewModel?.leagueId = Constants.leagueFromCode(leagueDescription)
        golfEventDetailsViewModel = ViewModelProvider(this).get(GolfEventDetailsViewModel::class.java)
        liveBlogViewModel = ViewModelProvider(this).get(LiveBlogViewModel::class.java)

        arguments?.let { args ->
            eventId = args.getString(EXTRA_EVENT_ID)
            // This key must match the one written by newInstance(spec), because the layout choice
            // and the event id both depend on this value.
            navigationSpec = args.getParcelable("extraNavSpec")
            forcedTab = args.getString(EXTRA_FORCED_TAB)
            liveBlogViewModel?.initialLiveBlogUrl = args.getString(EXTRA_LIVE_BLOG_NOTIFICATION_URL)
        }

        eventDetailsViewModel?.let { evm ->
            if (navigationSpec != null) {
                val placement = navigationSpec?.placement
                // When a spec is present, its placement overrides any eventId argument. A
                // placement that is not a LeaderboardPlacement, or that has no id, leaves eventId
                // null.
                eventId = (placement as? LeaderboardPlacement)?.eventId?.toString()
            }
            // The ad unit is the configured site prefix followed by the fixed golf gametracker
            // path.
            evm.adUnitId = AppConfigManager.getDisplayAdSiteIdPrefix() + "golf/gametracker"
            // After recreation, flags are restored from the bundle instead of being recomputed. On
            // a fresh start, only the initial watchlist membership is read, and only when an event
            // id is known.
            savedInstanceState?.let {
                inConfigChange = it.getBoolean(STATE_IN_CONFIGURATION_CHANGE)
                isWatchListedOnStartup = it.getBoolean(STATE_IS_WATCH_LISTED_ON_STARTUP, false)
                restoreTabName = it.getString(STATE_TAB_NAME_SELECTED)
                liveBlogViewModel?.hasConsumedInitialLiveBlogUrl = it.getBoolean(STATE_CONSUMED_LIVE_BLOG_NOTIF)
            } ?: run {
                eventId?.let {
                    isWatchListedOnStartup = WatchListManager.isItemInWatchList(it, Constants.leagueFromCode(leagueDescription))
                }
            }
        }

        eventMediaViewModel = ViewModelProvider(this).get(EventMediaViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // No spec means a standalone screen with its own toolbar. With a spec, the host supplies
        // the app bar and the no-toolbar layout is used.
        val viewBinding = if (null == navigationSpec) {
            FragmentGolfEventDetailsBinding.inflate(inflater, container, false)
        } else {
            FragmentGolfEventDetailsNoToolbarBinding.inflate(inflater, container, false)
        }
        bindingResolver = BindingResolver(viewBinding)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A result under this key, or a change in comments eligibility, rebuilds the options menu
        // so that the comments entry point is evaluated again.
        parentFragmentManager.setFragmentResultListener("comments_v2_u18_blocked", viewLifecycleOwner) { _, _ ->
            requireActivity().invalidateOptionsMenu()
        }
        MelmeTixCommentsAvailability.observeEligibilityChanges(viewLifecycleOwner) {
            requireActivity().invalidateOptionsMenu()
        }

        // Restore the HUD details state.
        if (savedInstanceState != null && savedInstanceState.containsKey(STATE_SHOW_MORE_HUD)) {
            // The HUD is only touched when the key exists, so a first launch keeps the HUD's
            // default collapsed or expanded state.
            bindingResolver?.golfEventDetailsHud?.setIsDetailsVisible(savedInstanceState.getBoolean(STATE_SHOW_MORE_HUD))
        }

        val activity = getActivity()
        if (activity != null) {
            // The provider is tied to the view lifecycle at RESUMED, so its items are added on
            // resume and removed automatically when the view goes away.
            activity.addMenuProvider(menuProvider, viewLifecycleOwner, Lifecycle.State.RESUMED)
        }

        // Initialize the Toolbar
        (getActivity() as? AppCompatActivity)?.let { activity ->
            if (null == navigationSpec) {
                // The toolbar is made the support action bar only in the toolbar layout. It gets a
                // back arrow and the golf title.
                bindingResolver?.golfEventDetailsToolbar?.setVisibility(View.VISIBLE)
                activity.setSupportActionBar(bindingResolver?.golfEventDetailsToolbar)
                activity.supportActionBar?.let { actionBar ->
                    actionBar.setHomeButtonEnabled(true)
                    actionBar.setHomeAsUpIndicator(R.drawable.arrowhead_ic_back)
                    actionBar.setDisplayHomeAsUpEnabled(true)
                    actionBar.setDisplayShowTitleEnabled(false)
                    actionBar.setDisplayShowTitleEnabled(true)
                    actionBar.setTitle(getString(R.string.lbl_golf))
                }
            }
        }

        // Setup the video banner
        bindingResolver?.golfVideoBannerView?.init(viewLifecycleOwner, getVideoBannerOpenCloseListener())
        // Setup the video list
        bindingResolver?.golfEventDetailsVideoList?.setOnVideoClickedListener(this)
        // Small upcoming-video promos bound in the list report here, and an impression is logged
        // only while this fragment is resumed.
        bindingResolver?.golfEventDetailsVideoList?.setOnUpcomingVideoImpressionListener(getUpcomingLiveVideoPromoImpressionListener())

        // Watchlist changes from anywhere rebuild the menu, so the favourite icon and its
        // visibility stay current.
        WatchListManager.subscribeToWatchListUpdates(viewLifecycleOwner) {
            invalidateMenu()
        }
        if (eventId != null) {
            // With a known id, observers are wired at once. Otherwise the current golf event is
            // requested, and QueryEventIdCallback handles the reply.
            initEvent(false)
        } else {
            queryEventId()
        }
        eventDetailsViewModel?.let { evm ->
            evm.trackedStateOnce?.let { trackedStateOnce ->
                trackedStateOnce.observe(viewLifecycleOwner, object : Observer<Boolean?> {
                    // Reacts only to the first true value and then removes itself. From then on,
                    // video changes are handled by the media observer in initEvent.
                    override fun onChanged(value: Boolean?) {
                        if (value == true) {
                            eventDetailsViewModel?.trackedStateOnce?.removeObserver(this)
                            val omnitureData: OmnitureData? = getOmnitureData()
                            val videos = eventMediaViewModel?.mediaLiveData?.value?.videos
                            // The banner can replace the ad only when the device supports it, this
                            // layout has a banner, and omniture data plus at least one video are
                            // available.
                            val canInitAdViewFromFallback = VideoBannerView.isSupportedByDevice(false) && bindingResolver?.golfVideoBannerView != null && omnitureData != null && videos != null && videos.isNotEmpty()
                            var inserted = false
                            if (canInitAdViewFromFallback) {
                                // Example: the banner reports new videos, so the ad is destroyed
                                // and the banner gets the list. If there are no videos, or nothing
                                // is new and playback cannot resume, the ad is initialised
                                // instead.
                                if (bindingResolver?.golfVideoBannerView?.areAnyVideosNew(videos) ?: false
                                        || bindingResolver?.golfVideoBannerView?.canResumePlayback() ?: false) {
                                    destroyAdView()
                                    bindingResolver?.golfVideoBannerView?.setVideos(videos, omnitureData)
                                    inserted = true
                                }
                            }
                            if (!inserted) {
                                initAdView()
                            }
                        }
                    }
                })
            }
        }
        // Asks for the live blog once per view, at most, as soon as event details exist. Once a
        // blog URL is known, later payloads are ignored here.
        golfEventDetailsViewModel?.eventDetailsLiveData?.observe(viewLifecycleOwner, Observer { payload ->
            if (payload == null || liveBlogViewModel?.liveBlogUrlLiveData?.value != null) {
                return@Observer
            }
            // The block's value is the result of the request call. When the whole safeLet
            // expression is null, tabs are rebuilt at once instead of after the blog URL arrives
            // through the one-shot liveBlogObserver.
            if (safeLet(payload.scheduledTimeDate, eventDetailsViewModel?.eventId) { date, eventId ->
                    liveBlogViewModel?.liveBlogUrlLiveData?.let { liveBlogUrlLiveData ->
                        ObserverExtensions.observeOnce(liveBlogUrlLiveData, viewLifecycleOwner, liveBlogObserver)
                    }
                    liveBlogViewModel?.requestLiveBlogByEventId(eventId, date)
                } == null) {
                updateTabs()
            }
        })

        // Only registers the selection listener. The tabs themselves are created later by
        // updateTabs once data arrives.
        initTabs()

        // Initialize Cup leaderboard composable if host found
        bindingResolver?.golfEventDetailsCupScoreView?.let { host ->
            golfCupLeaderboardController = GolfCupLeaderboardController(host)
        }
        // Each cup tournament emission updates the composable, hides the host view when there is
        // no tournament, and tries again to start cup live updates now that cup data may be
        // present.
        golfEventDetailsViewModel?.golfCupLeaderboardLiveData?.observe(viewLifecycleOwner) { tournament ->
            golfCupLeaderboardController?.setTournament(tournament)
            bindingResolver?.golfEventDetailsCupScoreView?.visibility = if (tournament != null) View.VISIBLE else View.GONE
            maybeStartGolfCupLiveUpdates()
        }

        // Attach a custom drag callback to the app bar behavior.
        FragmentExtensions.safePost(this) {
            ((bindingResolver?.golfEventDetailsAppbar?.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior as? AppBarLayout.Behavior)?.let {
                // Posted so that it runs after the view is attached. If the app bar has no
                // AppBarLayout.Behavior, builds with diagnostics enabled throw, and other builds
                // skip the callback.
                it.setDragCallback(AppBarDragCallback())
            } ?: run {
                if (Diagnostics.getInstance().isEnabled) {
                    throw IllegalStateException("Unable to set drag callback!")
                }
            }
        }

        // Fires once when omniture data first appears and replays an upcoming-promo impression
        // that was recorded before tracking data existed. It then removes every observer this view
        // owner has on that LiveData.
        eventDetailsViewModel?.omnitureLiveData?.let { omnitureLiveData ->
            ObserverExtensions.observeOnce(omnitureLiveData, viewLifecycleOwner) {
                logUpcomingImpressionIfNeeded(promoLoggingInfoPair?.first, promoLoggingInfoPair?.second)
                eventDetailsViewModel?.omnitureLiveData?.removeObservers(viewLifecycleOwner)
            }
        }

        // Edge-to-edge insets are applied only in the standalone toolbar layout. In spec mode the
        // host handles insets.
        if (navigationSpec == null) {
            bindingResolver?.golfEventDetailsCoordinator?.also { coordinatorLayout ->
                coordinatorLayout.applyEdgeToEdgeInsets(false, true, false, false, 0, 0, 0, 0, false)
            }

            // Handle bottom insets for the root layout
            bindingResolver?.golfEventDetailsRoot?.let { rootView ->
                ViewCompat.setOnApplyWindowInsetsListener(rootView) { view, windowInsets ->
                    // Apply padding at the bottom using navigation bar insets
                    val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
                    // Left, top and right padding are reset to 0 on every insets pass. Only the
                    // navigation bar height is kept, as bottom padding.
                    view.setPadding(0, 0, 0, systemBars.bottom)
                    windowInsets // Return the insets so other views can also consume them
                }
            }
        }
    }

    /**
     * The selected tab is saved by its text rather than its position, because the set of tabs can
     * differ after recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        bindingResolver?.golfEventDetailsHud?.let {
            outState.putBoolean(STATE_SHOW_MORE_HUD, it.isDetailsVisible)
        }
        outState.putBoolean(STATE_IS_WATCH_LISTED_ON_STARTUP, isWatchListedOnStartup)
        bindingResolver?.golfEventDetailTabLayout?.let {
            it.getTabAt(it.selectedTabPosition)?.text?.let { text ->
                outState.putString(STATE_TAB_NAME_SELECTED, text.toString())
            }
        }
        activity?.let { activity ->
            outState.putBoolean(STATE_IN_CONFIGURATION_CHANGE, activity.isChangingConfigurations)
        }
        liveBlogViewModel?.let { liveBlogViewModel ->
            outState.putBoolean(STATE_CONSUMED_LIVE_BLOG_NOTIF, liveBlogViewModel.hasConsumedInitialLiveBlogUrl)
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * Does nothing unless an event id exists and the fragment still has a context. It binds the id
     * to all three view models, initialises media at most once per view model, and wires the
     * observers that drive tabs, HUD, videos and menu. The refresh flag additionally forces an
     * immediate data reload and restarts media auto-updates.
     */
    internal fun initEvent(refresh: Boolean) {
        safeLet(eventId, FragmentExtensions.getContextIfAlive(this)) { id, _ ->
            eventDetailsViewModel?.eventId = id
            golfEventDetailsViewModel?.setEventId(id)
            eventMediaViewModel?.let {
                if (!it.initialized()) {
                    it.initialize(id, leagueDescription)
                }
                it.mediaLiveData?.observe(viewLifecycleOwner) { mediaModel ->
                        if (mediaModel != null) {
                            golfEventDetailsViewModel?.eventDetailsLiveData?.value?.also {
                                updateTabs()
                            }
                            handleVideoUpdate(id)
                        }

                        val omnitureData: OmnitureData? = getOmnitureData()
                        val videos = mediaModel?.videos
                        // Before the first tracked state, the trackedStateOnce observer decides
                        // between banner and ad. After it, only genuinely new videos make the
                        // banner replace the ad.
                        if (omnitureData != null && videos != null && bindingResolver?.golfVideoBannerView?.areAnyVideosNew(videos) ?: false && eventDetailsViewModel?.trackedStateOnce?.value == true) {
                            destroyAdView()
                            bindingResolver?.golfVideoBannerView?.setVideos(videos, omnitureData)
                        }
                }
            }
            golfEventDetailsViewModel?.eventDetailsLiveData?.observe(viewLifecycleOwner) { payload ->
                if (payload == null) {
                    // A null payload means loading failed. The snackbar's retry action runs
                    // InitEventSnackbarRetry, and the HUD and tabs stay hidden.
                    showSnackBar(R.string.leaderboard_error_loading_event, InitEventSnackbarRetry(this@GolfEventDetailsFragment))
                    return@observe
                }
                bindingResolver?.golfEventDetailsHudContainer?.visibility = View.VISIBLE
                bindingResolver?.golfEventDetailTabLayout?.visibility = View.VISIBLE
                eventDetailsViewModel?.eventName = payload.eventFullName
                updateTabs()

                bindingResolver?.golfEventDetailsHud?.setHud(payload.hud)

                // Torq is started here because the event's status and start time, which decide
                // whether a socket is opened, are only known once the payload has arrived.
                startTorqConnection()
                invalidateMenu()
                if (eventId != null) {
                    handleVideoUpdate(id)
                }
            }
            golfEventDetailsViewModel?.commentInfoLiveData?.observe(viewLifecycleOwner) {
                invalidateMenu()
            }

            // Active live events can change independently of this event's data, so the video area
            // is rebuilt on each update.
            EventsManager.listenForVideoUpdates(viewLifecycleOwner) {
                id?.let { id ->
                    handleVideoUpdate(id)
                }
            }
            if (refresh) {
                refresh()
                eventMediaViewModel?.startAutoUpdates()
            }
        }
    }

    private fun openMelmeTixComments() {
        val parent = parentFragmentManager
        val tracking = CommentScreenTrackingData(29, eventId, golfEventDetailsViewModel?.eventFullName)
        val topOffsetPx = commentsBoardTopOffsetPx()
        // When no positive top offset can be measured, 0 is passed to the board config.
        val boardConfig = ResizableCommentsBoardConfig.create(CommentsBoardHost.GOLF, topOffsetPx ?: 0)

        // The comments sheet is shown in the parent fragment manager with this fragment as host,
        // which is how the overlay shown and hidden callbacks reach it.
        CommentsV2BottomSheetFragment.show(
            fragmentManager = parent,
            hostFragment = this,
            title = golfEventDetailsViewModel?.eventFullName,
            leagueId = 29,
            commentBoardId = golfEventDetailsViewModel?.commentBoardId,
            trackingData = tracking,
            resizableBoard = boardConfig
        )
    }

    /**
     * The sheet's top edge is the lower of the HUD bottom and the toolbar bottom in window
     * coordinates. For example, a HUD ending at 640 px and a toolbar at 180 px give 640. With no
     * toolbar, the HUD bottom is used. The result is null without a resolver or HUD, or when it is
     * not above 0.
     */
    private fun commentsBoardTopOffsetPx(): Int? {
        val resolver = bindingResolver ?: return null
        val hudBottom = resolver.golfEventDetailsHud?.bottomInWindowPx() ?: return null
        val toolbarBottom = resolver.golfEventDetailsToolbar?.bottomInWindowPx() ?: 0
        return max(hudBottom, toolbarBottom).takeIf { it > 0 }
    }

    override fun onCommentsOverlayShown() {
        bindingResolver?.golfVideoBannerView?.pausePlaybackForOverlay()
    }

    override fun onCommentsOverlayHidden() {
        bindingResolver?.golfVideoBannerView?.resumePlaybackFromOverlay()
    }

    /**
     * Builds the comments entry point and the watchlist item. onPrepareMenu runs again after each
     * invalidateMenu call, so visibility and icons follow the latest payload and watchlist state.
     */
    private val menuProvider = object : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menuInflater.inflate(R.menu.menu_golf_event_details, menu)
            // A null config value counts as disabled.
            val commentsEnabled = AppConfigManager.isMelmeTixCommentsEnabled() == true
            val commentsAvailable = MelmeTixCommentsAvailability.isEntryPointVisible(
                isCommentsEnabled = commentsEnabled,
                commentBoardId = golfEventDetailsViewModel?.commentBoardId,
            )
            if (commentsAvailable) {
                // A custom action view replaces the plain item so that it can show a count badge.
                // The binding is kept for later badge refreshes.
                val commentMenuBinding = CommentMenuSectionBinding.inflate(layoutInflater)
                commentsMenuBinding = commentMenuBinding
                menu.findItem(R.id.golf_event_comments)?.actionView = commentMenuBinding.root
                // In spec mode the app bar is arena-themed, so the icon and badge are recoloured
                // to the dynamic primary colour.
                if (isAppbarArenaThemed()) {
                    applyDynamicToolbarColors(commentMenuBinding)
                }
                showCommentCountBadge(commentMenuBinding, golfEventDetailsViewModel?.getCommentCount())
                commentsMenuBinding?.commentMenuLayout?.setOnClickListener { openMelmeTixComments() }
            } else {
                menu.findItem(R.id.golf_event_comments)?.isVisible = false
            }
        }

        // Under-18 users never see the watchlist item; the early return also skips
        // super.onPrepareMenu. The item is hidden when there is no event id or payload yet. For
        // status 4, it is shown only if the event is on the watchlist now or was at startup. For
        // other statuses it is shown unless the status is 2, and status 2 is still shown when
        // listed. Example: status 2, not listed and not listed at startup gives a hidden, disabled
        // item.
        override fun onPrepareMenu(menu: Menu) {
            commentsMenuBinding?.let { showCommentCountBadge(it, golfEventDetailsViewModel?.getCommentCount()) }
            menu.findItem(R.id.golf_event_watchlist)?.let { watchListItem ->
                if (UserManager.isUserUnder18()) {
                    watchListItem.isVisible = false
                    return
                }
                eventId?.let { eventId ->
                    golfEventDetailsViewModel?.eventDetailsLiveData?.value?.let { payload ->
                        val onWatchList = WatchListManager.isItemInWatchList(eventId, Constants.leagueFromCode(leagueDescription))
                        when (payload.eventStatus) {
                            4 -> watchListItem.isVisible = (onWatchList || isWatchListedOnStartup)
                            else -> watchListItem.isVisible = (payload.eventStatus != 2) || onWatchList || isWatchListedOnStartup
                        }
                        // The filled icon reflects current membership only, not the startup flag.
                        watchListItem.setIcon(if (onWatchList) R.drawable.ic_fave_on else R.drawable.ic_fave_off)
                        watchListItem.isEnabled = (payload.eventStatus != 2) || onWatchList
                    } ?: run {
                        watchListItem.isVisible = false
                    }
                } ?: run {
                    watchListItem.isVisible = false
                }
            }
            super.onPrepareMenu(menu)
        }

        // Needs a context, event id, payload and omniture data, and otherwise does nothing. It
        // still reports the watchlist tap as handled; other items return false.
        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            val context: Context? = getContext()
            val eventId = eventId
            val payload = golfEventDetailsViewModel?.eventDetailsLiveData?.value
            val omnitureData: OmnitureData? = getOmnitureData()

            if (menuItem.itemId == R.id.golf_event_watchlist) {
                context?.let { context ->
                    eventId?.let { eventId ->
                        payload?.let { payload ->
                            omnitureData?.let { omnitureData ->
                                var addedToWatchList = false
                                val leagueInt = Constants.leagueFromCode(leagueDescription)
                                if (!WatchListManager.isItemInWatchList(eventId, leagueInt)) {
                                    // A start time of 0, from a missing or unparsable date, blocks
                                    // the add, so addedToWatchList stays false.
                                    val startTime: Long = golfEventDetailsViewModel?.getEventStartDate(payload.scheduledStartTime)?.time ?: 0L
                                    if (startTime > 0L) {
                                        addedToWatchList = true
                                        WatchListManager.addToWatchList(
                                            eventId,
                                            leagueInt,
                                            startTime,
                                            AddWatchlistActionProvider(eventId, leagueInt, omnitureData, golfEventDetailsViewModel?.eventFullName)
                                        )
                                    }
                                }
                                // When notifications are fully enabled, or app notifications are
                                // on and the event was just added, the alerts screen opens to
                                // configure it. Example: an event already on the list with system
                                // notifications off takes the else branch and is removed.
                                if (NotificationsHelper.areSystemAndAppNotificationsEnabled() || (AlertsManager.areAppNotificationsEnabled() && addedToWatchList)) {
                                    val activity = AlertsFavoriteEventActivity.AlertsFavoriteActivityBuilder(context)
                                    activity.setCbsId(eventId)
                                    activity.setLeagueInt(leagueInt)
                                    activity.setOmnitureData(omnitureData)
                                    activity.setEventName(golfEventDetailsViewModel?.eventFullName)
                                    AlertsFavoriteEventActivity.launchActivity(activity)
                                } else if (!addedToWatchList) {
                                    WatchListManager.removeFromWatchList(eventId, leagueInt, RemoveWatchlistActionProvider(eventId, leagueInt, omnitureData, golfEventDetailsViewModel?.eventFullName))
                                }
                            }
                        }
                    }
                }
                return true
            }
            return false
        }
    }

    /**
     * Tints the comments icon and badge background with the dynamic primary colour, and uses the
     * light icon colour for the count text so that it stays readable on that background.
     */
    private fun applyDynamicToolbarColors(commentMenuBinding: CommentMenuSectionBinding) {
        val dynamicPrimary = ContextCompat.getColor(commentMenuBinding.root.context, R.color.dynamic_icon_primary)
        ImageViewCompat.setImageTintList(commentMenuBinding.commentsButton, ColorStateList.valueOf(dynamicPrimary))
        commentMenuBinding.commentCount.setBackgroundTintList(ColorStateList.valueOf(dynamicPrimary))
        commentMenuBinding.commentCount.setTextColor(ContextCompat.getColor(commentMenuBinding.root.context, R.color.icon_primary_light))
    }

    /**
     * Combines active live events for this id, the media videos and the view model's upcoming
     * promos into one list model. Fallback media videos are excluded here because the banner path
     * uses them instead.
     */
    private fun handleVideoUpdate(eventId: String) {
        val mediaModel = eventMediaViewModel?.mediaLiveData?.value
        val mediaVideos = if (mediaModel != null && mediaModel.videosAreFallback) {
            null
        } else {
            mediaModel?.videos
        }
        val videoListModel = GolfEventDetailsVideoListModel(
            EventsManager.getActiveEventsForGameId(eventId, LiveVideoSite.EVENT_DETAILS),
            mediaVideos,
            golfEventDetailsViewModel?.upcomingPromosToShow
        )
        val videos = videoListModel.videos
        // Exactly one item that is an upcoming video switches to the hero promo. Example: a single
        // upcoming stream shows the hero, but an upcoming stream plus one replay shows the normal
        // list.
        if (videos.size == 1 && videos[0].video?.isUpcoming == true) {
            // Show hero view
            val nextEvent = videos[0].video
            bindingResolver?.golfEventDetailsVideoList?.visibility = View.GONE
            bindingResolver?.golfUpcomingEventContainer?.root?.visibility = View.VISIBLE
            bindingResolver?.golfUpcomingEventContainer?.root?.setOnClickListener {
                safeLet(
                    context,
                    nextEvent?.id,
                    nextEvent?.title
                ) { context, id, title ->
                    getOmnitureData()?.trackAction_golfUpcomingEventPromoClick(title, id, "promo - standard")
                    UpcomingEventDetailsActivity.launchActivity(context, id, title, false)
                }
            }

            // Becomes true only when a thumbnail URL exists and the station flag view exists.
            // Otherwise both views are made INVISIBLE, which keeps their layout space.
            var thumbnailSet = false
            nextEvent?.videoThumbnailUrl?.let { thumbnailUrl ->
                GlideWrapper.loadInto(requireContext(), thumbnailUrl, bindingResolver?.golfUpcomingEventContainer?.upcomingEventThumbnail)
                bindingResolver?.golfUpcomingEventContainer?.upcomingEventThumbnail?.visibility = View.VISIBLE
                bindingResolver?.golfUpcomingEventContainer?.gameDetailsUpcomingStationFlag?.let { callSignTextView ->
                    callSignTextView.setTextOrInvisible(nextEvent?.callSignId)
                    thumbnailSet = true
                }
            }
            if (!thumbnailSet) {
                bindingResolver?.golfUpcomingEventContainer?.upcomingEventThumbnail?.visibility = View.INVISIBLE
                bindingResolver?.golfUpcomingEventContainer?.gameDetailsUpcomingStationFlag?.visibility = View.INVISIBLE
            }
            bindingResolver?.golfUpcomingEventContainer?.upcomingEventTitle?.text = nextEvent?.title
            bindingResolver?.golfUpcomingEventContainer?.upcomingEventReminderStatus?.text = getReminderText(
                nextEvent?.id,
                nextEvent?.callSignId,
                nextEvent?.startTimeInSeconds
            )
            // The hero counts as a standard-size promo impression. The view model flag limits
            // logging to once.
            nextEvent?.title?.let { title ->
                logUpcomingImpressionIfNeeded(title, "promo - standard")
            }
        } else {
            // ensure the view is collapsed if needed and then set the videos
            if (bindingResolver?.golfUpcomingEventContainer?.root?.visibility == View.VISIBLE) {
                // The hero container is collapsed before the list is shown, so that the two never
                // appear together.
                bindingResolver?.golfUpcomingEventContainer?.root?.visibility = View.GONE
            }
            bindingResolver?.golfEventDetailsVideoList?.visibility = View.VISIBLE
            bindingResolver?.golfEventDetailsVideoList?.setVideos(videos)
        }
    }

    /**
     * Shows the reminder-set text when a notification is already scheduled for this id, or for
     * under-18 users. The date is null when no start time is known. Otherwise the not-set text is
     * prefixed with the call sign; for example "ABC" becomes "ABC - ", and no call sign gives an
     * empty prefix.
     */
    private fun getReminderText(id: String?, callSignId: String?, streamStartTimeInSeconds: Long?): String {
        if ((id != null && LiveVideoNotificationRepository.hasNotificationScheduled(id)) || UserManager.isUserUnder18()) {
            var date: String? = null
            streamStartTimeInSeconds?.let { streamStartTimeInSeconds ->
                date = UpcomingEventHelper.buildDateString(TimeUnit.SECONDS.toMillis(streamStartTimeInSeconds))
            }
            return SportCaster.getInstance().getString(R.string.upcoming_event_reminder_set, date)
        } else {
            val callSign: String = if (callSignId == null) "" else "$callSignId - "

            return SportCaster.getInstance().getString(R.string.upcoming_event_reminder_not_set, callSign)
        }
    }

    internal fun queryEventId() {
        // Any previous error snackbar is dismissed first. If the service returns no call, nothing
        // is enqueued.
        hideSnackBar()

        PrimpyServiceProvider.getService()
            .getCurrentGolfEvent(-3)
            ?.enqueue(QueryEventIdCallback(this))
    }


    /**
     * Arena theming is tied only to being hosted through a navigation spec.
     */
    private fun isAppbarArenaThemed(): Boolean {
        return navigationSpec != null
    }

    private fun showCommentCountBadge(commentMenuBinding: CommentMenuSectionBinding, commentCount: Int?) {
        // Only show the count once it passes the minimum threshold.
        if (commentCount == null || commentCount <= 4) {
            commentMenuBinding.commentCount.visibility = View.GONE
        } else {
            commentMenuBinding.commentCount.text = NumberUtils.formatCount(commentCount)
            commentMenuBinding.commentCount.visibility = View.VISIBLE
        }
    }

    /**
     * The banner and the display ad are mutually exclusive. Showing the banner tears the ad down,
     * and hiding it builds the ad again.
     */
    private fun getVideoBannerOpenCloseListener(): OnVideoBannerHideShowListener {
        return object : OnVideoBannerHideShowListener {
            override fun onViewShown() {
                destroyAdView()
            }

            override fun onViewHidden() {
                initAdView()
            }
        }
    }

    /**
     * A null listener on the ad view is used as the marker for "not configured", so repeated calls
     * configure it only once. Targeting adds the game id and any alert type and league from the
     * launch alert.
     */
    private fun initAdView() {
        if (bindingResolver?.golfEventDetailsAdView?.listener == null) {
            val builder = SportsAdConfig.Builder(eventDetailsViewModel?.adUnitId)
            eventId?.let {
                builder.addTargetParam("GAME_ID", it)
            }

            eventDetailsViewModel?.alertTrackingDetails?.let { alertTrackingDetails ->
                alertTrackingDetails.alertType?.let { type ->
                    builder.addTargetParam("alert_type", type)
                }
                alertTrackingDetails.league?.let { league ->
                    builder.addTargetParam("league", league)
                }
            }

            bindingResolver?.golfEventDetailsAdView?.setSportsAdConfig(builder.build())
            bindingResolver?.golfEventDetailsAdView?.setLifecycleOwner(viewLifecycleOwner)
        }
    }

    /**
     * Only an ad view that was configured, meaning its listener is set, is destroyed.
     */
    private fun destroyAdView() {
        if (bindingResolver?.golfEventDetailsAdView?.listener != null) {
            bindingResolver?.golfEventDetailsAdView?.destroy()
        }
    }

    /**
     * Each start reloads data when an id is known. Media auto-updates resume only after initEvent
     * has initialised media.
     */
    override fun onStart() {
        super.onStart()
        if (eventId != null) {
            refresh()
        }

        eventMediaViewModel?.let { eventMediaViewModel ->
            if (eventMediaViewModel.initialized()) {
                eventMediaViewModel.startAutoUpdates()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The content-enter event is tracked once per view-model lifetime, so rotations do not
        // repeat it. It is tracked only once both the league id and the event id are set.
        if (eventDetailsViewModel?.hasTrackedAirshipContentEnter == false) {
            safeLet(eventDetailsViewModel?.leagueId, eventDetailsViewModel?.eventId) { leagueId, eventId ->
                AirshipScreenTracker.trackGametrackerContentEnter(viewLifecycleOwner, leagueId, eventId)
                eventDetailsViewModel?.hasTrackedAirshipContentEnter = true
            }
        }
        // After a configuration change, live work left running by onPause is not restarted.
        // Otherwise Torq is preferred, with polling as the fallback, and cup updates are retried
        // as well.
        if (!inConfigChange) {
            if (TorqHelper.isTorqConnectionAllowed()) {
                startTorqConnection()
            } else {
                Diagnostics.w(TAG, "torq connection not allowed, starting polling")
                golfEventDetailsViewModel?.startPolling()
            }
            maybeStartGolfCupLiveUpdates()
        }
        inConfigChange = false
    }

    /**
     * Work is stopped only when the activity is not changing configuration. Across a rotation it
     * keeps running, which matches onResume skipping the restart.
     */
    override fun onPause() {
        super.onPause()
        activity?.let { activity ->
            if (!activity.isChangingConfigurations) {
                golfEventDetailsViewModel?.stopPolling()
                golfEventDetailsViewModel?.stopGolfCupLiveUpdates()
                eventMediaViewModel?.let { eventMediaViewModel ->
                    if (eventMediaViewModel.initialized()) {
                        eventMediaViewModel.stopAutoUpdates()
                    }
                }
            }
        }
    }

    /**
     * updateTabs removes and re-adds every tab, and re-adding fires selection. A selection whose
     * text matches the last handled tab, ignoring case, is ignored, so the child fragment is not
     * replaced when tabs are rebuilt.
     */
    private fun initTabs() {
        bindingResolver?.golfEventDetailTabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let { tab ->
                    val selected = tab.text.toString()
                    if (selected.equals(eventDetailsViewModel?.lastSelectedTabName, ignoreCase = true)) {
                        return
                    }

                    tabSelected(tab)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}

        })
    }

    /**
     * Maps the tab text to a child fragment. Recap and preview share the same article fragment,
     * and the leaderboard uses the cup variant for cup events. An unrecognised text only logs and
     * leaves lastSelectedTabName unchanged.
     */
    fun tabSelected(tab: TabLayout.Tab) {
        context?.let { context ->
            var fragment: Fragment? = null
            val selected = tab.text.toString()
            if (selected == context.getString(R.string.leaderboard)) {
                fragment = if (golfEventDetailsViewModel?.isCupEvent() == true) {
                    GolfCupLeaderboardFragment.newInstance()
                } else {
                    GolfLeaderboardFragment.newInstance()
                }
            } else if (selected == context.getString(R.string.golf_event_details_golf_playoff)) {
                fragment = GolfEventDetailsPlayoffFragment.newInstance()
            } else if (selected == context.getString(R.string.recap_tab) || selected == context.getString(R.string.preview_tab)) {
                fragment = SimpleGameArticleFragment.newInstance(SimpleGameArticleFragment.ContentMode.PREVIEWRECAP)
            } else if (selected == context.getString(R.string.blog_tab)) {
                fragment = LiveBlogFragment.newInstance(false)
            } else if (selected == context.getString(R.string.tweets_tab)) {
                fragment = GolfLeaderboardTweetsFragment.newInstance()
            } else {
                Diagnostics.w(TAG, "Tab " + tab.text + " selected but not handled")
            }
            fragment?.let { fragment ->
                setFragment(fragment)
                eventDetailsViewModel?.lastSelectedTabName = tab.text.toString()
            }
        }
    }

    /**
     * commitAllowingStateLoss lets the swap run even after state is saved, accepting that such a
     * transaction may not be restored.
     */
    private fun setFragment(fragment: Fragment) {
        childFragmentManager
            .beginTransaction()
            .replace(R.id.golf_event_details_fragment_container, fragment)
            .commitAllowingStateLoss()
    }

    /**
     * Registered as a one-shot observer, so that the blog tab appears once a live blog URL
     * arrives.
     */
    private val liveBlogObserver = Observer<String> {
        updateTabs()
    }

    /**
     * Rebuilds tabs only when the names differ from the current ones. This keeps the selection and
     * child fragment stable on repeated data updates.
     */
    private fun updateTabs() {
        val tabNames = getTabNames()
        if (getCurrentTabs() == tabNames) {
            return
        }

        val tabLayout = bindingResolver?.golfEventDetailTabLayout ?: return

        // A forced tab from launch counts only when there is no restored tab. A restored tab name
        // beats the live selection.
        var currentTabText = if (!forcedTab.isNullOrBlank() && restoreTabName.isNullOrBlank()) {
            forcedTab
        } else if (!restoreTabName.isNullOrEmpty()){
            restoreTabName
        } else if (tabLayout.childCount > 0) {
            (tabLayout.getTabAt(tabLayout.selectedTabPosition)?.text)
        } else {
            null
        }

        val indexToSelect = when {
            // The forced tab is honoured only before the first tracked state. After that, the
            // current or restored tab is kept. Otherwise an active playoff with status 1 opens the
            // playoff tab, an entrants-only leaderboard opens preview, and anything else opens the
            // first tab.
            eventDetailsViewModel?.trackedStateOnce?.value == false && !forcedTab.isNullOrBlank() && restoreTabName.isNullOrEmpty() -> {
                tabNames.indexOfFirst { it.equals(forcedTab, true) }
            }

            eventDetailsViewModel?.trackedStateOnce?.value == true && currentTabText != null -> {
                tabNames.indexOfFirst { it.equals(currentTabText.toString(), true) }
            }

            golfEventDetailsViewModel?.isPlayoff() == true && golfEventDetailsViewModel?.eventStatus == 1 -> {
                tabNames.indexOf(getString(R.string.golf_event_details_golf_playoff))
            }

            golfEventDetailsViewModel?.eventDetailsLiveData?.value?.leaderboardModel?.isEntrantsOnly == true -> {
                tabNames.indexOf(getString(R.string.preview_tab))
            }

            else -> {
                0
            }
        }.let {
            // A name not found gives -1, which falls back to 0. Example: tabs [Leaderboard, Blog,
            // Recap] with "Preview" remembered select Leaderboard, while "Recap" selects index 2.
            if (it < 0) 0 else it
        }

        tabLayout.removeAllTabs()
        tabNames.forEachIndexed { index, name ->
            val newTab = tabLayout.newTab().apply {
                setText(name)
            }
            // Only the chosen index is added as selected. That selection reaches onTabSelected and
            // loads the matching child fragment.
            tabLayout.addTab(newTab, index, index == indexToSelect)
        }
    }

    /**
     * Returns the current tab texts in order. A tab without text becomes an empty string, so the
     * list compares directly with getTabNames.
     */
    private fun getCurrentTabs(): List<String> {
        val currentTabs = mutableListOf<String>()
        val tabLayout = bindingResolver?.golfEventDetailTabLayout
        if (null != tabLayout) {
            for (i in 0 until tabLayout.tabCount) {
                val tab = tabLayout.getTabAt(i)
                currentTabs.add(tab?.text?.toString() ?: "")
            }
        }
        return currentTabs
    }

    /**
     * Guard order matters. There is nothing to do without an id. Cup events never use Torq and
     * drop any existing manager. When Torq is disallowed, no socket is opened and polling
     * continues.
     */
    private fun startTorqConnection() {
        if (eventId.isNullOrEmpty()) {
            return
        }
        if (golfEventDetailsViewModel?.isCupEvent() == true) {
            torqConnectionManager?.disconnect()
            torqConnectionManager = null
            return
        }
        if (!TorqHelper.isTorqConnectionAllowed()) {
            Diagnostics.w(TAG, "torq connection not allowed")
            return
        }

        golfEventDetailsViewModel?.let { vm ->
            val bypassChecksForDebugging = !TorqHelper.useProd()
            val finished = EventStatus.hasFinished(vm.eventStatus)
            val eventStartTime = golfEventDetailsViewModel?.getEventStartDate(vm.eventDetailsLiveData?.value?.scheduledStartTime)?.time ?: System.currentTimeMillis()
            val started = System.currentTimeMillis() > eventStartTime

            // Because && binds tighter, this reads as bypass || (not finished && started).
            // Non-production builds always connect. Production connects only for an event that has
            // started and not finished.
            if (bypassChecksForDebugging || !finished && started) {
                val torqTopics: List<String> = vm.torqTopics
                // An existing manager is asked to resubscribe only when it is connected. Otherwise
                // a new manager connects and subscribes once authorised. Either way, polling is
                // stopped.
                torqConnectionManager?.let {
                    if (it.isConnected) {
                        torqConnectionManager?.subscribeToTopics(torqTopics, true)
                    }
                } ?: run {
                    val manager = TorqConnectionManager(this, 2)
                    torqConnectionManager = manager
                    manager.connect(getTorqConnectionListener(torqTopics), TorqHelper.getWebSocketEndpoint(), TorqHelper.getTorqScoresAccessToken())
                }
                vm.stopPolling()
            }
        }
    }

    /**
     * The cup watch is started on every call. The subscription starts only when the view model
     * says it should.
     */
    private fun maybeStartGolfCupLiveUpdates() {
        golfEventDetailsViewModel?.startGolfCupWatch()
        maybeStartGolfCupSubscription()
    }

    private fun maybeStartGolfCupSubscription() {
        if (golfEventDetailsViewModel?.shouldStartGolfCupSubscription() == true) {
            startGolfCupSubscription()
        }
    }

    /**
     * Runs in the view lifecycle scope, and the subscription object lives in the view model so
     * that it can be reused. Nothing is subscribed until the view model has a refetch call.
     * Collection runs only while RESUMED, and items are discarded, because scorecards reach the
     * view model through the callback.
     */
    private fun startGolfCupSubscription() {
        val eventId = eventId ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            if (golfEventDetailsViewModel?.golfCupSubscription == null) {
                golfEventDetailsViewModel?.golfCupSubscription = GolfCupSubscription()
            }
            golfEventDetailsViewModel?.golfCupScorecardRefetchCall?.let { call ->
                golfEventDetailsViewModel?.golfCupSubscription?.subscribe(
                    eventId = eventId,
                    roundNumbers = golfEventDetailsViewModel?.golfCupSubscriptionRoundNumbers ?: emptyList(),
                    refetchCall = call,
                    onScorecardReceived = { fragment ->
                        golfEventDetailsViewModel?.onGolfCupScorecardSubscriptionReceived(fragment)
                    }
                )?.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
                    ?.flowOn(Dispatchers.Default)
                    ?.collect(NoOpFlowCollector)
            }
        }
    }

    /**
     * Subscribes to the topics once the connection is authorised. On a close after exhausted
     * retries, it first reconnects once with a fresh manager, and on a second exhaustion it falls
     * back to polling. The shared view model flag tracks whether that single reconnect was used.
     */
    private fun getTorqConnectionListener(torqTopics: List<String>): TorqConnectionListenerBase {
        return object : TorqConnectionListenerBase {
            override fun onConnectionAuthorized() {
                torqConnectionManager?.let {
                    golfEventDetailsViewModel?.hasReconnectedWithNewTorqManager = false
                    torqConnectionManager?.subscribeToTopics(torqTopics, true)
                } ?: run {
                    Diagnostics.w(TAG, "torqConnectionManager null, connection error?")
                    return
                }
            }

            override fun onConnectionClosed(maxRetriesExceeded: Boolean) {
                torqConnectionManager = null
                // The manager reference is cleared on every close. Retrying or polling happens
                // only when retries were exhausted and the fragment is still added and resumed.
                if (!isResumed || !isAdded || !maxRetriesExceeded) {
                    return
                }
                if (golfEventDetailsViewModel?.hasReconnectedWithNewTorqManager == false) {
                    golfEventDetailsViewModel?.hasReconnectedWithNewTorqManager = true
                    activity?.runOnUiThread {
                        startTorqConnection()
                    }
                } else {
                    if (Diagnostics.getInstance().isEnabled) {
                        Diagnostics.e(TAG, "Torq down! max retries exceeded")
                        FragmentExtensions.runIfViewExists(this@GolfEventDetailsFragment) {
                            activity?.runOnUiThread {
                                Toast.makeText(activity, "Torq down! max retries exceeded", Toast.LENGTH_LONG).show()
                            }
                        }
                    }
                    golfEventDetailsViewModel?.startPolling()
                }
            }

            /**
             * Dispatches on the topic prefix and then the message type, and ignores unknown
             * combinations. Malformed JSON is logged at debug level and dropped; other exceptions
             * are not caught here.
             */
            override fun onMessage(topic: String, type: String?, message: String) {
                try {
                    when {
                        topic.startsWith("/golf/leaderboard/") -> {
                            when (type) {
                                "setState" -> {
                                    val torqSetState = GsonProvider.getGson().fromJson(message, TorqLeaderboardTopicSetState::class.java)
                                    golfEventDetailsViewModel?.onTorqSetState(torqSetState)
                                }

                                "update" -> {
                                    val torqUpdate = GsonProvider.getGson().fromJson(message, TorqLeaderboardTopicUpdate::class.java)
                                    golfEventDetailsViewModel?.onTorqUpdate(torqUpdate)
                                }
                            }
                        }

                        topic.startsWith("/golf/scorecard/") -> {
                            when (type) {
                                "setState" -> {
                                    val torqSetState = GsonProvider.getGson().fromJson(message, TorqGolfScorecardTopicSetState::class.java)
                                    golfEventDetailsViewModel?.onTorqScorecardSetState(torqSetState)
                                }

                                "update" -> {
                                    val torqUpdate = GsonProvider.getGson().fromJson(message, TorqGolfScorecardTopicUpdate::class.java)
                                    golfEventDetailsViewModel?.onTorqScorecardUpdate(torqUpdate)
                                }
                            }
                        }
                    }
                } catch (e: JsonSyntaxException) {
                    Diagnostics.d(TAG, if (TextUtils.isEmpty(e.message)) "Eating up the onMessage Torq parsing exception" else e.message!!)
                }
            }
        }
    }

    /**
     * Media is always refreshed. Event data is re-requested only when Torq has not delivered
     * recent data, and the return value reports whether that request was made.
     */
    fun refresh(): Boolean {
        eventMediaViewModel?.refresh()
        if (golfEventDetailsViewModel?.hasRecentTorqData() == false) {
            golfEventDetailsViewModel?.requestPrimpyData()
            return true
        }
        return false
    }

    /**
     * Tab order is Leaderboard when a payload exists, Playoff for non-cup playoffs, Blog, then
     * Recap or else Preview, and finally Tweets when tweets are enabled for league 29. Example: a
     * cup playoff with a recap gives Leaderboard and Recap, with no Playoff tab.
     */
    private fun getTabNames(): MutableList<String> {
        val tabs = mutableListOf<String>()
        if (golfEventDetailsViewModel?.hasEventDetailsViewModelPayload() == true) {
            tabs.add(getString(R.string.leaderboard))
        }
        if (golfEventDetailsViewModel?.isPlayoff() == true && golfEventDetailsViewModel?.isCupEvent() != true) {
            tabs.add(getString(R.string.golf_event_details_golf_playoff))
        }
        if (liveBlogViewModel?.isLiveBlogAvailable() == true) {
            tabs.add(getString(R.string.blog_tab))
        }
        eventMediaViewModel?.mediaLiveData?.value?.let { media ->
            if (media.hasRecap()) {
                tabs.add(getString(R.string.recap_tab))
            } else if (media.hasPreview()) {
                tabs.add(getString(R.string.preview_tab))
            }
        }
        if (AppConfigManager.isTwitterEnabled() == true && AppConfigManager.isTwitterLeagueEnabled(29)) {
            tabs.add(getString(R.string.tweets_tab))
        }
        return tabs
    }

    fun getOmnitureData(): OmnitureData? = eventDetailsViewModel?.omnitureData

    /**
     * Requires omniture data and a context. Live items open the live player, deeplinks open
     * through EventsManager, and any other live item throws in diagnostics builds. Without a live
     * item, a VOD plays in the HQ DVR player when it is tagged and has a slug, otherwise in the
     * VOD player with a playlist built for relatable videos.
     */
    override fun onVideoClicked(model: GolfEventDetailsVideoListVideoModel) {
        val omnitureData = getOmnitureData()
        omnitureData?.let { omnitureData ->
            getContext()?.let { context ->
                model.video?.let { video ->
                    if (video.isVideo) {
                        VideoPlayerLaunchHelper.playLiveVideoInterface(context, (video.video as? LiveVideoInterface)!!, omnitureData, null, true)
                    } else if (video.deeplink != null) {
                        video.deeplink?.url?.let { url ->
                            EventsManager.launchDeeplink(context, url)
                        }
                    } else if (Diagnostics.getInstance().isEnabled) {
                        throw IllegalStateException("Unable to handle video click")
                    }
                } ?: run {
                    model.vodInterface?.let { vodInterface ->
                        val config = VideoUtil.createVodConfig(vodInterface as VideoOnDemandInterface, omnitureData)
                        if (vodInterface is RelatableVideo && vodInterface.isHqDvrTagged() && vodInterface.slug != null) {
                            VideoPlayerLaunchHelper.launchHQDVRPlayer(context, config, vodInterface.slug!!, omnitureData)
                        } else {
                            val playlist = if (model.vodInterface is RelatableVideo) {
                                VideoPlayerUtils.buildVideoPlayerPlaylistForRelatableVideo(model.vodInterface as IRelatableVideo)
                            } else {
                                null
                            }
                            VideoPlayerLaunchHelper.launchVODPlayer(context, config, ViewGuidProvider.getInstance().get(), omnitureData, null, playlist, null, 0, (model.vodInterface as VideoOnDemandInterface).slug)
                        }
                    } ?: run {
                        Diagnostics.w(TAG, "User clicked unsupported video type. id: $model")
                    }
                }
            }
        }
    }

    /**
     * Runs only when the id, title, context and omniture data are all present. The tap is tracked
     * as a small-promo click before the upcoming event screen opens.
     */
    override fun onReminderClicked(model: GolfEventDetailsVideoListVideoModel) {
        safeLet(
            model.video?.ID,
            model.title,
            getContext(),
            getOmnitureData()
        ) { id, title, context, omnitureData ->
            omnitureData.trackAction_golfUpcomingEventPromoClick(model.title, model.video?.ID, "promo - small")
            UpcomingEventDetailsActivity.launchActivity(context, id, title, false)
        }
    }

    internal fun showSnackBar(message: Int, action: SnackbarUtils.SnackbarRetry) {
        val activity: FragmentActivity? = getActivity()
        // The state is checked before posting, and the view is checked again inside the posted
        // block because it may be gone by the time the block runs.
        if (isAdded && !isRemoving && null != activity && !activity.isFinishing) {
            activity.runOnUiThread {
                val view = getView()
                if (view != null) {
                    snackbar = SnackbarUtils.showSnackbar(view, message, action)
                }
            }
        }
    }

    internal fun hideSnackBar() {
        if (snackbar != null) {
            snackbar!!.dismiss()
            snackbar = null
        }
    }

    /**
     * Skipped while the activity is finishing. This also covers calls from observers that arrive
     * late.
     */
    fun invalidateMenu() {
        val activity: FragmentActivity? = getActivity()
        if (null != activity && !activity.isFinishing) {
            activity.invalidateMenu()
        }
    }

    private fun getUpcomingLiveVideoPromoImpressionListener(): UpcomingLiveVideoPromoImpressionListener {
        return object : UpcomingLiveVideoPromoImpressionListener {
            override fun onLiveVideoBound(title: String?) {
                if (isResumed) {
                    title?.let {
                        logUpcomingImpressionIfNeeded(title, "promo - small")
                    }
                }
            }
        }
    }

    /**
     * The pair is recorded before any check, so the omniture observer can replay it. The view
     * model flag limits the impression to once across both promo sizes and across rotations.
     */
    private fun logUpcomingImpressionIfNeeded(title: String?, size: String?) {
        promoLoggingInfoPair = Pair(title, size)
        safeLet(
            golfEventDetailsViewModel,
            getOmnitureData(),
            title,
            size
        ) { vm, omnitureData, title, size ->
            if (!vm.hasTrackedUpcomingLiveVideoImpression) {
                vm.hasTrackedUpcomingLiveVideoImpression = true
                omnitureData.trackAction_golfUpcomingEventPromoImpression(title, size)
            }
        }
    }

    /**
     * The snackbar and comment binding refer to views, so they are released with the view. The
     * view model is also told that its subscriptions have ended.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        snackbar?.dismiss()
        snackbar = null
        commentsMenuBinding = null
        golfEventDetailsViewModel?.onSubscriptionEnded()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The resolver and controller survive until onDestroy. A new onCreateView replaces the
        // resolver before it is used again.
        bindingResolver = null
        golfCupLeaderboardController = null
    }

    companion object {
        internal val TAG: String = "GolfEventDetailsFragment"
        const val EXTRA_EVENT_ID: String = "eventId"
        const val EXTRA_ALERT_TRACKING_DETAILS: String = "alertTrackingDetails"
        const val EXTRA_FORCED_TAB: String = "forcedTab"
        const val EXTRA_LIVE_BLOG_NOTIFICATION_URL: String = "liveBlogUrl"

        const val STATE_SHOW_MORE_HUD: String = "showMoreHud"
        private const val STATE_IN_CONFIGURATION_CHANGE: String = "inConfigChanged"
        private const val STATE_IS_WATCH_LISTED_ON_STARTUP = "isWatchListedOnStartup"
        private const val STATE_TAB_NAME_SELECTED = "stateTabSelected"
        private const val STATE_CONSUMED_LIVE_BLOG_NOTIF = "consumedLiveBlogNotif"
        /**
         * Standard entry point. The forced tab is stored only when provided.
         */
        fun newInstance(eventId: String?, forcedTab: String? = null): GolfEventDetailsFragment {
            val args = Bundle()
            args.putString(EXTRA_EVENT_ID, eventId)
            forcedTab?.let {
                args.putString(EXTRA_FORCED_TAB, forcedTab)
            }
            val fragment = GolfEventDetailsFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * Spec-based entry point. The event id comes from the spec's placement in onCreate, and
         * this selects the no-toolbar layout.
         */
        fun newInstance(spec: NavigationSpec2): GolfEventDetailsFragment {
            val args = Bundle()
            args.putParcelable("extraNavSpec", spec)
            return GolfEventDetailsFragment().apply {
                arguments = args
            }
        }

        /**
         * Entry point for alert launches. It carries tracking details for ad targeting and an
         * optional live blog URL for the blog view model, and it stores a null forced tab or URL
         * as-is.
         */
        fun newInstance(eventId: String?, alertTrackingDetails: AlertTrackingDetails, forcedTab: String?, initialLiveBlogUrl: String?): GolfEventDetailsFragment {
            val args = Bundle()
            args.putString(EXTRA_EVENT_ID, eventId)
            args.putParcelable(EXTRA_ALERT_TRACKING_DETAILS, alertTrackingDetails)
            args.putString(EXTRA_FORCED_TAB, forcedTab)
            args.putString(EXTRA_LIVE_BLOG_NOTIFICATION_URL, initialLiveBlogUrl)

            val fragment = GolfEventDetailsFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
