/*
 * Registers and removes a repeating wall-clock alarm that broadcasts a named action to a given
 * widget class. Both methods build the same PendingIntent (action, explicit class, request code
 * 0), so cancelAutoUpdates with the same intentName and widgetClass removes what
 * scheduleAutoUpdates set. When no AlarmManager is available, neither method does anything.
 */
package com.cydevia.appwidgets;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.cydevia.debug.Diagnostics;

public class AppWidgetHelper {

    private static final String TAG = AppWidgetHelper.class.getSimpleName();

    public static void scheduleAutoUpdates(Context context, Class widgetClass, String intentName, long interval) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if(alarmManager != null){
            Intent intent = new Intent(intentName);
            intent.setClass(context, widgetClass);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            // Cancelling the matching PendingIntent first drops any earlier alarm for this widget
            // and action, so calling this again replaces the schedule instead of stacking alarms;
            // if setRepeating then throws SecurityException, no alarm remains.
            alarmManager.cancel(pendingIntent);
            try {
                alarmManager.setRepeating(AlarmManager.RTC, interval, interval, pendingIntent);
                Diagnostics.i(TAG, "Scheduled auto updates at an interval of " + interval + "ms  for " + widgetClass.getSimpleName());
            } catch (SecurityException e){
                Diagnostics.e(TAG, e);
            }
        }
    }

    public static void cancelAutoUpdates(Context context, Class widgetClass, String intentName) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if(alarmManager != null){
            Intent intent = new Intent(intentName);
            intent.setClass(context, widgetClass);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            alarmManager.cancel(pendingIntent);
        }
    }
}
