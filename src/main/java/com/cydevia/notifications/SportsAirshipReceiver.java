/*
 * Handles Airship channel and notification-open events. Creating or updating the push channel
 * re-sends the app's Airship tags through Preferences. Opening a notification logs its alert and
 * id, then records the open with the Omniture tracker.
 */
package com.cydevia.notifications;

import android.content.Context;
import android.support.annotation.NonNull;

import com.cydevia.analytics.OmnitureNotificationTracker;
import com.handmark.debug.Diagnostics;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.Preferences;
import com.urbanairship.AirshipReceiver;

public class SportsAirshipReceiver extends AirshipReceiver {

    private static String TAG = SportsAirshipReceiver.class.getSimpleName();
    /**
     * This label is passed to the tracker as the vendor for every notification open recorded here.
     */
    private static final String VENDOR = "UAS";


    @Override
    protected void onChannelCreated(@NonNull Context context, @NonNull String channelId) {
        Diagnostics.i(TAG, "Channel created. ChannelID=" + channelId + ".");
        Preferences.updateUrbanAirshipTags(context);
    }

    @Override
    protected void onChannelUpdated(@NonNull Context context, @NonNull String channelId) {
        Diagnostics.i(TAG, "Channel updated. ChannelID=" + channelId + ".");
        Preferences.updateUrbanAirshipTags(context);
    }

    @Override
    protected boolean onNotificationOpened(@NonNull Context context, @NonNull AirshipReceiver.NotificationInfo notificationInfo) {

        Diagnostics.i(TAG, "Notification opened. Alert: " + notificationInfo.getMessage().getAlert() + ". NotificationId: " + notificationInfo.getNotificationId());

        OmnitureNotificationTracker omnitureNotificationTracker = new OmnitureNotificationTracker(OmnitureData.newInstance());
        omnitureNotificationTracker.trackNotificationOpened(notificationInfo.getMessage(), VENDOR);

        // Returning false tells the Airship library that this method did not launch an activity
        // itself.
        return false;
    }
}
