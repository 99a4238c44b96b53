/*
 * Posts a local notification built from a JSON object, handled the way an incoming push message
 * would be. Inside ExecutorManager.run, the function copies every JSON field into a Bundle of
 * strings, wraps the Bundle in a PushMessage, and builds a model only when NotificationModel
 * accepts the message as V2. The model then generates the notification for the system notification
 * manager; each failed step is logged instead.
 */
package com.cydevia.settings.debug

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import com.cydevia.common.ExecutorManager
import com.cydevia.debug.Diagnostics
import com.cydevia.notifications.model.NotificationModel
import com.urbanairship.push.PushMessage
import org.json.JSONException
import org.json.JSONObject

private const val TAG = "TestNotification"
fun sendTestNotification(context: Context, data: JSONObject) {
    ExecutorManager.run {
        val extras = Bundle()
        // names() is null for an empty object, which gives zero iterations.
        for (i in 0 until (data.names()?.length() ?: 0)) {
            // getString turns numbers and nested values into strings; a key that fails is logged
            // and skipped while the rest are still copied.
            try {
                data.names()?.getString(i)?.let { key ->
                    extras.putString(key, data.getString(key))
                }
            } catch (e: JSONException) {
                Diagnostics.e(TAG, e)
            }
        }

        val message = PushMessage(extras)
        var model = if (NotificationModel.isV2Notification(message)) {
            NotificationModel.newInstance(message)
        } else {
            null
        }
        if (model != null) {
            val manager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
            val notification = model.generateNotification(context, message)
            if (notification != null && manager != null) {
                // notificationId is the notify id, so a later notification with the same id
                // replaces this one.
                manager.notify(model.notificationId, notification)
            } else {
                Diagnostics.e(TAG, "Notification was null!")
            }
        } else {
            Diagnostics.e(TAG,"Notification model was null!")
        }
    }

}
