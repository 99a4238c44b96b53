/*
 * A search timeline source. It loads search results into the cache and filters cached tweets by a
 * substring match on their text.
 */
package com.cydevia.data;

import android.content.Context;

import com.cydevia.sportcaster.SportCaster;
import com.cydevia.tweetcaster.data.DBCacheManager;
import com.cydevia.twitapi.TwitSearchItem;
import com.cydevia.twitapi.TwitServiceSport;

import java.util.ArrayList;

public class JoinedSearch extends Joined {
	public JoinedSearch() {
	}
	
	public JoinedSearch(String userName, String value, String title, boolean reversed) {
		this(userName, value, title);
		this.reversed = reversed;
	}

	public JoinedSearch(String userName, String value, String title) {
		this.userName = userName;
		this.value = value;
		this.title = title;
	}
	
	public boolean isAuthorized() {
		return SportCaster.getKernel().getCurrentSession() != null;
	}

	public void updateSelection(Context context) {
		if (isAuthorized()) {
			// quotes are doubled so the search text stays inside the SQL literal
			this.selection = "text LIKE '%" + String.valueOf(value).replace("'", "''") + "%'";
			if (SportCaster.LOG)
				System.out.println("updateSelection " + userName + " " + value + "," + selection + ",");
		} else {
			this.selection = null;
			newTweets = 0;
		}
	}
	
	public void load(Context context, TwitServiceSport twitService, String count) {
		if (isAuthorized()) {
			if (SportCaster.LOG)
				System.out.println("Load Joined Search " + value + " " + sinceLoadedId + " " + maxLoadedId);
			try {
				// A zero since or max id is sent as null. Only the results list of the search
				// response is kept.
				ArrayList<TwitSearchItem> results = twitService.search(value, null, sinceLoadedId == 0 ? null : "" + sinceLoadedId, maxLoadedId == 0 ? null : "" + maxLoadedId, count).results;
				
				if (results.size() > 0)
					lastLoadedId = Long.valueOf(results.get(results.size() - 1).id);
				// load never calls updateSelection, so the selection changes only when
				// updateSelection is called from elsewhere.
				newTweets = DBCacheManager.instance(context).putTweetsSearch(results);
				
				if (SportCaster.LOG)
					System.out.println("Load Joined Search success " + value);
			} catch (Exception e) {
				e.printStackTrace();
				if (SportCaster.LOG)
					System.out.println("Load Joined Search failed " + value);
			}
		}
	}
}
