/*
 * Hosts a league's tabbed page: each tab stands for one placement of the league found in
 * NavigationManager's navigation data, and selecting a tab swaps the placement container's child
 * fragment for the fragment matching that placement's type. The navigation spec arrives in the
 * arguments and becomes an ArenaViewModel in onAttach. The view model supplies the arena id, a
 * preselected placement and one-shot alert and deep link data for the first placement built. Each
 * navigation update restyles the app bar with the league's colour and logo, picks a tab index and
 * builds the tabs after a 250 ms delay. The tab listener, together with the firstTabSelection and
 * inConfigChange flags, decides whether a selection loads a new child. A scroll listener fades the
 * small title logo as the app bar collapses, and a menu bell toggles league news alerts, first
 * asking for notification access when system notifications are off.
 */
package com.cydevia.arenapage

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupActionBarWithNavController
import com.cydevia.arenapage.viewmodels.ArenaViewModel
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.common.navigation.model.placements.ArticlePlacement
import com.cydevia.common.navigation.model.placements.BasePlacement
import com.cydevia.common.navigation.model.placements.KnockoutBracketPlacement
import com.cydevia.common.navigation.model.placements.LeaderboardPlacement
import com.cydevia.common.navigation.model.placements.NbaDraftTrackerPlacement
import com.cydevia.common.navigation.model.placements.NewsPlacement
import com.cydevia.common.navigation.model.placements.NflDraftTrackerPlacement
import com.cydevia.common.navigation.model.placements.RankingsPlacement
import com.cydevia.common.navigation.model.placements.SchedulePlacement
import com.cydevia.common.navigation.model.placements.ScoresPlacement
import com.cydevia.common.navigation.model.placements.StandingsPlacement
import com.cydevia.common.navigation.model.placements.TeamsPlacement
import com.cydevia.common.navigation.model.placements.TweetsPlacement
import com.cydevia.common.navigation.model.placements.VideosPlacement
import com.cydevia.common.navigation.model.placements.WebPlacement
import com.cydevia.common.utils.SnackbarUtils
import com.cydevia.data.Constants
import com.cydevia.data.persistence.alerts.repository.AlertsManager
import com.cydevia.debug.Diagnostics
import com.cydevia.drafttracker.NbaDraftFragment
import com.cydevia.drafttracker.NflDraftFragment
import com.cydevia.eventdetails.redzone.RedZoneScoresProvider
import com.cydevia.eventdetails.redzone.viewmodel.RedZoneScoresHostContainer
import com.cydevia.eventdetails.v2.golf.ui.GolfEventDetailsFragment
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.leaguesections.golfschedule.GolfScheduleFragment
import com.cydevia.leaguesections.knockout.ui.ArenaKnockoutBracketContainerFragment
import com.cydevia.leaguesections.news.ArenaNewsFragment
import com.cydevia.leaguesections.polls.ArenaPollsFragment
import com.cydevia.leaguesections.rankings.ArenaRankingsFragment
import com.cydevia.leaguesections.schedule.ui.ScheduleFragment
import com.cydevia.leaguesections.scores.LeagueScoresFragment
import com.cydevia.leaguesections.standings.ArenaStandingsFragment
import com.cydevia.leaguesections.teams.LeagueTeamsFragment
import com.cydevia.leaguesections.tweets.v2.ArenaTweetsFragment
import com.cydevia.leaguesections.videos.LeagueVideosFragment
import com.cydevia.leaguesections.web.LeagueWebFragment
import com.cydevia.login.repository.UserManager
import com.cydevia.mainscreen.MainActivity
import com.cydevia.mainscreen.NavigationSpec2
import com.cydevia.news.article.ui.ArticleFragment
import com.cydevia.notifications.NotificationsHelper
import com.cydevia.utils.FragmentExtensions.runIfViewExists
import com.cydevia.utils.FragmentExtensions.safePost
import com.cydevia.utils.applyEdgeToEdgeInsets
import com.cydevia.utils.revertStatusBarToThemeDefault
import com.cydevia.utils.setIsLightStatusBar
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentArenaContainerBinding

/**
 * Shows the main content for a league.
 *
 * Populates the content based on the [NavigationManager.navigationLiveData] and the viewModel's
 * [ArenaViewModel.conferenceNameLiveData].
 */
class ArenaFragment : Fragment(), RedZoneScoresHostContainer {

    private var binding: FragmentArenaContainerBinding? = null
    private var arenaViewModel: ArenaViewModel? = null
    /**
     * Placements of the current league, replaced on every navigation update and null until the
     * first one or when no arena matches; setupTabs and setSelectedPlacementId read it.
     */
    private var placementList: List<BasePlacement>? = null
    /**
     * True when the view is recreated after a configuration change. While it is true, a tab
     * selection only clears firstTabSelection and keeps the restored child. The delayed tab build
     * sets it back to false after 250 ms.
     */
    private var inConfigChange = false
    /**
     * Tracks whether the small title logo is showing, so the hide animation runs once when the app
     * bar leaves the collapsed position instead of on every offset change.
     */
    private var isTitleShown = false
    /**
     * -1 means the app bar's scroll range has not been measured yet. The offset listener fills it
     * once and never reassigns it after it holds a real value.
     */
    private var scrollRange = -1
    /**
     * Id of the last placement whose fragment was actually shown; when tabs are built, the tab
     * with this id is added as selected.
     */
    private var lastPlacementSelectedId: String? = null

    // The first tab selection is skipped when a placement fragment is already shown.
    private var firstTabSelection = true

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The spec is read under the same "extraNavSpec" key that buildArgs writes. Without it
        // arenaViewModel stays null, so getArenaId returns null and no league will match.
        arguments?.getParcelable<NavigationSpec2?>("extraNavSpec")?.let { navSpec ->
            arenaViewModel =
                ViewModelProvider(
                    this,
                    ArenaViewModel.Companion.ArenaViewModelFactory(navSpec)
                )[ArenaViewModel::class.java]
        } ?: run {
            // error() throws IllegalStateException, so a missing spec crashes only when
            // diagnostics are enabled and is otherwise silently tolerated.
            if (Diagnostics.getInstance().isEnabled) {
                error("Missing navSpec arguments!")
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates through a ContextThemeWrapper so the layout resolves its attributes against
        // ArrowHeadThemeDynamicActionBar rather than only the host activity's theme.
        binding = FragmentArenaContainerBinding.inflate(
            inflater.cloneInContext(
                ContextThemeWrapper(
                    activity,
                    R.style.ArrowHeadThemeDynamicActionBar
                )
            ), container, false
        )

        // Apply the top system inset to the app bar.
        binding?.arenaAppBarLayout?.applyEdgeToEdgeInsets(hasTopInset = true, consumeInsetsForAllChildViews = false)

        // Inside ArenaActivity the placement content also gets the bottom system inset.
        if (activity is ArenaActivity) {
            binding?.arenaPlacementFragment?.applyEdgeToEdgeInsets(hasBottomInset = true, consumeInsetsForAllChildViews = false)
        }

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Absent saved state means a fresh creation, so no configuration change is assumed.
        inConfigChange = savedInstanceState?.getBoolean(STATE_IN_CONFIGURATION_CHANGE) ?: false
        // Runs on each navigation update while the view lifecycle is active. If no arena matches
        // getArenaId(), both titles are set to null and placementList becomes null, while colours
        // and logos keep their previous values.
        NavigationManager.navigationLiveData.observe(viewLifecycleOwner) {
            // The bundle is the one captured at view creation, so every later navigation update
            // sees the same saved state.
            savedInstanceState.also { bundle ->
                val league = it.arenas.find { arena -> arena.id == getArenaId() }
                binding?.apply {
                    arenaTitleProSportName.text = league?.displayName
                    arenaTitleCollegeSportName.text = league?.displayName
                    placementList = league?.placements
                    league?.let {
                        val leagueColor = it.colorPrimary
                        arenaAppBarLayout.setBackgroundColor(leagueColor) // App bar
                        arenaCollapsingToolbar.setContentScrimColor(leagueColor) // Collapsing toolbar
                        arenaTabs.setBackgroundColor(leagueColor) // Tabs
                        // The same logo URL goes to both the large header logo and the small
                        // collapsed-title logo. Without a URL both views are cleared rather than
                        // left showing an earlier image.
                        it.logoOnDark?.let { logoUrl ->
                            GlideLogoWrapper.loadLogo(
                                VersionLeagueSignature("league"),
                                arenaLogo,
                                logoUrl
                            )
                            GlideLogoWrapper.loadLogo(
                                VersionLeagueSignature("league"),
                                arenaTitleSportLogo,
                                logoUrl
                            )
                        } ?: run {
                            arenaLogo.setImageDrawable(null)
                            arenaTitleSportLogo.setImageDrawable(null)
                        }
                    }
                    // Priority order: a tab already selected, then the saved bundle, then the
                    // spec's placementId, then 0 when no child fragment exists, and otherwise
                    // null, which adds no tab as selected by index.
                    val selectedTabIdx = when {
                        // Keep the tab that is already selected
                        arenaTabs.selectedTabPosition != TabLayout.Tab.INVALID_POSITION -> {
                            arenaTabs.selectedTabPosition
                        }

                        // Restoring from saved state, use saved index
                        bundle?.getInt(STATE_CURRENT_TAB_INDEX) != null -> {
                            bundle.getInt(STATE_CURRENT_TAB_INDEX)
                        }

                        // For example, placementId "b" in placements [a, b, c] gives 1. An unknown
                        // id makes indexOfFirst return -1, which falls back to 0.
                        placementList != null && arenaViewModel?.navigationSpec?.placementId != null -> {
                            val idx = placementList?.indexOfFirst { placement ->
                                placement.id == arenaViewModel?.navigationSpec?.placementId
                            } ?: 0
                            if (idx >= 0) idx else 0
                        }

                        // A child already exists here and nothing else chose a tab, so the index
                        // stays null and the existing child is kept.
                        childFragmentManager.findFragmentById(R.id.arena_placement_fragment) == null -> {
                            // Load first tab if we see we have no child fragment
                            0
                        }

                        else -> {
                            null
                        }
                    }

                    // Build the tabs after a short delay, only while the view exists and the
                    // state has not been saved.
                    arenaTabs.postDelayed(
                        {
                            runIfViewExists {
                                // A state-saved fragment must not change tabs, because a resulting
                                // fragment transaction could not be committed.
                                if (!isStateSaved) {
                                    setupTabs(selectedTabIdx)
                                }
                            }
                            // Cleared outside runIfViewExists, so it resets after the delay even
                            // when the tabs were not built, and later selections load fragments
                            // normally.
                            inConfigChange = false
                        }, 250
                    )
                }
            }
        }
        // Runs once per view, after the navigation observer is registered; it also registers the
        // app bar offset listener that onDestroyView removes.
        setupAppBar()

        // The bell menu is tied to the view lifecycle and is present only while the fragment is at
        // least RESUMED.
        activity?.addMenuProvider(menuProvider, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    /**
     * Flips the stored league-news flag for the arena and invalidates the menu so onPrepareMenu
     * redraws the bell. The message uses the old value: a previously enabled flag reports
     * unfollowing. When no display name exists, the arena id itself appears in the message.
     */
    private fun toggleNewsAlert() {
        arenaViewModel?.navigationSpec?.arenaId?.let { arenaId ->
            val leagueNewsEnabled = AlertsManager.isLeagueNewsEnabledForArenaId(arenaId)
            AlertsManager.setLeagueNewsEnabledForArenaId(arenaId, !leagueNewsEnabled)
            activity?.invalidateOptionsMenu()
            val leagueName = NavigationManager.getLeagueDisplayName(arenaId) ?: arenaId
            val message = if (leagueNewsEnabled) {
                getString(R.string.arena_unfollowed_x_news, leagueName)
            } else {
                getString(R.string.arena_following_x_news, leagueName)
            }
            view?.let {
                SnackbarUtils.showSnackbar(it, message, 0)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        activity?.let {
            // The status bar style is set on resume and reverted on pause, so the change holds
            // only while this fragment is resumed.
            it.setIsLightStatusBar(false)
        }
    }

    override fun onPause() {
        super.onPause()
        activity?.let { act ->
            act.revertStatusBarToThemeDefault()
        }
    }

    override fun onDestroyView() {
        // The listener is removed before binding is cleared, because the app bar is reachable only
        // through the binding.
        binding?.arenaAppBarLayout?.removeOnOffsetChangedListener(appbarOffsetChangedListener)
        super.onDestroyView()
        binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the selected tab position, which is -1 when no tab is selected and 0 when there
        // is no binding; onViewCreated reads it back as the preferred index.
        outState.putInt(STATE_CURRENT_TAB_INDEX, binding?.arenaTabs?.selectedTabPosition ?: 0)
        // A true value makes the recreated view skip loading a fragment on its first tab
        // selection.
        activity?.let { it ->
            outState.putBoolean(STATE_IN_CONFIGURATION_CHANGE, it.isChangingConfigurations)
        }
    }

    /**
     * Resolves the id to the placement's name, then selects the first tab whose text matches it
     * case-insensitively; tabSelectedListener then loads the fragment. Returns false and logs a
     * warning when the list is null, the id is unknown, or no tab with that name has been built
     * yet.
     */
    fun setSelectedPlacementId(placementId: String): Boolean {
        // Within the loop, `it` is the placement name, not the tab.
        placementList?.find { it.id == placementId }?.name?.let {
            binding?.apply {
                for (i in 0 until arenaTabs.tabCount) {
                    arenaTabs.getTabAt(i)?.let {  tab ->
                        if (tab.text?.toString().equals(it, true)) {
                            tab.select()
                            return true
                        }
                    }
                }
            }
        }
        Diagnostics.w(TAG, "Unable to show placementId $placementId!")
        return false
    }

    fun getArenaId(): String? {
        // Null until onAttach has built the view model from the arguments.
        return arenaViewModel?.navigationSpec?.arenaId
    }

    /**
     * Sets up the AppBar for general usage along with preparing the college conference drop down.
     */
    private fun setupAppBar() {
        // Installs the binding's toolbar as the support action bar. Inside MainActivity it is
        // wired to the navigation controller; elsewhere it gets an empty title and a back arrow.
        val act = activity
        (act as? AppCompatActivity)?.let { appCompatActivity ->
            appCompatActivity.setSupportActionBar(binding?.arenaToolbar)
            if (appCompatActivity is MainActivity) {
                appCompatActivity.setupActionBarWithNavController(findNavController())
            } else {
                appCompatActivity.supportActionBar?.title = ""
                appCompatActivity.supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back_light)
                appCompatActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            }
        }

        // College leagues hide the pro title and show the college title block, whose conference
        // line follows conferenceNameLiveData.
        if (arenaViewModel?.isCollegeLeague() == true) {
            binding?.arenaTitleProSportName?.visibility = View.GONE
            binding?.arenaTitleCollege?.visibility = View.VISIBLE
            arenaViewModel?.conferenceNameLiveData?.observe(
                viewLifecycleOwner
            ) {
                binding?.arenaTitleCollegeConference?.text = it
                // A null conference hides the conference text and dropdown and removes the click
                // handler, so the title cannot open the conference popup.
                if (it == null) {
                    binding?.arenaTitleCollegeConference?.visibility = View.GONE
                    binding?.conferenceDropdown?.visibility = View.GONE
                    binding?.arenaTitleCollege?.setOnClickListener(null)
                    binding?.arenaTitleCollege?.isClickable = false
                } else {
                    binding?.arenaTitleCollegeConference?.visibility = View.VISIBLE
                    binding?.conferenceDropdown?.visibility = View.VISIBLE
                    binding?.arenaTitleCollege?.setOnClickListener(collegeDropDownClickListener)
                    binding?.arenaTitleCollege?.isClickable = true
                }
            }
        }

        // Starts as true so the first offset callback at any non-collapsed position hides the
        // small logo.
        isTitleShown = true
        binding?.arenaAppBarLayout?.addOnOffsetChangedListener(appbarOffsetChangedListener)
    }

    /**
     * Sets up the tabs dynamically based on the currently selected league arena.
     */
    private fun setupTabs(defaultTabIndex: Int?) {
        // Removing before adding keeps a single registration, since setupTabs runs after every
        // navigation update.
        binding?.let { bind->
            // Re-add the tab listener so it is registered only once.
            bind.arenaTabs.removeOnTabSelectedListener(tabSelectedListener)
            bind.arenaTabs.addOnTabSelectedListener(tabSelectedListener)

            // Only rebuild if we need to
            if (bind.arenaTabs.tabCount <= 0) {
                placementList?.let {
                    it.forEachIndexed { idx, placement ->
                        bind.arenaTabs.newTab().apply {
                            text = placement.name
                            // addTab with true selects the tab at once, firing onTabSelected. If
                            // the default index and lastPlacementSelectedId match different tabs,
                            // the one added later ends up selected. Example: default index 2 on
                            // [News, Scores, Standings] adds Standings as selected.
                            bind.arenaTabs.addTab(this,
                                (defaultTabIndex != null && defaultTabIndex == idx)
                                        || placement.id == lastPlacementSelectedId)

                            if (defaultTabIndex != null && defaultTabIndex == idx) {
                                // The posted selectTab targets a tab that is usually already
                                // selected, which TabLayout reports as a reselection, and the
                                // listener ignores reselections.
                                safePost {
                                    bind.arenaTabs.selectTab(this)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Swaps out the child fragment with the provided [fragment].
     */
    private fun setChildFragment(fragment: Fragment) {
        // commit() is asynchronous, so findFragmentById returns the new child only after the
        // transaction has executed.
        childFragmentManager.beginTransaction()
            .replace(R.id.arena_placement_fragment, fragment)
            .commit()
    }

    /**
     * AppBar scroll listener
     */
    private val appbarOffsetChangedListener: AppBarLayout.OnOffsetChangedListener =
        AppBarLayout.OnOffsetChangedListener { appBarLayout, offset ->
            runIfViewExists {
                // totalScrollRange is read on the first callback, when the layout has been
                // measured. A null layout leaves -1, so the next callback tries again.
                if (scrollRange == -1) {
                    scrollRange = appBarLayout?.totalScrollRange ?: -1
                }
                binding?.let { bind ->
                    val icon = bind.arenaTitleSportLogo
                    val logoWidth = bind.arenaTitleSportLogo.measuredWidth.toFloat()
                    // The app bar is fully collapsed when the offset equals minus the range, for
                    // example a range of 300 with an offset of -300. The logo then fades in and
                    // the title slides back to x = 0.
                    if (scrollRange + offset == 0) {
                        isTitleShown = true
                        icon.animate().alpha(1f).translationX(0f).start()
                        // Pro leagues move the sport name, otherwise the college title
                        if (arenaViewModel?.isCollegeLeague() == false) {
                            bind.arenaTitleProSportName.animate().translationX(0f).start()
                        } else {
                            bind.arenaTitleCollege.animate().translationX(0f).start()
                        }
                    } else if (isTitleShown) {
                        isTitleShown = false
                        icon.animate().alpha(0f).translationX(-logoWidth).start()
                        // Pro leagues move the sport name, otherwise the college title
                        if (arenaViewModel?.isCollegeLeague() == false) {
                            bind.arenaTitleProSportName.animate().translationX(-logoWidth).start()
                        } else {
                            bind.arenaTitleCollege.animate().translationX(-logoWidth).start()
                        }
                    }
                    // Offset the tagged view of the placement fragment against the AppBar scroll
                    (childFragmentManager.findFragmentById(R.id.arena_placement_fragment)?.view)?.let {
                        it.findViewWithTag<View>(context?.getString(R.string.fix_offset_view_tag))
                            ?.translationY = -(scrollRange + offset).toFloat()
                    }
                }
            }
        }

    /**
     * Listener for tab selection.
     */
    private val tabSelectedListener: TabLayout.OnTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            // During a configuration change the restored child fragment is kept, and the
            // first-selection skip is used up.
            if (inConfigChange) {
                firstTabSelection = false
                return
            }

            // The first selection loads nothing when a child is already present, such as one
            // restored by the fragment manager.
            if (firstTabSelection) {
                firstTabSelection = false
                if (childFragmentManager.findFragmentById(R.id.arena_placement_fragment) != null) {
                    return
                }
            }
            // The league and placement are looked up again from the live navigation data. The
            // placement is matched by tab text ignoring case, so duplicate names resolve to the
            // first placement.
            val league = NavigationManager.navigationLiveData.value?.arenas?.find {
                it.id == getArenaId()
            } ?: return
            val placement = league.placements.find {
                it.name.equals(tab?.text?.toString(), true)
            } ?: return

            // Hand over the AlertTrackingDetails and deep link parameters once, then clear them
            // The league was found above, so the spec builds; the return only satisfies the type.
            val spec: NavigationSpec2 =
                NavigationSpec2.build(league.id, placement.id)?.apply {
                    // Alert tracking details and deep link parameters move into the new spec and
                    // are cleared from the view model's spec, so only the first placement built
                    // receives them.
                    arenaViewModel?.navigationSpec?.alertTrackingDetails?.let {
                        alertTrackingDetails = arenaViewModel?.navigationSpec?.alertTrackingDetails
                        arenaViewModel?.navigationSpec?.alertTrackingDetails = null
                    }
                    arenaViewModel?.navigationSpec?.deepLinkQueryParameters?.let {
                        deepLinkQueryParameters = arenaViewModel?.navigationSpec?.deepLinkQueryParameters
                        arenaViewModel?.navigationSpec?.deepLinkQueryParameters = null
                    }
                } ?: return

            // Still bind the placement sub id
            spec?.apply {
                // The placement sub id is copied on every selection and never cleared, so every
                // placement built receives it.
                placementSubId = arenaViewModel?.navigationSpec?.placementSubId
            }

            val fragment: Fragment? = when (placement) {
                is ArticlePlacement -> ArticleFragment.newInstance(spec)

                is LeaderboardPlacement -> GolfEventDetailsFragment.newInstance(spec)

                is NbaDraftTrackerPlacement -> NbaDraftFragment.newInstance(spec)

                is NewsPlacement -> ArenaNewsFragment.newInstance(spec)

                is NflDraftTrackerPlacement -> NflDraftFragment.newInstance(spec)

                is RankingsPlacement ->
                    if (NavigationManager.getLeagueById(league.id)?.sportCode == 29) {
                        ArenaRankingsFragment.newInstance(spec)
                    } else {
                        ArenaPollsFragment.newInstance(spec)
                    }

                is SchedulePlacement -> when {
                    league.sportCode == 29 -> {
                        GolfScheduleFragment.newInstance(spec)
                    }
                    Constants.isNativelySupportedMMALeague(league.sportCode) -> {
                        ScheduleFragment.newInstance(spec)
                    }
                    // Tennis leagues use the generic schedule
                    Constants.isTennisLeague(league.sportCode) -> {
                        ScheduleFragment.newInstance(spec)
                    }

                    else -> {
                        null
                    }
                }

                is ScoresPlacement -> LeagueScoresFragment.newInstance(spec)

                is StandingsPlacement -> ArenaStandingsFragment.newInstance(spec)

                is TeamsPlacement -> LeagueTeamsFragment.newInstance(spec)

                is TweetsPlacement -> ArenaTweetsFragment.newInstance(spec)

                is VideosPlacement -> LeagueVideosFragment.newInstance(spec)

                is WebPlacement -> LeagueWebFragment.newInstance(spec)

                is KnockoutBracketPlacement -> ArenaKnockoutBracketContainerFragment.newInstance(spec)

                else -> {
                    null
                }
            }

            // The selection is recorded only when a fragment is shown, so an unsupported placement
            // leaves lastPlacementSelectedId unchanged.
            if (fragment != null) {
                lastPlacementSelectedId = placement.id
                if (fragment is LeagueWebFragment || fragment is ArenaKnockoutBracketContainerFragment) {
                    // Web and knockout bracket placements collapse the app bar before their
                    // fragment is shown.
                    binding?.arenaAppBarLayout?.setExpanded(false)
                }

                setChildFragment(fragment)
            } else if (Diagnostics.getInstance().isEnabled) {
                // An unsupported placement throws only with diagnostics enabled; otherwise the
                // current child stays on screen.
                error("Unable to show fragment for $placement")
            }
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
        }
    }

    private val collegeDropDownClickListener = View.OnClickListener {
        // The popup itself is handled by the view model; this listener is attached only while a
        // conference name is present.
        arenaViewModel?.collegePopupClicked()
    }

    private val menuProvider = object : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menuInflater.inflate(R.menu.menu_arena_fragment, menu)
            // The bell is shown only when the arena has a league-news tag and the user is not
            // under 18; without an arena id it stays hidden.
            menu.findItem(R.id.menu_arena_notifications)?.let { menuItem ->
                menuItem.isVisible = arenaViewModel?.navigationSpec?.arenaId?.let { arenaId ->
                    AlertsManager.getLeagueNewsTagForArenaId(arenaId) != null && !UserManager.isUserUnder18()
                } ?: false
            }
        }

        override fun onPrepareMenu(menu: Menu) {
            super.onPrepareMenu(menu)
            // A filled bell means league news is enabled. toggleNewsAlert invalidates the menu,
            // which brings this method back to refresh the icon.
            val leagueNewsEnabled = arenaViewModel?.navigationSpec?.arenaId?.let {
                AlertsManager.isLeagueNewsEnabledForArenaId(it)
            } ?: false
            menu.findItem(R.id.menu_arena_notifications)?.let { menuItem ->
                menuItem.icon = ResourcesCompat.getDrawable(
                    resources,
                    if (leagueNewsEnabled)
                        R.drawable.ic_ab_bell_filled
                    else
                        R.drawable.ic_ab_bell, activity?.theme
                )
            }
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            return when (menuItem.itemId) {
                R.id.menu_arena_notifications -> {
                    // With system notifications on, the flag toggles directly. With them off,
                    // disabling is still allowed, but enabling first asks the user through the
                    // settings screen or, on Android 13 and later, the runtime permission.
                    if (NotificationsHelper.areSystemNotificationsEnabled()) {
                        toggleNewsAlert()
                    } else {
                        arenaViewModel?.navigationSpec?.arenaId?.let { arenaId ->
                            if (AlertsManager.isLeagueNewsEnabledForArenaId(arenaId)) {
                                toggleNewsAlert()
                            } else {
                                NotificationsHelper.askUserToEnableNotifications(
                                    requireActivity(),
                                    null,
                                    notificationSettingsResultLauncher,
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) notificationsPermissionLauncher else null
                                )
                            }
                        }
                    }
                    // The bell is always reported as handled, even when nothing toggled; other
                    // items return false for other providers.
                    true
                }
                else -> false
            }
        }
    }

    /**
     * Registered as property initializers, so both launchers exist before the fragment is created,
     * as the Activity Result API requires. A granted permission goes on to enable the alert.
     */
    private val notificationsPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            if (isGranted) {
                toggleNewsAlert()
            }
        }

    /**
     * After returning from settings, the alert toggles only if both system and app notifications
     * are now enabled.
     */
    private val notificationSettingsResultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { _: ActivityResult ->
            if (NotificationsHelper.areSystemAndAppNotificationsEnabled()) {
                toggleNewsAlert()
            }
        }

    /**
     * Red zone scores are available only while the current child is a LeagueScoresFragment; any
     * other child, or none, gives null.
     */
    override fun getRedZoneScoresProvider(): RedZoneScoresProvider? {
        val placementFragment =
            childFragmentManager.findFragmentById(R.id.arena_placement_fragment) as? LeagueScoresFragment
        return placementFragment?.getRedZoneScoresProvider()
    }

    companion object {
        /**
         * Saved-state keys shared by onSaveInstanceState and onViewCreated.
         */
        private const val STATE_CURRENT_TAB_INDEX = "stateCurrentTabIndex"
        private const val STATE_IN_CONFIGURATION_CHANGE = "inConfigChanged"

        /**
         * Builds Fragment Args.
         */
        fun buildArgs(navigationSpec: NavigationSpec2): Bundle {
            // The key must match the one onAttach reads, or the view model is never built.
            return bundleOf("extraNavSpec" to navigationSpec)
        }

        /**
         * Instantiates a new [ArenaFragment] with its dependency arguments supplied via a
         * [NavigationSpec2].
         */
        fun newInstance(navigationSpec: NavigationSpec2) = ArenaFragment().apply {
            arguments = buildArgs(navigationSpec)
        }
    }
}

/**
 * Log tag for the Diagnostics warning in setSelectedPlacementId.
 */
private const val TAG = "ArenaFragment"
