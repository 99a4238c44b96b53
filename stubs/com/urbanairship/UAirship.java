// Stand-in for the Airship SDK (com.urbanairship), which no registry here serves. Push registers
// nothing: the SDK never takes off, no channel id is assigned and no push arrives.
package com.urbanairship;

import com.urbanairship.analytics.Analytics;
import com.urbanairship.channel.AirshipChannel;
import com.urbanairship.contact.Contact;
import com.urbanairship.push.PushManager;

public class UAirship {
    private static UAirship instance;

    private final AirshipChannel channel = new AirshipChannel();
    private final PushManager pushManager = new PushManager(channel);
    private final Analytics analytics = new Analytics();
    private final Contact contact = new Contact();
    private final PrivacyManager privacyManager = new PrivacyManager();

    private UAirship() {
    }

    /** Nothing calls takeOff, so the SDK is never flying. */
    public static boolean isFlying() {
        return false;
    }

    public static boolean isTakingOff() {
        return false;
    }

    public static synchronized UAirship shared() {
        if (instance == null) {
            instance = new UAirship();
        }
        return instance;
    }

    public AirshipChannel getChannel() {
        return channel;
    }

    public PushManager getPushManager() {
        return pushManager;
    }

    public Analytics getAnalytics() {
        return analytics;
    }

    public Contact getContact() {
        return contact;
    }

    public PrivacyManager getPrivacyManager() {
        return privacyManager;
    }
}
