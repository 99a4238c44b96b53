/*
 * Turns hockey player data from SAX attributes into integer-keyed stats, then arranges those stats
 * into display groups and labels. setStats and parseMetadata fill the inherited stat map; setStats
 * translates attribute names through the shared static lookup table that statFromName fills once.
 * getStatGroupCount later reads that map through processStats to build skater and goalie groups
 * for a usecase, padding missing stats with "-". createStatGroupFromCbsCareerStats builds one
 * standalone group from a career-stats object, and getStatAbbr supplies the label for each stat ID
 * in each usecase.
 */
package com.cydevia.data.sports.hockey;

import android.content.Context;
import android.os.Parcel;

import com.cydevia.data.Configuration;
import com.cydevia.data.sports.Player;
import com.cydevia.data.sports.SportsObject;
import com.cydevia.data.sports.SportsStat;
import com.cydevia.debug.Diagnostics;
import com.cydevia.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.xml.sax.Attributes;

public class HockeyPlayer extends Player
{
	private final static String TAG = "HockeyPlayer";
	
	/**
	 * Keys of the stat groups built by getStatGroupCount. processStats treats 602 and 608 to 610
	 * as goalie groups, and it looks up an existing group by this key before creating one.
	 */
	public static final int STATGROUP_SKATER = 601;
	public static final int STATGROUP_GOALIE = 602;
	public static final int STATGROUP_SKATER_TOTALS = 603;
	public static final int STATGROUP_SKATER_POWERPLAYS = 604;
	public static final int STATGROUP_SKATER_GOALS = 605;
	public static final int STATGROUP_SKATER_GAMEPLAY = 606;
	public static final int STATGROUP_SKATER_PENALTIES = 607;
	public static final int STATGROUP_GOALIES_RECORD = 608;
	public static final int STATGROUP_GOALIES_SAVES = 609;
	public static final int STATGROUP_GOALIES_SCORING = 610;
	
	/**
	 * Integer stat IDs, used as keys in the stat map and in getStatAbbr's switch, so they must
	 * stay distinct. None is 0, the value statFromName returns for an unknown name.
	 */
	public static final int STAT_penalty_minutes = 3;	// PIM
	public static final int STAT_plus_minus = 4;	// +-
	public static final int STAT_goals = 1;
	public static final int STAT_saves = 2;
	public static final int STAT_points = 30;
	public static final int STAT_assists_power_play = 8;
	public static final int STAT_goals_per_game = 10;
	public static final int STAT_scoring_chances = 5;
	public static final int STAT_shots_blocked = 18;
	public static final int STAT_shifts = 31;
	public static final int STAT_shifts_average = 24;
	public static final int STAT_time_even_strength = 21;
	public static final int STAT_time_power_play = 23;
	public static final int STAT_time_short_handed = 22;
	public static final int STAT_hits = 16;
	public static final int STAT_takeaways = 17;
	public static final int STAT_giveaways = 6;
	public static final int STAT_assists = 9;
	public static final int STAT_assists_short_handed = 7;
	public static final int STAT_events_played = 43;
	public static final int STAT_minutes_played = 52;
	public static final int STAT_minutes_played_average = 44;
	public static final int STAT_goals_against = 26;
	public static final int STAT_goals_against_average = 37;
	public static final int STAT_save_percentage = 28;
	public static final int STAT_shutouts = 29;
	public static final int STAT_goaltender_wins = 51;
	public static final int STAT_goaltender_losses = 50;
	public static final int STAT_goaltender_losses_overtime = 42;
	public static final int STAT_goaltender_ties = 49;
	public static final int STAT_goals_empty_net = 25;
	public static final int STAT_goals_empty_net_allowed = 39;
	public static final int STAT_faceoff_wins = 20;
	public static final int STAT_faceoff_losses = 19;
	public static final int STAT_faceoff_win_percentage = 40;
	public static final int STAT_shots_against = 27;
	public static final int STAT_goals_power_play = 14;
	public static final int STAT_goals_power_play_allowed = 38;
	public static final int STAT_goals_short_handed = 13;
	public static final int STAT_goals_short_handed_allowed = 35;
	public static final int STAT_goals_game_winning = 15;
	public static final int STAT_goals_game_tying = 36;
	public static final int STAT_goals_total = 32;
	public static final int STAT_goals_overtime = 33;
	public static final int STAT_goals_shootout_attempts = 11;
	public static final int STAT_goals_shootout = 12;
	public static final int STAT_goals_shootout_allowed = 34;
	public static final int STAT_shots_shootout_allowed = 41;
	public static final int STAT_total_penalties_minor = 47;
	public static final int STAT_total_penalties_major = 46;
	public static final int STAT_total_penalties = 45;
	public static final int STAT_total_penalties_misconducts = 54;
	public static final int STAT_winning_percentage = 48;
	public static final int STAT_power_time_on_ice = 55;
	public static final int STAT_short_time_on_ice = 56;
	
	/**
	 * Set the first time statFromName runs, so the hockey entries go into the shared static lookup
	 * table only once per process, however many players are parsed.
	 */
	private static boolean LeagueStatsAdded = false;
	
	protected int mPlayerPosition = 0;
	
	public HockeyPlayer()
	{
		super();
		// Assigned after super() returns, so this object holds 2 whatever the superclass
		// constructor did.
		mSportCode = 2;
	}

	public HockeyPlayer(Attributes attributes)
	{
		super(attributes);
		mSportCode = 2;
	}

	public HockeyPlayer(Parcel in) { super(in); }
	
	@Override
	public int getPlayerPosition() {
		return mPlayerPosition;
	}
	
	/**
	 * A stat is stored only when its attribute is present, so an absent attribute leaves any
	 * earlier value of that stat alone. Six of these eight names have no "ih-" entry in
	 * statFromName's table, so setStats cannot set them and this method is the path that does.
	 */
	@Override
	public void parseMetadata(Attributes attributes)
	{
		if (attributes != null)
		{
			String value;
			
			value = attributes.getValue("penalty-minutes");
			if (value != null)
				setStat(STAT_penalty_minutes, value);
			
			value = attributes.getValue("plus-minus");
			if (value != null)
				setStat(STAT_plus_minus, value);
			
			value = attributes.getValue("events-played");
			if (value != null)
				setStat(STAT_events_played, value);
			value = attributes.getValue("minutes-played-average");
			if (value != null)
				setStat(STAT_minutes_played_average, value);
			value = attributes.getValue("minutes-played");
			if (value != null)
				setStat(STAT_minutes_played, value);
			value = attributes.getValue("goaltender-ties");
			if (value != null)
				setStat(STAT_goaltender_ties, value);
			value = attributes.getValue("goaltender-wins");
			if (value != null)
				setStat(STAT_goaltender_wins, value);
			value = attributes.getValue("goaltender-losses");
			if (value != null)
				setStat(STAT_goaltender_losses, value);			
		}
		
		// The superclass parse runs after the hockey stats are stored, and it is reached even when
		// attributes is null.
		super.parseMetadata(attributes);
	}
	
	/**
	 * Maps one penalty element to a penalty stat by its "type": major, minor or total. Any other
	 * type, or a missing value or type, stores nothing. For example, type="minor" value="4" sets
	 * stat 47 to "4".
	 */
	public void parsePenaltyStats(Attributes attributes)
	{
		String value = attributes.getValue("value");
		if (value != null)
		{
			String attrtype = attributes.getValue("type");
			if (attrtype != null)
			{
				if (attrtype.equals("major"))
					setStat(STAT_total_penalties_major, value);
				else if (attrtype.equals("minor"))
					setStat(STAT_total_penalties_minor, value);
				else if (attrtype.equals("total"))
					setStat(STAT_total_penalties, value);
			}
		}
	}
	
	/**
	 * Reads the stat with ID 1 and converts it with Utils.ParseInteger; getSaves does the same for
	 * ID 2.
	 */
	public int getGoals()
	{
		return Utils.ParseInteger(getStat(STAT_goals));
	}

	public int getSaves()
	{
		return Utils.ParseInteger(getStat(STAT_saves));
	}
	
	/**
	 * Descriptions are the same labels getStatAbbr gives, so long and short forms differ only
	 * through usecase.
	 */
	@Override
	public String getStatDesc(int key, int usecase)
	{
		return getStatAbbr(key, usecase);
	}

	/**
	 * Groups are built only while mStatGroups is null. Once it exists, this method goes straight
	 * to the superclass count, so stats set later do not rebuild the groups here. A usecase other
	 * than 0, 1 or 2 builds nothing.
	 */
	@Override
	public int getStatGroupCount(int usecase)
	{
		if (mStatGroups == null)
		{
			switch (usecase)
			{
				case 0:
				{
					// Usecase 0 is the compact view: five skater stats and four goalie stats, one
					// group each.
					int stats1[] = new int[] {STAT_shots_against, STAT_goals_against, STAT_saves, STAT_save_percentage};
					int stats2[] = new int[] {STAT_goals_total, STAT_assists, STAT_plus_minus, STAT_scoring_chances, STAT_penalty_minutes};
					
					// Skater groups are requested before goalie groups, and processStats appends
					// new groups in call order, so skaters come first.
					processStats("SKATERS", usecase, STATGROUP_SKATER, stats2);
					processStats("GOALIES", usecase, STATGROUP_GOALIE, stats1);
					break;
				}
				
				case 1:
				{
					// Usecase 1 puts each role's full list into a single group. Events played and
					// average minutes appear in both lists, and both groups read the same stat
					// map.
					int stats1[] = new int[] {STAT_events_played, STAT_goaltender_wins, STAT_goaltender_losses, STAT_goaltender_losses_overtime,
							STAT_shutouts, STAT_saves, STAT_save_percentage, STAT_minutes_played, STAT_minutes_played_average,
							STAT_shots_against, STAT_goals_against, STAT_goals_against_average, STAT_goals_power_play_allowed,
							STAT_goals_short_handed_allowed};

					int stats2[] = new int[] {STAT_events_played, STAT_goals_total, STAT_assists, STAT_plus_minus, STAT_penalty_minutes, 
							STAT_points, STAT_goals_power_play, STAT_goals_short_handed, STAT_goals_game_winning, 
							STAT_goals_overtime, STAT_scoring_chances, STAT_minutes_played_average, STAT_faceoff_win_percentage,
							STAT_shifts_average, STAT_total_penalties, STAT_total_penalties_major, STAT_total_penalties_minor};
					
					processStats("SKATERS", usecase, STATGROUP_SKATER, stats2);
					processStats("GOALIES", usecase, STATGROUP_GOALIE, stats1);
					break;
				}

				case 2:
				{
					// Usecase 2 splits skater stats into five groups and goalie stats into three,
					// each keyed by its own STATGROUP constant.
					int stats1[] = new int[] {STAT_events_played, STAT_goals_total, STAT_assists, STAT_plus_minus, STAT_penalty_minutes, STAT_points};
					int stats2[] = new int[] {STAT_goals_power_play, STAT_assists_power_play, STAT_goals_short_handed, STAT_assists_short_handed};
					int stats4[] = new int[] {STAT_goals_game_winning, STAT_goals_overtime, STAT_scoring_chances};
					int stats5[] = new int[] {STAT_minutes_played_average, STAT_faceoff_win_percentage, STAT_shifts_average};
					int stats6[] = new int[] {STAT_total_penalties, STAT_total_penalties_major, STAT_total_penalties_minor};
					
					int stats7[] = new int[] {STAT_events_played, STAT_goaltender_wins, STAT_goaltender_losses, STAT_goaltender_losses_overtime, STAT_shutouts};
					int stats9[] = new int[] {STAT_saves, STAT_save_percentage, STAT_minutes_played, STAT_minutes_played_average};
					
					// Screens narrower than 600 get shorter lists: skater totals drop penalty
					// minutes, and the goalie saves group drops minutes played.
					int screenWidth = Configuration.getScreenWidth();
					
					if (screenWidth >= 600)
						processStats("SKATERS", usecase, STATGROUP_SKATER_TOTALS, stats1);
					else
						processStats("SKATERS", usecase, STATGROUP_SKATER_TOTALS, new int[] {STAT_events_played, STAT_goals_total, STAT_assists, STAT_plus_minus, STAT_points});

					processStats("SKATERS", usecase, STATGROUP_SKATER_POWERPLAYS, stats2);
					processStats("SKATERS", usecase, STATGROUP_SKATER_GOALS, stats4);
					processStats("SKATERS", usecase, STATGROUP_SKATER_GAMEPLAY, stats5);
					processStats("SKATERS", usecase, STATGROUP_SKATER_PENALTIES, stats6);
					
					processStats("GOALIES", usecase, STATGROUP_GOALIES_RECORD, stats7);
					if (screenWidth >= 600)
						processStats("GOALIES", usecase, STATGROUP_GOALIES_SAVES, stats9);
					else
						processStats("GOALIES", usecase, STATGROUP_GOALIES_SAVES, new int[] {STAT_saves, STAT_save_percentage, STAT_minutes_played_average});
					// This group is created for goaltenders even when every stat in it is missing,
					// because processStats matches goalie groups on position alone.
					processStats("GOALIES", usecase, STATGROUP_GOALIES_SCORING, new int[] {STAT_shots_against, STAT_goals_against, STAT_goals_against_average, 
							STAT_goals_power_play_allowed, STAT_goals_short_handed_allowed});
					
					
					break;
				}
			}
		}
		
		return super.getStatGroupCount(usecase);
	}
	
	/**
	 * Returns 0 for a null or unrecognised name, and setStats treats 0 as "not a hockey stat".
	 * Names carry the "ih-" prefix, so the attribute goals-total arrives as "ih-goals-total" and
	 * maps to 32.
	 */
	private static int statFromName(String statKey)
	{
		if (statKey == null)
			return 0;

		int statIndex = 0;

		// The table is a shared static map, created here if nothing has created it yet.
		if (mStatsLUT == null)
		{
			mStatsLUT = new HashMap<String, Integer>();
		}
		
		if (!LeagueStatsAdded)
		{
			LeagueStatsAdded = true;
			
			mStatsLUT.put("ih-goals", STAT_goals);
			mStatsLUT.put("ih-saves", STAT_saves);
			mStatsLUT.put("ih-points", STAT_points);
			mStatsLUT.put("ih-penalty-minutes", STAT_penalty_minutes);
			mStatsLUT.put("ih-plus-minus", STAT_plus_minus);
			mStatsLUT.put("ih-scoring-chances", STAT_scoring_chances);
			mStatsLUT.put("ih-giveaways", STAT_giveaways);
			mStatsLUT.put("ih-hits", STAT_hits);
			mStatsLUT.put("ih-takeaways", STAT_takeaways);
			mStatsLUT.put("ih-shifts", STAT_shifts);
			mStatsLUT.put("ih-shutouts", STAT_shutouts);
			

			mStatsLUT.put("ih-assists-short-handed", STAT_assists_short_handed);
			mStatsLUT.put("ih-assists-power-play", STAT_assists_power_play);
			mStatsLUT.put("ih-assists", STAT_assists);
			mStatsLUT.put("ih-goals-total", STAT_goals_total);
			mStatsLUT.put("ih-goals-overtime", STAT_goals_overtime);
			mStatsLUT.put("ih-goals-per-game", STAT_goals_per_game);
			mStatsLUT.put("ih-goals-shootout-attempts", STAT_goals_shootout_attempts);
			mStatsLUT.put("ih-goals-shootout", STAT_goals_shootout);
			mStatsLUT.put("ih-goals-shootout-allowed", STAT_goals_shootout_allowed);
			mStatsLUT.put("ih-goals-short-handed", STAT_goals_short_handed);
			mStatsLUT.put("ih-goals-short-handed-allowed", STAT_goals_short_handed_allowed);
			mStatsLUT.put("ih-goals-power-play", STAT_goals_power_play);
			mStatsLUT.put("ih-goals-game-winning", STAT_goals_game_winning);
			mStatsLUT.put("ih-goals-game-tying", STAT_goals_game_tying);
			mStatsLUT.put("ih-goals-empty-net", STAT_goals_empty_net);
			
			mStatsLUT.put("ih-goals-against", STAT_goals_against);
			mStatsLUT.put("ih-goals-against-average", STAT_goals_against_average);
			mStatsLUT.put("ih-goals-power-play-allowed", STAT_goals_power_play_allowed);
			mStatsLUT.put("ih-goals-empty-net-allowed", STAT_goals_empty_net_allowed);

			mStatsLUT.put("ih-shots-blocked", STAT_shots_blocked);
			mStatsLUT.put("ih-faceoff-losses", STAT_faceoff_losses);
			mStatsLUT.put("ih-faceoff-wins", STAT_faceoff_wins);
			mStatsLUT.put("ih-faceoff-win-percentage", STAT_faceoff_win_percentage);
			mStatsLUT.put("ih-time-even-strength", STAT_time_even_strength);
			mStatsLUT.put("ih-time-short-handed", STAT_time_short_handed);
			mStatsLUT.put("ih-time-power-play", STAT_time_power_play);
			mStatsLUT.put("ih-shifts-average", STAT_shifts_average);

			mStatsLUT.put("ih-shots-against", STAT_shots_against);
			mStatsLUT.put("ih-shots-shootout-allowed", STAT_shots_shootout_allowed);
			mStatsLUT.put("ih-save-percentage", STAT_save_percentage);
			mStatsLUT.put("ih-goaltender-losses-overtime", STAT_goaltender_losses_overtime);
		}

		// containsKey guards the unboxing of get, which would throw on the null that get returns
		// for a missing key.
		if (mStatsLUT.containsKey(statKey))
			return mStatsLUT.get(statKey);
		
		return statIndex;
	}
	
	/**
	 * Builds or refreshes the group with the given key from the stats listed in statIds, in that
	 * order. A stat the player lacks becomes a placeholder with value "-", so each group keeps its
	 * full column list. An existing group with the same key is refreshed rather than duplicated.
	 */
	private void processStats(String tag, int usecase, int key, int statIds[])
	{
		ArrayList<SportsStat> subset = null;
		boolean hasStats = false;

		// Iterate the overall stats collection to create this subset.
		// Look for relevant stats (goals, assists, power play goals, etc.) in the stats.			
		SportsStat stat;
		// With no stat map at all, the method returns before touching any group, even for goalies.
		if (mStatsMap != null)
		{
			for (int id : statIds)
			{
				stat = getStatInternal(id, usecase);
				if (stat != null)
					hasStats = true;
				else
				{
					// Placeholders are fresh objects that exist only in this group's lists.
					stat = new SportsStat(id);
					stat.value = "-";
				}
				
				if (subset == null)
					subset = new ArrayList<SportsStat>();
				subset.add(stat);
			}
		}
		else
			return;	// no stats to work with.


		// Goalie groups are only created for goalies (position-scope "G" or position-regular "goaltender");
		// other groups only when the player has any of their stats.
		boolean match = false;
		if (key == STATGROUP_GOALIE || key == STATGROUP_GOALIES_RECORD ||
			key == STATGROUP_GOALIES_SAVES || key == STATGROUP_GOALIES_SCORING)
		{
			// Either property settles it: a scope of "G" matches without reading position-regular.
			String posscope = getPropertyValue("position-scope");	// e.g. G for goalie
			if (posscope.equals("G"))
				match = true;
			else
			{
				String posreg = getPropertyValue("position-regular");
				if (posreg.equals("goaltender"))
					match = true;
			}
		}
		else
			match = hasStats;

		if (match)
		{
			// Groups are found by key, so a later call for the same key reuses the group. Its tab
			// and usecase keep the values set when it was first created.
			StatGroup sg = getStatGroupInternal(key);
			if (sg == null)
			{
				sg = new StatGroup();
				sg.key = key;
				sg.tab = tag;
				sg.usecase = usecase;
				mStatGroups.add(sg);
			}
			sg.stats.clear(); // Must clear the stat group before adding stats to it, we may already have some there from last time
			sg.stats.addAll(subset);
			// statsmap is rebuilt from the new list, so lookups by stat ID see the same objects,
			// placeholders included.
			sg.statsmap = new HashMap<Integer, SportsStat>();
			for (SportsStat ss : subset)
				sg.statsmap.put(ss.key, ss);
				
		}		
	}
	
	/**
	 * Stores every non-empty attribute whose name, prefixed with "ih-", is in statFromName's
	 * table.
	 */
	@Override
	protected void setStats(String tag, Attributes attributes)
	{
		// The map and list are created together on first use; until then processStats builds no
		// groups.
		if (mStatsMap == null)
		{
			mStatsMap = new HashMap<Integer, SportsStat>();
			mStatsList = new ArrayList<SportsStat>();
		}

		int nbrAttributes = attributes.getLength();
		for (int i = 0; i < nbrAttributes; i++)
		{
			String value = attributes.getValue(i);
			// Empty and null values are skipped, so they never overwrite a stored stat.
			if (value != null && value.length() > 0)
			{
				String name = attributes.getLocalName(i);

				// The prefix matches the table's keys, so attribute "faceoff-wins" looks up
				// "ih-faceoff-wins" and stores stat 20.
				int key = statFromName("ih-" + name);
				// We need to decide here whether to store or ignore the stat.
				if (key != 0)
				{
					// This is how we should store stats, so they are easily looked up using the key.
					setStat(key, value);
				}
				else
				{
					// Unknown names are logged as errors, but competition-scope is skipped
					// silently.
					if (!name.equals("competition-scope"))
						Diagnostics.e(HockeyPlayer.TAG, "invalid stat=" + name);
				}
			}
		}
	}
	
	/**
	 * Builds one group from a career-stats object according to its stat-group-name. An
	 * unrecognised name returns a new, empty StatGroup with default fields. Key and tab are fixed
	 * per name, with profile and goalie using key 0 and no tab, and the usecase chosen decides
	 * which labels getStatAbbr gives.
	 */
	@Override
	public StatGroup createStatGroupFromCbsCareerStats(SportsObject cbsObject, String leagueSeasonType) 
	{
		StatGroup statGroup = new StatGroup();

		String statGroupName = cbsObject.getPropertyValue("stat-group-name");
		if (statGroupName.equals("profile"))
		{
			statGroup.tab = null;
			statGroup.key = 0;
			statGroup.usecase = 3;

			// Uppercasing makes the goaltender check case-insensitive.
			String position = getPropertyValue("position-regular").toUpperCase();
			if (position.equals("GOALTENDER"))
			{
				String overtime_losses = cbsObject.getPropertyValue("overtime_losses");
				// The record string is wins-losses-overtime losses, with a missing overtime count
				// shown as 0: wins "30", losses "20" and an empty overtime_losses give "30-20-0".
				// It is stored under the wins ID, whose usecase-3 label is "RECORD".
				String record = cbsObject.getPropertyValue("wins") + "-" + cbsObject.getPropertyValue("losses") + "-" + (overtime_losses.length() == 0 ? "0" : overtime_losses);
				statGroup.stats.add(createStat(STAT_goaltender_wins, record));
				statGroup.stats.add(createStat(STAT_goals_against_average, cbsObject.getPropertyValue("goals_against_percentage")));
				statGroup.stats.add(createStat(STAT_shutouts, cbsObject.getPropertyValue("shutouts")));
			}
			else
			{
				statGroup.stats.add(createStat(STAT_goals_total, cbsObject.getPropertyValue("goals")));
				statGroup.stats.add(createStat(STAT_assists, cbsObject.getPropertyValue("assists")));
				statGroup.stats.add(createStat(STAT_points, cbsObject.getPropertyValue("points")));
				statGroup.stats.add(createStat(STAT_plus_minus, cbsObject.getPropertyValue("plus_minus")));
				statGroup.stats.add(createStat(STAT_penalty_minutes, cbsObject.getPropertyValue("penalty_minutes")));
			}
		}
		else if (statGroupName.equals("goalie"))
		{
			statGroup.tab = null;
			statGroup.key = 0;
			statGroup.usecase = 2;
			// The goalie group is marked for vertical layout and uses usecase 2, whose labels are
			// long forms such as "Games Played".
			statGroup.verticallayout = true;

			statGroup.stats.add(createStat(STAT_events_played, cbsObject.getPropertyValue("games_played")));
			statGroup.stats.add(createStat(STAT_minutes_played, cbsObject.getPropertyValue("minutes")));
			statGroup.stats.add(createStat(STAT_goals_against, cbsObject.getPropertyValue("goals_against")));
			statGroup.stats.add(createStat(STAT_assists, cbsObject.getPropertyValue("assists")));
			statGroup.stats.add(createStat(STAT_penalty_minutes, cbsObject.getPropertyValue("penalty_minutes")));
		}
		else if (statGroupName.equals("gameplay"))
		{
			statGroup.tab = "Game Play";
			statGroup.key = 1;
			statGroup.usecase = 3;

			statGroup.stats.add(createStat(STAT_events_played, cbsObject.getPropertyValue("games_played")));
			// Time on ice is minutes and seconds, so "1230:00" over 60 games gives 20.50, and
			// "12:30" counts as 12.5 minutes. An empty value shows "-".
			String timeOnIce = cbsObject.getPropertyValue("time_on_ice");
			if (timeOnIce.length() == 0)
				statGroup.stats.add(createStat(STAT_minutes_played_average, "-"));
			else
			{
				// parseMinutes returns a float, so this is float division, and zero games played
				// gives Infinity instead of an exception. String.format uses the default locale,
				// so the decimal separator may be a comma.
				float avgTimeOnIce = parseMinutes(timeOnIce) / cbsObject.getPropertyValueInt("games_played");
				statGroup.stats.add(createStat(STAT_minutes_played_average, String.format("%4.2f", avgTimeOnIce)));
			}
			int faceoffs = cbsObject.getPropertyValueInt("faceoff_wins") + cbsObject.getPropertyValueInt("faceoff_losses");
			if (faceoffs == 0)
			{
				statGroup.stats.add(createStat(STAT_faceoff_win_percentage, "-"));
			}
			else
			{
				// The result is a fraction, not a percentage: 55 wins and 45 losses give 0.55,
				// shown as "0.55".
				float facePercentage = (float)cbsObject.getPropertyValueInt("faceoff_wins") / faceoffs;
				statGroup.stats.add(createStat(STAT_faceoff_win_percentage, String.format("%4.2f", facePercentage)));
			}
			// Both operands are cast to float, so 1500 shifts over 60 games gives "25.00", and
			// zero games gives Infinity or NaN instead of throwing.
			float avgShiftsPerGame = (float)cbsObject.getPropertyValueInt("shifts") / (float)cbsObject.getPropertyValueInt("games_played");
			statGroup.stats.add(createStat(STAT_shifts_average, String.format("%4.2f", avgShiftsPerGame)));
		}
		else if (statGroupName.equals("penalties"))
		{
			statGroup.tab = "Penalties";
			statGroup.key = 2;
			statGroup.usecase = 3;

			// These use the usecase-3 labels MAJOR, MISCONDUCT and MINOR.
			statGroup.stats.add(createStat(STAT_total_penalties_major, cbsObject.getPropertyValue("major_penalties")));
			statGroup.stats.add(createStat(STAT_total_penalties_misconducts, cbsObject.getPropertyValue("misconducts")));
			statGroup.stats.add(createStat(STAT_total_penalties_minor, cbsObject.getPropertyValue("minor_penalties")));
		}
		else if (statGroupName.equals("goals"))
		{
			statGroup.tab = "Goals";
			statGroup.key = 3;
			statGroup.usecase = 3;

			statGroup.stats.add(createStat(STAT_goals_power_play, cbsObject.getPropertyValue("power_goals")));
			statGroup.stats.add(createStat(STAT_goals_short_handed, cbsObject.getPropertyValue("short_goals")));
			statGroup.stats.add(createStat(STAT_goals_game_winning, cbsObject.getPropertyValue("game_winning_goals")));
			statGroup.stats.add(createStat(STAT_goals_game_tying, cbsObject.getPropertyValue("game_tieing_goals")));
		}
		else if (statGroupName.equals("timeonice"))
		{
			statGroup.tab = "Time on Ice";
			statGroup.key = 4;
			statGroup.usecase = 3;

			// The time-on-ice values go in as raw strings, unlike the gameplay average, which
			// parses and divides them.
			statGroup.stats.add(createStat(STAT_minutes_played, cbsObject.getPropertyValue("time_on_ice")));
			statGroup.stats.add(createStat(STAT_power_time_on_ice, cbsObject.getPropertyValue("power_time_on_ice")));
			statGroup.stats.add(createStat(STAT_short_time_on_ice, cbsObject.getPropertyValue("short_time_on_ice")));
		}

		return statGroup;
	}

	/**
	 * Reads "minutes" or "minutes:seconds" as fractional minutes: "45:15" gives 45 + 15/60 =
	 * 45.25, and "45" gives 45.0. Parts after the second are ignored. A non-numeric part makes
	 * Float.parseFloat throw NumberFormatException.
	 */
	private static float parseMinutes(String time)
	{
		String[] parts = time.split(":");
		float minutes = Float.parseFloat(parts[0]);
		if (parts.length > 1)
			minutes += Float.parseFloat(parts[1]) / 60f;
		return minutes;
	}
	
	/**
	 * Returns the column label for a stat ID, and the same ID can read differently per usecase.
	 * Where labels vary, usecase 2 uses spelled-out words, usecase 3 uppercase words and usecase 1
	 * the shortest codes. Any ID not listed, such as hits or takeaways, returns an empty string.
	 */
	public static String getStatAbbr(int key, int usecase)
	{
		String result = "";

		switch (key)
		{
			case STAT_events_played:
				if (usecase == 2) {
					result = "Games Played";
				}
				else
				{
					result = "GP";
				}
				break;
			case STAT_goals_total:
				if (usecase == 3)
					result = "GOALS";
				else
					result = "G";
				break;
			case STAT_assists:
				if (usecase == 2)
				{
					result = "Assists";
				}
				else if (usecase == 3)
					result = "ASSISTS";
				else
				{
					result = "A";
				}
				break;
			case STAT_points:
				if (usecase == 1)
				{
					result = "P";
				}
				else
				{
					result = "PTS";
				}
				break;
			case STAT_plus_minus:
				result = "+/-";
				break;
			case STAT_penalty_minutes:
				if (usecase == 2)
				{
					result = "Penalty Minutes";
				}
				else
				{
					result = "PIM";
				}
				break;
			case STAT_goals_overtime:
				result = "OT";
				break;
			case STAT_goals_power_play:
				// For example, power-play goals read "PP" for usecase 1, "POWER PLAY" for 3 and
				// "PPG" otherwise. The power-play time-on-ice ID also reads "POWER PLAY".
				if (usecase == 1)
					result = "PP";
				else if (usecase == 3)
					result = "POWER PLAY";
				else
					result = "PPG";
				break;
			case STAT_goals_short_handed:
				if (usecase == 1)
					result = "SH";
				else
					result = "SHG";
				break;
			case STAT_goals_game_winning:
				if (usecase == 3)
					result = "WINNING";
				else
					result = "GW";
				break;
			case STAT_shifts_average:
				result = "SHF/G";
				break;
			case STAT_scoring_chances:
				if (usecase == 1)
				{
					result = "S";
				}
				else
				{
					result = "SOG";
				}
				break;
			case STAT_minutes_played:
				if (usecase == 2)
				{
					result = "Minutes";
				}
				else if (usecase == 3)
					result = "TOTAL";
				else
				{
					result = "TOI";
				}
				break;
			case STAT_shutouts:
				if (usecase == 3)
					result = "SHUTOUTS";
				else
					result = "SO";
				break;
			case STAT_saves:
				result = "SV";
				break;
			case STAT_shots_against:
				result = "SA";
				break;
			case STAT_save_percentage:
				result = "SV%";
				break;
			case STAT_minutes_played_average:
				if (usecase == 1)
				{
					result = "TOI/G";
				}
				else
				{
					result = "ATOI";
				}
				break;
			case STAT_goals_against:
				if (usecase == 2)
				{
					result = "Goals Against";
				}
				else
				{
					result = "GA";
				}
				break;
			case STAT_goals_against_average:
				result = "GAA";
				break;
			case STAT_goals_game_tying:
				result = "TYING";
				break;
			case STAT_goals_short_handed_allowed:
				result = "SHGA";
				break;
			case STAT_goals_power_play_allowed:
				result = "PPGA";
				break;
			case STAT_assists_short_handed:
				if (usecase == 3)
					result = "SHORT HANDED";
				else
					result = "SHA";
				break;
			case STAT_assists_power_play:
				result = "PPA";
				break;
			case STAT_power_time_on_ice:
				result = "POWER PLAY";
				break;
			case STAT_short_time_on_ice:
				result = "SHORT HANDED";
				break;
			case STAT_total_penalties:
				if (usecase == 1)
				{
					result = "PEN";
				}
				else
				{
					result = "TOT";
				}
				break;
			case STAT_total_penalties_major:
				if (usecase == 3)
					result = "MAJOR";
				else
					result = "MAJ";
				break;
			case STAT_total_penalties_minor:
				if (usecase == 3)
					result = "MINOR";
				else
					result = "MIN";
				break;
			case STAT_goaltender_wins:
				if (usecase == 3)
					result = "RECORD";
				else
					result = "W";
				break;
			case STAT_goaltender_losses:
				result = "L";
				break;
			case STAT_goaltender_losses_overtime:
				result = "OTL";
				break;
			case STAT_faceoff_win_percentage:
				result = "FO%";
				break;
			case STAT_total_penalties_misconducts:
				result = "MISCONDUCT";
				break;
		}

		return result;
	}

    /**
     * Returns the constant 10, whatever the player's data.
     */
    @Override
    public int getParticipantType() {
        return 10;
    }

    /**
     * Ignores both arguments and returns an empty string on every call.
     */
    @Override
    public String getPositionDesc(Context ctx, int sportID) {
        return "";
    }
}
