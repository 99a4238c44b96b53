package com.cydevia.notifications;

import android.app.Notification;
import android.content.Context;
import android.support.annotation.NonNull;

import com.cydevia.notifications.model.NotificationModel;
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

        // The current format (an "action" key) comes first; Pufi is checked before Cbs, so a push
        // that matches both older models is handled as Pufi.
        if (NotificationModel.Companion.isV2Notification(message)) {
            model = NotificationModel.Companion.newInstance(message, notificationId, false);
        } else if (PufiPushModel.isSupportedPushMessage(message)) {
            model = new PufiPushModel(message);
        } else if (CbsPushModel.isSupportedPushMessage(message)) {
            model = new CbsPushModel(message);
        }

        return model != null ? model.generateNotification(getContext(), message) : null;
    }

    @Override
    public int getNextId(PushMessage pushMessage) {
        BaseNotificationModel model = null;
        if (NotificationModel.Companion.isV2Notification(pushMessage)) {
            model = NotificationModel.Companion.newInstance(pushMessage);
        } else if(PufiPushModel.isSupportedPushMessage(pushMessage)) {
            model = new PufiPushModel(pushMessage);
        } else if (CbsPushModel.isSupportedPushMessage(pushMessage)) {
            model = new CbsPushModel(pushMessage);
        }
        return model != null ? model.getNotificationId() : 0;
    }

}
