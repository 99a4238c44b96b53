// Stand-in for the Airship SDK (com.urbanairship), which no registry here serves. Push registers
// nothing: the SDK never takes off, no channel id is assigned and no push arrives.
package com.urbanairship;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.urbanairship.push.PushMessage;

/** Receives channel and notification events. None is ever sent, since nothing registers. */
public abstract class AirshipReceiver extends BroadcastReceiver {
    public static class NotificationInfo extends com.urbanairship.push.NotificationInfo {
        public NotificationInfo(PushMessage message, int notificationId) {
            super(message, notificationId);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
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
