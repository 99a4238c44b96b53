/*
 * Runs a screen where the user edits the shot chart filters for one game: period, one player per
 * team, and made and missed shots per team. When it closes, the edited filters go back to the
 * launching fragment as the activity result. launchActivityForResult packs the filters, both
 * teams, sorted player lists, league and tracking data into intent extras. onCreate loads them
 * into a ShotChartFiltersViewModel, and the screen renders from that view model's filters
 * LiveData. Each switch tap changes that filters object and pushes it back through the view model,
 * and each LiveData update redraws the views and the options menu; every finish() path reports
 * made and missed changes for analytics and sets the result before closing.
 */
package com.cydevia.eventdetails.v2.game.shotchartfilter.ui

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.cydevia.common.CommonBaseActivity
import com.cydevia.data.Configuration
import com.cydevia.data.Constants
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.v2.game.boxscore.IShotChartBoxScorePlayer
import com.cydevia.eventdetails.v2.game.shotchartfilter.ShotChartFilterHelper
import com.cydevia.eventdetails.v2.game.shotchartfilter.model.ShotChartFilters
import com.cydevia.eventdetails.v2.game.shotchartfilter.model.ShotChartFiltersPlayer
import com.cydevia.eventdetails.v2.game.shotchartfilter.model.ShotChartFiltersTeam
import com.cydevia.eventdetails.v2.game.shotchartfilter.periodlist.ui.ShotChartPeriodDialogFragment
import com.cydevia.eventdetails.v2.game.shotchartfilter.playerlist.ui.ShotChartPlayersDialogFragment
import com.cydevia.eventdetails.v2.game.shotchartfilter.viewmodel.ShotChartFiltersViewModel
import com.cydevia.eventdetails.v2.game.shotchartfilter.viewmodel.ShotChartFiltersViewModel.Companion.ShotChartFiltersViewModelFactory
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.applyEdgeToEdgeInsets
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ActivityShotChartFiltersBinding

class ShotChartFiltersActivity : CommonBaseActivity() {
    /**
     * Set in onCreate and never cleared; every use goes through a null check, so helpers that find
     * it null do nothing.
     */
    private var binding: ActivityShotChartFiltersBinding? = null
    /**
     * Stays null when setUpViewModel ends early because of missing extras; every reader then falls
     * back to defaults or skips its work.
     */
    private var viewModel: ShotChartFiltersViewModel? = null

    /**
     * Always enabled, so a back press ends in finish(), whose override below runs tracking and
     * sets the result.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityShotChartFiltersBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        // Handle edge-to-edge display
        binding?.shotChartFilterAppBar?.applyEdgeToEdgeInsets(
            hasBottomInset = true,
            consumeInsetsForAllChildViews = true
        )

        // Fix the orientation to portrait when configured to do so
        if (Configuration.shouldForcePortraitOrientation()) requestedOrientation =
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // If setUpViewModel ends early without a view model, the following steps still run; click
        // handlers and updateUi then find viewModel null and do nothing.
        setUpToolbar()
        setUpViewModel(savedInstanceState)
        setUpClickHandlers()
        setFilterNames()

        onBackPressedDispatcher.addCallback(onBackPressedCallback)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saved under the same key as the launch extra, so setUpViewModel prefers this copy over
        // the intent's original filters when the activity is recreated.
        viewModel?.shotChartFiltersLiveData?.value?.let {
            // Keep the current filter changes so they can be restored when the activity is recreated
            outState.putParcelable(
                EXTRA_FILTERS,
                it
            )
        }

        super.onSaveInstanceState(outState)
    }

    private fun setUpToolbar() {
        setSupportActionBar(binding?.shotChartFiltersToolbar)
        supportActionBar?.apply {
            setHomeButtonEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(true)
            setHomeAsUpIndicator(R.drawable.arrowhead_ic_back)
            title = getString(R.string.shot_chart_filters_title)
        }
    }

    private fun setUpViewModel(savedInstanceState: Bundle?) {
        // On a first launch savedInstanceState is null, so the intent copy is used; after
        // recreation the saved copy wins and the user's edits survive.
        val shotChartFiltersFromInstance = savedInstanceState?.getParcelable<ShotChartFilters>(
            EXTRA_FILTERS
        )

        val shotChartFilters = shotChartFiltersFromInstance
            ?: intent?.extras?.getParcelable<ShotChartFilters>(
                EXTRA_FILTERS
            )

        val awayTeamFilter = intent?.extras?.getParcelable<ShotChartFiltersTeam>(
            EXTRA_AWAY_TEAM
        )

        val homeTeamFilter = intent?.extras?.getParcelable<ShotChartFiltersTeam>(
            EXTRA_HOME_TEAM
        )

        val awayPlayerList = intent?.extras?.getParcelableArrayList<ShotChartFiltersPlayer>(
            EXTRA_AWAY_PLAYERS
        ) ?: ArrayList()

        val homePlayerList = intent?.extras?.getParcelableArrayList<ShotChartFiltersPlayer>(
            EXTRA_HOME_PLAYERS
        ) ?: ArrayList()

        // Bundle.getInt returns 0 for a missing key, so the fallback of 1 applies only when the
        // intent has no extras at all. The same holds for tournamentId, which reads as 0 rather
        // than null when only that extra is absent, and for leagueId below.
        val gameCurrentPeriod = intent?.extras?.getInt(
            EXTRA_GAME_CURRENT_PERIOD
        ) ?: 1

        val tournamentId = intent?.extras?.getInt(
            EXTRA_TOURNAMENT_ID
        )

        val leagueId = intent?.extras?.getInt(
            EXTRA_LEAGUE_ID
        ) ?: Constants.SPORT_UNKNOWN

        val isPostseason = intent?.extras?.getBoolean(
            EXTRA_IS_POSTSEASON,
            false
        ) ?: false

        val trackingSubTab = intent?.extras?.getString(
            EXTRA_TRACKING_SUB_TAB
        )

        // The launcher adds this extra only when omnitureData is non-null, so an absent extra
        // gives null and the screen opens without tracking data.
        val omnitureData = intent?.extras?.get(EXTRA_OMNITURE_DATA) as? OmnitureData

        // Filters, both teams and a known league are required; the player lists, period and
        // tracking values have fallbacks.
        if (shotChartFilters == null || homeTeamFilter == null || awayTeamFilter == null
            || leagueId == Constants.SPORT_UNKNOWN
        ) {
            if (Diagnostics.getInstance().isEnabled) {
                // With diagnostics on, error() throws IllegalStateException, so the launch fails
                // at once instead of closing quietly.
                error("Missing Parameters")
            } else {
                Diagnostics.e(TAG, "Missing parameters")
                // This finish() runs the override below, which tracks nothing and returns default
                // filters because viewModel is still null.
                finish()
                return
            }
        }

        // The factory arguments are used only when no ShotChartFiltersViewModel exists yet for
        // this activity; after a configuration change the existing instance is returned with its
        // current state.
        viewModel = ViewModelProvider(
            this, ShotChartFiltersViewModelFactory(
                shotChartFilters,
                homeTeamFilter,
                homePlayerList,
                awayTeamFilter,
                awayPlayerList,
                gameCurrentPeriod,
                tournamentId,
                leagueId,
                isPostseason,
                trackingSubTab,
                omnitureData
            )
        )[ShotChartFiltersViewModel::class.java]

        // LiveData delivers its current value once the activity is started, so the UI is filled
        // from the initial filters without a separate call. invalidateOptionsMenu makes
        // onPrepareOptionsMenu recompute whether Clear is enabled.
        viewModel?.shotChartFiltersLiveData?.observe(this) {
            updateUi()
            invalidateOptionsMenu()
        }
    }

    private fun setFilterNames() {
        // Read again from the intent rather than from the view model, so the labels are set even
        // when viewModel is null.
        val leagueId = intent?.extras?.getInt(
            EXTRA_LEAGUE_ID
        ) ?: Constants.SPORT_UNKNOWN

        val madeShotsLabel = ShotChartFilterHelper.buildMadeFilterName(leagueId)
        val missedShotsLabel = ShotChartFilterHelper.buildMissedFilterName(leagueId)

        binding?.shotChartFilterMadeAwayLabel?.text = madeShotsLabel
        binding?.shotChartFilterMissedAwayLabel?.text = missedShotsLabel
        binding?.shotChartFilterMadeHomeLabel?.text = madeShotsLabel
        binding?.shotChartFilterMissedHomeLabel?.text = missedShotsLabel
    }

    /**
     * Routes the toolbar up arrow through the back dispatcher, so it reaches onBackPressedCallback
     * and ends in finish() just like a back press.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    override fun finish() {
        // Tracking runs first, while the switches still show the final choices. setResult must run
        // before super.finish() for the result to reach the caller.
        trackFilterUpdates()
        setResult()

        super.finish()
    }

    /**
     * Compares the final switch states, home first and then away, against the view model. Each
     * category is reported at most once per close, and nothing is reported when binding or
     * viewModel is null.
     */
    private fun trackFilterUpdates() {
        val binding = binding ?: return
        val viewModel = viewModel

        //Track Game Tracker Shot Chart Filter Made interactions
        if (viewModel?.isMadeFiltersChanged(
                binding.shotChartFilterMadeHomeSwitch.isChecked,
                binding.shotChartFilterMadeAwaySwitch.isChecked
            ) == true
        ) {
            trackFilterSelected("made")
        }

        //Track Game Tracker Shot Chart Filter Missed interactions
        if (viewModel?.isMissedFiltersChanged(
                binding.shotChartFilterMissedHomeSwitch.isChecked,
                binding.shotChartFilterMissedAwaySwitch.isChecked
            ) == true
        ) {
            trackFilterSelected("missed")
        }
    }

    /**
     * Overload with no arguments that calls Activity.setResult(int, Intent). The code is always
     * RESULT_OK, so closing with back still hands the edited filters to the caller.
     */
    private fun setResult() {
        val intent = Intent()
        // Fall back to default filters if none are available, so the caller always
        // receives a filter result
        val filters = viewModel?.shotChartFiltersLiveData?.value ?: ShotChartFilters()
        intent.putExtra(
            RESULT_UPDATED_FILTER,
            filters
        )

        setResult(RESULT_OK, intent)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)

        menuInflater.inflate(R.menu.menu_shot_chart_filters, menu)

        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Runs again after every invalidateOptionsMenu from the LiveData observer. For example,
        // one active filter gives filterCount 1 and enables Clear; with no filters value the count
        // falls back to 0 and Clear is disabled.
        val clearMenuItem = menu.findItem(R.id.menu_item_clear)

        clearMenuItem?.let {
            // If the filter count is greater than 0, turn on the Clear Menu Item button
            it.isEnabled = (viewModel?.shotChartFiltersLiveData?.value?.filterCount ?: 0) > 0
        }

        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when {
            item.itemId == R.id.menu_item_clear -> {
                // Tracking follows the clear call and matches trackFilterSelected, with the
                // category "clear".
                viewModel?.clearShotChartFilters()

                //Track Game Tracker Shot Chart Filter Clear interactions
                val leagueId = viewModel?.leagueId ?: Constants.SPORT_UNKNOWN
                val omnitureData = viewModel?.omnitureData
                omnitureData?.trackAction_GameTrackersFilterShots(
                    Constants.leagueDescFromId(leagueId),
                    viewModel?.subTab, "clear"
                )
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun setUpClickHandlers() {
        val binding = binding ?: return

        // Each tap tracks the "period" category and shows a new period dialog under the tag
        // "period".
        binding.shotChartFilterPeriod.setOnClickListener {
            //Track Game Tracker Shot Chart Filter Period interactions
            trackFilterSelected("period")

            ShotChartPeriodDialogFragment.newInstance().show(supportFragmentManager, "period")
        }

        binding.shotChartFilterPlayerAway.setOnClickListener {
            // If the team or its teamId is missing, the tap does nothing and is not tracked.
            val awayTeam = viewModel?.awayTeam ?: return@setOnClickListener
            val awayTeamId = awayTeam.teamId ?: return@setOnClickListener

            //Track Game Tracker Shot Chart Filter Players interactions
            trackFilterSelected("players")

            // The dialog receives only the team id; the tag "away_players" keeps it apart from the
            // home dialog in the fragment manager.
            ShotChartPlayersDialogFragment.newInstance(awayTeamId)
                .show(supportFragmentManager, "away_players")
        }

        // The whole row is the click target. The switch is flipped by hand, its new state is
        // written into the filters object held by the LiveData, and that object is passed to
        // setShotChartFilters. Without a filters value the tap returns before the switch flips, so
        // the switch never runs ahead of the filters.
        binding.shotChartFilterMadeAway.setOnClickListener {
            val filters = viewModel?.shotChartFiltersLiveData?.value ?: return@setOnClickListener
            binding.shotChartFilterMadeAwaySwitch.isChecked =
                !binding.shotChartFilterMadeAwaySwitch.isChecked

            filters.awayMadeShots = binding.shotChartFilterMadeAwaySwitch.isChecked
            viewModel?.setShotChartFilters(filters)
        }

        // Same flow as the made-away row, for the away missed flag.
        binding.shotChartFilterMissedAway.setOnClickListener {
            val filters = viewModel?.shotChartFiltersLiveData?.value ?: return@setOnClickListener
            binding.shotChartFilterMissedAwaySwitch.isChecked =
                !binding.shotChartFilterMissedAwaySwitch.isChecked

            filters.awayMissedShots = binding.shotChartFilterMissedAwaySwitch.isChecked
            viewModel?.setShotChartFilters(filters)
        }

        // Same as the away player row, using the home team id and the tag "home_players".
        binding.shotChartFilterPlayerHome.setOnClickListener {
            val homeTeam = viewModel?.homeTeam ?: return@setOnClickListener
            val homeTeamId = homeTeam.teamId ?: return@setOnClickListener

            //Track Game Tracker Shot Chart Filter Players interactions
            trackFilterSelected("players")

            ShotChartPlayersDialogFragment.newInstance(homeTeamId)
                .show(supportFragmentManager, "home_players")
        }

        // Same flow as the made-away row, for the home made flag.
        binding.shotChartFilterMadeHome.setOnClickListener {
            val filters = viewModel?.shotChartFiltersLiveData?.value ?: return@setOnClickListener
            binding.shotChartFilterMadeHomeSwitch.isChecked =
                !binding.shotChartFilterMadeHomeSwitch.isChecked

            filters.homeMadeShots = binding.shotChartFilterMadeHomeSwitch.isChecked
            viewModel?.setShotChartFilters(filters)
        }

        // Same flow as the made-away row, for the home missed flag.
        binding.shotChartFilterMissedHome.setOnClickListener {
            val filters = viewModel?.shotChartFiltersLiveData?.value ?: return@setOnClickListener
            binding.shotChartFilterMissedHomeSwitch.isChecked =
                !binding.shotChartFilterMissedHomeSwitch.isChecked

            filters.homeMissedShots = binding.shotChartFilterMissedHomeSwitch.isChecked
            viewModel?.setShotChartFilters(filters)
        }
    }

    /**
     * Writes every view from the current filters and from the view model's team and player data.
     * Because it runs from the observer, the switches are reset to match the filters after any
     * update, including a clear.
     */
    private fun updateUi() {
        val viewModel = viewModel ?: return
        val shotChartFilter = viewModel.shotChartFiltersLiveData?.value ?: return
        val binding = binding ?: return

        // Period
        binding.shotChartFiltersPeriodValue.text =
            viewModel.getPeriodValue(shotChartFilter.period)

        // Away Team
        binding.awayTeamName.text = viewModel.awayTeam?.teamName
        // With a player id set, the label shows that player's displayName from the away list; if
        // no player matches, the text is null and the label is empty. With a null or empty id, the
        // label shows the shot_chart_filter_period_all string.
        binding.shotChartFiltersPlayersAwayValue.text =
            if (shotChartFilter.awayPlayerId.isNullOrEmpty().not()) {
                viewModel.awayPlayers?.firstOrNull { player ->
                    player.playerId == shotChartFilter.awayPlayerId
                }?.displayName
            } else {
                getString(R.string.shot_chart_filter_period_all)
            }
        binding.shotChartFilterMadeAwaySwitch.isChecked = shotChartFilter.awayMadeShots
        binding.shotChartFilterMissedAwaySwitch.isChecked = shotChartFilter.awayMissedShots

        // Home Team
        binding.homeTeamName.text = viewModel.homeTeam?.teamName
        // Same rule as the away label, using homePlayerId and homePlayers.
        binding.shotChartFiltersPlayersHomeValue.text =
            if (shotChartFilter.homePlayerId.isNullOrEmpty().not()) {
                viewModel.homePlayers?.firstOrNull { player ->
                    player.playerId == shotChartFilter.homePlayerId
                }?.displayName
            } else {
                getString(R.string.shot_chart_filter_period_all)
            }
        binding.shotChartFilterMadeHomeSwitch.isChecked = shotChartFilter.homeMadeShots
        binding.shotChartFilterMissedHomeSwitch.isChecked = shotChartFilter.homeMissedShots
    }

    /**
     * Used by Analytics to track Shot Chart filter interactions
     */
    private fun trackFilterSelected(category: String) {
        // Sends one action with the league description, the sub tab and the given category.
        // Nothing is sent when the view model or its omnitureData is null.
        val leagueId = viewModel?.leagueId ?: Constants.SPORT_UNKNOWN
        val omnitureData =
            viewModel?.omnitureData

        omnitureData?.trackAction_GameTrackersFilterShots(
            Constants.leagueDescFromId(leagueId),
            viewModel?.subTab, category
        )
    }

    companion object {
        private const val TAG = "ShotChartFiltersActivity"

        /**
         * Public key the caller uses to read the ShotChartFilters from the result intent.
         */
        const val RESULT_UPDATED_FILTER = "shotChartFiltersActivityResultUpdatedFilter"

        /**
         * Used both for the launch extra and in onSaveInstanceState, which lets the saved copy
         * replace the launch copy on recreation.
         */
        private const val EXTRA_FILTERS = "shotChartFiltersActivityFilters"
        private const val EXTRA_AWAY_TEAM = "shotChartFiltersActivityAwayTeam"
        private const val EXTRA_AWAY_PLAYERS = "shotChartFiltersActivityAwayPlayers"
        private const val EXTRA_HOME_TEAM = "shotChartFiltersActivityHomeTeam"
        private const val EXTRA_HOME_PLAYERS = "shotChartFiltersActivityHomePlayers"
        private const val EXTRA_GAME_CURRENT_PERIOD = "shotChartFiltersActivityGameCurrentPeriod"
        private const val EXTRA_TOURNAMENT_ID = "shotChartFiltersActivityTournamentId"
        private const val EXTRA_LEAGUE_ID = "shotChartFiltersActivityLeagueId"
        private const val EXTRA_OMNITURE_DATA = "shotChartFiltersActivityOmnitureData"
        private const val EXTRA_TRACKING_SUB_TAB = "shotChartFiltersActivityTrackingSubTab"
        private const val EXTRA_IS_POSTSEASON = "shotChartFiltersActivityIsPostseason"

        /**
         * Starts the activity from a fragment, so the result and requestCode come back to that
         * fragment's result callback. context is used only to build the intent.
         */
        fun launchActivityForResult(
            context: Context,
            fragment: Fragment,
            gameMetaModel: GameTrackerMetaModel,
            homePlayers: List<IShotChartBoxScorePlayer>,
            awayPlayers: List<IShotChartBoxScorePlayer>,
            shotChartFilters: ShotChartFilters,
            gameCurrentPeriod: Int,
            leagueId: Int,
            omnitureData: OmnitureData?,
            trackingSubTab: String?,
            requestCode: Int,
            isPostseason: Boolean = false
        ) {
            val intent = Intent(
                context,
                ShotChartFiltersActivity::class.java
            )

            // Team entries use the league from gameMetaModel, while the player lists and
            // EXTRA_LEAGUE_ID use the leagueId argument.
            val leagueDesc = Constants.leagueDescFromId(gameMetaModel.leagueId)

            intent.putExtra(
                EXTRA_FILTERS,
                shotChartFilters
            )

            intent.putExtra(
                EXTRA_HOME_TEAM,
                ShotChartFiltersTeam.build(leagueDesc, gameMetaModel.homeTeam)
            )

            // Each team's player list is sorted and converted here, with that team's color, before
            // it is passed as a parcelable list.
            intent.putParcelableArrayListExtra(
                EXTRA_HOME_PLAYERS,
                ShotChartFilterHelper.buildSortedPlayersList(leagueId, homePlayers, gameMetaModel.homeTeam.color)
            )

            intent.putExtra(
                EXTRA_AWAY_TEAM,
                ShotChartFiltersTeam.build(leagueDesc, gameMetaModel.awayTeam)
            )

            intent.putParcelableArrayListExtra(
                EXTRA_AWAY_PLAYERS,
                ShotChartFilterHelper.buildSortedPlayersList(leagueId, awayPlayers, gameMetaModel.awayTeam.color)
            )

            intent.putExtra(
                EXTRA_GAME_CURRENT_PERIOD,
                gameCurrentPeriod
            )

            // Optional values are added only when non-null. The activity then reads a missing
            // tournamentId as 0, and a missing omnitureData or trackingSubTab as null.
            gameMetaModel.tournamentId?.let {
                intent.putExtra(
                    EXTRA_TOURNAMENT_ID,
                    it
                )
            }

            omnitureData?.let {
                intent.putExtra(
                    EXTRA_OMNITURE_DATA,
                    it
                )
            }

            trackingSubTab?.let {
                intent.putExtra(
                    EXTRA_TRACKING_SUB_TAB,
                    it
                )
            }

            intent.putExtra(
                EXTRA_LEAGUE_ID,
                leagueId
            )

            intent.putExtra(
                EXTRA_IS_POSTSEASON,
                isPostseason
            )

            fragment.startActivityForResult(
                intent,
                requestCode
            )
        }
    }
}
