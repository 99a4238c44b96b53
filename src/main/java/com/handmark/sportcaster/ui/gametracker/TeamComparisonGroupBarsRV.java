/*
 * Renders a comparison of the away and home teams' offense and defense rankings as three rows
 * (overall, passing and rushing), each with a rank label and a colored bar per team. The
 * constructor picks which side is offense and sets the rank scale. bindToHolder reads matching
 * rating ids from each team through getRatingValue and turns each rank into a bar value. Logos,
 * colors, teams and league come from the shared controller, and generateHolder builds one holder
 * per inflated row.
 */
package com.handmark.sportcaster.ui.gametracker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.data.sports.SportsRating;
import com.handmark.data.sports.Team;
import com.handmark.sportcaster.R;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;

/** An implementation of the team comparison view negotiator for the group of
 * bar graphs that show offense-versus-defense comparison columns
 */
public class TeamComparisonGroupBarsRV {

    BaseGameTrackerController controller;
    /**
     * True shows the away team's offense against the home team's defense; false swaps the two
     * sides.
     */
    boolean isAwayOffense;
    /**
     * Highest rank used to scale the bars: 32 when mLeagueInt is 0, otherwise raised to 128 in the
     * constructor.
     */
    int leagueMaxRank = 32;

    /**
     * leagueMaxRank is settled here, before any bind, because every bar value depends on it.
     */
    public TeamComparisonGroupBarsRV(BaseGameTrackerController controller, boolean isAwayOffenseVsHomeDefense) {
        this.controller = controller;
        this.isAwayOffense = isAwayOffenseVsHomeDefense;
        if (controller.mLeagueInt != 0) {
            leagueMaxRank = 128;
        }
    }

    public void bindToHolder(ViewHolder holder) {
        holder.awayLogo.setImageBitmap(controller.awayBitmap);
        holder.homeLogo.setImageBitmap(controller.homeBitmap);
        // awayPV and homePV hold passing ranks, and awayPS and homePS hold rushing ranks. Each is
        // the rating's raw string, or null when the team has no such rating.
        String awayVal, homeVal, awayPV, homePV, awayPS, homePS;
        if (isAwayOffense) {
            holder.awayLabel.setText("Offense");
            holder.homeLabel.setText("Defense");
            awayVal = getRatingValue(controller.mAwayTeam, "team-rank-offense-overall-rank");
            homeVal = getRatingValue(controller.mHomeTeam, "team-rank-defense-overall-rank");
            awayPV = getRatingValue(controller.mAwayTeam, "team-rank-offense-passing-rank");
            homePV = getRatingValue(controller.mHomeTeam, "team-rank-defense-passing-rank");
            awayPS = getRatingValue(controller.mAwayTeam, "team-rank-offense-rushing-rank");
            homePS = getRatingValue(controller.mHomeTeam, "team-rank-defense-rushing-rank");
        } else {
            holder.awayLabel.setText("Defense");
            holder.homeLabel.setText("Offense");
            awayVal = getRatingValue(controller.mAwayTeam, "team-rank-defense-overall-rank");
            homeVal = getRatingValue(controller.mHomeTeam, "team-rank-offense-overall-rank");
            awayPV = getRatingValue(controller.mAwayTeam, "team-rank-defense-passing-rank");
            homePV = getRatingValue(controller.mHomeTeam, "team-rank-offense-passing-rank");
            awayPS = getRatingValue(controller.mAwayTeam, "team-rank-defense-rushing-rank");
            homePS = getRatingValue(controller.mHomeTeam, "team-rank-offense-rushing-rank");
        }
        // Each present rank shows as its text plus the suffix from determinePostfix. Its bar gets
        // leagueMaxRank minus the rank as its value out of leagueMaxRank: with a max of 32, rank 1
        // gives 31 of 32 and rank 32 gives 0. A null rank leaves that label and bar as they were.
        if (awayVal != null) {
            holder.overallAwayRank.setText(awayVal + Utils.determinePostfix(awayVal));
            holder.overallAwayBar.setup(controller.mAwayColorInt, leagueMaxRank - Utils.ParseFloat(awayVal), leagueMaxRank);
        }
        if (homeVal != null) {
            holder.overallHomeRank.setText(homeVal + Utils.determinePostfix(homeVal));
            holder.overallHomeBar.setup(controller.mHomeColorInt, leagueMaxRank - Utils.ParseFloat(homeVal), leagueMaxRank);
        }
        if (awayPV != null) {
            holder.passingAwayRank.setText(awayPV + Utils.determinePostfix(awayPV));
            holder.passingAwayBar.setup(controller.mAwayColorInt, leagueMaxRank - Utils.ParseFloat(awayPV), leagueMaxRank);
        }
        if (homePV != null) {
            holder.passingHomeRank.setText(homePV + Utils.determinePostfix(homePV));
            holder.passingHomeBar.setup(controller.mHomeColorInt, leagueMaxRank - Utils.ParseFloat(homePV), leagueMaxRank);
        }
        if (awayPS != null) {
            holder.rushingAwayRank.setText(awayPS + Utils.determinePostfix(awayPS));
            holder.rushingAwayBar.setup(controller.mAwayColorInt, leagueMaxRank - Utils.ParseFloat(awayPS), leagueMaxRank);
        }
        if (homePS != null) {
            holder.rushingHomeRank.setText(homePS + Utils.determinePostfix(homePS));
            holder.rushingHomeBar.setup(controller.mHomeColorInt, leagueMaxRank - Utils.ParseFloat(homePS), leagueMaxRank);
        }

    }

    /**
     * Returns null rather than failing when the team has no rating with that id, and the bind step
     * uses that null to skip the column.
     */
    private String getRatingValue(Team team, String ratingID) {
        SportsRating rating = team.getRating(ratingID);
        return (rating != null) ? rating.getValue() : null;
    }

    public static View createViewForHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.game_tracker_group_bars_item, parent, false);
        return v;
    }

    public static Object generateHolder(View gameItem) {
        return new ViewHolder(gameItem);
    }

    /**
     * Looks up every label and bar once. The three rows share the same child ids, so each lookup
     * is scoped to its row view, because a search from the root would return the first row's views
     * for every row.
     */
    public static class ViewHolder {
        View root;
        ImageView awayLogo, homeLogo;
        TextView awayLabel, homeLabel, overallAwayRank, overallHomeRank, overallLabel,
                passingAwayRank, passingHomeRank, passingLabel,
                rushingAwayRank, rushingHomeRank, rushingLabel;
        BarView overallAwayBar, overallHomeBar,
                rushingAwayBar, rushingHomeBar,
                passingAwayBar, passingHomeBar;

        ViewHolder(View root) {
            this.root = root;
            root.setBackgroundColor(ThemeHelper.getColor(14));
            awayLogo = (ImageView) root.findViewById(R.id.away_logo);
            homeLogo = (ImageView) root.findViewById(R.id.home_logo);
            awayLabel = (TextView) root.findViewById(R.id.away_label);
            homeLabel = (TextView) root.findViewById(R.id.home_label);
            View overallRow = root.findViewById(R.id.overall_row);
            overallAwayRank = (TextView) overallRow.findViewById(R.id.left_rank_value);
            overallHomeRank = (TextView) overallRow.findViewById(R.id.right_rank_value);
            overallLabel = (TextView) overallRow.findViewById(R.id.rank_label);
            // Row titles are fixed here, once per holder, since they never change with the data.
            overallLabel.setText("OVERALL");
            overallAwayBar = (BarView) overallRow.findViewById(R.id.left_team_bar);
            // Only the left (away) bar of each row is reversed.
            overallAwayBar.setReversed(true);
            overallHomeBar = (BarView) overallRow.findViewById(R.id.right_team_bar);

            View passingRow = root.findViewById(R.id.passing_row);
            passingAwayRank = (TextView) passingRow.findViewById(R.id.left_rank_value);
            passingHomeRank = (TextView) passingRow.findViewById(R.id.right_rank_value);
            passingLabel = (TextView) passingRow.findViewById(R.id.rank_label);
            passingLabel.setText("PASSING");
            passingAwayBar = (BarView) passingRow.findViewById(R.id.left_team_bar);
            passingAwayBar.setReversed(true);
            passingHomeBar = (BarView) passingRow.findViewById(R.id.right_team_bar);

            View rushingRow = root.findViewById(R.id.rushing_row);
            rushingAwayRank = (TextView) rushingRow.findViewById(R.id.left_rank_value);
            rushingHomeRank = (TextView) rushingRow.findViewById(R.id.right_rank_value);
            rushingLabel = (TextView) rushingRow.findViewById(R.id.rank_label);
            rushingLabel.setText("RUSHING");
            rushingAwayBar = (BarView) rushingRow.findViewById(R.id.left_team_bar);
            rushingAwayBar.setReversed(true);
            rushingHomeBar = (BarView) rushingRow.findViewById(R.id.right_team_bar);

            // Theme text colors and divider strokes are set once per holder, not on each bind.
            ThemeHelper.setPrimaryTextColor(awayLabel);
            ThemeHelper.setPrimaryTextColor(homeLabel);
            ThemeHelper.setPrimaryTextColor(overallAwayRank);
            ThemeHelper.setPrimaryTextColor(overallHomeRank);
            ThemeHelper.setPrimaryTextColor(passingAwayRank);
            ThemeHelper.setPrimaryTextColor(passingHomeRank);
            ThemeHelper.setPrimaryTextColor(rushingAwayRank);
            ThemeHelper.setPrimaryTextColor(rushingHomeRank);
            ThemeHelper.setSingleStrokeBackgroundColor(root.findViewById(R.id.top_div));
            ThemeHelper.setSingleStrokeBackgroundColor(root.findViewById(R.id.bottom_div));
        }

    }

}
