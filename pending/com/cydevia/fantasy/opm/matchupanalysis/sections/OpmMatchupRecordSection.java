/*
 * Fills a three-row head-to-head comparison of the away and home teams: a rank row, a recent-games
 * row and a venue or spread record row. bind checks its inputs, looks up each team's
 * TeamRecordData by abbreviation, then runs bindRanking, bindLastXGames and bindRecord, each of
 * which writes labels and values and shows a dot beside the team that leads that row. Ranks are
 * compared as integers and records as win fractions from getWinPercentage. Any missing input sends
 * the section through clearViews instead.
 */
package com.cydevia.fantasy.opm.matchupanalysis.sections;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydevia.fantasy.opm.create.model.FantasyMatchupResponse.MatchupAnalysis;
import com.cydevia.fantasy.opm.create.model.FantasyMatchupResponse.TeamRecordData;
import com.cydevia.utils.Utils;
import com.cysario.sclib.R;

/**
 * This view shows team records and rankings.
 */
public class OpmMatchupRecordSection extends OpmMatchupAnalysisSection
{
  /**
   * Each stat has a value, a label and a dot per side; the dot marks the side that leads that row
   * and stays INVISIBLE, keeping its space, when neither leads.
   */
  private TextView awayPowerRank;
  private TextView homePowerRank;
  private TextView awayPowerRankLabel;
  private TextView homePowerRankLabel;
  private TextView awayLastXGames;
  private TextView homeLastXGames;
  private TextView awayLastXGamesLabel;
  private TextView homeLastXGamesLabel;
  private TextView awayRecord;
  private TextView homeRecord;
  private TextView awayRecordLabel;
  private TextView homeRecordLabel;
  private ImageView awayPowerRankDot;
  private ImageView homePowerRankDot;
  private ImageView awayLastXGamesDot;
  private ImageView homeLastXGamesDot;
  private ImageView awayRecordDot;
  private ImageView homeRecordDot;

  public OpmMatchupRecordSection(Context context)
  {
    super(context);
    init(context);
  }

  private void init(Context context)
  {
    // Inflating with this as root attaches the layout to this section; init runs from the
    // constructor, so every field is set before bind or clearViews can touch it.
    View root = inflate(context, R.layout.opm_matchup_analysis_section_records, this);
    this.awayPowerRank = root.findViewById(R.id.power_rank_away);
    this.homePowerRank = root.findViewById(R.id.power_rank_home);
    this.awayPowerRankLabel = root.findViewById(R.id.power_rank_label_away);
    this.homePowerRankLabel = root.findViewById(R.id.power_rank_label_home);
    this.awayLastXGames = root.findViewById(R.id.last_x_games_away);
    this.homeLastXGames = root.findViewById(R.id.last_x_games_home);
    this.awayLastXGamesLabel = root.findViewById(R.id.last_x_games_label_away);
    this.homeLastXGamesLabel = root.findViewById(R.id.last_x_games_label_home);
    this.awayRecord = root.findViewById(R.id.away_record);
    this.homeRecord = root.findViewById(R.id.home_record);
    this.awayRecordLabel = root.findViewById(R.id.record_label_away);
    this.homeRecordLabel = root.findViewById(R.id.record_label_home);
    this.awayPowerRankDot = root.findViewById(R.id.power_rank_away_dot);
    this.homePowerRankDot = root.findViewById(R.id.power_rank_home_dot);
    this.awayLastXGamesDot = root.findViewById(R.id.last_x_games_away_dot);
    this.homeLastXGamesDot = root.findViewById(R.id.last_x_games_home_dot);
    this.awayRecordDot = root.findViewById(R.id.away_record_dot);
    this.homeRecordDot = root.findViewById(R.id.home_record_dot);
  }

  @Override
  public void bind(MatchupAnalysis matchupAnalysis)
  {
    // cbs_spreads is checked here even though only bindRecord reads it, because bindRecord
    // dereferences it without a check of its own.
    if (matchupAnalysis.record_data == null || matchupAnalysis.matchup == null || matchupAnalysis.cbs_spreads == null)
    {
      clearViews();
      return;
    }

    // record_data is looked up by team abbreviation; if either team has no entry, no row is drawn
    // partially and the whole section is cleared.
    TeamRecordData awayRecord = matchupAnalysis.record_data.get(matchupAnalysis.matchup.away_abbr);
    TeamRecordData homeRecord = matchupAnalysis.record_data.get(matchupAnalysis.matchup.home_abbr);

    if (awayRecord != null && homeRecord != null)
    {
      bindRanking(matchupAnalysis, awayRecord, homeRecord);
      bindLastXGames(matchupAnalysis, awayRecord, homeRecord);
      bindRecord(matchupAnalysis, awayRecord, homeRecord);
    }
    else
    {
      clearViews();
    }
  }

  private void bindRanking(MatchupAnalysis matchupAnalysis, TeamRecordData awayRecord, TeamRecordData homeRecord)
  {
    String awayRank;
    String homeRank;
    int awayRankInt;
    int homeRankInt;

    // Pro matchups label the row as a power rank and others as a ranking; the branches differ only
    // in that label and in passing Integer.MAX_VALUE as a second argument to ParseInteger.
    if (Utils.isTrue(matchupAnalysis.matchup.is_pro_matchup))
    {
      awayPowerRankLabel.setText(getContext().getString(R.string.opm_matchup_power_rank_label));
      homePowerRankLabel.setText(getContext().getString(R.string.opm_matchup_power_rank_label));

      awayRankInt = Utils.ParseInteger(awayRecord.power_rank);
      homeRankInt = Utils.ParseInteger(homeRecord.power_rank);
    }
    else
    {
      awayPowerRankLabel.setText(getContext().getString(R.string.opm_matchup_ranking_label));
      homePowerRankLabel.setText(getContext().getString(R.string.opm_matchup_ranking_label));

      awayRankInt = Utils.ParseInteger(awayRecord.power_rank, Integer.MAX_VALUE);
      homeRankInt = Utils.ParseInteger(homeRecord.power_rank, Integer.MAX_VALUE);
    }

    // An unranked team shows the not-ranked string, but its parsed integer still takes part in the
    // dot comparison below.
    if (Utils.isTrue(awayRecord.is_ranked))
    {
      awayRank = Utils.ordinalValueOf(awayRankInt);
    }
    else
    {
      awayRank = getContext().getString(R.string.opm_matchup_team_not_ranked);
    }

    if (Utils.isTrue(homeRecord.is_ranked))
    {
      homeRank = Utils.ordinalValueOf(homeRankInt);
    }
    else
    {
      homeRank = getContext().getString(R.string.opm_matchup_team_not_ranked);
    }

    awayPowerRank.setText(awayRank);
    homePowerRank.setText(homeRank);

    // A lower rank number is better, so the smaller value gets the dot: away 3 against home 12
    // shows the away dot, and equal numbers show neither.
    if (awayRankInt < homeRankInt)
    {
      awayPowerRankDot.setVisibility(VISIBLE);
      homePowerRankDot.setVisibility(INVISIBLE);
    }
    else if (awayRankInt > homeRankInt)
    {
      awayPowerRankDot.setVisibility(INVISIBLE);
      homePowerRankDot.setVisibility(VISIBLE);
    }
    else
    {
      awayPowerRankDot.setVisibility(INVISIBLE);
      homePowerRankDot.setVisibility(INVISIBLE);
    }
  }

  private void bindLastXGames(MatchupAnalysis matchupAnalysis, TeamRecordData awayRecord, TeamRecordData homeRecord)
  {
    float awayWinPercentage;
    float homeWinPercentage;

    // Both sides share the single record_label from the response, and the record strings are shown
    // exactly as received.
    awayLastXGamesLabel.setText(matchupAnalysis.record_label);
    homeLastXGamesLabel.setText(matchupAnalysis.record_label);

    awayLastXGames.setText(awayRecord.record);
    homeLastXGames.setText(homeRecord.record);

    awayWinPercentage = getWinPercentage(awayRecord.record);
    homeWinPercentage = getWinPercentage(homeRecord.record);

    // Unlike ranks, a higher win fraction is better: away "6-4" (0.6) against home "7-3" (0.7)
    // shows the home dot; empty or badly shaped records count as 0.
    if (awayWinPercentage < homeWinPercentage)
    {
      awayLastXGamesDot.setVisibility(INVISIBLE);
      homeLastXGamesDot.setVisibility(VISIBLE);
    }
    else if (awayWinPercentage > homeWinPercentage)
    {
      awayLastXGamesDot.setVisibility(VISIBLE);
      homeLastXGamesDot.setVisibility(INVISIBLE);
    }
    else
    {
      awayLastXGamesDot.setVisibility(INVISIBLE);
      homeLastXGamesDot.setVisibility(INVISIBLE);
    }

  }

  private void bindRecord(MatchupAnalysis matchupAnalysis, TeamRecordData awayRecord, TeamRecordData homeRecord)
  {
    float awayWinPercentage;
    float homeWinPercentage;

    // With uses_cbs_spreads on, the row shows ats_away for the away team and ats_home for the home
    // team; otherwise it compares the away team's away_record with the home team's home_record.
    if (Utils.isTrue(matchupAnalysis.cbs_spreads.uses_cbs_spreads))
    {
      awayRecordLabel.setText(getContext().getString(R.string.opm_matchup_away_spread));
      homeRecordLabel.setText(getContext().getString(R.string.opm_matchup_home_spread));

      // The parameters awayRecord and homeRecord shadow the TextView fields of the same names, so
      // this. is needed to reach the views.
      this.awayRecord.setText(awayRecord.ats_away);
      this.homeRecord.setText(homeRecord.ats_home);

      awayWinPercentage = getWinPercentage(awayRecord.ats_away);
      homeWinPercentage = getWinPercentage(homeRecord.ats_home);
    }
    else
    {
      awayRecordLabel.setText(getContext().getString(R.string.opm_matchup_away_record));
      homeRecordLabel.setText(getContext().getString(R.string.opm_matchup_home_record));

      this.awayRecord.setText(awayRecord.away_record);
      this.homeRecord.setText(homeRecord.home_record);

      awayWinPercentage = getWinPercentage(awayRecord.away_record);
      homeWinPercentage = getWinPercentage(homeRecord.home_record);
    }

    // Same rule as the recent-games row: the larger win fraction gets the dot, and equal fractions
    // hide both.
    if (awayWinPercentage < homeWinPercentage)
    {
      awayRecordDot.setVisibility(INVISIBLE);
      homeRecordDot.setVisibility(VISIBLE);
    }
    else if (awayWinPercentage > homeWinPercentage)
    {
      awayRecordDot.setVisibility(VISIBLE);
      homeRecordDot.setVisibility(INVISIBLE);
    }
    else
    {
      awayRecordDot.setVisibility(INVISIBLE);
      homeRecordDot.setVisibility(INVISIBLE);
    }
  }

  /**
   * Turns a dash-separated "wins-losses" or "wins-losses-ties" string into a win fraction with
   * each tie counted as half a win; an empty string or any other number of parts gives 0.
   */
  private static float getWinPercentage(String record)
  {
    if (TextUtils.isEmpty(record))
    {
      return 0;
    }

    String[] recordParts= record.split("-");
    if (recordParts.length != 2 && recordParts.length != 3)
    {
      return 0;
    }

    int wins = Utils.ParseInteger(recordParts[0]);
    int losses = Utils.ParseInteger(recordParts[1]);
    int ties = 0;
    if (recordParts.length == 3)
    {
      ties = Utils.ParseInteger(recordParts[2]);
    }

    // Example: "10-5-1" gives (10 + 1/2f) / 16 = 0.65625; the 2f divisor keeps the half tie from
    // truncating to 0 in integer division.
    int recordCount = wins + losses + ties;

    // A "0-0" record sums to zero games, so 0 is returned instead of dividing by zero, which for
    // floats would give NaN.
    if (recordCount != 0)
    {
      return (wins + ties / 2f) / recordCount;
    }

    return 0;
  }

  /**
   * Resets only the values and dots; the label views keep the text they were last given.
   */
  private void clearViews()
  {
    awayPowerRank.setText(null);
    homePowerRank.setText(null);
    awayLastXGames.setText(null);
    homeLastXGames.setText(null);
    awayRecord.setText(null);
    homeRecord.setText(null);

    awayPowerRankDot.setVisibility(INVISIBLE);
    homePowerRankDot.setVisibility(INVISIBLE);
    awayLastXGamesDot.setVisibility(INVISIBLE);
    homeLastXGamesDot.setVisibility(INVISIBLE);
    awayRecordDot.setVisibility(INVISIBLE);
    homeRecordDot.setVisibility(INVISIBLE);
  }
}
