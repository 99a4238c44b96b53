/*
 * Defines the fixed column layout for cursor rows of event data: each column has a string key (C_
 * constants) and an index (I_ constants). The columnNames array lists the keys in index order. The
 * static block turns that array into the read-only colMap from key to index. An I_ value, its
 * place in columnNames and its colMap entry must all agree. So adding, removing or reordering a
 * column means changing all three together.
 */
package com.handmark.data;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class LocalCursorConstants {

	/**
	 * Each C_ value is used as an exact string key, so the mix of underscore and hyphen separators
	 * must be kept letter for letter; colMap.get("event_id") returns null because the key here is
	 * "event-id".
	 */
	public static final String C_AWAY				= "away";
	public static final String C_HOME				= "home";
	/**
	 * These first C_ keys fill positions 0 through 34 of columnNames in the order they are
	 * declared, matching I_AWAY (0) through I_DOWN (34).
	 */
	public static final String C_TYPE				= "type";
	public static final String C_DATE				= "date";
	public static final String C_LOCAL_DATE			= "local_date";
	public static final String C_TIMELEFT			= "timeleft";
	public static final String C_CURRENT_PERIOD		= "current_period";
	public static final String C_AWAY_TEAM			= "away_team";
	public static final String C_AWAY_TEAM_SCORE	= "away_team_score";
	public static final String C_HOME_TEAM			= "home_team";
	public static final String C_HOME_TEAM_SCORE	= "home_team_score";
	public static final String C_LEAGUE				= "league";	
	/**
	 * From this key on, most keys use hyphens instead of underscores; a lookup that swaps the
	 * separator finds no column.
	 */
	public static final String C_EVENT_ID			= "event-id";	
	public static final String C_START_TIME			= "start-time";	
	public static final String C_WIN				= "win";
	public static final String C_OPPONENT			= "opponent";
	public static final String C_OPPONENT_TYPE		= "opponent_type";
	public static final String C_CITY_NAME			= "city_name";
	public static final String C_TEAM				= "team";
	public static final String C_ABB				= "abb";
	public static final String C_VIDEO_REF			= "video-ref";
	public static final String C_SEASON_TYPE		= "season-type";
	public static final String C_EVENT_STATUS		= "event-status";
	public static final String C_WEEK				= "week";
	public static final String C_EVENT_KEY			= "event-key";
	/**
	 * The four record and rank keys below come in away/home pairs and sit next to each other in
	 * columnNames, at indices 26 to 29.
	 */
	public static final String C_OP_RANK			= "op_rank";
	public static final String C_AWAY_TEAM_RECORD	= "away_team_record";
	public static final String C_HOME_TEAM_RECORD	= "home_team_record";
	public static final String C_AWAY_TEAM_RANK		= "away_team_rank";
	public static final String C_HOME_TEAM_RANK		= "home_team_rank";
	public static final String C_TEAM_IN_POSSESSION_IDREF	= "team-in-possession-idref";
	public static final String C_FIELD_LINE			= "field-line";
	public static final String C_FIELD_SIDE			= "field-side";
	public static final String C_DISTANCE_FOR_1ST_DOWN = "distance-for-1st-down";
	public static final String C_DOWN = "down";
		
	/**
	 * Keys for named events take indices 35 to 41 in columnNames.
	 */
	public static final String C_EVENT_NAME = "event-name";
	public static final String C_SITE_NAME = "site-name";
	public static final String C_PREVIOUS_WINNER = "previous-winner";
	public static final String C_WINNER = "winner";
	public static final String C_LEADERS = "leaders";
	public static final String C_RACE_STATUS = "race-status";
	public static final String C_FLAG_STATE = "flag-state";	
	
	// MLB
	public static final String C_BALLS = "balls";
	/**
	 * The count keys (balls, strikes, outs) take indices 42 to 44, and the inning and series keys
	 * below follow them at 45 to 50.
	 */
	public static final String C_STRIKES = "strikes";
	public static final String C_OUTS = "outs";
	public static final String C_INNING_VALUE = "inning-value";
	public static final String C_INNING_HALF = "inning-half";
	public static final String C_AWAY_SERIES_WINS = "away-series-wins";
	public static final String C_HOME_SERIES_WINS = "home-series-wins";
	public static final String C_AWAY_STREAK_TYPE = "away-streak-type";
	public static final String C_HOME_STREAK_TYPE = "home-streak-type";
	
	/**
	 * This block fills indices 51 to 58; C_ROUND ("round") here and C_ROUNDS ("rounds") further
	 * down are separate keys with separate columns (55 and 71).
	 */
	public static final String C_EVENT_NUMBER = "event-number";
	public static final String C_AGGREGATE_RESULT = "aggregate-result";
	public static final String C_IF_NECESSARY = "if-necessary";
	public static final String C_END_DATE = "end-date";
	public static final String C_ROUND = "round";
	public static final String C_LEADER_SCORE = "leader-score";
	public static final String C_PLAYOFF = "playoff";
	public static final String C_BREAK = "break";
	
	/**
	 * The name, favorite and wagering keys take indices 59 to 63.
	 */
	public static final String C_AWAY_TEAM_NAME = "away-team-name";
	public static final String C_HOME_TEAM_NAME = "home-team-name";
	public static final String C_FAVORITED = "favorited";
	public static final String C_WAGERING_LINE = "wagering-line";
	public static final String C_WAGERING_LINE_OVER = "wagering-line-over";
		
	/**
	 * The purse, club list and site location keys take indices 64 to 66, right before the distance
	 * keys.
	 */
	public static final String C_PURSE = "purse";
	public static final String C_CLUB_LIST = "club-list";
	public static final String C_SITE_LOCATION = "site-location";
	
	
	/**
	 * The distance and lap keys take indices 67 to 70 in columnNames.
	 */
	public static final String C_DISTANCE_UNITS = "distance-units";
	public static final String C_DISTANCE_TOTAL = "distance-total";
	public static final String C_DISTANCE_LAP = "distance-lap";
	public static final String C_LAPS_TOTAL = "laps-total";
	
	// boxing
	public static final String C_ROUNDS = "rounds";
	
	/**
	 * These three keys sit at indices 72 to 74.
	 */
	public static final String C_CBS_ID = "cbs-id";
	public static final String C_EVENT_DESC = "event-desc";
	public static final String C_BANNER_IMAGE_URL = "banner-image-url";
	
	/**
	 * The city, nickname, state and full-name keys for away, home and opponent take indices 76 to
	 * 88; they are not in strict away/home order, so check each index against columnNames rather
	 * than guessing from a neighbor.
	 */
	public static final String C_REMINDER_SET = "reminder-set";
	public static final String C_AWAY_CITY = "away-city";
	public static final String C_AWAY_NICKNAME = "away-nickname";
	public static final String C_HOME_CITY = "home-city";
	public static final String C_HOME_NICKNAME = "home-nickname";
	public static final String C_AWAY_CBSABBR = "away-cbsabbr";
	public static final String C_HOME_CBSABBR = "home-cbsabbr";
	public static final String C_OPPONENT_STATE = "opponent-state";
	public static final String C_OPPONENT_CITY = "opponent-city";
	public static final String C_HOME_STATE = "home-state";
	public static final String C_AWAY_STATE = "away-state"; 
	public static final String C_HOME_FULL = "home-full";
	public static final String C_AWAY_FULL = "away-full";
	public static final String C_OPPONENT_FULL = "opponent-full";
	public static final String C_EVENT_URL = "event-url";
	
	/**
	 * The two score keys map to indices 90 and 91.
	 */
	public static final String C_SCHEDULE_TEAM_SCORE = "schedule_team_score";
	public static final String C_OPPONENT_TEAM_SCORE = "opponent_team_score";
	
	/**
	 * These are the last two columns, 92 and 93, so columnNames holds 94 entries in total.
	 */
	public static final String C_AWAYTEAM_STRENGTH = "awayteam-strength";
	public static final String C_HOMETEAM_STRENGTH = "hometeam-strength";
	
    // column indices into columnNames
    public static final int I_AWAY = 0;
    /**
     * Each I_ value must equal the position of its matching C_ key in columnNames; the indices run
     * without gaps from 0 to 93, so a new column is added by giving it the next free index and
     * appending its key at the end of the array.
     */
    public static final int I_HOME = 1;
    public static final int I_TYPE = 2;
    public static final int I_DATE = 3;
    public static final int I_LOCAL_DATE = 4;
    public static final int I_TIMELEFT = 5;
    public static final int I_CURRENT_PERIOD = 6;
    public static final int I_AWAY_TEAM = 7;
    public static final int I_AWAY_TEAM_SCORE = 8;
    public static final int I_HOME_TEAM = 9;
    public static final int I_HOME_TEAM_SCORE = 10;
    public static final int I_LEAGUE = 11;
    public static final int I_EVENT_ID = 12;
    public static final int I_START_TIME = 13;
    public static final int I_WIN = 14;
    public static final int I_OPPONENT = 15;
    public static final int I_OPPONENT_TYPE	= 16;   
    public static final int I_CITY_NAME	= 17;
    public static final int I_TEAM = 18;
    public static final int I_ABB = 19;
    public static final int I_VIDEO_REF = 20;
    public static final int I_SEASON_TYPE = 21;
    public static final int I_EVENT_STATUS = 22;
    public static final int I_WEEK = 23;    
    public static final int I_EVENT_KEY = 24;
    public static final int I_OP_RANK = 25;
    public static final int I_AWAY_TEAM_RECORD = 26;
    public static final int I_HOME_TEAM_RECORD = 27;
    public static final int I_AWAY_TEAM_RANK = 28;
    public static final int I_HOME_TEAM_RANK = 29;
    public static final int I_TEAM_IN_POSSESSION_IDREF = 30;
    public static final int I_FIELD_LINE = 31;
    public static final int I_FIELD_SIDE = 32;
    public static final int I_DISTANCE_FOR_1ST_DOWN = 33;
    public static final int I_DOWN = 34;
    
    /**
     * This index block restarts after I_DOWN (34) and carries on without a gap from 35.
     */
    public static final int I_EVENT_NAME = 35;
    public static final int I_SITE_NAME = 36;
    public static final int I_PREVIOUS_WINNER = 37;
    public static final int I_WINNER = 38;
    public static final int I_LEADERS = 39;
    public static final int I_RACE_STATUS = 40;
    public static final int I_FLAG_STATE = 41;
      
    /**
     * Indices 42 to 50 match the block of keys under the existing MLB comment above.
     */
    public static final int I_BALLS = 42;
    public static final int I_STRIKES = 43;
    public static final int I_OUTS = 44;
    public static final int I_INNING_VALUE = 45;
    public static final int I_INNING_HALF = 46;
    public static final int I_AWAY_SERIES_WINS = 47;
    public static final int I_HOME_SERIES_WINS = 48;
    public static final int I_AWAY_STREAK_TYPE = 49;
    public static final int I_HOME_STREAK_TYPE = 50;
    
    public static final int I_EVENT_NUMBER = 51;
    public static final int I_AGGREGATE_RESULT = 52;
    public static final int I_IF_NECESSARY = 53;
    public static final int I_END_DATE = 54;
    public static final int I_ROUND = 55;
    public static final int I_LEADER_SCORE = 56;
    public static final int I_PLAYOFF = 57;
    public static final int I_BREAK = 58;
    
    public static final int I_AWAY_TEAM_NAME = 59;
    public static final int I_HOME_TEAM_NAME = 60;
    public static final int I_FAVORITED = 61;
    public static final int I_WAGERING_LINE = 62;
    public static final int I_WAGERING_LINE_OVER = 63;
    
    public static final int I_PURSE = 64;
    public static final int I_CLUB_LIST = 65;
    public static final int I_SITE_LOCATION = 66;
    public static final int I_DISTANCE_UNITS = 67;
    public static final int I_DISTANCE_TOTAL = 68;
    public static final int I_DISTANCE_LAP = 69;
    public static final int I_LAPS_TOTAL = 70;
    public static final int I_ROUNDS = 71;
    
    /**
     * Indices 72 to 89 follow columnNames exactly; for example, I_AWAY_CITY is 76 because
     * C_AWAY_CITY is the 77th entry of the array.
     */
    public static final int I_CBS_ID = 72;
    public static final int I_EVENT_DESC = 73;
    public static final int I_BANNER_IMAGE_URL = 74;
    public static final int I_REMINDER_SET = 75;
    public static final int I_AWAY_CITY = 76;
    public static final int I_AWAY_NICKNAME = 77;
    public static final int I_HOME_CITY = 78;
    public static final int I_HOME_NICKNAME = 79;
    public static final int I_AWAY_CBSABBR = 80;
    public static final int I_HOME_CBSABBR = 81;
    public static final int I_OPPONENT_STATE = 82;
    public static final int I_OPPONENT_CITY = 83;
    public static final int I_HOME_STATE = 84;
    public static final int I_AWAY_STATE = 85;
    public static final int I_HOME_FULL = 86;
    public static final int I_AWAY_FULL = 87;
    public static final int I_OPPONENT_FULL = 88;
    public static final int I_EVENT_URL = 89;
    public static final int I_SCHEDULE_TEAM_SCORE = 90;
    public static final int I_OPPONENT_TEAM_SCORE = 91;
    public static final int I_AWAYTEAM_STRENGTH = 92;
    /**
     * This is the highest index; a column added after it takes 94.
     */
    public static final int I_HOMETEAM_STRENGTH = 93;
    
    
	/**
	 * Maps each key to its column index, for example colMap.get(C_EVENT_KEY) gives 24, the same as
	 * I_EVENT_KEY. It is built once, when the class is initialized, and cannot be modified, so a
	 * put on it throws UnsupportedOperationException.
	 */
	public static final Map<String, Integer> colMap;
	/**
	 * Array order is the column order: the key at position i must be the one whose I_ constant
	 * equals i. The array reference is not final, but colMap is built only from what it holds when
	 * the class loads.
	 */
	public static String[] columnNames = new String[] { 
		C_AWAY, C_HOME, C_TYPE, C_DATE, C_LOCAL_DATE, C_TIMELEFT, C_CURRENT_PERIOD, C_AWAY_TEAM, C_AWAY_TEAM_SCORE, 
		C_HOME_TEAM, C_HOME_TEAM_SCORE, C_LEAGUE, C_EVENT_ID, C_START_TIME, C_WIN, 
		C_OPPONENT, C_OPPONENT_TYPE, C_CITY_NAME, C_TEAM, C_ABB, C_VIDEO_REF, C_SEASON_TYPE, C_EVENT_STATUS, 
		C_WEEK, C_EVENT_KEY, C_OP_RANK, C_AWAY_TEAM_RECORD, C_HOME_TEAM_RECORD, C_AWAY_TEAM_RANK, C_HOME_TEAM_RANK,
		C_TEAM_IN_POSSESSION_IDREF, C_FIELD_LINE, C_FIELD_SIDE, C_DISTANCE_FOR_1ST_DOWN, C_DOWN, C_EVENT_NAME, 
		C_SITE_NAME, C_PREVIOUS_WINNER, C_WINNER, C_LEADERS, C_RACE_STATUS, C_FLAG_STATE, C_BALLS, C_STRIKES, C_OUTS,
		C_INNING_VALUE, C_INNING_HALF, C_AWAY_SERIES_WINS, C_HOME_SERIES_WINS, C_AWAY_STREAK_TYPE, C_HOME_STREAK_TYPE,
		C_EVENT_NUMBER, C_AGGREGATE_RESULT, C_IF_NECESSARY, C_END_DATE, C_ROUND, C_LEADER_SCORE, C_PLAYOFF, C_BREAK,
		C_AWAY_TEAM_NAME, C_HOME_TEAM_NAME, C_FAVORITED, C_WAGERING_LINE, C_WAGERING_LINE_OVER, C_PURSE, C_CLUB_LIST,
		C_SITE_LOCATION, C_DISTANCE_UNITS, C_DISTANCE_TOTAL, C_DISTANCE_LAP, C_LAPS_TOTAL, C_ROUNDS, C_CBS_ID, C_EVENT_DESC,
		C_BANNER_IMAGE_URL, C_REMINDER_SET, C_AWAY_CITY, C_AWAY_NICKNAME, C_HOME_CITY, C_HOME_NICKNAME, C_AWAY_CBSABBR,
		C_HOME_CBSABBR, C_OPPONENT_STATE, C_OPPONENT_CITY, C_HOME_STATE, C_AWAY_STATE, C_HOME_FULL, C_AWAY_FULL, C_OPPONENT_FULL,
		C_EVENT_URL, C_SCHEDULE_TEAM_SCORE, C_OPPONENT_TEAM_SCORE, C_AWAYTEAM_STRENGTH, C_HOMETEAM_STRENGTH
	};
		
	/**
	 * This runs once, when the class is first loaded, after columnNames has been assigned, because
	 * static initializers run in the order they appear in the class.
	 */
	static
	{
		HashMap<String, Integer> tempMap = new HashMap<String, Integer>();
		// The loop gives each key its array position; if a key ever appeared twice, the later
		// position would overwrite the earlier one in the map.
		for (int i=0; i< columnNames.length; i++) {
			tempMap.put(columnNames[i], i);
		}
		// Wrapping the finished map keeps callers from changing the key-to-index mapping at run
		// time.
		colMap = Collections.unmodifiableMap(tempMap);
	}
}
