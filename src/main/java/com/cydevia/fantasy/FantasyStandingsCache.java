/*
 * Parses a league standings XML into rounds of teams and caches it in a file named per league and
 * sport through DataCache. The SAX handler opens a RoundCache for each round element and adds each
 * team element to the latest round. It stores a team's child text as team properties and records
 * current_round and any msg warning. Readers select a round with selectRound and then index its
 * teams. curRound is shared between parsing and reading, so after a parse it points at the last
 * round until selectRound changes it.
 */
package com.cydevia.fantasy;

import com.handmark.data.DataCache;
import com.handmark.data.sports.SportsObject;
import com.handmark.utils.Utils;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class FantasyStandingsCache extends DataCache {
    private String mFilename;

    private FantasyStandingsCache(String leagueid, String sportid) {
        // For example, league "42" and sport "7" give "fantasystandings-42-7.dat".
        mFilename = "fantasystandings-" + leagueid + "-" + sportid + ".dat";
    }
    
    /**
     * Each call returns a new instance; no shared instance is kept.
     */
    public static FantasyStandingsCache getTempInstance(String leagueid, String sportid) {
        return new FantasyStandingsCache(leagueid, sportid);
    }

    @Override
    protected String TAG() {
        return "FantasyStandingsCache";
    }
    
    @Override
    protected String getFilename() {
        return mFilename;
    }
    
    @Override
    public void onContentParsed(Object result) {
    }

    @Override
    public DefaultHandler getParser() {
        return new xmlHandler();
    }

    private ArrayList<RoundCache> rounds = new ArrayList<RoundCache>();
    private RoundCache curRound;
    private int current_round = 0;
    private String warningMessage;
    
    public String getWarningMessage() {
        return warningMessage;
    }

    /**
     * Adds a placeholder round with id "1", selects it and sets the current round to 1; any rounds
     * already present are kept.
     */
    public void addTempRound() {
        curRound = new RoundCache(null);
        curRound.setProperty("id", "1");
        rounds.add(curRound);
        current_round = 1;
    }
    
    public int getCurrentRound() {
        return current_round;
    }

    public int size() {
        return rounds.size();
    }
    
    /**
     * Matches rounds by ID; an unknown id leaves the previous selection unchanged.
     */
    public void selectRound(String roundid) {
        for (RoundCache c : rounds) {
            if (c.getID().equals(roundid)) {
                curRound = c;
                break;
            }
        }
    }
    
    public String getRoundId(int position) {
        // Returns null for any position outside 0 to size()-1.
        return position >= 0 && position < rounds.size() ? rounds.get(position).getID() : null;
    }

    public int getRoundTeamsCount() {
        return curRound != null ? curRound.teams.size() : 0;
    }
    
    public FantasyTeam getTeam(int position) {
        return curRound != null && position >= 0 && position < curRound.teams.size() ? curRound.teams.get(position) : null;
    }

    class xmlHandler extends DefaultHandler {
        FantasyTeam curTeam;
        StringBuilder sbToken;

        @Override
        public void startElement(String namespaceURI, String localName,
                String qName, Attributes atts) {
            // Inside a team, every child element starts text capture regardless of its tag.
            if (curTeam != null) {
                sbToken = new StringBuilder();
            } else if (localName.equals("team")) {
                curTeam = new FantasyTeam(atts);
                // A team seen before any round element is parsed but stored in no round.
                if (curRound != null) {
                    curRound.teams.add(curTeam);
                }
            } else if (localName.equals("round")) {
                curRound = new RoundCache(atts);
                rounds.add(curRound);
            } else if (localName.equals("current_round")) {
                // current_round and msg are captured only outside a team, since inside a team they
                // become team properties.
                sbToken = new StringBuilder();
            } else if (localName.equals("msg")) {
                sbToken = new StringBuilder();
            }
        }

        @Override
        public void endElement(String uri, String localName, String qName)
                throws SAXException {
            if (curTeam != null) {
                if (sbToken != null)
                    curTeam.setProperty(localName, sbToken.toString());
                else if (localName.equals("team")) {
                    // Closing the team ends property capture, so later tags are handled as
                    // top-level elements again.
                    curTeam = null;
                }
            } else if (localName.equals("current_round")) {
                if (sbToken != null) {
                    // For example, <current_round>3</current_round> sets current_round to 3.
                    current_round = Utils.ParseInteger(sbToken.toString());
                }
            } else if (localName.equals("msg")) {
                if (sbToken != null)
                    warningMessage = sbToken.toString();
            }
            // Cleared after every end tag, so stray text is not appended to the next value.
            sbToken = null;
        }

        
        @Override
        public void characters(char[] ch, int start, int length) {
            if (sbToken != null)
                sbToken.append(ch, start, length);
        }
    
    }
    
    /**
     * One round with its own team list; getTeam returns null outside the list's bounds.
     */
    class RoundCache extends SportsObject {
        ArrayList<FantasyTeam> teams = new ArrayList<FantasyTeam>();
        public RoundCache(Attributes atts) {
            super(atts);
        }
        
        int size() {
            return teams.size();
        }
        
        FantasyTeam getTeam(int position) {
            return position >= 0 && position < size() ? teams.get(position) : null;
        }
    }
}
