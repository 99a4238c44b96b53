/*
 * Shows the period label and the away and home team headings above the scoring summary rows.
 * createViewForHolder inflates the row, generateHolder wraps it in a ViewHolder that looks up the
 * three text views once, and bindToHolder copies the three strings given to the constructor into
 * them.
 */
package com.handmark.sportcaster.ui.gametracker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.sportcaster.R;
import com.handmark.utils.ThemeHelper;

/** This is the "header" part of the summary screen View Holder (the team letters)
 */
public class SummaryScoringHeaderRV {
    String awayTeam;
    String homeTeam;
    String period;

    public SummaryScoringHeaderRV(String period, String awayTeam, String homeTeam) {
        this.period = period;
        this.awayTeam = awayTeam;
        this.homeTeam = homeTeam;
    }

    public void bindToHolder(ViewHolder holder) {
        holder.periodLabel.setText(period);
        holder.awayTeam.setText(awayTeam);
        holder.homeTeam.setText(homeTeam);
    }

    public static View createViewForHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.game_tracker_summary_scoring_header, parent, false);
        return v;
    }

    public static Object generateHolder(View header) {
        return new ViewHolder(header);
    }

    /**
     * Caches the three labels so binding does no view lookups; the period label gets the accent
     * text color here, once per holder, rather than on every bind.
     */
    public static class ViewHolder {
        View root;
        TextView periodLabel, awayTeam, homeTeam;

        ViewHolder(View root) {
            this.root = root;
            periodLabel = (TextView)root.findViewById(R.id.period_label);
            awayTeam = (TextView)root.findViewById(R.id.away_team_score);
            homeTeam = (TextView)root.findViewById(R.id.home_team_score);
            ThemeHelper.setAccentTextColor(periodLabel);
        }
    }
}
