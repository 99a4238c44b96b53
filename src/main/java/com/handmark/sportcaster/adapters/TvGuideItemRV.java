/*
 * Wraps one TV guide show as a list item, using the same inflate, holder and bind steps as the
 * other list item classes. bindToHolder works out the sport label and display title on its first
 * call and keeps them in fields. On every call it fills the time, title and channel line, and
 * shows the live marker when the user is signed in and the show's start and end match
 * TvGuideCache's live item. It also records derived values on the show and tags the row with it
 * for the click listener.
 */
package com.handmark.sportcaster.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.data.TvGuideCache;
import com.handmark.data.sports.SportsObject;
import com.handmark.sportcaster.R;
import com.handmark.utils.AdobePassHelper;
import com.handmark.utils.Preferences;
import com.handmark.utils.ThemeHelper;
import com.handmark.widget.MyTextView;

public class TvGuideItemRV 
{
	// Provide a reference to the views for each data item
	// Complex data items may need more than one view per item, and
	// you provide access to all the views for a data item in a view holder
	public static class ViewHolder 
	{
		View			root;
	    MyTextView		time;
	    MyTextView		title;
	    MyTextView		channel;
	    MyTextView		watch_live_text;
	    
		ViewHolder(View v)
	    {
	        root = v;
	        
	        ThemeHelper.setSingleStrokeBackgroundColor(v.findViewById(R.id.top_stroke));
	        ThemeHelper.setSingleStrokeBackgroundColor(v.findViewById(R.id.bottom_stroke));
	        
	        
	        time = (MyTextView) v.findViewById(R.id.time);
	        title = (MyTextView) v.findViewById(R.id.title);
	        channel = (MyTextView) v.findViewById(R.id.channel);
	        watch_live_text = (MyTextView) v.findViewById(R.id.watch_live_text);
	        
            ThemeHelper.setPrimaryTextColor(time);
            ThemeHelper.setPrimaryTextColor(title);
            ThemeHelper.setTertiaryTextColor(channel);
	        
	        ThemeHelper.setSelectorBackground(root);
	    }
	}
	
	/**
	 * Filled on the first bind; a null title means they have not been derived yet.
	 */
	String sport;
	String title;
	SportsObject show;
	View.OnClickListener		clickListener;
	
	// Provide a suitable constructor (depends on the kind of dataset)
	public TvGuideItemRV(SportsObject show, View.OnClickListener clickListener) 
	{
		this.show = show;
		this.clickListener = clickListener;
	}

	public void bindToHolder(TvGuideItemRV.ViewHolder holder)
	{	
		if (title == null)
		{
			sport = show.getPropertyValue("sport").toUpperCase();

			String eptitle = show.getPropertyValue("episodeTitle");
			String stitle = show.getPropertyValue("title");

			// A show with a cbsID counts as a game. Otherwise, a non-empty episode title plus one
			// of four college series titles marks it as a game and swaps in a short sport label,
			// e.g. "College Basketball" becomes NCAAB. Games display the episode title; other
			// shows display the series title.
			boolean isGame = (show.getPropertyValue("cbsID").length() > 0);
			if (!isGame && eptitle.length() > 0)
			{
				if ("college football".equalsIgnoreCase(stitle))
				{
					sport = "NCAAF";
					isGame = true;
				}
				else if ("college basketball".equalsIgnoreCase(stitle))
				{
					sport = "NCAAB";
					isGame = true;
				}
				else if ("college hockey".equalsIgnoreCase(stitle))
				{
					sport = "NCAAH";
					isGame = true;
				}
				else if ("women's college basketball".equalsIgnoreCase(stitle))
				{
					sport = "NCAABW";
					isGame = true;
				}
			}

			if (isGame)
				title = eptitle;
			else
				title = stitle;
		}

		String channel = show.getPropertyValue("channel");
		String time = show.getPropertyValue("starttime");
		// Copies start into the date property and stores the derived title as display_title on the
		// show.
		show.setProperty("date", show.getPropertyValue("start"));
		show.setProperty("display_title", title);

		holder.time.setText(time);
		holder.title.setText(title);

		// The line is a fixed network label, then "(channel) " unless prefProviderFallback is set,
		// then a space and the sport. Channel 221 with sport NFL gives "label (221)  NFL", and
		// with the preference set it gives "label  NFL".
		StringBuilder sb = new StringBuilder();
		sb.append("CBSSN ");
		if (!Preferences.getSimplePref("prefProviderFallback", false))
			sb.append('(').append(channel).append(") ");
		sb.append(' ').append(sport);
		holder.channel.setText(sb.toString());

		// is_live stays false when there is no live item or when the show lacks a start or end.
		// is_current_show is written only when a live item exists and both times are present.
		SportsObject liveItem = TvGuideCache.getInstance().getLiveItem();
		boolean is_live = false;
		if (liveItem != null)
		{
			String start = show.getPropertyValue("start");
			String end = show.getPropertyValue("end");
			if (start.length() > 0 && end.length() > 0)
			{
				is_live = (AdobePassHelper.isSignedIn() &&
						start.equals(liveItem.getPropertyValue("date_time")) &&
						end.equals(liveItem.getPropertyValue("date_time_end")));

				show.setProperty("is_current_show", is_live ? "true" : "false");
			}
		}
		// GONE removes the live marker's space entirely for shows that are not live.
		holder.watch_live_text.setVisibility(is_live ? View.VISIBLE : View.GONE);

		// Tags the row with the show before attaching the listener, so a tap carries the show.
		holder.root.setTag(show);
		holder.root.setOnClickListener(clickListener);
	}

	// Create new views (invoked by the layout manager)
	static public View	createViewForHolder(ViewGroup parent) 
	{
		// create a new view
		return LayoutInflater.from(parent.getContext()).inflate(R.layout.tvguide_list_item, parent, false);
	}

	static public Object generateHolder(View v)
	{
		return new TvGuideItemRV.ViewHolder(v);
	}
}
