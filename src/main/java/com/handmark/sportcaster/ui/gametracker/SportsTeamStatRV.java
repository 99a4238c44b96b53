/*
 * Recycler row for one stat compared between two teams, built in code with three text cells.
 * createViewForHolder lays out the cells, and ViewHolder picks them up by child order and gives
 * them their fixed fonts, gravity and colours once. bindToHolder fills in the data for this model:
 * the label comes from the team's description for the stat key, and the two values use a bold or
 * regular face depending on the stat.
 */
package com.handmark.sportcaster.ui.gametracker;

import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.data.Configuration;
import com.handmark.data.sports.SportsTeamStat;
import com.handmark.data.sports.Team;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;

/**
 * One team-vs-team stat row under the header "blank, away, home": the stat's name (from the
 * team's stat descriptions), the away value (opponentvalue) and the home value (value); a bold
 * stat shows its values in bold.
 */
public class SportsTeamStatRV {
    private final SportsTeamStat mStat;
    private final Team mTeam;

    public SportsTeamStatRV(SportsTeamStat stat, Team team) {
        mStat = stat;
        mTeam = team;
    }

    public void bindToHolder(ViewHolder holder) {
        // The label is looked up on mTeam by the stat's key, so the team supplies the wording for
        // every row.
        holder.name.setText(mTeam.getStatDesc(mStat.key));
        // A missing value shows as "-" instead of an empty cell, and the same holds for the home
        // value below.
        holder.away.setText(mStat.opponentvalue != null ? mStat.opponentvalue : "-");
        holder.home.setText(mStat.value != null ? mStat.value : "-");
        // The bold flag changes only the two value cells. The name cell keeps the regular face the
        // holder gave it.
        Typeface tf = mStat.bold ? Configuration.getProximaNovaBoldFont() : Configuration.getProximaNovaRegFont();
        holder.away.setTypeface(tf);
        holder.home.setTypeface(tf);
    }

    public static View createViewForHolder(ViewGroup parent) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // 16dp of padding on the sides and 8dp above and below.
        row.setPadding(Utils.getDIP(16), Utils.getDIP(8), Utils.getDIP(16), Utils.getDIP(8));
        ThemeHelper.setCardBackgroundColor(row);
        // Weights 2, 1 and 1 give the name half the row and each value a quarter. The child order
        // here is what ViewHolder depends on.
        row.addView(new TextView(parent.getContext()), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2));
        row.addView(new TextView(parent.getContext()), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        row.addView(new TextView(parent.getContext()), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return row;
    }

    public static Object generateHolder(View v) {
        return new ViewHolder(v);
    }

    public static class ViewHolder {
        final TextView name;
        final TextView away;
        final TextView home;

        ViewHolder(View v) {
            ViewGroup row = (ViewGroup) v;
            // The children are read by index in the order createViewForHolder added them. A row
            // built any other way would give the wrong cells or fail the cast.
            name = (TextView) row.getChildAt(0);
            away = (TextView) row.getChildAt(1);
            home = (TextView) row.getChildAt(2);
            // The name cell gets its font and colour here once, because they do not change between
            // bindings.
            name.setTypeface(Configuration.getProximaNovaRegFont());
            ThemeHelper.setSecondaryTextColor(name);
            away.setGravity(Gravity.CENTER);
            home.setGravity(Gravity.CENTER);
            ThemeHelper.setPrimaryTextColor(away);
            ThemeHelper.setPrimaryTextColor(home);
        }
    }
}
