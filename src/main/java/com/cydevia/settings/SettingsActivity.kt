/*
 * Hosts the settings screens in a navigation graph and opens it either at the graph's own start or
 * at a screen chosen by the caller. The companion launchers put private extras into the Intent,
 * and onCreate reads them to re-inflate the graph with a new start destination and optional
 * arguments. The favorite-teams launch also makes system back finish the activity instead of
 * popping the nav stack. The toolbar title is saved and restored across recreation through the
 * TOOLBAR_TITLE key.
 */
package com.cydevia.settings

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.MenuItem

import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController

import com.cydevia.common.CommonBaseActivity
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.data.Configuration
import com.cydevia.debug.Diagnostics
import com.cydevia.fantasy.FantasyHelper
import com.cydevia.utils.applyEdgeToEdgeInsets
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ActivitySettingsBinding

/**
 * Tag for the Diagnostics warnings logged by launchToStartArea.
 */
private const val TAG = "SettingsActivity"

class SettingsActivity : CommonBaseActivity() {

    companion object {
        /**
         * Bundle key under which onSaveInstanceState stores the toolbar title and onCreate reads
         * it back.
         */
        const val TOOLBAR_TITLE = "toolbar_title"
        const val SETTINGS_DEEPLINK_HOST = "settings"
        /**
         * Area keys for launchToStartArea. Only keys listed in its when map to a destination, and
         * any other key reaches its else branch.
         */
        const val LAUNCH_AREA_ADD_TEAMS = "addteams"
        const val LAUNCH_AREA_ALERTS_LEAGUES = "leaguenews"
        const val LAUNCH_AREA_ALERTS_FANTASY = "fantasy"
        const val LAUNCH_AREA_ALERTS_PICKEM = "pickemgames" // opm
        const val LAUNCH_AREA_ALERTS_BRACKETS = "bracketgames"
        const val LAUNCH_AREA_DEFAULT_TAB = "defaulttab"
        const val LAUNCH_AREA_MY_TEAMS = "myteams"
        /**
         * Has the same value as LAUNCH_AREA_MY_TEAMS, so the when branch that lists both matches
         * the one string "myteams".
         */
        const val LAUNCH_AREA_MYTEAMS = "myteams"
        const val LAUNCH_AREA_ADD_TEAM = "myteams/add/"
        const val LAUNCH_AREA_NOTIFICATIONS = "notifications"
        const val LAUNCH_AREA_LOGIN = "login"
        const val LAUNCH_AREA_PARAMOUNT = "paramountplus"
        const val LAUNCH_AREA_TVPROVIDER = "tvprovider"
        const val LAUNCH_AREA_LEAGUE_PREFERENCES = "leaguepreferences"
        const val LAUNCH_AREA_SCORES_PREFERENCES = "scorespreferences"
        /**
         * Private extras keys, written only by the companion launchers and read only in onCreate.
         */
        private const val EXTRA_START_DEST = "startDestId"
        private const val EXTRA_START_DEST_ARGS = "startArgs"
        private const val EXTRA_LAUNCH_FAVORITE_TEAMS = "launchFavoriteTeams"

        /**
         * Starts the activity without extras, so onCreate keeps the start destination from the
         * graph resource.
         */
        fun launchActivity(context: Context) {
            context.startActivity(Intent(context, SettingsActivity::class.java))
        }

        /**
         * With clearPreviousStep, CLEAR_TOP is assigned to flags, so if an instance is already in
         * the task, the activities above it are removed. The boolean extra makes onCreate start at
         * the favorite teams screen and finish on back.
         */
        fun launchFavoriteTeamsScreen(context: Context, clearPreviousStep: Boolean) {
            Intent(context, SettingsActivity::class.java).apply {
                if (clearPreviousStep) {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                }
                putExtra(EXTRA_LAUNCH_FAVORITE_TEAMS, true)
            }.also { context.startActivity(it) }
        }

        /**
         * Turns an area key into a destination id. Pick'em and bracket areas need both a fantasy
         * login and the matching AppConfigManager game; if either is missing, they fall back to
         * the top-level alerts screen.
         */
        fun launchToStartArea(context: Context, area: String, startDestArgs: Bundle? = null) {
            val intent = Intent(context, SettingsActivity::class.java)
            val startDest = when (area) {
                LAUNCH_AREA_ALERTS_LEAGUES -> R.id.league_notification_settings_dest
                LAUNCH_AREA_ALERTS_FANTASY -> R.id.fantasy_notification_settings_dest
                LAUNCH_AREA_ALERTS_PICKEM -> {
                    if (FantasyHelper.isLoggedIn() && AppConfigManager.isOpmGameAvailable) {
                        R.id.pickem_all_pools_notification_settings_dest
                    } else {
                        // If user isn't logged in, or no OPM Game found from AppConfig, just link to top-level
                        Diagnostics.w(TAG, "Unable to link to opm notifications, user is not logged in or game not found")
                        R.id.alertsTopLevelFragment
                    }
                }
                LAUNCH_AREA_ALERTS_BRACKETS -> {
                    if (FantasyHelper.isLoggedIn() && AppConfigManager.isBracketGamesAvailable()) {
                        R.id.bracket_notification_settings_dest
                    } else {
                        // If user isn't logged in, or no Bracket game found from AppConfig, just link to top-level
                        Diagnostics.w(TAG, "Unable to link to bracket notifications, user is not logged in or game not found")
                        R.id.alertsTopLevelFragment
                    }
                }
                LAUNCH_AREA_MY_TEAMS, LAUNCH_AREA_MYTEAMS -> R.id.favoriteTeamsFragment
                LAUNCH_AREA_DEFAULT_TAB -> R.id.defaultTabFragment
                LAUNCH_AREA_NOTIFICATIONS -> R.id.alertsTopLevelFragment
                LAUNCH_AREA_SCORES_PREFERENCES -> R.id.scoresPreferencesFragment
                else -> {
                    null
                    // handle other locations here as the app evolves
                }
            }
            // An unknown area, for example "login", leaves startDest null. If diagnostics are
            // enabled, this throws before launching; otherwise the activity opens at the graph's
            // default start. Args are attached only when a destination was found.
            if (startDest != null) {
                intent.putExtra(EXTRA_START_DEST, startDest)
                if (startDestArgs != null) {
                    intent.putExtra(EXTRA_START_DEST_ARGS, startDestArgs)
                }
            } else if (Diagnostics.getInstance().isEnabled()) {
                throw IllegalStateException("Unknown / unsupported area requested $area")
            }
            // An Application context has no task of its own, so starting an activity from it needs
            // NEW_TASK.
            if (context is Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Set only for the favorite-teams launch, and decides whether onBackPressedCallback is
     * registered with the dispatcher.
     */
    private var finishOnBackPressed: Boolean = false
    /**
     * Nullable until onCreate inflates it.
     */
    private var binding: ActivitySettingsBinding? = null

    /**
     * Enabled from construction, and it closes the whole activity rather than popping a
     * destination. The up fallback and the home menu item call it directly, even when it is not
     * registered for system back.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The orientation is requested before the layout is inflated.
        if (Configuration.shouldForcePortraitOrientation()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        binding = ActivitySettingsBinding.inflate(layoutInflater)

        val view = this.binding?.root
        setContentView(view)
        setSupportActionBar(binding?.settingsMainToolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true)
            actionBar.setDisplayHomeAsUpEnabled(true)
        }

        // The layout's settings_host_fragment must be a NavHostFragment, or this cast throws.
        val navHostFragment = supportFragmentManager.findFragmentById(
            R.id.settings_host_fragment
        ) as NavHostFragment
        val navController = navHostFragment.navController
        // When navigateUp has nowhere to go, such as on the graph's start destination, the
        // fallback finishes the activity through the callback and returns true to report that up
        // was handled.
        val appBarConfiguration = AppBarConfiguration.Builder(navController.graph)
            .setFallbackOnNavigateUpListener {
                onBackPressedCallback.handleOnBackPressed()
                true
            }
            .build()
        binding?.settingsMainToolbar?.setupWithNavController(navController, appBarConfiguration)

        // Keep the custom back arrow as the up indicator on every destination
        navController.addOnDestinationChangedListener { _, _, _ ->
            drawerToggleDelegate?.setActionBarUpIndicator(
                ContextCompat.getDrawable(this@SettingsActivity, R.drawable.arrowhead_ic_back),
                0
            )
        }

        // Only the toolbar takes the top inset, and the insets are not consumed for other child
        // views.
        binding?.settingsMainToolbar?.applyEdgeToEdgeInsets(hasTopInset = true, consumeInsetsForAllChildViews = false)

        // The favorite-teams flag is checked first and wins over a start destination. On a fresh
        // start, either branch re-inflates the graph with a new start destination and passes it to
        // setGraph, so that screen becomes the root of the nav stack. After a restore only the
        // restored graph's start destination is set, so the restored back stack stays.
        intent?.extras?.let { bundle ->
            if (bundle.getBoolean(EXTRA_LAUNCH_FAVORITE_TEAMS, false)) {
                finishOnBackPressed = true
                navController.navInflater.inflate(R.navigation.settings_graph).apply {
                    setStartDestination(R.id.favoriteTeamsFragment)
                }.let {
                    if (savedInstanceState == null) navController.graph = it
                    else navController.graph.setStartDestination(it.startDestinationId)
                }
            } else if (bundle.containsKey(EXTRA_START_DEST)) {
                navController.navInflater.inflate(R.navigation.settings_graph).apply {
                    setStartDestination(bundle.getInt(EXTRA_START_DEST))
                }.let {
                    if (savedInstanceState == null) navController.setGraph(it, bundle.getBundle(EXTRA_START_DEST_ARGS))
                    else navController.graph.setStartDestination(it.startDestinationId)
                }
            }
        }
        // Restores the title that onSaveInstanceState stored, because after recreation the toolbar
        // label may not match the restored destination.
        savedInstanceState?.let {
            supportActionBar?.setTitle(it.getString(TOOLBAR_TITLE))
        }

        // Registered with this activity as lifecycle owner, so the dispatcher drops the callback
        // when the activity is destroyed.
        if (finishOnBackPressed) {
            onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the current title as a string under TOOLBAR_TITLE for onCreate to restore.
        outState.putString(TOOLBAR_TITLE, supportActionBar?.title.toString())
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Finishes the activity whatever the nav depth, the same as the up fallback.
                onBackPressedCallback.handleOnBackPressed()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }
}
