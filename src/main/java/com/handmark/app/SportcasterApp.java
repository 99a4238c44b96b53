/*
 * Static facade that hands app-level requests (memory recovery, termination, widget updates and
 * widget class names) to one registered ISportcasterApp implementation. setApp must run first.
 * Until then, most forwarding methods log an error and return nothing or null. getAppContext does
 * not use the registered object and reads SportCaster.appInstance instead.
 */
package com.handmark.app;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.Log;

import com.handmark.sportcaster.SportCaster;

public class SportcasterApp
{
	private static final String TAG = "SportcasterApp";

	public static interface ISportcasterApp
	{
		void tryMemoryRecovery();
		Class<?> getMainClass();
		void onTerminate();
		Context	getAppContext();
		void updateAppWidget(int widget_id, int refreshType);
		void startWidgetService(Context context);
		String getWidgetUpdateRefreshAction();
		Class<?> getWidgetUpdateServiceClass();
		String getFourByOneScoresClass();
		String getFourByTwoScoresClass();
		String getFourByTwoNewsClass();
	}
	
	public static boolean handlesUncaughtExceptions = false;
	
	/**
	 * Single implementation shared by every static method below; it stays null until setApp
	 * receives a non-null argument.
	 */
	private static ISportcasterApp app = null;
	
	private SportcasterApp() {};
	
	public static void setApp(ISportcasterApp theApp)
	{
		// A null argument is ignored, so a registered implementation can be replaced but never
		// cleared back to null.
		if (theApp == null)
			return;
		
		app = theApp;
	}

    /**
     * Does not go through the registered app, so its result does not depend on whether setApp has
     * run.
     */
    @Nullable
	public static Context getAppContext()
	{
		return SportCaster.appInstance;
	}
	
	public static void tryMemoryRecovery()
	{
		if (app == null)
		{
			Log.e(TAG, "no app registered!");
			return;
		}
		
		app.tryMemoryRecovery();
	}
	
    @Nullable
	public static Class<?> getMainClass()
	{
		if (app == null)
		{
			Log.e(TAG, "no app registered!");
			return null;
		}
		
		return app.getMainClass();
	}
	
	public static void onTerminate()
	{
		if (app == null)
		{
			Log.e(TAG, "no app registered!");
			return;
		}
		
		app.onTerminate();
	}
	
	public static void updateAppWidget(int widget_id, int refreshType)
	{
		if (app == null)
		{
			Log.e(TAG, "no app registered!");
			return;
		}
		
		app.updateAppWidget(widget_id, refreshType);
	}
	
    @Nullable
    public static String getFourByOneScoresClass()
	{
		if (app == null)
		{
			Log.e(TAG, "no app registered!");
			return null;
		}
		
		return app.getFourByOneScoresClass();
	}
	
    @Nullable
    public static String getFourByTwoScoresClass()
	{
		if (app == null)
		{
			Log.e(TAG, "no app registered!");
			return null;
		}
		
		return app.getFourByTwoScoresClass();
	}
	
    @Nullable
    public static String getFourByTwoNewsClass()
	{
		if (app == null)
		{
			Log.e(TAG, "no app registered!");
			return null;
		}
		
		return app.getFourByTwoNewsClass();
	}
	
	public static void startWidgetService(Context context)
	{
		if (app == null)
		{
			Log.e(TAG, "no app registered!");
			return;
		}
		
		app.startWidgetService(context);
	}
	
	/**
	 * Unlike the getters above, these two log nothing: with no registered app, the action is an
	 * empty string and the service class is null.
	 */
	public static String getWidgetUpdateRefreshAction()
	{
		return app != null ? app.getWidgetUpdateRefreshAction() : "";
	}
	
	public static Class<?> getWidgetUpdateServiceClass()
	{
		return app != null ? app.getWidgetUpdateServiceClass() : null;
	}
}
