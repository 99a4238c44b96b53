/*
 * Fetches one story by content id and parses it with a TOPSTORY NewsParser into a single NewsItem
 * that callers read through getContentItem.
 */
package com.handmark.server;

import com.cydevia.api.Api;
import com.handmark.data.Configuration;
import com.handmark.data.NewsItem;
import com.handmark.data.news.NewsParser;
import com.cysario.sclib.R;

public class CbsTopStoryContent extends CbsBaseNewsRequest 
{
	private static final String TAG = "CbsTopStoryContent";
	/**
	 * Built once when the class loads; each instance swaps the CONTENTID placeholder for its own
	 * id.
	 */
	private static String URL = Api.getCbsApiBaseEndpointUrl()+"/napi/content?content_id=CONTENTID&version=v4&access_token=" + Configuration.getApplicationContext().getString(R.string.torq_napi_token);
	private NewsItem mContentItem = new NewsItem();
	private String mContentId;

	public CbsTopStoryContent(HttpRequestListener listener, String contentid) {
		super(URL.replace("CONTENTID", contentid), null);
		mContentId = contentid;
		// The listener is stored directly because this base constructor receives a URL and null
		// instead.
		mListener = listener;
		mZeroBytesAllowed = false;
		mDoBasicAuth = false;
	}

	@Override
	protected String TAG()  {
        return TAG;
    }

	public NewsItem getContentItem()
	{
		return mContentItem;
	}
	
	@Override
	protected NewsParser getParser() {
		// The same NewsItem is handed to the parser and returned by getContentItem, so callers see
		// whatever the parser puts into it.
		return new NewsParser(NewsParser.RequestType.TOPSTORY, null, mContentId, mContentItem);
	}
}
