/*
 * A process-wide logging gate. The static w, d, i, v methods and one e overload ask the singleton
 * whether a level is on. That requires the enabled flag and a stored level at or above the
 * requested one. The instance starts disabled at DATA_USAGE, so once enabled every level passes
 * until setLogLevel lowers it. Two e overloads skip the gate: one always writes to Log.e, the
 * other always reports to EventLog and prints the trace. setEnabled also toggles the ad library's
 * diagnostics.
 */
package com.handmark.debug;

import android.util.Log;

import com.handmark.data.EventLog;
import com.cysario.adlib.AdView;

public class Diagnostics {
	
	// PUBLIC Constants 

	public static final String PREF_TOAST_EXCEPTIONS = "toastExceptions";
	
	public static final String dataUsage = "dataUsage";
	public static final String verbose = "verbose";
	public static final String debug = "debug";
	public static final String info = "info";
	public static final String warning = "warn";
	public static final String error = "error";

	// Log level
	public static final int NONE = 0;
	/**
	 * Higher numbers mean more output; a stored level lets through every level at or below it.
	 */
	public static final int ERROR = 1;
	public static final int WARNING = 2;
	public static final int INFO = 3;
	public static final int DEBUG = 4;
	public static final int VERBOSE = 5;
	public static final int DATA_USAGE = 6;

	// ************************************
	// *** static methods
	// ************************************

	public static void w(String className, String information)
	{
		if (getInstance().isEnabled(Diagnostics.WARNING))
			Log.w(className, information);
	}

	public static void w(String className, Throwable throwable)
	{
		if (getInstance().isEnabled(Diagnostics.WARNING))
			Log.w(className, throwable);
	}

	/**
	 * Java picks this overload over the Throwable one when the argument's static type is a
	 * VirtualMachineError.
	 */
	public static void w(String className, VirtualMachineError error)
	{
		if (getInstance().isEnabled(Diagnostics.WARNING))
			Log.w(className, error);
	}

	public static void e(String className, String information)
	{
		// Logged whatever the enabled flag or level is.
		Log.e(className, information);
	}

	public static void e(String className, Throwable throwable)
	{
		// Always reported to EventLog and printed, with no gate; className is not used.
		EventLog.reportThrowable(throwable);
		
		throwable.printStackTrace();
	}

	public static void e(String className, VirtualMachineError error)
	{
		// Gated at ERROR but written with Log.w.
		if (getInstance().isEnabled(Diagnostics.ERROR))
			Log.w(className, error);
	}

	public static void d(String className, String information)
	{
		if (getInstance().isEnabled(Diagnostics.DEBUG))
			Log.d(className, information);
	}

	public static void i(String className, String information)
	{
		if (getInstance().isEnabled(Diagnostics.INFO))
			Log.i(className, information);
	}

	public static void v(String className, String information)
	{
		if (getInstance().isEnabled(Diagnostics.VERBOSE))
			Log.v(className, information);
	}

	// ************************************
	// *** private properties
	// ************************************

	private boolean mEnabled;
	private int mLogLevel;

	// ************************************
	// *** constructors
	// ************************************

	protected Diagnostics()
	{
		// Starting at DATA_USAGE means that turning the flag on enables every level.
		mEnabled = false;
		mLogLevel = DATA_USAGE;
	}

	// ************************************
	// *** getInstance()
	// ************************************

	private static Object csLock = new Object();
	private static Diagnostics mInstance = null;

	public static Diagnostics getInstance()
	{
		// The instance is created lazily under csLock, so concurrent first calls share one
		// instance.
		synchronized (csLock)
		{
			if (mInstance == null)
				mInstance = new Diagnostics();
		}

		return mInstance;
	}

	// ************************************
	// Public methods
	// ************************************

	public void setLogLevel(int logLevel)
	{
		mLogLevel = logLevel;
	}

	public int getLogLevel()
	{
		return mLogLevel;
	}

	public boolean isEnabled()
	{
		return mEnabled;
	}

	public boolean isEnabled(int logLevel)
	{
		// Example: with the level at INFO (3), WARNING (2) passes and DEBUG (4) does not; with the
		// flag off nothing passes.
		return mEnabled && (mLogLevel >= logLevel);
	}

	public void setEnabled(boolean enabled)
	{
		// Sets the flag first, then turns AdView diagnostics on or off to match it.
		mEnabled = enabled;
		
		if (mEnabled)
		{
			AdView.enableDiagnostics();
		}
		else
		{
			AdView.disableDiagnostics();
		}
	}
}
