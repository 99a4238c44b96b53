package com.handmark.server;

import com.cydevia.api.Api;
import com.handmark.data.CodesCache;
import com.handmark.data.Configuration;
import com.handmark.data.Constants;
import com.handmark.data.NewsCache;
import com.handmark.data.ScCode;
import com.handmark.data.news.NewsParser;
import com.cysario.sclib.R;

import java.net.URLDecoder;

/**
 * The CbsNewsRequest retrieves a news list for the given league specified 
 */
public class CbsNewsRequest extends CbsBaseNewsRequest {
	static final String TAG = "CbsNewsRequest";
	private int mLeagueInt = -1;
	private int mLimit = 50;
	private int mOffset = 0;
	private String mArena;
	private String mListIds;

	/**
	 * 
	 * @param listener  - pass in a "this" pointer with a callback
	 * @param league - request data for this league
	 * @param etag - etag to send with the request
	 */
	private CbsNewsRequest(HttpRequestListener listener, String league, String etag) {
		super(listener);
		// Don't send content type
		mContentType = "";
		// Use GET always
		mDo_post = false;
		// Set Etag
		mETag = etag;
		// Temp cache receives the output of the server request
		mTempCache = NewsCache.getTempInstance();
		
		// cleanLeague must run before leagueFromCode. It strips "arena/" and raises mLimit, e.g.
		// "arena/nfl" gives "nfl" with limit 100.
		mLeague = cleanLeague(league);
		mLeagueInt = Constants.leagueFromCode(mLeague);
		mTempCache.setCurrentSelection(mLeague);
		// Featured news uses a larger page
		if (mLeagueInt == 98)
		{
			mLimit = 100;
            mSaveCache = true;
		}
		mConnectTimeOut = 10000;
		mReadTimeOut = 10000;		
	}
	
	/**
	 * Constructor for League News with the possibility of a preloaded list (NewsCode)
	 * @param listener
	 * @param league  required
	 * @param newsCode  OK to be null
	 * @param etag
	 */
	public CbsNewsRequest(HttpRequestListener listener, String league, ScCode newsCode, String etag) {
		// The news code's "list" property may carry an "arena/" prefix. extractArena ignores a
		// null list.
		this(listener, league, etag);
        mSaveCache = true;

		if ( null != newsCode ) {
	        String list = newsCode.getPropertyValue("list");
	        extractArena(list);
		}
	}
	
	/**
	 * Constructor for a request by list ids
	 * @param listener
	 * @param league
	 * @param listIds - can be null
	 * @param etag
	 */
	public CbsNewsRequest(HttpRequestListener listener, String league, String listIds, String etag) {
		this(listener, league, etag);
		mListIds = listIds;
	}

    public CbsNewsRequest(HttpRequestListener listener) {
        // Uses the league for id 97 with a page of only 10 items.
        this(listener, Constants.leagueDescFromId(97), null);
        mLimit = 10;
        mSaveCache = true;
    }

	/**
	 * Sets mLimit as a side effect, so it only takes effect when called before the URL is built.
	 */
	private String cleanLeague(String l)
	{
		// strip the arena prefix from the league
		if ( l.startsWith("arena/") ) {
			mLimit = 100;
			return l.substring("arena/".length());
		}
		return l;
	}

	private void extractArena(String list)
	{
		if ( null == list ) {
			return;
		}
		
		if ( list.startsWith("arena/") ) {
        	// 6 is the length of "arena/". If decoding fails, the undecoded text is kept.
        	String arena = list.substring(6);
        	try {
				arena = URLDecoder.decode(arena, "UTF-8");
			} catch (Exception e) {
			}
        	mArena = arena;
        }
	}
	
	/**
	 * Returns the same page sizes the constructor picks for arena and 98 leagues: 100, else 50.
	 * The limit of 10 from the one-argument constructor is not reflected.
	 */
	public static int getLimit(String l)
	{
		if ( l.startsWith("arena/") || Constants.leagueFromCode(l) == 98 ) {
			return 100;
		}
		return 50;
	}
	
    public void setOffset(int offset)
    {
    	mOffset = offset;
    }
    
	@Override
	protected String TAG()  {
        return TAG;
    }

	@Override
	protected String constructUrl() {
		
		String url = "";
		// List ids take precedence over the arena. With no ids and league "myteams", the URL stays
		// "".
		if ( null != mListIds && 0 < mListIds.length()) {
			StringBuilder urlBuilder = new StringBuilder(Api.getCbsApiBaseEndpointUrl());
			urlBuilder.append("/napi/content/list?ids=LISTIDS&annotations=0&version=v4&");
			addParam(urlBuilder, "access_token", Configuration.getApplicationContext().getString(R.string.torq_napi_token));
			addParam(urlBuilder, "limit", mLimit);
			addParam(urlBuilder, "offset", mOffset);
			// The ids replace the placeholder as given, with no URL encoding.
			url = urlBuilder.toString().replace("LISTIDS", mListIds);
		} else if (!"myteams".equals(mLeague)) {
			StringBuilder urlBuilder = new StringBuilder(Api.getCbsApiBaseEndpointUrl());
			urlBuilder.append("/napi/content/ordered?arena=ARENA&version=v4&annotations=0&");
			addParam(urlBuilder, "limit", mLimit);
			addParam(urlBuilder, "offset", mOffset);
			addParam(urlBuilder, "access_token", Configuration.getApplicationContext().getString(R.string.torq_napi_token));

			// need to extract arena from the league's news code
			if( null == mArena ) {
				ScCode tmpCode = CodesCache.getInstance().getCodeByType("news", mLeague);
				if ( null != tmpCode ) {
					extractArena( tmpCode.getPropertyValue("list") );
				}
			}
			if( null == mArena ) {
				mArena = "0";
		    }	
			url = urlBuilder.toString().replace("ARENA", mArena);
		}
		return url;
	}
    
	public void setFeaturedLeague(String code)
	{
        if (null != mTempCache) {
	        mTempCache.setCurrentSelection(code);
        }
	}

	@Override
	protected NewsParser getParser() {
		return new NewsParser(NewsParser.RequestType.NEWS, null, null, null);
	}
	
	

}
