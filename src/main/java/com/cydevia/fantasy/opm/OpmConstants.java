/*
 * Shared keys and values for pool setup and picks: string keys with their allowed values, integer
 * pick-selection states, and an enum of settings keys.
 */
package com.cydevia.fantasy.opm;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class OpmConstants {

    /**
     * Keys for the pool's name, constitution and setup type, used as plain strings.
     */
    public static final String KEY_LEAGUE_ID = "league_id";
    public static final String KEY_SETUP_TYPE = "setup";
    public static final String KEY_POOL_NAME = "pool-name";
    public static final String KEY_CONSTITUTION = "constitution";

    /**
     * The survivor pool type is stored as the value "suicide", so code must compare against the
     * constant value rather than the constant's name.
     */
    public static final String KEY_POOL_TYPE = "pool-type";
    public static final String VAL_POOL_TYPE_SURVIVOR = "suicide";
    public static final String VAL_POOL_TYPE_PICKEM = "pickem";

    /**
     * Keys for the scoring system, pick weights, pick percentages, custom weights and spreads.
     */
    public static final String KEY_SYSTEM = "system";
    public static final String KEY_WEIGHTS = "weights";
    public static final String KEY_PICK_PERCENTAGES = "pick-percentages";
    public static final String KEY_CUSTOM_WEIGHTS = "customWeights";
    public static final String KEY_SPREADS = "spreads";

    public static final String KEY_GAMES = "games";
    public static final String KEY_INCLUDE_POSTSEASON = "include-postseason";

    public static final String KEY_TIEBREAKER = "tiebreaker";
    public static final String KEY_MUST_PICK_GAMES = "must-pick-games";

    /**
     * Deadline keys, including the day and hour of a custom deadline, and the rules for restarts,
     * missed weeks, continuing the pool and counting ties as wins.
     */
    public static final String KEY_PICKS_DEADLINE = "picks-deadline";
    public static final String KEY_PICKS_DEADLINE_DAY = "picks-deadline-day";
    public static final String KEY_PICKS_DEADLINE_HOUR = "picks-deadline-hour";
    public static final String KEY_RESTART_AUTOMATICALLY = "restart-automatically";
    public static final String KEY_MISSED_WEEKS = "missed-weeks";
    public static final String KEY_CONTINUE_POOL = "continue-pool";
    public static final String KEY_TIES_ARE_WINS = "ties-are-wins";

    /**
     * Allowed values for which leagues' games are included; the combined value joins both codes
     * with a comma and no space.
     */
    public static final String VAL_LEAGUE_INCLUSION_NFL = "nfl";
    public static final String VAL_LEAGUE_INCLUSION_COLLEGE = "ncaa";
    public static final String VAL_LEAGUE_INCLUSION_NFL_COLLEGE = "nfl,ncaa";
    public static final String VAL_LEAGUE_INCLUSION_CUSTOM = "custom";

    /**
     * With SOURCE retention the annotation is discarded at compile time and has no effect at run
     * time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface OpmPickSelection{}

    /**
     * Pick states: 0 means no team chosen, 1 the away team and 2 the home team.
     */
    public static final int MAKE_PICK_NO_PICK_SELECTED = 0;
    public static final int MAKE_PICK_AWAY_SELECTED = 1;
    public static final int MAKE_PICK_HOME_SELECTED = 2;

    /**
     * The constants are lowercase, so name() returns each key exactly as written; for example
     * prize_Last_week keeps its capital L.
     */
    public enum SettingsKey {
        league_name,
        constitution,
        games,
        system,
        weights,
        use_pick_percentages,
        no_picks_score_lowest_score,
        spread,
        include_postseason,
        tiebreaker,
        must_pick_games,
        deadline,
        continue_if_all_players_out,
        restart,
        ties_are_wins,
        ties_pick_percentages,
        duration_winners,
        custom_day,
        custom_hour,
        entry_fee,
        entry_fee_type,
        weekly_prize_header,
        overall_prize_header,
        prize_1_week,
        prize_2_week,
        prize_3_week,
        prize_4_week,
        prize_5_week,
        prize_6_week,
        prize_Last_week,
        prize_1_season,
        prize_2_season,
        prize_3_season,
        prize_4_season,
        prize_5_season,
        prize_6_season,
        prize_Last_season
    }
}
