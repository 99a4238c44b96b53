/*
 * Queues widget refresh requests in a static, lock-guarded FIFO and drains them on a single worker
 * thread. onStart turns button and alarm intents into queued requests, then starts a worker if
 * none is running. run polls each request, rebuilds the widget through updateAppWidget and sets a
 * five-minute RTC alarm that sends ACTION_AUTO_REFRESH back to this service. When the queue is
 * found empty, hasMoreUpdates clears the running flag and captures the latest start id, which run
 * hands to stopSelf. The static request and remove methods may be called from any thread because
 * every queue access holds sLock.
 */
package com.handmark.sportcaster;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.Looper;
import android.widget.RemoteViews;

import com.handmark.data.WidgetDataCache;
import com.handmark.debug.Diagnostics;

import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;

public class WidgetUpdateService extends Service implements Runnable {
	public static final int REFRESH_NONE = 0;

	public static final int REFRESH_AUTO = 1;

	public static final int REFRESH_MANUAL = 2;

	public static final String ACTION_NEXT = "com.handmark.sportcaster.ACTION_NEXT";

	public static final String ACTION_PREV = "com.handmark.sportcaster.ACTION_PREV";

	public static final String ACTION_ITEM_CLICK = "com.handmark.sportcaster.ACTION_ITEM_CLICK";

	public static final String ACTION_MANUAL_REFRESH = "com.handmark.sportcaster.ACTION_MANUAL_REFRESH";

	public static final String ACTION_AUTO_REFRESH = "com.handmark.sportcaster.ACTION_AUTO_REFRESH";

	public static final String ACTION_DISABLED = "com.handmark.sportcaster.ACTION_DISABLED";

	public static final String ACTION_PLAY = "com.handmark.sportcaster.ACTION_PLAY";

	private static final String TAG = "UpdateService(SC)";

	/**
	 * 5 * 60 * 1000 = 300000 ms, the delay between a successful update and that widget's next
	 * auto-refresh alarm.
	 */
	private static final long REFRESH_UPDATE_INTERVAL = 5 * 60 * 1000;

	/**
	 * Guards the queue and the three start-tracking fields below, shared by static callers,
	 * onStart and the worker thread.
	 */
	private static Object sLock = new Object();

	/**
	 * Set and cleared only under sLock, so at most one worker thread drains the queue at a time.
	 */
	private static boolean sThreadRunning = false;

	/**
	 * Newest start id seen by onStart; copied into sStopStartId at the moment the queue is found
	 * empty.
	 */
	private static int sLastStartId = 0;

	private static int sStopStartId = 0;

	/**
	 * Duplicates are allowed, so one widget may be rebuilt several times in a single drain.
	 */
	private static Queue<WidgetRequestHolder> sAppWidgetIds = new LinkedList<WidgetRequestHolder>();

	public static void requestUpdate(WidgetRequestHolder[] appWidgetIds) {
		synchronized (sLock) {
			for (WidgetRequestHolder anAppWidgetIds : appWidgetIds) {
				sAppWidgetIds.add(anAppWidgetIds);
			}
		}
	}

	public static void requestUpdate(int[] appWidgetIds) {
		synchronized (sLock) {
			for (int anAppWidgetIds : appWidgetIds) {
				Diagnostics.d("UpdateService(SC)", "Added widgetId: " + anAppWidgetIds);
				sAppWidgetIds.add(new WidgetRequestHolder(anAppWidgetIds));
			}
		}
	}
	
	public static void requestUpdate(int appWidgetId) {
		synchronized (sLock) {
			Diagnostics.d("UpdateService(SC)", "Added Id" + appWidgetId);
			sAppWidgetIds.add(new WidgetRequestHolder(appWidgetId));
		}
	}

	public static void requestRefresh(int appWidgetId) {
		synchronized (sLock) {
			Diagnostics.d("UpdateService(SC)", "Added Id" + appWidgetId);
			sAppWidgetIds.add(new WidgetRequestHolder(appWidgetId, true));
		}
	}

	/**
	 * Removal uses identity because WidgetRequestHolder does not override equals, so only these
	 * exact instances are dropped.
	 */
	public static void removeUpdate(WidgetRequestHolder[] appWidgetIds) {
		synchronized (sLock) {
			for (WidgetRequestHolder anAppWidgetIds : appWidgetIds) {
				sAppWidgetIds.remove(anAppWidgetIds);
			}
		}
	}

	/**
	 * Drops every queued request with a matching widget id, whatever its direction or refresh
	 * type; each id scans the whole queue.
	 */
	public static void removeUpdate(int[] appWidgetIds) {
		synchronized (sLock) {
			for (int anAppWidgetIds : appWidgetIds) {
				Iterator<WidgetRequestHolder> it = sAppWidgetIds.iterator();
				while (it.hasNext()) {
					if (it.next().mWidgetID == anAppWidgetIds) {
						it.remove();
					}
				}
			}
		}
	}

	/**
	 * The type argument is not consulted; every pending request is discarded.
	 */
	public static void removeUpdate(String type) {
		synchronized (sLock) {
			sAppWidgetIds.clear();
		}
	}

	/**
	 * Returns null on an empty queue; run then simply rechecks hasMoreUpdates.
	 */
	private static WidgetRequestHolder getNextUpdate() {
		synchronized (sLock) {
			return sAppWidgetIds.peek() == null ? null : sAppWidgetIds.poll();
		}
	}

	/**
	 * Finds the provider class the widget was configured with in WidgetDataCache and calls that
	 * class's buildUpdate; only FourByOneScores receives direction. Returns true only when views
	 * were built and pushed to the widget. Below API 14 nothing is built, so the result is false.
	 * Exceptions are logged and also yield false.
	 */
	public static boolean updateAppWidget(Context context, int appWidgetId, int direction,
			int refreshType) {
		try {
			AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
			AppWidgetProviderInfo info = appWidgetManager.getAppWidgetInfo(appWidgetId);
			// When no provider info comes back for this id, its cached configuration is removed.
			if (appWidgetManager != null && info != null) {
				String classname = WidgetDataCache.getInstance().getClassName(appWidgetId);
				if (classname != null) {
					RemoteViews updateViews = null;
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
						if (classname.equals(FourByTwoScores.class.getName())) {
							updateViews = FourByTwoScores.buildUpdate(context, appWidgetId,
									refreshType);
						} else if (classname.equals(FourByTwoNews.class.getName())) {
							updateViews = FourByTwoNews.buildUpdate(context, appWidgetId,
									refreshType);
						} else if (classname.equals(FourByOneScores.class.getName())) {
							updateViews = FourByOneScores.buildUpdate(context, appWidgetId,
									direction, refreshType);
						}
					}

					if (updateViews != null) {
						appWidgetManager.updateAppWidget(appWidgetId, updateViews);
						return true;
					}
				}
			} else {
				WidgetDataCache.getInstance().removeConfig(appWidgetId);
			}
		} catch (Exception e) {
			Diagnostics.e(TAG, e);
		}
		return false;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onStart(Intent intent, int startId) {

		// Empty action lets a null intent fall through every branch and just start the worker.
		String action = "";
		int widgetID = 0;
		if (intent != null) {
			// Defaults to -1, so the widgetID > 0 checks below skip queuing when the extra is
			// absent.
			widgetID = intent.getIntExtra("appWidgetId", -1);
			action = intent.getAction();
		}

		Diagnostics.i(TAG, "onStart - widgetId: " + widgetID + " action: " + action);

		if (ACTION_PREV.equals(action)) {
			Diagnostics.d(TAG, "Requested ACTION_PREV action - widgetId=" + widgetID);
			if (widgetID > 0) {
				// The widget id doubles as a notification id; any such notification is cancelled,
				// then direction -1 asks for the previous item.
				NotificationManager n = (NotificationManager) getSystemService("notification");
				n.cancel(widgetID);
				requestUpdate(new WidgetRequestHolder[] { new WidgetRequestHolder(widgetID, -1) });
			}
		} else if (ACTION_NEXT.equals(action)) {
			Diagnostics.d(TAG, "Requested ACTION_NEXT action - widgetId=" + widgetID);
			if (widgetID > 0) {
				NotificationManager n = (NotificationManager) getSystemService("notification");
				n.cancel(widgetID);
				// Direction 1 asks for the next item; refresh type stays REFRESH_NONE.
				requestUpdate(new WidgetRequestHolder[] { new WidgetRequestHolder(widgetID, 1) });
			}
		} else if (ACTION_AUTO_REFRESH.equals(action)) {
			Diagnostics.d(TAG, "Requested ACTION_AUTO_REFRESH action - widgetId=" + widgetID);
			if (widgetID > 0) {
				NotificationManager n = (NotificationManager) getSystemService("notification");
				n.cancel(widgetID);
				// false maps to REFRESH_AUTO in WidgetRequestHolder.
				requestUpdate(new WidgetRequestHolder[] { new WidgetRequestHolder(widgetID, false) });
			}
		} else if (ACTION_MANUAL_REFRESH.equals(action)) {
			// Manual refresh queues REFRESH_MANUAL without cancelling a notification.
			if (widgetID > 0) {
				Diagnostics.d(TAG, "ACTION_MANUAL_REFRESH - widgetId=" + widgetID);
				requestUpdate(new WidgetRequestHolder[] { new WidgetRequestHolder(widgetID, true) });
			}
		} else if (ACTION_DISABLED.equals(action)) {
			Diagnostics.d(TAG, "ACTION_DISABLED - disabled button pressed, do nothing");
			// Returning here skips the block below, so no worker starts and sLastStartId is not
			// updated.
			return;
		}

		// Every other action, including none or an unknown one, records the start id and starts a
		// worker if idle; with nothing queued that worker stops at once using this id.
		synchronized (sLock) {
			sLastStartId = startId;
			if (!sThreadRunning) {
				sThreadRunning = true;
				new Thread(this).start();
			}
		}
	}

	/**
	 * The emptiness check and clearing of sThreadRunning happen in one locked block, so an onStart
	 * arriving just afterwards sees the flag cleared and starts a fresh worker.
	 */
	private static boolean hasMoreUpdates() {
		boolean hasMore = false;
		synchronized (sLock) {
			if (!sAppWidgetIds.isEmpty()) {
				hasMore = true;
			}
			if (!hasMore) {
				sThreadRunning = false;
				sStopStartId = sLastStartId;
			}
		}
		return hasMore;
	}

	public void run() {
		// Each worker is a new thread, so prepare runs once per thread; a second call on one
		// thread would throw.
		Looper.prepare();
		while (hasMoreUpdates()) {
			WidgetRequestHolder nWidget = getNextUpdate();
			if (nWidget == null) {
				continue;
			}
			int appWidgetId = nWidget.mWidgetID;
			Diagnostics.v(TAG, "run - Widget ID:" + appWidgetId);
			// On failure, other queued requests for this id are dropped and no alarm is set, so
			// the widget stops auto-refreshing until a new request arrives.
			if (!updateAppWidget(this, appWidgetId, nWidget.mDirection, nWidget.mRefreshType)) {
				Diagnostics.d(TAG, "Remove from update Widget ID:" + appWidgetId);
				removeUpdate(new int[] { appWidgetId });
				continue;
			}

			Intent updateIntent = new Intent(ACTION_AUTO_REFRESH);
			updateIntent.setClass(this, WidgetUpdateService.class);
			updateIntent.putExtra("appWidgetId", appWidgetId);

			long nextUpdate = System.currentTimeMillis() + REFRESH_UPDATE_INTERVAL;

			Diagnostics.i(TAG, "Scheduling next update for: " + appWidgetId + " time: "
					+ new Date(nextUpdate));
			// Using the widget id as request code gives each widget its own PendingIntent; cancel
			// then set keeps one pending alarm per widget, for example now + 300000 ms after each
			// success.
			PendingIntent pendingIntent = PendingIntent.getService(this, appWidgetId, updateIntent,
					PendingIntent.FLAG_UPDATE_CURRENT);
			AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
			alarmManager.cancel(pendingIntent);
			alarmManager.set(AlarmManager.RTC, nextUpdate, pendingIntent);
		}
		int stopId;
		synchronized (sLock) {
			stopId = sStopStartId;
		}
		// stopSelf(int) only stops the service if no later start id was delivered, so a newer
		// onStart keeps it alive.
		stopSelf(stopId);
	}

	/**
	 * One queued request: widget id, direction (-1 previous, 1 next, 0 none) and refresh type.
	 */
	public static class WidgetRequestHolder {
		protected int mWidgetID;

		protected int mDirection;

		protected int mRefreshType;

		public WidgetRequestHolder(int widgetId, int direction) {
			mWidgetID = widgetId;
			mDirection = direction;
			mRefreshType = REFRESH_NONE;
		}

		/**
		 * true maps to REFRESH_MANUAL, false to REFRESH_AUTO; direction is 0.
		 */
		public WidgetRequestHolder(int widgetId, boolean manual) {
			mWidgetID = widgetId;
			mDirection = 0;
			if (manual)
				mRefreshType = REFRESH_MANUAL;
			else
				mRefreshType = REFRESH_AUTO;
		}

		public WidgetRequestHolder(int widgetId) {
			mWidgetID = widgetId;
			mDirection = 0;
			mRefreshType = REFRESH_NONE;
		}
	}
}
