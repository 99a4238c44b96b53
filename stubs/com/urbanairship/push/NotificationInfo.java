// Stand-in for the Airship SDK (com.urbanairship), which no registry here serves. Push registers
// nothing: the SDK never takes off, no channel id is assigned and no push arrives.
package com.urbanairship.push;

/** A posted notification and the push it shows. */
public class NotificationInfo {
    private final PushMessage message;
    private final int notificationId;

    public NotificationInfo(PushMessage message, int notificationId) {
        this.message = message;
        this.notificationId = notificationId;
    }

    public PushMessage getMessage() {
        return message;
    }

    public int getNotificationId() {
        return notificationId;
    }
}
