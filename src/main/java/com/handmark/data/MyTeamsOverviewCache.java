/*
 * Holds the parsed my-teams overview: a list of OverviewItem objects, each a followed team or
 * player with its events, filled by a SAX handler and saved through DataCache under a fixed file
 * name. getInstance shares one instance loaded from that file, getTempInstance gives an unshared
 * one, and onSaveInstance makes the saved instance the shared one. The handler builds items in
 * document order and routes nested elements to the current team, player or event. It ignores the
 * transactions and injured-players subtrees.
 */
package com.handmark.data;

import com.handmark.data.sports.OverviewItem;
import com.handmark.data.sports.Player;
import com.handmark.data.sports.SportsEvent;
import com.handmark.data.sports.SportsFactory;
import com.handmark.data.sports.SportsObject;
import com.handmark.data.sports.SportsProperty;
import com.handmark.data.sports.SportsTeam;
import com.handmark.data.sports.Team;
import com.handmark.utils.Preferences;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class MyTeamsOverviewCache extends DataCache {
    private static MyTeamsOverviewCache _SingleInstance = null;
    private static final Object mLock = new Object();

    /**
     * Order follows the order of top-level team and player elements in the parsed document.
     */
    ArrayList<OverviewItem> itemsArray = new ArrayList<OverviewItem>();

    private MyTeamsOverviewCache() {
    }

    /**
     * Not the shared instance until its onSaveInstance runs.
     */
    public static MyTeamsOverviewCache getTempInstance() {
        return new MyTeamsOverviewCache();
    }

    public static MyTeamsOverviewCache getInstance() {
        synchronized (mLock) {
            if (_SingleInstance == null) {
                _SingleInstance = new MyTeamsOverviewCache();
                _SingleInstance.LoadFromCache();

                //if the cache appears to have been deleted, so too should the last etag
                if(_SingleInstance.size() == 0) {
                    Preferences.setSimplePref("etag-myteams-overview", null);
                }
            }
            return _SingleInstance;
        }
    }

    @Override
    protected String TAG() {
        return "MyTeamsOverviewCache";
    }
    
    @Override
    protected String getFilename() {
        return "myteams-overview.dat";
    } 
    
    @Override
    public DefaultHandler getParser() {
        return new xmlHandler();
    }
    
    @Override
    public void onContentParsed(Object result) {
    }

    /**
     * Swaps the shared instance for this one under mLock, so a temp instance that is saved
     * replaces the loaded one for later getInstance callers.
     */
    @Override
    protected void onSaveInstance() {
        synchronized (mLock) {
            _SingleInstance = this;
        }
    }
    
    public int size()
    {
    	return itemsArray.size();
    }
    
    /**
     * Returns null for a position outside 0 to size()-1 instead of throwing.
     */
    public OverviewItem getItem(int position)
    {
    	if((position >=0) && (position <itemsArray.size()))
    		return itemsArray.get(position);
    	
    	return null;
    }
    
    /**
     * State is kept for one parse. curOverviewItem is the item being built, curTeam and curPlayer
     * are the latest team and player, and curEvent is the open event. activeObject is the object
     * that name, content-code and property elements apply to.
     */
    class xmlHandler extends DefaultHandler 
	{
		OverviewItem curOverviewItem;
		Team curTeam;
		Player curPlayer;
		SportsEvent curEvent;
		SportsObject activeObject;

		boolean inTransactions = false;
		boolean inInjuries = false;

		@Override
		public void startElement(String uri, String name, String qName, Attributes atts) 
		{
			// Every start tag inside a transactions or injured-players element is dropped, nested
			// tags included; the flags are cleared in endElement.
			if (inTransactions || inInjuries) {
				return;
			}
			
			if (name.equals("team"))
			{
				// A team inside an event becomes an event participant built with the event's sport
				// code; a team outside one starts a new overview item.
				if (curEvent != null) 
				{
					curTeam = SportsFactory.createTeam(curEvent.getSportCode(),atts);
					curEvent.addParticipant(curTeam);
					activeObject = curTeam;
				}
				else
				{
					curOverviewItem = new OverviewItem();
					curOverviewItem.mParticipant = new SportsTeam(-1,atts);
					itemsArray.add(curOverviewItem);
					curTeam = (Team) curOverviewItem.mParticipant;
					activeObject = curTeam;
				}
			} else if (name.equals("transactions")) {
				inTransactions = true;
			} else if (name.equals("injured-players")) {
				inInjuries = true;
			} else if (name.equals("player")) {
				// The league attribute is lowercased before lookup; when it is missing, null is
				// passed to leagueFromCode.
				String league = atts.getValue("league");
				if (league != null) {
					league = league.toLowerCase();
				}
				int leagueId = Constants.leagueFromCode(league);
				curOverviewItem = new OverviewItem();
				curOverviewItem.mParticipant = SportsFactory.createPlayer(leagueId, atts);
				itemsArray.add(curOverviewItem);
				curPlayer = (Player) curOverviewItem.mParticipant;
				activeObject = curPlayer;
			} else if (name.equals("sports-event")) {
				// The sport code comes from the item's own team or player.
				curEvent = new SportsEvent(curOverviewItem.mParticipant.getSportCode(), atts);
				// The event is listed under the current item, so a sports-event element has to
				// follow a team or player element that created one.
				curOverviewItem.mEventsList.add(curEvent);
				activeObject = curEvent;
			} else if (name.equals("team-metadata")) {
				curTeam.parseMetadata(atts);
			} else if (name.equals("name")) {
				// Names go to curTeam or curPlayer depending on whether activeObject is a Team or
				// a Player.
				if (activeObject instanceof Team) {
					curTeam.parseName(atts);
				} else if (activeObject instanceof Player) {
					curPlayer.parseName(atts);
				}
			} else if (name.equals("home-location")) {
				// A player takes precedence over a team; a team only records a non-empty city
				// attribute as its city property.
				if (curPlayer != null ) {
					curPlayer.parseLocation(atts, "home");
				} else if (curTeam != null) {
					String city = atts.getValue("city");
					if (city != null && !city.equals("")) {
						curTeam.setProperty("city",city);
					}
				}
			} else if (name.equals("sports-content-code")) {
				if (activeObject instanceof Team) {
					curTeam.parseSportsContentCode(atts);
				} else if (activeObject instanceof Player) {
					curPlayer.parseSportsContentCode(atts);
				} else if (curEvent != null) {
					curEvent.parseSportsContentCode(atts);
				}
			} else if (name.equals("sports-property")) {
				// Properties attach to the active object, which is the open event if there is one,
				// or else the item's team or player.
				activeObject.addProperty(new SportsProperty(atts));
			} else if (name.equals("team-stats")) {
				// Marks the team as having had a team-stats element, then reads that element's
				// attributes as metadata.
				curTeam.setProperty("hadTeamStats", "true");
				curTeam.parseMetadata(atts);
			} else if (name.equals("outcome-totals")) {
				curTeam.parseOutcomeTotals(atts);
			} else if (name.equals("rank")) {
				if (curPlayer != null) {
					curPlayer.parseRank(atts);
				} else if (curTeam != null) {
					curTeam.parseRank(atts);
				}
			} else if (name.startsWith("event-metadata")) {
				curEvent.parseMetadata(atts);
			} else if (name.equals("award")) {
				curEvent.parseAward(atts);
			} else if (name.equals("sub-score")) {
				curTeam.parseSubScore(atts);
			} else if (name.equals("wagering-moneyline")) {
				curEvent.parseWagering(name, atts);
			} else if (name.equals("wagering-total-score")) {
				curEvent.parseWagering(name, atts);
			} else if (name.startsWith("player-metadata") || name.startsWith("player-stats")) {
				if (curPlayer != null) {
					curPlayer.parseMetadata(atts);
				}
			} else if (name.startsWith("metadata-")) {
				if (curPlayer != null) {
					curPlayer.parseMetadata(atts);
				} else if (curTeam != null) {
					curTeam.parseMetadata(atts);
				}
			} else if (name.equals("home-location")) {
				if (curPlayer != null ) {
					curPlayer.parseLocation(atts, "home");
				} else if (curTeam != null) {
					String city = atts.getValue("city");
					if (city != null && !city.equals("")) {
						curTeam.setProperty("city",city);
					}
				}
			} else if (name.equals("birth-location")) {
				if (curPlayer != null ) {
					curPlayer.parseLocation(atts, "birth");
				}
			} else if (name.equals("school-location")) {
				if (curPlayer != null ) {
					curPlayer.parseLocation(atts, "school");
				}
			} else if (name.equals("career-phase")) {
				if (curPlayer != null) {
					curPlayer.parseCareerPhase(atts);
				}
			} else if (name.startsWith("stats-motor-racing") || name.startsWith("stats-golf")) {
				if (curPlayer != null) {
					curPlayer.parseStats(name, atts);
				}
			}
		}
    	
		@Override
		public void endElement(String uri, String name, String qName) throws SAXException 
		{
			// Closing an event points activeObject and curTeam or curPlayer back at the item's own
			// participant, because team elements inside the event moved curTeam to an event
			// participant.
			if (name.equals("sports-event")) {
				curEvent = null;
				activeObject = curOverviewItem.mParticipant;
				if (curOverviewItem.mParticipant instanceof Team) {
					curTeam = (Team)curOverviewItem.mParticipant;
				} else {
					curPlayer = (Player)curOverviewItem.mParticipant;
				}
			} else if (name.equals("transactions")) {
				inTransactions = false;
			} else if (name.equals("injured-players")) {
				inInjuries = false;
			} else if (name.equals("player")) {
				// Clearing curPlayer lets later home-location and rank elements fall back to
				// curTeam.
				curPlayer = null;
			}
		}
	}
}
