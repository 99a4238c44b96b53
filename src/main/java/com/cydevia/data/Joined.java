package com.cydevia.data;

import android.content.Context;

import com.cydevia.twitapi.TwitServiceSport;

import java.util.ArrayList;

/**
 * Abstract timeline source holding paging ids, the count of new tweets, a selection filter for
 * cached tweets, and display flags. Subclasses decide authorization, how to load tweets through
 * TwitServiceSport, and how to rebuild selection.
 */
public abstract class Joined {
	public String		userName;	
	public String		value;
	public String		title;
	public String		selection;
	public long			maxId;
	public long			maxLoadedId;	
	public long			sinceId;
	public long			sinceLoadedId;
	public long			lastLoadedId;
	public int			newTweets;
	public boolean		reversed = false;
	public ArrayList<Long>		tweets = new ArrayList<Long>();
	public boolean		enabled = true;
	
	public abstract boolean isAuthorized();
	public abstract void load(Context context, TwitServiceSport twitService, String count);
	public abstract void updateSelection(Context context);
}
