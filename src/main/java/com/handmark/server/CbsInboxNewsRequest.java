/*
 * Requests inbox news for the user's followed teams by turning each stored team entry into a
 * numeric id list that is placed in the URL. The public constructor builds that list. When no team
 * yields an id, it cancels the request and leaves the list empty. Parsing is delegated to an INBOX
 * NewsParser built from the same ids. The ETag comes from getETag before connecting and is written
 * back to preferences after the headers are processed.
 */
package com.handmark.server;

import com.cydevia.api.Api;
import com.handmark.data.Configuration;
import com.handmark.data.Constants;
import com.handmark.data.MyTeamsCache;
import com.handmark.data.NewsCache;
import com.handmark.data.news.NewsParser;
import com.handmark.tweetcaster.data.Kernel;
import com.handmark.utils.Preferences;
import com.cysario.sclib.R;

import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

public class CbsInboxNewsRequest extends CbsBaseNewsRequest {

	private static final String TAG = "CbsInboxNewsRequest";
	private final String mLeague;
	private final String mListIds;


	public CbsInboxNewsRequest(HttpRequestListener listener) {
		super(listener);

		mLeague = "inbox";
		// Don't send content type
		mContentType = "";
		mDo_post = false;
		mSaveCache = true;
		
		// set the list ID param
		String[] ids = MyTeamsCache.getInstance().getItemIds().split(",");
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < ids.length; ++i) {
			String[] values = ids[i].split("-");
			if (2 == values.length) {
				String cbsId = Kernel.getDBCacheManager().getCbsIdForTeam(values[0], Constants.leagueFromCode(values[1]));
				// Teams with no id from the DB cache manager are dropped silently rather than
				// failing the request.
				if (null != cbsId) {
					sb.append(cbsId).append(',');
				}
			}
		}
		// Only this branch creates the temp cache, selects "inbox" and sets the 10-second
		// timeouts. With no ids the request is cancelled instead.
		if (0 < sb.length()) {
			// Get rid of extra trailing comma
			sb.setLength(sb.length()-1);
			
			mListIds = sb.toString();
			mTempCache = NewsCache.getTempInstance();
			mTempCache.setCurrentSelection("inbox");
			mConnectTimeOut = 10000;
			mReadTimeOut = 10000;
		} else {
			cancelRequest();
			mListIds = "";
		}
	}


	/**
	 * Takes a ready-made id list and skips the team lookup, listener, GET and timeout setup that
	 * the public constructor does.
	 */
	protected CbsInboxNewsRequest(String listIds) {
		mLeague = "inbox";
		mListIds = listIds;
		// Temp cache receives the output of the server request
		mTempCache = NewsCache.getTempInstance();
	}


	@Override
	protected String TAG() {
		return TAG;
	}


	@Override
	public NewsCache getCache() {
		return mTempCache;
	}


	@Override
	protected String constructUrl() {
		StringBuilder urlBuilder = new StringBuilder(Api.getCbsApiBaseEndpointUrl());
		String url = "/napi/content/inbox?annotations=0&ids=LISTIDS";
		// The LISTIDS placeholder is replaced with the comma-joined ids before the token parameter
		// is appended.
		urlBuilder.append(url.replace("LISTIDS", mListIds));
		addParam(urlBuilder, "access_token", Configuration.getApplicationContext().getString(R.string.torq_napi_token));
		return urlBuilder.toString();
	}


	@Override
	protected NewsParser getParser() {
		String[] ids = mListIds.split(",");
		return new NewsParser(NewsParser.RequestType.INBOX, ids, null, null);
	}


	@Override
	public void addCustomConnectionInfo(HttpURLConnection con) {
		// mETag must be filled before super runs, which is the step that sends the connection
		// properties.
		mETag = getETag();
		super.addCustomConnectionInfo(con);
	}


	@Override
	protected void processResponseHeaders(Map<String, List<String>> headerFields) {
		// Base header handling runs first, so the value saved here is whatever mETag holds after
		// it; no timestamp is stored, unlike the other ETag-based requests.
		super.processResponseHeaders(headerFields);

		String tag = "etag-" + key();
		Preferences.setSimplePref(tag, mETag);
	}
}
