/*
 * Shows a screen where the user picks favorite teams from league sections, a nearby-teams section
 * or a text search, then saves the choice as favorites. The current selection lives in
 * SelectedTeamsViewModel, and section contents and the expanded header live in AddTeamsViewModel.
 * Both are scoped to the activity, so they outlive this fragment's view, and LiveData observers
 * rebuild the adapter's data list whenever they change. One RecyclerView switches between the
 * sectioned adapter with sticky headers and a filtered adapter with a linear layout, depending on
 * whether the search query is blank. On finish, or on back for a logged-in user, the selection is
 * compared with the current favorites: new teams are added, deselected ones are removed, and
 * analytics records how each team was chosen.
 */
package com.cydevia.onboarding.ui

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionInflater
import com.brandongogetap.stickyheaders.StickyLayoutManager
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.common.navigation.model.League
import com.cydevia.common.navigation.model.NavigationPayload
import com.cydevia.data.Constants
import com.cydevia.data.persistence.common.ActionProvider
import com.cydevia.data.persistence.favorites.repository.FavoritesManager
import com.cydevia.database.SportsDatabase
import com.cydevia.database.teams.Team
import com.cydevia.fantasy.FantasyHelper
import com.cydevia.favorites.actions.providers.AddFavoritesActionProvider
import com.cydevia.favorites.actions.providers.RemoveFavoritesActionProvider
import com.cydevia.leaguesections.more.model.MoreSportsManager
import com.cydevia.onboarding.adapter.AddTeamsRecyclerAdapter
import com.cydevia.onboarding.adapter.FilteredAddTeamsRecyclerAdapter
import com.cydevia.onboarding.ui.model.AddTeamsClickListener
import com.cydevia.onboarding.ui.model.AddTeamsDataList
import com.cydevia.onboarding.ui.model.FilteredAddTeamsDataList
import com.cydevia.onboarding.ui.model.IOnAddTeamsCompletedListener
import com.cydevia.onboarding.ui.model.LeaguesHeaderItem
import com.cydevia.onboarding.ui.model.LeaguesTeamItem
import com.cydevia.onboarding.ui.model.NearbyTeamsClickListener
import com.cydevia.onboarding.ui.model.NearbyTeamsHeaderItem
import com.cydevia.onboarding.ui.model.OnBackPressedListener
import com.cydevia.onboarding.ui.model.OnboardingFavoriteTeam
import com.cydevia.onboarding.ui.model.OnboardingFavoriteTeam.OnboardingFavoriteTeamBuilder.buildOnboardingFavoriteTeam
import com.cydevia.onboarding.viewmodel.AddTeamsViewModel
import com.cydevia.onboarding.viewmodel.SelectedTeamsViewModel
import com.cydevia.utils.ObserverExtensions.observeOnce
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.locations.LocationLiveData
import com.cysario.sclib.R
import java.util.Locale

/**
 * Implements OnBackPressedListener: onBackPressed returns true only when it used the press itself,
 * by collapsing an open search.
 */
class AddTeamsFragment : Fragment(), OnBackPressedListener {
    /**
     * Used only for the location-permission and find-me analytics actions; onCompleteAddTeams uses
     * its own local trackers.
     */
    private var omnitureData: OmnitureData = OmnitureData.newInstance("onboarding - location prompt", null)
    private var searchView: SearchView? = null
    /**
     * Restored from the bundle and read once in onResume to skip the screen-view event after a
     * rotation, then reset.
     */
    private var configChange = false
    private var stickyLayoutManager: StickyLayoutManager? = null
    private var addTeamsItemDecoration: RecyclerView.ItemDecoration? = null
    private var filteredAdapter: FilteredAddTeamsRecyclerAdapter? = null
    private var filteredTeamsDataList: FilteredAddTeamsDataList? = null
    /**
     * Teams passed in the arguments to be preselected; they are read in onViewCreated and used
     * once by addProvidedTeams.
     */
    private var teamsList: ArrayList<Team>? = null

    private var addTeamsViewModel: AddTeamsViewModel? = null
    private var selectedTeamsViewModel: SelectedTeamsViewModel? = null
    /**
     * When true, finishing also calls MoreSportsManager.initAfterOnboarding with the selected
     * teams.
     */
    private var isOnboarding = false
    private var hasDialogDismissed = false
    private var addTeamsAdapter: AddTeamsRecyclerAdapter? = null
    /**
     * Kept in saved state so the search-results screen is tracked at most once, even across
     * recreation.
     */
    private var hasTrackedSearch = false
    /**
     * Stops addProvidedTeams from running again when onViewCreated runs for a new view on the same
     * fragment instance.
     */
    private var providedTeamsAdded = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity?.let {
            // The view models come from the activity's provider, so the selection is shared with
            // the activity and kept while views are rebuilt; if activity is null both stay null
            // and every call through them below does nothing.
            selectedTeamsViewModel = ViewModelProvider(it)[SelectedTeamsViewModel::class.java]
            addTeamsViewModel = ViewModelProvider(it)[AddTeamsViewModel::class.java]
        }

        // Shared element enter transition
        sharedElementEnterTransition = TransitionInflater.from(context)
            .inflateTransition(android.R.transition.move)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The hosting activity must be an AppCompatActivity, because the casts below are
        // unchecked.
        val view = inflater.inflate(R.layout.fragment_add_teams, container, false)
        // Without this, onCreateOptionsMenu and onPrepareOptionsMenu are not called and the search
        // item never appears.
        setHasOptionsMenu(true)
        val toolBar = view.findViewById<Toolbar>(R.id.onboarding_add_teams_tool_bar)
        (activity as AppCompatActivity).setSupportActionBar(toolBar)
        val actionBar: ActionBar? = (activity as AppCompatActivity).supportActionBar
        actionBar?.setDisplayShowTitleEnabled(true)
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.setHomeButtonEnabled(true)
        actionBar?.setHomeAsUpIndicator(R.drawable.arrowhead_ic_back)
        actionBar?.title = getString(R.string.add_favorite_teams)

        savedInstanceState?.let {
            configChange = it.getBoolean(STATE_IN_CONFIGURATION_CHANGE)
            hasDialogDismissed = it.getBoolean(STATE_DIALOG_DISMISSED)
            hasTrackedSearch = it.getBoolean(STATE_HAS_TRACKED_SEARCH)
            // The saved filter is null when no search was active, because onSaveInstanceState
            // stores filteredTeamsDataList?.filter; a non-null value rebuilds the list that
            // onViewCreated uses to reopen search mode.
            it.getString(STATE_FILTER, null)?.let { filter ->
                filteredTeamsDataList = FilteredAddTeamsDataList.build(filter)
            }
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        context?.let {
            // The sticky layout manager is built around this adapter instance, so both are
            // recreated together for each new view.
            addTeamsAdapter = AddTeamsRecyclerAdapter(selectedTeamsViewModel, leagueClickedListener, nearbyTeamsClickedListener)
            stickyLayoutManager = StickyLayoutManager(it, addTeamsAdapter)
            addTeamsItemDecoration = AddTeamsItemDecoration(it)
        }

        // Restoring search mode here, before the null-adapter check below, means that check finds
        // the filtered adapter already set and does not switch back to the sections.
        filteredTeamsDataList?.let {
            filteredAdapter = FilteredAddTeamsRecyclerAdapter(selectedTeamsViewModel, leagueClickedListener)
            changeToSearchState()
            filteredAdapter?.dataList = it
        }

        val recyclerView: RecyclerView = requireView().findViewById(R.id.onboarding_add_teams_recycler_view)
        // A freshly inflated list has no adapter unless search mode was restored above, so this is
        // the default starting state.
        if (recyclerView.adapter == null) {
            changeToAddTeamsState()
        }

        requireView().findViewById<TextView>(R.id.onboarding_add_teams_finish_button)
            .setOnClickListener {
                onCompleteAddTeams()
            }

        requireView().findViewById<TextView>(R.id.onboarding_add_teams_skip_button)
            .setOnClickListener {
                (activity as? IOnAddTeamsCompletedListener)?.onAddTeamsSkipped()
            }

        // Applies the bottom padding after the first layout pass and then unregisters itself;
        // later padding changes come from the selection observer.
        requireView().findViewById<RecyclerView>(R.id.onboarding_add_teams_recycler_view).viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                setRecyclerViewPadding()

                if (requireView().findViewById<RecyclerView>(R.id.onboarding_add_teams_recycler_view) != null) {
                    // only needed for the first layout pass
                    val viewTreeObserver = requireView().findViewById<RecyclerView>(R.id.onboarding_add_teams_recycler_view).viewTreeObserver
                    if (viewTreeObserver.isAlive) {
                        requireView().findViewById<RecyclerView>(R.id.onboarding_add_teams_recycler_view).viewTreeObserver.removeOnGlobalLayoutListener(
                            this
                        )
                    }
                }
            }

        })

        // On each navigation emission, teams are loaded from the database only while the header
        // map is empty; initializeTeams always adds the soccer entry, so later emissions skip the
        // load and only rebuild the list.
        NavigationManager.navigationLiveData.observe(viewLifecycleOwner, object : Observer<NavigationPayload?> {
            override fun onChanged(payload: NavigationPayload?) {
                if (addTeamsViewModel?.headerChildrenMapOfLiveData != null && addTeamsViewModel?.headerChildrenMapOfLiveData?.isEmpty() == true) {
                    initializeTeams()
                }
                addTeamsViewModel?.let {
                    addTeamsAdapter?.addTeamsDataList = AddTeamsDataList.build(it)
                }
            }
        })

        // A new nearby-teams header, such as one with fetched nearby teams or the default view,
        // needs a full rebuild of the sectioned list.
        addTeamsViewModel?.nearbyHeader?.observe(viewLifecycleOwner, object : Observer<NearbyTeamsHeaderItem?> {
            override fun onChanged(item: NearbyTeamsHeaderItem?) {
                addTeamsViewModel?.let {
                    addTeamsAdapter?.addTeamsDataList = AddTeamsDataList.build(it)
                }
            }
        })

        // Errors from the nearby-teams lookup surface as a dialog through
        // nearbyTeamsErrorObserver.
        addTeamsViewModel?.subscribeToErrorLiveData(viewLifecycleOwner, nearbyTeamsErrorObserver)

        // On every selection change, the bottom strip shows the selected teams, and the buttons
        // swap: an empty selection shows only Skip and a non-empty one shows only Finish.
        selectedTeamsViewModel?.getLiveDataList()?.observe(viewLifecycleOwner, object : Observer<LinkedHashMap<String, OnboardingFavoriteTeam>> {
            override fun onChanged(map: LinkedHashMap<String, OnboardingFavoriteTeam>) {
                map?.let {
                    requireView().findViewById<FavoriteTeamsView>(R.id.onboarding_add_teams_favorite_teams)
                        .setFavoriteTeams(ArrayList(map.values))

                    if (map.isEmpty()) {
                        requireView().findViewById<TextView>(R.id.onboarding_add_teams_finish_button).visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.onboarding_add_teams_skip_button).visibility = View.VISIBLE
                    } else {
                        requireView().findViewById<TextView>(R.id.onboarding_add_teams_skip_button).visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.onboarding_add_teams_finish_button).visibility = View.VISIBLE
                    }

                    // The bottom view has a different height for an empty and a non-empty
                    // selection, so the list padding is recomputed.
                    setRecyclerViewPadding()
                }
            }
        })

        // The expanded section is part of what AddTeamsDataList.build reads from the view model,
        // so a toggle rebuilds the list.
        addTeamsViewModel?.expandedSectionLiveData?.observe(viewLifecycleOwner, object : Observer<String?> {
            override fun onChanged(s: String?) {
                addTeamsViewModel?.let {
                    addTeamsAdapter?.addTeamsDataList = AddTeamsDataList.build(it)
                }
            }
        })

        arguments?.let { bundle ->
            if (bundle.containsKey(EXTRA_TEAM_LIST)) {
                // Arguments are read after the observers are registered but before
                // addProvidedTeams below, which needs teamsList.
                teamsList = bundle.getParcelableArrayList(EXTRA_TEAM_LIST)
            }

            if (bundle.containsKey(EXTRA_ON_BOARDING_FLAG))
                isOnboarding = bundle.getBoolean(EXTRA_ON_BOARDING_FLAG)
        }

        // Preselection runs only on a fresh start; after recreation the activity-scoped
        // SelectedTeamsViewModel already holds those teams, and the flag covers a view rebuilt
        // without saved state.
        if (savedInstanceState == null && !providedTeamsAdded) {
            providedTeamsAdded = true
            addProvidedTeams()
        }
    }

    /**
     * Creates one add provider per selected team in selection order and strips every selected id
     * from a copy of the current favorites, so that copy ends up holding only the favorites the
     * user dropped, which are then removed.
     */
    private fun onCompleteAddTeams() {
        // Counts teams per method of addition; teams added from a league section are counted per
        // league key instead of under "league". For example, one team with league "NBA" added from
        // its section and two found by search give {"nba"=1, "search"=2}.
        val methodOfAdditionMap: HashMap<String?, Int?> = HashMap()
        val actionProviderMap: LinkedHashMap<String, ActionProvider> = LinkedHashMap()
        val map = selectedTeamsViewModel?.getLiveDataList()?.value
        val leagueSet: MutableSet<String?> = LinkedHashSet()
        // toMutableList makes a new list, so the removeAll calls below never touch the manager's
        // own list.
        val currentFavoriteTeams: MutableList<Team> = FavoritesManager.getInstance().favoriteTeams.toMutableList()
        if (!map.isNullOrEmpty()) {
            val omnitureData = OmnitureData.newInstance("onboarding - team list", null)
            map.keys.forEachIndexed { index, cbsId ->
                val team = map[cbsId]
                // Only the final key gets true; with a single selected team, index 0 equals size
                // minus one, so that team is flagged.
                val isLastTeam = index == map.size - 1
                currentFavoriteTeams.removeAll { oldTeam -> oldTeam.cbsId == cbsId }
                actionProviderMap[cbsId] = AddFavoritesActionProvider(
                    cbsId,
                    team?.fullName,
                    team?.league,
                    isLastTeam,
                    omnitureData
                )

                leagueSet.add(team?.league)

                // Values set by this screen are "league", "search", "nearby" and "preadded".
                if (team?.methodOfAddition == "league") {
                    var leagueKey = team?.league
                    // Every soccer league is counted under the single key "soccer", which matches
                    // the single soccer section in the list.
                    if (Constants.isSoccerLeague(team?.league)) {
                        leagueKey = "soccer"
                    } else {
                        // Locale.US keeps the key the same whatever the device language, for
                        // example under Turkish casing rules.
                        leagueKey = leagueKey?.lowercase(Locale.US)
                    }
                    leagueKey?.let {
                        val currentVal = methodOfAdditionMap[it] ?: 0
                        methodOfAdditionMap[it] = currentVal + 1
                    }
                } else {
                    team?.methodOfAddition?.let {
                        val currentVal = methodOfAdditionMap[it] ?: 0
                        methodOfAdditionMap[it] = currentVal + 1
                    }
                }
            }
        }

        // A single tracker is shared by all removal providers and also sends the done action with
        // the counts.
        val omniTeamListTapDone = OmnitureData.newInstance("onboarding - team list tap done", null)
        // remove previous favorites that are no longer selected
        currentFavoriteTeams.let {
            // A removal is flagged as last only when nothing is selected; otherwise the last added
            // team carries that flag.
            currentFavoriteTeams.forEachIndexed { index, team ->
                team.cbsId.let { cbsId ->
                    FavoritesManager.getInstance().removeTeamFavorite(
                        cbsId,
                        RemoveFavoritesActionProvider(
                            cbsId,
                            team.fullName,
                            team.league,
                            (map == null || map.isEmpty()) && index == it.size - 1,
                            omniTeamListTapDone
                        )
                    )
                }
            }
        }

        // Tracking runs after the removals have been submitted and before the additions are.
        omniTeamListTapDone.trackAction_OnboardingTeamListDone(methodOfAdditionMap)

        FavoritesManager.getInstance().addTeamFavorites(actionProviderMap)

        if (isOnboarding) {
            // The list is empty or null when nothing was selected, and it is passed on as it is.
            MoreSportsManager.initAfterOnboarding(map?.values?.toList())
        }
        (activity as? IOnAddTeamsCompletedListener)?.onAddTeamsCompleted()
    }

    /**
     * Converts the argument teams and selects them with method "preadded", so they appear in the
     * method counts when the user finishes; a null or empty list adds nothing.
     */
    private fun addProvidedTeams() {
        val teams = ArrayList<OnboardingFavoriteTeam>()
        teamsList?.forEach { team ->
            teams.add(buildOnboardingFavoriteTeam(team))
        }
        if (teams.isNotEmpty()) {
            selectedTeamsViewModel?.addTeams(teams, "preadded")
        }
    }

    override fun onResume() {
        super.onResume()
        // The screen view is tracked on every resume except the first one after a configuration
        // change; clearing the flag lets later resumes track again.
        if (!configChange) {
            OmnitureData.newInstance("onboarding - team list", null).trackState(AddTeamsFragment::class.java.simpleName)
        }
        configChange = false
    }

    override fun onDestroyView() {
        // The search layout manager outlives the view, so it is detached from the old list here.
        view?.findViewById<RecyclerView>(R.id.onboarding_add_teams_recycler_view)?.layoutManager = null
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Records whether this save is for a configuration change, so the recreated fragment can
        // tell a rotation apart from other restores.
        outState.putBoolean(
            STATE_IN_CONFIGURATION_CHANGE,
            requireActivity().isChangingConfigurations
        )
        outState.putBoolean(STATE_DIALOG_DISMISSED, hasDialogDismissed)
        outState.putBoolean(STATE_HAS_TRACKED_SEARCH, hasTrackedSearch)
        outState.putString(STATE_FILTER, filteredTeamsDataList?.filter)

        super.onSaveInstanceState(outState)
    }

    override fun onBackPressed(): Boolean {
        // An expanded search is collapsed first, and the press counts as handled.
        if (searchView != null && !searchView!!.isIconified) {
            searchView!!.isIconified = true
        } else {
            // Logged-in users have their selection saved on back, which also notifies the activity
            // through onAddTeamsCompleted; false then lets the host continue with its own back
            // handling.
            if (FantasyHelper.isLoggedIn()) {
                onCompleteAddTeams()
            }
            return false
        }
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_add_teams_onboarding, menu)
    }

    /**
     * Runs each time the menu is prepared, rebinding searchView and its listener; a restored
     * non-empty filter expands the view and puts the query back without submitting it.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        val searchItem = menu.findItem(R.id.onboarding_add_teams_search)
        if (searchItem != null && searchItem.actionView != null) {
            searchView = searchItem.actionView as SearchView
            searchView?.setQueryHint(getString(R.string.search_teams))
            if (!filteredTeamsDataList?.filter.isNullOrEmpty()) {
                searchView?.onActionViewExpanded()
                searchView?.setQuery(filteredTeamsDataList?.filter, false)
            }
            searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // Submit only rebuilds the results and relies on onQueryTextChange to have already
                // switched to the filtered adapter.
                override fun onQueryTextSubmit(s: String): Boolean {
                    filteredTeamsDataList = FilteredAddTeamsDataList.build(s)
                    filteredAdapter?.dataList = filteredTeamsDataList
                    return true
                }

                // The adapter is swapped only when a different one is attached, so typing does not
                // reset the layout manager or decorations on every key.
                override fun onQueryTextChange(s: String): Boolean {
                    if (!hasTrackedSearch) {
                        hasTrackedSearch = true
                        OmnitureData.newInstance("onboarding - team search results", null)
                            .trackState(AddTeamsFragment::class.java.simpleName)
                    }
                    if (s.isBlank()) {
                        val recyclerView =
                            requireView().findViewById<RecyclerView>(R.id.onboarding_add_teams_recycler_view)
                        if (recyclerView.adapter != addTeamsAdapter) {
                            changeToAddTeamsState()
                        }
                        // Clearing the filter makes onSaveInstanceState store null, so a recreated
                        // screen opens in the sections view.
                        filteredTeamsDataList = null
                        filteredAdapter?.dataList = null
                    } else {
                        // filteredAdapter is created on demand
                        if (filteredAdapter == null) {
                            filteredAdapter = FilteredAddTeamsRecyclerAdapter(selectedTeamsViewModel, leagueClickedListener)
                        }
                        val recyclerView =
                            requireView().findViewById<RecyclerView>(R.id.onboarding_add_teams_recycler_view)
                        if (recyclerView.adapter != filteredAdapter) {
                            changeToSearchState()
                        }
                        // Example: typing "ra" and then "ram" builds two successive filtered
                        // lists, and only the first of these switches the adapter.
                        filteredTeamsDataList = FilteredAddTeamsDataList.build(s)
                        filteredAdapter?.dataList = filteredTeamsDataList
                    }
                    return true
                }
            })
        }
    }

    /**
     * Bottom padding keeps the last rows scrollable above the favorites strip: it is the collapsed
     * height plus the margin when nothing is selected, and the expanded height plus the margin
     * otherwise.
     */
    private fun setRecyclerViewPadding() {
        val map = selectedTeamsViewModel?.getLiveDataList()?.value
        val recyclerViewContentHeight =
            if (map.isNullOrEmpty()) { resources.getDimensionPixelOffset(R.dimen.onboarding_bottom_view_collapse_height) }
            else { resources.getDimensionPixelOffset(R.dimen.onboarding_bottom_view_expanded_height) }

        if (requireView().findViewById<FavoriteTeamsView>(R.id.onboarding_add_teams_favorite_teams) != null) {
            requireView().findViewById<RecyclerView>(R.id.onboarding_add_teams_recycler_view).setPadding(
                0,
                0,
                0,
                recyclerViewContentHeight + resources.getDimensionPixelSize(R.dimen.onboarding_favorite_teams_margin)
            )
        }
    }

    private fun changeToAddTeamsState() {
        requireView().findViewById<RecyclerView>(R.id.onboarding_add_teams_recycler_view).apply {
            adapter = addTeamsAdapter
            layoutManager = stickyLayoutManager
            addTeamsItemDecoration?.let {
                // Removing before adding keeps repeated switches from attaching the same
                // decoration twice.
                requireView().findViewById<RecyclerView>(R.id.onboarding_add_teams_recycler_view).removeItemDecoration(it)
                requireView().findViewById<RecyclerView>(R.id.onboarding_add_teams_recycler_view).addItemDecoration(it)
            }
        }
    }

    private fun changeToSearchState() {
        requireView().findViewById<RecyclerView>(R.id.onboarding_add_teams_recycler_view).apply {
            adapter = filteredAdapter
            // Search results use a plain linear layout with no sticky headers and without the
            // section decoration.
            layoutManager = filteredLayoutManager
            addTeamsItemDecoration?.let {
                requireView().findViewById<RecyclerView>(R.id.onboarding_add_teams_recycler_view).removeItemDecoration(it)
            }
        }
    }

    private val filteredLayoutManager = LinearLayoutManager(activity)

    /**
     * The getter builds a new listener on each access, but every instance acts on the same shared
     * view models.
     */
    private val leagueClickedListener: AddTeamsClickListener
        get() = object : AddTeamsClickListener {
            override fun onTeamClicked(leaguesTeamItem: LeaguesTeamItem, isFavorite: Boolean) {
                val team = leaguesTeamItem.team
                if(isFavorite) {
                    val recyclerView =
                        requireView().findViewById<RecyclerView>(R.id.onboarding_add_teams_recycler_view)
                    val methodOfAddition =
                        if (recyclerView.adapter is AddTeamsRecyclerAdapter) "league" else "search"

                    selectedTeamsViewModel?.addTeam(team, methodOfAddition)
                } else {
                    selectedTeamsViewModel?.removeTeam(team)
                }
            }

            // Tapping the expanded header collapses it, and tapping any other header expands that
            // one instead, so at most one section is open; postValue applies the change later on
            // the main thread.
            override fun onHeaderClicked(header: LeaguesHeaderItem) {
                addTeamsViewModel?.let { viewModel ->
                    val existingValue = viewModel.expandedSectionLiveData.value

                    val newValue = if (header.id == existingValue) {
                        null
                    } else {
                        header.id
                    }

                    viewModel.expandedSectionLiveData.postValue(newValue)

                    newValue?.let {
                        // A null value means that league's database query has not posted yet, so
                        // an observer rebuilds the list when its teams arrive.
                        if(viewModel.headerChildrenMapOfLiveData[newValue]?.value == null) {
                            viewModel.headerChildrenMapOfLiveData[newValue]?.observe(viewLifecycleOwner, object : Observer<List<LeaguesTeamItem>> {
                                override fun onChanged(list: List<LeaguesTeamItem>) {
                                    addTeamsAdapter?.addTeamsDataList = AddTeamsDataList.build(viewModel)
                                }
                            })
                        }
                    }
                }
            }
        }

    /**
     * Loads each league's teams once from the database into the view model. Non-soccer leagues
     * each get their own section keyed by display name, and all soccer leagues are merged into the
     * one soccer section, which is posted only after the last soccer query has returned.
     */
    private fun initializeTeams() {
        // soccer leagues are collected here and grouped under a single header below
        val soccerLeaguesToRetrieve = mutableListOf<League>()

        NavigationManager.getLeaguesWithTeams().forEach { league ->
            if (Constants.isSoccerLeague(league.sportCode)) {
                soccerLeaguesToRetrieve.add(league)
            } else {
                // Leagues whose cbsLeagueId equals 64 get no section; leagues with a null id are
                // kept.
                if (league.cbsLeagueId == null || league.cbsLeagueId != 64) {
                    // An existing LiveData is reused so that observers already attached to it
                    // still receive the loaded teams.
                    if (addTeamsViewModel?.headerChildrenMapOfLiveData?.get(league.displayName) == null) {
                        addTeamsViewModel?.headerChildrenMapOfLiveData?.put(
                            league.displayName,
                            MutableLiveData()
                        )
                    }
                    val teamsLiveData =
                        SportsDatabase.getDatabase().teamsDao().getTeamsLiveDataByLeagueInt(
                            league.sportCode
                        )
                    // observeOnce takes a single database result, so later table changes do not
                    // rebuild this section.
                    teamsLiveData.observeOnce(viewLifecycleOwner, object : Observer<List<Team>> {
                        override fun onChanged(list: List<Team>) {
                            val leagueTeamItemList = ArrayList<LeaguesTeamItem>()

                            for(team in list) {
                                leagueTeamItemList.add(
                                    LeaguesTeamItem(buildOnboardingFavoriteTeam(team))
                                )
                            }
                            addTeamsViewModel?.headerChildrenMapOfLiveData?.get(league.displayName)?.postValue(leagueTeamItemList)
                        }
                    })
                }
            }
        }

        val headerSoccerTeamItemList = ArrayList<LeaguesTeamItem>()
        // all soccer teams share the soccer header
        addTeamsViewModel?.let {
            // The soccer entry is replaced with fresh, empty LiveData on every call, unlike the
            // non-soccer entries above.
            it.headerChildrenMapOfLiveData.put(it.soccerHeaderId, MutableLiveData())
        }
        // Counts finished soccer queries; LiveData calls observers on the main thread, so this
        // plain counter needs no locking. With no soccer leagues, the soccer entry never receives
        // a value.
        var retrieivedSoccerLeagues = 0
        soccerLeaguesToRetrieve.forEach { league ->
            val teamsLiveData = SportsDatabase.getDatabase().teamsDao().getTeamsLiveDataByLeagueInt(league.sportCode)

            teamsLiveData.observeOnce(viewLifecycleOwner, object : Observer<List<Team>> {
                override fun onChanged(list: List<Team>) {
                    list.forEach { team ->
                        headerSoccerTeamItemList.add(LeaguesTeamItem(buildOnboardingFavoriteTeam(team)))
                    }
                    retrieivedSoccerLeagues++

                    if(retrieivedSoccerLeagues == soccerLeaguesToRetrieve.size) {
                        addTeamsViewModel?.let {
                            // toSet drops items that compare equal and keeps the first one in
                            // order; the sort then ignores case, so "arsenal" comes before "Aston
                            // Villa".
                            it.headerChildrenMapOfLiveData[it.soccerHeaderId]?.postValue(headerSoccerTeamItemList.toSet().toList().sortedWith { o1, o2 -> String.CASE_INSENSITIVE_ORDER.compare(o1.team.fullName.toString(), o2.team.fullName.toString()) })
                        }
                    }
                }
            })
        }
    }

    /**
     * Observed with the fragment rather than the view as owner; the first emission removes every
     * observer this fragment owns, so one location fix starts one nearby lookup, and a null
     * location starts none.
     */
    private val locationLiveData = LocationLiveData()
    private fun fetchLocation() {
        locationLiveData.observe(this, object : Observer<Location?> {
            override fun onChanged(location: Location?) {
                locationLiveData.removeObservers(this@AddTeamsFragment)
                location?.let { addTeamsViewModel?.fetchNearbyTeams(it) }
            }
        })
    }

    /**
     * With coarse location granted, the location is fetched; otherwise the nearby section falls
     * back to its default view.
     */
    private fun checkNearbyTeams() {
        activity?.let { activity ->
            if (ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                fetchLocation()
            } else {
                addTeamsViewModel?.showDefaultView()
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Each result is tracked as allow or deny; an empty result array tracks nothing, but the
        // permission is still checked again below.
        if (requestCode == REQUEST_CHECK_PERMISSIONS) {
            for (grantResult in grantResults) {
                if (grantResult == PackageManager.PERMISSION_GRANTED) {
                    omnitureData.trackAction_OnboardingLocationSystemAllow()
                } else if (grantResult == PackageManager.PERMISSION_DENIED) {
                    omnitureData.trackAction_OnboardingLocationSystemDontAllow()
                }
            }

            checkNearbyTeams()
        }
    }

    /**
     * Teams picked here are recorded as "nearby". The nearby header toggles the same
     * expandedSectionLiveData as the league headers, so opening it closes any open league section.
     */
    private val nearbyTeamsClickedListener: NearbyTeamsClickListener
        get() = object : NearbyTeamsClickListener {
            override fun onTeamClicked(leaguesTeamItem: LeaguesTeamItem, isFavorite: Boolean) {
                if(isFavorite) {
                    selectedTeamsViewModel?.addTeam(leaguesTeamItem.team, "nearby")
                } else {
                    selectedTeamsViewModel?.removeTeam(leaguesTeamItem.team)
                }
            }

            override fun onHeaderClicked(nearbyTeamsHeaderItem: NearbyTeamsHeaderItem) {
                addTeamsViewModel?.let {
                    val existingValue = it.expandedSectionLiveData.value

                    val newValue = if (nearbyTeamsHeaderItem.id == existingValue) {
                        null
                    } else {
                        nearbyTeamsHeaderItem.id
                    }

                    it.expandedSectionLiveData.postValue(newValue)
                }
            }

            override fun onPromoFindMeClicked() {
                omnitureData.trackAction_OnboardingFindTeamsNearMe()

                // The result arrives in onRequestPermissionsResult with REQUEST_CHECK_PERMISSIONS
                // as the request code.
                requestPermissions(
                    arrayOf<String?>(Manifest.permission.ACCESS_COARSE_LOCATION),
                    REQUEST_CHECK_PERMISSIONS
                )
            }
        }

    /**
     * Any non-null error value shows the dialog, and the value itself is not read.
     */
    private val nearbyTeamsErrorObserver = object : Observer<Int?> {
        override fun onChanged(integer: Int?) {
            integer?.let {
                showNearbyTeamsErrorDialog()
            }
        }
    }

    /**
     * The dialog is shown before the dismiss button is looked up, because an AlertDialog builds
     * its content view only when it is shown.
     */
    private fun showNearbyTeamsErrorDialog() {
        activity?.let { activity ->
            val noTeamsDialog = AlertDialog.Builder(activity)
                .setView(R.layout.onboarding_location_no_teams_dialog).show()

            noTeamsDialog
                .findViewById<View?>(R.id.onboarding_location_no_teams_dismiss)?.setOnClickListener {
                    noTeamsDialog.dismiss()
                }
        }
    }

    /**
     * The STATE_ keys name saved-state entries and the EXTRA_ keys name argument entries;
     * REQUEST_CHECK_PERMISSIONS only has to match between requestPermissions and
     * onRequestPermissionsResult.
     */
    companion object {
        const val STATE_FILTER = "STATE_FILTER"
        const val STATE_IN_CONFIGURATION_CHANGE = "STATE_IN_CONFIGURATION_CHANGE"
        const val STATE_DIALOG_DISMISSED = "STATE_DIALOG_DISMISSED"
        const val STATE_HAS_TRACKED_SEARCH = "STATE_HAS_TRACKED_SEARCH"

        private const val EXTRA_ON_BOARDING_FLAG = "is_onboarding_flag"
        private const val EXTRA_TEAM_LIST = "teamList"

        const val REQUEST_CHECK_PERMISSIONS = 3701

        /**
         * A null team list writes no list key, so onViewCreated leaves teamsList null and nothing
         * is preselected; the onboarding flag is always written.
         */
        fun newInstance(teams: ArrayList<Team?>?, isOnboarding: Boolean): AddTeamsFragment {
            val bundle = Bundle().apply {
                teams?.let {
                    this.putParcelableArrayList(EXTRA_TEAM_LIST, teams)
                }
                this.putBoolean(EXTRA_ON_BOARDING_FLAG, isOnboarding)
            }

            val addTeamsFragment = AddTeamsFragment()
            addTeamsFragment.arguments = bundle

            return addTeamsFragment
        }
    }
}
