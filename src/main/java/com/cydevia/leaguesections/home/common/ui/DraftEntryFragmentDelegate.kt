package com.cydevia.leaguesections.home.common.ui

import android.content.Context
import android.net.Uri
import android.os.Build

import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

import com.cydevia.data.persistence.favorites.repository.FavoritesManager
import com.cydevia.drafttracker.DraftActivity
import com.cydevia.drafttracker.entrycomponent.trackDraftComponentClick
import com.cydevia.drafttracker.entrycomponent.trackDraftRemindMeClick
import com.cydevia.drafttracker.entrycomponent.trackDraftedPlayerClick
import com.cydevia.drafttracker.entrycomponent.ui.IDraftComponentClickListener
import com.cydevia.drafttracker.entrycomponent.ui.IDraftImpressionListener
import com.cydevia.drafttracker.entrycomponent.ui.model.DraftLoadingModel
import com.cydevia.drafttracker.entrycomponent.ui.model.DraftPickedPlayer
import com.cydevia.drafttracker.entrycomponent.ui.model.DraftUiState
import com.cydevia.leaguesections.home.common.viewmodel.DraftEntryFeedDelegate
import com.cydevia.leaguesections.scores.viewmodels.DraftEntryComponentForLeague
import com.cydevia.mainscreen.NavigationSpec2
import com.cydevia.notifications.NotificationsHelper
import com.cydevia.notifications.OnNotificationPromptResponseListener
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.SafeLet

/**
 * Delegate which handles the shared logic surrounding an NFL or NBA draft entry component shown
 * within a fragment: impression and click tracking, draft reminders (including the notification
 * permission flow) and opening the draft tracker.
 */
class DraftEntryFragmentDelegate(
    private val fragment: Fragment,
    private val feedDelegateProvider: () -> DraftEntryFeedDelegate?,
    private val omnitureDataProvider: () -> OmnitureData?
) {

    // region: launchers

    /**
     * Launcher used when the user is sent to the device settings to allow notifications before a
     * draft reminder can be set.
     */
    private val notificationSettingsResultLauncher = fragment.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // Returning from settings carries no grant result, so notifications are checked again
        // here. This check also covers the app-level setting, unlike the system-only check made on
        // click.
        if (NotificationsHelper.areSystemAndAppNotificationsEnabled()) {
            // A null pending state means the request was already cleared (cancelled or handled),
            // so nothing is toggled.
            SafeLet.safeLet(fragment.context, draftStartNotificationState) { context, state ->
                toggleReminderAndTrack(
                    context = context,
                    shouldRemindBeOn = draftStartNotificationShouldRemindBeOn,
                    leagueDisplayName = draftStartNotificationLeagueDisplayName,
                    draftState = state
                )
            }
        } else {
            clearDraftReminderNotificationMembers()
        }
    }

    /**
     * Launcher used to request the notifications permission before a draft reminder can be set.
     * Only handed out on API Level 33 (Android 13) and above.
     */
    private val notificationsPermissionLauncher = fragment.registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { wasPermissionGranted ->
        if (wasPermissionGranted) {
            // Replays the click stored before the permission prompt; a cleared pending state means
            // there is nothing to replay.
            SafeLet.safeLet(fragment.context, draftStartNotificationState) { context, state ->
                toggleReminderAndTrack(
                    context = context,
                    shouldRemindBeOn = draftStartNotificationShouldRemindBeOn,
                    leagueDisplayName = draftStartNotificationLeagueDisplayName,
                    draftState = state
                )
            }
        } else {
            clearDraftReminderNotificationMembers()
        }
    }

    // endregion

    // region: draft data backing members

    private var draftStartNotificationShouldRemindBeOn = false
    /**
     * The launcher callbacks get no click arguments, so the pending reminder request is stored in
     * these members until a launcher result or a cancel clears it.
     */
    private var draftStartNotificationLeagueDisplayName: String? = null
    private var draftStartNotificationState: DraftUiState? = null

    // endregion

    // region: listeners

    val impressionListener: IDraftImpressionListener = object : IDraftImpressionListener {
        override fun logImpression(state: DraftUiState?, leagueDisplayName: String?) {
            // Impressions without a league name are dropped rather than sent with an empty label.
            if (leagueDisplayName.isNullOrEmpty()) return
            feedDelegateProvider()?.trackDraftComponentImpression(
                state = state!!,
                league = leagueDisplayName
            )
        }
    }

    val clickListener: IDraftComponentClickListener = object : IDraftComponentClickListener {
        override fun onDraftBackgroundClicked(leagueDisplayName: String?, draftState: DraftUiState?) {
            val omnitureData = omnitureDataProvider()
            // Tracking needs both analytics data and a league name; when either is missing the
            // click still navigates.
            if (omnitureData != null && !leagueDisplayName.isNullOrEmpty()) {
                trackDraftComponentClick(omnitureData, draftState!!, leagueDisplayName, false)
            }

            openDraftTracker()
        }

        override fun onDraftTrackerButtonClicked(leagueDisplayName: String?, draftState: DraftUiState?) {
            val omnitureData = omnitureDataProvider()
            if (omnitureData != null && !leagueDisplayName.isNullOrEmpty()) {
                trackDraftComponentClick(omnitureData, draftState!!, leagueDisplayName, true)
            }

            openDraftTracker()
        }

        override fun onDraftedPlayerClicked(
            player: DraftPickedPlayer?,
            draftUiState: DraftUiState?,
            leagueDisplayName: String?
        ) {
            val omnitureData = omnitureDataProvider()
            if (omnitureData != null && !leagueDisplayName.isNullOrEmpty()) {
                trackDraftedPlayerClick(omnitureData, draftUiState!!, leagueDisplayName, player!!)
            }

            // The pick number is handed to the draft activity along with the deep link.
            openDraftTracker(player?.playerSelectNumber)
        }

        override fun onRemindButtonClicked(
            shouldRemindBeOn: Boolean,
            leagueDisplayName: String?,
            draftState: DraftUiState?
        ) {
            // With no context (fragment detached) the click is ignored and no pending state is
            // stored.
            fragment.context?.let { context ->
                val hasSystemNotifications = NotificationsHelper.areSystemNotificationsEnabled()

                // Only system notifications are checked before toggling directly; otherwise the
                // click is parked and the user is prompted.
                if (hasSystemNotifications) {
                    toggleReminderAndTrack(context, shouldRemindBeOn, leagueDisplayName, draftState!!)
                } else {
                    draftStartNotificationShouldRemindBeOn = shouldRemindBeOn
                    draftStartNotificationLeagueDisplayName = leagueDisplayName
                    draftStartNotificationState = draftState

                    // The permission launcher is passed only on API 33+, where notifications need
                    // a runtime permission; below that it is null.
                    NotificationsHelper.askUserToEnableNotifications(
                        fragment.requireActivity(),
                        object : OnNotificationPromptResponseListener {
                            override fun onCancel() {
                                clearDraftReminderNotificationMembers()
                            }
                        },
                        notificationSettingsResultLauncher,
                        notificationsPermissionLauncher
                            .takeIf { (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) }
                    )
                }
            }
        }
    }

    // endregion

    // region: public observers

    /**
     * Listens for changes to the user's favorite sports ordering and re-evaluates whether a draft
     * entry component should be present.
     *
     * @param onPresenceChanged Called when the draft entry component went from present to absent
     * or the other way around, so the caller can refresh its data set.
     */
    fun observeFavoritesForDraftPresenceChanges(onPresenceChanged: () -> Unit) {
        // The simple class name is the consumer key, so all instances of the same fragment class
        // share one consumption of each event.
        val fragmentClassName = fragment::class.java.simpleName

        FavoritesManager.getInstance().getUserOrderingOfSportsModifiedLiveData().observe(
            fragment.viewLifecycleOwner
        ) { consumable ->
            // Exit early if the multi-consumable was already consumed by this fragment or if the
            // MultiConsumable is a value of `false`.
            if (consumable.isConsumed(fragmentClassName) || !consumable.consumable) return@observe
            consumable.consume(fragmentClassName)

            feedDelegateProvider()?.let { feedDelegate ->
                val wasDraftComponentNull = feedDelegate.draftEntryComponent == null
                // Presence is compared before and after, so the callback fires only on a
                // null/non-null change, not when an existing component is replaced.
                feedDelegate.setDraftComponentIfNeeded()

                // Notify the caller when the draft component was added or removed.
                if (wasDraftComponentNull != (feedDelegate.draftEntryComponent == null)) {
                    onPresenceChanged()
                }
            }
        }
    }

    /**
     * Re-applies the reminder state of the current [DraftEntryComponentForLeague] to the feed
     * delegate.
     */
    fun pokeReminderState() {
        // Pushes the component's own stored reminder flag back through the feed delegate. It does
        // nothing without a context, feed delegate or component.
        fragment.context?.let { context ->
            feedDelegateProvider()?.let { feedDelegate ->
                feedDelegate.draftEntryComponent?.let { draftComponent ->
                    feedDelegate.toggleReminder(
                        context = context,
                        isReminderCheckOn = draftComponent.isReminderOn
                    )
                }
            }
        }
    }

    // endregion

    // region: helper methods

    /**
     * Converts a draft loading state of the feed delegate into an error state upon a failed torq
     * connection.
     */
    fun onTorqConnectionFailedAfterRetries() {
        feedDelegateProvider()?.apply {
            // Only a loading state becomes an error; loaded or already-failed states are left
            // untouched.
            if (draftComponentLiveData.value is DraftLoadingModel) {
                setDraftComponentError()
            }
        }
    }

    private fun openDraftTracker(playerSelectNumber: Int? = null) {
        // Only "nfl" and "nba" map to a tracker. Any other id, or no component, opens nothing.
        val url = when (feedDelegateProvider()?.draftEntryComponent?.draftLeagueId) {
            "nfl" -> "nfldrafttracker"
            "nba" -> "nbadrafttracker"
            else -> null
        }

        url?.let {
            NavigationSpec2.build(Uri.parse("cbssportsapp://$url"))
        }?.let { navigationSpec ->
            SafeLet.safeLet(fragment.context, navigationSpec) { context, spec ->
                DraftActivity.launchActivity(context, spec, playerSelectNumber)
            }
        }
    }

    private fun toggleReminderAndTrack(
        context: Context,
        shouldRemindBeOn: Boolean,
        leagueDisplayName: String?,
        draftState: DraftUiState
    ) {
        val feedDelegate = feedDelegateProvider() ?: return

        feedDelegate.toggleReminder(
            context = context,
            isReminderCheckOn = shouldRemindBeOn
        )
        // Analytics are sent only after the reminder toggle has been applied.
        val omnitureData = omnitureDataProvider()
        if (omnitureData != null && !leagueDisplayName.isNullOrEmpty()) {
            trackDraftRemindMeClick(omnitureData, draftState, leagueDisplayName, shouldRemindBeOn)
        }

        // Clear all instance variables in case notification permissions need to be requested
        // again on another CTA interaction.
        clearDraftReminderNotificationMembers()
    }

    private fun clearDraftReminderNotificationMembers() {
        // Resetting to defaults keeps a stale click from being replayed by a later launcher
        // result.
        draftStartNotificationShouldRemindBeOn = false
        draftStartNotificationLeagueDisplayName = null
        draftStartNotificationState = null
    }

    // endregion
}
