/*
 * Runs analytics sessions and reports caught exceptions. startSession and endSession keep a
 * nesting depth so that per-session setup (Omniture, headline refresh flag, ad and Taboola session
 * values) runs only for the outermost start. Flurry and Adobe lifecycle calls happen on every
 * start and end. Start work is queued on RunnableManager, while end work runs on the calling
 * thread. reportThrowable always sends the error to ACRA. When diagnostics and the
 * "toastExceptions" pref are on, it also shows an alert with a short trace and a share button.
 */
package com.handmark.data;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.adobe.mobile.Config;
import com.cydevia.api.taboola.TaboolaRequest;
import com.cydevia.widget.HeadlinesWidget;
import com.flurry.android.FlurryAgent;
import com.handmark.app.SportcasterApp;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.SportCaster;
import com.handmark.utils.OmnitureOntology;
import com.handmark.utils.Preferences;
import com.cysario.adlib.AdView;

import org.acra.ACRA;

public class EventLog
{
    private static final String TAG = "EventLog";
    private static String flurryId = "YOUR_FLURRY_API_KEY";
	/**
	 * Changed only under the EventLog.class lock; volatile so that isSessionStarted can read it
	 * without locking.
	 */
	private static volatile int mSessionDepth = 0;
	
    public static String getFlurryApiKey()
    {
       return flurryId;
    }
    
	public static void startSession(final Context context)
	{
		try
		{
			// The start work is queued at the front of RunnableManager. mSessionDepth rises at
			// once on the calling thread, as endSession lowers it there too.
			final boolean outermost;
			synchronized (EventLog.class)
			{
				// Captured before the increment: the first start sees 0 and becomes outermost,
				// leaving the depth at 1; a nested start sees 1 and skips the one-time setup.
				outermost = mSessionDepth == 0;
				mSessionDepth++;
			}
			RunnableManager.getInstance().pushRequestAtFront(new Runnable()
			{
				@Override
				public void run()
				{
					if (outermost)
					{
						OmnitureOntology.getInstance();
						HeadlinesWidget.setShouldUpdateHeadlines(true);
						AdView.setSessionValue();
						TaboolaRequest.resetSessionValue();
					}
					// Rebuilt on every start, with Flurry's uncaught-exception capture turned off.
					new FlurryAgent.Builder().withCaptureUncaughtExceptions(false).build(context, flurryId);
					FlurryAgent.onStartSession(context);
					Config.setContext(context);
					Config.collectLifecycleData();
				}
			});
		} 
		catch (Exception ex)
		{
			Diagnostics.e(TAG, ex);
		}
		catch (OutOfMemoryError ex)
		{
			SportcasterApp.tryMemoryRecovery();
			Diagnostics.e(TAG, ex);
		}
	}

	public static void endSession(Context context)
	{
		try
		{
			synchronized (EventLog.class)
			{
				// An unmatched end only logs a warning and keeps the depth at 0, but the Flurry
				// and Adobe pause calls below still run.
				if (mSessionDepth > 0)
					mSessionDepth--;
				else
					Diagnostics.w(TAG, "endSession called without matching startSession");
			}
			Config.pauseCollectingLifecycleData();
			FlurryAgent.onEndSession(context);
		} catch (Exception ex)
		{
			Diagnostics.e(TAG, ex);
		}
		catch (OutOfMemoryError ex)
		{
			SportcasterApp.tryMemoryRecovery();
			Diagnostics.e(TAG, ex);
		}
    }

	/**
	 * context is unused; the result depends only on the depth counter.
	 */
	public static boolean isSessionStarted(Context context)
	{
		return mSessionDepth > 0;
	}
    
	/**
	 * Wraps the reported throwable as its cause so that ACRA receives it; getMessage returns the
	 * root's message instead of the fixed "CaughtException" text.
	 */
	public static class CaughtException extends Exception
	{
		Throwable root;

		CaughtException(Throwable t)
		{
			super("CaughtException", t);
			root = t;
		}

		@Override
		public String getMessage()
		{
			return root.getMessage();
		}
	}

	public static final void reportThrowable(final Throwable throwable)
	{
		try
		{
			ACRA.getErrorReporter().handleException(new CaughtException(throwable));
			// The pref default is the constant expression "free".equals("googleProd"), which is
			// false, so the dialog stays off unless the pref is set.
			if (Diagnostics.getInstance().isEnabled() && Preferences.getSimplePref("toastExceptions", "free".equals("googleProd")))
			{
				final StringBuilder message = new StringBuilder(throwable.toString());
				final StringBuilder fullMessage = new StringBuilder(throwable.toString());
				StackTraceElement[] trace = throwable.getStackTrace();
				// A 12-frame trace puts 5 frames in the dialog text and all 12 in the shared text.
				for(int i = 0; i < trace.length; ++i)
				{
					if(i < 5)
						message.append('\n').append(trace[i]);
					fullMessage.append('\n').append(trace[i]);
				}
				final DialogInterface.OnClickListener onClickShare = new DialogInterface.OnClickListener() 
				{
					@Override
					public void onClick(DialogInterface dialog, int which) 
					{
						Intent i = new Intent(Intent.ACTION_SEND); 
						i.setType("text/plain");
						i.putExtra(Intent.EXTRA_TEXT, fullMessage.toString());
						// The activity context is fetched again at click time, not taken from the
						// context captured below.
						Configuration.getActivityContext().startActivity(i);
					}
				};
				final Context context = Configuration.getActivityContext();
				if (context != null)
				{
					// Android dialogs must be built on the main thread, so off-thread callers post
					// the same dialog code through SportCaster.postRunnable.
					if (Looper.getMainLooper().getThread().equals(Thread.currentThread()))
					{
						AlertDialog.Builder builder = new AlertDialog.Builder(context, android.R.style.Theme_DeviceDefault_Dialog_Alert);
						builder.setTitle("Caught Exception");
						builder.setMessage(message);
						builder.setPositiveButton("SHARE", onClickShare);
						builder.show();
					} 
					else
					{
						SportCaster.postRunnable(new Runnable()
						{
							@Override
							public void run() 
							{
								AlertDialog.Builder builder = new AlertDialog.Builder(context, android.R.style.Theme_DeviceDefault_Dialog_Alert);
								builder.setTitle("Caught Exception");
								builder.setMessage(message);
								builder.setPositiveButton("SHARE", onClickShare);
								builder.show();
							}
						});
					}
				}
			} 
		} 
		catch (Exception ex)
		{
			// A failure while reporting is only printed, so reportThrowable never throws to its
			// caller.
			ex.printStackTrace();
		}

	}
}
