/*
 * Top-level notification settings screen whose list is rebuilt on every resume. If system or app
 * notifications are off, the list is a single switch that leads the user to enable them. Otherwise
 * it lists favorite teams, navigation rows to sub-screens, and switches that write directly to
 * AlertsManager. Turning on the app-level switch saves the setting, syncs Airship's push flag and
 * schedules a delayed rebuild. Users under 18 see a blocking dialog on first creation and cannot
 * enable notifications. A flag saved in onSaveInstanceState and read in onViewStateRestored keeps
 * a rotation from logging a second analytics state.
 */
package com.cydevia.settings.alerts

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.data.Constants
import com.cydevia.data.persistence.alerts.repository.AlertsManager
import com.cydevia.data.persistence.experts.repository.FavoriteExpertsManager
import com.cydevia.data.persistence.favorites.repository.FavoritesManager
import com.cydevia.debug.Diagnostics
import com.cydevia.fantasy.FantasyHelper
import com.cydevia.login.repository.UserManager
import com.cydevia.mainscreen.safeNavigate
import com.cydevia.notifications.NotificationsHelper
import com.cydevia.pickem.notifications.allpools.PicksAllPoolNotificationSettingsFragment
import com.cydevia.settings.alerts.adapters.AlertsTopLevelAdapter
import com.cydevia.settings.alerts.decoration.AlertsItemDecoration
import com.cydevia.settings.alerts.model.AlertsFavoriteLeagueParticipantModel
import com.cydevia.settings.alerts.model.AlertsHeaderModel
import com.cydevia.settings.alerts.model.AlertsNavigationModel
import com.cydevia.settings.alerts.model.AlertsSwitchModel
import com.cydevia.utils.FragmentExtensions
import com.cydevia.utils.OmnitureData
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentAlertsTopLevelBinding
import com.urbanairship.UAirship

/**
 * Same text as the literal key used in onSaveInstanceState and onViewStateRestored; the two must
 * match for the flag to survive recreation.
 */
private const val STATE_KEY_IN_CONFIG_CHANGE = "stateIsConfigChange"

/**
 * The class's simple name, used both as the analytics state name and as the log tag.
 */
private val TAG = AlertsTopLevelFragment::class.java.simpleName

class AlertsTopLevelFragment : Fragment() {

    private var binding: FragmentAlertsTopLevelBinding? = null
    /**
     * Null outside the view's lifetime; rebuildList returns early when it is null, so a delayed
     * rebuild after onDestroyView does nothing.
     */
    private var adapter: AlertsTopLevelAdapter? = null
    /**
     * Also passed to the favorite team and player activities so they get the same tracking object.
     */
    private var omnitureData : OmnitureData = OmnitureData.newInstance("settings alerts", null)
    private var isChangingConfiguration = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAlertsTopLevelBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.let {
            if (it is AppCompatActivity) {
                it.setTitle(getString(R.string.title_settings_notifications))
            }
        }

        context?.let { context ->
            binding?.alertsTopLevelRecyclerView?.addItemDecoration(AlertsItemDecoration(context))
        }

        adapter = AlertsTopLevelAdapter()
        binding?.alertsTopLevelRecyclerView?.adapter = adapter

        binding?.alertsTopLevelRecyclerView?.let { recyclerView ->
            ViewCompat.setOnApplyWindowInsetsListener(recyclerView) { v, windowInsets ->
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                // The bottom inset is applied as a margin, not padding, so the list ends above the
                // system bar; it is applied only when the layout params support margins.
                val lp = v.layoutParams
                if (lp is ViewGroup.MarginLayoutParams) {
                    lp.bottomMargin = insets.bottom
                    v.layoutParams = lp
                }
                WindowInsetsCompat.CONSUMED
            }
        }

        // Only on first creation, not after a state restore
        if (savedInstanceState == null && UserManager.isUserUnder18()) {
            // show dialog
            showNotificationsDisabledForAccountAlert()
        }
    }

    override fun onResume() {
        super.onResume()

        // The section is started again on every resume, including after a configuration change.
        ViewGuidProvider.getInstance().startSection(viewLifecycleOwner)

        // Example: after a rotation, onViewStateRestored sets the flag and this resume skips
        // tracking; returning from a sub-screen tracks again.
        if (!isChangingConfiguration) {
            omnitureData.trackState(TAG)
        }
        isChangingConfiguration = false

        // Rebuilding on each resume picks up changes made in sub-screens or in system settings,
        // for example after the user comes back from the app notification settings.
        rebuildList()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        activity?.let { activity ->
            outState.putBoolean("stateIsConfigChange", activity.isChangingConfigurations)
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * onViewStateRestored runs after onViewCreated and before onResume, so the flag is set before
     * onResume reads it.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.let { isChangingConfiguration = it.getBoolean("stateIsConfigChange") }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the adapter from the list before both references are dropped.
        binding?.alertsTopLevelRecyclerView?.adapter = null
        adapter = null
        binding = null
    }

    private fun showNotificationsDisabledForAccountAlert() {
        val alertDialog = AlertDialog.Builder(requireContext()).apply {
            setMessage(R.string.notifications_diabled_for_account)
            setPositiveButton(R.string.label_ok) { dialog, _ -> dialog.dismiss() }
        }
        alertDialog.show()
    }

    private fun rebuildList() {
        // A rebuild can arrive from the delayed post while the activity is closing; in that case
        // nothing is built.
        if (activity?.isFinishing == true) {
            // Skip rebuilding while the activity is finishing
            return
        }

        val adapter = adapter ?: return

        val items = mutableListOf<AlertsTopLevelAdapter.IAlertsTopLevelItem>()

        // If system or app notifications are off, the list holds only the enabling switch; none of
        // the other rows are added.
        val appLevelNotificationsAreOn = NotificationsHelper.areSystemAndAppNotificationsEnabled()
        if (!appLevelNotificationsAreOn) {

            val message = if (UserManager.isUserUnder18()) R.string.notifications_diabled_for_account else R.string.alerts_enable_notifications

            // isEnabled is read again here, and in this branch it is false, so the switch starts
            // off.
            val model = AlertsSwitchModel(
                label = getString(message),
                description = null,
                isEnabled = NotificationsHelper.areSystemAndAppNotificationsEnabled(),
                onAlertSwitchClickedListener = object : AlertsSwitchModel.OnAlertsSwitchClickedListener {
                    override fun onAlertsSwitchClicked(enabled: Boolean) {
                        // Checks run in order: the under-18 block, then system notifications, then
                        // the app setting. Example: an adult with system notifications off is only
                        // asked to enable them, and nothing is saved.
                        if (UserManager.isUserUnder18()) {
                            showNotificationsDisabledForAccountAlert()
                        }
                        else if (NotificationsHelper.areSystemNotificationsEnabled() == false) {
                            // ask to turn on notifications
                            NotificationsHelper.askUserToEnableNotifications(activity ?: return)
                        }
                        else {
                            // Reached only when system notifications are on and the app-level
                            // setting is off.
                            updateAppLevelNotificationSettings(enabled)
                        }
                    }
                }
            )
            items.add(model)
        }
        else {

            val sortedFavorites = FavoritesManager.getInstance().getAllFavoritesSorted()
            if (sortedFavorites.isNotEmpty()) {
                val model = AlertsHeaderModel(
                    text = getString(R.string.settings_notifications_my_teams_header)
                )
                items.add(model)

                // Example: with three favorites, only index 2 has isLastRow true, so the divider
                // comes after the last team only.
                sortedFavorites.forEachIndexed { index, favorite ->
                    val isLastRow = index == sortedFavorites.size - 1
                    val favoriteModel = AlertsFavoriteLeagueParticipantModel(
                        leagueParticipant = favorite,
                        showDividerAfter = isLastRow,
                        onAlertsFavoriteTeamClickedListener = {
                            context?.let { ctx ->
                                when(favorite.leagueInt) {
                                    // PGA favorites open the player alerts screen; favorites from
                                    // every other league open the team alerts screen.
                                    Constants.SPORT_PGA -> {
                                        val builder = AlertsFavoritePlayerActivity.AlertsFavoritePlayerActivityBuilder(ctx).apply {
                                            setCbsId(favorite.cbsId)
                                            setPlayerName(favorite.fullName)
                                            setLeagueInt(favorite.leagueInt)
                                            setOmnitureData(omnitureData)
                                        }
                                        AlertsFavoritePlayerActivity.launchActivity(builder)
                                    }
                                    else -> {
                                        val builder = AlertsFavoriteTeamActivity.AlertsFavoriteTeamActivityBuilder(ctx).apply {
                                            setCbsId(favorite.cbsId)
                                            setLeagueInt(favorite.leagueInt)
                                            setTeamName(favorite.fullName)
                                            setLeagueName(favorite.league)
                                            setOmnitureData(omnitureData)
                                            setShouldHaveSettingsScreenBehavior(true)
                                        }
                                        AlertsFavoriteTeamActivity.launchActivity(builder)
                                    }
                                }
                            }
                        }
                    )
                    items.add(favoriteModel)
                }
            }

            // The other header is added only when favorite rows precede it; with no favorites, the
            // navigation rows start the list without a header.
            if (items.isNotEmpty()) {
                val otherModel = AlertsHeaderModel(
                    text = getString(R.string.settings_notifications_other_header)
                )
                items.add(otherModel)
            }

            val leagueNewsModel = AlertsNavigationModel(
                text = getString(R.string.channel_league_news),
                onModelClicked = {
                    findNavController().safeNavigate(
                        R.id.action_alertsTopLevelFragment_to_leagueSettingsFragment,
                        R.id.alertsTopLevelFragment
                    )
                }
            )
            items.add(leagueNewsModel)

            val fantasyModel = AlertsNavigationModel(
                text = getString(R.string.alerts_fantasy),
                onModelClicked = {
                    findNavController().safeNavigate(
                        R.id.action_alertsTopLevelFragment_to_fantasySettingsFragment,
                        R.id.alertsTopLevelFragment
                    )
                }
            )
            items.add(fantasyModel)

            // The experts row appears only when at least one favorite expert exists.
            if (FavoriteExpertsManager.hasAnyFavoriteExperts()) {
                val expertsModel = AlertsNavigationModel(
                    text = getString(R.string.alerts_sportsline_experts),
                    onModelClicked = {
                        findNavController().safeNavigate(
                            R.id.action_alertsTopLevelFragment_to_sportslineExpertSettingsFragment,
                            R.id.alertsTopLevelFragment
                        )
                    }
                )
                items.add(expertsModel)
            }

            if (FantasyHelper.isLoggedIn()) {
                // The bracket row needs three things: a logged-in user, a configured game whose
                // action contains "bracketgames", and a non-empty Airship channel id. If any is
                // missing, the row is left out.
                val bracketsGame = AppConfigManager.getGames()?.find { it.action?.contains("bracketgames") == true }
                if (bracketsGame != null) {
                    val UAChannelId = UAirship.shared().channel.id
                    if (!UAChannelId.isNullOrEmpty()) {
                        val bracketsModel = AlertsNavigationModel(
                            text = getString(R.string.channel_bracket_games),
                            onModelClicked = {
                                // Check the app config for the global message enablement
                                val globalNotificationsBlockedByConfig =
                                    AppConfigManager.isBracketLobbyGlobalMessageEnabled()

                                if (globalNotificationsBlockedByConfig) {
                                    context?.let { ctx ->
                                        AlertDialog.Builder(ctx).apply {
                                            setMessage(R.string.notification_bracket_global_message_blocker_message)
                                            setPositiveButton(R.string.label_ok) { dialog, _ -> dialog.dismiss() }
                                        }.show()
                                    }
                                } else {
                                    findNavController().safeNavigate(
                                        R.id.action_alertsTopLevelFragment_to_bracketNotificationSettingsFragment,
                                        R.id.alertsTopLevelFragment
                                    )
                                }
                            }
                        )
                        items.add(bracketsModel)
                    }
                }
            }

            if (FantasyHelper.isLoggedIn()) {
                // The pick'em row is shown only to logged-in users and passes buildArgs(false) to
                // the destination.
                val pickemModel = AlertsNavigationModel(
                    text = getString(R.string.alerts_pickem),
                    onModelClicked = {
                        findNavController().safeNavigate(
                            R.id.action_alertsTopLevelFragment_to_picksNoticationsSettingsFragment,
                            R.id.alertsTopLevelFragment,
                            PicksAllPoolNotificationSettingsFragment.buildArgs(false)
                            )
                    }
                )
                items.add(pickemModel)
            }

            // Each switch reads its current value when the list is built and saves a change
            // immediately; the list is not rebuilt after the change.
            val gamblingAndOddsModel = AlertsSwitchModel(
                label = getString(R.string.alerts_gambling_and_odds),
                description = null,
                isEnabled = AlertsManager.isGamblingEnabled(),
                onAlertSwitchClickedListener = AlertsSwitchModel.OnAlertsSwitchClickedListener { enabled ->
                    AlertsManager.setGamblingEnabled(enabled)
                }
            )
            items.add(gamblingAndOddsModel)

            val topStoriesModel = AlertsSwitchModel(
                label = getString(R.string.channel_top_stories),
                description = getString(R.string.alerts_top_stories_description),
                isEnabled = AlertsManager.isTopStoriesEnabled(),
                onAlertSwitchClickedListener = AlertsSwitchModel.OnAlertsSwitchClickedListener { enabled ->
                    AlertsManager.setTopStoriesEnabled(enabled)
                }
            )
            items.add(topStoriesModel)

            val alphaAndOmegaModel = AlertsSwitchModel(
                label = getString(R.string.channel_am_newsletter),
                description = null,
                isEnabled = AlertsManager.isNewsLetterEnabled(),
                onAlertSwitchClickedListener = AlertsSwitchModel.OnAlertsSwitchClickedListener { enabled ->
                    AlertsManager.setNewsLetterEnabled(enabled)
                }
            )
            items.add(alphaAndOmegaModel)

            val hqReminderModel = AlertsSwitchModel(
                label = getString(R.string.alert_hq_teams_recap_reminder),
                description = getString(R.string.alert_hq_teams_recap_reminder_desc),
                isEnabled = AlertsManager.isHQTREnabled(),
                onAlertSwitchClickedListener = AlertsSwitchModel.OnAlertsSwitchClickedListener { enabled ->
                    AlertsManager.setHQTREnabled(enabled)
                }
            )
            items.add(hqReminderModel)

            val notificationBehaviorModel = AlertsNavigationModel(
                text = getString(R.string.notification_behavior),
                onModelClicked = {
                val intent = Intent().apply {
                    // Opens the system's notification settings for this app; when the user comes
                    // back, onResume rebuilds the list.
                    action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    putExtra(Settings.EXTRA_APP_PACKAGE, activity?.packageName)
                }
                startActivity(intent)
            })
            items.add(notificationBehaviorModel)
        }

        adapter.setItems(items)
    }

    /**
     * Saves the app-level setting, pushes the combined result to Airship, then schedules a rebuild
     * so the full list replaces the enabling switch.
     */
    private fun updateAppLevelNotificationSettings(enabled: Boolean) {
        AlertsManager.setNotificationsEnabled(enabled)

        // update airship
        if (UAirship.isTakingOff() || !UAirship.isFlying()) {
            // If Airship is taking off or not flying, diagnostics builds throw, which also skips
            // the rebuild below; other builds log a warning, skip the push update and still
            // rebuild.
            if (Diagnostics.getInstance().isEnabled) {
                throw IllegalStateException("Airship is not flying?")
            } else {
                Diagnostics.w(TAG, { "Unable to update airship user notification status, not flying!" })
            }
        } else {
            // Airship gets AlertsManager's combined value, not the enabled argument, so the push
            // flag follows the stored state.
            val isAppNotificationsEnabled = AlertsManager.areAppNotificationsEnabled()
            UAirship.shared().pushManager.userNotificationsEnabled = isAppNotificationsEnabled
            Diagnostics.i(TAG, { "userNotificationsEnabled toggle: appNotifEnabled=${AlertsManager.areAppNotificationsEnabled()}, setting=$isAppNotificationsEnabled, channelId=${UAirship.shared().channel.id}"})
        }

        // Rebuild the list after a short delay
        FragmentExtensions.safePostDelayed(this, 200) {
            rebuildList()
        }
    }
}
