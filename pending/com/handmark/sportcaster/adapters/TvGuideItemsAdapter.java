/*
 * Lists the TV guide shows in one slice of a TvGuideCache and lets the user set a calendar
 * reminder for a show or share it. setCache copies the shows that have not yet ended and stores a
 * formatted start time on each, which getView and the share text read. Tapping a row opens a
 * dialog whose reminder button toggles between setReminder and removeReminder. Calendar access is
 * requested first on M and later when the context is a Navigator. A reminder is found again
 * through a preference key built from the show's start time, shifted by the local-versus-New-York
 * offset, and its title. setReminder stores the inserted event URI under that key, and
 * isReminderSet and removeReminder rebuild the same key.
 */
package com.handmark.sportcaster.adapters;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Reminders;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.data.Configuration;
import com.handmark.data.ScCode;
import com.handmark.data.TvGuideCache;
import com.handmark.data.sports.SportsObject;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.Navigator;
import com.handmark.sportcaster.R;
import com.handmark.utils.Preferences;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class TvGuideItemsAdapter extends AbsBaseAdapter {

    /**
     * One listener is shared by every row. It reads the SportsObject that getView stores as the
     * row's tag.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
    	
    	public void onClick(View v) {
    		try {
    			Object obj = v.getTag();

    			if (obj instanceof SportsObject)
    				showPrompt(v.getContext(), (SportsObject)obj);
    		} catch (Exception e) {
    			Diagnostics.e(TAG(), e);
    		}
    	}
    };

	public TvGuideItemsAdapter(TvGuideCache cache, ScCode code) {
		setCache(cache, code);
	}
	
    public void setCache(TvGuideCache cache, ScCode code) {
    	// start and count pick a slice of the cache. For example, start 10 and count 5 cover cache
    	// items 10 through 14.
    	int start = code.getPropertyValueInt("start");
    	int count = code.getPropertyValueInt("count");
    	long now = System.currentTimeMillis();
    	
    	Context context = Configuration.getApplicationContext(); 

    	mItems.clear();

    	// Be sure to only show future shows
    	int end = start + count;
    	for (int i = start; i < end; i++) {
    		SportsObject item = cache.getItem(i);
    		String endtime = item.getPropertyValue("END_TIME");
    		long lTime = Utils.ParseDateTime(endtime).getTime();
    		// Shows that have already ended are dropped. A show still on air stays, because only
    		// its end time is compared with now.
    		if (lTime > now) {
        		String starttime = item.getPropertyValue("START_TIME");
        		lTime = Utils.ParseDateTime(starttime).getTime();

        		// The formatted time is written onto the cached item itself, so later readers use
        		// "starttime" without parsing again.
        		item.setProperty("starttime", Utils.formatTime(context, lTime, false));
    			
        		mItems.add(cache.getItem(i));
    		}
    	}
        
    	notifyDataSetChanged();
    }
    
	@Override
	public String TAG() {
		return "TvGuideItemsAdapter";
	}

	@Override
	public void onResume() {}

	@Override
	public void onPause() {}

	public View getView(int position, View convertView, ViewGroup parent) {		
		Object obj = getItem(position);
		
		View view;
		if (obj instanceof SportsObject) {
    		// Default grouped view to reuse
    		if (convertView == null || convertView.getId() != R.id.tvguide_list_item) {
	    		convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tvguide_list_item, parent, false);
	    		convertView.setOnClickListener(onClickListener);
	    		
	    		// Apply fonts
	    		((TextView)convertView.findViewById(R.id.time)).setTypeface(Configuration.getProximaNovaBoldFont());
	    		((TextView)convertView.findViewById(R.id.series)).setTypeface(Configuration.getProximaNovaBoldFont());
	    		((TextView)convertView.findViewById(R.id.title)).setTypeface(Configuration.getProximaNovaRegFont());
    		}
    		
    		// Colours are applied on every bind so recycled rows follow the current theme.
    		TextView series = (TextView)convertView.findViewById(R.id.series);
    		ThemeHelper.setPrimaryTextColor(series);
    		TextView title = (TextView)convertView.findViewById(R.id.title);
    		ThemeHelper.setPrimaryTextColor(title);
    		TextView time = (TextView)convertView.findViewById(R.id.time);
    		ThemeHelper.setSecondaryTextColor(time);
    		ThemeHelper.setTopStrokeBackgroundColor(convertView.findViewById(R.id.top_stroke));
    		ThemeHelper.setBottomStrokeBackgroundColor(convertView.findViewById(R.id.bottom_stroke));
    		ThemeHelper.setSelectorBackground(convertView);
    		
    		SportsObject show = (SportsObject)obj;
    		series.setText(show.getPropertyValue("SERIES"));
    		title.setText(show.getPropertyValue("SHOW_TITLE"));
    		time.setText(show.getPropertyValue("starttime") + " ET");
    		
    		// The tag links the row to its show for onClickListener.
    		convertView.setTag(show);
    		view = convertView;
		} else 
			view = super.getView(position, convertView, parent);
		
		return view;
	}

	private void showPrompt(final Context context, final SportsObject show) {
        try {
    		final View view = LayoutInflater.from(context).inflate(R.layout.dialog_tvguide_show, null);

    		final Dialog winDialog = new Dialog(context, R.style.MyDialogTheme);
    		ThemeHelper.setCardBackgroundColor(view.findViewById(R.id.root_view));
    		
    		TextView title = (TextView)view.findViewById(R.id.title);
    		ThemeHelper.setPrimaryTextColor(title);
    		title.setTypeface(Configuration.getProximaNovaRegFont());
    		title.setText(show.getPropertyValue("SHOW_TITLE"));
    		
    		TextView remindme = (TextView)view.findViewById(R.id.remindme);
    		ThemeHelper.setAccentTextColor(remindme);
    		remindme.setTypeface(Configuration.getProximaNovaBoldFont());
    		// The label switches to removal when a preference entry exists for this show;
    		// otherwise the layout's own text stays.
    		if (isReminderSet(show))
    			remindme.setText("REMOVE REMINDER");
    		
    		remindme.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The dialog closes before any permission prompt or calendar change.
					winDialog.dismiss();
					
					// Check for permission
					if (!Utils.hasPermission(context, Manifest.permission.WRITE_CALENDAR)) {
						// Without calendar permission, the explanation and request happen only on
						// M and later with a Navigator context; otherwise the tap does nothing
						// more.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context instanceof Navigator) {
							final Navigator nav = (Navigator)context;
							    	   
					    	AlertDialog.Builder dialog = new AlertDialog.Builder(nav);
					        dialog.setMessage("Setting a reminder requires access to your calendar.");
					        dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					            
					        	public void onClick(DialogInterface dialog, int which) {
					        		
									// The toggle is kept as a runnable on the Navigator. Read
									// access is requested with write access, since setReminder
									// queries the device calendars.
									nav.onPermissionRequestedRunnable = new Runnable() {

										public void run() {
											if (isReminderSet(show))
												removeReminder(context, show);
											else
												setReminder(context, show);
										}
									};
									
									nav.requestPermissions(new String[] { Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR }, 1000);
					        	}
					        });
					        
					        dialog.show();
						}
		        	} else {
						// With permission already granted, the toggle runs at once, checking the
						// reminder state at the moment of the tap.
						if (isReminderSet(show))
							removeReminder(context, show);
						else
							setReminder(context, show);
		        	}
				}
			});
    		
    		TextView share = (TextView)view.findViewById(R.id.share);
    		ThemeHelper.setAccentTextColor(share);
    		share.setTypeface(Configuration.getProximaNovaBoldFont());
    		share.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) {
					String title = show.getPropertyValue("SHOW_TITLE");
					String time = show.getPropertyValue("starttime") + " ET";
					
					Intent sendIntent = new Intent();
					sendIntent.setAction(Intent.ACTION_SEND);
					sendIntent.setType("text/plain");
					sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Great show on CBS Sports Network");
					sendIntent.putExtra(Intent.EXTRA_TEXT, "Watch on CBS Sports Network - " + title + ", " + time);
					// The chooser starts only when some activity can handle ACTION_SEND.
					if (sendIntent.resolveActivity(v.getContext().getPackageManager()) != null) 
						v.getContext().startActivity(Intent.createChooser(sendIntent, "Share"));
					
					winDialog.dismiss();
				}
			});
    		
	    	winDialog.setContentView(view);	    		    
	        winDialog.show();	    	        
	    	
        } catch (Exception e) {
        	Diagnostics.e(TAG(), e);
        }
	}
	
    private boolean isReminderSet(SportsObject show) {
        TimeZone tzUnadjusted = TimeZone.getDefault();
        Calendar cUnadjusted = GregorianCalendar.getInstance(tzUnadjusted);
        // Example: on a device at UTC-8 while New York is at UTC-5, diff is -8h - (-5h) = -3h, or
        // -10800000 ms, added to the parsed START_TIME. Both offsets are taken at the current
        // moment, and the resulting key must match the one setReminder wrote.
        long offsetLOCAL = tzUnadjusted.getOffset(cUnadjusted.getTimeInMillis());
		
		tzUnadjusted = TimeZone.getTimeZone("America/New_York");
        cUnadjusted = GregorianCalendar.getInstance(tzUnadjusted);
        long offsetEST = tzUnadjusted.getOffset(cUnadjusted.getTimeInMillis());
        
        long diff = offsetLOCAL - offsetEST;

		long dtStart = Utils.ParseDateTime(show.getPropertyValue("START_TIME")).getTime() + diff;
		
		String key = "reminder-tvguide-" + dtStart + "-" + show.getPropertyValue("SHOW_TITLE");
		String value = Preferences.getSimplePref(key, null);
		
		return value != null;
    }
    
    @SuppressLint("InlinedApi")
	private void setReminder(Context context, SportsObject show) {
    	if (context != null) {
    		try {
		    	// Prepare
		    	final String[] projection = new String[] { Calendars._ID, Calendars.ACCOUNT_NAME };
		    	
		    	ContentResolver cr = context.getContentResolver();
		    	
		    	// Get calendars from device
		        Cursor cursor = cr.query(Uri.parse("content://com.android.calendar/calendars"), projection, null, null, null);
		        // An empty cursor is closed and set to null so the next check skips all work; no
		        // event is created when the device has no calendars.
		        if (cursor != null && cursor.getCount() == 0) {
		            cursor.close();
		            cursor = null;
		        }
		        if (cursor != null && cursor.moveToFirst()) {		        
		            String[] calNames = new String[cursor.getCount()];
			        int[] calIds = new int[cursor.getCount()];
			        try {
				        // Ids and names of every calendar are copied, and calIds[0] receives the
				        // event.
				        for (int i = 0; i < calNames.length; i++) {
				            calIds[i] = cursor.getInt(0);
				            calNames[i] = cursor.getString(1);
				            cursor.moveToNext();
				        }
			        } finally {
				        // The finally block closes the cursor even if a read throws.
				        cursor.close();
			        }
			        
			        // Prepare show times
			        TimeZone tzUnadjusted = TimeZone.getDefault();
			        Calendar cUnadjusted = GregorianCalendar.getInstance(tzUnadjusted);
			        long offsetLOCAL = tzUnadjusted.getOffset(cUnadjusted.getTimeInMillis());
					
					tzUnadjusted = TimeZone.getTimeZone("America/New_York");
			        cUnadjusted = GregorianCalendar.getInstance(tzUnadjusted);
			        long offsetEST = tzUnadjusted.getOffset(cUnadjusted.getTimeInMillis());
			        
			        long diff = offsetLOCAL - offsetEST;

					// The same offset shift as in isReminderSet, so the dtStart used in the stored
					// key matches what that method rebuilds.
					long dtStart = Utils.ParseDateTime(show.getPropertyValue("START_TIME")).getTime() + diff;
					long dtEnd = Utils.ParseDateTime(show.getPropertyValue("END_TIME")).getTime() + diff;
					
					// Set event
					ContentValues valueEvent = new ContentValues();
					valueEvent.put(Events.DTSTART, dtStart);
					valueEvent.put(Events.DTEND, dtEnd);
					valueEvent.put(Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
					valueEvent.put(Events.TITLE, show.getPropertyValue("SHOW_TITLE"));
					valueEvent.put(Events.CALENDAR_ID, calIds[0]);
					valueEvent.put(Events.HAS_ALARM, true);
					
					Uri uri = cr.insert(Events.CONTENT_URI, valueEvent);
					// The preference is written only after the insert returns a URI, so a failed
					// insert leaves the show unmarked.
					if (uri != null) {
						// Store as preference
						String key = "reminder-tvguide-" + dtStart + "-" + show.getPropertyValue("SHOW_TITLE");
						Preferences.setSimplePref(key, uri.toString());
						
				        // The event id is the last path segment of the returned URI and links the
				        // reminder row to the event.
				        long eventID = Long.parseLong(uri.getLastPathSegment());
				        
				        // Set reminder
						ContentValues valueReminder = new ContentValues();
						
						valueReminder.put(Reminders.EVENT_ID, eventID);
						valueReminder.put(Reminders.METHOD, Reminders.METHOD_ALERT);
						// Zero minutes makes the alert fire at the event's start time.
						valueReminder.put(Reminders.MINUTES, 0);
						cr.insert(Reminders.CONTENT_URI, valueReminder);					
					}
		        }		    		      
		    } catch (Throwable exc) {
		    	Diagnostics.e(TAG(), exc);
		    }		    	
    	}
    }
        
    /**
     * Rebuilds the key used by setReminder and deletes the event at the stored URI. The preference
     * is cleared only when the provider reports a deleted row, so a failed delete leaves the
     * reminder marked as set.
     */
    private void removeReminder(Context context, SportsObject show) {
    	try {
	        TimeZone tzUnadjusted = TimeZone.getDefault();
	        Calendar cUnadjusted = GregorianCalendar.getInstance(tzUnadjusted);
	        long offsetLOCAL = tzUnadjusted.getOffset(cUnadjusted.getTimeInMillis());
			
			tzUnadjusted = TimeZone.getTimeZone("America/New_York");
	        cUnadjusted = GregorianCalendar.getInstance(tzUnadjusted);
	        long offsetEST = tzUnadjusted.getOffset(cUnadjusted.getTimeInMillis());
	        
	        long diff = offsetLOCAL - offsetEST;
	
			long dtStart = Utils.ParseDateTime(show.getPropertyValue("START_TIME")).getTime() + diff;
			
			String key = "reminder-tvguide-" + dtStart + "-" + show.getPropertyValue("SHOW_TITLE");
			String value = Preferences.getSimplePref(key, null);
			
			Uri uri = Uri.parse(value);
	
			if (uri != null) {
				ContentResolver cr = context.getContentResolver();
			
			    int deleted = cr.delete(uri, null, null);
			    if (deleted != 0)
			    	Preferences.setSimplePref(key, null);
			}		    	
    	} catch (Throwable exc) {
    		Diagnostics.e(TAG(), exc);
    	}		    	
    }
}
