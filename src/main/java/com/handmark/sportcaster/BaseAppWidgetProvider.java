/*
 * Base for home-screen widget providers. On update it logs whether each widget is configured,
 * queues all ids with WidgetUpdateService and starts that service. On a delete broadcast it
 * unregisters the id and drops its stored configuration, then lets the platform dispatch the
 * broadcast as usual. The static layout flags are shared by every subclass. isLowpowerState reads
 * the current battery broadcast so subclasses can tell when power is low. Subclasses supply the
 * log tag through TAG().
 */
package com.handmark.sportcaster;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.handmark.data.WidgetDataCache;
import com.handmark.debug.Diagnostics;

public abstract class BaseAppWidgetProvider extends AppWidgetProvider {

	private static final String TAG = "BaseAppWidgetProvider";
	
	/**
	 * Static, so one value is shared by all provider instances and subclasses, and nothing in this
	 * class sets them.
	 */
	protected static boolean mIsPortrait = false;
	protected static boolean mIsMediumPhone = false;
	protected static boolean mIsTabletDevice = false;   // L or XL
	protected static boolean mIsLargeDevice = false;
	protected static boolean mIsXLargeDevice = false;	
	
	
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		Diagnostics.w(TAG(), "onUpdate");
		
		// team widgets need configuration (i.e. PendingIntent.TYPE=config)
		WidgetDataCache wc = WidgetDataCache.getInstance();
		// The loop only logs, so unconfigured widgets are still queued for update below.
		for (int i = 0; i < appWidgetIds.length; i++) {
			int appWidgetId = appWidgetIds[i];
			if (wc.isConfigured(appWidgetId))
			{
				Diagnostics.d(TAG(), "onUpdate appWidgetId: " + appWidgetId);
			}
			else
			{
				Diagnostics.w(TAG(), "onUpdate Unconfigured widget, appWidgetId: " + appWidgetId);
			}
		}
		
		WidgetUpdateService.requestUpdate(appWidgetIds);
		context.startService(new Intent(context, WidgetUpdateService.class));
	}
	
	/**
	 * Implementation here is to handle ACTION_APPWIDGET_DELETED
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
	    try {
            String action = intent.getAction();
            // When the extra is absent the id is INVALID_APPWIDGET_ID, and a delete would then be
            // removed under that id.
            int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
    		Diagnostics.w(TAG(), "onReceive, widgetid=" + appWidgetId + " action=" + action);
    		
    		if (action != null) {
    			if (action.equals(AppWidgetManager.ACTION_APPWIDGET_DELETED)) {
    				// remove from registered widget id's
    				int appWidgetIds[] = new int[] { appWidgetId };
    				WidgetUpdateService.removeUpdate(appWidgetIds);
    				Diagnostics.d(TAG(), "Deleting appWidgetId=" + appWidgetId);
    				
    				// remove configuration
    				WidgetDataCache wc = WidgetDataCache.getInstance();
    				wc.removeConfig(appWidgetId);
    			}
    		}
    		// Called after the custom handling so AppWidgetProvider still routes the broadcast to
    		// onUpdate, onDeleted and the other callbacks.
    		super.onReceive(context, intent);
	    } catch (Exception e) {
            // Any failure is logged and swallowed so the broadcast never ends in an uncaught
            // exception.
            Diagnostics.e("BaseAppWidgetProvider", e);
	    }
	}
	
	// Power State Helper Routines
	
	protected static boolean isLowpowerState(Context context) {
		
        boolean isLow = false;
        
        try {
            // With a null receiver this returns the sticky battery intent without registering
            // anything. A null result throws below and is caught, so the method returns false.
            Intent batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
    
            // guard against missing or invalid battery extras
            double batteryLevel = -1;
            // For example level 15 and scale 100 give 15.0, which counts as low. Missing extras
            // leave -1, which is also at or below 20 and so reports low.
            if (level >= 0 && scale > 0) {
                batteryLevel = ((double) level / (double) scale) * 100.0;
            }      
            
            isLow = (batteryLevel <= 20);   
            if (isLow) Diagnostics.w("BaseAppWidgetProvider", "Low-Power state detected");
            Diagnostics.d("BaseAppWidgetProvider", "power level=" + batteryLevel);
            
            // if charging, override setting
            int plugged = batteryIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
            // Charging over AC or USB clears the low flag whatever the level.
            if (plugged == BatteryManager.BATTERY_PLUGGED_AC ||
                  plugged == BatteryManager.BATTERY_PLUGGED_USB) {
                Diagnostics.w("BaseAppWidgetProvider", "charging state detected");
                isLow = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

		return isLow;
	}

	protected abstract String TAG();
}
