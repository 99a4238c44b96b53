/*
 * Downloads one named list's statuses from a URL built by Api and turns the JSON array in the
 * response into TwitStatus objects with their TwitUser. getListStatuses creates a single-use
 * instance, calls run, and returns the statuses list that ProcessResponse has filled from the
 * response bytes. Shortened links in each status text are replaced by the expanded URL or media
 * URL from the item's entities. Parse failures are logged and do not propagate, so the caller
 * receives whatever statuses were added before the failure.
 */
package com.cydevia.data;

import com.cydevia.api.Api;
import com.cydevia.debug.Diagnostics;
import com.cydevia.server.ServerBase;
import com.cydevia.twitapi.TwitException;
import com.cydevia.twitapi.TwitStatus;
import com.cydevia.twitapi.TwitUser;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;
import org.json.JSONObject;

class Fanium extends ServerBase {
	@Override
	protected String TAG() {
		return "Fanium";
	}
	
	private Fanium(String api_url) {
		super(api_url, null);
		mDoBasicAuth = false;
	}
	
	/**
	 * Each instance holds the results of one request, which is why getListStatuses makes a new
	 * Fanium for every call.
	 */
	private ArrayList<TwitStatus> statuses = new ArrayList<TwitStatus>();
	
	static ArrayList<TwitStatus>	getListStatuses(String list_name, String since_id, String count) throws TwitException {
		// A null since_id becomes an empty string and a null count becomes "200" before the URL is
		// built.
		if (since_id == null)
			since_id = "";
		if (count == null)
			count = "200";
		
		Fanium fanium = new Fanium(Api.getFaniumUrl(list_name, since_id, count));
		fanium.run();
		return fanium.statuses;
	}

	@Override
	public boolean ProcessResponse() throws EOFException {
		InputStream is = null;		
		try {
	        is = new ByteArrayInputStream(data);
	        // The gzip stream is layered over the raw bytes only when the response was flagged as
	        // gzipped.
	        if (mResponseGzipped)
	        	is = new GZIPInputStream(is);
			Charset cs = Charset.forName("UTF-8");
			BufferedReader rd = new BufferedReader(new InputStreamReader(is, cs));
			JSONArray json = new JSONArray(readAll(rd));
	        
			for (int i = 0, e = json.length(); i < e; ++i) {
				JSONObject item = (JSONObject) json.get(i);
    			TwitStatus status = new TwitStatus();
    			
    			status.id = item.getString("id_str");
    			status.text = item.getString("text");
    			status.created_at = item.getString("created_at");
    			// The item's role field is stored in the status source field.
    			status.source = item.getString("role");
    			
    			status.user = new TwitUser();
    			status.user.id = item.getString("user_id");
    			status.user.name = item.getString("name");
    			status.user.screen_name = item.getString("screen_name");
    			status.user.profile_image_url = item.getString("profile_image_url");
    			// Entity errors are caught for each item on its own, so a bad entities block is
    			// logged and the status is still added with its text partly or not at all
    			// expanded.
    			try {
    				if (item.has("entities")) {
		    			JSONObject entities = item.getJSONObject("entities");
		    			if (entities.has("urls")) {
		    				JSONArray urls = entities.getJSONArray("urls");
		    				for (int j = 0; j < urls.length(); ++j) {
		    					JSONObject url = urls.getJSONObject(j);
		    					// Every occurrence of the short url in the text is replaced by
		    					// expanded_url. Media links are then replaced by media_url in the
		    					// same way.
		    					status.text = status.text.replace(url.getString("url"), url.getString("expanded_url"));
		    				}
		    			}
		    			if (entities.has("media")) {
		    				JSONArray media = entities.getJSONArray("media");
		    				for (int j = 0; j < media.length(); ++j) {
		    					JSONObject mo = media.getJSONObject(j);
		    					status.text = status.text.replace(mo.getString("url"), mo.getString("media_url"));
		    				}
		    			}
    				}
    			} catch (Exception e1) {
    				Diagnostics.e(TAG(), e1);
    			}
    			
    			statuses.add(status);
			}
			
		} catch (Throwable e) {
			Diagnostics.w(TAG(), "unable to parse response " + e);
			// Both the failure path and the normal path return true. Statuses parsed before the
			// error stay in the list.
			return true;
		} finally {
			try {
				if (is != null)
					is.close();
			} catch (IOException e) {
			}
		}
		return true;
	}

}
