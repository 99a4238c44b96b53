/*
 * A search result page holding paging ids, refresh and next-page values, the query and its items.
 */
package com.cydevia.twitapi;

import java.util.ArrayList;

public final class TwitSearchItemList {		
	public String	page;	
	public String results_per_page;
	public String max_id;
	public String since_id;
	public String refresh_url;
	public String next_page;		
	public String completed_in;	
	public String query;
	public ArrayList<TwitSearchItem> results;
}
