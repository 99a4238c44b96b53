/*
 * A Runnable that asks the Api host's shorten service for a short form of one URL and reports the
 * outcome to a single listener. run makes a blocking request on whatever thread executes it, so
 * the callbacks arrive on that thread; ShareHelper starts it with a new Thread. The listener must
 * be set before run starts, since it is only read while run executes.
 */
package com.handmark.utils;

import com.cydevia.api.Api;
import com.handmark.debug.Diagnostics;
import com.handmark.server.HttpRequest;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ShortenUrl implements Runnable {

    private static final String TAG = "ShortenUrl";
    public static final String serviceApi = Api.getHost() + "/shorten?version=2.0.1&login=YOUR_LOGIN&apiKey=YOUR_API_KEY&longUrl=";
    
    private final String orgUrl;
    private String tinyUrl;
    private ShortenUrlListener urlListener = null;
    
    public interface ShortenUrlListener {
    	public void onUrlReady(String url);
    	public void onUrlFailed();
    }
    public ShortenUrl(String url) {

        orgUrl = url;
        tinyUrl = "";
    }
    
    public void setUrlListener(ShortenUrlListener listener) {
    	urlListener = listener;
    }
    
    public String geTinyUrl() {
    	return tinyUrl;
    }
    
    @Override
    public void run() {

		String json = "";
		HttpRequest request = new HttpRequest("");		
		try {
			// The original URL is UTF-8 encoded and appended as the longUrl value. A positive
			// result from doRequest means there is a body to parse.
			int response = request.doRequest(serviceApi + URLEncoder.encode(orgUrl, "utf-8"), false, null);
			if(response > 0) {
				tinyUrl = "";
				json = new String(request.data);
				try {
				    JSONObject jsonObject = new JSONObject(json);
				    Diagnostics.d(TAG, "<jsonobject>\n" + jsonObject.toString() + "\n</jsonobject>");
				    
				    // the short url is nested under results -> original url -> shortUrl
				    json = jsonObject.get("results").toString();
				    
				    Diagnostics.d(TAG, "<jsonobject>\n" + json + "\n</jsonobject>");
				    jsonObject = new JSONObject(json);
				    
				    // The inner object is looked up by the exact original URL. A missing key or
				    // shortUrl throws JSONException.
				    json = jsonObject.get(orgUrl).toString();
				    jsonObject = new JSONObject(json);
				    tinyUrl = (String)jsonObject.get("shortUrl");
				}
				catch(JSONException e) {
					// After a parse failure the original URL is non-empty, so it is reported
					// through onUrlReady as the result.
					tinyUrl = orgUrl;
					Diagnostics.w(TAG, e);
				}
				
				if (urlListener != null) {
					if (tinyUrl != null && tinyUrl.length() > 0) {
						// An empty result is reported through onUrlFailed.
						if (tinyUrl.length() > 0) {
							urlListener.onUrlReady(tinyUrl);
							Diagnostics.d(TAG, tinyUrl);
						}
					}
					else {
				    	if (urlListener != null)
							urlListener.onUrlFailed();
			    		Diagnostics.w(TAG, "Shorten Url Failed.");
					}
				}
			}
			else {
		    	if (urlListener != null)
					urlListener.onUrlFailed();
				Diagnostics.w(TAG, "Shorten Url Failed.");
			}

        } catch (MalformedURLException malformedUrlException) {
        	// MalformedURLException and IOException both end in onUrlFailed. An
        	// UnsupportedEncodingException from encode is an IOException, so it is caught too.
        	if (urlListener != null)
				urlListener.onUrlFailed();
			Diagnostics.w(TAG, malformedUrlException);
        } catch (IOException ioException) {
        	if (urlListener != null)
				urlListener.onUrlFailed();
        	Diagnostics.w(TAG, ioException);
        }
    }
}
