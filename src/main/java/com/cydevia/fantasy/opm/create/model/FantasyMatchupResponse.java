/*
 * Models a matchup analysis reply as nested plain classes read by Gson. The top level holds the
 * status and a Body, whose MatchupAnalysis gathers the game itself, weather, betting odds,
 * per-team statistics and records, expert picks, subscriber analysis, video, injuries and spread
 * settings. Most flags and numbers are kept as strings, so callers parse or compare them
 * themselves. Gson leaves any field missing from the JSON as null, so readers must check each
 * level before going deeper.
 */
package com.cydevia.fantasy.opm.create.model;

import com.cydevia.common.video.model.VideoModel;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;

/**
 * A JSON object representing a league matchup analysis.
 */
public class FantasyMatchupResponse {

    public int statusCode;
    public String statusMessage;
    public Body body;


    /**
     * Counts of wins, losses and ties arrive as strings, next to an accompanying content text.
     */
    public static class ExpertRecord {
        public String wins, losses, ties;
        public String content;
    }

    public static class ExpertRecordTimeframe {
        /**
         * Gson reads the hyphenated JSON keys straight-up and against-the-spread into these
         * fields, because a Java name cannot hold a hyphen.
         */
        @SerializedName("straight-up")
        public ExpertRecord straight_up;
        @SerializedName("against-the-spread")
        public ExpertRecord against_the_spread;
    }

    /**
     * A record for the current timeframe and one overall, each split into straight-up and
     * against-the-spread.
     */
    public static class ExpertRecords {
        public ExpertRecordTimeframe current;
        public ExpertRecordTimeframe overall;
    }

    public static class ExpertPick {
        public String pick;
    }

    public static class ExpertPicks {
        /**
         * Uses the same hyphenated keys as ExpertRecordTimeframe, but holds only the pick for each
         * kind.
         */
        @SerializedName("straight-up")
        public ExpertPick straight_up;
        @SerializedName("against-the-spread")
        public ExpertPick against_the_spread;
    }

    /**
     * One expert's entry combines display content, a photo, the line, that expert's picks and
     * their records.
     */
    public static class Expert {
        public String content;
        public String photo;
        public String line;
        public ExpertPicks picks;
        public ExpertRecords records;
    }

    public static class AnalysisReport {
        public String pick, confidence;
        public String analysis;
    }

    /**
     * Holds a straight-up report and an ats report, alongside subscriber status, a subscribe link
     * and the spread.
     */
    public static class Analysis {
        public String is_subscriber, subscribe_url;
        public AnalysisReport straight_up;
        public AnalysisReport ats;
        public String spread;
    }
    
    /**
     * Adds a has_video flag to the fields inherited from VideoModel.
     */
    public static class MatchupVideo extends VideoModel {
        public String has_video;
    }

    public static class KeyStatistics {
        public String yards_per_game, offensive_points_per_game;
        public String yards_per_game_against, defensive_points_per_game;
        public String strength_of_schedule, strength_of_schedule_raw;
    }

    /**
     * Holds home and away money lines, with found as a string flag.
     */
    public static class MoneyLine {
        public String home, away;
        public String found;
    }

    public static class OverUnder {
        public String total;
    }

    public static class PointSpread {
        public String spread;
    }

    /**
     * has_vegas_odds travels as a string flag beside the three odds groups.
     */
    public static class VegasOdds {
        public String has_vegas_odds;
        public MoneyLine money_line;
        public OverUnder over_under;
        public PointSpread point_spread;
    }

    public static class Venue {
        public String location;
    }

    public static class Weather {
        public String has_weather;
        public String icon_fantasy;
    }
    
    public static class TeamRecordData {
        public String ats_away, ats_home;
        public String away_record, home_record, record;
        public String is_ranked, power_rank;
    }
    
    /**
     * A uses_cbs_spreads flag sits beside the spread value and its is_custom and is_spread_set
     * flags.
     */
    public static class CbsSpreads {
        public String uses_cbs_spreads;
        
        public String spread;
        public String is_custom;
        public String is_spread_set;
    }

    public static class MatchupSportsline {
        public String url;
        public String body;
    }

    public static class MatchupInjury {
        public String status, player_id, injury, player_name, position;          
        public String has_image;
    }

    public static class MatchupInjuriesBody {
        public List<MatchupInjury> injuries;
    }

    /**
     * Injuries are split into away and home sides, each with its own list.
     */
    public static class MatchupInjuries {
        public MatchupInjuriesBody away, home;
    }

    public static class MatchupTeamRankingsStats {
        /**
         * Gson fills points from either points_for_per_game or points_against_per_game, so the
         * same class can hold both offense and defense rankings; if both keys appear in one
         * object, the one read last wins.
         */
        @SerializedName(value = "points_for_per_game", alternate = "points_against_per_game")
        public String points;
        public String passing;
        public String rushing;
        public String passing_rank;
        public String rushing_rank;
        /**
         * The JSON key rank is stored under the name overall_rank.
         */
        @SerializedName("rank")
        public String overall_rank;
    }

    public static class MatchupTeamRankingsBody {
        public MatchupTeamRankingsStats offense;
        public MatchupTeamRankingsStats defense;

        public String location;
    }

    public static class MatchupTeamRankings {
        public MatchupTeamRankingsBody team;
    }
    
    public static class MatchupTeamRecord {
        public String wins;
        public String losses;
        public String ties;
    }

    public static class MatchupTeamInfo {
        public MatchupTeamRankings rankings;
        public MatchupTeamRecord record;
    }

    /**
     * Each team-specific value comes as a parallel away_ and home_ field pair, with one
     * MatchupTeamInfo per side.
     */
    public static class Matchup {
        public String is_pro_matchup;
        public MatchupTeamInfo away, home;
        public String away_abbr, home_abbr;
        public String away_league_abbr, home_league_abbr;
        public String away_location, home_location;
        public String away_nickname, home_nickname;
        public String point_spread;
        public String starttime;
        public Venue venue;
        public String tv_listing;
    }

    public static class MatchupAnalysis {
        public Matchup matchup;
        public Weather weather;
        public VegasOdds vegas_odds;
        /**
         * Gson builds these HashMaps from JSON objects, one entry per key, using whatever names
         * the reply carries.
         */
        public HashMap<String, KeyStatistics> key_statistics;
        public MatchupVideo video;
        public List<Expert> experts;
        public Analysis analysis;
        public HashMap<String, TeamRecordData> record_data;
        public List<MatchupSportsline> sportsline;
        public MatchupInjuries injury;
        public CbsSpreads cbs_spreads;

        /**
         * Game lock state and the record label are plain strings at the analysis level.
         */
        public String is_game_locked;
        public String record_label;
    }

    public static class Body {
        public MatchupAnalysis matchup_analysis;
    }

}
