/*
 * Fetches a persistent state file for a caller-supplied topics string as JSON and keeps the parsed
 * object. constructUrl picks the production or QA base URI from string resources and adds the
 * topics and an access token. ProcessResponse decompresses the buffered body when needed, reads it
 * all as text and parses it into a JSONObject that getResponseObject returns.
 */
package com.handmark.server;

import android.content.Context;

import com.handmark.app.SportcasterApp;
import com.handmark.data.sports.TorqHelper;
import com.handmark.debug.Diagnostics;
import com.cysario.sclib.R;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.zip.GZIPInputStream;

import org.json.JSONObject;

public class CbsPersistentStateFileRequest extends ServerBase {

    private static final String TAG = "CbsPersistentStateFileRequest";

	private String topics;
	private HttpRequestListener listener;
	private JSONObject response;



	public CbsPersistentStateFileRequest(HttpRequestListener listener, String topics) {
		super(listener);
		// The topics string is appended to the URL exactly as given, so any encoding it needs must
		// be done by the caller.
		this.topics = topics;
	}

	@Override
	protected String constructUrl() {
		final StringBuilder sbUrl = new StringBuilder();
		final Context context = SportcasterApp.getAppContext();
		// The production check picks which base URI resource is used; the path and query after it
		// are the same for both.
		if (TorqHelper.useProd())
		{
			sbUrl.append(context.getString(R.string.torq_http_uri_prod));
		}
		else 
		{
			sbUrl.append(context.getString(R.string.torq_http_uri_qa));
		}
		sbUrl.append("/util/getTorqStateFile/persistent?topics=");
		sbUrl.append(topics);
		sbUrl.append("&access_token=").append(context.getString(R.string.torq_napi_token));
		return(sbUrl.toString());
	}
	
	public String getTopicsRequested()
	{
		return(topics);
	}
	
	public JSONObject getResponseObject()
	{
		return(response);
	}

	@Override
	public boolean ProcessResponse() throws EOFException {
        try {
            final ByteArrayInputStream stm = new ByteArrayInputStream( data );
            InputStream is = stm;
            if ( mResponseGzipped ) {
                is = new GZIPInputStream( stm );
            }
            final BufferedReader reader = new BufferedReader( new InputStreamReader(is) );
            // The whole body must be one JSON object; anything else throws and is caught below.
            final JSONObject obj = new JSONObject(readAll(reader));
            // Assigned only after a successful parse; on failure response keeps its previous
            // value, which is null if no parse has succeeded.
            response = obj;
        } catch( Exception e ) {
            Diagnostics.e(TAG, e);
        }
		// Returns true even after a parse error, which is only logged.
		return true;
	}

	@Override
	protected String TAG() {
		return TAG;
	}

}
