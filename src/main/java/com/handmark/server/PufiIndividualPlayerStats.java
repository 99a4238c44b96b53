/*
 * Fetches one player's statistics for a league and turns the XML reply into a Participant.
 * constructUrl builds the request path from the league code and player id. ProcessResponse
 * decompresses the body when it is flagged as gzipped and runs a SAX parse. The parse handler
 * hands each parsed object to mContentListener, which stores it for getParticipant.
 */
package com.handmark.server;

import com.handmark.data.Constants;
import com.handmark.data.ParsedContentListener;
import com.handmark.data.PlayerStatsHandler;
import com.handmark.data.sports.Participant;
import com.handmark.data.sports.Player;
import com.handmark.debug.Diagnostics;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class PufiIndividualPlayerStats extends ServerBase {
    private static final String TAG = "PufiIndividualPlayerStats";
    private String mLeague;
    private Participant mParticipant = null;
    private String mPlayerId;

    /**
     * Each parsed object is cast to Player and replaces the previous one, so the last player
     * reported is kept. Any other type fails the cast, which ends the parse, and ProcessResponse
     * logs it.
     */
    ParsedContentListener mContentListener = new ParsedContentListener() {
        public void onContentParsed(Object content) {
            mParticipant = (Player) content;
        }
    };

    public PufiIndividualPlayerStats(HttpRequestListener listener, String league, String playerid) {
        super(listener);
        this.mLeague = league;
        this.mPlayerId = playerid;
        this.mContentType = "";
        this.mDo_post = false;
    }

    /**
     * Stays null until a parse has delivered a player.
     */
    public Participant getParticipant() {
        return this.mParticipant;
    }

    protected String TAG() {
        return TAG;
    }

    /**
     * For league "abc" and player "123" this gives the endpoint followed by
     * /sports/abc/player-stats/player/123.
     */
    protected String constructUrl() {
        StringBuilder sb = new StringBuilder(getServerEndpoint());
        sb.append("/sports/");
        sb.append(this.mLeague);
        sb.append("/player-stats/player/");
        sb.append(this.mPlayerId);
        return sb.toString();
    }

    /**
     * Returns true even when parsing fails; the error is only logged and the participant keeps
     * whatever value it had.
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
            xr.setContentHandler(new PlayerStatsHandler(Constants.leagueFromCode(this.mLeague), this.mContentListener));
            xr.parse(new InputSource(is));
        } catch (Exception e) {
            Diagnostics.w(TAG, "unable to parse response " + e);
            e.printStackTrace();
        }
        return true;
    }
}
