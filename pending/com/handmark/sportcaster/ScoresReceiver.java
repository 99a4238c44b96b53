/*
 * Handles a broadcast that reports the result of a widget data fetch and refreshes the matching
 * home-screen widget. onReceive only reads the extras and hands them to ScoresResponseRunnable on
 * a new thread, which does the widget work. On success, news widgets just have their list
 * reloaded. Other widgets first clear their server-updating flag in WidgetDataCache. Then they
 * either redraw with the new data or, when the fetch failed with no rows, show a
 * network-unavailable layout whose refresh button restarts the update service.
 */
package com.handmark.sportcaster;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import com.handmark.app.SportcasterApp;
import com.handmark.data.WidgetDataCache;
import com.handmark.debug.Diagnostics;

import java.net.HttpURLConnection;

public class ScoresReceiver extends BroadcastReceiver
{
    private static final String TAG = "ScoresReceiver";

    @Override
    public void onReceive(Context context, Intent intent)
    {
    	Diagnostics.d(TAG, "onReceive()");
    	
        // Missing int extras default to 0. A broadcast without widget_id therefore makes the
        // runnable do nothing, since both of its branches need an id above 0.
        String message = intent.getStringExtra("message");
        String selection = intent.getStringExtra("selection");
        int responseCode = intent.getIntExtra("response_code", 0);
 	   	int widget_id = intent.getIntExtra("widget_id", 0);
 	    int count = intent.getIntExtra("count", 0);
 	    String hint = intent.getStringExtra("hint");

	    Diagnostics.d(TAG, "widget_id=" + widget_id);
	    Diagnostics.d(TAG, "response_code=" + responseCode);
	    Diagnostics.d(TAG, "message=" + message);

		// Widget and cache work runs on its own thread so onReceive returns quickly; the thread is
		// not kept, so nothing here waits for it or cancels it.
		new Thread(new ScoresResponseRunnable(context, selection, responseCode, widget_id, count, hint)).start();        	
	}
    
    private class ScoresResponseRunnable implements Runnable
    {
    	Context context;
    	int responseCode;
    	int widget_id;
    	String hint;
    	int count;

    	public ScoresResponseRunnable(Context context, String selection, int responseCode, int widget_id, int count, String hint)
    	{
        	this.context = context;
            this.responseCode = responseCode;
	 	   	this.widget_id = widget_id;
	 	   	this.hint = hint;
	 	   	this.count = count;
    	}

    	public void run()
    	{
        	Diagnostics.d("ScoresResponseRunnable","run(), start");
	        
        	// News widgets take this branch; a non-success response code is ignored here and the
        	// widget keeps its current views.
        	if (widget_id > 0 && hint != null && hint.equals("news"))
        	{
				try
				{
	            	if ((responseCode == HttpURLConnection.HTTP_OK) || 
	        			(responseCode == HttpURLConnection.HTTP_NOT_MODIFIED))
	            	{
	    			   	if (Build.VERSION.SDK_INT >= 14)
	    			   	{
	    	     			AppWidgetManager mgr = AppWidgetManager.getInstance(context);
	                        mgr.notifyAppWidgetViewDataChanged(widget_id, R.id.news_list);
	    	     		}
	    			   	SportcasterApp.updateAppWidget(widget_id, 0);
	            	}
				}
					catch (Throwable e)
				{
					Diagnostics.e(TAG, e);
		        }	      
				
        	} else if (widget_id > 0)
        	{
				try
				{
	     			AppWidgetManager mgr = AppWidgetManager.getInstance(context);
	     			WidgetDataCache dCache = WidgetDataCache.getInstance();
	     			// The flag is cleared before the response code is checked, so it resets
	     			// whether or not the fetch succeeded.
	     			dCache.setServerUpdating(widget_id, false);
	
	            	if ((responseCode == HttpURLConnection.HTTP_OK) || 
	        			(responseCode == HttpURLConnection.HTTP_NOT_MODIFIED))
	            	{
			       		String classname = dCache.getClassName(widget_id);
			       		
			       		if (classname != null)
			       		{
			       			// Scrolling-list path for the four-by-two scores class: redraw the
			       			// frame, then ask the collection to re-query its factory. Other
			       			// classes, older SDKs or a zero count fall through to the paged redraw
			       			// below.
			       			if (Build.VERSION.SDK_INT >= 14 && classname.equals(SportcasterApp.getFourByTwoScoresClass()) && count > 0)
			       			{
			       				SportcasterApp.updateAppWidget(widget_id, 0);
			       				mgr.notifyAppWidgetViewDataChanged(widget_id, R.id.scores_list);
			       			}
			       			else
			       			{
			    	     		// Clamps a saved page position that the new row count no longer
			    	     		// reaches; for example, position 5 with count 5 goes back to 0.
			    	     		int position  = dCache.getPosition(widget_id);
			    	     		
			    	    	    if (position >= count)
			    	    	    {
			    	    	    	dCache.setPosition(widget_id, 0);
			    	    	    }
			    	    	    
			       				SportcasterApp.updateAppWidget(widget_id, 0);
			       			}
			       		}
			       		
	            	} else if (count == 0)
	            	{
	       				// Reached only on a non-success code with no rows; a failure with count
	       				// above 0 leaves the current views in place.
	       				RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_initial_scores);
	            		
	       				views.setTextViewText(R.id.message, context.getResources().getString(R.string.networkunavailable));

	       				Intent intent = new Intent(SportcasterApp.getWidgetUpdateRefreshAction());

	       				ComponentName cn = new ComponentName(context, SportcasterApp.getWidgetUpdateServiceClass());
	       				intent.setComponent(cn);
	       				intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widget_id);

	       				// Using widget_id as the request code keeps one PendingIntent per widget,
	       				// so FLAG_UPDATE_CURRENT does not overwrite another widget's id extra.
	       				PendingIntent pending = PendingIntent.getService(context, widget_id, intent, PendingIntent.FLAG_UPDATE_CURRENT);

	       				views.setOnClickPendingIntent(R.id.widget_refresh, pending);
	       				
	            		Diagnostics.w(TAG, "No data returned from server");
	            		
	            		mgr.updateAppWidget(widget_id, views);
	            	}
				}
					catch (Throwable e)
				{
					Diagnostics.e(TAG, e);
		        }	      
        	}
    	}
    }
}
