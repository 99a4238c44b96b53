/*
 * Feeds a saved text search into the local tweet cache and builds the SQL filter that picks its
 * cached tweets. load runs only while the kernel has a current session. It asks the search service
 * for results between sinceLoadedId and maxLoadedId, keeps the last result's id in lastLoadedId
 * and stores the results, putting the cache's returned count in newTweets. updateSelection turns
 * the query into a LIKE clause on the text column, or clears both the filter and newTweets when
 * there is no session.
 */
package com.handmark.data;

import android.content.Context;

import com.handmark.sportcaster.SportCaster;
import com.handmark.tweetcaster.data.DBCacheManager;
import com.cydevia.twitapi.TwitSearchItem;
import com.cydevia.twitapi.TwitServiceSport;

import java.util.ArrayList;

public class JoinedSearch extends Joined{
	
	public JoinedSearch() {}
	public JoinedSearch(String userName, String query, String title, boolean reversed){
		this(userName, query, title);
		this.reversed = reversed;
	}
	public JoinedSearch(String userName, String query, String title){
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
			// escape quotes so the query text stays inside the SQL literal
			String escaped = value == null ? null : value.replace("'", "''");
			// Doubling quotes keeps the query inside the literal, e.g. the query don't gives text
			// LIKE '%don''t%'.
			selection = "text LIKE '%" + escaped + "%'";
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
				System.out.println("Load Joined Search " + value  + " " + sinceLoadedId + " " +maxLoadedId);
			try{
				ArrayList<TwitSearchItem> list = service.search(value, 
						null,
						sinceLoadedId == 0 ? null: "" + sinceLoadedId, 
								maxLoadedId == 0 ? null : "" + maxLoadedId, count).results;

				// An empty page leaves lastLoadedId as it was; otherwise the id of the last
				// element returned is kept.
				if (list.size() > 0){
					TwitSearchItem status = list.get(list.size()-1);
					lastLoadedId = Long.valueOf(status.id);
				}
				newTweets = DBCacheManager.instance(context).putTweetsSearch(list);
				if ( SportCaster.LOG)
					System.out.println("Load Joined Search success " +  value);
				
			}
			catch (Exception e) {
				e.printStackTrace();
				if ( SportCaster.LOG)
					System.out.println("Load Joined Search failed " +  value);
			};
		};
	};
}
