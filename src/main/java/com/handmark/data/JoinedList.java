/*
 * Feeds a saved Twitter list into the local tweet cache and builds an SQL filter that matches
 * tweets from the list's known members. load runs only while the kernel has a current session. It
 * fetches list statuses between sinceLoadedId and maxLoadedId, stores them, adds each status
 * author's id to the cached member set for (userName, value), saves that set and then rebuilds the
 * filter. updateSelection ORs one user= term per cached member, or clears the filter and newTweets
 * without a session.
 */
package com.handmark.data;

import android.content.Context;

import com.handmark.sportcaster.SportCaster;
import com.handmark.tweetcaster.data.DBCacheManager;
import com.cydevia.twitapi.TwitServiceSport;
import com.cydevia.twitapi.TwitStatus;

import java.util.ArrayList;
import java.util.Set;

public class JoinedList extends Joined{
	
	public JoinedList() {}
	public JoinedList(String userName, String query, String title, boolean reversed){
		this(userName, query, title);
		this.reversed = reversed;
	}
	public JoinedList(String userName, String query, String title){
		this.userName = userName;
		this.value = query;
		this.title = title;
	}

	
	@Override
	public boolean isAuthorized(){
		return SportCaster.getKernel().getCurrentSession()!= null;
	}
	
	@Override
	public void updateSelection(Context context){
		
		if (isAuthorized()){
			Set<String> members = DBCacheManager.instance(context).getListMembers(userName, value);
			String selection = "";
			// Example: members "12", "" and "34" give "user=12 or user=34"; blank entries are
			// skipped and an empty set yields an empty string, not null.
			for(String user: members){
				if (user.length() == 0)
					continue;
				// The separator is added only before the second and later terms, so the clause
				// never starts or ends with "or".
				if (selection.length()!= 0)
					selection += " or ";
				selection += "user=" + user;			
			}
			this.selection = selection;
			if ( SportCaster.LOG)
				System.out.println("updateSelection " + userName + " " + value + "," + selection + ",");
		}
		else{
			selection = null;
			newTweets = 0;
		}
	}
	
	
	@Override
	public void load(Context context, TwitServiceSport service, String count){
		if (isAuthorized())
		{
			if ( SportCaster.LOG)
				System.out.println("Load Joined List " +  value + " " + sinceLoadedId + " " + maxLoadedId);
			try{
				ArrayList<TwitStatus> list = service.getListStatuses(userName, value, 
						sinceLoadedId == 0 ? null: "" + sinceLoadedId, 
						maxLoadedId == 0 ? null : "" + maxLoadedId, count, null);

				if (list.size() > 0){
					TwitStatus status = list.get(list.size()-1);
					lastLoadedId = Long.valueOf(status.id);
				}
				newTweets = DBCacheManager.instance(context).putTweets(list);
				
				// update list members information
				Set<String> members = DBCacheManager.instance(context).getListMembers(userName, value);
				for(TwitStatus s: list){
					members.add(s.user.id);
				}
				
				DBCacheManager.instance(context).putMembersToList(userName, value, members);
				
				// Runs after the members are saved, because updateSelection reads the member set
				// back from the cache.
				updateSelection(context);
				
				if ( SportCaster.LOG)
					System.out.println("Load Joined List success " +  value + " " + members.size());
			}
			catch (Exception e) {
				e.printStackTrace();
				if ( SportCaster.LOG)
					System.out.println("Load Joined List failed " +  value);
			};
		};
	};
}
