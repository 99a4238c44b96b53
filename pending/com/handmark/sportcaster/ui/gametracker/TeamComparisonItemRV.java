/*
 * Fills one row of a two-team stat comparison from a ComparisonItem. The away team goes on the
 * left and the home team on the right, each with an optional bracketed rank and a stat value.
 * createViewForHolder inflates the row, and generateHolder wraps it in a ViewHolder that looks up
 * and styles the five text views once. bindToHolder then writes text and visibility into that
 * holder on every bind. determinePostfix supplies the ordinal suffix for ranks and for values
 * flagged as ranks.
 */
package com.handmark.sportcaster.ui.gametracker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.data.ComparisonItem;
import com.handmark.data.Configuration;
import com.handmark.sportcaster.R;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;

public class TeamComparisonItemRV {

    ComparisonItem mItem;
    int mLhsColorInt,mRhsColorInt;

    /**
     * The away team is stored as the left-hand (lhs) side and the home team as the right-hand
     * (rhs) side, matching the away_ and home_ views that bindToHolder fills from the lhs and rhs
     * fields.
     */
    public TeamComparisonItemRV(ComparisonItem item, int awayTeamColor, int homeTeamColor){
        mItem = item;
        mLhsColorInt = awayTeamColor;
        mRhsColorInt = homeTeamColor;
    }

    public void bindToHolder(ViewHolder holder){

        StringBuilder sb = null;
        // batting averages are shown with three decimals
        boolean bExceptionIsBattingAverage = "BATTING AVERAGE".equals(mItem.rankTypeDesc);

        sb = new StringBuilder();
        // A rank is shown only when it is non-empty, and otherwise its view is set GONE. Both
        // branches set visibility, so a recycled row never keeps a stale rank from an earlier
        // item. Example: lhsRank "2" shows as "(2nd)".
        if (mItem.lhsRank!=null && mItem.lhsRank.length()>0) {

            sb.append("(");
            sb.append(mItem.lhsRank);
            String postfix = determinePostfix(mItem.lhsRank);
            sb.append(postfix);
            sb.append(")");
            holder.away_rank.setText(sb);

            holder.away_rank.setVisibility(View.VISIBLE);
        } else {

            holder.away_rank.setVisibility(View.GONE);

        }
        // A fresh builder keeps the stat text from being appended onto the rank text built above.
        sb = new StringBuilder();

        // The batting-average check is an exact, case-sensitive match on the description, so any
        // other wording falls through to the raw value.
        if (bExceptionIsBattingAverage){
            sb.append(Utils.formatFloatToThreeDecimal(mItem.lhsStatValue));
        } else {
            sb.append(mItem.lhsStatValue);
        }

        // only applying postfix when display value is rank, not raw number:
        if (mItem.valueIsRank)
            sb.append(determinePostfix(mItem.lhsStatValue));

            // This runs whether or not valueIsRank is set; only the suffix append above depends on
            // it.
            holder.away_stat.setText(sb);

        sb = new StringBuilder();

        // The home side repeats the away logic on the rhs fields.
        if (mItem.rhsRank!=null && mItem.rhsRank.length()>0) {

            sb.append("(");
            sb.append(mItem.rhsRank);
            sb.append(determinePostfix(mItem.rhsRank));
            sb.append(")");
            holder.home_rank.setText(sb);

            holder.home_rank.setVisibility(View.VISIBLE);
        } else {

            holder.home_rank.setVisibility(View.GONE);

        }
        sb = new StringBuilder();
        if (bExceptionIsBattingAverage){
            sb.append(Utils.formatFloatToThreeDecimal(mItem.rhsStatValue));
        } else {
            sb.append(mItem.rhsStatValue);
        }
        if (mItem.valueIsRank)
            sb.append(determinePostfix(mItem.rhsStatValue));

            holder.home_stat.setText(sb);

        holder.stat_name.setText(mItem.rankTypeDesc);

    }


    /**
     * Returns the English ordinal suffix for a numeric string. 1, 2 and 3 map directly, and 4 to
     * 19, which includes 11, 12 and 13, fall to "th". Above 19 the last character decides, so "22"
     * gives "nd" and "30" gives "th".
     */
    private String determinePostfix(String strValue){

        String postfix = "th";

        int value = Utils.ParseInteger(strValue);

        if (value == 1){
            postfix = "st";
        } else if (value == 2){
            postfix = "nd";
        } else if (value == 3){
            postfix = "rd";
        } else if (value > 19){

            if (strValue.endsWith("1")){
                postfix = "st";
            } else if (strValue.endsWith("2")){
                postfix = "nd";
            } else if (strValue.endsWith("3")){
                postfix = "rd";
            }
        }

        return postfix;
    }

    /**
     * Inflates with attachToRoot false, so the parent only supplies layout params and the caller
     * attaches the view.
     */
    public static View createViewForHolder(ViewGroup parent){
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.game_details_team_comparison_item, parent, false);
    }

    /**
     * Returns Object, so callers must cast back to ViewHolder before passing it to bindToHolder.
     */
    public static Object generateHolder(View v){
        return new TeamComparisonItemRV.ViewHolder(v);
    }

    public static class ViewHolder{

        TextView stat_name, away_rank, away_stat, home_rank, home_stat;

        /**
         * Finds each view and applies fonts and theme colours once per inflated row, so
         * bindToHolder only has to set text and visibility.
         */
        ViewHolder(View v){
            stat_name = (TextView) v.findViewById(R.id.stat_name);
            away_rank = (TextView) v.findViewById(R.id.away_rank);
            away_stat = (TextView) v.findViewById(R.id.away_stat);
            home_rank = (TextView) v.findViewById(R.id.home_rank);
            home_stat = (TextView) v.findViewById(R.id.home_stat);
            stat_name.setTypeface(Configuration.getProximaNovaSboldFont());
            away_rank.setTypeface(Configuration.getProximaNovaRegFont());
            away_stat.setTypeface(Configuration.getProximaNovaRegFont());
            home_rank.setTypeface(Configuration.getProximaNovaRegFont());
            home_stat.setTypeface(Configuration.getProximaNovaRegFont());
            ThemeHelper.setTertiaryTextColor(stat_name);
            ThemeHelper.setSecondaryTextColor(away_rank);
            ThemeHelper.setPrimaryTextColor(away_stat);
            ThemeHelper.setSecondaryTextColor(home_rank);
            ThemeHelper.setPrimaryTextColor(home_stat);
            ThemeHelper.setTopStrokeBackgroundColor(v.findViewById(R.id.top_stroke));
            ThemeHelper.setBottomStrokeBackgroundColor(v.findViewById(R.id.bottom_stroke));
        }
    }

}
