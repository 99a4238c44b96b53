/*
 * Hosts a pool's home screen: a toolbar with a settings menu, an ad view, a scrolling appbar, a
 * row of tabs, and a nested NavHostFragment that switches between make picks, standings and
 * finances. State lives in PicksPoolHomeContainerViewModel, scoped to the picks_pool_details
 * graph. onViewCreated attaches the observers and then calls loadPoolData, and each pool data
 * emission rebuilds the menu and tabs and may offer to restart a survivor pool. Once a blocker is
 * set through setNavigationBlocker, back presses, the settings item and tab touches hand it a hint
 * instead of navigating, and continueNavigation with that hint completes the action. View-bound
 * state is cleared in onDestroyView, and the back callback is removed in onDestroy.
 */
package com.cydevia.pickem.pool

import android.graphics.Paint
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.core.view.ViewGroupCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.navigation.ui.NavigationUI
import com.cydevia.adlib.AdsConfig
import com.cydevia.ads.SportsAdConfig
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.debug.Diagnostics
import com.cydevia.fantasy.FantasyGames
import com.cydevia.fantasy.FantasyHelper
import com.cydevia.mainscreen.safeNavigate
import com.cydevia.pickem.common.PicksError
import com.cydevia.pickem.common.PicksRequestState
import com.cydevia.pickem.finances.ui.PoolFinancesFragment
import com.cydevia.pickem.lobby.ui.model.PicksPoolItem
import com.cydevia.pickem.makepicks.PicksMakePicksFragment
import com.cydevia.pickem.makepicks.SurvivorPoolResetDialogFragment
import com.cydevia.pickem.matchupanalysis.PicksMatchupAnalysisFragment
import com.cydevia.pickem.picktools.viewmodel.PicksToolsCommonViewModel
import com.cydevia.pickem.pool.viewmodels.PicksCommonPoolData
import com.cydevia.pickem.pool.viewmodels.PicksPoolHomeContainerViewModel
import com.cydevia.pickem.poolsettings.common.PickemPoolSpreadType
import com.cydevia.pickem.poolsettings.edit.finances.PickemPoolFinancesSettingsFragment
import com.cydevia.pickem.poolsettings.user.PickemSelectGamesFragment
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.ui.hint.HintConfig
import com.cydevia.ui.hint.HintOverlayFragment
import com.cydevia.utils.FragmentExtensions
import com.cydevia.utils.applyEdgeToEdgeInsets
import com.cydevia.utils.observeStateData
import com.cydevia.utils.setIsLightStatusBar
import com.cydevia.utils.setVisibleOrGone
import com.cydevia.utils.tabs
import com.cydevia.utils.alerttracking.AlertTrackingDetails
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.cysario.sclib.R
import com.cysario.sclib.databinding.CommonInlineMessageBinding
import com.cysario.sclib.databinding.FragmentPicksPoolHomeContainerBinding

/**
 * These hints sit at the top of the Int range, away from the small tab ids that setUpTabs handles.
 */
private const val NAV_BACK = Int.MAX_VALUE
private const val NAV_POOL_SETTINGS = Int.MAX_VALUE - 1

/**
 * Key under which restart responses are consumed once for this screen.
 */
private const val TAG = "PicksPoolHomeContainerFragment"


class PicksPoolHomeContainerFragment : Fragment(), IAllowBlockedNavigationContainer {
    /**
     * Read from the arguments in onViewCreated and passed into the make picks tab's args.
     */
    var alertTrackingDetails: AlertTrackingDetails? = null
    /**
     * Null until onViewCreated scopes it to the picks_pool_home_container_dest back stack entry.
     */
    var pickingToolsViewModel: PicksToolsCommonViewModel? = null
        private set
    private var binding: FragmentPicksPoolHomeContainerBinding? = null
    private var errorMessageViewBinding: CommonInlineMessageBinding? = null

    private var isErrorViewSetup = false
    /**
     * Scoped to the picks_pool_details navigation graph, so it outlives this fragment's view and
     * keeps selectedTabId and the session flags across view recreation.
     */
    val poolHomeViewModel by navGraphViewModels<PicksPoolHomeContainerViewModel>(R.id.picks_pool_details)
    /**
     * Built once per instance from the display ad prefix, the league from
     * AdsConfig.getLeagueForAdRequest(0), and the suffix /opm.
     */
    private val adUnitId = com.cydevia.common.appconfig.AppConfigManager.getDisplayAdSiteIdPrefix() + AdsConfig.getLeagueForAdRequest(0) + "/opm"
    /**
     * Non-null while navigation is blocked. Back, the settings item and tab touches then pass it a
     * hint instead of acting.
     */
    private var navigationChecker: ((Int) -> Unit)? = null

    // These views need to not scroll with the AppBarLayout
    var viewNeedingTranslation: View? = null
    /**
     * A value of -1 means not yet read. The appbar's total scroll range is cached on the first
     * offset event and reused after that.
     */
    private var scrollRange = -1
    private val appbarOffsetChangedListener = AppBarLayout.OnOffsetChangedListener { appbar, i ->
        with(FragmentExtensions) {
            runIfViewExists {
                if (scrollRange == -1) {
                    scrollRange = appbar?.totalScrollRange ?: -1
                }
                if (binding == null) return@runIfViewExists
                // The view is found by its tag inside this fragment's view and cached until a tab
                // switch or onDestroyView clears it.
                val current = viewNeedingTranslation ?: (view?.findViewWithTag<View>(context?.getString(R.string.fix_offset_view_tag)))
                viewNeedingTranslation = current
                // The offset runs from 0 down to -scrollRange, so with a range of 200 the view is
                // at -200 when expanded, -100 halfway, and 0 when fully collapsed.
                current?.translationY = -(scrollRange + i).toFloat()
            }
        }
    }

    private val menuProvider =
        object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.menu_opm_pool_home, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                when (menuItem.itemId) {
                    // The up arrow goes through the same callback as system back, so a blocker can
                    // intercept it too.
                    android.R.id.home -> {
                        onBackPressedCallback.handleOnBackPressed()
                        return true
                    }
                    R.id.pool_settings_item -> {
                        poolHomeViewModel.trackActionSettingsClick()
                        // With a blocker set, invoke returns Unit, so also returns early and
                        // leaves the blocker to decide. Without a blocker, the null result falls
                        // through to navigateToPoolSettings.
                        navigationChecker?.invoke(NAV_POOL_SETTINGS)
                            ?.also { return true } ?: navigateToPoolSettings()
                        return true
                    }
                }
                return false
            }
        }

    private val onBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // navigateUp runs only when no blocker is set, because invoking a set blocker
                // gives a non-null Unit.
                navigationChecker?.invoke(NAV_BACK) ?: findNavController().navigateUp()
            }
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding =
            FragmentPicksPoolHomeContainerBinding.inflate(
                inflater.cloneInContext(
                    ContextThemeWrapper(activity, R.style.ArrowHeadThemeDarkActionBar),
                ),
                container,
                false,
            ).also {
                // The inline error layout is bound once per view so that setUpErrorView can fill
                // it.
                errorMessageViewBinding = CommonInlineMessageBinding.bind(it.picksPoolHomeErrorMessage.root)
            }
        return binding?.root
    }

    override fun onResume() {
        super.onResume()
        ViewGuidProvider.getInstance().startSection(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Pool data is written into the saved state, and that saved state is later passed to
        // loadPoolData.
        poolHomeViewModel.savePoolDataToBundle(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getBackStackEntry throws if picks_pool_home_container_dest is not on this
        // NavController's back stack.
        pickingToolsViewModel = ViewModelProvider(findNavController().getBackStackEntry(R.id.picks_pool_home_container_dest))[PicksToolsCommonViewModel::class.java]
        alertTrackingDetails = arguments?.getParcelable("alertTrackingDetails")
        setUpToolbar()
        setupAdView()
        setupInsets()
        // Each non-null emission rebuilds the menu and tabs, records OPM as the last visited pool,
        // and runs the restart check.
        poolHomeViewModel.poolCommonDataLiveData.observe(viewLifecycleOwner) {
            it?.let {
                updateToolbar(it)
                setUpTabs()
                FantasyHelper.setLastVisitedPool(FantasyGames.OPM, poolHomeViewModel.getPoolName())
                showRestartPoolDialogIfNecessary()
            }
        }
        // Request state reaches the restart dialog only while one is shown under RESTART_POOL_TAG.
        poolHomeViewModel.isRequestingSurvivorPoolRestart.observe(viewLifecycleOwner) { isRequesting ->
            (childFragmentManager.findFragmentByTag(RESTART_POOL_TAG) as? SurvivorPoolResetDialogFragment)?.setIsRequesting(isRequesting)
        }

        poolHomeViewModel.restartPoolResponseLiveData.observe(viewLifecycleOwner) { consumable ->
            consumable?.let {
                // Each response is handled once under TAG, so observing again on a new view does
                // not repeat the success or error. A true value means the restart succeeded.
                if (it.isConsumed(TAG)) return@let
                it.consume(TAG)
                if (it.consumable) {
                    poolHomeViewModel.refreshData()
                    showRestartSurvivorPoolSuccess()
                } else {
                    showRestartSurvivorPoolError()
                }
            }
        }

        poolHomeViewModel.requestStateLiveData.observeStateData(viewLifecycleOwner) {
            it?.let {
                when (it) {
                    PicksRequestState.IN_PROGRESS -> {
                        // Content hidden here becomes visible again only when setUpTabs runs on
                        // new pool data, not on FINISHED.
                        hideContent()
                        binding?.picksPoolHomeProgressBar?.visibility = View.VISIBLE
                    }
                    PicksRequestState.FINISHED -> {
                        binding?.picksPoolHomeProgressBar?.visibility = View.GONE
                    }
                }
            }
        }
        poolHomeViewModel.errorLiveData.observeStateData(viewLifecycleOwner) {
            it?.let {
                // Setup runs for any non-null error, but the panel is shown only for
                // REQUEST_ERROR. Any other value, including null, hides it.
                setUpErrorView()
            }
            binding?.picksPoolHomeErrorMessage?.root?.setVisibleOrGone(it == PicksError.REQUEST_ERROR)
        }

        // Loading starts after all observers are attached, so none of its updates are missed.
        poolHomeViewModel.loadPoolData(arguments, savedInstanceState)
        // The callback is tied to viewLifecycleOwner, so the dispatcher drops it when the view is
        // destroyed and it is added again with the next view.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, onBackPressedCallback)
        binding?.picksPoolHomeLobbyAppbar?.addOnOffsetChangedListener(appbarOffsetChangedListener)
    }

    private fun setupInsets() {
        binding?.let {
            // The toolbar takes the top inset and the ad view the bottom one. Neither consumes
            // them for the other children.
            it.picksPoolHomeFrameLayout.let { ViewGroupCompat.installCompatInsetsDispatch(it) }
            // Only apply nav bar insets
            it.picksPoolHomeAdView.applyEdgeToEdgeInsets(hasBottomInset = true, consumeInsetsForAllChildViews = false)
            it.picksPoolHomeToolbar.applyEdgeToEdgeInsets(hasTopInset = true, consumeInsetsForAllChildViews = false)
        }
    }

    /**
     * Completes an action that was earlier handed to the blocker, using the same hint value.
     */
    override fun continueNavigation(navHint: Int) {
        when (navHint) {
            NAV_POOL_SETTINGS -> navigateToPoolSettings()
            NAV_BACK -> findNavController().navigateUp()
            else -> {
                // Any other hint is the id of a tab to select
                binding?.picksPoolHomeTabs?.tabs?.find { it.id == navHint }
                    ?.let {
                        // Selecting the tab fires the listener from setUpTabs, which navigates the
                        // nested graph.
                        it.select()
                    } ?: run {
                    // An unknown hint throws only when diagnostics are enabled. Otherwise it is
                    // silently ignored.
                    if (Diagnostics.getInstance().isEnabled) {
                        error("Unhandled navigation hint for continue $navHint")
                    }
                }
            }
        }
    }

    /**
     * While a blocker is set, tabs are not clickable. Every touch on a tab is consumed, and an
     * ACTION_DOWN calls the blocker with that tab's id, so the tab is not selected. Passing null
     * restores clicks and removes the touch listeners.
     */
    override fun setNavigationBlocker(navBlocker: ((Int) -> Unit)?) {
        navigationChecker = navBlocker
        binding?.picksPoolHomeTabs?.let {
            it.tabs.forEach {
                it.view.isClickable = navBlocker == null
                if (navBlocker == null) {
                    it.view.setOnTouchListener(null)
                } else {
                    it.view.setOnTouchListener { _, motionEvent ->

                        if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                            navBlocker(it.id)
                        }
                        true
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        activity?.setIsLightStatusBar(false)
    }

    override fun onStop() {
        super.onStop()
        activity?.setIsLightStatusBar(true)
    }

    override fun onDestroyView() {
        // Dropping view state makes the next view rebind the error panel, find the translated view
        // again and re-add the menu provider.
        super.onDestroyView()
        binding = null
        viewNeedingTranslation = null
        errorMessageViewBinding = null
        isErrorViewSetup = false
        activity?.removeMenuProvider(menuProvider)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The back callback is also removed explicitly when the fragment itself is destroyed.
        onBackPressedCallback.remove()
    }

    /**
     * The toolbar becomes the activity's action bar, wired to this fragment's NavController. The
     * title starts from the pool name argument and is replaced when pool data arrives.
     */
    private fun setUpToolbar() {
        (activity as? AppCompatActivity)?.apply {
            setSupportActionBar(binding?.picksPoolHomeToolbar)
            NavigationUI.setupActionBarWithNavController(this, findNavController())
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            binding?.toolbarTitle?.text = arguments?.getString("extra_pool_name") ?: ""

            // The powered-by text and logo are hidden when the config disables the partner logo.
            if (!AppConfigManager.isBettingPartnerLogoEnabled()) {
                binding?.toolbarPoweredBy?.visibility = View.GONE
                binding?.toolbarPoweredByLogo?.visibility = View.GONE
            }
        }
    }

    private fun updateToolbar(poolData: PicksCommonPoolData) {
        (activity as? AppCompatActivity)?.apply {
            binding?.toolbarTitle?.text = poolData.poolName
            // Removing first keeps a single registration when pool data is emitted more than once.
            removeMenuProvider(menuProvider)
            addMenuProvider(menuProvider)
        }
    }

    private fun setUpTabs() {
        // Returns without changes when there is no view.
        val poolBinding = binding ?: return
        showContent()
        // Tabs and listeners are cleared first because this runs on every pool data emission.
        poolBinding.picksPoolHomeTabs.removeAllTabs()
        poolBinding.picksPoolHomeTabs.clearOnTabSelectedListeners()
        // Tab switches use the nested NavHostFragment's controller, not this fragment's.
        val navController = (childFragmentManager.findFragmentById(R.id.picks_pool_home_fragment) as NavHostFragment).navController
        poolBinding.picksPoolHomeTabs.addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // Ignored until the nested graph is set. A tab added as selected below can
                    // fire this before setGraph, and the start destination chosen there covers it.
                    navController.currentDestination?.id?.let { currentDestId ->
                        poolHomeViewModel.selectedTabId = tab?.id ?: 0
                        // Tab ids: 0 make picks, 1 standings, 2 finances
                        when (tab?.id) {
                            // Tab 0 passes the entry id, pool id and survivor flag. Tab 2 needs a
                            // pool id and does nothing without one.
                            0 -> navigateToNewTab(currentDestId, R.id.picks_make_picks_dest, PicksMakePicksFragment.buildArgs(poolHomeViewModel.entryId, poolHomeViewModel.poolId, poolHomeViewModel.isSurvivor, alertTrackingDetails), navController)
                            1 -> navigateToNewTab(currentDestId, R.id.picks_standings_dest, null, navController)
                            2 -> poolHomeViewModel.poolId?.let { navigateToNewTab(currentDestId, R.id.picks_finances_dest, PoolFinancesFragment.buildArgs(it), navController) }
                        }
                        // The view to keep in place is looked up again for the new tab
                        viewNeedingTranslation = null
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }
            },
        )
        val selectedTab = poolHomeViewModel.selectedTabId
        poolHomeViewModel.tabs.forEach { (tabId, labelRes) ->
            val newTab = poolBinding.picksPoolHomeTabs.newTab()
            newTab.id = tabId
            newTab.text = context?.resources?.getString(labelRes)
            // The tab whose id equals the stored selectedTabId is added as selected.
            poolBinding.picksPoolHomeTabs.addTab(newTab, selectedTab == newTab.id)
        }

        // The nested graph is set once. Later rebuilds keep whatever tab destination is current.
        if (navController.currentDestination == null) {
            var args: Bundle?
            val startingDestId: Int
            val graph = navController.navInflater.inflate(R.navigation.picks_pool_home_tab_graph)
            // Only tab 1 starts on standings. Any other stored tab, including 2, starts on make
            // picks.
            if (selectedTab == 1) {
                args = null
                startingDestId = R.id.picks_standings_dest
            } else {
                args = PicksMakePicksFragment.buildArgs(poolHomeViewModel.entryId, poolHomeViewModel.poolId, poolHomeViewModel.isSurvivor, alertTrackingDetails)
                startingDestId = R.id.picks_make_picks_dest
            }
            graph.setStartDestination(startingDestId)
            navController.setGraph(graph, args)
        }
    }

    private fun setupAdView() {
        // The ad view gets this fragment's ad unit and follows the view lifecycle.
        SportsAdConfig.Builder()
            .apply {
                setAdUnitId(adUnitId)
                binding?.picksPoolHomeAdView?.setSportsAdConfig(build())
                binding?.picksPoolHomeAdView?.setLifecycleOwner(viewLifecycleOwner)
            }
    }

    private fun setUpErrorView() {
        // The listener and texts are applied only on the first error for each view.
        if (!isErrorViewSetup) {
            isErrorViewSetup = true
            errorMessageViewBinding?.commonInlineMessagePrimaryAction?.setOnClickListener {
                poolHomeViewModel.refreshData()
            }
            context?.let {
                errorMessageViewBinding?.apply {
                    commonInlineMessageTitle.text = it.getString(R.string.picks_error_title)
                    commonInlineMessageDescription.text = it.getString(R.string.picks_pool_home_error_message)
                    commonInlineMessagePrimaryAction.setText(it.getString(R.string.retry))
                }
            }
        }
    }

    companion object {
        fun buildArgs(
            poolItem: PicksPoolItem,
            selectedTabId: Int? = null,
        ) = bundleOf(
            "extra_entry_id" to poolItem.entryId,
            "extra_pool_id" to poolItem.poolId,
            "extra_pool_name" to poolItem.name,
            "extraSelectedTabId" to selectedTabId,
            "extraParentPoolId" to poolItem.parentPoolId,
        )

        fun buildArgs(
            poolId: String,
            entryId: String?,
            poolName: String,
            parentPoolId: String?,
            selectedTabId: Int? = null,
            alertTrackingDetails: AlertTrackingDetails? = null,
        ) = bundleOf(
            "extra_pool_id" to poolId,
            "extra_entry_id" to entryId,
            "extra_pool_name" to poolName,
            "extraSelectedTabId" to selectedTabId,
            "extraParentPoolId" to parentPoolId,
            "alertTrackingDetails" to alertTrackingDetails,
        )

        /**
         * Tag under which the restart dialog is shown and found again.
         */
        private const val RESTART_POOL_TAG = "restartPoolTag"
    }

    fun navigateToSetCustomGames(
        inviteUrl: String,
        poolName: String,
    ) = findNavController().safeNavigate(R.id.action_pool_home_to_pool_settings_select_games_dest, R.id.picks_pool_home_container_dest, PickemSelectGamesFragment.buildArgs(inviteUrl, poolName, isPoolSettingsFlow = false))

    fun launchEditPoolFinances() {
        // Does nothing without a pool id.
        poolHomeViewModel.poolId?.let { poolId ->
            findNavController().safeNavigate(R.id.action_pool_home_to_finance_settings,
                R.id.picks_pool_home_container_dest,
                PickemPoolFinancesSettingsFragment.buildArgs(poolId, isPoolSettingsFlow = false, isCreatePoolFlow = false, isSurvivorPool = poolHomeViewModel.isSurvivor),
            )
        }
    }

    fun navigateToMatchupAnalysis(
        eventCbsId: Int,
        eventId: String,
        poolSpreadType: PickemPoolSpreadType?,
        leagueInt: Int,
        seasonYear: String?,
        shouldShowUserPick: Boolean,
        isPlayoffGame: Boolean,
    ) = findNavController().safeNavigate(R.id.action_pool_home_to_matchup_analysis,
        R.id.picks_pool_home_container_dest,
        PicksMatchupAnalysisFragment.buildArgs(eventCbsId, eventId, poolId = poolHomeViewModel.poolId, poolSpreadType, leagueInt = leagueInt, seasonYear = seasonYear, shouldShowUserPick = shouldShowUserPick, isPlayoffGame = isPlayoffGame),
    )

    fun navigateToPickingTools() {
        findNavController().safeNavigate(R.id.action_pool_home_dest_to_picking_tools_fragment, R.id.picks_pool_home_container_dest)
    }

    // Navigate from one tab to another, popping the current tab's entry
    // So that there is no back path to go between the tabs
    internal fun navigateToNewTab(
        currentDestinationId: Int,
        nextDestinationId: Int,
        args: Bundle?,
        tabNavController: NavController,
    ) {
        // Selecting the current destination does nothing. For example, moving from standings to
        // finances pops standings inclusively, then pushes finances.
        if (currentDestinationId != nextDestinationId) {
            val navOptions = NavOptions.Builder()
            navOptions.setPopUpTo(currentDestinationId, inclusive = true)
            tabNavController.safeNavigate(nextDestinationId, onlyFromDestInation = currentDestinationId, args, navOptions.build())
        }
    }

    internal fun navigateToPoolSettings() {
        if (poolHomeViewModel.poolId != null) {
            // The fragment's own arguments are forwarded as the settings arguments.
            findNavController().safeNavigate(R.id.action_pool_home_to_user_settings, R.id.picks_pool_home_container_dest, arguments)
        }
    }

    /**
     * A hint counts as shown while a fragment with this tag is in the child fragment manager.
     */
    private fun isHintShown() = childFragmentManager.findFragmentByTag("HintOverlayFragment") != null

    fun showParticipantOpenInviteHint() {
        if (isHintShown()) return
        showPoolHint(
            menuItemView = binding?.picksPoolHomeToolbar?.findViewById(R.id.pool_settings_item),
            hintTextRes = R.string.picks_welcome_back_participant_invite_hint_message,
            buttonLabelRes = R.string.label_got_it,
        )
    }

    fun showOpenInvitesMangerHint() {
        if (isHintShown()) return
        // The manager hint needs the settings item in the toolbar menu; without it nothing is
        // shown.
        binding?.picksPoolHomeToolbar?.menu?.findItem(R.id.pool_settings_item) ?: return
        showPoolHint(
            menuItemView = binding?.picksPoolHomeToolbar?.findViewById(R.id.pool_settings_item),
            hintTextRes = if (poolHomeViewModel.isAlertMembersEmailSent()) R.string.picks_pool_home_manager_hint else R.string.picks_pool_home_manager_hint_alerts_not_sent,
            buttonLabelRes = R.string.picks_pool_home_manager_hint_cta,
        ) {
            poolHomeViewModel.trackReviewSettingsClick()
            navigateToPoolSettings()
        }
    }

    fun showPickingToolsHint() {
        showPoolHint(
            menuItemView = binding?.picksPoolHomeToolbar?.findViewById(R.id.picking_tools),
            hintTextRes = R.string.picks_autofill_hint,
            buttonLabelRes = R.string.label_got_it,
        )
    }

    private fun showPoolHint(
        menuItemView: View?,
        @StringRes hintTextRes: Int,
        @StringRes buttonLabelRes: Int? = null,
        ctaAction: (() -> Unit)? = null,
    ) {
        // Only one hint overlay at a time.
        if (isHintShown()) return
        val midxPixel: Float
        val midYPixel: Float
        binding?.let {
            if (menuItemView != null) {
                val location = IntArray(2)
                menuItemView.getLocationOnScreen(location)
                // Points at the item's horizontal centre. For example, an item at x=900 with width
                // 97 gives 900 + 48 = 948, since integer division drops the half pixel.
                midxPixel = location.first() + ((menuItemView.measuredWidth) / 2).toFloat()
            } else {
                val location = IntArray(2)
                it.picksPoolHomeToolbar.getLocationOnScreen(location)
                val offset = context?.resources?.getDimensionPixelSize(R.dimen.picks_pool_settings_hint_overflow_offset) ?: 0
                // Without an item view, it points near the toolbar's right edge, moved left by the
                // overflow offset dimension.
                midxPixel = location.first().toFloat() + it.picksPoolHomeToolbar.measuredWidth - offset
            }
            // A negative x shows no hint.
            if (midxPixel < 0) return
            // The y value is the toolbar's bottom within its parent.
            midYPixel = it.picksPoolHomeToolbar.bottom.toFloat()
            HintConfig(
                hintImage = null,
                hintTextRes = hintTextRes,
                popupAlignment = Paint.Align.RIGHT,
                hintPointsTo = midxPixel to midYPixel,
                null,
                hintPointerUpColorRes = R.color.primary_surface_light,
                buttonLabelRes = buttonLabelRes,
            ).let {
                // The overlay replaces whatever is in tip_container, goes on the back stack and
                // commits even after state is saved.
                HintOverlayFragment.newInstance(it)
                    .let { fragment ->
                        childFragmentManager.beginTransaction().replace(
                            R.id.tip_container,
                            fragment,
                            "HintOverlayFragment",
                        ).addToBackStack(null).commitAllowingStateLoss()
                        // The CTA runs only when the result reports that the button was clicked.
                        fragment.setFragmentResultListener(
                            "hintHasBeenClosed",
                        ) { _, bundle ->
                            val clicked = bundle.getBoolean("buttonClicked", false)
                            if (clicked) {
                                ctaAction?.invoke()
                            }
                        }
                    }
            }
        }
    }

    fun getViewModel() = poolHomeViewModel

    val isAlertMembersEmailSent: Boolean
        get() = poolHomeViewModel.isAlertMembersEmailSent()

    val isOpenInvitesEnabled: Boolean
        get() = poolHomeViewModel.isOpenInvitesEnabled()

    private fun showContent() {
        binding?.picksPoolHomeTabs?.visibility = View.VISIBLE
        binding?.picksPoolHomeFragment?.visibility = View.VISIBLE
    }

    private fun hideContent() {
        binding?.picksPoolHomeTabs?.visibility = View.GONE
        binding?.picksPoolHomeFragment?.visibility = View.GONE
    }

    private fun showRestartPoolDialogIfNecessary() {
        // Needs a pool id. The manager, survivor, active pool, feature, session and per-pool
        // checks must all pass, and no restart dialog can already be shown.
        val poolId = poolHomeViewModel.poolId ?: return
        val isSurvivor = poolHomeViewModel.isSurvivor ?: false
        val isUserManager = poolHomeViewModel.isUserManager()
        val isPoolEnded = poolHomeViewModel.isPoolEnded()
        val isRestartEnabled = poolHomeViewModel.isRestartSurvivorPoolEnabled()
        val survivorWinnerCount = poolHomeViewModel.getSurvivorWinnerCount()
        val timeNow = System.currentTimeMillis()
        val suppressAfterMs = com.cydevia.common.appconfig.AppConfigManager.getOpmSuppressRestartPoolAfterDateMs()
        // Must be a manager on an active survivor pool with the restart feature on, and not yet asked for this pool
        if (isUserManager && isSurvivor && !isPoolEnded && isRestartEnabled &&
            !poolHomeViewModel.hasCheckedRestartPoolModalThisSession &&
            childFragmentManager.findFragmentByTag(RESTART_POOL_TAG) == null &&
            !poolHomeViewModel.hasUserSeenRestartModalForPoolId(poolId)
        ) {
            // Once the suppress date is reached, restart requests are no longer offered
            if ((survivorWinnerCount ?: 0) > 0 && (suppressAfterMs == null || timeNow < suppressAfterMs)) {
                // Winners must exist, and the suppress date, if any, must not have passed. A null
                // suppressAfterMs means no cutoff. Only this branch marks the pool as seen.
                poolHomeViewModel.setUserHasSeenRestartModalForPoolId(poolId)
                SurvivorPoolResetDialogFragment.newInstance(poolId)
                    .show(childFragmentManager, RESTART_POOL_TAG)
            } else if (DebugSettingsRepository.forceShowOptionToRestartSurvivorPool()) {
                // The debug override shows the dialog without marking the pool as seen.
                SurvivorPoolResetDialogFragment.newInstance(poolId)
                    .show(childFragmentManager, RESTART_POOL_TAG)
            }
        }
        // Set whether or not a dialog appeared, so the check runs once per ViewModel session.
        poolHomeViewModel.hasCheckedRestartPoolModalThisSession = true
    }

    fun restartSurvivorPoolClicked() {
        // Sends the restart only when a pool id is known. The outcome arrives through
        // restartPoolResponseLiveData.
        poolHomeViewModel.poolId?.also { poolId ->
            poolHomeViewModel.restartSurvivorPoolClicked(
                poolId,
            )
        }
    }

    private fun showRestartSurvivorPoolError() {
        // Only show while the fragment is attached and resumed
        if (!isAdded || !isResumed) return
        context?.let {
            AlertDialog.Builder(it).apply {
                setTitle(R.string.whoops)
                setMessage(R.string.picks_restart_pool_dialog_error)
                setPositiveButton(R.string.retry) { dialogInterface, _ ->
                    dialogInterface.dismiss()
                    // Retry sends the same restart request again.
                    restartSurvivorPoolClicked()
                }
                setNegativeButton(R.string.label_cancel) { dialogInterface, _ ->
                    dialogInterface.dismiss()
                    // Cancel also removes the restart dialog if it is still shown.
                    childFragmentManager.findFragmentByTag(RESTART_POOL_TAG).also {
                        if (it != null) {
                            childFragmentManager.beginTransaction().remove(it).commit()
                        }
                    }
                }
                show()
            }
        }
    }

    private fun showRestartSurvivorPoolSuccess() {
        // Only show while the fragment is attached and resumed
        if (!isAdded || !isResumed) return
        // On success, the restart dialog is removed before the snackbar appears.
        childFragmentManager.findFragmentByTag(RESTART_POOL_TAG).also {
            if (it != null) {
                childFragmentManager.beginTransaction().remove(it).commit()
            }
        }
        binding?.let {
            Snackbar.make(it.picksPoolHomeAdView, getString(R.string.picks_restart_pool_dialog_success), Snackbar.LENGTH_SHORT)
                .show()
        }
    }
}
