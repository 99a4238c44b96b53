/*
 * Application subclass for the free build: it records itself as the app context, turns diagnostics
 * logging off before the parent's startup runs, sets the product name and then refreshes push
 * registration.
 */
package com.handmark.sportcaster;

import android.content.Context;
import android.os.Handler;

import com.handmark.app.SportcasterApp;
import com.handmark.data.Configuration;
import com.handmark.debug.Diagnostics;
import com.handmark.utils.Utils;

public class SportCasterFree extends SportCaster {
	
	static final String TAG = "SportCasterFree";
	
	private static Context context;

	@Override
	public void onCreate() {
		// The static context and handler are set before super.onCreate, so the parent's startup
		// can already use them; getAppContext returns null until this method runs.
		context = this;
        mHandler = new Handler();
		SportcasterApp.setApp(this);
		try {
			// LOG is forced off here, so Diagnostics starts disabled in this build.
			LOG = false;
			Diagnostics.getInstance().setEnabled(LOG);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		super.onCreate();

        Configuration.setProperty("consumer_product_name", "sportcaster");

        onUpdateUrbanAirship();
	}
	
	@Override
	public Context getAppContext() {
		return context;
	}
	
	@Override
	public void tryMemoryRecovery() {
		Utils.tryMemoryRecovery();
	}
	
	@Override
	public Class<?> getMainClass() {
		return Navigator.class;
	}
}
