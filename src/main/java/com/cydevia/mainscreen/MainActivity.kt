/*
 * Hosts the app's main screen: it inflates a layout with a bottom navigation bar and a nav host,
 * wires the bar to a NavController whose start tab comes from the view model, and restyles the
 * window and bar as destinations change. Deep links from the launch intent, from onNewIntent, or
 * from KochavaManager's late deferred link all go through handleIntent, which sends each one
 * either into the nav graph or to InternalLinkHandler. In-app update events observed from
 * MainActivityViewModel start the update flow and show install dialogs, and the activity result
 * launcher reports outcomes back to the view model. The activity also swaps the content for a
 * full-screen web video view and back, and can show a one-time hint over the picks tab. State that
 * must survive rotation lives in the view model: the startup-duties flag, the config-change flag
 * and the pending deferred link.
 */
package com.cydevia.mainscreen

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.ColorStateList
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import android.webkit.WebChromeClient
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.concurrent.futures.await
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupWithNavController
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import com.cydevia.common.CommonBaseActivity
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.common.navigation.model.NavigationPayload
import com.cydevia.common.utils.Clock
import com.cydevia.common.utils.SnackbarUtils
import com.cydevia.data.Configuration
import com.cydevia.debug.Diagnostics
import com.cydevia.inappupdate.InAppUpdateEvent
import com.cydevia.kochava.KochavaManager
import com.cydevia.leaguesections.news.HomeContainerFragment
import com.cydevia.navigator.LaunchHelper
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.ui.hint.HintConfig
import com.cydevia.ui.hint.HintOverlayFragment
import com.cydevia.utils.ArrowheadThemeUtils
import com.cydevia.utils.CbsWebChromeClient
import com.cydevia.utils.InternalLinkHandler
import com.cydevia.utils.Preferences
import com.cydevia.utils.alerttracking.AlertTrackingDetails
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.ActivityResult
import com.google.android.play.core.install.model.AppUpdateType
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ActivityMainBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * Both full-screen methods override ISupportFullScreenWebContent and receive the view and
 * WebChromeClient callback passed to them, so one custom video view at a time can take over the
 * content area.
 */
class MainActivity : CommonBaseActivity(), CbsWebChromeClient.ISupportFullScreenWebContent {
    companion object {
        /**
         * Bundle key under which onSaveInstanceState stores the launch intent's URI, so that a
         * recreated onCreate can tell the link was already handled and skip it.
         */
        private const val STATE_CONSUMED_INTENT_DATA = "intentDataConsumed"

        /**
         * Starts the activity with a bare intent, so handleIntent finds no data and does nothing.
         */
        fun launchActivity(context: Context) {
            context.startActivity(Intent(context, MainActivity::class.java))
        }

        /**
         * Builds the intent but does not start it; handleIntent later reads the tracking details
         * back under the same "alertTrackingDetails" key.
         */
        fun buildIntent(context: Context, deepLinkUri: Uri, linkType: String? = null, alertTrackingDetails: AlertTrackingDetails? = null) : Intent {
            return Intent(context, MainActivity::class.java).apply {
                // Data and type are set in one call, because setting the data alone clears the
                // type and setting the type alone clears the data.
                setDataAndType(deepLinkUri, linkType)

                // The extra is added only when details are given, so getParcelableExtra in
                // handleIntent returns null otherwise.
                alertTrackingDetails?.let {
                    putExtra("alertTrackingDetails", it)
                }
            }
        }

        /**
         * Sets no action, type or tracking extra, so handleIntent does not pass this link to
         * processStandardDeepLink, which only runs for ACTION_VIEW.
         */
        fun launchActivity(context: Context, deepLinkUri: Uri) {
            context.startActivity(Intent(context, MainActivity::class.java).apply { data = deepLinkUri })
        }
    }

    /**
     * Set in onCreate and null only before then; the helper methods below do nothing while it is
     * null.
     */
    private var binding : ActivityMainBinding? = null
    private var launchHelper: LaunchHelper? = null
    private var navController: NavController? = null
    /**
     * Nav controller of a nested host, registered through setChildNavController;
     * onSupportNavigateUp tries it before navController.
     */
    private var childNavController: NavController? = null
    /**
     * Non-null only while a full-screen web video is shown; both back and up check it so that they
     * leave full screen before doing anything else.
     */
    private var inlinePlayerView: View? = null
    /**
     * Callback that belongs to the current full-screen view; endFullScreenMode clears it and then
     * notifies it.
     */
    private var fullScreenViewCallback: WebChromeClient.CustomViewCallback? = null
    /**
     * Obtained from ViewModelProvider, so its fields outlive rotation; it stores every flag that
     * must survive recreation.
     */
    private var mainViewModel : MainActivityViewModel? = null
    /**
     * requestType of the most recent in-app update event; the result launcher and onResume branch
     * on it.
     */
    private var currentUpdateType : Int? = null
    /**
     * Stops install-ready dialogs from stacking; the dialog's dismiss listener sets it back to
     * false.
     */
    private var isInstallDialogShowing = false

    /**
     * Kept so onDestroy can dismiss the dialog and showDeferredDeepLinkDialogIfNeeded never opens
     * a second one; its dismiss listener sets it back to null.
     */
    private var deferredDeepLinkDialog : AlertDialog? = null

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity is started. It receives the outcome of startUpdateFlowForResult and reports it to
     * the view model according to currentUpdateType.
     */
    private val inAppUpdateActivityResultLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {activityResult ->
        when (activityResult.resultCode){
            Activity.RESULT_OK -> {
                Diagnostics.d("upgradeTag") { "update Results returned  RESULT_OK" }
                //nothing to do here except show a small message saying the update is downloading.
                if(currentUpdateType != null && currentUpdateType == AppUpdateType.FLEXIBLE){
                    // Only a flexible update needs follow-up here: the view model learns the user
                    // accepted, and a toast says the download is under way.
                    mainViewModel?.userAcceptedFlexibleUpdate()
                    showDownloadMessage()
                }
            }
            Activity.RESULT_CANCELED -> {
                Diagnostics.d("upgradeTag") { "User Cancelled the update " }
                // IMMEDIATE reports to the immediate handler and FLEXIBLE to the flexible handler;
                // a null type or any other type reports nothing.
                if (currentUpdateType == null || currentUpdateType != AppUpdateType.IMMEDIATE) {
                    if (currentUpdateType != null && currentUpdateType == AppUpdateType.FLEXIBLE) {
                        mainViewModel?.failedToGetFlexibleUpdateResponse()
                    }
                } else {
                    mainViewModel?.failedToGetImmediateUpdateResponse()
                }
            }
            // A failure is logged as a non-fatal throwable and then reported to the view model,
            // branching on the type exactly as a cancel does.
            ActivityResult.RESULT_IN_APP_UPDATE_FAILED -> {
                Diagnostics.d("upgradeTag") { "An Unknown Error occurred when updating the app." }
                Diagnostics.logNonFatalInFirebase(Throwable("ActivityResultLauncher: An Unknown Error occurred when updating the app"))
                if (currentUpdateType == null || currentUpdateType != AppUpdateType.IMMEDIATE) {
                    if (currentUpdateType != null && currentUpdateType == AppUpdateType.FLEXIBLE) {
                        mainViewModel?.failedToGetFlexibleUpdateResponse()
                    }
                } else {
                    mainViewModel?.failedToGetImmediateUpdateResponse()
                }
            }
        }
    }

    /**
     * Order matters here: the view model must exist before the startup work and setupBottomNav,
     * because setGraphStartDestination reads defaultTabType from it, and the graph must be set
     * before any deep link reaches navController.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        // The portrait lock is applied right after setContentView; endFullScreenMode restores the
        // same choice.
        if (Configuration.shouldForcePortraitOrientation()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        mainViewModel = ViewModelProvider(this)[MainActivityViewModel::class.java]
        launchHelper = LaunchHelper(this)

        // The startup-duties flag lives in the view model, so upgrade work or the version-code
        // update runs once per view model and is not repeated after rotation.
        if (mainViewModel != null && mainViewModel?.hasPerformedStartupDuties == false) {
            launchHelper?.let {
                if (it.isUpgrade) {
                    it.doUpgradeWork()
                } else {
                    // On a launch that is not an upgrade, the stored version code is rewritten
                    // only when it differs from the current build.
                    if (Preferences.getLastVersionCode() != Configuration.getVersionCode()) {
                        Preferences.setLastVersionCode()
                    }
                }
                mainViewModel?.hasPerformedStartupDuties = true
            }
        }

        // Launch tracking and launch work run only when isChangingConfigurations is false, and the
        // helper's checklist flag is copied into the view model.
        if (!isChangingConfigurations) {
            launchHelper?.let {
                it.doLaunchTracking()
                it.doLaunchWork()
                mainViewModel?.shouldAllowMoreFtueChecklistViewCount = it.moreFtueChecklistViewCountFlag
            }
        }

        // The bar must be set up before the badge observer below runs, because that observer calls
        // getOrCreateBadge on the bar's menu items.
        setupBottomNav()

        // alertShowMap maps each menu item id to a visibility flag; each entry creates the badge
        // on first use, shows or hides it, and recolors it with the theme's alert color. For
        // example, an entry of main_scores with false keeps the badge object but hides it.
        mainViewModel?.bottomTabMenuBadgeLiveData?.observe(this@MainActivity) { alertShowMap ->
            for (index in 0 until alertShowMap.size()) {
                val id: Int = alertShowMap.keyAt(index)
                val isBadgeVisible: Boolean = alertShowMap.valueAt(index)
                binding?.run {
                    val badge: BadgeDrawable = bottomNavView.getOrCreateBadge(id)
                    badge.isVisible = isBadgeVisible
                    badge.backgroundColor =
                        ArrowheadThemeUtils.getColor(
                            this@MainActivity,
                            R.attr.graphic_alert_color
                        )
                }
            }
        }

        // Each event records its requestType before dispatch, so the result launcher and onResume
        // always see the type of the latest request.
        mainViewModel?.inAppUpdateRequestLivedata?.observe(this){inAppUpdateEvent ->

            if(inAppUpdateEvent != null){
                currentUpdateType = inAppUpdateEvent.requestType
                when(inAppUpdateEvent){
                    is InAppUpdateEvent.InAppUpdateRequest -> {
                        launchInAppUpdateUi(inAppUpdateEvent)
                    }
                    is InAppUpdateEvent.InAppInstallRequest -> {
                        // Once the view model reports the maximum has been reached, neither
                        // install dialog is shown.
                        if(mainViewModel?.isUserMaxedInstallErrorNotification() == true){
                            return@observe
                        }
                        // Type 3 shows the install-ready dialog and type 4 shows the error dialog;
                        // any other value is ignored.
                        when (inAppUpdateEvent.type) {
                            3 -> {
                                showInstallReadyDialog()
                            }
                            4 -> {
                                showInstallErrorDialog()
                            }
                        }
                    }
                }
            }
        }

        if (intent?.data != null) {
            // Skip a deep link that was already consumed before the activity was recreated.
            val uriString = intent.data.toString()
            // The link is handled on a fresh start, or when the saved URI differs from the current
            // one. After a rotation the two URIs match, so the link is not replayed.
            if (savedInstanceState == null || savedInstanceState.getString(STATE_CONSUMED_INTENT_DATA) != uriString) {
                // handleIntent waits until NavigationManager has emitted a payload; the observer
                // then removes itself, so the link is handled exactly once.
                NavigationManager.navigationLiveData.observe(this, object : Observer<NavigationPayload> {
                    override fun onChanged(navigationPayload: NavigationPayload) {
                        NavigationManager.navigationLiveData.removeObserver(this)
                        handleIntent(intent)
                    }
                })
            }
        }

        // Collection starts each time the activity reaches STARTED and is cancelled whenever it
        // drops below that state.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                KochavaManager.lateDeferredDeepLink
                    .filterNotNull()
                    .collect {
                        // If consumeLateDeferredDeepLink returns null, this emission is skipped.
                        // Otherwise the URI is parked in the view model, so it survives rotation
                        // and onResume can offer it again.
                        val uri = KochavaManager.consumeLateDeferredDeepLink() ?: return@collect
                        mainViewModel?.pendingDeferredDeepLink = uri
                        showDeferredDeepLinkDialogIfNeeded()
                    }
            }
        }
        Configuration.checkGooglePlayServiceState(this)

        // Registered with this activity as its lifecycle owner, so the dispatcher drops the
        // callback when the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    /**
     * The dialog checks run before super.onResume, while the hint and worker checks run after it.
     */
    override fun onResume() {
        // LiveData re-delivers the last update event to a recreated activity during onStart.
        // Because inConfigChange is still true from onPause until it is reset below, neither that
        // re-delivery nor this check shows the install dialog again after a rotation.
        if (mainViewModel?.inConfigChange == false) {
            // Prompts again when the latest requestType is 3 and the pause was not a configuration
            // change.
            if (currentUpdateType != null && currentUpdateType == 3) {
                if (mainViewModel?.isUserMaxedInstallErrorNotification() == false) {
                    //rotation persists the instance state. only show this dialog if its an onpause/onresume from leaving the app.
                    showInstallReadyDialog()
                }
            }
        }

        // Handle deferred deep link dialog if pending
        showDeferredDeepLinkDialogIfNeeded()

        // Reset only after both the observer path and the check above have read it.
        mainViewModel?.inConfigChange = false

        super.onResume()
        // showBracketsPicksTabHintIfApplicable clears the show flag as soon as it adds the hint,
        // so a hint still present on a later resume is closed here.
        if (isHintShown() && !HintOverlayFragment.shouldShowBracketsPicksTabHint()) {
            removeBracketsPicksTabHint()
        }
        // Debug-only check that counts running and enqueued WorkManager jobs and warns at 10 or
        // more. For example, 12 jobs show a snackbar and log "There are 12 active or scheduled
        // workers", while 9 show nothing.
        if (DebugSettingsRepository.isBackgroundWorkersCheckEnabled) {
            lifecycleScope.launch {
                val workInfos = WorkManager.getInstance(this@MainActivity)
                    .getWorkInfos(
                        WorkQuery.Builder.fromStates(listOf(WorkInfo.State.RUNNING, WorkInfo.State.ENQUEUED)).build()
                    ).await()
                val workerCount = workInfos.size
                if (workerCount >= 10) {
                    val message = "There are $workerCount active or scheduled workers"
                    binding?.root?.let { rootView ->
                        SnackbarUtils.showSnackbar(rootView, message, Snackbar.LENGTH_LONG)
                    }
                    Diagnostics.w(MAIN_ACTIVITY_TAG, message)
                }
            }
        }
    }

    override fun onPause() {
        // Recorded before super.onPause, so onResume and the install dialogs can tell a rotation
        // pause from the user leaving the app.
        mainViewModel?.inConfigChange = isChangingConfigurations
        super.onPause()
    }

    /**
     * Saves the current intent's URI so a recreated onCreate can skip replaying it; when the
     * intent has no data, null is stored.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val intentDataAsString: String? = intent?.run {
            data?.toString()
        }
        outState.putString(STATE_CONSUMED_INTENT_DATA, intentDataAsString)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // On the football picks container destination, the menu item goes straight to default
        // handling. Anywhere else, it is first tried as a navigation destination.
        if (navController?.currentDestination?.id == R.id.picks_football_container_dest) {
            return super.onOptionsItemSelected(item)
        }
        val shouldDeferNavigation = navController?.run {
            NavigationUI.onNavDestinationSelected(item, this)
        } ?: false
        return shouldDeferNavigation || super.onOptionsItemSelected(item)
    }

    override fun onSupportNavigateUp(): Boolean {
        // While a full-screen video is shown, up only leaves full screen and reports that it was
        // not handled.
        if (inlinePlayerView != null) {
            endFullScreenMode()
            return false
        } else {
            // Give child nav controller priority over the main nav controller
            val shouldDeferNavigate = (childNavController ?: navController)?.navigateUp() == true

            return shouldDeferNavigate || super.onSupportNavigateUp()
        }
    }

    /**
     * Called when a new intent reaches this existing instance. Unlike the path in onCreate, it
     * does not wait for NavigationManager before handling the link.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Diagnostics.w(MAIN_ACTIVITY_TAG, "onNewIntent $intent")
        handleIntent(intent)
    }

    override fun onDestroy() {
        // Dismissing the dialog here keeps its window from outliving the activity. The pending
        // link stays in the view model, so a recreated activity shows the dialog again in
        // onResume.
        deferredDeepLinkDialog?.dismiss()
        // An IllegalStateException thrown by super.onDestroy is logged and not rethrown.
        try {
            super.onDestroy()
        } catch (e: IllegalStateException) {
            Diagnostics.e(MAIN_ACTIVITY_TAG, "onDestroy IllegalState ${e.message}")
        }
    }

    // region ************************************** Public Methods ********************************************
    fun selectNewsTab() {
        // Setting selectedItemId triggers the bar's current item-selected listener, so this
        // navigates just as a tap would.
        binding?.run {
            bottomNavView?.run {
                selectedItemId = R.id.main_news
            }
        }
    }

    /**
     * With no date, this switches tabs the same way selectNewsTab does. With a date, it routes
     * through InternalLinkHandler with the date formatted as four year digits followed by two
     * month and two day digits, using a fixed US locale so the digits are never localized.
     */
    fun selectScoresTab(homeScoresSelectedDateOverride: Date?) {
        if (homeScoresSelectedDateOverride == null) {
            binding?.run {
                bottomNavView?.run {
                    selectedItemId = R.id.main_scores
                }
            }
        } else {
            InternalLinkHandler.go(
                this,
                "cbssportsapp://home/scores?preSelectedDate=${
                    SimpleDateFormat("yyyyMMdd", Locale.US).format(
                        homeScoresSelectedDateOverride
                    )
                }",
                false
            )
        }
    }
    // endregion

    // region ************************************** Private Functions ********************************************
    private fun handleIntent(intent: Intent?) {
        // A finishing activity logs and ignores the link instead of navigating.
        if (isFinishing) {
            Diagnostics.w(MAIN_ACTIVITY_TAG, "activity is finishing, skip handleIntent!")
        } else {
            // Intents without data are ignored completely, including their tracking extra.
            intent?.data?.let { intentData ->
                Diagnostics.i(MAIN_ACTIVITY_TAG, "handleIntent: $intentData")

                // Process the link in handler SDK
                if (intent?.action == Intent.ACTION_VIEW) {
                    // Only ACTION_VIEW intents are reported; those built by launchActivity and
                    // buildIntent have no action, while the deferred-link dialog creates an
                    // ACTION_VIEW intent.
                    KochavaManager.processStandardDeepLink(intentData)
                }

                // If this is a home link, check for alert tracking details
                if (intentData.host == "home") {
                    // Stored in the view model before navigation. For hosts other than home, the
                    // field keeps its previous value.
                    mainViewModel?.alertTrackingDetails = intent.getParcelableExtra("alertTrackingDetails")
                }
                // If the main graph declares a matching deep link, the nav controller handles it
                // with FLAG_ACTIVITY_CLEAR_TASK added; otherwise the link goes to
                // InternalLinkHandler under the "home" tag.
                val shouldFinishCurrentActivity = navController?.graph?.hasDeepLink(intentData) ?: false
                if (shouldFinishCurrentActivity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    navController?.handleDeepLink(intent)
                } else {
                    // An intent already marked with extraFromLinkHandler is not sent back to
                    // InternalLinkHandler; it is only logged.
                    if (!intent.hasExtra("extraFromLinkHandler")) {
                        InternalLinkHandler.go(
                            this,
                            "home",
                            intentData.toString(),
                            false,
                            intent.getParcelableExtra<AlertTrackingDetails>("alertTrackingDetails")
                        )
                    } else {
                        Diagnostics.w(MAIN_ACTIVITY_TAG, "Unable to handle your deeplink")
                    }
                }
                // Removed after use, so handling the same intent object again does not reapply old
                // tracking details.
                intent.removeExtra("alertTrackingDetails")
            }
        }
    }

    private fun setupBottomNav() {
        // If the fragment is not a NavHostFragment, navController stays null and the whole setup
        // is skipped.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.main_fragment_pane) as? NavHostFragment
        navController = navHostFragment?.navController
        // The graph is inflated by hand rather than attached directly, so that its start
        // destination can be chosen before it is installed.
        val navGraph = navController?.navInflater?.inflate(R.navigation.main_nav_graph)
        if (navGraph != null) {
            setGraphStartDestination(navGraph)

            navController?.setGraph(navGraph, null)
            navController?.let {
                binding?.run {
                    // Links tab selection to navigation and marks the bar item that matches the
                    // current destination.
                    bottomNavView.setupWithNavController(it)
                }

                // Tab titles are refreshed on every navigation payload emission.
                NavigationManager.navigationLiveData.observe(this) {
                    val bottomNavMenu = binding?.bottomNavView?.menu
                    setBottomNavNamesFromNavigationManager(bottomNavMenu)
                }

                // When an already selected tab is tapped
                // Setup reselect on nav elements for sub-navigations
                // Current fragment implementing ISupportReselection takes over the responsibility
                binding?.run {
                    // Reselecting a tab pops that tab's nested graph back to its own start
                    // destination, then lets the visible fragment react if it implements
                    // ISupportReselection. For example, reselecting scores while several screens
                    // deep returns to the scores start screen.
                    bottomNavView.setOnItemReselectedListener { item ->
                        val currentNavFragment = supportFragmentManager.findFragmentById(R.id.main_fragment_pane) as? NavHostFragment
                        val currentSubFragment = currentNavFragment?.childFragmentManager?.primaryNavigationFragment
                        // Only the first value of the pair is used. For an item whose node is a
                        // plain destination, or that has no node, the cast yields null and nothing
                        // is popped.
                        val (childNavHostGraph, _) = it.graph.findNode(item.itemId) as? NavGraph to currentNavFragment
                        childNavHostGraph?.let {
                            currentNavFragment?.navController?.popBackStack(it.startDestinationId, false)
                        }

                        // If current fragment capable of reselecting, reselect
                        if (currentSubFragment is ISupportReselection) {
                            currentSubFragment.onReselected()
                        }
                    }
                }

                //region ************** Listener to listen to the destination changed and adjust window background/bottom nav colors **********************
                it.addOnDestinationChangedListener { _, destination, _ ->
                    val currentNavFragment = supportFragmentManager.findFragmentById(R.id.main_fragment_pane) as? NavHostFragment
                    // Read when the destination changes; only a HomeContainerFragment found here
                    // is told that its session ended.
                    val currentSubFragment = currentNavFragment?.childFragmentManager?.primaryNavigationFragment

                    if ( destination.id != R.id.home_news_dest) {
                        (currentSubFragment as? HomeContainerFragment)?.notifySessionEnd()
                    }

                    // The restyling is posted to run 100 ms later on the root view rather than
                    // inside the listener.
                    binding?.root?.postDelayed({
                        // The two watch destinations get a dark window, a dark bar tint and dark
                        // item colors. Every other destination restores the theme's window
                        // background and the light item colors, and clears the bar tint.
                        if (destination.id == R.id.home_watch_dest || destination.id == R.id.watch_upcoming_event_dest) {
                            window.setBackgroundDrawableResource(R.color.primary_surface_dark)
                            binding?.bottomNavView?.backgroundTintList =
                                ColorStateList.valueOf(
                                    ContextCompat.getColor(
                                        binding?.bottomNavView!!.context,
                                        R.color.primary_surface_dark
                                    )
                                )

                            binding?.bottomNavView?.itemIconTintList =
                                ResourcesCompat.getColorStateList(
                                    resources,
                                    R.color.bottom_nav_dark_menu_color_state_list, theme
                                )
                            binding?.bottomNavView?.itemTextColor =
                                ResourcesCompat.getColorStateList(
                                    resources,
                                    R.color.bottom_nav_dark_menu_color_state_list, theme
                                )
                        } else {
                            // restore the window background from the theme's windowBackground attr.
                            val window = window
                            // The theme's windowBackground attribute is read as a single color and
                            // wrapped in a ColorDrawable.
                            val primarySurfaceColor =
                                ArrowheadThemeUtils.getColor(binding?.bottomNavView!!.context, android.R.attr.windowBackground)
                            val drawable = ColorDrawable(primarySurfaceColor)
                            window.setBackgroundDrawable(drawable)

                            binding?.bottomNavView?.backgroundTintList = null

                            binding?.bottomNavView?.itemIconTintList =
                                ResourcesCompat.getColorStateList(
                                    resources,
                                    R.color.bottom_nav_light_menu_color_state_list, theme
                                )
                            binding?.bottomNavView?.itemTextColor =
                                ResourcesCompat.getColorStateList(
                                    resources,
                                    R.color.bottom_nav_light_menu_color_state_list, theme
                                )
                        }
                    }, 100)

                    // The picks tab hint is only considered on the watch, news and scores home
                    // destinations.
                    if (
                        destination.id == R.id.home_watch_dest ||
                        destination.id == R.id.home_news_dest ||
                        destination.id == R.id.home_scores_dest
                    ) {
                        showBracketsPicksTabHintIfApplicable()
                    }
                }
                // endregion
            }
        }
    }

    /**
     * Titles change only when NavigationManager has a "home" entry. Each of the four tabs then
     * takes the name of the placement with the matching id, or falls back to its default string.
     * For example, if the only placement is "scores" named "Games", that tab is renamed and the
     * other three return to their defaults.
     */
    private fun setBottomNavNamesFromNavigationManager(bottomNavMenu: Menu?) {

        bottomNavMenu?.run {

            val tabNames = NavigationManager.getLeagueById("home")
            if (tabNames != null) {
                findItem(R.id.main_news)?.run {

                    //Set name with league names if populated; otherwise, reset it to default
                    title = tabNames.placements?.find { it.id == "news" }?.name ?: getString(R.string.home_news_title)
                }

                findItem(R.id.main_scores)?.run {
                    //Set name with league names if populated; otherwise, reset it to default
                    title = tabNames.placements?.find { it.id == "scores" }?.name ?: getString(R.string.home_scores_title)
                }
                findItem(R.id.main_watch)?.run {
                    //Set name with league names if populated; otherwise, reset it to default
                    title = tabNames.placements?.find { it.id == "watch" }?.name ?: getString(R.string.watch)
                }
                findItem(R.id.main_picks)?.run {
                    //Set name with league names if populated; otherwise, reset it to default
                    title = tabNames.placements?.find { it.id == "picks" }?.name ?: getString(R.string.tab_picks)
                }
            }
        }
    }

    private fun setGraphStartDestination(navGraph: NavGraph) {
        // Maps defaultTabType to a tab item id; null or any unlisted value selects news. For
        // example, "watch" makes main_watch the start destination.
        val startTabId = when (mainViewModel?.defaultTabType) {
            "scores" -> R.id.main_scores
            "watch" -> R.id.main_watch
            "picks" -> R.id.main_picks
            else -> R.id.main_news
        }
        // Tab navigation ID must match one of the navigation graph elements (item ids)
        navGraph.setStartDestination(startTabId)
    }
    // endregion

    // region ************************** Full Screen/Orientation Switching *************************************
    override fun endFullScreenMode() {
        // Runs only while a video is shown, the activity is not finishing and the binding exists.
        // It undoes startFullScreenMode step by step: system bars, visibility, the view itself,
        // the callback, orientation, root background and the bottom bar.
        if ((inlinePlayerView != null) && !isFinishing && (binding != null)) {
            // first set back the window fits system windows
            val window = window
            // The decor fits the system windows again, which startFullScreenMode turned off.
            WindowCompat.setDecorFitsSystemWindows(window, true)
            // set the edge to edge fields
            val controller =
                WindowCompat.getInsetsController(
                    window,
                    binding!!.mainActivityEmbeddedVideoFullScreenContainer
                )
            controller.show(WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.navigationBars())
            controller.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE

            // undo the full screen config
            binding?.mainActivityRootView?.keepScreenOn = false
            binding?.mainFragmentPane?.visibility = View.VISIBLE
            binding?.mainActivityEmbeddedVideoFullScreenContainer?.visibility = View.GONE
            inlinePlayerView?.visibility = View.GONE
            binding?.mainActivityEmbeddedVideoFullScreenContainer?.removeView(inlinePlayerView)
            inlinePlayerView = null
            // Both fields are null before the callback runs, so a nested call into
            // endFullScreenMode does nothing and a nested startFullScreenMode is accepted.
            val hiddenCallback = fullScreenViewCallback
            fullScreenViewCallback = null
            hiddenCallback?.onCustomViewHidden()
            // Returns to portrait or sensor orientation according to the configuration, releasing
            // the lock taken in startFullScreenMode.
            requestedOrientation =
                if (Configuration.shouldForcePortraitOrientation()) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_SENSOR
            // The tag holds the background saved by startFullScreenMode. A missing one means the
            // root had no background, so none is restored.
            val previousBackgroundToRestore = binding?.mainActivityRootView?.tag as? Drawable
            binding?.mainActivityRootView?.background = previousBackgroundToRestore

            //set the bottom nav bar back to visible.
            binding?.bottomNavView?.visibility = View.VISIBLE
        }
    }

    /**
     * A second request while a video is already full screen is refused by hiding the new view at
     * once through its own callback.
     */
    override fun startFullScreenMode(
        videoView: View?,
        customViewCallback: WebChromeClient.CustomViewCallback?
    ) {

        // if we are already in full screen mode, dismiss the newly requested custom view.
        if (inlinePlayerView != null) {
            customViewCallback?.onCustomViewHidden()
        } else if (!isFinishing && binding != null) {
            binding?.bottomNavView?.visibility = View.GONE
            inlinePlayerView = videoView
            fullScreenViewCallback = customViewCallback
            binding?.mainFragmentPane?.visibility = View.GONE
            binding?.mainActivityEmbeddedVideoFullScreenContainer?.visibility = View.VISIBLE
            // The video view is moved into the full-screen container while the fragment pane and
            // bottom bar are hidden.
            binding?.mainActivityEmbeddedVideoFullScreenContainer?.addView(inlinePlayerView)

            // set window to not fit into system.
            WindowCompat.setDecorFitsSystemWindows(window, false)

            //get the insets controller for the view that is to be the new immersive mode
            val controller = WindowCompat.getInsetsController(
                window,
                binding!!.mainActivityEmbeddedVideoFullScreenContainer
            )
            // The bars are hidden but can be shown briefly by a swipe.
            controller.hide(WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.navigationBars())
            controller.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            // Locks the current orientation until endFullScreenMode releases it.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
            // The tag keeps an independent copy of the root's current background, made through
            // constantState so that later changes to the live background cannot alter it. If there
            // is no background, the tag is null.
            binding?.mainActivityRootView?.tag =
                binding?.mainActivityRootView?.background?.mutate()?.constantState?.newDrawable()
                    ?.mutate()
            // The root shows the full-screen background color until endFullScreenMode restores the
            // saved drawable.
            binding?.mainActivityRootView?.setBackgroundColor(
                ContextCompat.getColor(
                    binding!!.root.context,
                    R.color.inline_webview_fullscreen_bg
                )
            )

            //make sure screen doesn't go to sleep while we are watching in full screen.
            binding?.mainActivityRootView?.keepScreenOn = true
        }
    }
//endregion

    override fun shouldPresentStartupConsentUi(): Boolean {
        return true
    }

    /*  InAppUpdate Responses for user indications to popup ui **/
    private fun launchInAppUpdateUi(appUpdateEvent: InAppUpdateEvent.InAppUpdateRequest) {
        // Builds options for the event's requestType and hands the flow to the event's update
        // manager; the result returns through inAppUpdateActivityResultLauncher.
        val options = AppUpdateOptions.newBuilder(appUpdateEvent.requestType).build()
        Diagnostics.d("upgradeTag") { "starting update" }
        appUpdateEvent.appUpdateManager.startUpdateFlowForResult(
            appUpdateEvent.appUpdateInfo,
            inAppUpdateActivityResultLauncher,
            options
        )
    }

    /**
     * Shows at most one dialog for the pending deferred link stored in the view model. It is
     * called from the flow collector and on every resume, so a link left unanswered when the
     * activity was destroyed is offered again.
     */
    internal fun showDeferredDeepLinkDialogIfNeeded() {
        val pendingUri = mainViewModel?.pendingDeferredDeepLink
        if (pendingUri != null && deferredDeepLinkDialog == null) {
            val alertDialogBuilder = AlertDialog.Builder(this).apply {
                setTitle(getString(R.string.deferred_deep_link_dialog_title))
                setMessage(getString(R.string.deferred_deep_link_dialog_message))
                // The positive button clears the pending link first and then handles it as an
                // ACTION_VIEW intent, so processStandardDeepLink also sees it.
                setPositiveButton(getString(R.string.deferred_deep_link_dialog_positive_button)) { dialog, _ ->
                    // User pressed OK; mark as consumed
                    mainViewModel?.pendingDeferredDeepLink = null
                    dialog.dismiss()
                    val intent = Intent(Intent.ACTION_VIEW, pendingUri)
                    handleIntent(intent)
                }
                // Declining clears the link without handling it, so it is never offered again.
                setNegativeButton(getString(R.string.deferred_deep_link_dialog_negative_button)) { dialog, _ ->
                    // User declined; mark as consumed
                    mainViewModel?.pendingDeferredDeepLink = null
                    dialog.dismiss()
                }
            }
            val dialog = alertDialogBuilder.create()
            dialog.setCanceledOnTouchOutside(false)
            // The dialog cannot be cancelled, so the pending link is cleared only by one of the
            // two buttons.
            dialog.setCancelable(false)
            // The dismiss listener frees the slot after either button and also after the dismiss
            // call in onDestroy.
            dialog.setOnDismissListener { deferredDeepLinkDialog = null }
            dialog.show()
            deferredDeepLinkDialog = dialog
        }
    }

    // Show a dialog asking the user to install the in-app update.
    private fun showInstallReadyDialog() {
        // Skipped during a configuration change and while an install dialog is already open.
        if (mainViewModel?.inConfigChange == false && !isInstallDialogShowing) {
            val alertDialogBuilder = AlertDialog.Builder(this).apply {
                setTitle(getString(R.string.in_app_update_install_dialog_title))
                setMessage(getString(R.string.in_app_update_install_dialog_msg))
                setPositiveButton(getString(R.string.in_app_update_install_dialog_positive_button)) { dialog, _ ->
                    mainViewModel?.userAcceptedUpdateInstall()
                    dialog.dismiss()
                }
                setNegativeButton(getString(R.string.in_app_update_install_dialog_negative_button)) { dialog, _ ->
                    //nothing to do here. user might accept at another time.
                    Diagnostics.d("upgradeTag", "User cancelled install request")
                    dialog.dismiss()
                }
            }
            val dialog = alertDialogBuilder.create()
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)
            // Set before show so that a re-entrant call cannot open a second dialog.
            isInstallDialogShowing = true
            dialog.show()

            // Either button dismisses the dialog, which clears the flag.
            dialog.setOnDismissListener { isInstallDialogShowing = false }
        }
    }

    /** if the update fails show a dialog and notify the view model */
    private fun showInstallErrorDialog() {
        // Shown each time a type 4 event arrives and the view model has not reported the maximum.
        val alertDialogBuilder = AlertDialog.Builder(this).apply {
            setTitle(getString(R.string.in_app_update_install_Error_dialog_title))
            setMessage(getString(R.string.in_app_update_install_Error_dialog_msg))
            setPositiveButton(getString(R.string.label_ok)) { dialog, _ ->
                dialog.dismiss()
            }
        }

        val dialog = alertDialogBuilder.create()
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()

        // The view model is told only on dismiss. Cancelling and touching outside are disabled, so
        // the OK button is the only way to dismiss.
        dialog.setOnDismissListener {
            //tell the view model the user has seen the install error.
            Diagnostics.d("upgradeTag", "User notified of install error. ")
            mainViewModel?.userNotifiedOfUpdateError()
        }
    }

    private fun showDownloadMessage() {
        // Shown after the user accepts a flexible update in the update flow.
        Toast.makeText(this@MainActivity,resources.getString(R.string.in_app_update_download_msg),Toast.LENGTH_LONG).show()
    }

    /**
     * Fragments that host their own nav graph register it here; passing null makes up navigation
     * use navController again.
     */
    fun setChildNavController(childNavController: NavController?) {
        this.childNavController = childNavController
    }

    fun hideBottomNav() {
        binding?.run {
            bottomNavView?.run {
                visibility = View.GONE
            }
        }
    }

    fun showBottomNav() {
        binding?.run {
            bottomNavView?.run {
                visibility = View.VISIBLE
            }
        }
    }

    /**
     * Returns 0 before the binding exists, and also before the bar has been laid out.
     */
    fun getBottomNavHeight(): Int { return if (binding != null && binding!!.bottomNavView != null) binding!!.bottomNavView.height else 0 }

    private fun removeBracketsPicksTabHint() {
        // Closes the fragment in the tip container only if it is a HintOverlayFragment.
        val hintFragment = supportFragmentManager.findFragmentById(R.id.tip_container)
        (hintFragment as? HintOverlayFragment)?.closeHint()
    }

    private fun showBracketsPicksTabHintIfApplicable() {
        // Proceeds only when picks is not the start tab, the promo is enabled, the configured end
        // time in seconds has not passed, and the hint flag is still set. For example, with an end
        // of 1000, a current time of 1000 still qualifies and 1001 does not; a null end time never
        // qualifies.
        if (navController?.graph?.startDestinationId != R.id.main_picks
            &&
            AppConfigManager.isBracketsPromoEnabled()
            &&
            AppConfigManager.getBracketHintEnd()?.let { Clock().currentTimeSeconds() <= it } == true
            &&
            HintOverlayFragment.shouldShowBracketsPicksTabHint()
        ) {
            val destinationId = navController?.currentDestination?.id
            // Also requires that the user is not on picks or more and that no hint is already
            // shown.
            if (destinationId != R.id.main_picks && destinationId != R.id.main_more && !isHintShown()) {
                // Waits for the bar's next layout so the picks tab has real screen coordinates;
                // the listener removes itself on its first call.
                findViewById<BottomNavigationView>(R.id.bottom_nav_view)?.viewTreeObserver?.addOnGlobalLayoutListener(
                    object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            findViewById<BottomNavigationView>(R.id.bottom_nav_view)?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                            findViewById<View>(R.id.main_picks)?.let { tabContainer ->
                                val location = Rect()
                                tabContainer.getGlobalVisibleRect(location)
                                val config = HintConfig(
                                    hintImage = R.drawable.brackets_hint_image,
                                    hintTextRes = R.string.picks_brackets_hint,
                                    popupAlignment = Paint.Align.RIGHT,
                                    hintPointsTo = Pair(location.left.toFloat() + tabContainer.measuredWidth / 2, location.top.toFloat()),
                                    buttonLabelRes = R.string.brackets_non_manager_open_invites_hint_button
                                )
                                binding?.root?.findViewById<View>(R.id.tip_container)?.let {
                                    // Swaps the bar's selection listener so that the next tab tap
                                    // first closes the hint and then navigates.
                                    binding?.bottomNavView?.setOnItemSelectedListener(dismissPicksTabHintThenNavigateItemSelectedListener)
                                    val hintFragment = HintOverlayFragment.newInstance(config)
                                    // The hint is added to the back stack, so back removes it;
                                    // committing while allowing state loss lets it go through even
                                    // after state was saved.
                                    supportFragmentManager.beginTransaction()
                                        .add(R.id.tip_container, hintFragment)
                                        .addToBackStack(null)
                                        .commitAllowingStateLoss()
                                    // Cleared right after adding, so later destination changes do
                                    // not add the hint again, and the next resume closes it.
                                    HintOverlayFragment.setShouldShowBracketsPicksTabHint(false)
                                }
                            }
                        }
                    }
                )
            }
        }
    }

    private fun isHintShown(): Boolean {
        val hintFragment = supportFragmentManager.findFragmentById(R.id.tip_container)
        return hintFragment != null
    }

    /**
     * Replaces the listener installed by setupWithNavController once the hint is shown, and stays
     * in place after that. Returning false means the bar does not select the tapped item on its
     * own.
     */
    private val dismissPicksTabHintThenNavigateItemSelectedListener = NavigationBarView.OnItemSelectedListener { item ->
        if (isHintShown()) {
            removeBracketsPicksTabHint()
        }
        navController?.let { NavigationUI.onNavDestinationSelected(item, it) }
        false
    }

    /**
     * Enabled from the start. Outside full screen it disables itself, re-dispatches back so that
     * the next callback or the default behavior runs, and then re-enables itself; without that
     * toggle the dispatcher would call this same callback again.
     */
    private val onBackPressedCallback: OnBackPressedCallback =
        object: OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (inlinePlayerView != null) {
                    endFullScreenMode()
                } else {
                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                    isEnabled = true
                }
            }
        }

}
