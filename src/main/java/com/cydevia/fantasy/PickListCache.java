/*
 * Holds one bracket's pick list: games, teams, autofill options, lock state and tiebreaker, filled
 * by its SAX handler from XML and then edited locally. A single shared instance sits behind a
 * lock. An editable copy comes from clone, and saving any cache clears its edit flag, makes it the
 * shared instance and drops the pending cache. Picks change through makePick, clearPick and
 * makeAutopick, which record each touched game in the unsubmitted map. updatePicks turns every
 * game's pick into a payload and queues it as a request.
 */
package com.cydevia.fantasy;

import android.content.Intent;
import android.text.TextUtils;

import com.handmark.data.DataCache;
import com.handmark.data.RunnableManager;
import com.handmark.data.sports.SportsObject;
import com.handmark.server.HttpRequestListener;
import com.handmark.sportcaster.SportCaster;
import com.handmark.utils.Preferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class PickListCache extends DataCache {
    /**
     * Set from a msg element only after an exceptions element has been seen in the parsed XML;
     * before that, msg text goes to warningMessage instead.
     */
    public String errorMessage;
    /**
     * Prefix of the preference key holding a region's name, so region id 3 is stored under
     * regionName3.
     */
    static final String PREF_REGION_NAME_PREFIX = "regionName";
    interface CacheProvider {
        PickListCache getCurrentCache();
    }
    /**
     * Guards reads and writes of the shared instance; replaceInstance also clears pendingCache
     * while holding it.
     */
    private static final Object mLock = new Object();
    private static PickListCache _SingleInstance = null;
    private static PickListCache pendingCache = null;
    /**
     * Autofill types keyed by id in document order; a type whose id later appears as an element
     * name is moved out of here into groupAutofillTypes.
     */
    private LinkedHashMap<String, SportsObject> simpleAutofillTypes = new LinkedHashMap<String, SportsObject>();
    // Each autofill type can have one or many sub items
    private Map<String, ArrayList<SportsObject>> groupAutofillTypes = new HashMap<String, ArrayList<SportsObject>>();
    /**
     * Games whose pick has been set or cleared locally, keyed by game id.
     */
    private HashMap<String, PickListGame> picksNotSubmitted = new HashMap<String, PickListGame>();
    private String mLeagueid;
    private String mNumber;
    private String mType;
    private String mFilename;
    /**
     * The same team objects are indexed two ways: by ceng_abbr here and by abbr in teamsByAbbr,
     * and a game's pick holds the abbr.
     */
    private HashMap<String, PickListTeam> teams = new HashMap<String, PickListTeam>();
    private HashMap<String, PickListTeam> teamsByAbbr = new HashMap<String, PickListTeam>();
    /**
     * Index of games by id, filled alongside the games list so getGame(String) needs no scan.
     */
    private HashMap<String, PickListGame> map = new HashMap<String, PickListGame>();
    private ArrayList<PickListGame> games = new ArrayList<PickListGame>();
    private String warningMessage;
    private String tiebreaker = "";
    private boolean locked = false;
    private boolean uses_tiebreaker = false;
    /**
     * True only for copies made by clone, until that copy is saved.
     */
    private boolean isEditCopy = false;

    private PickListCache(String leagueid, String number) {
        super();
        // The file name is built from the league id alone; the bracket number is kept separately
        // in mNumber.
        mFilename = "picklistgames-" + leagueid + "-mayhem.dat";
        mLeagueid = leagueid;
        mNumber = number;
    }

    /**
     * Builds a new cache without touching the shared instance or the pending cache.
     */
    public static PickListCache getTempInstance(String leagueid, String number) {
        return new PickListCache(leagueid, number);
    }

    public static PickListCache getInstance() {
        synchronized (mLock) {
            return _SingleInstance;
        }
    }

    static PickListCache getPendingCache() {
        return pendingCache;
    }

    static void setPendingCache(PickListCache cache) {
        pendingCache = cache;
    }

    /**
     * Promotes a cache to the shared instance and drops the pending one in the same locked step.
     */
    private static void replaceInstance(PickListCache cache) {
        synchronized (mLock) {
            _SingleInstance = cache;
            pendingCache = null;
        }
    }
    
    @Override
    public PickListCache clone() {
    	// Games are rebuilt as new objects from copied properties, so pick edits on the copy leave
    	// the original's games alone. Teams and unsubmitted entries go into new maps but refer to
    	// the same objects, and both autofill maps are shared by reference.
    	PickListCache clone = new PickListCache(this.mLeagueid, this.mNumber);
    	clone.isEditCopy = true;
    	clone.picksNotSubmitted.putAll(this.picksNotSubmitted);
    	clone.teams.putAll(this.teams);
    	clone.teamsByAbbr.putAll(this.teamsByAbbr);
    	Iterator<PickListGame> gamesIt = this.games.iterator();
    	while (gamesIt.hasNext()) {
    		PickListGame game = gamesIt.next();
    		PickListGame clonedGame = new PickListGame((Attributes) null);
    		clonedGame.setId(game.getID());
    		clonedGame.copyProperties(game);
    		clone.games.add(clonedGame);
    		clone.map.put(clonedGame.getID(), clonedGame);
    	}
    	
    	clone.simpleAutofillTypes = this.simpleAutofillTypes;
    	clone.groupAutofillTypes = this.groupAutofillTypes;
    	clone.mType = this.mType;
    	clone.tiebreaker = this.tiebreaker;
    	clone.uses_tiebreaker = this.uses_tiebreaker;
    	
    	return clone;
    }
    
    boolean isEditCopy()
    {
    	return this.isEditCopy;
    }
    
    public void setType(String type) {
    	mType = type;
    }
    
    String getBracketNumber() {
    	return mNumber;
    }
    
    public String getType() {
    	return mType;
    }
    
    public String getLeagueId() {
    	return mLeagueid;
    }
    
    public boolean isLocked() {
    	return locked;
    }

    /**
     * True whenever fewer than 63 picks have been made, per getPicksRemainingCount.
     */
    boolean showIncompleteDialog() {
    	return (getPicksRemainingCount() > 0) ? true : false;
    }
    
    String getWarningMessage() {
    	return warningMessage;
    }
    
	@Override
	protected String TAG() {
		return "PickListCache";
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
	 * A streaming state machine. Flags record which section the parser is in, and sbToken exists
	 * only while an element whose text is wanted is open; characters fills it and every end tag
	 * drops it.
	 */
	class xmlHandler extends DefaultHandler {
		
		StringBuilder sbToken;
		PickListGame curGame;
		PickListTeam curTeam;
		boolean inRegions;
		boolean inRegion;
		boolean inRounds;
		String curRegionName;
		String curRegionId;
		String curRegionPosition;
		SportsObject curType;
		boolean inAutofill;
		boolean inAutoFillTypes;
		// For grouped autofill types, this holds a reference to the parent name
		// For example: <tweeners_chalk><teamseasontiebreaker id='1'>
		// curGroupName = tweeners_chalk
		String curGroupName;
		String curGroupItemName;
		// And this holds all of the items used for the tweeners_chalk dropdown
		ArrayList<SportsObject> curGroupItems;
		boolean exceptionsFound;

		@Override
		public void startElement(String uri, String name, final String qName,
				final Attributes atts) {
			// This is checked first so that any child of a game or team, even one called name or
			// position, is captured as text and not read as a section marker.
			if (curGame != null || curTeam != null)
			{
				// We're parsing one of the breadcrumb games/teams, just snag all text
				sbToken = new StringBuilder();
			} else if (name.equals("game")) {
				// A game element outside regions is ignored.
				if (inRegions)
				{
					// This is the start of a breadcrumb game
					curGame = new PickListGame(atts);
				}
			} else if (name.equals("team")) {
				curTeam = new PickListTeam();
			} else if (name.equals("regions"))
			{
				inRegions = true;
			} else if (name.equals("locked"))
			{
				sbToken = new StringBuilder();
			} else if (name.equals("msg"))
			{
				sbToken = new StringBuilder();
			} else if (name.equals("tiebreaker") || name.equals("uses_final_game_score_tiebreaker"))
			{
				sbToken = new StringBuilder();
			} else if (inRegion && name.equals("rounds"))
			{
				inRounds = true;
			} else if (inRegions && name.equals("region"))
			{
				inRegion = true;
				curRegionId = atts.getValue("id");
			} else if (inRegion && !inRounds)
			{
				// Still in regions
				if (name.equals("name") || name.equals("position"))
				{
					sbToken = new StringBuilder();
				}
			} else if (name.equals("autofill"))
			{
				inAutofill = true;
			} else if (inAutofill) {

				if (name.equals("name") || name.equals("description"))
				{
					sbToken = new StringBuilder();
				}
				else if (name.equals("types"))
					inAutoFillTypes = true;
				else if (inAutoFillTypes && name.equals("type"))
				{
					String id = atts.getValue("id");
					curType = new SportsObject();
					curType.setId(id);
					// Each type starts out as a simple type, keyed by its id attribute.
					simpleAutofillTypes.put(id, curType);
				}
				else if (simpleAutofillTypes.containsKey(name)) {
					// An element named after an existing type id turns that type into a group: it
					// leaves the simple map, and its item list is filed under the type's name
					// property. For example, type id abc with name Abc, followed by an abc
					// element, yields a group Abc.
					SportsObject type = simpleAutofillTypes.remove(name);
					curGroupItems = new ArrayList<SportsObject>();
					groupAutofillTypes.put(type.getPropertyValue("name"), curGroupItems);
					curGroupName = name;
				} else if ((curGroupName != null) && (curType == null) 
						&& (curGroupItems != null) && !TextUtils.isEmpty(atts.getValue("id"))) {
					// Inside a group, a child with a non-empty id becomes one item. Its tag name
					// is kept so its end tag closes it, and requiring curType to be null stops
					// items from nesting.
					curType = new SportsObject();
					curType.setId(atts.getValue("id"));
					curGroupItems.add(curType);
					curGroupItemName = name;
				}
			} else if ("exceptions".equals(name)) {
				exceptionsFound = true;
			}
		}

		@Override
		public void endElement(String uri, String name, final String qName)
				throws SAXException {
			// Inside a game, each child's end tag stores its text under the tag name. Only the
			// game end tag has no sbToken, because the previous end tag cleared it and the game
			// start made none, so only that tag files the game in both games and map.
			if (curGame != null) {
				if (sbToken != null)
					curGame.setProperty(name, sbToken.toString());
				else if (name.equals("game")) {
					games.add(curGame);
					map.put(curGame.getID(), curGame);
					curGame = null;
				}
			} else if (curTeam != null)
			{
				if (sbToken != null)
					curTeam.setProperty(name, sbToken.toString());
				else if (name.equals("team"))
				{
					// A later team with the same abbreviation replaces the earlier one in that
					// map.
					teams.put(curTeam.getCengAbbr(), curTeam);
					teamsByAbbr.put(curTeam.getAbbrv(), curTeam);
					curTeam = null;
				}
			} 
			else if (inAutofill)
			{
				// Order matters here: closing a type or a group item clears curType before the
				// text branch is reached, and a group's own end tag drops its item list.
				if (name.equals("autofill"))
					inAutofill = false;
				else if (inAutoFillTypes && name.equals("types"))
					inAutoFillTypes = false;
				else if (name.equals("type") && curType != null)
					curType = null;
				else if (name.equals(curGroupItemName)){
					curType = null;
				} else if (curType != null && sbToken != null)
					curType.setProperty(name, sbToken.toString());
				else if (name.equals(curGroupName))
					curGroupItems = null;
			} 
			else if (name.equals("regions")) {
				inRegions = false;
			} 
			else if (name.equals("locked")) {
				// Only the text 1 locks the bracket; any other text, including empty, leaves it
				// unlocked.
				if (sbToken != null)
					locked = sbToken.toString().equals("1");
			} 
			else if (!exceptionsFound && name.equals("msg")) {
				if (sbToken != null)
					warningMessage = sbToken.toString();
			} 
			else if (name.equals("tiebreaker")) {
				if (sbToken != null)
					tiebreaker = sbToken.toString();
			} 
			else if (name.equals("uses_final_game_score_tiebreaker")) {
				if (sbToken != null)
					uses_tiebreaker = sbToken.toString().equals("1");
			}
			else if (inRegions && name.equals("region")) {
				inRegion = false;
				// Saves the last name read inside this region under the region id, so
				// getRegionName can resolve it later without this cache.
				Preferences.setSimplePref(PREF_REGION_NAME_PREFIX+curRegionId, curRegionName);
			} 
			else if (inRegion && !inRounds) {
				// The buffer is present because startElement opened one for name and position in
				// this same state.
				if (name.equals("name"))
					curRegionName = sbToken.toString();
				else if (name.equals("position"))
					curRegionPosition = sbToken.toString();
			}
			else if (inRegion && name.equals("rounds")) {
				inRounds = false;
			} else if (exceptionsFound && "msg".equals(name) && sbToken != null) {
				errorMessage = sbToken.toString();
			}
				
			// Clearing after every end tag stops text from one element leaking into the next, and
			// tells the game and team branches that the enclosing tag has no text of its own.
			sbToken = null;
		}
		
		@Override
		public void characters(final char[] ch, final int start, final int length) {
			if (sbToken != null)
				sbToken.append(ch, start, length);
		}
	}

	@Override
	public void onContentParsed(final Object result) {
		// Nothing to do here
	}

	@Override
	protected void onSaveInstance() {
		// Once saved, this cache becomes the shared instance, even if it began as an edit copy.
		isEditCopy = false;
		replaceInstance(this);
	}
	
	public int size(){
		return games.size();
	}

	int getPicksMadeCount()
	{
		int pick_count = 0;
		// Counts games with a non-empty pick; with no games the count is 0.
		int game_count = games.size();
		
		if (game_count > 0)
			for (int i = 0; i < games.size(); i++)
			{
				PickListGame g = games.get(i);
				if (g.getPick().length() != 0)
					pick_count++;
			}

		return pick_count;
	}

	int getPicksRemainingCount()
	{
		// Subtracts from a fixed 63, not from games.size(): 40 picks made leaves 23, and an empty
		// cache reports 63.
		return (63 - getPicksMadeCount());
	}
	
	/**
	 * Returns a fixed string that does not depend on any parsed data.
	 */
	public String getRank() {
		return "00000000";
	}

	public String getCorrect() {
		return "00";
	}

	public String getPoints() {
		return "1000";
	}


	
	public String getPosition() {
		return "0000";
	}
    
	int getPercentComplete() {

		int pct_complete = 0;
		int pick_count = 0;
		int game_count = games.size();
		if (game_count > 0)
		{
			for (int i = 0; i < games.size(); i++)
			{
				PickListGame g = games.get(i);
				if (g.getPick().length() != 0)
					pick_count++;
			}
		
			// Integer division rounds down, so 10 picks over 63 games gives 1000/63 = 15.
			pct_complete = (pick_count * 100) / game_count;
		}
		
		return pct_complete;
	}
    
    boolean requiresTieBreaker() {
    	return uses_tiebreaker;
    }
    
	String getTieBreakerPoints() {
		return tiebreaker;
	}
	
	void setTieBreakerPoints(String points) {
		tiebreaker = points;
	    // Sends the same intent that makePick sends after a pick.
	    SportCaster.appInstance.sendBroadcast(new Intent("com.handmark.sportcaster.CYDEVIA_BRACKET_PICK"));
	}
	
	public PickListGame getGame(int position){
		// A position out of range returns null instead of throwing.
		if (position<0 || position>=this.size()) return null;
		return games.get(position); 
	}
	
	public PickListGame getGame(String id){
		if (map.containsKey(id))
			return map.get(id);
		else
			return null;
	}
	
	
	ArrayList<PickListGame> getGamesForRoundByRegion(int round, int region)
	{
		ArrayList<PickListGame> gamesSelected = new ArrayList<PickListGame>();
		// Matches ids that begin with region-round, so region 2 and round 1 select ids starting
		// with 2-1.
		String targetId = "" + region + "-" + round;
		for (int i = 0; i < games.size(); i++)
		{
			PickListGame g = games.get(i);
			if (g.getID().startsWith(targetId))
			{
				gamesSelected.add(g);
			}
		}
		return gamesSelected;
	}

	PickListTeam getTeamPickAbbr(String abbr)
	{
		// An empty abbreviation never matches, so an unpicked game gives null.
		if (abbr.length() > 0 && teamsByAbbr.containsKey(abbr))
		{
			return teamsByAbbr.get(abbr);
		}
		
		return null;
	}

	/**
	 * Returns an empty string when the game is unknown, unpicked, or its pick names no known team.
	 */
	String getPickedTeamNameFromGame(String gameId)
	{
		PickListGame game = this.getGame(gameId);
		if (game != null)
		{
			PickListTeam team = this.getTeamPickAbbr(game.getPick());
			if (team != null)
				return team.getName();
		}
		
		return "";
	}
	
	PickListTeam getTeamByCeng(String abbr)
	{
		if (abbr.length() > 0 && teams.containsKey(abbr))
		{
			return teams.get(abbr);
		}
		
		return null;
	}
	
	/**
	 * For example, if pick X was carried from this game into the next round and then the round
	 * after, all three games are emptied and recorded as unsubmitted. The walk stops at the first
	 * next game that is missing or holds a different pick.
	 */
	void clearPick(PickListGame game, String pick)
	{
		// Clear this game and keep following the chain of next-round
		// games for as long as they carry the same pick.
		if (game != null)
		{

			// Clear the game we're directly on
			game.setProperty("pick", ""); 
			picksNotSubmitted.put(game.getID(), game);
			
			// Keep clearing upstream picks
			PickListGame nextgame = getGame(game.getNextGameId());
			if (nextgame != null && nextgame.getPick().equals(pick))
			{
				clearPick(nextgame, pick);
			}
		}
	}
	
	/**
	 * Empties every pick and the tiebreaker, and also empties the unsubmitted map; no intent is
	 * sent.
	 */
	void clearAllPicks() {
		picksNotSubmitted.clear();
		for (PickListGame game : this.games) {
			game.setProperty("pick", ""); 
		}
		
		tiebreaker = "";
	}
	
	/**
	 * Sets the pick exactly as given, with no chain clearing, no team lookup and no intent; the id
	 * must name an existing game.
	 */
	void makeAutopick(String gameid, String pick) {
		PickListGame game = getGame(gameid); 
		game.setProperty("pick", pick); 
		picksNotSubmitted.put(game.getID(), game);
	}
	
	void makePick(String gameid, String pick) {
		PickListGame game = getGame(gameid);
		
		if (game != null)
		{
			makePick(game, pick);
		}
	}
		
	/**
	 * Clearing first removes the old team from every later round it had been carried into, so no
	 * later game keeps a team that is no longer picked here.
	 */
	void makePick(PickListGame game, String pick)
	{
		if (game != null)
		{
			// First clear the existing pick (and chained games)
			String curPick = game.getPick();
			if (curPick.length() > 0)
			{
				clearPick(game, curPick);
			}
			
			// Update game with the new pick
			PickListTeam team = this.getTeamByCeng(pick);
			// Either abbreviation is accepted: a ceng_abbr is translated to the team's abbr, and
			// any other value is stored unchanged.
			game.setProperty("pick", team!=null ? team.getAbbrv() : pick);
			
			// And save the pick
			picksNotSubmitted.put(game.getID(), game);
			SportCaster.appInstance.sendBroadcast(new Intent("com.handmark.sportcaster.CYDEVIA_BRACKET_PICK"));
		}
	}

	/**
	 * Reads the name the parser saved; an unknown region gives an empty string.
	 */
	static String getRegionName(String regionId) {
		return Preferences.getSimplePref(PREF_REGION_NAME_PREFIX+regionId, "");
	}
	
	ArrayList<SportsObject> getAutofillTypes() {
		// Returns a new list in document order, holding only types that did not become groups.
		ArrayList<SportsObject> outList = new ArrayList<SportsObject>();
		for (SportsObject type : simpleAutofillTypes.values())
			outList.add(type);
		return outList;
	}
	
	Map<String, ArrayList<SportsObject>> getGroupAutofillTypes() {
		return groupAutofillTypes;
	}
	
	/**
	 * Builds a form field named payload whose value is a JSON object, for example
	 * payload={"bracket_number":"2", "picks":[{"game_id":"g1", "pick":"X"}], "tiebreaker":"140"}.
	 * Values are appended directly into the string.
	 */
	void updatePicks(FantasyTeam team, HttpRequestListener listener) {
		String teamid = team.getPropertyValue("team_id");
		final StringBuilder postdata = new StringBuilder();
		postdata.append("payload={");
		// team_id is left out when it is empty or n/a.
		if (teamid.length() > 0 && !teamid.equals("n/a"))
		{
			postdata.append("\"team_id\":\"");
			postdata.append(teamid);
			postdata.append("\",");
		}

		postdata.append("\"bracket_number\":\"");
		postdata.append(team.getPropertyValue("bracket_number"));
		postdata.append("\", \"picks\":[");

		
		// Every game is sent in list order, including unpicked ones with an empty pick.
		for (int i=0;i < games.size(); i++) {
			final PickListGame game = games.get(i);
			if (i>0) postdata.append(",");
			postdata.append("{\"game_id\":\"");
			postdata.append(game.getID());
			postdata.append("\", \"pick\":\"");
			postdata.append(game.getPick());
			postdata.append("\"}");
		}
				
		postdata.append("]");
		
		// The tiebreaker is included only when the parsed data asked for one.
		if (requiresTieBreaker() && tiebreaker != null) {
			postdata.append(", \"tiebreaker\":\"");
			postdata.append(tiebreaker);
			postdata.append("\"");
		}
		postdata.append("}");
	
		UpdatePickListRequest request = new UpdatePickListRequest(listener, mLeagueid, mNumber, postdata.toString());
		// The request is built with one retry and then handed to the shared RunnableManager queue.
		request.setRetryCount(1);
		RunnableManager.getInstance().pushRequest(request);
		
	}

}
