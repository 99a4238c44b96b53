/*
 * Shows one team stat row: the opponent's value on the left, the team's value on the right and the
 * stat's label between them. The stat's bold flag switches both values between primary bold and
 * secondary regular styling. The label is looked up from the team by the stat's key and
 * upper-cased.
 */
package com.cydevia.eventdetails.v1.ui.viewholders;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydevia.data.Configuration;
import com.cydevia.data.sports.ScTeam;
import com.cydevia.data.sports.SportsTeamStat;
import com.cydevia.utils.ThemeHelper;
import com.cysario.sclib.R;

public class SportsTeamStatViewHolder extends RecyclerView.ViewHolder {

    private TextView statName;
    private TextView leftStat;
    private TextView rightStat;


    public SportsTeamStatViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(getLayout(), parent, false));

        statName = itemView.findViewById(R.id.stat_name);
        leftStat = itemView.findViewById(R.id.left_stat);
        rightStat = itemView.findViewById(R.id.right_stat);
    }

    public static int getType() {
        return getLayout();
    }

    public void bind(ScTeam team, SportsTeamStat sportsTeamStat) {
        leftStat.setText(sportsTeamStat.opponentvalue);

        // Both branches set the color and the font, so a recycled row never keeps the emphasis of
        // the stat it showed before.
        if (sportsTeamStat.bold) {
            ThemeHelper.setPrimaryTextColor(leftStat);
            leftStat.setTypeface(Configuration.getProximaNovaBoldFont());
        } else {
            ThemeHelper.setSecondaryTextColor(leftStat);
            leftStat.setTypeface(Configuration.getProximaNovaRegFont());
        }

        rightStat.setText(sportsTeamStat.value);
        if (sportsTeamStat.bold) {
            ThemeHelper.setPrimaryTextColor(rightStat);
            rightStat.setTypeface(Configuration.getProximaNovaBoldFont());
        } else {
            ThemeHelper.setSecondaryTextColor(rightStat);
            rightStat.setTypeface(Configuration.getProximaNovaRegFont());
        }

        // With a null team the label is left alone and keeps its previous text. getStatDesc must
        // return non-null here, because toUpperCase is called on its result.
        if (team != null) {
            String statDesc = team.getStatDesc(sportsTeamStat.key);
            ThemeHelper.setTertiaryTextColor(statName);
            statName.setText(statDesc.toUpperCase());
        }
    }

    static int getLayout() {
        return R.layout.game_details_stat_team_item;
    }
}
