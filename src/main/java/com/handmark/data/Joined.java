/*
 * Abstract tweet source. It holds paging ids, loaded-id bounds, collected tweet ids and selection
 * fields, and subclasses supply the authorization check, loading through TwitServiceSport, and
 * selection refresh.
 */
package com.handmark.data;

import android.content.Context;

import com.cydevia.twitapi.TwitServiceSport;

import java.util.ArrayList;

public abstract class Joined
{
	public String title;
	public boolean reversed = false;
	
	public long sinceId;
	public long maxId;

	public long lastLoadedId;
	
	public long sinceLoadedId;
	public long maxLoadedId;
	
	public ArrayList<Long> tweets = new ArrayList<Long>();

	public abstract boolean isAuthorized();
	public abstract void load(Context context, TwitServiceSport service, String count);

	public abstract void updateSelection(Context context);

	public String selection;
	public String userName;
	public String value;
	
	public boolean enabled = true;
	public int newTweets;
}
