/*
 * Records an analytics click when a push notification is opened, copying the push payload into
 * alert data first. trackNotificationOpened picks a parser by asking PufiPushModel and then
 * CbsPushModel whether they accept the message. The Pufi form reads a query-string-style "message"
 * entry, while the CBS form copies every bundle entry. All values go into the OmnitureData passed
 * to the constructor; the vendor is added next and the click is sent last, so it carries
 * everything set before it.
 */
package com.cydevia.analytics;

import android.os.Bundle;

import com.cydevia.notifications.CbsPushModel;
import com.cydevia.notifications.PufiPushModel;
import com.handmark.debug.Diagnostics;
import com.handmark.utils.OmnitureData;
import com.urbanairship.push.PushMessage;

import java.util.Set;

public class OmnitureNotificationTracker {

    private static final String TAG = OmnitureNotificationTracker.class.getSimpleName();
    private static final String DATA_KEY_VENDOR = "vendor";

    private OmnitureData omnitureData;

    public OmnitureNotificationTracker(OmnitureData omnitureData) {
        this.omnitureData = omnitureData;
    }

    public void trackNotificationOpened(PushMessage pushMessage, String vendor) {

        // Pufi is checked first, so a message both models accept is parsed as Pufi.
        if (PufiPushModel.isSupportedPushMessage(pushMessage)) {
            populatePufiPushOmnitureData(pushMessage);
        } else if (CbsPushModel.isSupportedPushMessage(pushMessage)) {
            populateCbsPushOmnitureData(pushMessage);
        } else {
            Diagnostics.e(TAG, "Unrecognized push notification format: " + pushMessage);
        }

        // Runs even for an unrecognized format, so the click is still tracked, with only the
        // vendor added here.
        omnitureData.setAlertData(DATA_KEY_VENDOR, vendor);
        omnitureData.trackClick("alert notification|click");
    }

    private void populatePufiPushOmnitureData(PushMessage pushMessage) {
        // A missing "message" entry adds nothing. Otherwise "a=1&b=2" gives keys a and b with
        // values 1 and 2, and a pair with no "=", such as "c", gives key c with an empty value.
        String pushMessageString = pushMessage.getPushBundle().getString("message");
        if (pushMessageString != null) {
            String[] keyValuePairArray = pushMessageString.split("&");
            for (String rawKeyValuePair : keyValuePairArray) {
                String[] splitKeyValuePair = rawKeyValuePair.split("=");
                if (splitKeyValuePair.length >= 1) {
                    String key = splitKeyValuePair[0];
                    String value = splitKeyValuePair.length >= 2 ? splitKeyValuePair[1] : "";
                    omnitureData.setAlertData(key, value);
                }
            }
        }
    }

    private void populateCbsPushOmnitureData(PushMessage pushMessage) {
        Bundle pushBundle = pushMessage.getPushBundle();

        Set<String> keySet = pushBundle.keySet();
        for (String key : keySet) {
            // Bundle.getString yields null for an entry whose value is not a String, and that null
            // is passed on as the value.
            String value = pushBundle.getString(key);
            omnitureData.setAlertData(key, value);
        }
    }
}
