/*
 * Fills a comparison row with a stat name in the middle and, on each side, a value with an
 * optional rank in parentheses. bind reuses one StringBuilder and clears it before building each
 * of the four texts. Ranks always get ordinal suffixes from determinePostfix, and values get them
 * too when the item marks its values as ranks. For the "BATTING AVERAGE" stat, both values are
 * first passed through Utils.formatFloatToThreeDecimal.
 */
package com.cydevia.eventdetails.v1.ui.viewholders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydevia.data.ComparisonItem;
import com.cydevia.data.Configuration;
import com.cydevia.eventdetails.v1.ui.model.TeamComparisonItem;
import com.cydevia.utils.ThemeHelper;
import com.cydevia.utils.Utils;
import com.cysario.sclib.R;

public class TeamComparisonViewHolder extends RecyclerView.ViewHolder {

    private TextView statName;
    private TextView awayRank;
    private TextView awayStat;
    private TextView homeStat;
    private TextView homeRank;


    public TeamComparisonViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(getLayout(), parent, false));

        statName = itemView.findViewById(R.id.stat_name);
        statName.setTypeface(Configuration.getProximaNovaSboldFont());
        awayRank = itemView.findViewById(R.id.away_rank);
        awayStat = itemView.findViewById(R.id.away_stat);
        homeStat = itemView.findViewById(R.id.home_stat);
        homeRank = itemView.findViewById(R.id.home_rank);

        // The colors are set once here; bind changes only the text and the rank visibility.
        ThemeHelper.setTertiaryTextColor(statName);
        ThemeHelper.setSecondaryTextColor(awayRank);
        ThemeHelper.setPrimaryTextColor(awayStat);
        ThemeHelper.setSecondaryTextColor(homeRank);
        ThemeHelper.setPrimaryTextColor(homeStat);

        ThemeHelper.setTopStrokeBackgroundColor(itemView.findViewById(R.id.top_stroke));
        ThemeHelper.setBottomStrokeBackgroundColor(itemView.findViewById(R.id.bottom_stroke));
    }

    public void bind(TeamComparisonItem teamComparisonItem) {
        ComparisonItem comparisonItem = teamComparisonItem.getComparisonItem();

        StringBuilder builder = new StringBuilder();

        boolean isBattingQtarAVG = "BATTING AVERAGE".equals(comparisonItem.rankTypeDesc);

        // A rank of "5" is shown as "(5th)". A null or empty rank sets the view to GONE, which
        // removes its space from the layout.
        if (comparisonItem.lhsRank != null && !comparisonItem.lhsRank.isEmpty()) {
            builder.append("(");
            builder.append(comparisonItem.lhsRank);
            builder.append(determinePostfix(comparisonItem.lhsRank));
            builder.append(")");
            awayRank.setText(builder);
            awayRank.setVisibility(View.VISIBLE);
        } else {
            awayRank.setVisibility(View.GONE);
        }

        // The builder may still hold the rank text; without this reset the value would be appended
        // after something like "(5th)".
        builder.setLength(0);
        builder.append(isBattingQtarAVG ? Utils.formatFloatToThreeDecimal(comparisonItem.lhsStatValue) : comparisonItem.lhsStatValue);
        // With valueIsRank the value itself gets a suffix, so "2" becomes "2nd". In the batting
        // average case, the suffix is worked out from the raw value, not from the formatted one.
        if (comparisonItem.valueIsRank) {
            builder.append(determinePostfix(comparisonItem.lhsStatValue));
        }
        awayStat.setText(builder);

        builder.setLength(0);

        if (comparisonItem.rhsRank != null && comparisonItem.rhsRank.length() > 0) {
            builder.append("(");
            builder.append(comparisonItem.rhsRank);
            builder.append(determinePostfix(comparisonItem.rhsRank));
            builder.append(")");
            homeRank.setText(builder);
            homeRank.setVisibility(View.VISIBLE);
        } else {
            homeRank.setVisibility(View.GONE);
        }

        builder.setLength(0);
        builder.append(isBattingQtarAVG ? Utils.formatFloatToThreeDecimal(comparisonItem.rhsStatValue) : comparisonItem.rhsStatValue);
        if (comparisonItem.valueIsRank) {
            builder.append(determinePostfix(comparisonItem.rhsStatValue));
        }
        homeStat.setText(builder);

        statName.setText(comparisonItem.rankTypeDesc);

    }

    private String determinePostfix(String rankOrValue) {
        String postfix = "th";
        // The parsed number drives the checks for 1, 2 and 3 and the range tests, while above 19
        // the suffix comes from the last character of the text.
        int value = Utils.ParseInteger(rankOrValue);
        if (value == 1)
            postfix = "st";
        else if (value == 2)
            postfix = "nd";
        else if (value == 3)
            postfix = "rd";
        else {
            // From 4 to 19 the result stays "th", which covers 11, 12 and 13. Above 19, the last
            // digit of the original text decides, giving 21st, 32nd, 43rd and 20th, except that
            // values ending in 11, 12 or 13 (such as 111th) stay "th".
            if (value > 19 && (value % 100 < 11 || value % 100 > 13)) {
                // For example, "101" parses to 101, and 101 % 100 is 1, which is below 11; the
                // text ends in "1", so the result is "st". "112" gives 12, which lies from 11 to
                // 13, so it stays "th".
                if (rankOrValue.endsWith("1"))
                    postfix = "st";
                else if (rankOrValue.endsWith("2"))
                    postfix = "nd";
                else if (rankOrValue.endsWith("3"))
                    postfix = "rd";
            }
        }

        return postfix;
    }

    /**
     * The layout resource id serves as this holder's view type.
     */
    public static int getType() {
        return getLayout();
    }

    static int getLayout() {
        return R.layout.game_details_team_comparison_item;
    }
}
