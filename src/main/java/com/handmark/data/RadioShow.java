/*
 * Holds one scheduled radio show: its properties, a podcast list built when first needed, and the
 * weekly air slots added by the schedule parser. A slot is a SportsObject whose StartTime and
 * EndTime are hour-and-minute numbers such as 1500 and whose Weekday is a day name, all read as
 * Eastern time. isLive converts each slot into the device's zone through getLocalTime before
 * comparing it with the current hour. getShowTime formats the first slot in Eastern time, and
 * getStartTime supplies the sort key for show lists.
 */
package com.handmark.data;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.handmark.data.sports.SportsObject;
import com.handmark.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

public class RadioShow extends SportsObject {
	private PodcastsCache mPodcasts = null;
	private final ArrayList<SportsObject> showTimes = new ArrayList<SportsObject>();
	
	/**
	 * Creates the podcast cache on first use. Every call then stamps each podcast again with this
	 * show's image URL and id.
	 */
	public PodcastsCache getPodcasts()
	{				
		if (mPodcasts == null)
		{
			mPodcasts = new PodcastsCache(this);
		}
		String image = getShowImageUrl();
		for(int i=0;i<mPodcasts.size();i++)
		{
			NewsItem p = mPodcasts.getItem(i);
			if (p!=null)
			{
				p.setProperty("ShowImage", image);
				p.setProperty("ShowId", getID());
			}
		}
		
		return mPodcasts;
	}
	
	public PodcastItem getPodcastFromId(String podcastid)
	{
		final PodcastsCache cache = getPodcasts();		
		return cache.getItemFromId(podcastid);
	}
	
	/**
	 * Returns null until getPodcasts has created the cache.
	 */
	public PodcastItem getNextPodcast(PodcastItem curItem)
	{
		return (mPodcasts != null)
				? mPodcasts.getNextPodcast(curItem)
					 			: null;
	}
	
	public PodcastItem getPrevPodcast(PodcastItem curItem)
	{
		return (mPodcasts != null)
					? mPodcasts.getPrevPodcast(curItem)
					 			: null;
	}
	
	public String getShowName()
	{
		return getPropertyValue("ShowName");
	}
	public String getShowBlog()
	{
		return getPropertyValue("ShowBlog");
	}
	public String getShowDescription()
	{
		String desc = getPropertyValue("ShowDescription");
		// An empty description falls back to a fixed default text.
		if (desc.length()==0) desc = "CBS Sports Radio";
		return desc;
	}
	
	public String getShowImageUrl()
	{		
		return getPropertyValue("ShowImage");
	}	
	
	public SportsObject getItem(int position)
	{
		return (position>=0 && position < showTimes.size())
					? showTimes.get(position)
					 									: null;
		
	}
	public String getLiveRadioUrl()
	{
		RadioShowsCache cache = RadioShowsCache.getInstance();
		return cache.getLiveRadioUrl();
	}
	
	/**
	 * With no image URL nothing is loaded, and the view keeps what it showed before.
	 */
	public void displayShowImage(final ImageView iv)
	{
		final String url = getShowImageUrl();
		if (url.length()>0)
		{
			ImageLoader.displayCachedImage(new ImageCallback(url, iv), iv);
		}
	}
	
	/**
	 * Loader callback that keeps the URL itself, passes null as the base class's first argument,
	 * and puts the finished bitmap into the view it was given.
	 */
	class ImageCallback extends ImageLoader.AbsLoadImageCallback
	{
		String url;
		public ImageCallback(String url, View v) {
			super(null, v);
			this.url = url;
		}
		
		@Override
		public String getUrl() { return url;	}
		@Override
		public void stub() {	}
			@Override
			protected void onReady(Bitmap bitmap)
			{
			// Running out of memory while setting the bitmap starts a memory recovery attempt; any
			// other failure is only logged.
			try { ((ImageView) view).setImageBitmap(bitmap);
			((ImageView)view).setVisibility(View.VISIBLE);
			} catch(OutOfMemoryError e) { e.printStackTrace(); Utils.tryMemoryRecovery(); } catch(Exception e) { e.printStackTrace(); }
		}
	}
	
	public void addShowTime(SportsObject item)
	{
		if (item!=null)
		{
			showTimes.add(item);
		}
	}
	
	/**
	 * The sort key comes from the first slot only. A show with no slots gets 9999999, which puts
	 * it after every real time in SortChron.
	 */
	public int getStartTime()
	{
		return (showTimes.size()>0)
						? Utils.ParseInteger(showTimes.get(0).getPropertyValue("StartTime"))
						: 9999999;
	}
	
	
	public boolean isLive()
	{
		if (showTimes.size()>0)
		{
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(System.currentTimeMillis());
		
			String local_dow = getDayOfWeek(cal.get(Calendar.DAY_OF_WEEK));
			// Current local hour on the same hundreds scale as the slots, with minutes dropped:
			// 14:37 becomes 1400.
			int local_hour = (cal.get(Calendar.HOUR_OF_DAY)*100);
			
			for(SportsObject st : showTimes)
			{
				int starttime = st.getPropertyValueInt("StartTime");
				int endtime = st.getPropertyValueInt("EndTime");
				String est_dow = st.getPropertyValue("Weekday");
				
				// A slot from 0 to 2359 counts as on air for that whole weekday name, with no zone
				// conversion.
				if (starttime==0 && endtime==2359 && est_dow.equals(local_dow)) return true; // 24*7
				
				// The slot's minutes are dropped (1530 becomes hour 15). The slot is only checked
				// when its converted start falls on today's local weekday.
				Calendar estcal = getLocalTime(getDayOfWeek(est_dow), starttime/100);				
				if (getDayOfWeek(estcal.get(Calendar.DAY_OF_WEEK)).equals(local_dow))
				{
					// Example: a Monday 1500–1800 slot on a device three hours behind Eastern
					// converts to 1200 and 1500 local, so it is live from 12:00 until 14:59 local
					// on Monday.
					starttime = estcal.get(Calendar.HOUR_OF_DAY)*100;
					estcal = getLocalTime(getDayOfWeek(st.getPropertyValue("Weekday")), endtime/100);
					endtime = estcal.get(Calendar.HOUR_OF_DAY)*100;
				
					// When the converted end is not after the start, the slot is taken to run to
					// local midnight, so only the start bound is tested.
					if (endtime > starttime ) {
						if (local_hour >= starttime  && local_hour < endtime) return true;
					}
					else {
						// spans midnight
						if (local_hour >= starttime ) return true;						
					}
				}
			}
		}
		
		return false;
	}
	
	public String getShowTime()
	{
		StringBuilder sb = new StringBuilder();
		
		// A show with this id gets no time text.
		if (getID().equals("1723232")) return "";
		
		SportsObject showtime = null;
		if (showTimes.size()>0)
		{
			showtime = showTimes.get(0);
		}
		if (showtime!=null)
		{
			// Only whole hours are shown. For example, 1300 to 1500 gives "1:00PM ET - 3:00PM ET",
			// 1200 gives "12:00 NOON ET" and 0 gives "12:00AM ET".
			int start = showtime.getPropertyValueInt("StartTime")/100;
			int end = showtime.getPropertyValueInt("EndTime")/100;
			if (start>12) sb.append(start - 12);
			else sb.append(start==0 ? 12 : start);
			sb.append(":00");
			if (start<12) sb.append("AM ET");
			else if (start==12) sb.append(" NOON ET");
			else sb.append("PM ET");
			sb.append(" - ");
			if (end>12) sb.append(end - 12);
			else sb.append(end==0 ? 12 : end);
			sb.append(":00");
			if (end<12) sb.append("AM ET");
			else if (end==12) sb.append(" NOON ET");
			else sb.append("PM ET");
		}	
		
		return sb.toString();
	}
	
	/**
	 * Any number outside Monday to Saturday maps to Sunday. The string overload below does the
	 * same for unknown names.
	 */
	private String getDayOfWeek(int day_of_week)
	{
		switch(day_of_week)
		{
			case Calendar.MONDAY: return "Monday";
			case Calendar.TUESDAY: return "Tuesday";
			case Calendar.WEDNESDAY: return "Wednesday";
			case Calendar.THURSDAY: return "Thursday";
			case Calendar.FRIDAY: return "Friday";
			case Calendar.SATURDAY: return "Saturday";
			case Calendar.SUNDAY:
			default:
				return "Sunday";
		}
	}
	
	private int getDayOfWeek(String dow)
	{
		return	(dow.equals("Monday")) ? Calendar.MONDAY
				: (dow.equals("Tuesday")) ? Calendar.TUESDAY
				: (dow.equals("Wednesday")) ? Calendar.WEDNESDAY
				: (dow.equals("Thursday")) ? Calendar.THURSDAY
				: (dow.equals("Friday")) ? Calendar.FRIDAY
				: (dow.equals("Saturday")) ? Calendar.SATURDAY
					: Calendar.SUNDAY;
	}
	
	/**
	 * Moves the current Eastern date to the given weekday of this week, at the given hour and
	 * minute zero, and returns that instant in the device's default zone.
	 */
	private Calendar getLocalTime(int dow, int hour)
	{
		Calendar eastern = Calendar.getInstance(TimeZone.getTimeZone("America/New_York"));
		eastern.set(Calendar.DAY_OF_WEEK, dow);
		eastern.set(Calendar.HOUR_OF_DAY, hour);
		eastern.set(Calendar.MINUTE, 0);
		Calendar local = Calendar.getInstance();
		local.setTimeInMillis(eastern.getTimeInMillis());
		return local;
	}
	
	public boolean hasShowTimes()
	{
		return (showTimes.size()>0);
	}
}
