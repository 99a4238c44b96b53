/*
 * Search response page: paging and query metadata kept as strings, and a results list that the
 * search code checks for null before use.
 */
package com.handmark.twitapi;

import java.util.ArrayList;

public final class TwitSearchItemList{      
	public String completed_in;
	
	public String max_id;
	public String since_id;
	public String refresh_url;
	public String next_page;
	
	public String results_per_page;
	public String page;
	public String query;
	
	public ArrayList<TwitSearchItem> results;
}
