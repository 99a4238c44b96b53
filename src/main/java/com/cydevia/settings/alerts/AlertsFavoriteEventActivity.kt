/*
 * Shows the notification settings for one followed game or golf event and lets the user toggle its
 * alerts, mute it, open the related team settings or stop following it. A caller fills
 * AlertsFavoriteActivityBuilder and calls launchActivity; onCreate reads the intent extras into
 * fields, and onResume builds the list rows from AlertsManager each time it runs. Each switch
 * writes its change back through AlertsManager and can swap the whole adapter list between the
 * single mute switch and the full alert list. If system notifications are off, the screen first
 * prompts the user and closes when they refuse.
 */
package com.cydevia.settings.alerts

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.cydevia.common.CommonBaseActivity
import com.cydevia.common.ViewGuidProvider
import com.cydevia.data.Configuration
import com.cydevia.data.Constants
import com.cydevia.data.persistence.alerts.model.AlertItem
import com.cydevia.data.persistence.alerts.repository.AlertsManager
import com.cydevia.data.persistence.common.ActionProvider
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
import com.cydevia.settings.alerts.v2.model.IOnRemoveFavoriteListener
import com.cydevia.settings.alerts.viewmodel.AlertsFavoriteViewModel
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.SafeLet
import com.cydevia.utils.applyEdgeToEdgeInsets
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ActivityAlertsCommonBinding

class AlertsFavoriteEventActivity : CommonBaseActivity() {

    private var alertsFavoriteViewModel: AlertsFavoriteViewModel? = null
    private var binding: ActivityAlertsCommonBinding? = null

    /**
     * Key for every AlertsManager lookup, the watchlist removal and the remove-favorite row; when
     * it is null the list stays empty and removal is skipped.
     */
    private var cbsId: String? = null
    /**
     * Starts at 0 but parseExtras replaces it, using Constants.SPORT_UNKNOWN when the extra is
     * absent; it picks the favorite type, the removal provider and the team lookup.
     */
    private var leagueInt: Int = 0
    private var leagueName: String? = null
    private var favoriteTypeName: String? = null

    //Params to determine if the user has any favorite teams that are related to this event/game.
    private var relatedFavoriteTeamCbsIds: List<String>? = null

    /**
     * Read with a default of 0 when the extra is missing, then passed to the muted-tag clean-up
     * schedule.
     */
    private var eventStartTime: Long?=null
    private var eventName: String? = null

    /**
     * Created on the first onResume only; later resumes replace its data list instead of attaching
     * a new adapter.
     */
    private var recyclerAdapter: AlertsFavoriteRecyclerAdapter? = null

    /**
     * Registered as a property initializer because AndroidX requires result launchers to be
     * registered before the activity is started; a denied permission closes the screen.
     */
    private val notificationsPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            if(!isGranted) {
                finish() //Finish activity if they do not allow the notification permission.
            }
        }

    /**
     * Runs when the user returns from the notification settings screen and checks the system
     * setting again rather than trusting any result code.
     */
    private val notificationSettingsResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()
    ) {
       //Finish activity if they do not have system notifications on at end of this activity.
        if (!NotificationsHelper.areSystemNotificationsEnabled()) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAlertsCommonBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        if (Configuration.shouldForcePortraitOrientation()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        setSupportActionBar(binding?.alertsCommonToolbar)
        parseExtras()
        // Must follow parseExtras, because the favorite type is chosen from leagueInt, which is
        // only set there.
        initFavoriteType()
        supportActionBar?.apply {
            title = buildToolbarTitle()
            setDisplayShowTitleEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
            setHomeAsUpIndicator(R.drawable.arrowhead_ic_back)
        }

        binding?.alertsCommonRecyclerview?.addItemDecoration(AlertsItemDecoration(this))
        // May be null when the caller set no omniture data; the factory receives it along with the
        // fixed page data for this screen.
        val omnitureData = intent.getParcelableExtra<OmnitureData>(EXTRA_OMNITURE_DATA)
        val omniturePageData = OmnitureData.newInstance("settings event notifications", null)
        alertsFavoriteViewModel = ViewModelProvider(this, AlertsFavoriteViewModel.Companion.AlertsFavoriteViewModelFactory(
            omnitureData,
            omniturePageData
        )).get(AlertsFavoriteViewModel::class.java)

        binding?.alertsCommonAppbarlayout?.let {
            it.applyEdgeToEdgeInsets(hasBottomInset = true, consumeInsetsForAllChildViews = false)
        }

        // On API 33 and above notifications need a runtime permission, so the permission launcher
        // is passed; on older versions null is passed and only the settings launcher can be used.
        // Cancelling the prompt closes the screen.
        if (!NotificationsHelper.areSystemNotificationsEnabled()) {
            val permissionToUse = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                notificationsPermissionLauncher
            } else {
                null
            }

            NotificationsHelper.askUserToEnableNotifications(
                this,
                object : OnNotificationPromptResponseListener {
                override fun onCancel() {
                    finish()
                }
            }, notificationSettingsResultLauncher, permissionToUse)
        }
    }

    private fun buildToolbarTitle(): String {
        return getString(R.string.alert_favorite_activity_title)
    }

    /**
     * Copies the extras into fields; the league name falls back to the description derived from
     * leagueInt when it is missing or empty.
     */
    private fun parseExtras() {
       intent?.let {
           cbsId = it.getStringExtra(AlertsFavoriteEventActivity.EXTRA_CBS_ID)
           leagueInt = it.getIntExtra(AlertsFavoriteEventActivity.EXTRA_LEAGUE_INT, Constants.SPORT_UNKNOWN)
           leagueName = it.getStringExtra(AlertsFavoriteEventActivity.EXTRA_LEAGUE_NAME)
           if(leagueName.isNullOrEmpty()) {
               leagueName = Constants.leagueDescFromId(leagueInt)
           }

           relatedFavoriteTeamCbsIds = it.getStringArrayListExtra(AlertsFavoriteEventActivity.EXTRA_RELATED_TEAMS_CBS_IDS)
           eventStartTime = it.getLongExtra(AlertsFavoriteEventActivity.EXTRA_EVENT_START_TIME,0)
           eventName = it.getStringExtra(AlertsFavoriteEventActivity.EXTRA_EVENT_NAME)

       }
    }

    /**
     * Page tracking is skipped on the resume that follows a configuration change;
     * onSaveInstanceState sets that flag in the ViewModel and the end of this method clears it.
     * The rows are rebuilt on every resume, so changes made on other screens show up.
     */
    override fun onResume() {
        super.onResume()
        ViewGuidProvider.getInstance().startSection(this)
        if(alertsFavoriteViewModel?.isChangingConfigurations != true){
            alertsFavoriteViewModel?.omniturePageData?.trackState("AlertsFavoriteEventActivity")
        }

        if (recyclerAdapter == null) {
            recyclerAdapter = AlertsFavoriteRecyclerAdapter(buildUserAlerts(), initRemoveFavoriteDialog())
            binding?.alertsCommonRecyclerview?.adapter = recyclerAdapter
        } else { //reset ui
            recyclerAdapter?.setDataList(buildUserAlerts())
        }

        alertsFavoriteViewModel?.isChangingConfigurations = false
    }

    /**
     * Stores the flag in the ViewModel, which outlives the recreated activity, so the next
     * onResume can see that the restart came from a configuration change.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        alertsFavoriteViewModel?.apply {
            isChangingConfigurations = this@AlertsFavoriteEventActivity.isChangingConfigurations
        }
        super.onSaveInstanceState(outState)
    }

    private fun initFavoriteType() {
        // League 29 is golf, whose favorites are events
        favoriteTypeName = if (leagueInt == Constants.SPORT_PGA) {
            FAVORITE_TYPE_EVENT
        } else {
            FAVORITE_TYPE_GAME
        }
    }

    /**
     * The positive button removes the item from the watchlist only when both cbsId and the parent
     * omniture data are non-null, but the screen finishes either way. Golf uses a fixed
     * leaderboard omniture page and passes the event name; other leagues reuse the parent data and
     * pass no name.
     */
    private fun initRemoveFavoriteDialog() = object : IOnRemoveFavoriteListener {
        override fun onRemoveFavorite() {
            val alertBuilder = androidx.appcompat.app.AlertDialog.Builder(this@AlertsFavoriteEventActivity)
            alertBuilder.setTitle(R.string.alert_remove_favorite_dialog_title)
            alertBuilder.setMessage(getString(R.string.alert_remove_favorite_dialog_message, favoriteTypeName?.lowercase()))
            alertBuilder.setNegativeButton(R.string.label_cancel, null)
            //Sets the on click for the positive button in the dialog
            alertBuilder.setPositiveButton(R.string.label_remove) { _, _ ->
                SafeLet.safeLet(this@AlertsFavoriteEventActivity.cbsId, alertsFavoriteViewModel?.omnitureParentData) { cbsId, parentOmnitureData->
                    val actionProvider: ActionProvider = if (leagueInt == Constants.SPORT_PGA) {
                        RemoveWatchlistActionProvider(cbsId, leagueInt, OmnitureData.newInstance("golf leaderboard - leaderboard", "golf"), eventName)
                    } else {
                        RemoveWatchlistActionProvider(cbsId, leagueInt,parentOmnitureData, null)
                    }
                    WatchListManager.removeFromWatchList(cbsId, leagueInt, actionProvider)
                }
                finish()
            }
            alertBuilder.show()
        }
    }

    /**
     * A muted game shows only its mute switch, forced on because the game is known to be muted;
     * otherwise the full list is built. A null cbsId yields an empty list.
     */
    private fun buildUserAlerts() : ArrayList<AlertsFavoriteRecyclerAdapter.IAlertsFavorite> {
        var arrayList : ArrayList<AlertsFavoriteRecyclerAdapter.IAlertsFavorite>? = null
        cbsId?.let {
            arrayList = if (AlertsManager.isMutedGame(it)) {
                val muteGameTagItem = AlertsManager.getMuteGameAlertItem(it, leagueInt, this@AlertsFavoriteEventActivity)
                muteGameTagItem.isEnabled = true
                buildMutedAlertList(muteGameTagItem)
            } else {
                buildAlertList(it)
            }
        }

        return arrayList ?: arrayListOf()
    }

    /**
     * Example: items [mute, E1, E2, T1, T2], where mute, E1 and E2 are events. The first event
     * index skips the mute item, giving 1; the last event index is 2. The output is mute (with
     * divider), the event header, E1, E2 (with divider), then the team header because 2 < 4, T1
     * and T2 with their switches disabled, and finally the closing row. With no event items both
     * indexes are -1, so no header is added and the closing row becomes remove-favorite.
     */
    private fun buildAlertList(alertCbsId: String): ArrayList<AlertsFavoriteRecyclerAdapter.IAlertsFavorite> {
        val alertFavoritesList = ArrayList<AlertsFavoriteRecyclerAdapter.IAlertsFavorite>()
        val alertsManager = AlertsManager
        val eventAndGameTeamItems = alertsManager.getEventAndTeamNotificationSettings(alertCbsId, leagueInt, relatedFavoriteTeamCbsIds)
        //Display the headers if these cases are true
        val indexOfFirstEventType = eventAndGameTeamItems.run {
            indexOfFirst{ alertItem -> !alertsManager.isMuteGameAlertItem(alertItem) && alertItem.isEvent }
        }
        val indexOfLastEventType = eventAndGameTeamItems.run {
            indexOfLast { alertItem -> alertItem.isEvent }
        }
        var isTeamNotificationHeaderAdded = false
        eventAndGameTeamItems.forEachIndexed{ index,alertItem ->
            //The header goes before the first event item that is not the mute game item
            if (index == indexOfFirstEventType) {
                alertFavoritesList.add(AlertsHeaderSubheaderModel(getString(R.string.alerts_event_notifications)))
            }
            // A divider goes after the last event item and after the mute item. Non-event (team)
            // switches are shown disabled.
            alertFavoritesList.add(buildAlertSwitchModel(alertItem, alertsManager, index == indexOfLastEventType || alertsManager.isMuteGameAlertItem(alertItem),!alertItem.isEvent))
            //Add header and open sub-item to demarcate the favorite team switches
            if (index == indexOfLastEventType && index < (eventAndGameTeamItems.lastIndex)) {
                alertFavoritesList.add(AlertsHeaderSubheaderModel(getString(R.string.alerts_favorite_team_notifications), getString(R.string.alerts_favorite_team_notifications_description)))
                isTeamNotificationHeaderAdded = true
            }
        }
        addFinalAlertListItem(alertFavoritesList, isTeamNotificationHeaderAdded)
        return alertFavoritesList
    }

    /**
     * The listener saves the new state and updates the muted-tag clean-up. Any toggle of the mute
     * item swaps the list for the single-switch muted list.
     */
    private fun buildAlertSwitchModel(alertItem: AlertItem, alertsManager: AlertsManager, shouldDisplayDivider: Boolean, isSwitchDisabled:  Boolean = false) : AlertsSwitchModel {
        return AlertsSwitchModel(alertItem.displayName, alertItem.description, alertItem.isEnabled, object : AlertsSwitchModel.OnAlertsSwitchClickedListener{
            override fun onAlertsSwitchClicked(isChecked: Boolean) {
                alertItem.isEnabled = isChecked
                alertsManager.setAlertForId(alertItem)

                addressMuteGameTagAutoRemoval(isChecked)

                if (AlertsManager.isMuteGameAlertItem(alertItem)) {
                    recyclerAdapter?.setDataList(buildMutedAlertList(alertItem))
                }
            }
        }, shouldDisplayDivider, isSwitchDisabled, alertsManager.isMuteGameAlertItem(alertItem))
    }

    /**
     * Builds the list that is shown while the game is muted. The trailing arguments mean no
     * divider, an enabled switch and the mute styling. Toggling it rebuilds the full alert list
     * whatever the new value is.
     */
    private fun buildMutedAlertList(muteGameItem: AlertItem): ArrayList<AlertsFavoriteRecyclerAdapter.IAlertsFavorite> {
        val muteAlertSwitchModel = AlertsSwitchModel(muteGameItem.displayName, muteGameItem.description, muteGameItem.isEnabled, object : AlertsSwitchModel.OnAlertsSwitchClickedListener{
            override fun onAlertsSwitchClicked(isChecked: Boolean) {
                muteGameItem.isEnabled = isChecked
                AlertsManager.setAlertForId(muteGameItem)

                addressMuteGameTagAutoRemoval(isChecked)

                //Rebuild list to include the standard alerts now.
                cbsId?.let {
                    recyclerAdapter?.setDataList(buildAlertList(it))
                }
            }
        }, false, false, true)

        return arrayListOf<AlertsFavoriteRecyclerAdapter.IAlertsFavorite>().apply { this.add(muteAlertSwitchModel) }
    }

    /**
     * Turning mute on schedules removal of the muted tag relative to eventStartTime; turning it
     * off takes this game out of that clean-up. Nothing happens while cbsId is null.
     */
    private fun addressMuteGameTagAutoRemoval(isMuted: Boolean) {
        cbsId?.let {
            if (isMuted) {
                //Mute switch turned on, schedule muted tag clean up.
                AlertsManager.scheduleMutedGameTagCleanUp(it, this, eventStartTime)
            } else {
                //Mute switch turned off, remove cbsId from tag clean up to make sure it stays if needed.
                AlertsManager.removeUnmutedGameFromMuteGameCleanUp(it, this)
            }
        }
    }

    /**
     * Example: related ids ["a"] give a navigation row to team "a"; ["a","b"] open the general
     * notifications settings; null or an empty list, or no team header, give the remove-favorite
     * row instead. The navigation row needs the team header, so it appears only when team switches
     * were listed.
     */
    private fun addFinalAlertListItem(alertFavoritesList: ArrayList<AlertsFavoriteRecyclerAdapter.IAlertsFavorite>, shouldAddTeamNotificationSettingsItem: Boolean) {
        val singleRelatedFavoriteTeamCbsId = relatedFavoriteTeamCbsIds?.firstOrNull()
        val isAllRelatedTeamsFavorite = (relatedFavoriteTeamCbsIds?.size ?: 0) > 1

        if(shouldAddTeamNotificationSettingsItem && (singleRelatedFavoriteTeamCbsId != null || isAllRelatedTeamsFavorite)) {
            val teamNotificationSwitchModel = AlertsNavigationModel(getString(R.string.alerts_team_notification_settings)) {
                goToRelevantTeamNotificationSettingsPage(singleRelatedFavoriteTeamCbsId, isAllRelatedTeamsFavorite)
            }
            alertFavoritesList.add(teamNotificationSwitchModel)
        } else {
            cbsId?.let {
                //Give the user the option to unfollow this game.
                val removeFavoritesModel = AlertsRemoveFavoritesModel(it)
                alertFavoritesList.add(removeFavoritesModel)
            }
        }
    }

    /**
     * Several related teams lead to the notifications area of SettingsActivity. A single team
     * opens AlertsFavoriteTeamActivity with the team name taken from the league's favorite teams
     * when one matches. A null id throws only when diagnostics are enabled; otherwise the builder
     * is launched without an id.
     */
    private fun goToRelevantTeamNotificationSettingsPage(favoriteTeamCbsId: String?, isAllRelatedTeamsFavorite: Boolean) {
        if (isAllRelatedTeamsFavorite) {
            SettingsActivity.launchToStartArea(this,"notifications",null)
        } else {
            val builder = AlertsFavoriteTeamActivity.AlertsFavoriteTeamActivityBuilder(this)
            if (favoriteTeamCbsId == null) {
                if (Diagnostics.getInstance().isEnabled) {
                    throw IllegalStateException("Favorite team id was null when navigating to notification settings favorite team page")
                }
            } else {
                builder.setCbsId(favoriteTeamCbsId)
            }
            val favoriteTeam = FavoritesManager.getInstance().getFavoriteTeamsByLeague(leagueInt).find { it.cbsId == favoriteTeamCbsId }
            favoriteTeam?.apply { builder.setTeamName(this.relatedTeamName) }
            builder.setLeagueInt(leagueInt)
            builder.setLeagueName(leagueName)
            alertsFavoriteViewModel?.omnitureParentData?.apply{ builder.setOmnitureData(this) }

            builder.setShouldHaveSettingsScreenBehavior(true)
            AlertsFavoriteTeamActivity.launchActivity(builder)
        }
    }

    /**
     * Up navigation just closes this screen instead of going to a parent activity.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    companion object {
        private const val EXTRA_OMNITURE_DATA = "omnitureData"
        private const val EXTRA_CBS_ID = "cbsId"
        private const val EXTRA_RELATED_TEAMS_CBS_IDS = "extraRelatedTeamsCbsIds"
        private const val EXTRA_EVENT_START_TIME = "extraEventStartTime"
        private const val EXTRA_EVENT_NAME = "extraEventName"
        private const val EXTRA_LEAGUE_INT = "leagueInt"
        private const val EXTRA_LEAGUE_NAME = "leagueName"

        private const val FAVORITE_TYPE_EVENT = "Event"
        private const val FAVORITE_TYPE_GAME = "Game"

        @JvmStatic
        fun launchActivity(builder: AlertsFavoriteActivityBuilder) {
            val intent = builder.intent
            // Starting an activity from an application context requires FLAG_ACTIVITY_NEW_TASK,
            // which an activity context does not need.
            if (builder.context is Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            builder.context.startActivity(intent)
        }
    }

    /**
     * Collects the launch arguments; nothing is checked, so unset values go into the intent as
     * null or 0.
     */
    class AlertsFavoriteActivityBuilder(val context: Context) {
        private var cbsId: String? = null
        private var leagueInt: Int = 0
        private var leagueName: String? = null
        private var omnitureData: OmnitureData? = null
        private var relatedTeamsCbsIds: ArrayList<String>? = null
        private var eventStartTime: Long?=null
        private var eventName: String? = null

        fun setCbsId(cbsId: String): AlertsFavoriteActivityBuilder {
            this.cbsId = cbsId
            return this
        }

        /**
         * Also overwrites leagueName with the description for this league, so it always travels
         * together with leagueInt.
         */
        fun setLeagueInt(leagueInt: Int): AlertsFavoriteActivityBuilder {
            this.leagueInt = leagueInt
            this.leagueName = Constants.leagueDescFromId(leagueInt)

            return this
        }

        fun setOmnitureData(omnitureData: OmnitureData): AlertsFavoriteActivityBuilder {
            this.omnitureData = omnitureData
            return this
        }

        /**
         * Used for games, this will also filter and remove cbsIds that are not followed.
         */
        fun setRelatedTeamCbsIdsForEvent(relatedTeamsCbsIds: ArrayList<String>?): AlertsFavoriteActivityBuilder {
            // Keeps only teams that are currently favorites; a null input stays null. The size of
            // the result decides which closing row addFinalAlertListItem adds.
            this.relatedTeamsCbsIds = relatedTeamsCbsIds?.filter { FavoritesManager.getInstance().isTeamFavorite(it) }?.toCollection(ArrayList(0))
            return this
        }

        fun setEventStartTime(startTime: Long?):AlertsFavoriteActivityBuilder{
            this.eventStartTime = startTime
            return this
        }

        fun setEventName(eventName: String?):AlertsFavoriteActivityBuilder{
            this.eventName = eventName
            return this
        }

        /**
         * Builds a new intent from the builder's current values each time it is read, so setters
         * called after one read are reflected in the next.
         */
        val intent: Intent
            get() = Intent(context, AlertsFavoriteEventActivity::class.java).apply {
                putExtra(EXTRA_CBS_ID, cbsId)
                putExtra(EXTRA_LEAGUE_INT, leagueInt)
                putExtra(EXTRA_LEAGUE_NAME, leagueName)
                putExtra(EXTRA_OMNITURE_DATA, omnitureData)
                putExtra(EXTRA_RELATED_TEAMS_CBS_IDS, relatedTeamsCbsIds)
                putExtra(EXTRA_EVENT_START_TIME,eventStartTime)
                putExtra(EXTRA_EVENT_NAME,eventName)
            }
    }

}
