/*
 * Loads a list from the Fanium endpoint instead of through TwitServiceSport and reuses
 * JoinedList's selection building. Its userName is fixed to "fanium" and it counts as always
 * authorized, so updateSelection always builds a selection.
 */
package com.cydevia.data;

import android.content.Context;

import com.cydevia.sportcaster.SportCaster;
import com.cydevia.tweetcaster.data.DBCacheManager;
import com.cydevia.twitapi.TwitServiceSport;
import com.cydevia.twitapi.TwitStatus;

import java.util.ArrayList;
import java.util.Set;

public class JoinedFaniumList extends JoinedList  {
	public JoinedFaniumList(String value, String title, boolean reversed) {
		this(value, title);
		this.reversed = reversed;
	}

	public JoinedFaniumList(String value, String title) {
		// A leading prefix is removed. Example: "fanium/abc" becomes "abc", because substring(7)
		// drops the seven characters of "fanium/".
		if (value.startsWith("fanium/"))
			value = value.substring(7);
		this.userName = "fanium";
		this.value = value;
		this.title = title;
	}
	
	public boolean isAuthorized() {
		return true;
	}
	
	public void load(Context context, TwitServiceSport twitService, String count) {
		if (SportCaster.LOG)
			System.out.println("Load Fanium List " + value + " " + sinceLoadedId + " " + maxLoadedId);
		try {
			// Only sinceLoadedId is passed, and maxLoadedId is not used. A zero id becomes null,
			// which Fanium turns into an empty since_id.
			ArrayList<TwitStatus> result = Fanium.getListStatuses(value, sinceLoadedId == 0 ? null : "" + sinceLoadedId, count);
			
			if (result.size() > 0)
				lastLoadedId = Long.valueOf(result.get(result.size() - 1).id);
			// The authors of the fetched statuses are merged into the cached member set and saved
			// back. The selection is then rebuilt from the updated set.
			newTweets = DBCacheManager.instance(context).putTweets(result);
			Set<String> users = DBCacheManager.instance(context).getListMembers(userName, value);
			for (TwitStatus i: result) {
				users.add(i.user.id);
			}
			DBCacheManager.instance(context).putMembersToList(userName, value, users);
			
			updateSelection(context);
			if (SportCaster.LOG)
				System.out.println("Load Fanium List success " + value + " " + users.size());
		} catch (Exception e) {
			e.printStackTrace();
			if (SportCaster.LOG)
				System.out.println("Load Joined List failed " + value);
		}
	}
}
