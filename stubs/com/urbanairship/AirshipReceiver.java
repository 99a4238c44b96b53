// Stand-in for the Airship SDK (com.urbanairship), which no registry here serves. The app takes it off
// at start; no channel id is assigned, and pushes reach it only as broadcasts to the app's receiver.
package com.urbanairship;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.urbanairship.push.PushMessage;
import com.urbanairship.push.notifications.NotificationFactory;

/**
 * Receives push events as broadcasts whose extras are the push's: a received push is posted as the
 * notification factory's notification, an opened one goes to onNotificationOpened. No channel
 * event is ever sent, since no channel id is assigned.
 */
public abstract class AirshipReceiver extends BroadcastReceiver {
    public static class NotificationInfo extends com.urbanairship.push.NotificationInfo {
        public NotificationInfo(PushMessage message, int notificationId) {
            super(message, notificationId);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationFactory factory = UAirship.shared().getPushManager().getNotificationFactory();
        if (factory == null || intent.getExtras() == null) {
            return;
        }
        PushMessage message = new PushMessage(intent.getExtras());
        int notificationId = factory.getNextId(message);
        if ("com.urbanairship.push.RECEIVED".equals(intent.getAction())) {
            Notification notification = factory.createNotification(message, notificationId);
            if (notification != null) {
                context.getSystemService(NotificationManager.class).notify(message.getNotificationTag(), notificationId, notification);
            }
        } else if ("com.urbanairship.push.OPENED".equals(intent.getAction())) {
            onNotificationOpened(context, new NotificationInfo(message, notificationId));
        }
    }

    protected void onChannelCreated(Context context, String channelId) {
    }

    protected void onChannelUpdated(Context context, String channelId) {
    }

    /** Returns true when the receiver handled the open itself. */
    protected boolean onNotificationOpened(Context context, NotificationInfo notificationInfo) {
        return false;
    }
}
