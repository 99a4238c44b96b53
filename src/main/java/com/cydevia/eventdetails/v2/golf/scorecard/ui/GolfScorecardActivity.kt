/*
 * Shows one golfer's scorecard for an event as a pager with one tab per round, together with a
 * header, an ad, a favorite toggle and an optional live button. onCreate reads the launch extras
 * written by the nested Builder, sets up the views and asks GolfScorecardViewModel for data. Each
 * emitted screen model goes to updateTabs, and each error shows a snackbar with a retry action.
 * Two flags survive recreation through the saved state: one for a configuration change, which
 * skips the repeat fetch and the repeat analytics call, and one for whether the pager has already
 * jumped to the current round.
 */
package com.cydevia.eventdetails.v2.golf.scorecard.ui

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.cydevia.ads.SportsAdConfig
import com.cydevia.common.CommonBaseActivity
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.golf.GolfUtils
import com.cydevia.common.utils.SnackbarUtils
import com.cydevia.data.Configuration
import com.cydevia.data.Constants
import com.cydevia.data.persistence.alerts.repository.AlertsManager
import com.cydevia.data.persistence.favorites.repository.FavoritesManager
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.v2.golf.scorecard.adapter.ScorecardFragmentStatePagerAdapter
import com.cydevia.eventdetails.v2.golf.scorecard.ui.model.ScorecardRoundDataList
import com.cydevia.eventdetails.v2.golf.scorecard.viewmodel.GolfScorecardViewModel
import com.cydevia.favorites.actions.providers.AddGolferScorecardActionProvider
import com.cydevia.favorites.actions.providers.RemoveGolferScorecardActionProvider
import com.cydevia.notifications.NotificationsHelper
import com.cydevia.settings.alerts.AlertsFavoritePlayerActivity
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.applyEdgeToEdgeInsets
import com.google.android.material.snackbar.Snackbar
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ActivityGolfScorecardBinding
import java.util.ArrayList
import java.util.Locale

class GolfScorecardActivity : CommonBaseActivity() {

    private lateinit var eventId: String
    private lateinit var playerId: String
    private lateinit var playerName: String
    private var playerPosition: String? = null
    private var playerScore: String? = null
    private var playerCountry: String? = null
    private var playerIsFeatured = false
    private var eventName: String? = null
    /**
     * Fixed league code, passed to the header, analytics, both favorite action providers and
     * Constants.leagueFromCode.
     */
    private val leagueDescription: String = "pga"

    private lateinit var omnitureData: OmnitureData
    private var binding: ActivityGolfScorecardBinding? = null
    private lateinit var golfScorecardViewModel: GolfScorecardViewModel
    private lateinit var fragmentStatePagerAdapter: ScorecardFragmentStatePagerAdapter
    /**
     * True only when the previous instance saved that it was being destroyed for a configuration
     * change; the first onResume clears it.
     */
    private var configurationChanging = false
    /**
     * Makes onPageSelected skip one analytics call. It is set when the pager is restored or moved
     * by code, and cleared after the next page selection or in onResume after a configuration
     * change.
     */
    private var ignoreInitialTabSelection = false
    /**
     * Once true, updateTabs stops moving the pager to the current round, so later refreshes keep
     * the tab the user chose; it is kept in the saved state.
     */
    private var hasDefaulted = false
    private var snackbar: Snackbar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGolfScorecardBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        if (Configuration.shouldForcePortraitOrientation()) {
            this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // Missing ids and name become "", so the lateinit fields are set even when an extra is
        // absent; eventName also falls back to "".
        intent?.let { intent ->
            eventId = intent.getStringExtra(EXTRA_EVENT_ID) ?: ""
            playerPosition = intent.getStringExtra(EXTRA_PLAYER_POSITION)
            playerScore = intent.getStringExtra(EXTRA_PLAYER_SCORE)
            playerId = intent.getStringExtra(EXTRA_PLAYER_ID) ?: ""
            playerName = intent.getStringExtra(EXTRA_PLAYER_NAME) ?: ""
            playerCountry = intent.getStringExtra(EXTRA_PLAYER_COUNTRY)
            playerIsFeatured = intent.getBooleanExtra(EXTRA_PLAYER_IS_FEATURED, false)
            eventName = intent.getStringExtra(EXTRA_EVENT_NAME) ?: ""
        }
        hasDefaulted = savedInstanceState?.getBoolean(STATE_HAS_DEFAULTED) ?: false
        // The activity closes only when both ids are empty. finish() only schedules the close, so
        // the rest of onCreate still runs.
        if (eventId.isEmpty() and playerId.isEmpty()) {
            Diagnostics.w(TAG, "eventId and playerId are required for scorecard launch of eventId: $eventId and playerId: $playerId")
            finish()
        }
        omnitureData = OmnitureData.newInstance("golf leaderboard - scorecard", leagueDescription)
        configurationChanging = savedInstanceState?.getBoolean(STATE_IS_CHANGING_CONFIGURATION, false) ?: false
        if (configurationChanging) {
            ignoreInitialTabSelection = true
        }

        // setUpAdView reads eventId, so the extras must be read first. setUpTabs must create the
        // adapter before the view model observer can call updateTabs.
        setUpToolbar()
        setUpAdView()
        setUpTabs()
        setUpLiveButton()

        // Pull-to-refresh asks for new data, and both observers below turn the spinner off.
        binding?.golfScorecardRefresh?.apply {
            setColorSchemeResources(R.color.cbs_blue)
            setOnRefreshListener {
                golfScorecardViewModel.requestGolferScorecard()
            }
        }
        binding?.golfScorecardHud?.initHud(playerId, playerName, playerPosition, playerScore, playerCountry, leagueDescription)

        // ViewModelProvider returns the same view model across configuration changes. LiveData
        // sends its latest value to a new observer, so after a rotation the tabs rebuild without a
        // new fetch.
        golfScorecardViewModel = ViewModelProvider(this)[GolfScorecardViewModel::class.java]
        golfScorecardViewModel.initViewModel(eventId, playerId, playerName, playerPosition)
        golfScorecardViewModel.golfScorecardLiveData.observe(this) { scorecardScreenModel ->
            binding?.golfScorecardRefresh?.isRefreshing = false
            updateTabs(scorecardScreenModel.roundDataLists)
        }
        // A null or empty error only stops the spinner and clears any old snackbar. A non-empty
        // one shows a snackbar whose action restarts the spinner and the request.
        golfScorecardViewModel.golferScorecardErrorLiveData.observe(this) { error ->
            binding?.golfScorecardRefresh?.isRefreshing = false
            dismissSnackbar()
            if (!error.isNullOrEmpty()) {
                binding?.golfScorecardPager?.rootView?.let { rootView ->
                    snackbar = SnackbarUtils.showSnackbar(
                        rootView,
                        error
                    ) {
                        binding?.golfScorecardRefresh?.isRefreshing = true
                        golfScorecardViewModel.requestGolferScorecard()
                    }
                }
            }
        }
        // Fetches on a fresh launch, or when the saved state does not mark a configuration change.
        // For example, a rotation saves true, so this is skipped and the retained view model
        // supplies the data.
        if ((savedInstanceState == null) or (savedInstanceState?.getBoolean(STATE_IS_CHANGING_CONFIGURATION, false) != true)) {
            binding?.golfScorecardRefresh?.isRefreshing = true
            golfScorecardViewModel.requestGolferScorecard()
        }
        // invalidateOptionsMenu makes onPrepareOptionsMenu run again, so the heart icon follows
        // favorite changes made anywhere.
        FavoritesManager.getInstance().favoriteGolferLiveData.observe(this) {
            invalidateOptionsMenu()
        }

        //enable edge-to-edge
        binding?.golfScorecardLayout?.applyEdgeToEdgeInsets(hasBottomInset = true, consumeInsetsForAllChildViews = false)
        binding?.golfScorecardCoordinator?.applyEdgeToEdgeInsets(hasTopInset = true, consumeInsetsForAllChildViews = false)
    }

    /**
     * After a configuration change the screen view is not tracked again. The ignore flag is
     * cleared here so that later tab picks are tracked.
     */
    override fun onResume() {
        super.onResume()
        ViewGuidProvider.getInstance().startSection(this)
        if (!configurationChanging) {
            omnitureData.trackState(TAG)
        } else {
            ignoreInitialTabSelection = false
        }
        configurationChanging = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // isChangingConfigurations is true only when the activity is being destroyed for a
        // configuration change; the next onCreate reads this value.
        outState.putBoolean(STATE_IS_CHANGING_CONFIGURATION, isChangingConfigurations)
        outState.putBoolean(STATE_HAS_DEFAULTED, hasDefaulted)
        super.onSaveInstanceState(outState)
    }

    private fun setUpTabs() {
        fragmentStatePagerAdapter = ScorecardFragmentStatePagerAdapter(supportFragmentManager)
        binding?.golfScorecardTablayout?.setupWithViewPager(binding?.golfScorecardPager)
        binding?.golfScorecardPager?.adapter = fragmentStatePagerAdapter
        binding?.golfScorecardPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrollStateChanged(state: Int) {
                // The refresh gesture is disabled while a page is being dragged and enabled again
                // for the idle and settling states, so a sideways drag cannot also start a
                // refresh.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    binding?.golfScorecardRefresh?.isEnabled = false
                } else {
                    binding?.golfScorecardRefresh?.isEnabled = true
                }
            }

            // Each page selection counts as a new section and screen view unless the ignore flag
            // is set. The flag is cleared after any single selection.
            override fun onPageSelected(position: Int) {
                if (!ignoreInitialTabSelection) {
                    ViewGuidProvider.getInstance().startSection(this@GolfScorecardActivity)
                    omnitureData.trackState(TAG)
                }
                ignoreInitialTabSelection = false
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        })
    }

    /**
     * Builds the tab names in round order and finds the position of the round flagged current; -1
     * means that no round is flagged.
     */
    private fun updateTabs(rounds: List<ScorecardRoundDataList>) {
        var currentRoundIndex = -1
        val tabs: MutableList<String> = ArrayList()
        for (scorecardRoundDataList in rounds) {
            tabs.add(scorecardRoundDataList.tabName)
            if (scorecardRoundDataList.isCurrentRound) {
                currentRoundIndex = rounds.indexOf(scorecardRoundDataList)
            }
        }
        // The pager is rebuilt only when the names differ from the adapter's. A refresh with the
        // same rounds leaves the selected page alone.
        if (tabs != fragmentStatePagerAdapter.tabs) {
            binding?.golfScorecardTablayout?.visibility = View.VISIBLE
            fragmentStatePagerAdapter.setTabs(tabs)
            fragmentStatePagerAdapter.notifyDataSetChanged()
            // Example: rounds R1, R2 and R3 with R3 current give index 2. The count of 3 is
            // greater than 2, so a pager showing page 0 jumps to page 2 without animation. The
            // ignore flag keeps that jump out of analytics.
            if (!hasDefaulted && currentRoundIndex > -1 && ((binding?.golfScorecardPager?.adapter?.count ?: 0) > currentRoundIndex)) {
                // If the pager already shows the current round, it returns without setting
                // hasDefaulted, so a later change to the tab list can still move the pager.
                if (currentRoundIndex == binding?.golfScorecardPager?.currentItem) {
                    return
                }
                hasDefaulted = true
                ignoreInitialTabSelection = true
                binding?.golfScorecardPager?.setCurrentItem(currentRoundIndex, false)
            }
        }
    }

    private fun setUpToolbar() {
        setSupportActionBar(binding?.golfScorecardToolbar)
        supportActionBar?.let { actionBar ->
            actionBar.setHomeButtonEnabled(true)
            actionBar.setHomeAsUpIndicator(R.drawable.arrowhead_ic_back)
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowTitleEnabled(true)
            actionBar.setTitle(getString(R.string.scorecard))
        }
    }

    private fun setUpAdView() {
        // The ad unit is the configured site prefix followed by "golf/scorecard", and it is
        // targeted by the event id as GAME_ID.
        val adUnit = "${AppConfigManager.getDisplayAdSiteIdPrefix()}$AD_UNIT_SUFFIX"
        val sportsAdConfig = SportsAdConfig.Builder(adUnit).apply {
            addTargetParam("GAME_ID", eventId)
        }.build()
        binding?.golfScorecardAdview?.setSportsAdConfig(sportsAdConfig)
        binding?.golfScorecardAdview?.setLifecycleOwner(this)
    }

    /**
     * Up is routed through the back dispatcher so that it behaves exactly like back.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_golf_scorecard, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId) {
            R.id.golf_player_favorite -> {
                menuFavoriteClicked()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * The icon and tooltip follow the golfer's current favorite state from FavoritesManager.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val favoriteMenuItem = menu.findItem(R.id.golf_player_favorite)
        favoriteMenuItem?.let {
            if (FavoritesManager.getInstance().isGolferFavorite(playerId)) {
                it.setIcon(R.drawable.ic_favorite_selected_arrowhead)
                it.setTitle(R.string.remove_from_my_teams_tip)
            } else {
                it.setIcon(R.drawable.ic_favorite_arrowhead_theme)
                it.setTitle(R.string.add_to_my_teams_tip)
            }
        }
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Adds the golfer if they are not yet a favorite, then decides from the notification settings.
     * If system and app notifications are not both enabled, and app notifications are off or the
     * golfer was already a favorite, it removes an existing favorite and stops. Otherwise it opens
     * the alerts screen. Examples: a new favorite with notifications enabled is added and the
     * alerts screen opens. An existing favorite with notifications disabled is removed. An
     * existing favorite with notifications enabled stays and the alerts screen opens.
     */
    private fun menuFavoriteClicked() {
        var bShouldPromptForNotifications = false
        if (!(FavoritesManager.isGolferFavorite(playerId))) {
            bShouldPromptForNotifications = true
            FavoritesManager.addFavoriteGolfer(playerId, AddGolferScorecardActionProvider(omnitureData, playerId, leagueDescription, playerName.lowercase(Locale.US), eventId, eventName))
        }
        if (!NotificationsHelper.areSystemAndAppNotificationsEnabled() && (!AlertsManager.areAppNotificationsEnabled() || !bShouldPromptForNotifications)) {
            if (!bShouldPromptForNotifications) {
                FavoritesManager.removeFavoriteGolfer(playerId, RemoveGolferScorecardActionProvider(omnitureData, playerId, leagueDescription, eventId, eventName, playerName.lowercase(Locale.US)))
            }
            return
        }
        val builder = AlertsFavoritePlayerActivity.AlertsFavoritePlayerActivityBuilder(this).apply {
            setCbsId(playerId)
            setLeagueInt(Constants.leagueFromCode(leagueDescription))
            setOmnitureData(omnitureData)
            setPlayerName(playerName)
            setGameCode(eventId)
            setEventName(eventName)
        }
        AlertsFavoritePlayerActivity.launchActivity(builder)
    }

    /**
     * The snackbar is dismissed before teardown so that its retry action cannot run against a
     * destroyed activity.
     */
    override fun onDestroy() {
        dismissSnackbar()
        super.onDestroy()
    }

    private fun dismissSnackbar() {
        if (snackbar != null) {
            snackbar?.dismiss()
            snackbar = null
        }
    }

    /**
     * Only featured players get the live button; a tap logs the click and shows the live dialog.
     */
    private fun setUpLiveButton() {
        if (playerIsFeatured) {
            binding?.golfScorecardLive?.visibility = View.VISIBLE
            binding?.golfScorecardLive?.setOnClickListener {
                omnitureData.trackAction_Click("pgatourlive")
                GolfUtils.showLiveFeaturedDialog(this@GolfScorecardActivity)
            }
        }
    }

    companion object {
        private const val TAG = "GolfScorecardActivity"
        private const val STATE_IS_CHANGING_CONFIGURATION = "stateIsChangingConfiguration"
        private const val STATE_HAS_DEFAULTED = "stateHasDefaulted"

        private const val EXTRA_EVENT_ID = "eventId"
        private const val EXTRA_PLAYER_POSITION = "playerPosition"
        private const val EXTRA_PLAYER_SCORE = "playerScore"
        private const val EXTRA_PLAYER_ID = "playerId"
        private const val EXTRA_PLAYER_NAME = "playerName"
        private const val EXTRA_PLAYER_COUNTRY = "playerCountry"
        private const val EXTRA_PLAYER_IS_FEATURED = "playerIsFeatured"
        private const val EXTRA_EVENT_NAME = "eventName"

        private const val AD_UNIT_SUFFIX = "golf/scorecard"

        /**
         * Starts the activity from the builder's own context using the intent it builds.
         */
        fun launchActivity(builder: Builder) {
            builder.context.startActivity(builder.intent)
        }
    }

    /**
     * The four constructor values are required, and the optional fields default to null or false.
     * The intent getter builds a new Intent on each access, so the optional fields must be set
     * before it is read. A null optional extra is read back as null, except eventName, which
     * becomes "".
     */
    class Builder(val context: Context, val eventId: String, val playerId: String, val playerName: String) {
        var playerPosition: String? = null
        var playerScore: String? = null
        var playerCountry: String? = null
        var playerIsFeatured = false
        var eventName: String? = null

        val intent: Intent
            get() {
                val intent = Intent(context, GolfScorecardActivity::class.java)
                intent.putExtra(EXTRA_EVENT_ID, eventId)
                intent.putExtra(EXTRA_PLAYER_POSITION, playerPosition)
                intent.putExtra(EXTRA_PLAYER_SCORE, playerScore)
                intent.putExtra(EXTRA_PLAYER_ID, playerId)
                intent.putExtra(EXTRA_PLAYER_NAME, playerName)
                intent.putExtra(EXTRA_PLAYER_COUNTRY, playerCountry)
                intent.putExtra(EXTRA_PLAYER_IS_FEATURED, playerIsFeatured)
                intent.putExtra(EXTRA_EVENT_NAME, eventName)
                return intent
            }
    }
}
