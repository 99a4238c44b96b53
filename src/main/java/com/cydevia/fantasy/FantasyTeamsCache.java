/*
 * Holds the user's bracket teams and fills them from an XML teams reply through its inner SAX
 * handler. A shared instance is created on first use and loaded from the cache, under a static
 * lock. getTempInstance instead returns independent caches that requests parse into, and
 * onSaveInstance makes such a cache the shared one. The handler tracks the current team and
 * bracket, routes each leaf element's text into their properties, and keeps only mayhem teams. At
 * document end it opts the user into round-by-round notifications once. Lookups scan the list and
 * return the first match.
 */
package com.cydevia.fantasy;

import com.handmark.app.SportcasterApp;
import com.handmark.data.DataCache;
import com.handmark.data.sports.SportsObject;
import com.handmark.utils.Preferences;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class FantasyTeamsCache extends DataCache 
{
    /**
     * Guards only the creation and replacement of _SingleInstance; the team list itself is not
     * locked.
     */
    private static final Object mLock = new Object();
    private static FantasyTeamsCache _SingleInstance = null;

    protected ArrayList<FantasyTeam> teams = new ArrayList<FantasyTeam>();
    
    protected FantasyTeamsCache() { }

    public static FantasyTeamsCache getTempInstance() {
        return new FantasyTeamsCache();
    }

    public static void replaceInstance(FantasyTeamsCache d) {
        synchronized(mLock) {
            _SingleInstance = d;
        }
    }

    public static FantasyTeamsCache getInstance() {
        synchronized(mLock) {
            if(_SingleInstance == null) {
                _SingleInstance = new FantasyTeamsCache();
                // Creation and the first load both run under the lock, so concurrent first callers
                // build a single instance.
                _SingleInstance.LoadFromCache();
            }
        }
        return _SingleInstance;
    }

    /**
     * A null name matches by league id alone; otherwise both the name property and the league id
     * must match.
     */
    public FantasyTeam findTeamBy(String leagueid, String name)
    {
        for(FantasyTeam t : teams)
        {
            // without a name, the league id alone identifies the team
            boolean match = (name != null)
                    ? t.getPropertyValue("name").equals(name) && t.getLeagueId().equals(leagueid)
                    : t.getLeagueId().equals(leagueid);
            if(match)
            {
                return t;
            }
        }
        return null;
    }

    @Override
    protected String TAG() {
        return "FantasyTeamsCache";
    }

    @Override
    protected String getFilename() {
        return "fantasyteams.dat";
    }

    @Override
    public DefaultHandler getParser() {
        return new xmlHandler();
    }
    
    /**
     * Nothing to do here; the handler adds teams directly as each one closes.
     */
    @Override
    public void onContentParsed(Object obj) 
    {
    }

    @Override
    protected void onSaveInstance()
    {
        // Saving a cache makes it the instance that getInstance returns from then on.
        replaceInstance(this);
    }

    public int size() {
        return teams.size();
    }

    /**
     * Adds the bracket counts of teams whose type matches any argument. Two "opc" teams with 2 and
     * 1 brackets plus an "opm" team with 3 give 3 for ("opc") and 6 for ("opc","opm"). A type
     * repeated in the arguments counts its teams twice.
     */
    public int getBracketCount(String... fantasyTypes) 
    {
        int n = 0;
        for(FantasyTeam t : teams) 
        {
            for(String ftype : fantasyTypes)
                if(ftype.equals(t.getPropertyValue("type")))
                    n += t.getBracketCount();
        }
        return n;
    }
    
    public void addTeam(FantasyTeam team) {
        teams.add(team);
    }

    public FantasyTeam getTeam(int pos) 
    {
        FantasyTeam team = null;
        if(pos >= 0 && pos < size()) {
            team = teams.get(pos);
        }
        return team;
    }

    public FantasyTeam getChallengeTeam() 
    {
        FantasyTeam team = null;
        for(FantasyTeam t : teams) 
        {
            if(t.getPropertyValue("type").equals(FantasyTeam.BRACKET_CHALLENGE_TYPE))
            {
                team = t;
                break;
            }
        }
        return team;
    }

    public FantasyTeam getRoundByRoundTeam() 
    {
        FantasyTeam team = null;
        for(FantasyTeam t : teams) 
        {
            if(t.getPropertyValue("type").equals(FantasyTeam.BRACKET_CHALLENGE_RBR_TYPE))
            {
                team = t;
                break;
            }
        }
        return team;
    }
    
    /**
     * curTeam is set while inside a fantasy_team, curBracket while inside a bracket, and sbToken
     * only while a leaf element's text is being collected.
     */
    class xmlHandler extends DefaultHandler
    {
        StringBuilder sbToken;
        FantasyTeam curTeam;
        SportsObject curBracket;
        
        @Override
        public void startElement(String uri, String name, String qName, Attributes atts)
        {
            // Every element inside a bracket is captured as text, whatever its name.
            if(curBracket != null) {
                sbToken = new StringBuilder();
            }
            else if(curTeam != null)
            {
                if(name.equals("bracket"))
                {
                    // The bracket's attributes become its initial properties, and it is attached
                    // to the team before its children arrive.
                    curBracket = new SportsObject(atts);
                    curTeam.addBracket(curBracket); 
                }
                else {
                    sbToken = new StringBuilder();
                }
            }
            else if(name.equals("fantasy_team"))
            {
                // The fantasy_team element's attributes are not used; the team's properties come
                // only from its child elements.
                curTeam = new FantasyTeam();
            }
        }
        
        @Override
        public void endElement(String uri, String name, String qName) throws SAXException 
        {
            if(curBracket != null) 
            {
                // A non-null buffer means a leaf just closed, and its text is stored under the
                // element's local name; otherwise only the closing bracket tag leaves bracket
                // mode.
                if(sbToken != null)
                {
                    curBracket.setProperty(name, sbToken.toString());
                }
                else if(name.equals("bracket"))
                {
                    curBracket = null;
                }
            }
            else if(curTeam != null)
            {
                if(sbToken != null)
                {
                    curTeam.setProperty(name, sbToken.toString());
                }
                else if(name.equals("fantasy_team"))
                {
                    // Teams of any other sport are dropped when they close.
                    if(curTeam.getPropertyValue("sport").equals("mayhem")) {
                        addTeam(curTeam);
                    }
                    curTeam = null;
                }
            }
            // Cleared after every end tag so text between elements is never collected.
            sbToken = null;
        }
        
        @Override
        public void characters(char[] ch, int start, int length)
        {
            if(sbToken != null) {
                // The parser may deliver one value in several chunks, so they are appended.
                sbToken.append(ch, start, length);
            }
        }

        @Override
        public void endDocument()
        {
            FantasyTeam rbeam = FantasyTeamsCache.this.getRoundByRoundTeam();
            // -- Opt the user into RBR push notifications the first time there is a RBR team in their list
            if(rbeam != null && !Preferences.getSimplePref("initial_rbr_checked", false)) {
                // Once set, the flag stays true, so a user who later turns these alerts off is not
                // opted in again by a later parse.
                Preferences.setSimplePref("initial_rbr_checked", true);
                AuthenticatedNotificationPrefs.add("bracket-notifications", 
                        "mayhem_pick_deadline_1,mayhem_pick_deadline_2,mayhem_upset_alert,mayhem_round_start,mayhem_brackets_ready,mayhem_rbr_deadline");

                Preferences.setSimplePref("mayhem_rbr_deadline", true);
                // Push tags are refreshed after the preference change so the new subscriptions
                // take effect.
                Preferences.updateUrbanAirshipTags(SportcasterApp.getAppContext());
            }
        }
    }

}
