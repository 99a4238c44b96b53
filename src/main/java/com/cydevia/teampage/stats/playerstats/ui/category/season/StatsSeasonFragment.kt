/*
 * Shows one season's player statistics for one category of a team as a sticky-header table in a
 * RecyclerView. onCreate reads the arguments, gets a view model scoped to the host activity (so
 * sibling season fragments share its sort state), builds the adapter, seeds default sorts and
 * observes the season data. A sort click changes the shared sort state, stores this fragment's
 * category + season in refreshingId and calls rebuild. The data observer re-sets items only in the
 * fragment whose category + season matches that id. Analytics tracking depends on the user-visible
 * hints of this fragment and its parent, plus two flags kept across recreation.
 */
package com.cydevia.teampage.stats.playerstats.ui.category.season

import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.recyclerview.decorators.SportsTableItemDecoration
import com.cydevia.data.Constants
import com.cydevia.database.teams.Team
import com.cydevia.debug.Diagnostics
import com.cydevia.playerprofile.ui.PlayerProfileHelper
import com.cydevia.tablelayout.SportsTableLayoutManager
import com.cydevia.tablelayout.TableShadowItemDecoration
import com.cydevia.teampage.stats.playerstats.ui.IDelayedAdsSetupListener
import com.cydevia.teampage.stats.playerstats.ui.category.StatsCategoryFragment
import com.cydevia.teampage.stats.playerstats.ui.category.season.viewholder.IStatsPlayerClickHandler
import com.cydevia.teampage.stats.playerstats.ui.model.ISectionHeader
import com.cydevia.teampage.stats.playerstats.ui.model.PlayerStatsSeason
import com.cydevia.teampage.stats.playerstats.ui.model.PlayerStatsTableIds
import com.cydevia.teampage.stats.playerstats.ui.model.PlayerStatsTeam
import com.cydevia.teampage.stats.playerstats.ui.model.StatPlayerItem
import com.cydevia.teampage.stats.playerstats.ui.model.sections.HeaderSectionTitle
import com.cydevia.teampage.stats.playerstats.ui.sort.OnSortColumnClickedListener
import com.cydevia.teampage.stats.playerstats.ui.sort.SortState
import com.cydevia.teampage.stats.playerstats.viewmodel.TeamPlayerStatsViewModel
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.PlayerUtils
import com.cydevia.utils.SafeLet
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentTeamPlayerStatsSeasonBinding

class StatsSeasonFragment : Fragment(), OnSortColumnClickedListener {
    private lateinit var category : String
    /**
     * Stays -1 only when there are no arguments; Bundle.getInt returns 0 for a missing key in a
     * non-null bundle.
     */
    private var season : Int = -1
    private var team : Team? = null
    private var teamStatsViewModel : TeamPlayerStatsViewModel? = null

    private var binding : FragmentTeamPlayerStatsSeasonBinding? = null
    private var omnitureData: OmnitureData? = null
    private var seasonModel : PlayerStatsSeason? = null
    /**
     * Set from saved state when the previous instance was destroyed by a configuration change, so
     * onResume skips tracking once; onResume clears it.
     */
    private var configurationChanging : Boolean = false
    private var seasonAdapter : StatsSeasonAdapter? = null
    /**
     * Starts true and is cleared at the end of the first onResume, so the visibility paths track
     * only after that; a restored bundle without the key yields false.
     */
    private var isFirstTrack : Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        category = arguments?.getString(EXTRA_CATEGORY) ?: ""
        season = arguments?.getInt(EXTRA_SEASON) ?: -1
        team = arguments?.getParcelable(EXTRA_TEAM)

        // Both flags survive recreation through onSaveInstanceState.
        savedInstanceState?.let {
            configurationChanging = it.getBoolean(STATE_IS_CHANGING_CONFIGURATION, false)
            isFirstTrack = it.getBoolean(EXTRA_FIRST_TRACK, false)
        }
        // The elvis branch runs when the activity is null and also when team is null, since the
        // inner let then returns null; in both cases the view model stays null and every later
        // view-model call is skipped.
        activity?.let { myActivity ->
            team?.let { myTeam ->
                teamStatsViewModel = ViewModelProvider(myActivity, TeamPlayerStatsViewModel.TeamPlayerStatsViewModelFactory(myTeam)).get(TeamPlayerStatsViewModel::class.java)
            }
        } ?: kotlin.run {
            // Throws only with diagnostics enabled; otherwise the fragment continues with a null
            // view model and an adapter for Constants.SPORT_UNKNOWN.
            if (Diagnostics.getInstance().isEnabled) {
                throw IllegalStateException("Activity must not be null when creating the view model thats attaching to its lifecycle")
            }
        }
        // The adapter is created here rather than in onCreateView, so it and its items outlive
        // view destruction and are reattached in setupRecyclerView.
        val playerClickHandler = getPlayerClickHandler()
        seasonAdapter = StatsSeasonAdapter(
            playerClickHandler,
            teamStatsViewModel?.team?.leagueInt ?: Constants.SPORT_UNKNOWN,
            this
        )
        // Defaults go into the shared sort state only for tables without an entry, so a sort the
        // user picked in any sibling fragment is kept.
        teamStatsViewModel?.let {
            setDefaultSortState(it.team.leagueInt, it.sortState)
        }

        // Bound to the fragment's lifecycle, not the view's, so it can fire while no view exists;
        // the adapter does not need a view to receive items.
        teamStatsViewModel?.liveStatSeasons?.observe(this) { team ->
            seasonModel = getSeason(category, season, team)
            // A missing season finishes the activity, but the code below still runs, with
            // seasonModel null.
            if (seasonModel == null) {
                Diagnostics.e(
                    TAG,
                    "Season data could not be found to display the player stats"
                )
                activity?.finish()
            }

            // The first fill happens only while both this fragment and its parent are visible and
            // the adapter is empty.
            if (isCurrentlyVisible() && seasonAdapter?.itemCount == 0) {
                populateList()

            } else {
                // For example, category "Hitting" and season 7 give "Hitting7"; only the fragment
                // that started the sort re-sets its items.
                val refreshingId = teamStatsViewModel?.refreshingId
                if (refreshingId == category + season) {
                    seasonModel?.run {
                        seasonAdapter?.setItems(displayItems)
                    }
                    // Cleared so later emissions do not re-apply items in this fragment.
                    teamStatsViewModel?.refreshingId = ""
                }
            }
        }

        teamStatsViewModel?.team?.let {
            omnitureData = OmnitureData.newInstance("team page - player statistics", it.league)
            omnitureData?.setTeamInfo(it.cbsId, it.fullName, it.league)
        }

        (parentFragment as? StatsCategoryFragment)?.liveUserVisibleHint?.observe(this) {
            // Tracks when the parent's visibility changes and this tab is already visible, except
            // before the first onResume.
            if (isCurrentlyVisible() && !isFirstTrack) {
                ViewGuidProvider.getInstance().startSection(activity)
                (parentFragment as? StatsCategoryFragment)?.setTracked(true)
                omnitureData?.trackState(TAG)
                populateList()
            }
        }
    }

    /**
     * Each branch names the tables for that leagueInt and the column they default to; any other
     * leagueInt gets no defaults.
     */
    private fun setDefaultSortState(leagueInt : Int, sortState : SparseArray<SortState>) {
        when {
            3 == leagueInt -> {
                setDefaultColumnSort(PlayerStatsTableIds.BASEBALL_PLAYER_PITCHING.tableId, 74, sortState)
                setDefaultColumnSort(PlayerStatsTableIds.BASEBALL_PLAYER_FIELDING.tableId, 74, sortState)
                setDefaultColumnSort(PlayerStatsTableIds.BASEBALL_PLAYER_HITTING.tableId, 74, sortState)
            }
            Constants.isNativelySupportedBasketball(leagueInt) ->
                setDefaultColumnSort(PlayerStatsTableIds.BASKETBALL_PLAYER.tableId, 36, sortState)

            2 == leagueInt -> {
                setDefaultColumnSort(PlayerStatsTableIds.HOCKEY_PLAYER_GOALIE.tableId, 30, sortState)
                setDefaultColumnSort(PlayerStatsTableIds.HOCKEY_PLAYER_SKATER.tableId, 30, sortState)
            }

            Constants.isSoccerLeague(leagueInt) -> {
                setDefaultColumnSort(PlayerStatsTableIds.SOCCER_PLAYER.tableId, 28, sortState)
                setDefaultColumnSort(PlayerStatsTableIds.SOCCER_GOALKEEPER.tableId, 28, sortState)
            }
        }
    }
    private fun setDefaultColumnSort(tableId : Int, columnSort : Int, sortState : SparseArray<SortState>) {
        // An existing entry is never overwritten. Direction 0 is the value onSortColumnClicked
        // uses when ascendingDefault is true.
        if (sortState[tableId] == null) {
            sortState.put(tableId, SortState(tableId, columnSort))
            sortState[tableId].sortedDirection = 0
        }
    }

    /**
     * Returns the first category whose title equals category, then the first season in its map
     * values with a matching id; null if the team, the category or the season is missing.
     */
    fun getSeason(category : String, seasonId : Int, playerStatsTeam : PlayerStatsTeam?) : PlayerStatsSeason? {
        return playerStatsTeam?.categories?.firstOrNull { it.title == category }?.seasons?.values?.firstOrNull { it.id == seasonId }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        this.binding = FragmentTeamPlayerStatsSeasonBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecyclerView()
    }

    /**
     * The check runs before super, so userVisibleHint still holds the old value; isBecomingVisible
     * needs it false and the new hint true, which limits tracking to a real hidden-to-shown
     * change.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        if (seasonModel != null && isBecomingVisible(isVisibleToUser) && !configurationChanging && !isFirstTrack) {
            ViewGuidProvider.getInstance().startSection(activity)
            (parentFragment as? StatsCategoryFragment)?.setTracked(true)
            omnitureData?.trackState(TAG)
            isFirstTrack = false
        }

        // Runs even when no tracking happened; populateList ignores the call unless the adapter is
        // empty.
        if (isVisibleToUser) {
            populateList()
        }
        super.setUserVisibleHint(isVisibleToUser)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saved so the recreated fragment knows to skip tracking in its first onResume.
        outState.putBoolean(STATE_IS_CHANGING_CONFIGURATION, activity?.isChangingConfigurations ?: false)
        outState.putBoolean(EXTRA_FIRST_TRACK, isFirstTrack)
        super.onSaveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()
        if (isCurrentlyVisible()) {
            ViewGuidProvider.getInstance().startSection(activity)
            (activity as IDelayedAdsSetupListener).delayedAdSetup()
            // After rotation the state is not tracked again, but the section is restarted and the
            // list filled.
            if (!configurationChanging) {
                (parentFragment as? StatsCategoryFragment)?.setTracked(true)
                omnitureData?.trackState(TAG)
            }
            populateList()
        }
        //Don't track on resume if UserVisibleHint was previously called. Also clear the boolean to only check for rotations.
        isFirstTrack = false
        configurationChanging = false
    }

    override fun onDestroyView() {
        // Only the view binding is released; the adapter and view model stay with the fragment.
        binding = null
        super.onDestroyView()
    }

    override fun onSortColumnClicked(tableId : Int, column : Int, ascendingDefault : Boolean) {
        teamStatsViewModel?.let {stats ->
            val index = stats.sortState.indexOfKey(tableId)
            // Clicking the sorted column flips the direction between 1 and 0. Example: table 5
            // sorted on column 3 with direction 1; clicking column 3 sets 0, and clicking column 4
            // with ascendingDefault false puts a new state for column 4 with direction 1.
            if (index >= 0 && stats.sortState[tableId].sortedColumn == column) {
                val currentSortState = stats.sortState[tableId].sortedDirection == 1
                stats.sortState[tableId].sortedDirection = if (currentSortState) {
                    0
                } else {
                    1
                }
            } else {
                val sortState = SortState(tableId, column)
                sortState.sortedDirection = if (ascendingDefault) { 0 } else { 1 }
                stats.sortState.put(tableId, sortState)
            }
            // Set before rebuild so the observer knows which fragment must re-set its items.
            stats.refreshingId = category + season
            stats.rebuild()
        }
    }

    private fun setupRecyclerView() {
        // Does nothing if the binding is null. The same layout provider feeds the layout manager
        // and both decorations, so all of them see the same table ids and header positions.
        binding?.run {
            playerStatsSeasonStatsList.setHasFixedSize(true)
            val layoutManager = SportsTableLayoutManager(context)
            val layoutProvider = getLayoutInfoProvider()
            layoutManager.setLayoutInfoProvider(layoutProvider)
            playerStatsSeasonStatsList.layoutManager = layoutManager
            playerStatsSeasonStatsList.adapter = seasonAdapter
            playerStatsSeasonStatsList.addItemDecoration(SportsTableItemDecoration(layoutProvider))
            playerStatsSeasonStatsList.addItemDecoration(TableShadowItemDecoration(playerStatsSeasonStatsList.context, layoutProvider))
        }
    }

    private fun populateList() {
        // Fills only an empty adapter; later changes come through the refreshingId path in the
        // observer.
        if (teamStatsViewModel != null && seasonAdapter?.itemCount == 0) {
            seasonModel?.run {
                seasonAdapter?.setItems(displayItems)
            }
        }
    }

    /**
     * True only when a parent exists and both it and this fragment have a true user-visible hint.
     */
    private fun isCurrentlyVisible() = parentFragment != null && parentFragment?.userVisibleHint == true && userVisibleHint

    /**
     * Also requires the parent to be resumed and this fragment's current hint to be false while
     * the new value is true.
     */
    private fun isBecomingVisible(isVisibleToUser: Boolean) = parentFragment != null && parentFragment?.userVisibleHint == true && !userVisibleHint && isVisibleToUser && parentFragment?.isResumed == true

    private fun getLayoutInfoProvider() : SportsTableLayoutManager.LayoutInfoProvider {
        return object : SportsTableLayoutManager.LayoutInfoProvider {
            override fun getTableIdForItem(position: Int) : Int {
                // Positions without an item map to table id -1.
                val tableId = seasonAdapter?.getItemAtPosition(position)?.getTableId()
                return tableId ?: -1
            }

            override fun isStickyHeader(position: Int) : Boolean {
                // Section headers and section titles are the sticky rows.
                return when (seasonAdapter?.getItemAtPosition(position)) {
                    is ISectionHeader, is HeaderSectionTitle -> true
                    else -> false
                }
            }

            override fun isStackedHorizontally(position: Int): Boolean {
                // Title rows and player rows lie inside the table width; every other view type is
                // laid out horizontally beside them.
                return when (seasonAdapter?.getItemViewType(position)) {
                    R.layout.player_stats_baseball_fielding_title,
                    R.layout.player_stats_baseball_hitting_title,
                    R.layout.player_stats_baseball_pitching_title,
                    R.layout.player_stats_basketball_section_title,
                    R.layout.player_stats_hockey_goalie_title,
                    R.layout.player_stats_hockey_skater_title,
                    R.layout.player_stats_soccer_goalkeeper_title,
                    R.layout.player_stats_soccer_player_title,
                    R.layout.player_stats_section_title,
                    R.layout.player_stats_player -> false

                    //All other view types are stacked horizontally
                    else -> {
                        true
                    }
                }
            }

            override fun enableStickyHeaderSupport(): Boolean {
                return true
            }

            override fun isTableExtraWidthAddedToRowHeader(tableId: Int): Boolean {
                return true
            }
        }
    }

    private fun getPlayerClickHandler() : IStatsPlayerClickHandler {
        return object : IStatsPlayerClickHandler {
            override fun onPlayerHeaderClicked(player : StatPlayerItem) {
                // The profile is launched with the player's id, the full name built from first and
                // last name, and the team's league.
                SafeLet.safeLet(context, teamStatsViewModel, player.playerId) { context, viewModel, playerId ->
                    PlayerProfileHelper.launchPlayerProfilePage(context, playerId, PlayerUtils.buildFullName(player.firstName, player.lastName), viewModel.team.league)
                }
            }
        }
    }

    companion object {
        private const val EXTRA_SEASON = "EXTRA_SEASON"
        private const val EXTRA_CATEGORY = "EXTRA_CATEGORY"
        private const val EXTRA_TEAM = "EXTRA_TEAM"
        private const val EXTRA_FIRST_TRACK = "EXTRA_FIRST_TRACK"
        private const val STATE_IS_CHANGING_CONFIGURATION = "STATE_IS_CHANGING_CONFIGURATION"

        private const val TAG = "StatsSeasonFragment"

        /**
         * The team is stored as a Parcelable, and onCreate needs it to build the view model.
         */
        fun newInstance(category: String, season: Int, team: Team): StatsSeasonFragment {
            val fragment = StatsSeasonFragment()
            val args = Bundle()
            args.putInt(EXTRA_SEASON, season)
            args.putString(EXTRA_CATEGORY, category)
            args.putParcelable(EXTRA_TEAM, team)
            fragment.arguments = args
            return fragment
        }
    }
}
