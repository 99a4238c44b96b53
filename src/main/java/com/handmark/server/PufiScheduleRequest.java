/*
 * Requests one team's schedule and parses it into a temporary SchedulesCache. The constructor
 * binds the cache to the team and league before the request runs. ProcessResponse decompresses the
 * body when it is flagged as gzipped, lets a SportsmlHandler fill the cache, and saves the raw
 * response bytes.
 */
package com.handmark.server;

import com.handmark.data.Constants;
import com.handmark.data.SchedulesCache;
import com.handmark.data.SportsmlHandler;
import com.handmark.debug.Diagnostics;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class PufiScheduleRequest extends ServerBase {
    private static final String TAG = "PufiScheduleRequest";
    private String mLeague;
    private String mTeamId;
    private SchedulesCache mTempCache;

    public PufiScheduleRequest(HttpRequestListener listener, String league, String team) {
        super(listener);
        this.mLeague = league;
        this.mTeamId = team;
        this.mContentType = "";
        this.mDo_post = false;
        this.mTempCache = SchedulesCache.getTempInstance();
        // The cache is tied to this team and league up front, so parsed entries belong to the
        // request that produced them.
        this.mTempCache.setCurrentTeam(this.mTeamId, this.mLeague);
    }

    public SchedulesCache getCache() {
        return this.mTempCache;
    }

    protected String TAG() {
        return TAG;
    }

    /**
     * For league "abc" and team "7" this gives the endpoint plus /sports/abc/schedule/team/7.
     */
    protected String constructUrl() {
        StringBuilder sb = new StringBuilder(getServerEndpoint());
        sb.append("/sports/");
        sb.append(this.mLeague);
        sb.append("/schedule/team/");
        sb.append(this.mTeamId);
        return sb.toString();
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
            xr.setContentHandler(new SportsmlHandler(Constants.leagueFromCode(this.mLeague), this.mTempCache, 4));
            xr.parse(new InputSource(is));
            // Reached only after a parse that did not throw. A failure is logged, nothing is
            // saved, and the method still returns true.
            this.mTempCache.save(this.data);
        } catch (Exception e) {
            Diagnostics.w(TAG, "unable to parse response " + e);
            e.printStackTrace();
        }
        return true;
    }
}
