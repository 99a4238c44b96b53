/*
 * Binds one scoring play into a reused row: team logo, the home and away scores after the play,
 * the play description, a summary line and a drive-statistics line. Team, event and league data
 * come from the shared BaseGameTrackerController, and the play comes from the SportsAction given
 * to the constructor. createViewForHolder inflates the row and generateHolder wraps it in the
 * ViewHolder that bindToHolder fills.
 */
package com.handmark.sportcaster.ui.gametracker;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.data.Configuration;
import com.handmark.data.sports.SportsAction;
import com.handmark.data.sports.SportsEvent;
import com.handmark.sportcaster.R;
import com.cydevia.utils.CustomTypefaceTextAppSpan;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;

/** This is the "normal item" part of the summary screen View Holder
 */
public class SummaryScoringItemRV {

    SportsAction score;
    BaseGameTrackerController controller;

    public SummaryScoringItemRV(BaseGameTrackerController controller, SportsAction score) {
        this.score = score;
        this.controller = controller;
    }

    public void bindToHolder(ViewHolder holder) {
        // Holders are reused, so the views are cleared first. If the play's team id matches
        // neither team, no logo is set below, and without this reset the previous row's logo would
        // remain.
        holder.resetViews();

        // Team A is the home team and team B the away team. They are matched by the cbs-id
        // property by default, but when the actions provider name starts with stats, the plain
        // team IDs are used instead.
        String teamAID = controller.mHomeTeam.getPropertyValue("cbs-id");
        String teamBID = controller.mAwayTeam.getPropertyValue("cbs-id");
        if (controller.mEvent.getActionsProvider().startsWith("stats")) {
            teamAID = controller.mHomeTeam.getID();
            teamBID = controller.mAwayTeam.getID();
        }
        if (controller.isHomeTeamId(score.getTeamId())) {
            holder.logo.setImageBitmap(controller.homeBitmap);
        } else if (controller.isAwayTeamId(score.getTeamId())) {
            holder.logo.setImageBitmap(controller.awayBitmap);
        }

        // scoreA follows teamAID and so fills the home column; scoreB fills the away column.
        String scoreA = score.getScore(true, teamAID, teamBID);
        String scoreB = score.getScore(false, teamAID, teamBID);
        holder.scoreDescription.setText(score.getActionDesc());
        holder.awayTeamScore.setText(scoreB);
        holder.homeTeamScore.setText(scoreA);

        SpannableStringBuilder sb = new SpannableStringBuilder();

        // Recognised drive results become an upper-case label followed by a space. An unrecognised
        // non-empty result still adds the space, with an empty label.
        String driveResult = score.getPropertyValue("driveResult").toLowerCase();
        if (driveResult.length() > 0) {
            String label = "";
            if ("touchdown".equals(driveResult)) {
                label = "TOUCHDOWN";
            } else if ("fieldgoal".equals(driveResult) || "field goal".equals(driveResult)) {
                label = "FIELD GOAL";
            } else if ("safety".equals(driveResult)) {
                label = "SAFETY";
            }
            sb.append(label);
            sb.append(' ');
        }

        // baselineInt marks where the time text starts, so the regular-font span below covers only
        // the time and not the label. When mLeagueInt is 1 and the play's period is past the
        // league's regulation count, no time is added and the span covers an empty range.
        int baselineInt = sb.length();
        boolean isOT = score.getPeriodValue() > SportsEvent.getRegulationPeriodsByLeague(controller.mLeagueInt);
        boolean isCollegeOT = (controller.mLeagueInt == 1) && isOT;
        if(!isCollegeOT) {
            sb.append(score.getTimeRemaining());
        }

        sb.setSpan(new CustomTypefaceTextAppSpan(Configuration.getProximaNovaRegFont(),
                Typeface.NORMAL, Utils.getDIP(12.0f), ThemeHelper.getColor(3), null),
                baselineInt, sb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.scoreSummary.setText(sb);

        int valColor = ThemeHelper.getColor(2);

        // The second line is built from scratch. Each number gets the semibold value-color span
        // and is followed by its unit: drive-plays 1, drive-yards 75 and drive-duration 4:30 give
        // "1 PLAY  75 YARDS  4:30 POSS", with only 1, 75 and 4:30 styled.
        sb = new SpannableStringBuilder();
        String plays = score.getPropertyValue("drive-plays");
        if (plays.length() > 0) {
            baselineInt = sb.length();
            sb.append(plays);
            sb.setSpan(new CustomTypefaceTextAppSpan(Configuration.getProximaNovaSboldFont(),
                            Typeface.NORMAL, -1, valColor, null),
                    baselineInt, sb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            if ("1".equals(plays)) {
                sb.append(" PLAY  ");
            } else {
                sb.append(" PLAYS  ");
            }
        }

        // Yards are added even when empty, so an empty value still yields the YARDS unit.
        baselineInt = sb.length();
        String yards = score.getPropertyValue("drive-yards");
        sb.append(yards);
        sb.setSpan(new CustomTypefaceTextAppSpan(Configuration.getProximaNovaSboldFont(),
                        Typeface.NORMAL, -1, valColor, null),
                baselineInt, sb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        if ("1".equals(yards)) {
            sb.append(" YARD  ");
        } else {
            sb.append(" YARDS  ");
        }

        String duration = score.getPropertyValue("drive-duration");
        // Durations of one character or less are skipped, and so is the duration under the same
        // overtime rule as the time above.
        if (duration.length() > 1 && !isCollegeOT) {
            baselineInt = sb.length();
            sb.append(duration);
            sb.setSpan(new CustomTypefaceTextAppSpan(Configuration.getProximaNovaSboldFont(),
                            Typeface.NORMAL, -1, valColor, null),
                    baselineInt, sb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            sb.append(" POSS");
        }
        holder.driveDescription.setText(sb);

    }

    public static View createViewForHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.game_tracker_summary_scoring_item, parent, false);
        return v;
    }

    public static Object generateHolder(View item) {
        return new ViewHolder(item);
    }

    public static class ViewHolder {
        View root;
        ImageView logo;
        TextView scoreSummary, awayTeamScore, homeTeamScore, scoreDescription, driveDescription;

        ViewHolder(View root) {
            this.root = root;
            logo = (ImageView) root.findViewById(R.id.team_logo);
            scoreSummary = (TextView) root.findViewById(R.id.score_summary);
            awayTeamScore = (TextView) root.findViewById(R.id.away_team_score);
            homeTeamScore = (TextView) root.findViewById(R.id.home_team_score);
            scoreDescription = (TextView) root.findViewById(R.id.score_description);
            driveDescription = (TextView) root.findViewById(R.id.drive_description);
            ThemeHelper.setPrimaryTextColor(scoreSummary);
            ThemeHelper.setPrimaryTextColor(awayTeamScore);
            ThemeHelper.setPrimaryTextColor(homeTeamScore);
            ThemeHelper.setSecondaryTextColor(scoreDescription);
            ThemeHelper.setSingleStrokeBackgroundColor(root.findViewById(R.id.top_div));
            ThemeHelper.setSingleStrokeBackgroundColor(root.findViewById(R.id.bottom_div));
            root.setBackgroundColor(ThemeHelper.getColor(14));

        }

        void resetViews() {
            logo.setImageDrawable(null);
            scoreSummary.setText("");
            awayTeamScore.setText("");
            homeTeamScore.setText("");
            scoreDescription.setText("");
            driveDescription.setText("");
        }
    }

}
