/*
 * Loads a list's statuses through Fanium for the stored list name. The loaded-id window bounds
 * each request. Statuses go into DBCacheManager, their authors are added to the list's stored
 * members, and then the selection is refreshed.
 */
package com.handmark.data;

import android.content.Context;

import com.handmark.sportcaster.SportCaster;
import com.handmark.tweetcaster.data.DBCacheManager;
import com.cydevia.twitapi.TwitServiceSport;
import com.cydevia.twitapi.TwitStatus;

import java.util.ArrayList;
import java.util.Set;

public class JoinedFaniumList extends JoinedList
{
	public JoinedFaniumList(String value, String title)
	{
		// Drops a leading "fanium/" (7 characters), so "fanium/abc" and "abc" name the same list.
		if(value.startsWith("fanium/"))
			value = value.substring(7);
			
		userName = "fanium";
		this.value = value;
		this.title = title;
	}
	
	public JoinedFaniumList(String value, String title, boolean reversed)
	{
		this(value, title);
		this.reversed = reversed;
	}	
	
	@Override
	public boolean isAuthorized()
	{
		return true;
	}

	@Override
	public void load(Context context, TwitServiceSport service, String count) 
	{
		if (SportCaster.LOG) 
		{
			System.out.println("Load Fanium List " + value + " " + sinceLoadedId  + " " + maxLoadedId);
		}
		
		try
		{
			// A bound of 0 means unbounded and is sent as null. Any other bound is sent as a
			// decimal string.
			ArrayList<TwitStatus> statuses = Fanium.getListStatuses(value, sinceLoadedId == 0 ? null : "" + sinceLoadedId, maxLoadedId == 0 ? null : "" + maxLoadedId, count);
			if (statuses.size() > 0)
			{
				// lastLoadedId becomes the id of the final status returned. An empty result leaves
				// it unchanged.
				TwitStatus ts = statuses.get(statuses.size() - 1);
				lastLoadedId = Long.valueOf(ts.id);
			}
			newTweets = DBCacheManager.instance(context).putTweets(statuses);			
			
			// Authors are merged into the members already stored, and the set collapses duplicates
			// before the merged set is written back.
			Set<String> members = DBCacheManager.instance(context).getListMembers(userName, value);			
			for(TwitStatus status : statuses)
			{
				members.add(status.user.id);
			}			
			
			DBCacheManager.instance(context).putMembersToList(userName, value, members);			
			updateSelection(context);

			if (SportCaster.LOG)
			{
				System.out.println("Load Fanium List success " + value + " " + members.size());
			}
		}
		catch (Exception e)
		{
			// Any failure, including a parse error from Long.valueOf, ends the load here, so steps
			// after the failing one do not run.
			e.printStackTrace();
			if (SportCaster.LOG)
			{
				System.out.println("Load Joined List failed " + value);
			}
		}										
	}
}
