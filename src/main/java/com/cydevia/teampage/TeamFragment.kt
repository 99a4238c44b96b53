/*
 * Builds the team page: a collapsing app bar with team colours, logos and titles, a TabLayout
 * whose tabs swap child fragments into one container, a favourites menu item and an ad view.
 * onAttach creates a TeamViewModel from the fragment arguments, and onViewCreated observes its
 * LiveData. initTabs creates the tabs only once; standings and TFS Sports tabs that arrive later
 * are inserted into the existing TabLayout. tabNameObservables lists tab sources that are not yet
 * resolved. While a requested tab name is missing and sources remain, tab creation is deferred.
 * Tab text doubles as the child fragment tag, used to look up an existing child fragment before
 * creating one.
 */
package com.cydevia.teampage

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupActionBarWithNavController
import com.cydevia.adlib.AdsConfig
import com.cydevia.ads.SportsAdConfig
import com.cydevia.common.airship.AirshipScreenTracker
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.data.Constants
import com.cydevia.data.persistence.alerts.repository.AlertsManager
import com.cydevia.data.persistence.favorites.repository.FavoritesManager
import com.cydevia.debug.Diagnostics
import com.cydevia.favorites.actions.providers.AddFavoritesActionProvider
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.notifications.NotificationsHelper
import com.cydevia.settings.alerts.AlertsFavoriteTeamActivity
import com.cydevia.sportcaster.SportCaster
import com.cydevia.teampage.news.v2.TeamNewsFragment
import com.cydevia.teampage.roster.ui.TeamRosterFragment
import com.cydevia.teampage.schedule.TeamScheduleFragment
import com.cydevia.teampage.standings.TeamStandingsFragment
import com.cydevia.teampage.stats.teamstats.ui.TeamStatsFragment
import com.cydevia.teampage.tfs_sports.server.TFSSportsTabsResult
import com.cydevia.teampage.tfs_sports.server.model.Link
import com.cydevia.teampage.tfs_sports.ui.TFSSportsWebFragment
import com.cydevia.teampage.transactions.ui.TeamTransactionsFragment
import com.cydevia.teampage.tweets.TeamTweetsFragment
import com.cydevia.teampage.viewmodel.TeamViewModel
import com.cydevia.teampage.viewmodel.model.TeamStandingsTabPayload
import com.cydevia.utils.FragmentExtensions.runIfViewExists
import com.cydevia.utils.FragmentExtensions.safePost
import com.cydevia.utils.ObserverExtensions.observeOnce
import com.cydevia.utils.SafeLet.Companion.safeLet
import com.cydevia.utils.TeamLogoHelper
import com.cydevia.utils.Utils
import com.cydevia.utils.applyEdgeToEdgeInsets
import com.cydevia.utils.revertStatusBarToThemeDefault
import com.cydevia.utils.setIsLightStatusBar
import com.cydevia.utils.setVisibleOrGone
import com.cydevia.utils.tabs
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentTeamBinding

/**
 * These keys are shared with TeamActivity. buildArgs below writes the same literal strings, and
 * onAttach and initTabs read them back, so all of them must stay in step.
 */
const val EXTRA_TEAM_ACTIVITY_CBS_TEAM_ID = "teamFragmentCbsTeamId"
const val EXTRA_TEAM_ACTIVITY_LEAGUE = "teamFragmentLeague"
const val EXTRA_TEAM_ACTIVITY_AD_UNIT_ID = "teamFragmentAdUnitId"
const val EXTRA_TEAM_ACTIVITY_TAB_NAME = "tabName"

private const val STATE_CURRENT_TAB_INDEX = "stateCurrentTabIndex"
private const val COMMUNITY_TAB = "community"

class TeamFragment: Fragment() {
    /***********************************************************************************************
     *  Data Types
     **********************************************************************************************/
    enum class Observables {
        /**
         * Each entry names a tab source whose result initTabs may wait for before building tabs.
         */
        STANDINGS, TFSSPORTS
    }
    /***********************************************************************************************
     *  Private Properties
     **********************************************************************************************/
    private var binding: FragmentTeamBinding? = null
    /**
     * Stays null when the arguments lack the team id or the league. In that case the observers,
     * the favourite menu state and the ad setup are all skipped.
     */
    private var teamViewModel: TeamViewModel? = null
    /**
     * Starts with both sources pending. Each observer removes its entry once its result arrives.
     * The TFS Sports entry is removed at once for leagues outside the configured list.
     */
    private val tabNameObservables = mutableListOf(Observables.STANDINGS, Observables.TFSSPORTS)
    /**
     * -1 means the app bar's total scroll range has not been read yet.
     */
    private var scrollRange = -1
    private val menuProvider = object : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menuInflater.inflate(R.menu.menu_team_activity, menu)
        }

        // Shows the filled or the empty favourite icon, with the matching tip, from
        // FavoritesManager's current state. invalidateOptionsMenu runs when the favourite teams or
        // the tickets URL change, so this is re-evaluated.
        override fun onPrepareMenu(menu: Menu) {
            teamViewModel?.let { viewModel ->
                val favoriteMenuItem: MenuItem? = menu.findItem(R.id.team_activity_favorite)
                favoriteMenuItem?.let { menuItem ->
                    val isTeamFavorite =
                        FavoritesManager.getInstance().isTeamFavorite(viewModel.teamCbsId)
                    if (isTeamFavorite) {
                        menuItem.setIcon(R.drawable.ic_ab_favon)
                        menuItem.setTitle(R.string.remove_from_my_teams_tip)
                    } else {
                        menuItem.setIcon(R.drawable.ic_ab_favoff)
                        menuItem.setTitle(R.string.add_to_my_teams_tip)
                    }
                }
            }
            super.onPrepareMenu(menu)
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            if (menuItem.itemId == R.id.team_activity_favorite) {
                menuFavoritesClicked()
                return true
            }

            return false
        }
    }
    /**
     * Runs on every app bar offset change. The bar is fully collapsed when verticalOffset equals
     * -scrollRange, for example a range of 300 and an offset of -300. On reaching that state, the
     * small logo fades in and it and both title views slide back to 0. On leaving it, the titles
     * and the small logo slide left by the logo's measured width and the logo fades out.
     * isAnimatingTeamLogoShown makes each transition run once rather than on every offset.
     */
    private val appbarOffsetChangedListener =
        AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            runIfViewExists {
                // The total scroll range is read once and cached
                if (scrollRange == -1) {
                    // A null layout leaves -1, so the range is read again on the next callback.
                    scrollRange = appBarLayout?.totalScrollRange ?: -1
                }
                // If we've reached the actual offset we care about (at the top of the screen) and
                // we have a fragment that needs this offset, set it
                if (scrollRange + verticalOffset == 0) {
                    // Ensure we don't animate the logo acrobatics when we don't need to
                    if (!isAnimatingTeamLogoShown) {
                        isAnimatingTeamLogoShown = true
                        // Ensure that whatever we have bound to is non-null
                        binding?.let { b ->
                            // Cross fade the collapsible logo and toolbar logo
                            b.smallTeamLogo.animate().alpha(1f).start()
                            // Move the small logo and title labels back into place
                            b.smallTeamLogo.animate().translationX(0f).setInterpolator(AccelerateInterpolator()).start()
                            b.teamTitleWithSubtitleContainer.animate()
                                .translationX(0f)
                                .setInterpolator(AccelerateInterpolator())
                                .start()
                            b.teamTitleOnlyText.animate()
                                .translationX(0f)
                                .setInterpolator(AccelerateInterpolator())
                                .start()
                        }
                    }
                } else {
                    if (isAnimatingTeamLogoShown) {
                        isAnimatingTeamLogoShown = false
                        binding?.let { b ->
                            val translationAmount = b.smallTeamLogo.measuredWidth.toFloat()
                            // Both title variants are shifted, whichever one is visible, so
                            // switching the subtitle later keeps them aligned.
                            b.teamTitleWithSubtitleContainer.animate()
                                .translationX(-translationAmount)
                                .setInterpolator(AccelerateInterpolator())
                                .start()
                            b.teamTitleOnlyText.animate()
                                .translationX(-translationAmount)
                                .setInterpolator(AccelerateInterpolator())
                                .start()
                            b.smallTeamLogo.animate()
                                .alpha(0f)
                                .start()
                            b.smallTeamLogo.animate()
                                .translationX(-translationAmount)
                                .setInterpolator(AccelerateInterpolator())
                                .start()
                        }
                    }
                }
                // A descendant tagged team_fragment_fix_offset_view_tag is shifted by
                // -(scrollRange + verticalOffset). With a range of 300, its translationY is -300
                // when expanded (offset 0), -200 at offset -100 and 0 when collapsed.
                view?.let { fragmentView ->
                    fragmentView.findViewWithTag<View>(fragmentView.context.getString(R.string.team_fragment_fix_offset_view_tag))?.let {
                        it.translationY = -(scrollRange.toFloat() + verticalOffset)
                    }
                }
            }
        }
    /**
     * Starts true, so the first offset that is not fully collapsed runs the hide animation.
     */
    private var isAnimatingTeamLogoShown = true
    /***********************************************************************************************
     *  Public Companion Properties
     **********************************************************************************************/
    companion object {
        /**
         * Packs the arguments onto a new instance. onAttach and initTabs read them back with the
         * same keys.
         */
        fun newInstance(cbsTeamId: String, leagueDesc: String, adUnitId: String?, tabName: String? = null): TeamFragment {
            return TeamFragment().apply {
                arguments = buildArgs(cbsTeamId, leagueDesc, adUnitId, tabName)
            }
        }

        private val TAG = "TeamFragment"

        /***********************************************************************************************
         *  Public Companion Methods
         **********************************************************************************************/
        fun buildArgs(cbsTeamId: String, leagueDesc: String, adUnitId: String?, tabName: String? = null): Bundle
                = bundleOf("teamFragmentCbsTeamId" to cbsTeamId,
            "teamFragmentLeague" to leagueDesc,
            "teamFragmentAdUnitId" to adUnitId,
            "tabName" to tabName)
    }
    /***********************************************************************************************
     *  Public Methods - Overrides
     **********************************************************************************************/
    /**
     * We override this to setup the ViewModel and to retrieve the necessary arguments from the
     * bundle
     *
     * @param context - the context that this fragment is currently attached to
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The ad unit id may be null. Only the team id and the league are required to build the
        // ViewModel.
        val teamId = arguments?.getString("teamFragmentCbsTeamId")
        val leagueDesc = arguments?.getString("teamFragmentLeague")
        val adUnitId = arguments?.getString("teamFragmentAdUnitId")
        // ViewModelProvider scoped to this fragment returns the existing TeamViewModel after a
        // configuration change, so the factory arguments only matter on first creation.
        safeLet(teamId, leagueDesc) { safeTeamId, safeLeagueDesc ->
            teamViewModel = ViewModelProvider(
                this, TeamViewModel.Companion.TeamViewModelFactory(safeTeamId, safeLeagueDesc, adUnitId)
            )[TeamViewModel::class.java]
        }
    }

    /**
     * Inflates the view binding for this fragment
     *
     * @param inflater - the inflater object for inflating the view
     * @param container - the container that will be used to contain the view placement
     * @param savedInstanceState - the saved instance state from a previous fragment lifecycle
     * @return the root view from the binding
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflation goes through a themed inflater, so the views get
        // ArrowHeadThemeDynamicActionBar whatever the host activity's theme is.
        val contextThemeWrapper = ContextThemeWrapper(activity, R.style.ArrowHeadThemeDynamicActionBar)
        val inflaterWithTheme = inflater.cloneInContext(contextThemeWrapper)
        binding = FragmentTeamBinding.inflate(inflaterWithTheme, container, false)
        binding?.teamAppBarLayout?.applyEdgeToEdgeInsets(false, true, false, false, 0, 0, 0, 0, true)
        // Update the root view Layout for TeamActivity (only)
        activity?.let {
            // Insets are applied to the root only when TeamActivity hosts the fragment. Other
            // hosts keep the root as inflated.
            if (it is TeamActivity) {
                binding?.root?.applyEdgeToEdgeInsets(false, false, false, true, 0, 0, 0, 0, false)
            }
        }
        return binding?.root
    }

    /**
     * Called just after `onCreateView` finishes, which is the perfect place to observe LiveData
     * from the ViewModel
     *
     * @param view - the view that we just inflated
     * @param savedInstanceState - from a previous run of this fragment
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAppBar()
        teamViewModel?.let { viewModel ->
            viewModel.teamPayloadLiveData.observe(viewLifecycleOwner) { teamPayload ->
                binding?.let { b ->
                    if (!areTabsInitialized()) {
                        // The first team payload builds the tabs if no tab source has done so yet.
                        // The savedInstanceState captured from onViewCreated is passed on, so the
                        // saved tab index is restored.
                        initTabs(savedInstanceState)
                    }

                    // Update public UI components
                    val fallbackTeamColor = ContextCompat.getColor(
                        SportCaster.getInstance(),
                        R.color.primary_surface_dark)
                    // primaryColor is handed over as a hex string, with primary_surface_dark given
                    // as the fallback colour. The same colour fills the app bar, the collapsed
                    // scrim and the tab strip.
                    val color = Utils.getColorFromHexString(teamPayload?.team?.primaryColor,
                        fallbackTeamColor)
                    b.teamAppBarLayout.setBackgroundColor(color)
                    b.teamCollapsingToolbar.setContentScrimColor(color)
                    b.teamTabs.setBackgroundColor(color)

                    // Load the team images
                    var logoUrl: String? = null
                    // Soccer logos are looked up by team id; other leagues use the team's
                    // cbsAbbrev. A non-soccer payload without a team or an abbreviation leaves
                    // logoUrl null, which clears both logo views.
                    if (Constants.isSoccerLeague(viewModel.leagueDesc)) {
                        logoUrl = TeamLogoHelper.getSoccerTeamLogoUrlSync(viewModel.leagueDesc,
                            viewModel.teamCbsId,
                            250)
                    } else {
                        teamPayload?.team?.let { team ->
                            team.cbsAbbrev?.let { cbsAbbrev ->
                                logoUrl = TeamLogoHelper.getTeamLogoUrlSync(viewModel.leagueDesc,
                                    cbsAbbrev,
                                    250)
                            }
                        }
                    }
                    if (logoUrl != null) {
                        val glideLeagueKey = VersionLeagueSignature(viewModel.leagueDesc)
                        GlideLogoWrapper.loadLogo(glideLeagueKey, b.teamLogo, logoUrl!!)
                        GlideLogoWrapper.loadLogo(VersionLeagueSignature(viewModel.leagueDesc), b.smallTeamLogo, logoUrl!!)
                    } else {
                        b.teamLogo.setImageDrawable(null)
                        b.smallTeamLogo.setImageDrawable(null)
                    }

                    // Track for Airship
                    if (!viewModel.hasTrackedTeamPageForAirship) {
                        // The flag lives in the ViewModel, so later payloads and recreated views
                        // do not track the page again.
                        AirshipScreenTracker.trackTeamPage(
                            viewModel.teamCbsId,
                            teamPayload?.team?.leagueInt,
                            teamPayload?.team?.nickName,
                            FavoritesManager.getInstance().isTeamFavorite(viewModel.teamCbsId)
                        )
                        viewModel.hasTrackedTeamPageForAirship = true
                    }
                }
            }

            viewModel.teamToolbarInfoLiveData.observe(viewLifecycleOwner) { teamToolbarInfo ->
                teamToolbarInfo?.let { toolbarInfo ->
                    binding?.let { b ->
                        b.teamTitleOnlyText.text = toolbarInfo.title
                        b.teamTitleText.text = toolbarInfo.title
                        // A null or empty subtitle shows the single-line title. Otherwise the
                        // container holding the title and subtitle is shown.
                        if (toolbarInfo.subtitle.isNullOrEmpty()) {
                            b.teamTitleOnlyText.visibility = View.VISIBLE
                            b.teamTitleWithSubtitleContainer.visibility = View.GONE
                            b.teamSubtitle.text = null
                        } else {
                            b.teamTitleOnlyText.visibility = View.GONE
                            b.teamTitleWithSubtitleContainer.visibility = View.VISIBLE
                            b.teamSubtitle.text = toolbarInfo.subtitle
                        }
                    }
                }
            }

            // The value is ignored; the change only triggers onPrepareMenu again.
            viewModel.ticketsUrlLiveData.observe(viewLifecycleOwner) { _ ->
                invalidateOptionsMenu()
            }

            // Standings are handled once. The source is marked as resolved even for a null
            // payload, which still lets deferred tabs be built, but only a non-null payload adds
            // a standings tab.
            viewModel.teamStandingsTabLiveData.observeOnce(viewLifecycleOwner) { payload ->
                tabNameObservables.remove(Observables.STANDINGS)
                payload?.let {
                    if (!areTabsInitialized()) {
                        initTabs(null)
                    } else {
                        addStandingsTab(payload)
                    }
                }
                if (payload == null && !areTabsInitialized()) {
                    initTabs(null)
                }
            }

            // The TFS Sports source is observed only when this league is among the configured TFS
            // Sports leagues. Otherwise its pending entry is dropped at once, so it never holds
            // back initTabs.
            val leagueInt = Constants.leagueFromCode(viewModel.leagueDesc)
            val displayTfsSportsLeagues = AppConfigManager.getTfsSportsLeagues().map { Constants.leagueFromCode(it) }
            if (leagueInt in displayTfsSportsLeagues) {
                viewModel.tfsSportsTeamsTabsLivedata.observe(viewLifecycleOwner) { teamsResponse ->
                    when(teamsResponse) {
                        is TFSSportsTabsResult.Error -> {
                            // An error still resolves the source. Tabs are then built without TFS
                            // Sports links if nothing has built them yet.
                            tabNameObservables.remove(Observables.TFSSPORTS)
                            if (!areTabsInitialized()) {
                                initTabs(null)
                            }
                            Diagnostics.d(TAG,"Successfully Observing tfsSportsTeamsTabsLivedata in TeamFragment ${teamsResponse::class.java.simpleName}}")
                        }
                        is TFSSportsTabsResult.Loading -> {
                            // Loading leaves the source pending, so a requested TFS Sports tab
                            // name can still defer initTabs.
                            Diagnostics.d(TAG,"Successfully Observing tfsSportsTeamsTabsLivedata in TeamFragment ${teamsResponse::class.java.simpleName}")
                        }
                        is TFSSportsTabsResult.Success -> {
                            tabNameObservables.remove(Observables.TFSSPORTS)
                            Diagnostics.d(TAG,"Successfully Observing tfsSportsTeamsTabsLivedata in TeamFragment ${teamsResponse::class.java.simpleName}")
                            if (!areTabsInitialized()) {
                                // We didn't already load the tabs, so do that here
                                initTabs(null)
                            } else {
                                // There are already loaded tabs, so we just add the TFS Sports tabs
                                add247SportsTabs(teamsResponse)
                            }
                        }
                    }
                }
            } else tabNameObservables.remove(Observables.TFSSPORTS)

            // The ad view is hidden while redzone is open. It is shown and resumed when redzone
            // closes.
            viewModel.redzoneOpenLiveData.observe(viewLifecycleOwner) { redzoneOpen ->
                binding?.teamAdView?.setVisibleOrGone(!redzoneOpen)
                if (!redzoneOpen) binding?.teamAdView?.resume()
            }
        }
        // This observer is registered even without a ViewModel. The menu refresh then finds no
        // ViewModel and leaves the item unchanged.
        FavoritesManager.getInstance().favoriteTeamsLiveData.observe(viewLifecycleOwner) { _ ->
            invalidateOptionsMenu()
        }
        // The menu provider is tied to the view lifecycle and is active only while the view is
        // RESUMED.
        activity?.addMenuProvider(menuProvider, viewLifecycleOwner, Lifecycle.State.RESUMED)
        setUpAdView()
    }

    /**
     * Saves the currently-selected tab index so that it can be restored later
     *
     * @param outState - the state that should be saved
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding?.let { b ->
            b.teamTabs?.let {
                // Only a position is saved, so restoring relies on the rebuilt tab list having the
                // same order.
                outState.putInt("stateCurrentTabIndex", it.selectedTabPosition)
            }
        }
    }

    /**
     * Called every time the fragment is resumed
     */
    override fun onResume() {
        super.onResume()
        // Cleared here, so tab selections after resume create child fragments again (see
        // onTabSelected).
        teamViewModel?.isChangingConfigurations = false
        activity?.setIsLightStatusBar(false)
    }

    /**
     * Called every time the fragment is paused. We record `isChangingConfigurations` here so the
     * ViewModel knows whether the pause comes from a configuration change.
     */
    override fun onPause() {
        super.onPause()
        // While the activity is being recreated, the flag carries over through the retained
        // ViewModel. Tab selections made before the new instance resumes are then ignored and do
        // not replace the restored child fragment.
        activity?.let { activity ->
            teamViewModel?.isChangingConfigurations = activity.isChangingConfigurations
        }
        activity?.revertStatusBarToThemeDefault()
    }

    /**
     * Called when the underlying view is destroyed. We clear out our view binding here so we can
     * clean up possible leaks.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // The listeners are removed before the binding is dropped. A later view gets fresh
        // listeners from setupAppBar and initTabs.
        binding?.teamAppBarLayout?.removeOnOffsetChangedListener(appbarOffsetChangedListener)
        binding?.teamTabs?.clearOnTabSelectedListeners()
        binding = null
    }

    /***********************************************************************************************
     *  Private Methods
     **********************************************************************************************/
    private fun setupAppBar() {
        activity?.let { activity ->
            val appCompatActivity = activity as? AppCompatActivity
            appCompatActivity?.let {
                // The toolbar becomes the host's action bar. Outside TeamActivity the action bar
                // also follows the navigation controller, and findNavController throws unless the
                // fragment sits in a NavHost.
                it.setSupportActionBar(binding?.teamToolbar)
                // The navigation controller is only set up when not hosted in TeamActivity
                if (activity !is TeamActivity) {
                    it.setupActionBarWithNavController(findNavController())
                }
                it.supportActionBar?.title = ""
                it.supportActionBar?.subtitle = ""
                it.supportActionBar?.setDisplayShowTitleEnabled(false)
                it.supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back_light)
                it.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            }
        }
        // Added on every view creation and removed in onDestroyView.
        binding?.teamAppBarLayout?.addOnOffsetChangedListener(appbarOffsetChangedListener)
    }

    private fun setChildFragment(fragment: Fragment?, tag: String?) {
        // A null fragment is ignored. commitAllowingStateLoss lets the swap run even after state
        // has been saved, and such a swap is not kept if state is restored.
        fragment?.let {
            childFragmentManager
                .beginTransaction()
                .replace(R.id.team_placement_fragment, fragment, tag).commitAllowingStateLoss()
        }
    }

    /**
     * Determines which tabs we need to add.
     *
     * @return an ArrayList of names of the tabs
     */
    private fun getTabsList(): ArrayList<String> {
        val tabsList:ArrayList<String> = ArrayList()
        // Without a ViewModel the list is empty. initTabs then adds no tabs, and
        // areTabsInitialized stays false.
        val viewModel = teamViewModel ?: return ArrayList()
        val res = resources
        // news is always first
        tabsList.add(res.getString(R.string.team_tab_news))
        // schedule is always second
        tabsList.add(res.getString(R.string.team_tab_schedule))

        val team = viewModel.teamPayloadLiveData.value?.team
        val allLeaguesForTeamLeagueInts = viewModel.teamPayloadLiveData.value?.allLeagueIntsForTeam

        // The Tweets tab needs a team payload, Twitter enabled in the app config, and at least one
        // of the team's league ints enabled for Twitter.
        if ((team != null) && AppConfigManager.isTwitterEnabled() == true &&
            (allLeaguesForTeamLeagueInts?.any { (AppConfigManager.isTwitterLeagueEnabled(it)) } == true)
        ) {
            tabsList.add(res.getString(R.string.team_tab_tweets))
        }

        // Stats is left out when Constants.shouldHideSoccerStats is true for this league.
        if (!Constants.shouldHideSoccerStats(Constants.leagueFromCode(viewModel.leagueDesc))) {
            tabsList.add(res.getString(R.string.team_tab_stats))
        }
        tabsList.add(res.getString(R.string.team_tab_roster))

        // The standings tab takes whatever name its payload carries and sits right after Roster.
        val standingsPayloadName = viewModel.teamStandingsTabLiveData?.value?.tabName
        if (standingsPayloadName != null) {
            tabsList.add(standingsPayloadName)
        }

        // TFS Sports links count only once their result is Success. Null links and links without a
        // name are skipped.
        val linksFromTfsSports = getTFSSportsLinks()?.filterNotNull()

        linksFromTfsSports?.forEach { link ->
            link.name?.let { name ->
                if (name.equals("community", ignoreCase = true)) {
                    // A link named community, in any case, goes right after Schedule; other links
                    // are appended. This gives, for example, News, Schedule, Community, Stats,
                    // Roster.
                    tabsList.add((tabsList.indexOf(res.getString(R.string.team_tab_schedule)) + 1),
                        name)
                } else tabsList.add(name)
            }
        }

        val leagueCode = Constants.leagueFromCode(viewModel.leagueDesc)
        // transactions are shown for pro leagues, except league 34
        if ((Constants.isProLeague(leagueCode)) && (leagueCode != Constants.SPORT_WNBA)) {
            tabsList.add(res.getString(R.string.team_tab_transactions))
        }

        return tabsList
    }

    /**
     * Determines whether or not the tabs have been initialized or not.
     *
     * @return true if the tab layout has any tabs, false if not
     */
    private fun areTabsInitialized(): Boolean {
        // Any tab at all counts as initialized. That keeps initTabs from adding a second set of
        // tabs and a second listener.
        return (binding?.teamTabs?.tabCount ?: 0) > 0
    }

    /**
     * Initializes the tabs, picking the default tab index from the saved state or the requested
     * tab name. We set up all of the listeners for the tabs here so we have the fragments ready
     * and we can switch to them depending on which tab we click.
     *
     * @param savedInstanceState - the bundle from a previous saved instance lifecycle call
     */
    private fun initTabs(savedInstanceState: Bundle?) {
        val tabsList = getTabsList()
        val defaultTabName = arguments?.getString("tabName")

        var defaultTabIndex = 0
        // A saved index wins. Otherwise the requested tab name is matched ignoring case, with 0 as
        // the default. For example, with tabName "Community" and TFS Sports still pending, the
        // index is -1 and nothing is built. When the Success result arrives, initTabs runs again
        // and finds Community at index 2. A name that is still missing once no sources are pending
        // falls back to 0.
        if (savedInstanceState != null) {
            defaultTabIndex = savedInstanceState.getInt("stateCurrentTabIndex")
        } else {
            if (defaultTabName != null) {
                val defaultTabNameIndex =
                    tabsList.indexOfFirst { name -> name.equals(defaultTabName, true) }
                // While tab sources are still pending, a tab name that is not found yet keeps the
                // index at -1 so the tabs are set up later
                defaultTabIndex =
                    if ((defaultTabNameIndex != -1) || tabNameObservables.isNotEmpty()) {
                        defaultTabNameIndex
                    } else {
                        0
                    }
            }
        }

        // Returns before anything is added. The tabs stay uninitialized and the progress bar stays
        // visible until a later source calls initTabs again.
        if (defaultTabIndex == -1) {
            return
        }

        binding?.teamTabsProgressBar?.visibility = View.GONE
        binding?.teamTabs?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Selections are ignored while the ViewModel reports a configuration change.
                if (teamViewModel?.isChangingConfigurations == true) {
                    return
                }

                val res = resources
                // A new child fragment is made only when none is found under the tab's text, which
                // is the tag setChildFragment uses.
                if (childFragmentManager.findFragmentByTag(tab?.text?.toString()) == null) {
                    // Branches are tested in order. A standings or TFS Sports name that equals a
                    // fixed tab name opens the fixed tab's fragment.
                    val fragment = when ((tab?.text).toString()) {
                        res.getString(R.string.team_tab_news) -> {
                            TeamNewsFragment.newInstance()
                        }

                        res.getString(R.string.team_tab_schedule) -> {
                            TeamScheduleFragment.newInstance()
                        }

                        res.getString(R.string.team_tab_tweets) -> {
                            TeamTweetsFragment.newInstance()
                        }

                        res.getString(R.string.team_tab_stats) -> {
                            TeamStatsFragment.newInstance()
                        }

                        res.getString(R.string.team_tab_roster) -> {
                            TeamRosterFragment.newInstance()
                        }

                        res.getString(R.string.team_tab_transactions) -> {
                            TeamTransactionsFragment.newInstance()
                        }
                        // When the standings value is null, this branch's value is null and never
                        // equals the tab text string.
                        teamViewModel?.teamStandingsTabLiveData?.value?.tabName -> {
                            val fragment = teamViewModel?.teamStandingsTabLiveData?.value?.let {
                                TeamStandingsFragment.newInstance(it)
                            }
                            // error throws IllegalStateException. A missing payload crashes only
                            // when diagnostics are enabled; otherwise nothing is shown.
                            if (fragment == null && Diagnostics.getInstance().isEnabled) {
                                error("No TeamStandingsTab Payload value")
                            }
                            fragment
                        }
                        // Matching here is exact, while getTabsList and isTabExist compare
                        // community and duplicate names ignoring case. A link without a url yields
                        // no fragment.
                        getTFSSportsLinks()?.filterNotNull()?.firstOrNull { it.name == (tab?.text).toString() }?.name -> {
                            getTFSSportsLinks()?.filterNotNull()?.firstOrNull { it.name == (tab?.text).toString() }?.let { link ->
                                if (link.url != null) {
                                    TFSSportsWebFragment.newInstance(link.url.orEmpty(), link.name)
                                } else null
                            }
                        }
                        else -> {
                            null
                        }
                    }

                    if (fragment != null) {
                        // The web fragment collapses the app bar and hides the ad. Any other
                        // fragment shows and resumes the ad if it was hidden.
                        if (fragment is TFSSportsWebFragment) {
                            binding?.teamAppBarLayout?.setExpanded(false)
                            binding?.teamAdView?.visibility = View.GONE
                        } else if (binding?.teamAdView?.visibility == View.GONE) {
                            binding?.teamAdView?.resume()
                            binding?.teamAdView?.visibility = View.VISIBLE
                        }
                        // The tab text is the tag, which keeps the lookup above in step.
                        setChildFragment(fragment, tab?.text.toString())
                    } else if (Diagnostics.getInstance().isEnabled) {
                        // As above, an unknown tab throws only with diagnostics enabled and is
                        // otherwise left blank.
                        error("Unable to show fragment for ${tab?.text}")

                    }
                }
            }
        })
        // The listener is added before the tabs, so the first selection reaches it.
        setTabs(tabsList, defaultTabIndex)
    }

    /**
     * Sets the tab layout at the top of the screen.
     *
     * @param tabsList - the list of tab names that should be displayed
     * @param defaultTabIndex - the selected tab index
     */
    private fun setTabs(tabsList: List<String>, defaultTabIndex: Int) {
        binding?.let { b ->
            for ((index,value) in tabsList.withIndex()) {
                val tab = b.teamTabs.newTab()
                tab.text = value
                // TabLayout.addTab(tab) selects a tab when it is the first one added, so
                // onTabSelected runs for index 0 right away. A different defaultTabIndex is then
                // selected through safePost.
                b.teamTabs.addTab(tab)

                if (defaultTabIndex == index) {
                    safePost { b.teamTabs.selectTab(tab) }
                }
            }
        }
    }

    private fun addStandingsTab(standingsTabPayload: TeamStandingsTabPayload) {
        binding?.let { b ->
            val rosterTabName = resources.getString(R.string.team_tab_roster)
            // If `teamTabs` contains `standingsTabPayload.tabName` already, that is bad
            val isTabNameContained = b.teamTabs.tabs.firstOrNull { tab ->
                tab.text == standingsTabPayload.tabName
            } != null
            // A tab with the same text means getTabsList already included standings, so nothing is
            // added.
            if (isTabNameContained) {
                Diagnostics.i(TAG, "tab ${standingsTabPayload.tabName} already exists!")
                return
            }

            val defaultTabName = arguments?.getString("tabName")
            // String?.equals returns false for a null requested name. The new tab is therefore
            // selected only when the requested name matches it, ignoring case.
            val startOnNewTab = defaultTabName.equals(standingsTabPayload.tabName, ignoreCase = true)
            val rosterIndex = b.teamTabs.tabs.indexOfFirst { tab ->
                tab.text == rosterTabName
            }

            // Create the new tab
            val tab = b.teamTabs.newTab()
            tab.text = standingsTabPayload.tabName
            // Without a Roster tab, the standings tab is appended. Otherwise it goes right after
            // Roster: with Roster at index 3, standings lands at 4.
            if (rosterIndex == -1) {
                // We're forced to use the add function with the boolean override, so when
                // `startOnNewTab` is false, this is exactly the same as when we use the
                // regular add function
                b.teamTabs.addTab(tab, startOnNewTab)
            } else {
                b.teamTabs.addTab(tab, rosterIndex + 1, startOnNewTab)
            }
        }
    }

    /**
     * Links are returned only while the current value is Success. Loading, Error and an unset
     * value all give null.
     */
    private fun getTFSSportsLinks() : List<Link>? =
        if (teamViewModel?.tfsSportsTeamsTabsLivedata?.value is TFSSportsTabsResult.Success) {
            (teamViewModel?.tfsSportsTeamsTabsLivedata?.value as TFSSportsTabsResult.Success).data.links
        } else {
            null
        }

    /**
     * Runs for a TFS Sports Success once tabs already exist. Each named link not already shown is
     * inserted and is selected when it matches the requested tab name, ignoring case.
     */
    private fun add247SportsTabs(teamsResponse:TFSSportsTabsResult.Success) {
        val defaultTabName = arguments?.getString("tabName")
        binding?.let { b ->
                teamsResponse.data.links?.forEach { link ->
                    val tabName = link?.name
                    tabName?.let {
                        if (!isTabExist(tabName, b)) {
                            val tab = b.teamTabs.newTab()
                            tab.text = tabName
                            if (tabName.equals("community", ignoreCase = true)) {
                                // If Schedule is missing, indexOfFirst returns -1 and the
                                // Community tab goes to index 0.
                                val rosterIndex = b.teamTabs.tabs.indexOfFirst { tab ->
                                    tab.text == resources.getString(R.string.team_tab_schedule)
                                }
                                b.teamTabs.addTab(tab, rosterIndex + 1,
                                    defaultTabName.equals(tabName, ignoreCase = true))
                            } else {
                                // Other links are appended after every existing tab, so they can
                                // follow a Transactions tab, unlike the order getTabsList builds.
                                b.teamTabs.addTab(tab, defaultTabName.equals(tabName, ignoreCase = true))
                            }
                        }
                    }
                }
            }
    }

    /**
     * Compares tab text ignoring case. A tab without text compares as the string "null".
     */
    private fun isTabExist(tabName: String?, binding: FragmentTeamBinding): Boolean {
        binding.teamTabs.tabs.forEach { tab ->
            if (tab.text.toString().equals(tabName, ignoreCase = true)) {
                return true
            }
        }
        return false
    }

    /**
     * Triggers onPrepareMenu, so the favourite icon reflects the current state.
     */
    private fun invalidateOptionsMenu() {
        activity?.invalidateMenu()
    }

    /**
     * Adds the team as a favourite when it is not one and omnitureData exists, then chooses
     * between opening the alerts screen and removing the team. For example, an existing favourite
     * is removed when notifications are disabled. With both system and app notifications enabled,
     * the alerts screen opens instead and the team stays.
     */
    private fun menuFavoritesClicked() {
        teamViewModel?.let { viewModel ->
            val favoriteAdded: Boolean

            val teamFullName = viewModel.teamPayloadLiveData.value?.teamDisplayName
            val favoritesManager = FavoritesManager.getInstance()

            if (!favoritesManager.isTeamFavorite(viewModel.teamCbsId)) {
                val omnitureData = viewModel.omnitureData
                if (omnitureData != null) {
                    // favoriteAdded is true only on this path, where a favourite was actually
                    // added.
                    favoriteAdded = true
                    val addFavoritesActionProvider = AddFavoritesActionProvider(
                        viewModel.teamCbsId,
                        teamFullName, viewModel.leagueDesc, true, omnitureData
                    )
                    favoritesManager.addTeamFavorite(viewModel.teamCbsId, addFavoritesActionProvider)
                } else {
                    favoriteAdded = false
                }
            } else {
                favoriteAdded = false
            }

            // None of the follow-up runs without a team in the payload.
            viewModel.teamPayloadLiveData.value?.team?.let { team ->
                val areNotificationsEnabled = NotificationsHelper.areSystemAndAppNotificationsEnabled()
                // The alerts screen opens when system and app notifications are both on, or when
                // only app notifications are on and a favourite was just added. It also needs a
                // context and omnitureData.
                if ((areNotificationsEnabled || (AlertsManager.areAppNotificationsEnabled() && favoriteAdded))) {
                    val context = context
                    if (context != null) {
                        val omnitureData = viewModel.omnitureData
                        if (omnitureData != null) {
                            val builder = AlertsFavoriteTeamActivity.AlertsFavoriteTeamActivityBuilder(context)
                            builder.setCbsId(team.cbsId)
                            builder.setLeagueInt(team.leagueInt)
                            builder.setTeamName(team.fullName)
                            builder.setLeagueName(team.league)
                            builder.setOmnitureData(omnitureData)
                            AlertsFavoriteTeamActivity.launchActivity(builder)
                        }
                    }
                } else {
                    // Removal happens only when nothing was added here, so a team added in this
                    // click is never removed in the same click. It also needs omnitureData.
                    if (!favoriteAdded) {
                        val omnitureData = viewModel.omnitureData
                        if (omnitureData != null) {
                            favoritesManager.removeLeagueParticipant(
                                viewModel.teamCbsId,
                                Constants.leagueFromCode(viewModel.leagueDesc),
                                omnitureData,
                                teamFullName,
                                team.league,
                                true
                            )
                        }
                    }
                }
            }

        }
    }

    private fun setUpAdView() {
        teamViewModel?.let { viewModel ->
            binding?.teamAdView?.let { adView ->
                // Set up the ad unit ID
                val adUnitId = with (StringBuilder(AppConfigManager.getDisplayAdSiteIdPrefix())) {
                    // The ad unit is the configured site prefix plus either the explicit adUnitId
                    // or the league's ad segment followed by "/teampage".
                    if (viewModel.adUnitId.isNullOrEmpty()) {
                        val leagueDfpSeg =
                            AdsConfig.getLeagueForAdRequest(
                                Constants.leagueFromCode(viewModel.leagueDesc))
                        append(leagueDfpSeg)
                        append("/teampage")
                    } else {
                        append(viewModel.adUnitId)
                    }
                    toString()
                }

                val sportsAdConfig = SportsAdConfig.Builder(adUnitId)
                    .build()
                adView.setSportsAdConfig(sportsAdConfig)
                // The ad view follows the view lifecycle rather than the fragment's lifecycle.
                adView.setLifecycleOwner(viewLifecycleOwner)
            }
        }
    }
}
