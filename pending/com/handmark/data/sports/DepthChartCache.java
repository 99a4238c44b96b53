/*
 * Holds one league's depth chart as teams keyed by team id. A SAX handler fills it by walking
 * team, position and player elements in nesting order. getTempInstance fixes the league and the
 * cache file name. The handler reads mLeague when it builds positions and calls addTeam as each
 * team opens, so the map grows while the document streams in. Parsing adds to whatever the map
 * already holds rather than replacing it.
 */
package com.handmark.data.sports;

import com.handmark.data.DataCache;

import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class DepthChartCache extends DataCache {
    private final HashMap<String, DepthTeam> mTeamsMap = new HashMap<String, DepthTeam>();
    private String mLeague;
    private String mFilename;
    
    private DepthChartCache() {
    }

    /**
     * The file name is built once here, so league "x" gives "depthchart-x.dat". The no-argument
     * constructor leaves both the league and the file name null.
     */
    private DepthChartCache(String league) {
        mLeague = league;
        mFilename = "depthchart-" + mLeague + ".dat";
    }

    public static DepthChartCache getTempInstance(String league) {
        return new DepthChartCache(league);
    }

    protected String TAG() {
        return "DepthChartCache";

    }

    @Override
    protected String getFilename() {
        return mFilename;
    }

    @Override
    public DefaultHandler getParser() {
        return new xmlHandler();
    }

    @Override
    public void onContentParsed(Object result) {
    }

    public String getLeague() {
        return mLeague;
    }
    
    /**
     * Null teams are ignored, and the first team seen for an id wins. A later team with the same
     * id is not stored, and neither are the positions parsed into it.
     */
    public void addTeam(DepthTeam team) {
        if (team != null) {
            String key = team.getId();
            if (!mTeamsMap.containsKey(key)) {
                mTeamsMap.put(key, team);
            }
        }
    }
    
    public int size() {
        return mTeamsMap.size();
    }
    
    /**
     * Returns null for an id that was never added.
     */
    public DepthTeam getTeam(String teamid) {
        return mTeamsMap.containsKey(teamid) ? mTeamsMap.get(teamid) : null;
    }
    
    /**
     * Tracks nesting with two cursors: a player counts only inside an open position, and a
     * position only inside an open team, so elements out of that order are skipped. Each getParser
     * call makes a new handler, so the cursors start null.
     */
    class xmlHandler extends DefaultHandler {
        DepthTeam curTeam;
        DepthPosition curPosition;

        public xmlHandler() {
        }

        @Override
        public void startElement(String uri, String name, String qName, Attributes atts) {
            // While a position is open, every element except player is ignored, including a nested
            // team or position.
            if (curPosition != null) {
                if (name.equals("player")) {
                    curPosition.addPlayer(new SportsObject(atts));
                }
            }
            else if (curTeam != null) {
                if (name.equals("position")) {
                    curPosition = new DepthPosition(atts, mLeague);
                    curTeam.addPosition(curPosition);
                }
            }
            else if (name.equals("team")) {
                // The team goes into the map before its positions are parsed, and they are then
                // added to that same object.
                curTeam = new DepthTeam(atts);
                addTeam(curTeam);
            }
        }

        @Override
        public void endElement(String uri, String name, String qName) throws SAXException {
            // A closing tag clears only the innermost open cursor, and only when its name matches,
            // so a team's end takes effect after its open position has closed.
            if (curPosition != null) {
                if (name.equals("position")) {
                    curPosition = null;
                }
            }
            else if (curTeam != null) {
                if (name.equals("team")) {
                    curTeam = null;
                }
            }
        }
  
    }

}
