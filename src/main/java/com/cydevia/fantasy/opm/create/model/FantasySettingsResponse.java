/*
 * Models a league settings reply and turns it into display rows and a Bundle. Settings holds the
 * scoring, lineup, league, weights, fees and constitution sections. getList and
 * getListWithFinances both delegate to a single builder, which emits ordered key/value pairs
 * chosen by the scoring system and the deadline, and can add fee and prize rows after them. Two
 * helpers each merge a pair of yes/no options into one localized text through the SportCaster
 * context. toBundle flattens the settings into string keys.
 */
package com.cydevia.fantasy.opm.create.model;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.util.Pair;

import com.cydevia.fantasy.opm.OpmConstants;
import com.cydevia.sportcaster.SportCaster;
import com.cydevia.utils.Utils;
import com.cysario.sclib.R;

import java.util.ArrayList;
import java.util.Map;

public class FantasySettingsResponse {

    public int statusCode;
    public String statusMessage;
    public Body body;

    public static class Body {

        public static class Settings {

            public static class Constitution {
                public String contents;
            }

            /**
             * Pairs a raw value with its description. The package-private constructors let this
             * class make rows that the reply does not contain, such as empty section headers or
             * fee amounts.
             */
            public static class SettingValue {
                SettingValue() {}
                SettingValue(String value) { this.value = value; }
                public String value;
                public String description;
            }

            /**
             * Each scoring option arrives as its own value/description pair and may be absent.
             */
            public static class Scoring {
                public SettingValue system;
                public SettingValue games;
                public SettingValue spread;
                public SettingValue must_pick_games;
                public SettingValue weights;
                public SettingValue tiebreaker;
                public SettingValue standings_tiebreaker;
                public SettingValue no_picks_score_lowest_score;
                public SettingValue use_pick_percentages;
                public SettingValue ties_are_wins;
                public SettingValue minimum_weeks_for_overall_win;
                public SettingValue restart;
                public SettingValue continue_if_all_players_out;
                public SettingValue include_postseason;
            }

            public static class Lineup {
                public SettingValue deadline;
                public SettingValue custom_hour;
                public SettingValue custom_day;
            }

            public static class League {
                public String logo;
                public String name;
                public String id;
                public String invite_key;
            }

            /**
             * A weights type with its list of custom values; toBundle copies the list as
             * customWeights.
             */
            public static class Weights {
                public String type;
                public String[] values;
            }

            /**
             * Fee fields are strings. prizes maps keys such as prize_1_week or prize_Last_season
             * to amounts, and getList looks these keys up.
             */
            public static class Fees {
                public String entry_fee;
                public String entry_fee_type;
                public String track_winnings_manually;
                public String has_postseason_payouts;
                public String manager_plays_free;
                public Map<String, String> prizes;
            }

            public Constitution constitution;
            public Scoring scoring;
            public Lineup lineup;
            public League league;
            public Weights weights;
            public Fees fees;

            /**
             * Returns only the scoring and lineup rows.
             */
            public ArrayList<Pair<OpmConstants.SettingsKey, SettingValue>> getList() {
                return getList(false);
            }

            /**
             * Returns the same rows, followed by fee and prize rows when fees is present.
             */
            public ArrayList<Pair<OpmConstants.SettingsKey, SettingValue>> getListWithFinances() {
                return getList(true);
            }

            private ArrayList<Pair<OpmConstants.SettingsKey, SettingValue>> getList(boolean withFinances) {
                ArrayList<Pair<OpmConstants.SettingsKey, SettingValue>> pairs = new ArrayList<>();

                // Short circuit logic to prevent NPE
                if ((this.scoring == null) || (this.lineup == null)) {
                    return pairs;
                }

                // The system row comes first whatever the system is.
                pairs.add(new Pair<>(OpmConstants.SettingsKey.system, this.scoring.system));
                // A suicide pool shows the spread, two combined rows and then the deadline. Any
                // other system lists games, spread, an optional postseason row, must-pick games,
                // weights, deadline, and the no-picks and pick-percentage options.
                if ("suicide".equals(this.scoring.system.value)) {
                    pairs.add(new Pair<>(OpmConstants.SettingsKey.spread, this.scoring.spread));
                    pairs.add(new Pair<>(OpmConstants.SettingsKey.ties_pick_percentages, valueOfTiesPickPercentage(this.scoring)));
                    pairs.add(new Pair<>(OpmConstants.SettingsKey.duration_winners, valueOfDurationWinners(this.scoring)));

                    pairs.add(new Pair<>(OpmConstants.SettingsKey.deadline, this.lineup.deadline));
                    // Custom day and hour rows follow the deadline only when its value is custom;
                    // with any other deadline they are left out.
                    if ("custom".equals(this.lineup.deadline.value)) {
                        pairs.add(new Pair<>(OpmConstants.SettingsKey.custom_day, this.lineup.custom_day));
                        pairs.add(new Pair<>(OpmConstants.SettingsKey.custom_hour, this.lineup.custom_hour));
                    }
                } else {
                    pairs.add(new Pair<>(OpmConstants.SettingsKey.games, this.scoring.games));
                    pairs.add(new Pair<>(OpmConstants.SettingsKey.spread, this.scoring.spread));

                    // The postseason row appears only when includesNflGames accepts the games
                    // value.
                    if (this.includesNflGames(this.scoring)) {
                        pairs.add(new Pair<>(OpmConstants.SettingsKey.include_postseason, this.scoring.include_postseason));
                    }

                    pairs.add(new Pair<>(OpmConstants.SettingsKey.must_pick_games, this.scoring.must_pick_games));
                    pairs.add(new Pair<>(OpmConstants.SettingsKey.weights, this.scoring.weights));
                    pairs.add(new Pair<>(OpmConstants.SettingsKey.deadline, this.lineup.deadline));
                    if ("custom".equals(this.lineup.deadline.value)) {
                        pairs.add(new Pair<>(OpmConstants.SettingsKey.custom_day, this.lineup.custom_day));
                        pairs.add(new Pair<>(OpmConstants.SettingsKey.custom_hour, this.lineup.custom_hour));
                    }
                    pairs.add(new Pair<>(OpmConstants.SettingsKey.no_picks_score_lowest_score, this.scoring.no_picks_score_lowest_score));
                    pairs.add(new Pair<>(OpmConstants.SettingsKey.use_pick_percentages, this.scoring.use_pick_percentages));
                }
                // The fee is prefixed with a dollar sign, so an entry_fee of 20 shows as $20. The
                // fee and its type are added only when the fee text is non-empty.
                if (withFinances && (this.fees != null)) {
                    if (!TextUtils.isEmpty(this.fees.entry_fee)) {
                        pairs.add(new Pair<>(OpmConstants.SettingsKey.entry_fee, new SettingValue("$" + this.fees.entry_fee)));
                        pairs.add(new Pair<>(OpmConstants.SettingsKey.entry_fee_type, new SettingValue(this.fees.entry_fee_type)));
                    }
                    // A header row carries an empty SettingValue and marks where the weekly prizes
                    // start.
                    pairs.add(new Pair<>(OpmConstants.SettingsKey.weekly_prize_header, new SettingValue()));
                    // These suffixes build the keys prize_1_week through prize_Last_week, then the
                    // _season keys. Each key must also name a SettingsKey constant so that valueOf
                    // can resolve it.
                    String[] prizes = { "1", "2", "3", "4", "5", "6", "Last" };
                    for (int i = 0; i < prizes.length; i++) {
                        String key =  "prize_" + prizes[i] + "_week";
                        // Prizes whose amount is empty or missing are skipped, so a header may be
                        // followed by no rows at all.
                        if (!TextUtils.isEmpty(this.fees.prizes.get(key))) {
                            pairs.add(new Pair<>(OpmConstants.SettingsKey.valueOf(key), new SettingValue(this.fees.prizes.get(key))));
                        }
                    }
                    pairs.add(new Pair<>(OpmConstants.SettingsKey.overall_prize_header, new SettingValue()));
                    for (int i = 0; i < prizes.length; i++) {
                        String key =  "prize_" + prizes[i] + "_season";
                        if (!TextUtils.isEmpty(this.fees.prizes.get(key))) {
                            pairs.add(new Pair<>(OpmConstants.SettingsKey.valueOf(key), new SettingValue(this.fees.prizes.get(key))));
                        }
                    }
                }

                return pairs;
            }

            /**
             * Returns true only for the games values nfl, nfl,ncaa or custom; for example, ncaa
             * alone gives false. It also gives false when scoring or games is null.
             */
            private boolean includesNflGames(Scoring scoring) {
                if ((scoring != null) && (scoring.games != null)) {
                    return "nfl".equals(scoring.games.value)
                            || "nfl,ncaa".equals(scoring.games.value)
                            || "custom".equals(scoring.games.value);
                }
                return false;
            }

            /**
             * A missing or non-true ties_are_wins reads as losses, and a missing
             * use_pick_percentages reads as not showing them. Both texts are joined through the
             * opm_setup_double_value format.
             */
            private SettingValue valueOfTiesPickPercentage(Scoring scoring) {
                Context c = SportCaster.getInstance();
                String ties;
                String percentages;
                if ((scoring.ties_are_wins != null) && Utils.isTrue(scoring.ties_are_wins.value)) {
                    ties = c.getString(R.string.opm_count_ties_as_wins);
                } else {
                    ties = c.getString(R.string.opm_count_ties_as_losses);
                }
                if ((scoring.use_pick_percentages != null) && Utils.isTrue(scoring.use_pick_percentages.value)) {
                    percentages = c.getString(R.string.opm_show_pick_percentages);
                } else {
                    percentages = c.getString(R.string.opm_dont_show_pick_percentages);
                }

                return new SettingValue(c.getString(R.string.opm_setup_double_value, ties, percentages));
            }

            /**
             * A missing restart reads as ending the season, and a missing
             * continue_if_all_players_out reads as ending in a tie. Both texts are joined through
             * the same two-value format.
             */
            private SettingValue valueOfDurationWinners(Scoring scoring) {
                Context c = SportCaster.getInstance();
                String duration;
                String winners;
                if ((scoring.restart != null) && Utils.isTrue(scoring.restart.value)) {
                    duration = c.getString(R.string.opm_start_another_season);
                } else {
                    duration = c.getString(R.string.opm_end_season);
                }
                if ((scoring.continue_if_all_players_out != null) && Utils.isTrue(scoring.continue_if_all_players_out.value)) {
                    winners = c.getString(R.string.opm_carry_over);
                } else {
                    winners = c.getString(R.string.opm_end_in_tie);
                }

                return new SettingValue(c.getString(R.string.opm_setup_double_value, duration, winners));
            }

            /**
             * Expects league, scoring, lineup, constitution and weights to be present, along with
             * the values read from them directly. Most keys are hyphenated; the system value is
             * written under both system and pool-type.
             */
            public Bundle toBundle() {

                Bundle bundle = new Bundle();
                bundle.putString("pool-name", this.league.name);
                bundle.putString("league_id", this.league.id);
                bundle.putString("system", this.scoring.system.value);
                bundle.putString("games", this.scoring.games.value);
                bundle.putString("constitution", this.constitution.contents);
                bundle.putString("missed-weeks", this.scoring.no_picks_score_lowest_score.value);
                bundle.putString("pool-type", this.scoring.system.value);
                bundle.putString("must-pick-games", this.scoring.must_pick_games.value);
                // The three yes/no options become "1" or "0", and a missing option counts as "0".
                // For example, a restart whose value passes Utils.isTrue gives "1".
                bundle.putString("restart-automatically", ((this.scoring.restart != null) && Utils.isTrue(this.scoring.restart.value)) ? "1" : "0");
                bundle.putString("continue-pool", ((this.scoring.continue_if_all_players_out != null) && Utils.isTrue(this.scoring.continue_if_all_players_out.value)) ? "1" : "0");
                bundle.putString("ties-are-wins", ((this.scoring.ties_are_wins != null) && Utils.isTrue(this.scoring.ties_are_wins.value)) ? "1" : "0");
                bundle.putString("pick-percentages", this.scoring.use_pick_percentages.value);
                bundle.putString("spreads", this.scoring.spread.value);
                bundle.putString("picks-deadline", this.lineup.deadline.value);
                // Optional custom hour, custom day and include-postseason values fall back to an
                // empty string when absent.
                bundle.putString("picks-deadline-hour", (this.lineup.custom_hour != null) ? this.lineup.custom_hour.value : "");
                bundle.putString("picks-deadline-day", (this.lineup.custom_day != null) ? this.lineup.custom_day.value : "");
                bundle.putString("weights", this.scoring.weights.value);
                bundle.putString("tiebreaker", this.scoring.tiebreaker.value);
                bundle.putStringArray("customWeights", this.weights.values);
                bundle.putString("include-postseason", (this.scoring.include_postseason != null) ? this.scoring.include_postseason.value : "");

                return bundle;
            }
        }

        /**
         * The settings section; it is null if the reply has none.
         */
        public Settings settings;

    }

}
