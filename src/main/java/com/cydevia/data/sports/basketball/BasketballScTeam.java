/*
 * Keeps one basketball team's stats as entries keyed by numeric ids, each holding a team value and
 * an opponent value, and supplies display labels and ordered id lists for them. Stats arrive by
 * two paths. On the XML path, parseStats records the competition scope and then setStats turns
 * each attribute name into an id through statFromName. On the JSON path, onTeamStatsUpdated stores
 * raw counts and then recomputes rebound totals and shooting percentages. Roster and player feeds
 * add any players not yet known and keep an on-court flag that getPlayersOnCourt reads;
 * penaltyStats holds per-period foul data from either path.
 */
package com.cydevia.data.sports.basketball;

import android.os.Parcel;
import android.util.SparseArray;

import com.cydevia.data.Constants;
import com.cydevia.data.sports.Player;
import com.cydevia.data.sports.ScTeam;
import com.cydevia.data.sports.SportsObject;
import com.cydevia.data.sports.SportsTeamStat;
import com.cydevia.debug.Diagnostics;
import com.cydevia.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xml.sax.Attributes;

public class BasketballScTeam extends ScTeam
{
	/**
	 * Tag passed to every Diagnostics call in this class.
	 */
	private static final String TAG = "BasketballScTeam";
	
	// stats
	public static final int STAT_field_goals_made                   = 201;
	/**
	 * These ids key mStatsMap; statFromName returns 0 for an unknown name, so no id may be 0. The
	 * label ids 272, 280 and 290 have no entry in statFromName's table, so feed names never set
	 * them.
	 */
	public static final int STAT_field_goals_attempted              = 202;
	public static final int STAT_field_goals_percentage             = 203;
	public static final int STAT_three_pointers_made                = 204;
	public static final int STAT_three_pointers_attempted           = 205;
	public static final int STAT_three_pointers_percentage          = 206;
	public static final int STAT_free_throws_made                   = 207;
	public static final int STAT_free_throws_attempted              = 208;
	public static final int STAT_free_throws_percentage             = 209;
	public static final int STAT_rebounds_total                     = 210;
	public static final int STAT_rebounds_defensive                 = 211;
	public static final int STAT_rebounds_offensive                 = 212;
	public static final int STAT_rebounds_per_game                  = 213;
	public static final int STAT_rebounds_defensive_per_game        = 214;
	public static final int STAT_rebounds_offensive_per_game        = 215;
	public static final int STAT_team_rebounds_total                = 220;
	public static final int STAT_team_rebounds_defensive            = 221;
	public static final int STAT_team_rebounds_offensive            = 222;
	public static final int STAT_team_rebounds_per_game             = 223;
	public static final int STAT_assists_total                      = 230;
	public static final int STAT_assists_per_game                   = 231;
	public static final int STAT_steals_total                       = 232;
	public static final int STAT_steals_per_game                    = 233;
	public static final int STAT_blocks_total                       = 234;
	public static final int STAT_blocks_per_game                    = 235;
	public static final int STAT_team_turnovers_total               = 236;
	public static final int STAT_team_turnovers_per_game            = 237;
	public static final int STAT_turnovers_per_game                 = 238;
	public static final int STAT_turnovers_total                    = 239;
	public static final int STAT_fouls_total                        = 240;
	public static final int STAT_points_scored_total                = 250;
	public static final int STAT_points_scored_in_paint             = 253;
	public static final int STAT_points_scored_on_second_chance     = 254;
	public static final int STAT_points_scored_on_fast_break        = 255;
	public static final int STAT_points_scored_per_game             = 256;
	public static final int STAT_timeouts_left                      = 260;
	public static final int STAT_largest_lead                       = 261;
	public static final int STAT_average_minutes_per_game           = 262;
	public static final int STAT_personal_fouls                     = 270;
	public static final int STAT_personal_fouls_average             = 271;
	public static final int STAT_technical_fouls_label              = 272;
	public static final int STAT_technical_fouls_player             = 273;
	public static final int STAT_technical_fouls_team               = 274;
	public static final int STAT_technical_fouls_coach              = 275;
	public static final int STAT_technical_fouls_bench              = 276;
	public static final int STAT_flagrant_fouls                     = 277;
	public static final int STAT_disqualifications                  = 278;
	public static final int STAT_ejections_label                    = 280;
	public static final int STAT_ejections_player                   = 281;
	public static final int STAT_ejections_coach                    = 282;
	public static final int STAT_violations_label                   = 290;
	public static final int STAT_violations_shot_clock              = 291;
	public static final int STAT_violations_illegal_defense         = 292;
	public static final int STAT_violations_off_3_seconds           = 293;
	// Note: when you add here, also add to the list of league stats in statFromName()
	
	// private (static) member variables
	private static boolean LeagueStatsAdded = false;
	/**
	 * Compared with the competition-scope attribute by both parsePenaltyStats and parseStats.
	 */
	private static final String league = "league";
	private static final String team_opposing = "team-opposing";

	// private member variables
	private SportsObject penaltyStats = null;

	/**
	 * Ids shown in bold. setStats and the league branch of parsePenaltyStats scan these 13 entries
	 * linearly and set bold on a match.
	 */
	private int[] headerstats = {
		STAT_field_goals_made,
		STAT_three_pointers_made,
		STAT_free_throws_made,
		STAT_rebounds_total,
		STAT_assists_total,
		STAT_steals_total,
		STAT_blocks_total,
		STAT_fouls_total,
		STAT_team_turnovers_total,
		STAT_points_scored_total,
		STAT_turnovers_total,
		STAT_personal_fouls,
		STAT_flagrant_fouls
	};

	/**
	 * Passes the inning to ScTeam and creates no label rows, unlike the Attributes constructor.
	 */
	public BasketballScTeam(int inning)
	{
		super(inning);
	}
	
	/**
	 * Creates the three section-heading rows with a single-space value and bold set, so their
	 * groups in getOverallIdList have a heading row.
	 */
	public BasketballScTeam(int inning, Attributes attrs)
	{
		super(inning, attrs);
		
		SportsTeamStat stat; 
		
		stat = setStat(STAT_ejections_label, " ");
		stat.bold = true;
		stat = setStat(STAT_violations_label, " ");
		stat.bold = true;
		stat = setStat(STAT_technical_fouls_label, " ");
		stat.bold = true;
	}

	public BasketballScTeam(Parcel p)
	{
		super(p);
	}
	
	/**
	 * Makes the base class build BasketballPlayer instances.
	 */
	@Override
	protected Player createPlayer() {
		return new BasketballPlayer();
	}

	/////////////////////////////////////
	// Base overrides
	/////////////////////////////////////

	@Override
	public void parseMetadata(Attributes attrs)
	{
		// The base metadata is parsed first; each of the four attributes below is stored only when
		// present, and only fouls-total is marked bold.
		super.parseMetadata(attrs);

		SportsTeamStat stat; 
		String value;
		if ((value = attrs.getValue("fouls-total")) != null) {
			stat = setStat(STAT_fouls_total, value);
			stat.bold = true;
		}
		if ((value = attrs.getValue("average-minutes-per-game")) != null) {
			setStat(STAT_average_minutes_per_game, value);
		}
		if ((value = attrs.getValue("largest-lead")) != null) {
			setStat(STAT_largest_lead, value);
		}
		if ((value = attrs.getValue("timeouts-left")) != null) {
			setStat(STAT_timeouts_left, value);
		}
	}
	
	/**
	 * Handles one record that has type, count and competition-scope attributes. With league scope
	 * the count becomes the team value, bold for header ids. With team-opposing scope it only
	 * fills the opponent value of a stat that already exists. Other scopes, or type names unknown
	 * to statFromName, change no stat.
	 */
	public void parsePenaltyStats(Attributes attrs)
	{
		String key = attrs.getValue("type");
		String value = attrs.getValue("count");
		String scope;

		if (key != null && value != null)
		{
			int stat = statFromName(key);

			if (stat != 0)
			{
				scope = attrs.getValue("competition-scope");

				if (scope != null)
				{
					if (scope.equals(league) == true) {
						SportsTeamStat st = setStat(stat, value); 
						for (int i = 0 ; i < headerstats.length ; i++) {
							if (st.key == headerstats[i]) {
								st.bold = true;
								break;
							}
						}
					} else if (scope.equals(team_opposing) == true) {
						// A team-opposing record that arrives before its league record finds no
						// stat here, and its count is dropped.
						SportsTeamStat st = getStat(stat); 
						if (st != null) {
							st.opponentvalue = value;
						}
					}
				}
			}
		}
		
		// Runs on every call, even for ignored records, so penaltyStats keeps only the attributes
		// of the last record parsed.
		penaltyStats = new SportsObject(attrs);
	}
	
	@Override
	public void parseStats(String localName, Attributes attrs)
	{
		// determine the competition-scope (0 unknown, 1 league, 2 team-opposing, 3 conference, 4 conference-opposing)
		mCompetitionScope = 0;
		// Reset on every call so a previous element's scope does not carry over; setStats reads
		// mCompetitionScope to choose between value and opponentvalue, so it must be set before
		// setStats runs.
		String scope = attrs.getValue("competition-scope");

		if (scope != null)
		{
			if (scope.equals(league)) {
				mCompetitionScope = 1;
			} else if (scope.equals(team_opposing)) {
				mCompetitionScope = 2;
			} else if (scope.equals("conference")) {
				mCompetitionScope = 3;
			} else if (scope.equals("conference-opposing")) {
				mCompetitionScope = 4;
			}
		}
		
		// set the stats
		setStats(localName, attrs);
	}

	/**
	 * Null until parsePenaltyStats runs or a JSON update has fouls_per_period.
	 */
	public SportsObject getPenaltyStats()
	{
		return penaltyStats;
	}
	
	/**
	 * With limit 0, the three "made" stats come back as a new "made/attempted" object; for
	 * example, made "5" and attempted "12" give "5/12", and opponent values "7" and "15" give
	 * "7/15". Any other limit or stat id returns the base result unchanged.
	 */
	@Override
	public SportsTeamStat getStat(int statid, int limit)
	{
		SportsTeamStat stat = super.getStat(statid, limit);
		
		if (stat != null)
		{
			switch (stat.key)
			{
				case STAT_field_goals_made:
					if (limit == 0) {
						stat = createCombinedStat(stat, STAT_field_goals_attempted, "/");
					}
					break;
				case STAT_three_pointers_made:
					if (limit == 0) {
						stat = createCombinedStat(stat, STAT_three_pointers_attempted, "/");
					}
					break;
				case STAT_free_throws_made:
					if (limit == 0) {
						stat = createCombinedStat(stat, STAT_free_throws_attempted, "/");
					}
					break;
				default:
					break;
			}
		}
		
		return stat;
	}
	
	/**
	 * Builds a separate object, so the entry in mStatsMap keeps its plain value. Empty values are
	 * written back as "0" into the stored objects themselves: made "" with attempted "" yields
	 * "0/0". If the attempted id has no entry, the result stays "5/", with the separator and
	 * nothing after it.
	 */
	private SportsTeamStat createCombinedStat(SportsTeamStat stat1, int statid, String separator)
	{
		// make sure they aren't empty
		if (stat1.value.length() == 0){
			stat1.value = "0";
		}
		
		SportsTeamStat composite = new SportsTeamStat(stat1.key);
		composite.value = stat1.value + separator;
		composite.opponentvalue = stat1.opponentvalue + separator;
		composite.bold = stat1.bold;
		
		// attempted
		if (mStatsMap.indexOfKey(statid) > -1)
		{
			SportsTeamStat attempted = mStatsMap.get(statid);
			
			// make sure they aren't empty
			if (attempted.value.length() == 0){
				attempted.value = "0";
			}
			
			composite.value += attempted.value;
			composite.opponentvalue += attempted.opponentvalue;
		}

		return composite;
	}

	/**
	 * Returns a new array each call, so callers can change it; the order here is the display
	 * order.
	 */
	@Override
	public int[] getStatIdList()
	{
		return new int[] {
			STAT_field_goals_made,
			STAT_field_goals_percentage,
			STAT_three_pointers_made,
			STAT_three_pointers_percentage,
			STAT_free_throws_made,
			STAT_free_throws_percentage,
			STAT_rebounds_total,
			STAT_rebounds_offensive,
			STAT_rebounds_defensive,
			STAT_assists_total,
			STAT_steals_total,
			STAT_blocks_total,
			STAT_team_turnovers_total,
			STAT_fouls_total
		};
	}

	/**
	 * Each label id comes just before the ids it heads (technical fouls, ejections, violations); a
	 * label row holds only the single space set by the Attributes constructor.
	 */
	@Override
	public int[] getOverallIdList()
	{
		return new int[] {
			STAT_points_scored_total,
			STAT_points_scored_per_game,
			STAT_field_goals_made,
			STAT_field_goals_attempted,
			STAT_field_goals_percentage,
			STAT_free_throws_made,
			STAT_free_throws_attempted,
			STAT_free_throws_percentage,
			STAT_three_pointers_made,
			STAT_three_pointers_attempted,
			STAT_three_pointers_percentage,
			STAT_rebounds_total,
			STAT_rebounds_per_game,
			STAT_rebounds_offensive,
			STAT_rebounds_offensive_per_game,
			STAT_rebounds_defensive,
			STAT_rebounds_defensive_per_game,
			STAT_team_rebounds_total,
			STAT_team_rebounds_per_game,
			STAT_assists_total,
			STAT_assists_per_game,
			STAT_steals_total,
			STAT_steals_per_game,
			STAT_blocks_total,
			STAT_blocks_per_game,
			STAT_turnovers_total,
			STAT_turnovers_per_game,
			STAT_team_turnovers_total,
			STAT_team_turnovers_per_game,
			STAT_personal_fouls,
			STAT_personal_fouls_average,
			
			STAT_disqualifications,
			
			STAT_technical_fouls_label,
			STAT_technical_fouls_team,
			STAT_technical_fouls_player,
			STAT_technical_fouls_coach,
			STAT_technical_fouls_bench,
			
			STAT_flagrant_fouls,
			
			STAT_ejections_label,
			STAT_ejections_player,
			STAT_ejections_coach,
			
			STAT_violations_label,
			STAT_violations_shot_clock,
			STAT_violations_illegal_defense,
			STAT_violations_off_3_seconds,
			
			
		};
	}
	

	
	/////////////////////////////////////
	// Private methods
	/////////////////////////////////////
	
	private static int statFromName(String value)
	{
		// Returns 0 for a null or unlisted name; for example "rebounds-offensive" maps to 212. The
		// table is static and filled lazily on the first call.
		int res = 0;

		if (value == null)
		{
			res = 0;
		} else {
			// sport specific stats
			if (mStatsLUT == null) {
				mStatsLUT = new HashMap<String, Integer>();
			}
			
			// The static flag, not whether the map is null, decides if basketball names are added,
			// so a map that already exists still gets them exactly once.
			if (LeagueStatsAdded == false)
			{
				LeagueStatsAdded = true;
				
				mStatsLUT.put("timeouts-left", STAT_timeouts_left);
				mStatsLUT.put("largest-lead", STAT_largest_lead);
				mStatsLUT.put("fouls-total", STAT_fouls_total);
				mStatsLUT.put("average-minutes-per-game", STAT_average_minutes_per_game);
				mStatsLUT.put("field-goals-made", STAT_field_goals_made);
				mStatsLUT.put("field-goals-attempted", STAT_field_goals_attempted);
				mStatsLUT.put("field-goals-percentage", STAT_field_goals_percentage);
				mStatsLUT.put("three-pointers-made", STAT_three_pointers_made);
				mStatsLUT.put("three-pointers-attempted", STAT_three_pointers_attempted);
				mStatsLUT.put("three-pointers-percentage", STAT_three_pointers_percentage);
				mStatsLUT.put("free-throws-made", STAT_free_throws_made);
				mStatsLUT.put("free-throws-attempted", STAT_free_throws_attempted);
				mStatsLUT.put("free-throws-percentage", STAT_free_throws_percentage);
				mStatsLUT.put("points-scored-total", STAT_points_scored_total);
				mStatsLUT.put("assists-per-game", STAT_assists_per_game);
				mStatsLUT.put("assists-total", STAT_assists_total);
				mStatsLUT.put("points-scored-in-paint", STAT_points_scored_in_paint);
				mStatsLUT.put("points-scored-on-second-chance", STAT_points_scored_on_second_chance);
				mStatsLUT.put("points-scored-on-fast-break", STAT_points_scored_on_fast_break);
				mStatsLUT.put("points-scored-per-game", STAT_points_scored_per_game);
				mStatsLUT.put("rebounds-total", STAT_rebounds_total);
				mStatsLUT.put("rebounds-per-game", STAT_rebounds_per_game);
				mStatsLUT.put("rebounds-defensive", STAT_rebounds_defensive);
				mStatsLUT.put("rebounds-defensive-per-game", STAT_rebounds_defensive_per_game);
				mStatsLUT.put("rebounds-offensive", STAT_rebounds_offensive);
				mStatsLUT.put("rebounds-offensive-per-game", STAT_rebounds_offensive_per_game);
				mStatsLUT.put("team-rebounds-total", STAT_team_rebounds_total);
				mStatsLUT.put("team-rebounds-per-game", STAT_team_rebounds_per_game);
				mStatsLUT.put("team-rebounds-defensive", STAT_team_rebounds_defensive);
				mStatsLUT.put("team-rebounds-offensive", STAT_team_rebounds_offensive);
				mStatsLUT.put("steals-total", STAT_steals_total);
				mStatsLUT.put("steals-per-game", STAT_steals_per_game);
				mStatsLUT.put("blocks-total", STAT_blocks_total);
				mStatsLUT.put("blocks-per-game", STAT_blocks_per_game);
				mStatsLUT.put("team-turnovers-total", STAT_team_turnovers_total);
				mStatsLUT.put("team-turnovers-per-game", STAT_team_turnovers_per_game);
				mStatsLUT.put("turnovers-per-game", STAT_turnovers_per_game);
				mStatsLUT.put("turnovers-total", STAT_turnovers_total);
				mStatsLUT.put("personal-fouls", STAT_personal_fouls);
				mStatsLUT.put("personal-fouls-average", STAT_personal_fouls_average);
				mStatsLUT.put("technical-fouls-player", STAT_technical_fouls_player);
				mStatsLUT.put("technical-fouls-team", STAT_technical_fouls_team);
				mStatsLUT.put("technical-fouls-coach", STAT_technical_fouls_coach);
				mStatsLUT.put("technical-fouls-bench", STAT_technical_fouls_bench);
				mStatsLUT.put("flagrant-fouls", STAT_flagrant_fouls);
				mStatsLUT.put("disqualifications", STAT_disqualifications);
				mStatsLUT.put("ejections-player", STAT_ejections_player);
				mStatsLUT.put("ejections-coach", STAT_ejections_coach);
				mStatsLUT.put("violations-shot-clock", STAT_violations_shot_clock);
				mStatsLUT.put("violations-illegal-defense", STAT_violations_illegal_defense);
				mStatsLUT.put("violations-off-3-seconds", STAT_violations_off_3_seconds);

			}
			
			// containsKey is checked first so an unknown name falls through to 0 instead of
			// unboxing a null Integer.
			if (mStatsLUT.containsKey(value)) {
				res = mStatsLUT.get(value).intValue();
			}
		}
		
		return res;
	}

	@Override
	protected void setStats(String localName, Attributes attrs)
	{
		// Each attribute whose name statFromName knows updates one entry. A new id gets one
		// object, added to both mStatsMap for lookup and mStatsList for insertion order. For
		// example, rebounds-total="40" under team-opposing scope sets entry 210's opponentvalue to
		// "40".
		String key;
		String value;
		int stat;
		int len;
		SportsTeamStat object; 
		
		// The map and list are created together, so both stay in step for every id added below.
		if (mStatsMap == null) {
			mStatsMap = new SparseArray<SportsTeamStat>();
			mStatsList = new ArrayList<SportsTeamStat>();
		}
		
		len = attrs.getLength();

		for (int idx = 0; idx < len ; idx++)
		{
			value = attrs.getValue(idx);

			if (value != null)
			{
				key = attrs.getLocalName(idx);
				stat = statFromName(key);

				if (stat != 0)
				{
					// A negative index means the id is new; an existing entry is reused so team
					// and opponent values from separate elements end up on one object.
					if (mStatsMap.indexOfKey(stat) < 0)
					{
						object = new SportsTeamStat(stat);
						mStatsMap.put(stat, object);
						mStatsList.add(object);
					} else {
						object = mStatsMap.get(stat);
					}

					// store value based on current scope
					switch(mCompetitionScope) {
						case 1:
							object.value = value;
							break;
						case 2:
							object.opponentvalue = value;
							break;
						// Conference scopes store nothing, but the entry was still created above,
						// so the id can appear with empty fields.
						case 3:
						case 4:
							break;
						default:
							object.value = value;
							break;
					}
					
					// is this a "top" stat?
					for (int i = 0 ; i < headerstats.length ; i++) {
						if (object.key == headerstats[i]) {
							object.bold = true;
							break;
						}
					}
				} else if (!key.equals("competition-scope")) {
					// competition-scope is an attribute of the same element, read by parseStats,
					// so it is not logged as an unknown stat.
					Diagnostics.e(TAG, "invalid stat=" + key);
				}
			}
		}
	}
	
	/**
	 * Copies into a new list while holding the players lock; the "yes"/"no" marks come from
	 * onRosterUpdated.
	 */
	public ArrayList<Player> getPlayersOnCourt()
	{
		Player player;
		ArrayList<Player> list = new ArrayList<Player>();
   		synchronized (players) {
   			for (int i = 0 ; i < players.size() ; i++) {
   				player = players.get(i);
   				if (player != null && player.getPropertyValue("on-court").equals("yes")) {
   					list.add(player);
   				}
   			}
   		}
		
		return list;
	}
	
	@Override
	public void onTeamStatsUpdated(JSONObject json)
	{
		// Keys under "stats" are mapped to ids, and unknown keys are skipped. The flags note which
		// derived values need recomputing, and that work waits until after the loop, so both
		// inputs are stored whatever order the JSON keys come in. An exception in the outer try
		// stops the update but keeps any stats already set.
		if (json != null)
		{
			try
			{
				boolean shots = false;
				boolean free_throws = false;
				boolean three_pointers = false;
				boolean rebounds = false;
				
				if (json.has("stats")) {
					JSONObject stats = json.getJSONObject("stats");
					Iterator<String> keyIter = stats.keys();
					int statid;
					
					while (keyIter.hasNext()) {
						String key = keyIter.next();
						
						// -1 marks a key with no matching id.
						statid = -1;

						if ("points".equals(key)) {
							statid = STAT_points_scored_total;
						} else if ("field_goals_made".equals(key)) {
							statid = STAT_field_goals_made;
							shots = true;
						} else if ("field_goals_attempted".equals(key)) {
							statid = STAT_field_goals_attempted;
							shots = true;
						} else if ("free_throws_made".equals(key)) {
							statid = STAT_free_throws_made;
							free_throws = true;
						} else if ("free_throws_attempted".equals(key)) {
							statid = STAT_free_throws_attempted;
							free_throws = true;
						} else if ("three_point_field_goals_made".equals(key)) {
							statid = STAT_three_pointers_made;
							three_pointers = true;
						} else if ("three_point_field_goals_attempted".equals(key)) {
							statid = STAT_three_pointers_attempted;
							three_pointers = true;
						} else if ("offensive_rebounds".equals(key)) {
							statid = STAT_rebounds_offensive;
							rebounds = true;
						} else if ("defensive_rebounds".equals(key)) {
							statid = STAT_rebounds_defensive;
							rebounds = true;
						} else if ("assists".equals(key)) {
							statid = STAT_assists_total;
						} else if ("steals".equals(key)) {
							statid = STAT_steals_total;
						} else if ("blocks".equals(key)) {
							statid = STAT_blocks_total;
						} else if ("turnovers".equals(key)) {
							// "turnovers" maps to the team turnover id, while "technicals" and
							// "ejections" map to the team and player rows.
							statid = STAT_team_turnovers_total;
						} else if ("fouls".equals(key)) {
							statid = STAT_fouls_total;
						} else if ("technicals".equals(key)) {
							statid = STAT_technical_fouls_team;
						} else if ("disqualifications".equals(key)) {
							statid = STAT_disqualifications;
						} else if ("ejections".equals(key)) {
							statid = STAT_ejections_player;
						} else if ("fastbreak_points".equals(key)) {
							statid = STAT_points_scored_on_fast_break;
						}
						
						if (statid != -1) {
							setStat(statid, stats.getString(key));
						}
					}
					
					// create consolidated totals
					if (rebounds == true) {
						// A missing half counts as 0: offensive "10" and defensive "30" give a
						// rebounds total of "40"; offensive "10" alone gives "10".
						SportsTeamStat offensive = getStat(STAT_rebounds_offensive);
						SportsTeamStat defensive = getStat(STAT_rebounds_defensive);
						String value = String.valueOf((offensive != null ? Utils.ParseInteger(offensive.value) : 0) + (defensive != null ? Utils.ParseInteger(defensive.value) : 0));
						setStat(STAT_rebounds_total, value);
					}
					
					if (shots == true) {
						// field_goals_made / field_goals_attempted
						try {
							// Only the text before any '/' is taken as the made count, so both
							// "20" and a combined "20/50" read as 20.
							String[] numbers = getStat(STAT_field_goals_made).value.split("/");
							int made = Utils.ParseInteger(numbers[0]);
							// Holding attempted as a double makes the division floating-point: 20
							// made of 50 attempted gives 0.4 before formatting, where int division
							// would give 0. With zero attempts the value is "0".
							double attempted = Utils.ParseInteger(getStat(STAT_field_goals_attempted).value);
							String value = attempted != 0 ? Constants.percentFormatter.format(made / attempted) : "0";
							
							setStat(STAT_field_goals_percentage, value);
						} catch (Exception e) {
							// Each percentage has its own try, so a missing stat only logs a
							// warning and the other percentages are still computed.
							Diagnostics.w(TAG, e);
						}
					}
					
					if (free_throws == true) {
						// free_throws_made / free_throws_attempted
						try {
							String[] numbers = getStat(STAT_free_throws_made).value.split("/");
							int made = Utils.ParseInteger(numbers[0]);
							double attempted = Utils.ParseInteger(getStat(STAT_free_throws_attempted).value);
							String value = attempted != 0 ? Constants.percentFormatter.format(made / attempted) : "0";
							
							setStat(STAT_free_throws_percentage, value);
						} catch (Exception e) {
							Diagnostics.w(TAG, e);
						}
					}
					
					if (three_pointers == true) {
						// three_point_field_goals_made / three_point_field_goals_attempted
						try {
							String[] numbers = getStat(STAT_three_pointers_made).value.split("/");
							int made = Utils.ParseInteger(numbers[0]);
							double attempted = Utils.ParseInteger(getStat(STAT_three_pointers_attempted).value);
							String value = attempted != 0 ? Constants.percentFormatter.format(made / attempted) : "0";
							
							setStat(STAT_three_pointers_percentage, value);
						} catch (Exception e) {
							Diagnostics.w(TAG, e);
						}
					}
				}
				
				// create penalty object
				
				if (json.has("fouls_per_period")) {
					JSONObject stats = json.getJSONObject("fouls_per_period");
					Iterator<String> keyIter = stats.keys();
					
					// An existing object is reused, so these keys merge into it and replace any
					// key of the same name.
					if (penaltyStats == null) {
						penaltyStats = new SportsObject();
					}
					
					while (keyIter.hasNext()) {
						String key = keyIter.next();
						
						penaltyStats.setProperty(key, stats.getString(key));
					}
				}
			} catch (Exception e) {
				Diagnostics.e(TAG, e);
			}
		}
	}
	
	@Override
	public void onPlayerStatsUpdated(JSONArray json)
	{
		// Each entry is matched to a player by its "id"; a missing player is created from the
		// entry and added before the entry is forwarded to it. An exception stops the loop, so
		// later entries are skipped.
		if (json != null)
		{
			try
			{
				JSONObject playerData;
				Player player;
				for (int i = 0 ; i < json.length() ; i++)
				{
					// hold onto it
					playerData = json.getJSONObject(i);
					
					// find the player
					player = getPlayerByCbsId(playerData.getString("id"));
					
					if (player == null) {
						player = new BasketballPlayer(playerData);
						addPlayer(player, false);
					}
					
					player.onPlayerStatsUpdated(playerData);
				}
			} catch (Exception e) {
				Diagnostics.e(TAG, e);
			}
		}
	}

	@Override
	public void onRosterUpdated(JSONObject json)
	{
		// A null json throws inside the try and is only logged. The sections run in order: bench,
		// then starters, then on-court. Each one adds players it does not yet know.
		try
		{
			if (json.has("on_bench")) {
				JSONObject on = json.getJSONObject("on_bench");
				if (on.has("player")) {
					JSONArray player = on.getJSONArray("player");
					for (int i = 0 ; i < player.length() ; i++) {
						// find the player
						JSONObject stats = player.getJSONObject(i);
						Player avatar = getPlayerByCbsId(stats.getString("id"));
						
						if (avatar == null) {
							addPlayer(new BasketballPlayer(stats), false);
						}
					}
				}
			}
			
			if (json.has("starters")) {
				JSONObject on = json.getJSONObject("starters");
				if (on.has("player")) {
					JSONArray player = on.getJSONArray("player");
					for (int i = 0 ; i < player.length() ; i++) {
						// find the player
						JSONObject stats = player.getJSONObject(i);
						Player avatar = getPlayerByCbsId(stats.getString("id"));
						
						if (avatar == null) {
							avatar = new BasketballPlayer(stats);
							addPlayer(avatar, false);
						}

						// mark as starter
						avatar.setStat(4, "1");
					}
				}
			}

			// The reset loop runs after the bench and starters sections, so players added there
			// are also set to "no". The reset happens only when an on_court player array is
			// present, after which only the listed players become "yes".
			if (json.has("on_court")) {
				JSONObject on = json.getJSONObject("on_court");
				
				Player player;
				if (on.has("player")) {
					int idx;
					
					// clear the current on-court marks
					for (idx = 0 ; idx < getPlayersCount() ; idx++) {
						player = getPlayerByPosition(idx);
						player.setProperty("on-court", "no");
					}
					
					JSONArray players = on.getJSONArray("player");
					for (int i = 0 ; i < players.length() ; i++) {
						// find the player
						JSONObject stats = players.getJSONObject(i);
						player = getPlayerByCbsId(stats.getString("id"));
						
						if (player == null) {
							player = new BasketballPlayer(stats);
							addPlayer(player, false);
						}

						player.setProperty("on-court", "yes");
					}
				}
			}
		} catch (Exception e) {
			Diagnostics.e(TAG, e);
		}
	}
	
	@Override
	public int getParticipantType() {
		return 5;
	}
	
	/**
	 * Some ids get a different label when limit is non-zero; for example, three-pointers made
	 * reads "3-Pointers" at limit 0 and "3 PT Field Goals" otherwise. Several per-game ids share
	 * "Average", and the three attempted ids share "Attempted". Unknown ids give "".
	 */
	@Override
	public String getStatDesc(int stat, int limit) {
		String res;
		
		switch (stat) {
			case STAT_field_goals_made:
				res = "Field Goals";
				break;
			case STAT_field_goals_attempted:
			case STAT_three_pointers_attempted:
			case STAT_free_throws_attempted:
				res = "Attempted";
				break;
			case STAT_field_goals_percentage:
				res = limit == 0 ? "Field Goal %" : "Percentage";
				break;
			case STAT_three_pointers_made:
				res = limit == 0 ? "3-Pointers" : "3 PT Field Goals";
				break;
			case STAT_three_pointers_percentage:
				res = limit == 0 ? "3-Point %" : "Percentage";
				break;
			case STAT_free_throws_percentage:
				res = limit == 0 ? "Free Throw %" : "Percentage";
				break;
			case STAT_free_throws_made:
				res = "Free Throws";
				break;
			case STAT_rebounds_total:
				res = "Rebounds";
				break;
			case STAT_rebounds_per_game:
				res = "Rebounds/Game";
				break;
			case STAT_rebounds_defensive:
				res = "Defensive";
				break;
			case STAT_rebounds_defensive_per_game:
				res = "Defensive/Game";
				break;
			case STAT_rebounds_offensive:
				res = "Offensive";
				break;
			case STAT_rebounds_offensive_per_game:
				res = "Offensive/Game";
				break;
			case STAT_team_rebounds_total:
				res = "Team";
				break;
			case STAT_team_rebounds_per_game:
				res = "Team/Game";
				break;
			case STAT_assists_total:
				res = "Assists";
				break;
			case STAT_assists_per_game:
				res = "Average";
				break;
			case STAT_steals_total:
				res = "Steals";
				break;
			case STAT_steals_per_game:
				res = "Average";
				break;
			case STAT_blocks_total:
				res = "Blocks";
				break;
			case STAT_blocks_per_game:
				res = "Average";
				break;
			case STAT_team_turnovers_total:
				res = limit == 0 ? "Turnovers" : "Team Turnovers";
				break;
			case STAT_team_turnovers_per_game:
				res = "Team Average";
				break;
			case STAT_turnovers_total:
				res = "Turnovers";
				break;
			case STAT_turnovers_per_game:
				res = "Average";
				break;
			case STAT_fouls_total:
				res = "Fouls";
				break;
			case STAT_points_scored_total:
				res = "Points";
				break;
			case STAT_points_scored_per_game:
				res = "Average";
				break;
			case STAT_personal_fouls:
				res = "Personal Fouls";
				break;
			case STAT_personal_fouls_average:
				res = "Average";
				break;
			case STAT_technical_fouls_label:
				res = "Technical Fouls";
				break;
			case STAT_technical_fouls_player:
				res = "Player";
				break;
			case STAT_technical_fouls_team:
				res = "Team";
				break;
			case STAT_technical_fouls_coach:
				res = "Coach";
				break;
			case STAT_technical_fouls_bench:
				res = "Bench";
				break;
			case STAT_flagrant_fouls:
				res = "Flagrant Fouls";
				break;
			case STAT_disqualifications:
				res = "Disqualifications";
				break;
			case STAT_ejections_label:
				res = "Ejections";
				break;
			case STAT_ejections_player:
				res = "Player";
				break;
			case STAT_ejections_coach:
				res = "Coach";
				break;
			case STAT_violations_label:
				res = "Violations";
				break;
			case STAT_violations_shot_clock:
				res = "Shot Clock";
				break;
			case STAT_violations_illegal_defense:
				res = "Illegal Defense";
				break;
			case STAT_violations_off_3_seconds:
				res = "Offensive 3 Seconds";
				break;
			default:
				res = "";
				break;
		}

		return res;
	}
}
