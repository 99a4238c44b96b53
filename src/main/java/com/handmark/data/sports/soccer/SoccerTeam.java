/*
 * Models a soccer team on top of the generic Team: it splits the roster into starters and
 * substitutes, creates soccer players, and turns SAX attribute lists into numbered team stats.
 * parseStats first reads the element's competition scope, then setStats stores each recognised
 * attribute, so the scope decides whether a value lands in the team's own value or in the opponent
 * value of the same stat object. statFromName maps attribute names to the STAT_ codes through a
 * shared lookup table that it fills on first use. getStatIdList and getOverallIdList choose which
 * codes apply to a sport code, while getStat and getStatDesc supply the values and labels, with
 * penalty kicks scored and taken merged into one "scored/taken" text when usecase is 0.
 */
package com.handmark.data.sports.soccer;

import android.os.Parcel;

import com.handmark.data.Configuration;
import com.handmark.data.sports.Player;
import com.handmark.data.sports.SportsTeamStat;
import com.handmark.data.sports.Team;
import com.handmark.debug.Diagnostics;

import java.util.ArrayList;
import java.util.HashMap;

import org.xml.sax.Attributes;

/**
 * Soccer-specific Team whose stat codes run from 801 to 831 and are stored in the inherited stat
 * map and list.
 */
public class SoccerTeam extends Team
{
	private static final String TAG = "SoccerTeam";
	
    /**
     * Codes that setStats marks bold whenever it stores them; only membership matters, since the
     * array is scanned linearly and its order is never used.
     */
    private int[] headerstats = { STAT_shots_total, 
                        STAT_crosses, 
                        STAT_saves, 
                        STAT_shots_penalty_shot_taken, 
                        STAT_shutouts, 
                        STAT_fouls_commited, 
                        STAT_offsides, 
                        STAT_corner_kicks, 
                        STAT_cautions_total, 
                        STAT_ejections_total,
                        STAT_catches_punches,
                        STAT_touches_total,
                        STAT_tackles,
                        STAT_goals_total,
                        STAT_assists_total,
                        STAT_clears,
                        STAT_own_goal};

    public SoccerTeam(int sportcode)
    {
    	super(sportcode);
    }

    public SoccerTeam(Parcel in)
    {
    	super(in);
    }

    
    public SoccerTeam(int sportcode, Attributes atts)
    {
    	super(sportcode, atts);
    }


    /**
     * Walks positions 0 to getPlayersCount()-1 and skips empty slots; a player counts as a starter
     * only when its "status" property is exactly "starter". The raw ArrayList is why the unchecked
     * warning is suppressed.
     */
    @SuppressWarnings("unchecked")
	public ArrayList<Player> getStarters()
    {
        ArrayList players = new ArrayList();
        
        int count = getPlayersCount();
        
        for (int i = 0; i < count; i++)
        {
            Player plyr = getPlayerByPosition(i);

            if(plyr != null)
            {
                if (plyr.getPropertyValue("status").equals("starter"))
                    players.add(plyr);
            }
        }
        
        return players;
    }

    /**
     * Uses the same walk as getStarters with the test inverted, so any status other than exactly
     * "starter" lands here, unknown ones included; each non-null player therefore ends up in
     * exactly one of the two lists.
     */
    @SuppressWarnings("unchecked")
	public ArrayList<Player> getSubstitutes()
    {
        ArrayList players = new ArrayList();
        int count = getPlayersCount();
        
        for (int i = 0; i < count; i++)
        {
            Player plyr = getPlayerByPosition(i);
            
            if (plyr != null)
            {
                if (!plyr.getPropertyValue("status").equals("starter"))
                    players.add(plyr);
            }
        }
        return players;
    }

    public int getParticipantType()
    {
        return 1;
    }

    /**
     * Factory override, so players created through it are SoccerPlayer instances that carry this
     * team's sport code.
     */
    protected Player createPlayer()
    {
        return new SoccerPlayer(this.getSportCode());
    }

    /**
     * Runs the base metadata parsing first, then adds possession percentage only when the
     * attribute is present; the stat that setStat returns is marked bold.
     */
    public void parseMetadata(Attributes atts)
    {
        super.parseMetadata(atts);
        String val = atts.getValue("time-of-possession-percentage");
        if (val != null)
            setStat(STAT_time_of_possession_percentage,val).bold = true;
    }

    /**
     * The scope is reset on every call, so a scope from an earlier element never carries over to
     * this one.
     */
    public void parseStats(String element_name, Attributes atts)
    {
        // init competition scope: 1 = league, 2 = opposing team
        mCompetitionScope = 0;

        // A missing or unrecognised value leaves the scope at 0, which setStats treats the same as
        // "league" and writes into the stat's own value.
        String val = atts.getValue("competition-scope");

        if (val != null) 
        {
            if (val.equals("league")) 
                mCompetitionScope = 1;
            else if (val.equals("team-opposing"))
                mCompetitionScope = 2;
        }
        // setStats walks every attribute, including competition-scope itself, which it skips
        // without logging.
        setStats(element_name, atts);
    }

    /**
     * The attacks label is a heading row: it gets a fresh stat holding a single space and bold,
     * and nothing is looked up. Every other code comes from the base class and may come back null,
     * which is passed through unchanged.
     */
    public SportsTeamStat getStat(int statid, int usecase)
    {
        SportsTeamStat stat = null;
        
        if (statid == STAT_attacks_label)
        {
            stat = new SportsTeamStat(statid);
        
            stat.value = " ";
            stat.bold = true;
        }
        else
        {    
        	stat = super.getStat(statid, usecase);

        	if (stat != null)
               switch (stat.key)
               {
                  // Example at usecase 0: scored "2"/"1" and taken "3"/"2" (own/opponent) become
                  // "2/3" and "1/2", so the taken stat needs no separate row; any other usecase
                  // keeps the plain scored stat.
                  case STAT_shots_penalty_shot_scored:

                	    // scored and taken are shown together as "scored/taken"
                	    if (usecase != 0)
                            break;

         	            stat = createCombinedStat(stat,STAT_shots_penalty_shot_taken,"/");
                        stat.bold = true;

                        break;
               }
        }

        return stat;
    }

    /**
     * Builds a new stat under the same key, so the returned object is distinct from the one passed
     * in. An empty own value is first set to "0" in the passed stat, so the text reads "0/3"
     * rather than "/3". If altstatid is absent from mStatsMap, the result ends with the divider,
     * e.g. "2/".
     */
    private SportsTeamStat createCombinedStat(SportsTeamStat stat, int altstatid, String divstr)
    {
        if (stat.value.length() == 0)
        	stat.value = "0";

        SportsTeamStat altstat = new SportsTeamStat(stat.key);
        altstat.value = stat.value + divstr;
        altstat.opponentvalue = stat.opponentvalue + divstr;
        altstat.bold = stat.bold;

        // Reads the map directly instead of going through getStat, so no base-class handling is
        // applied to the second stat.
        if (mStatsMap.containsKey(altstatid))
        {
        	SportsTeamStat substat = mStatsMap.get(altstatid);

        	// This writes "0" back into the stored stat in mStatsMap, so the change persists after
        	// this call. Only the own value is filled in; opponent values are joined as they are.
        	if (substat.value.length() == 0)
        		substat.value = "0";

            altstat.value += substat.value;
            altstat.opponentvalue += substat.opponentvalue;
        }

        return altstat;
    }

    /**
     * Returns a new array on each call. Sport codes 15 and 32 get the longest list, including
     * touches, tackles and the attacks heading with its four rows; unlisted codes get an empty
     * array.
     */
    public int[] getStatIdList()
    {
        switch (this.getSportCode())
        {
            case 15:
            case 32:

            return new int[] { 
                STAT_goals_total, 
                STAT_assists_total, 
                STAT_shots_total, 
                STAT_shots_on_goal_total, 
                STAT_saves, 
                STAT_shots_penalty_shot_scored, 
                STAT_crosses, 
                STAT_fouls_commited, 
                STAT_offsides, 
                STAT_corner_kicks, 
                STAT_cautions_total, 
                STAT_ejections_total, 
                STAT_time_of_possession_percentage,
                STAT_clears,
                STAT_touches_total,
                STAT_touches_passes,
                STAT_touches_interceptions,
                STAT_touches_blocks,
                STAT_catches_punches,
                STAT_tackles,
                STAT_attacks_label, 
                STAT_attacks_long, 
                STAT_attacks_left,
                STAT_attacks_center, 
                STAT_attacks_right };
                
            // Same leading codes as 15 and 32, but without touches, tackles or attacks.
            case 17:
            case 25:
                
            return new int[] { 
                STAT_goals_total, 
                STAT_assists_total, 
                STAT_shots_total, 
                STAT_shots_on_goal_total, 
                STAT_saves, 
                STAT_shots_penalty_shot_scored, 
                STAT_crosses, 
                STAT_fouls_commited, 
                STAT_offsides, 
                STAT_corner_kicks, 
                STAT_cautions_total, 
                STAT_ejections_total, 
                STAT_time_of_possession_percentage,
                STAT_clears,
                STAT_catches_punches };

            // As for 17 and 25, minus possession percentage.
            case 16:
            case 19:
            case 21:
            case 23:
            case 26:
                return new int[] { 
                    STAT_goals_total, 
                    STAT_assists_total, 
                    STAT_shots_total, 
                    STAT_shots_on_goal_total, 
                    STAT_saves, 
                    STAT_shots_penalty_shot_scored, 
                    STAT_crosses, 
                    STAT_fouls_commited, 
                    STAT_offsides, 
                    STAT_corner_kicks, 
                    STAT_cautions_total, 
                    STAT_ejections_total, 
                    STAT_clears,
                    STAT_catches_punches };

            // A reduced set of seven: no assists, saves, penalties, crosses, offsides, clears or
            // catches.
            case 18:
                return new int[] { 
                    STAT_goals_total,  
                    STAT_shots_total, 
                    STAT_shots_on_goal_total, 
                    STAT_fouls_commited, 
                    STAT_corner_kicks, 
                    STAT_cautions_total, 
                    STAT_ejections_total };

            // Only goals and the two card counts.
            case 20:
            case 24:
            case 27:
            case 28:
                return new int[] { 
                    STAT_goals_total, 
                    STAT_cautions_total, 
                    STAT_ejections_total };
                
            default: return new int[] {  };
        }
    }

    /**
     * Unlike getStatIdList, this lists penalty kicks taken and scored as separate rows, and its
     * default is the fullest list. Codes 15 and 32 have no case here and fall to the default.
     */
    public int[] getOverallIdList()
    {
        switch (this.getSportCode())
        {
            case 16:
            case 17:
            case 19:
            case 21:
            case 23:
            case 25:
            case 26:
                
                return new int[] { STAT_goals_total,
                                   STAT_goals_total_kicked,
                                   STAT_goals_total_headed,
                                   STAT_own_goal,
                                   STAT_assists_total,
                                   STAT_shots_total,
                                   STAT_shots_on_goal_total,
                                   STAT_crosses,
                                   STAT_saves,
                                   STAT_shots_penalty_shot_taken,
                                   STAT_shots_penalty_shot_scored,
                                   STAT_shutouts,
                                   STAT_fouls_commited,
                                   STAT_offsides,
                                   STAT_corner_kicks,
                                   STAT_cautions_total,
                                   STAT_ejections_total,
                                   STAT_catches_punches};

            case 18:
                return new int[] { STAT_goals_total,
                                   STAT_own_goal,
                                   STAT_shots_total,
                                   STAT_shots_on_goal_total,
                                   STAT_shots_penalty_shot_taken,
                                   STAT_shots_penalty_shot_scored, 
                                   STAT_shutouts,
                                   STAT_fouls_commited,
                                   STAT_corner_kicks,
                                   STAT_cautions_total,
                                   STAT_ejections_total};

            case 20:
            case 24:
            case 27:
            case 28:
                return new int[] { STAT_goals_total,
                                   STAT_own_goal,
                                   STAT_shots_penalty_shot_taken,
                                   STAT_shots_penalty_shot_scored, 
                                   STAT_shutouts,
                                   STAT_cautions_total,
                                   STAT_ejections_total};

            default: return new int[] {STAT_goals_total,
                                       STAT_goals_total_kicked,
                                       STAT_goals_total_headed,
                                       STAT_own_goal,
                                       STAT_assists_total,
                                       STAT_shots_total,
                                       STAT_shots_on_goal_total,
                                       STAT_crosses,
                                       STAT_saves,
                                       STAT_shots_penalty_shot_taken,
                                       STAT_shots_penalty_shot_scored,
                                       STAT_shutouts,
                                       STAT_fouls_commited,
                                       STAT_offsides,
                                       STAT_corner_kicks,
                                       STAT_cautions_total,
                                       STAT_ejections_total,
                                       STAT_catches_punches, 
                                       STAT_touches_total,
                                       STAT_touches_passes,
                                       STAT_touches_interceptions,
                                       STAT_touches_blocks,
                                       STAT_tackles,
                                       STAT_attacks_label, 
                                       STAT_attacks_long, 
                                       STAT_attacks_left,
                                       STAT_attacks_center, 
                                       STAT_attacks_right };
        }
    }

    /**
     * usecase 0 picks the longer labels for some stats, and other usecases the shorter ones. Codes
     * without a case, such as STAT_competition_scope, return an empty string.
     */
    public String getStatDesc(int statid, int usecase)
    {
        switch (statid)
        {
        	case STAT_time_of_possession_percentage:

         	   return "Possession %";

        	case STAT_corner_kicks:

                return "Corner Kicks";

            case STAT_saves:

                return "Saves";

            case STAT_cautions_total:

                return "Yellow Cards";

            case STAT_offsides:

                return "Offsides";

            case STAT_ejections_total:

                return "Red Cards";

            case STAT_shots_penalty_shot_taken:

            	// Example: at usecase 1 with a screen width of 480, the label is "Penalty Kicks";
            	// at width 800 it is "Penalty Kick Attempts".
            	if (usecase == 0 || Configuration.getScreenWidth() < 600)
                    return "Penalty Kicks";

                return "Penalty Kick Attempts";

            case STAT_shots_penalty_shot_scored:

            	// At usecase 0, scored is shown combined as "scored/taken" (see getStat), so it
            	// keeps the penalty label; elsewhere it sits next to the attempts row and is
            	// labelled as goals.
            	if (usecase == 0)
                    return "Penalty Kicks";

                return "Goals";

            case STAT_fouls_commited:

            	if (usecase == 0)
                    return "Fouls Committed";

                return "Fouls";

            case STAT_shutouts:

                return "Shutouts";

            case STAT_crosses:

                return "Crosses";

            case STAT_shots_on_goal_total:

            	if (usecase == 0)
                    return "Shots on Goal";

                return "On Goal";

            case STAT_assists_total:

                return "Assists";

            case STAT_shots_total:

                return "Shots";

             case STAT_goals_total:

                return "Goals";

            case STAT_touches_total:

                 return "Touches";

            case STAT_tackles:

                 return "Tackles";
            
            case STAT_clears:

                 return "Clears";

            case STAT_catches_punches:
     
                 return "Catches";

            case STAT_goals_total_headed:
                
                return "Headed";
    
            case STAT_goals_total_kicked:
                
                return "Kicked";    
            case STAT_own_goal:
                
                return "Own Goals";    

            case STAT_touches_passes:

                return "Passes";

            case STAT_attacks_label:

                return "Attacks";

            case STAT_attacks_right:

                return "Right";

            case STAT_attacks_left:

                return "Left";

            case STAT_attacks_center:

                return "Center";

            case STAT_attacks_long:

                return "Long Ball";

            case STAT_touches_interceptions:

                return "Interceptions";

            case STAT_touches_blocks:

                return "Blocks";
                
             default:

                return "";
        }
    }

    /**
     * Static, so it is shared by all instances: the table below is filled once per process, not
     * once per team.
     */
    private static boolean LeagueStatsAdded = false;

    /**
     * A null name, or a name not in the table, gives 0, which matches no STAT_ code, so callers
     * use 0 as "not a stat". The table is created if it is still null and filled on the first call
     * that has a non-null name.
     */
    private static int statFromName(String name)
    {
        if (name != null)
        {
            if (mStatsLUT == null)
            	mStatsLUT = new HashMap<String,Integer>();

            if (!LeagueStatsAdded)
            {
                LeagueStatsAdded = true;

                // Keys are the attribute local names used by setStats. "competition-scope" is
                // deliberately absent, so it maps to 0 like an unknown name.
                mStatsLUT.put("touches-blocks", Integer.valueOf(STAT_touches_blocks));
                mStatsLUT.put("touches-interceptions", Integer.valueOf(STAT_touches_interceptions));
                mStatsLUT.put("touches-passes", Integer.valueOf(STAT_touches_passes));
                mStatsLUT.put("touches-total", Integer.valueOf(STAT_touches_total));

                mStatsLUT.put("attacks-right", Integer.valueOf(STAT_attacks_right));
                mStatsLUT.put("attacks-center", Integer.valueOf(STAT_attacks_center));
                mStatsLUT.put("attacks-left", Integer.valueOf(STAT_attacks_left));
                mStatsLUT.put("attacks-long", Integer.valueOf(STAT_attacks_long));

                mStatsLUT.put("crosses", Integer.valueOf(STAT_crosses));

                mStatsLUT.put("own-goal", Integer.valueOf(STAT_own_goal));
                mStatsLUT.put("goals-total-kicked", Integer.valueOf(STAT_goals_total_kicked));
                mStatsLUT.put("goals-total-headed", Integer.valueOf(STAT_goals_total_headed));

                 mStatsLUT.put("corner-kicks", Integer.valueOf(STAT_corner_kicks));
                 mStatsLUT.put("offsides", Integer.valueOf(STAT_offsides));
                 mStatsLUT.put("shots-penalty-shot-scored", Integer.valueOf(STAT_shots_penalty_shot_scored));
                 mStatsLUT.put("shots-penalty-shot-taken", Integer.valueOf(STAT_shots_penalty_shot_taken));
                 mStatsLUT.put("shots-on-goal-total", Integer.valueOf(STAT_shots_on_goal_total));
                 mStatsLUT.put("shots-total", Integer.valueOf(STAT_shots_total));
                 mStatsLUT.put("assists-total", Integer.valueOf(STAT_assists_total));
                 mStatsLUT.put("goals-total", Integer.valueOf(STAT_goals_total));

                 mStatsLUT.put("tackles", Integer.valueOf(STAT_tackles));

                 mStatsLUT.put("shutouts", Integer.valueOf(STAT_shutouts));
                 mStatsLUT.put("catches-punches", Integer.valueOf(STAT_catches_punches));
                 mStatsLUT.put("saves", Integer.valueOf(STAT_saves));
                 mStatsLUT.put("ejections-total", Integer.valueOf(STAT_ejections_total));
                 mStatsLUT.put("cautions-total", Integer.valueOf(STAT_cautions_total));
                 mStatsLUT.put("fouls-commited", Integer.valueOf(STAT_fouls_commited));
                 
                 mStatsLUT.put("clears", Integer.valueOf(STAT_clears));
                 mStatsLUT.put("time-of-possession-percentage", Integer.valueOf(STAT_time_of_possession_percentage));
            }
            // Checked before get, so an unmapped name never unboxes a null Integer.
            if (mStatsLUT.containsKey(name))
                return mStatsLUT.get(name).intValue();
        }
        
		return 0;
    }

    /**
     * Codes are consecutive from 801 to 831. STAT_competition_scope (813) has no name mapping and
     * no label.
     */
    public static final int STAT_touches_blocks  = 801;
    public static final int STAT_touches_interceptions  = 802;
    public static final int STAT_touches_passes  = 803;
    public static final int STAT_touches_total  = 804;

    public static final int STAT_attacks_right   = 805;
    public static final int STAT_attacks_center  = 806;
    public static final int STAT_attacks_left    = 807;
    public static final int STAT_attacks_long    = 808;

    public static final int STAT_crosses    = 809;
    public static final int STAT_own_goal = 810;
    public static final int STAT_goals_total_kicked = 811;
    public static final int STAT_goals_total_headed = 812;

    public static final int STAT_competition_scope = 813;
    public static final int STAT_corner_kicks    = 814;
    public static final int STAT_offsides       = 815;
    public static final int STAT_shots_penalty_shot_scored =    816;
    public static final int STAT_shots_penalty_shot_taken = 817;
    public static final int STAT_shots_on_goal_total = 818;
    public static final int STAT_shots_total = 819;
    public static final int STAT_assists_total     = 820;
    public static final int STAT_goals_total   = 821;
    public static final int STAT_tackles   = 822;
    public static final int STAT_shutouts = 823;
    public static final int STAT_catches_punches = 824;
    public static final int STAT_saves = 825;
    public static final int STAT_ejections_total = 826;
    public static final int STAT_cautions_total  = 827;
    public static final int STAT_fouls_commited   = 828;
    public static final int STAT_attacks_label    = 829;
    public static final int STAT_clears             = 830;
    public static final int STAT_time_of_possession_percentage = 831;
    
    /**
     * Creates the map and list together when the map is null: the map finds a stat by code, and
     * the list keeps the order in which codes were first seen. The list is assumed to exist
     * whenever the map does.
     */
    protected void setStats(String element_name, Attributes atts)
    {
        if (null == mStatsMap)
        {
            mStatsMap = new HashMap<Integer,SportsTeamStat>();
            mStatsList = new ArrayList<SportsTeamStat>();
        }
        
        int count = atts.getLength();
        
        for (int i = 0; i < count; i++) 
        {
            // Attributes with a null value are skipped entirely, so they neither create a stat nor
            // get logged.
            String val = atts.getValue(i);
                
            if (val != null)
            {
                // Uses the local name, so the keys in statFromName must match names without a
                // prefix.
                String key = atts.getLocalName(i);

                int s = statFromName(key);

                if (s != 0)
                {
                    SportsTeamStat stat = null;

                    // A repeated code reuses the existing stat. Example: a league element with
                    // shots-total="12" sets value "12"; a later team-opposing element with
                    // shots-total="9" sets opponentvalue "9" on the same object.
                    if (mStatsMap.containsKey(s) == false)
                    {
                        stat = new SportsTeamStat(s);
                        mStatsMap.put(s, stat);
                        mStatsList.add(stat);
                    }
                    else
                    {
                        stat = mStatsMap.get(s);
                    }

                    // Scope 0 writes the own value, the same as league. Only scope 2 fills the
                    // opponent side.
                    switch (mCompetitionScope)
                    {
                        case 1:
                            stat.value = val;
                            break;

                        case 2:
                            stat.opponentvalue = val;
                            break;

                        default:
                            stat.value = val;
                            break;
                    }

                    // Bold is only ever set here, never cleared, so a stat that is bold once stays
                    // bold.
                    for (int x = 0; x != headerstats.length; x++)
                    {
                        if (stat.key == headerstats[x])
                        {
                            stat.bold = true;
                            break;
                        }
                    }
                }
                else
                {
                    // competition-scope is expected on these elements but is not a stat, so it is
                    // skipped quietly; every other unknown name is logged through Diagnostics.e
                    // with the class tag.
                    if (!key.equals("competition-scope"))
                       Diagnostics.e(TAG, "invalid stat=" + key);
                }
            }
        }
    }
    
}
