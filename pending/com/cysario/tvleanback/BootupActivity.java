/*
 * Starts the recommendation refresh cycle after boot, on TV devices only, by scheduling an inexact
 * repeating alarm that launches UpdateRecommendationsService about every half hour.
 */
package com.cysario.tvleanback;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.handmark.data.Configuration;
import com.handmark.debug.Diagnostics;

public class BootupActivity extends BroadcastReceiver {
    
    private static final String TAG = "BootupActivity";
    /**
     * Milliseconds after boot for the first alarm. With ELAPSED_REALTIME_WAKEUP the trigger time
     * counts from boot, so 5000 means about five seconds after startup.
     */
    private static final long INITIAL_DELAY = 5000;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any exception, including a null action, is logged rather than thrown out of the
        // receiver.
        try {

            if (Diagnostics.getInstance().isEnabled()) {
                Diagnostics.d(TAG, "BootupActivity initiated isTv=" + Configuration.isTv());
            }

            // The action is matched by suffix, and every other broadcast is ignored.
            if (intent.getAction().endsWith(Intent.ACTION_BOOT_COMPLETED) && Configuration.isTv()) {
                scheduleRecommendationUpdate(context);
                
            }
        } catch (Exception e) {
            Diagnostics.e(TAG, e);
        }
    }
    
    private void scheduleRecommendationUpdate(final Context context) {
        Diagnostics.d(TAG, "Scheduling recommendations update");
        AlarmManager alarmManager = (AlarmManager) context
            .getSystemService(Context.ALARM_SERVICE);
        
        Intent recommendationIntent = new Intent(context, UpdateRecommendationsService.class);
        
        PendingIntent alarmIntent = PendingIntent.getService(context, 0, recommendationIntent, 0);
        
        // Inexact repeating lets the system batch the alarm with others, so the half-hour spacing
        // is approximate. The wakeup type can wake the device.
        alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, 
            INITIAL_DELAY,
            AlarmManager.INTERVAL_HALF_HOUR, alarmIntent);
    }
}
