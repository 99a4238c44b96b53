/*
 * Fetches the list of live videos and fills a temporary LiveVideoCache from it. The constructor
 * records the size of the shared cache before the request. addCustomConnectionInfo sends a stored
 * ETag as If-None-Match when that tag was saved today, and processResponseHeaders stores any new
 * ETag with the time it arrived. ProcessResponse parses the body into the temporary cache, saves
 * the raw bytes, and broadcasts "videosUpdated" when the entry count differs from the recorded
 * size.
 */
package com.handmark.server;

import android.content.Intent;

import com.handmark.app.SportcasterApp;
import com.handmark.data.LiveVideoCache;
import com.handmark.data.NewsmlVideoHandler;
import com.handmark.debug.Diagnostics;
import com.handmark.utils.Preferences;
import com.handmark.utils.Utils;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class PufiLiveVideo extends ServerBase {
    private static final String TAG = "PufiLiveVideo";
    /**
     * Entry count of the shared cache taken at construction; it is the baseline for deciding
     * whether to broadcast.
     */
    private int initialSize;
    private LiveVideoCache mTempCache;

    public PufiLiveVideo(HttpRequestListener listener) {
        super(listener);
        this.mContentType = "";
        this.mDo_post = false;
        initialSize = LiveVideoCache.getInstance().size();
        mTempCache = LiveVideoCache.getTempInstance();
    }

    protected String TAG() {
        return TAG;
    }

    public LiveVideoCache getCache() {
        return mTempCache;
    }

    protected String constructUrl() {
        StringBuilder sb = new StringBuilder(getServerEndpoint());
        sb.append("/sports/all/livevideo");
        return sb.toString();
    }

    public void addCustomConnectionInfo(HttpURLConnection connection) {
        // processResponseHeaders writes the same key, so the tag sent here is the one stored from
        // the last response that carried an ETag.
        String etagkey = "etag-" + key();
        this.mETag = Preferences.getSimplePref(etagkey, "");
        if (this.mETag.length() > 0) {
            // processResponseHeaders stores this as a millisecond timestamp; the 0 default covers
            // the case where none was ever saved.
            long lastrequest = Preferences.getSimplePref("last-" + etagkey, 0L);
            // only reuse an etag stored today
            if (Utils.isToday(lastrequest)) {
                if (Diagnostics.getInstance().isEnabled(4)) {
                    Diagnostics.e(TAG, "If-None-Match=" + this.mETag);
                }
                connection.setRequestProperty("If-None-Match", this.mETag);
            }
        }
        // The base class setup runs after the conditional If-None-Match header has been set.
        super.addCustomConnectionInfo(connection);
    }

    protected void processResponseHeaders(Map<String, List<String>> headers) {
        // Only the first ETag value is kept. A response without an ETag leaves the stored tag and
        // its timestamp unchanged.
        if (headers != null) {
            if (headers.containsKey("ETag")) {
                List<String> values = headers.get("ETag");
                if (values != null && values.size() > 0) {
                    String etag = values.get(0);
                    if (Diagnostics.getInstance().isEnabled(4)) {
                        Diagnostics.e(TAG, "etag=" + etag);
                    }
                    String etagkey = "etag-" + key();
                    Preferences.setSimplePref(etagkey, etag);
                    Preferences.setSimplePref("last-" + etagkey, System.currentTimeMillis());
                    this.mETag = etag;
                }
            }
        }
    }

    public boolean ProcessResponse() throws EOFException {
        try {
            ByteArrayInputStream stm = new ByteArrayInputStream(this.data);
            InputStream is = stm;
            if (this.mResponseGzipped) {
                is = new GZIPInputStream(is);
            }
            SAXParserFactory spf = SAXParserFactory.newInstance();
            SAXParser sp = spf.newSAXParser();
            XMLReader xr = sp.getXMLReader();
            xr.setContentHandler(new NewsmlVideoHandler(this.mTempCache));
            xr.parse(new InputSource(is));
            // Saving and the broadcast run only when parsing finished without throwing. Throwable
            // is caught, so errors as well as exceptions are logged and the method still returns
            // true.
            this.mTempCache.save(this.data);
            // For example, a shared cache of 5 entries and a parsed temporary cache of 7 triggers
            // the broadcast; 5 and 5 does not.
            if (this.mTempCache.size() != this.initialSize) {
                SportcasterApp.getAppContext().sendBroadcast(new Intent("videosUpdated"));
            }
        } catch (Throwable e) {
            Diagnostics.w(TAG, "unable to parse response " + e);
            e.printStackTrace();
        }
        return true;
    }
}
