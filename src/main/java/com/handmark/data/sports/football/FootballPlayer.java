/*
 * Holds a football player's stats and turns them into display groups. setStats converts parsed SAX
 * attributes into numeric stat ids through a shared name table that is filled on first use, and
 * stores the values in the inherited stat map. getStatGroupCount later arranges those stats into
 * groups chosen by use case, screen layout and the hasTorqStats flag. processStats decides for
 * each group whether it is shown at all, and getStat and getStatInternal merge paired stats such
 * as completions and attempts into one value. The regular position is parsed once into a position
 * code, and getGroupFromPosition maps that code to the group getPositionGroup returns.
 */
package com.handmark.data.sports.football;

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

import org.xml.sax.Attributes;

/**
 * The lint suppression covers the HashMap<Integer, SportsStat> that setStats creates for the stat
 * map, which is keyed by the integer stat ids declared below.
 */
@SuppressLint("UseSparseArrays")
public class FootballPlayer extends Player {
    /**
     * processStats compares the passer rating against this exact text. When a player's rating
     * reads "0.0", the whole passing group is dropped, even if other passing stats were already
     * collected for it.
     */
    private static final String EMPTY_RATING = "0.0";
    /**
     * Log tag passed to Diagnostics.e when setStats meets an attribute name that has no entry in
     * the stat name table.
     */
    private static final String TAG = "FootballPlayer";
    //
    // Definition of player positions
    //
    public static final int POSITION_c  = 1;
    /**
     * Position codes run from 1 to 15. getPositionConstant produces them and getGroupFromPosition
     * maps them to stat groups. The value 0 is kept for an unknown or not yet resolved position,
     * so no code may be set to 0.
     */
    public static final int POSITION_g  = 2;
    public static final int POSITION_k  = 3;
    public static final int POSITION_p  = 4;
    public static final int POSITION_s  = 5;
    public static final int POSITION_t  = 6;
    public static final int POSITION_cb = 7;
    public static final int POSITION_de = 8;
    public static final int POSITION_dt = 9;
    public static final int POSITION_lb = 10;
    public static final int POSITION_nt = 11;
    public static final int POSITION_qb = 12;
    public static final int POSITION_rb = 13;
    public static final int POSITION_te = 14;
    public static final int POSITION_wr = 15;


    public static final int SOURCE_offense = 0;
    public static final int SOURCE_defense = 1;
    public static final int SOURCE_special_teams = 2;

    //
    // Definition of stat groups for football.
    //
    public static final int STATGROUP_PASSING           = 401;
    /**
     * Stat group keys. processStats stores them in StatGroup.key, getPositionGroup matches against
     * that key, and createStatGroupFromCbsCareerStats sets the same keys. Each key should stay
     * unique, because getStatGroupInternal looks groups up by key and an existing group is reused
     * rather than added again.
     */
    public static final int STATGROUP_RUSHING           = 402;
    public static final int STATGROUP_RECEIVING         = 403;
    public static final int STATGROUP_DEFENSIVE         = 404;
    public static final int STATGROUP_INTERCEPTIONS     = 405;
    public static final int STATGROUP_KICKING           = 406;
    public static final int STATGROUP_FIELDGOAL         = 407;
    public static final int STATGROUP_PUNTING           = 408;
    public static final int STATGROUP_KICKRETURN        = 409;
    public static final int STATGROUP_PUNTRETURN        = 410;

    //
    // List of football specific stats
    //
    public static final int STAT_passes_completions             = 1;
    /**
     * Stat ids are the keys of mStatsMap. statFromName fills its name table with the same numbers
     * written as literals, so renumbering a constant here also requires changing its literal
     * there. The ids are not contiguous; for example, interception yards is 90 while the other
     * interception stats are 34 to 37.
     */
    public static final int STAT_passes_attempts                = 2;
    public static final int STAT_passes_yards_gross             = 3;
    public static final int STAT_passes_yards_average           = 4;
    public static final int STAT_passes_yards_lost              = 5;
    public static final int STAT_passes_yards_per_attempt       = 6;
    public static final int STAT_passes_interceptions           = 7;
    public static final int STAT_passes_touchdowns              = 8;
    public static final int STAT_passes_longest                 = 9;
    public static final int STAT_passes_defensed                = 10;
    public static final int STAT_passer_rating                  = 11;
    public static final int STAT_passes_percentage              = 12;
    public static final int STAT_rushes_attempts                = 21;
    public static final int STAT_rushes_yards                   = 22;
    public static final int STAT_rushes_average_yards_per       = 23;
    public static final int STAT_rushes_touchdowns              = 24;
    public static final int STAT_rushes_longest                 = 25;
    public static final int STAT_tackles_total                  = 31;
    public static final int STAT_tackles_assists                = 32;
    public static final int STAT_tackles_solo                   = 33;
    public static final int STAT_interceptions_total            = 34;
    public static final int STAT_interceptions_average          = 35;
    public static final int STAT_interceptions_longest          = 36;
    public static final int STAT_interceptions_touchdown        = 37;
    public static final int STAT_interceptions_yards            = 90;
    public static final int STAT_fumbles_forced_defense         = 110;
    public static final int STAT_fumbles_opposing_touchdowns    = 111;
    public static final int STAT_fumbles_own_yards_gained       = 112;
    public static final int STAT_fumbles_own_recovered          = 113;
    public static final int STAT_fumbles_committed              = 114;
    public static final int STAT_fumbles_touchdowns             = 115;
    public static final int STAT_fumbles_lost                   = 116;
    public static final int STAT_punts_total                    = 41;
    public static final int STAT_punts_average                  = 42;
    public static final int STAT_punts_inside_20                = 43;
    public static final int STAT_punts_longest                  = 44;
    public static final int STAT_punts_blocked                  = 45;
    public static final int STAT_punts_yards_gross              = 46;
    public static final int STAT_punts_average_net              = 47;
    public static final int STAT_punts_yards_net                = 48;
    public static final int STAT_punts_yards                    = 155;
    public static final int STAT_returns_punt_total             = 50;
    public static final int STAT_returns_punt_average           = 51;
    public static final int STAT_returns_punt_longest           = 52;
    public static final int STAT_returns_punt_touchdown         = 53;
    public static final int STAT_returns_punt_yards             = 54;
    public static final int STAT_returns_kickoff_total          = 55;
    public static final int STAT_returns_kickoff_yards          = 56;
    public static final int STAT_returns_kickoff_average        = 57;
    public static final int STAT_returns_kickoff_longest        = 58;
    public static final int STAT_returns_kickoff_touchdown      = 59;
    public static final int STAT_returns_yards                  = 60;
    public static final int STAT_returns_total                  = 61;
    public static final int STAT_touchdowns_total               = 150;
    public static final int STAT_touchbacks_total               = 91;
    public static final int STAT_touchbacks_punts               = 98;
    public static final int STAT_fair_catches                   = 92;
    public static final int STAT_sacks_against_total            = 94;
    public static final int STAT_sacks_against_yards            = 97;
    public static final int STAT_sacks_against_safeties         = 95;
    public static final int STAT_sacks_total                    = 93;
    public static final int STAT_sacks_yards                    = 96;
    public static final int STAT_field_goals_percentage         = 100;
    public static final int STAT_field_goals_made               = 101;
    public static final int STAT_field_goal_attempts            = 102;
    public static final int STAT_field_goal_longest             = 103;
    public static final int STAT_extra_points_made              = 104;
    public static final int STAT_extra_points_attempts          = 105;
    public static final int STAT_extra_points_percentage        = 106;
    public static final int STAT_kicking_points                 = 107;
    /**
     * The per-distance field goal ids have no entry in the name table. setStats fills them only
     * from rows that carry a "minimum-distance" attribute, with made and attempts stored as
     * separate ids.
     */
    public static final int STAT_fg_1_19_made                   = 74;
    public static final int STAT_fg_1_19_attempts               = 75;
    public static final int STAT_fg_20_29_made                  = 76;
    public static final int STAT_fg_20_29_attempts              = 77;
    public static final int STAT_fg_30_39_made                  = 78;
    public static final int STAT_fg_30_39_attempts              = 79;
    public static final int STAT_fg_40_49_made                  = 80;
    public static final int STAT_fg_40_49_attempts              = 81;
    public static final int STAT_fg_50_plus_made                = 82;
    public static final int STAT_fg_50_plus_attempts            = 83;
    /**
     * Targets (200) and fantasy points (201) are not in the name table either, so setStats's
     * attribute loop never stores them. They appear only in the hasTorqStats group layouts.
     */
    public static final int STAT_receptions_targets             = 200;
    public static final int STAT_receptions_total               = 120;
    public static final int STAT_receptions_yards               = 121;
    public static final int STAT_receptions_average_yards       = 122;
    public static final int STAT_receptions_average_yards_per   = 123;
    public static final int STAT_receptions_touchdowns          = 124;
    public static final int STAT_receptions_longest             = 125;
    public static final int STAT_single_points                  = 151;
    public static final int STAT_turnovers_takeaway             = 152;
    public static final int STAT_average_starting_position      = 153;
    public static final int STAT_kickoffs_total                 = 154;
    public static final int STAT_fantasy_points                 = 201;


    //
    // Definition of Football position groups
    //
    public static final String offense = "offense";
    public static final String defense = "defense";
    public static final String special_teams = "special-teams";
    /**
     * Shared by every instance, because statFromName is static. Once it is true, the name table is
     * never refilled, even if the table is replaced later.
     */
    private static boolean LeagueStatsAdded = false;


    /**
     * Cached position code. 0 means the position has not been resolved yet, or that it did not
     * match any known code.
     */
    protected int mPlayerPosition = 0;


    public FootballPlayer() {
        super();
    }
    
    /**
     * Rebuilds the player from a Parcel, leaving all reading to Player. mPlayerPosition is not
     * restored here and is parsed again the first time it is needed.
     */
    public FootballPlayer(Parcel in) {
    	super(in);
    }

    /**
     * Builds the player from the attributes of a parsed element, handing all of them to Player.
     */
    public FootballPlayer(Attributes atts) {
        super(atts);
    }

    @Override
    public StatGroup getPositionGroup(int position, int usecase) {
        // The group comes from getPlayerPosition(), not from the position argument. An unknown
        // position gives 0, and then no group is searched and null is returned.
        int stat_group = getGroupFromPosition(getPlayerPosition());
        if ( stat_group != 0 ) {
            // Calling getStatGroupCount in the loop condition also builds the groups on first use,
            // so groups exist before they are searched. For example, a "position-regular" of "QB"
            // resolves to code 12, then to key 401, and the passing group is returned if
            // processStats kept it. processStats keeps it only when passing attempts are not "0"
            // or empty.
            for ( int i = 0; i < getStatGroupCount(usecase); ++i ) {
                StatGroup statGroup = getStatGroup(i);
                if ( statGroup.key == stat_group ) {
                    return statGroup;
                }
            }
        }
        return null;
    }

    /**
     * Function that returns the description of the stat that is provided.
     * For football the description is the same as the abbreviation.
     *
     */
    @Override
    public String getStatDesc(int statid, int usecase) {
        // Stats with no abbreviation therefore also have an empty description.
        return getStatAbbr(statid, usecase);
    }

    /**
     * Function that returns the abbreviation for a football stat.
     * The abbreviation is something like "YDS" for "Yards",
     *
     * @param statid
     *      The ID of the stat.
     * @param usecase
     *      The usecase to get the stat abbreviation for.
     *
     * @return
     *      Returns the abbreviation of the stat.
     */
    public static String getStatAbbr(int statid, int usecase) {
        // Stays "" for any id without a case, such as fantasy points (201), and for the cases
        // marked as having no abbreviation.
        String s = "";
        switch ( statid ) {
            case STAT_passes_completions:
                s = "C/ATT";
                break;
            case STAT_passes_yards_gross:
                s = "YDS";
                break;
            case STAT_passes_interceptions:
                s = "INT";
                break;
            case STAT_passes_touchdowns:
                // Use case 1 uses compact labels. Here "TD/INT" matches getStatInternal, which
                // joins touchdowns with interceptions only for use case 1.
                s = (usecase == 1) ? "TD/INT" : "TD";
                break;
            case STAT_passer_rating:
                s = "RTG";
                break;
            case STAT_receptions_total:
                s = "REC";
                break;
            case STAT_receptions_yards:
                s = "YDS";
                break;
            case STAT_receptions_average_yards:
                s = "AVG";
                break;
            case STAT_receptions_longest:
            // Receiving and rushing longest share one label through fall-through: "LG" for use
            // case 1, "LNG" for all others.
            case STAT_rushes_longest:
                s = (usecase == 1) ? "LG" : "LNG";
                break;

            case STAT_receptions_touchdowns:
                s = "TD";
                break;
            case STAT_rushes_attempts:
                s = "ATT";
                break;
            case STAT_rushes_yards:
                s = "YDS";
                break;
            case STAT_rushes_average_yards_per:
                s = "AVG";
                break;
            case STAT_rushes_touchdowns:
                s = "TD";
                break;
            case STAT_interceptions_average:
                s = "AVG";
                break;
            case STAT_interceptions_touchdown:
                s = "TD";
                break;
            case STAT_interceptions_total:
                // For counts, "#" is the compact label for use case 1; other use cases get the
                // spelled-out form, here "INT".
                s = (usecase == 1) ? "#" : "INT";
                break;
            case STAT_interceptions_longest:
                s = (usecase == 1) ? "LG" : "LNG";
                break;
            case STAT_tackles_assists:
                s = "AST";
                break;
            case STAT_tackles_solo:
                s = "SOLO";
                break;
            case STAT_tackles_total:
                s = "TOT";
                break;
            case STAT_returns_punt_total:
                s = (usecase == 1) ? "#" : "TOT";
                break;
            case STAT_returns_punt_average:
                s = "AVG";
                break;
            case STAT_returns_punt_longest:
                s = (usecase == 1) ? "LG" : "LNG";
                break;
            case STAT_returns_punt_touchdown:
                s = "TD";
                break;
            case STAT_returns_punt_yards:
                s = "YDS";
                break;
            case STAT_returns_kickoff_total:
                s = (usecase == 1) ? "#" : "TOT";
                break;
            case STAT_returns_kickoff_average:
                s = "AVG";
                break;
            case STAT_returns_kickoff_longest:
                s = (usecase == 1) ? "LG" : "LNG";
                break;
            case STAT_returns_kickoff_touchdown:
                s = "TD";
                break;
            case STAT_returns_kickoff_yards:
                s = "YDS";
                break;
            case STAT_interceptions_yards:
                s = "YDS";
                break;
            case STAT_punts_total:
                s= (usecase == 1) ? "#" : "TOT";
                break;
            case STAT_punts_average:
                s = "AVG";
                break;
            case STAT_punts_longest:
                s = (usecase == 1) ? "LG" : "LNG";
                break;
            case STAT_fumbles_forced_defense:
                s = "FF";
                break;
            case STAT_sacks_total:
                s = "SCK";
                break;
            // Every case marked "no abbr" breaks with s still "", so callers receive an empty
            // label for these ids.
            case STAT_returns_total:
                // no abbr
                break;
            case STAT_returns_yards:
                // no abbr
                break;
            case STAT_sacks_against_total:
                // no abbr
                break;
            case STAT_sacks_against_yards:
                // no abbr
                break;
            case STAT_sacks_against_safeties:
                // no abbr
                break;
            case STAT_punts_inside_20:
                s = "I20";
                break;
            case STAT_punts_average_net:
                // no abbr
                break;
            case STAT_punts_yards_gross:
                // no abbr
                break;
            case STAT_punts_yards_net:
                // no abbr
                break;
            case STAT_punts_blocked:
                // no abbr
                break;
            case STAT_field_goals_made:
                s = "FG";
                break;
            case STAT_field_goal_attempts:
                // no abbr
                break;
            case STAT_field_goal_longest:
                s = (usecase == 1) ? "LG" : "LNG";
                break;
            case STAT_extra_points_made:
                s = "XP";
                break;
            case STAT_extra_points_attempts:
                // no abbr
                break;
            case STAT_kicking_points:
                s = "PTS";
                break;
            case STAT_fg_1_19_made:
                // The distance bucket labels name the made stat only. In the field goal group,
                // getStatInternal shows each bucket combined with its attempts.
                s = "10s";
                break;
            case STAT_fg_20_29_made:
                s = "20s";
                break;
            case STAT_fg_30_39_made:
                s = "30s";
                break;
            case STAT_fg_40_49_made:
                s = "40s";
                break;
            case STAT_fg_50_plus_made:
                s = "50+";
                break;
            case STAT_field_goals_percentage:
                s = "FG%";
                break;
            case STAT_fair_catches:
                s = "FC";
                break;
            case STAT_touchbacks_total:
                // Total touchbacks has no label, while punt touchbacks gets "TB" because the
                // punting groups of use cases 1 and 2 show it.
                break;
            case STAT_touchbacks_punts:
                s = "TB";
                break;
        }

        return s;
    }

    @Override
    public int getStatGroupCount(int usecase) {
        // Groups are built only while mStatGroups is null. After that, every call just returns the
        // inherited count, whatever use case is passed.
        if ( mStatGroups == null ) {
            // Process the list of stat groups based on the use case.
            switch ( usecase ) {
                case 0:
                    // The tablet layout of use case 0 uses a fixed set of columns. It shows
                    // receiving average and punting net yards, which the phone layout leaves out.
                    if ( Configuration.isTabletLayout() ) {
                        // Passing
                        processStats("", usecase, STATGROUP_PASSING, new int[] {STAT_passes_completions, STAT_passes_yards_gross, STAT_passes_touchdowns, STAT_passes_interceptions});
                        // Receiving
                        processStats("", usecase, STATGROUP_RECEIVING, new int[] {STAT_receptions_total, STAT_receptions_yards, STAT_receptions_average_yards_per, STAT_receptions_touchdowns});
                        // Rushing
                        processStats("", usecase, STATGROUP_RUSHING, new int[] {STAT_rushes_attempts, STAT_rushes_yards, STAT_rushes_average_yards_per, STAT_rushes_touchdowns});
                        // Kicking
                        processStats("", usecase, STATGROUP_KICKING, new int[] {STAT_field_goals_made, STAT_field_goal_longest, STAT_extra_points_made, STAT_kicking_points});
                        // Punting
                        processStats("", usecase, STATGROUP_PUNTING, new int[] {STAT_punts_total, STAT_punts_yards_net, STAT_punts_average_net, STAT_punts_longest});
                        // Kickoff
                        processStats("", usecase, STATGROUP_KICKRETURN, new int[] {STAT_returns_kickoff_total, STAT_returns_kickoff_yards, STAT_returns_kickoff_longest, STAT_returns_kickoff_touchdown});
                        // Punt Return
                        processStats("", usecase, STATGROUP_PUNTRETURN, new int[] {STAT_returns_punt_total, STAT_returns_punt_yards, STAT_returns_punt_longest, STAT_returns_punt_touchdown});
                        // Defensive
                        processStats("", usecase, STATGROUP_DEFENSIVE, new int[] {STAT_tackles_total, STAT_sacks_total, STAT_interceptions_total});
                    } else {
                    	// With hasTorqStats set, fantasy points is appended to passing, receiving
                    	// and rushing, targets is put first in receiving, and forced fumbles is
                    	// added to defense.
                    	if(hasTorqStats){
                    		processStats("", usecase, STATGROUP_PASSING, new int[] {STAT_passes_completions, STAT_passes_yards_gross, STAT_passes_touchdowns, STAT_passes_interceptions, STAT_fantasy_points}); // Passing
                    	}
                    	else
                    		processStats("", usecase, STATGROUP_PASSING, new int[] {STAT_passes_completions, STAT_passes_yards_gross, STAT_passes_touchdowns, STAT_passes_interceptions}); // Passing
                    	
                        if(hasTorqStats)
                        	processStats("", usecase, STATGROUP_RECEIVING, new int[] {STAT_receptions_targets, STAT_receptions_total, STAT_receptions_yards, STAT_receptions_touchdowns, STAT_fantasy_points}); // Receiving
                        else
                        	processStats("", usecase, STATGROUP_RECEIVING, new int[] {STAT_receptions_total, STAT_receptions_yards, STAT_receptions_touchdowns}); // Receiving

                        if(hasTorqStats)
                        	processStats("", usecase, STATGROUP_RUSHING, new int[] {STAT_rushes_attempts, STAT_rushes_yards, STAT_rushes_touchdowns, STAT_rushes_longest, STAT_fantasy_points});   // Rushing
                        else
                        	processStats("", usecase, STATGROUP_RUSHING, new int[] {STAT_rushes_attempts, STAT_rushes_yards, STAT_rushes_touchdowns, STAT_rushes_longest});   // Rushing

                        processStats("", usecase, STATGROUP_KICKING, new int[] {STAT_field_goals_made, STAT_field_goal_longest, STAT_extra_points_made, STAT_kicking_points}); // Kicking
                        // The phone layout shows net average and inside-20 punts for punting, and
                        // kickoff average instead of kickoff yards, which differs from the tablet
                        // set above.
                        processStats("", usecase, STATGROUP_PUNTING, new int[] {STAT_punts_total, STAT_punts_average_net, STAT_punts_longest, STAT_punts_inside_20}); // Punting
                        processStats("", usecase, STATGROUP_KICKRETURN, new int[] {STAT_returns_kickoff_total, STAT_returns_kickoff_average, STAT_returns_kickoff_longest, STAT_returns_kickoff_touchdown}); // Kickoff
                        processStats("", usecase, STATGROUP_PUNTRETURN, new int[] {STAT_returns_punt_total, STAT_returns_punt_average, STAT_returns_punt_longest, STAT_returns_punt_touchdown});  // Punt Return
                        
                        if(hasTorqStats)
                        	processStats("", usecase, STATGROUP_DEFENSIVE, new int[] {STAT_tackles_solo, STAT_sacks_total, STAT_interceptions_total, STAT_fumbles_forced_defense});     // Defensive
                        else
                        	processStats("", usecase, STATGROUP_DEFENSIVE, new int[] {STAT_tackles_solo, STAT_sacks_total, STAT_interceptions_total});     // Defensive

                    }
                    break;

                // Use case 1 labels each group with a tab name, and passes the tab name only when
                // the group is created. Passer rating is the last passing column, so a "0.0"
                // rating drops the entire passing group.
                case 1:
                    processStats("OFFENSE", usecase, STATGROUP_PASSING, new int[] {STAT_passes_completions, STAT_passes_yards_gross, STAT_passes_touchdowns, STAT_passer_rating});
                    processStats("OFFENSE", usecase, STATGROUP_RUSHING, new int[] {STAT_rushes_attempts, STAT_rushes_yards, STAT_rushes_average_yards_per, STAT_rushes_longest, STAT_rushes_touchdowns});
                    processStats("OFFENSE", usecase, STATGROUP_RECEIVING, new int[] {STAT_receptions_total, STAT_receptions_yards, STAT_receptions_average_yards, STAT_receptions_longest, STAT_receptions_touchdowns});
                    processStats("DEFENSE", usecase, STATGROUP_DEFENSIVE, new int[] {STAT_tackles_total, STAT_tackles_solo, STAT_tackles_assists, STAT_sacks_total, STAT_fumbles_forced_defense});
                    processStats("DEFENSE", usecase, STATGROUP_INTERCEPTIONS, new int[] {STAT_interceptions_total, STAT_interceptions_yards, STAT_interceptions_average, STAT_interceptions_longest, STAT_interceptions_touchdown});
                    processStats("SPECIAL TEAMS", usecase, STATGROUP_KICKING, new int[] {STAT_field_goals_made, STAT_field_goals_percentage, STAT_field_goal_longest, STAT_extra_points_made, STAT_kicking_points});
                    processStats("SPECIAL TEAMS", usecase, STATGROUP_FIELDGOAL, new int[] {STAT_fg_1_19_made, STAT_fg_20_29_made, STAT_fg_30_39_made, STAT_fg_40_49_made, STAT_fg_50_plus_made});
                    processStats("SPECIAL TEAMS", usecase, STATGROUP_PUNTING, new int[] {STAT_punts_total, STAT_punts_average, STAT_touchbacks_punts, STAT_punts_inside_20, STAT_punts_longest});
                    processStats("SPECIAL TEAMS", usecase, STATGROUP_PUNTRETURN, new int[] {STAT_returns_punt_total, STAT_returns_punt_yards, STAT_returns_punt_average, STAT_returns_punt_longest, STAT_returns_punt_touchdown});
                    processStats("SPECIAL TEAMS", usecase, STATGROUP_KICKRETURN, new int[] {STAT_returns_kickoff_total, STAT_returns_kickoff_yards, STAT_returns_kickoff_average, STAT_returns_kickoff_longest, STAT_returns_kickoff_touchdown});
                    break;

                // Use case 2 matches use case 1 except for two changes. Interceptions are added to
                // passing, and fair catches are added to punt returns. Any use case other than 0,
                // 1 or 2 builds no groups.
                case 2:
                    processStats("OFFENSE", usecase, STATGROUP_PASSING, new int[] {STAT_passes_completions, STAT_passes_yards_gross, STAT_passes_touchdowns, STAT_passes_interceptions, STAT_passer_rating});
                    processStats("OFFENSE", usecase, STATGROUP_RUSHING, new int[] {STAT_rushes_attempts, STAT_rushes_yards, STAT_rushes_average_yards_per, STAT_rushes_longest, STAT_rushes_touchdowns});
                    processStats("OFFENSE", usecase, STATGROUP_RECEIVING, new int[] {STAT_receptions_total, STAT_receptions_yards, STAT_receptions_average_yards, STAT_receptions_longest, STAT_receptions_touchdowns});
                    processStats("DEFENSE", usecase, STATGROUP_DEFENSIVE, new int[] {STAT_tackles_total, STAT_tackles_solo, STAT_tackles_assists, STAT_sacks_total, STAT_fumbles_forced_defense});
                    processStats("DEFENSE", usecase, STATGROUP_INTERCEPTIONS, new int[] {STAT_interceptions_total, STAT_interceptions_yards, STAT_interceptions_average, STAT_interceptions_longest, STAT_interceptions_touchdown});
                    processStats("SPECIAL TEAMS", usecase, STATGROUP_KICKING, new int[] {STAT_field_goals_made, STAT_field_goals_percentage, STAT_field_goal_longest, STAT_extra_points_made, STAT_kicking_points});
                    processStats("SPECIAL TEAMS", usecase, STATGROUP_FIELDGOAL, new int[] {STAT_fg_1_19_made, STAT_fg_20_29_made, STAT_fg_30_39_made, STAT_fg_40_49_made, STAT_fg_50_plus_made});
                    processStats("SPECIAL TEAMS", usecase, STATGROUP_PUNTING, new int[] {STAT_punts_total, STAT_punts_average, STAT_touchbacks_punts, STAT_punts_inside_20, STAT_punts_longest});
                    processStats("SPECIAL TEAMS", usecase, STATGROUP_PUNTRETURN, new int[] {STAT_returns_punt_total, STAT_fair_catches, STAT_returns_punt_yards, STAT_returns_punt_average, STAT_returns_punt_longest, STAT_returns_punt_touchdown});
                    processStats("SPECIAL TEAMS", usecase, STATGROUP_KICKRETURN, new int[] {STAT_returns_kickoff_total, STAT_returns_kickoff_yards, STAT_returns_kickoff_average, STAT_returns_kickoff_longest, STAT_returns_kickoff_touchdown});
                    break;

            }
        }

        // Group order follows the order of the processStats calls above, because new groups are
        // appended to mStatGroups.
        return super.getStatGroupCount(usecase);
    }

    @Override
    public String getPositionDesc(Context context, int position) {
        // resId is never set to anything but 0, so the resource lookup is skipped and the
        // description is always "".
        int resId = 0;
        return resId != 0 ? context.getResources().getString(resId) : "";
    }

    @Override
    public String getPositionAbbr(Context context, int position) {
        // No position abbreviation is produced here; callers always receive "".
        return "";
    }

    @Override
    public int getParticipantType() {
        return 4;
    }

    @Override
    public int getPlayerPosition() {
        // Only a result of 0 triggers parsing. A position that matches no code stays 0, so the
        // property is looked up and parsed again on every call.
        if ( mPlayerPosition == 0 ) {
            mPlayerPosition = getPositionConstant(getPropertyValue("position-regular"));
        }

        return mPlayerPosition;
    }

    private static int getPositionConstant(String str) {
        // The comparison ignores case, so "QB" and "qb" both give code 12.
        String s = str.toLowerCase();

        if ( s.equals("c") ) {
            return POSITION_c;
        } if ( s.equals("g") ) {
            return POSITION_g;
        } if ( s.equals("k") ) {
            return POSITION_k;
        } if ( s.equals("p") ) {
            return POSITION_p;
        } if ( s.equals("s") ) {
            return POSITION_s;
        } if ( s.equals("t") ) {
            return POSITION_t;
        } if ( s.equals("cb") ) {
            return POSITION_cb;
        } if ( s.equals("de") ) {
            return POSITION_de;
        } if ( s.equals("dt") ) {
            return POSITION_dt;
        } if ( s.contains("lb") ) {
            return POSITION_lb;
        } if ( s.equals("nt") ) {
            return POSITION_nt;
        } if ( s.equals("qb") ) {
            return POSITION_qb;
        } if ( s.equals("rb") ) {
            return POSITION_rb;
        } if ( s.equals("te") ) {
            return POSITION_te;
        } if ( s.equals("wr") ) {
            return POSITION_wr;
        }

        // Any value not matched above gives 0, which getGroupFromPosition maps to no group.
        return 0;
    }

    private static int getGroupFromPosition(int position) {
        // All 15 position codes are mapped, so only 0 leaves the group at 0.
        int group = 0;
        switch ( position ) {
            case POSITION_c:
            case POSITION_g:
            case POSITION_wr:
            case POSITION_te:
            case POSITION_t:
                // Center, guard and tackle are grouped with receivers and tight ends under the
                // receiving group.
                group = STATGROUP_RECEIVING;
                break;
            case POSITION_nt:
            case POSITION_lb:
            case POSITION_s:
            case POSITION_dt:
            case POSITION_cb:
            case POSITION_de:
                group = STATGROUP_DEFENSIVE;
                break;
            case POSITION_p:
                group = STATGROUP_PUNTING;
                break;
            case POSITION_k:
                group = STATGROUP_KICKING;
                break;
            case POSITION_qb:
                group = STATGROUP_PASSING;
                break;
            case POSITION_rb:
                group = STATGROUP_RUSHING;
                break;
        }

        return group;
    }

    public static int getGroupFromPosition(String pos) {
        // String variant for callers holding a raw position value. "RB", for example, becomes code
        // 13 and then key 402, the rushing group.
        return getGroupFromPosition(getPositionConstant(pos));
    }

    @Override
    public String getStat(int statid, int usecase) {
        SportsStat s = null;
        // Returns the display text of a single stat. The containsKey check guards the switch,
        // because s.key is read from the stored stat.
        if ( mStatsMap != null && mStatsMap.containsKey(statid) ) {
            s = mStatsMap.get(statid);
            switch ( s.key ) {
                case STAT_passes_completions:
                    // Use case -1 returns raw completions. Every other use case pairs completions
                    // with attempts, using "/" as the separator.
                    if ( usecase != -1 ) {
                        s = createCombinedStat(s, STAT_passes_attempts, "/");
                    }
                    break;
                case STAT_tackles_total:
                    // Only use case 0 pairs total tackles with solo tackles, and solo tackles with
                    // assists joined by "-". Other use cases show the plain value.
                    if ( usecase == 0) {
                        s = createCombinedStat(s, STAT_tackles_solo, "/");
                    }
                    break;
                case STAT_tackles_solo:
                    if ( usecase == 0 ) {
                        s = createCombinedStat(s, STAT_tackles_assists, "-");
                    }
                    break;
                case STAT_field_goals_made:
                    // Field goals made is always paired with attempts, whatever the use case.
                    s = createCombinedStat(s, STAT_field_goal_attempts, "/");
                    break;
                case STAT_extra_points_made:
                    // Extra points made is shown alone for use case 4 and paired with attempts for
                    // every other use case.
                    if ( usecase != 4 ) {
                        s = createCombinedStat(s, STAT_extra_points_attempts, "/");
                    }
                    break;
            }
        }

        // An id that is not in the map, or a map that is still null, gives "".
        return (s != null ? s.value : "");
    }

    @Override
    protected SportsStat getStatInternal(int stat, int usecase) {
        SportsStat s = null;
        // processStats reads stats through this method. Unlike getStat, it always combines
        // completions and extra points, joins passing touchdowns with interceptions for use case
        // 1, and pairs each field goal distance bucket with its attempts.
        if ( mStatsMap != null && mStatsMap.containsKey(stat) ) {
            s = mStatsMap.get(stat);
            switch ( s.key ) {
                case STAT_passes_completions:
                    s = createCombinedStat(s, STAT_passes_attempts, "/");
                    break;
                case STAT_passes_touchdowns:
                    if ( usecase == 1 ) {
                        s = createCombinedStat(s, STAT_passes_interceptions, "/");
                    }
                    break;
                case STAT_tackles_total:
                    if ( usecase == 0) {
                        s = createCombinedStat(s, STAT_tackles_solo, "/");
                    }
                    break;
                case STAT_tackles_solo:
                    if ( usecase == 0 ) {
                        s = createCombinedStat(s, STAT_tackles_assists, "-");
                    }
                    break;
                case STAT_fg_1_19_made:
                    // Each distance bucket is paired with the attempts id that setStats stored
                    // from the same "minimum-distance" row.
                    s = createCombinedStat(s, STAT_fg_1_19_attempts, "/");
                    break;
                case STAT_fg_20_29_made:
                    s = createCombinedStat(s, STAT_fg_20_29_attempts, "/");
                    break;
                case STAT_fg_30_39_made:
                    s = createCombinedStat(s, STAT_fg_30_39_attempts, "/");
                    break;
                case STAT_fg_40_49_made:
                    s = createCombinedStat(s, STAT_fg_40_49_attempts, "/");
                    break;
                case STAT_fg_50_plus_made:
                    s = createCombinedStat(s, STAT_fg_50_plus_attempts, "/");
                    break;
                case STAT_field_goals_made:
                    s = createCombinedStat(s, STAT_field_goal_attempts, "/");
                    break;
                case STAT_extra_points_made:
                    s = createCombinedStat(s, STAT_extra_points_attempts, "/");
                    break;
            }
        }

        return s;
    }
    
    private static int statFromName(String propname) {
        int id = 0;
        if ( propname != null ) {
            // The table is shared and filled the first time any name is looked up. Names always
            // carry the "fb-" prefix that setStats adds.
            if ( mStatsLUT == null )
                mStatsLUT = new HashMap<String, Integer>();

            if ( !LeagueStatsAdded ) {
                LeagueStatsAdded = true;
                // Passing
                mStatsLUT.put("fb-passes-longest", 9);
                mStatsLUT.put("fb-passes-completions", 1);
                mStatsLUT.put("fb-passes-attempts", 2);
                mStatsLUT.put("fb-passes-percentage", 12);
                mStatsLUT.put("fb-passes-yards-gross", 3);
                mStatsLUT.put("fb-passes-yards-average", 4);
                // Two feed names map to id 4, so whichever of them the data carries fills passing
                // yards average.
                mStatsLUT.put("fb-passes-average-yards-per-game", 4);
                mStatsLUT.put("fb-passes-yards-lost", 5);
                mStatsLUT.put("fb-passes-yards-per-attempt", 6);
                mStatsLUT.put("fb-passes-interceptions", 7);
                mStatsLUT.put("fb-passes-touchdowns", 8);
                mStatsLUT.put("fb-passer-rating", 11);
                // Receiving
                mStatsLUT.put("fb-receptions-total", 120);
                mStatsLUT.put("fb-receptions-yards", 121);
                mStatsLUT.put("fb-receptions-average-yards", 122);
                mStatsLUT.put("fb-receptions-average-yards-per", 123);
                mStatsLUT.put("fb-receptions-touchdowns", 124);
                mStatsLUT.put("fb-receptions-longest", 125);
                // Rushing
                mStatsLUT.put("fb-rushes-attempts", 21);
                mStatsLUT.put("fb-rushes-yards", 22);
                // The rushing average key is spelled "rushing", not "rushes" like the other
                // rushing keys. Attributes must use that spelling to be recognized.
                mStatsLUT.put("fb-rushing-average-yards-per", 23);
                mStatsLUT.put("fb-rushes-touchdowns", 24);
                mStatsLUT.put("fb-rushes-longest", 25);
                // Tackles
                mStatsLUT.put("fb-tackles-total", 31);
                mStatsLUT.put("fb-tackles-assists", 32);
                mStatsLUT.put("fb-tackles-solo", 33);
                // Interceptions
                mStatsLUT.put("fb-interceptions-total", 34);
                mStatsLUT.put("fb-interceptions-average", 35);
                mStatsLUT.put("fb-interceptions-longest", 36);
                mStatsLUT.put("fb-interceptions-touchdown", 37);
                mStatsLUT.put("fb-interceptions-yards", 90);
                // Fumbles
                mStatsLUT.put("fb-fumbles-forced-defense", 110);
                mStatsLUT.put("fb-fumbles-opposing-touchdowns", 111);
                mStatsLUT.put("fb-fumbles-own-yards-gained", 112);
                mStatsLUT.put("fb-fumbles-own-recovered", 113);
                mStatsLUT.put("fb-fumbles-committed", 114);
                mStatsLUT.put("fb-fumbles-touchdowns", 115);
                mStatsLUT.put("fb-fumbles-lost", 116);
                // Punts
                mStatsLUT.put("fb-punts-total", 41);
                mStatsLUT.put("fb-punts-average", 42);
                mStatsLUT.put("fb-punts-average-net", 47);
                mStatsLUT.put("fb-punts-yards-gross", 46);
                mStatsLUT.put("fb-punts-yards-net", 48);
                mStatsLUT.put("fb-punts-inside-20", 43);
                mStatsLUT.put("fb-punts-longest", 44);
                mStatsLUT.put("fb-punts-blocked", 45);
                mStatsLUT.put("fb-punts-yards", 155);
                // Punt Return
                mStatsLUT.put("fb-returns-punt-total", 50);
                mStatsLUT.put("fb-returns-punt-average", 51);
                mStatsLUT.put("fb-returns-punt-longest", 52);
                mStatsLUT.put("fb-returns-punt-touchdown", 53);
                mStatsLUT.put("fb-returns-punt-yards", 54);
                // Kick Return
                mStatsLUT.put("fb-returns-kickoff-total", 55);
                mStatsLUT.put("fb-returns-kickoff-yards", 56);
                mStatsLUT.put("fb-returns-kickoff-average", 57);
                mStatsLUT.put("fb-returns-kickoff-longest", 58);
                mStatsLUT.put("fb-returns-kickoff-touchdown", 59);
                mStatsLUT.put("fb-returns-yards", 60);
                mStatsLUT.put("fb-returns-total", 61);
                // Touchdowns
                mStatsLUT.put("fb-touchdowns-total", 150);
                mStatsLUT.put("fb-touchbacks-total", 91);
                mStatsLUT.put("fb-touchbacks-punts", 98);
                mStatsLUT.put("fb-fair-catches", 92);
                // Sacks
                mStatsLUT.put("fb-sacks-against-total", 94);
                mStatsLUT.put("fb-sacks-against-yards", 97);
                mStatsLUT.put("fb-sacks-against-safeties", 95);
                mStatsLUT.put("fb-sacks-total", 93);
                mStatsLUT.put("fb-sacks-yards", 96);
                // Passes Defensed
                mStatsLUT.put("fb-passes-defensed", 10);
                // Field Goals
                mStatsLUT.put("fb-field-goals-percentage", 100);
                mStatsLUT.put("fb-field-goals-made", 101);
                mStatsLUT.put("fb-field-goal-attempts", 102);
                mStatsLUT.put("fb-field-goal-longest", 103);
                // Kicking
                mStatsLUT.put("fb-kicking-points", 107);
                mStatsLUT.put("fb-single-points", 151);
                mStatsLUT.put("fb-extra-points-attempts", 105);
                mStatsLUT.put("fb-extra-points-made", 104);
                mStatsLUT.put("fb-extra-points-percentage", 106);
                mStatsLUT.put("fb-turnovers-takeaway", 152);
                mStatsLUT.put("fb-average-starting-position", 153);
                mStatsLUT.put("fb-kickoffs-total", 154);
            }

            // An unknown or null name gives 0. setStats treats 0 as "no such stat".
            if ( mStatsLUT.containsKey(propname) ) {
                id = mStatsLUT.get(propname);
            }
        }

        return id;
    }

    // This function will create a stat group with the specified stats. Stats
    // are added to the group if they are found.  If the stat is not found and
    // no stats were added, then the stat group will not be created
    protected void processStats(String tab, int usecase, int statgroup, int[] stat_ids) {
        // Does nothing until setStats has created the map, so no groups are built for a player
        // without stats.
        if ( mStatsMap != null ) {
            boolean bExists = false;
            ArrayList<SportsStat> statsList = null;

            // Go to the list of stats provided.  Missing stats after an existing one are shown as a dash;
            // if the first stat does not exist, then the statgroup will not be added
            for ( int id : stat_ids ) {
                SportsStat s = getStatInternal(id, usecase);

                // if the stat exists
                if ( s != null ) {

                    // This check runs for each stat found in the passing group. A passer whose
                    // attempts are missing, empty or "0" gets no passing group, even if
                    // completions were recorded.
                    if ( statgroup == STATGROUP_PASSING ) {
                        // Make sure there are passing attempts
                        SportsStat attempts = getStatInternal(STAT_passes_attempts, usecase);
                        if ( attempts == null || attempts.value.length() == 0 || attempts.value.equals("0") ) {
                            return;
                        }
                    } else if ( statgroup == STATGROUP_FIELDGOAL ) {
                        // Make sure there are field goal attempts
                        SportsStat att_reg = getStatInternal(STAT_field_goal_attempts, usecase);
                        SportsStat att_xp = getStatInternal(STAT_extra_points_attempts, usecase);
                        // The field goal group is dropped only when both field goal attempts and
                        // extra point attempts are missing, empty or "0". Either kind of attempt
                        // is enough to keep it.
                        if ( (att_reg == null || att_reg.value.length() == 0 || att_reg.value.equals("0")) &&
                             (att_xp == null || att_xp.value.length() == 0 || att_xp.value.equals("0")) ) {
                            return;
                        }
                    }

                    // the stat exists, so mark the group to be created
                    bExists = true;

                    // Filter out any quarter back stats that are invalid
                    if ( s.key == STAT_passer_rating ) {
                        if ( s.value.equals(EMPTY_RATING) ) {
                            return;
                        }

                        // For the passer rating, only 1 decimal point is needed.
                        int index = s.value.indexOf('.');
                        if ( index != -1 ) {
                            s.value = s.value.substring(0, index + 2);
                        }
                    }

                    // Tackles
                    else if ( s.key == STAT_tackles_total ) {
                        // A tackles total of exactly "0" drops the defensive group in the layouts
                        // that list it.
                        if ( s.value.equals("0") )
                            return;
                    }

                    // Receptions
                    else if ( s.key == STAT_receptions_total ) {
                        // With hasTorqStats set, a reception total of "0" is kept, so receiving
                        // rows still appear next to targets and fantasy points.
                        if(!hasTorqStats){
	                        if ( s.value.equals("0") )
	                            return;
                        }
                    }

                    // Rushes
                    else if ( s.key == STAT_rushes_attempts ) {
                        // A rushing group needs a non-empty, non-zero attempt count. A missing
                        // value would already have reached the dash path or the early return
                        // instead.
                        if ( s.value.length() == 0 || s.value.equals("0") )
                            return;
                    }

                    // FG
                    else if ( s.key == STAT_field_goals_made ) {
                    }
                }

                // the stat did not exist
                else {
                    // If the group should not be created, then return.
                    if ( !bExists )
                        return;

                    // otherwise, create a stat just showing a dash
                    s = new SportsStat(id);
                    // A placeholder with the requested id and "-" keeps column positions aligned
                    // with the labels from getStatAbbr.
                    s.value = "-";
                }

                // add the stat
                if ( statsList == null ) {
                    statsList = new ArrayList<SportsStat>();
                }
                statsList.add(s);
            }

            // Add the group if it exists
            if ( bExists ) {
                // An existing group with this key is reused, so a repeated build replaces its
                // stats but keeps the tab and use case it was created with.
                StatGroup sgroup = getStatGroupInternal(statgroup);
                if ( sgroup == null ) {
                    sgroup =  new StatGroup();
                    sgroup.key = statgroup;
                    sgroup.tab = tab;
                    sgroup.usecase = usecase;
                    mStatGroups.add(sgroup);
                }

                // Set the relevant stats
                sgroup.stats.clear();
                sgroup.stats.addAll(statsList);
            }
        }
    }


    @Override
    protected void setStats(String element_name, Attributes atts) {
        // The map and the list are created together on the first stat element. processStats and
        // getStat rely on the map being non-null once any stats are read.
        if ( mStatsMap == null ) {
            mStatsMap = new HashMap<Integer, SportsStat>();
            mStatsList = new ArrayList<SportsStat>();
        }

        // Check for field goal information (special teams stats)
        final String dist = atts.getValue("minimum-distance");
        if ( dist != null ) {
            String made = atts.getValue("made");
            String attempts = atts.getValue("attempts");
            // The distance picks the bucket: "1" fills 1-19, "20" fills 20-29 and so on up to "50"
            // for 50 and over. Any other distance is ignored.
            if ( dist.equals("1") ) {
                setStat(STAT_fg_1_19_made, made);
                setStat(STAT_fg_1_19_attempts, attempts);
            } else if ( dist.equals("20") ) {
                setStat(STAT_fg_20_29_made, made);
                setStat(STAT_fg_20_29_attempts, attempts);
            } else if ( dist.equals("30") ) {
                setStat(STAT_fg_30_39_made, made);
                setStat(STAT_fg_30_39_attempts, attempts);
            } else if ( dist.equals("40") ) {
                setStat(STAT_fg_40_49_made, made);
                setStat(STAT_fg_40_49_attempts, attempts);
            } else if ( dist.equals("50") ) {
                setStat(STAT_fg_50_plus_made, made);
                setStat(STAT_fg_50_plus_attempts, attempts);
            }
        } else {
            int count = atts.getLength();
            for (int i=0; i < count; i++) {
                // Empty or null values are skipped, so they neither overwrite a stored stat nor
                // trigger the log.
                String value = atts.getValue(i);
                if ( value != null && value.length() > 0 ) {

                    // The attribute name is the name of the stat
                    String stat_name = atts.getLocalName(i);
                    // Attribute names are prefixed before lookup. For example,
                    // "passes-completions" becomes "fb-passes-completions", which maps to id 1.
                    int id = statFromName("fb-" + stat_name);
                    if ( id != 0 ) {
                        setStat(id, value);
                    } else if (!stat_name.equals("competition-scope")){
                        Diagnostics.e(TAG, "invalid stat="+stat_name);
                    }
                }
            }
        }
    }

    @Override
    public StatGroup createStatGroupFromCbsCareerStats(SportsObject stats, String year) {
        StatGroup statgroup = new StatGroup();
        // Builds a complete group from one career-stats record, keyed by its "stat-group-name".
        // Values are composed here instead of through processStats, so none of its zero or dash
        // rules apply.
        String groupname = stats.getPropertyValue("stat-group-name");

        // Passing stats
        if ( groupname.equals("passing") ) {
            statgroup.tab = "Passing";
            statgroup.key = STATGROUP_PASSING;
            statgroup.usecase = 1;

            // The pairs are joined here with "/" to match the combined values getStatInternal
            // produces for use case 1, the use case every group built by this method is given.
            statgroup.stats.add(createStat(STAT_passes_completions, stats.getPropertyValue("completions") + "/" + stats.getPropertyValue("attempts")));
            statgroup.stats.add(createStat(STAT_passes_yards_gross, stats.getPropertyValue("yards")));
            statgroup.stats.add(createStat(STAT_passes_touchdowns, stats.getPropertyValue("touchdowns") + "/" + stats.getPropertyValue("interceptions")));
            statgroup.stats.add(createStat(STAT_passer_rating, stats.getPropertyValue("rating")));
        }

        // Rushing stats
        else if ( groupname.equals("rushing") ) {
            statgroup.tab = "Rushing";
            statgroup.key = STATGROUP_RUSHING;
            statgroup.usecase = 1;

            statgroup.stats.add(createStat(STAT_rushes_attempts, stats.getPropertyValue("attempts")));
            statgroup.stats.add(createStat(STAT_rushes_yards, stats.getPropertyValue("yards")));
            statgroup.stats.add(createStat(STAT_rushes_average_yards_per, stats.getPropertyValue("average")));
            statgroup.stats.add(createStat(STAT_rushes_longest, stats.getPropertyValue("longest")));
            statgroup.stats.add(createStat(STAT_rushes_touchdowns, stats.getPropertyValue("touchdowns")));
        }

        // Receiving
        else if ( groupname.equals("receiving") ) {
            statgroup.tab = "Receiving";
            statgroup.key = STATGROUP_RECEIVING;
            statgroup.usecase = 1;

            statgroup.stats.add(createStat(STAT_receptions_total, stats.getPropertyValue("receptions")));
            statgroup.stats.add(createStat(STAT_receptions_yards, stats.getPropertyValue("yards")));
            statgroup.stats.add(createStat(STAT_receptions_average_yards, stats.getPropertyValue("average")));
            statgroup.stats.add(createStat(STAT_receptions_longest, stats.getPropertyValue("longest")));
            statgroup.stats.add(createStat(STAT_receptions_touchdowns, stats.getPropertyValue("touchdowns")));
        }

        // Defensive
        else if ( groupname.equals("defensive") ) {
            statgroup.tab = "Tackles";
            statgroup.key = STATGROUP_DEFENSIVE;
            statgroup.usecase = 1;

            // The "tackles" property is treated as solo tackles, and assists are added to it to
            // get the total. For example, 40 tackles and 12 assists give a total of 52 and solo of
            // 40. The float is cut to an int before display.
            float solos = Utils.ParseFloat(stats.getPropertyValue("tackles"));
            float total = solos + stats.getPropertyValueInt("assists");
            statgroup.stats.add(createStat(STAT_tackles_total, Integer.toString((int) total)));
            statgroup.stats.add(createStat(STAT_tackles_solo, Integer.toString((int) solos)));
            statgroup.stats.add(createStat(STAT_tackles_assists, stats.getPropertyValue("assists")));
            statgroup.stats.add(createStat(STAT_sacks_total, stats.getPropertyValue("sacks")));
            statgroup.stats.add(createStat(STAT_fumbles_forced_defense, Integer.toString(stats.getPropertyValueInt("fumbles_forced"))));
        }

        // Kicking
        else if ( groupname.equals("kicking") ) {
            statgroup.tab = "Kicking";
            statgroup.key = STATGROUP_KICKING;
            statgroup.usecase = 1;

            // Kicking points are computed, not read: three per field goal made plus one per extra
            // point made. For example, 20 field goals and 35 extra points give 20 * 3 + 35 = 95.
            int kicking_points = stats.getPropertyValueInt("made_total") * 3;
            kicking_points += stats.getPropertyValueInt("extra_points_made");
            statgroup.stats.add(createStat(STAT_field_goals_made, stats.getPropertyValue("made_total") + "/" + stats.getPropertyValue("attempt_total")));
            statgroup.stats.add(createStat(STAT_field_goals_percentage, stats.getPropertyValue("field_goal_percentage")));
            statgroup.stats.add(createStat(STAT_field_goal_longest, stats.getPropertyValue("longest")));
            statgroup.stats.add(createStat(STAT_extra_points_made, stats.getPropertyValue("extra_points_made") + "/" + stats.getPropertyValue("extra_points_attempted")));
            statgroup.stats.add(createStat(STAT_kicking_points, Integer.toString(kicking_points)));
        }

        // FG
        else if ( groupname.equals("fieldgoals") ) {
            statgroup.tab = "Field Goals";
            statgroup.key = STATGROUP_FIELDGOAL;
            statgroup.usecase = 1;

            // Each distance bucket is shown as made/attempts, with property suffixes 19, 29, 39,
            // 49 and 50 naming the upper bound of each range.
            statgroup.stats.add(createStat(STAT_fg_1_19_made, stats.getPropertyValue("made_19") + "/" + stats.getPropertyValue("attempt_19")));
            statgroup.stats.add(createStat(STAT_fg_20_29_made, stats.getPropertyValue("made_29") + "/" + stats.getPropertyValue("attempt_29")));
            statgroup.stats.add(createStat(STAT_fg_30_39_made, stats.getPropertyValue("made_39") + "/" + stats.getPropertyValue("attempt_39")));
            statgroup.stats.add(createStat(STAT_fg_40_49_made, stats.getPropertyValue("made_49") + "/" + stats.getPropertyValue("attempt_49")));
            statgroup.stats.add(createStat(STAT_fg_50_plus_made, stats.getPropertyValue("made_50") + "/" + stats.getPropertyValue("attempt_50")));
        }

        // Punting
        else if ( groupname.equals("punting") ) {
            statgroup.tab = "Punting";
            statgroup.key = STATGROUP_PUNTING;
            statgroup.usecase = 1;

            statgroup.stats.add(createStat(STAT_punts_total, stats.getPropertyValue("punts")));
            statgroup.stats.add(createStat(STAT_punts_average, stats.getPropertyValue("average")));
            statgroup.stats.add(createStat(STAT_touchbacks_punts, stats.getPropertyValue("touchbacks")));
            statgroup.stats.add(createStat(STAT_punts_inside_20, stats.getPropertyValue("inside_20")));
            statgroup.stats.add(createStat(STAT_punts_longest, stats.getPropertyValue("longest")));
        }

        // Punt Return
        else if ( groupname.equals("punt_returns") ) {
            statgroup.tab = "Punt Returns";
            statgroup.key = STATGROUP_PUNTRETURN;
            statgroup.usecase = 1;

            statgroup.stats.add(createStat(STAT_returns_punt_total, stats.getPropertyValue("returns")));
            statgroup.stats.add(createStat(STAT_returns_punt_yards, stats.getPropertyValue("yards")));
            statgroup.stats.add(createStat(STAT_returns_punt_average, stats.getPropertyValue("average")));
            statgroup.stats.add(createStat(STAT_returns_punt_longest, stats.getPropertyValue("longest")));
            statgroup.stats.add(createStat(STAT_returns_punt_touchdown, stats.getPropertyValue("touchdowns")));
        }

        // Kick Return
        else if ( groupname.equals("kick_returns") ) {
            statgroup.tab = "Kickoff Returns";
            statgroup.key = STATGROUP_KICKRETURN;
            statgroup.usecase = 1;

            statgroup.stats.add(createStat(STAT_returns_kickoff_total, stats.getPropertyValue("returns")));
            statgroup.stats.add(createStat(STAT_returns_kickoff_yards, stats.getPropertyValue("yards")));
            statgroup.stats.add(createStat(STAT_returns_kickoff_average, stats.getPropertyValue("average")));
            statgroup.stats.add(createStat(STAT_returns_kickoff_longest, stats.getPropertyValue("longest")));
            statgroup.stats.add(createStat(STAT_returns_kickoff_touchdown, stats.getPropertyValue("touchdowns")));
        }

        // A group name not matched above returns a group with no tab, key or stats assigned here,
        // so callers receive an empty group.
        return statgroup;
    }



}
