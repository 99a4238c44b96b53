package com.cydevia.fantasy;

import com.handmark.data.DataCache;
import com.handmark.data.sports.SportsObject;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Scoring rules for one league and sport, parsed from XML. Each round element becomes a
 * SportsObject in rounds, and leaf elements outside rounds go into cacheProperties.
 */
public class ScoringRulesCache extends DataCache {
    private ArrayList<SportsObject> rounds = new ArrayList<SportsObject>();
    private String mFilename = null;
    private SportsObject cacheProperties = new SportsObject();

    private ScoringRulesCache(String leagueid, String sport)
    {
        // One file per league and sport, e.g. league "42" and sport "mayhem" give
        // "scoringrules-42-mayhem.dat".
        mFilename = "scoringrules-" + leagueid + "-" + sport + ".dat";
    }

    /**
     * Unlike getInstance, this does not read the saved file, so the cache stays empty until a
     * parser fills it.
     */
    public static ScoringRulesCache getTempInstance(String leagueid,
            String sport)
    {
        return new ScoringRulesCache(leagueid, sport);
    }

    public static ScoringRulesCache getInstance(String leagueid,
            String sport)
    {
        ScoringRulesCache instance = new ScoringRulesCache(leagueid, sport);
        instance.LoadFromCache();
        return instance;
    }

    @Override
    protected String TAG() {
        return "ScoringRulesCache";
    }

    @Override
    protected String getFilename() {
        return mFilename;
    }

    @Override
    public DefaultHandler getParser() {
        return new xmlHandler();
    }

    /**
     * Parsing fills rounds and cacheProperties directly, so nothing more is done here.
     */
    @Override
    public void onContentParsed(Object results) {
    }

    /**
     * Return number of rounds
     */
    public int size() {
        return rounds.size();
    }

    /**
     * Return a property value for a particular key
     *
     * @param key The property key we want a value for
     * @return The value string of the key
     */
    public String getPropertyValue(String key) {
        return (cacheProperties.getPropertyValue(key));
    }

    /**
     * Return a property value for a particular key as an int
     *
     * @param key The property key we want a value for
     * @return The value string of the key as an integer
     */
    public int getPropertyValueInt(String key) {
        return (cacheProperties.getPropertyValueInt(key));
    }

    /**
     * Return whether the given user has permissions to edit the scoring rules
     *
     * @return boolean to say if they can be edited for the league
     */
    public boolean isCommissioner() {
        // True only when can_edit is exactly "1".
        return (cacheProperties.getPropertyValue("can_edit").equals("1"));
    }

    /**
     * Return the SportsObject for the given round index
     *
     * @param idx The index into the rounds list that we want to look up
     * @return a SportsObject instance for the Round found
     */
    public SportsObject getRound(int idx) {
        // Out-of-range indices return null instead of throwing.
        if ((idx < 0) || (idx >= size())) return null;
        return rounds.get(idx);
    }

    class xmlHandler extends DefaultHandler {
        SportsObject curRound;
        StringBuilder sbToken;

        @Override
        public void startElement(String namespaceURI, String localName, String qName, Attributes atts) {
            if (localName.equals("round")) {
                curRound = new SportsObject(atts);
                rounds.add(curRound);
            }
            // A fresh buffer starts at every element, so only the innermost element's text is
            // kept.
            sbToken = new StringBuilder();
        }

        @Override
        public void endElement(String namespaceURI, String localName, String qName) throws SAXException {
            // Inside a round, a leaf element's text becomes a round property. A container's end
            // tag finds the buffer already cleared by its last child's end, which is how the
            // round's own end tag is recognized and the round closed.
            if (curRound != null) {
                if (sbToken != null)
                    curRound.setProperty(localName, sbToken.toString());
                else if(localName.equals("round")) {
                    curRound = null;
                }
            }
            else if (sbToken != null) {
                // Leaf elements outside any round become cache-wide properties.
                cacheProperties.setProperty(localName, sbToken.toString());
            }
            sbToken = null;
        }

        @Override
        public void characters(char[] ch, int start, int length) {
            if (sbToken != null) sbToken.append(ch, start, length);
        }
    }
}
