/*
 * Describes one scheduled video stream as a news item with optional preview, start and end times
 * and attached media entries. It is built from a parsed feed, a Parcel, a TV-guide entry or a
 * provider game. isCbsSN picks which date format the start and end strings are parsed with. The
 * timing predicates compare the current time with dates that are parsed lazily and then cached.
 * getID produces the key under which a calendar event's URI is stored in preferences, which links
 * setReminder, isReminderSet and removeReminder.
 */
package com.handmark.data;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.CalendarContract;

import com.handmark.data.sports.SportsObject;
import com.handmark.debug.Diagnostics;
import com.handmark.utils.Preferences;
import com.handmark.utils.Utils;

import java.util.ArrayList;
import java.util.TimeZone;

@SuppressLint("InlinedApi")
public class LiveVideoItem extends NewsItem
{
	public static final Parcelable.Creator<LiveVideoItem> CREATOR = new Parcelable.Creator<LiveVideoItem>() {
        @Override
        public LiveVideoItem createFromParcel(Parcel in) {
            return new LiveVideoItem(in);
        }

        @Override
        public LiveVideoItem[] newArray(int size) {
            return new LiveVideoItem[size];
        }
    };
    
    /**
     * Media entries, written to a Parcel as a count followed by each item.
     */
    final ArrayList<SportsObject> contentitems = new ArrayList<SportsObject>();
	/**
	 * Zero means not parsed yet; it also stays zero when the property is empty, so parsing is
	 * retried on each call.
	 */
	private long dtPreview = 0;
	private long dtStart = 0;
	private long dtEnd = 0;
	public boolean isCbsSN = false;
	
	public LiveVideoItem()
	{
	} // ctor
	
    public LiveVideoItem(Parcel in) 
    {
        super(in);
        // Reads must follow writeToParcel's order: superclass fields, the flag as "true" or
        // "false", the count, then the items.
        isCbsSN = in.readString().equals("true");
        int cnt = in.readInt();
        for (int i = 0; i < cnt; i++)
            contentitems.add(new SportsObject(in));
    } // Parcelable ctor

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        dest.writeString(isCbsSN ? "true" : "false");
        dest.writeInt(contentitems.size());
        for (SportsObject item : contentitems)
            item.writeToParcel(dest, flags);
    } // writeToParcel()

    /**
     * A non-empty cbsID marks the entry as a game: it gets a game id and league, and the headline
     * comes from episodeTitle instead of title.
     */
    public LiveVideoItem(SportsObject tvGuideItem)
    {
    	isCbsSN = true;
    	boolean isGame = false;
    	
    	String gameId = tvGuideItem.getPropertyValue("cbsID");
    	if (gameId.length() > 0)
    	{
    		isGame = true;
    		setProperty("game_id", gameId);
    		setProperty("league", tvGuideItem.getPropertyValue("sport"));
    		setProperty("leagueInt", String.valueOf(Constants.leagueFromCode(tvGuideItem.getPropertyValue("sport"))));
    	}
				
		setProperty("date_time", tvGuideItem.getPropertyValue("start"));
		setProperty("date_time_end", tvGuideItem.getPropertyValue("end"));
		if (isGame)
			setProperty("HeadLine", tvGuideItem.getPropertyValue("episodeTitle"));
		else
			setProperty("HeadLine", tvGuideItem.getPropertyValue("title"));
		
    } // network ctor
    
    public LiveVideoItem(TvGamesCache.ProviderGame game)
    {
    	isCbsSN = true;
    	setProperty("league", game.getPropertyValue("sport"));
    	setProperty("leagueInt", String.valueOf(Constants.leagueFromCode(game.getPropertyValue("sport"))));
		setProperty("game_id", game.getPropertyValue("cbsID"));
		setProperty("date_time", game.getPropertyValue("start"));
		setProperty("date_time_end", game.getPropertyValue("end"));
		
		final StringBuilder name = new StringBuilder();
		// The headline is built only for exactly two teams, e.g. cities Boston and Denver give
		// "Boston @ Denver"; otherwise it is empty.
		if (game.teams != null && game.teams.size() == 2)
		{
			name.append(game.teams.get(0).getPropertyValue("city"));
			name.append(" @ ").append(game.teams.get(1).getPropertyValue("city"));
		}
		
		setProperty("HeadLine", name.toString());
				
    } // network ctor
    
	@Override
	public String getID()
	{
		// Built once and then cached in ID. Example: game_id "555", start 1000 and end 2000 give
		// "555-1000-2000"; without a game id the title's hashCode takes the first slot.
		if (ID.length() == 0)
		{
			long start = getStartDate();
			long end = getEndDate(); 
			final StringBuilder sb = new StringBuilder();
			final String gameId = getPropertyValue("game_id");
			if (gameId.length() > 0)
			{
				sb.append(gameId);
			}
			else
			{
				sb.append(getTitle().hashCode());
			}
			sb.append("-").append(start);
			sb.append("-").append(end);
			ID = sb.toString();
		}
		
		return ID;
	} // getID()
	
	public boolean isPreview()
	{
		long now = System.currentTimeMillis();
		long preview = getPreviewDate();
		// With no preview date the item is never in preview; otherwise the window runs from
		// preview up to, but not including, start.
		if (preview == 0)
			return false;
		long start = getStartDate();
		if (now >= preview && now < start)
			return true;
		else
			return false;
	} // isPreview()

	public boolean isLive()
	{
		long now = System.currentTimeMillis();
		long start = getStartDate();
		long end = getEndDate(); 
		// Both ends are inclusive; with no dates both are 0, so a current time never falls inside
		// and the item is not live.
		if (now >= start && now <= end)
			return true;
		else
			return false;
	} // isLive()

	public boolean isEnded()
	{
		long now = System.currentTimeMillis();
		long end = getEndDate(); 
		// A missing end date gives 0, so such an item counts as ended and therefore never as
		// upcoming.
		if (end <= now)
			return true;
		else
			return false;
	} // isEnded()

	public boolean isUpcoming()
	{
		if (isEnded())
			return false;
		if (isLive())
			return false;
		long now = System.currentTimeMillis();
		long start = getStartDate();
		long delta = start - now;
		// Example: a start 30 minutes ahead gives a delta of 1800000, which is within 3600000, so
		// the item is upcoming.
		if (delta <= 3600000L) // one hour
			return true;
		else
			return false;
			
	} // isUpcoming()
	
	public boolean isSameDay(long otherDate)
	{
		return Utils.isSameDay(getStartDate(), otherDate);
	} // isSameDay()
	
	public boolean isReminderSet()
	{
		// A reminder counts as set when a preference value exists under "reminder-" plus getID;
		// the calendar itself is not checked.
		String reminderId = Preferences.getSimplePref("reminder-"+getID(), null);
		if (reminderId != null)
			return true;
		return false;
	} // isReminderSet()
	
	public void setReminder(Context context)
	{
		if (context != null)
		{
			Cursor cursor = null;
			try
			{
				final String[] COLUMNS = { "_id", "account_name" };
				final ContentResolver cr = context.getContentResolver();
				// Reads all calendars from the calendar provider; the event goes into the first
				// row returned.
				cursor = cr.query(Uri.parse("content://com.android.calendar/calendars"), COLUMNS, null, null, null);
				if (cursor != null && cursor.moveToFirst())
				{
					final String[] calNames = new String[cursor.getCount()];
					final int[] calIds = new int[cursor.getCount()];
					try
					{
						for (int i = 0; i < calNames.length; i++)
						{
							calIds[i] = cursor.getInt(0);
							calNames[i] = cursor.getString(1);
							cursor.moveToNext();
						}
					}
					finally
					{
						// Closed here as soon as rows are read; the outer finally checks isClosed
						// so the cursor is not closed twice.
						cursor.close();
					}
					
					final ContentValues values = new ContentValues();
					// The accessors parse the dates when they are not cached yet.
					values.put("dtstart", getStartDate());
					values.put("dtend", getEndDate());
					values.put("eventTimezone", TimeZone.getDefault().getID());
					values.put("title", getTitle());
					values.put("description", getSubHeadLine());
					values.put("calendar_id", calIds[0]);
					values.put("hasAlarm", Boolean.valueOf(true));
					
					final Uri uri = cr.insert(CalendarContract.Events.CONTENT_URI, values);
					if (uri != null)
					{
						// The event URI is stored before the alert is added, so a failure while
						// inserting the reminder still leaves the event recorded.
						Preferences.setSimplePref("reminder-"+getID(), uri.toString());
						final long eventID = Long.parseLong(uri.getLastPathSegment());
						
						// add reminder
						final ContentValues reminders = new ContentValues();
						reminders.put("event_id", eventID);
						reminders.put("method", CalendarContract.Reminders.METHOD_ALERT); // 1
						// Zero minutes asks for the alert at the event's start time.
						reminders.put("minutes",0);
						cr.insert(CalendarContract.Reminders.CONTENT_URI, reminders);
					}
				}
				else if (cursor != null)
				{
					cursor.close();
				}
			}
			catch (Throwable t) 
			{
				Diagnostics.e(TAG(), t);
			}
			finally
			{
				if (cursor != null && !cursor.isClosed())
					cursor.close();
			}
		}
	} // setReminder()
	
	public void removeReminder(Context context)
	{
		try
		{
			final StringBuilder reminderKey = new StringBuilder();
			reminderKey.append("reminder-").append(getID());
			String reminderId = Preferences.getSimplePref(reminderKey.toString(), null);
			final Uri uri = Uri.parse(reminderId);
			if (uri != null)
			{
				final ContentResolver cr = context.getContentResolver();
				cr.delete(uri, null, null);
				// The stored preference is cleared only after the delete call returns without an
				// exception.
				Preferences.setSimplePref(reminderKey.toString(), null);
			}
		}
		catch (Throwable t) 
		{
			Diagnostics.e(TAG(), t);
		}
	} // removeReminder()
	
	public long getPreviewDate()
	{
		if (dtPreview == 0)
		{
			final String strStart = getPropertyValue("preview_date");
			if (strStart.length() > 0)
			{
				dtPreview = Utils.ParseTimestamp(strStart).getTime();
			}
		}
		
		return dtPreview;
	} // getPreviewDate()
	
	public long getStartDate()
	{
		if (dtStart == 0)
		{
			final String strStart = getPropertyValue("date_time");
			if (strStart.length() > 0)
			{
				// Items built as TV-guide or provider entries use ParseDateTime2; items from the
				// feed use ParseTimestamp.
				if (isCbsSN)
					dtStart = Utils.ParseDateTime2(strStart).getTime();
				else
					dtStart = Utils.ParseTimestamp(strStart).getTime();
			}
		}
		
		return dtStart;
	} // getStartDate()
	
	public long getEndDate()
	{
		if (dtEnd == 0)
		{
			final String strEnd = getPropertyValue("date_time_end");
			if (strEnd.length() > 0)
			{
				if (isCbsSN)
					dtEnd = Utils.ParseDateTime2(strEnd).getTime();
				else
					dtEnd = Utils.ParseTimestamp(strEnd).getTime();
			}
		}
		
		return dtEnd;
	} // getEndDate()
	
	// content accessor
	public SportsObject getVideoItem()
	{
		// Items built as TV-guide or provider entries never return a video entry, even if
		// contentitems holds one.
		if (!isCbsSN)
		{
			for(int i = 0; i < contentitems.size(); i++)
			{
				final SportsObject item = contentitems.get(i);
				if (item != null && item.getPropertyValue("MediaType").equals("Video"))
					return item;
			}
		}
		
		return null;
	} // getVideoItem()

	public SportsObject getPrerollItem()
	{
		for(int i = 0; i < contentitems.size(); i++)
		{
			final SportsObject item = contentitems.get(i);
			if (item != null && item.getPropertyValue("MediaType").equals("PreRoll"))
				return item;
		}
		
		return null;
	} // getPrerollItem()

	public SportsObject getAltVideoItem()
	{
		for(int i = 0; i < contentitems.size(); i++)
		{
			final SportsObject item = contentitems.get(i);
			if (item != null && item.getPropertyValue("MediaType").equals("AltVideo"))
				return item;
		}
		
		return null;
	} // getAltVideoItem()

	public SportsObject getBannerItem(String size)
	{
		for(int i = 0; i < contentitems.size(); i++)
		{
			final SportsObject item = contentitems.get(i);
			if (item != null && item.getPropertyValue("MediaType").equals("Banner"))
			{
				// A null size accepts any banner; otherwise the first banner with that exact Size
				// is returned.
				if (size == null || item.getPropertyValue("Size").equals(size))
					return item;
			}
		}
		
		return null;
	} // getBannerItem()
} // class LiveVideoItem
