/*
 * Fetches player statistics for one team and keeps a single participant from the parsed reply. The
 * URL joins the league code and team id. ProcessResponse decompresses the body when it is flagged
 * as gzipped and parses it with a SportsmlHandler given the league number. mContentListener then
 * decides, for each reported object, whether to keep it.
 */
package com.handmark.server;

import com.handmark.data.Constants;
import com.handmark.data.ParsedContentListener;
import com.handmark.data.SportsmlHandler;
import com.handmark.data.sports.Participant;
import com.handmark.data.sports.Player;
import com.handmark.data.sports.Team;
import com.handmark.debug.Diagnostics;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class PufiPlayerStats extends ServerBase {
    private static final String TAG = "PufiPlayerStats";
    /**
     * This runs during the parse and reads mLeague at that moment, which the constructor has
     * already set even though the field is declared below. Each accepted object overwrites the
     * previous one, so the last match is kept; objects of the other kind are ignored.
     */
    ParsedContentListener mContentListener = new ParsedContentListener() {
        public void onContentParsed(Object content) {
            // motor racing and league 29 report players, the rest report teams
            if (Constants.isMotorRacing(Constants.leagueFromCode(mLeague))
                    || Constants.leagueFromCode(mLeague) == 29) {
                if (content instanceof Player) {
                    mParticipant = (Player) content;
                }
            } else if (content instanceof Team) {
                mParticipant = (Team) content;
            }
        }
    };
    private String mLeague;
    private Participant mParticipant = null;
    private String mTeamId;

    public PufiPlayerStats(HttpRequestListener listener, String league, String team) {
        super(listener);
        this.mLeague = league;
        this.mTeamId = team;
        this.mContentType = "";
        this.mDo_post = false;
    }

    /**
     * Null when no object of the accepted kind was reported.
     */
    public Participant getParticipant() {
        return this.mParticipant;
    }

    protected String TAG() {
        return TAG;
    }

    /**
     * For league "abc" and team "7" this gives the endpoint plus /sports/abc/player-stats/7.
     */
    protected String constructUrl() {
        StringBuilder sb = new StringBuilder(getServerEndpoint());
        sb.append("/sports/");
        sb.append(this.mLeague);
        sb.append("/player-stats/");
        sb.append(this.mTeamId);
        return sb.toString();
    }

    /**
     * Returns true even when parsing fails; the error is only logged.
     */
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
            xr.setContentHandler(new SportsmlHandler(Constants.leagueFromCode(this.mLeague), this.mContentListener, 2));
            xr.parse(new InputSource(is));
        } catch (Exception e) {
            Diagnostics.w(TAG, "unable to parse response " + e);
            e.printStackTrace();
        }
        return true;
    }
}
