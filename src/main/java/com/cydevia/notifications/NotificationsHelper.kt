/*
 * Registers the app's notification channels, starts Airship push and its under-18 privacy gating,
 * decides how to ask the user to turn notifications on, and builds local notifications for live
 * video, rundown videos and draft starts. The instance side loops over every Channel value, turns
 * each into a NotificationChannel whose id is the constant's toString(), and registers it with the
 * system NotificationManager. The notification builders in the companion post on those same
 * toString() ids, so a channel and its notifications stay linked only while both sides use the
 * same constant. startPush must run before updatePrivacyGating can change anything, because the
 * gating returns early until Airship is flying. The settings dialog and the permission prompt both
 * report back through OnNotificationPromptResponseListener, and the dialog calls it only when the
 * user leaves without opening settings.
 */
package com.cydevia.notifications

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.Html
import android.text.SpannableString
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.data.persistence.alerts.repository.AlertsManager
import com.cydevia.data.video.model.EventData
import com.cydevia.debug.Diagnostics
import com.cydevia.login.repository.UserManager
import com.cydevia.mainscreen.MainActivity
import com.cydevia.notifications.model.NotificationModel
import com.cydevia.notifications.model.actiondetails.DeepLinkActionDetails
import com.cydevia.rundown.ui.RundownActivity
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.InternalLinkHandler
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.PermissionUtils
import com.cydevia.utils.alerttracking.AlertTrackingDetails
import com.cysario.sclib.R
import com.urbanairship.PrivacyManager
import com.urbanairship.UAirship
import java.util.Random
import java.util.UUID

/**
 * Keeps a Context that only the instance methods use, to read channel strings and reach the
 * NotificationManager; the companion functions take their own Context or Activity.
 */
class NotificationsHelper(val context: Context) {
    /**
     * Builds every channel first and then registers them, so each Channel value ends up registered
     * under its own id in a single pass.
     */
    fun initNotificationChannels() {
        val channels = ArrayList<NotificationChannel>()

        Channel.values().forEach { channelType ->
            val channel = createChannel(channelType)
            channels.add(channel)
        }

        // Register them all one by one
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        channels.forEach { channel ->
            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * The when covers every Channel value without an else, so adding a value does not compile
     * until it gets a branch here. Each id is the constant's toString(), so changing what
     * toString() returns gives the system a different channel id.
     */
    private fun createChannel(channelName: Channel): NotificationChannel {
        return when (channelName) {
            Channel.CHANNEL_TOP_STORIES -> {
                val name = context.getString(R.string.channel_top_stories)
                val description = context.getString(R.string.channel_top_stories_desc)
                // Top stories and live video are the two channels created at IMPORTANCE_HIGH;
                // every other branch uses IMPORTANCE_DEFAULT, and radio uses IMPORTANCE_LOW.
                val importance = NotificationManager.IMPORTANCE_HIGH
                val channel = NotificationChannel(Channel.CHANNEL_TOP_STORIES.toString(), name, importance)
                channel.description = description
                channel
            }
            Channel.CHANNEL_AM_NEWSLETTER -> {
                val name = context.getString(R.string.channel_am_newsletter)
                val description = context.getString(R.string.channel_am_newsletter_desc)
                val importance = NotificationManager.IMPORTANCE_DEFAULT
                val channel = NotificationChannel(Channel.CHANNEL_AM_NEWSLETTER.toString(), name, importance)
                channel.description = description
                channel
            }
            Channel.CHANNEL_LEAGUE_NEWS -> {
                val name = context.getString(R.string.channel_league_news)
                val description = context.getString(R.string.channel_league_news_desc)
                val importance = NotificationManager.IMPORTANCE_DEFAULT
                val channel = NotificationChannel(Channel.CHANNEL_LEAGUE_NEWS.toString(), name, importance)
                channel.description = description
                channel
            }
            Channel.CHANNEL_TEAM_NEWS -> {
                val name = context.getString(R.string.channel_team_news)
                val description = context.getString(R.string.channel_team_news_desc)
                val importance = NotificationManager.IMPORTANCE_DEFAULT
                val channel = NotificationChannel(Channel.CHANNEL_TEAM_NEWS.toString(), name, importance)
                channel.description = description
                channel
            }
            Channel.CHANNEL_EVENT_UPDATES -> {
                val name = context.getString(R.string.channel_game_updates)
                val description = context.getString(R.string.channel_event_updates_desc)
                val importance = NotificationManager.IMPORTANCE_DEFAULT
                val channel = NotificationChannel(Channel.CHANNEL_EVENT_UPDATES.toString(), name, importance)
                channel.description = description
                channel
            }
            Channel.CHANNEL_BRACKET_GAMES -> {
                val name = context.getString(R.string.channel_bracket_games)
                val description = context.getString(R.string.channel_bracket_games_desc)
                val importance = NotificationManager.IMPORTANCE_DEFAULT
                val channel = NotificationChannel(Channel.CHANNEL_BRACKET_GAMES.toString(), name, importance)
                channel.description = description
                channel
            }
            Channel.CHANNEL_DRAFT_NBA -> {
                val name = context.getString(R.string.channel_draft_nba)
                val description = context.getString(R.string.channel_draft_nba_desc)
                val importance = NotificationManager.IMPORTANCE_DEFAULT
                val channel = NotificationChannel(Channel.CHANNEL_DRAFT_NBA.toString(), name, importance)
                channel.description = description
                channel
            }
            Channel.CHANNEL_DRAFT_NFL -> {
                val name = context.getString(R.string.channel_draft_nfl)
                val description = context.getString(R.string.channel_draft_nfl_desc)
                val importance = NotificationManager.IMPORTANCE_DEFAULT
                val channel = NotificationChannel(Channel.CHANNEL_DRAFT_NFL.toString(), name, importance)
                channel.description = description
                channel
            }
            Channel.CHANNEL_LIVE_VIDEO_NOTIFICATION -> {
                val name = context.getString(R.string.channel_live_video_notification)
                val description = context.getString(R.string.channel_live_video_notification_desc)
                val importance = NotificationManager.IMPORTANCE_HIGH
                val channel = NotificationChannel(Channel.CHANNEL_LIVE_VIDEO_NOTIFICATION.toString(), name, importance)
                channel.description = description
                channel
            }
            Channel.CHANNEL_PICKEM_GAMES -> {
                val name = context.getString(R.string.channel_pickem_games)
                val description = context.getString(R.string.channel_pickem_games_desc)
                val importance = NotificationManager.IMPORTANCE_DEFAULT
                val channel = NotificationChannel(Channel.CHANNEL_PICKEM_GAMES.toString(), name, importance)
                channel.description = description
                channel
            }
            Channel.CHANNEL_EXPERT_PICKS -> {
                val name = context.getString(R.string.channel_expert_picks)
                val description = context.getString(R.string.channel_expert_picks_desc)
                val importance = NotificationManager.IMPORTANCE_DEFAULT
                val channel = NotificationChannel(Channel.CHANNEL_EXPERT_PICKS.toString(), name, importance)
                channel.description = description
                channel
            }
            Channel.CHANNEL_RADIO -> {
                // The live radio player's media notification: low importance, so it is silent.
                val name = context.getString(R.string.sports_radio)
                val channel = NotificationChannel(Channel.CHANNEL_RADIO.toString(), name, NotificationManager.IMPORTANCE_LOW)
                // No separate description string is read for radio, so the channel name is reused
                // as its description.
                channel.description = name
                channel
            }
        }
    }

    companion object {
        private val TAG = NotificationsHelper::class.java.simpleName
        private const val ANDROID_NOTIFICATION_SETTINGS_INTENT_ACTION = "android.settings.APP_NOTIFICATION_SETTINGS"
        private const val ANDROID_EXTRA_APP_UID = "app_uid"
        private const val ANDROID_EXTRA_PACKAGE_NAME = "app_package"

        /**
         * Takes Airship off and hands it the factory that turns each push into its notification,
         * then applies the privacy gating that waits for take-off.
         */
        fun startPush(application: Application) {
            UAirship.takeOff(application)
            // UAirship.shared() is only usable after takeOff has been called, so the factory is
            // set after take-off and before the gating call below.
            UAirship.shared().pushManager.setNotificationFactory(SportsNotificationFactory(application))
            updatePrivacyGating()
        }

        /**
         * For U18 users, disable the push feature for Airship; for everyone else, enable it.
         */
        fun updatePrivacyGating() {
            // Nothing is changed when Airship is not flying, so the PUSH setting only takes effect
            // through a later call made after take-off, as startPush does.
            if (!UAirship.isFlying()) {
                Diagnostics.w(TAG) { "Unable to update privacy gating until Airship is flying" }
                return
            }
            val airship = UAirship.shared()
            // The age check is read on each call, so the PUSH feature matches the user's status
            // only as of the most recent call.
            if (UserManager.isUserUnder18()) {
                airship.privacyManager.disable(PrivacyManager.Feature.PUSH)
                Diagnostics.i(TAG) { "PrivacyManager: disabled PUSH for U18 user" }
            } else {
                airship.privacyManager.enable(PrivacyManager.Feature.PUSH)
                Diagnostics.i(TAG) { "PrivacyManager: enabled PUSH for adult user" }
            }
        }

        /**
         * Picks one of two paths: the system-settings dialog or the POST_NOTIFICATIONS permission
         * prompt. On API 33+ with the permission granted but notifications off at system level, it
         * shows the settings dialog. Otherwise, on API 33+, it shows the permission prompt while
         * the request has not expired. Every remaining case, including every device below API 33,
         * ends at the settings dialog.
         */
        fun askUserToEnableNotifications(
            activity: Activity,
            alertResultListener: OnNotificationPromptResponseListener? = null,
            notificationSettingsResultLauncher: ActivityResultLauncher<Intent>? = null,
            notificationPermissionResultLauncher: ActivityResultLauncher<String>? = null
        ) {
            // In diagnostics builds asking an under-18 user throws; otherwise it returns quietly,
            // and neither the listener nor either launcher is called.
            if (UserManager.isUserUnder18()) {
                if (Diagnostics.isEnabled()) {
                    throw IllegalStateException("Under18 should not be asked for notification enablement")
                }
                return
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (PermissionUtils.hasPermission(activity, Manifest.permission.POST_NOTIFICATIONS)) {
                    if (!areSystemNotificationsEnabled(activity)) {
                        displayNotificationSettingsNavigationDialog(activity, alertResultListener, notificationSettingsResultLauncher)
                        return
                    }
                }
            }
            // Triggered if the POST_NOTIFICATIONS permission request has not expired yet
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !PermissionUtils.hasNotificationsPermissionRequestExpired(activity, Manifest.permission.POST_NOTIFICATIONS)) {
                PermissionUtils.promptForNotificationsPermission(activity,
                    alertResultListener,
                    notificationPermissionResultLauncher
                )
                return
            }
            displayNotificationSettingsNavigationDialog(activity, alertResultListener, notificationSettingsResultLauncher)
        }

        /**
         * Checks whether notifications are enabled both in the app and at the system level.
         */
        fun areSystemAndAppNotificationsEnabled(): Boolean {
            // The app-level check runs first, and && skips the system query when app notifications
            // are off.
            return AlertsManager.areAppNotificationsEnabled() && areSystemNotificationsEnabled()
        }

        /**
         * Checks whether notifications are enabled at the system level.
         */
        fun areSystemNotificationsEnabled(context: Context? = null): Boolean {
            // When no context is passed, it falls back to the SportCaster instance, so callers
            // without an Activity can still query.
            return NotificationManagerCompat.from(context ?: SportCaster.getInstance()).areNotificationsEnabled()
        }

        /**
         * Only builds the Notification and never posts it; any Throwable raised while building is
         * logged and turned into a null return, which callers must handle.
         */
        fun getLiveVideoStartedNotification(context: Context, video: EventData): Notification? {
            try {
                val rand = Random(Int.MAX_VALUE.toLong())
                // FLAG_IMMUTABLE stops the receiving side from altering the intent.
                // FLAG_UPDATE_CURRENT makes an existing matching PendingIntent take this intent's
                // extras.
                val pendingIntent = PendingIntent.getActivity(context, rand.nextInt(), buildLiveVideoNotificationClickIntent(context, video), PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                var contentText = SportCaster.getInstance().getString(R.string.watch20_watch_now)
                val network = video.networkName
                // Without a network name the plain watch-now string is used; with one, the
                // formatted variant gets the network name as its single argument.
                if (!network.isNullOrEmpty()) {
                    contentText = SportCaster.getInstance().getString(R.string.watch20_watch_now_on_network, network)
                }
                // Posted on the live-video channel, which was registered at high importance;
                // auto-cancel clears it once it is tapped.
                val mBuilder = NotificationCompat.Builder(context, Channel.CHANNEL_LIVE_VIDEO_NOTIFICATION.toString())
                    .setSmallIcon(R.drawable.cbs_eyecon)
                    .setContentIntent(pendingIntent)
                    .setContentTitle(video.titleWithPrefix)
                    .setAutoCancel(true)
                    .setContentText(contentText)
                return mBuilder.build()
            } catch (e: Throwable) {
                Diagnostics.e(TAG, e)
            }
            return null
        }

        /**
         * Each call creates a fresh random tracking id. The details are marked as a video reminder
         * and not an in-app message, and they carry the video's title and league.
         */
        private fun buildLiveVideoNotificationClickIntent(context: Context, video: EventData): Intent {
            val trackingId = UUID.randomUUID().toString()
            val alertTrackingDetails = AlertTrackingDetails.Builder(trackingId)
            .setAlertType(DeepLinkActionDetails.getAction())
            .setAlertText(video.titleWithPrefix)
            .setInAppMessage(false)
            .setAlertLeague(video.league)
            .setIsVideoReminder()
            .build()
            val mainActivityUri = "home"
            // For a video whose id is 42, the internal link is "watch/42", and getAppLink combines
            // it with the "home" target.
            val mainActivityInternalLink = "watch/${video.id}"
            // A second random UUID is passed alongside the tracking details, so it differs from
            // the tracking id built above.
            return MainActivity.buildIntent(context,
                Uri.parse(InternalLinkHandler.getAppLink(mainActivityUri, mainActivityInternalLink)),
                UUID.randomUUID().toString(),
                alertTrackingDetails)
        }

        /**
         * Goes on the team-news channel. A null bitmap leaves out the large icon, and BigTextStyle
         * shows the full text when the notification is expanded.
         */
        fun getUnwatchedRundownVideosNotification(context: Context, title: String, text: String, bitmap: Bitmap?): Notification? {
            try {
                val rand = Random(Int.MAX_VALUE.toLong())
                val pendingIntent = PendingIntent.getActivity(context, rand.nextInt(), buildUnwatchedRundownVideosClickIntent(context, title), PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

                val mBuilder = NotificationCompat.Builder(context, Channel.CHANNEL_TEAM_NEWS.toString())
                        .setSmallIcon(R.drawable.cbs_eyecon)
                        .setLargeIcon(bitmap)
                        .setContentIntent(pendingIntent)
                        .setContentTitle(title)
                        .setAutoCancel(true)
                        .setContentText(text)
                        .setStyle(NotificationCompat.BigTextStyle().bigText(text))

                return mBuilder.build()
            } catch (t: RuntimeException) {
                Diagnostics.e(TAG, t)
            }

            return null
        }

        private fun buildUnwatchedRundownVideosClickIntent(context: Context, title: String): Intent {
            val trackingOmnitureData = OmnitureData.newInstance("CBS Sports HQ")
            // Opens the rundown screen with tracking data built from a fixed label and the
            // notification title; the third argument is passed as null.
            return RundownActivity.getLaunchIntent(context,
                    trackingOmnitureData,
                    null,
                    title)
        }

        /**
         * Only leagueInt 0 and 4 can produce a notification, and a draftYear of -1 returns null at
         * once.
         */
        fun getDraftStartNotification(context: Context, leagueInt: Int, draftYear: Int, isDay1: Boolean): Notification? {
            if (draftYear == -1) return null
            val league = NavigationManager.getLeagueBySportCode(leagueInt)
            var leagueName = league?.displayName
            // The fallback names are used only when the league lookup or its display name is null.
            // For example, leagueInt 4 with no league found gets "nba", while leagueInt 9 with no
            // league found returns null here.
            if (leagueName == null) {
                leagueName = when (leagueInt) {
                    0 -> "nfl"
                    4 -> "nba"
                    else -> null
                }
                if (leagueName == null) return null
            }
            // A leagueInt whose league lookup did succeed still returns null here unless it is 0
            // or 4. That keeps the channel and the deep link limited to the two draft trackers.
            val channelName = when (leagueInt) {
                0 -> Channel.CHANNEL_DRAFT_NFL.toString()
                4 -> Channel.CHANNEL_DRAFT_NBA.toString()
                else -> return null
            }
            val uriEnding: String = when (leagueInt) {
                0 -> "nfldrafttracker"
                4 -> "nbadrafttracker"
                else -> return null
            }
            // The title takes the league name and then the year, while both descriptions take the
            // year first. Changing the argument order means updating the matching string resources
            // too.
            val contentTitle = context.getString(R.string.draft_start_notification_title, leagueName, draftYear.toString())
            // isDay1 only chooses between the two description strings; the title and the click
            // target are the same either way.
            val contentText = if (isDay1)
                context.getString(R.string.draft_start_notification_day1_description, draftYear.toString(), leagueName)
            else
                context.getString(R.string.draft_start_notification_post_day1_description, draftYear.toString(), leagueName)

            val rand = Random(Int.MAX_VALUE.toLong())
            val mainActivityClickIntent = buildDraftStartNotificationClickIntent(context, uriEnding)
            val pendingIntent = PendingIntent.getActivity(context, rand.nextInt(), mainActivityClickIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

            val mBuilder = NotificationCompat.Builder(context, channelName)
                .setSmallIcon(R.drawable.cbs_eyecon)
                .setContentIntent(pendingIntent)
                .setContentTitle(contentTitle)
                .setAutoCancel(true)
                .setStyle(NotificationCompat.BigTextStyle().bigText(SpannableString(Html.fromHtml(contentText, Html.FROM_HTML_MODE_LEGACY))))

            return mBuilder.build()
        }

        /**
         * The URI is the fixed scheme prefix followed by uriEnding, and no tracking details are
         * attached (null), unlike the live-video intent.
         */
        private fun buildDraftStartNotificationClickIntent(context: Context, uriEnding: String): Intent {
            return MainActivity.buildIntent(context,
                Uri.parse("cbssportsapp://$uriEnding"),
                UUID.randomUUID().toString(),
                null)
        }

        fun getAlertTrackingDetailsForNotification(notificationModel: NotificationModel, type: String, league: String): AlertTrackingDetails? {
            // A model without an action yields null; otherwise the model's own action is used in
            // the overload below.
            val alertAction = notificationModel.action ?: return null
            return getAlertTrackingDetailsForNotification(notificationModel, alertAction, type, league)
        }

        /** [action] can differ from [NotificationModel.getAction]. */
        fun getAlertTrackingDetailsForNotification(notificationModel: NotificationModel, action: String, type: String, league: String): AlertTrackingDetails? {
            // The push id becomes the tracking id, so without it nothing can be tracked and null
            // is returned. All other fields come from the model except action, type and league,
            // which the caller supplies.
            val pushId = notificationModel.pushId
            if (pushId.isNullOrEmpty()) {
                return null
            } else {
                return AlertTrackingDetails.Builder(pushId)
                    .setAlertAction(action)
                    .setAlertSender(notificationModel.sender)
                    .setAlertType(type)
                    .setAlertText(notificationModel.text)
                    .setAlertLeague(league)
                    .setInAppMessage(notificationModel.isInAppMessage)
                    .build()
            }
        }

        /**
         * notifyCancel starts true. The dismiss listener fires however the dialog closes: the
         * positive button, the negative button, back or a touch outside. The positive handler
         * clears the flag first, so onCancel is reported only when settings were not opened.
         */
        fun displayNotificationSettingsNavigationDialog(context: Context,
                                                                alertPromptResultListener: OnNotificationPromptResponseListener? = null,
                                                                notificationSettingsResultLauncher: ActivityResultLauncher<Intent>? = null) {
            var notifyCancel = true
            val builder = AlertDialog.Builder(context)

            builder.setMessage(R.string.notifications_disabled_at_system_level_message)

            builder.setPositiveButton(R.string.notifications_disabled_settings) { _, _ ->
                notifyCancel = false

                // The platform's app-notification-settings screen reads the package from
                // Settings.EXTRA_APP_PACKAGE to know which app's settings to show.
                val intent = Intent(ANDROID_NOTIFICATION_SETTINGS_INTENT_ACTION).apply {
                    putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                }

                // With a launcher, the caller gets a result when the user returns from settings;
                // without one, the screen is started directly and the caller gets no callback.
                if (notificationSettingsResultLauncher != null) {
                    notificationSettingsResultLauncher.launch(intent)
                } else {
                    context.startActivity(intent)
                }
            }

            // dialog.cancel() also dismisses the dialog, so the dismiss listener below reports
            // onCancel for this button.
            builder.setNegativeButton(R.string.label_cancel
            ) { dialog, _ ->
                dialog.cancel()
            }

            val dialog = builder.create()
            // AlertDialog dismisses itself after a button click, so this listener also runs after
            // the positive button; the notifyCancel flag is what keeps onCancel from firing in
            // that case.
            dialog.setOnDismissListener {
                //avoiding called when clicked positive button
                if (alertPromptResultListener != null) {
                    if (notifyCancel) alertPromptResultListener.onCancel()
                }
            }

            dialog.show()
        }

    }
}
