package com.handmark.data.sports;

import android.text.TextUtils;

import com.handmark.data.CodesCache;
import com.handmark.data.Configuration;
import com.handmark.data.Constants;
import com.handmark.data.ScCode;
import com.handmark.debug.Diagnostics;
import com.handmark.utils.Preferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers and JSON key names for Torq feeds. The private constructor stops instances from
 * being made.
 */
public class TorqHelper {
	private static final String TAG = "TorqHelper";

	// region Games
    public final static String DESC= "description";
    public final static String YARDLINE= "yardline";
    public final static String AWAY_SCORE= "awayscore";
    public final static String HOME_SCORE= "homescore";
    public final static String TOTAL= "total";
    public final static String QUARTER= "quarter";
    public final static String PERIOD= "period";
    public final static String TIME_REMAINING= "time_remaining";
    public final static String FIELD_POSITION= "field_position";
    public final static String GAME_STATUS= "game_status";
    public final static String UPDATE_BODY= "body";
    public final static String COMPONENT= "component";
    public final static String LAST_SCORE= "last_score";
    public final static String STATUS= "status";
    public final static String LAST_PLAY= "last_play";
    public final static String CURRENT_DRIVE= "current_drive";
    public final static String BODY_FIELD= "body";
    public final static String DOWN= "down";
    public final static String DISTANCE= "distance";
    public final static String SIDE= "side";
    
    public final static String STATUS_FINAL= "FINAL";
    public final static String STATUS_SCHEDULED= "SCHEDULED";
    public final static String STATUS_POSTPONED= "POSTPONED";
    public final static String STATUS_RESCHEDULED= "RESCHEDULED";
    public final static String STATUS_HALF= "HALFTIME";
    public final static String STATUS_INPROGRESS= "INPROGRESS";
    public final static String STATUS_DELAYED= "DELAYED";

    public final static String LAST_PLAY_EVENT= "last_play_event";
    public final static String EVENT_TYPE= "eventType";

    public final static String TEAM_IN_POSSESSION= "team_in_possession";


    // these are root entities of the json
    public final static String GAMES= "games";
    public final static String LEADERS= "leaders";
    public final static String SCORES= "scores";
    public final static String PLAYS= "plays";
    public final static String PLAYER_STATS= "ps";
	public final static String SUBPLAYS = "subplays";
	public final static String DRIVES = "drives";
	public final static String TEAM_STATS = "ts";
    public final static String ROSTERS ="rosters";
    public final static String TOPICS = "topics";
    public final static String GAMEID ="id";

    // preference flags for local debug
    public static final String PREF_DISABLE_TORQ = "disableTorq";
    public static final String PREF_FORCE_PROD_TORQ = "forceTorqProd";
    public static final String PREF_FORCE_QA_TORQ = "forceTorqQA";
    public static final String PREF_FORCE_PERSISTENT_STATEFILE = "forcePersistence";
    public static final String PREF_DISABLE_PERSISTENT_STATEFILE = "skipPersistence";
    public static final String ID = "id";
    
	private TorqHelper() {
		super();
	}

	/**
	 * Returns null when obj is null or has no "id" key.
	 */
	public static String getGameId(JSONObject obj) throws JSONException {
		if (obj != null && obj.has(ID))
			return obj.getString(ID);
		return null;
	}

	/**
	 * Only league 3 is eligible for Torq leaders 
	 * at this point.
	 * @param sport
	 * @return false for non-supported leagues
	 */
	public static boolean isTorqLeadersLeague(int sport) {
		// Only sport 3 can qualify, and even then only while isTorqActive returns true.
		boolean b = (sport == 3);
		return b ? isTorqActive(sport) : b;
	}
	
	/**
	 * the real check is isTorqActive.
	 * Filter - all leagues supported by Torq may not appear in the Scores tab
	 * for legal and coverage reasons.
	 * Again, the authoritative answer to whether a particular Torq URL
	 * will come up empty is candled by the isTorqActive method.
	 * @param sportCode
	 * @return true if the league is shown in the Scores tab and Torq is active for it
	 */
	public static boolean isTorqScoresLeague(String sportCode) {
		// The code is turned into a league id by Constants.leagueFromCode before the integer
		// check.
		return isTorqScoresLeague( Constants.leagueFromCode(sportCode) );
	}

	/**
	 * the real check is isTorqActive.
	 * Filter - all leagues supported by Torq may not appear in the Scores tab
	 * for legal and coverage reasons.
	 * @param sport
	 * @return true if the league is shown in the Scores tab and Torq is active for it
	 */
	public static boolean isTorqScoresLeague(int sport) {
		// Leagues outside this list return false without consulting the codes table.
		boolean b = (
				sport == 0
				|| sport == 1
				|| sport == 4
				|| sport == 5
				|| sport == 3
				|| sport == 97
				|| sport == 92
				|| sport == 95
				|| sport == 96
				|| sport == 98);
		return b ? isTorqActive(sport) : b;
	}

	
	/**
	 * indicates whether the specified torq page has content as defined 
	 * by the code table.
	 * @param sport - league id
	 * @return false if Torq has determined it's not available or 
	 * active
	 */
	public static boolean isTorqActive(int sport) {
		// Torq counts as active by default. A missing "torq" code leaves it active.
		boolean rval = true;
		
		// only for debug; putting this here as an escape in the field.
		// when Torq has a problem...and the setting throw requires a build
		// and the common user would then be stuck...
		if( Diagnostics.getInstance().isEnabled() ) {
			// The debug switch only works while diagnostics are enabled, and when set it overrides
			// the codes table.
			if ( Preferences.getSimplePref(PREF_DISABLE_TORQ, false) ) {
				return false;
			}
		}
		
		ScCode code = CodesCache.getInstance().getCodeByCode("torq");
		if( code!=null) {
			// if not active, the placement lists the leagues that are turned off
			if( !code.getPropertyValue("list").equals("active") ) {
				rval = false;
				String placement = code.getPropertyValue("placement");
				if( !TextUtils.isEmpty(placement) ) {
					String sportCode = Constants.leagueDescFromId(sport);
					rval = placement.toLowerCase().contains(sportCode) ? false : true;
				}
				
				if( !rval ) {
					if( Diagnostics.getInstance().isEnabled() ) {
						Diagnostics.w(TAG, "torq not active via codes table!" +  placement);
					}
				}
			}
		} 
		else {
			if( Diagnostics.getInstance().isEnabled() ) {
				Diagnostics.w(TAG, "torq code missing! assume active");
			}
		}

		return rval;
	}

	/**
	 * prod content has a slight difference for our purposes. the preferences
	 * direct whether the uses uses the debug override.
	 * @return whether to use the content in the 'Torq PROD' environment.
	 */
	public static boolean useProd() {
	    // When diagnostics are enabled, forced prod is checked before forced QA, so it wins when
	    // both are set. Without either override, dev and QA configurations use non-prod content.
	    boolean prod = true; 
		if( Diagnostics.getInstance().isEnabled() ) {
			if ( Preferences.getSimplePref(PREF_FORCE_PROD_TORQ, false) ) {
				return prod;
			}
			else if ( Preferences.getSimplePref(PREF_FORCE_QA_TORQ, false) ) {
				return false;
			}
		}
		
		if( Configuration.isDevEnv() || Configuration.isQaEnv()) {
			prod = false;
		}
		
		return prod;
	}


}
