/*
 * Models a hockey player whose stats are kept by integer id, and turns them into labelled groups
 * for display. SAX parsing feeds values in through parseMetadata, parsePenaltyStats and setStats.
 * setStats maps attribute names to ids through a shared name table filled on first use.
 * getStatGroupCount builds groups once per player from fixed id lists chosen by usecase and, for
 * usecase 2, by screen width, with "-" as a placeholder for missing stats. Goalie groups appear
 * only for goaltenders. getStatAbbr gives the column labels, and createStatGroupFromCbsCareerStats
 * builds one standalone career group from a SportsObject's properties.
 */
package com.handmark.data.sports.hockey;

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
 * Stats are keyed by boxed Integer in HashMaps, so the lint warning that suggests SparseArray is
 * turned off.
 */
@SuppressLint("UseSparseArrays")
public class HockeyPlayer extends Player
{
    /**
     * Starts at 0 and is only read in this class, through getPlayerPosition.
     */
    protected int mPlayerPosition = 0;

    /**
     * Stat ids used as keys in the stat map and as switch cases in getStatAbbr. They must stay
     * unique, because two equal values would make that switch fail to compile. None is 0, which
     * statFromName and setStats use to mean "unknown".
     */
    public static final int STAT_assists = 9;
    public static final int STAT_goals = 1;
    public static final int STAT_points = 30;
    public static final int STAT_penalty_minutes = 3;
    public static final int STAT_saves = 2;
    public static final int STAT_plus_minus = 4;
    public static final int STAT_scoring_chances = 5;
    public static final int STAT_giveaways = 6;
    public static final int STAT_takeaways = 17;
    public static final int STAT_hits = 16;
    public static final int STAT_shifts = 31;
    public static final int STAT_shutouts = 29;
    public static final int STAT_assists_short_handed = 7;
    public static final int STAT_assists_power_play = 8;
    public static final int STAT_goals_power_play = 14;
    public static final int STAT_goals_short_handed = 13;
    public static final int STAT_goals_game_winning = 15;
    public static final int STAT_goals_shootout_attempts = 11;
    public static final int STAT_goals_shootout = 12;
    public static final int STAT_goals_per_game = 10;
    public static final int STAT_goals_total = 32;
    public static final int STAT_goals_overtime = 33;
    public static final int STAT_goals_shootout_allowed = 34;
    public static final int STAT_goals_short_handed_allowed = 35;
    public static final int STAT_goals_game_tying = 36;
    public static final int STAT_goals_empty_net = 25;
    public static final int STAT_goals_empty_net_allowed = 39;
    public static final int STAT_goals_against = 26;
    public static final int STAT_goals_against_average = 37;
    public static final int STAT_goals_power_play_allowed = 38;
    public static final int STAT_shots_blocked = 18;
    public static final int STAT_faceoff_losses = 19;
    public static final int STAT_faceoff_wins = 20;
    public static final int STAT_faceoff_win_percentage = 40;
    public static final int STAT_time_even_strength = 21;
    public static final int STAT_time_short_handed = 22;
    public static final int STAT_time_power_play = 23;
    public static final int STAT_shifts_average = 24;
    public static final int STAT_shots_against = 27;
    public static final int STAT_shots_shootout_allowed = 41;
    public static final int STAT_save_percentage = 28;
    public static final int STAT_goaltender_losses_overtime = 42;
    public static final int STAT_events_played = 43;
    public static final int STAT_minutes_played_average = 44;
    public static final int STAT_total_penalties = 45;
    public static final int STAT_total_penalties_major = 46;
    public static final int STAT_total_penalties_minor = 47;
    public static final int STAT_winning_percentage = 48;
    public static final int STAT_goaltender_ties = 49;
    public static final int STAT_goaltender_losses = 50;
    public static final int STAT_goaltender_wins = 51;
    public static final int STAT_minutes_played = 52;
    public static final int STAT_total_penalties_misconducts = 54;
    public static final int STAT_power_time_on_ice = 55;
    public static final int STAT_short_time_on_ice = 56;

    /**
     * Keys for display groups. 602 and 608–610 are the goalie groups that processStats shows only
     * for goaltenders.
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

    private static final String TAG = "HockeyPlayer";

    /**
     * The no-argument constructor sets the sport code itself.
     */
    public HockeyPlayer()
    {
        mSportCode = 2;
    }

    /**
     * The Parcel constructor leaves mSportCode to whatever the superclass reads back.
     */
    public HockeyPlayer(Parcel in)
    {
        super(in);
    }

    /**
     * Sets the sport code after super(atts), so anything the superclass parses from atts runs
     * before mSportCode is 2.
     */
    public HockeyPlayer(Attributes atts)
    {
        super(atts);
        mSportCode = 2;
    }

    /**
     * A fixed participant type for every hockey player.
     */
    @Override
    public int getParticipantType()
    {
        return 10;
    }

    public int getPlayerPosition()
    {
        return mPlayerPosition;
    }

    /**
     * Copies only these eight attributes, each only when present, so a missing one keeps any
     * earlier value. super.parseMetadata runs in every case, even when atts is null.
     */
    @Override
    public void parseMetadata(Attributes atts)
    {
        if (atts != null)
        {
            String value = atts.getValue("penalty-minutes");
            if (value != null)
                setStat(STAT_penalty_minutes, value);
            value = atts.getValue("plus-minus");
            if (value != null)
                setStat(STAT_plus_minus, value);
            value = atts.getValue("events-played");
            if (value != null)
                setStat(STAT_events_played, value);
            value = atts.getValue("minutes-played-average");
            if (value != null)
                setStat(STAT_minutes_played_average, value);
            value = atts.getValue("minutes-played");
            if (value != null)
                setStat(STAT_minutes_played, value);
            value = atts.getValue("goaltender-ties");
            if (value != null)
                setStat(STAT_goaltender_ties, value);
            value = atts.getValue("goaltender-wins");
            if (value != null)
                setStat(STAT_goaltender_wins, value);
            value = atts.getValue("goaltender-losses");
            if (value != null)
                setStat(STAT_goaltender_losses, value);
        }
        super.parseMetadata(atts);
    }

    /**
     * Stores a value only when both "value" and "type" are present and type is exactly "major",
     * "minor" or "total". Any other type is ignored. atts must not be null.
     */
    public void parsePenaltyStats(Attributes atts)
    {
        String value = atts.getValue("value");
        if (value != null)
        {
            String type = atts.getValue("type");
            if (type != null)
            {
                if (type.equals("major"))
                    setStat(STAT_total_penalties_major, value);
                else if (type.equals("minor"))
                    setStat(STAT_total_penalties_minor, value);
                else if (type.equals("total"))
                    setStat(STAT_total_penalties, value);
            }
        }
    }

    /**
     * Reads id 1 (STAT_goals), not STAT_goals_total, which the display groups use. Getting the
     * stat and parsing it are both left to Player and Utils.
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
     * The description is the same string as the abbreviation for this usecase.
     */
    public String getStatDesc(int statid, int usecase)
    {
        return getStatAbbr(statid, usecase);
    }

    /**
     * usecase picks the form of the label. For STAT_goals_power_play, usecase 1 gives "PP", 3
     * gives "POWER PLAY" and any other gives "PPG". Ids with no label, and any unknown id, return
     * "", never null.
     */
    public static String getStatAbbr(int statid, int usecase)
    {
        String desc;
        switch (statid)
        {
        case STAT_goals_game_winning:
            desc = ((usecase == 3) ? "WINNING" : "GW");
            break;
        case STAT_goals_power_play:
            desc = ((usecase == 1) ? "PP" : (usecase == 3) ? "POWER PLAY" : "PPG");
            break;
        case STAT_goals_short_handed:
            desc = ((usecase == 1) ? "SH" : "SHG");
            break;
        case STAT_assists:
            desc = ((usecase == 2) ? "Assists" : (usecase == 3) ? "ASSISTS" : "A");
            break;
        case STAT_assists_power_play:
            desc = "PPA";
            break;
        case STAT_assists_short_handed:
            desc = ((usecase == 3) ? "SHORT HANDED" : "SHA");
            break;
        case STAT_points:
            desc = ((usecase == 1) ? "P" : "PTS");
            break;
        case STAT_saves:
            desc = "SV";
            break;
        case STAT_shutouts:
            desc = (usecase == 3) ? "SHUTOUTS" : "SO";
            break;
        case STAT_penalty_minutes:
            desc = (usecase == 2) ? "Penalty Minutes" : "PIM";
            break;
        case STAT_minutes_played:
            desc = (usecase == 2 ? "Minutes" : (usecase == 3) ? "TOTAL" : "TOI");
            break;
        case STAT_plus_minus:
            desc = "+/-";
            break;
        case STAT_scoring_chances:
            desc = (usecase == 1) ? "S" : "SOG";
            break;
        case STAT_goals_total:
            desc = ((usecase == 3) ? "GOALS" : "G");
            break;
        case STAT_goals_overtime:
            desc = "OT";
            break;
        case STAT_goals_per_game:
            desc = "";
            break;
        case STAT_goals_shootout_attempts:
            desc = "";
            break;
        case STAT_goals_shootout:
            desc = "";
            break;
        case STAT_goals_shootout_allowed:
            desc = "";
            break;
        case STAT_goals_short_handed_allowed:
            desc = "SHGA";
            break;
        case STAT_goals_game_tying:
            desc = "TYING";
            break;
        case STAT_goals_empty_net:
            desc = "";
            break;
        case STAT_goals_empty_net_allowed:
            desc = "";
            break;
        case STAT_goals_against:
            desc = ((usecase == 2) ? "Goals Against" : "GA");
            break;
        case STAT_goals_against_average:
            desc = "GAA";
            break;
        case STAT_goals_power_play_allowed:
            desc = "PPGA";
            break;
        case STAT_shots_against:
            desc = "SA";
            break;
        case STAT_shots_shootout_allowed:
            desc = "";
            break;
        case STAT_save_percentage:
            desc = "SV%";
            break;
        case STAT_giveaways:
            desc = "";
            break;
        case STAT_takeaways:
            desc = "";
            break;
        case STAT_hits:
            desc = "";
            break;
        case STAT_faceoff_wins:
            desc = "";
            break;
        case STAT_faceoff_losses:
            desc = "";
            break;
        case STAT_faceoff_win_percentage:
            desc = "FO%";
            break;
        case STAT_shifts:
            desc = "";
            break;
        case STAT_shifts_average:
            desc = "SHF/G";
            break;
        case STAT_time_even_strength:
            desc = "";
            break;
        case STAT_time_power_play:
            desc = "";
            break;
        case STAT_time_short_handed:
            desc = "";
            break;
        case STAT_events_played:
            desc = (usecase == 2) ? "Games Played" : "GP";
            break;
        case STAT_goaltender_wins:
            desc = (usecase == 3 ? "RECORD" : "W");
            break;
        case STAT_goaltender_losses:
            desc = "L";
            break;
        case STAT_goaltender_losses_overtime:
            desc = "OTL";
            break;
        case STAT_shots_blocked:
            desc = "";
            break;
        case STAT_total_penalties:
            desc = (usecase == 1) ? "PEN" : "TOT";
            break;
        case STAT_total_penalties_major:
            desc = (usecase == 3) ? "MAJOR" : "MAJ";
            break;
        case STAT_total_penalties_minor:
            desc = (usecase == 3) ? "MINOR" : "MIN";
            break;
        case STAT_total_penalties_misconducts:
            desc = "MISCONDUCT";
            break;
        case STAT_minutes_played_average:
            desc = (usecase == 1) ? "TOI/G" : "ATOI";
            break;
        case STAT_power_time_on_ice:
            desc = "POWER PLAY";
            break;
        case STAT_short_time_on_ice:
            desc = "SHORT HANDED";
            break;
        default:
            desc = "";
        }
        return desc;
    }

    /**
     * Groups are built only while mStatGroups is null, so later calls just return the count from
     * the superclass. Usecase 0 gives two short groups. Usecase 1 gives two long SKATERS and
     * GOALIES groups. Usecase 2 splits the same stats into eight themed groups. Any other usecase
     * builds nothing here. A group is kept or dropped by the rules in processStats.
     */
    public int getStatGroupCount(int usecase)
    {
        if (mStatGroups == null)
        {
            if (usecase == 0)
            {
                final int statids1[] = {STAT_goals_total, STAT_assists, STAT_plus_minus, STAT_scoring_chances, STAT_penalty_minutes};
                processStats("SKATERS", usecase, STATGROUP_SKATER, statids1);
                final int statids2[] = {STAT_shots_against, STAT_goals_against, STAT_saves, STAT_save_percentage};
                processStats("GOALIES", usecase, STATGROUP_GOALIE, statids2);                       
            }
            else if (usecase == 1)
            {
                final int statids1[] = {STAT_events_played, STAT_goals_total, STAT_assists, STAT_plus_minus, STAT_penalty_minutes,
                    STAT_points, STAT_goals_power_play, STAT_goals_short_handed, STAT_goals_game_winning, STAT_goals_overtime,
                    STAT_scoring_chances, STAT_minutes_played_average, STAT_faceoff_win_percentage, STAT_shifts_average,
                    STAT_total_penalties, STAT_total_penalties_major, STAT_total_penalties_minor};
                processStats("SKATERS", usecase, STATGROUP_SKATER, statids1);
                final int statids2[] = {STAT_events_played, STAT_goaltender_wins, STAT_goaltender_losses, STAT_goaltender_losses_overtime, STAT_shutouts,
                    STAT_saves, STAT_save_percentage, STAT_minutes_played, STAT_minutes_played_average,
                    STAT_shots_against, STAT_goals_against, STAT_goals_against_average, STAT_goals_power_play_allowed, STAT_goals_short_handed_allowed};
                processStats("GOALIES", usecase, STATGROUP_GOALIE, statids2);
            }
            else if (usecase == 2)
            {
                // A width of 600 or more keeps penalty minutes in the totals group and minutes
                // played in the goalie saves group. Narrower screens drop those columns.
                int screenWidth = Configuration.getScreenWidth();
                if (screenWidth >= 600)
                {
                    final int statids1[] = {STAT_events_played, STAT_goals_total, STAT_assists, STAT_plus_minus, STAT_penalty_minutes, STAT_points};
                    processStats("SKATERS", usecase, STATGROUP_SKATER_TOTALS, statids1);
                }
                else
                {
                    final int statids1a[] = {STAT_events_played, STAT_goals_total, STAT_assists, STAT_plus_minus, STAT_points};
                    processStats("SKATERS", usecase, STATGROUP_SKATER_TOTALS, statids1a);
                }
                final int statids2[] = {STAT_goals_power_play, STAT_assists_power_play, STAT_goals_short_handed, STAT_assists_short_handed};
                processStats("SKATERS", usecase, STATGROUP_SKATER_POWERPLAYS, statids2);
                final int statids3[] = {STAT_goals_game_winning, STAT_goals_overtime, STAT_scoring_chances};
                processStats("SKATERS", usecase, STATGROUP_SKATER_GOALS, statids3);
                final int statids4[] = {STAT_minutes_played_average, STAT_faceoff_win_percentage, STAT_shifts_average};
                processStats("SKATERS", usecase, STATGROUP_SKATER_GAMEPLAY, statids4);
                final int statids5[] = {STAT_total_penalties, STAT_total_penalties_major, STAT_total_penalties_minor};
                processStats("SKATERS", usecase, STATGROUP_SKATER_PENALTIES, statids5);
                final int statids6[] = {STAT_events_played, STAT_goaltender_wins, STAT_goaltender_losses, STAT_goaltender_losses_overtime, STAT_shutouts};
                processStats("GOALIES", usecase, STATGROUP_GOALIES_RECORD, statids6);
                final int statids7[] = {STAT_saves, STAT_save_percentage, STAT_minutes_played, STAT_minutes_played_average};
                if (screenWidth >= 600)
                    processStats("GOALIES", usecase, STATGROUP_GOALIES_SAVES, statids7);
                else
                {
                    final int statids7a[] = {STAT_saves, STAT_save_percentage, STAT_minutes_played_average};
                    processStats("GOALIES", usecase, STATGROUP_GOALIES_SAVES, statids7a);
                }
                final int statids8[] = {STAT_shots_against, STAT_goals_against, STAT_goals_against_average, STAT_goals_power_play_allowed, STAT_goals_short_handed_allowed};
                processStats("GOALIES", usecase, STATGROUP_GOALIES_SCORING, statids8);
            }
        }
        return super.getStatGroupCount(usecase);
    }

    @Override
    public String getPositionDesc(Context context, int position)
    {
        String desc = "";
        int resource_id = 0;
        if (resource_id != 0)
            desc = context.getResources().getString(resource_id);
        return desc;
    }

    /**
     * Static, so the shared name table below is filled once per process, not once per player.
     */
    private static boolean LeagueStatsAdded = false;

    /**
     * Returns 0 for a null name or one not in the table. Example: "ih-goals-total" gives 32, and
     * "ih-foo" gives 0. Only names with the "ih-" prefix are stored, so callers add it first.
     */
    private static int statFromName(String name)
    {
        int id = 0;
        if (name != null)
        {
            if (mStatsLUT == null)
                mStatsLUT = new HashMap<>();
            // The flag is set before the puts. A later call never refills the table, even if it
            // was created but only partly filled.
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
            // containsKey is checked first so that an absent name returns 0 instead of unboxing a
            // null Integer.
            id = mStatsLUT.containsKey(name) ? mStatsLUT.get(name) : id;
        }
        return id;
    }

    /**
     * Does nothing until stats have been set, because mStatsMap stays null before setStats. Every
     * requested id ends up in the list, in the given order. Ids with no stored stat get a new
     * SportsStat whose value is "-", so columns line up across players.
     */
    private void processStats(String tab, int usecase, int statgroup, int[] stat_ids)
    {
        if (mStatsMap != null)
        {
            boolean bExists = false;
            ArrayList<SportsStat> statsList = null;
            for (int id : stat_ids)
            {
                SportsStat stat = getStatInternal(id, usecase);
                if (stat != null)
                    bExists = true;
                else
                {
                    stat = new SportsStat(id);
                    stat.value = "-";
                }
                if (statsList == null)
                    statsList = new ArrayList<SportsStat>();
                statsList.add(stat);
            }
            // goalie groups are shown only for goaltenders
            if ((statgroup == STATGROUP_GOALIE) || (statgroup == STATGROUP_GOALIES_RECORD) || (statgroup == STATGROUP_GOALIES_SAVES) ||
                (statgroup == STATGROUP_GOALIES_SCORING))
            {
                if (!getPropertyValue("position-scope").equals("G") && !getPropertyValue("position-regular").equals("goaltender"))
                    bExists = false;
                else
                    bExists = true;
            }
            // Non-goalie groups are kept only if at least one requested stat really existed, so a
            // skater with no stats at all gets no SKATERS group.
            if (bExists)
            {
                // An existing group with the same key is reused. Its tab and usecase keep their
                // first values.
                StatGroup sgroup = getStatGroupInternal(statgroup);
                if (sgroup == null)
                {
                    sgroup = new StatGroup();
                    sgroup.key = statgroup;
                    sgroup.tab = tab;
                    sgroup.usecase = usecase;
                    mStatGroups.add(sgroup);
                }
                // Clearing before addAll stops a repeat call from doubling the list. statsmap is
                // rebuilt from the new list, so both views hold the same stats.
                sgroup.stats.clear();
                sgroup.stats.addAll(statsList);
                sgroup.statsmap = new HashMap<>();
                for (SportsStat stat : statsList)
                    sgroup.statsmap.put(stat.key, stat);
            }
        }
    }
    
    /**
     * Creates the stat containers on first use; processStats depends on that. Each attribute with
     * a non-empty value is looked up by its local name with "ih-" in front. For example,
     * "shots-against" becomes "ih-shots-against" and so id 27. Empty values are skipped.
     */
    protected void setStats(String element_name, Attributes atts)
    {
        if (mStatsMap == null)
        {
            mStatsMap = new HashMap<>();
            mStatsList = new ArrayList<>();
        }
        int count = atts.getLength();
        for (int i = 0; i < count; ++i)
        {
            String value = atts.getValue(i);
            if ((value != null) && (value.length() > 0))
            {
                String key = atts.getLocalName(i);
                int s = statFromName("ih-" + key);
                // Unknown names are logged, except "competition-scope", which is expected on these
                // elements and is skipped quietly.
                if (s != 0)
                    setStat(s, value);
                else if (!key.equals("competition-scope"))
                    Diagnostics.e(TAG, "invalid stat=" + key);
            }
        }
    }

    /**
     * The group type comes from the "stat-group-name" property. Profile and goalie groups get key
     * 0 and no tab. The others get keys 1–4 and a tab title. An unknown name returns an empty
     * StatGroup with its default fields.
     */
    public StatGroup createStatGroupFromCbsCareerStats(SportsObject stats, String year)
    {
        StatGroup statgroup = new StatGroup();
        String groupname = stats.getPropertyValue("stat-group-name");
        if (groupname.equals("profile"))
        {
            statgroup.tab = null;
            statgroup.key = 0;
            statgroup.usecase = 3;
            // The position is compared in upper case, so "Goaltender" and "goaltender" both take
            // the goalie profile.
            if (getPropertyValue("position-regular").toUpperCase().equals("GOALTENDER"))
            {
                // Builds a record string such as "30-20-5" under the wins id. An empty
                // overtime-losses value becomes 0, so 30 wins and 20 losses with no OTL give
                // "30-20-0".
                StringBuilder record = new StringBuilder(stats.getPropertyValue("wins") + '-' + stats.getPropertyValue("losses"));
                String otl = stats.getPropertyValue("overtime_losses");
                if (otl.length() == 0)
                    otl = "0";
                record.append("-" + otl);
                statgroup.stats.add(createStat(STAT_goaltender_wins, record.toString()));
                statgroup.stats.add(createStat(STAT_goals_against_average, stats.getPropertyValue("goals_against_percentage")));
                statgroup.stats.add(createStat(STAT_shutouts, stats.getPropertyValue("shutouts")));
            }
            else
            {
                statgroup.stats.add(createStat(STAT_goals_total, stats.getPropertyValue("goals")));
                statgroup.stats.add(createStat(STAT_assists, stats.getPropertyValue("assists")));
                statgroup.stats.add(createStat(STAT_points, stats.getPropertyValue("points")));
                statgroup.stats.add(createStat(STAT_plus_minus, stats.getPropertyValue("plus_minus")));
                statgroup.stats.add(createStat(STAT_penalty_minutes, stats.getPropertyValue("penalty_minutes")));
            }
        }
        else if (groupname.equals("goalie"))
        {
            statgroup.tab = null;
            statgroup.key = 0;
            statgroup.usecase = 2;
            // Only this group sets vertical layout, with usecase 2 labels such as "Games Played"
            // and "Goals Against".
            statgroup.verticallayout = true;
            statgroup.stats.add(createStat(STAT_events_played, stats.getPropertyValue("games_played")));
            statgroup.stats.add(createStat(STAT_minutes_played, stats.getPropertyValue("minutes")));
            statgroup.stats.add(createStat(STAT_goals_against, stats.getPropertyValue("goals_against")));
            statgroup.stats.add(createStat(STAT_assists, stats.getPropertyValue("assists")));
            statgroup.stats.add(createStat(STAT_penalty_minutes, stats.getPropertyValue("penalty_minutes")));
        }
        else if (groupname.equals("gameplay"))
        {
            statgroup.tab = "Game Play";
            statgroup.key = 1;
            statgroup.usecase = 3;
            statgroup.stats.add(createStat(STAT_events_played, stats.getPropertyValue("games_played")));
            // Time on ice is minutes:seconds, so "1200:30" is 1200.5 minutes, and over 80 games
            // that is "15.01". An empty value shows "-".
            String[] s = stats.getPropertyValue("time_on_ice").split(":");
            float f;
            // An empty time_on_ice splits to a single empty string, so s[0] is empty and the
            // average shows "-". A value with no colon is taken as whole minutes.
            if (s[0].length() == 0)
                statgroup.stats.add(createStat(STAT_minutes_played_average, "-"));
            else
            {
                f = (Float.parseFloat(s[0]) + (s.length > 1 ? Float.parseFloat(s[1]) / 60f : 0f)) / stats.getPropertyValueInt("games_played");
                statgroup.stats.add(createStat(STAT_minutes_played_average, String.format("%4.2f", f)));
            }
            // The faceoff percentage is a fraction, not times 100. For 300 wins and 200 losses,
            // 300/500 gives "0.60". When there are no faceoffs it shows "-" instead of dividing by
            // zero.
            int total = stats.getPropertyValueInt("faceoff_wins") + stats.getPropertyValueInt("faceoff_losses");
            if (total == 0)
                statgroup.stats.add(createStat(STAT_faceoff_win_percentage, "-"));
            else
            {
                f = (float) stats.getPropertyValueInt("faceoff_wins") / total;
                statgroup.stats.add(createStat(STAT_faceoff_win_percentage, String.format("%4.2f", f)));
            }
            // A float division with no check on the divisor. For example, 1800 shifts over 80
            // games gives "22.50".
            f = (float) stats.getPropertyValueInt("shifts") / stats.getPropertyValueInt("games_played");
            statgroup.stats.add(createStat(STAT_shifts_average, String.format("%4.2f", f)));
        }
        else if (groupname.equals("penalties"))
        {
            statgroup.tab = "Penalties";
            statgroup.key = 2;
            statgroup.usecase = 3;
            // The penalty group lists major, then misconduct, then minor. The labels come from
            // getStatAbbr with usecase 3, such as "MAJOR" and "MISCONDUCT".
            statgroup.stats.add(createStat(STAT_total_penalties_major, stats.getPropertyValue("major_penalties")));
            statgroup.stats.add(createStat(STAT_total_penalties_misconducts, stats.getPropertyValue("misconducts")));
            statgroup.stats.add(createStat(STAT_total_penalties_minor, stats.getPropertyValue("minor_penalties")));
        }
        else if (groupname.equals("goals"))
        {
            statgroup.tab = "Goals";
            statgroup.key = 3;
            statgroup.usecase = 3;
            statgroup.stats.add(createStat(STAT_goals_power_play, stats.getPropertyValue("power_goals")));
            statgroup.stats.add(createStat(STAT_goals_short_handed, stats.getPropertyValue("short_goals")));
            statgroup.stats.add(createStat(STAT_goals_game_winning, stats.getPropertyValue("game_winning_goals")));
            // The game-tying value is read from the property "game_tieing_goals", spelled as it is
            // in the source data.
            statgroup.stats.add(createStat(STAT_goals_game_tying, stats.getPropertyValue("game_tieing_goals")));
        }
        else if (groupname.equals("timeonice"))
        {
            statgroup.tab = "Time on Ice";
            statgroup.key = 4;
            statgroup.usecase = 3;
            // Time-on-ice values are stored as raw strings, with no parsing or averaging as in the
            // gameplay group.
            statgroup.stats.add(createStat(STAT_minutes_played, stats.getPropertyValue("time_on_ice")));
            statgroup.stats.add(createStat(STAT_power_time_on_ice, stats.getPropertyValue("power_time_on_ice")));
            statgroup.stats.add(createStat(STAT_short_time_on_ice, stats.getPropertyValue("short_time_on_ice")));
        }
        return statgroup;
    }
}
