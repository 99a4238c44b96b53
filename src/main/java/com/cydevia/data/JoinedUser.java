/*
 * A single-user timeline source. It loads that user's tweets and filters cached tweets by the user
 * id that the cache holds for the trimmed user name.
 */
package com.cydevia.data;

import android.content.Context;

import com.cydevia.sportcaster.SportCaster;
import com.cydevia.tweetcaster.data.DBCacheManager;
import com.cydevia.twitapi.TwitServiceSport;
import com.cydevia.twitapi.TwitStatus;

import java.util.ArrayList;

public class JoinedUser extends Joined {
	public JoinedUser(String userName, String value, String title, boolean reversed) {
		this(userName, value, title);
		this.reversed = reversed;
	}

	public JoinedUser(String userName, String value, String title) {
		// The name is trimmed here, so the cache lookup and the timeline request both use it
		// without surrounding spaces.
		if (userName != null)
			userName = userName.trim();
		this.userName = userName;
		this.value = value;
		this.title = title;
	}
	
	public boolean isAuthorized() {
		return SportCaster.getKernel().getCurrentSession() != null;
	}

	public void updateSelection(Context context) {
		if (isAuthorized()) {
			// When the cache has no id for this name, the selection keeps its earlier value, which
			// may still be null.
			String user = DBCacheManager.instance(context).getUserId(userName);
			if (user != null)
				selection = "user=" + userLiteral(user);
			if (SportCaster.LOG)
				System.out.println("updateSelection " + userName + " " + value + "," + selection + ",");
		} else {
			this.selection = null;
			newTweets = 0;
		}
	}
	
	private static String userLiteral(String id) {
		// All-digit ids are written bare. Any other id is put in single quotes with each quote
		// doubled.
		return id.matches("\\d+") ? id : "'" + id.replace("'", "''") + "'";
	}

	public void load(Context context, TwitServiceSport twitService, String count) {
		if (isAuthorized()) {
			if (SportCaster.LOG)
				System.out.println("Load Joined User " + userName + " " + sinceLoadedId + " " + maxLoadedId);
			try {
				// The timeline is requested by user name. A zero since or max id is sent as null,
				// meaning no bound.
				ArrayList<TwitStatus> result = twitService.getUserTimeline(null, userName, sinceLoadedId == 0 ? null : "" + sinceLoadedId, maxLoadedId == 0 ? null : "" + maxLoadedId, count, null);
				
				if (result.size() > 0)
					lastLoadedId = Long.valueOf(result.get(result.size() - 1).id);
				newTweets = DBCacheManager.instance(context).putTweets(result);
				// The selection is built only while it is null or empty. After that, loads leave
				// it unchanged.
				if (selection == null || selection.length() == 0)
					updateSelection(context);
									
				if (SportCaster.LOG)
					System.out.println("Load Joined User success " + userName);
			} catch (Exception e) {
				e.printStackTrace();
				if (SportCaster.LOG)
					System.out.println("Load Joined User failed " + userName);
			}
		}
	}
}
