package com.handmark.data;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import com.handmark.app.SportcasterApp;
import com.handmark.debug.Diagnostics;
import com.handmark.server.HttpRequestListener;
import com.handmark.server.PufiCodesRequest;
import com.handmark.utils.CacheFileTool;
import com.handmark.utils.Preferences;
import com.handmark.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * The Data Code Cache
 */
public class CodesCache extends DataCache {
	/** Broadcast action sent when the instance is replaced */
	public static final String CODES_UPDATED = "com.handmark.sportcaster.CODES_UPDATED";

	/** Tag */
	private static final String TAG = "CodesCache";

	/**
	 * Cache filename
	 * @see DataCache#getFilename()
	 */
	private static final String FILENAME = "codescache.dat";

    /** The Single Instance */
    private static CodesCache 	_SingleInstance = null;
    private static final Object	mLock = new Object();

    /** Time of the last update request */
    private static long lastUpdated = 0L;

	/**
	 * Constructor
	 */
    private CodesCache() {
    }

    public ScCode getCodeForLeaguePlacement(String league_code, String placement) {
    	// Matches on code only, whatever the type. The first match in HashMap iteration order
    	// wins, and that order is unspecified, so duplicates make the result arbitrary. The same
    	// applies to the other single-code lookups below.
    	Set<String> keys = codeMap.keySet();
        for (String key : keys) {
        	ScCode code = codeMap.get(key);
        	if (code.getCode().equals(league_code)) {
        		if (code.supportsPlacement(placement))
        			return code;
        	}
        }
    	return null;
    }
    
	/**
	 * Gets a temporary instance for loading cache.
	 */
    public static CodesCache getTempInstance() {
    	// The returned instance is not registered as the singleton.
    	return new CodesCache();
    }

    /**
     * Replace the Instance
     * @param inst The new instance, null is ignored
     */
    public static void replaceInstance(CodesCache inst) {
    	synchronized (mLock) {
    		if (inst != null) {
    			_SingleInstance = inst;
    		}
    	}
    	// The broadcast is sent even when inst is null and nothing was replaced. It is sent
    	// outside the lock.
    	SportcasterApp.getAppContext().sendBroadcast(new Intent(CODES_UPDATED));
    }
    
    /** 
     * Get or Create Single Instance 
     */
    public static CodesCache getInstance() {
        synchronized (mLock) {
        	if (_SingleInstance == null) {
        		_SingleInstance = new CodesCache();
        		// The new instance is assigned before loading, and other callers wait on mLock
        		// until loading returns. Java monitors are reentrant, so a nested replaceInstance
        		// on this thread does not block.
        		_SingleInstance.LoadFromCache();
        	}
        }
        // This read happens after the lock is released, so a concurrent replaceInstance may make
        // this return the newer instance.
        return _SingleInstance;
    }    
    
    /** Tag */
    protected String TAG() { return TAG; }
    
	/** Cache Filename */
	protected String getFilename() { return FILENAME; }

	/**
	 * Get The XML Content Handler For This Cache
	 */
	public DefaultHandler getParser() { return new xmlHandler(); }
	
	/** Save the Results of the load from cache */
	protected void onSaveInstance() {
		// The freshly loaded instance becomes the singleton and CODES_UPDATED is broadcast.
		replaceInstance(this);
	}

	public void onContentParsed(Object result) {
	}
	
	/**
	 * Get Stale Cache
	 * @return True once 2 hours have passed since the last update.
	 */
	public static boolean isStale() {
		long current = System.currentTimeMillis();
		// The window is 7200000 ms, which is 2 hours. With lastUpdated 30 minutes ago, 7200000 -
		// 1800000 = 5400000 ms remain. With lastUpdated at 0 the result is negative and is
		// clamped, so the cache counts as stale at startup and after resetLastUpdated().
		long msg_to_wait = 7200000 - (current - lastUpdated);
		if (msg_to_wait < 0) {
			msg_to_wait = 0;
		}
		
		if (Diagnostics.getInstance().isEnabled(4)) {
			Diagnostics.e(TAG, "remaining=" + msg_to_wait);
		}
		
		return (msg_to_wait == 0);
	}
	
	/**
	 * Get The Size Of the Cache
	 * @return Number of items in the cache
	 */
	public int size() {
		return codeMap.size();
	}

	public void update(HttpRequestListener listener, boolean force) {
		// The timestamp is set before the request is queued, so isStale() stays false for 2 hours
		// even if this request later fails.
		lastUpdated = System.currentTimeMillis();
		PufiCodesRequest pufireq = new PufiCodesRequest(listener, false);
		if (force) {
			// With force, the stored ETag is cleared before the request is queued.
			pufireq.clearETag();
		}
		RunnableManager.getInstance().pushRequest(pufireq);
	}
	
	/**
	 * Reset the Last Updated Time
	 */
	public static void resetLastUpdated() {
		// The next isStale() call returns true.
		lastUpdated = 0;
	}
	
	/**
	 * Parses the code elements meant for this device into the code map.
	 */
	class xmlHandler extends DefaultHandler {

		/**
		 * forThisDevice is reset for each element. Non-"code" elements are ignored.
		 */
		public void startElement(String namespaceURI, String localName, String qName, Attributes atts) {
			boolean forThisDevice = false;
			if (localName.equals("code")) {
				String device = atts.getValue("device");
		        // A code with no device attribute applies to every device. "phone" applies only
		        // without the tablet layout and "tablet" only with it. Any other device value is
		        // dropped.
		        if ((device != null && "phone".equals(device) && !Configuration.isTabletLayout()) ||
			        (device != null && "tablet".equals(device) && Configuration.isTabletLayout()) ||
			        device == null) {
		        	forThisDevice = true;
		        }				
		        
		        if (!forThisDevice) {
		        	if (Diagnostics.getInstance().isEnabled()) {
		        		String description = atts.getValue("desc");
		        		Diagnostics.v(TAG, "code w/ desc '" + description + "' not for this device!");
		        	}
		        } else {
		        	ScCode code = new ScCode(atts);
					// Codes are keyed by ID, so a later element with the same ID replaces the
					// earlier one.
					codeMap.put(code.getID(), code);
					
			        if (code.getType().equals("clearlogos")) {
		        		String lastupdated = code.getPropertyValue("last_modified_date");
		        		if (lastupdated.length() > 0) {
		        			// Only the text before the first space is passed to Utils.ParseDate,
		        			// so any time part of the value is ignored.
		        			int idx = lastupdated.indexOf(' ');
		        			if (idx != -1) {
		        				lastupdated = lastupdated.substring(0, idx);
		        			}
	        				long lastModifiedTime = Utils.ParseDate(lastupdated).getTime();
		        			String league = code.getCode();
		        			SharedPreferences prefs = Preferences.getDefaultSharedPreferences(SportcasterApp.getAppContext());
		        			long logoscleared = prefs.getLong(league + "-logos", 0l);
		        			// The stored marker is the current time, not lastModifiedTime. A later
		        			// parse with the same last_modified_date therefore does not clear the
		        			// logos again, and the marker is written before the deletion thread
		        			// starts.
		        			if (lastModifiedTime > logoscleared) {
		        				SharedPreferences.Editor ed = prefs.edit();
		        				ed.putLong(league + "-logos", System.currentTimeMillis());
		        				SharedPreferencesCompat.apply(ed);

		        				clearLeagueLogos(league);
		        			}
		        		}
			        }
			        else if (code.getType().equals("league")) {
			        	try {
				        	// A per-league directory is created under external storage only while
				        	// the card is available. A failure is printed and parsing continues
				        	// with the next element.
				        	if (Configuration.getSDCardStatus()) {
				        		StringBuilder filename = new StringBuilder();
				        		filename.append(Configuration.getSDCardRoot());
				        		filename.append(Configuration.sdlocation(SportcasterApp.getAppContext()));
				        		filename.append(code.getCode());
				        		filename.append("/");
				        		File file = new File(filename.toString());
				        		if (!file.exists()) {
				        			file.mkdirs();
				        		}
				        	}
			        	} catch (Exception ex) {
			        		ex.printStackTrace();
			        	}
		        	}
		        }
			}
		}
	}
	
	/** The Parsed Code Map */
	private final HashMap<String, ScCode> codeMap = new HashMap<String, ScCode>();

	/**
	 * Get Code By ID
	 * @param id ID
	 * @return The Code With The Corresponding ID or null if there is no such code
	 */
	public ScCode getCodeById(String id) {
		// Returns null for an unknown ID.
		return codeMap.containsKey(id)?codeMap.get(id):null;
	}

	/**
	 * Get Code by Code (Name)
	 * @param code Code/Short-Name
	 * @return The Corresponding ScCode or null if none
	 */
	public ScCode getCodeByCode(String code) {
		Set<String> keys = codeMap.keySet();
        for (String key : keys) {
        	ScCode cd = codeMap.get(key);
        	if (cd.getCode().equals(code)) return cd;
        }

		return null;
	}
	
	
	/**
	 * Get The Code By CODE & Parent Code (league)
	 * @param code short name
	 * @param league league code
	 * @return The ScCode Item or null
	 */
	public ScCode getCodeByCode(String code, String league) {
		// A null league always gives null.
		if (league != null) {
			
			Set<String> keys = codeMap.keySet();
	        for (String key : keys) {
	        	ScCode cd = codeMap.get(key);
	        	if (cd.getCode().equals(code)) {
					String parentId = cd.getParentId();
					// The parent is resolved by ID, so a code whose parent is not in the map never
					// matches.
					ScCode pcd = getCodeById(parentId);
					if (pcd != null) {
						if (pcd.getCode().equals(league)) {
							return cd;
						}
					}
	        	}
	        }
		}
		return null;
	}
	
	/**
	 * Retrieve A List of Codes With Specified Type
	 * @param type
	 * @return List of ScCode
	 */
	public ArrayList<ScCode> getCodesByType(String type, String placement) {
		ArrayList<ScCode> list = new ArrayList<ScCode>();
		Set<String> keys = codeMap.keySet();
        for (String key : keys) {
        	ScCode sccode = codeMap.get(key);
        	if (sccode.getType().equals(type)) {
        		// A null placement disables placement filtering.
        		if (placement == null || sccode.getPlacement().contains(placement))
        			list.add(sccode);
        	}
        }
        // This uses ScCode's natural ordering, unlike the SortOrder comparator used elsewhere.
        if (list.size() > 1)
        	Collections.sort(list);
        return list;
	}
	
	
	/**
	 * Get Code By Type AND Code
	 * @param type The type of code to find
	 * @param name The code value to match
	 * @return Returns the first value of the corresponding codename and type or null
	 */
	public ScCode getCodeByType(String type, String name) {
		Set<String> keys = codeMap.keySet();
        for (String key : keys) {
        	ScCode sccode = codeMap.get(key);
        	if (sccode.getType().equals(type)) {
        		if (sccode.getCode().equals(name)) {
        			return sccode;
        		}
        	}
        }
        return null;
	}
	
	
	/**
	 * Retrieve A List of Codes With Specified Type (From Cache)
	 * @param type
	 * @return List of ScCode
	 */
	public ArrayList<ScCode> getCodesByType(String type) {
		return getCodesByType(type, null);
	}
	
	
	/**
	 * Retrieve The Code For The Specified League (from CACHE)
	 * @param league_code
	 * @return The ScCode for the league or null if not found
	 */
	public ScCode getCodeForLeague(String league_code) {
		// A null league_code returns null without scanning.
		if (league_code != null) {
			Set<String> keys = codeMap.keySet();
	        for (String key : keys) {
	        	ScCode code = codeMap.get(key);
	        	if (code.getType().equals("league")) {
	        		if (code.getCode().equals(league_code))
	        			return code;
	        	}
	        }
		}

		return null;
	}
	
	/**
	 * Retrieve Featured Leagues
	 * @param league_code
	 * @return The ScCode for the featured league or null if not found
	 */
	public ScCode getCodeForFeaturedLeague(String league_code) {
		if (league_code != null) {
			Set<String> keys = codeMap.keySet();
	        for (String key : keys) {
	        	ScCode code = codeMap.get(key);
	        	if (code.getType().equals("featuredleague")) {
	        		if (code.getCode().equals(league_code))
	        			return code;
	        	}
	        }
		}

		return null;		
	}	
	
	/**
	 * Retrieve The Code For The Specified List (from CACHE)
	 * @param list_name
	 * @return The ScCode for the list or null if not found
	 */
	public ScCode getCodeForList(String list_name) {
		Set<String> keys = codeMap.keySet();
        for (String key : keys) {
        	ScCode code = codeMap.get(key);
        	// The first code whose "list" property equals list_name is returned.
        	if (code.getPropertyValue("list").equals(list_name))
        		return code;
        }

		return null;
	}
	
	/**
	 * Get Root Level Codes
	 * @param placement Specific type of code
	 * @param ordered Return the codes ordered by sortentry
	 * @return An ArrayList<ScCode> of root level codes (i.e. featured Leagues, overview, leagues)
	 */
	public ArrayList<ScCode> getRootCodes( String placement, boolean ordered ) {
		ArrayList<ScCode> list = new ArrayList<ScCode>();

        Context ctx = SportcasterApp.getAppContext();
		Set<String> keys = codeMap.keySet();
        for (String key : keys) {
        	ScCode code = codeMap.get(key);
        	// Codes whose parent ID is "0" or "1" count as root codes.
        	if (code.getParentId().equals("0") || code.getParentId().equals("1")) {
        		// Root codes must also pass isEnabled. getChildCodes does not apply that check.
        		if (code.supportsPlacement(placement) && code.isEnabled(ctx)) {
        			list.add(code);
        		}
        	}
        }
        
	    if (ordered) {
	    	Collections.sort(list, new SortOrder());
	    }
        return list;
	}
	
	
	
	/**
	 *  Retrieve Specified Codes With A Specific Parent and Placement
	 * @param placement Specific type of code
	 * @param parent parent_id 
	 * @param ordered Return elements ordered by sortentry
	 * @return An ArrayList of ScCode
	 */
	public ArrayList<ScCode> getChildCodes( String placement, String parent, boolean ordered ) {
		ArrayList<ScCode> list = new ArrayList<ScCode>();

		Set<String> keys = codeMap.keySet();
        for (String key : keys) {
        	ScCode code = codeMap.get(key);
    		if (code.getParentId().equals(parent)) {
    			if (code.supportsPlacement(placement)) {
    				list.add(code);
    			}
    		}
        }

        if (ordered) {
        	Collections.sort(list, new SortOrder());
        }
        
		return list;
	}
	
	
	/**
	 * Retrieve Leagues That Have Teams
	 * @return An ArrayList of ScCodes
	 */
	public ArrayList<ScCode> getAllLeaguesWithTeams() {
		ArrayList<ScCode> leagues = new ArrayList<ScCode>();

		Set<String> keys = codeMap.keySet();
        for (String key : keys) {
        	ScCode code = codeMap.get(key);
        	if (code.getType().equals("league") || code.getType().equals("featuredleague")) {
        		if (code.hasPlacement("teams")) {
        			leagues.add(code);
        		}
        	}
        }

        return leagues;
	}

	/**
	 * Retrieve All Leagues
	 * @param ordered Return the codes ordered by sortentry
	 * @return An ArrayList of ScCodes
	 */
	public ArrayList<ScCode> getAllLeagues(boolean ordered) {
		String manufacturer = Build.MANUFACTURER.toLowerCase();
		ArrayList<ScCode> leagues = new ArrayList<ScCode>();

		Set<String> keys = codeMap.keySet();
        for (String key : keys) {
        	ScCode code = codeMap.get(key);
        	if (code.getType().equals("league")) {
        		// A league is dropped only when its code is highschool, ncaaw or ncaabase and the
        		// lowercased manufacturer is "motorola". Every other league passes all three
        		// checks.
        		if (!code.getCode().equals("highschool") || !(manufacturer.equals("motorola"))) {
            		if (!code.getCode().equals("ncaaw") || !(manufacturer.equals("motorola"))) {
                		if (!code.getCode().equals("ncaabase") || !(manufacturer.equals("motorola"))) {
                			leagues.add(code);
                		}
        			}
        		}
        	}
        }

        if (ordered) {
        	Collections.sort(leagues, new SortOrder());
        }

        return leagues;
	}
	
	
	/**
	 * Retrieve Leagues
	 * @param ordered Return the codes ordered by sortentry
	 * @param placement The placement field value to match
	 * @return An ArrayList of ScCodes
	 */
	public ArrayList<ScCode> getLeagues(String placement, boolean ordered) {
		ArrayList<ScCode> leagues = new ArrayList<ScCode>();
		
        Context ctx = SportcasterApp.getAppContext();
		Set<String> keys = codeMap.keySet();
        for (String key : keys) {
        	ScCode code = codeMap.get(key);
        	if (code.getType().equals("league")) {
        		if (code.supportsPlacement(placement) && code.isEnabled(ctx)) {
        			leagues.add(code);
        		}
        	}
        }
        
        if (ordered) {
        	Collections.sort(leagues, new SortOrder());
        }
        return leagues;
	}
	
	
	/**
	 * Retrieve Featured Leagues
	 * @return An ArrayList of ScCodes
	 */
	public ArrayList<ScCode> getFeaturedLeagues() {
		ArrayList<ScCode> leagues = new ArrayList<ScCode>();
		
		Set<String> keys = codeMap.keySet();
        for (String key : keys) {
        	ScCode code = codeMap.get(key);
        	if (code.getType().equals("featuredleague")) {
    			leagues.add(code);
        	}
        }
        // Featured leagues are always sorted, unlike the other getters that take an ordered flag.
        Collections.sort(leagues, new SortOrder());
        return leagues;
	}
	
	
	/**
	 * Retrieve A List of Video Content ('videos' or 'fantasyvideos' codes)
	 * @param league The code value to match
	 * @param ordered Return the codes ordered by sortentry
	 * @return An ArrayList of ScCodes
	 */
	public ArrayList<ScCode> getVideos(String league, boolean ordered) {
		ArrayList<ScCode> videos = new ArrayList<ScCode>();
		Set<String> keys = codeMap.keySet();
        for (String key : keys) {
        	ScCode code = codeMap.get(key);
        	if (code.getType().equals("videos") || code.getType().equals("fantasyvideos")) {
        		// The league is matched against the video code's own code value, not against a
        		// parent.
        		if (code.getCode().equals(league)) {
        			videos.add(code);
        		}
        	}
        }

        if (ordered) {
        	Collections.sort(videos, new SortOrder());
        }
        
		return videos;
	}
	
	public ScCode getConference(String league_code, String conf_name) {
		Set<String> keys = codeMap.keySet();
        for (String key : keys) {
        	ScCode code = codeMap.get(key);
        	if (code.getType().equals("conference")) {
        		if (code.getCode().equals(conf_name)) {
        			String pid = code.getParentId();
        			// A conference whose parent ID is missing from the map is skipped.
        			if (codeMap.containsKey(pid)) {
	        			ScCode pcode = codeMap.get(pid);
	        			if (pcode != null) {
	        				if (pcode.getCode().equals(league_code))
	        					return code;
	        			}
        			}
        		}
        	}
        }
        
        return null;
	}
	
	public ArrayList<ScCode> getConferences(String league_code, String placement, boolean ordered) {
		if (ordered) {
			// A saved comma-separated list under "conf-order-<league>" sets each found
			// conference's "order" property to its position. Unknown names do not use up a
			// position, so for "a,x,b" with x unknown, a gets 0 and b gets 1. Conferences missing
			// from the list keep their existing order.
			String conf_order = Preferences.getSimplePref("conf-order-" + league_code, null);
			if (conf_order != null) {
				int order = 0;
				String[] confs = conf_order.split(",");
				for (String conf : confs) {
					// The lookup goes through getInstance(), not this object, so the properties
					// are written on the current singleton's codes.
					ScCode sccode = CodesCache.getInstance().getConference(league_code, conf);
					if (sccode != null) {
						sccode.setProperty("order", Integer.toString(order));
						order++;
					}
				}
			}
		}

		ArrayList<ScCode> conferences = new ArrayList<ScCode>();
		
		Set<String> keys = codeMap.keySet();
        for (String key : keys) {
        	ScCode code = codeMap.get(key);
        	if (code.getType().equals("conference")) {
        		if (code.supportsPlacement(placement)) {
        			String pid = code.getParentId();
        			if (codeMap.containsKey(pid)) {
	        			ScCode pcode = codeMap.get(pid);
	        			if (pcode != null) {
	        				if (pcode.getCode().equals(league_code))
	        					conferences.add(code);
	        			}	
        			}
        		}
        	}
        }
        
        if (ordered) {
        	Collections.sort(conferences, new SortOrder());
        }
        return conferences;
	}
	
	public List<ScCode> getPolls(String league_code, boolean ordered) {
		List<ScCode> conferences = new ArrayList<ScCode>();
		
		Set<String> keys = codeMap.keySet();
        for (String key : keys) {
        	ScCode code = codeMap.get(key);
        	if (code.getType().equals("poll")) {
        		if (code.supportsPlacement("polls")) {
        			String pid = code.getParentId();
        			// Polls are matched to a league through their parent, like conferences, and
        			// must support the "polls" placement.
        			if (codeMap.containsKey(pid)) {
	        			ScCode pcode = codeMap.get(pid);
	        			if (pcode != null) {
	        				if (pcode.getCode().equals(league_code))
	        					conferences.add(code);
	        			}	
        			}
        		}
        	}
        }
        
        if (ordered) {
            // Same ordering as SortOrder. Collections.sort is stable, so codes with equal order
            // keep their HashMap iteration order.
            Collections.sort(conferences, new Comparator<ScCode>() {                
                @Override
                public int compare(ScCode object1, ScCode object2) {
                    int order1 = object1.getOrder();
                    int order2 = object2.getOrder();
                    
                    if (order1 < order2)
                    	return -1;
                    if (order1 > order2)
                    	return 1;
                    
                    return 0;
                }
            });
        }
        
        return conferences;
	}
	
	/**
	 * SortOrder Comparator, sorts based on order member. (In ScCode) 
	 */
	class SortOrder implements Comparator<ScCode> {
        @Override
        public int compare(ScCode object1, ScCode object2) {
            int order1 = object1.getOrder();
            int order2 = object2.getOrder();
            
            // Explicit comparisons are used instead of order1 - order2, which could overflow int
            // for orders of large opposite sign.
            if (order1 < order2)
            	return -1;
            if (order1 > order2)
            	return 1;
            
            return 0;
        }
    }

    void clearLeagueLogos(final String league) {
    	// Deletion runs on its own thread so parsing is not blocked. The directory is recreated
    	// empty afterwards.
    	new Thread(new Runnable() { public void run() {
    		try {
    			File file = new File(Configuration.getSDCardRoot() + 
    					Configuration.sdlocation(SportcasterApp.getAppContext()) + 
    					league);
    			CacheFileTool.deleteDirectory(file);
    			if (!file.exists()) {
    				file.mkdirs();
    			}
    		} catch (Exception ex) {
    			ex.printStackTrace();
    		}
    	} }).start();
    }
}
