/*
 * Shows a league's teams, or its golfers in league 29, in a searchable list and opens a team or
 * player page when a row is tapped. onAttach reads the navigation spec, builds the view model and
 * watches favorites, rebuilding the team or golfer list on each change. onViewCreated sets up the
 * ad, the grid or divider layout and the adapter, then builds the list with any saved search
 * filter. The lists send rows back through onTeamListReady, and the search menu's text feeds their
 * filter. onSaveInstanceState stores the filter and a configuration-change flag, and onResume uses
 * the flag to skip repeat tracking.
 */
package com.cydevia.leaguesections.teams

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import com.cydevia.ads.SportsAdView
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.navigation.model.placements.TeamsPlacement
import com.cydevia.common.recyclerview.decorators.LightDividerLineDecoration
import com.cydevia.data.Configuration
import com.cydevia.data.Constants
import com.cydevia.data.persistence.favorites.repository.FavoritesManager
import com.cydevia.favorites.actions.providers.AddFavoritesActionProvider
import com.cydevia.favorites.actions.providers.AddGolfersActionProvider
import com.cydevia.favorites.actions.providers.RemoveFavoritesActionProvider
import com.cydevia.favorites.actions.providers.RemoveGolfersActionProvider
import com.cydevia.leaguesections.LeagueAdHelper
import com.cydevia.leaguesections.teams.viewmodel.LeagueTeamsViewModel
import com.cydevia.login.repository.UserManager
import com.cydevia.mainscreen.NavigationSpec2
import com.cydevia.notifications.NotificationsHelper
import com.cydevia.playerprofile.ui.PlayerProfileHelper
import com.cydevia.settings.alerts.AlertsFavoriteTeamActivity
import com.cydevia.teampage.TeamActivity
import com.cydevia.utils.SafeLet
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentTeamsBinding

class LeagueTeamsFragment : Fragment(), OnTeamListItemReadyListener {

    /**
     * Owned only between onCreateView and onDestroyView, because the fragment outlives its view;
     * every use is null-safe.
     */
    private var binding: FragmentTeamsBinding? = null
    /**
     * Cleared with the view, so rows delivered to onTeamListReady after the view is gone are
     * dropped.
     */
    private var teamsAdapter: TeamListAdapter? = null

    private var navigationSpec: NavigationSpec2? = null
    /**
     * Stays null when the arguments lack a spec or a TeamsPlacement, and then onViewCreated skips
     * all list and ad setup.
     */
    private var leagueTeamsViewModel: LeagueTeamsViewModel? = null
    private var teamList: TeamList? = null
    private var golferList: GolferList? = null
    /**
     * Computed again on each read, so the menu always sees the filter of whichever list exists
     * now.
     */
    private val listFilter get() = determineListFilter()
    /**
     * True only when both the spec and a TeamsPlacement were found, and only then does
     * onViewCreated add the search menu.
     */
    private var isMenuReady = false
    /**
     * Read from saved state in onViewCreated and cleared at the end of onResume, so at most one
     * resume is kept from tracking.
     */
    private var inConfigurationChange = false

    companion object {
        private const val STATE_FILTER = "teamsFragmentFilter"
        private const val STATE_IN_CONFIG_CHANGE = "configChange"
        private const val AD_UNIT_SECTION = "/teams"

        /**
         * The spec is stored under the same key that onAttach reads, so fragments built another
         * way get no view model.
         */
        fun newInstance(spec: NavigationSpec2): LeagueTeamsFragment {
            val fragment = LeagueTeamsFragment()
            fragment.arguments = bundleOf("extraNavSpec" to spec)
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // NavigationSpec should be passed in and should include a TeamsPlacement
        arguments?.let {
            // The spec's placement must be a TeamsPlacement, or safeLet skips the block and the
            // view model stays null.
            navigationSpec = it.getParcelable("extraNavSpec")
            SafeLet.safeLet(navigationSpec, navigationSpec?.placement as? TeamsPlacement) { spec, placement ->
                isMenuReady = true
                // The factory's create is called directly rather than through a provider, so each
                // attach builds a new view model.
                leagueTeamsViewModel = LeagueTeamsViewModel.Companion
                        .LeagueTeamsViewModelFactory(spec, placement)
                        .create(LeagueTeamsViewModel::class.java)
            }

            // League 29 lists golfers instead of teams
            if (leagueTeamsViewModel?.leagueInt == 29) {
                // The observer is tied to the fragment's lifecycle, so it runs once the fragment
                // is started. The list it builds replaces the one from onViewCreated but takes
                // that list's filter through determineListFilter, so a restored search survives
                // each favorites change.
                FavoritesManager.getInstance().favoriteGolferLiveData.observe(this) {
                    leagueTeamsViewModel?.leagueInt?.let { leagueInt ->
                        golferList = GolferList(leagueInt, this, this, determineListFilter())
                    }
                }
            } else if (leagueTeamsViewModel?.leagueInt != Constants.SPORT_UNKNOWN) {
                // The team list is rebuilt the same way on each change to the team favorites,
                // keeping the current filter.
                FavoritesManager.getInstance().favoriteTeamsLiveData.observe(this) {
                    leagueTeamsViewModel?.leagueInt?.let { leagueInt ->
                        teamList = TeamList(leagueInt, this, this, determineListFilter())
                    }
                }
            }
        }
    }

    /**
     * Fits as many columns as the minimum column width allows, with a floor of two. For example, a
     * 1200 px screen and a 300 px minimum give 4 columns, while 500 px gives 1, which is raised to
     * 2.
     */
    private fun calculateColumns(): Int {
        val minColumnWidth = resources.getDimensionPixelSize(R.dimen.league_teams_grid_min_column_width)
        val screenWidth = resources.displayMetrics.widthPixels
        val spanCount = screenWidth / minColumnWidth
        return spanCount.coerceAtLeast(2)  // Ensure at least 2 columns
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentTeamsBinding.inflate(
                inflater,
                container,
                false
        )

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Everything here needs the view model, so without a valid spec the view shows only an
        // empty list.
        leagueTeamsViewModel?.let {
            val adView: SportsAdView = view.findViewById(R.id.teams_adview)
            LeagueAdHelper.setupAdView(viewLifecycleOwner, adView, it.navigationSpec, AD_UNIT_SECTION)

            if (Configuration.isTabletLayout(requireContext())) {
                // Tablets get a grid, and phones keep the layout manager from the layout and get
                // divider lines instead.
                binding?.teamsRecyclerView?.layoutManager = GridLayoutManager(context, calculateColumns())
            } else {
                binding?.teamsRecyclerView?.addItemDecoration(LightDividerLineDecoration(view.context, LinearLayout.VERTICAL))
            }
            // Setup recycler view
            val teamSelectedHandler: TeamSelectedHandler = TeamSelectedHandlerImpl()
            teamsAdapter = TeamListAdapter(teamSelectedHandler)
            binding?.teamsRecyclerView?.adapter = teamsAdapter
            // The item animator is turned off, so rows are not animated when the data changes.
            binding?.teamsRecyclerView?.itemAnimator = null

            // Null on a fresh start, or when the filter was blank at save time, because blank
            // filters are not stored.
            val filter = savedInstanceState?.getString(STATE_FILTER)
            if (savedInstanceState != null) {
                inConfigurationChange = savedInstanceState.getBoolean(STATE_IN_CONFIG_CHANGE)
            }
            // The rows from this list reach the adapter just made, through onTeamListReady.
            if (it.leagueInt == 29) {
                golferList = GolferList(it.leagueInt, this, this, filter)
            } else if (it.leagueInt != Constants.SPORT_UNKNOWN) {
                teamList = TeamList(it.leagueInt, this, this, filter)
            }
        }
        if (isMenuReady) {
            // The menu is tied to the view lifecycle and is shown only while it is resumed, so it
            // goes away with the view.
            activity?.addMenuProvider(menuProvider, viewLifecycleOwner, Lifecycle.State.RESUMED)
        }
    }

    override fun onResume() {
        // Tracking is skipped when the flag saved before a configuration change is set, so a
        // rotation does not count as a new view.
        ViewGuidProvider.getInstance().startSection(this)
        // If we are in the middle of a configuration change, don't refire omniture
        if (!inConfigurationChange) {
            leagueTeamsViewModel?.omnitureData?.trackState("LeagueTeamsFragment")
        }
        super.onResume()
        // Cleared after the skip, so later resumes are tracked again.
        inConfigurationChange = false
    }

    override fun onDestroyView() {
        binding = null
        teamsAdapter = null
        super.onDestroyView()
    }

    private fun determineListFilter(): String? {
        // The team list is checked first; with neither list built the filter is null.
        return if (teamList != null) {
            teamList?.filter
        } else if (golferList != null) {
            golferList?.filter
        } else {
            null
        }
    }

    private val menuProvider: MenuProvider = object : MenuProvider {

        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menuInflater.inflate(R.menu.menu_teams_fragment, menu)
        }

        // Runs each time the menu is prepared. Any current filter is put back into the search box
        // before the listener is attached, so on the first prepare the restored text is not sent
        // back to the list.
        override fun onPrepareMenu(menu: Menu) {
            val searchMenuItem = menu.findItem(R.id.search_teams)
            val searchView = searchMenuItem?.actionView as? SearchView
            searchView?.apply {
                queryHint = this@LeagueTeamsFragment.determineQueryHint()

                if (!listFilter.isNullOrEmpty()) {
                    searchMenuItem.expandActionView()
                    // Passing false puts the text in the box without submitting it.
                    setQuery(listFilter, false)
                }
                setOnQueryTextListener(object : SearchView.OnQueryTextListener {

                    // This only fires when user submits the search
                    override fun onQueryTextSubmit(s: String): Boolean {
                        // Only one of the two lists normally exists, so the other null-safe call
                        // does nothing.
                        teamList?.setUpdatedFilter(s)
                        golferList?.setUpdatedFilter(s)
                        return true
                    }

                    // This fires every character change
                    override fun onQueryTextChange(s: String): Boolean {
                        // Filtering happens on every keystroke, so submitting only applies the
                        // same text again.
                        teamList?.setUpdatedFilter(s)
                        golferList?.setUpdatedFilter(s)
                        return true
                    }
                })
            }
            super.onPrepareMenu(menu)
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            // Returning false leaves item selection to other handlers.
            return false
        }
    }

    // Determine text for search hint
    private fun determineQueryHint() = if (isAdded && !isRemoving) {
        // A missing view model gives a hint with an empty name.
        val arenaName = leagueTeamsViewModel?.arenaDisplayName ?: ""
        getString(R.string.search_x, arenaName)
    } else {
        ""
    }

    private inner class TeamSelectedHandlerImpl : TeamSelectedHandler {
        /**
         * Golfer rows open a player profile and all other rows open the team page; rows with an
         * unknown league do nothing.
         */
        override fun onSelectTeam(uiModel: TeamListItemUiModel) {
            // Check to make sure that the context is not gone.
            context?.let {
                // Skip items with no league set
                if (uiModel.leagueId != Constants.SPORT_UNKNOWN) {
                    if (leagueTeamsViewModel?.leagueInt == 29) {
                        // On tablets a non-empty subname is appended with a space. For example,
                        // teamName "A" and subname "B" give "A B", while phones pass just "A".
                        val subname = if (Configuration.isTabletLayout(requireContext()) && !uiModel.teamSubname.isNullOrEmpty()) {
                            "${uiModel.teamName} ${uiModel.teamSubname}"
                        } else {
                            uiModel.teamName
                        }
                        PlayerProfileHelper.launchPlayerProfilePage(
                                it,
                                uiModel.teamCbsId, subname,
                                Constants.leagueDescFromId(uiModel.leagueId)
                        )
                    } else {
                        // Start team activity
                        TeamActivity.launchActivity(
                                it, uiModel.teamCbsId, Constants.leagueDescFromId(uiModel.leagueId), null
                        )
                    }
                }
            }
        }

        /**
         * Toggles the row's favorite state. Golfers and teams use separate favorite sets in
         * FavoritesManager, and each change carries an action provider with the view model's
         * tracking data.
         */
        override fun onSelectFavorite(uiModel: TeamListItemUiModel, position: Int) {
            leagueTeamsViewModel?.let { vm ->
                val manager = FavoritesManager.getInstance()

                // Add or remove the team from favorites, depending on current state
                val cbsId = uiModel.teamCbsId
                if (vm.leagueInt == 29) {
                    val isGolferFavorite = manager.isGolferFavorite(cbsId)
                    if (isGolferFavorite) {
                        manager.removeFavoriteGolfer(
                                cbsId, RemoveGolfersActionProvider(
                                vm.omnitureData,
                                cbsId,
                                uiModel.teamName,
                                Constants.leagueDescFromId(uiModel.leagueId)
                        )
                        )
                    } else {
                        manager.addFavoriteGolfer(
                                cbsId, AddGolfersActionProvider(
                                vm.omnitureData,
                                cbsId,
                                uiModel.teamName,
                                Constants.leagueDescFromId(uiModel.leagueId)
                        )
                        )
                    }
                } else {
                    val isFavorite = manager.isTeamFavorite(cbsId)
                    if (isFavorite) {
                        manager.removeTeamFavorite(
                                cbsId, RemoveFavoritesActionProvider(
                                cbsId, uiModel.teamName,
                                Constants.leagueDescFromId(uiModel.leagueId),
                                true, vm.omnitureData
                        )
                        )
                    } else {
                        manager.addTeamFavorite(
                                cbsId, AddFavoritesActionProvider(
                                cbsId, uiModel.teamName,
                                Constants.leagueDescFromId(uiModel.leagueId),
                                true, vm.omnitureData
                        )
                        )
                        // Check if we should ask for push
                        if (!NotificationsHelper.areSystemNotificationsEnabled() && !UserManager.isUserUnder18()) {
                            context?.let {
                                val omnitureData = vm.omnitureData
                                val builder = AlertsFavoriteTeamActivity.AlertsFavoriteTeamActivityBuilder(it)
                                builder.setCbsId(uiModel.teamCbsId)
                                builder.setLeagueInt(uiModel.leagueId)
                                builder.setTeamName(uiModel.teamName)
                                builder.setOmnitureData(omnitureData)
                                AlertsFavoriteTeamActivity.launchActivity(builder)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onTeamListReady(teams: List<TeamListItem>) {
        // Each list passes the full set of rows, and the adapter is given that set.
        teamsAdapter?.setData(teams)
    }

    /**
     * onSaveInstanceState
     *
     * @param outState the bundle to place the current filter in, so that we can restore the search in place when
     * returning to the fragment
     */
    override fun onSaveInstanceState(outState: Bundle) {
        // A null filter gives null here, not false, so neither null nor blank filters are saved.
        if (teamList?.filter?.isNullOrBlank() == false) {
            outState.putString(STATE_FILTER, teamList?.filter)
        }
        if (golferList?.filter?.isNullOrBlank() == false) {
            // Written after the team filter, so this one wins if both lists have a non-blank
            // filter.
            outState.putString(STATE_FILTER, golferList?.filter)
        }

        activity?.let {
            // Saves whether the activity is being recreated, which onViewCreated restores and
            // onResume uses to skip tracking once.
            outState.putBoolean(STATE_IN_CONFIG_CHANGE, it.isChangingConfigurations)
        }
        super.onSaveInstanceState(outState)
    }
}
