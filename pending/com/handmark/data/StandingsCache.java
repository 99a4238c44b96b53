/*
 * Holds one league's standings in memory, filled either from SportsML XML parse events or from a
 * ready-made list of team models. setCurrentConference must run first, because it sets the league
 * code, its numeric form and the save filename that getParser and getFilename read. During an XML
 * parse the handler passes each parsed object back through onContentParsed, which puts
 * participants in a list and properties in a map keyed by name. size reports the participant count
 * when there is one and otherwise the team count.
 */
package com.handmark.data;

import android.util.Log;

import com.handmark.data.sports.Participant;
import com.handmark.data.sports.SportsProperty;
import com.handmark.data.standings.models.teams.ILeagueTeam;
import com.handmark.data.standings.utils.PrimpyUtil;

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

public class StandingsCache extends DataCache {

    private static final String TAG = "StandingsCache";

    /**
     * Participants in parse order; getItem indexes only this list, never mTeamsList.
     */
    private ArrayList<Participant> itemsList = new ArrayList<Participant>();
    private final HashMap<String, SportsProperty> propertyMap = new HashMap<String, SportsProperty>();
    private final List<ILeagueTeam> mTeamsList = new ArrayList<>();
    private String mFilename;
    private String mLeague;
    private int mLeagueInt;

    /**
     * Creates a new StandingsCache instance, separate from any other one.
     */
    public static StandingsCache getTempInstance() {
        return new StandingsCache();
    }

    private StandingsCache() {
        super();
    }

    @Override
    protected String TAG () {
        return TAG;
    }

    @Override
    protected String getFilename() {
        return mFilename;
    }

    @Override
    public DefaultHandler getParser() {
        // Uses mLeagueInt as set by setCurrentConference, which is still 0 before that call. Each
        // call builds a new handler, so separate parses do not share handler state.
        return new SportsmlHandler(mLeagueInt, this, 5);
    }

    @Override
    public void onContentParsed(Object content) {
        if (content instanceof Participant) {
            addParticipant((Participant)content);
        } else if (content instanceof SportsProperty) {
            addProperty((SportsProperty)content);
        }
    }

    @Override
    protected void onParseLoadedBytes(byte[] bytes) {
        Log.d(TAG, "onParseLoadedBytes: CALLED FROM INSIDE StandingsCache" );
        // For leagues flagged by PrimpyUtil the loaded bytes are not parsed here at all. Parse
        // errors are printed and not rethrown, so the cache keeps whatever it already held.
        if (!PrimpyUtil.isLeaguePrimpyReady(mLeague)) {
            try {
                parseXmlBytes(bytes);
            } catch (ParserConfigurationException e) {
                e.printStackTrace();
            } catch (SAXException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void parseXmlBytes (byte[] bytes) throws ParserConfigurationException, SAXException, IOException {
        Log.d(TAG, "parseXmlBytes: CALLED FROM INSIDE StandingsCache") ;
        SAXParserFactory spf = SAXParserFactory.newInstance();
        SAXParser sp = spf.newSAXParser();
        XMLReader xr = sp.getXMLReader();
        xr.setContentHandler(getParser());
        ByteArrayInputStream stm = new ByteArrayInputStream(bytes);
        // The byte stream passes through the inherited decompressStream before SAX reads it, and
        // the content handler feeds its results back into this cache through onContentParsed.
        xr.parse(new InputSource(decompressStream(stm)));
    }

    public int size() {
        // Participants take precedence: when both lists are non-empty, the team count is ignored.
        if (itemsList.size() > 0) {
            return itemsList.size();
        } else if (mTeamsList.size() > 0) {
            return mTeamsList.size();
        } else {
            return 0;
        }
    }

    public Participant getItem(int position) {
        if (position >= 0 && position < itemsList.size()) {
            return itemsList.get(position);
        }    
        return null;
    }

    public void addParticipant(Participant participant) {
        if (participant != null) {
            itemsList.add(participant);
        }
    }

    public void setCurrentConference(String confCode, String league) {
        mLeague = league;
        mLeagueInt = Constants.leagueFromCode(league);
        if (confCode != null)
            mFilename = "standings-" + league + "-" + confCode + ".dat";
        else 
            mFilename = "standings-" + league + ".dat";
        // Slashes would otherwise act as path separators. For league "L" and confCode "C/1" the
        // name becomes "standings-L-C-1.dat", and a null confCode gives "standings-L.dat".
        mFilename = mFilename.replace('/', '-');
    }

    public void addProperty(SportsProperty property) {
        if (property != null) {
            // A later property with the same formal name replaces the earlier one.
            propertyMap.put(property.mformal_name, property);
        }
    }

    public SportsProperty getProperty(String name) {
        if (propertyMap.containsKey(name)) {
            return propertyMap.get(name);
        }
        return null;
    }

    public void setTeamsList(List<ILeagueTeam> teamsList) {
        // Appends rather than replaces, so a second call adds the new teams after the existing
        // ones.
        mTeamsList.addAll(teamsList);
    }

    public List<ILeagueTeam> getTeamsList() {
        return mTeamsList;
    }
}
