package com.cydevia.notifications;

import android.app.Notification;
import android.content.Context;
import android.support.annotation.NonNull;

import com.urbanairship.push.PushMessage;
import com.urbanairship.push.notifications.NotificationFactory;

/**
 * Builds notifications for Urban Airship pushes using the matching push model.
 *
 */
class SportsNotificationFactory extends NotificationFactory {

    SportsNotificationFactory(@NonNull Context context) {
        super(context);
    }

    @Override
    public Notification createNotification(PushMessage message, int notificationId) {
        BaseNotificationModel model = null;

        // Pufi is checked first, so a push that matches both models is handled as Pufi.
        if (PufiPushModel.isSupportedPushMessage(message)) {
            model = new PufiPushModel(message);
        } else if (CbsPushModel.isSupportedPushMessage(message)) {
            model = new CbsPushModel(message);
        }

        return model != null ? model.generateNotification(getContext()) : null;
    }

    @Override
    public int getNextId(PushMessage pushMessage) {
        BaseNotificationModel model = null;
        if(PufiPushModel.isSupportedPushMessage(pushMessage)) {
            model = new PufiPushModel(pushMessage);
        } else if (CbsPushModel.isSupportedPushMessage(pushMessage)) {
            model = new CbsPushModel(pushMessage);
        }
        return model != null ? model.getNotificationId() : 0;
    }

}
