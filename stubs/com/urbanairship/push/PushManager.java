// Stand-in for the Airship SDK (com.urbanairship), which no registry here serves. Push registers
// nothing: the SDK never takes off, no channel id is assigned and no push arrives.
package com.urbanairship.push;

import com.urbanairship.channel.AirshipChannel;

import java.util.Set;

public class PushManager {
    private final AirshipChannel channel;
    private volatile boolean userNotificationsEnabled;
    private volatile boolean pushEnabled = true;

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

    public void setTags(Set<String> tags) {
        channel.setTags(tags);
    }
}
