/*
 * Fetches scores for a league, a saved selection or a list, and parses them into a temporary
 * EventsCache. The UI hint chooses the query parameters, the ETag preference key and whether a
 * time window is added. A stored ETag from today is sent as If-None-Match. When the call is not
 * from a widget, the response headers update the stored ETag and the scores refresh time. The
 * timezone offset ends every URL.
 */
package com.handmark.server;

import com.handmark.app.SportcasterApp;
import com.handmark.data.Constants;
import com.handmark.data.EventsCache;
import com.handmark.data.SportsmlHandler;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.ScoresUpdateService;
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

public class PufiScoresRequest extends ServerBase {
    /**
     * Debug preference: when it is set and no window is already present, the URL gets before=30.
     */
    public static final String PREF_DEBUG_OLDER_GAMES = "prefScoresOlder";
    private static final String TAG = "PufiScoresRequest";
    private String mHint;
    /**
     * League number derived from the selection, or -1 for "myleagues" and "myteams". It is passed
     * to the parser and tested against 0 before the widget window is added.
     */
    private int mLeaguesInt;
    private String mSelection = "";
    private EventsCache mTempCache;
    private boolean mWidgetCall = false;

    public PufiScoresRequest(HttpRequestListener listener, String league, String uiLocation) {
        super(listener);
        this.mContentType = "";
        this.mDo_post = false;
        this.mSelection = league;
        this.mHint = uiLocation;
        // For these two hints the hint itself becomes the selection, so the cache and query use
        // "myleagues" or "myteams" instead of the league argument.
        if ("myleagues".equals(this.mHint) || "myteams".equals(this.mHint)) {
            this.mLeaguesInt = -1;
            this.mSelection = this.mHint;
        } else {
            this.mLeaguesInt = Constants.leagueFromCode(league);
        }
        this.mTempCache = EventsCache.getTempInstance();
        this.mTempCache.setCurrentSelection(this.mSelection, this.mHint);
    }

    /**
     * Call this before the request runs, because constructUrl and processResponseHeaders both read
     * mWidgetCall. The selection is applied again after the cache switches to widget mode.
     */
    public void setFromWidget() {
        this.mWidgetCall = true;
        this.mTempCache.setWidgetCache();
        this.mTempCache.setCurrentSelection(this.mSelection, this.mHint);
    }

    public EventsCache getCache() {
        return this.mTempCache;
    }

    protected String TAG() {
        return TAG;
    }

    /**
     * For example, hint "live" with selection "abc" adds event-status=mid-event, a fixed window
     * and l=abc, then tz. Hint "hsfb" sends the selection as t. A null hint falls through to the
     * innermost branch and adds only l.
     */
    protected String constructUrl() {
        StringBuilder sb = new StringBuilder(getServerEndpoint());
        sb.append("/sports/all/scores?");
        // Records whether a before/after window is already in the URL, so the debug range is not
        // added on top of it.
        boolean addedTimes = false;
        if (this.mHint == null || !this.mHint.equals("myleagues")) {
            if (this.mHint == null || !this.mHint.equals("myteams")) {
                if (this.mHint == null || !this.mHint.equals("hsfb")) {
                    if (this.mHint == null || !(this.mHint.equals("watchlist") || this.mHint.equals("eventlist"))) {
                        if (this.mHint != null && this.mHint.equals("live")) {
                            addParam(sb, "event-status", "mid-event");
                            sb.append("&before=.12&after=.1");
                            addedTimes = true;
                        }
                        addParam(sb, "l", this.mSelection);
                    } else {
                        addParam(sb, "w", this.mSelection);
                        sb.append("&before=365&after=365");
                        addedTimes = true;
                    }
                } else {
                    addParam(sb, "t", this.mSelection);
                }
            } else {
                // "myteams" ignores mSelection and sends the saved team and watchlist selections.
                addParam(sb, "t", ScoresUpdateService.getSelection(SportcasterApp.getAppContext(), "myteams", null));
                addParam(sb, "w", ScoresUpdateService.getSelection(SportcasterApp.getAppContext(), "watchlist", null));
            }
        } else {
            addParam(sb, "l", ScoresUpdateService.getSelection(SportcasterApp.getAppContext(), "myleagues", null));
            addParam(sb, "t", ScoresUpdateService.getSelection(SportcasterApp.getAppContext(), "myteams", null));
            addParam(sb, "w", ScoresUpdateService.getSelection(SportcasterApp.getAppContext(), "watchlist", null));
        }
        // widget window; a lone "cfb..." hint (no ',') keeps the default range
        if (this.mWidgetCall && this.mLeaguesInt != 0 && (this.mHint == null || !this.mHint.startsWith("cfb") || this.mHint.indexOf(44) != -1)) {
            if (Utils.isEarlyMorning()) {
                sb.append("&before=.12&after=0");
            } else {
                sb.append("&before=0&after=1");
            }
            addedTimes = true;
        }
        if (!addedTimes && Preferences.getSimplePref(PREF_DEBUG_OLDER_GAMES, false)) {
            addParam(sb, "before", "30");
        }
        addParam(sb, "tz", Utils.getTimezoneOffset());
        return sb.toString();
    }

    public void addCustomConnectionInfo(HttpURLConnection connection) {
        String etagkey;
        // Watchlist, eventlist and myleagues use fixed keys; every other hint, "myteams" included,
        // uses key(). This mapping must match the one in processResponseHeaders, or a stored tag
        // will not be found.
        if (this.mHint != null && this.mHint.equals("watchlist")) {
            etagkey = "etag-watchlist";
        } else if (this.mHint != null && this.mHint.equals("eventlist")) {
            etagkey = "etag-eventlist";
        } else if (this.mHint == null || !this.mHint.equals("myleagues")) {
            etagkey = "etag-" + key();
        } else {
            etagkey = "etag-myleagues";
        }
        this.mETag = Preferences.getSimplePref(etagkey, "");
        if (this.mETag.length() > 0) {
            long lastrequest = Preferences.getSimplePref("last-" + etagkey, 0L);
            // only reuse an etag stored today
            if (Utils.isToday(lastrequest)) {
                if (Diagnostics.getInstance().isEnabled(4)) {
                    Diagnostics.e(TAG, "If-None-Match=" + this.mETag);
                }
                connection.setRequestProperty("If-None-Match", this.mETag);
            }
        }
        super.addCustomConnectionInfo(connection);
    }

    protected void processResponseHeaders(Map<String, List<String>> headers) {
        // Widget calls skip everything here: they neither store ETags nor change the scores update
        // time. addCustomConnectionInfo still sends them any stored tag.
        if (!this.mWidgetCall) {
            // Stays 0 when there is no Refresh header, and that 0 is then stored as the update
            // time.
            int ttl = 0;
            if (headers != null) {
                if (headers.containsKey("Refresh")) {
                    List<String> values = headers.get("Refresh");
                    if (values != null && values.size() > 0) {
                        String refresh = values.get(0);
                        // seconds come before the ';', or make up the whole header
                        int semicolon = refresh.indexOf(59);
                        // For example, "30; url=x" yields "30" and a bare "45" is passed whole.
                        ttl = Utils.ParseInteger(semicolon != -1 ? refresh.substring(0, semicolon) : refresh);
                    }
                }
                if (headers.containsKey("ETag")) {
                    List<String> values = headers.get("ETag");
                    if (values != null && values.size() > 0) {
                        String etag = values.get(0);
                        if (Diagnostics.getInstance().isEnabled(4)) {
                            Diagnostics.e(TAG, "etag=" + etag);
                        }
                        String etagkey;
                        if (this.mHint != null && this.mHint.equals("watchlist")) {
                            etagkey = "etag-watchlist";
                        } else if (this.mHint != null && this.mHint.equals("eventlist")) {
                            etagkey = "etag-eventlist";
                        } else if (this.mHint == null || !this.mHint.equals("myleagues")) {
                            etagkey = "etag-" + key();
                        } else {
                            etagkey = "etag-myleagues";
                        }
                        // The key is registered with addScoresEtagKey as well as being written
                        // with its tag and timestamp.
                        Preferences.addScoresEtagKey(etagkey);
                        Preferences.setSimplePref(etagkey, etag);
                        Preferences.setSimplePref("last-" + etagkey, System.currentTimeMillis());
                        this.mETag = etag;
                    }
                }
            }
            Diagnostics.d(TAG, "ttl=" + ttl);
            // Seconds become milliseconds, so a Refresh of 30 is stored as 30000.
            Preferences.setScoresUpdateTime(SportcasterApp.getAppContext(), ttl * 1000);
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
            // mLeaguesInt is passed as it was set in the constructor, so the combined hints reach
            // the handler as -1.
            xr.setContentHandler(new SportsmlHandler(this.mLeaguesInt, this.mTempCache, 6));
            xr.parse(new InputSource(is));
            // Saved only after a parse that did not throw; a failure is logged and the method
            // still returns true.
            this.mTempCache.save(this.data);
        } catch (Exception e) {
            Diagnostics.w(TAG, "unable to parse response " + e);
            e.printStackTrace();
        }
        return true;
    }
}
