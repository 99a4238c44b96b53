/*
 * Row model for one ranked player in a depth chart list. It formats rank and name, toggles an
 * injury icon, and opens the player's profile screen on click. The static factories inflate the
 * row layout and build the ViewHolder that caches its views, and the adapter calls bindToHolder to
 * fill a recycled row.
 */
package com.handmark.sportcaster.ui.depthchart;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.data.Constants;
import com.handmark.data.sports.DepthPosition;
import com.handmark.data.sports.SportsObject;
import com.handmark.sportcaster.PlayerProfile;
import com.handmark.sportcaster.R;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;

/**
 * Wraps a DepthPosition.RankedPlayer
 * Holds player name, ranking and injured icon if injured
 *
 * Clicking on the player will take you to player profile page
 *
 */

public class RankedPlayerRV implements View.OnClickListener
{
    DepthPosition.RankedPlayer rankedPlayer;
    int mLeagueInt;

    public RankedPlayerRV(int league, DepthPosition.RankedPlayer player)
    {
        mLeagueInt = league;
        rankedPlayer = player;
    }

    public void bindToHolder(ViewHolder holder)
    {
        StringBuilder sb = new StringBuilder();
        //add indent to all players other than the ranked #1 player
        if (Utils.ParseInteger(rankedPlayer.rank) > 1)
        {
            sb.append("   ");
        }
        sb.append(rankedPlayer.rank)
                .append(". ")
                .append(rankedPlayer.player.firstName)
                .append(" ")
                .append(rankedPlayer.player.lastName);

        ThemeHelper.setPrimaryTextColor(holder.label);
        holder.label.setText(sb);

        // Any non-null injuries value shows the icon.
        if (rankedPlayer.player.injuries != null)
            holder.injuryIcon.setVisibility(View.VISIBLE);
        else
            holder.injuryIcon.setVisibility(View.GONE);

        //clicking on player takes to player profile page
        holder.root.setOnClickListener(this);
    }

    public static View createViewForHolder(ViewGroup parent)
    {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.depthchart_row, parent, false);
    }

    public static Object generateHolder(View v)
    {
        return new ViewHolder(v);
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(v.getContext(), PlayerProfile.class);
        Bundle bundle = new Bundle();
        // The player object is rebuilt on each click; its cbs-id, the team id and the league
        // description go as separate extras beside the parcel, which is nested in a Bundle under
        // "player".
        SportsObject playerSportsObject = rankedPlayer.player.buildPlayer();
        bundle.putParcelable("player", playerSportsObject);
        intent.putExtra("player_id", playerSportsObject.getPropertyValue("cbs-id"));
        intent.putExtra("team-idref", rankedPlayer.player.getTeamId());
        intent.putExtra("league", Constants.leagueDescFromId(mLeagueInt));
        intent.putExtra("player", bundle);
        v.getContext().startActivity(intent);
    }

    public static class ViewHolder
    {
        TextView label;
        ImageView injuryIcon;
        View root;

        /**
         * View lookups and themed backgrounds happen once per inflated row, not on every bind.
         */
        ViewHolder(View v)
        {
            label = (TextView) v.findViewById(R.id.text);
            injuryIcon = (ImageView) v.findViewById(R.id.injury_icon);
            root = v;

            ThemeHelper.setTopStrokeBackgroundColor(v.findViewById(R.id.top_stroke));
            ThemeHelper.setBottomStrokeBackgroundColor(v.findViewById(R.id.bottom_stroke));
            ThemeHelper.setSelectorBackground(v, true);
        }
    }

}
