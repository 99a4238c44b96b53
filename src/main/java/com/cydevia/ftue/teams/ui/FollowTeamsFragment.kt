/*
 * Drives the follow-teams screen: one RecyclerView of filter chips, a grid of team tiles, a bottom
 * tray with the continue button, and a menu with search and skip. Data flows from a
 * fragment-scoped FollowTeamsViewModel and an activity-scoped SelectedTeamsViewModel, through
 * LiveData observers set up in onViewCreated, into the adapters, the tray and the header. Tile
 * taps, filter taps, the nearby-teams promo, search, back, skip and continue all feed back into
 * those view models, with a location permission check and lookup before any nearby request.
 * Leaving the screen either finishes the flow through FtueHelper or navigates to recommendations
 * once a zip code for the first selected team arrives.
 */
package com.cydevia.ftue.teams.ui

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.MenuProvider
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.data.persistence.favorites.repository.FavoritesManager
import com.cydevia.database.teams.Team
import com.cydevia.debug.Diagnostics
import com.cydevia.fantasy.FantasyHelper
import com.cydevia.ftue.FtueHelper
import com.cydevia.ftue.recommended.ui.RecommendedFragment
import com.cydevia.ftue.teams.ui.adapter.FilterAdapter
import com.cydevia.ftue.teams.ui.adapter.FollowTeamsAdapter
import com.cydevia.ftue.teams.ui.decoration.FtueFilterItemDecoration
import com.cydevia.ftue.teams.ui.decoration.FtueTeamsItemDecoration
import com.cydevia.ftue.teams.ui.model.FollowedTeamAnimationListener
import com.cydevia.ftue.teams.ui.model.FtueTeam
import com.cydevia.ftue.teams.ui.model.OnFtueFilterClickedListener
import com.cydevia.ftue.teams.ui.model.OnFtueTeamClickedListener
import com.cydevia.ftue.teams.ui.model.OnNearbyTeamsPromoClickedListener
import com.cydevia.ftue.teams.ui.model.SectionType
import com.cydevia.ftue.teams.viewmodel.FollowTeamsViewModel
import com.cydevia.ftue.teams.viewmodel.SelectedTeamsViewModel
import com.cydevia.login.repository.UserManager
import com.cydevia.mainscreen.safeNavigate
import com.cydevia.notifications.NotificationsHelper
import com.cydevia.utils.FragmentExtensions
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.SafeLet
import com.cydevia.utils.locations.LocationLiveData
import com.cydevia.view.animation.AnimationUtils
import com.cydevia.view.animation.SimpleAnimationListener
import com.google.android.material.appbar.AppBarLayout
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentFtueTeamsBinding
import com.cysario.sclib.databinding.FtueBaseBottomTrayBinding
import kotlin.math.abs


/**
 * Log tag passed to Diagnostics.
 */
private val TAG: String = FollowTeamsFragment::class.java.simpleName

class FollowTeamsFragment : Fragment() {

    companion object {
        private const val ADD_TEAM_DELAY = 300L
        private const val FADE_IN_DURATION = 300L
        private const val SEARCH_TRANSITION_FADE_DELAY = 100L
        private const val SEARCH_TRANSITION_FADE_DURATION = 500L
        private const val HEADER_FADE_DURATION = 100L
    }

    /**
     * Internal, so listeners in this package such as AppbarOffsetChangedListener can read it; it
     * is null after onDestroyView, so every access is null-safe.
     */
    internal var binding: FragmentFtueTeamsBinding? = null
    /**
     * A second binding over the tray view, used to reach its primary button directly.
     */
    private var bottomTrayBinding: FtueBaseBottomTrayBinding? = null
    /**
     * Created in onAttach with a factory seeded from the shared selection; scoped to this
     * fragment.
     */
    private var followTeamsViewModel: FollowTeamsViewModel? = null
    private var omnitureData: OmnitureData? = null
    /**
     * Activity-scoped, so the selection outlives this fragment's view and any fragment of the same
     * activity can read it.
     */
    private var selectedTeamsViewModel: SelectedTeamsViewModel? = null
    private var searchView: SearchView? = null
    /**
     * Built at construction, before either view model exists; the listeners read the view-model
     * fields only when called, which is why every use inside them is null-safe.
     */
    private val followTeamsAdapter = FollowTeamsAdapter(getOnFtueTeamClickedListener(), getOnFindTeamsClickedListener(), getFollowedTeamsAnimationListener())
    private val filterAdapter = FilterAdapter(getOnFtueFilterClickedListener())
    private val appbarOffsetChangedListener = object : AppBarLayout.OnOffsetChangedListener {
        override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
            // Fade the header out as the app bar collapses
            val scrollRange = appBarLayout.totalScrollRange
            // Guards against dividing by zero when nothing can scroll; e.g. range 300 with offset
            // -150 gives alpha 0.5.
            if (scrollRange > 0) {
                binding?.header?.alpha = 1f - abs(verticalOffset).toFloat() / scrollRange
            }
        }
    }
    /**
     * Computed once; used both as the grid's span count and as the span size of every non-tile
     * row.
     */
    private val spanCount = FtueHelper.calculateSpanCount()
    /**
     * Shared by the three nearby-teams entry points; each observes it, and on the first value it
     * removes all of its observers, so only one request is made.
     */
    private val locationLiveData = LocationLiveData()
    private var imm: InputMethodManager? = null

    /**
     * Turns this callback off before re-dispatching back, so the dispatcher passes the press to
     * the next handler instead of re-entering this one.
     */
    private fun disableCallbackAndDismiss(callback: OnBackPressedCallback) {
        callback.isEnabled = false
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    /**
     * Location permission request launcher.
     */
    private val requestPermissionLauncher: ActivityResultLauncher<String> =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
                if (isGranted) {
                    // On grant, only the first location triggers a nearby-teams request; observers
                    // are removed at once so later location updates don't repeat it.
                    followTeamsViewModel?.hasLocationPermission = true
                    locationLiveData.observe(viewLifecycleOwner) {
                        locationLiveData.removeObservers(viewLifecycleOwner)
                        it?.let { location -> followTeamsViewModel?.requestNearbyTeams(location) }
                    }
                } else {
                    // On denial, the view model's location-permission visibility flag is cleared.
                    followTeamsViewModel?.setLocationPermissionVisible(false)
                }
            }

    /**
     * Order matters: the shared SelectedTeamsViewModel is fetched first so that its current
     * selection can seed the FollowTeamsViewModel factory.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        imm = ContextCompat.getSystemService(context, InputMethodManager::class.java)

        activity?.let { activity ->
            selectedTeamsViewModel = ViewModelProvider(activity).get(SelectedTeamsViewModel::class.java)
        }

        // Null if there is no activity or nothing has been posted yet; the factory receives it as
        // is.
        val selectedIds = selectedTeamsViewModel?.selectedTeamsLiveData?.value
        val ownerInterface = this
        val factory = FollowTeamsViewModel.Companion.FollowTeamsViewModelFactory(selectedIds)
        followTeamsViewModel =
            ViewModelProvider(ownerInterface, factory).get(FollowTeamsViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The tracking page name differs between the onboarding entry and the preferences entry.
        omnitureData = if (FtueHelper.isFtueFlow(activity)) {
            OmnitureData.newInstance("onboarding - team list", null)
        } else {
            OmnitureData.newInstance("preferences - team list", null)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentFtueTeamsBinding.inflate(inflater, container, false)
        // The tray view is bound again with its own binding type, giving direct access to
        // bottomTrayPrimary.
        binding?.bottomTray?.let { trayContainer ->
            bottomTrayBinding = FtueBaseBottomTrayBinding.bind(trayContainer)
        }
        return binding?.root
    }

    /**
     * Wires the views and all observers; each is tied to viewLifecycleOwner, so they end with the
     * view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpAppBar()
        // Menu callbacks are active only while the view lifecycle is RESUMED.
        activity?.addMenuProvider(menuProvider, viewLifecycleOwner, Lifecycle.State.RESUMED)
        applyInsets()
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, onBackPressedCallback)

        binding?.let { binding ->
            if (FtueHelper.isFtueFlow(activity)) {
                // FTUE takes precedence; isLogin is set only outside FTUE, so the two flags are
                // never both set here.
                binding.bottomTray.isFtue = true
            } else if (FtueHelper.isLoginFlow(activity)){
                binding.bottomTray.isLogin = true
            }

            binding.appBarLayout.addOnOffsetChangedListener(appbarOffsetChangedListener)
            binding.filterRecyclerView.addItemDecoration(FtueFilterItemDecoration())
            binding.filterRecyclerView.adapter = filterAdapter
            binding.teamsRecyclerView.addItemDecoration(FtueTeamsItemDecoration())
            // Register adapter observer so that any time the list gets updated we can preemptively scroll the
            // RecyclerView to the top
            followTeamsAdapter.registerAdapterDataObserver(followTeamsAdapterDataObserver)
            binding.teamsRecyclerView.adapter = followTeamsAdapter

            // Any scroll away from the top while the SearchView has focus hides the keyboard.
            binding.teamsRecyclerView.setOnScrollChangeListener { view, _, _, _, scrollY ->
                if (scrollY != 0 && searchView?.hasFocus() == true) {
                    hideSoftKeyboard(view)
                    view.requestFocus() // take focus away from the SearchView's text field
                }
            }

            // Team tiles take a single span, every other item fills the row
            val layoutManager = binding.teamsRecyclerView.layoutManager
            (layoutManager as? GridLayoutManager)?.let { gridManager ->
                gridManager.spanCount = spanCount
                gridManager.spanSizeLookup = getSpanSizeLookup()
            }

            // Tracks the click with the current selection count, then nextScreen chooses between
            // finishing and recommendations.
            bottomTrayBinding?.bottomTrayPrimary?.setOnClickListener {
                val selectedCount = selectedTeamsViewModel?.selectedTeamsLiveData?.value?.size ?: 0
                omnitureData?.trackAction_followTeamsClick("continue options", "continue with selected teams", "click", "onboarding navigation", selectedTeamsViewModel?.getSelectedTeamIds() ?: "", selectedCount.toString(), FtueHelper.isFtueFlow(activity))
                nextScreen()
            }

            // Marks search as launched; invalidateMenu rebuilds the menu, and onCreateMenu then
            // opens the SearchView.
            binding.searchContainer.setOnClickListener {
                followTeamsViewModel?.setIsSearchLaunched(true)
                activity?.invalidateMenu()
            }
        }

        if (!FtueHelper.isFtueFlow(activity)) {
            // Outside the FTUE flow the My Teams section is suppressed.
            selectedTeamsViewModel?.suppressMyTeamsSection(true)

            // Observe the favorite teams once to record the teams followed before launch.
            FavoritesManager
                .favoriteTeamsLiveData.observe(viewLifecycleOwner, object : Observer<List<Team>> {
                    // Removes itself on the first value, so the pre-launch set is captured once
                    // even if favorites change later.
                    override fun onChanged(favoriteTeams: List<Team>) {
                        FavoritesManager.getInstance().favoriteTeamsLiveData.removeObserver(this)
                        followTeamsViewModel?.setPreLaunchFollowedTeams(favoriteTeams)
                        // Add the teams that are already followed to the selectedTeams list
                        selectedTeamsViewModel?.addTeams(favoriteTeams.map { team ->
                            FtueTeam.build(SectionType.MY_TEAMS, true, team)
                        })
                    }
                })
        }

        // Each selection change first adjusts My Teams suppression from the login state and the
        // flow, then hands the list to FollowTeamsViewModel, whose own selectedTeamsLiveData
        // drives the tray and header below.
        selectedTeamsViewModel?.let { selectedTeamsViewModel ->
            selectedTeamsViewModel.selectedTeamsLiveData.observe(
                viewLifecycleOwner
            ) { ids ->
                if (!FantasyHelper.isLoggedIn() && FtueHelper.isFtueFlow(activity)) {
                    // Always hide the My Teams section when logged out in the FTUE flow.
                    selectedTeamsViewModel.suppressMyTeamsSection(true)
                } else if (FantasyHelper.isLoggedIn() && FtueHelper.isFtueFlow(activity)) {
                    // Suppress the My Teams section only if the user cleared it.
                    selectedTeamsViewModel.suppressMyTeamsSection(selectedTeamsViewModel.userClearedMyTeams)
                }
                followTeamsViewModel?.setSelectedTeams(ids)
            }

            selectedTeamsViewModel.suppressMyTeamsSectionLiveData.observe(viewLifecycleOwner) { suppressMyTeamsSection ->
                followTeamsViewModel?.setSuppressMyTeamsSection(suppressMyTeamsSection)
            }
        }

        // Handle errors for nearby teams.
        followTeamsViewModel?.getNearbyTeamsErrorLiveData()?.observe(viewLifecycleOwner) { error ->
            error?.let {
                // The error is cleared right after the dialog, so a re-observed LiveData (e.g.
                // after rotation) does not show the dialog again.
                showNearbyError()
                followTeamsViewModel?.clearNearbyTeamsError()
            }
        }

        // With permission already held, nearby teams are requested from the first location;
        // without it, nothing happens until the promo is tapped.
        context?.let { context ->
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
                followTeamsViewModel?.hasLocationPermission = true
                locationLiveData.observe(viewLifecycleOwner) {
                    // Clear all location subscription after initial delivery.
                    locationLiveData.removeObservers(viewLifecycleOwner)
                    it?.let { location -> followTeamsViewModel?.requestNearbyTeams(location) }
                }
            }
        }

        // Every filter update retries the deep-link filter, which is applied at most once per view
        // model.
        followTeamsViewModel?.filterDataListLiveData?.observe(viewLifecycleOwner) { filters ->
            filterAdapter.dataList = filters
            checkForDeepLinkLeagueFilterCode()
        }

        // Pre-launch teams go to the tray for its change comparison, and they also affect skip
        // visibility in onPrepareMenu, hence invalidateMenu.
        followTeamsViewModel?.preLaunchFollowedTeamsLiveData?.observe(viewLifecycleOwner) { teams ->
            binding?.bottomTray?.setPreLaunchFollowedTeamIds(teams.map { it.cbsId })
            activity?.invalidateMenu()
        }

        if (FtueHelper.isFtueFlow(activity) || FtueHelper.isFollowTeamsFlow(activity)) {
            // A zip code navigates to recommendations with the action and origin of the current
            // flow; it is cleared afterwards so a re-observe does not navigate twice.
            followTeamsViewModel?.teamZipLiveData?.observe(viewLifecycleOwner) { zipCode ->
                zipCode?.let {
                    if (FtueHelper.isFtueFlow(activity)) {
                        findNavController().safeNavigate(R.id.action_recommended, R.id.teams_dest, RecommendedFragment.buildArgs(it))
                    } else if (FtueHelper.isFollowTeamsFlow(activity)) {
                        findNavController().safeNavigate(R.id.action_follow_teams_to_recommended_teams, R.id.follow_teams_dest, RecommendedFragment.buildArgs(it))
                    }
                    followTeamsViewModel?.clearTeamZipLiveData()
                }
            }

            // A zip lookup error ends the flow with the current selection instead of showing
            // recommendations.
            followTeamsViewModel?.teamZipErrorLiveData?.observe(viewLifecycleOwner) {
                Diagnostics.d(TAG, "Failed requesting zip code for selected team, force finishing flow")
                val selectedTeamIds = selectedTeamsViewModel?.selectedTeamsLiveData?.value
                activity?.let { activity ->
                    if (FtueHelper.isFtueFlow(activity)) {
                        FtueHelper.finishFtue(activity, selectedTeamIds)
                    } else {
                        FtueHelper.finishNonFtue(activity, selectedTeamIds)
                    }
                }
            }
        }

        // Updates the tray label and the menu, then fades the header to the text that matches the
        // selection.
        followTeamsViewModel?.selectedTeamsLiveData?.observe(viewLifecycleOwner) { teamIds ->
            binding?.bottomTray?.setSelectedTeams(teamIds)
            activity?.invalidateMenu()

            val header = binding?.header?.text?.toString()
            // Only FTUE with a non-empty selection uses the with-selected-teams header; every
            // other case uses the no-selected-teams header.
            val failedAttemptMsg = if (FtueHelper.isFtueFlow(activity)) {
                if (teamIds.isNotEmpty()) {
                    getString(R.string.ftue_follow_teams_header_with_selected_teams)
                } else {
                    getString(R.string.ftue_follow_teams_header_no_selected_teams)
                }
            } else {
                getString(R.string.ftue_follow_teams_header_no_selected_teams)
            }

            // The fade is skipped when the text already matches, so an unchanged selection leaves
            // the header untouched.
            if (header != failedAttemptMsg) {
                binding?.header?.run {
                    animate()?.run {
                        alpha(0.0f)
                        setDuration(HEADER_FADE_DURATION)
                        setListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                // Swap the header text once faded out, then fade it back in
                                binding?.header?.run {
                                    text = failedAttemptMsg
                                    animate().alpha(1.0f).setDuration(HEADER_FADE_DURATION).setListener(null)
                                }
                            }
                        })
                    }
                }
            }
        }

        followTeamsViewModel?.followTeamsDataListLiveData?.observe(viewLifecycleOwner) { followTeamsDataList ->
            followTeamsAdapter.dataList = followTeamsDataList
        }
    }

    /**
     * Applies a league filter passed in the intent, at most once. The flag is set before any
     * checks, so a missing extra, an unknown league or a league without a teams placement also
     * uses up that one try.
     */
    private fun checkForDeepLinkLeagueFilterCode() {
        // != false also returns early when the view model is null.
        if (followTeamsViewModel?.hasUsedDeepLinkLeagueFilterId != false) {
            return
        }

        followTeamsViewModel?.hasUsedDeepLinkLeagueFilterId = true

        activity?.intent?.extras?.getString("extraDefaultLeagueFilterId")?.let { extraDefaultLeagueFilterId ->
            NavigationManager.getLeagueById(extraDefaultLeagueFilterId)?.let { league ->
                if (league.placements.isEmpty()) {
                    return@let
                } else if (league.placements.firstOrNull { placement -> placement.type == "teams" } == null) {
                    return@let
                }

                binding?.run {
                    // Posted to the filter RecyclerView, so it runs after the view's pending work.
                    filterRecyclerView.post {
                        followTeamsViewModel?.setSelectedIdFilter(league.id)
                        // Evaluates to -1 when the list is null or lacks the league; the range
                        // check then skips scrolling.
                        val position = filterAdapter.dataList?.items?.indexOfFirst { it.id == league.id } ?: -1
                        if (position >= 0 && position < (filterAdapter.dataList?.items?.size ?: 0)) {
                            binding?.filterRecyclerView?.scrollToPosition(position)
                        }
                    }
                }
            }
        }
    }

    /**
     * With spanCount 4, a section row at position 0 takes 4 spans and each team tile takes 1.
     */
    private fun getSpanSizeLookup() : GridLayoutManager.SpanSizeLookup {
        return object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (followTeamsAdapter.getItem(position) is FtueTeam) 1 else spanCount
            }
        }
    }

    /**
     * isConfigChange, set in onSaveInstanceState or before the permission dialog, makes this
     * resume skip the session reset and state tracking; it is cleared on every resume.
     */
    override fun onResume() {
        super.onResume()
        ViewGuidProvider.getInstance().startSection(viewLifecycleOwner)
        if (followTeamsViewModel?.isConfigChange == false) {
            followTeamsViewModel?.resetSessionTrackingVariables()
            // Reset session tracking items.
            omnitureData?.trackState("LeaguePreferencesFragment")
            // Lets the view model rebuild its list if location services changed while the screen
            // was away.
            followTeamsViewModel?.forceRebuildDataListOnResumeIfLocationServicesChanges()
        }
        followTeamsViewModel?.isConfigChange = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        activity?.let { activity ->
            followTeamsViewModel?.isConfigChange = activity.isChangingConfigurations
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * Detaches the offset listener, the adapter observer and both adapters before binding is
     * dropped; the adapters are fields that outlive the view.
     */
    override fun onDestroyView() {
        binding?.appBarLayout?.removeOnOffsetChangedListener(appbarOffsetChangedListener)
        followTeamsAdapter.unregisterAdapterDataObserver(followTeamsAdapterDataObserver)
        binding?.teamsRecyclerView?.adapter = null
        binding?.filterRecyclerView?.adapter = null
        super.onDestroyView()
        binding = null
    }

    /**
     * Uses the fragment's toolbar as the action bar; the empty AppBarConfiguration has no
     * top-level destinations, so Up is shown, with a custom arrow and no default title.
     */
    private fun setUpAppBar() {
        (activity as? AppCompatActivity)?.let { activity ->
            activity.setSupportActionBar(binding?.toolbar)
            activity.setupActionBarWithNavController(
                findNavController(), AppBarConfiguration.Builder().build()
            )
            activity.supportActionBar?.setDisplayShowTitleEnabled(false)
            activity.supportActionBar?.setHomeAsUpIndicator(R.drawable.arrowhead_ic_back)
        }
    }

    /**
     * Clears the launched flag and the query, rebuilds the menu for search and skip visibility,
     * and fades back in the views that hideSearchUI made GONE.
     */
    private fun disableSearch() {
        followTeamsViewModel?.setIsSearchLaunched(false)
        followTeamsViewModel?.setSearchQuery(null)
        activity?.invalidateMenu()

        binding?.run {
            AnimationUtils.fadeIn(arrayListOf(header, filterRecyclerView, searchContainer), SimpleAnimationListener(), 0L, SEARCH_TRANSITION_FADE_DURATION.toInt())
        }
    }

    private fun hideSoftKeyboard(v: View?) {
        if (v != null) {
            imm?.hideSoftInputFromWindow(v.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    /**
     * Expands and focuses the SearchView; a saved query is re-applied with submit true, which
     * happens when the menu is rebuilt while search is active.
     */
    private fun configureSearchView(searchViewQuery: String?, searchMenuItem: MenuItem) {
        searchView = searchMenuItem.actionView as? SearchView
        searchView?.run {
            setIconifiedByDefault(false) // ensure default state is expanded/focused with keyboard open
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // keep force dark off for the search view
                isForceDarkAllowed = false
            }
            queryHint = getString(R.string.ftue_follow_teams_search_hint)
            maxWidth = Integer.MAX_VALUE // fill the available width
            // Posted so the theme colors are applied to the inner text field after this setup
            // returns.
            post {
                setSearchViewTextAndHintColors(this)
            }
            searchMenuItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
                override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                    return true
                }
                // Collapsing the action view ends search.
                override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                    disableSearch()
                    return true
                }
            })

            // empty queries are ignored while search is active
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    return false
                }
                // Clearing the text therefore leaves the last non-empty query in the view model.
                override fun onQueryTextChange(s: String): Boolean {
                    if (isSearchEnabled() && s.isNotEmpty()) {
                        followTeamsViewModel?.setSearchQuery(s)
                    }
                    return true
                }
            })

            onActionViewExpanded()
            searchMenuItem.expandActionView()

            if (!searchViewQuery.isNullOrEmpty()) {
                setQuery(searchViewQuery, true)
            }

            // set focus on underlying EditText field
            requestFocus()
        }
    }

    /**
     * hasTrackedSearch lives in the view model, so the first-search event is sent once per
     * view-model lifetime.
     */
    private fun enableSearch(searchMenuItem: MenuItem) {
        // First time entering, report it.
        if (followTeamsViewModel?.hasTrackedSearch == false) {
            followTeamsViewModel?.hasTrackedSearch = true
            omnitureData?.trackAction_followTeamsClick("search and filter teams", "search all teams", "search", "team options", selectedTeamsViewModel?.getSelectedTeamIds() ?: "", (selectedTeamsViewModel?.selectedTeamsLiveData?.value?.size ?: 0).toString(), FtueHelper.isFtueFlow(activity))
        }
        binding?.run {
            hideSearchUI(listOf(header, filterRecyclerView, searchContainer))
        }

        followTeamsViewModel?.setIsSearchLaunched(true)
        configureSearchView(null, searchMenuItem)
    }

    /**
     * Each view fades out after a 100 ms delay over 500 ms, then becomes GONE so it no longer
     * takes space.
     */
    private fun hideSearchUI(views: List<View>) {
        views.forEach { view ->
            AnimationUtils.loadAnimation(context, R.anim.fade_out).run {
                duration = SEARCH_TRANSITION_FADE_DURATION
                startOffset = SEARCH_TRANSITION_FADE_DELAY
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {}

                    override fun onAnimationEnd(animation: Animation?) {
                        view.visibility = View.GONE
                    }

                    override fun onAnimationRepeat(animation: Animation?) {}
                })
                view.startAnimation(this)
            }
        }
    }

    /**
     * Sends one event holding the filter clicks gathered in the view model; an empty string sends
     * nothing.
     */
    private fun trackFilters() {
        val filterClicks = followTeamsViewModel?.getFilterClicks() ?: ""
        if (filterClicks.isNotEmpty()) {
            val selectedCount = selectedTeamsViewModel?.selectedTeamsLiveData?.value?.size ?: 0
            omnitureData?.trackAction_followTeamsClick("search and filter teams", filterClicks, "search", "team options", selectedTeamsViewModel?.getSelectedTeamIds() ?: "", selectedCount.toString(), FtueHelper.isFtueFlow(activity))
        }
    }

    /**
     * FTUE always goes to showRecommendationsOrFinish. In the follow-teams flow that happens only
     * with no pre-launch teams and exactly one selection; otherwise the flow finishes with the
     * selection. Any other flow finishes directly, and a null selection just finishes the
     * activity.
     */
    private fun nextScreen() {
        trackFilters()
        if (FtueHelper.isFtueFlow(activity)) {
            showRecommendationsOrFinish()
        } else if (FtueHelper.isFollowTeamsFlow(activity)) {
            activity?.let { activity ->
                selectedTeamsViewModel?.selectedTeamsLiveData?.value?.let { selectedTeamIds ->
                    val hadPreSelectedTeams = followTeamsViewModel?.preLaunchFollowedTeamsLiveData?.value?.isEmpty() != true
                    // Only show recommendations if the user had no pre-Follow Teams flow teams and selected a single team.
                    if (!hadPreSelectedTeams && selectedTeamsViewModel?.selectedTeamsLiveData?.value?.size == 1) {
                        showRecommendationsOrFinish()
                    } else {
                        FtueHelper.finishNonFtue(activity, selectedTeamIds)
                    }
                } ?: activity.finish()
            }
        } else {
            activity?.let { activity ->
                selectedTeamsViewModel?.selectedTeamsLiveData?.value?.let { selectedTeamIds ->
                    FtueHelper.finishNonFtue(activity, selectedTeamIds)
                } ?: activity.finish()
            }
        }
    }

    /**
     * Fades in a translucent loading overlay over 300 ms. When that ends, it requests the zip code
     * of the first selected team, and the answer arrives through teamZipLiveData or
     * teamZipErrorLiveData. If binding or either view model is null, the activity just finishes.
     */
    private fun showRecommendationsOrFinish() {
        //show the loading indicator
        SafeLet.safeLet(binding, selectedTeamsViewModel, followTeamsViewModel) { binding, selectedTeamsViewModel, followTeamsViewModel ->
            binding.teamsLoadingView.setBackgroundColor(ColorUtils.setAlphaComponent(resources.getColor(R.color.brand_dark, null), 180))
            AnimationUtils.loadAnimation(context, R.anim.fade_in)?.run {
                duration = FADE_IN_DURATION
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {
                        binding.teamsLoadingView.visibility = View.VISIBLE
                    }

                    override fun onAnimationEnd(animation: Animation?) {
                        // Look up the zip code of the selected teams for the recommendations
                        val firstTeam = selectedTeamsViewModel.selectedTeamsLiveData.value?.firstOrNull()
                        if (firstTeam != null) {
                            followTeamsViewModel.requestZipCodeForFtueTeam(firstTeam.cbsId)
                        } else {
                            // With no selected team there is no zip to look up, so the flow finishes.
                            val selectedTeamIds = selectedTeamsViewModel.selectedTeamsLiveData.value
                            activity?.let { activity ->
                                if (FtueHelper.isFtueFlow(activity)) {
                                    FtueHelper.finishFtue(activity, selectedTeamIds)
                                } else {
                                    FtueHelper.finishNonFtue(activity, selectedTeamIds)
                                }
                            }
                        }
                    }

                    override fun onAnimationRepeat(animation: Animation?) {}
                })
                binding.teamsLoadingView.startAnimation(this)
            }
        } ?: run {
            activity?.finish()
        }
    }

// region Listeners
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        // Tracks back and filter clicks, disables itself, then navigates up in FTUE or finishes
        // with the selection in other flows; with no activity it falls back to
        // disableCallbackAndDismiss.
        override fun handleOnBackPressed() {
            val selectedCount = selectedTeamsViewModel?.selectedTeamsLiveData?.value?.size ?: 0
            omnitureData?.trackAction_followTeamsClick("continue options", "back", "click", "onboarding navigation", selectedTeamsViewModel?.getSelectedTeamIds() ?: "", selectedCount.toString(), FtueHelper.isFtueFlow(activity))
            trackFilters()
            activity?.let {
                isEnabled = false
                if (FtueHelper.isFtueFlow(it)) {
                    findNavController().navigateUp()
                } else {
                    val selectedTeamIds = selectedTeamsViewModel?.selectedTeamsLiveData?.value
                    FtueHelper.finishNonFtue(it, selectedTeamIds)
                }
            } ?: disableCallbackAndDismiss(this)
        }
    }

    private val menuProvider = object: MenuProvider {
        // When the menu is rebuilt mid-search with a saved query, the SearchView is restored and
        // the header, filters and search box are hidden at once, without animation; with no saved
        // query, enableSearch starts afresh.
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menuInflater.inflate(R.menu.menu_ftue_teams, menu)
            menu.findItem(R.id.menu_ftue_teams_search)?.let { searchMenuItem ->
                if (isSearchEnabled()) {
                    followTeamsViewModel?.searchQueryLiveData?.value?.let { searchViewQuery ->
                        configureSearchView(searchViewQuery, searchMenuItem)
                        binding?.let { fragmentBinding ->
                            fragmentBinding.header.visibility = View.GONE
                            fragmentBinding.filterRecyclerView.visibility = View.GONE
                            fragmentBinding.searchContainer.visibility = View.GONE
                        }
                    } ?: enableSearch(searchMenuItem)
                }
            }
        }

        // Search is visible only while searching. Skip is hidden during search and outside the
        // FTUE and login flows; otherwise it shows only when the selected and pre-launch counts
        // match, e.g. 2 and 2 shows it, and a third selection hides it.
        override fun onPrepareMenu(menu: Menu) {
            menu.findItem(R.id.menu_ftue_teams_search)?.isVisible = isSearchEnabled()
            menu.findItem(R.id.menu_ftue_teams_skip)?.apply {
                if (isSearchEnabled()) {
                    isVisible = false
                } else if (!FtueHelper.isFtueFlow(activity) && !FtueHelper.isLoginFlow(activity)) {
                    isVisible = false
                } else {
                    val selectedTeamsCount = followTeamsViewModel?.selectedTeamsLiveData?.value?.size ?: 0
                    val preselectedTeamsCount = followTeamsViewModel?.preLaunchFollowedTeamsLiveData?.value?.size ?: 0
                    isVisible = selectedTeamsCount == preselectedTeamsCount
                }
            }
            super.onPrepareMenu(menu)
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            when {
                menuItem.itemId == R.id.menu_ftue_teams_skip -> {
                    val selectedCount = selectedTeamsViewModel?.selectedTeamsLiveData?.value?.size ?: 0
                    omnitureData?.trackAction_followTeamsClick("continue options", "skip", "click", "onboarding navigation", selectedTeamsViewModel?.getSelectedTeamIds() ?: "", selectedCount.toString(), FtueHelper.isFtueFlow(activity))
                    nextScreen()
                }

                menuItem.itemId == R.id.menu_ftue_teams_search -> {
                    enableSearch(menuItem)
                }

                // Home is handled here only during search; otherwise false passes it on to other
                // handlers.
                menuItem.itemId == android.R.id.home && isSearchEnabled() -> {
                    disableSearch()
                }

                else -> {
                    return false
                }
            }
            return true
        }
    }

    private val followTeamsAdapterDataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            // Only inserts at position 0 scroll to the top; inserts further down keep the scroll
            // position.
            if (positionStart == 0) {
                binding?.teamsRecyclerView?.scrollToPosition(0)
            }
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            // noop
        }
    }

    private fun getOnFtueTeamClickedListener(): OnFtueTeamClickedListener {
        return object : OnFtueTeamClickedListener {
            override fun onTeamFollowed(ftueTeam: FtueTeam) {
                with(FragmentExtensions) {
                    // The team is added ADD_TEAM_DELAY (300 ms) after the tap, through
                    // safePostDelayed.
                    this@FollowTeamsFragment.safePostDelayed(ADD_TEAM_DELAY) {
                        selectedTeamsViewModel?.addTeam(ftueTeam)

                        val selectedCount = selectedTeamsViewModel?.selectedTeamsLiveData?.value?.size ?: 0
                        omnitureData?.trackAction_followTeamsClick("team grid", ftueTeam.tileDisplayName, "click", "team options", selectedTeamsViewModel?.getSelectedTeamIds() ?: "", selectedCount.toString(), FtueHelper.isFtueFlow(activity))

                        // Only ask once, and not for users under 18
                        if (!NotificationsHelper.areSystemNotificationsEnabled() &&
                            selectedTeamsViewModel?.hasPresentedNotificationPrompt == false &&
                            UserManager.isUserUnder18() != true &&
                            context != null
                        ) {
                            // The flag is set before asking and lives in the shared view model, so
                            // later follows in this activity don't prompt again.
                            selectedTeamsViewModel?.hasPresentedNotificationPrompt = true
                            NotificationsHelper.askUserToEnableNotifications(requireActivity())
                        }
                    }
                }
            }

            /**
             * If the view model asks for a warning for this section, it is marked seen before the
             * dialog shows, so Cancel uses it up too, and removal happens only on Remove.
             * Otherwise the team is removed at once.
             */
            override fun onTeamUnfollowed(ftueTeam: FtueTeam) {
                if (followTeamsViewModel?.shouldShowRemoveWarning(ftueTeam.section) == true) {
                    context?.let { context ->
                        // remove warning hasn't been shown yet, present warning to user
                        followTeamsViewModel?.setHasSeenRemoveWarning()
                        val removeWarningDialog: AlertDialog.Builder = AlertDialog.Builder(
                            context,
                            R.style.ArrowHeadPopupDialog
                        )
                        removeWarningDialog.setTitle(
                            context.getString(
                                R.string.ftue_remove_teams_dialog_title, ftueTeam.fullName
                            )
                        )
                        removeWarningDialog.setMessage(context.getString(R.string.ftue_remove_teams_dialog_message))
                        removeWarningDialog.setNegativeButton(
                            context.getString(R.string.label_cancel),
                            null
                        )
                        removeWarningDialog.setPositiveButton(
                            context.getString(R.string.label_remove)
                        ) { _: DialogInterface?, _: Int ->
                            selectedTeamsViewModel?.removeTeam(ftueTeam, FtueHelper.isFtueFlow(activity))
                            followTeamsViewModel?.removedAnimatedTeam(ftueTeam.cbsId)
                        }
                        removeWarningDialog.create().show()
                    }
                } else {
                    followTeamsViewModel?.removedAnimatedTeam(ftueTeam.cbsId)
                    selectedTeamsViewModel?.removeTeam(ftueTeam, FtueHelper.isFtueFlow(activity))
                }
            }
        }
    }

    private fun getOnFtueFilterClickedListener(): OnFtueFilterClickedListener {
        return object : OnFtueFilterClickedListener {
            /**
             * Records the click for trackFilters, then applies the filter.
             */
            override fun onFilterSelected(filterId: String) {
                followTeamsViewModel?.filterClicked(filterId)
                followTeamsViewModel?.setSelectedIdFilter(filterId)
            }
        }
    }

    private fun getFollowedTeamsAnimationListener(): FollowedTeamAnimationListener {
        return object : FollowedTeamAnimationListener {
            override fun setSelectedTeamHasAnimated(teamId: String) {
                followTeamsViewModel?.setSelectedTeamHasAnimated(teamId)
            }

            override fun teamHasBeenAnimated(teamId: String): Boolean {
                // With no view model, the team is reported as already animated.
                return followTeamsViewModel?.teamHasBeenAnimated(teamId) ?: true
            }
        }
    }

    private fun getOnFindTeamsClickedListener(): OnNearbyTeamsPromoClickedListener {
        return object : OnNearbyTeamsPromoClickedListener {
            /**
             * The first tap is tracked once. With permission held, nearby teams are requested from
             * the first location; without it, the prompt is shown and isConfigChange is set, so
             * the resume after the system dialog skips the session reset.
             */
            override fun onNearbyTeamsPromoClicked() {
                context?.let { context ->
                    if (followTeamsViewModel?.hasTrackedFindTeams == false) {
                        followTeamsViewModel?.hasTrackedFindTeams = true
                        omnitureData?.trackAction_followTeamsClick("find teams", "find teams", "click", "team options", selectedTeamsViewModel?.getSelectedTeamIds() ?: "", (selectedTeamsViewModel?.selectedTeamsLiveData?.value?.size ?: 0).toString(), FtueHelper.isFtueFlow(activity))
                    }
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
                        followTeamsViewModel?.hasLocationPermission = true
                        locationLiveData.observe(viewLifecycleOwner) {
                            locationLiveData.removeObservers(viewLifecycleOwner)
                            it?.let { location -> followTeamsViewModel?.requestNearbyTeams(location) }
                        }
                    } else {
                        followTeamsViewModel?.setLocationPermissionVisible(true)
                        followTeamsViewModel?.isConfigChange = true
                        requestPermissionLauncher.launch(
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        )
                    }
                }
            }
        }
    }

    /**
     * Not cancelable, so only OK closes it.
     */
    private fun showNearbyError() {
        context?.let { context ->
            val messageBuilder = AlertDialog.Builder(context)
            messageBuilder.setMessage(getString(R.string.ftue_nearby_error))
                .setCancelable(false)
                .setPositiveButton(
                    context.getString(R.string.label_ok)
                ) { dialog: DialogInterface?, _: Int -> dialog?.dismiss() }
            val messageBox: AlertDialog = messageBuilder.create()
            messageBox.show()
        }
    }

// endregion

    private fun isSearchEnabled() = followTeamsViewModel?.isSearchLaunchedLiveData?.value == true

    /**
     * Recolors the SearchView's inner text field with the theme's primary and tertiary text
     * colors, keeping the current colors when an attribute does not resolve.
     */
    private fun setSearchViewTextAndHintColors(searchView: SearchView?) {
        val searchTextView = searchView?.findViewById(androidx.appcompat.R.id.search_src_text) as? EditText
        searchTextView?.run {
            val currentTextColor = getCurrentTextColor()
            val currentHintTextColor = getCurrentHintTextColor()
            val primaryTextColorAttrs = intArrayOf(android.R.attr.textColorPrimary)
            val tertiaryTextColorAttrs = intArrayOf(android.R.attr.textColorTertiary)
            setTextColor(getColorFromHAttrs(primaryTextColorAttrs, currentTextColor))
            setHintTextColor(getColorFromHAttrs(tertiaryTextColorAttrs, currentHintTextColor))
        }
    }

    /**
     * Reads index 0 only, so hAttrs is expected to hold one attribute; the TypedArray is recycled
     * after the read.
     */
    private fun getColorFromHAttrs(hAttrs: IntArray, defaultColor: Int): Int {
        val typedArray = requireContext().theme.obtainStyledAttributes(hAttrs)
        val color = typedArray.getColor(0, defaultColor)
        typedArray.recycle()
        return color
    }

    /**
     * Pads the root by the status bar and the bottom tray by its margin plus the navigation bar,
     * e.g. 16 px plus 48 px gives 64 px. The list is padded by the tray height plus the same inset
     * so its last row clears the tray, and navBackground gets the bar's height. The insets are
     * consumed, so child views don't apply them again.
     */
    private fun applyInsets() {
        binding?.run {
            ViewCompat.setOnApplyWindowInsetsListener(root) { view, windowInset ->
                val insets = windowInset.getInsets(WindowInsetsCompat.Type.systemBars())
                view.setPadding(0, insets.top, 0, 0)
                bottomTray.setPadding(
                    0,
                    0,
                    0,
                    resources.getDimensionPixelSize(R.dimen.ftue_bottom_margin) + insets.bottom
                )
                teamsRecyclerView.setPadding(
                    0,
                    0,
                    0,
                    resources.getDimensionPixelSize(R.dimen.ftue_follow_teams_default_tray_height) + insets.bottom
                )
                navBackground.visibility = View.VISIBLE
                navBackground.layoutParams?.apply {
                    height = insets.bottom
                    navBackground.layoutParams = this
                }
                WindowInsetsCompat.CONSUMED
            }
        }
    }
}
