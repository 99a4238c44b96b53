package com.cydevia.notifications;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.SpannableStringBuilder;

import com.handmark.data.Configuration;
import com.handmark.data.Constants;
import com.handmark.data.OtherAppsCache;
import com.handmark.data.sports.SportsObject;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.GameDetails;
import com.handmark.sportcaster.GameDetailsTablet;
import com.handmark.sportcaster.Navigator;
import com.handmark.sportcaster.ui.gametracker.GameTracker;
import com.cysario.sclib.R;
import com.urbanairship.push.PushMessage;

/**
 * Handles pushes that carry a "v" view area. A value starting with "webapp:" targets a web app.
 * Any other value produces a bracket alert.
 */
public class CbsPushModel extends BaseNotificationModel{

    private static final String TAG = CbsPushModel.class.getSimpleName();

    /**
     * All non-web-app alerts share this id, so a newer one replaces the one already shown.
     */
    private static final int MAYHEM_NOTIFICAITON_ID = 999;

    private String alert;

    // Prefix of view areas that target a web app, followed by the web app id
    private static final String WEBAPP_PREFIX = "webapp:";

    // Mayhem notification
    private static final String VIEW_AREA_GAME_TRACKER = "GT";
    private String viewArea;
    private String gameKey;
    private String league;
    private String tag;
    // End Mayhem notification

    public CbsPushModel(PushMessage message) {
        // Grab the extra data from URBAN AIRSHIP
        Bundle pushBundle = message.getPushBundle();
        // Each extra is cast to String, so a value of any other type throws ClassCastException.
        this.alert = (String) pushBundle.get("com.urbanairship.push.ALERT");
        this.viewArea = (String) pushBundle.get("v");
        this.gameKey = (String) pushBundle.get("g");
        this.league = (String) pushBundle.get("l");
        this.tag = (String) pushBundle.get("t");

        Diagnostics.i(TAG, "alert=" + this.alert);
        Diagnostics.i(TAG, "v=" + this.viewArea);
        Diagnostics.i(TAG, "g=" + this.gameKey);
        Diagnostics.i(TAG, "l=" + this.league);
        Diagnostics.i(TAG, "t=" + this.tag);
    }

    /**
     * Only "v" is checked. isWebAppNotif relies on it being non-null.
     */
    public static boolean isSupportedPushMessage(PushMessage message) {
        // This key is always present, and this class does not support pushes without it.
        return (message.getPushBundle().get("v") != null);
    }

    @Override
    public int getNotificationId() {
        // The id is the hash of the text after the 7-character prefix. For example, "webapp:abc"
        // gives "abc".hashCode(). Repeat pushes for one web app therefore replace each other.
        if (isWebAppNotif()) {
            // Derive the ID from the web app id
            return viewArea.substring(WEBAPP_PREFIX.length()).hashCode();
        } else {
            // Use the mayhem ID for non webapp notifications.
            return MAYHEM_NOTIFICAITON_ID;
        }
    }

    private boolean isWebAppNotif() {
        return viewArea.startsWith(WEBAPP_PREFIX);
    }

    @Override
    public Notification generateNotification(Context context) {
        Notification notif = null;
        // If the view area is using a webapp prefix, handle that notif differently
        if (isWebAppNotif()) {
            String packageId = viewArea.substring(WEBAPP_PREFIX.length());
            SportsObject otherApp = OtherAppsCache.getInstance().getWebAppById(packageId);

            if (otherApp != null) {
                // Extract the name from the web app and the text from the push
                String name = otherApp.getPropertyValue("name");
                String text = alert;
                // Must equal getNotificationId so that stacking and the intent extras match the id
                // the notification is posted under.
                int notificationId = packageId.hashCode();

                // Create a notification with a pending intent launching the correct webapp
                Intent notifIntent = new Intent(context, Navigator.class);
                // Put in the notificationid so we can set the title in the Navigation Activity
                notifIntent.putExtra("alert-id", String.valueOf(notificationId));
                notifIntent.putExtra("notificationid", String.valueOf(notificationId));
                // The URI carries the web app id to Navigator. The pending intent below uses the
                // current time as its request code, so each notification keeps its own intent.
                notifIntent.setData(Uri.parse("cbssportsapp://launch/webapp/" + packageId));

                // Use a pending intent launching the notification
                PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), notifIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT);

                // Configure the notification
                NotificationCompat.Style notifStyle = new NotificationCompat.BigTextStyle().bigText(text);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, Channel.CHANNEL_BRACKET_GAMES.toString())
                        .setContentIntent(pendingIntent)
                        .setStyle(notifStyle).setTicker(text).setContentTitle(name)
                        .setContentText(text).setSmallIcon(R.drawable.cbs_eyecon).setAutoCancel(true);

                // Set the defaults
                setNotificationDefaults(false, context, builder);

                // Lets set notification stacking
                setNotificationStackable(context, builder, notificationId);

                notif = builder.build();

                // Set eyecon color
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Notification.color exists only from API 21.
                    notif.color = ContextCompat.getColor(context, R.color.cbs_blue);
                }
            } else {
                if (Diagnostics.getInstance().isEnabled())
                    Diagnostics.e(TAG, "Unable to locate webapp:" + packageId);
                // No notification is built when the web app is not in OtherAppsCache.
                return null;
            }
        } else {
            // Create a traditional mayhem based notification
            notif = createMayhemNotification(context);
        }
        return notif;
    }

    private Notification createMayhemNotification(Context context) {
        Intent intent = null;

        // Configure the intent where we are going to
        if (VIEW_AREA_GAME_TRACKER.equals(viewArea)) {
            // determine if we should go to Game Tracker or out dated GameDetails
            if (Configuration.isTabletLayout())
                intent = new Intent(context, GameDetailsTablet.class);
            else
            {
                // Uses the same league id, 5, that getDataArray puts into the data extras.
                if (GameTracker.supportsLeague(5))
                    intent = new Intent(context, GameTracker.class);
                else
                    intent = new Intent(context, GameDetails.class);
            }
        } else {
            intent = new Intent(context, Navigator.class);
        }

        // NEW_TASK is needed to start an activity from a non-activity context. CLEAR_TASK takes
        // effect only together with it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

        intent.putExtra("type", 2);

        intent.putExtra("data", getDataArray());

        intent.putExtra("alert-league", "mayhem");

        intent.putExtra("alert-text", alert);

        intent.putExtra("alert-view", viewArea);

        intent.putExtra("alert-tag", tag);

        intent.putExtra("alert-leagueid", league);

        intent.putExtra("alert-id", String.valueOf(MAYHEM_NOTIFICAITON_ID));

        intent.putExtra("notificationid", String.valueOf(MAYHEM_NOTIFICAITON_ID));

        PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        // Create the notification...
        SpannableStringBuilder contentTitle = new SpannableStringBuilder();

        SpannableStringBuilder contentText = new SpannableStringBuilder();

        int iconResource = getLeagueResourceId(995);

        contentTitle.append("BRACKET ALERT");

        String contentTitleCleaned = Html.fromHtml(alert).toString();

        contentText.append(contentTitleCleaned);

        NotificationCompat.Style notifStyle = new NotificationCompat.BigTextStyle().bigText(contentTitleCleaned);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, Channel.CHANNEL_BRACKET_GAMES.toString()).setContentIntent(pendingIntent)
                .setTicker("BRACKET ALERT").setSmallIcon(iconResource).setStyle(notifStyle).setAutoCancel(true);

        setNotificationDefaults(false, context, builder);

        if (contentTitle.length() > 0)
            builder.setContentTitle(contentTitle);

        // Content text stays unset when the alert has no text once its HTML is stripped.
        if (contentText.length() > 0)
            builder.setContentText(contentText);

        // Lets set notification stacking
        setNotificationStackable(context, builder, MAYHEM_NOTIFICAITON_ID);

        Notification notif = builder.build();

        // Only available on Lollipop
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notif.color = ContextCompat.getColor(context, R.color.cbs_blue);
        }

        return notif;
    }

    /**
     * The receiving screen reads this array by index. Only slot 5, the league description, and
     * slot 6, the game key, are filled. The rest stay null.
     */
    private String[] getDataArray() {
       String[] data = new String[10];
       data[5] = Constants.leagueDescFromId(5);
       data[6] = gameKey;
       return data;
    }
}
