// Stand-in for the Airship SDK (com.urbanairship), which no registry here serves. The app takes it off
// at start; no channel id is assigned, and pushes reach it only as broadcasts to the app's receiver.
package com.urbanairship.push.notifications;

import android.content.Context;

import androidx.core.app.NotificationCompat;

/** Adds the push's interactive action buttons. No button group is ever registered, so it adds none. */
public class ActionsNotificationExtender implements NotificationCompat.Extender {
    private final NotificationArguments arguments;

    public ActionsNotificationExtender(Context context, NotificationArguments arguments) {
        this.arguments = arguments;
    }

    @Override
    public NotificationCompat.Builder extend(NotificationCompat.Builder builder) {
        return builder;
    }
}
