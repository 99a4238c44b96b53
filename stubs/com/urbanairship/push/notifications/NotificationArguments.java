// Stand-in for the Airship SDK (com.urbanairship), which no registry here serves. The app takes it off
// at start; no channel id is assigned, and pushes reach it only as broadcasts to the app's receiver.
package com.urbanairship.push.notifications;

import com.urbanairship.push.PushMessage;

/** The push and the tag and id its notification is posted under. */
public class NotificationArguments {
    private final PushMessage message;
    private final String notificationTag;
    private final int notificationId;

    private NotificationArguments(Builder builder) {
        message = builder.message;
        notificationTag = builder.notificationTag;
        notificationId = builder.notificationId;
    }

    public static Builder newBuilder(PushMessage message) {
        return new Builder(message);
    }

    public static class Builder {
        private final PushMessage message;
        private String notificationTag;
        private int notificationId;

        private Builder(PushMessage message) {
            this.message = message;
        }

        public Builder setNotificationId(String notificationTag, int notificationId) {
            this.notificationTag = notificationTag;
            this.notificationId = notificationId;
            return this;
        }

        public NotificationArguments build() {
            return new NotificationArguments(this);
        }
    }
}
