// Stand-in for the Airship SDK (com.urbanairship), which no registry here serves. The app takes it off
// at start; no channel id is assigned, and pushes reach it only as broadcasts to the app's receiver.
package com.urbanairship.push;

import com.urbanairship.channel.AirshipChannel;
import com.urbanairship.push.notifications.NotificationFactory;

import java.util.Set;

public class PushManager {
    private final AirshipChannel channel;
    private volatile boolean userNotificationsEnabled;
    private volatile boolean pushEnabled = true;
    private volatile NotificationFactory notificationFactory;

    public PushManager(AirshipChannel channel) {
        this.channel = channel;
    }

    public String getChannelId() {
        return channel.getId();
    }

    public boolean getUserNotificationsEnabled() {
        return userNotificationsEnabled;
    }

    public void setUserNotificationsEnabled(boolean enabled) {
        userNotificationsEnabled = enabled;
    }

    public void setPushEnabled(boolean enabled) {
        pushEnabled = enabled;
    }

    /** The factory that turns a received push into the notification posted for it. */
    public void setNotificationFactory(NotificationFactory factory) {
        notificationFactory = factory;
    }

    public NotificationFactory getNotificationFactory() {
        return notificationFactory;
    }

    public void setTags(Set<String> tags) {
        channel.setTags(tags);
    }
}
