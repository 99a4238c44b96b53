/*
 * Binds one injured player into a list row and opens that player's profile when the row is tapped.
 * bindToHolder builds three lines: the name with the position styled as a span, the injury type in
 * bold ahead of the comment, and a month/day date. It then registers this object as the row's
 * click listener. onClick passes the player's ids, the league description and the player itself to
 * the profile screen. The static createViewForHolder and generateHolder inflate the row and wrap
 * it in a ViewHolder.
 */
package com.handmark.sportcaster.ui.gametracker;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.data.Configuration;
import com.handmark.data.Constants;
import com.handmark.data.sports.Player;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.PlayerProfile;
import com.handmark.sportcaster.R;
import com.cydevia.utils.CustomTypefaceTextAppSpan;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;

public class InjuredPlayerRV implements View.OnClickListener{
    private static final String TAG = "InjuredPlayerRV";

    /**
     * player is read in both bind and click; leagueInt only feeds the league description passed to
     * the profile.
     */
    Player player;
    int leagueInt;

    /**
     * Theme choices are made once per inflated row: text colors, the divider color, and a selector
     * background picked by dark or light theme.
     */
    public static class ViewHolder {
        View root;
        View topDiv;
        TextView playerName;
        TextView injury;
        TextView date;

        ViewHolder(View v) {
            root = v;
             topDiv = v.findViewById(R.id.top_div);
            playerName = (TextView) v.findViewById(R.id.player_name);
            injury = (TextView) v.findViewById(R.id.player_injury);
            date = (TextView) v.findViewById(R.id.date);
            ThemeHelper.setPrimaryTextColor(playerName);
            ThemeHelper.setPrimaryTextColor(injury);
            ThemeHelper.setSingleStrokeBackgroundColor(topDiv);

            if (ThemeHelper.isDarkTheme()) {
                root.setBackgroundResource(R.drawable.list_selector_grey_10);
            } else {
                root.setBackgroundResource(R.drawable.list_selector_holo_light);
            }
        }
    }

    public InjuredPlayerRV(Player player, int leagueInt) {
        this.player = player;
        this.leagueInt = leagueInt;
    }

    /**
     * The first row's top divider spans the full width, and later rows inset it by 16 dip. Padding
     * is reset only when it differs from the wanted value, because a recycled view may previously
     * have been bound at either position.
     */
    public void bindToHolder(ViewHolder holder, boolean isFirst) {
        int leftPad = isFirst? 0 : Utils.getDIP(16);
        if (holder.topDiv.getPaddingLeft() != leftPad) {
            holder.topDiv.setPadding(leftPad, 0, 0, 0);
        }

        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append(player.getFullName());

        // An empty position adds nothing, so no trailing space follows the name. Otherwise the
        // position follows one space, and only its own characters get the semibold font and
        // ThemeHelper color 3.
        String pos = player.getPropertyValue("position-regular");
        if (pos.length() > 0) {
            sb.append(' ');

            int start = sb.length();
            sb.append(pos);
            CustomTypefaceTextAppSpan s =
                    new CustomTypefaceTextAppSpan(Configuration.getProximaNovaSboldFont(), 0, -1, ThemeHelper.getColor(3), null);
            sb.setSpan(s, start, sb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        holder.playerName.setText(sb);

        SpannableStringBuilder sbi = new SpannableStringBuilder();
        String type = player.getPropertyValue("injury-type");
        // The bold span is set before the space is appended, and its exclusive end keeps later
        // text out. For type "Knee" and comment "Out", the line reads "Knee. Out" with only
        // "Knee." bold; with no type, the line is just the comment.
        if (type.length() > 0) {
            sbi.append(type).append('.');
            CustomTypefaceTextAppSpan s =
                    new CustomTypefaceTextAppSpan(Configuration.getProximaNovaBoldFont(), 0, -1, null, null);
            sbi.setSpan(s, 0, sbi.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            sbi.append(' ');
        }

        sbi.append(player.getPropertyValue("comment"));
        holder.injury.setText(sbi);

        try {
            String date = player.getPropertyValue("start-date");
            // substring(5) drops the first five characters and dashes become slashes, so
            // YYYY-MM-DD becomes MM/DD. Shorter strings throw, are logged, and the view is
            // cleared.
            holder.date.setText(date.substring(5).replace('-', '/'));
        } catch (Exception e) {
            holder.date.setText("");
            Diagnostics.w(TAG, e);
        }
        holder.root.setOnClickListener(this);
    }

    /**
     * The profile receives cbs-id as player_id, team-id as team-idref, the league description for
     * leagueInt, and the player as a parcelable inside a nested Bundle under "player".
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(v.getContext(), PlayerProfile.class);
        String cbsId = player.getPropertyValue("cbs-id");
        player.getFullName();
        String teamId = player.getPropertyValue("team-id");

        intent.putExtra("player_id", cbsId);
        intent.putExtra("team-idref", teamId);
        intent.putExtra("league", Constants.leagueDescFromId(leagueInt));
        Bundle player_bundle = new Bundle();
        player_bundle.putParcelable("player", player);
        intent.putExtra("player", player_bundle);
        v.getContext().startActivity(intent);
    }

    public static View createViewForHolder(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext())
                .inflate(R.layout.game_tracker_injured_player_item, parent, false);
    }

    public static Object generateHolder(View v) {
        return new ViewHolder(v);
    }

}
