/*
 * Extends TwitService with a search call and a list-timeline call. Each builds query parameters
 * only from non-null arguments, always requests entities, and sends the request through the
 * inherited GET helpers. The returned text is then post-processed through expandUrlsAndMedia.
 */
package com.handmark.twitapi;

import java.util.ArrayList;

public final class TwitServiceSport extends TwitService {
	
	/**
	 * per_page is sent as rpp without encoding, unlike every other value, and include_entities=1
	 * is added on every call.
	 */
	public TwitSearchItemList search(String query, String geocode,
			String since_id, String max_id, String per_page)
			throws TwitException {
		{
			ArrayList<String> params = new ArrayList<String>();
			if (query != null)
				params.add("q=" + encodeParam(query));
			if (geocode != null)
				params.add("geocode=" + encodeParam(geocode));
			if (per_page != null)
				params.add("rpp=" + per_page);
			if (since_id != null)
				params.add("since_id=" + encodeParam(since_id));
			if (max_id != null)
				params.add("max_id=" + encodeParam(max_id));

			params.add("include_entities=1");

			final TwitSearchItemList searchResultList = (TwitSearchItemList) doRequest_SEARCH_GET(
					"/search/tweets.json", params, TwitSearchItemList.class);

			if (searchResultList.results != null) {
				for (int i = 0; i < searchResultList.results.size(); i++) {
					TwitSearchItem item = searchResultList.results.get(i);
					// Text and source are unescaped first, so URL expansion works on the unescaped
					// text.
					item.text = Decoder.xmlUnescape(item.text);
					item.source = Decoder.xmlUnescape(item.source);
					item.text = expandUrlsAndMedia(item.text, item.entities);
				}
			}

			return searchResultList;
		}
	}
	
	/**
	 * Maps user_name to owner_screen_name and list_name to slug; user_id and screen_name stay
	 * null.
	 */
	@Override
	public ArrayList<TwitStatus> getListStatuses(String user_name,
			String list_name, String since_id, String max_id, String per_page,
			String page) throws TwitException {
		return getStatusesForList("lists/statuses", null, null, since_id,
				max_id, per_page, page, user_name, list_name);
	}
	
	/**
	 * The request path is "/" + type + ".json", so "lists/statuses" becomes
	 * "/lists/statuses.json". include_rts=1 and include_entities=1 are always added.
	 */
	private ArrayList<TwitStatus> getStatusesForList(String type, String user_id,
			String screen_name, String since_id, String max_id,
			String per_page, String page, String owner_screen_name, String slug)
			throws TwitException {
		ArrayList<String> params = new ArrayList<String>();

		if (user_id != null)
			params.add("user_id=" + encodeParam(user_id));
		if (screen_name != null)
			params.add("screen_name=" + encodeParam(screen_name));
		if (owner_screen_name != null)
			params.add("owner_screen_name=" + encodeParam(owner_screen_name));
		if (slug != null)
			params.add("slug=" + encodeParam(slug));
		if (since_id != null)
			params.add("since_id=" + encodeParam(since_id));
		if (max_id != null)
			params.add("max_id=" + encodeParam(max_id));
		if (per_page != null)
			params.add("per_page=" + encodeParam(per_page));
		if (page != null)
			params.add("page=" + encodeParam(page));

		params.add("include_rts=1");
		params.add("include_entities=1");
		@SuppressWarnings("unchecked")
		final ArrayList<TwitStatus> tmp = (ArrayList<TwitStatus>) doRequest_REST_GET(
				"/" + type + ".json", params, TwitStatus.class);
		final ArrayList<TwitStatus> tmp2 = new ArrayList<TwitStatus>();
		for (Object o : tmp) {
			final TwitStatus ts = (TwitStatus) o;
			ts.text = expandUrlsAndMedia(ts.text, ts.entities);
			// For a retweet, the expanded text of the retweeted status replaces the outer text,
			// discarding the expansion made just above. The same text is written back to the
			// nested status too.
			if (ts.retweeted_status != null) {
				final String expandedUrlsText = expandUrlsAndMedia(
						ts.retweeted_status.text, ts.retweeted_status.entities);
				ts.text = expandedUrlsText;
				ts.retweeted_status.text = expandedUrlsText;
			}
			tmp2.add(ts);
		}
		return tmp2;
	}
}
