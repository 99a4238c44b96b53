/*
 * Shows and edits the notification switches for one favorite, which may be a team, a golfer, or a
 * watched event or game, identified by the id in the launch intent. onCreate reads the extras,
 * works out the favorite type and the toolbar title, and asks the user to turn on system
 * notifications, closing the page if they decline. onResume then builds the row list and gives it
 * to the recycler adapter. Each switch row saves its change through AlertsManager, and toggling
 * the mute-game row swaps the whole list between a single mute row and the full set of alerts. A
 * footer row either opens a related team's settings page or offers to remove the favorite, and
 * AlertsFavoriteActivityBuilder writes the same extra keys that parseExtras reads back.
 */
package com.cydevia.settings.alerts

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import com.cydevia.common.CommonBaseActivity
import com.cydevia.data.Configuration
import com.cydevia.data.Constants
import com.cydevia.data.persistence.alerts.model.AlertItem
import com.cydevia.data.persistence.alerts.repository.AlertsManager
import com.cydevia.data.persistence.favorites.repository.FavoritesManager
import com.cydevia.data.persistence.watchlist.repository.WatchListManager
import com.cydevia.debug.Diagnostics
import com.cydevia.favorites.actions.providers.RemoveWatchlistActionProvider
import com.cydevia.notifications.NotificationsHelper
import com.cydevia.notifications.OnNotificationPromptResponseListener
import com.cydevia.settings.SettingsActivity
import com.cydevia.settings.alerts.adapters.AlertsFavoriteRecyclerAdapter
import com.cydevia.settings.alerts.decoration.AlertsItemDecoration
import com.cydevia.settings.alerts.model.AlertsHeaderSubheaderModel
import com.cydevia.settings.alerts.model.AlertsNavigationModel
import com.cydevia.settings.alerts.model.AlertsRemoveFavoritesModel
import com.cydevia.settings.alerts.model.AlertsSwitchModel
import com.cydevia.settings.alerts.viewholders.AlertsRemoveFavoritesViewHolder
import com.cydevia.settings.alerts.viewmodel.AlertsFavoriteViewModel
import com.cydevia.settings.alerts.v2.model.IOnRemoveFavoriteListener
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.SafeLet
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ActivityAlertsCommonBinding
import java.util.Locale
import kotlin.jvm.JvmStatic

/**
 * Fields are filled once from the intent by parseExtras, and favoriteTypeName by initFavoriteType,
 * before any row is built. recyclerAdapter is created on the first onResume.
 */
class AlertsFavoriteActivity : CommonBaseActivity() {

    private var binding: ActivityAlertsCommonBinding? = null
    private var alertsFavoriteViewModel: AlertsFavoriteViewModel? = null
    private var recyclerAdapter: AlertsFavoriteRecyclerAdapter? = null
    /**
     * Key for every AlertsManager, WatchListManager and FavoritesManager call here. When null,
     * buildUserAlerts returns an empty list, no favorite type is set, and Remove only closes the
     * page.
     */
    private var cbsId: String? = null
    private var isEvent = false
    private var isNewFavorite = false
    /**
     * Set to -1 by parseExtras when the extra is missing, and compared with Constants.SPORT_PGA to
     * choose the golf removal path.
     */
    private var leagueInt: Int = 0
    private var teamName: String? = null
    private var leagueName: String? = null
    /**
     * One of the FAVORITE_TYPE_* values. It stays null when the id matches no watched event,
     * favorite team or favorite golfer, and it drives the toolbar title and the remove dialog
     * text.
     */
    private var favoriteTypeName: String? = null
    /**
     * True when opened from notification settings: the toolbar can show the team name, the last
     * row of a non-event list gets no divider, and no footer row is added.
     */
    private var shouldHaveSettingsScreenBehavior = false
    /**
     * Teams of the event; passed to AlertsManager to fetch their rows together with the event's,
     * and read by addFinalAlertListItem to choose the footer row.
     */
    private var relatedTeamCbsIds: List<String>? = null
    /**
     * Given to scheduleMutedGameTagCleanUp whenever a switch is turned on; parseExtras sets it to
     * 0 when the extra is absent.
     */
    private var eventStartTime: Long? = null
    private var eventName: String? = null
    private var gameCode: String? = null
    private var playerName: String? = null

    // Returning from the system notification settings
    private val notificationPermissionResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Stay on this page only if system notifications are now enabled
        if (!NotificationsHelper.areSystemNotificationsEnabled()) {
            // The launcher is registered as a property initializer, so it exists before the
            // activity starts, as the Activity Result API requires. With notifications still off
            // on return, the page closes, the same outcome as cancelling the prompt in onCreate.
            finish()
        }
    }

    /**
     * Order matters here. parseExtras must run before initFavoriteType, which needs cbsId, isEvent
     * and leagueInt, and both must run before buildToolbarTitle reads favoriteTypeName, teamName
     * and shouldHaveSettingsScreenBehavior. The rows are built in onResume, not here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAlertsCommonBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        if (Configuration.shouldForcePortraitOrientation()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        setSupportActionBar(binding?.alertsCommonToolbar)
        parseExtras()
        initFavoriteType()
        supportActionBar?.let {
            it.title = buildToolbarTitle()
            it.setDisplayShowTitleEnabled(true)
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeButtonEnabled(true)
            it.setHomeAsUpIndicator(R.drawable.arrowhead_ic_back)
        }

        // Adds one decoration per creation; the binding, and with it the recycler, is new each
        // time onCreate runs.
        binding?.alertsCommonRecyclerview?.addItemDecoration(AlertsItemDecoration(this))

        // Factory to create viewmodel for omniture information
        var omnitureData = intent.getParcelableExtra<OmnitureData>(EXTRA_OMNITURE_DATA)
        // The child data depends on isEvent, so this only works after parseExtras has run.
        val childOmnitureData = if (isEvent) {
            OmnitureData.newInstance("settings event notifications", null)
        } else {
            OmnitureData.newInstance("settings team notifications", null)
        }
        // The factory gets the incoming data, which is null when the extra is absent, and the
        // child data. ViewModelProvider keeps the model across rotation, so the flag written in
        // onSaveInstanceState is still there in the next onResume.
        alertsFavoriteViewModel = ViewModelProvider(this, AlertsFavoriteViewModel.Companion.AlertsFavoriteViewModelFactory(omnitureData, childOmnitureData)).get(AlertsFavoriteViewModel::class.java)

        // Display a dialog and launches an activity if user decides to head to settings.
        if (!NotificationsHelper.areSystemNotificationsEnabled()) {
            // Runs on every creation while system notifications are off, including recreation
            // after rotation. Cancel closes the page; going to settings comes back through
            // notificationPermissionResultLauncher.
            NotificationsHelper.displayNotificationSettingsNavigationDialog(this, object : OnNotificationPromptResponseListener {
                override fun onCancel() {
                    finish()
                }
            }, notificationPermissionResultLauncher)
        }
    }

    /**
     * Runs on the first display and on every return to the page. Coming back from a team page
     * opened from the footer therefore rebuilds the rows from current state.
     */
    override fun onResume() {
        super.onResume()

        // Track omniture
        alertsFavoriteViewModel?.let {
            // Skips tracking when resuming after a configuration change such as rotation, so one
            // visit is tracked once. Returning from the background still tracks, because the flag
            // is false then.
            if (!it.isChangingConfigurations) {
                it.omniturePageData?.trackState(AlertsFavoriteActivity::class.java.simpleName)
            }
        }

        // Init adapter if needed
        if (recyclerAdapter == null) {
            // The first resume creates the adapter with the rows and the remove-dialog listener;
            // later resumes only replace its data.
            recyclerAdapter = AlertsFavoriteRecyclerAdapter(buildUserAlerts(), initRemoveFavoriteDialog())
            binding?.alertsCommonRecyclerview?.adapter = recyclerAdapter
        } else {
            recyclerAdapter?.setDataList(buildUserAlerts()) // Refresh adapter
        }

        // Make sure that we reset this
        alertsFavoriteViewModel?.isChangingConfigurations = false
    }

    /**
     * Activity.isChangingConfigurations is true only while this instance is destroyed to be
     * recreated. It is copied into the view model, which outlives the instance, so onResume can
     * read it.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        // Make sure to track the screen change
        alertsFavoriteViewModel?.isChangingConfigurations = isChangingConfigurations
        super.onSaveInstanceState(outState)
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    /**
     * Missing values fall back to defaults: leagueInt to -1, the booleans to false, eventStartTime
     * to 0, and an empty or missing leagueName to "unknown". teamName keeps its current value when
     * the extra is absent.
     */
    private fun parseExtras() {
        var extras = intent
        if (extras != null) {
            cbsId = extras.getStringExtra(EXTRA_CBS_ID)
            leagueInt = extras.getIntExtra(EXTRA_LEAGUE_INT, -1)
            leagueName = extras.getStringExtra(EXTRA_LEAGUE_NAME)
            isEvent = extras.getBooleanExtra(EXTRA_IS_EVENT, false)
            isNewFavorite = extras.getBooleanExtra(EXTRA_IS_NEW_FAV, false)
            extras.getStringExtra(EXTRA_TEAM_NAME)?.let {
                teamName = it
            }
            if (leagueName.isNullOrEmpty()) leagueName = "unknown"
            shouldHaveSettingsScreenBehavior = extras.getBooleanExtra(EXTRA_FROM_SETTINGS, false)
            relatedTeamCbsIds = extras.getStringArrayListExtra(EXTRA_RELATED_TEAMS_CBS_IDS)
            eventStartTime = extras.getLongExtra(EXTRA_EVENT_START_TIME, 0)
            eventName = extras.getStringExtra(EXTRA_EVENT_NAME)
            gameCode = extras.getStringExtra(EXTRA_GAME_CODE)
            playerName = extras.getStringExtra(EXTRA_PLAYER_NAME)
        }
    }

    /**
     * Checks a watched event first, then a favorite team, then a favorite golfer; the first match
     * wins. Example: an event id in the watch list for a non-golf league gives FAVORITE_TYPE_GAME,
     * and a favorite team id gives FAVORITE_TYPE_TEAM.
     */
    private fun initFavoriteType() {
        // Assign the desired value to be displayed in the toolbar as well as in the remove dialog
        cbsId?.let {
            if (isEvent && WatchListManager.isItemInWatchList(it, leagueInt)) {
                // 29 is golf
                favoriteTypeName = if (leagueInt == Constants.SPORT_PGA) {
                    FAVORITE_TYPE_EVENT
                } else {
                    FAVORITE_TYPE_GAME
                }
            } else if (FavoritesManager.getInstance().isTeamFavorite(it)) {
                favoriteTypeName = FAVORITE_TYPE_TEAM
            } else if (FavoritesManager.getInstance().isGolferFavorite(it)) {
                favoriteTypeName = FAVORITE_TYPE_PLAYER
            }
        }
    }

    /**
     * Uses teamName only when the page was opened from settings and the type is neither Event nor
     * Game; every other case keeps the generic alert title. Example: a favorite team opened from
     * settings shows teamName, which is null if none was passed.
     */
    private fun buildToolbarTitle(): String? {
        var title: String? = getString(R.string.alert_favorite_activity_title)
        // We come from notification settings activity and want to use the team name as the toolbar title over the screen
        if ((FAVORITE_TYPE_EVENT == favoriteTypeName || FAVORITE_TYPE_GAME == favoriteTypeName) || !shouldHaveSettingsScreenBehavior) {
        } else {
            title = teamName
        }
        return title
    }

    /**
     * Returns a listener that the adapter keeps. Each call builds and shows a new confirm dialog,
     * and Cancel only dismisses it.
     */
    private fun initRemoveFavoriteDialog(): IOnRemoveFavoriteListener? {
        return IOnRemoveFavoriteListener {
            val dialog = AlertDialog.Builder(this@AlertsFavoriteActivity)
            dialog.setTitle(R.string.alert_remove_favorite_dialog_title)

            // favoriteTypeName is one of the FAVORITE_TYPE_* values
            dialog.setMessage(getString(R.string.alert_remove_favorite_dialog_message, favoriteTypeName?.lowercase(Locale.getDefault())))
            dialog.setNegativeButton(R.string.label_cancel, null)
            // The page closes after Remove even when cbsId or the parent omniture data is missing.
            // In that case safeLet skips the removal block and nothing is removed.
            dialog.setPositiveButton(R.string.label_remove) { dialog, which ->
                // Only remove when both the id and the omniture data are available
                SafeLet.safeLet(cbsId, alertsFavoriteViewModel?.omnitureParentData) { safeCbsId, safeOmnitureData ->
                    if (leagueInt == Constants.SPORT_PGA) {
                        // Golf path. A watched golf event leaves the watch list with fixed
                        // leaderboard omniture data and the event name. A golfer with both
                        // gameCode and playerName is removed as a scorecard participant; any other
                        // golf favorite is removed as a league participant.
                        if (isEvent) {
                            WatchListManager.removeFromWatchList(safeCbsId, leagueInt, RemoveWatchlistActionProvider(
                                    safeCbsId, leagueInt, OmnitureData.newInstance("golf leaderboard - leaderboard", "golf"), eventName))
                        } else {
                            if (!gameCode.isNullOrEmpty() && !playerName.isNullOrEmpty()) {
                                FavoritesManager.getInstance().removeGolfScorecardParticipant(safeOmnitureData, safeCbsId, leagueName, eventName, gameCode, playerName)
                            } else {
                                FavoritesManager.getInstance().removeLeagueParticipant(safeCbsId, leagueInt, safeOmnitureData, teamName, leagueName, true)
                            }
                        }
                    } else {
                        // Other leagues: an event leaves the watch list using the page's parent
                        // omniture data and no event name, and anything else is removed as a
                        // league participant.
                        if (isEvent) {
                            WatchListManager.removeFromWatchList(safeCbsId, leagueInt, RemoveWatchlistActionProvider(safeCbsId, leagueInt, safeOmnitureData, null))
                        } else {
                            FavoritesManager.getInstance().removeLeagueParticipant(safeCbsId, leagueInt, safeOmnitureData, teamName, leagueName, true)
                        }
                    }
                }
                // Close this page after removing from favorites
                finish()
            }
            dialog.show()
        }
    }

    /**
     * A muted game shows only its mute row, with the item set to enabled so the switch shows the
     * muted state; otherwise buildAlertList supplies the full list. With a null cbsId the list is
     * empty.
     */
    private fun buildUserAlerts(): ArrayList<AlertsFavoriteRecyclerAdapter.IAlertsFavorite?> {
        var userAlertList: ArrayList<AlertsFavoriteRecyclerAdapter.IAlertsFavorite?> = ArrayList()

        cbsId?.let {
            if (AlertsManager.isMutedGame(it)) {
                val muteGameAlertItem = AlertsManager.getMuteGameAlertItem(it, leagueInt, this).apply {
                    isEnabled = true
                }
                userAlertList = buildMutedAlertList(muteGameAlertItem)
            } else {
                userAlertList = buildAlertList(it)
            }
        }

        return userAlertList
    }

    /**
     * @param alertCbsId The CBS id of the favorite that needs alerts built for it.
     */
    private fun buildAlertList(alertCbsId: String): ArrayList<AlertsFavoriteRecyclerAdapter.IAlertsFavorite?> {
        val alertFavoritesList: ArrayList<AlertsFavoriteRecyclerAdapter.IAlertsFavorite?> = ArrayList()
        var shouldDisplayTeamNotificationSettingSection = false

        AlertsManager.run {
            when {
                // The event list mixes event items, the mute row and, after them, the related
                // teams' items. Headers and dividers are placed from two indexes computed once
                // before the loop.
                isEvent -> {
                    val notificationSettings = getEventAndTeamNotificationSettings(alertCbsId, leagueInt, relatedTeamCbsIds)
                    // firstTeamItemIndexFromTop is the first event item that is not the mute row,
                    // and it gets the event header. firstTeamItemIndexFromBottom is the last event
                    // item. Example with isEvent flags [mute true, A true, B true, X false, Y
                    // false]: rows are mute with divider, event header, A, B with divider, team
                    // header, then X and Y with disabled switches.
                    val firstTeamItemIndexFromTop = notificationSettings.indexOfFirst { !isMuteGameAlertItem(it) && it.isEvent }
                    val firstTeamItemIndexFromBottom = notificationSettings.indexOfLast { it.isEvent }
                    notificationSettings.forEachIndexed { index, alertItem ->
                        // Section header for event section
                        if (index == firstTeamItemIndexFromTop) {
                            alertFavoritesList.add(AlertsHeaderSubheaderModel(getString(R.string.alerts_event_notifications)))
                        }
                        // Settings for the event and mute game options
                        alertFavoritesList.add(buildAlertSwitchModel(alertItem, this, index == firstTeamItemIndexFromBottom || isMuteGameAlertItem(alertItem), !alertItem.isEvent))
                        // Section header for the team notifications
                        if (index == firstTeamItemIndexFromBottom && index < notificationSettings.lastIndex) {
                            alertFavoritesList.add(AlertsHeaderSubheaderModel(getString(R.string.alerts_favorite_team_notifications),
                                    getString(R.string.alerts_favorite_team_notifications_description)))
                            shouldDisplayTeamNotificationSettingSection = true
                        }
                    }
                }
                else -> {
                    // isEvent is false on this branch, so these are the non-event alerts for a
                    // team or golfer.
                    val alertItems = getAlertsForEventId(alertCbsId, leagueInt, isEvent, false)
                    // A divider follows news rows and, when the page was not opened from settings,
                    // the last row before the footer. && binds tighter than ||, so the settings
                    // check applies only to the last-row case. Example: three rows with the middle
                    // one team news give dividers after rows 2 and 3.
                    alertItems.forEachIndexed { index, alertItem ->
                        // Settings for each alert category
                        alertFavoritesList.add(buildAlertSwitchModel(alertItem, this, isNewsAlertItem(alertItem.displayName) || index == (alertItems.size - 1) && !shouldHaveSettingsScreenBehavior))
                    }
                }
            }
        }
        // Add final list item
        if (!shouldHaveSettingsScreenBehavior) {
            // Runs only outside settings mode. The flag is true only after an event list produced
            // a team section.
            addFinalAlertListItem(alertFavoritesList, shouldDisplayTeamNotificationSettingSection)
        }

        return alertFavoritesList
    }

    /**
     * True for the team news and golfer news rows (matched by their display names), which close
     * their group with a divider.
     */
    private fun isNewsAlertItem(displayName: String): Boolean =
        displayName == getString(R.string.alert_setting_team_news) ||
            displayName == getString(R.string.alert_setting_golfer_news)

    /**
     * @param isSwitchDisabled Whether the switch is disabled. Does not mean that the alert is on/off.
     */
    private fun buildAlertSwitchModel(alertItem: AlertItem, alertsManager: AlertsManager, showDividerAfter: Boolean, isSwitchDisabled: Boolean = false): AlertsSwitchModel {
        return AlertsSwitchModel(alertItem.displayName, alertItem.description, alertItem.isEnabled,
                object : AlertsSwitchModel.OnAlertsSwitchClickedListener {
                    override fun onAlertsSwitchClicked(isEnabled: Boolean) {
                        // The same AlertItem instance is changed and saved through the given
                        // manager, so the model and storage agree. The mute clean-up is then
                        // scheduled or cleared according to the new state, whichever row was
                        // switched.
                        alertItem.isEnabled = isEnabled
                        alertsManager.setAlertForId(alertItem)
                        addressMuteGameTagAutoRemoval(isEnabled)

                        // Switching the mute game item shows the muted list
                        if (AlertsManager.isMuteGameAlertItem(alertItem)) {
                            // Toggling the mute row in either direction replaces the list with the
                            // single mute row. That row's own listener, from buildMutedAlertList,
                            // switches back to the full list.
                            recyclerAdapter?.setDataList(buildMutedAlertList(alertItem))
                        }
                    }
                },
                showDividerAfter, isSwitchDisabled, AlertsManager.isMuteGameAlertItem(alertItem))
    }

    /**
     * The single row has no divider, an enabled switch and the mute flag set. Toggling it saves
     * the item, updates the clean-up and rebuilds the full list with buildAlertList, footer
     * included outside settings mode.
     */
    private fun buildMutedAlertList(muteGameItem: AlertItem): ArrayList<AlertsFavoriteRecyclerAdapter.IAlertsFavorite?> {
        val displayModel = AlertsSwitchModel(muteGameItem.displayName, muteGameItem.description, muteGameItem.isEnabled,
                object : AlertsSwitchModel.OnAlertsSwitchClickedListener {
                    override fun onAlertsSwitchClicked(isEnabled: Boolean) {
                        muteGameItem.isEnabled = isEnabled
                        AlertsManager.setAlertForId(muteGameItem)
                        addressMuteGameTagAutoRemoval(isEnabled)

                        // Rebuild the full alert list
                        cbsId?.let {
                            recyclerAdapter?.setDataList(buildAlertList(it))
                        }
                    }
                }, false, false, true)

        // Return the AlertsSwitchModel as the only list item
        return ArrayList<AlertsFavoriteRecyclerAdapter.IAlertsFavorite?>().apply {
            add(displayModel)
        }
    }

    /**
     * On enable, cleanup of the muted-game tag is scheduled for cbsId using eventStartTime; on
     * disable, the game is taken out of that cleanup. Nothing happens when cbsId is null.
     */
    private fun addressMuteGameTagAutoRemoval(isEnabled: Boolean) {
        cbsId?.let {
            if (isEnabled) {
                AlertsManager.scheduleMutedGameTagCleanUp(it, this, eventStartTime)
            } else {
                AlertsManager.removeUnmutedGameFromMuteGameCleanUp(it, this)
            }
        }
    }

    /**
     * areAllGameTeamsFavorites starts true only for a non-empty team list and turns false at the
     * first team that is not a favorite. relatedFavoriteTeamCbsId ends as the last favorite found.
     * Example: teams [A, B] with only A favorite give A and false, so the row opens A's page. Both
     * favorite give B and true, which opens notification settings. Neither gives null and false,
     * so the remove row is shown.
     */
    private fun addFinalAlertListItem(alertFavoritesList: ArrayList<AlertsFavoriteRecyclerAdapter.IAlertsFavorite?>, shouldDisplayTeamNotificationSettingsItem: Boolean) {
        // If the game (event) related teams are all favorited, this value keeps track of that
        var areAllGameTeamsFavorites = !relatedTeamCbsIds.isNullOrEmpty()

        var relatedFavoriteTeamCbsId: String? = null
        val favoritesManager = FavoritesManager.getInstance()
        relatedTeamCbsIds?.forEach { relatedTeamCbsId ->
            if (favoritesManager.isTeamFavorite(relatedTeamCbsId)) {
                relatedFavoriteTeamCbsId = relatedTeamCbsId
            } else {
                areAllGameTeamsFavorites = false
            }
        }

        // Show the team notification settings item when a related team is a favorite,
        // otherwise show the remove favorite item
        if (shouldDisplayTeamNotificationSettingsItem && (relatedFavoriteTeamCbsId != null || areAllGameTeamsFavorites)) {
            // The click lambda uses the values as they were when the list was built, not the
            // favorites state at click time.
            alertFavoritesList.add(AlertsNavigationModel(getString(R.string.alerts_team_notification_settings),
                    onModelClicked = { goToRelevantTeamNotificationSettingsPage(relatedFavoriteTeamCbsId, areAllGameTeamsFavorites, favoritesManager) }))
        } else {
            // Also the result whenever no team section exists; the row carries the page's cbsId,
            // which can be null.
            alertFavoritesList.add(AlertsRemoveFavoritesModel(cbsId))
        }
    }

    /**
     * When not every related team is a favorite, this page reopens for the one favorite team in
     * settings mode; otherwise the settings screen opens at its notifications area.
     */
    private fun goToRelevantTeamNotificationSettingsPage(favoriteTeamCbsId: String?, areAllGameTeamsFavorites: Boolean, favoritesManager: FavoritesManager) {
        when {
            !areAllGameTeamsFavorites -> {
                // Only one related team is a favorite, so open that team's page
                val builder = AlertsFavoriteActivityBuilder(this)
                if (favoriteTeamCbsId == null) {
                    // With diagnostics enabled, a null team id throws here; otherwise the builder
                    // keeps no id.
                    if (Diagnostics.getInstance().isEnabled) {
                        throw IllegalStateException("Favorite team id was null when navigating to notification settings favorite team page")
                    }
                } else {
                    builder.setCbsId(favoriteTeamCbsId)
                }
                // The team name comes from the league's favorite team with the same id; with no
                // match, teamName stays unset.
                favoritesManager.getFavoriteTeamsByLeague(leagueInt).find { it.cbsId == favoriteTeamCbsId }?.let { teamToSendToTeamNotificationSettings ->
                    builder.setTeamName(teamToSendToTeamNotificationSettings.relatedTeamName)
                }
                builder.setLeagueInt(leagueInt)
                // setLeagueName runs last, so it also resets leagueInt from the name, replacing
                // the value set on the line before.
                builder.setLeagueName(leagueName)
                alertsFavoriteViewModel?.omnitureParentData?.let {
                    builder.setOmnitureData(it)
                }
                // In settings mode the new page can title itself with the team name, and it adds
                // no footer row.
                builder.setShouldHaveSettingsScreenBehavior(true)
                launchActivity(builder)
            }
            else -> {
                // All related teams are favorites, so open the notifications settings
                SettingsActivity.launchToStartArea(this, "notifications", null)
            }
        }
    }

    /**
     * Helper class to launch activity
     */
    class AlertsFavoriteActivityBuilder(val context: Context) {
        /**
         * Fields mirror the activity's own. getIntent writes them under the keys parseExtras
         * reads, and unset values keep these defaults.
         */
        private var cbsId: String? = null
        private var leagueInt: Int = 0
        private var isNewFavorite = false
        private var teamName: String? = null
        private var leagueName: String? = null
        private var omnitureData: OmnitureData? = null
        private var isEvent = false
        private var playerName: String? = null
        private var gameCode: String? = null
        private var shouldHaveSettingsScreenBehavior: Boolean = false
        private var relatedTeamsCbsIds: ArrayList<String>? = null
        private var eventStartTime: Long? = null
        private var eventName: String? = null

        fun setCbsId(cbsId: String): AlertsFavoriteActivityBuilder {
            this.cbsId = cbsId
            return this
        }

        /**
         * Also derives leagueName from the id, so whichever of setLeagueInt and setLeagueName is
         * called last decides both values.
         */
        fun setLeagueInt(leagueInt: Int): AlertsFavoriteActivityBuilder {
            this.leagueInt = leagueInt
            this.leagueName = Constants.leagueDescFromId(leagueInt)
            return this
        }

        fun setIsNewFavorite(isNewFavorite: Boolean): AlertsFavoriteActivityBuilder {
            this.isNewFavorite = isNewFavorite
            return this
        }

        fun setTeamName(teamName: String?): AlertsFavoriteActivityBuilder {
            this.teamName = teamName
            return this
        }

        /**
         * Also derives leagueInt from the name through Constants.leagueFromCode, overwriting any
         * earlier setLeagueInt.
         */
        fun setLeagueName(leagueName: String?): AlertsFavoriteActivityBuilder {
            this.leagueName = leagueName
            this.leagueInt = Constants.leagueFromCode(leagueName)
            return this
        }

        fun setOmnitureData(omnitureData: OmnitureData): AlertsFavoriteActivityBuilder {
            this.omnitureData = omnitureData
            return this
        }

        fun setIsEvent(isEvent: Boolean): AlertsFavoriteActivityBuilder {
            this.isEvent = isEvent
            return this
        }

        fun setPlayerName(playerName: String?): AlertsFavoriteActivityBuilder {
            this.playerName = playerName
            return this
        }

        fun setGameCode(gameCode: String?): AlertsFavoriteActivityBuilder {
            this.gameCode = gameCode
            return this
        }

        fun setShouldHaveSettingsScreenBehavior(shouldHaveSettingsScreenBehavior: Boolean): AlertsFavoriteActivityBuilder {
            this.shouldHaveSettingsScreenBehavior = shouldHaveSettingsScreenBehavior
            return this
        }

        fun setRelatedTeamCbsIds(relatedTeamCbsIds: ArrayList<String>?): AlertsFavoriteActivityBuilder {
            this.relatedTeamsCbsIds = relatedTeamCbsIds
            return this
        }

        fun setEventStartTime(startTime: Long?): AlertsFavoriteActivityBuilder {
            this.eventStartTime = startTime
            return this
        }

        fun setEventName(eventName: String?): AlertsFavoriteActivityBuilder {
            this.eventName = eventName
            return this
        }

        /**
         * Every extra is written, including null ones, so the receiving page always finds each
         * key.
         */
        fun getIntent(): Intent {
            return Intent(context, AlertsFavoriteActivity::class.java).apply {
                putExtra(EXTRA_CBS_ID, cbsId)
                putExtra(EXTRA_LEAGUE_INT, leagueInt)
                putExtra(EXTRA_IS_NEW_FAV, isNewFavorite)
                putExtra(EXTRA_TEAM_NAME, teamName)
                putExtra(EXTRA_LEAGUE_NAME, leagueName)
                putExtra(EXTRA_OMNITURE_DATA, omnitureData)
                putExtra(EXTRA_IS_EVENT, isEvent)
                putExtra(EXTRA_FROM_SETTINGS, shouldHaveSettingsScreenBehavior)
                putExtra(EXTRA_RELATED_TEAMS_CBS_IDS, relatedTeamsCbsIds)
                putExtra(EXTRA_EVENT_START_TIME, eventStartTime)
                putExtra(EXTRA_EVENT_NAME, eventName)
                putExtra(EXTRA_GAME_CODE, gameCode)
                putExtra(EXTRA_PLAYER_NAME, playerName)
            }
        }
    }

    /**
     * The extra keys are private, so callers outside this class set values through
     * AlertsFavoriteActivityBuilder rather than through raw extras.
     */
    companion object {
        private const val EXTRA_CBS_ID = "cbsId"
        private const val EXTRA_LEAGUE_INT = "leagueInt"
        private const val EXTRA_LEAGUE_NAME = "leagueName"
        private const val EXTRA_IS_NEW_FAV = "isNewFavorite"
        private const val EXTRA_TEAM_NAME = "teamName"
        private const val EXTRA_OMNITURE_DATA = "omnitureData"
        private const val EXTRA_FROM_SETTINGS = "isFromSettings"
        private const val EXTRA_IS_EVENT = "isEvent"
        private const val EXTRA_RELATED_TEAMS_CBS_IDS = "extraRelatedTeamsCbsIds"
        private const val EXTRA_EVENT_START_TIME = "extraEventStartTime"
        private const val EXTRA_EVENT_NAME = "extraEventName"
        private const val EXTRA_GAME_CODE = "extraGameCode"
        private const val EXTRA_PLAYER_NAME = "extraPlayerName"
        /**
         * These texts are shown lowercased in the remove dialog message and compared in
         * buildToolbarTitle.
         */
        private const val FAVORITE_TYPE_EVENT = "Event"
        private const val FAVORITE_TYPE_GAME = "Game"
        private const val FAVORITE_TYPE_PLAYER = "Player"
        private const val FAVORITE_TYPE_TEAM = "Team"

        @JvmStatic
        fun launchActivity(activityBuilder: AlertsFavoriteActivityBuilder) {
            var intent = activityBuilder.getIntent()
            // Starting an activity from the Application context requires FLAG_ACTIVITY_NEW_TASK;
            // an activity context starts it in the caller's task.
            if (activityBuilder.context is Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            activityBuilder.context.startActivity(intent)
        }
    }
}
