package com.cydevia.api.standings;

import android.util.Log;

import com.cydevia.api.standings.models.teams.ILeagueTeam;
import com.cydevia.utils.standings.PrimpyUtil;
import com.handmark.data.Constants;
import com.handmark.data.DataCache;
import com.handmark.data.SportsmlHandler;
import com.handmark.data.sports.Participant;
import com.handmark.data.sports.SportsProperty;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Cache of the standings of a league, optionally limited to one conference.
 */
public class StandingsCache extends DataCache {
    private static final String              TAG           = "StandingsCache";
    private String                           mFilename;
    private String                           mLeague;
    private int                              mLeagueInt;

    /** participants held by this cache (xml team list) **/
    private ArrayList<Participant>           itemsList     = new ArrayList<Participant>();

    /** map of the cached properties (xml team list) **/
    private final HashMap<String, SportsProperty>         propertyMap   = new HashMap<String, SportsProperty>();

    /** keep our own list of the items available in our cache (json data API) **/
    private final List<ILeagueTeam> mTeamsList = new ArrayList<>();

    /**
     * Only getTempInstance creates instances, so every request starts with an empty cache.
     */
    private StandingsCache() {
        // private for temp instance use only
    }

    /**
     * @return a new memory only/temp cache instance
     */
    public static StandingsCache getTempInstance() {
        return new StandingsCache();
    }

    @Override
    protected String TAG() {
        return TAG;
    }

    @Override
    protected String getFilename() {
        return mFilename;
    }

    @Override
    public DefaultHandler getParser() {
        // Uses mLeagueInt, so setCurrentConference must run first; before that the league code is
        // 0.
        return new SportsmlHandler(mLeagueInt, this, 5);
    }

    @Override
    public void onContentParsed(Object item) {
        // Items of any other type are ignored.
        if (item instanceof Participant) {
            addParticipant((Participant) item);
        } // if
        else if (item instanceof SportsProperty) {
            addProperty((SportsProperty) item);
        } // else if
    }

    /**
     * Helper method to be used for the parsing if the bytes just fetched to refresh the cache.
     *
     * @param bytes just received from the underlying HTTP operation
     *
     * Parses the bytes into the cache. Nothing will be done if the league is primpy ready.
     */
    @Override
    protected void onParseLoadedBytes(byte[] bytes) {
        Log.d(TAG, "onParseLoadedBytes: CALLED FROM INSIDE StandingsCache");

        // ignore primpy-standings
        if (! PrimpyUtil.isLeaguePrimpyReady(mLeague)) {
            // Primpy-ready leagues are parsed as JSON elsewhere, so their bytes never reach the
            // XML path. Parse failures are printed and swallowed, and items added before the
            // failure stay in the cache.
            try {
                parseXmlBytes(bytes);
            } catch (ParserConfigurationException e) {
                e.printStackTrace();
            } catch (SAXException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } // if
    } // onParseLoadedBytes

    @Override
    protected void parseXmlBytes(byte[] bytes) throws ParserConfigurationException, SAXException, IOException {
        Log.d(TAG, "parseXmlBytes: CALLED FROM INSIDE StandingsCache");

        SAXParserFactory spf = SAXParserFactory.newInstance();
        // Turning off external entities stops the parser from loading outside resources named in
        // the document. A parser lacking these features is used with its defaults.
        try {
            spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (Exception e) {
            // feature not supported by this parser
        }
        SAXParser sp = spf.newSAXParser();
        XMLReader xr = sp.getXMLReader();
        DefaultHandler d = getParser();
        xr.setContentHandler(d);
        ByteArrayInputStream stm = new ByteArrayInputStream(bytes);
        xr.parse(new InputSource(decompressStream(stm)));
    }

    public int size() {
        // Prefers the XML participant list and falls back to the JSON team list. Example: 0
        // participants and 12 teams give 12; 20 participants and 12 teams give 20.
        return itemsList.size() > 0 ? itemsList.size() : mTeamsList.size() > 0 ? mTeamsList.size() : 0;
    }

    /**
     * @return the participant at position, or null if out of range
     */
    public Participant getItem(int position) {
        // Covers XML participants only; JSON teams are read through getTeamsList.
        return (position >= 0 && position < itemsList.size()) ? itemsList.get(position) : null;
    }

    public void addParticipant(Participant p) {
        if (p != null) {
            itemsList.add(p);
        } // if
    }

    public void setCurrentConference(String conf, String league) {
        mLeague = league;
        mLeagueInt = Constants.leagueFromCode(league);
        if (conf != null) {
            // Example: league "nfl" with conference "afc/east" gives "standings-nfl-afc/east.dat",
            // which the replace below turns into "standings-nfl-afc-east.dat". Slashes in the
            // league code are replaced too.
            mFilename = "standings-" + league + "-" + conf + ".dat";
        } else {
            mFilename = "standings-" + league + ".dat";
        }
        // Format the filename - no "/"s allowed in it
        mFilename = mFilename.replace('/', '-');
    }

    public void addProperty(SportsProperty p) {
        if (p != null) {
            // Keyed by formal name; a later property with the same name replaces the earlier one.
            propertyMap.put(p.mformal_name, p);
        } // if
    }

    public SportsProperty getProperty(String propname) {
        // An unknown name gives null.
        return propertyMap.containsKey(propname) ? propertyMap.get(propname) : null;
    }

    public void setTeamsList(List<ILeagueTeam> teamsList) {
        // Each call adds to the teams already held instead of replacing them. A null list throws.
        mTeamsList.addAll(teamsList);
    }

    public List<ILeagueTeam> getTeamsList() {
        // Returns the live list, so the caller's changes show up in size().
        return mTeamsList;
    }

} // class StandingsCache
