/*
 * Holds one basketball player's statistics, keyed by the integer STAT_ ids below, and turns them
 * into display groups. Values arrive three ways: XML attributes through parseMetadata,
 * parseStats/setStats and parsePenaltyStats, which translate attribute names with the lazily
 * filled statFromName table; a JSON update through onPlayerStatsUpdated, which maps its own key
 * names and recomputes total rebounds; and career-stat objects through
 * createStatGroupFromCbsCareerStats, which builds a standalone StatGroup. getStatGroupCount later
 * reads the stored values through getStatInternal and processStats to fill the inherited group
 * list for one usecase, and getStatAbbr supplies the column labels. Stats must be stored before
 * groups are built, because groups are assembled only while the group list is still null.
 */
package com.handmark.data.sports.basketball;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Parcel;

import com.handmark.data.Configuration;
import com.handmark.data.sports.Player;
import com.handmark.data.sports.SportsObject;
import com.handmark.data.sports.SportsStat;
import com.handmark.debug.Diagnostics;
import com.handmark.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;
import org.xml.sax.Attributes;

/**
 * Android lint flags HashMap instances keyed by Integer and suggests SparseArray; the stat map
 * created in setStats is an integer-keyed HashMap, and this annotation silences that warning for
 * the class.
 */
@SuppressLint("UseSparseArrays")
public class BasketballPlayer extends Player
{
    /**
     * Log tag passed to every Diagnostics call in this class.
     */
    private static final String TAG = "BasketballPlayer";

    /**
     * Stat ids are the keys of the stored stat map and the values of the statFromName table; no id
     * is 0, which statFromName reserves as its not-found result, id 27 is not assigned, and steals
     * per game sits apart at 167.
     */
    public static final int STAT_position_scope = 1;
    public static final int STAT_minutes_played = 2;
    public static final int STAT_games_played = 3;
    public static final int STAT_games_started = 4;

    public static final int STAT_field_goals_made = 5;
    public static final int STAT_field_goals_attempted = 6;
    public static final int STAT_field_goals_percentage = 7;
    public static final int STAT_three_pointers_made = 8;
    public static final int STAT_three_pointers_attempted = 9;
    public static final int STAT_three_pointers_percentage = 10;
    public static final int STAT_free_throws_made = 11;
    public static final int STAT_free_throws_attempted = 12;
    public static final int STAT_free_throws_percentage = 13;
    public static final int STAT_points_scored_total = 14;
    public static final int STAT_points_scored_per_game = 15;
    public static final int STAT_assists_total = 16;
    public static final int STAT_assists_per_game = 17;
    public static final int STAT_turnovers_total = 18;
    public static final int STAT_turnovers_per_game = 19;
    public static final int STAT_rebounds_total = 20;
    public static final int STAT_rebounds_per_game = 21;
    public static final int STAT_rebounds_offensive = 22;
    public static final int STAT_rebounds_offensive_per_game = 23;
    public static final int STAT_rebounds_defensive = 24;
    public static final int STAT_rebounds_defensive_per_game = 25;
    public static final int STAT_steals_total = 26;
    public static final int STAT_blocks_total = 28;
    public static final int STAT_blocks_per_game = 29;
    public static final int STAT_personal_fouls = 30;
    public static final int STAT_disqualifications = 31;
    public static final int STAT_technical_fouls = 32;
    public static final int STAT_flagrant_fouls = 33;
    public static final int STAT_ejections = 34;
    public static final int STAT_assist_turnover_ratio = 35;
    public static final int STAT_average_minutes_per_game = 36;
    public static final int STAT_personal_fouls_average = 37;
    public static final int STAT_steals_per_game = 167;


    /**
     * Stat group ids, 201 to 210, are the keys under which processStats creates or refills groups;
     * they lie above every stat id declared here.
     */
    public static final int STATGROUP_GROUP1 = 201;
    public static final int STATGROUP_GROUP2 = 202;
    public static final int STATGROUP_POINTS = 203;
    public static final int STATGROUP_FIELD_GOALS = 204;
    public static final int STATGROUP_FREE_THROWS = 205;
    public static final int STATGROUP_3PT_FG = 206;
    public static final int STATGROUP_ASSISTS = 207;
    public static final int STATGROUP_REBOUNDS = 208;
    public static final int STATGROUP_STEALS_BLOCKS = 209;
    public static final int STATGROUP_FOULS = 210;

    protected int mPlayerPosition = 0;

    public BasketballPlayer()
    {
    }

    /**
     * Restores the player from a Parcel through the Player constructor alone; no
     * basketball-specific field is read here.
     */
    public BasketballPlayer(final Parcel in)
    {
        super(in);
    }

    /**
     * Copies six roster fields into named properties rather than stats; optString yields an empty
     * string for any absent key, so a missing field stores "" instead of failing, and the feed's
     * position value lands in the position-scope property.
     */
    public BasketballPlayer(final JSONObject player) throws JSONException
    {
        setProperty("first", player.optString("first_name"));
        setProperty("last", player.optString("last_name"));

        setProperty("uniform-number", player.optString("jersey"));
        setProperty("cbs-id", player.optString("id"));
        setProperty("player-icon-url", player.optString("image"));
        setProperty("position-scope", player.optString("position"));
    }

    /**
     * Hands the XML attributes to the Player constructor unchanged.
     */
    public BasketballPlayer(final Attributes atts)
    {
        super(atts);
    }

    /**
     * Returns the fixed participant type 6, which BasketballPlayerCollege inherits because it does
     * not override this method.
     */
    @Override
    public int getParticipantType()
    {
        return 6;
    }

    /**
     * Copies five attributes (position scope, minutes played, average minutes, games played, games
     * started) into stats, skipping any that are absent, then lets Player handle the same
     * attributes. With null attributes nothing is copied, but the call to Player still happens.
     */
    @Override
    public void parseMetadata(final Attributes atts)
    {
    	if (atts != null)
    	{
            String value = atts.getValue("position-scope");
            if (value != null)
            {
                setStat(STAT_position_scope, value);
            }
            value = atts.getValue("minutes-played");
            if (value != null)
            {
                setStat(STAT_minutes_played, value);
            }
            value = atts.getValue("average-minutes-per-game");
            if (value != null)
            {
                setStat(STAT_average_minutes_per_game, value);
            }
            value = atts.getValue("games-played");
            if (value != null)
            {
                setStat(STAT_games_played, value);
            }
            value = atts.getValue("games-started");
            if (value != null)
            {
                setStat(STAT_games_started, value);
            }
    	}

        super.parseMetadata(atts);
    }

	/**
	 * Applies a JSON stats update: each key of the nested stat object is translated by the chain
	 * below to a stat id and stored as a string, and unknown keys are logged and skipped. For
	 * example {"stat":{"points":"12","steals":"2"}} stores "12" under STAT_points_scored_total and
	 * "2" under STAT_steals_total. A null player does nothing.
	 */
	@Override
    public void onPlayerStatsUpdated(final JSONObject aPlayer)
    {
        if (aPlayer != null)
        {
        	try
        	{
            	// getJSONObject throws when stat is absent or not an object; the catch below logs
            	// that and the whole update is dropped.
            	final JSONObject statsObject = aPlayer.getJSONObject("stat");

            	// Set when either rebound component arrives, so the total is recomputed once after
            	// the loop rather than per key.
            	boolean updateDerivedStat = false;
            	Iterator<String> keys = statsObject.keys();
            	while (keys.hasNext())
            	{
	                String key = keys.next();

                    // -1 marks a key with no mapping, so setStat is skipped for it.
                    int mappedStat = -1;
                    if ("technicals".equals(key))
                    {
                        mappedStat = STAT_technical_fouls;
                    }
                    else if ("disqualified".equals(key))
                    {
                        mappedStat = STAT_disqualifications;
                    }
                    else if ("free_throws_made".equals(key))
                    {
                        mappedStat = STAT_free_throws_made;
                    }
                    else if ("assists".equals(key))
                    {
                        mappedStat = STAT_assists_total;
                    }
                    else if ("fouls".equals(key))
                    {
                        mappedStat = STAT_personal_fouls;
                    }
                    else if ("three_point_field_goals_attempted".equals(key))
                    {
                        mappedStat = STAT_three_pointers_attempted;
                    }
                    else if ("ejected".equals(key))
                    {
                        mappedStat = STAT_ejections;
                    }
                    else if ("field_goals_attempted".equals(key))
                    {
                        mappedStat = STAT_field_goals_attempted;
                    }
                    else if ("offensive_rebounds".equals(key))
                    {
                        mappedStat = STAT_rebounds_offensive;
                        // Only the two rebound components set the flag; no other key feeds a
                        // derived stat.
                        updateDerivedStat = true;
                    }
                    else if ("blocks".equals(key))
                    {
                        mappedStat = STAT_blocks_total;
                    }
                    else if ("minutes_played".equals(key))
                    {
                        mappedStat = STAT_minutes_played;
                    }
                    else if ("turnovers".equals(key))
                    {
                        mappedStat = STAT_turnovers_total;
                    }
                    else if ("free_throws_attempted".equals(key))
                    {
                        mappedStat = STAT_free_throws_attempted;
                    }
                    else if ("three_point_field_goals_made".equals(key))
                    {
                        mappedStat = STAT_three_pointers_made;
                    }
                    else if ("defensive_rebounds".equals(key))
                    {
                        mappedStat = STAT_rebounds_defensive;
                        updateDerivedStat = true;
                    }
                    else if ("steals".equals(key))
                    {
                        mappedStat = STAT_steals_total;
                    }
                    else if ("points".equals(key))
                    {
                        mappedStat = STAT_points_scored_total;
                    }
                    else if ("field_goals_made".equals(key))
                    {
                        mappedStat = STAT_field_goals_made;
                    }
                    else
                    {
                        Diagnostics.w(TAG, "Unmapped BB stat " + key);
                    }

                    if (mappedStat != -1)
                    {
                        // If getString throws, the catch ends the whole loop, so keys visited
                        // earlier stay stored and the remaining ones are lost, including the
                        // rebound total recomputation.
                        setStat(mappedStat, statsObject.getString(key));
                    }
            	}

            	// Total rebounds are rebuilt from the stored components, so an update carrying
            	// only one of them reuses the other's earlier value: an offensive "3" from before
            	// plus a new defensive "7", both parsed as integers, stores "10".
            	if (updateDerivedStat)
            	{
            	    int defensive_rebounds = Utils.ParseInteger(getStat(STAT_rebounds_defensive));
            	    int offensive_rebounds = Utils.ParseInteger(getStat(STAT_rebounds_offensive));
            	    setStat(STAT_rebounds_total, String.valueOf(defensive_rebounds + offensive_rebounds));
            	}
        	}
        	catch (Exception ex)
        	{
            	Diagnostics.e(TAG, ex);
        	}
        }
    }

    /**
     * Stores one penalty count from an element whose type attribute names the stat: type
     * "technical-fouls" with count "2" becomes lookup key "bb-technical-fouls", stat 32, value
     * "2". Elements missing either attribute, or whose type is not in the table, are ignored
     * without logging.
     */
    public void parsePenaltyStats(final Attributes atts)
    {
        String type = atts.getValue("type");
        String value = atts.getValue("count");
        if ((type != null) && (value != null))
        {
            int s = statFromName("bb-" + type);
            if (s != 0)
            {
                setStat(s, value);
            }
        }
    }

    /**
     * Records which competition the element's stat attributes describe, then stores them through
     * setStats.
     */
    @Override
    public void parseStats(String element_name, final Attributes atts)
    {
        // Reset on every call so a scope from a previous element does not carry over; an absent or
        // unrecognized scope leaves it at 0, and the four known values map to 1 through 4 in the
        // order tested below.
        mCompetitionScope = 0;
        String scope = atts.getValue("competition-scope");
        if (scope != null)
        {
            if (scope.equals("league"))
            {
                mCompetitionScope = 1;
            }
            else if (scope.equals("team-opposing"))
            {
                mCompetitionScope = 2;
            }
            else if (scope.equals("conference"))
            {
                mCompetitionScope = 3;
            }
            else if (scope.equals("conference-opposing"))
            {
                mCompetitionScope = 4;
            }
        }

        setStats(element_name, atts);
    }

    /**
     * Descriptions are the same strings as the abbreviations.
     */
    @Override
    public String getStatDesc(int statid, int usecase)
    {
        return getStatAbbr(statid, usecase);
    }

    /**
     * Maps a stat id to its column label. usecase 1 selects longer words for several totals and
     * percentages, while usecase 2 shortens some per-game labels to the total's label, e.g.
     * STAT_points_scored_per_game gives "PTS" for usecase 2 and "PPG" otherwise. Ids with no case,
     * such as STAT_position_scope, give an empty string.
     */
    public static String getStatAbbr(final int statid, int usecase)
    {
        String s;

        switch (statid)
        {
            case STAT_rebounds_defensive:
                s = "DEF";
                break;
            case STAT_rebounds_offensive:
                s = "OFF";
                break;
            case STAT_steals_total:
                s = (usecase == 1) ? "Steals" : "STL";
                break;
            case STAT_blocks_total:
                s = (usecase == 1) ? "Blocks" : "BLK";
                break;
            case STAT_three_pointers_percentage:
                s = (usecase == 1) ? "Percentage" : "3PT%";
                break;
            case STAT_three_pointers_attempted:
                s = "3PA";
                break;
            case STAT_three_pointers_made:
                // The usecase 1 label matches the career "stats2" group, also usecase 1, whose
                // made stat carries a "made / attempted" string.
                s = (usecase == 1) ? "Made / Attempted" : "3PM";
                break;
            case STAT_free_throws_percentage:
                s = (usecase == 1) ? "Percentage" : "FT%";
                break;
            case STAT_free_throws_made:
                s = (usecase == 1) ? "Made / Attempted" : "FTM";
                break;
            case STAT_free_throws_attempted:
                s = "FTA";
                break;
            case STAT_field_goals_percentage:
                s = (usecase == 1) ? "Percentage" : "FG%";
                break;
            case STAT_field_goals_made:
                s = (usecase == 1) ? "Made / Attempted" : "FGM";
                break;
            case STAT_field_goals_attempted:
                s = "FGA";
                break;
            case STAT_minutes_played:
                s = (usecase == 1) ? "Minutes" : "MIN";
                break;
            case STAT_points_scored_total:
                s = (usecase == 1) ? "Points" : "PTS";
                break;
            case STAT_assists_total:
                s = (usecase == 1) ? "Assists" : "AST";
                break;
            case STAT_assists_per_game:
                s = (usecase == 2) ? "AST" : "APG";
                break;
            case STAT_turnovers_total:
                s = (usecase == 1) ? "Turnovers" : "TO";
                break;
            case STAT_turnovers_per_game:
                s = "TO/G";
                break;
            case STAT_rebounds_total:
                s = (usecase == 1) ? "Rebounds" : "REB";
                break;
            case STAT_games_played:
                s = (usecase == 1) ? "Games Played" : "GP";
                break;
            case STAT_games_started:
                s = "GS";
                break;
            case STAT_points_scored_per_game:
                s = (usecase == 2) ? "PTS" : "PPG";
                break;
            case STAT_rebounds_per_game:
                s = (usecase == 2) ? "REB" : "REB/G";
                break;
            case STAT_rebounds_offensive_per_game:
                s = "OFF/G";
                break;
            case STAT_rebounds_defensive_per_game:
                s = "DEF/G";
                break;
            case STAT_steals_per_game:
                s = (usecase == 2) ? "STL" : "STL/G";
                break;
            case STAT_blocks_per_game:
                s = (usecase == 2) ? "BLK" : "BLK/G";
                break;
            case STAT_personal_fouls:
                s = "PF";
                break;
            case STAT_personal_fouls_average:
                s = "PF/G";
                break;
            case STAT_technical_fouls:
                s = "TF";
                break;
            case STAT_flagrant_fouls:
                s = "FF";
                break;
            case STAT_disqualifications:
                s = "DQ";
                break;
            case STAT_ejections:
                s = "EJ";
                break;
            case STAT_assist_turnover_ratio:
                s = "AST/TO";
                break;
            case STAT_average_minutes_per_game:
                s = "MIN/G";
                break;
            default:
                s = "";
        }
        return s;
    }

    /**
     * Builds the stat groups for one usecase, then defers to Player for the count. Building
     * happens only while mStatGroups is null, so once the list exists a call with another usecase,
     * or after more stats are stored, builds nothing here. usecase 0 gives two compact summary
     * groups, 1 a single long PLAYERS list, 2 separate OFFENSE and DEFENSE groups sized to the
     * screen; any other usecase builds nothing in this method.
     */
    @Override
    public int getStatGroupCount(int usecase)
    {
        if (mStatGroups == null)
        {
            if (usecase == 0)
            {
                // In usecase 0, getStatInternal turns the three made stats of the second group
                // into made/attempted pairs, so the attempted ids need no columns of their own.
                processStats("", usecase, STATGROUP_GROUP1,
                        new int[]{STAT_points_scored_total, STAT_assists_total, STAT_rebounds_total, STAT_steals_total,
                                STAT_blocks_total, STAT_turnovers_total});
                processStats("", usecase, BasketballPlayer.STATGROUP_GROUP2,
                        new int[]{STAT_field_goals_made, STAT_free_throws_made, STAT_three_pointers_made,
                                STAT_personal_fouls, STAT_minutes_played});
            }
            else if (usecase == 1)
            {
                processStats("PLAYERS", usecase, STATGROUP_GROUP1,
                        new int[]{STAT_games_played, STAT_games_started, STAT_average_minutes_per_game,
                                STAT_points_scored_per_game, STAT_assists_per_game, STAT_turnovers_per_game,
                                STAT_rebounds_per_game, STAT_rebounds_offensive_per_game,
                                STAT_rebounds_defensive_per_game, STAT_steals_per_game, STAT_blocks_per_game,
                                STAT_personal_fouls_average,
                                STAT_field_goals_made, STAT_field_goals_attempted, STAT_field_goals_percentage,
                                STAT_free_throws_made, STAT_free_throws_attempted, STAT_free_throws_percentage,
                                STAT_three_pointers_made, STAT_three_pointers_attempted, STAT_three_pointers_percentage,
                                STAT_minutes_played,
                                STAT_points_scored_total,
                                STAT_rebounds_offensive, STAT_rebounds_defensive, STAT_rebounds_total,
                                STAT_assists_total, STAT_turnovers_total, STAT_assist_turnover_ratio,
                                STAT_steals_total, STAT_blocks_total, STAT_personal_fouls, STAT_disqualifications,
                                STAT_technical_fouls, STAT_flagrant_fouls, STAT_ejections});
            }
            else if (usecase == 2)
            {
                // At a width of 600 or more, as reported by Configuration.getScreenWidth, the
                // groups gain minutes played, turnovers total and rebounds total columns.
                int width = Configuration.getScreenWidth();

                // Offense groups; wider screens show extra columns
                if (width >= 600)
                {
                    processStats("OFFENSE", usecase, STATGROUP_POINTS,
                            new int[]{STAT_games_played, STAT_games_started, STAT_minutes_played, STAT_average_minutes_per_game,
                                    STAT_points_scored_total, STAT_points_scored_per_game});
                }
                else
                {
                    processStats("OFFENSE", usecase, STATGROUP_POINTS,
                            new int[]{STAT_games_played, STAT_games_started, STAT_average_minutes_per_game,
                                    STAT_points_scored_total, STAT_points_scored_per_game});
                }
                processStats("OFFENSE", usecase, STATGROUP_FIELD_GOALS,
                        new int[]{STAT_field_goals_made, STAT_field_goals_attempted, STAT_field_goals_percentage});
                processStats("OFFENSE", usecase, STATGROUP_FREE_THROWS,
                        new int[]{STAT_free_throws_made, STAT_free_throws_attempted, STAT_free_throws_percentage});
                processStats("OFFENSE", usecase, STATGROUP_3PT_FG,
                        new int[]{STAT_three_pointers_made, STAT_three_pointers_attempted, STAT_three_pointers_percentage});
                if (width >= 600)
                {
                    processStats("OFFENSE", usecase, STATGROUP_ASSISTS,
                            new int[]{STAT_assists_total, STAT_assists_per_game, STAT_turnovers_total, STAT_turnovers_per_game, STAT_assist_turnover_ratio});
                }
                else
                {
                    processStats("OFFENSE", usecase, STATGROUP_ASSISTS,
                            new int[]{STAT_assists_total, STAT_assists_per_game, STAT_turnovers_per_game, STAT_assist_turnover_ratio});
                }

                // Defense groups
                if (width >= 600)
                {
                    processStats("DEFENSE", usecase, STATGROUP_REBOUNDS,
                            new int[]{STAT_rebounds_offensive, STAT_rebounds_offensive_per_game,
                                    STAT_rebounds_defensive, STAT_rebounds_defensive_per_game,
                                    STAT_rebounds_total, STAT_rebounds_per_game});
                }
                else
                {
                    processStats("DEFENSE", usecase, STATGROUP_REBOUNDS,
                            new int[]{STAT_rebounds_offensive, STAT_rebounds_offensive_per_game,
                                    STAT_rebounds_defensive, STAT_rebounds_defensive_per_game,
                                    STAT_rebounds_per_game});
                }
                processStats("DEFENSE", usecase, STATGROUP_STEALS_BLOCKS,
                        new int[]{STAT_steals_total, STAT_steals_per_game, STAT_blocks_total, STAT_blocks_per_game});
                processStats("DEFENSE", usecase, STATGROUP_FOULS,
                        new int[]{STAT_personal_fouls, STAT_personal_fouls_average, STAT_disqualifications,
                                STAT_technical_fouls, STAT_flagrant_fouls, STAT_ejections});
            }
        }

        return super.getStatGroupCount(usecase);
    }

    @Override
    public int getPlayerPosition() {
		return mPlayerPosition;
	}

	@Override
	public String getPositionDesc(Context ctx, int pos)
	{
		int resid = 0;

		return (resid != 0) ? ctx.getResources().getString(resid) : "";
	}

	/**
	 * Looks up a stored stat and returns null when it is absent or no map exists yet. For usecase
	 * 0 only, a made stat is swapped for the result of createCombinedStat with its attempted
	 * partner and a "/" separator; other ids and usecases get the stored stat itself.
	 */
	@Override
    protected SportsStat getStatInternal(final int stat, int usecase)
    {
        SportsStat playerstat = null;
        if ((mStatsMap != null) && mStatsMap.containsKey(stat))
        {
            playerstat = mStatsMap.get(stat);

            switch (playerstat.key)
            {
                case STAT_field_goals_made:
                    if (usecase == 0)
                    {
                        playerstat = createCombinedStat(playerstat, STAT_field_goals_attempted, "/");
                    }
                    break;
                case STAT_three_pointers_made:
                    if (usecase == 0)
                    {
                        playerstat = createCombinedStat(playerstat, STAT_three_pointers_attempted, "/");
                    }
                    break;
                case STAT_free_throws_made:
                    if (usecase == 0)
                    {
                        playerstat = createCombinedStat(playerstat, STAT_free_throws_attempted, "/");
                    }
                    break;
            }
        }

        return playerstat;
    }

    /**
     * Guards the one-time filling of the shared mStatsLUT table with the basketball names; being
     * static, it lets the table be filled once per process rather than once per player.
     */
    private static boolean LeagueStatsAdded = false;

    /**
     * Translates a prefixed attribute name to a stat id, filling the lookup table on first use.
     * Returns 0 for null or unknown names, which callers treat as no stat; for example
     * "bb-rebounds-total" gives 20 and "bb-competition-scope" gives 0.
     */
    private static int statFromName(String name)
    {
        if (name != null)
        {
            // An existing table is kept and the basketball entries are added to it; only a null
            // table is replaced by a new map.
            if (mStatsLUT == null)
            {
                mStatsLUT = new HashMap<String, Integer>();
            }

            if (!LeagueStatsAdded)
            {
                LeagueStatsAdded = true;
                // Each key is an XML attribute name with the bb- prefix, the same prefix setStats
                // and parsePenaltyStats add before looking names up.
                mStatsLUT.put("bb-position-scope", STAT_position_scope);
                mStatsLUT.put("bb-minutes-played", STAT_minutes_played);
                mStatsLUT.put("bb-average-minutes-per-game", STAT_average_minutes_per_game);
                mStatsLUT.put("bb-games-played", STAT_games_played);
                mStatsLUT.put("bb-games-started", STAT_games_started);
                mStatsLUT.put("bb-field-goals-made", STAT_field_goals_made);
                mStatsLUT.put("bb-field-goals-attempted", STAT_field_goals_attempted);
                mStatsLUT.put("bb-field-goals-percentage", STAT_field_goals_percentage);
                mStatsLUT.put("bb-three-pointers-made", STAT_three_pointers_made);
                mStatsLUT.put("bb-three-pointers-attempted", STAT_three_pointers_attempted);
                mStatsLUT.put("bb-three-pointers-percentage", STAT_three_pointers_percentage);
                mStatsLUT.put("bb-free-throws-made", STAT_free_throws_made);
                mStatsLUT.put("bb-free-throws-attempted", STAT_free_throws_attempted);
                mStatsLUT.put("bb-free-throws-percentage", STAT_free_throws_percentage);
                mStatsLUT.put("bb-points-scored-total", STAT_points_scored_total);
                mStatsLUT.put("bb-points-scored-per-game", STAT_points_scored_per_game);
                mStatsLUT.put("bb-assists-total", STAT_assists_total);
                mStatsLUT.put("bb-assists-per-game", STAT_assists_per_game);
                mStatsLUT.put("bb-turnovers-total", STAT_turnovers_total);
                mStatsLUT.put("bb-turnovers-per-game", STAT_turnovers_per_game);
                mStatsLUT.put("bb-rebounds-total", STAT_rebounds_total);
                mStatsLUT.put("bb-rebounds-per-game", STAT_rebounds_per_game);
                mStatsLUT.put("bb-rebounds-offensive", STAT_rebounds_offensive);
                mStatsLUT.put("bb-rebounds-offensive-per-game", STAT_rebounds_offensive_per_game);
                mStatsLUT.put("bb-rebounds-defensive", STAT_rebounds_defensive);
                mStatsLUT.put("bb-rebounds-defensive-per-game", STAT_rebounds_defensive_per_game);
                mStatsLUT.put("bb-steals-total", STAT_steals_total);
                mStatsLUT.put("bb-steals-per-game", STAT_steals_per_game);
                mStatsLUT.put("bb-blocks-total", STAT_blocks_total);
                mStatsLUT.put("bb-blocks-per-game", STAT_blocks_per_game);
                mStatsLUT.put("bb-personal-fouls", STAT_personal_fouls);
                mStatsLUT.put("bb-personal-fouls-average", STAT_personal_fouls_average);
                mStatsLUT.put("bb-disqualifications", STAT_disqualifications);
                mStatsLUT.put("bb-technical-fouls", STAT_technical_fouls);
                mStatsLUT.put("bb-flagrant-fouls", STAT_flagrant_fouls);
                mStatsLUT.put("bb-ejections", STAT_ejections);
                mStatsLUT.put("bb-assist-turnover-ratio", STAT_assist_turnover_ratio);

            }
            if (mStatsLUT.containsKey(name))
            {
                return mStatsLUT.get(name);
            }
        }
        return 0;
    }

    /**
     * Assembles one stat group from the listed ids, keeping their order. The group is created or
     * refilled only if at least one id resolves to a stored stat: with the field-goal ids, stored
     * attempts alone still produce the group, with placeholders for made and percentage, while no
     * stored field-goal stat at all produces no group. Nothing happens before any stat map exists.
     */
    protected void processStats(String tab, int usecase, int statgroup, int[] stat_ids)
    {
        if (mStatsMap != null)
        {
            ArrayList<SportsStat> statsList = null;
            boolean bExists = false;
            for (int id : stat_ids)
            {
                SportsStat stat = getStatInternal(id, usecase);
                if (stat != null)
                {
                    bExists = true;
                }
                else
                {
                    // missing stats are shown as a placeholder
                    stat = new SportsStat(id);
                    stat.value = "-";
                }
                // statsList is only null when stat_ids is empty, and then bExists stays false, so
                // the null list is never used.
                if (statsList == null)
                {
                    statsList = new ArrayList<SportsStat>();
                }
                statsList.add(stat);
            }

            // only build the group when at least one of its stats is present
            if (bExists)
            {
                // A group with the same key is reused, and its tab and usecase are kept from when
                // it was first made; only its stats are replaced.
                StatGroup sgroup = getStatGroupInternal(statgroup);
                if (sgroup == null)
                {
                    sgroup = new StatGroup();
                    sgroup.key = statgroup;
                    sgroup.tab = tab;
                    sgroup.usecase = usecase;
                    mStatGroups.add(sgroup);
                }
                sgroup.stats.clear();
                sgroup.stats.addAll(statsList);
                // The lookup map is rebuilt from the new list so it never holds stats from an
                // earlier fill; a later stat with a duplicate key replaces the earlier map entry
                // while both stay in the list.
                sgroup.statsmap = new HashMap<>();
                for (SportsStat stat : statsList)
                {
                    sgroup.statsmap.put(stat.key, stat);
                }
            }
        }
    }

    /**
     * Stores every non-empty attribute of a stats element whose local name, prefixed with "bb-",
     * is in the lookup table: field-goals-made="8" stores "8" under stat 5. Unknown names are
     * logged, except competition-scope, which parseStats has already consumed.
     */
    @Override
    protected void setStats(String element_name, final Attributes atts)
    {
        // The map and list are allocated together when the first stats element arrives.
        if (mStatsMap == null)
        {
            mStatsMap = new HashMap<Integer, SportsStat>();
            mStatsList = new ArrayList<SportsStat>();
        }

        int count = atts.getLength();

        int i = 0;
        while (i < count)
        {
            String value = atts.getValue(i);
            if ((value != null) && (value.length() > 0))
            {
                String key = atts.getLocalName(i);
                int s = statFromName("bb-" + key);
                if (s != 0)
                {
                    setStat(s, value);
                }
                else if (!key.equals("competition-scope"))
                {
                    Diagnostics.e(TAG, "invalid stat=" + key);
                }
            }
            i++;
        }
    }

    /**
     * Builds a standalone group from a career-stats object, choosing its layout by the
     * stat-group-name property. "profile" gives five per-game values with usecase 2 and no tab;
     * "stats2" gives a vertical Field Goals group whose made stats hold "made / attempted" strings
     * and whose percentages get a "%" suffix; "stats" gives a vertical Totals group. Any other
     * name returns an empty group with default fields.
     */
    @Override
    public StatGroup createStatGroupFromCbsCareerStats(SportsObject stats, String year)
    {
        StatGroup statgroup = new StatGroup();

        String groupname = stats.getPropertyValue("stat-group-name");

        if (groupname.equals("profile"))
        {
            statgroup.tab = null;
            statgroup.key = 0;
            statgroup.usecase = 2;

            statgroup.stats.add(createStat(STAT_points_scored_per_game, stats.getPropertyValue("points_per_game")));
            statgroup.stats.add(createStat(STAT_assists_per_game, stats.getPropertyValue("assists_per_game")));
            statgroup.stats.add(createStat(STAT_rebounds_per_game, stats.getPropertyValue("rebounds_per_game")));
            statgroup.stats.add(createStat(STAT_steals_per_game, stats.getPropertyValue("steals_per_game")));
            statgroup.stats.add(createStat(STAT_blocks_per_game, stats.getPropertyValue("blocks_per_game")));
        }
        else if (groupname.equals("stats2"))
        {
            statgroup.tab = "Field Goals";
            statgroup.key = 1;
            statgroup.usecase = 1;
            statgroup.verticallayout = true;

            // Values are joined as text, e.g. field_goals "5" and field_goal_attempts "12" give "5
            // / 12".
            statgroup.stats.add(createStat(STAT_field_goals_made, stats.getPropertyValue("field_goals") + " / "
                    + stats.getPropertyValue("field_goal_attempts")));
            statgroup.stats.add(createStat(STAT_field_goals_percentage,
                    stats.getPropertyValue("field_goal_percent") + "%"));

            SportsStat stat;

            stat = createStat(STAT_free_throws_made,
                    stats.getPropertyValue("free_throws") + " / " + stats.getPropertyValue("free_throw_attempts"));
            // The free-throw and three-pointer made stats carry a section label in
            // statClassification; the leading field-goal stats carry none.
            stat.statClassification = "Free Throws";
            statgroup.stats.add(stat);
            statgroup.stats.add(createStat(STAT_free_throws_percentage,
                    stats.getPropertyValue("free_throw_percent") + "%"));

            stat = createStat(STAT_three_pointers_made, stats.getPropertyValue("three_point_field_goals") + " / "
                    + stats.getPropertyValue("three_point_field_goal_attempts"));
            stat.statClassification = "Three Pointers";
            statgroup.stats.add(stat);
            statgroup.stats.add(createStat(STAT_three_pointers_percentage,
                    stats.getPropertyValue("three_point_field_goal_percent") + "%"));
        }
        else if (groupname.equals("stats"))
        {
            statgroup.tab = "Totals";
            statgroup.key = 2;
            statgroup.usecase = 1;
            statgroup.verticallayout = true;

            statgroup.stats.add(createStat(STAT_games_played, stats.getPropertyValue("games_played")));
            statgroup.stats.add(createStat(STAT_minutes_played, stats.getPropertyValue("minutes")));
            statgroup.stats.add(createStat(STAT_points_scored_total, stats.getPropertyValue("points")));
            statgroup.stats.add(createStat(STAT_rebounds_total, stats.getPropertyValue("rebounds")));
            statgroup.stats.add(createStat(STAT_assists_total, stats.getPropertyValue("assists")));
            statgroup.stats.add(createStat(STAT_steals_total, stats.getPropertyValue("steals")));
            statgroup.stats.add(createStat(STAT_blocks_total, stats.getPropertyValue("blocks")));
            statgroup.stats.add(createStat(STAT_turnovers_total, stats.getPropertyValue("turnovers")));
         }

        return statgroup;
    }
}
