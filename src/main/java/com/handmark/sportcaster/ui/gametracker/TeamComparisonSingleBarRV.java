/*
 * Shows one stat for two teams as a row: a label, each team's abbreviation and value as text, and
 * a coloured BarView for each team. The constructor captures all the values, and bindToHolder
 * writes the text and sizes both bars against the same maximum. createViewForHolder and
 * generateHolder build the row view and its ViewHolder, which looks up and themes the child views
 * once.
 */
package com.handmark.sportcaster.ui.gametracker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.sportcaster.R;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;

public class TeamComparisonSingleBarRV {

    float maxValue;
    String label, topAbbrev, topValue, bottomAbbrev, bottomValue;
    int topColor, bottomColor;

    public TeamComparisonSingleBarRV(String statLabel, float statMax, String topTeamAbbrev, String topTeamValue, int topTeamColor, String bottomTeamAbbrev, String bottomTeamValue, int bottomTeamColor){
        label = statLabel;
        maxValue = statMax; //Shared between two teams.
        topAbbrev = topTeamAbbrev;
        topColor = topTeamColor;
        topValue = topTeamValue;
        bottomAbbrev = bottomTeamAbbrev;
        bottomValue = bottomTeamValue;
        bottomColor = bottomTeamColor;


    }

    /**
     * Each call rewrites every text and both bars, so nothing from a previously bound item
     * survives on a recycled holder.
     */
    public void bindToHolder(ViewHolder holder){

        holder.stat_name.setText(label);
        holder.top_team_abbrev.setText(topAbbrev);
        holder.bottom_team_abbrev.setText(bottomAbbrev);
        holder.top_team_stat_value.setText(topValue);
        holder.bottom_team_stat_value.setText(bottomValue);

        // The value strings are shown unchanged as text and parsed to float only for the bars.
        // Each bar gets its team colour, its parsed value and the shared maxValue, so both bars
        // are sized on one scale.
        holder.top_team_bar.setup(topColor, Utils.ParseFloat(topValue), maxValue);
        holder.bottom_team_bar.setup(bottomColor, Utils.ParseFloat(bottomValue), maxValue);

    }

    /**
     * Inflates with attachToRoot false, so the caller is responsible for attaching the view.
     */
    public static View createViewForHolder(ViewGroup parent){
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.game_tracker_matchup_single_stat_item, parent, false);
    }

    /**
     * Returns Object, so callers must cast back to ViewHolder before calling bindToHolder.
     */
    public static Object generateHolder(View v){
        return new TeamComparisonSingleBarRV.ViewHolder(v);
    }

    public static class ViewHolder{


        TextView stat_name;
        TextView top_team_abbrev;
        TextView top_team_stat_value;
        TextView bottom_team_abbrev;
        TextView bottom_team_stat_value;

        BarView top_team_bar;
        BarView bottom_team_bar;

        View root;

        /**
         * Looks up and themes the child views once per inflated row; the two bars are only found
         * here and are configured on each bind by bindToHolder.
         */
        ViewHolder(View v){
            root = v;
            stat_name = (TextView) v.findViewById(R.id.stat_name);
            top_team_abbrev = (TextView) v.findViewById(R.id.top_team_abbrev);
            top_team_stat_value = (TextView) v.findViewById(R.id.top_team_stat_value);
            bottom_team_abbrev = (TextView) v.findViewById(R.id.bottom_team_abbrev);
            bottom_team_stat_value = (TextView) v.findViewById(R.id.bottom_team_stat_value);


            ThemeHelper.setPrimaryTextColor(top_team_abbrev);
            ThemeHelper.setPrimaryTextColor(top_team_stat_value);
            ThemeHelper.setPrimaryTextColor(bottom_team_abbrev);
            ThemeHelper.setPrimaryTextColor(bottom_team_stat_value);

            ThemeHelper.setSingleStrokeBackgroundColor(v.findViewById(R.id.top_div));
            ThemeHelper.setSingleStrokeBackgroundColor(v.findViewById(R.id.bottom_div));
            root.setBackgroundColor(ThemeHelper.getColor(14));
            top_team_bar = (BarView) v.findViewById(R.id.top_team_bar);
            bottom_team_bar = (BarView) v.findViewById(R.id.bottom_team_bar);

        }
    }
}
