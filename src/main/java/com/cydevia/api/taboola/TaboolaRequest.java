/*
 * Builds the recommendations URL for one request and parses its JSON reply into a TaboolaResponse.
 * A session id kept in preferences links requests together. It is read when the URL is built,
 * starts as "init", and is replaced by the session value of each parsed response.
 * resetSessionValue puts it back to "init". Thumbnail size and placement name are optional and
 * must be set before the URL is first built.
 */
package com.cydevia.api.taboola;

import android.net.Uri;
import android.text.TextUtils;

import com.cydevia.api.Api;
import com.cydevia.api.taboola.model.TaboolaResponse;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.handmark.debug.Diagnostics;
import com.handmark.server.HttpRequestListener;
import com.handmark.server.ServerBase;
import com.handmark.utils.Preferences;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.zip.GZIPInputStream;

public class TaboolaRequest extends ServerBase
{
    private final static String TAG = TaboolaRequest.class.getSimpleName();
    public static final String PREF_TABOOLA_SESSION_ID = "PREF_TABOOLA_SESSION_ID";
    private static final String SESSION_DEFAULT_VALUE = "init";

    private final static String API_VERSION = "1.2";
    private String sourceType = "text";

    private String imgWidth;
    private String imgHeight;
    private String placementName;
    private String articleUrl;
    private String articleId;
    private int count;
    private String pubId;
    private String key;
    private String adId;

    private TaboolaResponse response;

    TaboolaRequest(int count, String pubId, String key, String articleUrl, String articleId, String adId, HttpRequestListener listener)
    {
        super(listener);
        // Requests at least one item, so a count of 0 or -3 becomes 1.
        this.count = Math.max(1, count);
        this.pubId = pubId;
        this.key = key;
        this.articleUrl = articleUrl;
        this.articleId = articleId;
        this.adId = adId;
    }

    void setThumbnailSpec(String width, String height)
    {
        this.imgWidth = width;
        this.imgHeight = height;
    }

    void setPlacementName(String placementName)
    {
        this.placementName = placementName;
    }

    @Override
    public String constructUrl()
    {
        // The URL is built once and cached in mUrl, so setters called afterwards do not change it.
        if (mUrl == null)
        {
            Uri.Builder ub = Uri.parse(Api.getHost()).buildUpon();
            // path() replaces any path the host URL carries, giving
            // host/1.2/json/<pubId>/recommendations.get followed by the query.
            ub.path(API_VERSION).appendPath("json").appendPath(pubId).appendPath("recommendations.get")
                    .appendQueryParameter("app.type", "mobile")
                    .appendQueryParameter("app.apikey", key)
                    .appendQueryParameter("placement.rec-count", String.valueOf(count))
                    .appendQueryParameter("placement.organic-type", "mix")
                    .appendQueryParameter("source.type", sourceType)
                    .appendQueryParameter("source.id", articleId)
                    .appendQueryParameter("source.url", articleUrl);

            // Empty or null optional values are left out of the query rather than sent blank.
            if (!TextUtils.isEmpty(placementName))
            {
                ub.appendQueryParameter("placement.name", placementName);
            }

            if (!TextUtils.isEmpty(imgHeight))
            {
                ub.appendQueryParameter("placement.thumbnail.height", imgHeight);
            }

            if (!TextUtils.isEmpty(imgWidth))
            {
                ub.appendQueryParameter("placement.thumbnail.width", imgWidth);
            }

            // need to be added as query params
            String sessionId = Preferences.getSimplePref(PREF_TABOOLA_SESSION_ID, SESSION_DEFAULT_VALUE);
            ub.appendQueryParameter("user.session", sessionId);
            ub.appendQueryParameter("device.id", adId);

            mUrl = ub.build().toString();
        }
        return mUrl;
    }

    @Override
    public boolean ProcessResponse() throws EOFException
    {
        InputStream is = null;
        try
        {
            is = new ByteArrayInputStream(data);
            // data holds the raw body, and gzip-compressed replies are unwrapped before Gson reads
            // them.
            if (mResponseGzipped)
            {
                is = new GZIPInputStream(is);
            }

            Gson g = new GsonBuilder().create();
            response = g.fromJson(new InputStreamReader(is), TaboolaResponse.class);

            if (response != null)
            {
                // Stores the server's session so that the next URL built sends it as user.session.
                Preferences.setSimplePref(PREF_TABOOLA_SESSION_ID, response.session);
            }
        }
        catch (Exception ex)
        {
            // A read or parse failure is only logged, and response keeps whatever value it already
            // had.
            Diagnostics.e(TAG, ex);
        }
        finally
        {
            if (is != null)
            {
                try
                {
                    is.close();
                }
                catch (IOException e)
                {
                }
            }
        }
        // Returns true whether or not parsing succeeded.
        return true;
    }

    public TaboolaResponse getResponse()
    {
        return response;
    }

    @Override
    protected String TAG()
    {
        return TaboolaRequest.class.getSimpleName();
    }

    public static void resetSessionValue()
    {
        // Makes the next URL built send the default session value again.
        Preferences.setSimplePref(PREF_TABOOLA_SESSION_ID, SESSION_DEFAULT_VALUE);
    }
}
