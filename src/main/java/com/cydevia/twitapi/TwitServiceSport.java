/*
 * Fetches search results and list timelines through the inherited request helpers. It then
 * rewrites each item's text with expandUrlsAndMedia, using that item's entities. Query values pass
 * through encodeParam, except rpp. include_entities=1 is always sent so that every item carries
 * the entities that expandUrlsAndMedia reads.
 */
package com.cydevia.twitapi;

import java.util.ArrayList;

public final class TwitServiceSport
extends TwitService
{
	public TwitSearchItemList search(String query, String coordinates, String sinceid, String maxid, String rpp) throws TwitException
	{
		// Any null argument is left out of the query.
		ArrayList<String> param = new ArrayList<String>();
		
		if (query != null)
			param.add("q=" + encodeParam(query));
		if (coordinates != null)
			param.add("geocode=" + encodeParam(coordinates));
		// rpp is added as given, without encoding.
		if (rpp != null)
			param.add("rpp=" + rpp);
		if (sinceid != null)
			param.add("since_id=" + encodeParam(sinceid));
		if (maxid != null)
			param.add("max_id=" + encodeParam(maxid));		
		
		param.add("include_entities=1");
		
		TwitSearchItemList sr = (TwitSearchItemList) doRequest_SEARCH_GET("/search/tweets.json", param, TwitSearchItemList.class);
		// A response with no results list is returned as it came.
		if(sr.results != null)
		{
			for(int i=0; i<sr.results.size(); i++)
			{
				TwitSearchItem si = sr.results.get(i);
				
				// Unescaping runs before expansion, so the text that expandUrlsAndMedia inserts is
				// never unescaped.
				si.text = Decoder.xmlUnescape(si.text);
				si.source = Decoder.xmlUnescape(si.source);
				
				si.text = expandUrlsAndMedia(si.text, si.entities);
			}
		}
		return sr;
	}
	
	@Override
	/*
	 * Resolves to /lists/statuses
	 */
	public ArrayList<TwitStatus> getListStatuses(String secondary_id, String primary_id, String sinceid, String maxid, String count, String page) throws TwitException
	{
		// The secondary id is sent as owner_screen_name and the primary id as slug; count is sent
		// as per_page.
		return getStatusesForList("lists/statuses", null, null, sinceid, maxid, count, page, secondary_id, primary_id);
	}
	
	private ArrayList<TwitStatus> getStatusesForList(String type, String userid, String username, String sinceid, String maxid, String count, String page, String list_owner_screen_name, String listname) throws TwitException
	{
		ArrayList<String> param = new ArrayList<String>();
		if (userid != null)
			param.add("user_id=" + encodeParam(userid));
		if (username != null)
			param.add("screen_name=" + encodeParam(username));
		if (list_owner_screen_name != null)
			param.add("owner_screen_name=" + encodeParam(list_owner_screen_name));
		if (listname != null)
			param.add("slug=" + encodeParam(listname));
		if (sinceid != null)
			param.add("since_id=" + encodeParam(sinceid));
		if (maxid != null)
			param.add("max_id=" + encodeParam(maxid));
		if (count != null)
			param.add("per_page=" + encodeParam(count));
		if (page != null)
			param.add("page=" + encodeParam(page));

		param.add("include_rts=1");
		param.add("include_entities=1");
		ArrayList<TwitStatus> result = new ArrayList<TwitStatus>();
		ArrayList<TwitStatus> response = null;
		// Each returned status is rewritten in place and copied into a new list.
		response = (ArrayList<TwitStatus>) doRequest_REST_GET("/" + type + ".json", param, TwitStatus.class);
		for(TwitStatus t:response)
		{
			t.text = expandUrlsAndMedia(t.text, t.entities);
			if (t.retweeted_status != null)
				t.text = t.retweeted_status.text = expandUrlsAndMedia(t.retweeted_status.text, t.retweeted_status.entities);
			result.add(t);
		}
		return result;
	}
}
