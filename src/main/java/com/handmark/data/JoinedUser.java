/*
 * Feeds one user's timeline into the local tweet cache and filters cached tweets by that user's
 * id. The user name is trimmed on construction. load runs only while the kernel has a current
 * session. It fetches the timeline between sinceLoadedId and maxLoadedId, stores it, records the
 * last status id and builds the filter if none exists yet. updateSelection maps the name to an id
 * through the cache and sets "user=<id>", or clears the filter and newTweets without a session.
 */
package com.handmark.data;

import android.content.Context;

import com.handmark.sportcaster.SportCaster;
import com.handmark.tweetcaster.data.DBCacheManager;
import com.cydevia.twitapi.TwitServiceSport;
import com.cydevia.twitapi.TwitStatus;

import java.util.ArrayList;

public class JoinedUser extends Joined{
	
	public JoinedUser(String userName, String query, String title, boolean reversed){
		this (userName, query, title);
		this.reversed = reversed;
	}
	public JoinedUser(String userName, String query, String title){
		// A null name leaves userName at the value inherited from the superclass.
		if (userName != null)
			this.userName = userName.trim();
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
			String id = DBCacheManager.instance(context).getUserId(this.userName);
			// When the cache knows no id for the name, the previous selection is kept unchanged,
			// possibly null.
			if (id != null){
				selection = "user=" + id;
			}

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
				System.out.println("Load Joined User " + userName + " " + sinceLoadedId + " " +maxLoadedId);
			try{
				// Statuses are requested by screen name only; zero ids are sent as null, so there
				// is no bound on that side.
				ArrayList<TwitStatus> list = service.getUserTimeline(null, userName, 
						sinceLoadedId == 0 ? null: "" + sinceLoadedId, 
								maxLoadedId == 0 ? null : "" + maxLoadedId, count, null);
				if (list.size() > 0){
					TwitStatus status = list.get(list.size()-1);
					lastLoadedId = Long.valueOf(status.id);
				}
				newTweets = DBCacheManager.instance(context).putTweets(list);

				// Keeps retrying the id lookup after each load while the filter is still empty,
				// e.g. when an earlier lookup found no id.
				if (selection == null || selection.length() == 0){
					updateSelection(context);
				}

				if ( SportCaster.LOG)
					System.out.println("Load Joined User success " +  userName);
			}
			catch (Exception e) {
				e.printStackTrace();
				if ( SportCaster.LOG)
					System.out.println("Load Joined User failed " +  userName);
			};
		};
	};
}
