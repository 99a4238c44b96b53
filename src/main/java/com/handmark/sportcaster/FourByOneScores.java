/*
 * Builds the RemoteViews for a one-row scores widget that shows a single event at a time. The
 * widget's selection, hint type and stored position come from WidgetDataCache; dynamic hint types
 * get a freshly computed selection from ScoresUpdateService. Today's events are then queried from
 * EventsCache. If the stored position lands on a row, that event is laid out with up/down arrows.
 * Otherwise a message layout explains why nothing is shown. Refresh requests go through
 * ScoresUpdateService, and each one marks the widget as server-updating in the cache, which blocks
 * the update == 2 request path while the flag stays set.
 */
package com.handmark.sportcaster;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.view.View;
import android.widget.RemoteViews;

import com.handmark.app.SportcasterApp;
import com.handmark.data.Configuration;
import com.handmark.data.Constants;
import com.handmark.data.EventsCache;
import com.handmark.data.WidgetDataCache;
import com.handmark.debug.Diagnostics;
import com.handmark.utils.Preferences;
import com.handmark.utils.Utils;

/**
 * Reuses the static helpers and column-index fields of FourByTwoScores (initialize,
 * initColumnIndexes, clearPane, layoutPane, isLowpowerState), all called unqualified from the
 * static buildUpdate.
 */
public class FourByOneScores extends FourByTwoScores
{
	/**
	 * Instance tag; the static TAG field below exists because the static buildUpdate cannot call
	 * this method.
	 */
	@Override
	protected String TAG() {
		return "FourByOneScores";
	}

	static final String TAG = "FourByOneScores";

	/**
	 * dir above zero moves one event forward, below zero moves one back, and zero keeps the
	 * position, possibly jumping to today on the first build; update is compared with 1 and 2 to
	 * decide which refresh request may be sent.
	 */
	static public RemoteViews buildUpdate(Context context, int widgetId, int dir, int update) {

		Diagnostics.d(TAG, "Building update: " + widgetId);

		boolean bDarkTheme = Preferences.getScoresWidgetTheme(context) == 1;

		// These device flags are shared static fields, so they are re-read from Configuration on
		// every build rather than kept from an earlier one.
		mIsLargeDevice = Configuration.isLargeLayout();
		mIsXLargeDevice = Configuration.isXLargeLayout();
		mIsTabletDevice = mIsLargeDevice || mIsXLargeDevice;
		mIsMediumPhone = Configuration.isMediumPhone();
		mIsPortrait = Configuration.isPortrait();
		
		WidgetDataCache dc = WidgetDataCache.getInstance();
		String selection = dc.getSelection(widgetId);
		String type = dc.getHint(widgetId);
		int position = dc.getPosition(widgetId);
		
		// type is dereferenced here, so the cache must hold a non-null hint for this widget.
		boolean bMyteams = type.equals("myteams");
		boolean bDynamic = bMyteams ||
						   type.equals("myleagues") ||
						   type.equals("live") ||
						   type.equals("myconfs_cfb") || 
						   type.equals("myconfs_cbk") ||
						   type.equals("watchlist");
		if (bDynamic)
		{
			// Dynamic types ignore the stored selection and rebuild it from current preferences.
			selection = ScoresUpdateService.getSelection(context, type, null);
		}

		initialize(context, bDarkTheme);

		Cursor cursor = EventsCache.getTodayCursor(selection, type);

		RemoteViews rv = null;

		int count = cursor.getCount();

		dc.setCount(widgetId, count);

		// A server request goes out only when none is pending, the selection is non-empty and
		// update is 2; count == 0 is passed along as the request's second argument.
		if (!dc.getServerUpdating(widgetId))
		{
			if (selection.length() > 0 && update == 2)
			{
				ScoresUpdateService.requestUpdate(selection, count == 0, type, widgetId); 
				dc.setServerUpdating(widgetId, true);
			}
		}

		boolean bDoAutoRefresh = false;

		// moveToPosition fails for an empty cursor or a stored position outside 0..count-1, which
		// sends control to the message layout below.
		if (cursor.moveToPosition(position))
		{
			initColumnIndexes(cursor);

			int league = Constants.leagueFromCode(selection);
			
			rv = new RemoteViews(context.getPackageName(), R.layout.widget_scores_4x1_v2);
			
			if (dir != 0)
			{
				cursor.getInt(columnLeague);
				// Clamped to the last row; for example, count 5, position 4 and dir 1 gives 5,
				// which is reset to 4 and stored.
				position += (dir > 0) ? 1 : (dir < 0) ? -1 : 0;
				if (position >= count)
				{
					position = count-1;
				}
				else if (position < 0)
				{
					position = 0;
				}
				Diagnostics.d(TAG, "position { " + position + " } size { " + count + " }");
				dc.setPosition(widgetId, position);
			}
			else // we want to pick the first local date == today
			{
				// Only on the first build, skip rows whose local date is earlier than now and not
				// today. For example, rows 0 and 1 are yesterday and row 2 is today, so position 2
				// is stored. If the rows run out, position steps back to the last valid row.
				if (dc.getIsInitial(widgetId))
				{
					dc.setIsInitial(widgetId, false);
					if (Constants.isMotorRacing(league))
					{
						long ts = cursor.getLong(columnLocalDate);
						long now = System.currentTimeMillis();
						while (!Utils.isToday(ts) && ts < now)
						{
							if (cursor.moveToPosition(++position))
							{
								dc.setPosition(widgetId, position);
								ts = cursor.getLong(columnLocalDate);
							}
							else
							{
								position--;
								break;
							}
						}
					}
					else if (league == 29)
					{
						long ts = cursor.getLong(columnLocalDate);
						long now = System.currentTimeMillis();
						while (!Utils.isToday(ts) && ts < now)
						{
							if (cursor.moveToPosition(++position))
							{
								dc.setPosition(widgetId, position);
								ts = cursor.getLong(columnLocalDate);	
							}
							else
							{
								position--;
								break;
							}
						}
					}
				}
			}
			
			// lay out the single pane for the event at the current position
			for (int nextpane = R.id.pane_1; nextpane != -1 && cursor.moveToPosition(position); )
			{ 
				league = cursor.getInt(columnLeague);
				int status = cursor.getInt(columnType);
				// Status 1 always asks for auto refresh. Status 2 asks only once the event time is
				// at least five minutes past: an event 3 minutes old gives delta 300000 - 180000 =
				// 120000, so no refresh; one 7 minutes old gives a negative delta, clamped to 0,
				// so it refreshes.
				if (status == 1)
				{
					bDoAutoRefresh = true;
				}
				else if (status == 2)
				{
					long now = System.currentTimeMillis();
					long ts = cursor.getLong(columnLocalDate);
					long rate = 5*60*1000;
					long delta = rate - (now - ts);
					
					delta = (delta <= 0) ? 0 : delta;
					Diagnostics.d(TAG, "pre-event start-date remaining=" + delta);
					
					if (delta == 0)
					{
						bDoAutoRefresh = true;
					}
				}

				if (nextpane != -1)
				{
					clearPane(rv, nextpane, false);
					layoutPane(context, rv, nextpane, cursor, bDarkTheme, true, false, widgetId, true, type);
				}
				
				nextpane = -1;
			}
	
			// Each arrow is live only when a neighbouring event exists. Using widgetId as the
			// request code keeps each widget's PendingIntents apart, and FLAG_UPDATE_CURRENT swaps
			// in the latest extras.
			if (position > 0)
			{
				Intent up = new Intent("com.handmark.sportcaster.ACTION_PREV");
				up.setClass(context, WidgetUpdateService.class);
				up.putExtra("appWidgetId", widgetId);
				rv.setOnClickPendingIntent(R.id.widget_up, PendingIntent.getService(context, widgetId, up, PendingIntent.FLAG_UPDATE_CURRENT ));
				rv.setImageViewResource(R.id.widget_up, R.drawable.widget_up_v2);				
			}
			else
			{
				Intent up = new Intent("com.handmark.sportcaster.ACTION_DISABLED");
				up.setClass(context, WidgetUpdateService.class);		
				rv.setOnClickPendingIntent(R.id.widget_up, PendingIntent.getService(context, widgetId, up, PendingIntent.FLAG_UPDATE_CURRENT ));
				rv.setImageViewResource(R.id.widget_up, R.drawable.widget_up_disabled_v2);
			}
	
			if (position < count-1)
			{
						Intent down = new Intent("com.handmark.sportcaster.ACTION_NEXT");
						down.setClass(context, WidgetUpdateService.class);
						down.putExtra("appWidgetId", widgetId);
						rv.setOnClickPendingIntent(R.id.widget_down, PendingIntent.getService(context, widgetId, down, PendingIntent.FLAG_UPDATE_CURRENT ));
						rv.setImageViewResource(R.id.widget_down, R.drawable.widget_down_v2);
			}
			else
			{
				Intent down = new Intent("com.handmark.sportcaster.ACTION_DISABLED");
				down.setClass(context, WidgetUpdateService.class);
				rv.setOnClickPendingIntent(R.id.widget_down, PendingIntent.getService(context, widgetId, down, PendingIntent.FLAG_UPDATE_CURRENT ));
				rv.setImageViewResource(R.id.widget_down, R.drawable.widget_down_disabled_v2);
			}
			
			// This refresh path runs only when update is 1 and the device is not in a low-power
			// state.
			if (bDoAutoRefresh && update == 1 && !isLowpowerState(context))
			{
				ScoresUpdateService.requestUpdate(selection, false, type, widgetId);
				dc.setServerUpdating(widgetId, true);
			}
		}
		else
		{
			rv = new RemoteViews(context.getPackageName(), R.layout.widget_initial_scores);
			rv.setInt(R.id.widget_refresh, "setVisibility", View.GONE);
			if (bDarkTheme)
			{
				rv.setTextColor(R.id.message, Color.rgb(242, 242, 242));
				rv.setInt(R.id.message, "setBackgroundColor", Color.rgb(24, 24, 24));
			}
			else
			{
				rv.setTextColor(R.id.message, Color.rgb(24, 24, 24));
				rv.setInt(R.id.message, "setBackgroundColor", Color.rgb(242, 242, 242));
			}



			// Message priority: a pending request comes first, then an empty selection (worded for
			// favourite teams or for leagues), then no games.
			if (dc.getServerUpdating(widgetId))
			{
				rv.setTextViewText(R.id.message, "Requesting Content");
			}
			else if (selection.length() == 0)
			{
				if (bMyteams)
				{
					rv.setTextViewText(R.id.message, "No favorite teams have been added");
				}
				else
				{
					rv.setTextViewText(R.id.message, "No leagues are selected");
				}
			}
			else
			{
				if (type != null && type.equals("live"))
				{
					rv.setTextViewText(R.id.message, "No Live Games");
				}
				else
				{
					rv.setTextViewText(R.id.message, "No Games Today");
				}
				
				// When no games are shown, a refresh is still requested on the update == 1 path.
				if (update == 1 && !isLowpowerState(context))
				{
					ScoresUpdateService.requestUpdate(selection, false, type, widgetId);
					dc.setServerUpdating(widgetId, true);
				}
			}
		}
		// The cursor is closed on both paths before the logo intent is attached.
		cursor.close();
		// Tapping the logo opens the main activity with this widget's id, again keyed by widgetId
		// as the request code.
		Intent intent = new Intent(context, SportcasterApp.getMainClass());
		intent.putExtra("appWidgetId", widgetId);
		PendingIntent pi = PendingIntent.getActivity(context, widgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		rv.setOnClickPendingIntent(R.id.widget_logo, pi);
		
		return rv;
	}
}
