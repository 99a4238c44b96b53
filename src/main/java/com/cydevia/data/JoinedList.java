/*
 * A list timeline source. It loads the list's statuses, caches them, and keeps a set of member
 * user ids whose OR-joined "user=" clauses become the selection.
 */
package com.cydevia.data;

import android.content.Context;

import com.cydevia.sportcaster.SportCaster;
import com.cydevia.tweetcaster.data.DBCacheManager;
import com.cydevia.twitapi.TwitServiceSport;
import com.cydevia.twitapi.TwitStatus;

import java.util.ArrayList;
import java.util.Set;

public class JoinedList extends Joined {
	public JoinedList() {
	}
	
	public JoinedList(String userName, String value, String title, boolean reversed) {
		this(userName, value, title);
		this.reversed = reversed;
	}

	public JoinedList(String userName, String value, String title) {
		this.userName = userName;
		this.value = value;
		this.title = title;
	}
	
	public boolean isAuthorized() {
		// A source counts as authorized only while the kernel has a current session.
		return SportCaster.getKernel().getCurrentSession() != null;
	}

	public void updateSelection(Context context) {
		if (isAuthorized()) {
			// Members with empty ids are skipped. Example: members "12" and "ab'c" give "user=12
			// or user='ab''c'". An empty member set leaves the selection as an empty string.
			String selection = "";
			Set<String> users = DBCacheManager.instance(context).getListMembers(userName, value);
			for (String item: users) {
				if (item.length() == 0)
					continue;
				if (selection.length() != 0)
					selection += " or ";
				selection += "user=" + userLiteral(item);
			}
			this.selection = selection;
			if (SportCaster.LOG)
				System.out.println("updateSelection " + userName + " " + value + "," + selection + ",");
		} else {
			// Without a session, the selection is cleared and the new-tweet count is reset to
			// zero.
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
				System.out.println("Load Joined List " + value + " " + sinceLoadedId + " " + maxLoadedId);
			try {
				// A zero since or max id is sent as null, meaning no bound. lastLoadedId takes the
				// id of the last status in the result.
				ArrayList<TwitStatus> result = twitService.getListStatuses(userName, value, sinceLoadedId == 0 ? null : "" + sinceLoadedId, maxLoadedId == 0 ? null : "" + maxLoadedId, count, null);
				
				if (result.size() > 0)
					lastLoadedId = Long.valueOf(result.get(result.size() - 1).id);
				newTweets = DBCacheManager.instance(context).putTweets(result);
				Set<String> users = DBCacheManager.instance(context).getListMembers(userName, value);
				for (TwitStatus i: result) {
					users.add(i.user.id);
				}
				DBCacheManager.instance(context).putMembersToList(userName, value, users);
				
				updateSelection(context);
				if (SportCaster.LOG)
					System.out.println("Load Joined List success " + value + " " + users.size());
			} catch (Exception e) {
				e.printStackTrace();
				if (SportCaster.LOG)
					System.out.println("Load Joined List failed " + value);
			}
		}
	}
}
