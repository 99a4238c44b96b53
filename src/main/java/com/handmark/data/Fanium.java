/*
 * Fetches a named list of statuses from the API host's /fantasy endpoint and maps each JSON entry
 * to a TwitStatus with a TwitUser. getListStatuses builds the query URL, creates a request and
 * calls run(), then returns whatever ProcessResponse added to statuses. ProcessResponse gunzips
 * the body when it is flagged as gzipped and parses it as a JSON array. In each status text, short
 * links are replaced with their expanded or media URLs.
 */
package com.handmark.data;

import com.cydevia.api.Api;
import com.handmark.debug.Diagnostics;
import com.handmark.server.ServerBase;
import com.cydevia.twitapi.TwitException;
import com.cydevia.twitapi.TwitStatus;
import com.cydevia.twitapi.TwitUser;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public class Fanium extends ServerBase
{
	/**
	 * Filled only by ProcessResponse, in response order; it stays empty if parsing fails before
	 * the first entry.
	 */
	ArrayList<TwitStatus> statuses;

	private Fanium(String url)
	{
		super(url, null);
		statuses = new ArrayList<TwitStatus>();
		mDoBasicAuth = false;
	}

	public static ArrayList<TwitStatus> getListStatuses(String list_name, String since_id, String max_id, String limit) throws TwitException
	{
		String u1;
		// Missing ids become empty parameters and a missing limit becomes "200". For list "nfl"
		// with all other arguments null, the result is host +
		// "/fantasy?q=nfl&end_id=&max_id=&limit=200". since_id is sent as end_id.
		String sid = since_id == null ? "" : since_id;
		String mx = limit == null ? "200" : limit;
		String mid = max_id == null ? "" : max_id;
		// The replace calls bind before +, so they edit only the literal and the host is prepended
		// afterwards. Only list_name is URL-encoded; the ids and limit go in raw.
		u1 = Api.getHost() + "/fantasy?q=LISTNAME&end_id=SINCE_ID&max_id=MAX_ID&limit=LIMIT".replace("LISTNAME", encodeParam(list_name)).replace("LIMIT", mx).replace("SINCE_ID", sid).replace("MAX_ID", mid);

		Fanium request = new Fanium(u1);
		request.run();
		return request.statuses;
	}

	private static String encodeParam(String value)
	{
		try
		{
			// Java requires every platform to support UTF-8, so the catch below is not expected to
			// run.
			return URLEncoder.encode(value, "UTF-8");
		}
		catch (UnsupportedEncodingException e)
		{
			throw new IllegalStateException(e);
		}
	}

	@Override
	protected String TAG()
	{
		return "Fanium";
	}

	@Override
	public boolean ProcessResponse() throws EOFException
	{
		InputStream InputStream = null;

		try
		{
			InputStream istr = new ByteArrayInputStream(data);

			if (mResponseGzipped)
			{
				InputStream = new GZIPInputStream(istr);
			}
			else
			{
				InputStream = istr;
			}

			BufferedReader rd = new BufferedReader(new InputStreamReader(InputStream, Charset.forName("UTF-8")));
			// The top level must be a JSON array; an object or any other malformed body lands in
			// the outer catch.
			JSONArray json = new JSONArray(readAll(rd));

			int count = json.length();
			for (int i = 0; i < count; ++i)
			{
				// A missing required key makes getString throw, which ends the whole loop in the
				// outer catch; statuses already added are kept.
				JSONObject t = (JSONObject) json.get(i);

				TwitStatus status = new TwitStatus();
				status.id = t.getString("id_str");
				status.text = t.getString("text");
				status.created_at = t.getString("created_at");
				status.source = t.getString("role");

				status.user = new TwitUser();
				status.user.id = t.getString("user_id");
				status.user.name = t.getString("name");
				status.user.screen_name = t.getString("screen_name");
				status.user.profile_image_url = t.getString("profile_image_url");

				// Entity errors are logged per entry, and the status is still added with whatever
				// text replacement finished.
				try 
                {
					if (t.has("entities"))
					{
						final JSONObject entities = t.getJSONObject("entities");
						
						if (entities.has("urls"))
						{
							final JSONArray urls = entities.getJSONArray("urls");
							for (int url_index = 0; url_index < urls.length(); url_index++) 
							{
								final JSONObject url = urls.getJSONObject(url_index);
								// Each short "url" string in the text is swapped for its
								// "expanded_url"; media entries below get the same treatment with
								// "media_url".
								status.text = status.text.replace(url.getString("url"), url.getString("expanded_url"));
							}
						}
						
						if (entities.has("media"))
						{
							final JSONArray pics = entities.getJSONArray("media");
							for (int pic_index = 0; pic_index < pics.length(); pic_index++) 
							{
								final JSONObject pic = pics.getJSONObject(pic_index);
								status.text = status.text.replace(pic.getString("url"), pic.getString("media_url"));
							}
						}
					}
				} 
				catch (Exception ex) 
                {
					Diagnostics.e(TAG(), ex);
                }
				statuses.add(status);
			}
			
		}
		catch (Throwable err)
		{
			Diagnostics.w(TAG(), "unable to parse response " + err);
			err.printStackTrace();
			// Returns true even when parsing fails, just as on success.
			return true;
		}
		finally
		{
			try
			{
                // Closing the outermost stream also closes the ones it wraps.
                if (InputStream != null)
                {
                    InputStream.close();
                }
			} 
			catch (IOException ex)
			{
				//Just swallow...
			}
		}

		return true;
	}
}
